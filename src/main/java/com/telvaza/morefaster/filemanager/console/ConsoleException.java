package com.telvaza.morefaster.filemanager.console;

/**
 * A console could not be created or could not run a command.
 */
public class ConsoleException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConsoleException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConsoleException(String message) {
        super(message);
    }
}
