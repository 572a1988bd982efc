package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A list of text items, each shown in a row of the given layout.
 */
public class ListItemAdapter extends ArrayAdapter<String> {
    public ListItemAdapter(Context context, int resource) {
        super(context, resource);
    }
}
