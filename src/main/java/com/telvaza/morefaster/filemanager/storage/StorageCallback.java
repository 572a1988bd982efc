/*
 * Keeps the context, handler and type given at construction. Neither storage event method does
 * anything; each one returns at once, and no other code in this class reads the stored values.
 */
package com.telvaza.morefaster.filemanager.storage;

import android.content.Context;
import android.os.Handler;
import android.os.storage.StorageManager;

public class StorageCallback  {

    private int type;

    private Handler handler;

    private Context mContext;

    public StorageCallback(Context context, Handler handler, final int type) {
        mContext = context;
        this.handler = handler;
        this.type = type;
    }

    public void onStorageAdded(StorageManager storageManager) {
        return;
    }

    public void onStorageRemoved(StorageManager storageManager) {
        return;
    }
}
