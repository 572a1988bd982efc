/*
 * A spinner sheet that appears only if showDelayed's 300 ms pass before dismissSafely. Dismissing
 * drops the pending show message, so quick work never shows it.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);

        this.getDialog().setCanceledOnTouchOutside(false);

        inflateLayout(context);
    }

    private void inflateLayout(Context context){
        View contentView = View.inflate(context, R.layout.dialog_check, null);
        setBlankContent(contentView);
    }

    public void showDelayed() {
        handler.sendEmptyMessageDelayed(0, 300);
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void dismissSafely() {
        // Without this removal, a dismiss issued within the 300 ms would be followed by the
        // delayed show, and the spinner would stay up.
        handler.removeMessages(0);

        super.dismissSafely();
    }
}
