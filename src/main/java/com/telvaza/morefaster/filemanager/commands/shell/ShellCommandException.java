package com.telvaza.morefaster.filemanager.commands.shell;

/**
 * A shell command ended with an error.
 */
public class ShellCommandException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ShellCommandException(String message) {
        super(message);
    }
}
