package com.telvaza.morefaster.filemanager.ledrive.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.letv.shared.widget.LeBottomWidget;
import com.letv.shared.widget.LeBasePopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.SettingsAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.commands.shell.ShellCommandException;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.exception.AccessDeniedException;
import com.telvaza.morefaster.filemanager.console.ConsoleException;
import com.telvaza.morefaster.filemanager.exception.DeleteFailedException;
import com.telvaza.morefaster.filemanager.exception.FolderNotFoundException;
import com.telvaza.morefaster.filemanager.exception.OperationTimeoutException;
import com.telvaza.morefaster.filemanager.exception.ReadOnlyException;
import com.telvaza.morefaster.filemanager.exception.ShellUnavailableException;
import com.telvaza.morefaster.filemanager.ledrive.Activity.UpDownloadManageActivity;
import com.telvaza.morefaster.filemanager.ledrive.adapter.DriveFileItemAdapter;
import com.telvaza.morefaster.filemanager.ledrive.adapter.OptionListAdapter;
import com.telvaza.morefaster.filemanager.ledrive.adapter.PopupSimpleAdapter;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.api.LedriveResultHelper;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.cutcopy.CutOrCopySheet;
import com.telvaza.morefaster.filemanager.ledrive.cutcopy.NewFileDialog;
import com.telvaza.morefaster.filemanager.ledrive.cutcopy.ReceiveSpaceDialog;
import com.telvaza.morefaster.filemanager.ledrive.cutcopy.RenameDialog;
import com.telvaza.morefaster.filemanager.ledrive.dialog.DeleteDialog;
import com.telvaza.morefaster.filemanager.ledrive.dialog.FileInfoDialog;
import com.telvaza.morefaster.filemanager.ledrive.dialog.ListMenuDialog;
import com.telvaza.morefaster.filemanager.ledrive.download.DownLoadService;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadUtil;
import com.telvaza.morefaster.filemanager.ledrive.download.LeDriveDownloadManager;
import com.telvaza.morefaster.filemanager.ledrive.download.NetworkUtils;
import com.telvaza.morefaster.filemanager.ledrive.download.StorageUtils;
import com.telvaza.morefaster.filemanager.ledrive.fileops.FileOperations;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.net.GzipJsonRequest;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.ledrive.updownload.DownloadCompletedCallback;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadCompletedReceiver;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadConstants;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadManager;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTask;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadTaskRecords;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadUtils;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;
import com.telvaza.morefaster.filemanager.ledrive.view.TransferProgressView;
import com.telvaza.morefaster.filemanager.ledrive.view.XListView;
import com.telvaza.morefaster.filemanager.listeners.ViewClickListener;
import com.telvaza.morefaster.filemanager.task.FileShareTask;
import com.telvaza.morefaster.filemanager.ui.dialog.BaseDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.CustomActionBar;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云盘列表界面
 */
