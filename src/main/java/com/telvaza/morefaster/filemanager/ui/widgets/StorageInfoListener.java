/*
 * Contract for a component that shows storage state. Callers push loading, refresh, path and
 * warning-level updates, toggle disk info, read DiskUsageInfo and MountPointInfo back, and add or
 * remove BreadcrumbListener callbacks.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import com.telvaza.morefaster.filemanager.model.DiskUsageInfo;
import com.telvaza.morefaster.filemanager.model.MountPointInfo;

public interface StorageInfoListener {
    void startLoading();

    void setFreeDiskSpaceWarningLevel(int i);

    void showPath(String str, boolean z);

    DiskUsageInfo getDiskUsageInfo();

    void removeBreadcrumbListener(BreadcrumbListener breadcrumbListener);

    void hideDiskInfo();

    void showDiskInfo();

    void addBreadcrumbListener(BreadcrumbListener breadcrumbListener);

    MountPointInfo getMountPointInfo();

    void refresh();
}
