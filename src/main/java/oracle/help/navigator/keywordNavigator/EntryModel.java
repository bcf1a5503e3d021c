/*
 * The rows of the entry table: the topics of one keyword, with the topic title and the source
 * (the title of the topic's book). Each change replaces all rows, telling the listeners that the
 * old rows went and the new ones came. A click on a column heading sorts the rows on that
 * column, ignoring case.
 */
package oracle.help.navigator.keywordNavigator;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import oracle.bali.ewt.model.SortableTwoDModel;
import oracle.help.common.Topic;

/**
   EntryModel is the sortable table model of the topics of one
   KeywordListItem.
*/

public class EntryModel extends SortableTwoDModel {

   private KeywordListItem _listItem;

   /**
    * The topics shown, one a row, in the order of the last sort.
    */
   private Vector _topics;

   public EntryModel() {
      _topics = new Vector();
   }

   /**
   * The text of a cell: the topic title in column 0, the source in column 1.
   */
   private static String _getCellText(Topic topic, int column) {
      if (column == 0)
         return topic.getLabel();
      return topic.getBook().getTitle();
   }

   /**
   * Replace all rows with the specified topics.
   */
   private void _setTopics(Vector topics) {
      int oldCount = _topics.size();

      _topics = new Vector();
      fireRowsRemoved(0, oldCount);
      _topics = topics;
      fireRowsInserted(0, topics.size());
   }

   /**
   * Retrieve the item whose topics are shown, or null.
   */
   public KeywordListItem getListItem() {
      return _listItem;
   }

   /**
   * Show the topics of an item; null shows no rows.
   */
   public void populateModel(KeywordListItem item) {
      _listItem = item;
      _setTopics((item == null) ? new Vector() : (Vector)item.getTopics().clone());
   }

   /**
   * Retrieve the topic of a row, or null if there is no such row.
   */
   public Topic getTopicForRow(int row) {
      if ((row < 0) || (row >= _topics.size()))
         return null;
      return (Topic)_topics.elementAt(row);
   }

   public int getRowCount() {
      return _topics.size();
   }

   public Object getData(int column, int row) {
      return _getCellText(getTopicForRow(row), column);
   }

   /**
   * Sort the rows on the clicked column, ignoring case.
   */
   public void itemClicked(final int column) {
      Vector sorted = (Vector)_topics.clone();

      Collections.sort(sorted, new Comparator() {
         public int compare(Object a, Object b) {
            return _getCellText((Topic)a, column).compareToIgnoreCase(
                   _getCellText((Topic)b, column));
         }
      });
      _setTopics(sorted);
   }
}
