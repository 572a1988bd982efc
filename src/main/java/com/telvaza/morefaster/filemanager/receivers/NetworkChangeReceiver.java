/*
 * Relays every broadcast it receives to listeners kept in a static list shared by all receiver
 * instances, without reading the intent. Listeners register and unregister through static methods.
 * The list is created on the first registration, and until then notifying does nothing.
 */
package com.telvaza.morefaster.filemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static List<NetworkListener> mListeners;

    public interface NetworkListener {
        public void onNetworkChanged();
    }

    public static void addListener(NetworkListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<NetworkListener>();
        }
        // There is no duplicate check, so a listener added twice is notified twice and needs two
        // removals.
        mListeners.add(listener);
    }

    public static void removeListener(NetworkListener listener) {
        if (mListeners == null) {
            return;
        }

        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    public void notifyListeners() {
        if (mListeners == null) {
            return;
        }

        for (NetworkListener listener : mListeners) {
            listener.onNetworkChanged();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyListeners();
    }
}
