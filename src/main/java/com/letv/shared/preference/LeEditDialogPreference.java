/*
 * A text preference whose dialog edits a string in an EditText, placed at the bottom with the
 * keyboard visible. The value comes from storage or the XML default and is shown as the summary.
 * It is copied into the EditText when the dialog is prepared and saved back when the positive
 * button is pressed.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.letv.shared.widget.ButtonAlertDialog;

public class LeEditDialogPreference extends LeDialogPreference {
    /**
     * Built from the same attributes as the preference and reused for every dialog shown.
     */
    private EditText editText;
    private CharSequence text;

    public LeEditDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context, attrs);
    }

    public LeEditDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context, attrs);
    }

    public LeEditDialogPreference(Context context) {
        this(context, null);
    }

    /**
     * Never null: an unset value reads as the empty string.
     */
    public CharSequence getText () {
        return text == null ? "" : text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    @Override
    protected void onBindView(View view) {
        setSummary(getText());
        super.onBindView(view);
    }

    @Override
    protected boolean isDialogAtBottom() {
        return true;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Restoring reads the persisted string, or empty if none; otherwise a non-null default is
        // stored and persisted at once.
        if(restoreValue) {
            setText(getPersistedString(""));
        } else if (defaultValue != null) {
            setText(defaultValue.toString());
            persistString(getText().toString());
        }
        super.onSetInitialValue(restoreValue, defaultValue);
    }

    @Override
    protected void onPrepareDialog(ButtonAlertDialog dialog) {
        dialog.setContentView(editText);
        editText.setText(getText());
        // This listener saves the edited text, persists it when allowed, refreshes the view,
        // dismisses, then calls the external listener.
        dialog.setPositiveButton(getPositiveButtonText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setText(editText.getText().toString());
                if(shouldPersist()) {
                    persistString(getText().toString());
                }
                notifyChanged();
                dialogInterface.dismiss();
                if(positiveButtonListener != null) {
                    positiveButtonListener.onClick(dialogInterface, i);
                }
            }
        });
    }
}
