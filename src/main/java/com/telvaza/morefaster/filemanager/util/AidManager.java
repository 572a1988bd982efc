package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.system.ErrnoException;
import android.system.Os;
import android.util.SparseArray;

import com.telvaza.morefaster.filemanager.model.FileOwner;

import java.io.File;
import java.util.List;

/**
 * The names of the Android user ids (AIDs) that own files: the fixed system ids and the ids of
 * the installed packages. Reloaded at start-up and when a package is removed.
 */
public final class AidManager {

    private static SparseArray<String> aids = new SparseArray<String>();

    private AidManager() {
    }

    /**
     * Reads the ids again; without force only when none are loaded.
     */
    public static synchronized void reloadAids(Context context, boolean force) {
        if (!force && aids.size() > 0) {
            return;
        }
        SparseArray<String> loaded = new SparseArray<String>();
        loaded.put(0, "root");
        loaded.put(Process.SYSTEM_UID, "system");
        loaded.put(Process.PHONE_UID, "radio");
        loaded.put(Process.SHELL_UID, "shell");
        loaded.put(Process.myUid(), context.getPackageName());
        List<ApplicationInfo> applications = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo application : applications) {
            if (loaded.get(application.uid) == null) {
                loaded.put(application.uid, application.packageName);
            }
        }
        aids = loaded;
    }

    /**
     * The owner of a file: its user id and that id's name (the number when the id is unknown).
     * Null when the file system gives no owner.
     */
    public static FileOwner getOwner(File file) {
        int uid;
        try {
            uid = Os.lstat(file.getAbsolutePath()).st_uid;
        } catch (ErrnoException e) {
            return null;
        }
        String name = aids.get(uid);
        return new FileOwner(uid, name != null ? name : String.valueOf(uid));
    }
}
