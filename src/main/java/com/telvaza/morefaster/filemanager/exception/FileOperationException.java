package com.telvaza.morefaster.filemanager.exception;

/**
 * A copy, move or rename failed.
 */
public class FileOperationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FileOperationException(String message) {
        super(message);
    }
}
