/*
 * Records package install and removal events in the APK status database on a background
 * HandlerThread. Each start command reads the status code and "package:" data string from its
 * intent and queues one message for the worker. The worker looks up the version code and writes
 * status, package name and version through ApkStatusDbHelper, then pings serviceHandler. Once
 * nothing is queued, a stop follows three seconds later, and any new start command cancels that
 * pending stop. Stopping quits the worker looper and clears both worker fields, so the next start
 * rebuilds them.
 */
package com.telvaza.morefaster.filemanager.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;

public class ApkStatusService extends Service {

	private static final String TAG = "ApkStatusService";
	private static final int MSG_PROCESS_APK = 1;
	private Context mContext;
	private static final int MSG_STOP_SERVICE = 100003;
	private HandlerThread statusThread;
	private ApkStatusHandler statusHandler ;
	/**
	 * Runs on the thread that creates the service. Message 0 means a job finished or a request
	 * failed; MSG_STOP_SERVICE tears down the worker and stops the service.
	 */
	private Handler serviceHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (statusHandler == null
						|| !statusHandler.hasMessages(MSG_PROCESS_APK)) {
					sendEmptyMessageDelayed(MSG_STOP_SERVICE, 3000);
				}
				break;
			case MSG_STOP_SERVICE:
				releaseResources();
				stopSelf();
				break;
			}
		};
	};

	private void releaseResources() {
		if (statusThread != null) {
			statusThread.getLooper().quit();
			statusThread = null;
		}
		if(statusHandler!=null){
			statusHandler = null;
		}
		System.gc();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		mContext = this;
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		serviceHandler.removeMessages(MSG_STOP_SERVICE);
		if (statusThread == null) {
			statusThread = new HandlerThread("apkstatus");
			statusThread.start();
		}
		if (statusHandler == null) {
			statusHandler = new ApkStatusHandler(statusThread.getLooper());
		}

		try {
			int code = intent.getIntExtra("apk_status", 0);
			String uri = intent.getDataString();
			enqueueStatus(code, uri);
		} catch (Exception e) {
			// A failed request still sends message 0, so the service can stop even when nothing
			// was queued.
			serviceHandler.sendEmptyMessage(0);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	protected void enqueueStatus(int code, String uri) {
		statusHandler.obtainMessage(MSG_PROCESS_APK, code, 0, uri).sendToTarget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class ApkStatusHandler extends Handler {

		public ApkStatusHandler(Looper mLooper) {
			super(mLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			String pkg = "";
			String version = "";
			switch (msg.what) {
			case MSG_PROCESS_APK:
				int code = msg.arg1;
				PackageInfo pi = null;
				try {
					// strip the "package:" prefix of the data string
					pkg = ((String) msg.obj).substring("package:".length());
					pi = getPackageManager().getPackageInfo(pkg, 0); 
					// For a removed package the lookup throws, so version stays empty while status
					// and package name are still written in finally.
					version = (pi != null) ? String.valueOf(pi.versionCode) : ""; 
				} catch (Exception e) {
				} finally{
					ApkStatusDbHelper.getInstance(mContext).updateStatusByPackage(code, pkg, version);
					serviceHandler.sendEmptyMessage(0);
				}
				break;

			default:
				break;
			}

		}
	}

}
