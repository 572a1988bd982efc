/*
 * Shows, under each folder row, the name of the app that created that folder. bindLabel serves a
 * label from the shared cache, or records the view and queues the FileItem on a loader thread it
 * starts when needed. LoaderHandler resolves the label and posts a LabelResult back to the
 * main-thread resultHandler. applyResult updates the view only if it still shows that path, caches
 * the outcome, and adjusts the parent's padding. Three seconds after a result, if no loads are
 * queued, release quits the thread and clears the pending views and cache.
 */
package com.telvaza.morefaster.filemanager.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.CreatorDbHelper;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

public class CreatorLabelManager {
	/**
	 * Keys are paths relative to the primary volume, such as "/DCIM", mapped to string resources.
	 */
	private static final Map<String, Integer> specialDirNames = new HashMap<String, Integer>();
	/**
	 * Static, so each new instance overwrites it with the current primary volume path.
	 */
	private static String basePath;
	static {
		putSpecialDirName("/baidu", R.string.baidu_name);
		putSpecialDirName("/Tencent", R.string.tencent_name);
		putSpecialDirName("/tencent", R.string.tencent_name);
		putSpecialDirName("/sina", R.string.sina_name);
		putSpecialDirName("/sohu", R.string.sohu_name);
		putSpecialDirName("/Android", R.string.android_name);
		putSpecialDirName("/Android/data", R.string.data_name);
		putSpecialDirName("/DCIM", R.string.dcim_name);
		putSpecialDirName("/Download", R.string.download_name);
		putSpecialDirName("/Music", R.string.music_name);
		putSpecialDirName("/Video", R.string.video_name);
		putSpecialDirName("/bluetooth", R.string.bluetooth_name);
		putSpecialDirName("/Movies", R.string.movies_name);
		putSpecialDirName("/Notifications", R.string.notifications_name);
		putSpecialDirName("/Alarms", R.string.alarms_name);
		putSpecialDirName("/Pictures", R.string.pictures_name);
		putSpecialDirName("/Podcasts", R.string.podcasts_name);
		putSpecialDirName("/Ringtones", R.string.ringtones_name);
	}

	/**
	 * The first mapping for a key wins, and later duplicates are ignored.
	 */
	private static void putSpecialDirName(String p, int res) {
		if (!specialDirNames.containsKey(p)) {
			specialDirNames.put(p, res);
		}
	}

	private static final String PACKAGE_NAME = "com.telvaza.morefaster.filemanager";
	private static final String TAG = "creatorHolder";
	private Map<String, TextView> pendingViews;
	private static final int MSG_LOAD = 100034;
	private static final int MSG_CLEAR = 100035;
	private CreatorDbHelper dbHelper;
	private HandlerThread loaderThread;
	private Handler loaderHandler;
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				LabelResult result = (LabelResult) msg.obj;
				applyResult(result);
				// Each applied result schedules an idle check; bindLabel removes these whenever it
				// queues new work.
				sendEmptyMessageDelayed(MSG_CLEAR, 3000);

