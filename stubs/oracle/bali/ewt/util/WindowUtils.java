/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the windows that components are in.
 */

public class WindowUtils
{
    private WindowUtils()
    {
    }

    /**
     * Returns the window the component is in, or null.
     */
    public static Window getWindow(Component component)
    {
        return SwingUtilities.getWindowAncestor(component);
    }

    /**
     * Returns the frame the component is in, or null.
     */
    public static Frame parentFrame(Component component)
    {
        return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, component);
    }
}
