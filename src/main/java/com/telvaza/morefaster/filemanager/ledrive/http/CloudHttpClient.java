package com.telvaza.morefaster.filemanager.ledrive.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The drive's HTTP client for the upload and download threads. They already run on worker
 * threads, so each request runs on the calling thread and its handler is called there before the
 * call returns; another thread can abort the request in flight with cancelSyncRequest.
 */
public class CloudHttpClient extends AsyncHttpClient {

    private volatile AsyncHttpRequest currentRequest;

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
                                        HttpUriRequest uriRequest, String contentType,
                                        ResponseHandlerInterface responseHandler, Context context) {
        if (contentType != null) {
            uriRequest.addHeader(AsyncHttpClient.HEADER_CONTENT_TYPE, contentType);
        }
        responseHandler.setUseSynchronousMode(true);
        AsyncHttpRequest request = newAsyncHttpRequest(client, httpContext, uriRequest, contentType,
                responseHandler, context);
        currentRequest = request;
        try {
            request.run();
        } finally {
            if (currentRequest == request) {
                currentRequest = null;
            }
        }
        return new RequestHandle(request);
    }

    /**
     * Aborts the request that is running now, if any; its handler then reports nothing more.
     */
    public void cancelSyncRequest() {
        AsyncHttpRequest request = currentRequest;
        if (request != null) {
            request.cancel(true);
        }
    }
}
