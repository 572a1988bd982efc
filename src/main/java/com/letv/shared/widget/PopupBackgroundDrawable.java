/*
 * Draws a popup body as a rounded rectangle with a triangular arrow on its top or bottom edge,
 * filled with a color picked from a state list. The outer ShapeDrawable always holds a nested
 * BubbleShape, and its setters forward to that shape while setting padding so content stays clear
 * of the arrow. BubbleShape rebuilds its paths from the current bounds on resize and when the
 * arrow offset, side or visibility changes, and draw fills only the inner path. State changes
 * reach the color through onStateChange and updateFillColor, and a redraw is requested only when
 * the resolved color differs.
 */
package com.letv.shared.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class PopupBackgroundDrawable extends ShapeDrawable {
	/**
	 * Static and non-final, so these pixel sizes are shared by every instance; each BubbleShape
	 * copies them when it is created.
	 */
	public static int ARROW_HEIGHT = 24;
	public static int ARROW_WIDTH = 48;
	
	/**
	 * Kept in step with the shape's own offset, which is the value that actually positions the
	 * arrow.
	 */
	private int arrowOffset;
	private boolean arrowAbove;
	
	@Override
	public Shape getShape() {
		return getBubbleShape();
	}
	
	public PopupBackgroundDrawable(final BubbleShape shape) {
		super(shape);
	}
	
	
	public PopupBackgroundDrawable(final float cornerRadius,
								   final int fillColor,
								   final boolean arrowAbove) {
		this(cornerRadius, ColorStateList.valueOf(fillColor), arrowAbove);
	}
	
	/**
	 * Padding reserves ARROW_HEIGHT on the arrow side so a view's content stays inside the rounded
	 * body; with arrowAbove true and the default size, the padding is 0, 24, 0, 0.
	 */
	public PopupBackgroundDrawable(final float cornerRadius,
								   final ColorStateList fillColors,
								   final boolean arrowAbove) {
		this(new BubbleShape(cornerRadius, arrowAbove));
		setFillColors(fillColors);
		this.arrowAbove = arrowAbove;
		if (arrowAbove) {
			setPadding(0, ARROW_HEIGHT, 0, 0);
		} else {
			setPadding(0, 0, 0, ARROW_HEIGHT);
		}
	}
	
	public boolean isArrowAbove() {
		return getBubbleShape().isArrowAbove();
	}
	
	public void setArrowAbove(final boolean arrowAbove) {
		getBubbleShape().setArrowAbove(arrowAbove);
		if (arrowAbove) {
			setPadding(0, ARROW_HEIGHT, 0, 0);
		} else {
			setPadding(0, 0, 0, ARROW_HEIGHT);
		}
	}
	
	/**
	 * The shape only rebuilds its paths, so invalidateSelf is needed to get the new arrow position
	 * drawn.
	 */
	public void setArrowOffset(int arrowOffset) {
		this.arrowOffset = arrowOffset;
		getBubbleShape().setArrowOffset(this.arrowOffset);
		invalidateSelf();
	}
	
	public boolean isArrowVisible() {
		return getBubbleShape().isArrowVisible();
	}
	
	/**
	 * With the arrow hidden, all padding is cleared; otherwise the arrow side keeps ARROW_HEIGHT.
	 */
	public void setArrowVisible(final boolean visible) {
		getBubbleShape().setArrowVisible(visible);
		if (! visible) {
			setPadding(0, 0, 0, 0);
		} else if (isArrowAbove()) {
			setPadding(0, ARROW_HEIGHT, 0, 0);
		} else {
			setPadding(0, 0, 0, ARROW_HEIGHT);
		}
	}
	
	public ColorStateList getFillColors() {
		return getBubbleShape().getFillColors();
	}
	
	public void setFillColors(final ColorStateList fillColors) {
		getBubbleShape().setFillColors(fillColors);
	}
	
	public BubbleShape getBubbleShape() {
		return (BubbleShape) super.getShape();
	}
	
	@Override
	public boolean isStateful() {
		return true;
	}
	
	@Override
	public int getIntrinsicWidth() {
		return 0;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return 0;
	}
	
	@Override
	protected boolean onStateChange(int[] state) {
		if (getBubbleShape().updateFillColor(state)) {
			invalidateSelf();
		}
		return super.onStateChange(state);
	}
	
	public static class BubbleShape extends RectShape {
		private float cornerRadius;
		/**
		 * Copied from the statics at construction, so later changes to the statics do not reach
		 * existing shapes.
		 */
		private float arrowWidth = ARROW_WIDTH;
		private float arrowHeight = ARROW_HEIGHT;
		/**
		 * The path that draw fills: the bubble inset by 2 px on each side.
		 */
		private Path innerPath;
		
		private ColorStateList fillColors;
		/**
		 * The resolved fill color; it defaults to the constructor argument until updateFillColor
		 * picks a color from fillColors.
		 */
		private int fillColor;
		
		private boolean arrowVisible = true;
		private boolean arrowAbove;
		private int arrowOffset;
		private Path outlinePath = new Path();
		private Path clipPath;
		
		public BubbleShape(final float cornerRadius, final int fillColor,
						   final boolean arrowAbove) {
			this.cornerRadius = cornerRadius;
			this.innerPath = new Path();
			this.fillColor = fillColor;
			this.arrowAbove = arrowAbove;
		}
		
		public BubbleShape(final float cornerRadius, final boolean arrowAbove) {
			this(cornerRadius, 0xffffffff, arrowAbove);
		}
		
		/**
		 * Both paths are rebuilt only when the offset really changes, which keeps repeated
		 * positioning calls cheap.
		 */
		public void setArrowOffset(int arrowOffset) {
			if (this.arrowOffset != arrowOffset) {
				this.arrowOffset = arrowOffset;
				buildOutline();
				buildInnerPath();
			}
		}
		
		public void setArrowVisible(final boolean visible) {
			if (arrowVisible != visible) {
				arrowVisible = visible;
				buildInnerPath();
			}
		}
		
		public boolean isArrowVisible() {
			return arrowVisible;
		}
		
		public void setArrowAbove(final boolean above) {
			if (arrowAbove != above) {
				arrowAbove = above;
				buildInnerPath();
			}
		}
		
		public boolean isArrowAbove() {
			return arrowAbove;
		}
		
		@Override
		public void draw(final Canvas canvas, final Paint paint) {
			final int previousColor = paint.getColor();
			paint.setColor(fillColor);
			canvas.drawPath(innerPath, paint);
			paint.setColor(previousColor);
		}
		
		@Override
		protected void onResize(final float width, final float height) {
			super.onResize(width, height);
			buildOutline();
			buildInnerPath();
		}
		
		/**
		 * The outline is the full bounds: a 48 x 24 triangle centred on the arrow side and
		 * shifted horizontally by the arrow offset, plus a
		 * rounded rectangle that shrinks by the arrow height.
		 */
		private void buildOutline() {
			final float w = this.arrowWidth;
			final float h = this.arrowHeight;
			// The copy lets the body rectangle shrink by the arrow height without changing the
			// shape's own bounds.
			RectF rect = new RectF(rect());
			outlinePath.reset();
			if (arrowVisible) {
				if (arrowAbove) {
					// Example with 200 x 100 bounds and the default arrow: the body top moves to
					// 24, and the triangle runs from (76, 24) up to a tip at (100, 0) and back to
					// (124, 24).
					rect.top += h;
					outlinePath
							.moveTo(
									(rect.left + rect.right - w) / 2,
									rect.top);
					outlinePath.lineTo((rect.left + rect.right) / 2, rect.top - h);
					outlinePath
							.lineTo(
									(rect.left + rect.right + w) / 2,
									rect.top);
					outlinePath
							.lineTo(
									(rect.left + rect.right - w) / 2,
									rect.top);
				} else {
					rect.bottom -= h;
					outlinePath
							.moveTo(
									(rect.left + rect.right - w) / 2,
									rect.bottom);
					outlinePath.lineTo((rect.left + rect.right) / 2, rect.bottom + h);
					outlinePath
							.lineTo(
									(rect.left + rect.right + w) / 2,
									rect.bottom);
					outlinePath
							.lineTo(
									(rect.left + rect.right - w) / 2,
									rect.bottom);
				}
			}
			// The offset is applied before the round rect is added, so it moves only the triangle
			// and leaves the body in place.
			outlinePath.offset(arrowOffset, 0);
			outlinePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		}
		
		private void buildInnerPath() {
			// The arrow is 4 px narrower and 2 px shorter than the outline's. With 200 x 100
			// bounds and the arrow above, the inset rect starts at top 2, and then its top becomes
			// 26. The base runs from x 78 to 122 at y 26, with the tip at (100, 4).
			final float w = this.arrowWidth - 4;
			final float h = this.arrowHeight - 2;
			RectF rect = new RectF(rect());
			rect.left += 2;
			rect.right -= 2;
			rect.top += 2;
			rect.bottom -= 2;
			innerPath.reset();
			if (arrowVisible) {
				if (arrowAbove) {
					rect.top += h + 2;
					innerPath.moveTo(
							(rect.left + rect.right - w) / 2,
							rect.top);
					innerPath.lineTo((rect.left + rect.right) / 2, rect.top - h);
					innerPath
							.lineTo(
									(rect.left + rect.right + w) / 2,
									rect.top);
					innerPath
							.lineTo((rect.left + rect.right - w) / 2,
									rect.top);
				} else {
					rect.bottom -= h + 2;
					innerPath
							.moveTo(
									(rect.left + rect.right - w) / 2,
									rect.bottom);
					innerPath.lineTo((rect.left + rect.right) / 2, rect.bottom + h);
					innerPath
							.lineTo(
									(rect.left + rect.right + w) / 2,
									rect.bottom);
					innerPath
							.lineTo((rect.left + rect.right - w) / 2,
									rect.bottom);
				}
			}
			innerPath.offset(arrowOffset, 0);
			innerPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		}
		
		public ColorStateList getFillColors() {
			return fillColors;
		}
		
		public void setFillColors(final ColorStateList fillColors) {
			this.fillColors = fillColors;
		}
		
		/**
		 * Returns true only when a state list is set and the color it resolves differs from the
		 * current one; states the list does not match resolve to 0.
		 */
		public boolean updateFillColor(int[] stateSet) {
			boolean updated = false;
			if (fillColors != null) {
				final int colorForState = fillColors.getColorForState(stateSet, 0);
				if (colorForState != fillColor) {
					fillColor = colorForState;
					updated = true;
				}
			}
			return updated;
		}
		
		@Override
		public BubbleShape clone() throws CloneNotSupportedException {
			final BubbleShape shape = (BubbleShape) super.clone();
			shape.innerPath = new Path(innerPath);
			shape.clipPath = new Path(clipPath);
			return shape;
		}
	}
	
}
