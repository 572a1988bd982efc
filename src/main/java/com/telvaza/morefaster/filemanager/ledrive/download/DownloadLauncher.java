/*
 * Wraps one DownloadTask together with the Context and DownloadMonitor needed to run it. start()
 * builds a DownloadThread over the task and submits it to the shared DownloadExecutor's executor.
 * getTaskCopy() refreshes a second task object field by field as a snapshot of the first.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;

import java.io.File;

public class DownloadLauncher {

	public DownloadTask task;
	public DownloadThread worker;
	private Context mContext;
	private Boolean resumable;
	private DownloadMonitor monitor;
	private DownloadTask taskCopy;
	

	/**
	 * Leaves monitor unset, so start() passes null as the monitor to the DownloadThread.
	 */
	public DownloadLauncher(Context mContext, String url, File localFile, String fileName, Boolean resumable){

		task = new DownloadTask(url, localFile, fileName);
		taskCopy = new DownloadTask(url, localFile, fileName);
		this.mContext = mContext;
		this.resumable = resumable;
		// A null resumable leaves the task's own default in place.
		if (resumable != null) {
			task.resumable = resumable;
		}
	}

	public DownloadLauncher(Context mContext,DownloadMonitor monitor) {
		task = new DownloadTask();
		taskCopy = new DownloadTask();
		this.monitor= monitor;
		this.mContext = mContext;
	}

	/**
	 * Reuses the same taskCopy object on every call, so a snapshot returned earlier is overwritten
	 * by later calls.
	 */
	public DownloadTask getTaskCopy() {
		taskCopy.url = task.url;
		taskCopy.localFile = task.localFile;
		taskCopy.fileName = task.fileName;
		taskCopy.totalSize = task.totalSize;
		taskCopy.downloadedSize = task.downloadedSize;
		taskCopy.lastModified = task.lastModified;
		taskCopy.progress = task.progress;
		taskCopy.downloading = task.downloading;
		taskCopy.errorCode = task.errorCode;
		taskCopy.status = task.status;
		taskCopy.localDir = task.localDir;
		taskCopy.resumable = task.resumable;
		taskCopy.retryCount = task.retryCount;
		taskCopy.id = task.id;
		taskCopy.createTime = task.createTime;
		taskCopy.startTime = task.startTime;
		taskCopy.finishTime = task.finishTime;
		return taskCopy;
	}

	public void start() {
		worker = new DownloadThread(task.url,task,mContext,monitor);
		
		DownloadExecutor.getInstance().getExecutor().execute(worker);
	}

}
