/*
 * Callback that UpDownloadCompletedReceiver calls, with no arguments, on each broadcast it
 * receives.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

public interface DownloadCompletedCallback {
    void onDownloadCompleted();
}
