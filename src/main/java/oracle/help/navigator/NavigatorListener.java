/*
 * Implemented by objects that follow the topics a user selects or opens in a Navigator.
 */
package oracle.help.navigator;

import java.util.EventListener;

/**
 * The listener interface for topic selection and activation.
 */

public interface NavigatorListener
extends EventListener
{
    /**
     * Invoked when the selected topic changes.
     */
    public void topicSelected(NavigatorEvent evt);

    /**
     * Invoked when a topic is activated, so that it should be opened.
     */
    public void topicActivated(NavigatorEvent evt);
}
