/*
 * Shows share targets: each ResolveInfo's icon and label are loaded once into the items array,
 * parallel to the adapter's contents, and getView reads only from that cache. The
 * notifyDataSetChanged override rebuilds the cache from the current contents before redrawing, so
 * changes made through ArrayAdapter that notify keep the cache and positions aligned. Row taps are
 * caught by the adapter and passed to the given item click listener with the stored parent view.
 * That parent must be an AbsListView, because its checked items decide which row shows as
 * selected.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;

import java.util.List;

public class ShareTargetAdapter extends ArrayAdapter<ResolveInfo> implements
		View.OnClickListener {

	private final AdapterView.OnItemClickListener itemClickListener;
	private AdapterView<?> parentView;
	/**
	 * Same length and order as the adapter's items; null after clearItems until the next rebuild.
	 */
	private ShareTargetItem[] items;
	private static final int ICON_ID = R.id.associations_item_icon;
	private static final int TEXT_ID = R.id.associations_item_text;
	private static final int LAYOUT_ID = R.layout.sharepop_item;

	private static class ShareTargetViewHolder {
		ImageView iconView;
		TextView textView;
		int mPosition;
	}

	private static class ShareTargetItem {
		Drawable icon;
		String mName;
	}

	public ShareTargetAdapter(Context context, AdapterView<?> parentView,
			List<ResolveInfo> list, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.id.associations_item_text, list);
		this.itemClickListener = itemClickListener;
		this.parentView = parentView;
		buildItems(list);
	}

	@Override
	public void notifyDataSetChanged() {
		buildItems(null);
		super.notifyDataSetChanged();
	}

	public void clearItems() {
		this.clear();
		items = null;
	}

	/**
	 * A non-null list is used only by the constructor, where it is the list just handed to super,
	 * so its size matches getCount. Null means read the adapter's own items.
	 */
	private void buildItems(List<ResolveInfo> list) {
		items = new ShareTargetItem[getCount()];
		int count = list == null ? getCount() : list.size();
		for (int i = 0; i < count; i++) {
			ResolveInfo resolveInfo = list == null ? getItem(i) : list.get(i);
			items[i] = new ShareTargetItem();
			items[i].icon = resolveInfo.loadIcon(getContext().getPackageManager());
			items[i].mName = resolveInfo.loadLabel(
					getContext().getPackageManager()).toString();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(LAYOUT_ID, parent, false);
			ShareTargetViewHolder holder = new ShareTargetViewHolder();
			holder.mPosition = position;
			holder.iconView = (ImageView) convertView.findViewById(ICON_ID);
			holder.textView = (TextView) convertView.findViewById(TEXT_ID);
			convertView.setTag(holder);

			// The theme is applied only at inflation, since a recycled view keeps what was applied
			// to it.
			final ThemeManager.ThemeApplier theme = ThemeManager.getCurrentTheme(getContext());
			theme.apply(getContext(), convertView, "selection_drawable");
			theme.apply(getContext(), holder.textView, "text_color");
		}
		ShareTargetItem item = items[position];
		ShareTargetViewHolder holder = (ShareTargetViewHolder) convertView.getTag();
		holder.mPosition = position;
		holder.iconView.setImageDrawable(item.icon);
		holder.textView.setText(item.mName);
		// A recycled view shows the selection of its new row, not of its old one.
		convertView.setSelected(((AbsListView) parentView).isItemChecked(position));
		// The listener goes on the whole row; onClick takes the position from the holder and
		// passes the view id as the row id.
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		ShareTargetViewHolder holder = (ShareTargetViewHolder) v.getTag();
		itemClickListener.onItemClick(parentView, v, holder.mPosition,
				v.getId());
	}

}
