/*
 * Abstract base for one upload job. It holds progress, total and finished counters, a status code
 * with its state constants, and six concurrent collections of integer job ids. Subclasses supply
 * start, callback wiring, the target path and the job list. initJobQueues must run before any
 * collection is touched, because those fields start as null. The nested UploadCallback interface
 * is the event contract a task reports through, and getNetworkType maps the connected network onto
 * its NETWORK_* codes.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.ledrive.download.NetworkUtils2;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Manager upload for a task
 */
public abstract class UploadTaskBase {
	public Timer timer;
	public int totalCount;
	public int finishedCount;
	/**
	 * The state codes run from 1 to 11, each distinct. currentStatus starts at -1, which matches
	 * none of them.
	 */
	public static final int STATE_WAIT = 1;
	public static final int STATE_RUNNING = 2;
	public static final int SUCCESS = 3;
	public static final int ERROR = 4;
	public static final int STATE_CANCEL = 5;
	public static final int STATE_RETRY = 6;
	public static final int START = 7;
	public static final int PAUSE = 8;
	public static final int STATE_HIDDEN = 9;
	public static final int NETWORK_MOBILE = 10;
	public static final int STATE_DELETE = 11;
	/**
	 * Concurrent collection types let several threads add and read ids without outside locking;
	 * CopyOnWriteArrayList iterators walk a snapshot, so they never see changes made during the
	 * walk.
	 */
	protected ConcurrentLinkedQueue<Integer> waitJobs; // 待上传
	protected CopyOnWriteArrayList<Integer> queuedJobs; // 队列中
	protected LinkedBlockingDeque<Integer> pendingJobs; // 已等待
	protected CopyOnWriteArrayList<Integer> completedJobs; // 已完成
	protected CopyOnWriteArrayList<Integer> failedJobs; // 错误
	protected CopyOnWriteArrayList<Integer> allJobs; 
	public int mProgress; // 当前进度
	public int currentStatus = -1;

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}

	public void resetProgress() {
		// Goes through setProgress, so a subclass override of setProgress also sees the reset to
		// 0.
		setProgress(0);
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getFinishedCount() {
		return finishedCount;
	}

	/**
	 * Returns -1 when the application instance is null. Otherwise Wi-Fi is checked first, so it
	 * wins when both networks are up. For example, Wi-Fi DISCONNECTED and mobile CONNECTED gives
	 * NETWORK_MOBILE (2), and neither connected gives NETWORK_NONE (0).
	 */
	protected int getNetworkType() {
		int netState = UploadCallback.NETWORK_NONE;
		FileManagerApplication mFileManagerApplication = FileManagerApplication
				.getInstance();
		if (mFileManagerApplication == null) {
			return -1;
		}
		ConnectivityManager manager = NetworkUtils2.getConnectivityManager();
		NetworkInfo.State wStatus = manager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		NetworkInfo mInfo = manager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		// The mobile entry can be null on devices without mobile networking; a null status never
		// equals CONNECTED, so the check falls through to NETWORK_NONE.
		NetworkInfo.State mStatus = mInfo == null ? null : mInfo.getState();
		if (wStatus == NetworkInfo.State.CONNECTED) {
			netState = UploadCallback.NETWORK_WIFI;
		} else if (mStatus == NetworkInfo.State.CONNECTED) {
			netState = UploadCallback.NETWORK_MOBILE;
		}

		return netState;
	}

	protected void initJobQueues() {
		allJobs = new CopyOnWriteArrayList<Integer>();
		queuedJobs = new CopyOnWriteArrayList<Integer>();
		pendingJobs = new LinkedBlockingDeque<Integer>();
		completedJobs = new CopyOnWriteArrayList<Integer>();
		failedJobs = new CopyOnWriteArrayList<Integer>();
		waitJobs = new ConcurrentLinkedQueue<>();
	}

	public abstract void start(Context context, UploadCallback callback);

	public abstract void setCallback(UploadCallback callback);

	public abstract List<?> getJobs();

	public abstract void setPath(String mPid);

	public interface UploadCallback {
		/**
		 * Error codes are negative, from -100 to -102.
		 */
		public static final int ERROR_NETWORK = -100; // netWork error
		public static final int ERROR_SERVER = -101; // server error
		public static final int ERROR_TOKEN = -102; // token error
		public static final int NETWORK_UNKNOWN = 0;
		/**
		 * NETWORK_UNKNOWN and NETWORK_NONE are both 0, so a caller cannot tell them apart by
		 * value.
		 */
		public static final int NETWORK_NONE = 0;
		public static final int NETWORK_WIFI = 1;
		public static final int NETWORK_MOBILE = 2;

		public <T> void onUploadStart(T obj);

		public <T> void onUploadPause(T obj);

		public <T> void onUploadSuccess(T obj);

		public <T> void onUploadUpdate(T obj, String serverName, String mName);

		public <T> void onUploadError(T obj);

		public void onCancel();

		public void onStop();

		public void onProgressChanged(int count, int total);

		public void onNetworkChanged(int status);

	}
}
