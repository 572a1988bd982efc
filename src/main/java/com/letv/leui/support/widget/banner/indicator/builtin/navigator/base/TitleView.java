package com.letv.leui.support.widget.banner.indicator.builtin.navigator.base;

/**
 * One title of a CommonNavigator; it must be a View.
 */
public interface TitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
