/*
 * Thrown when a help file cannot be read as XML, or its elements are not the ones expected.
 */
package oracle.help.common.xml;

/**
 * Signals an XML help file that cannot be parsed.
 */

public class XMLParseException
extends Exception
{
    /**
     * Constructs an XMLParseException with the specified message.
     */
    public XMLParseException(String message)
    {
        super(message);
    }
}
