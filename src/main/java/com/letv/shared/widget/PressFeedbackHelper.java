/*
 * Animates a pill-shaped highlight centred in a host view while it is pressed. setPressed(true)
 * restarts a show animation that grows the shape's width and alpha. The hide animation runs only
 * once the show has ended and the press has been released, whichever comes last. The animators
 * drive setRadiusScale and setAlpha by property name, each scale update invalidates the host view,
 * and the host's own drawing has to call draw with its canvas.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * Draws an animated rounded-rect press feedback on a view.
 * 
 *
 */
public class PressFeedbackHelper implements ValueAnimator.AnimatorUpdateListener {

    private final String TAG = getClass().getSimpleName();

    private AnimatorSet showAnimSet, hideAnimSet;

    /**
     * Read when the animators are first built, so changes through setMaxScale or setMaxAlpha reach
     * only animators not yet created.
     */
    public float maxScale = 1.8f;

    public int maxAlpha = 25;

    private ObjectAnimator alphaUpAnim, scaleUpAnim, alphaDownAnim, scaleDownAnim;

    private View mView;

    private int centerX, centerY;

    private Paint paint;

    private float radiusScale;

    private RectF rect;

    private int minDimension;

    /**
     * released and showEnded together gate the hide animation, and both are cleared when it
     * starts.
     */
    boolean released = false;

    boolean showEnded = false;

    private float rectWidth;

    private boolean enabled = true;

    

	public PressFeedbackHelper(View view) {
        this(null, view);
        disableParentClip();
	}

	
	public PressFeedbackHelper(Context context, View view) {
        mView = view;
        paint = new Paint();
        // Field initializers run before this body, so the paint starts with the default black
        // colour.
        paint.setColor(color);
        paint.setAntiAlias(true);
        disableParentClip();
    }

    /**
     * Lets the highlight draw past the view's bounds when it is wider than the view. It does
     * nothing unless the view already has a ViewGroup parent.
     */
    public void disableParentClip() {
        if (mView.getParent() != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).setClipChildren(false);
        }
    }

    public void setRippleEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        if (!enabled) {
            reset();
        }
    }

    private int color = Color.BLACK;

    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
    }

    private float minScale = 1f;

    private int minAlpha = 0;

    /**
     * The hide animation shrinks from full scale to 14/15 of it and fades to minAlpha. With the
     * default 1.8, that is 1.8 down to 1.68.
     */
    private float releaseStartScale = maxScale;

    private float releaseEndScale = maxScale * 14f / 15f;

    private int releaseStartAlpha = maxAlpha;

    private int releaseEndAlpha = minAlpha;

    public void setMaxAlpha(int newAlpha) {
        maxAlpha = newAlpha;
        releaseStartAlpha = maxAlpha;
    }

    public void setMaxScale(float newScale) {
        maxScale = newScale;
        releaseStartScale = maxScale;
        releaseEndScale = maxScale * 14f / 15f;
    }

    /**
     * State 1 restarts the show animation; state 2 tries to start the hide animation.
     */
    public void animateState(int state) {

        initAnimators();

        switch (state) {
            case 1:
                reset();
                // Old end listeners are dropped so each press keeps a single listener, which moves
                // to state 2 when the show finishes.
                showAnimSet.removeAllListeners();
                showAnimSet.start();
                showAnimSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showEnded = true;
                        animateState(2);
                    }

                });
                break;
            case 2:
                if (released && showEnded) {
                    released = false;
                    showEnded = false;
                    hideAnimSet.start();
                }
                break;
        }
    }

    private void initAnimators() {
        if (showAnimSet == null) {
            // The property names must match setRadiusScale and setAlpha, which ObjectAnimator
            // finds by reflection. Only the scale animators carry the redraw listener. Both sets
            // last 175 ms.
            scaleUpAnim = ObjectAnimator.ofFloat(this, "radiusScale", minScale, maxScale);
            scaleUpAnim.setInterpolator(new AccelerateInterpolator());
            scaleUpAnim.addUpdateListener(this);
            alphaUpAnim = ObjectAnimator.ofInt(this, "alpha", minAlpha, maxAlpha);
            alphaUpAnim.setInterpolator(new AccelerateInterpolator());
            showAnimSet = new AnimatorSet();
            showAnimSet.playTogether(scaleUpAnim, alphaUpAnim);
            showAnimSet.setDuration(175);
        }
        if (hideAnimSet == null) {
            scaleDownAnim = ObjectAnimator.ofFloat(this, "radiusScale", releaseStartScale,
                    releaseEndScale);
            scaleDownAnim.setInterpolator(new AccelerateInterpolator());
            scaleDownAnim.addUpdateListener(this);
            alphaDownAnim = ObjectAnimator.ofInt(this, "alpha", releaseStartAlpha,
                    releaseEndAlpha);
            alphaDownAnim.setInterpolator(new AccelerateInterpolator());
            hideAnimSet = new AnimatorSet();
            hideAnimSet.playTogether(scaleDownAnim, alphaDownAnim);
            hideAnimSet.setDuration(175);
        }

    }

    public void reset() {
        if (showAnimSet != null && showAnimSet.isRunning()) {
            showAnimSet.cancel();
        }
        if (hideAnimSet != null && hideAnimSet.isRunning()) {
            hideAnimSet.cancel();
        }
        // Zero scale and alpha make the next draw show nothing.
        setAlpha(0);
        setRadiusScale(0f);

        invalidate();
    }

    public void setPressed(boolean isPressed) {
        if (enabled) {
            if (isPressed) {
                showEnded = false;
                animateState(1);
            } else {
                released = true;
                animateState(2);
            }
        }
    }


    public void setView(View view) {
        mView = view;
        centerX = 0;
        minDimension = 0;
    }

    public void draw(Canvas canvas) {
        if (enabled) {
            // The centre is measured lazily, since the view may have no size when the helper is
            // made. setView clears centerX to force a new measure.
            if (centerX == 0 || centerY == 0 || rect == null) {
                centerX = mView.getWidth() / 2;
                centerY = mView.getHeight() / 2;
                rect = new RectF();
            }
            // The shape spans the full height with corner radius centerY, so its ends are round.
            // For example, a 200x100 view at scale 1.8 gives a width of 180, from x=10 to x=190.
            rect.set(centerX - rectWidth / 2, 0, centerX + rectWidth /2, centerY * 2);
            canvas.drawRoundRect(rect, centerY, centerY, paint);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    public void invalidate() {
        mView.invalidate();
    }

    // Getters and setters

    public int getAlpha() {
        return alpha;
    }

    private int alpha;

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        this.alpha = alpha;
    }

    public float getRadiusScale() {
        return radiusScale;
    }

    public void setRadiusScale(float radiusScale) {
        // The smaller side of the view is cached on first use. While it is zero, as before layout,
        // it is read again on each call.
        if (minDimension == 0) {
            minDimension = Math.min(mView.getWidth(), mView.getHeight());
        }
        rectWidth = minDimension * radiusScale;
        this.radiusScale = radiusScale;
    }

    /**
     * Offsets are fixed at zero, and their setters ignore the value.
     */
    public float getOffsetX() {
        return 0f;
    }

    public void setOffsetX(float offsetX) {
    }

    public float getOffsetY() {
        return 0f;
    }

    public void setOffsetY(float offsetY) {
    }

    public float getOffsetZ() {
        return 0f;
    }

    public void setOffsetZ(float offsetZ) {
    }

    public void setEnabled(boolean isEnabled) {
        setRippleEnabled(isEnabled);
    }

}
