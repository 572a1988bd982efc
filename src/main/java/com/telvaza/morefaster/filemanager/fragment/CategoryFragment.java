/*
 * Shows the files of one category, read from the intent's "fileCategory" extra, in a list, and
 * handles selection, search, sorting, upload picking and file actions on them. A CategoryLoader
 * queries the category's content URI, or the pending privacy records for the Privacy category, off
 * the main thread. Results come back through loaderCallbacks or SearchLoaderCallbacks, which fill
 * the adapter; the category path also picks a list transition by comparing the new item count with
 * lastCount. The status field holds the current mode, and onAction switches modes, opening the
 * action mode and the bottom widget for selections. Reloads go through uiHandler, which debounces
 * them and shows the loading layout only when a load is slow.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.FeatureFlags;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.FileListAdapter3;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.operation.FileOperations;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.task.FileShareTask;
import com.telvaza.morefaster.filemanager.task.NonExistFileLoader;
import com.telvaza.morefaster.filemanager.task.QueryTimeTracker;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.util.ClickGapUtil;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.FileCategory;
import com.telvaza.morefaster.filemanager.util.FileSortHelper;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.TaskHolder;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.DeleteConfirmDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.FileInfoDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.MoreMenuSheet;
import com.telvaza.morefaster.filemanager.ui.dialog.ShortMenuSheet;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipChooserDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UpdateSheet;
import com.telvaza.morefaster.filemanager.ui.dialog2.RenameDialog;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Lists the files of one category. Status values: 10000000 normal, 10000001 multi-select,
 * 10000005 search, 20000001 picking files for upload.
 */
