/*
 * Draws one section header on top of a ListView and keeps it there while that section's rows
 * scroll underneath. findPinnedSection runs on every scroll and layout: it walks back from the
 * first visible row to the nearest pinned-type row, builds and measures that row's header through
 * the adapter's PinnedItemSource, and computes how far the next header pushes it up. dispatchDraw
 * paints the header after the children. A touch that starts on the header goes only to the
 * source's gesture detector.
 */
package com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section header stays pinned at the top while the rows of its section scroll
 * under it; the next header pushes it up.
 */
public class PinnedSectionListView extends ListView {

    /**
     * The adapter's side: which rows are section headers, the header view, and the gestures a
     * pinned header answers.
     */
    public interface PinnedItemSource {
        boolean isItemViewTypePinned(int viewType);

        View getPinnedHeaderView(int position, View convertView, ViewGroup parent);

        GestureDetector getGestureDetector();
    }

    /**
     * Null when the adapter does not implement PinnedItemSource, and then nothing is pinned.
     */
    private PinnedItemSource source;
    private View pinnedView;
    /**
     * Position in the wrapped adapter, without list header views; -1 when nothing is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Zero, or negative while the next header pushes the pinned one up.
     */
    private int pinnedOffset;
    private int actedPosition = -1;
    /**
     * Decided on ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean touchingPinned;
    private OnScrollListener userScrollListener;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Recomputed after the caller's listener has run, on every scroll step.
            findPinnedSection(false);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // The superclass setter is called directly, because the override below only stores the
        // caller's listener.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The internal listener stays registered and forwards every event to this one.
        userScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Pinned state is cleared, so a header from the previous adapter is never drawn.
        source = adapter instanceof PinnedItemSource ? (PinnedItemSource) adapter : null;
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /**
     * Remembers the row the user acted on; a change to it redraws the pinned header only when the
     * row lies in the pinned section.
     */
    public void setPosition(int position) {
        actedPosition = position;
    }

    /**
     * Builds the pinned header again (its rows' state changed).
     */
    public void updatePinnedSection() {
        // The header is rebuilt when no row was acted on, or when that row is at or after the
        // pinned header. Example: pinned at 10, acted at 12 → rebuild; acted at 5 → the cached
        // view is kept and only the offset is recomputed.
        findPinnedSection(actedPosition < 0 || actedPosition >= pinnedPosition);
    }

    private int findSectionPosition(int fromPosition) {
        ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        for (int position = fromPosition; position >= 0; position--) {
            // Returns the nearest pinned-type row at or before fromPosition. Assumes source is
            // non-null, which findPinnedSection checks before calling.
            if (source.isItemViewTypePinned(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return -1;
    }

    private void findPinnedSection(boolean rebuild) {
        ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        if (source == null || adapter == null || adapter.getCount() == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        // first is negative while a list header view is at the top, and then nothing is pinned;
        // the min keeps the search inside the adapter when footers are visible.
        int section = first < 0 ? -1 : findSectionPosition(Math.min(first, adapter.getCount() - 1));
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
            return;
        }
        // The header view is built only when forced, when none exists or when the section changed;
        // it gets no convertView, so each build is a new view.
        if (rebuild || pinnedView == null || section != pinnedPosition) {
            View view = source.getPinnedHeaderView(section, null, this);
            if (view != null) {
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                int height = view.getLayoutParams().height;
                // The width is fixed to the list's inner width. The height is exact only when
                // positive; WRAP_CONTENT or MATCH_PARENT, both negative, measure unspecified, so
                // the view takes its own height.
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                        height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Laid out at the origin; dispatchDraw moves it into place by translating the
                // canvas.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            pinnedView = view;
            pinnedPosition = section;
        }
        // The next section's header pushes the pinned one up.
        pinnedOffset = 0;
        if (pinnedView != null) {
            int height = pinnedView.getHeight();
            // Starts at child 1, because child 0 is the row the header covers; only the first
            // pinned row found counts.
            for (int i = 1; i < getChildCount(); i++) {
                int position = first + i;
                if (position < adapter.getCount()
                        && source.isItemViewTypePinned(adapter.getItemViewType(position))) {
                    int top = getChildAt(i).getTop() - getPaddingTop();
                    if (top < height) {
                        // Example: header height 48 and next header top 30 → offset -18, so the
                        // pinned header is drawn 18px higher.
                        pinnedOffset = top - height;
                    }
                    break;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A changed layout forces a rebuild, because the width used in measuring may be different.
        findPinnedSection(changed);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            // Clipped to the header's own bounds so it cannot paint over other rows.
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            pinnedView.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit test uses the drawn strip, including the push-up offset.
            touchingPinned = pinnedView != null
                    && ev.getY() >= getPaddingTop() + pinnedOffset
                    && ev.getY() <= getPaddingTop() + pinnedOffset + pinnedView.getHeight();
        }
        if (touchingPinned) {
            GestureDetector detector = source != null ? source.getGestureDetector() : null;
            if (detector != null) {
                detector.onTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                touchingPinned = false;
            }
            // The whole gesture is consumed, so rows under the header never get these events.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
