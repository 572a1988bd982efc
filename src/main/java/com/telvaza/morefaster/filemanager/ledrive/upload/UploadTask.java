/*
 * Holds the state of one upload: its id, status code, progress, speed and local file details, plus
 * the params map and worker thread used while it runs. UploadMonitor sets status and reads it
 * through the predicate methods. start builds fresh params with UploadUtils and runs an
 * UploadThread on DownloadExecutor's shared executor. fromCursor and toContentValues map the task
 * to and from database columns.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telvaza.morefaster.filemanager.ledrive.download.DownloadExecutor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;

import java.io.Serializable;
import java.util.Map;

/** The upload task. */

public class UploadTask implements Serializable {
    /** The unique ID of the job. */
    public int id = 0;

    /** Task category. */
    public int category;

    /**
     * The status of the task.
     */
    public int status = 3;

    public long totalSize;

    /**
     * The progress of the transfer.
     */
    public Long progress = 0L;

    /**
     * UploadMonitor.updateProgress formats its absolute value for the callback.
     */
    public long speed;

    public String message = "";

    private String path;

    private String name;
    
    private String pid;

    public String uploadUrl;

    public int parentId;

    /**
     * Created by start and cancelled by UploadMonitor when the task is paused.
     */
    public UploadThread worker;

    private Context mContext;

    /**
     * start replaces it with the values from UploadUtils; UploadMonitor writes the pid key into
     * it.
     */
    public Map<String, String> params;

    /**
     * Set by UploadMonitor.addTask; tasks built by createTask leave it unset.
     */
    public UploadMonitor monitor;

	public boolean checked;

    /**
     * Gets the upload url.
     */
    public String getUploadUrl() {
        return uploadUrl;
    }

    public int getCategory() {
        return category;
    }

    public UploadTask() {
    }

    public UploadTask(Context context) {
        mContext = context;
    }

    /**
     * Package-private: UploadMonitor.createTask uses it to attach the caller's params.
     */
    UploadTask(Context context, Map<String, String> params) {
        mContext = context;
        this.params = params;
    }

    /**
     * Get task id.
     */
    public int getId() {
        return id;
    }
    
    /**
     * Set task id.
     */
    public void setId(int id) {
        this.id = id;
    }
    
    public String getPid() {
        return pid;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    /**
     * Get the local path of the file.
     */
    public String getPath() {
        return path;
    }

    /**
     * Set the local path of the file.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Get the name of the file.
     */
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Whether the task is waiting to be started.
     */
    public boolean isWaiting() {
        return status == 3;
    }

    /**
     * Status 1: dispatchUpload refuses to requeue a task in this state, and pausing turns it into
     * 2.
     */
    public boolean isUploading() {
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

    /**
     * Get the status of the task.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the status of the task as a readable string.
     */
    public static String statusToString(int status) {
        // Codes with no name here, such as 7, are returned as their number.
        String retVal;
        switch (status) {
            case 0:
                retVal = "COMPLETE";
                break;

            case 6:
                retVal = "ERROR";
                break;

            case 4:
                retVal = "DELETED";
                break;

            case 1:
                retVal = "DOWNLOADING";
                break;

            case 2:
                retVal = "PAUSING";
                break;

            case 5:
                retVal = "PAUSED";
                break;
            case 3:
                retVal = "WAITING";
                break;
            default:
                retVal = String.valueOf(status);
                break;
        }

        return retVal;
    }

    /**
     * Returns the error of the task as a readable string.
     */
    public static String errorToString(int error) {
        // Codes with no name here, such as 4, are returned as their number.
        String retVal;
        switch (error) {
            case 9:
                retVal = "ERROR_FILE_FAILED";
                break;

            case 1:
                retVal = "ERROR_FAILED";
                break;

            case 2:
                retVal = "ERROR_IO";
                break;

            case 3:
                retVal = "ERROR_NETWORK";
                break;

            case 8:
                retVal = "ERROR_OUT_OF_DISK";
                break;

            case 7:
                retVal = "ERROR_OUT_OF_MEMORY";
                break;

            case 10:
                retVal = "ERROR_TIMEOUT";
                break;

            case 5:
                retVal = "ERROR_URL_INVALID";
                break;

            case 6:
                retVal = "ERROR_URL_REDIRECT";
                break;

            default:
                retVal = String.valueOf(error);
                break;
        }

        return retVal;
    }

    /**
     * Starts the upload on the shared executor.
     */
    public void start() {
        // Params are rebuilt on each start, replacing any passed to the constructor, and each
        // start runs a new UploadThread that replaces the previous worker.
        params = UploadUtils.getUploadParams(mContext, this);
        worker = new UploadThread(mContext, params, this);
        DownloadExecutor.getInstance().getExecutor().execute(worker);
    }

    /**
     * Fills this task from the cursor's current row and returns it; columns are looked up by name,
     * and progress is read as an int and then widened to Long.
     */
    public UploadTask fromCursor(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int parentId = cursor.getInt(cursor.getColumnIndex("parentid"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        String name = cursor.getString(cursor.getColumnIndex("filename"));
        String pid = cursor.getString(cursor.getColumnIndex("pid"));
        String path = cursor.getString(cursor.getColumnIndex("localdir"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalsize"));
        // A task stored while uploading is restored as paused.
        status=status == 1?5:status;
        this.id = id;
        this.status = status;
        this.parentId = parentId;
        this.progress = Long.valueOf(progress);

        this.name = name;
        this.pid = pid;
        this.totalSize = totalSize;
        setPath(path);
        return this;
    }

    /**
     * Builds the row for the task and tags it with UpDownloadTaskGroup.TYPE_UPLOAD in the type
     * column. The raw status code is stored, and fromCursor turns a stored 1 into 5.
     */
    public static ContentValues toContentValues(UploadTask task) {
        ContentValues values = new ContentValues();
        values.put("id", task.id);

        values.put("parentid", task.parentId);
        values.put("type", UpDownloadTaskGroup.TYPE_UPLOAD);
        values.put("pid", task.getPid());
        values.put("localdir", task.getPath());
        values.put("status", task.status);
        values.put("filename", task.getName());
        values.put("totalsize", task.totalSize);
        return values;
    }
}
