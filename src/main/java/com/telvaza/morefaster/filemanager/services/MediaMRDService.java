/*
 * Keeps the MediaStore in step with file operations, doing the work on a background thread. Each
 * start command carries a FileArgs that onStartCommand queues to ScanHandler, starting its
 * HandlerThread first if needed. ScanHandler scans a new path, deletes the entries for a removed
 * path, or does both for a move. After every job, or when the extra cannot be read, the
 * main-thread handler gets message 0. Once no scan is queued, it schedules a shutdown 3 seconds
 * later that quits the thread and stops the service; a new start command cancels that pending
 * shutdown.
 */
package com.telvaza.morefaster.filemanager.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.telvaza.morefaster.filemanager.model.FileArgs;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;

public class MediaMRDService extends Service {
	public static final String EXTRA_FILE_MODEL = "fileModel";
	private static final String TAG = "MediaMRDService";
	private static final int SCAN_WHAT = 1;
	private static final int SHUTDOWN_WHAT = 100003;
	private HandlerThread scanThread;
	private ScanHandler scanHandler;
	private Context mContext;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHUTDOWN_WHAT:
				shutdownScanner();
				stopSelf();
				break;

			case 0:
				// stop only once no scan is pending
				if (scanHandler != null) {
					if (scanHandler.hasMessages(SCAN_WHAT)) {
						break;
					}
				}
				// The 3-second delay leaves room for another start command, which removes
				// SHUTDOWN_WHAT, so a burst of operations reuses one thread.
				this.sendEmptyMessageDelayed(SHUTDOWN_WHAT, 3000);
				break;

			default:
			}
		}
	};

	private void shutdownScanner() {
		if (scanThread != null) {
			scanThread.getLooper().quit();
			scanThread = null;
			scanHandler = null;
			Log.d(TAG, "shutdown");
		}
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
		// Cancelling the pending shutdown first keeps the scan thread from being quit right after
		// this command queues its work.
		handler.removeMessages(SHUTDOWN_WHAT);
		if (scanThread == null) {
			scanThread = new HandlerThread("scanerThread");
			scanThread.start();
			scanHandler = new ScanHandler(scanThread.getLooper());
		}
		try {
			FileArgs model = (FileArgs) intent.getSerializableExtra(EXTRA_FILE_MODEL);
			queueScan(model);
		} catch (Exception e) {
			// A missing intent or extra still runs the idle check, so the service can stop instead
			// of lingering.
			handler.sendEmptyMessage(0);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	protected void queueScan(FileArgs model) {
		// What value 1 is SCAN_WHAT; the FileArgs travels as the message object.
		Message msg = scanHandler.obtainMessage(1, model);
		msg.sendToTarget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class ScanHandler extends Handler {
		public ScanHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SCAN_WHAT:
				FileArgs model = (FileArgs) msg.obj;
				try {
					processFile(model);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent in finally so the idle check runs even when processing throws.
					handler.sendEmptyMessage(0);
				}
				break;
			default:
				break;
			}

		}

		private void processFile(FileArgs model) {
			// Action 1 scans the path, 2 drops the entries at and under the path, and 3 is a move:
			// it drops the old entries, then scans the new path.
			switch (model.getAction()) {
			case 1:
				scanMediaFile(model.getPath());
				break;
			case 2:
				deleteMediaEntries(model.getPath());
				break;
			case 3:
				deleteMediaEntries(model.getPath());
				scanMediaFile(model.getNewPath());
				break;
			default:
				break;
			}
		}

		private void scanMediaFile(String file) {
			if (file != null)
				mediaScan(file);
		}

		private void deleteMediaEntries(String location) {
			if (location == null)
				return;

			// The trailing slash is removed so that "/a/b/" matches "/a/b" itself and, through the
			// GLOB clause, "/a/b/x".
			if (location.endsWith("/")) {
				final int length = location.length();
				location = location.substring(0, length - 1);
			}

			// Doubling single quotes keeps the path inside the SQL string literals below.
			location = location.replace("'", "''");

			String pattern = location.replace("[", "[[]").replace("*", "[*]").replace("?", "[?]");
			// COLLATE BINARY makes the exact-path test byte-for-byte, so it is case-sensitive.
			mContext.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
					"_data=='" + location + "' COLLATE BINARY OR _data GLOB '" + pattern + "/*'", null);
		}

		private void mediaScan(String path) {
			// No MIME types and no callback are passed, so the scan is not awaited.
			MediaScannerConnection.scanFile(mContext, NavigationUtils.getScanPaths(path), null, null);
		}
	}
}
