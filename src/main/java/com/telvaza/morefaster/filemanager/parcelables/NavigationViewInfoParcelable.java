/*
 * Carries a navigation view's state across a Parcel: an id, the current folder, the safe-mode
 * flag, the listing, the selection and the first visible item. The scalars go through the Parcel's
 * own int and string methods. The three FileItem values go through Java serialization, which works
 * because FileItem is Serializable. The private constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.telvaza.morefaster.filemanager.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvaza.morefaster.filemanager.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved state of a NavigationView: its folder, listing, selection and first visible item.
 */
public class NavigationViewInfoParcelable extends HistoryNavigable {

    private int id;
    private String currentDir;
    private boolean safeMode;
    private ArrayList<FileItem> selectedFiles;
    private ArrayList<FileItem> files;
    private FileItem firstVisibleItem;

    public NavigationViewInfoParcelable() {
    }

    /**
     * The casts are unchecked because readSerializable returns a plain Serializable; they hold
     * only while writeToParcel stores ArrayLists of FileItem in these slots.
     */
    @SuppressWarnings("unchecked")
    private NavigationViewInfoParcelable(Parcel in) {
        this.id = in.readInt();
        this.currentDir = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, to match writeToParcel.
        this.safeMode = in.readInt() == 1;
        this.selectedFiles = (ArrayList<FileItem>) in.readSerializable();
        this.files = (ArrayList<FileItem>) in.readSerializable();
        this.firstVisibleItem = (FileItem) in.readSerializable();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCurrentDir() {
        return this.currentDir;
    }

    public void setCurrentDir(String currentDir) {
        this.currentDir = currentDir;
    }

    public boolean isSafeMode() {
        return this.safeMode;
    }

    public void setSafeMode(boolean safeMode) {
        this.safeMode = safeMode;
    }

    public List<FileItem> getSelectedFiles() {
        return this.selectedFiles;
    }

    public void setSelectedFiles(List<FileItem> selectedFiles) {
        // The list is copied into an ArrayList so that the field is always Serializable for
        // writeSerializable, whatever List type the caller passed. A null argument stays null.
        this.selectedFiles = selectedFiles == null ? null : new ArrayList<FileItem>(selectedFiles);
    }

    /**
     * The stored list itself is returned, so changes the caller makes to it show up in the next
     * writeToParcel.
     */
    public List<FileItem> getFiles() {
        return this.files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files == null ? null : new ArrayList<FileItem>(files);
    }

    public FileItem getFirstVisibleItem() {
        return this.firstVisibleItem;
    }

    public void setFirstVisibleItem(FileItem firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.currentDir);
        // Parcel has no writeBoolean on older platforms, so the flag is encoded as 1 or 0 and
        // decoded with == 1.
        dest.writeInt(this.safeMode ? 1 : 0);
        dest.writeSerializable(this.selectedFiles);
        dest.writeSerializable(this.files);
        dest.writeSerializable(this.firstVisibleItem);
    }

    public static final Parcelable.Creator<NavigationViewInfoParcelable> CREATOR =
            new Parcelable.Creator<NavigationViewInfoParcelable>() {
                @Override
                public NavigationViewInfoParcelable createFromParcel(Parcel in) {
                    return new NavigationViewInfoParcelable(in);
                }

                @Override
                public NavigationViewInfoParcelable[] newArray(int size) {
                    return new NavigationViewInfoParcelable[size];
                }
            };
}
