package com.telvaza.morefaster.filemanager.console;

import com.telvaza.morefaster.filemanager.model.FileItem;

import java.util.List;

/**
 * Runs the file operations of the app, with or without root rights.
 */
public interface Console {

    /**
     * False once the console was disposed.
     */
    boolean isActive();

    /**
     * Reads again whether operations are traced to the log (Setting.SETTINGS_SHOW_TRACES).
     */
    void reloadTrace();

    /**
     * The entries of a folder; a ParentItem for "..", when the folder has one, comes first.
     */
    List<FileItem> listDirectory(String path) throws ConsoleException;

    /**
     * The entry at path.
     */
    FileItem getFileInfo(String path) throws ConsoleException;

    void dispose();
}
