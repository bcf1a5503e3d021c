/*
 * One keyword of the index list and the topics filed under it, gathered from every keyword view
 * that has the keyword.
 */
package oracle.help.navigator.keywordNavigator;

import java.util.Vector;

import oracle.help.common.Topic;

/**
   A keyword and its topics.
*/

public class KeywordListItem {

   private String _keyword;

   /**
    * Topics in the order they were read, view after view.
    */
   private Vector _topics;

   public KeywordListItem(String keyword) {
      _keyword = keyword;
      _topics = new Vector();
   }

   /**
   * Add a topic filed under the keyword.
   */
   public void addTopic(Topic topic) {
      _topics.addElement(topic);
   }

   /**
   * Retrieve the keyword.
   */
   public String getKeyword() {
      return _keyword;
   }

   /**
   * Retrieve the topics of the keyword.  The vector is the item's own.
   */
   public Vector getTopics() {
      return _topics;
   }
}
