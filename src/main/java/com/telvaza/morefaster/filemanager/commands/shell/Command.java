package com.telvaza.morefaster.filemanager.commands.shell;

/**
 * A shell command: the program and its arguments, already quoted for the shell.
 */
public class Command {
    private final String command;
    private final String arguments;

    public Command(String command, String arguments) {
        this.command = command;
        this.arguments = arguments;
    }

    public String getCommand() {
        return this.command;
    }

    public String getArguments() {
        return this.arguments;
    }
}
