/*
 * Slides a view in or out by animating its bottom margin between minus its measured height and
 * zero. The view must already be measured, and its layout params must be LinearLayout.LayoutParams
 * for the cast. The constructor sets the start margin and makes the view visible;
 * applyTransformation moves the margin each frame and sets the final state once time reaches 1.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAnimation extends Animation {
    public static final int COLLAPSE = 0;
    public static final int EXPAND = 1;

    private int height;
    private View view;
    private LinearLayout.LayoutParams params;
    private int direction;

    /**
     * COLLAPSE starts at -height and grows to 0, revealing the view; any other direction starts at
     * 0 and shrinks to -height.
     */
    public SlideAnimation(View view, int direction) {
        this.view = view;
        height = this.view.getMeasuredHeight();
        params = (LinearLayout.LayoutParams)this.view.getLayoutParams();
        this.direction = direction;

        if (this.direction == COLLAPSE) {
            params.bottomMargin = -height;
        } else {
            params.bottomMargin = 0;
        }

        view.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // has not finished collapsed/expanded at all
        if (interpolatedTime < 1.0f) {
            // With height 100 at time 0.25, COLLAPSE gives -100 + 25 = -75 and the other direction
            // gives -25.
            if (direction == COLLAPSE)

                params.bottomMargin = -height + (int)((height * interpolatedTime));
            else
                params.bottomMargin = -(int)(height * interpolatedTime);
            view.requestLayout();
        }

        // finished completely
        else {
            if (direction == COLLAPSE) {
                params.bottomMargin = 0;
                view.requestLayout();

            } else {
                // At the end of the shrinking direction the margin is left at -height and the view
                // is set to GONE.
                params.bottomMargin = -height;
                view.setVisibility(View.GONE);
                view.requestLayout();
            }
        }
    }
}
