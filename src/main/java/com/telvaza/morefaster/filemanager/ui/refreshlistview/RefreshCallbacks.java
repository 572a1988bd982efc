package com.telvaza.morefaster.filemanager.ui.refreshlistview;

/**
 * Callbacks of a list refresh.
 */
public class RefreshCallbacks {

    /**
     * Told when the storage list was refreshed.
     */
    public interface OnRefreshListener {
        void onStorageRefreshed();
    }
}
