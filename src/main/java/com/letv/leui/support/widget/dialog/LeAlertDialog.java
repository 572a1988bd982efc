package com.letv.leui.support.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;

import com.pritelor.resources.ResourceIds;

/**
 * AlertDialog whose buttons carry a style: each style gives its button its own text colour. The
 * platform's alert controller stays in place (callers reach its mAlert field by reflection).
 */
public class LeAlertDialog extends AlertDialog {

    /**
     * NORMAL is a plain choice; EXPECTATION marks the action the dialog expects.
     */
    public enum ButtonStyle {
        NORMAL(ResourceIds.ColorIds.dialog_button_text_normal_eui),
        EXPECTATION(ResourceIds.ColorIds.dialog_button_text_expect_eui);

        private final int colorResId;

        ButtonStyle(int colorResId) {
            this.colorResId = colorResId;
        }
    }

    private final SparseArray<ButtonStyle> buttonStyles = new SparseArray<ButtonStyle>();

    public LeAlertDialog(Context context) {
        super(context);
    }

    public LeAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Sets the button like setButton(int, CharSequence, OnClickListener) and colours its text by
     * the style, now if the button exists and otherwise when the dialog is created.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener, ButtonStyle style) {
        setButton(whichButton, text, listener);
        buttonStyles.put(whichButton, style);
        applyButtonStyle(whichButton);
    }

    private void applyButtonStyle(int whichButton) {
        Button button = getButton(whichButton);
        ButtonStyle style = buttonStyles.get(whichButton);
        if (button != null && style != null) {
            button.setTextColor(getContext().getResources().getColor(style.colorResId));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < buttonStyles.size(); i++) {
            applyButtonStyle(buttonStyles.keyAt(i));
        }
    }

    /**
     * Builds a message dialog whose positive button has the EXPECTATION style and whose negative
     * button has the NORMAL style.
     */
    public static class Builder {
        private final Context context;
        private int positiveTextId;
        private OnClickListener positiveListener;
        private int negativeTextId;
        private OnClickListener negativeListener;
        private int messageId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            this.negativeTextId = textId;
            this.negativeListener = listener;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * A button or message left unset (id 0) is left out.
         */
        public LeAlertDialog create() {
            LeAlertDialog dialog = new LeAlertDialog(context);
            if (messageId != 0) {
                dialog.setMessage(context.getText(messageId));
            }
            if (positiveTextId != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveTextId), positiveListener,
                        ButtonStyle.EXPECTATION);
            }
            if (negativeTextId != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeTextId), negativeListener,
                        ButtonStyle.NORMAL);
            }
            return dialog;
        }
    }
}
