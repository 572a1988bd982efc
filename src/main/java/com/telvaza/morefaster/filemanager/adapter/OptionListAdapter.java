/*
 * Binds option rows, each a text and a check box, for a list popup. In normal mode every row comes
 * from an OptionItem whose flags decide whether the check box shows and is ticked, and
 * selectPosition moves the single selection and redraws. In sort mode, chosen through the
 * four-argument constructor, the row texts come from a string array resource and the ticked row
 * follows the sort id read from CloudPrefs. In sort mode the row count still comes from the list
 * passed in.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;

import java.util.List;

public class OptionListAdapter extends ArrayAdapter<OptionListAdapter.OptionItem> {

	private static final int CHECK_ID = R.id.option_list_item_check;
	private static final int TEXT_ID = R.id.option_list_item_text;

	private final boolean selectable;

	private boolean sortMode = false;
	/**
	 * Loaded only when sortMode is true and stays null otherwise; getView reads it only in sort
	 * mode, indexed by row position.
	 */
	private String[] sortModeNames;


	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private static class OptionViewHolder {
		LeCheckBox checkBox;
		TextView textView;
	}

	public static class OptionItem {
		String text;
		boolean checkVisible;
		boolean selected;

		public OptionItem(String text, boolean checkVisible, boolean selected) {
			this.text = text;
			this.checkVisible = checkVisible;
			this.selected = selected;
		}
	}

	public OptionListAdapter(Context context, List<OptionItem> list) {
		this(context, list, false);
	}

	public OptionListAdapter(Context context, List<OptionItem> list,
			boolean selectable) {
		super(context, R.id.option_list_item_text, list);
		this.selectable = selectable;
	}
	
	public OptionListAdapter(Context context, List<OptionItem> list,
			boolean selectable, boolean sortMode) {
		super(context, R.id.option_list_item_text, list);
		this.selectable = selectable;
		this.sortMode = sortMode;
		if (sortMode) {
		    Resources res = context.getResources();
		    sortModeNames = res.getStringArray(R.array.cloud_cm_filemanager_sort_mode);
		}
	}

	public void clearItems() {
		clear();
	}

	/**
	 * Ids are simply positions, so they change when rows move.
	 */
	public int getId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.option_list_item, parent,
					false);
			OptionViewHolder holder = new OptionViewHolder();
			holder.textView = (TextView) convertView.findViewById(TEXT_ID);
			holder.checkBox = (LeCheckBox) convertView.findViewById(CHECK_ID);
			convertView.setTag(holder);
		}
		if (sortMode) {
	        // Here -1 is the default passed in and means no sort is saved, which shows row 0 as
	        // chosen; a saved id of 2 would tick only the third row.
	        int sortType = CloudPrefs.getSortId(-1);
		    OptionViewHolder holder = (OptionViewHolder) convertView.getTag();
            // The check box does not take the tap itself, so the row handles it.
            holder.checkBox.setClickable(false);
            holder.textView.setText(sortModeNames[position]);
		    if(sortType == -1){
                holder.checkBox.setChecked(position == 0);
                holder.textView.setSelected(position == 0);
		    } else if ( sortType == position ){
                    holder.checkBox.setChecked(true);
                    holder.textView.setSelected(true);
                } else {
                    holder.checkBox.setChecked(false);
                    holder.textView.setSelected(false);
                }
	        } else {
			OptionItem item = getItem(position);
			OptionViewHolder holder = (OptionViewHolder) convertView.getTag();
			holder.textView.setText(item.text);
			holder.checkBox.setClickable(false);
			holder.checkBox.setVisibility(item.checkVisible ? View.VISIBLE
					: View.GONE);
			// A hidden check box keeps its old checked state, but the text selection is reset so a
			// recycled row never looks chosen.
			if (item.checkVisible) {
				holder.textView.setSelected(item.selected);
				holder.checkBox.setChecked(item.selected);
			} else {
				holder.textView.setSelected(false);
			}
		}
		return convertView;
	}

	/**
	 * Exactly the item at position ends up selected; a position outside 0..count-1 clears every
	 * item. The redraw then shows the new selection, though sort mode ignores these flags.
	 */
	public void selectPosition(int position) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			OptionItem item = getItem(i);
			item.selected = i == position;
		}
		notifyDataSetChanged();
	}
}
