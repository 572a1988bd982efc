/*
 * Base loader that keeps a thread-safe list of paths and, on request, deletes their media-store
 * entries from a new thread. Paths are sent in batches of OR-joined clauses on the DATA column.
 * Subclasses add paths to pendingPaths and call cleanAsync.
 */
package com.telvaza.morefaster.filemanager.task;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.util.FileOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NonExistFileLoader<D> extends AsyncTaskLoader<D> {

    private static final String TAG = "LeAsyncTaskLoader";

    /**
     * Loader threads can append here while the cleanup thread iterates, because iteration works on
     * a snapshot.
     */
    protected final CopyOnWriteArrayList<String> pendingPaths = new CopyOnWriteArrayList<String>();


    public NonExistFileLoader(Context context) {
        super(context);
        pendingPaths.clear();
    }

    protected void cleanAsync() {
        // Each call starts its own thread and returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeNonExistFiles(pendingPaths);
            }
        }).start();
    }

    private void removeNonExistFiles(final CopyOnWriteArrayList<String> paths) {
        if (paths == null || paths.size() <= 0) {
            Log.e(TAG, "clearNoExistFiles: paths is null ? " + (paths == null));
            return;
        }

        // i counts clauses in the current batch. When it reaches 40, the batch (by then holding 41
        // paths) is sent, and the next path starts a new clause list with i back at 0.
        int i = 0;
        StringBuilder array = new StringBuilder();
        List<String> sent = new ArrayList<String>();
        // Iterates over a snapshot, so paths added during the run wait for the next cleanup.
        for (String path : paths) {
            sent.add(path);
            if (i == 0) {
                array.append(quoteLiteral(path)).append("'");
            } else {
                array.append(" OR ").append(MediaStore.Files.FileColumns.DATA)
                        .append("=='").append(quoteLiteral(path)).append("'");
            }

            // flush every batch of paths and start a new clause
            if (i == 40) {
                FileOperations.deleteMediaEntries(FileManagerApplication.getInstance().getApplicationContext(),
                        array.toString());
                array.delete(0, array.length());
                i = 0;
                continue;
            }
            i++;
        }
        FileOperations.deleteMediaEntries(FileManagerApplication.getInstance().getApplicationContext(),
                array.toString());
        // Sent paths are removed only after the last batch has been sent.
        pendingPaths.removeAll(sent);
    }

    /**
     * Doubles single quotes so a path like a'b becomes a''b inside the quoted SQL literal; null
     * stays null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