				break;
			case MSG_CLEAR:
				// Release happens only when no load is waiting, so queued lookups are not lost.
				if (loaderHandler == null || !loaderHandler.hasMessages(MSG_LOAD)) {
					release();
				}
				break;
			default:
			}
		}
	};
	private Map<String, String> labelCache;
	private Context mContext;

	public CreatorLabelManager(Context mContext) {
		dbHelper = new CreatorDbHelper(mContext);
		pendingViews = new HashMap<String, TextView>();
		this.mContext = mContext;
		// The cache comes from the application and is shared, so release clears it for every user.
		labelCache = FileManagerApplication.getTextCache(mContext);
		basePath = StorageUtils.getPrimaryVolumePath();
	}

	private void release() {
		if (loaderThread != null) {
			loaderThread.getLooper().quit();
			loaderThread = null;
		}
		if (loaderHandler != null) {
			loaderHandler = null;
		}
		pendingViews.clear();
		labelCache.clear();
		System.gc();
	}

	private void applyResult(LabelResult result) {
		try {
			if (pendingViews.containsKey(result.path)) {
				TextView holder = pendingViews.get(result.path);
				// The tag set in bindLabel tells whether a recycled view now shows a different
				// path.
				String tag = (String) holder.getTag();
				// the view may have been rebound to another path meanwhile
				if (tag.equals(result.path)) {
					if (result.label != null) {
						holder.setVisibility(View.VISIBLE);
						holder.setText(result.label);
						labelCache.put(result.path, result.label);
						ViewParent vp = holder.getParent();
						if (vp != null && vp instanceof View) {
							// A visible label gets the smaller vertical padding on the parent row;
							// the no-label case uses the larger one.
							int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.le_dimen_size_10);
							((View) vp).setPadding(0, padding, 0, padding);
						}
					} else {
						// Caching null records "no label", so later binds hide the view without
						// another lookup.
						labelCache.put(result.path, null);
						holder.setVisibility(View.GONE);
						holder.setText("");
						ViewParent vp = holder.getParent();
						if (vp != null && vp instanceof View) {
							int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.le_dimen_size_16);
							((View) vp).setPadding(0, padding, 0, padding);
						}
					}
					if (pendingViews.containsKey(result.path))
						pendingViews.remove(result.path);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void bindLabel(TextView holder, FileItem model) {
		try {
			// The tag must be set before any async work so applyResult can detect reuse.
			holder.setTag(model.getFullPath());
			// containsKey rather than a non-null get, so a cached null counts as already resolved.
			if (labelCache.containsKey(model.getFullPath())) {
				holder.setVisibility(View.VISIBLE);
				String labelStr = labelCache.get(model.getFullPath());
				if (labelStr != null) {
					holder.setVisibility(View.VISIBLE);
					holder.setText(labelStr);
					ViewParent vp = holder.getParent();
					if (vp != null && vp instanceof View) {
						int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.le_dimen_size_10);
						((View) vp).setPadding(0, padding, 0, padding);
					}
				} else {
					holder.setVisibility(View.GONE);
					ViewParent vp = holder.getParent();
					if (vp != null && vp instanceof View) {
						int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.le_dimen_size_16);
						((View) vp).setPadding(0, padding, 0, padding);
					}
				}
				if (pendingViews.containsKey(model.getFullPath()))
					pendingViews.remove(model.getFullPath());
			} else {
				resultHandler.removeMessages(MSG_CLEAR);
				// Keyed by path, so a second view bound to the same path replaces the first, and
				// only the latest one receives the result.
				pendingViews.put(model.getFullPath(), holder);
				if (loaderThread == null) {
					loaderThread = new HandlerThread("creator_loade");
					loaderThread.start();
					loaderHandler = new LoaderHandler(loaderThread.getLooper());
				}
				Message msg = loaderHandler.obtainMessage(MSG_LOAD, model);
				msg.sendToTarget();
			}
		} catch (Exception e) {

		}
	}

	public void cancelLabel(FileItem model) {
		try {
			if (model != null && loaderHandler != null) {
				// Only messages carrying this same FileItem instance are removed.
				loaderHandler.removeMessages(MSG_LOAD, model);
			}
			if (pendingViews.containsKey(model.getFullPath())) {
				pendingViews.remove(model.getFullPath());
			}
		} catch (Exception e) {

		}
	}

	private class LoaderHandler extends Handler {

		public LoaderHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOAD:
				FileItem model = (FileItem) msg.obj;
				String label = resolveLabel(model);
				LabelResult result = new LabelResult();
				result.path = model.getFullPath();
				result.label = label;
				// What 0 is handled on the main thread, where views may be touched.
				resultHandler.obtainMessage(0, result).sendToTarget();
				break;

			default:
			}
		}

		private String resolveLabel(FileItem model) {
			String label = null;
			String path = model.getFullPath();
			// For example, with basePath "/storage/emulated/0", the path
			// "/storage/emulated/0/DCIM" gives p "/DCIM" and the DCIM string.
			if (path.length() < basePath.length()) {
				return null;
			}
			String p = path.substring(basePath.length(), path.length());
			if (specialDirNames.containsKey(p)) {
				label = mContext.getString(specialDirNames.get(p));
				// An empty resource string means the folder gets no label.
				if (label.isEmpty()) {
					label = null;
				}
			} else {
				PackageManager pm = mContext.getPackageManager();
				String packageName = queryPackageName(model.getFullPath());
				String parentPackageName = queryPackageName(model.getParent());

				// label only a folder whose creator differs from its parent's, or whose parent is a known folder
				if (packageName != null) {
					// If "/X/a" and its parent "/X" share one creator, only "/X" is labelled,
					// unless the parent is a known folder such as "/Android/data".
					if (!packageName.equals(parentPackageName)
							|| (model.getParent().length() >= basePath.length()
									&& specialDirNames.containsKey(model.getParent().substring(basePath.length())))) {
						// Folders created by this file manager itself get no label.
						if (packageName != null && !packageName.equals(PACKAGE_NAME)) {
							Log.d(TAG, packageName);
							CharSequence rlabel = null;
							try {
								ApplicationInfo ai = pm.getApplicationInfo(packageName,
										PackageManager.GET_META_DATA);
								rlabel = pm.getApplicationLabel(ai);
							} catch (NameNotFoundException e) {
								e.printStackTrace();
							}
							if (rlabel != null) {
								label = rlabel.toString().trim();
							}
						}
					}
				}
			}

			return label;
		}
	}

	/**
	 * The result carries its path so the main thread can match it to the pending view.
	 */
	private static class LabelResult {
		String label;
		String path;
	}

	/**
	 * Returns the package_name of the first "creators" row for the path, or null when the database
	 * cannot be opened, no row matches, or the query fails.
	 */
	private String queryPackageName(String path) {
		String packageName = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
		} catch (Exception e) {
			// do nothing
		}
		if (db == null) {
			return packageName;
		}

		Cursor cursor = null;
		try {
			cursor = db.query("creators", null, "path==?", new String[] { path },
					null, null, null);
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex("package_name");
				packageName = cursor.getString(index);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The database is closed after each lookup, and resolveLabel makes two lookups per
			// folder.
			db.close();
		}
		return packageName;
	}

	public void clearAll() {
		// Drops pending views, cached labels and the loader thread at once, without waiting for
		// the idle check.
		pendingViews.clear();
		labelCache.clear();
		release();
	}
}
