/*
 * Answers search-suggestion queries with files from the device's shared media store whose paths
 * contain the typed text. query() escapes the text, filters the external files table by path
 * (optionally leaving out hidden paths), turns each row into a file item, keeps items whose names
 * match the patterns built from the query, then ranks and sorts them. The ranked list and the open
 * media cursor go into SuggestionCursor, which keeps at most five existing files and exposes them
 * as rows. Each row carries the media columns followed by the search-suggestion columns, and
 * moving this cursor also moves the wrapped media cursor to the matching row.
 */
package com.telvaza.morefaster.filemanager.providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;
import com.telvaza.morefaster.filemanager.util.SearchUtils;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only query() returns data; insert, update, delete and getType return null or zero, so the
 * provider is read-only.
 */
public class SearchSuggestionProvider extends ContentProvider {

    /**
     * Authority string that identifies this provider to the platform's content resolver.
     */
    public static final String AUTHORITY = "com.telvaza.morefaster.filemanager.providers.SearchSuggestionProvider";

    /**
     * Cursor over the built suggestion list that delegates the leading columns, observers and
     * closing to the wrapped media cursor, so closing this cursor closes the media cursor too.
     */
    private class SuggestionCursor implements CrossProcessCursor {

        // ArrayList to hold the custom values;
        ArrayList<SuggestionEntry> suggestions = new ArrayList<SuggestionEntry>();
        /**
         * Index into suggestions, not into the wrapped cursor; -1 means before the first row,
         * matching isBeforeFirst().
         */
        int position = -1;


        // Column names for the cursor;
        private String[] suggestionColumns = new String[]{
                SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
                SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_ICON_1,
                SearchManager.SUGGEST_COLUMN_ICON_2,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
        };

        // Constants for accessing to the columns of the cursor;
        private final int intentDataColumn = 0;
        /**
         * These offsets follow the order of suggestionColumns and are added to sourceColumnCount
         * to get real column indexes; with 30 media columns, TEXT_1 (offset 3) is column 33.
         */
        private final int intentActionColumn = 1;
        private final int intentExtraDataColumn = 2;
        private final int text1Column = 3;
        private final int icon1Column = 4;
        private final int icon2Column = 5;
        private final int text2Column = 6;
        private final int contentTypeColumn = 7;

        // Content cursor
        Cursor cursor;
        /**
         * Stored with its single quotes doubled, as escaped by query().
         */
        String mQuery;

        /**
         * Already ranked and sorted by query(); only the first entries are read.
         */
        List<SearchResult> results;

        /**
         * Captured once so the suggestion columns keep fixed indexes after the wrapped cursor's
         * own columns.
         */
        int sourceColumnCount;
        String displayMode;

        // Constructor;
        public SuggestionCursor(Cursor c, String query, List<SearchResult> results) {
            // The wrapped cursor must stay open for this cursor's lifetime, since getString and
            // moveToPosition read from it.
            this.cursor = c;
            this.mQuery = query;
            this.results = results;

            sourceColumnCount = c.getColumnCount();

            // Suggestions are built eagerly here, so getCount() is final once construction
            // returns.
            try {
                displayMode = StorageUtils.getPrimaryVolumePath();

                buildSuggestions();
            } catch (SQLiteException sqle) {
                /**
                 * catch SQLiteFullException when SQLite Full and
                 * SQLiteDatabaseCorruptionException when DB Corruption
                 */
                suggestions.clear();
            }

        }

        @Override
        public void setExtras(Bundle extras) {
            Method m;
            try {
                // Reflection forwards the call when the wrapped cursor's class exposes
                // setExtras(Bundle); any failure leaves this a no-op.
                m = cursor.getClass().getMethod("setExtras", Bundle.class);
                m.invoke(cursor, extras);
            } catch (Exception e) {
                // the wrapped cursor does not support it
            }
        }

        @Override
        public int getCount() {
            // Counts kept suggestions only, never the rows of the wrapped cursor.
            int count = suggestions.size();
            return count;
        }

        // build the suggestions list from the ranked results;
        private void buildSuggestions() {

            // Column index of the file path in the media cursor, used to read each result's path.
            int pos = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);;
            // limit the number of results displayed
            final int MAX_SUGGESTIONS = 5;

            // Capped at five below: with 8 ranked results only the first 5 are examined, and fewer
            // may be kept.
            int resultCount = results.size();

