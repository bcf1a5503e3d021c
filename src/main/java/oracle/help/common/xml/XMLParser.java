/*
 * Parses an XML help file with the JDK's XML parser and hands out its element tree as XMLNodes.
 */
package oracle.help.common.xml;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Parses XML help files, such as map files and keyword indexes.
 */

public class XMLParser
{
    /**
     * The document node; its first child is the top element.
     */
    private XMLNode _root;

    /**
     * Parses the XML read from the specified reader.
     *
     * @exception XMLParseException if the text is not well-formed XML
     */
    public XMLParser(Reader reader) throws XMLParseException
    {
        try
        {
            _root = new XMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                .parse(new InputSource(reader)));
        }
        catch(Exception e)
        {
            throw new XMLParseException("XMLParser: " + e.getMessage());
        }
    }

    /**
     * Returns the root of the tree, whose first child is the top element.
     */
    public XMLNode getRoot()
    {
        return _root;
    }
}
