/*
 * The window types of the books in a Library, in the order the books were added.
 */
package oracle.help.common;

import java.util.Vector;

import oracle.help.library.Book;

/**
 * Keeps the window types of several books and finds them by name.
 */

public class WindowTypeRepository
{
    /**
     * Window types of the added books, in the order the books came.
     */
    private Vector _windowTypes;

    /**
     * Constructs an empty WindowTypeRepository.
     */
    public WindowTypeRepository()
    {
        _windowTypes = new Vector();
    }

    /**
     * Adds the window types of the specified book.
     */
    public void addWindowTypesInBook(Book book)
    {
        WindowType[] types = book.getWindowTypes();

        for(int i = 0; i < types.length; i++)
        {
            _windowTypes.addElement(types[i]);
        }
    }

    /**
     * Removes the window types of the specified book.
     */
    public void removeWindowTypesInBook(Book book)
    {
        WindowType[] types = book.getWindowTypes();

        for(int i = 0; i < types.length; i++)
        {
            _windowTypes.removeElement(types[i]);
        }
    }

    /**
     * Returns the first window type with the specified name, or null.
     */
    public WindowType getWindowType(String name)
    {
        WindowType type;

        for(int i = 0; i < _windowTypes.size(); i++)
        {
            type = (WindowType)_windowTypes.elementAt(i);
            if(type.getName().equals(name))
            {
                return type;
            }
        }

        return null;
    }

    /**
     * Returns the first window type flagged as default, or null.
     */
    public WindowType getDefaultWindowType()
    {
        WindowType type;

        for(int i = 0; i < _windowTypes.size(); i++)
        {
            type = (WindowType)_windowTypes.elementAt(i);
            if(type.isDefault())
            {
                return type;
            }
        }

        return null;
    }
}
