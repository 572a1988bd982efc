/*
 * Flattens sections, each an optional header row followed by items, into the single position list
 * a BaseAdapter exposes. Subclasses supply the section count, item counts, items and views;
 * getCountBefore sums the header and item rows ahead of a section, and getSectionIndex,
 * getPositionInSection and isHeaderPosition use it to turn a flat position into a section and an
 * index within it. Both lookups and the total count are memoized, so notifyDataSetChanged or
 * notifyDataSetInvalidated must follow any change to the section data; they clear the caches and
 * recompute the count. Clicks are translated the same way and passed to onSectionItemClick.
 */
package com.letv.shared.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import java.util.HashMap;

public abstract class SectionedAdapter extends BaseAdapter implements OnItemClickListener{

    public abstract int getSectionCount();
    
    public int getItemViewTypeAt(int section, int position) {
    	return 0;
    }
    
    /**
     * Header and item view types share one range: getViewTypeCount adds this to
     * getHeaderViewTypeCount, so by default there is 1 type, and a subclass returning other item
     * types must count them here.
     */
    public int getSectionViewTypeCount() {
    	return 0;
    }

    public abstract int getItemCountInSection(int section);

    public abstract Object getSectionItem(int section, int item);

    /**
     * With the default false no section has a header row, so each position maps straight to an
     * item.
     */
    public boolean isSectionHeader(int section) {
    	return false;
    }
    
    public int getHeaderViewType(int section) {
    	return 0;
    }
    
    public int getHeaderViewTypeCount() {
    	return 1;
    }

    public View getHeaderView(int section, View convertView, ViewGroup root) {
    	return null;
    }

    public Object getHeaderItem(int section) {
    	return null;
    }
    
    public abstract View getSectionView(int section, int item, View rowView, ViewGroup root);

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A header position would arrive with index -1; isEnabled returns false for headers, which
        // keeps a list from reporting clicks on them.
        onSectionItemClick(adapterView, view, getSectionIndex(position), getPositionInSection(position), id);
    }
    
    public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {}
    
    
    
    private HashMap<Integer, Integer> itemOffsetCache = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sectionIndexCache = new HashMap<Integer, Integer>();

    /**
     * -1 means the count has not been computed since the adapter was created.
     */
    private int cachedCount = -1;


    @Override
    public final int getCount() {
        if(cachedCount < 0) {
            int sectionCount = getSectionCount();

            // Rows before the section one past the last is the total number of rows.
            cachedCount = getCountBefore(sectionCount);
        }

        return cachedCount;
    }
    
    @Override
    public boolean isEmpty() {
    	return getCount() == 0;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionIndex(position);
        if(isHeaderPosition(position))  {
        	return isSectionHeader(section) ? getHeaderItem(section) : null;
        } else {
        	return getSectionItem(section, getPositionInSection(position));
        }
        
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the flat position, so it changes when rows are inserted before it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup root) {
        int section = getSectionIndex(position);
        if(isHeaderPosition(position)) {
        	return isSectionHeader(section) ? getHeaderView(section, convertView, root) : null;        	
        } else {
        	return getSectionView(section, getPositionInSection(position), convertView, root);
        }
    }

    /**
     * Finds the first section whose starting offset exceeds position and steps back one, e.g. with
     * headers and sizes 2 and 3 the offsets are 0, 3 and 7, so position 4 stops at 7 and maps to
     * section 1. The loop ends only for positions below getCount(), since offsets stop growing
     * past the last section.
     */
    protected int getSectionIndex(int position) {
        if(!sectionIndexCache.containsKey(position)) {
            int index = 0;
            while(getCountBefore(index) <= position) {
                index++;
            }
            sectionIndexCache.put(position, index - 1);
        }

        return sectionIndexCache.get(position);
    }

    protected int getPositionInSection(int position) {
    	int section = getSectionIndex(position);
    	int countBefore = getCountBefore(section);
        // Skips the header row, e.g. position 4 in a section starting at 3 with a header is item
        // 0.
        return (position - countBefore) - (isSectionHeader(section) ? 1 : 0);
    }
    
    protected boolean isHeaderPosition(int position) {
    	int section = getSectionIndex(position);
    	// A header is always the first row of its section.
    	return isSectionHeader(section) && getCountBefore(section) == position;
    }

    protected int getCountBefore(int section) {
        System.currentTimeMillis();
        if (!itemOffsetCache.containsKey(section)) {
            int items = 0;
            // Math.min caps the sum at the real section count, so asking for a section past the
            // end returns the total row count.
            for (int cur = 0; cur < Math.min(getSectionCount(), section); cur++) {
                if (isSectionHeader(cur)) {
                    items++;
                }
                items += getItemCountInSection(cur);
            }

            itemOffsetCache.put(section, items);
        }

        System.currentTimeMillis();

        return itemOffsetCache.get(section);
    }

    @Override
    public void notifyDataSetChanged() {
        itemOffsetCache.clear();
        sectionIndexCache.clear();
        // Recomputed before notifying observers so that getCount already reflects the new data
        // when they query it.
        cachedCount = getCountBefore(getSectionCount());
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        itemOffsetCache.clear();
        sectionIndexCache.clear();
        cachedCount = getCountBefore(getSectionCount());
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getItemViewType(int position) {
    	final int section = getSectionIndex(position);
    	return isHeaderPosition(position) ? getHeaderViewType(section) : getItemViewTypeAt(section, getPositionInSection(position));
    }
    
    @Override
    public final int getViewTypeCount() {
    	return getHeaderViewTypeCount() + getSectionViewTypeCount();
    }
    
    @Override
    public boolean isEnabled(int position) {
    	// Header rows are disabled, so they cannot be selected or clicked; item rows always are
    	// enabled.
    	return !isHeaderPosition(position);
    }

}
