/*
 * A ListView that gives each touch and scroll event to a SwipeListViewHelper first and answers the
 * helper's questions about rows through the SwipeHost methods. When the list is enabled and has an
 * adapter, both touch paths call ensureItemStateCapacity and then offer the event to the helper.
 * Events the helper does not claim go to ListView's own handling. Scrolling goes through one
 * internal listener installed in the constructor, which feeds the helper and then any listener set
 * from outside. Rows are reached by adapter position through the visible children, so only rows on
 * screen can be moved or rebound.
 */
package com.letv.shared.widget.LeListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.letv.shared.R;

/**
 * A ListView whose rows can be swiped aside to reveal a view behind them. Each row holds a front
 * view (leSwipeFrontView) over a back view (leSwipeBackView); a SwipeListViewHelper moves the
 * front view and keeps the open state of every row.
 */
public class LeListView extends ListView implements SwipeListViewHelper.SwipeHost {
    /**
     * Built in the constructor with this view as both the list and the SwipeHost it asks about
     * rows.
     */
    private SwipeListViewHelper swipeHelper;
    /**
     * 0 when the attribute is absent; getFrontView then returns the whole row and getBackView
     * returns null.
     */
    private int swipeFrontViewId;
    private int swipeBackViewId;
    /**
     * The outside listener, kept apart so that the internal listener stays installed; may be null.
     */
    private OnScrollListener onScrollListener;

    public LeListView(Context context) {
        this(context, null);
    }

    public LeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeListView);
        swipeFrontViewId = a.getResourceId(R.styleable.LeListView_leSwipeFrontView, 0);
        swipeBackViewId = a.getResourceId(R.styleable.LeListView_leSwipeBackView, 0);
        // The helper is given the TypedArray, so it must be built before a.recycle() below.
        swipeHelper = new SwipeListViewHelper(context, a, this, this);
        a.recycle();
        // the helper hears every scroll and passes it on to the listener set from outside
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The helper sees each scroll event before the outside listener does.
                swipeHelper.onScrollStateChanged(view, scrollState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                swipeHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // super is not called, so the internal listener keeps running; passing null only stops
        // forwarding.
        onScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled() && getAdapter() != null) {
            swipeHelper.ensureItemStateCapacity();
            // Returning true from an intercept takes the rest of the gesture away from the row
            // views, so the helper decides when a swipe begins.
            if (swipeHelper.onInterceptTouchEvent(ev)) {
                return true;
            }
        }
        // Reached when the list is disabled, has no adapter, or the helper declines the event.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled() && getAdapter() != null) {
            swipeHelper.ensureItemStateCapacity();
            if (swipeHelper.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private View getRow(int position) {
        // Child views cover only the visible rows: with the first visible position 10, position 12
        // is child 2, while position 9 gives -1 and returns null.
        int index = position - getFirstVisiblePosition();
        if (position < 0 || index < 0 || index >= getChildCount()) {
            return null;
        }
        return getChildAt(index);
    }

    @Override
    public View getFrontView(int position) {
        View row = getRow(position);
        // With no front id, the row itself is the view that moves.
        if (row == null || swipeFrontViewId == 0) {
            return row;
        }
        // May be null when the row has no view with that id.
        return row.findViewById(swipeFrontViewId);
    }

    @Override
    public View getBackView(int position) {
        View row = getRow(position);
        if (row == null || swipeBackViewId == 0) {
            return null;
        }
        return row.findViewById(swipeBackViewId);
    }

    /**
     * Binds the row of position again from the adapter.
     */
    @Override
    public void updateSwipeItem(View convertView, int position) {
        // The row on screen is handed to the adapter as its convertView, so it is bound again in
        // place; the position check guards against an adapter that has shrunk.
        View row = getRow(position);
        ListAdapter adapter = getAdapter();
        if (row != null && adapter != null && position < adapter.getCount()) {
            adapter.getView(position, row, this);
        }
    }

    @Override
    public boolean isSwipeAnimating() {
        return false;
    }

    @Override
    public ListAdapter getAdapterSwipe() {
        return getAdapter();
    }

    @Override
    public int getHeaderViewsCountSwipe() {
        return getHeaderViewsCount();
    }

    @Override
    public int getFooterViewsCountSwipe() {
        return getFooterViewsCount();
    }

    @Override
    public int getFirstVisiblePositionSwipe() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePositionSwipe() {
        return getLastVisiblePosition();
    }

    @Override
    public int getSwipeViewWidth() {
        // The row width inside the list's horizontal padding.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Gives an event to the list's own touch handling, past the swipe helper.
     */
    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        // Calling super skips this class's onTouchEvent, so the event is not offered to the helper
        // a second time.
        return super.onTouchEvent(event);
    }
}
