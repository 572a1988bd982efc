/*
 * Coordinates groups of upload and download jobs. The groups are restored from the content
 * provider by a background AsyncTask and kept in an id-keyed map. Each group's id moves between
 * the running, waiting, paused, failed and completed id collections as its status changes.
 * Starting a group marks it waiting and calls startNext, which launches a waiting group only while
 * none is running, so groups run one after another. Pauses, deletes, completions and errors update
 * the status, save the row, refresh one shared notification and let startNext pick the next group.
 * Connectivity and account broadcasts pause, restart or wipe the groups, and a handler thread
 * finishes move operations when a group reports completion.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.Activity.UpDownloadManageActivity;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.download.NetworkUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.download.LeDriveDownloadManager;
import com.telvaza.morefaster.filemanager.ledrive.net.GzipJsonRequest;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadManager;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

/**
 * Also serves as the handler for the whole set of groups: getJobs lists them, and the
 * TaskListListener methods send the server delete request or the local copy or move for a finished
 * move group.
 */
public class UpDownloadMonitor extends UploadTaskBase implements TaskListListener {


    public static String TAG = "UpDownloadTaskGroupMonitorr";
    private UploadManager uploadManager;
    private LeDriveDownloadManager downloadManager;
    /**
     * Notification id shared by every group, so the single notification shows whichever group was
     * updated last. Deleting any group or an account change cancels it.
     */
    final static public int mId = 10000;
    boolean firstNetworkCheck = true;
    private int currentNetworkState = -1;
    /**
     * Only written and logged. A move from type 1 to 2 gives 1, 1 to 0 gives 2, and 2 to 0 gives
     * 3; any other transition keeps the previous value.
     */
    private int changedNetworkState = -1;

    public Notification mNotification;
    NotificationManager notificationManager;
    private MonitorHandler handler;
    private Looper looper;
    private Context mContext;
    /**
     * Set by getInstance and cleared by onDestroy.
     */
    public static UpDownloadMonitor instance;
    AccountChangeReceiver accountChangeReceiver;

    ApkStatusDbHelper dbHelper;

