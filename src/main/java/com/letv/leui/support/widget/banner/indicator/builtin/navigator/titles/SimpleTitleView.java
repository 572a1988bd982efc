/*
 * Text title that shows the selected colour while the navigator marks it selected and the normal
 * colour otherwise, ignoring the index and count it is given.
 */
package com.letv.leui.support.widget.banner.indicator.builtin.navigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.letv.leui.support.widget.banner.indicator.builtin.navigator.base.TitleView;

/**
 * Centred text title that switches between a normal and a selected colour.
 */
public class SimpleTitleView extends TextView implements TitleView {
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.WHITE;

    public SimpleTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Starts unselected until CommonNavigator calls onSelected or onDeselected while building.
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
