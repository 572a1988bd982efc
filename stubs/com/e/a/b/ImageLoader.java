package com.e.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stands for Universal Image Loader's ImageLoader
 * (com.nostra13.universalimageloader.core.ImageLoader) under the short names the code calls:
 * wraps the library's one instance (its getInstance()), which com.e.a.b.d_2.RB() hands on to too.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    ImageLoader() {
    }

    /** getInstance */
    public static ImageLoader RB() {
        return INSTANCE;
    }

    /** init */
    public void a(e_2 configuration) {
        loader.init(configuration.getConfiguration());
    }

    public void stop() {
        loader.stop();
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        loader.displayImage(uri, imageView, options.getOptions(), listener);
    }
}
