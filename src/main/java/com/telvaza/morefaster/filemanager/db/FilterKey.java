package com.telvaza.morefaster.filemanager.db;

/**
 * Keys of the restrictions a file listing is filtered by.
 */
public enum FilterKey {
    MIME_TYPE_RESTRICTION,
    SIZE_RESTRICTION,
    LOCAL_FILESYSTEM_ONLY_RESTRICTION,
    DIRECTORY_ONLY_RESTRICTION
}
