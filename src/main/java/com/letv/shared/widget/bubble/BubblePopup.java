/*
 * Shows a bubble view in a non-focusable PopupWindow placed beside an anchor view so that the
 * bubble's arrow points at the anchor. attach must run before show or dismiss: it inflates the
 * layout, whose root must be a LeBubbleView, creates the window and measures the bubble once to
 * cache its size. showWithOffset then combines the anchor's position in its window, the bubble's
 * arrow direction and its relative arrow position into the window coordinates of the popup's
 * top-left corner.
 */
package com.letv.shared.widget.bubble;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class BubblePopup {

	private View anchorView;
	private PopupWindow popupWindow;
	private int popupWidth;
	private int popupHeight;
	private LeBubbleView bubbleView;

	public BubblePopup() {

	}

	public BubblePopup(LeBubbleView bubbleView) {
		this.bubbleView = bubbleView;
	}

	public void attach(View anchorView, int layoutResId) {
		bubbleView = (LeBubbleView) LayoutInflater.from(anchorView.getContext())
				.inflate(layoutResId, null);
		this.anchorView = anchorView;
		popupWindow = new PopupWindow(bubbleView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Measured unconstrained so the cached width and height are the bubble's natural size,
		// which all later placement relies on.
		bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		popupWidth = bubbleView.getMeasuredWidth();
		popupHeight = bubbleView.getMeasuredHeight();
	}

	public void show() {
		showWithOffset(0, 0);
	}

	public void showWithOffset(int xOffset, int yOffset) {
		int[] anchorRawLocation = new int[2];
		anchorView.getLocationInWindow(anchorRawLocation);
		LeBubbleView.ArrowDirection direction = bubbleView.getArrowDirection();

		int anchorWidth = anchorView.getWidth();
		int anchorHeight = anchorView.getHeight();
		int marginLayoutX = 0;
		int marginLayoutY = 0;
		// Placement is relative to the anchor's top-left corner: TOP puts the popup below the
		// anchor, BOTTOM above it, LEFT to its right and RIGHT to its left.
		switch (direction) {
		case TOP:
			marginLayoutY = anchorHeight;
			// The margin works out to about anchorWidth/2 - arrowX, centring the arrow on the
			// anchor. Example: popup 200 wide, anchor 100, relative 0.3 gives arrowX 60 and margin
			// 100 - 60 - 50 = -10, so the arrow lands 50 px into the anchor.
			int popupArrowX = (int) (popupWidth * bubbleView.getRelative());
			marginLayoutX = popupWidth / 2 - popupArrowX;
			marginLayoutX += -(popupWidth - anchorWidth) / 2;
			break;
		case BOTTOM:
			marginLayoutY = -popupHeight;
			int popupArrowX1 = (int) (popupWidth * bubbleView.getRelative());
			marginLayoutX = popupWidth / 2 - popupArrowX1;
			marginLayoutX += -(popupWidth - anchorWidth) / 2;
			break;
		case LEFT:
			marginLayoutX = anchorWidth;
			// Same centring along the vertical axis, using heights.
			int popupArrowY = (int) (popupHeight * bubbleView.getRelative());
			marginLayoutY = popupHeight / 2 - popupArrowY;
			marginLayoutY += -(popupHeight - anchorHeight) / 2;
			break;
		case RIGHT:
			// 10为额外的水平间距(px)
			marginLayoutX = -popupWidth - 10;
			int popupArrowY1 = (int) (popupHeight * bubbleView.getRelative());
			marginLayoutY = popupHeight / 2 - popupArrowY1;
			marginLayoutY += -(popupHeight - anchorHeight) / 2;
			break;
		}
		// With NO_GRAVITY the x and y are window coordinates of the popup's top-left corner; the
		// caller's offsets are added last.
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
				anchorRawLocation[0] + marginLayoutX + xOffset,
				anchorRawLocation[1] + marginLayoutY + yOffset);
	}

	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Returns null when the bubble is not a text bubble.
	 */
	@Deprecated
	public LeBubbleTextView getTextBubble() {
		if (bubbleView instanceof LeBubbleTextView) {
			return (LeBubbleTextView) bubbleView;
		}
		return null;
	}

	public LeBubbleView getBubbleView() {
		return this.bubbleView;
	}

}
