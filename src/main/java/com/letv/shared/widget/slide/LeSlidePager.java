package com.letv.shared.widget.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of fragment pages. Each page is added to the fragment manager with this view as its
 * container, so its view becomes a child here; only the current page is shown. addPage pushes a
 * page on top, and prevPage, or dragging the top page to the right, slides it away and removes
 * its fragment.
 */
public class LeSlidePager extends FrameLayout {
    private static final int DEFAULT_SETTLE_DURATION = 300;

    private final List<Fragment> pages = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;
    private OnPageChangeListener pageChangeListener;
    private int currentItem;
    private int maxSettleDuration = DEFAULT_SETTLE_DURATION;
    /**
     * The page whose view should slide in when the fragment manager adds it.
     */
    private Fragment slideInPage;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public LeSlidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Upper bound in milliseconds for a page sliding in or out; a page that is already partly
     * moved gets the matching share of it.
     */
    public void setMaxSettleDuration(int maxSettleDuration) {
        this.maxSettleDuration = maxSettleDuration;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Index of the top page; 0 while there is one page or none.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Null for an index with no page.
     */
    public Fragment getFragmentAt(int index) {
        if (index < 0 || index >= pages.size()) {
            return null;
        }
        return pages.get(index);
    }

    /**
     * Pushes the fragment as the new top page and makes it current. Every page after the first is
     * reported to the listener. With smoothScroll the page slides in from the right once its view
     * exists; otherwise it covers the page below at once.
     */
    public void addPage(Fragment fragment, boolean smoothScroll) {
        pages.add(fragment);
        currentItem = pages.size() - 1;
        slideInPage = smoothScroll ? fragment : null;
        fragmentManager.beginTransaction().add(getId(), fragment).commit();
        if (currentItem > 0 && pageChangeListener != null) {
            pageChangeListener.onPageSelected(currentItem);
        }
    }

    /**
     * Goes back one page: the page below is shown and reported to the listener, and the top page
     * slides out to the right before its fragment is removed. Does nothing on the first page.
     */
    public void prevPage() {
        if (currentItem <= 0) {
            return;
        }
        final Fragment top = pages.remove(currentItem);
        currentItem--;
        View below = pages.get(currentItem).getView();
        if (below != null) {
            below.setVisibility(VISIBLE);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(currentItem);
        }
        View topView = top.getView();
        if (topView == null || getWidth() == 0) {
            removePage(top);
            return;
        }
        settle(topView, getWidth(), new Runnable() {
            @Override
            public void run() {
                removePage(top);
            }
        });
    }

    private void removePage(Fragment fragment) {
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private int indexOfView(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getView() == child) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        int index = indexOfView(child);
        if (index < 0) {
            return;
        }
        if (index < currentItem) {
            child.setVisibility(INVISIBLE);
            return;
        }
        final View below = index > 0 ? pages.get(index - 1).getView() : null;
        if (slideInPage == pages.get(index) && getWidth() > 0) {
            slideInPage = null;
            child.setTranslationX(getWidth());
            settle(child, 0, new Runnable() {
                @Override
                public void run() {
                    hideBelow(child, below);
                }
            });
        } else {
            hideBelow(child, below);
        }
    }

    /**
     * Hides the page under the top one once the top one covers it, so it is neither drawn nor
     * touched.
     */
    private void hideBelow(View top, View below) {
        if (below != null && indexOfView(top) == currentItem) {
            below.setVisibility(INVISIBLE);
        }
    }

    private View getTopView() {
        Fragment top = getFragmentAt(currentItem);
        return top != null ? top.getView() : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (currentItem <= 0 || getTopView() == null) {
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
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    View below = pages.get(currentItem - 1).getView();
                    if (below != null) {
                        below.setVisibility(VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View top = getTopView();
        if (currentItem <= 0 || top == null) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(event);
                    if (!dragging) {
                        return true;
                    }
                }
                top.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && (top.getTranslationX() > getWidth() / 3f || velocity > minFlingVelocity)) {
                    prevPage();
                } else {
                    final View below = pages.get(currentItem - 1).getView();
                    settle(top, 0, new Runnable() {
                        @Override
                        public void run() {
                            hideBelow(top, below);
                        }
                    });
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Slides the view to the given offset within maxSettleDuration, scaled by the share of the
     * width still to travel; endAction runs when it gets there.
     */
    private void settle(final View view, float target, final Runnable endAction) {
        if (settleAnimator != null) {
            settleAnimator.end();
        }
        float distance = Math.abs(view.getTranslationX() - target);
        int duration = getWidth() > 0 ? (int) (maxSettleDuration * distance / getWidth()) : 0;
        if (duration <= 0) {
            view.setTranslationX(target);
            endAction.run();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(view.getTranslationX(), target);
        settleAnimator.setDuration(duration);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                endAction.run();
            }
        });
        settleAnimator.start();
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
