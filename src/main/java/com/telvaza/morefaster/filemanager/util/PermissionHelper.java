/*
 * Checks whether a fixed set of storage, phone-state and location runtime permissions has been
 * granted. hasAllPermissions tests the same five permissions that the permissions array holds,
 * written out one by one. getMissingPermissions walks that array and returns a PermissionInfo
 * record for each permission not yet granted.
 */
package com.telvaza.morefaster.filemanager.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public static Boolean checked = false;

    /**
     * The order of this array sets the order of the list that getMissingPermissions returns.
     */
    public static final String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not held.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The && chain stops at the first permission not granted. Entries added to the permissions
     * array are not checked here.
     */
    public static boolean hasAllPermissions(Context context) {
        return context.checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns an empty list when every permission is granted.
     */
    public static List<PermissionInfo> getMissingPermissions(Activity activity) {
        List<PermissionInfo> missing = new ArrayList<>();

        if (permissions != null && permissions.length > 0) {
            try {
                PackageManager pm = activity.getPackageManager();

                // A NameNotFoundException for one permission ends the loop, and the list collected
                // up to that point is still returned.
                for (String permission : permissions)
                    if (!hasPermission(activity, permission))
                        missing.add(pm.getPermissionInfo(permission, 0));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return missing;
    }
}
