/*
 * TopSlideToast calls onShow after adding its view and onDismiss after removing it.
 */
package com.letv.shared.widget;

public interface ToastCallback {
    public void onShow();

    public void onDismiss();
}
