/*
 * Shows a fixed array of strings as a text-only option list. The constructor copies the array into
 * a modifiable list for ArrayAdapter and also keeps the array itself, and getView reads each row's
 * text from that array by position. Rows inflate option_list_item, hide its check mark and cache
 * the TextView in a holder tag.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import com.telvaza.morefaster.filemanager.R;

public class OptionListAdapter extends ArrayAdapter<String> {

    private String[] strings;

    private static final int TEXT_ID = R.id.option_list_item_text;

    public OptionListAdapter(Context context, String[] strings) {
        this(context, TEXT_ID, strings);
    }

    public OptionListAdapter(Context context, int textViewResourceId,
            String[] objects) {
        // Arrays.asList is fixed-size, so wrapping it in an ArrayList lets clear and add work on
        // the adapter.
        super(context, textViewResourceId, new ArrayList<String>(Arrays.asList(objects)));
        this.strings = objects;
    }

    /**
     * Empties the adapter's list; the strings array is kept.
     */
    public void clearAll() {
        clear();
    }

    public int getId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.option_list_item, parent, false);

            holder = new ViewHolder();
            holder.text = (TextView)view.findViewById(TEXT_ID);

            // The check view is hidden only when the layout has one.
            View optionCheck = view.findViewById(R.id.option_list_item_check);
            if (optionCheck != null)
                optionCheck.setVisibility(View.GONE);
            view.setTag(holder);
        	} else {
            view = convertView;
        }

        holder = (ViewHolder)view.getTag();
        String type = strings[position];
        holder.text.setText(type);
        return view;
    }

    private static class ViewHolder {
        TextView text;

    }
}
