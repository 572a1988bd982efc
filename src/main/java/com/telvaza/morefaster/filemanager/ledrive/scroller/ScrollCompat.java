/*
 * Scroller for API 14 and up that forwards computeScrollOffset to the mScroller inherited from
 * BaseScroller and returns that scroller's answer unchanged.
 */
package com.telvaza.morefaster.filemanager.ledrive.scroller;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Implementation of scrollerCompat for Api14+
 */
@TargetApi(14)
public class ScrollCompat extends BaseScroller {
    public ScrollCompat(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}
