/*
 * Stand-in for the outside UI toolkit (oracle.bali.ewt), which cannot be had here: built on
 * Swing, with only the members this project calls, written from its callers.
 */
package oracle.bali.ewt.model;

import javax.swing.AbstractListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A Swing list model showing a OneDModel and following its changes.
 */

public class OneDListModel
extends AbstractListModel
implements ChangeListener
{
    private OneDModel _model;
    /**
     * The item count the list was last told of.
     */
    private int _size;

    public OneDListModel(OneDModel model)
    {
        _model = model;
        _size = model.getItemCount();
        _model.addChangeListener(this);
    }

    public int getSize()
    {
        return _model.getItemCount();
    }

    public Object getElementAt(int index)
    {
        return _model.getData(index);
    }

    /**
     * Tells the list that items went or came at the end, so that its
     * selection is kept within the items, and that the rest may have changed.
     */
    public void stateChanged(ChangeEvent e)
    {
        int oldSize = _size;

        _size = _model.getItemCount();
        if(_size < oldSize)
        {
            fireIntervalRemoved(this, _size, oldSize - 1);
        }
        else if(_size > oldSize)
        {
            fireIntervalAdded(this, oldSize, _size - 1);
        }
        fireContentsChanged(this, 0, _size - 1);
    }
}
