/*
 * Shows a list of MenuItem2 entries as text-only rows and dims disabled entries. Each row's
 * TextView is cached in a view holder stored as the view's tag, so recycled rows skip the lookup.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter.MenuItem2;

import java.util.List;

public class MoreMenuAdapter2 extends BaseAdapter {

	private Context mContext;
	private List<MenuItem2> items = null;
	private LayoutInflater inflater;

	public MoreMenuAdapter2(Context mContext,List<MenuItem2> items) {
		this.mContext = mContext;
		this.items = items;
		inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's TextView so a recycled row does not repeat findViewById.
	 */
	private class MoreMenuViewHolder {
		TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreMenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_moremenu, parent,
					false);
			holder = new MoreMenuViewHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.adapter_more_textview);
			convertView.setTag(holder);
		} else {
			holder = (MoreMenuViewHolder) convertView.getTag();
		}

		// The position indexes the list given to the constructor directly, so later changes to
		// that list show up after the list view refreshes.
		MenuItem2 item = items.get(position);
		holder.textView.setText(item.getName());

		// Both branches set alpha because a recycled row keeps its previous alpha: a disabled row
		// drawn at 0.3 would otherwise stay dim when reused for an enabled item.
		if(item.isEnabled()){
			holder.textView.setAlpha(1.0f);
		}else{
			holder.textView.setAlpha(0.3f);
		}

		return convertView;
	}


}
