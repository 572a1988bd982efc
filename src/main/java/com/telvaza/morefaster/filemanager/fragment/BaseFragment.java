/*
 * Abstract base for file-list fragments that ties the fragment lifecycle to an upload service, a
 * transfer progress dialog and several broadcast receivers, and copies files into or back out of a
 * privacy directory. onAttach registers a local receiver for copy/move completion. Outside pick
 * mode, onActivityCreated starts the upload service, builds the progress dialog and registers an
 * account receiver. onResume then attaches an upload listener whose callbacks only post coded
 * messages to the handler, which updates the dialog and shows toasts. The chosen operation is kept
 * in the "config" preferences and the saved instance state, so the move or copy toast survives
 * recreation.
 */
package com.telvaza.morefaster.filemanager.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;

import com.letv.shared.util.ActionBarDoubleClickHelper;
import com.letv.shared.widget.BottomSheetDialog;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.ledrive.updownload.DownloadCompletedCallback;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadCompletedReceiver;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadManager;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadUtils;
import com.telvaza.morefaster.filemanager.ledrive.view.TransferProgressView;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.operation.FileActions;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the selection (getSelectedItems, getSelectionCount), act on the ACTION_* codes
 * in onAction and reload in refresh. The privacy flows call onAction(ACTION_CLOSE) on both confirm
 * and cancel to end the selection.
 */
public abstract class BaseFragment extends Fragment implements SelectionActions {
    public static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Codes passed to onAction or held in status; finishActionMode clears the selection only when
     * status is ACTION_COPY.
     */
    public static final int REQUEST_SELECT_ALL = 10000007;
    public static final int ACTION_DELETE = 10000005;
    public static final int ACTION_CLOSE = 10000000;
    public static final int ACTION_COPY = 10000001;
    public static final int ACTION_MOVE = 10000002;
    public static final int ACTION_RESTORE = 10000006;
    /**
     * When status holds this value, onResume skips attaching the upload listener and onDestroy
     * leaves the listener in place.
     */
    public static final int STATUS_PICK_ACCOUNT = 0x1312d01;
    public static String IS_PICK_EXTRA = "ispick";
    public static String OPERATION_TAG_KEY = "OperationTag";//choose position dialog save the operation which is move or copy
    /**
     * Compared with operation when the upload-complete message arrives, to choose the move-success
     * toast over the copy-success toast.
     */
    public static String OPERATION_MOVE_VALUE = "24";
    /**
     * While true, a restored fragment does not reshow the progress dialog in onActivityCreated.
     */
    protected boolean isLoading = false;
    /**
     * Set true in onActivityCreated and onResume and false in onPause; exposed through
     * isInForeground.
     */
    private boolean isResumed = false;
    /**
     * Read from the fragment arguments; in pick mode no upload service, progress dialog or account
     * receiver is set up, so uploadManager and progressDialog stay null.
     */
    private Boolean isPick = false;
    /**
     * Kept from onAttach so that getSafeActivity and the receivers still have a context when
     * getActivity() returns null.
     */
    private Activity activity;
    protected String operation;
    protected int selectedCount;
    protected int pendingCount;
    protected UploadManager uploadManager;
    protected TransferProgressView progressDialog;
    /**
     * Stays -1 until the upload listener reports a task id; saved across recreation and handed to
     * updateNotification by the dialog's Hide button.
     */
    private int uploadTaskId = -1;
    protected int status;
    protected Menu menu;
    private AccountChangeReceiver accountReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private UpDownloadCompletedReceiver downloadCompletedReceiver;
    protected ActionMode actionMode;
    public boolean isBusy = false;
    private boolean isFirstTime = true;

