/*
 * Offers app-store recommendations for a file that no installed app can open, and tracks their
 * downloads. The constructor resolves the file path and binds two remote store services. When the
 * query service connects, the file's extension goes to queryStore, and a non-empty answer shows
 * the popup with a StoreRecommendAdapter. The main-thread handler is the hub: binder callbacks and
 * the poll thread post numbered messages to it, and only it updates the adapter, starts polling or
 * unbinds. The popup shows itself from the store result, and dismissing it unbinds both services.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.app.appstore.DownloadAppInfo;
import com.android.app.appstore.download.AppStoreDownloadInterface;
import com.android.app.appstore.download.OnDownloadListener;
import com.android.app.appstore.externalcall.aidl.StoreGetRecommendListener;
import com.android.app.appstore.externalcall.aidl.StoreInterfaceService;
import com.android.app.appstore.externalcall.aidl.StoreRecommandInfo;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.StoreRecommendAdapter;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPopup extends BasePopup {

    private String TAG = "AppPopup";
    private Context mContext;
    private Button cancelButton;
    private ListView appList;
    private StoreRecommendAdapter adapter;
    /**
     * True only from the download service connecting until unbindServices or a disconnect; the
     * poll loop runs only while it is true.
     */
    private boolean serviceBound = false;
    StoreInterfaceService storeService;
    private AppStoreDownloadInterface downloadService;
    // 轮询线程
    private PollThread pollThread;
    /**
     * Polls the download service on its own thread. It reaches the popup through a weak reference,
     * so if the popup is already gone when run starts, the thread ends at once; unbindServices
     * sets stopped to end the loop.
     */
    private static class PollThread extends Thread{
    	private boolean stopped =  false;
    	WeakReference<AppPopup>activityRef ;
    	public PollThread(AppPopup popup){
    		activityRef = new WeakReference<AppPopup>(popup);
    	}
    	public boolean isStopped() {
			return stopped;
		}

		public void setStopped(boolean stopped) {
			this.stopped = stopped;
		}

    	@Override
    	public void run() {
    		if(activityRef!=null&&activityRef.get()!=null)	
    			activityRef.get().pollDownloads(this);
    	}
    }
    /**
     * Every 500 ms, while the download service is bound and the thread is not stopped, reads all
     * downloads into a map keyed by package name, where a later entry for the same package
     * replaces an earlier one. The map is posted as message 4 only when some entry's status is not
     * 8. For example, statuses 8, 8, 2 set flag to 1 and all three are posted, while an empty list
     * or all 8 posts nothing that round. Any exception is printed and the loop goes on.
     */
    private void pollDownloads(PollThread thread){
		while (serviceBound && !thread.isStopped()) {
			try {
				Thread.sleep(500/* 500ms查询一次数据 */);
				Map<String,DownloadAppInfo> downloadInfos = new HashMap<String, DownloadAppInfo>();
				List<DownloadAppInfo> values = downloadService.getAllDownloadInfo();
				int flag=0;
				for (int i = 0; i < values.size(); i++) {
					downloadInfos.put(values.get(i).packageName, values.get(i));
					if(values.get(i).status != 8){
						flag =1;
					}
				}
				if (flag!=0) {
					Message message = new Message();
					message.what = 4;
					message.obj = downloadInfos;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    private int lastMessageWhat = 3;
    // 文件路径
    String filePath = null;
    /**
     * Runs on the thread that built the popup and is where adapter and popup state change. Message
     * 0 toasts and dismisses, 1 and 2 set a package's row to install or installed, 3 starts
     * polling, 4 hands the latest download map to the adapter, and 5 unbinds both services.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            lastMessageWhat = msg.what;
            switch (msg.what) {
                case 0:
                    PopupUtil.showToast(mContext, mContext.getString(R.string.msgs_not_app_open));
                    dismissIfShowing();
                    break;
                case 1:
                    String packageName = (String) msg.obj;
                    if (adapter != null) {
                        adapter.updateStatus(packageName,
                                StoreRecommendAdapter.STATUS_INSTALL);
                    }
                    break;
                case 2:
                    String installedPackage = (String) msg.obj;
                    if (adapter != null) {
                        adapter.updateStatus(installedPackage,
                                StoreRecommendAdapter.STATUS_INSTALLED);
                    }
                    break;
                case 3:
                    // The null check keeps a repeated message 3 from starting a second poll
                    // thread; pollThread is never reset, so polling starts at most once per popup.
                    if(pollThread == null){
                    	pollThread = new PollThread(AppPopup.this);
                        pollThread.start();
                    }
                    break;
                case 4:
                    Map<String, DownloadAppInfo> infos = (Map<String, DownloadAppInfo>) msg.obj;
                    // An empty map is skipped so the adapter keeps its last download state.
                    if (adapter != null && !infos.isEmpty()) {
                        adapter.setDownloadInfos(infos);
                    }
                    break;
                case 5:
                    unbindServices();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Connecting this service drives the whole flow: on connect, the extension of filePath is sent
     * to queryStore, and any exception there is only logged.
     */
    private ServiceConnection storeConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            storeConnection = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Log.e(TAG, "bindSuccess");
                storeService = StoreInterfaceService.Stub.asInterface(service);
                // Takes the text after the last dot of the full path, so /sdcard/report.pdf gives
                // pdf; a path with no dot gets a toast and no query is made.
                int index = filePath.lastIndexOf(".");
                if (index != -1) {
                    String end = filePath.substring(index + 1, filePath.length());
                    queryStore(end);
                } else {
                    Log.e(TAG, "sorry");
                    PopupUtil.showToast(mContext, mContext.getString(R.string.msg_not_found_from_store));
                }
            } catch (Exception e) {
                Log.e(TAG, "exceptions");
            }
        }

    };

    /**
     * On connect the download service gets a DownloadListener, whose resume and install callbacks
     * become messages 1 and 2.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;// 登记
            try {
                downloadService = AppStoreDownloadInterface.Stub
                        .asInterface(service);
                downloadService.registerListener(new DownloadListener());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "exceptin");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            downloadConnection = null;
        }

    };

    private boolean bindSucceeded = false;
    private View view;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                dismissIfShowing();
            }
        }
    };
    String type;
    BasePopup popupRef;

    /**
     * Returns early when the intent or its data is null, with nothing bound and bindSucceeded left
     * false, so showWithDim then does nothing.
     */
    public AppPopup(Context context, Intent i, View v) {
        super(context);
        if (i == null || i.getData() == null) {
            Log.e(TAG, "NoneAppPopup  intent or getData is null ");
            return;
        }
        mContext = context;
        cancelButton.setOnClickListener(clickListener);

        filePath = resolveFilePath(context, i.getData());
        type = i.getType();
        view = v;
        popupRef = this;

        // Each service is looked up by action; when one resolves, the first match becomes the
        // explicit component, otherwise the intent keeps only its action. Both are bound with
        // BIND_AUTO_CREATE and also started. bindSucceeded turns true once these calls return
        // without throwing, which does not mean the services have connected yet.
        try {
            Intent storeinitIntent = new Intent();
            storeinitIntent
                    .setAction("com.letv.mobile.appstore.interfaceservice");
            storeinitIntent.putExtra("searchType", "");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> services = pm.queryIntentServices(
                    storeinitIntent, 0);
            if (services != null && services.size() > 0) {
                storeinitIntent
                        .setComponent(new ComponentName(
                                services.get(0).serviceInfo.packageName,
                                services.get(0).serviceInfo.name));
            }
            context.bindService(storeinitIntent, storeConnection,
                    Context.BIND_AUTO_CREATE);
            context.startService(storeinitIntent);

            Intent storedownloadIntent = new Intent();
            storedownloadIntent
                    .setAction("com.letv.mobile.appstore.AppStoreDownloadInterface");
            List<ResolveInfo> downResolves = pm.queryIntentServices(
                    storedownloadIntent, 0);
            if (downResolves != null && downResolves.size() > 0) {
                storedownloadIntent.setComponent(new ComponentName(
                        downResolves.get(0).serviceInfo.packageName,
                        downResolves.get(0).serviceInfo.name));
            }
            context.bindService(storedownloadIntent, downloadConnection,
                    Context.BIND_AUTO_CREATE);
            context.startService(storedownloadIntent);
            bindSucceeded = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "init failed");
            bindSucceeded = false;
            PopupUtil.showToast(mContext, mContext.getString(R.string.msgs_not_app_open));
        }
    }

    @Override
    protected void initViews() {
        cancelButton = (Button) contentView.findViewById(R.id.noneapp_concel_btn);
        appList = (ListView) contentView.findViewById(R.id.app_info_list);
        appList.setDivider(null);
        appList.setDividerHeight(0);
    }

    /**
     * Every dismiss unbinds; exceptions from unbindServices are swallowed, so a dismiss after
     * message 5 has already unbound does not throw.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbindServices();
    }

    /**
     * Clears serviceBound and stops the poll thread first, so the loop exits at its next check,
     * then detaches the download listener before unbinding that service.
     */
    private void unbindServices() {
        try {
            serviceBound = false;
            if(pollThread!=null) {
                pollThread.setStopped(true);
            }
            mContext.unbindService(storeConnection);
            if (downloadService != null) {
                downloadService.registerListener(null);
            }
            mContext.unbindService(downloadConnection);
            if (downloadService != null) {
                downloadService = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissIfShowing() {
        super.dismissIfShowing();
    }

    /**
     * Shows only when binding started without an exception; queryStore calls this when the store
     * returns a non-empty list.
     */
    @Override
    public void showWithDim(View view) {
        if (bindSucceeded) {
            super.showWithDim(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_noneapp;
    }

    /**
     * Prefers the file MediaStoreHelper finds for the URI, falls back to the URI's path, and
     * returns the absolute path.
     */
    private String resolveFilePath(Context mContext, Uri uri) {
        File source = MediaStoreHelper.getFileFromUri(mContext.getContentResolver(), uri);

        if (source == null) {
            source = new File(uri.getPath());
        }
        return source.getAbsolutePath();
    }

    /**
     * Asks the store for recommendations for the extension. Both callbacks post to the handler: a
     * non-empty list shows the popup, sets the adapter and sends message 3 to start polling, while
     * a null or empty list or a status callback toasts and sends message 5 to unbind. A failure of
     * the remote call itself is only printed.
     */
    private void queryStore(String type) {

        try {
            storeService.getRecommendList(type,
                    new StoreGetRecommendListener.Stub() {

                        @Override
                        public void onRecommendResult(final List<StoreRecommandInfo> infos) {
                            Log.e(TAG, "infosize:" + (infos == null ? 0 : infos.size()));
                            // The store answers on a binder thread, so the popup and the list are
                            // touched on the UI thread through the handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (infos != null && infos.size() > 0) {
                                        showWithDim(view);
                                        adapter = new StoreRecommendAdapter(mContext
                                                .getApplicationContext(), infos,
                                                filePath, AppPopup.this.type, popupRef);
                                        appList.setAdapter(adapter);
                                        Message message = new Message();
                                        message.what = 3;
                                        handler.sendMessage(message);
                                    } else {
                                        PopupUtil.showToast(mContext, mContext
                                                .getString(R.string.msg_not_found_from_store));
                                        handler.sendEmptyMessage(5);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onStatusChanged(int status) {
                            Log.e(TAG, "fail");
                            // On the UI thread too, as for the result above.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PopupUtil.showToast(mContext,
                                            mContext.getString(R.string.msg_not_found_from_store));
                                    handler.sendEmptyMessage(5);
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the id to the download service; does nothing while the service is not connected,
     * and remote errors are ignored.
     */
    public void pauseDownload(long id) {
        if (downloadService != null) {
            try {
                downloadService.pauseDownload(id);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as pauseDownload, but resumes the download with that id.
     */
    public void resumeDownload(long id) {
        if (downloadService != null) {
            try {
                downloadService.resumeDownload(id);
            } catch (Exception e) {

            }
        }
    }

    // 监听Download状态改变
    private class DownloadListener extends OnDownloadListener.Stub {

        @Override
        public void onStart(DownloadAppInfo info) {

        }

        @Override
        public void onPause(DownloadAppInfo info) {

        }

        @Override
        public void onProgress(DownloadAppInfo infos, int progress) {

        }

        @Override
        public void onComplete(DownloadAppInfo info) {

        }

        @Override
        public void onError(DownloadAppInfo info, int errcode) {

        }

        /**
         * Only resume and install are forwarded; they arrive off the main thread, so they reach
         * the adapter as messages 1 and 2 through the handler, and the other callbacks do nothing.
         */
        @Override
        public void onResume(DownloadAppInfo info) {
            Message message = new Message();
            message.what = 1;
            message.obj = info.packageName;
            handler.sendMessage(message);
        }

        @Override
        public void onInstall(DownloadAppInfo info) {
            Message message = new Message();
            message.what = 2;
            message.obj = info.packageName;
            handler.sendMessage(message);
        }

        @Override
        public void onCancel(DownloadAppInfo info) {

        }

        @Override
        public void onStatusChanged(DownloadAppInfo info1, int status) {

        }
    }

}
