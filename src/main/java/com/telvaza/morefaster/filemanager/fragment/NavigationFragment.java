/*
 * Runs the file browser screen: a NavigationView lists the current directory, a search overlay
 * with its own FileSystemObjectAdapter lists quick-search results, and a bottom widget plus
 * several dialogs carry out copy, cut, share, delete, rename, zip and extract on the current
 * selection. The status field records the current mode, and onAction moves between modes,
 * refreshing the title, bottom bar and action mode; most callbacks branch on status, and
 * getSelectedItems reads from the search adapter in the two search-selection states and from the
 * navigation view otherwise. Directory changes and title loads run on background threads and post
 * their results to messageHandler, which applies them on the main thread. Setup order matters:
 * onCreate builds the search bar and title view, onCreateView builds the slide controller, and
 * onActivityCreated wires views and listeners before handling the launching intent.
 */
package com.telvaza.morefaster.filemanager.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.FeatureFlags;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.adapter.PopupMenuAdapter;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.oftenuse.list.SavingArrayList;
import com.telvaza.morefaster.filemanager.oftenuse.storage.OffenUseDirManager;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.operation.FileActions;
import com.telvaza.morefaster.filemanager.operation.FileOperations;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.task.FileShareTask;
import com.telvaza.morefaster.filemanager.task.QuickSearchTask;
import com.telvaza.morefaster.filemanager.ui.dialog.ArchiveProgressDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.DeleteConfirmDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.FileInfoDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.MoreMenuSheet;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipChooserDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UpdateSheet;
import com.telvaza.morefaster.filemanager.ui.dialog2.ZipNameDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.NewFileDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.ProgressDialog;
import com.telvaza.morefaster.filemanager.ui.dialog2.RenameDialog;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.refreshlistview.RefreshCallbacks;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.CustomActionBar;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.NavigationView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.util.ClickGapUtil;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.OperationHolder;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.TaskHolder;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import java.io.File;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interfaces of NavigationView, the dialogs and the tasks so they call
 * straight back into this fragment; several of the interface methods are left empty and do nothing
 * here.
 */
