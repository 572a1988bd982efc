/*
 * Unchecked, so callers need not declare it; it carries a message but no cause.
 */
package com.telvaza.morefaster.filemanager.exception;

/**
 * A command took too long.
 */
public class OperationTimeoutException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public OperationTimeoutException(String message) {
        super(message);
    }
}
