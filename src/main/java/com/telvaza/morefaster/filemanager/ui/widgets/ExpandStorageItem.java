/*
 * Shows free space and a usage bar for one storage path. The constructor inflates the
 * expand_storage_item layout into this view, reads the path's StorageInfo and fills both views
 * once. An exception during that read leaves the views as far as they got.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;

public class ExpandStorageItem extends LinearLayout {

    private Context mContext;
    private TextView availableText;
    private ProgressBar progressBar;

    public ExpandStorageItem(Context context, String storagePath) {
        super(context);
        mContext = context;
        initViews();
        try {
            FileCategoryHelper.StorageInfo info = FileCategoryHelper.getStorageInfo(storagePath);
            availableText.setText(FileCategoryHelper.formatSize(info.availableBytes) + context.getString(R.string.enable));
            // This is the free share in whole percent, truncated, and the bar shows the used
            // share. For example, 30 of 120 bytes free gives 25, so the progress is 75. A
            // totalBytes of 0 throws ArithmeticException, which the catch swallows after the text
            // is already set.
            int percent = (int) (info.availableBytes * 100 / info.totalBytes);
            progressBar.setProgress(100 - percent);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        LayoutInflater inflaterS = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterS != null) {
            inflaterS.inflate(R.layout.expand_storage_item, this, true);
        }
        availableText = (TextView) findViewById(R.id.expand_keyong);
        progressBar = (ProgressBar) findViewById(R.id.expand_progress);

    }
}
