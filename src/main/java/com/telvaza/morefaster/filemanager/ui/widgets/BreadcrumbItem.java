package com.telvaza.morefaster.filemanager.ui.widgets;

/**
 * One step of a breadcrumb: the folder it leads to.
 */
public class BreadcrumbItem {
    private final String itemPath;

    public BreadcrumbItem(String itemPath) {
        this.itemPath = itemPath;
    }

    public String getItemPath() {
        return itemPath;
    }
}