public class NavigationFragment extends BaseFragment
		implements ItemStateListener, RefreshCallbacks.OnRefreshListener,
		NavigationView.DirectoryChangeListener,
		NavigationView.SelectionChangedListener, NavigationView.RequestActionListener,
		NavigationView.RequestMenuListener, NavigationView.InitListener, FileSelectionListener,
		DialogInterface.OnDismissListener{

	private static final String TAG = "NavigationFragment";

	/**
	 * Menu ids for the "more" sheet, rebuilt by buildContextMenuItems at each selection change and
	 * handed to MoreMenuSheet in showContextMenu; the list can hold the same id more than once.
	 */
	private ArrayList<Integer> contextMenuItems = new ArrayList<Integer>();

	private Animation searchViewInAnimation;

	private Animation searchViewOutAnimation;

	private FrameLayout searchLayout;

	private ListView searchListView;

	/**
	 * At most one search is kept running: a new query, an emptied query or hideSearchBar first
	 * calls onCancelled on the previous task.
	 */
	QuickSearchTask searchTask;

	/**
	 * Mirrors the last setSearchMode call; onCreateOptionsMenu inflates no navigation menu while
	 * it is true.
	 */
	private boolean searchShown;

	private SearchBar searchBar;

	/**
	 * Adapter of the search overlay; in STATUS_SEARCH_RESULT and STATUS_SEARCH_SELECT its
	 * selection is what getSelectedItems, getCount and the bottom bar work on.
	 */
	private FileSystemObjectAdapter listAdapter;

	private Animation searchInAnimation, searchOutAnimation;

	private OtaUpdater progressMonitor;

	/**
	 * Set in onPause and consumed in onResume, which reloads the listing only if status is
	 * 10000000 at that point.
	 */
	private boolean wasPaused = false;

	/**
	 * Click gate for opening search results: cleared when a result is opened, and set again by
	 * message 0 (posted 500 ms later, or by onDismiss) or by onResume.
	 */
	private boolean itemClickEnabled = true;

	/**
	 * Ancestor chain of the current folder, current folder first, written by background threads in
	 * onDirectoryChanged and loadDirectoryTitle and read on the main thread by message 2 and the
	 * title click listener.
	 */
	private List<FileItem> pathList;

	PopupMenuAdapter pathAdapter;

	CutOrCopyPopup pasteDialog;

	NewFileDialog newFolderDialog;

	MoreMenuSheet contextMenuDialog;

	FileInfoDialog shareDialog;

	DeleteConfirmDialog deleteDialog;

	private FileShareTask fileInfoTask;

	private SlideViewController slideController;

	private NavigationView navigationView;

	private FmLeEmptyView emptyView;

	private LeBottomWidget mLeBottomWidget;

	public static final int STATUS_SEARCH_RESULT = 10000003;

	public static final int STATUS_SEARCH_SELECT = 10000004;

	private NavigationFragment.MediaReceiver mediaReceiver;

	private StorageCallback storageWatcher;

	/**
	 * Message code handled by messageHandler: onDirectoryChanged sends it when a folder loads
	 * while status is 10000005, and the handler then calls onAction(10000000) unless status is
	 * 20000001.
	 */
	public static final int MESSAGE_RESTORE_STATUS = 2339;

	private Context mContext;

	private FileItem currentFile;

	private String currentPid;

	/**
	 * Argument key read in onActivityCreated; a missing key or 0 starts the fragment in status
	 * 10000000, any other value is used as the start status.
	 */
	public static String STATUS_KEY = "status";

	public static String OPERATION_TAG_KEY2 = "ope_tag";

	/**
	 * Tags given to bottom widget tabs; mBottomClickListener compares the tapped tab's tag against
	 * them with equals.
	 */
	public static String BOTTOM_ITEM_NOOP = "12";

	public static String BOTTOM_ITEM_SEARCH = "13";

	public static String BOTTOM_ITEM_COPY = "14";

	public static String BOTTOM_ITEM_CUT = "15";

	public static String BOTTOM_ITEM_SHARE = "16";

	public static String BOTTOM_ITEM_DELETE = "17";

	public static String BOTTOM_ITEM_MORE = "18";

	public static String BOTTOM_ITEM_NEW = "19";

	public static String BOTTOM_ITEM_STICK_COPY = "20";

	public static String BOTTOM_ITEM_STICK_CUT = "21";

	public static String BOTTOM_ITEM_CREATE_FOLDER = "22";

	public static String BOTTOM_ITEM_EXTRACT = "23";

	public static String BOTTOM_ITEM_EXTRA = "24";

	public static String BOTTOM_ITEM_OPTION = "25";

	/**
	 * Folder the launch intent opened (or primary storage); onDirectoryChanged compares new
	 * folders against it to turn the selection-active flag on or off.
	 */
	private String rootPath;

	private boolean restoredFromState = false; // 是否被重置

	/**
	 * Created in onActivityCreated; handleNewIntent and showSoftInput create it themselves if they
	 * run first.
	 */
	private Handler mHandler;

	/**
	 * Each tag is tested by its own if rather than else-if, so after the matching action the
	 * fileInfoTask check below still runs for that same tap; the whole body is skipped when
	 * ClickGapUtil does not allow the click.
	 */
	private LeBottomWidget.OnClickAndLongClickListener mBottomClickListener = new LeBottomWidget.OnClickAndLongClickListener() {
		@Override
		public boolean onLongClick(int position, String tag) {
			return false;
		}

		@Override
		public void onClick(int position, String tag) {
			if (ClickGapUtil.isClickAllowed()) {
				if (tag.equals(BOTTOM_ITEM_NOOP)) {
				}
				if (tag.equals(BOTTOM_ITEM_SEARCH)) {
					// Status is set to 10000005 before the navigation selection is cleared, so
					// code reacting to that clear sees the search status rather than the browsing
					// one.
					status = 10000005;
					getNavigationView().clearSelection();
					setSearchMode(true);
					showSearchBar();
				}
				if (tag.equals(BOTTOM_ITEM_CREATE_FOLDER)) {
					showNewFolderDialog(0);
				}
				if (tag.equals(BOTTOM_ITEM_COPY)) {
					// With the feature flag on, copy and cut first go through chooseLocation;
					// onActivityResult reads the echoed tag and opens the matching paste popup,
					// otherwise the popup opens at once.
					if (FeatureFlags.isEnabled()) {
						chooseLocation(BOTTOM_ITEM_COPY);
					} else {
						showCopyPasteDialog();
					}
				}
				if (tag.equals(BOTTOM_ITEM_CUT)) {
					if (FeatureFlags.isEnabled()) {
						chooseLocation(BOTTOM_ITEM_CUT);
					} else {
						showCutPasteDialog();
					}
				}
				if (tag.equals(BOTTOM_ITEM_SHARE)) {
					showFileAnalysis();
				}
				if (tag.equals(BOTTOM_ITEM_DELETE)) {
					showDeleteDialog();
				}
				if (tag.equals(BOTTOM_ITEM_MORE)) {
					showContextMenu(mLeBottomWidget.findTabByTag(BOTTOM_ITEM_MORE));
				}
				if (tag.equals(BOTTOM_ITEM_NEW)) {
					showNewFolderDialog(0);
				}
				if (tag.equals(BOTTOM_ITEM_STICK_COPY)) {
					copyFiles();
				}
				if (tag.equals(BOTTOM_ITEM_STICK_CUT)) {
					moveFiles();
				}
				// Any tab other than share cancels a fileInfoTask still running from the last
				// selection change, including the tap that just opened a dialog above.
				if (!tag.equals(BOTTOM_ITEM_SHARE) && fileInfoTask != null
						&& !fileInfoTask.isCancelled()) {
					fileInfoTask.onCancelled();
				}
				if (tag.equals(BOTTOM_ITEM_EXTRACT)) {
					extractArchive();
				}
			}
		}
	};

	@Override
	public int getTitleResId() {
		return R.string.app_name;
	}

	/**
	 * Creates the search bar and the custom title view before any view exists; the arrow link to
	 * the slide controller is made here or in initSlideController, whichever runs second, since
	 * both check the other for null.
	 */
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setHasOptionsMenu(true);
		searchBar = new SearchBar(getSafeActivity());
		actionBarTitle = new CustomActionBar(getSafeActivity());
		if (slideController != null) {
			slideController.setArrowController(actionBarTitle);
		}
		// A non-null state means the fragment is being recreated; any file operation task in
		// TaskHolder is then cancelled and any archive worker in OperationHolder is stopped and
		// cleared, so no work started before recreation keeps running against this instance.
		restoredFromState = (state != null);
		FileOperations.FileOperationTask mFileOperationTask = TaskHolder.getInstance().getCurrentTask();
		if (mFileOperationTask != null && restoredFromState){
			mFileOperationTask.cancel(true);
		}
		ArchiveProgressDialog.WorkerThread mWorkerThread = OperationHolder.getInstance().getCurrentOperation();
		if (mWorkerThread != null && restoredFromState) {
			Log.w(TAG, "onCreate: restart ZipThread is running");
			mWorkerThread.setStopped(true);
			OperationHolder.getInstance().setCurrentOperation(null);
		}
	}

	private boolean isGetContentAction(Intent intent) {
		return Intent.ACTION_GET_CONTENT.equals(intent.getAction());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is taken from the inflater here and used by nearly every later method, so
		// nothing that touches it may run before onCreateView.
		mContext = inflater.getContext();
		View view = inflater.inflate(R.layout.fragment_navigation, container, false);
		initSlideController(view);
		return view;
	}

	/**
	 * pathAdapter is built from pathList, whose entry 0 is the current folder, so tapping row 0
	 * only closes the panel; other rows navigate to that ancestor. Taps while the cover is not
	 * shown are logged and ignored.
	 */
	private AdapterView.OnItemClickListener pathItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			if (slideController.isCoverShown()){
				FileItem item = pathAdapter.getItemAt(position);
				if (item != null && position != 0) {
					navigationView.navigateRestoring(item.getPath());
				}
				slideController.toggleSlide();
			}else{
				Log.e(TAG, "onItemClick: mSlideViewController cover is not visible , can not click");
			}

		}
	};

	/**
	 * The "isUpload" argument switches to upload mode: NavigationView is told, a cancel-style
	 * action bar replaces onCreateOperation, and later onInitialized may enter status 20000001.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.getBoolean("isUpload", false)) {
			isLoading = true;
		}
		int mStatus = bundle != null ? bundle.getInt(STATUS_KEY,0) : 0;
		if (mStatus != 0){
			status = mStatus;
		}else {
			status = 10000000;
		}
		navigationView = (NavigationView)getSafeActivity().findViewById(R.id.navigation_view);

		if (isLoading) {
			navigationView.setIsUpload(isLoading);
		}

		if (!isLoading) {
			onCreateOperation();
		} else {
			setupCancelActionBar();
		}

		// Listeners are registered before handleIntent so the first navigation already reports
		// back to onDirectoryChanged and onSelectionChanged.
		navigationView.setOnInitListener(this);
		navigationView.setFragment(this);
		mLeBottomWidget = (LeBottomWidget)getSafeActivity().findViewById(R.id.navigation_bottom_widget);
		mLeBottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(R.color.le_action_slide_color)));
		mLeBottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(
				R.dimen.le_bottom_widget_top_strip_height));
		mLeBottomWidget.setOnClickAndLongClickListener(mBottomClickListener);
		RelativeLayout loadingView = (RelativeLayout)getSafeActivity().findViewById(R.id.loading_layout);
		navigationView.setOnNavigationRequestActionListener(this);
		navigationView.setOnChangeDirListener(this);
		navigationView.setOnNavigationSelectionChangedListener(this);
		navigationView.setUnZipToOtherListener(this);
		navigationView.setLoadParent(loadingView);
		// The restrictions runnable is posted to messageHandler before handleIntent posts its
		// navigation runnable to mHandler; both run after this method returns.
		applyIntentRestrictions();
		mHandler = new Handler();
		handleIntent(navigationView, getSafeActivity().getIntent());
		initSearchViews();
		registerMediaReceiver();
		// A download flag in the arguments opens the paste popup directly in the mode given by the
		// "ledriveOperation" argument.
		if (bundle != null && bundle.getBoolean("isLedriveDownload", false)) {
			showPasteDialogForMode(bundle.getInt("ledriveOperation"));
		}
	}

	private boolean isPickMode() {
		Intent intent = getSafeActivity().getIntent();
		return isGetContentAction(intent);
	}

	/**
	 * Turns the launching intent into NavigationView filters: MIME type, the MediaStore
	 * maximum-bytes extra and EXTRA_LOCAL_ONLY; a GET_CONTENT intent also switches the view to
	 * PICKABLE mode so a picked file finishes the activity.
	 */
	private void applyIntentRestrictions() {

		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = getSafeActivity().getIntent();
				boolean isGetContent = isGetContentAction(intent);

				Map<FilterKey, Object> restrictions = new HashMap<>();
				String mimeType = intent.getType();
				if (mimeType != null) {
					if (!MimeUtils.isKnownMimeType(mContext, mimeType)) {
						mimeType = "*/*";
					}
					restrictions.put(FilterKey.MIME_TYPE_RESTRICTION, mimeType);
				}

				Bundle extras = intent.getExtras();
				if (extras != null) {
					if (extras.containsKey("android.provider.MediaStore.extra.MAX_BYTES")) {
						long size = extras.getLong("android.provider.MediaStore.extra.MAX_BYTES");
						restrictions.put(FilterKey.SIZE_RESTRICTION, size);
					}

					if (extras.containsKey(Intent.EXTRA_LOCAL_ONLY)) {
						boolean isLocalOnly = extras.getBoolean(Intent.EXTRA_LOCAL_ONLY);
						restrictions.put(FilterKey.LOCAL_FILESYSTEM_ONLY_RESTRICTION, isLocalOnly);
					}
				}

				if (isGetContent) {
					navigationView.setNavigationMode(NavigationView.NavigationMode.PICKABLE);
					navigationView.setOnFilePickedListener(
							new NavigationView.FilePickedListener() {
								@Override
								public void onFilePicked(FileItem file) {
									openPickedFile(file);
								}
							}
					);

				}
				navigationView.setRestrictions(restrictions);
			}
		});

	}

	/**
	 * Returns the picked file and its MIME type through MainActivity.finishWithFile; mContext must
	 * be a MainActivity for the cast to hold. A null item does nothing.
	 */
	private void openPickedFile(FileItem mFileItem) {
		if (mFileItem != null) {
			File file = new File(mFileItem.getPath());
			String type = MimeUtils.getMimeType(mContext, mFileItem);
			((MainActivity)mContext).finishWithFile(file, type);
		}
	}

	/**
	 * Only intents that carry data are handled; an intent with just the expand extras and no data
	 * is ignored here, unlike at first launch.
	 */
	public void handleNewIntent(final Intent intent) {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (intent != null && intent.getData() != null) {
					handleIntent(navigationView, intent);
				}
			}
		});
	}

	/**
	 * Called when the search adapter's selection changes: a non-empty selection enters
	 * STATUS_SEARCH_RESULT through onAction, while an empty one in that state drops straight back
	 * to 10000005 without onAction; then the menu ids, bottom bar and fileInfoTask are rebuilt for
	 * the new selection.
	 */
	private void updateViewsForList(List<FileItem> files) {
		if (files.size() > 0) {
			onAction(STATUS_SEARCH_RESULT);
		} else {
			if (status == STATUS_SEARCH_RESULT) {
				status = 10000005;
			}
		}

		buildContextMenuItems(files);
		updateBottomBar(files);
		startFileInfoTask(files);
	}

	/**
	 * Finds the search overlay views and wires their listeners; the adapter holds the application
	 * context and starts empty, filled later by QuickSearchTask.
	 */
	private void initSearchViews() {
		searchLayout = (FrameLayout)getSafeActivity().findViewById(R.id.nf_search_layout);
		searchListView = (ListView)getSafeActivity().findViewById(R.id.nf_search_listview);
		searchListView.setDividerHeight(0);
		emptyView = (FmLeEmptyView)getSafeActivity().findViewById(R.id.nf_blank_page);
		emptyView.setVisibility(View.GONE);

		listAdapter = new FileSystemObjectAdapter(mContext.getApplicationContext(),
				new ArrayList<FileItem>(), 0, false);
		listAdapter.setNoHeader(true);
		searchListView.setAdapter(listAdapter);
		listAdapter.setSelectionListener(new FileSystemObjectAdapter.SelectionListener() {
			@Override
			public void onSelectionChanged(List<FileItem> files) {
				updateViewsForList(files);
			}
		});

		// Taps on the overlay itself close search only in status 10000005; once results are being
		// selected the tap is ignored.
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == searchLayout && status == 10000005) {
					hideSearchBar();
					status = 10000000;
					onAction(status);
				}
			}
		});

		searchBar.setSearchBtnListener(new SearchBar.SearchCancelListener() {
			@Override
			public void onSearchCancel() {
				NavigationFragment.this.onAction(10000000);
			}
		});

		// Opens a tapped search result. The keyboard is hidden first; a file that no longer exists
		// only shows a toast, and any Throwable in the chain is passed to ErrorReporter.
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				searchBar.setSoftInputVisible(false);
				try {
					FileSystemObjectAdapter adapter = (FileSystemObjectAdapter)adapterView.getAdapter();
					FileItem fso = adapter.getItem(position);
					File file = new File(fso.getPath());
					if (!file.exists()) {
						PopupUtil.showToastRes(mContext, R.string.file_not_exist);
						return;
					}
					// With checkboxes visible a tap toggles selection instead of opening; parent
					// entries do nothing and folders close search and navigate.
					if (adapter.isCheckboxesVisible()) {
						adapter.toggleItem(fso);
					} else if (fso instanceof ParentItem) {

					} else if (fso instanceof FolderItem) {
						openFolder(fso);
					} else {
						// A shortcut to a folder is ignored; other shortcuts are replaced by their
						// target before opening.
						if (fso instanceof ShortcutItem) {
							ShortcutItem shortcut = (ShortcutItem)fso;
							if (shortcut.getTarget() != null && shortcut.getTarget() instanceof FolderItem) {
								return;
							}
							fso = shortcut.getTarget();
						}
						if (isPickMode()) {
							openPickedFile(fso);
						} else if (itemClickEnabled) {
							// Debounce: clicks stay off and the list disabled until message 0
							// arrives 500 ms later; the dialogs below also register onDismiss,
							// which posts the same message.
							itemClickEnabled = false;
							searchListView.setEnabled(false);
							messageHandler.sendEmptyMessageDelayed(0, 500);
							// If the item cannot be accessed the archive dialogs are skipped and
							// the file goes straight to ChooserHelper.openFile.
							if (MimeUtils.AccessChecker.canAccess(mContext, fso)) {
								// Only a file named exactly update.zip under the primary volume
								// path gets the update sheet; the same name elsewhere falls
								// through to the zip check.
								if (fso.getName().equals("update.zip") &&
										fso.getPath().startsWith(StorageUtils.getPrimaryVolumePath())) {
									progressMonitor = new OtaUpdater(mContext);
									UpdateSheet openDialog = new UpdateSheet(mContext, fso, true,
											progressMonitor);
									openDialog.setUnZipToOtherListener(NavigationFragment.this);
									openDialog.setOnDismissListener(NavigationFragment.this);
									openDialog.showDialog();
									return;
								}
								// Zip is detected by MIME type or by ZipUtil.isZipValid on the
								// content, so a zip with another extension still gets the chooser;
								// rar is matched by MIME type only, and the third argument (0 or
								// 1) tells the chooser which one it is.
								if (MimeUtils.getMimeType(mContext, fso).equals("application/zip") ||
										ZipUtil.isZipValid(fso.getPath())) {
									UnzipChooserDialog chooserDialog = new UnzipChooserDialog(mContext, fso,
											0, NavigationFragment.this);
									chooserDialog.setUnZipToOtherListener(NavigationFragment.this);
									chooserDialog.setOnDismissListener(NavigationFragment.this);
									chooserDialog.showDialog();
									return;
								} else if (MimeUtils.getMimeType(mContext, fso)
										.equals("application/rar")) {
									UnzipChooserDialog chooserDialog = new UnzipChooserDialog(mContext,
											fso, 1, NavigationFragment.this);
									chooserDialog.setUnZipToOtherListener(NavigationFragment.this);
									chooserDialog.setOnDismissListener(NavigationFragment.this);
									chooserDialog.showDialog();
									return;
								}
							}
							ChooserHelper.openFile(mContext, fso,
									false, null, NavigationFragment.this,
									searchListView);
						}
					}
				} catch (Throwable ex) {
					ErrorReporter.report(mContext, ex);
				}
			}
		});

		// Thumbnails are turned off while the finger drags the list and back on when it stops; the
		// search input is hidden during drag and fling and reset on idle.
		searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView gridView, int scrollState) {
				switch (scrollState) {
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						((FileSystemObjectAdapter)gridView.getAdapter()).setThumbnailsEnabled(false);
						if (searchBar != null) {
							searchBar.hideSearchInput();
						}
						break;
					case OnScrollListener.SCROLL_STATE_IDLE:
						((FileSystemObjectAdapter)gridView.getAdapter()).setThumbnailsEnabled(true);
						if (searchBar != null) {
							searchBar.onSearchReset();
						}
						break;
					case OnScrollListener.SCROLL_STATE_FLING:
						if (searchBar != null) {
							searchBar.hideSearchInput();
						}
						break;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});

		// Long-press offers a menu that jumps to the result's folder: the item is stored as the
		// application's current folder with pending selection set, then navigateToFolder opens the
		// parent and selects it.
		searchListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				searchBar.setSoftInputVisible(false);
				FileItem fso = ((FileSystemObjectAdapter)adapterView.getAdapter()).getItem(position);
				final FileItem pressedItem = fso;
				final String pressedParent = fso.getParent();
				PopupUtil.showMenuPopup(mContext, view, new PopupUtil.OnMenuClickListener() {
					@Override
					public void onMenuItemClick() {
						if (pressedItem != null) {
							FileManagerApplication.getInstance().setPendingSelection(true);
							FileManagerApplication.getInstance().setCurrentFolder(pressedItem);
						}
						navigateToFolder(pressedParent, pressedItem);
					}
				});
				return true;
			}
		});

		// An empty query cancels the running search and hides both result list and empty view; any
		// other text starts a new QuickSearchTask over the current directory after cancelling the
		// previous one.
		searchBar.setSearchListener(new SearchBar.SearchTextListener() {
			@Override
			public void onSearchTextChanged(String searchString) {
				if (searchString.isEmpty()) {
					if (searchTask != null && !searchTask.isCancelled()){
						searchTask.onCancelled();
					}
					searchListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.GONE);
				} else {
					// The exact text "ch hide" flips the stored show-hidden setting; the search
					// for that text still runs afterwards.
					if (searchString.equals("ch hide")) {
						boolean showCurrentHidden = SettingsStore.getSharedPreferences().getBoolean(
								Setting.SETTINGS_SHOW_HIDDEN.getId(), (Boolean)Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue());
						showCurrentHidden = !showCurrentHidden;
						try {
							SettingsStore.putSetting(Setting.SETTINGS_SHOW_HIDDEN, showCurrentHidden, false);
						} catch (InvalidClassException e) {
							e.printStackTrace();
						}
					}
					String path = getNavigationView().getCurrentDir();
					if (searchTask != null && !searchTask.isCancelled()){
						searchTask.onCancelled();
					}
					searchTask = new QuickSearchTask(mContext, searchString, path,
							searchListView, emptyView);
					searchTask.execute(searchString, path);
				}
			}
		});
	}

	/**
	 * Unlike openFolder, asks NavigationView to select selectFile once the parent folder loads;
	 * both reset status to 10000000 before hiding search.
	 */
	private void navigateToFolder(String parent, FileItem selectFile) {
		status = 10000000;
		navigationView.navigateToSelecting(parent, selectFile);
		hideSearchBar();
	}

	private void openFolder(FileItem file) {
		status = 10000000;
		hideSearchBar();
		navigationView.navigateTo(file.getPath());
	}

	/**
	 * The animation is loaded once and reused; the result list and empty view stay hidden until a
	 * query fills them. Exceptions here are swallowed.
	 */
	private void showSearchBar() {
		try {
			if (searchViewInAnimation == null) {
				searchViewInAnimation = AnimationUtils
						.loadAnimation(mContext, R.anim.search_view_in);
			}
			searchListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchLayout.startAnimation(searchViewInAnimation);
			status = 10000005;
		} catch (Exception e) {
		}
	}

	/**
	 * Restores the action bar, hides the overlay and clears the query, but leaves status alone;
	 * callers set it themselves.
	 */
	private void hideSearchBar() {
		if (searchTask != null && !searchTask.isCancelled()){
			searchTask.onCancelled();
		}
		setSearchMode(false);
		searchLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		searchBar.clearQuery();
	}

	/**
	 * Custom action bar view showing the folder title and the arrow for the ancestor panel;
	 * created in onCreate and recreated by message 2 if null.
	 */
	private CustomActionBar actionBarTitle;

	/**
	 * Sets the action bar to the back indicator plus the custom title, then wires title taps to
	 * the ancestor panel.
	 */
	@Override
	public void onCreateOperation() {
		ActionBar actionBar = getSafeActivity().getActionBar();
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_HOME_AS_UP
				| android.app.ActionBar.DISPLAY_SHOW_CUSTOM);

		// The first title comes from the "expand_path" extra when "isExpand" is set, otherwise
		// from the intent data path, and is set only when that file exists; later titles come from
		// loadDirectoryTitle.
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			boolean isExpand = intent.getBooleanExtra("isExpand", false);
			if (isExpand) {
				String expandPath = intent.getStringExtra("expand_path");
				File expandFile = new File(expandPath);
				if (expandFile.exists()) {
					actionBarTitle.setTitle(NavigationUtils.getFolderTitle(getContext(), expandPath));
				}
			} else {
				if (intent.getData() != null) {
					String filePath = intent.getData().getPath();
					File intentFile = new File(filePath);
					if (intentFile.exists()) {
						actionBarTitle.setTitle(NavigationUtils.getFolderTitle(getContext(), filePath));
					}
				}
			}
		}
		actionBar.setCustomView(actionBarTitle);
		// A tap closes an open slide panel; otherwise the ancestor panel opens only when pathList
		// has more than one entry, so at a bookmarked root, where pathList holds just the current
		// folder, nothing happens.
		actionBarTitle.setCustomListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (slideController != null && slideController.isSlideOpen()) {
					slideController.toggleSlide();
				} else {
					if (pathList != null && pathList.size() > 1 && pathAdapter != null && slideController != null) {
						slideController.setNavigationAdapter(pathAdapter);
						slideController.setItemClickListener(pathItemClickListener);
						actionBarTitle.rotateArrow(false);
						slideController.toggleSlideWithArrow(true);
					}
				}
			}
		});
	}

	/**
	 * Upload mode uses a plain title with a cancel icon as home; onOptionsItemSelected finishes
	 * the activity on home while isLoading is set.
	 */
	private void setupCancelActionBar() {
		ActionBar actionBar = getSafeActivity().getActionBar();
		actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_HOME_AS_UP
				| android.app.ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setIcon(null);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * Counterpart of the arrow link in onCreate.
	 */
	private void initSlideController(View view) {
		slideController = new SlideViewController(view);
		if (actionBarTitle != null) {
			slideController.setArrowController(actionBarTitle);
		}
	}

	/**
	 * Updates the title of the action mode's first item to select-none when everything is selected
	 * and select-all otherwise; it acts only for status 10000001 and STATUS_SEARCH_RESULT and
	 * never in GET_CONTENT mode.
	 */
	private void setRightButtonVisible(int action) {
		if (isGetContentAction(getSafeActivity().getIntent())) {
			return;
		}
		switch (action) {
			case 10000001:
			case STATUS_SEARCH_RESULT:
				if (isAllSelected()) {
					if (actionMode != null) {
						actionMode.getMenu().getItem(0).setTitle(R.string.select_no);
					}
				} else {
					if (actionMode != null) {
						actionMode.getMenu().getItem(0).setTitle(R.string.select_all);
					}
				}
				break;
		}
	}

	/**
	 * Sets status without going through onAction, so the title, bottom bar and action mode are not
	 * refreshed.
	 */
	public void setStatus(int i) {
		status = i;
	}

	private void showContextMenu(View anchor) {
		contextMenuDialog = new MoreMenuSheet(getSafeActivity(), contextMenuItems, new PopupUtil.OnItemSelectListener() {
			@Override
			public void onItemSelected(int position) {
				// Each handler reads the current selection itself. position is the tapped row's
				// menu id (MoreMenuSheet's ITEM_* ids), as the sheet reports it.
				ClickGapUtil.markClickTime();
				switch (position) {
					case 0:
						addOftenUseDirs();
						break;
					case 1:
						showMoveDialog();
						break;
					case 2:
						showItemActionDialog();
						break;
					case 3:
						showShareDialog();
						break;
					case 4:
						copyToPrivacy(NavigationFragment.this, NavigationFragment.this);
						break;
					default:
						break;
				}
			}
		}, false, true);
		contextMenuDialog.showDialog();
	}

	// Applies the sort option picked in the slide panel.
	PopupUtil.OnItemSelectListener sortOptionListener = new PopupUtil.OnItemSelectListener() {
		@Override
		public void onItemSelected(int position) {
			// The listener removes itself from the slide controller before applying the choice, so
			// each opening of the panel takes one pick.
			if (slideController != null) {
				slideController.clearItemSelectListener(NavigationFragment.this.sortOptionListener);
			}
			SettingsAdapter adapter = slideController.getPopupListAdapter();
			if (adapter != null) {
				Setting setting = adapter.getSettingAt(position);
				final int optionId = adapter.getId(position);
				try {
					// Enum settings store the tapped option's id through an IntEnumOption; boolean
					// settings are flipped from their stored value.
					if (setting.getDefaultValue() instanceof Enum) {
						SettingsStore.putSetting(setting, new IntEnumOption() {
							@Override
							public int getId() {
								return optionId;
							}
						}, false);
					} else {
						boolean value = SettingsStore.getSharedPreferences().getBoolean(setting.getId(), (Boolean)setting.getDefaultValue());
						SettingsStore.putSetting(setting, !value, false);
					}
				} catch (Exception e) {
					return;
				} finally {
					// Runs even when saving threw and the catch returned, so the panel closes and
					// the list refreshes either way.
					slideController.toggleSlide();
					getNavigationView().refresh();
				}
			}
		}
	};

	/**
	 * Adds only the directories in the selection to the often-used list; for example two folders
	 * and one file give two items, and a selection with no folders adds none.
	 */
	private void addOftenUseDirs() {
		List<FileItem> selects = getSelectedItems();
		if (selects != null && selects.size() > 0) {
			ArrayList<OftenUseDirItem> items = new ArrayList<OftenUseDirItem>();
			for (FileItem entry : selects) {
				if (entry.isDirectory()) {
					items.add(OftenUseDirItem.createFromFileEntry(entry));
				}
			}
			// Only a success result shows the toast, notifies listeners and leaves selection; any
			// other result keeps the selection as it is.
			SavingArrayList.AddResult result = OffenUseDirManager.getInstance().getItems().addAllAndSave(items);
			if (result == SavingArrayList.AddResult.sucess) {
				ToastUtils.showResToast(R.string.offen_use_added);
				OffenUseDirManager.getInstance().notifyDirAdded();
				// Leaving selection from status 10000001 goes back to browsing (10000000); from
				// any other status it goes back to the search overlay (10000005).
				int backStatus =
						status == 10000001 ? 10000000
								: 10000005;
				onAction(backStatus);
			}
		} else {
			Log.w(TAG, "addOftenUseDir: select is " + selects);
		}
	}

	/**
	 * Background and animation are applied only for positive resource ids; the popup is modal,
	 * anchored to the view and offset one pixel down.
	 */
	public ListPopupWindow createPopupWindow(Context context, ListAdapter adapter,
			View anchor, int background, int width, int minWidth, int animStyle) {
		ListPopupWindow popup = new ListPopupWindow(context);
		popup.setAdapter(adapter);
		if (background > 0) {
			popup.setBackgroundDrawable(context.getResources().getDrawable(background));
		}
		if (animStyle > 0) {
			popup.setAnimationStyle(animStyle);
		}

		popup.setVerticalOffset(1);
		popup.setContentWidth(width);
		popup.setAnchorView(anchor);
		popup.setModal(true);
		return popup;
	}

	public int getActionBarHeight() {
		return getSafeActivity().getActionBar().getHeight();
	}

	public int getSearchLayoutVisibility() {
		return searchLayout.getVisibility();
	}

	/**
	 * Serves as the back action (home also calls it). The fileInfoTask is cancelled first, then
	 * the checks below are tried in order and the first match handles the press.
	 */
	@Override
	public void onSelectionCleared() {
		//如果在取消选择前，slide抽屉是展开状态，取消抽屉展开。
		if (fileInfoTask != null && !fileInfoTask.isCancelled()) {
			fileInfoTask.onCancelled();
		}
		if (slideController != null && slideController.isSlideOpen()){
			slideController.toggleSlide();
		} else {
			// The activity exits when the launch intent's selection is still active and the
			// fragment is browsing, or when it came from the often-used list and is in status
			// 20000001.
			boolean intent_tag = getActivity().getIntent().getBooleanExtra("often_use_intent_tag", false);
			if (FileManagerApplication.getInstance().isSelectionActive() &&
					(status == 10000000 || (intent_tag && status == 20000001))) {
				((MainActivity)getSafeActivity()).exit();
			} else if (status == STATUS_SEARCH_RESULT) {
				// Exit searchListView mode.
				if (listAdapter != null) {
					listAdapter.setCheckboxesVisible(false);
					listAdapter.clearSelection();
				}
			} else if (searchLayout.getVisibility() == View.VISIBLE && status == 10000000) {
				hideSearchBar();
			} else if(status == 10000005) {
				hideSearchBar();
				status = 10000000;
				onAction(status);
			}else {
				Log.e(TAG, "OnBackPressed: ====>>>>status : " + status);
				// Going up: the activity finishes when there is no current folder or it has no
				// parent; otherwise a thread checks the parent on disk and posts message 4
				// (finish) or 5 (navigate to parent), keeping file I/O off the main thread.
				if (status == 10000000 || status == 10000007 || status == 20000001) {
					if (status == 20000001 && navigationView != null) {
						navigationView.clearSelection();
					}
					if (currentFile == null) {
						getSafeActivity().finish();
						return;
					}
					if (currentFile.getParent() == null) {
						getSafeActivity().finish();
						return;
					}
					// A parent that is missing or cannot be listed, or a current folder that is
					// bookmarked, finishes the activity instead of going up.
					new Thread() {
						@Override
						public void run() {
							File parentFile = new File(currentFile.getParent());
							if (parentFile == null || !parentFile.exists() || parentFile.listFiles() == null) {
								messageHandler.sendEmptyMessage(4);
							} else if (StorageUtils.isBookmarked(currentFile.getPath())) {
								messageHandler.sendEmptyMessage(4);
							} else {
								messageHandler.sendEmptyMessage(5);
							}
						};
					}.start();
				}

				// Leaving multi-select also clears the application-wide selected files.
				if (status == 10000001) {
					onAction(10000000);
					FileManagerApplication.getInstance().clearSelectedFiles();
				}

				// In statuses 10000002 and STATUS_SEARCH_SELECT back goes to the parent folder, or
				// just leaves the mode when the current folder is bookmarked.
				if (status == 10000002 || status == STATUS_SEARCH_SELECT) {
					if (!StorageUtils.isBookmarked(currentFile.getPath())) {
						navigationView.navigateRestoring(currentFile.getParent());
					} else {
						onAction(10000000);
					}
				}
			}
		}
	}

	/**
	 * Central mode switch: applies the side effects for the requested status and stores it.
	 * Entering 10000005 shows the overlay and returns without the shared tail below, so title and
	 * action mode are not refreshed then.
	 */
	@Override
	protected void onAction(int action) {
		// 10000002 asks NavigationView to leave its selection mode before anything else.
		if (action == 10000002) {
			navigationView.exitSelectionWith(true);
		}

		if (action == 10000005) {
			this.status = action;
			// Search action.
			if (searchLayout.getVisibility() != View.VISIBLE) {
				searchLayout.setVisibility(View.VISIBLE);
			}

			if (searchListView.getVisibility() != View.VISIBLE) {
				searchListView.setVisibility(View.VISIBLE);
			}
			listAdapter.setCheckboxesVisible(false);
			listAdapter.clearSelection();
		} else {

			// Coming from STATUS_SEARCH_SELECT, the views are rebuilt from the current selection
			// and the method returns before the shared tail; from other statuses the overlay and
			// list are just made visible.
			if (action == STATUS_SEARCH_RESULT) {
				if (status == STATUS_SEARCH_SELECT) {
					this.status = action;
					List<FileItem> files = getSelectedItems();
					updateViewsForList(files);
					return;
				} else {
					if (searchLayout.getVisibility() != View.VISIBLE) {
						searchLayout.setVisibility(View.VISIBLE);
					}

					if (searchListView.getVisibility() != View.VISIBLE) {
						searchListView.setVisibility(View.VISIBLE);
					}
				}

			}
			// From a non-selection status, returning to 10000000 closes search and clears the
			// search adapter's checkboxes; from 10000001 or 10000002 it clears the navigation
			// selection and hides the bottom bar.
			if (action == 10000000) {

				if (status != 10000002 && status != 10000001) {
					this.status = action;
					hideSearchBar();

					listAdapter.setCheckboxesVisible(false);
					listAdapter.clearSelection();
				} else {
					this.status = action;
					navigationView.clearSelection();
					setBottomBarVisibility(View.GONE);
				}
			}
			// 10000007, entered after delete, copy, move and paste, mirrors 10000000 but also
			// exits the view's selection mode and finishes the action mode.
			if (action == 10000007) {
				if (status != 10000002 && status != 10000001) {
					this.status = action;
					hideSearchBar();
					listAdapter.setCheckboxesVisible(false);
				} else {
					this.status = action;
					navigationView.exitSelectionMode();
					if (actionMode != null) {
						actionMode.finish();
					}
					setBottomBarVisibility(View.GONE);
				}
			}

			// Upload mode shows the selection count in the action bar title; for example 3 files
			// use le_select_files with "3", 1 file select_files, none select_none.
			if(action == 20000001){
				this.status = action;
				if(navigationView.getDefaultAdapter() != null){
					List<FileItem> files = getSelectedItems();
					if(files != null && files.size() > 0){
						if(files.size() > 1){
							getActivity().getActionBar().setTitle(mContext.getString(R.string.le_select_files, files.size() + ""));
						}else {
							getActivity().getActionBar().setTitle(mContext.getString(R.string.select_files, files.size() + ""));
						}
					} else{
						getActivity().getActionBar().setTitle(getString(R.string.select_none));
					}
				}
			}
			// Shared tail for every action except 10000005 and the early return above: store the
			// status, refresh the select-all title, reload the folder title and update the action
			// mode title.
			this.status = action;
			setRightButtonVisible(action);
			refreshFileList(currentFile);
			updateSelectionTitle(currentFile);
		}
	}

	/**
	 * Reloads the folder title unless a selection is being counted. No folder yet does nothing;
	 * upload status 20000001 does nothing; in a bookmarked folder only browsing, selection and
	 * search-result statuses reach loadDirectoryTitle; selection and search-result statuses leave
	 * the title to updateSelectionTitle.
	 */
	private void refreshFileList(FileItem currentFso) {
		if(currentFso == null){
			return;
		}
		if (FileManagerApplication.getInstance().isSelectionActive()
				&& status == 10000000) {
			loadDirectoryTitle(currentFso.getPath());
		} else if (status != 20000001) {
			if (StorageUtils.isBookmarked(currentFso.getPath())) {
				if (status == 10000000) {
					loadDirectoryTitle(currentFso.getPath());
					return;
				}
				if (status != 10000001 && status != STATUS_SEARCH_RESULT) {
					return;
				}
			}
			if (status != 10000001 && status != STATUS_SEARCH_RESULT) {
				loadDirectoryTitle(currentFso.getPath());
			}
		}
	}

	/**
	 * Runs only while attached and in 10000001 or STATUS_SEARCH_RESULT; starts the action mode on
	 * first use and titles it with the selection count.
	 */
	private void updateSelectionTitle(FileItem currentFso) {
		if(!isAdded()){
			return;
		}
		if(status != 10000001 && status != STATUS_SEARCH_RESULT){
			return;
		}
		List<FileItem> files = getSelectedItems();
		if(actionMode == null){
			actionMode =  getSafeActivity().startActionMode(actionModeCallback);
		}
		if(files != null && files.size() > 0){
			if(files.size() > 1){
				actionMode.setTitle(mContext.getString(R.string.le_select_files, files.size() + ""));
			}else {
				actionMode.setTitle(mContext.getString(R.string.select_files, files.size() + ""));
			}
		} else{
			actionMode.setTitle(mContext.getString(R.string.select_none));
		}
	}

	/**
	 * onPrepareActionMode returning false means the menu is never refreshed by the framework; the
	 * select-all title is updated by setRightButtonVisible instead.
	 */
	private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu actionMenu) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			Log.w(TAG, "actionMode destroy");
			// finishActionMode may run the back handling and drops the reference, so the next
			// updateSelectionTitle starts a fresh action mode.
			finishActionMode();
		}

		@Override
		public boolean onCreateActionMode(ActionMode actionMode, Menu actionMenu) {
			MenuInflater inflater = actionMode.getMenuInflater();
			inflater.inflate(R.menu.actionmode_menu, actionMenu);
			if(isAllSelected()){
				actionMenu.getItem(0).setTitle(R.string.select_no);
			} else{
				actionMenu.getItem(0).setTitle(R.string.select_all);
			}
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
			// Whatever item is tapped toggles between select-all and select-none, using the
			// allSelected value left by the last isAllSelected call.
			if(allSelected){
				deselectAll();
			} else{
				selectAllItems();
			}
			return true;
		}
	};

	// 如果使用此 api， 调用时候要小心，注意非空判断
	public void addMenuItem(Menu menu, int itemId, int groupId, int order, int iconId,
			boolean overflowGroup) {
		// Menu group is always 0; the groupId parameter is passed as the item's order and order as
		// its title resource. overflowGroup keeps the item in the overflow menu, and an icon is
		// set only for a positive id.
		MenuItem item = menu.add(0, itemId, groupId, order);
		if (!overflowGroup) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		} else {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		if (iconId > 0) {
			item.setIcon(iconId);
		}
	}

	/**
	 * Same as the overload above but with a literal title string.
	 */
	public void addMenuItem(Menu menu, int itemId, int groupId, String title, int iconId,
			boolean overflowGroup) {
		MenuItem item = menu.add(0, itemId, groupId, title);
		if (!overflowGroup) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		} else {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		if (iconId > 0) {
			item.setIcon(iconId);
		}
	}

	/**
	 * A null view is ignored; the actual work is posted by applyIntentNavigation.
	 */
	void handleIntent(NavigationView navigation, Intent intent) {
		if (navigation != null) {
			applyIntentNavigation(navigation, intent);
		}
	}

	/**
	 * Posted to mHandler so it runs after the current setup finishes. Three outcomes: an expand
	 * folder, a data URI opened with its item selected, or primary storage as fallback.
	 */
	void applyIntentNavigation(final NavigationView navigation, final Intent intentParam) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				final Intent intent = intentParam;
				boolean isExpand = intent.getBooleanExtra("isExpand", false);
				// The expand path must exist and be a directory; otherwise control falls to the
				// primary-storage fallback, not the data branch.
				if (isExpand) {
					String expandPath = intent.getStringExtra("expand_path");
					File expandFile = new File(expandPath);
					if (expandFile.exists() && expandFile.isDirectory()) {
						rootPath = expandPath;
						navigation.setNeedToPopUnzipDialog(false);
						navigation.navigateTo(expandPath);
						return;
					}
				} else if (intent != null && intent.getData() != null) {
					try {
						String path = intent.getData().toString();
						if (path.startsWith("file:")) {
							path = intent.getData().getPath();
						}
						File file = new File(path);
						// A "scrollTo" extra, when present, replaces the file as the item to
						// select.
						FileItem intentSelection = (FileItem)intent.getSerializableExtra("scrollTo");
						if (!file.isDirectory()) {
							path = file.getParent();
						}
						// A missing target folder shows a toast and closes the activity.
						if (path != null && !new File(path).exists()) {
							PopupUtil.showToastRes(mContext, R.string.file_not_exist);
							getActivity().finish();
							return;
						}
						if (intentSelection == null) {
							intentSelection = FileUtils.createFileItem(file);
						}
						// The pending and active selection flags plus rootPath let
						// onDirectoryChanged drop the selection once the user goes below the
						// opened folder.
						FileManagerApplication.getInstance().setPendingSelection(true);
						FileManagerApplication.getInstance().setSelectionActive(true);
						FileManagerApplication.getInstance().setCurrentFolder(intentSelection);
						navigation.setNeedToPopUnzipDialog(needsUnzipDialog());
						rootPath = path;
						navigation.navigateToSelecting(path, intentSelection);
						return;
					} catch (Exception e) {
					}
				}
				// Fallback clears both selection flags; without a primary volume no navigation
				// happens.
				String primaryStorage = StorageUtils.getPrimaryVolumePath();
				rootPath = primaryStorage;

				FileManagerApplication.getInstance().setPendingSelection(false);
				FileManagerApplication.getInstance().setSelectionActive(false);

				if (primaryStorage == null) {
					setRightButtonVisible(10000006);
				} else {
					navigation.setNeedToPopUnzipDialog(false);
					navigation.navigateTo(primaryStorage);
				}
			}
		});
	}

	/**
	 * Reads the "isNeedPopUnZipDialog" extra; false when the activity or its intent is gone.
	 */
	private boolean needsUnzipDialog() {
		if (getActivity() == null || getActivity().getIntent() == null) {
			return false;
		}
		boolean need = getActivity().getIntent().getBooleanExtra("isNeedPopUnZipDialog", false);
		return need;
	}

	@Override
	public void onRequestAction(NavigationView navigation, FileItem task) {
	}

	/**
	 * Shows the five-tab bar (copy, cut, share, delete, more) for the current selection; nothing
	 * happens while detached or before the widget is found.
	 */
	private void updateBottomWidget(List<FileItem> selection) {
		if(!isAdded() || mLeBottomWidget == null){
			return;
		}
		setBottomBarVisibility(View.VISIBLE);
		int returnValue = LeBottomWidget.STYLE_ICON_AND_TITLE;
		mLeBottomWidget.setTabs(returnValue,5);
		boolean selectZero = ((selection == null || selection.size() == 0) ? true : false);

		// With no selection all five tabs are disabled; the share tab at index 2 is then set again
		// by the isShareDisabled check, which overrides the loop for that tab.
		for(int i = 0; i < 5; i++){
			mLeBottomWidget.setTabEnabled(i, !selectZero);
		}
		if (selection != null && NavigationUtils.isShareDisabled(selection)) {
			mLeBottomWidget.setTabEnabled(2, false);
		} else {
			mLeBottomWidget.setTabEnabled(2, true);
		}

		mLeBottomWidget.setTab(0, BOTTOM_ITEM_COPY, R.drawable.ic_copy_icon, -1, mContext.getString(R.string.copy));
		mLeBottomWidget.setTab(1, BOTTOM_ITEM_CUT, R.drawable.ic_cut_icon, -1, mContext.getString(R.string.cut));
		mLeBottomWidget.setTab(2, BOTTOM_ITEM_SHARE, R.drawable.ic_share_icon, -1, mContext.getString(R.string.share));
		mLeBottomWidget.setTab(3, BOTTOM_ITEM_DELETE,  R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
		mLeBottomWidget.setTab(4, BOTTOM_ITEM_MORE, R.drawable.ic_more_icon, -1, mContext.getString(R.string.more));
		mLeBottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The "10001" extra set to true marks a finished operation: message 3 fires 400 ms
			// later, dismisses the paste popup, returns to browsing and closes the activity.
			boolean action_done = data.getBooleanExtra("10001", false);
			if (action_done) {
				messageHandler.sendEmptyMessageDelayed(3, 400);
				return;
			}
			// chooseLocation echoes the tag passed to it. The paste popup is
			// posted 10 ms later.
			operation = data.getStringExtra("chooseLocation");
			if (operation.equals(BOTTOM_ITEM_COPY)) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showCopyPasteDialog();
					}
				},10);
			}
			if (operation.equals(BOTTOM_ITEM_CUT)) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showCutPasteDialog();
					}
				},10);
			}
		}
	}

	/**
	 * Clears the application-wide selection, returns to browsing and zeroes both counters.
	 */
	private void resetCounts() {
		FileManagerApplication.getInstance().clearSelectedFiles();
		onAction(10000000);
		pendingCount = 0;
		selectedCount = 0;
	}

	/**
	 * Deletes the current selection through DeleteActionPolicy, then clears the application-wide
	 * selected files.
	 */
	private void transferSelectedFiles() {
		DeleteActionPolicy.deleteFiles(mContext, getSelectedItems(),navigationView,this,null);
		FileManagerApplication.getInstance().clearSelectedFiles();
	}

	/**
	 * Opens the create dialog on the current folder; results come back through this fragment's
	 * ItemStateListener methods.
	 */
	private void showNewFolderDialog(int actioin) {
		newFolderDialog = new NewFileDialog(mContext, actioin, navigationView.getCurrentDir());
		newFolderDialog.setCompletionListener((ItemStateListener)this);
		newFolderDialog.setCurrentDir((SelectionActions)navigationView);
		try {
			// Replaces the "mHandler" field inside the dialog's "mAlert" object with an
			// AlertHandlerHook for this dialog; if either field is absent the exception is ignored
			// and the dialog shows with its own handler.
			com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(newFolderDialog, "mAlert"), "mHandler",
					new AlertHandlerHook(newFolderDialog));
		} catch (Exception e) {

		}
		newFolderDialog.show();
	}

	/**
	 * Opens ZipNameDialog for the selected items in the current folder; with nothing selected it
	 * returns. The keyboard is toggled after showing.
	 */
	private void showMoveDialog() {
		List<FileItem> files = getSelectedItems();
		if (files == null || files.size() == 0) {
			return;
		}
		ZipNameDialog moveDialog = new ZipNameDialog(mContext, files, navigationView.getCurrentDir(), this);
		moveDialog.setActionListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				// Same exit rule as in addOftenUseDirs: 10000001 returns to browsing, any other
				// status returns to the search overlay.
				int btnTag = status == 10000001 ? 10000000 : 10000005;
				onAction(btnTag);
			}
		});
		moveDialog.show();
		showSoftInput();
	}

	/**
	 * Share tab handler: restarts fileInfoTask on the selection and asks it to share; dismissing
	 * the share UI finishes the action mode and cancels the task.
	 */
	private void showFileAnalysis() {
		List<FileItem> files = getSelectedItems();
		DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				NavigationFragment.this.finishActionMode();
				if(fileInfoTask != null && !fileInfoTask.isCancelled()){
					fileInfoTask.onCancelled();
				}
			}
		};
		if(fileInfoTask != null && !fileInfoTask.isCancelled()){
			fileInfoTask.onCancelled();
		}
		fileInfoTask = new FileShareTask(mContext);
		fileInfoTask.execute(files);
		fileInfoTask.share(null,listener,navigationView);
	}

	/**
	 * Opens RenameDialog on the selection with the same handler replacement as
	 * showNewFolderDialog; its action button leaves selection by the same 10000001 rule.
	 */
	private void showItemActionDialog() {
		List<FileItem> files = getSelectedItems();
		RenameDialog renameDialog = new RenameDialog(mContext, files, 0);
		renameDialog.setCompletionListener((ItemStateListener)this);
		renameDialog.setCurrentDir((SelectionActions)navigationView);
		renameDialog.setActionListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				int btnTag = status == 10000001 ? 10000000 : 10000005;
				onAction(btnTag);
			}
		});
		try {
			com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(renameDialog, "mAlert"), "mHandler",
					new AlertHandlerHook(renameDialog));
		} catch (Exception e) {

		}
		renameDialog.show();
		showSoftInput();
	}
	/**
	 * Toggles the keyboard 10 ms after the dialog's show call; toggleSoftInput flips the current
	 * state, so a keyboard already up would be hidden.
	 */
	public void showSoftInput() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 10);
	}

	/**
	 * Opens FileInfoDialog on the selection; markClickTime before leaving selection pairs with the
	 * isClickAllowed check of the bottom bar.
	 */
	private void showShareDialog() {
		final List<FileItem> files = getSelectedItems();
		shareDialog = new FileInfoDialog(mContext,files);
		shareDialog.setActionListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				ClickGapUtil.markClickTime();
				int btnTag = status == 10000001 ? 10000000 : 10000005;
				onAction(btnTag);
			}
		});
		shareDialog.showDialog();
	}

	/**
	 * The file list is captured when the dialog opens, so confirming deletes exactly those items;
	 * confirm hides the bar and moves to 10000007.
	 */
	private void showDeleteDialog() {
		if(fileInfoTask != null && !fileInfoTask.isCancelled()){
			fileInfoTask.onCancelled();
		}
		final List<FileItem> files = getSelectedItems();
		deleteDialog = new DeleteConfirmDialog(getSafeActivity(),files, 0);
		deleteDialog.setActionListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				ClickGapUtil.markClickTime();
				setBottomBarVisibility(View.GONE);
				deleteFiles(files);
				if (status == 10000001) {
				}
				onAction(10000007);
			}
		});
		deleteDialog.showDialog();
	}

	public boolean isDeleteDialogShowing(){
		if(deleteDialog != null && deleteDialog.isShowing()){
			return true;
		} else{
			return false;
		}
	}

	private void deleteFiles(List<FileItem> files) {
		DeleteActionPolicy.deleteFiles(mContext, files, navigationView, this, null);
	}

	/**
	 * Paste target is the current folder; the sources are the application-wide selected files,
	 * recorded earlier by showCutPasteDialog or before chooseLocation. A failed folder lookup is
	 * only printed.
	 */
	private void moveFiles() {
		final String path = navigationView.getCurrentDir();
		FileItem folder = null;
		try {
			folder = FileUtils.createFileItem(new File(path));
			if (folder == null) {
				throw new FolderNotFoundException(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final List<FileItem> files = FileManagerApplication.getInstance().getSelectedFiles();
		// A rejected destination shows a toast and keeps the selection; an accepted one starts the
		// move, enters 10000007 and clears the application selection.
		if (!isPasteAllowed(path, files)) {
			PopupUtil.showToast(mContext, getString(R.string.msgs_operation_not_allowed_in_current_directory));
		} else {
			FileActions.moveFiles(mContext, buildTransferItems(files, folder), navigationView, this, 0);
			if (status == 10000002) {
			}
			onAction(10000007);
			FileManagerApplication.getInstance().clearSelectedFiles();
		}
	}

	/**
	 * Copy counterpart of moveFiles with the same target, check and cleanup.
	 */
	private void copyFiles() {
		final String path = navigationView.getCurrentDir();
		FileItem folder = null;
		try {
			folder = FileUtils.createFileItem(new File(path));
			if (folder == null) {
				throw new FolderNotFoundException(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final List<FileItem> files = FileManagerApplication.getInstance().getSelectedFiles();
		if (!isPasteAllowed(path, files)) {
			PopupUtil.showToast(mContext, getString(R.string.msgs_operation_not_allowed_in_current_directory));
		} else {
			FileActions.copyFiles(mContext, buildTransferItems(files, folder), navigationView, this, 0);
			if (status <= 10000002) {
			}
			onAction(10000007);
			FileManagerApplication.getInstance().clearSelectedFiles();
		}
	}

	/**
	 * Rejects pasting onto a source itself or inside it. Since && binds before ||, the test is
	 * (prefix match and different parent) or exact match: source /a/b into /a/b or /a/b/c is
	 * rejected, but /a/bc passes because its parent /a equals the source's parent. An empty list
	 * is accepted.
	 */
	private boolean isPasteAllowed(String path, List<FileItem> files) {
		for (int i = 0; i < files.size(); i++) {
			FileItem entry = files.get(i);
			if (entry != null && path.startsWith(entry.getPath())
					&& !new File(path).getParent().equals(entry.getParent())
					|| path.equals(entry.getPath())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Copy popup is mode 1; on commit a 10000001 selection moves to 10000007, a search result
	 * drops back to 10000005, and the view's selection and bottom bar are cleared.
	 */
	public void showCopyPasteDialog() {
		if (!FeatureFlags.isEnabled()) {
			// With the flag off, the view's selection is copied into the application state here.
			// With it on, chooseLocation has already provided it.
			FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
		}
		pasteDialog =
				new CutOrCopyPopup(mContext, null, 1, navigationView, this);
		pasteDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
			@Override
			public void onCommit() {
				if(status == 10000001){
					if (status <= 10000002) {
					}
					onAction(10000007);
				}
				if(status == STATUS_SEARCH_RESULT){
					status = 10000005;
				}
				navigationView.clearSelection();
				setBottomBarVisibility(View.GONE);
			}
		});
		pasteDialog.showWithDim(navigationView);
	}

	/**
	 * Switches the bottom widget to two tabs, new folder and paste, with the paste tab's tag
	 * chosen by the operation; from a search result it removes extra overlay children and enters
	 * STATUS_SEARCH_SELECT, otherwise 10000002.
	 */
	public void showCreateBottomBar(String operation) {
		if (status == STATUS_SEARCH_RESULT) {
			clearSearchViews();
			onAction(STATUS_SEARCH_SELECT);
		} else {
			onAction(10000002);
		}
		if(mLeBottomWidget != null){
			if(mLeBottomWidget.getVisibility() != View.VISIBLE){
				setBottomBarVisibility(View.VISIBLE);
			}
			int returnValue = LeBottomWidget.STYLE_ICON_AND_TITLE;
			mLeBottomWidget.setTabs(returnValue,2);
			mLeBottomWidget.setTab(0, BOTTOM_ITEM_NEW, R.drawable.ic_mkdir_icon, -1, getString(R.string.newfile_dir));
			if (operation.equals(BOTTOM_ITEM_CUT)) {
				mLeBottomWidget.setTab(1, BOTTOM_ITEM_STICK_CUT, R.drawable.ic_zt_icon, -1, getString(R.string.stick));
			}
			if (operation.equals(BOTTOM_ITEM_COPY)) {
				mLeBottomWidget.setTab(1, BOTTOM_ITEM_STICK_COPY, R.drawable.ic_zt_icon, -1, getString(R.string.stick));
			}
			mLeBottomWidget.setTitleTextColor(getResources().getColor(R.color.le_item_creator_color));
		}
	}

	/**
	 * Same commit handling as the copy and cut popups, but the mode comes from the caller and the
	 * popup has no animation.
	 */
	public void showPasteDialogForMode(int mode) {
		pasteDialog = new CutOrCopyPopup(mContext, null, mode, navigationView, this);
		pasteDialog.setAnimationStyle(0);
		pasteDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
			@Override
			public void onCommit() {
				if(status == 10000001){
					if (status <= 10000002) {
					}
					onAction(10000007);
				}
				if(status == STATUS_SEARCH_RESULT){
					status = 10000005;
				}
				navigationView.clearSelection();
				setBottomBarVisibility(View.GONE);
			}
		});
		// Called from onActivityCreated: the popup shows once the view has its window.
		final CutOrCopyPopup popup = pasteDialog;
		navigationView.post(new Runnable() {
			@Override
			public void run() {
				popup.showWithDim(navigationView);
			}
		});
	}

	/**
	 * Cut counterpart of showCopyPasteDialog, using popup mode 2.
	 */
	public void showCutPasteDialog() {
		if (!FeatureFlags.isEnabled()) {
			FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
		}
		pasteDialog =
				new CutOrCopyPopup(mContext, null, 2, navigationView, this);
		pasteDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
			@Override
			public void onCommit() {
				if(status == 10000001){
					if (status <= 10000002) {
					}
					onAction(10000007);
				}
				if(status == STATUS_SEARCH_RESULT){
					status = 10000005;
				}
				navigationView.clearSelection();
				setBottomBarVisibility(View.GONE);
			}
		});
		pasteDialog.showWithDim(navigationView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestMenu(NavigationView navigation, FileItem selection) {
	}

	/**
	 * Pairs each source with a file of the same name inside destFolder, e.g. /sdcard/a.txt into
	 * /sdcard/Docs gives /sdcard/Docs/a.txt.
	 */
	private List<FileActions.FilePair> buildTransferItems(List<FileItem> files, FileItem destFolder) {
		List<FileActions.FilePair> items = new ArrayList<>(files.size());
		for (int i = 0, l = files.size(); i < l; i++) {
			FileItem src = files.get(i);
			File srcFile = new File(src.getPath());
			File destFile = new File(destFolder.getPath(), src.getName());
			items.add(new FileActions.FilePair(srcFile, destFile));
		}
		return items;
	}

	public NavigationView getNavigationView() {
		return navigationView;
	}

	/**
	 * Popup version of sortOptionListener: enum settings get the picked id, booleans are flipped,
	 * failures are logged and the list refreshes in finally.
	 */
	private void showSortOptions(View view) {
		final SettingsAdapter adapter = new SettingsAdapter(mContext,
				Arrays.asList(Setting.SETTINGS_SORT_MODE));
		PopupUtil.createSelectPopup(mContext, view, adapter,
				new PopupUtil.OnItemSelectListener() {
					@Override
					public void onItemSelected(int position) {
						Setting setting = adapter.getSettingAt(position);
						final int optionId = adapter.getId(position);

						try {
							if (setting.getDefaultValue() instanceof Enum) {
								SettingsStore.putSetting(setting, new IntEnumOption() {
									@Override
									public int getId() {
										return optionId;
									}
								}, false);
							} else {
								boolean value = SettingsStore.getSharedPreferences().getBoolean(setting.getId(), (Boolean)setting.getDefaultValue());
								SettingsStore.putSetting(setting, !value, false);
							}
						} catch (Exception e) {
							Log.d(TAG, "Error applying navigation option", e);
							return;
						} finally {
							getNavigationView().refresh();
						}
					}
				}).show();
	}

	/**
	 * Loads the new folder's item on a background thread; if it cannot be built nothing is
	 * updated. currentFile and pathList are written from this thread, then message 1 refreshes the
	 * title on the main thread.
	 */
	@Override
	public void onDirectoryChanged(final String newDir) {
		new Thread() {
			@Override
			public void run() {

				FileItem thisItem = loadFileObject(newDir);
				if (thisItem == null) {
					return;
				} else {

					// With a pending selection, going below rootPath turns the selection-active
					// flag off and being at or outside it turns it on; with rootPath
					// /sdcard/Download, /sdcard/Download/x gives off and /sdcard gives on.
					if (FileManagerApplication.getInstance().isPendingSelection()) {
						if (newDir.startsWith(rootPath) && !newDir.equals(rootPath)) {
							FileManagerApplication.getInstance().setSelectionActive(false);
						} else {
							FileManagerApplication.getInstance().setSelectionActive(true);
						}
					}
					currentFile = thisItem;
					Log.w(TAG, "OnChangeDire newDir = " + newDir + "currentFso = " + String.valueOf(
							currentFile));

					pathList = buildParentPath(newDir);
					messageHandler.obtainMessage(1, thisItem).sendToTarget();
					if (status == 10000005) { // restore status when finish search
						messageHandler.sendEmptyMessage(MESSAGE_RESTORE_STATUS);
					}
				}
			};
		}.start();
	}

	//view parent

	private List<FileItem> buildParentPath(String path) {
		// Walks from the full path upward, adding each loadable folder and stopping after the
		// first bookmarked one; for /sdcard/DCIM with /sdcard bookmarked the result is DCIM then
		// /sdcard.
		List<FileItem> files = new ArrayList<FileItem>();
		String[] paths = path.split(File.separator);
		for (int i = paths.length; i > 0; i--) {
			String parent = joinPathParts(paths, i);
			FileItem item = loadFileObject(parent);
			if (item != null) {
				files.add(item);
			}
			if (StorageUtils.isBookmarked(parent)) {
				break;
			}
		}
		return files;
	}

	/**
	 * Builds the item with createFileItem(file, false); an exception is printed and gives null.
	 */
	private FileItem loadFileObject(String path) {
		FileItem folder = null;
		try {
			folder = FileUtils.createFileItem(new File(path), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return folder;
	}

	/**
	 * Joins the first length parts with the separator; parts from "/sdcard/DCIM" with length 2
	 * give "/sdcard", the leading part standing for the root slash.
	 */
	private String joinPathParts(String[] paths, int length) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			buffer.append(paths[i]);
			if (i != length - 1) {
				buffer.append(File.separator);
			}
		}
		return buffer.toString();
	}

	//end view parent

	@Override
	public void onSelectionChanged(NavigationView navigation, List<FileItem> selection) {
		// In upload mode only the action bar title changes, showing the count or upload_no_file;
		// the menu and bottom bar are left alone.
		if(status == 20000001){
			List<FileItem> files = getSelectedItems();
			final ActionBar actionBar = getActivity().getActionBar();
			if(actionBar != null){
				if(files != null && files.size() > 0){
					if(files.size() > 1){
						actionBar.setTitle(mContext.getString(R.string.le_select_files, files.size() + ""));
					}else {
						actionBar.setTitle(mContext.getString(R.string.select_files, files.size() + ""));
					}
				} else{
					actionBar.setTitle(getString(R.string.upload_no_file));
				}
			}
		} else{
			// An empty selection outside multi-select finishes the action mode; otherwise
			// multi-select is entered unless searching or uploading, and the menu ids, bottom bar
			// and fileInfoTask follow the new selection.
			if(selection.size() == 0 && status != 10000001 && status != 20000001){
				if(actionMode != null){
					actionMode.finish();
				}
			} else{
				if(!(status == 10000005 || status == 20000001)){
					onAction(10000001);
				}
				buildContextMenuItems(selection);
				updateBottomBar(selection);
				startFileInfoTask(selection);
			}
		}
	}

	/**
	 * A new task replaces the old one after each selection change but is executed only for a
	 * non-empty selection.
	 */
	private void startFileInfoTask( List<FileItem> files) {
		if(fileInfoTask != null && !fileInfoTask.isCancelled()){
			fileInfoTask.onCancelled();
		}
		fileInfoTask = new FileShareTask(mContext);
		if(files != null && files.size() > 0){
			fileInfoTask.execute(files);
		}
	}

	/**
	 * The five-tab bar is shown only in 10000001 and STATUS_SEARCH_RESULT; any other status hides
	 * it.
	 */
	private void updateBottomBar(List<FileItem> selection) {
		if(status != 10000001 && status != STATUS_SEARCH_RESULT){
			setBottomBarVisibility(View.GONE);
		}else{
			updateBottomWidget(selection);
		}
	}

	/**
	 * One item gets id 1 when accessible and id 0 when it is a file; several items get 0 once per
	 * file, then 2 and 3, so two files and a folder give [0, 0, 2, 3].
	 */
	private void buildContextMenuItems(List<FileItem> selection) {
		contextMenuItems.clear();
		if (selection == null || selection.size() == 0) {
			return;
		}
		if (selection.size() == 1) {
			if(MimeUtils.AccessChecker.canAccess(getSafeActivity().getApplicationContext(), selection.get(0))){
				contextMenuItems.add(Integer.valueOf(1));
			}
			if(!selection.get(0).isDirectory()){
				contextMenuItems.add(Integer.valueOf(0));
			}
		} else {
			for (FileItem fso : selection) {
				if (!fso.isDirectory()) {
					contextMenuItems.add(Integer.valueOf(0));
				}
			}
			contextMenuItems.add(Integer.valueOf(2));
			contextMenuItems.add(Integer.valueOf(3));
		}
	}

	@Override
	public void onSortClicked(View view) {
		showSortOptions(view);
	}

	@Override
	public void onSearchRequested() {
		status = 10000005;
		getNavigationView().clearSelection();
		showSearchBar();
	}

	/**
	 * Keeps child 0 of the overlay and removes the rest, counting down so removals do not shift
	 * the indexes still to visit.
	 */
	private void clearSearchViews() {
		final int count = searchLayout.getChildCount();
		// Remove from the end so that the remaining indexes stay valid.
		for (int i = count - 1; i >= 1; i--) {
			searchLayout.removeViewAt(i);
		}
		if (searchLayout.getVisibility() == View.VISIBLE) {
			searchLayout.setVisibility(View.GONE);
		}
	}

	private boolean allSelected;
	/**
	 * Caches the result in allSelected for onActionItemClicked; for example 5 rows with 5 selected
	 * gives true.
	 */
	private boolean isAllSelected(){
		allSelected = (getCount() == getSelectedItems().size()) ? true : false;
		return allSelected;
	}

	/**
	 * Counts rows in the search adapter in the two search-selection states, and in the navigation
	 * view otherwise.
	 */
	private int getCount(){
		int count = 0;
		if(status == STATUS_SEARCH_RESULT || status == STATUS_SEARCH_SELECT){
			if(listAdapter != null && listAdapter.getSelectedItems() != null){
				count = listAdapter.getCount();
			}
		} else{
			count = getNavigationView().getCount();
		}
		return count;
	}
	/**
	 * Only STATUS_SEARCH_RESULT targets the search adapter here; STATUS_SEARCH_SELECT goes to the
	 * navigation view, unlike getCount and getSelectedItems.
	 */
	private void selectAllItems(){
		if(status == STATUS_SEARCH_RESULT){
			if(listAdapter != null){
				listAdapter.selectAll();
			}
		} else{
			getNavigationView().selectAll();
		}
	}

	private void deselectAll(){
		if(status == STATUS_SEARCH_RESULT){
			if(listAdapter != null){
				listAdapter.clearSelection();
			}
		} else{
			getNavigationView().clearSelection();
		}
	}

	@Override
	public List<FileItem> getAllFiles()
	{
		return null;
	}


	/**
	 * Source follows status the same way as getCount; when the search adapter or its selection is
	 * missing an empty list is returned.
	 */
	@Override
	public List<FileItem> getSelectedItems(){
		List<FileItem> files = new ArrayList<>();
		if(status == STATUS_SEARCH_RESULT || status == STATUS_SEARCH_SELECT){
			if(listAdapter != null && listAdapter.getSelectedItems() != null){
				files = listAdapter.getSelectedItems();
			}
		} else{
			files =  getNavigationView().getSelectedFiles();
		}
		return files;
	}

	/**
	 * Animates only on an actual change: slide in when showing, slide out when hiding.
	 */
	private void setBottomBarVisibility(final int visibility) {
		if (visibility != mLeBottomWidget.getVisibility()) {
			Animation anim =
					visibility == View.VISIBLE ? AnimationUtils.loadAnimation(mContext,
							R.anim.translate_to_bottom_in) : AnimationUtils.loadAnimation(
							mContext, R.anim.translate_to_bottom_out);
			mLeBottomWidget.startAnimation(anim);
			mLeBottomWidget.setVisibility(visibility);
		}
	}

	/**
	 * Statuses up to 10000002 remove the item from the navigation view; any larger value,
	 * including 10000007 and the search statuses, removes it from the search adapter.
	 */
	@Override
	public void onItemDeactivated(Object item) {
		if (item instanceof FileItem) {
			if(status > 10000002){
				listAdapter.remove((FileItem) item);
			} else{
				navigationView.removeItem((FileItem) item);
			}
		}
	}

	/**
	 * 10000007 is reset to browsing without onAction; a file reloads the list selecting it, null
	 * just refreshes.
	 */
	@Override
	public void onItemChecked(Object item, boolean available) {
		if (status == 10000007) {
			status = 10000000;
		}
		if (item instanceof FileItem) {
			navigationView.reloadWithSelection((FileItem) item);
		} else if (item == null) {
			navigationView.refresh();
		}

	}

	/**
	 * Clears the selection first, then removes the item or refreshes through onItemChecked(null).
	 */
	@Override
	public void onItemToggled(Object item, boolean checked) {
		navigationView.clearSelection(); // just clear selection
		if (status == 10000007) {
			status = 10000000;
		}
		if (item instanceof FileItem) {
			navigationView.removeItem((FileItem) item);
		} else {
			onItemChecked(null, checked);
		}

	}

	/**
	 * Expects a path string; anything else throws and is ignored.
	 */
	@Override
	public void onItemActivated(Object item) {
		try {
			String path = (String) item;
			if (path != null) {
				navigateToFolder(path, null);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onEmptyStateChanged(boolean isEmpty) {
		if(isEmpty){
			setRightButtonVisible(10000006);
		} else{
			setRightButtonVisible(status);
		}
	}

	/**
	 * Reloads the listing after a pause only while browsing, and reopens item clicks in case
	 * message 0 was not delivered.
	 */
	@Override
	public void onResume() {
		if (wasPaused && status == 10000000) {
			navigationView.refreshOrReload(false, true);
			wasPaused = false;
		}
		if (!itemClickEnabled) {
			itemClickEnabled = true;
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		wasPaused = true;
		super.onPause();
	}

	@Override
	public void recycle() {
		if (listAdapter != null) {
			listAdapter.release();
		}
		if (navigationView != null) {
			navigationView.recycle();
		}
	}

	/**
	 * Replaces the application selection with the one file and opens the paste popup in mode 3
	 * without a navigation view; commit only finishes the action mode.
	 */
	@Override
	public void onFileSelected(FileItem file) {
		List<FileItem> selected = new ArrayList<FileItem>();
		selected.add(file);
		FileManagerApplication.getInstance().replaceSelectedFiles(selected);
		pasteDialog =
				new CutOrCopyPopup(mContext, null, 3, null, this);
		pasteDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
			@Override
			public void onCommit() {
				if(actionMode != null){
					actionMode.finish();
				}
			}
		});
		pasteDialog.showWithDim(navigationView);
	}

	@Override
	public void toggleSelection(FileItem file) {

	}

	@Override
	public void clearSelection() {

	}

	@Override
	public void invertSelection() {

	}

	@Override
	public void selectAll() {

	}

	@Override
	public List<FileItem> getSelection() {
		return null;
	}

	/**
	 * Registered on the dialogs opened from search results; reopens item clicks 500 ms after they
	 * close through message 0.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		messageHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Main-thread dispatcher for work posted by background threads, timers, the media receiver and
	 * the storage callback; each case below is keyed by the message code.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Reopens item clicks and the search list after the debounce delay.
				case 0:
					itemClickEnabled = true;
					if (!searchListView.isEnabled()) {
						searchListView.setEnabled(true);
					}
					break;
				// Posted by onDirectoryChanged with the loaded folder item.
				case 1:
					FileItem file = (FileItem)msg.obj;
					refreshFileList(file);
					updateSelectionTitle(file);
					break;
				case 2:
					// Posted by loadDirectoryTitle: rebuilds the ancestor adapter and puts the
					// custom title view back if setSearchMode(false) removed it.
					pathAdapter = new PopupMenuAdapter(mContext.getApplicationContext(), pathList);
					ActionBar actionBar = getSafeActivity().getActionBar();
					if (actionBarTitle == null) {
						actionBarTitle = new CustomActionBar(getSafeActivity());
					}
					if (actionBar != null &&  actionBarTitle != actionBar.getCustomView()){
						actionBar.setDisplayUseLogoEnabled(false);
						actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
						actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_HOME_AS_UP | android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
						actionBar.setCustomView(actionBarTitle);
					}

					actionBarTitle.setTitle((String)msg.obj);
					// The arrow icon shows only when there is an ancestor to offer, i.e. pathList
					// has at least two entries.
					boolean hasParents = pathList.size() > 1 ? true : false;
					actionBarTitle.setIconVisible(hasParents);
					break;
				// Sent after a finished operation, a media broadcast or by the storage callback:
				// dismisses the paste popup, returns to browsing and closes the activity.
				case 3:
					if (pasteDialog != null) {
						pasteDialog.dismissIfShowing();
					}
					if(status != 10000000){
						onAction(10000000);
					}
					getSafeActivity().finish();
					break;
				case 4:
					getSafeActivity().finish();
					break;
				// Runs on the main thread after the back-handling thread has checked the parent.
				case 5:
					navigationView.navigateRestoring(currentFile.getParent());
					break;
				case NavigationFragment.MESSAGE_RESTORE_STATUS:
					if(status != 20000001){
						onAction(10000000);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Null until the first folder has loaded.
	 */
	@Override
	public String getCurrentPath() {
		return currentFile == null ? null : currentFile.getPath();
	}

	/**
	 * Any matching media broadcast schedules message 3 after 400 ms, which closes the activity.
	 */
	class MediaReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			messageHandler.sendEmptyMessageDelayed(3, 400);

		}
	}

	/**
	 * Registers once; the filter covers removed, ejected and mounted media with the "file" scheme.
	 * A StorageCallback is also attached with messageHandler and code 3; failures creating it are
	 * ignored.
	 */
	private void registerMediaReceiver() {
		if (mediaReceiver != null) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addDataScheme("file");
		mediaReceiver = new MediaReceiver();
		mContext.registerReceiver(mediaReceiver, filter);
		try {
			storageWatcher = new StorageCallback(getSafeActivity(), messageHandler, 3);
			storageWatcher.onStorageAdded(FileManagerApplication.getInstance().getStorageManager());
		} catch (Exception e) {}
	}

	/**
	 * Upload mode enters status 20000001 only when the "pid" argument is non-empty and not "0";
	 * otherwise the value is just logged.
	 */
	@Override
	public void onInitialized() {
		Bundle bundle = getArguments();
		if (bundle != null && bundle.getBoolean("isUpload", false)) {
			currentPid = bundle.getString("pid");
			if (!TextUtils.isEmpty(currentPid) && !TextUtils.equals(currentPid, "0")) {
				onAction(20000001);
			} else{
				Log.w(TAG, " mCurrentPid === " + currentPid);
			}
		}
	}
	@Override
	public int getSelectionCount() {
		List<FileItem> selected = getSelectedItems();
		return selected == null ? 0 : selected.size();
	}

	@Override
	public void onTitleDoubleClick() {
		// Far down the list it first jumps to row 5 so the smooth scroll covers only a few rows;
		// from row 40, for example, it jumps to 5 and then scrolls to 0.
		if (navigationView.getFirstVisiblePosition() > 6) {
			navigationView.setSelection(5);
		}
		navigationView.smoothScrollToPosition(0);
	}

	@Override
	public void refresh() {

	}

	/**
	 * Checks the file system, not the item's own flag, so an entry whose path no longer exists
	 * does not count.
	 */
	private boolean containsDirectory(List<FileItem> files) {
		if (files != null && files.size() > 0) {
			for (FileItem entry : files) {
				File folder = new File(entry.getPath());
				if (folder != null && folder.isDirectory()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Unregisters the receiver and storage callback, ignoring errors, clears the paste popup's
	 * content and recycles the navigation view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaReceiver != null) {
			try {
				mContext.unregisterReceiver(mediaReceiver);
			} catch (Exception e) {
			}
		}
		try {
			if (storageWatcher != null) {
				storageWatcher
						.onStorageRemoved(FileManagerApplication.getInstance().getStorageManager());
				this.storageWatcher = null;
			}
		} catch (Exception e) {
		}

		if (pasteDialog != null) {
			pasteDialog.setContentView(null);
		}
		if (navigationView != null) {
			navigationView.recycle();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * In multi-select or search-result states the back handling runs first so the fragment leaves
	 * that mode; then the reference is dropped so the next updateSelectionTitle starts a new
	 * action mode.
	 */
	@Override
	protected void finishActionMode() {
		if (status == 10000001 || status == STATUS_SEARCH_RESULT) {
			onSelectionCleared();
		}
		actionMode = null;
	}

	/**
	 * Extracts the first application-selected archive into a folder named after it without its
	 * last extension, e.g. photos.zip in /sdcard goes to /sdcard/photos; an existing folder shows
	 * a toast and stops.
	 */
	private void extractArchive() {
		final List<FileItem> files = FileManagerApplication.getInstance().getSelectedFiles();
		if (files.size() > 0) {
			FileItem temp = files.get(0);
			String name = temp.getName();
			int index =  name.lastIndexOf(".");
			String zipFilePath =  currentFile.getPath() + File.separator + name.substring(0, index);
			if (new File(zipFilePath).exists()) {
				PopupUtil.showToastRes(mContext, R.string.folder_is_contained);
				return;
			}
			onAction(10000000);
			// The zip and rar checks are independent: a valid zip starts ArchiveProgressDialog, a
			// rar MIME type opens UnzipDialog.
			if(ZipUtil.isZipValid(temp.getPath())) {
				ArchiveProgressDialog.checkAndStart(mContext, temp, zipFilePath, navigationView,ProgressDialog.ACTION_UNZIP);
			}
			if (MimeUtils.getMimeType(mContext, temp).equals("application/rar")) {
				new UnzipDialog(mContext, temp.getPath(), zipFilePath, this).showDialog();
			}
		}
	}

	@Override
	public void onUploadFinished() {

	}

	/**
	 * Normal mode inflates the navigation menu unless search is shown; upload mode inflates the
	 * upload menu; search mode adds no items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (!isLoading && !searchShown) {
			inflater.inflate(R.menu.navigation_menu, menu);
		} else if(isLoading) {
			inflater.inflate(R.menu.drive_upload_menu, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Most items first close an open slide panel and do nothing else on that tap.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.category_mkdir_menu:
				if (slideController != null && slideController.isSlideOpen()) {
					slideController.toggleSlide();
					return true;
				}
				showNewFolderDialog(0);
				return true;
			case R.id.category_sort_menu:
				if(slideController != null && slideController.isSlideOpen()){
					slideController.toggleSlide();
				} else{
					// Sort opens the slide panel with the sort setting and sortOptionListener,
					// which applies the pick.
					final SettingsAdapter adapter = new SettingsAdapter(mContext,
							Arrays.asList(Setting.SETTINGS_SORT_MODE));
					if (slideController != null) {
						slideController.setPopupListAdapter(adapter);
						slideController.setItemSelectListener(sortOptionListener);
						slideController.toggleSlide();
					}
				}
				return true;
			case R.id.drive_upload_menu:
				// Upload needs status 20000001 and a network connection; a non-empty selection is
				// stored in the application, the upload flag set and both the stored and current
				// MainActivity finished.
				if(status == 20000001){
					if(!com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils.isNetworkConnected(getContext())){
						com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils.showResToast(R.string.no_internet);
						return true;
					}
					List<FileItem> files = getSelectedItems();
					if (files != null) {
						Log.w(TAG, "size === " + files.size());
						if (files.size() == 0) {
							com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils.showResToast(R.string.upload_no_file);
						} else {
							Log.w(TAG, "upload ");
							FileManagerApplication.getInstance().replaceSelectedFiles(files);
							FileManagerApplication.getInstance().setIsUpload(true);
							if (MainActivity.fileManagerActivity != null) {
								MainActivity.fileManagerActivity.finish();
								MainActivity.fileManagerActivity = null;
							}
							((MainActivity)getSafeActivity()).finish();
						}
					}
				}
				return true;
			case R.id.category_search_menu:
				if (slideController != null && slideController.isSlideOpen()) {
					slideController.toggleSlide();
				} else{
					status = 10000005;
					setSearchMode(true);
					showSearchBar();
				}
				return true;
			// Home finishes the activity in upload mode and runs the back handling otherwise.
			case android.R.id.home:
				if (isLoading) {
					navigationView.clearSelection();
					getSafeActivity().finish();
				} else {
					onSelectionCleared();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * true puts the search bar into the action bar at full width, animates it in and focuses the
	 * input; false animates it out, hides the keyboard, reloads the folder title and restores a
	 * plain title bar. The button is enabled at once and again when the animation ends.
	 */
	private void setSearchMode(boolean startSearch) {
		if (startSearch) {
			getSafeActivity().getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);

			if (searchInAnimation == null) {
				searchInAnimation = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_in);
			}
			searchInAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					searchBar.setBtnEnable(true);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			searchBar.setBtnEnable(true);
			searchBar.startAnimation(searchInAnimation);

			getSafeActivity().getActionBar().setCustomView(searchBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			getSafeActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			searchBar.focusSearchInput();
		} else {
			if (searchOutAnimation == null) {
				searchOutAnimation = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_out);
			}
			searchBar.startAnimation(searchOutAnimation);
			searchBar.setSoftInputVisible(false);
			if (currentFile != null) {
				loadDirectoryTitle(currentFile.getPath());
			}
			ActionBar actionBar = getSafeActivity().getActionBar();
			actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_HOME_AS_UP | android.app.ActionBar.DISPLAY_SHOW_TITLE);
			actionBar.setIcon(null);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setCustomView(null);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
			actionBar.setDisplayShowHomeEnabled(true);
		}
		// Recorded before invalidating so onCreateOptionsMenu sees the new state.
		searchShown = startSearch;
		getSafeActivity().invalidateOptionsMenu();
	}

	/**
	 * Builds pathList and the title on a background thread, then hands the title to message 2,
	 * which applies both on the main thread.
	 */
	private void loadDirectoryTitle(final String path) {
		new Thread() {
			@Override
			public void run() {
				pathList = buildParentPath(path);
				String title = NavigationUtils.getFolderTitle(mContext, path);
				messageHandler.obtainMessage(2, title).sendToTarget();
			}

			;
		}.start();
	}

}
