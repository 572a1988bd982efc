/*
 * Shows a list sheet of fixed menu rows built from RES_ITEMS, disables the rows whose indices
 * appear in unauthitem, and reports the tapped row's position to a PopupUtil.OnItemSelectListener
 * before dismissing. The cancelListener handed to showListSheet only dismisses.
 */
package com.telvaza.morefaster.filemanager.ledrive.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.dialog.BaseDialog;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListMenuDialog extends BaseDialog {

    /**
     * Row positions reported to the listener and used in unauthitem are indices into this array: 0
     * is rename and 1 is property. Reordering or inserting entries shifts both.
     */
    private static final int[] RES_ITEMS = new int[] {
                                               R.string.rename,
                                               R.string.property,
                                            };

    /**
     * buildMenuItems writes each row under this key, and the same key is passed as the column to
     * showListSheet, so both must use it.
     */
    private final String mapKey = "text";

    public ListMenuDialog(Context context, ArrayList<Integer> unauthitem, PopupUtil.OnItemSelectListener listener) {
        super(context);
        setupDialog(context, unauthitem, listener);
    }

    private PopupUtil.OnItemSelectListener listener;

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissSafely();
        }
    };

    private void setupDialog(Context context, ArrayList<Integer> unauthitem,
            PopupUtil.OnItemSelectListener listener) {
        // Stored before the sheet is shown, so any item click can reach it.
        this.listener = listener;
        List<Map<String, Object>> datas = buildMenuItems();
        showListSheet(context, datas, new String[] {
                mapKey
        }, itemClickListener, false, 0, false, false, cancelListener);
        // The indices in unauthitem refer to the same row positions as RES_ITEMS.
        setUnableItemIndex(unauthitem);
        getLeftButton().setText(context.getString(R.string.concel));
    }

    private AdapterView.OnItemClickListener itemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // With no listener, a tap only dismisses the sheet.
            if (listener != null)
                listener.onItemSelected(position);
            dismissSafely();
        }
    };

    /**
     * Builds one single-entry map per RES_ITEMS string, in array order, using the inherited
     * mContext rather than the constructor's context argument.
     */
    private List<Map<String, Object>> buildMenuItems() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < RES_ITEMS.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(mapKey, mContext.getString(RES_ITEMS[i]));
            list.add(map);
        }
        return list;
    }
}
