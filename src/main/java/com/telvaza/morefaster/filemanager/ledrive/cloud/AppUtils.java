package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * True when the package is installed on the phone.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
