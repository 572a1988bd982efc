package com.telvaza.morefaster.filemanager.ledrive.api;

import android.app.Activity;

public class LedriveResultHelper {
    public static void handleResult(Activity activity, int errorCode, int resultCode) {
        // Every resultCode reaches default and returns, so this method has no effect.
        switch (resultCode) {
            default:
                return;
        }
    }
}
