package com.letv.shared.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The drop-down of LeListPreference: tells subclasses of each new list view (onListViewCreated)
 * and whether it opened above its anchor.
 */
public class LeListPreferenceListPopupWindow extends LeListPreferencePopupWindow {
    private ListView createdListView;
    private boolean aboveAnchor;

    public LeListPreferenceListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show() {
        super.show();
        aboveAnchor = computeAboveAnchor();
        ListView listView = getListView();
        if (listView != null && listView != createdListView) {
            createdListView = listView;
            onListViewCreated(listView);
        }
    }

    @Override
    public void setOnShowListener(final OnShowListener listener) {
        super.setOnShowListener(listener == null ? null : new OnShowListener() {
            @Override
            public void onShow() {
                // worked out before the listener runs, so it can read isAboveAnchor
                aboveAnchor = computeAboveAnchor();
                listener.onShow();
            }
        });
    }

    /**
     * Called once for every list view the popup creates.
     */
    public void onListViewCreated(ListView listView) {
    }

    /**
     * True when the popup was last shown above its anchor view.
     */
    public boolean isAboveAnchor() {
        return aboveAnchor;
    }

    private boolean computeAboveAnchor() {
        View anchor = getAnchorView();
        ListView listView = getListView();
        if (anchor == null || listView == null) {
            return false;
        }
        int[] anchorLocation = new int[2];
        int[] listLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        listView.getRootView().getLocationOnScreen(listLocation);
        return listLocation[1] < anchorLocation[1];
    }
}
