package com.letv.shared.widget.LeListView;

/**
 * SwipeListViewHelper passes adapter positions (headers subtracted) to most callbacks. onItemMoved
 * and getItemSwipeAction receive list positions with headers included.
 */
public interface SwipeListViewListener extends BaseSwipeListener {

    void onListScrollStart();

    /**
     * Called when the first item of the list becomes visible.
     */
    void onListTopReached();

    /**
     * Called when the last item of the list becomes visible.
     */
    void onListBottomReached();

    /**
     * Called when a swipe action is performed on an item.
     *
     * @param position       Position of the item.
     * @param action         The swipe action.
     * @param isRight        Whether the item was swiped to the right or not.
     */
    void onItemAction(int position, int action, boolean isRight);

    /**
     * Called while an item is being swiped.
     * @param position Position of the item that was just moved.
     * @param x        The current translation of the item.
     */
    void onItemMoved(int position, float x);

    /**
     * Returns the swipe action to use for the item at the given position.
     * @param position Position of the item
     * @return The swipe action of the item
     */
    int getItemSwipeAction(int position);

    /**
     * Called when an item has been closed.
     */
    void onItemClosed(int position, boolean isRight);

    /**
     * Called when an item has been opened.
     */
    void onItemOpened(int position, boolean isRight);

    /**
     * Called to notify item swipe started
     */
    void onItemStartSwipe(int position, boolean isRight);
}
