package com.letv.shared.widget.picker.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items of a WheelView.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
