/*
 * In-memory model of one up/download batch: its status code, progress, directories, timing and
 * per-file task lists. A group is filled from a database row by loadFromCursor, which also reads
 * that group's sub-task rows, and is written back through toContentValues. The save and update
 * methods hand its tasks to the download or upload monitor, and startTask then starts the matching
 * monitor. downloader and uploader are never assigned in this class, so the caller must set the
 * one matching the type before those calls.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadThread;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class UpDownloadTaskGroup implements Serializable, Cloneable {
    public static final String TAG = "UpDownloadTaskGroup";
    /**
     * Only TYPE_DOWNLOAD and TYPE_UPLOAD get task lists in loadFromCursor; startTask and
     * getTaskHandler treat any type other than TYPE_DOWNLOAD as upload.
     */
    public static int TYPE_DOWNLOAD = 1;
    public static int TYPE_UPLOAD = 2;
    public static int TYPE_COPY = 3;
    public static int MOVE = 4;
    // 0 complete, 1 downloading, 2 pausing, 3 waiting, 4 deleted, 5 paused, 6 error
    public int status = 3;
    public int id = 0;
    public int progress;
    /**
     * -1 matches no type code; it holds until the two-argument constructor or loadFromCursor sets
     * a type.
     */
    public int type = -1;
    public int operationType = -1;
    public boolean selected = false;
    public boolean cancelled = false;
    public String currentDir = "";
    public String localDir;
    public String account;
    public String errorMessage;
    public String source = "";
    public String ownerName;
    public List<String> driveNames;
    public List<String> driveDirs;

    public Context mContext;

    /**
     * Set by the caller; the save, update and start methods dereference whichever one the group's
     * type selects.
     */
    public DownloadMonitor downloader;
    public UploadMonitor uploader;

    public long createTime;
    public long mFinishTime;
    public boolean started;
    public long downloadedBytes;
    public long speed;

    public DownloadThread downloadHandler;
    public List<DownloadTask> downloadTasks;
    public List<UploadTask> uploadTasks;
    public Boolean enabled = true;
    ApkStatusDbHelper database;

    public UpDownloadTaskGroup(Context context){
        mContext = context;
        database = ApkStatusDbHelper.getInstance(mContext);
    }

    public UpDownloadTaskGroup(Context context, int type){
        mContext = context;
        this.type = type;
        database = ApkStatusDbHelper.getInstance(mContext);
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

    /**
     * Clears run state for a restart: bytes, the started and cancelled flags, and back to waiting;
     * progress, speed and the task lists are kept.
     */
    public void reset() {
        downloadedBytes = 0;
        started = false;
        cancelled = false;
        status = 3;
    }

    /**
     * Unknown codes come back as their number, so 7 gives "7" and -1 gives "-1".
     */
    public static String statusToString(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "COMPLETE";
                break;
            case 3:
                result = "WAITING";
                break;
            case 1:
                result = "DOWNLOADING";
                break;
            case 6:
                result = "ERROR";
                break;
            case 5:
                result = "PAUSED";
                break;
            case 2:
                result = "PAUSING";
                break;
            case 4:
                result = "DELETED";
                break;
            default:
                result = String.valueOf(status);
                break;
        }
        return result;
    }

    public int getStatus(){
        return status;
    }

    /**
     * Download groups start every download; any other type, including the copy and move codes,
     * resumes all uploads on the uploader.
     */
    public void startTask() {
        if (type == TYPE_DOWNLOAD) {
            downloader.startAllDownloads();
        }
        else {
            uploader.resumeAll();
        }
    }

    public UploadTaskBase getTaskHandler() {
        // The conditional is typed UploadTaskBase, so both monitors are returned through that type
        // and the caller must check type to know which one it got.
        return type == TYPE_DOWNLOAD ? downloader : uploader;
    }

    /**
     * id must already be final: it is stamped as parentId on every task before the rows are
     * inserted, and is also stored in the downloader's currentStatus field. Tasks are registered
     * with the downloader under their own id before the database insert.
     */
    public void saveDownloadTasks() {
        database.openDatabase();
        for (DownloadTask task: downloadTasks) {
            task.parentId = id;
            downloader.addTask(task.id, task);
        }
        downloader.currentStatus = id;
        database.insertDownloadItems(downloadTasks);
    }

    /**
     * Re-registers existing tasks with the monitor without inserting any rows, unlike
     * saveDownloadTasks and saveUploadTasks.
     */
    public void saveTasks() {
        if(type == TYPE_DOWNLOAD) {
            updateDownloadTasks();
        } else {
            updateUploadTasks();
        }
    }

    public void updateDownloadTasks(){
        for (DownloadTask task: downloadTasks) {
            task.parentId = id;
            downloader.addTask(task.id, task);
        }
        downloader.currentStatus = id;
        // Unlike saveDownloadTasks, this also points the downloader at localDir.
        downloader.setPath(localDir);
    }

    public void saveUploadTasks() {
        database.openDatabase();
        for (UploadTask task: uploadTasks) {
            task.parentId = id;
            // Each task takes the uploader's path as its pid before it is added and inserted, so
            // uploader.path must be set first.
            task.setPid(uploader.path);
            uploader.addTask(task);
        }
        database.insertUploadItems(uploadTasks);
        uploader.currentStatus = id;
    }

    public void updateUploadTasks() {
        // Only re-stamps tasks with the group id and adds them to the uploader; no rows are
        // inserted.
        database.openDatabase();
        for (UploadTask task: uploadTasks) {
            task.parentId = id;
            uploader.addTask(task);
        }
        uploader.currentStatus = id;
    }

    public void setDriveDirs(List<String> driveDirs) {
        this.driveDirs = driveDirs;
    }

    public void setDriveNames(List<String> driveNames) {
        this.driveNames = driveNames;
    }

    /**
     * Joins path and name with no separator, so path must end with one: "/sdcard/Download/" plus
     * "a.txt" gives "/sdcard/Download/a.txt".
     */
    public List<String> getFullPaths(List<FileItem> files) {
        List<String> fullpaths = new ArrayList<>();
        for (FileItem file: files) {
            fullpaths.add(file.getPath() + file.getName());
        }
        return fullpaths;
    }

    public List<String> getFileNames(List<FileItem> files) {
        List<String> filenames = new ArrayList<>();
        for (FileItem file: files) {
            filenames.add(file.getName());
        }
        return filenames;
    }

    /**
     * The cursor must sit on a group row that has every column read below. Returns this, so a new
     * group can be built and filled in one expression.
     */
    public UpDownloadTaskGroup loadFromCursor(Cursor c){
        int id = c.getInt(c.getColumnIndex("id"));
        String localDir = c.getString(c.getColumnIndex("localdir"));
        String account = c.getString(c.getColumnIndex("account"));
        long createTime = c.getLong(c.getColumnIndex("createtime"));
        long finishTime = c.getLong(c.getColumnIndex("finishtime"));
        int progress = c.getInt(c.getColumnIndex("progress"));
        int type = c.getInt(c.getColumnIndex("type"));
        int status = c.getInt(c.getColumnIndex("status"));
        String driveDirs = c.getString(c.getColumnIndex("drivedir"));
        String driveNames = c.getString(c.getColumnIndex("drivenames"));
        String curDir = c.getString(c.getColumnIndex("currentdir"));
        String source = c.getString(c.getColumnIndex("source"));
        long speed = c.getLong(c.getColumnIndex("speed"));
        int operationType = c.getInt(c.getColumnIndex("operation_type"));

        this.id = id;
        this.localDir = localDir;
        this.account = account;
        this.createTime = createTime;
        mFinishTime = finishTime;
        this.progress = progress;
        this.currentDir = curDir;
        this.type = type;
        this.source = source;
        this.speed = speed;

        this.status = status;
        // Drive names are parsed for every type, drive dirs only for downloads.
        this.driveNames = CommonUtils.splitToList(driveNames);
        this.operationType = operationType;
        if (type == TYPE_DOWNLOAD) {
            this.driveDirs = CommonUtils.splitToList(driveDirs);
            this.setDriveDirs(CommonUtils.splitToList(driveDirs));
            downloadTasks = new ArrayList<DownloadTask>();
            // Sub-task rows are fetched by this group's id; each row becomes a DownloadTask filled
            // by readFromCursor.
            Cursor cursor = database.getDownloadSubItems(id);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DownloadTask task = new DownloadTask();
                    task.readFromCursor(cursor);
                    downloadTasks.add(task);
                }
            }
            // Closing inside its own try means a close failure is only logged and the loaded tasks
            // are still kept.
            try {
                cursor.close();
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
        }
        // Upload groups get a fresh list of UploadTask objects built with this group's context; a
        // type other than 1 or 2 leaves both lists untouched.
        if (type == TYPE_UPLOAD) {
            uploadTasks = new ArrayList<UploadTask>();
            Cursor cursor = database.getUploadSubItems(id);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    UploadTask task = new UploadTask(mContext);
                    task.fromCursor(cursor);
                    uploadTasks.add(task);
                }
            }
            try {
                cursor.close();
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
        }
        return this;
    }

    /**
     * Returns remaining time as hh:mm:ss, where whole seconds left = (total - done) / speed, so
     * speed is taken as size units per second. Example: total 10,000,000, done 4,000,000 and speed
     * 1,000 give 6,000 s, formatted as "01:" plus "40:00" = "01:40:00". A result of 0 seconds,
     * from zero speed, null lists, nothing left or under one second left, shows the calculating
     * string instead.
     */
    public String calculateLeftTime(){
        long lefttime = 0;
        String mLeftTime="";
        long totalSize = 0;
        long downloadedSize = 0;
        try {
            if (type == TYPE_DOWNLOAD){
                if(downloadTasks != null && speed != 0) {
                    for (DownloadTask task: downloadTasks) {
                        totalSize += task.totalSize;
                        downloadedSize += task.downloadedSize;
                    }
                    lefttime = (totalSize - downloadedSize)/speed;
                }
            }
            if (type == TYPE_UPLOAD) {
                if(uploadTasks != null && speed != 0) {
                    for (UploadTask task: uploadTasks) {
                        totalSize += task.totalSize;
                        // Uploads only record a percent, so done bytes are estimated: total 2,000
                        // at progress 50 adds 1,000; the compound assignment truncates the double
                        // back to long.
                        downloadedSize += task.totalSize * task.progress * 0.01;
                    }
                    lefttime = (totalSize - downloadedSize)/speed;
                }

                Log.w(TAG, "totalSize = " + totalSize + " downloadedSize = " + downloadedSize
                        + "lefttime = " + lefttime);
            }

            if(lefttime == 0){
                mLeftTime = mContext.getString(R.string.updownload_left_time_calculating);
            } else {
                // mm:ss comes from formatting the seconds as milliseconds in GMT, so it shows only
                // minutes and seconds within the hour; hours come from lefttime / 3600 and can
                // pass two digits, e.g. 360,000 s gives "100:".
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                mLeftTime = String.format("%02d:", lefttime / 3600) + formatter.format(lefttime*1000L);
            }
        } catch (Exception e) {
            // Any exception during the sums or formatting falls back to the calculating string.
            Log.w(TAG, "calculateLeftTime Exception" + e);
            mLeftTime = mContext.getString(R.string.updownload_left_time_calculating);
        }
        return mLeftTime;
    }

    /**
     * Writes 11 columns; drive dirs, drive names, source and operation type, which loadFromCursor
     * reads, are not included.
     */
    public static ContentValues toContentValues(UpDownloadTaskGroup taskGroup){
        ContentValues values = new ContentValues();
        values.put("id", taskGroup.id);
        values.put("status", taskGroup.status);
        values.put("type", taskGroup.type);
        values.put("progress", taskGroup.progress);
        values.put("createtime", taskGroup.createTime);
        values.put("finishtime", taskGroup.mFinishTime);
        values.put("account", taskGroup.account);
        values.put("localdir", taskGroup.localDir);
        values.put("currentdir", taskGroup.currentDir);
        values.put("errmsg", taskGroup.errorMessage);
        values.put("speed", taskGroup.speed);
        return values;
    }
}
