/*
 * Implements the console operations over a Storage back end, turning each StorageException into a
 * ConsoleException. The trace flag is read from the settings in the constructor and again on each
 * reloadTrace call; while it is set, each list or stat is logged, marked as root when isRoot
 * holds. dispose only clears the active flag, which ConsoleManager checks before it hands the
 * console out again.
 */
package com.telvaza.morefaster.filemanager.d.b;

import android.util.Log;

import com.telvaza.morefaster.filemanager.c.b.Storage;
import com.telvaza.morefaster.filemanager.c.b.StorageException;
import com.telvaza.morefaster.filemanager.console.Console;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;

import java.io.File;
import java.util.List;

/**
 * A console over a storage back end.
 */
public abstract class FileSystem implements Console {
    private static final String TAG = "FileSystem";

    private final Storage storage;
    private boolean active = true;
    private boolean trace;

    protected FileSystem(Storage storage) {
        this.storage = storage;
        // Read here so the trace flag matches the setting before the first operation.
        reloadTrace();
    }

    /**
     * Whether operations run with root rights.
     */
    public abstract boolean isRoot();

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void reloadTrace() {
        this.trace = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_SHOW_TRACES.getId(),
                (Boolean) Setting.SETTINGS_SHOW_TRACES.getDefaultValue());
    }

    @Override
    public List<FileItem> listDirectory(String path) throws ConsoleException {
        if (this.trace) {
            Log.v(TAG, "list " + path + (isRoot() ? " (root)" : ""));
        }
        try {
            // The list from storage gets an entry inserted at the front, so it must be modifiable.
            List<FileItem> items = this.storage.list(path);
            // For /sdcard/Download the parent is /sdcard and a parent entry leads there; for /
            // there is no parent and no entry is added.
            String parent = new File(path).getParent();
            if (parent != null) {
                items.add(0, new ParentItem(parent));
            }
            return items;
        } catch (StorageException e) {
            throw new ConsoleException("Can't list " + path, e);
        }
    }

    @Override
    public FileItem getFileInfo(String path) throws ConsoleException {
        if (this.trace) {
            Log.v(TAG, "stat " + path + (isRoot() ? " (root)" : ""));
        }
        try {
            return this.storage.getInfo(path);
        } catch (StorageException e) {
            throw new ConsoleException("Can't read " + path, e);
        }
    }

    @Override
    public void dispose() {
        // Storage is not released; the object still works but reports itself inactive.
        this.active = false;
    }
}
