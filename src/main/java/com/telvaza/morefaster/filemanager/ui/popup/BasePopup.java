/*
 * Provides the shared base for bottom-anchored popups built on LeBasePopupWindow. Each constructor
 * applies the animation and background, sets full width and focus, then calls getLayoutId and
 * inflateLayout, which inflates the content and calls the subclass's initViews. These hooks run
 * inside the constructor, before the subclass's field initializers and constructor body. Subclass
 * fields assigned in initViews must therefore have no initializer, or they would be reset.
 * showWithDim dims the hosting Activity, and dismiss restores it.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.letv.shared.widget.LeBasePopupWindow;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;

public abstract class BasePopup extends LeBasePopupWindow {

    Resources resources;
    protected View contentView;
    protected ViewClickListener actionListener;
    protected Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds a reference to this popup for use from the show and dismiss helpers.
     */
    private BasePopup self;

    public BasePopup(Context context) {
        super(context);
        resources = context.getResources();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);

        self = this;
        setAnimationStyle(R.style.anim_popup);
        setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.bottom_popup_bg));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int layout = getLayoutId();
        inflateLayout(layout);

    }

    /**
     * The value of height only chooses between two cases: 0 wraps the content, and any other value
     * fills the screen minus the status bar. For example, a display 1920 tall with a 72 status bar
     * gives 1848.
     */
    public BasePopup(Context context, int height) {
        super(context);
        resources = context.getResources();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);

        self = this;
        setAnimationStyle(R.style.anim_popup);
        setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.bottom_popup_bg));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        if (height == 0) {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int xp = wm.getDefaultDisplay().getHeight();
            setHeight(xp - getStatusBarHeight(context));
        }

        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int layout = getLayoutId();
        inflateLayout(layout);

    }

    /**
     * Reads the platform's status_bar_height dimension, and falls back to a fixed 52 when the
     * resource is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = 52;
        }
        return result;
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * Subclasses can use contentView in initViews because it is assigned and attached first.
     */
    protected void inflateLayout(int layoutId) {
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        initViews();
    }

    public void setActionListener(ViewClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void dismissIfShowing() {
        if (self.isShowing()) {
            self.dismiss();
        }
    }

    /**
     * mContext must be an Activity, because its window alpha is lowered to 0.4 while the popup
     * shows. A second call while showing does nothing.
     */
    public void showWithDim(View parent) {
        if (!self.isShowing()) {
            self.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams params = ((Activity) mContext)
                    .getWindow().getAttributes();
            params.alpha = 0.4f;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha returns to 1 only once the popup has actually closed.
        if (!self.isShowing()) {
            WindowManager.LayoutParams params = ((Activity) mContext)
                    .getWindow().getAttributes();
            params.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

}
