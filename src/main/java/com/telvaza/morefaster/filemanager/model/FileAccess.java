/*
 * Holds a fixed read, write and execute flag triple for an entry. The flags come either from
 * explicit values or from java.io.File's checks at the moment of() is called.
 */
package com.telvaza.morefaster.filemanager.model;

import java.io.File;
import java.io.Serializable;

/**
 * Whether an entry can be read, written and executed by the app.
 */
public class FileAccess implements Serializable {
    private static final long serialVersionUID = 2761428710542310984L;

    private final boolean readable;
    private final boolean writable;
    private final boolean executable;

    public FileAccess(boolean readable, boolean writable, boolean executable) {
        this.readable = readable;
        this.writable = writable;
        this.executable = executable;
    }

    public static FileAccess of(File file) {
        return new FileAccess(file.canRead(), file.canWrite(), file.canExecute());
    }

    @Override
    public String toString() {
        // Builds a three-character mask in the style of ls; for example, a readable and writable
        // but not executable entry gives "rw-".
        return (this.readable ? "r" : "-") + (this.writable ? "w" : "-") + (this.executable ? "x" : "-");
    }
}
