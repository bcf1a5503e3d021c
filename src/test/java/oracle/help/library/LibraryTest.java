/*
 * Tests Library over two books whose maps are written to a temporary folder: book A's map is XML,
 * book B's is plain id=url lines, and both map the id intro. setUp builds a new empty library and
 * both books before each test, so no state carries between tests. The tests check listener events
 * and their order, which books are refused, view merging, id-to-URL lookup across books, window
 * types and associative links.
 */
package oracle.help.library;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.help.HelpFiles;
import oracle.help.common.AssociativeLink;
import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.WindowType;

public class LibraryTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Library library;
    private Book bookA;
    private Book bookB;

    /**
     * Each book gets its own folder named after it, so mapped URLs end in /A/... or /B/..., which
     * the mapIDToURL test relies on.
     */
    private Book mapBook(String name, String map) throws Exception
    {
        File dir = tmp.newFolder(name);
        return new Book(name, HelpFiles.write(dir, "map.xml", map));
    }

    @Before
    public void setUp() throws Exception
    {
        library = new Library();
        // intro names window type big and plain names none; the window type test depends on this
        // difference.
        bookA = mapBook("A", "<?xml version=\"1.0\"?>\n<map>\n"
                        + "<mapid target=\"intro\" url=\"intro.html\" wintype=\"big\"/>\n"
                        + "<mapid target=\"plain\" url=\"plain.html\"/>\n</map>\n");
        // This map also maps intro, so the lookup test can show which book wins for an id both
        // books map.
        bookB = mapBook("B", "intro=b_intro.html\nonly_b=only_b.html\n");
    }

    @Test
    public void addAndRemoveBooksTellListenersAndKeepRepositoriesInStep() throws Exception
    {
        final List<String> events = new ArrayList<String>();
        library.addLibraryListener(new LibraryListener()
        {
            public void libraryChanged(LibraryEvent evt)
            {
                // Records the id and title, so adding bookA gives "2001 A" and removing bookB
                // gives "2002 B".
                events.add(evt.getID() + " " + evt.getBook().getTitle());
            }
        });
        // The window type and link belong only to bookB, so once bookB is removed the library
        // lookups must return null.
        bookB.addWindowType(new WindowType("w", false));
        bookB.addAssociativeLink(new AssociativeLink("link", new Topic[0]));

        library.addBook(bookA);
        library.addBook(bookB);
        assertArrayEquals(new Book[] {bookA, bookB}, library.getBooks());
        assertNotNull(library.getWindowType("w"));
        assertNotNull(library.getAssociativeLink("link"));

        library.removeBook(bookB);
        assertEquals(1, library.getBookCount());
        assertNull(library.getWindowType("w"));
        assertNull(library.getAssociativeLink("link"));
        assertEquals(List.of("2001 A", "2001 B", "2002 B"), events);
    }

    @Test
    public void nullRepeatedAndUnknownBooksAreRefused() throws Exception
    {
        library.addBook(bookA);
        // Each addBook call here must throw LibraryException, for null and for a book already
        // added; reaching fail means it was accepted.
        Book[] bad = {null, bookA};
        for(Book book : bad)
        {
            try
            {
                library.addBook(book);
                fail("added " + book);
            }
            catch(LibraryException expected)
            {
            }
        }
        // bookB was never added, so removing it is refused just as null is.
        bad = new Book[] {null, bookB};
        for(Book book : bad)
        {
            try
            {
                library.removeBook(book);
                fail("removed " + book);
            }
            catch(LibraryException expected)
            {
            }
        }
        // Refused calls must leave the library as it was, holding bookA alone.
        assertEquals(1, library.getBookCount());
    }

    @Test
    public void viewsAreMergedInBookOrderEachOnce() throws Exception
    {
        // An empty library answers null, not an empty array.
        assertNull(library.getAllViews());
        View v1 = new View(bookA, "T1", null, null);
        View v2 = new View(bookA, "T2", null, null);
        View v3 = new View(bookB, "T1", null, null);
        bookA.addView(v1);
        bookA.addView(v2);
        // v2 is in both books, yet the expected array lists it once, in its place from bookA.
        bookB.addView(v2);
        bookB.addView(v3);
        library.addBook(bookA);
        library.addBook(bookB);

        assertArrayEquals(new View[] {v1, v2, v3}, library.getAllViews());
        assertArrayEquals(new View[] {v1, v3}, library.getViewsByType("T1"));
        assertNull(library.getViewsByType("none"));
        assertNull(library.getViewsByType(null));
    }

    @Test
    public void mapIDToURLTakesTheFirstBookThatMapsTheID() throws Exception
    {
        library.addBook(bookA);
        library.addBook(bookB);
        // Both books map intro; bookA was added first, so its URL is the one expected.
        assertTrue(library.mapIDToURL("intro").toString().endsWith("/A/intro.html"));
        assertTrue(library.mapIDToURL("only_b").toString().endsWith("/B/only_b.html"));
        assertNull(library.mapIDToURL("missing"));
    }

    @Test
    public void windowTypesByURLByNameAndDefault() throws Exception
    {
        WindowType big = new WindowType("big", false);
        WindowType mainA = new WindowType("main", true);
        WindowType mainB = new WindowType("main", true);
        bookA.addWindowType(big);
        bookA.addWindowType(mainA);
        bookB.addWindowType(mainB);
        library.addBook(bookA);
        library.addBook(bookB);
        URL intro = library.mapIDToURL("intro");
        URL plain = library.mapIDToURL("plain");

        assertEquals("big", library.mapURLToWindowTypeName(intro));
        assertNull(library.mapURLToWindowTypeName(plain));
        assertSame(big, library.mapURLToWindowType(intro));
        // plain names no window type, so the URL lookup yields the default type, which is bookA's
        // main here.
        assertSame(mainA, library.mapURLToWindowType(plain));
        assertSame(mainA, library.getWindowType("main"));
        assertSame(mainA, library.getDefaultWindowType());

        // Removing bookA makes bookB's main the default; with both books gone there is none.
        library.removeBook(bookA);
        assertSame(mainB, library.getDefaultWindowType());
        library.removeBook(bookB);
        assertNull(library.getDefaultWindowType());
    }

    @Test
    public void associativeLinksByID() throws Exception
    {
        Topic topic = new Topic("Intro", "intro", bookA);
        AssociativeLink linkA = new AssociativeLink("start", new Topic[] {topic});
        bookA.addAssociativeLink(linkA);
        bookB.addAssociativeLink(new AssociativeLink("start", new Topic[0]));
        library.addBook(bookA);
        library.addBook(bookB);

        // Both books define start; the link expected is the one from bookA, the first book added.
        assertSame(linkA, library.getAssociativeLink("start"));
        assertSame(topic, library.getAssociativeLink("start").getTopics()[0]);
        assertNull(library.getAssociativeLink("other"));
    }
}
