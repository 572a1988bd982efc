package com.telvaza.morefaster.filemanager.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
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
 * Read-only details for the first item of the list. Any further items are ignored.
 */
public class PropertyDialog extends LayoutDialog implements DialogInterface.OnClickListener {
    private TextView typeText;
    private TextView pathText;
    private TextView sizeText;
    private TextView timeText;

    public PropertyDialog(final Context context, List<FileItem> files) {
        super(context);
        a(DialogInterface.BUTTON_POSITIVE,
                mContext.getText(R.string.confirm_btn), this, com.letv.leui.support.widget.dialog.a_2.b_2.EXPECTATION);
        // A null or empty list leaves a dialog with only the confirm button: no title and no
        // content view.
        if (null == files || files.size() == 0) {
            return;
        }
        FileItem fileItem = files.get(0);
        String name = fileItem.getName();

        setTitle(name);
        setView(inflateContent(getLayoutId()));
        pathText.setText(mContext.getString(R.string.le_file_path)
                + NavigationUtils.getDisplayPath(mContext, fileItem.getFullPath()));
        if (fileItem instanceof FolderItem) {
            typeText.setText(mContext.getString(R.string.le_file_child)
                    + NavigationUtils.getChildCount(mContext, fileItem.getFullPath()));
            // Placeholder text until the background thread posts the computed folder size.
            sizeText.setText(mContext.getString(R.string.le_file_size) + context.getString(R.string.get_dir_size));
            // Folder size is computed off the main thread and posted back to the handler
            new Thread() {
                @Override
                public void run() {
                    String size = FileUtils.calculateFormattedSize(fileItem);
                    Message msg = new Message();
                    // 1 is the only code handleMessage acts on. Keep the two in step.
                    msg.what = 1;
                    msg.obj = size;
                    handler.sendMessage(msg);
                }
            }.start();
        } else {
            typeText.setText(mContext.getString(R.string.le_file_type) + MimeUtils.getTypeDescription(context, fileItem));
            sizeText.setText(mContext.getString(R.string.le_file_size) + FileUtils.getSizeText(fileItem));
        }
        timeText.setText(mContext.getString(R.string.le_file_time) + TextLayoutUtil.formatDate(fileItem.getLastModifiedTime()));
    }

    /**
     * Field initializers run before the constructor body, so this handler exists before the size
     * thread starts. It runs on the constructing thread, which is the one allowed to touch
     * sizeText.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                String size = (String) msg.obj;
                sizeText.setText(mContext.getString(R.string.le_file_size) + size);
                break;
            }
        }
    };

    /**
     * Any button reports a null result to the callback before the dialog closes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(null);
        }
        dismissIfShowing();
    }

    @Override
    protected void bindViews() {
        typeText = (TextView) contentView.findViewById(R.id.property_type);
        pathText = (TextView) contentView.findViewById(R.id.property_local);
        sizeText = (TextView) contentView.findViewById(R.id.property_size);
        timeText = (TextView) contentView.findViewById(R.id.property_time);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_property;
    }
}
