package com.letv.shared.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Draws an arrow, close or minus glyph as a bar plus a rounded head. TYPE_ARROW is also passed as
 * the unit to applyDimension, where 1 means dp, so changing its value changes how every size is
 * scaled.
 */
public class ArrowIndicatorShape extends Shape {
    /** Draw a flipped arrow: ^ */
    public static final int TYPE_ARROW_FLIPPED = 0;
    /** Draw an arrow: v */
    public static final int TYPE_ARROW = 1;
    public static final int TYPE_CLOSE = 2;
    public static final int TYPE_MINUS = 3;
    public static final int TYPE_ARROW_SMALL = 8;

    private float headRadius;
    private float barLength;
    private final float barWidth;
    private final int color;
    private int type;

    public ArrowIndicatorShape(Context context, int arrowType, int color) {
        super();

        type = arrowType;

        Resources r = context.getResources();
        this.color = color;
        final DisplayMetrics dm = r.getDisplayMetrics();

        float width = TypedValue.applyDimension(TYPE_ARROW, 48f, dm);
        float height = TypedValue.applyDimension(TYPE_ARROW, 34f, dm);
        // Raw pixels, not scaled by density, unlike the other sizes.
        barWidth = 4f;
        headRadius = TypedValue.applyDimension(TYPE_ARROW, 8f, dm);
        barLength = TypedValue.applyDimension(TYPE_ARROW, 17f, dm);

        // At density 2, headRadius is 16px, so CLOSE gives height 44.8px and barLength 6.72px.
        if (arrowType == TYPE_CLOSE) {
            height = (float) (2.8 * headRadius);
            barLength = (float) (0.42 * headRadius);
        } else if (arrowType == TYPE_MINUS) {
            width = TypedValue.applyDimension(TYPE_ARROW, 22f, dm);
            height = width;
            headRadius = TypedValue.applyDimension(TYPE_ARROW, 6f, dm);
            barLength = (width/ 2 - headRadius);
        }
        resize(width, height);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final float w = getWidth();
        final float h = getHeight();
        final float barLen = barLength;
        final float barWid = barWidth;
        final float headRad = headRadius;
        final int c = color;
        final int arrowType = type;

        paint.setColor(c);

        // This save is paired with the restore at the end of draw.
        if (arrowType == TYPE_ARROW_FLIPPED) {
            // Rotate the caret if needed
            canvas.save();
            canvas.rotate(180, w / 2f, h / 2f);
        }

        // The bar is only drawn for the arrow types
        if (arrowType != TYPE_CLOSE && arrowType != TYPE_MINUS) {
            canvas.drawRect((int) ((w - barWid) / 2f), 0, (int) ((w + barWid) / 2f), barLen, paint);
        }

        // Draw the head coming out of the bar, we rotate it to 45 degrees to
        // simulate the triangle pointing directly down, then translate
        // the center to the center of the bar, and slide down the height of the
        // bar
        canvas.save();
        final float translateY = barLen;
        // Puts the circle's centre at (w/2, barLen + headRad).
        canvas.translate((int) (w / 2f - headRad), translateY);
        canvas.rotate(-45, headRad, headRad);
        canvas.drawCircle(headRad, headRad, headRad, paint);
        // The quarter square from the centre, once rotated, forms the point. MINUS keeps only the
        // circle.
        if (arrowType != TYPE_MINUS) {
            canvas.drawRect(headRad, 0, headRad * 2, headRad, paint);
        }
        canvas.restore();

        if (arrowType == TYPE_ARROW_FLIPPED) {
            //Restore the canvas if it was flipped
            canvas.restore();
        }


    }
}
