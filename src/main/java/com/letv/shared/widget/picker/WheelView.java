/*
 * A wheel picker that builds, on every measure and draw, only the rows around the current item
 * into a private items layout and draws that layout shifted by scrollingOffset. A drag or fling
 * changes scrollingOffset through scrollBy, and each time a whole item height has passed, scrollBy
 * turns it into a step of the current item through setCurrentItem, which tells the listeners. When
 * a fling ends or a drag is let go, justify runs a short Scroller scroll to the nearest item
 * boundary, and finishScrolling then reports the net change of the whole scroll. computeScroll
 * drives both kinds of Scroller motion by feeding their y change back into scrollBy.
 */
package com.letv.shared.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.picker.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter, with the current item in the middle. The
 * visible items sit in a MyLinearLayout, which sizes and colours each text by its distance to the
 * center; dragging and flinging move the current item and then settle on the nearest one.
 */
public class WheelView extends View {
    /**
     * Width of the wheel in px when its layout width is wrap_content; 0 takes the items' width.
     */
    public int itemWidth;
    /**
     * Items are fetched again from it on every measure and draw.
     */
    private WheelViewAdapter viewAdapter;
    /**
     * Adapter index of the item drawn in the middle row.
     */
    private int currentItem;
    private boolean isCyclic;
    /**
     * Lowest index a wheel that does not wrap can reach; setCurrentItem and scrollBy both hold to
     * it.
     */
    private int firstItem;
    /**
     * Rows tall; visibleItems / 2 rows sit above the middle one, so 5 gives 2 above and 2 below.
     */
    private int visibleItems = 5;
    private boolean drawMask;
    private int textSize;
    private int itemTextSize = 18;
    private int labelTextSize = 24;
    private int normalTextColor = 0xFF999999;
    private int centerTextColor;
    /**
     * Height of the first built item, taken as every item's height; 0 until the first layout.
     */
    private int itemHeight;
    /**
     * Pixels the rows are shifted from rest, positive downward toward earlier items; scrollBy
     * folds whole items into steps.
     */
    private int scrollingOffset;
    /**
     * Copy of scrollingOffset, refreshed after each scrollBy.
     */
    private int uOffset;
    private boolean isVertical = true;
    private MyLinearLayout itemsLayout;
    /**
     * Unwrapped index of the first built row, which may lie outside 0..count-1 on a wheel that
     * wraps; onDraw uses it to place the current row in the middle.
     */
    private int firstShownItem;
    /**
     * Copied before each notification, so a listener can add listeners while being told without a
     * ConcurrentModificationException.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * Scroller y already passed to scrollBy; set back to 0 before each fling or justify, since
     * both start at y 0.
     */
    private int lastScrollerY;
    /**
     * True from a touch down until finishScrolling; a down during a fling keeps it, so the whole
     * gesture counts as one scroll.
     */
    private boolean scrolling;
    /**
     * Tells computeScroll that the running Scroller motion is the settling scroll rather than a
     * fling.
     */
    private boolean justifying;
    /**
     * Net items the current item has moved during this scroll, new index minus old.
     */
    private int scrolledItems;
    private final Paint maskPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        centerTextColor = context.getResources().getColor(R.color.le_color_wheel_picker_center);
        // One dp in pixels, so the mask lines are 1dp thick.
        maskPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        refresh();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored otherwise; the changing
     * listeners hear of every real change.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Indices below firstItem count as outside too.
        if (index < firstItem || index >= count) {
            if (!isCyclic()) {
                return;
            }
            // The double modulo keeps negative indices in range: with 12 items, -1 becomes 11 and
            // 13 becomes 1.
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /**
     * True when the wheel wraps from its last item to its first.
     */
    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        refresh();
    }

