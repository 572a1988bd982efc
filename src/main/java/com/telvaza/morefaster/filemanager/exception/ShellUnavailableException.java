package com.telvaza.morefaster.filemanager.exception;

/**
 * No shell to run commands in.
 */
public class ShellUnavailableException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ShellUnavailableException(String message) {
        super(message);
    }
}
