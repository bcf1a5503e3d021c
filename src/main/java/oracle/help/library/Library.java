/*
 * Keeps an ordered list of Book objects and answers queries across all of them: it merges their
 * views, resolves identifiers and URLs by asking each book in the order added, and forwards window
 * type and associative link lookups to two repositories. addBook and removeBook keep the book
 * list, the window type repository and the associative link repository in step, then tell every
 * registered LibraryListener through a LibraryEvent carrying the book. Lookups that walk the books
 * stop at the first book giving a non-null answer, so earlier-added books take precedence.
 */
package oracle.help.library;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.share.event.ListenerManager;
import oracle.help.common.AssociativeLink;
import oracle.help.common.AssociativeLinkRepository;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.common.WindowTypeRepository;

/**
 * A Library represents a collection of Books, and provides
 * methods to access subsets of the collective views in the
 * collection of Books.
 */

public class Library
{
    /**
     * Books in the order they were added; addBook rejects null and duplicates, so each book
     * appears once.
     */
    private Vector _books;
    /**
     * Holds LibraryListener objects; _fireLibraryChanged casts every entry to LibraryListener.
     */
    private ListenerManager _listeners;
    /**
     * Window types gathered from every added book; updated in addBook and removeBook, queried by
     * getWindowType, getDefaultWindowType and mapURLToWindowType.
     */
    private WindowTypeRepository _windowTypes;
    /**
     * Associative links gathered from every added book, kept in step with the book list by addBook
     * and removeBook.
     */
    private AssociativeLinkRepository _associativeLinks;

    /**
     * Constructs a new Library, initially empty.
     */
    public Library()
    {
        _books = new Vector();
        _listeners = new ListenerManager();
        _windowTypes = new WindowTypeRepository();
        _associativeLinks = new AssociativeLinkRepository();
    }

    // utility function to create an array of views
    private View[] _createViewArray(boolean doFilter, String filterType)
    {
        // Returns null, not an empty array, both when filtering is asked for with a null type and
        // when no book supplies any view; public callers pass that null straight through.
        View[] ret = null;
        Vector resultViews = new Vector();
        View[] viewsToAdd;
        Book shelvedBook;
        int shelfCount;

        // Sanity check
        if(doFilter && filterType == null)
        {
            return ret;
        }

        // Walks the books in insertion order, so the merged views are grouped by book in the order
        // the books were added.
        for(shelfCount = 0; shelfCount < _books.size(); shelfCount++)
        {
            viewsToAdd = null;
            shelvedBook = (Book)_books.elementAt(shelfCount);
            if(doFilter)
            {
                viewsToAdd = shelvedBook.getViewsByType(filterType);
            }
            else
            {
                viewsToAdd = shelvedBook.getAllViews();
            }

            // A book may return null when it has no matching views; that book is then simply
            // skipped.
            if(viewsToAdd != null)
            {
                for(int i=0; i < viewsToAdd.length; i++)
                {
                    // Vector.contains compares with equals, so a view reported by two books, or
                    // twice by one, is kept once at its first position. Example: book A gives [v1,
                    // v2] and book B gives [v2, v3]; the result is [v1, v2, v3].
                    if(!resultViews.contains(viewsToAdd[i]))
                    {
                        resultViews.addElement(viewsToAdd[i]);
                    }
                }
            }
        }

        if(resultViews.size() > 0)
        {
            ret = new View[resultViews.size()];
            resultViews.copyInto(ret);
        }

        return ret;
    }

    // Utility function for notifying listeners of an event
    private void _fireLibraryChanged(LibraryEvent evt)
    {
        Enumeration listeners = _listeners.getListeners();
        LibraryListener currentListener = null;

        // Listeners are called in turn on the calling thread; an exception from one propagates out
        // of addBook or removeBook and the remaining listeners are not called.
        if(listeners != null)
        {
            while(listeners.hasMoreElements())
            {
                currentListener = (LibraryListener)listeners.nextElement();
                currentListener.libraryChanged(evt);
            }
        }
    }

