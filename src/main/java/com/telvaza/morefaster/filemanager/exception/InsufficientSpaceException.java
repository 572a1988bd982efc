package com.telvaza.morefaster.filemanager.exception;

/**
 * The target has too little free space for the operation.
 */
public class InsufficientSpaceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InsufficientSpaceException() {
        super();
    }
}
