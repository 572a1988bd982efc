/*
 * A preference that shows a ButtonAlertDialog when clicked, filled from styled attributes or
 * setters: title, icon, message and two button labels. Each button click goes first to a
 * package-private hook (onNegativeButtonClick or onPositiveButtonClick) and then to an optional
 * external listener. Subclasses shape the dialog through onPrepareDialog, which runs after the
 * standard fields are set and before show. They can also override isDialogAtBottom, which picks
 * the window gravity and keyboard state once the dialog is visible. A new dialog is built on every
 * click and replaces the stored one.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.letv.shared.R;
import com.letv.shared.widget.ButtonAlertDialog;

public class LeDialogPreference extends Preference {
    /**
     * Package-private so subclasses in this package can call them directly; when null, a click
     * runs only the hook.
     */
    DialogInterface.OnClickListener negativeButtonListener;
    DialogInterface.OnClickListener positiveButtonListener;
    /**
     * Holds the most recently built dialog and is overwritten on each showDialog call.
     */
    private ButtonAlertDialog dialog;

    private int dialogLayoutResource;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private CharSequence dialogTitle;
    private CharSequence dialogMessage;
    private int dialogIcon;

    /**
     * Text attributes are assigned only when present, so absent ones stay null; the layout and
     * icon resource ids fall back to 0 when absent.
     */
    public LeDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeDialogPreference, defStyleAttr, 0);
        dialogLayoutResource = a.getResourceId(R.styleable.LeDialogPreference_android_dialogLayout, 0);
        if(a.hasValue(R.styleable.LeDialogPreference_android_positiveButtonText)) {
            positiveButtonText = a.getString(R.styleable.LeDialogPreference_android_positiveButtonText);
        }
        if(a.hasValue(R.styleable.LeDialogPreference_android_negativeButtonText)) {
            negativeButtonText = a.getString(R.styleable.LeDialogPreference_android_negativeButtonText);
        }
        if(a.hasValue(R.styleable.LeDialogPreference_android_dialogTitle)) {
            dialogTitle = a.getString(R.styleable.LeDialogPreference_android_dialogTitle);
        }
        if(a.hasValue(R.styleable.LeDialogPreference_android_dialogMessage)) {
            dialogMessage = a.getString(R.styleable.LeDialogPreference_android_dialogMessage);
        }
        dialogIcon = a.getResourceId(R.styleable.LeDialogPreference_android_dialogIcon, 0);
        a.recycle();

    }

    /**
     * Uses the platform dialogPreferenceStyle as the default style attribute, so theme-wide dialog
     * preference styling applies.
     */
    public LeDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public LeDialogPreference(Context context) {
        this(context, null);
    }

    /**
     * Empty hook that runs before the external negative listener; subclasses in the package can
     * override it to react to the click.
     */
    void onNegativeButtonClick(DialogInterface dialog, int which) {

    }

    void onPositiveButtonClick(DialogInterface dialog, int which) {

    }

    /**
     * Given to the dialog as the negative button listener. The field negativeButtonListener is
     * read at click time, so a listener set after the dialog is shown is still called.
     */
    DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            onNegativeButtonClick(dialogInterface, i);
            if (negativeButtonListener != null) {
                negativeButtonListener.onClick(dialogInterface, i);
            }
        }
    };

    /**
     * Runs the positive hook first, then the external positive listener if one is set at click
     * time.
     */
    DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            onPositiveButtonClick(dialogInterface, i);
            if (positiveButtonListener != null) {
                positiveButtonListener.onClick(dialogInterface, i);
            }
        }
    };

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return negativeButtonListener;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    @Override
    protected void onClick() {
        // The superclass click handling runs first, then a fresh dialog is built and shown.
        super.onClick();
        showDialog(null);
    }

    /**
     * Called after title, icon, message and both buttons are set and before show, so anything a
     * subclass sets here is applied after those defaults.
     */
    protected void onPrepareDialog(ButtonAlertDialog dialog) {

    }

    /**
     * Read twice in showDialog. True puts the window at the bottom with the soft keyboard always
     * visible. False centers it with the keyboard always hidden.
     */
    protected boolean isDialogAtBottom() {
        return false;
    }

    protected void showDialog(Bundle bundle) {
        // Wraps the preference context in the Material alert dialog overlay so the new dialog
        // takes its styling from that theme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert);
        dialog = new ButtonAlertDialog(wrapper);
        dialog.setTitle(dialogTitle);
        // A dialogIcon of 0 means no icon attribute or setter value was given.
        dialog.setIcon(dialogIcon);
        dialog.setMessage(dialogMessage);
        // Each button always gets the wrapper, so onNegativeButtonClick/onPositiveButtonClick run
        // whether or not an external listener is set.
        dialog.setNegativeButton(negativeButtonText, negativeClickListener);
        dialog.setPositiveButton(positiveButtonText, positiveClickListener);
        onPrepareDialog(dialog);
        dialog.show();

        // Window gravity and soft input mode are applied only after show(), so they override
        // whatever the dialog's own setup chose.
        Window window = dialog.getWindow();
        window.setGravity(isDialogAtBottom() ? Gravity.BOTTOM : Gravity.CENTER);
        window.setSoftInputMode(isDialogAtBottom() ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public int getDialogLayoutResource() {
        return dialogLayoutResource;
    }

    public void setDialogLayoutResource(int dialogLayoutResource) {
        this.dialogLayoutResource = dialogLayoutResource;
    }

    public int getDialogIcon() {
        return dialogIcon;
    }

    public void setDialogIcon(int dialogIcon) {
        this.dialogIcon = dialogIcon;
    }

    public CharSequence getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(CharSequence positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public CharSequence getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(CharSequence negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public CharSequence getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(CharSequence dialogMessage) {
        this.dialogMessage = dialogMessage;
    }
}
