/*
 * ButtonItem that every constructor makes non-focusable, in touch mode as well, and gives the
 * holo_selector_nonfocusable background.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.telvaza.morefaster.filemanager.R;

public class NonFocusableButtonItem extends ButtonItem {
    public NonFocusableButtonItem(Context context) {
        super(context);
        initFocusState();
    }

    public NonFocusableButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusState();
    }

    public NonFocusableButtonItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusState();
    }

    /**
     * Runs after the ButtonItem constructor, so it replaces whatever background and focus settings
     * that constructor applied.
     */
    private void initFocusState() {
        setBackgroundResource(R.drawable.holo_selector_nonfocusable);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }
}
