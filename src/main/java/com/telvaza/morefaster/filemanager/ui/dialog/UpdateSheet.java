/*
 * Builds a two-action sheet for an archive file: one action extracts it, and the other starts an
 * OTA install only when the file is named exactly "update.zip". The constructors store the file
 * and collaborators, then call buildMenu only when the file is non-null. Extraction either passes
 * the file straight to the selection listener or opens UnzipNameDialog, which gets the same
 * handler, config and listener. Each click handler dismisses the sheet before acting, so
 * setUnZipToOtherListener must be called before the user taps extract for the listener to be used.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.UnzipNameDialog;

public class UpdateSheet extends BaseDialog {
    /**
     * When true, extract skips the naming dialog; only the four-argument constructor sets it, so
     * it stays false for the five-argument form.
     */
    private boolean directExtract;

    private com.telvaza.morefaster.filemanager.listeners.FileSelectionListener unZipListener;
    private int maxIndex = Integer.MAX_VALUE;
    private String TAG = "updateSheet";
    private View.OnClickListener extractClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissSafely();
            // The sheet is only built for a non-null file, but the handler still checks before
            // using it.
            if (file != null) {
                if (directExtract) {
                    // With direct extraction and no listener set, the tap just closes the sheet.
                    if (unZipListener != null) {
                        unZipListener.onFileSelected(file);
                    }
                } else {
                    final UnzipNameDialog nameDialog = new UnzipNameDialog(mContext, file, extractHandler, extractConfig, 0);
                    nameDialog.setUnZipToOtherListener(unZipListener);
                    nameDialog.show();
                }
            }
        }
    };

    private FileItem file;
    private com.telvaza.morefaster.filemanager.callbacks.ItemStateListener extractHandler;
    private com.telvaza.morefaster.filemanager.callbacks.SelectionActions extractConfig;
    private com.telvaza.morefaster.filemanager.ota.OtaUpdater otaInstaller;

    public UpdateSheet(final Context c) {
        super(c);
    }

    /**
     * Leaves directExtract false, so extract always goes through UnzipNameDialog with this handler
     * and config.
     */
    public UpdateSheet(final Context c, final FileItem hFile, final com.telvaza.morefaster.filemanager.callbacks.ItemStateListener listener,
                       com.telvaza.morefaster.filemanager.callbacks.SelectionActions config, com.telvaza.morefaster.filemanager.ota.OtaUpdater otaInstaller) {
        super(c);
        extractHandler = listener;
        extractConfig = config;
        file = hFile;
        this.otaInstaller = otaInstaller;
        if (file != null) {
            buildMenu();
        }
    }

    private View.OnClickListener otaClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.w(TAG, "onClick");
            dismissSafely();
            if (file == null) {
                Log.w(TAG, "onClick fso is NULL ");
                return;
            }

            // The check is exact and case-sensitive, so "Update.zip" or any other name closes the
            // sheet and does nothing else.
            if (file.getName().equals("update.zip")) {

                // An exception from the updater is caught here and shown as a toast instead of
                // leaving the click handler.
                try {
                    if (otaInstaller != null)
                        otaInstaller.startOtaUpdate(mContext, true, false, true, file.getFullPath(), 0);
                    else
                        Log.w(TAG, "onClick mOtaWrapper is null");
                } catch (Exception e) {
                    e.printStackTrace();
                    com.telvaza.morefaster.filemanager.util.PopupUtil.showToastRes(mContext, R.string.le_err_update);
                }
            }
        }

    };

    /**
     * extractHandler and extractConfig are not set here and stay null, so a false flag opens the
     * name dialog with a null handler and config.
     */
    public UpdateSheet(final Context c, final FileItem hFile, boolean isExtractDirectly, com.telvaza.morefaster.filemanager.ota.OtaUpdater otaInstaller) {
        super(c);
        file = hFile;
        directExtract = isExtractDirectly;
        this.otaInstaller = otaInstaller;
        if (file != null) {
            buildMenu();
        }
    }

    public void setUnZipToOtherListener(com.telvaza.morefaster.filemanager.listeners.FileSelectionListener unZipListener) {
        this.unZipListener = unZipListener;
    }

    private void buildMenu() {
        // The two labels follow the order of the two listeners: the extract text first, then the
        // reboot-confirm text for the OTA action.
        showSheet(5, extractClickListener, otaClickListener, null,
                new String[]{
                        mContext.getString(R.string.actions_menu_extract),
                        mContext.getString(R.string.reboot_confirm_btn)}, null,
                file.getName(), null, mContext.getResources().getColor(R.color.le_update_sheet_text), false);
    }

    @Override
    protected void dismissSafely() {
        super.dismissSafely();
        Log.w(TAG, "doClose");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.w(TAG, "dismiss");
    }
};
