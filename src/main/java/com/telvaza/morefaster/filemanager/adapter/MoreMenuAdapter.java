/*
 * Supplies menu rows: one TextView per MenuItem2, drawn white when enabled and greyed with the
 * action_bg color when not. MenuItem2 pairs a label with a Callback that invoke runs if one was
 * given.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuAdapter extends BaseAdapter {

	private Context mContext;
	private List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
	
	public MoreMenuAdapter(Context context, List<MenuItem2> menuItems) {
		mContext = context;
		// The list is kept by reference, so setEnabledAt changes the caller's MenuItem2 objects.
		this.menuItems = menuItems;
	}
	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return menuItems.size();
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public MenuItem2 getMenuItemAt(int position){
		return menuItems.get(position);
	}
	
	/** {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is ignored.
		LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.adapter_moremenu_item, parent, false);
		TextView textView = (TextView)view.findViewById(R.id.tv_moremenu_item);
		textView.setText(menuItems.get(position).getName());

		// enabled is a boxed Boolean and must not be null, or unboxing here throws.
		if (this.getMenuItemAt(position).enabled){
			textView.setEnabled(true);
			textView.setBackgroundColor(Color.WHITE);
		}else{
			textView.setEnabled(false);
			textView.setBackgroundColor(mContext.getColor(R.color.action_bg));
		}
		return view;
	}
	
	public void setEnabledAt(Boolean b, int position){
		menuItems.get(position).enabled = b;
		notifyDataSetChanged();
	}
	
	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return getMenuItemAt(position);
	}
	
	public static class MenuItem2 {
		private String mName;
		private Callback callback;
		public Boolean enabled = true;
		/**
		 * Not set by the constructor, so it stays 0 unless assigned.
		 */
		public int id;
		public MenuItem2(String name, Callback callback) {
			mName = name;
			this.callback = callback;
		}
		
		public String getName() {
			return mName;
		}

		public int getId() {
			return id;
		}

		public boolean isEnabled() {
			return enabled;
		}
		
		public void invoke() {
			if (callback != null) {
				callback.onClick();
			}
		}
		
		public interface Callback {
			void onClick();
		}
	}
	
}
