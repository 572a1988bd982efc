/*
 * Receiver that calls the DownloadCompletedCallback given at construction on every broadcast,
 * ignoring the context and intent; the callback must be non-null.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpDownloadCompletedReceiver extends BroadcastReceiver {
    private static final String TAG = "UpDownloadCompletedReceiver";
    DownloadCompletedCallback callback;

    public UpDownloadCompletedReceiver(DownloadCompletedCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        callback.onDownloadCompleted();
    }
}
