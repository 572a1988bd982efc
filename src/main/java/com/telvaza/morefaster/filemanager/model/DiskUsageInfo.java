package com.telvaza.morefaster.filemanager.model;

/**
 * Space figures of a mounted storage, as a storage-info view reports them
 * (StorageInfoListener.getDiskUsageInfo; nothing reads its members yet).
 */
public class DiskUsageInfo {
}
