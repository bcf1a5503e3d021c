/*
 * One topic shown by a navigator: a label, the map target that opens it, and its book.
 */
package oracle.help.common;

import oracle.help.library.Book;

/**
 * A Topic is an entry that a user can select or open in a Navigator.
 */

public class Topic
{
    private String _label;
    /**
     * The map target id of the topic, or null when the topic opens nothing.
     */
    private String _target;
    private Book _book;

    /**
     * Constructs a Topic.
     *
     * @param label     the text shown for the topic
     * @param target    the map target id, or null
     * @param book      the book whose map resolves the target
     */
    public Topic(String label, String target, Book book)
    {
        _label = label;
        _target = target;
        _book = book;
    }

    /**
     * Returns the label of the topic.
     */
    public String getLabel()
    {
        return _label;
    }

    /**
     * Returns the map target id of the topic, or null.
     */
    public String getTarget()
    {
        return _target;
    }

    /**
     * Returns the book of the topic.
     */
    public Book getBook()
    {
        return _book;
    }

    /**
     * Returns true if the topic has a map target.
     */
    public boolean hasTarget()
    {
        return _target != null;
    }

    /**
     * Returns the label, so lists and tables show the topic by it.
     */
    public String toString()
    {
        return _label;
    }
}
