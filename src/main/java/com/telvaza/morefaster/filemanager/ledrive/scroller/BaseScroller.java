package com.telvaza.morefaster.filemanager.ledrive.scroller;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Holds the scroller that a subclass drives for its API level.
 */
public abstract class BaseScroller {

    protected final OverScroller mScroller;

    public BaseScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    public abstract boolean computeScrollOffset();
}
