/*
 * Static helpers answer device questions from a Context: the screen size class, whether a hardware
 * menu key exists, dp to px conversion, whether the app's installed code lies under a configured
 * system directory, and whether user switching is possible. The methods are independent of each
 * other except canSwitchUsers, which combines supportsMultipleUsers and isUserSwitchDisabled.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.UserManager;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.telvaza.morefaster.filemanager.R;

/**
 * A utility class for device supports
 * 
 * 
 */
public final class DeviceUtil {

	public static boolean isLargeScreen(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean hasSoftMenuKey(Context context) {

		return !ViewConfiguration.get(context).hasPermanentMenuKey();
	}

	public static float dpToPx(Context ctx, float dp) {
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		// The scale factor is densityDpi / 160, so at 320 dpi, 10 dp gives 20 px; pxToDp divides
		// by the same factor.
		return dp * (metrics.densityDpi / 160f);
	}

	public static float pxToDp(Context ctx, float px) {
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		return px / (metrics.densityDpi / 160f);
	}
	
    /**
     * Check whether it is system app:<br>
     * it is if its source dir starts with the system dir resource<br>
     * 
     * @param context
     * @return 
     */
    public static boolean isSystemApp(Context context){
        boolean result = false;
        try {
            String pkgName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            String sourceDir = appInfo.sourceDir;
            String istartDir=context.getString(R.string.system_dir);
            // A plain prefix test of the install path against the system_dir string resource; any
            // exception is passed to ErrorReporter and leaves the result false.
            if(sourceDir.startsWith(istartDir)){
               result = true;
            }
        } catch (Exception e) {
            ErrorReporter.report(context, e, true, false);
        }
        return result;
    }
    
    
    public static boolean supportsMultipleUsers(Context ctx) {
        return UserManager.supportsMultipleUsers();
    }

    public static boolean isUserSwitchDisabled() {
        return false;
    }

    public static boolean canSwitchUsers(Context ctx) {

        // isUserSwitchDisabled returns false, so this gives the same answer as
        // supportsMultipleUsers.
        return supportsMultipleUsers(ctx) && !isUserSwitchDisabled();
    }
}
