package com.letv.shared.widget;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

/**
 * AutoScroller scrolls a target view automatically while a touch is held
 * near the edges of the touched view.
 */

public abstract class AutoScroller implements View.OnTouchListener
{

    // The default activation duration is the same default tap timeout value
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Touches are read from whichever view reports them, but this view is the one scrolled, the
     * one posted to and the one sent the cancel event. Its size also scales the velocity.
     */
    private final View target;

    private boolean enabled;
    private boolean exclusive;
    private int activationDelay;

    /**
     * Set on each ACTION_DOWN. Cleared once the target has been sent its cancel event, just before
     * the first scroll step.
     */
    private boolean needsCancelEvent;
    /**
     * True from startScrolling until the runnable ends the scroll, or until a stop arrives before
     * the ScrollState has started.
     */
    private boolean active;
    /**
     * True while the runnable has yet to start the ScrollState. This decides whether a stop only
     * deactivates or ramps down.
     */
    private boolean needsStart;
    /**
     * After the first start in a gesture, later starts run at once instead of waiting for the
     * activation delay again.
     */
    private boolean delayStarted;

    private int edgeType;
    private float[] relativeEdges;
    private float[] maximumEdges;
    private float[] velocityScale;
    private float[] minimumVelocity;
    private float[] maximumVelocity;

    private final ScrollState scroller = new ScrollState();
    private final Interpolator interpolator = new AccelerateInterpolator();

    private Runnable delayedRunnable;

    /**
     * EDGE_TYPE_INSIDE elements toward outside of target bounds
     */
    public static final int EDGE_TYPE_INSIDE = 0;

    /**
     * EDGE_TYPE_INSIDE_EXTEND elements toward outside of target bounds,
     * but extending the edge past the target bounds while scrolling
     */
    public static final int EDGE_TYPE_INSIDE_EXTEND = 1;

    /**
     * EDGE_TYPE_OUTSIDE elements toward inside of target bounds
     */
    public static final int EDGE_TYPE_OUTSIDE = 2;

    /**
     * constant for unspecified size
     */
    public static final float RELATIVE_UNSPECIFIED = 0;

    /**
     * constant for no minimum size specified
     */
    public static final float NO_MIN = 0;

    /**
     * constant for no maximum size specified
     */
    public static final float NO_MAX = Float.MAX_VALUE;

    private static int clampInt(int value, int min, int max)
    {
        if (value > max)
            return max;
        if (value < min)
            return min;

        return value;
    }

    private static float clampFloat(float value, float min, float max)
    {
        if (value > max)
            return max;
        if (value < min)
            return min;

        return value;
    }

    public AutoScroller(View target)
    {
        this.target = target;

        relativeEdges = new float[] { RELATIVE_UNSPECIFIED,
                RELATIVE_UNSPECIFIED };
        maximumEdges = new float[] { NO_MAX, NO_MAX };

        velocityScale = new float[] { RELATIVE_UNSPECIFIED,
                RELATIVE_UNSPECIFIED };
        minimumVelocity = new float[] { NO_MIN, NO_MIN };
        maximumVelocity = new float[] { NO_MAX, NO_MAX };

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Default velocity limits in pixels per second, scaled by the display density
        int min = (int) (metrics.density * 315.0f + 0.5f);
        // Adding 0.5 rounds to the nearest pixel. At density 2.0 this gives 630 and 3150 px/s,
        // before the setters convert to per-millisecond.
        int max = (int) (metrics.density * 1575.0f + 0.5f);

        setMinimumVelocity(min, min);
        setMaximumVelocity(max, max);

        setEdgeType(EDGE_TYPE_INSIDE_EXTEND);
        setMaximumEdges(NO_MAX, NO_MAX);
        // Each edge band is 20% of the touched view's size on that axis, with no pixel cap because
        // the maximum edges are NO_MAX.
        setRelativeEdges(0.2f, 0.2f);
        setVelocityScale(1f, 1f);

        setActivationDelay(tapTimeout);
        setRampUpDuration(500);
        setRampDownDuration(500);
    }

    /**
     * @return whether or not the autoscroller is enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Set whether or not the autoscroller is enabled
     */
    public AutoScroller setEnabled(boolean enabled)
    {
        // Only a change from enabled to disabled stops a running scroll.
        if (this.enabled && !enabled)
            stopScrolling();
        this.enabled = enabled;

        return this;
    }

    /**
     * @return whether or not the auto scroller consumes events when active
     */
    public boolean isExclusive()
    {
        return exclusive;
    }

    /**
     * should be true if the target view wouldn't already handle events otherwise
     */
    public AutoScroller setExclusive(boolean exclusive)
    {
        this.exclusive = exclusive;

        return this;
    }

