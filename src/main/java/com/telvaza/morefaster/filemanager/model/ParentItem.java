package com.telvaza.morefaster.filemanager.model;

import java.io.File;
import java.util.Date;

/**
 * The ".." row, first in a listing; getParent() is the folder it leads up to, and its date is that
 * folder's (the date-sorted list heads its first row with the row's date group).
 */
public class ParentItem extends FolderItem {
    private static final long serialVersionUID = -2409839234961428733L;

    public static final String NAME = "..";

    public ParentItem(String parent) {
        super(NAME, parent, null, null, FileKind.DIRECTORY, 0, new Date(new File(parent).lastModified()), null, null);
    }

    @Override
    public String getFullPath() {
        return getParent();
    }
}
