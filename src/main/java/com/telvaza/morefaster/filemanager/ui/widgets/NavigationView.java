/*
 * Browses a directory tree in a single list backed by a FileSystemObjectAdapter, loading each
 * directory off the UI thread and showing the result on it. Every navigation call funnels into
 * startChangeDir, which submits a DirectoryLoadThread to the executor; the thread lists the files
 * and posts deliverResult to uiHandler, and only the most recent thread (currentThread) reaches
 * onDirectoryLoaded, which filters the list, swaps the adapter contents and notifies listeners.
 * Selection mode, swipe-to-delete and row removal are animated with transitions, and the flags
 * deleteAnimating and bottomAnimating defer removals, reloads and selection clearing until the
 * running transition ends or is cancelled. Most methods find the list by NAVIGATION_VIEW_LAYOUT,
 * so they rely on changeViewMode having run from the runnable posted by initFromAttributes.
 */
package com.telvaza.morefaster.filemanager.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageVolume;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ResourceIds;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.RootMode;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.ViewMode;
import com.telvaza.morefaster.filemanager.fragment.NavigationFragment;
import com.telvaza.morefaster.filemanager.callbacks.HistoryListener;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.parcelables.NavigationViewInfoParcelable;
import com.telvaza.morefaster.filemanager.parcelables.SearchInfoParcelable;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipChooserDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UpdateSheet;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileOperations;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The view is its own listener for list clicks, long clicks, scrolling, dialog dismissal, adapter
 * selection changes, item state events and breadcrumb clicks. It also implements SelectionActions,
 * so hosts can select, invert or clear rows without touching the adapter.
 */
public class NavigationView extends RelativeLayout implements DialogInterface.OnDismissListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FileSystemObjectAdapter.SelectionListener, ItemStateListener, SelectionActions, BreadcrumbListener {
    private int defaultLimit = 100;

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String TAG = "NavigationView";

    /**
     * Id of the list inside the pull-search layout. Every findViewById here uses it, so whichever
     * child currently carries this id is treated as the live list.
     */
    private static final int NAVIGATION_VIEW_LAYOUT = R.id.navigation_view_layout;
    /**
     * Inflated at most once, in changeViewMode, and the resulting list is reused across later
     * rebuilds.
     */
    private static final int PULL_SEARCH_LAYOUT = R.layout.navigation_view_pullsearch;
    /**
     * uiHandler codes for the loading overlay. A show is always sent delayed, and a hide first
     * removes any pending show, so an overlay only appears when a load outlasts the delay.
     */
    private static final int MSG_SHOW_LOAD = 100034;
    private static final int MSG_HIDE_LOAD = 100035;

    /**
     * Enumeration with the navigation modes
     */
    public enum NavigationMode {
        /**
         * Mode to allow to browse the content
         */
        BROWSABLE,
        /**
         * Mode to select a file within the content
         */
        PICKABLE
    }

    // ===========================================================
    // Fields
    // ===========================================================

    private int mId;

    /**
     * Read only in onItemClick, to ignore taps while its delete dialog is showing; it may stay
     * null.
     */
    private NavigationFragment fragment;

    /**
     * The filtered list last shown. It is replaced wholesale in onDirectoryLoaded and shrunk in
     * removeItem. changeViewMode copies it and isEmpty reads it, so it must be non-null before
     * either runs.
     */
    List<FileItem> files;
    /**
     * On every real reload, DirectoryLoadThread.run posts handleBack to this view when it is set.
     */
    NavigationCustomTitleView customTitle;

    //If item need upload, update this value
    private boolean isUpload = false;

    //The map information
    private Map<FilterKey, Object> restrictions;

    /**
     * The adapter
     */
    private FileSystemObjectAdapter adapter;

    //Current view mode
    private ViewMode viewMode;

    /**
     * Path of the directory last loaded. It is set only in onDirectoryLoaded after a successful
     * load (and by restoreViewInfo), so while a load runs it still names the previous directory.
     * DirectoryLoadThread.run compares against it to decide whether a reload is needed.
     */
    private String currentDir;

    /**
     * Passed to FileUtils.applyFilters on each load. It is forced true in PICKABLE mode and
     * otherwise follows the application's access mode until enableSafeMode or disableSafeMode
     * changes it.
     */
    private boolean safeMode;

    /**
     * Host callbacks set through the setters below; each one is null-checked before use, so any of
     * them may be left unset.
     */
    private SelectionChangedListener selectionChangedListener;
    private RequestMenuListener requestMenuListener;
    private FilePickedListener filePickedListener;
    private DirectoryListener directoryListener;
    private RequestActionListener requestActionListener;
    private HistoryListener historyListener;
    /**
     * setBreadcrumb registers this view on it, which is how breadcrumb taps reach
     * onBreadcrumbClick.
     */
    StorageInfoListener breadcrumb;

    /**
     * Work requested while the check-out transition runs (deleteAnimating). The transition's end
     * or cancel handler replays a pending remove first, then a pending reload. Both share
     * pendingItem, so when both are queued during one animation, the item from the last call is
     * used for both.
     */
    private boolean pendingNavigate, pendingRemove;
    private FileItem pendingItem;

    /**
     * Set in onDirectoryLoaded from how the item count changed, and read in finishDataUpdate,
     * which animates only the shrinking case and only when sameDir is true.
     */
    private int diffType;
    /**
     * True when the load targets the directory already shown. It makes finishDataUpdate consider
     * an animation, and it makes scrollToFile keep the position when no item is given.
     */
    private boolean sameDir;

    /**
     * A new helper is created for each tap on update.zip and handed to the UpdateSheet.
     */
    private OtaUpdater unzipHelper;
    /**
     * Forwarded unchanged to every UpdateSheet and UnzipChooserDialog that onItemClick opens.
     */
    private FileSelectionListener unZipToOtherListener;

    /**
     * Created once in changeViewMode and re-added to this view on each rebuild; listView points at
     * the same object afterwards.
     */
    public AdapterView<ListAdapter> pullSearchView;
    /**
     * Created once and reused by every rebuild. It receives the previous adapter's selection and
     * the copied file list, then becomes adapter.
     */
    public FileSystemObjectAdapter defaultAdapter;

    /**
     * Same object as pullSearchView after changeViewMode. scrollToFile, saveScrollPosition and
     * createViewInfo use it directly instead of looking it up by id.
     */
    AdapterView<?> listView;
    /**
     * A new instance is made on every rebuild, but updateAdapter attaches it to the list only
     * once, guarded by emptyViewInitialized.
     */
    FmLeEmptyView emptyView;

    // Last visible item of each visited directory
    private HashMap<String, FileItem> scrollPositions = new HashMap<>();

    /**
     * Receives onEmptyStateChanged when a load fails, when the first load is wired up and when
     * removeItem empties the list, plus onDirectoryChanged after each successful load.
     */
    private DirectoryChangeListener changeDirListener;
    /**
     * Null until the runnable posted by initFromAttributes runs; changeViewMode, setUseFlinger and
     * the click handlers dereference it.
     */
    private NavigationMode navigationMode;
    /**
     * Makes the empty-view wiring in updateAdapter run once, on the first load after a change-dir
     * listener has been set.
     */
    private boolean emptyViewInitialized;
    /**
     * True from the start to the end or cancel of the check-out transition. While it is set,
     * removeItem and reloadWithSelection only record their arguments.
     */
    private boolean deleteAnimating;
    /**
     * Called at the end of every changeViewMode rebuild.
     */
    InitListener initListener;
    /**
     * Selection target of the most recent startChangeDir. notifyLoadFinished clicks it
     * programmatically when needToPopUnzipDialog is set.
     */
    private FileItem pendingSelectItem;
    private LoadListener DataLoadlistener;
    /**
     * True while a slide transition runs. dispatchTouchEvent swallows all touches, and
     * clearSelection is deferred through pendingClear.
     */
    private boolean bottomAnimating;
    /**
     * Set when clearSelection arrives during a slide transition; the slide's end or cancel handler
     * replays clearSelection and resets this flag.
     */
    private boolean pendingClear;
    /**
     * One-shot request: notifyLoadFinished clicks pendingSelectItem after the next load completes,
     * then resets this flag.
     */
    private boolean needToPopUnzipDialog = false;

