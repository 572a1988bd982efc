package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.letv.shared.R;

/**
 * A ListView that draws a blurred background behind its content and can clip itself to a rounded rectangle.
 * <p>
 * The blur radius can be set with the <code>le_blur_radius</code> attribute of <code>LeBlurView</code>.
 */
public class BlurListView extends ListView {

    private ViewBlurRenderer blurHelper;

    // Corner radii used to clip the list to a rounded rectangle
    private float[] radii;
    private Path clipPath;

    public BlurListView(Context context) {
        super(context);
        initBlur(null);
    }

    public BlurListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBlur(attrs);
    }

    public BlurListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBlur(attrs);
    }

    private void initBlur(AttributeSet attrs) {
        // Created in every constructor, so blurHelper is never null. The radius stays at the
        // helper's own setting without attributes, and is 0 when the attribute is missing.
        blurHelper = new ViewBlurRenderer(this);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.LeBlurView);
            final int radius = arr.getDimensionPixelSize(R.styleable.LeBlurView_le_blur_radius, 0);

            blurHelper.setBlurRadius(radius);
            arr.recycle();
        }
    }

    /**
     * The view after you want to blur bg.
     */
    public void setBlurAfterView(View v) {
        blurHelper.setBlurAfterView(v);
    }

    public void setRadius(float[] radii) {
        // Path.addRoundRect needs 8 values, an x and y radius for each corner. Any other input,
        // including null, is ignored and leaves the current clip in place.
        if (radii != null && radii.length == 8) {
            clipPath = new Path();
            this.radii = radii;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        blurHelper.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurHelper.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (blurHelper.isOwnCanvas(canvas)) {
            blurHelper.blurBitmap();
        } else {
            if (clipPath != null) {
                // The clip is rebuilt on every draw from the measured size, so it follows size
                // changes. It is applied before the blur and the children, so both get rounded
                // corners.
                int mHeight = getMeasuredHeight();
                int mWidth = getMeasuredWidth();
                // Reuses one Path instead of allocating a new one per frame.
                clipPath.reset();
                RectF rect = new RectF(0, 0, mWidth, mHeight);
                clipPath.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.clipPath(clipPath);
            }

            blurHelper.drawBlurred(canvas);

            super.dispatchDraw(canvas);
        }
    }

    /**
     * Set the radius of the blur bg.
     */
    public void setBlurRadius(int blurRadius) {
        blurHelper.setBlurRadius(blurRadius);
        invalidate();
    }
}
