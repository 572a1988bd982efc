/*
 * Holds the state and services that the whole app shares, and starts them up when the process
 * starts. onCreate stores the singleton and starts a worker thread. That thread builds the network
 * queue, the image loader, the caches and the receivers, and calls initialize, which applies the
 * theme and starts a second thread. The second thread loads system properties, checks shell
 * commands, loads settings and AIDs, creates the background console and loads mime types. Static
 * getters and instance getters on getInstance() read fields that these threads fill, so a caller
 * that runs before the threads reach them sees the initial values, mostly null or false.
 */
package com.telvaza.morefaster.filemanager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telvaza.morefaster.filemanager.console.Console;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.console.ConsoleManager;
import com.telvaza.morefaster.filemanager.console.ConsoleSession;
import com.telvaza.morefaster.filemanager.d.b.RootFileSystem;
import com.telvaza.morefaster.filemanager.db.RootMode;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingOption;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadConstants;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.oftenuse.prefs.CommonPrefs;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.util.AidManager;
import com.telvaza.morefaster.filemanager.util.DeviceUtil;
import com.telvaza.morefaster.filemanager.util.MimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class FileManagerApplication extends Application {

    private static final String TAG = "FileManagerApplication";

    /**
     * Gates the extra debug logging in onCreate, onTerminate and loadOptionalCommands; it is
     * private and no shown code assigns it, so that logging stays off.
     */
    private static boolean DEBUG = false;

    /**
     * Fixed path handed out by getImageCacheDir; nothing here creates or checks the directory.
     */
    private static String imageCacheDir = "/sdcard/.CacheOfEUI/image/";

    /**
     * Middle segment of the disk cache path that getDiskCacheDir builds: base cache dir, then
     * this, then the unique name.
     */
    private final String cacheDirName = "Ledrive" + File.separator + ".Cache";
    /**
     * 首次进入的标记
     */
    private static final String FIRST_START_KEY = "isFirstStartFileManager";
    /**
     * Opened lazily by openDiskCache; it stays null until then, and also if opening fails.
     * putDiskCache and getDiskCache reopen it when it is null or closed.
     */
    private com.jakewharton.disklrucache.DiskLruCache diskCache;
    /**
     * Both the initial capacity of textCache and the entry count above which its eldest entry is
     * dropped.
     */
    private static final int MAX_ENTRIES = 100;
    /**
     * Built on the startup thread in onCreate; getRequestQueue falls back to a fresh queue while
     * this is still null.
     */
    private RequestQueue requestQueue;
    private StorageManager storageManager;
    private boolean pickIntent = false;
    private boolean uploading = false;
    /**
     * Created in initCaches on the startup thread; takeBitmapCache returns it, so callers get null
     * before that thread has run initCaches.
     */
    private BitmapLruCache bitmapCache;
    /**
     * Last size passed to takeBitmapCache; recording it does not resize bitmapCache.
     */
    private int mSize;
    /**
     * String cache keyed by drive id; it is bounded by total string length (see initMemoryCache),
     * not by entry count.
     */
    private android.util.LruCache<String, String> memoryCache;
    /**
     * Access-ordered map capped at MAX_ENTRIES entries; built in initCaches.
     */
    private Map<String, String> textCache;
    /**
     * Unbounded map handed out by getThumbnailCache. It is created on the main thread before the
     * startup thread starts, so it is never null once onCreate has run.
     */
    private Map<String, Drawable> thumbnailCache;
    private AccountChangeReceiver accountChangeReceiver;
    /* (non-Javadoc)
     * @see android.app.Application#attachBaseContext(android.content.Context)
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the main dex can
        // be resolved during startup.
        android.support.multidex.MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        // Set before anything else because code started from here, such as loadSystemProperties
        // and ToastUtils.init, reaches the app through getInstance().
        instance = this;
        // The drive's server: the system property drive.url (such as http://127.0.0.1:8090/) points
        // both base URLs at another server; without it they keep their hosts.
        String driveUrl = System.getProperty("drive.url");
        if (driveUrl != null) {
            ApiEndpoints.BASE_URL = driveUrl;
            UploadConstants.BASE_URL = driveUrl;
        }

        storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);

        if (FileManagerApplication.DEBUG) {
            Log.d(TAG, "FileManagerApplication.onCreate");
        }

        // Will keep the thumbnails cache
        thumbnailCache = new HashMap<String, Drawable>();
        // The startup work runs off the main thread, so onCreate returns without waiting. Inside,
        // the order matters: initMemoryCache must run before putMemoryCache or getMemoryCache are
        // used, and registerReceivers runs after initialize has started the console and settings
        // thread.
        new Thread() {
            public void run() {
                requestQueue = Volley
                        .newRequestQueue(getApplicationContext());

                initImageLoader();
                initCaches();
                registerAccountReceiver();
                initMemoryCache();

                initialize();
                registerReceivers();
            }
        }.start();
        super.onCreate();
        // First start is detected only by the key being absent; the stored value false is never
        // read, only its presence.
        boolean isFirstStart = !CommonPrefs.getInstance(this).containsKey(FIRST_START_KEY);
        if (isFirstStart) {
            Log.e(TAG, "onCreate: isFirstStart add default offen use dir");
            // Saves the default often-used directories once; writing the key right after makes
            // later launches skip this.
            OftenUseDirItem.saveDefaultDirs();
            CommonPrefs.getInstance(this).putBoolean(FIRST_START_KEY, false);
        }
        // Runs after the first-start defaults are saved, so on a first launch the manager's data
        // already includes them.
        OffenUseDirManager.getInstance().initData();
        com.f.a.c_2.a(this, com.f.a.c_2.a_2.E_UM_NORMAL);

    }

    private void initImageLoader() {
        // Uses the default configuration built from this context; ImageLoader must be initialised
        // like this before any load call.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The context's application context must be this class, or the cast throws ClassCastException.
     * Callers get the shared map itself, not a copy.
     */
    public static Map getThumbnailCache(Context context) {
        FileManagerApplication app = (FileManagerApplication) context
                .getApplicationContext();
        return app.thumbnailCache;
    }

    /**
     * Get the image cache directory
     */
    public static String getImageCacheDir() {
        return imageCacheDir;
    }

    /**
     * Returns 0 until takeBitmapCache has been called.
     */
    public int getSize() {
        return mSize;
    }
    /**
     * Get the image cache
     */
    public static BitmapLruCache takeBitmapCache(Context context, int size) {
        FileManagerApplication app = (FileManagerApplication) context
                .getApplicationContext();
        BitmapLruCache cache = app.bitmapCache;
        app.mSize = size;
        return cache;
    }

    /**
     * Returns the live access-ordered map, or null before initCaches has run.
     */
    public static Map<String, String> getTextCache(Context context) {
        FileManagerApplication app = (FileManagerApplication) context
                .getApplicationContext();
        return app.textCache;
    }

    private void initCaches() {
        // getMemoryClass reports the per-app heap limit in megabytes.
        int instances = ((android.app.ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .getMemoryClass();
        // Converts megabytes to bytes despite the name: a memory class of 64 gives 67,108,864.
        int kbytes = instances * 1024 * 1024;

        // A quarter of the heap in bytes goes to the bitmap cache; with a memory class of 64 that
        // is 16,777,216.
        bitmapCache = new BitmapLruCache(kbytes / 4);
        // The third argument true makes the map access-ordered, so each get moves an entry to the
        // end and the eldest entry is the least recently used.
        textCache = new LinkedHashMap<String, String>(MAX_ENTRIES, 0.75f, true) {
            private static final long serialVersionUID = 1;

            @Override
            protected boolean removeEldestEntry(
                    Map.Entry<String, String> eldest) {
                // Called after each put; once a put makes 101 entries, the least recently used
                // entry is removed, so the map holds at most 100.
                return size() > MAX_ENTRIES;
            }
        };
    }

    private void registerAccountReceiver() {
        // The stored drive root id is the signed-in account's; "0" has the next list ask for the
        // new account's root.
        accountChangeReceiver = new AccountChangeReceiver(new AccountChangeCallback() {
            @Override
            public void onAccountChanged() {
                CloudPrefs.setRootId("0");
            }
        });
        IntentFilter filter = new IntentFilter();
        // The system's accounts-changed broadcast, the action behind
        // AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION.
        filter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        registerReceiver(accountChangeReceiver, filter);
    }

    /**
     * Must run before putMemoryCache or getMemoryCache, which dereference memoryCache. The log
     * shows the capacity in megabytes: 8,388,608 / 1024 / 1024 logs 8M.
     */
    private void initMemoryCache() {
        Log.d(TAG, "cache size = " + getMemoryCacheSize() / 1024 / 1024 + "M");
        memoryCache = new LruCache<String, String>(getMemoryCacheSize()) {
            @Override
            protected int sizeOf(String key, String value) {
                // Each entry weighs its string length, so the total length of cached strings stays
                // under getMemoryCacheSize(). LruCache.put rejects null values, so jsondata must
                // not be null.
                return value.length();
            }
        };
    }

    /**
     * 内存缓存大小
     * @return
     */
    public int getMemoryCacheSize() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am.getMemoryClass();
        // 1048576 = 1024 * 1024
        Log.d(TAG, "cache size === " + memClass);
        // One eighth of the memory class in bytes; a memory class of 64 gives 8,388,608. sizeOf
        // counts each entry by the length of its string, so this value limits the total length
        // held.
        final int cacheSize = 1048576 * memClass / 8;
        return cacheSize;
    }

    /**
     * 将json以键值对的方式存到memoryCache中
     * @param id
     * @param jsondata
     */
    public void putMemoryCache(String id, String jsondata) {
        Log.w(TAG, "add key === " + id);
        // Empty ids and the id "0" are never stored; getMemoryCache also answers "0" with an empty
        // string, so the two methods agree on that id.
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id) ) {
            return;
        }
        // Stores when no value is cached or the cached value is empty, and otherwise only when the
        // new value differs; an equal value is left in place.
        if (TextUtils.isEmpty(memoryCache.get(id))) {
            memoryCache.put(id, jsondata);
        } else {
            if(! TextUtils.equals(memoryCache.get(id), jsondata)) {
                memoryCache.put(id, jsondata);
            }
        }
    }

    /**
     * 通过传入的id从memoryCache中获取data数据
     * @param id
     * @return
     */
    public String getMemoryCache(String id) {
        Log.w(TAG, "get key === " + id);
        // The id "0" and a null id both give "" instead of a lookup. Any other missing id gives
        // null, from LruCache.get.
        if (TextUtils.equals(id, "0")) {
            return "";
        }
        if (id == null) {
            return "";
        }
        return memoryCache.get(id);
    }

    /**
     * 打开磁盘缓存
     */
    public void openDiskCache() {
        Log.w(TAG, "open DiskCache");
        try {
            // The cache lives under getDiskCacheDir with the package name as the last path
            // segment.
            java.io.File cacheDir = getDiskCacheDir(getPackageName());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Opens with the app's version code as the cache version, one value per entry and a
            // limit of 8,388,608 bytes. DiskLruCache clears existing entries when the version
            // changes, so an app update starts with an empty cache. On IOException diskCache keeps
            // its earlier value.
            diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir,
                    CloudUtils.getAppVersionCode(this), 1, 8 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getDiskCacheDir(String uniqueName) {
        String cachePath;
        // Uses external storage when it is mounted, or when it is built in rather than removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // getExternalCacheDir can return null even when storage looks usable; in that case the
            // internal cache dir below is used.
            if (getExternalCacheDir() != null) {
                cachePath = getExternalCacheDir().getPath() + File.separator + cacheDirName + File.separator + uniqueName;
                Log.w(TAG, "External cachePath === " + cachePath);
                return new File(cachePath);
            }
        }
        cachePath = getCacheDir().getPath() + File.separator + cacheDirName + File.separator + uniqueName;
        Log.w(TAG, "CacheDir cachePath === " + cachePath);
        return new File(cachePath);
    }

    /**
     * 将一个字符串转化成唯一的标识符
     * @param key
     * @return
     */
    public String md5Hex(String key) {
        // Turns an arbitrary id into a string of hexadecimal digits for use as a disk cache key.
        // The id must not be null, because getBytes is called on it. The bytes come from the
        // platform default charset.
        String digest = null;
        try {
            MessageDigest mDigest = MessageDigest
                    .getInstance("MD5");
            byte[] bytes = mDigest.digest(key.getBytes());
            digest = toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal hashCode is used instead; it can be negative,
            // which gives a leading minus sign.
            digest = String.valueOf(key.hashCode());
        }
        return digest;
    }

    private String toHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0 to 255. Without it, byte -1 would
            // become "ffffffff" instead of "ff".
            String beforePad = Integer.toHexString(bytes[i] & 0xff);
            // Pads single digits so that each byte takes exactly two characters: 0x0a gives "a",
            // written as "0a". A 16-byte MD5 digest therefore gives 32 characters.
            if (beforePad.length() == 1) {
                buf.append('0');
            }
            buf.append(beforePad);
        }
        return buf.toString();
    }

    /**
     * 将data存到diskLruCache中
     * @param id
     * @param data
     */
    public void putDiskCache(String id, String data) {
        // An empty id is ignored; a null id also takes this return, because TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Opens the cache on first use, and reopens it below if closeDiskCache has closed it.
        if (diskCache == null) {
            Log.w(TAG, "addMsg mDriveDiskLruCache == null  init");
            openDiskCache();
        }
        if (diskCache != null && diskCache.isClosed()) {
            Log.w(TAG, "addMsg mDriveDiskLruCache != null  mDriveDiskLruCache closed");
            openDiskCache();
        }
        // If opening failed, the data is dropped without an error to the caller.
        if (diskCache == null) {
            Log.w(TAG, "addMsg mDriveDiskLruCache == null  return empty ");
            return;
        } else {
            String key = md5Hex(id);
            com.jakewharton.disklrucache.DiskLruCache.Editor edit = null;
            try {
                // DiskLruCache.edit returns null while another edit on the same key is open; in
                // that case this write is skipped.
                edit = diskCache.edit(key);
                if (edit != null) {
                    // Index 0 is the only value slot, because openDiskCache opens the cache with
                    // one value per entry.
                    int DISK_CACHE_INDEX = 0;
                    edit.set(DISK_CACHE_INDEX, data);
                    edit.commit();
                    // Clearing edit after the commit keeps the catch block from aborting an edit
                    // that has already been committed.
                    edit = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (edit != null) {
                    try {
                        edit.abort();
                    } catch (IOException ignored) {
                        // Ignore
                    }
                }
            }
        }
    }

    /**
     * Uses the same lazy open and reopen as putDiskCache. It returns "" when the cache cannot be
     * opened, when the key is absent or when reading fails. The id must not be null, since md5Hex
     * dereferences it.
     */
    public String getDiskCache(String id){
        if (diskCache == null) {
            Log.w(TAG, "getMsg mDriveDiskLruCache == null  init");
            openDiskCache();
        }
        if (diskCache != null && diskCache.isClosed()) {
            Log.w(TAG, "getMsg mDriveDiskLruCache != null  mDriveDiskLruCache closed");
            openDiskCache();
        }
        if (diskCache == null) {
            Log.w(TAG, "getMsg mDriveDiskLruCache == null  return empty ");
            return "";
        }
        String result = "";
        String key = md5Hex(id);
        try {
            int DISK_CACHE_INDEX = 0;
            com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = diskCache.get(key);
            if (snapshot !=  null) {
                result = snapshot.getString(DISK_CACHE_INDEX);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 强制把缓存数据写入磁盘
     */
    public void flushDiskCache() {
        // Does nothing when the cache was never opened or is already closed.
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭磁盘缓存
     */
    public void closeDiskCache() {
        // After closing, the field keeps the closed cache; putDiskCache and getDiskCache notice
        // isClosed() and reopen it.
        if (diskCache != null && !diskCache.isClosed()) {
            try {
                diskCache.close();
                Log.w(TAG, "close DiskCache");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A cache that was never opened counts as closed.
     */
    public boolean isDiskCacheClosed() {
        boolean isClosed;
        if (diskCache != null) {
            Log.w(TAG, diskCache.isClosed() ? "disk is closed" : "disk is open");
            isClosed = diskCache.isClosed();
        } else {
            Log.w(TAG, "disk is closed");
            isClosed = true;
        }
        return isClosed;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run when a process is killed on a device.
        if (FileManagerApplication.DEBUG) {
            Log.d(TAG, "onTerminate");
        }

        // Each cleanup step has its own catch block, so one failure does not skip the rest. For
        // example, unregistering a receiver that the startup thread has not yet registered throws
        // IllegalArgumentException.
        try {
            unregisterReceiver(settingsReceiver);
        } catch (Throwable th) {
            // Ignore
        }

        try {
            unregisterReceiver(packageReceiver);
        } catch (Throwable th) {
            // Ignore
        }

        // Closes the disk cache first, then the background console, then the console that
        // ConsoleManager keeps.
        getInstance().closeDiskCache();
        try {
            FileManagerApplication.closeBackgroundConsole();
        } catch (Throwable th) {
            // Ignore
        }

        try {
            ConsoleManager.destroyConsole();
        } catch (Throwable th) {
            // Ignore
        }

        super.onTerminate();
    }

    /**
     * Registers the broadcast receivers. settingsReceiver listens for settings
     * changes; packageReceiver listens for uninstall intents in order to reload
     * the AIDs and the theme.
     */
    private void registerReceivers() {
        // Settings change listener
        IntentFilter intentFilter1 = new IntentFilter();
        // The same action that allowConsoleAccess broadcasts after forcing the safe access mode.
        intentFilter1.addAction("com.telvaza.morefaster.filemanager.INTENT_SETTING_CHANGED");
        registerReceiver(settingsReceiver, intentFilter1);

        // Package uninstall change
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter2.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        // Package broadcasts carry a package: URI as their data. Without this scheme the filter
        // would not match them.
        intentFilter2.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter2);
    }

    /**
     * Set debug mode, theme and mime-types. Create the background console, load
     * commands, AIDs.
     */
    private void initialize() {
        // Restore theme
        String defaultTheme = (String) Setting.SETTINGS_THEME.getDefaultValue();
        // The theme id comes from shared preferences, with the theme setting's default as the
        // fallback.
        String themeId = SettingsStore.getSharedPreferences().getString(Setting.SETTINGS_THEME.getId(),
                defaultTheme);

        ThemeManager.loadThemes(getApplicationContext());
        // setCurrentTheme returns false when the id is not one of the loaded themes. The default
        // theme is then applied and written back, so the next start reads a valid id.
        if (!ThemeManager.setCurrentTheme(getApplicationContext(), themeId)) {
            ThemeManager.setCurrentTheme(getApplicationContext(), defaultTheme);

            // If the theme was not found, restore the default theme.
            try {
                SettingsStore.putSetting(Setting.SETTINGS_THEME, defaultTheme, true);
            } catch (Throwable e) {
                Log.w(TAG, "can't save theme preference", e);
            }
        }

        // The theme is applied after the fallback above, so an unknown stored theme never reaches
        // this call.
        ThemeManager.getCurrentTheme(getApplicationContext()).applyTheme(getApplicationContext(),
                false);

        // Startup work that can run after onCreate returns. getSystemProperty, isDebuggable,
        // isShellCommandsAvailable, isOptionalCommandAvailable and the background console all
        // depend on this thread having run.
        new Thread() {
            public void run() {
                // Get system properties
                systemProperties = new Properties();
                // systemProperties is first set to an empty Properties object, so it is not null
                // even if reading the file fails; a successful read replaces it.
                FileManagerApplication.loadSystemProperties();

                // Put in application state
                debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                // getAccessMode returns SAFE until this sets true, whatever the stored setting is.
                shellCommandsAvailable = checkShellCommands();

                loadOptionalCommands();

                // Load cache
                SettingsStore.loadCache();
                // The AIDs and the background console are loaded after SettingsStore.loadCache on
                // the same thread, so they run with the settings cache loaded.
                AidManager.reloadAids(getApplicationContext(), true);
                // Load console
                FileManagerApplication.recreateBackgroundConsole(getApplicationContext());

                // Pre-load mime types (take time)
                try {
                    // A failure is logged and not rethrown; mime type loading is the last step on
                    // this thread.
                    MimeUtils.loadMimeTypes(getApplicationContext());
                } catch (Exception e) {
                    Log.e(TAG, "Mime-types failed.", e);
                }
            }
        }.start();

        // Runs on the startup thread right after the inner thread starts, without waiting for it.
        ToastUtils.init(getInstance());
    }

    /**
     * The instance of the file manager
     */
    private static FileManagerApplication instance;

    /**
     * The file manager is on debug mode?
     */
    private static boolean debuggable = false;

    /**
     * Are the shell commands available?
     */
    private static boolean shellCommandsAvailable = false;

    /**
     * Determine whether an optional shell command is available or not. (key is
     * the executable name, value is true if available).
     */
    private static Map<String, Boolean> optionalCommandAvailability;

    /**
     * Cached system properties.
     */
    private static Properties systemProperties;

    /**
     * Background console.
     */
    private static ConsoleSession backgroundConsole;

    /**
     * The file manager singleton instance
     */
    public static FileManagerApplication getInstance() {
        // Null until onCreate has run its first line.
        return instance;
    }

    /**
     * @return the debuggable
     */
    public static boolean isDebuggable() {
        // False until the initialisation thread reads FLAG_DEBUGGABLE from the application info.
        return debuggable;
    }

    /**
     * @return whether the required shell commands are available
     */
    public static boolean isShellCommandsAvailable() {
        // False until checkShellCommands has run on the initialisation thread and found every
        // required command.
        return shellCommandsAvailable;
    }

    /**
     * @param executable the command executable to check
     * @return If a command is available
     */
    public static boolean isOptionalCommandAvailable(String executable) {
        // A name absent from the map counts as unavailable. Names are the keys parsed in
        // loadOptionalCommands, the part before "=".
        if (!optionalCommandAvailability.containsKey(executable)) {
            return false;
        }
        return optionalCommandAvailability.get(executable);
    }

    /**
     * @param propertyName The system property name
     * @return The system property value
     */
    public static String getSystemProperty(String propertyName) {
        // Properties.getProperty returns null for a name that is not in the loaded file.
        return systemProperties.getProperty(propertyName);
    }

    /**
     * Get the background console
     */
    public static Console getBackgroundConsole() {
        // Check for recreate console
        if (backgroundConsole == null || backgroundConsole.getConsole() == null
                || !backgroundConsole.getConsole().isActive())
            recreateBackgroundConsole(getInstance().getApplicationContext());

        // Return the console
        return backgroundConsole.getConsole();
    }

    /**
     * Closes the background console.
     */
    public static void closeBackgroundConsole() {
        // A NullPointerException from a missing console is swallowed along with any other error,
        // so calling this before a console exists has no effect.
        try {
            backgroundConsole.dispose();
        } catch (Throwable ex) {
            // Ignore
        }
    }

    /**
     * Method called for create a new console
     */
    private static synchronized void recreateBackgroundConsole(Context context) {
        // synchronized on the class, so the initialisation thread and callers of
        // getBackgroundConsole cannot build two consoles at once. The old session is disposed and
        // the field cleared first, so a failed creation leaves the field null and only logs the
        // error.
        try {
            if (backgroundConsole != null) {
                backgroundConsole.dispose();
                backgroundConsole = null;
            }

            // ConsoleManager.isRootAccessAllowed decides between a root console and a
            // non-privileged one.
            if (ConsoleManager.isRootAccessAllowed()) {
                backgroundConsole = new ConsoleSession(ConsoleManager.createRootConsole(context));
            } else {
                backgroundConsole = new ConsoleSession(ConsoleManager.createNonPrivilegedConsole(context));
            }
        } catch (Exception e) {
            Log.e(TAG, "Background console creation failed. This probably will cause a force close.", e);
        }
    }

    /**
     * Check if the background console is rooted. If not, initializes it as root.
     */
    public static void ensureBackgroundConsole() throws ConsoleException {
        // If not rooted, recreate
        if (backgroundConsole == null || !(backgroundConsole.getConsole() instanceof RootFileSystem)) {
            // Reached when there is no console, or when the current one is not a RootFileSystem;
            // an existing root console is kept as it is.
            try {
                if (backgroundConsole != null) {
                    backgroundConsole.dispose();
                }
            } catch (Throwable th) {
                // Ignore
            }
            try {
                // Always asks for a root console, unlike recreateBackgroundConsole. If that fails,
                // the field is cleared and a ConsoleException is thrown to the caller.
                backgroundConsole = new ConsoleSession(ConsoleManager.createRootConsole(getInstance().getApplicationContext()));
            } catch (Exception e) {
                try {
                    if (backgroundConsole != null) {
                        backgroundConsole.dispose();
                    }
                } catch (Throwable th) {
                    // Ignore
                }
                backgroundConsole = null;
                throw new ConsoleException("Failed to alloc background console", e);
            }
        }
    }

    /**
     * Gets the access mode.
     */
    public static RootMode getAccessMode() {
        // Without the required shell commands the mode is always SAFE, whatever the stored
        // setting.
        if (!FileManagerApplication.isShellCommandsAvailable()) {
            return RootMode.SAFE;
        }

        // The default is the id of the default SettingOption, so both the stored value and the
        // fallback are ids that RootMode.fromId can map.
        String defaultMode = ((SettingOption) Setting.SETTINGS_ACCESS_MODE.getDefaultValue()).getId();
        String accessModeId = Setting.SETTINGS_ACCESS_MODE.getId();

        String mode = SettingsStore.getSharedPreferences().getString(accessModeId, defaultMode);

        return RootMode.fromId(mode);
    }

    /**
     * Gets the restrict secondary users access.
     */
    public static boolean isRestrictSecondaryUsers(Context context) {
        // The stored preference string is read directly; when it is absent, the setting's default
        // value is converted to a string.
        String isRestrictSecondaryUsersSTR = SettingsStore.readPreference(context,
                Setting.SETTINGS_RESTRICT_SECONDARY_USERS_ACCESS.getId());

        if (isRestrictSecondaryUsersSTR == null)
            isRestrictSecondaryUsersSTR = String.valueOf(Setting.SETTINGS_RESTRICT_SECONDARY_USERS_ACCESS.getDefaultValue());

        // Boolean.parseBoolean gives true only for "true", ignoring case; any other value,
        // including a malformed one, gives false.
        return Boolean.parseBoolean(isRestrictSecondaryUsersSTR);
    }

    /**
     * Verify if local console access is allowed.
     */
    public static boolean allowConsoleAccess(Context context, boolean isMainUser) {
        // Returns false only on devices that can switch users, when the caller is not the main
        // user and the restriction is on. Otherwise it returns true without touching any settings.
        // The inner if has no braces, so both conditions must hold.
        boolean result = true;

        if (DeviceUtil.canSwitchUsers(context))
            if (!isMainUser && isRestrictSecondaryUsers(context)) {
                // Root access is disabled by security as switch user
                try {
                    // Persists the SAFE mode before the console switch, so that a later
                    // getAccessMode reads SAFE.
                    SettingsStore.putSetting(Setting.SETTINGS_ACCESS_MODE, RootMode.SAFE, true);
                } catch (Throwable e) {
                    Log.w(TAG, "can't save console preference", e);
                }

                ConsoleManager.changeToNonPrivilegedConsole(context);

                // Force the bypass of SETTINGS_ACCESS_MODE with a broadcast
                Intent intent = new Intent("com.telvaza.morefaster.filemanager.INTENT_SETTING_CHANGED");
                intent.putExtra("preference", Setting.SETTINGS_ACCESS_MODE.getId());
                // Announces the access-mode change with the same action and "preference" extra
                // that settingsReceiver listens for.
                context.sendBroadcast(intent);

                result = false;
            }
        return result;
    }

    /**
     * Method that loads the system properties.
     */
    private static void loadSystemProperties() {
        try {
            // The file path comes from a string resource rather than a fixed path.
            String systemPropsPath = getInstance().getApplicationContext().getString(R.string.system_props_file);

            Properties props = new Properties();
            FileInputStream fis = new FileInputStream(new File(systemPropsPath));
            props.load(fis);
            // The loaded Properties replace the field only after load succeeds. A failed read
            // leaves the empty object that the initialisation thread set.
            systemProperties = props;
            fis.close();

        } catch (Throwable ex) {
            Log.e(TAG, "Failed to read system properties.", ex);
        }
    }

    /**
     * Check if the required shell commands are available in file system.
     */
    private boolean checkShellCommands() {
        boolean result = false;
        try {
            // Get required commands
            String required = getString(R.string.shell_required_commands);
            String[] requiredCommands = required.split(",");

            // Get required commands
            int count = requiredCommands.length;
            if (count == 0) {
                Log.w(TAG, "No shell commands.");
            } else {
                int i = 0;
                // i is declared outside the loop so its final value shows whether the loop ran to
                // the end or stopped at break.
                for (; i < count; i++) {

                    String requiredCommand = requiredCommands[i].trim();
                    // Blank entries between commas are skipped and count as present.
                    if (requiredCommand.length() == 0)
                        continue;

                    File executable = new File(requiredCommand);
                    if (!executable.exists() || !executable.isFile()) {
                        Log.w(TAG, String.format("Command %s not found. Exists: %s; IsFile: %s.", requiredCommand,
                                String.valueOf(executable.exists()),
                                String.valueOf(executable.isFile())));
                        break;
                    }

                }

                // True only when no entry broke the loop. For entries "a, ,b" where both exist, i
                // reaches 3 and the result is true. If b is missing, the loop breaks at i = 2 and
                // the result is false.
                if (i == count)
                    result = true;

            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read shell commands.", e);
        }
        return result;
    }

    /**
     * Check if the optional shell commands exist and put them in optionalCommandAvailability
     */
    private void loadOptionalCommands() {
        try {
            // The map is replaced each time, so a reload drops entries from earlier runs.
            optionalCommandAvailability = new HashMap<String, Boolean>();
            // Get optional commands
            String optional = getString(R.string.shell_optional_commands);
            String[] optionalCommands = optional.split(",");

            // Get optional commands
            int count = optionalCommands.length;
            if (count == 0) {
                Log.w(TAG, "No optional commands.");
            } else {
                int i = 0;
                for (; i < count; i++) {
                    String optionalCommand = optionalCommands[i].trim();

                    // Each entry must have the form name=path. An entry without "=" gives indexOf
                    // -1, and substring throws. The outer catch then ends the loop, keeping the
                    // entries already stored.
                    String key = optionalCommand.substring(0, optionalCommand.indexOf("=")).trim();
                    String value = optionalCommand.substring(optionalCommand.indexOf("=") + 1).trim();

                    // An entry with an empty path is left out of the map, so
                    // isOptionalCommandAvailable reports it as unavailable.
                    if (value.length() == 0)
                        continue;

                    File executable = new File(value);
                    // Available means the path exists and is a regular file.
                    Boolean available = Boolean.valueOf(executable.exists() && executable.isFile());
                    optionalCommandAvailability.put(key, available);

                    if (FileManagerApplication.DEBUG) {
                        Log.w(TAG, String.format("Optional command %s %s.", value,
                                available.booleanValue() ? "found" : "not found"));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read optional shell commands.", e);
        }
    }

    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    private static final long MILLIS_PER_DAY = 86400000;

    /**
     * The day group boundary values
     */
    private long daysToday;
    /**
     * daysToday, daysYesterday, daysWeek and daysMonth are local day numbers counted from the
     * epoch. daysYear is a Date.getYear value, years since 1900, not a day number.
     */
    private long daysYesterday;
    private long daysWeek;
    private long daysMonth;
    private long daysYear;

    /**
     * @return an approximate number of days for the specified date, specific to the local timezone
     */
    public long getDateGroup(Date date) {
        // A null date maps to group 0.
        if (date == null)
            return 0;

        // Make an approximate number of days, close enough for our purpose
        long groupDate = (date.getTime() - date.getTimezoneOffset() * 60000) / MILLIS_PER_DAY;

        // Refreshes the boundaries on every call, so a process that stays alive past midnight
        // still groups against the current day.
        updateDayBoundaries();

        // getTimezoneOffset is UTC minus local time in minutes; UTC+8 gives -480. Subtracting that
        // offset adds 28,800,000 ms, so 23:00 UTC on day 0 becomes 111,600,000 ms and falls on
        // local day 1. Recent dates return a day-number boundary. Older dates from the current
        // year or later return the month index (0 to 11) plus daysYear; earlier dates return their
        // own year value.
        long dateGroupTime;
        // comparisons in order of probable occurrence
        if (groupDate >= daysToday)
            dateGroupTime = daysToday;
        else if (groupDate >= daysYesterday)
            dateGroupTime = daysYesterday;
        else if (groupDate >= daysWeek)
            dateGroupTime = daysWeek;
        else if (groupDate >= daysMonth)
            dateGroupTime = daysMonth;
        else if (date.getYear() >= daysYear)
            dateGroupTime = date.getMonth() + daysYear;
        else
            dateGroupTime = date.getYear();

        return dateGroupTime;
    }

    /**
     * Update day boundaries if they have changed
     */
    private long updateDayBoundaries() {
        // create dates on day boundaries
        Date today = new Date();

        // Make an approximate number of days, close enough for our purpose
        long todayGroupDate = (today.getTime() - today.getTimezoneOffset() * 60000) / MILLIS_PER_DAY;

        // The fields start at 0, so the first call always fills them; later calls recompute only
        // when the local day number changes.
        if (daysToday != todayGroupDate) {
            // Days boundaries expired, set again
            daysToday = todayGroupDate;
            daysYesterday = todayGroupDate - 1;
            daysWeek = todayGroupDate - 7;
            daysMonth = todayGroupDate - 30;
            // Stores the year value rather than a day count; getDateGroup and formatDateGroup
            // compare it with year-based results.
            daysYear = today.getYear();
        }

        return todayGroupDate;
    }

    /**
     * @return a String that describes the given date
     */
    public String formatDateGroup(Date date) {
        String dateGroup;

        // For recent dates the group equals one of the day boundaries, which selects the labels
        // below. Older dates give small year-based numbers that pass none of the day tests and
        // reach the daysYear test.
        long dateGroupTime = getDateGroup(date);

        if (dateGroupTime >= daysToday) {
            dateGroup = getString(R.string.today);
        } else if (dateGroupTime >= daysYesterday) {
            dateGroup = getString(R.string.yesterday);
        } else if (dateGroupTime >= daysWeek) {
            dateGroup = getString(R.string.week);
        } else if (dateGroupTime >= daysMonth) {
            dateGroup = getString(R.string.one_month);
        } else if (dateGroupTime >= daysYear) {
            // A month plus daysYear is at least daysYear, so dates in the current year are
            // formatted with the locale pattern.
            Configuration cf = getResources().getConfiguration();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    getString(R.string.locale_time_format), cf.locale);
            dateGroup = sdf.format(date);
        } else {
            // Date.getYear counts from 1900, so 1900 is added to get the calendar year shown with
            // the year label.
            dateGroup = getString(R.string.le_item_data_format,
                    getString(R.string.year), "" + (date.getYear() + 1900));
        }

        return dateGroup;
    }
    /**
     * Set/get the current folder
     */

    private FileItem currentFolder;

    /**
     * A single slot for the whole process; the last caller to set it wins.
     */
    public void setCurrentFolder(FileItem currentFolder) {
        this.currentFolder = currentFolder;
    }

    public FileItem getCurrentFolder() {
        return currentFolder;
    }
    /**
     * Set/get whether selection of files is active
     */

    private boolean selectionActive = false;

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so null throws NullPointerException.
     */
    public void setSelectionActive(Boolean selectionActive) {
        this.selectionActive = selectionActive;
    }

    public boolean isSelectionActive() {
        return selectionActive;
    }

    /**
     * Allows to set and query if a selection is pending.
     */

    private boolean pendingSelection = false;

    /**
     * The Boolean is unboxed on assignment, so null throws NullPointerException.
     */
    public void setPendingSelection(Boolean pendingSelection) {
        this.pendingSelection = pendingSelection;
    }

    public boolean isPendingSelection() {
        return pendingSelection;
    }
    /**
     * This list object is never replaced; getSelectedFiles hands out this live list, so changes
     * made by any holder are seen by all of them.
     */
    private List<FileItem> selectedFiles = new ArrayList<FileItem>(); // a list of selected files

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public void setStorageManager(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    /**
     * Replaces the content of selectedFiles with the given list
     */

    public void replaceSelectedFiles(List<FileItem> files){
        // The caller's list is copied, not kept. Passing the list from getSelectedFiles empties
        // it, because it is cleared before the copy.
        clearSelectedFiles();
        selectedFiles.addAll(files);
    }

    /**
     * @return the selected files list
     */

    public List<FileItem> getSelectedFiles(){return selectedFiles;}

    /**
     * Allows to clear the selectedFiles list
     */

    public void clearSelectedFiles(){
        if (selectedFiles.size() > 0){
            selectedFiles.clear();
        }
    }

    /**
     * Acts only on the setting-changed action, and only when the changed preference is the
     * show-traces setting. Other preferences, including the access-mode broadcast from
     * allowConsoleAccess, arrive here but change nothing in this receiver.
     */
    private final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().compareTo("com.telvaza.morefaster.filemanager.INTENT_SETTING_CHANGED") == 0) {
                String preference = intent.getStringExtra("preference");

                if (preference != null) {
                    // Reload the trace setting of the consoles
                    if (preference.compareTo(Setting.SETTINGS_SHOW_TRACES.getId()) == 0) {
                        Console console = null;
                        try {
                            // getBackgroundConsole may create a new console if none is active; any
                            // failure just leaves console null so the trace reload is skipped.
                            console = FileManagerApplication.getBackgroundConsole();
                        } catch (Exception ex) {
                            // Ignore
                        }

                        if (console != null)
                            console.reloadTrace();
                        try {
                            // The second argument false is passed to ConsoleManager.getConsole for
                            // the console it keeps; that console reloads its trace setting too,
                            // and errors are ignored.
                            Console normalConsole = ConsoleManager.getConsole(context, false);
                            if (normalConsole != null) {
                                normalConsole.reloadTrace();
                            }
                        } catch (Throwable th) {
                            // Ignore
                        }
                    }
                }
            }
        }
    };

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both removal actions are accepted, and the intent must carry the package URI used
            // below.
            if (intent != null
                    && (intent.getAction().compareTo(Intent.ACTION_PACKAGE_REMOVED) == 0 ||
                    intent.getAction().compareTo(Intent.ACTION_PACKAGE_FULLY_REMOVED) == 0)
                    && intent.getData() != null) {
                // Reload aids
                try {
                    // Reloaded in its own try block so that an AID failure still lets the theme
                    // check run.
                    AidManager.reloadAids(getApplicationContext(), true);
                } catch (Exception e) {
                    Log.w(TAG, "Failed to reload AIDs", e);
                }

                // Reload themes
                try {
                    String scheme = "package:";

                    // the intent was called from the package manager
                    String packageName = intent.getData().toString().substring(scheme.length());

                    // reset theme if package is active theme
                    if (ThemeManager.getCurrentTheme(
                            context).getPackage().compareTo (packageName) == 0) {
                        String setting = (String) Setting.SETTINGS_THEME
                                .getDefaultValue();
                        ThemeManager.setCurrentTheme(getApplicationContext(), setting);
                        try {
                            SettingsStore.putSetting(Setting.SETTINGS_THEME,
                                    setting, true);
                        } catch (Throwable e) {
                            Log.w(TAG, "can't save theme preference", e);
                        }

                        try {
                            Intent themeIntent =
                                    new Intent("com.telvaza.morefaster.filemanager.INTENT_THEME_CHANGED");
                            themeIntent.putExtra("id", setting);
                            sendBroadcast(themeIntent);
                        } catch (Throwable e) {
                            Log.w(TAG, "notify of theme change failed", e);
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Failed to reload themes", e);
                }
            }
        }
    };

    /**
     * Replaced wholesale by setDriveItems, so a list obtained earlier from getDriveItems can
     * become stale.
     */
    private ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> driveItems = new ArrayList<>();
    /**
     * The list object is kept for the process; setSelectedDriveItems refills it in place.
     */
    private ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> selectedDriveItems = new ArrayList<>();

    public RequestQueue getRequestQueue(Context context) {
        // Before the startup thread has built the shared queue, each call creates a new queue that
        // is not stored.
        if (requestQueue != null) {
            return requestQueue;
        } else {
            return Volley.newRequestQueue(context);
        }
    }

    public ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> getDriveItems() {
        return driveItems;
    }

    public void setDriveItems(ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> driveItems) {
        // Keeps the caller's list itself, so later changes the caller makes to it show through
        // getDriveItems.
        this.driveItems = driveItems;
    }

    public ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> getSelectedDriveItems() {
        return selectedDriveItems;
    }

    public void setSelectedDriveItems(ArrayList<com.telvaza.morefaster.filemanager.ledrive.model.FileItem> selectedDriveItems) {
        // Refills the existing list in place, so references from getSelectedDriveItems stay valid.
        // Passing that same list empties it, because it is cleared before the copy loop runs.
        this.selectedDriveItems.clear();
        for(int i=0;i<selectedDriveItems.size();i++){
            this.selectedDriveItems.add(selectedDriveItems.get(i));
        }
    }

    public void setPickIntent(boolean newIntent) {
        // Logged on every change so the flag's value can be followed in the log.
        pickIntent = newIntent;
        Log.w("FileManagerApplication", "isPickIntent === " + pickIntent);
    }
    public boolean isPickIntent() {
        return pickIntent;
    }

    public void setIsUpload(boolean isUpload) {
        // A plain flag with no synchronisation; it records what the last caller set.
        uploading = isUpload;
    }
    public boolean isUploading() {
        return uploading;
    }
}
