/*
 * Callback contract for code that must react when a BreadcrumbItem is clicked.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

public interface BreadcrumbListener {
    void onBreadcrumbClick(BreadcrumbItem breadcrumbItem);
}
