package com.letv.leui.support.widget.banner.indicator.builtin.navigator.base;

import android.content.Context;

/**
 * Gives a CommonNavigator its titles, one per page, and its indicator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract TitleView getTitleView(Context context, int index);

    /**
     * May return null for no indicator; the indicator must be a View.
     */
    public abstract IndicatorView getIndicator(Context context);
}
