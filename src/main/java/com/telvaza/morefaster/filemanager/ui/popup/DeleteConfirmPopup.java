/*
 * Asks the user to confirm a deletion, in a BasePopup. The message is chosen by the number of
 * items: none, several (plural with the count), or one folder or file. It is set in the
 * constructor after BasePopup has called initViews, which finds the buttons and message view. Both
 * buttons share one listener. Confirm reports to actionListener only when there are items to
 * delete.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;

import java.util.List;

public class DeleteConfirmPopup extends BasePopup {

    private List<FileItem> items;

    public DeleteConfirmPopup(Context context, List<FileItem> items) {
        super(context);
        this.mContext = context;
        this.items = items;

        // The message depends on the count. An empty or null list shows a no-item text, three
        // items fill the plural with 3, and a single folder also shows its size.
        if (items == null || items.size() < 1) {
            messageView.setText(resources
                    .getString(R.string.file_delate_no_item));
        } else if (items.size() > 1) {
            messageView.setText(resources.getQuantityString(
                    R.plurals.delate_money_folers, items.size(), items.size()));
        } else {
            FileItem fileItem = items.get(0);
            if (fileItem instanceof FolderItem) {
                messageView
                        .setText(resources.getString(
                                R.string.delate_folder_message,
                                fileItem.getName(), "" + fileItem.getSize()));
            } else {
                messageView.setText(resources.getString(
                        R.string.delate_file_message, fileItem.getName()));
            }
        }
        cancelButton.setText(resources.getString(R.string.cancel));
        confirmButton.setText(resources.getString(R.string.delate));
        // clickListener is already set here, because field initializers run after super returns
        // and before this body.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * These fields have no initializer, so the values assigned by initViews during super
     * construction survive.
     */
    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;

    @Override
    protected void initViews() {
        cancelButton = (Button) contentView
                .findViewById(R.id.delate_concel_btn);
        confirmButton = (Button) contentView
                .findViewById(R.id.delate_confirm_btn);
        messageView = (TextView) contentView
                .findViewById(R.id.delate_context_view);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                dismissIfShowing();
            }
            if (v == confirmButton) {
                // With no items, confirm does nothing and the popup stays open.
                if (items == null || items.size() < 1) {
                    return;
                }
                // The popup closes before the listener is told; without a listener, confirm leaves
                // it open.
                if (actionListener != null) {
                    dismissIfShowing();
                    actionListener.onViewClick(v);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.popup_delate;
    }
}
