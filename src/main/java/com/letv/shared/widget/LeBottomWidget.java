package com.letv.shared.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * Bar of one to five equal tabs, each an icon with an optional title under it, with a thin strip
 * drawn along its top edge. Tabs are made by setTabs and filled by setTab; clicks and long clicks
 * are reported with the tab's position and the tag it was given.
 */
public class LeBottomWidget extends LinearLayout {
    /**
     * Tabs show the icon with the title under it. Any other style shows the icon only.
     */
    public static final int STYLE_ICON_AND_TITLE = 1;

    private static final float DISABLED_ALPHA = 0.3f;

    private int style = -1;
    private Drawable topStripDrawable;
    private int topStripHeight;
    private int titleTextColor;
    private OnClickAndLongClickListener clickListener;

    public LeBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        Resources res = context.getResources();
        titleTextColor = res.getColor(R.color.le_bottom_widget_title_textcolor);
        topStripDrawable = new ColorDrawable(res.getColor(R.color.le_bottom_widget_top_strip_color));
        setTopStripHeight(res.getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
    }

    /**
     * Rebuilds the bar with count empty tabs, unless it already has that style and count; then the
     * tabs and what setTab put in them stay.
     */
    public void setTabs(int style, int count) {
        if (this.style == style && getChildCount() == count) {
            return;
        }
        this.style = style;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private View createTab(final int position) {
        Context context = getContext();
        Resources res = context.getResources();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.setLongClickable(true);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tab.addView(icon, new LayoutParams(res.getDimensionPixelSize(R.dimen.le_bottom_tab_icon_width),
                res.getDimensionPixelSize(R.dimen.le_bottom_tab_icon_height)));

        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(titleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.le_bottom_tab_title_textsize));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = res.getDimensionPixelSize(R.dimen.le_bottom_tab_title_margintop);
        tab.addView(title, titleParams);
        if (style != STYLE_ICON_AND_TITLE) {
            title.setVisibility(GONE);
        }

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position, (String) v.getTag());
                }
            }
        });
        tab.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return clickListener != null && clickListener.onLongClick(position, (String) v.getTag());
            }
        });
        return tab;
    }

    /**
     * Fills the tab at index. iconColor -1 keeps the icon's own colours; any other value tints it.
     * An index without a tab is ignored.
     */
    public void setTab(int index, String tag, int iconResId, int iconColor, String title) {
        LinearLayout tab = (LinearLayout) getChildAt(index);
        if (tab == null) {
            return;
        }
        tab.setTag(tag);
        ImageView icon = (ImageView) tab.getChildAt(0);
        icon.setImageResource(iconResId);
        if (iconColor != -1) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        ((TextView) tab.getChildAt(1)).setText(title);
    }

    /**
     * A disabled tab is faded and takes no clicks. An index without a tab is ignored.
     */
    public void setTabEnabled(int index, boolean enabled) {
        View tab = getChildAt(index);
        if (tab == null) {
            return;
        }
        tab.setEnabled(enabled);
        tab.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    /**
     * The tab given this tag by setTab, or null.
     */
    public View findTabByTag(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tag != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    public void setTopStripDrawable(Drawable drawable) {
        this.topStripDrawable = drawable;
        invalidate();
    }

    /**
     * The strip is drawn over the top of the bar, and the tabs are laid out below it.
     */
    public void setTopStripHeight(int height) {
        this.topStripHeight = height;
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    /**
     * Applies to the titles of the current tabs and of tabs made later.
     */
    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(1)).setTextColor(color);
        }
    }

    public void setOnClickAndLongClickListener(OnClickAndLongClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (topStripDrawable != null && topStripHeight > 0) {
            topStripDrawable.setBounds(0, 0, getWidth(), topStripHeight);
            topStripDrawable.draw(canvas);
        }
    }

    /**
     * Tab clicks and long clicks, with the tab's position and its tag from setTab.
     */
    public interface OnClickAndLongClickListener {
        void onClick(int position, String tag);

        boolean onLongClick(int position, String tag);
    }
}
