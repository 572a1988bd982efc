package com.telvaza.morefaster.filemanager.db;

/**
 * An option of a setting, stored by its string id.
 */
public interface SettingOption {
    String getId();
}
