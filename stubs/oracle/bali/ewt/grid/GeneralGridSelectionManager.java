/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.grid;

import javax.swing.ListSelectionModel;

/**
 * Decides how many cells of a Grid a user can select.
 */

public class GeneralGridSelectionManager
{
    /**
     * One of the ListSelectionModel selection modes, for the rows.
     */
    private int _selectionMode;

    private GeneralGridSelectionManager(int selectionMode)
    {
        _selectionMode = selectionMode;
    }

    /**
     * Returns a manager under which one whole row at a time is selected.
     */
    public static GeneralGridSelectionManager createSingleRowSelectionManager()
    {
        return new GeneralGridSelectionManager(ListSelectionModel.SINGLE_SELECTION);
    }

    int getSelectionMode()
    {
        return _selectionMode;
    }
}
