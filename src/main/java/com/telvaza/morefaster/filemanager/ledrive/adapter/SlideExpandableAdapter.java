package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Convenience implementation of the Adapter class
 * 
 */
public class SlideExpandableAdapter extends AbstractSlideExpandableListAdapter {

	/**
	 * Ids that findToggleView and findContentView look up in each row.
	 */
	private int firstViewId;
	
	private int secondViewId;
	
	/**
	 * Constructor
	 * 
	 * @param wrapped
	 *            the adapter
	 */
	public SlideExpandableAdapter(ListAdapter wrapped, int firstViewId, int secondViewId) {
		super(wrapped);
		this.firstViewId = firstViewId;
		this.secondViewId = secondViewId;
	}

	/**
	 * Constructor
	 * 
	 * @param wrapped
	 *            the adapter
	 */
	public SlideExpandableAdapter(ListAdapter wrapped) {
		// This constructor leaves both ids at the int default, so the lookups use that value.
		super(wrapped);
	}

	/**
	 * Finds the toggle view on a template root through its id.
	 * 
	 * @param root
	 *            the list item view root
	 * @return the handle view that displays only the handle or null
	 */
	@Override
	public  View findToggleView(View root) {
		return  root.findViewById(firstViewId);
	}

	/**
	 * Finds the expandable content view on a template root through its id.
	 * 
	 * @param root
	 *            the list item view root
	 * @return the expandable view or null
	 */
	@Override
	public  View findContentView(View root) {
		return  root.findViewById(secondViewId);
	}

}
