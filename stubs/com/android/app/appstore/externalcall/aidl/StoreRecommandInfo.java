package com.android.app.appstore.externalcall.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain stand-in for the app store's recommended app, as its service hands it over: only the
 * fields the code reads and sets.
 */
public class StoreRecommandInfo implements Parcelable {

    public String packageName;

    public int status;

    /** The app's name. */
    public String dG;

    /** The app's description. */
    public String dJ;

    /** The icon's URL. */
    public String dH;

    /** The app's size in bytes. */
    public long cK;

    /** The app's rating. */
    public float dK;

    public StoreRecommandInfo() {
    }

    protected StoreRecommandInfo(Parcel in) {
        packageName = in.readString();
        status = in.readInt();
        dG = in.readString();
        dJ = in.readString();
        dH = in.readString();
        cK = in.readLong();
        dK = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(status);
        dest.writeString(dG);
        dest.writeString(dJ);
        dest.writeString(dH);
        dest.writeLong(cK);
        dest.writeFloat(dK);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreRecommandInfo> CREATOR = new Creator<StoreRecommandInfo>() {
        @Override
        public StoreRecommandInfo createFromParcel(Parcel in) {
            return new StoreRecommandInfo(in);
        }

        @Override
        public StoreRecommandInfo[] newArray(int size) {
            return new StoreRecommandInfo[size];
        }
    };
}
