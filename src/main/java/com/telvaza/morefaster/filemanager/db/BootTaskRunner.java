package com.telvaza.morefaster.filemanager.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category counts shown before a fresh scan, and when the categories were last scanned
 * and the cache last cleared. After a reboot it drops both times, so the next start scans and
 * clears at once.
 */
public class BootTaskRunner {

    private static final String PREFS_NAME = "boot_tasks";
    private static final String KEY_CATEGORY_COUNT = "category_count_";
    private static final String KEY_LAST_CATEGORY_SCAN = "last_category_scan_time";
    private static final String KEY_LAST_CACHE_CLEAR = "last_cache_clear_time";

    private final SharedPreferences preferences;
    private final List<String> pendingResets = new ArrayList<String>();

    public BootTaskRunner(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Picks the stored times that are due for a reset.
     */
    public void prepareTasks() {
        this.pendingResets.clear();
        for (String key : new String[]{KEY_LAST_CATEGORY_SCAN, KEY_LAST_CACHE_CLEAR}) {
            if (this.preferences.contains(key)) {
                this.pendingResets.add(key);
            }
        }
    }

    public void runTasks() {
        SharedPreferences.Editor editor = this.preferences.edit();
        for (String key : this.pendingResets) {
            editor.remove(key);
        }
        editor.commit();
        this.pendingResets.clear();
    }

    /**
     * The count last saved for the category count view, 0 when none was.
     */
    public long queryCategoryCount(int viewId) {
        return this.preferences.getLong(KEY_CATEGORY_COUNT + viewId, 0);
    }

    public void saveCategoryCount(int viewId, long count) {
        this.preferences.edit().putLong(KEY_CATEGORY_COUNT + viewId, count).commit();
    }

    public long getLastCategoryScanTime() {
        return this.preferences.getLong(KEY_LAST_CATEGORY_SCAN, 0);
    }

    public void markCategoryScanned() {
        this.preferences.edit().putLong(KEY_LAST_CATEGORY_SCAN, System.currentTimeMillis()).commit();
    }

    public long getLastCacheClearTime() {
        return this.preferences.getLong(KEY_LAST_CACHE_CLEAR, 0);
    }

    public void markCacheCleared() {
        this.preferences.edit().putLong(KEY_LAST_CACHE_CLEAR, System.currentTimeMillis()).commit();
    }
}
