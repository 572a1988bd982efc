/*
 * A MoreMenuSheet without the set-common-folder and compress entries.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;

import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.util.ArrayList;

public class ShortMenuSheet extends MoreMenuSheet {
    public ShortMenuSheet(Context context, ArrayList<Integer> unableItems,
                          PopupUtil.OnItemSelectListener callback, boolean isCurPrivacy,
                          boolean isShowCount) {
        super(context, unableItems, callback, isCurPrivacy, isShowCount);
    }

    @Override
    protected void prepareItems() {
        // SparseArray.remove takes a key, not a position, so this deletes ITEM_SET_DIR and
        // ITEM_COMPRESS before the list is built.
        menuItems.remove(0);
        menuItems.remove(1); // 移除设置常用文件夹与压缩两个操作

        super.prepareItems();
    }
}
