/*
 * Lays out a menu bar and a toolbar stacked in a strip across the top, with a tabbed navigator
 * pane filling the rest, and lets each of the three be swapped or removed later. The menu bar and
 * toolbar share an inner north panel, so replacing either only touches that panel.
 */
package oracle.help.navigator;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The SimpleNavigatorPanel class is a container that is aware of menubars,
 * toolbars and Navigator derivatives.
 */

public class SimpleNavigatorPanel
extends JPanel
{
    /**
     * Instance variables
     */
    private JMenuBar _menuBar;
    private JToolBar _toolBar;
    private JTabbedPane _tabPanel;
    private JPanel _northPanel;
    
    /**
     * Construct a SimpleNavigatorPanel.
     *
     * @param tabPanel  the collection of navigator classes to display
     * @param menuBar   the menu bar to display.
     * @param toolBar   the toolbar to use.
     */
    public SimpleNavigatorPanel(JTabbedPane tabPanel, JMenuBar menuBar, JToolBar toolBar)
    {
        _menuBar = menuBar;
        _tabPanel = tabPanel;
        _toolBar = toolBar;

        // Setup the panel
        this.setBorder(new EmptyBorder(2,2,2,2));
        // The 5 pixel vertical gap separates the top strip from the tab pane.
        this.setLayout(new BorderLayout(1,5));

        // Init UI
        Color darkLook = UIManager.getColor("darkLook");
        // Uses the look-and-feel colour named darkLook when one is defined; otherwise the default
        // background stays.
        if(darkLook != null)
            this.setBackground(darkLook);

        _northPanel = new JPanel();
        _northPanel.setLayout(new BorderLayout(0,0));

        // Add menu & tool bars
        if(_menuBar != null)
            _northPanel.add(_menuBar, BorderLayout.NORTH);
        if(_toolBar != null)
        {
            // Turned off so the toolbar cannot be dragged out of the north panel.
            _toolBar.setFloatable(false);
            _northPanel.add(_toolBar, BorderLayout.CENTER);
        }

        this.add(_northPanel, BorderLayout.NORTH);

        // Add tab panel
        if(_tabPanel != null)
        {
            this.add(_tabPanel, BorderLayout.CENTER);
        }
    }

    /**
     * Method to change the MenuBar to be displayed.
     */
    public void setMenuBar(JMenuBar bar)
    {
        // The old bar is removed before the field is replaced; passing null leaves no menu bar.
        if(_menuBar != null)
            _northPanel.remove(_menuBar);
        
        _menuBar = bar;

        if(_menuBar != null)
            _northPanel.add(_menuBar, BorderLayout.NORTH);

        // validate lays the container out again after the child change.
        this.validate();
    }

    /**
     * Sets the tab panel to display in the center of this panel.
     * Setting to null will remove the panel entirely.
     */
    public void setTabPanel(JTabbedPane pane)
    {
        if(_tabPanel != null)
            remove(_tabPanel);

        _tabPanel = pane;

        if(_tabPanel != null)
            add(_tabPanel, BorderLayout.CENTER);

        // repaint follows validate so the centre area is redrawn, for example when the pane is
        // removed and nothing replaces it.
        this.validate();
        this.repaint();
    }

    /**
     * Method to change the ToolBar to be displayed.
     * <P>
     * Invocation with a NULL as it's parameter will cause no toolbar to be displayed.
     *
     * @param bar   the new bar to display.
     */
    public void setToolBar(JToolBar bar)
    {
        if(_toolBar != null)
            _northPanel.remove(_toolBar);
        
        _toolBar = bar;

        // Each replacement bar gets the same non-floatable setting as the constructor applies.
        if(_toolBar != null)
        {
            _toolBar.setFloatable(false);
            _northPanel.add(_toolBar, BorderLayout.CENTER);
        }
        this.validate();
    }

}
