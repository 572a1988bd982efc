package com.letv.shared.widget.loadingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * Loading spinner: a ring of coloured balls turning around the view centre. Stopping pulls the
 * balls into the centre and fades them out before the stop callback runs.
 */
public class LeLoadingView extends View {
    private static final int ROTATION_DURATION = 900;
    private static final int COLLAPSE_DURATION = 250;

    private ArrayList<Integer> colors = new ArrayList<Integer>();
    private Paint mPaint;

    private float rotation;
    /**
     * 1 while the balls sit on the ring, falling to 0 as they are pulled into the centre.
     */
    private float spread = 1f;

    private ValueAnimator rotateAnimator;
    private ValueAnimator collapseAnimator;
    private boolean running;
    private boolean cancelAnim;
    private Runnable startCallback;

    public LeLoadingView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        colors.add(Color.parseColor("#ed1e20"));
        colors.add(Color.parseColor("#6c24c6"));
        colors.add(Color.parseColor("#1ab1eb"));
        colors.add(Color.parseColor("#8ad127"));
        colors.add(Color.parseColor("#ffd800"));
        colors.add(Color.parseColor("#ff8a00"));
    }

    /**
     * One ball is drawn per colour. A null or empty list keeps the current colours.
     */
    public void setColorList(ArrayList<Integer> colorList) {
        if (colorList != null && !colorList.isEmpty()) {
            colors = new ArrayList<Integer>(colorList);
            invalidate();
        }
    }

    /**
     * With cancelAnim set, a stop is a cancel: the callback given to startWithCallback is dropped
     * and only the stop callback runs.
     */
    public void setCancelAnim(boolean cancelAnim) {
        this.cancelAnim = cancelAnim;
    }

    /**
     * Starts turning. The callback runs when a later stop that is not a cancel has finished.
     * Calling this while running only replaces the callback.
     */
    public void startWithCallback(Runnable callback) {
        startCallback = callback;
        if (running) {
            return;
        }
        running = true;
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        spread = 1f;
        setAlpha(1f);
        setVisibility(VISIBLE);
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setDuration(ROTATION_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotateAnimator.start();
    }

    /**
     * A null callback stops at once and runs nothing. Otherwise the balls collapse and fade over
     * 250 ms, then the start callback (unless this is a cancel) and the given callback run, in
     * that order. Stopping a view that is not running runs the callbacks at once.
     */
    public void stopWithCallback(final Runnable callback) {
        if (callback == null) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            if (collapseAnimator != null) {
                collapseAnimator.cancel();
            }
            running = false;
            return;
        }
        if (!running) {
            finishStop(callback);
            return;
        }
        running = false;
        collapseAnimator = ValueAnimator.ofFloat(1f, 0f);
        collapseAnimator.setDuration(COLLAPSE_DURATION);
        collapseAnimator.setInterpolator(new AccelerateInterpolator());
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                spread = (Float) animation.getAnimatedValue();
                setAlpha(spread);
                invalidate();
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
                if (!cancelled) {
                    finishStop(callback);
                }
            }
        });
        collapseAnimator.start();
    }

    private void finishStop(Runnable callback) {
        Runnable started = startCallback;
        startCallback = null;
        if (!cancelAnim && started != null) {
            started.run();
        }
        callback.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.size();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (count == 0 || size <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ballRadius = size / 10f;
        float ringRadius = (size / 2f - ballRadius) * spread;
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(rotation + 360f * i / count);
            mPaint.setColor(colors.get(i));
            canvas.drawCircle(centerX + (float) (ringRadius * Math.cos(angle)),
                    centerY + (float) (ringRadius * Math.sin(angle)), ballRadius, mPaint);
        }
    }
}
