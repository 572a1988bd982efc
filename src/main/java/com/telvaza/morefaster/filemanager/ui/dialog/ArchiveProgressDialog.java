/*
 * Shows a bottom sheet with a progress bar and a cancel button while an archive is extracted or
 * created on a background thread, then reports the outcome to an ItemStateListener. checkAndStart
 * first tests on its own thread whether the archive is encrypted, and opens either this dialog or
 * a ConflictDialog. Extraction runs in an anonymous thread and compression in a WorkerThread. Both
 * poll the ProgressMonitor every 50 ms, post busy states to the handler so it can move the bar,
 * and delete the partial target on failure or cancel. After the loop they post the monitor once
 * more, and the handler notifies the callback, shows a toast and dismisses. The static errorKind
 * and the volatile cancelled flag are the state these threads share with the handler.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.ProgressDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.ConflictDialog;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileOperations;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.OperationHolder;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ArchiveProgressDialog extends BaseDialog {
    private static final int CANCELLED_CODE = 100034;
    public static int ACTION_COMPRESS = 1;
    public static int ACTION_UNZIP = 2;
    /**
     * Static, so one value is shared by every instance and by checkAndStart; the last writer
     * before the final post decides the error toast.
     */
    private static int errorKind = 0; // 0 is normal unzip error, 1 is password, 2 is insufficient storage space
    ProgressMonitor task;
    ItemStateListener callback;
    /**
     * Volatile because the cancel button writes it on the UI thread and the extraction thread
     * reads it on each poll.
     */
    private volatile boolean cancelled = false;
    private WorkerThread worker;
    private int action;
    private String targetPath;
    /**
     * Created in a field initializer without a Looper argument, so messages run on the thread that
     * constructed the dialog; each message carries the ProgressMonitor and is dispatched on its
     * state.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ProgressMonitor task = (ProgressMonitor) msg.obj;
            if (task != null) {
                switch (task.getState()) {
                    // The worker sets state 0 after RESULT_SUCCESS, but a cancelled run can also
                    // end with this state, so the flag is checked first and reported as a cancel
                    // instead of a result.
                    case 0:
                        if (cancelled) {
                            PopupUtil.showToastRes(mContext, R.string.cancelled_message);
                            if (callback != null) {
                                callback.onItemChecked(null, false);
                            }
                            dismissSafely();
                            return;
                        }
                        try {
                            if (callback != null) {
                                if (action == ACTION_COMPRESS) {
                                    // For compression the callback gets a FileItem for the new
                                    // archive; for extraction it gets the target folder path.
                                    FileItem item = FileUtils.createFileItem(new File(targetPath), false);
                                    callback.onItemChecked(item, true);
                                } else {
                                    callback.onItemActivated(targetPath);
                                }
                                // Cleared after the first notification, so a later message in
                                // state 0 cannot report success twice; an exception from building
                                // the item or from the callback is swallowed and the dialog is
                                // still dismissed.
                                callback = null;
                            }
                        } catch (Exception e) {
                        }
                        dismissSafely();
                        break;
                    case -16:
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        break;
                    case -20:
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        PopupUtil.showToastRes(mContext, R.string.unzip_params_wrong);
                        break;
                    case -18:
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        PopupUtil.showToastRes(mContext, R.string.unzip_unsupport);
                        break;
                    case -17:
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        PopupUtil.showToastRes(mContext, R.string.unzip_exit);
                        break;
                    case 2:
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        // The unzip loop only ever raises errorKind to 2, so otherwise the value
                        // left by checkAndStart (0, or 1 after an encrypted check) chooses between
                        // the password and the generic message; the compress loop sets 0 or 2
                        // itself.
                        if (errorKind == 2) {
                            PopupUtil.showToastRes(mContext, R.string.no_much_space_for_it);
                        } else if (errorKind == 1) {
                            PopupUtil.showToastRes(mContext, R.string.unzip_passwoed_exception);
                        } else {
                            PopupUtil.showToastRes(mContext, R.string.unzip_exception);
                        }
                        break;
                    case 1:
                        // Arrives every 50 ms while the worker sees STATE_BUSY; only the bar moves
                        // and the dialog stays open.
                        int progress = task.getPercentDone();
                        ArchiveProgressDialog.this.getProgressBar().setProgress(progress);
                        break;
                    case CANCELLED_CODE:
                        PopupUtil.showToastRes(mContext, R.string.cancelled_message);
                        if (callback != null) {
                            callback.onItemChecked(null, false);
                        }
                        dismissSafely();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private ArchiveProgressDialog(Context context) {
        super(context);
        // Outside touches and the back key are both blocked, so only the cancel button can end the
        // sheet early; cancelClickListener is already set because field initializers run right
        // after super() and before this body.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
        this.showSheet(6, cancelClickListener, null, null, new String[]{context.getString(R.string.concel)}, "", null, null, context.getResources().getColor(R.color.le_popup_native_color), true);
        this.getRightButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));
        this.getLeftButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));
    }

    /**
     * Needs a Looper on the calling thread, because checkHandler is bound to it and the encryption
     * result is posted back there; the loading sheet appears only if the check takes longer than
     * 300 ms.
     */
    public static void checkAndStart(final Context context, final FileItem item, final String path, final ItemStateListener callback, final int action) {
        final LoadingDialog p = new LoadingDialog(context);
        p.showDelayed();
        final Handler checkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // LoadingDialog's dismissSafely also drops its pending show message, so a check
                // that finishes within 300 ms never shows the spinner.
                p.dismissSafely();
                // Clears the classification left by an earlier archive before this one starts.
                errorKind = 0;
                final boolean isEncrypted = (Boolean) msg.obj;
                if (!isEncrypted) {
                    ArchiveProgressDialog d = new ArchiveProgressDialog(context, item, path, callback, action, null);
                    if (d != null) {
                        d.show();
                    }
                } else {
                    // Marks the archive as encrypted, so a later state-2 failure with enough free
                    // storage shows the password message.
                    errorKind = 1;
                    ConflictDialog gd = new ConflictDialog(context, item, path, callback);
                    gd.show();
                    gd.attachContext(context);
                }

            }
        };

        new Thread() {
            public void run() {
                // isZipEncrypted reads the archive off the calling thread; the boolean travels in
                // msg.obj and is unboxed by the (Boolean) cast in checkHandler.
                boolean isEncrypted = ZipUtil.isZipEncrypted(item.getPath());
                Message msg = new Message();
                msg.obj = isEncrypted;
                checkHandler.sendMessage(msg);
            }

            ;
        }.start();
    }

    /**
     * Starts extraction as soon as the dialog is built, while show() is left to the caller;
     * password is null on the plain-archive path from checkAndStart.
     */
    public ArchiveProgressDialog(final Context context, final FileItem item, final String targetPath, ItemStateListener callBack, int action, final String password) {
        this(context);
        callback = callBack;
        this.targetPath = targetPath;
        this.action = action;
        if (action == ProgressDialog.ACTION_UNZIP) {
            getTitleText(context, R.string.unziping);
        } else if (action == ProgressDialog.ACTION_COMPRESS) {
            getTitleText(context, R.string.compressing);
        }
        new Thread(new Runnable() {
            public void run() {
                // The cancel button may have set the flag while unzipFile was running, when task
                // was still null and could not be cancelled, so the returned monitor is cancelled
                // and the target removed here.
                task = ZipUtil.unzipFile(mContext, null, item.getPath(), targetPath, password);
                if (cancelled) {
                    task.cancelAllTasks();
                    FileUtils.deleteFile(new File(targetPath));
                }
                // poll the task state until it ends or is cancelled
                while (!cancelled) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                    // A cancel overrides any state: the partial output is deleted and the loop
                    // ends with the final post below.
                    if (cancelled) {
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    }
                    // Each terminal negative state cancels the monitor, deletes the partial target
                    // and breaks to the final post; -16 also shows a permission error for the
                    // source archive.
                    if (task.getState() == -19) {
                        task.cancelAllTasks();
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    } else if (task.getState() == -16) {
                        FileOperations.showPermissionError(mContext, item.getPath());
                        task.cancelAllTasks();
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    } else if (task.getState() == -18) {
                        task.cancelAllTasks();
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    } else if (task.getState() == -20) {
                        task.cancelAllTasks();
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    } else if (task.getState() == -17) {
                        task.cancelAllTasks();
                        FileUtils.deleteFile(new File(targetPath));
                        break;
                    } else if (task.getState() == ProgressMonitor.STATE_BUSY) {
                        Message msg = new Message();
                        msg.obj = task;
                        handler.sendMessage(msg);
                    } else {
                        // Other getResult() values keep the loop polling.
                        if (task.getResult() == ProgressMonitor.RESULT_SUCCESS) {
                            // Rewriting the state to 0 is how the handler recognises success; the
                            // new files are then passed to the media scanner.
                            task.setState(0);
                            if (mContext != null) {
                                MediaScannerConnection.scanFile(
                                        mContext.getApplicationContext(),
                                        NavigationUtils.getScanPaths(targetPath), null,
                                        null);
                            }
                            break;
                        } else if (task.getResult() == ProgressMonitor.RESULT_ERROR) {
                            // Fewer than 5000 free bytes on external storage marks the failure as
                            // out of space; otherwise errorKind keeps its earlier value.
                            if (FileCategoryHelper.getExternalStorageInfo().availableBytes < 5000) {
                                errorKind = 2;
                            }
                            // State 2 is what the handler treats as a failed run, and the partial
                            // output is removed before the final post.
                            task.setState(2);
                            FileUtils.deleteFile(new File(targetPath));
                            break;
                        }
                    }
                }
                // Posted after every loop exit, including a cancel, so the handler always receives
                // the monitor in its last state.
                Message msg = new Message();
                msg.obj = task;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sets the sheet title to the given string resource and returns nothing.
     */
    private void getTitleText(Context context, int resId) {
        getTitleView().setText(context.getResources().getString(resId));
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismisses first and then signals both worker styles: cancelled for the extraction
            // thread and stopped for the WorkerThread. Both are volatile, so the loops see them
            // within one 50 ms tick. If the monitor does not exist yet, the loops cancel it
            // themselves once it is returned.
            dismissSafely();
            cancelled = true;
            if (worker != null) {
                worker.setStopped(true);
            }
            if (task != null) {
                task.cancelAllTasks();
            }
        }
    };

    /**
     * Zips src into out through ZipUtil.createZipFromPaths on a WorkerThread and passes baseDir on
     * as archiveName; the worker is registered with OperationHolder as the current operation until
     * runWorker clears it.
     */
    public ArchiveProgressDialog(final Context context, List<String> src, String baseDir, final String out,
                                 ItemStateListener callBack, int action) {
        this(context);
        callback = callBack;
        targetPath = out;
        this.action = action;
        sourcePaths = src;
        archiveName = baseDir;
        if (action == ProgressDialog.ACTION_UNZIP) {
            getTitleText(context, R.string.unziping);
        } else if (action == ProgressDialog.ACTION_COMPRESS) {
            getTitleText(context, R.string.compressing);
        }
        // Resets the shared error classification and the bar before the worker starts.
        errorKind = 0;
        getProgressBar().setProgress(0);
        if (worker != null) {
            worker.setStopped(true);
        }
        worker = new WorkerThread(this);
        worker.start();
        OperationHolder.getInstance().setCurrentOperation(worker);
    }

    /**
     * Inputs for runWorker, set only by the compress constructor; the unzip path leaves them null.
     */
    private List<String> sourcePaths;
    private String archiveName;


    /**
     * Runs on the WorkerThread; when the worker is null or already stopped it returns without
     * posting any message.
     */
    private void runWorker(WorkerThread worker) {
        if (worker == null)
            return;
        if (worker.isStopped()) {
            return;
        }

        task = ZipUtil.createZipFromPaths(sourcePaths, targetPath, archiveName, null);
        // A stop can arrive before the monitor exists, so it is applied to the returned monitor
        // here.
        if (worker.isStopped()) {
            task.cancelAllTasks();
            FileUtils.deleteFile(new File(targetPath));
        }
        while (!worker.isStopped()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            if (worker.isStopped()) {
                // There is no break here; the while condition ends the loop after this tick's
                // state checks run once more.
                FileUtils.deleteFile(new File(targetPath));
            }
            if (task.getState() == -19) {
                task.cancelAllTasks();
                FileUtils.deleteFile(new File(targetPath));
                break;
            } else if (task.getState() == -18) {
                task.cancelAllTasks();
                FileUtils.deleteFile(new File(targetPath));
                break;
            } else if (task.getState() == -20) {
                task.cancelAllTasks();
                FileUtils.deleteFile(new File(targetPath));
                break;
            } else if (task.getState() == -17) {
                task.cancelAllTasks();
                FileUtils.deleteFile(new File(targetPath));
                break;
            } else if (task.getState() == ProgressMonitor.STATE_BUSY) {
                Message msg = new Message();
                msg.obj = task;
                handler.sendMessage(msg);
            } else {
                if (task.getResult() == ProgressMonitor.RESULT_SUCCESS) {
                    task.setState(0);
                    if (mContext != null) {
                        MediaScannerConnection.scanFile(
                                mContext.getApplicationContext(),
                                NavigationUtils.getScanPaths(targetPath), null,
                                null);
                    }
                    break;
                } else if (task.getResult() == ProgressMonitor.RESULT_ERROR) {
                    // Unlike the unzip loop, errorKind is set to 0 otherwise, so a compression
                    // failure can only show the space or the generic message.
                    if (FileCategoryHelper.getExternalStorageInfo().availableBytes < 5000) {
                        errorKind = 2;
                    } else {
                        errorKind = 0;
                    }
                    task.setState(2);
                    FileUtils.deleteFile(new File(targetPath));
                    break;
                }
            }
        }
        Message msg = new Message();
        msg.obj = task;
        handler.sendMessage(msg);
        // Cleared only after the final post, so OperationHolder holds this worker for the whole
        // run.
        OperationHolder.getInstance().setCurrentOperation(null);
    }

    /**
     * Holds its dialog through a WeakReference, so the running thread does not keep the dialog
     * reachable; if the dialog has been collected when run starts, nothing is done and no message
     * is posted.
     */
    public static class WorkerThread extends Thread {
        /**
         * Volatile because the cancel button sets it on the UI thread while runWorker polls it.
         */
        private volatile boolean stopped;
        WeakReference<ArchiveProgressDialog> ownerRef;

        public boolean isStopped() {
            return stopped;
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        public WorkerThread(ArchiveProgressDialog owner) {
            super();
            ownerRef = new WeakReference<ArchiveProgressDialog>(owner);
        }

        public void run() {
            // No Runnable is passed to this thread, so super.run() does nothing and the work is
            // done by runWorker.
            super.run();
            if (ownerRef != null && ownerRef.get() != null) {
                ownerRef.get().runWorker(this);
            }
        }
    }
}
