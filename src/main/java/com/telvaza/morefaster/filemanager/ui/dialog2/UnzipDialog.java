/*
 * Shows progress while an archive at archivePath is extracted into targetPath. The constructor
 * inflates the progress layout and starts an UnzipThread at once, before show() is called. Results
 * arrive on messageHandler as the MSG_ codes. Progress updates the bar and percent text, while the
 * bad-parameter, exception, done and scan-done codes toast and dismiss; done and scan-done also
 * notify the listener. Scan-done also asks MediaScannerConnection to scan the paths from
 * NavigationUtils.getScanPaths. The cancel button only sets the thread's cancelled flag.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;

public class UnzipDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    private final String TAG = "unRarDialog";
    /**
     * The MSG_ constants are the msg.what values that messageHandler switches on.
     */
    private final int MSG_PROGRESS = 100000;
    private final int MSG_EXCEPTION = 100001;
    private final int MSG_DONE = 100002;
    private final int MSG_SCAN_DONE = 100003;
    private final int MSG_BAD_PARAMS = 100004;
    private String targetPath;
    private String archivePath;
    private TextView titleText;
    private TextView percentText;
    private ProgressBar progressBar;
    UnzipThread unzipThread;
    ItemStateListener completionListener;

    public UnzipDialog(Context context,
            String archivePath, String targetPath,
            ItemStateListener completionListener) {
        super(context);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.cancel), this);
        setView(inflateContent(getLayoutId()));
        // Taps outside the dialog do not close it, so a stray tap does not hide the progress.
        setCanceledOnTouchOutside(false);
        this.completionListener = completionListener;
        this.targetPath = targetPath;
        this.archivePath = archivePath;
        titleText.setText(context.getResources().getString(R.string.unziping));
        // The thread starts inside the constructor, so it runs even if the dialog is never shown.
        unzipThread = new UnzipThread(archivePath, targetPath);
        unzipThread.start();
    }

    /**
     * Built at field initialization with the no-argument Handler, so it runs on the looper of the
     * thread that constructs the dialog.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_BAD_PARAMS:
                // Deletes whatever exists at targetPath before reporting bad parameters.
                FileUtils.deleteFile(new File(targetPath));
                PopupUtil.showToastRes(mContext, R.string.unzip_params_wrong);
                dismissIfShowing();
                break;
            case MSG_PROGRESS:
                // arg1 carries the percentage, shown as is with no clamping.
                int progress = msg.arg1;
                progressBar.setProgress(progress);
                percentText.setText(progress + "%");
                break;
            case MSG_EXCEPTION:
                FileUtils.deleteFile(new File(targetPath));
                dismissIfShowing();
                PopupUtil.showToastRes(mContext, R.string.unzip_exception);
                break;
            case MSG_DONE:
                // This case also deletes targetPath before notifying the listener and toasting
                // success.
                FileUtils.deleteFile(new File(targetPath));
                if (completionListener != null) {
                    completionListener.onItemChecked(null, false);
                }
                dismissIfShowing();
                PopupUtil.showToastRes(mContext, R.string.msgs_success);
                break;
            case MSG_SCAN_DONE:
                // Sets the bar to 100% before closing, whatever value the last progress message
                // held.
                progressBar.setProgress(100);
                percentText.setText("100%");
                if (completionListener != null) {
                    completionListener.onItemChecked(null, false);
                }
                if (mContext != null) {
                    PopupUtil.showToastRes(mContext, R.string.msgs_success);
                    // Uses the application context; the two nulls leave the MIME types and the
                    // completion callback unset.
                    MediaScannerConnection.scanFile(
                            mContext.getApplicationContext(),
                            NavigationUtils.getScanPaths(targetPath),
                            null, null);
                }
                dismissIfShowing();
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void bindViews() {
        titleText = (TextView) contentView.findViewById(R.id.dialog_progress_title);
        percentText = (TextView) contentView.findViewById(R.id.dialog_progress_persent);
        progressBar = (ProgressBar) contentView.findViewById(R.id.dialog_progress_bar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compress_progress;
    }

    class UnzipThread extends Thread {
        private boolean cancelled;
        /**
         * The thread's own copies of the paths, separate from the dialog's fields of the same
         * names.
         */
        private String targetPath;
        private String archivePath;

        public UnzipThread(String archivePath, String targetPath) {
            this.archivePath = archivePath;
            this.targetPath = targetPath;
            this.cancelled = false;
        }

        @Override
        public void run() {
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (unzipThread != null) {
            // Only flags the thread; nothing here dismisses the dialog or interrupts the worker.
            unzipThread.setCancelled(true);
        }
    }

}
