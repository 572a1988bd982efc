package com.letv.shared.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Two independent single-axis scrollers driven by one mode. SCROLL_MODE interpolates both axes
 * over a fixed duration. In FLING_MODE each axis runs and finishes on its own, using either a
 * per-frame geometric decay or, with deceleration enabled, a constant-deceleration physics model.
 */
public class FlingScroller {
    private int mode;

    private SingleAxisScroller xAxis;
    private SingleAxisScroller yAxis;

    private static float viscousFluidScale = 8.0f;
    /**
     * The static block below reads this while it is still 1, so it must stay declared before that
     * block; otherwise its initializer would run afterwards and reset the factor to 1.
     */
    private static float viscousNormalizer = 1;

    /**
     * Maps [0, 1] onto [0, 1] with a fast start and a slow finish. The input is scaled by 8. Below
     * 1 it follows x - (1 - e^-x); above 1 it eases from that branch's end value toward 1.
     */
    static float viscousFluid(float x) {
        x *= viscousFluidScale;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            // e^-1, the first branch's value at x = 1, which keeps the curve continuous.
            final float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= viscousNormalizer;
        return x;
    }

    static {
        // Normalize so that viscousFluid(1.0f) returns 1.0f
        viscousNormalizer = 1.0f / viscousFluid(1.0f);
    }

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, 0.16f, 0.16f);
    }

    public FlingScroller(Context context, Interpolator interpolator, float flywheelX, float flywheelY) {
        mInterpolator = interpolator;
        xAxis = new SingleAxisScroller();
        yAxis = new SingleAxisScroller();
        // physicalCoefficient is static, so every instance uses the density of the most recently
        // passed context.
        SingleAxisScroller.initPhysics(context);
        xAxis.setFriction(flywheelX);
        yAxis.setFriction(flywheelY);
    }

    public int getMode() {
        return mode;
    }

    private long lastAnimationTime = 0;

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return xAxis.finished && yAxis.finished;
    }

    /**
     * Force the finished field to a particular value.
     *
     * @param finished The new finished value.
     */
    public final void forceFinished(boolean finished) {
        // Unlike abortAnimation, this leaves the current positions where they are.
        xAxis.finished = yAxis.finished = finished;
    }

    /**
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return xAxis.curr;
    }

    /**
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return yAxis.curr;
    }

    /**
     * Returns the current velocity.
     *
     * @return The original velocity less the deceleration.
     */
    public float getCurrVelocity() {
        return (float)Math.sqrt(xAxis.currVelocity * xAxis.currVelocity
                + yAxis.currVelocity * yAxis.currVelocity);
    }

    /**
     * Returns the start X offset in the scroll.
     *
     * @return The start X offset as an absolute distance from the origin.
     */
    public final int getStartX() {
        return xAxis.start;
    }

    /**
     * Returns the start Y offset in the scroll.
     *
     * @return The start Y offset as an absolute distance from the origin.
     */
    public final int getStartY() {
        return yAxis.start;
    }

    /**
     * Returns where the scroll will end. Valid only for "fling" scrolls.
     *
     * @return The final X offset as an absolute distance from the origin.
     */
    public final int getFinalX() {
        return xAxis.finalPos;
    }

    /**
     * Returns where the scroll will end. Valid only for "fling" scrolls.
     *
     * @return The final Y offset as an absolute distance from the origin.
     */
    public final int getFinalY() {
        return yAxis.finalPos;
    }

    /**
     * How long the scroll took, or will take, in ms.
     *
     * @return The duration of the scroll in milliseconds.
     */
    public final int getDuration() {
        return Math.max(xAxis.duration, yAxis.duration);
    }

    /**
     * Extend the scroll animation. This allows a running animation to scroll
     * further and longer, when used with {@link #setFinalX(int)} or
     * {@link #setFinalY(int)}.
     *
     * @param extend Additional time to scroll in milliseconds.
     * @see #setFinalX(int)
     * @see #setFinalY(int)
     */
    public void extendDuration(int extend) {
        xAxis.extendDuration(extend);
        yAxis.extendDuration(extend);
    }

    /**
     * Sets the final position (X) for this scroller.
     *
     * @param newX The new X offset as an absolute distance from the origin.
     * @see #extendDuration(int)
     * @see #setFinalY(int)
     */
    public void setFinalX(int newX) {
        xAxis.setFinal(newX);
    }

    /**
     * Sets the final position (Y) for this scroller.
     *
     * @param newY The new Y offset as an absolute distance from the origin.
     * @see #extendDuration(int)
     * @see #setFinalX(int)
     */
    public void setFinalY(int newY) {
        yAxis.setFinal(newY);
    }

    /**
     * Call this when you want to know the new location.  If it returns true,
     * the animation is not yet finished.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }

        switch (mode) {
            case SCROLL_MODE: {
                // Both axes use the x axis's start time and duration, which startScroll sets
                // identically for each.
                long timePassed = AnimationUtils.currentAnimationTimeMillis() - xAxis.mStartTime;

                if (timePassed < xAxis.duration) {
                    float sc = (float) timePassed / xAxis.duration;

                    if (mInterpolator == null)
                        sc = viscousFluid(sc);
                    else
                        sc = mInterpolator.getInterpolation(sc);

                    xAxis.update(sc);
                    yAxis.update(sc);
                } else {
                    // Snaps both axes to their final positions; this call still returns true and
                    // the next one returns false.
                    abortAnimation();
                }
                break;
            }
            case FLING_MODE:
                // Each axis ends on its own. When its motion stops, continueEdge may turn an edge
                // deceleration into a spring back before the axis is finished.
                if (!xAxis.finished) {
                    if (!xAxis.updateScroll()) {
                        if (!xAxis.continueEdge()) {
                            xAxis.finish();
                        }
                    }
                }

                if (!yAxis.finished) {
                    if (!yAxis.updateScroll()) {
                        if (!yAxis.continueEdge()) {
                            yAxis.finish();
                        }
                    }
                    lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
                }
                break;
        }
        return true;
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param dx     Change in X in pixels (right is positive)
     * @param dy     Change in Y in pixels (down is positive)
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy,  int duration) {
        mode = SCROLL_MODE;
        xAxis.startScroll(startX, dx, duration);
        yAxis.startScroll(startY, dy, duration);
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    /**
     * Call this when you want to 'spring back' into a valid coordinate range.
     *
     * @param startX Starting X coordinate
     * @param startY Starting Y coordinate
     * @param minX   Minimum valid X value
     * @param maxX   Maximum valid X value
     * @param minY   Minimum valid Y value
     * @param maxY   Maximum valid Y value
     * @return true if a springback was initiated, false if startX and startY were
     * already within the valid range.
     */
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        // Both axes are always evaluated; the result is true when either was out of range.
        mode = FLING_MODE;

        boolean spingbackX = xAxis.startSpringBack(startX, minX, maxX);
        boolean spingbackY = yAxis.startSpringBack(startY, minY, maxY);

        return spingbackX || spingbackY;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX      Starting point of the scroll (X)
     * @param startY      Starting point of the scroll (Y)
     * @param velocityX   Initial velocity of the fling (X) measured in pixels per
     *                    second.
     * @param velocityY   Initial velocity of the fling (Y) measured in pixels per
     *                    second
     * @param minX        Minimum X value. The scroller will not scroll past this
     *                    point.
     * @param maxX        Maximum X value. The scroller will not scroll past this
     *                    point.
     * @param minY        Minimum Y value. The scroller will not scroll past this
     *                    point.
     * @param maxY        Maximum Y value. The scroller will not scroll past this
     *                    point.
     * @param overX       Overfling range. If > 0, horizontal overfling in either
     *                    direction will be possible.
     * @param overY       Overfling range. If > 0, vertical overfling in either
     *                    direction will be possible.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        mode = FLING_MODE;

        xAxis.startFling(startX, velocityX, minX, maxX, overX);
        yAxis.startFling(startY, velocityY, minY, maxY, overY);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
    }

    /**
     * Notify the scroller that we've reached a horizontal boundary.
     * Normally the information to handle this will already be known
     * when the animation is started, such as in a call to one of the
     * fling functions. However there are cases where this cannot be known
     * in advance. This function will transition the current motion and
     * animate from startX to finalX as appropriate.
     *
     * @param startX     Starting/current X position
     * @param finalX     Desired final X position
     * @param overX      Magnitude of overscroll allowed. This should be the maximum
     *                   desired distance from finalX. Absolute value - must be positive.
     */
    public void notifyHorizontalEdgeReached(int startX, int finalX, int overX) {
        mode = FLING_MODE;
        xAxis.startEdgeReached(startX, finalX, overX);
    }

    /**
     * Notify the scroller that we've reached a vertical boundary.
     * Normally the information to handle this will already be known
     * when the animation is started, such as in a call to one of the
     * fling functions. However there are cases where this cannot be known
     * in advance. This function will animate a parabolic motion from
     * startY to finalY.
     *
     * @param startY   Starting/current Y position
     * @param finalY   Desired final Y position
     * @param overY    Magnitude of overscroll allowed. This should be the maximum
     *                 desired distance from finalY. Absolute value - must be positive.
     */
    public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {
        mode = FLING_MODE;
        yAxis.startEdgeReached(startY, finalY, overY);
    }

    /**
     * Returns whether the current Scroller is currently returning to a valid position.
     * Valid bounds were provided by the
     * {@link #fling(int, int, int, int, int, int, int, int, int, int)} method.
     * <p/>
     * One should check this value before calling
     * {@link #startScroll(int, int, int, int)} as the interpolation currently in progress
     * to restore a valid position will then be stopped. The caller has to take into account
     * the fact that the started scroll will start from an overscrolled position.
     *
     * @return true when the current position is overscrolled and in the process of
     * interpolating back to a valid value.
     */
    public boolean isOverScrolled() {
        return ((!xAxis.finished && xAxis.state != 0)
                || (!yAxis.finished && yAxis.state != 0));
    }

    /**
     * Stops the animation. Contrary to {@link #forceFinished(boolean)},
     * aborting the animating cause the scroller to move to the final x and y
     * position
     *
     * @see #forceFinished(boolean)
     */
    public void abortAnimation() {
        xAxis.finish();
        yAxis.finish();
    }

    /**
     * Returns the time elapsed since the beginning of the scrolling.
     *
     * @return The elapsed time in milliseconds.
     */
    public int timePassed() {
        final long time = AnimationUtils.currentAnimationTimeMillis();
        // Measured from the earlier of the two axis start times.
        final long startTime = Math.min(xAxis.mStartTime, yAxis.mStartTime);
        return (int) (time - startTime);
    }

    public void setUseDeceleration(boolean useDeceleration) {
        xAxis.setUseDeceleration(useDeceleration);
        yAxis.setUseDeceleration(useDeceleration);
    }

    static final int SCROLL_MODE = 0;
    static final int FLING_MODE = 1;

    private final Interpolator mInterpolator;

    private static final int DEFAULT_DURATION = 250;

    static class SingleAxisScroller {
        boolean finished;

        static float physicalCoefficient;

        private int numSteps = 0;
        private float amplitude = 0.0f;
        private float decayRate = 0.0f;
        private float currentDistance = 0.0f;
        private int edge = 0;
        float deceleration;

        private int distanceTotal = 0;

        private boolean useDeceleration = false;

        int velocity;

        /**
         * 一次连续滑动的次数的索引，每次滑动时自增，会影响减速模式参数的调整
         */
        private int flingCount = 1;
        private int frameCount = 0;
        /**
         * 调整velocity时使用，单独一次滑动过程是不变的，会根据平均速度调整
         */
        private int timeStep = 50;
        /**
         * 每次滑动的时间间隔，会根据平均的频率变化，是决定调整timeStep的关键
         */
        private long averageFrameTime = 0;

        private boolean pendingDeceleration = false;

        // Start value of mCurrentPosition
        int start;

        // Current position
        int curr;

        // Animation time of current round, not including spring back
        int duration;

        // Time the current animation started
        long mStartTime;

        // 0: fling, 1: decelerating past an edge, 2: springing back
        private int state = 0;

        private float friction = 0.16f;

        float currVelocity;
        int finalPos;

        private int overDistance;

        SingleAxisScroller() {
            finished = true;
            flingCount = 1;
            averageFrameTime = 0;
        }

        /**
         * Deceleration in px/s²: screen pixels per inch times g in inches/s² times the scroll
         * friction. At density 2 and friction 0.015: 320 × 386.0878 × 0.015 ≈ 1853.
         */
        static void initPhysics(Context context) {
            float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
            // 386.0878 = g (9.80665 m/s^2) * 39.37 inch/meter
            physicalCoefficient = ppi
                    * 386.0878f
                    * ViewConfiguration.getScrollFriction();
        }

        /**
         * Opposes the sign of the velocity; a zero velocity gets the positive value.
         */
        static float signedPhysics(int flywheel) {
            return (flywheel > 0) ? -physicalCoefficient : physicalCoefficient;
        }

        /**
         * sc is the 0..1 progress: 0 gives start and 1 gives finalPos.
         */
        void update(float sc) {
            curr = start + Math.round((finalPos - start) * sc);
        }

        void startScroll(int startPos, int delta, int length) {
            finished = false;
            start = startPos;
            finalPos = startPos + delta;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            duration = length;

            deceleration = 0.0f;
            velocity = 0;
            currVelocity = 0.0f;
        }

        void finish() {
            curr = finalPos;
            finished = true;
        }

        void setFriction(float deceleration) {
            this.friction = deceleration;
        }

        void setFinal(int newPos) {
            finalPos = newPos;
            finished = false;
        }

        void extendDuration(int extend) {
            final long time = AnimationUtils.currentAnimationTimeMillis();
            final int elapsedTime = (int) (time - mStartTime);
            duration = elapsedTime + extend;
            finished = false;
        }

        /**
         * Returns true only when start lies outside [min, max]; otherwise the axis stays finished
         * with duration 0.
         */
        boolean startSpringBack(int start, int min, int max) {
            // mFinished here is important to make sure that it is true if
            // computeOffset() is not called before
            finished = true;

            this.start = start;
            this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
            duration = 0;

            if (start < min) {
                startOverscroll(start, min, false);
            } else if (start > max) {
                startOverscroll(start, max, true);
            }
            return !finished;
        }

        /**
         * State 2 moves to end along the quintic spring over 618 ms, or 0 ms when already there.
         * The amplitude is the first term of a 50-step geometric series with ratio 0.95 that sums
         * to the distance: 100 px gives about 5.42.
         */
        private void startOverscroll(int start, int end, boolean spring) {
            finished = false;
            state = 2;
            decayRate = 0.7f;
            finalPos = end;
            int distance = end - start;

            amplitude = (float) (distance * (1.0f - 0.95f) / (1 - Math.pow(0.95, 50)));
            velocity = (int) (amplitude * timeStep * 1);
            currVelocity = velocity;
            currentDistance = 0.0f;
            distanceTotal = distance;
            if (distanceTotal == 0) {
                duration = 0;
            } else {
                duration = 618;
            }

            mStartTime = AnimationUtils.currentAnimationTimeMillis();
        }

        /**
         * Each call counts one more fling, which can later switch this axis to the physics model.
         * start may already lie outside [min, max], while finalPos is always clamped into that
         * range.
         */
        void startFling(int start, int velocity, int min, int max, int over) {
            state = 0;
            this.overDistance = over;

            finished = false;

            this.start = start;
            this.curr = start;
            this.mStartTime = AnimationUtils.currentAnimationTimeMillis();

            this.velocity = velocity;
            currVelocity = this.velocity;

            final int absVelocity = Math.abs(this.velocity);

            flingCount++;
            frameCount = 0;
            if (pendingDeceleration) {
                useDeceleration = true;
                pendingDeceleration = false;
            }

            if (!useDeceleration) {
                // viscous
                numSteps = 0;
                currentDistance = 0.0f;
                decayRate = 0.97f; // how quickly to slow to 0
                int ts = 0;

                // The per-step amplitude is velocity / timeStep. Steps run until the decayed
                // amplitude truncates to 0, and finalPos is their geometric sum. At 1000 px/s and
                // timeStep 50: amplitude 20, 99 steps, 633 px.
                amplitude = (1.0f) * (this.velocity);

                amplitude = amplitude / (float)(timeStep);

                while ((int) (amplitude * Math.pow(decayRate, ts)) != 0) {
                    ts++;
                }
                numSteps = ts;
                int i_distance = (int) (amplitude * (1.0 - Math.pow(decayRate, ts)) / (1.0f - decayRate));

                // These durations only cap the step-driven motion. Below 200 px/s, curr is placed
                // at the end at once with duration 0.
                if (absVelocity > 2000) {
                    duration = 5000;
                } else if (absVelocity < 200) {
                    curr = this.start + i_distance;
                    duration = 0;
                } else {
                    duration = 3000;
                }
                this.finalPos = i_distance + this.start;
            } else {//IOS
                float physicsVelocity = velocity;
                deceleration = signedPhysics(velocity);
                // Deceleration opposes velocity, so duration is positive. 3000 px/s against 1853
                // px/s² lasts about 1619 ms and travels v²/2a ≈ 2428 px.
                duration = (int) ((-1000.0f) * (physicsVelocity) / deceleration);

                this.finalPos = start - Math.round((velocity * velocity) / (2.0f * deceleration));
            }

            if (this.finalPos < min) {
                this.finalPos = min;
            }
            if (this.finalPos > max) {
                this.finalPos = max;
            }

            // Starting past an edge: beyond the overscroll limit the axis springs back from the
            // limit. Moving toward the range, it springs back from where it is. Moving further
            // out, it restarts at the edge with a back-dated start time and a rescaled velocity,
            // and adjustToEdge then sets the overshoot target.
            if (start > max) {
                // Fling already exceeds the end of the scroll. we should false spingback.
                if (start >= max + over) {
                    startSpringBack(max + over, min, max);
                } else {
                    if (velocity <= 0) {
                        // Moving back toward the range: spring back from here.
                        startSpringBack(start, min, max);
                    } else {
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        double timeCurve = Math.atan((start - max) * 5.083483f / velocity) / 5.083483f;
                        mStartTime = (long) (now - timeCurve * 1000);
                        this.start = max;
                        this.velocity = (int) (velocity / Math.cos(timeCurve * 5.083483f));

                        adjustToEdge();
                    }
                }
            } else if (start < min) {
                if (start <= min - over) {
                    // Fling already exceeds the end of the scroll. we should false spingback.
                    startSpringBack(min - over, min, max);
                } else {
                    if (velocity >= 0) {
                        // Moving back toward the range: spring back from here.
                        startSpringBack(start, min, max);
                    } else {
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        double timeCurve = Math.atan((start - min) * 5.083483f / velocity) / 5.083483f;
                        mStartTime = (long) (now - timeCurve * 1000);
                        this.start = min;
                        this.velocity = (int) (velocity / Math.cos(timeCurve * 5.083483f));

                        adjustToEdge();
                    }
                }
            }
        }

        /**
         * Only acts when start lies within over of finalPos and differs from it; otherwise it
         * springs back within [0, finalPos]. State 1 halves the step each frame from currVelocity
         * / 150 and has no time limit, so it ends only when curr reaches finalPos: 1500 px/s gives
         * amplitude 10, 4 steps and 18 px.
         */
        void startEdgeReached(int start, int finalPos, int over) {
            if (Math.abs(start - finalPos) < over && start != finalPos) {
                state = 1;
                decayRate = 0.5f;
                currentDistance = 0.0f;
                this.start = start;
                this.edge = finalPos;
                finished = false;
                duration = Integer.MAX_VALUE;

                int ts = 0;
                amplitude = currVelocity / 150.0f;

                while ((int) (amplitude * Math.pow(decayRate, ts)) != 0) {
                    ts++;
                }
                numSteps = ts;
                this.finalPos = (int) ((1.0 - Math.pow(decayRate, ts)) * amplitude / (1.0f - decayRate)) + this.start;
            } else {
                startSpringBack(start, 0, finalPos);
            }
        }

        /**
         * Both branches keep state 0 with a 618 ms limit. The target is the edge itself, or the
         * edge plus overDistance in the direction of travel.
         */
        private void adjustToEdge() {
            if (Math.abs(this.velocity / 5.083483f) < this.overDistance) {
                this.state = 0;
                this.finalPos = this.start;
                duration = 618;
            } else {
                this.state = 0;
                this.finalPos = this.start + (this.velocity > 0 ? this.overDistance : -this.overDistance);
                duration = 618;
            }
        }

        /**
         * Only state 1 moves on: it starts a 618 ms spring from the current finalPos back to the
         * edge and returns true. States 0 and 2 return false, so the caller finishes the axis.
         */
        boolean continueEdge() {
            boolean exception = false;
            switch (state) {
                case 0:
                case 2:
                    break;
                case 1: {
                    state = 2;

                    this.start = finalPos;
                    int distance = this.edge - this.finalPos;

                    this.finalPos = this.edge;
                    decayRate = 0.95f;

                    amplitude = (float) (distance * (1.0f - 0.95f) / (1 - Math.pow(0.95, 50)));

                    this.velocity = (int) (amplitude * 50.0f);
                    this.currVelocity = this.velocity;
                    currentDistance = 0.0f;
                    duration = 618;
                    distanceTotal = distance;


                    mStartTime = AnimationUtils.currentAnimationTimeMillis();
                }
                // falls through
                default:
                    updateScroll();
                    exception = true;
                    break;

            }
            return exception;
        }

        private boolean updateScroll() {
            float q;
            boolean exception = false;
            final long systemClock = AnimationUtils.currentAnimationTimeMillis();
            final long timePassed = systemClock - mStartTime;
            // Past the time limit the axis stops. When steps were counted, finalPos takes the
            // reached position so that finish does not jump.
            if (timePassed > duration) {
                if(numSteps != 0){
                    finalPos = curr;
                }
                finished = true;
            } else {
                final float timePassedSeconds = timePassed / 1000.0f;
                if (state == 0) {
                    if(useDeceleration) { //IOS
                        currVelocity = velocity +  deceleration * timePassedSeconds;

                        float distance = (velocity * timePassedSeconds);
                        distance += (deceleration * timePassedSeconds) * timePassedSeconds / 2.0f;

                        q = distance;
                    } else { //Viscousfluid

                        // Step mode advances one step per call, so travel per frame depends on the
                        // frame rate. On the fifth frame the measured frame time is averaged with
                        // the previous value: 0 and 16 ms give 8. Under 20 ms sets timeStep to 50,
                        // under 40 ms sets 25 for later flings, and over 40 ms once flingCount
                        // reaches 4 switches later flings to physics. Exactly 40 ms changes nothing.
                        frameCount++;
                        if (frameCount == 5) {
                            long frameRate = timePassed/frameCount;
                            averageFrameTime = (averageFrameTime+frameRate)/2;

                            if (averageFrameTime < 20) {
                                timeStep = 50;
                            } else if (averageFrameTime < 40) {
                                timeStep = 25;
                            } else if (averageFrameTime > 40 && flingCount >= 4) {
                                pendingDeceleration = true;
                            }
                        }

                        currVelocity *= decayRate;

                        float offset = currentDistance + amplitude;
                        amplitude *= decayRate;
                        currentDistance = offset;
                        q = offset;
                    }
                    curr = this.start + (int) q;
                    if ((velocity > 0 && curr > finalPos) || (velocity < 0 && curr < finalPos)) {
                        curr = finalPos;
                    }
                } else if (state == 1) {
                    currVelocity *= decayRate;

                    float offset = currentDistance + amplitude;
                    amplitude *= decayRate;
                    currentDistance = offset;
                    q = offset;

                    curr = this.start + (int) q;
                } else {
                    curr = interpolateSpring(timePassed, this.start, distanceTotal, duration);
                }

                // Returns true while the axis has not yet reached finalPos.
                if(curr != finalPos){
                    exception = true;
                }
            }
            return exception;
        }

        /**
         * Quintic ease-out: time 0 gives start and time = duration gives start + distance. Half
         * the duration already covers about 97% (1 - 0.5^5).
         */
        private int interpolateSpring(long time, int start, int distance, long duration) {
            // Quintic ease-out from start over distance.
            return (int) (distance * (1.0 + Math.pow(time * 1.0f / duration - 1.0f, 5.0)) + start);
        }

        public void setUseDeceleration(boolean useDeceleration) {
            this.useDeceleration = useDeceleration;
            pendingDeceleration = false;
        }
    }
}
