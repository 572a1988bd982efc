/*
 * Builds bottom tab views and lays them out across the screen width. createTabView and
 * createOverflowTab inflate tab views for a TabWidget. setupTabs and setupTabLayout check their
 * inputs and pass the container to layoutTabMargins, which sets each child's width and margins
 * from the tab count and then calls applyPressScale to set a press scale from resources.
 * createFloatingIndicator and createIndicatorParams prepare a view and window parameters for a
 * floating indicator near the bottom of the screen. Every method is static and no state is kept
 * between calls.
 */
package com.letv.shared.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.letv.shared.R;

public class BottomTabHelper {

    /**
     * 创建普通Tab
     *
     * @param inflater LayoutInflater
     * @param tabs TabWidget
     * @param tabIcon Tab图标
     * @param tabTitle Tab标题，为空时只显示图标
     * @return 返回创建的Tab View。实际应用时可以自己调整background等样式
     */
    public static View createTabView(LayoutInflater inflater, TabWidget tabs,
        int tabIcon, String tabTitle) {
        // Returns null rather than throwing when either required argument is missing, so callers
        // must check the result.
        if (inflater == null || tabs == null) {
            return null;
        }
        View tabView = null;
        // A null or empty title picks the icon-only layout. Both layouts must contain a view with
        // id icon, and only the titled layout is searched for id title.
        if (tabTitle == null || tabTitle.isEmpty()) {
            // no tab title, icon only
            tabView = inflater.inflate(
                R.layout.le_bottom_tab_with_icon_only, tabs, false);
        } else {
            // Inflating against tabs with attachToRoot false gives the view layout params
            // generated by the TabWidget without adding it, so the caller still has to add it.
            tabView = inflater.inflate(
                R.layout.le_bottom_tab_with_icon_title, tabs, false);
            TextView title = (TextView)tabView
                .findViewById(R.id.title);
            title.setText(tabTitle);
        }
        ImageView icon = (ImageView)tabView.findViewById(R.id.icon);
        icon.setImageResource(tabIcon);
        return tabView;
    }

