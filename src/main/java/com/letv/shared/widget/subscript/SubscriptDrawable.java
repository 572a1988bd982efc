/*
 * Draws a badge, either a filled dot or a rounded pill holding text, at a position set by its
 * owner. setText measures the text and invalidates the drawable. draw then computes its own bounds
 * from the style and the text size, sets them with setBounds, and paints the background and
 * centred white text inside them. Circle style places the badge by its top-left x and y, while
 * half-moon style anchors it by its right and top edges so wide text grows leftward.
 */
package com.letv.shared.widget.subscript;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.letv.shared.R;

public class SubscriptDrawable extends Drawable {
    public static final int STYLE_CIRCLE = 1;
    public static final int STYLE_HALF_MOON = 2;

    final String TAG = getClass().getSimpleName();
    String text = "";
    /**
     * Width and height of text from measureTextSize: index 0 is the advance width, index 1 the
     * height of the glyph bounds.
     */
    float[] textSize = new float[2];
    int bgColor;
    /**
     * STYLE_HALF_MOON anchors the badge by right and top; any other value, including the default
     * 0, places it by x and y.
     */
    int mode = 0;
    int x = 20;
    int y = 20;
    int right, top;

    float padding;
    public float circleRadius;
    float emptyCircleRadius;
    float halfMoonRadius;
    RectF arcRect;

    Context mContext;
    Paint mPaint;

    PaintFlagsDrawFilter drawFilter;

    public SubscriptDrawable(Context context) {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mContext.getResources().getDimension(
                R.dimen.le_subscripts_text_size));

        circleRadius = mContext.getResources().getDimension(
                R.dimen.le_subscripts_circle_radius);
        emptyCircleRadius = mContext.getResources().getDimension(
                R.dimen.le_subscripts_empty_circle_radius);

        halfMoonRadius = mContext.getResources().getDimension(
                R.dimen.le_subscripts_half_moon_radius);
        padding = mContext.getResources().getDimension(
                R.dimen.le_subscripts_padding);
        bgColor = mContext.getResources().getColor(
                R.color.le_subscripts_bg_color);

        arcRect = new RectF(0, 0, halfMoonRadius * 2, halfMoonRadius * 2);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    }

    public void setText(String text) {
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
        textSize = measureTextSize();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        // The diagonal of the text box decides the shape. When it exceeds the circle's diameter,
        // the badge is a pill as wide as the text plus padding on both sides; otherwise it is a
        // circle-sized square. With circleRadius 8 and text 20 by 10, the diagonal is about 22.4,
        // above 16, so the pill is used.
        float d = (float) Math.sqrt(Math.pow(textSize[0], 2) + Math.pow(textSize[1], 2));

        Rect bound;
        if (STYLE_HALF_MOON == mode) {
            if (d > circleRadius * 2) {
                bound = new Rect(right - (int) (textSize[0] + padding * 2), top, right,
                        (int) (top + circleRadius * 2));
            } else {
                bound = new Rect((int) (right - circleRadius * 2), top, right,
                        (int) (top + circleRadius * 2));
            }

        } else {
            if (d > circleRadius * 2) {
                bound = new Rect(x, y, x + (int) (textSize[0] + padding * 2), y
                        + (int) circleRadius * 2);
            } else {
                bound = new Rect(x, y, x + (int) circleRadius * 2, y
                        + (int) circleRadius * 2);
            }
        }

        // The bounds depend on the text and position, so they are recomputed and set on every
        // draw; drawText, drawCircle and drawHalfMoon read them back through getBounds.
        setBounds(bound);
        canvas.clipRect(bound);
        // blank text draws only the small empty dot
        if (text.trim().equals(""))
        {
            drawCircle(canvas, emptyCircleRadius);
            canvas.restore();
            return;
        }
        if (d > circleRadius * 2) {
            drawHalfMoon(canvas);
        } else {
            drawCircle(canvas, circleRadius);
        }
        drawText(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public float getTextDiagonal() {
        Rect reBounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), reBounds);
        float w = reBounds.width();
        float h = reBounds.height();
        return (float) Math.sqrt((Math.pow(w, 2) + Math.pow(h, 2)));
    }

    /**
     * Width comes from measureText, the advance width, and height from the tight glyph bounds.
     * Empty text gives 0 by 0, so draw then picks the circle size.
     */
    public float[] measureTextSize() {
        float[] size = new float[2];
        if (text != null && text.length() > 0) {
            Rect bound = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bound);
            size[1] = bound.height();
            mPaint.getFontMetrics();
            size[0] = mPaint.measureText(text);
        } else {
            size = new float[] {
                    0, 0
            };
        }
        return size;
    }

    /**
     * Centres the text horizontally by half its advance width and puts the baseline half the glyph
     * height below the centre line, which centres glyphs that sit on the baseline.
     */
    void drawText(Canvas canvas) {
        Rect rect = getBounds();
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, rect.left + (rect.width() / 2) - textSize[0] / 2, rect.top
                + (rect.height() / 2) + textSize[1] / 2, mPaint);
    }

    void drawCircle(Canvas canvas, float r) {
        mPaint.setColor(bgColor);
        Rect rect = getBounds();
        float cx = rect.left + (rect.width() / 2);
        float cy = rect.top + (rect.height() / 2);
        canvas.drawCircle(cx, cy, r, mPaint);

    }

    /**
     * draw a pill-shaped background with rounded ends
     * 
     * @param canvas
     */
    void drawHalfMoon(Canvas canvas) {
        mPaint.setColor(bgColor);
        Rect rect = getBounds();
        // moonLeft works out to rect.left plus halfMoonRadius, where the left arc ends. The path
        // runs along the top, round the right arc, back along the bottom and round the left arc;
        // each arcTo joins its arc to the current point with a straight line.
        float offsetW = rect.width() / 2 - halfMoonRadius;

        float moonLeft = rect.left + rect.width() / 2 - offsetW;
        float moonTop = rect.top + rect.height() / 2 - (int) circleRadius;

        RectF moonRect = new RectF();
        Path p = new Path();
        moonRect.set(moonLeft, moonTop, moonLeft + offsetW, moonTop + (int) circleRadius * 2);
        p.moveTo(moonRect.left, moonRect.top);
        p.lineTo(moonRect.right, moonRect.top);
        // arcRect is reused, moved first to the right end and then to the left end. A start of -90
        // sweeping 180 degrees draws the right half; a start of 90 sweeping 180 draws the left
        // half.
        arcRect.offsetTo(rect.right - arcRect.width(), rect.top);
        p.arcTo(arcRect, -90, 180);
        p.lineTo(moonLeft, moonTop + circleRadius * 2);
        arcRect.offsetTo(rect.left, rect.top);
        p.arcTo(arcRect, 90, 180);

        canvas.drawPath(p, mPaint);
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
