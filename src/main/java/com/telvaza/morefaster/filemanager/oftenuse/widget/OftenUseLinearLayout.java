/*
 * Linear layout that intercepts every touch event, so all touches are handled by the layout itself
 * and its children never receive them.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class OftenUseLinearLayout extends LinearLayout {
    public OftenUseLinearLayout(Context context) {
        super(context);
    }

    public OftenUseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OftenUseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true even for the initial down event keeps children from starting any gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
