/*
 * Wraps a cursor so its rows are read in natural file-name order without copying row data. The
 * constructor records each row's original index and the file name taken from its data path, then
 * sorts those entries. moveToPosition and the other navigation overrides translate a virtual index
 * through the sorted list into a move on the wrapped cursor, tracking the virtual index in mPos.
 */
package com.telvaza.morefaster.filemanager.e;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.MediaStore;

import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves as its own comparator for the constructor's sort.
 */
public class NameSortedCursor extends CursorWrapper implements Comparator {
    public static class NameEntry {
        public int order;
        public String NAME;
    }
    Cursor mCursor;
    ArrayList<NameEntry> entries = new ArrayList<NameEntry>();

    public NameSortedCursor(Cursor c) {
        super(c);
        mCursor = c;
        int count = 0;
        if (mCursor != null) {
            count = mCursor.getCount();
        }

        if (mCursor != null && count > 0) {
            for (int i = 0; i < count; i++) {
                mCursor.moveToPosition(i);
                NameEntry nameEntry = new NameEntry();
                nameEntry.order = i;
                // Only the file name from the DATA path is kept, so rows in different folders with
                // the same name compare as equal.
                nameEntry.NAME = FileUtils.getFileName(mCursor.getString(mCursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                entries.add(nameEntry);
            }
            try {
                // Collections.sort is stable, so equal names keep their original row order; an
                // exception from the comparison is swallowed and construction still completes.
                Collections.sort(entries, this);
            } catch (Exception e) {

            }
        }
    }

    public int compareByName(NameEntry f1, NameEntry f2) {
        return TextLayoutUtil.compareNatural(f1.NAME, f2.NAME);
    }

    /**
     * Virtual position: -1 before the first move or after moving before the start.
     */
    int mPos = -1;

    @Override
    public boolean moveToPosition(int position) {
        // virtual position! Getting real entry
        if (position >= 0 && position < entries.size()) {
            mPos = position;
            NameEntry entry = entries.get(position);
            // If row 2 sorts first, position 0 moves the wrapped cursor to row 2.
            return mCursor.moveToPosition(entry.order);
        } else {
            // Out of range, mPos is clamped to -1 or entries.size(). The raw position is passed on,
            // so the wrapped cursor reports the failed move.
            if (position < 0)
                mPos = -1;
            if (position >= entries.size())
                mPos = entries.size();
        }
        return mCursor.moveToPosition(position);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        // getCount comes from the wrapped cursor and equals entries.size(), since every row got an
        // entry.
        return moveToPosition(getCount() - 1);
    }

    @Override
    public boolean moveToNext() {
        // Because mPos is clamped on out-of-range moves, stepping back from past the end lands on
        // the last entry.
        return moveToPosition(mPos + 1);
    }

    @Override
    public boolean moveToPrevious() {
        return moveToPosition(mPos - 1);
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(mPos + offset);
    }

    @Override
    public int getPosition() {
        return mPos;
    }

    @Override
    public boolean isFirst() {
        return entries.size() > 0 && mPos == 0;
    }

    @Override
    public boolean isLast() {
        return entries.size() > 0 && mPos == entries.size() - 1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        NameEntry f1 = (NameEntry) lhs;
        NameEntry f2 = (NameEntry) rhs;
        return compareByName(f1, f2);
    }
}
