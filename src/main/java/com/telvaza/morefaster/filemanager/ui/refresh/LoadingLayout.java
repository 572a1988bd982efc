package com.telvaza.morefaster.filemanager.ui.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;
import com.telvaza.morefaster.filemanager.R;

/**
 * Loading header of a pull-to-refresh view: one image, taken from the ptrDrawable attribute or
 * the subclass's default, that the subclass moves while pulling and animates while loading. The
 * pull-to-refresh view drives it through onPull, pullEnded, refreshing and reset.
 */
@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends FrameLayout {
    protected final ImageView headerImage;
    protected final Interpolator animationInterpolator = new LinearInterpolator();
    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation scrollDirection;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;
        headerImage = new ImageView(context);
        addView(headerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Drawable drawable = null;
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            drawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        headerImage.setImageDrawable(drawable);
        updateCenterFromDrawable(drawable);
    }

    /**
     * scale is the pulled distance over the layout's size, 1 at full size.
     */
    public final void onPull(float scale) {
        onPullProgress(scale);
    }

    public final void pullEnded() {
        onPullEnded();
    }

    public final void refreshing() {
        startLoading();
    }

    public final void reset() {
        stopLoading();
        resetLayout();
    }

    /**
     * Takes the pivot of the image's pull rotation from the drawable.
     */
    public abstract void updateCenterFromDrawable(Drawable drawable);

    protected abstract void onPullProgress(float progress);

    protected abstract void startLoading();

    protected abstract void stopLoading();

    protected abstract void resetLayout();

    protected abstract int getDefaultDrawableResId();

    protected abstract void onPullEnded();
}
