/*
 * Base adapter that fixes the four row types and dispatches view holder creation by type to
 * abstract factories, leaving binding and counting to subclasses. The data list is fetched from
 * the directory manager once, in the constructor, so every subclass constructor body already sees
 * it.
 */
package com.telvaza.morefaster.filemanager.oftenuse.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.telvaza.morefaster.filemanager.oftenuse.list.SavingArrayList;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;

public abstract class OftenUseAdapterBase<T> extends RecyclerView.Adapter {

    private static final String TAG = "OffenUseAdapterBase";
    protected final SavingArrayList<T> dataList;

    /**
     * Subclass getItemViewType results and the grid's span lookup are both compared against these
     * values.
     */
    public final static int TYPE_EMPTY = 0;
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_ITEM = 2;
    public final static int TYPE_FOOTER = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OftenUseViewHolder)holder, position);
    }

    public SavingArrayList<T> getDataList() {
        return OffenUseDirManager.getInstance().getItems();
    }

    public OftenUseAdapterBase() {
        this.dataList = getDataList();
    }

    /**
     * Any type other than empty, header or footer, including -1, falls through to an item holder.
     */
    public OftenUseViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return createEmptyViewHolder(parent);
        } else if (TYPE_HEADER == viewType) {
            return createHeaderViewHolderBase(parent);
        } else if (TYPE_FOOTER == viewType) {
            return createFooterViewHolderBase(parent);
        } else {
            return createItemViewHolderBase(parent);
        }
    }

    /**
     * Empty by default; OftenUseAdapter overrides it with the per-type binding.
     */
    public void bindViewHolder(OftenUseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public abstract OftenUseViewHolder createEmptyViewHolder(ViewGroup parent);

    protected abstract OftenUseViewHolder createHeaderViewHolderBase(ViewGroup parent);
    protected abstract OftenUseViewHolder createFooterViewHolderBase(ViewGroup parent);
    protected abstract OftenUseViewHolder createItemViewHolderBase(ViewGroup parent);
}
