/*
 * Draws a filled right triangle covering the half of its bounds on one side of a diagonal, in one
 * of two orientations chosen by setTriangleType. The colour, alpha and type setters only store
 * values, and onDraw reads them at the next draw.
 */
package com.letv.leui.support.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {
    private Paint paint = new Paint();
    private Path path = new Path();
    private int triangleColor;
    private float triangleAlpha;
    /**
     * Defaults to 0, which is TYPE_RIGHT_TOP; any value other than the two constants draws
     * nothing.
     */
    private int triangleType;

    public static final int TYPE_RIGHT_TOP = 0;
    public static final int TYPE_RIGHT_BOTTOM = 1;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 每次绘制前清空上一次的路径
        path.reset();
        // Corners top-left, top-right and bottom-right fill the upper-right half; the other branch
        // uses top-right, bottom-right and bottom-left to fill the lower-right half.
        if (triangleType == TYPE_RIGHT_TOP) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, 0);
            path.close();
        } else if (triangleType == TYPE_RIGHT_BOTTOM) {
            path.moveTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.lineTo(width, 0);
            path.close();
        }

        paint.setAntiAlias(true);
        // A colour of 0 falls back to red and an alpha of 0 falls back to 0.8, so neither field
        // can produce a fully transparent triangle; the alpha is applied to the whole view.
        paint.setColor(triangleColor == 0 ? Color.RED : triangleColor);
        canvas.drawPath(path, paint);

        setAlpha(triangleAlpha == 0 ? 0.8f : triangleAlpha);
    }

    public int getTriangleColor() {
        return triangleColor;
    }

    public void setTriangleColor(int triangleColor) {
        this.triangleColor = triangleColor;
    }


    public void setTriangleAlpha(float triangleAlpha) {
        this.triangleAlpha = triangleAlpha;
    }

    public void setTriangleType(int triangleType) {
        this.triangleType = triangleType;
    }
}
