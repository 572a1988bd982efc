/*
 * Draws a rounded rectangle whose fill and stroke colours follow two ColorStateLists. The drawable
 * always reports itself stateful, and each state change makes the RoundRectShape2 resolve both
 * lists to cached colours, invalidating only when one of them changed. On resize the shape
 * rebuilds two paths: a fill path with the outer rectangle plus, unless collapsed, an inset inner
 * rectangle wound the other way, and a stroke path with that inner rectangle alone. draw paints
 * the stroke path first and the fill path over it, then restores the paint colour.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 *
 * Draw a RoundRectangle
 *
 */
public class RoundRectDrawable extends ShapeDrawable {

    /**
     * Casts the base shape, so a shape that is not a RoundRectShape2 makes this and every colour
     * getter or setter throw ClassCastException.
     */
    @Override
    public Shape getShape() {
        return getRoundRectShape();
    }

    public RoundRectDrawable(RoundRectShape2 shape) {
        super(shape);
    }

    public RoundRectDrawable(Context context, float radius, int fillRes,
                             int strokeRes) {
        // The radius goes to RoundRectShape2(float), which uses it as the inset on every side with
        // no outer radii, so corners come from half the height at resize time.
        this(new RoundRectShape2(radius));
        Resources res = context.getResources();
        setSolidColor(res.getColorStateList(fillRes));
        setStrokeColor(res.getColorStateList(strokeRes));
    }

    public RoundRectDrawable(float radius, ColorStateList fillColor,
                             ColorStateList strokeColor) {
        this(new RoundRectShape2(radius));
        setSolidColor(fillColor);
        setStrokeColor(strokeColor);
    }

    public ColorStateList getSolidColor() {
        return getRoundRectShape().getSolidColors();
    }

    public void setSolidColor(ColorStateList solidColor) {
        getRoundRectShape().setSolidColors(solidColor);
    }

    public ColorStateList getStrokeColor() {
        return getRoundRectShape().getStrokeColors();
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        getRoundRectShape().setStrokeColors(strokeColor);
    }

    public RoundRectShape2 getRoundRectShape() {
        return (RoundRectShape2) super.getShape();
    }

    @Override
    public boolean isStateful() {
        // Always true, so state changes reach onStateChange and the colour lists can take effect.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Resolves both colour lists against the new state; repaints only if a resolved colour
        // differs from the cached one.
        boolean invalidateSelf = getRoundRectShape().updateColorsForState(
                state);
        if (invalidateSelf) {
            invalidateSelf();
        }
        return super.onStateChange(state);
    }

    public static class RoundRectShape2 extends RectShape {
        /**
         * Gap between the outer rectangle and the inner hole on each side; the float-inset
         * constructor uses one value for all four sides.
         */
        private RectF mInset;
        /**
         * Eight values as x,y pairs per corner; null makes onResize derive the inner corners from
         * half the height.
         */
        private float[] mInnerRadii;
        /**
         * Reused for each resize; it exists only when an inset is given, and without it neither a
         * hole nor a stroke path is built.
         */
        private RectF mInnerRect;
        /**
         * Null makes onResize give every corner half the height, which rounds both short ends
         * fully.
         */
        private float[] mOuterRadii;
        private Path mPath;
        /**
         * Holds only the inner rectangle and is drawn in the stroke colour only when a stroke list
         * is set.
         */
        private Path mStrokePath;

        /**
         * Last resolved colours; they keep the constructor values until updateColorsForState finds
         * a different colour in a list.
         */
        private int mFillColor;
        private int mStrokeColor;
        private ColorStateList mFillColors; // NULL means use the paint color
        private ColorStateList mStrokeColors; // NULL means no stroke is drawn

        /**
         * Scratch arrays allocated on first need in onResize and reused on later resizes.
         */
        private float[] mTempInnerRadii;
        private float[] mTempOuterRadii;

        public RoundRectShape2(float radius) {
            // The radius becomes the inset here, with null outer radii and fixed default colours.
            this(null, radius, 0xFFCBD0D1, 0xFFFFFFFF);
        }

        public RoundRectShape2(float radius, int fillColor, int strokeColor) {
            this(null, radius, fillColor, strokeColor);
        }

