package com.telvaza.morefaster.filemanager.exception;

/**
 * The app may not reach a file.
 */
public class AccessDeniedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AccessDeniedException(String message) {
        super(message);
    }
}
