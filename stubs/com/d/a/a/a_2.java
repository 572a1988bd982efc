package com.d.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands for android-async-http's AsyncHttpClient (com.loopj.android.http.AsyncHttpClient) under
 * the short names the code calls.
 */
public class a_2 extends AsyncHttpClient {

    /** post */
    public RequestHandle c(String url, z params, aa responseHandler) {
        return post(url, params, responseHandler);
    }

    /** post */
    public RequestHandle c(Context context, String url, z params, aa responseHandler) {
        return post(context, url, params, responseHandler);
    }

    /** get */
    public RequestHandle b(Context context, String url, aa responseHandler) {
        return get(context, url, responseHandler);
    }

    /** setURLEncodingEnabled */
    public void bY(boolean enabled) {
        setURLEncodingEnabled(enabled);
    }

    /** silentCloseOutputStream */
    public static void d(OutputStream os) {
        silentCloseOutputStream(os);
    }

    /** silentCloseInputStream */
    public static void j(InputStream is) {
        silentCloseInputStream(is);
    }
}
