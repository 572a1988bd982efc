/*
 * Lists storage volume paths for the file manager. getMountedVolumePaths reads the mounted
 * secondary volumes by calling getVolumeList through reflection. The other two methods combine
 * that list with the primary volume path: getStorageLocations returns FileItem objects with the
 * primary first, and getAllStoragePaths returns plain strings with the primary last.
 */
package com.telvaza.morefaster.filemanager.storage;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.annotation.RequiresApi;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageVolumes {

    // Mounted volumes except the first (primary) one, read through the hidden getVolumeList()
    @RequiresApi(api = 24)
    public static List<String> getMountedVolumePaths(Context context) {
        List<String> paths = new ArrayList<>();
        // Any failure in the reflective call, such as the method being absent, is swallowed, and
        // the paths collected so far are returned, possibly none.
        try {
            StorageManager sm = FileManagerApplication.getInstance().getStorageManager();
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            StorageVolume[] volumes = (StorageVolume[]) getVolumeList.invoke(sm);
            // Index 0 is skipped because callers add the primary path themselves. Only volumes
            // whose state equals MEDIA_MOUNTED are kept.
            for (int i = 0; i < volumes.length; i++) {
                if (i == 0) {
                    continue;
                }
                StorageVolume volume = volumes[i];
                if (volume.getState().equals(Environment.MEDIA_MOUNTED)) {
                    paths.add(StorageUtils.getVolumePath(volume));
                }
            }
        } catch (Exception ignore) {}

        return paths;
    }

    public static List<FileItem> getStorageLocations(Context context) {
        List<FileItem> listVolumes = new ArrayList<>();
        String defaultPath = StorageUtils.getPrimaryVolumePath();
        FileItem defaultVolume = FileUtils.createFileItem(new File(defaultPath));
        // The primary volume always comes first, followed by each mounted secondary volume in the
        // order getVolumeList reports them.
        listVolumes.add(defaultVolume);

        for (String path : getMountedVolumePaths(context)) {
            FileItem volume = FileUtils.createFileItem(new File(path));
            listVolumes.add(volume);
        }
        return listVolumes;
    }

    public static List<String> getAllStoragePaths(Context context) {
        // getMountedVolumePaths always returns a new ArrayList, so appending to it here is
        // allowed; the primary path ends up last in the list.
        List<String> storagePaths = getMountedVolumePaths(context);
        storagePaths.add(StorageUtils.getPrimaryVolumePath());
        return storagePaths;
    }
}
