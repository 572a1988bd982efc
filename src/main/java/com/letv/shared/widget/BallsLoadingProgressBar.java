/*
 * Draws a row of balls and animates them as a loading indicator in three phases: a staggered start
 * where each ball appears, expands and settles; a repeating pulse wave; and a staggered stop where
 * each ball grows and then shrinks to nothing. Each phase is an AnimatorSet held in animatorSet,
 * and that set's end listener builds the next phase and starts it, so control runs start, loop,
 * loop and so on, then stop. start() only resets flags and launches the start phase. stop() only
 * sets stopRequested, which the loop checks when each cycle ends. Every per-ball animator drives a
 * holder's width, height, x and y, then invalidates the view so onDraw repaints.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.letv.shared.R;

import java.util.ArrayList;

public class BallsLoadingProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Ball holders in left-to-right order; at rest, index i sits at x = i * ballDistance, and
     * animators, onDraw and measuring all iterate this list.
     */
    ArrayList<RadialShapeHolder> balls;
    /**
     * Per-ball animators of the phase built most recently; each phase builder replaces the array.
     */
    private ObjectAnimator[] ballAnimators;
    /**
     * Set for the current phase. The end listeners of the start and loop sets reassign this field
     * before calling start on it, so that call reaches the newly built phase.
     */
    Animator animatorSet;
    ProgressListener listener;
    /**
     * True from start() until the stop phase ends or the view is detached; start() does nothing
     * while it is set.
     */
    boolean running;
    /**
     * Set by stop() and read only when a loop cycle ends, so stopping waits for the current pulse
     * wave to finish.
     */
    boolean stopRequested;

    private int ballColor;
    // 动画时间，in milliseconds
    private int duration;
    // 球的数量
    private int count;
    // 球的大小，单位为像素
    float ballNormalRadius;
    // 球的直径
    private float ballDiameter;
    // 两个ball中间的距离
    private float ballDistance;
    // 控件宽度
    private float contentWidth;

    /**
     * True while no loop set exists for the current run; createLoopAnimator builds the loop once
     * and clears it, and both the stop phase's end and detach set it back.
     */
    boolean idle = true;

    /**
     * Records that the view was detached mid-run with no stop pending, so the next attach restarts
     * it.
     */
    private boolean restartOnAttach;

    /**
     * Alignment read by onDraw: 0 normal, 1 center, 2 center vertical, 3 center horizontal, the
     * same order as the BallGravity ordinals.
     */
    private int gravity = 0;

    /**
     * Uses fixed defaults but never calls createBalls, so the ball list stays empty and
     * contentWidth stays 0 until rebuildBalls is called.
     */
    public BallsLoadingProgressBar(Context context) {
        super(context);
        balls = new ArrayList<RadialShapeHolder>(5);
        ballColor = 0xFF50AF65;
        duration = 300;
        count = 5;
        ballNormalRadius = 36;
        ballDiameter = ballNormalRadius * 2;
        ballDistance = 80;
    }

    public BallsLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        balls = new ArrayList<RadialShapeHolder>(5);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BallsLoadingProgressBar);
        ballColor = typedArray.getColor(
                R.styleable.BallsLoadingProgressBar_ballsLoadingColor, 0xFF50AF65);
        // The radius defaults to 0 when the attribute is absent, and the distance default is
        // derived from it: a 36 px radius gives (int)(36 * 2.5) = 90 px.
        ballNormalRadius = typedArray
                .getDimensionPixelOffset(R.styleable.BallsLoadingProgressBar_ballsLoadingRadius, 0);
        ballDiameter = ballNormalRadius * 2;
        ballDistance = typedArray.getDimensionPixelOffset(R.styleable.BallsLoadingProgressBar_ballsLoadingDistance,
                (int)(ballNormalRadius * 2.5));
        count = typedArray.getInteger(R.styleable.BallsLoadingProgressBar_ballsLoadingCount, 5);
        duration = typedArray.getInteger(R.styleable.BallsLoadingProgressBar_ballsLoadingDuration, 300);
        gravity = typedArray.getInt(R.styleable.BallsLoadingProgressBar_ballsLoadingGravity, 0);
        typedArray.recycle();
        createBalls();
    }

    /**
     * Needs count of at least 1, because the width comes from the last ball and an empty list
     * makes balls.get(-1) throw. With count 5, distance 90 and radius 36, the last ball sits at x
     * = 360 and contentWidth = 360 + 72 = 432.
     */
    private void createBalls() {
        for (int i = 0; i < count; i++) {
            balls.add(createBall(i * ballDistance, 0));
        }
        contentWidth = balls.get(balls.size() - 1).getX() + ballDiameter;
    }

    /**
     * The oval is sized ballNormalRadius on each side and starts fully transparent, so a ball
     * stays invisible until its start-phase animator makes it opaque. The holder gets the
     * drawable's own Paint, set to the current ballColor.
     */
    private RadialShapeHolder createBall(float posX, float posY) {
        OvalShape circle = new OvalShape();
        circle.resize(ballNormalRadius, ballNormalRadius);
        ShapeDrawable drawable = new ShapeDrawable(circle);
        RadialShapeHolder shapeHolder = new RadialShapeHolder(drawable);
        shapeHolder.setX(posX);
        shapeHolder.setY(posY);
        Paint drawablePaint = drawable.getPaint();
        drawablePaint.setColor(ballColor);
        shapeHolder.setPaint(drawablePaint);
        shapeHolder.setAlpha(0f);
        return shapeHolder;
    }

    /**
     * Builds only when animatorSet is null, which reset() ensures on each start(). The set plays
     * each ball's restore right after its own expand. With duration 300, each step lasts 300 / 3 *
     * 2 = 200 ms and ball i begins at 200 * i ms, so five balls finish at 800 + 200 + 200 = 1200
     * ms.
     */
    private void createStartAnimator() {
        if (animatorSet == null) {
            ballAnimators = new ObjectAnimator[balls.size()];
            ObjectAnimator[] shrinkAnimations = new ObjectAnimator[balls.size()];

            // Each ball expands in turn, then shrinks back to its normal size
            for (int i = 0, len = balls.size(); i < len; i++) {
                ballAnimators[i] = createExpandAnimator(balls.get(i), i);
                shrinkAnimations[i] = createRestoreAnimator(balls.get(i), i);
            }

            for (int i = 0, length = ballAnimators.length; i < length; i++) {
                final int index = i;
                // A ball turns opaque only when its own expand starts, so the balls appear one by
                // one.
                ballAnimators[i].addListener(new BallAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        RadialShapeHolder ball = balls.get(index);
                        if (ball != null) {
                            ball.setAlpha(1.0f);
                        }
                    }
                });
            }
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new BallAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    running = true;
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // createLoopAnimator replaces animatorSet, so the next line starts the loop
                    // set, not this finished start set. A stop requested during the start phase is
                    // only acted on after the first loop cycle.
                    createLoopAnimator();
                    animatorSet.start();
                }
            });

            for (int i = 0, length = ballAnimators.length; i < length; i++) {
                ((AnimatorSet)animatorSet).play(shrinkAnimations[i]).after(ballAnimators[i]);
            }
        }
    }

    /**
     * Runs only while idle, so the loop set is built once per run, with values captured from the
     * balls at that moment. On later cycles this call leaves animatorSet unchanged and the same
     * set is restarted. All pulses play together, but each has its own delay, which forms the
     * wave.
     */
    final void createLoopAnimator() {
        if (idle) {
            idle = false;
            ballAnimators = new ObjectAnimator[balls.size()];
            for (int i = 0, len = balls.size(); i < len; i++) {
                ObjectAnimator anim = createPulseAnimator(balls.get(i), i);
                ballAnimators[i] = anim;
            }
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new BallAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A pending stop is acted on only here, between cycles; otherwise the same
                    // loop set restarts.
                    if (stopRequested) {
                        createStopAnimator();
                        animatorSet.start();
                    } else {
                        createLoopAnimator();
                        animatorSet.start();
                    }
                }
            });
            ((AnimatorSet)animatorSet).playTogether(ballAnimators);
        }

    }

    /**
     * The set plays each ball's shrink straight after its grow. Grows are staggered by duration /
     * 3 * 2 per index, as in the start phase, and shrinks carry no delay of their own.
     */
    final void createStopAnimator() {
        if (stopRequested) {
            ballAnimators = new ObjectAnimator[balls.size()];
            ObjectAnimator[] growAnimators = new ObjectAnimator[balls.size()];
            for (int i = 0, len = balls.size(); i < len; i++) {
                growAnimators[i] = createGrowAnimator(balls.get(i), i);
                ballAnimators[i] = createShrinkAnimator(balls.get(i), i);
            }
            // Each ball grows in turn, then shrinks until it disappears
            for (int i = 0, length = ballAnimators.length; i < length; i++) {
                final int index = i;
                // Hides each ball once its shrink reaches zero size, before the whole set ends.
                ballAnimators[i].addListener(new BallAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        RadialShapeHolder ball = balls.get(index);
                        if (ball != null) {
                            ball.setAlpha(0f);
                        }
                    }
                });
            }
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new BallAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing these flags lets the next start() begin a fresh run and rebuild the
                    // loop.
                    stopRequested = false;
                    running = false;
                    idle = true;
                    for (RadialShapeHolder ball : balls) {
                        ball.setWidth(ballNormalRadius);
                        ball.setHeight(ballNormalRadius);
                        // The shrink leaves each ball at its rest x + ballNormalRadius / 2, and
                        // likewise for y, so subtracting half the radius puts it back at rest.
                        // Width and height return to ballNormalRadius because the next run's
                        // animators read them when built.
                        ball.setX(ball.getX() - ballNormalRadius / 2);
                        ball.setY(ball.getY() - ballNormalRadius / 2);
                    }
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            });

            for (int i = 0, length = ballAnimators.length; i < length; i++) {
                ((AnimatorSet)animatorSet).play(growAnimators[i]).before(ballAnimators[i]);
            }
        }
    }

    /**
     * From and to values are read from the holder when the animator is built, not when it plays.
     * Width and height go from 0 to twice the current size while x and y move from half a radius
     * forward to half a radius back. For duration 300 this takes 200 ms and starts 200 * index ms
     * after the set begins.
     */
    private ObjectAnimator createExpandAnimator(RadialShapeHolder ball, int index) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ball,
                PropertyValuesHolder.ofFloat("width", 0, ball.getWidth() * 2),
                PropertyValuesHolder.ofFloat("height", 0, ball.getHeight() * 2),
                PropertyValuesHolder.ofFloat("x", ball.getX() + ballNormalRadius / 2, ball.getX() - ballNormalRadius / 2),
                PropertyValuesHolder.ofFloat("y", ball.getY() + ballNormalRadius / 2, ball.getY() - ballNormalRadius / 2)).setDuration(
                duration / 3 * 2);
        // Integer division truncates before doubling: duration 100 gives 33 * 2 = 66 ms per step
        // and per index of delay.
        anim.setStartDelay(duration / 3 * 2 * index);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        return anim;
    }

    /**
     * Reverse of the expand: size goes from double to 0 while x and y move forward by half a
     * radius. It has no delay because the stop set orders it after the ball's grow.
     */
    private ObjectAnimator createShrinkAnimator(RadialShapeHolder ball, int index) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ball,
                PropertyValuesHolder.ofFloat("width", ball.getWidth() * 2, 0),
                PropertyValuesHolder.ofFloat("height", ball.getHeight() * 2, 0),
                PropertyValuesHolder.ofFloat("x", ball.getX() - ballNormalRadius / 2, ball.getX() + ballNormalRadius / 2),
                PropertyValuesHolder.ofFloat("y", ball.getY() - ballNormalRadius / 2, ball.getY() + ballNormalRadius / 2)).setDuration(
                duration / 3 * 2);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        return anim;
    }

    /**
     * Takes an expanded ball from double size back to its current size, and from half a radius
     * back to its rest position; the start set plays it after the matching expand.
     */
    private ObjectAnimator createRestoreAnimator(RadialShapeHolder ball, int index) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ball,
                PropertyValuesHolder.ofFloat("width", ball.getWidth() * 2, ball.getWidth()),
                PropertyValuesHolder.ofFloat("height", ball.getHeight() * 2, ball.getHeight()),
                PropertyValuesHolder.ofFloat("x", ball.getX() - ballNormalRadius / 2, ball.getX()),
                PropertyValuesHolder.ofFloat("y", ball.getY() - ballNormalRadius / 2, ball.getY())).setDuration(duration / 3 * 2);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        return anim;
    }

    /**
     * Same size and position change as the forward half of a pulse, but timed at duration / 3 * 2
     * and staggered per index; it opens the stop phase.
     */
    private ObjectAnimator createGrowAnimator(RadialShapeHolder ball, int index) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ball,
                PropertyValuesHolder.ofFloat("width", ball.getWidth(), ball.getWidth() * 2),
                PropertyValuesHolder.ofFloat("height", ball.getHeight(), ball.getHeight() * 2),
                PropertyValuesHolder.ofFloat("x", ball.getX(), ball.getX() - ballNormalRadius / 2),
                PropertyValuesHolder.ofFloat("y", ball.getY(), ball.getY() - ballNormalRadius / 2)).setDuration(duration / 3 * 2);
        anim.setStartDelay(duration / 3 * 2 * index);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        return anim;
    }

    /**
     * One repeat in REVERSE mode makes each pulse go out and back. With duration 300, ball i grows
     * for 150 ms and then shrinks for 150 ms, starting at 150 * i ms, so five balls finish a cycle
     * at 600 + 300 = 900 ms.
     */
    private ObjectAnimator createPulseAnimator(RadialShapeHolder ball, int index) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ball,
                PropertyValuesHolder.ofFloat("width", ball.getWidth(), ball.getWidth() * 2),
                PropertyValuesHolder.ofFloat("height", ball.getHeight(), ball.getHeight() * 2),
                PropertyValuesHolder.ofFloat("x", ball.getX(), ball.getX() - ballNormalRadius / 2),
                PropertyValuesHolder.ofFloat("y", ball.getY(), ball.getY() - ballNormalRadius / 2)).setDuration(duration / 2);
        anim.setRepeatCount(1);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setStartDelay(duration / 2 * index);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        return anim;
    }

    public void start() {
        // Ignored while running, so a run that is still stopping must reach its end listener
        // before start() works again.
        if (!running) {
            reset();
            createStartAnimator();
            animatorSet.start();
        }
    }

    /**
     * Setting running here blocks repeated start() calls made before the set's onStart fires.
     * Clearing animatorSet lets createStartAnimator build a new start set.
     */
    private void reset() {
        stopRequested = false;
        running = true;
        animatorSet = null;
    }

    /**
     * Only flags the request: the loop's end listener starts the stop phase after the current
     * cycle, and onEnd is reported when that phase ends. Calls made while not running are ignored.
     */
    public void stop() {
        if (running) {
            stopRequested = true;
        }
    }

    /**
     * Stays true through the whole stop phase, until its end listener clears it.
     */
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before start() so that a later attach does not restart the run
        // again.
        if (restartOnAttach) {
            restartOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (running && animatorSet != null) {
            // The set's listeners would restart the loop on cancel, so they are removed first.
            restartOnAttach = !stopRequested;
            Animator set = animatorSet;
            set.removeAllListeners();
            set.cancel();
            stopRequested = false;
            running = false;
            idle = true;
            // Cancelling leaves balls mid-animation, so each one is returned to rest and hidden.
            // This runs after cancel, so it overrides anything the child animators' own end
            // listeners set.
            for (int i = 0, len = balls.size(); i < len; i++) {
                RadialShapeHolder ball = balls.get(i);
                ball.setWidth(ballNormalRadius);
                ball.setHeight(ballNormalRadius);
                ball.setX(i * ballDistance);
                ball.setY(0);
                ball.setAlpha(0f);
            }
            // onEnd is reported only when the run will not resume on reattach.
            if (!restartOnAttach && listener != null) {
                listener.onEnd();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Default offsets of half a radius on both axes place the balls for NORMAL gravity.
        float offsetY = ballNormalRadius / 2;
        float offsetX = ballNormalRadius / 2;
        float halfSize = ballNormalRadius / 2;
        switch (gravity) {
            case 1://center
                // getHeight() / 2 and getWidth() / 2 are integer divisions. For center with width
                // 600, contentWidth 432 and radius 36: offsetX = 300 - 216 + 18 = 102.
                offsetY = getHeight() / 2 - ballNormalRadius / 2;
                offsetX = getWidth() / 2 - contentWidth / 2 + halfSize;
                break;
            case 2://center_vertical
                offsetY = getHeight() / 2 - ballNormalRadius / 2;
                break;
            case 3://center_horizontal
                offsetX = getWidth() / 2 - contentWidth / 2 + halfSize;
                break;
            case 0://normal
            default:
                break;
        }
        for (RadialShapeHolder ball : balls) {
            // Each ball is translated to its own x and y plus the offset, and the translation is
            // undone after drawing, so the canvas ends where it began without save and restore.
            canvas.translate(ball.getX() + offsetX, ball.getY() + offsetY);
            ball.getShapeDrawable().draw(canvas);
            canvas.translate(-ball.getX() - offsetX, -ball.getY() - offsetY);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * EXACTLY returns the given size. Otherwise the result is the row's width plus horizontal
     * padding, capped by the spec for AT_MOST. For contentWidth 432 and padding 20 the wish is
     * 452, so AT_MOST 400 yields 400 and UNSPECIFIED yields 452.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            int padding = getPaddingLeft() + getPaddingRight();
            int result = (int)(contentWidth + padding);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        } else {
            return specSize;
        }
    }

    /**
     * Same rule as measureWidth, using one ball diameter truncated to int plus vertical padding.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            int padding = getPaddingTop() + getPaddingBottom();
            int result = (int) ballDiameter + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        } else {
            return specSize;
        }
    }

    public int getBallColor() {
        return ballColor;
    }

    /**
     * Only stored: createBall reads it, so existing balls keep their colour until rebuildBalls.
     */
    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Read when a phase's animators are built, so a loop set that already exists keeps its old
     * timing until the next run.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes the ball list and contentWidth only after rebuildBalls.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public float getBallNormalRadius() {
        return ballNormalRadius;
    }

    /**
     * Keeps ballDiameter in step for measuring. onDraw and newly built animators read the new
     * radius at once, while the ball shapes change only after rebuildBalls.
     */
    public void setBallNormalRadius(float ballNormalRadius) {
        this.ballNormalRadius = ballNormalRadius;
        this.ballDiameter = ballNormalRadius * 2;
    }

    public float getBallDistance() {
        return ballDistance;
    }

    /**
     * Ball positions change after rebuildBalls; the reset on detach reads the new distance
     * directly.
     */
    public void setBallDistance(float ballDistance) {
        this.ballDistance = ballDistance;
    }

    public void rebuildBalls() {
        // Replaces the list with count balls built from the current values and recomputes
        // contentWidth from the last ball.
        balls.clear();
        createBalls();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void removeListener(ProgressListener listener) {
        // Clears the current listener whatever argument is passed.
        this.listener = null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every ball animator registers this view, so each animation frame triggers a redraw.
        invalidate();
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(BallGravity gravity) {
        // Stores the ordinal, so the enum order must stay in step with the cases in onDraw.
        this.gravity = gravity.ordinal();
    }

    public enum BallGravity {
        NORMAL,
        CENTER,
        CENTER_VERTICAL,
        CENTER_HORIZONTAL;
    }

    /**
     * onStart fires when the start set begins. onEnd fires when the stop phase ends, or when
     * detaching ends a run that will not restart.
     */
    public interface ProgressListener {
        public void onStart();

        public void onEnd();
    }

    /**
     * Empty callbacks, so the anonymous listeners above override only the events they need.
     */
    class BallAnimatorListener implements Animator.AnimatorListener {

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
        }
    }
}
