/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import oracle.bali.ewt.header.ItemInputHandler;

/**
 * A TwoDModel that sorts its rows on the column whose heading is
 * clicked, as the item input handler of the table's column header.
 */

public abstract class SortableTwoDModel
extends TwoDModel
implements ItemInputHandler
{
}
