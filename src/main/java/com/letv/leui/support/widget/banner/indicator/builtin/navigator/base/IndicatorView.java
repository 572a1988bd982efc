package com.letv.leui.support.widget.banner.indicator.builtin.navigator.base;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark a CommonNavigator moves under its titles as the pager scrolls.
 */
public interface IndicatorView {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The bounds of every title, in the navigator's title row.
     */
    void onTitlePositions(List<Rect> positions);
}
