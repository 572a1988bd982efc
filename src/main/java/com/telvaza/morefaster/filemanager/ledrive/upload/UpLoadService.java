/*
 * Runs the upload side of a started Android service. onStartCommand reads the int extra
 * service_action and posts it, with the intent, to a handler on a private background thread.
 * Action 20 builds an upload task group from the files the application has selected. Action 21
 * gives that group its target directory, saves it, registers it and starts all transfers, and
 * action 23 hides the transfer tasks. Action 21 works on the group that action 20 left in
 * taskGroup, so the two must arrive in that order; the single worker thread handles messages one
 * at a time in posting order. Upload callbacks either post a message to the same handler or
 * forward the event to the UploadManager listener when one is set.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadBaseService;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskBase.UploadCallback;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.ArrayList;
import java.util.List;

public class UpLoadService extends UpDownloadBaseService implements
		UploadCallback {
	public static final String TAG = "UpLoadService";
	private UploadHandler handler;
	private Looper subLooper;
	private UploadCallback callback;
	private Context mContext;
	private UploadManager uploadManager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.w(TAG, "UpLoadService create");
		// A HandlerThread gives one worker with its own Looper, so the group building, database
		// insert and task start in handleMessage stay off the main thread and run strictly one
		// after another.
		HandlerThread thread = new HandlerThread(UpLoadService.class.getSimpleName() + "subHandler");
		thread.start();
		subLooper = thread.getLooper();
		handler = new UploadHandler(subLooper);
		callback = this;
		mContext = this;
		uploadManager = UploadManager.getInstance(mContext);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// Stays -1 when the intent is null, as it is when the system restarts a sticky service, so
		// no message is posted.
		int action = -1;
		if (intent != null) {
			action = intent.getIntExtra("service_action", -1);
		}
		// add the selected files as a new upload task group
		if (action == 20) {
			Message.obtain(handler, 20, intent)
					.sendToTarget();
		}
		// target directory chosen, start the upload
		if (action == 21) {
			Message.obtain(handler,
					21, intent)
					.sendToTarget();
		}

		// hide the upload task
		if (action == 23) {
			Message.obtain(handler, 23)
					.sendToTarget();
		}

		// START_STICKY asks the system to recreate the service after killing it, calling
		// onStartCommand again with a null intent.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started: binding returns no interface.
		return null;
	}

	@Override
	public <T> void onUploadStart(T obj) {
		Log.d("yj", "uploadOnStart id " + ((UploadTask) obj).id);
	}
	

	@Override
	public <T> void onUploadPause(T obj) {
		Log.d("yj","uploadOnPause id " + ((UploadTask) obj).id);
	}

	@Override
	public <T> void onUploadSuccess(T obj) {
		// Hands the finished task to the worker thread as message what 0, with obj passed on
		// unchanged; onUploadError does the same with what -1.
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public <T> void onUploadError(T obj) {
		Message msg = Message.obtain();
		msg.what = -1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public void onCancel() {
		// Tells the listener the queue changed; when it can't, it logs whether the manager or its
		// listener was missing.
		if(uploadManager != null && uploadManager.listener != null)
			uploadManager.listener.onQueueChanged();
		else 
			if(uploadManager == null){
				Log.w(TAG, "oncanel: uploadManager is null");
			} else if (uploadManager.listener == null) {
				Log.w(TAG, "oncanel: uploadManager.mCallBack is null");
			}	
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onNetworkChanged(int status) {
		// The status value is not used, so any network change is reported as a pause. Unlike
		// onCancel, this reads uploadManager without a null check, so it must be set.
		if (uploadManager.listener != null)
			uploadManager.listener.onUploadPaused();
		
	}

	@Override
	public <T> void onUploadUpdate(T obj, String serverName, String mName) {
		if (uploadManager.listener != null)
			uploadManager.listener.onFileUploaded((Integer)obj, serverName, mName);
	}
	

	@Override
	public void onProgressChanged(int count, int total) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("yj", "UpLoadService onDestory");
		// Quitting the looper ends the worker thread, and messages still queued, including any
		// unhandled 20 or 21, are discarded.
		subLooper.quit();
		handler = null;
	}

	private final class UploadHandler extends Handler {

		public UploadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case 20:
				FileManagerApplication application = FileManagerApplication
						.getInstance();
				// Snapshot of the current selection. Each selected file becomes one UploadTask
				// with a fresh id, its path, name and size, and its name also goes into
				// driveNames.
				List<FileItem> fileItems = application.getSelectedFiles();
				List<String> driveNames = new ArrayList<String>();
				List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
				for (FileItem item : fileItems) {
					UploadTask task = new UploadTask(mContext);
					task.id = DownloadUtil.generateId();
					task.setPath(item.getPath());
					task.setName(item.getName());
					task.totalSize = item.getSize();
					uploadTasks.add(task);
					driveNames.add(item.getName());
				}
				Intent intent = (Intent) msg.obj;
				int operationType = intent.getIntExtra(
						"operation_type", -1);
				UpDownloadTaskGroup upDownloadTaskGroup = new UpDownloadTaskGroup(
						mContext, UpDownloadTaskGroup.TYPE_UPLOAD);
				upDownloadTaskGroup.uploadTasks = uploadTasks;
				upDownloadTaskGroup.createTime = System.currentTimeMillis();
				upDownloadTaskGroup.id = DownloadUtil.generateId();
				upDownloadTaskGroup.uploader = new UploadMonitor(mContext);
				// Takes the first file's parent as the group's source, so the selection must hold
				// at least one file; an empty list throws here.
				String source = fileItems.get(0).getParent();
				upDownloadTaskGroup.source = source;
				upDownloadTaskGroup.setDriveNames(driveNames);
				upDownloadTaskGroup.operationType = operationType;
				// The group is enabled only when the task manager already has tasks to show. For
				// the first group it stays disabled, and the toast at the end of action 21 is
				// skipped.
				boolean isFirstGroup = taskManager.noTasksToShow();
				upDownloadTaskGroup.enabled = !isFirstGroup;
				// Kept in the inherited taskGroup field, where action 21 picks it up; a second
				// action 20 before 21 replaces it.
				taskGroup = upDownloadTaskGroup;
				break;
			case 21:

				Intent directoryIntent = (Intent) msg.obj;
				String dir = directoryIntent.getStringExtra("dir");
				String pid = directoryIntent.getStringExtra("pid");
				// pid goes to the group's task handler as its path, dir is kept as localDir, and
				// currentDir takes the first task's name.
				taskGroup.getTaskHandler().setPath(pid);
				taskGroup.localDir = dir;
				taskGroup.currentDir = taskGroup.uploadTasks.get(0).getName();
				// Order matters: the group is written to the database and its tasks are saved
				// before it is registered with the monitor and all transfers are started.
				ApkStatusDbHelper dbHelper = ApkStatusDbHelper
						.getInstance(mContext);
				dbHelper.insertUpDownloadItem(taskGroup);
				taskGroup.saveUploadTasks();
				UpDownloadMonitor.getInstance(mContext).addTask(taskGroup.id,
						taskGroup);
				taskManager.startAllUpDownload();

				if(uploadManager.listener != null)
					uploadManager.listener.onUploadStateChanged(taskGroup.id);
				
				if (taskGroup.enabled) {
					PopupUtil.showToastRes(mContext, R.string.updownload_added_tips);
				}
			
				break;

			case 23:
				Log.w(TAG, "request onHideUpload");
				taskManager.hideUpDownload();
				break;
			}
		}
	}

	public interface UploadListener {
		public void onCompleted();
	}
}
