/*
 * XML attributes are read into the helper at construction; press state is forwarded to it, and it
 * draws once the children have been drawn. On each attach to a window the helper's
 * disableParentClip is called.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.shared.R;

/**
 * Relative layout that draws a press glow over its children through PressFeedbackHelper, like
 * LeGlowLinearLayout. Its XML attributes come from the shared LeGlowDelegate styleable.
 */
public class LeGlowRelativeLayout extends RelativeLayout {

    /**
     * Field initialisers run before the constructor body, so the helper already exists when the
     * constructor reads its maxScale and maxAlpha as defaults.
     */
    private PressFeedbackHelper glowDelegate = new PressFeedbackHelper(this);

    public LeGlowRelativeLayout(Context context) {
        this(context, null);
    }

    public LeGlowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeGlowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null, as from the one-argument constructor, every read below returns its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeGlowDelegate);
        glowDelegate.setRippleEnabled(a.getBoolean(R.styleable.LeGlowDelegate_leGlowEnabledAnim, true));
        glowDelegate.setColor(a.getInt(R.styleable.LeGlowDelegate_leGlowPressColor, Color.BLACK));
        // If the attribute is missing, the helper's current maxScale is passed back in, so its
        // value is kept. The value goes through the public setter, so a subclass overriding it
        // also sees it.
        setPressScaleMultiple(a.getFloat(R.styleable.LeGlowDelegate_leGlowPressScaleMultiple,
                glowDelegate.maxScale));
        glowDelegate.setMaxAlpha(a.getInt(R.styleable.LeGlowDelegate_leGlowPressScaleAlpha, glowDelegate.maxAlpha));
        // The TypedArray is recycled only after all reads are done.
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        glowDelegate.disableParentClip();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The glow is drawn after the children, so it covers them.
        super.dispatchDraw(canvas);
        glowDelegate.draw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The helper receives the new pressed state before the view's own state changes.
        glowDelegate.setPressed(pressed);
        super.setPressed(pressed);
    }

    /**
     * Set the maximum percentage of scaling up
     */
    public void setPressScaleMultiple(float percent) {
        glowDelegate.setMaxScale(percent);
    }
}
