/*
 * Asks for a password in a masked field with confirm and cancel buttons. On confirm with a
 * non-empty password, it closes itself and starts ArchiveProgressDialog with ACTION_UNZIP, passing
 * the item, target path, callback and password. show replaces the alert's internal handler with
 * AlertHandlerHook, so a positive click no longer closes the dialog by itself and onClick decides
 * when it closes.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

/**
 * Asks the password of an encrypted zip, then unzips it into the target through
 * ArchiveProgressDialog. An empty password leaves the dialog open.
 */
public class ConflictDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    private final FileItem item;
    private final String targetPath;
    private final ItemStateListener callback;
    /**
     * Starts as the constructor's context; attachContext may replace it at any time before
     * confirm, and the value at confirm is the one used.
     */
    private Context progressContext;
    private EditText passwordEdit;

    public ConflictDialog(Context context, FileItem item, String targetPath, ItemStateListener callback) {
        super(context);
        this.item = item;
        this.targetPath = targetPath;
        this.callback = callback;
        this.progressContext = context;
        setTitle(R.string.le_unrar_password);
        passwordEdit = new EditText(context);
        // The field of the app's name and password dialogs (editview_layout) has this id too.
        passwordEdit.setId(R.id.edit_view);
        // Password variation, so typed characters are masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setView(passwordEdit);
        // Both buttons report to this class's onClick.
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.confirm_btn), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.cancel), this);
    }

    @Override
    public void show() {
        super.show();
        // Installed once the alert controller is set up, so an empty password keeps it open.
        try {
            // If any reflective step fails, the exception is swallowed and the framework's own
            // handler stays in place, so the dialog then closes after every click, even when the
            // password is empty.
            java.lang.reflect.Field alertField = android.app.AlertDialog.class.getDeclaredField("mAlert");
            alertField.setAccessible(true);
            Object alert = alertField.get(this);
            java.lang.reflect.Field handlerField = alert.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            // From here on, button clicks pass through the hook's handleMessage before reaching
            // onClick.
            handlerField.set(alert, new AlertHandlerHook(this));
        } catch (Exception e) {
        }
    }

    /**
     * The context the unzip progress is shown in.
     */
    public void attachContext(Context context) {
        progressContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, or any button other than confirm, just closes the dialog.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dismissIfShowing();
            return;
        }
        String password = passwordEdit.getText().toString();
        // An empty field shows a toast and returns without dismissing; with the hook installed,
        // the dialog stays open for another try.
        if (TextUtils.isEmpty(password)) {
            PopupUtil.showToastRes(mContext, R.string.le_unrar_password);
            return;
        }
        // Closed before the progress dialog opens, so the password dialog is gone when the unzip
        // starts.
        dismissIfShowing();
        new ArchiveProgressDialog(progressContext, item, targetPath, callback,
                ProgressDialog.ACTION_UNZIP, password).show();
    }
}
