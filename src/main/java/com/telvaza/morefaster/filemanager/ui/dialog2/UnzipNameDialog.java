package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.letv.leui.support.widget.dialog.LeAlertDialog;
import com.letv.shared.util.ReflectionUtil;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;

/**
 * Dialog asking for the folder name to extract an archive into. The positive button extracts
 * beside the archive, either directly or through UnzipDialog depending on type. The negative
 * button passes the archive to unZipToOtherListener.
 */
public class UnzipNameDialog extends LayoutDialog implements DialogInterface.OnClickListener {

    FileItem fileItem;
    ItemStateListener operationCallback;
    SelectionActions operationState;

    private EditText nameEditText;

    public FileSelectionListener unZipToOtherListener;
    private int type;
    public final static int TYPE_UNZIP_HERE = 0;
    public final static int TYPE_UNZIP_TO_OTHER = 1;
    private Handler mHandler = new Handler(){};

    public UnzipNameDialog(Context context, FileItem item, int type) {
        super(context);

        fileItem = item;
        this.type = type;
        setView(nameEditText);
        if(null != item) {
            setTitle(item.getName());
        }else {
            setTitle(R.string.unzip_wrong_title);
        }

        // This constructor adds only the negative button, so this form can only hand the archive
        // on through unZipToOtherListener.
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.unzip_other_confirm_btn), this,LeAlertDialog.ButtonStyle.NORMAL);

    }

    public UnzipNameDialog(Context context, FileItem item, ItemStateListener iOperationCallback, SelectionActions iOperationState, int type) {
        super(context);
        operationCallback = iOperationCallback;
        operationState = iOperationState;
        fileItem = item;
        this.type = type;
        setView(inflateContent(getLayoutId()));
        if(null != item) {
            setTitle(R.string.le_zip_unzip_hint_label);
            String fileName = item.getName();
            // Precondition: the archive name contains a dot. Only the last extension is dropped,
            // so "data.tar.gz" gives "data.tar".
            String nameWithoutExtension = fileName.substring(0, fileName.lastIndexOf("."));
            // Suggests a name not yet taken in the archive's folder, for example "photos", then
            // "photos(0)", "photos(1)".
            String availableName = findAvailableName(nameWithoutExtension, item.getParent(), nameWithoutExtension, 0);
            nameEditText.setText(availableName);
            nameEditText.requestFocus();
            // The whole suggestion is selected so that typing replaces it.
            Selection.selectAll(nameEditText.getText());
        }else {
            setTitle(R.string.unzip_wrong_title);
        }

        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.unzip_confirm_btn), this, LeAlertDialog.ButtonStyle.NORMAL);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.unzip_other_confirm_btn), this,LeAlertDialog.ButtonStyle.NORMAL);

        // Any exception from the handler swap is swallowed, and the dialog keeps the handler it
        // already had.
        try {
            // Replace the alert controller's handler with a custom one
            Object mAlert = ReflectionUtil.getFieldValue(this, "mAlert");
            ReflectionUtil.setFieldValue(mAlert, "mHandler", new AlertHandlerHook(this));
        } catch (Exception e) {
        }

        // Attached after setText, so the initial text does not run the watcher.
        nameEditText.addTextChangedListener(textWatcher);
    }

    public void setUnZipToOtherListener(FileSelectionListener iUnZipToOtherListener) {
        unZipToOtherListener = iUnZipToOtherListener;
    }

    /**
     * Toggles the keyboard 10 ms after the call, after show() has returned. Toggling flips the
     * current state, so a keyboard that is already visible gets hidden.
     */
    public void showSoftInputDelayed() {
        if (null == mHandler) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    /**
     * Exceptions are swallowed, so hiding never interrupts the click handling that follows.
     */
    private void hideSoftInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        }catch (Exception e) {
        }

    }

    /**
     * Shows the dialog without touching the soft keyboard.
     */
    public void showDirect() {
        super.show();
    }

    @Override
    public void show() {
        super.show();
        showSoftInputDelayed();
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // With no archive, every button does nothing here.
        if (null != fileItem) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // When isValidName rejects a name it shows its own toast, and nothing else
                // happens.
                if (isValidName(nameEditText.getText().toString())) {
                    if(type == TYPE_UNZIP_HERE) {
                        unzipHere();
                    }else if(type == TYPE_UNZIP_TO_OTHER) {
                        moveToOther();
                    }
                }
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // The keyboard is hidden before dismissing, while the edit text still belongs to a
                // window.
                hideSoftInput();
                dismissIfShowing();


                if (unZipToOtherListener != null) {
                    unZipToOtherListener.onFileSelected(fileItem);
                }

            }
        }
    }

    private void moveToOther() {
        String targetName = nameEditText.getText().toString();
        // A taken name is replaced by the next free suggestion and nothing is extracted, so the
        // user has to confirm again.
        if (targetExists(targetName)) {
            String name = fileItem.getName();
            String fileName = name.substring(0,name.lastIndexOf("."));
            String targetFile = findAvailableName(fileName, fileItem.getParent(),fileName, 0);
            nameEditText.setText(targetFile);
            PopupUtil.showToast(mContext, mContext.getString(R.string.contain_file_name));
        } else {
            // The target folder is always created beside the archive.
            String targetPath = fileItem.getParent() + File.separator + targetName;
            String filePath = fileItem.getFullPath();
            dismissIfShowing();
            UnzipDialog unZipMoveDialog = new UnzipDialog(mContext, filePath, targetPath, operationCallback);
            if(null != unZipMoveDialog) {
                unZipMoveDialog.start();
            }
        }
    }


    private void unzipHere() {
        String folderName = nameEditText.getText().toString();
        if (targetExists(folderName)) {
            String name = fileItem.getName();
            String fileName = name.substring(0,name.lastIndexOf("."));
            String targetFile = findAvailableName(fileName, fileItem.getParent(),fileName, 0);
            nameEditText.setText(targetFile);
            PopupUtil.showToast(mContext, mContext.getString(R.string.contain_file_name));
        } else {
            String newPath = fileItem.getParent() + File.separator + folderName;
            dismissIfShowing();
            ArchiveProgressDialog.checkAndStart(mContext, fileItem, newPath, operationCallback, ProgressDialog.ACTION_UNZIP);
        }
    }

    /**
     * Recursive. Suffixes go on the bare stem and are never stacked: "a", "a(0)", "a(1)", not
     * "a(0)(1)". The recursion depth grows with the number of taken names.
     */
    private String findAvailableName(String nameWithoutExtension, String path, String name, int nextIndex) {
        String newPath = path + File.separator + name;
        File zipFile = new File(newPath);
        if (zipFile.exists()) {
            String newName = nameWithoutExtension + "(" + nextIndex + ")";
            return findAvailableName(nameWithoutExtension, path, newName, nextIndex + 1);
        } else {
            return name;
        }
    }


    /**
     * Matches existing files and folders alike.
     */
    private boolean targetExists(String name) {
        return new File(fileItem.getParent() + File.separator + name).exists();
    }

    @Override
    protected void bindViews() {
        nameEditText = (EditText) contentView.findViewById(R.id.edit_view);
        // Caps the typed name at 254 bytes as measured by MaxByteLengthFilter.
        nameEditText.setFilters(new InputFilter[]{new MaxByteLengthFilter(254, nameEditText, getContext())});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only empty text disables confirm. Whitespace-only text passes here and is rejected in
        // isValidName.
        public void afterTextChanged(Editable s) {
            if (nameEditText.getText().length() == 0) {
                getButton(BUTTON_POSITIVE).setEnabled(false);
            } else {
                getButton(BUTTON_POSITIVE).setEnabled(true);
            }

        }
    };


    private boolean isValidName(String name) {
        boolean isValid = false;
        // Blank names get the same toast as names with invalid characters.
        if (TextLayoutUtil.isBlankString(name) || !TextLayoutUtil.isValidFileName(name)) {
            PopupUtil.showToastRes(mContext, R.string.file_name_wrong);
        } else if (NavigationUtils.isNameTooLong(name)) {
            PopupUtil.showToastRes(mContext, R.string.name_too_long);
        } else {
            isValid = true;
        }
        return isValid;
    }

}
