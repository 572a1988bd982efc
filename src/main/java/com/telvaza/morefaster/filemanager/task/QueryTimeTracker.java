/*
 * Times a query through two static timestamps that every caller shares. startTrack stores the
 * start time. logSlowQuery stores the end time and logs an error when the gap is 3000 ms or more.
 * checkShowTime then logs both the query time and the time since the query ended, and sets both
 * timestamps back to zero. Because the fields are static, a second startTrack before the first
 * pair is checked overwrites the earlier start.
 */
package com.telvaza.morefaster.filemanager.task;

import android.net.Uri;
import android.util.Log;

/**
 * 查询数据库的耗时跟据，超过3秒会抛出警告
 */
public class QueryTimeTracker {
    private final static String TAG = "TrackQueryDbTimeHelper";
    /**
     * The check is inclusive: a gap of exactly 3000 ms is logged, 2999 ms is not.
     */
    private final static long SLOW_QUERY_MS = 3000;
    /**
     * Zero means "not recorded"; checkShowTime relies on this sentinel for both fields.
     */
    private static long startTimeMillis = 0;
    private static long endTimeMillis = 0;

    public static void startTrack() {
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * The TAG parameter hides the class constant, so the caller's tag is the one used. The uri,
     * projection and mSortedField values only appear in the log text.
     */
    public static void logSlowQuery(String TAG, Uri uri, String projection,
                                       int mSortedField) {
        endTimeMillis = System.currentTimeMillis();
        long spendTime = endTimeMillis - startTimeMillis;
        if (spendTime >= SLOW_QUERY_MS) {
            Log.e(TAG, "loadInBackground: query db spent " + spendTime
                    + " ms,may be have some problem\nquery params : uri="
                    + uri + " key=" + projection + " sortModeId="
                    + mSortedField);
        }
    }

    /**
     * Needs both startTrack and logSlowQuery first. Reports query time and the time from query
     * end to now, then resets both so the next check needs a fresh pair.
     */
    public static void checkShowTime(Class clazz) {
        // A null class falls back to the class's own tag.
        String TAG = clazz != null ? clazz.getName() : QueryTimeTracker.TAG;
        if (startTimeMillis == 0 || endTimeMillis == 0) {
            Log.e(TAG
                    , "checkShowTime: not call startTrack()");
            return;
        }

        long showCompleteTime = System.currentTimeMillis();
        Log.w(TAG,
                "checkShowTrack: query db spent time : "
                        + (endTimeMillis - startTimeMillis) + " ms");
        Log.w(TAG,
                "checkShowTrack: after query db completed until to show spent time : "
                        + (showCompleteTime - endTimeMillis) + " ms");

        startTimeMillis = 0;
        endTimeMillis = 0;
    }
}
