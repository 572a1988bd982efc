/*
 * Draws a grey track across the padded area, with a green bar over it whose length is the stored
 * relevance as a share of 10.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small bar showing how well a search result matches, from 0 (empty) to 10 (full).
 */
public class RelevanceView extends View {
    private static final float MAX_RELEVANCE = 10f;

    private float relevance;
    private final Paint trackPaint = new Paint();
    private final Paint barPaint = new Paint();

    public RelevanceView(Context context) {
        this(context, null);
    }

    public RelevanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelevanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.rgb(0x33, 0x99, 0x33));
    }

    public void setRelevance(float relevance) {
        // Clamped to 0..10, so 12 becomes 10 and -3 becomes 0, and the bar never runs past the
        // track.
        this.relevance = Math.max(0f, Math.min(MAX_RELEVANCE, relevance));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, top, right, bottom, trackPaint);
        // With a 100 px track and relevance 4, the bar ends 40 px past the left edge.
        canvas.drawRect(left, top, left + (right - left) * relevance / MAX_RELEVANCE, bottom, barPaint);
    }
}
