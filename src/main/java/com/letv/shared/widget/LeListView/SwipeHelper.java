/*
 * Turns horizontal drags on a list item into swipe gestures that move a front view, a back view or
 * a switch-style front view, then settles the item open or closed. onInterceptTouchEvent must see
 * each ACTION_DOWN first: it fetches the front view and container from the SwipeViewProvider,
 * records the raw down X and marks the action undecided, then claims the gesture once the finger
 * passes the paging touch slop. onTouchEvent tracks velocity, picks the action when the drag is
 * fast and mostly horizontal, and feeds translations through applyTranslation. On release it
 * chooses a target and hands the motion to a SwipeAnimator or a view property animation.
 * mIsOpened, mOpenedRight, mSwipeAction and mAnimating outlive a gesture, while resetTouchState
 * clears the rest.
 */
package com.letv.shared.widget.LeListView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.letv.shared.R;

/**
 * A single instance follows one gesture at a time, and it re-reads the views it moves from the
 * provider on every intercepted ACTION_DOWN, so it can serve whichever item is under the finger.
 */
public class SwipeHelper {
    public static final String TAG = "SWPIE_HELPER";

    /**
     * getCurrentAction yields this value when there is no callback, and any negative result leaves
     * mSwipeMode in force.
     */
    public static final int ACTION_AUTO = -1;

    public static final int SWIPE_ACTION_NONE = 0;
    public static final int SWIPE_ACTION_BACK = 1;
    public static final int SWIPE_ACTION_FRONT = 2;
    /**
     * Besides being a configurable action, 3 marks a gesture whose action is still undecided: the
     * intercepted ACTION_DOWN sets it, and onTouchEvent starts a swipe only while it holds.
     */
    public static final int SWIPE_ACTION_BOTH = 3;

    public static final int LEFT_ACTION_NONE = 0;
    public static final int LEFT_ACTION_BACK = 1;
    public static final int LEFT_ACTION_FRONT = 2;
    public static final int LEFT_ACTION_BOTH = 3;

    public static final int RIGHT_ACTION_NONE = 0;
    public static final int RIGHT_ACTION_BACK = 1;
    public static final int RIGHT_ACTION_FRONT = 2;

    /**
     * Modes are tested by number. From rest with the item closed, mode 1 accepts drags both ways,
     * mode 2 refuses a leftward start and mode 3 a rightward one.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;

    /**
     * In milliseconds; the value reaches both the animator and the back view's property animation.
     */
    public static final int DEFAULT_ANIMATION_TIME = 280;

    /**
     * getSwipeViewWidth is queried again whenever the cached width is below 2, and
     * handleTouchEvent receives the synthesized cancel event sent when a swipe starts.
     */
    protected static interface SwipeDelegate {
        public int getSwipeViewWidth();

        public boolean handleTouchEvent(MotionEvent event);
    }

    /**
     * Both views are fetched anew on every intercepted ACTION_DOWN. The container also serves as
     * the back view, and its direct children get the clickability and focus changes.
     */
    public static interface SwipeViewProvider extends SwipeDelegate {
        public View getSwipeFrontView();

        public View getSwipeContainer();
    }

