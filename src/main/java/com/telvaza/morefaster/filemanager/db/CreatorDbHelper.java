/*
 * Opens creators.db, an SQLite store with one table that maps each path, unique, to a package
 * name.
 */
package com.telvaza.morefaster.filemanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The creators table: which package created the file at each path.
 */
public class CreatorDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "creators.db";
    /**
     * Raising this makes onUpgrade run on databases created with an older number.
     */
    private static final int DB_VERSION = 1;

    /**
     * Because path is UNIQUE, SQLite rejects a second row for the same path unless the insert
     * names a conflict rule.
     */
    private static final String CREATE_CREATORS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS creators("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT UNIQUE, package_name TEXT)";

    public CreatorDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CREATORS_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS creators");
        onCreate(db);
    }
}
