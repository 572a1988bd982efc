/*
 * Abstract base for preferences that open a PopupDialog built from a title, icon, message, two
 * button labels and an optional content layout. showDialog assembles a builder and lets subclasses
 * supply, bind and adjust the content. It then registers with the PreferenceManager for activity
 * destruction and shows the dialog with this object as button and dismiss listener. Button clicks
 * only record which button was pressed; onDismiss turns that into a positive or negative result
 * for onDialogClosed. While the dialog is showing, it survives state saving through
 * DialogSavedState and is re-shown with its own saved bundle on restore.
 */
package com.letv.shared.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.letv.shared.R;
import com.letv.shared.widget.popupwindow.PopupDialog;

abstract public class LeDialogPreferenceEx extends Preference implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, PreferenceManager.OnActivityDestroyListener{
    private Drawable dialogIcon;
    private CharSequence dialogTitle;
    private CharSequence dialogMessage;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private int dialogLayoutResource;

    /**
     * Set by showDialog and cleared in onDismiss, so it is non-null only while a dialog from this
     * preference is live.
     */
    private Dialog dialog;

    /**
     * Last button pressed. It is reset to BUTTON_NEGATIVE at every show, so a dismissal with no
     * button press reports a negative result.
     */
    private int dialogResult;
    /**
     * Kept as a field because onCreateDialogView inflates with the builder's context.
     */
    private PopupDialog.Builder dialogBuilder;

