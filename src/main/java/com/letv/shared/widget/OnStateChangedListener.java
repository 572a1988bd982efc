/*
 * Callback for a switch into or out of arrow state, optionally animated.
 */
package com.letv.shared.widget;

public interface OnStateChangedListener {
	
	public void onStateChanged(boolean toArrow, boolean animate);
}
