/*
 * Builds and shows the app's popups: top-sliding toasts, a one-entry bottom sheet, and two
 * anchored list popups that report clicks through the listener interfaces declared here. Toast
 * failures are swallowed so showing one never throws to the caller. Both list popups inflate
 * popup_listview and differ in what they report: createListPopup sends the clicked item's id and
 * ignores disabled items, while createSelectPopup sends the row position and always closes. Both
 * return the popup without showing it, so the caller decides when it appears.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.letv.shared.widget.LeBasePopupWindow;
import com.letv.shared.widget.TopSlideToast;
import com.letv.shared.widget.BottomSheetDialog;
import com.letv.shared.widget.TextPopupWindow;
import com.letv.shared.widget.PopupBackgroundDrawable;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter.MenuItem2;

/**
 * A utility class for popup shows
 *
 */
public class PopupUtil {

    // Toast show time
    private static final int TOAST_SHOW_TIME = 2000;

    /**
     * interface for menu item click listener
     *
     */
    public interface OnMenuClickListener {
        public void onMenuItemClick();
    }

    /**
     * interface for popup select listener
     *
     */
    public interface OnItemSelectListener {
        public void onItemSelected(int id);
    }

    /**
     * Any exception from creating or showing the toast is discarded; the toast stays for
     * TOAST_SHOW_TIME, 2000 ms.
     */
    public static void showToast(Context context, String content) {
        try {
            TopSlideToast.create(context, TOAST_SHOW_TIME, content, null,
                    null, null, null).show();
        } catch (Exception e) {
            // if failed, just ignore it
        }
    }

    public static void showToastRes(Context context, int strId) {
        try {
            TopSlideToast.create(context, TOAST_SHOW_TIME, context.getString(strId), null,
                    null, null, null).show();
        } catch (Exception e) {
            // if failed, just ignore it
        }
    }

    /**
     * Show a menu popup
     *
     * @param context
     * @param anchor
     * @param listener
     *            Menu click listener
     */
    public static void showMenuPopup(Context context, View anchor,
                             final OnMenuClickListener listener) {
        // The sheet's only entry is labeled with the search_btp string; a click runs the listener
        // and then dismisses the sheet, and the sheet is shown at once rather than returned.
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.showSheet(5, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The listener runs before sheet.dismissDialog() is called.
                if(listener != null) {
                    listener.onMenuItemClick();
                }
                sheet.dismissDialog();
            }
        },
                null,
                null,
                new String[] { context.getString(R.string.search_btp) },
                null,
                null,
                null,
                context.getResources().getColor(R.color.le_popup_native_color), false);
        sheet.showDialog();
    }



    /**
     * Create a list popup window
     *
     * @param context
     * @param anchor
     * @param adapter
     * @param listener
     * @return the popup window instance
     */
    public static LeBasePopupWindow createListPopup(Context context, View anchor,
            BaseAdapter adapter, final OnItemSelectListener listener) {

        final LeBasePopupWindow popup = new TextPopupWindow(context, false);

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_listview, null);

        ListView listView = (ListView) contentView
                .findViewById(R.id.popup_content_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Every item the adapter returns must be a MenuItem2, or this cast throws. The
                // value reported is the item's own id, not the row position, and a disabled item
                // leaves the popup open with nothing reported.
                MenuItem2 item = (MenuItem2) parent.getAdapter().getItem(position);
                if (item.isEnabled()) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(item.getId());
                    }
                }
            }
        });
        listView.setAdapter(adapter);

        // Rows get a fixed width of 135 dp converted to pixels, while their height wraps the
        // content.
        int width = DensityUtils.dpToPx(context,
                  135);
        listView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Bottom padding equal to PopupBackgroundDrawable.ARROW_HEIGHT reserves room for the arrow
        // of the popup background; createSelectPopup pads the same way.
        contentView.setPadding(0, 0, 0, PopupBackgroundDrawable.ARROW_HEIGHT);
        popup.setPopupContent(contentView);
        popup.setAnchorView(anchor);
        // A fixed horizontal offset of -20 relative to the anchor is applied here only;
        // createSelectPopup keeps the default.
        popup.setHorizontalOffset(-20);
        return popup;
    }


    /**
     * Create a select mode list popup window
     *
     * @param context
     * @param anchor
     * @param adapter
     * @param listener
     * @return the popup window instance
     */
    public static LeBasePopupWindow createSelectPopup(Context context, View anchor,
            BaseAdapter adapter, final OnItemSelectListener listener) {

        final LeBasePopupWindow popup = new TextPopupWindow(context, false);

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_listview, null);

        ListView listView = (ListView) contentView
                .findViewById(R.id.popup_content_listview);
        // make the selector transparent to make the background color work
        listView.setSelector(R.color.transparent);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Unlike createListPopup, the row position is reported with no enabled check, and
                // the popup closes even when the listener is null.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                popup.dismiss();
            }
        });
        listView.setAdapter(adapter);
        contentView.setPadding(0, 0, 0, PopupBackgroundDrawable.ARROW_HEIGHT);
        popup.setPopupContent(contentView);
        popup.setAnchorView(anchor);
        return popup;
    }

}
