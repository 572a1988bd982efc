package com.android.volley;

/**
 * Stands for Volley's ParseError (com.android.volley.ParseError) under the name the code makes it
 * by, for a response whose JSON does not parse.
 */
public class n extends ParseError {

    public n(Throwable cause) {
        super(cause);
    }
}
