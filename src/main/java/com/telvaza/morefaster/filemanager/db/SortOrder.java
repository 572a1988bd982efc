package com.telvaza.morefaster.filemanager.db;

/**
 * Sort order of file lists, stored by its int id. DATE_ASC puts the newest first.
 */
public enum SortOrder implements IntEnumOption {
    NAME_ASC(0), DATE_ASC(1), TYPE_ASC(2), SIZE_DESC(3);

    private final int mId;

    SortOrder(int id) {
        mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Returns null for an unknown id.
     */
    public static SortOrder fromId(int id) {
        for (SortOrder option : values()) {
            if (option.mId == id) {
                return option;
            }
        }
        return null;
    }
}
