/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.button;

import javax.swing.JPanel;

/**
 * A bar holding the buttons of a dialog in a centred row.
 */

public class DialogButtonBar
extends JPanel
{
}
