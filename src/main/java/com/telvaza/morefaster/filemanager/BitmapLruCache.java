/*
 * Caches thumbnail drawables in an LruCache whose budget is counted in bytes. Each BitmapDrawable
 * costs its bitmap's byte count, so the maxSize given to the constructor is a byte limit.
 */
package com.telvaza.morefaster.filemanager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public class BitmapLruCache extends LruCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Drawables without a bitmap are counted as filling the whole cache.
    protected int measureBitmap(String key, Drawable drawable) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            return bmp.getByteCount();
        }
        return maxSize();
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        // LruCache calls this on each put, and the casts require String keys and Drawable values.
        return measureBitmap((String) key, (Drawable) value);
    }
}
