/*
 * Turns a stream of MotionEvents into drag deltas and a final fling velocity for a DragListener,
 * optionally limited to horizontal or vertical movement. onInterceptTouchEvent only reports when
 * movement from the down point passes the touch slop. onTouchEvent also sends each later move to
 * onDrag as a delta, and on up or cancel sends the tracked velocity to onFling. Only one active
 * pointer is followed; when it lifts, tracking switches to another pointer and restarts from that
 * pointer's position. Positions are in screen coordinates, so a view moving under the finger does
 * not distort the deltas or the velocity.
 */
package com.letv.shared.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchDragHandler {
    private static final String TAG = TouchDragHandler.class.getSimpleName();
    private final boolean DEBUG = false;

    public static final int DIRECTION_HORIZONTAL = 1 << 0;
    public static final int DIRECTION_VERTICAL = 1 << 1;

    public static interface DragListener {
        void onDrag(float dx, float dy);

        void onFling(int velocityX, int velocityY, int minVelocity);
    }

    /**
     * Set once displacement passes the slop on an enabled axis; cleared on down, up and cancel.
     */
    protected boolean isDragging;
    protected static final int UNSET = -1;
    private VelocityTracker mVelocityTracker;

    protected int mTouchSlop;
    protected int mMinimumVelocity;
    protected int mMaximumVelocity;
    protected int mDirection;

    /**
     * Screen coordinates of the active pointer; -1 after a gesture ends.
     */
    protected float mDownX = -1;
    protected float mDownY = -1;
    protected float mLastX = -1;
    protected float mLastY = -1;

    protected DragListener mListener;

    protected static final int INVALID_POINTER = -1;
    protected int mActivePointerId = INVALID_POINTER;

    public TouchDragHandler(Context context) {
        initConfig(context);
        mDirection = DIRECTION_VERTICAL | DIRECTION_HORIZONTAL;
    }

    public void setListener(DragListener listener) {
        mListener = listener;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        // Keeps only the two known bits, so 7 stores 3, and 0 disables both axes, after which no
        // drag can start.
        mDirection = (direction & DIRECTION_HORIZONTAL) | (direction & DIRECTION_VERTICAL);
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public void setTouchSlop(int touchSlop) {
        if (touchSlop >= 0) {
            mTouchSlop = touchSlop;
        }
    }

    private final void initConfig(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinimumVelocity = config.getScaledMinimumFlingVelocity();
        mMaximumVelocity = config.getScaledMaximumFlingVelocity();
    }

    private void resetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private int findPointerIndex(MotionEvent ev) {
        int pointerIndex = ev.findPointerIndex(mActivePointerId);
        if (pointerIndex == -1) { // active pointer not in this event: fall back to the first one
            pointerIndex = 0;
            mActivePointerId = ev.getPointerId(0);
        }
        return pointerIndex;
    }

    /**
     * getRawX and getRawY refer to the first pointer, so adding the active pointer's local offset
     * from it gives the active pointer's screen position: rawX 500, getX() 100 and getX(index) 160
     * give 560.
     */
    private void handleDown(final MotionEvent ev) {
        mActivePointerId = ev.getPointerId(ev.getActionIndex());
        final int pointerIndex = findPointerIndex(ev);

        mDownX = ev.getRawX() + ev.getX(pointerIndex) - ev.getX();
        mDownY = ev.getRawY() + ev.getY(pointerIndex) - ev.getY();

        mLastX = mDownX;
        mLastY = mDownY;
    }

    /**
     * Acts only when the lifted pointer is the active one; the replacement is pointer 1 if index 0
     * lifted, otherwise pointer 0, and restarting positions and velocity from it avoids a jump in
     * the next delta.
     */
    private void handlePointerUp(final MotionEvent ev) {
        if (ev.getPointerId(ev.getActionIndex()) == mActivePointerId) {
            final int index = ev.getActionIndex() == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(index);
            mDownX = ev.getX(index) - ev.getX() + ev.getRawX();
            mDownY = ev.getY(index) - ev.getY() + ev.getRawY();

            mLastX = mDownX;
            mLastY = mDownY;
            resetVelocityTracker();
        }
    }

    private void resetTouch() {
        mDownX = INVALID_POINTER;
        mDownY = INVALID_POINTER;
        mLastX = INVALID_POINTER;
        mLastY = INVALID_POINTER;
        mActivePointerId = INVALID_POINTER;
    }

    /**
     * Measures total displacement from the down point: with slop 8 and only DIRECTION_VERTICAL, dx
     * 20 and dy 5 give false, while dy 9 gives true.
     */
    private boolean shouldStartDrag(final MotionEvent ev) {
        final int pointerIndex = findPointerIndex(ev);

        float rx = ev.getRawX() + ev.getX(pointerIndex) - ev.getX();
        float ry = ev.getRawY() + ev.getY(pointerIndex) - ev.getY();

        float dx = Math.abs(rx - mDownX);
        float dy = Math.abs(ry - mDownY);

        return (((mDirection & DIRECTION_HORIZONTAL) != 0
                        && dx > mTouchSlop)
                || ((mDirection & DIRECTION_VERTICAL) != 0
                        && dy > mTouchSlop));
    }

    private void handleMove(final MotionEvent ev) {
        final int pointerIndex = findPointerIndex(ev);

        final float rx = ev.getRawX() + ev.getX(pointerIndex) - ev.getX();
        final float ry = ev.getRawY() + ev.getY(pointerIndex) - ev.getY();

        final float dx = rx - mLastX;
        final float dy = ry - mLastY;

        boolean draged = false;
        if (((mDirection & DIRECTION_HORIZONTAL) != 0
                && dx != 0)
            || ((mDirection & DIRECTION_VERTICAL) != 0
                        && dy != 0)) {
            draged = true;
        }

        // Both deltas are passed even when only one axis is enabled; the mask only decides whether
        // the move counts at all.
        if (mListener != null && draged) {
            mListener.onDrag(dx, dy);
        }

        mLastX = rx;
        mLastY = ry;
    }

    private void handleFling(final MotionEvent ev) {
        // Pixels per second, clamped to the system maximum; the minimum is passed on so the
        // listener decides what counts as a fling. It reads mActivePointerId, so it must run
        // before resetTouch.
        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

        final int xVelocity = (int) mVelocityTracker.getXVelocity(mActivePointerId);
        final int yVelocity = (int) mVelocityTracker.getYVelocity(mActivePointerId);

        if (mListener != null) {
            mListener.onFling(xVelocity, yVelocity, mMinimumVelocity);
        }
    }

    private void addMovement(MotionEvent ev) {
        // A copy is used so the caller's event keeps its coordinates; it is shifted so the active
        // pointer sits at its screen position, then recycled.
        MotionEvent cv = MotionEvent.obtain(ev);
        final int pointerIndex = findPointerIndex(ev);

        final float rx = ev.getRawX() + ev.getX(pointerIndex) - ev.getX();
        final float ry = ev.getRawY() + ev.getY(pointerIndex) - ev.getY();

        cv.offsetLocation(rx - ev.getX(pointerIndex), ry - ev.getY(pointerIndex));

        mVelocityTracker.addMovement(cv);
        cv.recycle();

        onAddMovement(ev);
    }

    private final void onAddMovement(MotionEvent ev) {
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                handleDown(ev);
                ensureVelocityTracker();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    isDragging = shouldStartDrag(ev);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isDragging = false;
                }

                resetTouch();
                recycleVelocityTracker();
                break;
        }

        if (mVelocityTracker != null) {
            addMovement(ev);
        }

        return isDragging;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                handleDown(event);
                resetVelocityTracker();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    isDragging = shouldStartDrag(event);
                }

                if (isDragging) {
                    handleMove(event);
                }
                break;

            // The new finger becomes the active pointer, and tracking restarts from its position.
            case MotionEvent.ACTION_POINTER_DOWN:
                handleDown(event);
                resetVelocityTracker();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isDragging = false;
                }

                // The last sample is added before the velocity is computed; recycling afterwards
                // leaves mVelocityTracker null, so the call after the switch does not add it
                // again.
                if (mVelocityTracker != null) {
                    addMovement(event);
                }

                handleFling(event);
                resetTouch();
                recycleVelocityTracker();
                break;
        }

        if (mVelocityTracker != null) {
            addMovement(event);
        }

        // Always true, so a caller returning this from a view's touch handling keeps receiving the
        // rest of the gesture.
        return true;
    }
}
