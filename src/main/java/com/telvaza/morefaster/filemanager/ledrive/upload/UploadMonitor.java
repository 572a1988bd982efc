/*
 * Runs a single-slot upload queue: tasks are kept by id in a map, and moveToQueue moves each id
 * between job queues held in the base class according to its status code. The codes are 3 waiting,
 * 1 uploading, 2 or 5 paused, 0 complete, 6 error and 4 deleted. dispatchUpload puts a task in the
 * pending queue, and startNext launches pending tasks while none is active; onUploadSuccess frees
 * that slot and starts the next one. Once start has registered the connectivity receiver, a
 * connection lost for ten seconds cancels all uploads. Progress, completion and errors go to the
 * callback, UpDownloadMonitor and the database.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.NetworkUtils;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class UploadMonitor extends UploadTaskBase {
    public static String TAG = "UploadMonitor";

    /**
     * True until the first connectivity broadcast, which only records the current network type as
     * the baseline.
     */
    boolean firstCheck = true;

    private static final int MAX_ACTIVE_UPLOADS = 1;

    /**
     * Last network type seen by the receiver, compared with each new broadcast; it is -1 until the
     * first one. The receiver's log labels 0 as no network, 1 as wifi and 2 as mobile.
     */
    private int lastNetworkState = -1;

    /**
     * Records the last transition: 1 for wifi to mobile, 2 for wifi to none and 3 for mobile to
     * none; other transitions leave it as it was. Here it is only logged.
     */
    private int networkChangedState = -1;

    /**
     * All known tasks keyed by task id; the job queues hold only ids and are resolved through this
     * map.
     */
    ConcurrentHashMap<Integer, UploadTask> tasks = new ConcurrentHashMap<Integer, UploadTask>();

    private Context mContext;

    private UploadCallback callback;

    public String path;

	private static UploadMonitor instance;
	
    /**
     * Lazily creates the shared monitor; onDestroy clears it, so the next call builds a fresh one.
     */
    public static UploadMonitor getInstance() {
        if (instance == null) {
            instance = new UploadMonitor();
        }
        return instance;
    }

    private UploadMonitor() {

    }

    /**
     * Receives the connectivity broadcasts registered by start and decides whether a lost
     * connection should cancel the running uploads.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (firstCheck) {
                lastNetworkState = getNetworkType();
                firstCheck = false;
            } else {
                // With no tasks or nothing waiting or uploading, the change is ignored and only the
                // baseline is updated.
                if (tasks.size() == 0 || (pendingJobs.size() == 0 && allJobs.size() == 0)) {
                    lastNetworkState = getNetworkType();
                    return;
                }
                final int currentState = getNetworkType();
                // Only a real change of type acts; repeated broadcasts with the same type do
                // nothing beyond the checks above.
                if (currentState != lastNetworkState) {
                    if (lastNetworkState == 1 && currentState == 2) {
                        networkChangedState = 1;
                    }
                    if (lastNetworkState == 1 && currentState == 0) {
                        networkChangedState = 2;
                    }
                    if (lastNetworkState == 2 && currentState == 0) {
                        networkChangedState = 3;
                    }
                    lastNetworkState = currentState;
                    Log.d(TAG, "UploadMonitor.networkReceiver.onReceive() : NetWorkCurrentState=" + currentState
                            + ", NetWorkChangedState=" + networkChangedState);

                    switch (currentState) {
                        case 0:
                            Log.d("yj", "----network == null----");
                            // The timer field is created and cleared under the monitor's lock,
                            // because the timer thread also clears it.
                            synchronized (UploadMonitor.this) {
                            if (timer == null) {
                                timer = new Timer();
                            }
                            // The scheduled task keeps the timer it was scheduled on, so it clears
                            // the shared field only if no newer timer has replaced it meanwhile.
                            final Timer owner = timer;
                            // Cancel all uploads if the network is still gone after 10 seconds.
                            owner.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Rechecked after the ten-second delay, so a network that is
                                    // back by then cancels nothing.
                                    if (getNetworkType() == 0) {
                                        Log.d("yj", "----network == null---- cancel upload + isUploading() "
                                                + isUploading());
                                        if (isUploading()) {
                                            Log.d("yj", "----network == null---- ready cancel upload");
                                            cancelAll();
                                            synchronized (UploadMonitor.this) {
                                                if (timer == owner) {
                                                    timer = null;
                                                }
                                            }
                                            owner.cancel();
                                        }
                                    }
                                }
                            }, 10000L);
                            }
                            break;
                        // Returning to wifi or mobile cancels the timer, dropping any cancel still
                        // waiting out its ten seconds.
                        case 1:
                            Log.d("yj", "----network == wifi----");
                            synchronized (UploadMonitor.this) {
                                if (timer != null) {
                                    Log.d("yj", "----network == wifi---- cancel timer");
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                            break;
                        case 2:
                            synchronized (UploadMonitor.this) {
                                if (timer != null) {
                                    Log.d("yj", "----network == mobile---- cancel timer");
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Only message 9 triggers work here, forwarding to callback.onStop when a callback is set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (msg.obj != null) {
                    }
                    break;
                case 4:
                    if (msg.obj != null) {
                    }
                    break;
                case 5:
                    if (msg.obj != null) {
                    }
                    break;
                case 9:
                    if (callback != null) {
                        callback.onStop();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private HashMap<Integer, Runnable> pendingCallbacks = new HashMap<Integer, Runnable>();

    /**
     * Must run before uploads start: it stores the callback that notifyAllStart, onUploadSuccess,
     * onTaskError and cancelAll call without a null check. It also resets the job queues through
     * the base class and registers the receiver that onDestroy unregisters.
     */
    @Override
    public void start(Context context, UploadCallback callback) {
        this.mContext = context;
        this.callback = callback;
        super.initJobQueues();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(networkReceiver, filter);
    }

    public UploadMonitor(Context context) {
        this.init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        super.initJobQueues();
    }

    /**
     * True when the totals from getTotalCount and getFinishedCount do not sum to zero, or when any
     * id is in the active queue; a null active queue counts as zero jobs.
     */
    public Boolean isUploading() {
        int activeJobs = 0;
        if (allJobs != null) {
            activeJobs = allJobs.size();
        }
        return (getTotalCount() + getFinishedCount() != 0 || activeJobs > 0);
    }

    /**
     * Only registers the task; it is not queued or started until startById, startUpload or
     * resumeAll dispatches it.
     */
    public void addUpload(int id, Map<String, String> params, String path, String name) {
        createTask(id, params, path, name);

        Log.d("yj", "upload id =" + id);
    }

    /**
     * Links the task back to this monitor; a task already at status 0 goes straight into the
     * completed queue, so progress and completion checks count it as done.
     */
    public void addTask(UploadTask task) {
        task.monitor = this;
        tasks.put(task.id, task);
        if (task.status == 0) {
        	completedJobs.add(task.id);
        }
    }

    /**
     * Dispatches every task that is not complete with start set, so the mobile-network check in
     * dispatchUpload is skipped; tasks already uploading are left alone there.
     */
    public void resumeAll() {
        notifyAllStart();
        for (Map.Entry<Integer, UploadTask> m : tasks.entrySet()) {
            if (m.getValue().status != 0) {
                dispatchUpload(m.getValue(), true);
            }
        }
    }

    /**
     * Forces the start like resumeAll, bypassing the mobile-network check.
     */
    public void startUpload(UploadTask task) {
        notifyAllStart();
        dispatchUpload(task, true);

        Log.d("yj", "upload id =" + task.id);
    }

    /**
     * Applies the pid to every known task, both on the task itself and in its params map under the
     * key pid.
     */
    public void setTaskPid(String pid) {
        for (UploadTask task : tasks.values()) {
            task.setPid(pid);
            task.params.put("pid", pid);
        }
    }

    @Override
    public void setPath(String path) {
        for (UploadTask task : tasks.values()) {
            task.setPid(path);
            task.params.put("pid", path);
        }
        this.path = path;
    }
    
    /**
     * Schedules a task in the upload queue and starts it when an
     * upload slot is free.
     */
    private void dispatchUpload(UploadTask task, boolean start) {
        // Without start, a mobile connection parks the task at status 5 and reports it instead of
        // queueing it; forced starts skip this check.
        if (NetworkUtils.isMobileConnected(mContext) && !start) {
            task.status = 5;
            notifyNetworkPaused(task);
            return;
        }
        // A running task (status 1) is not requeued, so it cannot take a second slot.
        if (task.isUploading()) {
            Log.e(TAG, "startUpload: task " + task.getId() + " is already uploading");
            return;
        }
        // Status 3 is what moveToQueue needs to put the id on the pending queue, and what
        // startNext requires before it launches the task.
        task.status = 3;
        moveToQueue(task);
        startNext();
    }

    /**
     * Starts the task with the given id.
     */
    public void startById(int taskId, boolean forceStart) {
        if (tasks.containsKey(taskId)) {
            UploadTask task = tasks.get(taskId);
            dispatchUpload(tasks.get(taskId), forceStart);
        }
    }

    /**
     * Pauses the task with the given id.
     */
    public void pauseTask(int taskId) {
        pauseTaskInternal(taskId, false, false);
    }

    /**
     * Pauses an uploading or waiting task.
     * 
     * @param byUser whether this is paused by user or not
     * @param dispathBySystem whether the next waiting task is started afterwards
     */
    private void pauseTaskInternal(int taskId, boolean byUser, boolean dispathBySystem) {
        if (tasks.containsKey(taskId)) {
            UploadTask task = tasks.get(taskId);
            // Only uploading or waiting tasks can be paused; any other task is just logged with
            // its status name.
            if (task.isUploading() || task.isWaiting()) {
                Log.d(TAG,
                        String.format("UploadMonitor.pauseDownload() : task %d byUser=%b", taskId, byUser));

                // An uploading task becomes 2 and a waiting one becomes 5; both land in waitJobs
                // and leave the active and pending queues.
                if (task.isUploading()) {
                    task.status = 2;
                } else if (task.isWaiting()) {
                    task.status = 5;
                }

                moveToQueue(task);
                notifyTaskPausing(task);
                // Cancels the worker that start created, if the task has been started.
                if (tasks.get(taskId).worker != null) {
                    tasks.get(taskId).worker.cancel();
                }
                if (dispathBySystem) {
                    startNext();
                }
            } else {
                Log.d(TAG, String.format("UploadMonitor.pauseDownload() : return. task %d status is %s",
                        taskId, UploadTask.statusToString(task.status)));
            }

        }
    }

    /**
     * Pauses all active upload jobs.
     */
    public void pauseAll() {
        pauseAllTasks(true);
    }

    /**
     * Pauses every task without starting the next one.
     */
    public void pauseAllTasks(boolean byUser) {
        // Passing false for dispathBySystem means no pending task is started while the loop
        // empties the active queue; byUser is only logged.
        for (Integer taskId : tasks.keySet()) {
            pauseTaskInternal(taskId, byUser, false);
        }
    }

    /**
     * Builds a task at the default status 3 with the given params and stores it in the map,
     * replacing any task with the same id.
     */
    public UploadTask createTask(int id, Map<String, String> params, final String path,
            final String name) {
        UploadTask task = new UploadTask(mContext, params);
        task.id = id;

        task.setPath(path);
        task.setName(name);
        tasks.put(task.id, task);

        return task;
    }

    /**
     * Called from startNext; it sets status 1 and posts message 7 with the task from the map, or
     * with null if the id is gone.
     */
    public void notifyStart(UploadTask task) {
        Log.d(TAG, String.format("UploadMonitor.notifyDownloadStart(): taskId=%d ", task.id));
        task.status = 1;
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.obj = findTask(task);
        handler.sendMessage(msg);
    }

    /**
     * Runs before each forced dispatch and calls callback.onStop directly, so a callback must be
     * set.
     */
    public void notifyAllStart() {
        Log.d(TAG, "Upload on All start");
        callback.onStop();
    }

    public void notifyTaskUpdate(UploadTask task) {
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.obj = findTask(task);
        handler.sendMessage(msg);
    }

    public void notifyTaskPausing(UploadTask task) {
        Message msg = handler.obtainMessage();
        msg.what = 8;
        msg.obj = findTask(task);
        handler.sendMessage(msg);
    }

    private void removeCallback(UploadTask task) {
        if (pendingCallbacks.containsKey(task.id)) {
            pendingCallbacks.remove(task.id);
        }
    }

    /**
     * Marks the task paused, then removes and runs once any callback stored for its id.
     */
    public void notifyPaused(UploadTask task) {
        Log.d(TAG, String.format("UploadMonitor.notifyDownloadPaused(): taskId=%d ", task.id));
        task.status = 5;
        if (pendingCallbacks.containsKey(task.id)) {
            pendingCallbacks.remove(task.id).run();
        }
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Counts each completed task as 100 plus this task's progress, out of 100 per task. For
     * example, with 4 tasks, 1 completed and progress 50: (100 + 50) / 400 * 100 = 37.5, truncated
     * to 37. finishedCount is overwritten, not accumulated. The task is saved, and the percent,
     * speed and remaining time go to UpDownloadMonitor and the callback.
     */
    public void updateProgress(UploadTask task) {
        UpDownloadMonitor monitor = UpDownloadMonitor.getInstance(mContext);
        int totalProgress = getTaskCount() * 100;
        finishedCount = task.progress.intValue();
        int progressOnUpload = (int) ((completedJobs.size() * 100 + finishedCount)
                / (float) totalProgress * 100);
        ApkStatusDbHelper.getInstance(mContext).updateUploadItem(task);
        monitor.updateProgress(currentStatus, progressOnUpload, task.getName(), task.speed);
        if (callback != null) {
            callback.onUploadUpdate((progressOnUpload), CommonUtils.formatSpeed(Math.abs(task.speed)) + " ", monitor
                    .getTask(currentStatus).calculateLeftTime());
        }
    }

    /**
     * Order matters: moveToQueue puts the task in the completed queue and takes it out of the
     * active one before startNext runs, so the single slot is free for the next pending task.
     */
    public void onUploadSuccess(UploadTask task) {
        Log.d("yj", "upload success  name = " + task.getName());
        task.status = 0;
        moveToQueue(task);
        removeCallback(task);

        startNext();
        // Adds a full task's worth (100) to the running count that isUploading reads.
        totalCount += 100;
        Message msg = handler.obtainMessage();
        msg.what = 3;
        msg.obj = findTask(task);
        handler.sendMessage(msg);

        // When every known task is in the completed queue, the counters are reset and both the
        // callback and UpDownloadMonitor are told the whole batch finished.
        if (isAllCompleted()) {
            callback.onNetworkChanged(currentStatus);
            UpDownloadMonitor.getInstance(mContext).notifyUpDownloadCompleted(currentStatus);
        }
        ApkStatusDbHelper.getInstance(mContext).updateUploadItem(task);
    }

    public void notifyNetworkPaused(UploadTask task) {
        Message msg = handler.obtainMessage();
        msg.what = 10;
        msg.obj = findTask(task);
        handler.sendMessage(msg);
    }

    /**
     * Reports the failure first, then pauses every task without starting the next. Only afterwards
     * is this task marked 6 and saved.
     */
    public void onTaskError(UploadTask task) {
        callback.onUploadError(task);
        UpDownloadMonitor.getInstance(mContext).notifyDownloadError(currentStatus, task.getUploadUrl());
        pauseAllTasks(false);
        task.status = 6;
        ApkStatusDbHelper.getInstance(mContext).updateUploadItem(task);
    }

    /**
     * Moves the task id into the queue matching its status.
     */
    private void moveToQueue(UploadTask task) {

        // Keeps each id in the queue matching its status: 1 in allJobs, 3 in pending, 0 in
        // completed, 2 and 5 in waitJobs and 6 in failed; 4 removes the id from every queue.
        // Checks before each add keep ids from being duplicated, and unknown codes change nothing.
        switch (task.getStatus()) {
        case 1:

            if (!allJobs.contains(task.id))
                allJobs.add(task.id);

            pendingJobs.remove(Integer.valueOf(task.id));

            break;
        case 3:

            if (!pendingJobs.contains(task.id))
                pendingJobs.offer(task.id);
            waitJobs.remove(Integer.valueOf(task.id));
            failedJobs.remove(Integer.valueOf(task.id));
            break;
        case 0:

            if (!completedJobs.contains(task.id))
                completedJobs.add(task.id);
            allJobs.remove(Integer.valueOf(task.id));

            break;
        case 4:

            allJobs.remove(Integer.valueOf(task.id));
            pendingJobs.remove(Integer.valueOf(task.id));
            waitJobs.remove(Integer.valueOf(task.id));
            failedJobs.remove(Integer.valueOf(task.id));
            completedJobs.remove(Integer.valueOf(task.id));
            break;
        case 5:
        case 2:
            if (!waitJobs.contains(task.id))
                waitJobs.add(task.id);

            allJobs.remove(Integer.valueOf(task.id));
            pendingJobs.remove(Integer.valueOf(task.id));

            break;
        case 6:

            if (!failedJobs.contains(task.id))
                failedJobs.add(task.id);

            pendingJobs.remove(Integer.valueOf(task.id));
            allJobs.remove(Integer.valueOf(task.id));
            waitJobs.remove(Integer.valueOf(task.id));

        default:
            break;

        }

    }

    /**
     * Returns the instance held in the map for this id, which is what handler messages carry, or
     * null if the id was removed.
     */
    private UploadTask findTask(UploadTask task) {
        return (tasks.containsKey(task.id) ? tasks.get(task.id) : null);
    }

    /**
     * Launches pending tasks while fewer than MAX_ACTIVE_UPLOADS (1) are active, so at most one
     * task is started when the active queue is empty.
     */
    private void startNext() {
        Log.w("yj", "UploadMonitor.startNext(): uploadingQueue= " + allJobs.size() + " waitQueue="
                + pendingJobs.size() + " pausedQueue=" + waitJobs.size());
        while (pendingJobs.size() > 0 && allJobs.size() < MAX_ACTIVE_UPLOADS) {
            Integer nextTaskId = pendingJobs.poll();
            if (nextTaskId != null) {
                int id = nextTaskId.intValue();
                UploadTask task = tasks.get(id);
                // Stale ids, whose task was removed or is no longer at status 3 (for example
                // paused after queueing), are dropped and the loop tries the next one.
                if (task == null || !task.isWaiting()) {
                    Log.w(TAG, "startNext: task is null or task is not waiting , status is "
                            + (task != null ? task.getStatus() : ""));
                    continue;
                }
                Log.w(TAG, "UploadMonitor.startNext(): start download taskId: " + task.getId());
                // Setting status 1 and moving the id to the active queue before task.start fills
                // the slot, which ends the loop.
                task.status = 1;
                moveToQueue(task);

                notifyStart(task);
                task.start();
            }
        }
    }

    /**
     * Pauses everything without starting the next task, zeros both counters and calls
     * callback.onCancel directly, so a callback must be set; the network timer calls this after
     * ten seconds offline.
     */
    public void cancelAll() {
        pauseAllTasks(false);
        totalCount = 0;
        finishedCount = 0;
        callback.onCancel();
    }

    public void initJobQueues() {
    }

    /**
     * Empties the task map and all five job queues, leaving the counters and the registered
     * receiver as they are.
     */
    public void clearAll() {
        for (int id : pendingJobs) {
            pendingJobs.remove(Integer.valueOf(id));
        }
        if (tasks.size() > 0) {
            for (Integer taskId : tasks.keySet()) {
                tasks.remove(taskId);
            }
        }
        for (int id : allJobs) {
            allJobs.remove(Integer.valueOf(id));
        }
        for (int id : failedJobs) {
            failedJobs.remove(Integer.valueOf(id));
        }
        for (int id : completedJobs) {
            completedJobs.remove(Integer.valueOf(id));
        }
        for (int id : waitJobs) {
            waitJobs.remove(Integer.valueOf(id));
        }

    }

    /**
     * Complete when the completed queue holds as many ids as the map holds tasks, which includes
     * an empty map with an empty queue. A true result also resets both counters.
     */
    private Boolean isAllCompleted() {
        int completeQueueSize = completedJobs.size();
        int mTotalQueueSize = tasks.size();
        Log.d("yj", "completeQueueSize = " + completeQueueSize + " mTotalQueueSize = " + mTotalQueueSize);
        if (completeQueueSize == mTotalQueueSize) {
            totalCount = 0;
            finishedCount = 0;
            return true;
        }
        return false;
    }

    /**
     * Returns a new list of the tasks in map order; changing the list does not change the map.
     */
    @Override
    public List<UploadTask> getJobs() {
        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        for (Map.Entry<Integer, UploadTask> t : tasks.entrySet()) {
            uploadTasks.add(t.getValue());
        }
        return uploadTasks;
    }

    @Override
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancels all uploads, unregisters the receiver that start registered and clears the
     * singleton; without a prior start, unregisterReceiver throws IllegalArgumentException.
     */
    public void onDestroy() {
        cancelAll();
        mContext.unregisterReceiver(networkReceiver);
        instance = null;
    }
}
