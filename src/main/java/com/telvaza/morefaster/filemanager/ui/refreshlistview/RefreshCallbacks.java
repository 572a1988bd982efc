package com.telvaza.morefaster.filemanager.ui.refreshlistview;

import android.view.View;

/**
 * Callbacks of a list whose pulled-down header shows a title, a sort button and the search.
 */
public class RefreshCallbacks {

    public interface OnRefreshListener {
        int getTitleResId();

        void onSortClicked(View view);

        void onSearchRequested();
    }
}
