/*
 * Reads and writes bookmarks through the ContentResolver at Bookmark.BookmarkColumns.CONTENT_URI,
 * with each bookmark known by its path and a numeric id. getOrInsertBookmark looks the path up
 * first and inserts only when it is absent, so repeated calls for one path return the same stored
 * row. deleteBookmarksWithPrefix walks all bookmarks and deletes each match by id through
 * deleteBookmark. The query methods close their own cursors, except queryAllBookmarks, which
 * leaves closing to its caller.
 */
package com.telvaza.morefaster.filemanager.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.telvaza.morefaster.filemanager.model.Bookmark;

/**
 * Resolves database operations related to bookmarks.
 */
public class BookmarkResolver {

    /**
     * Marks a bookmark without a stored row; ContentUris.parseId also yields -1 when the returned
     * Uri has no last path segment.
     */
    private static final int NO_ID = -1;

    /**
     * Returns the stored bookmark for the path when one exists, leaving the passed object
     * unchanged; otherwise it inserts it, sets its id from the returned Uri, and returns it, or
     * null if that id is NO_ID. A null path returns null before any query.
     */
    public static Bookmark getOrInsertBookmark(Context context, Bookmark bookmark) {
        if (bookmark.mPath == null) {
            return null;
        }
        Bookmark found = queryBookmarkByPath(context.getContentResolver(), bookmark.mPath);
        if (found != null) {
            return found;
        } else {
            ContentValues values = toContentValues(bookmark);
            Uri uri = context.getContentResolver().insert(Bookmark.BookmarkColumns.CONTENT_URI, values);
            int id = (int) ContentUris.parseId(uri);
            bookmark.mId = id;
            return bookmark.mId == NO_ID ? null : bookmark;
        }
    }

    public static boolean deleteBookmark(Context context, Bookmark bookmark) {
        if (bookmark.mId == NO_ID) {
            return false;
        } else {
            // Targets the row by appending the id to the URI and reports success only when exactly
            // one row was removed.
            return context.getContentResolver().delete(
                    ContentUris.withAppendedId(Bookmark.BookmarkColumns.CONTENT_URI, bookmark.mId),
                    "", null) == 1;
        }
    }

    /**
     * Returns the first row for this id, or null when the query returns no cursor or no row.
     */
    public static Bookmark queryBookmarkById(ContentResolver resolver, int id) {
        Cursor bookmarkCursor = resolver.query(
                ContentUris.withAppendedId(Bookmark.BookmarkColumns.CONTENT_URI, id),
                Bookmark.BookmarkColumns.DEFAULT_PROJECTION, null, null, null);
        try {
            if (bookmarkCursor != null && bookmarkCursor.moveToFirst()) {
                return new Bookmark(bookmarkCursor);
            }
        } finally {
            if (bookmarkCursor != null) {
                try {
                    bookmarkCursor.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return null;
    }

    public static Cursor queryAllBookmarks(ContentResolver resolver) {
        return resolver.query(Bookmark.BookmarkColumns.CONTENT_URI,
                Bookmark.BookmarkColumns.DEFAULT_PROJECTION, null, null, null);
    }

    /**
     * The path is passed as a selection argument, so it matches exactly and needs no quoting.
     */
    public static Bookmark queryBookmarkByPath(ContentResolver resolver, String path) {
        Bookmark bookmark = null;
        Cursor cursor = resolver.query(
                Bookmark.BookmarkColumns.CONTENT_URI,
                Bookmark.BookmarkColumns.DEFAULT_PROJECTION,
                "path = ?",
                new String[]{path}, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    bookmark = new Bookmark(cursor);
                }
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return bookmark;
    }

    public static void deleteBookmarksWithPrefix(Context context, String prefix) {
        Cursor c = queryAllBookmarks(context.getContentResolver());
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        Bookmark b = new Bookmark(c);
                        // This is a plain string prefix, so the prefix /a/b also removes a
                        // bookmark for /a/bc.
                        if (b.mPath.startsWith(prefix)) {
                            deleteBookmark(context, b);
                        }
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Only the path is written; the id comes from the provider through the inserted Uri.
     */
    private static ContentValues toContentValues(Bookmark bookmark) {
        ContentValues values = new ContentValues(1);
        values.put("path", bookmark.mPath);
        return values;
    }

}
