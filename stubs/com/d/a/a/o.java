package com.d.a.a;

import b.a.a.a.f_2;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Stands for android-async-http's JsonHttpResponseHandler
 * (com.loopj.android.http.JsonHttpResponseHandler): hands its JSON object callbacks on to the
 * short names the code overrides.
 */
public class o extends JsonHttpResponseHandler implements aa {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, f_2.of(headers), response);
    }

    /** onSuccess */
    public void a(int statusCode, f_2[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        a(statusCode, f_2.of(headers), throwable, errorResponse);
    }

    /** onFailure */
    public void a(int statusCode, f_2[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
