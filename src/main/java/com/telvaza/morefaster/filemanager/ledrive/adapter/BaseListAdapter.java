package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvaza.morefaster.filemanager.ledrive.view.ViewHolder;

import java.util.List;

/**
 * A list adapter over a list of items, each row made from one layout and filled by
 * bindTransferItem through a ViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> items;
    protected final int layoutRes;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.mContext = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    /**
     * Replaces the rows with the given list and redraws them.
     */
    public void setTransfers(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(mContext, convertView, parent, layoutRes, position);
        bindTransferItem(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void bindTransferItem(ViewHolder helper, T item);
}
