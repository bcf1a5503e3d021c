/*
 * Drives the keyword navigator built from two books whose "Printing" keywords merge, through its
 * text field, keyword list, topic table and Open button. Events reach the navigator listener as
 * text in recorder, and KeywordModel.findClosestListItem is checked directly and through typing.
 * The merged list is Files, Printing, Zoom.
 */
package oracle.help.navigator.keywordNavigator;

import static oracle.help.HelpFiles.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.help.library.Library;
import oracle.help.navigator.Navigator;

public class KeywordNavigatorTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Library library = new Library();
    private Navigator nav;
    private JTextField field;
    private JList list;
    private JTable table;
    private Recorder recorder = new Recorder();

    private static String index(String keywords)
    {
        return "<?xml version=\"1.0\"?>\n<index>\n" + keywords + "</index>\n";
    }

    @Before
    public void setUp() throws Exception
    {
        library.addBook(book(tmp.newFolder("A"), "Book A", index(
            "<indexitem text=\"Printing\">\n"
            + "  <indexitem text=\"Printing a page\" target=\"print_page\"/>\n"
            + "  <indexitem text=\"Page setup\" target=\"page_setup\"/>\n"
            + "</indexitem>\n"
            + "<indexitem text=\"Files\"><indexitem text=\"Saving\" target=\"save\"/></indexitem>\n")));
        library.addBook(book(tmp.newFolder("B"), "Book B", index(
            "<indexitem text=\"Zoom\"><indexitem text=\"Zooming\" target=\"zoom\"/></indexitem>\n"
            + "<indexitem text=\"Printing\"><indexitem text=\"Labels\" target=\"labels\"/></indexitem>\n")));
        nav = Navigator.createNavigator(KEYWORD, library, null, null, false);
        nav.addNavigatorListener(recorder);
        field = find(nav, JTextField.class, null);
        list = find(nav, JList.class, null);
        table = find(nav, JTable.class, null);
    }

    /**
     * Formats a table row as "title (book)", taking the title from column 0 and the book from
     * column 1.
     */
    private String row(int row)
    {
        return table.getValueAt(row, 0) + " (" + table.getValueAt(row, 1) + ")";
    }

    @Test
    public void typingSelectsAKeywordWhoseTopicsCanBeSelectedAndOpened() throws Exception
    {
        JButton open = find(nav, JButton.class, "Open");
        // Typing selects the closest keyword but leaves the typed text alone; the table merges
        // both books' Printing topics into three rows, Book B's Labels last, and Open stays
        // disabled until a row is chosen.
        field.setText("pr");
        assertEquals("Printing", list.getSelectedValue());
        assertEquals("pr", field.getText());
        assertEquals(3, table.getRowCount());
        assertEquals("Labels (Book B)", row(2));
        assertFalse(open.isEnabled());

        // Selecting a row records "selected"; the Open button, Enter sent to each key listener,
        // and a double click each record "activated", three in all.
        table.setRowSelectionInterval(2, 2);
        assertTrue(open.isEnabled());
        open.doClick();
        for(KeyListener listener : table.getKeyListeners())
        {
            listener.keyPressed(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertEquals(List.of("selected Labels", "activated Labels", "activated Labels",
                             "activated Labels"), recorder.events);

        // A click at x 5 falls on the title heading, sorting by title to Labels, Page setup,
        // Printing a page; the sort also clears the row selection, so Open is disabled again.
        table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(),
                                             MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals("Labels (Book B)", row(0));
        assertEquals("Printing a page (Book A)", row(2));
        assertFalse(open.isEnabled());

        // Choosing a keyword in the list copies it into the field and shows its topics.
        list.setSelectedIndex(0);
        assertEquals("Files", field.getText());
        assertEquals("Saving (Book A)", row(0));
    }

    @Test
    public void closestKeywordIsTheFirstNotBeforeTheTextIgnoringCase() throws Exception
    {
        KeywordModel model = new KeywordModel(library.getViewsByType(KEYWORD));
        // With Files, Printing, Zoom, "g" first reaches Printing at index 1, while "zz" sorts
        // after every keyword and gives -1.
        assertEquals(1, model.findClosestListItem("g"));
        assertEquals(-1, model.findClosestListItem("zz"));

        // Case is ignored when matching: "G" finds Printing and "zO" finds Zoom.
        field.setText("G");
        assertEquals("Printing", list.getSelectedValue());
        field.setText("zO");
        assertEquals("Zoom", list.getSelectedValue());
        // Typed on: "zOz" sorts after every keyword, so the selection stays.
        field.getDocument().insertString(2, "z", null);
        assertEquals("Zoom", list.getSelectedValue());
    }
}