    private LoadTaskGroupsTask loadTask;
    /**
     * Groups keyed by id in insertion order, so startAllUpDownload, getJobs and isDuplicateTask
     * walk the groups in the order they were registered. A group leaves the map when it completes
     * or is deleted.
     */
    Map<Integer, UpDownloadTaskGroup> tasks = new LinkedHashMap<Integer, UpDownloadTaskGroup>();
    
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG, "UpDownloadMonitor.networkReceiver.onReceive() -------");
            int currentNetWorkState = -1;
            // The first broadcast only records the network type as the baseline; nothing is paused
            // or resumed.
            if (firstNetworkCheck) {
                currentNetworkState = getNetworkType();
                firstNetworkCheck = false;
            } else {
                currentNetWorkState = getNetworkType();
                // Acts only when the type differs from the last one seen, and the new type then
                // becomes the baseline for the next broadcast.
                if (currentNetWorkState != currentNetworkState) {

                    if (currentNetworkState == 1 && currentNetWorkState == 2) {
                        changedNetworkState = 1;
                    }
                    if (currentNetworkState == 1 && currentNetWorkState == 0) {
                        changedNetworkState = 2;
                    }
                    if (currentNetworkState == 2 && currentNetWorkState == 0) {
                        changedNetworkState = 3;
                    }
                    currentNetworkState = currentNetWorkState;
                    Log.w(TAG, "UpDownloadMonitor.networkReceiver.onReceive() : NetWorkCurrentState=" + currentNetWorkState
                            + ", NetWorkChangedState=" + changedNetworkState);
                    // Types 0 and 2 pause every running or waiting group as a user pause, which
                    // also hides its events. Type 1 goes through onNetworkLost, which pauses every
                    // group and then restarts them.
                    switch (currentNetWorkState) {
                        case 0:
                            pauseAllUpDownload(true);
                            break;
                        case 1:
                            onNetworkLost();
                            break;
                        case 2:
                            pauseAllUpDownload(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Runnables keyed by group id. removeFromPending drops a group's entry and clears the group's
     * selected flag.
     */
    private HashMap<Integer, Runnable> pendingRunnables = new HashMap<>();

    public UpDownloadMonitor(Context context) {
        init(context);
    }

    /**
     * Created on the first call. Later calls return the same object and ignore their context
     * argument, since init keeps only the application context.
     */
    public static UpDownloadMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new UpDownloadMonitor(context);
        }
        return instance;
    }
    /**
     * The steps run in a fixed order. The handler thread must be started before its looper is
     * read. mContext must be set before the managers, receivers and database helper that use it.
     * dbHelper must exist before the load task runs, because loadTaskDetails reads that field. The
     * map stays empty until the load task's onPostExecute adds the restored groups.
     */
    public void init(Context context) {
        HandlerThread thread = new HandlerThread(UpDownloadMonitor.class.getSimpleName() + "subHandler");
        thread.start();
        mContext = context.getApplicationContext();
        looper = thread.getLooper();
        handler = new MonitorHandler(looper);
        initJobQueues();

        downloadManager = LeDriveDownloadManager.getInstance(mContext);
        uploadManager = UploadManager.getInstance(mContext);

        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        registerReceivers();
        dbHelper = ApkStatusDbHelper.getInstance(mContext);
        loadTask = new LoadTaskGroupsTask();
        loadTask.execute(dbHelper);
    }

    /**
     * Replaces each group's download or upload sub-task list with the rows the database helper
     * returns for that group id, choosing the table by the group's type. The previous group's
     * cursor is closed at the start of each pass and the last one after the loop. An exception is
     * logged and ends the loop, so groups already processed keep their filled lists.
     */
    public void loadTaskDetails(List<UpDownloadTaskGroup> taskList) {
        try {
            Cursor c = null;
            for (UpDownloadTaskGroup t : taskList) {
                if (c != null) {
                    c.close();
                }
                if (t.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                    t.downloadTasks = new ArrayList<DownloadTask>();
                    c = dbHelper.getDownloadSubItems(t.id);
                    if (c.getCount() > 0) {
                        while (c.moveToNext()) {
                            DownloadTask dt = new DownloadTask();
                            dt.readFromCursor(c);
                            t.downloadTasks.add(dt);
                        }
                    }
                } else {
                    t.uploadTasks = new ArrayList<UploadTask>();
                    c = dbHelper.getUploadSubItems(t.id);
                    if (c.getCount() > 0) {
                        while (c.moveToNext()) {
                            UploadTask ut = new UploadTask(mContext);
                            ut.fromCursor(c);
                            t.uploadTasks.add(ut);
                        }
                    }
                }
            }
            c.close();
        } catch (Exception e) {
            Log.w(TAG, "initUpDownloadTaskFromDB" + e.toString());
        }
    }

    /**
     * Restores saved groups. loadTasksInBackground reads them off the main thread, and
     * onTasksLoaded registers them on the main thread from onPostExecute.
     */
    public class LoadTaskGroupsTask extends AsyncTask<ApkStatusDbHelper, Integer, List<UpDownloadTaskGroup>> {

        @Override
        protected List<UpDownloadTaskGroup> doInBackground(ApkStatusDbHelper... params) {
            return loadTasksInBackground(params);
        }

        @Override
        protected void onPostExecute(List<UpDownloadTaskGroup> upDownloadTasks) {
            onTasksLoaded(upDownloadTasks);
        }

        protected void onTasksLoaded(List<UpDownloadTaskGroup> tasks) {
            for (UpDownloadTaskGroup t : tasks) {
                // a task that was downloading when the app stopped is restored as pausing
                if (t.status == 1) {
                    t.status = 2;
                }
                // Each restored group gets fresh download and upload monitors and is saved back.
                // addTask then hooks up its callback without starting it.
                t.downloader = new DownloadMonitor(mContext);
                t.uploader = new UploadMonitor(mContext);
                t.saveTasks();
                addTask(t.id, t);
            }
        }

        /**
         * Reads every group row from the provider, rebuilds each group from its row, and then
         * fills in the sub-tasks. If an exception occurs, the groups built so far are still
         * returned. The close in finally swallows its own errors, including when no cursor was
         * obtained.
         */
        protected List<UpDownloadTaskGroup> loadTasksInBackground(ApkStatusDbHelper... params) {
            Cursor c = null;
            List<UpDownloadTaskGroup> taskGroups = new ArrayList<UpDownloadTaskGroup>();
            try {
                dbHelper.openDatabase();
                c = mContext.getContentResolver().query(UpDownloadProvider.CONTENT_URI, null, null, null, null);
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        UpDownloadTaskGroup upDownloadTaskGroup = new UpDownloadTaskGroup(mContext);
                        upDownloadTaskGroup.loadFromCursor(c);
                        taskGroups.add(upDownloadTaskGroup);
                    }
                }
                loadTaskDetails(taskGroups);
            } catch (Exception e) {
                Log.w(TAG, "Exception" + e);
            } finally {
                Log.w(TAG, "taskGroups size" + taskGroups.size());
                try {
                    c.close();

                } catch (Exception e) {
                }
            }
            return taskGroups;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Runs on the monitor's own HandlerThread, so the network request or file copy for a finished
     * move group happens off the main thread.
     */
    private final class MonitorHandler extends Handler {
        public MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // all jobs of a task group have completed
                case 10011:
                    // arg1 carries the group id; msg.obj the group itself, which may already be out of tasks.
                    UpDownloadTaskGroup task = (UpDownloadTaskGroup) msg.obj;
                    // Only move operations need follow-up. A finished download group passes its
                    // sub-tasks to onTasksAdded, which requests the server-side delete. A finished
                    // upload group passes its sub-tasks to onTasksRemoved, which copies or moves
                    // the files.
                    if (task.operationType == UpDownloadTaskGroup.MOVE) {
                        if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                            onTasksAdded(task.downloadTasks);
                        } else {
                            onTasksRemoved(task.uploadTasks);
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Account changes wipe all groups, and connectivity changes pause or restart them. onDestroy
     * unregisters both receivers.
     */
    private void registerReceivers() {

        accountChangeReceiver = new AccountChangeReceiver(new AccountChangeCallback() {
            @Override
            public void onAccountChanged() {
                Log.w(TAG, "UpDownloadMonitor onAccountChange");
                UpDownloadMonitor.this.onAccountChanged();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        mContext.registerReceiver(accountChangeReceiver, filter);


        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.getApplicationContext().registerReceiver(networkReceiver, networkFilter);

    }


    /**
     * Registers the group's callback and puts the group into the map, leaving its status
     * unchanged.
     */
    public void addTask(int id, UpDownloadTaskGroup task) {
        registerListener(task);
        Log.w(TAG, "upDownload id =" + id);
    }

    /**
     * Registers the group and starts it as a user action, so it is queued even on a mobile
     * connection.
     */
    public void addAndStartTask(int id, UpDownloadTaskGroup task) {
        logStartAll();
        startTaskInternal(registerListener(task), true);
        Log.d(TAG, "upDownload id =" + id);
    }

    /**
     * Pauses every running or waiting group first, but not as a user pause, and then restarts all
     * groups in map order as user actions. When isAllPaused is true, groups with status 5 go to
     * the front so they claim the running slot first. For example, with A(6), B(5), C(6) in map
     * order, two errors out of three makes isAllPaused true, and the start order becomes B, A, C.
     */
    public void startAllUpDownload() {
        logStartAll();
        pauseAllUpDownload(false);
        Iterator<Map.Entry<Integer, UpDownloadTaskGroup>> iterator = tasks.entrySet().iterator();
        LinkedBlockingDeque<UpDownloadTaskGroup> sortedTaskList = new LinkedBlockingDeque<UpDownloadTaskGroup>();

        while (iterator.hasNext()) {
            UpDownloadTaskGroup task = iterator.next().getValue();
            Log.w(TAG, "startAllUpDownload   ConcurrentHashMap" + task.id);
            // paused tasks go first
            if (isAllPaused() && task.status == 5) {
                sortedTaskList.offerFirst(task);
            } else {
                sortedTaskList.offer(task);
            }
        }
        for (UpDownloadTaskGroup sort : sortedTaskList) {
            Log.w(TAG, "startAllUpDownload  LinkedBlockingDeque " + sort.id);
            startTaskInternal(sort, true);
        }
        Log.d(TAG, "startAllUpDownload totals " + tasks.size());
    }

    /**
     * Counts groups with status 6 and returns true when that count is exactly one less than the
     * number of groups. For example, 3 groups with 2 errors gives true and 3 groups with 1 error
     * gives false. A single group with no errors gives 0 == 0, so true; an empty map gives 0 ==
     * -1, so false.
     */
    public Boolean isAllPaused() {
        int countROR = 0;
        Boolean finish = false;
        Iterator<Map.Entry<Integer, UpDownloadTaskGroup>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            UpDownloadTaskGroup task = iterator.next().getValue();
            // error status
            if (task.status == 6) {
                countROR++;
            }
        }
        if (countROR == tasks.size() - 1) {
            finish = true;
        }
        return finish;
    }

    /**
     * On a mobile connection, a start that is not a user action only marks the group paused.
     * Otherwise, a group that is not already running is marked waiting and added to the pending
     * queue through updateTaskStatusSets, and startNext runs it at once if no group is running.
     */
    private void startTaskInternal(UpDownloadTaskGroup task, boolean byUserOp) {
        if (NetworkUtils.isMobileConnected(mContext) && !byUserOp) {
            // paused
            task.status = 5;
            notifyNetWorkMobile(task);
        } else {
            // A group the user paused forwards its events again; other groups keep enabled as
            // it was set when they were added or hidden.
            if (task.cancelled) {
                task.enabled = false;
            }
            task.cancelled = false;

            if (!task.isDownloading()) {
                // waiting
                task.status = 3;
                updateTaskStatusSets(task);
                notifyDownloadWaiting(task);
                startNext();
            }
        }
    }

    /**
     * Ignores ids that are not in the map and groups that have completed.
     */
    public void startTask(int id, boolean byUserOp) {
        // skip completed tasks
        if (tasks.containsKey(id) && tasks.get(id).status != 0) {
            startTaskInternal(tasks.get(id), byUserOp);
        }
    }

    public void deleteTask(int id, boolean byUserOp) {
        ArrayList<Integer> taskId = new ArrayList<Integer>();
        taskId.add(id);
        deleteTasks(taskId, byUserOp);
        // The shared notification is cancelled after deleting, whichever group it was showing.
        notificationManager.cancel(mId);
    }

    /**
     * For each known id, it records whether the group was running or pausing, removes partial
     * files of an unfinished download, pauses it as a user pause, marks it deleted, removes it
     * from the map and deletes its rows. Marking it deleted makes updateTaskStatusSets drop its id
     * from every collection. If the group had been running or pausing, startAllUpDownload restarts
     * the remaining groups so one takes the freed slot. Unknown ids are only logged.
     */
    public void deleteTasks(List<Integer> ids, boolean byUserOp) {
        for (int id : ids) {
            if (tasks.containsKey(id)) {
                Log.w(TAG, "deleteDownloadRecord() : task " + id);
                UpDownloadTaskGroup task = tasks.get(id);
                // downloading or pausing
                Boolean needDelay = task.status == 1
                        || task.status == 2;

                if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD && !task.isCompleted()) {
                    DownloadUtil.deleteDownloadingFiles(task);
                }
                // Pausing happens before the deleted status is set, because pauseTaskInternal acts
                // only on running or waiting groups and would otherwise skip stopping the group's
                // handler.
                pauseTask(id, true);
                // deleted
                task.status = 4;
                updateTaskStatusSets(task);
                tasks.remove(id);
                if (needDelay) {
                    startAllUpDownload();
                }
                deleteTaskRecords(task);
            } else {
                Log.e(TAG, "deleteDownloadRecord() : task " + id + " is not in the download list ");
            }
        }
    }

    /**
     * Deletes the group row by id and, from the download table, the child rows whose parentid is
     * the group id, whatever the group type.
     */
    public void deleteTaskRecords(UpDownloadTaskGroup task) {
        mContext.getContentResolver().delete(UpDownloadProvider.CONTENT_URI,
                "id = ?", new String[]{String.valueOf(task.id)});
        mContext.getContentResolver().delete(UpDownloadProvider.DOWNLOAD_URI,
                "parentid = ?", new String[]{String.valueOf(task.id)});
    }

    public void pauseTask(int id, Boolean byUserOp) {
        pauseTaskInternal(id, byUserOp, false);
    }

    /**
     * Only running or waiting groups change; all others return early. A user pause sets cancelled
     * and enabled, which stops the callback from forwarding events until startTaskInternal resets
     * them. A running group becomes pausing and a waiting one becomes paused. The downloader or
     * uploader is told to pause only when the group has a task handler, and startNext runs
     * afterwards only if needStartNext is set.
     */
    private void pauseTaskInternal(int id, boolean byUserOp, boolean needStartNext) {
        if (tasks.containsKey(id)) {
            UpDownloadTaskGroup task = tasks.get(id);

            if (!task.isDownloading() && !task.isWaiting()) {
                Log.d(TAG, String.format("UpDownloadMonitor.pauseUpDownload() : return. task %d status is %s",
                        id, UpDownloadTaskGroup.statusToString(task.status)));
                return;
            }

            Log.w(TAG, String.format("UpDownloadMonitor.pauseUpDownload() : task %d byUser=%b", id, byUserOp));

            task.cancelled = byUserOp;
            if (byUserOp) {
                task.enabled = true;
            }
            if (task.isDownloading()) {
                // pausing
                task.status = 2;
                notifyDownloadPausing(task);
            } else if (task.isWaiting()) {
                // paused
                task.status = 5;
            }
            updateTaskStatusSets(task);
            UpDownloadTaskGroup currentTask = tasks.get(id);
            if (currentTask != null && currentTask.getTaskHandler() != null) {
                if (currentTask.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                    currentTask.downloader.pauseAllByUser();
                } else {
                    currentTask.uploader.pauseAllTasks(true);
                }
            }
            if (needStartNext) {
                startNext();
            }
        }
    }

    public void pauseAll() {
        pauseAllUpDownload(true);
    }

    /**
     * Walking the key set directly is possible because pauseTaskInternal never removes map
     * entries.
     */
    public void pauseAllUpDownload(boolean byUserOp) {
        Log.w(TAG, "UpDownloadMonitor pauseAllUpDownload");
        Set<Integer> keys = tasks.keySet();
        for (int id : keys) {
            pauseTaskInternal(id, byUserOp, false);
        }
    }

    /**
     * Pauses every group as a user action and then restarts each non-completed group as a user
     * action. The groups go back into the waiting queue, and startNext launches the first.
     */
    public void onNetworkLost() {
        pauseAll();
        Set<Integer> keys = tasks.keySet();
        for (int id : keys) {
            startTask(id, true);
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public UpDownloadTaskGroup getTask(int id) {
        return (tasks.containsKey(id)) ? tasks.get(id) : null;
    }


    /**
     * Builds a callback that relays this group's events to the download or upload manager's
     * listener only while the group's enabled flag is false. It installs the callback on the
     * group's task handler and puts the group in the map under its id, replacing any group with
     * the same id. The group is returned so callers can chain a start.
     */
    private UpDownloadTaskGroup registerListener(final UpDownloadTaskGroup task) {
        final UploadTaskBase handler = task.getTaskHandler();

        final UploadCallback callback = new UploadCallback() {
            @Override
            public <T> void onUploadError(T t) {
                Log.w(TAG, " onError");
                if (!task.enabled) {
                    if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                        if (downloadManager.listener != null) {
                            downloadManager.listener.onAllDownloadCancel();
                        }
                    }
                    if (task.type == UpDownloadTaskGroup.TYPE_UPLOAD) {
                        if (uploadManager.listener != null) {
                            uploadManager.listener.onQueueChanged();
                            // For upload groups the error payload must be an UploadTask, and
                            // progress payloads below must be Integers, or the casts throw.
                            uploadManager.listener.onError(((UploadTask) t).uploadUrl);
                        }
                    }
                }
            }

            @Override
            public <T> void onUploadUpdate(T t, String total, String used) {
                if (!task.enabled) {
                    if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                        if (downloadManager.listener != null) {
                            downloadManager.listener.onProgress((Integer) t, total, used);
                        }
                    } else {
                        if (uploadManager.listener != null) {
                            uploadManager.listener.onFileUploaded((Integer) t, total, used);
                        }
                    }
                }
            }

            @Override
            public <T> void onUploadStart(T t) {
            }

            @Override
            public void onProgressChanged(int id, int progress) {
            }

            @Override
            public <T> void onUploadSuccess(T t) {
            }

            @Override
            public <T> void onUploadPause(T t) {
            }

            @Override
            public void onStop() {
                if (!task.enabled) {
                    if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                        if (downloadManager.listener != null) {
                            downloadManager.listener.onDownloadPaused();
                        }
                    } else {
                        if (uploadManager.listener != null) {
                            uploadManager.listener.onQueueChanged();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNetworkChanged(int id) {
                // Treated as the group's completion. It queues message 10011 with the group and id
                // for MonitorHandler and broadcasts a local completed intent. While events are not
                // hidden, it also reports completion to the download listener or a pause to the
                // upload listener.
                Log.w(TAG, "UDMonitor onAllCompleted id == " + id);
                Message msg = new Message();
                msg.obj = task;
                msg.arg1 = id;
                msg.what = 10011;
                UpDownloadMonitor.this.handler.sendMessage(msg);
                Intent intent = new Intent("com.letv.android.ledrive.updownloadcompleted");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                if (!task.enabled) {
                    if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                        if (downloadManager.listener != null) {
                            downloadManager.listener.onAllDownloadComplete();
                        }
                    } else {
                        if (uploadManager.listener != null) {
                            uploadManager.listener.onUploadPaused();
                        }
                    }
                }
            }
        };
        // This is the group's own task handler captured above, not the monitor's MonitorHandler
        // field.
        handler.setCallback(callback);

        tasks.put(task.id, task);
        return task;
    }

    private void logStartAll() {
        Log.w(TAG, "UD Download on All start");
    }

    /**
     * Marks the group running unless it is deleted, in which case it only logs.
     */
    public void notifyDownloadStart(UpDownloadTaskGroup task) {
        if (task.isDeleted()) {
            Log.e(TAG, String.format("UpDownloadMonitor.notifyDownloadStart(): return. task %d status is %s .",
                    task.id, UpDownloadTaskGroup.statusToString(task.status)));
        } else {
            Log.d(TAG, String.format("UpDownloadMonitor.notifyDownloadStart(): taskId=%d ", task.id));
            // downloading
            task.status = 1;
        }
    }

    /**
     * Stores the latest progress, current path and speed, refreshes the ongoing notification and
     * saves the group. The id must belong to a group in the map, because the lookup result is used
     * directly.
     */
    public void updateProgress(int id, int progress, String currUrl, long speed) {
        UpDownloadTaskGroup task = tasks.get(id);
        task.progress = progress;
        task.currentDir = currUrl;
        task.speed = speed;
        showNotification(task, 1);
        saveTask(task);
    }

    private void saveTask(UpDownloadTaskGroup task) {
        // No selection is passed, so which rows change is left to UpDownloadProvider.
        ContentValues values = UpDownloadTaskGroup.toContentValues(task);
        mContext.getContentResolver().update(UpDownloadProvider.CONTENT_URI, values, null, null);

    }

    /**
     * status: 0-completed, 1-downloading, 2-pausing, 6-error
     */
    private void showNotification(UpDownloadTaskGroup task, int status) {
        // Rebuilds the notification under mId on every call, and tapping it opens
        // UpDownloadManageActivity. The title gains the group count when more than one group
        // exists; for example, 3 groups add "(3)". The content always comes from
        // buildNotificationContent because the refresh mode is fixed at 0. Completed re-posts an
        // auto-cancel notification, downloading posts a non-clearable one, pausing only cancels,
        // and error cancels then re-posts.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                new Intent(mContext, UpDownloadManageActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_updownload_notification_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
        builder.setShowWhen(false);
        String totals = "";
        if (taskCount() > 1) {
            totals = "(" + taskCount() + ")";
        }
        builder.setContentTitle(mContext.getString(R.string.updownload_notification_title) + totals);
        int notificationRefreshMode = 0;
        switch (notificationRefreshMode) {
            case 0:
                buildNotificationContent(task, builder, status);
                break;
            case 1:
                buildNotificationExtra(task, builder, status);
                break;
            default:
                break;
        }
        mNotification = builder.build();
        switch (status) {
            case 0:
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.cancel(mId);
                notificationManager.notify(mId, mNotification);
                break;
            case 1:
                mNotification.flags = Notification.FLAG_NO_CLEAR;
                notificationManager.notify(mId, mNotification);
                break;
            case 2:
                mNotification.flags = 134217728;
                notificationManager.cancel(mId);
                break;
            case 6:
                mNotification.flags = 134217728;
                notificationManager.cancel(mId);
                notificationManager.notify(mId, mNotification);
                break;
            default:
                break;

        }
    }


    /**
     * Fills the text by status. Completed and error show a fixed string. Running shows a bar out
     * of 100 with the percentage, the absolute speed and the time left; for example, progress 42
     * gives a bar at 42 and "42%". Any other status sets no content.
     */
    private void buildNotificationContent(UpDownloadTaskGroup task, Notification.Builder builder, int status) {

        switch (status) {
            case 0:
                builder.setContentText(mContext.getString(R.string.updownload_complete));
                break;
            case 1:
                builder.setProgress(100, task.progress, false);
                builder.setContentInfo(task.progress + "%");
                builder.setContentText(CommonUtils.formatSpeed(Math.abs(task.speed)) + " " + task.calculateLeftTime());
                break;
            case 6:
                builder.setContentText(mContext.getString(R.string.updownload_fail));
                break;
            default:

                break;
        }
    }

    private void buildNotificationExtra(UpDownloadTaskGroup task, Notification.Builder builder, int status) {

    }


    /**
     * Only logs for a deleted group; a waiting group gets no notification here.
     */
    public void notifyDownloadWaiting(UpDownloadTaskGroup task) {
        if (task.isDeleted()) {
            Log.e(TAG, String.format("UpDownloadMonitor.notifyDownloadWaiting(): return. task %d status is %s .",
                    task.id, UpDownloadTaskGroup.statusToString(task.status)));
        }
    }

    /**
     * For a live group, it zeroes the speed, removes the notification (status 2 only cancels) and
     * saves the zeroed speed.
     */
    public void notifyDownloadPausing(UpDownloadTaskGroup task) {
        if (task.isDeleted()) {
            Log.d(TAG, String.format("UpDownloadMonitor.notifyDownloadPausing(): return. task %d status is %s .",
                    task.id, UpDownloadTaskGroup.statusToString(task.status)));
        } else {
            task.speed = 0l;
            showNotification(task, 2);
            saveTask(task);
        }
    }

    private void removeFromPending(UpDownloadTaskGroup task) {
        if (pendingRunnables.containsKey(task.id)) {
            pendingRunnables.remove(task.id);
            task.selected = false;
        }
    }


    /**
     * Marks the group completed before startNext, which moves its id out of the running list so
     * the single slot is free for the next waiting group. The group leaves the map first, so the
     * count in the notification title no longer includes it. The row is saved and then deleted
     * together with its child rows.
     */
    public void notifyUpDownloadCompleted(int id) {
        Log.w(TAG, "notifyUpDownloadCompleted  id = " + id);
        UpDownloadTaskGroup task = tasks.get(id);
        if (task != null) {
            task.mFinishTime = System.currentTimeMillis();
            // completed
            task.status = 0;
            updateTaskStatusSets(task);
            removeFromPending(task);
            tasks.remove(id);
            startNext();
            showNotification(task, 0);
            saveTask(task);
            deleteTaskRecords(task);
        }
    }


    /**
     * Records the message and hides the group's events by setting enabled. Marking it failed moves
     * its id out of the running and waiting collections into failedJobs. It then shows the failure
     * notification, saves, and starts the next waiting group.
     */
    public void notifyDownloadError(int id, String errMsg) {
        Log.w(TAG, "notifyDownloadError id = " + id + "errMsg" + errMsg);
        UpDownloadTaskGroup task = tasks.get(id);
        if (task != null) {
            task.errorMessage = errMsg;
            task.enabled = true;
            // error
            task.status = 6;
            task.speed = 0l;
            updateTaskStatusSets(task);
            showNotification(task, 6);
            saveTask(task);
            startNext();
        }
    }


    /**
     * Only logs; startTaskInternal calls it when a mobile connection leaves a group paused.
     */
    public void notifyNetWorkMobile(UpDownloadTaskGroup task) {
        Log.w(TAG, "notifyNetWorkMobile");
    }


    /**
     * 按任务状态更新各个任务队列，并保存任务
     */
    private void updateTaskStatusSets(UpDownloadTaskGroup downloadTask) {
        // Adds the id to the collection for its new status, guarded by contains so it never
        // appears twice there, and removes it from the collections that status excludes. Running
        // adds the id to queuedJobs, which startNext reads as the single running slot. Every
        // change is saved at the end.
        switch (downloadTask.getStatus()) {
            case 0: // completed
                if (!completedJobs.contains(downloadTask.id)) {
                    completedJobs.add(downloadTask.id);
                }
                // Ids are boxed with Integer.valueOf so that a List removes the id by value
                // instead of treating it as an index.
                queuedJobs.remove(Integer.valueOf(downloadTask.id));
                break;
            case 1: // downloading
                if (!queuedJobs.contains(downloadTask.id)) {
                    queuedJobs.add(downloadTask.id);
                }
                pendingJobs.remove(downloadTask.id);
                break;
            case 2: // pausing
            case 5: // paused
                if (!waitJobs.contains(downloadTask.id)) {
                    waitJobs.add(downloadTask.id);
                }
                queuedJobs.remove(Integer.valueOf(downloadTask.id));
                pendingJobs.remove(downloadTask.id);
                break;
            case 3: // waiting
                if (!pendingJobs.contains(downloadTask.id)) {
                    pendingJobs.offer(downloadTask.id);
                }
                waitJobs.remove(downloadTask.id);
                failedJobs.remove(Integer.valueOf(downloadTask.id));
                break;
            case 4: // deleted
                queuedJobs.remove(Integer.valueOf(downloadTask.id));
                pendingJobs.remove(downloadTask.id);
                waitJobs.remove(downloadTask.id);
                failedJobs.remove(Integer.valueOf(downloadTask.id));
                completedJobs.remove(Integer.valueOf(downloadTask.id));
                break;
            case 6: // error
                if (!failedJobs.contains(downloadTask.id)) {
                    failedJobs.add(downloadTask.id);
                }
                pendingJobs.remove(downloadTask.id);
                queuedJobs.remove(Integer.valueOf(downloadTask.id));
                waitJobs.remove(downloadTask.id);
                break;
            default:
                break;
        }
        Log.w(TAG, "task in monitor mUpDownloadStatus " + downloadTask.status);
        saveTask(downloadTask);
    }

    /**
     * 开始下载等待队列中的下一个任务
     */
    private void startNext() {
        Log.w(TAG, "UpDownloadMonitor.startNext(): downloadingQueue= " + queuedJobs.size() + " waitQueue="
                + pendingJobs.size() + " pausedQueue=" + waitJobs.size());

        // only one task runs at a time
        while (pendingJobs.size() > 0 && queuedJobs.size() < 1) {
            // Polls ids until one starts or the queue empties. A polled id whose group is gone or
            // no longer waiting is discarded, and a started group enters queuedJobs, which ends
            // the loop. For example, with pending [7, 9] and group 7 already paused, 7 is dropped
            // and 9 starts.
            Integer id = pendingJobs.poll();
            if (id != null) {
                UpDownloadTaskGroup task = tasks.get(id.intValue());
                if (task != null) {
                    if (task.isWaiting()) {
                        Log.w(TAG, "UpDownloadMonitor.startNext(): start download taskId: " + task.id);
                        // downloading
                        task.status = 1;
                        updateTaskStatusSets(task);
                        notifyDownloadStart(task);
                        task.startTask();
                        showNotification(task, 1);
                    }
                }
            }
        }
    }

    @Override
    public void setPath(String path) {

    }


    @Override
    public List<UpDownloadTaskGroup> getJobs() {
        List<UpDownloadTaskGroup> jobs = new ArrayList<UpDownloadTaskGroup>();
        Iterator<Map.Entry<Integer, UpDownloadTaskGroup>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            UpDownloadTaskGroup task = iterator.next().getValue();
            jobs.add(task);
        }
        return jobs;
    }


    @Override
    public void setCallback(UploadCallback callback) {

    }

    @Override
    public void start(Context context, UploadCallback callback) {

    }

    /**
     * Collects the ids first because deleteTasks removes entries from the map, and removing them
     * while iterating the map itself would throw ConcurrentModificationException. After deleting,
     * it cancels the notification and clears every collection and the map.
     */
    public void onAccountChanged() {
        pauseAllUpDownload(false);
        Iterator<Map.Entry<Integer, UpDownloadTaskGroup>> iterator = tasks.entrySet().iterator();
        List<Integer> taskIds = new ArrayList<>();
        while (iterator.hasNext()) {
            UpDownloadTaskGroup task = iterator.next().getValue();
            taskIds.add(task.id);
        }
        deleteTasks(taskIds, false);
        notificationManager.cancel(mId);
        clearAllQueues();
    }

    public int taskCount() {
        return tasks.size();
    }

    /**
     * True when any id is in the running list.
     */
    public Boolean hasDownloading() {
        return (queuedJobs != null ? queuedJobs.size() : 0) > 0;
    }

    public Boolean noTasksToShow() {
        Log.w(TAG, "isNeed2ShowProgresssize " + tasks.size());
        return tasks.size() == 0;
    }

    /**
     * True when the running group still forwards its events (enabled is false); false when nothing
     * is running.
     */
    public Boolean isFirstTaskVisible() {
        return queuedJobs != null && queuedJobs.size() > 0 ? !tasks.get(queuedJobs.get(0)).enabled : false;
    }

    /**
     * Looks for a download group whose first sub-task has downloadType 1 and the same file name
     * and total size. The walk returns false at the first upload group or at a download group
     * without sub-tasks, so only groups before such a group are checked. For example, map order
     * [upload, matching download] returns false.
     */
    public Boolean isDuplicateTask(String filename, long size) {
        Boolean need2Show = false;
        Iterator<Map.Entry<Integer, UpDownloadTaskGroup>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            UpDownloadTaskGroup task = iterator.next().getValue();
            if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
                if (task.downloadTasks != null && !task.downloadTasks.isEmpty()) {
                    DownloadTask downloadTaskInfo = task.downloadTasks.get(0);
                    if (downloadTaskInfo.downloadType == 1) {
                        Log.w(TAG, "isNeed2ShowDuplicateTips fileName " + filename + " size " + size
                                + "downloadTaskInfo.mFileName " + downloadTaskInfo.fileName
                                + "downloadTaskInfo.mFileSize " + downloadTaskInfo.totalSize);
                        if (downloadTaskInfo.fileName.equals(filename) && downloadTaskInfo.totalSize == size) {
                            need2Show = true;
                            Log.w(TAG, "isNeed2ShowDuplicateTips true");
                            return need2Show;
                        }
                    }
                } else {
                    Log.w(TAG, "isNeed2ShowDuplicateTips false 2");
                    return need2Show;
                }
            } else {
                Log.w(TAG, "isNeed2ShowDuplicateTips false 1");
                return need2Show;
            }
        }
        Log.w(TAG, "isNeed2ShowDuplicateTips false external");
        return need2Show;
    }

    /**
     * Type of the running group, or -1 when none is running.
     */
    public int firstTaskType() {
        return queuedJobs != null && queuedJobs.size() > 0 ? tasks.get(queuedJobs.get(0)).type : -1;
    }

    public void removeAllFromCollection(Collection collection) {
        // Empties the collection; on a map's keySet this also removes the map entries. (Not through
        // the iterator: the id lists' copy-on-write iterators do not remove.)
        collection.clear();
    }

    /**
     * Clears the pending queue, the map through its key set, and the running, failed, completed
     * and paused collections.
     */
    public void clearAllQueues() {
        removeAllFromCollection(pendingJobs);
        removeAllFromCollection(tasks.keySet());
        removeAllFromCollection(queuedJobs);
        removeAllFromCollection(failedJobs);
        removeAllFromCollection(completedJobs);
        removeAllFromCollection(waitJobs);
    }

    public void onDestroy() {
        // quitSafely lets messages that are already due finish before the thread stops. Clearing
        // instance lets getInstance build a new monitor.
        looper.quitSafely();
        mContext.getApplicationContext().unregisterReceiver(networkReceiver);
        if (accountChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(accountChangeReceiver);
            } catch (Exception e) {
                Log.w(TAG, "onDestroy unregisteraccountChangeReceiver error " + e.toString());
            }
        }
        instance = null;
    }


    final Response.Listener<JSONObject> deleteSuccessListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject object) {
            // optInt returns 0 when errorCode is absent, so a missing code counts as success. Any
            // other code shows the delete-failed toast.
            int result = object.optInt("errorCode");
            Log.w(TAG, "mul success code : " + result);
            if (result != 0) {
                ToastUtils.showResToast(R.string.delete_fail);
            }
        }
    };

    final Response.ErrorListener deleteErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "LeDrive delError === " + error.toString());
            // Timeouts get their own toast; every other Volley error shows the delete-failed
            // toast.
            if (error instanceof TimeoutError) {
                ToastUtils.showResToast(R.string.net_work_timeout_error);
            } else {
                ToastUtils.showResToast(R.string.delete_fail);
            }
        }
    };

    /**
     * Hides the running group's events by setting enabled, so its callback stops forwarding them
     * to the manager listeners. It logs when the group was already hidden, and nothing happens
     * when no group is running.
     */
    public void hideUpDownload() {
        if (tasks.size() >= 1 && queuedJobs.size() >= 1) {
            UpDownloadTaskGroup task = tasks.get(queuedJobs.get(0));
            if (task.enabled) {
                Log.e(TAG, "hideUpDownload status error!!!!!");
            }
            task.enabled = true;
        }
    }


    @Override
    public <T> void onTasksAdded(List<T> files) {
        // Runs only while a network is connected. It adds the given files' names as the fid
        // parameter to the common parameters and queues a GzipJsonRequest to the multi-delete
        // endpoint on the application's Volley queue, with results going to the delete listeners.
        // Without a connection, nothing is sent or reported.
        if (CommonUtils.isNetworkConnected(mContext)) {
            Map params = CloudUtils.buildCommonParams(mContext);
            params.put("fid", CommonUtils.joinFileNames(files));
            String url = ApiEndpoints.BASE_URL + "ledisk/delete/multi";
            GzipJsonRequest request = new GzipJsonRequest(url, params, deleteSuccessListener,
                    deleteErrorListener);
            FileManagerApplication.getInstance().getRequestQueue(mContext).add(request);
        }
    }

    @Override
    public <T> void onTasksRemoved(List<T> files) {
        // Hands the files to CopyOrMoveHelper through a raw List cast, so their element type is
        // not checked here.
        CopyOrMoveHelper.copyOrMoveFiles(mContext, (List) files);
    }
}
