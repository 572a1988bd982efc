package com.telvaza.morefaster.filemanager.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height between 0 and a given height. The caller sets the start height
 * and the final state in its listener; this only changes the height in between.
 */
public class ExpandCollapseAnimation extends Animation {

    public enum AnimationMode {
        COLLAPSE,
        EXPAND
    }

    private final View view;
    private final int height;
    private final AnimationMode mode;

    public ExpandCollapseAnimation(View view, int height, int duration, AnimationMode mode) {
        this.view = view;
        this.height = height;
        this.mode = mode;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime >= 1.0f) {
            return;
        }
        if (mode == AnimationMode.EXPAND) {
            view.getLayoutParams().height = (int) (height * interpolatedTime);
        } else {
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
