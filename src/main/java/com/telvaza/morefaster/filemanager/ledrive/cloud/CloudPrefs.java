/*
 * Keeps cloud-drive settings (root folder id, sort choice and sort id, a spacing flag and the
 * account) in one private preferences file opened through the application instance. Getters read
 * fixed keys with fallback defaults. Setters write through one shared editor and commit each
 * change at once.
 */
package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvaza.morefaster.filemanager.FileManagerApplication;

public class CloudPrefs {

    private final String cloudDiskName = "cloud_disk";
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * The file is opened lazily on first use and then cached, so the application instance must
     * exist before the first call.
     */
    public static SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = FileManagerApplication.getInstance().getSharedPreferences("preference_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getRootId() {
        return getSharedPreferences().getString("rootID", "0");
    }

    public static void setRootId(String string) {
        getEditor().putString("rootID", string).commit();
    }

    /**
     * Every setter reuses this one cached editor. Each setter commits right after its put, so no
     * edit is left pending between calls.
     */
    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    public static String getSort(String defaultSort) {
        return getSharedPreferences().getString("sort", defaultSort);
    }

    public static void setSort(String string) {
        getEditor().putString("sort", string).commit();
    }

    public static void setSortId(int id) {
        getEditor().putInt("sortId", id).commit();
    }

    public static int getSortId(int defaultSortId) {
        return getSharedPreferences().getInt("sortId", defaultSortId);
    }

    /**
     * Maps the placeholder id "0" to the stored root id, which itself falls back to "0": with
     * "abc" stored, "0" gives "abc", while "7" gives "7" unchanged.
     */
    public static String resolveRootId(String string) {
        return "0".equals(string) ? getRootId() : string;
    }

    /**
     * Reads true until setSpaced(false) has been stored.
     */
    public static boolean isSpaced() {
        return getSharedPreferences().getBoolean("spaced", true);
    }

    public static void setSpaced(boolean spaced) {
        getEditor().putBoolean("spaced", spaced).commit();
    }

    public static void setAccount(String string) {
        getEditor().putString("account", string).commit();
    }

    public static String getAccount() {
        return getSharedPreferences().getString("account","");
    }
}
