/*
 * Shared integer codes, limits and timing values for up/download tasks, with no behavior of their
 * own.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

public class UpDownloadConstants {
    public static final int STATE_DOWNLOAD_ONE = 1;
    public static final int STATE_DOWNLOAD_TWO = 2;
    public static final int STATE_UPLOAD_ONE = 1;

    public static final int PROGRESS_INTERVAL_MS =2000;

    public static final int MAX_TASKS = 5;

    public static final int STATE_ONE = 1;

    public static final long UPDATE_INTERVAL_MS = 2000;

    /**
     * Several codes share a value: RESULT_OK and RESULT_NONE are both 0, and STATE_DOWNLOAD_ONE,
     * STATE_UPLOAD_ONE and STATE_ONE are all 1.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_PENDING = 1;
    public static final int RESULT_NONE = 0;

}
