package com.letv.shared.widget.pulltorefresh.ball;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.shared.R;
import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;

/**
 * Loading header or footer of a pull-to-refresh view: an image that turns with the pull and spins
 * while refreshing. The pull-to-refresh view drives it through pull, releaseToRefresh, release,
 * refreshing, finish and reset; subclasses draw through the on* hooks.
 */
public abstract class BaseRotateLoadingLayout extends FrameLayout {
    static final int ROTATE_DURATION = 1200;

    protected final ImageView imageView;
    protected final Animation rotateAnimation;
    protected final Interpolator interpolator = new LinearInterpolator();
    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation orientation;
    /**
     * Told when the layout has finished collapsing after a refresh.
     */
    protected OnLoadingCompleteListener listener;
    protected OnRefreshCompleteListener refreshCompleteListener;

    public BaseRotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.orientation = orientation;
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
            if (background != null) {
                setBackground(background);
            }
        }
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            imageView.setImageDrawable(attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable));
        }
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public interface OnLoadingCompleteListener {
        void notifyComplete();
    }

    public void setOnLoadingCompleteListener(OnLoadingCompleteListener listener) {
        this.listener = listener;
    }

    public void setRefreshCompletedListener(OnRefreshCompleteListener refreshCompletedListener) {
        refreshCompleteListener = refreshCompletedListener;
    }

    /**
     * scaleOfLayout is the pulled distance over the layout's size, 1 at full size.
     */
    public final void pull(float scaleOfLayout) {
        onPull(scaleOfLayout);
    }

    public final void releaseToRefresh() {
        onReleaseToRefresh();
    }

    public final void release() {
        onRelease();
    }

    public final void refreshing() {
        onRefreshing();
    }

    public final void reset() {
        onStop();
        onReset();
    }

    protected void onPull(float scaleOfLayout) {
        imageView.setRotation(360 * scaleOfLayout);
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRelease() {
        imageView.startAnimation(rotateAnimation);
    }

    protected void onRefreshing() {
        if (imageView.getAnimation() == null) {
            imageView.startAnimation(rotateAnimation);
        }
    }

    protected void onStop() {
        imageView.clearAnimation();
    }

    protected void onReset() {
        imageView.setRotation(0);
    }

    /**
     * The refresh is over: the spinner stops and the listener hears of it.
     */
    public void onRefreshComplete() {
        onStop();
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onRotationComplete();
        }
    }

    /**
     * The view has finished refreshing and the layout may go.
     */
    public void onFinish() {
        onStop();
        if (listener != null) {
            listener.notifyComplete();
        }
    }
}
