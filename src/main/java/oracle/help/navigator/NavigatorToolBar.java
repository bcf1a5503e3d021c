/*
 * Toolbar that keeps a chosen subset of its components enabled only while the selected navigator
 * topic has a target. As a NavigatorListener, it recomputes on each topic-selected event whether a
 * target exists and applies the result to every registered item. Items registered later take the
 * last computed state.
 */
package oracle.help.navigator;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JToolBar;

import oracle.help.common.Topic;

/**
 *  Toolbar whose items can be enabled based on the navigator topic selection.
 *
 */
public class NavigatorToolBar
extends JToolBar
implements NavigatorListener
{
    /**
     * Components whose enabled state follows the topic selection; other toolbar items are never
     * touched by topicSelected.
     */
    private Vector _selectionEnabledItems;
    /**
     * Last state applied to those items; it starts false, so registered items begin disabled.
     */
    private boolean _currentlyEnabled;

    /**
     * Constructs an instance of NavigatorToolBar.
     */
    public NavigatorToolBar()
    {
        _selectionEnabledItems = new Vector();
        _currentlyEnabled = false;
    }

    /**
     * Convenience method that calls addItem(comp, before, false)
     */
    public void addItem(Component comp, Component before)
    {
        addItem(comp, before, false);
    }

    /**
     * Adds specified item to toolbar before the specified component,
     * or at the end if that component is null or not in the toolbar.
     */
    public void addItem(Component comp, Component before, boolean selectionEnabled)
    {
        int location;
        int beforeLoc;

        if(comp != null)
        {
            if(selectionEnabled)
            {
                _selectionEnabledItems.addElement(comp);
                // A new item takes the current state so it matches the items already registered.
                if(_currentlyEnabled)
                    comp.setEnabled(true);
                else
                    comp.setEnabled(false);
            }

            // Appends by default; if before is found, comp takes its index and pushes it and later
            // items right. Example: with items at indices 0 to 2 and before at 1, comp goes to
            // index 1.
            location = getComponentCount();
            if(before != null)
            {
                beforeLoc = getComponentIndex(before);
                if(beforeLoc != -1)
                    location = beforeLoc;
            }
            add(comp, location);
        }
    }

    /**
     * Enables specifed item based on selection.
     */ 
    public void enableItemBasedOnSelection(boolean selectionEnabled, Component item)
    {
        if(item != null)
        {
            if(selectionEnabled)
            {
                // Registering an item twice has no effect.
                if(!_selectionEnabledItems.contains(item))
                {
                    _selectionEnabledItems.addElement(item);
                    if(_currentlyEnabled)
                        item.setEnabled(true);
                    else
                        item.setEnabled(false);
                }
            }
            else
            {
                // Unregistering leaves the component in whatever enabled state it last had.
                if(_selectionEnabledItems.contains(item))
                {
                    _selectionEnabledItems.removeElement(item);
                }
            }
        }
    }

    /**
     * Removes item from the toolbar display.  Has no effect if the component
     * is not part of the toolbar.
     */
    public void removeItem(Component comp)
    {
        if(comp != null)
        {
            if(_selectionEnabledItems.contains(comp))
            {
                _selectionEnabledItems.removeElement(comp);
            }
            remove(comp);
        }
    }

    /**
     * Invoked when a navigator topic has been activated; ignored.
     */
    public void topicActivated(NavigatorEvent evt)
    {
    }

    /**
     * Enables the selection enabled items if the selected topic has a target,
     * and disables them otherwise.
     */
    public void topicSelected(NavigatorEvent evt)
    {
        Topic selTopic = null;
        Component currentItem;
        boolean targetExists = false;
        
        if(evt != null)
        {
            // 2000: topic selected
            if(evt.getID() == 2000)
            {
                selTopic = evt.getTopic();
                if(selTopic != null)
                {
                    if(selTopic.hasTarget())
                    {
                        targetExists = true;
                    }
                }
                
                // Update display state.
                if(_currentlyEnabled != targetExists)
                {
                    for(int i = 0; i < _selectionEnabledItems.size(); i++)
                    {
                        currentItem = (Component)_selectionEnabledItems.elementAt(i);
                        currentItem.setEnabled(targetExists);
                    }
                }

                _currentlyEnabled = targetExists;
            }
        }
    }
    
}
