package com.telvaza.morefaster.filemanager.db;

/**
 * An option of a setting, stored by its int id.
 */
public interface IntEnumOption {
    int getId();
}
