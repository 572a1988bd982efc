package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch whose track takes a colour of its own while checked.
 */
public class LeSwitch extends Switch {
    private static final int TRACK_COLOR_OFF = 0xFFBDBDBD;

    public LeSwitch(Context context) {
        super(context);
    }

    public LeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The track shows color while checked and grey otherwise.
     */
    public void setTrackColor(int color) {
        setTrackTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{color, TRACK_COLOR_OFF}));
    }
}
