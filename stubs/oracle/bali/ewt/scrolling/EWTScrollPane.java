/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.scrolling;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane; the policies are the ScrollPaneConstants values.
 */

public class EWTScrollPane
extends JScrollPane
{
    public EWTScrollPane(Component view)
    {
        super(view);
    }

    public EWTScrollPane(Component view, int verticalPolicy, int horizontalPolicy)
    {
        super(view, verticalPolicy, horizontalPolicy);
    }
}
