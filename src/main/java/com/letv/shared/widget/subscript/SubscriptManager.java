/*
 * Places badge drawables next to views. The offsets for each placement are read from dimension
 * resources into static fields, either by init or by constructing an instance, and attachSubscript
 * reads them, so they must be loaded first. createSubscript builds a SubscriptDrawable and picks
 * its style from the position. attachSubscript computes the badge's coordinates from the target
 * view's current geometry and adds the badge to a view overlay. Because the offsets are static,
 * the last context used to load them applies to every later call.
 */
package com.letv.shared.widget.subscript;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.letv.shared.R;

public class SubscriptManager {

    /**
     * Position codes shared by createSubscript and attachSubscript; attachSubscript adds no badge
     * for any other value.
     */
    public static final int POSITION_ACTION_BAR = 1;
    public static final int POSITION_BOTTOM_WIDGET = 2;
    public static final int POSITION_OUTSIDE_RIGHT = 3;
    public static final int POSITION_OUTSIDE_TOP_LEFT = 7;
    public static final int POSITION_OUTSIDE_TOP = 6;
    public static final int POSITION_INSIDE_RIGHT = 5;

    /**
     * Static offsets, null until the constructor or init runs; attachSubscript dereferences them
     * without a check.
     */
    static PointF actionBarOffset;
    static PointF bottomWidgetOffset;
    static PointF outsideRightOffset6dp;
    static PointF outsideRightOffset16dp;
    static PointF outsideOffset;
    static PointF insideOffset;

    /**
     * Loads the same static offsets as init; position is unused and the instance has no state of
     * its own.
     */
    public SubscriptManager(Context context, int position) {

        actionBarOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_actionbar_item_drawableL_relative),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_actionbar_item_drawableT_relative));
        bottomWidgetOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_bottom_widget_item_drawableL_relative),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_bottom_widget_item_drawableT_relative));
        outsideRightOffset6dp = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableR_margin_relativeL_6dp),
                0);
        outsideRightOffset16dp = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_rdrawableR_margin_relativeL_16dp),
                0);
        outsideOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableR_relR),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableT_relT));
        insideOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_inside_drawableR_relR),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_inside_drawableT_relT));

    }
    /**
     * Loads the same offsets as the constructor without creating an instance; calling it again
     * overwrites them.
     */
    public static void init(Context context){
        actionBarOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_actionbar_item_drawableL_relative),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_actionbar_item_drawableT_relative));
        bottomWidgetOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_bottom_widget_item_drawableL_relative),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_bottom_widget_item_drawableT_relative));
        outsideRightOffset6dp = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableR_margin_relativeL_6dp),
                0);
        outsideRightOffset16dp = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_rdrawableR_margin_relativeL_16dp),
                0);
        outsideOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableR_relR),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_outside_drawableT_relT));
        insideOffset = new PointF(
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_inside_drawableR_relR),
                context.getResources()
                        .getDimension(
                                R.dimen.le_subscripts_view_inside_drawableT_relT));
    }

    /**
     * A badge keeps the circle style by default, and the three outside positions switch it to
     * half-moon. A new drawable has no text, so it draws the empty dot until setText is called.
     */
    public static SubscriptDrawable createSubscript(Context context, int position) {
        SubscriptDrawable subscript = new SubscriptDrawable(context);
        switch (position) {
        case POSITION_ACTION_BAR:
            break;
        case POSITION_BOTTOM_WIDGET:
            break;
        case POSITION_OUTSIDE_RIGHT:
            // Falls through into the next case, which sets the same mode and breaks.
            subscript.setMode(SubscriptDrawable.STYLE_HALF_MOON);

        case POSITION_OUTSIDE_TOP_LEFT:
            subscript.setMode(SubscriptDrawable.STYLE_HALF_MOON);

            break;
        case POSITION_OUTSIDE_TOP:
            subscript.setMode(SubscriptDrawable.STYLE_HALF_MOON);

            break;
        case POSITION_INSIDE_RIGHT:

            break;
        default:
            break;
        }
        return subscript;
    }

    /**
     * Coordinates come from the target's current layout, so the target should already be laid out.
     * Action-bar and inside-right badges go on the target's own overlay, in its own coordinates.
     * The others go on attachTo's overlay and use the target's left, top or right, which are in
     * its parent's coordinates.
     */
    public static void attachSubscript(View attachTo, View targetInstance, int position,
            SubscriptDrawable subscript) {
        switch (position) {
        case POSITION_ACTION_BAR: {
            // The badge's left edge sits at the target's horizontal centre plus the offset; the
            // vertical offset alone sets y.
            int x = (int) ((targetInstance.getWidth() / 2) + actionBarOffset.x);
            int y = (int) (actionBarOffset.y);
            subscript.setX(x);
            subscript.setY(y);
            targetInstance.getOverlay().add(subscript);
            break;
        }
        case POSITION_BOTTOM_WIDGET: {
            subscript.setX((int) (targetInstance.getLeft() + targetInstance
                    .getWidth() / 2 + bottomWidgetOffset.x));
            // The badge starts one full badge height, two circle radii, above the target's
            // vertical centre before the offset is added.
            subscript.setY((int) (targetInstance.getTop()
                    + targetInstance.getHeight() / 2 - subscript.circleRadius * 2 + bottomWidgetOffset.y));
            attachTo.getOverlay().add(subscript);
            break;
        }
        case POSITION_OUTSIDE_RIGHT: { 
            // Half-moon badges anchor by their right edge, so this badge ends at the target's left
            // edge plus the offset and grows leftward. Its top sits one radius above the centre
            // line, which centres a badge of circle height on it.
            int right =  (int)(targetInstance.getLeft() + outsideRightOffset6dp.x);
            int top = (int)(targetInstance.getTop() + targetInstance.getHeight() / 2 - subscript.circleRadius);
            subscript.setRight(right);
            subscript.setTop(top);
            attachTo.getOverlay().add(subscript);
        }
            break;
        case POSITION_OUTSIDE_TOP_LEFT:
            // Works like outside-right but with the 16dp-named offset. The right and top declared
            // here are in scope for the whole switch and are reused by the cases below.
            int right = (int)(targetInstance.getLeft() + outsideRightOffset16dp.x);
            int top = (int)(targetInstance.getTop() + targetInstance.getHeight() / 2 - subscript.circleRadius);
            subscript.setRight(right);
            subscript.setTop(top);
            attachTo.getOverlay().add(subscript);
            break;
        case POSITION_OUTSIDE_TOP:
            // Anchors the badge at the target's right and top edges plus the outside offsets.
            right = (int)(targetInstance.getRight() + outsideOffset.x);
            top = (int)(targetInstance.getTop() +  outsideOffset.y);
            subscript.setRight(right);
            subscript.setTop(top);
            attachTo.getOverlay().add(subscript);
            break;
        case POSITION_INSIDE_RIGHT:
            // Measured in the target's own coordinates: the right edge is the target's width plus
            // the inside offset.
            right = (int)(targetInstance.getWidth() + insideOffset.x);
            top = (int)(insideOffset.y);
            subscript.setRight(right);
            subscript.setTop(top);
            targetInstance.getOverlay().add(subscript);
            break;
        default:
            break;
        }
    }

}
