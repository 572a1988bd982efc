/*
 * Represents a directory in the often-used list and seeds that list with a fixed set of default
 * folders. Each instance copies its file metadata through the folder base class and picks a
 * display label from DEFAULT_DIRS by full path, falling back to the plain name. saveDefaultDirs
 * builds items for the defaults that exist as directories, flags each path in CommonPrefs and
 * persists them through a fresh SavingArrayList. saveNewDefaultDirs skips paths already flagged
 * and prepends the rest into the shared list held by OffenUseDirManager. Both rely on
 * createFromFileEntry, which yields null for anything that is not a directory.
 */
package com.telvaza.morefaster.filemanager.oftenuse.list;

import android.content.Context;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FileOwner;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.oftenuse.prefs.CommonPrefs;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OftenUseDirItem extends FolderItem {
    private static final String TAG = "DirItem";
    private String displayName;

    /**
     * Maps absolute paths to the labels shown instead of the folder name; a key must equal what
     * getFullPath() returns for the folder or the lookup misses.
     */
    public static final Map<String, String> DEFAULT_DIRS = new HashMap<String, String>(){{
        put("/storage/emulated/0/Download", "下载");
        put("/storage/emulated/0/tencent/QQfile_recv", "QQ下载");
        put("/storage/emulated/0/tencent/MicroMsg/Download", "微信下载");
    }};

    public OftenUseDirItem(String name, String parent, FileAccess access, FileOwner owner, FileKind kind, long size, Date lastModifiedDate, Date lastAccessedDate, Date createdDate) {
        super(name, parent, access, owner, kind, size, lastModifiedDate, lastAccessedDate, createdDate);
        //set default displayname
        if (DEFAULT_DIRS.containsKey(getFullPath())) {
            this.displayName = DEFAULT_DIRS.get(getFullPath());
        } else {
            this.displayName = getName();
        }

    }

    public String getDisplayName() {
        return displayName;
    }

    public static void saveDefaultDirs() {
        ArrayList<OftenUseDirItem> defaultDirs = new ArrayList<OftenUseDirItem>();
        Set<Map.Entry<String, String>> set = OftenUseDirItem.DEFAULT_DIRS.entrySet();
        for (Map.Entry<String, String> entry : set) {
            String key = entry.getKey();
            String value = entry.getValue();
            File file = new File(key);
            if (file.exists() && file.isDirectory()) {
                // FileUtils builds the metadata item from the java.io.File; a null result from
                // either step is dropped by the check below.
                OftenUseDirItem dirItem = createFromFileEntry(FileUtils.createFileItem(file));
                if(dirItem != null) {
                    defaultDirs.add(dirItem);
                }
            } else {
                Log.e(TAG, "saveDefaultOftenUseDirs: file " + file.getAbsolutePath() +" not exists or not directory");
            }
        }

        // Prefs flags and persistence happen only when at least one default exists, so a device
        // with none of these folders stores nothing.
        if (defaultDirs.size() <= 0) {
            Log.i(TAG, "saveDefaultOftenUseDirs: no vaildate default file");
        } else {
            Context context = FileManagerApplication.getInstance().getApplicationContext();
            for (OftenUseDirItem dirItem : defaultDirs) {
                // Setting the flag marks the path as already offered, which saveNewDefaultDirs
                // reads so it does not add the same default again.
                CommonPrefs.getInstance(context).putBoolean(dirItem.getFullPath(), true);
            }
            // The new list starts empty, so only these defaults are passed to
            // ObjectSerializer.saveList; the in-memory list in OffenUseDirManager is not updated
            // here.
            SavingArrayList<OftenUseDirItem> defaultSavingDirs = new SavingArrayList<OftenUseDirItem>();
            defaultSavingDirs.addAllAndSave(defaultDirs);
        }
    }

    public static void saveNewDefaultDirs() {
        ArrayList<OftenUseDirItem> defaultDirs = new ArrayList<OftenUseDirItem>();
        Set<Map.Entry<String, String>> set = OftenUseDirItem.DEFAULT_DIRS.entrySet();
        Context context = FileManagerApplication.getInstance().getApplicationContext();
        for (Map.Entry<String, String> entry : set) {
            String key = entry.getKey();
            String value = entry.getValue();
            File file = new File(key);
            if (file.exists() && file.isDirectory()) {
                OftenUseDirItem dirItem = createFromFileEntry(FileUtils.createFileItem(file));
                if(dirItem != null) {
                    // A path whose flag is already true was offered earlier and is skipped even if
                    // the user has since removed it; only unflagged defaults are flagged and
                    // queued.
                    if (!CommonPrefs.getInstance(context).getBoolean(dirItem.getFullPath(), false)) {
                        CommonPrefs.getInstance(context).putBoolean(dirItem.getFullPath(), true);
                        defaultDirs.add(dirItem);
                    }

                }
            } else {
                Log.e(TAG, "saveDefaultOftenUseDirs: file " + file.getAbsolutePath() +" not exists or not directory");
            }
        }

        if (defaultDirs.size() <= 0) {
            Log.i(TAG, "saveDefaultOftenUseDirs: no vaildate default file");
        } else {
            SavingArrayList defaultSavingDirs = new SavingArrayList<OftenUseDirItem>();
            defaultSavingDirs.addAll(defaultDirs);
            // Prepending into the manager's own list keeps memory and storage in step; each queued
            // default is inserted at the front in turn, so they end up in reverse order ahead of
            // existing entries, and insertion stops at 20 items.
            OffenUseDirManager.getInstance().getItems().prependAllAndSave(defaultSavingDirs);
        }
    }


    /**
     * Returns null after logging for a null item or one that is not a directory, so callers must
     * check the result.
     */
    public static OftenUseDirItem createFromFileEntry(FileItem fso) {
        if (fso == null) {
            Log.w(TAG, "createOftenUseDirItemByFso: fso is null");
        } else if (!fso.isDirectory()) {
            Log.w(TAG, "createOftenUseDirItemByFso: fso" + fso.getFullPath() + " is not Directory");
        } else {
            return new OftenUseDirItem(fso.getName(), fso.getParent(), fso.getAccess(), fso.getOwner(), fso.getKind(), fso.getSize(), fso.getLastModifiedTime(), fso.getAccessedDate(), fso.getCreatedDate());
        }
        return null;
    }


}
