/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.painter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a cell as its text.
 */

public class TextPainter
extends DefaultTableCellRenderer
{
}
