/*
 * One help book: its title, the tables read from its map file (target id to URL, URL to window
 * type name), and the views, window types and associative links that the caller adds before the
 * book goes into a Library.
 */
package oracle.help.library;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.help.common.AssociativeLink;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.library.helpset.XMLMapParser;

/**
 * A Book holds the views, window types, associative links and
 * id mappings of one help set.
 */

public class Book
{
    private String _title;
    /**
     * Target id to absolute URL, filled from the map file.
     */
    private Hashtable _idToURL;
    /**
     * URL to window type name, filled from the map file's wintype entries.
     */
    private Hashtable _urlToWindowTypeName;
    private Vector _views;
    private Vector _windowTypes;
    private Vector _associativeLinks;

    /**
     * Constructs a Book and reads its map file at once.
     *
     * @param title     the title of the book
     * @param mapFile   the URL of the book's map file, in XML or text form
     */
    public Book(String title, URL mapFile)
    {
        _title = title;
        _idToURL = new Hashtable();
        _urlToWindowTypeName = new Hashtable();
        _views = new Vector();
        _windowTypes = new Vector();
        _associativeLinks = new Vector();

        XMLMapParser.getMappingTables(mapFile, _idToURL, _urlToWindowTypeName);
    }

    /**
     * Adds a view to the book.
     */
    public void addView(View view)
    {
        _views.addElement(view);
    }

    /**
     * Adds a window type to the book.
     */
    public void addWindowType(WindowType windowType)
    {
        _windowTypes.addElement(windowType);
    }

    /**
     * Adds an associative link to the book.
     */
    public void addAssociativeLink(AssociativeLink link)
    {
        _associativeLinks.addElement(link);
    }

    /**
     * Returns the title of the book.
     */
    public String getTitle()
    {
        return _title;
    }

    /**
     * Returns the views of the book in the order they were added,
     * or null if it has none.
     */
    public View[] getAllViews()
    {
        return getViewsByType(null);
    }

    /**
     * Returns the views of the book whose type equals the specified
     * type, or null if there are none.  A null type matches every view.
     */
    public View[] getViewsByType(String type)
    {
        View[] ret = null;
        Vector matching = new Vector();
        View view;

        for(int i = 0; i < _views.size(); i++)
        {
            view = (View)_views.elementAt(i);
            if(type == null || type.equals(view.getType()))
            {
                matching.addElement(view);
            }
        }

        if(matching.size() > 0)
        {
            ret = new View[matching.size()];
            matching.copyInto(ret);
        }

        return ret;
    }

    /**
     * Returns the window types of the book in the order they were added.
     */
    public WindowType[] getWindowTypes()
    {
        WindowType[] ret = new WindowType[_windowTypes.size()];
        _windowTypes.copyInto(ret);
        return ret;
    }

    /**
     * Returns the associative links of the book in the order they were added.
     */
    public AssociativeLink[] getAssociativeLinks()
    {
        AssociativeLink[] ret = new AssociativeLink[_associativeLinks.size()];
        _associativeLinks.copyInto(ret);
        return ret;
    }

    /**
     * Returns the target ids of the book's map file.
     */
    public String[] getIDs()
    {
        String[] ret = new String[_idToURL.size()];
        Enumeration ids = _idToURL.keys();

        for(int i = 0; i < ret.length; i++)
        {
            ret[i] = (String)ids.nextElement();
        }

        return ret;
    }

    /**
     * Maps a target id to the URL given for it in the map file.
     *
     * @return the URL, or null if the map file does not name the id
     */
    public URL mapIDToURL(String id)
    {
        URL ret = null;

        if(id != null)
        {
            ret = (URL)_idToURL.get(id);
        }

        return ret;
    }

    /**
     * Returns the window type name that the map file gives for a URL.
     *
     * @return the window type name, or null if none is given
     */
    public String mapURLToWindowTypeName(URL url)
    {
        String ret = null;

        if(url != null)
        {
            ret = (String)_urlToWindowTypeName.get(url);
        }

        return ret;
    }
}
