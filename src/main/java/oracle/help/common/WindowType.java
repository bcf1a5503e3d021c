/*
 * A named kind of window in which topics open; the map file names it per URL.
 */
package oracle.help.common;

/**
 * A WindowType names the window a topic is opened in.
 */

public class WindowType
{
    private String _name;
    private boolean _isDefault;

    /**
     * Constructs a WindowType.
     *
     * @param name      the name that map files use for it
     * @param isDefault true if it serves URLs that name no window type
     */
    public WindowType(String name, boolean isDefault)
    {
        _name = name;
        _isDefault = isDefault;
    }

    /**
     * Returns the name of the window type.
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Returns true if this is a default window type.
     */
    public boolean isDefault()
    {
        return _isDefault;
    }
}
