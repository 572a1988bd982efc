package com.d.a.a;

import com.loopj.android.http.HttpGet;

/**
 * Stands for android-async-http's HttpGet (com.loopj.android.http.HttpGet), which is final:
 * wraps it. Making one parses the URL and throws IllegalArgumentException for one that doesn't.
 */
public class n {

    private final HttpGet request;

    public n(String uri) {
        request = new HttpGet(uri);
    }
}
