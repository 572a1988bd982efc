/*
 * Gives drive fragments shared upload handling. registerUploadCallbacks installs a listener on the
 * UploadManager that only turns each event into a Message for uiHandler, and uiHandler then calls
 * the matching abstract hook on the thread that built the fragment. Subclasses implement those
 * hooks plus scrollToTop, which an action-bar double click triggers once onActivityCreated has set
 * up the helper. The onAttach overloads cache the Context and the Activity, and the service and
 * manager methods use that Context, so they belong after attach. onDestroy drops the listener and
 * all pending messages, so no hook fires afterwards.
 */
package com.telvaza.morefaster.filemanager.ledrive.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.util.ActionBarDoubleClickHelper;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadCompletedReceiver;
import com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadManager;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadUtils;
import com.telvaza.morefaster.filemanager.ledrive.view.TransferProgressView;
import com.telvaza.morefaster.filemanager.model.FileItem;

public abstract class BaseFragment extends Fragment {
    protected Activity hostActivity;

    protected LocalBroadcastManager localBroadcastManager;


    protected UpDownloadCompletedReceiver downloadCompletedReceiver;
    public String currentPath = "";

    private String TAG = "Drive_BaseFragment";

    protected TransferProgressView transferProgressView;
    protected int sortMode = 0;
    protected int viewMode = 0;

    public ImageView uploadIconView;

    public TextView uploadStatusText;

    public ImageView downloadIconView;

    public TextView downloadStatusText;

    public TextView summaryText;

    private Context mContext;

    protected UploadManager uploadManager;

    /**
     * This stays -1 until the first onUploadStateChanged stores the manager's total item count, so
     * subclasses can tell "no count yet" apart from zero.
     */
    protected int uploadTotalCount = -1;

