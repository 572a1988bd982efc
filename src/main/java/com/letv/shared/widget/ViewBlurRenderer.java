/*
 * Renders a blurred, downsampled snapshot of what lies behind a view. onAttachedToWindow creates
 * the RenderScript objects and registers a pre-draw listener. Before each frame, while blur is
 * enabled and the view is visible, captureBackground draws the root view into a small bitmap
 * through a scaling matrix offset to the view's window position, and blurs that bitmap when an
 * after-view is set. drawBlurred paints the bitmap back at full size through the inverse matrix.
 * onDetachedFromWindow unregisters the listener and frees the bitmap, allocations and scripts, so
 * attach and detach must be paired with the host view's own.
 */
package com.letv.shared.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.text.DecimalFormat;

/**
 * Blur any views.
 */
public class ViewBlurRenderer {
    /**
     * Its size and window position define the region that is captured.
     */
    private View mView;

    /**
     * Whether or not log blur effect progress, such as consumed times.
     */
    private boolean debugLog = false;

    /**
     * The real view generated bitmap to retrieve.
     */
    private Bitmap mBitmap;

    private Canvas blurCanvas;

    private RenderScript renderScript;

    private ScriptIntrinsicBlur blurScript;

    /**
     * Stored already scaled to bitmap pixels, in the range 1..25 once set; while it is 0 the
     * script keeps its default radius.
     */
    private int blurRadius;

    /**
     * Fraction of the view size used for the capture bitmap; 0.25 turns a 400x200 view into a
     * 100x50 bitmap.
     */
    private float downsampleScale = 0.25f;

    private boolean blurEnabled = true;

    /**
     * Created together with mBitmap and recreated whenever the bitmap's size changes.
     */
    private Allocation inAllocation;
    private Allocation outAllocation;

    public ViewBlurRenderer(View view) {
        mView = view;
    }

    public ViewBlurRenderer(View container, View afterView) {
        this(container);
        blurAfterView = afterView;
    }

    /**
     * Arrays and matrices are allocated here and set to null again in recycle().
     */
    private void initRenderScript() {
        blurCanvas = new Canvas();
        windowOffset = new int[2];
        anchorLocation = new int[2];
        rootLocation = new int[2];
        scaleMatrix = new Matrix();
        invertMatrix = new Matrix();

        renderScript = RenderScript.create(mView.getContext());
        blurScript = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        // Applies a radius set before attach, because setBlurRadius can only reach the script once
        // it exists.
        if (blurRadius > 0) {
            blurScript.setRadius(blurRadius);
        }
    }

    private void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (inAllocation != null) {
            inAllocation.destroy();
            inAllocation = null;
        }

