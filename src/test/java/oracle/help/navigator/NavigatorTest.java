/*
 * Exercises the navigator layer over a Library: Navigator.createNavigator picks views by type and
 * label, the keyword navigator tracks books added and removed later, and NavigatorTabPanel,
 * NavigatorToolBar and SimpleNavigatorPanel pass on events or arrange parts. setUp builds two
 * books but adds only book A, so each test decides when book B joins. Navigator contents are read
 * back through the components that find locates inside them.
 */
package oracle.help.navigator;

import static oracle.help.HelpFiles.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.library.Book;
import oracle.help.library.Library;

public class NavigatorTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Library library = new Library();
    private Book bookA;
    private Book bookB;

    /**
     * Each argument "Top/a/b" becomes a top indexitem "Top" holding one child per later part, with
     * text and target both equal to that part; for example "Printing/print_page" gives Printing
     * over print_page. The parts go in unescaped, so they must hold no quotes, "<" or "&".
     */
    static String index(String... keywords)
    {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<index>\n");
        for(String keyword : keywords)
        {
            String[] parts = keyword.split("/");
            xml.append("<indexitem text=\"" + parts[0] + "\">");
            for(int i = 1; i < parts.length; i++)
            {
                xml.append("<indexitem text=\"" + parts[i] + "\" target=\"" + parts[i] + "\"/>");
            }
            xml.append("</indexitem>\n");
        }
        return xml + "</index>\n";
    }

    @Before
    public void setUp() throws Exception
    {
        bookA = book(tmp.newFolder("A"), "Book A", index("Printing/print_page", "Files/save_file"));
        bookB = book(tmp.newFolder("B"), "Book B", index("printing/labels", "Zoom/zoom"));
        library.addBook(bookA);
    }

    /**
     * Copies the keyword list model's items in display order, for whole-list comparisons.
     */
    private static List<Object> keywords(Navigator nav)
    {
        ListModel model = find(nav, JList.class, null).getModel();
        List<Object> ret = new ArrayList<Object>();
        for(int i = 0; i < model.getSize(); i++)
        {
            ret.add(model.getElementAt(i));
        }
        return ret;
    }

    @Test
    public void createNavigatorShowsTheViewsOfItsTypeAndLabel() throws Exception
    {
        // Gives book B a second keyword view labelled "Other" with a single keyword, before book B
        // joins the library.
        bookB.addView(new View(bookB, KEYWORD, "Other",
                               write(tmp.getRoot(), "other.xml", index("Labelled/labelled"))));
        library.addBook(bookB);

        // With false the label is not used to choose views, so every keyword view shows; the list
        // is sorted ignoring case, keeping "Printing" and "printing" as two entries, "Printing"
        // first.
        Navigator all = Navigator.createNavigator(KEYWORD, library, "Index", null, false);
        assertEquals(List.of("Files", "Labelled", "Printing", "printing", "Zoom"), keywords(all));
        assertEquals(KEYWORD, all.getType());

        // With true only views matching the label are taken: a null label leaves out "Other", and
        // "Other" gives only its own keyword.
        Navigator unlabelled = Navigator.createNavigator(KEYWORD, library, null, null, true);
        assertEquals(List.of("Files", "Printing", "printing", "Zoom"), keywords(unlabelled));
        Navigator other = Navigator.createNavigator(KEYWORD, library, "Other", null, true);
        assertEquals(List.of("Labelled"), keywords(other));
    }

    @Test
    public void createNavigatorRejectsUnknownAndWrongClassesAndANullType() throws Exception
    {
        // A class name that does not exist and one that is not a navigator both raise
        // NavigatorException, while a null type raises IllegalArgumentException.
        for(String type : new String[] {"no.such.Navigator", "java.lang.String"})
        {
            try
            {
                Navigator.createNavigator(type, library, null, null, false);
                fail(type);
            }
            catch(NavigatorException expected)
            {
            }
        }
        try
        {
            Navigator.createNavigator(null, library, null, null, false);
            fail("null type");
        }
        catch(IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void navigatorFollowsBooksAddedAndRemovedLaterEachViewOnce() throws Exception
    {
        // Made while only book A is present; book B's keywords appear afterwards without
        // rebuilding the navigator.
        Navigator nav = Navigator.createNavigator(KEYWORD, library, null, null, false);
        library.addBook(bookB);
        assertEquals(List.of("Files", "Printing", "printing", "Zoom"), keywords(nav));

        // A third book sharing book A's view does not add its keywords a second time.
        Book shared = book(tmp.newFolder("C"), "Book C", null);
        shared.addView(bookA.getViewsByType(KEYWORD)[0]);
        library.addBook(shared);
        JList list = find(nav, JList.class, null);
        // "Files" is selected, and its table has one row even though two books hold the view.
        list.setSelectedIndex(0);
        assertEquals(1, find(nav, JTable.class, null).getRowCount());

        // Index 3 is "Zoom", from book B, so removing book B drops the selected keyword and clears
        // the selection to -1.
        list.setSelectedIndex(3);
        library.removeBook(bookB);
        assertEquals(List.of("Files", "Printing"), keywords(nav));
        assertEquals(-1, list.getSelectedIndex());
        // Removing book C also removes the view it shares with book A, even though book A is still
        // in the library, so the list ends empty.
        library.removeBook(shared);
        assertEquals(List.of(), keywords(nav));
    }

    @Test
    public void tabPanelPassesOnlyTheActiveNavigatorsEventsAndSendsItsSelectionOnSwitch() throws Exception
    {
        // The keyword navigator with a null label is titled "Index", and the first navigator added
        // becomes the active one.
        Navigator keyword = Navigator.createNavigator(KEYWORD, library, null, null, false);
        Navigator search = Navigator.createNavigator(SEARCH, library, "Find", null, false);
        NavigatorTabPanel tabs = new NavigatorTabPanel();
        tabs.addNavigator(keyword);
        tabs.addNavigator(search);
        Recorder recorder = new Recorder();
        tabs.addActiveNavigatorListener(recorder);
        assertEquals("Index", tabs.getTitleAt(0));
        assertEquals("Find", tabs.getTitleAt(1));
        assertSame(keyword, tabs.getActiveNavigator());

        // Index 1 is "Printing" and its row 0 is print_page, which gives the first recorded event.
        find(keyword, JList.class, null).setSelectedIndex(1);
        find(keyword, JTable.class, null).setRowSelectionInterval(0, 0);
        // This event comes from the search navigator while it is inactive, so the recorder never
        // sees it.
        search.fireNavigatorEvent(new NavigatorEvent(search, 2001, new Topic("Hidden", "h", bookA)));
        // Switching tabs sends the new active navigator's selection: nothing in search, then
        // print_page again on returning to the keyword tab.
        tabs.setSelectedIndex(1);
        tabs.setSelectedIndex(0);

        assertEquals(List.of("selected print_page", "selected null", "selected print_page"),
                     recorder.events);
    }

    @Test
    public void toolBarEnablesSelectionItemsOnlyForTopicsWithATarget()
    {
        NavigatorToolBar toolBar = new NavigatorToolBar();
        JButton open = new JButton("Open");
        JButton other = new JButton("Other");
        // The true flag makes open follow the selected topic; other is added with open as its
        // second argument and is placed ahead of it, at index 0.
        toolBar.addItem(open, null, true);
        toolBar.addItem(other, open);
        assertSame(other, toolBar.getComponent(0));
        assertFalse(open.isEnabled());

        // Open is enabled only for a topic with a target; a null target or a null topic disables
        // it again, while other stays enabled throughout.
        toolBar.topicSelected(new NavigatorEvent(this, 2000, new Topic("T", "t", bookA)));
        assertTrue(open.isEnabled());
        toolBar.topicSelected(new NavigatorEvent(this, 2000, new Topic("No target", null, bookA)));
        assertFalse(open.isEnabled());
        toolBar.topicSelected(new NavigatorEvent(this, 2000, null));
        assertFalse(open.isEnabled());
        assertTrue(other.isEnabled());
    }

    @Test
    public void simpleNavigatorPanelLaysOutAndReplacesItsParts()
    {
        JTabbedPane tabs = new JTabbedPane();
        JMenuBar menuBar = new JMenuBar();
        JToolBar toolBar = new JToolBar();
        // The tab pane sits directly in the panel, while the menu bar and tool bar share one
        // holder, and the tool bar is made unfloatable.
        SimpleNavigatorPanel panel = new SimpleNavigatorPanel(tabs, menuBar, toolBar);
        assertSame(panel, tabs.getParent());
        assertSame(menuBar.getParent(), toolBar.getParent());
        assertFalse(toolBar.isFloatable());

        JToolBar newToolBar = new JToolBar();
        JTabbedPane newTabs = new JTabbedPane();
        // Each setter detaches the part it replaces, a null menu bar included; the new tool bar
        // goes into the holder inside the panel.
        panel.setToolBar(newToolBar);
        panel.setMenuBar(null);
        panel.setTabPanel(newTabs);
        assertNull(toolBar.getParent());
        assertNull(menuBar.getParent());
        assertNull(tabs.getParent());
        assertSame(panel, newTabs.getParent());
        assertSame(panel, newToolBar.getParent().getParent());
    }
}
