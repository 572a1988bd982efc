package com.telvaza.morefaster.filemanager.exception;

/**
 * A file could not be read or written.
 */
public class FileAccessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FileAccessException(String message) {
        super(message);
    }
}
