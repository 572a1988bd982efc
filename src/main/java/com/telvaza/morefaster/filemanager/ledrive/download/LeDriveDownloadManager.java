/*
 * Wraps the app's cloud-drive download controls in one process-wide object. Most actions become
 * Intents to DownLoadService that carry a service_action code plus task or directory extras. Queue
 * queries and bookkeeping go straight to the shared DownloadMonitor singleton. loadTree is the one
 * network path: it posts a signed request for a folder's file tree and turns each returned entry
 * into a DownloadTask while checking external free space. Callers get the manager through
 * getInstance and may register a DownloadListener.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeDriveDownloadManager {
	/**
	 * Holds the application context rather than the caller's, so the singleton can outlive
	 * whichever Activity first requested it.
	 */
	private Context mContext;
    public DownloadListener listener;
    /**
     * Static and reset to "LeDrive/" each time an instance is constructed, so all code reads the
     * same value.
     */
    public static String baseDir;
    public static LeDriveDownloadManager instance;

    /**
     * Synchronized so two threads racing on first use cannot build two managers; later calls
     * ignore the context argument and return the first instance.
     */
    public synchronized static LeDriveDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new LeDriveDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    LeDriveDownloadManager(Context context) {
        mContext = context;
        baseDir = "LeDrive/";
    }
 
    public void startDownload(DownloadTask task) {
        // Registers the task with the monitor under its id before asking the service to run it,
        // then sends the task object itself as an extra, which requires DownloadTask to be a type
        // Intent.putExtra accepts.
        DownloadMonitor.getInstance().addTask(task.id, task);
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        // Requests to DownLoadService are told apart only by this integer under "service_action",
        // so the service must read the same key and value.
        intent.putExtra("service_action", 18);
        intent.putExtra("downLoadTask", task);
        mContext.startService(intent);

    }

    /**
     * Unlike startDownload, this leaves the monitor's registry untouched and only forwards the
     * task to the service.
     */
    public void pauseDownload(DownloadTask task) {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        intent.putExtra("service_action", 19);
        intent.putExtra("downLoadTask", task);
        mContext.startService(intent);
    
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
    
    public void removeTask(String task_id) {
    	DownloadMonitor.getInstance().prefixTaskPaths(task_id);
    }
    
    public void cancelTask(String task_id) {
    	DownloadMonitor.getInstance().setTaskDirectory(task_id);
    }

    public void pauseAll() {
    	DownloadMonitor.getInstance().startAllDownloads();
    }

    public int getTaskCount() {
        return DownloadMonitor.getInstance().getTaskCount();
    }

    public List<DownloadTask> getTasks() {
        return DownloadMonitor.getInstance().getJobs();
    }
    
    public String getDownloadPath() {
        return DownloadMonitor.getInstance().getLocalCopyDir();
    }
    
    /**
     * Sends only the directory id under "dir"; scanDirectory uses the same key with a different
     * action code.
     */
    public void startDirectoryDownload(String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        intent.putExtra("service_action", 22);
        intent.putExtra("dir", id);
        mContext.startService(intent);
    }
    
    public void clearFinished() {
    	DownloadMonitor.getInstance().resetDownloads();
    }
    
    public void resumeAll() {
        // Sends the action code alone with no extras, as cancelAll and stopTransfers also do.
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        intent.putExtra("service_action", 24);
        mContext.startService(intent);
    }
    
    public void cancelAll() {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadService.class);
        intent.putExtra("service_action", 25);
        mContext.startService(intent);
    }
    
    public void saveTasks() {
    	DownloadMonitor.getInstance().clearQueues();
    }
    
    public void loadTree(final Context context, FileItem item) {
        // Builds the base parameters for this item, adds its id as fid, and signs the whole map
        // into the query string; the same map is also sent as the POST body.
        Map<String, String> params = DownloadUtil.buildRequestParams(context, item.getId());
        params.put("fid", item.getId());
        String url = "ledisk/gettree/index?" + CloudUtils.buildSignedQuery(params, context);

        final AsyncHttpClient client = new AsyncHttpClient();

        RequestParams requestParams = new RequestParams(params);
        client.post(url, requestParams, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // optInt yields 0 when errorCode is absent, so a response without the field is
                // handled as success.
                int errorCode = response.optInt("errorCode");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    JSONArray array = data.optJSONArray("list");
                    data.optInt("not_allow_down");
                    // An absent or empty list ends the callback silently, with no toast.
                    if (array == null || array.length() <= 0) {
                        return;
                    }

                    if (array.length() > 0) {
                    	for (int i = 0; i< array.length(); i++) {
                    		JSONObject jobHolder = array.optJSONObject(i);
                    		
                    		 DownloadTask task = new DownloadTask();
                             // optString returns an empty string for a missing fid, and parseInt
                             // then throws NumberFormatException out of onSuccess, as it does for
                             // any non-numeric id.
                             task.id = Integer.parseInt(jobHolder.optString("fid"));
                             task.fileName = jobHolder.optString("fname");
                             // Entries without fsize are treated as 0 bytes.
                             task.totalSize = jobHolder.optLong("fsize", 0);
                             task.url = jobHolder.optString("sourceurl");
                             // stop when the external storage cannot hold the file
                             if (StorageUtils.getExternalFreeSize() < task.totalSize) {
                                 // Each entry is compared alone against free space, not the
                                 // running total, and the first that does not fit ends the loop;
                                 // with 100 MB free and entries of 40 MB then 150 MB, the first
                                 // passes, the second shows this toast, and later entries are
                                 // never checked. A duration of 0 equals Toast.LENGTH_SHORT.
                                 Toast.makeText(context,
                                 "nospace"+ task.fileName, 0).show();
                                 return;
                            }
                    	}
                    } else {
                        Toast.makeText(context,
                        "download fail",
                                0).show();
                    }

                } else if (errorCode == 200006) {
                    // Error 200006 shows a fixed message and 300102 shows the server's own
                    // message; any other non-zero code produces no feedback.
                    Toast.makeText(context,
                   	"token invalid",
                            0).show();
                } else if (errorCode == 300102) {
                    String error = response.optString("message");
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                // Runs when the request fails; only a generic toast is shown and nothing is
                // retried.
                super.onFailure(statusCode, headers, error, response);
                Toast.makeText(
                        context,
                        "download onFailure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    public void transferItems(List<DownloadTask> tasks, List<FileItem> items, String id, String type) {
    	 Intent intent = new Intent();
         intent.setClass(mContext, DownLoadService.class);
         intent.putExtra("service_action", 20);
         // These casts are checked only at runtime, so a list implementation that is not
         // Serializable throws ClassCastException here.
         intent.putExtra("downloadTasks", (Serializable)tasks);
         intent.putExtra("driveitems", (Serializable) items);
         intent.putExtra("source", id);
         // Only the exact string "copy" selects TYPE_COPY; every other value, including other
         // letter case, selects MOVE, and a null type throws NullPointerException.
         intent.putExtra("operation_type", type.equals("copy") ? UpDownloadTaskGroup.TYPE_COPY: UpDownloadTaskGroup.MOVE);
         mContext.startService(intent);
    }
    
    public void scanDirectory(String id) {
    	 Intent intent = new Intent();
         intent.setClass(mContext, DownLoadService.class);
         intent.putExtra("service_action", 21);
         intent.putExtra("dir", id);
         mContext.startService(intent);
    }
    
    public void stopTransfers() {
    	 Intent intent = new Intent();
         intent.setClass(mContext, DownLoadService.class);
         intent.putExtra("service_action", 23);
         mContext.startService(intent);
    }
    
    public void dismissNotification(int id) {
    	// Removes the entry from the separate upload/download monitor by id, passing the flag
    	// through unchanged.
    	UpDownloadMonitor.getInstance(mContext).deleteTask(id, true);
    }

    /**
     * Callback contract stored through setListener; onAllDownloadStart receives the total item
     * count, and onProgress takes a percent plus speed and remaining-time text already formatted
     * as strings.
     */
    public interface DownloadListener {
        void onAllDownloadStart(int downloadTotalItemCount);

        void onAllDownloadComplete();

        void onAllDownloadCancel();

        void onDownloadPaused();

        void onProgress(int percent, String speedInfo, String leftTime);

        void onSelectionReset();
    }
}
