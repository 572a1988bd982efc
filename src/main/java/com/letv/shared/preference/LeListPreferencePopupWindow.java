package com.letv.shared.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * List popup that tells its own listeners when it has been shown and when it has gone.
 */
public class LeListPreferencePopupWindow extends ListPopupWindow {
    private OnShowListener onShowListener;

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public LeListPreferencePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        setOnDismissListener(listener == null ? null : new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    /**
     * Tells the show listener each time the popup goes from hidden to shown.
     */
    @Override
    public void show() {
        boolean wasShowing = isShowing();
        super.show();
        if (!wasShowing && isShowing() && onShowListener != null) {
            onShowListener.onShow();
        }
    }
}
