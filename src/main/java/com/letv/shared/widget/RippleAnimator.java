/*
 * Draws a ripple of three parts around a given center: a filled inner circle, a stroked ring at
 * the inner circle's edge and a filled outer circle. Their scales and alphas live in fields that
 * ObjectAnimators drive by property name through the public setters. startAnimation ends any
 * running set and then plays four 350 ms animators together (inner scale 0→1, outer scale 0.5→1,
 * inner alpha 0.2→0.4, outer alpha 0→0.2); when that set ends, a fifth animator fades the outer
 * alpha from 0.2 back to 0. Every animation frame invalidates the host view, and drawRipple must
 * be called from its drawing pass to show the new values.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.telvaza.morefaster.filemanager.R;

/**
 * Animates and draws a ripple made of an inner circle, a ring and an outer circle.
 */
public class RippleAnimator implements ValueAnimator.AnimatorUpdateListener{

    /**
     * No-op listener so that anonymous subclasses override only the callback they need.
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener{
        @Override
        public void onAnimationStart(Animator animation){}

        @Override
        public void onAnimationEnd(Animator animation){}

        @Override
        public void onAnimationCancel(Animator animation){}

        @Override
        public void onAnimationRepeat(Animator animation){}
    }

    private AnimatorSet pendingSet;

    /**
     * Set started by the latest startAnimation; cancelAnimations ends it if it is still running.
     */
    private AnimatorSet runningSet;

    // The following are the backing properties for animatable properties that
    // are used by the Ripple.
    private float innerCircleScale = 0F;

    private float innerCircleAlpha = 0F;

    private float outerCircleScale = 0F;

    private float outerScaleLimit = 1F;

    private float outerCircleAlpha = 0F;

    private int innerColor = Color.WHITE;

    /**
     * Static fields are initialized before any instance exists, so this reads 0x80FFFFFF although
     * defaultColor is declared further down.
     */
    private int ringColor = defaultColor;

    private int outerColor = Color.WHITE;

    /**
     * The radii and stroke width are pixel sizes derived from dp in the constructor.
     */
    private final int innerRadius;

    private final int ringStrokeWidth;

    private final int outerRadius;

    private final View mView;

    private static int defaultColor = 0x80FFFFFF;

    private static int resetColor = -R.attr.leAlertDialogDividerColor;

    private static int initialInnerColor = Color.WHITE;

    /**
     * Static, so it is shared by every instance; the five-argument constructor overwrites it and
     * the inner color below, and resetAnimationState on any instance restores the colors of the
     * most recently constructed one.
     */
    private static int initialRingColor = -R.attr.leAlertDialogDividerColor;

    /**
     * Convenience method, converts a dp value to a pixel value.
     */
    public static int dpToPx(Context context, float dp){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel, e.g. density 2.75 turns 22 dp into 60.5 + 0.5 = 61 px.
        return (int)(metrics.density * dp + 0.5f);
    }

    public RippleAnimator(Context context, View view){
        innerRadius = dpToPx(context, 3);
        ringStrokeWidth = dpToPx(context, 1);
        outerRadius = dpToPx(context, 22);
        mView = view;
    }

    public RippleAnimator(Context context, View view, int innerColor, int ringColor,
            int outerColor){
        this(context, view);
        this.innerColor = innerColor;
        this.ringColor = ringColor;
        this.outerColor = outerColor;
        initialRingColor = ringColor;
        initialInnerColor = innerColor;
    }

    public void drawRipple(Canvas canvas, float centerX, float centerY){
        Paint paint = getPaint();
        paint.setColor(innerColor);
        // Setting alpha after color overrides the color's own alpha channel, e.g. 0.4 becomes 102;
        // the ring has no such override and keeps the alpha of ringColor.
        paint.setAlpha((int)(innerCircleAlpha * 255f));
        canvas.drawCircle(centerX, centerY, innerRadius * innerCircleScale, paint);

        paint = getPaint();
        paint.setColor(ringColor);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(ringStrokeWidth);
        // ringStrokeWidth / 2 is integer division, so a 1 px stroke adds 0 and the ring is
        // centered on innerRadius, the inner circle's full-scale edge.
        canvas.drawCircle(centerX, centerY, innerRadius + ringStrokeWidth / 2, paint);

        paint = getPaint();
        paint.setColor(outerColor);
        paint.setAlpha((int)(outerCircleAlpha * 255f));
        // With outer scale animating from 0.5, the outer circle starts at half of outerRadius.
        canvas.drawCircle(centerX, centerY, outerRadius * outerCircleScale, paint);
    }

