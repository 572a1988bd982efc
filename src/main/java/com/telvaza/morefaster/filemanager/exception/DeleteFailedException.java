package com.telvaza.morefaster.filemanager.exception;

/**
 * A file could not be deleted.
 */
public class DeleteFailedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DeleteFailedException(String message) {
        super(message);
    }
}
