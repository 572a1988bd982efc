package com.letv.leui.support.drawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import com.pritelor.resources.ResourceIds;

/**
 * Creates a {@link android.graphics.drawable.StateListDrawable} derivative.<br />
 * The drawable for each state will create by a {@link LayerDrawable} derivative.You can specify what colors of layers
 * could be for all drawableState.
 */
public class OvalStateDrawables {

    /**
     * colors and paddings are parallel arrays of ten entries: colors[i] paints the layer padded by
     * paddings[i]. Both are shared by every drawable createStateDrawable builds.
     */
    public static int[] colors = {0x02000000, 0x03000000, 0x04000000, 0x05000000, 0x06000000, 0x07000000, 0x08000000
            , 0x09000000, 0x10000000, 0x11000000};
    public static Rect[] paddings = {new Rect(2, 1, 2, 3), new Rect(2, 1, 2,
            3), new Rect(1, 1, 1, 2),
            new Rect(1, 0, 1, 2), new Rect(1, 0, 1, 2),
            new Rect(1, 0, 1, 2), new Rect(1, 0, 1, 2),
            new Rect(1, 0, 1, 2), new Rect(1, 0, 1, 2),
            new Rect(1, 0, 1, 2)};

    /**
     * @return state drawable
     */
    public static Drawable createStateDrawable(int normalIntColor, int pressedIntColor) {
        // The pressed set comes first because StateListDrawable uses the first matching set, and
        // the empty set matches every state. The last color is the normal color, as
        // createStateListDrawable requires.
        return createStateListDrawable(new int[][]{
                        {android.R.attr.state_pressed},
                        {}},
                new int[]{pressedIntColor, normalIntColor}, colors, paddings, new OvalShape());
    }

    /**
     * Set background color; the pressed color comes from the resources.
     *
     * @param backgroundColor the normal color
     * @return state drawable
     */
    public static Drawable createButtonDrawable(Context context, int backgroundColor) {
        return createStateDrawable(backgroundColor, context.getResources().getColor(ResourceIds.ColorIds
                .le_fab_bg_color_press));
    }

    /**
     * @param firstLayerColor   ,the color the layers are drawn in, also the color of the top layer.
     * @param layerColors       ,the paint color of each padded layer.
     * @param insets            ,layer padding parameters, one for each layer.
     * @param shape             ,shape to draw.
     * @return the layer drawable
     */
    private static LayerDrawable createLayers(
            int firstLayerColor,
            int[] layerColors,                        //one color for each inset.
            Rect[] insets,    //one padding for each layer.
            Shape shape) {
        // There is one layer per inset. layerColors needs at least insets.length entries, or the
        // loop throws ArrayIndexOutOfBoundsException.
        Drawable[] layers = new Drawable[insets.length];
        for (int i = 0; i < insets.length; i++) {
            layers[i] = createShapeDrawable(firstLayerColor, //NOSONAR
                    layerColors[i],
                    insets[i],
                    shape);
        }
        // LayerDrawable nests padding by default, so each layer is inset by the summed padding of
        // the layers below it. With the default paddings, the top layer ends up inset 12, 3, 12,
        // 22 px (left, top, right, bottom).
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // top layer in the first layer color, drawn over the padded layers.
        layerDrawable.addLayer(createShapeDrawable(firstLayerColor,
                firstLayerColor,
                null,
                shape));
        return layerDrawable;
    }

    /**
     * Creates a state list drawable of layered shapes.
     * <p>
     * Every state gets the padded layers and a top layer in the last color of {@code pressedIntArgb}; a state holding
     * {@code state_pressed} also gets a layer of its own color.
     *
     * @param states            the state sets, one for each color.
     * @param pressedIntArgb    the color of each state; the last one is the normal color.
     * @param backgroundIntArgb the paint colors of the padded layers, one for each inset.
     * @param inset             the paddings of the padded layers.
     * @param shape             The shape of drawable object to be create.
     * @return the drawable of this .
     * @throws IllegalArgumentException if fewer than two colors are given or the counts of states and colors differ.
     */
    public static Drawable createStateListDrawable(int[][] states,
                                                   int[] pressedIntArgb, int[] backgroundIntArgb,
                                                   Rect[] inset, Shape shape) {
        // Only states and pressedIntArgb are checked here. backgroundIntArgb, inset and shape are
        // used unchecked.
        if (states == null || pressedIntArgb == null
                || (states.length != pressedIntArgb.length)
                || (pressedIntArgb.length < 2)) {
            // The short-array message is chosen only when the colors are non-null. Every other
            // failure gets the length-mismatch message.
            String errorMessage = pressedIntArgb != null && pressedIntArgb.length < 2 ? "colors length must more than 2,include press_state and " +
                    "normal_state  color." : "Error state or color argument,state and color length must equal!";
            throw new IllegalArgumentException(errorMessage);
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        //the last color of pressedIntArgb is the normal color, the base of every state.
        //a state holding state_pressed adds a layer of its own color.

        for (int j = 0; j < states.length; j++) {
            // Each state gets its own LayerDrawable, always based on the last (normal) color. The
            // same Shape object is passed to every layer.
            LayerDrawable drawable = createLayers(pressedIntArgb[pressedIntArgb.length - 1], //NOSONAR
                    backgroundIntArgb, inset, shape);
            for (int i = 0; i < states[j].length; i++) {
                // Only state_pressed in a set adds the colored top layer. A set listing it twice
                // gets two such layers.
                if (states[j][i] == android.R.attr.state_pressed) {
                    drawable.addLayer(createShapeDrawable(pressedIntArgb[j],
                            pressedIntArgb[j],
                            null,
                            shape));
                }
            }
            // States are added in array order, and the first match wins, so more specific sets
            // must come first.
            stateListDrawable.addState(states[j], drawable);
        }
        return stateListDrawable;
    }


    /**
     * @param defaultColor the tint color, applied unless childColor is -1.
     * @param childColor   the paint color, applied unless defaultColor is -1.
     * @return the shape drawable
     */
    private static Drawable createShapeDrawable(
            int defaultColor,
            int childColor,
            Rect inset,    //padding of the drawable, may be null
            Shape shape) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        try {
            shapeDrawable.setShape(shape.clone());
        } catch (CloneNotSupportedException e) {
            shapeDrawable.setShape(shape);
        }
        // -1 is 0xFFFFFFFF, opaque white. Passing white as either color therefore skips the other
        // color's step.
        if (defaultColor != -1) {
            shapeDrawable.getPaint().setColor(childColor);
        }
        if (childColor != -1) {
            shapeDrawable.setTint(defaultColor);
            // SRC_ATOP keeps the alpha of the paint color. With an opaque tint, a padded layer
            // shows the tint color at the alpha of its layerColors entry.
            shapeDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        if (inset != null) {
            // A null inset leaves the padding unset, so the layer adds nothing to the nesting.
            shapeDrawable.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        }

        return shapeDrawable;
    }
}
