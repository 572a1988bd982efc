package com.f.a;

import android.content.Context;

/**
 * Plain stand-in for an outside analytics agent: reports nothing and does nothing.
 */
public final class c_2 {

    /** The analytics scenario. */
    public enum a_2 {
        E_UM_NORMAL
    }

    private c_2() {
    }

    /** Called when an activity resumes. */
    public static void M(Context context) {
    }

    /** Called when an activity pauses. */
    public static void L(Context context) {
    }

    /** Sets the scenario. */
    public static void a(Context context, a_2 scenario) {
    }
}
