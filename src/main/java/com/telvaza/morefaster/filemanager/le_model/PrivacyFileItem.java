/*
 * A FileItem that also carries an integer status, given at construction and changeable later, and
 * that reports '-' as its type symbol.
 */
package com.telvaza.morefaster.filemanager.le_model;

import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FileOwner;

import java.util.Date;

public class PrivacyFileItem extends FileItem{
    /**
     * Type symbol of a privacy file item
     **/
    public static final char TYPE_SYMBOL = '-';

    /**
     * Stored as the caller gives it; no range check is made here or in the setter.
     */
    private int status;

    /**
     * the serialVersionUID for serializable class
     */
    private static final long serialVersionUID = -3975569940766905784L;

    public PrivacyFileItem(String name, String path, FileAccess access, FileOwner owner, FileKind kind, long size, Date lastModifiedDate, Date lastAccessDate, Date lastStatusChangeDate, int status) {
        super(name, path, access, owner, kind, size, lastModifiedDate, lastAccessDate, lastStatusChangeDate);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces the parent's symbol, so every instance reports TYPE_SYMBOL.
     */
    @Override
    public char getTypeSymbol() {
        return TYPE_SYMBOL;
    }
}
