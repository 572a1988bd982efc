/*
 * Holds a ShapeDrawable together with radius, arc, color, paint and x and y values. setRadius and
 * setColor also apply to the drawable, resizing its shape and setting its paint color, while the
 * other values are only stored for callers to read back.
 */
package com.letv.shared.widget;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class ShapeProperties{

    private float radius;

    private Paint paint;

    private float arc;

    private int color;

    private float x;

    private float y;

    private ShapeDrawable shapeDrawable;

    public ShapeProperties(ShapeDrawable shapeDrawable){
        this.shapeDrawable = shapeDrawable;
    }

    public ShapeDrawable getShapeDrawable(){
        return shapeDrawable;
    }

    public void setShapeDrawable(ShapeDrawable shapeDrawable){
        this.shapeDrawable = shapeDrawable;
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

    public float getRadius(){
        return radius;
    }

    public void setRadius(float radius){
        // The shape is resized to a square of twice the radius, e.g. radius 10 gives 20 × 20; the
        // drawable must already have a shape.
        shapeDrawable.getShape().resize(radius * 2, radius * 2);
        this.radius = radius;
    }

    public Paint getPaint(){
        return paint;
    }

    public void setPaint(Paint paint){
        this.paint = paint;
    }

    public int getColor(){
        return color;
    }

    public void setColor(int color){
        // Color goes to the drawable's own paint, not to the paint field of this object.
        shapeDrawable.getPaint().setColor(color);
        this.color = color;
    }

    public float getArc(){
        return arc;
    }

    public void setArc(float arc){
        this.arc = arc;
    }
}
