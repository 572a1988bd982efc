package com.letv.shared.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Round check box drawn in code: unchecked it is a ring in the border colour; checked it is a disc
 * in the checked colour with a tick in the arrow colour. In the borderless mode only the tick is
 * drawn, and only while checked. A text view attached with attachTextView takes a colour while the
 * box is checked and gets its own colours back when it is unchecked.
 */
public class LeCheckBox extends CheckBox {
    private static final int ANIMATION_DURATION = 200;
    private static final float BOX_SIZE_DP = 22f;

    private int boxOnColor = 0xFF2395EE;
    private int boxOffColor = 0xFFBDBDBD;
    private int arrowColor = 0xFFFFFFFF;
    private boolean withoutBorder;

    /**
     * 0 shows the unchecked box, 1 the checked one; values between are animation frames.
     */
    private float checkProgress;
    private ValueAnimator checkAnimator;

    private TextView attachedTextView;
    private int attachedCheckedColor;
    private ColorStateList attachedTextColors;

    private CheckDrawable checkDrawable;

    public LeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkProgress = isChecked() ? 1f : 0f;
        checkDrawable = new CheckDrawable((int) (BOX_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f));
        setButtonDrawable(checkDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * With animate the tick is drawn in (or taken out) over 200 ms; otherwise the new state shows
     * at once. Listeners are told at once either way.
     */
    public void setChecked(boolean checked, boolean animate) {
        // CompoundButton's constructor calls setChecked before this class's fields are set.
        if (checkDrawable == null) {
            super.setChecked(checked);
            return;
        }
        if (checkAnimator != null) {
            checkAnimator.cancel();
            checkAnimator = null;
        }
        super.setChecked(checked);
        float target = checked ? 1f : 0f;
        if (animate && checkProgress != target && isAttachedToWindow()) {
            checkAnimator = ValueAnimator.ofFloat(checkProgress, target);
            checkAnimator.setDuration(ANIMATION_DURATION);
            checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    checkProgress = (Float) animation.getAnimatedValue();
                    checkDrawable.invalidateSelf();
                }
            });
            checkAnimator.start();
        } else {
            checkProgress = target;
            checkDrawable.invalidateSelf();
        }
        updateAttachedTextView();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked(), true);
    }

    /**
     * Colours of the checked disc and of its tick.
     */
    public void setCheckColors(int checkedColor, int arrowColor) {
        this.boxOnColor = checkedColor;
        this.arrowColor = arrowColor;
        checkDrawable.invalidateSelf();
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
        checkDrawable.invalidateSelf();
    }

    /**
     * Switches to the borderless mode: no ring and no disc, only a tick in this colour while
     * checked.
     */
    public void setArrowColorWithoutBorder(int arrowColor) {
        this.withoutBorder = true;
        this.arrowColor = arrowColor;
        checkDrawable.invalidateSelf();
    }

    public void setBoxBorderColor(int borderColor) {
        this.boxOffColor = borderColor;
        checkDrawable.invalidateSelf();
    }

    /**
     * Colour of the checked disc and of the unchecked ring.
     */
    public void setBoxColors(int onColor, int offColor) {
        this.boxOnColor = onColor;
        this.boxOffColor = offColor;
        checkDrawable.invalidateSelf();
    }

    /**
     * The text view shows checkedColor while this box is checked and its current colours while it
     * is not. A null view detaches the previous one.
     */
    public void attachTextView(TextView textView, int checkedColor) {
        if (attachedTextView != null && attachedTextColors != null) {
            attachedTextView.setTextColor(attachedTextColors);
        }
        attachedTextView = textView;
        attachedCheckedColor = checkedColor;
        attachedTextColors = textView != null ? textView.getTextColors() : null;
        updateAttachedTextView();
    }

    private void updateAttachedTextView() {
        if (attachedTextView == null) {
            return;
        }
        if (isChecked()) {
            attachedTextView.setTextColor(attachedCheckedColor);
        } else if (attachedTextColors != null) {
            attachedTextView.setTextColor(attachedTextColors);
        }
    }

    private class CheckDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path tickPath = new Path();
        private final Path tickSegment = new Path();
        private final PathMeasure tickMeasure = new PathMeasure();

        CheckDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float diameter = Math.min(bounds.width(), bounds.height());
            float centerX = bounds.exactCenterX();
            float centerY = bounds.exactCenterY();
            float stroke = diameter / 12f;
            float radius = diameter / 2f - stroke / 2f;
            if (!withoutBorder) {
                if (checkProgress < 1f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(stroke);
                    paint.setColor(boxOffColor);
                    canvas.drawCircle(centerX, centerY, radius, paint);
                }
                if (checkProgress > 0f) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(boxOnColor);
                    canvas.drawCircle(centerX, centerY, (radius + stroke / 2f) * checkProgress, paint);
                }
            }
            if (checkProgress > 0f) {
                float unit = diameter / 22f;
                tickPath.reset();
                tickPath.moveTo(centerX - 5.5f * unit, centerY);
                tickPath.lineTo(centerX - 1.5f * unit, centerY + 4f * unit);
                tickPath.lineTo(centerX + 6f * unit, centerY - 4f * unit);
                tickMeasure.setPath(tickPath, false);
                tickSegment.reset();
                tickMeasure.getSegment(0, tickMeasure.getLength() * checkProgress, tickSegment, true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke * 1.2f);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(arrowColor);
                canvas.drawPath(tickSegment, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
