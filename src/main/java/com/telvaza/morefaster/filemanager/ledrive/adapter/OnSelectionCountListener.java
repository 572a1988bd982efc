package com.telvaza.morefaster.filemanager.ledrive.adapter;

/**
 * Callback for getting selection count.
 */
public interface OnSelectionCountListener {
	/**
	 * Called when user selected items count is changed.
	 * 
	 * @param count
	 *            the number of select items.
	 */
	public void onSelectionCountChanged(int count);
}
