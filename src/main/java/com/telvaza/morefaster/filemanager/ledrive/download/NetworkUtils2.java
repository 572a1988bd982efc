/*
 * Fetches the system ConnectivityManager through the application singleton, so callers need no
 * Context of their own.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telvaza.morefaster.filemanager.FileManagerApplication;

public class NetworkUtils2 {
    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) FileManagerApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
