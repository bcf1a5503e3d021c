/*
 * An id naming a set of related topics.
 */
package oracle.help.common;

/**
 * An AssociativeLink joins an id to the topics it stands for.
 */

public class AssociativeLink
{
    private String _id;
    private Topic[] _topics;

    /**
     * Constructs an AssociativeLink.
     *
     * @param id        the id of the link
     * @param topics    the topics it stands for
     */
    public AssociativeLink(String id, Topic[] topics)
    {
        _id = id;
        _topics = topics;
    }

    /**
     * Returns the id of the link.
     */
    public String getID()
    {
        return _id;
    }

    /**
     * Returns the topics of the link.
     */
    public Topic[] getTopics()
    {
        return _topics;
    }
}
