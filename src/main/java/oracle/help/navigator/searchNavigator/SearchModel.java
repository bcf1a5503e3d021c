/*
 * The rows of the search result table: rank, topic title and source. A search reads the pages of
 * each search view's book through the book's map: each id's URL is read as text, tags are dropped
 * and the words (runs of letters and digits) are ranked by the query. The title of a row is the
 * page's <title>, else the id. Rows go by rank, best first; a click on a column heading sorts on
 * that column. The rank cell is an image, a bar as long as the row's rank against the best.
 * Rows are replaced on the event dispatch thread, since the search runs on a worker thread.
 */
package oracle.help.navigator.searchNavigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.Reader;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.model.SortableTwoDModel;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.search.BooleanExpression;
import oracle.help.common.search.SearchExpression;
import oracle.help.common.util.LocaleUtils;
import oracle.help.library.Book;

public class SearchModel extends SortableTwoDModel
{
  /**
   * Size in pixels of the rank bar of the best row.
   */
  private static final int BAR_WIDTH = 50, BAR_HEIGHT = 8;
  
  //The views whose books are searched, in the order they were added
  private Vector _views;
  
  //The result rows, in the order shown
  private Vector _rows;
  
  /**
   * Set by stopSearch from another thread; the running search ends after the page it is reading.
   */
  private volatile boolean _stopped;
  
