/*
 * Holds the start and end coordinates of one straight line, as AnimatedLineDrawer reads them when
 * it builds and animates its path. Every field can be changed through its setter, and the
 * no-argument constructor leaves all four at 0.
 */
package com.letv.shared.widget;

public class Segment {
    private float startX;
    private float startY;

    private float endX;
    private float endY;

    public Segment(float startX, float startY, float endX, float endY) {
        super();
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public Segment() {
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

}