    /**
     * Adds a new book to the library.  If the book has already
     * been added, an exception is thrown.
     */
    public void addBook(Book book) throws LibraryException
    {
        LibraryEvent evt;

        if(book != null)
        {
            if(!_books.contains(book))
            {
                // The book is stored before the repositories are updated, so getBooks and
                // getAllViews already include it when listeners run.
                _books.addElement(book);

                // Collect window types and associative links
                _windowTypes.addWindowTypesInBook(book);
                _associativeLinks.addLinksInBook(book);

                // 2001: a book was added
                evt = new LibraryEvent(this, 2001, book);
                // Fired last, so listeners that query window types, associative links or views
                // already see the added book's data.
                _fireLibraryChanged(evt);
            }
            else
            {
                // A repeated add is detected with Vector.contains, which compares with equals
                // rather than identity.
                throw new LibraryException("Library: Cannot add the same book twice.");
            }
        }
        else
        {
            throw new LibraryException("Library: Cannot add a NULL book");
        }
    }

    /**
     * Adds a LibraryListener to the Library.  The specified
     * LibraryListener will be notified of changes to the Library.
     *
     * @param listener  the LibraryListener to add
     */

    public void addLibraryListener(LibraryListener listener)
    {
        // A null listener is silently ignored rather than rejected.
        if(listener != null)
        {
            _listeners.addListener(listener);
        }
    }

    /**
     * Queries the library for all views belonging to all Books
     * in the Library.
     *
     *
     * @return An array containing all View objects of the library.
     */
    public View[] getAllViews()
    {
        // Unfiltered merge of every book's views; null when the library holds no views at all.
        return _createViewArray(false, null);
    }

    /**
     * Returns the associative link with the specified id.
     */
    public AssociativeLink getAssociativeLink(String id)
    {
        return _associativeLinks.getLink(id);
    }

    /**
     * Returns the number of Books in the Library.
     *
     * @return The number of Books in the Library.
     */

    public int getBookCount()
    {
        return _books.size();
    }

    /**
     * Returns all Book objects in the Library.
     *
     * @return An array containing all Book objects in the Library.
     */

    public Book[] getBooks()
    {
        // Returns null rather than an empty array when no book has been added; otherwise a newly
        // allocated array, so changing it does not change the library.
        Book[] ret = null;

        if(_books.size() > 0)
        {
            ret = new Book[_books.size()];
            _books.copyInto(ret);
        }

        return ret;
    }

    /**
     * Returns the default WindowType of the Library.
     */
    public WindowType getDefaultWindowType()
    {
        return _windowTypes.getDefaultWindowType();
    }

    /**
     * Returns all views in the Library matching a specified type.
     * <P>
     * A view <b>matches</b> the specified type if the type
     * string specified in the view is identical to the type string
     * passed in.
     *
     * @param type  the view type string to match
     *
     * @return An array of View objects with the specified
     * type, or null if the view type is invalid, or there
     * are no views with the specified type.
     */
    public View[] getViewsByType(String type)
    {
        // Matching is done by each Book's getViewsByType; the results are merged and de-duplicated
        // by _createViewArray.
        View[] ret = null;

        if(type != null)
        {
            ret = _createViewArray(true, type);
        }

        return ret;
    }

    /**
     * Returns the WindowType with the specified name.
     */
    public WindowType getWindowType(String name)
    {
        return _windowTypes.getWindowType(name);
    }

