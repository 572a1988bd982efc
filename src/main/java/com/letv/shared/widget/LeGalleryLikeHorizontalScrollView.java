/*
 * Implements a horizontal scroller that snaps to the children of its single content container,
 * treating each child's left edge as a page offset, and can mirror its gestures to a paired view.
 * A gesture runs through dispatchTouchEvent, which records the down point, decides on each move
 * whether the gesture is horizontal, and on release picks a target page with computeFling or
 * snapToNearestPage. That choice is stored in flingState and sent to the GalleryScrollListener as
 * a MotionHolder, and onTouchEvent then runs it through startFlingScroll or scrollToPage. A
 * partner replays its events through handleTouchEvent, where x positions and overscroll distances
 * are rescaled by pageScale and basePageWidth. These two are static and so shared by every
 * instance. After any programmatic scroll, a Handler polls scrollX every 5 ms and reports
 * onScrolled until the position stops changing, then reports onScrollSettled.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.letv.shared.util.ReflectionUtil;

import java.util.ArrayList;

/**
 * Expects a ViewGroup as its first child, whose own children are the pages; every lookup casts
 * getChildAt(0) and reads only that container.
 */
public class LeGalleryLikeHorizontalScrollView extends HorizontalScrollView {

    /**
     * Callbacks fired from the polling handler: onScrolled on every 5 ms tick, and onScrollSettled
     * once scrollX is the same on two consecutive ticks.
     */
    public interface ScrollListener {
        public void onScrolled(int x, int page);
        public void onScrollSettled(int x, int page);
    }

    /**
     * Copy of the last non-horizontal move, turned into ACTION_CANCEL; onTouchEvent feeds it to
     * the superclass in place of later moves while handled is false.
     */
    private MotionEvent cancelEvent;
    /**
     * Position of the last ACTION_DOWN; isHorizontalGesture measures each move's angle against it.
     */
    private PointF lastDownPoint = new PointF();

    private VelocityTracker mVelocityTracker;
    /**
     * Static, so every instance shares the last ViewConfiguration values written by init.
     */
    private static int mMinimumVelocity = 0;
    private static int mMaximumVelocity = 0;

    private int childCount = 0;

    private OverScroller scroller;

    public int index;
    private static final double decelRate = Math.log(0.78) /
            Math.log(0.9);

    /**
     * Passed as maxOverScrollX in overScrollBy. onLayout resets it to snapThreshold, and fling
     * paths replace it with computeOverScrollLimit's result.
     */
    private int overScrollLimit;
    private float density;
    private int viewWidth;
    /**
     * Ratio of this view's page width to basePageWidth. Both are static: a mirrored instance
     * writes basePageWidth and other instances derive pageScale from it, so partner coordinates
     * can be converted.
     */
    private static float pageScale = 1;
    private static int basePageWidth = 0;
    /**
     * Snap and overscroll distance of 70 dp, scaled by pageScale in setPageWidth for non-mirrored
     * views.
     */
    private int snapThreshold;

    private int screenWidth;
    /**
     * Physics coefficient scaled by screen density; flingDecelLog and flingDistance use it to turn
     * a velocity into a travel distance.
     */
    private static double physicalCoeff;
    private ViewGroup contentView = null;
    /**
     * Screen width times 2 over 500 squared; durations are sqrt(2 * |distance| / factor). For a
     * 1080 px screen that is 2160 / 250000 = 0.00864.
     */
    private static float decelerationFactor;

    private static int scrollFactor = 3;
    private int slideDivisor = scrollFactor;
    private float slideRatio;

    /**
     * Chooses the direction of the pageScale conversion: mirrored views divide partner
     * coordinates, others multiply them.
     */
    public boolean mirrored = false;

    /**
     * Values for MotionHolder.mode: modeScroll replays an animated scroll to a page, and modePage
     * replays a plain snap through scrollToPage.
     */
    private static int modeScroll = 0;
    private static int modePage = 1;

    private int pageWidth = 0;
    /**
     * Incremented on every dispatched or replayed event and passed to the touch listener with each
     * forwarded MotionHolder.
     */
    public int eventSeq = 0;
    private int margin = 0;
    private int lastPage = 0;

