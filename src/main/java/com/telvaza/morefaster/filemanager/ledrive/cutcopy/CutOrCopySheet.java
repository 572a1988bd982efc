/*
 * Shows a popup sheet for browsing cloud-drive folders and choosing one as the destination for a
 * move, copy or upload. The constructor builds the Volley error listeners and then calls init,
 * which wires the adapter and buttons and loads the root listing through loadFileList.
 * ListResponseListener parses each page. When needCountCheck is set, countSelectedFolders sends
 * one count request per folder, and onFolderCountResult tallies the replies until refreshListState
 * can run. refreshListState then updates the pathIds/pathNames breadcrumb from the pending
 * targetId/targetName and switches between the root and folder scenes. The commit button sends the
 * current breadcrumb folder either to an upload or to navListener.
 */
package com.telvaza.morefaster.filemanager.ledrive.cutcopy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.fragment.NavigationFragment;
import com.telvaza.morefaster.filemanager.ledrive.adapter.DriveFileItemAdapter;
import com.telvaza.morefaster.filemanager.ledrive.api.ApiEndpoints;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ActivityStack;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudPrefs;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadManager;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadUtils;
import com.telvaza.morefaster.filemanager.ledrive.view.XListView;
import com.telvaza.morefaster.filemanager.ui.popup.BasePopup;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CutOrCopySheet extends BasePopup implements XListView.PullToRefreshListener{
	
	private final String TAG = "DriveCutOrCopySheet";
	private ViewGroup sceneContainer;
	private TransitionManager transitionManager;
	private Scene rootScene, folderScene; 
	private int sceneState;            // root scene == 2, folder scene == 1;
	private ImageView rightIcon, backIcon;
	private TextView selectTitle, titleView;
	private Button cancelButton, commitButton;
	private XListView listView;
	private DriveFileItemAdapter adapter;
	private RelativeLayout emptyLayout;
    private View loadingLayout;
    /**
     * page is the last page requested, which load-more increments. total is the server's item
     * count for the current folder. itemIndex is the loop cursor used by countSelectedFolders.
     */
    private int page = 0, total = 0, itemIndex;
    /**
     * Parallel breadcrumb stacks whose last entries are the folder currently shown. Each list
     * response can reset them to the root entry taken from the first element of its "path" array.
     */
    private List<String> pathIds = new ArrayList<String>(), pathNames = new ArrayList<>();
    /**
     * targetId/targetName hold the folder a request was sent for; they join the breadcrumb only
     * once refreshListState runs, and every outcome clears them. An empty targetId makes
     * loadFileList request pid "0".
     */
    private String targetId = "", targetName = "", operationType;
    private String type;
    /**
     * skipRefresh is true while a load-more page is in flight, so refreshListState leaves the
     * breadcrumb and scene alone. recordHistory false tells refreshListState not to push or pop
     * breadcrumb entries for the next result.
     */
    private boolean skipRefresh = false, recordHistory;
    private Transition itemsTransition;
    private ArrayList<FileItem> items = new ArrayList<FileItem>();
    private FileItem tempItem, unusedItem;
    public final Response.ErrorListener countErrorListener, errorListener;
    public CancelListener cancelListener;
    public NavigateListener navListener;
    public FolderListener folderListener;
    private ArrayList<Map<Integer, FileItem>> itemMaps = new ArrayList<Map<Integer,FileItem>>();
    private int loadedPages = 0;
    private boolean needCountCheck = true;
    /**
     * pendingCount is the number of folder-count requests sent for the current list. doneCount is
     * how many have been answered, and the list is shown once the two are equal.
     */
    private int pendingCount = 0, doneCount = 0;
    
    public CutOrCopySheet(Context context, int transitionMode, String operationType) {
    	super(context, 1);

    	// Every count failure is reported as an empty pid, which onFolderCountResult counts as
    	// finished. Without this, doneCount could never reach pendingCount and the list would stay
    	// hidden behind the loading view.
    	countErrorListener = new Response.ErrorListener() {
    		
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof TimeoutError) {
					if (mContext != null)
						Log.e(TAG, "get count time out === " + error.toString());
				} else {
					 Log.e(TAG, error.toString());
				}
				onFolderCountResult("", 0);
			}
		};
		        
        // Clears the pending target so a failed navigation leaves the breadcrumb unchanged. If the
        // failed request was a load-more, page is stepped back so the next onLoadMore asks for the
        // same page again: a failed page 2 leaves page at 1, and the retry requests 2.
        errorListener = new Response.ErrorListener() {
        	
			@Override
			public void onErrorResponse(VolleyError error) {
				targetId = "";
				targetName = "";
				// skipRefresh is set only by onLoadMore, so this decrement applies to failed
				// load-more requests only.
				if (skipRefresh)
					page --;
				skipRefresh = false;
				setLoading(false);
				listView.setVisibility(View.VISIBLE);
				if (error instanceof TimeoutError) {
					if (mContext != null) {
						ToastUtils.showResToast(R.string.net_error);
						Log.e(TAG, "time out error");
						Log.e(TAG, "error === " + error.toString());
					} else {
						Log.e(TAG, "mContext === null");
					}
				} else {
					Log.e(TAG, "error === " + error.toString());
				}
				
			}
		};
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        init(context, operationType);
    }

    /**
     * Convenience constructor that passes 1 as the transition mode.
     */
    public CutOrCopySheet(Context context, String operationType) {
    	this(context, 1, operationType);
    }

	/**
	 * Uses listView and the buttons found by initViews, so those views must already exist when
	 * init runs. recordHistory starts true, and targetId is still empty, so the first loadFileList
	 * fetches the root (pid "0").
	 */
	private void init(Context context, String operationType) {
		recordHistory = true;
		this.operationType = operationType;
		adapter = new DriveFileItemAdapter(null, mContext, items, null);
        listView.setAdapter(adapter);
        cancelButton.setOnClickListener(cancelClickListener);
		commitButton.setOnClickListener(commitClickListener);
		rightIcon.setOnClickListener(refreshClickListener);
		type = "" + FileCategoryHelper.FileCategory.All;
		updateTitle();
		loadFileList();
		
	}
    
	/**
	 * "move" and BOTTOM_ITEM_EXTRA get the cut labels, while "copy" and BOTTOM_ITEM_OPTION get the
	 * copy/paste labels. Any other operationType leaves the texts unchanged.
	 */
	private void updateTitle() {
		if (!TextUtils.isEmpty(operationType)) {
			if (operationType.equals("move") || operationType.equals(NavigationFragment.BOTTOM_ITEM_EXTRA)) {
				this.selectTitle.setText(mContext.getString(R.string.select_cut_dir));
				commitButton.setText(mContext.getString(R.string.le_cut_to));
			}
			else if(operationType.equals("copy") || operationType.equals(NavigationFragment.BOTTOM_ITEM_OPTION)) {
				this.selectTitle.setText(mContext.getString(R.string.select_copy_dir));
				commitButton.setText(mContext.getString(R.string.stick));
			}
		}
	}
	
	
	@Override
	protected void initViews() {
		this.sceneContainer = (ViewGroup)contentView.findViewById(R.id.container);
		TransitionInflater transitionInflater = TransitionInflater.from(mContext);
		
		this.rootScene = Scene.getSceneForLayout(sceneContainer, R.layout.coc_scene2, mContext);
		this.folderScene = Scene.getSceneForLayout(sceneContainer, R.layout.coc_scene1, mContext);
		this.transitionManager = transitionInflater.inflateTransitionManager(
        			R.transition.coc_transitions_mgr, sceneContainer);
		rootScene.enter();
		sceneState = 2; // root scene == 2, folder scene == 1;
		rightIcon = (ImageView) contentView.findViewById(R.id.popup_right_icon);
		selectTitle = (TextView) contentView.findViewById(R.id.pop_select_title);
		// The plain list in the layout is hidden, and the cloud XListView is used in its place
		// with pull-to-refresh turned off.
		contentView.findViewById(R.id.popup_listview).setVisibility(View.GONE);
        listView = (XListView) contentView.findViewById(R.id.popup_cloud_listview);
        listView.setVisibility(View.VISIBLE);
        listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
		loadingLayout = contentView.findViewById(R.id.loading_layout);
        cancelButton = (Button) contentView.findViewById(R.id.btn_concel);
		commitButton = (Button) contentView.findViewById(R.id.btn_commit);
		cancelButton.setEnabled(false);
		commitButton.setEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// List positions are one ahead of adapter indexes, so position 1 maps to item
					// 0. Exceptions from other positions are caught and ignored. Only folder taps
					// navigate; file taps do nothing.
					FileItem item = (FileItem)adapter.getItem(position - 1);
					if(item.isDir()) {
						openFolder(item);
					}

				} catch (Throwable e) {
				}
			}
		});

        setupTransitionListener();
	}
	
	
	/**
	 * The load-more footer is shown only while fewer items are loaded than the server total and
	 * the network is up. With total 45 and 20 items loaded the footer is on; with 45 loaded it is
	 * off.
	 */
	private void updateListPull(int total) {
		 if (adapter != null && adapter.getCount() < total && CommonUtils.isNetworkConnected(mContext)) {
			 listView.setFooterItems(true, adapter.getItems());
		 } else {
			 listView.setFooterItems(false, adapter.getItems());
		 }
	}
	

	/**
	 * When the item transition ends or is cancelled, the adapter is reset to the current items
	 * list so the rows match the data.
	 */
	private void setupTransitionListener() {
		itemsTransition = TransitionInflater.from(mContext).
                inflateTransition(R.transition.listview_add_items);
		Transition.TransitionListener l = new Transition.TransitionListener() {
			
			@Override
			public void onTransitionStart(Transition transition) {
				
			}
			
			@Override
			public void onTransitionResume(Transition transition) {
			}
			
			@Override
			public void onTransitionPause(Transition transition) {
				
			}
			
			@Override
			public void onTransitionEnd(Transition transition) {
				if (listView != null) {
					((DriveFileItemAdapter) listView.getAdapter()).resetItems(items);
					listView.invalidate();
				}
			}
			
			@Override
			public void onTransitionCancel(Transition transition) {
				if (listView != null) {
					((DriveFileItemAdapter) listView.getAdapter()).resetItems(items);
					listView.invalidate();
				}
			}
		};
		itemsTransition.addListener(l);
	}


	@Override
	public void showWithDim(View view) {
		// After the base popup dims the screen, the activity window alpha is set back to 1.0 so
		// the window behind the sheet keeps full opacity.
		super.showWithDim(view);
		if (this.isShowing()) {
			WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();  
			lp.alpha = 1.0f;
			((Activity) mContext).getWindow().setAttributes(lp);
		}
	}
	
	/**
	 * A depth-1 breadcrumb shows the root scene; a deeper one shows the folder scene with a back
	 * icon and the current folder name. Entering a layout-based scene inflates fresh views, so
	 * rightIcon, selectTitle, titleView and backIcon must be looked up again and their listeners
	 * reattached after each transition.
	 */
	private void switchBreadcrumbScene() {
		if(pathIds.size() == 1 && sceneState == 1){
			transitionManager.transitionTo(rootScene);
			rightIcon = (ImageView) contentView.findViewById(R.id.popup_right_icon);
			rightIcon.setOnClickListener(refreshClickListener);
			selectTitle = (TextView) contentView
					.findViewById(R.id.pop_select_title);
			updateTitle();
			sceneState = 2;
			
		} else if(pathIds.size() > 1 && sceneState == 2) {
			transitionManager.transitionTo(folderScene);
			rightIcon = (ImageView) contentView.findViewById(R.id.popup_right_icon);
			backIcon = (ImageView) contentView.findViewById(R.id.popup_back_icon);
			titleView = (TextView) contentView.findViewById(R.id.popup_title);
			if (pathNames.size() > 0) {
				titleView.setText(pathNames.get(pathNames.size() - 1));
			}
			
			Log.w(TAG, "name ===" + pathNames.get(pathNames.size() - 1));
			selectTitle = (TextView) contentView.findViewById(R.id.pop_select_title);
			updateTitle();
			rightIcon.setOnClickListener(refreshClickListener);
			backIcon.setOnClickListener(backClickListener);
			sceneState = 1;
		}  
		// Covers moving between folders while already in the folder scene. Going from A to B gives
		// size 3 and state 1, which skips both branches above, so only the title is updated here.
		if (pathIds.size() > 1 && sceneState == 1) {
			titleView.setText(pathNames.get(pathNames.size() - 1));
			updateTitle();
		}
	}
    
    
	/**
	 * Only records the requested folder and reloads. The folder becomes part of the breadcrumb
	 * once its listing arrives.
	 */
	private void openFolder(FileItem item) {
		if (CommonUtils.isNetworkConnected(mContext)) {
			targetId = item.getId();
			targetName = item.getName();
			type = "" + FileCategoryHelper.FileCategory.All;
			loadFileList();
		} else {
			ToastUtils.showResToast(R.string.network_error);
		}
	}

	/**
	 * Always fetches page 1 with 20 items per page and handles the reply with tag 0, which
	 * replaces the items. Pending image loads are stopped before the list is rebuilt.
	 */
	private void loadFileList() {
		if (!CommonUtils.isNetworkConnected(mContext)) {
			ToastUtils.showResToast(R.string.network_error);
		} else {
			setLoading(true);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
			page = 1;
			String sort = "fname";
			String order = "asc";
			// Only name sorting is ascending; any other stored sort key switches to descending, so
			// "size" gives order "desc".
			sort = CloudPrefs.getSort("fname");
			if (!"fname".equals(sort))
				order = "desc";
			Map<String, String> params = CloudUtils.buildCommonParams(mContext);
			if (TextUtils.isEmpty(targetId)) {
				params.put("pid", "0");
			} else {
				params.put("pid", targetId);
			}
			params.put("page", "1");
			params.put("limit", "20");
			params.put("by", sort);
			params.put("is_hide", "1");
			params.put("order", order);
			String url = buildListUrl(params);
			Log.w("url", "url === " + url);
			JsonObjectRequest request = new JsonObjectRequest(Method.GET, 
					url, null, new ListResponseListener(0), errorListener);
			FileManagerApplication.getInstance()
					.getRequestQueue(mContext).add(request);
		}
	}
	
	
	/**
	 * Build the url for getting file list based on category information
	 * @return the full URL
	 */
	private String buildListUrl(Map<String, String> params) {
		// The params map passed in is modified in place with the current category before being
		// encoded.
		params.put("category", type);
		return ApiEndpoints.BASE_URL + "ledisk/list/index?"
				+ CloudUtils.buildQueryString(params);
	}
	
	
	/**
	 * Receives the current breadcrumb folder id when commit is pressed for a move or copy.
	 */
	public interface NavigateListener {
		public void navigateBack(String str);
	}
	
	public interface CancelListener {
		public void onCancel();
	}
	
	/**
	 * Receives the current breadcrumb folder id from the refresh icon, or "0" when the breadcrumb
	 * is empty; the sheet does not reload by itself.
	 */
	public interface FolderListener {
		public void openDirectory(String str);
	}
	
	/**
	 * Sends one count request per folder in items, counting each in pendingCount as it is sent.
	 * With no folders in the list, the list is shown at once.
	 */
	private void countSelectedFolders() {
		pendingCount = 0;
		doneCount = 0;
		itemIndex = 0;
		while (itemIndex < items.size()) {
			tempItem = items.get(itemIndex);
			if (tempItem.isDir()) {
				pendingCount ++;
				requestFolderCount(tempItem);
			}
			itemIndex ++;
		}
		if (itemIndex == items.size() && pendingCount == 0) {
			refreshListState();
		}
	}
	
	
	/**
	 * Requests the count for one folder (type "1"). When offline, refreshListState runs straight
	 * away without waiting for the other counts.
	 */
	private void requestFolderCount(FileItem item) {
		if (CommonUtils.isNetworkConnected(mContext)) {
			Map<String, String> params = CloudUtils.buildCommonParams(mContext);
			params.put("pid", item.getId());
			params.put("type", "1");
			String url = ApiEndpoints.BASE_URL + "ledisk/count/index?" + CloudUtils.buildQueryString(params);
			JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, 
					null, new CountResponseListener(), countErrorListener);
			FileManagerApplication.getInstance().getRequestQueue(mContext).add(request);
		} else {
			refreshListState();
		}
	}
	

	/**
	 * Stores a reply's count on the matching folder through setSelectState and counts the reply as
	 * done. An empty pid is the failure signal and also counts as done. A non-empty pid that
	 * matches no folder is not counted. With three folders, two successes and one failure bring
	 * doneCount to 3 and the list is shown.
	 */
	private synchronized void onFolderCountResult(String pid, int count) {
		for (int i = 0; i < items.size(); i++) {
			tempItem = items.get(i);
			if (tempItem.isDir() == false)
				continue;
			if (TextUtils.equals(tempItem.getId(), pid)) {
				tempItem.setSelectState(count);
				doneCount ++;
				break;
			}
		}
		if (TextUtils.isEmpty(pid)) {
			doneCount ++;
		}
		if (doneCount == pendingCount) {
			refreshListState();
		}
	}
	
	
	class CountResponseListener implements Response.Listener<JSONObject> {

		@Override
		public void onResponse(JSONObject response) {
			Log.w("DriveCutOrCopySheet", response.toString());
			// errorCode 0 means success, and the count and folder id come from the "data" object.
			// Any other code is reported as a failure with an empty pid.
			if (response.optInt("errorCode") == 0) {
				JSONObject j = response.optJSONObject("data");
				int count = j.optInt("count", 0);
				String pid = j.optString("pid");
				onFolderCountResult(pid, count);
			} else {
				Log.e(TAG, response.toString());
				onFolderCountResult("", 0);
			}
		}
		
	}
	
	
	
	/**
	 * Handles list pages. Tag 0 marks a fresh folder load that replaces items and resets page to
	 * 1; tag 1 marks a load-more page that is appended to items.
	 */
	private class ListResponseListener implements
	Response.Listener<JSONObject> {
		
		int tag;
		
		public ListResponseListener(int tag) {
			this.tag = tag;
		}

		@Override
		public void onResponse(JSONObject response) {
			Log.w(TAG, "response === " + response.toString());
			if (response.optInt("errorCode") == 0) {
				if (tag == 0) {
					items.clear();
					page = 1;
				}
				JSONObject j = response.optJSONObject("data");
				if (j != null) {

					total = j.optInt("total");
					JSONArray files_array = j.optJSONArray("list");
					JSONArray path_array = j.optJSONArray("path");
					// The first "path" entry is the drive root. If its id or name is not already
					// in the breadcrumb, that list is reset to the root alone, which rebuilds the
					// breadcrumb on the first load.
					if (path_array != null && path_array.length() > 0) {
						JSONObject jo = path_array.optJSONObject(0);
						String rootID = jo.optString("fid");
						String rootName = jo.optString("fname");
						if (!pathIds.contains(rootID)) {
							Log.w(TAG, "rootID === " + rootID);
							pathIds.clear();
							pathIds.add(rootID);
						}
						if (!pathNames.contains(rootName)) {
							Log.w(TAG, "rootName === " + rootName);
							pathNames.clear();
							pathNames.add(rootName);
						}
					}
					for (int i = 0; i < files_array.length(); i++) {
						JSONObject tempObject = files_array.optJSONObject(i);
						FileItem item = new FileItem();
						item.fromFileJson(tempObject);
						// The parent id comes from the last breadcrumb entry as it stands before
						// refreshListState adds the requested folder.
						item.setParentId(pathIds.get(pathIds.size() - 1));
						items.add(item);
					}
					if (needCountCheck) {
						countSelectedFolders();
					} else {
						refreshListState();
					}
				} else {
					// A reply without "data", or with a non-zero errorCode (below), drops the
					// pending target and ends loading, but leaves items and the breadcrumb as they
					// were.
					ToastUtils.showResToast(R.string.data_error);
					targetId = "";
					targetName = "";
					skipRefresh = false;
					setLoading(false);
					listView.setVisibility(View.VISIBLE);
				}

			} else {
				ToastUtils.showResToast(R.string.server_exception);
				targetId = "";
				targetName = "";
				skipRefresh = false;
				setLoading(false);
				listView.setVisibility(View.VISIBLE);
			}
		}
	};
	
	
	/**
	 * Hands the current folder id, or "0" with no breadcrumb, to folderListener.
	 */
	View.OnClickListener refreshClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String id;
			if(pathIds.size() > 0)
				id = pathIds.get(pathIds.size() - 1);
			else
				id = "0";
			folderListener.openDirectory(id);
		}
	};
	
	/**
	 * Moves up one level by requesting the second-to-last folder. With pathIds [root, A, B], the
	 * target is A. Because A is already in pathIds, refreshListState pops B, giving [root, A], and
	 * pathNames is trimmed to match.
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
        
		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNetworkConnected(mContext)) {
				ToastUtils.showResToast(R.string.network_exception);
			} else if (pathIds.size() > 1 && pathNames.size() > 1) {
				targetId = pathIds.get(pathIds.size() - 2);
				targetName = pathNames.get(pathNames.size() - 2);
				loadFileList();
			}
		}
	};
	
	

	View.OnClickListener commitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The two bottom-item operation types upload into the current folder; every other type
			// hands the current folder id to navListener. Nothing happens while the breadcrumb is
			// empty.
			if (operationType.equals(NavigationFragment.BOTTOM_ITEM_OPTION) || operationType.equals(NavigationFragment.BOTTOM_ITEM_EXTRA)) {
				if (pathIds.size() > 0) {
					uploadToFolder(pathIds.get(pathIds.size() - 1));
				}
			} else {
				if (pathIds.size() > 0) {
					navListener.navigateBack(pathIds.get(pathIds.size() - 1));
				}
			}
		}
	};
	
	View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Notifies the owner first and then closes the choose-location activities.
			cancelListener.onCancel();
			ActivityStack.getInstance().finishChooseLocationActivities();
		}
	};

	
	@Override
	public void onRefresh() {}
	

	/**
	 * Runs only while fewer items are loaded than total. The sort key is read directly from the
	 * "sort" preference. page is incremented before the request, and skipRefresh is set so the
	 * appended page does not change the breadcrumb.
	 */
	@Override
	public void onLoadMore() {
		if (adapter.getCount() < total) {
			Map<String, String> params = CloudUtils.buildCommonParams(mContext);
			String sort = CloudPrefs.getSharedPreferences().getString("sort", "fname");
			String order = "asc";
			if (!"fname".equals(sort))
				order = "desc";
			page ++;
			// Requests the next page of the folder at the end of the breadcrumb.
			params.put("pid", pathIds.get(pathIds.size() - 1));
			params.put("page", "" + page);
			params.put("limit", "20");
			params.put("by", sort);
			params.put("is_hide", "1");
			params.put("order", order);
			
			String url = buildListUrl(params);
			JsonObjectRequest request = new JsonObjectRequest(Method.GET, 
					url, null, new ListResponseListener(1), errorListener);
			Log.w(TAG, "loadmore url === " + url);
			FileManagerApplication.getInstance()
					.getRequestQueue(mContext).add(request);
			skipRefresh = true;
		} 
	}


	@Override
	public void onPullDistanceReached() {
		if (CommonUtils.isNetworkConnected(mContext)) {
		}
	}
	

	@Override
	public void onPullEnd() {
	}
	
	
	/**
	 * Starting a load hides both the list and the empty view. Ending a load does not show the list
	 * again; callers do that themselves. The buttons are enabled at the end of each load and are
	 * never disabled again here.
	 */
	private void setLoading(boolean isLoading) {
		if (isLoading) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		}
		loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		if (loadingLayout.getVisibility() == View.GONE) {
			cancelButton.setEnabled(true);
			commitButton.setEnabled(true);
		}
	}

	
	
	/**
	 * Reloads the current folder without changing the breadcrumb. recordHistory is set back to
	 * true once the reloaded list is shown.
	 */
	public void reloadCurrentFolder() {
		// If the breadcrumb is empty, targetId is left as it is, so an empty target reloads the
		// root.
		recordHistory = false;
		if (pathIds.size() > 0) {
			targetId = pathIds.get(pathIds.size() - 1);
		}
		if (pathNames.size() > 0) {
			targetName = pathNames.get(pathNames.size() - 1);
		}
		Log.w(TAG, "requestPname === " + targetName);
		loadFileList(); 
	}
	

	/**
	 * Runs once a listing and its folder counts are in. It shows either the list or the empty view
	 * and applies the pending target to the breadcrumb. A non-empty target not yet in pathIds is
	 * pushed; a target already in pathIds pops the last entry, as on back navigation. pathNames is
	 * then padded or trimmed to the length of pathIds.
	 */
	private void refreshListState() {
		setLoading(false);
		// With no adapter, only the pending state is cleared; the breadcrumb and scene are not
		// touched.
		if (adapter == null) {
			targetId = "";
			targetName = "";
			skipRefresh = false;
		} else {
			if (items.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				if (!skipRefresh) {
					if (recordHistory) {
						// An empty target, as on the root load, neither pushes nor pops, because
						// pathIds never holds an empty id.
						if(!pathIds.contains(targetId) && !TextUtils.equals(targetId, "")) {
							pathIds.add(targetId);
						} else {
							if(pathIds.contains(targetId))
								pathIds.remove(pathIds.size() - 1);
						}
						if(pathNames.size() < pathIds.size()) {
							pathNames.add(targetName);
						} else {
							if(pathNames.size() > pathIds.size())
								pathNames.remove(pathNames.size() - 1);
						}
					}
					switchBreadcrumbScene();
				} else {
					skipRefresh = false;
				}
				targetId = "";
				targetName = "";
				recordHistory = true;
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				if (!skipRefresh) {
					if (recordHistory) {
						if(!pathIds.contains(targetId) && !TextUtils.equals(targetId, "")) {
							pathIds.add(targetId);
						} else {
							if(pathIds.contains(targetId))
								pathIds.remove(pathIds.size() - 1);
						}
						if(pathNames.size() < pathIds.size()) {
							pathNames.add(targetName);
						} else {
							if(pathNames.size() > pathIds.size())
								pathNames.remove(pathNames.size() - 1);
						}
					}
					switchBreadcrumbScene();
				} else {
					skipRefresh = false;
				}
				targetId = "";
				targetName = "";
				recordHistory = true;
				// Only a non-empty result refreshes the adapter rows and the load-more footer.
				adapter.replaceItems(items);
				updateListPull(total);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_cutorcopy;
	}
	
	public void setNavigationListener(NavigateListener navListener) {
		this.navListener = navListener;
	}
	
	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public void setFolderListener(FolderListener folderListener) {
		this.folderListener = folderListener;
	}
	
	
	/**
	 * If the upload service is not running, all activities are finished and nothing is uploaded.
	 * Otherwise, when the network is up, the breadcrumb names are joined with "/" and the literal
	 * root label is replaced by the localized cloud_st text. The path [root label, Docs, Work]
	 * becomes "<cloud_st>/Docs/Work", which is passed with dest to createRemoteFolder before the
	 * sheet is dismissed.
	 */
	private void uploadToFolder(String dest) {	
		    if (!UploadUtils.isUploadServiceRunning(mContext)) {
			 ActivityStack.getInstance().finishAll();
			}
		    else if (!CommonUtils.isNetworkAvailable(mContext)) {
			 ToastUtils.showResToast(R.string.no_internet);
		    }
		    else {
	           ActivityStack.getInstance().finishAll();
			String path = CommonUtils.joinWithSeparator(pathNames, "/");
			String args = path.replace("我的云盘", mContext.getString(R.string.cloud_st));
			UploadManager.getInstance(mContext).createRemoteFolder(dest, args);
			this.dismissIfShowing();
		}
	}
	
	@Override
	public void dismiss() {
		Log.d(TAG, "dismiss() operation_type =  " + operationType);
		if (operationType.equals(NavigationFragment.BOTTOM_ITEM_OPTION) || operationType.equals(NavigationFragment.BOTTOM_ITEM_EXTRA)) {
			ActivityStack.getInstance().finishLoggedInMain();
		}
		else {
			ActivityStack.getInstance().finishChooseLocationActivities();
		} 
		super.dismiss();
	}
	
}
