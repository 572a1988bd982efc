/*
 * Single process-wide notifier that sends a filter-changed event with no arguments to its
 * registered listeners. The holder class creates the instance on the first getInstance call. The
 * list is created by the first addListener, so remove and notify do nothing before that.
 * Notification walks a copy-on-write snapshot, so a listener may unregister itself while being
 * called.
 */
package com.telvaza.morefaster.filemanager.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterChangeNotifier {

    private List<FilterChangeListener> listeners;

    private FilterChangeNotifier() {
    }

    public static FilterChangeNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final FilterChangeNotifier INSTANCE = new FilterChangeNotifier();
    }

    public void addListener(FilterChangeListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // An equal listener is not added twice, so each listener gets one call per
        // notifyListeners.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FilterChangeListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners() {

        if (listeners != null) {
            for (FilterChangeListener listener : listeners) {
                listener.onFilterChanged();
            }
        }
    }

    public interface FilterChangeListener {
        void onFilterChanged();
    }
}
