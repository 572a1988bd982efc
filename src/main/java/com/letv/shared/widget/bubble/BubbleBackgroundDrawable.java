/*
 * Fills its bounds with one rounded rectangle in the paint's colour and reports the same rounded
 * shape as its outline. Each bounds change is copied into a float rect used for drawing and an int
 * rect used for the outline, so draw and getOutline describe the same shape. The fill can be
 * changed through setColor or through the paint returned by getPaint.
 */
package com.letv.shared.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BubbleBackgroundDrawable extends Drawable {

	public BubbleBackgroundDrawable(int fillColor, float cornerRadius) {
		radius = cornerRadius;
		mPaint = new Paint(Paint.FILTER_BITMAP_FLAG
				| Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(fillColor);

		boundsF = new RectF();
		boundsRect = new Rect();
	}

	private final Paint mPaint;

	/**
	 * 圆角半径
	 */
	private float radius;

	/**
	 * 从底层又去的background bounds,代表当前最外层的背景(或者说shape)位置 通常在onbounds变化时,其需要更改
	 * 必须为不可修改的对象
	 */
	private final RectF boundsF;
	private final Rect boundsRect;
	private boolean overlayEnabled = false;
	private boolean antiAliasEnabled = true;

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(boundsF, radius, radius, mPaint);
	}

	/**
	 * A null argument falls back to the drawable's current bounds.
	 */
	private void updateBounds(Rect bounds) {
		if (bounds == null) {
			bounds = getBounds();
		}
		boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
		boundsRect.set(bounds);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		updateBounds(bounds);

	}

	@Override
	public void getOutline(Outline outline) {
		// Uses the int copy because Outline.setRoundRect takes a Rect.
		outline.setRoundRect(boundsRect, radius);
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public int getOpacity() {

		// Reported as translucent since the area outside the rounded corners is left undrawn.
		return PixelFormat.TRANSLUCENT;
	}

	public float getRadius() {
		return radius;
	}

	public void setColor(int color) {
		// invalidateSelf schedules a redraw; changing the paint obtained from getPaint does not,
		// so those callers must invalidate themselves.
		mPaint.setColor(color);
		invalidateSelf();
	}

	public Paint getPaint() {
		return mPaint;
	}
}
