package com.d.a.a;

import b.a.a.a.f_2;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Stands for android-async-http's AsyncHttpResponseHandler
 * (com.loopj.android.http.AsyncHttpResponseHandler): hands its callbacks on to the short names
 * the code overrides.
 */
public abstract class c_2 extends AsyncHttpResponseHandler implements aa {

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
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        a(statusCode, f_2.of(headers), responseBody);
    }

    /** onSuccess */
    public abstract void a(int statusCode, f_2[] headers, byte[] responseBody);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        a(statusCode, f_2.of(headers), responseBody, error);
    }

    /** onFailure */
    public abstract void a(int statusCode, f_2[] headers, byte[] responseBody, Throwable error);
}
