/*
 * Single-method callback that receives the Android view which was clicked.
 */
package com.telvaza.morefaster.filemanager.listeners;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
