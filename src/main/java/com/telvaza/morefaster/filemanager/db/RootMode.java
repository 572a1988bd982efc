/*
 * Three root-access modes, each keyed by a string id so a stored setting can be mapped back
 * through fromId.
 */
package com.telvaza.morefaster.filemanager.db;

public enum RootMode implements SettingOption {
    SAFE("0"), PROMPT("1"), ROOT("2");

    private String mId;

    RootMode(String id) {
        mId = id;
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * Scans the modes for an exact id match: "1" yields PROMPT, an unknown id returns null, and a
     * null id throws from compareTo.
     */
    public static RootMode fromId(String id) {
        for (RootMode option : values()) {
            if (option.mId.compareTo(id) == 0) {
                return option;
            }
        }

        return null;
    }
}
