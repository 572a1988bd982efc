/*
 * Runs the file manager's home screen: a header of category buttons, storage volumes and a
 * cloud-drive entry above a list of often-used folders, plus a search overlay drawn in the action
 * bar. Category statistics are computed on a background HandlerThread (CategoryHandler) and posted
 * to categoryMessageHandler on the main thread, which fills the count labels and the segmented
 * storage bar and then stops that thread. Most taps start MainActivity with extras naming a
 * category, folder or volume, behind a canNavigate lock that message 11 releases 500 ms later. The
 * launching intent picks normal browsing, a get-content pick that forwards its result to the
 * caller, or an upload mode that hands the chosen file to the application object. Storage
 * permissions are requested on demand, and a tap held back by a request is replayed once they are
 * granted.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvaza.morefaster.filemanager.FeatureFlags;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter;
import com.telvaza.morefaster.filemanager.activities.preferences.SettingsPreferences;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.db.BootTaskRunner;
import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;
import com.telvaza.morefaster.filemanager.fragment.BaseFragment;
import com.telvaza.morefaster.filemanager.ledrive.download.DownLoadService;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.model.UrlInfo;
import com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadUtils;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.oftenuse.list.OftenUseDirItem;
import com.telvaza.morefaster.filemanager.oftenuse.list.SavingArrayList;
import com.telvaza.morefaster.filemanager.oftenuse.widget.CategoryViewHolder;
import com.telvaza.morefaster.filemanager.oftenuse.widget.NormalViewHolder;
import com.telvaza.morefaster.filemanager.oftenuse.widget.OftenUseAdapter;
import com.telvaza.morefaster.filemanager.oftenuse.widget.OftenUseViewHolder;
import com.telvaza.morefaster.filemanager.storage.StorageCallback;
import com.telvaza.morefaster.filemanager.storage.StorageVolumes;
import com.telvaza.morefaster.filemanager.task.QuickSearchTask;
import com.telvaza.morefaster.filemanager.util.CacheUtils;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileCacheUtil;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.CategoryStats;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.FileCategory;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.StorageInfo;
import com.telvaza.morefaster.filemanager.util.FileOperations;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.FilterChangeNotifier;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PermissionHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;
import com.telvaza.morefaster.filemanager.receivers.NetworkChangeReceiver;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.dialog.PermissionListDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipChooserDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UpdateSheet;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.widgets.CategoryBar;
import com.telvaza.morefaster.filemanager.ui.widgets.ExpandStorageItem;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.console.ConsoleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the dismiss listener for dialogs opened from search results, so the list can be
 * re-enabled after they close, and as a filter-change listener that reloads category statistics.
 */
public class FileManagerActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        FileSelectionListener, ItemStateListener, FilterChangeNotifier.FilterChangeListener {

