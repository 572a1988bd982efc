/*
 * Draws a bitmap multiplied by a tint colour through a LightingColorFilter, with the paint alpha
 * taken from the tint's alpha. The filter is built lazily in draw whenever the paint has none;
 * setTint clears it so the next draw rebuilds it with the new colour.
 */
package com.letv.shared.widget.bubble;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class TintedBitmapDrawable extends BitmapDrawable {

	private int tint;
	private int alpha;

	public TintedBitmapDrawable(Resources res, Bitmap bitmap, int tint) {
		super(res, bitmap);
		this.tint = tint;
		// Example: tint 0x80FF0000 keeps only the red channel and draws at alpha 128, about half
		// transparent.
		alpha = Color.alpha(tint);
	}
	
	public TintedBitmapDrawable(Resources res, int resId, int tint) {
		super(res, BitmapFactory.decodeResource(res, resId));
		this.tint = tint;
		alpha = Color.alpha(tint);
	}
	
	@Override
	public void setTint(int tintColor) {
		tint = tintColor;
		alpha = Color.alpha(tintColor);
		getPaint().setColorFilter(null);
		invalidateSelf();
	}
	
	@Override
	public void draw(Canvas canvas) {
		Paint paint = getPaint();
		if (paint.getColorFilter() == null) {
			// The filter ignores the alpha byte of its multiply colour, so the tint's alpha is
			// applied separately on the paint.
			paint.setColorFilter(new LightingColorFilter(tint, 0));
			paint.setAlpha(alpha);
		}
		super.draw(canvas);
	}

}
