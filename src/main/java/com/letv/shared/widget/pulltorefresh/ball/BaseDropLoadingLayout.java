package com.letv.shared.widget.pulltorefresh.ball;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.shared.R;
import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;

/**
 * Loading header of a pull-to-refresh view that draws a drop: an image over an under-layout,
 * which can hold a custom view. The pull-to-refresh view drives it through pull, release,
 * refreshing, cancel and reset; subclasses draw through the on* hooks.
 */
public abstract class BaseDropLoadingLayout extends FrameLayout {
    protected final ImageView imageView;
    /**
     * Shown under the image once pulling starts; holds the custom under-load view.
     */
    protected final LinearLayout underLayout;
    /**
     * Screens narrower than 1080 px get the smaller drop.
     */
    protected final boolean isSmallScreen;
    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation orientation;
    protected RefreshCompleteListener refreshCompleteListener;
    private View customUnderLoadLayoutView;

    public BaseDropLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.orientation = orientation;
        isSmallScreen = context.getResources().getDisplayMetrics().widthPixels < 1080;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        imageView = new ImageView(context);
        content.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        underLayout = new LinearLayout(context);
        underLayout.setOrientation(LinearLayout.VERTICAL);
        underLayout.setVisibility(View.GONE);
        content.addView(underLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Drawable drawable = null;
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            drawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        onLoadDrawable(drawable);
    }

    public interface RefreshCompleteListener {
        void onRefreshComplete();
    }

    public void setRefreshCompleteListener(RefreshCompleteListener listener) {
        refreshCompleteListener = listener;
    }

    public View getCustomUnderLoadLayoutView() {
        return customUnderLoadLayoutView;
    }

    /**
     * Puts view into the under-layout in place of the one set before.
     */
    public void setCustomUnderLoadLayoutView(View view) {
        if (customUnderLoadLayoutView != null) {
            underLayout.removeView(customUnderLoadLayoutView);
        }
        customUnderLoadLayoutView = view;
        if (view != null) {
            underLayout.addView(view);
        }
    }

    /**
     * progress is the pulled distance over the layout's height.
     */
    public final void pull(float progress) {
        onPullProgress(progress);
    }

    public final void release() {
        onRelease();
    }

    public final void refreshing() {
        onRefreshing();
    }

    public final void cancel() {
        onCancel();
    }

    public final void reset() {
        onReset();
        underLayout.setVisibility(View.GONE);
    }

    protected abstract void onPullProgress(float progress);

    protected abstract void onRelease();

    protected abstract void onRefreshing();

    protected abstract void onCancel();

    protected abstract void onReset();

    /**
     * The refresh is over; the layout plays its end and then tells refreshCompleteListener.
     */
    public abstract void onRefreshComplete();

    protected abstract int getDefaultDrawableResId();

    protected void onLoadDrawable(Drawable imageDrawable) {
        imageView.setImageDrawable(imageDrawable);
    }
}
