/*
 * Adds a scroll switch and tap reporting to ViewPager. When canScroll is false both touch handlers
 * return false without passing events on. When a click listener is set, a touch whose release
 * lands within 5 pixels horizontally of its press is reported as a click on the current page's
 * list index.
 */
package com.letv.leui.support.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LeBannerViewPager extends ViewPager {

    private ItemClickListener itemClickListener;

    private LeBannerPagerAdapter pagerAdapter;

    private boolean canScroll = true;

    private float downX = 0, upX = 0;

    public LeBannerViewPager(Context context) {
        super(context);
    }

    public LeBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The cast requires a LeBannerPagerAdapter or null; the kept reference maps raw positions
        // to list indexes for click reports.
        this.pagerAdapter = (LeBannerPagerAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean onTouchEvent = false;
        if (canScroll) {
            if (itemClickListener != null) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = ev.getX();
                        // A tap threshold in pixels: a press at x 100 and a release at 103 differ
                        // by 3 and count as a click, while a release at 110 does not; the pager
                        // still handles the same release afterwards.
                        if (Math.abs(downX - upX) < 5) {
                            itemClickListener.onItemClick(
                                    pagerAdapter == null ? 0 : pagerAdapter.getRealPosition(
                                            super.getCurrentItem()));
                        }
                        // Both positions are reset after each release, so the next gesture starts
                        // fresh.
                        downX = 0;
                        upX = 0;
                        break;
                    default:
                        break;
                }
            }
            onTouchEvent = super.onTouchEvent(ev);
        }
        return onTouchEvent;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptTouchEvent = false;
        if (canScroll) {
            interceptTouchEvent = super.onInterceptTouchEvent(ev);
        }
        return interceptTouchEvent;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
