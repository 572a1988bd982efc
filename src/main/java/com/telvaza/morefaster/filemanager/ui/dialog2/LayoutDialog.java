package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.leui.support.widget.dialog.LeAlertDialog;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;

/**
 * Base dialog that inflates a content layout and lets subclasses bind its views.
 */
public abstract class LayoutDialog extends LeAlertDialog {

    protected Context mContext;
    Resources resources;
    private LayoutInflater inflater;
    protected ViewClickListener callback;

    /**
     * Self reference used by dismissIfShowing.
     */
    private LayoutDialog dialog;

    protected int iconSize = 24;
    protected View contentView;

    protected LayoutDialog(Context context) {
        super(context);
        init(context);
        // Only the one-argument constructor clears the icon.
        setIcon(0);
    }

    protected LayoutDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        dialog = this;
        resources = context.getResources();
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A non-positive id returns null without calling bindViews. In that case contentView keeps its
     * earlier value.
     */
    protected View inflateContent(int layoutId) {
        if (layoutId > 0) {
            contentView = inflater.inflate(layoutId, null);
            bindViews();
            return contentView;
        } else {
            return null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    public void setCallback(ViewClickListener callback) {
        this.callback = callback;
    }

    protected void dismissIfShowing() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