    /**
     * The dialog title falls back to the preference title when the attribute is absent; the layout
     * falls back to the field's current value, which is still 0 here.
     */
    public LeDialogPreferenceEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeDialogPreference, defStyleAttr, defStyleRes);
        dialogTitle = a.getString(R.styleable.LeDialogPreference_android_dialogTitle);
        if(dialogTitle == null) {
            dialogTitle = getTitle();
        }
        dialogMessage = a.getString(R.styleable.LeDialogPreference_android_dialogMessage);
        dialogIcon = a.getDrawable(R.styleable.LeDialogPreference_android_dialogIcon);
        positiveButtonText = a.getString(R.styleable.LeDialogPreference_android_positiveButtonText);
        negativeButtonText = a.getString(R.styleable.LeDialogPreference_android_negativeButtonText);
        dialogLayoutResource = a.getResourceId(R.styleable.LeDialogPreference_android_dialogLayout, dialogLayoutResource);
        a.recycle();
    }

    /**
     * Chains down with 0 for the default style resource.
     */
    public LeDialogPreferenceEx(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeDialogPreferenceEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeDialogPreferenceEx(Context context) {
        this(context, null);
    }

    public void setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Resource-id overloads resolve the string through the preference context and store it like
     * the CharSequence setter.
     */
    public void setDialogTitle(int dialogTitleResId) {
        setDialogTitle(getContext().getString(dialogTitleResId));
    }

    public void setDialogMessage(CharSequence dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public CharSequence getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(int dialogMessageResId) {
        setDialogMessage(getContext().getString(dialogMessageResId));
    }

    public void setDialogIcon(Drawable dialogIcon) {
        this.dialogIcon = dialogIcon;
    }

    public Drawable getDialogIcon() {
        return dialogIcon;
    }

    public void setDialogIcon(int dialogIconId) {
        // Context.getDrawable resolves the drawable against the current theme and needs API 21 or
        // later.
        dialogIcon = getContext().getDrawable(dialogIconId);
    }

    public void setPositiveButtonText(CharSequence positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public CharSequence getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(int positiveButtonTextResId) {
        setPositiveButtonText(getContext().getString(positiveButtonTextResId));
    }

    public void setNegativeButtonText(CharSequence negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public CharSequence getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(int negativeButtonTextResId) {
        setNegativeButtonText(getContext().getString(negativeButtonTextResId));
    }

    public int getDialogLayoutResource() {
        return dialogLayoutResource;
    }

    public void setDialogLayoutResource(int dialogLayoutResId) {
        this.dialogLayoutResource = dialogLayoutResId;
    }


    protected void onPrepareDialogBuilder(PopupDialog.Builder builder) {

    }

    @Override
    protected void onClick() {
        // Ignores clicks while a dialog is already showing, so repeated taps do not stack dialogs;
        // unlike LeDialogPreference, super.onClick is not called.
        if(dialog == null || !dialog.isShowing()) {
            showDialog(null);
        }
    }

    // Calls a non-public PreferenceManager method by reflection; failures are ignored
    private void invokePreferenceManagerMethod(String methodName) {
        // Register and unregister both take a single OnActivityDestroyListener, so one parameter
        // list serves both method names.
        Class[] paramTypes = new Class[] {PreferenceManager.OnActivityDestroyListener.class};
        Object[] params = new Object[] {this};
        PreferenceManager manager = getPreferenceManager();
        Method method;
        try{
            method = PreferenceManager.class.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            method.invoke(manager, params);
        }catch(Exception e) {

        }
    }

    protected void showDialog(Bundle state) {
        Context context = getContext();
        dialogResult = DialogInterface.BUTTON_NEGATIVE;
        // Both buttons report to this object's onClick(DialogInterface, int), which only records
        // the choice.
        dialogBuilder = new PopupDialog.Builder(context)
                .setTitleText(dialogTitle)
                .setIconDrawable(dialogIcon)
                .setPositiveButtonText(positiveButtonText, this)
                .setNegativeButtonText(negativeButtonText, this);

        // The default onCreateDialogView inflates dialogLayoutResource and returns null when it is
        // 0, which selects the plain message path below.
        View contentView = onCreateDialogView();
        // The message is set only when no custom view is returned; a custom view is bound and
        // shown instead.
        if(contentView == null) {
            dialogBuilder.setMessage(dialogMessage);
        } else {
            onBindDialogView(contentView);
            dialogBuilder.setViewContent(contentView);
        }

        // Runs after title, icon, buttons and content are set, so subclass changes to the builder
        // are the last ones before the dialog is built.
        onPrepareDialogBuilder(dialogBuilder);

        // Registering lets onActivityDestroy dismiss a still-open dialog; the matching unregister
        // happens in onDismiss.
        invokePreferenceManagerMethod("registerOnActivityDestroyListener");

        Dialog dialog = dialogBuilder.buildDialog();
        this.dialog = dialog;

        // When restoring, the bundle saved by onSaveInstanceState is applied to the fresh dialog
        // before it is shown.
        if(state != null) {
            dialog.onRestoreInstanceState(state);
        }
        if(shouldAdjustSoftInput()){
            applySoftInputMode(dialog);
        }
        // Set before show so any dismissal of this dialog reaches onDismiss and produces a result.
        dialog.setOnDismissListener(this);
        dialog.show();

        ((PopupDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(-14445074);
    }

    /**
     * Off by default; a subclass returning true makes showDialog request an always-visible soft
     * keyboard for the dialog window.
     */
    protected boolean shouldAdjustSoftInput() {
        return false;
    }

    private void applySoftInputMode(Dialog dialog) {
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Relies on dialogBuilder, which showDialog creates just before calling this; the view is
     * inflated without a parent.
     */
    protected View onCreateDialogView() {
        View contentView = null;
        if(dialogLayoutResource != 0) {
            LayoutInflater inflater = LayoutInflater.from(dialogBuilder.getContext());
            contentView = inflater.inflate(dialogLayoutResource, null);
        }
        return contentView;
    }

    /**
     * android.R.id.message is shown only for a non-empty message, and its text is set only if it
     * is a TextView. Visibility is touched only when it differs, so a null or empty message hides
     * the view.
     */
    protected void onBindDialogView(View view) {
        View dialogMessageView = view.findViewById(android.R.id.message);
        if(dialogMessageView != null) {
            CharSequence message = getDialogMessage();
            int newVisibility = View.GONE;
            if(!TextUtils.isEmpty(message)) {
                if(dialogMessageView instanceof TextView) {
                    ((TextView)dialogMessageView).setText(message);
                }
                newVisibility = View.VISIBLE;
            }

            if(dialogMessageView.getVisibility() != newVisibility) {
                dialogMessageView.setVisibility(newVisibility);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialogResult = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        invokePreferenceManagerMethod("unregisterOnActivityDestroyListener");
        this.dialog = null;
        onDialogClosed(dialogResult == DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Hook for subclasses; positiveButton is true only if the last button pressed before dismissal
     * was the positive one.
     */
    protected void onDialogClosed(boolean positiveButton) {

    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onActivityDestroy() {
        // Only a showing dialog is dismissed; dismissal runs onDismiss, which unregisters and
        // reports the result.
        if(dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable saveInstance = super.onSaveInstanceState();
        // The superclass state is wrapped only while a dialog is showing; otherwise it is returned
        // as is and restore reopens nothing.
        if(dialog == null || !dialog.isShowing()) {
            return saveInstance;
        }
        DialogSavedState state = new DialogSavedState(saveInstance);
        state.dialogShowing = true;
        state.dialogState = dialog.onSaveInstanceState();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The exact class must match, so null or any other state type goes straight to the
        // superclass.
        if(state == null || !state.getClass().equals(DialogSavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        DialogSavedState dialogSavedState = (DialogSavedState)state;
        super.onRestoreInstanceState(dialogSavedState.getSuperState());
        if(dialogSavedState.dialogShowing) {
            // Re-shows the dialog and passes it the bundle it saved, restoring its own view state.
            showDialog(dialogSavedState.dialogState);
        }
    }

    /**
     * Untyped Creator whose two interface methods delegate to typed helpers that build
     * DialogSavedState from a parcel or as an array of the given size.
     */
    private static class SavedStateCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createSavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newSavedStateArray(size);
        }

        public DialogSavedState createSavedState(Parcel parcel) {
            return new DialogSavedState(parcel);
        }

        public DialogSavedState[] newSavedStateArray(int size) {
            return new DialogSavedState[size];
        }
    }

    /**
     * Parcel layout is the superclass state, then the showing flag as int 1 or 0, then the dialog
     * bundle; the parcel constructor must read in that same order.
     */
    private static class DialogSavedState extends BaseSavedState {
        boolean dialogShowing;
        Bundle dialogState;

        public static final Parcelable.Creator<DialogSavedState> CREATOR = new SavedStateCreator();

        public DialogSavedState(Parcel source) {
            super(source);
            dialogShowing = source.readInt() == 1;
            dialogState = source.readBundle();
        }

        public DialogSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
        }
    }
}
