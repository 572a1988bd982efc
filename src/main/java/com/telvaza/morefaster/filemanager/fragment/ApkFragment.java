/*
 * Lists the APK files that MediaStore returns for the category named in the activity intent.
 * ApkLoader splits them into two groups: items whose stored or computed status is 1, and all the
 * others. Every load uses one loader id. A debounced refresh restarts it with loaderCallbacks, and
 * while searching it is restarted with SearchLoaderCallbacks, which carry the typed keyword. The
 * inherited status field drives the screen: onAction moves it between normal, selection, search
 * and upload states, and each move toggles adapter selection mode, the action mode and the bottom
 * action bar. Selection changes feed copy, cut, share, delete and a More sheet. A media broadcast
 * receiver closes the screen when storage is mounted, removed or ejected.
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
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.MediaStore;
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

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.FeatureFlags;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.ApkAdapter;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.PrivacyFileItem;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.operation.DeleteActionPolicy;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.task.FileShareTask;
import com.telvaza.morefaster.filemanager.task.NonExistFileLoader;
import com.telvaza.morefaster.filemanager.task.QueryTimeTracker;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.dialog.DeleteConfirmDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.FileInfoDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.ShortMenuSheet;
import com.telvaza.morefaster.filemanager.ui.dialog2.RenameDialog;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.util.ClickGapUtil;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own adapter selection listener, file-selection callback, item-state listener and
 * dialog dismiss listener. The adapter, the dialogs and the delete and copy helpers therefore all
 * report back into this one instance and its shared status field.
 */
