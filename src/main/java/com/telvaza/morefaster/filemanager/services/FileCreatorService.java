/*
 * Keeps a "creators" table that maps file paths to the package of the app that touched them. Each
 * start command unpacks parallel arrays of pid, uid, operation type and old and new paths into
 * FileOperation objects, then queues the whole batch as one message on a worker HandlerThread. The
 * worker resolves each path against the first storage volume and inserts, deletes or re-points
 * rows. It then pings serviceHandler, which stops the service three seconds after the queue drains
 * unless a new start command cancels the stop. The database and cursor stay open across batches
 * and close only when the service stops.
 */
package com.telvaza.morefaster.filemanager.services;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.storage.StorageVolume;

import com.telvaza.morefaster.filemanager.db.CreatorDbHelper;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCreatorService extends Service {

	private Context mContext;
	private HandlerThread workerThread;
	private FileOpHandler workerHandler;
	private static final String TAG = "FileCreatorService";
	private static final String DOWNLOADS = "com.android.providers.downloads.ui";
	private static final int MSG_STOP_SERVICE = 100003;
	private static final int MSG_PROCESS_OPS = 1;
	/**
	 * Prefix of incoming paths that is swapped for the first storage volume's path.
	 */
	private static final String STORAGE_0 = "/0";
	private CreatorDbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Held as a field so releaseResources can close a cursor left open; each query's finally
	 * closes and clears it.
	 */
	private Cursor cursor;

	private Handler serviceHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (workerHandler == null
						|| !workerHandler.hasMessages(MSG_PROCESS_OPS)) {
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

	/**
	 * One entry built from index i of the intent's parallel arrays, together with the start id of
	 * the command that carried it.
	 */
	private class FileOperation {
		private int pid, uid, opType;
		private String oldPath, newPath;
		private int startId;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		dbHelper = new CreatorDbHelper(this);
		mContext = this;
		super.onCreate();
	}
	
	private void releaseResources() {
		if (workerThread != null) {
			workerThread.getLooper().quit();
			workerThread = null;
		}
		if (workerHandler != null) {
			workerHandler = null;
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (database != null) {
			database.close();
			database = null;
		}
		System.gc();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		serviceHandler.removeMessages(MSG_STOP_SERVICE);
		if (workerThread == null) {
			workerThread = new HandlerThread("filecreator");
			workerThread.start();
		}
		if (workerHandler == null) {
			workerHandler = new FileOpHandler(workerThread.getLooper());
		}

		try {
			int[] pids = intent.getIntArrayExtra("pid");
			int[] uids = intent.getIntArrayExtra("uid");
			int[] ops = intent.getIntArrayExtra("ops");
			String[] oldPaths = intent.getStringArrayExtra("path_old");
			String[] newPaths = intent.getStringArrayExtra("path_new");
			List<FileOperation> operations = new ArrayList<FileOperation>();
			// The pid array sets the count. If any other array is missing or shorter, the
			// exception drops the whole intent and only the stop check runs; for example, three
			// pids and two uids throw at i = 2.
			for (int i = 0; i < pids.length; i++) {
				FileOperation op = new FileOperation();
				op.pid = pids[i];
				op.uid = uids[i];
				op.opType = ops[i];
				op.oldPath = oldPaths[i];
				op.newPath = newPaths[i];
				op.startId = startId;
				operations.add(op);
			}
			enqueueOps(operations);
		} catch (Exception e) {
			serviceHandler.sendEmptyMessage(0);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	protected void enqueueOps(List<FileOperation> ops) {
		workerHandler.obtainMessage(MSG_PROCESS_OPS, ops).sendToTarget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class FileOpHandler extends Handler {

		public FileOpHandler(Looper mLooper) {
			super(mLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROCESS_OPS:
				List<FileOperation> ops = (List<FileOperation>) msg.obj;
				try {
					// An exception escaping one operation skips the rest of the list, but finally
					// still sends the stop check.
					for (FileOperation op : ops) {
						applyOperation(op);
					}
				} catch (Exception e) {
				} finally {
					serviceHandler.sendEmptyMessage(0);
				}
				break;
			}

		}

		private void applyOperation(FileOperation op) {
			// Opened lazily on the first operation and reused until the service stops; if opening
			// fails, the operation is skipped.
			if (database == null) {
				try {
					database = dbHelper.getWritableDatabase();
				} catch (Exception e) {
				}
			}
			if (database == null) {
				return;
			}
			// Paths are relative to the first storage volume: /0/DCIM/a.jpg becomes the volume
			// path plus /DCIM/a.jpg. Only the leading /0 is replaced, and a path not starting
			// with /0 gives null.
			String filePath = resolvePath(op.oldPath);
			switch (op.opType) {
			// Create records only an existing file that has no row yet, and files from the
			// downloads UI package are not recorded. The break inside the try leaves the switch
			// after finally closes the cursor.
			case 1:
				if (filePath == null || !new File(filePath).exists()) {
					return;
				} 
				try {
					cursor = database.query("creators",
							null, "path==?", new String[] { filePath },
							null, null, null);
					if (cursor.getCount() <= 0) {
						String pkgname = findPackageName(op.pid, op.uid);
						if (DOWNLOADS.equals(pkgname)) {
							break;
						}
						ContentValues contentValues = new ContentValues();
						contentValues.put("path", filePath);
						contentValues.put("package_name",
								findPackageName(op.pid, op.uid));
						database.insert("creators", null,
								contentValues);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
				break;
			// Delete removes any row for the resolved path without checking the file.
			case 2:
				try {
					database.delete("creators",
							"path = ?", new String[] {filePath});
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Rename moves the old path's row to the new path and the current package; no row is
			// added when none matched.
			case 3:
				String newFilePath = resolvePath(op.newPath);
				try {
					String pkg = findPackageName(op.pid, op.uid);
					if (!DOWNLOADS.equals(pkg)) {
						ContentValues contentValues = new ContentValues();
						contentValues.put("path", newFilePath);
						contentValues.put("package_name", findPackageName(op.pid, op.uid));
						database.update("creators", contentValues,
								"path=?",
								new String[] { filePath });
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

		private String resolvePath(String path) {
			String ret = null;
			if (path.startsWith(STORAGE_0)) {
				// Only the first volume reported by StorageUtils is used; with no volumes the
				// result is null.
				StorageVolume[] mStorage = StorageUtils.getStorageVolumes(FileCreatorService.this);
				if (mStorage != null && mStorage.length > 0) {
					ret = StorageUtils.getVolumePath(mStorage[0])
							+ path.substring(STORAGE_0.length());
				}
			}
			return ret;
		}

		private String findPackageName(int pid, int uid) {
			// Scans installed applications, including ones flagged as uninstalled, and returns the
			// package of the first whose uid matches, or null.
			List<ApplicationInfo> appList = getPackageManager()
					.getInstalledApplications(
							PackageManager.GET_UNINSTALLED_PACKAGES);
			for (ApplicationInfo appInfo : appList) {
				if (uid == appInfo.uid) {
					return appInfo.packageName;
				}
			}
			return null;
		}
	}

}
