/*
 * Keeps download tasks in a map by id and moves each id between the inherited job lists to match
 * task.status, so that at most one task runs at a time. Starting a task marks it waiting and
 * queues its id. startNextDownload then polls waiting ids while queuedJobs is empty, marks the
 * task downloading and calls task.start(). The success, error and pause paths update status and
 * lists, save the task through ApkStatusDbHelper and post messages to a Handler that forwards some
 * of them to the UploadCallback listener. A connectivity receiver registered by start() arms a
 * 10-second offline check when the network drops.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadMonitor extends UploadTaskBase{
	/**
	 * Codes returned by getNetworkType() and compared in networkReceiver are 1 for Wi-Fi and 2 for
	 * mobile, with 0 for no connection. NETWORK_MOBILE is used as a Handler message code instead.
	 */
	public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE_STATE = 2;
    /**
     * Base unit for networkChangedState: 1 for Wi-Fi to mobile, 2 for Wi-Fi to none, 3 for mobile
     * to none.
     */
    private static final int NETWORK_WIFI_STATE = 1;
    public static final int NETWORK_MOBILE = 10;
    public static final int NETWORK_DISCONNECTED = 11;
    /**
     * registerReceiver delivers the current sticky connectivity broadcast straight away, so the
     * first event only records the network type instead of being treated as a change.
     */
    boolean firstNetworkEvent = true;

    /**
     * Values for Message.what posted to handler. Only SUCCESS, ERROR, PROGRESS and ALL_START have
     * cases there.
     */
    public static final int SUCCESS = 3;
    public static final int ERROR = 4;
    public static final int PROGRESS = 5;
    public static final int FAILED = 6;
    public static final int START = 7;
    public static final int PAUSE = 8;
    public static final int ALL_START = 9;
	public static String TAG = "DownloadMonitor";
	private Context mContext;
	
	private UploadTaskBase.UploadCallback listener;

	private String localCopyDir;
	/**
	 * Created lazily by getInstance() and cleared by onDestroy(). The public constructor makes
	 * instances outside this singleton.
	 */
	private static DownloadMonitor instance;
	private int currentNetworkState = -1;
	private int networkChangedState = -1;
	/**
	 * Keyed by task.id. Iterating this ConcurrentHashMap's key set does not throw when entries are
	 * added or removed meanwhile, and clearAllQueues relies on that when it removes inside its
	 * loop.
	 */
	ConcurrentHashMap<Integer, DownloadTask> tasks = new ConcurrentHashMap<Integer, DownloadTask>();

	private DownloadMonitor() {
	}

	public DownloadMonitor(Context context) {
		attachContext(context);
	}

	public static DownloadMonitor getInstance() {
		if (instance == null) {
			instance = new DownloadMonitor();
		}
		return instance;
	}

	/**
	 * initJobQueues() runs before the receiver is registered, so the lists exist before any
	 * broadcast arrives. onDestroy() later unregisters the receiver registered here.
	 */
	@Override
	public void start(Context context, UploadCallback listener) {
		mContext = context;
		this.listener = listener;
		initJobQueues();
		
		IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, networkFilter);
	}
	
	/**
	 * Sets the context and lists without registering the network receiver, so after only this call
	 * onDestroy() would ask Android to unregister a receiver that was never registered.
	 */
	public void attachContext(Context context) {
		mContext = context;
		initJobQueues();
	}

	@Override
	public void setCallback(UploadCallback listener) {
		this.listener = listener;
	}

	/**
	 * The taskId argument is only logged; registerTask keys the map by task.id.
	 */
	public void addTask(int taskId, DownloadTask task) {
		registerTask(taskId, task);
		Log.d("dlm", "download id ="+taskId);
	}

	/**
	 * Posts ALL_START first, which makes the handler call listener.onStop(), then registers the
	 * task and starts it as a user action.
	 */
	public void addAndStartTask(int taskId, DownloadTask task) {
		notifyAllStart();
		task = registerTask(taskId, task);
		startTask(task, true);
		Log.d("dlm", "download id ="+taskId);
	}

	/**
	 * Prepends on every call, so two calls stack the prefix twice. For example, path "/sdcard" and
	 * localDir "Download/" give "/sdcard/Download/".
	 */
	public void prefixTaskPaths(String path) {
		for(DownloadTask task : tasks.values()) {
			task.localDir = path + File.separator + task.localDir;
		}
	}

	/**
	 * The trailing separator matters because onDownloadSuccess builds the media-scan path as
	 * localDir + fileName. For example, "/sdcard/x" gives "/sdcard/x/a.apk".
	 */
	public void setTaskDirectory(String dir) {
		for(DownloadTask task : tasks.values()) {
			task.localDir = dir +File.separator;
		}
	}

	public void startAllDownloads() {
		notifyAllStart();
		// Completed tasks are skipped here, and startTask itself also ignores tasks that are
		// downloading or completed.
		for(Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
			DownloadTask task = entry.getValue();
			// 0 = completed
			if(task.status != 0)
				startTask(task, true);
		}
		Log.w(TAG, "startAllDownload totals "+tasks.size());
	}

	/**
	 * On a mobile connection, a start not made by the user parks the task as status 5 and posts
	 * NETWORK_MOBILE instead of queuing it. In every other case the task is unpaused and, unless
	 * it is downloading or completed, marked waiting, queued and offered to startNextDownload.
	 */
	private void startTask(DownloadTask task, boolean startFromUser) {
		if(NetworkUtils.isMobileConnected(mContext)) {
			if(startFromUser) {
				task.paused = false;
				if (!task.isDownloading() && !task.isCompleted()) {
					// 3 = waiting
					task.status = 3;
					updateTaskQueues(task);
					notifyDownloadWaiting(task);
					startNextDownload();
				}
			} else{
				task.status = 5;
				notifyNetworkMobile(task);
			}
		} else {
			task.paused = false;
			if (!task.isDownloading() && !task.isCompleted()) {
				task.status = 3;
				updateTaskQueues(task);
				notifyDownloadWaiting(task);
				startNextDownload();
			}
		}
	}
	
	/**
	 * Unknown ids are ignored, as are tasks that report themselves as neither paused nor pausing.
	 */
	public void resumeDownload(int taskId, boolean startFromUser) {
		if (tasks.containsKey(taskId)) {
			DownloadTask task = tasks.get(taskId);
			 
			if (task.isPaused() || task.isPausing()) {
				startTask(tasks.get(taskId),startFromUser);
			}
		}
	}

	public void pauseTask(int taskId) {
		pauseDownload(taskId, false, false);
	}

	/**
	 * byUser is only logged. Status is set before updateTaskQueues so the id moves into waitJobs
	 * and out of queuedJobs and pendingJobs; the worker is cancelled afterwards. With blocking
	 * false, as pauseTask and pauseAll pass it, the freed slot is not refilled here.
	 */
	private void pauseDownload(int taskId, boolean byUser, boolean blocking) {
		if (tasks.containsKey(taskId)) {
			DownloadTask task = tasks.get(taskId);
			if (!task.isDownloading() && !task.isWaiting()) {
				Log.d(TAG,
						String.format(
								"DownloadMonitor.pauseDownload() : return. task %d status is %s",
								taskId, DownloadTask.statusToString(task.status)));
				return;
			}

			Log.d(TAG, String.format("DownloadMonitor.pauseDownload() : task %d byUser=%b", taskId, byUser));

			if (task.isDownloading()) {
				// 2 = paused while downloading
				task.status = 2;
			} else if (task.isWaiting()) {
				// 5 = paused before it started
				task.status = 5;
			}
			updateTaskQueues(task);
			notifyDownloadPausing(task);
			if (tasks.get(taskId).worker != null) {
				tasks.get(taskId).worker.cancel();
			}
			if (blocking) {
				startNextDownload();
			}

		}
	}

	public void pauseAllByUser() {
		pauseAll(true);
	}

	public void pauseAll(boolean byUser) {
		for (int i : tasks.keySet()) {
			pauseDownload(i, byUser, false);
		}
	}

	public void resumeAll() {
		for (int i : tasks.keySet()) {
			resumeDownload(i, true);
		}

	}

	public DownloadTask getTask(int id) {
		if (tasks.containsKey(id)) {
			return tasks.get(id);
		}
		return null;
	}

	/**
	 * A task already completed (status 0) goes straight into completedJobs, so isAllCompleted()
	 * and the progress figure count it.
	 */
	private DownloadTask registerTask(int taskId, DownloadTask task) {
		task.queue = this;
		task.mContext = mContext;
		tasks.put(task.id, task);
		if(task.status == 0)
			completedJobs.add(task.id);
		
		return task;
	}

	public void notifyAllStart() {
		Log.d(TAG, "Download on All start");
		Message msg = handler.obtainMessage();
		msg.what = ALL_START;
		handler.sendMessage(msg);
	}

	/**
	 * startNextDownload has already set status 1 before calling here; deleted tasks get no START
	 * message.
	 */
	public void notifyDownloadStart(DownloadTask t) {
		if (t.isDeleted()) {
			Log.e(TAG,
					String.format(
							"DownloadMonitor.notifyDownloadStart(): return. task %d status is %s .",
							t.id, DownloadTask.statusToString(t.status)));
			return;
		}
		Log.d(TAG,
				String.format(
						"DownloadMonitor.notifyDownloadStart(): taskId=%d fileNeme=%s "
								+ "status=%s downloadSize=%d fileSize=%d url=%s",
						t.id, t.fileName,
						DownloadTask.statusToString(t.status),
						t.downloadedSize, t.totalSize, t.url));
		// 1 = downloading
		t.status = 1;
		Message msg = handler.obtainMessage();
		msg.what = START;
		msg.obj = t;
		handler.sendMessage(msg);
	}
	
	/**
	 * The percentage counts 100 per completed task plus the current task's progress, out of 100
	 * per task. For example, 4 tasks with 1 completed and current progress 50 give mTotalCount 400
	 * and mCurrentProgress 150, so progress is (int)(0.375*100) = 37. With no tasks the float
	 * division gives NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
	 */
	public void updateNotification(DownloadTask t) {
		UpDownloadMonitor updraft = UpDownloadMonitor
				.getInstance(mContext);
		int mTotalCount = getTaskCount() * 100;
		finishedCount = t.progress.intValue();
		int mCurrentProgress = completedJobs.size() * 100 + finishedCount;
		int progress = (int) (((float) (mCurrentProgress) / mTotalCount) * 100);
		ApkStatusDbHelper.getInstance(mContext).updateDownloadItem(t);
		updraft.updateProgress(currentStatus, progress, t.fileName, t.lastModified);
        if (listener != null) {
		listener.onUploadUpdate(progress, CommonUtils.formatSpeed(Math.abs(t.lastModified)) + " ",
				updraft.getTask(currentStatus).calculateLeftTime());
        }
	}

	/**
	 * Posts START like notifyDownloadStart but leaves status unchanged, then saves the task.
	 */
	public void notifyDownloadWaiting(DownloadTask t) {
		if (t.isDeleted()) {
			Log.e(TAG,
					String.format(
							"DownloadMonitor.notifyDownloadWaiting(): return. task %d status is %s .",
							t.id, DownloadTask.statusToString(t.status)));
			return;
		}
		Log.d(TAG,
				String.format(
						"DownloadMonitor.notifyDownloadWaiting(): taskId=%d fileNeme=%s "
								+ "status=%s downloadSize=%d fileSize=%d url=%s",
						t.id, t.fileName,
						DownloadTask.statusToString(t.status),
						t.downloadedSize, t.totalSize, t.url));
		Message msg = handler.obtainMessage();
		msg.what = START;
		msg.obj = t;
		handler.sendMessage(msg);
		ApkStatusDbHelper.getInstance(mContext).updateDownloadItem(t);
	}

	/**
	 * Deleted or cancelled tasks get no PAUSE message and are not saved.
	 */
	public void notifyDownloadPausing(DownloadTask t) {
		if (t.isDeleted()) {
			Log.d(TAG,
					String.format(
							"DownloadMonitor.notifyDownloadPausing(): return. task %d status is %s .",
							t.id, DownloadTask.statusToString(t.status)));
			return;
		}
		if (t.isCancelled()) {
			Log.d(TAG,
					String.format(
							"DownloadMonitor.notifyDownloadPausing(): return. task %d status is %s .",
							t.id, DownloadTask.statusToString(t.status)));
			return;
		}
		Log.d(TAG,
				String.format(
						"DownloadMonitor.notifyDownloadPausing(): taskId=%d fileNeme=%s "
								+ "status=%s downloadSize=%d fileSize=%d url=%s",
						t.id, t.fileName,
						DownloadTask.statusToString(t.status),
						t.downloadedSize, t.totalSize, t.url));
		Message msg = handler.obtainMessage();
		msg.what = PAUSE;
		msg.obj = t;
		handler.sendMessage(msg);
		ApkStatusDbHelper.getInstance(mContext).updateDownloadItem(t);
	}

	/**
	 * Discards the stored callback without running it, and clears the cancelled flag only when a
	 * callback was stored.
	 */
	private void removeCallback(DownloadTask task) {
		if (pendingCallbacks.containsKey(task.id)) {
			pendingCallbacks.remove(task.id);
			task.cancelled = false;
		}
	}

	/**
	 * Each entry is used at most once: notifyDownloadPaused removes and runs it, and
	 * removeCallback discards it on success.
	 */
	private HashMap<Integer, Runnable> pendingCallbacks = new HashMap<Integer, Runnable>();

	public void setLocalCopyDir(String localCopyDir) {
		Log.w("dlm", "setlocalCopyDir "+localCopyDir);
		this.localCopyDir = localCopyDir;
	}

	/**
	 * Writes the same field as setLocalCopyDir.
	 */
	@Override
	public void setPath(String path) {
		Log.w("dlm", "setPath "+path);
		this.localCopyDir = path;
	}

	public String getLocalCopyDir() {
		return localCopyDir;
	}

	/**
	 * Sets status 5 even if the task was paused while downloading (status 2), then removes and
	 * runs any pending callback for it.
	 */
	public void notifyDownloadPaused(DownloadTask task) {
		if (task.isDeleted()) {
			Log.d(TAG,
					String.format(
							"DownloadMonitor.notifyDownloadPaused(): return. task %d status is %s .",
							task.id, DownloadTask.statusToString(task.status)));
			return;
		}
		Log.d(TAG,
				String.format(
						"DownloadMonitor.notifyDownloadPaused(): taskId=%d fileNeme=%s "
								+ "status=%s downloadSize=%d fileSize=%d url=%s",
						task.id, task.fileName,
						DownloadTask.statusToString(task.status),
						task.downloadedSize, task.totalSize, task.url));
		task.status = 5;
		if (pendingCallbacks.containsKey(task.id)) {
			pendingCallbacks.remove(task.id).run();
		}
	}

	/**
	 * Status 0 must be set before updateTaskQueues so the id moves from queuedJobs to
	 * completedJobs, freeing the single running slot for startNextDownload. totalCount grows by
	 * 100 per success until isAllCompleted() resets the counters, and then the listener and
	 * UpDownloadMonitor are told that everything is done.
	 */
	public void onDownloadSuccess(DownloadTask t) {
		Log.d("dlm","download success  name = "+t.fileName);
		t.finishTime = System.currentTimeMillis();
		t.status = 0;
		totalCount += 100 ;
		updateTaskQueues(t);
		removeCallback(t);
		startNextDownload();
		Message msg = handler.obtainMessage();
		msg.what = SUCCESS;
		msg.obj = t;
		handler.sendMessage(msg);
		if(isAllCompleted()){
			listener.onNetworkChanged(currentStatus);  
			UpDownloadMonitor.getInstance(mContext).notifyUpDownloadCompleted(currentStatus);
		}
		// No separator is added between localDir and the file name, so localDir has to end with
		// one.
		MediaScannerConnection.scanFile(mContext, new String[]{t.localDir+t.getFileName()},null, null);
		ApkStatusDbHelper.getInstance(mContext).updateDownloadItem(t);
	}
	
	public void notifyNetworkMobile(DownloadTask task) {
		Message msg = handler.obtainMessage();
		msg.what = NETWORK_MOBILE;
		handler.sendMessage(msg);
	}


	/**
	 * If this task is still downloading, pauseAll(false) pauses it (status 2), moves it to
	 * waitJobs and cancels its worker along with every other task. Only after that is it marked
	 * failed (6) and saved.
	 */
	public void onDownloadError(DownloadTask task) {
		Log.w("dlm","name "+task.fileName + "error msg = "+task.errorMessage + " url "+task.url);
		listener.onUploadError(task);
		UpDownloadMonitor.getInstance(mContext).notifyDownloadError(currentStatus,task.errorMessage);
		pauseAll(false);
		// 6 = failed
		task.status = 6;
		ApkStatusDbHelper.getInstance(mContext).updateDownloadItem(task);
	}
	
	/**
	 * Each status has one home list: 1 is queuedJobs, 0 is completedJobs, 2 and 5 are waitJobs, 3
	 * is pendingJobs and 6 is failedJobs, while 4 removes the id from all of them. These cases
	 * check for the id before adding it, and other status values change nothing.
	 */
	private void updateTaskQueues(DownloadTask task)
	{
		int status = task.getStatus();
		Log.d("dlm","filename "+task.getFileName()+"   status = "+task.getStatus());;
		switch (status) {
		case 1: // downloading
			if (!queuedJobs.contains(task.id)) {
				queuedJobs.add(task.id);
			}
			// Integer.valueOf selects remove(Object), so the id is removed by value rather than
			// being read as a list index.
			pendingJobs.remove(Integer.valueOf(task.id));
			
			break;
		case 0: // completed
			if (!completedJobs.contains(task.id))
				completedJobs.add(task.id);
			queuedJobs.remove(Integer.valueOf(task.id));
			Log.d("dlm","filename "+task.getFileName()+" STATUS = COMPLETED id = "+task.id);
			break;
		case 2:
		case 5: // paused
			if (waitJobs != null)
				if (!waitJobs.contains(task.id))
					waitJobs.add(task.id);
			queuedJobs.remove(Integer.valueOf(task.id));
			pendingJobs.remove(Integer.valueOf(task.id));
			break;
		case 3: // waiting
			if (!pendingJobs.contains(task.id))
				pendingJobs.offer(task.id);
			waitJobs.remove(Integer.valueOf(task.id));
			failedJobs.remove(Integer.valueOf(task.id));
			break;
		case 4: // removed from every queue
			queuedJobs.remove(Integer.valueOf(task.id));
			pendingJobs.remove(Integer.valueOf(task.id));
			waitJobs.remove(Integer.valueOf(task.id));
			failedJobs.remove(Integer.valueOf(task.id));
			completedJobs.remove(Integer.valueOf(task.id));
			break;
		case 6: // failed
			if (!failedJobs.contains(task.id)) {
				failedJobs.add(task.id);
			}
			pendingJobs.remove(Integer.valueOf(task.id));
			queuedJobs.remove(Integer.valueOf(task.id));
			waitJobs.remove(Integer.valueOf(task.id));
			break;
		}
	}
	
	/**
	 * With no tasks both sizes are 0 and this returns true. Resets both progress counters as a
	 * side effect.
	 */
	private Boolean isAllCompleted() {
		Log.d("dlm","completeQueueSize = "+completedJobs.size() +" mTotalQueueSize = "+tasks.size()  );
		Boolean isCompleted = false;
		if( completedJobs.size() == tasks.size()){
			isCompleted = true;
			totalCount =0;
			finishedCount = 0;
		}
		return isCompleted;
	}


	private void startNextDownload() {
		Log.w("dlm", "DownloadMonitor.startNext(): downloadingQueue= "
				+ queuedJobs.size() + " waitQueue=" + pendingJobs.size()
				+ " pausedQueue=" + waitJobs.size());
		// only one download runs at a time
		while (pendingJobs.size() > 0 && queuedJobs.size() < 1) {
			// Ids whose task is gone or no longer waiting are dropped. Polling continues until one
			// task starts and fills queuedJobs, or until pendingJobs is empty.
			Integer taskId = pendingJobs.poll();
			if(taskId != null) {
    			DownloadTask task = tasks.get(taskId.intValue());
    			if (task != null && task.isWaiting()) {
				Log.d(TAG, "DownloadMonitor.startNext(): start download taskId: "
								+ task.getId());
				task.status = 1;
				updateTaskQueues(task);
				notifyDownloadStart(task);
				task.start();

			}
			}
		}
	}

	/**
	 * The list is new, but the tasks in it are the live objects from the map.
	 */
	@Override
	public List<DownloadTask> getJobs() {
		List<DownloadTask> jobs = new ArrayList<DownloadTask>();
		for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
			jobs.add(entry.getValue());
		}
		return jobs;
	};

	/**
	 * Pauses every task first, so running workers are cancelled before the map and lists forget
	 * them.
	 */
	public void resetDownloads() {
		pauseAll(false);
		clearAllQueues();
		totalCount =0;
		finishedCount = 0;
	}

	public void clearQueues() {
		clearAllQueues();
	}

	public int getTaskCount() {
		return tasks.size();
	}

	/**
	 * True when getTotalCount() + getFinishedCount() is non-zero or when any id is in queuedJobs.
	 */
	public Boolean hasActiveDownloads() {
		Integer downloadingJobs = 0;
		if(queuedJobs != null){
			downloadingJobs = queuedJobs.size();
		}
		return (getTotalCount() + getFinishedCount()) != 0 || downloadingJobs > 0;
	}
	
	public void clearAllQueues() {

		for(Integer taskId :pendingJobs){
			pendingJobs.remove(taskId);
		}
		
		if(tasks.size() > 0){
			for (Integer i : tasks.keySet()) {
				tasks.remove(i);
			}
		}
		
		for(Integer taskId :queuedJobs){
			queuedJobs.remove(taskId);
		}
		for(Integer taskId :failedJobs){
			failedJobs.remove(taskId);
		}
		for(Integer taskId :completedJobs){
			completedJobs.remove(taskId);
		}
		
		for(Integer taskId :waitJobs){
			waitJobs.remove(taskId);
		}
	}

	/**
	 * Cancels any pending offline check before clearing, then unregisters through mContext, which
	 * must be the context that start() registered with. Clearing instance lets getInstance() build
	 * a new monitor.
	 */
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		resetDownloads();
		mContext.unregisterReceiver(networkReceiver);
		instance = null;
	}
	
	 private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
        	 if (firstNetworkEvent) {
                 currentNetworkState = getNetworkType();
                 firstNetworkEvent = false;
             } else {
                 // Only changes of network type act here; repeated broadcasts with the same type
                 // are ignored.
                 int networkCode = getNetworkType();
                 if (networkCode != currentNetworkState) {
                     // network type 0 means no connection
                     if (currentNetworkState == NETWORK_WIFI && networkCode == NETWORK_MOBILE_STATE) {
                    	 networkChangedState = NETWORK_WIFI_STATE;
                     }
                     if (currentNetworkState == NETWORK_WIFI && networkCode == 0) {
                    	 networkChangedState = NETWORK_WIFI_STATE * 2;
                     }
                     if (currentNetworkState == NETWORK_MOBILE_STATE && networkCode == 0) {
                    	 networkChangedState = NETWORK_WIFI_STATE * 3;
                     }
                     currentNetworkState = networkCode;
                     Log.d(TAG, "DownloadMonitor.networkReceiver.onReceive() : NetWorkCurrentState="
                             +networkCode+", NetWorkChangedState="+networkChangedState);
                     // Wi-Fi or mobile coming back cancels any pending offline check, and losing
                     // the network schedules one.
                     switch (networkCode) {
					case NETWORK_MOBILE_STATE:
						Log.d("dlm","----network == mobile----");
						if (timer != null) {
							Log.d("dlm","----network == mobile---- cancel timer");
							timer.cancel();
							timer = null;
						}
						break;
					case NETWORK_WIFI:
						Log.d("dlm","----network == wifi----");
						if (timer != null) {
							Log.d("dlm","----network == wifi---- cancel timer");
							timer.cancel();
							timer = null;
						}
						break;

					case 0:
						Log.d("dlm","----network == null----");
						// One Timer is reused, so each further disconnect event adds another
						// 10-second task to it.
						if(timer == null){
							timer = new Timer();
						}
						// Fires on the Timer thread after 10000 ms and runs its check through the
						// handler. If there is still no network
						// and work is active, the first downloading task fails with no_internet,
						// which pauses everything.
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								// handler.post moves the check from the Timer thread onto the
								// handler's Looper thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
								if(getNetworkType() == 0){
									Log.d("dlm","----network == null---- cancel download -- isDownloading()"+hasActiveDownloads());
									if (hasActiveDownloads() && !queuedJobs.isEmpty()) {
										DownloadTask task = tasks.get(queuedJobs.get(0));
										task.errorMessage = mContext.getString(R.string.no_internet);
										onDownloadError(task);
										timer.cancel();
										timer = null;
									}
								}
									}
								});
							}
						}, 10000);
						break;
					}
                 }
             }
         }
     };
     /**
      * The handler is created when the monitor is constructed, so it binds to the Looper of the
      * constructing thread, which must have one. START, PAUSE and NETWORK_MOBILE have no case and
      * are consumed with no effect.
      */
     private Handler handler = new Handler(){
    	 @Override
    	public void handleMessage(Message msg) {
    		 switch(msg.what){
    		 case SUCCESS:
    			 if(msg.obj != null) {
    				 // success needs no handling here
    			 }
    			 break;
    		 case ERROR:
    			 if(msg.obj != null)
    				 listener.onUploadError(msg.obj);
    			 break;
    		 // msg.obj must have a toString() that parses as an int, and arg1 is passed as the
    		 // second value.
    		 case PROGRESS:
     			if (msg.obj != null)
					listener.onProgressChanged(Integer.parseInt(msg.obj.toString()),
							msg.arg1);
                 break;
    		 case ALL_START:
     			if (listener != null)
					listener.onStop();
                 break;
    		 }
    	}
     };
}
