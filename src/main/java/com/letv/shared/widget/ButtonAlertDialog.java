/*
 * Builds its whole layout in code in the constructor: a vertical root holding a title bar (icon,
 * then title), a message, a frame for a custom view, and a button bar. The root is installed
 * through super.setContentView, so the overridden setContentView only fills the frame. Every
 * section starts hidden, and each setter shows or hides its section depending on what it is given.
 * Because the views exist from construction, the setters work before or after show.
 */
package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog of a title with an icon, a message or a content view, and a negative and a positive
 * button. A button shows only once it has text; a click calls its listener and then dismisses.
 */
public class ButtonAlertDialog extends Dialog {
    /**
     * Each view is created once in the constructor and is only updated by the setters after that.
     */
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentFrame;
    private final Button negativeButton;
    private final Button positiveButton;

    public ButtonAlertDialog(Context context) {
        super(context);
        // The framework title is turned off, so setTitle fills the dialog's own title view
        // instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 8dp rather than 20dp, which keeps the button bar close to the
        // bottom edge.
        root.setPadding(padding, padding, padding, dp(8));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        titleBar.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(dp(8), 0, 0, 0);
        titleView.setVisibility(View.GONE);
        titleBar.addView(titleView);
        root.addView(titleBar);

        messageView = new TextView(context);
        messageView.setPadding(0, dp(12), 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        contentFrame = new FrameLayout(context);
        contentFrame.setVisibility(View.GONE);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding(0, dp(12), 0, 0);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        // The negative button is added first, so it sits to the left of the positive one in the
        // end-aligned bar.
        buttonBar.addView(negativeButton);
        buttonBar.addView(positiveButton);
        root.addView(buttonBar);
        // The super call is needed here; the override would try to put the root inside its own
        // content frame.
        super.setContentView(root);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 8dp at density 1.33 gives 10.64, plus 0.5 is
        // 11.14, which truncates to 11.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the text, but the title bar itself stays in the layout.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * 0 hides the icon.
     */
    public void setIcon(int iconId) {
        // With 0 the previous image is left in place and only hidden.
        if (iconId != 0) {
            iconView.setImageResource(iconId);
        }
        iconView.setVisibility(iconId != 0 ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts view between the message and the buttons.
     */
    @Override
    public void setContentView(View view) {
        // A view that still has a parent would make addView throw, so it is detached from that
        // parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only one custom view is kept; a new call replaces the previous one.
        contentFrame.removeAllViews();
        contentFrame.addView(view);
        contentFrame.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(CharSequence text, OnClickListener listener) {
        setButton(positiveButton, DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(CharSequence text, OnClickListener listener) {
        setButton(negativeButton, DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    private void setButton(Button button, final int which, CharSequence text, final OnClickListener listener) {
        button.setText(text);
        // Empty text hides the button, but the click listener below is still installed.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, fixed by the setter that made
                    // this listener.
                    listener.onClick(ButtonAlertDialog.this, which);
                }
                // The dialog is dismissed after the listener returns, and also when no listener
                // was given.
                dismiss();
            }
        });
    }
}
