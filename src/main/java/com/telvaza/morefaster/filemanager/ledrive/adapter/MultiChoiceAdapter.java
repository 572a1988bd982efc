/*
 * Contract for adapters that track checked rows by id in a list view: attach to a view, switch
 * between select and open modes, set and query checked ids or positions, and save the selection
 * into a Bundle.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Set;

public interface MultiChoiceAdapter {

        void attachAdapter(AdapterView<? super BaseAdapter> listView);

        void setItemMode(ItemMode mode);

        ItemMode getItemMode();

        void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener);

        void setItemChecked(long id, boolean checked);

        boolean isItemChecked(long id);

        int getCheckedItemCount();

        boolean isPositionChecked(int position);

        Set<Long> getCheckedIds();

        void saveState(Bundle outState);
}
