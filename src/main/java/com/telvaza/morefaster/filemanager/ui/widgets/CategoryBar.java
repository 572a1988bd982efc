/*
 * Draws a horizontal usage bar sized to the full value. A light track spans the content width,
 * then a darker band shows the enabled value, then each category's drawable is laid end to end
 * from the left as a segment. Each setter stores its value and invalidates, so onDraw works from
 * the latest numbers. animateBars scales both the band and the segments by one shared progress
 * factor. Categories must be added before their values are set, because setCategoryValue finds
 * them by position.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage usage bar: one segment per category, each as wide as its share of the full value,
 * drawn left to right with the category's drawable over a track for the rest.
 */
public class CategoryBar extends View {
    private static final int DEFAULT_HEIGHT_DP = 8;

    private final List<Category> categories = new ArrayList<Category>();
    private long fullValue;
    private long enableValue;
    /**
     * Starts at 1, so the bar is drawn at full length until animateBars runs.
     */
    private float progress = 1f;
    private final Paint trackPaint = new Paint();
    private final Paint enablePaint = new Paint();

    private static class Category {
        final Drawable drawable;
        /**
         * Zero until set, which gives a segment of no width.
         */
        long value;

        Category(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public CategoryBar(Context context) {
        this(context, null);
    }

    public CategoryBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaint.setColor(Color.LTGRAY);
        enablePaint.setColor(Color.GRAY);
    }

    /**
     * Adds a segment drawn with the drawable resource; segments are indexed in the order added.
     */
    public void addCategory(int drawableRes) {
        categories.add(new Category(getContext().getDrawable(drawableRes)));
        invalidate();
    }

    public void setFullValue(long value) {
        fullValue = value;
        invalidate();
    }

    /**
     * The part of the full value in use, drawn behind the segments.
     */
    public void setEnableValue(long value) {
        enableValue = value;
        invalidate();
    }

    public void setCategoryValue(int index, long value) {
        // The index must point to a category already added, or List.get throws.
        categories.get(index).value = value;
        invalidate();
    }

    /**
     * Grows the segments from the left to their values.
     */
    public void animateBars() {
        // Each run restarts progress from 0, so the bars drop to nothing and grow back over 600
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 8 dp to pixels, rounded to the nearest pixel: at density 1.33 that is 10.64,
        // which becomes 11 px. resolveSize keeps this height unless the parent's spec is exact or
        // smaller.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int width = getWidth() - left - getPaddingRight();
        canvas.drawRect(left, top, left + width, bottom, trackPaint);
        // With no full value the shares can't be computed, and with no width there is nothing to
        // draw, so only the track shows.
        if (fullValue <= 0 || width <= 0) {
            return;
        }
        // Worked example: width 200, full 1000, enabled 600 and progress 1 put the band's end 120
        // px right of left. An enabled value above the full value is capped at the whole width.
        float enableRight = left + width * Math.min(1f, (float) enableValue / fullValue) * progress;
        canvas.drawRect(left, top, enableRight, bottom, enablePaint);
        float x = left;
        for (Category category : categories) {
            // Segment widths are shares of the full value: values 300 and 200 at width 200 give 60
            // and 40 px, placed at 0–60 and 60–100.
            float segment = width * ((float) category.value / fullValue) * progress;
            // Clipping at the right edge keeps segments whose sum exceeds the full value inside
            // the bar.
            int right = (int) Math.min(left + width, x + segment);
            if (category.drawable != null && right > (int) x) {
                category.drawable.setBounds((int) x, top, right, bottom);
                category.drawable.draw(canvas);
            }
            // x advances even for skipped segments, so later segments stay in their places.
            x += segment;
        }
    }
}
