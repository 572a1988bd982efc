package com.letv.shared.widget.pulltorefresh.ball;

/**
 * Told when a loading layout has finished its refresh animation.
 */
public interface OnRefreshCompleteListener {
    void onRotationComplete();
}
