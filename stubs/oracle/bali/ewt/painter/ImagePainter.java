/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.painter;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a cell that holds an Image.
 */

public class ImagePainter
extends DefaultTableCellRenderer
{
    /**
     * Constructs an ImagePainter.
     *
     * @param alignment the horizontal alignment of the image, one of
     *                  the SwingConstants values
     */
    public ImagePainter(int alignment)
    {
        setHorizontalAlignment(alignment);
    }

    protected void setValue(Object value)
    {
        setIcon((value instanceof Image) ? new ImageIcon((Image)value) : null);
    }
}
