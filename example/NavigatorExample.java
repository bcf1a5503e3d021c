/*
 * Starts a window with a keyword index and a full-text search over one help folder, doing the
 * caller's part: it builds the Book and the Library, creates the navigators, and prints the
 * topic, its URL and its window type whenever a topic is opened.
 *
 * Run after the build: java -cp target/classes example/NavigatorExample.java [help folder]
 */
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.help.common.Topic;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.library.Book;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;
import oracle.help.navigator.NavigatorTabPanel;
import oracle.help.navigator.NavigatorToolBar;
import oracle.help.navigator.SimpleNavigatorPanel;

public class NavigatorExample
{
    /**
     * The same class name serves as the view type on the Book and as the navigator to create, so
     * both uses must name the same string.
     */
    private static final String KEYWORD = "oracle.help.navigator.keywordNavigator.KeywordNavigator";
    private static final String SEARCH = "oracle.help.navigator.searchNavigator.SearchNavigator";

    private static Library _library = new Library();
    /**
     * Holds the most recently selected topic for the Open button; stays null until the first
     * selection, and _open then prints nothing.
     */
    private static Topic _selected;

    public static void main(String[] args) throws Exception
    {
        // Without an argument, the help folder is example/help, relative to the working directory.
        File help = new File(args.length > 0 ? args[0] : "example/help");
        // The Book constructor reads map.xml right away, so the map file has to exist when this
        // line runs.
        Book book = new Book("Example Help", new File(help, "map.xml").toURI().toURL());
        book.addView(new View(book, KEYWORD, null, new File(help, "index.xml").toURI().toURL()));
        // The search view has no data URL, unlike the keyword view, which points at index.xml.
        book.addView(new View(book, SEARCH, null, null));
        // Only "main" is flagged as the default type; "dialog" is not.
        book.addWindowType(new WindowType("main", true));
        book.addWindowType(new WindowType("dialog", false));
        // The views and window types are put on the book before the book is added to the library.
        _library.addBook(book);

        // Builds the Swing window on the event dispatch thread; a Runnable cannot throw checked
        // exceptions, so they are caught and printed here.
        SwingUtilities.invokeLater(() -> {
            try
            {
                _show();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    private static void _show() throws Exception
    {
        NavigatorTabPanel tabs = new NavigatorTabPanel();
        tabs.addNavigator(Navigator.createNavigator(KEYWORD, _library, null, null, false));
        tabs.addNavigator(Navigator.createNavigator(SEARCH, _library, null, null, false));

        NavigatorToolBar toolBar = new NavigatorToolBar();
        JButton open = new JButton("Open");
        // Reads _selected at click time, not when the listener is built, so the click opens
        // whatever topic was selected last.
        open.addActionListener(e -> _open(_selected));
        toolBar.addItem(open, null, true);
        tabs.addActiveNavigatorListener(toolBar);
        // Selecting a topic only records it, while activating one opens it at once.
        tabs.addActiveNavigatorListener(new NavigatorListener()
        {
            public void topicSelected(NavigatorEvent evt)
            {
                _selected = evt.getTopic();
            }

            public void topicActivated(NavigatorEvent evt)
            {
                _open(evt.getTopic());
            }
        });

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(e -> System.exit(0));
        file.add(exit);
        menuBar.add(file);

        JFrame frame = new JFrame("Help");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new SimpleNavigatorPanel(tabs, menuBar, toolBar));
        frame.setSize(460, 560);
        frame.setVisible(true);
    }

    private static void _open(Topic topic)
    {
        if(topic != null)
        {
            java.net.URL url = _library.mapIDToURL(topic.getTarget());
            WindowType type = _library.mapURLToWindowType(url);
            // A missing window type prints as "null", for example "Open: Intro ->
            // file:/help/intro.html in window null".
            System.out.println("Open: " + topic.getLabel() + " -> " + url + " in window "
                               + (type == null ? null : type.getName()));
        }
    }
}
