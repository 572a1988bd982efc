/*
 * Renames one drive item in a two-button dialog. It takes the first FileItem of the given list,
 * shows its current name, and preselects the part before the extension, or the whole name for
 * directories and names without one. Confirm stays disabled and dimmed while the field is empty.
 * Confirm hands the text to a RenameListener if an item was given, or closes the dialog if not.
 * The keyboard is shown 10 ms after show() through a Handler-posted task, which dismiss() cancels
 * before hiding the keyboard.
 */
package com.telvaza.morefaster.filemanager.ledrive.cutcopy;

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
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.LayoutDialog;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;

import java.util.List;

public class RenameDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    public interface RenameListener {
        public void onRenameEntered(
                String newName);
    }

    private int mId;
    private EditText nameEditText;
    private Handler mHandler;
    /**
     * First entry of the constructor's list, or null when the list is null or empty.
     */
    private FileItem driveFile;
    /**
     * Must be set through setCallback before confirm is pressed while an item is present, because
     * onClick calls it without a check.
     */
    public RenameListener listener;

    public void setCallback(RenameListener listener) {
        this.listener = listener;
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (nameEditText.getText().length() == 0) {
                getButton(BUTTON_POSITIVE).setEnabled(false);
                getButton(BUTTON_POSITIVE).setAlpha(0.5f);
            } else {
                getButton(BUTTON_POSITIVE).setAlpha(1f);
                getButton(BUTTON_POSITIVE).setEnabled(true);
            }
        }
    };

    public RenameDialog(Context context, List<FileItem> list, int id) {
        super(context);
        mId = id;
        // Starts with the generic title and is switched to the file title below when the item is
        // not a directory.
        this.setTitle(R.string.rename_title);
        setButton(BUTTON_NEGATIVE,
                        mContext.getText(R.string.cancel), this,
                com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.NORMAL);
        setButton(BUTTON_POSITIVE,
                        mContext.getText(R.string.actionbar_button_save_cd), this,
                        com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.EXPECTATION);
        // nameEditText is assigned only in bindViews and is used below, so this inflation has to
        // bind the views first.
        setView(inflateContent(getLayoutId()));
        if (list != null && list.size() > 0) {
            driveFile = list.get(0);
            if (!driveFile.isDir()) {
                this.setTitle(R.string.rename_file_title);
            }

            if (driveFile != null) {
                String name = driveFile.getName();
                nameEditText.setText(name);
                nameEditText.requestFocus();
                int selection = computeNameSelectionEnd(driveFile);
                // Selects from 0 to the computed end, so typing replaces the base name and keeps
                // the extension.
                Selection.setSelection(nameEditText.getText(), 0, selection);

            }
        }

        // Attached after the initial name is set, so filling in the name does not run the watcher.
        nameEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Returns where the selection ends. For "report.pdf", lastIndexOf gives 6, so "report" is
     * selected. For ".bashrc" the dot is at 0, and for "notes" it is -1; both fall back to the
     * length, 7 and 5. For a directory "a.b", the whole length, 3, is used.
     */
    private int computeNameSelectionEnd(FileItem driveFileItem) {
        int selection = 0;
        String nameForSelection = driveFileItem.getName();

        if (driveFileItem.isDir()) {
            selection = nameForSelection.length();
        } else {
            selection = nameForSelection.lastIndexOf(".");
            if (selection <= 0) {
                selection = nameForSelection.length();
            }
        }
        return selection;
    }

    @Override
    protected void bindViews() {
        nameEditText = (EditText) contentView.findViewById(R.id.edit_view);
        // setFilters replaces all filters, so MaxByteLengthFilter bounded at 254 is the field's
        // only input filter.
        nameEditText.setFilters(new InputFilter[] { new MaxByteLengthFilter(
                254, nameEditText, getContext()) });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                this.dismissIfShowing();
                break;
            // Without an item there is nothing to rename, so confirm just closes. With an item,
            // the text goes to the listener and the dialog stays open here.
            case BUTTON_POSITIVE:
                String name = nameEditText.getText().toString();
                if (driveFile == null) {
                    this.dismissIfShowing();
                }
                if (driveFile != null) {
                    listener.onRenameEntered(name);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        scheduleShowKeyboard();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes a keyboard task still pending from show, so a quick dismiss does not toggle the
        // keyboard after the dialog closes.
        if (mHandler != null) {
            mHandler.removeCallbacks(showKeyboardTask);
        }
        hideKeyboard();
    }

    private Runnable showKeyboardTask = new Runnable() {
        // Toggles rather than forces the soft keyboard, with HIDE_NOT_ALWAYS as the hide flag.
        @Override
        public void run() {
            ((InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    public void scheduleShowKeyboard() {
        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so show() needs a
            // thread with one.
            mHandler = new Handler();
        }
        mHandler.postDelayed(showKeyboardTask, 10);
    }

    /**
     * Hides the keyboard for the edit field's window.
     */
    public void hideKeyboard() {
        ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
    }
}
