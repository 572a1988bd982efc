/*
 * Presents the wrapped media cursor's APK rows as two virtual groups, not-installed entries first
 * and installed ones after, without reordering the underlying data. The constructor walks every
 * row once. It resolves each path's status from the status database or, when that is unknown, from
 * the package manager, and files the entry into one of two lists plus a path map. moveToPosition
 * and the other navigation overrides translate a virtual index into the row's original index,
 * while the group and selection methods answer list-view questions from the same lists. Selection
 * state lives in the adapter's selectedSections and deselectedSections sets, which these methods
 * change directly.
 */
package com.telvaza.morefaster.filemanager.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileListAdapter;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApkListCursor extends CursorWrapper {
    /**
     * One row's original cursor index, path and resolved install status.
     */
    public static class ApkEntry {
        public int order;
        // 0: not yet known, 1: installed, 2: not installed
        public int status;
        public String path;
    }

    /**
     * Set once the first entry of each status has been recorded in firstPositionByStatus, so only
     * one group start per status is kept.
     */
    private boolean hasNotInstalledFirst;
    private boolean hasInstalledFirst;
    Cursor mCursor;

    ArrayList<ApkEntry> notInstalled = new ArrayList<ApkEntry>();
    ArrayList<ApkEntry> installed = new ArrayList<ApkEntry>();
    /**
     * Keyed by the original row index of the first entry of each status, not by virtual position;
     * isGroupStart converts a virtual position before looking it up.
     */
    HashMap<Integer, ApkEntry> firstPositionByStatus = new HashMap<Integer, ApkEntry>();
    /**
     * Lookup by file path; if two rows share a path, the later row overwrites the earlier one.
     */
    HashMap<String, ApkEntry> entriesByPath = new HashMap<String, ApkEntry>();

    public ApkListCursor(Context context, Cursor c) {
        super(c);
        mCursor = c;
        int count = 0;
        ApkStatusDbHelper apkhelper = null;
        // The helper is only fetched when there is a cursor; with a null cursor, count stays 0 and
        // the loop below never runs.
        if (mCursor != null) {
            count = mCursor.getCount();
            apkhelper = ApkStatusDbHelper.getInstance(context);
        }

        if (mCursor != null && count > 0) {
            for (int i = 0; i < count; i++) {
                // Rows are visited in original order, so both lists keep cursor order and the
                // first entry added to each list is that group's first row.
                mCursor.moveToPosition(i);
                ApkEntry apkStatusEntry = new ApkEntry();
                apkStatusEntry.order = i;
                apkStatusEntry.path = mCursor.getString(mCursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                long id = mCursor.getLong(mCursor
                        .getColumnIndexOrThrow(BaseColumns._ID));

                // A stored status of 1 or 2 decides the group directly; 0 falls through to the
                // package-manager check below.
                apkStatusEntry.status = apkhelper
                        .getStatusByPathQuietly(apkStatusEntry.path);
                if (apkStatusEntry.status == 1) {
                    if (!hasInstalledFirst) {
                        hasInstalledFirst = true;
                        firstPositionByStatus.put(i, apkStatusEntry);
                    }
                    installed.add(apkStatusEntry);
                }
                if (apkStatusEntry.status == 2) {
                    if (!hasNotInstalledFirst) {
                        hasNotInstalledFirst = true;
                        firstPositionByStatus.put(i, apkStatusEntry);
                    }
                    notInstalled.add(apkStatusEntry);
                }
                // update status if it is unknown.
                if (apkStatusEntry.status == 0) {
                    // A path whose archive cannot be parsed yields a null package name, and
                    // getInstallStatus then reports 2, so the entry lands in the not-installed
                    // group.
                    String packageName = getPackageName(context,
                            apkStatusEntry.path);
                    apkStatusEntry.status = getInstallStatus(context,
                            packageName);
                    if (apkStatusEntry.status == 1) {
                        if (!hasInstalledFirst) {
                            hasInstalledFirst = true;
                            firstPositionByStatus.put(i, apkStatusEntry);
                        }
                        installed.add(apkStatusEntry);
                    } else {
                        if (!hasNotInstalledFirst) {
                            hasNotInstalledFirst = true;
                            firstPositionByStatus.put(i, apkStatusEntry);
                        }
                        notInstalled.add(apkStatusEntry);
                    }
                    // The freshly resolved status and package name are handed to the helper with
                    // the row id, with an empty string for the remaining field.
                    apkhelper.insertApkSafely(id, apkStatusEntry.path,
                            packageName, "", apkStatusEntry.status);
                }
                // Every row is mapped here, including one whose stored status is none of 0, 1 or 2
                // and so sits in neither list.
                entriesByPath.put(apkStatusEntry.path, apkStatusEntry);
            }
        }
    }

    public ApkListCursor.ApkEntry getEntry(String path) {
        try {
            return entriesByPath.get(path);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Any value other than 1 selects the not-installed list; the live list is returned, not a
     * copy.
     */
    public List<ApkListCursor.ApkEntry> getList(int statusInstalled) {
        return statusInstalled == 1 ? installed
                : notInstalled;
    }

    /**
     * Installed entries toggle their membership in deselectedSections, all others in
     * selectedSections; a path not seen at construction does nothing.
     */
    public void toggleSelection(FileListAdapter mListAdapter, String path) {
        ApkEntry entry = getEntry(path);
        if (entry != null) {
            if (entry.status == 1) {
                if (mListAdapter.deselectedSections.contains(entry))
                    mListAdapter.deselectedSections.remove(entry);
                else
                    mListAdapter.deselectedSections.add(entry);
            } else {
                if (mListAdapter.selectedSections.contains(entry))
                    mListAdapter.selectedSections.remove(entry);
                else
                    mListAdapter.selectedSections.add(entry);
            }
        }
    }

    /**
     * Only a true flag adds entries; false leaves both adapter sets untouched.
     */
    public void selectAll(boolean isChecked, FileListAdapter mListAdapter) {
        if (isChecked) {
            mListAdapter.selectedSections.addAll(notInstalled);
            mListAdapter.deselectedSections.addAll(installed);
        }
    }

    /**
     * Clears the status's set first, so an unchecked group ends empty and a checked group ends
     * holding exactly its list.
     */
    public void selectGroup(FileListAdapter mListAdapter, int status,
                            boolean isChecked) {
        if (status == 1) {
            mListAdapter.deselectedSections.clear();
            if (isChecked)
                mListAdapter.deselectedSections.addAll(installed);
        } else {
            mListAdapter.selectedSections.clear();
            if (isChecked)
                mListAdapter.selectedSections.addAll(notInstalled);
        }
    }

    /**
     * The group is found from the entry at the virtual position, so any position inside a group
     * returns that group's size; past the end it returns 0.
     */
    public int getGroupCount(int groupPosition) {
        ApkEntry entry = getEntryAt(groupPosition);
        if (entry == null)
            return 0;
        else if (entry.status == 1)
            return installed.size();
        else
            return notInstalled.size();
    }

    /**
     * Positions past the end fall back to the not-installed title, as do entries with any status
     * other than 1.
     */
    public int getGroupTitle(int groupPosition) {
        ApkEntry entry = getEntryAt(groupPosition);

        if (entry != null && entry.status == 1)
            return R.string.le_installed;
        else
            return R.string.le_un_installed;
    }

    /**
     * Out-of-range positions report 2, the not-installed status.
     */
    public int getGroupStatus(int groupPosition) {
        ApkEntry entry = getEntryAt(groupPosition);
        if (entry != null)
            return entry.status;
        else
            return 2;
    }

    /**
     * Compares only set sizes against list sizes, so the answer depends on each set holding
     * entries of its own group alone.
     */
    public boolean isGroupFullySelected(FileListAdapter mListAdapter,
                                        int status) {
        if (status == 1) {
            return mListAdapter.deselectedSections.size() == installed.size();
        } else
            return mListAdapter.selectedSections.size() == notInstalled.size();
    }

    /**
     * Last in-range virtual position moved to, or -1 before the first move.
     */
    int mPos = -1;
    /**
     * With 3 not-installed and 2 installed rows, position 0 maps to notInstalled.get(0).order and
     * position 3 to installed.get(0).order, the two keys stored at construction, so only those
     * return true. An out-of-range position gives order -1, which is never a key.
     */
    public boolean isGroupStart(int position) {
        int order = getOrderAt(position);
        return firstPositionByStatus.containsKey(order);
    }

    /**
     * Paths not seen at construction default to 2.
     */
    public int getStatusForPath(String checkPath) {
        ApkListCursor.ApkEntry entry = getEntry(checkPath);
        if (entry != null) {
            return entry.status;
        } else {
            return 2;
        }
    }

    /**
     * Reads the package name from the archive file itself; returns null when the file is not a
     * parsable package or the call throws.
     */
    public String getPackageName(Context context, String path) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.packageName;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Installed means the package manager returns application info for the name; an unknown
     * package throws, and any exception gives 2.
     */
    public int getInstallStatus(Context context, String packageName) {
        try {
            if (context.getPackageManager().getApplicationInfo(packageName, 0) != null) {
                return 1;
            }
        } catch (Exception e) {
            return 2;
        }
        return 2;
    }

    /**
     * Maps a virtual index to an entry: with 3 not-installed and 2 installed, index 4 becomes 4 -
     * 3 = 1 in installed, and index 5 returns null.
     */
    private ApkEntry getEntryAt(int groupPosition) {
        if (groupPosition < notInstalled.size()) {
            return notInstalled.get(groupPosition);
        } else {
            groupPosition -= notInstalled.size();
            if (groupPosition < installed.size()) {
                return installed.get(groupPosition);
            }
        }
        return null;
    }

    /**
     * Same mapping as getEntryAt, but yields the original row index, or -1 when out of range.
     */
    private int getOrderAt(int groupPosition) {
        if (groupPosition < notInstalled.size()) {
            return notInstalled.get(groupPosition).order;
        } else {
            groupPosition -= notInstalled.size();
            if (groupPosition < installed.size()) {
                return installed.get(groupPosition).order;
            }
        }
        return -1;
    }

    /**
     * Moves the wrapped cursor by raw index, bypassing the virtual mapping and leaving mPos
     * unchanged.
     */
    public void seekCursor(int position) {
        mCursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPosition(int position) {
        // virtual position: not-installed entries first, then installed ones
        try {
            // Counts only filed entries, not the wrapped cursor's rows.
            int count = notInstalled.size() + installed.size();
            if (position >= 0 && position < count) {
                mPos = position;
                // With 3 not-installed entries, position 3 skips this branch and maps to
                // installed.get(0), moving the wrapped cursor to that entry's original index.
                if (position < notInstalled.size()) {
                    ApkEntry n = notInstalled.get(position);
                    return mCursor.moveToPosition(n.order);
                } else if (position < count) {
                    ApkEntry i = installed.get(position - notInstalled.size());
                    return mCursor.moveToPosition(i.order);
                }
            }
        } catch (Exception e) {
            // Any exception during the mapped move reports failure; mPos may already hold the
            // requested position.
            return false;
        }

        // Out of range, mPos is clamped to -1 or the entry count, and the raw position goes
        // straight to the wrapped cursor.
        mPos = position < 0 ? -1 : notInstalled.size() + installed.size();
        return mCursor.moveToPosition(position);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        // getCount comes from the wrapped cursor, so this targets its last row index; that equals
        // the last virtual position when every row was filed into a list.
        return moveToPosition(getCount() - 1);
    }

    @Override
    public boolean moveToNext() {
        // Because mPos is clamped to -1 or the entry count on out-of-range moves, stepping back
        // from past the end lands on the last entry.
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
        // Judged by virtual position, so the first not-installed entry counts as first whatever
        // its original row.
        return notInstalled.size() + installed.size() > 0 && mPos == 0;
    }

    @Override
    public boolean isLast() {
        return notInstalled.size() + installed.size() > 0 && mPos == notInstalled.size() + installed.size() - 1;
    }

}
