/*
 * Marks a search state in the navigation history, but holds no data. writeToParcel writes nothing
 * and createFromParcel reads nothing, so each restored instance is an empty new one. Any field
 * added later has to be written and read in the same order on both sides.
 */
package com.telvaza.morefaster.filemanager.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a search that a folder was opened from.
 */
public class SearchInfoParcelable extends HistoryNavigable {

    public SearchInfoParcelable() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SearchInfoParcelable> CREATOR = new Parcelable.Creator<SearchInfoParcelable>() {
        @Override
        public SearchInfoParcelable createFromParcel(Parcel in) {
            return new SearchInfoParcelable();
        }

        @Override
        public SearchInfoParcelable[] newArray(int size) {
            return new SearchInfoParcelable[size];
        }
    };
}
