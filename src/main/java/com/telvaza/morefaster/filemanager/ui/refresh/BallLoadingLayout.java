/*
 * Draws the pull-to-refresh header as six balls on a ring into a private 95-pixel square bitmap
 * that headerImage displays, and spins that image through its matrix while loading. As the pull
 * grows, onPullProgress paints the balls in one by one; after onPullEnded, further progress calls
 * skip drawing and start the spin instead. The spin is an endless ObjectAnimator over
 * AngleHolder's angle; animationPending makes it cancel once the angle comes within 10 degrees of
 * zero. Its end listener, when restartPending is set, runs a short animation pulling the balls
 * into the centre, then finishReset and the RefreshCompletedListener. The flags idle, readyToDraw,
 * resetRequested, restartPending and animationPending are shared by these callbacks and decide
 * which step runs next.
 */
package com.telvaza.morefaster.filemanager.ui.refresh;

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

public class BallLoadingLayout extends RotateLoadingLayout {
    private static final String TAG = "LeRotateLoadingLayout";
    /**
     * Progress below this draws no balls; past it, progress is multiplied by six in
     * onPullProgress, so each further sixth of progress adds one ball.
     */
    public static final float PULL_START_OFFSET = 0.2f;
    /**
     * onPullProgress clamps raw progress to 1 plus this value, that is 1.3.
     */
    public static final float PULL_CLAMP = 0.3f;
    public static final float PULL_STEP = 0.10f;

    private static final int WHITE = 0xFFFFFFFF;
    private static final int COLLAPSE_DURATION = 250;

    private static final float ZERO_ANGLE = 0.0f;
    public static final float MAX_PULL_PROGRESS = 0.3f;
    private static final int ROTATION_DURATION = 500;
    private static final float START_ANGLE = 270.0F;

    private float baseAngle;
    private static final float DOUBLE_FACTOR = 2.0f;
    private static final float RADIUS_DIVISOR = 2.2f;

    private static final float BALL_COUNT_FLOAT = 6f;
    private static final int BALL_COUNT = 6;

    private static final float ANGLE_OFFSET_A = -90;
    private static final float ANGLE_OFFSET_B = -330;
    private static final float BALL_SCALE = 1.4f;
    /**
     * Used both as the gap between the ring and the ball centres and as the base ball radius; a
     * resting ball has radius 10 / 1.4, about 7.1 pixels.
     */
    private static final float RADIUS_INSET = 10.0f;
    /**
     * Side of the square bitmap and of headerImage's layout size, in pixels.
     */
    private static final int SIZE_PX = 95;
    private static final int DURATION_B = 350;

    /**
     * When true, the spin's update listener snaps the angle to zero and cancels the run as soon as
     * the angle is within 10 degrees of zero, so spinning stops with the balls in their resting
     * places.
     */
    public boolean animationPending = false;

    /**
     * One colour per ball, indexed like ballPositions.
     */
    private int[] ballColors = {0xFFED1E20, 0xFF6C24C6, 0xFF1AB1EB, 0xFF8AD127, 0xFFFFD800, 0xFFFF8A00};

    public RefreshCompletedListener refreshCompletedListener = null;

    private boolean hasPendingStart;
    private float initialRotation = START_ANGLE;
    /**
     * Hides the parent's field of the same name; every rotation in this class goes through this
     * instance.
     */
    private Matrix rotationMatrix = null;
    /**
     * Set by onPullEnded and cleared by resetLayout and finishReset; while set, each
     * onPullProgress call starts the spin.
     */
    private boolean resetRequested = false;
    /**
     * While false, onPullProgress leaves the bitmap untouched.
     */
    private boolean readyToDraw = true;

    private Bitmap mBitmap = null;
    private Canvas canvas = null;
    private MenuArrowShape progressDrawable = null;

    private int paintColor = WHITE;

    /**
     * Shorter side divided by 2.2, about 43.2 for 95 pixels.
     */
    private float ringRadius;
    private float currentBallRadius;
    /**
     * Absolute ball centres in bitmap coordinates, and the same offsets from the centre with y
     * stored pointing up; animateBallsToCenter scales the offsets to move the balls inward.
     */
    private List<PointF> ballPositions, ballVectors;

    /**
     * Set by startLoading; when the rotator next ends, its listener clears this and runs
     * animateBallsToCenter once.
     */
    private boolean restartPending = false;
    private float savedAngle;
    /**
     * True while no spin run is active; startRotation only starts a run when this is true.
     */
    private boolean idle = true;
    private AngleHolder angleHolder;
    private int mWidth, mHeight;
    private ObjectAnimator rotateAnimator;
    private RectF bounds;
    private int duration = 500;

