/*
 * Builds a white full-screen panel that lists optional features, each with an icon, name,
 * description and checkbox, above a rounded bottom button. The constructor reads styled attributes
 * into fields and builds the bottom button, but nothing is shown until setItems runs. setItems
 * clears all children and picks a layout by list size: a ListView backed by ItemAdapter for three
 * or more items, an inflated two-item scroll layout for two, or an inflated single-item layout for
 * one. Each layout gets gradient shadow strips over its scrolling area, a scrollbar thumb restyled
 * through reflection, and the shared bottom button pinned to the bottom. Checkbox toggles reach
 * OnCheckboxClickListener by position, and the button hands the item list to
 * OnBottomButtonClickListener.
 */
package com.letv.shared.widget.newfunctionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class NewFunctionView extends RelativeLayout {
    /**
     * Text read from XML attributes; title and subTitle are shown only when setItems builds the
     * header, which happens for two or more items.
     */
    private String title, subTitle, boxText, bottomBtnText;
    /**
     * Raw colors plus titleSize, which is kept in unscaled design units and passed through
     * scaleDimen when the title view is built.
     */
    private int arrowColor, boxOnColor, boxOffColor, titleSize, bottomBtnTextColor, bottomBtnStrokeColor, bottomBtnPressedColor, bottomBtnUnpressColor;
    /**
     * Holds the caller's list reference, not a copy, so checked flags toggled in list mode show up
     * in the caller's objects.
     */
    private List<NewFunctionItem> items;
    private ListView listView;
    private ItemAdapter itemAdapter;
    private TextView titleView;
    private TextView subTitleView;
    private Button bottomButton;
    /**
     * Static, so every instance shares one value, and each constructor call overwrites it;
     * scaleDimen reads it for every size.
     */
    private static int screenWidth;
    private OnBottomButtonClickListener bottomButtonClickListener;
    private OnCheckboxClickListener checkboxClickListener;

    public NewFunctionView(Context context) {
        this(context, null);
    }

    public NewFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled once read, which happens after the last attribute below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewFunctionView);
        title = ta.getString(R.styleable.NewFunctionView_letitle);
        subTitle = ta.getString(R.styleable.NewFunctionView_lesubtitle);
        // The default -1 is opaque white when read as an ARGB int; it is passed to every checkbox
        // through setArrowColor.
        arrowColor = ta.getColor(R.styleable.NewFunctionView_NewFunctionView_leBoxArrowColor, -1);
        boxOnColor = ta.getColor(R.styleable.NewFunctionView_NewFunctionView_leBoxOnColor, getResources().getColor(R.color.newfunctionview_default_leboxoncolor));
        boxOffColor = ta.getColor(R.styleable.NewFunctionView_NewFunctionView_leBoxOffColor, getResources().getColor(R.color.newfunctionview_default_leboxoffcolor));
        boxText = ta.getString(R.styleable.NewFunctionView_NewFunctionView_leBoxText);
        // Read as a plain integer, not a dimension, so XML supplies design units; the default 87
        // becomes 115 px when the screen is not 1080 wide (87 × 1.333 = 115.97, truncated).
        titleSize = ta.getInteger(R.styleable.NewFunctionView_letitleSize, 87);
        bottomBtnText = ta.getString(R.styleable.NewFunctionView_bottomBtnText);
        bottomBtnTextColor = ta.getColor(R.styleable.NewFunctionView_bottomBtnTextColor, getResources().getColor(R.color.newfunction_default_bottombtntextcolor));
        bottomBtnStrokeColor = ta.getColor(R.styleable.NewFunctionView_bottomBtnStrokeColor, getResources().getColor(R.color.newfunction_default_bottombtntextcolor));
        bottomBtnPressedColor = ta.getColor(R.styleable.NewFunctionView_bottomBtnPressedColor, getResources().getColor(R.color.newfunction_default_BottomBtnPressedColor));
        // The default is fully transparent, so an unpressed button shows only its stroke and text.
        bottomBtnUnpressColor = ta.getColor(R.styleable.NewFunctionView_bottomBtnUnpressColor, 0x00000000);
        ta.recycle();
        setBackgroundColor(0xFFFFFFFF);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The button is built once here and reused by every later setItems call; its id is what
        // the ABOVE rules of the list and two-item layouts refer to.
        initBottomButton(context);
    }

    private void initBottomButton(Context context) {
        bottomButton = new Button(context);
        // Drops the Button's default state-list animator, so pressing changes only the background
        // drawable built below.
        bottomButton.setStateListAnimator(null);
        bottomButton.setId(R.id.NewFunctionView_BottomButton);
        bottomButton.setText(TextUtils.isEmpty(bottomBtnText) ?
                getResources().getString(R.string.newfunction_default_BottomBtnText) : bottomBtnText); //底部按钮的默认文案
        bottomButton.setTextColor(bottomBtnTextColor); //底部按钮的文字颜色
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDimen(48)); //底部按钮的文字大小
        // Stroke and radius scale together; a radius of 93 exceeds half the 120 height, so the
        // button's short ends draw as full semicircles.
        int strokeWidth = scaleDimen(3);
        int radius = scaleDimen(93);
        GradientDrawable unpressed = new GradientDrawable();
        unpressed.setColor(bottomBtnUnpressColor);
        unpressed.setCornerRadius(radius);
        unpressed.setStroke(strokeWidth, bottomBtnStrokeColor);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(bottomBtnPressedColor);
        pressed.setCornerRadius(radius);
        pressed.setStroke(strokeWidth, bottomBtnStrokeColor);
        // StateListDrawable uses the first matching state set, and the empty set matches every
        // state, so the pressed entry must be added first or it would never show.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, unpressed);
        bottomButton.setBackground(drawable); //底部按钮的按压背景
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(scaleDimen(807), scaleDimen(120));
        bottomButton.setLayoutParams(btnParams);
        bottomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set before or after setItems.
                if (bottomButtonClickListener != null)
                    bottomButtonClickListener.onBottomButtonClick(items);
            }
        });
    }

    /**
     * Produces a two-color linear fade running from the deep color to the shallow one along the
     * given orientation; TOP_BOTTOM puts the deep edge at the top for the upper strip and
     * BOTTOM_TOP at the bottom for the lower strip.
     */
    private Drawable createGradientDrawable(GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(orientation);
        int[] gradientBarColors = {getResources().getColor(R.color.newfunction_default_gradientbardeepcolor),//深色
                getResources().getColor(R.color.newfunction_default_gradientbarshallowcolor)};//浅色
        drawable.setColors(gradientBarColors);
        return drawable;
    }

    public List<NewFunctionItem> getItems() {
        return items;
    }

    /**
     * items must be non-null; an empty list leaves the view with no children at all. Example: five
     * items go to the ListView branch, two to the two-item layout, one to the single-item layout.
     */
    public void setItems(Context context, List<NewFunctionItem> items) {
        this.items = items;
        // Also detaches bottomButton from the previous layout; without this, adding the same
        // button again would throw IllegalStateException because it would still have a parent.
        removeAllViews();
        if (items.size() >= 3) {
            addTopContainer(context);
            initListView(context);
            itemAdapter = new ItemAdapter(context, items);
            listView.setAdapter(itemAdapter);
        } else if (items.size() == 2) {
            addTopContainer(context);
            initTwoItemLayout(context, items);
        } else if (items.size() == 1) {
            // No header is built here, so titleView and subTitleView keep whatever an earlier call
            // created, or stay null.
            initOneItemLayout(context, items);
        }
    }

    /**
     * Builds the title/subtitle header; its id is the anchor for the BELOW rules of the list and
     * two-item layouts, so it must exist before those rules are resolved.
     */
    private void addTopContainer(Context context) {
        RelativeLayout topContainer = new RelativeLayout(context);
        topContainer.setId(R.id.NewFunctionView_topContainer);
        topContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 100 design units of space above and below the centered text block.
        topContainer.setPadding(0, scaleDimen(100), 0, scaleDimen(100));
        addView(topContainer);

        LinearLayout longestContainer = new LinearLayout(context);
        longestContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams longestContainerParams = new RelativeLayout.LayoutParams(scaleDimen(846), LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value every boolean rule in this class uses.
        longestContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        longestContainer.setLayoutParams(longestContainerParams);
        topContainer.addView(longestContainer);
        addTitle(longestContainer, context);
        addSubTitle(longestContainer, context);
    }

    /**
     * Stores the new view in the titleView field so setTitle can update it later; the size comes
     * from the titleSize attribute.
     */
    private void addTitle(ViewGroup longestContainer, Context context) {
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.newfunctionview_default_titletext));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDimen(titleSize));
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        longestContainer.addView(titleView, titleParams);
    }

    private void addSubTitle(ViewGroup longestContainer, Context context) {
        subTitleView = new TextView(context);
        subTitleView.setText(subTitle);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDimen(45));
        subTitleView.setTextColor(getResources().getColor(R.color.newfunctionview_default_subtitletext));
        subTitleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 24-unit gap between the title and the subtitle.
        subTitleParams.setMargins(0, scaleDimen(24), 0, 0);
        longestContainer.addView(subTitleView, subTitleParams);
    }

    /**
     * 更换滚动条样式：
     * 1.获取到滚动条样式并进行更改
     * 2.更新滚动条
     *
     * @param scrollView listview|scrollview
     */
    private void setScrollBarThumb(View scrollView, Context context) {
        // Walks View's private scroll cache to its scrollbar drawable and swaps in a rounded
        // thumb. Any missing field or method, or a null cache, ends in the catch block, and the
        // platform's default thumb stays.
        try {
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            // Null if the view has not set up scrollbars yet; the following getClass then throws
            // and the catch block handles it.
            Object mScrollCache = scrollCacheField.get(scrollView); //获取当前滚动条的缓存
            Field scrollBarField = mScrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBarObj = scrollBarField.get(mScrollCache); //获取scrollBar
            Method setVerticalThumbDrawable = scrollBarObj.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            setVerticalThumbDrawable.setAccessible(true);
            int scrollBarThickness = scaleDimen(15);//滚动条的粗细
            int cornerRadius = scaleDimen(25);//滚动条的圆角值
            int scrollBarColor = getResources().getColor(R.color.newfunction_default_scrollbarcolor);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(scrollBarColor);
            drawable.setCornerRadius(cornerRadius);
            // The width is the scaled thickness; the height of 30 is an unscaled intrinsic size.
            drawable.setSize(scrollBarThickness, 30);
            setVerticalThumbDrawable.invoke(scrollBarObj, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView(Context context) {
        listView = new ListView(context);
        listView.setId(R.id.NewFunctionView_listview);
        // Turns off the overscroll edge effect, so the shadow strips are the only edge cue.
        listView.setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollBarThumb(listView, context);
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listViewParams.addRule(RelativeLayout.BELOW, R.id.NewFunctionView_topContainer);
        listViewParams.addRule(RelativeLayout.ABOVE, R.id.NewFunctionView_BottomButton);
        // Right margin 30 and bottom margin 84, which keeps the list clear of the bottom button it
        // sits above.
        listViewParams.setMargins(0, 0, scaleDimen(30), scaleDimen(84));
        listView.setLayoutParams(listViewParams);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Toggles the model flag, then notifyDataSetChanged makes getView rebind each
                // visible checkbox from isChecked(); the listener is told afterwards, so it gets
                // the new state.
                NewFunctionItem item = (NewFunctionItem) itemAdapter.getItem(position);
                item.setChecked(!item.isChecked());
                itemAdapter.notifyDataSetChanged();
                if (checkboxClickListener != null)
                    checkboxClickListener.onItemChecked(position, item.isChecked());
            }
        });
        addView(listView);

        ImageView topShadow = new ImageView(context);
        topShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM));
        // Both strips are 70 tall, inset 75 left and 135 right, and sit on the list's top and
        // bottom edges; they are added after the list, so they draw over it.
        RelativeLayout.LayoutParams topShadowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, scaleDimen(70));
        topShadowParams.setMargins(scaleDimen(75), 0, scaleDimen(135), 0);
        topShadowParams.addRule(RelativeLayout.ALIGN_TOP, R.id.NewFunctionView_listview);
        topShadow.setLayoutParams(topShadowParams);
        addView(topShadow);
        ImageView bottomShadow = new ImageView(context);
        bottomShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP));
        RelativeLayout.LayoutParams bottomShadowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, scaleDimen(70));
        bottomShadowParams.setMargins(scaleDimen(75), 0, scaleDimen(135), 0);
        bottomShadowParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.NewFunctionView_listview);
        bottomShadow.setLayoutParams(bottomShadowParams);
        addView(bottomShadow);

        // Works on the button's own params object, so each setItems call re-applies the same rules
        // and margin to it.
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) bottomButton.getLayoutParams();
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        btnParams.setMargins(0, 0, 0, scaleDimen(159));
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        addView(bottomButton);
    }

    /**
     * 只设置第一个entity的数据
     */
    private void initOneItemLayout(Context context, List<NewFunctionItem> entity) {
        // Only entity.get(0) is read; the list must not be empty.
        View oneItemLayout = View.inflate(context, R.layout.le_newfunction_oneitem, null);
        oneItemLayout.setId(R.id.NewFunctionView_OneItemScroll);
        RelativeLayout.LayoutParams oneItemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top offset is 228 scaled units minus the status bar height, e.g. on a 1080-wide
        // screen with a 63 px status bar the margin is 165 px.
        oneItemLayoutParams.setMargins(scaleDimen(30), scaleDimen(228) - getStatusBarHeight(), scaleDimen(30), 0);
        oneItemLayout.setLayoutParams(oneItemLayoutParams);
        ScrollView scrollView = (ScrollView) oneItemLayout.findViewById(R.id.oneitem_scrollview);
        setScrollBarThumb(scrollView, context);
        String title0 = entity.get(0).getName();
        String subTitle0 = entity.get(0).getContent();
        int imageSrc = entity.get(0).getIconResId();
        TextView titleView = (TextView) oneItemLayout.findViewById(R.id.NewFunctionView_OneItemTitle);
        TextView subTitleView = (TextView) oneItemLayout.findViewById(R.id.NewFunctionView_OneItemContent);
        ImageView photoView = (ImageView) oneItemLayout.findViewById(R.id.NewFunctionView_OneItemImage);
        //文案全为中文时限制最大行数
        if (isAllCjk(title0))
            titleView.setMaxLines(1);
        // Both checks need non-null strings, since isAllCjk calls replaceAll on its argument.
        if (isAllCjk(subTitle0))
            subTitleView.setMaxLines(2);
        titleView.setText(title0);
        subTitleView.setText(subTitle0);
        photoView.setImageResource(imageSrc);
        // Declared final so the click listener below can capture it.
        final LeCheckBox checkBox = (LeCheckBox) oneItemLayout.findViewById(R.id.oneitem_checkbox);
        TextView checkBoxText = (TextView) oneItemLayout.findViewById(R.id.oneitem_checkboxtext);
        LinearLayout checkBoxLayout = (LinearLayout) oneItemLayout.findViewById(R.id.oneitem_checkboxlayout);
        checkBox.setArrowColor(arrowColor);
        checkBox.setBoxColors(boxOnColor, boxOffColor);
        checkBoxText.setText(TextUtils.isEmpty(boxText) ? getResources().getString(R.string.newfunction_openthisfunction) : boxText);
        // The whole row toggles the checkbox view; unlike list mode, the item's checked field is
        // not written here, so the state lives only in the LeCheckBox.
        checkBoxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
                if (checkboxClickListener != null)
                    checkboxClickListener.onItemChecked(0, checkBox.isChecked());
            }
        });
        addView(oneItemLayout);

        ImageView topShadow = new ImageView(context);
        topShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM));
        // Unlike the other layouts, these strips have a fixed width of 846 and are centered; the
        // bottom one is 51 tall rather than 70.
        RelativeLayout.LayoutParams topShadowParams = new RelativeLayout.LayoutParams(scaleDimen(846), scaleDimen(70));
        topShadowParams.addRule(ALIGN_TOP, R.id.NewFunctionView_OneItemScroll);
        topShadowParams.addRule(CENTER_HORIZONTAL, -1);
        topShadow.setLayoutParams(topShadowParams);
        addView(topShadow);
        ImageView bottomShadow = new ImageView(context);
        bottomShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP));
        RelativeLayout.LayoutParams bottomShadowParams = new RelativeLayout.LayoutParams(scaleDimen(846), scaleDimen(51));
        bottomShadowParams.addRule(ALIGN_BOTTOM, R.id.NewFunctionView_OneItemScroll);
        bottomShadowParams.addRule(CENTER_HORIZONTAL, -1);
        bottomShadow.setLayoutParams(bottomShadowParams);
        addView(bottomShadow);

        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) bottomButton.getLayoutParams();
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        btnParams.setMargins(0, 0, 0, scaleDimen(159));
        addView(bottomButton);
    }

    /**
     * 只设置前两个entity的数据
     */
    private void initTwoItemLayout(Context context, List<NewFunctionItem> entity) {
        // Same button placement as the other layouts: centered, pinned to the parent bottom, 159
        // units above the edge.
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) bottomButton.getLayoutParams();
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        btnParams.setMargins(0, 0, 0, scaleDimen(159));
        addView(bottomButton);

        View twoItemLayout = View.inflate(context, R.layout.le_newfunction_twoitem, null);
        twoItemLayout.setId(R.id.NewFunctionView_TwoItemScroll);
        ScrollView scrollView = (ScrollView) twoItemLayout.findViewById(R.id.twoitem_scrollview);
        final RelativeLayout topContainer = (RelativeLayout) twoItemLayout.findViewById(R.id.twoitem_topcontainer);
        final RelativeLayout secContainer = (RelativeLayout) twoItemLayout.findViewById(R.id.twoitem_secContainer);

        final LeCheckBox topCheckBox = (LeCheckBox) twoItemLayout.findViewById(R.id.twoitem_topcheckbox);
        final LeCheckBox secCheckBox = (LeCheckBox) twoItemLayout.findViewById(R.id.twoitem_secCheckbox);
        TextView topTitle = (TextView) twoItemLayout.findViewById(R.id.twoitem_toptitle);
        TextView topSubTitle = (TextView) twoItemLayout.findViewById(R.id.twoitem_topcontent);
        TextView secTitle = (TextView) twoItemLayout.findViewById(R.id.twoitem_sectitle);
        TextView secSubTitle = (TextView) twoItemLayout.findViewById(R.id.twoitem_seccontent);
        ImageView topPhoto = (ImageView) twoItemLayout.findViewById(R.id.twoitem_topimage);
        ImageView secPhoto = (ImageView) twoItemLayout.findViewById(R.id.twoitem_secImage);
        // Only the first two entries are read; the list must hold at least two items.
        String topTitleStr = entity.get(0).getName();
        String topSubTitleStr = entity.get(0).getContent();
        int topImageSrc = entity.get(0).getIconResId();
        String secTitleStr = entity.get(1).getName();
        String secSubTitleStr = entity.get(1).getContent();
        int secImageSrc = entity.get(1).getIconResId();
        //文案全为中文时限制最大行数
        if (isAllCjk(topTitleStr))
            topTitle.setMaxLines(1);
        if (isAllCjk(topSubTitleStr))
            topSubTitle.setMaxLines(2);
        if (isAllCjk(secTitleStr))
            secTitle.setMaxLines(1);
        if (isAllCjk(secSubTitleStr))
            secSubTitle.setMaxLines(2);
        topTitle.setText(topTitleStr);
        topSubTitle.setText(topSubTitleStr);
        topPhoto.setImageResource(topImageSrc);
        secTitle.setText(secTitleStr);
        secSubTitle.setText(secSubTitleStr);
        secPhoto.setImageResource(secImageSrc);
        topCheckBox.setArrowColor(arrowColor);
        topCheckBox.setBoxColors(boxOnColor, boxOffColor);
        secCheckBox.setArrowColor(arrowColor);
        secCheckBox.setBoxColors(boxOnColor, boxOffColor);

        setScrollBarThumb(scrollView, context);
        RelativeLayout.LayoutParams twoItemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fills the space between the header and the button, with the same 30-unit right and
        // 84-unit bottom margins as the list layout plus a 75-unit left margin.
        twoItemLayoutParams.setMargins(scaleDimen(75), 0, scaleDimen(30), scaleDimen(84));
        twoItemLayoutParams.addRule(RelativeLayout.BELOW, R.id.NewFunctionView_topContainer);
        twoItemLayoutParams.addRule(RelativeLayout.ABOVE, R.id.NewFunctionView_BottomButton);
        twoItemLayout.setLayoutParams(twoItemLayoutParams);

        // Each container toggles its own checkbox and reports position 0 or 1; as in the
        // single-item layout, the NewFunctionItem objects are not updated.
        topContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                topCheckBox.setChecked(!topCheckBox.isChecked());
                if (checkboxClickListener != null)
                    checkboxClickListener.onItemChecked(0, topCheckBox.isChecked());
            }
        });
        secContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                secCheckBox.setChecked(!secCheckBox.isChecked());
                if (checkboxClickListener != null)
                    checkboxClickListener.onItemChecked(1, secCheckBox.isChecked());
            }
        });
        addView(twoItemLayout);

        ImageView topShadow = new ImageView(context);
        topShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM));
        // Same 70-unit strips and 75/135 insets as the list layout, aligned to the two-item scroll
        // layout's edges.
        RelativeLayout.LayoutParams topShadowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, scaleDimen(70));
        topShadowParams.setMargins(scaleDimen(75), 0, scaleDimen(135), 0);
        topShadowParams.addRule(RelativeLayout.ALIGN_TOP, R.id.NewFunctionView_TwoItemScroll);
        topShadow.setLayoutParams(topShadowParams);
        addView(topShadow);
        ImageView bottomShadow = new ImageView(context);
        bottomShadow.setBackground(createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP));
        RelativeLayout.LayoutParams bottomShadowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, scaleDimen(70));
        bottomShadowParams.setMargins(scaleDimen(75), 0, scaleDimen(135), 0);
        bottomShadowParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.NewFunctionView_TwoItemScroll);
        bottomShadow.setLayoutParams(bottomShadowParams);
        addView(bottomShadow);
    }

    /**
     * Leaves the value unchanged on a 1080-pixel-wide screen and otherwise multiplies by 1.333 and
     * truncates, e.g. 48 becomes 63, 120 becomes 159, and 807 becomes 1075.
     */
    private int scaleDimen(int in) {
        return screenWidth == 1080 ? in : (int) (in * 1.333);
    }

    /**
     * Looks up the framework's status_bar_height dimension by name and returns 0 when it is not
     * found.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * titleView exists only after setItems has built a header (two or more items); calling this
     * before that throws NullPointerException. If a later setItems chose the single-item layout,
     * the detached old view is updated instead.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Same precondition as setTitle: subTitleView is created only with the header.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        subTitleView.setText(subTitle);
    }

    //判断字符串是否完全由汉字组成:如果包含汉字以外的其他数字或特殊字符则返回false
    private boolean isAllCjk(String str) {
        str = str.replaceAll("\\p{Punct}", "")
                .replaceAll(" ", "");//去掉标点符号和空格
        char[] chars = str.toCharArray();
        for (char c : chars) {
            if (!isCjkChar(c)) return false;
        }
        return true;
    }

    //判断一个char型是否是CJK字符
    private boolean isCjkChar(char ch) {
        // Maps the UTF-16 char to its Unicode block; only the seven ideograph blocks below count.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
            return true;
        } else {
            return false;
        }
    }

    public OnBottomButtonClickListener getBottomButtonClickListener() {
        return bottomButtonClickListener;
    }

    /**
     * Stored only; it is read when a click happens, so it applies to a layout built before or
     * after this call.
     */
    public void setBottomButtonClickListener(OnBottomButtonClickListener bottomButtonClickListener) {
        this.bottomButtonClickListener = bottomButtonClickListener;
    }

    public OnCheckboxClickListener getCheckboxClickListener() {
        return checkboxClickListener;
    }

    public void setCheckboxClickListener(OnCheckboxClickListener checkboxClickListener) {
        this.checkboxClickListener = checkboxClickListener;
    }

    public Button getBottomBtn() {
        return bottomButton;
    }

    /**
     * Replaces only the field; the new button gets none of initBottomButton's background, id or
     * click listener, and later setItems calls place and add this new instance.
     */
    public void setBottomBtn(Button bottomButton) {
        this.bottomButton = bottomButton;
    }

    /**
     * Shares the caller's list with the outer class, so getView always reads the current checked
     * flags and toggles from onItemClick land in the caller's objects.
     */
    private class ItemAdapter extends BaseAdapter {
        private List<NewFunctionItem> items;
        private Context context;

        public ItemAdapter(Context context, List<NewFunctionView.NewFunctionItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns the NewFunctionItem at index i; the list click handler and getView both cast
            // the result to NewFunctionItem.
            return items != null ? items.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the list click handler ignores this value.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.le_newfunction_listitem, null);
                mViewHolder.checkBox = (LeCheckBox) convertView.findViewById(R.id.newfunction_item_checkbox);
                mViewHolder.iconView = (ImageView) convertView.findViewById(R.id.newfunction_item_icon);
                mViewHolder.titleView = (TextView) convertView.findViewById(R.id.newfunction_item_title);
                mViewHolder.contentView = (TextView) convertView.findViewById(R.id.newfunction_item_content);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            NewFunctionItem entity = (NewFunctionItem) getItem(position);
            String content = entity.getContent();
            String title = entity.getName();
            //文案全为中文时限制最大行数
            if (isAllCjk(content))
                mViewHolder.contentView.setMaxLines(2);
            if (isAllCjk(title))
                mViewHolder.titleView.setMaxLines(1);
            mViewHolder.titleView.setText(title);
            mViewHolder.iconView.setImageResource(entity.getIconResId());
            mViewHolder.contentView.setText(content);
            // Checked state is set from the model on every bind, so a recycled row never shows the
            // previous item's state.
            mViewHolder.checkBox.setChecked(entity.isChecked());
            mViewHolder.checkBox.setBoxColors(boxOnColor, boxOffColor);
            mViewHolder.checkBox.setArrowColor(arrowColor);

            return convertView;
        }

        /**
         * Caches the four child views so a recycled row skips findViewById.
         */
        class ViewHolder {
            private ImageView iconView;
            private TextView titleView;
            private TextView contentView;
            private LeCheckBox checkBox;
        }
    }

    /**
     * A non-static inner class, so callers need an existing view to create one, as in view.new
     * NewFunctionItem(); checked starts false and iconResId starts 0.
     */
    public class NewFunctionItem {
        private String name, content;
        private int iconResId;
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Only the list layout's click handler calls this; the single- and two-item layouts change
         * their checkboxes without touching this flag.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            // Output uses the label "photo" for iconResId.
            return "Item{" +
                    "name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    ", photo=" + iconResId +
                    ", isChecked=" + checked +
                    '}';
        }
    }

    /**
     * 底部按钮的点击监听器
     */
    public interface OnBottomButtonClickListener {
        /**
         * Receives the list last passed to setItems, with checked flags changed only by list-mode
         * toggles.
         */
        void onBottomButtonClick(List<NewFunctionItem> items);
    }

    /**
     * 选项多选框的点击事件监听器
     */
    public interface OnCheckboxClickListener {
        /**
         * position is the item's index in the list given to setItems; the single- and two-item
         * layouts report only 0 or 1.
         */
        void onItemChecked(int position, boolean isCheck);
    }

}
