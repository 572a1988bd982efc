/*
 * Exposes a file list's current path, all files and the selection, plus operations to clear,
 * invert, select all or toggle items.
 */
package com.telvaza.morefaster.filemanager.callbacks;

import com.telvaza.morefaster.filemanager.model.FileItem;

import java.util.List;

public interface SelectionActions {
    void clearSelection();

    String getCurrentPath();

    List<FileItem> getAllFiles();

    List<FileItem> getSelection();

    void invertSelection();

    void selectAll();

    void toggleSelection(FileItem fileItem);
}
