/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import java.util.EventObject;

/**
 * Tells which rows of a TwoDModel were inserted or removed.
 */

public class TwoDModelEvent
extends EventObject
{
    private int _rowStart;
    private int _rowCount;

    public TwoDModelEvent(Object source, int rowStart, int rowCount)
    {
        super(source);
        _rowStart = rowStart;
        _rowCount = rowCount;
    }

    public int getRowStartIndex()
    {
        return _rowStart;
    }

    public int getRowCount()
    {
        return _rowCount;
    }
}
