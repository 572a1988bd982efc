package com.letv.shared.widget.popupwindow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.letv.shared.R;
import com.letv.shared.widget.LeCheckBox;

import java.util.List;

/**
 * A dialog shown at the bottom of the screen.
 * <p>
 * Use {@link Builder} to create a PopupDialog.
 */
public class PopupDialog extends Dialog implements DialogInterface {
    private LePopupWindowController controller;
    /**
     * Starts as true and is updated by every setCanceledOnTouchOutside call, so onCreate can
     * re-apply the last value the caller chose.
     */
    private boolean canceledOnTouchOutside = true;

    /**
     * Returns the {@link Button} specified by {@code whichButton}.
     *
     * @param whichButton The identifier of the button that should be returned.
     * @return The {@link Button} specified by {@code whichButton}.
     */
    public Button getButton(int whichButton) {
        return controller.getButton(whichButton);
    }

    /**
     * @see LePopupWindowController#getListView()
     */
    public ListView getListView() {
        return controller.getListView();
    }

    /**
     * @see LePopupWindowController#getCheckBox()
     */
    public LeCheckBox getCheckBox() {
        return controller.getCheckBox();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The super call sets the window's own title. The controller call sets the title shown in
        // the dialog's layout, so both stay the same.
        super.setTitle(title);
        controller.setTitle(title);
    }

    /**
     * @see LePopupWindowController#setCustomTitle(View)
     */
    public void setCustomTitle(View customTitleView) {
        controller.setCustomTitle(customTitleView);
    }

    /**
     * @see LePopupWindowController#setMessage(CharSequence)
     */
    public void setMessage(CharSequence message) {
        controller.setMessage(message);
    }

    /**
     * Set the view to display in that dialog.
     */
    public void setView(View view) {
        controller.setView(view);
    }

