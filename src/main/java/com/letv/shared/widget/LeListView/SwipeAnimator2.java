/*
 * Draws the back views of a swiped list item and animates its front view for a swipe-to-act list.
 * While the finger moves, updateBackView and updateSwitchView pick which of the left, middle or
 * right back views is visible from the sign and size of the horizontal translation, and reveal it
 * in step with the drag. On the first reveal each back view is snapshotted into a bitmap, wrapped
 * in a ClipDrawable and set as its background; later calls only change that drawable's level.
 * animateFront and animateFling then animate the front view's translation, keep the clip level in
 * step, hide back views at the end and report the outcome to the SwipeHelper state handler.
 */
package com.letv.shared.widget.LeListView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SwipeAnimator2 implements SwipeAnimator {

    private Context mContext;
    private SwipeHelper stateHandler;
    /**
     * Resource ids of the back views, looked up inside each item on every call; animateFling
     * treats a middleId of 0 as no middle view.
     */
    private int leftId, rightId, middleId;
    /**
     * Duration shared by the animateFront and animateFling animations.
     */
    private long animDuration;
    /**
     * Translation in pixels beyond which a right swipe switches from the left back view to the
     * middle one; the drag and the fling use the same rule.
     */
    private float swipeThreshold;

    /**
     * Arguments come in the order left, middle, right, while the fields are assigned in the order
     * left, right, middle.
     */
    public SwipeAnimator2(int leftId, int middleId, int rightId, long animDuration,
            Context context, SwipeHelper stateHandler, float swipeThreshold) {
        this.leftId = leftId;
        this.rightId = rightId;
        this.middleId = middleId;
        this.animDuration = animDuration;
        this.mContext = context;
        this.stateHandler = stateHandler;
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * Called during a drag. A negative translation reveals the right back view, a positive one the
     * left, and zero hides both. For example, translationX -120 hides left, shows right and clips
     * right to the 120 pixels uncovered at its right edge.
     */
    @Override
    public void updateBackView(View item, float translationX,
            float translationY, float translationZ) {
        View left = item.findViewById(leftId);
        View right = item.findViewById(rightId);
        if (translationX < 0) {
            hideView(left);
            showView(right);
            applyReveal(right, translationX);
        } else if (translationX > 0) {
            hideView(right);
            showView(left);
            applyReveal(left, translationX);
        } else {
            hideView(left);
            hideView(right);
        }
    }

    /**
     * Like updateBackView, but a right swipe beyond swipeThreshold switches from the left view to the
     * middle view. If the item has no middle view, the left view stays in use.
     */
    @Override
    public void updateSwitchView(int pos, View item,
            float translationX, float translationY) {
        View left = item.findViewById(leftId);
        View middle = item.findViewById(middleId);
        View right = item.findViewById(rightId);
        if (translationX > 0) {
            hideView(right);
            if (translationX > swipeThreshold && middle != null) {
                showView(middle);
                hideView(left);
                applyReveal(middle, translationX);
            } else {
                hideView(middle);
                showView(left);
                applyReveal(left, translationX);
            }
        } else if (translationX < 0) {
            hideView(left);
            hideView(middle);
            showView(right);
            applyReveal(right, translationX);
        } else {
            hideView(left);
            hideView(middle);
            hideView(right);
        }
    }

    /**
     * Dispatches on view type because each type clears different content after snapshotting.
     * ImageView and TextView are tested before the View fallback because both are Views, and a
     * null child fails both instanceof tests and lands in revealView.
     */
    private void applyReveal(View child, float translationX) {
        if (child instanceof ImageView) {
            revealImage((ImageView) child, translationX);
        } else if (child instanceof TextView) {
            revealText((TextView) child, translationX);
        } else {
            revealView(child, translationX);
        }
    }

    /**
     * The first call snapshots the text view, including its text and compound drawables, into a
     * ClipDrawable background. It then clears the text and drawables so they are not drawn a
     * second time over the snapshot. Later calls see the ClipDrawable and only adjust its level.
     */
    private void revealText(TextView child, float translationX) {
        if (child.getBackground() instanceof ClipDrawable) {
            updateClipLevel(child, translationX);
        } else {
            Bitmap b = captureBitmap(child);
            BitmapDrawable bgDrawable = new BitmapDrawable(mContext.getResources(), b);
            ClipDrawable clip;
            // Gravity LEFT for a right swipe grows the visible part from the left edge, matching
            // the gap the front view leaves; a left swipe anchors the clip at the right edge
            // instead.
            if (translationX > 0) {
                clip = new ClipDrawable(bgDrawable, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
            } else {
                clip = new ClipDrawable(bgDrawable, Gravity.RIGHT,
                        ClipDrawable.HORIZONTAL);
            }
            // Sets the level at once, so the first frame already shows the uncovered width;
            // revealImage and revealView leave the new drawable at its default level until the
            // next call.
            clip.setLevel(computeClipLevel(child, translationX));
            child.setBackground(clip);
            child.setCompoundDrawables(null, null, null, null);
            child.setText("");
        }
    }

    /**
     * Uses the same snapshot-and-clip approach as revealText; clearing the image drawable leaves
     * only the clipped snapshot visible.
     */
    private void revealImage(ImageView child, float translationX) {
        if (child.getBackground() instanceof ClipDrawable) {
            updateClipLevel(child, translationX);
        } else {
            Bitmap b = captureBitmap(child);
            BitmapDrawable bgDrawable = new BitmapDrawable(mContext.getResources(), b);
            ClipDrawable clip;
            if (translationX > 0) {
                clip = new ClipDrawable(bgDrawable, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
            } else {
                clip = new ClipDrawable(bgDrawable, Gravity.RIGHT,
                        ClipDrawable.HORIZONTAL);
            }
            child.setBackground(clip);
            child.setImageDrawable(null);
        }
    }
    
    private void revealView(View child, float translationX) {
        // Only this reveal path checks for null, and applyReveal sends a missing view here.
        if(child == null) {
            return;
        }
        if (child.getBackground() instanceof ClipDrawable) {
            updateClipLevel(child, translationX);
        } else {
            Bitmap b = captureBitmap(child);
            BitmapDrawable bgDrawable = new BitmapDrawable(mContext.getResources(), b);
            ClipDrawable clip;
            if (translationX > 0) {
                clip = new ClipDrawable(bgDrawable, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
            } else {
                clip = new ClipDrawable(bgDrawable, Gravity.RIGHT,
                        ClipDrawable.HORIZONTAL);
            }
            child.setBackground(clip);
        }
    }

    /**
     * Draws the current background, then the view itself, into a new ARGB_8888 bitmap of the
     * view's size. The view must already be laid out, because Bitmap.createBitmap rejects a width
     * or height of 0.
     */
    private Bitmap captureBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(c);
        } else {
            c.drawColor(0x00000000);
        }
        view.draw(c);
        return b;
    }

    /**
     * Maps the absolute translation onto the Drawable level range 0 to 10000, scaled by the view's
     * width. A translation of 150 on a 300 pixel wide view gives level 5000, half shown, and a
     * translation wider than the view gives a level above 10000. A zero width skips the update so
     * there is no division by zero. The caller has already checked that the background is a
     * ClipDrawable.
     */
    private void updateClipLevel(View clip, float translationX) {
        if (clip != null && clip.getWidth() != 0) {
            int level = (int) (Math.abs(translationX) * 10000 / clip.getWidth());
            clip.getBackground().setLevel(level);
        }
    }

    /**
     * Uses the same formula as updateClipLevel but returns the level, giving 0 for a null or
     * zero-width view.
     */
    private int computeClipLevel(View clip, float translationX) {
        if (clip != null && clip.getWidth() != 0) {
            int level = (int) (Math.abs(translationX) * 10000 / clip.getWidth());
            return level;
        }
        return 0;
    }

    /**
     * Changes visibility only when it differs, and ignores null so callers can pass ids the item
     * lacks.
     */
    private void showView(View child) {
        if (child != null && child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the view keeps its place in the layout.
     */
    private void hideView(View child) {
        if (child != null && child.getVisibility() != View.INVISIBLE) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Animates the front view v from its current translation to target. It shows the back view on
     * the target's side when the animation starts and hides the back views not needed when it
     * ends, then passes the dead-zone and snap-back flags to the state handler. It returns without
     * animating when parentView is null.
     */
    @Override
    public void animateFront(final int target,
            View parentView, final View v, final boolean isDeadZone,
            final boolean mIsSnapBack, boolean canSwipe) {
        if (parentView == null) {
            return;
        }
        final View right = parentView.findViewById(rightId);
        final View left = parentView.findViewById(leftId);
        ValueAnimator anim = ValueAnimator.ofFloat(v.getTranslationX(), target);
        anim.setInterpolator(SwipeHelper.sInterpolator);
        anim.setDuration(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (target < 0) {
                    showView(right);
                } else if (target > 0) {
                    showView(left);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Target 0 closes the item, so both back views are hidden; an open target hides
                // only the opposite side.
                if (target == 0) {
                    hideView(left);
                    hideView(right);
                }
                if (target > 0) {
                    hideView(right);
                }
                if (target < 0) {
                    hideView(left);
                }
                stateHandler.changeState(isDeadZone, mIsSnapBack);
                super.onAnimationEnd(animation);
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float value = (Float) animation.getAnimatedValue();
                v.setTranslationX(value);
                // A value of exactly 0 takes the right-view branch. The level uses the same
                // formula as updateClipLevel; for example, -90 on a 180 pixel wide right view
                // gives 5000.
                if (value <= 0) {
                    float absValue = Math.abs(value);
                    if (right != null) {
                        int level = (int) (absValue * 10000 / right.getWidth());
                        right.getBackground().getCurrent().setLevel(level);
                    }
                } else {
                    if (left != null) {
                        int level = (int) (value * 10000 / left.getWidth());
                        left.getBackground().getCurrent().setLevel(level);
                    }
                }
            }
        });
        anim.start();
    }

    /**
     * Decides where a released item goes. A left drag opens fully to minus the parent width when
     * left swipes are allowed and either more than half the width was dragged or the velocity
     * exceeds 2000; a right drag opens to plus the width by the same rule; otherwise the item
     * returns to 0. With a 600 pixel parent, translation -320 and canSwipeLeft, the target is
     * -600.
     */
    @Override
    public void animateFling(View mParentView, View v,
            boolean mNotifyOnAnimationEnd, boolean canSwipeLeft,
            boolean canSwipeRight, float velocity) {
        final float translation = v.getTranslationX();
        float target = 0;
        // A translation of exactly 0 takes the right-drag branch.
        if (translation < 0) {
            if ((canSwipeLeft && Math.abs(translation) > mParentView.getWidth() / 2)
                    || (canSwipeLeft && Math.abs(velocity) > 2000)) {
                target = -mParentView.getWidth();
            } else {
                target = 0;
            }
        } else {
            if ((canSwipeRight && Math.abs(translation) > mParentView.getWidth() / 2)
                    || (canSwipeRight && Math.abs(velocity) > 2000)) {
                target = mParentView.getWidth();
            } else {
                target = 0;
            }
        }
        final float endTarget = target;
        ValueAnimator animator = ValueAnimator.ofFloat(translation, target);
        animator.setDuration(animDuration);
        animator.setInterpolator(SwipeHelper.sInterpolator);
        ValueAnimator.AnimatorUpdateListener listener = null;
        final View primeView ;
        // Picks the view whose clip follows the animation, using the same threshold rule as
        // updateSwitchView. middleId 0 means there is no middle view.
        if (translation > 0) {
            if (translation <= swipeThreshold) {
                primeView = mParentView.findViewById(leftId);
            } else {
                if (middleId != 0) {
                    primeView = mParentView.findViewById(middleId);
                } else {
                    primeView = mParentView.findViewById(leftId);
                }
            }
            // createLevelListener replaces the listener passed in and returns a new one, which
            // also moves v, so the translation is applied only through it.
            listener = createLevelListener(listener, primeView, v);
        } else {
            primeView = mParentView.findViewById(rightId);
            listener = createLevelListener(listener, primeView, v);
        }
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        final View finalTarget = primeView;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The outcome is read from endTarget. A full left open calls onSwipeEndCompat and
                // a full right open calls onSwipeCancel. A return to 0 calls onSwipeEnd with flags
                // telling whether the drag was to the right and, if so, whether it stayed within
                // swipeThreshold.
                if (endTarget == -mParentView.getWidth()) {
                    stateHandler.onSwipeEndCompat(mNotifyOnAnimationEnd);
                } else if (endTarget == mParentView.getWidth()) {
                    stateHandler.onSwipeCancel(mNotifyOnAnimationEnd);
                } else {
                    if (translation > 0) {
                        if (translation > swipeThreshold) {
                            stateHandler.onSwipeEnd(mNotifyOnAnimationEnd,
                                    true, false);
                        } else {
                            stateHandler.onSwipeEnd(mNotifyOnAnimationEnd,
                                    true, true);
                        }
                    } else {
                        stateHandler.onSwipeEnd(mNotifyOnAnimationEnd, false,
                                false);
                    }
                }
                super.onAnimationEnd(animation);
                // The revealed back view is hidden after the state handler has been told, whatever
                // the outcome.
                hideView(finalTarget);

            }
        });
        animator.start();
    }
    
    /**
     * Builds the per-frame listener that moves target and, for ImageView and TextView back views,
     * sets the clip level as the absolute value over the view's width. The ImageView branch casts
     * the background to ClipDrawable once, up front, so it relies on the drag having installed
     * one. The TextView branch checks the type on each frame. A null view or any other type gets
     * only the translation.
     */
    private ValueAnimator.AnimatorUpdateListener createLevelListener(
            ValueAnimator.AnimatorUpdateListener listener,
            final View primeView, final View target) {
        if (primeView instanceof ImageView) {
            final ImageView imageView = (ImageView) primeView;
            final ClipDrawable clipDrawable = (ClipDrawable) imageView
                    .getBackground();
            listener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final Float value = (Float) animation.getAnimatedValue();
                    target.setTranslationX(value);
                    int level = (int) (Math.abs(value) * 10000 / imageView
                            .getWidth());
                    clipDrawable.setLevel(level);
                }
            };
        } else if(primeView instanceof TextView){
            final TextView textView = (TextView) primeView;
            final Drawable bgDrawable = textView.getBackground();
            listener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final Float value = (Float) animation.getAnimatedValue();
                    target.setTranslationX(value);
                    if(bgDrawable instanceof ClipDrawable) {
                        ((ClipDrawable) bgDrawable).setLevel(
                                (int) (Math.abs(value) * 10000 / textView
                                .getWidth()));
                    }
                }
            };
        } else {
            listener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final Float value = (Float) animation.getAnimatedValue();
                    target.setTranslationX(value);
                }
            };
        }
        return listener;
    }

}
