package com.telvaza.morefaster.filemanager.exception;

/**
 * A folder that was asked for does not exist.
 */
public class FolderNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FolderNotFoundException(String message) {
        super(message);
    }
}
