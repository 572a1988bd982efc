package com.android.app.appstore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain stand-in for the app store's download record, as its download service hands it over:
 * only the fields the code reads.
 */
public class DownloadAppInfo implements Parcelable {

    public long id;

    public String packageName;

    /** A DownloadManager status. */
    public int status;

    /** Bytes downloaded. */
    public long cL;

    /** Total bytes. */
    public long cM;

    public DownloadAppInfo() {
    }

    protected DownloadAppInfo(Parcel in) {
        id = in.readLong();
        packageName = in.readString();
        status = in.readInt();
        cL = in.readLong();
        cM = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeInt(status);
        dest.writeLong(cL);
        dest.writeLong(cM);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadAppInfo> CREATOR = new Creator<DownloadAppInfo>() {
        @Override
        public DownloadAppInfo createFromParcel(Parcel in) {
            return new DownloadAppInfo(in);
        }

        @Override
        public DownloadAppInfo[] newArray(int size) {
            return new DownloadAppInfo[size];
        }
    };
}
