package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.telvaza.morefaster.filemanager.R;

/**
 * show() and dismiss() are deferred through mHandler. isOpen records the latest request and
 * visible records whether super.show() actually ran.
 */
public class DelayedProgressDialog extends BaseDialog {

    private CancelListener listener;

    public void setCancelListener(CancelListener actionListener) {
        this.listener = actionListener;
    }

    public interface CancelListener {
        public void onCancel();
    }


    @Override
    public ProgressBar getProgressBar() {
        return super.getProgressBar();
    }



    public DelayedProgressDialog(Context context) {
        super(context);
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
        this.showSheet(6, cancelClickListener, null, null, new String[] { context.getString(R.string.concel) }, "", null, null, context.getResources().getColor(R.color.le_popup_native_color), true);
        this.getRightButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));
        this.getLeftButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));

    }

    public void setProgress(int newProgress) {

    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        // Dismisses before notifying, so the listener runs with the dialog already closed.
        @Override
        public void onClick(View v) {
            dismissSafely();

            if (listener != null) {
                listener.onCancel();
            }
        }
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    performShow();
                    break;
                case 1:
                    performDismiss();
                    break;
                default:
                    break;
            }
        };
    };

    private boolean isOpen = false;
    private boolean visible = false;

    @Override
    public void show() {
        // The dialog appears 300 ms later only if dismiss() has not cleared isOpen in the
        // meantime.
        isOpen = true;
        mHandler.sendEmptyMessageDelayed(0, 300);
    }

    public void performShow() {
        if (isOpen) {
            visible = true;
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // If the delayed show has not happened yet, clearing isOpen is enough. No hide is
        // scheduled because nothing is visible.
        isOpen = false;
        if (visible) {
            mHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void performDismiss() {
        try {
            visible = false;
            super.dismiss();
        } catch (Exception e){e.printStackTrace();}
    }
}
