package com.letv.shared.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Shape of the menu arrow icon.
 * 
 */
public class MenuArrowShape extends Shape {

	private float progress;
	private float offsetX;
	private float offsetY;
	private float size;
	private float segmentSize;
	private float barWidth;
	private float halfBarWidth;
	private float cornerRadius;
	private boolean reversed = false;
	private boolean stacked = false;

	/**
	 * The default stroke width is a ninth of the size; for example, size 36 gives bars 4 wide with
	 * a corner radius of 2 when rounded.
	 */
	public MenuArrowShape(float size, boolean square) {
		setDimensions(size, square, size / 9f);
	}

	public MenuArrowShape(float size, boolean square, float barWidth) {
		setDimensions(size, square, barWidth);
	}

	MenuArrowShape(float size, boolean styledDimens, boolean orientation) {
		setDimensionsStyled(size, styledDimens, orientation);
	}

	/**
	 * @param size
	 *            the width and height of the drawable
	 * @param square
	 *            whether it should be square or rounded
	 * @param barWidth
	 *            the width of the strokes
	 */
	public void setDimensions(float size, boolean square, float barWidth) {
		this.size = size;
		// A segment is a third of the size, for example 12 for size 36; drawMorph keys its phase
		// lengths to this.
		this.segmentSize = this.size / 3f;
		this.barWidth = barWidth;
		this.halfBarWidth = this.barWidth / 2f;
		// A radius of half the bar width makes the bar ends fully rounded. Square mode uses sharp
		// corners.
		this.cornerRadius = square ? 0f : halfBarWidth;
		this.offsetX = size / 4;
		this.offsetY = size / 4;
		this.resize(size, size);
	}

	/**
	 * Sets the dimensions with a fixed stroke width and square corners.
	 * 
	 * @param size
	 *            the width and height of the drawable
	 * @param styledDimens
	 *            not used
	 * @param orientation
	 *            whether the offsets are a quarter of the size instead of five eighteenths
	 */
	void setDimensionsStyled(float size, boolean styledDimens, boolean orientation) {
		this.size = size;
		this.segmentSize = this.size / 3f;
		// The stroke is 2/27 of the size; for example, size 27 gives a bar width of 2. With
		// orientation false, the offsets are size*5/18, which is 7.5 for size 27.
		this.barWidth = this.size * 2f / 27f;
		this.halfBarWidth = this.barWidth / 2f;
		this.cornerRadius = 0f;
		this.offsetX = orientation ? this.size / 4 : size * 5 / 18;
		this.offsetY = orientation ? this.size / 4 : size * 5 / 18;
		this.resize(size, size);
	}

	/**
	 * @return the progress
	 */
	public float getProgress() {
		return this.progress;
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(float progress) {
		this.progress = progress;
	}

	/**
	 * @param reversed
	 *            whether the progress runs backwards
	 */
	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setStacked(boolean stacked) {
		this.stacked = stacked;
	}

	public boolean isStacked() {
		return stacked;
	}

	/**
	 * Sets the given progress and draws on the given Canvas using the given Paint.
	 * 
	 * @param canvas
	 *            The canvas to draw on.
	 * @param paint
	 *            The paint to draw with.
	 * @param extraProgress
	 *            The progress to draw at.
	 */
	public void drawAtProgress(Canvas canvas, Paint paint, float extraProgress) {
		// This stores the progress in the field, so later plain draw() calls keep drawing at this
		// progress.
		setProgress(extraProgress);
		draw(canvas, paint);
	}

	/*
	 * Draws the current state (non-Javadoc)
	 * 
	 * @see android.graphics.drawable.shapes.Shape#draw(android.graphics.Canvas, android.graphics.Paint)
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {
		drawMorph(canvas, paint, progress, size, stacked, reversed);
	}

	/**
	 * Draws the morph on the given Canvas using the given Paint.
	 * 
	 * @param canvas
	 *            The canvas to draw on.
	 * @param paint
	 *            The paint to draw with.
	 * @param progress
	 *            The progress to draw at.
	 * @param size
	 *            The size of the drawable.
	 * @param stacked
	 *            Whether the stacked variant is drawn.
	 * @param reversed
	 *            Whether the progress runs backwards.
	 */
	public void drawMorph(Canvas canvas, Paint paint, float progress, float size, boolean stacked, boolean reversed) {
		// The canvas is turned -45 degrees about the centre, so the vertical and horizontal
		// strokes below appear diagonal. The final line turns it back.
		float middle = size / 2;
		canvas.rotate(-45f, middle, middle);
		// Reversal is applied before clamping, so values outside 0..1 are clamped after being
		// flipped.
		progress = reversed ? 1 - progress : progress;
		if (progress < 0)
			progress = 0;
		if (progress > 1)
			progress = 1;
		float cornerRadius = this.cornerRadius;
		if (stacked) {
			// At progress 1/3, y2 reaches offsetY + size/3, which equals the fixed segmentSize
			// length drawn in the else branch. The stroke therefore does not jump at the switch.
			if (progress < 1 / 3f) {
				// during first third, stretch first stroke from top to bottom, others not
				float x = offsetX;
				float y = offsetY;
				float x2 = offsetX + barWidth;
				float y2 = offsetY + progress * size;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);
			} else {
				float x = offsetX;
				float y = offsetY;
				float x2 = offsetX + barWidth;
				float y2 = offsetY + segmentSize;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);
				// stretch second stroke
				x = offsetX;
				y = offsetY + segmentSize - halfBarWidth;
				// The width grows from 0 at progress 1/3 to size*5/9 at progress 1.
				x2 = offsetX + (progress - 1 / 3f) * size * 5 / 6;
				y2 = offsetY + segmentSize + halfBarWidth;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);
			}
		} else {
			if (progress < 2 / 3f) {
				// during the first two thirds, the horizontal stroke shrinks from the left
				float x = offsetX + ((size - segmentSize - (progress) * size)) * 5 / 6;
				float y = offsetY + segmentSize - halfBarWidth;
				float x2 = offsetX + (size - segmentSize) * 5 / 6;
				float y2 = offsetY + segmentSize + halfBarWidth;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);
			} else {
				// during last third, the vertical stroke grows upwards
				float x = offsetX;
				// The top edge moves from offsetY + segmentSize at progress 2/3 up to offsetY at
				// progress 1.
				float y = offsetY + segmentSize - (progress - 2 / 3f) * size;
				float x2 = offsetX + barWidth;
				float y2 = offsetY + segmentSize;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);

				// the horizontal stroke stays at its full length
				x = offsetX;
				y = offsetY + segmentSize - halfBarWidth;
				// This is the same length as the end of the first branch, so the stroke is
				// continuous across progress 2/3.
				x2 = offsetX + (size - segmentSize) * 5 / 6;
				y2 = offsetY + segmentSize + halfBarWidth;
				canvas.drawRoundRect(new RectF(x, y, x2, y2), cornerRadius, cornerRadius, paint);
			}
		}
		// This undoes the earlier rotation. The canvas is not saved and restored, so both
		// rotations must stay paired.
		canvas.rotate(45f, middle, middle);
	}
}