    /**
     * Scans children up to getTabCount and returns true at the first indicator that has at least
     * two children and a direct TextView child. Single-child indicators and nested text are not
     * examined.
     */
    private static boolean hasTextInTabs(TabWidget tabWidget) {
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            View child = tabWidget.getChildAt(i);
            if (child != null && child instanceof ViewGroup && ((ViewGroup)child).getChildCount() > 1) {
                final ViewGroup indicator = (ViewGroup)child;
                for (int j = 0; j < indicator.getChildCount(); j++) {
                    if (indicator.getChildAt(j) instanceof TextView) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void setupTabs(final Activity activity, final TabWidget tabs) {
        setupTabs(activity, tabs, false);
    }

    /**
     * 设置TabWidget，Tab的基本属性和动画
     *
     * @param activity Activity
     * @param tabs TabWidget
     * @param viewMode if is viewMode
     */
    public static void setupTabs(final Activity activity, final TabWidget tabs, final boolean viewMode) {
        // Does nothing for an empty container, so tabs must be added before this is called.
        if (activity == null || tabs == null || tabs.getChildCount() == 0) {
            return;
        }

        final boolean hasText = hasTextInTabs(tabs);

        layoutTabMargins(activity, tabs, hasText, viewMode);
    }

    /**
     * 设置Tab宽度和间距
     * @param activity Activity
     * @param tabLayout LinearLayout
     * @param hasText tab是否有文字
     */
    public static void setupTabLayout(Activity activity, LinearLayout tabLayout, boolean hasText) {
        if (activity == null || tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        layoutTabMargins(activity.getApplicationContext(), tabLayout, hasText, false);
    }

    /**
     * Reads a per-count integer resource stored as a percentage and sets it on each child that is
     * a LeGlowRelativeLayout; other children are skipped. For example, a resource value of 150
     * gives a multiple of 1.5. Counts outside 1 to 5 keep the default of 2.0.
     */
    private static void applyPressScale(Resources res, ViewGroup tabs) {
        final int tabCount = tabs.getChildCount();
        float touchFloatScale = 2.0f;
        if (tabCount == 1) {
            touchFloatScale = (float)(res.getInteger(
                R.integer.le_bottom_1_tabs_touch_flow_width_2_height_ratio)) / 100f;
        } else if (tabCount == 2) {
            touchFloatScale = (float)(res.getInteger(
                R.integer.le_bottom_2_tabs_touch_flow_width_2_height_ratio)) / 100f;
        } else if (tabCount == 3) {
            touchFloatScale = (float)(res.getInteger(
                R.integer.le_bottom_3_tabs_touch_flow_width_2_height_ratio)) / 100f;
        } else if (tabCount == 4) {
            touchFloatScale = (float)(res.getInteger(
                R.integer.le_bottom_4_tabs_touch_flow_width_2_height_ratio)) / 100f;
        } else if (tabCount == 5) {
            touchFloatScale = (float)(res.getInteger(
                R.integer.le_bottom_5_tabs_touch_flow_width_2_height_ratio)) / 100f;
        }
        // 缩放按钮
        View tabItem = null;
        LeGlowRelativeLayout tabGlow = null;
        for (int i = 0; i < tabCount; i++) {
            tabItem = tabs.getChildAt(i);
            if (tabItem != null && tabItem instanceof LeGlowRelativeLayout) {
                tabGlow = (LeGlowRelativeLayout)tabItem;
                tabGlow.setPressScaleMultiple(touchFloatScale);
            }
        }
    }

    /**
     * Reset the left margin and right margin of the tab itemViews. Tab width will be reset
     * as well.
     *
     * @param context
     * @param tabLayout
     */
    public static void layoutTabMargins(Context context, LinearLayout tabLayout, boolean hasText, boolean viewMode) {
        if (context == null || tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        final Resources res = context.getResources();
        // Widths come from the full display width in pixels, not from the container's measured
        // width, so the layout assumes the tab bar spans the screen.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int tabCount = tabLayout.getChildCount();
        int itemMargin = 0, tabWidth = 0, initMargin = 0;
        // Worked for a 1080 px screen: one 400 px tab gets 340 px on both sides. Two 300 px tabs
        // get 240 px on the outer sides and none between. Three tabs with a 40 px end margin are
        // each (1080 - 80) / 3 = 333 px wide. Four or five tabs split the width evenly with no
        // margins. With six or more tabs no case matches, so width and margins all stay 0.
        switch (tabCount) {
            case 1:
                tabWidth = res.getDimensionPixelOffset(
                    R.dimen.le_bottom_tab_width_for_1_tab);
                initMargin = (screenWidth - tabWidth * tabCount) / 2;
                itemMargin = initMargin;
                break;
            case 2:
                tabWidth = res.getDimensionPixelOffset(
                    R.dimen.le_bottom_tab_width_for_2_tab);
                initMargin = (screenWidth - tabWidth * 2) / 2;
                itemMargin = 0;
                break;
            case 3:
                initMargin = res.getDimensionPixelOffset(
                    R.dimen.le_bottom_tab_end_for_3_tab);
                tabWidth = (screenWidth - initMargin * 2) / 3;
                itemMargin = 0;
                break;
            case 4:
                tabWidth = screenWidth / 4;
                initMargin = 0;
                itemMargin = 0;
                break;
            case 5:
                tabWidth = screenWidth / 5;
                initMargin = 0;
                itemMargin = 0;
                break;
        }
        View child = null;
        ViewGroup.MarginLayoutParams lp = null;
        for (int i = 0; i < tabCount; i++) {
            child = tabLayout.getChildAt(i);
            // Each child's params must be MarginLayoutParams or null. LinearLayout params, which
            // createTabView's views get from a TabWidget, qualify.
            lp = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
            }
            // Only the outer edges get initMargin: the first child's left side, the last child's
            // right side, and both sides of a single child. Inner gaps use itemMargin, which is 0
            // whenever there is more than one tab.
            if (i == 0) {
                lp.leftMargin = initMargin;
                if (tabCount == 1) {
                    // if there is only 1 tab, center it by right margin
                    lp.rightMargin = initMargin;
                } else {
                    lp.rightMargin = itemMargin;
                }
            } else if (i == tabCount - 1) {
                lp.leftMargin = 0;
                lp.rightMargin = initMargin;
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = itemMargin;
            }
            lp.width = tabWidth;
            // Needed even when the existing params object was edited in place, so the child
            // requests a new layout.
            child.setLayoutParams(lp);
        }

        // 缩放按钮
        applyPressScale(res, tabLayout);
    }

    /**
     * Inflates the default floating indicator view showing the given icon.
     */
    public static View createFloatingIndicator(LayoutInflater inflater, int tabIcon) {
        // Inflated without a parent, so the view has no layout params until it is added. The
        // layout's root must be an ImageView or this cast fails.
        ImageView floatIndicator = (ImageView)inflater.inflate(
            R.layout.le_tab_indicator_default_floating_view,
            null, false);
        floatIndicator.setImageResource(tabIcon);
        return floatIndicator;
    }

    /**
     * Creates indicator layout parameters. The indicator will be aligned to the bottom of the
     * screen.
     *
     * @param context
     * @return the parameters, or null if context is null
     */
    public static WindowManager.LayoutParams createIndicatorParams(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager.LayoutParams lparams = new WindowManager.LayoutParams();
        lparams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lparams.format = PixelFormat.RGBA_8888;
        // The window takes neither focus nor key input. Touches outside it go to the windows
        // behind, while watch-outside-touch still delivers them here as ACTION_OUTSIDE events.
        lparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lparams.x = 0;
        // With bottom gravity, y is measured up from the bottom edge, so this dimension lifts the
        // indicator above the bottom of the screen.
        lparams.y = context.getResources().getDimensionPixelSize(
            R.dimen.le_tab_indicator_float_view_marginbottom);
        lparams.gravity = Gravity.BOTTOM;
        return lparams;
    }

    /**
     * Creates a {@link LeOverflowTab} holding a normal tab view and a floating indicator.
     *
     * @param inflater
     * @param tabs
     * @param tabIcon
     * @param tabTitle
     * @param floatingIndicator
     * @see {@link LeOverflowTab}
     * @see {@link #createFloatingIndicator(LayoutInflater, int)}
     */
    public static View createOverflowTab(LayoutInflater inflater, TabWidget tabs,
        int tabIcon, String tabTitle, View floatingIndicator) {
        // These checks cover the same inflater and tabs conditions as createTabView, so
        // internalView below is never null.
        if (inflater == null || tabs == null || floatingIndicator == null) {
            return null;
        }

        View internalView = createTabView(inflater, tabs, tabIcon, tabTitle);

        LeOverflowTab tabViewEx = new LeOverflowTab(tabs.getContext());
        // set layout params to new created tab
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)internalView.getLayoutParams();
        if (params != null) {
            tabViewEx.setLayoutParams(params);
        }

        tabViewEx.setNormalView(internalView);
        tabViewEx.setFloatView(floatingIndicator);

        return tabViewEx;
    }
}