    public boolean getNeedToPopUnzipDialog() {
        return needToPopUnzipDialog;
    }

    public void setNeedToPopUnzipDialog(boolean needToPopUnzipDialog) {
        this.needToPopUnzipDialog = needToPopUnzipDialog;
    }

    /**
     * Loading overlay toggled by MSG_SHOW_LOAD and MSG_HIDE_LOAD in uiHandler; it may be null, and
     * both cases check for that.
     */
    private RelativeLayout loadParent;

    /**
     * Returning true without calling super consumes the whole gesture during a slide transition,
     * so no row can be clicked, long-pressed or scrolled while rows are moving.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bottomAnimating) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Installed on a FlingerListView by setUseFlinger. It decides which rows may be swiped and
     * deletes the swiped item.
     */
    private final FlingerListView.OnItemFlingerListener flingerListener = new FlingerListView.OnItemFlingerListener() {

        // The parent row can never be swiped. Any other non-null item can be swiped. A null item
        // or any exception yields false.
        @Override
        public boolean canFling(AdapterView<?> listView, View view, int index, long itemId) {
            try {
                FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
                FileItem item = adapter.getItem(index);
                if (item != null) {
                    if (item instanceof ParentItem) {
                        return false;
                    }
                    return true;
                }
            } catch (Exception e) {
                ErrorReporter.report(getContext(), e, true, false);
            }
            return false;
        }

        // This view is passed as both listeners to DeleteActionPolicy, so removal callbacks come
        // back through onItemToggled or onItemChecked. The cancel callback lets the list restore
        // the row when there is nothing to delete or an exception occurs.
        @Override
        public void onFling(FlingerListView.CancelCallback callback, AdapterView<?> listView, View view, int index, long itemId) {
            try {
                FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
                FileItem item = adapter.getItem(index);

                if (item != null) {
                    DeleteActionPolicy.deleteFile(getContext(), item, NavigationView.this, NavigationView.this, callback);
                } else {
                    callback.cancel();
                }
            } catch (Exception e) {
                ErrorReporter.report(getContext(), e, true, false);
                callback.cancel();
            }
        }

    };
    /**
     * The latest submitted load. deliverResult drops the result of any other thread, and recycle
     * nulls this field, so results still in flight after recycling are dropped too.
     */
    private DirectoryLoadThread currentThread;


    // ===========================================================
    // Constructors
    // ===========================================================

    public NavigationView(Context context, AttributeSet atts) {
        // A cached pool is created up front, and the styled attributes are recycled in finally
        // even if reading them throws.
        super(context, atts);
        executor = Executors.newCachedThreadPool();
        TypedArray arr = context.obtainStyledAttributes(atts, R.styleable.Navigable);
        try {
            initFromAttributes(arr);
        } finally {
            arr.recycle();
        }
    }

