/*
 * Stand-in for the outside UI toolkit's listener list, which cannot be had here: only the members
 * this project calls, written from its callers.
 */
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps a list of listeners in the order they were added.
 */

public class ListenerManager
{
    private Vector _listeners;

    /**
     * Constructs an empty ListenerManager.
     */
    public ListenerManager()
    {
        _listeners = new Vector();
    }

    /**
     * Adds a listener; one already held is not added again.
     */
    public synchronized void addListener(Object listener)
    {
        if(!_listeners.contains(listener))
        {
            _listeners.addElement(listener);
        }
    }

    /**
     * Removes a listener.
     */
    public synchronized void removeListener(Object listener)
    {
        _listeners.removeElement(listener);
    }

    /**
     * Returns the listeners held now.  The enumeration goes over a
     * copy, so listeners may be added or removed while it is read.
     */
    public synchronized Enumeration getListeners()
    {
        return ((Vector)_listeners.clone()).elements();
    }
}
