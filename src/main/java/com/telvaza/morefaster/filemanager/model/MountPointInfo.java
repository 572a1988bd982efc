package com.telvaza.morefaster.filemanager.model;

/**
 * A mounted storage, as a storage-info view reports it (StorageInfoListener.getMountPointInfo;
 * nothing reads its members yet).
 */
public class MountPointInfo {
}