        /**
         * @param outerRadii Array of [TL, TR, BR, BL] x,y pairs defining the
         *            relative corner rectangles of the outer path
         * @param inset space by which the inner path is inset on every side
         * @param fillColor initial fill color
         * @param strokeColor initial stroke color
         */
        public RoundRectShape2(float[] outerRadii, float inset,
                               int fillColor, int strokeColor) {
            super();

            // Fewer than eight values cannot hold four x,y corner pairs, so construction fails
            // early; longer arrays are accepted.
            if (outerRadii != null && outerRadii.length < 8) {
                throw new ArrayIndexOutOfBoundsException(
                        "outer radii must have >= 8 values");
            }
            mOuterRadii = outerRadii;

            if (outerRadii != null) {
                float[] innerRadii = new float[outerRadii.length];
                for (int i = 0; i < outerRadii.length; i++) {
                    // Each inner radius is the outer one less the inset, so outer 12 with inset 2
                    // gives 10 and the hole follows the outer curve.
                    innerRadii[i] = outerRadii[i] - inset;
                }
               mInnerRadii = innerRadii;
            }

            mInset = new RectF(inset, inset, inset, inset);
            if (mInset != null) {
                mInnerRect = new RectF();
            }

            mPath = new Path();
            mStrokePath = new Path();

            mFillColor = fillColor;
            mStrokeColor = strokeColor;
        }

        /**
         * @param outerRadii Array of [TL, TR, BR, BL] x,y pairs defining the
         *            relative corner rectangles of the outer path
         * @param inset RectF describing space between which corners are padded
         *            around this shape's rectangle
         * @param innerRadii Array of [TL, TR, BR, BL] x,y pairs defining the
         *            relative corner rectangles of the inner path
         */
        public RoundRectShape2(float[] outerRadii, RectF inset,
                               float[] innerRadii) {

            if (outerRadii != null && outerRadii.length < 8) {
                throw new ArrayIndexOutOfBoundsException(
                        "outer radii must have >= 8 values");
            }
            if (innerRadii != null && innerRadii.length < 8) {
                throw new ArrayIndexOutOfBoundsException(
                        "inner radii must have >= 8 values");
            }

            // mFillColor and mStrokeColor stay 0 here until updateColorsForState sets them.
            mOuterRadii = outerRadii;
            mInset = inset;
            mInnerRadii = innerRadii;
            if (inset != null) {
                mInnerRect = new RectF();
            }

            mPath = new Path();
            mStrokePath = new Path();
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int save = paint.getColor();
            int fColor = mFillColor;
            int sColor = mStrokeColor;

            // Drawn first so the fill path paints over any overlap; with a fill-style paint it
            // colours the inner rectangle, the only thing in the stroke path.
            if (mStrokeColors != null) {
                paint.setColor(sColor);
                canvas.drawPath(mStrokePath, paint);
            }

            // Without a fill list the fill path uses whatever colour the paint already has.
            if (mFillColors != null) {
                paint.setColor(fColor);
            }
            canvas.drawPath(mPath, paint);

            // Restores the caller's paint colour whenever either branch above changed it.
            if (mStrokeColors != null || mFillColors != null) {
                paint.setColor(save);
            }

        }

