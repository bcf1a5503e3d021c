/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Told of keys pressed and mouse clicks on the cells of a Grid.
 * These bodies do nothing, so the table's usual handling goes on;
 * subclasses override them.
 */

public class CellInputHandler
{
    public void keyPressed(KeyEvent event, Grid grid, int row, int column)
    {
    }

    public void mouseClicked(MouseEvent event, Grid grid, int row, int column)
    {
    }
}