    @Override
    public void onAttach(Activity activity) {
        // The download receiver is registered here, before the isPick check, so it is active in
        // pick mode as well; onDestroy unregisters it.
        super.onAttach(activity);
        this.activity = activity;
        localBroadcastManager = LocalBroadcastManager.getInstance(this.activity);
        registerDownloadReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isResumed = true;
        // Any failure setting up the double-click helper is swallowed; the title double-click then
        // simply does nothing.
        try {
            new ActionBarDoubleClickHelper(getSafeActivity()).setDoubleClickCallback(new ProcessCallback());
        } catch (Exception e) {
            //do nothing
        }
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        isPick = getArguments().getBoolean(IS_PICK_EXTRA, false);
        if (!isPick) {
            startUploadService();
            createProgressDialog();
            registerAccountReceiver();
        }
        // State is restored only when the monitor reports the first task as visible, the fragment
        // is added and it is not in pick mode.
        if (UpDownloadMonitor.getInstance(activity).isFirstTaskVisible() && isAdded() && !isPick) {
            if (savedInstanceState != null) {
                // Reads back the values written in onSaveInstanceState; getInt yields 0 if the key
                // is absent.
                uploadTaskId = savedInstanceState.getInt("upDownloadingTaskId");
                String oldOperation = savedInstanceState.getString(OPERATION_TAG_KEY);
                if (oldOperation != null) {
                    operation = oldOperation;
                }
                // The dialog is reshown when the saved "TAG" is null, or is non-empty and differs
                // from ImageDirFragment.TAG, and no load is running. An empty tag keeps it hidden,
                // and so does ImageDirFragment's tag.
                String tag = savedInstanceState.getString("TAG");
                if ((tag == null || !tag.isEmpty() && !tag.equals(ImageDirFragment.TAG)) && !isLoading
                        && isAdded()) {
                    progressDialog.show();
                }
                //savedInstanceState != null ,should resume upload view
            } else {
                try {
                    // On a fresh start the operation comes from the "config" preferences and
                    // defaults to a single space, which does not match OPERATION_MOVE_VALUE, so
                    // the copy toast is used.
                    operation = activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getString("operation", " ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public Activity getSafeActivity() {
        // Prefers the live activity and falls back to the one captured in onAttach.
        return getActivity() != null ? getActivity() : activity;
    }

    public int getStatus() {
        return status;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onPrepareActionMode() {
    }

    public abstract void onCreateOperation();

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The listener is attached again on every resume, so upload callbacks are routed to this
        // fragment's handler.
        if (!isPick && status != STATUS_PICK_ACCOUNT) {
            registerUploadListener();
        }
        // A dialog still showing when the monitor reports nothing downloading is dismissed, so a
        // finished transfer does not leave it on screen.
        if (progressDialog != null) {
            if (!UpDownloadMonitor.getInstance(activity).hasDownloading() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public boolean isInForeground() {
        return isResumed;
    }

    /**
     * Called when ActionMode is closed or unselect all files.
     */
    public abstract void onSelectionCleared();

    /**
     * Each sheet is built once and then only reshown, so its click listeners keep the
     * selectionActions and stateHandler passed on the first call.
     */
    private BottomSheetDialog settingPrivacyDialog = null;
    private BottomSheetDialog restorePrivacyDialog = null;
    /**
     * Both keys default to true, meaning the confirm sheet is shown until the user confirms with
     * "remember" checked, which stores false.
     */
    private static final String SETTING_PRIVACY_KEY = "show_setting_privacy";
    private static final String RESTORE_PRIVACY_KEY = "show_restore_privacy";
    /**
     * Shared by both sheets and set by their checkbox listener; it decides whether confirming
     * stores the skip flag.
     */
    private boolean rememberPrivacyChoice = false;


    /**
     * Writes one boolean to the default shared preferences on a background executor; with a null
     * context it does nothing.
     */
    private static class SavePreferenceTask extends AsyncTask<Void, Void, Void> {
        private Context context = null;
        private String key = null;
        private boolean value = true;

        public SavePreferenceTask(Context context, String key, boolean value) {
            this.context = context;
            this.key = key;
            this.value = value;
        }

        protected Void savePreference(Void... voids) {
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(key, value);
                editor.apply();
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return savePreference(voids);
        }
    }

    /**
     * Copies the current selection into the privacy directory, either directly or after a confirm
     * sheet, and closes the selection in every path that gets past a null context.
     */
    protected void copyToPrivacy(final SelectionActions selectionActions, final ItemStateListener stateHandler) {
        final Context context = getContext();
        if (context != null) {
            boolean showPrivacy = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SETTING_PRIVACY_KEY, true);
            final File privacyDir = StorageUtils.getPrivacyDir();
            // With no privacy directory available the selection is closed and nothing is copied.
            if (privacyDir == null) {
                onAction(BaseFragment.ACTION_CLOSE);
                return;
            }
            final String privacyDirStr = privacyDir.getAbsolutePath();
            if (!showPrivacy) {
                // Request code 1 marks a copy into privacy; restoreItems uses 2. Both go on to
                // FileActions.copyFiles.
                transferToDirectory(context, privacyDirStr, getSelectedItems(), selectionActions, stateHandler, 1);
                onAction(BaseFragment.ACTION_CLOSE);
            } else {
                if (settingPrivacyDialog == null) {
                    final String[] items = {context.getString(R.string.le_tip_confirm), context.getString(R.string.le_tip_cancel)};
                    final int[] colors = {context.getResources().getColor(R.color.le_popup_native_color),
                            context.getResources().getColor(android.R.color.black)};
                    settingPrivacyDialog = new BottomSheetDialog(getContext());
                    // The first listener is the confirm button, the second is cancel, and the
                    // checkbox listener records the remember choice.
                    settingPrivacyDialog.showSheetMode(5, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            settingPrivacyDialog.dismissDialog();
                            if (rememberPrivacyChoice) {
                                // Only a confirm with "remember" checked stores false, so later
                                // calls copy without asking.
                                new SavePreferenceTask(context, SETTING_PRIVACY_KEY, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            // The selection is read at click time, so it reflects what is selected
                            // when the user confirms.
                            transferToDirectory(context, privacyDirStr, getSelectedItems(), selectionActions, stateHandler, 1);
                            onAction(BaseFragment.ACTION_CLOSE);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            settingPrivacyDialog.dismissDialog();
                            onAction(BaseFragment.ACTION_CLOSE);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            rememberPrivacyChoice = isChecked;
                        }
                    }, items, null, context.getString(R.string.le_tip_setting_as_privacy), context.getString(R.string.le_tip_remember), colors, false);
                }
                settingPrivacyDialog.show();
            }
        }
    }

    /**
     * Pairs each source file with a target of the same name inside directory. If a.txt already
     * exists there, the target becomes the directory path, a separator and the name
     * FileUtils.getUniqueName returns for it, so existing files are not targeted.
     */
    private List<FileActions.FilePair> buildTransferItems(final List<FileItem> items, FileItem directory) {
        final List<FileActions.FilePair> filePairs = new ArrayList<>(items.size());
        for (int i = 0, available = items.size(); i < available; i++) {
            final FileItem srcFileItem = items.get(i);
            final File srcFile = new File(srcFileItem.getFullPath());
            final File targetFile = new File(directory.getFullPath(), srcFileItem.getName());
            if (targetFile.exists()) { // target already exists: use a non-conflicting name
                String targetPath = targetFile.getParent() + File.separator + FileUtils.getUniqueName(getActivity(), targetFile);
                File targetFileTemp = new File(targetPath);
                filePairs.add(new FileActions.FilePair(srcFile, targetFileTemp));
            } else {
                filePairs.add(new FileActions.FilePair(srcFile, targetFile));
            }
        }
        return filePairs;
    }

    /**
     * Ensures the target directory exists, wraps it as a FileItem and hands the pairs to
     * FileActions.copyFiles. Any exception while preparing the directory is printed and the
     * transfer is dropped without notice.
     */
    private void transferToDirectory(Context context, String targetDirectory, final List<FileItem> items, final SelectionActions selectionActions,
                               final ItemStateListener stateHandler, int requestCode) {
        FileItem privacyDirectory = null;
        try {
            final File directoryToCreate = new File(targetDirectory);
            if (!directoryToCreate.exists()) {
                // The mkdirs result is not checked; if createFileItem then returns null, the
                // thrown FolderNotFoundException is caught below and ends the method.
                directoryToCreate.mkdirs();
            }
            privacyDirectory = FileUtils.createFileItem(new File(targetDirectory));
            if (privacyDirectory == null)
                throw new FolderNotFoundException(targetDirectory);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        List<FileActions.FilePair> filePairs = buildTransferItems(items, privacyDirectory);
        FileActions.copyFiles(context, filePairs, selectionActions, stateHandler, requestCode);
    }

    /**
     * Mirrors copyToPrivacy but uses RESTORE_PRIVACY_KEY and its own sheet, and needs no directory
     * check because each destination comes from the privacy records.
     */
    protected void restoreFromPrivacy(final SelectionActions selectionActions, final ItemStateListener stateHandler) {
        final Context context = getContext();
        if (context != null) {
            boolean showRestore = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(RESTORE_PRIVACY_KEY, true);
            if (!showRestore) {
                restoreItems(context, getSelectedItems(), selectionActions, stateHandler);
                onAction(BaseFragment.ACTION_CLOSE);
            } else {
                if (restorePrivacyDialog == null) {
                    final String[] items = {context.getString(R.string.le_tip_confirm), context.getString(R.string.le_tip_cancel)};
                    final int[] colors = {context.getResources().getColor(R.color.le_popup_native_color),
                            context.getResources().getColor(android.R.color.black)};
                    restorePrivacyDialog = new BottomSheetDialog(getContext());
                    restorePrivacyDialog.showSheetMode(5, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            restorePrivacyDialog.dismissDialog();
                            if (rememberPrivacyChoice) {
                                new SavePreferenceTask(context, RESTORE_PRIVACY_KEY, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            restoreItems(context, getSelectedItems(), selectionActions, stateHandler);
                            onAction(BaseFragment.ACTION_CLOSE);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            restorePrivacyDialog.dismissDialog();
                            onAction(BaseFragment.ACTION_CLOSE);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            rememberPrivacyChoice = isChecked;
                        }
                    }, items, null, context.getString(R.string.le_tip_restore_privacy), context.getString(R.string.le_tip_remember), colors, false);
                }
                restorePrivacyDialog.show();
            }
        }
    }

    /**
     * For each selected item, looks up privacy records whose target path is the item's path and
     * copies the item back into the parent of each record's original path. For example, a record
     * with original path /sdcard/DCIM/x.jpg sends the item to /sdcard/DCIM, renamed if x.jpg
     * already exists there.
     */
    private void restoreItems(Context context, final List<FileItem> items, final SelectionActions selectionActions, final ItemStateListener stateHandler) {
        if (context == null || items == null || items.size() <= 0)
            return;
        for (FileItem item : items) {
            String privacyFilePath = item.getFullPath();
            List<LetvPrivacyFile> files = LetvPrivacyFile.queryByTargetPath(context.getContentResolver(), privacyFilePath);
            // Items with no matching record are skipped silently.
            if (files == null || files.size() <= 0)
                continue;
            for (LetvPrivacyFile file : files) {
                File originalPath = new File(file.originalPath);
                String targetPath = originalPath.getParent();
                // A fresh single-item list is built per record because each record may name a
                // different destination directory.
                List<FileItem> restoreItems = new ArrayList<>();
                restoreItems.add(item);
                transferToDirectory(context, targetPath, restoreItems, selectionActions, stateHandler, 2);
            }
        }
    }

    protected void finishActionMode() {
        if (status == ACTION_COPY) {
            // Only a copy in progress clears the selection; other statuses just drop the action
            // mode reference.
            onSelectionCleared();
        }
        actionMode = null;
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the fragment;
     * the upload listener posts here so the dialog and toasts are touched only in handleMessage.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onAllUploadsFinished: clears the application-wide selection and closes
                // the action.
                case 18:
                    FileManagerApplication.getInstance().clearSelectedFiles();
                    onAction(BaseFragment.ACTION_CLOSE);
                    break;
                // Posted by onQueueChanged.
                case 10001:
                    dismissUploadDialog();
                    break;
                // Posted by onUploadStateChanged.
                case 10002:
                    showProgressDialog();
                    break;
                case 10003:
                    dismissProgressDialog();
                    // The result toast is shown only when CommonUtils reports the app is in the
                    // foreground.
                    if (activity != null && CommonUtils.isAppInForeground(activity)) {
                        if (!TextUtils.isEmpty(operation) && operation.equals(OPERATION_MOVE_VALUE)) {
                            PopupUtil.showToastRes(activity, R.string.drive_move_success);
                        } else {
                            PopupUtil.showToastRes(activity, R.string.drive_copy_success);
                        }
                    }
                    break;
                case 10004:
                    // Posted by onFileUploaded. progressDialog is non-null here because the
                    // listener is attached only outside pick mode, where onActivityCreated has
                    // already created the dialog.
                    Bundle bundle = (Bundle) msg.obj;
                    int progress = bundle.getInt("updownload_progress");
                    setUploadProgress(progress);
                    String speed = bundle.getString("updownload_speed");
                    String remainTime = bundle.getString("updownload_left_time");
                    progressDialog.setSpeedAndLeftTime(speed, remainTime);
                    break;
                case 10013:
                    // Posted by onError with the message under "updownload_error".
                    Bundle errorBundle = (Bundle) msg.obj;
                    String errorMessage = errorBundle.getString("updownload_error");
                    showUploadError(errorMessage);
                    break;
            }
        }
    };

    protected void dismissProgressDialog() {
        // Assumes createProgressDialog has run, that is, not in pick mode.
        progressDialog.dismiss();
    }

    protected void showProgressDialog() {
        // The isAdded check keeps the dialog from showing once the fragment is detached.
        if (isAdded()) {
            progressDialog.show();
        }
    }

    /**
     * Called when the upload is cancelled.
     */
    protected void dismissUploadDialog() {
        progressDialog.dismiss();
    }

    /**
     * Sets the upload progress shown in the dialog.
     */
    protected void setUploadProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    private void startUploadService() {
        // Starts the service unconditionally and fetches the UploadManager that onResume's
        // registerUploadListener depends on.
        activity.startService(new Intent(activity, UpLoadService.class));
        uploadManager = UploadManager.getInstance(getSafeActivity());
    }


    protected void showUploadError(String errMsg) {
        // Errors are toasted only while CommonUtils reports the app in the foreground.
        if (activity != null && CommonUtils.isAppInForeground(activity)) {
            PopupUtil.showToast(activity, errMsg);
        }
    }

    private void registerUploadListener() {
        // Each callback only wraps its data in a Message for the handler: a state change posts
        // 10002, progress 10004, finishing all uploads 18, a queue change 10001, a pause 10003 and
        // an error 10013.
        uploadManager.setListener(new UploadManager.UploadListener() {

            @Override
            public void onUploadStateChanged(int currentUpload) {
                Log.d(TAG, "onAllUploadStart uploadloadTotalItemCount " + getSelectedItems().size());
                // Recorded for the Hide button and for onSaveInstanceState.
                uploadTaskId = currentUpload;
                Message msg = Message.obtain();
                msg.what = 10002;
                handler.sendMessage(msg);
            }


            @Override
            public void onFileUploaded(int progress, String speed, String leftTime) {
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putInt("updownload_progress", progress);
                bundle.putString("updownload_speed", speed);
                bundle.putString("updownload_left_time", leftTime);
                msg.what = 10004;
                msg.obj = bundle;
                handler.sendMessage(msg);
            }

            @Override
            public void onUploadResumed() {
            }

            @Override
            public void onAllUploadsFinished() {
                Message msg = Message.obtain();
                msg.what = 18;
                handler.sendMessage(msg);
            }

            @Override
            public void onQueueChanged() {
                Log.d(TAG, "onUploadCancel");
                Message msg = Message.obtain();
                msg.what = 10001;
                handler.sendMessage(msg);
            }

            @Override
            public void onUploadPaused() {
                Log.d(TAG, "onAllUploadComplete");
                Message msg = Message.obtain();
                msg.what = 10003;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(String errMsg) {
                Log.w(TAG, "onUploadError errMsg = " + errMsg);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("updownload_error", errMsg);
                msg.obj = bundle;
                msg.what = 10013;
                handler.sendMessage(msg);

            }
        });
    }

    private void createProgressDialog() {
        // Built once. Cancel removes every queued upload, while Hide passes the current task id to
        // updateNotification and only dismisses the dialog.
        if (progressDialog == null) {
            progressDialog = new TransferProgressView(getSafeActivity());
            progressDialog.getTitleView().setText(activity.getString(R.string.updownload_uploading));
            progressDialog.getCancelButton().setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadManager.removeAllUploads();
                    progressDialog.dismiss();
                }
            }));
            progressDialog.getHideButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadManager.updateNotification(uploadTaskId);
                    progressDialog.dismiss();

                }
            });
        }
    }


    /**
     * When the device's login accounts change, the monitor is told and the host activity is
     * finished; the receiver is registered on the activity and unregistered in onDestroy.
     */
    private void registerAccountReceiver() {
        accountReceiver = new AccountChangeReceiver(new AccountChangeCallback() {

            @Override
            public void onAccountChanged() {
                Log.w(TAG, "NavigationFragment onAccountChange");
                UpDownloadMonitor.getInstance(activity).onAccountChanged();
                getActivity().finish();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
        activity.registerReceiver(accountReceiver, filter);
    }

    public abstract int getSelectionCount();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            // Only a dialog that is currently showing is hidden and dismissed when the view goes
            // away.
            if (progressDialog.isShowing()) {
                progressDialog.hide();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Starts the upload service if it is not running.
     */
    protected void startUploadServiceIfNeeded() {
        // Unlike startUploadService, this checks whether the service is already running before
        // starting it.
        if (!UploadUtils.isUploadServiceRunning(activity)) {
            activity.startService(new Intent(activity, UpLoadService.class));
        }
    }

    /**
     * Publishes the selection to the application, then opens the location chooser with request
     * code 1; the operation it returns is stored by onActivityResult.
     */
    protected void chooseLocation(final String operation) {
        startUploadServiceIfNeeded();
        FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
        Intent intent = new Intent("ledrive.choose");
        Bundle bundle = new Bundle();
        bundle.putString("chooseLocation", operation);
        intent.putExtras(bundle);
        intent.putExtra(IS_PICK_EXTRA, isPick);
        startActivityForResult(intent, 1);
    }

    protected void uploadSelectedFiles() {
        startUploadServiceIfNeeded();
        // Only starts the service and publishes the selection; queuing happens later in uploadPid
        // through queueUploadItems.
        FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
    }

    /**
     * The pid is only logged. If the service is not running, every activity on the stack is
     * finished; without network a toast is shown. Otherwise uploads are queued on a worker thread.
     */
    protected void uploadPid(String pid) {
        Log.w(TAG, "pid === " + pid);
        if (!UploadUtils.isUploadServiceRunning(getSafeActivity())) {
            Log.w(TAG, "server stop");
            ActivityStack.getInstance().finishAll();
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getSafeActivity())) {
            ToastUtils.showResToast(R.string.no_internet);
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Uploads are paused while the new tasks are queued and resumed after a 100 ms
                // sleep.
                UploadManager.getInstance(getSafeActivity()).pauseAllUploads();
                queueUploadItems();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                UploadManager.getInstance(getSafeActivity()).resumeAllUploads();
            }
        }).start();
    }

    /**
     * Creates one UploadTask per file in the application-wide selection, keeping the local name,
     * through the uploadManager set by startUploadService; the counter is used only for logging.
     */
    private void queueUploadItems() {
        int i = 0;
        for (FileItem srcFileItem : FileManagerApplication.getInstance().getSelectedFiles()) {
            UploadTask uploadTask = new UploadTask();
            String filePath = srcFileItem.getFullPath();
            uploadTask.setPath(filePath);
            //set file name same as local file
            uploadTask.setName(srcFileItem.getName());
            uploadManager.startUpload(uploadTask);
            ++i;
            Log.w(TAG, "" + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistration errors are swallowed so teardown continues.
        if (accountReceiver != null) {
            try {
                activity.unregisterReceiver(accountReceiver);
            } catch (Exception e) {
            }
        }
        if (uploadManager != null) {
            // The listener is cleared except in account-pick status or for ImageDirFragment
            // instances.
            if (status != STATUS_PICK_ACCOUNT && !(this instanceof ImageDirFragment))
                uploadManager.setListener(null);
        }
        if (downloadCompletedReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(downloadCompletedReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onActivityCreated reads back.
        outState.putString(OPERATION_TAG_KEY, operation);
        outState.putInt("upDownloadingTaskId", uploadTaskId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult");
        // Any result carrying data overwrites operation, whatever the request and result codes;
        // commit writes it synchronously so a later fresh onActivityCreated reads the new value.
        if (data != null) {
            operation = data.getStringExtra("chooseLocation");
            SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("operation", operation);
            editor.commit();
        }
    }

    private void registerDownloadReceiver() {
        // A local copy-or-move completion broadcast makes the subclass reload its contents.
        downloadCompletedReceiver = new UpDownloadCompletedReceiver(new DownloadCompletedCallback() {

            @Override
            public void onDownloadCompleted() {
                refresh();
                Log.w(TAG, "upDownloadCompleted");
            }
        });
        IntentFilter filter = new IntentFilter("com.letv.android.ledrive.updownload_copy_or_move_completed");
        localBroadcastManager.registerReceiver(downloadCompletedReceiver, filter);
    }

    public abstract void onTitleDoubleClick();

    public abstract void onUploadFinished();

    public  abstract void recycle();

    public abstract void refresh();

    private class ProcessCallback implements ActionBarDoubleClickHelper.DoubleClickCallback {


        @Override
        public void onDoubleClick() {
            // Exceptions thrown by the subclass handler are ignored.
            try {
                onTitleDoubleClick();
            } catch (Exception e) {
            }
        }
    }
    /**
     * Called when a privacy sheet is confirmed and when uploads are queued, so it should return
     * the selection at that moment.
     */
    public abstract List<FileItem> getSelectedItems();
    /**
     * Receives the ACTION_* codes above; the privacy flows send ACTION_CLOSE.
     */
    protected abstract void onAction(int action);

}
