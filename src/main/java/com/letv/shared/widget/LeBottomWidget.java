package com.letv.shared.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * Bar of one to five equal tabs, each an icon with an optional title under it, with a thin strip
 * drawn along its top edge. Tabs come from the le_bottom_widget_* layouts through setTabs and are
 * filled by setTab; clicks and long clicks are reported with the tab's position and the tag it
 * was given.
 */
public class LeBottomWidget extends LinearLayout {
    /**
     * Tabs show the icon with the title under it. Any other style shows the icon only.
     */
    public static final int STYLE_ICON_AND_TITLE = 1;

    private static final float DISABLED_ALPHA = 0.3f;
    private static final int[] ICON_AND_TITLE_LAYOUTS = {
            R.layout.le_bottom_widget_1_tab_with_icon_title, R.layout.le_bottom_widget_2_tabs_with_icon_title,
            R.layout.le_bottom_widget_3_tabs_with_icon_title, R.layout.le_bottom_widget_4_tabs_with_icon_title,
            R.layout.le_bottom_widget_5_tabs_with_icon_title};
    private static final int[] ICON_ONLY_LAYOUTS = {
            R.layout.le_bottom_widget_1_tab_with_icon_only, R.layout.le_bottom_widget_2_tabs_with_icon_only,
            R.layout.le_bottom_widget_3_tabs_with_icon_only, R.layout.le_bottom_widget_4_tabs_with_icon_only,
            R.layout.le_bottom_widget_5_tabs_with_icon_only};

    private int style = -1;
    private Drawable topStripDrawable;
    private int topStripHeight;
    /**
     * Null until setTitleTextColor; the titles keep the layout's colour until then.
     */
    private Integer titleTextColor;
    private OnClickAndLongClickListener clickListener;

    public LeBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        Resources res = context.getResources();
        topStripDrawable = new ColorDrawable(res.getColor(R.color.le_bottom_widget_top_strip_color));
        setTopStripHeight(res.getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
    }

    /**
     * Rebuilds the bar with count (1 to 5) empty tabs from the layout for that style and count,
     * unless it already has that style and count; then the tabs and what setTab put in them stay.
     * Any other count leaves the bar empty.
     */
    public void setTabs(int style, int count) {
        if (this.style == style && getChildCount() == count) {
            return;
        }
        this.style = style;
        removeAllViews();
        if (count < 1 || count > ICON_AND_TITLE_LAYOUTS.length) {
            return;
        }
        int layoutId = style == STYLE_ICON_AND_TITLE ? ICON_AND_TITLE_LAYOUTS[count - 1] : ICON_ONLY_LAYOUTS[count - 1];
        ViewGroup bar = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // The layout's children are the tabs; they move into this bar with their layout params.
        while (bar.getChildCount() > 0) {
            View tab = bar.getChildAt(0);
            bar.removeViewAt(0);
            bindTab(tab, getChildCount());
            addView(tab);
        }
    }

    private void bindTab(View tab, final int position) {
        TextView title = (TextView) tab.findViewById(R.id.title);
        if (title != null && titleTextColor != null) {
            title.setTextColor(titleTextColor);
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
    }

    /**
     * Fills the tab at index. iconColor -1 keeps the icon's own colours; any other value tints it.
     * An index without a tab is ignored.
     */
    public void setTab(int index, String tag, int iconResId, int iconColor, String title) {
        View tab = getChildAt(index);
        if (tab == null) {
            return;
        }
        tab.setTag(tag);
        ImageView icon = (ImageView) tab.findViewById(R.id.icon);
        icon.setImageResource(iconResId);
        if (iconColor != -1) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        TextView titleView = (TextView) tab.findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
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
            TextView title = (TextView) getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                title.setTextColor(color);
            }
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
