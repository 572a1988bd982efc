package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.console.Console;
import com.telvaza.morefaster.filemanager.console.ConsoleManager;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.exception.FileOperationException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.InsufficientSpaceException;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.operation.FileOperations.FileOperationTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The file primitives the file jobs run: list, copy, move, rename, delete, look up, and the
 * removal of media-store rows. Listing and look-up run in the console given, or in the app's
 * current console for null; the other primitives work on the files directly. Each copied or
 * deleted file is reported to the task's progress.
 */
public final class FileOperations {

    private static final int BUFFER_SIZE = 64 * 1024;

    private FileOperations() {
    }

    /**
     * The entries of a folder from the console, the ".." row first when it has a parent. Null
     * when the loading task was cancelled before the listing.
     */
    public static List<FileItem> listFiles(Context context, String path, Console console, AsyncTask<?, ?, ?> loadTask) {
        if (loadTask != null && loadTask.isCancelled()) {
            return null;
        }
        return ensureConsole(context, console).listDirectory(path);
    }

    /**
     * The item at the path from the console; with followSymlinks the item of the link's target.
     */
    public static FileItem getFileInfo(Context context, String path, boolean followSymlinks, Console console)
            throws IOException {
        if (followSymlinks) {
            path = new File(path).getCanonicalPath();
        }
        return ensureConsole(context, console).getFileInfo(path);
    }

    public static FileItem getFileInfo(Context context, String path, Console console) throws IOException {
        return getFileInfo(context, path, false, console);
    }

    /**
     * The console given, or the app's current one.
     */
    private static Console ensureConsole(Context context, Console console) {
        if (console != null) {
            return console;
        }
        return ConsoleManager.getConsole(context, true);
    }

    /**
     * Copies a file, or a folder with everything in it, to dest (the full target path). An
     * existing target file is replaced; folders are merged.
     */
    public static void copy(Context context, String source, String dest, Console console, FileOperationTask task) {
        File sourceFile = new File(source);
        File destFile = new File(dest);
        if (!sourceFile.exists()) {
            throw new FolderNotFoundException(source);
        }
        if (isInside(destFile, sourceFile)) {
            throw new FileOperationException("Cannot copy " + source + " into itself");
        }
        File destParent = destFile.getAbsoluteFile().getParentFile();
        if (destParent != null && destParent.exists()
                && destParent.getUsableSpace() < FileUtils.getFileSize(sourceFile)) {
            throw new InsufficientSpaceException();
        }
        copyRecursive(sourceFile, destFile, task);
    }

    private static void copyRecursive(File source, File dest, FileOperationTask task) {
        if (task != null && task.isCancelled()) {
            return;
        }
        if (source.isDirectory()) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new FileAccessException(dest.getAbsolutePath());
            }
            File[] children = source.listFiles();
            if (children == null) {
                throw new FileAccessException(source.getAbsolutePath());
            }
            for (File child : children) {
                copyRecursive(child, new File(dest, child.getName()), task);
            }
            dest.setLastModified(source.lastModified());
            return;
        }
        copyFile(source, dest);
        if (task != null) {
            task.reportProgress(new NamedSize(source.getAbsolutePath(), source.length()));
        }
    }

    private static void copyFile(File source, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new FileAccessException(e.getMessage());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        dest.setLastModified(source.lastModified());
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do with a stream that fails to close
            }
        }
    }

    private static boolean isInside(File file, File dir) {
        String dirPath = dir.getAbsolutePath();
        String path = file.getAbsolutePath();
        return path.equals(dirPath) || path.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    /**
     * Moves a file or folder to dest: a rename where the storage allows it, else a copy and a
     * delete of the source.
     */
    public static void move(Context context, String source, String dest, Console console, FileOperationTask task,
            boolean isDirectory) {
        File sourceFile = new File(source);
        File destFile = new File(dest);
        if (!sourceFile.exists()) {
            throw new FolderNotFoundException(source);
        }
        if (isDirectory && isInside(destFile, sourceFile)) {
            throw new FileOperationException("Cannot move " + source + " into itself");
        }
        if (sourceFile.renameTo(destFile)) {
            if (task != null) {
                task.reportProgress(new NamedSize(sourceFile.getAbsolutePath(), FileUtils.getFileSize(destFile)));
            }
            return;
        }
        copy(context, source, dest, console, task);
        if (task == null || !task.isCancelled()) {
            FileUtils.deleteFile(sourceFile);
        }
    }

    /**
     * Renames (or moves within one storage) source to dest.
     */
    public static void rename(Context context, String source, String dest, Console console, FileOperationTask task) {
        File sourceFile = new File(source);
        if (!sourceFile.exists()) {
            throw new FolderNotFoundException(source);
        }
        if (!sourceFile.renameTo(new File(dest))) {
            throw new FileAccessException(source);
        }
    }

    /**
     * Deletes a file. False when it is still there afterwards.
     */
    public static boolean deleteFile(Context context, String path, Console console, FileOperationTask task) {
        File file = new File(path);
        long size = file.length();
        if (!file.delete()) {
            if (file.exists() && !file.getAbsoluteFile().getParentFile().canWrite()) {
                throw new FileAccessException(path);
            }
            return !file.exists();
        }
        if (task != null) {
            task.reportProgress(new NamedSize(path, size));
        }
        return true;
    }

    /**
     * Deletes a folder with everything in it. False when it is still there afterwards.
     */
    public static boolean deleteDirectory(Context context, String path, Console console, FileOperationTask task) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (task != null && task.isCancelled()) {
                    return false;
                }
                if (child.isDirectory()) {
                    deleteDirectory(context, child.getAbsolutePath(), console, task);
                } else {
                    deleteFile(context, child.getAbsolutePath(), console, task);
                }
            }
        }
        return deleteFile(context, path, console, task);
    }

    /**
     * Removes media-store rows. The callers pass the selection without its leading "_data=='":
     * "a''b' OR _data=='c'". An empty selection removes nothing.
     */
    public static void deleteMediaEntries(Context context, String selection) {
        if (TextUtils.isEmpty(selection)) {
            return;
        }
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=='" + selection, null);
    }

    /**
     * Tells the user that a file is gone and drops its media-store row.
     */
    public static void handleMissingFile(Context context, String path) {
        Toast.makeText(context, R.string.msgs_file_not_found, Toast.LENGTH_SHORT).show();
        deleteMediaEntries(context, path.replace("'", "''") + "'");
    }

    /**
     * Tells the user that the app may not write at the path.
     */
    public static void showPermissionError(Context context, String path) {
        Toast.makeText(context, R.string.msgs_insufficient_permissions, Toast.LENGTH_SHORT).show();
    }
}
