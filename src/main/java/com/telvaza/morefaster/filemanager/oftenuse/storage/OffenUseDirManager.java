/*
 * Holds the process-wide in-memory list of often-used directories and the listeners told about
 * changes. initData replaces the list with what ObjectSerializer.loadList returns. getItems hands
 * out that same live SavingArrayList, so callers' add and remove calls change shared state, and
 * the notify methods must be called by whoever made the change.
 */
package com.telvaza.morefaster.filemanager.oftenuse.storage;

import android.util.Log;

import com.telvaza.morefaster.filemanager.oftenuse.list.SavingArrayList;

import java.util.ArrayList;

public class OffenUseDirManager<T> {
    /**
     * Final and created once, so a reference taken from getItems stays valid after initData
     * refills it.
     */
    protected final SavingArrayList<T> items = new SavingArrayList<T>();
    private static final String TAG = "OffenUseDirManager";
    protected ArrayList<OftenUseDirListener> mListeners;//数据改变监听

    private OffenUseDirManager() {
    }

    public static synchronized OffenUseDirManager getInstance() {
        return OffenUseDirManager.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final OffenUseDirManager INSTANCE = new OffenUseDirManager();
    }

    public void initData() {
        Object object = ObjectSerializer.loadList();
        if(object != null) {
            try {
                ArrayList<T> loadItems = (ArrayList<T>) object;
                // Clearing before adding replaces the contents rather than appending, so calling
                // initData twice does not duplicate entries.
                items.clear();
                items.addAll(loadItems);
            } catch (Exception e) {
                Log.e(TAG, "initDatas: ", e);
            }
        }
        Log.e(TAG, "initDatas: mDatas size is : " + items.size());
    }

    public void addListener(OftenUseDirListener listener) {
        // The listener list is created on first registration; the same listener added twice is
        // notified twice.
        if (mListeners == null) {
            mListeners = new ArrayList<OftenUseDirListener>();
        }
        mListeners.add(listener);
    }

    public void removeListener(OftenUseDirListener listener) {
        if (mListeners != null && mListeners.contains(listener))
            mListeners.remove(listener);
    }

    public void notifyDirAdded() {
        Log.e(TAG, "notifyOftenUseDirAdded: size is " + (mListeners == null ? 0 : mListeners.size()));
        if (mListeners != null)
            for (OftenUseDirListener listener : mListeners)
                listener.onDirAdded();
    }

    public void notifyDirsChanged(ArrayList<T> dataList) {
        if (mListeners != null)
            for (OftenUseDirListener listener : mListeners)
                listener.onDirsChanged(dataList);
    }

    public synchronized SavingArrayList<T> getItems() {
        return items;
    }

    public interface OftenUseDirListener<T> {
        void onDirAdded();
        void onDirsChanged(ArrayList<T> dataList);
    }
}
