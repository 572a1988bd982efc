/*
 * Names the table of often-used directories, with one row per full path since the path is the
 * primary key; the create statement does nothing if the table already exists.
 */
package com.telvaza.morefaster.filemanager.oftenuse.storage;

public class OftenUseDirColumns {
    public static final String TABLE_NAME = "often_use_dir";
    public static final String FULL_PATH_COLUMN = "full_file_path";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + "(" +
            FULL_PATH_COLUMN + " TEXT PRIMARY KEY" +
            ")";

}
