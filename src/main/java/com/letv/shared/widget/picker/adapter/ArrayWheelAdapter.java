package com.letv.shared.widget.picker.adapter;

import android.content.Context;

import com.letv.shared.R;

import java.util.ArrayList;

/**
 * Wheel adapter over a fixed list of texts.
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {
    private Object[] items;
    private ArrayList list;

    public ArrayWheelAdapter(Context context, String[] items) {
        super(context, R.layout.le_vertical_wheel_text_item, 0);
        this.items = items;
    }

    /**
     * Reads the list on every call, so later changes to it show on the next redraw.
     */
    public ArrayWheelAdapter(Context context, ArrayList items) {
        super(context, R.layout.le_vertical_wheel_text_item, 0);
        this.list = items;
    }

    @Override
    public int getItemsCount() {
        return list != null ? list.size() : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        Object item = list != null ? list.get(index) : items[index];
        return item == null ? null : item.toString();
    }
}
