/*
 * Fades an action bar's background from transparent to a chosen color as a view scrolls, and on
 * Lollipop and later fades the status bar with it. attach and attachWindow use offsets of 136dp
 * and 166dp, while attachWithHeights takes offsets in pixels. Each posts its setup to the view and
 * then registers a scroll listener. The action bar and the status bar read one shared
 * ColorDrawable, whose alpha the listener updates on every scroll, and an optional ScrollCallback
 * receives the fade progress from 0 to 100.
 */
package com.letv.shared.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class ActionBarScrollHelper {
    /**
     * Set as the action bar's background, so changing its color or alpha repaints the bar
     * directly; its current alpha-scaled color is also copied to the status bar.
     */
    private ColorDrawable mColorDrawable;
    private int mColor;
    private float mStartHeight;
    private float mEndHeight;
    /**
     * Assigned only when mUseStatusBarColor is true, so below Lollipop it stays null and
     * updateStatusBarColor does nothing.
     */
    private Window mWindow;
    private boolean mUseStatusBarColor;

    private ScrollCallback mListener;

    private void setupActionBar(Window window, ActionBar actionBar, int color) {
        // Default fade window: fully transparent up to 136dp of scroll and at full color from
        // 166dp, converted with the window's display density (136dp is 272px at density 2.0).
        mStartHeight = dpToPx(window.getContext(), 136);
        mEndHeight = dpToPx(window.getContext(), 166);

        applyActionBarStyle(window, actionBar, color, mStartHeight, mEndHeight);
    }

    private void applyActionBarStyle(Window window, ActionBar actionBar,
                                     int color, float startHeight, float endHeight) {
        mColor = color;
        mUseStatusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // Starts with color 0, so the bar and status bar begin transparent until the first scroll
        // event applies mColor.
        mColorDrawable = new ColorDrawable(0);
        if (mUseStatusBarColor) {
            mWindow = window;
            updateStatusBarColor();
        }

        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setBackgroundDrawable(mColorDrawable);
        }

        mStartHeight = startHeight;
        mEndHeight = endHeight;
    }

    private void updateStatusBarColor() {
        if (mUseStatusBarColor && mWindow != null) {
            // getColor returns the color with the current alpha already applied, so the status bar
            // fades in step with the action bar.
            mWindow.setStatusBarColor(mColorDrawable.getColor());
        }
    }

    private void addScrollListener(final View view) {
        // The observer fires for a scroll anywhere in the view tree, and each time the fade is
        // recomputed from this view's own scrollY.
        view.getViewTreeObserver().addOnScrollChangedListener(
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = view.getScrollY();
                    if (scrollY < mStartHeight) {
                        // setColor comes first in each branch so the drawable is back at the full
                        // color before setAlpha scales it; below the start offset it is then
                        // scaled to zero.
                        mColorDrawable.setColor(mColor);
                        mColorDrawable.setAlpha(0);
                        updateStatusBarColor();
                    } else if (scrollY < mEndHeight) {
                        // alpha grows linearly between the start and end offsets
                        mColorDrawable.setColor(mColor);
                        // Maps the window onto alpha 0..256: with start 100 and end 200 px the
                        // ratio is 2.56, so scrollY 150 gives alpha 128 and scrollY 199 gives 253.
                        float ratio = 256 / (mEndHeight - mStartHeight);
                        int alpha = (int) ((scrollY - mStartHeight) * ratio);
                        alpha = alpha >= 0 ? alpha : 0;
                        mColorDrawable.setAlpha(alpha);
                        updateStatusBarColor();

                        // The division is done in integers before widening to float, so alpha 128
                        // reports 50 and alpha 253 reports 98.
                        float progress = alpha * 100 / 256;
                        if (mListener != null) {
                            mListener.onProgress(progress);
                        }
                    } else {
                        // Past the end offset setColor alone leaves the full color with no alpha
                        // scaling, and progress is reported as exactly 100.
                        mColorDrawable.setColor(mColor);
                        updateStatusBarColor();
                        if (mListener != null) {
                            mListener.onProgress(100f);
                        }
                    }
                }
            });
    }

    public void attach(final Activity activity, final View view, final int color) {
        Window window = activity.getWindow();
        ActionBar actionBar = activity.getActionBar();
        attachWindow(window, actionBar, view, color);
    }

    public void attachWindow(final Window window, final ActionBar actionBar,
                             final View view, final int color) {
        // Setup runs later from the view's message queue, so nothing is styled and no listener
        // exists until that runnable has run.
        view.post(new Runnable() {
            @Override
            public void run() {
                setupActionBar(window, actionBar, color);
                addScrollListener(view);
            }
        });
    }

    /**
     * Binds the action bar and status bar color to the scroll position of a view.
     * @param window    Parent Window
     * @param actionBar Action Bar of Activity
     * @param view      Target scrollable view
     * @param color     Main Color
     * @param startHeight Scroll offset in pixels at which the alpha fade begins
     * @param endHeight   Scroll offset in pixels at which the alpha fade ends
     */
    public void attachWithHeights(final Window window, final ActionBar actionBar,
                                  final View view, final int color,
                                  final float startHeight, final float endHeight) {
        view.post(new Runnable() {
            @Override
            public void run() {
                applyActionBarStyle(window, actionBar, color, startHeight, endHeight);
                addScrollListener(view);
            }
        });
    }

    public ScrollCallback getListener() {
        return mListener;
    }

    public void setListener(ScrollCallback listener) {
        mListener = listener;
    }

    public float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Non-static inner class, so a subclass needs an enclosing helper instance; onProgress does
     * nothing unless it is overridden.
     */
    public abstract class ScrollCallback {

        public void onProgress(float progress) {
        }
    }
}
