package com.telvaza.morefaster.filemanager.ledrive.adapter;

/**
 * Called on item taps in SELECT mode when reportCountOnTap is set.
 */
public interface OnSelectionCountTapListener {
	/**
	 * Called when user select or deselect an item and make select items count
	 * changed.
	 * 
	 * @param count
	 *            the value of tapped item count.
	 */
	public void onSelectionCountTapped(int count);
}
