package com.telvaza.morefaster.filemanager.model;

/**
 * The ".." row, first in a listing; getParent() is the folder it leads up to.
 */
public class ParentItem extends FolderItem {
    private static final long serialVersionUID = -2409839234961428733L;

    public static final String NAME = "..";

    public ParentItem(String parent) {
        super(NAME, parent, null, null, FileKind.DIRECTORY, 0, null, null, null);
    }

    @Override
    public String getFullPath() {
        return getParent();
    }
}
