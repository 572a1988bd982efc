/*
 * Holds an entry owner's numeric id and name, which are fixed at construction.
 */
package com.telvaza.morefaster.filemanager.model;

import java.io.Serializable;

/**
 * The user that owns an entry.
 */
public class FileOwner implements Serializable {
    private static final long serialVersionUID = -5281974637152387012L;

    private final int id;
    private final String name;

    public FileOwner(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // Formats the owner as name(id), such as "media(1023)".
        return this.name + "(" + this.id + ")";
    }
}
