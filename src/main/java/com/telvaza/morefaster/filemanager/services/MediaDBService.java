/*
 * Removes media database rows whose files no longer exist on disk. Each start command maps the
 * intent's "type" extra to a file category and queues it on a worker HandlerThread; a null
 * category, from an unknown or absent type, means all six categories. For each category the worker
 * queries file paths through FileCategoryHelper's URI and selection, then deletes missing ones
 * through FileOperations in groups of up to twenty. After each clean the worker pings
 * serviceHandler, which waits three seconds and stops the service once no clean is queued. A new
 * start command cancels a pending stop.
 */
package com.telvaza.morefaster.filemanager.services;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.FileCategory;
import com.telvaza.morefaster.filemanager.util.FileOperations;

import java.io.File;

public class MediaDBService extends Service {

	private Context mContext;
	private HandlerThread cleanThread;
	private MediaCleanHandler cleanHandler;
	private static final int MSG_CLEAN = 1;
	/**
	 * On the service's creating thread, message 0 schedules a stop check, and MSG_CLEAN is that
	 * check, not a clean request.
	 */
	private Handler serviceHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sendEmptyMessageDelayed(MSG_CLEAN, 3000);
				break;
			case MSG_CLEAN:
				if (cleanHandler != null && cleanHandler.hasMessages(0)) {
					// Queued cleans remain; the next completed clean schedules the stop again.
					break;
				}
				releaseResources();
				stopSelf();
				break;
			}
		};
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void releaseResources() {
		if (cleanThread != null) {
			cleanThread.getLooper().quit();
			cleanThread = null;
		}
		// Cleared so the next start command builds a new handler on a new thread.
		cleanHandler=null;
	}
	@Override
	public void onCreate() {
		mContext = this;
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new request cancels any pending stop check before work is queued.
		serviceHandler.removeMessages(MSG_CLEAN);
		if (cleanThread == null) {
			cleanThread = new HandlerThread("cleanThread");
			cleanThread.start();
		}
		if (cleanHandler == null) {
			cleanHandler = new MediaCleanHandler(cleanThread.getLooper());
		}

		try {
			String type = intent.getStringExtra("type");
			enqueueClean(typeFromString(type));
		} catch (Exception e) {
			serviceHandler.sendEmptyMessage(0);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	protected void enqueueClean(FileCategory fileCategory) {
		cleanHandler.obtainMessage(0, fileCategory).sendToTarget();
	}

	private class MediaCleanHandler extends Handler {

		public MediaCleanHandler(Looper mLooper) {
			super(mLooper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					FileCategory fileCategory = (FileCategory) msg.obj;
					if (fileCategory != null) {
						cleanMissingEntries(fileCategory);
					} else {
						// Indices 0 to 5 give Music, Video, Picture, Doc, Zip and Apk.
						for (int i = 0; i < 6; i++) {
							cleanMissingEntries(typeFromIndex(i));
						}
					}
				} catch (Exception e) {
				} finally{
					serviceHandler.sendEmptyMessage(0);
				}
				break;
			}
		}

		private void cleanMissingEntries(FileCategory fileCategory) {
			ContentResolver resolver = mContext.getContentResolver();
			Uri uri = FileCategoryHelper.getContentUri(fileCategory);
			if (uri != null) {
				Cursor cursor = null;
				try {
					cursor = resolver.query(uri, new String[] {
							MediaStore.MediaColumns.DATA }, FileCategoryHelper
							.getSelection(fileCategory, null), null, null);
					// i counts paths in the current batch, and toDelete accumulates them for
					// FileOperations.deleteMediaEntries.
					int i = 0;
					String toDelete = "";
					while (cursor.moveToNext()) {
						try {
							String path = cursor.getString(0);
							if (!new File(path).exists()) {
								// Single quotes are doubled for the SQL literal, so it's.jpg
								// becomes it''s.jpg.
								path = path.replace("'", "''");
								if (i++ == 0)
									toDelete += path + "'";
								else
									toDelete += " OR "
											+ MediaStore.MediaColumns.DATA
											+ "=='" + path + "'";

								// delete missing entries in batches of 20
								if (i == 20) {
									i = 0;
									try {
										FileOperations.deleteMediaEntries(mContext.getApplicationContext(), toDelete);
										toDelete = "";
									} catch (Exception e) {
									}
								}
							}
						} catch (Exception e) {
							// skip rows that cannot be read
						}
					}
					// Sends what the loop left over: 45 missing rows give batches at the 20th and
					// 40th, and this call removes the last 5.
					FileOperations.deleteMediaEntries(mContext.getApplicationContext(), toDelete);
				} catch (Exception e) {
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

	}

	/**
	 * Maps the three external media content URIs to their categories; any other URI or null gives
	 * null.
	 */
	private FileCategory typeFromUri(Uri uri) {
		FileCategory ret = null;
		if (uri != null) {
			if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
				ret = FileCategory.Music;
			} else if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
				ret = FileCategory.Video;
			} else if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				ret = FileCategory.Picture;

			}
		}

		return ret;
	}

	/**
	 * Only "audio", "video" and "picture" map to a category; anything else, including null, gives
	 * null and so a clean of every category.
	 */
	private FileCategory typeFromString(String type) {
		FileCategory ret = null;
		if (type != null) {
			if (type.equals("audio")) {
				ret = FileCategory.Music;
			} else if (type.equals("video")) {
				ret = FileCategory.Video;
			} else if (type.equals("picture")) {
				ret = FileCategory.Picture;
			}
		}

		return ret;
	}

	/**
	 * Any index outside 0 to 5 gives null.
	 */
	private FileCategory typeFromIndex(int i) {
		FileCategory ret = null;
		switch (i) {
		case 0:
			ret = FileCategory.Music;
			break;
		case 1:
			ret = FileCategory.Video;
			break;
		case 2:
			ret = FileCategory.Picture;
			break;
		case 3:
			ret = FileCategory.Doc;
			break;
		case 4:
			ret = FileCategory.Zip;
			break;
		case 5:
			ret = FileCategory.Apk;
			break;
		}

		return ret;
	}

}