    /**
     * The dispatch codes work as follows: 10001 runs onAllUploadComplete, 10002 runs
     * onAllUploadStart, 10003 runs onUploadCancelled, 10004 carries progress, speed and time left
     * in a Bundle, and 10013 carries an error text. registerUploadCallbacks posts each of these
     * codes using the same Bundle keys.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10002: {
                    onAllUploadStart();
                    break;

                }
                case 10003: {
                    onUploadCancelled();
                    break;

                }
                case 10001: {
                    onAllUploadComplete();
                    break;
                }
                case 10004: {
                    // With no progress view, the message is dropped before onUploadProgress runs,
                    // so subclasses receive no progress at all in that case.
                    if (transferProgressView == null) {
                        return;
                    }
                    Bundle data = (Bundle) msg.obj;
                    int progress = data.getInt("updownload_progress");
                    String speed = data.getString("updownload_speed");
                    String leftTime = data.getString("updownload_left_time");
                    onUploadProgress(progress);
                    transferProgressView.setSpeedAndLeftTime(speed, leftTime);
                    break;
                }
                case 10013: {
                    Bundle data = (Bundle) msg.obj;
                    String errMsg = data.getString("updownload_error");
                    onUploadError(errMsg);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // startUploadService and registerUploadCallbacks use mContext, so they require attach to
        // have happened first.
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is cached so that getHostActivity can still return one after getActivity()
        // starts returning null.
        this.hostActivity = activity;
        localBroadcastManager = LocalBroadcastManager.getInstance(hostActivity);

    }

    public Activity getHostActivity() {
        // This prefers the live activity and falls back to the one cached at attach. It can still
        // return null if onAttach(Activity) never ran.
        if (getActivity() != null) {
            return getActivity();
        } else {
            return hostActivity;
        }
    }

    public abstract void scrollToTop();

    ActionBarDoubleClickHelper shareHelper;

    UploadRefreshListener shareListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initShareHelper();
    }

    protected void initShareHelper() {
        // The helper and the listener are each created once and then reused, so repeated calls
        // only re-register the callback. Any exception during setup is swallowed and leaves
        // double-click scrolling inactive.
        try {
            if (shareHelper == null) {
                shareHelper = new ActionBarDoubleClickHelper(
                        getHostActivity());
            }
            if (shareListener == null) {
                shareListener = new UploadRefreshListener();
            }
            shareHelper.setDoubleClickCallback(shareListener);
        } catch (Exception e) {
        }
    }

    private class UploadRefreshListener implements ActionBarDoubleClickHelper.DoubleClickCallback {
        @Override
        public void onDoubleClick() {
            // Exceptions thrown from a subclass's scrollToTop are swallowed here, so a double
            // click cannot crash the host.
            try {
                scrollToTop();
            } catch (Exception e) {
            }
        }
    }

    public void setCurrentPath(String path) {
        currentPath = path;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void onInitView(View view) {
    }

    protected abstract void onUploadCancelled();

    protected abstract void onAllUploadStart();

    protected abstract void onAllUploadComplete();

    protected abstract void onUploadError(String errMsg);

    protected abstract void onUploadProgress(int progress);

    public void startUploadService() {
        // This starts the service unconditionally, unlike ensureUploadServiceRunning. It also
        // caches the manager for registerUploadCallbacks.
        mContext.startService(new Intent(mContext, UpLoadService.class));
        uploadManager = UploadManager.getInstance(mContext);
    }

    public void registerUploadCallbacks() {
        if (uploadManager == null) {
            uploadManager = UploadManager.getInstance(mContext);
        }

        // This replaces the manager's listener with one that only forwards events to uiHandler.
        // onUploadResumed and onAllUploadsFinished post nothing.
        uploadManager.setListener(new UploadManager.UploadListener() {
            @Override
            public void onQueueChanged() {
                Log.d(TAG, "onUploadCancel");
                // A queue change posts 10001, which uiHandler routes to onAllUploadComplete.
                Message msg = Message.obtain();
                msg.what = 10001;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onUploadPaused() {
                Log.d(TAG, "onAllUploadComplete");
                // A pause posts 10003, which uiHandler routes to onUploadCancelled.
                Message msg = Message.obtain();
                msg.what = 10003;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onUploadStateChanged(int uploadloadTotalItemCount) {
                Log.d(TAG, "onAllUploadStart uploadloadTotalItemCount " + FileManagerApplication.getInstance().getSelectedFiles().size());
                // Assigned before the 10002 message is posted, so onAllUploadStart sees the
                // new count.
                uploadTotalCount = uploadloadTotalItemCount;
                Message msg = Message.obtain();
                msg.what = 10002;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onUploadResumed() {
            }

            @Override
            public void onFileUploaded(int progress, String speed, String leftTime) {
                // Progress, speed and time left are packed under the same keys that the 10004 case
                // reads back.
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                data.putInt("updownload_progress", progress);
                data.putString("updownload_speed", speed);
                data.putString("updownload_left_time", leftTime);
                msg.what = 10004;
                msg.obj = data;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onAllUploadsFinished() {

            }

            @Override
            public void onError(String errMsg) {
                Log.w(TAG, "onUploadError errMsg" + errMsg);
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                data.putString("updownload_error", errMsg);
                msg.obj = data;
                msg.what = 10013;
                uiHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // The listener is cleared first and then the queued messages are removed, so no abstract
        // hook runs on a destroyed fragment.
        if (uploadManager != null) {
            uploadManager.setListener(null);
        }
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void ensureUploadServiceRunning() {
        if (mContext == null) {
            Log.w(TAG, "mContext is null");
            return;
        }
        // The service is started only when UploadUtils reports that it is not running. The method
        // returns quietly if attach has not yet supplied a Context.
        if (!UploadUtils.isUploadServiceRunning(mContext)) {
            mContext.startService(new Intent(mContext, UpLoadService.class));
        }
    }

    protected void restartUploadService() {
        // This has the same effect as ensureUploadServiceRunning: a service that is already
        // running is left alone, not stopped and started again.
        ensureUploadServiceRunning();
    }

    private void enqueueUploadItems() {
        // Builds one UploadTask for each file in the application-wide selection, using its full
        // path and name, and hands each task to uploadManager, which must already be set. The
        // counter only feeds the log.
        int count = 0;
        for (FileItem fileItem : FileManagerApplication.getInstance().getSelectedFiles()) {
            UploadTask task = new UploadTask();
            task.setPath(fileItem.getFullPath());
            task.setName(fileItem.getName());
            uploadManager.startUpload(task);
            count++;
            Log.w(TAG, "" + count);
        }
    }
}