public class CategoryFragment extends BaseFragment implements
        DialogInterface.OnDismissListener, FileListAdapter3.OnSelectionChangedListener, FileSelectionListener,
        ItemStateListener, SelectionActions {
    private static String TAG = "CategoryFragment";
    /**
     * Message codes for uiHandler. MSG_SHOW_LOADING is always sent with a delay, and
     * MSG_HIDE_LOADING removes it when still pending, so a load that ends inside the delay never
     * shows the loading layout.
     */
    private static final int MSG_SHOW_LOADING = 100034;
    private static final int MSG_HIDE_LOADING = 100035;
    private static final int MSG_REFRESH = 100036;
    /**
     * One loader id serves both the category loader and the search loader, so restarting either
     * one replaces whichever of them is running.
     */
    private static final int LOADER_ID = 3;
    /**
     * Debounce window for refresh(): several calls within 300 ms of each other collapse into one
     * reload.
     */
    private static final int REFRESH_DELAY_MS = 300;
    /**
     * Message code that closes the activity. It has the same value as LOADER_ID, but one is a
     * Message.what code and the other a loader id, so they never meet.
     */
    private static final int MSG_FINISH = 3;
    /**
     * Tags for the bottom widget tabs; bottomClickListener compares the clicked tab's tag string
     * with these to choose an action.
     */
    public static String ACTION_DELETE_PRIVACY = "9";
    public static String ACTION_RESTORE_PRIVACY = "10";
    public static String ACTION_PROPERTY = "11";
    public static String ACTION_KEY_12 = "12";
    public static String ACTION_KEY_13 = "13";
    public static String ACTION_COPY3 = "14";
    public static String ACTION_CUT = "15";
    public static String ACTION_SHARE = "16";
    public static String ACTION_DELETE3 = "17";
    public static String ACTION_MORE = "18";
    public static String ACTION_KEY_19 = "19";
    public static String ACTION_KEY_20 = "20";
    public static String ACTION_KEY_21 = "21";
    public static String ACTION_KEY_22 = "22";
    public static String ACTION_KEY_23 = "23";
    public static String ACTION_KEY_24 = "24";
    private ListView listView;
    private RelativeLayout loadingLayout;
    private LoaderManager.LoaderCallbacks<List<FileItem>> loaderCallbacks;
    private FileListAdapter3 adapter;
    private FrameLayout searchOverlay;
    private SearchBar searchView;
    private Animation searchInAnim;
    private Animation searchOutAnim;
    private Animation searchViewInAnim;
    private LeBottomWidget bottomWidget;
    FileInfoDialog propertyDialog;
    /**
     * Cached result of the last isAllSelected() call; the action mode's menu click reads it to
     * choose between select all and clear selection.
     */
    private boolean allSelected;
    private Context mContext;
    private UnzipChooserDialog archiveDialog;
    private MediaStateReceiver mediaReceiver;
    /**
     * True while the search bar is shown. Search text changes are ignored while it is false, and
     * the category menu is left out while it is true.
     */
    private boolean searchActive;
    private Animation searchFadeAnim;
    /**
     * Set in onStart when the intent action is ACTION_GET_CONTENT. Item clicks then hand the file
     * back through openFile instead of opening it, and long clicks do nothing.
     */
    private boolean pickMode;
    private FmLeEmptyView emptyView;
    /**
     * Icon for the empty view. 0 means no icon, so deliverResults sets an icon only when this
     * value is positive.
     */
    private int emptyIconRes = 0;
    private int emptyTextRes = R.string.le_category_empty;
    private int searchEmptyTextRes = R.string.le_search_empty;
    /**
     * Current share task. Every path that makes a new one calls onCancelled on the old one first,
     * if it is not already cancelled.
     */
    private FileShareTask listTask;
    private SlideViewController sortPanel;
    private StorageCallback storageWatcher;
    /**
     * Click guard. A file-opening click clears it and disables the list; message 0 on uiHandler,
     * onResume and the dialog dismiss path turn it back on.
     */
    private boolean clickEnabled = true;
    /**
     * False until the first delivery. While it is false, onCreateLoader schedules the delayed
     * loading indicator; later reloads skip it.
     */
    private boolean loadedOnce = false;
    /**
     * "pid" argument of upload mode; upload mode starts only when it is non-empty and not "0".
     */
    private String currentPid;
    /**
     * Set when a sort option is picked and cleared on the next category delivery.
     */
    private boolean sortChanged;
    private int spareCount = 0;
    /**
     * Item count of the previous category delivery, -1 before the first one. deliverResults
     * compares it with the new count to choose an add or delete transition, and onDestroy resets
     * it to -1.
     */
    private int lastCount = -1;
    /**
     * Set once a delete is confirmed. The list transition that follows, or a delivery with an
     * unchanged count, then returns to normal status through onAction(10000000) and clears the
     * flag.
     */
    private boolean pendingStatusChange;
    /**
     * Set when the last row was visible at the moment a delete was confirmed. The next shrinking
     * delivery then uses the slide-down transition instead of slide-up, and clears the flag.
     */
    private boolean scrolledToEnd;
    /**
     * Adapter item-change callback. It passes isAdapter=true so updateList skips rebuilding the
     * bottom widget.
     */
    private FileListAdapter3.OnItemsChangedListener selectionListener = new FileListAdapter3.OnItemsChangedListener() {
        @Override
        public void onItemsChanged(List<FileItem> selectedItems) {
            updateList(selectedItems, true);
        }
    };
    private View.OnClickListener searchOverlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only a tap on the dim overlay during search counts. It closes search, clears the
            // query and reloads the full category list.
            if (view == searchOverlay && status == 10000005) {
                toggleSearch(false);
                searchView.clearQuery();
                refresh();
            }
        }
    };
    private LeBottomWidget.OnClickAndLongClickListener bottomClickListener = new LeBottomWidget.OnClickAndLongClickListener() {
        @Override
        public void onClick(int position, String value) {
            // ClickGapUtil drops clicks that come too soon after an earlier one, so a double tap
            // cannot start an action twice.
            if(!ClickGapUtil.isClickAllowed()){
                return;
            }
            // With FeatureFlags on, copy and cut first go through chooseLocation, and
            // onActivityResult starts the operation later. With the flag off, the copy or move
            // popup opens at once.
            if (value.equals(ACTION_COPY3)) {
                if (FeatureFlags.isEnabled()) {
                    chooseLocation(ACTION_COPY3);
                } else {
                    startCopyOperation();
                }
            }
            if (value.equals(ACTION_CUT)) {
                if (FeatureFlags.isEnabled()) {
                    chooseLocation(ACTION_CUT);
                } else {
                    startMoveOperation();
                }
            }
            if (value.equals(ACTION_SHARE)) {
                shareFiles();
            }
            // The privacy tab set uses its own delete tag, but both tags lead to the same confirm
            // dialog.
            if (value.equals(ACTION_DELETE3) || value.equals(ACTION_DELETE_PRIVACY)) {
                showDeleteDialog();
            }
            if (value.equals(ACTION_MORE)) {
                // The more sheet is anchored to the tab view that carries the ACTION_MORE tag.
                showMoreMenu(bottomWidget.findTabByTag(ACTION_MORE));
            }
            if (value.equals(ACTION_RESTORE_PRIVACY)) {
                restoreFromPrivacy(CategoryFragment.this, CategoryFragment.this);
            }
            if (value.equals(ACTION_PROPERTY)) {
                showPropertyDialog(true);
            }
        }

        @Override
        public boolean onLongClick(int position, String value) {
            return false;
        }
    };
    /**
     * Positions offered by the more sheet. updateMoreMenuItems rebuilds them on each selection
     * change: empty for one item, positions 2 and 3 for two or more.
     */
    private ArrayList<Integer> moreMenuItems = new ArrayList<Integer>();
    DeleteConfirmDialog menuDialog;
    private MoreMenuSheet moreDialog;
    /**
     * Main-thread handler for the loading indicator, debounced reloads, closing the activity and
     * the click guard.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    if(loadingLayout != null){
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_FINISH:
                    // Any open copy or move popup is dismissed before the activity is finished.
                    if (fileOpDialog != null) {
                        fileOpDialog.dismissIfShowing();
                    }
                    getSafeActivity().finish();
                    break;
                case MSG_HIDE_LOADING:
                    // Removing the pending show message keeps a fast load from showing the loading
                    // layout after it has already been hidden.
                    uiHandler.removeMessages(MSG_SHOW_LOADING);
                    if(loadingLayout != null){
                        loadingLayout.setVisibility(View.GONE);
                    }
                    break;
                case MSG_REFRESH:
                    // Reloads only while the fragment is visible. The loader is destroyed before
                    // the restart, so onCreateLoader always builds a fresh CategoryLoader with the
                    // arguments carried in msg.obj.
                    if (isVisible()) {
                        Bundle argsObj = (Bundle) msg.obj;
                        getLoaderManager().destroyLoader(LOADER_ID);
                        getLoaderManager().restartLoader(LOADER_ID,argsObj, loaderCallbacks);
                    }
                    break;
                case 0:
                    // re-enable item clicks after the click guard delay
                    clickEnabled = true;
                    listView.setEnabled(true);
                    break;
            }
        }
    };
    /**
     * Kept so the update sheet and the OTA helper it was built with stay reachable while the sheet
     * is open.
     */
    private OtaUpdater unzipProgress;
    /**
     * Last copy or move popup. MSG_FINISH dismisses it before finishing the activity.
     */
    CutOrCopyPopup fileOpDialog;
    /**
     * The action mode has one menu item, whose title switches between select all and select none.
     * A click on it acts on allSelected as left by the last isAllSelected() call.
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
            // The first title is set from the selection at the moment the mode opens; onAction and
            // setRightButtonVisible update it after that.
            if (isAllSelected()) {
                menu.getItem(0).setTitle(R.string.select_no);
            } else {
                menu.getItem(0).setTitle(R.string.select_all);
            }

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (allSelected) {
                deselectAll();
            } else {
                selectAllItems();
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        searchView = new SearchBar(getSafeActivity());
        Bundle args = getArguments();
        // isLoading is set from the "isUpload" argument. onCreateOperation and onCreateOptionsMenu
        // read it to choose the upload layout.
        isLoading = (args != null && args.getBoolean("isUpload", false));
        onCreateOperation();
        // If a file operation is still running in TaskHolder, the fragment attaches to it again. A
        // new progress dialog is given to the task, and a new callback refreshes the list once the
        // task succeeds or fails.
        final FileOperations.FileOperationTask task = TaskHolder.getInstance().getCurrentTask();
        if(task != null){
            // The title id is read before setCallback replaces the callback that supplies it.
            final int titleResId = task.getCallback().getTitleResId();
            final DelayedProgressDialog progressDialog = new DelayedProgressDialog(getContext());
            task.setDialog(progressDialog);
            task.setCallback(new FileOperations.OperationCallback() {
                @Override
                public int getTitleResId() {
                    return titleResId;
                }

                @Override
                public NamedSize getProgressInfo() {
                    // The progress label is the operation title with a size of 0.
                    String threadData = getSafeActivity().getResources().getString(titleResId);
                    NamedSize namedSize = new NamedSize(threadData, 0L);
                    return namedSize;
                }

                @Override
                public void execute(Object... params) {}
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    refresh();
                }

                @Override
                public void onFailure() {
                    progressDialog.dismiss();
                    refresh();
                }
            });
            // Cancelling the dialog cancels the task with interruption allowed.
            progressDialog.setActionListener(new DelayedProgressDialog.CancelListener() {
                @Override
                public void onCancel() {
                    task.cancel(true);
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept as mContext for transitions, strings and receiver registration.
        mContext = activity;
        super.onAttach(activity);
    }

    /**
     * Both checkbox transitions refresh the adapter's views when they end or are cancelled, so
     * rows reach their final checkbox state either way.
     */
    private Transition createDeleteCheckboxTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(mContext);
        Transition transition = transitionInflater.inflateTransition(R.transition.listview_item_delete_checkbox);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) { }

            @Override
            public void onTransitionEnd(Transition transition) {
                adapter.refreshView();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                adapter.refreshView();
            }

            @Override
            public void onTransitionPause(Transition transition) { }

            @Override
            public void onTransitionResume(Transition transition) { }
        });
        return transition;
    }

    private Transition createAddCheckboxTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(mContext);
        Transition transition = transitionInflater.inflateTransition(R.transition.listview_item_add_checkbox);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) { }

            @Override
            public void onTransitionEnd(Transition transition) {
                adapter.refreshView();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                adapter.refreshView();
            }

            @Override
            public void onTransitionPause(Transition transition) {}

            @Override
            public void onTransitionResume(Transition transition) {}
        });
        return transition;
    }

    /**
     * Transition for a shrinking list when the user was not at the end of it. On end or cancel it
     * completes a pending return to normal status, then redraws the adapter and the list.
     */
    private TransitionSet createDeleteItemsSlideUpTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(mContext);
        TransitionSet set = (TransitionSet) transitionInflater.inflateTransition(R.transition.listview_delete_items_with_checkbox_slideup);
        set.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) { }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(adapter != null){
                    adapter.refreshView();
                }
                if(listView != null){
                    listView.invalidate();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(adapter != null){
                    adapter.refreshView();
                }
                if(listView != null){
                    listView.invalidate();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) { }

            @Override
            public void onTransitionResume(Transition transition) { }
        });
        // Binds the set's children to the row and checkbox view ids, so only those views animate.
        setListViewIdToTransition(set);
        return set;
    }

    /**
     * Same as the slide-up set, but chosen when the last row was visible at delete time. It
     * invalidates the list before refreshing the adapter.
     */
    private TransitionSet createDeleteItemsSlideDownTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(mContext);
        TransitionSet set = (TransitionSet) transitionInflater.inflateTransition(R.transition.listview_delete_items_with_checkbox_slidedown);
        set.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) { }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(listView != null){
                    listView.invalidate();
                }
               if(adapter != null){
                    adapter.refreshView();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(listView != null){
                    listView.invalidate();
                }
                if(adapter != null){
                    adapter.refreshView();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) { }

            @Override
            public void onTransitionResume(Transition transition) { }
        });
        setListViewIdToTransition(set);
        return set;
    }

    /**
     * Transition for a growing list. It also completes a pending status change, because the count
     * can rise after a delete when other files have changed in the meantime.
     */
    private Transition createAddItemsTransition() {
        TransitionInflater transitionInflater = TransitionInflater.from(mContext);
        Transition transition = transitionInflater.inflateTransition(R.transition.listview_add_items);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {}

            @Override
            public void onTransitionEnd(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(listView != null){
                    listView.invalidate();
                }
                if(adapter != null){
                    adapter.refreshView();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                if(listView != null){
                    listView.invalidate();
                }
                if(adapter != null){
                    adapter.refreshView();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) { }

            @Override
            public void onTransitionResume(Transition transition) { }
        });
        return transition;
    }

    /**
     * The inflated set must have a first child that animates rows (fso_item) and a second child
     * that is itself a TransitionSet whose first child animates the checkbox; any other resource
     * layout fails on the cast or the index.
     */
    private void setListViewIdToTransition(TransitionSet set){
        if(set != null){
            set.getTransitionAt(0).addTarget(R.id.fso_item);
            TransitionSet checkBoxTransition = (TransitionSet)set.getTransitionAt(1);
            if(checkBoxTransition != null){
                checkBoxTransition.getTransitionAt(0).addTarget(R.id.navigation_view_item_check);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every new view starts in normal status, whatever the mode was before.
        status = 10000000;
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        emptyView = (FmLeEmptyView)view.findViewById(R.id.le_blank_page);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.loading_layout);
        initSortPanel(view);
        bottomWidget = (LeBottomWidget) view.findViewById(R.id.cf_bottom_widget);
        bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(R.color.le_action_slide_color)));
        bottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
        bottomWidget.setOnClickAndLongClickListener(bottomClickListener);
        listView = (ListView) view.findViewById(R.id.cf_view_layout);
        listView.setDividerHeight(0);
        searchOverlay = (FrameLayout) view.findViewById(R.id.cf_mc_layout);
        // May be 0 for a category without an empty icon; deliverResults then shows only the text.
        emptyIconRes = FileCategoryHelper.getEmptyIconRes(getFileCategory());
        emptyView.setVisibility(View.GONE);
        searchOverlay.setOnClickListener(searchOverlayClickListener);
        final FileCategory category = getFileCategory();
        // The adapter gets the category's icon name, and this fragment listens both for item
        // changes and for selection changes.
        adapter = new FileListAdapter3(mContext, FileCategoryHelper.getIconName(category));
        adapter.setItemsListener(selectionListener);
        adapter.setSelectionListener(this);
        listView.setAdapter(adapter);
        // Raw-typed callbacks; onLoadFinished casts the result to List<FileItem> and passes it to
        // deliverResults.
        loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            @Override
            public void onLoadFinished(Loader loader, Object data) {
                deliverResults(loader, (List<FileItem>) data);
            }

            @Override
            public Loader<List<FileItem>> onCreateLoader(int id, Bundle args) {
                // Only the first load shows the indicator, and only after 500 ms; later reloads
                // keep the current list on screen without it.
                if (!loadedOnce) {
                    uiHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 500);
                }
                // A null keyword makes the loader list the whole category.
                CategoryLoader loader = new CategoryLoader(mContext, category, null);
                // forceLoad starts the load at once. If the executor rejects it, the error is
                // logged and the idle loader is still returned.
                try{
                    loader.forceLoad();
                }catch (RejectedExecutionException e){
                    Log.e(TAG, "onCreateLoader: ",e);
                }
                return loader;
            }

            public void deliverResults(Loader<List<FileItem>> loader, List<FileItem> files) {
                // Sent before the added check, so the indicator is hidden even when the results
                // are dropped.
                uiHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                if (!isAdded() || !isInForeground()) {
                    return;
                }
                if (files != null && files.size() > 0) {
                    // With items present, the action mode title is brought in line with the
                    // current status.
                    setRightButtonVisible(status);
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (emptyIconRes > 0) {
                        emptyView.setIcon(mContext.getResources().getDrawable(emptyIconRes));
                    }
                    emptyView.setDescription(mContext.getString(emptyTextRes));
                    emptyView.setVisibility(View.VISIBLE);
                }
                if(sortChanged){
                    sortChanged = false;
                }
                // files may be null; size() then throws and the count stays 0, which leads to the
                // empty view and the shrink or add branches below.
                int fileCount = 0;
                try{
                    fileCount = files.size();
                }catch (Exception e){
                    // no result list, keep the count at zero
                }
                // Clears any keyword highlight left from a search, since these are unfiltered
                // results.
                adapter.setHighlight(null, false);
                // The first delivery with items only forces normal status (except in upload mode)
                // and runs no transition. Example: lastCount -1 and 12 files gives no animation.
                // Later, 12 then 10 files runs a delete transition, and 10 then 11 runs the add
                // transition. A first delivery of 0 files goes to the add branch, because -1 < 0.
                if(lastCount < 0 && fileCount > 0){
                    if(status != 10000000 && status != 20000001){
                        onAction(10000000);
                        pendingStatusChange = false;
                    }
                }else if(lastCount < fileCount) {
                    TransitionManager.beginDelayedTransition(listView, createAddItemsTransition());
                } else if(lastCount > fileCount) {
                    if(scrolledToEnd){
                        scrolledToEnd = false;
                        TransitionManager.beginDelayedTransition(listView, createDeleteItemsSlideDownTransition());
                    }else{
                        TransitionManager.beginDelayedTransition(listView, createDeleteItemsSlideUpTransition());
                    }
                } else if(pendingStatusChange) {
                    onAction(10000000);
                    pendingStatusChange = false;
                }
                // The count is stored before setItems, so the transition started above records the
                // old layout and animates into the new one.
                lastCount = fileCount;
                adapter.setItems(files);
                loadedOnce = true;
                QueryTimeTracker.checkShowTime(getClass());
            }

            @Override
            public void onLoaderReset(Loader loader) {
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the delete confirm dialog is showing.
                if (menuDialog != null && menuDialog.isShowing()) {
                    return;
                }
                boolean privacy = false;
                if (getFileCategory() != null) {
                    privacy = getFileCategory().equals(FileCategory.Privacy);
                }
                try {
                    // Any click hides the search keyboard first.
                    searchView.setSoftInputVisible(false);
                    FileListAdapter3 adapter = (FileListAdapter3) parent.getAdapter();
                    FileItem item = adapter.getFile(position);
                    // In selection mode a click only toggles the row's checkbox.
                    if (adapter.isSelectionMode()) {
                        adapter.toggleSelection(view, item);
                        return;
                    }
                    // Folders and shortcuts to folders do nothing here. A shortcut to anything
                    // else is replaced by its target before it is opened.
                    if (item instanceof FolderItem) {
                        return;
                    }
                    if(item instanceof ShortcutItem){
                        ShortcutItem shortcutItem = (ShortcutItem)item;
                        if(shortcutItem.getTarget() != null && shortcutItem.getTarget() instanceof FolderItem){
                            return;
                        }
                        item = shortcutItem.getTarget();
                    }
                    // Picking for another app skips the click guard and the archive handling and
                    // returns the file at once.
                    if(pickMode){
                        openFile(item);
                        return;
                    }
                    // The list is disabled for 500 ms; message 0 turns it back on, so a fast
                    // second tap cannot open the file twice.
                    if (clickEnabled) {
                        listView.setEnabled(false);
                        clickEnabled = false;
                        uiHandler.sendEmptyMessageDelayed(0, 500);
                        // Archive handling applies only outside the Privacy category. Archive
                        // types that are neither the OTA package, nor zip, nor rar fall through to
                        // the normal open path below.
                        if (MimeUtils.ArchiveCheck.isSupported(mContext.getApplicationContext(), item) && !privacy) {
                            // A file named exactly update.zip on the primary volume opens the
                            // update sheet instead of the unzip chooser.
                            if(item.getName().equals("update.zip") &&
                                    item.getFullPath().startsWith(StorageUtils.getPrimaryVolumePath())){
                                unzipProgress = new OtaUpdater(mContext);
                                UpdateSheet dialog = new UpdateSheet(mContext,item,true,unzipProgress);
                                dialog.setUnZipToOtherListener(CategoryFragment.this);
                                dialog.setOnDismissListener(CategoryFragment.this);
                                dialog.showDialog();
                                return ;
                            }
                            // Zip is detected by MIME type or by checking the file itself; the
                            // chooser gets type 0 for zip and type 1 for rar.
                            if(MimeUtils.getMimeType(mContext.getApplicationContext(), item).equals("application/zip") ||
                                    ZipUtil.isZipValid(item.getFullPath())) {
                                archiveDialog = new UnzipChooserDialog(mContext, item,0, CategoryFragment.this);
                                archiveDialog.setUnZipToOtherListener(CategoryFragment.this);
                                archiveDialog.setOnDismissListener(CategoryFragment.this);
                                archiveDialog.showDialog();
                                return;
                            }
                            if(MimeUtils.getMimeType(mContext.getApplicationContext(), item).equals("application/rar")) {
                                archiveDialog = new UnzipChooserDialog(mContext, item,1, CategoryFragment.this);
                                archiveDialog.setUnZipToOtherListener(CategoryFragment.this);
                                archiveDialog.setOnDismissListener(CategoryFragment.this);
                                archiveDialog.showDialog();
                                return;
                            }
                        }
                        // Privacy files are never opened from here; a toast explains why.
                        if(!privacy){
                            ChooserHelper.openFile(getSafeActivity(), item, false,
                                    null,CategoryFragment.this,listView);
                        }else{
                            ToastUtils.showResToast(R.string.le_tip_cannot_open_privacy_file);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while opening is reported instead of crashing the click handler.
                    ErrorReporter.report(getSafeActivity(), e);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                boolean result = false;
                // Long click does nothing in pick mode and returns false, so the list also treats
                // it as unhandled.
                if(!pickMode){
                    // A long press during search leaves search status first, so the selection runs
                    // in normal multi-select mode.
                    if(status == 10000005){
                        status = 10000000;
                        onAction(status);
                    }
                    searchView.setSoftInputVisible(false);
                    FileListAdapter3 adapter = (FileListAdapter3)(parent.getAdapter());
                    FileItem item = adapter.getFile(position);
                    // Entering selection mode clears any stale selection, then starts the checkbox
                    // transition before the mode flag changes, so the transition records the rows
                    // without checkboxes.
                    if (!adapter.isSelectionMode()) {
                        adapter.clearSelection();
                        TransitionManager.beginDelayedTransition(parent, createAddCheckboxTransition());
                        adapter.setSelectionMode(true);
                    }
                    // The pressed row is always toggled, so a long press both enters selection
                    // mode and selects that item.
                    adapter.toggleSelection(view, item);
                    result = true;
                }
                return result;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    // When scrolling stops, the search bar is reset; touch scrolling also turns on
                    // thumbnail loading in the adapter, and both touch and fling hide the search
                    // input.
                    case SCROLL_STATE_IDLE:
                        if(searchView != null){
                            searchView.onSearchReset();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ((FileListAdapter3)view.getAdapter()).setLoadThumbs(true);
                        if(searchView !=null){
                            searchView.hideSearchInput();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        if(searchView !=null){
                            searchView.hideSearchInput();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        registerMediaReceiver();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Upload mode needs a non-empty pid other than "0"; otherwise the fragment stays in normal
        // mode and only logs the value.
        if (isAdded()) {
            Bundle args = getArguments();
            if (args != null && args.getBoolean("isUpload", false)) {
                currentPid = args.getString("pid");
                if (!TextUtils.isEmpty(currentPid) && !TextUtils.equals(currentPid, "0")) {
                    onAction(20000001);
                } else {
                    Log.w(TAG, " mCurrentPid === " + currentPid);
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Pick mode is worked out again on each start from the activity's current intent.
        pickMode = isGetContentIntent(getIntent());
        // Reloads unless the action bar is showing the search bar. In search status it also skips
        // the reload, so the search results on screen are kept.
        if(!isAdded() || (getSafeActivity().getActionBar().getCustomView() == null)
                || !(getSafeActivity().getActionBar().getCustomView() instanceof SearchBar)){
            if(status != 10000005){
                refresh();
            }else{
                Log.i(TAG, "onStart: status is "+ status);
                Log.i(TAG, "onStart: needChangeStatus is "+ pendingStatusChange);
            }
        }
    }

    @Override
    public void refresh() {
        // Debounced reload: any pending refresh is dropped and a new one is queued for 300 ms
        // later. Example: calls at 0 ms and 200 ms lead to one reload at 500 ms.
        if (isAdded()) {
            uiHandler.removeMessages(MSG_REFRESH);
            Message message = uiHandler.obtainMessage(MSG_REFRESH, getArguments());
            uiHandler.sendMessageDelayed(message, REFRESH_DELAY_MS);
        }
    }

    @Override
    public void onResume() {
        // Clears a click guard still set when the fragment was paused.
        if (!clickEnabled) {
            clickEnabled = true;
            listView.setEnabled(true);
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
        if (isAdded()) {
            // The loader is destroyed on stop; the refresh in onStart creates it again.
            getLoaderManager().destroyLoader(LOADER_ID);
        }
    }

    @Override
    public void onCreateOperation() {
        // Upload mode gets a cancel icon and the no-file title; otherwise the action bar shows the
        // back arrow and the category name, and the search listeners are wired. The search
        // listeners are set up only on this path.
        if(isLoading){
            aax();
        }else{
            final ActionBar actionBar = getSafeActivity().getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
            actionBar.setTitle(FileCategoryHelper.getNameResId(getFileCategory()));
            actionBar.setDisplayShowHomeEnabled(true);
            setupSearchListeners();

        }
    }

    /**
     * Upload-mode action bar. The title stays on the no-file text until onAction(20000001)
     * replaces it with the selection count.
     */
    private void aax() {
        final ActionBar actionBar = getSafeActivity().getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setIcon(null);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
        actionBar.setTitle(R.string.upload_no_file);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * One sort setting is handled per pick. An enum setting stores the picked item's id as its new
     * value, and a boolean setting flips its stored value.
     */
    private void initSortPanel(View container) {
        sortPanel = new SlideViewController(container);
        sortPanel.setItemSelectListener(new PopupUtil.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (sortPanel != null) {
                    // The listener is cleared before use, so one listener handles a single pick;
                    // showSortOptions installs another one each time the panel opens from the
                    // menu.
                    sortPanel.clearItemSelectListener(null);
                }
                SettingsAdapter adapter = sortPanel.getPopupListAdapter();
                if (adapter != null) {
                    final Setting setting = adapter.getSettingAt(position);
                    final int settingId = adapter.getId(position);
                    try {
                        if (setting.getDefaultValue() instanceof Enum<?>) {
                            SettingsStore.putSetting(setting,
                                    new IntEnumOption() {
                                        @Override
                                        public int getId() {
                                            return settingId;
                                        }
                                    }, false);
                        } else {
                            SharedPreferences prefs = SettingsStore.getSharedPreferences();
                            boolean isChecked = prefs.getBoolean(setting.getId(), (Boolean) setting.getDefaultValue());
                            SettingsStore.putSetting(setting, Boolean.valueOf(!isChecked), false);
                        }
                    } catch (Exception e) {
                        // Returning from catch still runs the finally block, so the panel closes
                        // and the list reloads even when storing the setting failed.
                        return;
                    } finally {
                        sortPanel.toggleSlide();
                        // The loader reads the sort order from preferences, so a refresh is enough
                        // to apply it.
                        sortChanged = true;
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * Installs a new pick listener with the same logic as initSortPanel whenever the sort menu
     * opens the panel.
     */
    private void showSortOptions() {
        if (sortPanel != null) {
            sortPanel.setItemSelectListener(new PopupUtil.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    if (sortPanel != null) {
                        sortPanel.clearItemSelectListener(null);
                    }
                    SettingsAdapter adapter = sortPanel.getPopupListAdapter();
                    if (adapter != null) {
                        final Setting setting = adapter.getSettingAt(position);
                        final int settingId = adapter.getId(position);
                        try {
                            if (setting.getDefaultValue() instanceof Enum<?>) {
                                SettingsStore.putSetting(setting,
                                        new IntEnumOption() {
                                            @Override
                                            public int getId() {
                                                return settingId;
                                            }
                                        }, false);
                            } else {
                                SharedPreferences prefs = SettingsStore.getSharedPreferences();
                                boolean isChecked = prefs.getBoolean(setting.getId(), (Boolean) setting.getDefaultValue());
                                SettingsStore.putSetting(setting, Boolean.valueOf(!isChecked), false);
                            }
                        } catch (Exception e) {
                            return;
                        } finally {
                            sortPanel.toggleSlide();
                            sortChanged = true;
                            refresh();
                        }
                    }
                }
            });
        }
    }

    private void setupSearchListeners() {
        searchView.setSearchListener(new SearchBar.SearchTextListener() {

            @Override
            public void onSearchTextChanged(String text) {
                // Text is handled only while search is open. Any change moves to search status,
                // even if the text is empty.
                if (searchActive) {
                    if (status != 10000005) {
                        status = 10000005;
                    }
                    // Non-empty text restarts the shared loader with SearchLoaderCallbacks for the
                    // keyword. Empty text reloads the full list and shows the dim overlay again.
                    if (!text.isEmpty() && isAdded()) {
                        FileCategory category = getFileCategory();
                        getLoaderManager().destroyLoader(LOADER_ID);
                        getLoaderManager().restartLoader(LOADER_ID, getArguments(), new SearchLoaderCallbacks(category, text));
                    } else {
                        refresh();
                        searchOverlay.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // The search bar's cancel button closes search and reloads the full list.
        searchView.setSearchBtnListener(new SearchBar.SearchCancelListener() {

            @Override
            public void onSearchCancel() {
                toggleSearch(false);
                refresh();
            }
        });
    }

    private void setRightButtonVisible(int status) {
        final Intent intent = getSafeActivity().getIntent();
        // Pick-from-another-app mode has no action mode, so the title is not changed.
        if (isGetContentIntent(intent)) {
            return;
        }

        switch (status) {
            // Multi-select shows select none when everything is selected, otherwise select all;
            // upload mode shows the upload label. Any other status leaves the title as it is.
            case 10000001:

                if (isAllSelected()) {
                    if(actionMode != null){
                        actionMode.getMenu().getItem(0).setTitle(R.string.select_no);
                    }
                } else {
                    if(actionMode != null){
                        actionMode.getMenu().getItem(0).setTitle(R.string.select_all);
                    }
                }
                break;
            case 20000001:
                if(actionMode != null){
                    actionMode.getMenu().getItem(0).setTitle(R.string.upload);
                }
                break;
        }
    }

    /**
     * Also stores the result in allSelected. Example: 5 rows with 5 selected gives true; an empty
     * list with no selection also gives true, because 0 == 0.
     */
    private boolean isAllSelected() {
        allSelected = getCount() == getSelectedItems().size();
        return allSelected;
    }

    private int getCount() {
        return adapter.getCount();

    }

    @Override
    public List<FileItem> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * Returns null when the activity's intent has no "fileCategory" extra; callers that compare
     * with Privacy check for null first.
     */
    private FileCategory getFileCategory() {
        return (FileCategory) getSafeActivity().getIntent().getSerializableExtra("fileCategory");

    }

    private static boolean isGetContentIntent(Intent intent) {
        return Intent.ACTION_GET_CONTENT.equals(intent.getAction());

    }

    private void deselectAll() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    private void selectAllItems() {
        if (adapter != null) {
            adapter.selectAll();
        }
    }

    @Override
    public int getSelectionCount() {
        return 0;
    }

    /**
     * Handles the home or back action one layer at a time: an open sort panel is closed; search is
     * left and the list reloaded; multi-select returns to normal and clears the app-wide
     * selection; normal status finishes the activity unless isBusy is set; upload mode clears the
     * selection and finishes.
     */
    @Override
    public void onSelectionCleared() {
        // Any running share task is stopped before the layer is undone.
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        if (sortPanel != null && sortPanel.isSlideOpen()) {
                sortPanel.toggleSlide();
        } else if (status == 10000005) {
            toggleSearch(false);
            searchView.clearQuery();
            refresh();
        } else if (status == 10000001) {
            onAction(10000000);
            FileManagerApplication.getInstance().clearSelectedFiles();
        } else if(status == 10000000){
            if(!isBusy){
                getSafeActivity().finish();
            }else{
                toggleSearch(false);
                searchView.clearQuery();
                refresh();
            }
        } else {
            if(status == 20000001){
                FileManagerApplication.getInstance().clearSelectedFiles();
                getSafeActivity().finish();
            }
        }
    }

    @Override
    public void recycle() {
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onSelectionChanged(List<FileItem> checkedFiles) {
        updateList(checkedFiles,false);
    }
    /**
     * isAdapter is true for adapter item changes and false for selection changes. In upload mode a
     * selection change only updates the title count through onAction(20000001).
     */
    public void updateList(List<FileItem> checkedFiles,boolean isAdapter) {
        if(!isAdapter && status == 20000001){
            onAction(20000001);
            return;
        }
        // An empty selection outside multi-select closes the action mode; in multi-select the
        // empty selection is kept so the title can show none selected.
        if (checkedFiles.size() == 0 && status != 10000001) {
            if(actionMode != null){
                actionMode.finish();
            }
            return;
        }
        // Search and upload keep their own status; every other selection change moves to
        // multi-select.
        if (status != 10000005 && status != 20000001) {
            onAction(10000001);
        }
        updateMoreMenuItems(checkedFiles);
        // The bottom widget is rebuilt only for selection changes, not for adapter item changes.
        if(!isAdapter)updateBottomWidget(checkedFiles);
        startThumbnailTask(checkedFiles);
        // If the list has become empty, the action mode is closed, since nothing is left to act
        // on.
        if(getCount() <= 0 && actionMode != null){
            actionMode.finish();
        }
    }

    /**
     * Replaces listTask with a new FileShareTask and runs it over the selection. With an empty or
     * null selection the task is created but not started.
     */
    private void startThumbnailTask(List<FileItem> checkedFiles) {
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        listTask = new FileShareTask(getSafeActivity());
        if(checkedFiles != null && checkedFiles.size()>0){
            listTask.execute(checkedFiles);
        }
    }

    private void updateBottomWidget(List<FileItem> checkedFiles) {
        // Only multi-select shows the bottom widget; every other status hides it.
        if (status == 10000001) {
            buildBottomWidget(checkedFiles);
        } else {
            setBottomWidgetVisible(View.GONE);
        }
    }

    private void buildBottomWidget( List<FileItem> checkedFiles) {
        if (!isAdded() || bottomWidget == null) {
            return;
        }
        boolean disabled;
        int style = LeBottomWidget.STYLE_ICON_AND_TITLE;
        FileCategory fileCategory = getFileCategory();
        boolean isPrivacy = fileCategory != null && fileCategory.equals(FileCategory.Privacy);
        // Privacy files get three tabs (delete, restore, properties). Other categories get five
        // (copy, cut, share, delete, more). All tabs start disabled when nothing is selected.
        if (isPrivacy) {
            bottomWidget.setTabs(style, 3);
            disabled = (checkedFiles == null || checkedFiles.size() == 0);
            for (int position = 0; position < 3; position++) {
                bottomWidget.setTabEnabled(position, !disabled);
            }
            bottomWidget.setTab(0, ACTION_DELETE_PRIVACY, R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
            bottomWidget.setTab(1, ACTION_RESTORE_PRIVACY, R.drawable.ic_restore_privacy, -1, mContext.getString(R.string.le_action_restore_privacy));
            bottomWidget.setTab(2, ACTION_PROPERTY, R.drawable.ic_detail, -1, mContext.getString(R.string.property));
        } else {
            bottomWidget.setTabs(style, 5);
            disabled = (checkedFiles == null || checkedFiles.size() == 0);
            for (int position = 0; position < 5; position++) {
                bottomWidget.setTabEnabled(position, !disabled);
            }
            // The share tab's state is set after the loop, so it overrides the general enabled
            // state: it is enabled unless NavigationUtils reports that sharing is disabled for the
            // selection.
            boolean unshareable = (checkedFiles != null && NavigationUtils.isShareDisabled(checkedFiles));
            if (unshareable) {
                bottomWidget.setTabEnabled(2, false);
            } else {
                bottomWidget.setTabEnabled(2, true);
            }
            bottomWidget.setTab(0, ACTION_COPY3, R.drawable.ic_copy_icon, -1, mContext.getString(R.string.copy));
            bottomWidget.setTab(1, ACTION_CUT, R.drawable.ic_cut_icon, -1, mContext.getString(R.string.cut));
            bottomWidget.setTab(2, ACTION_SHARE, R.drawable.ic_share_icon, -1, mContext.getString(R.string.share));
            bottomWidget.setTab(3, ACTION_DELETE3, R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
            bottomWidget.setTab(4, ACTION_MORE, R.drawable.ic_more_icon, -1, mContext.getString(R.string.more));
            // The more tab is disabled for two or more selected items.
            if (checkedFiles != null && checkedFiles.size() > 1) {
                bottomWidget.setTabEnabled(4, false);
            }
        }
        bottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
        this.setBottomWidgetVisible(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The boolean extra "10001" finishes the activity after 400 ms;
        // otherwise the "chooseLocation" extra names the operation to start.
        if (resultCode == Activity.RESULT_OK) {
            boolean finish = data.getBooleanExtra("10001", false);
            if (finish) {
                uiHandler.sendEmptyMessageDelayed(MSG_FINISH, 400);
            } else {
                operation = data.getStringExtra("chooseLocation");
                // The operation starts 10 ms later on a new main-thread handler, outside the
                // result callback.
                if (operation.equals(ACTION_COPY3)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCopyOperation();
                        }
                    }, 10);
                }
                if (operation.equals(ACTION_CUT)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMoveOperation();
                        }
                    }, 10);
                }
            }
        }
    }

    private void toggleSearch(boolean value) {
        // Opening search shows the search bar as the action bar's custom view, focuses its input
        // and fades in the overlay. Closing it restores the category action bar and hides the
        // overlay.
        if (value) {
            getSafeActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // Animations are loaded once and reused on later toggles.
            if (searchInAnim == null) {
                searchInAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_in);
            }
            searchInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The search button is enabled right away and again when the slide-in
                    // animation ends.
                    searchView.setBtnEnable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            searchView.setBtnEnable(true);
            searchView.startAnimation(searchInAnim);
            getSafeActivity().getActionBar().setCustomView(searchView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            status = 10000005;
            searchView.focusSearchInput();
            if (searchViewInAnim == null) {
                searchViewInAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_view_in);
            }
            searchOverlay.startAnimation(searchViewInAnim);
            searchOverlay.setVisibility(View.VISIBLE);
        } else {
            status = 10000000;
            searchView.setSoftInputVisible(false);
            if (searchOutAnim == null) {
                searchOutAnim = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.search_out);
            }
            searchView.startAnimation(searchOutAnim);
            final ActionBar actionBar = getSafeActivity().getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
            actionBar.setCustomView(null);
            actionBar.setTitle(FileCategoryHelper.getNameResId(getFileCategory()));
            actionBar.setDisplayShowHomeEnabled(true);
            searchOverlay.setVisibility(View.GONE);
        }
        // isBusy and searchActive follow the search state, and rebuilding the menu hides or shows
        // the category menu.
        isBusy = value;
        searchActive = value;
        getSafeActivity().invalidateOptionsMenu();
    }

    private void showMoreMenu(View anchor) {
        // The sheet lists the positions in moreMenuItems. Position 2 opens the share dialog, 3 the
        // property dialog and 4 copies to privacy.
        moreDialog = new ShortMenuSheet(getSafeActivity(), moreMenuItems, new PopupUtil.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                ClickGapUtil.markClickTime();
                switch (position) {
                    case 2:
                        showShareDialog();
                        break;
                    case 3:
                        showPropertyDialog(false);
                        break;
                    case 4:
                        copyToPrivacy(CategoryFragment.this,CategoryFragment.this);
                        break;
                }
            }
        }, false, false);
        moreDialog.showDialog();
    }

    private void showShareDialog() {
        // The dialog gets this fragment as its completion listener and current-directory source,
        // and goes back to the earlier status when the user acts in it.
        List<FileItem> currentFiles = getSelectedItems();
        final RenameDialog dialog = new RenameDialog(getSafeActivity(), currentFiles, 1);
        dialog.setCompletionListener(this);
        dialog.setCurrentDir(this);
        dialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // From multi-select the dialog returns to normal status; from any other status it
                // goes to search status.
                int status = CategoryFragment.this.status == 10000001 ? 10000000 : 10000005;
                onAction(status);
            }
        });
        // Replaces the handler of the dialog's internal alert with an AlertHandlerHook through
        // reflection. Any failure is ignored and the dialog is shown anyway.
        try{
            com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(dialog, "mAlert"), "mHandler",
                    new AlertHandlerHook(dialog));
        }catch (Exception e){
        }
        dialog.show();
        showSoftKeyboard();
    }

    Handler mHandler;

    /**
     * Toggles the soft keyboard 10 ms after it is called, so the toggle runs after the dialog has
     * been shown.
     */
    public void showSoftKeyboard() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSafeActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    /**
     * isRename is true when opened from the privacy bottom widget and false from the more sheet.
     * Acting in the dialog marks the click time, then returns to normal from multi-select or to
     * search status otherwise.
     */
    private void showPropertyDialog(boolean isRename) {
        List<FileItem> selected = getSelectedItems();
        propertyDialog = new FileInfoDialog(getSafeActivity(), selected, isRename);
        propertyDialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ClickGapUtil.markClickTime();
                int status = CategoryFragment.this.status == 10000001 ? 10000000 : 10000005;
                onAction(status);
            }
        });
        propertyDialog.showDialog();
    }

    private void updateMoreMenuItems(List<FileItem> items) {
        moreMenuItems.clear();
        // An empty selection leaves the sheet with no positions.
        if (items == null || items.size() == 0) {
            return;
        }
        if (items.size() > 1) {
            moreMenuItems.add(2);
            moreMenuItems.add(3);
        }
    }

    /**
     * Applies a new status while the fragment is attached. Multi-select opens the action mode if
     * needed and titles it with the count. Upload mode turns on selection mode and titles the
     * action bar. Normal status coming from status 10000001 or 10000002 leaves selection mode and
     * closes the action mode. The status field itself is set last in every case.
     */
    @Override
    protected void onAction(int newStatus) {
        if (!isAdded()) {
            return;
        }

        if (newStatus == 10000001) {
            // The action mode is created once and then reused; its menu item title follows the
            // select-all state.
            if(actionMode == null){
                actionMode = getSafeActivity().startActionMode(actionModeCallback);
            }
            List<FileItem> selectedItems = getSelectedItems();
            if(selectedItems != null &&selectedItems.size()>0){
                // Different plural strings for one and for many items; with nothing selected the
                // title says none is selected.
                if(selectedItems.size()>1){
                    actionMode.setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
                }else{
                    actionMode.setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
                }
            }else{
                actionMode.setTitle(getString(R.string.select_none));
            }
            if (isAllSelected()) {
                actionMode.getMenu().getItem(0).setTitle(R.string.select_no);
            } else {
                actionMode.getMenu().getItem(0).setTitle(R.string.select_all);
            }
        }
        if (newStatus == 20000001) {
            status = newStatus;
            if (adapter != null) {
                // Selection is cleared only when selection mode starts here, so items picked
                // earlier in upload mode are kept.
                if(!adapter.isSelectionMode()){
                    adapter.setSelectionMode(true);
                    adapter.clearSelection();
                }
                TransitionManager.beginDelayedTransition(listView,createAddCheckboxTransition());
                List<FileItem> selectedItems = getSelectedItems();

                ActionBar actionBar = getActivity().getActionBar();
                if(selectedItems != null &&selectedItems.size()>0){
                    if(selectedItems.size()>1){
                        actionBar.setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
                    }else{
                        actionBar.setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
                    }
                }else{
                    actionBar.setTitle(getString(R.string.upload_no_file));
                }
            }
        }
        // Order matters: selection mode is turned off and cleared before the checkbox transition
        // starts, so the transition animates from the checkbox layout to the plain one.
        if (newStatus == 10000000 && (status == 10000001 || status == 10000002)) {
            status = newStatus;
            adapter.setSelectionMode(false);
            adapter.clearSelection();
            TransitionManager.beginDelayedTransition(listView,createDeleteCheckboxTransition());
            if(actionMode != null){
                actionMode.finish();
            }
            setBottomWidgetVisible(View.GONE);
        }
        Log.d(TAG, "changeTitleBar: current status is : " + status);
        status = newStatus;
        setRightButtonVisible(newStatus);
    }

    private void setBottomWidgetVisible(int visibility) {
        // Animates only on a real visibility change; repeated calls with the same value do
        // nothing.
        if (visibility != bottomWidget.getVisibility()) {
            Animation animation;
            if (visibility == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_in);
            } else {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_out);
            }
            adapter.setLoadThumbs(true);
            bottomWidget.startAnimation(animation);
            bottomWidget.setVisibility(visibility);
        }
    }

    private Intent getIntent() {
        return getSafeActivity().getIntent();
    }

    /**
     * Loader callbacks for a keyword search. Results are highlighted with the keyword and replace
     * the list without the count-based transitions or lastCount bookkeeping.
     */
    private class SearchLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        private FileCategory category;
        private String keyword;

        public SearchLoaderCallbacks(FileCategory category, String keyword) {
            this.category = category;
            this.keyword = keyword;
        }

        @Override
        public Loader<List<FileItem>> onCreateLoader(int id, Bundle args) {
            // The keyword is passed to the loader, which uses it for both the query selection and
            // the file name filter.
            CategoryLoader loader = new CategoryLoader(mContext, category, keyword);
            try{
                loader.forceLoad();
            }catch (RejectedExecutionException e){
                Log.e(TAG, "onCreateLoader: ",e);
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            deliverResults(loader, (List<FileItem>) data);
        }

        public void deliverResults(Loader<List<FileItem>> loader, List<FileItem> files) {
            if (!isAdded() || !isInForeground()) {
                return;
            }
            // The overlay is hidden once results arrive; an empty result shows the search empty
            // icon and text.
            searchOverlay.setVisibility(View.GONE);
            if (files != null && files.size() > 0) {
                setRightButtonVisible(status);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setIcon(mContext.getResources().getDrawable(R.drawable.search_empty_icon));
                emptyView.setDescription(mContext.getString(searchEmptyTextRes));
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.setHighlight(keyword, true);
            adapter.setItems(files);
            QueryTimeTracker.checkShowTime(getClass());
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

    }

    /**
     * Returns the file and its MIME type to the calling app through MainActivity; a null item does
     * nothing.
     */
    private void openFile(FileItem category) {
        if (category != null) {
            File file = new File(category.getFullPath());
            String mimeType = MimeUtils.getMimeType(mContext, category);
            ((MainActivity) getSafeActivity()).finishWithFile(file, mimeType);
        }
    }

    private void showDeleteDialog() {
        // The share task is stopped before the confirm dialog opens.
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        final List<FileItem> currentFiles = getSelectedItems();
        menuDialog = new DeleteConfirmDialog(getSafeActivity(), currentFiles,0);
        menuDialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Records whether the list was at its end, which chooses the slide direction of
                // the delete transition later.
                if(listView.getLastVisiblePosition() == listView.getCount() - 1){
                    scrolledToEnd = true;
                }
                ClickGapUtil.markClickTime();
                setBottomWidgetVisible(View.GONE);
                deleteFiles(currentFiles);
                // Set after deleteFiles is called; the next delivery or transition uses it to
                // leave multi-select.
                pendingStatusChange = true;
            }
        });
        menuDialog.showDialog();
    }

    private void deleteFiles(List<FileItem> currentFiles) {
        // Hands the files to DeleteActionPolicy with this fragment as both listeners. Privacy
        // files also have their records updated in the background.
        DeleteActionPolicy.deleteFiles(getSafeActivity(), currentFiles, this, this, null);
        if(getFileCategory() == FileCategory.Privacy){
            updatePrivacyStatus(currentFiles,2);
        }
    }

    private void shareFiles() {
        final List<FileItem> files = getSelectedItems();
        // Dismissing the share UI closes the action mode and stops the task.
        final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface p1) {
                CategoryFragment.this.finishActionMode();
                if(listTask != null && !listTask.isCancelled()){
                    listTask.onCancelled();
                }
            }
        };
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        // Any earlier task is stopped first; the new one is run over the selection and then asked
        // to share, anchored on the list.
        listTask = new FileShareTask(mContext);
        listTask.execute(files);
        listTask.share(null,dismissListener,listView);
    }

    public void startCopyOperation() {
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        // With FeatureFlags on, the selection was already stored when the location was chosen;
        // with it off, it is stored here before the popup opens.
        if (!FeatureFlags.isEnabled()) {
            FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
        }
        // Popup mode 1. Committing returns to normal status and closes the action mode.
        fileOpDialog = new CutOrCopyPopup(getSafeActivity(), null, 1,
                null, this);
        fileOpDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        Activity act = getActivity();
        // The popup is shown only while the activity is still alive.
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            fileOpDialog.showWithDim(listView);
        }
    }

    public void startMoveOperation() {
        if(listTask != null && !listTask.isCancelled()){
            listTask.onCancelled();
        }
        if (!FeatureFlags.isEnabled()) {
            FileManagerApplication.getInstance().replaceSelectedFiles(getSelectedItems());
        }
        // Same flow as copy, with popup mode 2.
        fileOpDialog = new CutOrCopyPopup(getSafeActivity(), null, 2,
                null, this);
        fileOpDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        fileOpDialog.showWithDim(listView);
    }

    @Override
    public void onItemChecked(Object o, boolean checked) {
        // Any checked item reloads the list through the debounced refresh.
        refresh();
    }

    @Override
    public void onItemToggled(Object o, boolean isCheck) {
        // While search is open, the search runs again through onUploadFinished; otherwise the list
        // is reloaded.
        if(isBusy){
            onUploadFinished();
        }else{
            refresh();
        }
    }

    @Override
    public void onItemActivated(Object o) {
        // Treats the object as a path string and opens it with the system; a cast failure or any
        // other error is ignored.
        try{
            String action = (String)o;
            if(action != null){
                FileUtils.openWithSystem(getSafeActivity(),action);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onItemDeactivated(Object o) {

    }

    @Override
    public void toggleSelection(FileItem file) {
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
        // Returns the adapter's selection, or null when there is no adapter or no selection list.
        if(adapter != null){
            if(adapter.getSelectedItems() != null){
                return adapter.getSelectedItems();
            }
        }
        return null;
    }

    @Override
    public List<FileItem> getAllFiles() {
        return null;
    }

    @Override
    public String getCurrentPath() {
        // Category lists are not tied to a folder, so the primary volume path is used as the
        // current path.
        return StorageUtils.getPrimaryVolumePath();
    }

    @Override
    public void onFileSelected(FileItem item) {
        // A single file becomes the app-wide selection, and the popup opens in mode 3 with the
        // same commit handling as copy and move.
        List<FileItem> items = new ArrayList<>();
        items.add(item);
        FileManagerApplication.getInstance().replaceSelectedFiles(items);
        fileOpDialog = new CutOrCopyPopup(getSafeActivity(), null, 3,
                null, this);
        fileOpDialog.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        fileOpDialog.showWithDim(listView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the count makes the next view treat its first delivery as a first load.
        lastCount = -1;
        if(adapter != null){
            adapter.release();
        }
        if(mediaReceiver != null){
            try{
                // Unregistering may throw if the receiver is already gone; the error is ignored.
                getSafeActivity().unregisterReceiver(mediaReceiver);
            }catch (Exception e){}
        }
        try{
            if(storageWatcher != null){
                // Detaches the storage watcher registered in registerMediaReceiver; errors are
                // ignored and the reference is always cleared.
                storageWatcher.onStorageRemoved(FileManagerApplication.getInstance().getStorageManager());
            }
            storageWatcher = null;
        }catch (Exception e){
        }
    }

    @Override
    public void onDismiss(DialogInterface p1) {
        // When a dialog closes, clicks are turned back on after 500 ms through message 0.
        uiHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean privacy = getFileCategory() != null && getFileCategory() == FileCategory.Privacy;
        // The sort and search menu appears only outside search, outside the Privacy category and
        // outside upload mode. The upload menu appears only in upload status.
        if(!searchActive && !privacy && !isLoading){
            inflater.inflate(R.menu.category_menu, menu);
        }
        if (status == 20000001) {
            inflater.inflate(R.menu.drive_upload_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onSelectionCleared();
                handled = true;
                break;
            case R.id.category_sort_menu:
                // An open sort panel is closed by the same menu item. Otherwise a settings adapter
                // with only the category sort setting is set on the panel, the panel is opened and
                // the pick listener installed.
                if (sortPanel != null && sortPanel.isSlideOpen()) {
                    sortPanel.toggleSlide();
                    handled = true;
                } else {
                    SettingsAdapter adapter = new SettingsAdapter(
                            getSafeActivity(), Arrays.asList(new Setting[]{
                            Setting.CATEGORY_SORT_MODE
                    }));
                    if (sortPanel != null) {
                        sortPanel.setPopupListAdapter(adapter);
                        sortPanel.toggleSlide();
                    }
                    showSortOptions();
                    handled = true;
                }
                break;
            case R.id.category_search_menu:
                // When the sort panel is open, the search item only closes it; a second tap opens
                // search.
                if (sortPanel != null && sortPanel.isSlideOpen()) {
                    sortPanel.toggleSlide();
                } else {
                    toggleSearch(true);
                }
                handled = true;
                break;
            case R.id.drive_upload_menu:
                if (status == 20000001) {
                    // Upload needs a network connection and at least one selected file; each
                    // failure shows a toast and still reports the item as handled.
                    if (!CommonUtils.isNetworkConnected(getContext())) {
                        ToastUtils.showResToast(R.string.no_internet);
                        return true;
                    }
                    List<FileItem> items = getSelectedItems();
                    if (items != null) {
                        Log.w(TAG, "size === " + items.size());
                        if(items.size() == 0){
                            ToastUtils.showResToast(R.string.upload_no_file);
                            return true;
                        }
                        Log.w(TAG, "upload ");
                        // The selection is stored app-wide and flagged for upload, then the stored
                        // main activity and this activity are finished.
                        FileManagerApplication.getInstance().replaceSelectedFiles(items);
                        FileManagerApplication.getInstance().setIsUpload(true);
                        if (MainActivity.fileManagerActivity != null) {
                            MainActivity.fileManagerActivity.finish();
                            MainActivity.fileManagerActivity = null;
                        }
                        ((MainActivity) getSafeActivity()).finish();
                    }
                    handled = true;
                    break;
                }
                // outside upload mode the item is handled by the default case
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void registerMediaReceiver() {
        // Registers at most once per fragment instance.
        if (mediaReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // The "file" scheme matches storage broadcasts, which carry file: URIs.
        filter.addDataScheme("file");
        mediaReceiver = new MediaStateReceiver();
        mContext.registerReceiver(mediaReceiver, filter);
        try {
            // The storage callback is given uiHandler and MSG_FINISH; any error while setting it
            // up is ignored.
            storageWatcher = new StorageCallback(mContext,uiHandler,MSG_FINISH);
            storageWatcher.onStorageAdded(FileManagerApplication.getInstance().getStorageManager());
        }catch (Exception e){

        }

    }
    /**
     * Any media removed, eject or mounted broadcast closes the activity 400 ms later through
     * MSG_FINISH.
     */
    class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            uiHandler.sendEmptyMessageDelayed(MSG_FINISH,400);
        }
    }

    @Override
    public void onTitleDoubleClick() {
        // jump close to the top first so the smooth scroll stays short
        if (listView.getFirstVisiblePosition() > 6) {
            listView.setSelection(5);
        }
        listView.smoothScrollToPosition(0);
    }

    private void updatePrivacyStatus(List<FileItem> files,int status){
        // Runs on the shared thread pool so several updates can run side by side.
        new PrivacyStatusTask(getContext(),files,status).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Marks the privacy records of the given files in the background. The status argument must be
     * between 0 and 2 or the task throws; each matching record is written with status 2 and the
     * current time as lastModified.
     */
    private static class PrivacyStatusTask extends AsyncTask<Void,Void,Void>{
        private Context context;
        private List<FileItem> files;
        private int status;

        public PrivacyStatusTask(Context context, List<FileItem> items, int status){
            this.context = context;
            this.files = items;
            this.status = status;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            if(status < 0 || status > 2){
                throw new IllegalArgumentException("Illegal privacy file status: " + status);
            }
            // A null context or an empty list does nothing. Each file path may match several
            // records, and all of them are updated.
            if(context != null && files != null && files.size() > 0){
                ContentResolver cr = context.getContentResolver();
                List<LetvPrivacyFile> privacyFiles;
                for(FileItem item : files){
                    privacyFiles = LetvPrivacyFile.queryByTargetPath(cr,item.getFullPath());
                    if(privacyFiles != null && privacyFiles.size() > 0){
                        for(LetvPrivacyFile privacyFile : privacyFiles){
                            privacyFile.status = 2;
                            privacyFile.lastModified = System.currentTimeMillis();
                            LetvPrivacyFile.update(cr,privacyFile);
                        }
                    }
                }
            }
            return null;
        }
    }
    @Override
    public void onUploadFinished() {
        // Leaves selection, returns to search status and runs the current search again.
        if(searchView != null){
            finishActionMode();
            status = 10000005;
            searchView.triggerSearch();
        }
    }

    /**
     * Loads one category off the main thread. Privacy lists the pending privacy records whose
     * target files still exist; other categories query the category's content URI, keep existing
     * files whose names match the keyword, and sort them by the saved sort order.
     */
    public static class CategoryLoader extends NonExistFileLoader {

        /**
         * A new pool of three threads per loader, shut down at the end of the load it serves; it
         * is used only for large result sets.
         */
        ExecutorService threadPool = Executors.newFixedThreadPool(3);
        private FileCategory category;
        /**
         * Null or empty keyword means no name filter.
         */
        private String keyword;
        public CategoryLoader(Context context, FileCategory fileCategory, String text) {
            super(context);
            this.category = fileCategory;
            this.keyword = text;
        }
        @Override
        public Object loadInBackground() {
            return loadFiles();
        }

        public List<FileItem> loadFiles() {
            Cursor cursor = null;
            List<FileItem> items = new ArrayList<FileItem>();
            try {
                ContentResolver cr = getContext().getContentResolver();
                Uri uri = FileCategoryHelper.getContentUri(category);
                // Privacy items take their media id from the record id and are not sorted here.
                if (category.equals(FileCategory.Privacy)) {
                    List<LetvPrivacyFile> files = LetvPrivacyFile.queryPending(cr);
                    for (final LetvPrivacyFile privacyFile : files) {
                        File file = new File(privacyFile.targetPath);
                        // Records whose target file is gone are skipped.
                        if (file == null || !file.exists()) {
                            continue;
                        }
                        long lid = privacyFile.id;
                        final FileItem fileItem = FileUtils.createFileItem(file);
                        if (fileItem != null) {
                            fileItem.setMediaId(lid);
                            items.add(fileItem);
                        }
                    }
                } else {
                    String[] projection = new String[]{
                            "_id", "_data"
                    };
                    SharedPreferences prefs = SettingsStore.getSharedPreferences();
                    Setting setting = Setting.CATEGORY_SORT_MODE;
                    // Reads the saved sort mode id, falling back to the setting's default, and
                    // turns it into a SortOrder.
                    SortOrder sortOrder = SortOrder.fromId(prefs.getInt(setting.getId(), ((IntEnumOption) setting.getDefaultValue()).getId()));
                    if (uri != null) {
                        QueryTimeTracker.startTrack();
                        // Only _id and _data are read; name, size and type come from the file
                        // itself through FileUtils.
                        cursor = cr.query(uri,
                                projection,
                                FileCategoryHelper.getSelection(category, keyword),
                                null,
                                null);
                        QueryTimeTracker.logSlowQuery(getClass().getName(), uri, keyword, sortOrder.getId());

                        if (cursor != null) {
                            // Results go into an array indexed by cursor position, so threads can
                            // finish in any order and the list still keeps the query order before
                            // sorting.
                            int count = cursor.getCount();
                            final FileItem[] mCurrentFileItems = new FileItem[count];
                            // large result sets are split into three ranges handled by the thread pool
                            if(count >= 300){
                                // The cursor is walked in three ranges. With count 900, part 300:
                                // range 1 reads positions 0 to 300 and stops on reading 301; range
                                // 2 seeks to 300 and reads 301 to 600; range 3 seeks to 600 and
                                // reads 601 to the end. Each row is read on the main loop thread,
                                // and only the file checks run on the pool.
                                int part = count / 3;
                                for(int i = 1; i <= 3; i++){
                                    if(i != 1){
                                        cursor.moveToPosition((i -1) * part);
                                    }
                                    while (cursor.moveToNext()) {
                                        final int pos = cursor.getPosition();
                                        if(cursor.getPosition() > i * part && i != 3){
                                            break;
                                        }
                                        final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                        final long lid = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                        // path, lid and pos are captured per row, so each task
                                        // writes only its own slot.
                                        threadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                final File file = new File(path);
                                                if (file.exists()) {
                                                    final FileItem fileItem = FileUtils.createFileItem(file, 0L);
                                                    String name = file.getName();
                                                    boolean match = TextUtils.isEmpty(keyword)
                                                            || name.toLowerCase().contains(
                                                            keyword.toLowerCase());
                                                    if (match && fileItem != null) {
                                                        fileItem.setMediaId(lid);
                                                        mCurrentFileItems[pos] = fileItem;
                                                    }
                                                } else {
                                                    // Paths that no longer exist on disk are collected
                                                    // in pendingPaths for cleanAsync.
                                                    pendingPaths.add(path);
                                                }
                                            }
                                        });
                                    }
                                }
                                // No new tasks are accepted after shutdown; the loop waits in 50
                                // ms steps until every queued task has finished and the array is
                                // complete.
                                threadPool.shutdown();
                                while (!threadPool.isTerminated()) {
                                    Thread.sleep(50);
                                }
                                // Empty slots, from missing files, failed matches or null items,
                                // are skipped.
                                for (int i = 0; i < count; i++) {
                                    FileItem item = mCurrentFileItems[i];
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                            }else{
                                // Below 300 rows everything runs on the loader thread in cursor
                                // order.
                                while (cursor.moveToNext()) {
                                    final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                    final long lid = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                    final File file = new File(path);
                                    if (file.exists()) {
                                        final FileItem fileItem = FileUtils.createFileItem(file, 0L);
                                        String name = file.getName();
                                        boolean match = TextUtils.isEmpty(keyword)
                                                || name.toLowerCase().contains(
                                                keyword.toLowerCase());
                                        if (match && fileItem != null) {
                                            fileItem.setMediaId(lid);
                                            items.add(fileItem);
                                        }
                                    } else {
                                        pendingPaths.add(path);
                                    }
                                }
                            }
                        }
                        // Sorting happens after filtering, so the saved order applies to the final
                        // list in both paths.
                        FileSortHelper.sort(items, sortOrder);
                    }
                }
            } catch (Exception e) {
                // A failed query is logged, and whatever items were gathered before the failure
                // are still returned.
                Log.w(TAG, "CreateLoader.loadInBackground  query  fc="
                        + category + " data fail.");
                e.printStackTrace();
            } finally {
                // The close is wrapped because the cursor is null on the Privacy path and when no
                // URI exists.
                try {
                    cursor.close();
                } catch (Exception e) {
                }

            }
            // Runs after every load, whether or not it succeeded.
            cleanAsync();
            return items;
        }
    }
}
