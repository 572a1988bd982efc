/*
 * Runs a file search screen: a search bar set as the action bar's custom view starts a
 * QuickSearchTask over the primary storage volume, which fills the list. Tapping a result sends
 * folders to MainActivity and files to an update sheet, an archive dialog or a viewer chooser. An
 * ACTION_SEARCH intent whose data URI opens cleanly is handled by openItem in onCreate or
 * onNewIntent, and the activity then finishes without showing results. A tap that reaches the file
 * branch of openFile locks the list through clickEnabled, and mHandler unlocks it half a second
 * after a dialog reports dismissal.
 */
package com.telvaza.morefaster.filemanager.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.ota.OtaUpdater;
import com.telvaza.morefaster.filemanager.task.QuickSearchTask;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.util.ZipUtil;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.dialog.UnzipChooserDialog;
import com.telvaza.morefaster.filemanager.ui.dialog.UpdateSheet;
import com.telvaza.morefaster.filemanager.ui.popup.CutOrCopyPopup;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SearchBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivitySearch extends Activity implements DialogInterface.OnDismissListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FileSelectionListener, ItemStateListener {

    public static final String EXTRA_SEARCH_BUNDLE = "extra_search_bundle";
    public static final String EXTRA_SEARCH_DIRECTORY = "extra_search_directory";
    private Context mContext;
    private SearchBar searchView;
    private ListView listView;
	private FileSystemObjectAdapter fileAdapter;
	private String searchDirectory;
    /**
     * Resets searchDirectory to "/" on every call and replaces it with the bundle's value only
     * when the nested bundle extra exists, so a missing bundle and a missing key both yield "/".
     */
    private String getSearchDirectory() {
         Intent intent = getIntent();
         Bundle bundle = intent.getBundleExtra(EXTRA_SEARCH_BUNDLE);
             searchDirectory = "/";
		if (bundle != null) {
     		searchDirectory = bundle.getString(EXTRA_SEARCH_DIRECTORY, "/");
		}
         return searchDirectory;
     }

	private FmLeEmptyView emptyView;
    @Override 
    protected void onCreate(Bundle savedInstanceState){
    	 super.onCreate(savedInstanceState);
        mContext = this;
        
        // This check runs before the theme, layout and search bar are set up, so an intent that
        // opens directly finishes without inflating anything; searchView is still null at this
        // point.
        if (handleSearchIntent(getIntent())) {
            finish();
            return;
        }
        // The theme must be set before setContentView for the inflated layout to use it.
        setTheme(R.style.AppTheme);
        // Created before setupActionBar and setupListeners, which both attach to it, and before
        // processSearchIntent writes a query into it.
        searchView = new SearchBar(this);
        setContentView(R.layout.search_activity);

        emptyView = (FmLeEmptyView) findViewById(R.id.le_blank_page);
        emptyView.setVisibility(View.GONE);
        setupActionBar();
        setupListeners();
        processSearchIntent(getIntent());
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same direct-open check as onCreate; the views already exist here, so a new query can be
        // written into the existing search bar.
        if (handleSearchIntent(intent)) {
            finish();
            return;
        }
        processSearchIntent(intent);
    }

    /**
     * Returns true only for ACTION_SEARCH with a data URI whose path becomes a FileItem and passes
     * through openItem without throwing; any exception is swallowed and leaves the result false,
     * so the caller builds the normal screen.
     */
    private boolean handleSearchIntent(Intent intent) {
        boolean handled = false;
        final String action = intent.getAction();
        if(Intent.ACTION_SEARCH.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                try{
                    FileItem searchItem = FileUtils.createFileItem(new File(data.getPath()), false);
                    openItem(searchItem);
                    handled = true;
                }catch(Exception e){
                }
            }
        }
        return handled;
    }
    
	/**
	 * Puts the SearchManager query text into the search bar, then, if a data URI is present, opens
	 * it with openFile (with its existence check and click lock) and finishes.
	 */
	void processSearchIntent(Intent intent) {
        final String action = intent.getAction();
        if(Intent.ACTION_SEARCH.equals(action)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query != null) {
            	searchView.setSearchString(query);
            }
            Uri data = intent.getData();
            if (data != null) {
                try{
                    FileItem searchItem = FileUtils.createFileItem(new File(data.getPath()), false);
                    openFile(searchItem);
                    finish();
                }catch(Exception e){
                }
            }
        }
    }

	/**
	 * Holds the most recent search; each new non-empty text stops the previous task before this
	 * field is replaced.
	 */
	QuickSearchTask searchTask;

    private void setupListeners() {
         listView = (ListView) findViewById(R.id.search_listview);
         // Starts with an empty list; onItemClick and onItemLongClick read results back by casting
         // the list's adapter to this type.
         fileAdapter = new FileSystemObjectAdapter(getApplicationContext(), new ArrayList<FileItem>(), 0, false);
         fileAdapter.setNoHeader(true);
         listView.setAdapter(fileAdapter);

        listView.setOnItemLongClickListener(ActivitySearch.this);
        listView.setOnItemClickListener(ActivitySearch.this);


        // Cancel button: interrupts the running task with cancel(true) and closes the screen.
        searchView.setSearchBtnListener(new SearchBar.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
            	if(searchTask != null && !searchTask.isCancelled()){
            		searchTask.cancel(true);
            	}
                finish();
            }
        });

        searchView.setSearchListener(new SearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Empty text stops the current task through its onCancelled hook and starts no new
                // search.
                if (text.isEmpty()) {
                	if(searchTask != null && !searchTask.isCancelled()){
                		searchTask.onCancelled();
            		}
                } else {
                    // The search root is always the primary storage volume; the text and root are
                    // given both to the constructor and to execute.
                    String currentPath = StorageUtils.getPrimaryVolumePath();
                    if(searchTask != null && !searchTask.isCancelled()){
	            		searchTask.onCancelled();
	            	}
                    searchTask = new QuickSearchTask(getApplicationContext(), text, currentPath, listView, emptyView);
                    searchTask.execute(text, currentPath);
                }
            }
        });
    }

    private void setupActionBar() {
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(searchView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    /**
     * Hides the keyboard, stops the running search, then shows a popup menu whose callback opens
     * MainActivity at the item's parent folder with the item passed as scrollTo; returning true
     * consumes the press so onItemClick does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        searchView.setSoftInputVisible(false);
        if(searchTask != null && !searchTask.isCancelled()){
    		searchTask.onCancelled();
    	}
        final FileItem item = ((FileSystemObjectAdapter) parent.getAdapter()).getItem(position);

        final String parentPath = item.getParent();
        PopupUtil.showMenuPopup(this, v, new PopupUtil.OnMenuClickListener() {
            @Override
            public void onMenuItemClick() {
                startMainActivity(parentPath, item);
            }
        });
        return true;
    }

    /**
     * Any exception from reading the item or opening it is swallowed, so a failed open leaves the
     * screen unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            searchView.setSoftInputVisible(false);
            FileItem item = ((FileSystemObjectAdapter) parent.getAdapter()).getItem(position);
            openFile(item);
        } catch (Exception ex) {
        }
    }

    /**
     * Routing for direct-open intents, with no existence check and no click lock: folders,
     * accessible files and files with no viewer intent all open MainActivity at the item's own
     * path, a shortcut to a folder does nothing, and other shortcuts are replaced by their target
     * before the checks.
     */
    private void openItem(FileItem item) {
        if (item instanceof FolderItem) {
            startMainActivity(item.getPath(),null);
            return;
        }

        if (item instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) item;
            if (shortcutItem.getTarget() != null && shortcutItem.getTarget() instanceof FolderItem) {
                return;
            }
            item = shortcutItem.getTarget();
        }

        if (MimeUtils.AccessChecker.canAccess(this, item)) {
            startMainActivity(item.getPath(), null);
            return;
        }

        if(MimeUtils.getViewerIntent(this, item)==null){
            startMainActivity(item.getPath(),null);
            return;
        }
        ChooserHelper.openFile(this, item, false,null, this, null);
    }

    /**
     * Unlike openItem, a missing path only shows a toast, and files go through the clickEnabled
     * lock before any dialog or chooser.
     */
    private void openFile(FileItem item) {
        if(!new File(item.getPath()).exists()){   	 
       	 PopupUtil.showToastRes(this, R.string.file_not_exist);
       	 return;
        }

        if (item instanceof FolderItem) {
            startMainActivity(item.getPath(), null);
            return;
        }

        if (item instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) item;
            if (shortcutItem.getTarget() != null && shortcutItem.getTarget() instanceof FolderItem) {
                return;
            }
            item = shortcutItem.getTarget();
        }

        // A second tap while a dialog is open is ignored; the list stays disabled until mHandler
        // receives message 0.
        if (clickEnabled) {
        	listView.setEnabled(false);
        	clickEnabled = false;
        	
	        if (MimeUtils.AccessChecker.canAccess(this, item)) {
	            // 如果是升级包 判断是否在主存储目录下
	            if (item.getName().equals("update.zip") && item.getPath().startsWith(StorageUtils.getPrimaryVolumePath())) {
	           	 unzipProgressListener = new OtaUpdater(ActivitySearch.this);
	           	// The sheet gets the OtaUpdater as progress listener and this activity as
	           	// unzip-to-other and dismiss listener, so dismissing it unlocks the list.
	           	UpdateSheet updateSheet = new UpdateSheet(ActivitySearch.this, item, true, unzipProgressListener);
	           	updateSheet.setUnZipToOtherListener(ActivitySearch.this);
	           	updateSheet.setOnDismissListener(ActivitySearch.this);
	           	updateSheet.showDialog();
	           	 return;
	            }
	            // 如果是ZIP
	            if (MimeUtils.getMimeType(this, item).equals("application/zip")||ZipUtil.isZipValid(item.getPath())) {
	           	 	// The third argument selects the archive kind: 0 in this ZIP branch, 1 in the
	           	 	// RAR branch below.
	           	 	UnzipChooserDialog dialog = new UnzipChooserDialog(ActivitySearch.this, item,0,ActivitySearch.this);
	           	 	dialog.setUnZipToOtherListener(ActivitySearch.this);
	           	 	dialog.setOnDismissListener(ActivitySearch.this);
	           	 	dialog.showDialog();
	           	 	return;
	            }
	            // 如果是Rar
	            if (MimeUtils.getMimeType(this, item).equals("application/rar")) {
	           	 	UnzipChooserDialog dialog = new UnzipChooserDialog(ActivitySearch.this, item,1,ActivitySearch.this);
	           	 	dialog.setUnZipToOtherListener(ActivitySearch.this);
	           	 	dialog.setOnDismissListener(ActivitySearch.this);
	           	 	dialog.showDialog();
	           	 	return;
	            }
	           
	        }
	        // Reached for items that fail the access check and for accessible files that are
	        // neither update.zip nor an archive; the list view is passed along to the chooser.
	        ChooserHelper.openFile(this, item, false, null, this, listView);
        }
    }

    /**
     * The path travels as the intent's data URI and the item as the scrollTo extra, which is null
     * for folder opens.
     */
    private void startMainActivity(String path, FileItem item) {
        Intent main = new Intent(this, MainActivity.class);
        main.setData(Uri.parse(path));
        main.putExtra("scrollTo", item);
        startActivity(main);
    }
	/**
	 * Set false by openFile and set true again only by mHandler's message 0.
	 */
	private boolean clickEnabled = true;

    /**
     * Same as the cancel button: interrupts the running search and closes.
     */
    @Override
    public void onBackPressed() {
    	if(searchTask != null && !searchTask.isCancelled()){
    		searchTask.cancel(true);
    	}
        finish();
    }
    List<FileItem> results;
	SearchQuery model;

	private OtaUpdater unzipProgressListener;
	
	/**
	 * Created with no looper argument, it binds to the main thread's looper that builds the
	 * activity, so the re-enable runs on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				clickEnabled = true;
				if (listView != null && !listView.isEnabled()) {
					listView.setEnabled(true);
				}
				break;
			}
		};
	};
	
	/**
	 * Posts message 0 after 500 ms: a dismissal at time t unlocks clicks at t+500 ms, so the tap
	 * that closed a dialog cannot reopen one at once.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		Message msg = new Message();
		msg.what = 0;
		mHandler.sendMessageDelayed(msg, 500);
	}

	/**
	 * Replaces the application-wide selection with just this file, then shows a CutOrCopyPopup
	 * anchored on the list with a commit callback that does nothing.
	 */
	@Override
	public void onFileSelected(FileItem file) {
		List<FileItem> selectedFiles = new ArrayList<FileItem>();
		selectedFiles.add(file);
		FileManagerApplication.getInstance().replaceSelectedFiles(selectedFiles);
		
		CutOrCopyPopup cutOrCopyPopup = new CutOrCopyPopup(this, null, 3, null, this);
		cutOrCopyPopup.setCallback(new CutOrCopyPopup.PopupCallback() {
			@Override
			public void onCommit() {}
		});
		cutOrCopyPopup.showWithDim(listView);
	}

	@Override
	public void onItemChecked(Object item, boolean checked) {}

	@Override
	public void onItemToggled(Object item, boolean checked) {}

	/**
	 * Expects a String path; any other type throws ClassCastException, which is swallowed along
	 * with failures from openWithSystem.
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
	public void onItemDeactivated(Object item) {}
    
}
