/*
 * Shows a full-screen confirmation for deleting files, on a half-transparent background. It is a
 * plain PopupWindow that does not use BasePopup. The constructor inflates the delete layout, finds
 * the views and calls setupViews. setupViews picks a message by item count and wires both buttons
 * to one click listener. A confirm tap goes to the OnConfirmListener given to setCallback, which
 * may be set any time before the tap.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;

import java.util.List;

public class DeletePopupWindow extends PopupWindow {

    Resources resources;
    private List<FileItem> items;
    private LayoutInflater inflater;
    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;
    private DeletePopupWindow self;
    private LinearLayout contentLayout;

    public DeletePopupWindow(Context context, List<FileItem> items) {

        resources = context.getResources();
        this.items = items;
        inflater = LayoutInflater.from(context);

        self = this;

        setAnimationStyle(R.style.anim_popup);
        View contentView = inflater.inflate(R.layout.popup_delate, null);
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // Both dimensions fill the parent, so the half-transparent background covers the whole
        // screen behind the dialog content.
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        cancelButton = (Button) contentView.findViewById(R.id.delate_concel_btn);
        confirmButton = (Button) contentView.findViewById(R.id.delate_confirm_btn);
        messageView = (TextView) contentView.findViewById(R.id.delate_context_view);
        setFocusable(true);
        setContentView(contentView);
        this.setBackgroundDrawable(resources.getDrawable(R.drawable.half_transparent));

        setupViews();
    }

    private void setupViews() {
        // An empty or null list shows the no-item text. Two or more items use the plural string
        // with the count. A single FolderItem shows its name and size, and any other single item
        // shows only its name.
        if (items == null || items.size() < 1) {
            messageView.setText(resources.getString(R.string.file_delate_no_item));
        } else if (items.size() > 1) {
            messageView.setText(resources.getQuantityString(R.plurals.delate_money_folers, items.size(), items.size()));
        } else {
            FileItem fileItem = items.get(0);
            if (fileItem instanceof FolderItem) {
                messageView.setText(resources.getString(R.string.delate_folder_message, fileItem.getName(), "" + fileItem.getSize()));
            } else {
                messageView.setText(resources.getString(R.string.delate_file_message, fileItem.getName()));
            }
        }
        cancelButton.setText(resources.getString(R.string.cancel));
        confirmButton.setText(resources.getString(R.string.delate));
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * This field is initialized before the constructor body runs, so setupViews can attach it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                dismissIfShowing();
            }
            if (v == confirmButton) {
                // With no items, confirm is ignored, and the popup stays open.
                if (items == null || items.size() < 1) {
                    return;
                }
                // Without a listener, confirm neither dismisses nor reports; with one, the popup
                // closes first.
                if (listener != null) {
                    dismissIfShowing();
                    listener.onConfirmClick(v);
                }
            }
        }
    };

    private void dismissIfShowing() {
        if (self.isShowing()) {
            self.dismiss();
        }
    }

    public void setCallback(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, so it may be assigned after construction.
     */
    OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirmClick(View v);
    }

}
