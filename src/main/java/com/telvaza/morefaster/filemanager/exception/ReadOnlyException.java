package com.telvaza.morefaster.filemanager.exception;

/**
 * The file system is mounted read-only.
 */
public class ReadOnlyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ReadOnlyException(String message) {
        super(message);
    }
}
