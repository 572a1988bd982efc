package com.letv.shared.widget.LeListView;

/**
 * Per-item counterpart of the list listener: no positions, since every call concerns the current
 * item; isRight gives the swipe side.
 */
public interface SwipeItemCallback {
    /**
     * Fired while swiping current item. It allows to inform the parent view.
     *
     * @param transition how much the item has been swiped.
     */
    void onSwipeDistance(float transition);

    /**
     * Which action should be displayed during swipe.
     *
     * @return swipe action of the current item
     */
    int getCurrentSwipeAction();

    /**
     * Fired when current item swipe started.
     */
    void onCurrentItemStart(boolean isRight);

    /**
     * Fired when the current item is closed.
     */
    void onCurrentItemClosed(boolean isRight);

    /**
     * Fired when the current item is opened.
     */
    void onCurrentItemOpened(boolean isRight);

    /**
     * Fired when an action is performed on the current item.
     */
    void onCurrentItemAction(int action, boolean isRight);
}
