/*
 * Lays out a row of four LeStarViewVertical children created in the constructor, top-aligned and
 * spaced so that the gaps before, between and after them are equal. onMeasure computes that gap
 * and stores it in spacing, and onLayout reads it, so layout relies on a measure pass having run
 * first.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LeStarItemView extends ViewGroup {

    private int spacing;

    public LeStarItemView(Context context) {
        this(context, null);
    }


    public LeStarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeStarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeStarItemView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Always adds four children with wrap-content size; getVerticalView indexes them from 0 to
        // 3.
        for (int i=0; i<4; i++) {
            LeStarViewVertical view = new LeStarViewVertical(context);
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(view);
        }
    }

    public LeStarViewVertical getVerticalView(int index) {
        // getChildAt returns null for an index with no child, so out-of-range indexes give null
        // instead of throwing.
        return (LeStarViewVertical)getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        int maxHeight = 0;
        int totalWidth = 0;
        int childState = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                totalWidth += child.getMeasuredWidth();
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        // Divides the width left over after padding and child widths by the child count plus one,
        // GONE children included: width 1000, no padding and four children 200 wide give (1000 -
        // 800) / 5 = 40.
        spacing = (width - getPaddingLeft() - getPaddingRight() - totalWidth) / (count + 1);

        maxHeight = maxHeight + getPaddingTop() + getPaddingBottom();
        // Height is the tallest child plus vertical padding, resolved against the height spec
        // together with the children's measured states.
        setMeasuredDimension(widthMeasureSpec, resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        final int left = getPaddingLeft();
        final int right = r - l - getPaddingRight();

        final int top = getPaddingTop();
        final int bottom = b - t - getPaddingBottom();

        // The first child starts one spacing in from the left padding, and each child is placed at
        // the top padding with its measured size.
        int x = left + spacing;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Advances past each child's own width plus spacing, so gaps stay even
                // when children differ in width. Spacing 40 and width 200 put child 2 at 520.
                child.layout(x, top, x + w, h + top);
                x += w + spacing;
            }
        }
    }
}
