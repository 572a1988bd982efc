/*
 * Adds list awareness to the generic swipe handling in SwipeHelper for a LeListView. For each list
 * position it records whether the item is swiped open and whether it opened to the right, and it
 * maps touch and scroll events onto that record. The host view supplies the adapter, the header
 * and footer counts, hit testing, and the front and back views of a position. Touch handlers pick
 * the item under the finger, copy its saved state into selectedPosition, mIsOpened and
 * mOpenedRight, and then hand off to SwipeHelper. The superclass callbacks (settle,
 * updateItemState and the notify methods) write results back to the lists and report them to the
 * listeners. Lookups such as itemOpenStates.get(position) expect the lists to already cover every
 * position, which ensureItemStateCapacity provides.
 */
package com.letv.shared.widget.LeListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.List;

/**
 * selectedPosition, mIsOpened, mOpenedRight and mFrontView describe one item at a time. Most entry
 * points copy that item's saved state into them before calling into SwipeHelper, which reads them.
 */
public class SwipeListViewHelper extends SwipeHelper implements AbsListView.OnScrollListener {
    public static final String TAG = "SWPIE_LISTVIEW_HELPER";

    /**
     * Dereferenced without null checks in isAnimating and the touch handlers, so a host must be
     * supplied.
     */
    private SwipeHost swipeHost;
    /**
     * Defaults to true; a TypedArray passed to the constructor can override it through the
     * leSwipeCloseAllItemsWhenMoveList attribute.
     */
    private boolean closeAllWhenMoveList = true;
    /**
     * True during a touch scroll or a fling. While it is set, onInterceptTouchEvent returns false
     * and onTouchEvent ignores events.
     */
    private boolean scrolling = false;
    /**
     * Set when a down arrives while the list is scrolling, so that the rest of that gesture is
     * ignored up to its ACTION_UP.
     */
    private boolean isTouchDragging = false;
    /**
     * Edge flags that make the top and bottom callbacks fire once per arrival instead of on every
     * onScroll call.
     */
    private boolean atListTop = false;
    private boolean atListBottom = false;

    /**
     * List position of the item being handled, headers included. -1, the value of
     * AbsListView.INVALID_POSITION, means no item.
     */
    private int selectedPosition = -1;

    /**
     * Parallel lists indexed by list position: whether each item is open and, for an open item,
     * whether it opened to the right. The shown code only ever adds to them.
     */
    private List<Boolean> itemOpenStates = new ArrayList<>();
    private List<Boolean> itemRightStates = new ArrayList<>();
    private SwipeListViewListener swipeListener;
    private SwipeListViewSwitchListener switchListener;

    public SwipeListViewHelper(Context context, LeListView list, SwipeHost host) {
        this(context, null, list, host);
    }

    public SwipeListViewHelper(Context context, TypedArray attrs, LeListView list, SwipeHost host) {
        super(context, attrs, null);
        initialize(context, attrs, list, host);
    }

    /**
     * A null TypedArray keeps the default of true.
     */
    private void initialize(Context context, TypedArray attrs, LeListView list, SwipeHost host) {
        if (attrs != null) {
            closeAllWhenMoveList = attrs.getBoolean(
                    R.styleable.LeListView_leSwipeCloseAllItemsWhenMoveList, true);
        }
        swipeHost = host;
    }

    /**
     * Net effect of the three checks: touch scroll and fling set scrolling and block swipes, and
     * any other state clears both. For every state, the first setSwipeBlocked call is overwritten
     * by one of the later two.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        setSwipeBlocked(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);

        // On a finger-driven scroll, open items in view are closed unless an animation is running,
        // so a moving list does not keep a row swiped open.
        if (closeAllWhenMoveList && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !isAnimating()) {
            closeVisibleItems();
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            scrolling = true;
            setSwipeBlocked(true);
        }
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            scrolling = false;
            setSwipeBlocked(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top fires when the first visible item becomes 0, and it rearms only when the first
        // visible item is exactly 1.
        if (atListTop) {
            if (firstVisibleItem == 1) {
                atListTop = false;
            }
        } else if (firstVisibleItem == 0) {
            atListTop = true;
            notifyListTop();
        }
        // Example: with 20 items, first 12 and 8 visible, 20 >= 20, so bottom fires. It rearms
        // only when first plus visible equals exactly 19.
        if (atListBottom) {
            if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                atListBottom = false;
            }
        } else if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            atListBottom = true;
            notifyListBottom();
        }
    }

    public boolean isListScrolling() {
        return scrolling;
    }

    /**
     * Includes the host's own animation, so new gestures wait for either one.
     */
    @Override
    public boolean isAnimating() {
        return super.isAnimating() || swipeHost.isSwipeAnimating();
    }

