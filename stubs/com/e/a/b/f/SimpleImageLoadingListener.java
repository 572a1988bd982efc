package com.e.a.b.f;

import android.view.View;

import com.e.a.b.a.FailReason;

/**
 * Stands for Universal Image Loader's SimpleImageLoadingListener
 * (com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener): hands its
 * callbacks on to the short names and the FailReason the code overrides.
 */
public class SimpleImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    /** onLoadingStarted */
    public void a(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        onLoadingFailed(imageUri, view, new FailReason(failReason));
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        b(imageUri, view);
    }

    /** onLoadingCancelled */
    public void b(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }
}
