/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import java.util.EventListener;

/**
 * Listens for rows inserted into or removed from a TwoDModel.
 */

public interface TwoDModelListener
extends EventListener
{
    public void rowsInserted(TwoDModelEvent event);

    public void rowsRemoved(TwoDModelEvent event);
}
