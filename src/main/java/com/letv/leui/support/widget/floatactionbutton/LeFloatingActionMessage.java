/*
 * A TextView label that follows a linked floating action button. It copies the button's shadow
 * settings and draws a rounded-rect background, with an optional shadow layer behind it. Its
 * measured size grows to make room for that shadow, and during touches it mirrors pressed and
 * normal states between itself and the button. The shadow, color and corner fields are read only
 * when updateBackground builds the drawables, so setters called afterwards take effect on the next
 * updateBackground call. Touch mirroring runs only when the linked button has a click listener and
 * is enabled; otherwise events go straight to TextView.
 */
package com.letv.leui.support.widget.floatactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * LeFloatingActionMessage is a TextView label attached to a LeFloatingActionButton;
 * it takes the button's shadow and mirrors its pressed state.
 */
public class LeFloatingActionMessage extends TextView {

    /**
     * Shared CLEAR transfer mode: drawing with it erases pixels, which lets ShadowDrawable remove
     * the rect body and keep only the shadow around it.
     */
    private static final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private int cornerRadius;
    private int shadowRadius;
    private int shadowDy;
    private int shadowDx;
    private int shadowColor;
    private boolean showShadow = true;

    /**
     * Text size before shadow room is added, captured on the first measure only (while still
     * zero); ShadowDrawable uses these as the right and bottom edges of its rect.
     */
    private int cachedWidth;
    private int cachedHeight;

    /**
     * Null until setFab is called; while null, touches are passed to TextView without any state
     * mirroring.
     */
    private LeFloatingActionButton fab;

    /**
     * When set, the current background is re-read before changing the press state
     */
    private boolean usingStyle = true;
    private int normalColor;
    private int pressedColor;
    /**
     * Holds the state list last built by createBackgroundDrawable, or the re-read getBackground
     * result when usingStyle is set; the press-state methods change this drawable's state.
     */
    private Drawable backgroundDrawable;

