/*
 * Two modes for list items: selecting them or opening them.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

public enum ItemMode {
	SELECT, OPEN;
}
