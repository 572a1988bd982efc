/*
 * Lists strings as labelled popup-menu rows. Rows inflate popmenu_simple_adapter and keep the
 * label and icon views in a holder tag; getView sets only the label. The list is held rather than
 * copied, so changes to the caller's list show once the adapter is notified. The constructor also
 * builds a ThumbnailLoader for a 40 dp size converted to pixels.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;

import java.util.List;

public class PopupSimpleAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ThumbnailLoader iconCache;
    private List<String> items;

    @Override
    public Object getItem(int position) {
        // Delegates to getStringItem, so a position past the end gives null.
        return getStringItem(position);
    }

    public PopupSimpleAdapter(Context context, List<String> items) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        int thumbnailSize = com.telvaza.morefaster.filemanager.util.DensityUtils.dpToPx(mContext, 40.0F);
        iconCache = new ThumbnailLoader(context, true, thumbnailSize);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getStringItem(int position) {
        // Positions at or past the end give null rather than throwing; negative positions still
        // reach items.get.
        return (position < getCount()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popmenu_simple_adapter, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView)convertView
                    .findViewById(R.id.popup_simple_textview);
            holder.icon = (ImageView)convertView
                    .findViewById(R.id.popup_simple_iconview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Only the label is filled here, so the icon view keeps whatever the layout or a reused
        // row set.
        String item = items.get(position);
        holder.label.setText(item);

        return convertView;
    }

    private class ViewHolder {
        TextView label;
        ImageView icon;
    }
}
