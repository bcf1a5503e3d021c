/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.model.TwoDModelListener;
import oracle.bali.ewt.selection.TwoDSelection;

/**
 * A table showing the rows of a TwoDModel under headings taken from
 * a OneDModel.  It fires the property change "selection" whenever
 * the selected row changes.
 */

public class SpreadTable
extends JTable
{
    private Grid _grid;
    private Vector _resizeListeners;
    /**
     * The row last reported in a "selection" change, -1 for none.
     */
    private int _selectedRow;
    private boolean _resizingColumn;

    /**
     * Constructs a SpreadTable.
     *
     * @param data      the rows to show
     * @param columns   the column headings
     * @param rows      row headings, which this table does not show
     */
    public SpreadTable(TwoDModel data, OneDModel columns, OneDModel rows)
    {
        super(new ModelAdapter(data, columns));
        _grid = new Grid(this);
        _resizeListeners = new Vector();
        _selectedRow = -1;

        getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                int row = getSelectedRow();
                if(!e.getValueIsAdjusting() && row != _selectedRow)
                {
                    int oldRow = _selectedRow;
                    _selectedRow = row;
                    firePropertyChange("selection", oldRow, row);
                }
            }
        });

        // The header's own handler marks a border drag on press; its end is a column resize.
        getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                _resizingColumn = (getTableHeader().getResizingColumn() != null);
            }

            public void mouseReleased(MouseEvent e)
            {
                if(_resizingColumn)
                {
                    _resizingColumn = false;
                    TableEvent event = new TableEvent(SpreadTable.this);
                    for(int i = 0; i < _resizeListeners.size(); i++)
                    {
                        ((TableResizeListener)_resizeListeners.elementAt(i)).columnResized(event);
                    }
                }
            }
        });
    }

    protected JTableHeader createDefaultTableHeader()
    {
        return new Header(getColumnModel());
    }

    public Header getColumnHeader()
    {
        return (Header)getTableHeader();
    }

    public Grid getGrid()
    {
        return _grid;
    }

    public void addResizeListener(TableResizeListener listener)
    {
        _resizeListeners.addElement(listener);
    }

    public void setColumnWidth(int column, int width)
    {
        getColumnModel().getColumn(column).setPreferredWidth(width);
    }

    public int getColumnWidth(int column)
    {
        return getColumnModel().getColumn(column).getWidth();
    }

    public void setHorizontalSeparatorsVisible(boolean visible)
    {
        setShowHorizontalLines(visible);
    }

    public void setVerticalSeparatorsVisible(boolean visible)
    {
        setShowVerticalLines(visible);
    }

    /**
     * A Swing table already scrolls a whole row at a time, so there
     * is nothing to set.
     */
    public void setScrollByRow(boolean byRow)
    {
    }

    /**
     * Returns the selected row, or null if no row is selected.
     */
    public TwoDSelection getSelection()
    {
        int row = getSelectedRow();
        return (row == -1) ? null : new TwoDSelection(row, true);
    }

    /**
     * Shows a TwoDModel to the Swing table, passing on its row events.
     */
    private static class ModelAdapter
    extends AbstractTableModel
    implements TwoDModelListener
    {
        private TwoDModel _data;
        private OneDModel _columns;

        ModelAdapter(TwoDModel data, OneDModel columns)
        {
            _data = data;
            _columns = columns;
            _data.addModelListener(this);
        }

        public int getRowCount()
        {
            return _data.getRowCount();
        }

        public int getColumnCount()
        {
            return _columns.getItemCount();
        }

        public String getColumnName(int column)
        {
            return _columns.getData(column).toString();
        }

        public Object getValueAt(int row, int column)
        {
            return _data.getData(column, row);
        }

        public void rowsInserted(TwoDModelEvent event)
        {
            if(event.getRowCount() > 0)
            {
                fireTableRowsInserted(event.getRowStartIndex(),
                                      event.getRowStartIndex() + event.getRowCount() - 1);
            }
        }

        public void rowsRemoved(TwoDModelEvent event)
        {
            if(event.getRowCount() > 0)
            {
                fireTableRowsDeleted(event.getRowStartIndex(),
                                     event.getRowStartIndex() + event.getRowCount() - 1);
            }
        }
    }
}
