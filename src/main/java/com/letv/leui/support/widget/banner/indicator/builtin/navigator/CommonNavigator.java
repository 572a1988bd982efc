/*
 * Builds, from an adapter and an inflated layout, a horizontal row of title views plus one
 * indicator view, and keeps them in step with a pager. setAdapter rebuilds everything. onLayout
 * then records each title's bounds and hands the list to the indicator. onPageScrolled moves the
 * indicator and scrolls the row so the point between the current and next title sits at
 * scrollPivotX of the visible width. Pager positions are reduced modulo the title count, so a
 * looping pager with more pages than titles still maps onto the row.
 */
package com.letv.leui.support.widget.banner.indicator.builtin.navigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.CommonNavigatorAdapter;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.IndicatorView;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.TitleView;
import com.pritelor.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with its indicator behind them, inside a
 * horizontal scroll view that keeps the current title at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    /**
     * Fraction of the scroll view's visible width at which the current title's centre is held.
     */
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private ViewGroup indicatorContainer;
    private IndicatorView indicator;
    /**
     * Bounds of each title child in titleContainer's coordinates, in title order. The list is
     * refilled on every layout and shared by reference with the indicator, which therefore sees
     * each refill.
     */
    private final List<Rect> titlePositions = new ArrayList<Rect>();
    /**
     * Survives rebuilds, so a title selected before setAdapter is marked selected again by build.
     */
    private int selectedIndex;
    /**
     * lastPosition and lastPositionOffset hold the latest scroll, so onLayout can place the
     * indicator again once title bounds change.
     */
    private int lastPosition;
    private float lastPositionOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * 0 keeps the current title at the left edge, 0.5 in the middle, 1 at the right edge.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Runs even for a null adapter, which leaves just the empty inflated layout.
        build();
    }

    private void build() {
        // Inflating with this as root attaches the layout to this frame, so the old children must
        // go first or each call would stack another copy.
        removeAllViews();
        titlePositions.clear();
        View root = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.pager_navigator_layout, this);
        scrollView = (HorizontalScrollView) root.findViewById(ResourceIds.ViewIds.scroll_view);
        titleContainer = (LinearLayout) root.findViewById(ResourceIds.ViewIds.title_container);
        indicatorContainer = (ViewGroup) root.findViewById(ResourceIds.ViewIds.indicator_container);
        // Cleared before the null-adapter return so callbacks stop reaching an indicator from an
        // earlier adapter.
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View is not added and gets neither a selected nor a deselected
            // call.
            if (title instanceof View) {
                View view = (View) title;
                titleContainer.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Initial state comes from selectedIndex. For example, selectedIndex 2 with 4
                // titles selects the third title and deselects the other three.
                if (i == selectedIndex) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
        // A null indicator, or one that is not a View, is not shown. A non-View indicator still
        // receives every callback through the field.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout can run before setAdapter has inflated anything.
        if (titleContainer == null) {
            return;
        }
        // Bounds are read again after every layout because titles are WRAP_CONTENT, so their
        // widths are only known once laid out.
        titlePositions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            titlePositions.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (indicator != null) {
            indicator.onTitlePositions(titlePositions);
            // Re-sends the latest scroll with 0 pixels so the indicator recomputes its mark from
            // the new bounds without waiting for the pager to move.
            indicator.onPageScrolled(lastPosition, lastPositionOffset, 0);
        }
    }

    /**
     * A looping pager's position is taken modulo the number of titles.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, 5 titles and pager position 12 give title 2. With no adapter or zero
        // titles, the position passes through unchanged.
        position = toTitleIndex(position);
        lastPosition = position;
        lastPositionOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The bounds check skips scrolling before the first layout, while titlePositions is still
        // empty.
        if (scrollView != null && position < titlePositions.size()) {
            Rect current = titlePositions.get(position);
            // The last title wraps to the first as its neighbour; with 3 titles, position 2 uses
            // title 0 as next.
            Rect next = titlePositions.get((position + 1) % titlePositions.size());
            // Linear blend of the two centres: centres 100 and 300 at offset 0.25 give 150.
            float center = current.centerX() + (next.centerX() - current.centerX()) * positionOffset;
            // Subtracting the pivot's share of the visible width places the blended centre at that
            // point of the view. For example, centre 150, width 400 and pivot 0.5 give
            // scrollTo(-50), which HorizontalScrollView clamps to 0.
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        position = toTitleIndex(position);
        // Stored so a later rebuild by setAdapter marks the same title.
        selectedIndex = position;
        if (titleContainer != null) {
            int count = titleContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = titleContainer.getChildAt(i);
                if (view instanceof TitleView) {
                    if (i == position) {
                        ((TitleView) view).onSelected(i, count);
                    } else {
                        ((TitleView) view).onDeselected(i, count);
                    }
                }
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    private int toTitleIndex(int position) {
        // A count of 0 falls back to the raw position, avoiding a modulo by zero.
        int count = adapter == null ? 0 : adapter.getCount();
        return count > 0 ? position % count : position;
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
