/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.table;

import java.util.EventObject;

/**
 * Tells a TableResizeListener that a column or row of a SpreadTable
 * changed size.
 */

public class TableEvent
extends EventObject
{
    public TableEvent(Object source)
    {
        super(source);
    }
}
