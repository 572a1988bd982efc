/*
 * Asks for the folder name to unpack an archive into and starts extraction through
 * ArchiveProgressDialog with ProgressPopup.ACTION_UNZIP. The name is prefilled with the archive's
 * base name, made unique within the archive's own directory. On confirm the typed name is checked
 * again. If that path now exists, the field gets a fresh unique name and a toast shows instead of
 * extracting. clickListener is a field initializer, so it is assigned after super(context) returns
 * and before the constructor body attaches it.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;

/**
 * The dialog of "UnZip";
 */
public class UnzipPopup extends BasePopup {

    private static final String TAG = "UnZipPopUp";

    private TextView titleView;

    private EditText nameEdit;

    private Button confirmButton;

    ItemStateListener refreshListener;

    SelectionActions operationCallback;

    FileItem file;

    private View mView;

    public UnzipPopup(Context context, FileItem file, ItemStateListener l,
            SelectionActions operationCallback, View v) {
        super(context);
        this.refreshListener = l;
        this.operationCallback = operationCallback;
        this.file = file;
        mView = v;
        if (file != null) {
            titleView.setText(file.getName());
            String name = file.getName();
            // The suggested name and its uniqueness check both use the base name without the
            // extension.
            nameEdit.setText(uniqueName(stripExtension(name), file.getParent(),
                    stripExtension(name), 0));
            nameEdit.requestFocus();
            Selection.selectAll(nameEdit.getText());
            confirmButton.setOnClickListener(clickListener);
        } else {
            // With a null file the title shows an error string and confirm is disabled, so no
            // click handler is needed.
            titleView.setText(context.getResources().getString(
                    R.string.unzip_wrong_title));
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Cuts at the last dot, so "photos.zip" gives "photos" and "a.b.zip" gives "a.b".
     */
    private String stripExtension(String name) {
        int index = name.lastIndexOf(".");
        return name.substring(0, index);
    }

    /**
     * Appends a counter starting at 0 until the path is free. If "photos" exists it tries
     * "photos(0)", then "photos(1)", and so on. originalName stays fixed, so suffixes replace each
     * other rather than stack. Existing files and folders both count as taken.
     */
    private String uniqueName(String originalName, String dstDir, String name,
            int count) {
        String path = dstDir + File.separator + name;
        File file = new File(path);
        if (file.exists()) {
            name = originalName + "(" + count + ")";
            return uniqueName(originalName, dstDir, name, ++count);
        }
        return name;
    }

    /**
     * Resolves the name against the archive's parent, the same directory it will be unpacked into.
     */
    private boolean nameExists(String name) {
        String path = file.getParent() + File.separator + name;
        File file = new File(path);
        return file.exists();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                String name = nameEdit.getText().toString();
                if (nameExists(name)) {
                    String oldName = file.getName();
                    nameEdit.setText(uniqueName(stripExtension(oldName),
                            file.getParent(), stripExtension(oldName),
                            0));
                    PopupUtil.showToastRes(mContext, R.string.contain_file_name);
                } else {
                    // The target folder sits beside the archive, and the typed name is used
                    // untrimmed. The popup is dismissed before the progress dialog starts.
                    String targetPath = file.getParent() + File.separator + name;
                    file.getPath();
                    dismissIfShowing();
                    ArchiveProgressDialog.checkAndStart(mContext, file, targetPath,
                            refreshListener, ProgressPopup.ACTION_UNZIP);
                }
            }
        }
    };

    @Override
    protected void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.unzip_title);
        confirmButton = (Button) contentView.findViewById(R.id.unzip_confirm_btn);
        nameEdit = (EditText) contentView.findViewById(R.id.unzip_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_unzip;
    }

}
