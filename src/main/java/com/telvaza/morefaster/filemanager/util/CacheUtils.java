package com.telvaza.morefaster.filemanager.util;

import android.content.Context;

import com.telvaza.morefaster.filemanager.BitmapLruCache;
import com.telvaza.morefaster.filemanager.FileManagerApplication;

import java.io.File;
import java.util.Map;

/**
 * Clears the thumbnail caches: the files the app keeps on the storage and the copies it holds in
 * memory.
 */
public final class CacheUtils {

    /**
     * The folder under a storage root where the thumbnail files are kept.
     */
    private static final String CACHE_DIR_NAME = ".CacheOfEUI";

    private CacheUtils() {
    }

    /**
     * Deletes the cached thumbnail files under the storage root that are older than the last
     * clear.
     */
    public static void trimCacheFiles(Context context, File root, long lastClearTime) {
        trimOlderThan(new File(root, CACHE_DIR_NAME), lastClearTime);
    }

    private static void trimOlderThan(File dir, long time) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                trimOlderThan(file, time);
            } else if (file.lastModified() < time) {
                file.delete();
            }
        }
    }

    /**
     * Empties the in-memory thumbnail and text caches, so nothing shown comes from deleted files.
     */
    public static void resetCacheState(Context context) {
        // takeBitmapCache records the size it is given, so the current one is passed back.
        int size = ((FileManagerApplication) context.getApplicationContext()).getSize();
        BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(context, size);
        if (bitmapCache != null) {
            bitmapCache.evictAll();
        }
        Map thumbnailCache = FileManagerApplication.getThumbnailCache(context);
        if (thumbnailCache != null) {
            thumbnailCache.clear();
        }
        Map<String, String> textCache = FileManagerApplication.getTextCache(context);
        if (textCache != null) {
            textCache.clear();
        }
    }
}
