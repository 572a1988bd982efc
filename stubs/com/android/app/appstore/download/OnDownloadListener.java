package com.android.app.appstore.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.app.appstore.DownloadAppInfo;

/**
 * Plain stand-in for the app store's download listener interface: the events the code listens
 * to, and the Stub it extends.
 */
public interface OnDownloadListener extends IInterface {

    void onStart(DownloadAppInfo info) throws RemoteException;

    void onPause(DownloadAppInfo info) throws RemoteException;

    void onProgress(DownloadAppInfo info, int progress) throws RemoteException;

    void onComplete(DownloadAppInfo info) throws RemoteException;

    void onError(DownloadAppInfo info, int errorCode) throws RemoteException;

    void onResume(DownloadAppInfo info) throws RemoteException;

    void onInstall(DownloadAppInfo info) throws RemoteException;

    void onCancel(DownloadAppInfo info) throws RemoteException;

    void onStatusChanged(DownloadAppInfo info, int status) throws RemoteException;

    abstract class Stub extends Binder implements OnDownloadListener {

        private static final String DESCRIPTOR = "com.android.app.appstore.download.OnDownloadListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
