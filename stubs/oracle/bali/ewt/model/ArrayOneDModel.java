/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

/**
 * A OneDModel over a fixed array.
 */

public class ArrayOneDModel
extends OneDModel
{
    private Object[] _items;

    public ArrayOneDModel(Object[] items)
    {
        _items = items;
    }

    public int getItemCount()
    {
        return _items.length;
    }

    public Object getData(int index)
    {
        return _items[index];
    }
}
