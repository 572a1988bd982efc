/*
 * Notifies a listener when navigation history runs out or moves to an entry.
 */
package com.telvaza.morefaster.filemanager.callbacks;

import com.telvaza.morefaster.filemanager.parcelables.HistoryNavigable;

public interface HistoryListener {
    void onHistoryEmpty();

    void onNavigated(HistoryNavigable history);
}