    /**
     * Queries the Library to map an identifier to a URL.
     * <P>
     * The library iterates through all Books that have been added
     * to the library, and uses the Books to resolve the identifier.
     * <P>
     * The first Book that can resolve the specified identifier
     * is used to provide the URL.  A Library builds a list
     * of Books in the order that they were added to the Library.
     * <P>
     * If no Book within the Library is capable of resolving the
     * identifier to a URL object, then <b>null</b> is
     * returned.
     *
     * @param id    the identifier to resolve
     *
     * @return The resolved identifier as a URL, or null if
     *          it could not be resolved.
     */
    public URL mapIDToURL(String id)
    {
        URL ret = null;
        Book currentBook;
        int shelfCount;

        // The ret == null test in the loop condition stops at the first book that resolves the id.
        // Example: with books A then B, if A returns null and B returns a URL, B's URL is returned
        // and no later book is asked.
        for(shelfCount = 0; ret == null && shelfCount < _books.size(); shelfCount++)
        {
            currentBook = (Book)_books.elementAt(shelfCount);
            // Null entries are only a guard here, since addBook never stores a null book.
            if(currentBook != null)
            {
                ret = currentBook.mapIDToURL(id);
            }
        }

        return ret;
    }

    /**
     * Returns the WindowType associated with a given URL.
     * <P>
     * If the Library contains multiple Books, then the URL is
     * checked against each Book in the Library, until a Book
     * is found that can provide a WindowType with the specified
     * URL.
     * <P>
     * If no WindowType associated with the URL can be found, then
     * the default WindowType for the Library is used.  The default
     * WindowType is available through the getDefaultWindowType()
     * method.
     *
     * @param url   the URL to match against
     *
     * @return a WindowType for the specified URL
     */
    public WindowType mapURLToWindowType(URL url)
    {
        WindowType ret = null;
        String typeName;

        // Resolution has two steps: the books turn the URL into a type name, then the repository
        // turns that name into a WindowType.
        typeName = mapURLToWindowTypeName(url);
        if(typeName != null)
        {
            ret = getWindowType(typeName);
        }
        // Covers both a URL that no book recognises and a name the repository does not know; in
        // either case the library's default WindowType is returned.
        if(ret == null)
        {
            ret = getDefaultWindowType();
        }

        return ret;
    }

    /**
     * Returns the Window Type Name associated with a given URL.
     * <P>
     * If the Library contains multiple Books, then the URL is
     * checked against each Book in the Library, until a Book
     * is found that can provide a WindowType Name with the specified
     * URL.
     *
     * @param url   the URL to match against
     *
     * @return The Window Type Name for the given URL, or null if no
     * Window Type can be found that matches the specified URL.
     */
    public String mapURLToWindowTypeName(URL url)
    {
        String windType = null;
        Book currentBook;
        int shelfCount;

        // Same first-match rule as mapIDToURL: books are asked in insertion order until one
        // returns a non-null name.
        for(shelfCount = 0; windType == null && shelfCount < _books.size(); shelfCount++)
        {
            currentBook = (Book)_books.elementAt(shelfCount);
            if(currentBook != null)
            {
                windType = currentBook.mapURLToWindowTypeName(url);
            }
        }

        return windType;
    }

    /**
     * Removes a book from the library.  If the specified book
     * is not in the library, an exception is thrown.
     */
    public void removeBook(Book book) throws LibraryException
    {
        LibraryEvent evt;

        if(book != null)
        {
            if(_books.contains(book))
            {
                // Removal mirrors addBook: the book leaves the list first, then the repositories
                // drop its entries, then listeners are told.
                _books.removeElement(book);

                // Remove window types & associative links
                _windowTypes.removeWindowTypesInBook(book);
                _associativeLinks.removeLinksInBook(book);

                // 2002: a book was removed
                evt = new LibraryEvent(this, 2002, book);
                _fireLibraryChanged(evt);
            }
            else
            {
                // Removing a book twice, or one never added, throws rather than doing nothing.
                throw new LibraryException("Library: Attempted to remove a book not in the library.");
            }
        }
        else
        {
            throw new LibraryException("Library: Cannot remove a NULL book");
        }
    }

    /**
     * Removes a LibraryListener from the Library's event listeners.
     *
     * @param listener  the LibraryListener to remove
     */
    public void removeLibraryListener(LibraryListener listener)
    {
        // A null listener is ignored.
        if(listener != null)
            _listeners.removeListener(listener);
    }
}
