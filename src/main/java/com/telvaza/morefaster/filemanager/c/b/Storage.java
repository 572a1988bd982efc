package com.telvaza.morefaster.filemanager.c.b;

import com.telvaza.morefaster.filemanager.model.FileItem;

import java.util.List;

/**
 * What a file system reads its entries from: LocalStorage through java.io.File, StorageUtils
 * through a root shell.
 */
public abstract class Storage {

    /**
     * The entries of a folder, without "." and "..".
     */
    public abstract List<FileItem> list(String path) throws StorageException;

    /**
     * The entry at path; a FolderItem for a directory, a ShortcutItem for a symbolic link.
     */
    public abstract FileItem getInfo(String path) throws StorageException;
}
