package com.android.app.appstore.externalcall.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Plain stand-in for the app store's recommendation service interface: the call the code makes,
 * and the Stub it binds through. There is no store here, so no binder from another process comes.
 */
public interface StoreInterfaceService extends IInterface {

    void getRecommendList(String type, StoreGetRecommendListener listener) throws RemoteException;

    abstract class Stub extends Binder implements StoreInterfaceService {

        private static final String DESCRIPTOR = "com.android.app.appstore.externalcall.aidl.StoreInterfaceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service in this process behind the binder, or null (no store to talk to). */
        public static StoreInterfaceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof StoreInterfaceService ? (StoreInterfaceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
