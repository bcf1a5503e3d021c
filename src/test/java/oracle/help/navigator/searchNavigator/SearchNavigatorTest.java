/*
 * Tests the search navigator and SearchModel over five topics in two books. The first test drives
 * the Swing panel on the event thread inside a shown frame, checking results, the query history
 * and activation events; the rest call SearchModel directly in any-word, all-words and boolean
 * modes. Rows are read back as topic labels in rank order.
 */
package oracle.help.navigator.searchNavigator;

import static oracle.help.HelpFiles.*;
import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.help.common.search.BooleanExpression;
import oracle.help.common.search.SearchExpression;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;

public class SearchNavigatorTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Library library = new Library();
    private JFrame frame;

    @Before
    public void setUp() throws Exception
    {
        // The strings after null come in threes, with the middle string shown as the topic's
        // title; the "<b>" markup in Saving's text is probed by the "file" and "b" searches.
        library.addBook(book(tmp.newFolder("A"), "Book A", null,
            "print_page", "Printing a page", "Print the page you see. The page is printed with margins.",
            "page_setup", "Page setup", "Setup sets the margins of each page.",
            "save", "Saving", "Save a <b>file</b>."));
        library.addBook(book(tmp.newFolder("B"), "Book B", null,
            "labels", "Labels", "Print labels on a Page.",
            "zoom", "Zoom", "Zoom in."));
    }

    @After
    public void tearDown() throws Exception
    {
        // The frame exists only after the first test has shown it, so the other tests have nothing
        // to dispose.
        if(frame != null)
        {
            onEDT(() -> frame.dispose());
        }
    }

    private static List<String> titles(SearchModel model)
    {
        List<String> ret = new ArrayList<String>();
        for(int row = 0; row < model.getRowCount(); row++)
        {
            ret.add(model.getTopicForRow(row).getLabel());
        }
        return ret;
    }

    private List<String> search(String... words)
    {
        return search(false, false, words);
    }

    /**
     * The two-argument overload with all false and case off gives any-word, case-blind search; a
     * new model is built each time, so no state carries over between calls.
     */
    private List<String> search(boolean all, boolean caseSensitive, String... words)
    {
        SearchModel model = new SearchModel(library.getViewsByType(SEARCH));
        model.startSearch(words, all, caseSensitive);
        return titles(model);
    }

    private List<String> searchBoolean(String text, boolean caseSensitive)
    {
        SearchModel model = new SearchModel(library.getViewsByType(SEARCH));
        model.startSearch(BooleanExpression.buildExpressionTree(text, caseSensitive));
        return titles(model);
    }

    @Test
    public void searchFindsRanksOpensAndRemembersQueries() throws Exception
    {
        Navigator nav = Navigator.createNavigator(SEARCH, library, null, null, false);
        Recorder recorder = new Recorder();
        nav.addNavigatorListener(recorder);
        JComboBox box = find(nav, JComboBox.class, null);
        JTable table = find(nav, JTable.class, null);
        JButton open = find(nav, JButton.class, "Open");
        JRadioButton all = find(nav, JRadioButton.class, "All words");
        JRadioButton any = find(nav, JRadioButton.class, "Any word");
        JRadioButton bool = find(nav, JRadioButton.class, "Boolean expression");
        JCheckBox caseBox = find(nav, JCheckBox.class, "Case sensitive");
        List<String> results = new ArrayList<String>();
        Runnable[] run = new Runnable[1];
        // run[0] is set inside the same block that shows the frame, and later runs read the table
        // right after each search click.
        onEDT(() -> {
            frame = new JFrame();
            frame.add(nav);
            frame.setSize(500, 600);
            frame.setVisible(true);
            run[0] = () -> {
                // A "No topics found" label marks a failed or empty search; otherwise the row
                // count, title and book of the top row are noted.
                results.add(find(nav, JLabel.class, "No topics found") != null ? "failed"
                            : table.getRowCount() + " " + table.getValueAt(0, 1) + " " + table.getValueAt(0, 2));
            };
        });

        // "(page" is a malformed boolean expression and "nothing" matches no topic, so both give
        // "failed"; "page not (setup or labels)" leaves only Printing a page.
        for(Object[] query : new Object[][] {{all, "page margins"}, {any, "labels  print"}, {bool, "(page"},
                                             {bool, "page not (setup or labels)"}, {all, "nothing"}})
        {
            onEDT(() -> {
                ((JRadioButton)query[0]).setSelected(true);
                box.getEditor().setItem(query[1]);
                find(nav, JButton.class, "Search").doClick();
                run[0].run();
            });
        }
        assertEquals(List.of("2 Printing a page Book A", "2 Labels Book B", "failed", "1 Printing a page Book A",
                             "failed"), results);

        onEDT(() -> {
            caseBox.setSelected(true);
            box.getEditor().setItem("Page");
            find(nav, JButton.class, "Search").doClick();
            // A blank query leaves the results as they were ("Found 2 topics", first row selected,
            // Open enabled) and is not added to history.
            box.getEditor().setItem(" ");
            find(nav, JButton.class, "Search").doClick();
        });
        assertNotNull(find(nav, JLabel.class, "Found 2 topics"));
        assertEquals(0, table.getSelectedRow());
        assertTrue(open.isEnabled());
        List<String> history = new ArrayList<String>();
        for(int i = 0; i < box.getItemCount(); i++)
        {
            history.add(box.getItemAt(i).toString());
        }
        // History is newest first and keeps failed queries too, six in all.
        assertEquals(List.of("Page", "nothing", "page not (setup or labels)", "(page", "labels  print",
                             "page margins"),
                     history);

        recorder.events.clear();
        onEDT(() -> {
            open.doClick();
            for(KeyListener listener : table.getKeyListeners())
            {
                listener.keyPressed(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            // Index 4 of the history is "labels  print", and picking it brings back its any-word
            // mode with case off; the rows are still the "Page" results, as the sort below shows.
            box.setSelectedIndex(4);
        });
        String first = table.getValueAt(0, 1).toString();
        assertEquals(List.of("activated " + first, "activated " + first, "activated " + first),
                     recorder.events);
        assertTrue(any.isSelected());
        assertFalse(caseBox.isSelected());

        // The click at x 300 lands on the title heading, so Labels sorts before Page setup.
        onEDT(() -> table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(),
                                                         MouseEvent.MOUSE_CLICKED, 0, 0, 300, 5, 1, false)));
        assertEquals("Labels", table.getValueAt(0, 1));
        assertEquals("Page setup", table.getValueAt(1, 1));
    }

    @Test
    public void allWordsAnyWordAndCase()
    {
        // All words requires both terms, leaving only Labels; any word ranks all three page or
        // labels topics; case-sensitive "Page" skips the lowercase matches.
        assertEquals(List.of("Labels"), search(true, false, "page", "labels"));
        assertEquals(List.of("Printing a page", "Labels", "Page setup"), search("page", "labels"));
        assertEquals(List.of("Page setup", "Labels"), search(false, true, "Page"));
        // "file" is found inside "<b>file</b>", but "b" matches nothing, so tag names are not
        // searched as words.
        assertEquals(List.of("Saving"), search("file"));
        assertEquals(List.of(), search("b"));
    }

    @Test
    public void booleanExpressionsAndMalformedOnes()
    {
        assertEquals(List.of("Labels"), searchBoolean("page not margins", false));
        // The result includes Zoom, so this is not read as (zoom or labels) and page; the
        // bracketed form on the next line is, and gives only Labels; "OR" in capitals is accepted.
        assertEquals(List.of("Labels", "Zoom"), searchBoolean("zoom or labels and page", false));
        assertEquals(List.of("Labels"), searchBoolean("(zoom OR labels) and page", false));
        assertEquals(List.of("Page setup", "Labels"), searchBoolean("Page", true));
        // A trailing or leading operator, an unclosed or lone parenthesis, two words with no
        // operator and empty text each raise IllegalArgumentException.
        for(String text : new String[] {"page and", "(page", "and page", "page labels", ")", ""})
        {
            try
            {
                BooleanExpression.buildExpressionTree(text, false);
                fail(text);
            }
            catch(IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void rowsGoByRankWithBarsAgainstTheBestAndFollowViewsAndStop()
    {
        SearchModel model = new SearchModel(library.getViewsByType(SEARCH));
        model.startSearch(new String[] {"page"}, true, false);
        assertEquals(List.of("Printing a page", "Page setup", "Labels"), titles(model));
        // getData takes the column first: column 0 holds the rank bar, 50 wide for the best row
        // and 33 for the second, and (2, 2) is the third row's book.
        assertEquals(50, ((Image)model.getData(0, 0)).getWidth(null));
        assertEquals(33, ((Image)model.getData(0, 1)).getWidth(null));
        assertEquals("Book B", model.getData(2, 2));

        // Removing the first search view drops its book's topics from the current rows at once.
        model.removeView(library.getViewsByType(SEARCH)[0]);
        assertEquals(List.of("Labels"), titles(model));

        // getRank stops the search on its first call yet returns 1, so the one topic already
        // ranked stays as the only row.
        model.startSearch(new SearchExpression()
        {
            public int getRank(Vector words)
            {
                model.stopSearch();
                return 1;
            }
        });
        assertEquals(1, model.getRowCount());

        // No topic contains "???", so the model has no rows.
        model.startSearch(new String[] {"???"}, false, false);
        assertEquals(0, model.getRowCount());
    }
}
