/*
 * An element of a parsed help file, seen through its tag, its attributes and its element
 * children and siblings; text and comments are passed over.
 */
package oracle.help.common.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A node of the element tree built by XMLParser.
 */

public class XMLNode
{
    private Node _node;

    /**
     * Constructs an XMLNode for a DOM document or element.
     */
    XMLNode(Node node)
    {
        _node = node;
    }

    /**
     * Returns the tag of the element.
     */
    public String getTokenValue()
    {
        return _node.getNodeName();
    }

    /**
     * Returns the value of the named attribute, or null if the
     * element does not have it.
     */
    public String getTokenProperty(String name)
    {
        String ret = null;

        if(_node instanceof Element && ((Element)_node).hasAttribute(name))
        {
            ret = ((Element)_node).getAttribute(name);
        }

        return ret;
    }

    /**
     * Returns the first child element, or null.
     */
    public XMLNode getFirstChild()
    {
        return _elementFrom(_node.getFirstChild());
    }

    /**
     * Returns the next sibling element, or null.
     */
    public XMLNode getNextSibling()
    {
        return _elementFrom(_node.getNextSibling());
    }

    // The first element at or after the specified node among its siblings, or null.
    private static XMLNode _elementFrom(Node node)
    {
        while(node != null && node.getNodeType() != Node.ELEMENT_NODE)
        {
            node = node.getNextSibling();
        }

        return (node == null) ? null : new XMLNode(node);
    }
}