    /**
     * Sets the maximum scroll velocity in pixels per second for each axis.
     * 
     * @param horizontalMax
     *            The maximum horizontal scroll velocity.
     * @param verticalMax
     *            The maximum vertical scroll velocity.
     */
    public AutoScroller setMaximumVelocity(float horizontalMax,
            float verticalMax)
    {
        // Stored per millisecond because deltas are elapsed milliseconds times velocity: 1575 px/s
        // becomes 1.575 px/ms.
        this.maximumVelocity[0] = horizontalMax / 1000f;
        this.maximumVelocity[1] = verticalMax / 1000f;

        return this;
    }

    /**
     * Sets the minimum scroll velocity in pixels per second for each axis.
     * 
     * @param horizontalMin
     *            The minimum horizontal scroll velocity.
     * @param verticalMin
     *            The minimum vertical scroll velocity.
     */
    public AutoScroller setMinimumVelocity(float horizontalMin,
            float verticalMin)
    {
        this.minimumVelocity[0] = horizontalMin / 1000f;
        this.minimumVelocity[1] = verticalMin / 1000f;

        return this;
    }

    /**
     * Sets the velocity scale for each axis. The scale is applied to the
     * target's size on that axis, per second.
     * 
     * @param horizontalScale
     *            The horizontal velocity scale.
     * @param verticalScale
     *            The vertical velocity scale.
     * 
     * @return this helper
     */
    public AutoScroller setVelocityScale(float horizontalScale,
            float verticalScale)
    {
        // A scale of 1 means one target size per second, so a 1000 px tall target moves 1 px/ms at
        // full edge depth.
        this.velocityScale[0] = horizontalScale / 1000f;
        this.velocityScale[1] = verticalScale / 1000f;

        return this;
    }

    /**
     * @param type one of the EDGE_TYPE_* constants
     * @return this helper
     */
    public AutoScroller setEdgeType(int type)
    {
        edgeType = type;

        return this;
    }

    /**
     * Sets the size of the felt "edges" in a relative format.  Relative to the target
     * width & for horizontal edge sensitivity or the target height for vertical edge 
     * sensitivity.
     * 
     * @param horizontalEdge
     *            The size of the horizontal relative edge.
     * @param verticalEdge
     *            The size of the vertical relative edge.
     * 
     * @return this helper
     */
    public AutoScroller setRelativeEdges(float horizontalEdge,
            float verticalEdge)
    {
        this.relativeEdges[0] = horizontalEdge;
        this.relativeEdges[1] = verticalEdge;

        return this;
    }

    /**
     * Sets the size of the maximum felt "edges" in pixel format.  These will clamp the
     * relative felt edges so that they don't extend any farther into the view than
     * this value.
     * 
     * @param horizontalEdge
     *            The size of the maximum horizontal edge.
     * @param verticalEdge
     *            The size of the maximum vertical edge.
     * 
     * @return this helper
     */
    public AutoScroller setMaximumEdges(float horizontalEdge,
            float verticalEdge)
    {
        this.maximumEdges[0] = horizontalEdge;
        this.maximumEdges[1] = verticalEdge;

        return this;
    }

    /**
     * Set the delay time for autoscrolling. When this time elapses, the autoscrolling
     * engine starts.
     * 
     * By default, the delay is equal to the tap timeout.
     */
    public AutoScroller setActivationDelay(int milliseconds)
    {
        this.activationDelay = milliseconds;

        return this;
    }

    /**
     * Sets the time duration for when automatic scrolling reaches full speed.
     * When starting a scroll from rest, the scroll velocity will ramp up from
     * rest to its maximum value in the given time.
     * 
     * By default, the ramp duration is 500 milliseconds.
     */
    public AutoScroller setRampUpDuration(int milliseconds)
    {
        scroller.setRampUpDuration(milliseconds);

        return this;
    }

