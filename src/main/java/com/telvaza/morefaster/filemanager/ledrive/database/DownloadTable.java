/*
 * Holds the name, column names and CREATE TABLE statement for the download table. Each constant is
 * used both as an SQL identifier in the statement and for callers building queries and
 * ContentValues. The statement lists the columns in a different order from the constants, so code
 * should address columns by name rather than by position.
 */
package com.telvaza.morefaster.filemanager.ledrive.database;

public class DownloadTable {
    public static final String TABLE_NAME = "downloadtable";
    /**
     * As an INTEGER PRIMARY KEY this column aliases SQLite's rowid, so an insert that leaves it
     * null gets a new id assigned.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STATUS = "status";
    /**
     * An INTEGER column, unlike fid and pid, which are TEXT.
     */
    public static final String COLUMN_PARENT_ID = "parentid";
    public static final String COLUMN_PROGRESS = "progress";
    public static final String COLUMN_FINISH_TIME="finishtime";
    public static final String COLUMN_CREATE_TIME = "createtime";
    public static final String COLUMN_ERRMSG="errmsg";
    public static final String COLUMN_FILE_NAME = "filename";
    public static final String COLUMN_FID="fid";
    public static final String COLUMN_PID="pid";
    /**
     * Stored as an INTEGER column, as is iscompletelocal.
     */
    public static final String COLUMN_IS_FOLDER="isfolder";
    public static final String COLUMN_IS_COMPLETE_LOCAL="iscompletelocal";
    public static final String COLUMN_LOCAL_DIR= "localdir";
    public static final String COLUMN_DRIVE_REAL_DIR = "driverealdir";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TYPE="type";
    public static final String COLUMN_DOWNLOAD_TYPE="download_type";
    public static final String COLUMN_TOTAL_SIZE="totalsize";
    public static final String COLUMN_DOWNLOADED_SIZE="downloadedsize";
    /**
     * IF NOT EXISTS lets this run on every database open without failing on an existing table. The
     * declared type LONG matches none of SQLite's affinity keywords, so those columns get NUMERIC
     * affinity, which stores whole numbers as integers.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE  IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + COLUMN_ID
            + " INTEGER PRIMARY KEY,"
            + COLUMN_STATUS
            + " INTEGER,"
            + COLUMN_PARENT_ID
            + " INTEGER,"
            + COLUMN_PROGRESS
            + " LONG,"
            + COLUMN_FILE_NAME
            + " TEXT,"
            + COLUMN_CREATE_TIME
            + " LONG,"
            + COLUMN_FINISH_TIME
            + " LONG,"
            + COLUMN_LOCAL_DIR
            + " TEXT,"
            + COLUMN_DRIVE_REAL_DIR
            + " TEXT,"
            + COLUMN_URL
            + " TEXT,"
            + COLUMN_ERRMSG
            + " TEXT,"
            + COLUMN_FID
            + " TEXT,"
            + COLUMN_PID
            + " TEXT,"
            + COLUMN_IS_FOLDER
            + " INTEGER,"
            + COLUMN_IS_COMPLETE_LOCAL
            +" INTEGER,"
            + COLUMN_DOWNLOADED_SIZE
            + " LONG,"
            + COLUMN_TOTAL_SIZE
            + " LONG,"
            + COLUMN_DOWNLOAD_TYPE
            + " INTEGER,"
            + COLUMN_TYPE
            + " INTEGER"
            +")";
}
