/*
 * Reads storage volume data by reflection on the platform StorageManager and StorageVolume, and
 * answers path questions against it. getStorageVolumes caches the volume array in a static field
 * on its first call. isOnExternalStorage, getPrimaryVolumePath and toVolumeRelativePath read that
 * cached array through getVolumePath. getMountedVolumeFiles queries the volume list again and
 * keeps only mounted volumes. Bookmark checks go through StorageVolumes.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.storage.StorageVolumes;
import com.telvaza.morefaster.filemanager.model.FileItem;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StorageUtils {

    /**
     * Filled on the first call and never cleared in this class, so volumes that appear later are
     * not seen by callers of the cache.
     */
    private static StorageVolume[] volumes;


    /**
     * The leading dot hides the folder from listings that skip dot-files.
     */
    public static final String PRIVACY_DIR_NAME = ".FileManagerPrivacy";

    public static final int VIEW_LIST = 0;
    public static final int VIEW_GRID = 1;

    public static final int SORT_NAME = 0;
    public static final int SORT_DATE = 1;
    public static final int SORT_SIZE = 2;

    /**
     * synchronized so that concurrent first calls fill the cache once. It first calls
     * getVolumeList by reflection. If that fails, it builds one volume for the external storage
     * directory through a seven-argument constructor, labelled as USB storage when the canonical
     * path contains "usb".
     */
    public static synchronized StorageVolume[] getStorageVolumes(Context context){
        if(volumes == null){
            try {
                StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumeList = sm.getClass().getMethod("getVolumeList");
                volumes = (StorageVolume[]) getVolumeList.invoke(sm);
            } catch (Exception e) {
                try {
                    String path = Environment.getExternalStorageDirectory().getCanonicalPath();
                    String description = path.toLowerCase(Locale.ROOT)
                            .indexOf("usb") != -1
                            ? context.getString(R.string.usb_storage)
                            : context.getString(R.string.external_storage);
                    Constructor<StorageVolume> constructor = StorageVolume.class
                            .getConstructor(String.class, String.class, boolean.class, boolean.class, int.class, boolean.class, long.class);

                    volumes = new StorageVolume[]{
                            constructor.newInstance(path,description,false,false, 0, false,0)
                    };
                } catch (Exception e0) {
                }
            }
            // An empty array is cached as well, so a failed lookup is not retried and callers
            // never get null.
            if (volumes == null) volumes = new StorageVolume[0];
        }
        return volumes;
    }

    /**
     * Returns null and prints the stack trace when getPath cannot be invoked reflectively. Other
     * runtime exceptions propagate.
     */
    public static String getVolumePath(StorageVolume volume){
        String result = null;
        try {
            Method getPath =  volume.getClass().getMethod("getPath");
            result = (String) getPath.invoke(volume);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Tries getDescription(Context) first. Any Throwable, including a missing method, falls back
     * to the volume path, which can itself be null.
     */
    public static String getVolumeDescription(Context context, StorageVolume volume){
        String description = "";
        try {
            Method getDescription =  volume.getClass().getMethod("getDescription", Context.class);
            if(getDescription == null) {
                getDescription = volume.getClass().getMethod("getDescription");
                description = (String)getDescription.invoke(volume);
            }else{
                description = (String)getDescription.invoke(volume,context);
            }
        } catch (Throwable e) {
            description = getVolumePath(volume);
        }
        return description;
    }

    public static boolean isOnExternalStorage(String path){
        boolean bok = false;
        // Normalizes the path first so the prefix test compares like forms. It is a plain string
        // prefix test against each volume path.
        path = FileUtils.normalizePath(path);
        Context context = FileManagerApplication.getInstance().getApplicationContext();
        for(StorageVolume v: getStorageVolumes(context)){
            if(path.startsWith(getVolumePath(v))) {
                bok = true;
                break;
            }
        }
        return bok;
    }

    public static String getPrimaryVolumePath(){
        Context context = FileManagerApplication.getInstance().getApplicationContext();
        StorageVolume[] volumes = getStorageVolumes(context);
        // The first cached entry is taken as the primary volume, and the result is null when no
        // volume is known.
        return volumes.length > 0 ? getVolumePath(volumes[0]) : null; 
    }

    public static boolean hasBookmarks(Context context){
        boolean bok = false;
        try {
            // Any exception from StorageVolumes counts as having no bookmarks.
            bok = StorageVolumes.getMountedVolumePaths(context).size() > 0;
        } catch (Exception e){
        }

        return  bok;
    }

    public static List<FileItem> getMountedVolumeFiles(Context context){
        List<FileItem> results = new ArrayList<>();
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            // Queries the volume list afresh rather than using the cache, so mount state is
            // current. Any exception returns the items collected so far.
            StorageVolume[] volumes = (StorageVolume[]) getVolumeList.invoke(sm);

            for (int i = 0; i < volumes.length; i++) {
                StorageVolume volume = volumes[i];
                if (volume.getState().equals(Environment.MEDIA_MOUNTED)) {
                    String path = StorageUtils.getVolumePath(volume);
                    results.add(FileUtils.createFileItem(new File(path)));
                }
            }
        } catch (Exception e) {
        }

        return results;
    }

    /**
     * Returns true if path equals one of the stored paths, otherwise false.
     * @param path
     * Path to check
     * @return
     * True or False
     */
    public static boolean isBookmarked(String path) {
        // Compares absolute path strings without canonicalizing, so a path that goes through ".."
        // or a symlink does not match. A null path is never bookmarked.
        if(path != null) {
            for (String volume : StorageVolumes.getAllStoragePaths(FileManagerApplication.getInstance().getApplicationContext())) {
                File v = new File(path);
                File d = new File(volume);
                if(v.getAbsolutePath().compareTo(d.getAbsolutePath()) == 0) return true;
            }
        }

        return false;
    }

    public static String toVolumeRelativePath(String path){
        String prefix;

        StorageVolume[] volumes = StorageUtils.getStorageVolumes(FileManagerApplication.getInstance().getApplicationContext());

        for(StorageVolume volume : volumes) {
            File vol = new File(path);
            File base = new File(StorageUtils.getVolumePath(volume));
            if (vol.getAbsolutePath().startsWith(base.getAbsolutePath())) {
                // Replaces the volume root with its last name segment. For example, volume
                // /storage/emulated/0 and path /storage/emulated/0/Download give "0/Download".
                // Returns null when no volume contains the path.
                prefix = base.getName() + path.substring(base.getAbsolutePath().length());
                return prefix;
            }
        }

        return null;
    }

    /**
     * Builds the privacy folder path under external storage without creating it. Returns null if
     * that directory is unavailable or the lookup throws.
     */
    public static File getPrivacyDir() {
        File d = null;

        try {
            File ext = Environment.getExternalStorageDirectory();
            if(ext != null) {
                d = new File(ext, StorageUtils.PRIVACY_DIR_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

}
