package com.letv.leui.support.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * Creates a {@link android.graphics.drawable.LayerDrawable} derivative.<br />
 * The first layer is a rectangle of a single color, inset from the left and right by the insets of a
 * {@link LayerStyle}.<br />
 * Each inset greater than zero is covered by a rectangle layer of the indicator color, placed at the start or end.
 */
public class InsetLayerDrawables {
    /**
     * Create a layered drawable from a {@link LayerStyle}.<br />
     * background color default is #c6c7cb, indicator color default is #ffffff, left and right insets default to
     * 16dp, and the height of the background layer defaults to 1px.
     *
     * @param context   the Context for the display metrics used to convert dp to px.
     * @param lineStyle style object for background color, height, insets and indicator color
     * @return the layer drawable, or null if lineStyle is null
     */
    public static Drawable createLayerDrawable(Context context, LayerStyle lineStyle) {
        // A null style yields no drawable at all, so callers must handle a null result.
        if (lineStyle == null) return null;
        //1.create the background color layer, inset from left and right.
        Drawable[] layers = new Drawable[1];
        layers[0] = createRectDrawable(lineStyle.getBackgroundColor());
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // getNumberOfLayers() - 1 always addresses the layer added last. Insets are converted from
        // dp, e.g. 16dp at density 3.0 gives 48px.
        layerDrawable.setLayerInsetLeft(layerDrawable.getNumberOfLayers() - 1, dipToPx(context, lineStyle.getLeftInset()));
        layerDrawable.setLayerInsetRight(layerDrawable.getNumberOfLayers() - 1, dipToPx(context, lineStyle.getRightInset()));
        // The height is used as pixels without conversion. A value of 0 or less leaves the layer
        // height unset, so it follows the drawable bounds.
        if (lineStyle.getLayerHeight() > 0) {
            layerDrawable.setLayerHeight(layerDrawable.getNumberOfLayers() - 1, lineStyle.getLayerHeight());
        }
        // Indicator layers are added after the background, so they draw above it. Each is exactly
        // as wide as its inset, filling the gap the background leaves at that edge. A zero or
        // negative inset adds no layer.
        if (lineStyle.getLeftInset() > 0) {
            layerDrawable.addLayer(createRectDrawable(lineStyle.getIndicatorColor()));
            layerDrawable.setLayerWidth(layerDrawable.getNumberOfLayers() - 1, dipToPx(context, lineStyle.getLeftInset()));
            layerDrawable.setLayerGravity(layerDrawable.getNumberOfLayers() - 1, Gravity.START);
        }
        if (lineStyle.getRightInset() > 0) {
            layerDrawable.addLayer(createRectDrawable(lineStyle.getIndicatorColor()));
            layerDrawable.setLayerWidth(layerDrawable.getNumberOfLayers() - 1, dipToPx(context, lineStyle.getRightInset()));
            layerDrawable.setLayerGravity(layerDrawable.getNumberOfLayers() - 1, Gravity.END);
        }
        return layerDrawable;
    }

    /**
     * Converts dp to its equivalent px
     */
    public static int dipToPx(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds non-negative values to nearest, e.g. 1dp at
        // density 1.5 gives 1.5 + 0.5 = 2.0, so 2px.
        return (int) (dip * metrics.density + 0.5f);
    }

    /**
     * Converts px to its equivalent dp
     */
    public static int pxToDip(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The same rounding in reverse, e.g. 48px at density 3.0 gives 16dp.
        return (int) (px / metrics.density + 0.5f);
    }

    private static Drawable createRectDrawable(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(new RectShape());
        // The same color is used as the paint color and as the SRC_ATOP tint, so the rect shows
        // that color with or without the tint applied.
        shapeDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
        shapeDrawable.setTint(color);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * No method is abstract. A subclass overrides only the getters it needs, and an empty subclass
     * takes every default.
     */
    public static abstract class LayerStyle {

        public int getBackgroundColor() {
            return 0xffc6c7cb;
        }

        public int getIndicatorColor() {
            return Color.WHITE;
        }

        /**
         * desc:the height of the background layer in pixels.
         *
         * @return the height
         */
        public int getLayerHeight() {
            return 1;
        }

        /**
         * the indicator left border inset from view bounds.
         * <p>
         * unit in dp,you can using {@link InsetLayerDrawables#dipToPx(Context, float)} to convert to px .
         *
         * @return the left inset in dp
         */
        public int getLeftInset() {
            return 16;
        }

        /**
         * the indicator right border inset from view bounds.
         * <p/>
         * see {@link #getLeftInset()}
         * * unit in dp,you can using {@link InsetLayerDrawables#dipToPx(Context, float)} to convert to px
         * .
         *
         * @return the right inset in dp
         */
        public int getRightInset() {
            return 16;
        }
    }

}
