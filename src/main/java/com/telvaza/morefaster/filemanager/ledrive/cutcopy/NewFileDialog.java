/*
 * Asks for a name for a new item in a two-button dialog. It opens with a default name fully
 * selected. The confirm button is disabled and dimmed while the field is empty. On confirm it
 * passes the typed text to a FileNameListener and does not close itself. show() queues a
 * soft-keyboard task on a Handler created on first use, and dismiss() cancels that same task and
 * hides the keyboard. A listener must be set through setCallback before the confirm button is
 * pressed.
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
import com.telvaza.morefaster.filemanager.ui.dialog2.LayoutDialog;
import com.telvaza.morefaster.filemanager.util.MaxByteLengthFilter;

public class NewFileDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    public interface FileNameListener {
        void onNameEntered(String name);
    }

    private EditText nameEditText;
    /**
     * Stays null until setCallback is called, and notifyNameEntered uses it without a null check.
     */
    public FileNameListener listener;
    private Handler mHandler;

    public void setCallback(FileNameListener listener) {
        this.listener = listener;
    }

    /**
     * The empty check reads the field itself on every edit, so deleting the last character
     * disables confirm at once.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (nameEditText.getText().length() == 0) {
                getButton(BUTTON_POSITIVE).setEnabled(false);
                // A disabled button is greyed to half opacity, and the else branch restores full
                // opacity, so the enabled flag and alpha always change together.
                getButton(BUTTON_POSITIVE).setAlpha(0.5f);
            } else {
                getButton(BUTTON_POSITIVE).setEnabled(true);
                getButton(BUTTON_POSITIVE).setAlpha(1f);
            }
        }
    };

    @Override
    protected void bindViews() {
        nameEditText = (EditText) contentView.findViewById(R.id.edit_view);
        // setFilters replaces the whole filter array, so MaxByteLengthFilter with its bound of 254
        // becomes the only input filter on the field.
        nameEditText.setFilters(new InputFilter[] { new MaxByteLengthFilter(
                254, nameEditText, getContext()) });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editview_layout;
    }

    public NewFileDialog(Context context) {
        super(context);
        setButton(BUTTON_NEGATIVE,
                        mContext.getText(R.string.cancel), this,
                        com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.NORMAL);
        setButton(BUTTON_POSITIVE,
                        mContext.getText(R.string.newfile), this,
                        com.letv.leui.support.widget.dialog.LeAlertDialog.ButtonStyle.EXPECTATION);
        // nameEditText is assigned only in bindViews and is used on the following lines, so
        // inflating the content here has to bind the views first.
        setView(inflateContent(getLayoutId()));
        setTitle(mContext.getResources().getString(R.string.newfile_dir_title));
        nameEditText.setText(mContext.getResources().getString(
                R.string.newfile_dir));
        nameEditText.requestFocus();
        // The watcher is attached after the default text is set, so filling in the default name
        // does not run it.
        nameEditText.addTextChangedListener(textWatcher);
        int selection = 0;
        String nameForSelection = nameEditText.getText().toString();
        // Selects from 0 to the full length, so the first keystroke replaces the whole default
        // name.
        Selection.setSelection(nameEditText.getText(), selection,
                nameForSelection.length());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        nameEditText.clearFocus();
        switch (which) {
            case BUTTON_NEGATIVE:
                this.dismissIfShowing();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Confirm only hands the text to the listener and does not dismiss the dialog
                // here.
                notifyNameEntered(nameEditText.getText().toString());
                break;
        }
    }

    private void notifyNameEntered(String name) {
        listener.onNameEntered(name);
    }

    @Override
    public void show() {
        super.show();
        scheduleShowKeyboard();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes a pending keyboard task, so a dismiss within 10 ms of show does not toggle the
        // keyboard after the dialog is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(showKeyboardTask);
        }
        hideKeyboard();
    }

    private Runnable showKeyboardTask = new Runnable() {
        // toggleSoftInput flips the keyboard state rather than forcing it shown, with
        // HIDE_NOT_ALWAYS as the hide flag.
        @Override
        public void run() {
            ((InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    public void scheduleShowKeyboard() {
        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so show() must run on
            // a thread that has one.
            mHandler = new Handler();
        }
        // Posts the toggle to run 10 ms later instead of inside show().
        mHandler.postDelayed(showKeyboardTask, 10);
    }

    /**
     * Hides the keyboard using the edit field's window token. This is safe to call after a dismiss
     * that happened before the keyboard appeared.
     */
    public void hideKeyboard() {
        ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
    }

}
