package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;

import java.util.List;

/**
 * File attribute dialog
 */
public class PropertyPopup extends BasePopup {

    /**
     * Header line; it always shows the name of the first file in the list.
     */
    private TextView titleView;

    private TextView typeView;

    private TextView pathView;

    private TextView sizeView;

    private TextView timeView;

    private Button confirmButton;

    /**
     * Only the first entry of files is described. With a null or empty list the views keep their
     * layout defaults.
     */
    public PropertyPopup(Context context, List<FileItem> files) {
        super(context);
        if (files == null || files.size() == 0) {
            // nothing to show without a file
            return;
        }
        FileItem file = files.get(0);
        titleView.setText(file.getName());
        pathView.setText(mContext.getString(R.string.le_file_path)
                + NavigationUtils.getDisplayPath(mContext, file.getPath()));

        // Folders show a child count in the type row and a folder size. Other files show a MIME
        // description and the file size.
        if (file instanceof FolderItem) {
            typeView.setText(mContext.getString(R.string.le_file_child) 
                    + NavigationUtils.getChildCount(mContext, file.getPath()));
            sizeView.setText(mContext.getString(R.string.le_file_size)
                    + FileUtils.calculateFormattedSize(file));
        } else {
            typeView.setText(mContext.getString(R.string.le_file_type)
                    + MimeUtils.getTypeDescription(context, file));
            sizeView.setText(mContext.getString(R.string.le_file_size)
                    + FileUtils.getSizeText(file));
        }
        timeView.setText(mContext.getString(R.string.le_file_time)
                + TextLayoutUtil.formatDate(file.getLastModifiedTime()));

    }

    @Override
    protected void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.property_title);
        typeView = (TextView) contentView.findViewById(R.id.property_type);
        pathView = (TextView) contentView.findViewById(R.id.property_local);
        sizeView = (TextView) contentView.findViewById(R.id.property_size);
        timeView = (TextView) contentView.findViewById(R.id.property_time);
        confirmButton = (Button) contentView
                .findViewById(R.id.property_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs while the popup is still showing, before it is dismissed.
                if (actionListener != null) {
                    actionListener.onAction(v);
                }
                dismissIfShowing();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_property;
    }

}
