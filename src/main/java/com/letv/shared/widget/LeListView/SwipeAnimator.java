package com.letv.shared.widget.LeListView;

import android.view.View;

/**
 * Moves the back view and animates the front view of a swiped item for SwipeHelper.
 */
public interface SwipeAnimator {
    /**
     * Lays out the back view of item for the front view's translation.
     */
    void updateBackView(View item, float translationX, float offsetLeft, float offsetRight);

    /**
     * Like updateBackView while the front view is dragged toward a switch line.
     */
    void updateSwitchView(int swipeMode, View item, float translationX, float switchLine);

    /**
     * Animates the front view v to target.
     */
    void animateFront(int target, View backView, View v, boolean moved, boolean right, boolean opened);

    /**
     * Finishes a fling of the front view v.
     */
    void animateFling(View backView, View v, boolean right, boolean canSwipeLeft, boolean canSwipeRight, float velocity);
}
