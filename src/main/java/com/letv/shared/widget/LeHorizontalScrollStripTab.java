/*
 * A horizontally scrolling tab bar: a RelativeLayout holds a HorizontalScrollView that wraps a
 * LeScrollStripTabWidget, plus left and right shadow images pinned to its edges. Tabs are inflated
 * and styled by addTabTitle or addTab, with resource defaults overridden by XML attributes, and
 * are added through addTabView, which sets pendingLayout. While that flag is set, the next
 * onLayout sizes the tabs, and the global layout listener may show the right shadow and then
 * clears the flag. selectTab and setCurrentTab move the strip and scroll the chosen tab into view;
 * a DurationScroller injected by reflection sets the scroll time. Removal and background calls are
 * redirected to the inner tab widget.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.util.ReflectionUtil;

import java.security.InvalidParameterException;

public class LeHorizontalScrollStripTab extends RelativeLayout {

    /**
     * Holds the tab views and is the only child of scrollView; all tab lookups and removals go
     * through it.
     */
    private final LeScrollStripTabWidget tabWidget;

    private final HorizontalScrollView scrollView;

    private LayoutInflater mInflater = null;

    // tab title font size
    private int tabTextSize;

    // tab text color
    private ColorStateList textColors;

    // tab view padding
    private int tabPadding;

    // width average tab must be equal
    private boolean equalWidth = true;

    // tab width
    private int tabWidth;

    // offset subtracted from a tab's left edge when scrolling to it
    private float scrollOffset;

    // indicator height
    private int scrollStripHeight;

    // divider color
    private ColorStateList dividerColor;

    // divider height
    private int dividerHeight;

    // indicator color
    private ColorStateList scrollStripColor;

    private final DisplayMetrics displayMetrics;

    private final float density;

    private int tabHeight;

    /**
     * Tab height captured at the end of readAttributes; onLayout restores tabHeight from it while
     * tabs are pending.
     */
    private int savedTabHeight;

    // screen 's wdith unit px
    private int screenWidth;

    // set when tabs were added and not yet laid out
    private volatile boolean pendingLayout;

    /**
     * The two edge shadow images; the constructor builds them from resource drawables, and
     * initShadows adds them to this layout, hidden at first.
     */
    public class Shadow {

        private final ImageView leftShadow;

        private final ImageView rightShadow;

        public int shadowWidth;

        public int shadowHeight;

        /**
         * Passes tabHeight - dividerHeight as the width, so it must run after readAttributes has
         * set both values; the constructor calls initShadows only after readAttributes.
         */
        Shadow(Context context) {
            this(context, R.drawable.le_horizontal_scroll_strip_tab_left,
                    R.drawable.le_horizontal_scroll_strip_tab_right,
                    tabHeight - dividerHeight,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }

        Shadow(Context context, int left, int right, int width, int height) {
            this.shadowWidth = width;
            this.shadowHeight = height;
            this.leftShadow = new ImageView(context);
            this.leftShadow.setImageDrawable(
                    context.getResources().getDrawable(left));
            this.leftShadow.setMinimumWidth(width);
            this.leftShadow.setScaleType(ImageView.ScaleType.FIT_XY);
            this.leftShadow.setMinimumHeight(height);
            this.leftShadow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            this.rightShadow = new ImageView(context);
            this.rightShadow.setMinimumWidth(width);
            this.rightShadow.setMinimumHeight(height);
            this.rightShadow.setScaleType(ImageView.ScaleType.FIT_XY);
            this.rightShadow.setImageDrawable(
                    context.getResources().getDrawable(right));
            this.rightShadow.setBackground(new ColorDrawable(Color.TRANSPARENT));

        }

        public ImageView getRightShadow() {
            return rightShadow;
        }

        public ImageView getLeftShadow() {
            return leftShadow;
        }

        public int getShadowWidth() {
            return shadowWidth;
        }
        /**
         * Relies on the layout params that initShadows assigned when it added both images; the one
         * width is written to both images and to shadowWidth.
         */
        public Shadow setShadowWidth(int width) {
            ViewGroup.LayoutParams layoutParams = this.leftShadow.getLayoutParams();
            layoutParams.width = width;
            this.leftShadow.setLayoutParams(layoutParams);
            layoutParams = this.rightShadow.getLayoutParams();
            layoutParams.width = width;
            this.rightShadow.setLayoutParams(layoutParams);
            this.shadowWidth = width;
            return this;
        }
    }

    private Shadow shadow;

    private String TAG = LeHorizontalScrollStripTab.class.getSimpleName();

    private int tabMaxWidth;

    private int tabLayoutId;

    private int customTextViewId;

    private boolean shadowEnabled = true;

    /**
     * Multiplier for scrollOffset, e.g. a 100 px tab width gives an offset of 270 px, unless the
     * leTabWidth attribute is set.
     */
    private float widthFactor = 2.7f;

    /**
     * Duration handed to tabWidget.animateToTab in selectTab; setScrollDuration changes this value
     * and not the scroller's duration.
     */
    private int tabSwitchDuration = 200;

    // 上一次选中的时间
    private long lastSwitchTime;

    // 是否进行过touch操作,touch操作之后,scrollDuration使用200
    private boolean touched;

    /**
     * Replaces mScroller of scrollView; its scrollDuration field is what selectTab tunes.
     */
    private DurationScroller scroller;

    public LeHorizontalScrollStripTab(Context context) {
        this(context, null);
    }

    public LeHorizontalScrollStripTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scroll view and tab widget are created before readAttributes because it configures
     * tabWidget, and the shadows are built after it because Shadow reads tabHeight and
     * dividerHeight.
     */
    public LeHorizontalScrollStripTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        scrollView = new HorizontalScrollView(context);
        tabWidget = new LeScrollStripTabWidget(context);
        initScrollView(context);
        // Added before the shadows, so the shadow images added later are drawn on top of the
        // scrolling tabs.
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        readAttributes(context,attrs,defStyle);

        tabWidget.getViewTreeObserver()
                .addOnGlobalLayoutListener(this.onTabGloalLinstener);
        if (shadowEnabled) {
            initShadows(context, attrs, defStyle);
        }
        // setOnScrollChangeListener exists only from API 23, so on older versions updateShadows is
        // never called and only the layout listener shows the right shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY,
                                                   int oldScrollX, int oldScrollY) {
                            updateShadows(scrollX);
                        }
                    });
        }
        // The first selectTab measures its interval from construction time.
        lastSwitchTime = SystemClock.uptimeMillis();
    }

    /**
     * Read the custom attributes.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Resource values come first as defaults, then the styled attributes below replace any
        // that are set.
        Resources res = context.getResources();
        tabTextSize = res.getDimensionPixelSize(
                R.dimen.le_scroll_strip_tab_widget_text_size);
        tabWidth = res.getDimensionPixelOffset(
                R.dimen.le_horizontal_scroll_strip_tab_width);
        tabHeight = res.getDimensionPixelOffset(
                R.dimen.le_scroll_strip_tab_widget_height);
        tabMaxWidth = res.getDimensionPixelOffset(
                R.dimen.le_horizontal_scroll_strip_tab_text_max_size);
        tabPadding = res.getDimensionPixelOffset(
                R.dimen.le_horizontal_scroll_strip_tab_text_padding);
        tabLayoutId = R.layout.le_horizontal_scroll_strip_tab;
        scrollOffset = tabWidth * widthFactor;
        dividerHeight = res.getDimensionPixelOffset(
                R.dimen.le_scroll_strip_tab_widget_fix_strip_height);
        dividerColor = ColorStateList.valueOf(
                res.getColor(R.color.le_scroll_strip_tab_widget_fixed_strip_color));
        scrollStripColor = ColorStateList.valueOf(
                res.getColor(R.color.le_scroll_strip_tab_widget_scroll_strip_color));
        textColors = res.getColorStateList(
                R.color.le_horizontal_scroll_strip_tab_text_color);
        scrollStripHeight = res.getDimensionPixelOffset(
                R.dimen.le_scroll_strip_tab_widget_scroll_strip_height);

        /** read the xml property */
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LeHorizontalScrollStripTab, defStyle, 0);
        if (typedArray != null) {
            tabTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leTabFontSize,
                    tabTextSize);
            tabMaxWidth = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leTabMaxWidth,
                    tabMaxWidth);
            if (typedArray.hasValue(R.styleable.LeHorizontalScrollStripTab_leTabWidth)) {
                tabWidth = typedArray.getDimensionPixelSize(
                        R.styleable.LeHorizontalScrollStripTab_leTabWidth,
                        tabWidth);
                // An explicit leTabWidth makes the offset equal to the tab width itself, with no
                // widthFactor scaling.
                scrollOffset = tabWidth;
            }
            if (typedArray.hasValue(R.styleable.LeHorizontalScrollStripTab_leBDivideColor))
                dividerColor = typedArray.getColorStateList(
                        R.styleable.LeHorizontalScrollStripTab_leBDivideColor);
            if (typedArray.hasValue(R.styleable.LeHorizontalScrollStripTab_leStripColors))
                textColors = typedArray.getColorStateList(
                        R.styleable.LeHorizontalScrollStripTab_leStripColors);
            if (typedArray.hasValue(R.styleable.LeHorizontalScrollStripTab_leBStripColor))
                scrollStripColor = typedArray.getColorStateList(
                        R.styleable.LeHorizontalScrollStripTab_leBStripColor);
            tabHeight = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leTabHeight,
                    tabHeight);
            tabPadding = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leTabPadding,
                    tabPadding);
            dividerHeight = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leBDivideHeight,
                    dividerHeight);
            scrollStripHeight = typedArray.getDimensionPixelSize(
                    R.styleable.LeHorizontalScrollStripTab_leBStripHeight,
                    scrollStripHeight);
            if (typedArray.hasValue(R.styleable.LeHorizontalScrollStripTab_android_background))
                tabWidget.setBackground(typedArray
                        .getDrawable(R.styleable.LeScrollStripTabWidget_android_background));
            typedArray.recycle();
        }
        // Only the default color of each ColorStateList is used for the strips, so state-dependent
        // colors have no effect here.
        tabWidget.setScrollStripHeight(scrollStripHeight);
        tabWidget.setScrollStripDrawable(new ColorDrawable(scrollStripColor.getDefaultColor()));
        tabWidget.setBottomStripHeight(dividerHeight);
        tabWidget.setBottomStripDrawable(new ColorDrawable(dividerColor.getDefaultColor()));
        tabWidget.setScrollStripLenExtensionPx(0);
        tabWidget.setScrollStripLenChangeable(true);
        tabWidget.setMinimumHeight(tabHeight);
        savedTabHeight = tabHeight;
    }

    private void initScrollView(Context context) {
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        scroller = new DurationScroller(context);
        // Starting duration of 600 ms, used until selectTab picks another.
        scroller.scrollDuration = 600;
        // replace the scroll view's scroller so the scroll duration can be controlled
        ReflectionUtil.setFieldValue(scrollView, "mScroller", scroller);
        // With fillViewport, the tab widget is stretched to at least the viewport width when its
        // content is narrower.
        scrollView.addView(tabWidget, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void initShadows(Context context, AttributeSet attrs, int defStyle) {
        shadow = new Shadow(context);
        RelativeLayout.LayoutParams layoutParams;
        // Both shadows are tabHeight - dividerHeight tall and pinned to the start and end edges;
        // they stay GONE until the layout listener or updateShadows shows them.
        layoutParams = new LayoutParams(shadow.getShadowWidth(), tabHeight - dividerHeight);
        layoutParams.addRule(ALIGN_PARENT_START);
        addView(shadow.getLeftShadow(), layoutParams);
        layoutParams = new LayoutParams(shadow.getShadowWidth(), tabHeight - dividerHeight);
        layoutParams.addRule(ALIGN_PARENT_END);
        addView(shadow.getRightShadow(), layoutParams);
        shadow.getRightShadow().setVisibility(View.GONE);
        shadow.getLeftShadow().setVisibility(View.GONE);
    }

    /** set the custom tab view layout resource and textview id*/
    public void setCustomTabLayout(int layoutId, int textViewId) {
        tabLayoutId = layoutId;
        customTextViewId = textViewId;
    }

    /**
     * A null array is ignored; titles are added in array order, so the index of each tab matches
     * its title's index.
     */
    public void addTabs(String[] tabTitles) {
        if (tabTitles == null)
            return;
        for (int i = 0; i < tabTitles.length; i++) {
            addTabTitle(tabTitles[i]);
        }
    }

    /**
     * add custom tab view to the tabwidget
     */
    public void addTab(String titleText, int layoutId, int textViewId) {
        if (mInflater == null)
            mInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the layout params of the layout's root are dropped and
        // tabWidget.addView supplies its own.
        ViewGroup vg = (ViewGroup) mInflater.inflate(layoutId, null, false);
        View textView = vg.findViewById(textViewId);
        // A missing view fails the instanceof test as well, so both cases throw; unlike
        // addTabTitle, no padding or gravity is applied here.
        if (textView != null && textView instanceof TextView) {
            TextView tv = (TextView) textView;
            tv.setText(titleText);
            tv.setText(titleText);
            tv.setSingleLine(true);
            tv.setMaxWidth(tabMaxWidth);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tv.setTextColor(textColors);
            addTabView(vg);
        } else {
            throw new InvalidParameterException(
                    "if call addTab,layoutId and textViewId must right");
        }
    }

    public void addTabView(ViewGroup view) {
        tabWidget.addView(view);
        // Marks that onLayout must resize the tabs; the global layout listener clears it after
        // that pass.
        pendingLayout = true;
    }

    public void addTabTitle(String title) {
        if (mInflater == null)
            mInflater = LayoutInflater.from(getContext());
        // tabWidget is given as the parent only so that the layout params of the root are built;
        // attaching is left to addTabView.
        ViewGroup vg = (ViewGroup) mInflater.inflate(tabLayoutId, tabWidget,
                false);
        // The built-in layout is expected to have a TextView as its first child; any other view
        // type there raises a ClassCastException.
        if (tabLayoutId == R.layout.le_horizontal_scroll_strip_tab) {
            TextView tv = (TextView) vg.getChildAt(0);
            tv.setText(title);
            tv.setSingleLine(true);
            tv.setMaxWidth(tabMaxWidth);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tv.setPadding(tabPadding, 0, tabPadding, 0);
            tv.setTextColor(textColors);
            tv.setGravity(Gravity.CENTER);
            addTabView(vg);
        } else {
            View textView = vg.findViewById(customTextViewId);
            if (textView != null && textView instanceof TextView) {
                TextView tv = (TextView) textView;
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                // A custom tab's text view is forced to tabHeight, whatever height its layout
                // declares.
                lp.height = tabHeight;
                tv.setText(title);
                tv.setSingleLine(true);
                tv.setMaxWidth(tabMaxWidth);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tv.setTextColor(textColors);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(lp);
                addTabView(vg);
            } else {
                throw new InvalidParameterException(
                        "if call setCustomTabView,textViewId must exit and right");
            }
        }
    }

    /**
     * Shadow visibility follows the scroll position in left-to-right layouts only. Example: with a
     * 200 px first tab, the left shadow appears once scrollX passes 100. With a 1500 px widget, a
     * 1080 px screen and a 200 px last tab, the right shadow hides once scrollX exceeds 1500 -
     * 1080 - 100 = 320. Between 1 and that first half-width, nothing changes.
     */
    private void updateShadows(int x) {
        if(getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            //rtl do nothing
            return;
        }

        if (shadow.getRightShadow() != null && shadow.getLeftShadow() != null) {
            if (tabWidget.getTabCount() > 1 && shadowEnabled) {
                if (x > (tabWidget.getChildAt(0).getMeasuredWidth() / 2)) {
                    shadow.getLeftShadow().setVisibility(View.VISIBLE);
                    int logicX = tabWidget.getChildAt(tabWidget.getTabCount() - 1)
                            .getMeasuredWidth() / 2;
                    if (tabWidget.getWidth() - screenWidth - logicX < x) {
                        shadow.getRightShadow().setVisibility(View.GONE);
                    } else {
                        shadow.getRightShadow().setVisibility(View.VISIBLE);
                    }
                } else if (x == 0) {
                    shadow.getLeftShadow().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the right shadow only when the tabs overflow the screen plus one shadow width, there
     * are more than four tabs, shadows are enabled and tabs are pending. Clearing pendingLayout
     * here ends the tab sizing that onLayout does earlier in the same layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onTabGloalLinstener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (getLayoutDirection() != LAYOUT_DIRECTION_RTL
                    && tabWidget.getMeasuredWidth() > screenWidth + shadow.getShadowWidth()
                    && tabWidget.getChildCount() > 4
                    && shadowEnabled && pendingLayout) {
                shadow.getRightShadow().setVisibility(View.VISIBLE);
            }
            if (pendingLayout) {
                pendingLayout = false;
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs only while tabs are pending. Four or fewer tabs share the width equally, e.g. three
        // tabs on 1080 px get 360 px each; five or more tabs, or equalWidth false, wrap their
        // content.
        super.onLayout(changed, l, t, r, b);
        if (pendingLayout) {
            int screenWidth = getMeasuredWidth();
            // screenWidth can only shrink, to this view's measured width when that is narrower
            // than the display.
            if (screenWidth < this.screenWidth) {
                this.screenWidth = screenWidth;
            }
            if (savedTabHeight != tabHeight) {
                tabHeight = savedTabHeight;
            }
            if (equalWidth) {
                switch (tabWidget.getTabCount()) {
                    case 1:
                        setTabWidths(this.screenWidth);
                        break;
                    case 2:
                        setTabWidths(this.screenWidth / 2);
                        break;
                    case 3:
                        setTabWidths(this.screenWidth / 3);
                        break;
                    case 4:
                        setTabWidths(this.screenWidth / 4);
                        break;
                    default:
                        setTabWidths(0);
                        break;
                }
            } else {
                setTabWidths(0);
            }
        }
    }

    /**
     * A width of 0 means WRAP_CONTENT; tabs with no layout params are skipped. Each
     * setLayoutParams call requests another layout.
     */
    private void setTabWidths(int width) {
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            View tabView = tabWidget.getChildAt(i);
            if (tabView != null) {
                ViewGroup.LayoutParams params = tabView
                        .getLayoutParams();
                if (params != null) {
                    if (width == 0) {
                        params.width = LayoutParams.WRAP_CONTENT;
                    } else {
                        params.width = width;
                    }
                    tabView.setLayoutParams(params);
                }
            }
        }

    }

    /**
     * An out-of-range index is ignored. fractionOffset is added in pixels to the tab's left edge
     * before scrollOffset is subtracted, e.g. left 810, offset 0 and scrollOffset 270 give scrollX
     * 540; smoothScrollTo limits the result to the scrollable range.
     */
    public void scrollToTab(int tabIndex, float fractionOffset) {
        int tabCount = tabWidget.getChildCount();
        if(tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }
        int newScrollX = 0;
        View v = tabWidget.getChildAt(tabIndex);
        if (v != null) {
            // 根据tab坐标计算新的偏移量
            newScrollX = (int) (v.getLeft() + fractionOffset
                    - scrollOffset);
            scrollView.smoothScrollTo(newScrollX, 0);
        }
    }

    /**
     * pass the scroll offset of a tab on to the tab widget's strip
     */
    public LeHorizontalScrollStripTab setTabScrollOffset(int index, float positionOffset) {
        tabWidget.updateScrollStrip(index, positionOffset);
        return this;
    }

    /**
     * set the current tab
     */
    public LeHorizontalScrollStripTab setCurrentTab(int currentTab) {
        // Unlike scrollToTab, an out-of-range index throws here.
        if (currentTab < 0 || currentTab >= tabWidget.getTabCount()) {
            throw new InvalidParameterException(
                    TAG + "#setCurrentTab");
        }
        tabWidget.setCurrentTab(currentTab);
        final int index = currentTab;
        // The scroll runs 50 ms later, so it reads the tab position after the current message is
        // done; a tab that has not been laid out reports a left of 0.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollToTab(index, 0);
            }
        }, 50);
        return this;
    }

    /**
     * select a tab, picking the scroll duration from the time since the last selection
     */
    public LeHorizontalScrollStripTab selectTab(int currentTab) {
        // The scroll time grows with the gap since the last selection: under 200 ms gives 200,
        // under 300 gives 300, under 400 gives 400, under 600 gives 600, and longer gaps give 800.
        // E.g. a 250 ms gap uses 300 ms. For gaps under 300 ms, no new scroll starts while one is
        // still running.
        long time = SystemClock.uptimeMillis();
        long interval = time - lastSwitchTime;
        // After a touch, the scroll always uses 200 ms and always starts, and the flag is reset so
        // later selections go back to the interval rules.
        if (touched) {
            scroller.scrollDuration = 200;
            scrollToTab(currentTab, 0);
            touched = false;
        } else if (interval < 200) {
            scroller.scrollDuration = 200;
            if(this.scroller.isFinished()) {
                scrollToTab(currentTab, 0);
            }
        } else if (interval < 300) {
            scroller.scrollDuration = 300;
            if(this.scroller.isFinished()) {
                scrollToTab(currentTab, 0);
            }
        } else if (interval < 400) {
            scroller.scrollDuration = 400;
            scrollToTab(currentTab, 0);
        } else if (interval < 600) {
            scroller.scrollDuration = 600;
            scrollToTab(currentTab, 0);
        } else {
            scroller.scrollDuration = 800;
            scrollToTab(currentTab, 0);
        }
        lastSwitchTime = time;
        // The strip animation always runs with tabSwitchDuration, whatever scroll was chosen.
        tabWidget.animateToTab(currentTab, tabSwitchDuration);
        return this;
    }

    public LeScrollStripTabWidget getStripTabWidget() {
        return tabWidget;
    }

    /**
     * Text colors and size are applied only when a tab is created, so these setters affect only
     * tabs added afterwards.
     */
    public LeHorizontalScrollStripTab setTextColorRes(int id) {
        textColors = getResources().getColorStateList(id);
        return this;
    }

    public LeHorizontalScrollStripTab setTextColors(ColorStateList textColor) {
        this.textColors = textColor;
        return this;
    }

    /**
     * Shadows are built in the constructor whatever this flag is; turning it off later only stops
     * the layout listener and updateShadows from showing them.
     */
    public LeHorizontalScrollStripTab setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        return this;
    }

    public LeHorizontalScrollStripTab setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /**
     * Does not recompute scrollOffset; setWidthFactor is the setter that does.
     */
    public LeHorizontalScrollStripTab setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        return this;
    }

    public LeHorizontalScrollStripTab setEqualWidth(boolean equal) {
        this.equalWidth = equal;
        return this;
    }

    public LeHorizontalScrollStripTab setOnTabClickListener(
            LeScrollStripTabWidget.OnTabClickListener onTabClickListener) {
        tabWidget.setOnTabClickListener(onTabClickListener);
        return this;
    }

    public Shadow getShadow() {
        return shadow;
    }

    /**
     * Recomputes scrollOffset from the current tabWidth and replaces an offset that came from the
     * leTabWidth attribute.
     */
    public LeHorizontalScrollStripTab setWidthFactor(float factor) {
        widthFactor = factor;
        scrollOffset = widthFactor * tabWidth;
        return this;
    }

    public LeHorizontalScrollStripTab setScrollDuration(int duration) {
        tabSwitchDuration = duration;
        return this;
    }

    /**
     * Ignores the duration each caller asks for and uses scrollDuration; the four-argument
     * startScroll of OverScroller also ends up here.
     */
    private static class DurationScroller extends OverScroller {

        public int scrollDuration;

        public DurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch, including a touch on a tab, marks the next selectTab to use the 200 ms
        // path.
        touched = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void removeAllViews() {
        // Only the tab views are removed; the scroll view and both shadows stay as children, and
        // the shadows are hidden. pendingLayout is not set, so tabs are not resized until new ones
        // are added.
        tabWidget.removeAllViews();
        shadow.getLeftShadow().setVisibility(View.GONE);
        shadow.getRightShadow().setVisibility(View.GONE);
    }

    @Override
    public void removeViews(int start, int count) {

        tabWidget.removeViews(start, count);

    }

    @Override
    public void removeView(View view) {
        tabWidget.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        tabWidget.removeViewAt(index);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackground(Drawable background) {
        // The View constructor can call setBackground from super() before tabWidget is assigned,
        // so the null check skips that call; readAttributes applies the XML background to
        // tabWidget afterwards.
        if (tabWidget != null)
            tabWidget.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (tabWidget != null)
            tabWidget.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (tabWidget != null) {
            tabWidget.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (tabWidget != null)
            tabWidget.setBackgroundResource(resId);
    }

}
