/*
 * Parses an XML help file with the JDK's XML parser and hands out its element tree as XMLNodes.
 */
package oracle.help.common.xml;

import java.io.PushbackReader;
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
     * Parses the XML read from the specified reader.  Whitespace before
     * the XML declaration, such as blank lines, is passed over.
     *
     * @exception XMLParseException if the text is not well-formed XML
     */
    public XMLParser(Reader reader) throws XMLParseException
    {
        PushbackReader text = new PushbackReader(reader);
        int c;

        try
        {
            do
            {
                c = text.read();
            }
            while(c != -1 && Character.isWhitespace((char)c));
            if(c != -1)
            {
                text.unread(c);
            }
            _root = new XMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                .parse(new InputSource(text)));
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
