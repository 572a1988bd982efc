/*
 * Asks the user to confirm deleting a list of FileItems in a two-button sheet. On confirm it
 * dismisses itself and calls the ViewClickListener set through setActionListener with a null view.
 * The title and message come from the item count and, for a single folder, the category.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;

import java.util.List;

public class DeleteConfirmDialog extends BaseDialog {
    private List<FileItem> selectedItems; //最终选中的文件

    public DeleteConfirmDialog(Context context, List<FileItem> items, int categoryId) {
        super(context);

        bindItems(context, items, categoryId);
    }

    /**
     * Builds no sheet, because bindItems is not called.
     */
    private DeleteConfirmDialog(Context context) {
        super(context);
    }

    private DeleteConfirmDialog(Context context, boolean cancelable, List<FileItem> items, int categoryId) {
        super(context, cancelable);

        bindItems(context, items, categoryId);
    }

    /**
     * The listener fields are already set when this runs, because field initializers run after
     * super() and before the constructor body.
     */
    private void bindItems(Context context, List<FileItem> items, int categoryId) {
        String message = null;
        String title = "";
        selectedItems = items;

        // With a null or empty list only the message is set and the title stays empty.
        if (items == null || items.size() < 1) {
            message = context.getResources().getString(R.string.file_delate_no_item);

        } else {
            if (items.size() > 1) {
                String action = context.getString(R.string.le_delate_msg);
                // Example: with three items the title is delete_file_item formatted with 3 and the
                // le_delate_msg text, and no message is shown.
                title = context.getString(R.string.delete_file_item, items.size(), action);

            } else if (items.get(0) instanceof FolderItem) {
                // Category 0 picks the file wording and any other category the image wording.
                message = (categoryId == 0) ? context.getString(R.string.le_delate_content_file) : context.getString(R.string.le_delate_content_img);
                title = context.getString(R.string.le_file_label);

            } else {
                title = context.getString(R.string.le_file_label);
            }
        }

        // The first button label is the delete string formatted with the delate text and the
        // title; the second button cancels.
        this.showSheet(5, confirmListener, cancelListener, null,
                new String[] {context.getString(R.string.delete_item, context.getString(R.string.delate), title), context.getString(R.string.cancel)},
                null, message, null, context.getResources().getColor(R.color.le_read_color), false);

    }

    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no items or no listener set, a confirm tap does nothing and the sheet stays
            // open.
            if (selectedItems != null && selectedItems.size() >= 1) {
                if (null != viewClickListener) {
                    dismissSafely();
                    viewClickListener.onViewClick(null);
                }
            }
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissSafely();
        }
    };
}
