package com.telvaza.morefaster.filemanager.db;

/**
 * Layout of the file list, stored by its int id.
 */
public enum ViewMode implements IntEnumOption {
    DETAILS(0), ICONS(1);

    private final int mId;

    ViewMode(int id) {
        mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Returns null for an unknown id.
     */
    public static ViewMode fromId(int id) {
        for (ViewMode option : values()) {
            if (option.mId == id) {
                return option;
            }
        }
        return null;
    }
}