    /**
     * Stops the wheel wrapping and makes item the first one it can reach.
     */
    public void setFirstItemUnCyclic(int item) {
        // currentItem is left as it is; the new limit applies from the next setCurrentItem or
        // scroll.
        firstItem = item;
        isCyclic = false;
        refresh();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        refresh();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Draws lines above and below the center item.
     */
    public void setDrawMask(boolean drawMask) {
        this.drawMask = drawMask;
        invalidate();
    }

    /**
     * Text size in sp the items are measured with; 0 keeps their own.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refresh();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Size in sp of the center item.
     */
    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public int getLabelTextSize() {
        return labelTextSize;
    }

    /**
     * Size in sp of the items away from the center.
     */
    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        invalidate();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public int getCenterTextColot() {
        return centerTextColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getUOffset() {
        return uOffset;
    }

    public void setUOffset(int uOffset) {
        this.uOffset = uOffset;
    }

    public int getScrollingOffset() {
        return scrollingOffset;
    }

    public boolean getIsVertical() {
        return isVertical;
    }

    private void refresh() {
        // A new count, size or adapter can change the measured size, so layout is requested as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Puts the items around the current one into the items layout: visibleItems of them, one more
     * on the side the scroll uncovers, and on a wheel that does not wrap none before the first.
     */
    private void buildItems() {
        if (itemsLayout == null) {
            // Made once and refilled on every build.
            itemsLayout = new MyLinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            itemsLayout.setWhellView(this);
        }
        itemsLayout.removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // A cyclic wheel with fewer items than visible rows builds and scrolls as if it did not
        // wrap; scrollBy uses the same condition.
        boolean wraps = isCyclic() && count >= visibleItems;
        int half = visibleItems / 2;
        // One extra row is built on the side the offset uncovers: with 5 visible rows, current
        // item 7 and offset 10, rows 4 to 9 are built.
        int first = currentItem - half - (scrollingOffset > 0 ? 1 : 0);
        int last = currentItem + half + (scrollingOffset < 0 ? 1 : 0);
        if (!wraps) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        firstShownItem = first;
        for (int i = first; i <= last; i++) {
            // With 12 items, row -2 shows item 10.
            int index = (i % count + count) % count;
            // A fresh view on every build, since no convertView is passed.
            View item = viewAdapter.getItem(index, null, itemsLayout);
            if (item == null) {
                continue;
            }
            if (textSize != 0) {
                // The item's view with id text is taken to be a TextView.
                TextView text = (TextView) item.findViewById(R.id.text);
                if (text != null) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
            itemsLayout.addView(item);
        }
    }

    private void layoutItems(int width) {
        // Width 0 measures the items at their natural width, as onMeasure needs; otherwise they
        // are made exactly the content width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        layoutItems(0);
        // The wider of itemWidth and the items, plus padding; resolveSize then fits it to the
        // parent's spec.
        int width = Math.max(itemWidth, itemsLayout.getMeasuredWidth()) + getPaddingLeft() + getPaddingRight();
        // With items 40 px high, 5 visible rows and no padding, this asks for 200 px.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on each frame because the current item and offset change while scrolling.
        buildItems();
        layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
        int half = visibleItems / 2;
        // Puts the current row half rows below the top: with half 2, current 7 and first built row
        // 5, top is 0 plus the offset. With first built row 4, top is offset - itemHeight, so the
        // extra row starts above the view.
        int top = (half - (currentItem - firstShownItem)) * itemHeight + scrollingOffset;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + top);
        itemsLayout.draw(canvas);
        canvas.restore();
        if (drawMask && itemHeight > 0) {
            maskPaint.setColor(normalTextColor);
            // Top of the middle row; the two lines frame it.
            float center = getPaddingTop() + half * itemHeight;
            canvas.drawLine(0, center, getWidth(), center, maskPaint);
            canvas.drawLine(0, center + itemHeight, getWidth(), center + itemHeight, maskPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty wheel's touches go elsewhere.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling or settle at once, and the drag goes on from
                // there.
                scroller.forceFinished(true);
                if (!scrolling) {
                    scrolling = true;
                    scrolledItems = 0;
                }
                justifying = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger movement since the last applied move; down is positive and moves the rows
                // toward earlier items.
                int dy = (int) (event.getY() - lastTouchY);
                if (dy != 0) {
                    lastTouchY = event.getY();
                    scrollBy(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                // Slower than the system's minimum fling speed, the wheel only settles.
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    // The fling starts at y 0 with almost unlimited y bounds, so the Scroller
                    // never stops the fling; only scrollBy's clamp limits the rows.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy px, stepping the current item each time a whole item has passed.
     */
    private void scrollBy(int dy) {
        scrollingOffset += dy;
        int count = viewAdapter.getItemsCount();
        // Integer division truncates toward zero, so the part of an item left over keeps the
        // offset's sign: with itemHeight 40 and offset 90, steps is 2 and 10 px remain.
        int steps = itemHeight > 0 ? scrollingOffset / itemHeight : 0;
        int target = currentItem - steps;
        if (!isCyclic() || count < visibleItems) {
            if (target < firstItem) {
                steps = currentItem - firstItem;
                target = firstItem;
                // With firstItem 0, current 1 and offset 90, the step is cut to 1 and the offset
                // to 40 + 20 = 60, which leaves 20 px once the step is removed, at most half an
                // item past the first.
                scrollingOffset = Math.min(scrollingOffset, steps * itemHeight + itemHeight / 2);
            } else if (target >= count) {
                steps = currentItem - count + 1;
                target = count - 1;
                // With 10 items, current 8 and offset -90, the step becomes -1, the offset becomes
                // max(-90, -60) = -60, and -20 remains after the step.
                scrollingOffset = Math.max(scrollingOffset, steps * itemHeight - itemHeight / 2);
            }
        }
        scrollingOffset -= steps * itemHeight;
        uOffset = scrollingOffset;
        if (steps != 0) {
            scrolledItems -= steps;
            // A change made here notifies the changing listeners through setCurrentItem.
            setCurrentItem(target);
        }
        invalidate();
    }

    /**
     * Settles on the nearest item.
     */
    private void justify() {
        // With itemHeight 40: offset 10 scrolls -10 back to rest, offset 25 scrolls 15 on to 40,
        // which scrollBy turns into one step, and offset -25 scrolls -15 to -40.
        int distance = -scrollingOffset;
        if (scrollingOffset > itemHeight / 2) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollingOffset;
        }
        if (distance != 0) {
            justifying = true;
            lastScrollerY = 0;
            // Runs over 200 ms, driven by computeScroll.
            scroller.startScroll(0, 0, 0, distance, 200);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (scrolling) {
            scrolling = false;
            // Negated so that listeners get start minus end, which the listener interface
            // describes.
            int delta = -scrolledItems;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onScrollingFinished(this, delta);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; it returns false once the Scroller is done, so nothing runs after
        // the last frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int dy = y - lastScrollerY;
            lastScrollerY = y;
            if (dy != 0) {
                scrollBy(dy);
            }
            if (scroller.isFinished()) {
                if (justifying) {
                    // Drops any pixel the settle leaves over, so the rows rest exactly on an item.
                    scrollingOffset = 0;
                    finishScrolling();
                } else {
                    // A finished fling rarely lands on an item boundary, so it is followed by a
                    // settle.
                    justify();
                }
            } else {
                // Asks for another frame, which calls computeScroll again.
                invalidate();
            }
        }
    }
}
