/*
 * Runs download requests on a background HandlerThread: onStartCommand reads an action code from
 * the intent and posts it as a Message, and ServiceHandler handles those messages one at a time in
 * arrival order. A start message builds an UpDownloadTaskGroup and keeps it in taskGroup. A later
 * set-directory message finishes that same group: it gives the group a local path, saves it to the
 * database, registers it with UpDownloadMonitor and starts the transfers. The service also acts as
 * the upload callback, forwarding progress, cancel and network events to the listener of
 * LeDriveDownloadManager.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadBaseService;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskBase;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.List;

import static com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants.ACTION_HIDE;
import static com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants.ACTION_SET_DIRECTORY;
import static com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants.ACTION_START_DOWNLOAD;
import static com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants.KEY_SERVICE_ACTION;

public class DownLoadService extends UpDownloadBaseService implements UploadTaskBase.UploadCallback {
    public final static String TAG = "DownLoadService";

    /**
     * Bound to the HandlerThread's looper, so group building, database writes and task starts run
     * off the main thread, in the order onStartCommand posted them.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case ACTION_START_DOWNLOAD:
                    // Every extra is read from the same Intent carried in msg.obj, and
                    // operation_type falls back to -1 when the sender left it out. The casts are
                    // unchecked, so the extras must hold lists of the expected element types.
                    List<DownloadTask> downloadTasks = (List<DownloadTask>) ((Intent) msg.obj).getSerializableExtra("downloadTasks");
                    List driveitems = (List) ((Intent) msg.obj).getSerializableExtra("driveitems");
                    String source = ((Intent) msg.obj).getStringExtra("source");
                    int operationType = ((Intent) msg.obj).getIntExtra("operation_type", -1);
                    UpDownloadTaskGroup upDownloadTaskGroup = new UpDownloadTaskGroup(mContext, UpDownloadTaskGroup.TYPE_DOWNLOAD);
                    upDownloadTaskGroup.downloadTasks = downloadTasks;
                    upDownloadTaskGroup.createTime = System.currentTimeMillis();
                    upDownloadTaskGroup.id = DownloadUtil.generateId();
                    upDownloadTaskGroup.downloader = new DownloadMonitor(mContext);
                    upDownloadTaskGroup.source = source;
                    upDownloadTaskGroup.operationType = operationType;
                    // Drive directories and names are both derived from the same driveitems list,
                    // so their entries line up by position.
                    upDownloadTaskGroup.setDriveDirs(upDownloadTaskGroup.getFullPaths(driveitems));
                    upDownloadTaskGroup.setDriveNames(upDownloadTaskGroup.getFileNames(driveitems));
                    // enabled is false when taskManager has nothing to show, and it later decides
                    // whether the added toast appears.
                    upDownloadTaskGroup.enabled = !taskManager.noTasksToShow();
                    // Only one pending group is held, so a second start message arriving before
                    // its set-directory message replaces this reference.
                    taskGroup = upDownloadTaskGroup;
                    break;
                case ACTION_SET_DIRECTORY:
                    // This branch finishes the group built by the most recent start message, so
                    // that message must be handled first.
                    String localPath = (String) msg.obj;
                    taskGroup.getTaskHandler().setPath(localPath);
                    taskGroup.localDir = localPath;
                    taskGroup.saveDownloadTasks();
                    // Takes the first task's name as the current directory, so the group needs at
                    // least one task.
                    taskGroup.currentDir = taskGroup.downloadTasks.get(0).fileName;
                    // The order matters: the group is persisted and registered under its id before
                    // startAllUpDownload runs, and listeners hear about the start only after that.
                    ApkStatusDbHelper.getInstance(mContext).insertUpDownloadItem(taskGroup);
                    UpDownloadMonitor.getInstance(mContext).addTask(
                            taskGroup.id, taskGroup);
                    taskManager.startAllUpDownload();
                    downloadManager.listener.onAllDownloadStart(taskGroup.id);
                    if (taskGroup.enabled) {
                        PopupUtil.showToastRes(mContext, R.string.updownload_added_tips);
                    }
                    break;
                case ACTION_HIDE:
                    Log.w(TAG, "request onHideDownload");
                    taskManager.hideUpDownload();
                    break;
            }
        }
    }

    /**
     * Looper of the worker thread; onDestroy quits it to end that thread.
     */
    private Looper mLooper;
    private ServiceHandler mHandler;
    private UploadTaskBase.UploadCallback mCallback;
    private Context mContext;

    private LeDriveDownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread =
                new HandlerThread(DownLoadService.class.getSimpleName() + "subHandler");
        thread.start();
        // getLooper waits until the freshly started thread has prepared its looper, so the handler
        // is built on a ready looper.
        mLooper = thread.getLooper();
        mHandler = new ServiceHandler(mLooper);
        mCallback = this;
        mContext = this;
        downloadManager = LeDriveDownloadManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A recreated sticky service can receive a null intent. The action then stays -1 and no
        // message is posted.
        int action = -1;
        if (intent != null) {
            action = intent.getIntExtra(KEY_SERVICE_ACTION, -1);
        }
        if (action == ACTION_START_DOWNLOAD) {
            Message msg = Message.obtain(mHandler, ACTION_START_DOWNLOAD, intent);
            msg.sendToTarget();
        }
        if (action == ACTION_SET_DIRECTORY) {
            // Only the dir extra is posted, as a String. If the extra is absent, the handler
            // receives null as the path.
            Message msg = Message.obtain(mHandler, ACTION_SET_DIRECTORY, intent.getStringExtra(
                    "dir"));
            msg.sendToTarget();
        }
        if (action == ACTION_HIDE) {
            Message msg = Message.obtain(mHandler, ACTION_HIDE);
            msg.sendToTarget();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients reach the service only through start intents.
        return null;
    }

    @Override
    public <T> void onUploadStart(T result) {
        Log.d("yj", "downloadOnStart id " + ((DownloadTask) result).id);

    }

    @Override
    public <T> void onUploadPause(T result) {
        Log.d("yj", "downloadOnPause id " + ((DownloadTask) result).id);
    }

    @Override
    public <T> void onUploadSuccess(T result) {
        // Hands the finished task to the worker thread as a message with what 0 instead of acting
        // on the caller's thread.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    @Override
    public <T> void onUploadError(T result) {
        Message msg = Message.obtain();
        // Errors travel the same way as success, tagged with what -1.
        msg.what = -1;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCancel() {
        downloadManager.listener.onAllDownloadCancel();
    }

    @Override
    public <T> void onUploadUpdate(T result, String operation, String error) {
        // result must be an Integer; any other type makes the cast throw ClassCastException.
        downloadManager.listener.onProgress((Integer) result, operation, error);
    }

    @Override
    public void onProgressChanged(int count, int total) {

    }

    @Override
    public void onNetworkChanged(int type) {
        // Any network type change is reported to the listener as completion of all downloads.
        downloadManager.listener.onAllDownloadComplete();
    }

    public interface DownloadListListener {
        void onDownloadListChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("yj", "DownLoadService onDestory");
        // Quitting the looper ends the worker thread, and messages still queued on it are
        // discarded unprocessed.
        mLooper.quit();
        mHandler = null;
    }
}
