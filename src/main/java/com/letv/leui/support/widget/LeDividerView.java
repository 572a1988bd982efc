/*
 * Draws a horizontal divider as three bands: a strip at each side in the divider color and,
 * between them, a band in the background color. setDividerDrawableFilter takes colors, dp insets
 * and a pixel height from a LayerStyle; the constructor runs it with the defaults first, which
 * also creates the middle band's paint before the attributes are read.
 */
package com.letv.leui.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.pritelor.resources.ResourceIds;
import com.letv.leui.support.drawable.InsetLayerDrawables;

/**
 * View for DividerView.
 * attached to view or layout parent for divider.
 */
public class LeDividerView extends View {

    /**
     * Side strip widths in pixels; a width of zero hides that strip.
     */
    private int dividerLeft = 0;
    private int dividerRight = 0;
    private int dividerColor = 0;
    private int backgroundColor = 0;
    private Paint dividerPaint = new Paint();
    private Paint filterPaint = null;

    public LeDividerView(Context context) {
        this(context, null);
    }

    public LeDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This sets up the filter paint with the LayerStyle defaults; attribute values declared
        // below then replace those defaults.
        setDividerDrawableFilter(new InsetLayerDrawables.LayerStyle() {
        });

        // Attribute insets are read as pixel sizes, while the LayerStyle defaults they replace
        // were converted from dp.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.LeDividerView, defStyle, 0);
        // An attribute that is not declared keeps the LayerStyle default.
        dividerLeft = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeDividerView_dividerLeft, dividerLeft);
        dividerRight = a.getDimensionPixelSize(ResourceIds.StyleableIds.LeDividerView_dividerRight, dividerRight);
        dividerColor = a.getColor(ResourceIds.StyleableIds.LeDividerView_dividerPaddingColor, dividerColor);
        backgroundColor = a.getColor(ResourceIds.StyleableIds.LeDividerView_android_background, backgroundColor);
        a.recycle();

        dividerPaint.setColor(dividerColor);
        // filterPaint is not null here because the default LayerStyle call above created it.
        filterPaint.setColor(backgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With the defaults at density 3, each strip is 48px wide (16 * 3 + 0.5, truncated).
        if (dividerLeft > 0) {
            canvas.drawRect(0, 0, dividerLeft, getMeasuredHeight(), dividerPaint);
        }

        if (dividerRight > 0) {
            canvas.drawRect(getMeasuredWidth() - dividerRight, 0, getMeasuredWidth(), getMeasuredHeight(), dividerPaint);
        }

        if (filterPaint != null) {
            // The middle band spans from the inner edge of the left strip to the inner edge of the
            // right strip, over the full measured height.
            canvas.drawRect(dividerLeft,
                    0,
                    getMeasuredWidth() - dividerRight,
                    getMeasuredHeight(),
                    filterPaint);
        }
    }

    public void setDividerDrawableFilter(InsetLayerDrawables.LayerStyle lineStyle) {
        // A null style is ignored, leaving the current colors and insets.
        if (lineStyle != null) {
            if (filterPaint == null) {
                filterPaint = new Paint();
            }
            dividerColor = lineStyle.getIndicatorColor();
            dividerLeft = InsetLayerDrawables.dipToPx(getContext(), lineStyle.getLeftInset());
            dividerRight = InsetLayerDrawables.dipToPx(getContext(), lineStyle.getRightInset());
            backgroundColor = lineStyle.getBackgroundColor();
            filterPaint.setColor(backgroundColor);
            dividerPaint.setColor(dividerColor);
            // The layer height, in pixels, becomes the view's layout height only once layout
            // params exist; during construction there are none, so the height then comes from the
            // layout.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = lineStyle.getLayerHeight();
                setLayoutParams(layoutParams);
            }
            invalidate();
        }
    }
}
