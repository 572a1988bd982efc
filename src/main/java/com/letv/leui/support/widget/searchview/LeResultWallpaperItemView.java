/*
 * Draws up to three drawables side by side as center-cropped thumbnails with rounded corners, and
 * reports a tap on one of them to a listener. onMeasure derives the slot size from the available
 * width, rebuilds the shared clip path and re-fits every image. fitImage stores per-slot bounds
 * and offsets that onDraw reads. Touch handling records the pressed drawable and its slot
 * rectangle, which onDraw uses to paint the mask and ACTION_UP uses to decide on a click.
 * Arbitrary tags are kept in a sparse array that is created on first use.
 */
package com.letv.leui.support.widget.searchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class LeResultWallpaperItemView extends View {
    /**
     * Caps how many slots are fitted and drawn, and fixes the divisor that splits the width in
     * onMeasure.
     */
    private static final int TOTAL_IMAGE = 3;
    private SparseArray<Object> tags;
    private int itemWidth, SPACING;

    private final int PADDING_TOP, PADDING_BOTTOM;

    private final int CORNER_RADIUS;
    private int itemHeight, totalHeight;

    private OnImageClickListener onImageClickListener;
    private Drawable[] images;
    private Drawable pressedImage;
    /**
     * Slot rectangle of the last hit, spanning the full view height; it is shared by findImageAt,
     * the invalidate calls and the click test.
     */
    private final Rect touchedBounds = new Rect();
    /**
     * Per-slot shifts that center an oversized, scaled drawable inside its slot; negative values
     * push the overflow past the clip edge.
     */
    private int[] offsetsX = new int[TOTAL_IMAGE];
    private int[] offsetsY = new int[TOTAL_IMAGE];
    /**
     * One rounded rectangle at the origin is reused for every slot, because onDraw translates the
     * canvas to each slot before clipping.
     */
    private final Path clipPath;
    private final Paint maskPaint;
    private int PADDING_SIDE;

    private int maskColor;

    public LeResultWallpaperItemView(final Context context) {
        this(context, null);
    }

    public LeResultWallpaperItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeResultWallpaperItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LeResultWallpaperItemView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        this.PADDING_SIDE = dpToPx(dm, 16);
        this.PADDING_TOP = dpToPx(dm, 20);
        this.PADDING_BOTTOM = dpToPx(dm, 20);
        // Gaps between slots equal the side padding, so all four horizontal gaps match.
        this.SPACING = this.PADDING_SIDE;
        // Default 100x133 dp slot size used until the first measure pass, for example by setImage
        // called before layout.
        this.itemHeight = dpToPx(dm, 133);
        this.itemWidth = dpToPx(dm, 100);
        this.CORNER_RADIUS = dpToPx(dm, 1);
        // Provisional value; recomputed in onMeasure
        this.totalHeight = this.itemHeight + 16842967 + 16842969;
        this.maskColor = 0x4d000000;
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint.setColor(this.maskColor);
        this.clipPath = new Path();
        // Later code reads these values back through getPaddingLeft and getPaddingTop, so the
        // padding must be in place before measuring and drawing.
        this.setPadding(this.PADDING_SIDE,
                this.PADDING_TOP,
                this.PADDING_SIDE,
                this.PADDING_BOTTOM);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; 16 dp at density 3
     * gives 48.5, which becomes 48.
     */
    private static int dpToPx(final DisplayMetrics dm, final int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) dp, dm) + 0.5);
    }

    /**
     * There are no children, so there is nothing to position.
     */
    @Override
    protected void onLayout(final boolean
                                    changed, final int
                                    left, final int top,
                            final int right, final int bottom) {
        // No child views to lay out
    }

    /**
     * Keeps the caller's array itself, not a copy; passing null makes onDraw draw nothing and
     * touch events fall through to the superclass.
     */
    public void setImages(final Drawable[] images) {
        this.images = images;
        if (this.images != null) {
            for (int i = 0; i < TOTAL_IMAGE && i < this.images.length; i++) {
                this.fitImage(i);
            }
        }
        this.invalidate();
    }

    /**
     * Only replaces an entry in an existing array; an out-of-range index, a missing array or the
     * drawable already in that slot returns with no change.
     */
    public void setImage(final Drawable drawable, final int index) {
        if (this.images == null || this.images.length <= 0 || index < 0 || index >= this.images.length ||
                drawable == this.images[index]) {
            return;
        }
        // For indexes below TOTAL_IMAGE these plain bounds are replaced at once by fitImage's
        // scaled bounds.
        drawable.setBounds(0, 0, this.itemWidth, this.itemHeight);
        this.images[index] = drawable;
        if (index < TOTAL_IMAGE) {
            this.fitImage(index);
        }
        this.invalidate();
    }

    // Scales the image to cover the item area (center crop) and stores its offsets
    private void fitImage(final int i) {
        final int drawableWidth = this.images[i].getIntrinsicWidth();
        final int drawableHeight = this.images[i].getIntrinsicHeight();
        // Compares aspect ratios by cross-multiplying, which avoids division. For a 296x394 slot
        // and a 1000x1000 image, 394000 > 296000, so the scale is 0.394, the bounds become 394x394
        // and offsetX is round(-98 * 0.5) = -49.
        if (this.itemHeight * drawableWidth > this.itemWidth * drawableHeight) {
            final float scale = this.itemHeight / (float) drawableHeight;
            this.offsetsX[i] = Math.round((this.itemWidth - drawableWidth * scale) * 0.5f);
            this.offsetsY[i] = 0;
            this.images[i].setBounds(0, 0, (int) (drawableWidth * scale), this.itemHeight);
        } else {
            final float scale = this.itemWidth / (float) drawableWidth;
            this.offsetsX[i] = 0;
            this.offsetsY[i] = Math.round((this.itemHeight - drawableHeight * scale) * 0.5f);
            this.images[i].setBounds(0, 0, this.itemWidth, (int) (drawableHeight * scale));
        }
    }

    /**
     * Does not invalidate, so the new color shows at the next redraw.
     */
    public void setMaskColor(final int maskColor) {
        if (this.maskColor != maskColor) {
            this.maskColor = maskColor;
            this.maskPaint.setColor(this.maskColor);
        }
    }

    public void setOnImageClickListener(final OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Example: a width of 1080 px at density 3 gives side padding 48, so the available width is
     * 984, the slot width is (984 - 96) / 3 = 296, the slot height is 394 and the total height is
     * 394 + 60 + 60 = 514.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec) -
                this.getPaddingLeft() - this.getPaddingRight();
        this.itemWidth = (availableWidth - (TOTAL_IMAGE - 1) * this.SPACING) / TOTAL_IMAGE;
        // Integer math keeps a 3:4 portrait slot, rounding down.
        this.itemHeight = this.itemWidth * 4 / 3;

        this.clipPath.reset();
        final float right = this.itemWidth;
        final float bottom = this.itemHeight;
        final float radius = this.CORNER_RADIUS;
        this.clipPath.addRoundRect(0, 0, right, bottom, radius, radius, Path.Direction.CW);

        this.totalHeight = this.itemHeight + this.PADDING_TOP + this.PADDING_BOTTOM;
        if (this.images != null) {
            for (int i = 0; i < TOTAL_IMAGE && i < this.images.length; i++) {
                this.fitImage(i);
            }
        }
        // Only the height is forced, to exactly totalHeight; the width measurement stays with the
        // superclass.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.images != null) {
            int startX = this.getPaddingLeft();
            final int startY = this.getPaddingTop();
            int i = 0;
            while (i < this.images.length && i < TOTAL_IMAGE) {
                canvas.save();
                canvas.translate(startX, startY);
                // Clipping before applying the offsets keeps the crop fixed to the slot while the
                // image moves inside it.
                canvas.clipPath(this.clipPath);
                canvas.translate(this.offsetsX[i], this.offsetsY[i]);
                this.images[i].draw(canvas);
                // Undoing the offset puts the mask back on the slot origin, so it covers exactly
                // the clipped area.
                canvas.translate(-this.offsetsX[i], -this.offsetsY[i]);
                // Matches by reference, so any slot holding the same pressed drawable gets the
                // translucent mask.
                if (this.images[i] == this.pressedImage) {
                    canvas.drawRect(0, 0, this.itemWidth, this.itemHeight, this.maskPaint);
                }
                canvas.restore();
                startX += (this.itemWidth + this.SPACING);
                ++i;
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();
        if (this.images == null) {
            return super.onTouchEvent(event);
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.pressedImage = this.findImageAt(x, y);
                if (this.pressedImage != null) {
                    // Returning true on ACTION_DOWN is what makes the view receive the later
                    // ACTION_UP for this gesture.
                    this.invalidate(this.touchedBounds);
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP: {
                if (this.pressedImage != null) {
                    final Drawable image = this.pressedImage;
                    this.pressedImage = null;
                    this.invalidate(this.touchedBounds);
                    // A release outside the pressed slot clears the mask without firing a click.
                    if (this.touchedBounds.contains((int) x, (int) y)) {
                        if (this.onImageClickListener != null) {
                            // left was set to padding + stride * i, so dividing by the stride
                            // recovers the slot index exactly.
                            final int index = (this.touchedBounds.left - this.getPaddingLeft()) /
                                    (this.itemWidth + this.SPACING);
                            this.onImageClickListener.onImageClick(image, index);
                        }
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }
            // Clears the press and repaints so the mask does not stay on screen.
            case MotionEvent.ACTION_CANCEL: {
                this.pressedImage = null;
                this.invalidate(this.touchedBounds);
                return super.onTouchEvent(event);
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    private Drawable findImageAt(final float x, final float y) {
        Drawable image = null;
        if (x > this.getPaddingLeft()) {
            // With padding 48 and stride 344, x = 400 gives i = 1, and it is a hit because 400 <
            // 688. x = 370 gives i = 0 but fails 370 < 344, so a tap in a gap returns null.
            final int i = (int) ((x - this.getPaddingLeft()) / (this.itemWidth + this.SPACING));
            if (this.images != null && i < this.images.length && x < (i + 1) * (this.itemWidth +
                    this.SPACING) - this.SPACING + this.getPaddingLeft() && y >= this.PADDING_TOP
                    && y <= this.totalHeight - this.PADDING_BOTTOM) {
                final int left = this.getPaddingLeft() + (this.itemWidth + this.SPACING) * i;
                final int right = left + this.itemWidth;
                // Writing touchedBounds as a side effect is what lets onTouchEvent invalidate and
                // test the same rectangle later.
                this.touchedBounds.set(left, 0, right, this.totalHeight);
                image = this.images[i];
            }
        }
        return image;
    }

    public void setItemTag(final int key, final Object value) {
        this.storeTag(key, value);
    }

    /**
     * Allocated on the first store only, so views without tags carry no array.
     */
    private void storeTag(final int key, final Object value) {
        if (this.tags == null) {
            this.tags = new SparseArray<Object>(2);
        }
        this.tags.put(key, value);
    }

    /**
     * Returns null both when nothing was ever stored and when the key is absent.
     */
    public Object getItemTag(final int key) {
        return (this.tags != null) ? this.tags.get(key) : null;
    }

    /**
     * The index is the slot position counted from the left, starting at 0.
     */
    public interface OnImageClickListener {
        void onImageClick(Drawable image, int index);
    }

}
