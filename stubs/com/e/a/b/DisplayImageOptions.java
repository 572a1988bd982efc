package com.e.a.b;

import android.graphics.Bitmap;

/**
 * Stands for Universal Image Loader's DisplayImageOptions
 * (com.nostra13.universalimageloader.core.DisplayImageOptions), which is final and made by its
 * Builder: wraps it; the Builder takes the short names the code calls.
 */
public class DisplayImageOptions {

    private final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    public com.nostra13.universalimageloader.core.DisplayImageOptions getOptions() {
        return options;
    }

    public static class Builder extends com.nostra13.universalimageloader.core.DisplayImageOptions.Builder {

        /** showImageOnLoading */
        public Builder kg(int imageRes) {
            showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri */
        public Builder kh(int imageRes) {
            showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail */
        public Builder ki(int imageRes) {
            showImageOnFail(imageRes);
            return this;
        }

        /** cacheInMemory */
        public Builder ck(boolean cacheInMemory) {
            cacheInMemory(cacheInMemory);
            return this;
        }

        /** cacheOnDisk */
        public Builder cm(boolean cacheOnDisk) {
            cacheOnDisk(cacheOnDisk);
            return this;
        }

        /** considerExifParams */
        public Builder cn(boolean considerExifParams) {
            considerExifParams(considerExifParams);
            return this;
        }

        @Override
        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            super.bitmapConfig(bitmapConfig);
            return this;
        }

        /** build */
        public DisplayImageOptions RA() {
            return new DisplayImageOptions(build());
        }
    }
}
