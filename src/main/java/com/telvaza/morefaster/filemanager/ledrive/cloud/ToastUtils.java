/*
 * Shows toasts through PopupUtil with an application context stored once by init(), so callers
 * need no Context of their own. Each show method checks for that context first and throws
 * NullPointerException without it. The Twice and Thrice variants repeat the single call that many
 * times.
 */
package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.Context;

import com.telvaza.morefaster.filemanager.util.PopupUtil;

public class ToastUtils {
    private ToastUtils() {
    }

    public static Context appContext;

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an Activity given here
        // is not kept by this field.
        appContext = context.getApplicationContext();
    }

    /**
     * Called at the start of the single-show methods, so nothing reaches PopupUtil before init()
     * has run.
     */
    private static void ensureInitialized() {
        if (appContext == null) {
            throw new NullPointerException("Must initial call ToastUtils.register(Context context) in your <? extends Application class>");
        }
    }

    public static void showResToast(int resId) {
        ensureInitialized();
        PopupUtil.showToastRes(appContext, resId);
    }

    public static void showToast(String text) {
        ensureInitialized();
        PopupUtil.showToast(appContext, text);
    }


    public static void showResToastAlt(int resId) {
        ensureInitialized();
        PopupUtil.showToastRes(appContext, resId);
    }

    public static void showToastText(String text) {
        ensureInitialized();
        PopupUtil.showToast(appContext, text);
    }

    public static void showToastTwice(String text) {
        showToastText(text);
        showToastText(text);
    }

    public static void showResToastTwice(int resId) {
        showResToastAlt(resId);
        showResToastAlt(resId);
    }

    public static void showResToastThrice(int resId) {
        showResToastAlt(resId);
        showResToastAlt(resId);
        showResToastAlt(resId);
    }

    public static void showToastThrice(String text) {
        showToastText(text);
        showToastText(text);
        showToastText(text);
    }
}
