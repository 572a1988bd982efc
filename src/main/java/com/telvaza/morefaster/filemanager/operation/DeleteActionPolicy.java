/*
 * Deletes lists of file items behind a progress dialog whose cancel cancels the task that every
 * worker loop polls. startDeleteTask, used by the silent and mode entry points, deletes items in
 * order, or over five threads from 200 items up, and posts each deleted item to a DeleteHandler on
 * its own HandlerThread, which removes media records in batches and flushes them at the end.
 * deleteFilesWithConfirm, used by deleteFile and deleteFiles, first refuses a list that contains
 * the current folder, deletes with a threshold of 100 and starts MediaMRDService per item. Both
 * log elapsed time from the shared static deleteStartTime.
 */
package com.telvaza.morefaster.filemanager.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.exception.DeleteFailedException;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.model.FileArgs;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;
import com.telvaza.morefaster.filemanager.services.MediaMRDService;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.FlingerListView;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FilterChangeNotifier;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the static entry points are public; each call builds its own copy of the list, dialog,
 * handler and task.
 */
public final class DeleteActionPolicy extends FileOperations {

	private static final String TAG = "LeDeleteActionPolicy";

	/**
	 * Message codes DeleteHandler dispatches on: record a deleted path, flush at the end, and
	 * start the media service for one item.
	 */
	private static final int MSG_RECORD_DELETED = 291;

	private static final int MSG_FINISHED = 1944;

	private static final int MSG_SHOW_MEDIA_SERVICE = 564;

	/**
	 * Within this class only MODE_RECURSIVE changes behaviour, making a folder entry delete its
	 * direct children rather than the folder itself; the flat and silent modes take the plain
	 * per-item path, and the mode is also handed to FileOperationTask.
	 */
	public static final int MODE_FLAT = 0;
	public static final int MODE_RECURSIVE = 1;
	public static final int MODE_SILENT = 2;

    /**
     * Static, so it is shared by every delete in progress; deleteFiles and deleteFilesSilently
     * reset it and deleteFilesWithMode does not, so that path logs time from the last reset.
     */
    public static long deleteStartTime;

	/**
	 * Wraps the item in a one-element list; onSuccess then sees the single-item case and passes
	 * this item to the listener instead of null.
	 */
	public static void deleteFile(final Context ctx, final FileItem file,
                                  final SelectionActions actionList, final ItemStateListener listener,
                                  FlingerListView.CancelCallback cancelCallback) {
		List<FileItem> list = new ArrayList<FileItem>(1);
		list.add(file);
		deleteFiles(ctx, list, actionList, listener, cancelCallback);
	}

    /**
     * Goes through the nesting check, per-item media service starts and the frequently used
     * directory notification, not through the media record batches.
     */
    public static void deleteFiles(Context ctx, List<FileItem> files,
                                   SelectionActions actionList, ItemStateListener listener,
                                   FlingerListView.CancelCallback cancelCallback) {
        deleteStartTime = System.currentTimeMillis();
        deleteFilesWithConfirm(ctx, files, actionList, listener, cancelCallback);
    }

    /**
     * Skips the nesting check and the cancel callback and deletes in MODE_SILENT through
     * startDeleteTask.
     */
    public static void deleteFilesSilently(final Context ctx, final List<FileItem> files,
                                           final SelectionActions actionList,
                                           final ItemStateListener listener) {
        deleteStartTime = System.currentTimeMillis();
        startDeleteTask(ctx, files, actionList, listener, MODE_SILENT);
    }

    /**
     * Same as the silent path with a caller-chosen mode, but leaves deleteStartTime unchanged.
     */
    public static void deleteFilesWithMode(Context ctx, List<FileItem> files,
			SelectionActions actionList, ItemStateListener listener, int mode) {
		startDeleteTask(ctx, files, actionList, listener, mode);
	}