@SuppressLint("HandlerLeak")
public class DriveFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewClickListener, ItemStateListener, CutOrCopySheet.CancelListener, CutOrCopySheet.FolderListener,
        CutOrCopySheet.NavigateListener, NewFileDialog.FileNameListener,
        RenameDialog.RenameListener, FileInfoDialog.ConfirmListener,
        XListView.OnXListViewListener, PopupUtil.OnItemSelectListener {

    private RelativeLayout topTabUp;//上传
    private RelativeLayout topTabDown;//下载
    /**
     * The two red points are shown or hidden by updateRedPoints from the "download_flag" and
     * "upload_flag" booleans in CloudPrefs, refreshed on resume, on hide/show and on the
     * "hintOrShowUpdownloadFlag" flag.
     */
    private ImageView downloadRedPoint;//下载红点提示
    private ImageView uploadRedPoint;//上传红点
    private RelativeLayout topTabShare;//分享

    private final String TAG = "DriveFragment";//log

	//默认页展示内容
    private View emptyView;//空默认页
    /**
     * These default-page views are switched by showLoading, showEmptyView, showNoNet,
     * showNoNetNoCache and showSearching. Each of those hides some of the other views before it
     * sets its own, so a change of state does not leave two of them stacked.
     */
    private FmLeEmptyView searchEmptyView;//搜索结果为空
    private View searchingLayout;//等待控件
    private View loadingLayout;//加载布局
    private View noNetLayout;//无网络
    private View noNetMemoryLayout;//无网络且无缓存

    /**
     * Main folder list with pull-to-refresh and a load-more footer. Row handlers treat position 0
     * as not being a file row: they require position >= 1 and pass position - 1 to the adapter's
     * toggleItem.
     */
    private XListView listView;
    /**
     * One adapter serves both lists: showSearchLayout attaches it to searchListView and
     * onItemClick attaches it back to listView. That is why leaving search calls replaceItems or
     * resetItems with driveItems to restore the folder rows.
     */
    private DriveFileItemAdapter adapter;
    private Context mContext;

	//选择目标目录的弹出框
    private CutOrCopySheet cutCopySheet;
    private LinearLayout navBottomWidget;
	//排序取消按钮
    private TextView sortCancel;

	//底部操作布局
    private LeBottomWidget bottomWidget;
    private ImageView bottomCopy;//拷贝
    private ImageView bottomCut;//剪切
    private ImageView bottomShare;//分享
    private ImageView bottomDelete;//删除
    private ImageView bottomMore;//更多
    private ImageView arrowIcon;

    private TextView titleView;//标题
    private TextView titleLabel;

    /**
     * Holds whichever of the delete, file-info or list-menu dialogs was created last. onItemClick
     * ignores row taps while it is showing.
     */
    private BaseDialog dialog;//删除对话框、文件信息对话框、更多对话框
    private NewFileDialog newFileDialog;//新建文件夹对话框
    private RenameDialog renameDialog;//重命名对话框

    private Intent mIntent;

    private View rootView;//View对象

    /**
     * Non-null only between startActionModeIfNeeded and onActionModeDestroyed. Every title update
     * checks it, because selection changes can arrive after the mode has ended.
     */
    private ActionMode actionMode;//选择模式
    private CustomActionBar actionBarView;//自定义标题栏
    private SlideViewController slideViewController;//标题侧边弹出框

    private WindowManager.LayoutParams windowParams;

    private PopupWindow sortPopup;
    private PopupWindow moreMenuPopup;
    private PopupWindow cancelPopup;
    private PopupWindow listPopup;

    private View headerView;
    private View disableViewA;
    private View anchorView;

    public EditText searchEdit;
    private ImageView searchIcon;
    private ImageView clearIcon;
    private LinearLayout searchContainer;
    private Handler mHandler;
    private InputMethodManager inputMethodManager;

    private boolean searching;

    private String searchKey;//搜索关键字

    private Bundle arguments;

    /**
     * Rows of the folder being shown. A first-page response (tag 0) or the offline branch of
     * loadData clears and refills it, and a load-more response (tag 1) appends to it.
     */
    private ArrayList<FileItem> driveItems = new ArrayList<>();
    /**
     * Result rows of the latest search. searchResponseListener replaces the list object on each
     * successful response, and loadSearchFolderCounts fills child counts into it before
     * updateSearchUI.
     */
    private ArrayList<FileItem> searchItems = new ArrayList<>();

    private FileItem currentItem;//当前点击的文件

    /**
     * Folder id of the rows shown. loadData passes it through CloudPrefs.resolveRootId before each
     * request, and a response's first path entry can reset the stored root id.
     */
    private String currentPid = CloudPrefs.getRootId();//当前显示的列表内容的 文件夹id
    private String currentTitle;//当前的标题

    /**
     * pathIds and pathNames are parallel stacks from the root (index 0) to the current folder.
     * onItemClick adds an id only when it is not already present but always adds the name, so the
     * two sizes are checked separately when popping in onBackPressed.
     */
    private ArrayList<String> pathIds = new ArrayList<>();//文件路径Id
    private ArrayList<String> pathNames = new ArrayList<>();//文件路径名称

    /**
     * Last page requested for the folder. loadMore increments it before sending.
     * ListResponseListener and errorListener set it back to 1 unless pendingRefresh marks a
     * load-more in flight, in which case a failure steps it back one page. Example: pages 1 and 2
     * loaded gives 2; load more gives 3; a failed request returns it to 2.
     */
    private int pageIndex = 1;//列表当前页数
    private int limit = 20;//列表的item个数
    /**
     * Page for the search request. A new query text resets it to 1, and loadMoreSearch increments
     * it before calling search again.
     */
    private int searchPage = 1;//搜索列表当前页数

    /**
     * Category value sent as "category" by buildListUrl. Navigating into a folder sets it back to
     * FileCategory.All, and switchCategory replaces it.
     */
    private String type;//列表显示的文件类型

    /**
     * When true, list and search responses first fetch a child count for each folder row and
     * redraw only after every count request has answered.
     */
    private boolean countChecked = true;
    /**
     * Server-side total for the folder. updateLoadMore shows the footer while the adapter holds
     * fewer rows. Example: total 45 with 20 rows loaded shows it; after three pages the adapter
     * holds 45 and it hides.
     */
    private int totalCount = 0; // 列表总数
    private int searchTotal = 0;//搜索列表总数

    /**
     * Filled by SearchResultListener (cleared on its first page) and cleared by
     * clearSearchResults.
     */
    private ArrayList<FileItem> downloadItems = new ArrayList<>();

    /**
     * Snapshot of the adapter's selection taken when the delete dialog opens. onViewClick deletes
     * from this snapshot, not from the live selection.
     */
    private List<FileItem> selectedItems;//选中的item

    private LeDriveDownloadManager downloadManager;//下载管理
    private UploadManager uploadManager;//上传器管理

    private int index = 0;
    /**
     * Folder chosen inside the cut/copy sheet. onNameEntered creates the new folder under it
     * instead of under currentPid while the sheet is showing.
     */
    private String targetPid = "0";

    /**
     * Target location passed in the "chooseLocation" argument. It is forwarded to
     * uploadManager.transferFiles and put back into the bundle that startChooseActivity sends.
     */
    private String chooseLocation;

    private final int msgOpen = 101;

    AccountChangeReceiver accountChangeReceiver;
    private DiskMountReceiver diskMountReceiver;

    /**
     * listHandler message that stops transfers and finishes the host activity. DiskMountReceiver
     * and onActivityResult send it with a 400 ms delay.
     */
    private final int msgFinish = 1001;

    private com.letv.shared.widget.loadingview.LoadingDialog loadingDialog;
    private LeBasePopupWindow popupWidget;

    private boolean hideOnSearch = false;

    View searchHeader;

    private List<com.telvaza.morefaster.filemanager.model.FileItem> selectedFiles;

    private String defaultTitle = "文件";

    private String tagHandle;

    /**
     * Static, so every DriveFragment and the static getCurrentMode read the same value. setMode
     * changes it only for MODE_NORMAL, MODE_CHOICE and MODE_SEARCH; other values leave it as it is
     * but still refresh the action mode and bottom widget.
     */
    private static int currentMode;
    public static final int MODE_NORMAL = 1;
	
    public static final int MODE_CHOICE = 2;
    public static final int MODE_SEARCH = 3;
	
    public static final int MODE_FOUR = 4;
    public static final int MODE_EXTRA = 5;

    /**
     * Static flag set by markNeedsRefresh after a successful create, rename, delete or sort.
     * onStart and onResume reload the folder and clear it, so another instance picks up the change
     * on its next start or resume.
     */
    public static boolean needsRefresh = false;
    public static boolean listDirty = false;
    public static boolean searchDirty = false;
    /**
     * True while the rows on screen came from the memory or disk cache because the network was
     * unavailable.
     */
    public static boolean usingCache = false;

    public boolean selectMode = false;

    private boolean resetPage = false;

    private int selectCount = 0;

    private int viewOffset;

    private float lastOffset = -1f;

    private boolean animating;

    /**
     * shareAfterDownload and openAfterDownload tell the all-downloads-complete message (10007)
     * whether to share the selection or open willOpenItem. resetDownloadData clears both, and they
     * survive recreation through onSaveInstanceState.
     */
    private Boolean shareAfterDownload = false;

    private Boolean openAfterDownload = false;

    /**
     * Set when a folder turns out to have nothing to download. Once every selected item is
     * counted, isDownloadReady shows the empty-folder toast and reports not ready.
     */
    private Boolean emptyFolderFlag = false;

    /**
     * Set when an item is larger than the free external space. It is forwarded as "is_no_space" to
     * the choose activity.
     */
    private Boolean noSpaceFlag = false;

    private int downloadCountA, downloadCountB, uploadCountA, uploadCountB;

    /**
     * "copy" or "move", set by copySelected and cutSelected. addDownloadTask forces "copy" for
     * open and share downloads. It picks the success toast in message 10007, is forwarded to
     * transferItems and the choose activity, and onItemChecked deletes the selection when it is
     * "move".
     */
    private String handleTag;

    /**
     * Number of selected items whose download preparation is finished: a file counts at once in
     * prepareDownload, a folder when its tree response arrives. Example: two files and one folder
     * selected give 2 right away and 3 after the folder answers, and only then does
     * isDownloadReady return true.
     */
    private int loadedCount = 0;

    private ArrayList<Integer> menuItems = new ArrayList<>();

    /**
     * 底部操作按钮的标签
     */
    public static String BOTTOM_COPY = "0";
    /**
     * These tags match tab positions 0 to 4 set in showBottomWidget, and bottomListener dispatches
     * on the tag, not on the position.
     */
    public static String BOTTOM_CUT = "1";
    public static String BOTTOM_SHARE = "2";
    public static String BOTTOM_DELETE = "3";
    public static String BOTTOM_MORE = "4";

    private final int optionOne = 1;
    private final int optionTwo = 2;

    private ArrayList<Map<Integer, FileItem>> itemMaps = new ArrayList<>();

    private int loadedPages = 0;

    private boolean skipLoading = false;

    private Boolean isChoosing = false;

    private Boolean restored = false;

    String extraTag;

    /**
     * Read in onStart from the application's uploading flag. The upload complete and cancel
     * callbacks clear it.
     */
    private boolean uploadPending = false;

    private boolean dataChanged = false;

    private boolean listRestored = false;

    private boolean pendingUpdate = false;

    /**
     * True while a load-more request is in flight, so ListResponseListener keeps pageIndex and
     * errorListener steps it back one page instead of resetting it to 1.
     */
    private boolean pendingRefresh = false;

    /**
     * Tasks collected for the current copy, cut, open or share. After each hand-off to the
     * download manager it is replaced with a new list rather than cleared.
     */
    private List<DownloadTask> downloadTasks = new ArrayList<>();

    private static final float SCALE_RATIO = 1.8f;

    /**
     * 搜索框显示时为 true，此时不加载标题栏 menu
     */
    private boolean searchVisible = false;

    /**
     * Main-thread handler used only by toggleKeyboard to post the input-method toggle.
     */
    private Handler handler = new Handler();

    public DriveFragment() {
    }

    /**
     * 创建带有原始名称参数的实例
     */
    public static DriveFragment newInstance(String categoryName) {
        // The category name travels under "originally_name" in the arguments bundle.
        DriveFragment fragment = new DriveFragment();
        Bundle args = new Bundle();
        args.putString("originally_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate");
        setHasOptionsMenu(true);//设置有自定义页面标题栏menu
        mContext = getActivity();
        // searchBar and actionBarView must exist before initActionBar installs actionBarView as
        // the custom title view, and before onCreateView's initSearchViews sets search listeners
        // on searchBar.
        searchBar = new SearchBar(getHostActivity());//搜索框对象
        actionBarView = new CustomActionBar(getHostActivity());//自定义标题
        initActionBar();//设置标题栏
        // The managers are fetched before initDownload because the progress view buttons and the
        // download listener it registers call into downloadManager.
        downloadManager = LeDriveDownloadManager.getInstance(mContext);//初始化下载任务管理
        uploadManager = UploadManager.getInstance(mContext);//初始化上传管理
        initDownload();
        registerUploadCallbacks();
        ensureUploadServiceRunning();
        registerReceivers();
        // Restores the pending open or share decision, the item to open, the choosing flag, the
        // copy/move tag and the count passed to dismissNotification, using the keys written in
        // onSaveInstanceState. restored also stops onActivityCreated from starting the
        // choose-location threads again.
        if (savedInstanceState != null) {
            openAfterDownload = savedInstanceState.getBoolean("ifNeedOpen", false);
            shareAfterDownload = savedInstanceState.getBoolean("ifNeedShare", false);
            willOpenItem = (FileItem) savedInstanceState.getSerializable("willOpenItem");
            isChoosing = savedInstanceState.getBoolean("isChoosing", false);
            restored = true;
            handleTag = savedInstanceState.getString("handle_tag");
            Log.w(TAG, "Drive onCreate ifNeedOpen" + openAfterDownload);
            uploadTotalCount = savedInstanceState.getInt("upDownloadingTaskId");
        }
        if (isChoosing) {//如果是从云盘跳转过来 则清除已打开的页面 防止重复跳转
            ActivityStack.getInstance().finishAll();
        }
    }


    /**
     * 设置标题栏
     */
    public void initActionBar() {
        ActionBar actionBar = getHostActivity().getActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
        // A tap on the custom title first closes whichever slide panel is open (path popup, sort
        // panel or cover menu). Only when none is open does it open the path popup, and only when
        // the path is at least two levels deep.
        actionBarView.setCustomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideViewController != null && slideViewController.isSlideOpen()) {
                    slideViewController.toggleSlide();
                    if (actionBarView != null && !(pathIds.size() <= 1))
                        actionBarView.rotateArrow(true);
                } else if (slideViewController != null && slideViewController.isDriveOpen()) {
                    slideViewController.toggleDriveMode(getHostActivity());
                    listView.setEnabled(true);
                } else if (slideViewController != null && slideViewController.isCoverSlideOpen()) {
                    slideViewController.toggleCoverSlide();
                } else {
                    if (pathIds.size() >= 2) {
                        if (slideViewController != null) {
                            // The popup lists entries built from pathNames. itemClickListener is
                            // attached fresh each time it opens, because a click detaches it.
                            PopupSimpleAdapter popupSimpleAdapter = new PopupSimpleAdapter(getContext(), CloudUtils.buildPathList(pathNames));
                            slideViewController.setDriveFileAdapter(popupSimpleAdapter);
                            slideViewController.setItemClickListener(itemClickListener);
                            setPathCoverListener();
                            slideViewController.toggleSlide();
                            if (actionBarView != null && !(pathIds.size() <= 1))
                                actionBarView.rotateArrow(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 路径弹出框的条目点击：回到对应的上级目录
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            slideViewController.clearItemClickListener();
            // Position 0 only closes the popup. Any other position pops levels from the path and
            // reloads the folder now on top.
            if (position == 0) {
                slideViewController.toggleSlideWithArrow(true);
                if (actionBarView != null && pathIds.size() > 1) {
                    actionBarView.rotateArrow(true);
                }
            } else {
                currentTitle = (String) parent.getAdapter().getItem(position);
                // Position p removes p entries from the end of both stacks. Example with pathNames
                // [Root, A, B, C] and p = 2: i = 1 removes index 2 (B), giving [Root, A, C]; i = 0
                // removes index 2 (C), giving [Root, A]. The new top id becomes currentPid.
                for (int i = position - 1; i >= 0; i--) {
                    int last = pathNames.size() - 1 - i;
                    if (pathNames.size() > last) {
                        pathNames.remove(last);
                        pathIds.remove(last);
                    }
                }
                if (pathIds.size() > 0) {
                    currentPid = pathIds.get(pathIds.size() - 1);
                } else {
                    // With both stacks empty, the root id resolved from "0" is used so loadData
                    // still has a folder to request.
                    currentPid = CloudPrefs.resolveRootId("0");
                }
                slideViewController.toggleSlide();
                if (actionBarView != null && pathIds.size() > 1) {
                    actionBarView.rotateArrow(true);
                }
                loadData();
            }
        }
    };

    /**
     * 设置标题栏左方是否有返回icon
     */
    private  void updateActionBar(){
        ActionBar actionBar = getHostActivity().getActionBar();
        if(actionBarView == null){
            actionBarView = new CustomActionBar(getHostActivity());
        }
        // The custom view is reinstalled only when something else, such as the search bar from
        // showSearchBar, has replaced it. The title and the back icon are updated every time.
        if(actionBar != null && actionBarView != actionBar.getCustomView()){
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarView);
        }
        actionBarView.setTitle(currentTitle);
        //如果是根目录 隐藏返回icon
        actionBarView.setIconVisible(!(pathIds.size() <= 1));
    }
    /**
     * 标题栏menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While the search bar is shown no menu is inflated. showSearchBar calls
        // invalidateOptionsMenu, which runs this method again.
        if(!searchVisible){
            inflater.inflate(R.menu.drive_menu,menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An open slide panel takes any menu press and is closed first; the pressed item runs only
        // when no panel is open.
        if (slideViewController != null && slideViewController.isSlideOpen()) {
            slideViewController.toggleSlide();
            if (actionBarView != null && !(pathIds.size() <= 1)) {
                actionBarView.rotateArrow(true);
            }
        } else if (slideViewController != null && slideViewController.isDriveOpen()) {
            slideViewController.toggleDriveMode(getHostActivity());
            listView.setEnabled(true);
        } else if (slideViewController != null && slideViewController.isCoverSlideOpen()) {
            slideViewController.toggleCoverSlide();
        } else {
            switch (item.getItemId()){
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.drive_search_menu:
                    startSearch();
                    break;
                case R.id.drive_upload_menu:
                    startUpload();
                    break;
                case R.id.drive_more_menu:
                    showMoreMenu();
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.w(TAG, "onActivityCreated");
        arguments = getArguments();
        if (arguments != null) {
            // The enter report runs only for a plain open, not when the fragment is shown as a
            // cut/copy target ("isCloud") or as an upload destination ("chooseLocation").
            if (!arguments.getBoolean("isCloud", false) && arguments.getString("chooseLocation") == null) {
                reportEnter();
            }
            if (arguments.getBoolean("isCloud", false)) {
                showCutCopySheet();
            }
            // After recreation, if the monitor still has a visible first task, the progress view
            // is shown again with the title for that task type.
            if (UpDownloadMonitor.getInstance(mContext).isFirstTaskVisible() && isAdded() && restored) {
                int type = UpDownloadMonitor.getInstance(mContext).firstTaskType();
                if (UpDownloadTaskGroup.TYPE_UPLOAD == type) {
                    transferProgressView.getTitleView().setText(R.string.updownload_uploading);
                } else if (UpDownloadTaskGroup.TYPE_DOWNLOAD == type) {
                    transferProgressView.getTitleView().setText(R.string.updownload_downloading);
                }
                transferProgressView.show();
            }
            // Upload-destination mode. The first thread sends message 100 after 50 ms, which shows
            // the cut/copy sheet and the loading dialog. The second reads the selected files from
            // the application, sends 200 to dismiss the loading dialog and then starts
            // transferFiles on its own thread.
            if (arguments.getString("chooseLocation") != null && !restored) {
                chooseLocation = arguments.getString("chooseLocation");
                isChoosing = true;
                loadingLayout.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(50);
                            Message msg = Message.obtain();
                            msg.what = 100;
                            uiHandler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Looper.prepare lets the code run on this background thread create
                        // Handlers without throwing.
                        Looper.prepare();
                        selectedFiles = FileManagerApplication.getInstance().getSelectedFiles();
                        Message msg = Message.obtain();
                        msg.what = 200;
                        uiHandler.sendMessage(msg);
                        uploadManager.transferFiles(chooseLocation);
                    }
                }).start();
            }
        }
    }

    /**
     * 进入根目录上报
     */
    private void reportEnter() {
        Log.w(TAG, "enter report");
    }

    /**
     * 点击文件后的上报
     */
    private void reportFile() {
        Log.w(TAG, "file report");
    }

    /**
     * 选择目录 弹出文件浏览器
     */
    private void showCutCopySheet() {
        // The sheet is built with the "tag_handle" argument. The fragment receives its callbacks:
        // navigateBack for a chosen target, openDirectory for creating a folder, onCancel for
        // dismissal.
        final String handle = arguments.getString("tag_handle");
        cutCopySheet = new CutOrCopySheet(getHostActivity(), handle);
        cutCopySheet.setAnimationStyle(0);
        cutCopySheet.setNavigationListener(this);
        cutCopySheet.setCancelListener(this);
        cutCopySheet.showWithDim(listView);
        cutCopySheet.setFolderListener(this);
    }

    /**
     * Same sheet as showCutCopySheet, but the handle comes from the result bundle of the choose
     * activity and is kept in tagHandle.
     */
    private void openCutCopySheet(Bundle bundle) {
        tagHandle = bundle.getString("tag_handle");
        cutCopySheet = new CutOrCopySheet(getHostActivity(), tagHandle);
        cutCopySheet.setAnimationStyle(0);
        cutCopySheet.setNavigationListener(this);
        cutCopySheet.setCancelListener(this);
        cutCopySheet.showWithDim(listView);
        cutCopySheet.setFolderListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.w(TAG, "onCreateView");
        // The adapter gets savedInstanceState so it can restore the selection it wrote in
        // onSaveInstanceState, and it gets listHandler so it can post messages 1 to 5 back to this
        // fragment.
        rootView = inflater.inflate(R.layout.fragment_disk_file, container, false);
        adapter = new DriveFileItemAdapter(savedInstanceState, getContext(), driveItems, listHandler);
        // Each new view starts in normal mode, since currentMode is static and may still hold
        // another instance's mode.
        currentMode = MODE_NORMAL;
        windowParams = getHostActivity().getWindow().getAttributes();
        initViews(inflater, container);
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.w(TAG, "onDestroyView");
        // The progress view is not tied to the fragment's view hierarchy, so it is dismissed here
        // when it is still showing.
        if (transferProgressView.isShowing()) {
            transferProgressView.hide();
            transferProgressView.dismiss();
        }
    }

    public void initViews(LayoutInflater inflater, ViewGroup container) {
        // Builds the loading dialog, slide controller and bottom widgets first, then wires the
        // list, resets the path stack to the root and sets the long-press handler that enters
        // choice mode.
        int defaultProgress = mContext.getResources().getInteger(R.integer.default_progress_value);
        loadingDialog = new com.letv.shared.widget.loadingview.LoadingDialog(mContext, defaultProgress, getActivity());
        onInitView(rootView);
        initBottomViews(rootView);
        setBottomClickListeners();
        topTabUp = (RelativeLayout) rootView.findViewById(R.id.top_tab_up);
        topTabDown = (RelativeLayout) rootView.findViewById(R.id.top_tab_down);
        downloadRedPoint = (ImageView) rootView.findViewById(R.id.img_header_download_redpoint);
        uploadRedPoint = (ImageView) rootView.findViewById(R.id.img_header_upload_redpoint);
        topTabShare = (RelativeLayout) rootView.findViewById(R.id.top_tab_share);
        topTabUp.setOnClickListener(this);//上传
        topTabDown.setOnClickListener(this);//下载
        topTabShare.setOnClickListener(this);//分享

        emptyView = rootView.findViewById(R.id.empty_view);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        searchingLayout = rootView.findViewById(R.id.searching_layout);
        searchEmptyView = (FmLeEmptyView) rootView.findViewById(R.id.navigation_search_empty_parent);
        noNetLayout = rootView.findViewById(R.id.nonet_layout);
        noNetMemoryLayout = rootView.findViewById(R.id.no_net_memory_layout);
        listView = (XListView) rootView.findViewById(R.id.file_disk_list);
        adapter.attachAdapter(listView);
        adapter.replaceItems(driveItems);
        listView.setDivider(null);
        adapter.setOnItemClickListener(this);

        // Each view creation restarts navigation at the root, with the root id from CloudPrefs and
        // the localized root title.
        pathIds.clear();
        pathNames.clear();
        currentPid = CloudPrefs.getRootId();//当前云盘根目录Id
        pathIds.add(currentPid);

        currentTitle = getString(R.string.cloud_st);//目录根目录名称
        pathNames.add(currentTitle);

        listView.setPullRefreshEnable(true);//允许下拉刷新
        // The load-more footer starts off; updateLoadMore turns it on once totalCount exceeds the
        // loaded rows.
        listView.setPullLoadEnable(false, 0);
        listView.setXListViewListener(this);//下拉刷新、上拉加载回调

        type = "" + FileCategoryHelper.FileCategory.All;

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				//选择文件模式
                if (getCurrentMode() == MODE_CHOICE) {
                    // In choice mode a long press behaves like a tap: it toggles the row and
                    // refreshes the title, the select-all label and the bottom buttons.
                    if (position >= 1) {
                        final FileItem item = (FileItem) parent.getAdapter().getItem(position);

                        adapter.toggleItem(view, item, position - 1);

                        if (adapter.getSelectedItems().size() == 0) {//如果选中文件数为0
                            if (actionMode != null) {
                                actionMode.setTitle(R.string.select_none);
                            }
                        } else {
                            if (actionMode != null) {
                                actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
                            }
                        }
                        // When every row is selected, the first action-mode item shows the
                        // deselect title, otherwise the select-all title. onSelectAllClicked
                        // compares this text to decide which action the item performs.
                        if (adapter.getSelectedItems().size() == adapter.getCount()) {
                            if (actionMode != null) {
                                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_no);
                            }
                        } else {
                            if (actionMode != null){
                                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_choice);
                            }
                        }

                        setBottomEnabled(adapter.getSelectedItems().size() != 0);
                        updateShareButton();
                    }
                    return true;
                } else {
                    // Outside choice mode a long press on a file row begins the checkbox
                    // transition, switches the adapter to checkable, enters MODE_CHOICE and
                    // selects that row. Pull-to-refresh is disabled while selecting. Position 0
                    // returns false so the press is not consumed.
                    if (position >= 1) {
                        TransitionManager.beginDelayedTransition(parent, addCheckboxTransition());
                        adapter.setCheckable(true);
                        setMode(MODE_CHOICE);
                        listView.setPullRefreshEnable(false);
                        FileItem itemA = (FileItem) parent.getAdapter().getItem(position);
                        adapter.toggleItem(view, itemA, position - 1);
                        if (adapter.getSelectedItems().size() == adapter.getCount()) {
                            if (actionMode != null) {
                                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_no);
                            }
                        } else {
                            if (actionMode != null) {
                                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_choice);
							}
                        }
                        if (actionMode != null) {
								//"共选择"的文件
							actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
                        }
                        setBottomEnabled(adapter.getSelectedItems().size() != 0);
                        updateShareButton();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });

        rootView.findViewById(R.id.shareTitleButton).setOnClickListener(this);
        rootView.findViewById(R.id.cloudDownloadTitleButton).setOnClickListener(this);
        rootView.findViewById(R.id.moreMoveButton).setOnClickListener(this);
        rootView.findViewById(R.id.moreDeleteButton).setOnClickListener(this);
        initSearchViews(rootView);
    }

    private void startChooseActivity(String handleTag) {
        // The selection is handed over through the application object rather than the Intent. The
        // choose activity returns its result to onActivityResult under request code 1, and nothing
        // happens when the selection is empty.
        ArrayList<FileItem> selectedAllItems = (ArrayList<FileItem>) adapter.getSelectedItems();
        if (selectedAllItems != null && selectedAllItems.size() != 0) {
            FileManagerApplication.getInstance().setSelectedDriveItems(selectedAllItems);
            Intent activity = new Intent("ledrive.choose");
            Bundle bundle = new Bundle();
            bundle.putString("chooseLocation", chooseLocation);
            bundle.putBoolean("isCloud", true);
            bundle.putString("tag_handle", handleTag);
            bundle.putBoolean("is_no_space", noSpaceFlag);
            activity.putExtras(bundle);
            startActivityForResult(activity, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result is handled regardless of the request code. A true "10001" extra
            // finishes the host after 400 ms through msgFinish; otherwise a bundle with "isCloud"
            // reopens the cut/copy sheet with its handle.
            if (data.getBooleanExtra("10001", false)) {
                listHandler.sendEmptyMessageDelayed(msgFinish, 400L);
            } else {
                arguments = data.getExtras();
                if (arguments != null && arguments.getBoolean("isCloud", false)) {
                    openCutCopySheet(arguments);
                }
            }

        }
    }

    private void cancelUploadTask() {
        UploadTaskRecords.getInstance().remove(currentItem.getId());
        UploadManager.getInstance(mContext).resumeAllUploads();
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 根据选中条目设置底部分享按钮是否可点击
     */
    private void updateShareButton() {
        // Tab 2 (share) is enabled when something is selected and no folder is among it. The
        // legacy share image is enabled only for exactly one file. Example: one file allows both;
        // two files leave the tab on but the image off; one folder turns both off.
        if (adapter.getSelectedItems().size() != 0 && !adapter.hasDirectorySelected()){
            bottomWidget.setTabEnabled(2, true);
        }else{
            bottomWidget.setTabEnabled(2, false);
        }
        Boolean isSingleFile = true;
        List<FileItem> list = adapter.getSelectedItems();
        int count = list.size();
        for (FileItem item : list) {//只允许选择单个文件进行分享
            isSingleFile = !item.isFolder() & isSingleFile;
        }
        if (count > 1 || count == 0) {
            isSingleFile = false;
        }
        if (!isSingleFile) {
            bottomShare.setAlpha(0.5f);
        } else {
            bottomShare.setAlpha(1f);
        }
        bottomShare.setEnabled(isSingleFile);
    }

    /**
     * Enables or disables all tabs together with the five image buttons, and dims the images to
     * half opacity when disabled.
     */
    private void setBottomEnabled(Boolean flag) {
        for(int i = 0;i < bottomWidget.getChildCount();i++){
            bottomWidget.setTabEnabled(i, flag);
        }
        bottomCopy.setEnabled(flag);
        bottomCut.setEnabled(flag);
        bottomShare.setEnabled(flag);
        bottomDelete.setEnabled(flag);
        bottomMore.setEnabled(flag);

        if (!flag) {
            bottomCopy.setAlpha(0.5f);
            bottomCut.setAlpha(0.5f);
            bottomShare.setAlpha(0.5f);
            bottomDelete.setAlpha(0.5f);
            bottomMore.setAlpha(0.5f);
        } else {
            bottomCopy.setAlpha(1f);
            bottomCut.setAlpha(1f);
            bottomShare.setAlpha(1f);
            bottomDelete.setAlpha(1f);
            bottomMore.setAlpha(1f);
        }
    }

    /**
     * 设置当前listview显示类型
     * @param mode
     */
    private void setMode(int mode) {
        switch (mode) {
            case MODE_NORMAL:
                currentMode = MODE_NORMAL;
                break;
            case MODE_CHOICE:
                currentMode = MODE_CHOICE;
                break;
            case MODE_SEARCH:
                currentMode = MODE_SEARCH;
                break;
            default:
                break;
        }
        // Starting the action mode and refreshing the bottom widget happen for any mode value, so
        // the bottom bar follows currentMode after every call.
        startActionModeIfNeeded(mode);
        updateBottomWidget();
    }

    private void startActionModeIfNeeded(int mode) {
        // Starts the contextual action bar only once: a second MODE_CHOICE call while actionMode
        // is set does nothing.
        if (mode == MODE_CHOICE) {
            if (actionMode == null) {
                actionMode = getHostActivity().startActionMode(actionModeCallback);
            }
        }
    }

    ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.drive_actionmode_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu did not change.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The item's current title, not its id, decides between select-all and clear-all.
            String title = item.getTitle().toString();
            onSelectAllClicked(title);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaves choice mode when the action mode ends while currentMode is still MODE_CHOICE.
            onActionModeDestroyed();
        }
    };

    private void showSearchBar(boolean enable) {
        // Showing swaps the custom title for the search bar without the home-as-up option,
        // animates it in, focuses the input and re-enables text callbacks. Hiding animates it out,
        // hides the keyboard, restores the drive title through updateActionBar and sets
        // suppressSearch so the next text-change callback is ignored.
        if (enable) {
            getHostActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            if(searchInAnim == null)
                searchInAnim = AnimationUtils.loadAnimation(getHostActivity(),R.anim.search_in);
            searchInAnim.setAnimationListener(new Animation.AnimationListener() {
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
            searchBar.startAnimation(searchInAnim);
            getHostActivity().getActionBar().setCustomView(searchBar, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
            ));
            getHostActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            searchBar.focusSearchInput();
            suppressSearch = false;
        }else{
            if(searchOutAnim == null)
                searchOutAnim = AnimationUtils.loadAnimation(getHostActivity(),R.anim.search_out);
            searchBar.startAnimation(searchOutAnim);
            searchBar.setSoftInputVisible(false);
            updateActionBar();
            suppressSearch = true;
        }
        // searchVisible is read by onCreateOptionsMenu, and invalidating the menu makes that
        // method run again with the new value.
        searchVisible = enable;
        getActivity().invalidateOptionsMenu();
    }

    private void onActionModeDestroyed() {
        if (actionMode != null) {
            actionMode = null;
        }
        if (currentMode == MODE_CHOICE) {
            exitChoiceMode();
        }
    }

    private void showBottomWidget() {
        // Skipped before attach or before initBottomViews has found the widget. Tabs are rebuilt
        // each time, enabled only in choice mode, and the share tab is turned off when a folder is
        // selected.
        if (!isAdded() || bottomWidget == null) {
            return;
        }
        int bottomWidgetHeight =  LeBottomWidget.STYLE_ICON_AND_TITLE;

        bottomWidget.setTabs(bottomWidgetHeight, 5);

        boolean isCurrentChoiceMode = getCurrentMode() == MODE_CHOICE;
        for(int i = 0;i < 5;i++) {
            bottomWidget.setTabEnabled(i, isCurrentChoiceMode);
        }
        if (adapter.getSelectedItems() != null && adapter.hasDirectorySelected()){
            bottomWidget.setTabEnabled(2, false);
        }else{
            bottomWidget.setTabEnabled(2, true);
        }
        bottomWidget.setTab(0, BOTTOM_COPY, R.drawable.ic_copy_icon, -1, mContext.getString(R.string.copy));
        bottomWidget.setTab(1, BOTTOM_CUT, R.drawable.ic_cut_icon, -1, mContext.getString(R.string.cut));
        bottomWidget.setTab(2, BOTTOM_SHARE, R.drawable.ic_share_icon, -1, mContext.getString(R.string.share));
        bottomWidget.setTab(3, BOTTOM_DELETE, R.drawable.ic_delate_icon, -1, mContext.getString(R.string.delate));
        bottomWidget.setTab(4, BOTTOM_MORE, R.drawable.ic_more_icon, -1, mContext.getString(R.string.more));
        bottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
        setBottomVisibility(View.VISIBLE);
    }
	
    private void setBottomVisibility(int visibility) {
        // The slide animation runs only when the visibility actually changes, so repeated calls in
        // the same mode do not replay it.
        if (visibility != bottomWidget.getVisibility()) {
            Animation anim = null;
            if (visibility == View.VISIBLE) {
                anim = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_in);
            } else {
                anim = AnimationUtils.loadAnimation(mContext, R.anim.translate_to_bottom_out);
            }
            bottomWidget.startAnimation(anim);
            bottomWidget.setVisibility(visibility);
        }
    }

    private void updateBottomWidget() {
        if (currentMode == MODE_CHOICE) {
            showBottomWidget();
        } else {
            setBottomVisibility(View.GONE);
        }
    }

    public static int getCurrentMode() {
        return currentMode;
    }

    private Transition addCheckboxTransition() {
        // When the transition ends or is cancelled the rows are replaced with driveItems, so the
        // adapter rebinds them in their checkable state.
        Transition transition = TransitionInflater.from(mContext).
                inflateTransition(R.transition.listview_item_add_checkbox);

        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    adapter.replaceItems(driveItems);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                adapter.replaceItems(driveItems);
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

    private Transition removeCheckboxTransition() {
        Transition transition = TransitionInflater.from(mContext).
                inflateTransition(R.transition.listview_item_delete_checkbox);

        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Rebinds the rows without checkboxes once the removal transition finishes or is
                // cancelled.
                adapter.replaceItems(driveItems);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                adapter.replaceItems(driveItems);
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
     * 进行上传下载小红点的显示
     */
    private void updateRedPoints() {
        if (CloudPrefs.getSharedPreferences().getBoolean("download_flag", false)) {
            downloadRedPoint.setVisibility(View.VISIBLE);
        } else {
            downloadRedPoint.setVisibility(View.INVISIBLE);
        }

        if (CloudPrefs.getSharedPreferences().getBoolean("upload_flag", false)) {
            uploadRedPoint.setVisibility(View.VISIBLE);
        } else {
            uploadRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onInitView(View rootView) {
        super.onInitView(rootView);
        initSlideController(rootView);
    }

    private void initSlideController(View root) {
        // The controller is created once and kept across view rebuilds. Only the drive arrow on
        // actionBarView is connected; the generic arrow controller is cleared.
        if (slideViewController == null) {
            slideViewController = new SlideViewController(root);
        }
        slideViewController.setArrowController((CustomActionBar) null);
        if (actionBarView != null) {
            slideViewController.setDriveArrowController(actionBarView);
        }
    }

    private void setPathCoverListener() {
        if (slideViewController != null) {
            // Tapping the dim cover behind the path popup closes the popup and turns the title
            // arrow back.
            slideViewController.setCoverClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideViewController.toggleSlide();
                    if (actionBarView != null) {
                        actionBarView.rotateArrow(true);
                    }
                }
            });
        }
    }

    @Override
    protected void onUploadCancelled() {
        // Resets the upload counters and the application's selection and upload flag, reloads the
        // folder, closes the progress view, and shows the copy-success toast only while the host
        // activity is still valid.
        Log.w(TAG, "uploadCompleted");
        uploadCountA = 0;
        uploadCountB = 0;
        FileManagerApplication.getInstance().clearSelectedFiles();
        FileManagerApplication.getInstance().setIsUpload(false);
        uploadPending = false;
        loadData();
        transferProgressView.dismiss();
        if (hostActivity != null && !CommonUtils.isActivityInvalid(hostActivity)) {
            PopupUtil.showToastRes(mContext, R.string.drive_copy_success);
        }
    }

    @Override
    protected void onAllUploadStart() {
        // The progress view is set up only while attached, since its title comes from this
        // fragment's context.
        Log.w(TAG, "uploadStart");
        if (isAdded()) {
            transferProgressView.getTitleView().setText(mContext.getString(R.string.updownload_uploading));
            transferProgressView.setSpeedInfo("", "");
            transferProgressView.show();
        }
    }

    @Override
    protected void onAllUploadComplete() {
        // Same reset as a cancel, but without a reload or a toast.
        Log.w(TAG, "uploadCancel");
        uploadCountA = 0;
        uploadCountB = 0;
        FileManagerApplication.getInstance().clearSelectedFiles();
        FileManagerApplication.getInstance().setIsUpload(false);
        uploadPending = false;
        if (isAdded()) {
            transferProgressView.dismiss();
        }
    }

    @Override
    protected void onUploadProgress(int progress) {
        Log.w(TAG, "uploadProgress ===> progress === " + progress);
        transferProgressView.getProgressBar().setProgress(progress);
    }

    private void initBottomViews(View root) {
        navBottomWidget = (LinearLayout) root.findViewById(R.id.navigation_bottom_widget);
        sortCancel = (TextView) root.findViewById(R.id.drive_sort_cancel);
        bottomCopy = (ImageView) root.findViewById(R.id.bottom_copy);
        bottomCut = (ImageView) root.findViewById(R.id.bottom_cut);
        bottomShare = (ImageView) root.findViewById(R.id.bottom_share);
        bottomDelete = (ImageView) root.findViewById(R.id.bottom_delate);
        bottomMore = (ImageView) root.findViewById(R.id.bottom_more);
        bottomWidget = (LeBottomWidget) root.findViewById(R.id.cf_bottom_widget);
        // The widget's top strip uses the slide color and the strip-height dimension, and its
        // clicks go to bottomListener.
        bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().
                getColor(R.color.le_action_slide_color)));
        bottomWidget.setTopStripHeight(getResources().
                getDimensionPixelSize(R.dimen.le_bottom_widget_top_strip_height));
        bottomWidget.setOnClickAndLongClickListener(bottomListener);
    }

    private LeBottomWidget.OnClickAndLongClickListener bottomListener = new LeBottomWidget.OnClickAndLongClickListener() {
        @Override
        public boolean onLongClick(int position, String tag) {
            return false;
        }

        @Override
        public void onClick(int id, String tag) {
            // Share runs the share task and dialog at once only when checkShareFiles finds every
            // selected item already local. Otherwise checkShareFiles offers a download, and
            // message 10007 shares after it completes.
            if (tag.equals(BOTTOM_COPY)) {
                copySelected();
            }
            if (tag.equals(BOTTOM_CUT)) {
                cutSelected();
            }
            if (tag.equals(BOTTOM_SHARE)) {
                if (checkShareFiles()) {
                    startShareTask(getLocalFiles());
                    showShareDialog();
                }
            }
            if (tag.equals(BOTTOM_DELETE)) {
                showDeleteDialog();
            }
            if (tag.equals(BOTTOM_MORE)) {
                showMoreDialog();
            }
        }
    };

    private FrameLayout searchLayout;

    private XListView searchListView;

    private FmLeEmptyView searchBlankPage;

    private void initSearchViews(View root) {
        searchLayout = (FrameLayout) root.findViewById(R.id.nf_search_layout);
        searchListView = (XListView) root.findViewById(R.id.nf_search_listview);
        searchBlankPage = (FmLeEmptyView) root.findViewById(R.id.nf_blank_page);

        // Tapping the search overlay outside the results cancels the search and restores the
        // folder rows, like the cancel button does.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItems.clear();
                currentMode = MODE_NORMAL;
                hideSearch();
                adapter.resetItems(driveItems);
            }
        });

        searchBar.setSearchBtnListener(new SearchBar.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                suppressSearch = true;
                searchItems.clear();
                currentMode = MODE_NORMAL;
                hideSearch();
                adapter.resetItems(driveItems);
            }
        });
        searchBar.setSearchListener(new SearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Swallows exactly one text callback after the search bar was hidden, then accepts
                // the rest.
                if(suppressSearch){
                    suppressSearch = false;
                    return;
                }
                searchItems.clear();
                // Blank or whitespace-only text shows the folder rows again with no highlight and
                // hides the result list, and closes the keyboard 50 ms later.
                if(text.trim().isEmpty()){
                    searchBlankPage.setVisibility(View.GONE);
                    adapter.replaceItems(driveItems);
                    showSearching(false);
                    adapter.setSearchKey("");
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEmptyView.setVisibility(View.GONE);
                    searchListView.setVisibility(View.GONE);
                    searchListView.stopLoadMore();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchBar.hideSoftKeyboard();
                        }
                    },50);

                    return;
                }
                // A new query restarts at page 1, trims the text, shows the waiting view and
                // empties the shared adapter before the request, so the response fills it from
                // nothing.
                searchListView.setVisibility(View.VISIBLE);
                searchPage = 1;
                searchKey = text.trim();
                showSearching(true);
                adapter.clearItems();
                search(searchKey);
            }
        });

        // The search input is hidden while results scroll and restored when scrolling stops.
        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(searchBar == null){
                    Log.w(TAG,"onScrollStateChanged: mSearchBar is null");
                }else if(scrollState == SCROLL_STATE_IDLE){
                    searchBar.onSearchReset();
                }else{
                    searchBar.hideSearchInput();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        searchListView.setOnItemClickListener(this);
        // Both lists report refresh and load-more to this fragment; onLoadMore then branches on
        // currentMode to decide which list to extend.
        listView.setXListViewListener(this);
        searchListView.setXListViewListener(this);
        searchListView.setPullRefreshEnable(false);
        searchListView.setDivider(null);
    }

    private void setBottomClickListeners() {
        // The legacy image buttons go to onClick, which runs the same actions as bottomListener.
        bottomCopy.setOnClickListener(this);
        bottomCut.setOnClickListener(this);
        bottomShare.setOnClickListener(this);
        bottomDelete.setOnClickListener(this);
        bottomMore.setOnClickListener(this);
    }

    private void updateSearchHint(EditText editText, Editable s) {
        // With text entered the hint is cleared. Otherwise the hint is a two-space-prefixed label
        // whose first character is replaced by the search drawable, so the icon sits before the
        // word.
        if (s != null && s.length() > 0) {
            editText.setHint("");
        } else {
            Drawable drawable = getResources().
                    getDrawable(R.drawable.lecloud_search);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            SpannableString hintStr = new SpannableString("  搜索");
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            hintStr.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            editText.setHint(hintStr);
        }
    }

    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter is always consumed, and refreshes the list only when the edit text is empty.
            // Other keys fall through.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (searchEdit != null && searchEdit.getText().length() == 0) {
                    refreshList(true);
                }
            } else {
                return false;
            }
            return true;
        }
    }

    private void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.w(TAG, "onStart");
        // The application's uploading flag is set when files were picked for upload elsewhere. It
        // is consumed here by uploading them into the current folder, then cleared.
        uploadPending = FileManagerApplication.getInstance().isUploading();
        if (uploadPending) {//从文件浏览器 进行文件上传
            ensureUploadServiceRunning();
            startUploadService();
            uploadToFolder(currentPid);
            FileManagerApplication.getInstance().setIsUpload(false);
        }
        // A pending refresh from another screen reloads the folder. If a search was open, it is
        // closed and the normal rows restored.
        if (needsRefresh) {
            loadData();
            needsRefresh = false;
            if (currentMode == MODE_SEARCH) {
                searchItems.clear();
                hideSearch();
                resetToNormal();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateRedPoints();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");
        updateRedPoints();
        // Same pending-refresh handling as onStart, and it clears any search text.
        if (needsRefresh) {
            loadData();
            clearSearchText();
            needsRefresh = false;
        }
        if (transferProgressView != null) {
            // The progress view is closed when the monitor has no download running but the view is
            // still up.
            if (!UpDownloadMonitor.getInstance(mContext).hasDownloading() && transferProgressView.isShowing()) {
                transferProgressView.dismiss();
            }
        }
    }

    public void onFlagChanged(String flag){
        if ("hintOrShowUpdownloadFlag".equals(flag)) {
            updateRedPoints();
        }
    }

    private void addUploadTasks(List<com.telvaza.morefaster.filemanager.model.FileItem> files) {
        int j = 0;
        // Queues one upload task per file, with its full path and name. j only feeds the log.
        for(int i=0; i<files.size(); i++){
            UploadTask uploadTask = new UploadTask();
            uploadTask.setPath(files.get(i).getFullPath());
            uploadTask.setName(files.get(i).getName());
            uploadManager.startUpload(uploadTask);
            j++;
            Log.d("DriveTransfer",j+"");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a delete, info or menu dialog is showing.
        if (dialog == null || !dialog.isShowing()) {
            // In choice mode a tap toggles the row and refreshes the selection title, the
            // select-all label and the bottom buttons; header position 0 is ignored.
            if (getCurrentMode() == MODE_CHOICE) {
                if (position >= 1) {
                    final FileItem item = (FileItem) parent.getAdapter().getItem(position);
                    adapter.toggleItem(view, item, position - 1);

                    if (adapter.getSelectedItems().size() == 0) {//如果选中文件数为0  标题为 选择文件
                        if (actionMode != null) {
                            actionMode.setTitle(R.string.select_none);
                        }
                    } else {//如果选中文件大小不为0  标题为 共选择多少个文件
                        if (actionMode != null) {
                            actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
                        }
                    }

                    if (adapter.getSelectedItems().size() == adapter.getCount()) {//如果选中文件大小等于全部文件时 标题为 全部选择
                        if (actionMode != null) {
                            actionMode.getMenu().getItem(0).setTitle(R.string.title_select_no);
                        }
                    } else {//如果选中文件大小不等于全部文件时 标题为 全选
                        if (actionMode != null) {
                            actionMode.getMenu().getItem(0).setTitle(R.string.title_select_choice);
                        }
                    }

                    setBottomEnabled(adapter.getSelectedItems().size() != 0);
                    updateShareButton();
                }
            } else {
                // The item is read through the parent's adapter so the header row's offset is
                // already accounted for.
                currentItem = (FileItem) parent.getAdapter().getItem(position);

                if (currentItem != null) {

                    if (currentItem.isFolder()) {
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // The adapter is put back on listView, because during search it was
                        // attached to searchListView.
                        listView.setAdapter(adapter);
                        adapter.replaceItems(driveItems);
                    } else {
                        reportFile();
                    }
                    // A folder found by search is opened directly: it is pushed on the path,
                    // search is closed, and the folder's first page is loaded.
                    if (currentItem.isFolder() && currentMode == MODE_SEARCH) {//如果是文件夹、当前为搜索模式
                        listView.stopLoadMore();
                        currentPid = currentItem.getId();
                        currentTitle = currentItem.getName();

                        if (!pathIds.contains(currentPid)){
                            pathIds.add(currentPid);
                        }
                        pathNames.add(currentTitle);

                        type = "" + FileCategoryHelper.FileCategory.All;
                        listView.setSelection(0);
                        hideSearch();
                        resetToNormal();
                        updateActionBar();
                        loadData();
                        listView.setPullRefreshEnable(true);
                        adapter.selectedPosition = -1;
                    } else {
                        if ("PIC".equals(currentItem.getType()) && currentMode == MODE_SEARCH) {
                        }
                        // Opening a folder pushes its id (if new) and name, resets the category to
                        // All, scrolls to the top and loads page 1.
                        if (currentItem.isFolder()) {//如果item是文件夹  进行item路径的存储
                            currentPid = currentItem.getId();

                            if (!pathIds.contains(currentPid)) {
                                pathIds.add(currentPid);
                            }
                            currentTitle = currentItem.getName();
                            pathNames.add(currentTitle);
                            updateActionBar();
                            type = "" + FileCategoryHelper.FileCategory.All;
                            listView.setSelection(0);
                            loadData();
                            listView.setPullRefreshEnable(true);
                            adapter.selectedPosition = -1;
                        } else if ("PIC".equals(currentItem.getType())) {//如果是图片
                            CloudUtils.openFile(getActivity(), currentItem, adapter.getItems());
                        } else {
                            willOpenItem = currentItem;
                            // Other files open from local storage only if isDownloaded finds a
                            // copy of the same size. Otherwise the user is asked to download
                            // first, and message 10007 opens willOpenItem once the download
                            // finishes.
                            if (!isDownloaded(currentItem)) {//本地没有该文件 先下载再打开
                                // confirmDialog is the second prompt, shown only on a mobile
                                // connection; it queues the download the same way as the Wi-Fi
                                // path.
                                final com.letv.leui.support.widget.dialog.LeAlertDialog confirmDialog = new com.letv.leui.support.widget.dialog.LeAlertDialog.Builder(mContext).setPositiveButton(R.string.download_dialog_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        resetDownloadData();
                                        openAfterDownload = true;
                                        // isDuplicateTask matches on name and size, so the same
                                        // file is not queued twice while it is still transferring.
                                        if (UpDownloadMonitor.getInstance(mContext).isDuplicateTask(currentItem.getName(), currentItem.getSize())) {
                                            PopupUtil.showToastRes(mContext, R.string.updownload_duplicate_tips);
                                        } else {
                                            addDownloadTask(currentItem, true, false);
                                            downloadManager.scanDirectory(CommonUtils.getLocalPath(currentItem, mContext));
                                            downloadTasks = new ArrayList<>();
                                        }
                                    }
                                }).setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setMessage(R.string.network_mobile).create();

                                // mobileDialog is the first prompt. Confirming checks free space,
                                // then the network, then asks again on a mobile connection or
                                // downloads right away otherwise.
                                final com.letv.leui.support.widget.dialog.LeAlertDialog mobileDialog = new com.letv.leui.support.widget.dialog.LeAlertDialog.Builder(mContext).setPositiveButton(R.string.download_dialog_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The file's full size is compared with the free external
                                        // space before anything is queued.
                                        if (StorageUtils.getExternalAvailableSize() < currentItem.getSize()) {
                                            Log.d("DriveTransfer", "no space to download " + currentItem.getName());
                                            PopupUtil.showToastRes(mContext, R.string.nospace_to_download);
                                            dialog.dismiss();
                                            return;
                                        }
                                        if (!checkNetwork()) {
                                            dialog.dismiss();
                                            return;
                                        }
                                        if (NetworkUtils.isMobileConnected(mContext)) {
                                            confirmDialog.show();
                                        } else {
                                            resetDownloadData();
                                            openAfterDownload = true;
                                            if (UpDownloadMonitor.getInstance(mContext).isDuplicateTask(currentItem.getName(), currentItem.getSize())) {
                                                PopupUtil.showToastRes(mContext, R.string.updownload_duplicate_tips);
                                            } else {
                                                addDownloadTask(currentItem, true, false);
                                                downloadManager.scanDirectory(CommonUtils.getLocalPath(currentItem, mContext));
                                                downloadTasks = new ArrayList<>();
                                            }
                                        }
                                    }
                                }).setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setMessage(R.string.download_dialog_message).create();

                                // The dialog is shown only while the host activity is alive and
                                // not finishing.
                                Activity activity = getActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    mobileDialog.show();
                                }
                            } else {//打开文件
                                CloudUtils.openFile(getHostActivity(), currentItem, adapter.getItems());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断本地是否存在当前的item且大小一致
     * @param item
     * @return
     */
    private Boolean isDownloaded(FileItem item) {
        // Local path = external storage root / DEFAULT_DIR_PREFIX / item path + name. The result
        // is true only if that file exists and its length equals the cloud size. Example: a
        // 1024-byte item whose local copy is 1000 bytes counts as not downloaded.
        Boolean res = true;
        String filePosition = Environment.getExternalStorageDirectory() + File.separator
                + DownloadConstants.DEFAULT_DIR_PREFIX + File.separator + item.getPath() + item.getName();
        res &= new File(filePosition).exists();//文件是否存在
        res = (item.getSize() == new File(filePosition).length()) & res;//文件大小是否对
        return res;
    }

    public void switchCategory(String type, String tabName) {
        // Clears any search text, switches the category that buildListUrl sends, restarts index at
        // 0, reloads and closes the popups.
        clearSearchText();
        this.type = type;
        titleView.setText(tabName);//设置标题
        //刷新数据
        index = 0;
        loadData();
        dismissPopups();
    }

    public void dismissPopups() {
        sortPopup.dismiss();
        moreMenuPopup.dismiss();
        cancelPopup.dismiss();
        listPopup.dismiss();
    }

    // 判断路径是否位于 base 目录之内
    private static boolean isInsideDir(File base, File target) {
        // Canonical paths resolve ".." segments and links before comparing. Adding the separator
        // keeps a sibling such as "/dl2" from matching base "/dl". An IOException counts as
        // outside.
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 日志中只输出地址，不输出请求参数
    private static String stripQuery(String url) {
        // Drops everything from the first '?'. Example: ".../list/index?pid=1&page=2" becomes
        // ".../list/index", and a URL without '?' is returned unchanged.
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    public void loadData() {
        // Pull-to-refresh sets skipLoading so the list stays visible instead of the loading
        // layout. The flag applies to one call only.
        if (!skipLoading) {//跳过加载view
            showLoading(true);
        }
        skipLoading = false;
        // The folder id is resolved before both the cache lookup and the request, so the cache key
        // matches the key that ListResponseListener stores under.
        currentPid = CloudPrefs.resolveRootId(currentPid);
        // Offline: try the memory cache, then the disk cache (copying a disk hit into memory).
        // With neither, the rows are cleared and updateUI shows the no-network-no-cache page.
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            usingCache = true;
            String res = FileManagerApplication.getInstance().getMemoryCache(currentPid);
            Log.w(TAG, "cache json === " + res);
            if (TextUtils.isEmpty(res)) {
                res = FileManagerApplication.getInstance().getDiskCache(currentPid);
                Log.w(TAG, "disk json === " + res);
                if(TextUtils.isEmpty(res)) {
                    driveItems.clear();
                    updateUI(0);
                    return;
                }else{
                    Log.w(TAG,"build mCurrentPid === " + currentPid);
                    FileManagerApplication.getInstance().putMemoryCache(currentPid, res);
                }
            }
            driveItems.clear();
            JSONObject response = null;
            try {
                response = new JSONObject(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.w(TAG, "response === "+ response.toString());
            JSONObject data = response.optJSONObject("data");
            if(data != null){
                totalCount = data.optInt("total");
                JSONArray list = data.optJSONArray("list");
                JSONArray pathList = data.optJSONArray("path");
                // The first path entry carries the root folder id; it is stored and currentPid
                // re-resolved against it.
                if(pathList != null && pathList.length() > 0) {
                    String id = pathList.optJSONObject(0).optString("fid");
                    CloudPrefs.setRootId(id);
                    currentPid = CloudPrefs.resolveRootId(currentPid);
                }
                String path = "";
                // The relative path skips entry 0 (the root). Example: path [root, Docs, Work]
                // gives "Docs/Work/", which every row stores for local-path checks.
                for (int i = 1; i < pathList.length(); i++) {
                    path += pathList.optJSONObject(i).optString("fname") + "/";
                }

                for(int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);
                    FileItem item = new FileItem();
                    item.parse(object);
                    item.setPid(currentPid);
                    item.setPath(path);
                    driveItems.add(item);
                }
                updateUI(0);
            }
        } else {
            // Online: pending requests tagged with this fragment are cancelled and image loading
            // stops, so a slower earlier response cannot overwrite the new folder.
            FileManagerApplication.getInstance().getRequestQueue(getContext()).cancelAll(this);
            usingCache = false;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
            String by = CloudPrefs.getSort("fname");
            // Name sorting is ascending; "utime" and "fsize" sorting are descending. This always
            // requests page 1 with 20 rows; later pages come from loadMore.
            String order = "fname".equals(by) ? "asc" : "desc";
            Map<String, String> map = CloudUtils.getBaseParams(getHostActivity());
            map.put("pid", currentPid);
            map.put("page", "1");
            map.put("limit", "20");
            map.put("by", by);
            map.put("is_hide", "1");
            map.put("order", order);
            String folderUrl = buildListUrl(map);
            Log.e(TAG, "buildDummyData url ==== " + stripQuery(folderUrl));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, folderUrl, null,
                    new ListResponseListener(0), errorListener);
            // The tag is what cancelAll(this) matches at the start of the next loadData.
            request.setTag(this);
            FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
        }

    }

    /**
     * 逐个请求文件夹内的文件数，全部返回后刷新界面
     */
    private void loadFolderCounts() {
        // Starts one count request per folder row, with pendingCount as the number of requests
        // sent. The loop always ends with i equal to the size, so the immediate updateUI happens
        // exactly when there are no folders.
        pendingCount = 0;
        doneCount = 0;
        int i = 0;
        for (i = 0; i < driveItems.size(); i++) {
            FileItem folderItem = driveItems.get(i);
            if (folderItem.isFolder()) {
                ++pendingCount;
                requestFolderCount(folderItem);
            }
        }
        if (i == driveItems.size() && pendingCount == 0) {
            updateUI(0);
        }
    }

    /**
     * Shared by the list and search count rounds: each answered or failed count request adds to
     * doneCount, and the redraw runs when it reaches pendingCount.
     */
    private int pendingCount;
    private int doneCount;

    private synchronized void loadSearchFolderCounts() {
        pendingCount = 0;
        doneCount = 0;
        int i = 0;
        for (i = 0; i < searchItems.size(); i++) {
            FileItem folderItem = searchItems.get(i);
            if (folderItem.isFolder()) {
                ++pendingCount;
                requestFolderCount(folderItem);
            }
        }
        if (i == searchItems.size() && pendingCount == 0) {
            updateSearchUI(searchItems);
        }
    }

    private void requestFolderCount(FileItem item) {
        // Offline, each folder triggers an immediate redraw with the rows as they are, instead of
        // a request.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            if (getCurrentMode() == MODE_SEARCH) {
                updateSearchUI(searchItems);
            } else {
                updateUI(0);
            }
        } else {
            Map<String, String> map = CloudUtils.getBaseParams(getContext());
            map.put("pid", item.getId());
            map.put("type", "1");
            // Asks the count endpoint for the folder's id with type "1". The response names the
            // folder again in data.pid.
            String countUrl = ApiEndpoints.BASE_URL +  "ledisk/count/index?" + CloudUtils.toQuery(map);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, countUrl,
                    null, new CountResponseListener(), countErrorListener);
            FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
        }
    }

    public final Response.ErrorListener countErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (error instanceof TimeoutError) {
                if (getContext() != null) {
                    Log.e(TAG, "get count time out === " + error.toString());
                }
            } else {
                Log.e(TAG, error.toString());
            }
            // A failed count is reported with an empty id so it still counts toward completing the
            // round.
            if (DriveFragment.getCurrentMode() == DriveFragment.MODE_SEARCH) {
                onSearchFolderCountLoaded("", 0);
            } else {
                onFolderCountLoaded("", 0);
            }
        }
    };

    private class CountResponseListener implements Response.Listener<JSONObject> {

        @Override
        public void onResponse(JSONObject json) {
            Log.w(TAG, json.toString());
            // Only errorCode 0 carries a count; any other code is treated like a failure and
            // reported with an empty id.
            if (json.optInt("errorCode") == 0) {
                JSONObject data = json.optJSONObject("data");
                int count = data.optInt("count", 0);
                String id = data.optString("pid");
                if (getCurrentMode() == MODE_SEARCH) {
                    onSearchFolderCountLoaded(id,count);
                } else {
                    onFolderCountLoaded(id, count);
                }

            } else {
                Log.e(TAG, json.toString());
                if (getCurrentMode()  == MODE_SEARCH) {
                    onSearchFolderCountLoaded("", 0);
                } else {
                    onFolderCountLoaded("", 0);
                }
            }
        }
    }

    private synchronized void onFolderCountLoaded(String id, int count) {
        // Stores the count on the first folder row with that id and counts it as done.
        for (int i = 0; i < driveItems.size(); i++) {
            FileItem folderItem = driveItems.get(i);
            if (folderItem.isFolder()) {
                if (TextUtils.equals(folderItem.getId(), id)) {
                    folderItem.setChildCount(count);
					doneCount++;
                    break;
                }
            }
        }
        // An empty id marks a failed request, which still counts as done. Example: three folders,
        // two answers and one failure reach doneCount 3 and redraw.
        if (TextUtils.isEmpty(id)) {
            doneCount++;
        }
        if (doneCount == pendingCount) {
            updateUI(0);
        }
    }

    private synchronized void onSearchFolderCountLoaded(String id, int count) {
        for (int i = 0; i < searchItems.size(); i++) {
            FileItem folderItem = searchItems.get(i);
            if (folderItem.isFolder()) {
                if (TextUtils.equals(folderItem.getId(), id)) {
                    folderItem.setChildCount(count);

                    doneCount++;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(id)){
            doneCount++;
        }
        if (doneCount == pendingCount) {
            updateSearchUI(searchItems);
        }
    }

    private class ListResponseListener implements Response.Listener<JSONObject> {
        private int tag;

        public ListResponseListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(JSONObject response) {
            Log.w(TAG, response.toString());
            // Tag 0 is a first page and replaces the rows; tag 1 is a load-more page and appends.
            if (tag == 0) {
                driveItems.clear();
            }
            // pendingRefresh is cleared by the first response after a load-more. Any other
            // response resets pageIndex to 1.
            if (pendingRefresh) {
                pendingRefresh = false;
            } else {
                pageIndex = 1;
            }
            int errorCode = response.optInt("errorCode");
            try {
                if (errorCode == 0) {
                    Log.w(TAG, "onResponse mCurrentPid === " + currentPid);
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        totalCount = data.optInt("total");
                        JSONArray list = data.optJSONArray("list");
                        JSONArray pathList = data.optJSONArray("path");
                        // The first path entry's fid becomes the stored root id, and currentPid is
                        // re-resolved against it before caching.
                        if(pathList != null && pathList.length() > 0) {
                            String id = pathList.optJSONObject(0).optString("fid");
                            CloudPrefs.resolveRootId(currentPid);
                            CloudPrefs.setRootId(id);
                            currentPid = CloudPrefs.resolveRootId(currentPid);
                        }
                        // The raw response is cached in memory and on disk under the folder id.
                        // loadData reads these entries when offline, and onPause flushes the disk
                        // cache.
                        FileManagerApplication.getInstance().putMemoryCache(currentPid, response.toString());
                        FileManagerApplication.getInstance().putDiskCache(currentPid, response.toString());
                        String path = "";
                        for (int i = 1; i < pathList.length(); i++) {
                            path += pathList.optJSONObject(i).optString("fname") + "/";
                        }

                        for(int i = 0; i < list.length(); i++) {
                            JSONObject object = list.optJSONObject(i);
                            FileItem item = new FileItem();
                            item.parse(object);
                            item.setPid(currentPid);
                            item.setPath(path);
                            driveItems.add(item);
                        }

                        if (tag == 0 && "文件".equals(defaultTitle)) {
                        }
                        // With countChecked set the redraw waits for the folder counts; otherwise
                        // it happens at once.
                        if (countChecked) {
                            loadFolderCounts();
                        } else {
                            updateUI(tag);
                        }

                        if (pendingUpdate) {
                            onPendingUpdate();
                            pendingUpdate = false;
                        }
                    }
                } else {
                    // Non-zero codes go to LedriveResultHelper and show a data-error toast; the
                    // rows already shown are left as they are.
                    LedriveResultHelper.handleResult(getHostActivity(), errorCode, 0);
                    ToastUtils.showResToast(R.string.data_error);
                }
            } catch(IllegalStateException e){
                    Log.w(TAG,"onResponse: IllegalStateException" + e.toString());
            }catch(Exception e){
                Log.w(TAG,"onResponse: Exception" + e.toString());
            }

        }
    }

    private class SearchResultListener implements Response.Listener<JSONObject> {
        int tag = 0;

        public SearchResultListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Collects results into downloadItems but redraws with searchItems, appending to the
            // adapter through updateSearchUI.
            if (response.optInt("errorCode") == 0) {
                if (tag == 0) {
                    downloadItems.clear();
                }
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    searchTotal = data.optInt("total");
                    JSONArray list = data.optJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject object = list.optJSONObject(i);
                        FileItem item = new FileItem();
                        item.parse(object);
                        item.setPid(currentPid);
                        downloadItems.add(item);
                    }
                }
                updateSearchUI(searchItems);
            }
        }
    }

    @Override
    public void onNameEntered(String fileName) {
        // The name is trimmed and validated first; invalid names send no request.
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            String name = fileName.trim();
            if(CommonUtils.validateFileName(name, getContext())){
                Map<String, String> map = CloudUtils.getBaseParams(getHostActivity());
                // While the cut/copy sheet is open, the new folder is created in the sheet's
                // folder (targetPid); otherwise in the folder being shown.
                if (cutCopySheet != null && cutCopySheet.isShowing()) {//剪切复制需要的pid
                    map.put("pid", targetPid);
                } else {// 新建文件需要的该文件夹对应的pid
                    map.put("pid", currentPid);
                }
                map.put("fname", name);
                String createFolderUrl = ApiEndpoints.BASE_URL +  "ledisk/createdir/index?" + CloudUtils.toQuery(map);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        createFolderUrl, null, new CreateFolderListener(), errorListener);
                FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        // Called by the delete dialog on confirm. One item uses the single delete endpoint,
        // several use the multi endpoint.
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            if(selectedItems.size() > 0){
                if(selectedItems.size() == 1){
                    deleteItem(selectedItems.get(0));
                } else {
                    deleteItems(selectedItems);
                }
            }
        }

    }

    private void renameSelected(String fileName) {
        String name = null;
        List<FileItem> selectedDriveItems = adapter.getSelectedItems();//重命名的item
        // Rename applies only with exactly one selected item; any other count just clears the
        // selection.
        if (selectedDriveItems != null && selectedDriveItems.size() == 1) {
            FileItem item = selectedDriveItems.get(0);
            // An unchanged name sends no request: the dialog closes and choice mode ends.
            if (fileName != null && fileName.equals(item.getName())) {//名字跟输入内容相同  不进行重命名操作
                renameDialog.dismiss();
                adapter.clearSelection();
                if (actionMode != null) {
                    actionMode.setTitle(R.string.select_none);
                }
                exitChoiceMode();
            } else if (!CommonUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showResToast(R.string.network_error);
            } else {
                name = fileName.trim();
                if (CommonUtils.validateFileName(name, getContext())) {
                    adapter.clearSelection();
                    if (actionMode != null) {
                        actionMode.setTitle(R.string.select_none);
                    }
                    Map<String, String> map = CloudUtils.getBaseParams(getContext());
                    map.put("fid", item.getId());//文件名对应的文件id

                    // The trimmed name is URI-encoded before it goes into the query map.
                    name = Uri.encode(name);
                    map.put("fname", name);
                    String renameUrl = ApiEndpoints.BASE_URL +  "ledisk/rename/index?" + CloudUtils.toQuery(map);
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                            renameUrl, null, new RenameResponseListener(item), errorListener);
                    FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
                }
            }

        } else {
            adapter.clearSelection();
            if (actionMode != null) {
                actionMode.setTitle(R.string.select_none);
            }
        }
    }

    class CreateFolderListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            Log.w(TAG, "create folder response === " + response.toString());
            // The dialog closes on any response. The folder list reloads only for errorCode 0 with
            // data.
            if(newFileDialog != null && newFileDialog.isShowing()){
                newFileDialog.dismiss();
            }
            FileItem folder = new FileItem();
            JSONObject data = response.optJSONObject("data");
            int errorCode = response.optInt("errorCode");
            if (errorCode == 0 && data != null) {
                folder.parse(data);
                // While the cut/copy sheet is showing, only the sheet reloads, so the new folder
                // appears as a target; otherwise the main list reloads and other instances are
                // flagged.
                if (cutCopySheet != null && cutCopySheet.isShowing()) {
                    cutCopySheet.reloadCurrentFolder();
                } else {
                    loadData();
                    markNeedsRefresh();
                }
            }
        }
    }

    class RenameResponseListener implements Response.Listener<JSONObject> {
        FileItem item;
        public RenameResponseListener(FileItem item) {
            this.item = item;
        }
        @Override
        public void onResponse(JSONObject response) {
            Log.w(TAG, "rename response === " + response.toString());
            if(renameDialog != null && renameDialog.isShowing()){
                renameDialog.dismiss();
            }
            int errorCode = response.optInt("errorCode");
            // On code 300007 choice mode ends and the message chosen by whether the item is a
            // folder is shown. On 0 the list reloads.
            if (errorCode == 300007) {
                exitChoiceMode();
                if (item.isFolder()) {
                    PopupUtil.showToastRes(getContext(), R.string.contain_folder_name);
                } else {
                    PopupUtil.showToastRes(getContext(), R.string.contain_file_name);
                }
            }
            if (errorCode == 0) {
                exitChoiceMode();
                loadData();
                markNeedsRefresh();
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Position 0 opens rename for the selection and position 1 opens the info dialog. Both
        // dialogs call back into this fragment.
        if (position == 0) {
            renameDialog = new RenameDialog(getContext(), adapter.getSelectedItems(), 0);
            renameDialog.setCallback((RenameDialog.RenameListener) this);
            // Replaces the dialog's internal "mAlert".mHandler with an AlertHandlerHook through
            // reflection. Any failure is ignored and the dialog is shown anyway.
            try {
                com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(renameDialog, "mAlert"), "mHandler",
                        new AlertHandlerHook(renameDialog));
            } catch(Exception e){
            }
            renameDialog.show();
        }
        if (position == 1) {
            dialog = new FileInfoDialog(getContext(), adapter.getSelectedItems());
            ((FileInfoDialog) dialog).setConfirmListener(this);
            dialog.show();
        }
    }

    @Override
    public void onRenameEntered(String fileName) {
        renameSelected(fileName);
    }

    @Override
    public void onConfirm() {
        exitChoiceMode();
        adapter.clearSelection();
    }

    @Override
    public void onCancel() {
        // The sheet's cancel only closes it; the selection and mode are left untouched.
        if (cutCopySheet != null && cutCopySheet.isShowing()) {
            cutCopySheet.dismissIfShowing();
        }
    }

    @Override
    public void navigateBack(String pid) {
        // The sheet reports the chosen destination id. The items stored by startChooseActivity are
        // copied or moved there according to the "tag_handle" argument, and only when the network
        // is up.
        if (cutCopySheet != null && cutCopySheet.isShowing()) {
            cutCopySheet.dismissIfShowing();
        }
        if (CommonUtils.isNetworkAvailable(getContext())) {
            handleCutCopy(FileManagerApplication.getInstance().getSelectedDriveItems(), arguments.getString("tag_handle"), pid);
        }
    }

    @Override
    public void openDirectory(String pid) {
        // Remembers the folder open in the sheet so the name entered in the new-folder dialog
        // creates the folder there.
        targetPid = pid;
        showNewFolderDialog();
    }

    @Override
    public void onItemChecked(Object item, boolean checked) {
        Log.d("DriveTransfer","onRequestRefresh + clearSelection = " + checked + " hantag = " + handleTag);
        Log.d("DriveTransfer","onRequestRefresh + selectedItems size = " + adapter.getSelectedItems().size());
        // When the pending operation is "move", the selected items are deleted after this
        // callback, leaving only the copy made at the target.
        if ("move".equals(handleTag)){
            List<FileItem> list = adapter.getSelectedItems();
            if(list!=null&&list.size()>0){
                deleteItems(list);
            }
        }
    }

    @Override
    public void onItemToggled(Object item, boolean checked) {

    }

    @Override
    public void onItemActivated(Object item) {

    }

    @Override
    public void onItemDeactivated(Object item) {

    }

    public void onPendingUpdate() {

    }

    private void updateUI(int tag) {
        Log.w(TAG, "updateUI");
        // Skipped when the fragment is detached, since getString and the views need a live host.
        if(!isAdded()) {
            return;
        }
        if (currentTitle != null){
            updateActionBar();
        }
        if (adapter != null) {
            stopListRefresh();
            showLoading(false);
            // Offline with no rows shows the no-network-no-cache page; online with no rows shows
            // the empty page.
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                showNoNetNoCache(driveItems.size() != 0 ? false : true);
            } else {
                showEmptyView(driveItems.size() != 0 ? false : true);
            }
            // replaceItems: each row of a new list gets its check flag, so a long press selects it.
            adapter.replaceItems(driveItems);
            // After the rows change, the select-all label is recomputed against the new row count.
            if (getCurrentMode() == MODE_CHOICE) {
                if (adapter.getSelectedItems().size() == adapter.getCount()) {
                    if (actionMode != null){
                        actionMode.getMenu().getItem(0).setTitle(R.string.title_select_no);
                    }
                } else {
                    if (actionMode != null) {
                        actionMode.getMenu().getItem(0).setTitle(R.string.title_select_choice);
                    }
                }
            }
            if (adapter.getCount() == 0) {

            }
            // Decides whether the load-more footer is needed for the rows now in the adapter.
            updateLoadMore(totalCount);
        }
    }

    private void updateSearchUI(ArrayList<FileItem> items) {
        Log.w(TAG, "updateSearchUI");
        if(isAdded()) {
            // A null list is treated as empty. The search-empty page shows only when the adapter
            // and the new items are both empty.
            if(items == null){
                items = new ArrayList<FileItem>();
            }
            stopListRefresh();
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                showEmptyView(driveItems.size() == 0);
            } else {
                showEmptyView(driveItems.size() == 0);
            }
            showSearching(false);
            boolean empty = ((adapter.getCount() + items.size()) > 0) ? false : true;
            this.searchEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if(searchEmptyView.getVisibility() == View.VISIBLE){
                searchEmptyView.setDescription(mContext.getString(R.string.le_search_empty));
                searchEmptyView.setIcon(mContext.getDrawable(R.drawable.search_empty_icon));
            }
            // Results are appended, so successive search pages accumulate in the shared adapter
            // cleared at the start of the query.
            adapter.addItems(items);
            updateSearchLoadMore(searchTotal);
        }
    }

    private void updateEmptyState() {
    }

    private void updateSearchEmptyState() {
    }

    private void openUploadTab() {

    }

    private void openDownloadTab() {

    }

    private void downloadPendingItems() {

    }

    private  void startDownloadIfReady() {
        // Runs only when every selected item has been counted. It then hands the tasks, the
        // selection, the current cloud path and the copy/move tag to the manager, starts a new
        // task list, opens the choose activity and closes the loading dialog.
        if (isDownloadReady()) {
            downloadManager.transferItems(downloadTasks, adapter.getSelectedItems(), getCurrentPath(), handleTag);
            downloadTasks = new ArrayList<>();
            startChooseActivity(handleTag);
            loadingDialog.dismiss();
        }
    }

    public void downloadFolder(final Context mContext, final FileItem item) {
        // Requests the whole file tree of the folder with signed parameters. Each file in the
        // returned list becomes one download task.
        Map<String, String> params = DownloadUtil.buildRequestParams(mContext, item.getId());
        params.put("fid", item.getId());
        String folderUrl = UploadConstants.BASE_URL + "ledisk/gettree/index?" + CloudUtils.toSignedQuery(params, mContext);
        Log.w(TAG, "downloadFolder folderUrl == " + stripQuery(folderUrl));
        new AsyncHttpClient().post(folderUrl, new RequestParams(params), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray array = null;
                int errorCode = response.optInt("errorCode");
                // A successful response counts the folder at once, before its files are checked,
                // so isDownloadReady can be reached even when the loop exits early.
                if (errorCode == 0) {
                    ++loadedCount;
                    JSONObject json = response.optJSONObject("data");
                    array = json.optJSONArray("list");
                    int notAllowDown = json.optInt("not_allow_down");
                    if (array != null && array.length() > 0) {
                        if(array.length() > 0) {
                            long size = StorageUtils.getExternalAvailableSize();
                            File root = Environment.getExternalStorageDirectory();
                            File downloadBase = new File(root, DownloadConstants.DEFAULT_DIR_PREFIX);
                            for(int i = 0; i < array.length(); i++){
                                JSONObject obj = array.optJSONObject(i);
                                DownloadTask downloadTask = new DownloadTask();
                                downloadTask.fileId = obj.optString("fid");
                                downloadTask.fileName = obj.optString("fname");
                                downloadTask.totalSize = obj.optLong("fsize", 0L);
                                downloadTask.url = obj.optString("sourceurl");
                                // The local directory is the download base plus the folder's cloud
                                // path plus the entry's path without its first character.
                                downloadTask.localDir = root + File.separator + DownloadConstants.DEFAULT_DIR_PREFIX + File.separator + item.getPath() + obj.optString("path").substring(1, obj.optString("path").length());
                                // Entries whose directory or target file would resolve outside the
                                // download base are skipped, using isInsideDir on canonical paths.
                                if (!isInsideDir(downloadBase, new File(downloadTask.localDir))
                                        || !isInsideDir(downloadBase, new File(downloadTask.localDir, downloadTask.fileName))) {
                                    Log.w("DriveTransfer", "skip download outside download dir " + downloadTask.fileName);
                                    continue;
                                }
                                downloadTask.id = DownloadUtil.generateId();
                                String relativePath = obj.optString("path");
                                downloadTask.folder = true;
                                downloadTask.hidden = item.isLocal;
                                // The cloud directory is the entry path with the file name
                                // removed. Example: "/Docs/a.txt" with name "a.txt" gives
                                // "/Docs/".
                                downloadTask.driveRealDir = relativePath.replace(downloadTask.fileName, "");
                                // A file larger than the free space measured before the loop stops
                                // the folder. Tasks collected so far can still be handed over
                                // through startDownloadIfReady, and a no-space toast follows.
                                if (size < downloadTask.totalSize) {
                                    Log.d("DriveTransfer", "no space to download " + downloadTask.fileName);
                                    noSpaceFlag = true;
                                    startDownloadIfReady();
                                    PopupUtil.showToastRes(mContext, R.string.nospace_to_download);
                                    return;
                                }
                                downloadTasks.add(downloadTask);
                            }
                            startDownloadIfReady();
                        } else {
                            PopupUtil.showToastRes(mContext, R.string.download_error);
                        }
                    } else {
                        // An empty list with not_allow_down at 0 or below marks the folder as
                        // having no files and checks readiness, since the folder was already
                        // counted.
                        if (notAllowDown <= 0) {//远程文件夹里没有文件
                            item.setHasChildren(false);
                            emptyFolderFlag = true;
                            startDownloadIfReady();
                        }
                    }
                } else {
                    if (errorCode == 200006) {//Token无效
                        Log.w("DriveTransfer", "downloadfolder token invalid");
                        PopupUtil.showToastRes(mContext, R.string.download_error);
                    } else if (errorCode == 300102) {
                        String errorMsg = response.optString("message");
                        PopupUtil.showToastRes(mContext, R.string.download_error);
                        Log.w("DriveTransfer", "downloadfolder error" + errorMsg);
                    } else if (errorCode == 300019) {
                       //空文件夹
                        emptyFolderFlag = true;
                    }
                    // Any error code counts the folder here, since the success branch did not
                    // count it.
                    loadedCount += 1;
                    startDownloadIfReady();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A transport failure closes the loading dialog, shows the limit or error toast,
                // closes the progress view through message 10005 and resets the download counters.
                loadingDialog.dismiss();
                if (throwable instanceof SocketTimeoutException) {
                    PopupUtil.showToastRes(mContext, R.string.drive_download_limit);
                } else {
                    PopupUtil.showToastRes(mContext, R.string.drive_add_download_error);
                }
                Message message = Message.obtain();
                message.what = 10005;
                uiHandler.sendMessage(message);
                resetDownloadData();
            }
        });
    }

    public boolean checkNetwork() {
        // Returns false without a toast when detached, and false with the no-internet toast when
        // there is no connection.
        boolean res = false;
        Activity activity = getActivity();
        if (activity != null) {
            if (!CommonUtils.isNetworkConnected(activity)) {
                ToastUtils.showResToast(R.string.no_internet);
            } else {
                res = true;
            }
        }
        return res;
    }

    private FileItem willOpenItem;

    private void prepareDownload(final FileItem item) {
        // With no network the loading dialog opened by downloadSelected is closed and the item is
        // not counted.
        if (!checkNetwork()) {
            loadingDialog.dismiss();
            return;
        }
        // Folders are compared to "DIR" without regard to case and expanded asynchronously by
        // downloadFolder.
        if ("DIR".equals(item.getType().toUpperCase())){//如果是文件夹
            downloadFolder(mContext, item);
        } else {//如果是文件类型
            if(item.canDownload()){
                // A downloadable file is counted at once. A file too large for free space only
                // sets noSpaceFlag and checks readiness without adding a task.
                ++loadedCount;
                if(StorageUtils.getExternalAvailableSize() < item.getSize()){
                    Log.d("DriveTransfer", "no space to download " + item.getName());
                    noSpaceFlag = true;
                    startDownloadIfReady();
                    return;
                }
                addDownloadTask(item, false, false);
                startDownloadIfReady();
            } else {
                loadingDialog.dismiss();
            }

        }
    }

    public static final int DELETE = 3;

    private void showDownloadDialog() {

    }
    public void onOperation(int operationType) {

    }

    private void updateTitle() {

    }

    /**
     * 弹出删除确认对话框
     */
    private void showDeleteDialog() {
        // The selection is copied to selectedItems now, so onViewClick deletes what the dialog
        // showed.
        selectedItems = adapter.getSelectedItems();
        dialog = new DeleteDialog(getContext(), selectedItems, 0);
        dialog.setActionListener(this);
        dialog.show();
    }

    private void deleteItem(final FileItem item) {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            // Does nothing when offline. Deletes one item by its id.
            Map<String, String> map = CloudUtils.getBaseParams(getContext());
            map.put("fid", item.getId());
            Log.e("url", "deleteDriveFileItem item id--- " + item.getId());
            String deleteUrl = ApiEndpoints.BASE_URL + "ledisk/delete/index?" + CloudUtils.toQuery(map);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, deleteUrl, null,
                    deleteSuccessListener, deleteErrorListener);
            Log.e("url", "mDeleteIndexUrl === " + stripQuery(deleteUrl));
            FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
        }
    }

    final Response.Listener<JSONObject> deleteSuccessListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            final int NO_ERROR = 0;
            int errorCode = response.optInt("errorCode");
            // Success ends choice mode, clears the selection, reloads the folder and flags other
            // instances for refresh; any other code shows the delete-failed toast.
            if (errorCode == NO_ERROR) {
                exitChoiceMode();
                adapter.clearSelection();
                if (actionMode != null) {
                    actionMode.setTitle(R.string.select_none);
                }
                loadData();
                markNeedsRefresh();
            } else {
                ToastUtils.showResToast(R.string.delete_fail);
            }
        }
    };

    public void markNeedsRefresh() {
        // Only raises the static flag; the reload happens in onStart or onResume of the instance
        // that runs next.
        needsRefresh = true;
    }
    private void deleteItems(List<FileItem> selectedItems) {
        if(CommonUtils.isNetworkAvailable(mContext)) {
            Map<String, String> params = CloudUtils.getBaseParams(mContext);
            // The ids are joined by CloudUtils.joinIds and sent as parameters of a
            // GzipJsonRequest, not in the query string.
            params.put("fid", CloudUtils.joinIds(selectedItems));
            String deleteMulUrl = ApiEndpoints.BASE_URL + "ledisk/delete/multi";
            GzipJsonRequest request = new GzipJsonRequest(deleteMulUrl, params, deleteMultiSuccessListener, deleteErrorListener);
            FileManagerApplication.getInstance().getRequestQueue(mContext).add(request);
        }
    }

    final Response.Listener<JSONObject> deleteMultiSuccessListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            int NO_ERROR = 0;
            int errorCode = response.optInt("errorCode");
            // Same as the single delete, plus an explicit switch to MODE_NORMAL.
            if (errorCode == NO_ERROR) {
                exitChoiceMode();
                setMode(MODE_NORMAL);
                adapter.clearSelection();
                if (actionMode != null) {
                    actionMode.setTitle(R.string.select_none);
                }
                loadData();
                markNeedsRefresh();
            } else {
                ToastUtils.showResToast(R.string.delete_fail);
            }
        }
    };

    final Response.ErrorListener deleteErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "delError === " + error.toString());
            // Timeouts get the timeout toast; every other failure gets the delete-failed toast.
            if (error instanceof TimeoutError) {
                ToastUtils.showResToast(R.string.net_work_timeout_error);
            } else {
                ToastUtils.showResToast(R.string.delete_fail);
            }
        }
    };

    /**
     * Shared by the list, load-more, search, create, rename, move and copy requests. It closes
     * their dialogs, leaves choice mode, redraws the list and applies the same pageIndex rule as
     * ListResponseListener, except that a failed load-more takes pageIndex back one page.
     */
    public final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "error === " + error.toString());
            if (renameDialog != null && renameDialog.isShowing()) {
                renameDialog.dismiss();
            }
            if (newFileDialog != null && newFileDialog.isShowing()) {
                newFileDialog.dismiss();
            }
            if (getCurrentMode() == MODE_CHOICE) {
                exitChoiceMode();
                adapter.clearSelection();
            }
            // Redraws from whatever driveItems holds, so a failed request keeps the previous rows
            // on screen.
            updateUI(0);
            if (error instanceof TimeoutError) {
                if (getActivity() != null) {
                    ToastUtils.showResToast(R.string.net_work_timeout_error);
                }
            } else {
                ToastUtils.showResToast(R.string.operation_error);
            }
            if (pendingRefresh) {
                pendingRefresh = false;
                --pageIndex;
            } else {
                pageIndex = 1;
            }
        }
    };

    final Response.Listener<JSONObject> receiveSpaceListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Both codes default to -1, so a missing errorCode or status does not show the dialog.
            if (response.optInt("errorCode", -1) == 0 && response.optJSONObject("data").optInt("status", -1) == 0) {
                new ReceiveSpaceDialog(getHostActivity()).show();
            }
        }
    };

    private void clearKeyboard() {

    }

    private void toggleKeyboard() {
        // Posting with no delay makes the toggle run after the current message has been handled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void resetSearch() {

    }

    private void searchLocal(String fn) {

    }

    public boolean onSearchBack(BaseFragment fragment) {
        // Back during a typed search only clears the text and refreshes; the caller learns through
        // the return value whether back was consumed.
        if (fragment instanceof DriveFragment && searchEdit != null && searchEdit.getText().length() != 0) {
            clearSearchText();
            refreshList(true);
            return true;
        }
        return false;
    }


    /**
     * 加载文件夹的下一页内容
     */
    private void loadMore() {
        // Runs only while fewer rows are loaded than the server total. Example: total 45 with 40
        // rows requests page 3.
        if (adapter.getCount() < totalCount) {
            Map<String, String> map = CloudUtils.getBaseParams(getContext());
            String by =  CloudPrefs.getSharedPreferences().getString("sort", "fname");
            String order = "fname".equals(by) ? "asc" : "desc";
            // pageIndex moves ahead before the request; errorListener steps it back if the request
            // fails.
            ++pageIndex;
            map.put("pid", currentPid);
            map.put("page", "" + pageIndex);
            map.put("limit", "20");
            map.put("by", by);
            map.put("is_hide", "1");
            map.put("order", order);
            String folderUrl = buildListUrl(map);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, folderUrl, null,
                    new ListResponseListener(1), errorListener);
            Log.w(TAG, "loadmore url === " + stripQuery(folderUrl));
            FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
        }
    }

    public void refreshList(boolean resetpage) {
        if (adapter != null) {
            // true refreshes through updateItems with its flag set; false goes through resetItems.
            // Both then refresh the empty page, the footer and the refresh spinners.
            if (resetpage) {
                adapter.updateItems(driveItems, true);
            } else {
                adapter.resetItems(driveItems);
            }
            if(!CommonUtils.isNetworkAvailable(getContext())) {
                showEmptyView(driveItems.size() != 0 ? false : true);
            } else {
                showEmptyView(driveItems.size() != 0 ? false : true);
            }
            updateLoadMore(totalCount);
            stopListRefresh();
        }
    }

    private void loadMoreSearch(String keyword) {
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            stopListRefresh();
        } else {
            // Another search page is requested only while the adapter holds fewer rows than
            // searchTotal.
            if (adapter.getCount() < searchTotal) {
                ++searchPage;
                search(keyword);
            }
        }
    }

    private String buildListUrl(Map<String, String> map) {
        // Every list request carries the current category. The resetPage flag is cleared here and
        // not used further in this method.
        map.put("category", type);
        if (resetPage) {
            resetPage = false;
        }
        String folderUrl = ApiEndpoints.BASE_URL +  "ledisk/list/index?" + CloudUtils.toQuery(map);
        return folderUrl;
    }

    private void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void updateLoadMore(int totalCount) {
        // The footer is shown only when online and more rows remain, and the adapter's last
        // divider follows the same choice.
        if (adapter != null && adapter.getCount() < totalCount &&
                CommonUtils.isNetworkAvailable(getContext())) {
            adapter.setShowLastDivider(true);
            listView.updateFooter(true, adapter.getItems());
        } else {
            adapter.setShowLastDivider(false);
            listView.updateFooter(false, adapter.getItems());
        }
    }

    private void updateSearchLoadMore(int totalCount) {
        // The keyboard is hidden 200 ms after results arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBar.hideSoftKeyboard();
            }
        },200);
        if (adapter != null && adapter.getCount() < totalCount &&
                CommonUtils.isNetworkAvailable(getContext())) {
            searchListView.updateFooter(true, adapter.getItems());
        } else {
            searchListView.updateFooter(false, adapter.getItems());
        }
    }

    @Override
    public void onRefresh() {
        showEmptyView(false);
        showNoNet(false);
        showNoNetNoCache(false);

        // Keeps the list visible during a pull-to-refresh instead of swapping in the loading
        // layout.
        skipLoading = true;
        loadData();
    }

    @Override
    public void onPullStart() {
        showEmptyView(false);
        showNoNet(false);
        showNoNetNoCache(false);
    }

    @Override
    public void onMoveCancel() {
        Log.w(TAG, "onMoveCancel");
        showEmptyView(driveItems.size() == 0);
    }

    @Override
    public void onLoadMore() {
        // In search the next search page is fetched. Otherwise the next folder page is requested
        // and pendingRefresh marks it, so the response appends and keeps pageIndex.
        if (currentMode == MODE_SEARCH) {
            loadMoreSearch(searchKey);
        } else {
            loadMore();
            pendingRefresh = true;
        }
    }

    private void sendDownloadStart(int keyboard) {
        // Posts message 10006, which shows the progress view with the downloading title at 0
        // percent. arg1 carries the given value.
        Message m = uiHandler.obtainMessage();
        m.what = 10006;
        m.arg1 = keyboard;
        uiHandler.sendMessage(m);
    }

    /**
     * Created when the fragment is constructed, so handleMessage runs on that thread's looper.
     * Download callbacks and worker threads post here instead of touching views themselves.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 18: selection reset from the download manager. The selection is cleared at once
                // and choice mode ends 150 ms later, only while an action mode exists.
                case 18:
                    adapter.clearSelection();
                    if (actionMode != null){
                        actionMode.setTitle(getString(R.string.select_none));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitChoiceMode();
                            }
                        }, 150);
                    }
                    break;
                // 100 and 200 come from the choose-location threads of onActivityResult-free
                // upload mode: 100 shows the sheet and the loading dialog, 200 closes the loading
                // dialog.
                case 100:
                    showCutCopySheet();
                    loadingDialog.show();
                    break;
                case 200:
                    loadingDialog.dismiss();
                    break;
                // 10005 closes the progress view after a cancel or a folder-tree failure.
                case 10005:
                    transferProgressView.dismiss();
                    break;
                // 10006 starts the progress view, but only while attached, since the title needs
                // this fragment's context.
                case 10006:
                    if (isAdded()) {
                        transferProgressView.getTitleView().setText(mContext.getString(R.string.updownload_downloading));
                        transferProgressView.getProgressBar().setProgress(0);
                        transferProgressView.show();
                    }
                    break;
                case 10007:
                    // 10007 runs after all downloads complete: the bar is filled and closed and
                    // the rows redrawn, then the pending action is chosen.
                    Log.w("DriveTransfer", "Activity onAllDownloadCompleted" + "ifNeedOpen " + openAfterDownload + " ifNeedShare " + shareAfterDownload);
                    transferProgressView.getProgressBar().setProgress(100);
                    transferProgressView.dismiss();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Opening takes priority over sharing. With neither, the copy or move toast is
                    // shown and the folder reloads, only while the host activity is valid.
                    if (openAfterDownload) {
                        CloudUtils.openFile(mContext, willOpenItem, adapter.getItems());
                        resetDownloadData();
                    } else if (shareAfterDownload) {
                        startShareTask(getLocalFiles());
                        showShareDialog();
                        resetDownloadData();
                    } else {
                        resetDownloadData();
                        if (hostActivity != null && !CommonUtils.isActivityInvalid(hostActivity)) {
                            if ("copy".equals(handleTag)) {
                                PopupUtil.showToastRes(mContext, R.string.drive_copy_success);
                            } else {
                                PopupUtil.showToastRes(mContext, R.string.drive_move_success);
                            }
                            markNeedsRefresh();
                            loadData();
                        }
                    }
                    break;
                // 10008 carries percent, speed and remaining time in a Bundle built by onProgress.
                case 10008:
                    Bundle bundle = (Bundle) msg.obj;
                    transferProgressView.getProgressBar().setProgress(bundle.getInt("updownload_progress"));
                    transferProgressView.setSpeedInfo(bundle.getString("updownload_speed"), bundle.getString("updownload_left_time"));
                    break;
                default:
                    break;
            }
        }
    };


    private String getParentPath(String str) {
        // Drops the last segment. Example: "a/b/c.txt" gives "a/b/" using File.separator, and a
        // string without '/' gives "".
        String[] arr = str.split("/");

        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < arr.length - 1; i++){
            sb.append(arr[i] + File.separator);
        }

        return sb.toString();
    }

    private void startDownloadService() {
        // Starts the download service only when it is not already running.
        if (!DownloadUtil.isServiceRunning(mContext)) {
            Intent startServiceIntent = new Intent(mContext, DownLoadService.class);
            mContext.startService(startServiceIntent);
        }
    }

    private void initDownload() {
        if (!DownloadUtil.isServiceRunning(mContext)) {
            Intent startServiceIntent = new Intent(mContext, DownLoadService.class);
            mContext.startService(startServiceIntent);
        }
        // The progress view is built once per fragment and reused by uploads and downloads. Its
        // left button cancels all downloads; its right button dismisses the notification for
        // uploadTotalCount and closes the view.
        transferProgressView = new TransferProgressView(mContext);
        transferProgressView.getTitleView().setText(mContext.getString(R.string.updownload_downloading));
        transferProgressView.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadManager.cancelAll();
                transferProgressView.dismiss();
            }
        });
        transferProgressView.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadManager.dismissNotification(uploadTotalCount);
                transferProgressView.dismiss();
            }
        });
        // Each listener callback only posts a message to uiHandler, so the view work runs on the
        // handler's thread. onDestroy clears the listener.
        LeDriveDownloadManager.getInstance(mContext).setListener(new LeDriveDownloadManager.DownloadListener() {
            @Override
            public void onAllDownloadComplete() {
                Log.w("DriveTransfer", "onAllDownloadComplete");
                Message m = Message.obtain();
                m.what = 10007;
                uiHandler.sendMessage(m);
            }

            @Override
            public void onAllDownloadCancel() {
                Log.w("DriveTransfer", "onAllDownloadCancel");
                Message m = Message.obtain();
                m.what = 10005;
                uiHandler.sendMessage(m);
                resetDownloadData();
            }

            @Override
            public void onDownloadPaused() {

            }

            @Override
            public void onAllDownloadStart(int downloadloadTotalItemCount) {
                Log.w("DriveTransfer", "onAllDownloadStart" + "downloadloadTotalItemCount" + downloadManager.getTaskCount());
                Message m = Message.obtain();
                m.what = 10006;
                uiHandler.sendMessage(m);
                // Stores the item count reported at start, which the right button later passes to
                // dismissNotification and which onSaveInstanceState saves.
                uploadTotalCount = downloadloadTotalItemCount;
            }

            @Override
            public void onProgress(int percent, String speedInfo, String leftTime) {
                //把进度、速度和剩余时间交给界面线程更新
                Bundle bundle = new Bundle();
                bundle.putInt("updownload_progress", percent);
                bundle.putString("updownload_speed", speedInfo);
                bundle.putString("updownload_left_time", leftTime);
                Message m = Message.obtain();
                m.what = 10008;
                m.obj = bundle;
                uiHandler.sendMessage(m);
            }

            @Override
            public void onSelectionReset() {
                Message m = Message.obtain();
                m.what = 18;
                uiHandler.sendMessage(m);
            }


        });
    }

    private void resetDownloadData() {
        Log.d("DriveTransfer", "DriveFragment resetDownloadData");
        // Clears counters and the open, share, empty-folder and no-space flags. downloadTasks is
        // left as it is.
        loadedCount = 0;
        downloadCountA = 0;
        downloadCountB = 0;
        emptyFolderFlag = false;
        noSpaceFlag = false;
        shareAfterDownload = false;
        openAfterDownload = false;
    }

    @Override
    protected void onUploadError(String errMsg) {

        // The error text is shown only while the host activity is still valid.
        if (hostActivity != null && !CommonUtils.isActivityInvalid(hostActivity)) {
            PopupUtil.showToast(mContext, errMsg);
        }
    }

    private List<FileOperations.FilePair> buildFilePairs(
            final List<com.telvaza.morefaster.filemanager.model.FileItem> items, final com.telvaza.morefaster.filemanager.model.FileItem destination) {

        // Pairs each source file with a file of the same name inside the destination. Example:
        // "/a/x.txt" into "/b" gives "/b/x.txt".
        List<FileOperations.FilePair> filePairs = new ArrayList<>(items.size());
        final int count = items.size();

        for (int pairCounter = 0; pairCounter < count; ++pairCounter) {
            final com.telvaza.morefaster.filemanager.model.FileItem currentItem = items.get(pairCounter);
            final File source = new File(currentItem.getFullPath());
            final File destinationFile = new File(destination.getFullPath(), currentItem.getName());
            filePairs.add(new FileOperations.FilePair(source, destinationFile));
        }

        return filePairs;
    }

    private void addDownloadTask(FileItem item, Boolean ifAutoOpen, Boolean ifOpenShareDialog) {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.fileName = item.getName();
        downloadTask.localDir = CommonUtils.getLocalPath(item, mContext);
        downloadTask.totalSize = item.getSize();
        String remotePath = downloadTask.localDir;
        // Adds a trailing separator when missing. Example: ".../ledrive" becomes ".../ledrive/",
        // so later joins with a file name work.
        if (!remotePath.substring(remotePath.length() - 1).equals(File.separator)) {
            downloadTask.localDir = downloadTask.localDir + File.separator;
        }
        downloadTask.id = DownloadUtil.generateId();
        downloadTask.fileId = item.getId();
        downloadTask.folder = false;
        downloadTask.isSelected = ifAutoOpen;
        downloadTask.hidden = item.isLocal;
        downloadTask.driveRealDir = File.separator + item.getPath();

        // Copy and cut only queue the task; startDownloadIfReady hands the whole batch over later.
        if (!ifAutoOpen && !ifOpenShareDialog) {
            downloadTasks.add(downloadTask);
        } else {
            downloadTask.downloadType =  1;
            downloadTasks.add(downloadTask);
            handleTag = "copy";
            // Share hands the queued tasks over at once with the selection. Open hands them over
            // with willOpenItem alone. Both force the "copy" tag and download type 1.
            if (ifOpenShareDialog) {
                downloadManager.transferItems(downloadTasks, adapter.getSelectedItems(), getCurrentPath(), handleTag);
                downloadTasks = new ArrayList<>();
            }
            if (openAfterDownload) {
                List<FileItem> itemList = new ArrayList<>();
                itemList.add(willOpenItem);
                downloadManager.transferItems(downloadTasks, itemList, getCurrentPath(), handleTag);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The legacy image buttons repeat bottomListener's actions. The upload and download tabs
        // are ignored in choice mode.
        switch (v.getId()) {
            case R.id.bottom_copy:
                copySelected();
                break;
            case R.id.bottom_cut:
                cutSelected();
                break;
            case R.id.bottom_share:
                if (checkShareFiles()) {
                    startShareTask(getLocalFiles());
                    showShareDialog();
                }
                break;
            case R.id.bottom_delate:
                showDeleteDialog();
                break;
            case R.id.bottom_more:
                showMoreDialog();
                break;

            case R.id.top_tab_up:
                if (!adapter.isInChoiceMode()) {
                    openUploadTab();
                }
                break;
            case R.id.top_tab_down:
                if (!adapter.isInChoiceMode()) {
                    openDownloadTab();
                }
                break;
            case R.id.top_tab_share:
                if (adapter.isInChoiceMode()) {
                }
                break;
            case R.id.shareTitleButton:
                share();
                break;
            case R.id.moreMoveButton:
                move();
                break;
            case R.id.left_txt:
                selectAll();
                break;
            case R.id.right_img:
                enterSelectMode();
                break;
            case R.id.right_txt:
                exitSelectMode();
                break;
            default:
                break;
        }
    }

    private void startUpload() {
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else if (!TextUtils.isEmpty(currentPid) && !TextUtils.equals("0", currentPid)) {
            Intent intent = new Intent();
            intent.putExtra("pid", currentPid);
            intent.setAction("ledrive.upload");
            registerUploadCallbacks();
            startActivity(intent);
        }
    }

    private SearchBar searchBar;

    private void startSearch() {
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            if(searchBar != null){
                // clearingSearch is set before the query is cleared, and search mode starts with
                // the search bar and an empty result layout.
                clearingSearch = true;
                searchBar.clearQuery();
            }
            currentMode = MODE_SEARCH;
            showSearchBar(true);
            showSearchLayout();
        }
    }
    /**
     * Set when the search bar hides, and read and cleared by the next text callback so that
     * callback is dropped.
     */
    boolean suppressSearch = false;

    private synchronized void search(final String keyword) {
        // Sends the query with the current page and 20 rows, sorted like the folder list:
        // ascending by name, descending otherwise. The adapter is told the keyword first.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            if (adapter != null) {
                adapter.setSearchKey(keyword);
            }
            String by = CloudPrefs.getSort("fname");
            Map<String, String> map = CloudUtils.getBaseParams(getContext());
            map.put("kw", keyword);
            map.put("page", "" + searchPage);
            map.put("limit", "20");
            map.put("by", by);
            if (by.equals("fname")) {
                map.put("order", "asc");
            } else {
                map.put("order", "desc");
            }

            String url = ApiEndpoints.BASE_URL +  "ledisk/search/index?" + CloudUtils.toQuery(map);
            Log.e("search url", "search url === " + stripQuery(url));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    searchResponseListener, errorListener);

            FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
        }
    }

    final Response.Listener<JSONObject> searchResponseListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // If the text was cleared before the response arrived, the result is discarded and the
            // folder rows come back.
            Log.w(TAG, "searchResponseListener onResponse search size " + searchBar.getQueryString().length());
            if(searchBar.getQueryString().length() == 0){
                searchListView.setVisibility(View.GONE);
                searchBlankPage.setVisibility(View.GONE);
                showSearching(false);
                adapter.setSearchKey("");
                adapter.replaceItems(driveItems);
            }else{
                Log.w(TAG, "response === " + response.toString());
                int errorCode = response.optInt("errorCode");
                if (errorCode == 300108) {//请求太过于频繁
                    ToastUtils.showResToast(R.string.operation_frequent);
                }

                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // Results have no path of their own, so each one gets the path of the folder's
                    // first row, or null when the folder is empty.
                    String firstPath = null;
                    if (driveItems.size() > 0)
                        firstPath = driveItems.get(0).getPath();
                    if (data != null) {
                        searchTotal = data.optInt("total");
                        JSONArray list = data.optJSONArray("list");
                        searchItems = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.optJSONObject(i);
                            FileItem item = new FileItem();
                            item.parse(object);
                            searchItems.add(item);
                            item.setPath(firstPath);
                        }

                        if (!CommonUtils.isNetworkAvailable(getContext())) {
                            showEmptyView(searchItems.size() == 0 ? true : false);
                        } else {
                            showEmptyView(searchItems.size() != 0 ? false : true);
                        }
                        // With countChecked set the redraw waits for folder counts on the results.
                        if (countChecked) {
                            loadSearchFolderCounts();
                        } else {
                            updateSearchUI(searchItems);
                        }
                    }
                }
            }

        }
    };

    private void exitSearch() {
        // Leaves search for normal mode and restores the folder rows in the shared adapter.
        currentMode = MODE_NORMAL;
        hideSearch();
        adapter.resetItems(driveItems);
    }
    private Animation searchViewInAnim;
    private Animation searchInAnim;
    private Animation searchOutAnim;
    private boolean clearingSearch = false;
    private void hideSearch() {
        // Hides the bar, drops the cached enter animation so it loads again next time, and hides
        // the result views.
        showSearchBar(false);
        if(searchViewInAnim != null)searchViewInAnim = null;
        searchListView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
    }

    private void showSearchLayout() {
        try {
            // Attaches the shared adapter to the result list and animates the layout in. Any
            // exception is ignored.
            if (searchViewInAnim == null) {
                searchViewInAnim = AnimationUtils.loadAnimation(mContext,
                        R.anim.search_view_in);
            }
            searchListView.setAdapter(adapter);
            searchLayout.setVisibility(View.VISIBLE);
            searchEmptyView.setVisibility(View.GONE);
            searchLayout.startAnimation(searchViewInAnim);
        } catch (Exception e) {

        }
    }

    /**
     * 弹出软键盘
     */
    public void showKeyboard() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Forces the keyboard open 10 ms later; the handler is created on first use.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                inputMethodManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        }, 10);

    }

    private IBinder windowToken = null;

    /**
     * 让软键盘消失
     */
    public void hideKeyboard() {
        // Hides the keyboard using the root view's window token; nothing happens before the view
        // has a token.
        if (rootView != null) windowToken = rootView.getWindowToken();
        if (windowToken != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    private void showSortMenu() {
        // The list is disabled while the sort panel is open and re-enabled by a choice, the cancel
        // text or a tap on the cover.
        if(!CommonUtils.isNetworkAvailable(getContext())){
            ToastUtils.showResToast(R.string.network_error);
        }else{
            listView.setEnabled(false);
            SettingsAdapter adapter = new SettingsAdapter(mContext, Arrays.asList(new Setting[]{Setting.SETTINGS_CLOUD_SORT_MODE}), true);
            slideViewController.setDrivePopupListAdapter(adapter);
            slideViewController.toggleDriveMode(getActivity());
            slideViewController.setDriveItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0, 1 and 2 store "fname", "utime" and "fsize"; the position is
                    // also kept as the sort id. A choice reloads when online and flags other
                    // instances.
                    switch (position) {
                        case 0:
                            CloudPrefs.setSort("fname");
                            break;
                        case 1:
                            CloudPrefs.setSort("utime");
                            break;
                        case 2:
                            CloudPrefs.setSort("fsize");
                            break;
                        default:
                            break;
                    }
                    listView.setEnabled(true);
                    slideViewController.setDriveItemClickListener((AdapterView.OnItemClickListener) null);
                    CloudPrefs.setSortId(position);
                    slideViewController.toggleDriveMode(getHostActivity());
                    if (!CommonUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.showResToast(R.string.network_error);
                    } else {
                        loadData();
                        markNeedsRefresh();
                    }
                }
            });

            if(sortCancel != null){
                // The cancel listener removes itself before closing the panel.
                sortCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listView.setEnabled(true);
                        sortCancel.setOnClickListener(null);
                        slideViewController.toggleDriveMode(getHostActivity());
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            slideViewController.setDriveCoverClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.setEnabled(true);
                    slideViewController.toggleDriveMode(getHostActivity());
                }
            });
        }

    }

    private void showMoreMenu() {
        // Shows the more menu from the string array. The chosen action runs only after the panel
        // has hidden, through a one-shot SlideHiddenListener.
        OptionListAdapter adapter = new OptionListAdapter(getContext(), getResources().getStringArray(R.array.drive_title_more));
        slideViewController.setDriveSearchAdapter(adapter);
        slideViewController.toggleCoverSlide();
        slideViewController.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                slideViewController.setItemClickListener((AdapterView.OnItemClickListener) null);
                // Position 0 creates a folder, 1 opens sorting, 2 opens the transfer manager.
                slideViewController.setSlideListener(new SlideViewController.SlideHiddenListener() {
                    @Override
                    public void onSlideHidden() {
                        slideViewController.setSlideListener((SlideViewController.SlideHiddenListener) null);
                        switch (position) {
                            case 0:
                                showNewFolderDialog();
                                break;
                            case 1:
                                showSortMenu();
                                break;
                            case 2:
                                openTransferManager();
                                break;
                            default:
                                break;
                        }
                    }
                });

                slideViewController.toggleCoverSlide();
            }
        });

        slideViewController.setCoverClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideViewController.toggleCoverSlide();
            }
        });


    }



    private void copySelected() {
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            // Copy and cut both start by downloading the selection; the tag decides what the
            // choose activity and message 10007 do.
            handleTag = "copy";
            downloadSelected();
        }

    }

    private void cutSelected() {
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            handleTag = "move";
            downloadSelected();
        }

    }

    private void handleCutCopy(List temp, String handleTag, String pid) {
        // Does nothing for a null or empty list or an empty tag. Tags other than "copy" and "move"
        // are ignored.
        if (temp != null && temp.size() != 0 && !TextUtils.isEmpty(handleTag)) {
            if (TextUtils.equals("copy", handleTag)) {
                copyTo(temp, pid);
            } else if (TextUtils.equals("move", handleTag)) {
                moveTo(temp, pid);
            }
        }
    }

    private void copyTo(List temp, String pid) {
        requestCopy(temp, pid);
    }

    private void moveTo(List temp, String pid) {
        requestMove(temp, pid);
    }

    private void requestMove(List temp, String pid) {

        if(CommonUtils.isNetworkAvailable(getContext())) {
            Map<String, String> params = CloudUtils.getBaseParams(getContext());
            params.put("pid", pid);
            // Several items go through the multi endpoint as a GzipJsonRequest with joined ids;
            // one item goes through a GET with its id. An empty list sends nothing.
            if (temp.size() > 1) {
                params.put("fid", CloudUtils.joinIds(temp));
                String multiMoveUrl = ApiEndpoints.BASE_URL + "ledisk/move/multi";
                GzipJsonRequest request = new GzipJsonRequest(multiMoveUrl, params, moveListener, errorListener);
                Log.e("move url", "move url === " + multiMoveUrl);
                FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
            } else if (temp.size() == 1) {
                params.put("fid", ((FileItem) temp.get(0)).getId());
                String moveUrl = ApiEndpoints.BASE_URL + "ledisk/move/index?" + CloudUtils.toQuery(params);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        moveUrl, null, moveListener, errorListener);
                FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
            }
        }
    }

    final Response.Listener<JSONObject> moveListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.w(TAG, "response === " + response.toString());
            // Success ends choice mode and reloads. On failure the server's message is shown if
            // present, otherwise the move-failed toast, and choice mode ends when active.
            if (response.optInt("errorCode") == 0) {
                exitChoiceMode();
                adapter.clearSelection();
                loadData();
            } else {
                Log.e(TAG, "response === " + response.toString());
                String message = response.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showResToast(R.string.move_fail);
                }
                if (getCurrentMode() == MODE_CHOICE) {
                    exitChoiceMode();
                    adapter.clearSelection();
                }
            }
        }
    };

    private void requestCopy(List temp, String pid) {

        // Same split as requestMove, but both forms are GET requests with the parameters in the
        // query.
        if (CommonUtils.isNetworkAvailable(getContext())) {
            Map<String, String> params = CloudUtils.getBaseParams(getContext());
            params.put("pid", pid);
            if (temp.size() > 1) {
                params.put("fid", CloudUtils.joinIds(temp));
                String copyMultiUrl = ApiEndpoints.BASE_URL + "ledisk/copy/multi?" + CloudUtils.toQuery(params);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        copyMultiUrl, null, copyListener, errorListener);
                FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
            } else if (temp.size() == 1) {
                params.put("fid", ((FileItem) temp.get(0)).getId());
                String copyUrl = ApiEndpoints.BASE_URL + "ledisk/copy/index?" + CloudUtils.toQuery(params);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        copyUrl, null, copyListener, errorListener);
                FileManagerApplication.getInstance().getRequestQueue(getContext()).add(request);
            }
        }
    }

    final Response.Listener<JSONObject> copyListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.w(TAG, "response === " + response.toString());
            // Success ends choice mode and reloads. Failure ends choice mode when active and shows
            // the move-failed toast.
            if (response.optInt("errorCode") == 0) {
                exitChoiceMode();
                adapter.clearSelection();
                loadData();
            } else {
                if (getCurrentMode() == MODE_CHOICE) {
                    exitChoiceMode();
                    adapter.clearSelection();
                }
                ToastUtils.showResToast(R.string.move_fail);
            }
        }
    };

    private void downloadSelected() {
        // Over 100 selected items shows the limit toast and downloads nothing. Example: 101
        // selected stops here; 100 proceeds.
        if (adapter.getSelectedItems().size() > 100) {
            PopupUtil.showToastRes(mContext, R.string.drive_download_limit);//最多选择100个
        } else {
            startDownloadService();
            loadingDialog.show();
            resetDownloadData();
            for (FileItem item : adapter.getSelectedItems()) {
                // Each item is marked local or not before preparation; the flag becomes the task's
                // hidden field.
                item.isLocal = isDownloaded(item);
                prepareDownload(item);
            }
        }
    }

    private Boolean isDownloadReady() {
        Boolean res = false;
        Log.d("DriveTransfer", "loadedItemCount = " + loadedCount + " selectedCount = " + adapter.getSelectedItems().size() + "mTotalDownloadQueueSize = " + downloadManager.getTasks().size());
        // Once every item is counted but a folder had nothing to download, the toast shows and the
        // loading dialog closes, and this reports not ready.
        if (emptyFolderFlag && loadedCount == adapter.getSelectedItems().size()) {
            PopupUtil.showToastRes(mContext, R.string.empty_folder);
            loadingDialog.dismiss();
            res = false;
            return res;
        }
        // Ready exactly when the counted items equal the current selection size.
        res = loadedCount == adapter.getSelectedItems().size() ? true : false;
        return res;
    }

    private Boolean checkShareFiles() {
        Boolean res = true;
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            PopupUtil.showToastRes(mContext, R.string.network_error);
            res = false;
        } else {
            final List<FileItem> selectedItems = adapter.getSelectedItems();
            for (FileItem item : selectedItems) {
                // The result stays true only when every selected item has a same-size local copy.
                res = !isDownloaded(item) ? res & false : res;
            }

            if (!res) {
                com.letv.leui.support.widget.dialog.LeAlertDialog dialog = new com.letv.leui.support.widget.dialog.LeAlertDialog.Builder(mContext).setPositiveButton(R.string.download_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetDownloadData();
                        shareAfterDownload = true;
                        // Only missing items are queued, with the share flag set. Any one of them
                        // too large for free space aborts the whole share with a toast.
                        for (FileItem item : selectedItems) {
                            if (!isDownloaded(item)) {
                                if (StorageUtils.getExternalAvailableSize() < item.getSize()) {
                                    Log.d("DriveFragment", "no space to download " + item.getName());
                                    PopupUtil.showToastRes(mContext, R.string.nospace_to_download);
                                    dialog.dismiss();
                                    return;
                                }
                                addDownloadTask(item, false, true);
                            }
                        }
                        // The directory of the first selected item is scanned after queuing.
                        downloadManager.scanDirectory(CommonUtils.getLocalPath(selectedItems.get(0), mContext));
                    }
                }).setNegativeButton(R.string.download_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setMessage(R.string.share_dialog_message).create();
                dialog.show();
            }

        }
        return res;
    }
    private void showShareDialog() {
        // The local files are built again here. Dismissing the share UI triggers onBackPressed.
        List<com.telvaza.morefaster.filemanager.model.FileItem> files = getLocalFiles();
        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        };
        // A task is started here only when startShareTask left none.
        if (shareTask == null) {
            shareTask = new FileShareTask(mContext);
            shareTask.execute(new List[]{files});
        }
        shareTask.share(null, onDismissListener, null);
        shareAfterDownload = false;
    }

    private List<com.telvaza.morefaster.filemanager.model.FileItem> getLocalFiles() {
        // Maps each selected item to its local file with the same path rule as isDownloaded. Items
        // that fail to load are skipped, so the list can be shorter than the selection.
        List<FileItem> list = adapter.getSelectedItems();
        List<com.telvaza.morefaster.filemanager.model.FileItem> res = new ArrayList<>();
        for (FileItem item : list) {
            String filePosition = Environment.getExternalStorageDirectory() + File.separator
                    + DownloadConstants.DEFAULT_DIR_PREFIX + File.separator + item.getPath()
                    + item.getName();
            try {
                res.add(com.telvaza.morefaster.filemanager.util.FileOperations.getFileInfo(mContext, filePosition, null));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ConsoleException e) {
                e.printStackTrace();
            } catch (FolderNotFoundException e) {
                e.printStackTrace();
            } catch (AccessDeniedException e) {
                e.printStackTrace();
            } catch (ShellUnavailableException e) {
                e.printStackTrace();
            } catch (ReadOnlyException e) {
                e.printStackTrace();
            } catch (DeleteFailedException e) {
                e.printStackTrace();
            } catch (ShellCommandException e) {
                e.printStackTrace();
            } catch (OperationTimeoutException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    private FileShareTask shareTask;

    private void startShareTask(List<com.telvaza.morefaster.filemanager.model.FileItem> files) {
        // A previous task not yet cancelled gets onCancelled called on it before it is replaced.
        // The new task runs only for a non-empty list.
        if (shareTask != null && !shareTask.isCancelled()) {
            shareTask.onCancelled();
        }
        shareTask = new FileShareTask(mContext);
        if (files != null && files.size() > 0){
            shareTask.execute(new List[]{files});
        }
    }

    private void onSelectAllClicked(String title) {
        // The select-all title selects every row; any other title clears the selection. The rows
        // are then replaced so checkboxes redraw.
        if (TextUtils.equals(getString(R.string.title_select_choice), title)) {//点击全选
            adapter.selectAll();
            if (actionMode != null){//选择个数为文件内容个数
                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_no);
                actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
            }
        } else {
            if (actionMode != null) {
                actionMode.getMenu().getItem(0).setTitle(R.string.title_select_choice);
            }
            adapter.clearSelection();
            if (actionMode != null) {
                actionMode.setTitle(R.string.select_none);
            }
        }
        setBottomEnabled(adapter.getSelectedItems().size() != 0);
        updateShareButton();
        adapter.replaceItems(driveItems);
    }

    private void showNewFolderDialog() {
        if(!CommonUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResToast(R.string.network_error);
        } else {
            // The new folder goes under targetPid when the cut/copy sheet is showing; see
            // onNameEntered.
            newFileDialog = new NewFileDialog(getContext());
            newFileDialog.setCallback((NewFileDialog.FileNameListener) this);
            try {
                com.letv.shared.util.ReflectionUtil.setFieldValue(com.letv.shared.util.ReflectionUtil.getFieldValue(newFileDialog, "mAlert"), "mHandler",
                        new AlertHandlerHook(newFileDialog));
            } catch(Exception e){
            }
            newFileDialog.show();
        }

    }


    private void showMoreDialog() {
        // With more than one item selected the dialog receives entries 0 and 1; otherwise it
        // receives an empty list.
        menuItems.clear();
        if (adapter.getSelectedItems().size() > 1){
            menuItems.add(0);
            menuItems.add(1);
        } else {
            menuItems.clear();
        }
        Log.w(TAG, "select size === " + adapter.getSelectedItems().size());
        Log.w(TAG, "menu data size === " + menuItems.size());
        dialog = new ListMenuDialog(getContext(), menuItems, this);
        dialog.show();
    }

    private void exitChoiceMode() {
        // The transition begins before setCheckable(false) so the checkbox removal animates.
        TransitionManager.beginDelayedTransition(listView, removeCheckboxTransition());
        adapter.setCheckable(false);
        listView.setPullRefreshEnable(true);
        if (actionMode != null){
            actionMode.finish();
        }
        // MODE_NORMAL hides the bottom widget through setMode, then the selection is cleared and
        // the title restored.
        setMode(MODE_NORMAL);
        adapter.clearSelection();// 还原选择
        updateActionBar();
    }

    private void resetToNormal() {
        // Returns to normal mode without the checkbox transition and restores the folder rows.
        setMode(MODE_NORMAL);
        adapter.resetItems(driveItems);
    }

    public void onBackPressed() {
        // Back closes things in order: an open slide panel, then search, then the cut/copy sheet,
        // then choice mode after 250 ms, then one folder level, and at the root it leaves the
        // page.
        if (slideViewController != null && slideViewController.isSlideOpen()) {
            slideViewController.toggleSlide();
            if (actionBarView != null && !(pathIds.size() <= 1)) {
                actionBarView.rotateArrow(true);
            }
        } else if (slideViewController != null && slideViewController.isDriveOpen()) {
            slideViewController.toggleDriveMode(getActivity());
            listView.setEnabled(true);
        } else if (slideViewController != null && slideViewController.isCoverSlideOpen()) {
            slideViewController.toggleCoverSlide();
        }else if (currentMode == MODE_SEARCH) {
            searchItems.clear();
            hideSearch();
            resetToNormal();
        } else if (cutCopySheet != null && cutCopySheet.isShowing()) {
            cutCopySheet.dismissIfShowing();
        } else if (currentMode == MODE_CHOICE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitChoiceMode();
                }
            }, 250);
        } else if (pathIds.size() > 1 || pathNames.size() > 1) {
            if (pathIds.size() > 1) {
                currentPid = pathIds.get(pathIds.size() - 2);
                pathIds.remove(pathIds.size() - 1);

            }
            if (pathNames.size() > 1) {
                currentTitle = pathNames.get(pathNames.size() - 2);
                pathNames.remove(pathNames.size() - 1);
            }
            ActionBar actionBar = getHostActivity().getActionBar();
            if(actionBarView == null){
                actionBarView = new CustomActionBar(getActivity());
            }
            if(actionBar != null && actionBarView != actionBar.getCustomView()){
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(actionBarView);
            }
            actionBarView.setTitle(currentTitle);
            //如果是根目录 隐藏返回icon
            actionBarView.setIconVisible(!(pathIds.size() <= 1));
            loadData();
        } else if (currentMode == MODE_NORMAL) {
            // At the root the page number resets and MainActivity goes back a page; any other host
            // finishes. Both skip the transition animation.
            pageIndex = 1;
            Activity activity = getActivity();
            if (activity != null) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).goBackPage();
                } else {
                    activity.finish();
                }
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    private void toggleSortWindow() {
        // The sort, more and list popups each toggle between shown and dismissed, and each toggle
        // clears the search text.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        clearSearchText();
    }

    private void toggleMoreWindow() {
        if (moreMenuPopup.isShowing() && moreMenuPopup.isOutsideTouchable()) {
            moreMenuPopup.dismiss();
        } else {
            moreMenuPopup.showAsDropDown(anchorView);
        }
        clearSearchText();
    }

    private void toggleListWindow() {
        if (listPopup.isShowing() && listPopup.isOutsideTouchable()) {
            listPopup.dismiss();
        } else {
            listPopup.showAsDropDown(anchorView);
        }
        clearSearchText();
    }



    private void showEmptyView(boolean visible) {
        // Showing or hiding the empty page first hides the loading and no-network layouts.
        if (emptyView != null) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showLoading(boolean visible) {
        // The list hides while the loading layout shows and comes back when it hides.
        if (loadingLayout != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            listView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void showSearching(boolean visible) {
        // Any search state change first hides both empty pages; the waiting view then follows the
        // argument.
        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(View.GONE);
        }
        if (searchBlankPage != null) {
            searchBlankPage.setVisibility(View.GONE);
        }
        searchingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showNoNet(boolean visible) {
        // The no-network page hides the empty and loading layouts first.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (noNetLayout != null) {
            noNetLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showNoNetNoCache(boolean visible) {
        // The no-network-no-cache page hides the other three layouts first.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (noNetLayout != null) {
            noNetLayout.setVisibility(View.GONE);
        }

        if (noNetMemoryLayout != null) {
            noNetMemoryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void loadLocalSearch(String keyword, int tag) {
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w(TAG, "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w(TAG, "onPause");
        hideKeyboard();//收起软键盘
        FileManagerApplication.getInstance().flushDiskCache();//把缓存信息写入存储
    }

    private void onSearchCleared() {
        // Refreshes the select state only while select mode is on.
        if (selectMode) {
            updateSelectState();
        }
    }

    private void updateSelectState() {
        if (selectCount == 0 || selectCount >= 999) {
        }
        if (selectCount == adapter.getCount()) {
        }
    }

    public void reload(String keyword) {
        // Reloads the current folder; the keyword is not used.
        loadData();
    }

    public void buildParams() {
        CloudUtils.getBaseParams(getHostActivity());
    }

    public void share() {


    }

    public void downloadPending() {
        if (!adapter.getSelectedItems().isEmpty()) {
            downloadPendingItems();
        }
    }

    public void move() {

    }

    private void enterSelectMode() {
        // Only with rows present: enables the select flag, checks through id -1, turns off
        // pull-to-refresh and the top buttons, and closes the sort popup.
        if (adapter.getCount() != 0) {
            selectMode = true;
            adapter.setItemChecked(-1L, true);
            listView.setPullRefreshEnable(false);
            disableTopButtons();
            adapter.setEnabled(false);
            if (sortPopup.isShowing())
                sortPopup.dismiss();
        }
    }

    private void selectAll() {
        // Toggles between all and none by comparing the checked count with the row count.
        if (adapter.getCheckedItemCount() == adapter.getCount()) {
            adapter.clearSelection();
            if (actionMode != null){
                actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
            }
        } else {
            adapter.selectAll();
            if (actionMode != null){
                actionMode.setTitle(getString(R.string.select_files, "" + adapter.getSelectedItems().size()));
            }
        }
    }

    public void exitSelectMode() {
        // Undoes enterSelectMode: the top buttons and pull-to-refresh come back and the adapter's
        // action state is cleared.
        selectMode = false;
        enableTopButtons();
        listView.setPullRefreshEnable(true);
        adapter.clearActionState();
        adapter.setEnabled(true);
    }

    public void clearState() {

    }

    @Override
    public void onAttach(Activity activity) {
        // The completion receiver is registered at attach, before onCreate, and unregistered in
        // onDestroy.
        super.onAttach(activity);
        Log.w(TAG, "onAttach");
        registerCompletedReceiver();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.w(TAG, "onDetach");
    }

    //保存下载、选择相关的状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("DriveTransfer", "DriveFragment onSaveInstanceState");
        // Keys match the ones onCreate reads back. The adapter saves its own selection into the
        // same bundle.
        adapter.saveState(outState);
        outState.putBoolean("ifNeedOpen", openAfterDownload);
        outState.putBoolean("ifNeedShare", shareAfterDownload);
        outState.putSerializable("willOpenItem", willOpenItem);
        outState.putBoolean("isChoosing", isChoosing);
        outState.putInt("upDownloadingTaskId", uploadTotalCount);
        outState.putString("handle_tag", handleTag);
        Log.d("DriveTransfer", "Drive onSaveInstanceState ifNeedOpen" + openAfterDownload);
    }

    public void dismissCancelPopup() {
        // Dismisses the cancel popup only while it shows.
        if(cancelPopup.isShowing()){
            cancelPopup.dismiss();
        }
    }


    public boolean isSelectMode() {
        return selectMode;
    }

    private void openItem(FileItem item) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "onDestroy");
        // Unregistering fails if the receiver was never registered; those failures are ignored.
        if (diskMountReceiver != null) {
            try {
                mContext.unregisterReceiver(diskMountReceiver);
            } catch (Exception e) {

            }
        }
        if (accountChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(accountChangeReceiver);
            } catch (Exception e) {

            }
        }

        if (transferProgressView.isShowing()) {
            transferProgressView.dismiss();
        }
        if (downloadCompletedReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(downloadCompletedReceiver);
            } catch (Exception e) {

            }
        }
        // Clearing the manager's listener stops download callbacks from reaching this destroyed
        // fragment.
        LeDriveDownloadManager
                .getInstance(mContext)
                .setListener((LeDriveDownloadManager.DownloadListener) null);
    }

    private void clearSearchResults(String keyword) {

        // Clears the collected results, then runs the local search with the keyword at page tag 0.
        downloadItems.clear();
        loadLocalSearch(keyword, 0);
    }

    private void clearSearchText() {
        // Clearing non-empty text also refreshes the select state through onSearchCleared.
        if (searchEdit != null && searchEdit.getText().length() != 0) {
            searchEdit.setText("");
            onSearchCleared();
        }
    }

    private void disableTopButtons() {
        // The two top views are both disabled and made non-clickable while select mode is on.
        disableViewA.setEnabled(false);
        disableViewA.setClickable(false);
        anchorView.setEnabled(false);
        anchorView.setClickable(false);
    }

    private void enableTopButtons() {
        disableViewA.setEnabled(true);
        disableViewA.setClickable(true);
        anchorView.setEnabled(true);
        anchorView.setClickable(true);
    }

    /**
     * 注册账号切换和存储卡挂载状态的监听
     */
    private void registerReceivers() {
        // On an account change the monitor is notified (a second time when an upload is running)
        // and the host activity finishes.
        accountChangeReceiver = new AccountChangeReceiver(new AccountChangeCallback() {
            @Override
            public void onAccountChanged() {
                Log.w("DriveTransfer", "DiskFileFragment" + " onAccountChange");
                UpDownloadMonitor.getInstance(mContext).onAccountChanged();
                if (uploadManager == null) {
                    uploadManager = UploadManager.getInstance(mContext);
                }
                if (FileManagerApplication.getInstance().isUploading()) {
                    UpDownloadMonitor.getInstance(mContext).onAccountChanged();
                }
                Activity activity = getHostActivity();
                if (activity != null) {
                    activity.finish();
                } else {
                    Log.w(TAG, "onAccountChange: current activity is not exist");
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        mContext.registerReceiver(accountChangeReceiver, intentFilter);
        IntentFilter intentA = new IntentFilter();
        intentA.addAction("android.intent.action.MEDIA_REMOVED");
        intentA.addAction("android.intent.action.MEDIA_EJECT");
        intentA.addAction("android.intent.action.MEDIA_MOUNTED");
        // Media broadcasts carry a file URI, so the filter must declare the "file" scheme or they
        // are not delivered.
        intentA.addDataScheme("file");
        diskMountReceiver = new DiskMountReceiver();
        mContext.registerReceiver(diskMountReceiver, intentA);
    }

    @Override
    public void scrollToTop() {
        // Far down the list, it first jumps to row 5 so the smooth scroll to the top stays short.
        if (listView.getFirstVisiblePosition() > 6) {
            listView.setSelection(5);
        }

        listView.smoothScrollToPosition(0);
    }

    public String getCurrentPath() {
        // Joins the path names with File.separator. Example: [Cloud, A, B] gives "Cloud/A/B".
        int size = pathNames.size();
        String str = "";
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                str = str + pathNames.get(i) + File.separator;
            } else {
                str = str + pathNames.get(i);
            }
        }
        return str;
    }

    /**
     * 在后台线程中把选中的本地文件上传到 pid 对应的云盘目录
     * @param pid
     */
    protected void uploadToFolder(final String pid) {
        Log.w(TAG, "pid === " + pid);
        // Without a running upload service, all stacked activities finish and nothing is uploaded.
        if(!UploadUtils.isUploadServiceRunning(mContext)) {
            Log.w(TAG, "server stop");
            ActivityStack.getInstance().finishAll();
        }else{
            if (!CommonUtils.isNetworkConnected(mContext)) {
                ToastUtils.showResToast(R.string.no_internet);
            } else {
                // The transfer runs on a worker thread: transferFiles("copy") first, a 100 ms
                // pause, then createRemoteFolder under pid with the path names joined by "/".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UploadManager.getInstance(mContext).transferFiles("copy");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        UploadManager.getInstance(mContext).createRemoteFolder(pid, CommonUtils.joinWithSeparator(pathNames, "/"));
                    }
                }).start();
            }
        }
    }

    private void openTransferManager() {
        startActivity(new Intent(mContext, UpDownloadManageActivity.class));
    }

    private void registerCompletedReceiver() {
        // The receiver listens on the local broadcast manager and only redraws the rows while
        // attached.
        downloadCompletedReceiver = new UpDownloadCompletedReceiver(new DownloadCompletedCallback() {
            @Override
            public void onDownloadCompleted() {
                if (isAdded() && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Log.w(TAG, "upDownloadCompleted");
            }
        });
        IntentFilter filter = new IntentFilter("com.letv.android.ledrive.updownloadcompleted");
        localBroadcastManager.registerReceiver(downloadCompletedReceiver, filter);
    }


    class DiskMountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any media removed, eject or mounted event finishes the host 400 ms later through
            // listHandler.
            listHandler.sendEmptyMessageDelayed(msgFinish, 400L);
        }
    }

    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Given to the adapter in onCreateView. Messages 1 and 3 reload the folder, and
            // msgFinish stops all transfers and finishes the host activity.
            switch(msg.what) {
                case 1:
                    loadData();
                    break;
                case 3:
                    loadData();
                    break;
                case 4:
                    if(listView != null){
                        msg.getData().getInt("item");
                        int firstPosition = listView.getFirstVisiblePosition() - 2;
                    }
                    break;
                case 5:
                    try {
                        if(listView != null){
                            msg.getData().getInt("item");
                            msg.getData().getInt("itemOld");
                            int firstPosition = listView.getFirstVisiblePosition() - 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case msgFinish:
                    downloadManager.stopTransfers();
                    Activity activity = getHostActivity();
                    if (activity != null) {
                        activity.finish();
                    } else {
                        Log.w(TAG, "handleMessage: current activity is null");
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
