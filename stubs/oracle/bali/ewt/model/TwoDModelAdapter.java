/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

/**
 * A TwoDModelListener that does nothing, for subclasses to override.
 */

public class TwoDModelAdapter
implements TwoDModelListener
{
    public void rowsInserted(TwoDModelEvent event)
    {
    }

    public void rowsRemoved(TwoDModelEvent event)
    {
    }
}
