/*
 * Turns the pull-to-refresh header image as the user pulls and spins it continuously while
 * loading. Pull progress is mapped to an angle and applied through headerImage's matrix about the
 * pivot taken from the drawable's size; loading runs a view RotateAnimation instead, and
 * stopLoading clears it and resets the matrix. resetLayout and onPullEnded are empty here.
 */
package com.telvaza.morefaster.filemanager.ui.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.letv.shared.widget.pulltorefresh.PullToRefreshBase;
import com.telvaza.morefaster.filemanager.R;

@SuppressLint("ViewConstructor")
public class RotateLoadingLayout extends LoadingLayout {
    static final int ROTATE_DURATION = 1200;

    protected Matrix rotationMatrix;
    protected Animation rotateAnimation;

    protected float centerX;
    protected float centerY;
    protected boolean useRotation = true;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        if (null != attrs) {
            // Reads the boolean at attribute index 16, defaulting to true when it is absent;
            // without attributes the field keeps true.
            useRotation = attrs.getBoolean(16, true);
        }

        headerImage.setScaleType(ImageView.ScaleType.MATRIX);

        rotationMatrix = new Matrix();
        headerImage.setImageMatrix(rotationMatrix);

        // Two full turns every 1200 ms around the view's own centre, repeated until cleared.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(animationInterpolator);
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void updateCenterFromDrawable(Drawable drawable) {
        if (null != drawable) {
            // Pivot is half the intrinsic size, rounded; a 49-pixel-wide drawable gives 25. A null
            // drawable keeps the previous centre.
            centerX = Math.round(drawable.getIntrinsicWidth() / 2f);
            centerY = Math.round(drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullProgress(float currentPullProgress) {
        float rotation;
        // With useRotation, progress maps linearly, so 0.5 gives 45 degrees; otherwise the image
        // stays at 0 until progress 0.5, then turns to 180 at 1, so 0.75 gives 90.
        if (useRotation) {
            rotation = 90 * currentPullProgress;
        } else {
            rotation = Math.max(0, Math.min(180, currentPullProgress * 360 - 180));
        }
        rotationMatrix.setRotate(rotation, centerX, centerY);
        headerImage.setImageMatrix(rotationMatrix);

    }

    @Override
    protected void startLoading() {
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void stopLoading() {
        headerImage.clearAnimation();
        // Clearing the animation alone would leave the last pull angle in the matrix.
        resetMatrix();
    }

    @Override
    protected void resetLayout() {
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.le_ptr_rotate;
    }


    @Override
    protected void onPullEnded() {
    }

    protected void resetMatrix() {
        if (null != rotationMatrix) {
            rotationMatrix.reset();
            headerImage.setImageMatrix(rotationMatrix);
        }
    }
}