    /**
     * Sets the time duration for when automatic scrolling ramps down to
     * rest.  When stopping an automatic scroll, the velocity will ramp down
     * to rest over the given time duration.
     * 
     * By default, the ramp duration is 500 milliseconds.
     */
    public AutoScroller setRampDownDuration(int milliseconds)
    {
        scroller.setRampDownDuration(milliseconds);

        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // While disabled, events are never consumed and the velocity is not updated.
        if (!enabled)
        {
            return false;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture sends the target one cancel before the first scroll step.
                needsCancelEvent = true;
                // Each gesture waits the activation delay again before it starts scrolling.
                delayStarted = false;
            // intentional fall-through

            case MotionEvent.ACTION_MOVE:
            {
                // ACTION_DOWN falls through to here, so a touch that lands in an edge band can
                // start scrolling. The position is measured against the touched view and the speed
                // against the target's size.
                float x = computeTargetVelocity(0, event.getX(), v.getWidth(),
                        target.getWidth());
                float y = computeTargetVelocity(1, event.getY(), v.getHeight(),
                        target.getHeight());
                scroller.setVelocity(x, y);

                // Starts only if the velocity points where the target can still scroll. An active
                // scroll just picks up the new velocity.
                if (!active && canScrollAnyDirection())
                {
                    startScrolling();
                }
            }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                break;

            default:
                break;
        }

        // Events pass through unless exclusive is set and scrolling is active, which includes the
        // ramp-down period.
        return exclusive && active;
    }

    /**
     * Test whether or not the view can actaully scroll at all
     * @return true if the target can scroll vertically or horizontally
     */
    private boolean canScrollAnyDirection()
    {
        int y = scroller.getDirectionY();
        int x = scroller.getDirectionX();

        // A zero direction means there is no velocity on that axis, so the abstract checks are
        // never asked about it.
        return (y != 0 && canTargetScrollVertically(y))
                || (x != 0 && canTargetScrollHorizontally(x));
    }

    /**
     * start scrolling, after the activation delay if it hasn't passed yet
     */
    private void startScrolling()
    {
        if (delayedRunnable == null)
        {
            delayedRunnable = new ScrollRunnable();
        }

        active = true;
        needsStart = true;

        // The delay is skipped when it already ran in this gesture, or when it is zero or
        // negative.
        if (delayStarted || activationDelay <= 0)
        {
            delayedRunnable.run();
        }
        else
        {
            // If the gesture stops before this fires, active is false and the runnable returns
            // without scrolling.
            target.postOnAnimationDelayed(delayedRunnable, activationDelay);
        }

        delayStarted = true;
    }

    /**
     * stop scrolling, or ramp down if scrolling has already started
     */
    private void stopScrolling()
    {
        // Before the runnable starts the ScrollState there is nothing to ramp down, so clearing
        // active is enough. Otherwise the runnable keeps going until the ramp-down finishes.
        if (needsStart)
        {
            active = false;
        }
        else
        {
            scroller.stop();
        }
    }

    /**
     * @return the interpolated velocity for an axis
     */
    private float computeTargetVelocity(int i, float coordinate, float src,
            float dst)
    {
        float velocity = 0;

        float s = computeEdgeAmount(relativeEdges[i], src, maximumEdges[i],
                coordinate);
        if (s != 0)
        {
            float vs = velocityScale[i];
            float vmin = minimumVelocity[i];
            float vmax = maximumVelocity[i];

            // s is in [-1, 1]. The magnitude is clamped to [vmin, vmax] and the sign is kept.
            // Example: s -0.5625, scale 0.001 and a 1000 px target give -0.5625 px/ms, which the
            // density-2 minimum of 0.63 raises to -0.63.
            velocity = s * (vs * dst);
            velocity = s > 0 ? clampFloat(velocity, vmin, vmax) : -clampFloat(
                    -velocity,
                    vmin, vmax);
        }

        return velocity;
    }

    /**
     * @return the interpolated relative felt edge ratio [-1.0 to 1.0]
     */
    private float computeEdgeAmount(float edgeSize, float size,
            float maxEdgeSize,
            float coordinate)
    {
        float result = 0;
        // The band width in pixels is the relative size times the view size, capped by
        // maxEdgeSize: 0.2 × 1000 = 200 px.
        edgeSize = clampFloat(edgeSize * size, 0, maxEdgeSize);

        // calc fraction away from the initial position
        float s1 = computeEdgeRatio(coordinate, edgeSize);

        // calc fraction away from the the opposite side
        float s2 = computeEdgeRatio(size - coordinate, edgeSize);

        // subtract the previous value from the latter
        float s = s2 - s1;

        // A negative s scrolls toward the start (left or top) and a positive s toward the end.
        // Example: y 50 in a 1000 px view with 200 px bands gives s1 0.75, s2 0 and s -0.75. The
        // accelerate curve (t squared) turns that into -0.5625.
        if (s < 0)
        {
            result = -interpolator.getInterpolation(-s);
        }
        else if (s > 0)
        {
            result = interpolator.getInterpolation(s);
        }

        // OUTSIDE ratios are not capped at 1, so the result is clamped here.
        result = clampFloat(result, -1.0f, 1.0f);

        return result;
    }

