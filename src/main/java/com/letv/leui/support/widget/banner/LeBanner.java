/*
 * Builds a banner view: it inflates a layout holding a swipeable pager, corner triangles, corner
 * texts, a title and a "more" button, sets them up from XML attributes, and then pages through
 * caller data. The constructor reads every attribute first, then initView, initTriangles,
 * initTexts and initMoreButton wire the inflated children, so the later setters assume those
 * children exist. setData builds a LeBannerPagerAdapter over the list, positions the pager and may
 * bind an indicator. getCurrentItem and getRealPosition turn pager positions back into list
 * indexes through that adapter. Auto scrolling is an AutoScrollTask that reposts itself, and
 * dispatchTouchEvent pauses it on touch down and resumes it on release.
 */
package com.letv.leui.support.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.pritelor.resources.ResourceIds;
import com.letv.leui.support.widget.banner.indicator.MagicIndicator;
import com.letv.leui.support.widget.banner.indicator.ViewPagerHelper;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.CommonNavigator;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.CommonNavigatorAdapter;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.IndicatorView;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.TitleView;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.indicators.LinePagerIndicator;
import com.letv.leui.support.widget.banner.indicator.builtin.navigator.titles.SimpleTitleView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Generic in the item type T of the lists passed to setData and updateData; T is used only for
 * those lists.
 */
public class LeBanner<T> extends RelativeLayout {
    private View rootView;
    private String leftBottomText;
    private String rightTopText;
    private String rightBottomText;
    private String titleText;
    private TextView leftBottomTextView;
    private TextView rightTopTextView;
    private TextView rightBottomTextView;
    private TextView titleTextView;
    private boolean showRightTopTriangle;
    private boolean showRightBottomTriangle;
    private boolean showMoreButton;
    /**
     * Makes the adapter report an endless page count; setData forces it to false for a one-item
     * list, and startAutoScroll does nothing while it is false.
     */
    private boolean canLoop;
    /**
     * Copied to the pager at inflation; when false the pager ignores touches and
     * dispatchTouchEvent skips the pause and resume logic.
     */
    private boolean canScroll;
    private TriangleView rightTopTriangle;
    private TriangleView rightBottomUpTriangle;
    private TriangleView rightBottomDownTriangle;
    private LeBannerViewPager viewPager;
    private LeBannerPagerAdapter pagerAdapter;
    private MoreButtonListener moreButtonListener;
    private int rightTopColor;
    private int rightBottomUpColor;
    private int rightBottomDownColor;
    private FixedDurationScroller scroller;
    /**
     * Static, so every banner shares it and each constructor overwrites it; dp() compares it to
     * 1080.
     */
    private static int screenWidth;
    private int scrollDuration;
    /**
     * True while an AutoScrollTask is scheduled; the task stops reposting as soon as it is false.
     */
    private boolean autoScrolling;
    private long autoScrollDelay;
    /**
     * Set by startAutoScroll and never cleared here, so touch releases still resume scrolling
     * after stopAutoScroll.
     */
    private boolean autoScrollStarted = false;
    private boolean showIndicator;
    private AutoScrollTask autoScrollTask;

