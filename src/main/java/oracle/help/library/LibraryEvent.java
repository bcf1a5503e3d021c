/*
 * Tells a LibraryListener that a book was added to (id 2001) or removed from (id 2002) a Library.
 */
package oracle.help.library;

import java.util.EventObject;

/**
 * A LibraryEvent carries the book that was added to or removed
 * from a Library.
 */

public class LibraryEvent
extends EventObject
{
    /**
     * 2001 when the book was added, 2002 when it was removed.
     */
    private int _id;
    private Book _book;

    /**
     * Constructs a LibraryEvent.
     *
     * @param source    the Library that changed
     * @param id        2001 for an added book, 2002 for a removed one
     * @param book      the book that was added or removed
     */
    public LibraryEvent(Object source, int id, Book book)
    {
        super(source);
        _id = id;
        _book = book;
    }

    /**
     * Returns the event id: 2001 for an added book, 2002 for a removed one.
     */
    public int getID()
    {
        return _id;
    }

    /**
     * Returns the book that was added or removed.
     */
    public Book getBook()
    {
        return _book;
    }
}
