/*
 * Offers two actions for a chosen archive file. The unzip button closes this popup and opens an
 * UnzipPopup for the same file, listeners and anchor view. The confirm button closes the popup.
 * Listeners are attached only when the file is non-null, so with no file neither button responds.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;

public class UpdatePopup extends BasePopup {

    /**
     * Passed through unchanged, with operationCallback, to the UnzipPopup opened by the unzip
     * button.
     */
    ItemStateListener refreshListener;

    SelectionActions operationCallback;

    /**
     * Anchor view against which the follow-up UnzipPopup is shown with a dim.
     */
    private View mView;

    private FileItem file;

    private TextView titleView;

    private Button confirmButton;

    private Button unzipButton;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == unzipButton) {
                // This popup is dismissed first, then the unzip popup is shown dimmed against the
                // same anchor.
                dismissIfShowing();
                UnzipPopup unzipPopup = new UnzipPopup(mContext, file,
                        refreshListener, operationCallback, mView);
                unzipPopup.showWithDim(mView);
            }
            if (v == confirmButton) {
                dismissIfShowing();
                if (file.getName().equals("update.zip")) {
                    mContext.getPackageManager();
                }
            }
        }
    };

    public UpdatePopup(Context context, FileItem file,
            ItemStateListener l, SelectionActions backup, View v) {
        super(context);
        this.refreshListener = l;
        this.operationCallback = backup;
        this.file = file;
        mView = v;
        if (this.file != null) {
            titleView.setText(file.getName());
            confirmButton.setOnClickListener(clickListener);
            unzipButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.update_title);
        confirmButton = (Button) contentView.findViewById(R.id.update_confirm_btn);
        unzipButton = (Button) contentView.findViewById(R.id.update_unzip_btn);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.popup_update;
    }

}
