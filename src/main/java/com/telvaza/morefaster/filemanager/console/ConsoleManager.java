package com.telvaza.morefaster.filemanager.console;

import android.content.Context;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.d.b.LocalFileSystem;
import com.telvaza.morefaster.filemanager.d.b.RootFileSystem;
import com.telvaza.morefaster.filemanager.db.RootMode;

/**
 * Creates the consoles and holds the one the screens use.
 */
public final class ConsoleManager {

    private static Console console;

    private ConsoleManager() {
    }

    /**
     * Whether the access mode setting allows root (it is SAFE whenever the device lacks the shell
     * commands).
     */
    public static boolean isRootAccessAllowed() {
        return FileManagerApplication.getAccessMode().compareTo(RootMode.SAFE) != 0;
    }

    public static Console createRootConsole(Context context) throws ConsoleException {
        try {
            return new RootFileSystem();
        } catch (Exception e) {
            throw new ConsoleException("Failed to create a root console", e);
        }
    }

    public static Console createNonPrivilegedConsole(Context context) throws ConsoleException {
        try {
            return new LocalFileSystem();
        } catch (Exception e) {
            throw new ConsoleException("Failed to create a console", e);
        }
    }

    /**
     * Creates the console the screens use: a root one when privileged and root access is allowed,
     * else a non-privileged one. An active console is kept unless force is set.
     */
    public static synchronized void init(Context context, boolean privileged, boolean force) throws ConsoleException {
        if (!force && console != null && console.isActive()) {
            return;
        }
        destroyConsole();
        if (privileged && isRootAccessAllowed()) {
            console = createRootConsole(context);
        } else {
            console = createNonPrivilegedConsole(context);
        }
    }

    /**
     * The console the screens use; with create, one is made when there is none.
     */
    public static synchronized Console getConsole(Context context, boolean create) throws ConsoleException {
        if ((console == null || !console.isActive()) && create) {
            init(context, isRootAccessAllowed(), true);
        }
        return console;
    }

    public static synchronized void changeToNonPrivilegedConsole(Context context) throws ConsoleException {
        destroyConsole();
        console = createNonPrivilegedConsole(context);
    }

    public static synchronized void destroyConsole() {
        if (console != null) {
            console.dispose();
            console = null;
        }
    }
}
