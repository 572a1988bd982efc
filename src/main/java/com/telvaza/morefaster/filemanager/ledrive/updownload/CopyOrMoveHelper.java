/*
 * Turns a list of upload tasks into file items by looking up each task's path, then passes those
 * items to DeleteActionPolicy.execute together with a selection stub and a listener. The stub
 * answers every selection request with nothing. The listener's only effect is a local broadcast of
 * the copy-or-move-completed action whenever the policy calls onItemToggled. Paths whose lookup
 * throws are printed to the log and left out, so the item list can be shorter than the task list,
 * or empty.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.telvaza.morefaster.filemanager.console.shell.ReadException;
import com.telvaza.morefaster.filemanager.exception.ArchiveException;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.exception.DeleteFailedException;
import com.telvaza.morefaster.filemanager.exception.FileOperationException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.PermissionException;
import com.telvaza.morefaster.filemanager.exception.ValidationException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.ledrive.fileops.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.FileOperations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CopyOrMoveHelper {
    /**
     * context is final because the anonymous listener below sends its broadcast through it.
     */
    public static void copyOrMoveFiles(final Context context, List<UploadTask> uploadTasks) {
        final List<FileItem> items = new ArrayList<>();

        for(UploadTask task : uploadTasks) {
            try {
                // The null third argument goes to getFileInfo as is; each checked exception below
                // only prints its stack trace, so one bad path skips that task and the loop goes
                // on.
                items.add(FileOperations.getFileInfo(context, task.getPath(), null));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ConsoleException e) {
                e.printStackTrace();
            } catch (FolderNotFoundException e) {
                e.printStackTrace();
            } catch (FileOperationException e) {
                e.printStackTrace();
            } catch (ArchiveException e) {
                e.printStackTrace();
            } catch (PermissionException e) {
                e.printStackTrace();
            } catch (DeleteFailedException e) {
                e.printStackTrace();
            } catch (ReadException e) {
                e.printStackTrace();
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }

        // Runs even when every lookup failed, in which case the policy receives an empty list.
        DeleteActionPolicy.execute(context, items, new SelectionActions() {
            @Override
            public void toggleSelection(FileItem item) {

            }

            @Override
            public void clearSelection() {

            }

            @Override
            public void selectAll() {

            }

            @Override
            public void invertSelection() {

            }

            @Override
            public List<FileItem> getSelection() {
                // Selection queries return null rather than a list, so the policy gets no
                // selection, file list or current path from this stub.
                return null;
            }

            @Override
            public List<FileItem> getAllFiles() {
                return null;
            }

            @Override
            public String getCurrentPath() {
                return null;
            }
        }, new ItemStateListener() {
            @Override
            public void onItemChecked(Object item, boolean checked) {

            }

            @Override
            public void onItemToggled(Object item, boolean checked) {
                // Sent through LocalBroadcastManager, so only receivers registered locally in this
                // app process see the completion action; it fires once per onItemToggled call,
                // whatever the item or checked flag.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.letv.android.ledrive.updownload_copy_or_move_completed"));
            }

            @Override
            public void onItemActivated(Object item) {

            }

            @Override
            public void onItemDeactivated(Object item) {

            }
        }, null);
    }
}
