/*
 * Maps one row of the privacy_file content provider table to a Java object and back, and wraps the
 * ContentResolver calls that read, insert, update and delete those rows. Reads use PROJECTION,
 * whose column order must match the COL_*_INDEX constants used by the Cursor constructor; writes
 * go through toContentValues. An id of NO_ID marks an object with no row yet: insert fills the id
 * in from the returned Uri, while update and delete refuse such an object. Instances also travel
 * between components as a Parcelable, writing and reading their five fields in the same order.
 */
package com.telvaza.morefaster.filemanager.le_model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class LetvPrivacyFile implements Parcelable {
    public static final boolean FLAG_ENABLED = false;

    /**
     * Values stored in the status column; queryPending and queryByTargetPath select only
     * STATUS_PENDING rows.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RESTORED = 1;
    public static final int STATUS_DELETED = 2;

    /**
     * Sentinel id for a record that has no row yet; toContentValues leaves _ID out for it so the
     * provider assigns the key.
     */
    public static final long NO_ID = -1;

    public long id;
    public String originalPath;
    public String targetPath;
    public int status;
    public long lastModified; // unit millisecond

    /**
     * This column order fixes the cursor indexes below; reordering one without the other would
     * read values from the wrong columns.
     */
    private static final String[] PROJECTION = new String[] {
            Columns._ID,
            Columns.COLUMN_ORIGINAL_PATH,
            Columns.COLUMN_TARGET_PATH,
            Columns.COLUMN_STATUS,
            Columns.COLUMN_LAST_MODIFIED
    };

    /**
     * Used only as the initial capacity of the ContentValues.
     */
    private static final int PROJECTION_LENGTH = PROJECTION.length;

    private static final int COL_ID_INDEX = 0;
    private static final int COL_ORIGINAL_PATH_INDEX = 1;
    private static final int COL_TARGET_PATH_INDEX = 2;
    private static final int COL_STATUS_INDEX = 3;
    private static final int COL_LAST_MODIFIED_INDEX = 4;


    /**
     * Builds a record with no row yet: id NO_ID, status pending, timestamp set to the current time
     * in milliseconds. Passing it to insert gives it a row id.
     */
    public LetvPrivacyFile(String originalPath, String path) {
        this.id = NO_ID;
        this.originalPath = originalPath;
        this.targetPath = path;
        this.status = STATUS_PENDING;
        this.lastModified = System.currentTimeMillis();
    }

    /**
     * Reads the current cursor row by fixed index, so the cursor must come from a query that used
     * PROJECTION and must already be positioned on a row.
     */
    public LetvPrivacyFile(Cursor cursor) {
        this.id = cursor.getLong(COL_ID_INDEX);
        this.originalPath = cursor.getString(COL_ORIGINAL_PATH_INDEX);
        this.targetPath = cursor.getString(COL_TARGET_PATH_INDEX);
        this.status = cursor.getInt(COL_STATUS_INDEX);
        this.lastModified = cursor.getLong(COL_LAST_MODIFIED_INDEX);
    }

    public static ContentValues toContentValues(LetvPrivacyFile privacyFile) {
        ContentValues values = new ContentValues(PROJECTION_LENGTH);
        // Leaving _ID out for records with no row lets the provider generate the key on insert.
        if (privacyFile.id != NO_ID) {
            values.put(Columns._ID, privacyFile.id);
        }
        values.put(Columns.COLUMN_ORIGINAL_PATH, privacyFile.originalPath);
        values.put(Columns.COLUMN_TARGET_PATH, privacyFile.targetPath);
        values.put(Columns.COLUMN_STATUS, privacyFile.status);
        values.put(Columns.COLUMN_LAST_MODIFIED, privacyFile.lastModified);
        return values;
    }

    public static Uri buildUri(long id) {
        return ContentUris.withAppendedId(Columns.CONTENT_URI, id);
    }

    public static long parseId(Uri uri) {
        return ContentUris.parseId(uri);
    }

    /**
     * Returns null when the cursor is null or has no row. Errors while reading are printed and
     * swallowed, so null also covers a failed read; the finally block closes the cursor once it
     * has been opened.
     */
    public static LetvPrivacyFile queryById(ContentResolver resolver, long id) {
        LetvPrivacyFile file = null;
        Cursor cursor = resolver.query(buildUri(id), PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    file = new LetvPrivacyFile(cursor);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return file;
    }

    /**
     * Selects status 0 through a bound parameter.
     */
    public static List<LetvPrivacyFile> queryPending(ContentResolver resolver) {
        String where = Columns.COLUMN_STATUS + "=?";
        String param = String.valueOf(STATUS_PENDING);
        return queryWhere(resolver, where, param);
    }

    /**
     * Unlike queryById, an exception while reading reaches the caller after the cursor is closed.
     * A null cursor or no matching rows gives an empty list, never null.
     */
    public static List<LetvPrivacyFile> queryWhere(ContentResolver resolver, String where, String... param) {
        Cursor cursor = resolver.query(Columns.CONTENT_URI, PROJECTION, where, param, null);
        List<LetvPrivacyFile> privacyFileList = new ArrayList<>();
        if (cursor != null) {
            try {
                // The do-while reads the first row before it advances, so this guard keeps it from
                // reading an empty cursor.
                if (cursor.moveToFirst()) {
                    // move cursor to head
                    do {
                        privacyFileList.add(new LetvPrivacyFile(cursor));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return privacyFileList;
    }

    public static List<LetvPrivacyFile> queryByTargetPath(ContentResolver resolver, String path) {
        // Only pending records stored under the given target path are returned.
        String where = Columns.COLUMN_TARGET_PATH + "=? AND " + Columns.COLUMN_STATUS + "=?";
        // strip a trailing '/' from the path
        if (path.endsWith("/")) {
            // Target paths are matched exactly, so one trailing slash is removed first, e.g.
            // '/sdcard/priv/' becomes '/sdcard/priv'. A null path throws NullPointerException
            // here.
            path = path.substring(0, path.length() - 1);
        }
        String[] params = new String[] { path, String.valueOf(STATUS_PENDING) };
        return queryWhere(resolver, where, params);
    }

    public static LetvPrivacyFile insert(ContentResolver resolver, LetvPrivacyFile privacyFile) {
        ContentValues values = LetvPrivacyFile.toContentValues(privacyFile);

        // The provider returns the new row's Uri, and parseId takes its last path segment as the
        // id, so the same object comes back with its id filled in.
        final Uri result = resolver.insert(Columns.CONTENT_URI, values);
        privacyFile.id = parseId(result);
        return privacyFile;
    }

    public static boolean update(ContentResolver resolver, LetvPrivacyFile privacyFile) {
        // A record with no row is not sent; the result is true only when exactly one row changed.
        if (privacyFile.id != NO_ID) {
            ContentValues values = LetvPrivacyFile.toContentValues(privacyFile);
            return resolver.update(buildUri(privacyFile.id), values, null, null) == 1;
        }
        return false;
    }

    public static boolean delete(ContentResolver resolver, long id) {
        if (id != NO_ID) {
            // The id in the Uri selects the row, with an empty selection string; the result is
            // true only when exactly one row was deleted.
            return resolver.delete(buildUri(id), "", null) == 1;
        }
        return false;
    }

    /**
     * Provider Uri and column names; _ID comes from BaseColumns.
     */
    public static final class Columns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.telvaza.morefaster.filemanager/privacy_file");
        public static final String COLUMN_ORIGINAL_PATH = "original_path";
        public static final String COLUMN_TARGET_PATH = "target_path";
        public static final String COLUMN_STATUS = "privacy_file_status";
        public static final String COLUMN_LAST_MODIFIED = "last_modified";
    }

    @Override
    public String toString() {
        return "LetvPrivacyFile[id=" + id +
                ", originalPath=" + originalPath +
                ", targetPath=" + targetPath +
                ", status=" + status +
                ", lastModified=" + lastModified + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor below, which reads the fields back in
        // the same sequence.
        dest.writeLong(id);
        dest.writeString(originalPath);
        dest.writeString(targetPath);
        dest.writeInt(status);
        dest.writeLong(lastModified);
    }

    protected LetvPrivacyFile(Parcel in) {
        id = in.readLong();
        originalPath = in.readString();
        targetPath = in.readString();
        status = in.readInt();
        lastModified = in.readLong();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<LetvPrivacyFile> CREATOR = new Creator<LetvPrivacyFile>() {
        @Override
        public LetvPrivacyFile createFromParcel(Parcel source) {
            return new LetvPrivacyFile(source);
        }

        @Override
        public LetvPrivacyFile[] newArray(int size) {
            return new LetvPrivacyFile[size];
        }
    };
}
