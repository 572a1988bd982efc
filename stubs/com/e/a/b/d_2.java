package com.e.a.b;

/**
 * Stands for Universal Image Loader's ImageLoader
 * (com.nostra13.universalimageloader.core.ImageLoader) under a second short name: d_2.RB() is
 * com.e.a.b.ImageLoader.RB(), the wrapper of the library's one instance.
 */
public class d_2 extends ImageLoader {

    private d_2() {
    }
}
