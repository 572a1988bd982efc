/*
 * Lets the user pick a destination folder for the files held as the application-wide selection,
 * then copies, moves, extracts or downloads into it according to the mode. A folder listing is
 * loaded by DirectoryLoadTask, or the storage volume list by LocalLoadTask, both on the serial
 * executor; each result goes through applyListing into the shared adapter and the entries field.
 * updateButtons and updateViewState then switch between a volume scene and a browse scene
 * according to loadedFromDirectory. The commit button runs the mode's action, which checks the
 * target, hands FilePairs to FileActions, clears the selection and dismisses. Media broadcasts and
 * a StorageCallback post to mediaHandler to reload, and dismiss cancels the pending load and
 * releases the adapter.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.InsufficientSpaceException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.storage.StorageVolumes;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.download.LeDriveDownloadManager;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.operation.FileActions;
import com.telvaza.morefaster.filemanager.operation.FileActions.FilePair;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.NewFileDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.ProgressDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.StorageInfo;
import com.telvaza.morefaster.filemanager.util.FileOperations;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CutOrCopyPopup extends BasePopup implements ItemStateListener,
		SelectionActions {

	private static final String TAG = "CutOrCopyPopup";

	/**
	 * Modes choose the commit action in the click listener, the commit label in init and the
	 * prompt in updateSelectTitle. MODE_DOWNLOAD_FIRST shares copy's texts and
	 * MODE_DOWNLOAD_SECOND shares cut's, while both commit through downloadSelected.
	 */
	public final static int MODE_CUT = 2;
	public final static int MODE_COPY = 1;
	public final static int MODE_STICK = 4;
	public final static int MODE_UNZIP = 3;		// unzip compressed file
	public final static int MODE_DOWNLOAD_FIRST = 5;
	public final static int MODE_DOWNLOAD_SECOND = 6;

	/**
	 * Both icons live inside the scenes, so updateViewState looks them up again and rebinds their
	 * listener after each scene change, because entering a layout scene puts new views in the
	 * container.
	 */
	private ImageView rightIcon, backIcon;

	private TransitionManager transitionManager;

	/**
	 * localScene is shown for the volume list, and also for a bookmarked folder when no bookmarks
	 * exist; browseScene adds the back icon and folder title.
	 */
	private Scene browseScene, localScene;

	private ViewGroup container;

	private TextView titleView, selectTitleView;

	/**
	 * Reassigned by applyListing to the filtered list it copies into the adapter; used for the
	 * empty checks and returned by getAllFiles.
	 */
	private List<FileItem> entries;

	private StorageCallback mediaMonitor;

	/**
	 * Maps a folder path to the first visible item when that folder was left, so openPath can
	 * scroll back to it when returning; clearCacheFor prunes it on every load.
	 */
	private Map<String, FileItem> pathCache;

	/**
	 * Set only by applyListing after a successful listing; after the volume list loads it holds
	 * the local storage label text rather than a path, which is why loadedFromDirectory is checked
	 * alongside it.
	 */
	public String currentPath;

	private ListView listView;

	private Button cancelButton, commitButton;

	private RelativeLayout emptyLayout;

	private MediaReceiver mediaReceiver;

	private Transition addItemsTransition;

	private Handler inputHandler;

	private int mode;

	private SelectionActions selectionActions;

	/**
	 * When set, receives the progress callbacks of the started operations; when null, this popup
	 * is passed in its place.
	 */
	private ItemStateListener operationListener;

	NewFileDialog optionDialog;

	/**
	 * Notified on every commit before the mode's action runs, whatever the mode.
	 */
	private PopupCallback callback;

	public interface PopupCallback {
		public void onCommit();
	}

	public void setCallback(PopupCallback callback) {
		this.callback = callback;
	}

	/**
	 * One listener serves every clickable view and tells them apart by comparing against the
	 * current view fields, so those fields must be refreshed after scene changes.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v == rightIcon) {
				// The new-folder dialog targets currentPath and gets this popup both as its
				// completion listener and as the source of the current directory.
				optionDialog = new NewFileDialog(mContext,
						0, currentPath);
				optionDialog.setCompletionListener(CutOrCopyPopup.this);
				optionDialog.setCurrentDir(CutOrCopyPopup.this);
				// Any failure of the reflective swap is ignored, and the dialog is shown either
				// way.
				try {
					// Swap the dialog's internal alert handler via reflection
					Object alert = com.letv.shared.util.ReflectionUtil.getFieldValue(optionDialog, "mAlert");
					com.letv.shared.util.ReflectionUtil.setFieldValue(alert, "mHandler", new AlertHandlerHook(optionDialog));
				} catch (Exception e) {
				}
				optionDialog.show();
			}
			if (v == cancelButton) {
				dismissIfShowing();
			}
			if (v == commitButton) {
				if(callback!=null){
					callback.onCommit();
				}
				if (mode == MODE_COPY) {
					copySelected();
				} else if (mode == MODE_CUT) {
					moveSelected();
				} else if (mode == MODE_UNZIP) {
					extractSelected();
				} else if (mode == MODE_DOWNLOAD_FIRST
						|| mode == MODE_DOWNLOAD_SECOND) {
					downloadSelected();
				}
			}
			if (v == titleView) {
			}
			// With currentPath /sdcard/Music (not bookmarked) the parent /sdcard is opened through
			// openPath, which restores the scroll item cached when leaving it. At a bookmarked
			// root the volume list is loaded, or the popup closes if there are no bookmarks; an
			// item that can't be built also closes it.
			if (v == backIcon) {
				FileItem startEntry = findEntry(currentPath);
				if (startEntry == null) {
					dismissIfShowing();
				} else if (startEntry != null
						&& !StorageUtils.isBookmarked(currentPath)) {
					openPath(startEntry.getParent());
				} else {
					if (!StorageUtils.hasBookmarks(mContext)) {
						dismissIfShowing();
					} else
						loadLocalEntries();
				}
			}
		};
	};

	public CutOrCopyPopup(Context context, String path, int mode,
						  SelectionActions selectionActions,
						  ItemStateListener operationListener) {
		super(context, 1);
		this.selectionActions = selectionActions;
		this.operationListener = operationListener;
		// Pans the window instead of resizing it when the new-folder dialog raises the keyboard.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		init(path, mode);
	}

	/**
	 * Without listeners, operationListener stays null, so move, copy and extract report progress
	 * to this popup.
	 */
	public CutOrCopyPopup(Context context, String path, int mode) {
		super(context, 1);
		init(path, mode);
	}

	/**
	 * Uses listView, rightIcon and both buttons, so those views must already be bound by initViews
	 * before the constructor reaches this. loadPath only starts an asynchronous load, so the
	 * labels, listeners and receivers below are set before any listing arrives, and updateButtons
	 * later enables the icon.
	 */
	private void init(String path, int mode) {
		pathCache = new HashMap<String, FileItem>();
		entries = new ArrayList<FileItem>();
		FileSystemObjectAdapter fadapter = new FileSystemObjectAdapter(
				mContext.getApplicationContext(), entries, 0, false);
		// Hands the adapter the selected files so they can be marked in the listing.
		fadapter.setSelectedItems(FileManagerApplication.getInstance()
				.getSelectedFiles());
		listView.setAdapter(fadapter);
		this.mode = mode;

		String startPath = path == null ? StorageUtils.getPrimaryVolumePath()
				: path;

		rightIcon.setEnabled(false);
		rightIcon.setAlpha(0.5f);
		loadPath(startPath, null, false);

		if (mode == MODE_CUT || mode == MODE_DOWNLOAD_SECOND) {
			commitButton.setText(mContext.getString(R.string.le_cut_to));
		} else if (mode == MODE_COPY || mode == MODE_DOWNLOAD_FIRST) {
			commitButton.setText(mContext.getString(R.string.stick));
		} else if (mode == MODE_UNZIP) {
			commitButton.setText(mContext.getString(R.string.unzip_btn));
		}

		cancelButton.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
		rightIcon.setOnClickListener(clickListener);

		updateSelectTitle();
		registerMediaReceiver();
	}

	/**
	 * Called again after each scene change because the title view is replaced; a null view is
	 * skipped, and MODE_STICK leaves the text unchanged.
	 */
	private void updateSelectTitle() {
		if (selectTitleView != null) {
			if (mode == MODE_CUT)
				selectTitleView.setText(mContext
						.getString(R.string.select_cut_dir));
			else if (mode == MODE_DOWNLOAD_SECOND)
				selectTitleView.setText(mContext
						.getString(R.string.select_cut_dir));
			else if (mode == MODE_COPY)
				selectTitleView.setText(mContext
						.getString(R.string.select_copy_dir));
			else if (mode == MODE_DOWNLOAD_FIRST)
				selectTitleView.setText(mContext
						.getString(R.string.select_copy_dir));
			else if (mode == MODE_UNZIP)
				selectTitleView.setText(mContext
						.getString(R.string.select_unzip_dir));
			else if (mode == MODE_STICK) {

			}

		}
	}

	@Override
	protected void initViews() {

		// localScene is entered before the lookups below so its views exist; this matches the
		// initial viewState of 2.
		container = (ViewGroup) contentView.findViewById(R.id.container);
		TransitionInflater inflater = TransitionInflater.from(mContext);

		localScene = Scene.getSceneForLayout(container, R.layout.coc_scene2,
				mContext);

		browseScene = Scene.getSceneForLayout(container, R.layout.coc_scene1,
				mContext);

		transitionManager = inflater.inflateTransitionManager(
				R.transition.coc_transitions_mgr, container);

		localScene.enter();

		rightIcon = (ImageView) contentView
				.findViewById(R.id.popup_right_icon);

		selectTitleView = (TextView) contentView
				.findViewById(R.id.pop_select_title);

		listView = (ListView) contentView.findViewById(R.id.popup_listview);
		emptyLayout = (RelativeLayout) contentView
				.findViewById(R.id.empty_layout);
		// Kept hidden until updateListVisibility learns whether the listing is empty.
		emptyLayout.setVisibility(View.GONE);

		cancelButton = (Button) contentView.findViewById(R.id.btn_concel);
		commitButton = (Button) contentView.findViewById(R.id.btn_commit);

		// Thumbnails are turned off while a finger drags the list and back on when it settles; the
		// fling state changes nothing, so the last setting stays in force.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					((FileSystemObjectAdapter) view.getAdapter())
							.setThumbnailsEnabled(false);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					((FileSystemObjectAdapter) view.getAdapter())
							.setThumbnailsEnabled(true);
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A row whose file no longer exists is ignored, parent rows do nothing, and
				// folders are opened with restorePosition true but no item, so only the
				// hide-and-reveal of updateListVisibility applies; any error goes to
				// ErrorReporter.
				try {
					FileItem item = ((FileSystemObjectAdapter) parent
							.getAdapter()).getItem(position);
					java.io.File tempFile = new java.io.File(item.getFullPath());
					if (!tempFile.exists()) {
						return;
					}
					if (item instanceof ParentItem) {
					} else if (item instanceof FolderItem) {
						loadPath(item.getFullPath(), null, true);
					}
				} catch (Throwable e) {
					ErrorReporter.report(mContext, e);
				}

			}
		});
		setupAddItemsTransition();
	}

	private void setupAddItemsTransition() {
		addItemsTransition = TransitionInflater.from(mContext).inflateTransition(R.transition.listview_add_items);
		// Whether the transition ends or is cancelled, the adapter is released and the list
		// redrawn, unless dismiss already set listView to null.
		addItemsTransition.addListener(new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(Transition transition) {

			}

			@Override
			public void onTransitionEnd(Transition transition) {
				if (listView != null) {
					((FileSystemObjectAdapter) listView.getAdapter()).release();
					listView.invalidate();
				}
			}

			@Override
			public void onTransitionCancel(Transition transition) {
				if (listView != null) {
					((FileSystemObjectAdapter) listView.getAdapter()).release();
					listView.invalidate();
				}
			}
			@Override
			public void onTransitionPause(Transition transition) {

			}
			@Override
			public void onTransitionResume(Transition transition) {

			}
		});

	}

	@Override
	public void dismissIfShowing() {
		super.dismissIfShowing();

	}

	/**
	 * 2 means localScene is showing and 1 means browseScene; the checks below skip a transition to
	 * the scene already shown.
	 */
	private int viewState = 2;

	private void updateViewState() {
		// The volume list always uses localScene.
		if (!loadedFromDirectory) {
			if (viewState != 2) {
				transitionManager.transitionTo(localScene);
				rightIcon = (ImageView) contentView
						.findViewById(R.id.popup_right_icon);
				rightIcon.setOnClickListener(clickListener);
				selectTitleView = (TextView) contentView
						.findViewById(R.id.pop_select_title);
				updateSelectTitle();
				viewState = 2;
			}
		} else if (StorageUtils.isBookmarked(currentPath)
				&& !StorageUtils.hasBookmarks(mContext)) {
			if (viewState != 2) {
				transitionManager.transitionTo(localScene);
				rightIcon = (ImageView) contentView
						.findViewById(R.id.popup_right_icon);
				rightIcon.setOnClickListener(clickListener);
				selectTitleView = (TextView) contentView
						.findViewById(R.id.pop_select_title);
				updateSelectTitle();
				viewState = 2;
			}
		} else {
			// Any real folder other than a bookmark root without bookmarks uses browseScene, which
			// also binds the back icon and sets the folder title.
			if (viewState != 1) {
				transitionManager.transitionTo(browseScene);

				rightIcon = (ImageView) contentView
						.findViewById(R.id.popup_right_icon);
				backIcon = (ImageView) contentView
						.findViewById(R.id.popup_back_icon);
				titleView = (TextView) contentView
						.findViewById(R.id.popup_title);
				selectTitleView = (TextView) contentView
						.findViewById(R.id.pop_select_title);

				rightIcon.setOnClickListener(clickListener);
				backIcon.setOnClickListener(clickListener);

				String tit = NavigationUtils.getFolderTitle(mContext, currentPath);
				updateSelectTitle();
				if (tit != null)
					titleView.setText(tit);
				viewState = 1;
			}

		}
	}

	/**
	 * The new-folder icon and commit button work only on a real folder, not on the volume list;
	 * the scene is updated after that.
	 */
	private void updateButtons() {
		if (loadedFromDirectory) {
			rightIcon.setEnabled(true);
			rightIcon.setAlpha(1f);
		} else {
			rightIcon.setAlpha(0.5f);
			rightIcon.setEnabled(false);
		}

		commitButton.setEnabled(loadedFromDirectory);
		updateViewState();
	}

	/**
	 * Only the first selected item is extracted. Its name without extension, made unique in
	 * currentPath, names the target: a.zip in /sdcard/Download yields /sdcard/Download/ plus that
	 * name. If the result still exists, a toast is shown and nothing starts.
	 */
	private void extractSelected() {
		List<FileItem> srcFiles = FileManagerApplication.getInstance()
				.getSelectedFiles();
		if (srcFiles == null || !(srcFiles.size() > 0))
			return;
		FileItem item = srcFiles.get(0);
		String zipEntryFolder = FileUtils.removeExtension(item.getName());
		zipEntryFolder = FileUtils.getUniqueName(zipEntryFolder, currentPath,
				zipEntryFolder, 0);
		String destFolder = currentPath + java.io.File.separator
				+ zipEntryFolder;
		java.io.File file = new java.io.File(destFolder);
		if (file.exists()) {
			PopupUtil.showToastRes(mContext, R.string.folder_is_contained);
			return;
		}

		// A zip is recognised by MIME type or by a validity check, and a rar goes to UnzipDialog.
		// For any other type nothing starts, yet the selection is still cleared and the popup
		// dismissed.
		if (MimeUtils.getMimeType(mContext, item).equals("application/zip")
				|| ZipUtil.isZipValid(item.getFullPath())) {
			if (operationListener != null)
				ArchiveProgressDialog.checkAndStart(mContext, item, destFolder,
						operationListener, ProgressDialog.ACTION_UNZIP);
			else
				ArchiveProgressDialog.checkAndStart(mContext, item, destFolder,
						this, ProgressDialog.ACTION_UNZIP);
		} else if (MimeUtils.getMimeType(mContext, item).equals(
				"application/rar")) {
			UnzipDialog dialog = null;
			if (operationListener != null)
				dialog = new UnzipDialog(mContext, item.getFullPath(), destFolder,
						operationListener);
			else
				dialog = new UnzipDialog(mContext, item.getFullPath(), destFolder, this);
			if (dialog != null) {
				dialog.showDialog();
			}
		}

		FileManagerApplication.getInstance().clearSelectedFiles();
		dismissIfShowing();
	}

	/**
	 * If the download service isn't running, the activities are closed and the popup stays; with
	 * no network a toast is shown and it stays open. Otherwise the activities are closed,
	 * currentPath is handed to scanDirectory and the popup is dismissed.
	 */
	private void downloadSelected() {
		if (!DownloadUtil.isServiceRunning(mContext)) {
			ActivityStack.getInstance().finishAllExceptLoggedInMain();
			return;
		}
		LeDriveDownloadManager downloadManager = LeDriveDownloadManager.getInstance(mContext);
		if (!CommonUtils.isNetworkAvailable(mContext)) {
			ToastUtils.showResToast(R.string.no_internet);
			return;
		}
		ActivityStack.getInstance().finishAllExceptLoggedInMain();
		downloadManager.scanDirectory(currentPath);

		dismissIfShowing();
	}

	private void moveSelected() {
		// A folder that can't be turned into an item only prints a stack trace and leaves
		// currentDir null, and then nothing happens and the popup stays open.
		FileItem currentDir = null;
		try {
			currentDir = FileUtils.createFileItem(new java.io.File(currentPath));
			if (currentDir == null)
				throw new FolderNotFoundException(currentPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentDir != null) {

			List<FileItem> files = FileManagerApplication.getInstance()
					.getSelectedFiles();
			if (!canPasteInto(currentPath, files)) {
				PopupUtil.showToastRes(mContext,
						R.string.msgs_operation_not_allowed_in_current_directory);
				return;
			} else {
				// Compares the summed selection size with the external storage's available bytes;
				// when no info is returned the check is skipped. The exception is thrown and
				// caught only so ErrorReporter gets a real exception object.
				StorageInfo info = FileCategoryHelper.getExternalStorageInfo();
				if (info != null) {
					long totalSize = totalSize(files);
					if (info.availableBytes < totalSize) {
						try {
							throw new InsufficientSpaceException();
						} catch (InsufficientSpaceException spaceError) {
							ErrorReporter.report(mContext, spaceError,
									true, true);
						}
						return;
					}
				}

				List<FilePair> pairs = buildOperationItems(files, currentDir);
				if (operationListener != null) {
					FileActions.moveFiles(mContext, pairs, this,
							operationListener,
							0);
				} else {
					FileActions.moveFiles(mContext, pairs, this, this,
							0);
				}
			}
			// Selection clearing and dismissal run on the success path only; a refused target or
			// too little space returns earlier with the popup still open.
			FileManagerApplication.getInstance().clearSelectedFiles();
			dismissIfShowing();
		}
	}

	/**
	 * Follows moveSelected without the space check; a target that can't be built returns silently.
	 */
	private void copySelected() {
		FileItem currentDir = null;
		try {
			currentDir = FileUtils.createFileItem(new java.io.File(currentPath));
			if (currentDir == null)
				throw new FolderNotFoundException(currentPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentDir == null)
			return;

		List<FileItem> files = FileManagerApplication.getInstance()
				.getSelectedFiles();
		if (!canPasteInto(currentPath, files)) {

			PopupUtil
					.showToast(mContext,
							mContext.getString(R.string.msgs_operation_not_allowed_in_current_directory));
			return;
		} else {
			List<FilePair> pairs = buildOperationItems(files, currentDir);
			if (operationListener != null) {
				FileActions.copyFiles(mContext, pairs, this,
						operationListener,
						0);
			} else {
				FileActions.copyFiles(mContext, pairs, this, this,
						0);
			}
		}
		FileManagerApplication.getInstance().clearSelectedFiles();
		dismissIfShowing();
	}

	/**
	 * Each source keeps its name under the target: /sdcard/DCIM/a.jpg into /sdcard/Pictures
	 * becomes the pair (/sdcard/DCIM/a.jpg, /sdcard/Pictures/a.jpg). Name clashes are left to
	 * FileActions.
	 */
	private List<FilePair> buildOperationItems(List<FileItem> files,
			FileItem currentDir) {
		int size = files.size();
		List<FilePair> rv = new ArrayList<FilePair>(size);

		for (int i = 0; i < size; i++) {
			FileItem fi = files.get(i);
			java.io.File file = new java.io.File(fi.getFullPath());
			java.io.File newLocation = new java.io.File(currentDir.getFullPath(),
					fi.getName());
			rv.add(new FilePair(file, newLocation));
		}

		return rv;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_cutorcopy;
	}

	/**
	 * The lookup has to happen before loadPath, because clearCacheFor inside it removes this very
	 * entry.
	 */
	private void openPath(String path) {
		FileItem item = null;
		if (pathCache.containsKey(path)) {
			item = pathCache.get(path);
		}
		if (item != null) {
			loadPath(path, item, true);
		} else {
			loadPath(path, null, false);
		}
	}

	private void refreshWith(FileItem dir) {
		if (dir != null) {
			loadPath(currentPath, dir, true);
		} else {
			refreshCurrentPath();
		}
	}

	private void refreshCurrentPath() {
		loadPath(currentPath, null, false);
	}

	DirectoryLoadTask directoryTask;

	/**
	 * Going back from /sdcard/A/B to /sdcard/A first caches the top item of /sdcard/A/B, then
	 * drops every key starting with /sdcard/A, including that one. A pending load is cancelled so
	 * its onPostExecute never runs and a stale listing can't overwrite the new one.
	 */
	private void loadPath(String path, FileItem previous,
			boolean restorePosition) {
		clearCacheFor(path);

		if (directoryTask != null && !directoryTask.isCancelled()) {
			directoryTask.onCancelled();
		}

		directoryTask = new DirectoryLoadTask(path, previous, restorePosition);
		directoryTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
	}

	/**
	 * The task isn't stored, so neither loadPath nor dismiss can cancel it.
	 */
	private void loadLocalEntries() {
		LocalLoadTask localTask = new LocalLoadTask();
		localTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
	}

	/**
	 * Any failure, such as an adapter not yet set, is ignored, and then the cache is left
	 * unchanged.
	 */
	private void clearCacheFor(String path) {
		try {
			if (currentPath != null && listView.getAdapter().getCount() > 0) {
				FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView
						.getAdapter();
				pathCache.put(currentPath,
						adapter.getItem(listView.getFirstVisiblePosition()));
			}

			for (Iterator<Map.Entry<String, FileItem>> iter = pathCache.entrySet()
					.iterator(); iter.hasNext();) {
				if (iter.next().getKey().toString().startsWith(path))
					iter.remove();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the storage volumes, and on completion marks the popup as not in a directory.
	 * applyListing sets currentPath to the local storage label.
	 */
	public class LocalLoadTask extends AsyncTask implements
			AsyncImageLoader.CancellableTask {
		private final CancellationSignal cancellationSignal = new CancellationSignal();

		@Override
		protected Object doInBackground(Object[] params) {
			return loadInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLocalLoaded((List<FileItem>) result);
		}

		@Override
		public void cancelLoad() {
			cancel(false);
			cancellationSignal.cancel();
		}

		protected List<FileItem> loadInBackground(String... address) {
			List<FileItem> list = null;
			try {
				list = StorageVolumes.getStorageLocations(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		protected void onLocalLoaded(List<FileItem> entries) {

			try {
				applyListing(entries, null, false,
						mContext.getString(R.string.local_st));

				loadedFromDirectory = false;
				updateButtons();
			} catch (Exception e) {
			}
		}

	}

	public class DirectoryLoadTask extends AsyncTask {
		private final String path;
		private final boolean restorePosition;
		/**
		 * Held weakly so a queued task doesn't keep the restore item alive; if it is collected, no
		 * scroll is restored.
		 */
		private final WeakReference<FileItem> itemRef;

		@Override
		protected Object doInBackground(Object[] params) {
			return loadInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onDirectoryLoaded((List<FileItem>) result);
		}

		public DirectoryLoadTask(String path, FileItem item,
				boolean restorePosition) {
			this.path = path;
			itemRef = new WeakReference<FileItem>(item);
			this.restorePosition = restorePosition;
		}

		@Override
		public void onCancelled() {
			cancel(true);
			super.onCancelled();
		}

		protected List<FileItem> loadInBackground(String... address) {
			List<FileItem> list = null;
			try {
				list = FileOperations.listFiles(
						mContext.getApplicationContext(), path, null, this);

			} catch (ConsoleException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return list;
		}

		/**
		 * A null list, from a listing error, leaves loadedFromDirectory and the buttons as they
		 * were, and only the visibility is refreshed.
		 */
		protected void onDirectoryLoaded(List<FileItem> entries) {
			applyListing(entries, itemRef.get(), restorePosition, path);
			if (entries != null) {
				loadedFromDirectory = true;
				updateButtons();
			}

		}
	}

	void applyListing(List<FileItem> entries, FileItem restorePoint,
			boolean restorePosition, String tit) {

		if (entries == null) {
			updateListVisibility(restorePosition);
			return;
		}

		try {
			// An empty filter map and false flags are passed, so only the filtering that
			// applyFilters does by default applies.
			HashMap<FilterKey, Object> filteringParams = new HashMap<FilterKey, Object>();
			List<FileItem> newEntries = FileUtils.applyFilters(mContext,
					entries, filteringParams, false, false);

			if (entries.size() > 0 && entries.get(0) instanceof ParentItem) {
				entries.remove(0);
			}

			setEntries(newEntries);
			this.entries = newEntries;

			if (restorePosition && restorePoint != null) {
				scrollToEntry(restorePoint);
			}
			String title = NavigationUtils.getFolderTitle(mContext, tit);

			if (titleView != null)
				titleView.setText(title);
			// Updated only after the entries are set; if an exception returns early, currentPath
			// keeps its old value, while the finally block still refreshes the visibility.
			currentPath = tit;

		} catch (Exception e) {
			return;
		} finally {
			updateListVisibility(restorePosition);
		}

	}

	/**
	 * Posted so the position is looked up after the adapter holds the new entries. The null check
	 * covers a dismiss in between, and a failed lookup falls back to the top.
	 */
	public void scrollToEntry(final FileItem entry) {
		listView.post(new Runnable() {
			@Override
			public void run() {
				if (listView == null) {
					Log.e(TAG, "run: mListView is set null on dismiss");
					return;
				}

				if (entry != null) {
					int pos = 0;
					try {
						pos = ((FileSystemObjectAdapter) listView.getAdapter())
								.getPosition(entry);
						listView.setSelection(pos);
					} catch (Exception e) {
						listView.setSelection(0);
					}

				} else {
					listView.setSelection(0);
				}
			}
		});
	}

	private void setEntries(List<FileItem> entries) {
		FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView
				.getAdapter();
		// Notification is switched off so clear and addAll don't each refresh the list;
		// updateListVisibility calls notifyDataSetChanged once afterwards.
		adapter.setNotifyOnChange(false);
		adapter.clear();
		adapter.addAll(entries);
		adapter.setSelectionMode(true);
	}

	/**
	 * True after a directory listing and false after the volume list; it drives the buttons, the
	 * scene, media handling and the back action.
	 */
	private boolean loadedFromDirectory;

	private FileItem findEntry(String path) {
		FileItem fileItem = null;
		try {
			fileItem = FileUtils.createFileItem(new java.io.File(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileItem;
	}

	/**
	 * Once the list first shows entries with a measured height, that height is fixed, so later
	 * listings don't change the popup's size.
	 */
	private boolean listSizeFixed = false;

	private void updateListVisibility(final boolean restorePosition) {

		try {
			((FileSystemObjectAdapter) listView.getAdapter())
					.notifyDataSetChanged();
			if (entries.isEmpty()) {
				listView.setVisibility(View.INVISIBLE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				// When restoring a position, the list and its selector are hidden so the jump to
				// the restored row isn't seen; the runnable reveals them 100 ms later.
				if (!entries.isEmpty() && restorePosition) {
					emptyLayout.setVisibility(View.GONE);
					listView.setVisibility(View.INVISIBLE);
					listView.getSelector().setVisible(false, false);
				}
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (listView == null) {
							Log.e(TAG, "run: mListView is set null on dismiss");
							return;
						}
						try {
							if (!entries.isEmpty()) {
								listView.setVisibility(View.VISIBLE);
								listView.getSelector().setVisible(true, true);
								// Pin the list to its first measured height
								if (listView.getHeight() > 0 && !listSizeFixed) {
									listView.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.MATCH_PARENT,
											listView.getHeight()));
									listSizeFixed = true;
								}
							}
						} catch (Exception e) {
						}
					}
				}, 100);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Toggles the soft keyboard 10 ms later through a handler created on the first call's thread.
	 */
	private void showKeyboard() {
		if (inputHandler == null) {
			inputHandler = new Handler();
		}
		inputHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager mgr = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 10);
	}

	/**
	 * Ignored while hidden. A FileItem reloads currentPath and scrolls back to that item, while
	 * anything else reloads from the top.
	 */
	@Override
	public void onItemChecked(Object sft, boolean checked) {
		if (isShowing()) {
			if (sft instanceof FileItem) {
				refreshed = true;
				refreshWith((FileItem) sft);
			} else {
				refreshCurrentPath();
			}
		}
	}

	@Override
	public void onItemToggled(Object sft, boolean selected) {
	}

	@Override
	public void onItemActivated(Object item) {
	}

	@Override
	public void onItemDeactivated(Object item) {
	}

	@Override
	public void toggleSelection(FileItem item) {
	}

	@Override
	public void clearSelection() {

	}

	@Override
	public void selectAll() {

	}

	@Override
	public void invertSelection() {

	}

	/**
	 * Returns null, not an empty list.
	 */
	@Override
	public List<FileItem> getSelection() {
		return null;
	}

	@Override
	public List<FileItem> getAllFiles() {
		return entries;
	}

	@Override
	public String getCurrentPath() {
		return currentPath;
	}

	private boolean canPasteInto(String directory, List<FileItem> fromFiles) {
		boolean canDo = true;
		if (directory == null) {
			return false;
		}
		// An empty selection always allows pasting. A target equal to a source, or inside a source
		// folder, is refused. Matching the source path plus a separator lets a folder that only
		// shares a name prefix pass, such as /sdcard/AB for source /sdcard/A.
		for (int i = 0; i < fromFiles.size(); i++) {
			FileItem dirInScrFiles = fromFiles.get(i);
			// Source /sdcard/A with target /sdcard/A/B: the target starts with /sdcard/A/, and its
			// parent /sdcard/A differs from the source's parent /sdcard, so it is refused. Target
			// /sdcard/A itself is refused by the equality test.
			if ((dirInScrFiles != null
					&& directory.startsWith(dirInScrFiles.getFullPath() + java.io.File.separator)
					&& !new java.io.File(directory).getParent().equals(
							dirInScrFiles.getParent()))
					|| directory.equals(dirInScrFiles.getFullPath())) {
				canDo = false;
				break;
			}
		}
		return canDo;
	}

	@Override
	public void showWithDim(View anchor) {
		// Shown at the bottom of the anchor's window, and only when not already showing.
		if (!isShowing()) {
			showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * After the window closes, the load is cancelled and the receiver unregistered, with errors
	 * ignored if it was never registered. listView is set to null after its adapter is released,
	 * so posted runnables see null and stop. Download modes also close the activities.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (directoryTask != null && !directoryTask.isCancelled()) {
			directoryTask.onCancelled();
		}
		try {
			mContext.unregisterReceiver(mediaReceiver);
		} catch (Exception e) {
		}

		try {
			mediaMonitor.onStorageRemoved(FileManagerApplication.getInstance()
					.getStorageManager());
		} catch (Exception e) {
		}
		if (listView != null) {
			FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView
					.getAdapter();
			adapter.release();
			adapter.clear();
			listView = null;
		}
		if (mode == MODE_DOWNLOAD_FIRST || mode == MODE_DOWNLOAD_SECOND) {
			ActivityStack.getInstance().finishAllExceptLoggedInMain();
		}
	}

	/**
	 * Media broadcasts carry their mount point as a file URI, so the filter needs the file scheme
	 * to match them. The StorageCallback reports to the same mediaHandler.
	 */
	private void registerMediaReceiver() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		iFilter.addDataScheme("file");
		mediaReceiver = new MediaReceiver();

		mContext.registerReceiver(mediaReceiver, iFilter);

		try {
			mediaMonitor = new StorageCallback(mContext, mediaHandler,
					3);
			mediaMonitor.onStorageAdded(FileManagerApplication.getInstance()
					.getStorageManager());
		} catch (Exception e) {
		}
	}

	/**
	 * Every message, whatever its code, leads to onMediaChanged.
	 */
	private Handler mediaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onMediaChanged();
		}
	};

	/**
	 * The scene is rechecked only once the back icon has been bound, meaning browseScene was
	 * shown. The volume list is reloaded, while in a directory the primary volume opens only if
	 * currentPath can no longer be made into an item.
	 */
	private void onMediaChanged() {
		if (backIcon != null)
			updateViewState();
		if (!loadedFromDirectory) {
			loadLocalEntries();
		} else {
			FileItem item = findEntry(currentPath);
			if (item == null) {
				loadPath(StorageUtils.getPrimaryVolumePath(), null, false);
			}

		}
	}

	private boolean refreshed = false;

	class MediaReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Waits 400 ms after each broadcast before the handler reloads.
			mediaHandler.sendEmptyMessageDelayed(
					3, 400);
		}
	}

	/**
	 * A null list gives 0 and null items are skipped: sizes 100, null and 250 add up to 350.
	 */
	private long totalSize(List<FileItem> fileItiems) {
		long totalSize = 0;
		if (fileItiems != null) {
			Iterator<FileItem> iterator = fileItiems.iterator();
			while (iterator.hasNext()) {
				FileItem fi = iterator.next();
				if (fi != null) {
					totalSize = totalSize + fi.getSize();
				}
			}
		}
		return totalSize;
	}
}
