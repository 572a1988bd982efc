/*
 * Draws a loading spinner: a faint ring and eight small balls that sweep around it, each trailing
 * the one before by a few milliseconds. A repeating ValueAnimator drives the motion; its update
 * listener turns elapsed play time into one eased angle per ball and invalidates, and onDraw
 * rotates the canvas by each angle to place a ball at the top of the ring. The animator starts on
 * attach and ends on detach, and the ring and ball radii feed both measuring and drawing.
 */
package com.letv.leui.support.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class LeCircleProgressBar extends View {

    private float ballRadius;
    private int ringColor;
    private int ringAlpha = 0x00;
    private int ballColor;
    private int ballAlpha;
    private int circleRadius;

    private int ballRotateTime;
    private int ballCount;
    private int ballDelay;
    /**
     * True until the animator first repeats; decides where a ball whose delayed time is still
     * negative is placed.
     */
    private boolean firstRound = true;

    /**
     * One angle in degrees per ball, index 0 leading; its length sets how many balls are drawn.
     */
    private float[] ballAngles;

    private final TextPaint ballPaint;

    private final ValueAnimator animator;

    private final Interpolator interpolator;

    public LeCircleProgressBar(Context context) {
        this(context, null);
    }

    public LeCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LeCircleProgressBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        Path path = new Path();
        path.moveTo(0, 0);
        // Eased curve from (0,0) to (1,1) that maps the linear fraction of a turn to the fraction
        // of 360 degrees a ball has covered.
        path.cubicTo(1, .792f, 0.728f, 0.785f, 1, 1);
        interpolator = new PathInterpolator(path);

        TypedValue typedValue = new TypedValue();
        // Ring and balls take the theme's activated control color, or white when the theme does
        // not resolve it.
        if (context.getTheme().resolveAttribute(android.R.attr.colorControlActivated, typedValue, true)) {
            ringColor = typedValue.data;
        } else {
            ringColor = Color.WHITE;
        }
        ringAlpha = 0x0F;

        ballPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ballColor = ringColor;
        ballPaint.setColor(ballColor);

        ballRotateTime = 1000;
        circleRadius = dpToPx(displayMetrics, 24);
        ballRadius = dpToPx(displayMetrics, 2);
        ballCount = 8;
        ballDelay = 5;
        ballAlpha = 0xFF;

        ballAngles = new float[ballCount];

        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(ballRotateTime);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < ballAngles.length; i++) {
                    // Each ball lags by ballDelay ms times its index; with a delay of 5 the last
                    // of eight balls runs 35 ms behind the first.
                    long currentPlayTime = animation.getCurrentPlayTime() - (ballDelay * i);
                    // In the first round a lagging ball waits at angle 0; later its negative time
                    // wraps into the previous turn, so -5 becomes 995 with a 1000 ms turn, keeping
                    // it just behind the top.
                    if (currentPlayTime < 0) {
                        if (!firstRound) {
                            currentPlayTime += ballRotateTime;
                        } else {
                            currentPlayTime = 0;
                        }
                    }
                    // The animated int value is not read; the angle comes from play time divided
                    // by the turn length, then eased.
                    float ratio = (float) currentPlayTime / (float) ballRotateTime;
                    float ratioInterpolated = interpolator.getInterpolation(ratio);
                    ballAngles[i] = ratioInterpolated * 360;
                }
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // From now on lagging balls wrap instead of waiting at the top.
                firstRound = false;
            }
        });
    }

    private static int dpToPx(DisplayMetrics dm, int dp) {
        // Rounds to the nearest pixel: 24dp at density 1.5 gives 36px and 2dp gives 3px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ends a running spin so the view jumps to its final frame.
        if ((animator != null) && (animator.isRunning())) {
            animator.end();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int mw = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int mh = MeasureSpec.getSize(heightMeasureSpec);

        int w = mw - getPaddingLeft() - getPaddingRight();
        int h = mh - getPaddingTop() - getPaddingBottom();

        // Forces an exact size of twice the ring radius plus ball radius, plus padding, when the
        // offered space is too small or only an upper bound; at density 2 that is (48 + 4) * 2 =
        // 104px before padding.
        if ((w < ((circleRadius + ballRadius) * 2)) || (modeW == MeasureSpec.AT_MOST)) {
            modeW = MeasureSpec.EXACTLY;
            mw = (int) (((circleRadius + ballRadius) * 2) + getPaddingLeft() + getPaddingRight() + 0.5);
        }

        if ((h < ((circleRadius + ballRadius) * 2)) || (modeH == MeasureSpec.AT_MOST)) {
            modeH = MeasureSpec.EXACTLY;
            mh = (int) (((circleRadius + ballRadius) * 2) + getPaddingTop() + getPaddingBottom() + 0.5);
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(mw, modeW), MeasureSpec.makeMeasureSpec(mh, modeH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The origin moves to the view center, scroll included, so the ring and balls are drawn
        // around (0, 0).
        int cx = w / 2 + getScrollX();
        int cy = h / 2 + getScrollY();

        canvas.save();
        canvas.translate(cx, cy);
        drawBalls(canvas);
        canvas.restore();
    }

    private void drawBalls(Canvas canvas) {
        drawRing(canvas, ballPaint, ringAlpha);
        for (int i = 0; i < ballAngles.length; i++) {
            canvas.save();
            // Positive rotation turns clockwise, so a ball drawn at the top of the ring moves
            // clockwise as its angle grows.
            canvas.rotate(ballAngles[i]);
            ballPaint.setColor(ballColor);
            ballPaint.setAlpha(ballAlpha);
            canvas.drawCircle(0, -circleRadius, ballRadius, ballPaint);
            canvas.restore();
        }
    }

    private void drawRing(Canvas canvas, Paint paint, int alpha) {
        if (alpha > 0) {
            // The ring borrows the ball paint: it switches to a stroke as wide as a ball's radius,
            // then puts back the saved color and sets fill so the balls that follow are filled.
            paint.setStyle(Paint.Style.STROKE);
            int color = paint.getColor();
            paint.setColor(ringColor);
            paint.setAlpha(alpha);
            paint.setStrokeWidth(ballRadius);
            canvas.drawCircle(0, 0, circleRadius, paint);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Spinning is tied to the window: it starts on attach and ends on detach.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void start() {
        animator.start();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void stop() {
        animator.end();
    }

    public void setBallRotateTime(int ballRotateTime) {
        if (this.ballRotateTime != ballRotateTime) {
            this.ballRotateTime = ballRotateTime;
            // Angles pick up the new length at the next frame, because the update listener divides
            // by this field.
            animator.setDuration(this.ballRotateTime);
        }
    }

    public void setCircleRadius(int circleRadius) {
        if (this.circleRadius != circleRadius) {
            this.circleRadius = circleRadius;
            // Layout is requested because onMeasure sizes the view from the radii.
            requestLayout();
            invalidate();
        }
    }

    public void setBallRadius(float ballRadius) {
        if (this.ballRadius != ballRadius) {
            this.ballRadius = ballRadius;
            requestLayout();
            invalidate();
        }
    }

    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
        ballPaint.setColor(this.ballColor);
        // The ring takes the same color as the balls.
        setBorderColor(ballColor);
    }

    public void setBallDelay(int ballDelay) {
        this.ballDelay = ballDelay;
    }

    public void setBallCount(int ballCount) {
        if (this.ballCount != ballCount) {
            this.ballCount = ballCount;
            // A fresh zeroed array; the angles are refilled at the next animation update.
            ballAngles = new float[this.ballCount];
        }
    }

    public void setBorderColor(int color) {
        ringColor = color;
    }
}
