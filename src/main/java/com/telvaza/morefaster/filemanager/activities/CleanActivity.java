/*
 * Walks external storage on a background thread for files of at least minFileSize bytes and shows
 * them in a checkbox list from which the user can delete them. ScanThread calls scanFiles, which
 * posts snapshot lists (what 0) and one final list (what 1) to messageHandler; updateFileList then
 * repopulates the adapter on the main thread with a transition. Selection changes drive the action
 * bar, options menu and bottom delete tab, and deletion goes through a confirm dialog, after which
 * onItemToggled removes rows from the shared files list. The fields loading, lastFileCount and
 * animateNextUpdate carry state between the scan, list updates and deletion.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.ui.dialog.DeleteConfirmDialog;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleanActivity extends Activity implements
        FileSystemObjectAdapter.SelectionListener, ItemStateListener,
        SelectionActions {

    private final static String TAG = "CleanActivity";
    private ListView listView;
	private LeBottomWidget bottomWidget;
	private FmLeEmptyView emptyView;
	private List<FileItem> files;
	/**
	 * Tab ids compared in bottomListener.onClick; initBottomWidget registers deleteKey as the
	 * widget's single tab.
	 */
	private static String rescanKey = "1";
	private static String deleteKey = "2";
	private TransitionSet deleteSlideDownTransition;
	private TransitionSet deleteSlideUpTransition;
	private Transition addItemsTransition;
	/**
	 * Cleanup activity display files which size >= minFileSize. 
	 */
	public static int minFileSize = 1024 * 1024 * 50;  // 50M

	/**
	 * Replaced by each startScan and cancelled by exit and onDestroy; the thread stops at its next
	 * isCancelled check.
	 */
	private ScanThread scanThread;
	/**
	 * Stays true until the first what 1 message reaches updateFileList; while true, the menu shows
	 * a loading view and setAllChecked does nothing.
	 */
	private boolean loading = true;
	/**
	 * Set by the delete dialog when the last row is visible and reset by the next updateFileList
	 * that does not grow the list, which then uses the slide-down transition.
	 */
	private boolean animateNextUpdate = false;

	/**
	 * Size of the list last shown; a new list no larger than this triggers a delete transition.
	 */
	private  int lastFileCount = 0;

	DeleteConfirmDialog deleteDialog ;

	/**
	 * Built with no Looper argument during construction on the main thread, so handleMessage runs
	 * there and may touch views; both cases replace files, and isFinishing skips updates for an
	 * activity that is closing.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!(isFinishing())) {
					files  = (List<FileItem>) msg.obj;
					updateFileList(files,0);
				}
				break;
			case 1:
				if (!(isFinishing())) {
					files  = (List<FileItem>) msg.obj;
					updateFileList(files,1);
				}
				break;
			default:
				break;
			}
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleanup);


		listView = (ListView) findViewById(R.id.activity_clean_listview);

		listView.setDividerHeight(0);
		FileSystemObjectAdapter adapter = new FileSystemObjectAdapter(getApplicationContext(),
				new ArrayList<FileItem>(), 0, false);
		adapter.setSelectionListener(this);
		adapter.setCheckboxesVisible(true);
		listView.setAdapter(adapter);

		bottomWidget = (LeBottomWidget) findViewById(R.id.activity_clean_bottomwidget);
		emptyView = (FmLeEmptyView) findViewById(R.id.le_blank_page);
		emptyView.setVisibility(View.GONE);

		initActionBar();
		initBottomWidget();
		initListListeners();
		// Messages from the scan thread are handled only after onCreate returns, so
		// initTransitions below has set the transition fields before updateFileList reads them.
		startScan();

		initTransitions();

		}


	private void initTransitions() {
		//add Transition
		TransitionInflater inflater = TransitionInflater.from(this);
		addItemsTransition = inflater.inflateTransition(R.transition.listview_add_items);

		//delete transitions
		deleteSlideDownTransition = (TransitionSet) inflater.inflateTransition(R.transition.listview_delete_items_without_checkbox_slidedown);
		deleteSlideUpTransition = (TransitionSet) inflater.inflateTransition(R.transition.listview_delete_items_without_checkbox_slideup);

		//refresh the list when a transition ends or is cancelled
		Transition.TransitionListener requestedTransitionListener = new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(Transition transition) {

			}

			@Override
			public void onTransitionEnd(Transition transition) {

				if (listView != null) {
					FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
					adapter.refreshItems();
					listView.invalidate();

				}

			}

			@Override
			public void onTransitionCancel(Transition transition) {

				if (listView != null) {
					FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
					adapter.refreshItems();
					listView.invalidate();

				}
			}

			@Override
			public void onTransitionPause(Transition transition) {

			}

			@Override
			public void onTransitionResume(Transition transition) {

			}
		};

		addItemsTransition.addListener(requestedTransitionListener);
		deleteSlideUpTransition.addListener(requestedTransitionListener);
		deleteSlideDownTransition.addListener(requestedTransitionListener);


		//add the listview target to the gotten transitions
		setListViewIdToTransition(deleteSlideDownTransition);
		setListViewIdToTransition(deleteSlideUpTransition);
	}

	/**
	 * Expects child 0 of the set to be the row transition and child 1 to be a nested TransitionSet
	 * whose child 0 animates the checkbox; a child 1 of another type makes the cast throw
	 * ClassCastException.
	 */
	private void setListViewIdToTransition(TransitionSet set) {


			//add the targets to the item transition and to the nested checkbox transition
			if (set != null) {
				set.getTransitionAt(0).addTarget(R.id.fso_item);
				TransitionSet fadeOutIn;
				fadeOutIn = (TransitionSet) set.getTransitionAt(1);
				if (fadeOutIn != null) {
					fadeOutIn.getTransitionAt(0).addTarget(R.id.navigation_view_item_check);
				}

			}

	}



	/**
	 * With checked true the selection is cleared, otherwise everything is selected; callers pass
	 * isAllSelected(), so with 3 rows and 3 selected the menu clears, and with 2 of 3 selected it
	 * selects all.
	 */
	private void setAllChecked(boolean checked){

		if (!loading) {
			FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) (listView.getAdapter());
			if (checked) {
				adapter.clearSelection();
			} else {
				adapter.selectAll();
			}
		}


	}

	/**
	 * Also true for an empty list, since 0 equals 0.
	 */
	private boolean isAllSelected(){

		return getCount() == getSelectedFiles().size();
	}

	private int getCount() {


		FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) (listView.getAdapter());
		return adapter.getCount();

	}

	private  List<FileItem> getSelectedFiles()	{
		FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) (listView.getAdapter());

		return adapter.getSelectedItems();
	}

	/**
	 * The first back press clears a non-empty selection; only a press with nothing selected leaves
	 * the activity.
	 */
	private void handleBackPress() {

		List<FileItem> loadedFiles = getSelectedFiles();
		if (loadedFiles.size() > 0) {
			((FileSystemObjectAdapter) (listView.getAdapter())).clearSelection();
		}else {
			exit();
		}
	}

	private void exit() {

		if (scanThread != null) {
			scanThread.setCancelled(true);
			scanThread = null;
		}
		finish();

	}

	/**
	 * Any selection switches to selection mode: cancel icon, title with the count, and the bottom
	 * delete tab shown; invalidateOptionsMenu rebuilds the menu so the select all or none title
	 * follows.
	 */
	private void updateActionBar( int filesSize) {
		int count = getSelectedFiles().size();
		final ActionBar actionBar = getActionBar();
		if (count > 0) {
			actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
			actionBar.setTitle(getString(R.string.select_files, ""+count));
			invalidateOptionsMenu();
			setBottomVisibility(View.VISIBLE);
		} else {
			actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
			actionBar.setTitle(getString(R.string.le_clean_title));
            invalidateOptionsMenu();
			setBottomVisibility(View.GONE);
		}


	}

	//hide or show bottom widget with a slide animation
	private void setBottomVisibility(int visibility) {
		// Skipping when the widget is already in that state keeps the slide animation from
		// replaying on every selection change.
		if (visibility != bottomWidget.getVisibility()) {
			Animation anim;
			if (visibility == View.VISIBLE) {
				anim = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_to_bottom_in);
			}else {
				anim = android.view.animation.AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_to_bottom_out);
			}


			bottomWidget.startAnimation(anim);

			bottomWidget.setVisibility(visibility);




		}
	}

	private void onSelectionCleared(int filesSize) {
	}

	/**
	 * While loading, the check item shows a progress layout; with files, the item gets its select
	 * title; with no files, returning false keeps the menu from showing.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionmode_menu, menu);

        if (loading) {
            menu.findItem(R.id.category_check_menu)
                    .setActionView(R.layout.action_loading);

        }else if (files != null && files.size() > 0) {
			// Assumes the first item in actionmode_menu is the check item.
			MenuItem selectItem = menu.getItem(0);
			updateSelectItem(selectItem);
		} else {
			return  false;
		}
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow behaves like back, so it clears a selection before it exits.
		switch (item.getItemId()) {
			case android.R.id.home:
				handleBackPress();
				break;

			//select no/ all event
			case R.id.category_check_menu:
				setAllChecked(isAllSelected());
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void updateSelectItem(MenuItem selectItem) {

		if(isAllSelected()) {
			selectItem.setTitle(R.string.select_no);
		}else {
			selectItem.setTitle(R.string.select_all);
		}
	}

	private void initListListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) parent.getAdapter();
                    FileItem fso = adapter.getItem(position);
                    // onCreate turns checkboxes on, so a click toggles the row; the else branch
                    // opens the file instead.
                    if (adapter.isCheckboxesVisible()){
                        adapter.toggleItemViewAt(view, fso, position);
					}
					else {
						// Accessible items open in MainActivity with their path as the intent
						// data; others go through ChooserHelper.
						if (MimeUtils.AccessChecker.canAccess(CleanActivity.this, fso)) {
							Intent i_open = new Intent(CleanActivity.this, MainActivity.class);
							i_open.setData(Uri.parse(fso.getFullPath()));
							startActivity(i_open);
						}else {
							ChooserHelper.openFile(CleanActivity.this, fso, false, null, null, parent);
						}
                    }

                } catch (Exception e) {
                }
            }
        });

        //show the checkboxes and toggle the item on long click
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) parent.getAdapter();
                FileItem clickedItem = adapter.getItem(position);
                // Turning checkboxes on drops any earlier selection first; returning true consumes
                // the long press so no click follows it.
                if (!adapter.isCheckboxesVisible()) {
                    adapter.clearSelection();
                    adapter.setCheckboxesVisible(true);

                }
                adapter.toggleItemViewAt(view, clickedItem, position);
                return true;
            }
        });
    }

    /**
     * The parameter shadows the field. Notifications are held off during clear and addAll so the
     * single notifyDataSetChanged runs after beginDelayedTransition has recorded the old layout;
     * with lastFileCount 5 and 4 new items and animateNextUpdate set, the list slides down and the
     * flag resets, while a growing list gets no transition.
     */
    private  void updateFileList(final List<FileItem> files, int state){
       try {
			FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) (listView.getAdapter());

			adapter.setNotifyOnChange(false);
			adapter.clear();
			adapter.addAll(files);

			if (files.size() <= lastFileCount) {
				//animate deleted items
				if (animateNextUpdate) {
					animateNextUpdate = false;

					if (deleteSlideDownTransition != null) {
						TransitionManager.beginDelayedTransition(listView, deleteSlideDownTransition);
					}
				} else {
					if (deleteSlideUpTransition != null) {
						TransitionManager.beginDelayedTransition(listView, deleteSlideUpTransition);
					}
				}
			}

			lastFileCount = files.size();
			adapter.notifyDataSetChanged();
		}catch (Exception e) {

		}finally {
		   // Runs even when the update throws, so a final result always ends loading and shows the
		   // empty view for an empty list.
		   if (state == 1) {
			   loading = false;
			   invalidateOptionsMenu();
			   if (files != null && files.size() != 0) {
				   emptyView.setVisibility(View.GONE);

			   }
			   else {
				   emptyView.setVisibility(View.VISIBLE);
			   }
		   }

		}


    }

	private  void initBottomWidget(){

		bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(R.color.le_action_slide_color)));
		bottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(
				R.dimen.le_bottom_widget_top_strip_height));
		bottomWidget.setOnClickAndLongClickListener(bottomListener);
		int style = LeBottomWidget.STYLE_ICON_AND_TITLE;
		bottomWidget.setTabs(style, 1);
		bottomWidget.setTab(0, deleteKey, R.drawable.ic_delate_icon, -1, getString(R.string.delate));
		bottomWidget.setTitleTextColor(this.getResources().getColor(R.color.le_bottom_text_color));
	}

	/**
	 * Long clicks are not consumed; a click runs the action whose key matches the tab id.
	 */
	private LeBottomWidget.OnClickAndLongClickListener bottomListener = new LeBottomWidget.OnClickAndLongClickListener() {

		@Override
		public boolean onLongClick(int action, String id) {

			return false;
		}

		@Override
		public void onClick(int action, String id) {
			// Keys match the ids given to bottomWidget.setTab() in initBottomWidget.
			if (id.equals(rescanKey)) {
				startScan();
			}
			if (id.equals(deleteKey)) {
				startDelete();
			}
		}
	};

	private void initActionBar() {
		final ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setIcon(null);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
		actionBar.setTitle(getString(R.string.le_clean_title));
		actionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * A running scan is flagged before a new one starts; the flagged thread still posts its
	 * partial final list unless the activity is finishing.
	 */
	private void startScan() {

		if (scanThread != null && !scanThread.isCancelled()) {
			scanThread.setCancelled(true);
		}
		scanThread = new ScanThread(this);
		scanThread.start();

	}

	/**
	 * Does nothing with an empty selection; the list captured here is the one deleted when the
	 * dialog's action is clicked.
	 */
	private void startDelete() {

		final List<FileItem> selected = getSelectedFiles();
		if (selected == null || selected.size() == 0) {
			return;
		}
		deleteDialog = new DeleteConfirmDialog(this, selected, 0);
		deleteDialog.setActionListener(new ViewClickListener() {

			@Override
			public void onViewClick(View v) {
				//判断用户是否在列表的底部
				if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
					// Tells updateFileList to use the slide-down transition for the shrunken list.
					animateNextUpdate = true;
				}
				deleteFiles(selected);

			}
		});
		deleteDialog .showDialog();

	}

	/**
	 * Delete the given files.
	 */
	private void deleteFiles(List<FileItem> files) {
		// This activity is passed as the context and twice more as the objects DeleteActionPolicy
		// reports to; rows are removed from the list in onItemToggled.
		DeleteActionPolicy.deleteFilesSilently(this, files, this, this);
	}

	/**
	 * A weak reference keeps the thread from holding the activity reachable, and the volatile flag
	 * lets setCancelled from the main thread reach the scanning loop.
	 */
	private static class ScanThread extends Thread {
		WeakReference<CleanActivity> activityRef;

		public ScanThread(CleanActivity act) {
			activityRef = new WeakReference<CleanActivity>(act);
		}

		private volatile boolean cancelled = false;


		public boolean isCancelled() {
			return cancelled;
		}

		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		@Override
		public void run() {

			super.run();
			// If the activity has been collected, nothing is scanned and no message is posted.
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().scanFiles(this);
			}
		}
	}

	/**
	 * Breadth-first walk from the external storage root: directories go to the end of
	 * directoriesToScan and are taken from the front, so a large file in the root is found before
	 * any in its subfolders. Each accepted file can post a snapshot; cancellation ends the walk
	 * early but still reaches the final post.
	 */
	private void scanFiles(ScanThread thread) {
		final List<FileItem> temp = new ArrayList<FileItem>();

		if(!thread.isCancelled()){
			File root = Environment.getExternalStorageDirectory();
			List<File> directoriesToScan = new ArrayList<File>();
			directoriesToScan.add(root);
			try {
				while(directoriesToScan.size() > 0 && !thread.isCancelled()) {
					File directory = directoriesToScan.get(0);
					directoriesToScan.remove(0);
					// listFiles returns null for unreadable directories, which are skipped.
					File[] files = directory.listFiles();
					if (files == null) {
						continue;
					}
					for(int i = 0; i < files.length && !thread.isCancelled(); i++) {
						File f = files[i];
						if (f.isDirectory()) {
							directoriesToScan.add(f);
						}else{
							if (f.exists() && f.length() >= minFileSize) {

								final FileItem fso = FileUtils.createFileItem(f);
								if (fso != null ) {
									temp.add(fso);
									// A snapshot is posted only when no earlier what 0 message is
									// still queued, so at most one progress update waits at a
									// time.
									if (temp.size()>0 && temp.size() % 1 == 0 && !messageHandler.hasMessages(0)) {
										Message msg = new Message();
										msg.what = 0;
										// A copy is sent because this thread keeps adding to temp
										// while the main thread shows the snapshot.
										msg.obj = new ArrayList<FileItem>(temp);
										messageHandler.sendMessage(msg);
									}
								}else {
									// Files that createFileItem cannot turn into a FileItem are
									// logged and left out.
									Log.e(TAG, "doScan: =====>>>>>fso "+f.getAbsolutePath()+" is null");
								}

							}
						}
					}
				}
			} catch (Exception e) {
			}

			// This final result is always sent unless the activity is finishing, even if the scan
			// stopped early. It clears any queued progress update, since the final list contains
			// everything that update carries.
			if (!isFinishing()) {
				messageHandler.removeMessages(0);
				Message msg = new Message();
				msg.what = 1;
				// temp is sent without copying because this thread adds nothing more after this
				// point.
				msg.obj = temp;
				messageHandler.sendMessage(msg);
			}

		}
	}

	@Override
	public void onSelectionChanged(List<FileItem> lstItems) {
		updateActionBar(0);

	}

	/**
	 * Handle the back press.
	 */
	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	/**
	 * The flag only asks the thread to stop; it may run until its next isCancelled check.
	 */
	@Override
	protected void onDestroy() {
		if (scanThread != null) {
			scanThread.setCancelled(true);
			scanThread = null;
		}
		super.onDestroy();
	}

	@Override
	public void toggleSelection(FileItem file) {
		//Not used
	}

	@Override
	public void clearSelection() {
		//Not used
	}

	@Override
	public void selectAll() {
		//Not used
	}

	@Override
	public void invertSelection() {
		//Not used
	}

	@Override
	public List<FileItem> getSelection() {
		return getSelectedFiles();
	}

	@Override
	public List<FileItem> getAllFiles() {
		return null;
	}

	@Override
	public String getCurrentPath() {
		// Reports the same root that scanFiles starts from.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	@Override
	public void onItemChecked(Object item, boolean isChecked) {

	}

	/**
	 * Removes the deleted items from the file list and refreshes the state.
	 */
	@Override
	public void onItemToggled(Object item, boolean checked) {

		FileSystemObjectAdapter adapter = (FileSystemObjectAdapter)listView.getAdapter();
		// A single FileItem removes that one row; any other item removes every currently selected
		// row.
		if (item instanceof FileItem) {

			if(files!=null&&files.size()>0){
				files.remove((FileItem)item);

				// State 0 keeps loading and leaves the empty view as it is; state 1 recomputes the
				// empty view for the shorter list.
				if(loading){
					updateFileList(files, 0);
				}else{
					updateFileList(files,1);
				}
			}

		}else{
			List<FileItem> listDelete = getSelectedFiles();

			// Requires the list to hold at least as many files as are selected, so 3 selected out
			// of 2 listed removes nothing.
			if(files!=null && files.size()>=listDelete.size()){
				files.removeAll(listDelete);
				if(loading){
					updateFileList(files,0);
				}else{
					updateFileList(files,1);
				}
			}

		}
		// Leaves nothing selected, so updateActionBar restores the normal title and icon and hides
		// the bottom widget.
		adapter.clearSelection();
		setAllChecked(true);
		updateActionBar(0);
	}


	@Override
	public void onItemActivated(Object item) {

		
	}

	@Override
	public void onItemDeactivated(Object item) {

		
	}
}
