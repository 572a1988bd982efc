/*
 * Bubble whose content is a single TextView built from the styled text, text colour and pixel text
 * size the base class reads, padded 21 dp horizontally and 15 dp vertically. The view is created
 * in initContent, which the base constructor reaches through setupViews, so it exists once
 * construction returns.
 */
package com.letv.shared.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class LeBubbleTextView extends LeBubbleView
		implements Runnable {

	private TextView contentTextView;

	public LeBubbleTextView(Context context) {
		super(context);
	}

	public LeBubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LeBubbleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initContent(float bubbleCornerRadius, int bubbleColor,
			int bubbleTextColor, float bubbleTextSize, String bubbleText) {
		super.initContent(bubbleCornerRadius, bubbleColor, bubbleTextColor,
				bubbleTextSize, bubbleText);
		contentTextView = new TextView(mContext);
		contentTextView.setId(generateViewId());
		contentTextView.setTextColor(bubbleTextColor);
		// Pixel units because the size came from getDimension, which already converts to pixels.
		contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleTextSize);
		contentTextView.setText(bubbleText);
		int horizontalPadding = dpToPx(21);
		int verticalPadding = dpToPx(15);
		contentTextView.setPaddingRelative(horizontalPadding, verticalPadding,
				horizontalPadding, verticalPadding);
		// Added to the container that carries the rounded background, so the padding keeps the
		// text clear of the corners.
		contentContainer.addView(contentTextView);
	}

	public TextView getContentTextView() {
		return contentTextView;
	}

}
