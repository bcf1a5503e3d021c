/*
 * Implemented by objects, such as Navigators, that follow the books of a Library.
 */
package oracle.help.library;

import java.util.EventListener;

/**
 * The listener interface for changes to the books of a Library.
 */

public interface LibraryListener
extends EventListener
{
    /**
     * Invoked after a book was added to or removed from the Library.
     *
     * @param evt   the event carrying the book
     */
    public void libraryChanged(LibraryEvent evt);
}
