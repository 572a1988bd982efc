/*
 * Deletes a list of file items in the background behind a delayed progress dialog, then asks a
 * media service to process each removed path. execute records a start time and calls deleteFiles,
 * which copies the list and builds an OperationCallback. Its execute method deletes the items one
 * by one, or from 100 items on splits them across 5 DeleteWorker threads, joining all of them
 * before rethrowing any stored error. After each delete call that returns without throwing, a
 * message goes to a DeleteHandler, which starts MediaMRDService for that path. Errors call the
 * cancel callback and propagate; onSuccess and onFailure dismiss the dialog and notify the
 * listener.
 */
package com.telvaza.morefaster.filemanager.ledrive.fileops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.exception.DeleteFailedException;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileArgs;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.operation.FileOperations;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.FilterChangeNotifier;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;
import com.telvaza.morefaster.filemanager.services.MediaMRDService;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.FlingerListView;

import java.util.ArrayList;
import java.util.List;

public class DeleteActionPolicy {
    public static final String TAG = "LeDriveDeleteActionPolicy";

    /**
     * Message codes read by DeleteHandler.handleMessage: append a path to the pending media batch,
     * flush that batch, or start the media service for one file.
     */
    private final static int MSG_ADD_PATH = 0x123;
    private final static int MSG_FLUSH_BATCH = 0x798;

    private final static int MSG_SEND_SERVICE = 0x234;

    public static void execute(Context context, List<FileItem> actionPaths, SelectionActions selectionActions,
                               ItemStateListener itemStateListener,
                               FlingerListView.CancelCallback cancelCallback) {
        // Static and shared by all calls, so a second delete started before the first ends
        // overwrites the time that both onSuccess and onFailure log.
        deleteStartTime = System.currentTimeMillis();
        deleteFiles(context, actionPaths, selectionActions, itemStateListener, cancelCallback);
    }

