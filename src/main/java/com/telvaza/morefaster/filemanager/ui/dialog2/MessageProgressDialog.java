/*
 * Shows a modal message with a changeable progress line inside an AlertDialog that
 * PopupDialogs.createDialog builds from an inflated layout, using the landscape and portrait
 * widths passed in. Callers construct it, call show(), push updates through setProgressText and
 * close it with dismiss(). When it is built cancelable, a neutral cancel button calls cancel(),
 * which runs the cancel listener. That listener disables the button and asks the optional
 * CancelCheck whether to toast that the operation cannot be cancelled.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;

public class MessageProgressDialog implements DialogInterface.OnClickListener {
    
    final Context mContext;
    final AlertDialog dialog;
    private final TextView progressText;
    CancelCheck cancelListener;
    /**
     * Asked once per cancel, and only while cancelListener is set; its answer only decides whether
     * the toast is shown.
     */
    public interface CancelCheck{
        boolean canCancel();
    }
    

    public void setCancelListener(CancelCheck cancelListener) {
        this.cancelListener = cancelListener;
    }

    public MessageProgressDialog(Context context, int dialog_width_land, int dialog_width_port, int mgsResId,
            boolean cancelable) {
       // Resolves the message resource to a string and delegates, so both constructors build the
       // same dialog.
       this(context, dialog_width_land, dialog_width_port, context.getResources().getString(mgsResId), cancelable);
        }

    public MessageProgressDialog(Context context, int dialog_width_land, int dialog_width_port, String msg,
            boolean cancelable) {
        mContext = context;
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.message_progress_dialog, null);
        ((TextView)contentView.findViewById(R.id.message_progress_dialog_label)).setText(msg);
        progressText = ((TextView)contentView.findViewById(R.id.message_progress_dialog_progress));
        dialog = PopupDialogs.createDialog(context, dialog_width_land, dialog_width_port, contentView);
        // With cancelable false, no cancel button is added and the back key does not cancel, so
        // the caller must close the dialog with dismiss().
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, mContext.getString(android.R.string.cancel),
                    MessageProgressDialog.this);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
    
                @Override
                public void onCancel(DialogInterface listener) {
                    // Disabling the neutral button keeps the same button from requesting a second
                    // cancel.
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(false);
                    if (cancelListener != null && !cancelListener.canCancel()) {
                        ToastUtils.showResToast(R.string.msgs_operation_can_not_be_cancelled);
                    }
                }
            });
        }
        // Starts with an empty progress line, whatever text the layout holds.
        progressText.setText(null);
    }

    public void setProgressText(Spanned text) {
        progressText.setText(text);
    }

    public void show() {
        PopupDialogs.showDialog(mContext, dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case AlertDialog.BUTTON_NEUTRAL:
            // Dialog.cancel() fires the OnCancelListener registered in the constructor.
            this.dialog.cancel();
            break;
        }
    }
}
