/*
 * Lets an object report whether it may be selected.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

public interface Selectable {

	boolean isSelectable();
}
