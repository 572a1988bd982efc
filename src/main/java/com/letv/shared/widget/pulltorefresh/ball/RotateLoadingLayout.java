/*
 * Rotating-icon header that holds back the completion callback until the rotation reaches a repeat
 * boundary. onRefreshComplete only raises hasPendingCompletion; the listener installed in
 * onRelease checks it on each repeat, clears it and calls onRotationComplete.
 */
package com.letv.shared.widget.pulltorefresh.ball;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.Animation;

import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;

public class RotateLoadingLayout extends BaseRotateLoadingLayout {
    /**
     * Set by onRefreshComplete and cleared on the repeat that reports it, so one completion
     * notifies once.
     */
    public boolean hasPendingCompletion = false;
    public OnRefreshCompleteListener refreshCompleteListener = null;
    public RotateLoadingLayout(final Context context, final PullToRefreshBase.Mode mode, final PullToRefreshBase.Orientation orientation, final TypedArray attrs) {
        super(context, mode, orientation, attrs);

    }

    @Override
    public void setRefreshCompletedListener(OnRefreshCompleteListener refreshCompletedListener) {
        refreshCompleteListener = refreshCompletedListener;
    }

    @Override
    protected void onRelease() {
        // Installed again on every release, replacing any earlier listener before the rotation
        // starts.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Needs a listener; without one the flag stays set.
                if (hasPendingCompletion && null != refreshCompleteListener){
                    hasPendingCompletion = false;
                    refreshCompleteListener.onRotationComplete();
                }
            }
        });

        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 标记刷新完成，在旋转动画下一次重复时通知监听器
     */
    @Override
    public void onRefreshComplete() {
        if(!hasPendingCompletion) {
            hasPendingCompletion = true;
        }
    }
}
