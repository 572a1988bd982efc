package com.letv.leui.support.widget.searchview;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Size and drawable-state helpers of the search result views.
 */
public class ViewHelper {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Puts drawable in the pressed or the plain enabled state; a null drawable is skipped.
     */
    public static void setDrawablePressed(Drawable drawable, boolean pressed) {
        if (drawable == null) {
            return;
        }
        drawable.setState(pressed
                ? new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}
                : new int[]{android.R.attr.state_enabled});
        drawable.invalidateSelf();
    }
}
