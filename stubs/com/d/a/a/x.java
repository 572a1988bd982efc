package com.d.a.a;

import b.a.a.a.f_2;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Stands for android-async-http's RangeFileAsyncHttpResponseHandler
 * (com.loopj.android.http.RangeFileAsyncHttpResponseHandler), which resumes a download into a
 * file: hands its callbacks on to the short names the code overrides.
 */
public abstract class x extends RangeFileAsyncHttpResponseHandler implements aa {

    public x(File file) {
        super(file);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        F(bytesWritten, totalSize);
    }

    /** onProgress */
    public void F(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onRetry(int retryNo) {
        jS(retryNo);
    }

    /** onRetry */
    public void jS(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, f_2.of(headers), file);
    }

    /** onSuccess */
    public abstract void a(int statusCode, f_2[] headers, File file);

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        a(statusCode, f_2.of(headers), throwable, file);
    }

    /** onFailure */
    public abstract void a(int statusCode, f_2[] headers, Throwable throwable, File file);
}
