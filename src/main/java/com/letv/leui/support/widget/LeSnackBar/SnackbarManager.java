/*
 * Queues snackbars so that at most one is shown at a time, with at most one more waiting. Each is
 * tracked by a record holding a weak reference to its Callback and its duration. show makes a
 * record current or next and asks the current one to dismiss; onDismissed then promotes the next.
 * Timeouts are delayed main-looper messages keyed by the record, scheduled when a snackbar reports
 * that its entrance has finished. All state is changed under one lock.
 */
package com.letv.leui.support.widget.LeSnackBar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    private static SnackbarManager sInstance;
    private final Object lock = new Object();
    private final Handler mHandler;
    private SnackbarManager.SnackbarRecord currentRecord;
    private SnackbarManager.SnackbarRecord nextRecord;

    private SnackbarManager() {
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        SnackbarManager.this.handleTimeout((SnackbarManager.SnackbarRecord) message.obj);
                        return true;
                }
                return false;
            }
        });
    }

    static SnackbarManager getInstance() {
        if (sInstance == null) {
            sInstance = new SnackbarManager();
        }

        return sInstance;
    }

    public void show(int duration, Callback callback) {
        synchronized (lock) {
            // Showing the current snackbar again only updates its duration and restarts its
            // timeout.
            if (isCurrent(callback)) {
                currentRecord.duration = duration;
                mHandler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
            } else {
                if (isNext(callback)) {
                    nextRecord.duration = duration;
                } else {
                    // A new request replaces any snackbar already waiting, so only the latest
                    // waiting request is kept.
                    nextRecord = new SnackbarRecord(duration, callback);
                }

                // If nothing is current, or the current callback has been collected, the next one
                // is shown at once; otherwise it waits for the current one's onDismissed.
                if (currentRecord == null || !dismissRecord(currentRecord)) {
                    currentRecord = null;
                    showNext();
                }
            }

        }
    }

    public void dismiss(Callback callback) {
        Object lock = this.lock;
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                dismissRecord(currentRecord);
            }
            if (isNext(callback)) {
                dismissRecord(nextRecord);
            }

        }
    }

    public void onDismissed(Callback callback) {
        Object lock = this.lock;
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                // Only the current snackbar's dismissal frees the slot; a report from any other
                // callback is ignored.
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    public void restoreTimeout(Callback callback) {
        Object lock = this.lock;
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    public void pauseTimeout(Callback callback) {
        Object lock = this.lock;
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.mHandler.removeCallbacksAndMessages(this.currentRecord);
            }

        }
    }

    public void resumeTimeout(Callback callback) {
        Object lock = this.lock;
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    private void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            // A collected callback drops the record, and nothing is shown.
            Callback callback = currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    private boolean dismissRecord(SnackbarRecord record) {
        Callback callback = record.callbackRef.get();
        boolean ret;
        if (callback != null) {
            callback.dismiss();
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    private boolean isCurrent(Callback callback) {
        return currentRecord != null && currentRecord.matches(callback);
    }

    private boolean isNext(Callback callback) {
        return nextRecord != null && nextRecord.matches(callback);
    }

    private void scheduleTimeout(SnackbarRecord record) {
        // Messages carry the record as their object, so removeCallbacksAndMessages(record) cancels
        // only that record's timeout. LENGTH_LONG (0) waits 3500 ms; LENGTH_SHORT (-1) or any
        // other value waits 2000 ms.
        mHandler.removeCallbacksAndMessages(record);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, 0, record)
                , record.duration == LeSnackBar.LENGTH_LONG ? 3500L : 2000L);
    }

    private void handleTimeout(SnackbarRecord record) {
        Object lock = this.lock;
        synchronized (this.lock) {
            // A timeout for a record that is neither current nor next anymore is ignored.
            if (currentRecord == record || nextRecord == record) {
                dismissRecord(record);
            }
        }
    }

    interface Callback {
        void show();

        void dismiss();
    }

    private static class SnackbarRecord {
        /**
         * The reference is weak so that a queued or shown record does not keep its snackbar alive
         * after the caller drops it.
         */
        private final WeakReference<Callback> callbackRef;
        private int duration;

        SnackbarRecord(int lengthInMillis, Callback callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.duration = lengthInMillis;
        }

        boolean matches(Callback callback) {
            return callback != null && this.callbackRef.get() == callback;
        }
    }
}