    public LeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeBanner);
        rightTopColor = typedArray.getColor(ResourceIds.StyleableIds.LeBanner_triangle_righttop_color, Color.parseColor("#ffb400"));
        rightBottomUpColor = typedArray.getColor(ResourceIds.StyleableIds.LeBanner_triangle_rightbottomup_color, Color.parseColor("#3779ff"));
        rightBottomDownColor = typedArray.getColor(ResourceIds.StyleableIds.LeBanner_triangle_rightbottomdwon_color, Color.parseColor("#3779ff"));
        // Page transition time in milliseconds, default 1200; it must be read before initView
        // because FixedDurationScroller copies it when created.
        scrollDuration = typedArray.getInteger(ResourceIds.StyleableIds.LeBanner_pagescrollduration, 1200);
        leftBottomText = typedArray.getString(ResourceIds.StyleableIds.LeBanner_leftbottom_text);
        rightTopText = typedArray.getString(ResourceIds.StyleableIds.LeBanner_righttop_text);
        rightBottomText = typedArray.getString(ResourceIds.StyleableIds.LeBanner_rightbottom_text);
        titleText = typedArray.getString(ResourceIds.StyleableIds.LeBanner_lebanner_title);
        showRightTopTriangle = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_showRightTopTriangle, true);
        showRightBottomTriangle = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_showRightBottomTriangle, true);
        showMoreButton = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_showMoreButton, true);
        canLoop = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_canloop, false);
        canScroll = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_isCanScroll, true);
        showIndicator = typedArray.getBoolean(ResourceIds.StyleableIds.LeBanner_isShowIndicator, false);
        typedArray.recycle();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initView(context);
        initTriangles();
        initTexts();
        initMoreButton();
        // The layout was inflated without a parent, so it is attached here after all children are
        // configured.
        this.addView(rootView);
        // One instance is reused for every post, so removeCallbacks in stopAutoScroll matches the
        // pending one.
        autoScrollTask = new AutoScrollTask(this);
    }

    public LeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeBanner(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, ResourceIds.LayoutIds.le_banner, null);
        viewPager = (LeBannerViewPager) rootView.findViewById(ResourceIds.ViewIds.banner_viewpager);
        viewPager.setCanScroll(canScroll);
        initScroller();
    }

    /**
     * Binds a line indicator with one title slot per item only when showIndicator is set and the
     * list is non-null with a size other than one; an empty list still passes the check and yields
     * zero slots.
     */
    private void initIndicator(final List<T> list) {
        if (showIndicator && list != null && list.size() != 1) {
            MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(ResourceIds.ViewIds.banner_indicator);
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.5f);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return list == null ? 0 : list.size();
                }

                @Override
                public TitleView getTitleView(Context context, int index) {
                    SimpleTitleView simplePagerTitleView = new SimpleTitleView(getContext());
                    // Each slot is 30 units wide, scaled by dp(), e.g. 39 pixels when the screen
                    // is not 1080 pixels wide.
                    simplePagerTitleView.setWidth(dp(30));
                    return simplePagerTitleView;
                }

                @Override
                public IndicatorView getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setLineHeight(dp(15));
                    indicator.setRoundRadius(dp(20));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });

            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    /**
     * Not a density conversion: it returns the value unchanged when the screen is exactly 1080
     * pixels wide and otherwise multiplies by 1.333 and truncates, so dp(15) gives 19 (from
     * 19.995) and dp(30) gives 39.
     */
    private int dp(int dp) {
        if (screenWidth != 1080) {
            return (int) (1.333 * dp);
        }

        return dp;
    }

    /**
     * Replaces the pager's single listener, whereas addOnPageChangeListener appends; all three
     * listener methods ignore null.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null)
            viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null)
            viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null)
            viewPager.removeOnPageChangeListener(onPageChangeListener);
    }

    public int getCurrentItem() {
        // Maps the raw pager position to a list index, e.g. position 1502 over 5 items gives 2;
        // returns 0 before setData has created an adapter.
        return (viewPager != null && pagerAdapter != null) ? pagerAdapter.getRealPosition(viewPager.getCurrentItem()) : 0;
    }

    public void setCurrentItem(int i) {
        // Takes a raw pager position, not a list index; while looping the value is used as is and
        // is not mapped near the current position.
        viewPager.setCurrentItem(i);
    }

    public int getRealPosition(int i) {
        return pagerAdapter != null ? pagerAdapter.getRealPosition(i) : 0;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        // The true argument makes ViewPager draw pages in reverse order.
        if (pageTransformer != null)
            viewPager.setPageTransformer(true, pageTransformer);
    }

    /**
     * Uses reflection to swap ViewPager's private mScroller for a FixedDurationScroller, so page
     * changes run for scrollDuration; if the lookup or assignment fails, the exception is only
     * printed and the pager keeps its own scroller.
     */
    private void initScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedDurationScroller(viewPager.getContext());
            field.set(viewPager, scroller);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public interface MoreButtonListener {
        void onMoreButtonClick();
    }

    public void setOnItemClickListener(LeBannerViewPager.ItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            viewPager.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Hidden triangles are made INVISIBLE rather than GONE, so they keep their layout space; one
     * flag shows or hides both bottom triangles.
     */
    private void initTriangles() {
        rightTopTriangle = (TriangleView) rootView.findViewById(ResourceIds.ViewIds.banner_triangle_righttop);
        rightBottomUpTriangle = (TriangleView) rootView.findViewById(ResourceIds.ViewIds.banner_triangle_rightBottomUp);
        rightBottomDownTriangle = (TriangleView) rootView.findViewById(ResourceIds.ViewIds.banner_triangle_rightBottomDown);
        if (showRightTopTriangle) {
            rightTopTriangle.setTriangleType(TriangleView.TYPE_RIGHT_TOP);
            rightTopTriangle.setTriangleAlpha(0.8f);
            rightTopTriangle.setTriangleColor(rightTopColor);
        } else {
            rightTopTriangle.setVisibility(View.INVISIBLE);
        }
        if (showRightBottomTriangle) {
            rightBottomUpTriangle.setTriangleType(TriangleView.TYPE_RIGHT_BOTTOM);
            rightBottomUpTriangle.setTriangleAlpha(0.4f);
            rightBottomUpTriangle.setTriangleColor(rightBottomUpColor);

            rightBottomDownTriangle.setTriangleType(TriangleView.TYPE_RIGHT_BOTTOM);
            rightBottomDownTriangle.setTriangleAlpha(0.4f);
            rightBottomDownTriangle.setTriangleColor(rightBottomDownColor);
        } else {
            rightBottomUpTriangle.setVisibility(View.INVISIBLE);
            rightBottomDownTriangle.setVisibility(View.INVISIBLE);
        }

    }

    private void initTexts() {
        titleTextView = (TextView) rootView.findViewById(ResourceIds.ViewIds.banner_title);
        leftBottomTextView = (TextView) rootView.findViewById(ResourceIds.ViewIds.banner_leftBottom_textview);
        rightTopTextView = (TextView) rootView.findViewById(ResourceIds.ViewIds.banner_righttop_textview);
        rightBottomTextView = (TextView) rootView.findViewById(ResourceIds.ViewIds.banner_rightbottom_textview);

        // An empty or missing title collapses the title view with GONE; the three corner texts are
        // set even when null.
        if (TextUtils.isEmpty(titleText)) {
            titleTextView.setVisibility(GONE);
        } else {
            titleTextView.setText(titleText);
        }
        rightTopTextView.setText(rightTopText);
        leftBottomTextView.setText(leftBottomText);
        rightBottomTextView.setText(rightBottomText);
    }

    public void setTitle(String title) {
        // Changes only the text, so a title hidden at construction stays GONE.
        titleTextView.setText(title);
    }

    private void initMoreButton() {
        RelativeLayout moreRela = (RelativeLayout) rootView.findViewById(ResourceIds.ViewIds.banner_more_rela);
        // When the button is hidden no click listener is attached; when shown, the listener field
        // is read at click time, so setOnMoreButtonClickListener can be called later.
        if (!showMoreButton) {
            moreRela.setVisibility(GONE);
        } else {
            moreRela.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreButtonListener != null)
                        moreButtonListener.onMoreButtonClick();
                }
            });
        }
    }

    public void setOnMoreButtonClickListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    /**
     * These colour setters only store the value in TriangleView, which uses it at its next draw.
     */
    public void setTriangleRightTopColor(int color) {
        rightTopTriangle.setTriangleColor(color);
    }

    public void setTriangleRightBottomUpColor(int color) {
        rightBottomUpTriangle.setTriangleColor(color);
    }

    public void setTriangleRightBottomDownColor(int color) {
        rightBottomDownTriangle.setTriangleColor(color);
    }

    public void setRightTopText(String text) {
        rightTopTextView.setText(text);
    }

    public void setRightBottomText(String text) {
        rightBottomTextView.setText(text);
    }

    public void setLeftBottomText(String text) {
        leftBottomTextView.setText(text);
    }

    /**
     * A one-item list switches looping off, and it stays off for later calls. While looping the
     * pager starts at size × 300, e.g. 1500 for 5 items, whose real position 1500 % 5 is 0,
     * leaving many pages in both directions. A null list changes nothing.
     */
    public void setData(LeBannerPagerAdapter.ItemCallback itemCallback, List<T> datas) {
        if (datas != null) {
            if (datas.size() == 1) {
                canLoop = false;
            }
            pagerAdapter = new LeBannerPagerAdapter(itemCallback, datas, canLoop);
            viewPager.setAdapter(pagerAdapter);
            if (canLoop) {
                // 设置一个较大的起始位置, 这样能前后轮播
                viewPager.setCurrentItem(datas.size() * 300);
            } else {
                viewPager.setCurrentItem(0);
            }
            initIndicator(datas);
        }
    }

    /**
     * Setting the same adapter again makes the pager re-read getCount, which switches between the
     * real size and Integer.MAX_VALUE.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pagerAdapter != null) {
            pagerAdapter.setCanLoop(canLoop);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Expects setData to have created the adapter; the indicator is rebuilt from the new list,
     * while a null list only skips the adapter update.
     */
    public void updateData(List<T> datas) {
        if (datas != null) {
            pagerAdapter.setData(datas);
        }
        initIndicator(datas);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * Does nothing unless looping is on; a pending task is removed before reposting, so repeated
     * calls never stack tasks, and the first advance comes after one full delay.
     */
    public void startAutoScroll(long delayTimeInMills) {
        if (canLoop) {
            if (autoScrolling) {
                stopAutoScroll();
            }
            autoScrollStarted = true;
            autoScrollDelay = delayTimeInMills;
            autoScrolling = true;
            postDelayed(autoScrollTask, delayTimeInMills);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only when the banner can scroll: a touch down pauses auto scrolling, and a release
        // or cancel restarts it with the last delay, once startAutoScroll has been called.
        int action = ev.getAction();
        if (canScroll) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_CANCEL) {
                if (autoScrollStarted) {
                    startAutoScroll(autoScrollDelay);
                }
            } else if (action == MotionEvent.ACTION_DOWN && autoScrollStarted) {
                stopAutoScroll();
            }
        }

        // The event is always passed on, so the pager still sees every touch.
        return super.dispatchTouchEvent(ev);
    }

    public LeBannerViewPager getmViewPager() {
        return viewPager;
    }

    public void setmViewPager(LeBannerViewPager mViewPager) {
        this.viewPager = mViewPager;
    }
    /**
     * Ignores any requested duration and uses the scrollDuration copied from the banner when this
     * scroller is created, so later changes to the outer field do not reach it.
     */
    class FixedDurationScroller extends Scroller {

        private int scrollDuration = LeBanner.this.scrollDuration;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    /**
     * Holds the banner through a weak reference, so a pending post does not keep it reachable;
     * each run moves forward one page and reposts itself while autoScrolling stays true.
     */
    static class AutoScrollTask implements Runnable {

        private final WeakReference<LeBanner> bannerRef;

        AutoScrollTask(LeBanner banner) {
            bannerRef = new WeakReference<LeBanner>(banner);
        }

        @Override
        public void run() {
            LeBanner banner = bannerRef.get();
            if (banner != null && banner.viewPager != null && banner.autoScrolling) {
                // Adds one to the raw position; while looping the count is Integer.MAX_VALUE, so
                // this keeps moving forward through repeated copies of the list.
                int item = banner.viewPager.getCurrentItem() + 1;
                banner.viewPager.setCurrentItem(item);
                banner.postDelayed(banner.autoScrollTask, banner.autoScrollDelay);
            }
        }
    }
}
