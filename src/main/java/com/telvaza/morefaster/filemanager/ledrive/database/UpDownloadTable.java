/*
 * Holds the name, column names and CREATE TABLE statement for a combined upload and download
 * table. It records per-task status, progress, timing, account, speed, paths and an operation
 * type.
 */
package com.telvaza.morefaster.filemanager.ledrive.database;

public class UpDownloadTable {
    public static final String TABLE_NAME = "updownloadtable";
    /**
     * INTEGER PRIMARY KEY, so this column aliases the rowid and is assigned when left null on
     * insert.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STATUS = "status";
    /**
     * Declared INTEGER here, while the download table declares its progress column as LONG.
     */
    public static final String COLUMN_PROGRESS = "progress";
    public static final String COLUMN_FINISH_TIME="finishtime";
    public static final String COLUMN_CREATE_TIME = "createtime";
    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_ERRMSG="errmsg";
    public static final String COLUMN_LOCAL_DIR= "localdir";
    public static final String COLUMN_TYPE="type";
    public static final String COLUMN_OPERATION_TYPE="operation_type";
    public static final String COLUMN_SPEED="speed";
    public static final String COLUMN_SOURCE="source";
    public static final String COLUMN_DRIVE_DIR="drivedir";
    public static final String COLUMN_CURRENT_DIR="currentdir";
    /**
     * Stored as a single TEXT column, so any list of names must be packed into one string by the
     * code writing it.
     */
    public static final String COLUMN_DRIVE_NAMES="drivenames";
    /**
     * IF NOT EXISTS makes the statement repeatable. The LONG columns get SQLite NUMERIC affinity
     * because LONG matches no affinity keyword.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE  IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + COLUMN_ID
            + " INTEGER PRIMARY KEY,"
            + COLUMN_STATUS
            + " INTEGER,"
            + COLUMN_PROGRESS
            + " INTEGER,"
            + COLUMN_CREATE_TIME
            + " LONG,"
            + COLUMN_FINISH_TIME
            + " LONG,"
            + COLUMN_ACCOUNT
            + " TEXT,"
            + COLUMN_SPEED
            + " LONG,"
            + COLUMN_ERRMSG
            + " TEXT,"
            + COLUMN_LOCAL_DIR
            +" TEXT,"
            + COLUMN_DRIVE_NAMES
            +" TEXT,"
            + COLUMN_SOURCE
            +" TEXT,"
            + COLUMN_DRIVE_DIR
            +" TEXT,"
            + COLUMN_CURRENT_DIR
            +" TEXT,"
            + COLUMN_OPERATION_TYPE
            +" INTEGER,"
            + COLUMN_TYPE
            +" INTEGER"
            +")";
}
