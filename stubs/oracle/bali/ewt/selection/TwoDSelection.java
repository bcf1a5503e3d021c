/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.selection;

/**
 * A selected row of a table.
 */

public class TwoDSelection
{
    private int _row;

    /**
     * Constructs a selection of the specified row.  This stand-in
     * only selects whole rows, so the flag changes nothing.
     */
    public TwoDSelection(int row, boolean wholeRow)
    {
        _row = row;
    }

    public int getSingleRow()
    {
        return _row;
    }
}
