/*
 * Ties a console to a session: getConsole hands it out as given, and dispose passes through to it,
 * doing nothing for a null console.
 */
package com.telvaza.morefaster.filemanager.console;

/**
 * Holds a console until it is disposed.
 */
public class ConsoleSession {
    private final Console console;

    public ConsoleSession(Console console) {
        this.console = console;
    }

    public Console getConsole() {
        return this.console;
    }

    public void dispose() {
        if (this.console != null) {
            this.console.dispose();
        }
    }
}
