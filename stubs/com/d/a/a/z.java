package com.d.a.a;

import b.a.a.a.n_2;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;

import java.io.IOException;
import java.util.Map;

/**
 * Stands for android-async-http's RequestParams (com.loopj.android.http.RequestParams): the body
 * of a request, which a subclass may replace by overriding a(aa).
 */
public class z extends RequestParams {

    public z() {
        super();
    }

    public z(Map<String, String> source) {
        super(source);
    }

    @Override
    public HttpEntity getEntity(ResponseHandlerInterface progressHandler) throws IOException {
        n_2 entity = progressHandler instanceof aa ? a((aa) progressHandler) : null;
        return entity != null ? entity : super.getEntity(progressHandler);
    }

    /** getEntity: a body of the subclass's own, or null for the parameters themselves. */
    public n_2 a(aa progressHandler) {
        return null;
    }
}
