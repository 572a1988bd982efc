/*
 * Renames one FileItem, filling in its current name with the part before the extension selected.
 * On save, an unchanged name just closes the dialog. Otherwise the name is validated, and a
 * changed file extension or a leading dot must first be approved in a separate confirmation
 * dialog. Approved names go to FileActions.rename or renameAndIndex, chosen by id and an access
 * check, together with currentDir and completionListener, which must be set through their setters
 * beforehand. Declining a confirmation reopens this dialog with the original name restored and the
 * keyboard requested again.
 */
package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.operation.FileActions;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.util.List;

public class RenameDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    private static final String TAG = "RenameDialog";
    private EditText nameEdit;
    /**
     * Picks the rename path in doRename: 0 consults the access check, 1 always renames and
     * indexes, and any other value renames nothing.
     */
    private int id;
    FileItem file;
    SelectionActions currentDir;
    ItemStateListener completionListener;

    public void setCompletionListener(ItemStateListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setCurrentDir(SelectionActions currentDir) {
        this.currentDir = currentDir;
    }

    public RenameDialog(Context context, List<FileItem> files, int id) {
        super(context);
        this.id = id;
        setTitle(R.string. rename_title);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.cancel), this, com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.NORMAL);
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(R.string.actionbar_button_save_cd), this, com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.EXPECTATION);
        // Inflated before the files check, so nameEdit exists even with a null or empty list.
        setView(inflateContent(getLayoutId()));
        if (files != null && files.size() > 0) {
            file = files.get(0);
            // Folders keep the generic rename title; every other item gets the file title.
            if (!(file instanceof FolderItem)) {
                setTitle(R.string. rename_file_title);
            }
            if (file != null) {
                String fileName = file.getName();
                nameEdit.setText(fileName);
                nameEdit.requestFocus();
                // Selects only the base name, so typing keeps the extension; findNameEnd sets the
                // end.
                Selection.setSelection(nameEdit.getText(), 0, findNameEnd(nameEdit.getText().toString()));
                Log.e(TAG, "RenameDialog: rename_edit.getText(): " + nameEdit.getText().toString());
                Log.e(TAG, "RenameDialog: getFileNamePoint(fso): " + file.getName());
            }
        }
        // Attached after the initial text is set, so filling in the name does not run it.
        nameEdit.addTextChangedListener(nameWatcher);
    }

    // End of the selection: the whole name for folders, the part before the extension for files
    private int findNameEnd(String fileName) {
        // Examples: photo.jpg gives 5, selecting photo; a.b.c gives 3; .hidden has its dot at
        // index 0, which is not > 0, so the full length 7 is used.
        if (file instanceof FolderItem) {
            return fileName.length();
        } else
            return fileName.lastIndexOf(".") > 0 ? fileName.lastIndexOf(".") : fileName.length();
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
            // Empty text disables and dims Save; blank text still reaches validateName.
            if (nameEdit.getText().length() == 0) {
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(0.5f);
            } else {
                getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1.0f);
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        }

    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            String newName = nameEdit.getText().toString();
            // An identical name counts as done: the callback is told, and no validation or rename
            // happens.
            if (newName != null && file != null && newName.equals(file.getName())) {
                if (callback != null) {
                    callback.onViewClick(null);
                }
                dismissIfShowing();
                return;
            }
            if (validateName(newName)) {
                // An extension change is asked about before a leading dot. A name with both only
                // shows the extension prompt, and approving it renames without the dot prompt.
                if (isExtensionUnchanged(newName)) {
                    if (isNotDotPrefixed(newName)) {
                        doRename(newName);
                    } else {
                        // The keyboard is hidden before the confirmation dialog appears.
                        hideKeyboard();
                        showConfirm(R.string.le_file_startwith_dot_tips, newName);
                    }
                } else {
                    hideKeyboard();
                    showConfirm(R.string.le_ext_modify_tips, newName);
                }
            }
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dismissIfShowing();
            break;
        default:
            break;
        }
    }

    private boolean isNotDotPrefixed(String newName) {
        // True when newName does not start with a dot.
        return TextUtils.isEmpty(".") || !newName.startsWith(".");
    }

    private void showConfirm(int tips, final String newName) {
        // The confirmation is a separate LeAlertDialog whose message is the tips resource passed
        // in.
        new com.letv.leui.support.widget.dialog.LeAlertDialog.Builder(mContext)
                .setPositiveButton(R.string.le_tip_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Approval goes straight to doRename and skips any checks left in onClick.
                        doRename(newName);
                    }
                })
                .setNegativeButton(R.string.le_tip_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining reopens this dialog and requests the keyboard after 10 ms on
                        // the main looper. highlightName then restores the original name,
                        // discarding what was typed.
                        show();
                        new android.os.Handler(Looper.getMainLooper()).postDelayed(showKeyboardTask, 10);
                        highlightName();
                    }
                }).setMessage(tips).create().show();
    }

    /**
     * Resets the field to the item's current name and reselects its base name through findNameEnd;
     * it runs when a confirmation is declined.
     */
    public void highlightName() {
        if (file != null) {
            String fileName = file.getName();
            nameEdit.setText(fileName);
            nameEdit.requestFocus();
            Selection.setSelection(nameEdit.getText(), 0, findNameEnd(nameEdit.getText().toString()));
            Log.e(TAG, "setHightLight: rename_edit.getText(): " + nameEdit.getText().toString());
            Log.e(TAG, "setHightLight: getFileNamePoint(fso): " + file.getName());
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    private void doRename(String newName) {
        // The callback is notified before any rename starts, including when file is null.
        if (callback != null) {
            callback.onViewClick(null);
        }
        if (file == null) {
            dismissIfShowing();
            completionListener.onItemChecked(null, false);
            return;
        }
        // Nothing happens, and the dialog stays open, unless completionListener, currentDir and
        // newName are all non-null.
        if (file != null && completionListener != null && currentDir != null && newName != null) {
            if (id == 0) {
                // When MimeUtils.AccessChecker.canAccess returns false, a plain rename runs; when
                // it returns true, renameAndIndex runs with flag 1.
                if (!Boolean.valueOf(MimeUtils.AccessChecker.canAccess(mContext, file))) {
                    FileActions.rename(mContext, file, newName, currentDir,
                            completionListener);
                } else {
                    FileActions.renameAndIndex(mContext, file, newName, currentDir,
                            completionListener, 1);
                }
            }
            // id 1 always uses renameAndIndex and passes id itself as the flag.
            if (id == 1) {
                FileActions.renameAndIndex(mContext, file, newName, currentDir,
                        completionListener, id);
            }
            // Dismisses after any id, including one that matched neither branch.
            dismissIfShowing();
        }
    }

    @Override
    protected void bindViews() {
        nameEdit = (EditText) contentView.findViewById(R.id.edit_view);
        // Replaces the layout's filters with a MaxByteLengthFilter capped at 254 (255 - 1).
        nameEdit.setFilters(new InputFilter[] { new MaxByteLengthFilter(255 - 1, nameEdit, getContext()) });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    /**
     * Same order as NewFileDialog's validateName without the existence test: blank text,
     * isValidFileName, then isNameTooLong. The first failure is toasted and false returned.
     */
    private boolean validateName(String name) {
        boolean validate = false;
        if (TextLayoutUtil.isBlankString(name)) {
            PopupUtil.showToastRes(mContext,
                    R.string.input_name_dialog_message_empty_name);
        } else if (!TextLayoutUtil.isValidFileName(name)) {
            PopupUtil.showToastRes(mContext, R.string.file_name_wrong);
        } else if (NavigationUtils.isNameTooLong(name)) {
            PopupUtil.showToastRes(mContext, R.string.name_too_long);
        } else {
            validate = true;
        }
        return validate;
    }

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Toggles the keyboard rather than forcing it to show.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    private boolean isExtensionUnchanged(String newName) {
        // A directory or a missing item never triggers the extension prompt.
        if (file == null || file.isDirectory()) {
            return true;
        }
        String currentExti = file.getExtension();
        // Takes the text after the last dot, or an empty string when there is no dot, so notes
        // yields an empty string. equals compares case-sensitively, so PDF and pdf count as a
        // change.
        String newExti = newName.contains(".") ? newName.substring(newName.lastIndexOf(".") + 1) : "";
        return currentExti.equals(newExti);
    }
}
