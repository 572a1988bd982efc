/*
 * Holds shared, package-visible interpolator instances for the snackbar animations, so animations
 * reuse one object instead of creating their own; the package-private constructor keeps other
 * packages from instantiating the class.
 */
package com.letv.leui.support.widget.LeSnackBar;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class SnackbarInterpolators {
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    SnackbarInterpolators() {
    }
}
