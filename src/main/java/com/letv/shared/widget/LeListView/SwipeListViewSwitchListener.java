package com.letv.shared.widget.LeListView;

/**
 * The helper passes list positions here, header rows included, and calls only when a row is
 * selected.
 */
public interface SwipeListViewSwitchListener {

    /**
     * Called when the switch state of an item changes.
     */
    public void onSwitchChanged(int position, boolean isSwitch, boolean fromRight);

    /**
     * Called when switching an item starts.
     */
    void onItemSwitchStart(int position);

   /**
     * Called when switching an item ends.
     */
    void onItemSwitchEnd(int position);
}
