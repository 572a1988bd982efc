package com.telvaza.morefaster.filemanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.leui.support.widget.LeEmptyView;

/**
 * The app's empty page: an icon (none for null) over a description.
 */
public class FmLeEmptyView extends LeEmptyView {
    public FmLeEmptyView(Context context) {
        super(context);
    }

    public FmLeEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
