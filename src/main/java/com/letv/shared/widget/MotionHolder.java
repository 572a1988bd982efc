/*
 * Mutable holder for the state of one scroll motion: target page, duration, mode, overscroll
 * distance and flag, plus fling and press flags and the last touch event. A holder can be refilled
 * from another with copyFrom instead of being recreated.
 */
package com.letv.shared.widget;

import android.view.MotionEvent;

public class MotionHolder{
    public boolean hasFling;
    public MotionEvent lastEvent;
    public int overscrollDst = 0;
    public boolean isOverscroll = false;
    public boolean isPressed = false;
    public int page;
    public int duration;
    public int mode;

    public MotionHolder(){}

    public MotionHolder(int page, int duration, int mode){
        this.page = page;
        this.duration = duration;
        this.mode = mode;
    }

    public MotionHolder(int page, int duration, int mode, int overscrollDst,
            boolean isOverScrolling){
        this.page = page;
        this.duration = duration;
        this.mode = mode;
        this.overscrollDst = overscrollDst;
        this.isOverscroll = isOverScrolling;
    }

    /**
     * Copies only page, duration, mode and the overscroll values; hasFling, lastEvent and
     * isPressed keep this holder's own values.
     */
    public void copyFrom(MotionHolder holder){
        page = holder.page;
        duration = holder.duration;
        mode = holder.mode;
        overscrollDst = holder.overscrollDst;
        isOverscroll = holder.isOverscroll;
    }

    @Override
    public String toString(){
        // The labels differ from the field names: page prints as currentPage and overscrollDst as
        // dst_for_overscroll.
        return "MotionHolder{" + "currentPage=" + page + ", duration=" + duration + ", mode="
                + mode + ", dst_for_overscroll=" + overscrollDst + ", isOverscroll="
                + isOverscroll + '}';
    }
}
