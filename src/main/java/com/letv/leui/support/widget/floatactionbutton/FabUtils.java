package com.letv.leui.support.widget.floatactionbutton;

import android.content.Context;

/**
 * Size and colour helpers of the floating action buttons.
 */
public class FabUtils {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * color with its alpha replaced by alpha (0..255).
     */
    public static int withAlpha(int alpha, int color) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
