/*
 * Custom view that draws a horizontal progress bar as a reached segment, an optional percentage
 * label and an unreached segment, all centred vertically. The constructor reads colours, sizes,
 * offset, label visibility, max and progress from styled attributes. Any attribute not set falls
 * back to a default scaled from dp or sp, and the three paints are built last. onDraw recomputes
 * both rectangles on every pass using the layout with or without the label, so setters only update
 * a field or paint and invalidate. The styling, max and progress are saved to and restored from a
 * Bundle.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ResourceIds;

public class NumberProgressBar extends View {

    /**
     * the progress text visibility
     */
    public static enum ProgressTextVisibility{
        Visible, Invisible
    }

    /**
     * Bundle keys for saving and restoring state; the View's own saved state is nested under
     * SAVED_INSTANCE_KEY.
     */
    private static final String SAVED_INSTANCE_KEY = "saved_instance";
    private static final String TEXT_COLOR_KEY = "text_color";
    private static final String TEXT_SIZE_KEY = "text_size";
    private static final String REACHED_BAR_HEIGHT_KEY = "reached_bar_height";
    private static final String REACHED_BAR_COLOR_KEY = "reached_bar_color";
    private static final String UNREACHED_BAR_HEIGHT_KEY = "unreached_bar_height";
    private static final String UNREACHED_BAR_COLOR_KEY = "unreached_bar_color";
    private static final String MAX_KEY = "max";
    private static final String PROGRESS_KEY = "progress";

    /**
     * Values of the label-visibility attribute; any value other than VISIBLE_FLAG turns the label
     * off.
     */
    private static final int VISIBLE_FLAG = 0;
    private static final int INVISIBLE_FLAG = 1;

    /**
     * for progressbar
     */
    private int max = 100;
    /**
     * Lies between 0 and max when set through setProgress; max stays positive because setMax
     * ignores values of 0 or less.
     */
    private int mProgress = 0;


    /**
     * for progress text
     */
    private float progressTextX;
    /**
     * Label position and width, written by calculateRectsWithText on each draw while the label is
     * on.
     */
    private float progressTextY;
    private float progressTextWidth;
    private String progressText;
    private final int DEFAULT_TEXT_COLOR = Color.rgb(66, 145, 241);
    private final int DEFAULT_REACHED_BAR_COLOR = Color.rgb(66, 145, 241);
    private final int DEFAULT_UNREACHED_BAR_COLOR = Color.rgb(204, 204, 204);


    /**
     * for painting
     */
    private Paint reachedBarPaint;
    private Paint unreachedBarPaint;
    private Paint textPaint;

    // init layout elements
    private int reachedBarColor;
    private int unreachedBarColor;
    private int mTextColor;
    private float progressTextSize;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    /**
     * Gap in pixels between the label and each bar segment when the label is drawn.
     */
    private float mOffset;

    private RectF unreachedBarRect = new RectF(0, 0, 0, 0);
    private RectF reachedBarRect = new RectF(0, 0, 0, 0);

    // if not visible, don't draw it
    private boolean drawUnreachedBar = true;
    /**
     * These two are recomputed by the rectangle methods on every draw; only drawText is a setting
     * that lasts between draws.
     */
    private boolean drawReachedBar = true;
    private boolean drawText = true;


    /**
     * default dimensions, used when the attributes don't set them
     */
    private final float defaultReachedBarHeight;
    private final float defaultUnreachedBarHeight;
    private final float defaultProgressTextSize;
    private final float defaultTextOffset;

    private Context mContext;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Uses the numberProgressBarStyle theme attribute as the default style.
        this(context, attrs, R.attr.numberProgressBarStyle);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // Example: at density 2.0, 1.5 dp gives 1.5 × 2 + 0.5 = 3.5 px, kept as a float.
        defaultReachedBarHeight = dpToPx(1.5f);
        defaultUnreachedBarHeight = dpToPx(1.0f);
        defaultProgressTextSize = spToPx(10);
        defaultTextOffset = dpToPx(3.0f);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumberProgressBar, defStyle, 0);

        // Attributes are read by their position in the NumberProgressBar styleable array. The
        // order is 0 progress, 1 max, 2 unreached colour, 3 reached colour, 4 reached height, 5
        // unreached height, 6 text size, 7 text colour, 8 offset and 9 label visibility. These
        // indices must follow the order of that declaration.
        reachedBarColor = attributes
                .getColor(3, DEFAULT_REACHED_BAR_COLOR);
        unreachedBarColor = attributes
                .getColor(2, DEFAULT_UNREACHED_BAR_COLOR);
        mTextColor = attributes.getColor(7, DEFAULT_TEXT_COLOR);
        progressTextSize = attributes
                 .getDimension(6, defaultProgressTextSize);

        reachedBarHeight = attributes
                .getDimension(4, defaultReachedBarHeight);
        unreachedBarHeight = attributes
                .getDimension(5, defaultUnreachedBarHeight);
        mOffset = attributes.getDimension(8, defaultTextOffset);
        int visible = attributes.getInt(9, VISIBLE_FLAG);
        if (visible != VISIBLE_FLAG) {
            drawText = false;
        }

        // Max is set first, so progress is checked against the max attribute rather than the
        // default 100.
        setMax(attributes.getInt(1, 100));
        // A value outside 0 to max is rejected, so progress stays at 0.
        setProgress(attributes.getInt(0, 0));
        // Recycled only after the last attribute read.
        attributes.recycle();

        // Paints are built last so they pick up the colours and text size read above.
        initPaints();
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // The width floor is the label text size in pixels, truncated to an int.
        return (int) progressTextSize;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Example: a 20 px label with bars of 3.5 and 2.5 px gives a floor of max(20, 3, 2) = 20.
        return Math.max((int) progressTextSize,
                Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredWidth = measureDimension(widthMeasureSpec, true);
        final int measuredHeight = measureDimension(heightMeasureSpec, false);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY takes the given size. Otherwise the result is the suggested minimum plus padding,
     * and under AT_MOST the width takes the larger of that and the limit while the height takes
     * the smaller. Example: AT_MOST 300 for both with a minimum of 20 and no padding gives width
     * 300 and height 20.
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int mPadding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            int value = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result = value + mPadding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rectangles are rebuilt on every draw, so they follow the current size, padding and
        // progress.
        if (drawText) {
            calculateRectsWithText();
        } else {
            calculateRectsWithoutText();
        }

        if (drawReachedBar) {
            canvas.drawRect(reachedBarRect, reachedBarPaint);
        }
        if (drawUnreachedBar) {
            canvas.drawRect(unreachedBarRect, unreachedBarPaint);
        }
        if(drawText) {
            // progressText is set only by calculateRectsWithText, which ran above under the same
            // condition.
            canvas.drawText(progressText, progressTextX, progressTextY, textPaint);
        }
    }

    /**
     * Creates new paints from the current fields; it is called again after a state restore so the
     * restored colours and size take effect.
     */
    private void initPaints() {
        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(progressTextSize);
    }

    /**
     * Both segments are always drawn here. The reached one runs from the left padding to its share
     * of the content width, and the unreached one runs from there to the right padding. Example:
     * width 200, no padding, max 100 and progress 25 give reached 0 to 50 and unreached 50 to 200.
     */
    private void calculateRectsWithoutText() {
        drawReachedBar = true;
        drawUnreachedBar = true;
        reachedBarRect.left = getPaddingLeft();
		reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
		// Multiplying max by 1.0f makes this a float division, so progress between whole pixels is
		// not lost.
		reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight())
				/ (getMax() * 1.0f) * getProgress() + getPaddingLeft();
		reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;

        unreachedBarRect.left = reachedBarRect.right;
        unreachedBarRect.right = (getWidth() - getPaddingRight());
        unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
        unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
    }

    private void calculateRectsWithText() {
        // Integer percentage. Example: progress 1 of max 3 gives 100 / 3 = 33%.
        progressText = String.format("%d%%", getProgress() * 100 / getMax());
        progressTextWidth = textPaint.measureText(progressText);

        // At zero progress there is no reached segment and the label starts at the left padding.
        if (getProgress() == 0) {
            drawReachedBar = false;
            progressTextX = (float) getPaddingLeft();
        } else {
            drawReachedBar = true;
			reachedBarRect.left = getPaddingLeft();
			reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
			// The reached segment stops one offset short of its share, and the label starts one
			// offset after it. Example: width 200, no padding, max 100, progress 50 and offset 6
			// give a bar end at 94 and the label at 100.
			reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight())
					/ (getMax() * 1.0f) * getProgress() - mOffset + getPaddingLeft();
			reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            progressTextX = reachedBarRect.right + mOffset;
        }

        // Centres the label by its glyph extent, with ascent negative and descent positive.
        // Example: height 40, ascent -16 and descent 4 give a baseline at 20 + 6 = 26.
        progressTextY = (int) (getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f);

        // A label that would pass the right padding is pinned to it, and the reached bar is pulled
        // back to stay one offset before it. Example: width 200 and label width 30 give a label at
        // 170 and a bar end at 164.
        if (progressTextX + progressTextWidth >= getWidth() - getPaddingRight()) {
            progressTextX = getWidth() - getPaddingRight() - progressTextWidth;
            reachedBarRect.right = progressTextX - mOffset;
        }

        // The unreached segment starts one offset after the label and is skipped when no room is
        // left. Example: 170 + 30 + 6 = 206, which is at least 200, so nothing is drawn at 100%.
        float unreachedX = progressTextX + progressTextWidth + mOffset;
        if (unreachedX >= getWidth() - getPaddingRight()) {
            drawUnreachedBar = false;
        } else {
            drawUnreachedBar = true;
            unreachedBarRect.left = unreachedX;
            unreachedBarRect.right = getWidth() - getPaddingRight();
            unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
            unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }
    }

    //============================ getter and setter =============================//

    public int getTextColor() {
        return mTextColor;
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public int getUnreachedBarColor() {
        return unreachedBarColor;
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return max;
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    public float getUnreachedBarHeight() {
        return unreachedBarHeight;
    }

    /**
     * Each setter below updates its field and paint and then invalidates, so the next draw uses
     * the new value.
     */
    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
        textPaint.setTextSize(this.progressTextSize);
        invalidate();
    }

    public void setProgressTextColor(int textColor) {
        this.mTextColor = textColor;
        textPaint.setColor(this.mTextColor);
        invalidate();
    }

    public void setUnreachedBarColor(int barColor) {
        this.unreachedBarColor = barColor;
        unreachedBarPaint.setColor(unreachedBarColor);
        invalidate();
    }

    public void setReachedBarColor(int progressColor) {
        this.reachedBarColor = progressColor;
        reachedBarPaint.setColor(this.reachedBarColor);
        invalidate();
    }

    /**
     * Values of 0 or less are ignored. A current progress above a new, smaller max is kept as it
     * is.
     */
    public void setMax(int maxProgress) {
        if (maxProgress > 0) {
            this.max = maxProgress;
            invalidate();
        }
    }

    /**
     * Only positive steps are applied, and a sum above max is rejected by setProgress. Example:
     * max 100, progress 95 and a step of 10 leave progress at 95.
     */
    public void incrementProgressBy(int by) {
        if (by > 0) {
            setProgress(getProgress() + by);
        }
    }

    public void setProgress(int progress) {
        // A value outside 0 to max is silently ignored and the current progress is kept.
        if (progress <= getMax() && progress >= 0) {
            this.mProgress = progress;
            invalidate();
        }
    }

    //=========================== for state saving =======================================//

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
        bundle.putInt(TEXT_COLOR_KEY, getTextColor());
        bundle.putFloat(TEXT_SIZE_KEY, getProgressTextSize());
        bundle.putFloat(REACHED_BAR_HEIGHT_KEY, getReachedBarHeight());
        bundle.putFloat(UNREACHED_BAR_HEIGHT_KEY, getUnreachedBarHeight());
        bundle.putInt(REACHED_BAR_COLOR_KEY, getReachedBarColor());
        bundle.putInt(UNREACHED_BAR_COLOR_KEY, getUnreachedBarColor());
        bundle.putInt(MAX_KEY, getMax());
        bundle.putInt(PROGRESS_KEY, getProgress());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Paints are rebuilt from the restored values before max and progress are set. Max comes
        // before progress so that progress is checked against the restored max. Any state that is
        // not a Bundle goes straight to the superclass.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            mTextColor = bundle.getInt(TEXT_COLOR_KEY);
            progressTextSize = bundle.getFloat(TEXT_SIZE_KEY);
            reachedBarHeight = bundle.getFloat(REACHED_BAR_HEIGHT_KEY);
            unreachedBarHeight = bundle.getFloat(UNREACHED_BAR_HEIGHT_KEY);
            reachedBarColor = bundle.getInt(REACHED_BAR_COLOR_KEY);
            unreachedBarColor = bundle.getInt(UNREACHED_BAR_COLOR_KEY);
            initPaints();
            setMax(bundle.getInt(MAX_KEY));
            setProgress(bundle.getInt(PROGRESS_KEY));
            super.onRestoreInstanceState(bundle.getParcelable(SAVED_INSTANCE_KEY));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public float dpToPx(float dp) {
        return (dp * getResources().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * scaledDensity includes the user's font scale, so the default label size follows system text
     * settings.
     */
    public float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        // The choice made here decides which rectangle method the next draw uses.
        if (visibility == ProgressTextVisibility.Visible) {
            drawText = true;
        } else {
            drawText = false;
        }
        invalidate();
    }
}
