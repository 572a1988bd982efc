package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button used as an item of a button bar.
 */
public class ButtonItem extends Button {
    public ButtonItem(Context context) {
        super(context);
    }

    public ButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
