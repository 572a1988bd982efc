/*
 * Keeps a ShapeDrawable together with a color, an alpha, a paint, a gradient and x and y values.
 * The color, alpha, width and height setters push their values into the drawable or its shape,
 * while x, y, paint and gradient are only stored for callers to read back. Width and height are
 * not stored at all but are read from the shape each time, so the drawable must have a shape
 * before they are used.
 */
package com.letv.shared.widget;

import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class RadialShapeHolder{

    private RadialGradient gradient;

    private Paint paint;

    private int color;

    private float x = 0;

    private float y = 0;

    /**
     * Kept as a fraction from 0 to 1; setAlpha converts it to the drawable's 0–255 scale.
     */
    private float alpha = 1f;

    private ShapeDrawable shapeDrawable;

    public RadialShapeHolder(ShapeDrawable d){
        this.shapeDrawable = d;
    }

    public Paint getPaint(){
        return paint;
    }

    public void setPaint(Paint paint){
        this.paint = paint;
    }

    public float getX(){
        return x;
    }

    public void setX(float x){
        this.x = x;
    }

    public float getY(){
        return y;
    }

    public void setY(float y){
        this.y = y;
    }

    public ShapeDrawable getShapeDrawable(){
        return shapeDrawable;
    }

    public void setShapeDrawable(ShapeDrawable shapeDrawable){
        this.shapeDrawable = shapeDrawable;
    }

    public int getColor(){
        return color;
    }

    public void setColor(int color){
        // Color goes to the drawable's own paint, not to the paint field of this holder.
        shapeDrawable.getPaint().setColor(color);
        this.color = color;
    }

    public RadialGradient getGradient(){
        return gradient;
    }

    public void setGradient(RadialGradient radialGradient){
        this.gradient = radialGradient;
    }

    public void setAlpha(float alpha){
        this.alpha = alpha;
        // Rounds to the nearest integer, e.g. 0.5 gives 127.5 + 0.5 = 128.
        shapeDrawable.setAlpha((int)(alpha * 255 + 0.5F));
    }

    public float getWidth(){
        return shapeDrawable.getShape().getWidth();
    }

    public void setWidth(float width){
        Shape s = shapeDrawable.getShape();
        // Resizing keeps the other dimension at its current value, so width and height can be
        // animated independently.
        s.resize(width, s.getHeight());
    }

    public float getHeight(){
        return shapeDrawable.getShape().getHeight();
    }

    public void setHeight(float height){
        Shape s = shapeDrawable.getShape();
        s.resize(s.getWidth(), height);
    }
}
