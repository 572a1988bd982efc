package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.os.storage.StorageVolume;

import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths as the screens show them: titles, display paths, child counts, the paths handed to the
 * media scanner, and the checks the screens make on names and selections.
 */
public final class NavigationUtils {

    /**
     * The longest file name most file systems take, in bytes of UTF-8.
     */
    private static final int MAX_NAME_BYTES = 255;

    private NavigationUtils() {
    }

    /**
     * The path and, for a folder, every file and folder under it, for the media scanner.
     */
    public static String[] getScanPaths(String path) {
        List<String> paths = new ArrayList<String>();
        collectPaths(new File(path), paths);
        return paths.toArray(new String[paths.size()]);
    }

    private static void collectPaths(File file, List<String> paths) {
        paths.add(file.getAbsolutePath());
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                collectPaths(child, paths);
            }
        }
    }

    /**
     * A storage volume's description for its root, else the folder's name.
     */
    public static String getFolderTitle(Context context, String path) {
        StorageVolume volume = findVolume(context, path);
        if (volume != null && new File(StorageUtils.getVolumePath(volume)).equals(new File(path))) {
            return StorageUtils.getVolumeDescription(context, volume);
        }
        return new File(path).getName();
    }

    /**
     * The path with its volume root replaced by the volume's description.
     */
    public static String getDisplayPath(Context context, String path) {
        StorageVolume volume = findVolume(context, path);
        if (volume == null) {
            return path;
        }
        String root = new File(StorageUtils.getVolumePath(volume)).getAbsolutePath();
        return StorageUtils.getVolumeDescription(context, volume) + new File(path).getAbsolutePath().substring(root.length());
    }

    private static StorageVolume findVolume(Context context, String path) {
        String absolute = new File(path).getAbsolutePath();
        for (StorageVolume volume : StorageUtils.getStorageVolumes(context)) {
            String root = new File(StorageUtils.getVolumePath(volume)).getAbsolutePath();
            if (absolute.equals(root) || absolute.startsWith(root + File.separator)) {
                return volume;
            }
        }
        return null;
    }

    /**
     * The number of entries in a folder; hidden ones count when the settings show them.
     */
    public static int getChildCount(Context context, String path) {
        boolean showHidden = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_SHOW_HIDDEN.getId(),
                (Boolean) Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue());
        return showHidden ? getChildCountIncludingHidden(context, path) : getVisibleChildCount(context, path);
    }

    public static int getChildCountIncludingHidden(Context context, String path) {
        String[] names = new File(path).list();
        return names == null ? 0 : names.length;
    }

    /**
     * The entries whose names don't start with a dot.
     */
    public static int getVisibleChildCount(Context context, String path) {
        String[] names = new File(path).list();
        int count = 0;
        if (names != null) {
            for (String name : names) {
                if (!name.startsWith(".")) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isNameTooLong(String name) {
        return name.getBytes(Charset.forName("UTF-8")).length > MAX_NAME_BYTES;
    }

    /**
     * Sharing sends files only: it is off when the selection holds a folder.
     */
    public static boolean isShareDisabled(List<FileItem> items) {
        for (FileItem item : items) {
            if (FileUtils.isDirectory(item)) {
                return true;
            }
        }
        return false;
    }
}
