package com.d.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Stands for android-async-http's ResponseHandlerInterface
 * (com.loopj.android.http.ResponseHandlerInterface) under the short names the code calls.
 */
public interface aa extends ResponseHandlerInterface {

    /** sendProgressMessage */
    default void G(long bytesWritten, long bytesTotal) {
        sendProgressMessage(bytesWritten, bytesTotal);
    }
}
