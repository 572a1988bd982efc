/*
 * Draws a pull-to-refresh header as a grey liquid drop into an offscreen bitmap and hands each
 * finished frame to the inherited imageView. While the user pulls, onPullProgress maps progress to
 * a pixel depth, and drawFrame draws either a Bezier drop or, past the stretch threshold, a
 * circle. Release or refresh starts a chain of animators that share the progress field. Expand
 * moves a small circle from the main circle's centre to the left, repeat swings it side to side
 * with a gooey bridge, and return brings it back to the centre. After a release, the drop
 * animation then shrinks the shape to the top edge and notifies refreshCompleteListener. The flags
 * isAnimating, isReleased and isCompletePending decide at each animator end whether the chain goes
 * on, and resetAnimations clears them before cancelling.
 */
package com.letv.shared.widget.pulltorefresh.ball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新的水滴效果
 */
public class DropLoadingLayout extends  BaseDropLoadingLayout {

    /**
     * 内部圆的半径
     */
    private static final float SMALL_RADIUS = 14;
    /**
     * 外部圆的半径
     */
    private static final float LARGE_RADIUS = 21;

    private static final float DROP_RADIUS = 14;
    /**
     * 刷新小球开始拉伸的距离
     */
    private static final float DRAG_THRESHOLD = 90;
    /**
     * 内部圆超出外部圆半径的外部圆半径的倍数
     */
    private static final float SCALE_FACTOR = 0.3f;
    /**
     * 水滴两边起始点的距离
     */
    private static final float SPAN_WIDTH = 80;

    /**
     * Passed to drawMergedCircles as the curvature; with smooth 0.6 it caps the bridge handle
     * factor at 2.0 × 0.6 = 1.2.
     */
    private static final float STROKE_SCALE  = 2.0f;
    /**
     * 水滴路径
     */
    private Path path;
    /**
     * 控制点
     */
    private ControlPoint leftEndPoint;
    /**
     * Together with leftBottomControl, these are the two control points of the cubic from
     * leftEndPoint down to bottomPoint; the right-hand pair mirrors them for the cubic back up to
     * rightEndPoint.
     */
    private ControlPoint leftTopControl;
    private ControlPoint leftBottomControl;

    /**
     * Tip of the drop, the one point both cubics share.
     */
    private ControlPoint bottomPoint;

    private ControlPoint rightBottomControl;
    private ControlPoint rightTopControl;
    private ControlPoint rightEndPoint;
    //主圆
    private CircleState mainCircle;
    //内部圆
    private CircleState trailingCircle;

    /**
     * One grey fill-and-stroke paint shared by every path and circle drawn.
     */
    private Paint mPaint;
    /**
     * Bitmap size in pixels, BASE_WIDTH and sourceHeight passed through dp(); every point formula
     * measures from mWidth / 2 and mHeight.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Width before dp() scaling, so 360 px on a 1080-wide display and 480 px on any other.
     */
    private static final int BASE_WIDTH = 360;
    /**
     * 布局的基准高度
     */
    private float sourceHeight;
    /**
     * Resting centre Y of the main circle before dp() scaling: 126 × 0.55 = 69.3 normally, 100 ×
     * 0.63 = 63 on small screens.
     */
    private float dropHeight;
    /**
     * Offscreen target that every draw method erases, paints and hands to imageView; it is created
     * once in initSizes and reused for each frame.
     */
    private Bitmap mBitmap = null;
    private Canvas bitmapCanvas = null;
    /**
     * Shared position written by the expand, repeat and return animators and read by
     * drawRepeatFrame and drawMergedCircles; 0.5 puts the small circle on the main circle's
     * centre, 0 and 1 at the far left and right.
     */
    private float progress;
    /**
     * 循环动画结束时的进度，作为返回动画的起点
     */
    private float startProgress = 0f;
    /**
     * 刷新动画的循环动画
     */
    private ValueAnimator repeatAnimator;
    /**
     * 刷新结束后主圆收回顶部的动画
     */
    private ValueAnimator returnAnimator;
    /**
     * 内圆从中心移动到左侧的动画
     */
    private ValueAnimator expandAnimator;
    /**
     * Set when the expand animation is launched and cleared by resetAnimations and at the end of
     * the drop animation. onRelease and onRefreshing start nothing while it is true, and the
     * expand and return end listeners stop the chain when it is false.
     */
    private boolean isAnimating = false;
    /**
     * 展开动画进行中时刷新已结束
     */
    private boolean isCompletePending = false;
    /**
     * Both colours have alpha 0, so erasing or filling with them leaves fully transparent pixels
     * between frames.
     */
    private static final int CLEAR_COLOR = 0x00ffffff;
    private static final int ERASE_COLOR = 0x00ffffff;

