package com.letv.shared.widget.picker.adapter;

import android.content.Context;

import com.letv.shared.R;

/**
 * Wheel adapter over the numbers minValue..maxValue, both included, each written with format
 * (String.format), or plainly when format is null.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, R.layout.le_vertical_wheel_text_item, 0);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