    /**
     * Set the view to display in that dialog
     */
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        controller.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
    }

    /**
     * @see LePopupWindowController#setButton(int, CharSequence, OnClickListener, Message)
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        // This overload passes no listener, so the click is reported only through msg.
        controller.setButton(whichButton, text, null, msg);
    }

    /**
     * @see LePopupWindowController#setButton(int, CharSequence, OnClickListener, Message)
     */
    public void setButton(int whichButton, CharSequence text,
                          DialogInterface.OnClickListener listener) {
        // This overload passes no Message, so the click is reported only through listener.
        controller.setButton(whichButton, text, listener, null);
    }

    public void setButtonLayout(int num, int textColor) {
        controller.setButtonTextColor(num, textColor);
    }

    /**
     * @see LePopupWindowController#setIcon(int)
     */
    public void setIcon(int resId) {
        controller.setIcon(resId);
    }

    /**
     * @see LePopupWindowController#setIcon(Drawable)
     */
    public void setIcon(Drawable icon) {
        controller.setIcon(icon);
    }

    /**
     * @see LePopupWindowController#setInverseBackgroundForced(boolean)
     */
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        controller.setInverseBackgroundForced(forceInverseBackground);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Stored only so onCreate can re-apply it. The super call already changes the live window;
        // this field keeps the two in step.
        canceledOnTouchOutside = cancel;
    }

    protected PopupDialog(Context context, int theme) {
        super(context, theme);
        // getWindow() is valid here because the Dialog constructor has already created the window.
        // The controller keeps this dialog and its window for installContent and the key handlers.
        controller = new LePopupWindowController(context, this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the dialog's content before the window attributes below are changed. It runs once
        // per creation, which normally happens on the first show.
        controller.installContent();
        // wrap the content height and anchor the window to the bottom of the screen
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the height and gravity are replaced. Width and the other attributes keep whatever
        // the theme gave them.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Runs on every onCreate, after the window attributes are set, so a value given to
        // setCanceledOnTouchOutside before the first show still takes effect. With true, Dialog
        // also makes the dialog cancelable again, so buildDialog stores false for a dialog built
        // as non-cancelable.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the key first. A true result consumes the event, so Dialog's own
        // handling, such as Back cancelling the dialog, never runs for that key.
        if (controller.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown. The controller sees the key first, and Dialog only sees it when
        // the controller returns false.
        if (controller.onKeyUp(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * This Builder is used to set the aspects of the Popup window.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        /**
         * Every setter below writes into these params and not into the inherited
         * AlertDialog.Builder state. Only buildDialog and createAndShow apply them, so the
         * inherited create() and show() would see none of these values.
         */
        private final LePopupWindowController.Builder params;
        /**
         * Becomes true only in setMultiChoiceList. Until then, applySingleChoiceFlag and
         * applyMultiChoiceFlag do nothing.
         */
        private boolean multiChoiceEnabled = false;

        /**
         * Set the title using the given resource id.
         */
        public Builder setTitleRes(int titleId) {
            // Resolved immediately, so the title is fixed text from this call on, whatever the
            // dialog's later context.
            params.mTitle = params.mContext.getText(titleId);
            return this;
        }

        /**
         * Set the title text
         */
        public Builder setTitleText(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        /**
         * Set the title display in a custom top panel
         */
        public Builder setCustomTitleView(View customTitleView) {
            params.customTitle = customTitleView;
            return this;
        }

        /**
         * Set the message for this dialog
         */
        public Builder setMessageText(CharSequence message) {
            params.message = message;
            return this;
        }

        /**
         * Set the checkbox for this dialog
         */
        public Builder setCheckBox(CharSequence text, CompoundButton.OnCheckedChangeListener listener) {
            params.checkBoxText = text;
            params.checkBoxListener = listener;
            return this;
        }

        /**
         * Set the resource id of the drawable to be used in the title.
         */
        public Builder setIconResId(int resId) {
            params.mIconId = resId;
            return this;
        }

        /**
         * Set the drawable to be used in the title.
         */
        public Builder setIconDrawable(Drawable icon) {
            params.icon = icon;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         */
        public Builder setPositiveButtonRes(int textId, final OnClickListener listener) {
            // getText resolves the resource at once, with the builder's context. A bad id throws
            // here, not when the dialog is built.
            params.positiveButtonText = params.mContext.getText(textId);
            params.positiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setPositiveButtonChecked(int textId, int textColor, final OnClickListener listener) {
            params.positiveTextColor = textColor;
            // The color is stored first and is kept by later setPositiveButtonRes or
            // setPositiveButtonText calls, since those never touch it.
            return setPositiveButtonRes(textId, listener);
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         */
        public Builder setPositiveButtonText(CharSequence text, final OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setPositiveButtonTextChecked(CharSequence text, int textColor, final OnClickListener listener) {
            params.positiveTextColor = textColor;
            // The color stays set even if the text and listener are replaced later.
            return setPositiveButtonText(text, listener);
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         */
        public Builder setNegativeButtonRes(int textId, final OnClickListener listener) {
            params.negativeButtonText = params.mContext.getText(textId);
            params.negativeButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setNegativeButtonChecked(int textId, int textColor, final OnClickListener listener) {
            params.negativeTextColor = textColor;
            // The color is stored before delegating and stays set even if setNegativeButtonRes is
            // called again later.
            return setNegativeButtonRes(textId, listener);
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         */
        public Builder setNegativeButtonText(CharSequence text, final OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setNegativeButtonTextChecked(CharSequence text, int textColor, final OnClickListener listener) {
            params.negativeTextColor = textColor;
            return setNegativeButtonText(text, listener);
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         */
        public Builder setNeutralButtonRes(int textId, final OnClickListener listener) {
            params.neutralButtonText = params.mContext.getText(textId);
            params.neutralButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setNeutralButtonChecked(int textId, int textColor, final OnClickListener listener) {
            params.neutralTextColor = textColor;
            // The color is stored before delegating and stays set even if setNeutralButtonRes is
            // called again later.
            return setNeutralButtonRes(textId, listener);
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         */
        public Builder setNeutralButtonText(CharSequence text, final OnClickListener listener) {
            params.neutralButtonText = text;
            params.neutralButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param textColor the normal text color of the button
         */
        public Builder setNeutralButtonTextChecked(CharSequence text, int textColor, final OnClickListener listener) {
            params.neutralTextColor = textColor;
            return setNeutralButtonText(text, listener);
        }

        /**
         * Sets whether the dialog is cancelable or not.
         */
        public Builder setCancelableFlag(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        /**
         * Sets the dismiss-on-click flag of the dialog parameters.
         */
        public Builder setCanceledOnTouchOutsideFlag(boolean dismissOnClick) {
            params.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.cancelListener = onCancelListener;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is dismissed for any reason.
         */
        public Builder setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.dismissListener = onDismissListener;
            return this;
        }

        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         */
        public Builder setKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.keyListener = onKeyListener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of the selected item via
         * the supplied listener.
         */
        public Builder setItemArray(CharSequence[] items, final OnClickListener listener) {
            params.items = items;
            params.itemClickListener = listener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of the selected item via
         * the supplied listener. The list is provided by the list adapter.
         */
        public Builder setAdapterItems(ListAdapter adapter, final OnClickListener listener) {
            params.mAdapter = adapter;
            params.itemClickListener = listener;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content. The list is provided by the supplied cursor and
         * the text is taken from the column specified by the labelColumn argument.
         */
        public Builder setCursorItems(Cursor cursor, final OnClickListener listener,
                                      String labelColumn) {
            params.mCursor = cursor;
            params.labelColumn = labelColumn;
            params.itemClickListener = listener;
            return this;
        }

        /**
         * Set a list of items, with their checked states, to be displayed in the dialog as multi choice content.
         */
        public Builder setMultiChoiceArray(CharSequence[] items, boolean[] checkedItems,
                                           final OnMultiChoiceClickListener listener) {
            params.items = items;
            params.multiChoiceListener = listener;
            params.checkedItems = checkedItems;
            // The setters never reset one another's fields. Calling this after
            // setSingleChoiceArray leaves isSingleChoice and checkedItem set as well.
            params.isMultiChoice = true;
            return this;
        }

        /**
         * Set a list of items, which are supplied by the given {@link Cursor}, to be displayed in the dialog as the content.
         */
        public Builder setMultiChoiceCursor(Cursor cursor, String isCheckedColumn,
                                            String labelColumn, final OnMultiChoiceClickListener listener) {
            params.mCursor = cursor;
            params.multiChoiceListener = listener;
            params.valueColumn = isCheckedColumn;
            params.labelColumn = labelColumn;
            params.isMultiChoice = true;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of the selected item via
         * the supplied listener. The list is provided by a cursor and the label on each item is obtained by the value of a
         * cursor column.
         */
        public Builder setSingleChoiceCursor(Cursor cursor, int checkedItem, String labelColumn,
                                             final OnClickListener listener) {
            params.mCursor = cursor;
            params.itemClickListener = listener;
            params.checkedItem = checkedItem;
            params.labelColumn = labelColumn;
            params.isSingleChoice = true;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of the selected item via
         * the supplied listener.
         */
        public Builder setSingleChoiceArray(CharSequence[] items, int checkedItem,
                                            final OnClickListener listener) {
            params.items = items;
            params.itemClickListener = listener;
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            return this;
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of the selected item via
         * the supplied listener. The list is provided by the ListAdapter here.
         */
        public Builder setSingleChoiceAdapter(ListAdapter adapter, int checkedItem,
                                              final OnClickListener listener) {
            params.mAdapter = adapter;
            params.itemClickListener = listener;
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            return this;
        }

        /**
         * Set a list of item, which are given by the supplied {@link PopupListAdapter.PopupItem} objects, to be displayed in the dialog.
         */
        public Builder setMultiChoiceList(List<PopupListAdapter.PopupItem> listItems, final OnMultiChoiceClickListener listener) {
            // Uses listClickListener and useItemList, not the items, cursor or multiChoiceListener
            // fields used by the other list setters.
            params.listItems = listItems;
            params.listClickListener = listener;
            params.useItemList = true;
            // This is the only place that turns the flag on, and no setter turns it off again.
            // Once set, it stays for the life of the builder.
            multiChoiceEnabled = true;
            return this;
        }

        /**
         * apply single choice flag to each list item created
         */
        public Builder applySingleChoiceFlag() {
            // Order matters: this has an effect only after setMultiChoiceList has been called.
            // Called earlier, it returns without setting anything. It never clears isMultiChoice,
            // so both flags can end up true.
            if (multiChoiceEnabled)
                params.isSingleChoice = true;
            return this;
        }

        /**
         * apply multi choice flag to each list item created
         */
        public Builder applyMultiChoiceFlag() {
            // Order matters: this has an effect only after setMultiChoiceList has been called. It
            // never clears isSingleChoice.
            if (multiChoiceEnabled)
                params.isMultiChoice = true;
            return this;
        }

        /**
         * Set a listener to be invoked when an item in the list is selected.
         */
        public Builder setItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            params.itemSelectedListener = listener;
            return this;
        }

        /**
         * Set the view to display in that dialog.
         */
        public Builder setViewContent(View view) {
            params.mView = view;
            // Clears any spacing flag left in params, so the view is placed without spacing.
            params.hasViewSpacing = false;
            return this;
        }

        /**
         * Creates a {@link PopupDialog} with the arguments supplied to this builder. It does not show the dialog. If
         * calling this method directly, call {@link PopupDialog#show()} to display the dialog.
         * <p/>
         * If you wish to display the dialog, you can call {@link #createAndShow()} instead.
         */
        public PopupDialog buildDialog() {
            // The dialog always uses this theme. The constructor is protected, so outside code
            // gets a PopupDialog only through this builder or a subclass.
            PopupDialog popupDialog = new PopupDialog(params.mContext, R.style.leLicenceDialogTheme);
            // The params are copied into the controller before any Dialog setters run. The content
            // itself is built only later, in onCreate.
            params.apply(popupDialog.controller);
            popupDialog.setCancelable(params.mCancelable);
            if (!params.mCancelable) {
                popupDialog.setCanceledOnTouchOutside(false);
            }
            // Set even when the listener is null, which clears any listener. The key listener
            // below is set only when it is non-null.
            popupDialog.setOnCancelListener(params.cancelListener);
            popupDialog.setOnDismissListener(params.dismissListener);
            if (params.keyListener != null) {
                popupDialog.setOnKeyListener(params.keyListener);
            }
            return popupDialog;
        }

        /**
         * Creates an {@link PopupDialog} with the arguments supplied to this builder and {@link PopupDialog#show()}'s the
         * dialog.
         */
        public PopupDialog createAndShow() {
            PopupDialog popupDialog = buildDialog();
            // show() triggers onCreate the first time, and onCreate installs the content and moves
            // the window to the bottom.
            popupDialog.show();
            return popupDialog;
        }

        //--replace normal android dialog builder API-------------------------------------------------------------------
        /**
         * Constructor using a context for this builder and the {@link Dialog} it creates.
         */
        public Builder(Context context) {
            super(context);
            // The params share the context given to super. Resource ids in the setters are
            // resolved with it, and buildDialog creates the dialog with it.
            params = new LePopupWindowController.Builder(context);
        }

        /**
         * Each AlertDialog.Builder override forwards to the matching setter above without calling
         * super. The return type is AlertDialog.Builder, so chaining after one of these needs a
         * cast before calling buildDialog or the other methods of this class.
         */
        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            return setTitleRes(titleId);
        }

        @Override
        public AlertDialog.Builder setTitle(CharSequence title) {
            return setTitleText(title);
        }

        @Override
        public AlertDialog.Builder setCustomTitle(View customTitleView) {
            return setCustomTitleView(customTitleView);
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence message) {
            return setMessageText(message);
        }

        @Override
        public AlertDialog.Builder setIcon(int resId) {
            return setIconResId(resId);
        }

        @Override
        public AlertDialog.Builder setIcon(Drawable icon) {
            return setIconDrawable(icon);
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int textId, final OnClickListener listener) {
            return setPositiveButtonRes(textId, listener);
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            return setPositiveButtonText(text, listener);
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int textId, final OnClickListener listener) {
            return setNegativeButtonRes(textId, listener);
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            return setNegativeButtonText(text, listener);
        }

        @Override
        public AlertDialog.Builder setNeutralButton(int textId, final OnClickListener listener) {
            return setNeutralButtonRes(textId, listener);
        }

        @Override
        public AlertDialog.Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
            return setNeutralButtonText(text, listener);
        }

        @Override
        public AlertDialog.Builder setCancelable(boolean cancelable) {
            return setCancelableFlag(cancelable);
        }

        @Override
        public AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            return setCancelListener(onCancelListener);
        }

        @Override
        public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            return setDismissListener(onDismissListener);
        }

        /**
         * Forwards to setKeyListener. A null listener is stored, but buildDialog then skips it and
         * leaves the dialog's key listener as it was.
         */
        @Override
        public AlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            return setKeyListener(onKeyListener);
        }

        @Override
        public AlertDialog.Builder setItems(CharSequence[] items, final OnClickListener listener) {
            return setItemArray(items, listener);
        }

        @Override
        public AlertDialog.Builder setAdapter(ListAdapter adapter, final OnClickListener listener) {
            return setAdapterItems(adapter, listener);
        }

        @Override
        public AlertDialog.Builder setCursor(Cursor cursor, final OnClickListener listener,
                                 String labelColumn) {
            return setCursorItems(cursor, listener, labelColumn);
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                           final OnMultiChoiceClickListener listener) {
            return setMultiChoiceArray(items, checkedItems, listener);
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn,
                                           String labelColumn, final OnMultiChoiceClickListener listener) {
            return setMultiChoiceCursor(cursor, isCheckedColumn, labelColumn, listener);
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                            final OnClickListener listener) {
            return setSingleChoiceCursor(cursor, checkedItem, labelColumn, listener);
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                            final OnClickListener listener) {
            return setSingleChoiceArray(items, checkedItem, listener);
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                                            final OnClickListener listener) {
            return setSingleChoiceAdapter(adapter, checkedItem, listener);
        }

        @Override
        public AlertDialog.Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            return setItemSelectedListener(listener);
        }

        @Override
        public AlertDialog.Builder setView(View view) {
            // Forwards to setViewContent, so view spacing is cleared, as it is for that method.
            return setViewContent(view);
        }
    }
}
