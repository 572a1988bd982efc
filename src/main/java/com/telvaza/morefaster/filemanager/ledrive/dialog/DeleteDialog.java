/*
 * Builds a delete confirmation sheet whose message and confirm-button wording depend on how many
 * items are selected and, for a single directory, on cloudType. Confirming with a non-empty list
 * dismisses the sheet and forwards to the inherited viewClickListener. Cancelling only dismisses.
 */
package com.telvaza.morefaster.filemanager.ledrive.dialog;

import android.content.Context;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.BaseDialog;

import java.util.List;

public class DeleteDialog extends BaseDialog {

    private List<FileItem> fileItems;

    public DeleteDialog(Context context, List<FileItem> items, int cloudType) {
        super(context);
        setupDialog(context, items, cloudType);
    }

    /**
     * Three cases. For a null or empty list, bodyText gets the no-item text and sub stays "". For
     * more than one item, bodyText stays null and sub is formatted from the count, so 3 items
     * gives delete_file_item with 3. For exactly one item, sub is the file label, and bodyText is
     * set only when that item is a directory.
     */
    private void setupDialog(Context context, List<FileItem> items, int cloudType) {
        fileItems = items;
        String bodyText = null;
        String sub = "";
        if (items == null || items.size() < 1) {
            bodyText = context.getResources().getString(R.string.file_delate_no_item);
        } else if (items.size() > 1) {
            String msg = context.getString(R.string.le_delate_msg);
            sub = context.getString(R.string.delete_file_item, items.size(), msg);
        } else {
            FileItem first = items.get(0);
            if (first.isDir()) {
                // cloudType 0 selects the file wording; any other value selects the img wording.
                if (cloudType == 0) {
                    bodyText = context.getString(R.string.le_delate_content_file);
                } else {
                    bodyText = context.getString(R.string.le_delate_content_img);
                }
                sub = context.getString(R.string.le_file_label);
            } else {
                sub = context.getString(R.string.le_file_label);
            }
        }
        // The sheet's button texts. confirmListener reads the fileItems field, which is the
        // FileItem list.
        String[] buttonTexts = {
                context.getString(R.string.delete_item, context.getString(R.string.delate), sub),
                context.getString(R.string.cancel)
        };
        // confirmListener and cancelListener are instance field initialisers, which run after
        // super(context) returns and before the constructor calls setupDialog, so both are
        // non-null here.
        showSheet(5, confirmListener, cancelListener, null,
                buttonTexts, null, bodyText, null,
                context.getResources().getColor(R.color.le_read_color), false);
    }

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With an empty list or no registered listener, confirming does nothing at all and the
            // sheet stays open.
            if (fileItems == null || fileItems.size() == 0 || viewClickListener == null)
                return;
            // The sheet is dismissed before the callback runs, and the callback receives a null
            // View, so receivers must not rely on that argument.
            dismissSafely();
            viewClickListener.onViewClick(null);
        }
    };


    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissSafely();
        }
    };
}
