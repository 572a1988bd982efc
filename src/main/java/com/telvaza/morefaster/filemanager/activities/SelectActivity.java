/*
 * Runs a picker screen that answers ACTION_GET_CONTENT and ACTION_PICK requests with either a
 * chosen file or a chosen folder. setUpPicker sorts the launching intent into one of these cases
 * and turns its MIME type and extras into a FilterKey restriction map. It then posts that map and
 * a start path to the NavigationView. The view calls back: onDirectoryChanged rebuilds the
 * breadcrumb list and action-bar title, onDirectoryLoaded records currentDir, and onFilePicked
 * stores selectedFile and returns it. The result goes back through setResult and finish, possibly
 * by way of a crop activity whose answer onActivityResult passes on unchanged. While the
 * slide-down path popup is open, the cancel, OK, new-folder and up actions only close it.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.letv.shared.widget.LeBottomWidget;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.PopupMenuAdapter;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.console.ConsoleManager;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.NewFileDialog;
import com.telvaza.morefaster.filemanager.ui.widgets.AlertHandlerHook;
import com.telvaza.morefaster.filemanager.ui.widgets.CustomActionBar;
import com.telvaza.morefaster.filemanager.ui.widgets.NavigationView;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with the NavigationView as its file-picked, directory-changed and directory-loaded
 * listener, and passed to NewFileDialog as its completion listener.
 */
