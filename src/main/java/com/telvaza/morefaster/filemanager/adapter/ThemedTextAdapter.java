/*
 * Restyles each row that ListItemAdapter builds: its menu_item_text view gets the primary text
 * appearance first, then the current theme's "text_color". The order matters because
 * setTextAppearance would otherwise replace the themed color.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;

public class ThemedTextAdapter extends ListItemAdapter {
    private final Context mContext;

    /**
     * textViewResourceId is ignored, and resource is passed on as the parent's single int
     * argument.
     */
    public ThemedTextAdapter(Context context, int resource, int textViewResourceId) {
        this(context, resource);
    }

    public ThemedTextAdapter(Context context, int defaultThemeResImageViewID) {
        super(context, defaultThemeResImageViewID);
        mContext = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if (v != null) {
            // Fetched for every row, so a theme change shows up on the next rebind.
            ThemeManager.ThemeApplier applier = ThemeManager.getCurrentTheme(mContext);

            TextView tv = (TextView) v.findViewById(R.id.menu_item_text);
            if (tv != null) {
                tv.setTextAppearance(mContext,
                        R.style.primary_text_appearance);
                applier.setTextColor(mContext, tv, "text_color");
            }
        }
        return v;
    }
}
