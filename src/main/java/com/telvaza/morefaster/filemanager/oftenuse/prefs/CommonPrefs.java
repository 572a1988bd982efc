package com.telvaza.morefaster.filemanager.oftenuse.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvaza.morefaster.filemanager.FileManagerApplication;

/**
 * Process-wide singleton over the private "commonSpTag" preferences file.
 */
public final class CommonPrefs {
    private static final String PREF_NAME = "commonSpTag";
    private SharedPreferences prefs = null;
    private static CommonPrefs instance = null;

    private CommonPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
    /** get singleton instance, falling back to the application context when context is null
     * @param context
     * @return CommonPrefs instance
     */
    synchronized public static CommonPrefs getInstance(Context context) {
        // A null context falls back to the application context. Only the first call's context is
        // used, and only its application context is kept, so no activity is retained.
        if (context == null) {
            context = FileManagerApplication.getInstance().getApplicationContext();
        }
        if (instance == null)
            instance = new CommonPrefs(context.getApplicationContext());

        return instance;
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String getValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** set value
     * @param key
     * @param value String
     */
    public void putString(String key, String value) {
        // commit() writes to disk synchronously and blocks the calling thread. All of the put
        // setters behave this way.
        prefs.edit().putString(key, value).commit();
    }


    /** set value
     * @param key
     * @param value int
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /** set value
     * @param key
     * @param value Boolean
     */
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** check key
     * @param key
     * @return boolean whether has value
     */
    public boolean contains(String key) {
        // Same result as containsKey.
        return prefs.contains(key);
    }

    /** clear key value
     * @param key
     */
    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

}
