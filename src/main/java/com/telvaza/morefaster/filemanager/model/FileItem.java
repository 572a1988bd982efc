package com.telvaza.morefaster.filemanager.model;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * A file or other entry of a folder listing. FolderItem stands for each directory, ParentItem for
 * the ".." row and ShortcutItem for an entry that points at another one.
 */
public class FileItem implements Serializable {
    private static final long serialVersionUID = -1389542286425311232L;

    private final String name;
    private final String parent;
    private final FileAccess access;
    private final FileOwner owner;
    private final FileKind kind;
    private final long size;
    private final Date modifiedDate;
    private final Date accessedDate;
    private final Date createdDate;
    private long mediaId = -1;

    public FileItem(String name, String parent, FileAccess access, FileOwner owner, FileKind kind, long size,
            Date modifiedDate, Date accessedDate, Date createdDate) {
        this.name = name;
        this.parent = parent;
        this.access = access;
        this.owner = owner;
        this.kind = kind;
        this.size = size;
        this.modifiedDate = modifiedDate;
        this.accessedDate = accessedDate;
        this.createdDate = createdDate;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The folder that holds this entry.
     */
    public String getParent() {
        return this.parent;
    }

    public String getFullPath() {
        if (this.parent == null) {
            return this.name;
        }
        if (this.parent.endsWith(File.separator)) {
            return this.parent + this.name;
        }
        return this.parent + File.separator + this.name;
    }

    public String getPath() {
        return getFullPath();
    }

    public File getFile() {
        return new File(getFullPath());
    }

    public boolean isDirectory() {
        return false;
    }

    public long getSize() {
        return this.size;
    }

    public Date getLastModifiedTime() {
        return this.modifiedDate;
    }

    public Date getAccessedDate() {
        return this.accessedDate;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public FileAccess getAccess() {
        return this.access;
    }

    public FileOwner getOwner() {
        return this.owner;
    }

    public FileKind getKind() {
        return this.kind;
    }

    /**
     * The media-store row id of this file, -1 when it has none.
     */
    public long getID() {
        return this.mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Cache key of this entry.
     */
    public String getKey() {
        return getFullPath();
    }

    public int getPathHashCode() {
        return getFullPath().hashCode();
    }

    /**
     * The name's extension without the dot, or null when it has none.
     */
    public String getExtension() {
        int dot = this.name.lastIndexOf('.');
        if (dot <= 0 || dot == this.name.length() - 1) {
            return null;
        }
        return this.name.substring(dot + 1);
    }

    public char getTypeSymbol() {
        return this.kind == null ? (isDirectory() ? FileKind.DIRECTORY.getSymbol() : FileKind.FILE.getSymbol())
                : this.kind.getSymbol();
    }

    /**
     * Orders entries by full path; 0 when both stand for the same path.
     */
    public int compareWith(FileItem other) {
        return getFullPath().compareTo(other.getFullPath());
    }

    /**
     * 0 when other is the same entry (same full path and kind), else not 0.
     */
    public int isSameAs(FileItem other) {
        if (other == null) {
            return 1;
        }
        int result = compareWith(other);
        if (result == 0 && isDirectory() != other.isDirectory()) {
            return isDirectory() ? -1 : 1;
        }
        return result;
    }

    /**
     * Entries are equal when they stand for the same path, so a selection still matches after the
     * folder is listed again or restored.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FileItem && isSameAs((FileItem) other) == 0;
    }

    @Override
    public int hashCode() {
        return getFullPath().hashCode();
    }

    @Override
    public String toString() {
        return getFullPath();
    }
}
