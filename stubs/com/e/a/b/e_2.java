package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stands for Universal Image Loader's ImageLoaderConfiguration
 * (com.nostra13.universalimageloader.core.ImageLoaderConfiguration), which is final and made by
 * its Builder: wraps it; e_2.a_2 is the Builder.
 */
public class e_2 {

    private final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public ImageLoaderConfiguration getConfiguration() {
        return configuration;
    }

    /** ImageLoaderConfiguration.Builder */
    public static class a_2 extends ImageLoaderConfiguration.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** build */
        public e_2 RO() {
            return new e_2(build());
        }
    }
}