    private Paint mPaint = new Paint();

    private ColorStyle colorStyle = ColorStyle.COLOR;


    public int[] getBallColor() {
        return ballColors;
    }

    public enum ColorStyle {
        WHITE,
        COLOR
    }

    /**
     * Ignores null or any array whose length is not six, since drawing indexes it by ball number;
     * the array is kept by reference, so later changes by the caller show on the next draw.
     */
    public void setBallColor(int[] color) {
        if (color != null && color.length == BALL_COUNT) {
            this.ballColors = color;
        }
    }

    /**
     * Out-of-range positions are ignored; the write goes into the current array, which may be the
     * one passed to setBallColor.
     */
    public void setColorAt(int color, int postion) {
        if (postion >= 0 && postion < BALL_COUNT) {
            this.ballColors[postion] = color;
        }
    }

    public void setColorStyle(ColorStyle style) {
        colorStyle = style;
    }

    public ColorStyle getColorStyle() {
        return colorStyle;
    }
    /**
     * MATRIX scaling is what makes the image matrix take effect, and initBallPositions allocates
     * the bitmap and canvas that every drawing method uses.
     */
    public BallLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        mPaint.setColor(paintColor);
        mPaint.setAntiAlias(true);
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);

        rotationMatrix = new Matrix();
        headerImage.setImageMatrix(rotationMatrix);

        angleHolder = new AngleHolder();

        initViews();
        initBallPositions();
    }

    public void setRefreshCompletedListener(RefreshCompletedListener l) {
        refreshCompletedListener = l;
    }

    public void setPaintColor(int color) {
        paintColor = color;
        if (mPaint != null) {
            mPaint.setColor(paintColor);
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Fixes headerImage at 95 by 95 so the view matches the bitmap it shows.
     */
    private void initViews() {
        ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
        layoutParams.height = SIZE_PX;
        layoutParams.width = SIZE_PX;
        headerImage.setLayoutParams(layoutParams);

    }

    public BallLoadingLayout(Context context) {
        this(context, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL, null);
    }

    /**
     * Replaces the default white paint colour after the main constructor has run.
     */
    public BallLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs, int paintColor) {
        this(context, mode, scrollDirection, attrs);
        this.paintColor = paintColor;

        mPaint.setColor(paintColor);
    }

    /**
     * Places ball i at (i + 3) * 60 degrees, measured clockwise on screen from straight up, so
     * ball 0 is at the bottom. Example: the inner radius is about 43.18 - 10 = 33.18 and the
     * centre is 47 (integer division), so ball 0 sits at (47, 80.18) and ball 1, at 240 degrees,
     * near (18.3, 63.6).
     */
    private void initBallPositions() {
        mWidth = SIZE_PX;
        mHeight = SIZE_PX;

        ringRadius = mWidth >= mHeight ? mHeight / RADIUS_DIVISOR :
                mWidth / RADIUS_DIVISOR;
        // Creates the bitmap and canvas only once; bounds spans the ring's bounding square, from
        // about 4.3 to 90.2 here.
        if (mBitmap == null && mWidth > 0 && mHeight > 0) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            if (canvas == null) {
                canvas = new Canvas(mBitmap);
                bounds = new RectF(
                        (mWidth - ringRadius * DOUBLE_FACTOR) / 2,
                        (mHeight - ringRadius * DOUBLE_FACTOR) / 2,
                        mWidth / 2 + ringRadius,
                        mHeight / 2 + ringRadius
                );
            }
        }

        ballPositions = new ArrayList<PointF>();
        ballVectors = new ArrayList<PointF>();
        float radius = ringRadius - RADIUS_INSET;
        for (int i = 0; i < BALL_COUNT; i++) {
            PointF pt = new PointF();
            pt.set((float) (SIZE_PX / 2 + radius * (Math.sin((i + 3) * 60.0f * Math.PI / 180))),
                    (float) (SIZE_PX / 2 - radius * (Math.cos((i + 3) * 60.0f * Math.PI / 180))));
            ballPositions.add(pt);

            // y is stored as +cos, the opposite sign of the absolute position, and
            // animateBallsToCenter subtracts it, so a scale of 1 gives back the ring position and
            // 0 gives the centre.
            PointF vec = new PointF((float) (radius * (Math.sin((i + 3) * 60.0f * Math.PI / 180))),
                    (float) (radius * (Math.cos((i + 3) * 60.0f * Math.PI / 180))));
            ballVectors.add(vec);
        }
    }

    @Override
    protected void onPullProgress(float rawProgress) {
        if (readyToDraw) {
            mBitmap.eraseColor(0x00FFFFFF);
            canvas.drawColor(0x00FFFFFF);

            rawProgress = (rawProgress > PULL_CLAMP + 1.0f) ? PULL_CLAMP + 1.0f : rawProgress;
            float progress = (rawProgress - PULL_START_OFFSET) * BALL_COUNT_FLOAT;

            if (progress > 0) {
                int num = (int) Math.floor(progress);
                // Caps the index at the last ball so the colour array and position list are not
                // read past index 5.
                if (num >= BALL_COUNT)
                    num = BALL_COUNT - 1;
                float ratio = progress - num;

                for (int i = 0; i < num; i++) {
                    if (colorStyle == ColorStyle.WHITE)
                        mPaint.setColor(WHITE);
                    else
                        mPaint.setColor(ballColors[i]);
                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawCircle(ballPositions.get(i).x, ballPositions.get(i).y, RADIUS_INSET / BALL_SCALE, mPaint);
                }
                if (ratio != 0f) {
                    if (colorStyle == ColorStyle.WHITE)
                        mPaint.setColor(WHITE);
                    else
                        mPaint.setColor(ballColors[num]);

                    // The growing ball swells to radius 1.4 * 10 = 10 at ratio 0.714, then
                    // shrinks; ratio 0.8 takes the second branch, (1.12 - 2.8 * 0.0857) * 10 =
                    // 8.8, and ratio 1 gives 6.
                    if (ratio < 0.714285714f) {
                        currentBallRadius = ratio * BALL_SCALE * RADIUS_INSET;
                    } else {
                        currentBallRadius = ((ratio * BALL_SCALE -
                                2.8f * (ratio - 0.714285714f)) * RADIUS_INSET);
                    }
                    canvas.drawCircle(ballPositions.get(num).x, ballPositions.get(num).y, currentBallRadius, mPaint);
                }
                headerImage.setImageBitmap(mBitmap);
            } else {
                headerImage.setImageBitmap(mBitmap);
            }

            // Further pulling asks the spin to stop at its next near-zero angle only while a run
            // is active and no collapse is queued.
            if (!restartPending && rotateAnimator != null && !idle) {
                animationPending = true;
            }
        }
        // After onPullEnded this replaces drawing with starting the spin; startRotation starts
        // nothing new while a run is already active.
        if (resetRequested) {
            startRotation();
        }
    }

    /**
     * Requires rotateAnimator to exist. One 0-to-360 degree turn every 500 ms, repeated until
     * cancelled.
     */
    private void initRotateAnimator() {
        rotateAnimator.setInterpolator(animationInterpolator);
        rotateAnimator.setDuration(ROTATION_DURATION);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // cancel() also delivers onAnimationEnd, so both stopLoading and the near-zero
                // stop reach the collapse step through here.
                idle = true;
                animationPending = false;
                if (restartPending) {
                    restartPending = false;
                    animateBallsToCenter();
                }
            }
        });

        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Snapping to zero inside the 10-degree window leaves the image upright when the
                // run is cancelled.
                if (animationPending && Math.abs(angleHolder.getAngle() - ZERO_ANGLE) < 10) {
                    angleHolder.setAngle(ZERO_ANGLE);
                    savedAngle = angleHolder.getAngle();
                    rotateAnimator.cancel();
                }
                // Rotates about the bitmap centre, 47.5 here.
                rotationMatrix.setRotate(angleHolder.getAngle(), mWidth / 2f, mHeight / 2f);
                headerImage.setImageMatrix(rotationMatrix);
            }
        });
    }

    private void animateBallsToCenter() {
        if (canvas != null) {
            // AnticipateInterpolator first pushes the value a little above 1, so the balls move
            // briefly outward before collapsing to radius 0 at the centre over 250 ms.
            final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
            animator.setInterpolator(new AnticipateInterpolator());
            animator.setDuration(COLLAPSE_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float ratio = (Float) animator.getAnimatedValue();
                    mBitmap.eraseColor(0x00FFFFFF);
                    canvas.drawColor(0x00FFFFFF);
                    float finalBallRadius = ((ratio) * RADIUS_INSET) / BALL_SCALE;
                    for (int i = 0; i < BALL_COUNT; i++) {
                        if (colorStyle == ColorStyle.WHITE)
                            mPaint.setColor(WHITE);
                        else
                            mPaint.setColor(ballColors[i]);
                        canvas.drawCircle(SIZE_PX / 2 + ballVectors.get(i).x * (ratio),
                                SIZE_PX / 2 - ballVectors.get(i).y * (ratio),
                                finalBallRadius, mPaint);
                    }
                    headerImage.setImageBitmap(mBitmap);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Completion is reported only after the collapse ends, or at once when there
                    // is no canvas.
                    finishReset();
                    if (refreshCompletedListener != null) {
                        refreshCompletedListener.onRefreshCompleted();
                    }
                }
            });
            animator.start();
        } else {
            finishReset();
            if (refreshCompletedListener != null) {
                refreshCompletedListener.onRefreshCompleted();
            }
        }
    }

    private class AngleHolder {
        private float angle;

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }
    }

    public static interface RefreshCompletedListener {
        void onRefreshCompleted();
    }

    public boolean isRotating() {
        return rotateAnimator != null && rotateAnimator.isRunning();
    }

    /**
     * Paints all six balls at rest size onto the shared canvas, then starts a new turn from 0 only
     * when idle.
     */
    private void startRotation() {
        for (int i = 0; i < BALL_COUNT; i++) {
            mPaint.setColor(ballColors[i]);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(ballPositions.get(i).x, ballPositions.get(i).y, RADIUS_INSET / BALL_SCALE, mPaint);
        }

        if (idle) {
            baseAngle = ZERO_ANGLE;

            if (rotateAnimator == null) {
                // Created on the first start; ObjectAnimator resolves the property name "angle"
                // against AngleHolder's getAngle and setAngle.
                rotateAnimator = ObjectAnimator.ofFloat(angleHolder, "angle", baseAngle, baseAngle + 360f);
                initRotateAnimator();
            } else {
                // The listener is cleared around cancel(), so the forced end of the old run cannot
                // report completion.
                RefreshCompletedListener savedListener = refreshCompletedListener;
                setRefreshCompletedListener(null);
                rotateAnimator.cancel();
                setRefreshCompletedListener(savedListener);
            }

            // Clearing idle before start keeps repeated onPullProgress calls during the spin from
            // starting it again.
            idle = false;
            rotateAnimator.start();
        }
    }

    @Override
    protected void resetLayout() {
        readyToDraw = true;
        resetRequested = false;
        if (rotationMatrix != null && !rotationMatrix.isIdentity()) {
            rotationMatrix.reset();
            headerImage.setImageMatrix(rotationMatrix);
        }
    }

    public ObjectAnimator getAnimator() {
        return rotateAnimator;
    }

    /**
     * Redraws all balls at rest size in their ring positions, replacing any partly grown pull
     * state held in the bitmap.
     */
    private void resetBalls() {
        mBitmap.eraseColor(0x00FFFFFF);
        canvas.drawColor(0x00FFFFFF);
        for (int i = 0; i < BALL_COUNT; i++) {
            if (colorStyle == ColorStyle.WHITE)
                mPaint.setColor(WHITE);
            else
                mPaint.setColor(ballColors[i]);
            canvas.drawCircle(ballPositions.get(i).x, ballPositions.get(i).y, RADIUS_INSET / BALL_SCALE, mPaint);
        }
        headerImage.setImageBitmap(mBitmap);
        baseAngle = ZERO_ANGLE;
    }

    /**
     * Shows the full ring at once and then starts spinning, without waiting for a pull to draw the
     * balls.
     */
    public void resetAndStartLoading() {
        resetBalls();
        startLoading();
    }

    @Override
    protected void startLoading() {
        // Marks the current spin to end with the collapse animation when it is next cancelled.
        restartPending = true;
        startRotation();
    }

    @Override
    protected void stopLoading() {
        // The cancel runs the rotator's end listener, which sets idle and, if restartPending is
        // set, starts the collapse.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Returns the flags to the pre-pull state so the next pull draws balls again and the next
     * startRotation can begin a new run.
     */
    public void finishReset() {
        readyToDraw = true;
        resetRequested = false;
        idle = true;
        baseAngle = ZERO_ANGLE;
    }

    @Override
    protected void onPullEnded() {
        resetRequested = true;
        readyToDraw = false;
    }
}
