/*
 * Provides a full-text search pane for the help navigator: a query combo box with case and match
 * options, a results table, a status line and an Open button. initNavigator must run first,
 * because it builds the SearchModel, the history model and the result table, and caches the
 * localized texts that actionPerformed and the SearchWorker dialog read. A search starts in
 * actionPerformed, which records the query in the history and shows a modal SearchWorker. The
 * worker's thread hands a word list or a boolean expression tree to the model, and actionPerformed
 * then reports the row count. Row selection, Enter, double-click and removed rows all go through
 * ResultTableSelectionListener, which enables Open and fires topic-selected and topic-activated
 * navigator events.
 */
package oracle.help.navigator.searchNavigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.GeneralHeaderSelectionManager;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.bali.ewt.model.TwoDModelAdapter;
import oracle.bali.ewt.model.TwoDModelEvent;
import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.scrolling.EWTScrollPane;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.table.TableEvent;
import oracle.bali.ewt.table.TableResizeListener;
import oracle.bali.ewt.util.WindowUtils;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.BooleanExpression;
import oracle.help.common.search.SearchExpression;
import oracle.help.common.util.LocaleUtils;
import oracle.help.common.util.MnemonicUtils;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;

public class SearchNavigator extends Navigator implements ItemListener, ActionListener
{
  /**
   * Pixel gaps for the layout. BORDER_SIZE is the outer empty border and the vertical gap between
   * panels, and SPACE_SIZE works out to 10 / 2 = 5 for the smaller gaps. SearchWorker also pads
   * its packed dialog by BORDER_SIZE.
   */
  private static int 
    BORDER_SIZE = 10, SPACE_SIZE = BORDER_SIZE / 2;
  
  //Resource bundle names, navigator type and resource ids
  private static String 
    GENERIC_RESOURCE_BUNDLE = "oracle.help.resource.Generic",
    MENU_RESOURCE_BUNDLE    = "oracle.help.resource.MenuLabels",
    
    TYPE_SEARCH_NAVIGATOR = "oracle.help.navigator.searchNavigator.SearchNavigator",
    DEFAULT_LABEL_ID = "navigator.searchNavigator.default_label";
  
  //Fields for search options
  private JComboBox _searchField;
   
  private JButton _searchButton;
  
  /**
   * These share one ButtonGroup, so exactly one match mode is chosen. actionPerformed maps them to
   * the SEARCH_* constants and falls back to all-words.
   */
  private JRadioButton _allRadio, _anyRadio, _booleanRadio;
 
  private JCheckBox _caseCheck;
  
  private JButton _openButton;
  
  /**
   * Status line under the table; actionPerformed sets it to the in-progress, found or failed text.
   */
  private JLabel _status;
  
  /**
   * Localized texts loaded by initNavigator. They are static so that the static nested
   * SearchWorker can read them in its constructor, which means initNavigator must have run before
   * any search dialog is built.
   */
  private static String
    _inProgress,
    _foundtopics,
    _failed,
    _searching,
    _stopSearch;
  
  /**
   * Result grid. Its data source is _searchModel, and its selection changes drive
   * _selectionListener.
   */
  private SpreadTable _resultTable;
  
  /**
   * Single source of the current topic selection, read by actionPerformed, getCurrentSelection and
   * ResultTableDataListener; it is created inside _createResultsList.
   */
  private ResultTableSelectionListener _selectionListener;
  
  /**
   * Holds the views to search and the result rows. It is created first in initNavigator because
   * the table, the data listener and SearchWorker all use it.
   */
  private SearchModel _searchModel;
  
  /**
   * Combo box model of past queries, indexed the same way as the combo box entries, so a selected
   * index maps directly to a UserQuery.
   */
  private SearchHistoryModel _searchHistory;
  
  private Vector _queryHandlers;
  
  /**
   * True while a search dialog is up. actionPerformed checks and sets it inside
   * synchronized(this), so a second Search click or Enter during a search returns at once.
   */
  private boolean _doingSearch;
 
 
  /**
   * Match modes stored in UserQuery. SearchWorker sends SEARCH_BOOLEAN queries to the expression
   * parser and tokenizes the other two, passing searchAll true only for SEARCH_ALL_WORDS.
   */
  private static final int 
    SEARCH_ALL_WORDS = 0,
    SEARCH_ANY_WORDS = 1,
    SEARCH_BOOLEAN = 2;
    
  /////////////////////////////////////////////////////////////////////
  //
  // Create the EWT table that is used to display the results
  //
  /////////////////////////////////////////////////////////////////////
  
