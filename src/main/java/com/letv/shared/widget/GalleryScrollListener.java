/*
 * Callback through which LeGalleryLikeHorizontalScrollView reports scrolling, with page and motion
 * state, and when scrolling stops.
 */
package com.letv.shared.widget;

public interface GalleryScrollListener{

    public void onScrolled(LeGalleryLikeHorizontalScrollView simpleHorizontalScrollView, int page, MotionHolder motionHolder);

    public void onScrollStopped(LeGalleryLikeHorizontalScrollView simpleHorizontalScrollView);
}
