/*
 * Models one download entry: its remote identity, local destination, sizes and a numeric status,
 * plus the context and monitor needed to run it. Its state is kept in a database row through
 * toContentValues and readFromCursor. start hands a fresh DownloadThread to the shared
 * single-thread executor. Status codes are plain ints, read by the is-methods and statusToString
 * as 0 complete, 1 downloading, 2 pausing, 3 waiting, 4 deleted, 5 paused and 6 error.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;

import java.io.File;
import java.io.Serializable;

public class DownloadTask implements Serializable {
    public DownloadThread worker;
    public String fileId;
    public int parentId;
    public int id;
    public boolean folder;
    public String url;
    public File localFile;
    public String fileName;
    public long createTime;
    public long finishTime;
    public int downloadType = 0;

    public int errorCode;
    public Context mContext;

    /**
     * This flag is kept apart from status: isCancelled reads only this flag, so a cancelled task
     * can still report any status code.
     */
    public boolean cancelled = false;

    public DownloadMonitor queue;

    /**
     * localPath starts as an empty string rather than null, and deleteDownloadingFiles only
     * recomputes it when it is null.
     */
    public String localDir = "", localPath = "";

    public Boolean isSelected = false;

    public String extra = "", extraInfo = "", remark = "", tag = "";

    public String driveRealDir = "";

    public boolean hidden = false;

    public int type = UpDownloadTaskGroup.TYPE_DOWNLOAD;
    public static final int TYPE_FILE = 0;
    public static final int TYPE_FOLDER = 1;

    public boolean resumable = true;

    public Long progress = 0L;
    public long downloadedSize;
    public long totalSize;
    public long startTime;
    public long lastModified;
    public int status = 3;
    public int retryCount = 0;
    public String errorMessage = "";
    public boolean downloading;
    public boolean paused = false;
    public Boolean completedLocally = false;

    public DownloadTask() {
    }

    /**
     * The context and monitor given here are what start passes to the worker thread.
     */
    public DownloadTask(Context context, DownloadMonitor queue) {
        this.mContext = context;
        this.queue = queue;
    }

    /**
     * This constructor is package-private and leaves context and queue null, so start on a task
     * built this way passes null for both to DownloadThread.
     */
    DownloadTask(String url, File localFile, String fileName) {
        this.url = url;
        this.localFile = localFile;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getError() {
        return errorCode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalDir() {
        return this.localDir;
    }

    public File getLocalFile() {
        return localFile;
    }

    public int getStatus() {
        return status;
    }

    public boolean isWaiting() {
        return status == 3;
    }

    public boolean isDownloading() {
        return status == 1;
    }

    public boolean isPausing() {
        return status == 2;
    }

    public boolean isPaused() {
        return status == 5;
    }

    public boolean isCompleted() {
        return status == 0;
    }

    public boolean isError() {
        return status == 6;
    }

    public boolean isDeleted() {
        return status == 4;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the task to the waiting state with nothing downloaded. totalSize, progress, fileName
     * and the cancelled flag are kept.
     */
    public void reset() {
        this.downloadedSize = 0;
        this.downloading = false;
        this.paused = false;
        this.status = 3;
        this.errorCode = 0;
    }

    /**
     * Codes outside 0 to 6 fall through to their decimal text, so 7 becomes "7".
     */
    public static String statusToString(int value) {
        String result;
        switch (value) {
            case 4:
                result = "DELETED";
                break;
            case 0:
                result = "COMPLETE";
                break;
            case 3:
                result = "WAITING";
                break;
            case 1:
                result = "DOWNLOADING";
                break;
            case 2:
                result = "PAUSING";
                break;
            case 5:
                result = "PAUSED";
                break;
            case 6:
                result = "ERROR";
                break;
            default:
                result = String.valueOf(value);
                break;
        }
        return result;
    }

    /**
     * Fills this instance in place and returns it for chaining. Every listed column must be
     * present in the row. finishtime and type, which toContentValues writes, are not read back, so
     * finishTime keeps its prior value. mContext and queue are not touched either.
     */
    public DownloadTask readFromCursor(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int parentId = cursor.getInt(cursor.getColumnIndex("parentid"));
        // Progress is read as an int and widened to Long below.
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        String name = cursor.getString(cursor.getColumnIndex("filename"));
        String localDir = cursor.getString(cursor.getColumnIndex("localdir"));
        String driverealdir = cursor.getString(cursor.getColumnIndex("driverealdir"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        String errorMessage = cursor.getString(cursor.getColumnIndex("errmsg"));
        String fileId = cursor.getString(cursor.getColumnIndex("fid"));
        // Any stored value other than 1 reads as false.
        Boolean isFolder = cursor.getInt(cursor.getColumnIndex("isfolder")) == 1;
        Boolean isCompleteLocal = cursor.getInt(cursor.getColumnIndex
                ("iscompletelocal")) == 1;
        long createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalsize"));
        long downloadedSize = cursor.getLong(cursor.getColumnIndex("downloadedsize"));
        int downloadType = cursor.getInt(cursor.getColumnIndex("download_type"));

        // a task stored as downloading is restored as paused
        if (status == 1) {
            status = 5;
        }
        this.driveRealDir = driverealdir;
        this.id = id;
        this.status = status;
        this.parentId = parentId;
        this.progress = (long) progress;
        this.fileName = name;
        this.folder = isFolder;
        this.errorMessage = errorMessage;
        this.fileId = fileId;
        this.localDir = localDir;
        this.downloadType = downloadType;
        this.completedLocally = isCompleteLocal;
        this.createTime = createTime;
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        this.url = url;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    /**
     * Each call builds a new worker and replaces the previous reference. With a pool of one
     * thread, the worker waits until jobs submitted earlier have finished.
     */
    public void start() {
        worker = new DownloadThread(url, this, mContext, queue);
        DownloadExecutor.getInstance().getExecutor().execute(worker);
    }

    /**
     * Produces the row that readFromCursor reads back. The type column is always the download
     * group type, whatever the task's own type field holds.
     */
    public static ContentValues toContentValues(DownloadTask download) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", download.id);
        contentValues.put("parentid", download.parentId);
        contentValues.put("localdir", download.localDir);
        contentValues.put("driverealdir", download.driveRealDir);
        contentValues.put("status", download.status);
        contentValues.put("progress", download.progress);
        contentValues.put("createtime", download.createTime);
        contentValues.put("filename", download.fileName);
        contentValues.put("finishtime", download.finishTime);
        contentValues.put("fid", download.fileId);
        contentValues.put("url", download.url);
        contentValues.put("errmsg", download.errorMessage);
        contentValues.put("isfolder", download.folder ? 1 : 0);
        // completedLocally is a Boolean and is unboxed here, so it must not be null.
        contentValues.put("iscompletelocal", download.completedLocally ? 1 : 0);
        contentValues.put("totalsize", download.totalSize);
        contentValues.put("downloadedsize", download.downloadedSize);
        contentValues.put("type", UpDownloadTaskGroup.TYPE_DOWNLOAD);
        contentValues.put("download_type", download.downloadType);
        return contentValues;
    }
}
