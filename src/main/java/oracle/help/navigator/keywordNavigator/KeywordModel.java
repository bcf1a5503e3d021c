/*
 * The keyword list of a KeywordNavigator. Each keyword view's index file is read once, when the
 * view arrives; the list is then built again from all views held, so keywords of the same text
 * become one item holding all their topics, sorted ignoring case. The list is told of each
 * change through the OneDModel listeners.
 */
package oracle.help.navigator.keywordNavigator;

import java.io.Reader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.ewt.model.OneDModel;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.xml.XMLNode;
import oracle.help.common.xml.XMLParser;

/**
   KeywordModel holds the merged, sorted keywords of a set of
   keyword index views.
*/

public class KeywordModel extends OneDModel {

   private static String TAG_INDEXITEM = "indexitem";
   private static String PARAM_TEXT = "text";
   private static String PARAM_TARGET = "target";

   /**
    * Views in the order they were added.
    */
   private Vector _views;

   /**
    * For each view, the Vector of KeywordListItems read from its index file.
    */
   private Hashtable _viewItems;

   /**
    * The merged items, sorted on their keywords ignoring case.
    */
   private Vector _items;

   public KeywordModel(View[] views) {
      _views = new Vector();
      _viewItems = new Hashtable();
      _items = new Vector();

      if (views != null) {
         for (int i = 0; i < views.length; i++) {
            _readView(views[i]);
         }
         _merge();
      }
   }

   /**
   * Read the index file of a view and remember its items.
   */
   private void _readView(View view) {
      Vector items = new Vector();

      try {
         Reader reader = LocaleUtils.createInputStreamReader(view.getData().openStream());
         XMLNode index = new XMLParser(reader).getRoot().getFirstChild();
         reader.close();

         // Each top-level indexitem is a keyword; each one inside it is one of its topics.
         for (XMLNode keyword = index.getFirstChild(); keyword != null;
              keyword = keyword.getNextSibling()) {
            if (keyword.getTokenValue().equals(TAG_INDEXITEM)) {
               KeywordListItem item = new KeywordListItem(keyword.getTokenProperty(PARAM_TEXT));
               for (XMLNode entry = keyword.getFirstChild(); entry != null;
                    entry = entry.getNextSibling()) {
                  item.addTopic(new Topic(entry.getTokenProperty(PARAM_TEXT),
                                          entry.getTokenProperty(PARAM_TARGET),
                                          view.getBook()));
               }
               items.addElement(item);
            }
         }
      }
      catch (Exception e) {
         // An unreadable index adds no keywords.
         e.printStackTrace();
      }

      _views.addElement(view);
      _viewItems.put(view, items);
   }

   /**
   * Build the merged, sorted item list from the items of every view.
   */
   private void _merge() {
      Hashtable byKeyword = new Hashtable();
      Vector items = new Vector();

      for (int v = 0; v < _views.size(); v++) {
         Vector viewItems = (Vector)_viewItems.get(_views.elementAt(v));
         for (int i = 0; i < viewItems.size(); i++) {
            KeywordListItem item = (KeywordListItem)viewItems.elementAt(i);
            KeywordListItem merged = (KeywordListItem)byKeyword.get(item.getKeyword());
            if (merged == null) {
               merged = new KeywordListItem(item.getKeyword());
               byKeyword.put(item.getKeyword(), merged);
               items.addElement(merged);
            }
            merged.getTopics().addAll(item.getTopics());
         }
      }

      Collections.sort(items, new Comparator() {
         public int compare(Object a, Object b) {
            return ((KeywordListItem)a).getKeyword().compareToIgnoreCase(
                   ((KeywordListItem)b).getKeyword());
         }
      });

      _items = items;
      fireChanged();
   }

   /**
   * Add the keywords of a view.
   */
   public void addView(View view) {
      _readView(view);
      _merge();
   }

   /**
   * Remove the keywords of a view; keywords that other views also
   * have keep those views' topics.
   */
   public void removeView(View view) {
      _views.removeElement(view);
      _viewItems.remove(view);
      _merge();
   }

   /**
   * Find the index of the first keyword that does not sort before the
   * text, ignoring case, or -1 if every keyword sorts before it.
   */
   public int findClosestListItem(String text) {
      for (int i = 0; i < _items.size(); i++) {
         if (getSortingLabelForIndex(i).compareToIgnoreCase(text) >= 0)
            return i;
      }
      return -1;
   }

   public int getItemCount() {
      return _items.size();
   }

   /**
   * The list shows each item by its keyword.
   */
   public Object getData(int index) {
      return getSortingLabelForIndex(index);
   }

   /**
   * Retrieve the item at an index, or null for -1.
   */
   public KeywordListItem getKeywordListItemForIndex(int index) {
      if (index == -1)
         return null;
      return (KeywordListItem)_items.elementAt(index);
   }

   /**
   * Retrieve the keyword at an index, or null for -1.
   */
   public String getSortingLabelForIndex(int index) {
      KeywordListItem item = getKeywordListItemForIndex(index);
      return (item == null) ? null : item.getKeyword();
   }
}
