/*
 * Tabbed pane that holds several Navigators and acts as a single event source for whichever one is
 * on the selected tab. It listens both to each added Navigator and to its own tab selection
 * changes. When the selected tab changes, it records the active Navigator and sends a
 * topic-selected event carrying that Navigator's current topic. Events from Navigators are passed
 * on unchanged only when they come from the active one, so listeners hear only about the visible
 * tab.
 */
package oracle.help.navigator;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.share.event.ListenerManager;

/**
 * The NavigatorTabPanel class is a JTabbedPane based class
 * that allows an application to easily use two or more navigator
 * classes in their application.  The NavigatorTabPanel will combine
 * Navigators presented to it with tabs and handle the switching
 * process when a tab is selected by the user.
 */

public class NavigatorTabPanel
extends JTabbedPane
implements NavigatorListener, ChangeListener
{
    /**
     * Listeners registered through addActiveNavigatorListener; each entry is cast to
     * NavigatorListener when events are sent.
     */
    private ListenerManager _listeners;
    /**
     * Set only in stateChanged; null until a tab selection change arrives, or when the selected
     * component is not a Navigator.
     */
    private Navigator _activeNavigator;
    /**
     * Navigators in the order they were added, kept alongside the tabs so getNavigators need not
     * scan the tab components.
     */
    private Vector _navigators;
    
    /*
    * Constructs an empty NavigatorTabPanel.
    */
    public NavigatorTabPanel()
    {
        _listeners = new ListenerManager();
        _activeNavigator = null;
        _navigators = new Vector();

        // Self-registration is what routes tab switches to stateChanged; without it
        // _activeNavigator would never be set and every navigator event would be filtered out.
        addChangeListener(this);
    }

    /*
     * Invokes this bean's listeners
     */
    
    private void _fireNavigatorEvent(NavigatorEvent event)
    {
        Enumeration navListeners = _listeners.getListeners();
        NavigatorListener nListener;
        
        // Listeners run in order on the calling thread; an exception from one skips the rest.
        if(navListeners != null)
        {
            while(navListeners.hasMoreElements())
            {
                nListener = (NavigatorListener)navListeners.nextElement();
                // 2000: topic selected; anything else: topic activated
                if(event.getID() == 2000)
                {
                    nListener.topicSelected(event);
                }
                else
                {
                    nListener.topicActivated(event);
                }
            }
        }
    }


    /**
     * Adds a listener to be notified when the topic selection or
     * activation in the currently active Navigator changes, and
     * when the active Navigator changes.
     * <P>
     * Note that the NavigatorTabPanel passes on the NavigatorEvent
     * received from the active Navigator unchanged, so the source
     * of such events is the active Navigator.
     *
     * @param listener  the NavigatorListener to add
     */
    public void addActiveNavigatorListener(NavigatorListener listener)
    {
        if(listener != null)
        {
            _listeners.addListener(listener);
        }
    }

    /**
     * Adds the specified Navigator to the set of Navigators to display
     * in the NavigatorTabPanel.
     *
     * @param nav   the Navigator to add to this NavigatorTabPanel
     *
     * @exception IllegalArgumentException if the specified Navigator is NULL
     */
    public synchronized void addNavigator(Navigator nav)
    {
        if(nav != null)
        {
            ImageIcon navLabelIcon = null;
            String navLabel = nav.getLabel();
            Image navImage = nav.getLabelImage();

            // A null or empty label falls back to the navigator's default label. The title is
            // fixed here, so a later setLabel on the navigator does not update the tab.
            if(navLabel == null)
            {
                navLabel = nav.getDefaultLabel();
            }
            else if(navLabel.length() == 0)
            {
                navLabel = nav.getDefaultLabel();
            }

            // The panel subscribes to every navigator it holds, but topicSelected and
            // topicActivated forward that navigator's events only while its tab is selected.
            nav.addNavigatorListener(this);
            if(navImage != null)
            {
                navLabelIcon = new ImageIcon(navImage);
                addTab(navLabel, navLabelIcon, nav);
            }
            else
            {
                addTab(navLabel, nav);
            }
            
            _navigators.addElement(nav);
        }
        else
        {
            throw new IllegalArgumentException("Null parameter passed to addNavigator");
        }
    }
    
    /**
     * Returns the currently selected Navigator, based on the selected tab.
     * <P>
     * If no Navigator is selected, then this method returns NULL.
     *
     * @return  the currently active Navigator.
     */
    public Navigator getActiveNavigator()
    {
        return _activeNavigator;
    }

    /**
     * Returns the list of Navigators displayed in the NavigatorTabPanel,
     * or null if no Navigator is displayed.
     *
     * @return an array of Navigators, or null, if no Navigators are
     * displayed.
     */
    public synchronized Navigator[] getNavigators()
    {
        Navigator[] ret = null;
        
        if(_navigators.size() > 0)
        {
            // A newly allocated array in insertion order; null is returned instead of an empty
            // array.
            ret = new Navigator[_navigators.size()];
            _navigators.copyInto(ret);
        }

        return ret;
    }

    /**
     * Removes a listener from the list of NavigatorListeners
     * that will be notified when an Navigator changes its
     * current topic selection.
     *
     * @param listener  the NavigatorListener to remove
     */
    public void removeActiveNavigatorListener(NavigatorListener listener)
    {
        if(listener != null)
            _listeners.removeListener(listener);
    }
    
    /**
     * Removes an existing Navigator from the NavigatorTabPanel.
     * <P>
     * If the Navigator specified as this method's argument has not
     * been added to the NavigatorTabPanel using the addNavigator
     * method, then this method has no effect.
     *
     * @param nav   the Navigator to be removed.
     */
    
    public synchronized void removeNavigator(Navigator nav)
    {
        int tabIndex;
        int tabCount = getTabCount();
        Component potential;
        
        if(nav != null)
        {
            // Walks backwards so that removing a tab does not shift the indices still to be
            // visited; every tab holding this navigator is removed.
            for(tabIndex = tabCount - 1; tabIndex >= 0; tabIndex--)
            {
                potential = getComponentAt(tabIndex);
                if(potential == nav)
                {
                    nav.removeNavigatorListener(this);
                    removeTabAt(tabIndex);
                }
            }

            // Runs whether or not any tab matched, and removing a navigator that was never added
            // leaves the list unchanged.
            _navigators.removeElement(nav);
        }
    }
    
    /**
     * Handle a change in tab selection.
     *
     * @param e the ChangeEvent that indicates an event generated
     * from a selection of a tab.
     */ 
    public void stateChanged(ChangeEvent e)
    {
        Component selection;
        NavigatorEvent evt;

        if(e != null)
        {
            selection = getSelectedComponent();
            // If the selected component is not a Navigator the cast fails and the active navigator
            // becomes null; with no tab selected, getSelectedComponent gives null and so does the
            // cast.
            try{_activeNavigator = (Navigator)selection;}
            catch(Exception ex) { _activeNavigator = null; }
            
            // Notify listeners of new selection state (2000: topic selected).
            if(_activeNavigator != null)
            {
                evt = new NavigatorEvent(_activeNavigator, 2000, _activeNavigator.getCurrentSelection());
            }
            else
            {
                // With no active navigator the panel itself is the source and the topic is null,
                // so listeners can tell the selection was cleared.
                evt = new NavigatorEvent(this, 2000, null);
            }

            _fireNavigatorEvent(evt);
        }

    }
    
    /**
     * Invoked when a Navigator has recognized that a Topic was
     * activated.
     *
     * If the Navigator posting the activation event is the currently
     * selected tab in the NavigatorTabPanel, then the event
     * is propagated to listeners of NavigatorTabPanel.
     *
     * @param evt   the NavigatorEvent object
     */
    public void topicActivated(NavigatorEvent evt)
    {
        if(evt != null)
        {
            // Identity comparison with the active navigator drops events from navigators on hidden
            // tabs.
            if(evt.getSource() == _activeNavigator)
            {
                _fireNavigatorEvent(evt);
            }
        }
    }
    
    /**
     * Invoked when a Navigator's current Topic selection has changed.
     *
     * If the Navigator posting the selection is not the currently
     * active Navigator, then the event is ignored.
     *
     * @param evt   the NavigatorEvent object
     */
    public void topicSelected(NavigatorEvent evt)
    {
        if(evt != null)
        {
            // Same rule as topicActivated: only the active navigator's selections are forwarded.
            if(evt.getSource() == _activeNavigator)
            {
                _fireNavigatorEvent(evt);
            }
        }
    }

}
