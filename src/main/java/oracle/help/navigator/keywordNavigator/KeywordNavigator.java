/*
 * Drives a keyword index browser made of a text field, a keyword list, and a two-column entry
 * table with an Open button. Typing selects the closest keyword in the list, and picking a keyword
 * writes its sorting label back into the field. Both paths refresh the entry table through
 * _updateEntryTable, and two counters stop the field and the list from re-triggering each other.
 * EntryTableSelectionListener tracks the chosen table row, enables Open and fires select events,
 * while Open, Return or a double click fire an activate event for that row's topic. initNavigator
 * must run before the other methods, because it creates every model and widget they use.
 */
package oracle.help.navigator.keywordNavigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.OneDListModel;
import oracle.bali.ewt.model.TwoDModelAdapter;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.scrolling.EWTScrollPane;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.table.TableResizeListener;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MnemonicUtils;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;

/**
   KeywordNavigator is an implementation of the Navigator class,
   displaying Index views that include keywords.
*/

public class KeywordNavigator extends Navigator
   implements ListSelectionListener, DocumentListener,
		     ActionListener {

   private static int BORDER_SIZE = 8;
   /**
    * Integer division: 8 / 2 gives 4, the gap between the instruction label and the text field in
    * their two-row grid.
    */
   private static int SPACE_SIZE = BORDER_SIZE / 2;

   private static String GENERIC_RESOURCE_BUNDLE =
						  "oracle.help.resource.Generic";
   private static String MENU_RESOURCE_BUNDLE =
						"oracle.help.resource.MenuLabels";

   /**
    * Only views whose getType() equals this string reach the data model in addView and removeView;
    * any other view is silently ignored.
    */
   private static String TYPE_KEYWORD_NAVIGATOR =
	 "oracle.help.navigator.keywordNavigator.KeywordNavigator";
   
   private static String DEFAULT_LABEL_ID =
				      "navigator.keywordNavigator.default_label";
   private static String LABEL_INSTRUCTION =
					     "navigator.keywordNavigator.instruct";
   private static String LABEL_SELECT = "navigator.keywordNavigator.select";
   private static String BUTTON_OPEN = "navigator.keywordNavigator.open";

   //	Cell used for prototyping in JList
   private static String PROTOTYPE_CELL = "This is a long index item";

   private JTextField _typeField;
   private JList _topicList;
   private JList _entryList;
   private JButton _openButton;

   /**
    * Built from the initial views in initNavigator and also shown by the keyword list through a
    * OneDListModel wrapper, so view changes appear in the list.
    */
   private KeywordModel _dataModel;

   // Guards that keep the text field and the keyword list from
   // re-triggering each other while one is updating the other.
   private int _syncingListWithText;
   /**
    * Each counter is raised and lowered inside one method, so it is back at zero once that update
    * ends; initNavigator starts both at zero.
    */
   private int _syncingTextWithList;

   /**
    * Created in _createEntryTableComponent, which needs _entryModel to exist already, because the
    * table, its header handler and the selection listener all use it.
    */
   private SpreadTable _entryTable;

   /**
    * Holds the rows for one KeywordListItem at a time; _updateEntryTable repopulates it only when
    * that item changes.
    */
   private EntryModel _entryModel;

   //	When an item selection is processed, this guy is fired off.
   private EntryTableSelectionListener _selectionListener;

   /**
   * Build a panel with a table that displays the topic titles and sources
   * of all of the topics matching the currently selected keyword.  Returns
   * the scroll pane that wraps the table.
   */
   private JComponent _createEntryTableComponent(ResourceBundle localeBundle)
   {
      // Headings come from the locale bundle, so a missing key makes getString throw
      // MissingResourceException while the navigator is being built.
      String[] headings = new String[2];
      headings[0] = localeBundle.getString("navigator.keywordNavigator.topictitle");
      headings[1] = localeBundle.getString("navigator.keywordNavigator.source");
      ArrayOneDModel columnModel = new ArrayOneDModel(headings);

      _entryTable = new SpreadTable(_entryModel, columnModel, null);
      _entryTable.setHorizontalSeparatorsVisible(false);
      _entryTable.setVerticalSeparatorsVisible(false);
      _entryTable.setScrollByRow(true);

      // Set up the column header
      Header header = _entryTable.getColumnHeader();
      header.setCanMoveItems(false);
      // With the null header selection manager, clicking a heading selects nothing, and
      // _entryModel handles the header's input.
      header.setHeaderSelectionManager(GeneralHeaderSelectionManager.
                                                   getNullHeaderSelectionManager());
      header.setItemInputHandler(_entryModel);

      // Now deal with the row cells
      Grid grid = _entryTable.getGrid();
      // Single-row selection matches EntryTableSelectionListener, which tracks only one selected
      // row.
      grid.setGridSelectionManager(GeneralGridSelectionManager.createSingleRowSelectionManager());
      grid.setPreferredRowsOnScreen(3);
      grid.setColumnPainter(0, new TextPainter());
      grid.setColumnPainter(1, new TextPainter());
      // Routes Return and double clicks on rows through EntryTableInputHandler to actionPerformed.
      grid.setDefaultInputHandler(new EntryTableInputHandler(this));

      // One TableResizer serves two roles: it listens for column drags on the table and for size
      // changes on the scroll pane, so the starting widths of 250 and 100 are replaced by a 70/30
      // split once the pane is resized.
      TableResizer resizer = new TableResizer(this);
      _entryTable.addResizeListener(resizer);
      _entryTable.setColumnWidth(0, 250);
      _entryTable.setColumnWidth(1, 100);

      // We need to catch selection changes on the table
      _selectionListener = new EntryTableSelectionListener();
      _entryTable.addPropertyChangeListener(_selectionListener);

      // Setup the scroll panel
      EWTScrollPane stp = new EWTScrollPane(_entryTable, 22, 31);
      stp.addComponentListener(resizer);

      return stp;
   }

   /**
   * Fire an event saying that a topic has been activated, which will
   * typically have the effect of actually opening the topic.
   */
   private void _fireTopicActivated(Topic topic) {
     // Fire an open event.
     fireNavigatorEvent(new NavigatorEvent(this, 2001, topic, 1));
   }

   /**
   * Fire an event saying that a topic has been selected, which will
   * typically have the effect of just updating various UI components
   * for the currently selected topic.
   */
   private void _fireTopicSelected(Topic topic) {
     // Fire an select event.
     fireNavigatorEvent(new NavigatorEvent(this, 2000, topic));
   }

   /**
    * Raising _syncingListWithText first makes valueChanged ignore the list selection set here, so
    * the user's partly typed text is not overwritten by a full keyword label. Nothing changes when
    * the model is empty or findClosestListItem returns -1.
    */
   private void _syncListWithTextField() {
      _syncingListWithText++;

      String string = _typeField.getText();

      if ((string != null) && (_dataModel.getItemCount() > 0)) {
	 int index = _dataModel.findClosestListItem(string);
	 if (index != -1) {
	    _topicList.ensureIndexIsVisible(index);
	    _topicList.setSelectedIndex(index);
	    _updateEntryTable(_dataModel.getKeywordListItemForIndex(index));
	 }
      }

      _syncingListWithText--;
   }

   /**
   * Update the table of index entries on the bottom when the selected
   * keyword changes.
   */
   private void _updateEntryTable(KeywordListItem item)
   {
     // Compares references, so reselecting the same keyword keeps the current rows and table
     // selection. removeView passes null to show no keyword.
     if (_entryModel.getListItem() != item)
        _entryModel.populateModel(item);
   }

   // ----- Implementation of the ActionListener interface -----

   /**
   * Listens for button presses in the Open button.
   */
   public void actionPerformed(ActionEvent e)
   {
     // Only events whose source is the Open button pass; EntryTableInputHandler builds its events
     // with _openButton as the source so they pass this check.
     if ((e == null) || (e.getSource() != _openButton))
        return;

     // got a button click, invoke callback method
     Topic topic = _selectionListener.getSelectedTopic();
     // With no table row selected there is nothing to open and no event is fired.
     if (topic != null)
        _fireTopicActivated(topic);
   }

   // ----- Implementation of the Navigator abstract methods -----

   /**
   * Add a View to the current navigator.
   */
   public void addView(View view)
   {
      // The navigator will only accept keyword index views.
      if ((view != null) &&
          (view.getType().equals(TYPE_KEYWORD_NAVIGATOR)))
         _dataModel.addView(view);
   }

   /**
    * All three document callbacks share one guard: while valueChanged is writing the field, edits
    * must not select the list again.
    */
   public void changedUpdate(DocumentEvent e)
   {
      if (_syncingTextWithList == 0)
         _syncListWithTextField();
   }

   /**
   * Retrieve the currently selected topic.
   */
   public Topic getCurrentSelection()
   {
      // Returns the topic of the selected table row, not the selected keyword; null when no row is
      // selected.
      return _selectionListener.getSelectedTopic();
   }

   /**
   * Retrieve the default label for this type of navigator.
   */
   public String getDefaultLabel()
   {
      // The bundle is looked up on every call, using the locale LocaleUtils reports at that
      // moment.
      ResourceBundle localeBundle =
         ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());
      return localeBundle.getString(DEFAULT_LABEL_ID);
   }

   /**
   * When first instantiated, a Navigator is passed all of its Views.
   * @param views An array of the Views that this Navigator should
   *        display.  It is possible that the Navigator won't
   *        display any views, in which case the array will have a
   *        length of zero.
   */
   public void initNavigator(View[] views) {

      // Create the data model.  Gets filled whenever views are added.
      _dataModel = new KeywordModel(views);

      // Set up the model and listener for the bottom entry table.
      _entryModel = new EntryModel();
      // This listener clears the table selection when the selected row is removed from
      // _entryModel.
      _entryModel.addModelListener(new EntryTableDataListener(this));

      // The resource bundle for the locale.
      ResourceBundle localeBundle =
         ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE, LocaleUtils.getLocale());

      // The whole thing will be in a BorderLayout
      setLayout(new BorderLayout(0, BORDER_SIZE));
      setBorder(new EmptyBorder(BORDER_SIZE, BORDER_SIZE,
                                BORDER_SIZE, BORDER_SIZE));

      // Create the keyword navigation text field
      _typeField = new JTextField();
      // Every edit to the field now flows through insertUpdate, removeUpdate or changedUpdate into
      // _syncListWithTextField.
      _typeField.getDocument().addDocumentListener(this);

      JPanel field = new JPanel();
      // Two rows: the instruction label sits above the text field, separated by SPACE_SIZE.
      field.setLayout(new GridLayout(2, 1, 0, SPACE_SIZE));
      field.add(MnemonicUtils.createLabel(localeBundle.getString(LABEL_INSTRUCTION), _typeField));
      field.add(_typeField);
      add(field, BorderLayout.NORTH);

      // add the index list
      _topicList = new JList(new OneDListModel(_dataModel));
      // JList sizes every cell from the prototype value instead of measuring each keyword.
      _topicList.setPrototypeCellValue(PROTOTYPE_CELL);
      // Selecting a keyword calls valueChanged, which rewrites the field and refreshes the entry
      // table.
      _topicList.addListSelectionListener(this);
      EWTScrollPane ksp = new EWTScrollPane(_topicList);
      add(ksp, BorderLayout.CENTER);

      // add the keyword entry list
      JPanel leftPanel = new JPanel();
      // Must come before the label below, because that label is built with _entryTable, which this
      // call creates.
      JComponent table = _createEntryTableComponent(localeBundle);
      leftPanel.setLayout(new BorderLayout(0, BORDER_SIZE));
      leftPanel.add(MnemonicUtils.createLabel(localeBundle.getString(LABEL_SELECT), _entryTable),
		    BorderLayout.NORTH);
      leftPanel.add(table, BorderLayout.CENTER);

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BorderLayout());
      // Open starts disabled; EntryTableSelectionListener enables it only when the selected row
      // maps to a topic.
      _openButton = MnemonicUtils.createButton(localeBundle.getString(BUTTON_OPEN));
      _openButton.addActionListener(this);
      _openButton.setEnabled(false);
      buttonPanel.add(_openButton, BorderLayout.EAST);

      leftPanel.add(buttonPanel, BorderLayout.SOUTH);

      add(leftPanel, BorderLayout.SOUTH);

      _syncingListWithText = 0;
      _syncingTextWithList = 0;

      // Lays out the components added above.
      validate();
   }

   public void insertUpdate(DocumentEvent e)
   {
      if (_syncingTextWithList == 0)
	 _syncListWithTextField();
   }

   public void removeUpdate(DocumentEvent e)
   {
      if (_syncingTextWithList == 0)
         _syncListWithTextField();
   }

   /**
   * Remove a View from the current navigator.
   */
   public void removeView(View view)
   {
      // Uses the same type filter as addView; after removing the view, the entry table is asked to
      // show no keyword so it does not keep rows from that view.
      if ((view != null) &&
          (view.getType().equals(TYPE_KEYWORD_NAVIGATOR))) {
         _dataModel.removeView(view);
         _updateEntryTable(null);
      }
   }

   // ----- Implementation of ListSelectionListener interface -----

   public void valueChanged(ListSelectionEvent e)
   {
      // Skips list changes made by _syncListWithTextField, so a typed prefix is not replaced by a
      // full label.
      if (_syncingListWithText == 0) {
	 // Prevent synching text with list
	 _syncingTextWithList++;

	 // Determine what's selected, to drive things
	 int index = _topicList.getSelectedIndex();

	 // Update text field, but don't resync events.
	 _typeField.setText(_dataModel.getSortingLabelForIndex(index));

         // Refreshes the entry table for the keyword now selected.
         _updateEntryTable(_dataModel.getKeywordListItemForIndex(index));

	 // Allow other events to flow.
	 _syncingTextWithList--;
      }
   }

   // ----- private helper classes -----

   /**
    * When the navigator is resized, the topic table should resized as well.
    * This way, users don't have to resize the table AND the navigator.
    */
   private static class TableResizer extends ComponentAdapter implements
           TableResizeListener {
      private final KeywordNavigator navigator;

      public TableResizer(KeywordNavigator navigator) {
         this.navigator = navigator;
      }

      /**
       * When the column resizes, the second column is shrunk or expanded to
       * accommodate the first.
       */
      public void columnResized(TableEvent e) {
         // Column 1 gets whatever width column 0 leaves: with a table 400 wide and column 0
         // dragged to 300, column 1 becomes 100.
         if (e != null) {
            Component comp = navigator._entryTable;
            Dimension navdim = comp.getSize();
            int colWidth0 = navigator._entryTable.getColumnWidth(0);
            int colWidth1 = navdim.width - colWidth0;
            navigator._entryTable.setColumnWidth(1, colWidth1);
         }
      }

      public void columnResizing(TableEvent e) {
         // Do nothing
      }

      /**
       * Two columns: First is 70% of the total width, second is 30%.
       */
      public void componentResized(ComponentEvent e) {
         // Widths are based on the table's parent, not the table. For a width of 500 the columns
         // get 350 and 150; for 333 the casts truncate 233.1 and 99.9 to 233 and 99.
         Component comp = navigator._entryTable.getParent();
         Dimension d = comp.getSize();
         int firstWidth = (int) (0.7 * d.width);
         int secondWidth = (int) (0.3 * d.width);
         navigator._entryTable.setColumnWidth(0, firstWidth);
         navigator._entryTable.setColumnWidth(1, secondWidth);
      }

      public void rowResized(TableEvent e) {
         // Do nothing
      }

      public void rowResizing(TableEvent e) {
         // Do nothing
      }
   }

   /**
    * Table is single selection.  Tells the open button's action listener
    * what to do.
    *
    * <p>Based on the contents of the selection, the open button should
    * be enabled or disabled
    */
   private class EntryTableSelectionListener implements PropertyChangeListener {

      /**
       * A row of -1 and a null topic mean nothing is selected; propertyChange and clearSelection
       * always update both together.
       */
      private Topic _selectedTopic = null;
      private int _selectedRow = -1;

      public EntryTableSelectionListener() {
         // Do nothing
      }

      // Clears the current selection manually
      public void clearSelection() {
         // Only acts when a topic was selected, so repeated clears fire no repeated null select
         // events.
         if (_selectedTopic != null) {
            _openButton.setEnabled(false);
            _selectedTopic = null;
            _selectedRow = -1;
            _fireTopicSelected(null);
         }
      }

      public int getSelectedRowIndex() {
         return _selectedRow;
      }

      public Topic getSelectedTopic() {
         return _selectedTopic;
      }

      public void propertyChange(PropertyChangeEvent event) {
         // Ignores every property change other than the table's selection.
         if ((event == null) ||
             (event.getPropertyName() != "selection")) {
            return;
         }

         // Save the selected row
         TwoDSelection tds = _entryTable.getSelection();

         if (tds != null) {
            // A null selection is treated as no row selected.
            _selectedRow = tds.getSingleRow();
         } else {
            _selectedRow = -1;
         }

         // A row for which the model returns no topic is handled the same as no selection.
         if (_selectedRow != -1) {
            _selectedTopic = _entryModel.getTopicForRow(_selectedRow);
         } else {
            _selectedTopic = null;
         }

         // Enable/disable the open button
         if (_selectedTopic != null) {
            // A topic exists, so Open, Return and double click can activate it.
            _openButton.setEnabled(true);

            // tell the rest of the world
            _fireTopicSelected(_selectedTopic);
         } else {
            // Disabling Open here stops the button from being clicked, but Return and double click
            // still call actionPerformed, which then finds no topic and does nothing.
            _openButton.setEnabled(false);

            // tell the rest of the world that no topic is selected
            _fireTopicSelected(null);
         }
      }
   }

   /**
    * If the selected row gets removed, then the selection
    * gets removed.
    */
   private static class EntryTableDataListener extends TwoDModelAdapter {
      private final KeywordNavigator navigator;

      EntryTableDataListener(KeywordNavigator navigator) {
         this.navigator = navigator;
      }

      /**
       * Remove the selection if the currently selected row gets removed.
       */
      public void rowsRemoved(TwoDModelEvent event) {
         if (event != null) {
            // Reads the row recorded by the selection listener, not the table's own selection.
            int selectedRow = navigator._selectionListener.getSelectedRowIndex();
            int rowStart = event.getRowStartIndex();
            int rowCount = event.getRowCount();
            // The removed range is rowStart up to but not including rowStart + rowCount. For
            // example, with start 2 and count 3, a selected row 4 is cleared and row 5 is kept.
            if ((rowStart <= selectedRow) && ((rowStart + rowCount) > selectedRow)) {
               navigator._selectionListener.clearSelection();
            }
         }
      }
   }

   /**
    * If a selection and action occurs on the _entryTable, then the
    * Return key or a double click should trigger the action.
    */

   private static class EntryTableInputHandler extends CellInputHandler {
      private final KeywordNavigator navigator;

      public EntryTableInputHandler(KeywordNavigator navigator) {
         this.navigator = navigator;
      }

      /**
       * Listen for keyboard return and trigger the action event
       */
      public void keyPressed(KeyEvent event, Grid grid, int rowIndex,
              int colIndex) {

         if (event != null) {

            // "Return" key
            if (event.getKeyCode() == KeyEvent.VK_ENTER) {
               // The event is sourced from _openButton so actionPerformed accepts it; it opens the
               // selected topic even though the button itself is not clicked.
               ActionEvent e = new ActionEvent(navigator._openButton, ActionEvent.ACTION_PERFORMED, "");

               navigator.actionPerformed(e);
               // The key is consumed once handled, but super.keyPressed still runs for it and for
               // every other key.
               event.consume();
            }

            // other keys
            super.keyPressed(event, grid, rowIndex, colIndex);
         }
      }

      /**
       * Open on double-click
       */
      public void mouseClicked(MouseEvent e, Grid grid, int rowIndex, int columnIndex) {
	 // Any click count above one opens the selected topic; super.mouseClicked still runs for every
	 // click, including the double click itself.
	 if (e.getClickCount() > 1){
            ActionEvent action = new ActionEvent(navigator._openButton, ActionEvent.ACTION_PERFORMED, "");

            navigator.actionPerformed(action);
	 }

         super.mouseClicked(e, grid, rowIndex, columnIndex);
      }
   }
}
