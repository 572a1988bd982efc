/*
 * Gives the rest of the app one entry point for cloud-drive uploads and related remote actions.
 * Most operations become an Intent to UpLoadService carrying an integer "service_action" plus
 * extras, so the work runs in that service. Pausing, resuming, counting, clearing and retrying go
 * straight to the UploadMonitor singleton instead. startUpload does both: it registers the task
 * with the monitor under a freshly generated id, then asks the service to run it. One shared
 * instance is kept, built from the application context.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.Context;
import android.content.Intent;

import com.telvaza.morefaster.filemanager.fragment.CategoryFragment;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;

public class UploadManager {

	private Context mContext;
	
	public UploadListener listener;
	
	/**
	 * Public and static, so it can be read or replaced directly, bypassing getInstance.
	 */
	public static UploadManager instance;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance. Keeping the
	 * application context means a passed-in activity is not held.
	 */
	public synchronized static UploadManager getInstance(Context mContext) {
		
		if (instance == null) {
			instance = new UploadManager(mContext.getApplicationContext());
		}
		
		return instance;
	}
	
	/**
	 * Package-private, so code in other packages must go through getInstance.
	 */
	UploadManager(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 上传文件
	 */
	public void startUpload(UploadTask task) {
		UploadMonitor.getInstance().addUpload(DownloadUtil.generateId(),
				UploadUtils.getUploadParams( mContext, task ), task.getPath(), task.getName());
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		// Action 18 with the task attached. putExtra accepts the task only because UploadTask is
		// Serializable or Parcelable.
		intent.putExtra( "service_action", 18 );
		intent.putExtra( "upLoadTask", task );
		mContext.startService(intent);
	}
	
	/**
	 * 取消云盘的上传
	 */
	public void cancelUpload(UploadTask task) {
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		intent.putExtra( "service_action", 19 );
		intent.putExtra( "upLoadTask", task );
		mContext.startService(intent);
	}
	
	/**
	 * 取消所有云盘的上传
	 */
	public void cancelAllUploads() {
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		// Same action code 19 as cancelUpload, but without the "upLoadTask" extra.
		intent.putExtra("service_action", 19);
		mContext.startService(intent);
	}

	/**
	 * 暂停全部任务
	 */
	public void pauseAllUploads() {
		UploadMonitor.getInstance().pauseAll();
	}
	
	/**
	 * 获取未完成任务的个数
	 * @return
	 */
	public int getPendingCount() {
		return UploadMonitor.getInstance().getTaskCount();
	}
	
	/**
	 * 清除已完成任务
	 */
	public void clearCompletedUploads() {
		UploadMonitor.getInstance().clearAll();
	}
	
	/**
	 * 恢复全部任务
	 */
	public void resumeAllUploads() {
		UploadMonitor.getInstance().resumeAll();
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 重试失败任务
	 */
	public void retryFailedUploads() {
		UploadMonitor monitor = UploadMonitor.getInstance();
		for (UploadTask task : monitor.getJobs()) {
			// Only tasks whose status equals 6 are restarted, each through startById with true.
			if (task.status == 6) {
				monitor.startById(task.id, true);
			}
		}
	}
	
	/**
	 * 移动or复制
	 */
	public void transferFiles(String transferAction) {
		
		// Only ACTION_KEY_24 selects a move; any other action string is treated as a copy.
		// transferAction must not be null, since equals is called on it.
		int opereatType = transferAction.equals( CategoryFragment.ACTION_KEY_24 ) ? UpDownloadTaskGroup.MOVE : UpDownloadTaskGroup.TYPE_COPY
				;
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		intent.putExtra("operation_type", opereatType);
		intent.putExtra("service_action", 20);
		mContext.startService(intent);
	}
	
	public void createRemoteFolder(String url, String operation) {
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		intent.putExtra("service_action", 21);
		// The url argument travels as "pid" and operation as "dir".
		intent.putExtra("pid", url);
		intent.putExtra("dir", operation);
		mContext.startService(intent);		
	}

	/**
	 * 移除全部任务
	 */
	public void removeAllUploads() {
		Intent intent = new Intent();
		intent.setClass(mContext, UpLoadService.class);
		intent.putExtra("service_action", 23);		
		mContext.startService(intent);
	}

	public void updateNotification(int key) {
		// Removes the task for this key from UpDownloadMonitor, passing true.
		UpDownloadMonitor.getInstance(mContext).deleteTask(key, true);
	}

	/**
	 * Callbacks for upload events. This class only stores the listener in setListener and never
	 * calls it itself.
	 */
	public interface UploadListener {

		public void onUploadStateChanged(int state);
		public void onQueueChanged();
		public void onError(String message);

		public void onAllUploadsFinished();
		public void onFileUploaded(int taskId, String url, String pTaskId);
		public void onUploadPaused();
		public void onUploadResumed();
	}
}
