/*
 * One view of a book's data: the navigator class that shows it (its type), an optional label,
 * and the URL of its data, such as a keyword index file.
 */
package oracle.help.common;

import java.net.URL;

import oracle.help.library.Book;

/**
 * A View describes data of a Book that a Navigator of the view's
 * type can display.
 */

public class View
{
    private Book _book;
    private String _type;
    private String _label;
    private URL _data;

    /**
     * Constructs a View.
     *
     * @param book  the book the view belongs to
     * @param type  the fully qualified class name of the navigator that shows it
     * @param label the label of the view, or null
     * @param data  the URL of the view's data
     */
    public View(Book book, String type, String label, URL data)
    {
        _book = book;
        _type = type;
        _label = label;
        _data = data;
    }

    /**
     * Returns the book the view belongs to.
     */
    public Book getBook()
    {
        return _book;
    }

    /**
     * Returns the class name of the navigator that shows the view.
     */
    public String getType()
    {
        return _type;
    }

    /**
     * Returns the label of the view, or null.
     */
    public String getLabel()
    {
        return _label;
    }

    /**
     * Returns the URL of the view's data.
     */
    public URL getData()
    {
        return _data;
    }
}
