/*
 * Draws the pull-to-refresh header as six balls on a ring, painted into an offscreen 95 by 95
 * bitmap that the image view shows. onPull fills the ring one ball at a time as the pull grows.
 * After release or onRefreshing, startSpinning runs an endless 0 to 360 animation on an
 * AngleHolder, whose update listener rotates the image matrix about the centre. onFinish or a
 * later pull sets finishing; the spin then cancels once the angle comes within 10 degrees of zero.
 * The end listener then runs collapseBalls, which shrinks the balls into the centre, calls
 * resetState and notifies the listener.
 */
package com.letv.shared.widget.pulltorefresh.ball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

import com.letv.shared.widget.MenuArrowShape;
import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class BallLoadingLayout extends BaseRotateLoadingLayout {

    /**
     * Float copy of the ball count, so 360 / ballCountFloat stays a float division giving 60
     * degrees per ball.
     */
    private static final float ballCountFloat = 6f;
    private static final float strokeWidth = 2.0f;
    /**
     * 95 / 2.2 gives a ring radius of about 43.18 px; ball centres sit ballRadiusOffset (10)
     * inside it, at about 33.18 px from the centre.
     */
    private static final float radiusDivisor = 2.2f;
    private static final int ballSize = 95;
    private static final int collapseDuration = 250;
    private static final float initialAngle = 0f;
    private static final int ballCount = 6;
    private static final float ballRadiusOffset = 10.0f;
    /**
     * The falling ball peaks at ballRadiusOffset (10) and rests at 10 / 1.4 = 7.142857, the radius
     * used for balls already drawn.
     */
    private static final float ballGrowFactor = 1.4f;

    private static final int animationDuration = 500;
    private static final float initialRotation = 270.0f;
    private static final float pullStartAngle = -90.0f;
    private static final float endRotation = -330.0f;
    private static final int resetDuration = 350;
    private static final int WHITE = 0xffffffff;

    public enum ColorStyle {
        WHITE, COLOR
    }

    ;
    private ColorStyle colorStyle = ColorStyle.COLOR;
    /**
     * One colour per ball index; draw loops index it 0 to 5, so it must always hold six entries.
     */
    private int[] ballColors = {0xffed1e20, 0xff6c24c6, 0xff1ab1eb, 0xff8ad127, 0xffffd800, 0xffff8a00};
    private float baseAngle;
    private boolean resetPending = false;

    private float startAngle = initialRotation;
    /**
     * Set by onReleaseToRefresh, so the next onPull call starts the spin.
     */
    private boolean releasing = false;
    /**
     * Cleared on release so pull callbacks stop redrawing the bitmap while it spins.
     */
    private boolean drawEnabled = true;

    private int mWidth, mHeight;
    private Bitmap mBitmap = null;
    private Canvas canvas = null;
    private float ballRadius;
    private float currentBallRadius;
    private RectF ballBounds;

    private MenuArrowShape ballRenderer = null;

    private ObjectAnimator rotateAnimator;
    private int paintColor = WHITE;

    /**
     * side vectors that will start the balls in the circle
     */
    private List<PointF> ballVectors;

    /**
     * references to the positions of all the balls in the inner circle
     */
    private List<PointF> ballPositions;

    private Matrix rotateMatrix = null;

    /**
     * used for the rotating animation
     */
    private AngleHolder angleHolder;
    /**
     * True between onRefreshing and the rotation end listener; only then does ending the spin
     * collapse the balls.
     */
    private boolean refreshing = false;
    private float savedAngle;
    /**
     * False while rotateAnimator runs; startSpinning ignores calls until the end listener sets it
     * back.
     */
    private boolean animationIdle = true;
    /**
     * When set, the rotation update listener cancels the spin at the next frame within 10 degrees
     * of zero.
     */
    public boolean finishing = false;
    /**
     * Milliseconds per full turn; startSpinning reapplies it on every start.
     */
    private int duration = animationDuration;

    private Paint mPaint = new Paint();


    /**
     * Constructor
     *
     * @param context          Context
     * @param mode             Current Mode
     * @param scrollDirection  Direction of scroll
     * @param attrs            Attrs for theming
     */
    public BallLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        //设置paint
        mPaint.setColor(this.paintColor);
        mPaint.setAntiAlias(true);
        // ImageView applies setImageMatrix only with the MATRIX scale type, so this must come
        // before the rotation is used.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        rotateMatrix = new Matrix();
        imageView.setImageMatrix(rotateMatrix);
        angleHolder = new AngleHolder();
        applyLayoutSize();
        initBallGeometry();
    }

    /**
     * Runs the main constructor first, then replaces the default white paint colour.
     */
    public BallLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs, int paintColor) {
        this(context, mode, scrollDirection, attrs);
        this.paintColor = paintColor;
        mPaint.setColor(this.paintColor);
    }

    public int[] getBallColor() {
        return ballColors;
    }

    public void setBallColor(int[] ballColor) {
        // Arrays of any other length are ignored, since draw loops read indexes 0 to 5; the
        // caller's array is kept, not copied.
        if (ballColor != null && ballColor.length == 6)
            this.ballColors = ballColor;
    }

    public void setBallColorAt(int color, int index) {
        if (index >= 0 && index < 6)
            this.ballColors[index] = color;
    }

    public ColorStyle getColorStyle() {
        return colorStyle;
    }

    public void setColorStyle(ColorStyle colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
        // Only sets the shared paint; onPull and the collapse reset it per ball, so it shows
        // mainly in playCompleteAnimation.
        if (this.mPaint != null)
            this.mPaint.setColor(this.paintColor);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Takes effect on the next startSpinning call, not on a spin already running.
        this.duration = duration;
    }

    /**
     * fix the size of the loading view
     */
    private void applyLayoutSize() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Same 95 by 95 size as the bitmap, so the matrix rotation about the bitmap centre spins
        // the ring in place.
        params.height = ballSize;
        params.width = ballSize;
        imageView.setLayoutParams(params);
    }

    /**
     * get all measurements needed for dynamic drawing
     */
    private void initBallGeometry() {
        mWidth = ballSize;
        mHeight = ballSize;

        if (mWidth >= mHeight) {
            ballRadius = mHeight / radiusDivisor;
        } else {
            ballRadius = mWidth / radiusDivisor;
        }

        /** init our resources, if we haven't already */
        if (mBitmap == null && mWidth > 0 && mHeight > 0) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);

            if (canvas == null) {
                canvas = new Canvas(mBitmap);
                // mWidth / 2 is integer division (47), so the right and bottom edges are 47 +
                // 43.18, not 47.5 + 43.18.
                ballBounds = new RectF((mWidth - 2 * ballRadius) / 2, (mHeight - 2 * ballRadius) / 2,
                        mWidth / 2 + ballRadius,
                        mHeight / 2 + ballRadius);
            }

            if (ballRenderer == null) {
                ballRenderer = new MenuArrowShape(ballSize, false, strokeWidth);
            }
        }

        ballPositions = new ArrayList<PointF>();
        ballVectors = new ArrayList<PointF>();

        // About 43.18 - 10 = 33.18 px from the centre.
        float sideVectorPosition = (ballRadius - ballRadiusOffset);

        for (int i = 0; i < ballCount; i++) {
            PointF ballPoint = new PointF();

            // Angle (i + 3) × 60 degrees starts ball 0 at 180, straight below the centre at (47,
            // about 80.18); ball 1 at 240 lands near (18.3, 63.6), so later balls step clockwise
            // on screen.
            ballPoint.set(
                    (float) (mWidth / 2 + Math.sin((float) (i + 3) * (360 / ballCountFloat) * Math.PI / 180)
                            * sideVectorPosition),
                    (float) (mWidth / 2 - Math.cos((float) (i + 3) * (360 / ballCountFloat) * Math.PI / 180)
                            * sideVectorPosition));

            ballPositions.add(ballPoint);

            // and add the vector
            ballVectors.add(new PointF((float) (sideVectorPosition * Math.sin((float) (i + 3) * (360f / ballCountFloat) * Math.PI / 180)),
                    (float) (sideVectorPosition * Math.cos((float) (i + 3) * (360f / ballCountFloat) * Math.PI / 180))));
        }
    }

    /**
     * 控制旋转与否
     */
    @Override
    protected void onPull(float scaleOfLayout) {
        if (drawEnabled) {
            // Clears to transparent so each pull redraws the ring from scratch.
            mBitmap.eraseColor(0x00ffffff);
            canvas.drawColor(0x00ffffff);

            // check if in pull position
            float pulledToY = scaleOfLayout > 1.3f ? 1.3f : scaleOfLayout;

            // Progress in pull-distance % (20% before starting the animation)
            float progressWithoutLimit = (pulledToY - 0.2f) * ballCountFloat;

            // only play if pull has started
            if (progressWithoutLimit > 0) {
                // limit this progress
                int progress = (int) Math.floor(progressWithoutLimit);

                // Progress is (scale − 0.2) · 6, after scales above 1.3 are held at 1.3; e.g.
                // scale 0.75 gives 3.3, so balls 0–2 are drawn whole and ball 3 is drawn at 0.3. A
                // floor of 6 and up becomes 5.
                if (progress >= ballCount)
                    progress = ballCount - 1;

                // the next ball effect in percent !< 1
                float animationProgress = progressWithoutLimit - progress;

                // draw all previous balls
                for (int i = 0; i < progress; i++) {
                    if (colorStyle == ColorStyle.WHITE) {
                        mPaint.setColor(WHITE);
                    } else {
                        mPaint.setColor(ballColors[i]);
                    }
                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawCircle(ballPositions.get(i).x, ballPositions.get(i).y, 7.142857f, mPaint);
                }

                // the next progress falls from the sky into the circle (FALLINTIME)
                if (animationProgress != 0) {
                    // set the paint color
                    if (colorStyle == ColorStyle.WHITE) {
                        mPaint.setColor(WHITE);
                    } else {
                        mPaint.setColor(ballColors[progress]);
                    }
                    // the falling ball grows to its peak size, then shrinks back
                    if (animationProgress < (1 / ballGrowFactor)) {
                        // Rising phase: at 0.5 the radius is 0.5 × 1.4 × 10 = 7, reaching 10 at
                        // about 0.714.
                        currentBallRadius = animationProgress * ballGrowFactor * ballRadiusOffset;
                    } else {
                        // Shrinking phase: the radius falls linearly from 10, reaching (1.4 -
                        // 0.2857 × 2.8) × 10 = 6 at 1.0.
                        currentBallRadius = (animationProgress * ballGrowFactor -
                                (animationProgress - (1 / ballGrowFactor)) * (2 * ballGrowFactor))
                                * ballRadiusOffset;
                    }

                    canvas.drawCircle(ballPositions.get(progress).x, ballPositions.get(progress).y,
                            currentBallRadius, mPaint);
                }

                imageView.setImageBitmap(mBitmap);
            } else {
                imageView.setImageBitmap(mBitmap);
            }
            // A pull while a spin runs without a refresh asks the spin to stop at its next pass
            // near zero.
            if ((!refreshing) && !(rotateAnimator == null) && (animationIdle == false)) {
                finishing = true;
            }
        }
        // Runs after every pull callback once released; startSpinning does nothing while a spin is
        // already running.
        if (releasing) {
            startSpinning();
        }
    }

    /**
     * config the rotation animation
     */
    private void configureRotateAnimator() {
        // Called only when the animator is first created, so each listener is added once.
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setDuration(duration);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // ValueAnimator.cancel also delivers onAnimationEnd, so this runs when the update listener
        // below stops the spin.
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationIdle = true;
                finishing = false;
                if (refreshing) {
                    refreshing = false;
                    collapseBalls();
                }
            }
        });
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The angle is snapped to exactly 0 before cancelling, so the last matrix drawn
                // leaves the ring upright.
                if (finishing && Math.abs(angleHolder.getAngle() - initialAngle) < 10f) {
                    angleHolder.setAngle(0);
                    savedAngle = angleHolder.getAngle();
                    rotateAnimator.cancel();
                }
                // Rotates about the bitmap centre (47.5, 47.5) on every frame, including the frame
                // that cancels.
                rotateMatrix.setRotate(angleHolder.getAngle(), mWidth / 2f, mHeight / 2f);
                imageView.setImageMatrix(rotateMatrix);
            }
        });
    }

    /**
     * getter for angle value
     */
    private
    class AngleHolder {
        private float angle;

        public AngleHolder() {

        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float value) {
            angle = value;
        }
    }

    /**
     * collapse the balls into the center, then reset all parameters
     */
    private void collapseBalls() {
        if (this.canvas != null) {
            // AnticipateInterpolator first pushes the value slightly above 1, so the balls move
            // outward briefly before shrinking into the centre.
            ValueAnimator collapseAnimator = ValueAnimator.ofFloat(1.0f, 0f);
            collapseAnimator.setInterpolator(new AnticipateInterpolator());
            collapseAnimator.setDuration(collapseDuration);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    mBitmap.eraseColor(0x00ffffff);
                    canvas.drawColor(0x00ffffff);

                    // At value 1 this is 10 / 1.4 = 7.142857, the resting size, so the collapse
                    // starts from the ring as drawn.
                    float collapsedRadius = (value * ballRadiusOffset) / ballGrowFactor;

                    for (int i = 0; i < ballCount; i++) {
                        if (colorStyle == ColorStyle.WHITE) {
                            mPaint.setColor(WHITE);
                        } else {
                            mPaint.setColor(ballColors[i]);
                        }

                        canvas.drawCircle(
                                mWidth / 2 + (ballVectors.get(i).x * value),
                                mWidth / 2 - (ballVectors.get(i).y * value),
                                collapsedRadius, mPaint);
                    }

                    imageView.setImageBitmap(mBitmap);
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Re-arms drawing and marks the animation idle before the listener is told
                    // refreshing is done.
                    resetState();

                    if (listener != null) {
                        finishing = false;
                        listener.notifyComplete();
                    }
                }
            });
            collapseAnimator.start();
        } else {
            // Without a canvas there is nothing to animate, so the state is reset and completion
            // is reported at once.
            resetState();

            if (listener != null) {
                listener.notifyComplete();
            }
        }
    }

    /**
     * start spinning
     */
    private void startSpinning() {
        // Each spin restarts from 0 to 360; the animator and its listeners are created on first
        // use only.
        if (animationIdle) {
            baseAngle = 0;
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(angleHolder, "angle", baseAngle, baseAngle + 360);
                configureRotateAnimator();
            }
            // Reapplied here so a setDuration call between spins takes effect.
            rotateAnimator.setDuration(duration);
            animationIdle = false;
            rotateAnimator.start();
        }
    }

    /**
     * 状态复原
     */
    @Override
    protected void onReset() {
        drawEnabled = true;
        releasing = false;
        // Resets only a rotated matrix, so the ring shows upright for the next pull.
        if (rotateMatrix != null && !rotateMatrix.isIdentity()) {
            rotateMatrix.reset();
            imageView.setImageMatrix(rotateMatrix);
        }
    }

    public ObjectAnimator getAnimator() {
        return this.rotateAnimator;
    }

    /**
     * draw them in the initial state
     */
    private void drawAllBalls() {
        // Redraws all six balls at resting size, the ring as it looks when a pull is fully
        // complete.
        mBitmap.eraseColor(0x00ffffff);
        canvas.drawColor(0x00ffffff);

        for (int i = 0; i < ballCount; i++) {
            if (colorStyle == ColorStyle.WHITE) {
                mPaint.setColor(WHITE);
            } else {
                mPaint.setColor(ballColors[i]);
            }

            canvas.drawCircle(ballPositions.get(i).x, ballPositions.get(i).y, 7.142857f, mPaint);
        }

        imageView.setImageBitmap(mBitmap);
        baseAngle = 0;
    }

    public void resumeRefreshing() {
        // Restores the full ring first, since the spin only rotates the bitmap and does not redraw
        // it.
        drawAllBalls();
        onRefreshing();
    }

    /**
     * start the animation
     */
    @Override
    protected void onRefreshing() {
        // Must be set before the spin starts so the end listener collapses the balls.
        refreshing = true;
        startSpinning();
    }

    /**
     * draw the completion shape at the last angle, then reset
     */
    private void playCompleteAnimation() {
        // A separate holder used as a 0 to 1 progress value for the renderer, not as an angle.
        final AngleHolder holder = new AngleHolder();
        holder.setAngle(0f);
        ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(
                holder, "angle",
                0, 1f)
                .setDuration(resetDuration);
        sizeAnimator.setInterpolator(interpolator);
        mPaint.setAntiAlias(true);
        mPaint.setColor(paintColor);

        sizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetState();
                if (listener != null) {
                    listener.notifyComplete();
                }
            }
        });
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ballRenderer != null) {
                    canvas.save();
                    // Cancels the last spin angle so the shape is drawn upright; savedAngle is set
                    // to 0 when the spin stops.
                    canvas.rotate(-savedAngle, mWidth / 2f, mHeight / 2f);
                    ballRenderer.drawAtProgress(canvas, mPaint, holder.getAngle());
                    imageView.setImageBitmap(mBitmap);
                    canvas.restore();
                }
            }
        });
        sizeAnimator.start();
    }

    /**
     * make sure the animation stops
     */
    @Override
    protected void onStop() {
        // Cancelling fires the end listener, which collapses the balls if a refresh was in
        // progress.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Resets the view so it can be used for pulling again
     */
    public void resetState() {
        // Leaves refreshing, finishing and the matrix untouched; onReset and the rotation
        // listeners handle those.
        drawEnabled = true;
        releasing = false;
        animationIdle = true;
        baseAngle = 0.0f;
    }

    /**
     * stop drawing the pull progress and spin on the next pull callback
     */
    @Override
    protected void onReleaseToRefresh() {
        // The spin itself starts on the next onPull call, which checks this flag.
        releasing = true;
        drawEnabled = false;
    }

    /**
     * 等待刷新的回调隐藏
     */
    @Override
    public void onFinish() {
        // The running spin stops at its next pass near zero, and the end listener then starts the
        // collapse.
        if (!finishing)
            finishing = true;
    }
}
