package com.telvaza.morefaster.filemanager.parcelables;

import android.os.Parcelable;

/**
 * A state of the navigation that the history can go back to.
 */
public abstract class HistoryNavigable implements Parcelable {
}
