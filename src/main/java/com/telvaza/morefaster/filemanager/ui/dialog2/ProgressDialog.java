/*
 * Shows a cancelable progress dialog for a zip extraction or compression that runs on a background
 * thread. Each constructor inflates the layout, sets the title and starts a worker. The worker
 * creates the zip4j ProgressMonitor task, polls it every 50 ms, posts it to the handler while it
 * is busy, and posts it once more when it stops. The handler runs on the thread that built the
 * dialog. It updates the bar and percent text, or on an ending state cleans up, notifies
 * completionListener, dismisses and may show a toast. The Cancel button sets the shared cancelled
 * flag and cancels the task.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.popup.ProgressPopup;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.util.List;

public class ProgressDialog extends LayoutDialog implements DialogInterface.OnClickListener{

    private final String TAG = "progressDialog";

    private TextView titleText;

    private TextView percentText;

    private ProgressBar progressBar;

    /**
     * Written by the Cancel button on the UI thread and read by the worker and the handler, so
     * volatile keeps the write visible across threads.
     */
    private volatile boolean cancelled = false;

    public static int ACTION_COMPRESS = 1;

    public static int ACTION_UNZIP = 2;

    private String targetPath;

    private int action;

    /**
     * Assigned by the worker once the zip operation starts and read by onClick, which sees null if
     * Cancel is pressed before then.
     */
    volatile ProgressMonitor task;

    ItemStateListener  completionListener;

    /**
     * The monitor does not report this state itself; onClick writes it into the task so the
     * handler takes its matching case.
     */
    static final private int STATE_CANCEL = 100034;

    /**
     * 根据任务状态更新进度，或在任务结束时关闭对话框
     */
    private Handler handler = new Handler() {
        // Each message carries the task, and its state picks the branch. Every branch except state
        // 1 notifies completionListener with (null, false) and dismisses the dialog. All of those
        // except state 0 without cancel first delete targetPath.
        public void handleMessage(android.os.Message msg) {
            ProgressMonitor task = (ProgressMonitor) msg.obj;
            switch (task.getState()) {
                case 0:
                    if (cancelled) {
                        FileUtils.deleteFile(new File(targetPath));
                        if (completionListener != null) {
                            completionListener.onItemChecked(null,false);
                        }
                        ProgressDialog.this.dismissIfShowing();
                    } else {
                        if (completionListener != null) {
                            completionListener.onItemChecked(null,false);
                        }
                        ProgressDialog.this.dismissIfShowing();

                        // After a non-cancelled run the target's scan paths go to
                        // MediaScannerConnection; with null mime types and a null callback, no
                        // scan result comes back here.
                        String[] scanPaths = NavigationUtils.getScanPaths(targetPath);
                        MediaScannerConnection.scanFile(mContext,
                                scanPaths, null, null);
                    }
                    break;

                case STATE_CANCEL:
                    FileUtils.deleteFile(new File(targetPath));
                    if (completionListener != null) {
                        completionListener.onItemChecked(null,false);
                    }
                    ProgressDialog.this.dismissIfShowing();
                    break;

                case 1:
                    // The monitor's percent goes straight to the bar and the text, so 42 shows as
                    // "42%".
                    int progress = task.getPercentDone();
                    progressBar.setProgress(progress);
                    percentText.setText(progress + "%");
                    break;

                // These error states and states 2, -18 and -17 share the same cleanup and differ
                // only in the toast shown afterwards.
                case -20:
                    FileUtils.deleteFile(new File(targetPath));
                    if (completionListener != null) {
                        completionListener.onItemChecked(null,false);
                    }
                    ProgressDialog.this.dismissIfShowing();
                    PopupUtil.showToastRes(mContext,
                            R.string.unzip_params_wrong);
                    break;

                case 2:
                    FileUtils.deleteFile(new File(targetPath));
                    if (completionListener != null) {
                        completionListener.onItemChecked(null,false);
                    }
                    ProgressDialog.this.dismissIfShowing();
                    PopupUtil.showToastRes(mContext, R.string.unzip_exception);
                    break;

                case -18:
                    FileUtils.deleteFile(new File(targetPath));
                    if (completionListener != null) {
                        completionListener.onItemChecked(null,false);
                    }
                    ProgressDialog.this.dismissIfShowing();
                    PopupUtil.showToastRes(mContext, R.string.unzip_unsupport);
                    break;

                case -17:
                    FileUtils.deleteFile(new File(targetPath));
                    if (completionListener != null) {
                        completionListener.onItemChecked(null,false);
                    }
                    ProgressDialog.this.dismissIfShowing();
                    PopupUtil.showToastRes(mContext, R.string.unzip_exit);
                    break;
            }
        }
    };

    @Override
    protected void bindViews() {
        this.titleText = (TextView) contentView.findViewById(R.id.dialog_progress_title);
        this.percentText = (TextView) contentView.findViewById(R.id.dialog_progress_persent);
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.dialog_progress_bar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compress_progress;
    }

    public ProgressDialog(final Context context, final FileItem fileItem, final String path,
            ItemStateListener completionListener, int action) {
        // super(context) runs init, so mContext is already set when setButton reads it on the next
        // line.
        super(context);
        setButton(AlertDialog.BUTTON_NEGATIVE,
                mContext.getText(R.string.cancel), this);
        // inflateContent calls bindViews, which assigns titleText, percentText and progressBar;
        // they must exist before the title is set below.
        setView(inflateContent(getLayoutId()));
        setCanceledOnTouchOutside(false);
        this.completionListener = completionListener;
        targetPath = path;
        this.action = action;
        // The title comes from comparing action with ProgressPopup's constants; a value matching
        // neither leaves the title unchanged.
        if (action == ProgressPopup.ACTION_UNZIP) {
            titleText.setText(context.getResources().getString(
                    R.string.unziping));
        } else if (action == ProgressPopup.ACTION_COMPRESS) {
            titleText.setText(context.getResources().getString(
                    R.string.compressing));
        }
        // The worker only builds messages, and every view update goes through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This constructor extracts the item's file into path; action only picks the
                // title.
                task = ZipUtil.extractZip(mContext, null, fileItem.getFile(),
                        path, null);

                // If Cancel was pressed before task existed, onClick could not reach it, so the
                // flag is checked here once the task is created.
                if (cancelled) {
                    task.cancelAllTasks();
                }

                // Polls every 50 ms; an interrupted sleep is ignored and the poll just runs early.
                while (true) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }

                    // These four states cancel the remaining work and leave the loop; the final
                    // message below lets the handler react to them.
                    if (task.getState() == -19) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -18) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -20) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -17) {
                        task.cancelAllTasks();
                        break;
                    }

                    // While busy, each poll posts the task for a progress update and skips the
                    // result check.
                    if (task.getState() == ProgressMonitor.STATE_BUSY) {
                        Message msg = new Message();
                        msg.obj = task;
                        handler.sendMessage(msg);
                        continue;
                    }

                    // Once the task is not busy, the loop ends only on a success or error result;
                    // any other result keeps polling.
                    if (task.getResult() == ProgressMonitor.RESULT_SUCCESS
                            || task.getResult() == ProgressMonitor.RESULT_ERROR) {
                        break;
                    }
                }

                // Sent on every exit from the loop, so the handler sees the state the task ended
                // in.
                Message msg = new Message();
                msg.obj = task;
                handler.sendMessage(msg);
            }

        }).start();
    }

    /**
     * Passes paths, path and name to ZipUtil.createZipFromPaths; the rest matches the extract
     * constructor, except that it shows 0% at once.
     */
    public ProgressDialog(final Context context, final List<String> paths,
            final String name, final String path,
            ItemStateListener completionListener, int action) {
        super(context);

        setButton(AlertDialog.BUTTON_NEGATIVE,
                mContext.getText(R.string.cancel), this);
        setView(inflateContent(getLayoutId()));
        setCanceledOnTouchOutside(false);
        this.completionListener = completionListener;
        targetPath = path;
        this.action = action;
        if (action == ProgressPopup.ACTION_UNZIP) {
            titleText.setText(context.getResources().getString(
                    R.string.unziping));
        } else if (action == ProgressPopup.ACTION_COMPRESS) {
            titleText.setText(context.getResources().getString(
                    R.string.compressing));
        }
        percentText.setText("0%");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Same polling and final message as the extract worker; only the call that creates
                // the task differs.
                task = ZipUtil.createZipFromPaths(paths, path, name, null);

                if (cancelled) {
                    task.cancelAllTasks();
                }

                while (true) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }

                    if (task.getState() == -19) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -18) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -20) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == -17) {
                        task.cancelAllTasks();
                        break;
                    }

                    if (task.getState() == ProgressMonitor.STATE_BUSY) {
                        Message msg = new Message();
                        msg.obj = task;
                        handler.sendMessage(msg);
                        continue;
                    }

                    if (task.getResult() == ProgressMonitor.RESULT_SUCCESS
                            || task.getResult() == ProgressMonitor.RESULT_ERROR) {
                        break;
                    }
                }

                Message msg = new Message();
                msg.obj = task;
                handler.sendMessage(msg);
            }

        }).start();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Setting the flag first lets a worker that has not yet created its task cancel it as soon
        // as it does, and makes the handler's state-0 branch delete the target.
        cancelled = true;
        if (task != null) {
            task.cancelAllTasks();
        }
        // For compress with an existing task, the cancel message is sent at once, so the handler
        // deletes the target and closes the dialog. Otherwise, closing waits for the worker's final message.
        if (action == ProgressPopup.ACTION_COMPRESS && task != null) {
            // Overwriting the state makes the handler take its STATE_CANCEL case instead of
            // waiting for the monitor's own final state.
            task.setState(STATE_CANCEL);
            Message msg = new Message();
            msg.obj = task;
            handler.sendMessage(msg);
        }
    }

}