        @Override
        protected void onResize(float w, float h) {
            super.onResize(w, h);

            // After super.onResize, rect() spans (0, 0, w, h).
            RectF r = rect();

            // Both paths are rebuilt from empty on every resize so no geometry from an earlier
            // size remains.
            mPath.reset();
            mStrokePath.reset();

            if (mOuterRadii != null) {
                float[] outerRadii = mOuterRadii;
                mPath.addRoundRect(r, outerRadii, Path.Direction.CW);
            } else {
                if (mTempOuterRadii == null) {
                    mTempOuterRadii = new float[8];
                }
                // A 200 by 40 shape gets radius 20 at every corner.
                float v = r.height() / 2;
                for (int i = 0; i < mTempOuterRadii.length; i++) {
                    mTempOuterRadii[i] = v;
                }
                mPath.addRoundRect(r, mTempOuterRadii, Path.Direction.CW);
            }
            if (mInnerRect != null) {
                // With inset 2 on that 200 by 40 shape the inner rectangle is (2, 2, 198, 38).
                mInnerRect.set(r.left + mInset.left, r.top + mInset.top,
                        r.right - mInset.right, r.bottom - mInset.bottom);

                // An inset of zero or less leaves the inner rectangle at least as large as the
                // shape, so no hole is added and the stroke path stays empty.
                if ((mInnerRect.width() >= w) || (mInnerRect.height() >= h)) {
                    return; // we are collapsed, don't try to add the inner
                    // rect
                }
                if (mInnerRadii != null) {
                    float[] innerRadii = mInnerRadii;
                    // Wound counter-clockwise against the clockwise outer rectangle, so under the
                    // default winding fill the inner area is cut out of the fill.
                    mPath.addRoundRect(mInnerRect, innerRadii,
                            Path.Direction.CCW);
                    mStrokePath.addRoundRect(mInnerRect, innerRadii,
                            Path.Direction.CCW);
                } else {
                    if (mTempInnerRadii == null) {
                        mTempInnerRadii = new float[8];
                    }
                    float v = r.height() / 2;

                    // Each corner pair takes half the height less one inset side, in the order
                    // left, top, right, bottom; with inset 2 and height 40 every inner radius is
                    // 18.
                    mTempInnerRadii[0] = v - mInset.left;
                    mTempInnerRadii[1] = v - mInset.left;

                    mTempInnerRadii[2] = v - mInset.top;
                    mTempInnerRadii[3] = v - mInset.top;

                    mTempInnerRadii[4] = v - mInset.right;
                    mTempInnerRadii[5] = v - mInset.right;

                    mTempInnerRadii[6] = v - mInset.bottom;
                    mTempInnerRadii[7] = v - mInset.bottom;

                    mPath.addRoundRect(mInnerRect, mTempInnerRadii,
                            Path.Direction.CCW);
                    mStrokePath.addRoundRect(mInnerRect, mTempInnerRadii,
                            Path.Direction.CCW);
                }
            }
        }

        public ColorStateList getSolidColors() {
            return mFillColors;
        }

        public void setSolidColors(ColorStateList colors) {
            mFillColors = colors;
        }

        public ColorStateList getStrokeColors() {
            return mStrokeColors;
        }

        public void setStrokeColors(ColorStateList colors) {
            mStrokeColors = colors;
        }

        /**
         * A state matched by no entry resolves to 0; returns true only if either cached colour
         * changed, which is what triggers the repaint in onStateChange.
         */
        public boolean updateColorsForState(int[] stateSet) {
            boolean invalidateSelf = false;
            if (mFillColors != null) {
                final int newColor = mFillColors.getColorForState(stateSet,
                        0);
                if (mFillColor != newColor) {
                    mFillColor = newColor;
                    invalidateSelf = true;
                }
            }
            if (mStrokeColors != null) {
                final int newColor = mStrokeColors.getColorForState(
                        stateSet, 0);
                if (mStrokeColor != newColor) {
                    mStrokeColor = newColor;
                    invalidateSelf = true;
                }
            }

            return invalidateSelf;
        }

        @Override
        public RoundRectShape2 clone()
                throws CloneNotSupportedException {
            // super.clone copies fields shallowly, so arrays, rectangles and paths are copied here
            // and a resize of the clone leaves this shape untouched; the colour lists stay shared.
            final RoundRectShape2 shape = (RoundRectShape2) super
                    .clone();
            shape.mOuterRadii = mOuterRadii != null ? mOuterRadii.clone()
                    : null;
            shape.mInnerRadii = mInnerRadii != null ? mInnerRadii.clone()
                    : null;
            shape.mTempOuterRadii = mTempOuterRadii != null ? mTempOuterRadii
                    .clone() : null;
            shape.mTempInnerRadii = mTempInnerRadii != null ? mTempInnerRadii
                    .clone() : null;
            shape.mInset = new RectF(mInset);
            shape.mInnerRect = new RectF(mInnerRect);
            shape.mPath = new Path(mPath);
            shape.mStrokePath = new Path(mStrokePath);
            return shape;
        }
    }
}
