package com.letv.shared.widget.LeListView;

/**
 * The type every swipe listener of the swipe list shares; SwipeListViewListener adds the
 * callbacks.
 */
public interface BaseSwipeListener {
}
