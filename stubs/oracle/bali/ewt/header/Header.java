/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.header;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The column header of a SpreadTable.  A click on a heading is
 * handed to the item input handler with the heading's column.
 */

public class Header
extends JTableHeader
{
    private ItemInputHandler _itemInputHandler;

    public Header(TableColumnModel columns)
    {
        super(columns);
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int column = columnAtPoint(e.getPoint());
                if(_itemInputHandler != null && column != -1)
                {
                    _itemInputHandler.itemClicked(getColumnModel().getColumn(column).getModelIndex());
                }
            }
        });
    }

    /**
     * Sets whether the user may drag headings to reorder the columns.
     */
    public void setCanMoveItems(boolean canMove)
    {
        setReorderingAllowed(canMove);
    }

    /**
     * Like a Swing table header, this header selects no item, which is
     * what the one manager in use, the null manager, asks; so there is
     * nothing to set.
     */
    public void setHeaderSelectionManager(GeneralHeaderSelectionManager manager)
    {
    }

    /**
     * Sets the handler told of clicks on headings.
     */
    public void setItemInputHandler(ItemInputHandler handler)
    {
        _itemInputHandler = handler;
    }
}
