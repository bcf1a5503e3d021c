/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.table;

import java.util.EventListener;

/**
 * Listens for columns and rows of a SpreadTable being resized.
 */

public interface TableResizeListener
extends EventListener
{
    /**
     * Invoked after the user has dragged a column border.
     */
    public void columnResized(TableEvent e);

    public void columnResizing(TableEvent e);

    public void rowResized(TableEvent e);

    public void rowResizing(TableEvent e);
}