    private Interpolator interpolator = new DecelerateInterpolator();
    private ScrollListener scrollListener = null;
    private GalleryScrollListener touchListener = null;

    public int getMargin() {
        return margin;
    }

    /**
     * Keeps childCount in step with additions and removals in the content container, never going
     * below zero. When pageOffsets.size() differs from it, each scrolling entry point rebuilds the
     * offsets.
     */
    private ViewGroup.OnHierarchyChangeListener hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (0 < childCount) {
                childCount--;
            }
        }
        @Override
        public void onChildViewAdded(View parent, View child) {
            childCount++;
        }
    };

    /**
     * When true, onLayout scrolls to centerPage. It starts true and is set true again on detach;
     * any dispatched touch clears it, and replayed events copy it from hasFling.
     */
    private boolean needOffset = true;
    private int lastScrollX;
    private int layoutCount = 0;
    private int centerPage;
    private boolean layoutPending = false;
    /**
     * Polling loop: while scrollX keeps changing it reschedules itself 5 ms later. Once scrollX
     * matches the previous tick it reports settled and sends no further message. onScrolled fires
     * on every tick, including the last one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollX = getScrollX();
            // Nearest page for the current position, using pageWidth as the search tolerance.
            int page = findNearestPage(scrollX, pageOffsets, pageWidth);
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            } else {
                if (scrollListener != null) {
                    scrollListener.onScrollSettled(scrollX, page);
                }
            }
            if (scrollListener != null) {
                scrollListener.onScrolled(scrollX, page);
            }
        }
    };

    private int currentPage = 0;
    /**
     * Left edges of the pages in container coordinates, in child order; filled by
     * updatePageOffsets.
     */
    private ArrayList<Integer> pageOffsets =  new ArrayList<Integer>();// left positions of children

    public LeGalleryLikeHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public LeGalleryLikeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeGalleryLikeHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The interpolator is stored before init, so init can install it on the reflected scroller.
     */
    public LeGalleryLikeHorizontalScrollView(Context context, Interpolator interpolator) {
        super(context);
        this.interpolator = interpolator;
        init(context);
    }

    /**
     * Appends the given views to the existing content container. It does nothing for a null or
     * empty list, or when there is no child container to add to.
     */
    public void addViews(ArrayList<View> indicators) {

        if (indicators == null || indicators.isEmpty()) {
            return;
        } else {
            contentView = (ViewGroup) getChildAt(0);
        }

        if (contentView != null) {
            for (View curent : indicators) {
                contentView.addView(curent);
            }
            this.requestLayout();
        }
    }

    public void setTouchEventListener(GalleryScrollListener listener) {
        this.touchListener = listener;
    }

    /**
     * Installs the interpolator on the superclass's OverScroller through reflection. The call is
     * skipped while the scroller could not be obtained.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator != null && scroller != null)
            ReflectionUtil.invokeMethod(scroller, "setInterpolator", new Class[] { Interpolator.class }, new Object[] { interpolator });
    }

    /**
     * Get notified of scrolling events
     * @param listener - ScrollListener
     */
    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Reads fling limits and screen size, takes the superclass's private mScroller field through
     * reflection, and derives the fling constants. startFlingScroll relies on that scroller.
     */
    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        mVelocityTracker = VelocityTracker.obtain();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = (OverScroller) ReflectionUtil.getFieldValue(this, "mScroller");
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (interpolator != null && scroller != null) {
            ReflectionUtil.invokeMethod(scroller, "setInterpolator", new Class[] { Interpolator.class }, new Object[] { interpolator });
        }
        // math computations
        Point displaySize = new Point();
        wm.getDefaultDisplay().getSize(displaySize);
        screenWidth = displaySize.x;
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0F * 386.0878F * 0.84F;
        // Both operands start equal, so this gives 1.
        slideRatio = (float)scrollFactor / (float)slideDivisor;
        decelerationFactor = (float) (screenWidth * 2 / Math.pow(500.0d, 2));
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        density = context.getResources().getDisplayMetrics().density;
        snapThreshold = (int) (density * 70);
    }

    /**
     * Keeps the superclass's movement arguments but replaces the horizontal overscroll allowance
     * with overScrollLimit.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {
        int hack_maxOverScrollX = 0;
        hack_maxOverScrollX = overScrollLimit;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                hack_maxOverScrollX, maxOverScrollY, isTouchEvent);
    }


    public boolean isNeedOffset() {
        return needOffset;
    }

    public void setNeedOffset(boolean needOffset) {
        this.needOffset = needOffset;
    }

    public int getCenterPage() {
        return centerPage;
    }

    public void setCenterPage(int centerPage) {
        this.centerPage = centerPage;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needOffset = true;
    }

    /**
     * After the superclass lays out, this pads both sides by half the leftover width so the first
     * page can sit centred. For a 1080 px view and a 600 px first child, padding is 240 on each
     * side. The page width is then the second child's left edge, or the container width when there
     * is only one child.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reset before setPageWidth scales it, so repeated layouts do not compound the pageScale
        // multiplication.
        snapThreshold = (int) (density * 70);
        viewWidth = r - l;
        contentView = (ViewGroup) getChildAt(0);

        if (contentView != null) {
            contentView.setOnHierarchyChangeListener(hierarchyListener);
            childCount = contentView.getChildCount();
            if (childCount > 0) {
                View child = contentView.getChildAt(0);
                int paddingLeft = Math.round((viewWidth - child.getWidth()) / 2.0F);
                paddingLeft = (paddingLeft < 0) ? 0 : paddingLeft;
                int paddingRight = Math.round((viewWidth - child.getWidth()) / 2.0F);
                paddingRight = (paddingRight < 0) ? 0 : paddingRight;

                setPadding(paddingLeft, 0, paddingRight, 0);
                // compute new stats
                if (childCount == 1) {
                    setPageWidth(contentView.getWidth());
                } else {
                    setPageWidth(contentView.getChildAt(1).getLeft());
                }
            }
        }
        overScrollLimit = snapThreshold;
        layoutCount++;
        // Jumps straight to the requested centre page, without animation, until a touch clears
        // needOffset.
        if (needOffset && childCount >= 2) {
            if (centerPage >= 0 && centerPage < childCount) {
                scrollTo(pageWidth * centerPage, 0);
            }
        }
        // The view appears only from the second layout on; see onDraw.
        if (layoutCount >= 2) {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After the first layout the view stays invisible and asks for another pass, presumably so
        // padding and centring are applied before anything is shown.
        if (layoutCount == 1) {
            this.setVisibility(INVISIBLE);
            this.requestLayout();
        } else {
            this.setVisibility(VISIBLE);
        }
        super.onDraw(canvas);
    }

    /**
     * In a mirrored view this records the static base width; in any other view it sets the static
     * pageScale from that base and scales snapThreshold by it.
     */
    private void setPageWidth(int width) { // initialize page stats
        pageWidth = width;
        if (mirrored) {
            basePageWidth = pageWidth;
        } else {
            pageScale = pageWidth / (float) basePageWidth;
            snapThreshold *= pageScale;
        }
    }

    /**
     * Rebuilds the left-edge list from the container's current children and refreshes childCount.
     * If pageWidth is still 0, it first derives it the same way onLayout does.
     */
    public void updatePageOffsets() {
        if (!pageOffsets.isEmpty()) {
            pageOffsets.clear();
        }

        contentView = (ViewGroup) getChildAt(0);
        if (contentView != null) {
            childCount = contentView.getChildCount();
            if (pageWidth == 0) {
                // if page width not yet computed
                if (childCount == 1) {
                    setPageWidth(contentView.getWidth());
                } else {
                    setPageWidth(contentView.getChildAt(1).getLeft());
                }
            }

            for (int index = 0; index < childCount; index++) {
                int curr = contentView.getChildAt(index).getLeft();
                pageOffsets.add(Integer.valueOf(curr));
            }
        }
    }

    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Replays a partner's event. When isPressed is false, down and move events are rescaled and
     * scrolled, and a release animates to event.page according to event.mode. When isPressed is
     * true, the event is a forwarded cancel: handled is cleared and the event goes to the
     * superclass unchanged.
     */
    public boolean handleTouchEvent(MotionHolder event) {
        needOffset = event.hasFling;
        if (pageOffsets.size() != childCount) {
            updatePageOffsets();
        }
        eventSeq++;
        boolean result = false;
        if (!event.isPressed) {
            handled = true;
            switch (event.lastEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (!mirrored) {
                        // Rescales the partner's x coordinate into this view's page size before
                        // the superclass scrolls with it.
                        event.lastEvent.setLocation(event.lastEvent.getX() * pageScale, event.lastEvent.getY());
                    } else {
                        event.lastEvent.setLocation(event.lastEvent.getX() / pageScale, event.lastEvent.getY());
                    }
                    result = super.onTouchEvent(event.lastEvent);
                    break;
                case MotionEvent.ACTION_UP:
                    currentPage =  event.page;
                        if (event.mode == modeScroll) {
                            // A fling that overshoots an end carries its own distance in
                            // overscrollDst, rescaled to this view's page width; other releases
                            // animate to the page's offset.
                            if (!event.isOverscroll) {
                                smoothScrollToPage(currentPage, event.duration);
                            } else {
                                int overscroll;
                                if (!mirrored) {
                                    overscroll = (int) (event.overscrollDst * pageScale);
                                } else {
                                    overscroll = (int) (event.overscrollDst / pageScale);
                                }
                                flingToPage(overscroll, event.duration, currentPage);
                            }
                        } else if (event.mode == modePage) {
                            scrollToPage(currentPage);
                        }
                        result = true;
                    break;
                default:
                    result = super.onTouchEvent(event.lastEvent);
                    break;
            }
        } else {
            handled = false;
            result = super.onTouchEvent(event.lastEvent);

        }
        return result;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        needOffset = false;
        eventSeq++;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownPoint.set(ev.getX(), ev.getY());
                if (touchListener != null) {
                    MotionHolder mevent = new MotionHolder();
                    mevent.lastEvent = MotionEvent.obtain(ev);
                    mevent.hasFling = needOffset;
                    touchListener.onScrolled(this, eventSeq, mevent);
                }
                break;
            case MotionEvent.ACTION_UP:
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as handled only while its angle from the down point stays below 40
                // degrees.
                handled = isHorizontalGesture(ev, lastDownPoint);
                if (!handled) {
                    if (touchListener != null) {
                        MotionHolder event = new MotionHolder();
                        // isPressed marks this as a cancel, so the partner's handleTouchEvent
                        // clears its own handled flag.
                        event.isPressed = true;
                        event.lastEvent = MotionEvent.obtain(ev);
                        event.lastEvent.setAction(MotionEvent.ACTION_CANCEL);
                        event.hasFling = needOffset;
                        touchListener.onScrolled(this, eventSeq, event);
                        cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
        }
        if (handled) {
            handleFlingRelease(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Feeds the event into the velocity tracker. On release it decides between a fling and a snap,
     * storing the result in flingState for onTouchEvent. Each handled event then goes to the
     * listener, wrapped in a MotionHolder with a copy of the event.
     */
    private void handleFlingRelease(MotionEvent ev) {
        MotionHolder event = new MotionHolder();
        event.lastEvent = MotionEvent.obtain(ev);
        lastScrollX = getScrollX();
        if (pageOffsets.size() != childCount) {
            updatePageOffsets();
        }

        if (!pageOffsets.isEmpty()) {
            ensureVelocityTracker();
            mVelocityTracker.addMovement(ev);
            switch (ev.getAction()) {

                case MotionEvent.ACTION_UP:
                    final VelocityTracker vt = mVelocityTracker;
                    // Velocity is in pixels per second, capped at the system maximum; flings need
                    // more than three times the system minimum.
                    vt.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialXVelocity = (int) vt.getXVelocity(-1);

                    if ((Math.abs(initialXVelocity) > mMinimumVelocity * 3)) {
                        flingState.flingType = 0;
                        event.copyFrom(computeFling(initialXVelocity, flingState));
                    } else {
                        flingState.flingType = 1;
                        event.copyFrom(snapToNearestPage(flingState));
                    }
                    releaseVelocityTracker();
                    break;
            }

            if (touchListener != null) {
                event.hasFling = needOffset;
                touchListener.onScrolled(this, eventSeq, event);
            }
        }
    }

    private boolean handled = true;

    /**
     * Returns true when |dy/dx| is below tan 40°, about 0.84. For dx = 100 and dy = 50 the ratio
     * is 0.5, so the move is horizontal. A move with no x change is never horizontal.
     */
    private boolean isHorizontalGesture(MotionEvent ev, PointF downPoint) {
        boolean isHorizontal = false;
        if (ev == null || downPoint == null)
            return false;
        if (ev.getX() != downPoint.x) {
            float tan = Math.abs((ev.getY() - downPoint.y) / (ev.getX() - downPoint.x));
            isHorizontal = tan < Math.tan(Math.toRadians(40));
        }
        return isHorizontal;
    }

    /**
     * While offsets exist, a release is consumed here without reaching the superclass, so its
     * built-in fling never starts. The animation chosen in handleFlingRelease runs instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (!pageOffsets.isEmpty()) {
            // need to handle custom stuff, if pageOffsets ready
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Once a gesture is judged vertical, the stored cancel event replaces each
                    // later move.
                    if (!handled && cancelEvent != null && cancelEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        result = super.onTouchEvent(cancelEvent);
                        return result;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (handled) {
                        if (flingState.flingType == 0) {
                            startFlingScroll(flingState.startScrollX, flingState.distance, flingState.duration);
                            return result;
                        } else
                            scrollToPage(flingState.page);
                    }
                    return result;
                default:
                    break;
            }
        }

        result = super.onTouchEvent(ev);
        return result;
    }

    private FlingState flingState = new FlingState();

    /**
     * Release decision shared between handleFlingRelease and onTouchEvent. flingType 0 means
     * animate by distance from startScrollX over duration; 1 means snap to page.
     */
    private class FlingState {
        public int startScrollX;
        public int distance;
        public int flingType;
        public int page;
        public int duration;
    }

    /**
     * Picks the page whose offset is nearest the current scroll position, stores it as the snap
     * target and returns a modePage holder with duration -1.
     */
    private MotionHolder snapToNearestPage(FlingState flingState) {
        // get the current page, and snap back
        currentPage = findNearestPage(getScrollX(), pageOffsets, pageWidth);
        flingState.page = currentPage;
        return new MotionHolder(currentPage, -1, modePage);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /* Fling stuff */
    private double flingDecelLog(int distance) {
        double first =  0.35 * Math.abs(distance) / (0.015f * physicalCoeff);
        return Math.log(first);
    }
    private double flingDistance(int velocity) {
        double log = flingDecelLog(velocity);
        double second =  0.015f * physicalCoeff;
        double third =  decelRate / (decelRate - 1.0f);
        return Math.exp(log * third) * second;
    }

    /**
     * Turns a release velocity into a target page, a signed distance and a duration. Negative
     * velocity moves toward higher scrollX. A fling past the last or first offset keeps the raw
     * distance and is marked overscroll. Otherwise the target is the nearest page, moved one page
     * further when it is less than a page away. For example, with a page width of 600, scrollX 600
     * and a raw distance of 400, the nearest page to 1000 is 2, 600 px away, so it stays.
     */
    private MotionHolder computeFling(int mouseVelocity, FlingState flingState) {
	    boolean overscroll = true;
        int distance = 0;
        int duration;
        int startTime = 0;
        final int startScrollX = getScrollX();
        // Half the physical fling distance sets how far the page choice looks ahead.
        final double rawScrollDistance = flingDistance(mouseVelocity) / 2.0f;

        if (mouseVelocity < 0) { // going right
            if (pageOffsets.get((pageOffsets.size() - 1)) < (startScrollX + rawScrollDistance)) {
                //fling is longer than left pos of last page
                distance = (int) (rawScrollDistance);
                currentPage = pageOffsets.size() - 1;
            } else {
                currentPage = findNearestPage(startScrollX + rawScrollDistance, pageOffsets, pageWidth);
                // snap to the most nearest page afterwards
                distance = Math.abs(Math.round(currentPage * pageWidth - startScrollX));
                if (distance < pageWidth) { // snap distance shorter than one page, so go one page further
                    if (currentPage + 1 < pageOffsets.size()) {
                        currentPage = currentPage + 1;
                    } else
                        currentPage = pageOffsets.size() - 1; //cap to last page
                    distance = Math.abs(Math.round(currentPage * pageWidth - startScrollX));
                    overscroll = false;
                } else
                    overscroll = false;
            }
        } else if (mouseVelocity > 0) { // figure out which way to go
            if (startScrollX - rawScrollDistance < 0) { // fling below first page, but still distance left
                currentPage = 0;
                distance = (int) (rawScrollDistance);
            } else {
                currentPage = findNearestPage(startScrollX - rawScrollDistance, pageOffsets, pageWidth);
                // snap to the most nearest page afterwards
                distance = Math.abs(Math.round(currentPage * pageWidth - startScrollX));
                if (distance < pageWidth) { // snap distance shorter than one page, so go one page further
                    currentPage = currentPage - 1 >= 0 ? currentPage - 1 : 0;
                    distance = Math.abs(Math.round(currentPage * pageWidth - startScrollX));
                    overscroll = false;
                } else
                    overscroll = false;
            }
        } else {
            overscroll = false;
        }

        // Converts to a signed scroll delta: negative velocity yields a positive distance.
        distance = (int) -Math.signum(mouseVelocity) * distance;

        final int mm = Math.abs(distance) * 2;
        // Duration from distance: for 600 px on a 1080 px screen, sqrt(1200 / 0.00864) ≈ 372 ms.
        // Shorter results are raised to 200 ms.
        int ss = (int) Math.sqrt(mm / decelerationFactor);
        if (ss < 200) {
            startTime = 200;
        } else
            startTime = ss;
        duration = startTime;
        flingState.startScrollX = startScrollX;
        flingState.distance = distance;
        flingState.duration = duration;
        // Only fling targets past either end are marked overscroll; they also narrow the
        // overscroll allowance for the animation.
        if (overscroll) {
            int edgeBarrier;
            edgeBarrier = computeOverScrollLimit(distance);
            overScrollLimit = edgeBarrier;
            return new MotionHolder(currentPage, duration, modeScroll, distance, true);
        }
        return new MotionHolder(currentPage, duration, modeScroll);
    }

    /**
     * Measures how far a move of distance would carry past the last offset (moves forward) or
     * before 0 (moves backward). A gap in (0, snapThreshold] gives 80 percent of the gap; any
     * other gap gives snapThreshold. For example, scrollX 800, distance 200 and last offset 900
     * give a gap of 100 and a limit of 80.
     */
    private int computeOverScrollLimit(int distance) {

        int overScrollGap = 0;
        int edgeBarrier = snapThreshold;
        if (pageOffsets != null && !pageOffsets.isEmpty()) {
            if (distance >= 0) {
                overScrollGap = distance + getScrollX() -
                                                pageOffsets.get(pageOffsets.size() - 1);
            } else {
                overScrollGap = Math.abs(getScrollX() + distance);
            }
            if (overScrollGap > 0 && overScrollGap <= snapThreshold) {
                edgeBarrier = (int) (overScrollGap * 0.8);
            }
        }
        return edgeBarrier;
    }

    /**
     * Drives the superclass's scroller directly, then starts the settle-polling handler and
     * invalidates so computeScroll advances the animation.
     */
    private void startFlingScroll(int startScrollX, int distance, int duration) {
        scroller.startScroll(startScrollX, 0, distance, 0, duration);
        handler.sendMessageDelayed(handler.obtainMessage(), 5);
        postInvalidate();
    }

    /**
     * Smooth-scrolls to the page's stored offset and starts polling. It returns true only when the
     * page index is within range.
     */
    public boolean scrollToPage(int page) {  // doing a scroll to right page
        boolean renderBlank = false;
        if (pageOffsets.size() != childCount) {
            updatePageOffsets();
        }
        if ((childCount - 1) >= page && page >= 0) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
            smoothScrollTo(pageOffsets.get(page), 0);
            currentPage = page;
            renderBlank = true;
        }
        return renderBlank;
    }

    /**
     * Binary search over sorted offsets for the one closest to x, where threshold is the page
     * width. It narrows while the middle offset is more than a page away. Within a page, it
     * returns mid when the difference is within half a page, otherwise the adjacent page, clamped
     * to the list. For offsets 0, 600, 1200, 1800 and x = 1000, mid 1 is 400 before x, which is
     * more than 300, so it returns 2.
     */
    private int findNearestPage(double x, ArrayList<Integer> al, int threshold) {
        int min = 0;
        int max = 0;
        if (al.size() > 1) {
            max = al.size() - 1;
        } else {
            return 0;
        }
        while (min <= max) {
            int mid = (max - min) / 2 + min;

            // Two candidates remain, so the closer one wins and a tie goes to the lower page.
            if ((max - min) == 1) {
                if (Math.abs(pageOffsets.get(min) - x) <= Math.abs(pageOffsets.get(max) - x)) {
                    return min;
                } else {
                    return max;
                }
            }
            if (al.get(mid) - x == 0) {
                return mid;
            } else if (al.get(mid) - x > threshold) {
                max = mid;
            } else if (al.get(mid) - x < -threshold) {
                min = mid;
            } else if (al.get(mid) - x > 0) {
                if (al.get(mid) - x <= threshold/2) {
                    min = mid;
                } else {
                     min = mid - 1;
                }
                min = (min < 0) ? 0 : min;
                return min;
            } else {
                if (al.get(mid) - x >= - threshold/2) {
                    min = mid;
                } else {
                    min = mid + 1;
                }
                min = (min >= al.size()) ? al.size() - 1 : min;
                return min;
            }
        }
        return 0;
    }

    /**
     * Animates by dst relative to the current position rather than to an absolute offset. A
     * duration of -1 is derived from the distance, and any duration under 200 ms is raised to 200.
     */
    public void flingToPage(int dst, int duration, int page) { // scroller shits happen here
        int dur;
        int startTime;
        int distance = dst;
        if (pageOffsets.size() != childCount) {
            updatePageOffsets();
        }
        int startScrollX = getScrollX();
        if (duration == -1) {
            final int mm = Math.abs(distance) * 2;
            int ss = (int) Math.sqrt(mm / decelerationFactor);
            dur = ss;
        } else {
            dur = duration;
        }
        if (dur < 200) {
            startTime = 200;
        } else
            startTime = dur;
        dur = startTime;
        this.currentPage = page;
        int edgeBarrier = computeOverScrollLimit(distance);
        overScrollLimit = edgeBarrier;
        startFlingScroll(startScrollX, distance, dur);
    }

    /**
     * Animates from the current position to the page's stored offset; out-of-range pages are
     * ignored. A duration of -1 is derived from the distance, as in computeFling.
     */
    public void smoothScrollToPage(int page, int duration){
        int dur, startTime;
        if (pageOffsets.size() != childCount) {
            updatePageOffsets();
        }
        if ((childCount-1) >= page && page >= 0){
            int startScrollX = getScrollX();
            int offset = pageOffsets.get(page);
            int distance = offset - startScrollX;
            if (duration == -1) {
                final int mm = Math.abs(distance) * 2;
                int ss = (int) Math.sqrt(mm / decelerationFactor);
                dur = ss;
            } else {
                dur = duration;
            }
            if (dur < 200) {
                startTime = 200;
            } else
                startTime = dur;
            dur = startTime;
            this.currentPage = page;
            startFlingScroll(startScrollX, distance, dur);
        }
    }

}
