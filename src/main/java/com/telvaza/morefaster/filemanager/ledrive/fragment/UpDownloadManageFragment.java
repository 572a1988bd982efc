/*
 * Screen listing upload and download tasks. onCreate wires an adapter, loader callbacks, a content
 * observer on the transfer provider and an account-change receiver. It also starts the upload
 * service and gets the monitor singleton. onResume and every provider change destroy and restart
 * the same loader id, and each delivered list replaces the adapter's data. The options menu opens
 * a slide-in panel with a cancel-all entry, which asks for confirmation and then calls the
 * monitor. An account change finishes the host activity. onDestroy unregisters the observer and
 * receiver.
 */
package com.telvaza.morefaster.filemanager.ledrive.fragment;

import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter.MenuItem2;
import com.telvaza.morefaster.filemanager.adapter.MoreMenuAdapter.MenuItem2.Callback;
import com.telvaza.morefaster.filemanager.ledrive.adapter.UpDownloadListAdapter;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeCallback;
import com.telvaza.morefaster.filemanager.ledrive.receiver.AccountChangeReceiver;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadProvider;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskLoader;
import com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.ui.widgets.SlideViewController;

import java.util.ArrayList;
import java.util.List;

public class UpDownloadManageFragment extends Fragment {

    /**
     * Reuses the loader's log tag, so fragment and loader messages can be filtered together.
     */
    public static String TAG = UpDownloadTaskLoader.TAG;
    private UpDownloadMonitor downloadManager;
    private Context mContext;
    private SlideViewController selectionBar;
    private ListView listView;
    /**
     * Static, so it is shared by every instance. It is passed as the position to setEnabledAt;
     * with one menu entry, index 0 is the cancel-all entry.
     */
    public static  int selectedCount=0;

    List<UpDownloadTaskGroup> items;
    /**
     * Passed to each new loader, and set to false after the first delivery, so only the first
     * loader is created with true.
     */
    Boolean firstLoad=true;

    private FmLeEmptyView emptyView;

    private UpDownloadListAdapter adapter;
    private UpDownloadTaskLoader loader;
    /**
     * The loader manager keys this fragment's loader by this id; destroy and restart must use the
     * same value.
     */
    private static final int LOADER_ID = 3;
    ContentChangeObserver contentObserver;
    private LoaderManager.LoaderCallbacks<List<UpDownloadTaskGroup>> loaderCallbacks;
    AccountChangeReceiver accountReceiver;