    /**
     * Chooses the bottom-anchored drop shape in updatePoints and whether the under-layout heights
     * delay the drop in onPullProgress.
     */
    private boolean hasCustomUnderLayout = true;

    /**
     * Set by onRelease and cleared when the drop animation ends; startDropAnimation does nothing
     * unless it is set.
     */
    private boolean isReleased = false;

    public DropLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs, boolean hasConfigInFooter) {
        super(context, mode, scrollDirection, attrs);
        hasCustomUnderLayout = hasConfigInFooter;
        // initSizes must run before applyLayoutSize, which reads sourceHeight to size imageView.
        initSizes();
        applyLayoutSize();
    }


    /**
     * 初始化高度，宽度和对应值
     */
    private void initSizes() {
        // Small screens use a shorter layout whose drop rests at a larger share of its height.
        if (isSmallScreen) {
            sourceHeight = 100f;
            dropHeight = (float) (sourceHeight * 0.63);
        } else {
            sourceHeight = 126f;
            dropHeight = (float) (sourceHeight * 0.55);
        }
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#D8D8D8"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        // For example 360 × 126 px on a 1080-wide normal screen and 480 × 168 px on other widths.
        mWidth = (int) (dp(BASE_WIDTH));
        mHeight = (int) (dp(sourceHeight));
        // Allocates only when no bitmap exists yet and both sizes are positive; the canvas draws
        // straight into this bitmap.
        if (null == mBitmap && mWidth > 0 && mHeight > 0) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight,
                    Bitmap.Config.ARGB_8888);

            if (null == bitmapCanvas) {
                bitmapCanvas = new Canvas(mBitmap);
            }
        }
        initPoints();
    }

    /**
     * Allocates the path, points and circle states that the draw methods mutate in place on every
     * frame.
     */
    private void initPoints() {
        path = new Path();
        leftEndPoint = new ControlPoint();
        leftTopControl = new ControlPoint();
        leftBottomControl = new ControlPoint();
        bottomPoint = new ControlPoint();
        rightBottomControl = new ControlPoint();
        rightTopControl = new ControlPoint();
        rightEndPoint = new ControlPoint();
        mainCircle = new CircleState();
        trailingCircle = new CircleState();
    }

    private void applyLayoutSize() {
        // Gives imageView the same size as the bitmap frames it will show.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (dp(BASE_WIDTH));
        params.height = (int) (dp(sourceHeight));
        imageView.setLayoutParams(params);
    }


    @Override
    protected void onPullProgress(float progress) {
        // Shows the inherited under-layout as soon as a pull is reported.
        if (null!=underLayout && underLayout.getVisibility()!=View.VISIBLE) {
            underLayout.setVisibility(View.VISIBLE);
        }

        // distance is the extra pull, in pixels, spent on the under-layout and custom view before
        // the drop appears; it stays 0 without a custom under-layout.
        int distance = 0;
        if (null != underLayout && null != getCustomUnderLoadLayoutView() && hasCustomUnderLayout) {
            distance = (int) dp(20) + underLayout.getHeight() + getCustomUnderLoadLayoutView().getHeight();
        }
        // Maps progress to a depth where 0 means the drop just starts: with mHeight 126 and
        // distance 74, progress 0.37 gives 0 and progress 0.5 gives 0.5 × 200 − 74 = 26.
        float currentY = (progress * (mHeight + distance) - distance);
        if (currentY >= 0) {
            drawFrame(currentY);
        }
        // Any pull shallower than the full bitmap height cancels running refresh animations and
        // clears the flags.
        if (currentY < mHeight) {
            resetAnimations();
        }

    }

    private void drawFrame(float currentY) {
        // Clears the previous frame to transparent first, because the same bitmap is reused for
        // every frame.
        mBitmap.eraseColor(ERASE_COLOR);
        bitmapCanvas.drawColor(CLEAR_COLOR);
        if (currentY < mHeight) {
            updatePoints(currentY);
            // Up to dp(DRAG_THRESHOLD), 90 px on a 1080-wide display, the shape is a drop; deeper
            // pulls switch to a circle.
            if (currentY <= dp(DRAG_THRESHOLD)) {
                buildDropPath();
                bitmapCanvas.drawPath(path, mPaint);
            } else {
                // The circle's radius is a fifth of the spread between the bottom controls: at
                // currentY 100 on a 1080-wide display the spread is 2 × (80 / 3 + 20) ≈ 93.3, so
                // the radius is about 18.7 px.
                float mainRadius = (rightBottomControl.getX() - leftBottomControl.getX()) / 5;
                mainCircle.setRadius(mainRadius);
                mainCircle.setCenterX(bottomPoint.getX());
                // Caps the centre at the resting height dp(dropHeight), so the circle stops
                // sinking there.
                float centerY = bottomPoint.getY() > dp(dropHeight) ? dp(dropHeight) : bottomPoint.getY();
                mainCircle.setCenterY(centerY);
                bitmapCanvas.drawCircle(mainCircle.getCenterX(), mainCircle.getCenterY(), mainCircle.getRadius(), mPaint);
            }
        } else {
            // At or beyond full height the points are not updated, and the main circle is redrawn
            // with whatever state it last had.
            bitmapCanvas.drawCircle(mainCircle.getCenterX(), mainCircle.getCenterY(), mainCircle.getRadius(), mPaint);
        }
        imageView.setImageBitmap(mBitmap);
    }

    /**
     * 根据下拉高度更新控制点
     */
    private void updatePoints(float currentY) {
        // With a custom under-layout the drop is anchored to the bitmap's bottom edge: its ends
        // rise to mHeight − currentY, while the tip rises more slowly, to mHeight − 0.32 ×
        // currentY.
        if (hasCustomUnderLayout) {
            // The ends start dp(SPAN_WIDTH) apart and each moves inward by 0.08 × currentY, while
            // the bottom controls move outward by 0.2 × currentY, so the drop narrows at the top
            // and bulges below.
            leftEndPoint.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 2 + 0.08 * currentY));
            leftEndPoint.setY(mHeight - currentY);

            rightEndPoint.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 2 - 0.08 * currentY));
            rightEndPoint.setY(leftEndPoint.getY());

            bottomPoint.setX(mWidth / 2);
            bottomPoint.setY((float) (mHeight - 0.32 * currentY));

            leftBottomControl.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 3 - 0.2 * currentY));
            leftBottomControl.setY((float) (mHeight - 0.4 * currentY));

            rightBottomControl.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 3 + 0.2 * currentY));
            rightBottomControl.setY(leftBottomControl.getY());

            // The top controls sit 0.85 × currentY inward of the bottom controls, on the ends'
            // row, and cross towards the centre as the pull deepens.
            leftTopControl.setX((float) (leftBottomControl.getX() + 0.85 * currentY));
            leftTopControl.setY(leftEndPoint.getY());
            rightTopControl.setX((float) (rightBottomControl.getX() - 0.85 * currentY));
            rightTopControl.setY(rightEndPoint.getY());
        } else {
            // Without one, the ends stay pinned to the top edge and the tip hangs at 0.49 ×
            // currentY: at currentY 50 on a 1080-wide display the left end is at x 180 − 40 + 4 =
            // 144 and the tip at y 24.5.
            leftEndPoint.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 2 + 0.08 * currentY));
            leftEndPoint.setY(0);

            rightEndPoint.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 2 - 0.08 * currentY));
            rightEndPoint.setY(leftEndPoint.getY());

            bottomPoint.setX(mWidth / 2);
            bottomPoint.setY((float) (0.49 * currentY));

            leftBottomControl.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 3 - 0.2 * currentY));
            leftBottomControl.setY((float) (0.4 * currentY));

            rightBottomControl.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 3 + 0.2 * currentY));
            rightBottomControl.setY(leftBottomControl.getY());

            leftTopControl.setX((float) (leftBottomControl.getX() + 0.85 * currentY));
            leftTopControl.setY(leftEndPoint.getY());
            rightTopControl.setX((float) (rightBottomControl.getX() - 0.85 * currentY));
            rightTopControl.setY(rightEndPoint.getY());
        }
    }

    /**
     * 根据控制点生成水滴路径
     */
    private void buildDropPath() {
        // Reset first, because the same Path object is rebuilt on every frame.
        path.reset();
        path.moveTo(leftEndPoint.getX(), leftEndPoint.getY());
        path.cubicTo(leftTopControl.getX(), leftTopControl.getY(), leftBottomControl.getX(), leftBottomControl.getY(), bottomPoint.getX(), bottomPoint.getY());
        path.cubicTo(rightBottomControl.getX(), rightBottomControl.getY(), rightTopControl.getX(), rightTopControl.getY(), rightEndPoint.getX(), rightEndPoint.getY());
        // close() adds the straight top edge between the two ends.
        path.close();
    }


    @Override
    protected void onReset() {

        resetAnimations();
    }

    @Override
    protected void onRelease() {
        // Recorded before the guard, so the drop animation still runs when onRefreshing has
        // already started the chain.
        isReleased = true;
        if (!isAnimating) {
            // The start is posted 20 ms later; isAnimating is set only when the runnable runs, not
            // here.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startExpandAnimation();
                    isAnimating = true;
                }
            },20);

        }
    }

    @Override
    protected void onRefreshing() {
        if (!isAnimating) {
            // Starts at once, without the 20 ms delay that onRelease uses.
            startExpandAnimation();
            isAnimating = true;
        }

    }

    @Override
    protected void onCancel() {

        resetAnimations();
    }

    /**
     * 内圆从主圆中心移动到左侧的动画，结束后开始循环动画
     */
    private void startExpandAnimation() {
        // Built once and reused; later calls restart it only when it is not already running.
        if (expandAnimator == null) {
            // Runs progress from 0.5 (small circle on the centre) down to 0 (far left) in 300 ms.
            expandAnimator = ValueAnimator.ofFloat(0.5f, 0f);
            expandAnimator.setDuration(300);
            expandAnimator.setInterpolator(new DecelerateInterpolator());
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    drawRepeatFrame();

                }
            });
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Fixes the main circle at the centre column and resting height before the
                    // first update frame reads it.
                    mainCircle.setRadius(dp(LARGE_RADIUS));
                    mainCircle.setCenterX(mWidth / 2);
                    mainCircle.setCenterY(dp(dropHeight));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A reset during the expand stops the chain here; a refresh that has already
                    // completed goes straight to the return animation.
                    if (!isAnimating) {
                        return;
                    }
                    if (isCompletePending) {
                        isCompletePending = false;
                        // The return animation begins from the last expand value, normally 0.
                        startProgress = progress;
                        startReturnAnimation();
                    } else {
                        startRepeatAnimation();
                    }
                }
            });
            expandAnimator.start();
        } else if (!expandAnimator.isStarted()) {
            expandAnimator.start();
        }
    }

    /**
     * 内圆在主圆两侧往返的循环动画
     */
    private void startRepeatAnimation() {
        // Runs 0 → 1 → 0 without end, 500 ms each way, until onRefreshComplete or resetAnimations
        // cancels it.
        if (repeatAnimator == null) {
            repeatAnimator = ValueAnimator.ofFloat(0, 1);
            repeatAnimator.setDuration(500);
            repeatAnimator.setInterpolator(new CircularInterpolator());
            repeatAnimator.setRepeatCount(ValueAnimator.INFINITE);
            repeatAnimator.setRepeatMode(ValueAnimator.REVERSE);
            repeatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    drawRepeatFrame();

                }
            });

            // Cancelling a ValueAnimator also calls onAnimationEnd, so this listener is how a
            // finished refresh moves on to the return animation. It does not check isAnimating, so
            // a cancel from resetAnimations still runs one return animation, whose end then stops
            // the chain.
            repeatAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startProgress = progress;
                    startReturnAnimation();

                }
            });
            repeatAnimator.start();
        } else if (!repeatAnimator.isStarted()) {
            repeatAnimator.start();
        }
    }

    /**
     * 循环动画结束后内圆回到中心的动画
     */
    private void startReturnAnimation() {
        // A new animator is built each time, because its start value depends on where the repeat
        // stopped.
        ValueAnimator customReturnAnimator = ValueAnimator.ofFloat(startProgress, 0.5f);
        // Duration scales with the distance left to the centre: from 0 or 1 it takes 580 × 0.5 =
        // 290 ms, from 0.3 it takes 116 ms, and from 0.5 it takes 0.
        customReturnAnimator.setDuration((long) (580 * (Math.abs(startProgress - 0.5))));
        customReturnAnimator.setInterpolator(new LinearInterpolator());
        customReturnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                drawRepeatFrame();

            }
        });
        customReturnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Goes on to the drop only if no reset happened in the meantime.
                if (isAnimating) {
                    startDropAnimation();
                }
            }
        });
        customReturnAnimator.start();
    }

    /**
     * 刷新动画的每一帧绘制基本逻辑和刷新后返回逻辑
     */
    private void drawRepeatFrame() {
        mBitmap.eraseColor(ERASE_COLOR);
        bitmapCanvas.drawColor(CLEAR_COLOR);
        // Horizontal offset from the bitmap's centre column: on a 1080-wide display, progress 0
        // gives −90 px, 0.5 gives 0 and 1 gives +90 px.
        float translation = 2 * dp(DRAG_THRESHOLD) * progress - dp(DRAG_THRESHOLD);
        trailingCircle.setCenterX(translation + mWidth / 2);
        // A parabola in progress lifts the small circle towards the ends: at 0.5 it sits on the
        // main circle's centre, and at 0 or 1 it is 4 × 14 × 0.25 = 14 px higher on a 1080-wide
        // display.
        float translationY = (float) (-4 * dp(SMALL_RADIUS) * Math.pow(progress - 0.5, 2) + mainCircle.getCenterY());
        trailingCircle.setCenterY(translationY);
        // The radius shrinks by 8 × 0.25 = 2 px at either end, down from dp(SMALL_RADIUS) at the
        // centre.
        float curRadius = (float) (-8 * (progress - 0.5) * (progress - 0.5) + dp(SMALL_RADIUS));
        trailingCircle.setRadius(curRadius);
        bitmapCanvas.drawCircle(trailingCircle.getCenterX(), trailingCircle.getCenterY(), trailingCircle.getRadius(), mPaint);
        // Draws the main circle and the bridge; the threshold is four large radii, 84 px on a
        // 1080-wide display.
        drawMergedCircles(bitmapCanvas, 0.6f, STROKE_SCALE, dp(LARGE_RADIUS) * 4);
        imageView.setImageBitmap(mBitmap);

    }

   /**
     * bounce effect between two circles
     *
     * @param canvas    draw canvas
     * @param smooth    the factor for smoothness, larger for rounder target circle
     * @param curvature the factor for bending strength, larger for more bending leg
     * @param threshold distance beyond which the circles are drawn apart
     */
    private   void drawMergedCircles(Canvas canvas, float smooth, float curvature, float threshold) {

        // 获取参数(游动的圆，以及作为一个目标的圆)
        RectF dragger = new RectF();
        // The rectangles only restate each circle's centre and radius, which are read back below
        // as below, above and the two radii.
        dragger.left = trailingCircle.getCenterX() - trailingCircle.getRadius();
        dragger.top = trailingCircle.getCenterY() - trailingCircle.getRadius();
        dragger.right = dragger.left + trailingCircle.getRadius() * 2;
        dragger.bottom = dragger.top + trailingCircle.getRadius() * 2;
        RectF target = new RectF();
        target.left = mainCircle.getCenterX() - mainCircle.getRadius();
        target.top = mainCircle.getCenterY() - mainCircle.getRadius();
        target.right = target.left + mainCircle.getRadius() * 2;
        target.bottom = target.top + mainCircle.getRadius() * 2;

        // 游动的圆的参数
        float[] below = new float[]{dragger.centerX(), dragger.centerY()};
        float belowRadius = dragger.width() / 2f;
        // 目标圆的参数---上面的圆
        float[] above = new float[]{target.centerX(), target.centerY()};
        float aboveRadius = target.width() / 2f;
        // 计算距离
        float d = distanceBetween(above, below);

        // 检查是否需要使用bezier curve
        if (d > threshold) {
            // draw a bubble at end
            canvas.drawCircle(target.centerX(), target.centerY(), mainCircle.getRadius(), mPaint);

        } else {
            // draw a progress circle
            // no separation
           float x = 30*progress - 15;
            // While close, the main circle follows the small one by up to 15 px to either side,
            // and the shift stays stored in mainCircle; the bridge below still uses the centre
            // captured in above.
            mainCircle.setCenterX(x+mWidth/2);

            // get radius for target circle
            aboveRadius *= 1f + SCALE_FACTOR * (1f - d / threshold);

            // The target radius grows by up to 30 % as the circles approach: 1.3 × at d 0 and 1 ×
            // at d equal to threshold.
            canvas.drawCircle(mainCircle.getCenterX(), target.centerY(), aboveRadius, mPaint);
        }

        // Stops when a radius is zero, the circles are too far apart, or one circle lies within
        // the other; the last check also keeps the argument of acos((belowRadius − aboveRadius) /
        // d) below within (−1, 1).
        if (belowRadius == 0f
                || aboveRadius == 0f // check radius
                || d > threshold // check distance
                || d <= Math.abs(belowRadius - aboveRadius)) return;  // check intersection

        // draw bubble merging effect
        float aX, aY, cX, cY;
        float angleBAC;
        // When the circles overlap, the law of cosines gives the angle at the target's centre
        // between the centre line and an intersection point; non-overlapping circles use 0.
        if (d < belowRadius + aboveRadius) {
            // 圆相交的情况
            float ac = (float) Math.acos((belowRadius * belowRadius + d * d - aboveRadius * aboveRadius) / (2 * belowRadius * d));
            float ca = (float) Math.acos((aboveRadius * aboveRadius + d * d - belowRadius * belowRadius) / (2 * aboveRadius * d));
            angleBAC = ca;
        } else {
            // 圆不相交的情况
            angleBAC = 0f;
        }

        // get 4 pivot
        float dx = above[0] - below[0];
        float dy = above[1] - below[1];
        // Direction from the small circle's centre to the target's centre.
        float xAngle = (float) Math.atan2(dy, dx);
        // angleXAC is the angle, from the centre line, of the points where an outer common tangent
        // touches the circles.
        float angleXAC = (float) Math.acos((belowRadius - aboveRadius) / d);
        float angleBACOrigin = (angleXAC - angleBAC);
        // smooth blends the intersection angle with the tangent angle: with smooth 0.6, each
        // attachment point on the small circle sits at 0.4 × angleBAC + 0.6 × angleXAC from the
        // centre line.
        float angleAL = xAngle + angleBAC + angleBACOrigin * smooth;
        float angleAR = xAngle - angleBAC - angleBACOrigin * smooth;
        // The target's attachment points are measured from the opposite direction, xAngle + π,
        // with the same blend.
        float angleCL = (float) (xAngle + Math.PI - angleBAC - (Math.PI - angleBAC - angleXAC) * smooth);

        float angleCR = (float) (xAngle - Math.PI + angleBAC + (Math.PI - angleBAC - angleXAC) * smooth);

        // Offsets from each centre to its two attachment points; pAL to pCR below add the centres
        // back.
        float[] dAL = polarToVector(angleAL, belowRadius);
        float[] dAR = polarToVector(angleAR, belowRadius);
        float[] dCL = polarToVector(angleCL, aboveRadius);
        float[] dCR = polarToVector(angleCR, aboveRadius);

        //get 4 tangent Point
        float[] pAL = new float[]{dAL[0] + below[0], dAL[1] + below[1]};
        float[] pAR = new float[]{dAR[0] + below[0], dAR[1] + below[1]};
        float[] pCL = new float[]{dCL[0] + above[0], dCL[1] + above[1]};
        float[] pCR = new float[]{dCR[0] + above[0], dCR[1] + above[1]};
        // get bezier length
        float[] dA = new float[]{pAL[0] - pCL[0], pAL[1] - pCL[1]};

        // Handle factor: the gap between the left attachment points divided by the radii sum,
        // capped at curvature × smooth; it is then scaled down for close centres. For example,
        // with radii sum 35, gap 28 and d 10, lenA is min(1.2, 0.8) × min(1, 20 / 35) ≈ 0.46.
        float lenA = Math.min(curvature * smooth, vectorLength(dA) / (belowRadius + aboveRadius));
        // 当距离小于于平常值时，使用算的的值，否则，计算一个1比中值小的值，利用系数，产生拉伸效果---（考虑一般情况）
        lenA *= Math.min(1f, (d * 2 / (belowRadius + aboveRadius)));
        // 按系数缩放两圆半径，作为贝塞尔控制柄的长度
        belowRadius = belowRadius * lenA;
        aboveRadius = aboveRadius * lenA;
        // The bridge is drawn only while the target's handle stays shorter than dp(LARGE_RADIUS).
        if(aboveRadius < dp(LARGE_RADIUS))
        {
            // get bezier curve for angle AL && CL
            float[] hAL = polarToVector(angleAL - (float) Math.PI / 2, belowRadius);
            float[] hCL = polarToVector(angleCL + (float) Math.PI / 2, aboveRadius);
            float[] hCR = polarToVector(angleCR - (float) Math.PI / 2, aboveRadius);
            float[] hAR = polarToVector(angleAR + (float) Math.PI / 2, belowRadius);

            // apply bezier curve
            Path path = new Path();
            // Outline: the small circle's left point, a curve to the target's left point, straight
            // across to its right point, a curve back to the small circle's right point, then
            // close.
            path.moveTo(pAL[0], pAL[1]);
            cX = (pAL[0] + hAL[0]);
            cY = (pAL[1] + hAL[1]);
            aX = (pCL[0] + hCL[0]);
            aY = (pCL[1] + hCL[1]);
            path.cubicTo(cX, cY, aX, aY, pCL[0], pCL[1]);
            path.lineTo(pCR[0], pCR[1]);
            cX = (pCR[0] + hCR[0]);
            cY = (pCR[1] + hCR[1]);
            aX = (pAR[0] + hAR[0]);
            aY = (pAR[1] + hAR[1]);
            path.cubicTo(cX, cY, aX, aY, pAR[0], pAR[1]);
            path.lineTo(pAL[0], pAL[1]);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    private float vectorLength(float[] vector) {
        return (float) Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1]);
    }

    /**
     * Converts an angle in radians and a length into an x, y offset.
     */
    private float[] polarToVector(float angle, float length) {
        return new float[]{
                (float) (Math.cos(angle) * length),
                (float) (Math.sin(angle) * length)
        };
    }

    private float distanceBetween(float[] p1, float[] p2) {
        float dx = p1[0] - p2[0];
        float dy = p1[1] - p2[1];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public void onRefreshComplete() {

        // Runs 20 ms later, the same delay onRelease uses before starting the expand animation.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (repeatAnimator != null) {
                    // Cancelling a running repeat animator ends it, and its end listener starts
                    // the return animation.
                    repeatAnimator.cancel();
                }
                // If the expand phase is still running, the flag makes the expand end listener
                // skip the repeat and go straight to return.
                if (expandAnimator != null && expandAnimator.isStarted()) {
                    isCompletePending = true;
                }
            }
        },20);

    }

    /**
     * 刷新结束后主圆收回顶部的动画
     */
    private void startDropAnimation() {


        // Runs only after a release; isReleased is cleared only when this animation ends.
        if (isReleased) {
            if (returnAnimator == null) {
                // The start value is read when the animator is first built and reused for later
                // runs; the drop's depth falls from it to 0 in 600 ms.
                returnAnimator = ValueAnimator.ofFloat(mainCircle.getCenterY(), 0f);
                returnAnimator.setInterpolator(new DecelerateInterpolator());
                returnAnimator.setDuration(600);
                returnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float curY = (float) animation.getAnimatedValue();
                        drawRelease(curY);
                    }
                });
                returnAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Notified whenever this animator ends, which for a ValueAnimator includes
                        // a cancel from resetAnimations.
                        if(refreshCompleteListener!=null){
                            refreshCompleteListener.onRefreshComplete();
                        }
                        // Clearing the flags lets the next onRelease or onRefreshing start the
                        // chain again.
                        isAnimating = false;
                        isReleased = false;
                    }
                });
                returnAnimator.start();
            } else if (!returnAnimator.isStarted()) {
                returnAnimator.start();
            }
        }
    }

    private void drawRelease(float curY) {
        mBitmap.eraseColor(ERASE_COLOR);
        bitmapCanvas.drawColor(CLEAR_COLOR);
        // The path is rebuilt on every frame but drawn only while curY is within
        // dp(DRAG_THRESHOLD); beyond that a circle at depth curY is drawn instead.
        updateReleasePoints(curY);
        buildDropPath();
        if (curY <= dp(DRAG_THRESHOLD)) {
            bitmapCanvas.drawPath(path, mPaint);
            imageView.setImageBitmap(mBitmap);
        } else {
            bitmapCanvas.drawCircle(mainCircle.getCenterX(), curY, mainCircle.getRadius(), mPaint);
            imageView.setImageBitmap(mBitmap);
        }
    }

    private void updateReleasePoints(float currentY) {

        // A top-anchored drop that flattens as currentY falls to 0. The ends close in by 0.1 ×
        // currentY, the tip hangs at 0.6 × currentY, and the top controls start a third of the
        // span from the centre and move 0.8 × currentY inward. At currentY 69.3 on a 1080-wide
        // display, the ends are at x 146.9 and 213.1 and the tip at y 41.6.
        leftEndPoint.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 2f + 0.1 * currentY));
        leftEndPoint.setY(0);
        rightEndPoint.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 2f - 0.1 * currentY));
        rightEndPoint.setY(0);
        bottomPoint.setX(mWidth / 2);
        bottomPoint.setY((float) (0.6 * currentY));
        leftBottomControl.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 3 - 0.2 * currentY));
        leftBottomControl.setY((float) (0.5 * currentY));
        rightBottomControl.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 3 + 0.2 * currentY));
        rightBottomControl.setY(leftBottomControl.getY());
        leftTopControl.setX((float) (mWidth / 2 - dp(SPAN_WIDTH) / 3 + 0.8 * currentY));
        leftTopControl.setY(0);
        rightTopControl.setX((float) (mWidth / 2 + dp(SPAN_WIDTH) / 3 - 0.8 * currentY));
        rightTopControl.setY(0);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return com.letv.shared.R.drawable.le_ptr_rotate;
    }

    @Override
    protected void onLoadDrawable(Drawable imageDrawable) {

    }

    // 屏幕宽度不是1080时按4/3放大尺寸
    private float dp(float dp) {
        // For example, dp(90) returns 90 on a 1080-wide display and 120 at any other width,
        // whatever the density.
        return getResources().getDisplayMetrics().widthPixels == 1080 ? dp : (float) (dp * 1.3333333333);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator chain when the view leaves the window.
        resetAnimations();

    }

    /**
     * 重置所有动画
     */
    private void resetAnimations() {
        // The flags are cleared before cancelling, because a cancel fires each animator's end
        // listener, and the expand and return listeners check isAnimating there to stop the chain.
        isAnimating = false;
        isCompletePending = false;
        if(repeatAnimator != null && repeatAnimator.isStarted()) {
            repeatAnimator.cancel();
        }
        if(returnAnimator != null && returnAnimator.isStarted()) {
            returnAnimator.cancel();
        }
        if(expandAnimator != null && expandAnimator.isStarted()) {
            expandAnimator.cancel();
        }
    }

    /**
     * 贝塞尔曲线的控制点
     */
    class ControlPoint {
        private float x;
        private float y;

        ControlPoint() {
        }

        ControlPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * 存储自定义，绘制，动画使用的外圆和内圆
     */
    class CircleState {
        private float centerX;
        private float centerY;
        private float radius;

        CircleState() {

        }

        CircleState(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        float getCenterX() {
            return centerX;
        }

        void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        float getCenterY() {
            return centerY;
        }

        void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

    /**
     * 圆弧形的缓入缓出插值器
     */
    private class CircularInterpolator implements Interpolator {

        CircularInterpolator() {
        }

        CircularInterpolator(Context context, AttributeSet attrs) {
        }

        @Override
        public float getInterpolation(float input) {
            // Two quarter-circle arcs joined at the midpoint, slow at both ends and steep through
            // the middle: input 0 gives 0, 0.25 gives about 0.067, 0.5 gives 0.5 and 1 gives 1.
            float f = (float)(input / 0.5D);
            // At input 0.5, f is exactly 1, so the second branch runs with f − 2 = −1 and returns
            // 0.5.
            float ret = f < 1.0F ? (float)(-0.5D * (Math.sqrt(1.0F - f * f) - 1.0D)) : (float)(0.5D * (1.0D + Math.sqrt(1.0F - (f -= 2.0F) * f)));
            return ret;
        }
    }

}