    /**
     * @return the relative edge ratio [0.0 to 1.0]
     * @param coordinate coordinate within the bounds of [0, edgeSize]
     * @param edgeSize the magnitude of the edge
     */
    private float computeEdgeRatio(float coordinate, float edgeSize)
    {

        float ratio = 0;

        // A zero band, from an unspecified relative size or a zero-sized view, never scrolls.
        if (edgeSize == RELATIVE_UNSPECIFIED)
        {
            return ratio;
        }

        switch (edgeType)
        {
            case EDGE_TYPE_INSIDE_EXTEND:
            case EDGE_TYPE_INSIDE:
                // Inside the band the ratio grows from 0 at the band's inner border to 1 at the
                // view edge.
                if (coordinate < edgeSize)
                {
                    if (coordinate >= 0)
                    {
                        ratio = 1.0f - (coordinate / edgeSize);
                    }
                    else if (active && edgeType == EDGE_TYPE_INSIDE_EXTEND)
                    {
                        // A finger past the edge keeps full speed only for INSIDE_EXTEND, and only
                        // once scrolling is active. Plain INSIDE gives 0 there.
                        ratio = 1;
                    }
                }
                break;
            case EDGE_TYPE_OUTSIDE:
                if (coordinate < 0)
                {
                    // The ratio grows with the distance outside the view and exceeds 1 past one
                    // band width. Inside the view it is 0.
                    ratio = coordinate / -edgeSize;
                }
                break;
        }

        return ratio;
    }

    private void sendCancelEvent()
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel =
                MotionEvent
                        .obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        // Delivered straight to the target's onTouchEvent. It is then recycled, since obtain()
        // takes it from the shared pool.
        target.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * @return whether or not the target can scroll horizontally
     * @param direction non-zero direction value, where >0 is scrolling right, <0 is scroll left
     */
    public abstract boolean canTargetScrollHorizontally(int direction);

    /**
     * @return whether or not the target can scroll vertically
     * @param direction non-zero direction value, where >0 is scrolling down, <0 is scroll up
     */
    public abstract boolean canTargetScrollVertically(int direction);

    /**
     * scroll the target by the specified offsets
     * @param offsetX amount horizontally
     * @param offsetY amount vertically
     */
    public abstract void scrollTargetBy(int offsetX, int offsetY);

    /**
     * Runs once per animation frame while active and reposts itself until the scroll ends.
     */
    private class ScrollRunnable implements Runnable
    {
        @Override
        public void run()
        {
            // A stop that arrives before the delayed first run ends up here.
            if (!active)
            {
                return;
            }

            if (needsStart)
            {
                needsStart = false;
                // The ramp-up clock starts at the first actual run, which comes after the
                // activation delay.
                scroller.start();
            }

            ScrollState s = scroller;
            if (s.isFinished() || !canScrollAnyDirection())
            {
                // Returning without reposting ends the frame loop. The next start posts the
                // runnable again.
                active = false;
                return;
            }

            if (needsCancelEvent)
            {
                needsCancelEvent = false;
                // Sent once per gesture, right before the first scroll step, so the target stops
                // treating the touch as its own.
                sendCancelEvent();
            }

            s.computeScrollDelta();
            int x = s.getScrollX();
            int y = s.getScrollY();
            scrollTargetBy(x, y);
            target.postOnAnimation(this);
        }
    }

    /**
     * Time-based speed envelope. It ramps up to full speed over rampUpDuration and back to zero
     * over the ramp-down, and is multiplied into the per-axis velocities.
     */
    private static class ScrollState
    {
        private float velocityX;
        private float velocityY;

        private long mStartTime = Long.MIN_VALUE;
        /**
         * -1 means no stop is in progress.
         */
        private long stopTime = -1;
        private int rampUpDuration;
        private int rampDownDuration;
        /**
         * Envelope progress at the moment of the stop, in [0, 0.5]. It lets the ramp-down continue
         * from the current speed.
         */
        private float edgeWeight;
        private int duration;
        private long lastTime = 0;

        private int scrollX = 0;
        private int scrollY = 0;

        public ScrollState()
        {
        }

        /**
         * @param milliseconds The duration of the ramp up period
         */
        public void setRampUpDuration(int milliseconds)
        {
            rampUpDuration = milliseconds;
        }

        /**
         * @param milliseconds The duration of the ramp down period
         */
        public void setRampDownDuration(int milliseconds)
        {
            rampDownDuration = milliseconds;
        }

        /**
         * Starts scrolling from a stopped state.
         */
        public void start()
        {
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            stopTime = -1;
            lastTime = mStartTime;
            edgeWeight = 0.5f;
            scrollX = 0;
            scrollY = 0;
        }

