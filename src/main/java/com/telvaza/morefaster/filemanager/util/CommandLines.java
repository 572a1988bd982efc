package com.telvaza.morefaster.filemanager.util;

import com.telvaza.morefaster.filemanager.commands.shell.Command;

public final class CommandLines {

    private CommandLines(){}

    /**
     * Backslash-escapes backslashes, double quotes, dollar signs and backticks so the line can
     * sit inside shell double quotes. Null stays null.
     */
    public static String escapeQuotes(String cmdline){
        return cmdline ==null ? null : cmdline.replace("\\","\\\\")
                .replace("\"","\\\"")
                .replace("$","\\$")
                .replace("`","\\`");
    }

    /**
     * Joins command and arguments with one space. Null arguments become empty, which leaves a
     * trailing space.
     */
    public static String buildCommandLine(Command cmd){
        String args = cmd.getArguments();
        if(args == null){
            args="";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cmd.getCommand())
                .append(" ")
                .append(args);
        return escapeQuotes(sb.toString());
    }

    
}