    /**
     * Lists the contents of searchPath on a background thread and shows them in the search list;
     * in upload mode a folder result starts one of these, so the overlay drills into the folder
     * instead of leaving the screen.
     */
    public class SearchTask extends AsyncTask<String, String, List<FileItem>> {
        @Override
        protected List<FileItem> doInBackground(String... keywords) {
            // Stays null when listing throws, and showSearchResults then leaves the list as it
            // was.
            List<FileItem> result = null;
            try {
                // searchPath is read when the background work runs, so startSearch must set it
                // before calling execute.
                result = FileOperations
                        .listFiles(getApplicationContext(), FileManagerActivity.this.searchPath, null, this);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.w(TAG, "doInBackground error === " + ex.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<FileItem> result) {
            showSearchResults(result);
        }

        /**
         * A null result changes nothing; an empty one clears the adapter and turns the blank page
         * into the empty-search notice with its icon; otherwise the blank page is hidden and the
         * adapter's contents are replaced and redrawn.
         */
        protected void showSearchResults(List<FileItem> result) {
            if (result != null) {
                if (result.isEmpty()) {
                    FileManagerActivity.this.searchAdapter.clear();
                    findViewByIdSuper(R.id.le_blank_page).setVisibility(View.VISIBLE);
                    ((FmLeEmptyView) FileManagerActivity.this.findViewByIdSuper(R.id.le_blank_page))
                            .setDescription(getString(R.string.le_search_empty));
                    ((FmLeEmptyView) FileManagerActivity.this.findViewByIdSuper(R.id.le_blank_page))
                            .setIcon(getDrawable(R.drawable.search_empty_icon));
                } else {
                    findViewByIdSuper(R.id.le_blank_page).setVisibility(View.GONE);
                    FileManagerActivity.this.searchAdapter.clear();
                    FileManagerActivity.this.searchAdapter.addAll(result);
                    FileManagerActivity.this.searchAdapter.refreshItems();
                }
            }
        }

        @Override
        public void onCancelled() {
            cancel(true);
            super.onCancelled();
        }
    }

    private static final String TAG = "FileManager";
    /**
     * Delay after the close animation ends before message 10 turns the search button back on.
     */
    private static final long MESSAGE_DELAY_MS = 100;
    private static final String LICENCE_ACCEPTED_KEY = "licence_accepted";
    /**
     * Action set on an intent aimed at MainActivity when the cloud-drive category is tapped.
     */
    private static final String CLOUD_ACTION = "android.intent.filemanager.activity.main.cloud";
    /**
     * Extra set to true on intents for folders opened from the often-used list.
     */
    public static final String OFTEN_USE_INTENT_TAG = "often_use_intent_tag";

    private SearchBar searchBar;
    private FileSystemObjectAdapter searchAdapter;
    private ListView searchListView;
    private FmLeEmptyView emptyView;
    /**
     * Current keyword search; every non-empty text change cancels it and starts a new one.
     */
    private QuickSearchTask searchTask;
    /**
     * Created fresh each time an update.zip result is chosen and handed to the update sheet.
     */
    private OtaUpdater unzipDialogHelper;

    /**
     * Replays the tap that was parked while permissions were requested. The pending view is
     * cleared after the click runs, so if that click parks the same view again because permission
     * is still missing, it is dropped as well.
     */
    public void retryPendingClick() {
        if (pendingClickView != null) {
            pendingClickView.performClick();
            clearPendingClick();
        }
    }

    /**
     * Category view whose tap was held back by a permission request; replayed by retryPendingClick
     * and cleared by showPermissionDenied.
     */
    private View pendingClickView;
    private FileCategoryHelper categoryLoader;
    /**
     * Background thread for category statistics; reloadCategories creates it when missing or dead,
     * and message 2 quits it about three seconds after results arrive.
     */
    private HandlerThread categoryThread;
    private CategoryHandler categoryHandler;
    private FrameLayout searchLayout;
    /**
     * True while the search overlay is open; onBackPressed closes the overlay first and
     * onCreateOptionsMenu inflates no menu while it is set.
     */
    boolean isSearching;
    private Animation searchViewInAnim;
    private Animation searchViewOutAnim;
    private Animation searchInAnim;
    private Animation searchOutAnim;


    public void setmCurClickView(View mCurClickView) {
        this.pendingClickView = mCurClickView;
    }

    public void clearPendingClick() {
        this.pendingClickView = null;
    }


    /**
     * Result code that onActivityResult forwards to this activity's own caller before finishing.
     */
    public static final int REQUEST_PICK = 42;
    /**
     * Storage and category requests both reload data and volumes on grant; the picker request only
     * replays the pending click.
     */
    public static final int PERMISSION_REQUEST_STORAGE = 1;
    private static final int PERMISSION_REQUEST_CATEGORY = 2;
    private static final int PERMISSION_REQUEST_PICKER = 3;
    private static final int MSG_RETRY_CLICK = 664;

    /**
     * Maps header view ids to the category opened by the default branch of categoryButtonListener;
     * an id missing here, such as the clear button, opens nothing through that branch.
     */
    private static HashMap<Integer, FileCategory> CATEGORY_MAP = new HashMap<Integer, FileCategory>();

    static {
        CATEGORY_MAP.put(R.id.category_audio, FileCategory.Music);
        CATEGORY_MAP.put(R.id.category_video, FileCategory.Video);
        CATEGORY_MAP.put(R.id.category_image, FileCategory.Picture);
        CATEGORY_MAP.put(R.id.category_document, FileCategory.Doc);
        CATEGORY_MAP.put(R.id.category_compress, FileCategory.Zip);
        CATEGORY_MAP.put(R.id.category_app, FileCategory.Apk);
        CATEGORY_MAP.put(R.id.mobile_storage, FileCategory.Mobile);
        CATEGORY_MAP.put(R.id.category_privacy, FileCategory.Privacy);
        CATEGORY_MAP.put(R.id.cloud_storage, FileCategory.Drive);
    }

    private static final String OPEN_ACTION = "android.intent.action.FileManagerOPEN";
    private boolean firstResume;
    private static int EXPAND_VIEW_ID = R.id.expand_keyong;
    /**
     * Label that message 1 fills with the formatted free space of external storage.
     */
    private static int MOBILE_VIEW_ID = R.id.mobile_keyong;

    // Ui Elements
    private TextView driveSizeText;
    private ProgressBar expandProgress;
    /**
     * Device storage bar: slot i belongs to FileCategoryHelper.CATEGORIES[i], the full value is
     * total bytes and the enable value is used bytes.
     */
    private CategoryBar mobileCategoryBar;
    /**
     * Cloud bar with a single slot, added once by updateDriveBar.
     */
    private CategoryBar cloudCategoryBar;

    private MediaStateReceiver mediaReceiver;
    private LinearLayout expandContainer;
    private LinearLayout categoryLayoutThree;
    private FrameLayout bottomLayout;
    private PermissionListDialog permissionDialog;
    private SlideViewController popupMenu;

    /**
     * Folder listed by SearchTask; written only by startSearch.
     */
    private String searchPath;
    private SearchTask pathSearchTask;
    private StorageCallback storageMonitor;
    private boolean searchPending;

    private OftenUseAdapter<FileItem> oftenUseAdapter;
    /**
     * Inflated header holding the category and storage views; the overridden findViewById searches
     * only inside it, so it must exist before any findViewById call.
     */
    protected View oftenUseHeaderView;
    protected CategoryViewHolder oftenUseHolder;
    private RecyclerView mRecyclerView;

    /**
     * Intent action that puts the screen in upload mode; several methods compare the intent
     * against the same literal.
     */
    private final String uploadAction;
    private boolean isUploadMode;
    /**
     * Category to slot index in mobileCategoryBar; filled once by initCategoryBarColors and read
     * by updateCategoryBar, which needs the entry to exist before it unboxes it.
     */
    private HashMap<FileCategory, Integer> categoryIndexMap;
    /**
     * Count labels whose cached values loadCategoryData shows first; each id is also the key under
     * which updateCategoryCount stores a fresh count.
     */
    private int[] categoryCountIds;
    private boolean isBusy;
    private Handler uiHandler;
    private Runnable initRunnable;
    private Runnable refreshRunnable;
    private Handler categoryMessageHandler;
    private View.OnClickListener categoryItemClickListener;
    private View.OnClickListener categoryButtonListener;
    /**
     * Sum of totalSize over every category except Other, accumulated by message 0 and reset by
     * reloadCategories; it holds bytes.
     */
    private long totalCount;
    /**
     * Cloud-drive totals in bytes parsed by queryDriveSpace; driveUsed is zeroed when offline or
     * logged out.
     */
    private long driveTotal;
    private long driveUsed;
    /**
     * Total and available bytes of external storage from message 1, used to derive the Other slot.
     */
    private long fullSize;
    private long enableSize;
    /**
     * Set by messages 0 and 1; updateOtherBar waits for both so the Other slot is computed from
     * one complete reload.
     */
    private boolean countsLoaded;
    private boolean sizeLoaded;
    /**
     * Navigation lock: each launch into MainActivity clears it and message 11 restores it 500 ms
     * later, so a quick double tap starts only one activity.
     */
    private boolean canNavigate;
    /**
     * Search button lock, cleared while the search animations run and restored by message 10.
     */
    boolean searchButtonEnabled;
    /**
     * Cleared when a search result is opened and restored by mHandler after a dialog closes, so
     * two results cannot be opened at once.
     */
    boolean itemClickEnabled;
    private Handler mHandler;
    private NetworkChangeReceiver.NetworkListener networkListener;
    private boolean initialized;
    /**
     * Set once the cloud bar has its single slot, so later redraws do not add another.
     */
    private boolean driveBarReady;

    /**
     * Builds the handlers and listeners; the Handlers created here bind to the thread constructing
     * the activity, which the framework does on the main thread, so their messages run there.
     */
    public FileManagerActivity() {
        uploadAction = "ledrive.upload";
        isUploadMode = false;
        categoryIndexMap = new HashMap<FileCategory, Integer>();
        // Seven count labels in the order audio, video, picture, document, zip, app, privacy.
        categoryCountIds = new int[]{R.id.category_audio_count, R.id.category_video_count,
                R.id.category_picture_count, R.id.category_document_count, R.id.category_zip_count,
                R.id.category_app_count, R.id.category_privacy_count};
        isBusy = false;
        uiHandler = new Handler();
        // Deferred from onCreate so view setup and permission checks run after the first frame.
        initRunnable = new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        };
        // Posted from onResume 120 ms after the first frame.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshIfIdle();
            }
        };
        // Main-thread message hub: 0 applies computed category stats, 1 reads device storage, 2
        // stops the stats thread, 3 reacts to storage changes, 10 and 11 release UI locks, 13
        // shows a cached count and MSG_RETRY_CLICK replays a parked tap.
        categoryMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Arrives after CategoryHandler refreshed the stats on the background thread;
                    // a category with no stats keeps its old label, and Other is skipped because
                    // updateOtherBar derives it.
                    case 0:
                        for (FileCategory category : FileCategoryHelper.CATEGORIES) {
                            CategoryStats stats = categoryLoader.getStatsMap().get(category);
                            if (stats != null && category != FileCategory.Other) {
                                updateCategoryCount(category, stats.count);
                                updateCategoryBar(category, stats.totalSize);
                                // Example: Music 2 GB, Video 5 GB and Picture 3 GB give totalCount
                                // 10 GB before Other is worked out.
                                totalCount = totalCount + stats.totalSize;
                            }
                        }
                        countsLoaded = true;
                        updateOtherBar();
                        // No more stats are expected for this reload, so the background thread is
                        // quit about three seconds later.
                        categoryMessageHandler.sendEmptyMessageDelayed(2, 3000);
                        break;
                    case 1: {
                        // Reads external storage on the main thread; the bar's enable value is
                        // used space, so 64 GB total with 20 GB free sets 44 GB.
                        StorageInfo info = FileCategoryHelper.getExternalStorageInfo();
                        if (info != null) {
                            String freeSize = FileCategoryHelper.formatSize(info.availableBytes);
                            setTextById(MOBILE_VIEW_ID, freeSize + " " + getString(R.string.enable));
                            fullSize = info.totalBytes;
                            enableSize = info.availableBytes;
                            mobileCategoryBar.setFullValue(info.totalBytes);
                            mobileCategoryBar.setEnableValue(info.totalBytes - info.availableBytes);
                            sizeLoaded = true;
                            updateOtherBar();
                        }
                        // Sent even when no storage info is available, so the stats thread is
                        // still stopped.
                        categoryMessageHandler.sendEmptyMessageDelayed(2, 3000);
                        break;
                    }
                    case 2:
                        stopCategoryThread();
                        break;
                    // Raised by MediaStateReceiver and handled as a storage change: the volume
                    // rows are rebuilt once the container exists and all statistics are reloaded.
                    case 3:
                        if (expandContainer != null) {
                            refreshExpandItems();
                        }
                        reloadCategories();
                        break;
                    case 10:
                        searchButtonEnabled = true;
                        break;
                    // Releases the navigation lock; in a pick flow this activity then finishes,
                    // having started MainActivity with FLAG_ACTIVITY_FORWARD_RESULT so the picked
                    // result reaches the original caller.
                    case 11:
                        canNavigate = true;
                        if (isGetContentIntent(getIntent())) {
                            finish();
                        }
                        break;
                    // Cached count from loadCategoryData: arg1 is the label id and obj the boxed
                    // long.
                    case 13: {
                        long value = (Long) msg.obj;
                        int viewId = msg.arg1;
                        setCountText(viewId, value);
                        break;
                    }
                    // Posted from a worker thread in loadCategoryData, so the parked tap is
                    // replayed on the main thread once loading has started.
                    case MSG_RETRY_CLICK:
                        retryPendingClick();
                        break;
                    default:
                        break;
                }
            }
        };
        // Handles taps on storage-volume rows, whose tag is the volume path set in
        // refreshExpandItems; any exception is swallowed.
        categoryItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (canNavigate) {
                        String path = (String) view.getTag();
                        Intent intent = new Intent(FileManagerActivity.this, MainActivity.class);
                        // Lock taken before the launch so a second tap within 500 ms is ignored.
                        canNavigate = false;
                        categoryMessageHandler.sendEmptyMessageDelayed(11, 500);
                        intent.putExtra("expand_path", path);
                        intent.putExtra("isExpand", true);
                        intent.putExtra("newIntent", false);
                        // Upload mode gives MainActivity a static reference to this activity and
                        // passes on the caller's pid extra.
                        if (!TextUtils.isEmpty(getIntent().getAction())
                                && TextUtils.equals(getIntent().getAction(), "ledrive.upload")) {
                            MainActivity.fileManagerActivity = FileManagerActivity.this;
                            intent.putExtra("isUpload", true);
                            intent.putExtra("pid", getIntent().getStringExtra("pid"));
                            startActivity(intent);
                        } else if (isGetContentIntent(getIntent())) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        } else {
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        };
        // Handles the header category buttons. Permission-checked ids fall through into default
        // once access is granted; clear_btn_ext still reaches its own label although it follows
        // default, because Java matches labels regardless of order; ids such as category_privacy
        // skip the check and go straight to default.
        categoryButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.category_audio:
                    case R.id.category_video:
                    case R.id.category_image:
                    case R.id.category_document:
                    case R.id.category_compress:
                    case R.id.category_app:
                    case R.id.mobile_storage:
                    case R.id.cloud_storage:
                        // On API 23+ without every permission the tap is parked; a grant leads to
                        // loadCategoryData, whose worker posts MSG_RETRY_CLICK to replay it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && !PermissionHelper.hasAllPermissions(FileManagerActivity.this)) {
                            requestPermissions(PermissionHelper.permissions, PERMISSION_REQUEST_CATEGORY);
                            setmCurClickView(view);
                            break;
                        }
                        // permissions granted: open the category like the default case
                    default: {
                        // mobile_storage maps to Mobile and cloud_storage to Drive, so those also
                        // go through openCategory.
                        FileCategory category = CATEGORY_MAP.get(view.getId());
                        if (category != null) {
                            openCategory(category);
                        }
                        break;
                    }
                    case R.id.clear_btn_ext:
                        launchRubbishCleanUp();
                        break;
                }
            }

            // Starts an external cleanup activity by explicit package and class name; if that app
            // is not installed startActivity throws and only a log line is written.
            private void launchRubbishCleanUp() {
                ComponentName name = new ComponentName("com.letv.android.supermanager",
                        "com.letv.android.supermanager.activity.RubbishCleanActivity");
                Intent intent = new Intent();
                intent.setComponent(name);
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e(TAG, "launchRubbishClearUp: launch fail!!!");
                    ex.printStackTrace();
                }
            }

            // Local categories take the navigation lock and start MainActivity with the category;
            // Drive opens MainActivity with CLOUD_ACTION and takes no lock. Nothing happens while
            // the lock is held.
            private void openCategory(FileCategory category) {
                switch (category) {
                    case Music:
                    case Video:
                    case Picture:
                    case Doc:
                    case Zip:
                    case Apk:
                    case Mobile:
                    case Privacy:
                        if (canNavigate) {
                            // In pick mode createMainIntent builds the intent and the result is
                            // forwarded, so message 11 can finish this screen.
                            if (isGetContentIntent(getIntent())) {
                                Intent intent = createMainIntent(category);
                                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                canNavigate = false;
                                categoryMessageHandler.sendEmptyMessageDelayed(11, 500);
                                intent.putExtra("newIntent", false);
                                intent.putExtra(BaseFragment.IS_PICK_EXTRA, isGetContentAction);
                                startActivity(intent);
                                break;
                            }
                            Intent intent = new Intent(FileManagerActivity.this, MainActivity.class);
                            canNavigate = false;
                            categoryMessageHandler.sendEmptyMessageDelayed(11, 500);
                            overridePendingTransition(0, 0);
                            intent.putExtra("newIntent", false);
                            intent.putExtra("fileCategory", category);
                            intent.putExtra(BaseFragment.IS_PICK_EXTRA, isGetContentAction);
                            // Upload mode passes the static back-reference and the pid extra, as
                            // the volume-row handler does.
                            if (!TextUtils.isEmpty(getIntent().getAction())
                                    && TextUtils.equals(getIntent().getAction(), "ledrive.upload")) {
                                MainActivity.fileManagerActivity = FileManagerActivity.this;
                                intent.putExtra("isUpload", true);
                                intent.putExtra("pid", getIntent().getStringExtra("pid"));
                                startActivity(intent);
                                break;
                            }
                            startActivity(intent);
                        }
                        break;
                    case Drive:
                        startActivity(new Intent(CLOUD_ACTION)
                                .setClass(FileManagerActivity.this, MainActivity.class));
                        break;
                    default:
                        break;
                }
            }
        };
        totalCount = 0;
        driveTotal = 0;
        driveUsed = 0;
        fullSize = 0;
        enableSize = 0;
        countsLoaded = false;
        sizeLoaded = false;
        canNavigate = true;
        searchButtonEnabled = true;
        itemClickEnabled = true;
        // Message 0, sent by onDismiss 500 ms after a dialog closes, re-enables the search list
        // that the item-click handler disabled before opening it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        itemClickEnabled = true;
                        if (!searchListView.isEnabled()) {
                            searchListView.setEnabled(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Updates the cloud label on connectivity changes: offline shows the unknown text,
        // connected but logged out the not-logged-in text, logged in a blank label. driveUsed is
        // zeroed in the first two cases before the bar is redrawn, and nothing runs once the
        // activity is finishing or destroyed.
        networkListener = new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkChanged() {
                if (FileManagerActivity.this == null) {
                    Log.w(TAG, "onNetworkChanged: current activity is null");
                } else if (!isFinishing() && !isDestroyed()) {
                    if (driveSizeText == null) {
                        Log.e(TAG, "onNetworkChanged: TextView driveSize has not init");
                    } else {
                        Context context = FileManagerActivity.this;
                        if (CommonUtils.isNetworkConnected(context)) {
                            if (!CloudUtils.isLoggedIn(context)) {
                                driveUsed = 0;
                                driveSizeText.setText(context.getString(R.string.login_no));
                            } else {
                                driveSizeText.setText("");
                            }
                        } else {
                            driveUsed = 0;
                            driveSizeText.setText(context.getString(R.string.unknown));
                        }
                        updateDriveBar();
                    }
                } else {
                    Log.w(TAG, "onNetworkChanged: current activity is invalid");
                }
            }
        };
        initialized = true;
    }

    /**
     * Searches only the often-use header, not the window; views in the activity layout itself
     * (search overlay, root frame) need findViewByIdSuper. oftenUseHeaderView is null until
     * initOftenUse runs, so calling this earlier throws.
     */
    @Override
    public View findViewById(int resId) {
        return oftenUseHeaderView.findViewById(resId);
    }

    /**
     * Plain window lookup for views outside the header.
     */
    public View findViewByIdSuper(int resId) {
        return super.findViewById(resId);
    }

    /**
     * Order matters here: initOftenUse must come before the first findViewById, since that
     * override looks inside the header initOftenUse inflates.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        OftenUseDirItem.saveNewDefaultDirs();
        initOftenUse();
        firstResume = true;
        // Upload mode is set only by an intent whose action equals uploadAction.
        isUploadMode = !TextUtils.isEmpty(getIntent().getAction()) && TextUtils.equals(getIntent().getAction(), uploadAction);
        driveSizeText = (TextView) findViewById(R.id.cloud_keyong);
        cloudCategoryBar = (CategoryBar) findViewById(R.id.cloud_category_bar);
        expandContainer = (LinearLayout) findViewById(R.id.expand_container);
        // With the feature flag off the cloud entry is hidden for good; onResume and
        // updateDriveBar also check the flag.
        if (!FeatureFlags.isEnabled()) {
            findViewById(R.id.cloud_storage).setVisibility(View.GONE);
        }
        configureActionBar();
        hideExtClearButton();
        padMobileStorage();
        setupCategoryClicks();
        getWindow().setBackgroundDrawable(null);
        // Posting to the decor view waits for the first frame; initViews then runs 100 ms later.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                uiHandler.postDelayed(initRunnable, 100);
            }
        });
        initSearchUi();
        // Starts the transfer services only behind the feature flag.
        startUploadDownloadServices();
    }

    /**
     * Pick mode hides the clear button; setupCategoryClicks also gives it no listener then.
     */
    private void hideExtClearButton() {
        View clearBtn = findViewById(R.id.clear_btn_ext);
        if (clearBtn != null && isGetContentIntent(getIntent())) {
            clearBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Pick mode adds side padding to the phone-storage entry.
     */
    private void padMobileStorage() {
        View storage = findViewById(R.id.mobile_storage);
        if (storage != null && isGetContentIntent(getIntent())) {
            setHorizontalPadding(storage, getResources().getInteger(R.integer.le_padding_size_16));
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.33, 16 dp gives 21.28 + 0.5 =
     * 21.78, cast to 21 px.
     */
    private void setHorizontalPadding(View view, int dp) {
        int px = (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
        if (view != null) {
            view.setPadding(px, 0, px, 0);
        }
    }

    /**
     * Runs after the first frame: re-reads the header views, sizes the third category column,
     * creates the category loader and storage receivers, then loads data or asks for storage
     * permission, announces OPEN_ACTION and subscribes to filter and network changes.
     */
    private void initViews() {
        popupMenu = new SlideViewController(findViewByIdSuper(R.id.fl_rootview));
        driveSizeText = (TextView) findViewById(R.id.cloud_keyong);
        expandProgress = (ProgressBar) findViewById(R.id.expand_progress);
        categoryLayoutThree = (LinearLayout) findViewById(R.id.category_ly_three);
        mobileCategoryBar = (CategoryBar) findViewById(R.id.mobile_category_bar);
        cloudCategoryBar = (CategoryBar) findViewById(R.id.cloud_category_bar);
        // Example: a 1080 px wide screen gives a 360 px column.
        int itemWidth = DensityUtils.getScreenWidth(this) / 3;
        categoryLayoutThree.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        categoryLoader = new FileCategoryHelper(this);
        registerMediaReceiver();

        // Below API 23 permissions are granted at install, so data loads straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = PermissionHelper.hasAllPermissions(this);
            Log.d(TAG, "FileManagerActivity ispermission" + hasPermissions);
            // 6.0以上动态权限申请
            if (hasPermissions) {
                loadCategoryData();
            } else {
                List<String> missing = new ArrayList<>();
                // The full permission list is requested, not only the ones still missing.
                if (!PermissionHelper.hasAllPermissions(this)) {
                    missing.addAll(Arrays.asList(PermissionHelper.permissions));
                } else {
                    loadCategoryData();
                }
                // PermissionHelper.checked stops a second request before the first is answered;
                // onRequestPermissionsResult clears it.
                if (!PermissionHelper.checked) {
                    requestPermissions(missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_STORAGE);
                    PermissionHelper.checked = true;
                }
            }
        } else {
            loadCategoryData();
        }

        // The broadcast is sent from its own thread so it does not hold up view setup.
        new Thread() {
            public void run() {
                Intent showIntent = new Intent();
                showIntent.setAction(OPEN_ACTION);
                FileManagerActivity.this.sendBroadcast(showIntent);
            }
        }.start();

        // Both listeners are removed again in exit and onSaveInstanceState.
        FilterChangeNotifier.getInstance().addListener(this);
        NetworkChangeReceiver.addListener(networkListener);
    }

    /**
     * Starts two worker threads. The first shows cached counts, then rescans MediaStore for
     * entries whose files are gone when the last scan is at least five seconds old; the second
     * replays any parked tap and, by the same five-second rule, trims cached files.
     */
    private void loadCategoryData() {
        new Thread() {
            public void run() {
                BootTaskRunner bootRunner = new BootTaskRunner(getApplicationContext());
                for (int i = 0; i < categoryCountIds.length; i++) {
                    int viewId = categoryCountIds[i];
                    // Cached counts are posted first so the header shows last known numbers while
                    // the live stats load.
                    long count = bootRunner.queryCategoryCount(viewId);
                    categoryMessageHandler.obtainMessage(13, viewId, 0, count).sendToTarget();
                }
                long lastScanTime = bootRunner.getLastCategoryScanTime();
                // Example: a stored scan time 3 s ago fails the test and skips the rescan; 6 s ago
                // passes.
                if (System.currentTimeMillis() - 5000 >= lastScanTime) {
                    bootRunner.markCategoryScanned();
                    // Indexes 0 to 5 are the six categories categoryForIndex returns; Privacy and
                    // Mobile are not rescanned.
                    for (int j = 0; j < 6; j++) {
                        FileCategory fileCategory = FileManagerActivity.this.categoryForIndex(j);
                        DbScanTask scanTask = new DbScanTask(FileManagerActivity.this.getApplicationContext(), fileCategory);
                        AsyncImageLoader.getLoader("category").execute(scanTask, new String[0]);
                    }
                    ApkStatusDbHelper.getInstance(FileManagerActivity.this.getApplicationContext()).removeMissingApks();
                }
            }
        }.start();
        new Thread() {
            public void run() {
                try {
                    BootTaskRunner bootRunner = new BootTaskRunner(FileManagerActivity.this.getApplicationContext());
                    PreferenceManager.getDefaultSharedPreferences(FileManagerActivity.this.getApplicationContext());
                    // Sent whether or not a tap is parked; retryPendingClick does nothing when
                    // none is.
                    FileManagerActivity.this.categoryMessageHandler.sendEmptyMessage(MSG_RETRY_CLICK);
                    long cacheTime = bootRunner.getLastCacheClearTime();
                    // The previous clear time is passed to trimCacheFiles before being overwritten
                    // by the new mark.
                    if (System.currentTimeMillis() - 5000 >= cacheTime) {
                        bootRunner.markCacheCleared();
                        String rootPath = StorageUtils.getPrimaryVolumePath();
                        CacheUtils.trimCacheFiles(FileManagerActivity.this.getApplicationContext(), new File(rootPath), cacheTime);
                        FileCacheUtil.trimCache();
                        CacheUtils.resetCacheState(FileManagerActivity.this.getApplicationContext());
                        // The .filecache folder on the shared storage root is deleted whole when
                        // present; every exception in this thread is swallowed.
                        File fcache = new File("/sdcard/.filecache");
                        if (fcache.exists()) {
                            FileUtils.deleteFile(fcache);
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }.start();
    }

    /**
     * Clears PermissionHelper.checked so a later initViews may ask again. Each request code
     * computes the same all-granted flag, and an empty grantResults array, which Android delivers
     * when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.checked = false;
        if (grantResults != null) {
            switch (requestCode) {
                case PERMISSION_REQUEST_STORAGE: {
                    // Example: {GRANTED, DENIED} gives true & true & false, which is false.
                    Boolean allgranted = grantResults.length > 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        allgranted = allgranted
                                & (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                    // A grant loads counts and rebuilds volume rows; the worker in
                    // loadCategoryData also replays any parked tap.
                    if (allgranted) {
                        loadCategoryData();
                        refreshExpandItems();
                    } else {
                        showPermissionDenied();
                    }
                    break;
                }

                case PERMISSION_REQUEST_CATEGORY: {
                    Boolean allgranted = grantResults.length > 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        allgranted = allgranted
                                & (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                    if (allgranted) {
                        loadCategoryData();
                        refreshExpandItems();
                    } else {
                        showPermissionDenied();
                    }
                    break;
                }

                case PERMISSION_REQUEST_PICKER: {
                    Boolean allgranted = grantResults.length > 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        allgranted = allgranted
                                & (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                    // The picker request only needs the parked tap replayed.
                    if (allgranted) {
                        retryPendingClick();
                    } else {
                        showPermissionDenied();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Drops any parked tap, then shows a non-cancellable dialog listing the permissions still
     * missing; its button tears down receivers and closes the screen. If the dialog cannot be
     * built the screen closes at once.
     */
    private void showPermissionDenied() {
        clearPendingClick();
        List<PermissionInfo> missing = PermissionHelper.getMissingPermissions(this);
        try {
            @SuppressWarnings("deprecation")
            PermissionListDialog permissionDialog = new PermissionListDialog(this, missing,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            exit();
                            FileManagerActivity.this.finish();
                        }
                    });
            // Kept so refreshIfIdle can dismiss it when permissions turn up later.
            this.permissionDialog = permissionDialog;
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);
            permissionDialog.showDialog();
        } catch (Exception ex) {
            exit();
            finish();
        }
    }

    /**
     * Wires the search overlay: the search bar that toggleSearch places in the action bar, the
     * results list and its adapter, and handlers for typing, tapping, scrolling and long-pressing
     * results.
     */
    @SuppressWarnings("deprecation")
    private void initSearchUi() {
        searchBar = new SearchBar(this);
        // The bar's cancel button calls openSearch, which passes false to toggleSearch and so
        // closes the overlay; tapping the overlay background does the same.
        searchBar.setSearchBtnListener(new SearchBar.SearchCancelListener() {

            @Override
            public void onSearchCancel() {
                openSearch();
            }
        });
        searchLayout = (FrameLayout) findViewByIdSuper(R.id.navigation_search_layout);
        searchListView = (ListView) findViewByIdSuper(R.id.navigation_search_listview);
        searchListView.setDividerHeight(0);
        searchListView.setDivider(null);
        emptyView = (FmLeEmptyView) findViewByIdSuper(R.id.le_blank_page);
        emptyView.setVisibility(View.GONE);
        // Starts empty; QuickSearchTask receives the list view and empty view and fills them
        // itself.
        searchAdapter = new FileSystemObjectAdapter(getApplicationContext(),
                new ArrayList<FileItem>(), 0, false);
        searchAdapter.setNoHeader(true);
        searchListView.setAdapter(searchAdapter);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        searchBar.setSearchListener(new SearchBar.SearchTextListener() {

            @Override
            public void onSearchTextChanged(String text) {
                // Clearing the text cancels the running search and hides both the list and the
                // blank page.
                if (text.isEmpty()) {
                    if (searchTask != null && !searchTask.isCancelled()) {
                        searchTask.onCancelled();
                    }
                    searchListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    findViewByIdSuper(R.id.le_blank_page).setVisibility(View.GONE);
                    String rootPath = StorageUtils.getPrimaryVolumePath();
                    // Only the newest QuickSearchTask stays active: the previous one is cancelled
                    // before a new one searches from the primary volume root.
                    if (searchTask != null && !searchTask.isCancelled()) {
                        searchTask.onCancelled();
                    }
                    searchTask = new QuickSearchTask(getApplicationContext(), text, rootPath, searchListView, emptyView);
                    searchTask.execute(text, rootPath);
                }
            }
        });
        // A result goes one of three ways: upload mode hands a file to the application and closes,
        // pick mode returns it to the caller, and otherwise it is opened here. Any exception is
        // swallowed so a bad row does not end the activity.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    searchBar.setSoftInputVisible(false);
                    FileItem selected = ((FileSystemObjectAdapter) parent.getAdapter()).getItem(position);
                    // The file may have been removed since the search ran, so existence is checked
                    // before acting on it.
                    boolean invalid_file = !new File(selected.getPath()).exists();
                    if (invalid_file) {
                        PopupUtil.showToastRes(FileManagerActivity.this, R.string.file_not_exist);
                        return;
                    }
                    // Uploading needs a network, so nothing is selected while offline.
                    if (isUploadMode) {
                        if (!CommonUtils.isNetworkConnected(FileManagerActivity.this)) {
                            ToastUtils.showResToast(R.string.no_internet);
                            return;
                        }
                        // A folder, or a shortcut to one, is listed in place with startSearch
                        // instead of being selected.
                        if (selected instanceof FolderItem) {
                            FileManagerActivity.this.startSearch(selected.getPath());
                            return;
                        } else if ((selected instanceof ShortcutItem)) {
                            ShortcutItem shortcut = (ShortcutItem) selected;
                            if (shortcut.getTarget() != null && shortcut.getTarget() instanceof FolderItem) {
                                FileManagerActivity.this.startSearch(shortcut.getTarget().getPath());
                                return;
                            }
                            // A shortcut to a file is replaced by its target before selection.
                            selected = shortcut.getTarget();
                        }
                        // The chosen file becomes the application's only selected file, and the
                        // upload flag tells the next screen to upload it.
                        ArrayList<FileItem> files = new ArrayList<FileItem>();
                        files.add(selected);
                        FileManagerApplication.getInstance().replaceSelectedFiles(files);
                        FileManagerApplication.getInstance().setIsUpload(true);
                        FileManagerActivity.this.finish();
                    } else {
                        if (selected instanceof FolderItem) {
                            openPathWithScroll(selected.getPath(), null);
                            return;
                        }
                        if ((selected instanceof ShortcutItem)) {
                            ShortcutItem shortcut = (ShortcutItem) selected;
                            // In browse mode a shortcut to a folder does nothing.
                            if (shortcut.getTarget() != null && shortcut.getTarget() instanceof FolderItem)
                                return;
                            selected = shortcut.getTarget();
                        }
                        if (isGetContentIntent(getIntent())) {
                            returnPickedFile(selected);
                        } else if (FileManagerActivity.this.itemClickEnabled) {
                            searchListView.setEnabled(false);
                            FileManagerActivity.this.itemClickEnabled = false;
                            // Special handling applies only when the file passes the access check;
                            // otherwise it goes straight to the chooser.
                            if (MimeUtils.AccessChecker.canAccess(FileManagerActivity.this, selected)) {
                                // An update.zip at the primary volume root opens the update sheet
                                // instead of the unzip dialog.
                                if (selected.getName().equals("update.zip") &&
                                        selected.getPath().startsWith(StorageUtils.getPrimaryVolumePath())) {
                                    unzipDialogHelper = new OtaUpdater(FileManagerActivity.this);
                                    UpdateSheet sheet = new UpdateSheet(
                                            FileManagerActivity.this, selected, true, unzipDialogHelper);
                                    sheet.setUnZipToOtherListener(FileManagerActivity.this);
                                    sheet.setOnDismissListener(FileManagerActivity.this);
                                    sheet.showDialog();
                                    return;
                                }
                                String mimetype = MimeUtils.getMimeType(FileManagerActivity.this, selected);
                                // Zip is detected by MIME type or by validating the file content,
                                // and opens the unzip dialog with mode 0; rar uses mode 1.
                                if (mimetype.equals("application/zip") || ZipUtil.isZipValid(selected.getPath())) {
                                    UnzipChooserDialog dialog = new UnzipChooserDialog(
                                            FileManagerActivity.this, selected, 0,
                                            FileManagerActivity.this);
                                    dialog.setUnZipToOtherListener(FileManagerActivity.this);
                                    dialog.setOnDismissListener(FileManagerActivity.this);
                                    dialog.showDialog();
                                    return;
                                } else if (mimetype.equals("application/rar")) {
                                    UnzipChooserDialog dialog = new UnzipChooserDialog(
                                            FileManagerActivity.this, selected, 1,
                                            FileManagerActivity.this);
                                    dialog.setUnZipToOtherListener(FileManagerActivity.this);
                                    dialog.setOnDismissListener(FileManagerActivity.this);
                                    dialog.showDialog();
                                    return;
                                }
                            }
                            // Anything not handled above is opened through the chooser, which is
                            // given this activity and the list.
                            ChooserHelper.openFile(FileManagerActivity.this, selected,
                                    false, null, FileManagerActivity.this, searchListView);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
        // Thumbnails pause while the finger drags the list and resume when it settles; the
        // keyboard is hidden on any scroll.
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) view.getAdapter();
                        adapter.setThumbnailsEnabled(false);
                        if (searchBar != null) {
                            searchBar.hideSearchInput();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ((FileSystemObjectAdapter) view.getAdapter()).setThumbnailsEnabled(true);
                        if (searchBar != null) {
                            searchBar.onSearchReset();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        if (searchBar != null) {
                            searchBar.hideSearchInput();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //DO NOTHING
            }
        });
        // Long-press menus exist only outside upload mode.
        if (!isUploadMode) {
            searchListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    searchBar.setSoftInputVisible(false);
                    final FileItem selected = ((FileSystemObjectAdapter) parent.getAdapter()).getItem(position);
                    // The parent path is captured now so the menu action opens it with the
                    // long-pressed item to scroll to.
                    final String parentPath = selected.getParent();
                    PopupUtil.showMenuPopup(FileManagerActivity.this, view, new PopupUtil.OnMenuClickListener() {
                        @Override
                        public void onMenuItemClick() {
                            openPathWithScroll(parentPath, selected);
                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * Cancels any earlier folder listing, records the path the new SearchTask reads in the
     * background, and starts it.
     */
    public void startSearch(String path) {
        searchPath = path;
        if (pathSearchTask != null && !pathSearchTask.isCancelled()) {
            pathSearchTask.onCancelled();
            pathSearchTask = null;
        }
        pathSearchTask = new SearchTask();
        pathSearchTask.execute(new String[0]);
    }

    /**
     * Under the navigation lock, opens path in MainActivity with an item to scroll to: null for a
     * tapped folder result, the item itself after a long-press.
     */
    private void openPathWithScroll(String path, FileItem child) {
        if (canNavigate) {
            Intent intent = new Intent(this, MainActivity.class);
            overridePendingTransition(0, 0);
            intent.setData(Uri.parse(path));
            canNavigate = false;
            categoryMessageHandler.sendEmptyMessageDelayed(11, 500);
            intent.putExtra("scrollTo", child);
            intent.putExtra(BaseFragment.IS_PICK_EXTRA, isGetContentAction);
            startActivity(intent);
        }
    }

    /**
     * Sends the file back with its MIME type in a "type" extra and a Uri in the data, then closes;
     * a null file does nothing.
     */
    private void returnPickedFile(FileItem selected) {
        if (selected != null) {
            File file = new File(selected.getPath());
            String type = MimeUtils.getMimeType(getApplicationContext(), selected);
            Intent result = new Intent();
            result.putExtra("type", type);
            result.setData(buildResultUri(getContentResolver(), file, getIntent()));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private Uri buildResultUri(ContentResolver resolver, File file, Intent intent) {
        Uri uri = MediaStoreHelper.getMediaUri(resolver, file);
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        // For ACTION_PICK with data, the caller gets the file's path under its own scheme.
        if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if (scheme != null) {
                uri = Uri.fromFile(file).buildUpon().scheme(scheme).build();
            }
        }
        return uri;
    }

    private void openSearch() {
        toggleSearch(false);
    }

    /**
     * Removes the licence-accepted flag from the default preferences and closes the screen.
     */
    @SuppressWarnings("deprecation")
    private void reject() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(LICENCE_ACCEPTED_KEY);
        editor.apply();
        finish();
    }

    /**
     * Registers for mount, eject and removal broadcasts and attaches a storage callback; failures
     * in either step are swallowed.
     */
    private void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry a file: Uri, and a filter with no data scheme does not match
        // intents that carry data, so without this line the receiver would not fire.
        filter.addDataScheme("file");
        mediaReceiver = new MediaStateReceiver();
        try {
            registerReceiver(mediaReceiver, filter);
        } catch (Exception ex) {
        }
        try {
            // The callback receives the main-thread handler and code 3, the message that handler
            // treats as a storage change.
            storageMonitor = new StorageCallback(getApplicationContext(), categoryMessageHandler, 3);
            storageMonitor.onStorageAdded(FileManagerApplication.getInstance().getStorageManager());
        } catch (Exception ex) {
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
    }

    /**
     * Rebuilds the storage-volume rows on the main thread, since it is also called from the
     * permission result; msg mode leaves the container empty.
     */
    private void refreshExpandItems() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                expandContainer.removeAllViews();
                if (!isMsgMode()) {
                    try {
                        List<String> mounted = StorageVolumes.getMountedVolumePaths(FileManagerActivity.this);
                        for (int i = 0; i < mounted.size(); i++) {
                            @SuppressWarnings("deprecation")
                            ExpandStorageItem item = new ExpandStorageItem(FileManagerActivity.this, mounted.get(i));
                            expandContainer.addView(item);
                            // The tag holds the volume path that categoryItemClickListener passes
                            // to MainActivity.
                            item.setTag(mounted.get(i));
                            item.setOnClickListener(categoryItemClickListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Maps loop indexes 0 to 5 to the six rescanned categories; any other index gives null.
     */
    private FileCategory categoryForIndex(int i) {
        FileCategory fileCategory = null;
        switch (i) {
            case 0:
                return FileCategory.Music;
            case 1:
                return FileCategory.Video;
            case 2:
                return FileCategory.Picture;
            case 3:
                return FileCategory.Doc;
            case 4:
                return FileCategory.Zip;
            case 5:
                return FileCategory.Apk;
            default:
                return fileCategory;
        }
    }

    /**
     * The first resume is skipped because the adapter was just built; later resumes drop vanished
     * folders and leave delete mode or redraw.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (oftenUseAdapter != null && !firstResume) {
            oftenUseAdapter.init();
            if (oftenUseAdapter.isDeleteMode()) {
                oftenUseAdapter.exitDeleteMode();
            } else {
                oftenUseAdapter.notifyDataChanged();
            }
        }
        firstResume = false;

        // Cloud visibility is restored here outside pick mode, and the size label shows unknown
        // until a network update arrives.
        if (FeatureFlags.isEnabled()) {
            if (!isGetContentIntent(getIntent())) {
                findViewById(R.id.cloud_storage).setVisibility(View.VISIBLE);
                FileManagerApplication.getInstance().setPickIntent(false);
            }
            driveSizeText.setText(getString(R.string.unknown));
        }
        // The refresh runs 120 ms after the next frame, through refreshIfIdle.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                uiHandler.postDelayed(refreshRunnable, 120);
            }
        });
        com.f.a.c_2.M(this);
    }

    /**
     * With no permission dialog showing, reloads categories and volumes unless isBusy is set. With
     * the dialog up on API 23+, permissions granted meanwhile, for example from system settings,
     * dismiss it and load everything.
     */
    @SuppressWarnings("deprecation")
    protected void refreshIfIdle() {
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            if (!isBusy) {
                refreshAll();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.hasAllPermissions(this)) {
                    permissionDialog.dismiss();
                    loadCategoryData();
                    refreshAll();
                }
            }
        }
    }

    /**
     * Requests cloud space usage with the common parameters plus type 0, as a Volley GET (method
     * 0), and writes the free-space label and bar from the reply; errors are only logged.
     */
    private void queryDriveSpace() {
        Map<String, String> map = CloudUtils.buildCommonParams(this);
        map.put("type", "0");
        String queryString = CloudUtils.buildQueryString(map);
        String url = ApiEndpoints.BASE_URL + "ledisk/space/index?" + queryString;
        Log.w(TAG, "usespace url === " + url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(0, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            Log.e(TAG, "onResponse: response is null");
                            return;
                        }
                        Log.w(TAG, "response === " + response.toString());
                        if (response.optInt("errorCode") == 0) {
                            String dataString = null;
                            JSONObject dataJson = null;
                            boolean isObj = false;
                            // data is a JSON string holding an object or an array; for an array
                            // only the first element is read and the label is then left blank.
                            dataString = response.optString("data");
                            try {
                                Object val = new JSONTokener(dataString).nextValue();
                                if (val instanceof JSONObject) {
                                    isObj = true;
                                    dataJson = (JSONObject) val;
                                } else if (val instanceof JSONArray) // A JSONArray.
                                {
                                    JSONArray array = (JSONArray) val;
                                    if (array != null && array.length() > 0) {
                                        JSONObject obj = array.getJSONObject(0);
                                        dataJson = obj;
                                        isObj = false;
                                    } else {
                                        Log.e(TAG, "onResponse: json array is null or empty");
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            double used = Double.valueOf(dataJson.optString("used")).doubleValue();
                            double total = Double.valueOf(dataJson.optString("total")).doubleValue();
                            // The same fields are parsed as doubles for the free-space text and as
                            // longs for the bar.
                            driveTotal = Long.valueOf(dataJson.optString("total")).longValue();
                            driveUsed = Long.valueOf(dataJson.optString("used")).longValue();
                            String freeSize = CloudUtils.formatFileSize(total - used);
                            String sizeStatus = freeSize + " " + getString(R.string.enable);
                            if (isObj) {
                                // For an object reply, a formatted free size such as "0 B" shows
                                // the insufficient-storage text instead.
                                if (freeSize.endsWith(" B") && Double.valueOf(freeSize.substring(0, freeSize.indexOf(" "))).doubleValue() <= 0.0d) {
                                    sizeStatus = getString(R.string.insufficient_storage);
                                }
                            } else {
                                sizeStatus = "";
                            }
                            driveSizeText.setText(sizeStatus);
                            updateDriveBar();
                        } else {
                            Log.e(TAG, "response === " + response.toString());
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "error === " + error.toString());
            }
        });
        // Queued on the application's shared request queue; the listener runs on the main thread,
        // so it may touch views.
        FileManagerApplication.getInstance().getRequestQueue(this).add(jsonRequest);
    }

    private void refreshAll() {
        reloadCategories();
        refreshExpandItems();
    }

    /**
     * Runs on the stats thread via message 2 before message 0, so slot indexes exist before any
     * value is set; the early return keeps slots from being added twice. Colour i goes with
     * CATEGORIES[i].
     */
    private void initCategoryBarColors() { //更新 bar 资源
        if (categoryIndexMap.size() != 0) {
            return;
        }
        int[] colors = {R.drawable.category_bar_music, R.drawable.category_bar_video,
                R.drawable.category_bar_picture, R.drawable.category_bar_document,
                R.drawable.category_bar_zip, R.drawable.category_bar_apk,
                R.drawable.category_bar_other};
        for (int i = 0; i < colors.length; i++) {
            mobileCategoryBar.addCategory(colors[i]);
            categoryIndexMap.put(FileCategoryHelper.CATEGORIES[i], i);
        }
    }

    /**
     * Needs categoryIndexMap filled first; a missing category would unbox null and throw.
     */
    private void updateCategoryBar(FileCategory type, long size) {
        int i = this.categoryIndexMap.get(type).intValue();
        mobileCategoryBar.setCategoryValue(i, size);
    }

    /**
     * Full and enable values are both the drive total, and slot 0 shows the used amount: 30 GB
     * used of 100 GB fills 30 of 100. Bars animate only when visible.
     */
    private void updateDriveBar() {
        if (FeatureFlags.isEnabled()) {
            if (!driveBarReady) {
                cloudCategoryBar.addCategory(R.drawable.category_bar_document);
                driveBarReady = true;
            }
            cloudCategoryBar.setFullValue(driveTotal);
            cloudCategoryBar.setEnableValue(driveTotal);
            cloudCategoryBar.setCategoryValue(0, driveUsed);
            if (cloudCategoryBar.getVisibility() == View.VISIBLE) {
                cloudCategoryBar.animateBars();
            }
        }
    }

    /**
     * Upload and pick modes show a cancel-style home button and their own title; clearing the
     * custom view also removes the search bar that toggleSearch installed.
     */
    private void configureActionBar() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            if (isUploadMode || isGetContentIntent(getIntent())) {
                int titleRes = isUploadMode ? R.string.upload_title : R.string.picker_title;
                bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
                bar.setTitle(titleRes);
                bar.setHomeAsUpIndicator(R.drawable.ic_cancel_icon);
            } else {
                bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            }
            bar.setCustomView(null);
        }
    }

    /**
     * Leaves the often-used delete mode so the screen does not return mid-edit.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        if (this.oftenUseAdapter != null && this.oftenUseAdapter.isDeleteMode()) {
            this.oftenUseAdapter.exitDeleteMode();
        }
        com.f.a.c_2.L(this);
    }

    private void onPauseHook() {
    }

    /**
     * A non-cancelled pick result is passed to this activity's caller and the screen closes;
     * everything else goes to the base class.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.w(TAG, "onActivityResult: FileManagerActivity requestCode = " + requestCode + "resultCode = " + resultCode);
        if (requestCode == REQUEST_PICK && resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * In msg mode the document, compress, app and phone-storage entries are disabled and their mc
     * views shown instead of getting listeners; the clear button gets no listener in pick mode.
     */
    private void setupCategoryClicks() {
        setupCategoryView(R.id.category_audio);
        setupCategoryView(R.id.category_video);
        setupCategoryView(R.id.category_image);
        setupCategoryView(R.id.cloud_storage);
        if (!isGetContentIntent(getIntent())) {
            setupCategoryView(R.id.clear_btn_ext);
        }
        if (!isMsgMode()) {
            setupCategoryView(R.id.category_document);
            setupCategoryView(R.id.category_compress);
            setupCategoryView(R.id.category_app);
            setupCategoryView(R.id.mobile_storage);
        } else {
            disableCategoryShowMc(R.id.category_document, R.id.document_mc);
            disableCategoryShowMc(R.id.category_compress, R.id.compress_mc);
            disableCategoryShowMc(R.id.category_app, R.id.app_mc);
            disableCategoryShowMc(R.id.mobile_storage, R.id.storage_mc);
        }
        setupCategoryView(R.id.category_privacy);
    }

    /**
     * Disables the entry and shows the mc view that goes with it.
     */
    private void disableCategoryShowMc(int action, int mc) {
        View view = findViewById(action);
        view.setEnabled(false);
        findViewById(mc).setVisibility(View.VISIBLE);
    }

    /**
     * The cloud entry gets no listener with the feature flag off, is hidden with its label in
     * upload mode, and in pick mode is hidden while the application's pick flag is set.
     */
    private void setupCategoryView(int id) {
        View view = findViewById(id);
        if (id == R.id.cloud_storage) {
            if (!FeatureFlags.isEnabled()) {
                return;
            }
            if (TextUtils.equals(getIntent().getAction(), "ledrive.upload")) {
                view.setVisibility(View.GONE);
                findViewById(R.id.tv_category_txt).setVisibility(View.GONE);
                return;
            }

            if (isGetContentIntent(getIntent())) {
                view.setVisibility(View.GONE);
                FileManagerApplication.getInstance().setPickIntent(true);
            } else {
                FileManagerApplication.getInstance().setPickIntent(false);
            }
        }
        view.setOnClickListener(categoryButtonListener);
    }

    /**
     * True only for a pick intent carrying isMsg=true.
     */
    private boolean isMsgMode() {
        boolean isMsg = false;
        if (isGetContentIntent(getIntent())) {
            Intent intent = getIntent();
            isMsg = intent.getBooleanExtra("isMsg", false);
        }
        return isMsg;
    }

    /**
     * Labels without an id (0) are skipped; a fresh count is shown, then stored on a worker thread
     * under the same label id that loadCategoryData reads back.
     */
    private void updateCategoryCount(FileCategory cat, long sz) {
        int viewId = categoryCountId(cat);
        if (viewId != 0) {
            setCountText(viewId, sz);
            new Thread() {
                public void run() {
                    BootTaskRunner bootRunner = new BootTaskRunner(getApplicationContext());
                    bootRunner.saveCategoryCount(viewId, sz);
                }
            }.start();
        }
    }

    /**
     * The plural suffix is chosen for the count cast to int and appended directly: 5 gives "5"
     * followed by the plural form for five.
     */
    private void setCountText(int viewId, long value) {
        TextView countView = (TextView) findViewById(viewId);
        String suffix = getResources().getQuantityString(R.plurals.le_string_file_item, (int) value);
        countView.setText(value + suffix);
    }

    private void setTextById(int viewId, String text) {
        ((TextView) this.findViewById(viewId)).setText(text);
    }

    /**
     * Mobile, Drive and Other have no count label and return 0.
     */
    private int categoryCountId(FileCategory cat) {
        switch (cat) {
            case Music:
                return R.id.category_audio_count;
            case Video:
                return R.id.category_video_count;
            case Picture:
                return R.id.category_picture_count;
            case Doc:
                return R.id.category_document_count;
            case Zip:
                return R.id.category_zip_count;
            case Apk:
                return R.id.category_app_count;
            case Privacy:
                return R.id.category_privacy_count;
            default:
                return 0;
        }
    }

    /**
     * Back closes, in order, the slide menu, the often-used delete mode (saving it), the search
     * overlay; only then does it tear down and finish.
     */
    @Override
    public void onBackPressed() {
        if (popupMenu != null && popupMenu.isSlideOpen()) {
            popupMenu.toggleSlide();
            return;
        }
        if (oftenUseAdapter != null && oftenUseAdapter.isDeleteMode()) {
            oftenUseAdapter.onSaveRequested();
            return;
        }
        if (isSearching) {
            toggleSearch(false);
        } else {
            exit();
            finish();
        }
    }

    /**
     * exit may already have run from onBackPressed; its try blocks absorb the repeat, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        exit();
        NetworkChangeReceiver.removeListener(networkListener);
        if (oftenUseAdapter != null) {
            oftenUseAdapter.unregisterListener();
        }
    }

    /**
     * Stops the stats thread and undoes what initViews registered; console teardown catches
     * Throwable so it cannot stop the listener removal below.
     */
    private void exit() {
        stopCategoryThread();
        try {
            unregisterReceiver(mediaReceiver);
        } catch (Exception e) {
        }
        try {
            storageMonitor.onStorageRemoved(FileManagerApplication.getInstance().getStorageManager());
        } catch (Exception e) {
        }
        try {
            FileManagerApplication.closeBackgroundConsole();
        } catch (Throwable e) {
        }
        try {
            ConsoleManager.destroyConsole();
        } catch (Throwable e) {
        }
        FilterChangeNotifier.getInstance().removeListener(this);
        NetworkChangeReceiver.removeListener(networkListener);
    }


    /**
     * Other is whatever used space the categories do not account for: 64 GB total, 20 GB free and
     * 30 GB in categories give 14 GB.
     */
    private void updateOtherBar() {
        if (countsLoaded && sizeLoaded) {
            long otherSize = fullSize - enableSize - totalCount;
            updateCategoryBar(FileCategory.Other, otherSize);
            if (mobileCategoryBar.getVisibility() == View.VISIBLE) {
                mobileCategoryBar.animateBars();
            }
        }
    }

    /**
     * Nulls both fields so reloadCategories builds a new thread and handler next time.
     */
    private void stopCategoryThread() {
        if (categoryThread != null) {
            categoryThread.quit();
            categoryThread = null;
            categoryHandler = null;
        }
    }

    /**
     * Resets the totals and readiness flags, makes sure a live stats thread and handler exist,
     * then queues bar setup and the stats refresh on that thread and the storage read on the main
     * thread.
     */
    public void reloadCategories() {
        countsLoaded = false;
        sizeLoaded = false;
        totalCount = 0;
        fullSize = 0;
        enableSize = 0;
        // getLooper returns null for a thread that is not alive, so a thread quit by message 2 is
        // replaced.
        if (categoryThread == null || categoryThread.getLooper() == null) {
            categoryThread = new HandlerThread("category");
            categoryThread.start();
        }
        if (categoryThread != null && categoryThread.getLooper() != null) {
            if (categoryHandler == null) {
                categoryHandler = new CategoryHandler(categoryThread.getLooper());
            }
            // Message 2 is queued before 0 on the same looper, so bar slots exist before stats
            // arrive.
            categoryHandler.sendEmptyMessage(2);
            categoryHandler.sendEmptyMessage(0);
            categoryMessageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * A filter change reloads every category statistic.
     */
    @Override
    public void onFilterChanged() {
        reloadCategories();
    }

    /**
     * No menu is inflated while searching; toggleSearch calls invalidateOptionsMenu to rebuild it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isSearching) {
            getMenuInflater().inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            // With the slide menu open the search icon just closes it; otherwise the search button
            // lock must be free.
            case R.id.category_search_menu:
                if (popupMenu != null && popupMenu.isSlideOpen()) {
                    popupMenu.toggleSlide();
                } else if (searchButtonEnabled) {
                    toggleSearch(true);
                }
                break;

            // Builds a one-item menu whose entry opens settings; the slide controller is created
            // on first use when initViews has not yet done so.
            case R.id.category_more_menu:
                List<MoreMenuAdapter.MenuItem2> menuItems = new ArrayList<MoreMenuAdapter.MenuItem2>();
                String settingsLabel = getResources().getString(R.string.menu_settings);
                menuItems.add(new MoreMenuAdapter.MenuItem2(settingsLabel, new MoreMenuAdapter.MenuItem2.Callback() {
                    @Override
                    public void onClick() {
                        Intent startSettings = new Intent(FileManagerActivity.this, SettingsPreferences.class);
                        startActivity(startSettings);
                    }
                }));
                MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(this, menuItems);
                if (popupMenu == null) {
                    popupMenu = new SlideViewController(findViewByIdSuper(R.id.fl_rootview));
                }
                popupMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        popupMenu.toggleSlide();
                        MoreMenuAdapter.MenuItem2 menuItem = moreMenuAdapter.getMenuItemAt(position);
                        menuItem.invoke();
                    }
                });
                popupMenu.setListAdapter(moreMenuAdapter);
                popupMenu.toggleSlide();
                break;

            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * Opening puts the search bar into the action bar, focuses it and animates the overlay in.
     * Closing cancels the running search, hides the keyboard, restores the action bar, clears the
     * query and hides the overlay; the search button stays locked until message 10 arrives 100 ms
     * after the close animation.
     */
    private void toggleSearch(boolean show) {
        if (show) {
            getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            if (searchInAnim == null) {
                searchInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_in);
            }
            searchInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    searchButtonEnabled = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            searchBar.startAnimation(searchInAnim);
            searchBar.setBtnEnable(true);
            getActionBar().setCustomView(searchBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            searchBar.focusSearchInput();
            if (searchViewInAnim == null) {
                searchViewInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_view_in);
            }
            searchLayout.startAnimation(searchViewInAnim);
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            if (searchTask != null && !searchTask.isCancelled()) {
                searchTask.onCancelled();
            }
            searchBar.setSoftInputVisible(false);
            if (searchOutAnim == null) {
                searchOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.search_out);
            }
            searchOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    searchBar.setBtnEnable(false);
                    searchButtonEnabled = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchBar.setBtnEnable(true);
                    categoryMessageHandler.sendEmptyMessageDelayed(10, MESSAGE_DELAY_MS);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            searchBar.startAnimation(searchOutAnim);
            configureActionBar();
            searchBar.clearQuery();
            searchLayout.setVisibility(View.GONE);
        }
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new isSearching
        // value.
        isSearching = show;
        invalidateOptionsMenu();
    }

    /**
     * Re-enables the search list 500 ms after any dialog that uses this listener closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Message message = new Message();
        message.what = 0;
        this.mHandler.sendMessageDelayed(message, 500);
    }

    /**
     * Makes the file the only selected file and shows the cut-or-copy popup, mode 3, anchored to
     * the search list.
     */
    @Override
    public void onFileSelected(FileItem file) {
        ArrayList<FileItem> files = new ArrayList<FileItem>();
        files.add(file);
        FileManagerApplication.getInstance().replaceSelectedFiles(files);
        CutOrCopyPopup pop = new CutOrCopyPopup(this, null, 3,
                null, this);
        pop.setCallback(new CutOrCopyPopup.PopupCallback() {
            @Override
            public void onCommit() {
            }
        });
        pop.showWithDim(searchListView);
    }

    @Override
    public void onItemChecked(Object action, boolean selected) {
    }

    @Override
    public void onItemToggled(Object selectedItem, boolean unselected) {
    }

    /**
     * Expects a path string; any other object throws ClassCastException, which is swallowed.
     */
    @Override
    public void onItemActivated(Object item) {
        try {
            String path = (String) item;
            if (path != null) {
                FileUtils.openWithSystem(this, path);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onItemDeactivated(Object item) {
    }

    private void onCategoryHook() {
    }

    private void releaseResources() {
    }

    /**
     * US or CN shows the cloud entry outside pick mode and hides it in upload mode; any other
     * value, including null, hides it with its divider.
     */
    private void applyCountry(String country) {
        if (country != null && (country.equals("US") || country.equals("CN"))) {
            if (!isGetContentIntent(getIntent())) {
                findViewById(R.id.cloud_storage).setVisibility(View.VISIBLE);
                FileManagerApplication.getInstance().setPickIntent(false);
            }
            if (TextUtils.equals(getIntent().getAction(), "ledrive.upload")) {
                findViewById(R.id.cloud_storage).setVisibility(View.GONE);
            }
        } else {
            Log.w(TAG, "changeDomain set Drive Gone + country" + country);
            hideCloudStorage(false);
        }
    }

    /**
     * Looks up the account's registration country with the stored token and passes it to
     * applyCountry; an unsuccessful reply or a network error passes null, and a missing bean
     * changes nothing.
     */
    private void fetchAccountCountry(UrlInfo info) {
        Map<String, String> params = CloudUtils.buildCommonParams(this);
        params.put("token", CloudUtils.getAuthToken(this));
        String queryString = CloudUtils.buildQueryString(params);
        final String url = "https://accounts.service.example/iptv/api/user/tokenloginProfile?" + queryString;
        JsonObjectRequest request = new JsonObjectRequest(0, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            Log.e(TAG, "onResponse: getAccountLocalFromNet request " + url + " return null");
                        } else {
                            Log.d(TAG, "getAccountLocalFromNet onResponse: " + response.toString());
                            Boolean isSuccess = response.optBoolean("isSuccess");
                            if (!isSuccess) {
                                applyCountry(null);
                                Log.w(TAG, "onResponse: getAccountLocalFromNet isSuccess = " + isSuccess);
                                return;
                            }
                            JSONObject bean = response.optJSONObject("bean");
                            if (bean == null) {
                                Log.e(TAG, "onResponse: getAccountLocalFromNet request " + url + " return bean jsonObject is null");
                            } else {
                                // The country is stored in the UrlInfo's url field before being
                                // applied.
                                info.url = bean.optString("registCountry");
                                Log.w(TAG, "getAccountLocalFromNet onResponse country = " + info.url);
                                applyCountry(info.url);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "getAccountLocalFromNet error" + error.toString());
                applyCountry(null);
            }
        });
        FileManagerApplication.getInstance().getRequestQueue(this).add(request);
    }

    private Boolean readAccountFromPreferences() {
        Boolean status;
        try {
            status = false;
        } catch (Exception e) {
            Log.w(TAG, "getAccountFromPerfrence: Exception" + e.toString());
            status = false;
        }
        return status;
    }

    /**
     * Drops the filter and network listeners that initViews added.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        FilterChangeNotifier.getInstance().removeListener(this);
        NetworkChangeReceiver.removeListener(networkListener);
    }

    /**
     * Each transfer service is started only when it is not already running.
     */
    private void startUploadDownloadServices() {
        if (FeatureFlags.isEnabled()) {
            boolean running = UploadUtils.isUploadServiceRunning(this);
            if (!running) {
                Intent uploadService = new Intent(this, UpLoadService.class);
                startService(uploadService);
            }
            boolean downloadRunning = DownloadUtil.isServiceRunning(this);
            if (!downloadRunning) {
                Intent downloadService = new Intent(this, DownLoadService.class);
                startService(downloadService);
            }
        }
    }

    /**
     * Creates the often-used adapter, inflates the category header and attaches both to the
     * RecyclerView. super.findViewById is used because the override needs the header, which does
     * not exist yet.
     */
    @SuppressWarnings("unchecked")
    protected void initOftenUse() {
        mRecyclerView = (RecyclerView) super.findViewById(R.id.mRecyclerView);
        oftenUseAdapter = new OftenUseAdapter(this) {
            @Override
            protected void bindNormalItem(NormalViewHolder holder, Object item) {
                bindItem(holder, (FileItem) item);
            }

            @Override
            protected void onItemSelected(Object item) {
                openOftenUseDir((FileItem) item);
            }

            // Drops directory entries whose folder no longer exists and saves the list; a null or
            // empty change is only logged.
            @Override
            public void onDirsChanged(ArrayList dirItems) {
                if (dirItems != null && dirItems.size() > 0) {
                    ArrayList<FileItem> deleted = new ArrayList<FileItem>();
                    for (FileItem dir : (ArrayList<FileItem>) dirItems) {
                        if (dir.isDirectory() && !new File(dir.getPath()).exists()) {
                            deleted.add(dir);
                        }
                    }
                    if (deleted.size() <= 0) {
                        Log.i(TAG, "onOftenUseDirDeleted: no often use directory was deleted");
                    } else {
                        getDataList().removeAllAndSave(deleted);
                        notifyDataChanged();
                    }
                } else {
                    Log.w(TAG, "onOftenUseDirDeleted: diritems is" + dirItems);
                }
            }

            @Override
            public void init() {
                SavingArrayList<FileItem> dirs = getDataList();
                if (dirs == null) {
                    Log.w(TAG, "toFilterNotExistFiles: dir datas is null");
                } else {
                    ArrayList<FileItem> missing = new ArrayList<FileItem>();
                    for (FileItem dir : dirs) {
                        if (!new File(dir.getPath()).exists()) {
                            missing.add(dir);
                        }
                    }
                    if (missing.size() <= 0) {
                        Log.w(TAG, "toFilterNotExistFiles: no file need to deleted");
                    } else {
                        dirs.removeAllAndSave(missing);
                    }
                }
            }

            // Often-used folders show their display name; other items show their file name.
            protected void bindItem(NormalViewHolder holder, FileItem item) {
                if (holder != null) {
                    if (item instanceof OftenUseDirItem) {
                        holder.nameView.setText(((OftenUseDirItem) item).getDisplayName());
                    } else {
                        holder.nameView.setText(item.getName());
                    }
                }
            }

            // Opens the folder in MainActivity as the Mobile category with the often-use flag;
            // pick mode forwards the result and finishes this screen 500 ms later if it is still a
            // pick intent.
            protected void openOftenUseDir(FileItem item) {
                if (FileManagerActivity.this.isGetContentIntent(FileManagerActivity.this.getIntent())) {
                    Intent intent = FileManagerActivity.this.createMainIntent(FileCategory.Mobile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (FileManagerActivity.this.isGetContentIntent(FileManagerActivity.this.getIntent())) {
                                FileManagerActivity.this.finish();
                            }
                        }
                    }, 500);
                    intent.putExtra(OFTEN_USE_INTENT_TAG, true);
                    intent.putExtra("newIntent", false);
                    intent.setData(Uri.parse(item.getPath()));
                    intent.putExtra(BaseFragment.IS_PICK_EXTRA, FileManagerActivity.this.isGetContentAction);
                    FileManagerActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(FileManagerActivity.this, MainActivity.class);
                    FileManagerActivity.this.overridePendingTransition(0, 0);
                    intent.putExtra("fileCategory", FileCategory.Mobile);
                    intent.putExtra(OFTEN_USE_INTENT_TAG, true);
                    intent.putExtra("newIntent", false);
                    intent.setData(Uri.parse(item.getPath()));
                    if (!TextUtils.isEmpty(FileManagerActivity.this.getIntent().getAction())
                            && TextUtils.equals(FileManagerActivity.this.getIntent().getAction(), "ledrive.upload")) {
                        MainActivity.fileManagerActivity = FileManagerActivity.this;
                        intent.putExtra("isUpload", true);
                        intent.putExtra("pid", FileManagerActivity.this.getIntent().getStringExtra("pid"));
                    }
                    FileManagerActivity.this.startActivity(intent);
                }
            }

            @Override
            public OftenUseViewHolder createEmptyViewHolder(ViewGroup group) {
                return FileManagerActivity.this.oftenUseHolder;
            }
        };
        // Inflated against the RecyclerView for layout parameters but not attached; the adapter
        // places it.
        oftenUseHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_file_manager, mRecyclerView, false);
        oftenUseHolder = new CategoryViewHolder(oftenUseHeaderView);
        mRecyclerView.setAdapter(oftenUseAdapter);
    }

    /**
     * Activity.startActivity goes through this method, so every launch from here leaves the
     * often-used delete mode.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if (oftenUseAdapter != null && oftenUseAdapter.isDeleteMode()) {
            oftenUseAdapter.exitDeleteMode();
        }
    }

    /**
     * Hides the cloud entry and its divider and sets the application's pick flag; the argument is
     * not read.
     */
    private void hideCloudStorage(Boolean visible) {
        findViewById(R.id.cloud_storage).setVisibility(View.GONE);
        findViewById(R.id.drive_bottom_divider).setVisibility(View.GONE);
        FileManagerApplication.getInstance().setPickIntent(true);
    }

    /**
     * Any mount, eject or removal triggers message 3 after 500 ms, so the media state can settle
     * before volumes are re-read.
     */
    class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            FileManagerActivity.this.categoryMessageHandler.sendEmptyMessageDelayed(3, 500);
        }
    }

    /**
     * Runs on the stats thread: 0 refreshes the category stats and hands off to the main thread, 2
     * sets up the bar slots.
     */
    private class CategoryHandler extends Handler {
        public CategoryHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    FileManagerActivity.this.categoryLoader.refreshCategoryStats();
                    FileManagerActivity.this.categoryMessageHandler.sendEmptyMessage(0);
                    return;
                case 2:
                    FileManagerActivity.this.initCategoryBarColors();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Removes MediaStore entries of one category whose files no longer exist, run on the
     * "category" loader at most once per five seconds.
     */
    private class DbScanTask extends AsyncTask<String, Integer, Integer>
            implements AsyncImageLoader.CancellableTask {
        private final FileCategory fileCategory;
        private final Context mContext;
        private final CancellationSignal cancellationSignal;

        public DbScanTask(Context context, FileCategory category) {
            this.fileCategory = category;
            this.mContext = context;
            cancellationSignal = new CancellationSignal();
        }

        @Override
        protected Integer doInBackground(String... params) {
            return queryAndDeleteMissing(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onScanDone(result);
        }

        /**
         * Walks the category's MediaStore data paths, collects missing files into a selection
         * string, and deletes them in batches of 20 plus a final batch. Returns 0 when there is no
         * Uri or cursor or the query throws.
         */
        protected Integer queryAndDeleteMissing(String... params) {
            ContentResolver resolver = this.mContext.getContentResolver();
            Uri contentUri = FileCategoryHelper.getContentUri(this.fileCategory);
            if (contentUri == null) {
                return 0;
            }
            String query = "";
            int count = 0;
            Cursor cursor = null;
            int total = 0;
            try {
                cursor = resolver.query(contentUri,
                        new String[]{MediaStore.Files.FileColumns.DATA},
                        FileCategoryHelper.getSelection(this.fileCategory, null),
                        null, null);
                if (cursor == null) {
                    return 0;
                }
                total = cursor.getCount();
                while (cursor.moveToNext()) {
                    try {
                        String data = cursor.getString(0);
                        if (new File(data).exists()) {
                            continue;
                        }
                        // Doubles single quotes as in SQL literals: /a'b.mp3 becomes /a''b.mp3.
                        String escapedPath = data.replace("'", "''");
                        // The first missing path gets only a closing quote; each later one adds an
                        // OR clause on the data column.
                        if (count == 0) {
                            query = query + escapedPath + "'";
                        } else {
                            query = query + " OR " + MediaStore.Files.FileColumns.DATA + "=='" + escapedPath + "'";
                        }
                        count++;
                    } catch (Exception e) {
                        // a row that cannot be read is skipped
                        continue;
                    }
                    // delete missing rows in batches of 20
                    if (count == 20) {
                        try {
                            FileOperations.deleteMediaEntries(this.mContext.getApplicationContext(), query);
                            query = "";
                            count = 0;
                        } catch (Exception e) {
                            query = "";
                            count = 0;
                            // After a failed batch the collected paths are dropped and, because of
                            // the continue, that batch's last row is not subtracted from total.
                            continue;
                        }
                    }
                    // Runs only for missing files, since existing and unreadable rows skip it.
                    total--;
                }
                FileOperations.deleteMediaEntries(this.mContext.getApplicationContext(), query);
                // Rows minus missing ones: 50 rows with 12 missing files return 38 when no batch
                // fails.
                return total;
            } catch (Exception e) {
                Log.w(TAG, "   DBScanAsyncTask.doInBackground  query fc=" + this.fileCategory + " data fail");
                e.printStackTrace();
                return 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        protected void onScanDone(Integer result) {
        }

        /**
         * Cancels the task without interrupting it and signals its CancellationSignal.
         */
        @Override
        public void cancelLoad() {
            cancel(false);
            cancellationSignal.cancel();
        }
    }

}