        if (outAllocation != null) {
            outAllocation.destroy();
            outAllocation = null;
        }

        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }

        blurCanvas = null;
        windowOffset = null;
        anchorLocation = null;
        rootLocation = null;
        scaleMatrix = null;
        invertMatrix = null;
    }

    public void setDownsampleScale(float downsampleScale) {
        // Clamps to the range [0.01, 0.25]; a later setBlurRadius call overwrites this value
        // through updateDownsampleScale.
        if (downsampleScale < 0.01f) {
            downsampleScale = 0.01f;
        } else if (downsampleScale > 0.25f) {
            downsampleScale = 0.25f;
        }

        this.downsampleScale = downsampleScale;
    }

    public boolean getBlurEnabled() {
        return blurEnabled;
    }

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
    }

    public void onAttachedToWindow() {
        initRenderScript();
        mView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        mView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        recycle();
    }

    /**
     * A radius above 100 lowers the scale to 1/round(0.5 + r/25); for r = 200 that is 8.5, which
     * rounds to 9, giving a scale of about 0.111.
     */
    private void updateDownsampleScale(int radius) {
        if (radius <= 100) {
            downsampleScale = 0.25f;
        } else {
            downsampleScale = 1.0f / Math.round(0.5f + (float) radius / 25);
        }
    }

    /**
     * Return current blur radius.
     *
     * @return Blur radius
     */
    public int getBlurRadius() {
        return blurRadius;
    }

    /**
     * Sets the blur radius; values below 1 are ignored and the scaled radius is capped at 25.
     *
     * @param radius The blur radius
     */
    public void setBlurRadius(int radius) {
        if (radius < 1) {
            return;
        }

        Log.d("BlurRenderer", "radius = " + radius);
        updateDownsampleScale(radius);

        // Multiply the given radius by downsample scale factor, since we're taking lower
        // dp bitmap on the backing-store.
        radius = Math.round((0.5f + (float) radius * downsampleScale));
        radius = radius > 25 ? 25 : radius;
        this.blurRadius = radius;

        // Before attach the script is null, and initRenderScript applies the stored value instead.
        if (blurScript != null) {
            blurScript.setRadius(radius);
        }
    }

    public boolean isOwnCanvas(Canvas canvas) {
        // True only for the capture canvas, that is, during captureBackground's root-view draw.
        return canvas == blurCanvas;
    }

    /**
     * Needs the allocations and bitmap from captureBackground and the script from
     * initRenderScript. The result is copied back into mBitmap, so the blur happens in place.
     */
    public void blurBitmap() {
        long start = 0;

        if (debugLog) {
            start = System.nanoTime();
        }

        inAllocation.copyFrom(mBitmap);
        blurScript.setInput(inAllocation);
        blurScript.forEach(outAllocation);
        outAllocation.copyTo(mBitmap);

        if (debugLog) {
            long end = System.nanoTime();
            // Converts nanoseconds to milliseconds.
            double duration = (end - start) / (1000.0 * 1000.0);
            DecimalFormat df = new DecimalFormat("0.00");
            Log.d("BlurRenderer", "pic width = " + mBitmap.getWidth() + "px, height = " + mBitmap.getHeight() + "px, " +
                    "blur time: " + df.format(duration) + " milliseconds");
        }
    }

    /**
     * Draw now on the backing-store in a blurred approach.
     *
     * @param canvas The canvas to draw on
     */
    public void drawBlurred(Canvas canvas) {
        if (blurEnabled && mBitmap != null) {
            // invertMatrix scales the small bitmap back up, for example by 4x at a scale of 0.25.
            canvas.drawBitmap(mBitmap, invertMatrix, null);
        }
    }

    private Matrix scaleMatrix;
    private Matrix invertMatrix;

    private int[] windowOffset;
    private int[] anchorLocation;
    private int[] rootLocation;

    private View blurAfterView;

    public View getBlurAfterView() {
        return blurAfterView;
    }

    public void setBlurAfterView(View v) {
        blurAfterView = v;
    }

    private void captureBackground() {
        long start = 0;

        if (debugLog) {
            start = System.nanoTime();
        }

        // For example, 1080x300 at 0.25 gives 270x75; the max(…, 1) calls keep a zero-size,
        // not-yet-laid-out view from producing an empty bitmap.
        int width = Math.round(mView.getWidth() * downsampleScale);
        int height = Math.round(mView.getHeight() * downsampleScale);

        width = Math.max(width, 1);
        height = Math.max(height, 1);

        // Buffers are reused across frames and rebuilt only when the target size changes.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            if (inAllocation != null) {
                inAllocation.destroy();
            }
            if (outAllocation != null) {
                outAllocation.destroy();
            }

            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            inAllocation = Allocation.createFromBitmap(renderScript, mBitmap);
            outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

            // Uses the actual rounded ratio rather than downsampleScale, so the bitmap maps
            // exactly onto the view's bounds.
            scaleMatrix.setScale((float) width / (float) mView.getWidth(),
                    (float) height / (float) mView.getHeight());

            scaleMatrix.invert(invertMatrix);
        }

        if (blurAfterView != null) {
            // The offset works out to mView's position expressed in the after-view's window
            // coordinates: the after-view's window location plus the on-screen gap between the two
            // views.
            blurAfterView.getLocationOnScreen(anchorLocation);
            mView.getLocationOnScreen(rootLocation);

            blurAfterView.getLocationInWindow(windowOffset);
            windowOffset[0] += (rootLocation[0] - anchorLocation[0]);
            windowOffset[1] += (rootLocation[1] - anchorLocation[1]);
        } else {
            mView.getLocationInWindow(windowOffset);
        }

        // We pass the downsample scale here, force canvas downsampling
        // while retaining the view dimension.
        blurCanvas.restoreToCount(1);
        blurCanvas.setBitmap(mBitmap);
        blurCanvas.setMatrix(scaleMatrix);

        // And the canvas here, starts from view position in the window.
        blurCanvas.translate(-windowOffset[0], -windowOffset[1]);
        blurCanvas.save();

        if (blurAfterView != null) {
            blurAfterView.getRootView().draw(blurCanvas);

            int[] p = new int[2];
            mView.getLocationInWindow(p);

            blurCanvas.restoreToCount(1);
            // The translation becomes the gap between mView's position in the after-view's window
            // and in its own window, which is zero when both share a window.
            blurCanvas.translate(windowOffset[0] - p[0], windowOffset[1] - p[1]);
            blurCanvas.save();

            // Blurring happens only on this branch; otherwise the bitmap keeps the unblurred
            // snapshot.
            blurBitmap();
        } else {
            mView.getRootView().draw(blurCanvas);
        }

        if (debugLog) {
            long end = System.nanoTime();
            double duration = (end - start) / (1000.0 * 1000.0);
            DecimalFormat df = new DecimalFormat("0.00");
            Log.d("BlurRenderer", "take background " + "consumes: " + df.format(duration) + " milliseconds");
        }
    }

    /**
     * Returns true so the frame always proceeds; the capture runs before every draw pass.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // While disabled or not VISIBLE, the capture is skipped and the last bitmap is
                    // kept.
                    if (blurEnabled && mView.getVisibility() == View.VISIBLE) {
                        captureBackground();
                    }
                    return true;
                }
            };
}
