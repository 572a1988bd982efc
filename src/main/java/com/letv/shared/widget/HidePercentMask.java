/*
 * Clears a band of a canvas to transparent, covering a fraction of its height measured from the
 * top or bottom edge. Nothing is drawn unless masking is on, and the fraction and edge are read
 * fresh at each draw call.
 */
package com.letv.shared.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class HidePercentMask {

    public static final boolean ALWAYS_TRUE = true;

    public static final boolean ALWAYS_FALSE = false;

    private float hidePercent;

    private boolean masking = false;

    private boolean anchorTop = true;

    /**
     * @param hidePercent should be within [0.0 - 1.0]
     */
    public void setHidePercent(float hidePercent) {
        this.hidePercent = hidePercent;
    }

    public boolean isMasking() {
        return masking;
    }

    public void setMasking(boolean masking) {
        this.masking = masking;
    }

    public void setAnchorTop(boolean anchorTop) {
        this.anchorTop = anchorTop;
    }

    public void draw(Canvas canvas) {
        if (masking) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // With hidePercent 0.25 on a 400 px tall canvas, the top variant clears rows 0 to 100
            // and the bottom variant rows 300 to 400; the fraction is used unclamped.
            if (anchorTop) {
                canvas.drawRect(new RectF(0, 0, canvas.getWidth(),
                        canvas.getHeight() * hidePercent), paint);
            } else {
                canvas.drawRect(new RectF(0, canvas.getHeight() * (1 - hidePercent), canvas.getWidth(), canvas.getHeight()), paint);
            }
        }
    }
}