    /**
     * Same setup as the two-argument constructor, with the default style applied when resolving
     * attributes.
     */
    public NavigationView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        TypedArray arr = context.obtainStyledAttributes(atts, R.styleable.Navigable, defStyle, 0);
        executor = Executors.newCachedThreadPool();
        try {
            initFromAttributes(arr);
        } finally {
            arr.recycle();
        }
    }

    /**
     * If this is called before the runnable posted by initFromAttributes runs, that runnable
     * overwrites the value from the XML attribute.
     */
    public void setNavigationMode(NavigationMode navigationMode) {
        this.navigationMode = navigationMode;
    }

    public void setLoadView(TextView textView) {
        loadView = textView;
    }

    /**
     * Registering even an empty click listener makes the overlay clickable, so while it is visible
     * it consumes taps instead of passing them to the list beneath.
     */
    public void setLoadParent(RelativeLayout view) {
        loadParent = view;
        loadParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Snapshot used to save state. An exception, for example before the adapter exists, is
     * swallowed, and the result is returned partly filled. The first visible item is stored only
     * when its index is inside the adapter's range.
     */
    public NavigationViewInfoParcelable createViewInfo() {
        NavigationViewInfoParcelable result = new NavigationViewInfoParcelable();
        try {
            result.setId(this.mId);
            result.setCurrentDir(this.currentDir);
            result.setSafeMode(this.safeMode);
            result.setSelectedFiles(this.adapter.getSelectedItems());
            result.setFiles(this.files);
            int first = this.listView.getFirstVisiblePosition();
            if (first >= 0 && first < this.adapter.getCount()) {
                result.setFirstVisibleItem(this.adapter.getItem(first));
            }//end if
        } catch (Exception ex) {

        }//end try-catch
        return result;
    }

    /**
     * Restores the fields, then reloadWithSelection forces a reload of the restored directory and
     * scrolls to the saved first item. It returns true even when an exception cut the restore
     * short.
     */
    public boolean restoreViewInfo(NavigationViewInfoParcelable info) {
        try {
            this.mId = info.getId();
            this.currentDir = info.getCurrentDir();
            this.safeMode = info.isSafeMode();
            this.files = info.getFiles();
            this.adapter.setSelectedItems(info.getSelectedFiles());
            this.reloadWithSelection(info.getFirstVisibleItem());
        } catch (Exception ex) {

        }//end try-catch
        return true;
    }

    /**
     * Index 0 of the Navigable styleable holds the mode ordinal. The rest of the setup is posted
     * to a Handler on the constructing thread, so it runs after construction has finished.
     */
    private void initFromAttributes(final TypedArray attributes) {
        // Read now: the array is recycled before the posted runnable runs
        final int navMode = attributes.getInteger(0, NavigationMode.BROWSABLE.ordinal());

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                navigationMode = NavigationMode.BROWSABLE;

                // Out-of-range ordinals keep BROWSABLE; for example, a value of 5 with two modes
                // leaves BROWSABLE.
                if (navMode >= 0 && navMode < NavigationMode.values().length) {
                    navigationMode = NavigationMode.values()[navMode];
                }
                // restrictions and files must exist before changeViewMode below, which copies
                // files into the new adapter.
                restrictions = new HashMap<FilterKey, Object>();

                files = new ArrayList<>();

                // A picker always filters in safe mode. Otherwise safe mode follows the
                // application's root access mode.
                if (navigationMode.compareTo(NavigationMode.PICKABLE) == 0) {
                    safeMode = true;
                } else {
                    safeMode = FileManagerApplication.getAccessMode().compareTo(RootMode.SAFE) == 0;
                }//end if

                // Only a browsing view restores the saved layout mode; a picker always uses
                // DETAILS.
                if (navigationMode.compareTo(NavigationMode.BROWSABLE) == 0) {
                    int viewModeId = SettingsStore.getSharedPreferences().getInt(
                            Setting.SETTINGS_LAYOUT_MODE.getId(), ((IntEnumOption) Setting.SETTINGS_LAYOUT_MODE.getDefaultValue()).getId()
                    );
                    changeViewMode(ViewMode.fromId(viewModeId));

                } else {
                    changeViewMode(ViewMode.DETAILS);
                }//end if
            }
        });

    }


    // ===========================================================
    // Getters & Setters
    // ===========================================================

    public Map<FilterKey, Object> getRestrictions() {
        return this.restrictions;
    }

    /**
     * The new map is consulted by applyFilters on the next load and by updateAdapter for
     * DIRECTORY_ONLY_RESTRICTION; nothing is reloaded here.
     */
    public void setRestrictions(Map<FilterKey, Object> restrictions) {
        this.restrictions = restrictions;
    }

    /**
     * Returns a copy, so callers cannot change the shown list; returns null when files has not
     * been created yet.
     */
    public List<FileItem> getFiles() {
        return files == null ? null : new ArrayList<>(files);
    }

    /**
     * Returns a copy of the adapter's selection, or null when there is no adapter or no selection
     * list.
     */
    public List<FileItem> getSelectedFiles() {
        return adapter != null && adapter.getSelectedItems() != null ? new ArrayList<>(adapter.getSelectedItems()) : null;
    }

    /**
     * Returns false when there is no adapter or no selection list; otherwise it reports whether
     * the row checkboxes are showing.
     */
    public boolean getItemCheckable() {
        return adapter != null && adapter.getSelectedItems() != null ? adapter.isCheckboxesVisible() : false;
    }

    public NavigationCustomTitleView getCustomTitle() {
        return this.customTitle;
    }

    public void setCustomTitle(NavigationCustomTitleView customTitle) {
        this.customTitle = customTitle;
    }

    public StorageInfoListener getBreadcrumb() {
        return this.breadcrumb;
    }

    /**
     * Registers this view on the breadcrumb; a null argument fails on that call.
     */
    public void setBreadcrumb(StorageInfoListener breadcrumb) {
        this.breadcrumb = breadcrumb;
        this.breadcrumb.addBreadcrumbListener(this);
    }


    public void setOnHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
    }

    public void setOnNavigationSelectionChangedListener(
            SelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public void setOnNavigationOnRequestMenuListener(RequestMenuListener listener) {
        this.requestMenuListener = listener;
    }

    public FilePickedListener getOnFilePickedListener() {
        return filePickedListener;
    }

    public void setOnFilePickedListener(FilePickedListener listener) {
        this.filePickedListener = listener;
    }

    public void setOnDirectoryChangedListener(DirectoryListener listener) {
        this.directoryListener = listener;
    }

    public void setOnNavigationRequestActionListener(RequestActionListener listener) {
        this.requestActionListener = listener;
    }

    /**
     * Needs viewMode and navigationMode to be set, which happens in the posted initialisation. The
     * listener is only installed or removed in non-ICONS browsing mode, and only on a
     * FlingerListView.
     */
    public void setUseFlinger(boolean usesFlinger) {
        // Only will enable flinger for list and details views
        if (viewMode.compareTo(ViewMode.ICONS) != 0 && navigationMode.compareTo(NavigationMode.BROWSABLE) == 0) {
            if (listView instanceof FlingerListView) {
                if (usesFlinger) {
                    ((FlingerListView) listView).setOnItemFlingerListener(this.flingerListener);
                } else {
                    ((FlingerListView) listView).setOnItemFlingerListener(null);
                }
            }
        }
    }

    /**
     * Posted to the list, so it runs after the pending adapter change. If the lookup fails, the
     * list jumps to the top. With a null file, the list goes to the top only when the directory
     * changed, and otherwise keeps its position.
     */
    public void scrollToFile(final FileItem file) {
        listView.post(new Runnable() {

            @Override
            public void run() {
                if (file != null) {
                    try {
                        int index = adapter.getPosition(file);

                        // The row is also marked in the adapter only when the application has a
                        // pending selection and the file is its current folder.
                        if (FileManagerApplication.getInstance().isPendingSelection() && FileManagerApplication.getInstance().getCurrentFolder().equals(file)) {
                            adapter.setSelection(index);
                        }

                        listView.setSelection(index);
                        if (index > 0) {
                            // Scrolling one pixel down and back again forces a scroll pass with no
                            // net movement.
                            listView.scrollBy(0, 1);
                            listView.scrollBy(0, -1);
                        }
                    } catch (Exception e) {
                        listView.setSelection(0);
                    }
                } else if (!sameDir) {
                    listView.setSelection(0);
                }

                return;
            }
        });
    }

    public void refresh() {
        this.refreshKeepingTop(false);
    }

    /**
     * With keepTop set, the first visible item is captured so the reload scrolls back to it. Any
     * failure leaves it null; the reload targets the same directory, so sameDir makes scrollToFile
     * leave the position alone.
     */
    public void refreshKeepingTop(boolean keepTop) {
        FileItem first = null;
        if (keepTop) {
            try {
                AdapterView<?> items = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
                FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) items.getAdapter();
                first = items != null && adapter != null ? adapter.getItem(items.getFirstVisiblePosition()) : null;
            } catch (Throwable e) {
                // Ignore error, this is not a critic feature
            }
        }
        reloadWithSelection(first);
    }

    /**
     * The clipboard case reloads with skipScroll set, so the scroll position is untouched.
     * Otherwise clear is passed on as keepTop.
     */
    public void refreshOrReload(boolean clear, boolean clipboard) {
        if (clipboard) {
            this.startChangeDir(this.currentDir, false, true, false, null, null, true);
        } else {
            this.refreshKeepingTop(clear);
        }
    }

    /**
     * While the check-out animation runs, the request is only recorded and is replayed when that
     * animation ends. Before the first load (no currentDir or files), it does nothing.
     */
    public void reloadWithSelection(FileItem item) {
        if (deleteAnimating) {
            pendingNavigate = true;
            pendingItem = item;
        } else {
            if (this.currentDir != null && this.files != null) {
                this.startChangeDir(this.currentDir, false, true, false, null, item, false);
            }
        }
    }

    /**
     * shutdownNow interrupts running loads and nulls the executor; a later startChangeDir creates
     * a new pool. Nulling currentThread makes any result that still arrives be dropped.
     */
    public void recycle() {
        currentThread = null;
        if (executor != null)
            executor.shutdownNow();
        executor = null;
        if (adapter != null)
            adapter.release();
    }

    public void setFragment(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnInitListener(InitListener listener) {
        this.initListener = listener;
    }

    /**
     * Read by the click handlers on every tap, but changeViewMode passes it to the adapter only
     * during a rebuild.
     */
    public void setIsUpload(boolean isUpload) {

        this.isUpload = isUpload;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void changeViewMode(ViewMode viewMode) {

        // Rebuilds only when the mode actually changes. files must be non-null, since it is read
        // unconditionally below.
        if (this.viewMode == null || this.viewMode.compareTo(viewMode) != 0) {

            // The list is inflated once. If the static inflate fails, inflating with this view as
            // root and attaching returns this view itself, so the list is found in it and then
            // every child of this view is removed. That leaves pullSearchView detached, ready for
            // the addView below.
            if (this.pullSearchView == null) {
                try {
                    this.pullSearchView = (ListView) NavigationView.this.inflate(this.getContext(), PULL_SEARCH_LAYOUT, null);
                } catch (InflateException e) {
                    android.util.Log.e(
                            NavigationView.TAG, "changeViewMode: ", e);
                } catch (Exception e) {
                    android.util.Log.e(
                            NavigationView.TAG, "changeViewMode: ", e);
                } finally {
                    if (this.pullSearchView == null) {
                        ViewGroup container = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(PULL_SEARCH_LAYOUT, this);
                        this.pullSearchView = (ListView) container.findViewById(NAVIGATION_VIEW_LAYOUT);
                        container.removeAllViews();
                    }
                }
            }

            // Keep a copy of the current files for the new adapter
            List<FileItem> files = new ArrayList<>(this.files);
            // The list currently attached, if any. Its selection is copied into defaultAdapter
            // before its adapter is released and the list is removed from this view.
            AdapterView<?> current = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);

            if (this.defaultAdapter == null) {
                this.defaultAdapter = new FileSystemObjectAdapter(this.getContext(), new ArrayList<FileItem>(), 0, this.navigationMode.compareTo(NavigationMode.PICKABLE) == 0);

            }

            // This view listens for selection changes from the adapter on every rebuild, so
            // onSelectionChanged forwards them to the host.
            this.defaultAdapter.setSelectionListener(this);

            if (current != null) {
                if (current.getAdapter() != null) {
                    FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) current.getAdapter();
                    defaultAdapter.setSelectedItems(adapter.getSelectedItems());
                    adapter.release();
                }//end if
                this.removeView(current);
            }


            this.files = files;
            // The copied files are appended to defaultAdapter, which then becomes the adapter used
            // by every other method.
            this.defaultAdapter.addAll(files);
            this.adapter = this.defaultAdapter;

            pullSearchView.setAdapter(this.adapter);
            pullSearchView.setOnItemClickListener(this);


            ViewGroup.LayoutParams paramsExist = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            Context context = this.getContext();
            emptyView = new FmLeEmptyView(context);

            // The empty view is built fresh on each rebuild; updateAdapter decides whether it is
            // registered with the list.
            emptyView.setBackgroundColor(context.getColor(R.color.default_background));
            emptyView.setIcon(context.getDrawable(R.drawable.empty_file_icon));
            emptyView.setDescription(context.getString(R.string.file_empty_msg));
            // An empty click listener makes the empty view clickable, so it consumes taps.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            this.listView = pullSearchView;

            // The empty view is added before the list, so the list is drawn above it; both fill
            // this layout.
            this.addView(emptyView, paramsExist);
            emptyView.setVisibility(GONE);
            this.addView(pullSearchView, paramsExist);

            ((ListView) pullSearchView).setOnScrollListener(this);


            // The mode is stored only after the views are in place, and a later call with the same
            // mode returns at the top without rebuilding.
            this.viewMode = viewMode;

            if (this.navigationMode.compareTo(NavigationMode.BROWSABLE) == 0) {
                this.listView.setOnItemLongClickListener(this);
            } else {
                this.listView.setOnItemLongClickListener(this);
            }
            /*
             * If navigation is not browsable then this view will be used to
             * select files so that the preference must be only changed for
             * browsable views.
             */
            if (this.navigationMode.compareTo(NavigationMode.BROWSABLE) == 0) {
                // A failure to save the layout-mode preference is logged and does not stop the
                // rebuild.
                try {
                    SettingsStore.putSetting(Setting.SETTINGS_LAYOUT_MODE, viewMode, true);
                } catch (Exception e) {
                    Log.e(NavigationView.TAG, "Save of view mode preference fails", e);
                }
            }

            // Called on every rebuild, not only the first. The picker (SelectActivity) sets no
            // listener.
            if (initListener != null) {
                initListener.onInitialized();
            }

            // The upload flag reaches the adapter only here, so setIsUpload must be called before
            // a rebuild for the adapter to see it.
            if (this.adapter != null && this.isUpload) {
                this.adapter.setIsUpload(isUpload);
                this.adapter.refreshItems();
            }

        }
    }

    /**
     * Method that creates the selection mode transition.
     *
     * @return A transition to animate selection mode
     */
    private Transition createCheckInTransition() {
        // Plays as the checkboxes appear. Rows are redrawn from the adapter when the transition
        // ends or is cancelled, so their final state is correct either way.
        Transition transition = TransitionInflater.from(this.getContext()).inflateTransition(R.transition.listview_item_add_checkbox);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    adapter.refreshItems();
                } catch (Exception e) {
                    Log.e("NavigationView", e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                adapter.refreshItems();
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        return transition;
    }

    /**
     * Method that creates the disabling selection mode transition.
     *
     * @return A transition to animate selection mode disabling
     */
    private Transition createCheckOutTransition() {
        // Plays as the checkboxes disappear and sets deleteAnimating at its start. End and cancel
        // both clear the flag, replay a pending remove before a pending reload, and then redraw
        // the rows.
        Transition transition = TransitionInflater.from(this.getContext()).inflateTransition(R.transition.listview_item_delete_checkbox);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                deleteAnimating = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    Log.e("NavigationView", "exit_mode_end");
                    deleteAnimating = false;
                    if (pendingRemove) {
                        // The flag is already cleared, so removeItem and reloadWithSelection act
                        // now instead of queuing themselves again.
                        removeItem(pendingItem);
                        pendingRemove = false;
                    }
                    if (pendingNavigate) {
                        reloadWithSelection(pendingItem);
                        pendingNavigate = false;
                    }
                    adapter.refreshItems();
                } catch (Exception e) {
                    Log.e("NavigationView", e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                try {
                    deleteAnimating = false;
                    if (pendingRemove) {
                        removeItem(pendingItem);
                        pendingRemove = false;
                    }
                    if (pendingNavigate) {
                        reloadWithSelection(pendingItem);
                        pendingNavigate = false;
                    }
                    adapter.refreshItems();
                } catch (Exception e) {
                    Log.e("NavigationView", e.getMessage());
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        return transition;
    }

    /**
     * The list is captured when the transition is built, and the inner transitions are pointed at
     * the row and checkbox ids. removeItem and finishDataUpdate use this variant when the last row
     * is not visible.
     */
    private TransitionSet createSlideUpTransition() {
        final AdapterView<?> view = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
        TransitionSet transitionSet = (TransitionSet) TransitionInflater.from(getContext()).inflateTransition(
                R.transition.listview_delete_items_with_checkbox_slideup);
        transitionSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // While bottomAnimating is set, touches are swallowed and clearSelection is
                // deferred through pendingClear. End and cancel both clear the flag and replay
                // the deferred call.
                bottomAnimating = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    Log.e("NavigationView", "bottomout_end");
                    // The flag is cleared before the replay; otherwise clearSelection would see
                    // bottomAnimating and defer itself again.
                    bottomAnimating = false;
                    if (pendingClear) {
                        clearSelection();
                        pendingClear = false;
                    }

                    if (view != null) {
                        view.invalidate();
                        ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                bottomAnimating = false;
                if (pendingClear) {
                    clearSelection();
                    pendingClear = false;
                }
                if (view != null) {
                    ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                    view.invalidate();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        setListViewIdToTransition(transitionSet);
        return transitionSet;
    }

    /**
     * Same behaviour as the slide-up variant with a different transition resource. It is chosen
     * when the last row is visible, so the list closes its gap from above.
     */
    private TransitionSet createSlideDownTransition() {
        final AdapterView<?> view = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);

        TransitionSet transitionSet = (TransitionSet) TransitionInflater.from(this.getContext()).inflateTransition(
                R.transition.listview_delete_items_with_checkbox_slidedown);
        transitionSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                bottomAnimating = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    Log.e("NavigationView", "topout_end");
                    bottomAnimating = false;
                    if (pendingClear) {
                        clearSelection();
                        pendingClear = false;
                    }
                    if (view != null) {
                        ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                        view.invalidate();
                    }
                } catch (Exception e) {
                    Log.e("NavigationView", e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                bottomAnimating = false;
                if (pendingClear) {
                    clearSelection();
                    pendingClear = false;
                }
                if (view != null) {
                    ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                    view.invalidate();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        setListViewIdToTransition(transitionSet);
        return transitionSet;
    }

    private Transition createComeInTransition() {
        final AdapterView<?> view = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
        Transition transition = TransitionInflater.from(this.getContext()).inflateTransition(R.transition.listview_add_items);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                bottomAnimating = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    Log.e("NavigationView", "come_end");
                    bottomAnimating = false;
                    if (pendingClear) {
                        clearSelection();
                        pendingClear = false;
                    }
                    if (view != null) {
                        view.invalidate();
                        ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                bottomAnimating = false;
                if (pendingClear) {
                    clearSelection();
                    pendingClear = false;
                }
                if (view != null) {
                    ((FileSystemObjectAdapter) view.getAdapter()).refreshItems();
                    view.invalidate();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        return transition;
    }

    /**
     * onLoadStart is called from the loader's pool thread at the start of run; onLoadEnd is called
     * on the UI thread from deliverResult.
     */
    public interface LoadListener {
        void onLoadStart();

        void onLoadEnd();
    }

    public void notifyLoadStarted() {
        if (DataLoadlistener != null) {
            DataLoadlistener.onLoadStart();
        }
    }

    /**
     * Runs on the UI thread after every delivered result. The programmatic click goes through
     * onItemClick, which opens the archive dialog for zip or rar items, and the flag is reset so
     * the click happens once.
     */
    public void notifyLoadFinished() {
        if (DataLoadlistener != null) {
            DataLoadlistener.onLoadEnd();
        }
        // 触发自动解压弹框
        if (getNeedToPopUnzipDialog() && pendingSelectItem != null) {
            AdapterView<?> listView = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
            listView.performItemClick(listView, adapter.getPosition(pendingSelectItem), 0);
            setNeedToPopUnzipDialog(false);
        }
    }

    /**
     * Method that sets for each transition a target.
     *
     * @param set A transition set to add the targets id
     */
    private void setListViewIdToTransition(TransitionSet set) {
        if (set != null) {
            set.getTransitionAt(0).addTarget(R.id.fso_item);

            TransitionSet childSet = (TransitionSet) set.getTransitionAt(1);
            if (childSet != null) {
                childSet.getTransitionAt(0).addTarget(R.id.navigation_view_item_check);
            }
        }
    }

    /**
     * Deferred while the check-out animation runs. Otherwise it removes from files the last entry
     * that compareWith matches, reports an empty state when nothing is left, and then starts the
     * slide before adapter.remove so the removal is animated. Exceptions are swallowed. With a
     * null item, files is not searched, but the animation and adapter.remove still run.
     */
    public void removeItem(FileItem vfile) {
        try {
            final AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();
            if (deleteAnimating) {
                pendingRemove = true;
                pendingItem = vfile;
            } else {
                if (vfile != null) {
                    for (int i = this.files.size() - 1; i >= 0; --i) {
                        FileItem file = this.files.get(i);
                        if (file != null && file.compareWith(vfile) == 0) {
                            this.files.remove(i);
                            break;
                        }//end if
                    }//end for
                }
                if (this.files == null || this.files.size() == 0) {
                    if (this.changeDirListener != null) {
                        this.changeDirListener.onEmptyStateChanged(true);
                    }
                }

                Log.e("NavigationView", "animation_start");

                // When the last row is visible the list slides down; otherwise it slides up.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    TransitionManager.beginDelayedTransition(view, createSlideDownTransition());
                } else {
                    TransitionManager.beginDelayedTransition(view, createSlideUpTransition());
                }

                Log.e("NavigationView", "animation_end");

                adapter.remove(vfile);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The item is looked up through findItemByName with the given path and removed from the
     * adapter only. There is no animation, files is not changed, and no empty-state notice is
     * sent.
     */
    public void removeItemByPath(String path) {
        try {

            final AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();
            FileItem vfile = adapter.findItemByName(path);
            if (vfile != null) {
                adapter.remove(vfile);
            }
        } catch (Exception e) {
        }
    }

    public String getCurrentDir() {
        return currentDir;
    }

    /**
     * Method used to start changing to the specified directory
     *
     * @param dir The new directory
     */
    public void navigateTo(String dir) {
        // No forced refresh, so navigating to the directory already shown does not list it again;
        // the thread delivers null and only hides the overlay.
        this.startChangeDir(dir, true, false, false, null, null, false);
    }

    /**
     * Forces a reload and scrolls to vfile once loaded. It does nothing before files exists.
     */
    public void navigateToSelecting(String dir, FileItem vfile) {
        if (dir != null && this.files != null) {
            this.startChangeDir(dir, false, true, false, null, vfile, false);
        }
    }

    /**
     * Method invoked to navigate to a directory directly.
     *
     * @param dir The directory
     */
    public void navigateRestoring(String dir) {
        // The saved item is read before startChangeDir runs, because saveScrollPosition in that
        // call removes the entry for dir.
        if (this.scrollPositions.containsKey(dir)) {
            this.startChangeDir(dir, true, false, false, null, this.scrollPositions.get(dir), false);
        } else {
            this.startChangeDir(dir, true, false, false, null, null, false);
        }
    }

    public void navigateToSearch(String searchedDir, SearchInfoParcelable info) {
        this.startChangeDir(searchedDir, true, false, false, info, null, false);
    }

    /**
     * Main method that navigates to the specified directory.
     *
     * @param path         The directory path to navigate
     * @param keepScroll   If the current scroll must be kept
     * @param forceRefresh If the directory must be reloaded even when it is the current one
     * @param searchInfo   The search info
     * @param selectItem   The item to select once loaded
     * @param skipScroll   If scrolling to the selected item must be skipped
     */
    private void startChangeDir(String path, boolean keepScroll, boolean forceRefresh, boolean safe, SearchInfoParcelable searchInfo, FileItem selectItem, boolean skipScroll) {
        pendingSelectItem = selectItem;
        if (path != null) {
            if (path.equals(currentDir)) {
                sameDir = true;
            } else {
                sameDir = false;
            }

            // Recorded before the load starts, while listView still shows the old directory.
            saveScrollPosition(path);

            // Earlier loads are not cancelled, but only the result of currentThread, the latest,
            // is shown.
            this.currentThread = new DirectoryLoadThread(safe, keepScroll, forceRefresh, searchInfo, selectItem, skipScroll, path);
            try {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                // A pool shut down by recycle has already been replaced above. A rejected
                // submission is reported and logged, and in that case no load takes place.
                executor.execute(this.currentThread);
            } catch (RejectedExecutionException e) {
                ErrorReporter.report(getContext(), e);
                android.util.Log.e(
                        NavigationView.TAG, "changeCurrentDir: ==>>", e);
            }
        }
    }

    /**
     * Stores the first visible item under the current directory, then drops every key starting
     * with path. For example, going from /a/b to /a stores /a/b, then removes it with /a, /a/c and
     * /ab, so only positions outside that prefix survive. Exceptions, such as before an adapter
     * exists, are swallowed.
     */
    private void saveScrollPosition(String path) {
        try {
            int count = this.listView.getAdapter().getCount();
            int currentIndex = this.listView.getFirstVisiblePosition();
            if (this.getCurrentDir() != null && count > 0 && currentIndex < count) {
                this.scrollPositions.put(this.getCurrentDir(), (FileItem) this.listView.getItemAtPosition(this.listView.getFirstVisiblePosition()));
            }
            for (Iterator<Map.Entry<String, FileItem>> iterator = this.scrollPositions.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, FileItem> entry = iterator.next();
                if (entry.getKey().toString().startsWith(path)) {
                    iterator.remove();
                }
            }
        } catch (Exception ex) {

        }
    }

    public void setOnChangeDirListener(DirectoryChangeListener listener) {
        this.changeDirListener = listener;
    }

    /**
     * Method invoked when the asynchronous task finish to load a directory.
     *
     * @param files         The loaded files
     * @param keepScroll    The current scroll
     * @param hadCurrentDir If has a previous current directory
     * @param dirChanged    If the directory is changed
     * @param searchInfo    The search info
     * @param dir           The loaded directory
     * @param selectItem    The item to scroll to
     * @param skipScroll    If the scroll must be skipped
     */
    void onDirectoryLoaded(List<FileItem> files, boolean keepScroll,
                           boolean hadCurrentDir, boolean dirChanged,
                           SearchInfoParcelable searchInfo, String dir, FileItem selectItem, boolean skipScroll) {

        boolean slideDuringLoad = true;
        // The overlay is hidden first, so it also goes away on the failure path below.
        uiHandler.sendEmptyMessage(MSG_HIDE_LOAD);

        try {
            // Returning here still runs finishDataUpdate in finally.
            if (files == null) {
                if (this.changeDirListener != null) {
                    this.changeDirListener.onEmptyStateChanged(true);
                }
                return;
            }

            // The restrictions and safe mode at the time of delivery decide which items are shown.
            List<FileItem> filtered = FileUtils.applyFilters(
                    this.getContext(), files, this.restrictions, false, this.safeMode);

            // A leading parent row is removed from the raw list; filtered has already been
            // computed from that list at this point.
            if (files.size() > 0 && files.get(0) instanceof ParentItem) {
                files.remove(0);
            }

            // 131076: fewer items than before, 131075: more items than before
            if (this.files.size() > filtered.size()) {
                diffType = 131076;
            } else if (this.files.size() < filtered.size()) {
                diffType = 131075;
            } else {
                diffType = 0;
            }

            this.files = filtered;

            updateAdapter(this.files);

            slideDuringLoad = this.currentDir != dir;

            // scrollToFile posts its work, so it runs after this method has already updated
            // currentDir below.
            if (!skipScroll) {
                this.scrollToFile(selectItem);
            }

            // currentDir changes only after a successful load, so a failed load keeps the previous
            // directory.
            this.currentDir = dir;


            if (this.changeDirListener != null) {
                this.changeDirListener.onDirectoryChanged(dir);
            }
            if (this.directoryListener != null) {
                // directoryListener receives a FileItem built from the loaded path, not from the
                // listing.
                FileItem toDir = FileUtils.createFileItem(new File(dir));
                this.directoryListener.onDirectoryLoaded(toDir);
            }
        } catch (Exception e) {
            android.util.Log.d(TAG, e.getMessage() + ";" + e.getLocalizedMessage());
        } finally {
            // The notify in finishDataUpdate runs even when an exception cut the update short.
            finishDataUpdate(slideDuringLoad);
        }
    }

    /**
     * Notifications are turned off for the clear-and-add swap; finishDataUpdate issues the single
     * notifyDataSetChanged afterwards. An empty result only clears the adapter.
     */
    private void updateAdapter(List<FileItem> files) {
        final AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
        FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();


        if (files.isEmpty()) {
            android.util.Log.d(TAG, "clear");
            adapter.clear();
        } else {
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(files);
            android.util.Log.d(TAG, "change data");
        }


        // Runs on the first load after a change-dir listener exists. When directories only are
        // allowed, the empty text changes, the empty view is registered with the list, and the
        // listener gets the initial empty state.
        if (!this.emptyViewInitialized && this.changeDirListener != null) {

            Map<FilterKey, Object> restriction = this.getRestrictions();
            if (restriction.containsKey(FilterKey.DIRECTORY_ONLY_RESTRICTION) && (Boolean) restriction.get(FilterKey.DIRECTORY_ONLY_RESTRICTION) && emptyView != null) {
                emptyView.setDescription(this.getContext().getString(R.string.empty_folder_label));
            }
            view.setEmptyView(emptyView);

            this.changeDirListener.onEmptyStateChanged(files.isEmpty());
            this.emptyViewInitialized = true;
        }
    }

    /**
     * Works only while the list is attached. Only a reload of the same directory that shrinks is
     * animated; growth and directory changes update without a transition.
     */
    private void finishDataUpdate(boolean slideDuringLoad) {
        final AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
        if (view.getParent() != null) {


            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();

            if (sameDir) {
                Log.e("NavigationView", "notianimation_start");
                switch (diffType) {
                    case 131076:
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            TransitionManager.beginDelayedTransition(view, createSlideDownTransition());
                        } else {
                            TransitionManager.beginDelayedTransition(view, createSlideUpTransition());
                        }
                        break;
                    default:
                        break;
                }

            }
            // This is the notification suppressed in updateAdapter; the rows are redrawn here.
            adapter.notifyDataSetChanged();

            ((ListView) view).getSelector().setVisible(false, false);
            // Show the selector again shortly after the update
            uiHandler.sendEmptyMessageDelayed(20, 100);

            android.util.Log.d(TAG, "notifyed");
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {

        if (this.isUpload) { // 上传的界面
            return false;
        }

        final FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) parent.getAdapter();
        FileItem item = adapter.getItem(position);

        if (item instanceof ParentItem) {
            return false;
        }
        if (this.navigationMode.compareTo(NavigationMode.PICKABLE) == 0) {
            return false;
        }
        if (!adapter.isCheckboxesVisible()) {
            adapter.clearSelection();
            TransitionManager.beginDelayedTransition(parent, createCheckInTransition());
            adapter.setCheckboxesVisible(true);
            if (this.requestActionListener != null) {
                this.requestActionListener.onRequestAction(this, item);
            }
        }

        adapter.toggleItemViewAt(view, item, position);
        return true;
    }

    public void navigateToItem(FileItem vfile) {
        this.openItem(vfile, null);
    }

    /**
     * Directories are navigated to, with the search info passed through; any other item is opened
     * through ChooserHelper.
     */
    public void openItem(FileItem vfile, SearchInfoParcelable searchInfo) {
        if (FileUtils.isDirectory(vfile)) {
            this.navigateToSearch(vfile.getPath(), searchInfo);
        } else {
            ChooserHelper.openFile(getContext(), vfile, false, null, null);
        }
    }

    public void setUnZipToOtherListener(FileSelectionListener unZipToOtherListener) {
        this.unZipToOtherListener = unZipToOtherListener;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // Taps are ignored while the delete dialog is open. The picker (SelectActivity) sets no
        // fragment.
        if (this.fragment != null && this.fragment.isDeleteDialogShowing()) {
            return;
        }

        try {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) parent.getAdapter();
            FileItem item = adapter.getItem(position);

            // Decision order: in selection mode outside upload, a tap toggles the row. In upload
            // mode, parent and folder rows navigate after clearing the selection, and files
            // toggle. Otherwise parent rows go up, folders open, and a shortcut to a folder
            // follows its target, while any other shortcut is replaced by its target.
            if (adapter.isCheckboxesVisible() && !isUpload) {
                adapter.toggleItemViewAt(view, item, position);
            } else if (isUpload) {
                if (item instanceof ParentItem) {
                    adapter.clearSelection();
                    this.startChangeDir(item.getParent(), true, false, false, null, null, false);
                } else if (item instanceof FolderItem) {
                    adapter.clearSelection();
                    this.startChangeDir(item.getPath(), true, false, false, null, null, false);
                } else {
                    adapter.toggleItemViewAt(view, item, position);
                }
            } else {

                if (item instanceof ParentItem) {
                    this.startChangeDir(item.getParent(), true, false, false, null, null, false);
                } else if (item instanceof FolderItem) {
                    this.startChangeDir(item.getPath(), true, false, false, null, null, false);
                } else {
                    if (item instanceof ShortcutItem) {
                        ShortcutItem shortcut = (ShortcutItem) item;
                        if (shortcut.getTarget() != null && shortcut.getTarget() instanceof FolderItem) {
                            this.startChangeDir(shortcut.getTarget().getPath(), true, false, false, null, null, false);
                            return;
                        } else {
                            item = shortcut.getTarget();
                        }
                    }
                    if (this.navigationMode.compareTo(NavigationMode.BROWSABLE) == 0) {

                        // Only one tap is handled at a time: clickEnabled and the list stay
                        // disabled until MSG_SET_ENABLED is handled, either from onDismiss after
                        // 500 ms or from the catch below.
                        if (this.clickEnabled) {
                            this.clickEnabled = false;
                            parent.setEnabled(false);
                            if (MimeUtils.AccessChecker.canAccess(getContext(), item)) {
                                // The update.zip check on the primary volume comes first, so such
                                // a file gets the UpdateSheet even though it would also pass the
                                // zip checks. Zip content opens the chooser with mode 0 and rar
                                // with mode 1, and each path returns with clicks still disabled
                                // until its dialog is dismissed.
                                if (item.getName().equals("update.zip")
                                        && item.getPath().startsWith(StorageUtils.getPrimaryVolumePath())) {
                                    unzipHelper = new OtaUpdater(getContext());
                                    UpdateSheet sheet = new UpdateSheet(getContext(), item, this, null, unzipHelper);
                                    sheet.setUnZipToOtherListener(unZipToOtherListener);
                                    sheet.setOnDismissListener(this);
                                    sheet.show();
                                    return;
                                }
                                if (MimeUtils.getMimeType(getContext(), item).equals("application/zip")
                                        || ZipUtil.isZipValid(item.getPath())) {
                                    UnzipChooserDialog zipChooserDialog = new UnzipChooserDialog(
                                            getContext(), item, 0, this, null);
                                    zipChooserDialog.setUnZipToOtherListener(unZipToOtherListener);
                                    zipChooserDialog.setOnDismissListener(this);
                                    zipChooserDialog.setActionListener(archiveListener);
                                    zipChooserDialog.show();
                                    return;
                                }
                                if (MimeUtils.getMimeType(getContext(), item).equals("application/rar")) {
                                    UnzipChooserDialog zipChooserDialog = new UnzipChooserDialog(
                                            getContext(), item, 1, this, null);
                                    zipChooserDialog.setUnZipToOtherListener(unZipToOtherListener);
                                    zipChooserDialog.setOnDismissListener(this);
                                    zipChooserDialog.setActionListener(archiveListener);
                                    zipChooserDialog.show();
                                    return;
                                }
                            }
                            ChooserHelper.openFile(getContext(), item, false, null, this, this);
                        }

                    } else {
                        // In PICKABLE mode a file tap only reports the item to the host.
                        if (this.filePickedListener != null) {
                            this.filePickedListener.onFilePicked(item);
                        }
                    }

                }

            }

        } catch (Throwable ex) {
            // Any failure re-enables clicks immediately, so a thrown tap cannot leave the list
            // disabled.
            uiHandler.sendEmptyMessage(MSG_SET_ENABLED);
            ErrorReporter.report(
                    this.getContext(), ex);
        }//end try-catch
    }

    /**
     * When an archive dialog is dismissed, the selection is cleared.
     */
    private UnzipChooserDialog.DismissCallback archiveListener = new UnzipChooserDialog.DismissCallback() {
        @Override
        public void onDismissed() {
            resetSelection();
        }
    };

    /**
     * Runs only while the list is attached and something is selected, so an empty selection causes
     * no redraw.
     */
    private void resetSelection() {
        final AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);

        if (view.getParent() != null) {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();

            if (adapter != null) {
                List<FileItem> selected = adapter.getSelectedItems();
                if (selected != null && selected.size() > 0) {
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A FileItem triggers a forced reload that selects it; null triggers a plain refresh; other
     * objects cause no reload. When restored is set, the selection is cleared as well.
     */
    @Override
    public void onItemChecked(Object data, boolean restored) {
        if (data instanceof FileItem) {
            this.reloadWithSelection((FileItem) data);
        } else if (data == null) {
            this.refresh();
        }

        if (restored) {
            clearSelection();
        }
    }

    /**
     * A FileItem is removed with animation. Anything else falls back to onItemChecked(null,
     * restored), so a restored event of that kind calls clearSelection twice.
     */
    @Override
    public void onItemToggled(Object data, boolean restored) {
        if (data != null && data instanceof FileItem) {
            this.removeItem((FileItem) data);
        } else {
            this.onItemChecked(null, restored);
        }

        if (restored) {
            clearSelection();
        }
    }

    /**
     * The argument is cast to String; any other type throws, and the exception is swallowed, so
     * nothing happens.
     */
    @Override
    public void onItemActivated(Object item) {
        try {
            String path = (String) item;
            if (path != null) {
                this.navigateTo(path);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onItemDeactivated(Object data) {

    }

    /**
     * Always forces a reload, even when the breadcrumb names the directory already shown.
     */
    @Override
    public void onBreadcrumbClick(BreadcrumbItem item) {
        this.startChangeDir(item.getItemPath(), true, true, false, null, null, false);


    }

    //Selection listener methods
    @Override
    public void onSelectionChanged(List<FileItem> selectedItems) {
        if (this.selectionChangedListener != null) {
            this.selectionChangedListener.onSelectionChanged(this, selectedItems);
        }
    }

    /**
     * Forwards to the host with this view as the source; nothing happens without a listener.
     */
    public void onRequestMenu(FileItem item) {
        if (this.requestMenuListener != null) {
            this.requestMenuListener.onRequestMenu(this, item);
        }
    }

    /////////////////
    //SelectionActions
    ////////////////

    @Override
    public void toggleSelection(FileItem item) {
        try {
            final FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) ((AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT)).getAdapter();
            if (adapter != null) {
                adapter.toggleItem(item);
            }
        } catch (Exception ex) {

        }
    }

    public FileSystemObjectAdapter getDefaultAdapter() {
        return defaultAdapter;
    }

    @Override
    public void clearSelection() {
        try {
            final AdapterView<?> listView = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
            if (bottomAnimating) {
                pendingClear = true;
            } else if (adapter != null) {
                TransitionManager.beginDelayedTransition(listView, createCheckOutTransition());
                adapter.setCheckboxesVisible(false);
                adapter.clearSelection();
            }
        } catch (Exception ex) {

        }


    }

    /**
     * Hides the checkboxes with animation but keeps the selection. It uses the adapter field
     * rather than the list's current adapter.
     */
    public void exitSelectionMode() {
        final AdapterView<?> listView = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
        if (this.adapter != null) {
            TransitionManager.beginDelayedTransition(listView, createCheckOutTransition());
            this.adapter.setCheckboxesVisible(false);
        }
    }

    /**
     * Empties the selection without animating or hiding the checkboxes.
     */
    public void clearCheckedItems() {
        try {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) ((AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT)).getAdapter();
            if (adapter != null) {
                adapter.clearSelection();
            }
        } catch (Exception ex) {

        }
    }

    public void setNoHeader(boolean noHeader) {
        try {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) ((AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT)).getAdapter();
            if (adapter != null) {
                adapter.setNoHeader(noHeader);
            }
        } catch (Exception ex) {

        }
    }

    public int getCount() {
        return this.adapter != null ? this.adapter.getCount() : 0;
    }

    /**
     * Unlike a long press, this keeps any existing selection and does not ask the host for an
     * action.
     */
    public void enterSelectionMode() {

        final AdapterView<?> listView = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
        FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
        if (adapter != null) {
            TransitionManager.beginDelayedTransition(listView, createCheckInTransition());
            adapter.setCheckboxesVisible(true);
            adapter.refreshItems();
        }
    }

    /**
     * Same animation as exitSelectionMode, with the adapter's selection mode updated to the given
     * value.
     */
    public void exitSelectionWith(boolean selectionMode) {
        try {
            final AdapterView<?> listView = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
            if (adapter != null) {
                TransitionManager.beginDelayedTransition(listView, createCheckOutTransition());
                adapter.setCheckboxesVisible(false);
                adapter.updateSelectionMode(selectionMode);

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void selectAll() {
        try {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) ((AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT)).getAdapter();
            if (adapter != null) {
                adapter.selectAll();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Toggles every non-null item except the parent row. For example, with a parent row plus 5
     * files of which 2 are selected, the other 3 end up selected.
     */
    @Override
    public void invertSelection() {
        try {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) ((AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT)).getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    FileItem item = adapter.getItem(i);
                    if (item != null && !(item instanceof ParentItem)) {
                        adapter.toggleItem(item);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public List<FileItem> getSelection() {
        return this.getSelectedFiles();
    }

    @Override
    public List<FileItem> getAllFiles() {
        return this.getFiles();
    }


    @Override
    public String getCurrentPath() {
        return this.currentDir;
    }

    /**
     * Switches to the first storage volume with a forced reload. When no volume is found, only the
     * flag changes.
     */
    public void enableSafeMode() {
        if (!this.safeMode) {
            this.safeMode = true;
            StorageVolume[] volumes = StorageUtils.getStorageVolumes(getContext());
            if (volumes != null && volumes.length > 0) {
                this.startChangeDir(StorageUtils.getVolumePath(volumes[0]), false, true, false, null, null, false);
            }
        }
    }

    /**
     * The refresh reloads the current directory, so the filters are applied again without safe
     * mode.
     */
    public void disableSafeMode() {
        if (this.safeMode) {
            this.safeMode = false;
            this.refresh();
        }
    }

    private String filterPath(String path) {
        if (!this.safeMode) {
        }
        return path;
    }

    /**
     * Applies the theme background, re-initialises the adapter's loaders, swaps the divider and
     * reloads. An exception at any step skips the remaining steps silently.
     */
    public void applyTheme() {
        try {
            ThemeManager.ThemeApplier applier = ThemeManager.getCurrentTheme(getContext());
            applier.apply(getContext(), this, "background_drawable");

            AdapterView<?> view = (AdapterView<?>) this.findViewById(NAVIGATION_VIEW_LAYOUT);
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();
            if (adapter != null) {
                adapter.initializeLoaders();
            }
            if (view instanceof ListView) {
                ((ListView) view).setDivider(applier.getDrawable(this.getContext(), "horizontal_divider_drawable"));
            }
            this.refresh();
        } catch (Exception ex) {

        }
    }

    // ===========================================================
    // Implements/Override
    // ===========================================================

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Thumbnails are turned off while a finger drags the list and back on when scrolling
        // stops; fling leaves them unchanged. Starting a drag also clears focus from whatever view
        // holds it, which requires the list's context to be an Activity.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                ((FileSystemObjectAdapter) view.getAdapter()).setThumbnailsEnabled(true);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                ((FileSystemObjectAdapter) view.getAdapter()).setThumbnailsEnabled(false);
                Activity activity = (Activity) view.getContext();
                View v = activity.getCurrentFocus();
                if (v != null) {
                    v.clearFocus();
                }
                break;
        }
    }//end onScrollStateChanged

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Needs files to be non-null, which the posted initialisation ensures.
     */
    public boolean isEmpty() {
        return this.files.isEmpty();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        Message msg = new Message();
        msg.what = MSG_SET_ENABLED;
        uiHandler.sendMessageDelayed(msg, 500);

        final AdapterView<?> listView = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
        FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) listView.getAdapter();
        adapter.clearSelection();
        adapter.refreshItems();
    }

    /**
     * The list is cast to ListView, so this requires the pull-search layout to provide one.
     */
    public void setSelection(int offset) {
        ListView listView = (ListView) (AdapterView<ListAdapter>) findViewById(NAVIGATION_VIEW_LAYOUT);
        listView.setSelection(offset);
    }

    public int getFirstVisiblePosition() {
        AdapterView<?> listView = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
        return listView.getFirstVisiblePosition();
    }

    public void smoothScrollToPosition(int offset) {
        final AdapterView<?> listView = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
        try {
            ((ListView) listView).smoothScrollToPosition(offset);
        } catch (Exception ex) {
        }
    }

    /**
     * uiHandler message that re-enables clicks after a tap has been handled.
     */
    private static final int MSG_SET_ENABLED = 0;


    /**
     * Set false while one tap is handled in BROWSABLE mode; only MSG_SET_ENABLED sets it back.
     */
    private boolean clickEnabled = true;
    private TextView loadView;

    /**
     * Created during construction, so it runs on the constructing thread's looper. Loader threads
     * post their results and overlay messages here, so that all view changes happen on that
     * thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ENABLED: {
                    clickEnabled = true;
                    AdapterView<?> listView = (AdapterView<?>) findViewById(NAVIGATION_VIEW_LAYOUT);
                    if (!listView.isEnabled()) {
                        listView.setEnabled(true);
                    }
                    break;
                }
                // Message 20 is sent 100 ms after each data update in finishDataUpdate.
                case 20:
                    ((ListView) NavigationView.this.listView).getSelector().setVisible(true, true);
                    break;
                case MSG_SHOW_LOAD:
                    if (loadParent != null) {
                        loadParent.setVisibility(VISIBLE);
                    }
                    break;
                case MSG_HIDE_LOAD:
                    // Removing a pending show first means a load that finishes within the 300 ms
                    // delay never shows the overlay.
                    uiHandler.removeMessages(MSG_SHOW_LOAD);
                    if (loadParent != null) {
                        loadParent.setVisibility(GONE);
                    }
                    break;
            }
        }
    };


    /**
     * Runs every DirectoryLoadThread. It is created by the constructors, shut down by recycle and
     * recreated on demand in startChangeDir.
     */
    private ExecutorService executor;


    /**
     * Submitted to the executor as a Runnable, so run executes on a pool thread rather than in a
     * thread of its own. It never touches views directly; every result goes through uiHandler.
     */
    final class DirectoryLoadThread extends Thread {
        // ===========================================================
        // Fields
        // ===========================================================
        private boolean needsReload = false;

        /**
         * Computed in run from currentDir as it stood when the load started.
         */
        private boolean dirChanged;
        private boolean hadCurrentDir;

        private String targetDir;

        private final boolean showLoading;
        private final boolean keepScroll;
        private final SearchInfoParcelable searchInfo;
        private final boolean forceRefresh;
        private final FileItem selectItem;
        private final boolean skipScroll;
        //这个路径
        private String dirPath;

        // ===========================================================
        // Constructors
        // ===========================================================

        public DirectoryLoadThread(boolean showLoading, boolean keepScroll, boolean forceRefresh, SearchInfoParcelable searchInfo, FileItem selectItem, boolean skipScroll, String dirPath) {
            this.showLoading = showLoading;
            this.keepScroll = keepScroll;
            this.searchInfo = searchInfo;
            this.forceRefresh = forceRefresh;
            this.selectItem = selectItem;
            this.skipScroll = skipScroll;
            this.dirPath = dirPath;
        }//end constructor

        /**
         * A reload happens when forced, when nothing is loaded yet, or when the target differs
         * from currentDir. For example, navigateTo on the directory already shown skips the
         * listing and delivers null.
         */
        @Override
        public void run() {
            notifyLoadStarted();

            List<FileItem> itemResult;

            targetDir = this.dirPath;

            this.needsReload = this.forceRefresh ||
                    currentDir == null ||
                    currentDir.compareTo(this.targetDir) != 0;

            if (!this.needsReload) {
                // Posted at the front of the queue, so the result is handled before any message
                // already waiting.
                uiHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        deliverResult(null);
                    }
                });
                uiHandler.sendEmptyMessage(MSG_HIDE_LOAD);
            } else {
                this.dirChanged = currentDir == null ||
                        currentDir.compareTo(this.targetDir) != 0;
                this.hadCurrentDir = currentDir != null;

                try {
                    if (customTitle != null) {
                        customTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    customTitle.handleBack();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                    // The overlay is scheduled only for a different directory, and after a delay,
                    // so quick loads never show it.
                    if (!this.targetDir.equals(currentDir)) {
                        uiHandler.sendEmptyMessageDelayed(MSG_SHOW_LOAD, 300);
                    }
                    // Lists the directory with the application context, so the listing does not
                    // hold a reference to the activity.
                    itemResult = FileOperations.listFiles(getContext().getApplicationContext(), targetDir, null, null);

                } catch (Exception ex) {
                    ErrorReporter.DialogCallback cb = new ErrorReporter.DialogCallback() {
                        @Override
                        public void onSuccess() {
                            done();
                        }

                        @Override
                        public void onError(Throwable error) {
                            done();
                        }

                        @Override
                        public void onCancelled() {
                            done();
                        }

                        private void done() {
                        }
                    };
                    // There is no console, report a error and do nothing
                    ErrorReporter.report(getContext(), ex, false, true, cb);
                    itemResult = null;
                }
                final List<FileItem> files = itemResult;
                uiHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        deliverResult(files);
                    }
                });
            }
        }

        // ===========================================================
        // Methods
        // ===========================================================

        protected void deliverResult(List<FileItem> files) {
            // Runs on the UI thread. A null list means either that nothing needed reloading or
            // that the listing failed; only a failure shows the toast. notifyLoadFinished runs in
            // both cases.
            // A load that is no longer the latest only hides the overlay, which it may have shown.
            if (currentThread != this) {
                uiHandler.sendEmptyMessage(MSG_HIDE_LOAD);
                return;
            }
            if (files != null) {
                onDirectoryLoaded(files, this.keepScroll, this.hadCurrentDir, this.dirChanged, this.searchInfo, this.targetDir, this.selectItem, this.skipScroll);
            } else {
                uiHandler.sendEmptyMessage(MSG_HIDE_LOAD);
                if (this.needsReload) {
                    PopupUtil.showToastRes(getContext(), R.string.msgs_cant_create_console);
                }
            }
            notifyLoadFinished();
        }
    }//end class DirectoryLoadThread

    /**
     * Hosts get onEmptyStateChanged from failed loads, from the first wired-up load and from
     * removals that empty the list, and onDirectoryChanged after every successful load.
     */
    public interface DirectoryChangeListener {

        public void onEmptyStateChanged(boolean state);

        public void onDirectoryChanged(String path);

    }//end interface DirectoryChangeListener

    public interface SelectionChangedListener {

        /**
         * Method invoked when the file selection change.
         *
         * @param navigationView The navigation view that is the source of the event
         * @param files          The new selected files
         */
        public void onSelectionChanged(NavigationView navigationView, List<FileItem> files);

    }//end interface SelectionChangedListener

    public interface RequestMenuListener {

        /**
         * Method invoked when a special menu is request for a file.
         *
         * @param navigationView The navigation view that is the source of the event
         * @param file           The selected file
         */
        public void onRequestMenu(NavigationView navigationView, FileItem file);

    }//end interface RequestMenuListener

    public interface FilePickedListener {

        /**
         * Method invoked when the user pick a file (select it from the dialog).
         *
         * @param file The selected file
         */
        public void onFilePicked(FileItem file);

    }//end interface FilePickedListener

    public interface DirectoryListener {

        /**
         * Method invoked when a directory is loaded.
         *
         * @param file The current directory
         */
        public void onDirectoryLoaded(FileItem file);

    }//end interface DirectoryListener

    public interface RequestActionListener {

        /**
         * Method invoked when a action is request for one signle item without
         * user selection.
         *
         * @param navigationView The navigation view that is the source of the event
         * @param file           The item where the action must be executed
         */
        public void onRequestAction(NavigationView navigationView, FileItem file);

    }//end interface RequestActionListener

    public interface PressListener {

        public void onPressDown(View view);
        public void onPressUp(View view);

    }

    public interface InitListener {

        public void onInitialized();

    }
}
