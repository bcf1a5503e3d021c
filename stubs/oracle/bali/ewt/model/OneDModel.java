/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A list of items, such as column headings or keywords, that tells
 * its listeners when it changes.
 */

public abstract class OneDModel
{
    private Vector _listeners = new Vector();

    /**
     * Returns the number of items.
     */
    public abstract int getItemCount();

    /**
     * Returns the item at the specified index.
     */
    public abstract Object getData(int index);

    /**
     * Adds a listener told of every change to the items.
     */
    public void addChangeListener(ChangeListener listener)
    {
        _listeners.addElement(listener);
    }

    /**
     * Tells the listeners that the items have changed.
     */
    protected void fireChanged()
    {
        ChangeEvent event = new ChangeEvent(this);

        for(int i = 0; i < _listeners.size(); i++)
        {
            ((ChangeListener)_listeners.elementAt(i)).stateChanged(event);
        }
    }
}
