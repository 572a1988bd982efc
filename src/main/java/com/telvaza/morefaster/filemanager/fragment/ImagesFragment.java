/*
 * Shows the pictures of one media bucket in a four-column grid, with a keyword search list,
 * multi-selection with a bottom action bar, and an upload-picking mode. The grid is filled by
 * MediaLoader through loaderCallbacks under LOADER_ID. Each search query runs its own MediaLoader
 * through a new SearchLoaderCallbacks under SEARCH_LOADER_ID, which fills searchAdapter. The
 * integer status field, whose values are listed above the class, is the shared state: onAction
 * moves it between values, and click, menu, back and selection handlers branch on it.
 * getSelectedItems, getCount, selectAllItems and deselectAll choose the search or the grid adapter
 * by status. After a file operation, onItemChecked and onItemToggled reload whichever list is
 * current.
 */
package com.telvaza.morefaster.filemanager.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.FeatureFlags;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.FileListAdapter3;
import com.telvaza.morefaster.filemanager.adapter.ImageAdapter;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.task.NonExistFileLoader;
import com.telvaza.morefaster.filemanager.task.QueryTimeTracker;
import com.telvaza.morefaster.filemanager.task.FileShareTask;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.ui.dialog.DeleteConfirmDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.FileInfoDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.ShortMenuSheet;
import com.telvaza.morefaster.filemanager.ui.dialog2.RenameDialog;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.util.ClickGapUtil;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.FilterChangeNotifier;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Status values: 10000000 normal, 10000001 grid selection, 10000002 after deleting a grid selection,
 * 10000003 search selection, 10000004 after deleting a search selection, 10000005 search,
 * 20000001 picking files for upload.
 */
public class ImagesFragment extends BaseFragment implements DialogInterface.OnDismissListener, ImageAdapter.SelectionListener, ItemStateListener, SelectionActions, FilterChangeNotifier.FilterChangeListener {

  /**
   * Log tag, also saved into the instance state bundle. The static MediaLoader logs with it as
   * well.
   */
  private static String TAG = "ImagesFragment";
  /**
   * Taken from the inflater in onCreateView; the loaders, adapters, string lookups and the media
   * receiver registration all read it afterwards.
   */
  private Context mContext;
  /**
   * Grid adapter created in onCreateView; its selection mode and selected items drive the grid
   * selection states.
   */
  private ImageAdapter imageAdapter;
  /**
   * Created only when the first search result arrives, so it stays null until then; several
   * methods check for null before touching it.
   */
  private FileListAdapter3 searchAdapter;
  private GridView gridView;
  private SearchBar searchBar;
  /**
   * Bottom action bar, shown only in the two selection states; populateBottomWidget rebuilds its
   * tabs on each selection change.
   */
  private LeBottomWidget bottomWidget;
  /**
   * Icon for the grid's empty view, used when a grid load returns no items.
   */
  private int emptyIconRes = R.drawable.empty_image_icon;
  /**
   * Dispatches taps on the bottom tabs by their tag string; a tap is handled only when
   * ClickGapUtil.isClickAllowed returns true.
   */
  private LeBottomWidget.OnClickAndLongClickListener bottomListener = new LeBottomWidget.OnClickAndLongClickListener() {

    @Override
    public boolean onLongClick(int position, String action) {
      // Long presses on tabs are not consumed.
      return false;
    }

    @Override
    public void onClick(int position, String action) {
      if (ClickGapUtil.isClickAllowed()) {
        if (action.equals(ACTION_FIRST)) {
        }
        //SEARCH
        if (action.equals(ACTION_SEARCH)) {
          // Entering search sets the search status and drops the grid selection before the search
          // panel is shown. The list itself stays hidden until results load.
          status = 10000005;
          imageAdapter.clearSelection();
          showSearchPanel();
        } else {
          // The tags are distinct, so at most one of these checks matches a given tap.
          if (action.equals(ACTION_COPY4)) {
            // With FeatureFlags enabled, copy and cut go through the location chooser first. Its
            // answer comes back in onActivityResult.
            if (FeatureFlags.isEnabled()) {
              chooseLocation(ACTION_COPY4);
            } else {
              startCopy();
            }
          }
          if (action.equals(ACTION_CUT)) {
            if (FeatureFlags.isEnabled()) {
              chooseLocation(ACTION_CUT);
            } else {
              startCut();
            }
          }
          if (action.equals(ACTION_SHARE)) {
            shareSelected();
          }
          // Only opens the confirmation; the files are deleted in that dialog's listener inside
          // showDeleteDialog.
          if (action.equals(ACTION_DELETE4)) {
            showDeleteDialog();
          }
          if (action.equals(ACTION_MORE)) {
            // The more menu is anchored to the tab view found by its tag.
            showMoreMenu(bottomWidget.findTabByTag(ACTION_MORE));
          }

        }

      }


    }
  };
  /*****
   * Picture upload module
   */
  private String currentPid;
  /*****
   * END
   */
  private ListView searchListView;
  /**
   * Grid empty view, made visible by the grid loader callback when the result is null or empty.
   */
  private FmLeEmptyView emptyView;
  /**
   * Recomputed in every onStart from the activity intent. When true, a tap hands the file back
   * through openFile and a long press does nothing.
   */
  private boolean pickMode;
  /**
   * Slide-in panel that lists the sort setting. The search and sort menu items close it first when
   * it is open.
   */
  private SlideViewController sortPanel;
  /**
   * Built in onCreateView and handed to restartLoader by refresh.
   */
  private LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallbacks;
  /**
   * Fixed to the Picture category, so both the grid loader and the search loader query picture
   * content.
   */
  private FileCategoryHelper.FileCategory getMediaType() {
    return FileCategoryHelper.FileCategory.Picture;
  }

  /**
   * Reads the bucket id from the arguments without a null check on the bundle; a missing key gives
   * 0 from Bundle.getLong.
   */
  private long getBucketId() {
    Bundle data = getArguments();
    return data.getLong(BUCKET_ID);
  }

  /**
   * Folder title argument, passed to NavigationUtils.getFolderTitle for the action bar.
   */
  private String getTitleName() {
    return getArguments().getString(TITLE_NAME);
  }

  private String getFilePath() {
    return getArguments().getString(FILE_PATH);
  }

  /**
   * Pick mode means the activity was started with ACTION_GET_CONTENT. Comparing against the
   * constant first makes a null action give false.
   */
  private static boolean isPickIntent(Intent intent) {
    return Intent.ACTION_GET_CONTENT.equals(intent.getAction());
  }

  /**
   * Status while items in the search list are selected; the search adapter is then the source of
   * selection and count.
   */
  public static final int STATUS_SEARCH_SELECT = 10000003;
  /**
   * Status right after a search selection was deleted; getSelectedItems still reads the search
   * adapter here.
   */
  public static final int STATUS_SEARCH_RESULT = 10000004;
  /**
   * Distinct loader ids, so the grid load and a search load run and restart independently.
   */
  private static final int LOADER_ID = 3;
  private static final int SEARCH_LOADER_ID = 4;
  /**
   * Argument bundle keys read by the getters above.
   */
  public static String BUCKET_ID = "bucket_id";
  public static String CATEGORY = "fildCategory";
  public static String TITLE_NAME = "title_name";
  public static String FILE_PATH = "file_path";
  /**
   * Tab tags given to setTab and matched in bottomListener. ACTION_COPY4 and ACTION_CUT are also
   * compared with the chooseLocation extra in onActivityResult.
   */
  public static String ACTION_FIRST = "12";
  public static String ACTION_SEARCH = "13";
  public static String ACTION_COPY4 = "14";
  public static String ACTION_CUT = "15";
  public static String ACTION_SHARE = "16";
  public static String ACTION_DELETE4 = "17";
  public static String ACTION_MORE = "18";
  public static String ACTION_RESERVED_19 = "19";
  public static String ACTION_RESERVED_20 = "20";
  public static String ACTION_RESERVED_21 = "21";
  public static String ACTION_RESERVED_22 = "22";
  public static String ACTION_RESERVED_23 = "23";
  public static String ACTION_RESERVED_24 = "24";

  /**
   * Guards against opening several files from quick taps. A tap clears it, and it comes back
   * through handler message 0, onResume, or onDismiss, which posts that message.
   */
  private boolean clickEnabled = true;

