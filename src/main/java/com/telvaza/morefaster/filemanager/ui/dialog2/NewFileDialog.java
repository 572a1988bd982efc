/*
 * Asks for a name and creates a folder (type 0) or a file (any other type) through
 * FileCreateActions. The constructor inflates a single EditText, fills in a default name, selects
 * all of it and attaches a watcher that dims and disables the create button while the field is
 * empty. The positive button validates the text against the directory set by setCurrentDir, then
 * hands it, with completionListener, to FileCreateActions. show() and dismiss() are overridden to
 * post a delayed soft-keyboard toggle and to cancel it.
 */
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

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.ui.action.FileCreateActions;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;

public class NewFileDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    private EditText nameEdit;
    /**
     * 0 selects folder creation; every other value creates a file.
     */
    private int type;
    SelectionActions currentDir;
    ItemStateListener completionListener;
    private static final String UTF_8 = "UTF-8";

    public void setCompletionListener(ItemStateListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setCurrentDir(SelectionActions currentDir) {
        this.currentDir = currentDir;
    }

    public NewFileDialog(Context context, int type, String parentPath) {
        super(context);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.cancel), this, com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.NORMAL);
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.newfile), this, com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.EXPECTATION);
        this.type = type;
        // The layout must be inflated here, before nameEdit is touched below.
        setView(inflateContent(getLayoutId()));
        if (type == 0) {
            setTitle(mContext.getResources().getString(R.string. newfile_dir_title));
            String name = mContext.getResources().getString(R.string. newfile_dir);
            // Only the folder default is made unique against parentPath. The file default is used
            // as is, and validateName rejects it on save if that name already exists in
            // currentDir.
            nameEdit.setText(findUniqueName(name, parentPath, name, 0));
        } else {
            setTitle(mContext.getResources().getString(R.string. newfile_file_title));
            nameEdit.setText(mContext.getResources().getString(R.string. newfile_file));
        }
        nameEdit.requestFocus();
        // The watcher is attached after the default text is set, so filling the field does not run
        // it.
        nameEdit.addTextChangedListener(nameWatcher);
        // Selecting the whole default name lets the first keystroke replace it.
        Selection.setSelection(nameEdit.getText(), 0, nameEdit.getText().toString().length());
    }

    TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only zero length disables creation; whitespace-only text passes here and is caught
            // later by validateName.
            if (nameEdit.getText().length() == 0) {
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(0.5f);
            } else {
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1.0f);
            }
        }

    };

    @Override
    protected void bindViews() {
        nameEdit = (EditText) contentView.findViewById(R.id.edit_view);
        // setFilters replaces any filters from the layout with one MaxByteLengthFilter capped at
        // 254 (255 - 1).
        nameEdit.setFilters(new InputFilter[] { new MaxByteLengthFilter(255 - 1, nameEdit, getContext()) });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Focus is cleared before either button is acted on.
        nameEdit.clearFocus();
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            createItem(type);
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dismissIfShowing();
            break;
        default:
            break;
        }
    }

    private void createItem(int type) {
        try {
            // Holds just the typed text; FileCreateActions receives it together with currentDir.
            String fullPath = nameEdit.getText().toString();
            if (!validateName(nameEdit.getText().toString())) {
                // Returning early skips dismissIfShowing, so the dialog stays open after the toast
                // and the user can correct the name.
                return;
            }

            if (type == 0) {
                FileCreateActions.createFolder(mContext.getApplicationContext(), fullPath, currentDir, completionListener);
            } else {
                FileCreateActions.createFile(mContext.getApplicationContext(), fullPath, currentDir, completionListener);

            }
        } catch (Exception e) {
            // Any exception from creation shows a generic failure toast, and the dialog is still
            // dismissed below.
            PopupUtil.showToastRes(mContext.getApplicationContext(), R.string.msgs_operation_failure);
        }
        dismissIfShowing();
    }

    // Appends an increasing number to the base name until no such file exists
    private String findUniqueName(String oldName, String parentPath, String fileName, int i) {
        // The first call, with i = 0, checks fileName. On a hit it retries oldName unchanged with
        // i = 1, then oldName + 1, oldName + 2 and so on. For example, if Folder is taken and
        // Folder1 is free, the result is Folder1, after Folder has been checked twice. Each taken
        // name adds one level of recursion.
        String str = parentPath + File.separator + fileName;
        if (new File(str).exists()) {
            return findUniqueName(oldName, parentPath, i > 0 ? oldName + i : oldName, i + 1);
        }
        return fileName;
    }

    /**
     * Checks run in order and only the first failure is toasted: blank text, isValidFileName,
     * isNameTooLong, then an existing entry of that name under currentDir's path. The existence
     * check is skipped when currentDir is null.
     */
    private boolean validateName(String name) {
        boolean validate = false;
        if (TextLayoutUtil.isBlankString(name)) {
            PopupUtil.showToastRes(mContext, R.string.input_name_dialog_message_empty_name);
        } else if (!TextLayoutUtil.isValidFileName(name)) {
            PopupUtil.showToastRes(mContext, R.string.file_name_wrong);
        } else if (NavigationUtils.isNameTooLong(name)) {
            PopupUtil.showToastRes(mContext, R.string.name_too_long);
        } else if (currentDir != null && new File(currentDir.getCurrentPath(), name).exists()) {
            PopupUtil.showToastRes(mContext, R.string.contain_folder_name);
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * Created on the first showKeyboard call and bound to the looper of the thread making that
     * call.
     */
    private Handler mHandler;

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state rather than forcing it to show.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    @Override
    public void show() {
        super.show();
        // The keyboard request is queued only after super.show() has run.
        showKeyboard();
    }

    @Override 
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            // Removing a still-pending task stops a late toggle from bringing the keyboard back
            // after the dialog closes.
            mHandler.removeCallbacks(showKeyboardTask);
        }
        hideKeyboard();
    }

    public void showKeyboard() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Delayed by 10 ms instead of run directly.
        mHandler.postDelayed(showKeyboardTask, 10);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the edit field's window token, so it acts on the window holding nameEdit.
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }
}
