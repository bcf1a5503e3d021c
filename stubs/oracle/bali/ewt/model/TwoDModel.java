/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import java.util.Vector;

/**
 * Rows of cells, such as a table's data, that tell their listeners
 * when rows are inserted or removed.
 */

public abstract class TwoDModel
{
    private Vector _listeners = new Vector();

    /**
     * Returns the number of rows.
     */
    public abstract int getRowCount();

    /**
     * Returns the cell at the specified column and row.
     */
    public abstract Object getData(int column, int row);

    /**
     * Adds a listener told of inserted and removed rows.
     */
    public void addModelListener(TwoDModelListener listener)
    {
        _listeners.addElement(listener);
    }

    /**
     * Tells the listeners that rowCount rows were inserted at rowStart.
     */
    protected void fireRowsInserted(int rowStart, int rowCount)
    {
        TwoDModelEvent event = new TwoDModelEvent(this, rowStart, rowCount);

        for(int i = 0; i < _listeners.size(); i++)
        {
            ((TwoDModelListener)_listeners.elementAt(i)).rowsInserted(event);
        }
    }

    /**
     * Tells the listeners that rowCount rows were removed from rowStart.
     */
    protected void fireRowsRemoved(int rowStart, int rowCount)
    {
        TwoDModelEvent event = new TwoDModelEvent(this, rowStart, rowCount);

        for(int i = 0; i < _listeners.size(); i++)
        {
            ((TwoDModelListener)_listeners.elementAt(i)).rowsRemoved(event);
        }
    }
}
