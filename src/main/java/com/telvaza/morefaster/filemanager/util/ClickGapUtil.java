package com.telvaza.morefaster.filemanager.util;

public class ClickGapUtil {

    private static final String TAG = "ClickGapUtil";
    private static long lastClickTime = 0;
    private static final int CLICK_GAP_MS = 400;

    public static void markClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * check if the the click is valid
     * @return true if the click is allowed
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        long gap = now - lastClickTime;
        // make gap always be positive
        gap = Math.abs(gap);
        // Updated even when the click is rejected, so a steady stream of taps stays blocked until
        // a 400 ms pause.
        lastClickTime = now;
        return (gap >= CLICK_GAP_MS) ? true : false;
    }
}
