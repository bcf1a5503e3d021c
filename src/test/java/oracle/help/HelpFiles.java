/*
 * Test helper: writes small help folders (map, keyword index, pages) and finds the components of
 * a navigator.
 */
package oracle.help;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.help.common.View;
import oracle.help.library.Book;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;

public class HelpFiles
{
    public static final String KEYWORD = "oracle.help.navigator.keywordNavigator.KeywordNavigator";
    public static final String SEARCH = "oracle.help.navigator.searchNavigator.SearchNavigator";

    /**
     * Writes a file into dir and returns its URL.
     */
    public static URL write(File dir, String name, String text) throws IOException
    {
        File file = new File(dir, name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.toURI().toURL();
    }

    /**
     * Writes pages given as id, title, body triples, and a map naming them, and returns a
     * book over that map with a keyword view of the index (when not null) and a search view.
     */
    public static Book book(File dir, String title, String index, String... pages) throws IOException
    {
        dir.mkdirs();
        StringBuilder map = new StringBuilder("<?xml version=\"1.0\"?>\n<map>\n");
        for(int i = 0; i < pages.length; i += 3)
        {
            write(dir, pages[i] + ".html", "<html><head><title>" + pages[i + 1]
                  + "</title></head><body><p>" + pages[i + 2] + "</p></body></html>");
            map.append("<mapid target=\"" + pages[i] + "\" url=\"" + pages[i] + ".html\"/>\n");
        }
        Book book = new Book(title, write(dir, "map.xml", map + "</map>\n"));
        if(index != null)
        {
            book.addView(new View(book, KEYWORD, null, write(dir, "index.xml", index)));
        }
        book.addView(new View(book, SEARCH, null, null));
        return book;
    }

    /**
     * Returns the first component of the class below c whose text, if text is not null,
     * is the one given.
     */
    public static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        for(Component child : c.getComponents())
        {
            if(type.isInstance(child) && (text == null || text.equals(_text(child))))
            {
                return type.cast(child);
            }
            if(child instanceof Container)
            {
                T found = find((Container)child, type, text);
                if(found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static String _text(Component c)
    {
        try
        {
            return (String)c.getClass().getMethod("getText").invoke(c);
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Runs code on the event dispatch thread and waits for it.
     */
    public static void onEDT(Runnable code) throws Exception
    {
        SwingUtilities.invokeAndWait(code);
    }

    /**
     * Records the topics of the navigator events it hears.
     */
    public static class Recorder implements NavigatorListener
    {
        public List<String> events = new ArrayList<String>();

        public void topicSelected(NavigatorEvent evt)
        {
            events.add("selected " + evt.getTopic());
        }

        public void topicActivated(NavigatorEvent evt)
        {
            events.add("activated " + evt.getTopic());
        }
    }
}
