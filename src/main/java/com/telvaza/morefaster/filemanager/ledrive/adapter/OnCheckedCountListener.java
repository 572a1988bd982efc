package com.telvaza.morefaster.filemanager.ledrive.adapter;

/**
 * Callback for changes of the number of checked items
 */
public interface OnCheckedCountListener {
	/**
	 * Called when status of checked items changed
	 * 
	 * @param count
	 *            the number of checked items
	 */
	public void onCheckedCountChanged(int count);
}
