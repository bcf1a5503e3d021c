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

    public OneDListModel(OneDModel model)
    {
        _model = model;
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
     * Tells the list that all of its items may have changed.
     */
    public void stateChanged(ChangeEvent e)
    {
        fireContentsChanged(this, 0, getSize() - 1);
    }
}
