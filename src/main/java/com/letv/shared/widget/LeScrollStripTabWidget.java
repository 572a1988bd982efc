package com.letv.shared.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/**
 * Tab row that draws a strip under the current tab, which follows a pager's scroll
 * (updateScrollStrip) or slides to a tab (animateToTab), over a bottom strip along its whole width.
 */
public class LeScrollStripTabWidget extends TabWidget {
    private int scrollStripHeight;
    private Drawable scrollStripDrawable;
    private int bottomStripHeight;
    private Drawable bottomStripDrawable;
    private int scrollStripLenExtensionPx;
    private boolean scrollStripLenChangeable;
    private int stripIndex;
    private float stripOffset;
    private ValueAnimator stripAnimator;
    private OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public LeScrollStripTabWidget(Context context) {
        this(context, null);
    }

    public LeScrollStripTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStripEnabled(false);
        setWillNotDraw(false);
    }

    public void setScrollStripHeight(int height) {
        scrollStripHeight = height;
        invalidate();
    }

    public void setScrollStripDrawable(Drawable drawable) {
        scrollStripDrawable = drawable;
        invalidate();
    }

    public void setBottomStripHeight(int height) {
        bottomStripHeight = height;
        invalidate();
    }

    public void setBottomStripDrawable(Drawable drawable) {
        bottomStripDrawable = drawable;
        invalidate();
    }

    /**
     * The scroll strip reaches this many px past each side of its tab.
     */
    public void setScrollStripLenExtensionPx(int px) {
        scrollStripLenExtensionPx = px;
        invalidate();
    }

    /**
     * True lets the strip's length change from one tab's width to the next while it moves;
     * false keeps the width of the tab it starts from.
     */
    public void setScrollStripLenChangeable(boolean changeable) {
        scrollStripLenChangeable = changeable;
        invalidate();
    }

    /**
     * Puts the strip positionOffset (0..1) of the way from tab index to the next one.
     */
    public void updateScrollStrip(int index, float positionOffset) {
        if (stripAnimator != null) {
            stripAnimator.cancel();
        }
        stripIndex = index;
        stripOffset = positionOffset;
        invalidate();
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        updateScrollStrip(index, 0);
    }

    /**
     * Selects tab index and slides the strip there in duration ms.
     */
    public void animateToTab(final int index, int duration) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        if (stripAnimator != null) {
            stripAnimator.cancel();
        }
        super.setCurrentTab(index);
        float from = stripIndex + stripOffset;
        stripAnimator = ValueAnimator.ofFloat(from, index);
        stripAnimator.setDuration(duration);
        stripAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (Float) animation.getAnimatedValue();
                stripIndex = (int) position;
                stripOffset = position - stripIndex;
                invalidate();
            }
        });
        stripAnimator.start();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * A click on a tab selects it and tells the tab click listener.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                setCurrentTab(index);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        if (bottomStripDrawable != null && bottomStripHeight > 0) {
            bottomStripDrawable.setBounds(0, height - bottomStripHeight, getWidth(), height);
            bottomStripDrawable.draw(canvas);
        }
        int count = getTabCount();
        if (scrollStripDrawable == null || scrollStripHeight <= 0 || count == 0) {
            return;
        }
        int index = Math.max(0, Math.min(stripIndex, count - 1));
        View tab = getChildTabViewAt(index);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (stripOffset > 0 && index + 1 < count) {
            View next = getChildTabViewAt(index + 1);
            left += (next.getLeft() - left) * stripOffset;
            if (scrollStripLenChangeable) {
                right += (next.getRight() - right) * stripOffset;
            } else {
                right = left + tab.getWidth();
            }
        }
        scrollStripDrawable.setBounds((int) left - scrollStripLenExtensionPx, height - scrollStripHeight,
                (int) right + scrollStripLenExtensionPx, height);
        scrollStripDrawable.draw(canvas);
    }
}