            // Holds the last path visited so that a result equal to the one just before it is
            // skipped; only adjacent repeats are caught.
            String previous = null;
            if (resultCount > MAX_SUGGESTIONS) {
                // cap the number of suggestions
                resultCount = MAX_SUGGESTIONS;
            }
            for(int j = 0; (j < resultCount); j++) {
                SearchResult result = results.get(j);
                // The item ID is used as a row position in the wrapped cursor, as set up by
                // query().
                cursor.moveToPosition((int)result.getFileItem().getID());
                final String path = cursor.getString(pos);

                // An item that matched more than one name pattern appears in the list once per
                // pattern, so repeats arrive side by side and are collapsed here.
                if (!TextUtils.equals(previous, path)) {
                     final File file = new File(path);
                    FileItem fileItem = FileUtils.createFileItem(file);
                    // The MIME type picks the icon string, which is stored as the entry's
                    // description and later returned as ICON_1.
                    String mimetype = MimeUtils.getMimeType(getContext(), fileItem);
                    // get description
                    String description = ThemeManager.getInstance(getContext()).getIcon
                            (getContext(), mimetype);

                    // Files no longer on disk are dropped, so the list can be shorter than
                    // resultCount.
                    if (file.exists()) {
                        // The row position is kept in the entry so moveToPosition can realign the
                        // wrapped cursor.
                        suggestions.add(new SuggestionEntry((int) result.getFileItem().getID(), path, file.getName(), description));
                    }
                }
                // Updated even when the path was skipped, so a run of equal paths yields at most
                // one entry.
                previous = path;

            }
        }

        // transform the offsets in a int array;
        private int[] parseIntArray(String value) {
            //token separator is space
            String[] tmp = value.split(" ");
            // Parses a space-separated list such as "3 7 12" into {3, 7, 12}; a token that is not
            // a number throws NumberFormatException.
            int[] offsets = new int[tmp.length];
            for (int i = offsets.length - 1; i >= 0; i--) {
                //store the int values
                offsets[i] = Integer.parseInt(tmp[i]);
            }
            //returns the offsets
            return offsets;
        }

        /**
         * Copies rows from the given position onward into the window until the suggestions run out
         * or the window has no room for another row.
         */
        @Override
        public void fillWindow(int position, CursorWindow window) {
            //checking if the position if valid;
            if (position < 0 || position > getCount() + 1) {
                return;
            }
            //acquiring a reference to the cursor window;
            window.acquireReference();
            try {
                // Saved so the caller's position is restored after the copy loop moves through the
                // rows.
                int oldpos = getPosition();
                //clearing the window;
                window.clear();
                //setting the start position;
                window.setStartPosition(position);
                // store the number of columns;
                int columnNum = getColumnCount();
                //and set to the window;
                window.setNumColumns(columnNum);

                // iterate over the cursor and insert the values into the window;
                while (moveToPosition(position) && window.allocRow()) {
                    // Each cell is stored as a string or null; getString supplies both media and
                    // suggestion columns.
                    for (int i = 0; i < columnNum; i++) {
                        String field = getString(i);
                        if (field != null) {
                            // When a cell does not fit, the partly filled row is freed and its
                            // remaining columns are skipped.
                            if (!window.putString(field, position, i)) {
                                window.freeLastRow();
                                break;
                            }
                        } else {
                            if (!window.putNull(position, i)) {
                                window.freeLastRow();
                                break;
                            }
                        }
                    }
                    // The window row number and the suggestion position advance together, starting
                    // from the requested position.
                    position++;
                }

                //restore de old position;
                moveToPosition(oldpos);
            } catch (IllegalStateException e) {
                // simply ignore it
            } finally {
                //releasing the referece to the window;
                window.releaseReference();
            }

        }

        @Override
        public CursorWindow getWindow() {
            // No backing window is kept; rows are produced on demand by getString.
            return null;
        }

        @Override
        public boolean onMove(int oldPosition, int newPosition) {
            return ((CrossProcessCursor) cursor).onMove(oldPosition, newPosition);
        }


