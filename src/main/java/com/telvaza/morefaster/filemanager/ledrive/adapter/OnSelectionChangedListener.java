package com.telvaza.morefaster.filemanager.ledrive.adapter;

/**
 * This callback is invoked when an multi-choice active state changes.
 */
public interface OnSelectionChangedListener {
	/**
	 * Called when a user has started or stopped interacting with the
	 * adapterView.
	 *
	 * @param active true when a user started interacting with the
	 *            adapterView
	 */
	public void onSelectionChanged(boolean active);
}
