/*
 * Builds a list sheet of file actions from menuItems, a SparseArray keyed by item id with string
 * resource ids as values. Subclasses drop entries in prepareItems before the list is built. A tap
 * reports the item id at the tapped position to OnItemSelectListener and dismisses the sheet.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreMenuSheet extends BaseDialog {
    private static final String TAG = "MoreMenuSheet";
    public static final int ITEM_COMPRESS = 1;
    public static final int ITEM_RENAME = 2;
    public static final int ITEM_PROPERTY = 3;
    public static final int ITEM_SET_PRIVACY = 4; // 设为私密空间
    public static final int ITEM_SET_DIR = 0; // 设置常用文件夹

    private PopupUtil.OnItemSelectListener itemListener;
    private final String textKey = "text";

    /** 启用菜单选项 **/
    private boolean menuEnabled = true;

    // item type, item string resource id
    protected SparseArray<Integer> menuItems = new SparseArray<Integer>();

    public MoreMenuSheet(Context context, ArrayList<Integer> unableItems, PopupUtil.OnItemSelectListener callback, boolean isCurPrivacy,
                         boolean isShowCount) {
        super(context);
        // The constructor fills the table and calls prepareItems before setup, so a subclass
        // override sees every entry and its removals shape the list that is shown.
        menuItems.clear();
        menuItems.put(ITEM_SET_DIR, R.string.offen_use_set_dir);
        menuItems.put(ITEM_COMPRESS, R.string.compress);
        menuItems.put(ITEM_RENAME, R.string.rename);
        menuItems.put(ITEM_PROPERTY, R.string.property);
        menuItems.put(ITEM_SET_PRIVACY, R.string.le_more_menu_set_as_privacy);
        prepareItems();
        setup(context, unableItems, callback, isCurPrivacy);
    }

    protected void prepareItems() {
    }

    private void setup(Context context, ArrayList<Integer> unableItems, PopupUtil.OnItemSelectListener callback, boolean isCurPrivacy) {
        itemListener = callback;

        showListSheet(context, buildItemList(isCurPrivacy), new String[]{textKey}, itemClickListener, false, 0, false, false, dismissListener);

        setUnableItemIndex(unableItems);

        getLeftButton().setText(context.getString(R.string.concel));
    }

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissSafely();
        }
    };

    private android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            if (itemListener != null) {
                if (index < menuItems.size()) {
                    itemListener.onItemSelected(menuItems.keyAt(index));
                } else {
                    // An index past the table is only logged and nothing is reported; the sheet is
                    // dismissed in every case.
                    Log.w(TAG, "onItemClick: position is " + index + " is not >= items size " + menuItems.size());
                }
            }

            dismissSafely();
        }
    };

    private List<Map<String, Object>> buildItemList(boolean isCurPrivacy) {

        // The privacy entry is dropped and added back only when isCurPrivacy is true, so it can
        // show even if prepareItems removed it.
        menuItems.delete(ITEM_SET_PRIVACY);

        if (isCurPrivacy) {
            menuItems.put(ITEM_SET_PRIVACY, R.string.le_more_menu_set_as_privacy);
        }

        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // SparseArray keeps its keys sorted, so rows follow item id order: set-dir, compress,
        // rename, property, then privacy.
        for (int i = 0; i < menuItems.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put(textKey, mContext.getString(menuItems.valueAt(i)));
            items.add(item);
        }

        return items;
    }

}
