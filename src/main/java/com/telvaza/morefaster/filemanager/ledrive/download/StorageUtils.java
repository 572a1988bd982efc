/*
 * Answers storage questions for downloads: whether external storage is mounted, how much space is
 * free, and which directory to use for caches or saved files. The free-space methods read StatFs
 * block counts, and some hold back four blocks as a reserve. The directory methods use external
 * storage only when it is mounted and write permission is held. Otherwise they fall back to the
 * app's internal cache directory.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    public static final String TAG = "StorageUtils";

    private final static String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private static final String CACHE_DIR_NAME = "cache";

    public static final int STORAGE_STATE_MOUNTED = 0;
    public static final int STORAGE_STATE_UNKNOWN = 0x00000001;
    public static final int STORAGE_STATE_BAD_REMOVAL = 0x00000002;
    public static final int STORAGE_STATE_UNMOUNTED = 0x00000003;
    public static final int STORAGE_STATE_CHECKING = 0x00000004;

    /**
     * 15 * 1024 * 1024 = 15728640 bytes; the 20MB value is 20971520.
     */
    public static final int MIN_SPACE_15MB = 15 * 1024 * 1024;
    public static final int MIN_SPACE_20MB = 20 * 1024 * 1024;

    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
    }

    /**
     * 获取SDCard的剩余空间
     */
    public static long getExternalAvailableSize() {
        long available = 0;
        boolean exists = isExternalStorageMounted();
        if (exists) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            // Four blocks are held back: 100 free blocks of 4096 bytes give 96 * 4096 = 393216.
            // With fewer than four free blocks the result is negative, and unmounted storage
            // yields 0.
            available = (statFs.getAvailableBlocks() - 4L)

                    * statFs.getBlockSize();
        }
        return available;
    }

    /**
     * 获取存储卡的可用空间
     * return 可用空间大小，如果存储卡不存在，或不可用，则返回-1
     */
    public static long getExternalFreeSize() {
        // Unlike getExternalAvailableSize, no blocks are held back, and -1 rather than 0 marks
        // unmounted storage.
        long available = -1;
        boolean exists = isExternalStorageMounted();
        if (exists) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            long blockCount = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            available = blockSize * blockCount;
        }
        return available;
    }

    /**
     * 获取path所在处的可用存储空间大小，path可能为sd卡文件路径或系统rom文件 路径
     *
     * @param path 文件路径
     */
    public static long getFreeSpaceForPath(String path) {
        String storagePath = "";
        // This is a prefix test against the external root, including its trailing separator. Any
        // other path is measured on the data partition, and a null path throws.
        if (path.startsWith(getExternalStoragePath())) {
            storagePath = getExternalStoragePath();
        } else {
            storagePath = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs statFs = new StatFs(storagePath);
        long available = (statFs.getAvailableBlocks() - 4L)
                * statFs.getBlockSize();
        return available;
    }

    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 获取外部存储卡的当前状态
     *
     * @return 外部存储卡的状态
     */
    public static int getExternalStorageStatus() {
        // Read-only, nofs, unmountable and bad removal map to BAD_REMOVAL. Removed, shared and
        // unmounted map to UNMOUNTED. Mounted maps to MOUNTED; any state not listed maps to UNKNOWN.
        int storageStatus = STORAGE_STATE_BAD_REMOVAL;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_BAD_REMOVAL)) {
            storageStatus = STORAGE_STATE_BAD_REMOVAL;
        } else if (state.equals(Environment.MEDIA_CHECKING)) {
            storageStatus = STORAGE_STATE_CHECKING;
        } else if (state.equals(Environment.MEDIA_MOUNTED)) {
            storageStatus = STORAGE_STATE_MOUNTED;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)
                || state.equals(Environment.MEDIA_NOFS)) {
            storageStatus = STORAGE_STATE_BAD_REMOVAL;
        } else if (state.equals(Environment.MEDIA_REMOVED)) {
            storageStatus = STORAGE_STATE_UNMOUNTED;
        } else if (state.equals(Environment.MEDIA_SHARED)) {
            storageStatus = STORAGE_STATE_UNMOUNTED;
        } else if (state.equals(Environment.MEDIA_UNMOUNTABLE)) {
            storageStatus = STORAGE_STATE_BAD_REMOVAL;
        } else if (state.equals(Environment.MEDIA_UNMOUNTED)) {
            storageStatus = STORAGE_STATE_UNMOUNTED;
        } else {
            storageStatus = STORAGE_STATE_UNKNOWN;
        }
        return storageStatus;
    }

    /**
     * 获取当前App 在sd 卡上的缓存地址
     */
    public static File getAppCacheDir(Context context) {
        return getCacheDirectory(context, true);
    }

    /**
     * 返回存储卡中的可用缓存目录，如果还没有，则创建
     *
     * @param context      the application context
     * @param preferExternal whether prefer external location for cache
     * @return 存储缓存文件的文件夹， preferExternal == false or
     * 外部存储不可用 （destination to save files to）
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        // A failure while reading the state is treated as an empty state, which counts as not
        // mounted.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        } catch (IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)
                && hasStoragePermission(context)) {
            appCacheDir = getExternalAppCacheDir(context);
        }
        // The fallback order is the external app cache, then the context's internal cache, then a
        // fixed path under /data/data built from the package name.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // This path is used only when getCacheDir returns null, and the directory is not
            // created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w(TAG, "Can't define system cache directory! " + cacheDirPath + " will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static File getDiskCacheDir(Context context) {
        return getSubCacheDir(context, CACHE_DIR_NAME);
    }

    public static File getSubCacheDir(Context context, String cacheDirName) {
        File appCacheDir = StorageUtils.getAppCacheDir(context);
        File childCacheDir = new File(appCacheDir, cacheDirName);
        // 如果存在直接返回， 如果创建失败则返回appCacheDir
        return (childCacheDir.exists() || childCacheDir.mkdir()) ? childCacheDir : appCacheDir;
    }

    public static File getStorageDir(Context context, String dir) {
        File appStorageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && hasStoragePermission(context)) {
            appStorageDir = new File(Environment.getExternalStorageDirectory(), dir);
        }
        // && binds tighter than ||, so this falls back when external storage was not usable, or
        // when the directory is missing and mkdirs fails.
        if (appStorageDir == null
                || !appStorageDir.exists() && !appStorageDir.mkdirs()) {
            appStorageDir = context.getCacheDir();
        }
        return appStorageDir;
    }

    /**
     * Works like getStorageDir, except that enable false skips external storage and goes straight
     * to the internal cache directory.
     */
    public static File getStorageDirIfEnabled(Context context, String dir, boolean enable) {
        File appStorageDir = null;
        if (enable) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && hasStoragePermission(context)) {
                appStorageDir = new File(Environment.getExternalStorageDirectory(), dir);
            }
        }
        if (appStorageDir == null
                || !appStorageDir.exists() && !appStorageDir.mkdirs()) {
            appStorageDir = context.getCacheDir();
        }
        return appStorageDir;
    }

    /**
     * 返回App缓存文件夹 * return the application cache directory
     */
    private static File getExternalAppCacheDir(Context context) {
        // Builds <external root>/Android/data/<package>/cache.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"),
                "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            // Returning null lets getCacheDirectory fall back to the internal cache.
            if (!appCacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                // A .nomedia file is made only when the directory is first created. A failure to
                // make it is logged and ignored.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }

        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        // checkCallingOrSelfPermission passes if either the calling process or this app holds the
        // permission.
        int perm = context.checkCallingOrSelfPermission(PERMISSION_WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

}
