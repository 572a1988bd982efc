/*
 * Holds shared constants for the download code: intent keys, action codes, timeouts, retry and
 * thread limits, state and status numbers, and several separate sets of error codes.
 * DownLoadService reads KEY_SERVICE_ACTION from incoming intents and matches its value against
 * ACTION_START_DOWNLOAD, ACTION_SET_DIRECTORY and ACTION_HIDE. It also uses those same values as
 * Message.what on its handler.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

public class DownloadConstants {
    public static final String ACTION_DOWNLOAD_COMPLETED = "com.letv.android.ledrive.updownloadcompleted";
    public static final String ACTION_COPY_OR_MOVE_COMPLETED = "com.letv.android.ledrive.updownload_copy_or_move_completed";
    public static final String KEY_PROGRESS = "updownload_progress";
    public static final String KEY_LEFT_TIME = "updownload_left_time";
    public static final String KEY_SPEED = "updownload_speed";
    public static final String KEY_ERROR="updownload_error";
    public static final int ERROR_FILE_NOT_FOUND = 19;
    /**
     * Derived from ERROR_FILE_NOT_FOUND, so it evaluates to 18 and shifts if that constant
     * changes.
     */
    public static final int ERROR_FILE_EXISTS = ERROR_FILE_NOT_FOUND - 1;
    public static final String KEY_REDIRECT = "redirect";


    /**
     * 15 * 1000 gives 15000 milliseconds; keeping the factor visible shows the unit.
     */
    public static final int TIMEOUT_CONNECT_MS = 15 * 1000;


    /**
     * 20 * 1000 is 20000 milliseconds, five seconds longer than the connect timeout.
     */
    public static final int TIMEOUT_READ_MS = 20 * 1000;

    public static final int RETRY_LIMIT_SHORT = 9;
    /**
     * Exactly four times RETRY_LIMIT_SHORT (36 = 4 × 9), but written as a literal, so changing one
     * value does not change the other.
     */
    public static final int RETRY_LIMIT_LONG = 36;

    /**
     * Unlike the constants around it, this field is not final, so any code can reassign it and
     * every later reader sees the new value.
     */
    public static String DEFAULT_DIR_PREFIX = "LeCloud Drive/";

    /**
     * Numbered 1 to 15 in sequence. These values overlap the plain integers of ERROR_IO,
     * ERROR_NETWORK and ERROR_TIMEOUT below, so a bare int is only meaningful together with the
     * set its producer used.
     */
    public static class ErrorCode {
        public static final int ERROR_NETWORK_LOST = 1;
        public static final int ERROR_DISK_FULL = 2;
        public static final int ERROR_FILE_MISSING = 3;
        public static final int ERROR_PERMISSION = 4;
        public static final int ERROR_SERVER = 5;
        public static final int ERROR_TOKEN = 6;
        public static final int ERROR_REDIRECT = 7;
        public static final int ERROR_RANGE = 8;
        public static final int ERROR_CHECKSUM = 9;
        public static final int ERROR_QUOTA = 10;
        public static final int ERROR_TASK_MISSING = 11;
        public static final int ERROR_CANCELLED = 12;
        public static final int ERROR_RETRY_LIMIT = 13;
        public static final int UNKNOWN = 14;
        public static final int ERROR_UNSUPPORTED = 15;
    }

    /**
     * Intent extra key whose int value DownLoadService switches on; a missing key reads as -1
     * there and matches no action.
     */
    public static final String KEY_SERVICE_ACTION = "service_action";
    public static final String KEY_TASK_ID = "id";
    public static final String KEY_ERROR_CODE = "error_code";


    /**
     * NO_ERROR is 0, which lies outside every ErrorCode value, so it cannot be confused with one
     * of them.
     */
    public static final int NO_ERROR = 0;
    public static final int ERROR_NETWORK = 3;
    public static final int ERROR_IO = 2;
    public static final int ERROR_TIMEOUT = 10;


    public static final String HOST_BAIDU_PCS = "baidupcs.com";

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PAUSED = 5;
    public static final int STATUS_ERROR = 6;



    /**
     * Codes 20 to 25 are sent both as the KEY_SERVICE_ACTION extra and as Message.what. They stay
     * clear of 0 and -1, the what values DownLoadService uses for its success and error messages.
     */
    public static final int ACTION_START_DOWNLOAD = 20;
    public static final int ACTION_SET_DIRECTORY = 21;
    public static final int ACTION_RESUME_ALL = 22;
    public static final int ACTION_HIDE = 23;
    public static final int ACTION_PAUSE_ALL = 24;
    public static final int ACTION_CANCEL_ALL = 25;


    public static final String PATH_SEPARATOR_DISPLAY = " / ";
    public static final String KEY_DOWNLOAD_STATUS = "download_status";

    /**
     * Operation numbers run from 3 to 18 with 15 skipped. They share values with other sets in
     * this class; for example, RESUME and STATUS_PAUSED are both 5.
     */
    public static class TaskOperation {
        public static final int ADD = 3;
        public static final int PAUSE = 4;
        public static final int RESUME = 5;
        public static final int DELETE = 6;
        public static final int OP_MOVE = 7;
        public static final int OP_COPY = 8;
        public static final int OP_RENAME = 9;
        public static final int OP_CREATE_FOLDER = 10;
        public static final int OP_SHARE = 11;
        public static final int OP_PREVIEW = 12;
        public static final int OP_REFRESH = 13;
        public static final int OP_SORT = 14;
        public static final int OP_SELECT_ALL = 16;
        public static final int OP_CLEAR = 17;
        public static final int OP_RETRY = 18;

    }

    public static class PreferenceKeys {
        public static final String KEY_INTERNET_ONLY_WIFI = "key_internet_only_wifi";
    }

    public static final int BUFFER_SIZE_KB = 4;
    public static final int MAX_THREAD_COUNT = 12;
    public static final int THREAD_COUNT_MIN = 2;
    public static final int MAX_RETRY_COUNT = 9;
    public static final int RETRY_DELAY_SECONDS = 3;
    public static final int MAX_SPEED_LEVEL = 6;
    public static final int SPEED_SAMPLE_COUNT = 5;
    public static final int MODE_SINGLE_THREAD = 1;
    /**
     * The state values cover 0 to 9, but STATE_VERIFYING (9) is declared before STATE_MERGING (8),
     * so declaration order is not numeric order.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTING = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCELLED = 5;
    public static final int STATE_RETRYING = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_VERIFYING = 9;
    public static final int STATE_MERGING = 8;

    public static final int PROGRESS_INTERVAL_MS = 11;

    /**
     * The 10001 to 10013 range keeps these codes apart from the small error numbers above.
     */
    public static final int ERROR_CODE_IO_WRITE = 10001;
    public static final int ERROR_CODE_IO_READ = 10002;
    public static final int ERROR_CODE_SOCKET = 10003;
    public static final int ERROR_CODE_HTTP = 10004;
    public static final int ERROR_CODE_PARSE = 10005;
    public static final int ERROR_CODE_AUTH = 10006;
    public static final int ERROR_CODE_SPACE = 10007;
    public static final int ERROR_CODE_TIMEOUT_SOCKET = 10008;
    public static final int ERROR_CODE_RESUME = 10009;
    public static final int ERROR_CODE_MERGE = 10010;
    public static final int ERROR_CODE_RENAME = 10011;
    public static final int ERROR_CODE_DELETE = 10012;
    public static final int ERROR_CODE_UNKNOWN_HOST = 10013;

    public interface DateFormats {
        /**
         * A SimpleDateFormat pattern: four-digit year, month and day, then 24-hour time to the
         * second.
         */
        public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        public static final int FORMAT_TYPE_DAILY = 1;
        /**
         * 1 << 1 is 2, so each format type is a distinct bit and the types can be combined with
         * OR; DAILY | WEEKLY gives 3.
         */
        public static final int FORMAT_TYPE_WEEKLY = 1 << 1;


    }


}
