/*
 * Lets the user close an activity by dragging its content to the right from the left edge.
 * SlideManager.attach creates the controller, and its inner SlideLayout becomes the parent of the
 * window's content. The layout watches touches and shifts the content's translationX while a drag
 * is under way. On release it calls settle, which animates the content back to 0 or out to the
 * full width, and the second case finishes the activity. The layout reads locked, slideToOpen and
 * config, so changes to them apply from the next touch or the first layout. settle cancels any
 * running animation first, so only one runs at a time.
 */
package com.letv.shared.widget.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Returned by SlideManager.attach. While the config enables sliding and the controller is not
 * locked, a drag that starts at the left edge moves the activity's content to the right; letting
 * go past a third of the width, or flinging, finishes the activity.
 */
public class SlideController {
    /**
     * Width of the touch zone at the left edge, in dp. The SlideLayout constructor turns it into
     * pixels.
     */
    private static final int EDGE_SIZE_DP = 24;
    /**
     * Length in milliseconds of every settle animation: sliding back, sliding out, and sliding in
     * on the first layout.
     */
    private static final int SETTLE_DURATION = 250;

    private final Activity activity;
    private final SlideConfig config;
    private final SlideLayout slideLayout;
    /**
     * Set by lock and cleared by unlock. While it is true, canSlide is false, so the layout
     * neither intercepts drags nor handles them.
     */
    private boolean locked;
    /**
     * Read only once, on the layout's first layout with a nonzero width. Changing it after that
     * has no effect.
     */
    private boolean slideToOpen = true;

    SlideController(Activity activity, SlideConfig config) {
        this.activity = activity;
        this.config = config;
        this.slideLayout = new SlideLayout(activity);
    }

    SlideLayout getSlideLayout() {
        return slideLayout;
    }

    /**
     * With slide to open the content slides in from the right on its first layout. Turning it off
     * before that layout shows the content in place.
     */
    public void setEnableSlideToOpen(boolean enabled) {
        this.slideToOpen = enabled;
    }

    /**
     * Stops the slide gesture until unlock; a slide in progress is put back.
     */
    public void lock() {
        locked = true;
        // Animates any offset back to 0 so the content is not left half dragged. If the content is
        // already at 0, settle returns at once.
        slideLayout.settle(0, null);
    }

    public void unlock() {
        locked = false;
    }

    /**
     * Call after finishing the activity: with sliding enabled the window leaves by sliding out to
     * the right.
     */
    public void onBackPressed() {
        // Only the exit animation is replaced. An enter id of 0 means the window that shows next
        // gets no animation.
        if (config.isSlideEnabled()) {
            activity.overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    private boolean canSlide() {
        return config.isSlideEnabled() && !locked;
    }

    /**
     * Holds the activity's content as child 0 and moves it by translationX, so the child's own
     * layout never changes.
     */
    class SlideLayout extends FrameLayout {
        private final int touchSlop;
        private final int edgeSize;
        private final int minFlingVelocity;
        private float downX;
        private float downY;
        private boolean dragging;
        private boolean openShown;
        private VelocityTracker velocityTracker;
        private ValueAnimator settleAnimator;

        SlideLayout(Context context) {
            super(context);
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            // A fling counts only at four times the system minimum, so a slow release short of a
            // third of the width does not close the activity.
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
            // Converts dp to pixels, rounded to the nearest: 24 × 3.0 + 0.5 = 72.5, which the cast
            // turns into 72.
            edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        private View getContent() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // openShown makes the slide-in run once only. The width check waits for a real layout,
            // because the starting offset is the width.
            if (!openShown && getWidth() > 0) {
                openShown = true;
                if (slideToOpen && getContent() != null) {
                    // Moves the content one full width to the right, off screen, and then animates
                    // it to 0.
                    getContent().setTranslationX(getWidth());
                    settle(0, null);
                }
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // When sliding is off or locked, touches pass to the children untouched.
            if (!canSlide()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // A drag starts only if the press began within edgeSize of the left edge and
                    // the finger then moved right by more than the touch slop and by more than it
                    // moved up or down. For example, with edgeSize 72 and slop 24, a press at x=10
                    // that moves to x=40 and 5 px down gives dx 30, which is more than 24 and more
                    // than 5, so it drags.
                    if (downX <= edgeSize && dx > touchSlop && dx > Math.abs(dy)) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            // Returning true takes the gesture from the child: the child gets ACTION_CANCEL, and
            // later events go to onTouchEvent.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View content = getContent();
            if (!canSlide() || content == null) {
                return super.onTouchEvent(event);
            }
            // The tracker lives from the first event handled here until up or cancel, where it is
            // recycled and set to null.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Claims the event stream only for a press inside the edge zone.
                    return downX <= edgeSize;
                case MotionEvent.ACTION_MOVE:
                    // Follows the finger from the recorded down point, clamped at 0 so the content
                    // never moves left of its place.
                    content.setTranslationX(Math.max(0, event.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Velocity in pixels per second; a positive value means moving right.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    dragging = false;
                    // A cancel always puts the content back. An up closes the activity if the
                    // content was dragged past a third of the width or flung right faster than
                    // minFlingVelocity. For example, at width 1080 the drag needs more than 360
                    // px.
                    boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (content.getTranslationX() > getWidth() / 3f || velocity > minFlingVelocity);
                    if (close) {
                        settle(getWidth(), new Runnable() {
                            @Override
                            public void run() {
                                // Runs only when the slide-out animation ends without being
                                // cancelled. The zero transitions keep the system from animating a
                                // window that has already slid away.
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        });
                    } else {
                        settle(0, null);
                    }
                    return true;
                default:
                    return true;
            }
        }

        /**
         * Moves the content to the given offset; endAction runs when it gets there.
         */
        void settle(float target, final Runnable endAction) {
            final View content = getContent();
            // Cancelling the previous animator marks it as cancelled, so its end action never
            // runs; the new target replaces it.
            if (settleAnimator != null) {
                settleAnimator.cancel();
            }
            // With nothing to animate, the end action runs at once, so callers get it whether or
            // not an animation was needed.
            if (content == null || content.getTranslationX() == target) {
                if (endAction != null) {
                    endAction.run();
                }
                return;
            }
            settleAnimator = ValueAnimator.ofFloat(content.getTranslationX(), target);
            settleAnimator.setDuration(SETTLE_DURATION);
            settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    content.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            settleAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also fires after a cancel. This flag keeps a replaced close
                    // animation from finishing the activity.
                    if (!cancelled && endAction != null) {
                        endAction.run();
                    }
                }
            });
            settleAnimator.start();
        }
    }
}
