package com.telvaza.morefaster.filemanager.exception;

/**
 * A name or path given for an operation is not valid.
 */
public class ValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }
}
