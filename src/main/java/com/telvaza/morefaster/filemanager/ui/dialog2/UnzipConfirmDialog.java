/*
 * Asks the user to confirm extracting one archive, showing the archive's name as the message and
 * offering a negative button and a positive extract button. On a positive press, the directUnzip
 * constructor's variant hands the item straight to the listener given through
 * setUnZipToOtherListener. The other variant opens an UnzipNameDialog in unzip-here mode so the
 * user can choose the folder name, passing along the callbacks and that listener. The listener
 * must be set before the positive press for either path to reach it.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;

import com.letv.leui.support.widget.dialog.LeAlertDialog;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;

public class UnzipConfirmDialog extends LayoutDialog implements
        DialogInterface.OnClickListener {

    private FileItem fileItem;
    /**
     * Handed unchanged to UnzipNameDialog; only the first constructor sets these, so they stay
     * null in the directUnzip variant.
     */
    ItemStateListener operationCallback;
    SelectionActions operationState;

    /**
     * Receives the archive on a direct confirm; it is also forwarded to UnzipNameDialog, which
     * calls it from its negative button.
     */
    private FileSelectionListener unZipToOtherListener;

    public void setUnZipToOtherListener(FileSelectionListener unZipToOtherListener) {
        this.unZipToOtherListener = unZipToOtherListener;
    }

    /**
     * Builds the name-prompt variant: directUnzip keeps its default false, so the positive button
     * opens UnzipNameDialog.
     */
    public UnzipConfirmDialog(Context context, FileItem item, ItemStateListener iOperationCallback, SelectionActions iOperationState) {
        super(context);

        // Both buttons route to this class's onClick, which tells them apart by the which code.
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.reboot_confirm_btn), this,LeAlertDialog.ButtonStyle.NORMAL);
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.actions_menu_extract), this, LeAlertDialog.ButtonStyle.NORMAL);


        operationCallback = iOperationCallback;
        operationState = iOperationState;
        fileItem = item;

        if (null != fileItem) {
            setMessage(fileItem.getName());
        }


    }

    /**
     * When true, the positive button skips the name prompt and hands the item to
     * unZipToOtherListener.
     */
    private boolean directUnzip;
    public UnzipConfirmDialog(Context context, FileItem item,boolean directUnzip) {
        super(context);

        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.reboot_confirm_btn), this, LeAlertDialog.ButtonStyle.NORMAL);
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.unzip_other_confirm_btn), this,LeAlertDialog.ButtonStyle.NORMAL);

        fileItem = item;

        this.directUnzip = directUnzip;
        if (null != fileItem) {
            setMessage(fileItem.getName());
        }


    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // With a null item any button press only dismisses; otherwise the which code picks the
        // path.
        if (null != fileItem) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Dismissed before the follow-up dialog is created, so the confirm dialog does
                    // not stay under the name prompt.
                    dismissIfShowing();
                    if(directUnzip){
                        // Without a listener, the direct path does nothing beyond the dismissal.
                        if (unZipToOtherListener != null) {
                            unZipToOtherListener.onFileSelected(fileItem);
                        }
                    }else{
                        UnzipNameDialog nameDialog = new UnzipNameDialog(
                                mContext, fileItem, operationCallback, operationState,UnzipNameDialog.TYPE_UNZIP_HERE);

                        // Forwarded so that the name dialog's negative button still reaches the
                        // same listener.
                        nameDialog.setUnZipToOtherListener(unZipToOtherListener);
                        nameDialog.show();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dismissIfShowing();
                    if (fileItem.getName().equals("update.zip")) {
                        try {
                            mContext.getPackageManager();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default: {
                    break;
                }
            }

        } else {
            dismissIfShowing();
        }

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
