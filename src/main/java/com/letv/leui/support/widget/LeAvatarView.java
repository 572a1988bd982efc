/*
 * Shows an image clipped to a circle, with a thin ring stroked along the circle's edge. The
 * constructor picks the ring color and a 1dp stroke; onLayout rebuilds both circle paths from the
 * padded content box, and draw clips everything the image view paints to that circle before
 * stroking the ring on top. The paths start empty, so nothing shows until onLayout has run.
 */
package com.letv.leui.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import com.pritelor.resources.ResourceIds;

/**
 * View for displaying Avatar.
 * Attached with border ring.
 */
public class LeAvatarView extends ImageView {

    private Path clipPath = new Path();
    private Path borderPath = new Path();

    private final Paint borderPaint;

    public LeAvatarView(Context context) {
        this(context, null);
    }

    public LeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeAvatarView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LeAvatarView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeAvatarView,
                defStyle, defStyleRes);

        final ColorStateList borderColor;
        // Only the default color of the state list is used below, so the ring does not follow view
        // state.
        ColorStateList defColor = context.getColorStateList(ResourceIds.ColorIds.le_avatar_border_eui);
        if (a.hasValue(ResourceIds.StyleableIds.LeAvatarView_leAvatarBorder)) {
            borderColor = a.getColorStateList(ResourceIds.StyleableIds.LeAvatarView_leAvatarBorder);
        } else {
            borderColor = defColor;
        }
        a.recycle();

        // One dp in pixels, for example 2px at density 2; this is the ring's stroke width.
        float borderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor.getDefaultColor());
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        // Skips the redraw when the color is unchanged.
        if (color != borderPaint.getColor()) {
            borderPaint.setColor(color);
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clipPath.reset();

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingBottom() - getPaddingTop();

        // The circle fits the smaller side of the content box, centered inside the padding and
        // shifted by the scroll offset. For a 100x80 view with 10px padding: content 80x60, r =
        // 30, cx = 50, cy = 40.
        int r = Math.min(width, height) / 2;
        int cx = width / 2 + getScrollX() + getPaddingLeft();
        int cy = height / 2 + getScrollY() + getPaddingTop();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        borderPath.reset();
        // The ring radius is pulled in by half the stroke so the whole stroke lands inside the
        // clip circle rather than being cut in half at its edge.
        borderPath.addCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Clipping before super.draw covers the background and the image alike; the restore at the
        // end drops the clip.
        canvas.clipPath(clipPath);

        super.draw(canvas);

        int r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingBottom() - getPaddingTop()) / 2;

        canvas.drawPath(borderPath, borderPaint);

        canvas.restore();
    }

}
