/*
 * Maps one row of the bookmarks content provider to an object, copying its id and folder path out
 * of a cursor. BookmarkColumns holds the column names, the table URI and the projection that a
 * query needs so that the constructor finds both columns.
 */
package com.telvaza.morefaster.filemanager.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * A bookmarked folder, as a row of the bookmarks content provider.
 */
public class Bookmark {

    public static class BookmarkColumns implements BaseColumns {
        public static final String PATH = "path";

        public static final Uri CONTENT_URI =
                Uri.parse("content://com.telvaza.morefaster.filemanager.providers.bookmarks/bookmarks");

        public static final String[] DEFAULT_PROJECTION = {_ID, PATH};
    }

    public int mId;
    public String mPath;

    /**
     * Reads the cursor's current row only. getColumnIndexOrThrow throws IllegalArgumentException
     * when the cursor's projection lacks _id or path.
     */
    public Bookmark(Cursor cursor) {
        mId = cursor.getInt(cursor.getColumnIndexOrThrow(BookmarkColumns._ID));
        mPath = cursor.getString(cursor.getColumnIndexOrThrow(BookmarkColumns.PATH));
    }
}
