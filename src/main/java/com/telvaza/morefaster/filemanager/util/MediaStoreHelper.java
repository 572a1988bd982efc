package com.telvaza.morefaster.filemanager.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;

/**
 * Between files and their media-store rows.
 */
public final class MediaStoreHelper {

    private static final String EMULATED_LEGACY = "/storage/emulated/legacy";

    private MediaStoreHelper() {
    }

    /**
     * The content uri of the file's media-store row, or null when the file has none.
     */
    public static Uri getMediaUri(ContentResolver resolver, File file) {
        Uri filesUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = resolver.query(filesUri, new String[]{BaseColumns._ID},
                MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(filesUri, cursor.getLong(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The file a file uri or a media-store content uri stands for, or null when it names none.
     */
    public static File getFileFromUri(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A path under the old shared "/storage/emulated/legacy" mount, moved to the user's own
     * emulated storage; other paths stay as they are.
     */
    public static String normalizeEmulatedPath(String path) {
        if (path != null && (path.equals(EMULATED_LEGACY) || path.startsWith(EMULATED_LEGACY + File.separator))) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring(EMULATED_LEGACY.length());
        }
        return path;
    }
}
