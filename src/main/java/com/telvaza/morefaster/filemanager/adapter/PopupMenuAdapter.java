/*
 * Shows a list of FileItem entries as rows with the file's display path and an icon from a
 * ThumbnailLoader. Rows are recycled through a view holder kept in the view's tag. The loader is
 * created once per adapter with a 40dp size, and every row asks it for a drawable based on the
 * MIME icon name.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.DensityUtils;

import java.util.List;

public class PopupMenuAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Built once in the constructor and shared by all rows, so icons are requested through one
	 * loader per adapter.
	 */
	private ThumbnailLoader thumbnailLoader;
	private LayoutInflater inflater;
	private List<FileItem> items;



	private class PopupMenuViewHolder{
		TextView textView;
		ImageView iconView;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}


	/**
	 * The list is kept by reference rather than copied, so the caller's changes to it affect
	 * getCount and getView.
	 */
	public PopupMenuAdapter(Context mContext,List<FileItem> items) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
        // 40dp is converted to pixels for this screen's density, giving the icon size handed to
        // the loader.
        final int thumbnailSize = DensityUtils.dpToPx(this.mContext, 40.0f);
        // The second argument is the same flag that SearchResultAdapter fills from the
        // display-thumbs setting; here it is fixed to true.
        thumbnailLoader = new ThumbnailLoader(mContext, true, thumbnailSize);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns null when the position is at or past the end instead of calling get with it; getView
	 * does not use this check and reads the list directly.
	 */
	public FileItem getItemAt(int position) {
		return position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PopupMenuViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popmenu_simple_adapter,parent,false);
			holder = new PopupMenuViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.popup_simple_textview);
			holder.iconView = (ImageView) convertView.findViewById(R.id.popup_simple_iconview);
			convertView.setTag(holder);
		} else {
			holder = (PopupMenuViewHolder) convertView.getTag();
		}

		FileItem fileItem =  items.get(position);
        // Shows the path as NavigationUtils formats it for display, not the raw file name.
        holder.textView.setText(NavigationUtils.getDisplayPath(this.mContext,fileItem.getPath()));
		// The icon name from MimeUtils selects the drawable, and the FileItem is passed as well so
		// the loader can base the drawable on the file itself.
		Drawable drawable = thumbnailLoader.getIconDrawable(MimeUtils.getIconName(mContext, fileItem), fileItem);
		holder.iconView.setImageDrawable(drawable);
		return convertView;
	}

}
