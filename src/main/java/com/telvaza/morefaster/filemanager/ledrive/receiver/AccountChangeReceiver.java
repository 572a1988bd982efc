package com.telvaza.morefaster.filemanager.ledrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that hands every broadcast it is registered for (an account change) on to the callback
 * given at construction.
 */
public class AccountChangeReceiver extends BroadcastReceiver{
    private static final String TAG = AccountChangeReceiver.class.getSimpleName();

    AccountChangeCallback callback;

    public AccountChangeReceiver(AccountChangeCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (callback != null) {
            callback.onAccountChanged();
        }
    }
}
