/*
 * Serves the privacy_file table of privacy.db through a ContentProvider. URI_MATCHER sorts
 * incoming URIs into the whole table or a single row by id. where() turns that into a SQL
 * selection for query, update and delete, while insert accepts only the table URI. Writes that
 * change rows call notifyChange, and query registers its cursor on the URI, so open cursors learn
 * of changes.
 */
package com.telvaza.morefaster.filemanager.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;

/**
 * The privacy_file table (LetvPrivacyFile's rows): where each file moved into the privacy folder
 * came from. content://<package>/privacy_file for the table, .../privacy_file/ID for one row.
 */
public class PrivacyFileProvider extends ContentProvider {

    /**
     * The authority comes from the contract's content URI, so the matcher and the URIs that
     * clients build cannot drift apart.
     */
    public static final String AUTHORITY = LetvPrivacyFile.Columns.CONTENT_URI.getAuthority();
    private static final String TABLE = "privacy_file";
    private static final int PRIVACY_FILES = 1;
    private static final int PRIVACY_FILE_ID = 2;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, TABLE, PRIVACY_FILES);
        // The "#" wildcard matches only a numeric last segment, so a URI such as
        // .../privacy_file/abc matches nothing and where() throws for it.
        URI_MATCHER.addURI(AUTHORITY, TABLE + "/#", PRIVACY_FILE_ID);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "privacy.db";
        private static final int DB_VERSION = 1;

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "("
                    + LetvPrivacyFile.Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LetvPrivacyFile.Columns.COLUMN_ORIGINAL_PATH + " TEXT, "
                    + LetvPrivacyFile.Columns.COLUMN_TARGET_PATH + " TEXT, "
                    + LetvPrivacyFile.Columns.COLUMN_STATUS + " INTEGER, "
                    + LetvPrivacyFile.Columns.COLUMN_LAST_MODIFIED + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Going up a version drops the table, which deletes every stored row, and then
            // rebuilds the table empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    private DbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database; the file is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * The selection, narrowed to the row of an .../ID URI. An empty selection counts as none.
     */
    private static String where(Uri uri, String selection) {
        switch (URI_MATCHER.match(uri)) {
            case PRIVACY_FILES:
                return TextUtils.isEmpty(selection) ? null : selection;
            case PRIVACY_FILE_ID:
                // For .../privacy_file/7 with selection "status=1", this gives "_id=7", and
                // concatenateWhere makes it "(_id=7) AND (status=1)". The id comes from parseId,
                // so it is always a number.
                String byId = LetvPrivacyFile.Columns._ID + "=" + ContentUris.parseId(uri);
                return TextUtils.isEmpty(selection) ? byId : DatabaseUtils.concatenateWhere(byId, selection);
            default:
                // Any URI outside these two patterns makes query, update and delete fail with this
                // exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the requested URI, so a notifyChange from insert, update or delete on
        // it lets observers requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != PRIVACY_FILES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so the caller gets null and no change is
        // announced.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row's URI is built from the contract URI plus the row id returned by SQLite.
        return ContentUris.withAppendedId(LetvPrivacyFile.Columns.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
        // The change is announced only when at least one row was affected, so an update that
        // matches nothing wakes no observers. delete follows the same rule.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
