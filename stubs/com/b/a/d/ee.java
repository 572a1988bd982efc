package com.b.a.d;

import java.util.ArrayList;

/**
 * Stands for a list factory (as Guava's Lists) under the short names the code calls.
 */
public final class ee {

    private ee() {
    }

    /** A new, empty ArrayList. */
    public static <E> ArrayList<E> qv() {
        return new ArrayList<E>();
    }
}
