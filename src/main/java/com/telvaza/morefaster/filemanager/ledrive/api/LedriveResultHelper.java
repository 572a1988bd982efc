package com.telvaza.morefaster.filemanager.ledrive.api;

import android.app.Activity;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

public class LedriveResultHelper {
    public static void handleResult(Activity activity, int errorCode, int resultCode) {
        // A bad token means the user is not signed in: say so.
        switch (errorCode) {
            case ResultCodes.ERROR_CODE_200006:
                PopupUtil.showToastRes(activity, R.string.login_no);
                return;
            default:
                return;
        }
    }
}
