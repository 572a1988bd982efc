/*
 * A LinearLayout that hands its press state, drawing and style attributes to a PressFeedbackHelper
 * so a press effect is painted over its children. The constructor reads the LeGlowDelegate
 * attributes and feeds each one through a public setter; scale and alpha fall back to the helper's
 * own maxScale and maxAlpha. Once the view is attached, the helper is asked to disable parent
 * clipping. dispatchDraw lets the helper draw after the children, and setPressed tells the helper
 * about a press before the normal state change runs.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.shared.R;

public class  LeGlowLinearLayout extends LinearLayout {

    /**
     * Created at field initialization, before the constructor body runs, so its maxScale and
     * maxAlpha can serve as attribute defaults.
     */
    private PressFeedbackHelper glowDelegate = new PressFeedbackHelper(this);

    public LeGlowLinearLayout(Context context) {
        this(context, null);
    }

    public LeGlowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeGlowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.
                LeGlowDelegate);
        setEnabledAnimation(a.getBoolean(R.styleable.
                LeGlowDelegate_leGlowEnabledAnim, true));
        setPressColor(a.getInt
                (R.styleable.LeGlowDelegate_leGlowPressColor, Color.BLACK));
        setPressScaleMultiple(a.getFloat(
                R.styleable.LeGlowDelegate_leGlowPressScaleMultiple,
                glowDelegate.maxScale));
        setPressScaleAlpha(a.getInt(R.styleable.
                LeGlowDelegate_leGlowPressScaleAlpha, glowDelegate.maxAlpha));
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent exists only once the view is attached, so the helper's parent clipping call
        // is made here and not in the constructor.
        glowDelegate.disableParentClip();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw, so the effect lands on top of the children.
        glowDelegate.draw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The helper gets the new state before super.setPressed refreshes the drawable state and
        // invalidates the view.
        glowDelegate.setPressed(pressed);
        super.setPressed(pressed);
    }

    /**
     * Set animation whether enabled or not
     */
    public void setEnabledAnimation(boolean enable) {
        glowDelegate.setRippleEnabled(enable);
    }

    /**
     * Set animation ripple color
     */
    public void setPressColor(int color) {
        glowDelegate.setColor(color);
    }

    /**
     * Set the maximum percentage of scaling up
     */
    public void setPressScaleMultiple(float percent) {
        glowDelegate.setMaxScale(percent);
    }

    /**
     * Set the maximum of translucent ripple alpha
     */
    public void setPressScaleAlpha(int maxAlpha) {
        glowDelegate.setMaxAlpha(maxAlpha);
    }
}
