/*
 * Fills folder rows with their total size, computed off the main thread. calculate clears the row,
 * cancels any earlier task for that TextView and queues a new SizeTask on the shared "folder_size"
 * loader thread. The tasks map keys each row to its one pending task and is touched from the UI
 * thread. Tasks therefore run one at a time in the order they were queued.
 */
package com.telvaza.morefaster.filemanager.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Works out the size of folders off the main thread and shows it in their rows. A row reused for
 * another folder drops the older calculation.
 */
public class FolderSizeCalculator {
    private static final String LOADER_KEY = "folder_size";

    private final Context context;
    private final Map<TextView, SizeTask> tasks = new HashMap<TextView, SizeTask>();

    public FolderSizeCalculator(Context context) {
        this.context = context;
    }

    public void calculate(TextView view, FileItem item) {
        // Views are recycled, so the earlier task for this TextView may be for a different folder.
        // Cancelling it keeps its size out of this row.
        SizeTask old = tasks.remove(view);
        if (old != null) {
            old.cancelLoad();
        }
        // The row is cleared first so a reused view does not show the previous folder's size while
        // the new one is computed.
        view.setText("");
        SizeTask task = new SizeTask(view, item);
        tasks.put(view, task);
        AsyncImageLoader.getLoader(LOADER_KEY).execute(task);
    }

    public void cancelAll() {
        for (SizeTask task : tasks.values()) {
            task.cancelLoad();
        }
        tasks.clear();
    }

    private class SizeTask extends AsyncTask<Void, Void, String> implements AsyncImageLoader.CancellableTask {
        private final TextView view;
        private final FileItem item;

        SizeTask(TextView view, FileItem item) {
            this.view = view;
            this.item = item;
        }

        @Override
        protected String doInBackground(Void... params) {
            // A task cancelled before it starts skips the walk. AsyncTask then calls onCancelled
            // instead of onPostExecute, so a stale result never reaches the view.
            return isCancelled() ? null : FileUtils.calculateFormattedSize(item);
        }

        @Override
        protected void onPostExecute(String size) {
            // The finished task drops its own entry so cancelAll does not try to cancel it later.
            tasks.remove(view);
            view.setText(size);
        }

        @Override
        public void cancelLoad() {
            // false lets a walk that has already started run to the end; only its delivery to the
            // view is stopped.
            cancel(false);
        }
    }
}
