/*
 * Thrown by Navigator.createNavigator when no Navigator can be made from the type given.
 */
package oracle.help.navigator;

/**
 * Signals a navigator class that cannot be found or instantiated.
 */

public class NavigatorException
extends Exception
{
    /**
     * Constructs a NavigatorException with the specified message.
     */
    public NavigatorException(String message)
    {
        super(message);
    }
}