  /**
   * Delete confirmation; while it is showing, grid taps are ignored.
   */
  DeleteConfirmDialog actionSheet;
  /**
   * FileShareTask for the current selection. Every new selection, share, copy, cut or delete
   * cancels the previous one through onCancelled before anything replaces it.
   */
  private FileShareTask thumbnailTask;
  /**
   * Storage callback given uiHandler and message code 3; onDestroy releases it through
   * onStorageRemoved.
   */
  private StorageCallback mediaScanner;
  /**
   * Registered at most once, guarded by a null check in registerMediaReceiver, and unregistered in
   * onDestroy.
   */
  private ImagesFragment.MediaMountReceiver mediaReceiver;
  /**
   * Container of the search list and its empty view. A tap on it while searching leaves search
   * through searchLayoutClick.
   */
  private LinearLayout searchLayout;
  /**
   * Mirrors the argument of the last setSearchMode call; onCreateOptionsMenu reads it to decide
   * which menu to inflate.
   */
  private boolean searchMode;
  /**
   * Created lazily by showKeyboard.
   */
  Handler mHandler;
  /**
   * Only a tap on the layout itself, not on a child list row, while in the search status closes
   * search, empties the query and reloads the grid.
   */
  private View.OnClickListener searchLayoutClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == searchLayout && status == 10000005) {
        setSearchMode(false);
        searchBar.clearQuery();
        refresh();
      }

    }
  };
  /**
   * Last non-empty query. Reruns of the search after deletes and filter changes use it, and so
   * does the result highlight.
   */
  private String searchKeyword;
  private FmLeEmptyView searchEmptyView;
  /**
   * Ids shown by the more menu; refreshMenuIds rebuilds it on every selection change.
   */
  private ArrayList<Integer> menuIds = new ArrayList<Integer>();
  ShortMenuSheet moreMenu;
  FileInfoDialog operationDialog;
  CutOrCopyPopup fileOperationDialog;

  // Message 0 re-enables item clicks, message 3 closes the screen.
  private Handler uiHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
        clickEnabled = true;
        // A tap in the search list disables the list as well as clearing clickEnabled, so both are
        // restored here.
        if (!searchListView.isEnabled()) {
          searchListView.setEnabled(true);
        }
        break;
      // The same code is handed to StorageCallback and posted by MediaMountReceiver and
      // onActivityResult.
      case 3:
        // The cut or copy popup is closed before the activity finishes.
        if (fileOperationDialog != null) {
          fileOperationDialog.dismissIfShowing();
        }
        getSafeActivity().finish();
        break;
      default:
        break;
      }
    }
  };

  /**
   * The first menu item of the action mode toggles between select all and select none.
   * onPrepareActionMode returns false, meaning the menu needs no update. Destroying the mode
   * routes to finishActionMode, which clears the selection.
   */
  private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      finishActionMode();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      mode.getMenuInflater().inflate(R.menu.actionmode_menu, menu);
      // isAllSelected also refreshes the allSelected cache that onActionItemClicked reads on the
      // next tap.
      if (isAllSelected()) {
        menu.getItem(0).setTitle(R.string.select_no);
      } else {
        menu.getItem(0).setTitle(R.string.select_all);
      }
      return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // allSelected holds the result of the last isAllSelected call. When everything was selected,
      // deselectAll clears the selection; otherwise selectAllItems selects every item.
      if (allSelected) {
        deselectAll();
      } else {
        selectAllItems();
      }
      return true;
    }
  };

  /**
   * Shows the search container but keeps the result list hidden until a search load makes it
   * visible. Any exception is swallowed, such as a null view before onCreateView has run.
   */
  private void showSearchPanel() {
    try {
      searchLayout.setVisibility(View.VISIBLE);
      searchListView.setVisibility(View.GONE);
    } catch (Exception e) {

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The SearchBar must exist before onCreateOperation runs, because bindSearchBar inside it
    // attaches listeners to searchBar.
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    searchBar = new SearchBar(getSafeActivity());
    Bundle aBundle = getArguments();
    // isLoading is true only when arguments exist and carry isUpload set to true.
    isLoading = (aBundle != null) && (aBundle.getBoolean("isUpload", false));
    onCreateOperation();
    // Registered here and removed in onDestroy, so filter changes reach onFilterChanged for the
    // whole fragment lifetime.
    FilterChangeNotifier.getInstance().addListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContext = inflater.getContext();
    // Each new view starts in the normal status, even if the fragment instance was in selection or
    // search before.
    status = 10000000;
    // A spacing of 3 dp, converted to pixels, serves as the grid's top padding and as its row and
    // column gaps.
    int spacing = DensityUtils.dpToPx(mContext, 3.0F);
    View view = inflater.inflate(R.layout.fragment_image_dir, container, false);
    initSortPanel(view);
    bottomWidget = (LeBottomWidget) view.findViewById(R.id.navigation_bottom_widget);
    bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(R.color.le_action_slide_color)));
    bottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
    bottomWidget.setOnClickAndLongClickListener(bottomListener);
    searchListView = (ListView) view.findViewById(R.id.navigation_search_listview);
    searchListView.setDividerHeight(0);
    searchLayout = (LinearLayout) view.findViewById(R.id.navigation_search_layout);
    searchLayout.setOnClickListener(searchLayoutClick);
    emptyView = (FmLeEmptyView) view.findViewById(R.id.le_blank_page);
    searchEmptyView = (FmLeEmptyView) view.findViewById(R.id.lev_search_empty_view);
    hideSearchEmpty();
    emptyView.setVisibility(View.GONE);
    gridView = (GridView) view.findViewById(R.id.navigation_view_layout);
    // Always four columns, independent of screen width.
    gridView.setNumColumns(4);
    gridView.setPadding(0, spacing, 0, 0);
    gridView.setVerticalSpacing(spacing);
    gridView.setHorizontalSpacing(spacing);
    gridView.setFastScrollEnabled(true);
    imageAdapter = new ImageAdapter(mContext, R.layout.adapter_image_item);
    imageAdapter.setSelectionListener(this);
    gridView.setAdapter(imageAdapter);

    // Read once into finals that the loader callbacks capture, so the grid loader keeps this
    // bucket id for the life of the view.
    final FileCategoryHelper.FileCategory fileCategory = getMediaType();
    final long bucketId = getBucketId();
    loaderCallbacks = new LoaderManager.LoaderCallbacks<List<FileItem>>() {

      @Override
      public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> data) {
        onLoadResults(loader, data);
      }

      @Override
      public void onLoaderReset(Loader<List<FileItem>> loader) {

      }

      @Override
      public Loader<List<FileItem>> onCreateLoader(int id, Bundle args) {
        // A null keyword makes MediaLoader fetch the whole bucket. forceLoad starts the work at
        // once because the loader is new.
        MediaLoader loader = new MediaLoader(mContext, fileCategory, null, bucketId);
        loader.forceLoad();
        return loader;
      }

      // Results are dropped when the fragment is detached or not in the foreground. onStart calls
      // refresh again, so a dropped result is reloaded when the fragment returns.
      public void onLoadResults(Loader<List<FileItem>> loader, List<FileItem> data) {
        if (!isAdded() || !isInForeground()) {
          return;
        }
        if (data == null || data.size() <= 0) {
          emptyView.setIcon(mContext.getDrawable(emptyIconRes));
          emptyView.setDescription(mContext.getString(R.string.file_empty_msg));
          emptyView.setVisibility(View.VISIBLE);
        }else{
          // With items present, the select-all title is brought in line with the new count while a
          // selection state is active.
          setRightButtonVisible(status);
          emptyView.setVisibility(View.GONE);
        }

        // The search empty view may stay visible only while the search status is active.
        if (status != 10000005) {
          hideSearchEmpty();
        }

        // Items are set even when the data is null or empty, so stale thumbnails are cleared. An
        // empty grid then ends any action mode.
        imageAdapter.setItems(data);
        if (imageAdapter.getCount() <= 0) {
          finishActionMode();
        }
        QueryTimeTracker.checkShowTime(getClass());
      }
    };
    // Set the click listener for the click on items
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the delete confirmation is up, so the selection cannot change
        // under it.
        if(actionSheet != null && actionSheet.isShowing()){
          return;
        } try {
          ImageAdapter adapter = (ImageAdapter) parent.getAdapter();
          FileItem item = adapter.getFileAt(position);
          // In selection mode a tap toggles the item. Otherwise folders are ignored, and a
          // shortcut is replaced by its target unless that target is a folder.
          if (adapter.isSelectionMode()) {
            adapter.toggleSelection(view, item);
          } else if (!(item instanceof FolderItem)) {
            if (item instanceof ShortcutItem) {
              ShortcutItem shortcutItem = (ShortcutItem) item;
              if (shortcutItem.getTarget() != null && shortcutItem.getTarget() instanceof FolderItem) {
                return;
              } else {
                // A shortcut with a null target leaves item null; openFile ignores null.
                item = shortcutItem.getTarget();
              }
            }

            // Pick mode returns the file to the caller. Otherwise the file is opened once:
            // clickEnabled is cleared, and message 0 restores it 500 ms later.
            if (pickMode) {
              openFile(item);
            } else {
              if (clickEnabled) {
                clickEnabled = false;
                uiHandler.sendEmptyMessageDelayed(0, 500L);
                ChooserHelper.openFile(getSafeActivity(), item, false, null, ImagesFragment.this, gridView);
              }
            }
          }
        } catch (final Throwable tr) {
          // Any failure while opening is passed to ErrorReporter instead of propagating out of the
          // click callback.
          ErrorReporter.report(getSafeActivity(), tr);
        }
      }
    });



    gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;
        // Pick mode: long press does nothing.
        if (pickMode) {
          handled = false;
        } else {
          // A long press during search first resets to the normal status. Because the old status
          // is the search value, onAction only stores the new status and does not touch the grid
          // selection.
          if (status == 10000005) {
            status = 10000000;
            onAction(status);
          }
          // Normal mode: a long press starts multi-selection.

          ImageAdapter adapter = (ImageAdapter) parent.getAdapter();
          FileItem item = adapter.getFileAt(position);
          // The first long press turns on selection mode with an empty selection, so the pressed
          // item becomes the only selected one.
          if (!adapter.isSelectionMode()) {
            adapter.clearSelection();
            adapter.setSelectionMode(true);
          }
          // item select
          adapter.toggleSelection(view, item);
          handled = true;

        }
        return handled;
      }

    });
    gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
          // A touch scroll turns on placeholders in the adapter; no other branch in this listener
          // turns them off.
          final ImageAdapter adapter = (ImageAdapter) view.getAdapter();
          adapter.setShowPlaceholder(true);
          break;
        default:
          break;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
        totalInCurrentAdapter) {

      }
    });

    // Set the click listener for the click on items
    searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
          // The keyboard is hidden before a search result tap is handled.
          searchBar.setSoftInputVisible(false);
          FileListAdapter3 adapter = (FileListAdapter3) parent.getAdapter();
          FileItem item = adapter.getFile(position);
          if (adapter.isSelectionMode()) {
            adapter.toggleSelection(view, item);
          } else {
            if (item instanceof FolderItem) {
              return;
            } else if (item instanceof ShortcutItem) {
              ShortcutItem shortcutItem = (ShortcutItem) item;
              if (shortcutItem.getTarget() != null && shortcutItem.getTarget() instanceof FolderItem) {
                return;
              } else {
                item = shortcutItem.getTarget();
              }
            }
            if (pickMode) {
              openFile(item);
            } else {
              if (clickEnabled) {
                clickEnabled = false;
                // The list is disabled as well as clickEnabled being cleared. Handler message 0
                // re-enables both, and onDismiss posts it 500 ms later.
                searchListView.setEnabled(false);
                ChooserHelper.openFile(getSafeActivity(), item, false, null, ImagesFragment.this, searchListView);
              }
            }
          }
        } catch (final Throwable tr) {
          ErrorReporter.report(getSafeActivity(), tr);
        }
      }
    });
    searchListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;
        // Pick mode: long press does nothing.
        if (pickMode) {
          handled = false;
        } else {
          // A long press in the search list moves to the search-selection status, which starts the
          // action mode and shows the search panel.
          if (status == 10000005) {
            status = STATUS_SEARCH_SELECT;
            onAction(status);
          }
          searchBar.setSoftInputVisible(false);
          // Normal mode: a long press starts multi-selection.

          FileListAdapter3 adapter = (FileListAdapter3) parent.getAdapter();
          FileItem item = adapter.getFile(position);
          if (!adapter.isSelectionMode()) {
            adapter.clearSelection();
            adapter.setSelectionMode(true);
          }
          // item select
          adapter.toggleSelection(view, item);
          handled = true;

        }
        return handled;
      }

    });
    searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The scroll callback can fire without a search bar, so it logs and returns.
        if (searchBar == null) {
          Log.w(TAG, "onScrollStateChanged: newSearchBar is null");
          return;
        }
        switch (scrollState) {
        // Idle lets the search bar reset; touch scrolling or flinging hides its input.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
          searchBar.onSearchReset();
          break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
          searchBar.hideSearchInput();
          break;
        default:
          break;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
        totalItemCount) {

      }
    });
    // Registers the media broadcast receiver and storage callback, both of which close the screen
    // on storage changes.
    registerMediaReceiver();
    return view;
  }

  @Override
  public int getSelectionCount() {
    return 0;
  }

  /**
   * Upload picking needs the isUpload flag and a pid that is neither empty nor "0"; otherwise the
   * fragment stays in the normal status.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isAdded()) {
      Bundle data = getArguments();
      if (data != null && data.getBoolean("isUpload", false)) {
        currentPid = data.getString("pid");
        if(TextUtils.isEmpty(currentPid)||TextUtils.equals(currentPid,"0")){
          Log.w(TAG, " mCurrentPid === " + currentPid);
          return;
        }
        // Switches the grid into upload-pick selection with a cancel indicator on the action bar.
        onAction(20000001);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Intent intent = getIntent();
    // Check if started as a pick intent or other
    pickMode = isPickIntent(intent);
    // The grid is reloaded unless a search is active, so returning to the screen keeps the search
    // results.
    if (status != 10000005) {
      refresh();
    }
  }

  @Override
  public void refresh() {
    // Destroying before restarting makes onCreateLoader build a new MediaLoader, which reads the
    // current sort setting. Nothing happens while the fragment is detached.
    if (isAdded()) {
      getLoaderManager().destroyLoader(LOADER_ID);
      getLoaderManager().restartLoader(LOADER_ID, getArguments(), loaderCallbacks);
  }
  }

  @Override
  public void onResume() {
    // Restores tapping in case the delayed message 0 did not arrive while the fragment was paused.
    if (!clickEnabled) {
      clickEnabled = true;
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    // The grid loader is torn down on stop; onStart's refresh recreates it.
    if (isAdded()) {
      getLoaderManager().destroyLoader(LOADER_ID);
    }
  }

  @Override
  public void onCreateOperation() {
      // Runs from onCreate, so the host activity must already provide an action bar. It sets the
      // back indicator and folder title, then wires the search bar listeners.
      ActionBar actionBar = this.getSafeActivity().getActionBar();
      actionBar.setDisplayOptions(12);
      actionBar.setIcon(null);
      actionBar.setDisplayUseLogoEnabled(false);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
      actionBar.setTitle(NavigationUtils.getFolderTitle(this.getSafeActivity(), getTitleName()));

      actionBar.setDisplayShowHomeEnabled(true);
      bindSearchBar();
  }

  /**
   * Same action bar layout as normal, but with a cancel indicator and the current title left in
   * place. Used when upload picking starts without an action mode.
   */
  private void configureCancelActionBar() {
    ActionBar actionBar = this.getSafeActivity().getActionBar();
    actionBar.setDisplayOptions(12);
    actionBar.setIcon(null);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
    actionBar.setDisplayShowHomeEnabled(true);
  }

  /**
   * The listener stores the chosen setting. An enum default stores the row id as an IntEnumOption;
   * any other default flips the stored boolean. The listener is removed first, so each opening of
   * the panel accepts one choice.
   */
  private void initSortPanel(View realContentView) {
    this.sortPanel = new SlideViewController(realContentView);
    this.sortPanel.setItemSelectListener(new PopupUtil.OnItemSelectListener() {
      @Override
      public void onItemSelected(int position) {
        if (ImagesFragment.this.sortPanel != null) {
          ImagesFragment.this.sortPanel.clearItemSelectListener((PopupUtil.OnItemSelectListener)null);
        }

        SettingsAdapter adapter = ImagesFragment.this.sortPanel.getPopupListAdapter();
        if (adapter != null) {
          final Setting s = adapter.getSettingAt(position);
          final int id = adapter.getId(position);

          try {
            if (s.getDefaultValue() instanceof Enum) {
              SettingsStore.putSetting(s, new IntEnumOption() {
                @Override
                public int getId() {
                  return id;
                }
              }, false);
            } else {
              SharedPreferences sp = SettingsStore.getSharedPreferences();
              // The current value is read with the setting's own default, then negated and written
              // back.
              SettingsStore.putSetting(s, Boolean.valueOf(!sp.getBoolean(s.getId(), ((Boolean)s.getDefaultValue()).booleanValue())), false);
            }
          } catch (Exception e) {
            // The finally block still runs, so the panel closes and the grid reloads even when
            // storing fails.
            return;
          } finally {
            ImagesFragment.this.sortPanel.toggleSlide();
            ImagesFragment.this.refresh();
          }

        }
      }
    });
  }

  /**
   * Installs the same selection listener again each time the sort menu opens, because the previous
   * one removed itself after the last choice.
   */
  private void showSortPanel() {
    if (this.sortPanel != null) {
      this.sortPanel.setItemSelectListener(new PopupUtil.OnItemSelectListener() {
        @Override
        public void onItemSelected(int position) {
          if (ImagesFragment.this.sortPanel != null) {
            ImagesFragment.this.sortPanel.clearItemSelectListener((PopupUtil.OnItemSelectListener)null);
          }

          SettingsAdapter adapter = ImagesFragment.this.sortPanel.getPopupListAdapter();
          if (adapter != null) {
            final Setting s = adapter.getSettingAt(position);
            final int id = adapter.getId(position);

            try {
              if (s.getDefaultValue() instanceof Enum) {
                SettingsStore.putSetting(s, new IntEnumOption() {
                  @Override
                  public int getId() {
                    return id;
                  }
                }, false);
              } else {
                SharedPreferences sp = SettingsStore.getSharedPreferences();
                SettingsStore.putSetting(s, Boolean.valueOf(!sp.getBoolean(s.getId(), ((Boolean)s.getDefaultValue()).booleanValue())), false);
              }
            } catch (Exception e) {
              return;
            } finally {
              ImagesFragment.this.sortPanel.toggleSlide();
              ImagesFragment.this.refresh();
            }

          }
        }
      });
    }
  }

  private void bindSearchBar() {
    searchBar.setSearchListener(new SearchBar.SearchTextListener() {

      @Override
      public void onSearchTextChanged(String newText) {
        // A non-empty query starts a search load. An empty one reloads the grid and, while
        // searching, hides the result list and its empty view.
        if (!newText.isEmpty()) {
          loadSearchResults(newText);
          // Assigned right after the load starts. Results arrive asynchronously, so setHighlight
          // in SearchLoaderCallbacks reads the new keyword.
          searchKeyword = newText;
        } else {
          refresh();
          if (status == 10000005) {
            searchListView.setVisibility(View.GONE);
            hideSearchEmpty();
          }
        }

      }
    });
    searchBar.setSearchBtnListener(new SearchBar.SearchCancelListener() {

      @Override
      public void onSearchCancel() {
        // Cancel leaves search and reloads the grid, but does not clear the query text.
        setSearchMode(false);
        refresh();

      }
    });
  }

  /**
   * Only in the two selection statuses does this retitle the action mode's first item, to select
   * none when all items are selected and to select all otherwise. In pick mode it does nothing.
   */
  private void setRightButtonVisible(int i) {
    Intent intent = getSafeActivity().getIntent();
    if (isPickIntent(intent)) {
      return;
    }
    switch (i) {

    case 10000001:
    case STATUS_SEARCH_SELECT:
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
    default:
      break;

    }

  }

  /**
   * Selection listener of the search adapter. A non-empty selection goes through onAction to the
   * search-selection status, which updates the action mode title. An empty selection ends the
   * action mode and, from search selection, returns to the search status. The more menu ids, the
   * bottom bar and the share task then follow the selection.
   */
  private void onSelectionUpdated(List<FileItem> selected) {
    if (selected.size() > 0) {
      onAction(STATUS_SEARCH_SELECT);
    } else {
      if (status == 10000005) {
        if (actionMode != null) {
          actionMode.finish();
        }
      }
      if (status == STATUS_SEARCH_SELECT) {
        status = 10000005;
        if (actionMode != null) {
          actionMode.finish();
        }
      }
    }
    refreshMenuIds(selected);
    updateBottomWidgetVisibility(selected);
    startThumbnailTask(selected);
  }

  private boolean isAllSelected() {
    // Compares the count of the current list with its selection size. For example, 12 items with
    // 12 selected gives true; an empty list with nothing selected also gives true.
    allSelected = getCount() == getSelectedItems().size() ? true : false;
    return allSelected;
  }

  private int getCount() {
    // Only the search-selection status counts the search list; every other status, including the
    // search-result status, counts the grid.
    return status == STATUS_SEARCH_SELECT ? searchAdapter.getCount() : imageAdapter.getCount();
  }

  private void startThumbnailTask(List<FileItem> selected) {

    // The earlier task is cancelled before a new one is created. The new one runs only for a
    // non-empty selection, and an empty selection leaves it unexecuted.
    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    thumbnailTask = new FileShareTask(getSafeActivity());
    if (selected != null && selected.size() > 0) {

      thumbnailTask.execute(new List[]{selected});
    }
  }

  private void updateBottomWidgetVisibility(List<FileItem> selected) {
    // The bottom bar appears only in the grid selection or search selection status and slides out
    // in all others.
    if (status == 10000001 || status == STATUS_SEARCH_SELECT) {
      populateBottomWidget(selected);
    } else {
      setBottomBarVisibility(View.GONE);
    }
  }

  private void populateBottomWidget(List<FileItem> selected) {
    if (!isAdded() || bottomWidget == null) {
      return;
    }
    int widgetStyle = LeBottomWidget.STYLE_ICON_AND_TITLE;
    // Five tabs in order: copy, cut, share, delete and more. With no selection all five are
    // disabled first.
    bottomWidget.setTabs(widgetStyle, 5);
    boolean disabled = false;
    if (selected == null || selected.size() == 0) {
      disabled = true;
    }
    for (int i = 0; i < 5; i++) {
      bottomWidget.setTabEnabled(i, !disabled);
    }
    // The share tab's state is then set from isShareDisabled alone, replacing the value the loop
    // gave it.
    if (selected != null && NavigationUtils.isShareDisabled(selected)) {
      bottomWidget.setTabEnabled(2, false);
    } else {
      bottomWidget.setTabEnabled(2, true);
    }

    bottomWidget.setTab(0, ACTION_COPY4, R.drawable.ic_copy_icon, -1, mContext.getString(R.string.copy));
    bottomWidget.setTab(1, ACTION_CUT, R.drawable.ic_cut_icon, -1, mContext.getString(R.string.cut));
    bottomWidget.setTab(2, ACTION_SHARE, R.drawable.ic_share_icon, -1, mContext.getString(R.string.share));
    bottomWidget.setTab(3, ACTION_DELETE4, R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
    bottomWidget.setTab(4, ACTION_MORE, R.drawable.ic_more_icon, -1, mContext.getString(R.string.more));
    // For example, with 3 items selected the more tab is disabled, so the more menu opens only for
    // a single item.
    if (selected != null && selected.size() > 1) {
      bottomWidget.setTabEnabled(4, false);
    }
    bottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
    setBottomBarVisibility(View.VISIBLE);

  }


  @Override
  public List<FileItem> getSelectedItems() {
    // Both search statuses read the search adapter, so a deletion in search still sees the search
    // selection.
    return status == STATUS_SEARCH_SELECT || status == STATUS_SEARCH_RESULT ? searchAdapter.getSelectedItems() : imageAdapter.getSelectedItems();

  }

  @Override
  public void onSelectionCleared() {
    // Back and cancel handling. An open sort panel is only closed. Otherwise search selection
    // leaves selection mode in the list, search returns to the grid, and grid selection returns to
    // normal and clears the shared selected files.
    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    if (sortPanel != null && sortPanel.isSlideOpen()) {
      sortPanel.toggleSlide();
    } else {
      if (status == STATUS_SEARCH_SELECT) {
        if (searchAdapter != null) {
          searchAdapter.setSelectionMode(false);
          searchAdapter.clearSelection();
        }
      } else if (status == 10000005) {
        setSearchMode(false);
        searchBar.clearQuery();
        refresh();
      } else if (status == 10000001) {
        this.onAction(10000000);
        FileManagerApplication.getInstance().clearSelectedFiles();

      } else {
        if(status == 20000001){
          FileManagerApplication.getInstance().clearSelectedFiles();
        }

        ((MainActivity) getSafeActivity()).goBackPage();
      }
    }
  }


  @Override
  public void onSelectionChanged(List<FileItem> selected) {
    // In upload picking only the action bar title changes. For example, one item gives
    // select_files with "1", three give le_select_files with "3", and none shows the
    // upload_no_file text.
    if(status == 20000001){
      List<FileItem> fileItems = getSelectedItems();
      ActionBar actionBar = getActivity().getActionBar();
      String title;
      if(actionBar != null){
        if(fileItems!=null&&fileItems.size()>0){
          if (fileItems.size() > 1) {
            title = mContext.getString(R.string.le_select_files, "" + fileItems.size());
          } else {
            title = mContext.getString(R.string.select_files, "" + fileItems.size());
          }
          actionBar.setTitle(title);
        }else {
          actionBar.setTitle(getString(R.string.upload_no_file));
        }
      }
    }else{
      // Outside search, a selection change in a non-empty grid enters or refreshes the grid
      // selection status, which updates the action mode title.
      if (status != 10000005 && imageAdapter.getCount() > 0) {
        onAction(10000001);
      }
      refreshMenuIds(selected);
      updateBottomWidgetVisibility(selected);
      startThumbnailTask(selected);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results count, and data is read without a null check. A true "10001" extra
    // closes the screen 400 ms later through message 3. Otherwise the chooseLocation extra picks
    // copy or cut.
    if (resultCode == Activity.RESULT_OK) {
      if (data.getBooleanExtra("10001", false)) {
        uiHandler.sendEmptyMessageDelayed(3, 400L);
      } else {
        String chooseLocation = data.getStringExtra("chooseLocation");

        if (chooseLocation.equals(ACTION_COPY4)) {
          // The operation is posted 10 ms later on a new Handler instead of running inside the
          // result callback.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              startCopy();
            }
          }, 10L);
        }
        if (chooseLocation.equals(ACTION_CUT)) {
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              startCut();
            }
          }, 10L);
        }
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outResults) {
    super.onSaveInstanceState(outResults);
    outResults.putString("TAG", TAG);
  }

  private void resetSelectionState() {
    // Clears the shared selected files. Search selection leaves selection mode and reloads the
    // grid in the normal status; any other status goes through onAction to normal. Both inherited
    // counters are then reset.
    FileManagerApplication.getInstance().clearSelectedFiles();
    if (status == STATUS_SEARCH_SELECT) {
      if (searchAdapter != null) {
        searchAdapter.setSelectionMode(false);
        searchAdapter.clearSelection();
        status = 10000000;
        refresh();
      }

    } else {
      onAction(10000000);

    }
    selectedCount = 0;
    pendingCount = 0;
  }

  private void shareItems() {
    DeleteActionPolicy.deleteFiles(mContext, getSelectedItems(), this, this, null);

    FileManagerApplication.getInstance().clearSelectedFiles();
  }


  private void showMoreMenu(final View anchorView) {

    // The sheet lists menuIds. Positions 2 and 3 open the rename and file info dialogs, and
    // position 4 copies to privacy through the inherited copyToPrivacy. markClickTime records the
    // tap for the ClickGapUtil gate.
    moreMenu = new ShortMenuSheet(this.getSafeActivity(), this.menuIds, new PopupUtil.OnItemSelectListener() {
      @Override
      public void onItemSelected(int position) {
        ClickGapUtil.markClickTime();
        switch (position) {
        case 2:
          ImagesFragment.this.showOptionsDialog();
          break;
        case 3:
          ImagesFragment.this.showCategoryDialog();
          break;
        case 4:
          ImagesFragment.this.copyToPrivacy(ImagesFragment.this, ImagesFragment.this);
          break;
        default:
          break;
        }
      }
    }, false, false);
    moreMenu.showDialog();
  }

  private void showOptionsDialog() {

    List<FileItem> selectedItems = getSelectedItems();
    // RenameDialog gets the selection and mode 1. The fragment serves as its completion listener
    // and its current directory.
    RenameDialog rename = new RenameDialog(this.getSafeActivity(), selectedItems, 1);
    rename.setCompletionListener(this);
    rename.setCurrentDir(this);
    rename.setActionListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        // After the dialog acts, grid selection goes back to normal and any other status goes back
        // to search.
        int nextStatus = ImagesFragment.this.status == 10000001 ? 10000000 : 10000005;
        ImagesFragment.this.onAction(nextStatus);
      }
    });

    try {
      // Reflection swaps the mHandler field of the dialog's mAlert object for an AlertHandlerHook.
      // If that fails, the dialog shows with its own handler.
      com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(rename, "mAlert"), "mHandler", new AlertHandlerHook(rename));
    } catch (Exception e) {
    }

    rename.show();
    // The keyboard toggle is posted after show so that it runs once the dialog is up.
    showKeyboard();

  }

  public void showKeyboard() {
    if (mHandler == null) {
      mHandler = new Handler();
    }
    Runnable r = new Runnable() {
      @Override
      public void run() {
        // Runs 10 ms after posting and toggles the soft input with the HIDE_NOT_ALWAYS flag.
        InputMethodManager imm = (InputMethodManager) getSafeActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    };
    mHandler.postDelayed(r, 10L);
  }

  private void showCategoryDialog() {
    List<FileItem> selectedItems = getSelectedItems();
    // File info dialog for the selection; its action listener uses the same status step as the
    // rename dialog.
    this.operationDialog = new FileInfoDialog(this.getSafeActivity(), selectedItems);
    this.operationDialog.setActionListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        ClickGapUtil.markClickTime();
        int nextStatus = ImagesFragment.this.status == 10000001 ? 10000000 : 10000005;
        ImagesFragment.this.onAction(nextStatus);
      }
    });
    this.operationDialog.showDialog();
  }

  private void refreshMenuIds(List<FileItem> items) {
    this.menuIds.clear();
    // The check reduces to more than one item. For example, one item leaves the list empty, while
    // two items give [2, 3].
    if (items != null && items.size() != 0 && items.size() > 1) {
      this.menuIds.add(2);
      this.menuIds.add(3);
    }
  }

  @Override
  protected void onAction(final int status) {
    if (!isAdded()) {
      return;
    }
    if (status == 10000001) {
      // The action mode is started only once; later calls reuse it and only retitle it.
      if (actionMode == null) {
        actionMode = getSafeActivity().startActionMode(actionModeCallback);
      }
      List<FileItem> selectedItems = getSelectedItems();
      String title;
      if (selectedItems != null && selectedItems.size() > 0) {
        if (selectedItems.size() > 1) {
          title = mContext.getString(R.string.le_select_files, "" + selectedItems.size());
        } else {
          title = mContext.getString(R.string.select_files, "" + selectedItems.size());
        }
        actionMode.setTitle(title);
      } else {
        actionMode.setTitle(mContext.getString(R.string.select_none));
      }


      // Sets the select-all toggle title and refreshes the allSelected cache.
      if (isAllSelected()) {
        actionMode.getMenu().getItem(0).setTitle(R.string.select_no);
      } else {
        actionMode.getMenu().getItem(0).setTitle(R.string.select_all);
      }
    }
    if (status == 20000001) {
      this.status = status;
      if (actionMode == null) {
        configureCancelActionBar();
      }
      // Upload picking turns on grid selection mode with an empty selection only if it is not
      // already on, so a repeated call keeps the picked items.
      if (imageAdapter != null && !imageAdapter.isSelectionMode()) {
        imageAdapter.setSelectionMode(true);
        imageAdapter.clearSelection();
        List<FileItem> selectedItems = getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
          if (selectedItems.size() > 1) {
            getActivity().getActionBar()
              .setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
          } else {
            getActivity().getActionBar()
              .setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
          }
        } else {
          getActivity().getActionBar().setTitle(getString(R.string.upload_no_file));
        }
      }
    }
    // Leaving a selection for normal only from grid selection, after a grid delete, or from search
    // selection. The grid selection is cleared, the action mode ends and the bottom bar hides.
    if (status == 10000000
      && (this.status == 10000001 || this.status == 10000002 || this.status == STATUS_SEARCH_SELECT)) {
      imageAdapter.setSelectionMode(false);
      imageAdapter.clearSelection();
      this.status = status;
      if (actionMode != null) {
        actionMode.finish();
      }
      setBottomBarVisibility(View.GONE);
    }
    if (status == STATUS_SEARCH_SELECT) {
      // Coming from the search-result status, the new status is stored and onSelectionUpdated
      // replays the current search selection, returning early so no new action mode starts here.
      if (this.status == STATUS_SEARCH_RESULT) {
        this.status = status;
        onSelectionUpdated(getSelectedItems());
        return;
      }
      if (actionMode == null) {
        actionMode = getSafeActivity().startActionMode(actionModeCallback);
      }
      this.status = status;
      List<FileItem> selectedItems = getSelectedItems();
      if (selectedItems != null && selectedItems.size() > 0) {
        if (selectedItems.size() > 1) {
          actionMode.setTitle(getString(R.string.le_select_files, "" + selectedItems.size()));
        } else {
          actionMode.setTitle(getString(R.string.select_files, "" + selectedItems.size()));
        }
      } else {
        actionMode.setTitle(getString(R.string.select_none));
      }
      // Search selection keeps the search container and list visible even if search was just
      // entered from the grid.
      if (searchLayout.getVisibility() != View.VISIBLE) {
        searchLayout.setVisibility(View.VISIBLE);
      }
      if (searchListView.getVisibility() != View.VISIBLE) {
        searchListView.setVisibility(View.VISIBLE);
      }
    }
    // After deleting a search selection, the search list leaves selection mode and the action mode
    // ends.
    if (status == STATUS_SEARCH_RESULT) {
      if (searchAdapter != null) {
        searchAdapter.setSelectionMode(false);
        searchAdapter.clearSelection();
      }
      if (actionMode != null) {
        actionMode.finish();
      }
    }
    // After deleting a grid selection, selection mode is turned off and the bottom bar hides; the
    // selection itself is not cleared here.
    if (status == 10000002) {
      if (imageAdapter != null) {
        imageAdapter.setSelectionMode(false);
        setBottomBarVisibility(View.GONE);
      }
      if (actionMode != null) {
        actionMode.finish();
      }
    }
    // Entering search requires searchAdapter to exist, because its selection is cleared without a
    // null check.
    if (status == 10000005) {
      this.status = status;
      if (searchLayout.getVisibility() != View.VISIBLE) {
        searchLayout.setVisibility(View.VISIBLE);
      }
      if (searchListView.getVisibility() != View.VISIBLE) {
        searchListView.setVisibility(View.VISIBLE);
      }
      searchAdapter.setSelectionMode(false);
      searchAdapter.clearSelection();
    } else {
      this.status = status;
      // For non-search statuses the select-all title is refreshed from the new status.
      setRightButtonVisible(status);
    }
  }

  private void setBottomBarVisibility(int visibility) {
    // Animates only on an actual change, so repeated calls do not replay the slide.
    if (visibility != bottomWidget.getVisibility()) {
      Animation anim;
      if (visibility == View.VISIBLE) {
        anim = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_in);
      } else {
        anim = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_out);
      }
      bottomWidget.startAnimation(anim);
      bottomWidget.setVisibility(visibility);
    }
  }

  private Intent getIntent() {
    return getSafeActivity().getIntent();
  }

  private void openFile(FileItem item) {
    // Pick-mode result: the file and its MIME type go to MainActivity.finishWithFile. A null item
    // does nothing.
    if (item != null) {
      File file = new File(item.getPath());
      String mimeType = MimeUtils.getMimeType(mContext, item);
      ((MainActivity) (getSafeActivity())).finishWithFile(file, mimeType);
    }
  }

  private void showDeleteDialog() {
    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    // The selection is captured when the dialog opens, so the confirm deletes exactly these items.
    final List<FileItem> items = getSelectedItems();

    actionSheet = new DeleteConfirmDialog(getSafeActivity(), items, 0);
    actionSheet
      .setActionListener(new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
          ClickGapUtil.markClickTime();
          setBottomBarVisibility(View.GONE);
          deleteItems(items);
          // The fragment is passed twice as callback to DeleteActionPolicy.deleteFilesSilently.
          // Grid selection then moves to the after-grid-delete status, and every other status to
          // the search-result status.
          int nextStatus = status == 10000001 ? 10000002 : STATUS_SEARCH_RESULT;

          onAction(nextStatus);
        }

      });
    actionSheet.showDialog();
  }

  private void deleteItems(List<FileItem> items) {
    DeleteActionPolicy.deleteFilesSilently(getSafeActivity(), items, this,
      this);
  }

  private void shareSelected() {
    // A fresh FileShareTask runs over the selection before share is called. Closing the share
    // sheet ends the action mode and cancels the task.
    final List<FileItem> items = getSelectedItems();
    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        finishActionMode();
        if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
          thumbnailTask.onCancelled();
        }
      }
    };

    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    thumbnailTask = new FileShareTask(mContext);
    thumbnailTask.execute(new List[]{items});
    thumbnailTask.share(null, listener, gridView);
  }


  public void startCopy() {
    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    // Without FeatureFlags, the selection is copied into the application's selected files before
    // the copy popup opens.
    if (!FeatureFlags.isEnabled()) {
      FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
    }

    // CutOrCopyPopup mode 1 is copy; startCut uses mode 2.
    fileOperationDialog = new CutOrCopyPopup(getSafeActivity(), null, 1, null, this);
    fileOperationDialog.setCallback(new CutOrCopyPopup.PopupCallback() {

      @Override
      public void onCommit() {
        // On commit, grid statuses return to normal and search statuses return to search. The
        // first branch sets normal, so the second check cannot also match.
        if (status == 10000001 || status == 10000002) {
          onAction(10000000);
        }
        if (status == STATUS_SEARCH_SELECT || status == STATUS_SEARCH_RESULT) {
          onAction(10000005);
        }
        if (actionMode != null) {
          actionMode.finish();
        }
      }
    });
    fileOperationDialog.showWithDim(gridView);
  }

  public void startCut() {
    if (thumbnailTask != null && !thumbnailTask.isCancelled()) {
      thumbnailTask.onCancelled();
    }
    // Same flow as startCopy, but the popup is created in mode 2 for cut.
    if (!FeatureFlags.isEnabled()) {
      FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
    }

    fileOperationDialog = new CutOrCopyPopup(getSafeActivity(), null, 2, null, this);
    fileOperationDialog.setCallback(new CutOrCopyPopup.PopupCallback() {

      @Override
      public void onCommit() {
        if (status == 10000001 || status == 10000002) {
          onAction(10000000);
        }
        if (status == STATUS_SEARCH_SELECT || status == STATUS_SEARCH_RESULT) {
          onAction(10000005);
        }
        if (actionMode != null) {
          actionMode.finish();
        }

      }
    });
    fileOperationDialog.showWithDim(gridView);
  }

  private void deselectAll() {
    // Acts on the search list only in search selection and on the grid otherwise, matching
    // getCount.
    if (status == STATUS_SEARCH_SELECT) {
      if (searchAdapter != null) {
        searchAdapter.clearSelection();
      }
    } else {
      if (imageAdapter != null) {
        imageAdapter.clearSelection();

      }
    }

  }

  private void selectAllItems() {
    // Same adapter choice as deselectAll.
    if (status == STATUS_SEARCH_SELECT) {
      if (searchAdapter != null) {
        searchAdapter.selectAll();
      }
    } else {
      if (imageAdapter != null) {
        imageAdapter.selectAll();
      }
    }
  }

  @Override
  public void recycle() {
    // Frees the grid adapter's resources; onDestroy does the same.
    if (imageAdapter != null) {
      imageAdapter.release();
    }
  }

  @Override
  public void onUploadFinished() {

  }

  @Override
  public void onItemChecked(Object checked, boolean isChecked) {
    // After a file operation, outside the search statuses the grid is reset to normal and
    // reloaded. In search the last keyword is queried again.
    if (status != STATUS_SEARCH_RESULT && status != 10000005) {
      status = 10000000;
      refresh();
    } else {
      status = 10000005;
      loadSearchResults(searchKeyword);
    }

  }

  @Override
  public void onItemToggled(Object item, boolean isOpen) {
    // Same reload rule as onItemChecked.
    if (status != STATUS_SEARCH_RESULT && status != 10000005) {
      status = 10000000;
      refresh();
    } else {
      status = 10000005;
      loadSearchResults(searchKeyword);
    }

  }

  @Override
  public void onItemActivated(Object selected) {

  }

  @Override
  public void onItemDeactivated(Object deselected) {

  }

  @Override
  public void toggleSelection(FileItem fileInfo) {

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

  @Override
  public List<FileItem> getSelection() {
    // Always reads the grid adapter, even in search; gives null when the adapter or its selection
    // is null.
    List<FileItem> ret = null;
    if (imageAdapter == null || imageAdapter.getSelectedItems() == null) {
      ret = null;
    } else {
      ret = imageAdapter.getSelectedItems();
    }
    return ret;
  }

  @Override
  public List<FileItem> getAllFiles() {
    return null;
  }

  @Override
  public String getCurrentPath() {
    // The primary storage volume path is reported as the current directory, for example to
    // RenameDialog through setCurrentDir.
    return StorageUtils.getPrimaryVolumePath();
  }

  private void loadSearchResults(String query) {
    // Every query gets a new callbacks object that captures the query and bucket. A null keyword
    // uses the same arguments as the grid loader and so lists the whole bucket.
    if (isAdded()) {
      getLoaderManager().destroyLoader(SEARCH_LOADER_ID);
      getLoaderManager().restartLoader(SEARCH_LOADER_ID, getArguments(),
              new SearchLoaderCallbacks(getMediaType(), query, getBucketId()));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The receiver was registered on mContext but is unregistered on the activity; any failure is
    // ignored. The storage callback is then released and the filter listener removed.
    if (imageAdapter != null) {
      imageAdapter.release();
    }
    if (mediaReceiver != null) {
      try {
        getSafeActivity().unregisterReceiver(mediaReceiver);
      } catch (Exception e) {
      }
    }
    try {
      if (mediaScanner != null) {
        mediaScanner.onStorageRemoved(FileManagerApplication.getInstance().getStorageManager());
      }
      mediaScanner = null;

    } catch (Exception e) {

    }
    FilterChangeNotifier.getInstance().removeListener(this);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Any dialog that uses the fragment as dismiss listener re-enables taps 500 ms after closing.
    uiHandler.sendEmptyMessageDelayed(0, 500L);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The normal menu appears outside search and upload, the upload menu in upload picking, and
    // nothing while searching. setSearchMode triggers a rebuild.
    if (!searchMode && status != 20000001) {
      inflater.inflate(R.menu.category_menu, menu);
    } else if (status == 20000001) {
      inflater.inflate(R.menu.drive_upload_menu, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int actionId = item.getItemId();
    switch (actionId) {
    case android.R.id.home:
      // Up finishes the activity in upload picking; elsewhere it acts as back through
      // onSelectionCleared.
      if (status == 20000001) {
        getSafeActivity().finish();
      } else {
        onSelectionCleared();
      }
      return true;
    case R.id.category_search_menu:
      // With the sort panel open, the search item only closes it.
      if (sortPanel != null && sortPanel.isSlideOpen()) {
        sortPanel.toggleSlide();
        return true;
      }
      setSearchMode(true);
      return true;
    case R.id.category_sort_menu:
      if (sortPanel != null && sortPanel.isSlideOpen()) {
        sortPanel.toggleSlide();
        return true;
      }
      // The panel shows the single CATEGORY_SORT_MODE setting. The same item closes the panel when
      // it is open.
      SettingsAdapter adapter = new SettingsAdapter(getSafeActivity(), Arrays.asList(new Setting[]{Setting.CATEGORY_SORT_MODE}));
      if (sortPanel != null) {
        sortPanel.setPopupListAdapter(adapter);
        sortPanel.toggleSlide();
      }

      // Reinstalls the panel's listener, because the last choice removed it.
      showSortPanel();
      return true;
    case R.id.drive_upload_menu:
      if (status == 20000001) {
        // Upload needs a network connection and at least one selected item, with a toast for each
        // failure.
        if(!CommonUtils.isNetworkConnected(getContext())){
          ToastUtils.showResToast(R.string.no_internet);
          return true;
        }
        List<FileItem> itemList = getSelectedItems();
        if (itemList != null) {
          Log.w(TAG, "size === " + itemList.size());
          if(itemList.size() == 0){
            ToastUtils.showResToast(R.string.upload_no_file);
            return true;
          }else{
            Log.w(TAG, "upload ");
            // The selection is stored on the application before the static main activity reference
            // and this activity finish.
            FileManagerApplication.getInstance().replaceSelectedFiles(itemList);
            // 设置上传标志位
            FileManagerApplication.getInstance().setIsUpload(true);
            if (MainActivity.fileManagerActivity != null) {
              MainActivity.fileManagerActivity.finish();
              MainActivity.fileManagerActivity = null;
            }
            ((MainActivity) (getSafeActivity())).finish();
          }

        }
      }
      return true;
    default:
      return super.onOptionsItemSelected(item);
    }
  }



  private void applySortMode(int sortModeId) {
    // Stores the given sort id, or flips a boolean setting, the same way as the sort panel
    // listener; the grid reloads in finally even when storing fails.
    final int id = sortModeId;
    final Setting s = Setting.CATEGORY_SORT_MODE;
    try {
      if (s.getDefaultValue() instanceof Enum) {
        SettingsStore.putSetting(s, new IntEnumOption() {
          @Override
          public int getId() {
            return id;
          }
        }, false);

      } else {
        SharedPreferences sp = SettingsStore.getSharedPreferences();
        SettingsStore.putSetting(s,
                (Boolean) !sp.getBoolean(s.getId(), (Boolean) s.getDefaultValue()), false);
      }
    } catch (Exception e) {
      return;
    } finally {
      refresh();
    }
  }

  private Animation searchViewInAnim;
  private Animation searchViewHideAnim;
  private Animation searchInAnim;
  private Animation searchOutAnim;
  /**
   * Written only by isAllSelected and read by onActionItemClicked, so it holds the answer from the
   * last check.
   */
  private boolean allSelected;

  private void setSearchMode(boolean enabled) {
    // Enabling puts the search bar in the action bar as a custom view, sets the search status,
    // focuses the input and slides the search container in. Animations are loaded once and reused.
    if (enabled) {
      getSafeActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      if (searchInAnim == null) {
        searchInAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_in);
      }
      searchInAnim.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // The search button is enabled before the animation and again when it ends.
          searchBar.setBtnEnable(true);

        }
      });
      searchBar.setBtnEnable(true);

      searchBar.startAnimation(searchInAnim);
      getSafeActivity().getActionBar().setCustomView(searchBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
      status = 10000005;
      searchBar.focusSearchInput();
      if (searchViewInAnim == null) {
        searchViewInAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_view_in);
      }
      searchLayout.startAnimation(searchViewInAnim);
      searchLayout.setVisibility(View.VISIBLE);
    } else {
      // Disabling sets the normal status, hides the keyboard and restores the action bar the same
      // way as onCreateOperation, then hides the container and the list.
      hideSearchEmpty();
      status = 10000000;
      searchBar.setSoftInputVisible(false);
      if (searchOutAnim == null) {
        searchOutAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_out);
      }
      searchBar.startAnimation(searchOutAnim);
      ActionBar actionBar = this.getSafeActivity().getActionBar();
      actionBar.setDisplayOptions(12);
      actionBar.setIcon(null);
      actionBar.setDisplayUseLogoEnabled(false);
      actionBar.setCustomView(null);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
      actionBar.setTitle(NavigationUtils.getFolderTitle(this.getSafeActivity(), getTitleName()));

      actionBar.setDisplayShowHomeEnabled(true);
      searchLayout.setVisibility(View.GONE);
      if (searchListView != null) {
        searchListView.setVisibility(View.GONE);
      }
    }
    searchMode = enabled;
    // The options menu is rebuilt so onCreateOperation's menu choice sees the new mode.
    getSafeActivity().invalidateOptionsMenu();
  }

  private void registerMediaReceiver() {
    if (mediaReceiver != null) {
      return;
    }
    // Removal, eject and mount broadcasts with the file scheme all reach the receiver, which
    // closes the screen.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
    intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
    intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
    intentFilter.addDataScheme("file");
    mediaReceiver = new ImagesFragment.MediaMountReceiver();
    mContext.registerReceiver(mediaReceiver, intentFilter);
    try {
      // The storage callback gets uiHandler and code 3, so it also closes the screen by posting
      // message 3. A failure here leaves mediaScanner null.
      mediaScanner = new StorageCallback(mContext, uiHandler,
        3);
      mediaScanner
        .onStorageAdded(FileManagerApplication.getInstance().getStorageManager());
    } catch (Exception e) {

    }
  }

  class MediaMountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // The intent is not inspected; any matching broadcast closes the screen 400 ms later through
      // message 3.
      uiHandler.sendEmptyMessageDelayed(3, 400L);
    }

  }

  private FileItem createItemFromPath(String path) {
    // Returns null when FileUtils.createFileItem throws.
    FileItem item = null;
    try {
      item = FileUtils.createFileItem(new File(path));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return item;
  }

  @Override
  public void onTitleDoubleClick() {
    // When the first visible position is past 16, the grid jumps to 15 before scrolling. For
    // example, from 200 it jumps to 15 and then scrolls smoothly to 0; from 10 it only scrolls
    // smoothly.
    if (gridView.getFirstVisiblePosition() > 16) {
      gridView.setSelection(15);
    }
    gridView.smoothScrollToPosition(0);
  }


  /**
   * Loader that queries the category's content URI for id, path, modification date and size. The
   * filter comes from the bucket id and optional keyword, and the sort order from the stored
   * setting. Existing files become FileItems tagged with their media id. Paths missing on disk go
   * to the inherited pendingPaths, and cleanAsync then handles them.
   */
  public static class MediaLoader extends NonExistFileLoader {

    private FileCategoryHelper.FileCategory mediaType;
    private String keyword;
    private long bucketId;

    @Override
    public Object loadInBackground() {
      return loadItems();
    }

    public MediaLoader(Context context, FileCategoryHelper.FileCategory mediaType, String keyword, long bucketId) {
      super(context);
      this.mediaType = mediaType;
      this.keyword = keyword;
      this.bucketId = bucketId;
    }

    public List<FileItem> loadItems() {
      // Create the list of items and query the data
      List<FileItem> results = new ArrayList<>();

      Cursor cursor = null;
      try {
        ContentResolver cr = getContext().getContentResolver();
        Uri uri = FileCategoryHelper.getContentUri(mediaType);
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images
          .ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.SIZE};


        SharedPreferences pre = SettingsStore.getSharedPreferences();
        Setting settingkey = Setting.CATEGORY_SORT_MODE;
        // The stored sort id falls back to the setting's default, which is cast to IntEnumOption.
        int sortModeId = pre.getInt(settingkey.getId(), ((IntEnumOption) settingkey.getDefaultValue()).getId());
        SortOrder sortOrder = SortOrder.fromId(sortModeId);

        // A null URI skips the query, leaving the result list empty.
        if (uri != null) {
          QueryTimeTracker.startTrack();
          cursor = cr.query(uri, projection, FileCategoryHelper.getBucketFilterSelection(bucketId, keyword), null, FileCategoryHelper.getSortOrder(sortOrder));
          QueryTimeTracker.logSlowQuery(getClass().getName(), uri, keyword, sortOrder.getId());
        }
        if (null != cursor) {
          while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing. The catch then ends the loop,
            // and the items read so far are returned.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images
              .ImageColumns.DATA));
            long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images
              .ImageColumns._ID));
            File file = new File(path);
            // Paths that no longer exist on disk are collected for cleanup.
            if (file.exists()) {
              final FileItem fileItem = FileUtils.createFileItem(file);
              if (fileItem != null) {
                fileItem.setMediaId(mediaId);
                results.add(fileItem);
              }
            } else {
              pendingPaths.add(path);
            }
          }
        }
      } catch (Exception e) {
        Log.w(TAG, "ImageLoader.loadInBackground  query image data fail ");
        e.printStackTrace();
      } finally {
        try {
          // With no query run, cursor is null; the resulting exception is swallowed here.
          cursor.close();
        } catch (Exception e) {

        }
      }
      // Runs even after a failed query, over whatever paths were collected.
      cleanAsync();
      return results;
    }
  }

  @Override
  protected void finishActionMode() {
    // Only selection statuses clear the selection. actionMode is always set to null, so the next
    // onAction starts a new action mode.
    if (status == 10000001 || status == STATUS_SEARCH_SELECT) {
      onSelectionCleared();
    }
     actionMode = null;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    searchBar.hideSoftKeyboard();
    // Any non-normal status clears the grid selection, ends the action mode and hides the bottom
    // bar when the view goes away.
    if (status != 10000000) {

      imageAdapter.setSelectionMode(false);
      imageAdapter.clearSelection();
      if (actionMode != null) {
        actionMode.finish();
      }
      setBottomBarVisibility(View.GONE);
    }


  }

  @Override
  public void onFilterChanged() {
    // The grid always reloads; in search the last keyword is queried again as well.
    refresh();
    if (status == STATUS_SEARCH_RESULT || status == 10000005) {
      status = 10000005;
      loadSearchResults(searchKeyword);
    }
  }

  /**
   * Callbacks for a single search query; the captured keyword and bucket go into the MediaLoader
   * it creates.
   */
  private class SearchLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<FileItem>> {

    private FileCategoryHelper.FileCategory mediaType;
    private String keyword;
    private long bucketId;


    public SearchLoaderCallbacks(FileCategoryHelper.FileCategory type, String keyword, long bucketId) {
      super();
      this.mediaType = type;
      this.keyword = keyword;
      this.bucketId = bucketId;
    }

    @Override
    public void onLoadFinished(Loader<List<FileItem>> loader, List<FileItem> data) {
      onLoadResults(loader, data);

    }

    @Override
    public void onLoaderReset(Loader<List<FileItem>> loader) {

    }

    @Override
    public Loader<List<FileItem>> onCreateLoader(int id, Bundle args) {
      MediaLoader loader = new MediaLoader(mContext, mediaType, keyword, bucketId);
      loader.forceLoad();
      return loader;
    }

    public void onLoadResults(Loader<List<FileItem>> loader, List<FileItem> data) {
      // Results are dropped when the fragment is detached or not in the foreground. Empty results
      // show the search empty view, and the grid's empty view is hidden in either case.
      if (!isAdded() || !isInForeground()) {
        return;
      }
      if (data == null || data.size() <= 0) {
        showSearchEmpty(mContext.getString(R.string.le_search_empty));
      }else {
        setRightButtonVisible(status);
        hideSearchEmpty();
      }

      emptyView.setVisibility(View.GONE);
      // The search adapter is created on the first result with the application context and
      // attached to the list once.
      if (searchAdapter == null) {
        searchAdapter = new FileListAdapter3(mContext.getApplicationContext());
        searchListView.setAdapter(searchAdapter);
      }
      if (searchListView.getVisibility() != View.VISIBLE) {
        searchListView.setVisibility(View.VISIBLE);
      }
      searchAdapter.setItems(data);
      searchAdapter.setHighlight(searchKeyword, true);
      // The selection listener is attached again on every result, so search selection changes
      // always reach onSelectionUpdated.
      searchAdapter.setSelectionListener(new FileListAdapter3.OnSelectionChangedListener() {

        @Override
        public void onSelectionChanged(List<FileItem> selected) {
          onSelectionUpdated(selected);
        }
      });
      QueryTimeTracker.checkShowTime(getClass());
    }
  }

  /**
   * Null-checked because this can run before onCreateView has found the view.
   */
  private void hideSearchEmpty() {
    if (searchEmptyView != null) {
      searchEmptyView.setVisibility(View.GONE);
    }
  }

  private void showSearchEmpty(String text) {
    // Sets the search icon and the search-empty description, then makes the view visible.
    if (searchEmptyView != null) {
      searchEmptyView.setDescription(mContext.getString(R.string.le_search_empty));
      searchEmptyView.setIcon(mContext.getDrawable(R.drawable.search_empty_icon));
      searchEmptyView.setVisibility(View.VISIBLE);
    }
  }

}
