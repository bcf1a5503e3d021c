/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.header;

/**
 * Told which item of a Header, such as a column heading, was clicked.
 */

public interface ItemInputHandler
{
    /**
     * Invoked when the item at the specified index is clicked.
     */
    public void itemClicked(int item);
}
