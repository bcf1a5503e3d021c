/*
 * The associative links of the books in a Library, in the order the books were added.
 */
package oracle.help.common;

import java.util.Vector;

import oracle.help.library.Book;

/**
 * Keeps the associative links of several books and finds them by id.
 */

public class AssociativeLinkRepository
{
    /**
     * Links of the added books, in the order the books came.
     */
    private Vector _links;

    /**
     * Constructs an empty AssociativeLinkRepository.
     */
    public AssociativeLinkRepository()
    {
        _links = new Vector();
    }

    /**
     * Adds the associative links of the specified book.
     */
    public void addLinksInBook(Book book)
    {
        AssociativeLink[] links = book.getAssociativeLinks();

        for(int i = 0; i < links.length; i++)
        {
            _links.addElement(links[i]);
        }
    }

    /**
     * Removes the associative links of the specified book.
     */
    public void removeLinksInBook(Book book)
    {
        AssociativeLink[] links = book.getAssociativeLinks();

        for(int i = 0; i < links.length; i++)
        {
            _links.removeElement(links[i]);
        }
    }

    /**
     * Returns the first associative link with the specified id, or null.
     */
    public AssociativeLink getLink(String id)
    {
        AssociativeLink link;

        for(int i = 0; i < _links.size(); i++)
        {
            link = (AssociativeLink)_links.elementAt(i);
            if(link.getID().equals(id))
            {
                return link;
            }
        }

        return null;
    }
}
