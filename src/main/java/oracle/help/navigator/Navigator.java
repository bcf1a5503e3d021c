/*
 * Abstract Swing panel that shows the subset of a Library's views matching its type string and,
 * optionally, its label, and reports topic selection and activation to NavigatorListener objects.
 * createNavigator builds a subclass by reflection and then calls initBaseClass, which records the
 * settings, registers with the library and collects matching views. It then calls initNavigator,
 * where the subclass builds its display. After that, libraryChanged keeps the views vector in step
 * as books come and go, calling addView or removeView only for views that actually enter or leave
 * it.
 */
package oracle.help.navigator;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.bali.share.event.ListenerManager;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.library.LibraryEvent;
import oracle.help.library.LibraryListener;

/**
 * The Navigator class is the base class for all views of view data
 * in a Book.  A navigator presents a hierarchy of topics to the user,
 * and allows the user to select a topic within that hierarchy.
 * <P>
 * A Navigator provides a view into a Library.
 * The Navigator defers to the Library to return a list of <b>views</b>
 * to display, matching the type (and optionally the label) of the
 * Navigator.
 */

public abstract class Navigator
extends JPanel
implements LibraryListener
{
    /** The library whose data set is being navigated.
    */
    protected Library library;
    /** Listeners specifying a topic having been selected or activated.
     *
     */
    protected ListenerManager listeners;
    /** Label for navigator.
     */
    protected String label;
    /** Image for Navigator label.
     */
    protected java.awt.Image labelImage;
    /** Type string associated with view element specifying the class name of the navigator to instantiate
     */
    protected String type;
    /**
     * True if initialization of navigator should filter by label string in view information.
     */
    protected boolean filterByLabel;
    /** Vector of views displayed by this navigator
     */
    protected java.util.Vector views;

    /**
     * Constructs a Navigator object.  Subclasses should override this
     * constructor as appropriate.
     */
    public Navigator()
    {
        // Fields stay null until initBaseClass runs; listeners in particular is only created
        // there, so addNavigatorListener, removeNavigatorListener and fireNavigatorEvent depend on
        // that initialization having happened first.
        listeners = null;
        library = null;
        label = null;
        filterByLabel = false;
        views = null;
    }

    /**
     * Adds a NavigatorListener to the Navigator.
     *
     * @param listener  the new NavigatorListener to be added
     */
    public void addNavigatorListener(NavigatorListener listener)
    {
        // A null listener is ignored.
        if(listener != null)
        {
            listeners.addListener(listener);
        }
    }

    /**
     * Allows subclasses to add the specified View object to the
     * Navigator.
     * <P>
     * The addView method is called when the Library receives
     * a libraryChanged event, and needs to notify a Navigator
     * of the addition of new data to the Library.  The new
     * <B>view</B> can be integrated within the Navigator's
     * existing hierarchical view list. When this occurs,  the
     * Navigator's display is updated, if appropriate.
     *
     * @param view  new view to integrate in the Navigator
     */
    public abstract void addView(View view);

    /**
     * Creates a Navigator of the specified type, without a Library
     * and without filtering by label.
     *
     * @param type A String that specifies the fully qualified
     * class name of the Navigator to instantiate.
     * @param label The label of the Navigator.
     * @param labelIcon An optional label image.
     */

    public static Navigator createNavigator(String type, String label, Image labelIcon) throws NavigatorException
    {
        // Delegates with a null library, so the navigator starts with no views and receives no
        // library events.
        return Navigator.createNavigator(type, null, label, labelIcon, false);
    }
    
    /**
     * Creates a Navigator through its no-argument constructor and initializes it
     * based on the specified parameters.
     *
     * @param type A String that specifies the fully qualified
     * class name of the Navigator to instantiate.
     * @param library The Library that controls this Navigator's data, or null.
     * @param label The label of the Navigator.
     * @param labelIcon An optional label image.
     * @param filterByLabel Whether only views whose label matches the label should
     * be shown.  A null label matches only views without a label.
     */
    public static Navigator createNavigator(String type, Library library, String label, Image labelIcon, boolean filterByLabel) throws NavigatorException
    {
        Class cls;
        Navigator navigator = null;

        // Thrown outside the try block, so it reaches the caller as an IllegalArgumentException
        // rather than being wrapped in a NavigatorException.
        if(type == null)
            throw new IllegalArgumentException("Navigator.createNavigator: type parameter cannot be null");

        try
        {
            cls = Class.forName(type);
            if(cls != null)
            {
                // newInstance needs an accessible no-argument constructor; if there is none or it
                // throws, the generic catch reports it as a NavigatorException. A class that is
                // not a Navigator fails at the cast and is reported separately.
                navigator = (Navigator)cls.newInstance();
            }
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NavigatorException("Navigator.createNavigator: Could not find specified navigator class.  Make sure " + type + "is on your class path.");
        }
        catch(ClassCastException cce)
        {
            throw new NavigatorException("Specified navigator " + type + " not a subclass of oracle.help.navigator.Navigator");
        }
        catch(Exception e)
        {
            throw new NavigatorException("Unable to create specified engine " + type);
        }

        // Order matters: initBaseClass must set the library, type, listeners and views vector
        // before initNavigator builds the display from the returned array, which is null when no
        // library is given or no view matches.
        if(navigator != null)
        {
            View[] views = navigator.initBaseClass(library, type, label, labelIcon, filterByLabel);
            navigator.initNavigator(views);
        }

        return navigator;
    
    }
    
    /**
     * Helper method to filter list of views by label.
     */
    protected View[] filterViewsByLabel(View[] toFilter, String label)
    {
        // Returns null both for null input and when nothing matches, so callers treat null as
        // meaning no views.
        View[] viewsFiltered = null;
        View currentView;
        Vector filtered = new Vector();

        if(toFilter == null) return toFilter;
        
        for(int i = 0; i < toFilter.length; i++)
        {
            currentView = toFilter[i];
            // Null entries in the input are dropped.
            if(currentView != null)
            {
                // Label comparison is exact and case-sensitive. Example: with label "Index" and
                // views labelled "Index", null and "Contents", only the first is kept; with a null
                // label only the view whose label is null is kept.
                if(label != null)
                {
                    if(label.equals(currentView.getLabel()))
                    {
                        filtered.addElement(currentView);
                    }
                }
                else
                {
                    if(currentView.getLabel() == null)
                    {
                        filtered.addElement(currentView);
                    }
                }
            }
        }

        if(filtered.size() > 0)
        {
            viewsFiltered = new View[filtered.size()];
            filtered.copyInto(viewsFiltered);
        }

        return viewsFiltered;
    }

    /*
     * Protected helper method for dispatching NavigatorEvents.
     */
    protected void fireNavigatorEvent(NavigatorEvent event)
    {
        // Listeners are called in turn on the calling thread; one that throws stops delivery to
        // the rest.
        Enumeration navListeners = this.listeners.getListeners();
        NavigatorListener nListener;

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
     * Returns the current Topic selection in the Navigator.
     *
     * @return The current Topic selection in the Navigator, or <b>null</b>
     *         if no Topic in the Navigator is currently selected.
     */
    public abstract Topic getCurrentSelection();

    /**
     * Returns the default label the Navigator will use, if none is defined
     * for this Navigator.  The default label will depend on the
     * implementation of the Navigator.  For example, an index navigator
     * could return the String <B>Index</B>.
     * <P>
     * This method should never return null.  An empty string is legal.
     *
     * @return  The default label associated with this Navigator.
     */
    public abstract String getDefaultLabel();

    /**
     * Returns the current label of the Navigator.
     *
     * @return The label of this Navigator, or <b>null</b> if none is set.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Returns the current label image of the Navigator.
     *
     * @return The label image associated with this Navigator, or <b>null</b> if
     * no label image is defined for this Navigator.
     */
    public java.awt.Image getLabelImage()
    {
        return labelImage;
    }

        /**
         * The type string recorded by initBaseClass; through createNavigator it is the class name
         * that was instantiated.
         */
        public String getType()
        {
        return type;
    }

    /**
     * Initializes Navigator base class.
     */
    protected final View[] initBaseClass(Library library, String type, String label, Image labelImage, boolean filterByLabel) throws NavigatorException
    {
        // Final so every subclass goes through the same setup. It replaces listeners and views
        // with new empty collections, so any listener added before this call is dropped.
        View[] filteredViews = null;
        this.label = label;
        this.labelImage = labelImage;
        this.library = library;
        this.filterByLabel = filterByLabel;
        this.type = type;
        listeners = new ListenerManager();
        views = new Vector();
        if(library != null)
        {
        // The navigator registers for library events before reading the current views, so books
        // added afterwards reach it through libraryChanged.
        this.library.addLibraryListener(this);
            // The library returns the views of all its books whose type matches this navigator's
            // type string.
            filteredViews = library.getViewsByType(this.type);
            
            if(filterByLabel)
            {
                filteredViews = filterViewsByLabel(filteredViews, label);
            }
            
            // The views vector records what the navigator currently shows; libraryChanged consults
            // it to avoid adding a view twice and to remove only views that were added.
            if(filteredViews != null)
            {
                for(int i = 0; i < filteredViews.length; i++)
                {
                    views.addElement(filteredViews[i]);
                }

                return filteredViews;
            }

        }
        return filteredViews;
    }

    /**
     * Initializes the Navigator.
     * Subclasses should include implementations that initialize the
     * Navigator's display state, based on the view data specified in the
     * views array.
     *
     * @param views the new views collection for this Navigator
     */
    public abstract void initNavigator(View[] views);

    /**
     * Invoked when a Book is added to or removed from the Library.
     *
     * Determines which views of the Book associated with the event match
     * the type (and, if filtering by label, the label) of the Navigator,
     * and adds or removes them.
     *
     * @param evt the event that specifies how the Library has changed
     */
    public void libraryChanged(LibraryEvent evt)
    {
        // The same type and label rules as in initBaseClass are applied, so a book's views are
        // recognised identically when it is added and when it is removed.
        View[] potentialViews = null;
        if(evt != null)
        {
            Book book = evt.getBook();
            if(book != null)
            {
                // Only the event's book is queried, not the whole library.
                potentialViews = book.getViewsByType(this.type);
                if(filterByLabel)
                {
                    potentialViews = filterViewsByLabel(potentialViews, label);
                }
            }
            if(potentialViews != null)
            {
                // 2001: book added, 2002: book removed
                if(evt.getID() == 2001)
                {
                    for(int i = 0; i < potentialViews.length; i++)
                    {
                        // A view already present, for example one that an earlier book also
                        // supplied, is not passed to addView again.
                        if(!views.contains(potentialViews[i]))
                        {
                            views.addElement(potentialViews[i]);
                            addView(potentialViews[i]);
                        }
                    }
                    
                }
                else if(evt.getID() == 2002)
                {
                    for(int i = 0; i < potentialViews.length; i++)
                    {
                        // Only views previously recorded are removed and handed to removeView.
                        if(views.contains(potentialViews[i]))
                        {
                            views.removeElement(potentialViews[i]);
                            removeView(potentialViews[i]);
                        }
                    }
                }
            }
        }

    }

    /**
     * Removes a NavigatorListener from an existing Navigator.
     *
     * @param listener  the NavigatorListener object of interest
     */
    public void removeNavigatorListener(NavigatorListener listener)
    {
        // A null listener is ignored.
        if(listener != null)
            listeners.removeListener(listener);
    }

    /**
     * Allows subclasses to remove the specified View object from the
     * Navigator.
     * <P>
     * The removeView method is called when the Library receives
     * a libraryChanged event, and needs to notify a Navigator
     * that a particular View object should be removed from the
     * Navigator's display.
     * <P>
     * It is the responsibility of the removeView method to
     * properly classify where the View is in the hierarchy of
     * defined Views for the Navigator, and to update its
     * display to indicate that the View has been removed, if
     * necessary.
     * <P>
     * If this Navigator was configured to display only views whose label matched
     * a specific value, views whose label does not match are not passed to
     * this method.
     *
     * @param view  the view to remove, if necessary
     */
    public abstract void removeView(View view);

    /**
     * Changes the display label of the Navigator.
     *
     * @param label the new label of the Navigator
     */
    public void setLabel(String label)
    {
        // Only the field changes; a NavigatorTabPanel already showing this navigator keeps the tab
        // title it read in addNavigator.
        this.label = label;
    }

    /**
     * Changes the label image of the Navigator.
     *
     * @param icon The new image to display for the Navigator, or <b>null</b>
     * if no image is to be associated with this Navigator.
     *
     */
    public void setLabelImage(java.awt.Image icon)
    {
        this.labelImage = icon;
    }
}
