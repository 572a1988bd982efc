/*
 * Draws one rounded bar, centred vertically in this view, whose horizontal span comes from the
 * title bounds the navigator hands over and the current scroll. Each scroll callback blends the
 * bounds of the current and next title into lineRect and invalidates; onDraw paints that
 * rectangle. Selection and scroll-state callbacks change nothing. Until bounds arrive, lineRect
 * stays empty.
 */
package com.letv.leui.support.widget.banner.indicator.builtin.navigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line across the middle of the current title. While the pager moves, its start edge follows the start
 * interpolator and its end edge the end interpolator, so the line stretches and then shrinks into
 * the next title.
 */
public class LinePagerIndicator extends View implements IndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Replaced by the navigator's own list in onTitlePositions, so later refills of that list are
     * seen here without another call.
     */
    private List<Rect> positions = new ArrayList<Rect>();
    /**
     * Defaults to 3 dp converted to pixels.
     */
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null restores linear movement, so onPageScrolled never calls a null interpolator.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    public void onTitlePositions(List<Rect> positions) {
        this.positions = positions;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // The modulo keeps a looping pager's position in range, and the last title wraps to the
        // first as next.
        Rect current = positions.get(position % positions.size());
        Rect next = positions.get((position + 1) % positions.size());
        // Each edge follows its own curve. With linear curves, current left 0, next left 200 and
        // offset 0.5 give 100. Unequal curves make the edges separate and rejoin.
        float left = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset);
        float right = current.right + (next.right - current.right) * endInterpolator.getInterpolation(positionOffset);
        // Uses the view height at scroll time; onLayout's re-sent scroll recomputes it after
        // layout.
        float top = (getHeight() - lineHeight) / 2;
        lineRect.set(left, top, right, top + lineHeight);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
