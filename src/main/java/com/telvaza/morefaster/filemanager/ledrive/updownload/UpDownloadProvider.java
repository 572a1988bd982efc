/*
 * Content provider over the up/download rows kept by ApkStatusDbHelper, addressed by three URIs
 * under one authority. Queries always return the rows whose status is not 0, whatever URI or
 * arguments are passed. Deletes go to a table chosen from the URI and updates go straight to the
 * helper; both notify observers of the given URI when at least one row changed. Inserts and type
 * lookups return null.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;

public class UpDownloadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.letv.android.updownloadprovider";
    public static final String UPDOWNLOAD_PATH = "/updownload";
    public static final String DOWNLOAD_PATH = "/download";
    public static final String UPLOAD_PATH = "/upload";
    public static final String TAG = "UpDownloadProvider";

    public static final String DOWNLOAD_URI_STRING = "content://" + AUTHORITY
            + DOWNLOAD_PATH;
    public static final String UPLOAD_URI_STRING = "content://" + AUTHORITY
            + UPLOAD_PATH;
    public static final String UPDOWNLOAD_URI_STRING = "content://" + AUTHORITY
            + UPDOWNLOAD_PATH;

    public static final int UPDOWNLOAD_CODE = 0;
    public static final int DOWNLOAD_CODE = 1;
    public static final int UPLOAD_CODE = 2;
    public static final Uri CONTENT_URI = Uri.parse(UPDOWNLOAD_URI_STRING);
    public static final Uri DOWNLOAD_URI = Uri.parse(DOWNLOAD_URI_STRING);
    public static final Uri UPLOAD_URI = Uri.parse(UPLOAD_URI_STRING);

    private Context mContext;
    /**
     * Matches the updownload, download and upload paths to codes 0, 1 and 2; any other URI gives
     * NO_MATCH (-1).
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, UPDOWNLOAD_PATH, UPDOWNLOAD_CODE);
        URI_MATCHER.addURI(AUTHORITY, DOWNLOAD_PATH, DOWNLOAD_CODE);
        URI_MATCHER.addURI(AUTHORITY, UPLOAD_PATH, UPLOAD_CODE);
    }

    private ApkStatusDbHelper database;

    @Override
    public boolean onCreate() {
        mContext = getContext();
        database = ApkStatusDbHelper.getInstance(mContext);
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Status 0 is the complete state in UpDownloadTaskGroup, so this cursor holds the
        // unfinished groups; projection, selection and sort order are not used.
        return database.getUpDownloadItemsNotInStatus(0);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = database.deleteUpDownloadItem(getTableName(uri), selection, selectionArgs);
        if (ret > 0) {
            // Observers are told only of the URI passed in, so a change made through DOWNLOAD_URI
            // or UPLOAD_URI does not reach a cursor watching CONTENT_URI, such as the task
            // loader's.
            mContext.getContentResolver().notifyChange(uri, null);
        }
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Only values reach the helper; selection and its arguments are not passed, so which row
        // changes depends on what values holds.
        int ret = database.updateUpDownloadItem(values);
        if (ret > 0) {
            mContext.getContentResolver().notifyChange(uri, null);
        }
        return ret;
    }

    private String getTableName(Uri uri) {
        String tableName = null;
        switch (URI_MATCHER.match(uri)) {
            case UPDOWNLOAD_CODE:
                tableName = "updownloadtable";
                break;
            case DOWNLOAD_CODE:
            case UPLOAD_CODE:
                // Download and upload URIs both map to the same table name; a URI matching none of
                // the three leaves the name null.
                tableName = "downloadtable";
                break;
        }

        return tableName;
    }

}
