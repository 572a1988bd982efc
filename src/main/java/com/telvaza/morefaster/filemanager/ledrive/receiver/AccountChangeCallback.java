/*
 * Callback that AccountChangeReceiver calls, with no arguments, for each broadcast it receives.
 */
package com.telvaza.morefaster.filemanager.ledrive.receiver;

public interface AccountChangeCallback {
    void onAccountChanged();
}
