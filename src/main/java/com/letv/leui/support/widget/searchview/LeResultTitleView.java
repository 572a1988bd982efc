/*
 * Shows a single-line, end-ellipsized title with an optional square icon at the bottom right that
 * can report taps to a listener. getCompoundPaddingRight reserves the icon's strip, so TextView
 * lays out and ellipsizes the text to its left, and onDraw paints the icon in that strip.
 * iconRightVisibility controls the icon three ways: GONE drops the space, any other value keeps
 * it, and only a value of 0 draws the icon and makes it tappable.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LeResultTitleView extends TextView {
    private OnIconRightClickListener iconRightClickListener;
    private final int iconSize;
    private final int padHorizontal;
    private Drawable iconRight = null;
    private int iconRightVisibility = 0;
    private boolean iconPressed;

    public interface OnIconRightClickListener {
        void onIconRightClick(Drawable drawable);
    }

    public LeResultTitleView(Context context) {
        this(context, null);
    }

    public LeResultTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LeResultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Padding is 16 dp on the sides and top and 8 dp below; it is set on the TextView so text
     * layout and the icon position both read it.
     */
    public LeResultTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dpToPx = ViewHelper.dpToPx(dm, 16);
        int dpToPx2 = ViewHelper.dpToPx(dm, 16);
        int dpToPx3 = ViewHelper.dpToPx(dm, 8);
        this.iconSize = ViewHelper.dpToPx(dm, 18);
        this.padHorizontal = dpToPx;
        super.setSingleLine();
        super.setEllipsize(TextUtils.TruncateAt.END);
        super.setPadding(this.padHorizontal, dpToPx2, this.padHorizontal, dpToPx3);
        super.setBackgroundColor(-1118480);
        super.setTextColor(-11250340);
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
    }

    public void setIconRight(Drawable iconRight) {
        setIconRightWithListener(iconRight, null);
    }

    /**
     * The listener is replaced on every call, even when the drawable is unchanged, so setIconRight
     * always clears it. Bounds are fixed to an iconSize square.
     */
    public void setIconRightWithListener(Drawable iconRight, OnIconRightClickListener listener) {
        if (this.iconRight != iconRight) {
            this.iconRight = iconRight;
            if (this.iconRight != null) {
                this.iconRight.setBounds(0, 0, this.iconSize, this.iconSize);
            }
            requestLayout();
            invalidate();
        }
        this.iconRightClickListener = listener;
    }

    public int getIconRightVisibility() {
        return this.iconRightVisibility;
    }

    /**
     * Visibilities other than GONE keep the same reserved space, so layout is redone only when
     * switching to or from GONE; other changes show at the next draw.
     */
    public void setIconRightVisibility(int visibility) {
        if (this.iconRightVisibility != visibility) {
            int oldVisibility = this.iconRightVisibility;
            this.iconRightVisibility = visibility;
            if (visibility == 8 || oldVisibility == 8) {
                requestLayout();
                invalidate();
            }
        }
    }

    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        // Reserves the icon and a gap whenever an icon is set and not GONE.
        return this.iconRight != null && this.iconRightVisibility != 8 ? padding + this.iconSize + this.padHorizontal : padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize;
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Raises the spec's size to at least iconSize while keeping its mode, e.g. 10 px with an
        // 18 px icon becomes 18 px.
        if (this.iconRight != null) {
            heightSize = heightSpecSize < this.iconSize ? this.iconSize : heightSpecSize;
        } else {
            heightSize = heightSpecSize;
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightSize, heightSpecMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.iconRight != null && this.iconRightVisibility == 0) {
            int bottom = getCompoundPaddingBottom();
            getPaint();
            // Aligns the icon's bottom with the content bottom (height minus bottom compound
            // padding) and its left a padHorizontal gap past the text area.
            int t = (getHeight() - bottom) - this.iconSize;
            int l = (getWidth() - getCompoundPaddingRight()) + this.padHorizontal;
            canvas.save();
            canvas.translate(l, t);
            this.iconRight.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (this.iconRight == null || this.iconRightVisibility != 0) {
            return super.onTouchEvent(event);
        }
        // The hit box covers the whole reserved right strip, from the text's edge to the view's
        // edge, over the icon's height.
        int btnRight = getWidth();
        int btnLeft = getWidth() - getCompoundPaddingRight();
        int btnBottom = getHeight() - getCompoundPaddingBottom();
        int btnTop = btnBottom - this.iconSize;
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action) {
            // ACTION_DOWN in the box presses the drawable and claims the gesture.
            case 0:
                if (eventX >= btnLeft && eventX <= btnRight && eventY >= btnTop && eventY <= btnBottom) {
                    this.iconPressed = true;
                    ViewHelper.setDrawablePressed(this.iconRight, true);
                    invalidate(btnLeft, btnTop, btnRight, btnBottom);
                    return true;
                }
                break;
            // ACTION_UP after a press releases the drawable and calls the listener with the icon
            // only if the finger lifts inside the box.
            case 1:
                if (this.iconPressed) {
                    this.iconPressed = false;
                    ViewHelper.setDrawablePressed(this.iconRight, false);
                    invalidate(btnLeft, btnTop, btnRight, btnBottom);
                    if (eventX >= btnLeft && eventX <= btnRight && eventY >= btnTop && eventY <= btnBottom) {
                        if (this.iconRightClickListener != null) {
                            this.iconRightClickListener.onIconRightClick(this.iconRight);
                        }
                        return true;
                    }
                }
                break;
            // ACTION_CANCEL releases the pressed state without a click.
            case 3:
                this.iconPressed = false;
                ViewHelper.setDrawablePressed(this.iconRight, false);
                invalidate(btnLeft, btnTop, btnRight, btnBottom);
                break;
        }
        return super.onTouchEvent(event);
    }
}
