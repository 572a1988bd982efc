/*
 * Defines the callback contract and the AsyncTask that runs a file operation in the background
 * with a progress dialog. A caller builds an OperationCallback and a FileOperationTask, then
 * executes the task. The background step first totals the work from the file list and then calls
 * the callback's execute, catching any Throwable as the result. Sizes posted through
 * reportProgress accumulate into a percentage on the UI thread, and completion or cancellation
 * ends by calling back and clearing the TaskHolder entry.
 */
package com.telvaza.morefaster.filemanager.operation;

import android.content.Context;
import android.os.AsyncTask;

import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.TaskHolder;

import java.util.List;

public class FileOperations {
    /**
     * execute runs on the background thread and may throw; onSuccess and onFailure run on the UI
     * thread, and onSuccess is also used after cancellation.
     */
    public interface OperationCallback {
        int getTitleResId();
        NamedSize getProgressInfo();
        void execute(Object... params) throws Throwable;
        void onSuccess();
        void onFailure();
    }

    public static class FileOperationTask extends AsyncTask<Object, NamedSize, Throwable> {
        private Context context;
        private OperationCallback callback;
        private DelayedProgressDialog dialog;
        /**
         * Work total from FileUtils.computeTotal, or the file count when mode is 2; filled at the
         * start of runOperation.
         */
        private long totalSize;
        private long doneSize;
        private List<FileItem> files;
        /*
         * Decides whether a previous file may be deleted. Default value is TRUE.
         */
        private boolean pendingDelete;
        /**
         * Last percentage written to the bar, so repeated equal values skip the UI update.
         */
        private int lastPercent;
        /**
         * When true each progress report counts as 1 unit instead of its size.
         */
        private boolean countFiles = false;
        private int mode = 0;

        public FileOperationTask(Context context, OperationCallback callback, DelayedProgressDialog dialog, List<FileItem> files) {
            this(context, callback, dialog, files, false);
        }

        public FileOperationTask(Context context, OperationCallback callback, DelayedProgressDialog dialog, List<FileItem> files, boolean countFiles) {
            this.context = context;
            this.callback = callback;
            this.dialog = dialog;
            this.totalSize = 0;
            this.doneSize = 0;
            this.files = files;
            pendingDelete = true;
            lastPercent = 0;
            this.countFiles = countFiles;
        }

        /**
         * @param mode 计算进度总量的模式，为 2 时按文件个数计算。
         */
        public FileOperationTask(Context context, OperationCallback callback, DelayedProgressDialog dialog, List<FileItem> files, boolean countFiles, int mode) {
            this(context, callback, dialog, files, countFiles);
            this.mode = mode;
        }

        public Context getContext() {
            return context;
        }

        public boolean isPendingDelete() {
            return pendingDelete;
        }

        public void setPendingDelete(boolean pendingDelete) {
            this.pendingDelete = pendingDelete;
        }

        @Override
        protected void onPreExecute() {
            if (dialog != null) {
                dialog.getTitleView().setText(context.getString(callback.getTitleResId()));
                dialog.getProgressBar().setProgress(0);
            }
        }

        @Override
        protected Throwable doInBackground(Object... params) {
            return runOperation(params);
        }

        protected Throwable runOperation(Object... params) {
            Throwable result = null;
            final int ferSize = files != null ? files.size() : 0;
            // Mode 2 counts each file as one unit, e.g. three files give a total of 3.
            if (2 == mode) {
                totalSize = ferSize;
            } else {
                if (files != null) {
                    for (FileItem file : files) {
                        totalSize = totalSize + FileUtils.computeTotal(file, countFiles, mode);
                    }
                }
            }
            try {
                // Any Throwable from execute becomes the result handed to onPostExecute instead of
                // escaping the worker.
                callback.execute(params);
            } catch (Throwable e) {
                result = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Throwable result) {
            if (dialog != null) {
                dialog.getProgressBar().setProgress(100);
            }
            if (result != null) {
                // A failure while reporting is printed and swallowed so onFailure still runs.
                try {
                    ErrorReporter.report(context, result, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
            TaskHolder.getInstance().setCurrentTask(null);
        }

        @Override
        protected void onProgressUpdate(NamedSize... values) {
            updateProgress(values);
        }

        @Override
        protected void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after cancel, and it routes to
            // onSuccess, so callers dismiss and refresh as on completion.
            callback.onSuccess();
            TaskHolder.getInstance().setCurrentTask(null);
        }

        protected void updateProgress(NamedSize... values) {
            long var;
            if (false == countFiles) {
                var = values[0].getSize();
            } else {
                var = 1;
            }
            doneSize = doneSize + var;
            if (totalSize > 0) {
                // e.g. totalSize 400 and doneSize 100 give 25; an overshoot such as 450 of 400 is
                // held at 99, leaving 100 to onPostExecute. With totalSize 0 the bar is not
                // touched here.
                int percent = (int) (doneSize * 100 / totalSize);
                if (percent > 100) {
                    percent = 99;
                }
                if (percent != lastPercent) {
                    if (dialog != null) {
                        dialog.getProgressBar().setProgress(percent);
                    }
                    lastPercent = percent;
                }
            }
        }

        /**
         * Callable from execute on the worker thread; the value reaches updateProgress on the UI
         * thread.
         */
        public void reportProgress(NamedSize info) {
            publishProgress(info);
        }

        public void setDialog(DelayedProgressDialog dialog) {
            // Needs a non-null dialog, because its title is set right away.
            this.dialog = dialog;
            this.dialog.getTitleView().setText(context.getString(callback.getTitleResId()));
        }

        public void setCallback(OperationCallback callback) {
            this.callback = callback;
        }

        public OperationCallback getCallback() {
            return callback;
        }
    }

    /**
     * Has an empty body here; FileActions calls it after successful renames and transfers.
     */
    protected static void refreshContext(Context context) {
    }
}
