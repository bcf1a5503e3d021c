/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.header;

/**
 * Decides which header items a click selects.  The one manager
 * this project uses selects none.
 */

public class GeneralHeaderSelectionManager
{
    private static GeneralHeaderSelectionManager _nullManager = new GeneralHeaderSelectionManager();

    private GeneralHeaderSelectionManager()
    {
    }

    /**
     * Returns the manager under which no header item is ever selected.
     */
    public static GeneralHeaderSelectionManager getNullHeaderSelectionManager()
    {
        return _nullManager;
    }
}