  private JComponent _createResultsList(ResourceBundle rb)
  {
    //This id contains the names of the columns in the table
    String[] title_id = new String[3];
    // The column order here fixes what columns 0, 1 and 2 mean to the painters, the initial widths
    // and TableResizer.
    title_id[0] = rb.getString("navigator.searchNavigator.rank");
    title_id[1] = rb.getString("navigator.searchNavigator.topictitle");
    title_id[2] = rb.getString("navigator.searchNavigator.source");
    
    
    // One-dimensional model of the column titles, used as the table's column header model.
    ArrayOneDModel model = new ArrayOneDModel(title_id);
    
    
    //Create a new table that has _searchModel as the data source and
    //'model' as the column model
    _resultTable = new SpreadTable(_searchModel,model,null);
    
    _resultTable.setHorizontalSeparatorsVisible(false);
    _resultTable.setVerticalSeparatorsVisible(false);
    //Setting scroll by row set to true, makes sure the the result
    //table display only entire rows not part of a row is displayted.
    _resultTable.setScrollByRow(true);
    
    //Get the column header and do some changing of default values
    Header hdr = _resultTable.getColumnHeader();
    // The user cannot reorder columns, so indexes 0, 1 and 2 keep matching the painters and the
    // width code.
    hdr.setCanMoveItems(false);
    //We don't want anything to happen when the user clicks the
    //header of a column
    hdr.setHeaderSelectionManager(GeneralHeaderSelectionManager.getNullHeaderSelectionManager());
    //The model for the _resultTable also handels the header
    hdr.setItemInputHandler(_searchModel);
      
    //Get the grid and set various values
    Grid grid = _resultTable.getGrid();

    //Make sure that only one row can be selected and that the user makes
    //the selection by single click
    grid.setGridSelectionManager(GeneralGridSelectionManager.createSingleRowSelectionManager());
      
    //Set a value for how many rows will be shown.
    grid.setPreferredRowsOnScreen(4);
   
    //Set different painters for the columns below
    grid.setColumnPainter(0,new ImagePainter(0));
    // Column 0 gets an ImagePainter and column 1 a TextPainter; column 2 keeps the grid's default
    // painter.
    grid.setColumnPainter(1,new TextPainter());
   
    //Setup up an inputhandler. We create a new input handler the and
    //needs a reference to the current navigator to be able to activate
    //a topic when the topic is selected by double click or keystroke
    CellInputHandler inputHandler;
    // The handler holds this navigator so that Enter or a double-click can go through
    // actionPerformed as if Open were clicked.
    inputHandler = new ResultTableInputHandler(this);
    grid.setDefaultInputHandler(inputHandler);
    
    //When the size of the table change it might be necessary to
    //change the column sizes
    TableResizer resizeListener = new TableResizer(this);
    // The same TableResizer listens to column resizes here and to the scroll pane's size further
    // down.
    _resultTable.addResizeListener(resizeListener);
    
    //Set the default sizes for the columns
    _resultTable.setColumnWidth(0,100);
    // Starting widths before any resize event; TableResizer.componentResized replaces them with
    // proportional widths once the scroll pane is sized.
    _resultTable.setColumnWidth(1,150);
    _resultTable.setColumnWidth(2,100);
    
    //Setup a listener for selection made in the list. An internal class
    //implements this listener.
    _selectionListener = new ResultTableSelectionListener();
    // Selection changes arrive as property change events on the table; the listener reacts only to
    // the selection property.
    _resultTable.addPropertyChangeListener(_selectionListener);
    
    //Put _resultTable into a scrollpane with the vertical scroll bar
    //always visible and no horizontal scroll bar. The resize listener
    //also listens to the scrollpane so that the column widths follow
    //its size
    EWTScrollPane sp = new EWTScrollPane(_resultTable, 
                                         ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // Registered on the scroll pane, so componentResized fires when it changes size and then
    // splits the width of the table's parent among the columns.
    sp.addComponentListener(resizeListener);
    
    // The scroll pane, not the bare table, is what initNavigator places in the center panel.
    return sp;
 
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Activate selected topic. This method fires NavigatorEvent
  // and is called when the topic is selected by the 'Open' button
  //
  /////////////////////////////////////////////////////////////////////
  
  private void _fireTopicActivated(Topic t)
  {
    // Fired for Open, Enter or a double-click with the chosen topic. The only caller passes a
    // topic it has already checked for null.
    fireNavigatorEvent(new NavigatorEvent(this,
                                          2001,
                                          t, 1));
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Select topic. This method fires NavigatorEvent and is called when
  // a row in the result table i selected ba the user
  //
  /////////////////////////////////////////////////////////////////////
  
  private void _fireTopicSelected(Topic t)
  {
    // Fired on every selection change, with null when no row or no topic is selected.
    fireNavigatorEvent(new NavigatorEvent(this,
                                          2000,
                                          t));
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // This method reacts on actions perfomed in the navigator.
  // This method handels two cases.
  // 1) The 'Open' button have been clicked.
  // 2) A new search is ordered i.e. 'Search' button clicked or 
  //    return pressed in text input field
  //
  /////////////////////////////////////////////////////////////////////
  
  public void actionPerformed(ActionEvent ev)
  { 
    if(ev != null)
    {
      // Enter and double-click in the grid also arrive here with _openButton as the source, so
      // they share this branch and do nothing when no topic is selected.
      if(ev.getSource() == _openButton)
      {
        //If the open button has been clikeced, activate the selected
        // topic i.e. fire a TOPIC_ACTIVATED event
        Topic t = _selectionListener.getSelectedTopic();
        if(t != null)
        { 
          _fireTopicActivated(t);
        }
      }
      else	  
      { 
        //Make sure that only one action can be processed at the time
        synchronized(this)
        {  
          // A search request made while one is running is dropped, not queued.
          if(_doingSearch)
            return;
	    
          _doingSearch = true;
        }
	
        //A search is ordered, get the text typed in the combo box
        String querytext = null;
        // Reads the editor's current item, so text that has been typed but not yet committed to
        // the combo box is what gets searched.
        Object tmp = _searchField.getEditor().getItem();
        if(tmp != null){
          querytext = tmp.toString();}
        
        //Get the search options selected by the user
        int searchtype = SEARCH_ALL_WORDS;
        // The selected radio wins; if neither any-word nor boolean is selected, the search is
        // all-words.
        if(_anyRadio.isSelected())
	searchtype = SEARCH_ANY_WORDS;
        else
        if( _booleanRadio.isSelected())
	searchtype = SEARCH_BOOLEAN;
        
        //If the text in the combo box is not empty
        if(querytext != null)
        { 
          //Remove all spaces before and after the tesxt in the box
          querytext = querytext.trim();
          // Blank or whitespace-only text does nothing beyond clearing _doingSearch at the end.
          if(querytext.length() > 0)
          { 
            //Create a new UserQuery. The class UserQuery is a helper class
	          //in which the current seach options an query text is stored.
	          //We want to do this because we want to be able to check if the
	          //modell already contains the current usxer query
            UserQuery q = new UserQuery(querytext,searchtype,
	                                      _caseCheck.isSelected());
            // A query is added only when it differs in text, mode or case from the history entry
            // at index 0; an empty history always accepts it. For example, repeating the exact
            // query stored at index 0 adds nothing, while the same text with the case box toggled
            // adds a new entry.
            if(_searchHistory.getSize() > 0 )
            {
	            if( !q.equals(_searchHistory.getQuery(0)))
	              _searchHistory.addQuery(q);
            }
            else
            {
              _searchHistory.addQuery(q);
            }
          
            //Change the cursor to an hour glass to let the user know that
            //something is happening in the application
            WindowUtils.parentFrame(this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	          
            //Set the status text to "seach in progress ..."
            _status.setText(_inProgress);
            // Invalidate marks the label for relayout, since the new text may change its size.
            _status.invalidate();
	          
            //Start the worker thread. This is a class that displays a simple
            //dialog while the search is running
            SearchWorker w = new SearchWorker(this,WindowUtils.parentFrame(this),q);
            // SearchWorker is modal, so this call returns only once the dialog is hidden or
            // disposed. That happens after the worker thread returns from the model's start call,
            // or at once if the thread finished before the dialog was shown.
            w.setVisible(true);
	          
            //Remove the hour glass cursor
            WindowUtils.parentFrame(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           
            //Get the number of hits and update the status text
            int hits = _searchModel.getRowCount();
	          if( hits > 0)
            {
	            //Update the status text
              int iSearch=_foundtopics.indexOf("%d");
              // The found-topics text must contain %d, and the hit count replaces those two
              // characters. For example, with 7 hits and %d at index 6, the result is characters 0
              // to 5, then 7, then everything from index 8.
              _status.setText((_foundtopics.substring(0,iSearch)) + hits +
                              (_foundtopics.substring(iSearch+2)));
              // Selects the first result row. Any exception from the grid is ignored, so the found
              // status stays set.
              try{
	              //If the search was successfull make the first row 
                //selected 
                _resultTable.getGrid().setSelection(new TwoDSelection(0,true));
              }
              catch(Exception ex)
              { 	;          	
              }
            }
            else {
              //The search failed. Update the status text
              _status.setText(_failed);}
              // Runs after both the found and the failed text, since it follows the closing else
              // brace.
              _status.invalidate();
          }
        }
      
        //The search is done
        _doingSearch=false; 
      }
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Adds the specified view to this navigator's list of views.
  // Note that a view will only be added if its type exactly matches
  // this navigator's "type", i.e.
  // "oracle.help.navigator.searchNavigator.SearchNavigator"
  //
  /////////////////////////////////////////////////////////////////////
  
  public void addView(View v) {
    // Only views whose type string equals TYPE_SEARCH_NAVIGATOR reach the model; other views, and
    // null, are ignored silently.
    if (v != null)
      if (v.getType().equals(SearchNavigator.TYPE_SEARCH_NAVIGATOR))
        _searchModel.addView(v);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Returns the topic, if any, that is currently selected in this
  // Navigator, otherwise returns null.
  //
  /////////////////////////////////////////////////////////////////////
  
  public Topic getCurrentSelection() {
    // Returns the topic cached at the last selection change, or null; this is the same topic the
    // Open branch of actionPerformed activates.
    return _selectionListener.getSelectedTopic();
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Get the default label for this navigator.
  //
  /////////////////////////////////////////////////////////////////////
  
  public String getDefaultLabel() {
    // Loads the generic bundle for the help locale on every call; nothing is cached here.
    ResourceBundle rb_generic = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE,LocaleUtils.getLocale());
    return rb_generic.getString(DEFAULT_LABEL_ID);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Setup the components on the searchNavigator GUI 
  //
  /////////////////////////////////////////////////////////////////////
  
   public void initNavigator(View[]  views) {
                             
    //Creates the model which has the views
    _searchModel = new SearchModel(views);
    //The Model listener kicks in on something is changing in the model.
    //To handle these requests this class connects itself to the model
    //using an internal implementation of TwoDModelListener
    _searchModel.addModelListener(new ResultTableDataListener(this));
    // This one bundle supplies every label, button text and status string below.
    ResourceBundle rb = ResourceBundle.getBundle(GENERIC_RESOURCE_BUNDLE,LocaleUtils.getLocale());
                    
    //The space between the different panels is 10 pixels
    setLayout(new BorderLayout());
    // Content panel with a 10-pixel empty border. Its BorderLayout puts a 5-pixel horizontal and a
    // 10-pixel vertical gap between the search, list and bottom panels.
    JPanel content = new JPanel();
    content.setLayout(new BorderLayout(SPACE_SIZE,BORDER_SIZE));
    content.setBorder(new EmptyBorder(BORDER_SIZE,BORDER_SIZE,
                                      BORDER_SIZE,BORDER_SIZE));
    
    //Create the top panel ...
    JPanel jplSearch = new JPanel();
    // Grid bag rows, in order: the label; the combo box with the Search button; the case box; the
    // search-for label; then one radio per row. The constraints object is reused and changed
    // between adds, so each add takes the values set just before it.
    GridBagLayout gbl = new GridBagLayout();
    jplSearch.setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER; 
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets.top = 0;
    gbc.insets.left = 0;
    
    //... The 'Type search text' combo box ...
    _searchField = new JComboBox();
    _searchHistory = new SearchHistoryModel(this);
    _searchField.setModel(_searchHistory);
    _searchField.addItemListener(this);
    _searchField.setEditable(true);
    _searchField.getEditor().addActionListener(this);
    
    //This method also relates the label to the combo box
    JLabel tmpLabel = MnemonicUtils.createLabel(rb.getString("navigator.searchNavigator.fieldlabel"),
                       _searchField.getEditor().getEditorComponent());
  
    jplSearch.add(tmpLabel,gbc);     
    gbc.insets.top = 5;
    // RELATIVE makes the combo box next-to-last in its row, so the Search button added with
    // REMAINDER shares that row.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    jplSearch.add(_searchField,gbc);
    
    //.. the search button ...
    gbc.insets.left = 5;
    // The button keeps its preferred size at the right edge while the combo box takes the extra
    // width.
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    // Search is wired to the same actionPerformed as the combo box editor, so clicking it and
    // pressing Enter in the field both start a search.
    _searchButton = MnemonicUtils.createButton(rb.getString("navigator.searchNavigator.search"));
    _searchButton.addActionListener(this);
    jplSearch.add(_searchButton,gbc);
    
    //... the 'Case sensitive' check box
    gbc.insets.top = 0;
    gbc.insets.left = 0;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;    
    _caseCheck = MnemonicUtils.createCheckBox(rb.getString("navigator.searchNavigator.casesensitive"));
    jplSearch.add(_caseCheck,gbc);
    
    //.. the "Search for" text ...
    tmpLabel = MnemonicUtils.createLabel(rb.getString("navigator.searchNavigator.searchfor"));
    jplSearch.add(tmpLabel,gbc);
       
    //...and the search option
    ButtonGroup typeButtonGroup = new ButtonGroup();
    // All-words starts selected, matching the SEARCH_ALL_WORDS default in actionPerformed.
    _allRadio = MnemonicUtils.createRadioButton(rb.getString("navigator.searchNavigator.allwords"),true);
    _anyRadio = MnemonicUtils.createRadioButton(rb.getString("navigator.searchNavigator.anyword"),false);
    _booleanRadio = MnemonicUtils.createRadioButton(rb.getString("navigator.searchNavigator.boolean"),false);
    typeButtonGroup.add(_allRadio);
    typeButtonGroup.add(_anyRadio);
    typeButtonGroup.add(_booleanRadio);
    jplSearch.add(_allRadio,gbc);
    jplSearch.add(_anyRadio,gbc);
    jplSearch.add(_booleanRadio,gbc);
   
    // The finished option panel goes north; the result list takes the center and grows with the
    // navigator.
    content.add(jplSearch,BorderLayout.NORTH); //end top panel
        
    //Create the  center panel ...
    JPanel jplList = new JPanel();
    // The info label sits above the table with a 5-pixel gap.
    jplList.setLayout(new BorderLayout(0,SPACE_SIZE));
    
    //... and put the display table into it
    jplList.add(_createResultsList(rb), BorderLayout.CENTER);
    
    //...and finally put the 'info text' over the table
    tmpLabel = MnemonicUtils.createLabel(rb.getString("navigator.searchNavigator.selectinfo"),_resultTable);
    // MnemonicUtils ties this label to _resultTable, which _createResultsList assigned on the line
    // above.
    jplList.add(tmpLabel,BorderLayout.NORTH);
    
    content.add(jplList,BorderLayout.CENTER); //end mid panel
    
    //Create the  bottom panel ...
    
    JPanel jplDown = new JPanel();
    jplDown.setLayout(new BorderLayout(SPACE_SIZE,0));
    
    //...the status text ...
    _status = MnemonicUtils.createLabel("");
    jplDown.add(_status,BorderLayout.CENTER);
    
    //...and the open button
    _openButton = MnemonicUtils.createButton(rb.getString("navigator.searchNavigator.openbutton"));
    // Open stays disabled until the selection listener finds a topic for the selected row.
    _openButton.setEnabled(false);
    _openButton.addActionListener(this);
    jplDown.add(_openButton,BorderLayout.EAST);
    
    content.add(jplDown,BorderLayout.SOUTH); //end bottom panel
    
    add(content,BorderLayout.CENTER);
    
    validate();
    
    //Setup the strings to minimize the amount of lookups
    _inProgress = rb.getString("navigator.searchNavigator.inprogress");
    // Cached once here for actionPerformed and SearchWorker, which read these fields rather than
    // the bundle.
    _failed = rb.getString("navigator.searchNavigator.searchfailed");
    _foundtopics = rb.getString("navigator.searchNavigator.foundtopics");
    _searching = rb.getString("navigator.searchNavigator.searching");
    _stopSearch = rb.getString("navigator.searchNavigator.stopsearch");
  
    //No search is running yet
    _doingSearch = false; 
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Called when value in the 'Search for' combo box chenges.
  // When this happens it is necessary to update the case and
  // search options
  //
  /////////////////////////////////////////////////////////////////////
  
  public void itemStateChanged(ItemEvent ev)
  {
    // Only SELECTED events count; the DESELECTED event for the old item is ignored.
    if((ev != null) && (ev.getStateChange() == ItemEvent.SELECTED))
    {
      //Get the index of the new selected item
      int itemIndex = _searchField.getSelectedIndex();
      // An index of -1 means the editor holds text that is not a history entry, so the options are
      // left as they are.
      if(itemIndex != -1)
      {
        //Get the objects and thereby get the different options
        UserQuery q = _searchHistory.getQuery(itemIndex);
        // Restores the case box and match mode that the chosen history query was run with.
        if(q != null)
        {
          _caseCheck.setSelected(q.getCaseSensitive());
          // Each radio is set to the result of a comparison, which leaves exactly the matching one
          // selected within the group.
          _allRadio.setSelected(q.getSearchType() == SEARCH_ALL_WORDS);
          _anyRadio.setSelected(q.getSearchType() == SEARCH_ANY_WORDS);
          _booleanRadio.setSelected(q.getSearchType() == SEARCH_BOOLEAN);
        }
      }
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Removes the specified view from this navigator's list of views.
  // Note that the view is not gauranteed to still be in the model
  // since it may have been filtered out at add time.
  //
  /////////////////////////////////////////////////////////////////////
  
  public void removeView(View v) {
    // Same type filter as addView, so a view that addView filtered out is never passed to the
    // model here.
    if (v != null)
      if (v.getType().equals(SearchNavigator.TYPE_SEARCH_NAVIGATOR))
      {
        _searchModel.removeView(v);
        // Scrolls the grid back to its top-left, since rows may have been removed.
        _resultTable.getGrid().setCanvasOrigin(0, 0);
      }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Set the navigator visible or invisible.
  //
  /////////////////////////////////////////////////////////////////////
  
  public void setVisible(boolean vis) {
    super.setVisible(vis);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Holds a query text together with the case and search options
  // it was entered with
  //
  /////////////////////////////////////////////////////////////////////
  
  private class UserQuery 
  {
    /**
     * Query text as trimmed by actionPerformed; the combo box shows it through toString.
     */
    private String _queryText;
    private int  _searchType;
    private boolean _caseSensitive;
    
    //Constructor. The searchType is one of the SEARCH_* constants
    //defined by the SearchNavigator
    UserQuery(String qText, int sType, boolean caseSens)
    {
      _queryText = qText;
      _searchType = sType;
      _caseSensitive = caseSens;
    }
    
    /**
     * Two queries match only when text, search type and case flag are all equal. A null or
     * non-UserQuery argument makes the cast or field access throw, and the catch turns that into
     * false.
     */
    public boolean equals(Object obj)
    {
      //Make sure that the query have a valid query text and
      //that the case and search options are the same
      boolean retVal = false;
      try
      {
        UserQuery tmp = (UserQuery) obj;
        if(_queryText.equals(tmp._queryText) &&
           _searchType == tmp._searchType &&
	       _caseSensitive == tmp._caseSensitive)
	      retVal = true;
      }
      catch(Exception e)
      {
        retVal = false;
      }
      
      return retVal;
    }
    
    boolean getCaseSensitive()
    {
      return _caseSensitive;
    }
    
    String getQueryText()
    {
      return _queryText;
    }
    
    int getSearchType()
    {
      return _searchType;
    }
    
    /**
     * The combo box displays history entries through this method, so only the text shows, not the
     * mode or case flag.
     */
    public String toString()
    {
      //Only the text in the search box is shown
      return _queryText;
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // This class manages the user query history i.e. it 
  // is the data source for combo-box which handles the search query
  //
  /////////////////////////////////////////////////////////////////////
   
  private static class SearchHistoryModel extends DefaultComboBoxModel
  {
    //The owning navigator
    private final SearchNavigator navigator;
    
    SearchHistoryModel(SearchNavigator nav)
    {
      this.navigator = nav;
    }
    
    //Add a new user query to the model but ignore null queries
    void addQuery(UserQuery q)
    {
      // Inserts at index 0, so the newest query comes first, where actionPerformed compares the
      // next query with it, and selects it so the field keeps showing it; null is ignored.
      if(q != null)
      {
        super.insertElementAt(q, 0);
        super.setSelectedItem(q);
      }
    }
    
    //Get the query in position 'nbr' If the model don't contain any query in that
    //position then an exception is thrown. If this happens return null
    UserQuery getQuery(int nbr)
    {
      UserQuery retVal = null;
      try
      {
        // An out-of-range index or an element of another type throws, and the catch returns null
        // instead; callers check for that null.
        retVal = (UserQuery)super.getElementAt(nbr);
      }
      catch(Exception e)
      {
        retVal = null;
      }
      return retVal;
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // This class is responsible for maintaining the size of the 
  // SpreadTable  
  //
  /////////////////////////////////////////////////////////////////////
  
  private static class TableResizer extends ComponentAdapter implements TableResizeListener
  {
    //The owning navigator
    private final SearchNavigator navigator;
    
    // Constructor
    public TableResizer(SearchNavigator nav)
    {
      this.navigator = nav;
    }
    
    // After a column has been resized, let the last column fill the
    // remaining width of the table
    public void columnResized(TableEvent ev)
    {
      // Column 2 takes whatever is left of the table width. For example, a 400-pixel table with
      // columns of 100 and 150 gives column 2 a width of 150.
      if(ev != null)
      {
        Dimension tmpDim =  navigator._resultTable.getSize();
        int firstWidth = navigator._resultTable.getColumnWidth(0);
        int secondWidth = navigator._resultTable.getColumnWidth(1);
        
        int diff = tmpDim.width - firstWidth - secondWidth;
	      
        navigator._resultTable.setColumnWidth(2,diff);
      }
    }
    
    // The user is resizing the current column, take no action at the moment.
    public void columnResizing(TableEvent ev){};

    // When the component on which the table is resides changed it's width
    // make sure that the table changes it's width as well
    public void componentResized(ComponentEvent ev)
    {
      // Widths are based on the table's parent container, not on the table itself.
      Dimension tmpDim =  navigator._resultTable.getParent().getSize();
      
      //Set the size of each column to a predefined percent of the
      //total size of the table
      int firstWidth = (int)(0.14 * tmpDim.width); 
      // Columns 0 and 1 get 14 and 61 percent of the width, truncated. For example, a 500-pixel
      // parent gives (int)70.0 = 70 and (int)305.0 = 305.
      int secondWidth = (int)(0.61 * tmpDim.width);
      // Taking the third width as the remainder keeps the three widths summing to the full width
      // despite truncation; in the 500-pixel example it is 500 - 70 - 305 = 125.
      int thirdWidth = tmpDim.width - firstWidth - secondWidth;
      navigator._resultTable.setColumnWidth(0,firstWidth);
      navigator._resultTable.setColumnWidth(1,secondWidth);
      navigator._resultTable.setColumnWidth(2,thirdWidth);
    };
    
    // Unused methods from TableResizeListener
    public void rowResized(TableEvent ev) {};
    public void rowResizing(TableEvent ev) {};
  }
  
  ///////////////////////////////////////////////////////////////////////
  // This class handels when the user selects a row in the result list.
  // This is done by implementing the PropertyChangeLinstner
  ///////////////////////////////////////////////////////////////////////
  
  private class ResultTableSelectionListener implements PropertyChangeListener
  {
    //Keeps the topic selected the last time the 'propertyChange' got called
    private Topic _selectedTopic = null;
    
    //The last selected row index
    private int _selectedRow = -1;
    
    public ResultTableSelectionListener()
    {}
    
    //Clear the selection i.e. that there are no rows in the table selected
    public void clearSelection()
    {
      // Does nothing when no topic is selected, so no duplicate null selection event is fired.
      if(_selectedTopic != null)
      {
        //There is a topic selected. Disable the open button because
        //nothing could be opened when there isn't any topic selected.
        //Remove the selected row and selected topic and fire
        //a TOPIC_SELECTED event with a null argument
        _openButton.setEnabled(false);
        _selectedTopic = null;
        _selectedRow = -1;
        _fireTopicSelected(null);
      }
    }
    
    //Gets the index of the currently selected row
    public int getSelectedRowIndex()
    {
      return _selectedRow;
    }
    
    //Gets the selected topic
    public Topic getSelectedTopic()
    {
      return _selectedTopic;
    }
    
    //This is called by the table and tells us that the row selection have been changed
    //In this method we get the selected row and then try to get the topic for the 
    //row. If a valid topic is found activates the 'Open' button and fires an event
    //for TOPIC_SELECTED
    public void propertyChange(PropertyChangeEvent ev)
    {
      if(ev != null)
      {
        // Other property changes on the table are ignored.
        if(ev.getPropertyName() == "selection"){
          
          
          //Get the TwoDSelection and from that get the selected row
          TwoDSelection sel = _resultTable.getSelection();
          // Reads the row from the table's current selection; a null selection counts as no row,
          // -1.
          if(sel != null)
	        _selectedRow = sel.getSingleRow();
          else
	        _selectedRow = -1;
          
          //If the we found a valid row, get the corresponding topic
	  //else make _selectedTopic null
          if(_selectedRow != -1)
	        _selectedTopic = _searchModel.getTopicForRow(_selectedRow);
          else
	        _selectedTopic = null;
	  
          
          //If we found a valid topic, activate the open button
	  if(_selectedTopic != null)
          {
	        // Open is enabled only while a topic is known. Every selection change fires a selected
	        // event, with null when the row has no topic.
	        _openButton.setEnabled(true);
	        _fireTopicSelected(_selectedTopic);
          }
          else
          {
            _openButton.setEnabled(false);
	        _fireTopicSelected(null);
          }
        }
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////
  // This class monitors all changes made in the model and because the 
  // result table have the SearchNavigator model as it's data source we
  // make constant checks that the currently selected topic is still present
  // in the model. If this has been removed from the model the selected topic
  // will be deselected in the ResultTableSelectionListener
  //////////////////////////////////////////////////////////////////////////              
  
  private static class ResultTableDataListener extends TwoDModelAdapter
  {
    //The owning navigator
    private final SearchNavigator navigator;
    
    ResultTableDataListener(SearchNavigator nav)
    {
      this.navigator = nav;
    }
    
    public void rowsRemoved(TwoDModelEvent ev)
    {
      if(ev != null)
      {
        // The selected index from the listener, -1 when nothing is selected.
        int selectedRow = navigator._selectionListener.getSelectedRowIndex();
        int removedRowStart = ev.getRowStartIndex();
        int removedNbrOfRows = ev.getRowCount();
        // Clears the selection only when the removed range covers the selected row. With row 5
        // selected, removing 2 rows from row 3 covers rows 3 and 4 and keeps the selection, while
        // removing 2 rows from row 4 covers rows 4 and 5 and clears it.
        if(removedRowStart <= selectedRow && removedRowStart+removedNbrOfRows > selectedRow)
	      { 
          navigator._selectionListener.clearSelection();
        }
      }
    }
  }
  
  /**
   * Handles key and mouse input in grid cells. Enter and double-click reuse the Open action, and
   * all other input falls through to the default handling.
   */
  private static class ResultTableInputHandler  extends CellInputHandler
  {  
    //The owning navigator
    private final SearchNavigator navigator;
    
    public ResultTableInputHandler(SearchNavigator nav)
    {
      super();
      this.navigator = nav;
    }

    //To be able to select a topic in the result table by double clicking or
    //hitting the Enter key have been implemented by only overiding the 
    //KeyPressed and mouseClicked callbacks and check if the integer
    //representing the key pressed is 10 i.e. enter key
   
    public void keyPressed(KeyEvent ev, Grid argGrid, int argRow, int argColumn)
    {
      if(ev != null)
      {
        // Builds an event whose source is _openButton, so actionPerformed takes its Open branch
        // and activates the selected topic, or does nothing if there is none.
        if(ev.getKeyCode() == KeyEvent.VK_ENTER)
        { 
          //If we find the enter key create a new actionEvenet which will trigger
	  //the actionPerformed method and implement the behaviour of the 'Open'
	  //button clicking.
          ActionEvent openEvent = new ActionEvent(navigator._openButton,
	                                        ActionEvent.ACTION_PERFORMED,"");
          //Fire the event
          navigator.actionPerformed(openEvent);
          //Consume event. No one else to handle this event.
          ev.consume();
        }
        // Default key handling still runs, even after Enter; by then the event has been consumed.
        super.keyPressed(ev,argGrid,argRow,argColumn);
      }
    }
    public void mouseClicked(MouseEvent ev, Grid argGrid, int argRow, int argColumn)
    {
      // A click count above one counts as a double-click. The open action runs before the default
      // handling of this click.
      if(ev.getClickCount() > 1)
      { 
        //If the user double click, create a new actionEvenet which will trigger
	//the actionPerformed method and implement the behaviour of the 'Open'
	//button clicking.
        ActionEvent openEvent = new ActionEvent(navigator._openButton,
                                        ActionEvent.ACTION_PERFORMED,"");
        //Fire the event
        navigator.actionPerformed(openEvent);
      }
    
      super.mouseClicked(ev,argGrid,argRow,argColumn);
    }	      
  }
  
  /**
   * Modal busy dialog with a Stop button. It runs one search on its own thread and disposes itself
   * when the model call returns, which releases the caller blocked in setVisible.
   */
  private static class SearchWorker extends JDialog implements Runnable, ActionListener
  {
    //The owning navigator
    private final SearchNavigator navigator;
    
    /**
     * Set by run on the worker thread when it finishes, and read by setVisible to skip showing the
     * dialog.
     */
    private volatile boolean _done;
    private Thread _t;
    private Frame _parent;
    private JLabel _status;       
    private JButton _stopButton;
    /**
     * Worker thread created in the constructor and started by setVisible(true).
     */
    private Thread _thread;
    private UserQuery _query;
    
    public SearchWorker(SearchNavigator nav, Frame p, UserQuery query) 
    {
      // Modal dialog over the parent frame, titled with the cached searching text, so
      // SearchNavigator's static strings must already be loaded.
      super(p,_searching,true);
      this.navigator = nav;
      getContentPane().setLayout(new BorderLayout());
      _parent = p;
      _status = new JLabel(_inProgress, JLabel.CENTER);
      _query = query;
      getContentPane().add(_status, BorderLayout.CENTER);
      DialogButtonBar jpl = new DialogButtonBar();
      _stopButton = MnemonicUtils.createButton(_stopSearch);
      _stopButton.addActionListener(this);
      jpl.add(_stopButton);
      getContentPane().add(jpl,BorderLayout.SOUTH);
      
      //Setup the dialog
      pack();
      // Pads the packed size by BORDER_SIZE in both directions before centering.
      Dimension size = getSize();
      size.width += BORDER_SIZE;
      size.height += BORDER_SIZE;
      setSize(size.width,size.height); 
      Component c= WindowUtils.getWindow(navigator);
      Point windowLocation = c.getLocationOnScreen();
      Dimension dParent = c.getSize();
      // Centers the dialog on the navigator's window. For example, a window at (100, 200) sized
      // 800 by 600 and a 200 by 100 dialog give a location of (100 + 300, 200 + 250) = (400, 450).
      setLocation(windowLocation.x + (dParent.width - size.width) /2,
                  windowLocation.y + (dParent.height - size.height) /2);
      setResizable(false);
      
      //We want this thread to run on its own
      _thread = new Thread(this,"Searching Thread");
    }
    
    public void actionPerformed(ActionEvent ev)
    {
      if( ev !=null)
      {
        if(ev.getSource() == _stopButton)
        { 
          // Stop only asks the model to stop; the worker thread still finishes run and disposes
          // the dialog.
          navigator._searchModel.stopSearch();
        }
      }
    }
    
    public void run()
    { 
      try{
        this.wait(0);
      }catch (Exception ex) 
      {;}
      
      if(_query != null)
      {
        if(_query.getSearchType() != SEARCH_BOOLEAN)
        { 
          // The default StringTokenizer splits on whitespace, so the text "help  index api" yields
          // three words. searchAll is true only in all-words mode.
          StringTokenizer st = new StringTokenizer(_query.getQueryText());
          boolean searchAll = (_query.getSearchType() == SEARCH_ALL_WORDS);
          int nr = st.countTokens();
          // The zero-token check keeps an empty word array from reaching the model;
          // actionPerformed's trimming already rejects blank text.
          if(nr != 0)
          {
            String[] words = new String[nr];
            int i = 0;
            while(st.hasMoreTokens())
            { 
              words[i++] = st.nextToken();
            }
            // make sure there is at least one search term
            navigator._searchModel.startSearch(words,searchAll,
                                    _query.getCaseSensitive());
          }
        }
        else
        {
          try
          {
            // Boolean mode parses the whole text into an expression tree. A parse exception
            // clears the model's rows, so the caller reports that no topics were found.
            SearchExpression se = BooleanExpression.buildExpressionTree(_query.getQueryText(),
                                                          _query.getCaseSensitive());
            //Make sure an expression was built
            if(se != null)
            {
              navigator._searchModel.startSearch(se);
            }
          }
          catch(Exception ex)
          {
            navigator._searchModel.clearResults();
          }	 
        }
      }
      
      //When the searches are done close the dialog
      _done=true;
      // Setting _done and disposing happen whether or not a search was started, which ends the
      // modal dialog and lets actionPerformed continue. The dispose waits its turn on the event
      // thread, so it comes after setVisible has checked _done and shown the dialog.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          dispose();
        }
      });
    }
    
    /**
     * Starts the worker thread, then shows the modal dialog only if the thread has not already set
     * _done. The final setVisible(false) hides the dialog on every path, including a direct call
     * with false.
     */
    public void setVisible(boolean visible)
    {
      if(visible)
      { 
        // Reset before the thread starts so a stale true cannot hide the dialog. A Thread can be
        // started only once, so each SearchWorker runs a single search.
        _done = false;
        //We want the thread to run only once
        _thread.start();
        //It is not neccessary to show the dialog if the search is done
        //before we get here
      
        if(!_done)
        {
          //The seach is in progress now show the busy dialog
          super.setVisible(true);
        }
      }//if
      
      //Search done, close the 'busy' dialog
      super.setVisible(false);
      
    }
  }
}
