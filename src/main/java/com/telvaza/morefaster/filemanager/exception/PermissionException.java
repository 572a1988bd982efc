package com.telvaza.morefaster.filemanager.exception;

/**
 * The file system refused an operation.
 */
public class PermissionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public PermissionException(String message) {
        super(message);
    }
}
