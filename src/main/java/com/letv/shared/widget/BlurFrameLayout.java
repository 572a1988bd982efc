/*
 * Frame layout whose children are drawn over a blurred picture supplied by a ViewBlurRenderer.
 * Every constructor creates the renderer, and its radius is read from the LeBlurView style
 * attributes when attributes are given. Attach and detach are forwarded to the renderer only while
 * blur is enabled. When dispatching, a canvas the renderer reports as its own gets the blur step
 * instead of the children; any other canvas gets the blurred picture first and the children on
 * top.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.shared.R;

/**
 * A FrameLayout that draws a blurred background behind its children.
 * <p>
 * The blur radius can be set with the <code>le_blur_radius</code> attribute of <code>LeBlurView</code>.
 */
public class BlurFrameLayout extends FrameLayout {

    private ViewBlurRenderer blurHelper;

    public BlurFrameLayout(Context context) {
        super(context);
        initBlur(null);
    }

    public BlurFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBlur(attrs);
    }

    public BlurFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBlur(attrs);
    }

    private void initBlur(AttributeSet attrs) {
        blurHelper = new ViewBlurRenderer(this);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.LeBlurView);
            // Defaults to 0 when the attribute is missing.
            final int radius = arr.getDimensionPixelSize(R.styleable.LeBlurView_le_blur_radius, 0);
            blurHelper.setBlurRadius(radius);
            arr.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blurHelper.getBlurEnabled()) {
            blurHelper.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurHelper.getBlurEnabled()) {
            blurHelper.onDetachedFromWindow();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are skipped on the renderer's canvas. On other canvases the blurred layer is
        // painted first, so super draws the children above it.
        if (blurHelper.isOwnCanvas(canvas)) {
            blurHelper.blurBitmap();
        } else {
            blurHelper.drawBlurred(canvas);
            super.dispatchDraw(canvas);
        }
    }

    public int getBlurRadius() {
        return blurHelper.getBlurRadius();
    }

    public void setBlurRadius(int radius) {
        blurHelper.setBlurRadius(radius);
        invalidate();
    }

    public boolean getBlurEnabled() {
        return blurHelper.getBlurEnabled();
    }

    public void setBlurEnabled(boolean enabled) {
        // Toggling while attached calls the matching attach or detach on the renderer, keeping its
        // calls paired with the enabled flag. When the view is detached, the window callbacks
        // handle this later.
        if (enabled != blurHelper.getBlurEnabled()) {
            blurHelper.setBlurEnabled(enabled);
            if (enabled && isAttachedToWindow()) {
                blurHelper.onAttachedToWindow();
                invalidate();
            }
            if (!enabled && isAttachedToWindow()) {
                blurHelper.onDetachedFromWindow();
                invalidate();
            }
        }
    }

    /**
     * The view after you want to blur bg.
     */
    public void setBlurAfterView(View v) {
        blurHelper.setBlurAfterView(v);
    }
}
