package com.letv.shared.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;

public class ShadowDrawables {

	/**
	 * this function create a new drawable that has an shadow.<br/>
	 * Delegate to {@link #createShadowDrawable(Drawable, Resources, int, int, int, int, int, int)}, 
	 * with default parameters.
	 * 
	 * @param base
	 *            the original picture without any shadow.
	 * @param res
	 *            The resource object
	 * @return new drawable with shadow
	 */
	public static Drawable createShadowDrawable(Drawable base, Resources res) {
		// Defaults: first shadow radius 1, alpha 0x4d; second radius 4, alpha 0x4d; no x offset, y
		// offset 2.
		return createShadowDrawable(base, res, 
				1, 0x4d, 
				4, 0x4d, 
				0, 0x02);
	}


	/**
	 * @param base
	 *            Original picture
	 * @param res
	 *            The resource object
	 * @param shadow1r blur radius of the first shadow
	 * @param shadow1a alpha of the first shadow
	 * @param shadow2r blur radius of the second shadow, also the padding added on each side
	 * @param shadow2a alpha of the second shadow
	 * @param offsetX horizontal shift of the original picture
	 * @param offsetY vertical shift of the original picture and the first shadow
	 * @return new drawable with shadow
	 */
	public static Drawable createShadowDrawable(Drawable base, Resources res,
			int shadow1r, int shadow1a,
			int shadow2r, int shadow2a, int offsetX, int offsetY) {

		Bitmap baseBmp = toBitmap(base);
		BitmapDrawable drawable = null;
		if (baseBmp != null) {
			// The canvas grows by shadow2r on each side, e.g. 48x48 with radius 4 becomes 56x56.
			int W = base.getIntrinsicWidth() + shadow2r * 2;
			int H = base.getIntrinsicHeight() + shadow2r * 2;
			Bitmap dest = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(dest);
			Paint basePaint = new Paint();
			Paint p = new Paint();
			p.setColor(res.getColor(com.letv.shared.R.color.le_drawable_shadow));
			basePaint.setColor(res.getColor(com.letv.shared.R.color.le_drawable_shadow));
			// The offsets that extractAlpha reports are not used; each shadow is centered on the
			// canvas instead.
			int[] offsetXY = new int[2];
			// draw the first shadow
			p.setMaskFilter(new BlurMaskFilter(shadow1r, BlurMaskFilter.Blur.NORMAL));
			// A blurred alpha bitmap is larger than the base, which is why it is centered rather
			// than drawn at 0, 0.
			Bitmap shadow1 = baseBmp.extractAlpha(p, offsetXY);
			basePaint.setAlpha(shadow1a);
			// The first shadow and the base both move by offsetY, so they stay aligned while the
			// second shadow stays centered.
			c.drawBitmap(shadow1, (W - shadow1.getWidth()) >> 1, ((H - shadow1.getHeight()) >> 1) - offsetY, basePaint);

			// draw the second shadow
			p.setMaskFilter(new BlurMaskFilter(shadow2r, BlurMaskFilter.Blur.NORMAL));
			Bitmap shadow2 = baseBmp.extractAlpha(p, offsetXY);
			basePaint.setAlpha(shadow2a);
			c.drawBitmap(shadow2, (W - shadow2.getWidth()) >> 1, (H - shadow2.getHeight()) >> 1, basePaint);
			// draw the basic bitmap
			c.drawBitmap(baseBmp, ((W - baseBmp.getWidth()) >> 1)-offsetX,((H - baseBmp.getHeight()) >> 1)-offsetY, new Paint());
			drawable = new BitmapDrawable(res, dest);
			drawable.setBounds(0, 0, W, H);
		}
		// If the drawable could not be turned into a bitmap, the original drawable is returned
		// unchanged.
		return drawable != null ? drawable : base;
	}

	private static Bitmap toBitmap(Drawable base) {
		if (base == null) {
			return null;
		}
		Bitmap result = null;
		// Drawable types not listed here yield null, so no shadow is made for them.
		if (base instanceof BitmapDrawable) {
			result = ((BitmapDrawable) base).getBitmap();
		} else if (base instanceof NinePatchDrawable || base instanceof StateListDrawable
				|| base instanceof GradientDrawable || base instanceof InsetDrawable
				|| base instanceof LayerDrawable || base instanceof LevelListDrawable
				|| base instanceof PaintDrawable || base instanceof PictureDrawable
				|| base instanceof RotateDrawable || base instanceof ScaleDrawable
				|| base instanceof ShapeDrawable || base instanceof ClipDrawable) {
			// Drawables without a positive intrinsic size, such as a GradientDrawable with no size
			// set, yield null.
			if (base.getIntrinsicWidth() > 0 && base.getIntrinsicHeight() > 0) {
				result = Bitmap.createBitmap(
						base.getIntrinsicWidth(),
						base.getIntrinsicHeight(),
						base.getOpacity() != PixelFormat.OPAQUE
									? Bitmap.Config.ARGB_8888
									: Bitmap.Config.RGB_565);
				Canvas convasToolBitmap = new Canvas(result);
				// This changes the bounds of the caller's drawable.
				base.setBounds(0, 0, base.getIntrinsicWidth(), base.getIntrinsicHeight());
				base.draw(convasToolBitmap);
			}
		}
		return result;
	}
}
