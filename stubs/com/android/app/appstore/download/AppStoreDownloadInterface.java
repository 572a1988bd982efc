package com.android.app.appstore.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.app.appstore.DownloadAppInfo;

import java.util.List;

/**
 * Plain stand-in for the app store's download service interface: the calls the code makes, and
 * the Stub it binds through. There is no store here, so no binder from another process comes.
 */
public interface AppStoreDownloadInterface extends IInterface {

    List<DownloadAppInfo> getAllDownloadInfo() throws RemoteException;

    void registerListener(OnDownloadListener listener) throws RemoteException;

    void pauseDownload(long id) throws RemoteException;

    void resumeDownload(long id) throws RemoteException;

    abstract class Stub extends Binder implements AppStoreDownloadInterface {

        private static final String DESCRIPTOR = "com.android.app.appstore.download.AppStoreDownloadInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service in this process behind the binder, or null (no store to talk to). */
        public static AppStoreDownloadInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AppStoreDownloadInterface ? (AppStoreDownloadInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
