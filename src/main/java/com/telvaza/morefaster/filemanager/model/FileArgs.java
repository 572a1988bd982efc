package com.telvaza.morefaster.filemanager.model;

import java.io.Serializable;

/**
 * A request to MediaMRDService: action 1 scans path, 2 deletes the media entries under path, 3
 * deletes those under path and scans newPath.
 */
public class FileArgs implements Serializable {
    private static final long serialVersionUID = -6271932413862137054L;

    private final int action;
    private final String path;
    private final String newPath;

    public FileArgs(int action, String path, String newPath) {
        this.action = action;
        this.path = path;
        this.newPath = newPath;
    }

    public int getAction() {
        return this.action;
    }

    public String getPath() {
        return this.path;
    }

    public String getNewPath() {
        return this.newPath;
    }
}
