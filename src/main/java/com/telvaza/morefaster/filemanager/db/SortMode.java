package com.telvaza.morefaster.filemanager.db;

/**
 * Sort mode of search results, stored by its string id.
 */
public enum SortMode implements SettingOption {
    NAME("0"), RELEVANCE("1");

    private final String mId;

    SortMode(String id) {
        mId = id;
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * Returns null for an unknown id.
     */
    public static SortMode fromId(String id) {
        for (SortMode option : values()) {
            if (option.mId.equals(id)) {
                return option;
            }
        }
        return null;
    }
}
