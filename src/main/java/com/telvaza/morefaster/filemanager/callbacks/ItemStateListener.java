/*
 * Receives item state changes (activation, deactivation, checking and toggling), each passing the
 * affected item as an Object.
 */
package com.telvaza.morefaster.filemanager.callbacks;

public interface ItemStateListener {
    void onItemActivated(Object object);

    void onItemChecked(Object object, boolean isChecked);

    void onItemDeactivated(Object object);

    void onItemToggled(Object object, boolean isChecked);
}
