package com.e.a.b.a;

/**
 * Stands for Universal Image Loader's FailReason
 * (com.nostra13.universalimageloader.core.assist.FailReason), as com.e.a.b.f.SimpleImageLoadingListener
 * hands it on: the same type and cause.
 */
public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
