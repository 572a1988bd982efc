/*
 * Eases animation progress quadratically, speeding up until 0.5 and then slowing down; 0.25 maps
 * to 0.125 and 0.75 to 0.875.
 */
package com.letv.shared.widget.loadingview;

import android.view.animation.Interpolator;

public class EaseInOutQuadInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float input) {
		if (input <= 0.5) {
			return 2 * input * input;
		} else {
			return 1 - 2 * (1 - input) * (1 - input);
		}
	}

}