        /**
         * Stops scrolling by ramping down scroll velocity.
         */
        public void stop()
        {
            long t = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down never lasts longer than the time spent scrolling, up to
            // rampDownDuration. A stop 200 ms after start with a 500 ms ramp-down takes 200 ms.
            duration = clampInt((int) (t - mStartTime), 0, rampDownDuration);
            // Read before stopTime is set, so the ramp-up branch of interpolateProgress is used.
            edgeWeight = interpolateProgress(t);
            stopTime = t;
        }

        /**
         * Returns whether the ramp down period has passed
         */
        public boolean isFinished()
        {
            return stopTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > stopTime
                            + duration;
        }

        /**
         * Calculates the velocity progress
         */
        private float interpolateProgress(long t)
        {
            if (t < mStartTime)
            {
                return 0.0f;
            }

            float progress;

            if (stopTime < 0 || t < stopTime)
            {
                // Ramp-up maps to progress [0, 0.5], over which the speed factor climbs from 0 to
                // 1.
                progress = clampFloat((float) (t - mStartTime)
                        / rampUpDuration, 0, 1);
                progress *= 0.5f;
            }
            else
            {
                progress = clampFloat((float) (t - stopTime) / duration
                        , 0, 1);
                // Ramp-down maps to [1 - edgeWeight, 1]. Stopping at full speed (0.5) runs from
                // 0.5 to 1, a factor of 1 down to 0. Stopping at 0.25 starts at a factor of 0.75,
                // which matches the speed at the stop.
                progress = (1.0f - edgeWeight) + edgeWeight * progress;
            }

            return progress;
        }

        /**
         * Maps the progress to a speed factor that peaks at half progress
         */
        private float interpolateValue(float progress)
        {
            // Gives 0 at progress 0 and 1, and 1 at progress 0.5.
            return -4.0f * progress * progress + 4.0f * progress;
        }

        /**
         * Recomputes the deltas since the last call.
         */
        public void computeScrollDelta()
        {
            // lastTime is 0 only until start() sets it.
            if (lastTime == 0)
            {
                throw new RuntimeException(
                        "Cannot compute scroll delta before calling start()");
            }

            long t = AnimationUtils.currentAnimationTimeMillis();
            float m = interpolateValue(interpolateProgress(t));
            long elapsedMillis = t - lastTime;
            lastTime = t;

            // Elapsed ms × factor × px/ms, truncated toward zero. 16 ms at factor 1 and 0.63 px/ms
            // moves 10 px, dropping the 0.08.
            scrollX = (int) (elapsedMillis * m * velocityX);
            scrollY = (int) (elapsedMillis * m * velocityY);
        }

        public void setVelocity(float x, float y)
        {
            velocityX = x;
            velocityY = y;
        }

        public int getDirectionX()
        {
            // Returns 1, -1 or 0. A zero velocity gives 0/0, which is NaN, and the int cast turns
            // NaN into 0.
            return (int) (velocityX / Math.abs(velocityX));
        }

        public int getDirectionY()
        {
            return (int) (velocityY / Math.abs(velocityY));
        }

        public int getScrollX()
        {
            return scrollX;
        }

        public int getScrollY()
        {
            return scrollY;
        }
    }

    public static class ListViewAutoScroller extends AutoScroller
    {
        private final AbsListView listView;

        public ListViewAutoScroller(AbsListView listView)
        {
            super(listView);
            this.listView = listView;
        }

        @Override
        public void scrollTargetBy(int offsetX, int offsetY)
        {
            // AutoScroller only scrolls verically at the moment
            listView.scrollListBy(offsetY);
        }

        @Override
        public boolean canTargetScrollHorizontally(int direction)
        {
            // AutoScroller only scrolls verically at the moment
            return false;
        }

        @Override
        public boolean canTargetScrollVertically(int direction)
        {
            AbsListView lv = listView;

            int itemCount = lv.getCount();
            // An empty list never scrolls, and the child lookups below would find no child.
            if (itemCount == 0)
            {
                return false;
            }

            int childCount = lv.getChildCount();
            int firstPosition = lv.getFirstVisiblePosition();

            // Scrolling down is possible while items lie past the visible ones or the last child
            // extends below the bottom edge.
            if (direction > 0)
            {
                // check if we're already at the end of the list
                return (firstPosition + childCount < itemCount)
                        || (lv.getChildAt(childCount - 1).getBottom() > lv
                                .getHeight());
            }
            else if (direction < 0)
            {
                // check if we're already at the top of the list
                return (firstPosition > 0)
                        || (lv.getChildAt(0).getTop() < 0);
            }

            return false;
        }
    }
}
