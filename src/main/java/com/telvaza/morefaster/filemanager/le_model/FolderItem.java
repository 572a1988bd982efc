/*
 * Extends the model FolderItem with four mutable values: a total size, a summary string, a detail
 * string and a count. The constructor passes every argument straight to the parent, so these four
 * values start at zero or null until their setters are called.
 */
package com.telvaza.morefaster.filemanager.le_model;

import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FileOwner;

import java.util.Date;

public class FolderItem extends com.telvaza.morefaster.filemanager.model.FolderItem {
    /**
     * the serialVersionUID for serializable class
     */
    private static final long serialVersionUID = -3975569940766905664L;

    /**
     * Kept separate from the size passed to the constructor; nothing in this class links the two
     * values.
     */
    private long totalSize;
    private String summary;
    private String detail;
    private int count;


    public FolderItem(String name, String path, FileAccess access, FileOwner owner, FileKind kind, long size, Date lastModifiedDate, Date lastAccessDate, Date lastStatusChangeDate) {
        super(name, path, access, owner, kind, size, lastModifiedDate, lastAccessDate, lastStatusChangeDate);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