    private Paint getPaint(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    private ObjectAnimator createInnerRadiusAnimator(){
        // The property name must match a public setter (here setInnerCircleScale), because
        // ObjectAnimator finds it by name; renaming either side stops the animation.
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                "innerCircleScale", 0, 1);
        ObjectAnimator innerRadiusAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                propertyValuesHolder).setDuration(350);
        innerRadiusAnim.addUpdateListener(this);
        // Auto-cancel makes starting this animator cancel other running ObjectAnimators on the
        // same target with the same properties.
        innerRadiusAnim.setAutoCancel(true);
        return innerRadiusAnim;
    }

    private ObjectAnimator createOuterRadiusAnimator(){
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                "outerCircleScale", 0.5f, 1);
        ObjectAnimator outerRadiusAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                propertyValuesHolder).setDuration(350);
        outerRadiusAnim.setInterpolator(new DecelerateInterpolator());
        outerRadiusAnim.addUpdateListener(this);
        outerRadiusAnim.setAutoCancel(true);
        return outerRadiusAnim;
    }

    private ObjectAnimator createInnerAlphaAnimator(){
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                "innerCircleAlpha", 0.2F, 0.4F);
        ObjectAnimator innerAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                propertyValuesHolder).setDuration(350);
        innerAlphaAnim.addUpdateListener(this);
        innerAlphaAnim.setAutoCancel(true);
        return innerAlphaAnim;
    }

    private ObjectAnimator createOuterAlphaInAnimator(){
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                "outerCircleAlpha", 0, 0.2F);
        ObjectAnimator outerAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                propertyValuesHolder).setDuration(350);
        outerAlphaAnim.setInterpolator((new AccelerateDecelerateInterpolator()));
        outerAlphaAnim.addUpdateListener(this);
        outerAlphaAnim.setAutoCancel(true);
        return outerAlphaAnim;
    }

    final ObjectAnimator createOuterAlphaOutAnimator(){
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                "outerCircleAlpha", 0.2f, 0);
        ObjectAnimator outerAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                propertyValuesHolder).setDuration(350);
        outerAlphaAnim.setInterpolator((new AccelerateDecelerateInterpolator()));
        outerAlphaAnim.addUpdateListener(this);
        outerAlphaAnim.setAutoCancel(true);
        return outerAlphaAnim;
    }

    public void startAnimation(){
        // end() jumps every child to its final value and runs the end listener of the old set,
        // which starts its fade-out animator.
        cancelAnimations();
        // Grow and fade in both circles together; the outer circle fades out afterwards.
        ObjectAnimator outerRadiusAnimator = createOuterRadiusAnimator();
        ObjectAnimator innerRadiusAnimator = createInnerRadiusAnimator();
        ObjectAnimator outerAlphaInAnim = createOuterAlphaInAnimator();
        ObjectAnimator innerAlphaAnim = createInnerAlphaAnimator();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(outerRadiusAnimator).with(innerRadiusAnimator).with(outerAlphaInAnim)
                .with(innerAlphaAnim);
        animatorSet.start();
        // Adding the listener after start() still works, because the set finishes on a later
        // animation frame.
        animatorSet.addListener(new EmptyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation){
                // The fade-out is not stored in runningSet, so cancelAnimations does not end it.
                ObjectAnimator outerAlphaOutAnimator = createOuterAlphaOutAnimator();
                outerAlphaOutAnimator.start();
            }
        });
        runningSet = animatorSet;
    }

    private void cancelAnimations(){
        if(runningSet != null && runningSet.isRunning()){
            runningSet.end();
        }

        if(pendingSet != null && pendingSet.isRunning()){
            pendingSet.end();
        }
    }

    /**
     * Changes only the inner and ring colors; the scales and alphas keep whatever values the ended
     * animations left.
     */
    public void resetToDefault(){
        cancelAnimations();
        setInnerColor(resetColor);
        setRingColor(resetColor);
    }

    /**
     * Resets the inner scale and both colors; outer scale and both alphas are left as they are.
     */
    public void resetAnimationState(){
        cancelAnimations();
        setInnerCircleScale(0);
        setInnerColor(initialInnerColor);
        setRingColor(initialRingColor);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){
        // Each frame of every animator requests a redraw of the host view.
        mView.invalidate();
    }

    public float getOuterScaleLimit(){
        return outerScaleLimit;
    }

    public void setOuterScaleLimit(float outerScaleLimit){
        this.outerScaleLimit = outerScaleLimit;
    }

    public float getInnerCircleScale(){
        return innerCircleScale;
    }

    public void setInnerCircleScale(float innerCircleScale){
        this.innerCircleScale = innerCircleScale;
    }

    public float getInnerCircleAlpha(){
        return innerCircleAlpha;
    }

    public void setInnerCircleAlpha(float innerCircleAlpha){
        this.innerCircleAlpha = innerCircleAlpha;
    }

    public float getOuterCircleScale(){
        return outerCircleScale;
    }

    public void setOuterCircleScale(float outerCircleScale){
        this.outerCircleScale = outerCircleScale;
    }

    public float getOuterCircleAlpha(){
        return outerCircleAlpha;
    }

    public void setOuterCircleAlpha(float outerCircleAlpha){
        this.outerCircleAlpha = outerCircleAlpha;
    }

    public int getInnerColor(){
        return innerColor;
    }

    public void setInnerColor(int innerColor){
        this.innerColor = innerColor;
    }

    public int getRingColor(){
        return ringColor;
    }

    public void setRingColor(int ringColor){
        this.ringColor = ringColor;
    }
}