    /**
     * Traced: input 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, so most of the travel happens
     * early in the animation.
     */
    protected static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // quintic ease-out
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };

    /**
     * Filled in init. The paging slop both claims the gesture and serves as the tolerance for
     * "resting at an open position" on release.
     */
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    private float mDownRawX;
    /**
     * Base for dx during a drag. It moves to the current raw X when the drag reverses or the swipe
     * starts, so dx counts from that point.
     */
    private float mDownX;
    private float mLastRawX;
    /**
     * Translation of the front view at the current base point; mBackStartX is the same for the
     * back view, and dx is added to one of them depending on the action.
     */
    private float mStartTranslation;
    private float mBackStartX;
    private boolean mAnimating;
    private boolean mIsSwiping;
    /**
     * These flags mark which side must not be crossed or whose switch line is watched. A closed
     * item swiped left arms the right flag and swiped right arms the left flag; an opened item
     * arms the side opposite its open side.
     */
    private boolean mLeftSwitchArmed;
    private boolean mRightSwitchArmed;
    /**
     * Hold screen width minus the configured offset, so the open positions are -width+mOffsetLeft
     * and width-mOffsetRight. The setters store the given value as-is, so callers pass it in this
     * same form.
     */
    protected float mOffsetLeft = 0f;
    protected float mOffsetRight = 0f;
    protected float mLeftSwitchLine = 0f;
    protected float mRightSwitchLine = 0f;
    protected View mFrontView;
    protected View mBackView;
    private VelocityTracker mVelocityTracker;
    private SwipeViewProvider mViewProvider;
    private SwipeItemCallback mCallback;

    /**
     * 1 stands for "not measured yet". Each place that computes targets re-reads the width from
     * the provider while it is below 2, which also keeps the alpha division from using 0.
     */
    protected int mSwipeViewWidth = 1;
    protected int mSwipeMode = 3;
    /**
     * Current action of the gesture: reset to 3 (undecided) on ACTION_DOWN, then set to NONE for
     * an opened item or to the per-direction action once the swipe starts.
     */
    protected int mSwipeAction = 3;
    protected int mSwipeActionLeft = 3;
    protected int mSwipeActionRight = 3;
    protected boolean mSwipeBlocked;
    /**
     * mIsOpened changes only in changeState, and mOpenedRight records the side given when the item
     * last became open.
     */
    protected boolean mIsOpened;
    protected boolean mOpenedRight;
    /**
     * Latches whether the drag is past the switch line, so onSwitchChanged fires once per
     * crossing; resetTouchState clears it.
     */
    protected boolean mSwitchReached;
    private long mAnimationTime = 280;
    private boolean mOverOffsetEnabled = true;
    private boolean mSwipeEnabled = true;
    /**
     * Direction of the latest movement within the gesture. mLastDirection is recomputed from the
     * sign of the front translation on each event.
     */
    private int mSwipeDirection = 0; //no direction : 0 ; left: 1; right: 2
    private int mLastDirection = 0; //no direction : 0 ;left : 1; right: 2
    private int mFirstLeftBackViewId;
    private int mSecondLeftBackViewId;
    private int mFirstRightBackViewId;
    private int mSecondRightBackViewId;

    private boolean mAllowSwitchLeftOver;
    private boolean mAllowSwitchRightOver;
    private float mSwitchLeftMaxDistance;
    private SwipeAnimator mAnimator;

    public SwipeHelper() {
    }

    public SwipeHelper(Context context, TypedArray attrs, SwipeViewProvider provider) {
        init(context, attrs, provider);
    }

    /**
     * With null attrs the field defaults stay, including mSwitchLeftMaxDistance at 0. Example: on
     * a 1080 px wide screen with leSwipeOffsetLeft 200, mOffsetLeft becomes 880, so a 1080 px item
     * opens left to -200.
     */
    private void init(Context context, TypedArray attrs, SwipeViewProvider provider) {
        if (attrs != null) {
            mSwipeMode = attrs.getInt(R.styleable.LeListView_leSwipeMode, 3);
            mSwipeActionLeft = attrs.getInt(R.styleable.LeListView_leSwipeActionLeft, 3);
            mSwipeActionRight = attrs.getInt(R.styleable.LeListView_leSwipeActionRight, 3);
            float offsetLeft = attrs.getDimension(R.styleable.LeListView_leSwipeOffsetLeft, 0);
            float offsetRight = attrs.getDimension(R.styleable.LeListView_leSwipeOffsetRight, 0);
            // offsets are stored relative to the screen width
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            mOffsetLeft = widthPixels - offsetLeft;
            mOffsetRight = widthPixels - offsetRight;

            mLeftSwitchLine = attrs.getDimension(R.styleable.LeListView_leSwipeLeftSwitchLine, 0);
            mRightSwitchLine = attrs.getDimension(R.styleable.LeListView_leSwipeRightSwitchLine, 0);
            mAnimationTime = attrs.getInteger(R.styleable.LeListView_leSwipeAnimationTime, DEFAULT_ANIMATION_TIME);
            mOverOffsetEnabled = attrs.getBoolean(R.styleable.LeListView_leSwipeOverOffsetEnabled, true);
            mFirstLeftBackViewId = attrs.getResourceId(R.styleable.LeListView_leSwipeFirstLeftViewInBackView, 0);
            mSecondLeftBackViewId = attrs.getResourceId(R.styleable.LeListView_leSwipeSecondLeftViewInBackView, 0);
            mFirstRightBackViewId = attrs.getResourceId(R.styleable.LeListView_leSwipeFirstRightViewInBackView, 0);
            mSecondRightBackViewId = attrs.getResourceId(R.styleable.LeListView_leSwipeSecondRightViewInBackView, 0);

            mAllowSwitchLeftOver = attrs.getBoolean(R.styleable.LeListView_leAllowSwitchLeftOver, false);
            mAllowSwitchRightOver = attrs.getBoolean(R.styleable.LeListView_leAllowSwitchRightOver, false);
            // Defaults to a quarter of the screen width in whole pixels, e.g. 270 for a 1080 px
            // screen.
            mSwitchLeftMaxDistance = attrs.getDimension(R.styleable.LeListView_leSwitchChangeLeftMaxDistance, widthPixels / 4);
        }

        mViewProvider = provider;
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledPagingTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        // Built last because it takes the back-view ids, the animation time and this helper, all
        // settled above.
        mAnimator = new SwipeAnimator2(mFirstLeftBackViewId, mSecondLeftBackViewId, mFirstRightBackViewId, mAnimationTime, context, this, mSwitchLeftMaxDistance);
    }

    /**
     * For a closed item, moved=true with right=false makes animateFrontView target the left open
     * position, -width+mOffsetLeft. mIsOpened itself is not changed here.
     */
    public void open() {
        if (!mIsOpened) {
            animateFrontView(mFrontView, true, false);
        }
    }

    /**
     * For an opened item, moved=true yields target 0, sliding the front view back to rest.
     * mIsOpened itself is not changed here.
     */
    public void close() {
        if (mIsOpened) {
            animateFrontView(mFrontView, true, false);
        }
    }

    /**
     * changeState(true, false) flips mIsOpened to false and reports a close to the callback
     * without animating any view.
     */
    public void toggle() {
        if (mIsOpened && mFrontView != null) {
            changeState(true, false);
        }
    }

    public SwipeItemCallback getCallback() {
        return mCallback;
    }

    public void setCallback(SwipeItemCallback callback) {
        mCallback = callback;
    }

    public void setSwipeMode(int mode) {
        mSwipeMode = mode;
    }

    public int getSwipeActionLeft() {
        return mSwipeActionLeft;
    }

    public void setSwipeActionLeft(int actionLeft) {
        this.mSwipeActionLeft = actionLeft;
    }

    public int getSwipeActionRight() {
        return mSwipeActionRight;
    }

    public void setSwipeActionRight(int actionRight) {
        this.mSwipeActionRight = actionRight;
    }

    /**
     * While blocked, an ACTION_DOWN is intercepted outright and moves never translate the views.
     */
    public void setSwipeBlocked(boolean blocked) {
        mSwipeBlocked = blocked;
    }

    public void setOffsetRight(float right) {
        mOffsetRight = right;
    }

    public void setOffsetLeft(float left) {
        mOffsetLeft = left;
    }

    public void setSwipeRightSwitchLine(float line) {
        mRightSwitchLine = line;
    }

    public void setSwipeLeftSwitchLine(float line) {
        mLeftSwitchLine = line;
    }

    public void setOverOffsetEnabled(boolean overOffsetEnabled) {
        mOverOffsetEnabled = overOffsetEnabled;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    /**
     * The values named rawX/rawY come from getX/getY and are view-local; drag distance uses
     * getRawX separately. Returns true only for a down while blocked or animating, or for a move
     * past the slop.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        final int action = ev.getActionMasked();
        final float rawX = ev.getX();
        final float rawY = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // Runs before the active check, so the container's children are clickable exactly when
            // the item is open, even with swiping off.
            setChildrenInteractive(false, (int)rawX, (int)rawY);
        }
        if (!isSwipeActive()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (!mSwipeBlocked && !isAnimating()) {

                    View view = getSwipeFrontView();
                    if (view != null) {
                        // The views are kept only when the provider returns one, so a null leaves
                        // the previous view in place.
                        setFrontView(view);
                    }
                    View container = getSwipeContainer();
                    if (container != null) {
                        setBackView(container);
                    }
                    // Marks the gesture undecided; onTouchEvent starts a swipe only in this state.
                    mSwipeAction = SwipeHelper.SWIPE_ACTION_BOTH;
                    mDownRawX = ev.getRawX();
                    mDownX = mDownRawX;
                    mLastRawX = mDownRawX;
                    if (view != null) {
                        mStartTranslation = view.getTranslationX();
                    }
                    // Children lose focus for a closed item and get it back when the item is open,
                    // so an opened item's children remain reachable.
                    setChildrenFocusable((int)rawX, (int)rawY, false);
                    if (mBackView != null) {
                        mBackView.setFocusable(false);
                    }
                    if (mIsOpened){
                        setChildrenFocusable((int)rawX, (int)rawY, true);
                        if (mBackView != null) {
                            mBackView.setFocusable(true);
                        }
                    }
                } else {
                    // While blocked or animating, the whole gesture is claimed so that no child
                    // receives it.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Only horizontal distance counts here. The test that horizontal speed dominates
                // vertical speed runs in onTouchEvent before anything moves.
                if (Math.abs(ev.getRawX() - mDownX) >= mTouchSlop) {
                    result = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clears the per-gesture state. A tap on the visible front view of an opened item
                // closes it, a tap in the revealed strip does not, and in neither case is the
                // event claimed.
                resetTouchState();
                if (mIsOpened && tryCloseOnTouch((int)rawX)) {
                    // closing the opened item is enough, the event is not intercepted
                }
                break;
            }
        }

        return result;
    }

    /**
     * Returns true for ACTION_DOWN, so the rest of the gesture arrives, and for moves while
     * swiping; every other path ends in false. It relies on the intercepted down having set the
     * views and mDownX.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        int action;
        int direction = 0;
        // Velocity is recorded before any early return so that the tracker sees the full event
        // stream.
        trackVelocity(ev);
        action = ev.getActionMasked();
        final int x = (int)ev.getX();

        if (!isSwipeActive()) {
            return false;
        }
        // The width is fetched lazily, because the item may not be measured when the helper is
        // built.
        if (mSwipeViewWidth < 2 && mViewProvider != null) {
            mSwipeViewWidth = mViewProvider.getSwipeViewWidth();
        }
        float translationX = 0;
        if (mFrontView != null) {
            translationX = mFrontView.getTranslationX();
        }
        // Sign of the front translation: 2 when shifted right, 1 when shifted left, 0 at rest. The
        // start blocking below applies only at rest.
        if (translationX > 0) {
            mLastDirection = 2;
        } else if (translationX < 0) {
            mLastDirection = 1;
        } else {
            mLastDirection = 0;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (!mSwipeBlocked && !isAnimating() && mIsOpened) {
                    tryCloseOnTouch(x);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null || mSwipeBlocked || isAnimating() || !mSwipeEnabled
                        || mFrontView == null) {
                    break;
                }

                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                float velocityY = Math.abs(mVelocityTracker.getYVelocity());
                final float rawX = ev.getRawX();
                // On a reversal the base moves to the turning point. Example: a right drag from
                // raw 100 to 300 moves the translation from 0 to 200; after turning, mDownX is 300
                // and the base is 200, so at raw 250 dx is -50 and the view sits at 150 without
                // jumping.
                if (mLastRawX > rawX) {
                    if (mSwipeDirection == 2) {
                        mDownX = rawX;
                        mStartTranslation = translationX;
                        if (mBackView != null) {
                            mBackStartX = mBackView.getTranslationX();
                        }
                    }
                    mSwipeDirection = 1;
                    mLastRawX = rawX;
                } else if (mLastRawX < rawX) {
                    if (mSwipeDirection == 1) {
                        mDownX = rawX;
                        mStartTranslation = translationX;
                        if (mBackView != null) {
                            mBackStartX = mBackView.getTranslationX();
                        }
                    }
                    mSwipeDirection = 2;
                    mLastRawX = rawX;
                } else {
                    mLastRawX = rawX;
                }
                float dx = rawX - mDownX;

                float deltaX = Math.abs(dx);
                // The callback may override the mode for the current item; -1 from
                // getCurrentAction keeps mSwipeMode.
                int swipeMode = this.mSwipeMode;
                int currentAction = getCurrentAction();
                if (currentAction >= 0) {
                    swipeMode = currentAction;
                }
                // Prevent swiping of ListView's background
                if (swipeMode == MODE_NONE) {
                    deltaX = 0f;
                } else if (swipeMode != MODE_LEFT && !mIsOpened) {
                    // From rest with the item closed, mode 3 ignores rightward drags and mode 2
                    // leftward ones by zeroing deltaX, so the start test below fails.
                    if (swipeMode == 3 && dx > 0 && mLastDirection == 0) {
                        deltaX = 0f;
                    } else if (swipeMode == 2 && dx < 0 && mLastDirection == 0) {
                        deltaX = 0f;
                    }
                }

                // limiting the dragging to swipeviewwidth to make sure the touch event
                // can not go through front view
                if (!mOverOffsetEnabled && mSwipeAction == SwipeHelper.SWIPE_ACTION_NONE) {
                    // Applies only after an opened item's drag has begun with over-offset off.
                    // Example: width 1080 and mOffsetLeft 880 keep dx at -200 or more, the left
                    // open position.
                    if (swipeMode == 3 && dx < -mSwipeViewWidth + mOffsetLeft) {
                        dx = -mSwipeViewWidth + mOffsetLeft;
                    } else if (swipeMode == 2 && dx > mSwipeViewWidth - mOffsetRight) {
                        dx = mSwipeViewWidth - mOffsetRight;
                    } else if (swipeMode == 1 && !(dx < -mSwipeViewWidth + mOffsetLeft) && dx > mSwipeViewWidth - mOffsetRight) {

                    }
                }

                // Start test example: with vx 900 and vy 500, 1.5×500 = 750 < 900, so the swipe
                // starts; with vy 700, 1050 exceeds 900 and it does not.
                if (deltaX > mTouchSlop && mSwipeAction == SwipeHelper.SWIPE_ACTION_BOTH
                        && 1.5f * velocityY < velocityX) {
                    mIsSwiping = true;
                    // The base moves to this point and dx becomes 0 below, so the view starts from
                    // its base instead of jumping by the slop distance.
                    mDownX = rawX;
                    if (mIsOpened) {
                        notifySwipeStart(mSwipeDirection == 2);
                        mSwipeAction = SwipeHelper.SWIPE_ACTION_NONE;
                        // An opened item is dragged back with NONE, and the side opposite the open
                        // side is armed so that in mode 1 with mixed actions it stops at rest.
                        mRightSwitchArmed = !mOpenedRight;
                        mLeftSwitchArmed = mOpenedRight;
                    } else {
                        if (mSwipeDirection == 2) {
                            mSwipeAction = mSwipeActionRight;
                        } else if (mSwipeDirection == 1) {
                            mSwipeAction = mSwipeActionLeft;
                        }
                        // The callback learns the chosen action and side before the first
                        // translation is applied.
                        notifySwipeAction(mSwipeAction, mSwipeDirection == 2);
                        mRightSwitchArmed = mSwipeDirection != 2;
                        mLeftSwitchArmed = mSwipeDirection == 2;
                    }
                    // cancel the container's own handling of this gesture
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    // The pointer-index bits of the original event are kept in the new action; the
                    // copy is recycled right after it is forwarded.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    forwardEventToContainer(cancelEvent);
                    cancelEvent.recycle();
                    dx = 0;

                }
                if (mIsSwiping) {
                    // BACK moves the back view from mBackStartX, while the other actions move from
                    // the front view's base.
                    applyTranslation(dx + (mSwipeAction == SwipeHelper.SWIPE_ACTION_BACK ? mBackStartX : mStartTranslation));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null || isAnimating() || mFrontView == null) {
                    break;
                }

                int offset = mTouchSlop;
                // direction 1 marks a release within the slop of the left open position
                // (translation ≈ mOffsetLeft - width) or the right one (≈ width - mOffsetRight) on
                // a side whose action is NONE; an opened item released there closes.
                if (Math.abs(mSwipeViewWidth + translationX - mOffsetLeft) < offset && mSwipeActionLeft == SwipeHelper.SWIPE_ACTION_NONE) {
                    direction = 1;
                } else if (Math.abs(mSwipeViewWidth - translationX - mOffsetRight) < offset && mSwipeActionRight == SwipeHelper.SWIPE_ACTION_NONE) {
                    direction = 1;
                } else {
                    direction = 0;
                }
                if (mIsOpened && direction == 1) {
                    close();
                    releaseVelocityTracker();
                    resetTouchState();
                    result = false;
                    break;
                }

                if (mIsSwiping) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                    float velocityY = Math.abs(mVelocityTracker.getYVelocity());

                    boolean settleRight = false;
                    // For a closed item, a fling toward the side the mode refuses has its speed
                    // zeroed, so it does not count as a fling.
                    if (!mIsOpened) {
                        if (mSwipeMode == 3 && mVelocityTracker.getXVelocity() > 0) {
                            velocityX = 0;
                        }
                        if (mSwipeMode == 2 && mVelocityTracker.getXVelocity() < 0) {
                            velocityX = 0;
                        }
                    }
                    // A fling needs speed within the platform's minimum and maximum fling velocity
                    // and horizontal speed above 1.5 times the vertical speed.
                    boolean swipe = mMinFlingVelocity <= velocityX
                            && velocityX <= mMaxFlingVelocity && 1.5f * velocityY < velocityX;

                    switch (mSwipeAction) {
                        // A fling picks its side from the velocity sign; otherwise the back view
                        // must be past half the item width, with the side taken from the last drag
                        // direction. Either way it counts only if that side's action is BACK.
                        case SWIPE_ACTION_BACK: {
                            if (swipe && !mIsOpened) {
                                settleRight = mVelocityTracker.getXVelocity() > 0;
                                if (settleRight && mSwipeActionRight == RIGHT_ACTION_BACK ||
                                        !settleRight && mSwipeActionLeft == LEFT_ACTION_BACK) {
                                    result = true;
                                }
                            } else {
                                if (Math.abs(mBackView.getTranslationX()) > mSwipeViewWidth / 2) {
                                    settleRight = mSwipeDirection == 2;
                                    if (settleRight && mSwipeActionRight == RIGHT_ACTION_BACK ||
                                            !settleRight && mSwipeActionLeft == LEFT_ACTION_BACK) {
                                        result = true;
                                    }
                                }
                            }
                            break;
                        }
                        case SWIPE_ACTION_FRONT: {

                            settleRight = mSwipeDirection == 2;
                            // The right switch counts when translation ≥ mRightSwitchLine, the
                            // left one when width+translation ≤ mLeftSwitchLine, i.e. translation
                            // ≤ mLeftSwitchLine - width. The outcome goes to animateFling, and
                            // settle is skipped for this action.
                            if (mSwipeActionRight == RIGHT_ACTION_FRONT && translationX >= mRightSwitchLine
                                    || mSwipeActionLeft == LEFT_ACTION_FRONT && (mSwipeViewWidth + translationX) <= mLeftSwitchLine) {
                                result = true;
                            }

                            animateFling(mFrontView, result, velocityX);
                            result = false;
                            break;
                        }
                        case SWIPE_ACTION_NONE: {
                            if (swipe) {
                                settleRight = mVelocityTracker.getXVelocity() > 0;
                                // A fling counts when it heads toward an allowed NONE side of a
                                // closed item, or back toward rest for an opened one.
                                if (!mIsOpened && settleRight && mSwipeActionRight == RIGHT_ACTION_NONE
                                        || !mIsOpened && !settleRight && mSwipeActionLeft == LEFT_ACTION_NONE
                                        || mIsOpened && mOpenedRight && !settleRight
                                        || mIsOpened && !mOpenedRight && settleRight) {
                                    result = true;
                                }

                            } else {
                                settleRight = mSwipeDirection == 2;
                                if (!mIsOpened && settleRight && mSwipeActionRight == RIGHT_ACTION_NONE) {
                                    // Halfway rule example: width 1080 and mOffsetRight 880 put
                                    // the open position at 200 and the midpoint at 100; a closed
                                    // item released at 120 opens, and one opened right and
                                    // released at 90 closes.
                                    result = translationX > (mSwipeViewWidth - mOffsetRight) / 2;
                                } else if (!mIsOpened && !settleRight && mSwipeActionLeft == LEFT_ACTION_NONE) {
                                    result = translationX < (mOffsetLeft - mSwipeViewWidth) / 2;
                                } else if (mIsOpened && mOpenedRight) {
                                    result = translationX <= (mSwipeViewWidth - mOffsetRight) / 2;
                                } else if (mIsOpened && !mOpenedRight) {
                                    result = translationX >= (mOffsetLeft - mSwipeViewWidth) / 2;
                                }
                            }
                            break;
                        }
                    }


                    // settle acts only for NONE and BACK, so other actions fall through to the
                    // step below.
                    if (mSwipeAction != SWIPE_ACTION_FRONT) {
                        settle(mFrontView, result, settleRight);
                    }

                    if (mSwipeAction == SWIPE_ACTION_BOTH) { // We are dragging the front view
                        // An action still holding 3 here came from a per-direction setting of 3;
                        // settle skips it, and a rightward shift is animated back to the position
                        // of the current state.
                        if (translationX > 0) {
                            animateFrontView(mFrontView, false, false);
                        }
                    }

                    releaseVelocityTracker();
                    resetTouchState();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mIsSwiping && mFrontView != null) {
                    // A cancelled swipe animates the dragged view back to the position for the
                    // current state (moved=false).
                    if (mSwipeAction == SWIPE_ACTION_BACK) {
                        animateBackView(mBackView, false, mOpenedRight);
                    } else {
                        animateFrontView(mFrontView, false, mOpenedRight);
                    }
                }
                releaseVelocityTracker();
                resetTouchState();
                break;
            }
        }

        return false;
    }

    protected boolean forwardEventToContainer(MotionEvent ev) {
        // Requires a provider; the helper built by the no-argument constructor has none.
        return mViewProvider.handleTouchEvent(ev);
    }

    /**
     * Leaves mSwipeAction, mIsOpened, mOpenedRight and mAnimating alone, since those describe the
     * item rather than the gesture.
     */
    private void resetTouchState() {
        mDownRawX = 0;
        mDownX = 0;
        mLastRawX = 0;
        mStartTranslation = 0;
        mBackStartX = 0;
        mIsSwiping = false;
        mSwipeDirection = 0;
        mRightSwitchArmed = false;
        mLeftSwitchArmed = false;
        mSwitchReached = false;
    }

    private void applyTranslation(float translationX) {
        // The callback hears each requested distance before any clamping below.
        notifyTranslation(translationX);
        if (mSwipeAction == SWIPE_ACTION_BACK) {
            mBackView.setTranslationX(translationX);
            // The back view fades with distance. Example: width 1080 and translation 270 give 1 -
            // 540/1080 = 0.5; from 540 on it is fully transparent.
            mBackView.setAlpha(Math.max(0, Math.min(1, 1 - 2 * Math.abs(translationX) / mSwipeViewWidth)));
        }
        if (mSwipeAction == SWIPE_ACTION_NONE) {
            if (mSwipeMode == 1) {
                if (translationX < -mSwipeViewWidth + mOffsetLeft &&
                        translationX > mSwipeViewWidth - mOffsetRight) {

                }
                // With mixed actions, if either side is BACK, the armed side is pinned at 0 so the
                // drag cannot cross rest. Otherwise the action switches by sign, possibly to
                // FRONT, which the block below then handles in the same call.
                if (mSwipeActionLeft != mSwipeActionRight) {// different state
                    if (mSwipeActionLeft == SWIPE_ACTION_BACK || mSwipeActionRight == SWIPE_ACTION_BACK) {
                        if (translationX > 0 && mRightSwitchArmed) {// right
                            translationX = 0;

                        } else if (translationX < 0 && mLeftSwitchArmed) {
                            translationX = 0;
                        }
                    } else if (translationX < 0) {// left
                        this.mSwipeAction = mSwipeActionLeft;
                    } else {//right
                        this.mSwipeAction = mSwipeActionRight;
                    }
                }
            } else if (mSwipeMode == 2) {
                // In mode 2, a leftward move below 0 is pinned at 0; mode 3 below mirrors this for
                // a rightward move above 0.
                float maxTranslation = mSwipeViewWidth - mOffsetRight;
                if (!(mSwipeDirection == 2 && translationX >= maxTranslation)
                        && mSwipeDirection == 1 && translationX < 0) {
                    translationX = 0;
                }
            } else if (mSwipeMode == 3) {
                float minTranslation = -mSwipeViewWidth + mOffsetLeft;
                if (!(mSwipeDirection == 1 && translationX <= minTranslation)
                        && mSwipeDirection == 2 && translationX > 0) {
                    translationX = 0;
                }
            }

            mFrontView.setTranslationX(translationX);
            // The animator positions the back view to match the new front translation and offsets.
            mAnimator.updateBackView(mBackView, translationX, mOffsetLeft, mOffsetRight);
        }
        // the action may have been switched to SWIPE_ACTION_FRONT above
        if (mSwipeAction == SWIPE_ACTION_FRONT) {
            // The right switch line is raised to at least the measured width of the first left
            // back view, when that view exists.
            View firstLeftBackView = mBackView.findViewById(mFirstLeftBackViewId);
            if (firstLeftBackView != null && mRightSwitchLine < firstLeftBackView.getMeasuredWidth()) {
                mRightSwitchLine = firstLeftBackView.getMeasuredWidth();
            }
            if (mSwipeMode == 1) {
                if (translationX < -mSwipeViewWidth + mOffsetLeft &&
                        translationX > mSwipeViewWidth - mOffsetRight) {

                }
                if (mSwipeActionLeft != mSwipeActionRight) {// different state
                    if (mSwipeActionLeft == SWIPE_ACTION_BACK || mSwipeActionRight == SWIPE_ACTION_BACK) {
                        if (translationX > 0 && mRightSwitchArmed) {// right
                            translationX = 0;

                        } else if (translationX < 0 && mLeftSwitchArmed) {
                            translationX = 0;
                        }
                    } else if (translationX < 0) {// left
                        this.mSwipeAction = mSwipeActionLeft;
                    } else {//right
                        this.mSwipeAction = mSwipeActionRight;
                    }
                }
                if (mSwipeAction == SWIPE_ACTION_FRONT) {
                    // Crossing example: width 1080 and mLeftSwitchLine 300 give a threshold of
                    // -780. Reaching -800 reports true once, and returning to -700 reports false
                    // once.
                    if (mRightSwitchArmed && translationX <= mLeftSwitchLine - mSwipeViewWidth) {//left
                        if (!mSwitchReached) {
                            mSwitchReached = true;
                            onSwitchChanged(mSwitchReached);
                        }
                    } else if (mRightSwitchArmed && translationX > mLeftSwitchLine - mSwipeViewWidth && mSwitchReached) {//left
                        mSwitchReached = false;
                        onSwitchChanged(mSwitchReached);
                    }

                    if (mLeftSwitchArmed && translationX >= mRightSwitchLine) {//right
                        if (!mSwitchReached) {
                            mSwitchReached = true;
                            onSwitchChanged(mSwitchReached);
                        }
                    } else if (mLeftSwitchArmed && translationX < mRightSwitchLine && mSwitchReached) {//right
                        mSwitchReached = false;
                        onSwitchChanged(mSwitchReached);
                    }
                }
            } else if (mSwipeMode == 2) {
                // In modes 2 and 3 the switch test uses the unpinned value, and pinning happens
                // only afterwards.
                if (translationX >= mRightSwitchLine) {
                    if (!mSwitchReached) {
                        mSwitchReached = true;
                        onSwitchChanged(mSwitchReached);
                    }
                } else if (translationX < mRightSwitchLine && mSwitchReached) {
                    mSwitchReached = false;
                    onSwitchChanged(mSwitchReached);
                }
                if (mSwipeDirection == 1 && translationX < 0) {
                    translationX = 0;
                }
            } else if (mSwipeMode == 3) {
                if (translationX <= mLeftSwitchLine - mSwipeViewWidth) {
                    if (!mSwitchReached) {
                        mSwitchReached = true;
                        onSwitchChanged(mSwitchReached);
                    }
                } else if (translationX > mLeftSwitchLine - mSwipeViewWidth && mSwitchReached) {
                    mSwitchReached = false;
                    onSwitchChanged(mSwitchReached);
                }
                if (mSwipeDirection == 2 && translationX > 0) {
                    translationX = 0;
                }
            }

            mFrontView.setTranslationX(translationX);
            // The animator receives the mode and the possibly raised right switch line to redraw
            // the back view for this translation.
            mAnimator.updateSwitchView(mSwipeMode, mBackView, translationX, mRightSwitchLine);
        }
    }

    protected void notifySwipeAction(int action, boolean right) {
        if (mCallback != null) {
            mCallback.onCurrentItemAction(action, right);
        }
    }

    protected void notifySwipeStart(boolean right) {
        if (mCallback != null) {
            mCallback.onCurrentItemStart(right);
        }
    }

    protected void notifyOpenChanged(boolean right) {
        if (mCallback != null) {
            mCallback.onCurrentItemOpened(right);
        }
    }

    protected void notifyCloseChanged(boolean right) {
        if (mCallback != null) {
            mCallback.onCurrentItemClosed(right);
        }
    }

    protected void notifyTranslation(float translation) {
        if (mCallback != null) {
            mCallback.onSwipeDistance(translation);
        }
    }

    /**
     * Returns -1 (the ACTION_AUTO value) when there is no callback; otherwise it returns whatever
     * the callback supplies.
     */
    protected int getCurrentAction() {
        int currentAction = -1;

        if (mCallback != null) {
            currentAction = mCallback.getCurrentSwipeAction();
        }

        return currentAction;

    }

    /**
     * Receives true when the drag enters the switch zone and false when it leaves it, once per
     * crossing.
     */
    protected void onSwitchChanged(boolean changed) {
        // for sub-class override
    }

    /**
     * These hooks clear mAnimating. An override that skips this leaves isAnimating true, and later
     * moves and releases are then ignored.
     */
    protected void onAnimationFinished(boolean open, View front) {
        // for sub-class override
        mAnimating = false;
    }

    protected void onSwipeEnd(boolean moved, boolean right, boolean open) {
        // for sub-class override
        mAnimating = false;
    }

    protected void onSwipeEndCompat(boolean mOpened) {
        mAnimating = false;
    }

    protected void onSwipeCancel(boolean right) {
        // for sub-class override
        mAnimating = false;
    }

    /**
     * moved says whether to change state, and right picks the side for a closed item being opened.
     */
    protected void settle(View front, boolean moved, boolean right) {
        if (mSwipeAction == SWIPE_ACTION_NONE) {
            animateFrontView(front, moved, right);
        }
        if (mSwipeAction == SWIPE_ACTION_BACK) {
            animateBackView(mBackView, moved, right);
        }
    }

    /**
     * moved flips mIsOpened. The openRight side is stored only when the resulting state is open,
     * but the open or close callback fires either way.
     */
    protected void changeState(boolean moved, boolean openRight) {
        boolean open = mIsOpened;
        if (moved) {
            open = !mIsOpened;
            mIsOpened = open;
        }

        if (open) {
            notifyOpenChanged(openRight);
            mOpenedRight = openRight;
        } else {
            notifyCloseChanged(openRight);
        }
        mAnimating = false;

    }

    /**
     * Uses the same target table as animateFrontView, with open choosing the side. The back view
     * fades to 0 when moved and returns to full opacity otherwise.
     */
    protected void animateBackView(View back, final boolean moved, final boolean open) {
        if (back != null) {
            if (mSwipeViewWidth < 2) {
                mSwipeViewWidth = mViewProvider.getSwipeViewWidth();
            }
            int target = 0;
            if (mIsOpened) {
                if (!moved) {
                    if (mOpenedRight) {
                        target = (int)(mSwipeViewWidth - mOffsetRight);
                    } else {
                        target = (int)(-mSwipeViewWidth + mOffsetLeft);
                    }
                }
            } else {
                if (moved) {
                    if (open) {
                        target = (int)(mSwipeViewWidth - mOffsetRight);
                    } else {
                        target = (int)(-mSwipeViewWidth + mOffsetLeft);
                    }
                }
            }

            final View front = back;
            int alpha = moved ? 0 : 1;
            back.animate().translationX(target).alpha(alpha)
                    .setInterpolator(sInterpolator)
                    .setDuration(mAnimationTime)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The back view is what reaches onAnimationFinished as its view
                            // argument.
                            onAnimationFinished(moved, front);
                        }
                    });
            mAnimating = true;
        }
    }

    /**
     * Target table: open and not moved stays at the open side; open and moved goes to 0; closed
     * and moved opens toward right; closed and not moved returns to 0. Example: width 1080 and
     * mOffsetRight 880 give a right target of 200.
     */
    protected void animateFrontView(View view, boolean moved, boolean right) {
        if (view != null) {
            if (mSwipeViewWidth < 2) {
                mSwipeViewWidth = mViewProvider.getSwipeViewWidth();
            }
            int target = 0;
            if (mIsOpened) {
                if (!moved) {
                    if (mOpenedRight) {
                        target = (int)(mSwipeViewWidth - mOffsetRight);
                    } else {
                        target = (int)(-mSwipeViewWidth + mOffsetLeft);
                    }
                }
            } else {

                if (moved) {
                    if (right) {
                        target = (int)(mSwipeViewWidth - mOffsetRight);
                    } else {
                        target = (int)(-mSwipeViewWidth + mOffsetLeft);
                    }
                }
            }

            // mIsOpened is passed as it stands before the move, because this method does not
            // update it.
            mAnimator.animateFront(target, mBackView, view, moved, right, mIsOpened);
            mAnimating = true;
        }
    }

    protected void animateFling(View front, final boolean right, float velocity) {
        if (front != null) {
            if (mSwipeViewWidth < 2) {
                mSwipeViewWidth = mViewProvider.getSwipeViewWidth();
            }

            // The animator gets both allow-over flags and the release speed; the width is
            // refreshed first in case it is still unmeasured.
            mAnimator.animateFling(mBackView, front, right, mAllowSwitchLeftOver, mAllowSwitchRightOver, velocity);
            mAnimating = true;

        }
    }

    protected boolean isSwipeActive() {
        // Compares the mode with 0, which equals both MODE_NONE and SWIPE_ACTION_NONE.
        return mSwipeMode != SwipeHelper.SWIPE_ACTION_NONE;
    }

    protected boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.mSwipeEnabled = swipeEnabled;
    }

    /**
     * Children become clickable and long-clickable only when interactive is false and the item is
     * open. Returns mIsOpened when a container exists, otherwise false.
     */
    protected boolean setChildrenInteractive(boolean interactive, int rawX, int rawY) {
        // Set the child not interactive to ensure the child will not be clicked
        boolean result = false;

        ViewGroup container = (ViewGroup)getSwipeContainer();
        View view;
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                view = container.getChildAt(i);
                view.setClickable(!interactive && mIsOpened);
                view.setLongClickable(!interactive && mIsOpened);
            }
            result = mIsOpened;
        }
        return result;
    }

    protected void setChildrenFocusable(int rawX, int rawY, boolean focusable) {
        ViewGroup container = (ViewGroup)getSwipeContainer();
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setFocusable(focusable);
            }
        }
    }

    /**
     * Closes when the touch lands on the visible front view. Example: width 1080, opened left at
     * -200: area is 200, so x ≤ 880 closes and x = 900 in the revealed strip does not. An opened
     * item needs mFrontView set.
     */
    protected boolean tryCloseOnTouch(int rawX) {
        if (mIsOpened) {
            float area = Math.abs(mFrontView.getTranslationX());
            if (mOpenedRight && rawX >= area ||
                    !mOpenedRight && rawX <= mFrontView.getWidth() - area) {
                close();
                return true;
            }
        }
        return false;
    }

    protected View getSwipeFrontView() {
        return mViewProvider != null ? mViewProvider.getSwipeFrontView() : null;
    }

    protected void setFrontView(View view) {
        mFrontView = view;
    }

    protected View getSwipeContainer() {
        return mViewProvider != null ? mViewProvider.getSwipeContainer() : null;
    }

    protected void setBackView(View view) {
        mBackView = view;
    }

    /**
     * Obtains the tracker lazily, so the first event after a release starts a fresh one.
     */
    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    /**
     * Nulling after recycle lets trackVelocity obtain a new tracker and makes the null checks in
     * onTouchEvent skip moves and releases until it does.
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
