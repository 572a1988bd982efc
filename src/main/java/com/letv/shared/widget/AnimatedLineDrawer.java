package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.telvaza.morefaster.filemanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws line segments and animates them. Each animator frame only invalidates the view, so drawing
 * happens when the view calls drawProgress or drawPath.
 */
public class AnimatedLineDrawer implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Default colour is white at half alpha (0x80).
     */
    private int lineColor = 0x80ffffff;

    private float minScale = 0.4f;
    private float maxScale = 1f;
    private final View mView;
    private final Paint mPaint;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private List<Segment> segments;
    private Segment currentSegment = null;
    private int animIndex;
    private final Paint dividerPaint;
    private final Path path;
    private AnimatorSet animatorSet;

  /**
   * Listener notified each time the segment animation moves on to the next segment.
   */
  public interface ProgressListener {

        /**
         * On segment changed.
         *
         * @param dstX the end x of the finished segment
         * @param dstY the end y of the finished segment
         * @param pointIndex the index of the next segment
         */
        void onSegmentChanged(float dstX, float dstY,int pointIndex);

    }

    public AnimatedLineDrawer(View view) {
        mView = view;
        // mPaint serves drawPath, while dividerPaint draws the segment progress.
        mPaint = getPaint();
        mPaint.setColor(lineColor);
        dividerPaint= createDividerPaint();
        path = new Path();
    }

    public AnimatedLineDrawer(View view, int color) {
        lineColor = color;
        mView = view;
        mPaint = getPaint();
        mPaint.setColor(lineColor);
        dividerPaint= createDividerPaint();
        path = new Path();
    }

    /**
     * Reapplying the stored colour also restores mPaint's alpha, which animateSegments sets to 0.
     */
    public void reset() {
        cancelAnimator();
        setLineColor(lineColor);
    }

    /**
     * Draws the path with the current line colour, leaving any running animator untouched.
     */
    public void drawPath(Canvas canvas, Path path) {
        canvas.drawPath(path, mPaint);
    }

    private Paint getPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(5);
        return p;
    }

    public void startColorAnimation() {
        cancelAnimator();
        ValueAnimator colorAnimator = createColorAnimator();
        AnimatorSet set = new AnimatorSet();
        set.play(colorAnimator);
        set.start();
        animatorSet = set;
    }

    private void cancelAnimator() {
        // end() jumps to the final values and fires end callbacks, unlike cancel().
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    /**
     * Ends the stored set even when it is not running.
     */
    public void finish() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    private ObjectAnimator createColorAnimator() {
        // Animates the "lineColor" property on this object, which drives setLineColor with int
        // values.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofInt("lineColor", lineColor,
            -R.attr.leAlertDialogDividerColor);
        alphaHolder.setEvaluator(new ArgbEvaluator());

        // Runs for 175 ms linearly. Auto-cancel stops other animators on this target with the same
        // properties.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder)
            .setDuration(175);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(this);
        anim.setAutoCancel(true);
        return anim;
    }

    public int getLineColor() {
        return mPaint.getColor();
    }

    public void setLineColor(int lineColor) {
        mPaint.setColor(lineColor);
    }

    /**
     * Gets the min scale.
     *
     * @return the min scale
     */
    public float getMinScale() {
        return minScale;
    }

    /**
     * Sets the min scale.
     *
     * @param minScale the new min scale
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Gets the max scale.
     *
     * @return the max scale
     */
    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Sets the max scale.
     *
     * @param maxScale the new max scale
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mView.invalidate();
    }

    /**
     * Animate segments.
     *
     * @param segs the segs
     * @param progressListener the progress listener
     */
    public void animateSegments(ArrayList<Segment> segs, ProgressListener progressListener) {
        // The empty-list return matters: zero segments would give a repeat count of -1, which
        // means repeat forever.
        if (segs.size() == 0) {
            return;
        }
        // This animator is not stored in animatorSet, so cancelAnimator and finish do not stop it.
        ObjectAnimator objectAnimator = createSegmentAnimator(segs, progressListener);
        objectAnimator.start();
        // 隐藏mPaint绘制的内容
        mPaint.setAlpha(0);
    }

    /**
     * Creates the divider paint.
     *
     * @return the paint
     */
    private Paint createDividerPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(5);
        p.setColor(-R.attr.leAlertDialogDividerColor);//SUPPRESS CHECKSTYLE
        return p;
    }

    /**
     * Draw progress.
     *
     * @param canvas the canvas
     */
    public void drawProgress(Canvas canvas) {
        // The path is rebuilt every frame. Segments after the current one are drawn whole, and the
        // current one only partly.
        if (currentSegment != null) {
            path.rewind();
            buildPath(segments, animIndex + 1);
            float startX = currentSegment.getStartX();
            float startY = currentSegment.getStartY();
            float endX = currentSegment.getEndX();
            float endY = currentSegment.getEndY();
            // offsetY scales x and offsetX scales y. For a start of (0,0), an end of (100,0) and
            // offsetY 0.25, the line runs from (25,0) to (100,0), so it shrinks as the offsets
            // grow.
            float fromX = (startX == endX) ? endX : startX
                + (endX - startX) * offsetY;

            float fromY = (startY == endY) ? endY : startY
                + (endY - startY) * offsetX;

            path.moveTo(fromX, fromY);
            path.lineTo(endX, endY);
            canvas.drawPath(path, dividerPaint);
        } else {
            // With no current segment, whatever the path holds is drawn; it is empty until an
            // animation has run.
            canvas.drawPath(path, dividerPaint);
        }
    }

    /**
     * Creates the segment animator.
     *
     * @param segments the segments
     * @param progressListener the progress listener
     * @return the object animator
     */
    public ObjectAnimator createSegmentAnimator(List<Segment> segments, final ProgressListener progressListener) {
        this.segments = segments;
        this.animIndex = 0;
        // Each segment takes 200 ms, so the whole run lasts 200 ms times the segment count.
        long duration = 200;

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat("offsetY", 0.0f, 1.0f),
            PropertyValuesHolder.ofFloat("offsetX", 0.0f, 1.0f)).setDuration(duration);

        anim.setRepeatMode(ValueAnimator.RESTART);
        // One run per segment: a single segment gives 0 repeats, and three segments give 2.
        anim.setRepeatCount(segments.size() - 1);
        anim.addUpdateListener(this);
        anim.setAutoCancel(true);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // animIndex was reset to 0 above, so this picks the first segment.
                currentSegment = AnimatedLineDrawer.this.segments.get(animIndex);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The listener receives the finished segment's end point and the new index before
                // currentSegment moves on.
                animIndex++;
                if (progressListener != null) {
                    progressListener.onSegmentChanged(currentSegment.getEndX(),
                        currentSegment.getEndY(),
                        animIndex);
                }
                // Any exception from get is printed, and currentSegment then stays on the previous
                // segment.
                try {
                    if (0 != AnimatedLineDrawer.this.segments.size()) {
                        currentSegment = AnimatedLineDrawer.this.segments.get(animIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        return anim;
    }

    /**
     * 获取段偏移量.
     *
     * @return the offset x
     */
    public float getOffsetX() {
        return offsetX;
    }

    /**
     * 设置段偏移量.
     *
     * @param offsetX the new offset x
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 获取段偏移量.
     *
     * @return the offset y
     */
    public float getOffsetY() {
        return offsetY;
    }

    /**
     * 设置段偏移量.
     *
     * @param offsetY the new offset y
     */
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Adds the segments from the given index on to the path.
     *
     * @param segments the segments
     * @param to index of the first segment to add
     */
    public void buildPath(List<Segment> segments, int to) {
        // Segments before index to are skipped. Each one starts with its own moveTo, so
        // consecutive segments are not joined.
        Segment tempSegment;
        int size = segments.size();
        for (int i = to; i < size; i++) {
            tempSegment = segments.get(i);
            path.moveTo(tempSegment.getStartX(), tempSegment.getStartY());
            path.lineTo(tempSegment.getEndX(), tempSegment.getEndY());
        }
    }

}
