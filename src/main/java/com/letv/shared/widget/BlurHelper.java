/*
 * Blurs bitmaps with the RenderScript intrinsic Gaussian blur, whose radius is limited to 1..25.
 * blurBitmap picks the target bitmap (the source itself when mutable, otherwise a new one of the
 * same size and config) and then either blurs it directly or, for larger radii, shrinks the image
 * by an integer factor, blurs the small copy with a proportionally smaller radius and draws it
 * back enlarged. blurWithRenderScript performs the actual pass and writes the result back into the
 * bitmap it was given. The RenderScript context passed to the constructor is used by every call.
 */
package com.letv.shared.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 提供图片模糊化的方法.
 * 
 */
public class BlurHelper{

    private RenderScript renderScript;

    public BlurHelper(RenderScript renderScript){
        this.renderScript = renderScript;
    }

    /**
     * 模糊化图片的主方法.
     * 
     * @param radius 模糊化图片的程度 (大于 25 时先缩小图片再模糊化).
     * @param pic 要模糊化的图片.
     * @return 模糊化后的图片 (源图如果可以修改以直接修改源图, 否则创建新图)
     */
    public Bitmap blurBitmap(int radius, Bitmap pic){

        // A negative radius or a null bitmap returns the input untouched; radius 0 goes on and is
        // raised to 1 by the clamp in blurWithRenderScript.
        if(radius < 0 || pic == null){
            return pic;
        }

        int width = pic.getWidth();
        int height = pic.getHeight();
        Bitmap.Config config = pic.getConfig();

        Bitmap result = pic.isMutable() ? pic : Bitmap.createBitmap(width, height, config);
        if(radius <= 25){
            // An immutable source must first be copied into the new bitmap, because
            // blurWithRenderScript blurs its argument in place.
            if(result != pic){
                Canvas copyCanvas = new Canvas();
                copyCanvas.setBitmap(result);
                copyCanvas.drawBitmap(pic, new Matrix(), null);
            }

            result = blurWithRenderScript(radius, result);

        } else{

            // radius / 25 is integer division before the 0.5f is added, e.g. radius 60 gives 2 +
            // 0.5 = 2.5, rounded to 3; radius 26 gives 1.5, rounded to 2.
            int scale = Math.round(radius / 25 + 0.5f);

            // The source must be at least scale pixels wide and high, or these become 0 and
            // createBitmap rejects the size.
            int scaledWidth = width / scale;
            int scaledHeight = height / scale;

            Bitmap scaledResult = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
            Canvas shrinkCanvas = new Canvas();
            shrinkCanvas.setBitmap(scaledResult);
            Matrix shrinkingMatrix = new Matrix();
            Matrix enlargingMatrix = new Matrix();

            shrinkingMatrix.setScale((float)scaledWidth / (float)width,
                    (float)scaledHeight / (float)height);
            // The inverse matrix maps the shrunk image back onto the full-size target.
            shrinkingMatrix.invert(enlargingMatrix);
            shrinkCanvas.drawBitmap(pic, shrinkingMatrix, null);
            // The blur radius shrinks by the same factor, e.g. radius 60 with scale 3 gives 20 +
            // 0.5 = 20.5, rounded to 21.
            scaledResult = blurWithRenderScript(Math.round((1f / (float)scale * radius) + 0.5f),
                    scaledResult);

            Canvas enlargingCanvas = new Canvas();
            enlargingCanvas.setBitmap(result);
            // Clearing to transparent matters when result is the source itself, so the enlarged
            // blur replaces the sharp pixels instead of being drawn over them.
            result.eraseColor(0);
            enlargingCanvas.drawBitmap(scaledResult, enlargingMatrix, null);

            scaledResult.recycle();
        }

        return result;
    }

    /**
     * 高斯模糊化图片，所得到的图片大小与输入参数同
     * 
     * @param radius 模糊程度 (1-25)
     * @param pic 要模糊化的图片
     * @return 模糊化后的图片 (= pic)
     */
    public Bitmap blurWithRenderScript(int radius, Bitmap pic){

        // Clamps to 1..25, the range ScriptIntrinsicBlur accepts.
        radius = radius > 25 ? 25 : radius < 1 ? 1 : radius;

        Allocation input = Allocation.createFromBitmap(renderScript, pic);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur
                .create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);

        // Copying back into pic makes the return value the same object that was passed in.
        output.copyTo(pic);

        if(input != null){
            input.destroy();
        }
        if(output != null){
            output.destroy();
        }
        if(blur != null){
            blur.destroy();
        }

        return pic;
    }

}
