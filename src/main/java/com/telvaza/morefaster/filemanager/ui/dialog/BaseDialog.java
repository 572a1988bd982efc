package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.content.res.Resources;

import com.letv.shared.widget.BottomSheetDialog;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;

/**
 * Every dialog here gets its Resources and Context in init(), which runs after the superclass
 * constructor. So mContext is usable from field initializers onward, not inside
 * BottomSheetDialog's own constructor.
 */
public abstract class BaseDialog extends BottomSheetDialog {
    Resources resources;
    protected ViewClickListener viewClickListener;
    protected Context mContext;

    public BaseDialog(Context context, boolean cancelable) {
        super(context, cancelable);

        init(context);
    }

    public BaseDialog(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        resources = context.getResources();
        mContext = context;
    }

    public void setActionListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Calls dismissDialog() only while isShowing() is true and swallows any exception from it, so
     * calling this twice or after the window is gone has no effect.
     */
    protected void dismissSafely() {
        try {
            if (isShowing()) {
                dismissDialog();
            }
        } catch (Exception e) {

        }
    }
}
