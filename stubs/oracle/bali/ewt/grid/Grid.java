/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.grid;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;

import oracle.bali.ewt.selection.TwoDSelection;

/**
 * The cells of a SpreadTable: their selection, painters and input.
 */

public class Grid
{
    private JTable _table;
    private CellInputHandler _inputHandler;

    /**
     * Constructs the Grid of the specified table.
     */
    public Grid(JTable table)
    {
        _table = table;
        _table.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if(_inputHandler != null)
                {
                    _inputHandler.keyPressed(e, Grid.this, _table.getSelectedRow(),
                                             _table.getSelectedColumn());
                }
            }
        });
        _table.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if(_inputHandler != null)
                {
                    _inputHandler.mouseClicked(e, Grid.this, _table.rowAtPoint(e.getPoint()),
                                               _table.columnAtPoint(e.getPoint()));
                }
            }
        });
    }

    public void setGridSelectionManager(GeneralGridSelectionManager manager)
    {
        _table.setSelectionMode(manager.getSelectionMode());
    }

    /**
     * Makes the table ask for the height of the specified number of rows.
     */
    public void setPreferredRowsOnScreen(int rows)
    {
        Dimension size = _table.getPreferredScrollableViewportSize();
        _table.setPreferredScrollableViewportSize(new Dimension(size.width,
                                                                rows * _table.getRowHeight()));
    }

    public void setColumnPainter(int column, TableCellRenderer painter)
    {
        _table.getColumnModel().getColumn(column).setCellRenderer(painter);
    }

    public void setDefaultInputHandler(CellInputHandler handler)
    {
        _inputHandler = handler;
    }

    /**
     * Selects the row of the selection and scrolls it into view.
     */
    public void setSelection(TwoDSelection selection)
    {
        int row = selection.getSingleRow();
        _table.setRowSelectionInterval(row, row);
        _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
    }

    /**
     * Scrolls the table so that the specified point is at the top left.
     */
    public void setCanvasOrigin(int x, int y)
    {
        if(_table.getParent() instanceof JViewport)
        {
            ((JViewport)_table.getParent()).setViewPosition(new Point(x, y));
        }
    }
}
