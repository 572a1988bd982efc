package com.e.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stands for Universal Image Loader's ImageLoader
 * (com.nostra13.universalimageloader.core.ImageLoader) under the short names the code calls; one
 * instance, which com.e.a.b.d_2.RB() returns too.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    /** getInstance */
    public static ImageLoader RB() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /** init */
    public void a(e_2 configuration) {
        init(configuration.getConfiguration());
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        displayImage(uri, imageView, options.getOptions(), listener);
    }
}