    static void startDeleteTask(final Context ctx, final List<FileItem> files,
                                final SelectionActions selection, final ItemStateListener listener,
                                final int mode) {

		// Workers index into this copy and FileOperationTask receives it, so later changes to the
		// caller's list don't move the ranges.
		final List<FileItem> fileList = new ArrayList<FileItem>(files);

		final DelayedProgressDialog dialog = new DelayedProgressDialog(ctx);

        // Media record removal runs on this thread rather than the caller's; onSuccess and
        // onFailure quit it.
        final HandlerThread handlerThread = new HandlerThread("DelDbFiles");
        handlerThread.start();

        // Bound to the HandlerThread's looper, so messages from any worker thread are handled one
        // at a time there and the handler's pending batch needs no lock.
        final DeleteHandler handler = new DeleteHandler(ctx, handlerThread.getLooper());


        final OperationCallback operation = new OperationCallback() {
			// Written by the sequential loop and by every worker thread, read by getProgressInfo;
			// volatile makes each write visible, and with several threads the dialog shows
			// whichever index was written last.
			private volatile int currentIndex = 0;

			private final Context context = ctx;
			private final Context appContext = ctx.getApplicationContext();
			private final List<FileItem> files = fileList;
			private final ItemStateListener callback = listener;

			@Override
			public int getTitleResId() {
				return R.string.waiting_dialog_deleting_title;
			}

			@Override
			public NamedSize getProgressInfo() {
				// Expects a non-empty list: before any worker writes, this reads index 0.
				FileItem item = files.get(currentIndex);
				String msg = context.getResources().getString(
						R.string.waiting_dialog_deleting_msg, item.getPath());
				return new NamedSize(msg, 0);
			}

			@Override
			public void onSuccess() {
				dialog.dismiss();
                Log.e(TAG, "onSuccess: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime)+"ms");
				if (callback != null) {
					// files is the copy, so a one-item request reports that item and any other
					// size reports null.
					if(files != null && files.size() == 1) {
                        callback.onItemToggled(files.get(0), true);
                    } else {
                        callback.onItemToggled(null, true);
                    }
				}

				// Posted before quitSafely, which still handles messages already queued, so the
				// final batch flush and the listener notification run before the looper stops.
				onDeleteFinished();

                if (handlerThread != null && handlerThread.isAlive()) {
                    Log.e(TAG, "onSuccess: ===handlerThread quit in onSuccess");
                    handlerThread.quitSafely();
                }
			}

			private void onDeleteFinished() {
				Message finishedMsg = handler.obtainMessage();
				finishedMsg.what = MSG_FINISHED;
				finishedMsg.sendToTarget();
			}

			@Override
			public void execute(Object... params) throws Throwable {
                // params[0] is the task itself, because task.execute(task) below passes it.
                FileOperationTask task = (FileOperationTask)params[0];
                int filesCount = files.size();
                // Below 200 items the work stays on this thread; at 200 or more it is split across
                // worker threads.
                if (filesCount < DirectoryDeleteThread.CHUNK_THRESHOLD) {
                    for (int i = 0; i < filesCount && !task.isCancelled(); i++) {
                        FileItem entry = files.get(i);
                        currentIndex = i;
                        // Here the folder test is instanceof FolderItem, while the threaded path
                        // uses isDirectory. Only direct children the access checker allows are
                        // deleted, and a null listing counts as no children, so nothing is deleted
                        // for that entry.
                        if((MODE_RECURSIVE == mode) && entry instanceof FolderItem) {
                            final File[] children = new File(entry.getPath()).listFiles();
                            for (int j = 0, count = children == null ? 0 : children.length; j < count && !task.isCancelled(); j++) {
                                FileItem child = FileUtils.createFileItem(children[j]);
                                if (MimeUtils.AccessChecker.canAccess(context, child)) {
                                    deleteOne(appContext, child, task);
                                }
                            }
                        } else {
                            deleteOne(appContext, entry, task);
                        }
                    }
                } else {
                    DirectoryDeleteThread[] threads = new DirectoryDeleteThread[DirectoryDeleteThread.THREAD_COUNT];
                    // Ranges are [i*gap, (i+1)*gap) with the last thread taking the remainder: 203
                    // items give gap 40 and ranges 0-40, 40-80, 80-120, 120-160 and 160-203.
                    int gap = filesCount / DirectoryDeleteThread.THREAD_COUNT;
                    for (int i=0; i < DirectoryDeleteThread.THREAD_COUNT; i++) {
                        if (i == (DirectoryDeleteThread.THREAD_COUNT - 1)) {
                            threads[i] = new DirectoryDeleteThread(appContext, i * gap, filesCount, fileList, task);
                        } else {
                            threads[i] = new DirectoryDeleteThread(appContext, i * gap,
                                    (i + 1) * gap, fileList, task);
                        }

                        threads[i].start();
                    }

                    try {
                        for (int i = 0; i < DirectoryDeleteThread.THREAD_COUNT; i++) {
                            // Waits for all five before looking at errors, so no worker is still
                            // deleting when execute returns or throws.
                            threads[i].join();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e(TAG, "deleteDirectory: InterruptedException occurs");
                        throw e;
                    }

                    // Only the first stored error in thread order is rethrown; the others are
                    // dropped, and items other threads finished stay deleted.
                    for (int i = 0; i < DirectoryDeleteThread.THREAD_COUNT; i++) {
                        if (threads[i].error != null) {
                            throw threads[i].error;
                        }
                    }
                }
			}

			// Deletes one entry and posts it for media record removal; a delete that reports
			// failure is an error only if the path still resolves afterwards.
			private void deleteOne(Context appCtx, FileItem entry, FileOperationTask task) throws Throwable {
				boolean success = false;
                String path = entry.getPath();
                try {
					if(FileUtils.isDirectory(entry)) {
						success = com.telvaza.morefaster.filemanager.util.FileOperations.deleteDirectory(appCtx, path, null, task);
					} else {
						success = com.telvaza.morefaster.filemanager.util.FileOperations.deleteFile(appCtx, path, null, task);
					}
				} catch(Exception e) {
                    // Only FileAccessException goes to the error report; any other exception
                    // aborts the task at once.
                    if (e instanceof FileAccessException) {
                        // The worker blocks here until the dialog answers this item's report. Only
                        // onError gives an error. After onSuccess or onCancelled, success stays false
                        // and the check below decides the outcome.
                        Throwable replyError = ErrorReporter.reportAndWait(appCtx, e);
                        if (replyError != null) {
                            throw replyError;
                        }
                    } else {
                        throw e;
                    }
				}
				
				if (!success) {
					// the delete reported failure: only an error if the path can still be resolved
					boolean fileStillExists = false;
					// A throw from getFileInfo counts as gone, so the item is then treated as
					// deleted.
					try {
						com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(appCtx, path, false, null);
						if (com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(appCtx, path, false,null) != null) {
							fileStillExists = true;
						}
					} catch(Throwable t) {}
					if (fileStillExists) {
						throw new DeleteFailedException(String.format("Failed to delete file: %s", entry.getPath()));
					}
				}

                // Also reached when the delete reported failure but the path no longer resolves,
                // so such items are queued for media record removal too.
                Message msg = handler.obtainMessage();
                msg.what = MSG_RECORD_DELETED;
                msg.obj = entry;
                msg.sendToTarget();
            }

			@Override
			public void onFailure() {
				dialog.dismiss();
                Log.e(TAG, "onFailed: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime)+"ms");
                if (callback != null) {
					callback.onItemToggled(null, true);
				}

                // Same order as onSuccess: the flush message goes first, then quitSafely.
                onDeleteFinished();

                if (handlerThread != null && handlerThread.isAlive()) {
                    Log.e(TAG, "onFailed: ===handlerThread quit in onFailed");
                    handlerThread.quitSafely();
                }
			}


            // Worker over one half-open range [startIndex, mEnd) of the shared list; it only reads
            // the list, and execute reads its error field after join, which makes the write
            // visible.
            class DirectoryDeleteThread extends Thread {
                private static final String TAG = "DeleteFileThread";
                /**
                 * execute reads these as the switch to threads and the number of workers.
                 */
                public static final int CHUNK_THRESHOLD = 200;
                public static final int THREAD_COUNT = 5;
                private List<FileItem> items;
                private Context mContext;
                private int startIndex, mEnd;
                private Throwable error;
                private NamedSize progressInfo;
                private FileOperationTask task;
                private boolean cancelRequested;
                private boolean canceledByTask;
                private boolean skipped;

                public DirectoryDeleteThread(Context context, int startIndex, int end, List<FileItem> items,
                                      FileOperationTask task) {
                    this.startIndex = startIndex;
                    mEnd = end;
                    this.items = items;
                    this.task = task;
                    cancelRequested = canceledByTask = skipped = false;
                    progressInfo = new NamedSize("", 1);
                    mContext = context.getApplicationContext();
                    error = null;
                }

                public void cancel() {
                    cancelRequested = true;
                }

                @Override
                public void run() {
                    // Polls the task's cancel state before each entry; a cancel ends the range but
                    // keeps what is already deleted.
                    for (int i = startIndex; i < mEnd && !task.isCancelled(); i++) {
                        FileItem entry = items.get(i);
                        currentIndex = i;
                        if((MODE_RECURSIVE == mode) && entry.isDirectory()) {
                            final File[] children = new File(entry.getPath()).listFiles();
                            // A directory that can't be listed is removed with File.delete, and
                            // this thread then goes on with the rest of its range.
                            if (children == null) {
                                File fileEntry = new File(entry.getPath());
                                fileEntry.delete();
                                continue;
                            }
                            // A throw here ends only this folder's child loop: the error is stored
                            // and the thread moves on to its next entry, so a later failure
                            // replaces the stored one.
                            for (int j = 0, count = children.length; j < count && !task.isCancelled(); j++) {
                                FileItem child = FileUtils.createFileItem(children[j]);
                                if (MimeUtils.AccessChecker.canAccess(mContext, child)) {
                                    try {
                                        deleteOne(appContext, child, task);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                        Log.e(TAG, "run: doOperation throw a Throwable", t);
                                        this.error = t;
                                        break;
                                    }
                                }
                            }
                        } else {
                            try {
                                deleteOne(appContext, entry, task);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                this.error = throwable;
                                Log.e(TAG, "run: doOperation throw a Throwable", throwable);
                                // Outside the recursive branch the first failure ends this
                                // thread's range; other threads keep going until their own end or
                                // failure.
                                break;
                            }
                        }
                    }
                }
            }
        };

		// The cast holds because fileList was built as an ArrayList above.
		final FileOperationTask task = new FileOperationTask(ctx, operation, dialog, (ArrayList<FileItem>)fileList, true,mode);
		// A dialog cancel cancels the task; the worker loops see it at their next isCancelled
		// check.
		dialog.setActionListener(new DelayedProgressDialog.CancelListener() {
			@Override
			public void onCancel() {
				task.cancel(true);
			}
		});
		// The task is passed as its own parameter so execute can reach it as params[0].
		task.execute(task);
		dialog.show();
	}

	/**
	 * Before deleting, the only check made here is that the current folder is neither one of the
	 * items nor inside one.
	 */
	static void deleteFilesWithConfirm(final Context ctx,
                                       final List<FileItem> list,
                                       final SelectionActions actionList,
                                       final ItemStateListener listener,
                                       final FlingerListView.CancelCallback cancelCallback) {
		if (actionList != null) {
			final String selectedPath = actionList.getCurrentPath();
			// Checked only when a selection is given; a nested request shows a warning where
			// possible and deletes nothing.
			if (!isNotNestedIn(ctx.getApplicationContext(), list, selectedPath)) {
				return;
			}
		}

		final List<FileItem> fileList = new ArrayList<FileItem>(list);

        // Built without a looper, so it binds to the calling thread's looper; this method must run
        // on a thread that has one, and the media service is started from there.
        final DeleteHandler handler = new DeleteHandler(ctx);

		final DelayedProgressDialog dialog = new DelayedProgressDialog(ctx);
		final OperationCallback operation = new OperationCallback() {
			private volatile int currentIndex = 0;

			final Context context = ctx;
			final List<FileItem> files = fileList;
			final ItemStateListener callback = listener;

			@Override
			public int getTitleResId() {
				return R.string.waiting_dialog_deleting_title;
			}

			@Override
			public NamedSize getProgressInfo() {
				FileItem item = files.get(currentIndex);
				String msg = context.getResources().getString(
						R.string.waiting_dialog_deleting_msg, item.getPath());
				return new NamedSize(msg, 0);
			}

			@Override
			public void onSuccess() {
				Log.e(TAG, "onSuccess: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime)+"ms");
				dialog.dismiss();
                if (callback != null) {
                    // Unlike startDeleteTask, this looks at the caller's original list rather than
                    // the copy.
                    if(list != null && list.size() == 1){
                        callback.onItemToggled(list.get(0), true);
                    }else{
                        callback.onItemToggled(null, true);
                    }
                }

				// Frequently used directories are notified with the copy, an ArrayList whatever
				// list the caller passed.
				OffenUseDirManager.getInstance().notifyDirsChanged(((ArrayList<FileItem>)fileList));
			}

			@Override
			public void execute(Object... params) throws Throwable {
				FileOperationTask task = (FileOperationTask) params[0];
				int filesCount = files.size();
				// The threshold here is 100 rather than 200.
				if (filesCount < BatchDeleteThread.CHUNK_THRESHOLD) {
					for (int i = 0; i < filesCount && !task.isCancelled(); i++) {
						FileItem item = files.get(i);
						currentIndex = i;
                        // The sequential loop passes the caller's context and the threads pass the
                        // application context; deleteOne uses the application context for the
                        // delete calls either way, but the given one for error reports and
                        // getFileInfo.
                        deleteOne(context, item, task);
					}
				} else {
					int threadCount = BatchDeleteThread.THREAD_COUNT;
					Context appCtx = ctx.getApplicationContext();
					BatchDeleteThread[] threads = new BatchDeleteThread[threadCount];
					// 104 items give gap 20: ranges 0-20, 20-40, 40-60, 60-80 and 80-104.
					int gap = filesCount / threadCount;
					for (int i = 0; i < threadCount; i++) {
						if (i == (threadCount - 1)) {
							threads[i] = new BatchDeleteThread(appCtx, i * gap,
									filesCount, fileList, task);
						} else {
							threads[i] = new BatchDeleteThread(appCtx, i * gap,
									(i + 1) * gap, fileList, task);
						}

                        threads[i].start();
                    }

                    int i = 0;
                    try {
                        for (i = 0; i < threadCount; i++) {
                            threads[i].join();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e(TAG, "deleteDirectory: InterruptedException occurs", e);
                        throw e;
                    }

                    // As in startDeleteTask, only the first stored error in thread order is
                    // rethrown.
                    for (i = 0; i < threadCount; i++) {
                        if (threads[i].error != null) {
                            throw threads[i].error;
                        }
                    }
                }
			}

			// Stops its range at the first failure or once the task is cancelled, recording which
			// through error or canceledByTask.
			class BatchDeleteThread extends Thread {
				private static final String TAG = "DeleteFileThread";
				private List<FileItem> items;
				private int startIndex,mEnd;
				private Context mContext;
				public static final int CHUNK_THRESHOLD = 100;
				public static final int THREAD_COUNT = 5;
				private boolean cancelRequested;
				private boolean canceledByTask;
				private Throwable error;
				private FileOperationTask task;

				public BatchDeleteThread(Context context, int startIndex, int end,
                                  List<FileItem> items, FileOperationTask task) {
					this.startIndex = startIndex;
					mEnd = end;
					this.items = items;
					this.task = task;
					cancelRequested = canceledByTask = false;
					mContext = context.getApplicationContext();
					error = null;
				}

				public void cancel() {
					cancelRequested = true;
				}

				@Override
				public void run() {
					int index = startIndex;
					while (index < mEnd && !cancelRequested) {
						// Checked before each item, so a dialog cancel ends this range at the next
						// item.
						if (task.isCancelled()) {
							Log.e(TAG, "run: ===>>>>task is canceled");
							canceledByTask = true;
							break;
						}

						FileItem entry = items.get(index);
						currentIndex = index;
						try {
							deleteOne(mContext, entry, task);
							// index advances only after a normal return; a throw leaves it on the
							// failed item and breaks.
							index++;
						} catch (Throwable t) {
							t.printStackTrace();
							Log.e(TAG, "run: =====>>>>", t);
                            error = t;
                            break;
                        }
                    }
                }
            }

            // Deletes one entry and starts the media service for it; each failure that ends the
            // task first calls cancelCallback when one was given.
            private void deleteOne(Context context, FileItem entry, FileOperationTask task)
                    throws Throwable {
                String path = entry.getPath();
                boolean success = false;
                Exception err = null;
                try {
                    if(FileUtils.isDirectory(entry)) {
                        success = com.telvaza.morefaster.filemanager.util.FileOperations.deleteDirectory(context.getApplicationContext(),
                                path, null, task);
                    } else {
                        success = com.telvaza.morefaster.filemanager.util.FileOperations.deleteFile(context.getApplicationContext(),
                                path, null, task);
                    }

                    // Sent whenever the delete call returns, whether or not it reported success,
                    // so the service is started before the failure check below.
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_SHOW_MEDIA_SERVICE;
                    msg.obj = entry;
                    msg.sendToTarget();
                } catch (Exception e) {
                    err = e;
                    if (e instanceof FileAccessException) {
                        Throwable replyError = ErrorReporter.reportAndWait(context, e);

                        if (replyError != null) {
                            // cancelCallback may be null; when set it is called before each
                            // rethrow.
                            if (cancelCallback != null) {
                                cancelCallback.cancel();
                            }
                            throw replyError;
                        }
                    } else {
                        if (cancelCallback != null) {
                            cancelCallback.cancel();
                        }
                        throw err;
                    }
                }

                if (!success) {
                    // the delete reported failure: only an error if the path can still be resolved
                    boolean fileStillExists = false;
                    try {
                        // As in the other deleteOne, a throw from getFileInfo counts as gone.
                        com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(context, path, false,
                                null);
                        if (com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(context, path,
                                false, null) != null) {
                            fileStillExists = true;
                        }
                    } catch (Throwable t) {
                    }
                    if (fileStillExists) {
                        if (cancelCallback != null) {
                            cancelCallback.cancel();
                        }
                        throw new DeleteFailedException(String.format(
                                "Failed to delete file: %s", entry.getPath()));
                    }
                }
            }

			@Override
			public void onFailure() {
				Log.e(TAG, "onFailed: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime)+"ms");
				dialog.dismiss();
				// Failure always reports null, even for a single item.
				if (callback != null) {
					callback.onItemToggled(null, true);
				}
			}
		};

		// With a selection the task gets the selection itself, not the copy of the list being
		// deleted.
		final FileOperationTask task = new FileOperationTask(ctx, operation, dialog,
				actionList != null ? actionList.getSelection() : (ArrayList<FileItem>) fileList, true);
		dialog.setActionListener(new DelayedProgressDialog.CancelListener() {
			@Override
			public void onCancel() {
				task.cancel(true);
			}
		});
		task.execute(task);
		dialog.show();
	}

	/**
	 * Returns false as soon as the selected path is any item's path or lies below it.
	 */
	private static boolean isNotNestedIn(Context context,
                                         List<FileItem> files, String selectedPath) {
		// An empty list passes. selectedPath must not be null, since equals is called on it;
		// appending the separator keeps a sibling such as /sdcard/Music2 from matching
		// /sdcard/Music.
		for (FileItem src : files) {
			// The path must equal the item's path or continue below it. Deleting /sdcard/Music while viewing
			// /sdcard/Music/Rock blocks the whole request.
			if (selectedPath.equals(src.getPath())
					|| selectedPath.startsWith(src.getPath() + File.separator)) {
				// the current path lies inside one of the files to delete
				if (context instanceof Activity
						&& !((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					// The warning needs an Activity that is neither finishing nor destroyed;
					// otherwise the request is refused without a message.
					PopupDialogs.createOkPopup(context,
							R.string.warning_title,
							R.string.msgs_unresolved_inconsistencies)
							.showDialog();
				}
				return false;
			}
		}
		return true;
	}

    /**
     * Handles both flows' messages: in startDeleteTask it runs on the HandlerThread, in
     * deleteFilesWithConfirm on the caller's looper.
     */
    private static class DeleteHandler extends Handler {
        private Context context;
        /**
         * Pending media filter text and how many paths it holds; both are touched only on the
         * handler's looper.
         */
        private StringBuilder pendingPaths = new StringBuilder();
        private int pendingCount = 0;

		/**
		 * Keeps the context as given; startService later uses it.
		 */
		public DeleteHandler(Context context) {
			this.context = context;

        }

        /**
         * Stores the application context, which the worker-side handler uses for media record
         * removal.
         */
        public DeleteHandler(Context context, Looper looper) {
            super(looper);
            this.context = context.getApplicationContext();
        }

        @Override
        public void handleMessage(Message msg) {
            if (MSG_RECORD_DELETED == msg.what) {
                // collect deleted paths and remove their media records in batches of 40
                if (msg.obj != null && msg.obj instanceof FileItem) {
                    FileItem file = (FileItem) msg.obj;
                    String path = file.getPath();
                    // Single quotes are doubled for the SQL string literal: it's.mp3 becomes
                    // it''s.mp3.
                    String escapedPath = path.replace("'", "''");
                    // The first path gets no leading column test: after paths a and b the text is
                    // a' OR _data=='b'.
                    if (pendingCount == 0) {
                        pendingPaths.append(escapedPath).append("'");
                    } else {
                        pendingPaths.append(" OR ").append("_data").append("=='").append(escapedPath).append("'");
                    }
                    pendingCount++;
                    // Every 40 paths the batch is passed to deleteMediaEntries and cleared, which
                    // bounds the filter's length.
                    if (pendingCount == 40) {
                        pendingCount = 0;
                        com.telvaza.morefaster.filemanager.util.FileOperations.deleteMediaEntries(context.getApplicationContext(), pendingPaths.toString());
                        pendingPaths.delete(0,pendingPaths.length());
                    }
                }
            } else if (MSG_FINISHED == msg.what) {
                pendingCount = 0;
                // Flushes whatever remains without checking the count, then notifies
                // FilterChangeNotifier's listeners.
                com.telvaza.morefaster.filemanager.util.FileOperations.deleteMediaEntries(context.getApplicationContext(), pendingPaths.toString());
                pendingPaths.delete(0, pendingPaths.length());
                FilterChangeNotifier.getInstance().notifyListeners();
            } else if (MSG_SHOW_MEDIA_SERVICE == msg.what) {
                if (msg.obj != null && msg.obj instanceof FileItem) {
                    FileItem file = (FileItem) msg.obj;
                    Intent mIntent = new Intent();
                    mIntent.setClass(context, MediaMRDService.class);
                    Bundle mBundle = new Bundle();
                    // One MediaMRDService start per deleted item, with the path packed in FileArgs
                    // under the fileModel key.
                    FileArgs args = new FileArgs(2, file.getPath(), null);
                    mBundle.putSerializable("fileModel", args);
                    mIntent.putExtras(mBundle);
                    context.startService(mIntent);
                }
            }
        }
    }
}