public class SelectActivity extends Activity implements ItemStateListener,
        NavigationView.DirectoryChangeListener,
        NavigationView.DirectoryListener, NavigationView.FilePickedListener {

    private static final String TAG = "SelectActivity";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";
    private static final String CROP_EXTRA = "crop";
    /**
     * onActivityResult matches on this code; returnSelectedFile starts the crop with the literal
     * 1, which equals it.
     */
    private static final int CROP_REQUEST_CODE = 1;
    /**
     * Tags identify the bottom widget tabs; the widget hands the tag back to
     * bottomListener.onClick, which compares it against each of these.
     */
    private static final String CANCEL_BUTTON_TAG = "concel";
    private static final String OK_BUTTON_TAG = "ok";
    private static final String MKDIR_BUTTON_TAG = "mk";
    private static final String SCHEME_FILE = "file";
    private static final String SCHEME_FOLDER = "folder";
    private static final String SCHEME_DIRECTORY = "directory";
    private static boolean DEBUG = false;
    private static final ComponentName CROP_COMPONENT = new ComponentName("com.android.gallery3d",
            "com.android.gallery3d.filtershow.crop.CropActivity");
    /**
     * Last directory reported through onDirectoryLoaded; null until the first load finishes.
     * navigateUp and the OK tab both read it.
     */
    private FileItem currentDir;
    private FrameLayout navigationContainer;
    private NavigationView navigationView;
    private LeBottomWidget bottomWidget;
    /**
     * Breadcrumb chain from the current directory up to its first bookmarked ancestor, current
     * directory first, so index 0 is always where the user stands.
     */
    private List<FileItem> pathItems;
    private CustomActionBar actionBarView;
    private SlideViewController popupController;
    /**
     * Rebuilt on every directory change; itemClickListener resolves popup positions through it.
     */
    PopupMenuAdapter adapter;
    private FileItem selectedFile;
    /**
     * Set only when the console starts; showKeyboard creates one itself if it is still null.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationContainer = (FrameLayout) findViewById(R.id.navigation_mc_layout);
        bottomWidget = (LeBottomWidget) findViewById(R.id.navigation_bottom_default);
        bottomWidget.setTopStripDrawable(new ColorDrawable(getResources().getColor(
                R.color.le_bottom_widget_top_strip_color)));
        bottomWidget.setTopStripHeight(getResources().getDimensionPixelSize(
                R.dimen.le_bottom_widget_top_strip_height));
        setUpPicker();
    }

    private void setUpPicker() {
        final boolean isPickFolder;
        actionBarView = new CustomActionBar(this);

        // The file-pick test runs first, so ACTION_GET_CONTENT is a file pick whatever its data.
        // ACTION_PICK counts as a file pick only with a file scheme, and as a folder pick with
        // folder or directory. Any other intent cancels at once.
        if (isFilePickIntent(getIntent())) {
            isPickFolder = false;
        } else if (isFolderPickIntent(getIntent())) {
            isPickFolder = true;
        } else {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Map<FilterKey, Object> filterRestrictions = new HashMap<>();

        // Setup the filter for the file manager
        String mimeType = getIntent().getType();
        if (mimeType != null) {
            // An unrecognised type is replaced by the wildcard type, so a restriction is still
            // recorded but it no longer narrows the list to that type.
            if (!MimeUtils.isKnownMimeType(this, mimeType)) {
                mimeType = "*/*";
            }
            filterRestrictions.put(FilterKey.MIME_TYPE_RESTRICTION, mimeType);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each restriction is added only when its extra is present, so a missing extra imposes
            // no limit instead of a default value.
            if (extras.containsKey("android.provider.MediaStore.extra.MAX_BYTES")) {
                long maxBytes = extras.getLong("android.provider.MediaStore.extra.MAX_BYTES");
                filterRestrictions.put(FilterKey.SIZE_RESTRICTION, maxBytes);
            }

            if (extras.containsKey(Intent.EXTRA_LOCAL_ONLY)) {
                boolean localsOnly = extras.getBoolean(Intent.EXTRA_LOCAL_ONLY);
                filterRestrictions.put(FilterKey.LOCAL_FILESYSTEM_ONLY_RESTRICTION, localsOnly);
            }
        }

        // Folder picks add the directory-only restriction and hide the navigation header.
        if (isPickFolder) {
            // The user is trying to select a folder
            filterRestrictions.put(FilterKey.DIRECTORY_ONLY_RESTRICTION, true);
            navigationView.setNoHeader(true);
        }

        // If the console fails, a toast is shown and the activity cancels without wiring any
        // listeners.
        if (!initConsole()) {
            // The console cannot be initialized. This is a show stopper
            PopupUtil.showToastRes(getApplicationContext(), R.string.msgs_cant_create_console);
            cancel();
        } else {
            navigationView.setOnFilePickedListener(this);
            navigationView.setOnDirectoryChangedListener(this);
            navigationView.setOnChangeDirListener(this);
            setUpActionBar();
            setUpBottomWidget(isPickFolder);
            initDropdown(navigationView.getRootView());
            // Starts in the folder taken from the intent when it resolves to an existing absolute
            // path, otherwise in the primary storage volume.
            File initialFile = getInitialFile(getIntent());
            String initialPath = initialFile != null ? initialFile.getAbsolutePath() :
                    StorageUtils.getPrimaryVolumePath();
            mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The navigation view sets up its own (empty) restrictions in a post of its
                    // own, made when it was inflated, so they are replaced only from here.
                    navigationView.setRestrictions(filterRestrictions);
                    navigationView.navigateTo(initialPath);
                }
            });
        }
    }

    private void setUpActionBar() {
        ActionBar actionBar = getActionBar();
        // Shows the custom title view with the back arrow as the home indicator; loadDirectory
        // reapplies the same options on each directory change.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        if (actionBarView == null) {
            actionBarView = new CustomActionBar(this);
        }
        actionBar.setCustomView(actionBarView);
        actionBarView.setCustomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the title closes the popup if it is open. Otherwise it opens the popup
                // only when there is an ancestor to jump to. For example, at a bookmarked root
                // pathItems has size 1, so the tap does nothing.
                if (popupController != null && popupController.isSlideOpen()) {
                    popupController.toggleSlide();
                } else if (pathItems == null || pathItems.size() <= 1 || adapter == null || popupController == null) {
                    return;
                } else {
                    // The adapter is attached on each open so the popup shows the one most
                    // recently built by loadDirectory.
                    popupController.setNavigationAdapter(adapter);
                    popupController.setItemClickListener(itemClickListener);
                    actionBarView.rotateArrow(false);
                    popupController.toggleSlideWithArrow(true);
                }
            }
        });
    }

    private void initDropdown(View topView) {
        // The controller slides over the root view. Linking the action bar as its arrow controller
        // lets opening and closing rotate the title arrow.
        popupController = new SlideViewController(topView);
        if (actionBarView != null) {
            popupController.setArrowController(actionBarView);
        }
    }

    /**
     * Rebuilds the breadcrumb list and adapter for dir, then resets the action bar and sets the
     * folder title. The dropdown icon shows only when pathItems holds more than the current
     * directory.
     */
    private void loadDirectory(String dir) {
        pathItems = buildPathItems(dir);
        adapter = new PopupMenuAdapter(this, pathItems);
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        if (actionBarView == null) {
            actionBarView = new CustomActionBar(this);
        }
        actionBar.setCustomView(actionBarView);
        actionBarView.setTitle(NavigationUtils.getFolderTitle(this, dir));
        boolean isIconVisible = pathItems.size() > 1;
        actionBarView.setIconVisible(isIconVisible);
    }


    /**
     * Steps are taken in order: close an open popup; else go to the parent unless the current
     * directory is bookmarked; else, at a bookmarked top or before any load, cancel the pick.
     */
    public void navigateUp() {
        if (popupController != null && popupController.isSlideOpen()) {
            popupController.toggleSlide();
        } else if (currentDir != null && !StorageUtils.isBookmarked(currentDir.getFullPath())) {
            navigationView.navigateRestoring(currentDir.getParent());
        } else {
            cancel();
        }
    }

    /**
     * Builds a modal ListPopupWindow anchored to anchorView with a fixed vertical offset of 1.
     * drawableId is applied as the background and yOff as the animation style, each only when
     * positive.
     */
    public ListPopupWindow createPopupWindow(Context context, ListAdapter adapter, View anchorView, int drawableId,
                                             int width, int xOff, int yOff) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAdapter(adapter);

        if (drawableId > 0) {
            listPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(drawableId));
        }
        if (yOff > 0) {
            listPopupWindow.setAnimationStyle(yOff);
        }
        listPopupWindow.setVerticalOffset(1);
        listPopupWindow.setContentWidth(width);
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        return listPopupWindow;
    }

    private void setUpBottomWidget(boolean isPickFolder) {
        if (null != bottomWidget) {
            // Folder picks get two tabs, new folder and confirm. File picks get a single cancel
            // tab, because a file is chosen by tapping it in the list.
            int itemWidth = LeBottomWidget.STYLE_ICON_AND_TITLE;
            bottomWidget.setOnClickAndLongClickListener(bottomListener);
            if (isPickFolder) {
                bottomWidget.setTabs(itemWidth, 2);
                bottomWidget.setTab(0, MKDIR_BUTTON_TAG,
                        R.drawable.ic_mkdir_icon, -1,
                        getString(R.string.newfile_dir));
                bottomWidget.setTab(1, OK_BUTTON_TAG,
                        R.drawable.ic_import_icon, -1,
                        getString(R.string.confirm_btn));
            } else {
                bottomWidget.setTabs(itemWidth, 1);
                bottomWidget.setTab(0, CANCEL_BUTTON_TAG,
                        R.drawable.ic_mkdir_icon, -1,
                        getString(R.string.concel));
            }
            bottomWidget.setTitleTextColor(getResources().getColor(R.color.le_bottom_text_color));
        }
    }

    /**
     * Any Throwable from console start-up is sent to ErrorReporter and turned into false.
     */
    private boolean initConsole() {
        boolean initialized = true;
        try {
            ConsoleManager.init(this, false, false);
        } catch (Throwable e) {
            ErrorReporter.report(this, e, true, false);
            initialized = false;
        }

        return initialized;
    }


    /**
     * Check whether the pick intent is requesting a single file.
     *
     * @param intent The intent to check.
     * @return true if a file pick, false otherwise.
     */
    private static boolean isFilePickIntent(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_GET_CONTENT.equals(action)) {
            return true;
        } else if (Intent.ACTION_PICK.equals(action)) {
            Uri data = intent.getData();
            if (data != null && SCHEME_FILE.equals(data.getScheme())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether the pick intent is requesting a folder, typically with
     * scheme "folder:///" or "directory://"
     *
     * @param intent The intent to check.
     * @return true if the intent is requesting a folder, false otherwise.
     */
    private static boolean isFolderPickIntent(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_PICK.equals(action) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if (SCHEME_FOLDER.equals(scheme) || SCHEME_DIRECTORY.equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    private static File getInitialFile(Intent intent) {
        //支持使用自定义路径
        if (Intent.ACTION_PICK.equals(intent.getAction())) {
            String customPath = intent.getData().getSchemeSpecificPart();
            if (customPath == null) {
                return null;
            }

            File file = new File(customPath);

            if (file.exists() && file.isAbsolute()) {
                // A file yields its parent so the list opens where the file lives. A missing or
                // relative path yields null, and the caller then falls back to the primary volume.
                return file.isDirectory() ? file : file.getParentFile();
            }

            return null;
        }

        // Other actions read the path of the data URI directly.
        Uri initialFile = intent.getData();
        if (initialFile == null) {
            return null;
        }

        String path = initialFile.getPath();
        if (path == null) {
            return null;
        }

        File file = new File(path);
        if (file.exists() && file.isAbsolute()) {
            return file.isDirectory() ? file : file.getParentFile();
        }

        return null;
    }

    /**
     * Prefers the MediaStore URI for the file and falls back to a file URI. For ACTION_PICK with a
     * scheme, the answer is the file URI with its scheme swapped, so a folder request for
     * /sdcard/Music is answered under the folder scheme with the same path.
     */
    private static Uri buildResultUri(ContentResolver resolver, File result, Intent intent) {
        Uri resultUri = MediaStoreHelper.getMediaUri(resolver, result);

        if (resultUri == null) {
            resultUri = Uri.fromFile(result);
        }

        // A pick answers with the path under the scheme of the intent, not with a media row
        if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if (scheme != null) {
                resultUri = Uri.fromFile(result).buildUpon().scheme(scheme).build();
            }
        }
        return resultUri;
    }

    /**
     * A null selection cancels, for example when OK is pressed before any directory has loaded.
     * The "crop" extra is read as a string and parsed, so only "true" in any case starts cropping.
     * If no crop activity accepts the intent, the code falls through to return the file directly.
     */
    private void returnSelectedFile() {
        if (selectedFile != null) {
            // The user has selected a valid file
            File result = new File(selectedFile.getFullPath());
            if (getIntent().getExtras() != null) {
                //Jump to crop activity if necessary
                Bundle extras = getIntent().getExtras();
                String shouldCrop = extras.getString(CROP_EXTRA);
                if (Boolean.parseBoolean(shouldCrop)) {
                    Intent intent = new Intent(CROP_ACTION);
                    if (getIntent().getType() != null) {
                        intent.setType(getIntent().getType());
                    }
                    intent.setData(Uri.fromFile(result));
                    // All of the caller's extras are copied so the crop activity receives the same
                    // options the picker was given.
                    intent.putExtras(extras);
                    intent.setComponent(CROP_COMPONENT);
                    try {
                        startActivityForResult(intent, 1);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "Failed to find crop activity!");
                        // Clearing the explicit component lets any activity that handles the crop
                        // action take the request.
                        intent.setComponent(null);
                        try {
                            startActivityForResult(intent, 1);
                            return;
                        } catch (ActivityNotFoundException t) {
                            Log.w(TAG, "Failed to find any crop activity!");
                        }
                    }
                }
            }
            Intent intent = new Intent();
            // The "type" extra is added only when a MIME type can be worked out for the selection.
            if (MimeUtils.getMimeType(this, selectedFile) != null) {
                intent.putExtra("type", MimeUtils.getMimeType(this, selectedFile));
            }
            intent.setData(buildResultUri(getContentResolver(), result, getIntent()));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The crop activity's result code and data become this activity's own result, so the original
     * caller receives the cropped answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CROP_REQUEST_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Called by the NavigationView once a directory has loaded; this is the only place currentDir
     * is set.
     */
    @Override
    public void onDirectoryLoaded(FileItem dir) {
        currentDir = dir;
    }

    @Override
    public void onFilePicked(FileItem file) {
        selectedFile = file;
        returnSelectedFile();
    }

    /**
     * Paths that cannot be turned into a FileItem leave the breadcrumbs and title as they were.
     */
    @Override
    public void onDirectoryChanged(String dirPath) {
        FileItem fileItem = resolveFileItem(dirPath);
        if (fileItem != null) {
            loadDirectory(dirPath);
        }
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {

    }

    /**
     * Splitting keeps a leading empty part for absolute paths, so rejoining restores the leading
     * separator. For example, "/storage/emulated/0/Download" gives five parts; level 5 is the full
     * path, level 4 is "/storage/emulated/0", and so on. The loop stops after the first bookmarked
     * path and skips any level that cannot be resolved.
     */
    private List<FileItem> buildPathItems(String dirPath) {
        List<FileItem> fileItems = new ArrayList<>();
        String[] pathParts = dirPath.split(File.separator);
        for (int i = pathParts.length; i > 0; i--) {
            String path = joinPathParts(pathParts, i);
            FileItem item = resolveFileItem(path);
            if (item != null) {
                fileItems.add(item);
            }
            if (StorageUtils.isBookmarked(path)) {
                break;
            }
        }
        return fileItems;
    }

    /**
     * Any exception from creating the item is printed and reported as null, so callers treat
     * unreadable paths as absent.
     */
    private FileItem resolveFileItem(String path) {
        try {
            FileItem fileItem = FileUtils.createFileItem(new File(path));
            return fileItem;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins the first level parts with the separator, with none trailing. With the parts above,
     * level 3 gives "/storage/emulated".
     */
    private String joinPathParts(String[] pathParts, int level) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < level; i++) {
            buffer.append(pathParts[i]);
            if (i != level - 1) {
                buffer.append(File.separator);
            }
        }
        return buffer.toString();
    }

    /**
     * The dialog gets the current directory and the navigation view as its SelectionActions. The
     * reflection step swaps the "mHandler" field of the dialog's "mAlert" object for an
     * AlertHandlerHook. If that fails, the exception is dropped and the dialog shows with its own
     * handler.
     */
    private void showNewFileDialog(int actionButtonDrawable) {
        NewFileDialog dialog = new NewFileDialog(this, actionButtonDrawable, navigationView.getCurrentDir());
        dialog.setCompletionListener(this);
        dialog.setCurrentDir((SelectionActions) navigationView);
        try {
            // Replace the alert's internal handler with a hooked one
            Object mAlert = com.letv.shared.util.ReflectionUtil.getFieldValue(dialog, "mAlert");
            com.letv.shared.util.ReflectionUtil.setFieldValue(mAlert, "mHandler", new AlertHandlerHook(dialog));
        } catch (Exception e) {

        }

        dialog.show();
        showKeyboard();
    }

    /**
     * The 10 ms delay lets the dialog show before the soft keyboard is forced open.
     */
    public void showKeyboard() {
        if (null == mHandler) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 10);
    }


    /**
     * Each tag is tested in turn. In every branch an open popup is only closed, and the tab's own
     * action runs only when no popup is showing.
     */
    private LeBottomWidget.OnClickAndLongClickListener bottomListener = new LeBottomWidget.OnClickAndLongClickListener() {
        @Override
        public boolean onLongClick(int i, String s) {
            return false;
        }

        @Override
        public void onClick(int i, String s) {
            if (s.equals(CANCEL_BUTTON_TAG)) {
                if (popupController != null && popupController.isSlideOpen()) {
                    popupController.toggleSlide();
                } else {
                    cancel();
                }
            }

            if (s.equals(OK_BUTTON_TAG)) {
                if (popupController != null && popupController.isSlideOpen()) {
                    popupController.toggleSlide();
                } else {
                    // Confirming returns the directory being viewed as the selection.
                    selectedFile = currentDir;
                    returnSelectedFile();
                }
            }

            if (s.equals(MKDIR_BUTTON_TAG)) {
                if (popupController != null && popupController.isSlideOpen()) {
                    popupController.toggleSlide();
                } else {
                    showNewFileDialog(0);
                }
            }
        }
    };

    /**
     * Position 0 is the current directory, because buildPathItems adds it first, so tapping it
     * only closes the popup. Any other position navigates to that ancestor and then closes.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FileItem fileItem = adapter.getItemAt(position);
            if (fileItem != null && position != 0) {
                navigationView.navigateRestoring(fileItem.getFullPath());
                popupController.toggleSlide();
            } else {
                popupController.toggleSlide();
            }
        }
    };

    /**
     * A FileItem reloads the list with that item selected, null refreshes the list, and any other
     * object is ignored.
     */
    @Override
    public void onItemChecked(Object item, boolean checked) {
        if (item instanceof FileItem) {
            navigationView.reloadWithSelection((FileItem) item);
        } else if (item == null) {
            navigationView.refresh();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // The cancel entry follows the same rule as the cancel tab, while home defers to
        // navigateUp; other items fall through to the platform handler.
        switch (item.getItemId()) {
            case R.id.concel_menu:
                if (popupController != null && popupController.isSlideOpen()) {
                    popupController.toggleSlide();
                } else {
                    cancel();
                }
                break;
            case android.R.id.home:
                navigateUp();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }
}
