/*
 * A ColorDrawable that always reports itself stateful and calls onPressedChanged only when the
 * pressed flag flips. Each new state set is scanned for state_pressed and the result kept, so
 * repeated state sets with the same pressed value cause no callback.
 */
package com.letv.shared.widget.bubble;

import android.graphics.drawable.ColorDrawable;

public abstract class PressStateDrawable extends ColorDrawable {

	private boolean pressed = false;

	public PressStateDrawable(int color) {
		super(color);
	}

	@Override
	protected boolean onStateChange(int[] stateSet) {
		boolean isPressed = containsPressedState(stateSet);
		if (pressed != isPressed) {
			pressed = isPressed;
			onPressedChanged(pressed);
		}
		// Returning true tells the framework the drawable may have changed, so it is redrawn on
		// every state change.
		return true;
	}
	
	@Override
	public boolean setState(int[] stateSet) {
		return super.setState(stateSet);
	}
	
	@Override
	public boolean isStateful() {
		return true;
	}

	private boolean containsPressedState(int[] states) {

		boolean result = false;
		// A null state set counts as not pressed.
		int size = states != null ? states.length : 0;
		for (int i = 0; i < size; i++) {
			if (states[i] == android.R.attr.state_pressed) {
				result = true;
				break;
			}
		}
		return result;

	}

	protected abstract void onPressedChanged(boolean pressed);
}
