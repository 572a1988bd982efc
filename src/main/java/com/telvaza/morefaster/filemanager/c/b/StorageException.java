package com.telvaza.morefaster.filemanager.c.b;

/**
 * A storage back end could not be reached or could not run an operation.
 */
public class StorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
