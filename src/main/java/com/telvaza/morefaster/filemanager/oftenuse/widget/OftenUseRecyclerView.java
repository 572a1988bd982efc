/*
 * Recycler view that installs its own four-column grid layout and default item animator in every
 * constructor. The span lookup asks the attached adapter for each position's view type. The
 * spacer, header and footer rows fill a whole row, while each directory item takes a single
 * column.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class OftenUseRecyclerView extends RecyclerView {
    /**
     * Column count of the grid; full-width rows take all of these columns and each item takes one.
     */
    private static final int SPAN_COUNT = 4;

    private Context mContext;
    private GridLayoutManager gridLayoutManager;
    private static final String TAG = "OffenUseRecyclerView";

    public OftenUseRecyclerView(Context context) {
        // Both shorter constructors chain to the three-argument one, so layout setup runs exactly
        // once per instance.
        this(context, null);
    }

    public OftenUseRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public OftenUseRecyclerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        mContext = getContext();
        gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                Adapter adapter = getAdapter();

                // Before an adapter is attached, every position is treated as a single-column
                // item.
                if (adapter == null) {
                    return spanSize;
                }

                int viewType = adapter.getItemViewType(position);
                if (viewType == OftenUseAdapterBase.TYPE_EMPTY) {
                    spanSize = gridLayoutManager.getSpanCount();
                } else if (viewType == OftenUseAdapterBase.TYPE_HEADER) {
                    spanSize = gridLayoutManager.getSpanCount();
                } else if (viewType == OftenUseAdapterBase.TYPE_FOOTER) {
                    spanSize = gridLayoutManager.getSpanCount();
                }

                return spanSize;
            }

        });

        setLayoutManager(gridLayoutManager);
        setItemAnimator(new DefaultItemAnimator());
    }

}
