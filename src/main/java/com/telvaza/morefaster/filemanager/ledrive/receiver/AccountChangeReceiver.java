package com.telvaza.morefaster.filemanager.ledrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that stores the callback given at construction; incoming intents are not inspected or
 * acted on.
 */
public class AccountChangeReceiver extends BroadcastReceiver{
    private static final String TAG = AccountChangeReceiver.class.getSimpleName();

    AccountChangeCallback callback;

    public AccountChangeReceiver(AccountChangeCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Account changes are not handled here.
    }
}