    public Boolean moreMenuShown=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must be assigned before the two calls below, which register the observer, receiver and
        // service through mContext.
        mContext = getActivity();
        setupActionBar();
        initLoaderAndObserver();
        registerAccountReceiver();
    }

    private void registerAccountReceiver() {
        accountReceiver = new AccountChangeReceiver(new AccountChangeCallback() {
            @Override
            public void onAccountChanged() {
                Log.w(TAG, "UpDownloadManagerFragment onAccountChange");
                Activity curActivity = getActivity();
                if (curActivity != null) {
                    // Finishing the activity rather than reloading means no list is ever shown for
                    // the new account. The null check covers a callback that arrives after the
                    // fragment is detached.
                    curActivity.finish();

                } else {
                    Log.w(TAG, "onAccountChange: curActivity activity is not exist");
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
        mContext.registerReceiver(accountReceiver, filter);
    }

    private void initLoaderAndObserver() {
        // The adapter starts with this empty list, and each load replaces its data through
        // setTransfers.
        items = new ArrayList<>();
        adapter = new UpDownloadListAdapter(mContext, items, R.layout.adapter_updownload_item);
        // Declared without type arguments, so onLoadFinished receives an Object and casts it to
        // the task-group list.
        loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            @Override
            public void onLoadFinished(Loader loader, Object o) {
                this.deliverResult(loader, (List<UpDownloadTaskGroup>) o);
            }
            @Override
            public Loader<List<UpDownloadTaskGroup>> onCreateLoader(int id, Bundle args) {
                UpDownloadTaskLoader taskLoader = new UpDownloadTaskLoader(mContext,firstLoad);
                // forceLoad starts loading at once, since the loader is created fresh on every
                // restart.
                taskLoader.forceLoad();
                Log.d(TAG, "onCreateLoader");
                return taskLoader;
            }

            @Override
            public void onLoaderReset(Loader loader) {
                // no-op
            }

            public void deliverResult(Loader<List<UpDownloadTaskGroup>> loader,
                                      List<UpDownloadTaskGroup> list) {
                Log.d(TAG,"onLoadFinished");
                adapter.setTransfers(list);
                if(firstLoad)
                    firstLoad=false;
                // The empty view is attached only after a result arrives, so the blank page cannot
                // show before the first load finishes.
                listView.setEmptyView(emptyView);
            }
        };
        // The Handler is created on the thread running onCreate, so onChange runs there. Passing
        // true also reports changes to URIs under CONTENT_URI.
        contentObserver = new ContentChangeObserver(new Handler());
        mContext.getContentResolver().registerContentObserver(
                UpDownloadProvider.CONTENT_URI, true, contentObserver);
        // Starts the upload service whenever this screen is created.
        mContext.startService(new Intent(mContext, UpLoadService.class));
        downloadManager = UpDownloadMonitor.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_updownload_manage, container,
                false);
        selectionBar = new SlideViewController(root);
        // deliverResult uses listView and emptyView, which are set here. Loads are started from
        // onResume, which runs after onCreateView.
        listView = (ListView) root.findViewById(R.id.cf_view_layout);
        listView.setAdapter(adapter);
        emptyView = (FmLeEmptyView) root.findViewById(R.id.le_blank_page);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj=view.getTag(R.id.updownload_item);
                // The row's tag flips between true and false: null or false becomes true, and true
                // becomes false. The adapter is then told to refresh its rows.
                if (obj==null || obj.equals(false)){
                    view.setTag(R.id.updownload_item, true);
                }else if(obj !=null && (Boolean)obj){
                    view.setTag(R.id.updownload_item, false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.updownload_manager_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Called from onCreate, so the fragment must be attached to an activity that has an action
     * bar.
     */
    public void setupActionBar() {
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setIcon(null);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        actionBar.setTitle(getString(R.string.updownload_title));
        actionBar.setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        int id = item.getItemId();
        switch (id) {
            // The home button goes through the activity's back handling instead of finishing
            // directly.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.category_more_menu:
                // Set to true here.
                moreMenuShown=true;
                List<MenuItem2> toolPopupItems = new ArrayList<MenuItem2>();
                String text;
                if(downloadManager.hasDownloading()) {
                    text = getResources().getString(R.string.updownload_all_pause);
                }
                else {
                    text = getResources().getString(R.string.updownload_all_resume);
                }

                text = getResources().getString(R.string.updownload_all_cancel);
                // The panel holds one entry. Confirming in its dialog calls the monitor's
                // onAccountChanged, and the cancel button does nothing.
                toolPopupItems.add(new MenuItem2(text, new Callback() {
                    @Override
                    public void onClick() {
                        PopupDialogs.createTwoButtonPopup(mContext, R.string.confirm_btn_text, R.string.cancel_btn_text,
                                mContext.getString(R.string.updownload_cancel_confirm_title),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        downloadManager.onAccountChanged();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }
                        ).show();
                    }
                }));
                final MoreMenuAdapter moreMenu = new MoreMenuAdapter(mContext,
                        toolPopupItems);

                selectionBar.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Taps count only while the cover is shown. The panel is closed before the
                        // action runs, and disabled entries are skipped.
                        if (selectionBar.isCoverShown()) {
                            selectionBar.toggleSlide();
                            MenuItem2 menuItem = moreMenu.getMenuItemAt(position);
                            if (menuItem.enabled) {
                                menuItem.invoke();
                            }
                        }
                    }
                });
                // With zero tasks the cancel-all entry is disabled; otherwise it is enabled.
                if (UpDownloadMonitor.getInstance(mContext).taskCount()==0) {
                    moreMenu.setEnabledAt(false,selectedCount);
                } else {
                    moreMenu.setEnabledAt(true,selectedCount);
                }
                selectionBar.setListAdapter(moreMenu);
                // The adapter is set first so the panel opens already filled.
                selectionBar.toggleSlide();
                break;
            default:
                res = super.onOptionsItemSelected(item);

        }
        return res;
    }
    /**
     * Not a Fragment override. It closes the slide panel if open and otherwise finishes the
     * activity.
     */
    public void onBackPressed(){
        if (selectionBar != null && selectionBar.isSlideOpen()) {
            selectionBar.toggleSlide();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Destroying first forces onCreateLoader to build a new loader instead of reusing a cached
        // result. The new loader uses the current firstLoad value.
        getLoaderManager().destroyLoader(LOADER_ID);
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.getContentResolver().unregisterContentObserver(contentObserver);
        if (accountReceiver != null) {
            try {
                // Unregistering throws if the receiver is not registered. Any exception is logged
                // rather than allowed to crash onDestroy.
                mContext.unregisterReceiver(accountReceiver);
            } catch (Exception e) {
                Log.w(TAG, "onDestroy unregisteraccountChangeReceiver error "
                        + e.toString());
            }
        }
    }
    /**
     * Reloads the list whenever the provider reports a change, in the same way as onResume.
     */
    public class ContentChangeObserver extends ContentObserver {
        public ContentChangeObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // getLoaderManager needs an attached fragment, so changes reported after detachment
            // are ignored.
            if (isAdded()) {
                getLoaderManager().destroyLoader(LOADER_ID);
                getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);
            }
        }
    }
}
