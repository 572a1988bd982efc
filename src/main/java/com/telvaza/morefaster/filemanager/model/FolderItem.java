/*
 * Marks a listing entry as a directory. It keeps every FileItem field unchanged and overrides only
 * isDirectory.
 */
package com.telvaza.morefaster.filemanager.model;

import java.util.Date;

/**
 * A directory of a folder listing.
 */
public class FolderItem extends FileItem {
    private static final long serialVersionUID = 6914712624395431937L;

    public FolderItem(String name, String parent, FileAccess access, FileOwner owner, FileKind kind, long size,
            Date modifiedDate, Date accessedDate, Date createdDate) {
        super(name, parent, access, owner, kind, size, modifiedDate, accessedDate, createdDate);
    }

    @Override
    public boolean isDirectory() {
        // FileItem's isSameAs and getTypeSymbol read this flag, so a folder and a file with the
        // same path still compare as different.
        return true;
    }
}