    public static long deleteStartTime;
    /**
     * Deletes the specified paths.
     */
    static void
    deleteFiles(final Context ctx,
                final List<FileItem> items,
                SelectionActions action,
                final ItemStateListener listener,
                final FlingerListView.CancelCallback cancelCallback) {
        // The worker code reads this copy, so later changes to the caller's list do not shift
        // indexes while threads are deleting; onSuccess still reads the original items to pick the
        // item it reports.
        final List<FileItem> filesCopy = new ArrayList<>(items);
        // Built with the default constructor, so it binds to the calling thread's Looper and
        // MSG_SEND_SERVICE is handled there, not on the deleting threads; that thread must have a
        // Looper.
        final DeleteHandler handler = new DeleteHandler(ctx);
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog(ctx);
        final FileOperations.OperationCallback operationCallback = new FileOperations.OperationCallback() {
            // Volatile because worker threads write it while getProgressInfo reads it from
            // elsewhere; with several workers it holds whichever index was written last.
            private volatile int currentIndex = 0;
            final Context context = ctx;
            final List<FileItem> files = filesCopy;
            final ItemStateListener callback = listener;

            @Override
            public int getTitleResId() {
                return R.string.waiting_dialog_deleting_title;
            }

            @Override
            public NamedSize getProgressInfo() {
                final FileItem currentFile = files.get(currentIndex);
                final String progressMsg =
                        context.getResources().getString(R.string.waiting_dialog_deleting_msg,
                                currentFile.getFullPath());
                // Progress is shown as text only, so the size is always 0.
                return new NamedSize(progressMsg, 0L);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime) + "ms");
                progressDialog.dismiss();
                if (callback != null) {
                    // A single deleted item is passed back to the listener; for several items null
                    // is passed instead.
                    if (items != null && items.size() == 1) {
                        callback.onItemChecked(items.get(0), true);
                    } else {
                        callback.onItemChecked(null, true);
                    }
                }
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "onFailed: =====delete files spend time " + (System.currentTimeMillis() - deleteStartTime) + "ms");
                progressDialog.dismiss();
                if (callback != null) {
                    callback.onItemChecked(null, true);
                }
            }

            @Override
            public void execute(Object... args) throws Throwable {
                // The task passes itself as its only argument, so args[0] is the task whose
                // isCancelled flag every loop checks.
                final FileOperations.FileOperationTask task = (FileOperations.FileOperationTask) args[0];
                int filesLen = files.size();
                // Below 100 items one thread deletes sequentially, checking cancellation before
                // each item.
                if (filesLen < DeleteWorker.THREAD_THRESHOLD) {
                    for (int i = 0; i < filesLen && !task.isCancelled(); i++) {
                        final FileItem file = files.get(i);
                        currentIndex = i;
                        deleteFile(context, file, task);
                    }
                } else {
                    final Context appContext = ctx.getApplicationContext();
                    // Integer division sets the share per worker, and the last worker takes the
                    // remainder. For 253 items the share is 50, giving ranges [0,50), [50,100),
                    // [100,150), [150,200) and [200,253).
                    int threadItemLen = filesLen / DeleteWorker.THREAD_COUNT;
                    final DeleteWorker[] workers = new DeleteWorker[DeleteWorker.THREAD_COUNT];
                    for (int i = 0; i < DeleteWorker.THREAD_COUNT; i++) {
                        if (i == (DeleteWorker.THREAD_COUNT - 1)) {
                            workers[i] =
                                    new DeleteWorker(appContext, i * threadItemLen, filesLen, files, task);
                        } else {
                            workers[i] = new DeleteWorker(appContext, i * threadItemLen,
                                    (i + 1) * threadItemLen, files, task);
                        }
                        workers[i].start();
                    }

                    // All workers are joined before any error is inspected, so no thread is still
                    // deleting when this method returns or throws.
                    for (int i = 0; i < DeleteWorker.THREAD_COUNT; i++) {
                        try {
                            workers[i].join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Log.e(TAG, "deleteDirectory: InterruptedException occurs", e);
                            throw e;
                        }
                    }

                    // Only the first stored error in worker order is thrown; errors from later
                    // workers are dropped.
                    for (int i = 0; i < DeleteWorker.THREAD_COUNT; i++) {
                        if (workers[i].error != null) {
                            throw workers[i].error;
                        }
                    }
                }
            }

            // Deletes the items of the shared list from startIndex up to mEnd, stopping when the
            // task is cancelled or at the first throwable, which it keeps in error for the joining
            // thread.
            class DeleteWorker extends Thread {
                private static final String TAG = "DeleteFileThread";
                public static final int THREAD_THRESHOLD = 100;//删除项数达到100时改用多线程并发删除
                public static final int THREAD_COUNT = 5;//多线程删除时使用5个线程
                private List<FileItem> files;
                private FileOperations.FileOperationTask task;

                private int startIndex;
                private int mEnd;
                private Throwable error;

                /**
                 * cancel() stops the loop before the next item; taskCancelled records that the
                 * task's own cancellation ended the loop.
                 */
                private boolean cancelled;
                private boolean taskCancelled;
                private Context mContext;

                public DeleteWorker(Context context, int start, int end,
                                    List<FileItem> fileList,
                                    FileOperations.FileOperationTask taskParam) {
                    startIndex = start;
                    mEnd = end;
                    files = fileList;
                    task = taskParam;
                    cancelled = false;
                    taskCancelled = false;
                    mContext = context.getApplicationContext();
                    error = null;
                }

                public void cancel() {
                    cancelled = true;
                }

                @Override
                public void run() {
                    for (int index = startIndex; index < mEnd && !cancelled; index++) {
                        if (task.isCancelled()) {
                            Log.e(TAG, "run: ===>>>>task is canceled");
                            taskCancelled = true;
                            break;
                        }
                        FileItem fileItem = files.get(index);
                        currentIndex = index;
                        try {
                            deleteFile(mContext, fileItem, task);
                        } catch (Throwable error) {
                            error.printStackTrace();
                            Log.e(TAG, "run: =====>>>>", error);
                            this.error = error;
                            break;
                        }
                    }
                }
            }

            // Can be called at the same time from several worker threads. A FileAccessException
            // shows a dialog and blocks the calling thread until the dialog answers.
            private void deleteFile(Context context, FileItem file, FileOperations.FileOperationTask task) throws Throwable {
                boolean isDeleted = false;
                try {
                    // Directories and plain files go to separate helpers, both given the
                    // application context and the task.
                    if (FileUtils.isDirectory(file)) {
                        isDeleted = com.telvaza.morefaster.filemanager.util.FileOperations.deleteDirectory(
                                context.getApplicationContext(), file.getFullPath(), null, task);
                    } else {
                        isDeleted = com.telvaza.morefaster.filemanager.util.FileOperations.deleteFile(
                                context.getApplicationContext(), file.getFullPath(), null, task);
                    }
                    // Sent even when the helper returned false, because the message is posted
                    // before isDeleted is checked.
                    Message message = handler.obtainMessage();
                    message.what = MSG_SEND_SERVICE;
                    message.obj = file;
                    message.sendToTarget();

                } catch (final Exception error) {
                    // reportAndWait returns a throwable to abort with, or null to go on. On null,
                    // isDeleted stays false and the existence check below decides whether this
                    // item counts as failed.
                    if (error instanceof FileAccessException) {
                        Throwable callError = ErrorReporter.reportAndWait(context, error);
                        if (callError != null) {
                            if (cancelCallback != null) {
                                cancelCallback.cancel();
                            }
                            throw callError;
                        }
                    } else {
                        // Any other exception cancels through the callback and is rethrown
                        // unchanged.
                        if (cancelCallback != null) {
                            cancelCallback.cancel();
                        }
                        throw error;
                    }
                }
                // A false result is rechecked by looking the path up again: null file info means
                // the path is gone and counts as deleted.
                if (!isDeleted) {
                    try {
                        com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(context,
                                file.getFullPath(), false, null);
                        Object fileInfo = com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(context,
                                file.getFullPath(), false, null);
                        isDeleted = (fileInfo == null);
                    } catch (Throwable error) {
                        // A failed lookup is not reported as a failed delete
                        isDeleted = true;
                    }

                    if (!isDeleted) {
                        if (cancelCallback != null) {
                            cancelCallback.cancel();
                        }
                        // Ends this thread's loop; in the multi-thread case the error is stored
                        // and rethrown after the join.
                        throw new DeleteFailedException(String.format(
                                "Failed to delete file: %s", file.getFullPath()));
                    }
                }

            }
        };
        // The original items, the callback and the dialog are handed to the task, which drives the
        // callback.
        final FileOperations.FileOperationTask task =
                new FileOperations.FileOperationTask(ctx, operationCallback,
                        progressDialog, items, true);
        // Cancelling the dialog cancels the task; deletion loops see this only between items, so
        // the item in progress finishes first.
        progressDialog.setActionListener(new DelayedProgressDialog.CancelListener() {
            @Override
            public void onCancel() {
                task.cancel(true);
            }
        });
        task.execute(task);
    }

    /**
     * Returns false when target starts with the path of any item, such as item "/sdcard/A" and
     * target "/sdcard/A/b". A warning popup appears only if the context is an Activity that is
     * neither finishing nor destroyed.
     */
    private static boolean isNotInside(Context context, List<FileItem> files, String target) {
        int filesLen = files.size();
        boolean canDelete = true;
        String path;
        for (int i = 0; i < filesLen; i++) {
            path = files.get(i).getFullPath();
            if (target.startsWith(path)) {
                if (context instanceof Activity
                        && !((Activity) context).isFinishing()
                        && !((Activity) context).isDestroyed()) {
                    PopupDialogs.createOkPopup(context,
                            R.string.warning_title,
                            R.string.msgs_unresolved_inconsistencies);
                }
                canDelete = false;
                break;
            }
        }
        return canDelete;
    }

    /**
     * Used for updating Media Content Provider
     */
    private static class DeleteHandler extends Handler {
        /**
         * Accumulates a selection clause over the media DATA column; pendingCount counts the paths
         * it holds, from 0 to 40.
         */
        private StringBuilder pendingPaths = new StringBuilder();
        private int pendingCount = 0;
        private Context context;

        public DeleteHandler(Context context) {
            this.context = context;
        }

        /**
         * Unlike the one-argument constructor, this one binds to the given looper and keeps only
         * the application context.
         */
        public DeleteHandler(Context context, Looper looper) {
            super(looper);
            this.context = context.getApplicationContext();
        }

        @Override
        public void handleMessage(final Message message) {
            if (MSG_ADD_PATH == message.what) {
                if (message.obj == null || !(message.obj instanceof FileItem)) {
                    return;
                }
                final FileItem file = (FileItem) message.obj;
                // Single quotes are doubled so the path stays inside an SQL string literal, so
                // it's becomes it''s.
                final String path = file.getFullPath().replace("'", "''");
                if (pendingCount == 0) {
                    pendingPaths.append(path).append("'");
                } else {
                    // Later paths are joined with OR so that one deleteMediaEntries call covers
                    // the whole batch.
                    pendingPaths.append(" OR ").append(MediaStore.MediaColumns.DATA).append("=='").append(path).append("'");
                }
                pendingCount++;
                // Flush the batch every 40 paths.
                if (pendingCount == 40) {
                    pendingCount = 0;
                    com.telvaza.morefaster.filemanager.util.FileOperations.deleteMediaEntries(context.getApplicationContext(),
                            pendingPaths.toString());
                    pendingPaths.delete(0, pendingPaths.length());
                }
            } else if (MSG_FLUSH_BATCH == message.what) {
                // Flushes whatever is pending, even a partial batch, then resets the buffer and
                // notifies the filter-change listeners.
                pendingCount = 0;
                com.telvaza.morefaster.filemanager.util.FileOperations.deleteMediaEntries(context.getApplicationContext(),
                        pendingPaths.toString());
                pendingPaths.delete(0, pendingPaths.length());
                FilterChangeNotifier.getInstance().notifyListeners();
            } else if (MSG_SEND_SERVICE == message.what) {
                // Messages without a FileItem are ignored.
                if (message.obj == null || !(message.obj instanceof FileItem)) {
                    return;
                }
                final FileItem file = (FileItem) message.obj;
                Intent service = new Intent();
                service.setClass(context, MediaMRDService.class);
                Bundle bundle = new Bundle();
                // The path travels to MediaMRDService as a serializable FileArgs under the key
                // fileModel.
                bundle.putSerializable("fileModel",
                        new FileArgs(2, file.getFullPath(), null));
                service.putExtras(bundle);
                context.startService(service);
            }
        }
    }
}
