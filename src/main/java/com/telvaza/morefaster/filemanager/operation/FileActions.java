/*
 * Runs rename, copy, create-copy and move operations as background FileOperationTasks behind a
 * delayed progress dialog. Each public entry point checks its input on the calling thread. It then
 * builds an OperationCallback whose execute does the filesystem work through the util
 * FileOperations helpers, and starts a task that passes itself as its only parameter. Copy,
 * create-copy and move go through runFileOperation, which rejects bad pairs, checks move
 * destinations and may ask the user about overwriting; the task's pendingDelete flag carries that
 * answer into transferFile. After each pair is transferred, a separate thread updates privacy
 * records according to mode, while renames notify the media service or update the media store.
 */
package com.telvaza.morefaster.filemanager.operation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.model.FileArgs;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.services.MediaMRDService;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TaskHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileActions extends FileOperations {
    /**
     * Mode value under which runFileOperation requires each target's parent to equal the
     * selection's current directory; the same number reaches PrivacyDataTask as its action, where
     * 0 does nothing.
     */
    private static final int MODE_COPY = 0;

    /**
     * No entry point shown here passes RENAME; it only shares the move title, message and move
     * branch.
     */
    private enum OperationType {COPY, MOVE, RENAME, CREATE_COPY}

    /**
     * Updates privacy records for one transferred item; startPrivacyTask runs it on its own thread
     * once per pair and never joins it, so the update may finish after the operation reports
     * success.
     */
    private static class PrivacyDataTask implements Runnable {
        private Context appContext;
        private int action;
        /**
         * Source path string of the transfer, with a trailing separator for directories; it is the
         * record key on insert and the target-path lookup on update.
         */
        private String privacyKey;
        private File file;

        /**
         * @param action    对隐私数据的动作。
         */
        public PrivacyDataTask(Context context, int action, String privacyKey, File file) {
            this.appContext = context;
            this.action = action;
            this.privacyKey = privacyKey;
            this.file = file;
        }

        @Override
        public void run() {
            ContentResolver resolver = appContext.getContentResolver();
            // Action 0 does nothing, 1 inserts a record pairing the source path with the new file
            // path, and 2 marks each record whose target path equals the source path; any other
            // value throws on this worker thread, not on the operation's thread.
            switch (action) {
                case 1:
                    LetvPrivacyFile newInsecureFile = new LetvPrivacyFile(privacyKey, file.getPath());
                    LetvPrivacyFile.insert(resolver, newInsecureFile);
                    break;
                case 2:
                    List<LetvPrivacyFile> outsideInsecureFiles;
                    //如果原路径有，要删除
                    outsideInsecureFiles = LetvPrivacyFile.queryByTargetPath(resolver, privacyKey);
                    // A null or empty query result leaves every record untouched.
                    if (outsideInsecureFiles != null && outsideInsecureFiles.size() > 0) {
                        for (LetvPrivacyFile tempInsecure : outsideInsecureFiles) {
                            // Status 1 plus a fresh millisecond timestamp is written back through
                            // one update per matching record.
                            tempInsecure.status = 1;
                            tempInsecure.lastModified = System.currentTimeMillis();
                            LetvPrivacyFile.update(resolver, tempInsecure);
                        }
                    }
                    break;
                case 0:
                    break;
                default:
                    throw new IllegalArgumentException("Invalid privacy data operation: " + action);
            }
        }
    }

    /**
     * One source-to-target mapping for copy or move; natural ordering compares source paths with
     * File.compareTo, so sorting orders pairs by source path.
     */
    public static class FilePair implements Comparable<FilePair> {
        final File source;
        final File target;

        public FilePair(File source, File target) {
            super();
            this.source = source;
            this.target = target;
        }

        @Override
        public int compareTo(FilePair another) {
            return compareBySource(another);
        }

        public int compareBySource(FilePair another) {
            return source.compareTo(another.source);
        }

    }

    /**
     * Delegates unchanged to renameFile.
     */
    public static void rename(final Context context,
                              final FileItem item,
                              final String newFileName,
                              final SelectionActions selection,
                              final ItemStateListener listener) {
        renameFile(context, item, newFileName, selection, listener);
    }

    /**
     * Renames item inside its own parent directory; if the target exists it only shows a folder or
     * file toast and returns, otherwise the task runs and the dialog's cancel button cancels it.
     */
    public static void renameFile(final Context context,
                                  final FileItem item,
                                  final String newFileName,
                                  final SelectionActions selection,
                                  final ItemStateListener listener) {
        // newFileName is resolved against the item's parent, so a name containing a separator
        // lands in a subdirectory of that parent.
        final File newFile = new File(item.getParent(), newFileName);
        final File oldFile = new File(item.getFullPath());
        final DelayedProgressDialog dialog = new DelayedProgressDialog(context);

        OperationCallback callback = new OperationCallback() {

            @Override
            public int getTitleResId() {
                return R.string.renameing;
            }

            @Override
            public NamedSize getProgressInfo() {
                String msg = context.getResources().getString(R.string.renameing);
                return new NamedSize(msg, 0);
            }

            @Override
            public void execute(Object... params) {
                final FileOperationTask task = (FileOperationTask) params[0];
                // Reports the old file's full size once, so with the default byte counting the bar
                // reflects this single item.
                NamedSize info = new NamedSize(oldFile.getAbsolutePath(), FileUtils.getFileSize(oldFile));
                task.reportProgress(info);
                if (!task.isCancelled()) {
                    applyRename(context.getApplicationContext(), oldFile.getAbsolutePath(), newFile.getAbsolutePath(), task);
                }
            }

            private void applyRename(Context context, String originPath, String destPath, FileOperationTask task) {
                // pendingDelete starts true in the task constructor and nothing here clears it
                // before execute, so this branch runs on the first rename. A target equal to the
                // origin ignoring case, e.g. /sdcard/a.txt to /sdcard/A.txt, is kept, because
                // deleting it could remove the file being renamed.
                if (task.isPendingDelete()) {
                    File newFile = new File(destPath);
                    boolean isDelTarget = true;
                    //判断改前后文件路径是否相同，相同就不删除，否则删除目标路径上已有的文件
                    if (originPath.equalsIgnoreCase(destPath)) {
                        isDelTarget = false;
                    }
                    if (isDelTarget) {
                        FileUtils.deleteFile(newFile);
                    }
                    // Cleared so a later call on the same task does not delete again.
                    task.setPendingDelete(false);
                }
                try {
                    // The media service is told about the rename as FileArgs(3, origin, dest).
                    // Exceptions from either step are rethrown, so the task ends in onFailure.
                    com.telvaza.morefaster.filemanager.util.FileOperations.rename(context, originPath, destPath, null, task);
                    // 文件重命名
                    Intent intent = new Intent();
                    intent.setClass(context, MediaMRDService.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fileModel", new FileArgs(3, originPath, destPath));
                    intent.putExtras(bundle);
                    // Reached only when the rename returned normally, so a failed rename never
                    // notifies the service.
                    context.startService(intent);
                } catch (Exception e) {
                    throw e;
                }
            }

            @Override
            public void onSuccess() {
                dialog.dismiss();
                if (null != listener) {
                    // If building the item throws, the listener is still called, with null.
                    FileItem file = null;
                    try {
                        file = FileUtils.createFileItem(newFile);
                    } catch (Throwable e) {
                        // Do nothing
                    }
                    listener.onItemChecked(file, false);
                }
                //增加刷新
                refreshContext(context);
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                if (null != listener) {
                    // On failure the listener gets back the original item instead of the new path.
                    listener.onItemChecked(item, false);
                }
            }

        };

        // Built before the existence check; on the early return below it is simply never executed.
        final FileOperationTask task = new FileOperationTask(context, callback, dialog, selection.getSelection());

        if (newFile.exists()) {
            if (newFile.isDirectory()) {
                PopupUtil.showToastRes(context, R.string.contain_folder_name);
            } else {
                PopupUtil.showToastRes(context, R.string.contain_file_name);
            }
            return;
        }

        dialog.setActionListener(new DelayedProgressDialog.CancelListener() {
            public void onCancel() {
                task.cancel(true);
            }
        });
        // The task passes itself as params[0], which execute casts back to check cancellation and
        // report progress.
        task.execute(task);
        dialog.show();

    }


    /**
     * 用于重命名文件，mode 为 1 时同时更新媒体库记录并触发扫描
     *
     * @param mode 修改的文件类型。
     */
    public static void renameAndIndex(final Context context,
                                      final FileItem item,
                                      final String newFileName,
                                      final SelectionActions selection,
                                      final ItemStateListener listener,
                                      final int mode) {
        // Same flow as renameFile, but it never deletes anything at the target, and any existing
        // target gets the file-name toast even when it is a folder.
        final File newFile = new File(item.getParent(), newFileName);
        final File oldFile = new File(item.getFullPath());
        final DelayedProgressDialog dialog = new DelayedProgressDialog(context);

        OperationCallback callback = new OperationCallback() {

            @Override
            public int getTitleResId() {
                return R.string.renameing;
            }

            @Override
            public NamedSize getProgressInfo() {
                String msg = context.getResources().getString(R.string.renameing);
                return new NamedSize(msg, 0);
            }

            @Override
            public void execute(Object... params) {
                final FileOperationTask task = (FileOperationTask) params[0];
                NamedSize info = new NamedSize(oldFile.getAbsolutePath(), FileUtils.getFileSize(oldFile));
                task.reportProgress(info);
                if (!task.isCancelled()) {
                    applyRenameIndexed(context.getApplicationContext(), oldFile.getAbsolutePath(), newFile.getAbsolutePath(), task, mode);
                }
            }

            private void applyRenameIndexed(Context context, String originPath, String destPath, FileOperationTask task, int mode) {
                try {
                    String mimeType = null;
                    com.telvaza.morefaster.filemanager.util.FileOperations.rename(context, originPath, destPath, null, task);
                    // Any mode other than 1 stops after the plain rename, leaving the media store
                    // untouched.
                    if (mode == 1) {
                        // 修改媒体库数据库
                        originPath = originPath.replace("'", "''");
                        Uri uri = MediaStore.Files.getContentUri("external");
                        try {
                            // A failed MIME lookup leaves mimeType null, and that null is written
                            // to the row.
                            mimeType = MimeUtils.getMimeType(context, new File(destPath));
                        } catch (Exception e) {
                            // Do nothing
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Files.FileColumns.DATA, destPath);
                        contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
                        // Media store dates are in seconds, hence the millisecond clock divided by
                        // 1000.
                        contentValues.put(MediaStore.Files.FileColumns.DATE_MODIFIED, new Date().getTime() / 1000);
                        // Keeps the text after the last separator, e.g. /sdcard/Music/b.mp3 gives
                        // b.mp3.
                        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, destPath.substring(destPath.lastIndexOf(File.separator) + 1));

                        // Only rows whose data column equals the old path exactly are moved to the
                        // new path; when none match, nothing is changed and no row is added.
                        context.getContentResolver().update(uri, contentValues, MediaStore.Files.FileColumns.DATA + "=='" + originPath + "'", null);
                        // 触发扫描事件
                        MediaScannerConnection.scanFile(context, NavigationUtils.getScanPaths(destPath), null, null);
                    }
                } catch (Exception e) {
                    throw e;
                }
            }

            @Override
            public void onSuccess() {
                dialog.dismiss();
                if (null != listener) {
                    FileItem file = null;
                    try {
                        file = FileUtils.createFileItem(newFile);
                    } catch (Throwable e) {
                        // Do nothing
                    }
                    listener.onItemChecked(file, false);
                }
                // 文件完成重命名,刷新窗口
                refreshContext(context);
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                if (null != listener) {
                    listener.onItemChecked(item, false);
                }
            }

        };

        final FileOperationTask task = new FileOperationTask(context, callback, dialog, selection.getSelection());

        if (newFile.exists()) {
            PopupUtil.showToastRes(context, R.string.contain_file_name);
            return;
        }

        dialog.setActionListener(new DelayedProgressDialog.CancelListener() {
            public void onCancel() {
                task.cancel(true);
            }
        });
        task.execute(task);
        dialog.show();

    }

    /**
     * Duplicates source in its own directory under a name from FileUtils.createCopyName, built
     * from every file in the selection and the copy-name pattern resource, then runs it as one
     * CREATE_COPY pair.
     */
    public static void createCopy(final Context context,
                                  final FileItem source,
                                  final SelectionActions selection,
                                  final ItemStateListener listener,
                                  final int mode) {

        List<FileItem> files = selection.getAllFiles();
        String allFiles = FileUtils.createCopyName(context, files, source.getName(), R.string.create_copy_regexp);

        File newFile = new File(source.getParent(), allFiles);
        File oldFile = new File(source.getFullPath());

        FilePair filePair = new FilePair(oldFile, newFile);
        List<FilePair> filePairs = new ArrayList<FilePair>(1);
        filePairs.add(filePair);

        runFileOperation(context, OperationType.CREATE_COPY, filePairs, selection, listener, mode);

    }

    /**
     * Delegates to runFileOperation as COPY.
     */
    public static void copyFiles(final Context context,
                                 final List<FilePair> filesToCopy,
                                 final SelectionActions selection,
                                 final ItemStateListener listener,
                                 final int mode) {
        runFileOperation(context, OperationType.COPY, filesToCopy, selection, listener, mode);
    }

    /**
     * Delegates to runFileOperation as MOVE, which adds the destination check.
     */
    public static void moveFiles(final Context context,
                                 final List<FilePair> filesToMove,
                                 final SelectionActions selection,
                                 final ItemStateListener listener,
                                 final int mode) {
        runFileOperation(context, OperationType.MOVE, filesToMove, selection, listener, mode);
    }

    /**
     * Shared driver for copy, move and create-copy. Validation failures show an error popup and
     * return before any task exists; otherwise a task is registered with TaskHolder and started
     * either at once or after the overwrite prompt.
     */
    private static void runFileOperation(final Context context,
                                         final OperationType type,
                                         final List<FilePair> files,
                                         final SelectionActions selection,
                                         final ItemStateListener listener,
                                         final int mode) {
        if (selection == null) {
            PopupDialogs.createOkPopup(context, R.string.error_title, R.string.msgs_illegal_argument).showDialog();
            return;
        }
        // Current directory of the selection, compared with each target's parent and checked
        // against move sources.
        String dirPath = selection.getCurrentPath();

        for (FilePair file : files) {
            if (file.source == null || file.target == null) {
                PopupDialogs.createOkPopup(context, R.string.error_title, R.string.msgs_illegal_argument).showDialog();
                return;
            } else if (mode == MODE_COPY && !(file.target.getParent() != null && file.target.getParent().compareTo(dirPath) == 0)) {
                PopupDialogs.createOkPopup(context, R.string.error_title, R.string.msgs_illegal_argument).show();
                return;
            }
        }

        // Only moves are checked for landing inside one of their own sources.
        if (type.compareTo(OperationType.MOVE) == 0 && !checkDestination(context.getApplicationContext(), files, dirPath)) {
            return;
        }

        final DelayedProgressDialog dialog = new DelayedProgressDialog(context);
        OperationCallback callback = new OperationCallback() {

            // Set from the error dialog's onError while the worker thread waits, then rethrown by
            // that thread.
            Throwable taskError;
            // Stays 0 in this callback, so getProgressInfo always describes the first pair.
            private int currentIndex = 0;
            final Context ctx = context;
            final OperationType operationType = type;
            final List<FilePair> pairList = files;
            final ItemStateListener itemListener = listener;
            // Monitor that parks the worker thread while the user answers an access-error dialog.
            final Object lock = new Object();

            @Override
            public int getTitleResId() {
                switch (operationType) {
                    case RENAME:
                    case MOVE:
                        return R.string.waiting_dialog_moving_title;
                    default:
                    case COPY:
                    case CREATE_COPY:
                        return R.string.waiting_dialog_copying_title;
                }
            }

            @Override
            public NamedSize getProgressInfo() {
                File source = pairList.get(currentIndex).source;
                File target = pairList.get(currentIndex).target;
                int resId;
                switch (operationType) {
                    case RENAME:
                    case MOVE:
                        resId = R.string.waiting_dialog_moving_msg;
                        break;
                    default:
                    case COPY:
                    case CREATE_COPY:
                        resId = R.string.waiting_dialog_copying_msg;
                        break;
                }
                String msg = ctx.getResources().getString(resId, source.getAbsolutePath(), target.getAbsolutePath());
                return new NamedSize(msg, 0);
            }

            @Override
            public void onSuccess() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (null != itemListener) {
                    // Passes a null item and true, unlike rename, which passes an item and false.
                    itemListener.onItemChecked(null, true);
                }
                refreshContext(ctx.getApplicationContext());
                // Empties the caller's list of pairs, which is the same object passed in as files.
                pairList.clear();
            }

            @Override
            public void execute(Object... params) throws Throwable {
                taskError = null;
                FileOperationTask opTask = (FileOperationTask) params[0];
                File source = null;
                File target = null;
                int size = pairList.size();
                // Cancellation is checked only between pairs; a pair already in progress is left
                // to the copy or move helper.
                for (int i = 0; i < size; i++) {
                    if (opTask.isCancelled()) {
                        break;
                    }
                    source = pairList.get(i).source;
                    target = pairList.get(i).target;
                    transferFile(ctx, source, target, operationType, opTask);
                }
            }

            private void transferFile(Context context, File source, File target, OperationType opType, FileOperationTask task) throws Throwable {
                // don't copy into itself
                if (source.compareTo(target) == 0 && !(task.isPendingDelete() && opType.compareTo(OperationType.MOVE) != 0)) {
                    return;
                }
                try {
                    // Directories get a trailing separator, e.g. /sdcard/Music becomes
                    // /sdcard/Music/, and the same string becomes the privacy key.
                    String sourceString = source.getAbsolutePath() + (source.isDirectory() ? File.separator : "");
                    switch (opType) {
                        default:
                        case COPY:
                        case CREATE_COPY:
                            com.telvaza.morefaster.filemanager.util.FileOperations.copy(context.getApplicationContext(), sourceString, target.getAbsolutePath(), null, task);
                            break;
                        case MOVE:
                        case RENAME:
                            com.telvaza.morefaster.filemanager.util.FileOperations.move(context.getApplicationContext(), sourceString, target.getAbsolutePath(), null, task, source.isDirectory());
                            break;
                    }
                    // Runs only after a transfer that did not throw, with mode as the privacy
                    // action, so a mode outside 0 to 2 throws on the spawned thread.
                    startPrivacyTask(context, mode, sourceString, target);
                } catch (Exception e) {
                    // Only FileAccessException is handled here; any other exception ends the whole
                    // loop and reaches onFailure through the task.
                    if (e instanceof FileAccessException) {
                        // It's a Exception need catch
                    } else {
                        throw e;
                    }

                    ErrorReporter.DialogCallback dialogCallback = new ErrorReporter.DialogCallback() {
                        @Override
                        public void onSuccess() {
                            synchronized (lock) {
                                lock.notify();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            taskError = e;

                            synchronized (lock) {
                                lock.notify();
                            }
                        }

                        @Override
                        public void onCancelled() {
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    };
                    e.printStackTrace();
                    // Reports the error with a dialog callback; the worker thread then blocks
                    // until one of the three callbacks notifies lock.
                    ErrorReporter.report(context, e, false, true, dialogCallback);
                    synchronized (lock) {
                        lock.wait();
                    }
                    // Dismissal or cancellation goes on to the next pair, while an error from the
                    // dialog aborts the remaining pairs.
                    if (taskError != null) {
                        throw taskError;
                    }
                }
            }

            @Override
            public void onFailure() {
                // Mirrors onSuccess but keeps the pair list and skips the refresh.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (null != itemListener) {
                    itemListener.onItemChecked(null, true);
                }
            }
        };

        // The task sizes its progress from the application's selected files, copied into a new
        // list, not from the pairs.
        List<FileItem> list = new ArrayList<FileItem>();

        list.addAll(FileManagerApplication.getInstance().getSelectedFiles());

        final FileOperationTask task = new FileOperationTask(context.getApplicationContext(), callback, dialog, list);
        // Registered before the conflict prompt; the task clears the holder when it finishes or is
        // cancelled.
        TaskHolder.getInstance().setCurrentTask(task);
        dialog.setActionListener(new DelayedProgressDialog.CancelListener() {
            public void onCancel() {
                task.cancel(true);
            }
        });

        // check if any copy target already exists
        if (selection.getAllFiles() == null || !hasExistingTarget(files, type)) {
            // Starts immediately when the selection has no file list or no target conflicts,
            // keeping pendingDelete at its default true.
            task.execute(task);
            dialog.show();
            return;
        }
        // if copy process would cause files to be overwritten, then we ask user for decision
        PopupDialogs.createListPopup(context,
                R.string.overwrite, //
                R.string.creat_new, //
                android.R.string.cancel, //
                R.string.file_conflict, //
                context.getString(R.string.msgs_conflict_files), //
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // "Replace files" option has been selected
                        task.setPendingDelete(false);
                        // pendingDelete false makes transferFile skip every pair whose source
                        // equals its target.
                        task.execute(task);
                        dialog.show();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // "Keep both - create new files names" option has been selected
                        task.setPendingDelete(true);
                        // pendingDelete true lets a non-move pair whose target equals its source
                        // run instead of being skipped.
                        task.execute(task);
                        dialog.show();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // "Cancel" option has been selected
                    }
                }).showDialog();
    }

    /**
     * Returns true as soon as any item's full path matches any pair's target absolute path; an
     * empty list on either side gives false.
     */
    private static boolean containsPath(List<FilePair> files, List<FileItem> containList) {
        boolean contains = false;
        int numOfContainList = containList.size();
        for (int iLoop = 0; iLoop < numOfContainList; iLoop++) {
            int numOfFiles = files.size();
            for (int fileIndex = 0; fileIndex < numOfFiles; fileIndex++) {
                FileItem file = containList.get(iLoop);
                File dest = files.get(fileIndex).target;
                if (file.getFullPath().compareTo(dest.getAbsolutePath()) == 0) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                break;
            }
        }
        return contains;
    }


    /**
     * For COPY any existing target is a conflict; for every other type an existing target counts
     * only when it differs from its source, e.g. a move of /a/x.txt onto /a/x.txt raises no
     * prompt.
     */
    private static boolean hasExistingTarget(List<FilePair> files, OperationType type) {
        boolean hasConflict = false;
        if (type.equals(OperationType.COPY)) {
            for (int iLoop = 0; iLoop < files.size(); iLoop++) {
                if (files.get(iLoop).target.exists()) {
                    hasConflict = true;
                    break;
                }
            }
        } else {
            // we don't inspect existing targets
            // if they are pointing at sources
            for (int iLoop = 0; iLoop < files.size(); iLoop++) {
                if (files.get(iLoop).target.exists()
                        && !files.get(iLoop).target.equals(files.get(iLoop).source)) {
                    hasConflict = true;
                    break;
                }
            }
        }
        return hasConflict;
    }

    // 检查剪切的目标目录：目标目录位于源目录之内时提示错误。
    private static boolean checkDestination(Context context, List<FilePair> files, String dirPath) {
        // Rejects the move when the current directory equals a source, or lies below a source and
        // has a different parent from it, e.g. source /sdcard/A with current path /sdcard/A/B. The
        // first rejected pair shows an error popup and returns false; checkFailed is never set, so
        // passing every pair returns true.
        boolean checkFailed = false;
        String sourcePath = null;
        String targetPath = null;
        for (int iLoop = 0, len = files.size(); iLoop < len; iLoop++) {
            FilePair file = files.get(iLoop);
            sourcePath = file.source.getAbsolutePath();
            targetPath = file.target.getAbsolutePath();
            // && binds tighter than ||, so dirPath.equals(sourcePath) is tested on its own.
            if (dirPath != null && dirPath.startsWith(sourcePath + File.separator) && !new File(dirPath).getParent().equals(new File(sourcePath).getParent()) || dirPath.equals(sourcePath)) {
                PopupDialogs.createOkPopup(context, R.string.error_title, R.string.msgs_illegal_argument).showDialog();
                return false;
            }
            if (dirPath.startsWith(sourcePath + File.separator) && !new File(dirPath).getParent().equals(new File(sourcePath).getParent()) || dirPath.equals(sourcePath)) {
                PopupDialogs.createOkPopup(context, R.string.error_title, R.string.msgs_illegal_argument).showDialog();
                return false;
            }
        }
        return !checkFailed;
    }

    /**
     * Starts one new thread per call and does not wait for it.
     */
    private static void startPrivacyTask(Context context, int operation, String fromPath, File toFile) {
        Runnable runnable = new PrivacyDataTask(context, operation, fromPath, toFile);
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