        @Override
        public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
            cursor.copyStringToBuffer(columnIndex, buffer);
        }

        @Override
        public void deactivate() {
            cursor.deactivate();
        }

        @Override
        public byte[] getBlob(int columnIndex) {
            return null;
        }

        @Override
        public int getColumnCount() {
            // Media columns come first and suggestion columns last, so both counts add up.
            return sourceColumnCount + suggestionColumns.length;
        }

        @Override
        public int getColumnIndex(String columnName) {
            // Suggestion names are checked first, so they resolve to their offset index even if
            // the media cursor has a column of the same name.
            for (int i = 0; i < suggestionColumns.length; i++) {
                if (suggestionColumns[i].equals(columnName)) {
                    return i + sourceColumnCount;
                }
            }
            // else return the content provider search columns
            return cursor.getColumnIndex(columnName);
        }

        @Override
        public int getColumnIndexOrThrow(String columnName) {
            return 0;
        }

        @Override
        public String getColumnName(int columnIndex) {
            return null;
        }

        @Override
        public String[] getColumnNames() {
            // Built in the same order as getColumnIndex resolves names: media columns, then
            // suggestion columns.
            String[] source = cursor.getColumnNames();
            String[] columns = new String[source.length + suggestionColumns.length];
            for (int i = 0; i < source.length; i++) {
                columns[i] = source[i];
            }
            for (int i = 0; i < suggestionColumns.length; i++) {
                columns[i + source.length] = suggestionColumns[i];
            }
            return columns;
        }

        @Override
        public double getDouble(int columnIndex) {
            return 0;
        }

        @Override
        public Bundle getExtras() {
            return Bundle.EMPTY;
        }

        @Override
        public float getFloat(int columnIndex) {
            return 0;
        }

        @Override
        public int getInt(int columnIndex) {
            return 0;
        }

        @Override
        public long getLong(int columnIndex) {
            return 0;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public short getShort(int columnIndex) {
            return 0;
        }

        @Override
        public String getString(int columnIndex) {
            // Indexes below sourceColumnCount read the wrapped cursor at the row moveToPosition
            // last set.
            if (columnIndex < sourceColumnCount) {
                // to delegate cursor content provider columns;
                return cursor.getString(columnIndex);
            }

            // retrieve the correspondent entry
            SuggestionEntry entry = suggestions.get(position);

            // return the correspond value for the target column;
            switch (columnIndex - sourceColumnCount) {
                // The file name is the main display text, while TEXT_2 shows the full path.
                case text1Column:
				/* Text field to display the search result */
                    return entry.getName();
                // Returns the icon string that ThemeManager gave for the file's MIME type.
                case icon1Column:
                    return entry.getDescription();
                case intentDataColumn:
                    return entry.getData();
                case intentActionColumn:
                    // Every suggestion asks for a search action, with the file path as its data.
                    return Intent.ACTION_SEARCH;
                case intentExtraDataColumn:
				/* Intent extra data: This is what eventually gets
                   put in the  intent as
				   SearchManager.EXTRA_DATA_KEY. */
                    return entry.getData();
                case text2Column:
                    return entry.getData();
                // ICON_2 and CONTENT_TYPE are declared but fall here and read as null.
                default:
                    return null;
            }
        }

        @Override
        public boolean getWantsAllOnMoveCalls() {
            return false;
        }

        @Override
        public boolean isAfterLast() {
            // True once position reaches the size; an empty list is after-last at every position
            // from 0 up.
            return position >= suggestions.size();
        }

        @Override
        public boolean isBeforeFirst() {
            return position < 0;
        }

        @Override
        public boolean isClosed() {
            return cursor.isClosed();
        }

        @Override
        public boolean isFirst() {
            return position == 0;
        }

        @Override
        public boolean isLast() {
            // With no suggestions this compares position with -1, so it is true only before the
            // first move.
            return position == suggestions.size() - 1;
        }

        @Override
        public int getType(int columnIndex) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isNull(int columnIndex) {
            return false;
        }

        @Override
        public void registerContentObserver(ContentObserver observer) {
            cursor.registerContentObserver(observer);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            cursor.registerDataSetObserver(observer);
        }

        @Override
        public boolean requery() {
            return false;
        }

        @Override
        public Bundle respond(Bundle extras) {
            return cursor.respond(extras);
        }

        @Override
        public boolean move(int offset) {
            // Relative moves share moveToPosition's bounds check; moving past either end returns
            // false and leaves the position unchanged.
            return moveToPosition(position + offset);
        }

        @Override
        public boolean moveToFirst() {
            return moveToPosition(0);
        }

        @Override
        public boolean moveToLast() {
            return moveToPosition(suggestions.size() - 1);
        }

        @Override
        public boolean moveToNext() {
            return moveToPosition(position + 1);
        }

        @Override
        public boolean moveToPosition(int position) {
            // Out-of-range positions are rejected without touching either cursor.
            if (position < 0 || position >= suggestions.size()) {
                return false;
            }
            this.position = position;
            // Keeps the wrapped cursor on the media row of this suggestion so delegated columns
            // match the entry.
            cursor.moveToPosition(suggestions.get(position).index);
            return true;
        }

        @Override
        public boolean moveToPrevious() {
            return moveToPosition(position - 1);
        }

        @Override
        public void setNotificationUri(ContentResolver cr, Uri uri) {
            cursor.setNotificationUri(cr, uri);
        }

        @Override
        public Uri getNotificationUri() {
            return null;
        }

        @Override
        public void unregisterContentObserver(ContentObserver observer) {
            cursor.unregisterContentObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            cursor.unregisterDataSetObserver(observer);
        }

        @Override
        public void close() {
            cursor.close();
        }

        // class to hold the custom data;
        private class SuggestionEntry {
            /**
             * Absolute file path, used as intent data, intent extra data and TEXT_2.
             */
            private String path;
            private String mName;
            private String description;
            /**
             * Row position of this file in the wrapped media cursor.
             */
            private int index;

            /**
             * Leaves name and description null, which getString would return for TEXT_1 and
             * ICON_1.
             */
            public SuggestionEntry(int index, String path) {
                this.path = path;
                this.index = index;
            }

            public SuggestionEntry(int index, String path, String name, String description) {
                this.path = path;
                this.index = index;
                this.mName = name;
                this.description = description;
            }

            public String getData() {
                return path;
            }

            public String getName() {
                return mName;
            }

            public String getDescription() {
                return description;
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here; all work happens per query.
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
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
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // selectionArgs[0] holds the query string typed by the user;

        //Getting the end user query and sanitize it a little bit;
        String query = (selectionArgs.length > 0) ? selectionArgs[0] : null;

        // Missing or empty text returns no cursor, so no suggestions are shown.
        if (query == null || TextUtils.isEmpty(query)) {
            //if there's no query, we don't bother with anything;
            return null;
        }
        //and escape quote mark, otherwise it crash!;
        query = query.replace("'", "''");

        // Queries the shared files table on external storage, which covers every indexed file
        // type, not just media.
        Uri newUri = MediaStore.Files.getContentUri("external");

        //and query the facilities!
        SharedPreferences preferences = SettingsStore.getSharedPreferences();
        // Reads the show-hidden preference, falling back to the setting's default when it has
        // never been stored.
        Setting showHiddenSetting = Setting.SETTINGS_SHOW_HIDDEN;
        boolean showHidden = preferences.getBoolean(showHiddenSetting.getId(),
                (Boolean) showHiddenSetting.getDefaultValue());
        // By default any path containing "/." is excluded, so /sdcard/.cache/a.txt is left out
        // while /sdcard/docs/a.txt can match.
        String where = MediaStore.Files.FileColumns.DATA + " LIKE '%" + query + "%' AND "
                + MediaStore.Files.FileColumns.DATA + " NOT LIKE '%/.%'";
        // With hidden files shown, only the substring test on the path remains.
        if (showHidden) {
            where = MediaStore.Files.FileColumns.DATA + " LIKE '%" + query + "%'";
        }

        // Full projection and no sort order; this cursor is kept open and handed to
        // SuggestionCursor.
        Cursor tmp = getContext().getContentResolver().query(
                newUri,
                null,
                where,
                null,
                null
        );

        List<FileItem> files = new ArrayList<FileItem>();
        List<SearchResult> rankedFiles;

        List<String> values = new ArrayList<String>();
        // Turns doubled quotes back into single ones, so O''Brien becomes O'Brien again.
        values.add(query.replace("''", "'"));
        // The terms hold the unescaped query, so quotes appear as typed in the name patterns and
        // in ranking.
        SearchQuery mSearchQuery = new SearchQuery().withTerms(values);

        // Name patterns are built from the primary volume path and the search terms, then used as
        // regular expressions by String.matches below.
        String[] patterns = TextLayoutUtil.namesOf(StorageUtils.getPrimaryVolumePath(), mSearchQuery);
        // Rows are visited in order and each row index becomes the item's ID, which
        // buildSuggestions reads back as a row position. A row that fails to convert is skipped
        // and the search carries on.
        int count = tmp.getCount();
        for (int i = 0; i < count; i++) {
            tmp.moveToPosition(i);
            try {
                FileItem item = FileUtils.createFileItem(tmp);
                if (item != null) {
                    item.setMediaId(i);
                    // An item matching several patterns is added once for each, and
                    // buildSuggestions collapses those adjacent repeats.
                    int length = patterns.length;

                    for (int j = 0; j < length; j++) {
                        // Matching is on the file name only, while the SQL filter above tested the
                        // whole path.
                        if (item.getName().matches(patterns[j])) {
                            files.add(item);

                        }
                    }
                }
            } catch (Exception ignored) {
                // skip entries that cannot be read
            }
        }
        //ranking files
        rankedFiles = SearchUtils.rankFiles(files, mSearchQuery);
        // Clearing the input list is done after ranking, so rankedFiles is built before files is
        // emptied.
        files.clear();
        //sort by match quality
        Collections.sort(rankedFiles);

        //create the suggestions cursor for this data;
        return new SuggestionCursor(tmp, query, rankedFiles);

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
