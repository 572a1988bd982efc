/*
 * Single-method callback invoked with the file item the user selected.
 */
package com.telvaza.morefaster.filemanager.listeners;

import com.telvaza.morefaster.filemanager.model.FileItem;

public interface FileSelectionListener {
    void onFileSelected(FileItem fileItem);
}
