/*
 * Creates a folder or an empty file with the given name inside the selection's current path. A
 * name already in use is refused, and a failed create is reported by toast; on success the new
 * item is passed to the listener, if there is one.
 */
package com.telvaza.morefaster.filemanager.ui.action;

import android.content.Context;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;
import java.io.IOException;

/**
 * Creates a new folder or an empty file in the current folder of the selection; the listener gets
 * the new item, so the list can show it selected.
 */
public final class FileCreateActions {

    private FileCreateActions() {
    }

    public static void createFolder(Context context, String name, SelectionActions selection,
            ItemStateListener listener) {
        create(context, name, selection, listener, true);
    }

    public static void createFile(Context context, String name, SelectionActions selection,
            ItemStateListener listener) {
        create(context, name, selection, listener, false);
    }

    private static void create(Context context, String name, SelectionActions selection,
            ItemStateListener listener, boolean folder) {
        File file = new File(selection.getCurrentPath(), name);
        // Any existing entry with this name blocks the create, and the toast names its kind:
        // folder or file.
        if (file.exists()) {
            PopupUtil.showToastRes(context, file.isDirectory()
                    ? R.string.contain_folder_name : R.string.contain_file_name);
            return;
        }
        boolean created;
        try {
            // mkdir makes only the last level, so the current path must already exist; both calls
            // return false when nothing was created.
            created = folder ? file.mkdir() : file.createNewFile();
        } catch (IOException e) {
            // An I/O error is handled like a false return, with the same failure toast.
            created = false;
        }
        if (!created) {
            PopupUtil.showToastRes(context, R.string.msgs_operation_failure);
            return;
        }
        if (listener != null) {
            listener.onItemChecked(FileUtils.createFileItem(file), false);
        }
    }
}
