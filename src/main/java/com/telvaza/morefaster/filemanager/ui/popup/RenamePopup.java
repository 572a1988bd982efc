/*
 * Shows an edit box prefilled with the first selected item's name, with the base name
 * pre-selected, and on confirm hands the new name to FileActions.rename. Callers must call
 * setRefreshListener and setOperationCallback before the user confirms. Without both, a confirm
 * with a changed name does nothing and the popup stays open. The cancel button only dismisses.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.operation.FileActions;

import java.util.List;

/**
 * The dialog of "Rename"
 */
public class RenamePopup extends BasePopup {

    private EditText nameEdit;

    private Button confirmButton;

    private Button cancelButton;

    ItemStateListener refreshListener;

    SelectionActions operationCallback;

    FileItem file;

    public void setRefreshListener(ItemStateListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOperationCallback(SelectionActions operationCallback) {
        this.operationCallback = operationCallback;
    }

    public RenamePopup(Context context, List<FileItem> files) {
        super(context);
        // With no item, file stays unset and confirm gets no listener, so only cancel responds.
        if (files == null || files.size() <= 0) {
            return;
        }
        file = files.get(0);
        String name = file.getName();
        nameEdit.setText(name);
        nameEdit.requestFocus();
        // The selection ends before the extension, so typing replaces only the base name (see
        // getNameEndIndex).
        Selection.setSelection(nameEdit.getText(), 0, getNameEndIndex(file));

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because of trimming, "  notes.txt " compares equal to a current name of
                // "notes.txt" and just dismisses. A blank entry becomes an empty string and goes
                // on to the rename call.
                String name = nameEdit.getText().toString().trim();
                // actionListener hears every confirm click, including ones that change nothing.
                if (actionListener != null) {
                    actionListener.onViewClick(v);
                }
                if (name != null && name.equals(file.getName())) {
                    dismissIfShowing();
                    return;
                }
                if (file != null && refreshListener != null
                        && operationCallback != null && name != null) {
                    FileActions.rename(mContext, file, name, operationCallback,
                            refreshListener);
                    dismissIfShowing();
                }
            }
        });
    }

    /**
     * Returns the exclusive end of the pre-selection. For "report.pdf" lastIndexOf(".") is 6,
     * selecting "report". For "a.tar.gz" it is 5, selecting "a.tar". For ".bashrc" the index is 0
     * and for "README" it is -1, and both fall back to the full length. Folders select the whole
     * name even when it contains a dot.
     */
    private int getNameEndIndex(FileItem file) {
        String name = file.getName();
        int index;
        if (file instanceof FolderItem) {
            index = name.length(); // select the whole folder name
        } else {
            index = name.lastIndexOf(".");
            if (index <= 0) {
                index = name.length(); // select all if it has no extension
            }
        }
        return index;
    }

    @Override
    protected void initViews() {
        nameEdit = (EditText) contentView.findViewById(R.id.rename_edit);
        // Caps the typed name at 254 characters.
        nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                254) });
        confirmButton = (Button) contentView
                .findViewById(R.id.rename_confirm_btn);
        cancelButton = (Button) contentView.findViewById(R.id.rename_concel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_rename;
    }

}