    /**
     * Animations
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Used to detect clicks on this view
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // On touch down, both this label and the linked button switch to the pressed look.
        @Override
        public boolean onDown(MotionEvent e) {
            setPressedState();
            if (fab != null) {
                fab.setPressedState();
            }
            return super.onDown(e);
        }

        // A single tap up returns both views to normal; onTouchEvent also resets on UP and CANCEL,
        // which covers gestures that are not single taps.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            setNormalState();
            if (fab != null) {
                fab.setNormalState();
            }
            return super.onSingleTapUp(e);
        }
    });


    public LeFloatingActionMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LeFloatingActionMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeFloatingActionMessage(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * Adds the room needed for the shadow to the measured size.
         */
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call stores the text's measured size first, and computeWidth and computeHeight
        // then read it and add the shadow room.
        setMeasuredDimension(computeWidth(), computeHeight());
    }

    private int computeWidth() {
        if(cachedWidth == 0) {
            cachedWidth = getMeasuredWidth();
        }

        return getMeasuredWidth() + getExtraWidth();
    }

    private int computeHeight() {
        if(cachedHeight == 0) {
            cachedHeight = getMeasuredHeight();
        }

        return getMeasuredHeight() + getExtraHeight();
    }

    /**
     * Shadow room is the blur radius plus the absolute offset, and 0 when the shadow is off.
     * Example: shadowRadius 6 and shadowDx -2 turn a 100 px text width into 108. updateBackground
     * and ShadowDrawable use the same inset, so all three must stay in step.
     */
    int getExtraWidth() {
        return (showShadow? shadowRadius + Math.abs(shadowDx) : 0);
    }

    int getExtraHeight() {
        return (showShadow ? shadowRadius + Math.abs(shadowDy) : 0);
    }

    void updateBackground() {
        final LayerDrawable backgroundDrawable;
        // With a shadow, layer 0 is the shadow and layer 1 is the state list, inset on all four
        // sides by the shadow room so the body sits inside the space added during measure.
        if (showShadow) {
            backgroundDrawable = new LayerDrawable(
                    new Drawable[]{new ShadowDrawable(), createBackgroundDrawable()});
            backgroundDrawable.setLayerInset(1, shadowRadius + Math.abs(shadowDx), shadowRadius + Math.abs(shadowDy),
                    shadowRadius + Math.abs(shadowDx), shadowRadius + Math.abs(shadowDy));
        } else {
            backgroundDrawable = new LayerDrawable(new Drawable[]{createBackgroundDrawable()});
        }
        setBackground(backgroundDrawable);
    }

    private Drawable createBackgroundDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so a disabled label shows
        // pressedColor; the empty state set matches everything and must stay last.
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_enabled},
                createRoundRectDrawable(pressedColor)
        );
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                createRoundRectDrawable(pressedColor)
        );
        stateListDrawable.addState(new int[]{}, createRoundRectDrawable(normalColor));
        // Kept so setPressedState and setNormalState can change it even when usingStyle is false.
        backgroundDrawable = stateListDrawable;

        return stateListDrawable;
    }

    private Drawable createRoundRectDrawable(int circleColor) {
        // Eight radii give x and y for each of the four corners, all equal; a null inset means a
        // solid fill.
        RoundRectShape roundRect = new RoundRectShape(
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRect);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(circleColor);
        return shapeDrawable;
    }

    /**
     * This class draws the shadow part of the view
     */
    private class ShadowDrawable extends Drawable {
        private Paint shadowPaint;
        private Paint clearPaint;

        private ShadowDrawable() {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            initPaints();
        }

        private void initPaints() {
            // Puts the whole label on a software layer, under which the paint shadow layer below
            // is rendered for shapes.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            shadowPaint.setStyle(Paint.Style.FILL);
            // The fill itself is erased in draw; the visible shadow takes its color from
            // shadowColor.
            shadowPaint.setColor(normalColor);
            clearPaint.setXfermode(clearXfermode);

            //No shadow layer in the layout editor
            if(!isInEditMode() ) {
                shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // The rect runs from the shadow inset to the cached text size. Example: inset 8 and
            // cached 100x40 give RectF(8, 8, 100, 40).
            RectF rect = new RectF(
                    shadowRadius + Math.abs(shadowDx),
                    shadowRadius + Math.abs(shadowDy),
                    cachedWidth,
                    cachedHeight
            );

            // The filled draw casts the shadow, and the CLEAR draw then erases the rect's own
            // area, leaving only the shadow outside it for layer 1 to sit over.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint);
        }

        /**
         * Alpha and color filters are ignored, and opacity is reported as unknown.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    /**
     * Copies the button's shadow settings, which getExtraWidth, getExtraHeight and
     * updateBackground read later.
     */
    private void setShadow(LeFloatingActionButton fab) {
        shadowColor = fab.getShadowColor();
        shadowRadius = fab.shadowRadius;
        shadowDx = fab.shadowDx;
        shadowDy = fab.shadowDy;
        showShadow = fab.isShowShadow();
    }

    /**
     * Starting one animation cancels the other so the two never run together.
     */
    private void startShowAnimation() {
        if (showAnimation != null) {
            hideAnimation.cancel();
            startAnimation(showAnimation);
        }
    }

    private void startHideAnimation() {
        if (hideAnimation != null) {
            showAnimation.cancel();
            startAnimation(hideAnimation);
        }
    }

    /**
     * When usingStyle is set, the current background is re-read first; only a StateListDrawable
     * changes state, and any other drawable is left as is.
     */
    void setPressedState() {
        if (usingStyle) {
            backgroundDrawable = getBackground();
        }
        if (backgroundDrawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) backgroundDrawable;
            stateListDrawable.setState(new int[]{android.R.attr.state_pressed});
        }
    }

    void setNormalState() {
        if (usingStyle) {
            backgroundDrawable = getBackground();
        }
        if (backgroundDrawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) backgroundDrawable;
            // state_enabled without state_pressed skips the first two entries, so the default
            // normalColor entry is chosen.
            stateListDrawable.setState(new int[]{android.R.attr.state_enabled});
        }
    }

    /**
     * SETTERS
     */
    void setFab(LeFloatingActionButton fab) {
        // Linking also copies the shadow, so a later updateBackground and measure use the button's
        // values.
        this.fab = fab;
        setShadow(fab);
    }

    void setShowShadow(boolean showShadow) {
        // Only sets the flag; drawing and size change after updateBackground and the next measure.
        this.showShadow = showShadow;
    }

    void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    void setColors(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    /**
     * SHOW / HIDE
     */
    void show(boolean animate) {
        if (animate) {
            startShowAnimation();
        }
        // Visibility is set right after any animation starts, so the view is visible for the whole
        // show animation.
        setVisibility(VISIBLE);
    }

    void hide(boolean animate) {
        if (animate) {
            startHideAnimation();
        }
        // INVISIBLE keeps the label's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }

    /**
     * Animations
     */
    void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    void setHideAnimation(Animation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }

    /**
     * Controls whether press states re-read the current background
     */
    void setUsingStyle(boolean usingStyle) {
        this.usingStyle = usingStyle;
    }

    boolean isHandleVisibilityChanges() {
        // Only stored and returned here; nothing in this class reads it.
        return handleVisibilityChanges;
    }

    void setHandleVisibilityChanges(boolean handleVisibilityChanges) {
        this.handleVisibilityChanges = handleVisibilityChanges;
    }

    /**
     * Check the touch events to add all the corresponding behaviors
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        if (fab != null && fab.getOnClickListener() != null && fab.isEnabled()) {
            switch (event.getAction()) {
                // UP and CANCEL both reset the label and the button, so a drag off the view or an
                // interrupted gesture never leaves a pressed look.
                case MotionEvent.ACTION_UP:
                    setNormalState();
                    fab.setNormalState();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setNormalState();
                    fab.setNormalState();
                    break;
                default:
                    break;
            }

            // The detector sees every event for the pressed look on down, but the returned value
            // always comes from TextView.
            gestureDetector.onTouchEvent(event);
            result = super.onTouchEvent(event);
        } else {
            result = super.onTouchEvent(event);
        }


        return result;
    }

    private boolean handleVisibilityChanges = true;
}