public class ApkFragment extends BaseFragment implements DialogInterface.OnDismissListener, ApkAdapter.SelectionListener,
        FileSelectionListener, ItemStateListener, SelectionActions {

    private static String TAG = "ApkFragment";

    /**
     * The hosting activity, stored in onAttach. Transitions, loaders, dialogs and the broadcast
     * receiver registration all use it as their context.
     */
    private Context mContext;
    private PinnedSectionListView listView;
    private FrameLayout emptyContainer;
    private FmLeEmptyView emptyView;
    private ApkAdapter listAdapter;
    private LoaderManager.LoaderCallbacks<List<List<FileItem>>> loaderCallbacks;
    private SlideViewController sortBar;
    private LeBottomWidget bottomWidget;
    private SearchBar searchBar;
    /**
     * Created in registerMediaReceiver with handler2 and REQUEST_CODE_DEFAULT, and told
     * onStorageRemoved in onDestroy. It stays null if its construction threw.
     */
    private StorageCallback mediaObserver;
    
    /**
     * Holds the last result computed by isAllSelected.
     */
    private boolean allSelected;
    /**
     * Set once a delete is confirmed. The next load completes it by calling onAction(10000000),
     * either when its transition ends or directly when the item count did not change. While it is
     * true, onStart does not queue a refresh.
     */
    private boolean pendingSelectionRefresh;
    /**
     * Set when a delete is confirmed while the last row is visible. The next shrinking load then
     * uses the slide-down delete transition and clears the flag.
     */
    private boolean scrollToEndPending;
    /**
     * False for about 500 ms after a row is opened. handler2 message 0 or onResume sets it back
     * and re-enables the list view.
     */
    private boolean itemClickEnabled = true;
    /**
     * Set when a sort option is chosen and cleared by the next default load.
     */
    private boolean forceReload;
    
    /**
     * A value of 0 means no icon. onCreateView replaces it with the category's icon, and
     * onDataLoaded sets an icon on the empty view only when this is positive.
     */
    private int emptyIconRes = 0;
    private int emptyTextRes = R.string.le_category_empty;
    private int searchEmptyTextRes = R.string.le_search_empty;
    private int unusedCounter = 0;
    
    /**
     * True when the activity was started with GET_CONTENT, and recomputed in every onStart. In
     * this mode a tap hands the file back to the caller instead of opening it, and long presses
     * start no selection.
     */
    private boolean pickMode;
    private boolean searchMode;
    /**
     * Stays -1 until the first default load. onDataLoaded compares each new count with it to
     * choose the list transition, and onDestroy resets it so the next view starts over.
     */
    private int lastItemCount = -1;
    /**
     * Taken from the pid argument in upload mode. Upload status is entered only when it is
     * non-empty and not "0".
     */
    private String currentPid;
    
    /**
     * These four animations are loaded on first use by setSearchMode and reused afterwards. Each
     * entry or exit sets a fresh listener on the matching animation.
     */
    private Animation searchInAnim;
    private Animation searchOutAnim;
    private Animation searchViewInAnim;
    private Animation searchViewOutAnim;
    
    // Loader id; also used as the message that closes the screen after a media change
    private static final int REQUEST_CODE_DEFAULT = 3;
    /**
     * The what-code for the debounced reload that refresh() posts. handler2 also handles the small
     * codes 0, 3 and 10, so this value must not collide with them.
     */
    private static final int MSG_REFRESH = 100036;

    public static String CATEGORY_ID_12 = "12";
    public static String CATEGORY_ID_13 = "13";
    /**
     * ACTION_COPY2 through ACTION_MORE are the tags of the five bottom tabs, and
     * bottomWidgetListener dispatches on them. onActivityResult compares the returned
     * chooseLocation extra with the copy and cut tags.
     */
    public static String ACTION_COPY2 = "14";
    public static String ACTION_CUT = "15";
    public static String ACTION_SHARE = "16";
    public static String ACTION_DELETE2 = "17";
    public static String ACTION_MORE = "18";
    public static String CATEGORY_ID_19 = "19";
    public static String CATEGORY_ID_20 = "20";
    public static String CATEGORY_ID_21 = "21";
    public static String CATEGORY_ID_22 = "22";
    public static String CATEGORY_ID_23 = "23";
    public static String CATEGORY_ID_24 = "24";

    /**
     * A tap on the overlay container counts only in the search status, the one setSearchMode(true)
     * sets. It then leaves search, empties the query and queues a reload of the full list. Taps in
     * every other state are ignored.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == emptyContainer && status == 10000005) {
                setSearchMode(false);
                searchBar.clearQuery();
                refresh();
            }
        }
    };

    private LeBottomWidget.OnClickAndLongClickListener bottomWidgetListener = new LeBottomWidget.OnClickAndLongClickListener() {
        @Override
        public boolean onLongClick(int position, String tag) {
            // Long presses on a tab are not consumed.
            return false;
        }

        @Override
        public void onClick(int position, String tag) {
            if (ClickGapUtil.isClickAllowed()) {
                if (tag.equals(ACTION_COPY2)) {
                    // With FeatureFlags enabled, copy and cut first go through the inherited
                    // chooseLocation. The chosen operation then returns in onActivityResult, which
                    // calls startCopy or startCut. With the flag off they start at once on the
                    // current selection.
                    if (FeatureFlags.isEnabled()) {
                        chooseLocation(ACTION_COPY2);
                    } else {
                        startCopy();
                    }
                }

                if (tag.equals(ACTION_CUT)) {
                    if (FeatureFlags.isEnabled()) {
                        chooseLocation(ACTION_CUT);
                    } else {
                        startCut();
                    }
                }

                if (tag.equals(ACTION_SHARE)) {
                    startShare();
                }

                if (tag.equals(ACTION_DELETE2)) {
                    showDeleteDialog();
                }

                if (tag.equals(ACTION_MORE)) {
                    // Opens the More sheet. The ids it offers were prepared by updateSelectionMenu
                    // on the last selection change.
                    showBottomMenu(bottomWidget.findTabByTag(ACTION_MORE));
                }
            }
        }
    };

    /**
     * Posts toggleSoftInput 10 ms later on mHandler and creates that handler on first use. Because
     * the call toggles, it hides the keyboard if it is already visible. It runs right after the
     * dialog in showSortDialog is shown.
     */
    public void showKeyboard() {
        // Toggles the soft keyboard after a short delay
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager)getSafeActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    /**
     * Created lazily by showKeyboard. The fragment's own delayed messages go through handler2
     * instead.
     */
    Handler mHandler;
    
    /**
     * The last delete confirmation dialog. List taps are ignored while it is showing.
     */
    DeleteConfirmDialog optionsDialog;
    FileInfoDialog fileInfoDialog;
    private ShortMenuSheet bottomMenuDialog;
    /**
     * The current FileShareTask. It is cancelled before a share, copy, cut or delete and before
     * the selection is cleared, and it is replaced on every selection change.
     */
    private FileShareTask mediaScanTask;
    private MediaEventReceiver mediaReceiver;
    /**
     * Gates entering search from the menu. setSearchMode sets it false when the search-in
     * animation starts, and handler2 message 10 sets it true again 100 ms after the search-out
     * animation ends.
     */
    boolean animating = true;

    /**
     * The ids handed to the More sheet, rebuilt by updateSelectionMenu on each selection change.
     */
    private ArrayList<Integer> menuItemIds = new ArrayList<>();

    /**
     * Main-thread handler for the fragment's delayed work. Message 0 re-enables item taps, 3
     * closes the screen, 10 re-arms search entry, and MSG_REFRESH restarts the default loader.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    itemClickEnabled = true;
                    listView.setEnabled(true);
                    break;
                case 3:
                    // Storage changed: close the popup and leave the screen
                    if (fileOpTask != null) {
                        fileOpTask.dismissIfShowing();
                    }
                    getSafeActivity().finish();
                    break;
                case 10:
                    animating = true;
                    break;
                case MSG_REFRESH:
                    // A reload is skipped when the fragment is not visible. Destroying the loader
                    // first drops the old one, possibly a keyword search, so restartLoader builds
                    // a fresh keyword-less ApkLoader through loaderCallbacks with the arguments
                    // carried in the message.
                    if (isVisible()) {
                        Bundle args = (Bundle) message.obj;
                        getLoaderManager().destroyLoader(REQUEST_CODE_DEFAULT);
                        getLoaderManager().restartLoader(REQUEST_CODE_DEFAULT, args, loaderCallbacks);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The action-mode menu holds a single item that toggles between select all and select none.
     * Its title is set here from isAllSelected and later refreshed by onAction and
     * setRightButtonVisible. However the mode ends, finishActionMode runs.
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
            if (isAllSelected()) {
                menu.getItem(0).setTitle(R.string.select_no);
            } else {
                menu.getItem(0).setTitle(R.string.select_all);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // A tap on any item clears the selection if everything is selected, and otherwise
            // selects every row.
            if (isAllSelected()) {
                deselectAll();
            } else {
                selectAll();
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search bar is built before onCreateOperation, because that method installs the
        // search listeners when not in upload mode.
        setHasOptionsMenu(true);
        searchBar = new SearchBar(getSafeActivity());
        Bundle args = getArguments();
        // isLoading is true only when the arguments carry isUpload=true. It decides which action
        // bar is set up and whether the apk menu is inflated.
        isLoading = args != null && args.getBoolean("isUpload", false);
        onCreateOperation();
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach, so mContext is set before any later callback that uses it.
        mContext = activity;
        super.onAttach(activity);
    }

    /**
     * Runs when selection mode ends through onAction back to normal status. On end or cancel it
     * notifies the adapter so the rows redraw without check boxes.
     */
    private Transition createCopyCheckboxTransition() {
        Transition transition = TransitionInflater.from(
                mContext).inflateTransition(
                R.transition.listview_item_delete_checkbox);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                listAdapter.notifyDataChangedOnUi();
            }

            @Override
            public void onTransitionCancel(Transition t) {
                listAdapter.notifyDataChangedOnUi();
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
        return transition;
    }

    /**
     * Runs when selection mode starts, from a long press or from upload status. Like the removal
     * transition, it notifies the adapter on end or cancel.
     */
    private Transition createAddCheckboxTransition() {
        Transition transition = TransitionInflater.from(
                mContext).inflateTransition(
                R.transition.listview_item_add_checkbox);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                listAdapter.notifyDataChangedOnUi();
            }

            @Override
            public void onTransitionCancel(Transition t) {
                listAdapter.notifyDataChangedOnUi();
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
        return transition;
    }

    /**
     * Used when a load returns fewer items and the delete was not made at the list end. On end it
     * finishes a pending delete by returning to normal status, then redraws. Cancel does the same
     * work, so an interrupted animation still leaves selection mode.
     */
    private TransitionSet createDeleteItemsTransition() {
        TransitionSet transition = (TransitionSet) TransitionInflater.from(
                mContext).inflateTransition(
                R.transition.listview_delete_items_with_checkbox_slideup);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
                if (listView != null) {
                    listView.invalidate();
                }
            }

            @Override
            public void onTransitionCancel(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
                if (listView != null) {
                    listView.invalidate();
                }
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
        setListViewIdToTransition(transition);
        return transition;
    }
    
    /**
     * The slide-down variant, chosen when scrollToEndPending was set, meaning the last row was
     * visible at delete time. Its end and cancel steps match the slide-up version apart from
     * order.
     */
    private TransitionSet createDeleteItemsDownTransition() {
        TransitionSet transition = (TransitionSet) TransitionInflater.from(
                mContext).inflateTransition(
                R.transition.listview_delete_items_with_checkbox_slidedown);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listView != null) {
                    listView.invalidate();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
            }

            @Override
            public void onTransitionCancel(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listView != null) {
                    listView.invalidate();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
        setListViewIdToTransition(transition);
        return transition;
    }

    /**
     * Used when a load returns more items than the one before, including a first empty load where
     * -1 becomes 0. Unlike the delete sets, it is not narrowed to row targets.
     */
    private Transition createAddItemsTransition() {
        Transition transition = TransitionInflater.from(
                mContext).inflateTransition(R.transition.listview_add_items);
        transition.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition t) {
            }

            @Override
            public void onTransitionEnd(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listView != null) {
                    listView.invalidate();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
            }

            @Override
            public void onTransitionCancel(Transition t) {
                if (pendingSelectionRefresh) {
                    onAction(10000000);
                    pendingSelectionRefresh = false;
                }
                if (listView != null) {
                    listView.invalidate();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataChangedOnUi();
                }
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });

        return transition;
    }

    /**
     * Expects the inflated set to hold a plain transition at index 0 and a nested TransitionSet at
     * index 1. Index 0 is limited to row views (fso_item), and the first child of the nested set
     * to the check box views. XML of another shape would throw on the cast.
     */
    private void setListViewIdToTransition(TransitionSet set) {
        if (set != null) {
            set.getTransitionAt(0).addTarget(R.id.fso_item);
            TransitionSet transitionTwo = (TransitionSet) set
                    .getTransitionAt(1);
            if (transitionTwo != null) {
                transitionTwo.getTransitionAt(0).addTarget(
                        R.id.navigation_view_item_check);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Every new view starts in normal status, whatever state the previous view was left in.
        status = 10000000;

        View view = inflater.inflate(R.layout.fragment_category, viewGroup, false);

        emptyView = (FmLeEmptyView) view.findViewById(R.id.le_blank_page);

        setupSortBar(view);

        bottomWidget = (LeBottomWidget) view.findViewById(R.id.cf_bottom_widget);
        bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(R.color.le_action_slide_color)));
        bottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
        bottomWidget.setOnClickAndLongClickListener(bottomWidgetListener);
        
        listView = (PinnedSectionListView) view.findViewById(R.id.cf_view_layout);
        listView.setDividerHeight(0);
        emptyContainer = (FrameLayout) view.findViewById(R.id.cf_mc_layout);
        // The empty-page icon comes from the category named in the intent extra. A category with
        // no icon yields a non-positive value and no icon is set.
        emptyIconRes = FileCategoryHelper.getEmptyIconRes(getFileCategory());
        emptyView.setVisibility(View.GONE);
        emptyContainer.setOnClickListener(emptyClickListener);

        final FileCategoryHelper.FileCategory category = getFileCategory();
        // The adapter receives the category's icon name and whether this is a GET_CONTENT pick, so
        // it can render rows for either use.
        listAdapter = new ApkAdapter(mContext,
                FileCategoryHelper.getIconName(category), isGetContentIntent(getSafeActivity().getIntent()));
        listAdapter.setSelectionListener(this);
        listView.setAdapter(listAdapter);

        // These are the default callbacks, with a null keyword. refresh() and onStart restart the
        // loader with them, while typing a search swaps in SearchLoaderCallbacks under the same
        // id.
        loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            @Override
            public void onLoadFinished(Loader loader, Object data) {
                onDataLoaded(loader, (List) data);
            }

            @Override
            public Loader<List<List<FileItem>>> onCreateLoader(int loader, Bundle bundle) {
                ApkLoader apkLoader = new ApkLoader(mContext, category, null);
                // forceLoad starts the background loadApkItems call as soon as the loader is
                // created.
                apkLoader.forceLoad();
                return apkLoader;
            }

            public void onDataLoaded(Loader<List<List<FileItem>>> loader, List<List<FileItem>> data) {
                // Results are dropped when the fragment is detached or isInForeground (inherited)
                // is false.
                if (isAdded() && isInForeground()) {
                    boolean isEmpty = true;
                    if (data != null) {
                        // The empty state depends on the sum of both groups. For example, 3 and 4
                        // items give 7, which hides the empty page, while 0 and 0 show it.
                        int unInstallApkCount = data.get(0).size();
                        int dataCount = unInstallApkCount + data.get(1).size();
                        if (dataCount > 0) {
                            setRightButtonVisible(status);
                            emptyView.setVisibility(View.GONE);
                            isEmpty = false;
                        } else {
                            isEmpty = true;
                        }
                    }
                    if (isEmpty) {
                        if (emptyIconRes > 0) {
                            emptyView.setIcon(mContext.getResources().getDrawable(emptyIconRes));
                        }
                        emptyView.setDescription(mContext.getString(emptyTextRes));
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    if (forceReload) {
                        forceReload = false;
                    }
                    // Compare the new item count with the last one to pick the list animation
                    int itemCount = 0;
                    // With null data the lookup throws, and the catch leaves itemCount at 0.
                    try {
                        int unInstallApkCount = data.get(0).size();
                        itemCount = data.get(1).size() + unInstallApkCount;
                    } catch (Exception e) {
                    }
                    // Clears any keyword highlight left over from a search load.
                    listAdapter.setHighlight((String) null, false);
                    // The first load after creation with items skips animation and only resets a
                    // leftover status. For example, with last=10 and now=7, the selection is
                    // synced to the survivors and a delete transition runs. With last=7 and now=9,
                    // an add transition runs. With equal counts no transition will run, so a
                    // pending delete exit finishes here instead.
                    if (lastItemCount < 0 && itemCount > 0) {
                        if (status != 10000000 && status != 20000001) {
                            onAction(10000000);
                            pendingSelectionRefresh = false;
                        }
                    } else if (lastItemCount < itemCount) {
                        TransitionManager.beginDelayedTransition(listView, createAddItemsTransition());
                    } else if (lastItemCount > itemCount) {
                        // The selection is trimmed to the surviving items before the rows animate
                        // out, so deleted files do not stay selected.
                        listAdapter.syncSelection(data.get(0), data.get(1));
                        if (scrollToEndPending) {
                            scrollToEndPending = false;
                            TransitionManager.beginDelayedTransition(listView, createDeleteItemsDownTransition());
                        } else {
                            TransitionManager.beginDelayedTransition(listView, createDeleteItemsTransition());
                        }
                    } else if (pendingSelectionRefresh) {
                        onAction(10000000);
                        pendingSelectionRefresh = false;
                    }
                    lastItemCount = itemCount;

                    // setItems comes after beginDelayedTransition, so this data change is the one
                    // the transition animates.
                    listAdapter.setItems(data);
                    QueryTimeTracker.checkShowTime(getClass());
                }
            }

            @Override
            public void onLoaderReset(Loader loader) {
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored while the delete confirmation is showing.
                if (optionsDialog == null || !optionsDialog.isShowing()) {
                    listView.setPosition(position);
                    try {
                        searchBar.setSoftInputVisible(false);
                        ApkAdapter adapter = (ApkAdapter) adapterView.getAdapter();
                        FileItem item = adapter.getItemAt(position);
                        // In selection mode a tap toggles the row. In pick mode it returns the
                        // file to the caller. Otherwise the file opens through ChooserHelper, and
                        // the list is disabled so taps in the next 500 ms are not handled. Message
                        // 0 or onResume turns it back on.
                        if (adapter.isSelectionMode()) {
                            adapter.toggleSelection(view, item);
                        } else if (pickMode) {
                            openFile(item);
                        } else if (itemClickEnabled) {
                            listView.setEnabled(false);
                            itemClickEnabled = false;
                            handler2.sendEmptyMessageDelayed(0, 500L);
                            ChooserHelper.openFile(getSafeActivity(), item, false, null, ApkFragment.this, listView);
                        }
                    } catch (Throwable e) {
                        // Any failure while handling the tap is reported through ErrorReporter
                        // instead of crashing the list.
                        ErrorReporter.report(getSafeActivity(), e);
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                listView.setPosition(position);
                if (!pickMode) {
                    // A long press during search first drops back to normal status, so the
                    // selection starts from the normal state.
                    if (status == 10000005) {
                        status = 10000000;
                        onAction(status);
                    }
                    searchBar.setSoftInputVisible(false);
                    ApkAdapter adapter = (ApkAdapter) adapterView.getAdapter();
                    FileItem item = adapter.getItemAt(position);
                    // When entering selection, old picks are cleared and the check-box transition
                    // begins before selection mode is turned on. The transition therefore captures
                    // the rows without boxes as its start state.
                    if (!adapter.isSelectionMode()) {
                        adapter.clearSelection();
                        TransitionManager.beginDelayedTransition(adapterView, createAddCheckboxTransition());
                        adapter.setSelectionMode(true);
                    }
                    adapter.toggleSelection(view, item);
                    // Returns true so the same press is not also handled as a tap. In pick mode it
                    // returns false and no selection starts.
                    return true;
                } else {
                    return false;
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                if (searchBar == null) {
                    Log.w(TAG, "onScrollStateChanged: newSearchBar is null");
                } else {
                    // Scroll state 0 is idle, 1 is touch scrolling and 2 is fling. Any scrolling
                    // hides the search input, and stopping resets the search bar.
                    switch (state) {
                        case 0:
                            searchBar.onSearchReset();
                            break;
                        case 1:
                        case 2:
                            searchBar.hideSearchInput();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Listen for media mount and unmount events
        registerMediaReceiver();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Upload status is entered here only from arguments with isUpload set and a usable pid. A
        // pid that is missing or "0" is only logged.
        if (isAdded()) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.getBoolean("isUpload", false)) {
                currentPid = arguments.getString("pid");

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
        pickMode = isGetContentIntent(getIntent());
        // No reload is queued while searching, because the search loader owns the list, or while a
        // delete is still waiting to finish selection mode.
        if (status != 10000005 && !pendingSelectionRefresh) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        handler2.removeMessages(MSG_REFRESH);
        Message message = handler2.obtainMessage(MSG_REFRESH, getArguments());
        handler2.sendMessageDelayed(message, 300L);
    }

    @Override
    public void onResume() {

        // The 500 ms re-enable message may not have run before the fragment comes back, for
        // example after returning from the opened file, so the list is turned back on here.
        if (!itemClickEnabled) {
            itemClickEnabled = true;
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
        // The loader is destroyed on stop so no result arrives while stopped. onStart queues a
        // fresh load.
        super.onStop();
        if (isAdded()) {
            getLoaderManager().destroyLoader(REQUEST_CODE_DEFAULT);
        }
    }

    @Override
    public void onCreateOperation() {

        // Upload mode gets a cancel-style bar with no search listeners. Otherwise the bar shows
        // the category title with a back arrow, and search is wired up.
        if (isLoading) {
            setupUploadActionBar();
        } else {
            ActionBar actionBar = getSafeActivity().getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP |
                    ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
            actionBar.setTitle(FileCategoryHelper.getNameResId(getFileCategory()));
            actionBar.setDisplayShowHomeEnabled(true);
            setupSearchListeners();
        }
    }

    /**
     * The title reads upload_no_file until onSelectionChanged or onAction rewrites it with the
     * pick count.
     */
    private void setupUploadActionBar() {
        ActionBar actionBar = getSafeActivity().getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP |
                ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setIcon(null);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
        actionBar.setTitle(R.string.upload_no_file);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * The slide lists settings rows supplied in onOptionsItemSelected. Picking a row stores that
     * setting and reloads.
     */
    private void setupSortBar(View view) {
        sortBar = new SlideViewController(view);
        sortBar.setItemSelectListener(new PopupUtil.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                SettingsAdapter settingsAdapter = sortBar.getPopupListAdapter();
                if (settingsAdapter != null) {
                    Setting setting = settingsAdapter.getSettingAt(position);
                    final int settingId = settingsAdapter.getId(position);
                    try {
                        // An Enum-typed setting stores an IntEnumOption whose id is the id of the
                        // chosen row. Any other setting is treated as a Boolean and flipped from
                        // its stored value, or from its default when nothing is stored.
                        if (setting.getDefaultValue() instanceof Enum) {
                            SettingsStore.putSetting(setting, (IntEnumOption) new IntEnumOption() {
                                @Override
                                public int getId() {
                                    return settingId;
                                }
                            }, false);
                        } else {
                            SettingsStore.putSetting(setting, Boolean.valueOf(!SettingsStore.getSharedPreferences().getBoolean(setting.getId(), ((Boolean) setting.getDefaultValue()).booleanValue())), false);
                        }
                    } catch (Exception e) {
                        return;
                    } finally {
                        sortBar.toggleSlide();
                        forceReload = true;
                        refresh();
                    }
                }
            }
        });
    }

    private void setupSearchListeners() {
        searchBar.setSearchListener(new SearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String s) {
                // Text changes count only while searchMode is on, and any change switches to the
                // search status.
                if (searchMode) {
                    if (status != 10000005) {
                        status = 10000005;
                    }

                    // Non-empty text restarts the shared loader id with SearchLoaderCallbacks for
                    // that keyword. Empty text queues a normal reload and shows the overlay
                    // container, which leaves search when tapped.
                    if (!s.isEmpty() && isAdded()) {
                        getLoaderManager().destroyLoader(REQUEST_CODE_DEFAULT);
                        Bundle args = getArguments();
                        getLoaderManager().restartLoader(REQUEST_CODE_DEFAULT, args, new ApkFragment.SearchLoaderCallbacks(getFileCategory(), s));
                    } else {
                        refresh();
                        emptyContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        searchBar.setSearchBtnListener(new SearchBar.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                // Cancelling leaves search and reloads the full list through the default
                // callbacks.
                setSearchMode(false);
                refresh();
            }
        });
    }

    /**
     * Does nothing for GET_CONTENT picks. In selection status the action-mode item reads select_no
     * when all are selected and select_all otherwise. In upload status it reads upload, and other
     * states leave it unchanged.
     */
    private void setRightButtonVisible(int state) {
        if (!isGetContentIntent(getSafeActivity().getIntent())) {
            switch (state) {
                case 10000001:
                    if (isAllSelected()) {
                        if (actionMode != null) {
                            actionMode.getMenu().getItem(0).setTitle(R.string.select_no);
                        }
                        break;
                    }
                    if (actionMode != null) {
                        actionMode.getMenu().getItem(0).setTitle(R.string.select_all);
                    }
                    break;
                case 20000001:
                    if (actionMode != null) {
                        actionMode.getMenu().getItem(0).setTitle(R.string.upload);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares the adapter's count with the size of the selection and caches the result. An empty
     * list with nothing selected counts as all selected.
     */
    private boolean isAllSelected() {
        allSelected = getCount() == getSelection().size();
        return allSelected;
    }

    private int getCount() {
        return listAdapter.getCount();
    }

    @Override
    public List<FileItem> getSelection() {
        return listAdapter.getSelectedItems();
    }

    private FileCategoryHelper.FileCategory getFileCategory() {
        // Read from the fileCategory extra of the activity intent on each call; it is null when
        // the extra is absent.
        return (FileCategoryHelper.FileCategory) getSafeActivity().getIntent().getSerializableExtra("fileCategory");
    }

    private static boolean isGetContentIntent(Intent intent) {
        return "android.intent.action.GET_CONTENT".equals(intent.getAction());
    }

    private void deselectAll() {
        if (listAdapter != null) {
            listAdapter.clearSelection();
        }
    }

    public void selectAll() {
        if (listAdapter != null) {
            listAdapter.selectAll();
        }
    }

    @Override
    public int getSelectionCount() {
        return 0;
    }

    /**
     * Back handling, one step per call. It first cancels any share task, then closes an open sort
     * slide. Otherwise it leaves search, or leaves selection and clears the app-wide selected
     * files, or finishes from normal status. In upload status it clears the selection and then
     * finishes.
     */
    @Override
    public void onSelectionCleared() {
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        if (sortBar != null && sortBar.isSlideOpen()) {
            sortBar.toggleSlide();
        } else if (status == 10000005) {
            // Exit search
            setSearchMode(false);
            searchBar.clearQuery();
            refresh();
        } else if (status == 10000001) {
            // Clear selection
            onAction(10000000);
            FileManagerApplication.getInstance().clearSelectedFiles();
        } else if (status == 10000000) {
            getSafeActivity().finish();
        } else if (status == 20000001) {
            FileManagerApplication.getInstance().clearSelectedFiles();
            getSafeActivity().finish();
        }
    }

    @Override
    public void recycle() {
        if (listAdapter != null) {
            listAdapter.release();
        }
    }

    @Override
    public void onSelectionChanged(List<FileItem> items) {
        // In upload status only the title changes. For example, 0 picks show upload_no_file, 1
        // uses select_files, and 3 uses le_select_files with "3".
        if (status == 20000001) {
            ActionBar actionBar = getActivity().getActionBar();
            List<FileItem> selectedItems = getSelection();
            if (selectedItems == null || selectedItems.size() <= 0) {
                actionBar.setTitle(getString(R.string.upload_no_file));
            } else if (selectedItems.size() > 1) {
                actionBar.setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
            } else {
                actionBar.setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
            }
        } else {
            listView.updatePinnedSection();
            // An empty selection ends the action mode only when not already in selection or upload
            // status. In selection status the branch below still runs, which leaves a zero-count
            // title and disabled tabs.
            if (items.size() == 0 && status != 10000001 && status != 20000001) {
                if (actionMode != null) {
                    actionMode.finish();
                }
            } else {
                if (status != 20000001) {
                    onAction(10000001);
                }
                // Update selection menu
                updateSelectionMenu(items);
                // Update bottom widget
                updateBottomWidget(items);
                startMediaScan(items);

                // The action mode also ends when the list itself has no rows left.
                if (getCount() <= 0 && actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    /**
     * Cancels the running task and always replaces it, but the new task is executed only for a
     * non-empty list.
     */
    private void startMediaScan(List<FileItem> items) {
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        mediaScanTask = new FileShareTask(getSafeActivity());
        if (items != null && items.size() > 0) {
            mediaScanTask.execute(new List[]{items});
        }
    }

    private void updateBottomWidget(List<FileItem> items) {
        // The bottom bar is built only in selection status; any other status slides it away.
        if (status == 10000001) {
            setupBottomWidgetItems(items);
        } else {
            animateBottomWidget(View.GONE);
        }
    }

    /**
     * setTabs receives LeBottomWidget.STYLE_ICON_AND_TITLE and a count of five tabs. Each tab is
     * then bound to its tag, icon and label, and the bar slides in.
     */
    private void setupBottomWidgetItems(List<FileItem> items) {
        if (isAdded() && bottomWidget != null) {
            int count = LeBottomWidget.STYLE_ICON_AND_TITLE;
            bottomWidget.setTabs(count, 5);
            boolean nothingSelected = true;
            if (items == null || items.size() == 0) {
                nothingSelected = true;
            } else {
                nothingSelected = false;
            }

            // All five tabs first follow whether anything is selected. Share is then re-enabled
            // when items is null or NavigationUtils allows sharing them, and More is disabled for
            // more than one item. For example, two shareable files leave copy, cut, share and
            // delete on and More off.
            for (int i = 0; i < 5; i++) {
                bottomWidget.setTabEnabled(i, !nothingSelected);
            }
            if (items == null || !NavigationUtils.isShareDisabled(items)) {
                bottomWidget.setTabEnabled(2, true);
            } else {
                bottomWidget.setTabEnabled(2, false);
            }
            bottomWidget.setTab(0, ACTION_COPY2, R.drawable.ic_copy_icon, -1, mContext.getString(R.string.copy));
            bottomWidget.setTab(1, ACTION_CUT, R.drawable.ic_cut_icon, -1, mContext.getString(R.string.cut));
            bottomWidget.setTab(2, ACTION_SHARE, R.drawable.ic_share_icon, -1, mContext.getString(R.string.share));
            bottomWidget.setTab(3, ACTION_DELETE2, R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
            bottomWidget.setTab(4, ACTION_MORE, R.drawable.ic_more_icon, -1, mContext.getString(R.string.more));
            
            if (items != null && items.size() > 1) {
                bottomWidget.setTabEnabled(4, false);
            }
            bottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
            animateBottomWidget(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // When extra 10001 is true, handler2 message 3 is sent after 400 ms. That message
            // dismisses an open copy or cut popup and finishes the activity.
            if (data.getBooleanExtra("10001", false)) {
                handler2.sendEmptyMessageDelayed(REQUEST_CODE_DEFAULT, 400L);
            } else {
                // Otherwise the chosen operation is stored in the inherited operation field, and
                // the matching copy or cut starts 10 ms later on a new main-thread handler.
                operation = data.getStringExtra("chooseLocation");
                if (operation.equals(ACTION_COPY2)) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCopy();
                        }
                    }, 10L);
                }

                if (operation.equals(ACTION_CUT)) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCut();
                        }
                    }, 10L);
                }
            }
        }
    }

    private void setSearchMode(boolean newMode) {
        if (newMode) {
            // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so only the custom search bar view is shown in
            // the action bar.
            getSafeActivity().getActionBar().setDisplayOptions(16);
            if (searchInAnim == null) {
                searchInAnim = AnimationUtils.loadAnimation(getSafeActivity(),
                        R.anim.search_in);
            }
            searchInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Closes the search entry gate until handler2 message 10 re-arms it after the
                    // search-out animation.
                    animating = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchBar.setBtnEnable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            searchBar.startAnimation(searchInAnim);
            getSafeActivity().getActionBar().setCustomView(searchBar,
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            // Search status is set before the overlay appears, so a tap on the overlay is honoured
            // at once.
            status = 10000005;
            searchBar.focusSearchInput();
            if (searchViewInAnim == null) {
                searchViewInAnim = AnimationUtils.loadAnimation(
                        getSafeActivity(), R.anim.search_view_in);
            }
            emptyContainer.startAnimation(searchViewInAnim);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            // Leaving search restores normal status and rebuilds the category title bar, dropping
            // the custom search view and hiding the overlay.
            status = 10000000;
            searchBar.setSoftInputVisible(false);
            if (searchOutAnim == null) {
                searchOutAnim = AnimationUtils.loadAnimation(getSafeActivity(),
                        R.anim.search_out);
            }
            searchOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    searchBar.setBtnEnable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchBar.setBtnEnable(true);
                    handler2.sendEmptyMessageDelayed(10, 100L);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            searchBar.startAnimation(searchOutAnim);

            ActionBar actionBar = getSafeActivity().getActionBar();
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setCustomView(null);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
            actionBar.setTitle(FileCategoryHelper.getNameResId(getFileCategory()));
            actionBar.setDisplayShowHomeEnabled(true);
            emptyContainer.setVisibility(View.GONE);
        }

        // isBusy mirrors search mode, so onItemToggled re-runs the search instead of reloading.
        // invalidateOptionsMenu rebuilds the menu, which leaves out apk_menu while searching.
        isBusy = newMode;
        searchMode = newMode;
        getSafeActivity().invalidateOptionsMenu();
    }

    private void showBottomMenu(View view) {
        bottomMenuDialog = new ShortMenuSheet(getSafeActivity(), menuItemIds, new PopupUtil.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                ClickGapUtil.markClickTime();
                switch (i) {
                    // Cases 2 and 3 match the ids that updateSelectionMenu adds. Case 4 calls the
                    // inherited copyToPrivacy with this fragment passed in both roles.
                    case 2:
                        showSortDialog();
                        break;
                    case 3:
                        showFileInfoDialog();
                        break;
                    case 4:
                        copyToPrivacy(ApkFragment.this, ApkFragment.this);
                        break;
                    default:
                        break;
                }

            }
        }, false, false);
        bottomMenuDialog.showDialog();
    }

    /**
     * Builds a RenameDialog in mode 1 over the current selection, with this fragment as its
     * completion listener and current directory.
     */
    private void showSortDialog() {
        List<FileItem> selectedFiles = getSelection();
        RenameDialog renameDialog = new RenameDialog(getSafeActivity(), selectedFiles, 1);
        renameDialog.setCompletionListener(this);
        renameDialog.setCurrentDir(this);
        renameDialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // After the dialog action, selection status returns to normal and any other status
                // goes to search status.
                int mode = status == 10000001 ? 10000000 : 10000005;
                onAction(mode);
            }
        });

        // Swap the dialog's internal alert handler through reflection
        try {
            // Uses ReflectionUtil to replace the mHandler field inside the dialog's mAlert object
            // with an AlertHandlerHook. Any failure is swallowed, and the dialog then shows with
            // its own handler.
            com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(renameDialog, "mAlert"), "mHandler",
                    new AlertHandlerHook(renameDialog));
        } catch (Exception e) {
        }

        renameDialog.show();
        showKeyboard();
    }

    private void showFileInfoDialog() {
        List<FileItem> selectedFiles = getSelection();
        fileInfoDialog = new FileInfoDialog(getSafeActivity(), selectedFiles);
        fileInfoDialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ClickGapUtil.markClickTime();
                // Same status step as in showSortDialog: selection goes back to normal, and
                // anything else goes to search status.
                int mode = status == 10000001 ? 10000000 : 10000005;
                onAction(mode);
            }
        });
        fileInfoDialog.showDialog();
    }

    private void updateSelectionMenu(List<FileItem> items) {
        // Rebuilt on each call. Ids 2 and 3 are added only for more than one item, so a single
        // selection gives the sheet an empty id list.
        menuItemIds.clear();

        if (items != null && items.size() != 0) {
            if (items.size() > 1) {
                menuItemIds.add(2);
                menuItemIds.add(3);
            }
        }
    }

    /**
     * Switches the screen to sourceStatus. Each branch below reads the old status before the end
     * of the method overwrites it.
     */
    @Override
    protected void onAction(int sourceStatus) {
        if (isAdded()) {
            if (sourceStatus == 10000001) {
                // The action mode is started only once and then reused. Its title shows
                // select_none, select_files or le_select_files with the count.
                if (actionMode == null) {
                    actionMode = getSafeActivity().startActionMode(actionModeCallback);
                }
                List<FileItem> selectedItems = getSelection();
                if (selectedItems == null || selectedItems.size() <= 0) {
                    actionMode.setTitle(mContext.getString(R.string.select_none));
                } else if (selectedItems.size() > 1) {
                    actionMode.setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
                } else {
                    actionMode.setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
                }
                // Update the action mode menu
                Menu actionMenu = actionMode.getMenu();
                if (actionMenu.size() > 0) {
                    if (isAllSelected()) {
                        actionMenu.getItem(0).setTitle(R.string.select_no);
                    } else {
                        actionMenu.getItem(0).setTitle(R.string.select_all);
                    }
                }
            }

            // Upload status turns on selection mode with a fresh, empty selection and animates the
            // check boxes in. It does this only when selection mode is not already on.
            if (sourceStatus == 20000001) {
                status = sourceStatus;
                if (listAdapter != null && !listAdapter.isSelectionMode()) {
                    listAdapter.setSelectionMode(true);
                    listAdapter.clearSelection();
                    TransitionManager.beginDelayedTransition(listView, createAddCheckboxTransition());
                    ActionBar actionBar = getActivity().getActionBar();
                    List<FileItem> selectedItems = getSelection();
                    if (selectedItems == null || selectedItems.size() <= 0) {
                        actionBar.setTitle(getString(R.string.upload_no_file));
                    } else if (selectedItems.size() > 1) {
                        actionBar.setTitle(mContext.getString(R.string.le_select_files, "" + selectedItems.size()));
                    } else {
                        actionBar.setTitle(mContext.getString(R.string.select_files, "" + selectedItems.size()));
                    }
                }
            }

            if (sourceStatus == 10000000) {
                // Returning to normal tears down selection only when coming from status 10000001
                // or 10000002. It turns off selection mode, clears picks, animates the boxes out,
                // ends the action mode and hides the bottom bar.
                if (status == 10000001 || status == 10000002) {
                    status = sourceStatus;
                    listAdapter.setSelectionMode(false);
                    listAdapter.clearSelection();
                    TransitionManager.beginDelayedTransition(listView, createCopyCheckboxTransition());
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    animateBottomWidget(View.GONE);
                }
            }

            Log.d(TAG, "changeTitleBar: current status is : " + status);
            // Every call ends by storing the new status and refreshing the action-mode title, even
            // when no branch above did anything.
            status = sourceStatus;
            setRightButtonVisible(status);
        }
    }

    private void animateBottomWidget(int visibility) {
        // Nothing happens when the bar already has the requested visibility, so repeated calls do
        // not replay the slide.
        if (visibility != bottomWidget.getVisibility()) {
            Animation bottomAnimation;
            if (View.VISIBLE == visibility) {
                bottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_in);
            } else {
                bottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_out);
            }
            bottomWidget.startAnimation(bottomAnimation);
            bottomWidget.setVisibility(visibility);
        }

    }

    private Intent getIntent() {
        return getSafeActivity().getIntent();
    }

    private void openFile(FileItem item) {
        // A null item is ignored. Otherwise the file and its MIME type go back to the caller
        // through MainActivity.finishWithFile.
        if (item != null) {
            File file = new File(item.getPath());
            String mimeType = MimeUtils.getMimeType(mContext, item);
            ((MainActivity) getSafeActivity()).finishWithFile(file, mimeType);
        }
    }

    private void showDeleteDialog() {
        // Any running share task is cancelled before the delete dialog opens.
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        // The selection is captured when the dialog opens, so the files deleted are the ones the
        // dialog listed.
        final List<FileItem> selectedFiles = getSelection();
        optionsDialog = new DeleteConfirmDialog(getSafeActivity(), selectedFiles, 0);
        optionsDialog.setActionListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ClickGapUtil.markClickTime();
                // Deleting from the end of the list uses the slide-down animation
                if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                    scrollToEndPending = true;
                }
                // The bottom bar slides away before deleting. pendingSelectionRefresh makes the
                // reload that follows leave selection status once its transition finishes.
                animateBottomWidget(View.GONE);
                deleteItems(selectedFiles);
                pendingSelectionRefresh = true;
            }
        });
        optionsDialog.showDialog();
    }

    private void deleteItems(List<FileItem> files) {
        DeleteActionPolicy.deleteFilesSilently(getSafeActivity(), files, this, this);
    }

    private void startShare() {
        // Cancels the previous task and executes a new FileShareTask on the selection. Dismissing
        // the share UI ends the action mode and cancels that task.
        final List<FileItem> selectedFiles = getSelection();
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finishActionMode();
                if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
                    mediaScanTask.onCancelled();
                }
            }
        };
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        mediaScanTask = new FileShareTask(mContext);
        mediaScanTask.execute(new List[]{selectedFiles});
        mediaScanTask.share(null, dismissListener, listView);
    }

    public void startCopy() {
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        // With the feature flag off, the app-wide selected files are replaced with the current
        // selection here. With it on, this step is skipped, because the copy arrives through
        // chooseLocation and onActivityResult.
        if (FeatureFlags.isEnabled() == false){
            FileManagerApplication.getInstance().replaceSelectedFiles(getSelection());
        }
        // The popup runs in mode 1 here, mode 2 for cut and mode 3 for a single chosen file.
        // Committing returns to normal status and ends the action mode.
        fileOpTask = new CutOrCopyPopup(getSafeActivity(), null, 1, null, this);
        fileOpTask.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        fileOpTask.showWithDim(listView);
    }

    public void startCut() {
        if (mediaScanTask != null && !mediaScanTask.isCancelled()) {
            mediaScanTask.onCancelled();
        }
        if (FeatureFlags.isEnabled() == false){
            FileManagerApplication.getInstance().replaceSelectedFiles(getSelection());
        }
        fileOpTask = new CutOrCopyPopup(getSafeActivity(), null, 2, null, this);
        fileOpTask.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        Activity activity = getActivity();
        // The cut popup is shown only while the activity is alive and not finishing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            fileOpTask.showWithDim(listView);
        }
    }

    @Override
    public void onItemChecked(Object obj, boolean checked) {
        // A checked item triggers a debounced reload.
        refresh();
    }

    @Override
    public void onItemToggled(Object obj, boolean toggled) {
        // While searching, a toggled item ends the action mode and re-runs the current search
        // through onUploadFinished. Otherwise it queues a normal reload.
        if (isBusy) {
            onUploadFinished();
        } else {
            refresh();
        }
    }

    @Override
    public void onItemActivated(Object obj) {

    }

    @Override
    public void onItemDeactivated(Object obj) {

    }

    @Override
    public void toggleSelection(FileItem object) {
    }

    public void onSelectionStart() {
    }

    @Override
    public void invertSelection() {
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public List<FileItem> getSelectedItems() {
        // Returns the adapter's selected list, or null when there is no adapter or no list.
        return listAdapter != null && listAdapter.getSelectedItems() != null ? listAdapter.getSelectedItems() : null;
    }

    @Override
    public List<FileItem> getAllFiles() {
        return null;
    }

    @Override
    public String getCurrentPath() {
        // Reports the primary storage volume as the current path, since this list spans files from
        // many folders.
        return StorageUtils.getPrimaryVolumePath();
    }

    @Override
    public void onFileSelected(FileItem item) {
        List<FileItem> files = new ArrayList<FileItem>();
        files.add(item);
        FileManagerApplication.getInstance().replaceSelectedFiles(files);
        fileOpTask = new CutOrCopyPopup(getSafeActivity(), null, 3, null, ApkFragment.this);
        fileOpTask.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
                onAction(10000000);
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        fileOpTask.showWithDim(listView);
    }

    /**
     * The last copy or cut popup; handler2 message 3 dismisses it before finishing the activity.
     */
    CutOrCopyPopup fileOpTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lastItemCount goes back to -1, so the first load of a later view is treated as a first
        // load again.
        lastItemCount = -1;
        if(listAdapter != null) {
            listAdapter.release();
        }
        if (mediaReceiver != null) {
            try {
                // Unregister failures are swallowed so teardown continues.
                getSafeActivity().unregisterReceiver(mediaReceiver);
            } catch (Exception e) {
            }
        }
        try {
            if (mediaObserver != null) {
                // The storage callback is notified with the storage manager and then dropped.
                // Exceptions are swallowed.
                mediaObserver.onStorageRemoved(FileManagerApplication.getInstance().getStorageManager());
            }
            mediaObserver = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After a dialog closes, message 0 re-enables item taps and the list view 500 ms later.
        handler2.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // apk_menu (search and sort) appears only outside search and upload. The upload menu
        // appears only in upload status.
        if (!searchMode && !isLoading) {
            inflater.inflate(R.menu.apk_menu, menu);
        }
        if (status == 20000001) {
            inflater.inflate(R.menu.drive_upload_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow takes the same one-step back path as onSelectionCleared.
                onSelectionCleared();
                break;
            case R.id.category_search_menu:
                // Search and sort both close an open sort slide first. Search mode opens only
                // while animating is true.
                if (sortBar != null && sortBar.isSlideOpen()) {
                    sortBar.toggleSlide();
                } else if (animating) {
                    setSearchMode(true);
                }
                break;
            case R.id.category_sort_menu:
                if (sortBar != null && sortBar.isSlideOpen()) {
                    sortBar.toggleSlide();
                } else {
                    // The sort slide offers only CATEGORY_SORT_MODE; choosing a row is handled in
                    // setupSortBar.
                    SettingsAdapter settingsAdapter = new SettingsAdapter(getSafeActivity(),
                            Arrays.asList(new Setting[]{Setting.CATEGORY_SORT_MODE}));
                    if (sortBar != null) {
                        sortBar.setPopupListAdapter(settingsAdapter);
                        sortBar.toggleSlide();
                    }
                }
                break;
            case R.id.drive_upload_menu:
                if (status == 20000001) {
                    // Without a network connection a toast is shown, and the break leaves the
                    // switch with handled set to true.
                    if (!CommonUtils.isNetworkConnected(getContext())) {
                        ToastUtils.showResToast(R.string.no_internet);
                        break;
                    }
                    List<FileItem> selectedItems = getSelection();
                    if (selectedItems != null) {
                        Log.w(TAG, "size === " + selectedItems.size());
                        if (selectedItems.size() == 0) {
                            ToastUtils.showResToast(R.string.upload_no_file);
                        } else {
                            Log.w(TAG, "upload ");
                            // Hands the picks to the application and marks the upload. It then
                            // finishes both the stored MainActivity instance and this activity.
                            FileManagerApplication.getInstance().replaceSelectedFiles(selectedItems);
                            FileManagerApplication.getInstance().setIsUpload(true);
                            if (MainActivity.fileManagerActivity != null) {
                                MainActivity.fileManagerActivity.finish();
                                MainActivity.fileManagerActivity = null;
                            }
                            ((MainActivity) getSafeActivity()).finish();
                        }
                    }
                    break;
                }
                // Outside upload mode the item is handled by the superclass
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Every media broadcast it matches sends handler2 message 3 after 400 ms, which dismisses the
     * copy or cut popup and finishes the activity.
     */
    class MediaEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handler2.sendEmptyMessageDelayed(REQUEST_CODE_DEFAULT, 400L);
        }
    }

    private void registerMediaReceiver() {
        // Registers at most once per fragment instance.
        if (mediaReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_REMOVED");
        filter.addAction("android.intent.action.MEDIA_EJECT");
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        // The media mount and removal broadcasts carry a file: URI. Without this scheme the filter
        // would match only intents that have no data, and none of these would arrive.
        filter.addDataScheme("file");
        mediaReceiver = new MediaEventReceiver();
        mContext.registerReceiver(mediaReceiver, filter);
        try {
            // If building the storage callback fails, the failure is swallowed and mediaObserver
            // stays null, so onDestroy skips it.
            mediaObserver = new StorageCallback(mContext, handler2, REQUEST_CODE_DEFAULT);
            mediaObserver.onStorageAdded(FileManagerApplication.getInstance().getStorageManager());
        } catch (Exception e) {
        }
    }

    @Override
    public void onTitleDoubleClick() {
        // From far down, the list first jumps to row 5 and then smooth-scrolls to the top. For
        // example, from row 200 only five rows are animated.
        if (listView.getFirstVisiblePosition() > 6) {
            listView.setSelection(5);
        }

        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onUploadFinished() {
        // Ends the action mode, sets search status and asks the search bar to run its current
        // query again. Does nothing without a search bar.
        if (searchBar != null) {
            finishActionMode();
            status = 10000005;
            searchBar.triggerSearch();
        }
    }

    /**
     * Loader callbacks for one keyword search. They share the loader id with the default
     * callbacks, so either restart replaces the other.
     */
    private class SearchLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        private FileCategoryHelper.FileCategory category;
        private String keyword;

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            onDataLoaded(loader, (List) data);
        }

        public SearchLoaderCallbacks(FileCategoryHelper.FileCategory category, String keyword) {
            this.category = category;
            this.keyword = keyword;
        }

        @Override
        public Loader<List<List<FileItem>>> onCreateLoader(int type, Bundle bundle) {
            ApkLoader apkLoader = new ApkLoader(mContext, category, keyword);
            apkLoader.forceLoad();
            return apkLoader;
        }

        public void onDataLoaded(Loader<List<List<FileItem>>> loader, List<List<FileItem>> data) {
            if (isAdded() && isInForeground()) {
                // Hides the overlay once results arrive. Both null data and an empty result show
                // the search-empty page.
                emptyContainer.setVisibility(View.GONE);
                if (data == null) {
                    emptyView.setIcon(mContext.getResources().getDrawable(R.drawable.search_empty_icon));
                    emptyView.setDescription(mContext.getString(searchEmptyTextRes));
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    int dataSize = data.get(0).size() + data.get(1).size();
                    if (dataSize > 0) {
                        setRightButtonVisible(status);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setIcon(mContext.getResources().getDrawable(R.drawable.search_empty_icon));
                        emptyView.setDescription(mContext.getString(searchEmptyTextRes));
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // Highlights the keyword in the rows. These results skip the count-based
                // transitions and do not update lastItemCount.
                listAdapter.setHighlight(keyword, true);
                listAdapter.setItems(data);
                QueryTimeTracker.checkShowTime(getClass());
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    }

    /**
     * Background loader that reads APK entries from MediaStore and classifies each one through
     * ApkStatusDbHelper. Paths that no longer exist go to the inherited pendingPaths.
     */
    public static class ApkLoader extends NonExistFileLoader {
        private boolean filterByKeyword = false;
        private FileCategoryHelper.FileCategory category;

        private String keyword;

        private ApkStatusDbHelper dbHelper;

        @Override
        public Object loadInBackground() {
            return loadApkItems();
        }

        /**
         * The database helper is a shared instance taken from the context; each load opens and
         * closes it.
         */
        public ApkLoader(Context context, FileCategoryHelper.FileCategory category, String keyword) {
            super(context);
            this.category = category;
            this.keyword = keyword;
            dbHelper = ApkStatusDbHelper.getInstance(context);
        }

        /**
         * Returns two lists: index 0 holds items whose status is 1, index 1 holds the rest.
         */
        public List<List<FileItem>> loadApkItems() {
            // An empty or null keyword means no in-memory name filter.
            filterByKeyword = !TextUtils.isEmpty(keyword);
            Cursor cursor = null;
            boolean dbOpened = false;
            List<List<FileItem>> itemArray = new ArrayList<>();
            List<FileItem> installedItems = new ArrayList<>();
            List<FileItem> uninstalledItems = new ArrayList<>();

            try {
                ContentResolver contentResolver = getContext().getContentResolver();
                // Choose the corresponding uri based on the category
                Uri contentUri = FileCategoryHelper.getContentUri(category);
                // _ID is column 0 and DATA is column 1. insertApk below relies on _ID being at
                // index 0.
                String[] projection = new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA};

                if (contentUri != null) {
                    QueryTimeTracker.startTrack();
                    // The category's own selection, with the keyword, narrows the query. No sort
                    // order is passed.
                    cursor = contentResolver.query(contentUri, projection,
                            FileCategoryHelper.getSelection(category, keyword), null, null);
                    QueryTimeTracker.logSlowQuery(getClass().getName(), contentUri, keyword, SortOrder.DATE_ASC.getId());
                    if(cursor != null) {
                        // The database is opened only once a cursor exists, and dbOpened makes
                        // sure only an opened database is closed.
                        dbHelper.openDatabase();
                        dbOpened = true;

                        while(cursor.moveToNext()) {
                            String absolutePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                            // Check the state of the package in the database
                            int status = dbHelper.getStatusByPath(absolutePath);
                            File file = new File(absolutePath);
                            if(file.exists()) {
                                FileItem item = FileUtils.createFileItem(absolutePath, status);
                                if (item != null){

                                    String fileName = item.getName();
                                    // If a keyword is specified, skip names that do not contain it
                                    if (filterByKeyword && !fileName.toLowerCase().contains(keyword.toLowerCase())) {
                                        // Both sides are lowercased, so keyword "Map" keeps
                                        // "maps.apk". A skipped item with no stored status is
                                        // never checked or inserted.
                                        continue;
                                    }
                                    // Each kept item carries its MediaStore id.
                                    item.setMediaId(id);
                                    // A stored status of 1 goes to list 0 and a stored 2 to list
                                    // 1. Any other value means no usable record, so the status is
                                    // computed below.
                                    if (status == 1){
                                        uninstalledItems.add(item);
                                    }else if (status == 2){
                                        installedItems.add(item);
                                    }else {
                                        // No stored status: work it out from the apk file and store it
                                        String packageInfo = dbHelper.getPackageNameAndVersion(getContext(), absolutePath);
                                        // Both buffers are passed to checkApkStatus. Their
                                        // contents are then stored by insertApk, together with the
                                        // row's _ID and the computed status, so the next load
                                        // finds a stored status.
                                        StringBuffer packageName = new StringBuffer();
                                        StringBuffer versionName = new StringBuffer();
                                        int fileStatus = dbHelper.checkApkStatus(getContext(), packageName, versionName, packageInfo);
                                        // Only PrivacyFileItem instances receive the computed
                                        // status on the item itself.
                                        if (item instanceof PrivacyFileItem) {
                                            ((PrivacyFileItem) item).setStatus(fileStatus);
                                        }
                                        if (fileStatus == 1){
                                            uninstalledItems.add(item);
                                        }else {
                                            installedItems.add(item);
                                        }
                                        dbHelper.insertApk(cursor.getLong(0),absolutePath, packageName.toString(), versionName.toString(), fileStatus);
                                    }
                                }
                            }else {
                                // Remember paths of files that no longer exist
                                pendingPaths.add(absolutePath);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Any failure ends the scan, but the items gathered before it are still returned.
                Log.w(TAG, "CreateLoader.loadInBackground  query apk data fail  ");
                e.printStackTrace();
            } finally {
                // Cursor and database are closed in separate try blocks, so a failure closing one
                // does not skip the other.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (dbOpened) {
                        dbHelper.closeDatabase();
                    }
                } catch (Exception e) {
                }
            }
            // Always returns exactly two lists, possibly empty, in this order. Both callback
            // classes read indexes 0 and 1 without checks.
            itemArray.add(0, uninstalledItems);
            itemArray.add(1, installedItems);

            // Called after the result is built, while pendingPaths holds the paths MediaStore
            // listed but the disk no longer has.
            cleanAsync();
            return itemArray;
        }

    }
}
