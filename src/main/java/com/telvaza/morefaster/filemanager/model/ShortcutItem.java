package com.telvaza.morefaster.filemanager.model;

import java.util.Date;

/**
 * An entry that points at another one (a symbolic link).
 */
public class ShortcutItem extends FileItem {
    private static final long serialVersionUID = 3510981541092823169L;

    private final FileItem target;

    public ShortcutItem(String name, String parent, FileAccess access, FileOwner owner, long size,
            Date modifiedDate, Date accessedDate, Date createdDate, FileItem target) {
        super(name, parent, access, owner, FileKind.LINK, size, modifiedDate, accessedDate, createdDate);
        this.target = target;
    }

    /**
     * The entry pointed at, or null when it could not be resolved.
     */
    public FileItem getTarget() {
        return this.target;
    }
}
