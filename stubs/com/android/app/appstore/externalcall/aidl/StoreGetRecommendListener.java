package com.android.app.appstore.externalcall.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Plain stand-in for the app store's recommendation listener interface: the answers the code
 * listens for, and the Stub it extends.
 */
public interface StoreGetRecommendListener extends IInterface {

    void onRecommendResult(List<StoreRecommandInfo> infos) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements StoreGetRecommendListener {

        private static final String DESCRIPTOR = "com.android.app.appstore.externalcall.aidl.StoreGetRecommendListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