  public SearchModel(View[] views)
  {
    _views = new Vector();
    _rows = new Vector();
    if(views != null)
    {
      for(int i = 0; i < views.length; i++)
        _views.addElement(views[i]);
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Replace all rows, on the event dispatch thread, telling the
  // listeners that the old rows went and the new ones came
  //
  /////////////////////////////////////////////////////////////////////
  
  private void _setRows(final Vector rows)
  {
    Runnable update = new Runnable()
    {
      public void run()
      {
        int oldCount = _rows.size();
        _rows = new Vector();
        fireRowsRemoved(0, oldCount);
        _rows = rows;
        fireRowsInserted(0, rows.size());
      }
    };
    
    if(SwingUtilities.isEventDispatchThread())
      update.run();
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(update);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Read a page as text, or return null when it cannot be read
  //
  /////////////////////////////////////////////////////////////////////
  
  private static String _readPage(URL url)
  {
    StringBuffer page = new StringBuffer();
    char[] buffer = new char[4096];
    int count;
    try
    {
      Reader reader = LocaleUtils.createInputStreamReader(url.openStream());
      while((count = reader.read(buffer)) != -1)
        page.append(buffer, 0, count);
      reader.close();
    }
    catch(Exception ex)
    {
      return null;
    }
    return page.toString();
  }
  
  public void addView(View v)
  {
    _views.addElement(v);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Remove a view and the rows found in it
  //
  /////////////////////////////////////////////////////////////////////
  
  public void removeView(View v)
  {
    Vector rows = new Vector();
    _views.removeElement(v);
    for(int i = 0; i < _rows.size(); i++)
    {
      if(((Result)_rows.elementAt(i))._view != v)
        rows.addElement(_rows.elementAt(i));
    }
    _setRows(rows);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Search for words: with searchAll each word must occur in a page,
  // else one is enough. A word of the query with other characters in
  // it stands for the words it holds; a query with no word finds
  // nothing.
  //
  /////////////////////////////////////////////////////////////////////
  
  public void startSearch(String[] words, boolean searchAll, boolean caseSensitive)
  {
    SearchExpression expression = null;
    for(int i = 0; i < words.length; i++)
    {
      Vector parts = BooleanExpression.getTokens(words[i], false);
      for(int j = 0; j < parts.size(); j++)
      {
        SearchExpression word = new BooleanExpression((String)parts.elementAt(j), caseSensitive);
        if(expression == null)
          expression = word;
        else
          expression = new BooleanExpression(searchAll ? BooleanExpression.AND : BooleanExpression.OR,
                                             expression, word);
      }
    }
    if(expression != null)
      startSearch(expression);
    else
      clearResults();
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Search the pages of every view's book for the expression; the
  // rows found replace the old ones, best rank first
  //
  /////////////////////////////////////////////////////////////////////
  
  public void startSearch(SearchExpression expression)
  {
    Vector rows = new Vector();
    View[] views = new View[_views.size()];
    _views.copyInto(views);
    _stopped = false;
    
    for(int v = 0; v < views.length && !_stopped; v++)
    {
      Book book = views[v].getBook();
      String[] ids = book.getIDs();
      for(int i = 0; i < ids.length && !_stopped; i++)
      {
        String page = _readPage(book.mapIDToURL(ids[i]));
        if(page == null)
          continue;
        
        int rank = expression.getRank(BooleanExpression.getTokens(page.replaceAll("<[^>]*>", " "),
                                                                   false));
        if(rank > 0)
        {
          String title = ids[i];
          String lower = page.toLowerCase();
          int start = lower.indexOf("<title>");
          int end = lower.indexOf("</title>", start);
          if(start != -1 && end != -1)
            title = page.substring(start + 7, end).trim();
          rows.addElement(new Result(new Topic(title, ids[i], book), rank, views[v]));
        }
      }
    }
    
    _sortRows(rows, 0);
    if(rows.size() > 0)
    {
      int best = ((Result)rows.elementAt(0))._rank;
      for(int i = 0; i < rows.size(); i++)
        ((Result)rows.elementAt(i)).createBar(best);
    }
    _setRows(rows);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Drop the rows of the last search, as for a query that finds nothing
  //
  /////////////////////////////////////////////////////////////////////
  
  public void clearResults()
  {
    _setRows(new Vector());
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Ask a running search to end after the page it is reading
  //
  /////////////////////////////////////////////////////////////////////
  
  public void stopSearch()
  {
    _stopped = true;
  }
  
  public Topic getTopicForRow(int row)
  {
    if(row < 0 || row >= _rows.size())
      return null;
    return ((Result)_rows.elementAt(row))._topic;
  }
  
  public int getRowCount()
  {
    return _rows.size();
  }
  
  public Object getData(int column, int row)
  {
    return ((Result)_rows.elementAt(row)).getCell(column);
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // Sort on the column whose heading was clicked
  //
  /////////////////////////////////////////////////////////////////////
  
  public void itemClicked(int column)
  {
    Vector rows = (Vector)_rows.clone();
    _sortRows(rows, column);
    _setRows(rows);
  }
  
  //Sort rows by rank, best first, for column 0, else by the column's text ignoring case
  private static void _sortRows(Vector rows, final int column)
  {
    Collections.sort(rows, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        Result ra = (Result)a, rb = (Result)b;
        if(column == 0)
          return rb._rank - ra._rank;
        return ((String)ra.getCell(column)).compareToIgnoreCase((String)rb.getCell(column));
      }
    });
  }
  
  /////////////////////////////////////////////////////////////////////
  //
  // One result row: the topic found, its rank and the view it was
  // found through
  //
  /////////////////////////////////////////////////////////////////////
  
  private static class Result
  {
    private Topic _topic;
    private int _rank;
    private View _view;
    private Image _bar;
    
    Result(Topic topic, int rank, View view)
    {
      _topic = topic;
      _rank = rank;
      _view = view;
    }
    
    //Draw the rank bar, as long against BAR_WIDTH as the rank against the best
    void createBar(int best)
    {
      BufferedImage bar = new BufferedImage(Math.max(1, BAR_WIDTH * _rank / best), BAR_HEIGHT,
                                            BufferedImage.TYPE_INT_RGB);
      Graphics g = bar.getGraphics();
      g.setColor(new Color(0, 90, 160));
      g.fillRect(0, 0, bar.getWidth(), BAR_HEIGHT);
      g.dispose();
      _bar = bar;
    }
    
    //Column 0 is the rank bar, 1 the topic title, 2 the source (the book's title)
    Object getCell(int column)
    {
      if(column == 0)
        return _bar;
      if(column == 1)
        return _topic.getLabel();
      return _topic.getBook().getTitle();
    }
  }
}
