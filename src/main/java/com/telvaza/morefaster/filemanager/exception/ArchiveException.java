package com.telvaza.morefaster.filemanager.exception;

/**
 * An archive could not be read or written.
 */
public class ArchiveException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ArchiveException(String message) {
        super(message);
    }
}
