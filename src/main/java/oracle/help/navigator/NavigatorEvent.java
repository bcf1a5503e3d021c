/*
 * Tells a NavigatorListener that a topic was selected (id 2000) or activated (id 2001).
 */
package oracle.help.navigator;

import java.util.EventObject;

import oracle.help.common.Topic;

/**
 * A NavigatorEvent carries the topic that a user selected or
 * activated in a Navigator.
 */

public class NavigatorEvent
extends EventObject
{
    /**
     * 2000 when the topic was selected, 2001 when it was activated.
     */
    private int _id;
    private Topic _topic;

    /**
     * Constructs a NavigatorEvent.
     *
     * @param source    the Navigator, or the panel, that sends the event
     * @param id        2000 for a selected topic, 2001 for an activated one
     * @param topic     the topic, or null when no topic is selected
     */
    public NavigatorEvent(Object source, int id, Topic topic)
    {
        super(source);
        _id = id;
        _topic = topic;
    }

    /**
     * Constructs a NavigatorEvent for an activated topic.  The
     * navigators pass 1 as the last argument; the event keeps
     * only the source, id and topic.
     */
    public NavigatorEvent(Object source, int id, Topic topic, int activation)
    {
        this(source, id, topic);
    }

    /**
     * Returns the event id: 2000 for a selected topic, 2001 for an activated one.
     */
    public int getID()
    {
        return _id;
    }

    /**
     * Returns the topic, or null when no topic is selected.
     */
    public Topic getTopic()
    {
        return _topic;
    }
}
