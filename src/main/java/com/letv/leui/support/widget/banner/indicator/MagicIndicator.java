/*
 * Hosts at most one CommonNavigator, which fills the frame. The pager's scroll, selection and
 * scroll-state callbacks are forwarded to it; ViewPagerHelper.bind is what feeds these callbacks
 * from a ViewPager. Each forwarding method does nothing while no navigator is set, so callbacks
 * may safely arrive before setNavigator, or after it was given null.
 */
package com.letv.leui.support.widget.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.leui.support.widget.banner.indicator.builtin.navigator.CommonNavigator;

/**
 * Page indicator of a pager: shows a navigator and passes it the pager's scroll (see
 * ViewPagerHelper.bind).
 */
public class MagicIndicator extends FrameLayout {
    /**
     * The frame's only child while non-null. It is kept so the forwarding methods can reach it
     * without searching the children.
     */
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the navigator shown before.
     */
    public void setNavigator(CommonNavigator navigator) {
        // Passing the same navigator again returns early, so the view is not removed and added
        // back.
        if (this.navigator == navigator) {
            return;
        }
        // Clearing every child first also drops any view other code added to the frame. A null
        // argument leaves the frame empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
