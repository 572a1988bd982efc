package com.telvaza.morefaster.filemanager.console.shell;

/**
 * The output of a shell command could not be read.
 */
public class ReadException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
