/*
 * Runs an OnSelectItemsUpdatedListener's callback once on its own thread, so large selections can
 * be pruned off the caller's thread.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.util.Log;

public class RefreshSelectItemsThread extends Thread {
    private static final String TAG = "RefreshSelectItemsThread";
    /**
     * Largest selection size that FileListAdapter3 prunes on the calling thread.
     */
    public static final int MAX_SYNC_SIZE = 800;
    
    private OnSelectItemsUpdatedListener listener;
    
    public RefreshSelectItemsThread(OnSelectItemsUpdatedListener l) {
        listener = l;
    }
    public interface OnSelectItemsUpdatedListener {
        void onSelectItemsUpdated();
    }
    public void run() {
        if (null != listener) {
            listener.onSelectItemsUpdated();
        } else {
            Log.w(TAG, "run: mOnUpdatedSelectItemsListener is null");
        }
    }
}
