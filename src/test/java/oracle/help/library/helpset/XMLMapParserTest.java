/*
 * Checks how XMLMapParser.getMappingTables fills two tables from one map file: target names to
 * URLs resolved against the map's folder, and those URLs to window-type names. Each test writes a
 * map through read and then inspects both tables; the XML form and an older form of name=url lines
 * are both covered.
 */
package oracle.help.library.helpset;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oracle.help.HelpFiles;

public class XMLMapParserTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Hashtable targets = new Hashtable();
    private Hashtable windowTypes = new Hashtable();
    private String base;

    /**
     * Makes a new "help" folder each time, so it can run only once per test, since TemporaryFolder
     * rejects a second folder of the same name; base is that folder's URL, which ends in a slash
     * for an existing directory, so base + "x.html" is the expected target.
     */
    private void read(String map) throws Exception
    {
        File dir = tmp.newFolder("help");
        base = dir.toURI().toURL().toString();
        XMLMapParser.getMappingTables(HelpFiles.write(dir, "map.xml", map), targets, windowTypes);
    }

    @Test
    public void xmlMapResolvesURLsAgainstItsFolderAndKeepsWindowTypes() throws Exception
    {
        // The text opens with a newline before the declaration and is still read as XML; the mapid
        // with no target and the one whose URL has an unknown protocol are both dropped, leaving
        // two targets.
        read("\n<?xml version=\"1.0\"?>\n<map>\n"
             + "  <mapid target=\"intro\" url=\"pages/intro.html\" wintype=\"main\"/>\n"
             + "  <mapid target=\"web\" url=\"http://example.com/a.html\"/>\n"
             + "  <mapid url=\"no_target.html\"/>\n"
             + "  <mapid target=\"bad\" url=\"nosuchprotocol:x\"/>\n"
             + "</map>\n");

        URL intro = new URL(base + "pages/intro.html");
        assertEquals(intro, targets.get("intro"));
        assertEquals(new URL("http://example.com/a.html"), targets.get("web"));
        assertEquals(2, targets.size());
        // Window types are keyed by the resolved URL, not the target name, and "web" has no
        // wintype, so one entry.
        assertEquals("main", windowTypes.get(intro));
        assertEquals(1, windowTypes.size());
    }

    @Test
    public void xmlMapWithAnotherTopTagFillsNothing() throws Exception
    {
        // The same mapid under an index root is ignored, so both tables stay empty.
        read("<?xml version=\"1.0\"?>\n<index>\n"
             + "  <mapid target=\"intro\" url=\"intro.html\" wintype=\"main\"/>\n</index>\n");

        assertTrue(targets.isEmpty());
        assertTrue(windowTypes.isEmpty());
    }

    @Test
    public void oldFormatReadsTargetsSkippingCommentsAndQuotes() throws Exception
    {
        // Lines starting with ";" and blank lines are skipped, quotes are stripped, a trailing ";
        // comment" and spaces around "=" are cut, a colon may stand in a name, and a line with no
        // "=" adds nothing, so four targets result.
        read("; the old map form\n"
             + "intro=intro.html\n"
             + "\n"
             + "\"quoted\"=\"q.html\"\n"
             + "commented = c.html ; a trailing comment\n"
             + "help:topic=topic.html\n"
             + "no equals sign\n");

        assertEquals(new URL(base + "intro.html"), targets.get("intro"));
        assertEquals(new URL(base + "q.html"), targets.get("quoted"));
        assertEquals(new URL(base + "c.html"), targets.get("commented"));
        assertEquals(new URL(base + "topic.html"), targets.get("help:topic"));
        assertEquals(4, targets.size());
        assertTrue(windowTypes.isEmpty());
    }
}
