/*
 * Abstract list adapter that keeps its checked-item state in a MultiChoiceHelper and doubles as
 * the ActionMode callback for that selection. Nearly every selection method passes straight to the
 * helper. The helper in turn calls back into this adapter for getItem, getCount and
 * notifyDataSetChanged. Saved state is restored in the constructor, and attachAdapter connects the
 * list view. getContext can only answer once attachAdapter has run.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ActionMode.Callback;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Set;

public abstract class MultiChoiceBaseAdapter extends BaseAdapter implements Callback,
		MultiChoiceAdapter {

	
	/**
	 * Field initialisers run before the constructor body, so restoreState below already has a
	 * helper to call. The helper keeps this adapter as its back reference.
	 */
	private MultiChoiceHelper selectionDelegate = new MultiChoiceHelper(this);
	
	public MultiChoiceBaseAdapter(Bundle savedInstanceState){
		// A null bundle leaves the selection empty; otherwise the saved ids replace whatever the
		// helper holds.
		selectionDelegate.restoreState(savedInstanceState);
	}

	@Override
	public void attachAdapter(AdapterView<? super BaseAdapter> view) {
		// Makes the helper the view's click listener, installs this adapter and reads the choice
		// mode from the style, in that order.
		selectionDelegate.attachAdapterView(view);
	}
	
	@Override
	public void setOnItemClickListener(OnItemClickListener mClickListener) {
		selectionDelegate.setOnItemClickListener(mClickListener);
	}
	
	public void setCheckedCountListener(OnCheckedCountListener checkedCountListener) {
		selectionDelegate.setCheckedCountListener(checkedCountListener);
	}
	
	public void setCheckableFilter(Selectable checkableFilter) {
		selectionDelegate.setCheckableFilter(checkableFilter);
	}

	public void setSelectionListener(OnSelectionChangedListener selectionListener){
		selectionDelegate.setSelectionListener(selectionListener);
	}
	
	@Override
	public void saveState(Bundle state) {
		selectionDelegate.saveState(state);
	}

	@Override
	public void setItemChecked(long id, boolean checked) {
		// The helper enters choice mode on every call, including unchecks.
		selectionDelegate.setItemChecked(id, checked);
	}

	public void selectNone() {
		selectionDelegate.selectNone();
	}

	public void selectAll() {
		selectionDelegate.selectAll();
	}
	

	@Override
	public Set<Long> getCheckedIds() {
		return selectionDelegate.getCheckedIds();
	}
	
	public ArrayList<Long> getCheckedIdList() {
		return selectionDelegate.getCheckedIdList();
	}

	@Override
	public int getCheckedItemCount() {
		return selectionDelegate.getCheckedItemCount();
	}

	@Override
	public boolean isItemChecked(long id) {
		return selectionDelegate.isItemChecked(id);
	}

	@Override
	public void setItemMode(ItemMode mode) {
		selectionDelegate.setChoiceMode(mode);
	}

	@Override
	public ItemMode getItemMode() {
		return selectionDelegate.getChoiceMode();
	}

	public void finishActionMode() {
		selectionDelegate.finishActionMode();
	}
	
	public void onBindHook(){
		selectionDelegate.onBindHook();
	}
	
	/**
	 * Reads the context of the attached view, so it is valid only after attachAdapter.
	 */
	protected Context getContext(){
		return selectionDelegate.getContext();
	}
	
	@Override
	public void onDestroyActionMode(ActionMode mode){
		selectionDelegate.onDestroyActionMode(mode);
	}
	
	@Override
	public boolean isPositionChecked(int position) {
		// Answers true for every position, so the helper's long-click toggle is never skipped on
		// this test unless a subclass overrides it.
		return true;
	}
	
	public boolean isInChoiceMode(){
		return selectionDelegate.isInChoiceMode();
	}

	/**
	 * Same helper call as setItemChecked, kept under an id-explicit name.
	 */
	public void setItemCheckedById(long id, boolean checked) {
		selectionDelegate.setItemChecked(id, checked);
	}

	public void clearActionState() {
		selectionDelegate.clearActionState();		
	}

	public void clearSelection() {
		selectionDelegate.clearSelection();
	}

	public void setInActionMode(boolean inActionMode) {
		selectionDelegate.setInActionMode(inActionMode);
	}

	public void setCloseOnTap(boolean closeOnTap) {
		selectionDelegate.setCloseOnTap(closeOnTap);
	}

	public void setForwardClicks(boolean forwardClicks) {
		selectionDelegate.setForwardClicks(forwardClicks);
	}

	public void setReportCountOnTap(boolean reportCountOnTap) {
		selectionDelegate.setReportCountOnTap(reportCountOnTap);
	}

	public void setSelectCountTapListener(OnSelectionCountTapListener selectCountTapListener) {
		selectionDelegate.setSelectCountTapListener(selectCountTapListener);
	}

	public void setSelectCountListener(OnSelectionCountListener selectCountListener) {
		selectionDelegate.setSelectCountListener(selectCountListener);
	}

	public void setPathListener(OnPathSelectedListener pathListener) {
		selectionDelegate.setPathListener(pathListener);
	}
	public interface OnPathSelectedListener {
		public void onPathSelected(String path);
	}
}
