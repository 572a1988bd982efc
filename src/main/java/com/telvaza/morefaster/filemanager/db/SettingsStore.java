package com.telvaza.morefaster.filemanager.db;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telvaza.morefaster.filemanager.FileManagerApplication;

/**
 * Reads and writes the settings in the app's shared preferences.
 */
public final class SettingsStore {

    public static final String SETTINGS_FILENAME = "com.telvaza.morefaster.filemanager_preferences";

    public static final String INTENT_SETTING_CHANGED = "com.telvaza.morefaster.filemanager.INTENT_SETTING_CHANGED";

    public static final String EXTRA_SETTING_CHANGED_KEY = "preference";

    private SettingsStore() {
    }

    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(FileManagerApplication.getInstance().getApplicationContext());
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SETTINGS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Loads the stored settings into memory, so later reads on the main thread don't wait for the
     * disk.
     */
    public static void loadCache() {
        getSharedPreferences().getAll();
    }

    /**
     * The stored value of key as a string, or null when nothing is stored.
     */
    public static String readPreference(Context context, String key) {
        Object value = getSharedPreferences(context).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Stores value (a Boolean, Integer, Long, String, IntEnumOption or SettingOption) under the
     * setting's key; with notify, broadcasts the change to the app.
     */
    public static void putSetting(Setting setting, Object value, boolean notify) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String key = setting.getId();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof IntEnumOption) {
            editor.putInt(key, ((IntEnumOption) value).getId());
        } else if (value instanceof SettingOption) {
            editor.putString(key, ((SettingOption) value).getId());
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.commit();

        if (notify) {
            Context context = FileManagerApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(INTENT_SETTING_CHANGED);
            intent.putExtra(EXTRA_SETTING_CHANGED_KEY, key);
            context.sendBroadcast(intent);
        }
    }
}
