package com.telvaza.morefaster.filemanager.ledrive.upload;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the drive items that have an upload on record.
 */
public class UploadTaskRecords {

    private static UploadTaskRecords instance;

    private final Set<String> ids = new HashSet<String>();

    public static synchronized UploadTaskRecords getInstance() {
        if (instance == null) {
            instance = new UploadTaskRecords();
        }
        return instance;
    }

    /**
     * Drops the record of the item's upload; true when there was one.
     */
    public synchronized boolean remove(String id) {
        return ids.remove(id);
    }
}
