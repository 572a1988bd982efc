/*
 * A canvas-drawn loading animation in three stages. First, two circles grow at the view center and
 * slide apart onto a circular orbit. Then a blue ball circles the orbit forward while a yellow
 * ball circles it backward, with Bézier necks stretching and tearing between the moving balls and
 * two fixed balls (red at 0°, green at 180°). start() chains animateIn → animateCircles →
 * startRotation, and stop()/stopWithCallback() chain animateRotationBack → animateCircles(false) →
 * animateIn(false), which finally hides the view. Animator listeners write shared fields (phase,
 * firstBallAngle, ballAngle, circle geometry, spinAngle) and onDraw reads them, choosing the
 * drawing by phase and rotating the whole canvas by spinAngle. The fixed balls exist only after
 * onSizeChanged has run resetLayout.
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

public class LeBezierLoadingView2 extends View {

    private final int defaultSize = dpToPx(55);
    private final int defaultMargin = dpToPx(12);
    /**
     * Added or subtracted in the wave listeners so that ballAngle maps waveFraction 1→0.5 onto
     * 180→0 degrees and 0.5→0 onto 360→180 degrees, one full backward turn per cycle.
     */
    private final int halfTurnDegrees = 180;

    // 绘画工具
    private Paint mPaint;
    // 球的半径
    private float radius;
    // 轨道半径
    private float orbitRadius;

    private int greenColor;
    private int blueColor;
    private int redColor;
    private int yellowColor;

    private int mWidth;
    private int mHeight;

    /**
     * Orbit center used by pointX and pointY; set only in resetLayout, so it stays 0 until the
     * first size change.
     */
    private float centerX, centerY;

    // 轨道上的小圆球
    private List<Point2> balls;
    // 开关
    private boolean running;
    // 停止后的回调
    private Runnable stopCallback;
    // 停止动画进行中
    private boolean stopping;
    // 开始和停止过程中的动画
    private final List<ValueAnimator> sequenceAnimators = new ArrayList<>();

    // 开始和结束时的两个圆
    private Circle leftCircle, rightCircle;



    /**
     * Holds the shrink and grow animators that every setProgress call rebuilds; they are never
     * started, only seeked to a play time.
     */
    private List<ValueAnimator> innerAnimators;



    /**
     * Snapshot of firstBallAngle taken in stop(); it decides whether the blue ball finishes at 180
     * or 360 degrees and how long that takes.
     */
    private int startAngle;

    /**
     * Snapshot of waveFraction taken in stop(); animateDecay runs from it to 0.5 or 0.
     */
    private float startProgress;

    private float ringRadiusMax; //环的最大半径

    private float ringRadiusMin;//环的最小半径

    private ValueAnimator rotateAnimator;//运动的角度 360

    private ValueAnimator waveAnimator;//运动的弧

    private int ballAngle;//运行的角度

    private int cycleDegrees = 180;//一个周期180度的周期 0 ～ 180; 180～ 360

    /**
     * Drawing mode read by onDraw: 1 and 3 draw the two merging circles, 2 draws the orbit balls
     * and their necks. Start and end listeners of the sequence animators switch it.
     */
    private int phase = 1;

    /**
     * Latest value of the wave animator, or of the decay animator while stopping, always between 1
     * and 0.
     */
    private float waveFraction;

    private int trailOffset;

    private ValueAnimator spinAnimator;

    /**
     * Canvas rotation in whole degrees, applied in every phase, so the whole figure turns once per
     * 900 ms on top of the orbit motion.
     */
    private int spinAngle;
    /**
     * Angle in degrees of the blue moving ball, written by the rotation and rotate-back animators;
     * its position inside the current half turn is the progress passed to setProgress.
     */
    int firstBallAngle = 0;

    /**
     * Shared by the three ring methods; each resets it on entry, but branches within one method
     * append to it.
     */
    private Path ringPath = new Path();

    private Path connectorPath = new Path();

    public LeBezierLoadingView2(Context context) {
        this(context, null);
    }

    public LeBezierLoadingView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only paint, sizes and colors are set up here; ball positions wait for onSizeChanged.
     */
    public LeBezierLoadingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Storing the size and calling resetLayout places the fixed balls; until this runs the
        // balls list is empty, and the ring methods read balls.get(0) and balls.get(1).
        mWidth = w;
        mHeight = h;
        resetLayout();
    }

    /**
     * Shows the view and, unless already running, clears the previous sequence list and starts the
     * intro and the canvas spin. running is set before the 350 ms intro ends so animateCircles can
     * check it there; a call while running only re-shows the view.
     */
    public void start() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        if (!running) {
            sequenceAnimators.clear();
            animateIn(true);
            startSpin();
            running = true;
        }
    }

    /**
     * Grows (isUp) or shrinks the two coincident center circles between 0 and 1.4×radius over 50
     * ms, which is 21 px with radius 15. Going up it chains into animateCircles(true); going down
     * it is the last stop step.
     */
    private void animateIn(final boolean isUp){
        ValueAnimator va;
        if(isUp){
            va = ValueAnimator.ofFloat(0, radius * 1.4f);
        }else{
            va = ValueAnimator.ofFloat(radius * 1.4f, 0);
        }
        va.setInterpolator(new AccelerateInterpolator());
        va.setDuration(50);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                phase = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isUp){
                    animateCircles(true);
                }else{
                    if(spinAnimator != null && spinAnimator.isStarted()){
                        spinAnimator.cancel();
                        spinAnimator = null;
                    }

                    // The flags are cleared before the callback runs, so a callback that calls
                    // start() again finds running false and begins a fresh run.
                    running = false;
                    stopping = false;
                    if(stopCallback != null){
                        stopCallback.run();
                        stopCallback = null;
                    }

                    if(getVisibility() != View.GONE){
                        setVisibility(View.GONE);
                    }
                }

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The circles are created lazily on the first frame, centered for the current
                // size; later frames only move, resize or recolor them.
                if (leftCircle == null){
                    leftCircle = new Circle(radius, mWidth / 2, mHeight / 2, yellowColor);
                }
                if (rightCircle == null){
                    rightCircle = new Circle(radius, mWidth / 2, mHeight / 2, blueColor);
                }
                float value = (Float) animation.getAnimatedValue();

                //第一个球
                leftCircle.setCenterX(mWidth/2);
                leftCircle.setCenterY(mHeight/2);
                leftCircle.setRadius(value);

                //第二个球
                rightCircle.setCenterX(mWidth/2);
                rightCircle.setCenterY(mHeight/2);
                rightCircle.setRadius(value);
                postInvalidate();
            }
        });

        // Recorded so onDetachedFromWindow can strip its listeners and cancel it.
        sequenceAnimators.add(va);
        va.start();
    }

    /**
     * Package-private; stopWithCallback is the public entry. It does nothing unless running and
     * not already stopping, so repeat calls cannot start a second outro. The blue ball moves
     * forward to the nearer of 180 or 360 degrees while the wave rolls back, and the end of
     * animateRotationBack starts the merge.
     */
    void stop() {
        if (running && !stopping) {
            stopping = true;

            // Captured before the end() calls below, because ending an animator assigns its end
            // value through the update listener, which would overwrite firstBallAngle and
            // waveFraction.
            startAngle = firstBallAngle;
            startProgress = waveFraction;


            // 停止旋转和流波
            if (rotateAnimator != null && rotateAnimator.isStarted()) {
                rotateAnimator.end();
                rotateAnimator.cancel();
                rotateAnimator = null;
            }

            if (waveAnimator != null && waveAnimator.isStarted()) {
                waveAnimator.end();
                waveAnimator.cancel();
                waveAnimator = null;
            }



            //取夹角小的值
            long rotateBackDuration = 0;
            // Allows 5 ms per degree still to travel forward. For example, startAngle 300 gives
            // (360−300)×5 = 300 ms to 360, startAngle 100 gives (180−100)×5 = 400 ms to 180, and
            // exactly 180 gives 0 ms. In the unrotated frame the circle on the side where the blue
            // ball stops (0° right, 180° left) becomes blue.
            if (startAngle > 180) {
                rotateBackDuration = (long) ((360 - startAngle) * 5.0f);
                leftCircle.setColor(yellowColor);
                rightCircle.setColor(blueColor);
            } else {
                rotateBackDuration = (long) ((180 - startAngle) * 5.0f);
                leftCircle.setColor(blueColor);
                rightCircle.setColor(yellowColor);
            }

            // Both animations get the same duration, so the two moving balls arrive together.
            animateRotationBack(rotateBackDuration);
            // 波浪回滚
            animateDecay(rotateBackDuration);
        }
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is rotated about the view center by spinAngle before drawing, so every
        // coordinate below is in the unrotated frame. In phase 2 the order matters: balls first,
        // then the necks to the fixed balls, then the neck between the moving balls, each painted
        // over the earlier ones. Any other phase value draws nothing.
        super.onDraw(canvas);

        if(phase == 1 || phase == 3){
            canvas.rotate(spinAngle, mWidth/2, mHeight/2);
            drawCircles(canvas);
        }else if(phase == 2){
            canvas.rotate(spinAngle, mWidth / 2, mHeight / 2);
            drawInnerBalls(canvas);
            drawFirstRing(canvas);
            drawSecondRing(canvas);
            drawWaveRing(canvas);
        }



    }

    /**
     * 绘制圆
     * @param canvas
     */
    private void drawCircles(Canvas canvas) {
        // Nothing exists to draw until animateIn's first frame has created the circles.
        if(leftCircle == null || rightCircle == null){
            return;
        }

        // Horizontal gradient from the left circle's color to the right one's across center ±
        // orbitRadius/2 (±25 px with the defaults). CLAMP fills beyond that span with the end
        // colors, so circles at ±50 px show mostly solid color.
        int[] circleGradient = new int[]{leftCircle.getColor(), rightCircle.getColor()};
        LinearGradient circleColor = new LinearGradient(mWidth / 2 - (orbitRadius / 2), mHeight / 2, mWidth / 2 + (orbitRadius / 2), mHeight / 2, circleGradient, null, Shader.TileMode.CLAMP);
        mPaint.setShader(circleColor);

        canvas.drawCircle(leftCircle.getCenterX(),leftCircle.getCenterY(),leftCircle.getRadius(),mPaint);
        canvas.drawCircle(rightCircle.getCenterX(),rightCircle.getCenterY(),rightCircle.getRadius(),mPaint);

        // The neck is drawn only while the left center is nearer the middle than 0.7×orbitRadius.
        // With orbitRadius 50, that is while its x exceeds center − 35, i.e. while the circles are
        // less than 70 px apart.
        if(leftCircle.getCenterX() > (mWidth / 2) - (orbitRadius * 0.7)){
            drawConnector(canvas);
        }
    }

    /**
     * 绘制两个圆的连通部分
     * @param canvas
     */
    private void drawConnector(Canvas canvas) {
        if(leftCircle == null || rightCircle == null){
            return;
        }

        // Both curves use the midpoint of the two centers as control point, so the top and bottom
        // edges sag toward the center line and form a pinched neck between the circles' vertical
        // diameters.
        float cpx = (leftCircle.getCenterX() + rightCircle.getCenterX()) / 2;
        float cpy = (leftCircle.getCenterY() + rightCircle.getCenterY()) / 2;

        PointF cp = new PointF(cpx, cpy);
        PointF p1 = new PointF(rightCircle.getCenterX(), rightCircle.getCenterY() + rightCircle.getRadius());
        PointF p2 = new PointF(rightCircle.getCenterX(), rightCircle.getCenterY() - rightCircle.getRadius());
        PointF p3 = new PointF(leftCircle.getCenterX(), leftCircle.getCenterY() + leftCircle.getRadius());
        PointF p4 = new PointF(leftCircle.getCenterX(), leftCircle.getCenterY() - leftCircle.getRadius());

        connectorPath.reset();
        // The outline goes bottom of left, curve to bottom of right, line to top of right, curve
        // to top of left, and back. It is filled with the gradient drawCircles left on mPaint.
        connectorPath.moveTo(p3.x, p3.y);
        connectorPath.quadTo(cp.x, cp.y, p1.x, p1.y);
        connectorPath.lineTo(p2.x, p2.y);
        connectorPath.quadTo(cp.x, cp.y, p4.x, p4.y);
        connectorPath.lineTo(p3.x, p3.y);
        connectorPath.close();

        canvas.drawPath(connectorPath, mPaint);
    }



    /***************************内圈的球*******************************/
    private void drawInnerBalls(Canvas canvas) {

        // Clears any shader left from an earlier draw so the solid colors apply. The yellow ball
        // follows ballAngle, the fixed balls use their own colors, and the blue ball at
        // firstBallAngle is drawn last so it sits on top.
        mPaint.setShader(null);
        //画最基础的圆
        mPaint.setColor(yellowColor);
        canvas.drawCircle(pointX(ballAngle), pointY(ballAngle), radius, mPaint);
        for (int i = 0; i < balls.size(); i++) {
            mPaint.setColor(balls.get(i).getColor());
            canvas.drawCircle(balls.get(i).getX(), balls.get(i).getY(), radius, mPaint);
        }

        //取最大半径、最小半径和球半径中的值（结果未使用）
        float maxR = 0;
        if (ringRadiusMin > radius) {
            maxR = ringRadiusMin;
        } else if (ringRadiusMax > radius) {
            maxR = ringRadiusMax;
        } else {
            maxR = radius;
        }

        //画初始球
        mPaint.setColor(blueColor);
        canvas.drawCircle(pointX(firstBallAngle), pointY(firstBallAngle), radius, mPaint);

    }

    /*****************************外圈的环*******************************/

    private void drawFirstRing(Canvas canvas){

        //画沿轨道运行的环, 实心的
        ringPath.reset();
        // Empty branch: a neck to ball 0 (degree 0) is drawn only when firstBallAngle is within 50
        // degrees of 0, that is ≤50 or ≥310.
        if (firstBallAngle > 50 && firstBallAngle < 310) {
        } else {
            //先确定两个圆心点坐标
            float c2x = pointX(firstBallAngle);
            float c2y = pointY(firstBallAngle);
            float c1x = balls.get(0).getX();
            float c1y = balls.get(0).getY();

            // Shared neck geometry: angle is the direction of the line between the centers, so
            // (−sin, cos)×radius is perpendicular to it. p1 and p2 lie on one side of c1 and c2,
            // p3 and p4 on the other, and two quads through the midpoint narrow the band toward
            // the center line. angleBetween is atan of the slope, so equal x values give ±π/2 and
            // identical points give NaN.
            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);
            PointF cp = new PointF((c1x+c2x)/2, (c1y+c2y)/2);

            // 画一个四边形和两个半圆
            ringPath.moveTo(p1.x, p1.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);
            ringPath.lineTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p4.x, p4.y);
            ringPath.lineTo(p1.x, p1.y);
            ringPath.close();

            // The gradient runs from the fixed ball's color at p1 to blue at p2, along the line
            // joining the balls.
            int[] ringGradient = new int[]{balls.get(0).getColor(), blueColor};
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x, p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

            // Ball 0's degree is 0 and the difference is not wrapped, so the solid blue overlay
            // applies only for firstBallAngle 0–19. At 341–359 both balls are redrawn with the
            // gradient shader still set.
            if (Math.abs(firstBallAngle - (balls.get(0).getDegree())) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(pointX(firstBallAngle), pointY(firstBallAngle), radius, mPaint);
                canvas.drawCircle(balls.get(0).getX(), balls.get(0).getY(), radius, mPaint);
            } else {
                canvas.drawCircle(pointX(firstBallAngle), pointY(firstBallAngle), radius, mPaint);
                canvas.drawCircle(balls.get(0).getX(), balls.get(0).getY(), radius, mPaint);
            }

        }

        // Tearing stage as the blue ball leaves ball 0: two lobes replace the neck. The p3→p2 lobe
        // sits on the blue ball (c2) and points at cp, and the p4→p1 lobe sits on ball 0 (c1) and
        // points at cp2. At exactly 50 the path still holds the neck drawn above, so both are
        // painted.
        if(firstBallAngle >= 50 && firstBallAngle <= 80){

            //先确定两个圆心点坐标
            float c2x = pointX(firstBallAngle);
            float c2y = pointY(firstBallAngle);
            float c1x = balls.get(0).getX();
            float c1y = balls.get(0).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);




            // cp = c1 + (c2 − c1)×(angle/30 − 1.6667). It is c1 at 50, the midpoint at 65 and c2
            // at 80, so the blue ball's lobe pulls back into it over 30 degrees; cp2 moves the
            // opposite way, from c2 to c1.
            PointF cp = new PointF((float)((c2x - c1x) / 30.0F * firstBallAngle + (c1x - 1.6667 * (c2x - c1x))), (float)((c2y - c1y) / 30.0F * firstBallAngle + (c1y - 1.6667 * (c2y - c1y))));
            PointF cp2 = new PointF((float)((c1x - c2x) / 30.0F * firstBallAngle + (c2x - 1.6667 * (c1x - c2x))), (float)(c2y - (c1y - c2y) * 1.6667 + (c1y - c2y) / 30.0F * firstBallAngle));

            ringPath.moveTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

            ringPath.lineTo(p3.x, p3.y);

            ringPath.moveTo(p4.x, p4.y);
            ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

            ringPath.lineTo(p4.x,p4.y);

            ringPath.close();

            int[] ringGradient = new int[]{balls.get(0).getColor(), blueColor};
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x, p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

        }


        // Neck to ball 1 (degree 180) for 130–240 degrees; the solid blue overlay below covers
        // 161–199.
        if (firstBallAngle >= 130 && firstBallAngle <= 240) {

            //先确定两个圆心点坐标
            float c2x = pointX(firstBallAngle);
            float c2y = pointY(firstBallAngle);
            float c1x = balls.get(1).getX();
            float c1y = balls.get(1).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);
            PointF cp = new PointF((c1x+c2x)/2, (c1y + c2y)/2);

            // 画一个四边形和两个半圆
            ringPath.moveTo(p1.x, p1.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);
            ringPath.lineTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p4.x, p4.y);
            ringPath.lineTo(p1.x, p1.y);
            ringPath.close();

            int[] ringGradient = new int[]{balls.get(1).getColor(), blueColor};
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x, p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

            if (Math.abs(firstBallAngle - (balls.get(1).getDegree())) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(pointX(firstBallAngle), pointY(firstBallAngle), radius, mPaint);
                canvas.drawCircle(balls.get(1).getX(), balls.get(1).getY(), radius, mPaint);
            } else {
                canvas.drawCircle(pointX(firstBallAngle), pointY(firstBallAngle), radius, mPaint);
                canvas.drawCircle(balls.get(1).getX(), balls.get(1).getY(), radius, mPaint);
            }

        }

        // Tearing from ball 1 over 240–280: cp = c1 + (c2 − c1)×(angle/40 − 6) is c1 at 240, the
        // midpoint at 260 and c2 at 280, and cp2 runs the reverse. At 240 this branch and the neck
        // branch both draw; from 81 to 129 and from 281 to 309 this method draws nothing.
        if(firstBallAngle >= 240 && firstBallAngle <= 280){
            //先确定两个圆心点坐标
            float c2x = pointX(firstBallAngle);
            float c2y = pointY(firstBallAngle);
            float c1x = balls.get(1).getX();
            float c1y = balls.get(1).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);

            PointF cp = new PointF((c2x - c1x) / 40.0F * firstBallAngle + (c1x - 6.0F * (c2x - c1x)), (c2y - c1y) / 40.0F * firstBallAngle + (c1y - 6.0F * (c2y - c1y)));
            PointF cp2 = new PointF(c2x - (c1x - c2x) * 6.0F + (c1x - c2x) / 40.0F * firstBallAngle, c2y - (c1y - c2y) * 6.0F + (c1y - c2y) / 40.0F * firstBallAngle);

            ringPath.moveTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

            ringPath.lineTo(p3.x, p3.y);

            ringPath.moveTo(p4.x, p4.y);
            ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

            ringPath.lineTo(p4.x,p4.y);

            ringPath.close();

            int[] ringGradient = new int[]{balls.get(1).getColor(), blueColor};
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x, p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);
        }


    }

    /**
     * Joins the two moving balls: a full neck when their angles differ by at most 50 (plain
     * difference, not wrapped at 360), otherwise tearing lobes only while firstBallAngle is in
     * 130–160 or 310–340.
     */
    private void drawWaveRing(Canvas canvas) {
        //画沿轨道运行的环, 实心的
        ringPath.reset();

        if (Math.abs(firstBallAngle - ballAngle) <= 50) {

            //先确定两个圆心点坐标
            float c2x = pointX(firstBallAngle);
            float c2y = pointY(firstBallAngle);
            float c1x = pointX(ballAngle);
            float c1y = pointY(ballAngle);

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);
            PointF cp = new PointF((c2x+c1x)/2, (c2y+c1y)/2);

            // 画一个四边形和两个半圆
            ringPath.moveTo(p1.x, p1.y);
            ringPath.quadTo(cp.x, cp.y,p2.x, p2.y);
            ringPath.lineTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y,p4.x, p4.y);
            ringPath.lineTo(p1.x, p1.y);
            ringPath.close();

            // The gradient runs yellow at the ballAngle side (p1) to blue at the firstBallAngle
            // side (p2).
            int[] ringGradient = new int[] { yellowColor, blueColor };
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                    p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

            // Within 20 degrees both balls are overpainted solid blue; otherwise they are redrawn
            // with the gradient still on the paint.
            if (Math.abs(firstBallAngle - ballAngle) <= 20) {
                mPaint.setShader(null);
                mPaint.setColor(blueColor);
                canvas.drawCircle(pointX(ballAngle), pointY(ballAngle),
                        radius, mPaint);
                canvas.drawCircle(pointX(firstBallAngle),
                        pointY(firstBallAngle), radius, mPaint);
            } else {
                canvas.drawCircle(pointX(ballAngle), pointY(ballAngle),
                        radius, mPaint);
                canvas.drawCircle(pointX(firstBallAngle),
                        pointY(firstBallAngle), radius, mPaint);
            }

        } else {

            if (firstBallAngle >= 130 && firstBallAngle <= 160) {
                //先确定两个圆心点坐标
                float c2x = pointX(firstBallAngle);
                float c2y = pointY(firstBallAngle);
                float c1x = pointX(ballAngle);
                float c1y = pointY(ballAngle);

                double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));
                
                float abDx=(float)Math.sin(angle)*radius;
                float abDy=(float)Math.cos(angle)*radius;
                
                PointF p1=new PointF(c1x - abDx, abDy + c1y);
                PointF p2=new PointF(c2x - abDx, abDy + c2y);
                PointF p3=new PointF(c2x + abDx, c2y - abDy);
                PointF p4=new PointF(c1x + abDx, c1y - abDy);

                // With c1 the yellow ball and c2 the blue one, cp = c1 + (c2 − c1)×(angle/30 −
                // 4.3333) moves from c1 at 130 to c2 at 160, and cp2 does the reverse, so both
                // lobes retract over those 30 degrees.
                PointF cp = new PointF((float)((c2x - c1x) / 30.0F * firstBallAngle + (c1x - 4.3333 * (c2x - c1x))), (float)((c2y - c1y) / 30.0F * firstBallAngle + (c1y - 4.3333 * (c2y - c1y))));
                PointF cp2 = new PointF((float)((c1x - c2x) / 30.0F * firstBallAngle + (c2x - 4.33333 * (c1x - c2x))), (float)(c2y - (c1y - c2y) * 4.3333 + (c1y - c2y) / 30.0F * firstBallAngle));

                ringPath.moveTo(p3.x, p3.y);
                ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

                ringPath.lineTo(p3.x, p3.y);

                ringPath.moveTo(p4.x, p4.y);
                ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

                ringPath.lineTo(p4.x,p4.y);

                ringPath.close();

                int[] ringGradient = new int[] { yellowColor, blueColor };
                LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                        p2.y, ringGradient, null, Shader.TileMode.CLAMP);
                mPaint.setShader(ringColor);
                canvas.drawPath(ringPath, mPaint);

            }

            if (firstBallAngle >= 310 && firstBallAngle <= 340) {

                //先确定两个圆心点坐标
                float c2x = pointX(firstBallAngle);
                float c2y = pointY(firstBallAngle);
                float c1x = pointX(ballAngle);
                float c1y = pointY(ballAngle);

                double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

                float abDx=(float)Math.sin(angle)*radius;
                float abDy=(float)Math.cos(angle)*radius;


                PointF p1=new PointF(c1x - abDx, abDy + c1y);
                PointF p2=new PointF(c2x - abDx, abDy + c2y);
                PointF p3=new PointF(c2x + abDx, c2y - abDy);
                PointF p4=new PointF(c1x + abDx, c1y - abDy);

                // Same scheme shifted by 180 degrees: the factor angle/30 − 10.3333 is 0 at 310
                // and 1 at 340.
                PointF cp = new PointF((float)((c2x - c1x) / 30.0F * firstBallAngle + (c1x - 10.3333 * (c2x - c1x))), (float)((c2y - c1y) / 30.0F * firstBallAngle + (c1y - 10.3333 * (c2y - c1y))));
                PointF cp2 = new PointF((float)((c1x - c2x) / 30.0F * firstBallAngle + (c2x - 10.33333 * (c1x - c2x))), (float)(c2y - (c1y - c2y) * 10.3333 + (c1y - c2y) / 30.0F * firstBallAngle));

                ringPath.moveTo(p3.x, p3.y);
                ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

                ringPath.lineTo(p3.x, p3.y);

                ringPath.moveTo(p4.x, p4.y);
                ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

                ringPath.lineTo(p4.x,p4.y);

                ringPath.close();

                int[] ringGradient = new int[] { yellowColor, blueColor };
                LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                        p2.y, ringGradient, null, Shader.TileMode.CLAMP);
                mPaint.setShader(ringColor);
                canvas.drawPath(ringPath, mPaint);

            }


        }
    }

    /**
     * Mirrors drawFirstRing for the yellow ball at ballAngle, which travels backward. Gradients
     * end in yellow, and the solid overlays use the fixed ball's color: red near 0°, green near
     * 180°.
     */
    private void drawSecondRing(Canvas canvas){
        //画沿轨道运行的环, 实心的
        ringPath.reset();
        // Neck to ball 0 when ballAngle is ≤50 or ≥310; the overlay test below checks both sides
        // of 0 (below 20 or above 340).
        if (ballAngle > 50 && ballAngle < 310) {
        } else {
            //先确定两个圆心点坐标
            float c2x = pointX(ballAngle);
            float c2y = pointY(ballAngle);
            float c1x = balls.get(0).getX();
            float c1y = balls.get(0).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);
            PointF cp = new PointF((c1x+c2x)/2, (c1y+c2y)/2);

            // 画一个四边形和两个半圆
            ringPath.moveTo(p1.x, p1.y);
            ringPath.quadTo(cp.x, cp.y,p2.x, p2.y);
            ringPath.lineTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y,p4.x, p4.y);
            ringPath.lineTo(p1.x, p1.y);
            ringPath.close();

            int[] ringGradient = new int[] { balls.get(0).getColor(), yellowColor };
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                    p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

            if (ballAngle < 20 || ballAngle > 340) {
                mPaint.setShader(null);
                mPaint.setColor(redColor);
                canvas.drawCircle(pointX(ballAngle), pointY(ballAngle),
                        radius, mPaint);
                canvas.drawCircle(balls.get(0).getX(),
                        balls.get(0).getY(), radius, mPaint);
            } else {
                canvas.drawCircle(pointX(ballAngle), pointY(ballAngle), radius,
                        mPaint);
                canvas.drawCircle(balls.get(0).getX(), balls.get(0).getY(),
                        radius, mPaint);
            }

        }

        // Tearing from ball 0 as ballAngle falls from 310 to 290. cp = c1 + (c1 − c2)×(angle/30 −
        // 10.3333) is c1 at 310 and, at 290, two thirds of the way from c1 to c2; cp2 goes from c2
        // to two thirds of the way toward c1.
        if(ballAngle <= 310 && ballAngle >= 290){
            //先确定两个圆心点坐标
            float c2x = pointX(ballAngle);
            float c2y = pointY(ballAngle);
            float c1x = balls.get(0).getX();
            float c1y = balls.get(0).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);


            PointF cp = new PointF((float)((c1x - c2x) / 30.0F * ballAngle + (c1x - 10.3333 * (c1x - c2x))), (float)((c1y - c2y) / 30.0F * ballAngle + (c1y - 10.3333 * (c1y - c2y))));
            PointF cp2 = new PointF((float)((c2x - c1x) / 30.0F * ballAngle + (c2x - 10.3333 * (c2x - c1x))), (float)(c2y - (c2y - c1y) * 10.3333 + (c2y - c1y) / 30.0F * ballAngle));

            ringPath.moveTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

            ringPath.lineTo(p3.x, p3.y);

            ringPath.moveTo(p4.x, p4.y);
            ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

            ringPath.lineTo(p4.x,p4.y);

            ringPath.close();

            int[] ringGradient = new int[] { balls.get(0).getColor(), yellowColor };
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                    p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

        }

        // Neck to ball 1 over 130–230; the solid green overlay covers 161–199.
        if(ballAngle >= 130 && ballAngle <= 230){
            //先确定两个圆心点坐标
            float c2x = pointX(ballAngle);
            float c2y = pointY(ballAngle);
            float c1x = balls.get(1).getX();
            float c1y = balls.get(1).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));
            
            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;
            
            
            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);
            PointF cp = new PointF((c1x+c2x)/2, (c1y+c2y)/2);

            // 画一个四边形和两个半圆
            ringPath.moveTo(p1.x, p1.y);
            ringPath.quadTo(cp.x, cp.y,p2.x, p2.y);
            ringPath.lineTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y,p4.x, p4.y);
            ringPath.lineTo(p1.x, p1.y);
            ringPath.close();

            int[] ringGradient = new int[] { balls.get(1).getColor(), yellowColor };
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                    p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

            if (Math.abs(ballAngle - (balls.get(1).getDegree())) < 20) {
                mPaint.setShader(null);
                mPaint.setColor(greenColor);
                canvas.drawCircle(pointX(ballAngle),
                        pointY(ballAngle), radius, mPaint);
                canvas.drawCircle(balls.get(1).getX(),
                        balls.get(1).getY(), radius, mPaint);
            } else {
                canvas.drawCircle(pointX(ballAngle), pointY(ballAngle),
                        radius, mPaint);
                canvas.drawCircle(balls.get(1).getX(), balls.get(1).getY(),
                        radius, mPaint);
            }
        }

        // Tearing as ballAngle falls from 130 to 100: the factor angle/30 − 4.3333 goes from 0 to
        // −1, so cp moves from c1 at 130 to c2 at 100 and cp2 from c2 to c1.
        if(ballAngle <= 130 && ballAngle >= 100){
            //先确定两个圆心点坐标
            float c2x = pointX(ballAngle);
            float c2y = pointY(ballAngle);
            float c1x = balls.get(1).getX();
            float c1y = balls.get(1).getY();

            double angle = angleBetween(new PointF(c1x, c1y), new PointF(c2x, c2y));

            float abDx=(float)Math.sin(angle)*radius;
            float abDy=(float)Math.cos(angle)*radius;


            PointF p1=new PointF(c1x - abDx, abDy + c1y);
            PointF p2=new PointF(c2x - abDx, abDy + c2y);
            PointF p3=new PointF(c2x + abDx, c2y - abDy);
            PointF p4=new PointF(c1x + abDx, c1y - abDy);

            PointF cp = new PointF((float)((c1x - c2x) / 30.0F * ballAngle + (c1x - 4.3333 * (c1x - c2x))), (float)((c1y - c2y) / 30.0F * ballAngle + (c1y - 4.3333 * (c1y - c2y))));
            PointF cp2 = new PointF((float)((c2x - c1x) / 30.0F * ballAngle + (c2x - 4.3333 * (c2x - c1x))), (float)(c2y - (c2y - c1y) * 4.3333 + (c2y - c1y) / 30.0F * ballAngle));

            ringPath.moveTo(p3.x, p3.y);
            ringPath.quadTo(cp.x, cp.y, p2.x, p2.y);

            ringPath.lineTo(p3.x, p3.y);

            ringPath.moveTo(p4.x, p4.y);
            ringPath.quadTo(cp2.x, cp2.y, p1.x, p1.y);

            ringPath.lineTo(p4.x,p4.y);

            ringPath.close();

            int[] ringGradient = new int[] { balls.get(1).getColor(), yellowColor };
            LinearGradient ringColor = new LinearGradient(p1.x, p1.y, p2.x,
                    p2.y, ringGradient, null, Shader.TileMode.CLAMP);
            mPaint.setShader(ringColor);
            canvas.drawPath(ringPath, mPaint);

        }



    }

    // 为内圈半径创建收缩和放大的动画
    private void buildInnerAnimators() {
        // Replaces the two unstarted 2700 ms animators. Shrink writes ringRadiusMin from
        // 1.4×radius down to 0.1×radius, and grow writes ringRadiusMax the other way (21 px and
        // 1.5 px with radius 15). It is skipped until initBalls has filled the list.
        if (!balls.isEmpty() && innerAnimators != null) {
            innerAnimators.clear();

            ValueAnimator shrink = ValueAnimator.ofFloat(getMaxInternalRadius(), getMinInternalRadius());
            shrink.setDuration(2700);
            shrink.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ringRadiusMin = (Float) animation.getAnimatedValue();
                }
            });
            innerAnimators.add(shrink);

            ValueAnimator grow = ValueAnimator.ofFloat(getMinInternalRadius(), getMaxInternalRadius());
            grow.setDuration(2700);
            grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ringRadiusMax = (Float) animation.getAnimatedValue();
                }
            });
            innerAnimators.add(grow);
        }
    }

    // 按进度跳到内圈动画的对应时间
    private void seekInnerAnimators(float progress) {
        // Setting the play time on an animator that is not running still computes the value and
        // calls the update listeners, which is how the radii change. ValueAnimator's default
        // accelerate-decelerate interpolator applies: progress 0.5 → 1350 ms → 0.5, so
        // ringRadiusMin = 21 − 0.5×19.5 = 11.25 px.
        for (ValueAnimator animator : innerAnimators) {
            animator.setCurrentPlayTime((long) (2700.0f * progress));
        }
    }

    /**
     * Public, and also called on every frame of the rotation animators with (firstBallAngle %
     * 180)/180; for example 270 gives 90/180 = 0.5. Progress 0..1 maps to 0..2700 ms.
     */
    public void setProgress(float progress) {
        buildInnerAnimators();
        seekInnerAnimators(progress);
        postInvalidate();
    }

    /**
     * Recomputes the orbit center, rebuilds the fixed balls for the new size and sets the ring
     * radii back to their extremes.
     */
    private void resetLayout() {
        centerX = mWidth / 2;
        centerY = mHeight / 2;
        initBalls();
        if(!balls.isEmpty()){
            ringRadiusMax = getMaxInternalRadius();
            ringRadiusMin = getMinInternalRadius();
            postInvalidate();
        }
    }

    private void init(AttributeSet attrs) {
        innerAnimators = new ArrayList<>();
        balls = new ArrayList<>();
        // radius and orbitRadius are raw pixels, not density-scaled: 15 px balls on a 50 px orbit.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        radius = 15;
        orbitRadius = 50;
        greenColor = Color.parseColor("#88d221");
        blueColor = Color.parseColor("#35adf2");
        redColor = Color.parseColor("#f0425a");
        yellowColor = Color.parseColor("#ffc321");

    }

    /**
     * 在0度和180度的位置放置两个小球
     */
    private void initBalls() {
        // Clearing first keeps exactly two balls across repeated size changes: index 0 red at 0
        // degrees (right of center, since x uses cos) and index 1 green at 180 (left). The ring
        // methods depend on these indices and degrees.
        balls.clear();
        Point2 first = new Point2(pointX(0), pointY(0), 0, redColor);
        balls.add(first);
        Point2 second = new Point2(pointX(180), pointY(180), 180, greenColor);
        balls.add(second);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the looping animators and every recorded sequence animator. Sequence listeners
        // are removed before cancel because cancel also fires onAnimationEnd, which would
        // otherwise chain the next step, run the stop callback or change visibility. Resetting the
        // flags lets start() run again after reattaching.
        super.onDetachedFromWindow();

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }

        if(spinAnimator != null){
            spinAnimator.cancel();
        }

        if (innerAnimators != null) {
            innerAnimators.clear();
        }

        for (ValueAnimator animator : sequenceAnimators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        sequenceAnimators.clear();
        running = false;
        stopping = false;
    }

    /**
     * Converts degrees to an orbit point using 3.14 for π. Android's y axis points down, so 90
     * degrees lies below the center: with center (100,100) and orbit 50, pointX(90) ≈ 100 and
     * pointY(90) ≈ 150.
     */
    private float pointY(int angle) {
        return centerY + orbitRadius * (float)Math.sin(angle * 3.14 / 180.0);
    }

    private float pointX(int angle) {
        return centerX + orbitRadius * (float)Math.cos(angle * 3.14 / 180.0);
    }

    /**
     * Returns atan of the slope, in (−π/2, π/2), whichever point is on the left; the perpendicular
     * offsets built from it have length radius either way.
     */
    private double angleBetween(PointF a, PointF b) {
        return Math.atan((b.y - a.y) / (b.x - a.x));
    }

    // 14/10*radius
    private float getMaxInternalRadius() {
        return radius / 10.0f * 14;
    }

    // 1/10*radius
    private float getMinInternalRadius() {
        return radius / 10.0f;
    }

    /**
     * Scales by display density and adds 0.5 before truncating, which rounds: 55 dp at density 1.5
     * is 82.5 + 0.5 → 83.
     */
    private int dpToPx(float dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Mutable center, radius and color of one merge circle; the intro and outro animators write
     * it, and drawCircles and drawConnector read it.
     */
    class Circle{
        private float radius, centerX, centerY;

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        private int color;

        Circle(float radius, float centerX, float centerY,int color){
            this.radius = radius;
            this.centerX = centerX;
            this.centerY = centerY;
            this.color = color;

        }

        @Override
        public String toString() {
            return "Circle{" +
                    "centerX=" + centerX +
                    ", centerY=" + centerY +
                    ", r=" + radius +
                    '}';
        }
    }


    /**
     * Fixed orbit ball: position computed once in initBalls, its degree for the overlay tests and
     * its color for the gradients.
     */
    class Point2 {
        private float x, y;
        private int degree;
        private int color;

        public Point2(float x, float y, int degree, int color) {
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

        @Override
        public String toString() {
            return "Point{" + "x=" + x + ", y=" + y + ", degree=" + degree
                    + '}';
        }
    }
    /*******旋转**************/
    private void startRotation() {

        // Starts the two looping 2700 ms animators of phase 2. Rotation moves the blue ball
        // forward 0→360 at a constant rate and refreshes the inner radii through setProgress. The
        // wave animator runs 1→0 through EaseInOutQuadInterpolator and drives the yellow ball
        // backward around the orbit at a varying speed.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2700);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        firstBallAngle = (int) value;
                        setProgress((float)(firstBallAngle % cycleDegrees) / cycleDegrees);
                    }
                });
        rotateAnimator.start();

        // 流波
        waveAnimator = ValueAnimator.ofFloat(1, 0);
        waveAnimator.setInterpolator(new EaseInOutQuadInterpolator());
        waveAnimator.setDuration(2700);
        waveAnimator.setRepeatCount(-1);
        waveAnimator.setRepeatMode(ValueAnimator.RESTART);
        waveAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (Float) animation.getAnimatedValue();
                        waveFraction = fraction;

                        // Example: fraction 0.75 gives ballAngle 90 and 0.25 gives 270, while 0.5
                        // gives 0 and 1 gives 180.
                        if (fraction < 0.5) {
                            ballAngle = (int) (fraction * 360 + halfTurnDegrees);
                            if (fraction <= 0.25) {
                                trailOffset = (int) ((-1.6 * radius)
                                        * fraction + 1.4 * radius);
                            } else {
                                trailOffset = (int) ((1.6 * radius)
                                        * fraction + 0.6 * radius);
                            }

                        } else {
                            ballAngle = (int) (fraction * 360 - halfTurnDegrees);

                            if (fraction <= 0.75) {
                                trailOffset = (int) ((-1.6 * radius)
                                        * fraction + 2.2 * radius);
                            } else {
                                trailOffset = (int) ((1.6 * radius)
                                        * fraction - 0.2 * radius);
                            }
                        }

                    }
                });
        waveAnimator.start();
    }

    private void animateRotationBack(long duration) {
        ValueAnimator animation;
        // Moves firstBallAngle linearly from the snapshot to 360 or 180, with the same split
        // stop() used for the duration, and keeps setProgress in step; at 360 the progress is 360
        // % 180 = 0. This animator's end, not the decay's, starts the merge back.
        if (startAngle > 180) {
            animation = ValueAnimator.ofFloat(startAngle, 360);
        } else {
            animation = ValueAnimator.ofFloat(startAngle, 180);
        }
        animation.setInterpolator(new LinearInterpolator());

        animation.setDuration(duration);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                firstBallAngle = (int) value;
                setProgress((float)(firstBallAngle % cycleDegrees) / cycleDegrees);
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateCircles(false);
            }
        });
        sequenceAnimators.add(animation);
        animation.start();
    }

    private void animateDecay(long duration) {
        ValueAnimator animation;
        // Rolls waveFraction to the end of its half: from 0.5 or above it goes to 0.5 (ballAngle
        // 0), from below to 0 (ballAngle 180). For example 0.7 → 0.5 takes ballAngle from 72 down
        // to 0. It has no end listener.
        if (startProgress >= 0.5) {
            animation = ValueAnimator.ofFloat(startProgress, 0.5f);
        } else {
            animation = ValueAnimator.ofFloat(startProgress, 0);
        }
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (Float) animation.getAnimatedValue();
                        waveFraction = fraction;
                        if (fraction < 0.5) {
                            ballAngle = (int) (fraction * 360 + halfTurnDegrees);
                            if (fraction <= 0.25) {
                                trailOffset = (int) ((-1.6 * radius)
                                        * fraction + 1.4 * radius);
                            } else {
                                trailOffset = (int) ((1.6 * radius)
                                        * fraction + 0.6 * radius);
                            }
                        } else {
                            ballAngle = (int) (fraction * 360 - halfTurnDegrees);

                            if (fraction <= 0.75) {
                                trailOffset = (int) ((-1.6 * radius)
                                        * fraction + 2.2 * radius);
                            } else {
                                trailOffset = (int) ((1.6 * radius)
                                        * fraction - 0.2 * radius);
                            }

                        }

                    }
                });
        sequenceAnimators.add(animation);
        animation.start();
    }

    /**
     * Slides the circles apart (isHandShake) from the center to ±orbitRadius, or back, over 300
     * ms. Their radius goes linearly from 1.4×radius at x = 0 to radius at x = orbitRadius; with
     * the defaults, x = 25 gives −0.4×15/50×25 + 21 = 18 px.
     */
    private void animateCircles(final boolean isHandShake){
        ValueAnimator v;
        if(isHandShake){
            v = ValueAnimator.ofFloat(0, orbitRadius);
        }else{
            v = ValueAnimator.ofFloat(orbitRadius, 0);
        }
        v.setInterpolator(new AccelerateInterpolator());
        v.setDuration(300);
        v.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                phase = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isHandShake){
                    // If stop() arrived during the intro, rotation is not started and phase stays
                    // 1.
                    if (running && !stopping) {
                        startRotation();
                        phase = 2;
                    }
                }else{
                    // Phase 3 marks the outro; onDraw treats it like 1, and animateIn's start
                    // listener sets 1 again.
                    phase = 3;
                    animateIn(false);
                }

            }
        });
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(leftCircle == null || rightCircle == null){
                    return;
                }

                float value = (Float) animation.getAnimatedValue();

                float x = value;
                // Centers use mWidth/2 and mHeight/2 rather than centerX and centerY; both come
                // from the same size.
                leftCircle.setCenterX(mWidth /2 - x);
                leftCircle.setCenterY(mHeight/2);
                leftCircle.setRadius((float) (-0.4 * radius / orbitRadius * x + 1.4 * radius));

                rightCircle.setCenterX(mWidth /2 + x);
                rightCircle.setCenterY(mHeight/2);
                rightCircle.setRadius((float)(-0.4 * radius / orbitRadius * x + 1.4 * radius));

                postInvalidate();
            }
        });
        sequenceAnimators.add(v);
        v.start();
    }

    /**
     * Loops 0→360 every 900 ms. stop() leaves it running, and the end of animateIn(false) cancels
     * it. Its listener does not invalidate, so new spin angles show only when another animator
     * requests a redraw.
     */
    private void startSpin(){
        spinAnimator = ValueAnimator.ofFloat(0, 360);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(900);
        spinAnimator.setRepeatCount(-1);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float angle = (Float) animation.getAnimatedValue();
                        spinAngle = (int) angle;
                    }
                });
        spinAnimator.start();
    }

    public void stopWithCallback(Runnable callback){
        // Stored before stop() runs; it is called once when the outro finishes and is then
        // cleared. If the view is not running, stop() does nothing and the callback stays stored
        // until a later stop completes.
        stopCallback = callback;
        stop();
    }
}