    public boolean isCloseAllWhenMoveList() {
        return closeAllWhenMoveList;
    }

    public void setCloseAllWhenMoveList(boolean closeAllWhenMoveList) {
        this.closeAllWhenMoveList = closeAllWhenMoveList;
    }

    /**
     * Scans every entry, so its cost grows with the adapter size. Returns true as soon as any item
     * is open.
     */
    private boolean hasOpenItem() {
        boolean isItemOpen = false;
        for (Boolean isOpen : itemOpenStates) {
            if (isOpen) {
                isItemOpen = true;
                break;
            }
        }
        return isItemOpen;
    }

    /**
     * Grows both lists to the adapter count plus one entries. For example, with a count of 5 and
     * empty lists, the loop adds indices 0 through 5. Nothing changes without an adapter.
     */
    public void ensureItemStateCapacity() {
        ListAdapter adapter = swipeHost.getAdapterSwipe();

        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = itemOpenStates.size(); i <= count; i++) {
                itemOpenStates.add(false);
                itemRightStates.add(false);
            }
        }
    }

    /**
     * Closes each open item between the host's first and last visible positions and marks it
     * closed at once, without waiting for the close animation. Because positions are read
     * directly, the lists must reach the last visible position.
     */
    public void closeVisibleItems() {
        if (itemOpenStates == null)
            return;

        final int start = swipeHost.getFirstVisiblePositionSwipe();
        final int end = swipeHost.getLastVisiblePositionSwipe();

        for (int i = start; i <= end; i++) {
            if (!itemOpenStates.isEmpty() && itemOpenStates.get(i)) {
                closeItemAt(i);
                itemOpenStates.set(i, false);
            }
        }
    }

    /**
     * Uses SwipeHelper's toggle rather than close, on a list position taken as is. It acts only
     * when that item is recorded as open.
     */
    public void closeItemIfOpen(int position) {
        if (itemOpenStates != null && !itemOpenStates.isEmpty() && itemOpenStates.get(position)) {
            dismissItemAt(position);
        }
    }

    public SwipeListViewListener getSwipeListViewListener() {
        return swipeListener;
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        this.swipeListener = listener;
    }

    public SwipeListViewSwitchListener getSwipeListViewSwitchListener() {
        return switchListener;
    }

    public void setSwipeListViewSwitchListener(SwipeListViewSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * Takes an adapter position and adds the header count: with 2 headers, openItemAt(3) works on
     * list position 5. The cursor is set to that item before super.open runs.
     */
    public void openItemAt(int position) {
        selectedPosition = position + swipeHost.getHeaderViewsCountSwipe();
        mIsOpened = itemOpenStates.get(selectedPosition);
        mFrontView = swipeHost.getFrontView(selectedPosition);
        super.open();
    }

    @Override
    public void open() {
        // Items are opened only through openItemAt.
    }

    /**
     * Applies the same header offset as openItemAt, then closes through SwipeHelper.
     */
    public void closeItemAtPosition(int position) {
        selectedPosition = position + swipeHost.getHeaderViewsCountSwipe();
        mIsOpened = itemOpenStates.get(selectedPosition);
        mFrontView = swipeHost.getFrontView(selectedPosition);
        super.close();
    }

    /**
     * Unlike closeItemAtPosition, this takes a list position as is, the form closeVisibleItems
     * iterates over.
     */
    private void closeItemAt(int position) {
        selectedPosition = position;
        mIsOpened = itemOpenStates.get(selectedPosition);
        mFrontView = swipeHost.getFrontView(selectedPosition);
        super.close();
    }

    private void dismissItemAt(int position) {
        selectedPosition = position;
        mIsOpened = itemOpenStates.get(selectedPosition);
        mFrontView = swipeHost.getFrontView(selectedPosition);
        super.toggle();
    }

    /**
     * selectedPosition is already a list position, so no header offset is added.
     */
    @Override
    public void close() {
        closeItemAt(selectedPosition);
    }

    /**
     * Returns false while scrolling, without consulting SwipeHelper. For a down, it picks the
     * target item and may return early. Every other event, and any down that passes the checks,
     * goes to super.onInterceptTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = true;

        int headerPositionCount = swipeHost.getHeaderViewsCountSwipe();
        int footerPositionCount = swipeHost.getFooterViewsCountSwipe();
        int listItemCount = swipeHost.getAdapterSwipe().getCount();

        int position = swipeHost.pointToPosition((int) ev.getX(), (int) ev.getY());

        int action = ev.getActionMasked();

        if (scrolling) {
            ret = false;
        } else {
            if (action == MotionEvent.ACTION_DOWN) {
                // A blocked or animating helper claims the down, so nothing under the finger can
                // start a new swipe.
                if (mSwipeBlocked || isAnimating()) {
                    return ret;
                }
                // A down outside every row closes the visible items. Since -1 is below any header
                // count, it then also takes the header/footer branch below.
                if (position == AbsListView.INVALID_POSITION) {
                    closeVisibleItems();
                }
                // Example: 1 header, 1 footer and an adapter count of 10 leave positions 1 to 8
                // swipeable. Outside that range the cursor is cleared, and the event is
                // intercepted only if some item is open.
                if (position < headerPositionCount || position >= listItemCount - footerPositionCount) {
                    ret = hasOpenItem();
                    selectedPosition = position;
                    mIsOpened = false;
                    mOpenedRight = false;
                    mFrontView = null;
                    mBackView = null;
                    return ret;
                }
                // Touching a closed row while another row is open only closes the open ones and
                // intercepts, so this down does not also start a swipe.
                if (!itemOpenStates.get(position) && hasOpenItem()) {
                    closeVisibleItems();
                    return ret;
                }
                ListAdapter adapter = swipeHost.getAdapterSwipe();

                // Disabled rows and ignored or header/footer view types keep the previous cursor.
                // Eligible rows load their saved open state and direction.
                if (adapter.isEnabled(position)
                        && adapter.getItemViewType(position) != AdapterView.ITEM_VIEW_TYPE_IGNORE
                        && adapter.getItemViewType(position) != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
                    selectedPosition = position;
                    mIsOpened = itemOpenStates.get(position);
                    mOpenedRight = itemRightStates.get(position);
                }
            }
            ret = super.onInterceptTouchEvent(ev);
        }
        return ret;
    }

    @Override
    @SuppressLint("Recycle")
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts as true so that the event is consumed when swiping is inactive or the touch lies
        // outside all rows with no front view.
        boolean ret = true;
        int action = ev.getActionMasked();
        int x = (int) ev.getX();
        int y = ((int) ev.getY());

        if (!isSwipeActive())
            return ret;

        // Once a gesture's down arrives during a scroll, every later event of that gesture returns
        // false until its ACTION_UP clears the mark. Any other event during scrolling also returns
        // false.
        if (scrolling && action == MotionEvent.ACTION_DOWN) {
            isTouchDragging = true;
            return false;
        } else if (isTouchDragging && action == MotionEvent.ACTION_UP) {
            isTouchDragging = false;
            return false;
        } else if (isTouchDragging && action == MotionEvent.ACTION_MOVE) {
            return false;
        } else if (scrolling) {
            return false;
        }

        // A width under 2 is taken as not yet measured and is fetched again from the host.
        if (mSwipeViewWidth < 2) {
            mSwipeViewWidth = swipeHost.getSwipeViewWidth();
        }

        int headerPositionCount = swipeHost.getHeaderViewsCountSwipe();
        int footerPositionCount = swipeHost.getFooterViewsCountSwipe();
        int itemCount = swipeHost.getAdapterSwipe().getCount();
        final int position = swipeHost.pointToPosition(x, y);

        // A down on a header or footer closes the visible items and then falls through. A touch
        // outside all rows is consumed only when no front view is in play, so a swipe that has
        // left the rows can still finish.
        if ((position != AbsListView.INVALID_POSITION) && (position < headerPositionCount || position >= itemCount - footerPositionCount)) {
            if (action == MotionEvent.ACTION_DOWN) {
                closeVisibleItems();
            }
        } else if (position == AbsListView.INVALID_POSITION && mFrontView == null) {
            return ret;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Returns false when swiping is free and either the current item is open or
            // tryCloseOnTouch closed nothing. Because of short-circuiting, tryCloseOnTouch runs
            // only when the current item is closed.
            if (!mSwipeBlocked && !isAnimating() && (mIsOpened || !tryCloseOnTouch(x))) {
                ret = false;
            }
        } else {
            ret = super.onTouchEvent(ev);
        }

        return ret;
    }

    /**
     * Blocks further swipes while an item opens; onClosed lifts the block.
     */
    public void onStartOpen(View v, int position) {
        setSwipeBlocked(true);
    }

    /**
     * Resets the front view's offset, unblocks swiping and marks the list position closed.
     */
    public void onClosed(View v, int position) {
        if (mFrontView != null)
            mFrontView.setTranslationX(0);
        setSwipeBlocked(false);
        itemOpenStates.set(position, false);
    }

    /**
     * Reloads the cursor item's recorded state, so that SwipeHelper settles it from the lists
     * rather than from whatever the cursor fields hold.
     */
    @Override
    protected void settle(View clickedView, final boolean isSwipe, final boolean finallySwiped) {
        mIsOpened = itemOpenStates.get(selectedPosition);
        mOpenedRight = itemRightStates.get(selectedPosition);

        super.settle(clickedView, isSwipe, finallySwiped);
    }

    /**
     * This override and the next two only delegate to SwipeHelper.
     */
    @Override
    protected void animateFrontView(View clickedView, final boolean isSwipe, final boolean finallySwiped) {
        super.animateFrontView(clickedView, isSwipe, finallySwiped);
    }

    @Override
    protected void animateBackView(View clickedView, final boolean isSwipe, final boolean finallySwiped) {
        super.animateBackView(clickedView, isSwipe, finallySwiped);
    }

    @Override
    protected void animateFling(View view, final boolean swiped, final float velocity) {
        super.animateFling(view, swiped, velocity);
    }

    /**
     * When the animation ends with the item swiped through, the visible open items are closed and
     * the host rebinds the row at the cursor before SwipeHelper finishes.
     */
    @Override
    protected void onAnimationFinished(boolean finallySwiped, View view) {
        if (finallySwiped) {
            closeVisibleItems();
            swipeHost.updateSwipeItem(view, selectedPosition);
        }
        super.onAnimationFinished(finallySwiped, view);
    }

    /**
     * Only swipe gestures are recorded. The open state is written for a valid cursor, and the
     * direction only for an item left open, using finallySwiped as the right flag. changeState
     * runs in every case.
     */
    protected void updateItemState(final boolean isSwipe, final boolean finallySwiped,
                                   final Object container) {
        if (isSwipe) {
            if (selectedPosition >= 0)
                itemOpenStates.set(selectedPosition, mIsOpened);

            if (mIsOpened)
                itemRightStates.set(selectedPosition, finallySwiped);
        }

        super.changeState(isSwipe, finallySwiped);
    }

    /**
     * Returns false when nothing is open or no row is selected. If the selected row is closed
     * while another is open, it closes the visible items and returns true. Otherwise it loads the
     * open row's state and lets SwipeHelper decide.
     */
    @Override
    protected boolean tryCloseOnTouch(int x) {
        boolean ret = false;
        if (itemOpenStates != null && hasOpenItem()) {
            if (selectedPosition < 0)
                return ret;

            boolean isOpen = itemOpenStates.get(selectedPosition);
            if (!isOpen) {
                closeVisibleItems();
                return true;
            }
            mIsOpened = isOpen;
            mOpenedRight = itemRightStates.get(selectedPosition);
            mFrontView = swipeHost.getFrontView(selectedPosition);

            return super.tryCloseOnTouch(x);
        }
        return ret;
    }

    /**
     * Returns false when no row or back view lies at the point. Otherwise the back view's children
     * become clickable and long-clickable only for an open row when not disabled, and all of them
     * lose focusability. Positions past the state list count as closed. The return value is the
     * cursor's mIsOpened, not the touched row's state.
     */
    @Override
    protected boolean setChildrenInteractive(final boolean disabled, final int x, final int y) {
        boolean ret = false;
        int position = swipeHost.pointToPosition(x, y);
        ViewGroup containerView = (ViewGroup) swipeHost.getBackView(position);
        if (position < 0 || containerView == null) {
            return ret;
        }

        ListAdapter adapter = swipeHost.getAdapterSwipe();

        // Negative view types are headers, footers and ignored items
        if (adapter.isEnabled(position) && adapter.getItemViewType(position) >= 0) {
            boolean isOpen = false;
            View childView;
            int itemsafter = itemOpenStates.size();
            if (position < 0 || position >= itemsafter) {
                isOpen = false;
            } else {
                isOpen = itemOpenStates.get(position);
            }
            for (int i = 0; i < containerView.getChildCount(); i++) {
                childView = containerView.getChildAt(i);
                childView.setClickable(!disabled && isOpen);
                childView.setLongClickable(!disabled && isOpen);
                childView.setFocusable(false);
            }
        }
        ret = mIsOpened;

        return ret;
    }

    /**
     * Applies the same row checks as setChildrenInteractive but only removes focusability from the
     * back view's children.
     */
    protected void disableChildFocusAt(final int x, final int y) {
        int position = swipeHost.pointToPosition(x, y);
        ViewGroup containerView = (ViewGroup) swipeHost.getBackView(position);

        if (position < 0 || containerView == null) {
            return;
        }

        ListAdapter adapter = swipeHost.getAdapterSwipe();

        // Negative view types are headers, footers and ignored items
        if (adapter.isEnabled(position) && adapter.getItemViewType(position) >= 0) {
            for (int i = 0; i < containerView.getChildCount(); i++) {
                View childView = containerView.getChildAt(i);
                childView.setFocusable(false);
            }
        }
    }

    /**
     * Both view lookups resolve the cursor's list position through the host.
     */
    @Override
    protected View getSwipeFrontView() {
        return swipeHost.getFrontView(selectedPosition);
    }

    @Override
    protected View getSwipeContainer() {
        return swipeHost.getBackView(selectedPosition);
    }

    /**
     * Reports with the header count removed: with one header, selectedPosition 3 becomes 2. Only a
     * result of exactly -1 is filtered, which with no headers skips a cleared cursor.
     */
    @Override
    protected void notifySwipeAction(final int action, final boolean right) {
        int position = selectedPosition - swipeHost.getHeaderViewsCountSwipe();

        if (swipeListener != null && position != AbsListView.INVALID_POSITION) {
            swipeListener.onItemAction(position, action, right);
        }
    }

    @Override
    protected void notifySwipeStart(boolean right) {
        int position = selectedPosition - swipeHost.getHeaderViewsCountSwipe();

        if (swipeListener != null && position != AbsListView.INVALID_POSITION) {
            swipeListener.onItemStartSwipe(position, right);
        }
    }

    /**
     * Stores the cursor's open state and direction, guarded against a cleared cursor, before
     * reporting to the listener.
     */
    @Override
    protected void notifyOpenChanged(boolean right) {
        if (selectedPosition >= 0)
            itemOpenStates.set(selectedPosition, mIsOpened);
        if (selectedPosition >= 0)
            itemRightStates.set(selectedPosition, right);
        final int position = selectedPosition - swipeHost.getHeaderViewsCountSwipe();
        if (swipeListener != null && position != AbsListView.INVALID_POSITION) {
            swipeListener.onItemClosed(position, right);
        }
    }

    /**
     * Makes the same stores as notifyOpenChanged but without the cursor guard, so selectedPosition
     * must be a valid index here.
     */
    @Override
    protected void notifyCloseChanged(boolean right) {
        itemOpenStates.set(selectedPosition, mIsOpened);
        itemRightStates.set(selectedPosition, right);
        final int position = selectedPosition - swipeHost.getHeaderViewsCountSwipe();
        if (swipeListener != null && position != AbsListView.INVALID_POSITION) {
            swipeListener.onItemOpened(position, right);
        }
    }

    protected void notifyListTop() {
        if (swipeListener != null) {
            swipeListener.onListTopReached();
        }
    }

    protected void notifyListBottom() {
        if (swipeListener != null) {
            swipeListener.onListBottomReached();
        }
    }

    protected void notifyListScrollStart() {
        if (swipeListener != null) {
            swipeListener.onListScrollStart();
        }
    }

    /**
     * Passes selectedPosition as a list position with headers included, unlike the open, close,
     * start and action reports.
     */
    @Override
    protected void notifyTranslation(float translate) {
        if (swipeListener != null && selectedPosition != AbsListView.INVALID_POSITION) {
            swipeListener.onItemMoved(selectedPosition, translate);
        }
    }

    /**
     * Returns -1 when there is no listener or no cursor item.
     */
    @Override
    protected int getCurrentAction() {
        if (swipeListener != null && selectedPosition != AbsListView.INVALID_POSITION) {
            return swipeListener.getItemSwipeAction(selectedPosition);
        }
        return -1;
    }

    /**
     * Switch callbacks receive selectedPosition as a list position.
     */
    @Override
    protected void onSwipeEnd(boolean swiping, boolean swiped, boolean isRight) {
        if (selectedPosition != AbsListView.INVALID_POSITION && switchListener != null) {
            switchListener.onSwitchChanged(selectedPosition, swiped, isRight);
        }
        super.onSwipeEnd(swiping, swiped, isRight);
    }

    /**
     * Reports onItemSwitchStart, then ends the swipe through SwipeHelper.onSwipeEnd as not swiped
     * and not right.
     */
    @Override
    protected void onSwipeEndCompat(boolean swiping) {
        if (selectedPosition != AbsListView.INVALID_POSITION && switchListener != null) {
            switchListener.onItemSwitchStart(selectedPosition);
        }
        super.onSwipeEnd(swiping, false, false);
    }

    /**
     * Reports onItemSwitchEnd and ends the swipe the same way as onSwipeEndCompat.
     */
    @Override
    protected void onSwipeCancel(boolean swiping) {
        if (selectedPosition != AbsListView.INVALID_POSITION && switchListener != null) {
            switchListener.onItemSwitchEnd(selectedPosition);
        }
        super.onSwipeEnd(swiping, false, false);
    }

    /**
     * Hands an event that SwipeHelper routes to the container to the host, and returns the host's
     * result.
     */
    @Override
    protected boolean forwardEventToContainer(MotionEvent ev) {
        return swipeHost.handleTouchEvent(ev);
    }

    /**
     * Everything the helper takes from the list: views by list position, the adapter and
     * header/footer counts, the visible range, hit testing, and whether the list itself is
     * animating.
     */
    public static interface SwipeHost extends SwipeHelper.SwipeDelegate {
        View getFrontView(int position);

        View getBackView(int position);

        void updateSwipeItem(View convertView, int position);

        boolean isSwipeAnimating();

        ListAdapter getAdapterSwipe();

        int getHeaderViewsCountSwipe();

        int getFooterViewsCountSwipe();

        int getFirstVisiblePositionSwipe();

        int getLastVisiblePositionSwipe();

        int pointToPosition(int x, int y);
    }
}
