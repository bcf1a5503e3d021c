/*
 * Thrown by Library when a book cannot be added or removed.
 */
package oracle.help.library;

/**
 * Signals a null, repeated or unknown book given to a Library.
 */

public class LibraryException
extends Exception
{
    /**
     * Constructs a LibraryException with the specified message.
     */
    public LibraryException(String message)
    {
        super(message);
    }
}
