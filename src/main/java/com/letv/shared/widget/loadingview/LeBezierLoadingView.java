/*
 * Draws a looping loading animation of dots on a 50 px circle around the view centre. Two dots
 * stay fixed (red at 0°, green at 180°), a blue dot's angle comes from angleAnimator, a yellow
 * dot's angle comes from positionAnimator, and spinAnimator rotates the whole canvas. start() runs
 * intro animators, and when the intro ends they hand over to infinitely repeating loop animators.
 * Each blue-angle frame reseeks two radius animators and posts a redraw. onDraw then paints the
 * dots and the gradient Bezier bridges that join nearby dots. stop() fades alpha to zero, cancels
 * the animators, hides the view and runs an optional callback.
 */
package com.letv.shared.widget.loadingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LeBezierLoadingView extends View {
    /**
     * Converted from dp once at construction; field initializers run after the View super
     * constructor, so getContext() is already available here.
     */
    private final int defaultWidthPx = dpToPx(55);
    private final int defaultHeightPx = dpToPx(12);
    /**
     * Holds the last value written by either positionAnimator listener, from 0.75 or 1.0 down to
     * 0.
     */
    private float progress;
    /**
     * Yellow dot angle in whole degrees, derived from positionAnimator's value and truncated to
     * int; read by drawDots and the yellow and blue-yellow trail methods.
     */
    private int secondAngle;
    private int mWidth;
    private int mHeight;

    private Paint mPaint;
    /**
     * Both are written by the radius animators on each seek; drawDots uses whichever one exceeds
     * dotRadius to enlarge the blue dot.
     */
    private float expandingRadius;
    private float shrinkingRadius;
    /**
     * Canvas rotation in whole degrees, from 0 to 360 every 900 ms, applied around the view centre
     * in onDraw.
     */
    private int spinAngle;

    private float dotRadius;
    private float orbitRadius;
    private float centerX;
    private float centerY;

    /**
     * Fixed dots rebuilt by createDots on each size change; the trail methods index positions 0
     * (red, 0°) and 1 (green, 180°) directly.
     */
    private List<OrbitDot> dots;
    /**
     * Holds the shrink animator at index 0 and the expand animator at index 1; both are recreated
     * on every blue-angle frame and never started, only seeked.
     */
    private List<ValueAnimator> radiusAnimators;

    private int greenColor;
    private int blueColor;
    private int redColor;
    private int yellowColor;

    private ValueAnimator angleAnimator;
    private ValueAnimator positionAnimator;
    private ValueAnimator spinAnimator;
    /**
     * Tells the intro angleAnimator's end listener whether to chain into the loop animators; it is
     * cleared before ending or cancelling so that a teardown does not restart the loop.
     */
    private boolean looping;
    /**
     * Guards start() against stacking a second set of animators; it stays true through the 250 ms
     * fade and is cleared only when the fade ends or the view detaches.
     */
    private boolean running;
    /**
     * Run once at the end of the fade-out and then cleared, so each stopWithCallback action fires
     * at most once.
     */
    private Runnable endAction;

    private final int halfTurn = 180;
    /**
     * Blue dot angle in whole degrees: 90 to 360 during the intro, then 0 to 360 on each loop
     * repeat.
     */
    int firstAngle = 0;
    /**
     * A single Path is reset at the top of each trail method and reused across frames to avoid
     * allocating during onDraw.
     */
    private Path path = new Path();

    public LeBezierLoadingView(Context context) {
        this(context, null);
    }

    public LeBezierLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeBezierLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Sets up the lists, the paint and the four colours; dot geometry waits for onSizeChanged
     * because positions depend on the view size.
     */
    private void init(AttributeSet attrs) {
        radiusAnimators = new ArrayList<>();
        dots = new ArrayList<>();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // These are raw pixel values, not dp-scaled, so the drawing keeps the same pixel size on
        // every screen density.
        dotRadius = 15;
        orbitRadius = 50;

        greenColor = Color.parseColor("#88d221");
        blueColor = Color.parseColor("#35adf2");
        redColor = Color.parseColor("#f0425a");
        yellowColor = Color.parseColor("#ffc321");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are cached for the rotation pivot in onDraw; resetLayout then recentres
        // the orbit and rebuilds the fixed dots at new pixel positions.
        mWidth = w;
        mHeight = h;
        resetLayout();
    }

    /**
     * Safe to call repeatedly: the visibility and alpha resets always apply, but new animators
     * start only when the view is not already running.
     */
    public void start() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (!running) {
            // A previous stop() leaves alpha at 0 after its fade, so it must be restored before
            // the view is shown again.
            if (getAlpha() != 1f) {
                setAlpha(1f);
            }
            // startIntroAnimations switches state to 2, which enables drawing in onDraw; the spin
            // animator runs independently of the intro/loop handover.
            startIntroAnimations();
            startSpinAnimation();
            running = true;
        }
    }

    /**
     * Does nothing unless running; the actual teardown is deferred until the fade animation ends.
     */
    void stop() {
        if (running) {
            fadeOutAndReset();
        }
    }

    /**
     * The radius pulse repeats every 180° of blue travel. For example, firstAngle 225 gives 225 %
     * 180 = 45, and 45 / 180 = 0.25 progress.
     */
    private int cycleDegrees = 180;
    /**
     * Stays 1 until startIntroAnimations sets it to 2; onDraw paints nothing in state 1, and
     * nothing in the shown code sets it back.
     */
    private int state = 1;// 只针对loading时候

    /**
     * Fades the view out over 250 ms with an accelerating curve, then tears down all animators and
     * hides the view inside the end callback.
     */
    private void fadeOutAndReset() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (angleAnimator != null && angleAnimator.isStarted()) {
                    // looping must be false before end(): ending the intro animator fires its
                    // onAnimationEnd listener, which would otherwise launch the loop animators.
                    looping = false;
                    angleAnimator.end();
                    angleAnimator.cancel();
                    angleAnimator = null;
                }
                if (positionAnimator != null && positionAnimator.isStarted()) {

                    // end() jumps the animator to its final value before cancel() stops it, and
                    // the field is nulled so a later start() builds fresh animators.
                    positionAnimator.end();
                    positionAnimator.cancel();
                    positionAnimator = null;
                }
                if (spinAnimator != null && spinAnimator.isStarted()) {

                    spinAnimator.cancel();
                    spinAnimator = null;
                }
                // Cleared only here, after all animators are gone, so start() is blocked for the
                // whole fade.
                running = false;
                if (endAction != null) {
                    // The field is cleared after running so that a later plain stop() does not
                    // repeat the same callback.
                    endAction.run();
                    endAction = null;
                }
                // GONE hides the view and removes it from layout; start() brings it back to
                // VISIBLE.
                if (getVisibility() != GONE) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * Redraws are paced by angleAnimator, whose listener calls postInvalidate through
     * setAnimationProgress; the spin and position listeners only store values and request no
     * redraw themselves.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == 2) {
            // The int division matches how centerX and centerY were computed in resetLayout, so
            // the spin pivots on the same point as the orbit centre.
            canvas.rotate(spinAngle, mWidth / 2, mHeight / 2);
            // Later calls paint over earlier ones, so the trail bridges and their end circles
            // cover the plain dots drawn first.
            drawDots(canvas);
            drawBlueTrail(canvas);
            drawYellowTrail(canvas);
            drawBlueYellowTrail(canvas);
        }
    }

    /**
     * Paints the yellow dot, the fixed dots and then the blue dot, whose radius pulses with the
     * radius animators' progress.
     */
    private void drawDots(Canvas canvas) {
        // The trail methods leave a LinearGradient on the shared paint, and a shader overrides
        // setColor, so it must be cleared before drawing solid dots.
        mPaint.setShader(null);
        mPaint.setColor(yellowColor);
        canvas.drawCircle(angleToX(secondAngle), angleToY(secondAngle), dotRadius,
            mPaint);//黄色点随时移动
        for (int i = 0; i < dots.size(); i++) {
            mPaint.setColor(dots.get(i).getColor());
            canvas.drawCircle(dots.get(i).getX(), dots.get(i).getY(), dotRadius,
                mPaint);
        }

        // Progress 0 (firstAngle 0, 180 or 360) puts shrinkingRadius at its start of 21, so the
        // blue dot is drawn at 21. Mid-cycle, both radii are below 15 and the plain radius is
        // used. Near the end of the cycle, expandingRadius climbs back above 15.
        float radius;
        if (shrinkingRadius > dotRadius) {
            radius = shrinkingRadius;
        } else if (expandingRadius > dotRadius) {
            radius = expandingRadius;
        } else {
            radius = dotRadius;
        }
        mPaint.setColor(blueColor);
        canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), radius, mPaint);//蓝色点随时移动
    }

    /**
     * Draws the bridge between the blue dot and a fixed dot: red when blue is within 50° of 0°,
     * green between 130° and 240°, plus stretched two-lobe shapes in the 50–80° and 240–280°
     * windows.
     */
    private void drawBlueTrail(Canvas canvas) {
        path.reset();
        // The band to the red dot is drawn only when firstAngle is at most 50 or at least 310,
        // which is within 50° of 0° on either side.
        if (firstAngle > 50 && firstAngle < 310) {
            //不演示
        } else {
            float centerX = angleToX(firstAngle);//点1X
            float centerY = angleToY(firstAngle);//点1Y
            float centerX1 = dots.get(0).getX(); //点2X
            float centerY1 = dots.get(0).getY(); // 点2Y
            // atan of the slope gives the direction of the line from the fixed dot to the blue
            // dot; (−sin, cos) scaled by dotRadius is a perpendicular offset with the dot's
            // radius.
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            // p1 and p4 lie on opposite edges of the fixed dot (centerX1, centerY1), and p2 and p3
            // lie on opposite edges of the blue dot, all perpendicular to the line joining them.
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // 线段1-2的中点
            PointF p5 = new PointF((centerX + centerX1) / 2, (centerY + centerY1) / 2);
            // Both long sides curve through the midpoint p5, so the band pinches to zero width
            // there and swells out to each dot's full width at its ends.
            path.moveTo(p1.x, p1.y);
            path.quadTo(p5.x, p5.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.quadTo(p5.x, p5.y, p4.x, p4.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            // The gradient runs along the band from the fixed dot's colour at p1 to blue at p2;
            // CLAMP holds the end colours beyond those points.
            int[] colors = new int[] { dots.get(0).getColor(), blueColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
            // Dot 0 sits at degree 0, so this holds only for firstAngle below 20, not for values
            // just under 360. When it holds, both end circles are solid blue; otherwise they keep
            // the gradient shader.
            if (Math.abs(firstAngle - dots.get(0).getDegree()) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius, mPaint);
                canvas.drawCircle(dots.get(0).getX(), dots.get(0).getY(), dotRadius,
                    mPaint);
            } else {
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius, mPaint);
                canvas.drawCircle(dots.get(0).getX(), dots.get(0).getY(), dotRadius,
                    mPaint);
            }
        }
        // Just after the band ends at 50°, two separate lobes are drawn instead, one on each dot,
        // so the bridge looks as if it has split.
        if (firstAngle >= 50 && firstAngle <= 80) {
            float centerX = angleToX(firstAngle);//点1X
            float centerY = angleToY(firstAngle);//点1Y
            float centerX1 = dots.get(0).getX(); //点2X
            float centerY1 = dots.get(0).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // The control point p52 equals blue + (red − blue)·(firstAngle/30 − 1.6667). At 50°
            // the factor is 0 (blue centre) and at 80° it is 1 (red centre). p51 mirrors this,
            // moving from red to blue.
            float xx = (float) ((centerX1 - centerX) / 30.0f * firstAngle +
                (centerX - 1.6667 * (centerX1 - centerX)));
            float yy = (float) (centerY - (centerY1 - centerY) * 1.6667 +
                (centerY1 - centerY) / 30.0f * firstAngle);
            PointF p52 = new PointF(xx, yy);
            float x1 =
                (float) ((centerX - centerX1) / 30.0f * firstAngle +
                    (centerX1 - 1.6667 * (centerX - centerX1)));
            float y1 =
                (float) ((centerY - centerY1) / 30.0f * firstAngle +
                    (centerY1 - 1.6667 * (centerY - centerY1)));
            PointF p51 = new PointF(x1, y1);
            // Each lobe starts at one edge point, curves to the other edge point and returns by a
            // straight chord: p3–p2 on the blue dot and p4–p1 on the fixed dot.
            path.moveTo(p3.x, p3.y);
            path.quadTo(p51.x, p51.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.moveTo(p4.x, p4.y);
            path.quadTo(p52.x, p52.y, p1.x, p1.y);

            path.lineTo(p4.x, p4.y);
            path.close();
            int[] colors = new int[] { dots.get(0).getColor(), blueColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
        }
        // While the blue dot is 50° before to 60° after the green dot at 180°, a pinched band
        // joins them, built the same way as the band to the red dot.
        if (firstAngle >= 130 && firstAngle <= 240) {
            float centerX = angleToX(firstAngle);//点1X
            float centerY = angleToY(firstAngle);//点1Y
            float centerX1 = dots.get(1).getX(); //点2X
            float centerY1 = dots.get(1).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // 线段1-2的中点
            PointF p5 = new PointF((centerX + centerX1) / 2, (centerY + centerY1) / 2);
            path.moveTo(p1.x, p1.y);
            path.quadTo(p5.x, p5.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.quadTo(p5.x, p5.y, p4.x, p4.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            int[] colors = new int[] { dots.get(1).getColor(), blueColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
            // Within 20° of the green dot's 180°, both circles are redrawn solid blue; otherwise
            // they are filled with the green-to-blue gradient still set on the paint.
            if (Math.abs(firstAngle - dots.get(1).getDegree()) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius, mPaint);
                canvas.drawCircle(dots.get(1).getX(), dots.get(1).getY(), dotRadius,
                    mPaint);
            } else {
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius, mPaint);
                canvas.drawCircle(dots.get(1).getX(), dots.get(1).getY(), dotRadius,
                    mPaint);
            }
        }
        // Split lobes after leaving the green dot. At 240°, 240/40 − 6 = 0 puts p52 on the blue
        // centre, and at 280° the factor is 1, putting it on the green centre.
        if (firstAngle >= 240 && firstAngle <= 280) {
            float centerX = angleToX(firstAngle);//点1X
            float centerY = angleToY(firstAngle);//点1Y
            float centerX1 = dots.get(1).getX(); //点2X
            float centerY1 = dots.get(1).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            float xx = centerX - (centerX1 - centerX) * 6.0f +
                (centerX1 - centerX) / 40.0f * firstAngle;
            float yy = centerY - (centerY1 - centerY) * 6.0f +
                (centerY1 - centerY) / 40.0f * firstAngle;
            PointF p52 = new PointF(xx, yy);
            float x1 =
                (centerX - centerX1) / 40.0f * firstAngle +
                    (centerX1 - 6.0f * (centerX - centerX1));
            float y1 =
                (centerY - centerY1) / 40.0f * firstAngle +
                    (centerY1 - 6.0f * (centerY - centerY1));
            PointF p51 = new PointF(x1, y1);
            path.moveTo(p3.x, p3.y);
            path.quadTo(p51.x, p51.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.moveTo(p4.x, p4.y);
            path.quadTo(p52.x, p52.y, p1.x, p1.y);

            path.lineTo(p4.x, p4.y);
            path.close();
            int[] colors = new int[] { dots.get(1).getColor(), blueColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Draws the bridge between the blue and yellow moving dots: a pinched band when they are
     * within 50°, otherwise split lobes in two fixed ranges of the blue angle.
     */
    private void drawBlueYellowTrail(Canvas canvas) {
        path.reset();
        // The difference is not wrapped at 360, so 355° and 5° count as 350 apart and take the
        // else branch.
        if (Math.abs(firstAngle - secondAngle) <= 50) {
            float centerX = angleToX(firstAngle);//点1X
            float centerY = angleToY(firstAngle);//点1Y
            float centerX1 = angleToX(secondAngle); //点2X
            float centerY1 = angleToY(secondAngle); // 点2Y
            // 蓝色与黄色点的连线的角度
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // 黄蓝中点线中点
            PointF p5 = new PointF((centerX + centerX1) / 2, (centerY + centerY1) / 2);
            path.moveTo(p1.x, p1.y);
            path.quadTo(p5.x, p5.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.quadTo(p5.x, p5.y, p4.x, p4.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            int[] colors = new int[] { yellowColor, blueColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);

            // At 20° apart or closer, both circles turn solid blue; otherwise they are filled with
            // the yellow-to-blue gradient.
            if (Math.abs(firstAngle - secondAngle) <= 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(angleToX(secondAngle), angleToY(secondAngle), dotRadius,
                    mPaint);
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius,
                    mPaint);
            } else {
                canvas.drawCircle(angleToX(secondAngle), angleToY(secondAngle), dotRadius,
                    mPaint);
                canvas.drawCircle(angleToX(firstAngle), angleToY(firstAngle), dotRadius,
                    mPaint);
            }
        } else {
            // Split-lobe window keyed to the blue angle only. Here (firstAngle/30 − 4.3333) runs
            // from 0 at 130° to 1 at 160°, sliding p52 from the blue centre to the yellow centre.
            if (firstAngle >= 130 && firstAngle <= 160) {
                float centerX = angleToX(firstAngle);//点1X
                float centerY = angleToY(firstAngle);//点1Y
                float centerX1 = angleToX(secondAngle); //点2X
                float centerY1 = angleToY(secondAngle); // 点2Y
                // 蓝色与黄色点的连线的角度
                double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
                float V = (float) Math.sin(radian);// 夹角正弦
                float H = (float) Math.cos(radian);// 夹角余弦
                PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
                PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

                PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
                PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
                float xx = (float) ((centerX1 - centerX) / 30.0f * firstAngle +
                    (centerX - 4.33333 * (centerX1 - centerX)));
                float yy = (float) (centerY - (centerY1 - centerY) * 4.3333 +
                    (centerY1 - centerY) / 30.0f * firstAngle);
                PointF p52 = new PointF(xx, yy);
                float x1 =
                    (float) ((centerX - centerX1) / 30.0f * firstAngle +
                        (centerX1 - 4.3333 * (centerX - centerX1)));
                float y1 =
                    (float) ((centerY - centerY1) / 30.0f * firstAngle +
                        (centerY1 - 4.3333 * (centerY - centerY1)));
                PointF p51 = new PointF(x1, y1);
                path.moveTo(p3.x, p3.y);
                path.quadTo(p51.x, p51.y, p2.x, p2.y);

                path.lineTo(p3.x, p3.y);
                path.moveTo(p4.x, p4.y);
                path.quadTo(p52.x, p52.y, p1.x, p1.y);

                path.lineTo(p4.x, p4.y);
                path.close();
                int[] colors = new int[] { yellowColor, blueColor };
                LinearGradient linearGradient =
                    new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                        Shader.TileMode.CLAMP);
                mPaint.setShader(linearGradient);
                canvas.drawPath(path, mPaint);

            }
            // Same split-lobe construction. Here (firstAngle/30 − 10.3333) runs from 0 at 310° to
            // 1 at 340°.
            if (firstAngle >= 310 && firstAngle <= 340) {
                float centerX = angleToX(firstAngle);//点1X
                float centerY = angleToY(firstAngle);//点1Y
                float centerX1 = angleToX(secondAngle); //点2X
                float centerY1 = angleToY(secondAngle); // 点2Y
                // 蓝色与黄色点的连线的角度
                double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
                float V = (float) Math.sin(radian);// 夹角正弦
                float H = (float) Math.cos(radian);// 夹角余弦
                PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
                PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

                PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
                PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
                float xx = (float) ((centerX1 - centerX) / 30.0f * firstAngle +
                    (centerX - 10.33333 * (centerX1 - centerX)));
                float yy = (float) (centerY - (centerY1 - centerY) * 10.3333 +
                    (centerY1 - centerY) / 30.0f * firstAngle);
                PointF p52 = new PointF(xx, yy);
                float x1 =
                    (float) ((centerX - centerX1) / 30.0f * firstAngle +
                        (centerX1 - 10.3333 * (centerX - centerX1)));
                float y1 =
                    (float) ((centerY - centerY1) / 30.0f * firstAngle +
                        (centerY1 - 10.3333 * (centerY - centerY1)));
                PointF p51 = new PointF(x1, y1);
                path.moveTo(p3.x, p3.y);
                path.quadTo(p51.x, p51.y, p2.x, p2.y);

                path.lineTo(p3.x, p3.y);
                path.moveTo(p4.x, p4.y);
                path.quadTo(p52.x, p52.y, p1.x, p1.y);

                path.lineTo(p4.x, p4.y);
                path.close();
                int[] colors = new int[] { yellowColor, blueColor };
                LinearGradient linearGradient =
                    new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                        Shader.TileMode.CLAMP);
                mPaint.setShader(linearGradient);
                canvas.drawPath(path, mPaint);

            }
        }
    }

    /**
     * Draws the bridge between the yellow dot and a fixed dot: a band near red (within 50° of 0°)
     * or green (130–230°), and split lobes in the 290–310° and 100–130° windows.
     */
    private void drawYellowTrail(Canvas canvas) {
        path.reset();
        // Same window test as the blue trail, using secondAngle: the band to red is drawn only at
        // 50° or below, or 310° or above.
        if (secondAngle > 50 && secondAngle < 310) {
            //不演示
        } else {
            float centerX = angleToX(secondAngle);//点1X
            float centerY = angleToY(secondAngle);//点1Y
            float centerX1 = dots.get(0).getX(); //点2X
            float centerY1 = dots.get(0).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // 线段1-2的中点
            PointF p5 = new PointF((centerX + centerX1) / 2, (centerY + centerY1) / 2);
            path.moveTo(p1.x, p1.y);
            path.quadTo(p5.x, p5.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.quadTo(p5.x, p5.y, p4.x, p4.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            int[] colors = new int[] { dots.get(0).getColor(), yellowColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
            // Within 20° of 0° on either side, both circles are repainted solid red, so the yellow
            // dot takes on the red dot's colour as it passes over it.
            if (secondAngle >= 20 && secondAngle <= 340) {
                canvas.drawCircle(centerX, centerY, dotRadius, mPaint);
                canvas.drawCircle(dots.get(0).getX(), dots.get(0).getY(), dotRadius,
                    mPaint);
            } else {
                mPaint.setShader(null);
                mPaint.setColor(redColor);
                canvas.drawCircle(centerX, centerY, dotRadius, mPaint);
                canvas.drawCircle(dots.get(0).getX(), dots.get(0).getY(), dotRadius,
                    mPaint);
            }
        }
        // The yellow angle decreases over time, so this window is entered at 310° just as the red
        // band ends.
        if (secondAngle <= 310 && secondAngle >= 290) {
            float centerX = angleToX(secondAngle);//点1X
            float centerY = angleToY(secondAngle);//点1Y
            float centerX1 = dots.get(0).getX(); //点2X
            float centerY1 = dots.get(0).getY(); // 点2Y
            double radian =
                angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);

            // p52 equals yellow + (yellow − red)·(secondAngle/30 − 10.3333). At 310° the factor is
            // 0 (yellow centre); at 290° it is −0.667, two thirds of the way toward red. p51 moves
            // the other way.
            float xx1 =
                (float) ((centerX - centerX1) / 30.0f * secondAngle +
                    (centerX - 10.3333 * (centerX - centerX1)));
            float yy1 =
                (float) (centerY - (centerY - centerY1) * 10.3333 +
                    (centerY - centerY1) / 30.0f * secondAngle);
            PointF p52 = new PointF(xx1, yy1);
            float x2 =
                (float) ((centerX1 - centerX) / 30.0f * secondAngle +
                    (centerX1 - 10.3333 * (centerX1 - centerX)));
            float y2 =
                (float) ((centerY1 - centerY) / 30.0f * secondAngle +
                    (centerY1 - 10.3333 * (centerY1 - centerY)));
            PointF p51 = new PointF(x2, y2);
            path.moveTo(p3.x, p3.y);
            path.quadTo(p51.x, p51.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.moveTo(p4.x, p4.y);
            path.quadTo(p52.x, p52.y, p1.x, p1.y);

            path.lineTo(p4.x, p4.y);
            path.close();
            int[] colors = new int[] { dots.get(0).getColor(), yellowColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
        }
        // While yellow is within 50° of the green dot at 180°, a pinched band in green-to-yellow
        // joins them.
        if (secondAngle >= 130 && secondAngle <= 230) {

            float centerX = angleToX(secondAngle);//点1X
            float centerY = angleToY(secondAngle);//点1Y
            float centerX1 = dots.get(1).getX(); //点2X
            float centerY1 = dots.get(1).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);
            // 线段1-2的中点
            PointF p5 = new PointF((centerX + centerX1) / 2, (centerY + centerY1) / 2);
            path.moveTo(p1.x, p1.y);
            path.quadTo(p5.x, p5.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.quadTo(p5.x, p5.y, p4.x, p4.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            int[] colors = new int[] { dots.get(1).getColor(), yellowColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);
            // Within 20° of 180°, both circles are repainted solid green; otherwise the
            // green-to-yellow gradient still on the paint fills them.
            if (Math.abs(secondAngle - dots.get(1).getDegree()) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(greenColor);
                canvas.drawCircle(angleToX(secondAngle), angleToY(secondAngle), dotRadius,
                    mPaint);
                canvas.drawCircle(dots.get(1).getX(), dots.get(1).getY(), dotRadius,
                    mPaint);
            } else {
                canvas.drawCircle(angleToX(secondAngle), angleToY(secondAngle), dotRadius,
                    mPaint);
                canvas.drawCircle(dots.get(1).getX(), dots.get(1).getY(), dotRadius,
                    mPaint);
            }
        }
        // Lobes after yellow passes green going downward. (secondAngle/30 − 4.3333) is 0 at 130°,
        // keeping p52 on the yellow centre, and −1 at 100°, which puts p52 on the green centre.
        if (secondAngle <= 130 && secondAngle >= 100) {
            float centerX = angleToX(secondAngle);//点1X
            float centerY = angleToY(secondAngle);//点1Y
            float centerX1 = dots.get(1).getX(); //点2X
            float centerY1 = dots.get(1).getY(); // 点2Y
            double radian = angleBetween(new PointF(centerX1, centerY1), new PointF(centerX, centerY));// 点1与点2的夹角的弧度值
            float V = (float) Math.sin(radian);// 夹角正弦
            float H = (float) Math.cos(radian);// 夹角余弦

            // 与点1垂直的点
            PointF p1 = new PointF(centerX1 - dotRadius * V, centerY1 + dotRadius * H);
            PointF p2 = new PointF(centerX - dotRadius * V, centerY + dotRadius * H);

            // 与点2垂直的点
            PointF p3 = new PointF(centerX + dotRadius * V, centerY - dotRadius * H);
            PointF p4 = new PointF(centerX1 + dotRadius * V, centerY1 - dotRadius * H);

            float xx1 =
                (float) ((centerX - centerX1) / 30.0f * secondAngle +
                    (centerX - 4.3333 * (centerX - centerX1)));
            float yy1 =
                (float) (centerY - (centerY - centerY1) * 4.3333 +
                    (centerY - centerY1) / 30.0f * secondAngle);
            PointF p52 = new PointF(xx1, yy1);
            float x2 =
                (float) ((centerX1 - centerX) / 30.0f * secondAngle +
                    (centerX1 - 4.3333 * (centerX1 - centerX)));
            float y2 =
                (float) ((centerY1 - centerY) / 30.0f * secondAngle +
                    (centerY1 - 4.3333 * (centerY1 - centerY)));
            PointF p51 = new PointF(x2, y2);
            path.moveTo(p3.x, p3.y);
            path.quadTo(p51.x, p51.y, p2.x, p2.y);

            path.lineTo(p3.x, p3.y);
            path.moveTo(p4.x, p4.y);
            path.quadTo(p52.x, p52.y, p1.x, p1.y);

            path.lineTo(p4.x, p4.y);
            path.close();
            int[] colors = new int[] { dots.get(1).getColor(), yellowColor };
            LinearGradient linearGradient =
                new LinearGradient(p1.x, p1.y, p2.x, p2.y, colors, null,
                    Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawPath(path, mPaint);

        }
    }

    /**
     * Builds a shrink animator (21 → 1.5 with the default radius) and an expand animator (1.5 →
     * 21), each 2700 ms long; the guard skips this before the fixed dots exist.
     */
    private void createRadiusAnimators() {
        if (dots.isEmpty() || radiusAnimators == null) {
            return;
        }

        // Clearing first keeps the list at exactly these two animators, since this runs on every
        // blue-angle frame.
        radiusAnimators.clear();
        ValueAnimator shrinkAnim = ValueAnimator.ofFloat(getMaxInternalRadius(), getMinInternalRadius());
        shrinkAnim.setDuration(2700);
        shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                shrinkingRadius = (float) valueAnimator.getAnimatedValue();
            }
        });
        radiusAnimators.add(shrinkAnim);
        ValueAnimator expandAnim = ValueAnimator.ofFloat(getMinInternalRadius(), getMaxInternalRadius());
        expandAnim.setDuration(2700);
        expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                expandingRadius = (float) valueAnimator.getAnimatedValue();
            }
        });
        radiusAnimators.add(expandAnim);
    }

    /**
     * Maps progress in [0, 1) onto the 2700 ms duration, so 0.25 seeks to 675 ms; seeking fires
     * each update listener, which writes the radius fields.
     */
    private void seekRadiusAnimators(float progress) {
        for (ValueAnimator anim : radiusAnimators) {
            anim.setCurrentPlayTime((long) (progress * 2700));
        }
    }

    /**
     * 设置动画执行的进度
     */
    public void setAnimationProgress(float animProgress) {
        // Called from the angle listeners on every frame; rebuilding before seeking means the
        // radius values depend only on the current progress, not on earlier frames.
        createRadiusAnimators();
        seekRadiusAnimators(animProgress);
        postInvalidate();
    }

    /**
     * Integer division places the centre on a whole pixel, for example width 111 gives 55. The
     * fixed dots are then rebuilt around that centre.
     */
    private void resetLayout() {
        centerX = mWidth / 2;
        centerY = mHeight / 2;
        createDots();
        if (dots.isEmpty()) {
            return;
        }
        // With these start values, drawDots picks expandingRadius (21 > 15) until the first seek,
        // so the blue dot starts enlarged.
        expandingRadius = getMaxInternalRadius();
        shrinkingRadius = getMinInternalRadius();
        postInvalidate();
    }

    /**
     * 我们先只用两个点
     */
    private void createDots() {
        // Clearing first ensures repeated size changes leave exactly two dots; both positions are
        // absolute pixels around the current centre.
        dots.clear();
        OrbitDot dot1 = new OrbitDot(angleToX(0), angleToY(0), 0, redColor);
        dots.add(dot1);
        OrbitDot dot2 = new OrbitDot(angleToX(180), angleToY(180), 180, greenColor);
        dots.add(dot2);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the running animators and drops the radius animators. running is cleared so
        // that a later start() runs again; the state flag is left as it is.
        super.onDetachedFromWindow();
        // cancel() also delivers onAnimationEnd, so looping is cleared first to keep the intro end
        // listener from starting the loop animators on a detached view.
        if (angleAnimator != null) {
            looping = false;
            angleAnimator.cancel();
        }
        if (positionAnimator != null) {
            positionAnimator.cancel();
        }
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (radiusAnimators != null) {
            radiusAnimators.clear();
        }
        running = false;
    }

    /**
     * Snapshot of a fixed dot: its pixel position at creation, its angle in degrees and its fill
     * colour; positions go stale until createDots runs again.
     */
    class OrbitDot {
        private float x;
        private float y;
        private int degree;
        private int color;

        public OrbitDot(float x, float y, int degree, int color) {
            this.x = x;
            this.y = y;
            this.degree = degree;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public float getY() {
            return y;
        }

        public float getX() {
            return x;
        }

        public int getDegree() {
            return degree;
        }

        /**
         * Prints position and degree under the label "Point"; the colour is left out.
         */
        @Override public String toString() {
            return "Point{" +
                "x=" + x +
                ", y=" + y +
                ", degree=" + degree +
                '}';
        }
    }

    /**
     * Screen y grows downward, so increasing angles move clockwise on screen: 90° gives (centerX,
     * centerY + 50), below the centre.
     */
    private float angleToY(int mAngle) {
        return centerY + orbitRadius * (float) Math.sin(mAngle * 3.14 / 180);
    }

    /**
     * Degrees are converted to radians by multiplying by 3.14/180; 0° gives centerX + 50 and 180°
     * gives centerX − 50.
     */
    private float angleToX(int mAngle) {
        return centerX + orbitRadius * (float) Math.cos(mAngle * 3.14 / 180);
    }

    /**
     * atan of the slope returns a value in (−π/2, π/2), so opposite directions give the same
     * angle; the trail shapes are symmetric, so this only swaps which edge points are paired. When
     * dX is 0, the float division gives infinity, and atan returns ±π/2.
     */
    private double angleBetween(PointF center, PointF satellite) {
        final float dX = satellite.x - center.x;
        final float dY = satellite.y - center.y;
        return Math.atan(dY / dX);
    }

    /**
     * With dotRadius 15 this is 15/10·14 = 21 px, the blue dot's largest pulsed radius.
     */
    private float getMaxInternalRadius() {
        return dotRadius / 10.0f * 14;
    }

    /**
     * With dotRadius 15 this is 1.5 px, the low end of both radius animators.
     */
    private float getMinInternalRadius() {
        return dotRadius / 10.0f;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 55 dp at density 2.0 gives 110.5,
     * which becomes 110.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Starts the first partial cycle, with both moving dots at 90°. When it ends, the loop
     * animators take over from the same positions.
     */
    private void startIntroAnimations() {
        state = 2;
        looping = true;
        // 270° in 2025 ms is the same speed as the loop's 360° in 2700 ms, so the handover at
        // 360°/0° has no change in speed.
        angleAnimator = ValueAnimator.ofFloat(90, 360);
        angleAnimator.setInterpolator(new LinearInterpolator());
        angleAnimator.setDuration(2025);
        angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                firstAngle = (int) value;
                // firstAngle % cycleDegrees is integer arithmetic before the float division; 300
                // gives 120, and 120 / 180 ≈ 0.667.
                setAnimationProgress(firstAngle % cycleDegrees / (float) cycleDegrees);
            }
        });
        // Fires on natural completion and also after cancel() or end(); the looping flag decides
        // whether the loop animators start.
        angleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (looping) {
                    startLoopAnimations();
                }
            }
        });
        angleAnimator.start();

        // The range 0.75 → 0 covers three quarters of the loop's 1 → 0 in three quarters of its
        // time, and 0.75 maps to yellow at 90°, matching blue's start.
        positionAnimator = ValueAnimator.ofFloat(.75f, .0f);
        positionAnimator.setInterpolator(new EaseInOutQuadInterpolator());
        positionAnimator.setDuration(2025);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                progress = value;
                // The split maps value to degrees without going past 360: 0.75 gives 90, 0.5 gives
                // 0, 0.49 gives 356 and 0 gives 180, so yellow moves in the opposite direction to
                // blue.
                if (value < .5) {
                    secondAngle = (int) (360 * value + 180);
                } else {
                    secondAngle = (int) (360 * value - 180);
                }
            }
        });
        positionAnimator.start();
    }

    /**
     * Infinite repeats, each 2700 ms: blue goes 0 → 360 while yellow goes once round from 180 back
     * to 180 in the opposite direction; RESTART jumps to the start values, which match the end
     * values on the circle.
     */
    private void startLoopAnimations() {
        angleAnimator = ValueAnimator.ofFloat(0, 360);
        angleAnimator.setInterpolator(new LinearInterpolator());
        angleAnimator.setDuration(2700);
        angleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        angleAnimator.setRepeatMode(ValueAnimator.RESTART);
        angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                firstAngle = (int) value;
                setAnimationProgress(firstAngle % cycleDegrees / (float) cycleDegrees);
            }
        });
        angleAnimator.start();

        // Starting at 1.0 maps yellow to 180°, the position where the intro left it at value 0.
        positionAnimator = ValueAnimator.ofFloat(1.0f, .0f);
        positionAnimator.setInterpolator(new EaseInOutQuadInterpolator());
        positionAnimator.setDuration(2700);
        positionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        positionAnimator.setRepeatMode(ValueAnimator.RESTART);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                progress = value;
                if (value < .5) {
                    secondAngle = (int) (360 * value + 180);
                    // tailOffset follows a V twice per cycle. With dotRadius 15: 21 at value 0, 15
                    // at 0.25, 21 at 0.5, 15 at 0.75 and 21 at 1.0, truncated to int.
                    if (value <= 0.25) {
                        tailOffset = (int) (-1.6 * dotRadius * value + 1.4 * dotRadius);
                    } else {
                        tailOffset = (int) (1.6 * dotRadius * value + 0.6 * dotRadius);
                    }
                } else {
                    secondAngle = (int) (360 * value - 180);
                    if (value <= 0.75) {
                        tailOffset = (int) (-1.6 * dotRadius * value + 2.2 * dotRadius);
                    } else {
                        tailOffset = (int) (1.6 * dotRadius * value - 0.2 * dotRadius);
                    }
                }
            }
        });
        positionAnimator.start();
    }

    /**
     * Written only by the loop position listener, and stays at its default 0 through the intro.
     */
    private int tailOffset;

    /**
     * Spins independently at one turn per 900 ms; only fadeOutAndReset and onDetachedFromWindow
     * stop it.
     */
    private void startSpinAnimation() {
        spinAnimator = ValueAnimator.ofFloat(0, 360);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(900);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                spinAngle = (int) value;
            }
        });
        spinAnimator.start();
    }

    /**
     * Replaces any earlier pending action. If the view is not running, stop() does nothing, and
     * the action waits for a later fade to end.
     */
    public void stopWithCallback(Runnable endAction) {
        this.endAction = endAction;
        stop();
    }
}
