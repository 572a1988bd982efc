/*
 * Logs every reported error. A quiet report answers the callback at once; any other report is
 * posted to the main thread. There the error's kind picks a string resource, shown in a dialog on
 * a live activity or else in a toast. With a dialog the callback waits for its dismissal; with a
 * toast it is called right after showing. reportAndWait wraps this in a lock-and-flag handshake,
 * so a background thread can stop until the user has closed the dialog.
 */
package com.telvaza.morefaster.filemanager.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.letv.shared.widget.BottomSheetDialog;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.exception.AccessDeniedException;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.InsufficientSpaceException;
import com.telvaza.morefaster.filemanager.exception.OperationTimeoutException;
import com.telvaza.morefaster.filemanager.exception.PermissionException;
import com.telvaza.morefaster.filemanager.exception.ReadOnlyException;
import com.telvaza.morefaster.filemanager.exception.ShellUnavailableException;
import com.telvaza.morefaster.filemanager.exception.ValidationException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Tells the user about a failure: a message chosen by the kind of exception, in a toast, or in a
 * dialog the user has to close when askUser is set and the context is an activity. Quiet reports
 * are only logged. Safe to call from any thread; the callback hears onError once the message is
 * shown (the dialog closed).
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /**
     * Both the dialog path and the toast path answer through onError.
     */
    public interface DialogCallback {
        void onSuccess();

        void onError(Throwable error);

        void onCancelled();
    }

    private ErrorReporter() {
    }

    public static void report(Context context, Throwable error) {
        report(context, error, false, false, null);
    }

    public static void report(Context context, Throwable error, boolean quiet, boolean askUser) {
        report(context, error, quiet, askUser, null);
    }

    /**
     * Shows the error's dialog and blocks the calling worker until the dialog answers.
     * Returns the error that onError hands back, or null after onSuccess or onCancelled.
     */
    public static Throwable reportAndWait(Context context, Exception e) throws InterruptedException {
        // One-element arrays let the anonymous callback write results that the waiting method
        // reads; every access to them happens under replyLock.
        final Object replyLock = new Object();
        final boolean[] replied = {false};
        final Throwable[] replyError = {null};
        // askUser is true, so a dialog appears when the context is an activity that is not
        // finishing. Otherwise the toast path answers right away.
        report(context, e, false, true,
                new DialogCallback() {
                    @Override
                    public void onSuccess() {
                        synchronized (replyLock) {
                            replied[0] = true;
                            replyLock.notify();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        synchronized (replyLock) {
                            replyError[0] = t;
                            replied[0] = true;
                            replyLock.notify();
                        }
                    }

                    @Override
                    public void onCancelled() {
                        synchronized (replyLock) {
                            replied[0] = true;
                            replyLock.notify();
                        }
                    }
                });

        synchronized (replyLock) {
            // The flag decides, not the wake-up. A reply that lands before wait is seen on the
            // first check, and a spurious wake-up loops back.
            while (!replied[0]) {
                // wait releases replyLock, letting the callback on the main thread take it and set
                // the flag.
                replyLock.wait();
            }
        }
        return replyError[0];
    }

    public static void report(final Context context, final Throwable error, boolean quiet, final boolean askUser,
            final DialogCallback callback) {
        // Logged before the quiet check, so quiet reports still leave a trace.
        Log.e(TAG, "Error reported", error);
        if (quiet) {
            if (callback != null) {
                // Quiet reports answer on the caller's thread, before report returns.
                callback.onError(error);
            }
            return;
        }
        // Toasts and dialogs need the main thread, so the rest runs there and the callback is
        // heard on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int messageId = getMessageId(error);
                // A finishing activity can't show a dialog, so it falls back to a toast, as do
                // contexts that are not activities.
                if (askUser && context instanceof Activity && !((Activity) context).isFinishing()) {
                    showDialog(context, messageId, error, callback);
                    return;
                }
                Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private static void showDialog(Context context, int messageId, final Throwable error,
            final DialogCallback callback) {
        BottomSheetDialog dialog = PopupDialogs.createOkPopup(context, R.string.error_title, messageId);
        // The dismiss listener fires however the dialog closes, so the callback is answered once
        // the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks run in order and the first match wins. FileNotFoundException is an IOException, so it
     * is tested before IOException to get the not-found message.
     */
    private static int getMessageId(Throwable error) {
        if (error instanceof FileAccessException || error instanceof PermissionException
                || error instanceof AccessDeniedException || error instanceof SecurityException) {
            return R.string.msgs_insufficient_permissions;
        }
        if (error instanceof FolderNotFoundException || error instanceof FileNotFoundException) {
            return R.string.msgs_file_not_found;
        }
        if (error instanceof InsufficientSpaceException) {
            return R.string.insufficient_storage;
        }
        if (error instanceof ReadOnlyException) {
            return R.string.msgs_read_only_filesystem;
        }
        if (error instanceof OperationTimeoutException) {
            return R.string.msgs_operation_timeout;
        }
        if (error instanceof ConsoleException || error instanceof ShellUnavailableException) {
            return R.string.msgs_cant_create_console;
        }
        if (error instanceof ValidationException || error instanceof IllegalArgumentException) {
            return R.string.msgs_illegal_argument;
        }
        if (error instanceof IOException) {
            return R.string.msgs_io_failed;
        }
        return R.string.msgs_unknown;
    }
}
