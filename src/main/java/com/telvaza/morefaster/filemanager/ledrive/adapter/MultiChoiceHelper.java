/*
 * Keeps the set of checked item ids for a MultiChoiceBaseAdapter and turns list taps and checkbox
 * changes into check toggles. The adapter forwards its calls here, and this class calls back into
 * the adapter for items, counts and notifyDataSetChanged. It reports changes through the count,
 * selection and tap listeners. attachAdapterView must run first, because it stores the view that
 * getContext and readChoiceModeFromStyle use. Item ids are list positions: toItemId returns the
 * adapter position unchanged, so selectAll and selectNone pass loop indexes as ids.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ResourceIds;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.view.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class MultiChoiceHelper implements OnItemClickListener, OnCheckedChangeListener {

	protected static final String TAG = MultiChoiceHelper.class.getSimpleName();

	private MultiChoiceBaseAdapter adapter;

	private AdapterView<? super MultiChoiceBaseAdapter> adapterView;

	/**
	 * Source for counts, isItemChecked and saved state; getCheckedIds hands out a new HashSet
	 * built from it.
	 */
	private Set<Long> checkedIds = new HashSet<Long>();

	/**
	 * Null until setChoiceMode is called or readChoiceModeFromStyle fills it from the theme.
	 */
	private ItemMode choiceMode = null;

	private OnSelectionChangedListener selectionListener;

	private OnSelectionCountTapListener selectCountTapListener;

	private OnSelectionCountListener selectCountListener;

	private OnCheckedCountListener checkedCountListener;

	private MultiChoiceBaseAdapter.OnPathSelectedListener pathListener;

	/**
	 * Set by every setItemChecked call. Cleared by clearActionState, by closeOnTap, or by a tap on
	 * a selected FileItem. onItemClick treats true as tap-to-toggle.
	 */
	private boolean inActionMode = false;

	private boolean closeOnTap = false;

	private boolean forwardClicks = false;

	private boolean reportCountOnTap = false;

	private ActionMode actionMode;

	private OnItemClickListener itemClickListener;

	/**
	 * Ordered record of checks kept beside checkedIds; only setItemChecked changes it, so the
	 * clear methods leave it as it is.
	 */
	private ArrayList<Long> checkedIdList = new ArrayList<Long>();

	private Selectable checkableFilter;

	/**
	 * Null until hasCheckBox inspects the first row view; that answer is then reused for every
	 * later row.
	 */
	private Boolean checkBoxPresent;

	/**
	 * True only while bind code sets a check state itself, so onCheckedChanged ignores those
	 * programmatic changes.
	 */
	private boolean suppressCheckCallback;

	private final static String SELECTION_KEY = "mca__selection";

	MultiChoiceHelper(MultiChoiceBaseAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean isInChoiceMode() {
		return inActionMode;
	}

	void restoreState(Bundle state) {
		// A null bundle leaves the current selection alone; a bundle without the key empties it.
		if (state != null) {
			long[] selection = state.getLongArray(SELECTION_KEY);
			checkedIds.clear();
			if (selection != null) {
				for (long id : selection)
					checkedIds.add(id);
			}
		}
	}

	/**
	 * Connect the adapter to the actual {@link AdapterView}
	 * 
	 * @param view
	 *            The AdapterView
	 */
	void attachAdapterView(AdapterView<? super BaseAdapter> view) {
		adapterView = view;
		adapterView.setOnItemClickListener(this);
		adapterView.setAdapter(adapter);
		// Must follow the assignment above, since getContext reads from adapterView.
		readChoiceModeFromStyle();
		// Lets a count listener learn about a selection restored before attach.
		if (!checkedIds.isEmpty())
			notifyCountChanged();
	}

	void setOnItemClickListener(OnItemClickListener hoc) {
		itemClickListener = hoc;
	}

	/**
	 * Persist the check state in the given Bundle
	 * 
	 * @param outState
	 *            The bundle, ideally inside onSaveInstanceState
	 */
	void saveState(Bundle outState) {
		// The set has no order, so the saved array order is arbitrary; restoreState only needs
		// membership.
		long[] selection = new long[checkedIds.size()];
		int i = 0;
		Iterator<Long> iterator = checkedIds.iterator();
		while (iterator.hasNext()) {
			selection[i] = iterator.next();
			i++;
		}
		outState.putLongArray(SELECTION_KEY, selection);
	}

	void setItemChecked(long id, boolean checked) {
		inActionMode = true;
		if (checked) {
			// When a filter is set and its isSelectable returns true, the check is dropped and
			// neither collection changes.
			if (!shouldInterceptCheck()) {
				selectItem(id);
				// Negative ids can reach checkedIds through selectItem but never enter the list.
				// The list is appended even when the id was already checked.
				if (id >= 0)
					checkedIdList.add(id);
			}
		} else {
			deselectItem(id);
			// The long id boxes to Long, so this is remove(Object): it drops the first equal entry
			// rather than an index.
			checkedIdList.remove(id);
		}
	}

	void selectItem(long id) {
		if (!isItemChecked(id)) {
			Adapter itemAdapter = adapter;
			if (itemAdapter != null && !itemAdapter.isEmpty()) {
				Object item = null;
				// The id doubles as a position. Id 0 and negative ids fetch no item, so item stays
				// null and the id goes through forceSelectItem. An id outside int range makes
				// parseInt throw NumberFormatException.
				if (Integer.parseInt(id + "") > 0)
					item = itemAdapter.getItem(Integer.parseInt(id + ""));
				if (item instanceof FileItem) {
					// An add() of 1 records the id here; any other value records it through
					// forceSelectItem, so both branches leave the id checked.
					if (((FileItem) item).add() == 1) {
						checkedIds.add(id);
						this.adapter.notifyDataSetChanged();
						notifyCheckedCount(getCheckedItemCount());
					} else {
						forceSelectItem(id);
					}
				} else {
					forceSelectItem(id);
				}
			}
		}
	}

	void forceSelectItem(long id) {
		// -1 is never added, but the refresh and the count report still happen.
		if (id != -1)
			checkedIds.add(id);
		adapter.notifyDataSetChanged();
		notifyCountChanged();
	}

	void deselectItem(long id) {
		if (isItemChecked(id)) {
			checkedIds.remove(id);
			adapter.notifyDataSetChanged();
			notifyCountChanged();
			// Unchecking the last item ends the action mode.
			if (getCheckedItemCount() == 0)
				finishActionMode();
		}
	}

	Set<Long> getCheckedIds() {
		return new HashSet<Long>(checkedIds);
	}

	ArrayList<Long> getCheckedIdList() {
		// Returns the live list itself, unlike getCheckedIds.
		return checkedIdList;
	}

	int getCheckedItemCount() {
		return checkedIds.size();
	}

	boolean isItemChecked(long id) {
		return checkedIds.contains(id);
	}

	/**
	 * Finishes the ActionMode if one is held. Listeners hear that the selection ended either way.
	 */
	void finishActionMode() {
		// Listeners hear a count of 0 even if checkedIds is not cleared here.
		if (actionMode != null)
			actionMode.finish();
		notifySelectionChanged(false);
		notifyCheckedCount(0);
	}

	Context getContext() {
		return adapterView.getContext();
	}

	void setChoiceMode(ItemMode mode) {
		choiceMode = mode;
	}

	ItemMode getChoiceMode() {
		return choiceMode;
	}

	private void notifyCountChanged() {
		notifyCheckedCount(getCheckedItemCount());
	}

	void onBindHook() {
	}

	public void selectAll() {
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FileItem) {
				FileItem fileItem = (FileItem) item;
				// Directories whose add() is 1 and files the app cannot read are skipped; every
				// other position is checked with its index as id.
				if (fileItem.isDir() && fileItem.add() == 1) {
					continue;
				}
				if (fileItem.getPath() != null && !new File(fileItem.getPath()).canRead())
					continue;
			}
			setItemChecked(i, true);
		}
	}

	public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		return true;
	}

	private void readChoiceModeFromStyle() {
		TypedArray ta = getContext().obtainStyledAttributes(null,
				R.styleable.MultiChoiceAdapter,
				R.attr.multiChoiceAdapterStyle,
				R.style.MultiChoiceAdapter_DefaultSelectedItemStyle);
		// A mode set through setChoiceMode before attach wins over the style. The stored int is
		// used as an ItemMode ordinal, so it must be within ItemMode.values().
		if (choiceMode == null) {
			int modeIndex = ta
					.getInt(0,
							ItemMode.SELECT.ordinal());
			this.choiceMode = ItemMode.values()[modeIndex];
		}
		ta.recycle();
	}

	/*
	 * == Callback implementations ==
	 */
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Returns false without toggling for directories whose add() is 1 and for FileItems with a
		// readable path; other items reach the toggle below.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof FileItem) {
			FileItem fileItem = (FileItem) item;
			if (fileItem.isDir() && fileItem.add() == 1) {
				return false;
			}
			if (fileItem.getPath() != null && new File(fileItem.getPath()).canRead())
				return false;
		}

		XListView xListView = null;
		if (parent instanceof XListView)
			xListView = (XListView) parent;

		boolean res = false;

		if (adapter.isPositionChecked(position)) {
			// Example: a ListView with one header and position 3 gives adapter position 2, and so
			// id 2.
			long itemId = toItemId(toAdapterPosition(parent, position));
			setItemChecked(itemId, !isItemChecked(itemId));
			res = true;
		}
		return res;
	}

	private int toAdapterPosition(AdapterView<?> parent, int position) {
		ListView listView = null;
		if (parent instanceof ListView)
			listView = (ListView) parent;
		int offset = listView == null ? 0 : listView.getHeaderViewsCount();
		// Non-ListView parents have no header offset.
		return offset > 0 ? position - listView.getHeaderViewsCount() : position;
	}

	protected long toItemId(int adapterPosition) {
		return adapterPosition;
	}

	void onDestroyActionMode(ActionMode actionMode) {
		// Unlike clearActionState, this keeps inActionMode as it was and drops the held ActionMode
		// reference.
		checkedIds.clear();
		this.actionMode = null;
		notifySelectionChanged(false);
		notifyCheckedCount(0);
		adapter.notifyDataSetChanged();
	}

	void clearActionState() {
		checkedIds.clear();
		inActionMode = false;
		notifySelectionChanged(false);
		notifyCheckedCount(0);
		adapter.notifyDataSetChanged();
	}

	void clearSelection() {
		// Keeps both inActionMode and actionMode; only the checks are reset and the listeners
		// told.
		checkedIds.clear();
		notifySelectionChanged(false);
		notifyCheckedCount(0);
		adapter.notifyDataSetChanged();
	}

	void setCloseOnTap(boolean closeOnTap) {
		this.closeOnTap = closeOnTap;
	}

	void setForwardClicks(boolean forwardClicks) {
		this.forwardClicks = forwardClicks;
	}

	void setReportCountOnTap(boolean reportCountOnTap) {
		this.reportCountOnTap = reportCountOnTap;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A readable non-directory FileItem whose add() is 1 is toggled directly, skipping the
		// choice-mode logic below. forwardClicks needs itemClickListener set, because it is called
		// with no null check.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof FileItem) {
			FileItem fileItem = (FileItem) item;
			if (!fileItem.isDir() && fileItem.add() == 1) {
				if (fileItem.getPath() != null && new File(fileItem.getPath()).canRead()) {
					long itemId = toItemId(toAdapterPosition(parent, position));
					setItemChecked(itemId, !isItemChecked(itemId));
					if (forwardClicks)
						itemClickListener.onItemClick(parent, view, position, id);
					return;
				}		
			}
			// Tapping a selected FileItem leaves choice mode. If checks remain, SELECT still
			// toggles this item and reports counts. OPEN ends the action mode, and the tap then
			// falls through to the click listener.
			if (fileItem.isSelected()) {
				inActionMode = false;
				if (getCheckedItemCount() != 0) {
					switch (choiceMode) {
					case SELECT:
						onItemLongClick(parent, view, position, id);
						// reportCountOnTap needs a tap listener set, because it is called with no
						// null check.
						if (reportCountOnTap)
							selectCountTapListener.onSelectionCountTapped(getCheckedItemCount());
						if (selectCountListener != null)
							selectCountListener.onSelectionCountChanged(getCheckedItemCount());
						return;
					case OPEN:
						finishActionMode();
						break;
					default:
						throw new RuntimeException("Invalid \"itemClickInActionMode\" value: "
								+ choiceMode);
					}
				}
			}
		}
		if (closeOnTap)
			inActionMode = false;
		// choiceMode must be non-null by now, which attachAdapterView ensures through
		// readChoiceModeFromStyle.
		if (inActionMode) {
			switch (choiceMode) {
			case SELECT:
				onItemLongClick(parent, view, position, id);
				if (reportCountOnTap)
					selectCountTapListener.onSelectionCountTapped(getCheckedItemCount());
				if (selectCountListener != null)
					selectCountListener.onSelectionCountChanged(getCheckedItemCount());
				return;
			case OPEN:
				finishActionMode();
				break;
			default:
				throw new RuntimeException("Invalid \"itemClickInActionMode\" value: " + choiceMode);
			}
		}
		// Reached when not in choice mode, or after OPEN ended it.
		if (itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}

	View bindCheckable(int position, View view) {
		if (view instanceof Checkable) {
			boolean checked = isItemChecked(toItemId(position));
			suppressCheckCallback = true;
			((Checkable) view).setChecked(checked);
			suppressCheckCallback = false;
		}
		if (hasCheckBox(view))
			bindCheckBox(position, (ViewGroup) view);
		return view;
	}

	private boolean hasCheckBox(View convertView) {
		if (checkBoxPresent == null) {
			// init first time for this adapter
			if (!(convertView instanceof ViewGroup)) {
				checkBoxPresent = false;
			} else {
				checkBoxPresent = (((ViewGroup) convertView).findViewById(android.R.id.checkbox) != null);
			}
		}
		return checkBoxPresent;
	}

	private void bindCheckBox(int position, ViewGroup convertView) {
		// The tag carries the position to onCheckedChanged. Recycled rows may already carry this
		// listener, so the suppress flag keeps setChecked from looping back into setItemChecked.
		CheckBox checkbox = (CheckBox) convertView.findViewById(android.R.id.checkbox);
		boolean checked = isItemChecked(position);
		checkbox.setTag(position);
		suppressCheckCallback = true;
		checkbox.setChecked(checked);
		suppressCheckCallback = false;
		checkbox.setOnCheckedChangeListener(this);
	}

	public void selectNone() {
		// Unchecks every position except directories whose add() is 1. The last uncheck ends the
		// action mode through deselectItem.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FileItem) {
				FileItem fileItem = (FileItem) item;
				if (fileItem.isDir() && fileItem.add() == 1) {
					continue;
				}
			}
			setItemChecked(i, false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!suppressCheckCallback) {
			// Position comes from the tag set in bindCheckBox; forwarded clicks pass 1 as the id.
			int position = (Integer) buttonView.getTag();
			setItemChecked(position, isChecked);
			if (forwardClicks)
				itemClickListener.onItemClick(adapterView, buttonView, position, 1);
		}
	}

	public void setSelectionListener(OnSelectionChangedListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setSelectCountTapListener(OnSelectionCountTapListener selectCountTapListener) {
		this.selectCountTapListener = selectCountTapListener;
	}

	public void setSelectCountListener(OnSelectionCountListener selectCountListener) {
		this.selectCountListener = selectCountListener;
	}

	private void notifySelectionChanged(boolean active) {
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(active);
		}
	}

	public void setCheckedCountListener(OnCheckedCountListener checkedCountListener) {
		this.checkedCountListener = checkedCountListener;
	}

	private void notifyCheckedCount(int count) {
		if (checkedCountListener != null) {
			checkedCountListener.onCheckedCountChanged(count);
		}
	}

	public void setCheckableFilter(Selectable checkableFilter) {
		this.checkableFilter = checkableFilter;
	}

	private boolean shouldInterceptCheck() {
		// A true isSelectable blocks checking in setItemChecked; with no filter set, nothing is
		// blocked.
		return checkableFilter != null ? checkableFilter.isSelectable() : false;
	}

	public void setInActionMode(boolean inActionMode) {
		this.inActionMode = inActionMode;
	}

	public void setPathListener(com.telvaza.morefaster.filemanager.ledrive.adapter.MultiChoiceBaseAdapter.OnPathSelectedListener pathListener) {
		this.pathListener = pathListener;
	}

}
