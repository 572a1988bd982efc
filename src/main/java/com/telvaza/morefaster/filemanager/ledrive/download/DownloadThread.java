/*
 * Downloads one DownloadTask on its own thread in two network steps. First, run checks free
 * external space and posts the task's request parameters to a download endpoint whose JSON reply
 * carries the real file URL. Then startDownload picks the local path and fetches that URL with a
 * range-capable file handler. Progress, success and errors are written into the shared
 * DownloadTask and reported to DownloadMonitor. A single cancelled flag gates every asynchronous
 * callback: cancel, onError, each failure path and the file request's finish all set it, after
 * which later callbacks do nothing.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.loopj.android.http.HttpGet;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvaza.morefaster.filemanager.ledrive.http.CloudHttpClient;
import com.telvaza.morefaster.filemanager.ledrive.upload.UploadConstants;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DownloadThread extends Thread {
    /**
     * Callbacks identify the worker by threadIndex; in this class, only onFinished is invoked,
     * from onFinish.
     */
    interface DownloadThreadListener {

        void onDownloadError(int tid, int errorCode, String msg);

        void onPaused(int tid);

        void onStopped(int tid);

        void onFinished(int tid);
    }

    /**
     * Lifecycle values for status: cancel sets STOP, onSuccess and onFinish set COMPLETED, and
     * onError sets ERROR. isDone is true only for COMPLETED.
     */
    private static final int NORMAL = 0;
    private static final int RUNNING = 1;
    private static final int STOP = 2;
    private static final int COMPLETED = 3;
    private static final int ERROR = 4;

    public int threadIndex = -1; // Thread index
    private RandomAccessFile fileAccess;
    private long resumeOffset = 0;
    private int status = NORMAL;
    private boolean cancelled = false;
    private DownloadThreadListener listener;
    private String fileName;

    /**
     * The observer timer compares progressTicks with lastProgressTicks every 30 seconds; equal
     * values mean no tick arrived in that window.
     */
    private int progressTicks = 0;
    private int lastProgressTicks = 0;
    private Timer observerTimer = null;

    /**
     * Byte counts used to derive taskInfo.lastModified between throttled progress updates; both
     * stay -1 until the first update.
     */
    private long currentBytes = -1;
    private long lastBytes = -1;
    /**
     * The last percent that triggered a notification; onProgress reports only when the integer
     * part rises above it.
     */
    private double downloadPercent;

    private String url;
    private String errorMessage;
    private DownloadTask taskInfo;

    private CloudHttpClient httpClient;
    private final Context mContext;
    private Map<String, String> headers;
    private DownloadMonitor downloadCallback;

    public boolean isDone() {
        return status == COMPLETED;
    }

    private String TAG = "LeDrive DownLoadThread";
    private long lastUpdateTime = 0;
    private File localFile;
    /**
     * Copied from taskInfo.folder in the constructor; it chooses between the two path layouts in
     * startDownload.
     */
    private Boolean useDriveRealPath;

    DownloadThread(String url, DownloadTask taskInfo, Context context,
                   DownloadMonitor callback) {
        Log.w(TAG, "DownLoadThread oCreate");
        this.url = url;
        this.taskInfo = taskInfo;
        this.mContext = context;
        // Built once from the task's fileId; these parameters are sent with the URL query and also
        // appended to that query's error message.
        this.headers = DownloadUtil.buildRequestParams(mContext, taskInfo.fileId);
        this.useDriveRealPath = taskInfo.folder;
        this.downloadCallback = callback;

    }

    @Override
    public void run() {
        super.run();
        // Calling cancel before the thread starts makes run do nothing.
        if (!cancelled) {
            // A file larger than the free external space fails with code 8 before any network call
            // is made.
            if (StorageUtils.getExternalFreeSize() < taskInfo.totalSize) {
                onError(8, "");
            } else {
                httpClient = new CloudHttpClient();
                requestDownloadUrl();
            }
        }
    }

    private void requestDownloadUrl() {
        // The endpoint is fixed. taskInfo.url holds it until startDownload overwrites it with the
        // returned file URL.
        String realUrl = UploadConstants.BASE_URL
                + "ledisk/download/index";
        taskInfo.url = realUrl;
        httpClient.post(mContext, realUrl, new RequestParams(headers),
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        if (!cancelled) {
                            // optInt returns 0 when errorCode is missing, so a reply without that
                            // field is treated as success and its data.sourceurl is used.
                            int errorCode = json.optInt("errorCode");
                            if (errorCode == 0) {
                                JSONObject object = json.optJSONObject("data");
                                String resultUrl = object.optString("sourceurl");
                                startDownload(resultUrl);
                            } else if (errorCode == 200006) {
                                onError(5, "token_invalid");
                                cancelled = true;
                            } else {
                                String message = json.optString("message");
                                onError(1, message + DownloadThread.this.headers.toString() + " " + json.toString());
                                Log.w(TAG, "Download queryRealUrl onError " + message + DownloadThread.this.headers.toString() + " " + json.toString());
                                cancelled = true;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable
                            throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (!cancelled) {
                            // A socket timeout only adds an extra log line; it is reported like
                            // any other failure.
                            if (throwable instanceof SocketTimeoutException) {
                                Log.w(TAG, "Download onFailure  socket timeout");
                            }

                            Log.w(TAG, "Download onFailure " + throwable.toString());
                            onError(1, throwable.toString());
                            cancelled = true;
                        }
                    }
                }

        );
    }


    /**
     * Picks the local target path for the task and downloads the file to it.
     *
     * @param url real download url
     */
    private void startDownload(String url) {
        taskInfo.url = url;
        String localCopyDir = downloadCallback.getLocalCopyDir();
        String realPath = "";
        String baseDir = null;

        // With D as localCopyDir: folder tasks of type 0 go to D + driveRealDir + fileName, and
        // other folder tasks use localDir unchanged. Non-folder tasks of type 0 go to D, a
        // separator, then fileName; other non-folder tasks go to localDir + fileName. Only that
        // one case inserts a separator, so the other directory strings must already supply it. For
        // example, localDir "/sdcard/Down/" plus "a.txt" gives "/sdcard/Down/a.txt".
        if (useDriveRealPath) {
            if (taskInfo.downloadType == 0) {
                realPath = localCopyDir + taskInfo.driveRealDir + taskInfo.fileName;
                baseDir = localCopyDir;
            } else {
                // baseDir stays null here, so the containment check below is skipped for this
                // case.
                realPath = taskInfo.localDir;
            }
            Log.w(TAG, "realPath = " + realPath + " driveRealPath " + taskInfo.driveRealDir + " name " + taskInfo.fileName);
        } else {
            if (taskInfo.downloadType == 0) {
                realPath = localCopyDir + File.separator + taskInfo.fileName;
                baseDir = localCopyDir;
            } else {
                realPath = taskInfo.localDir + taskInfo.fileName;
                baseDir = taskInfo.localDir;
            }
        }
        File localFile = new File(realPath);
        // Renaming happens only when a file of exactly totalSize already exists and the task is
        // not yet marked done (status 0 is set by onSuccess). A shorter file keeps its name, so
        // the range handler can continue writing it.
        if (localFile.exists() && localFile.length() == taskInfo.totalSize && taskInfo.status != 0) {
            // a complete file already sits at the target path: pick a new name for this one
            resolveFileName(taskInfo, localFile);
            // The renamed path stays in the same directory, so baseDir still covers it.
            realPath = new File(localFile.getParentFile(), taskInfo.fileName).getPath();
        }
        // The canonical target must lie under baseDir; otherwise the task fails before anything is
        // written.
        if (baseDir != null && !isInsideDir(baseDir, realPath)) {
            Log.w(TAG, "startDownload: path outside target folder " + realPath);
            onError(1, "invalid path " + realPath);
            return;
        }
        taskInfo.localPath = realPath;
        Log.w(TAG, "ready to downloadname " + taskInfo.fileName + " path " + realPath + "url" + url);

        // Encoding is switched off first and switched back on only when HttpGet rejects the raw
        // URL, so URLs that already parse are sent unchanged.
        httpClient.setURLEncodingEnabled(false);
        try {
            HttpGet httpGet = new HttpGet(url);
        } catch (IllegalArgumentException e) {
            httpClient.setURLEncodingEnabled(true);
            Log.w(TAG, "startDownload: IllegalArgumentException" + e.toString());
        }
        // Hidden tasks skip the transfer entirely: after a 10 ms pause they are marked 100% and
        // reported as succeeded.
        if (taskInfo.hidden) {
            try {
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            taskInfo.progress = 100L;
            downloadCallback.updateNotification(taskInfo);
            onSuccess();
        } else {
            // The handler writes to realPath, the same path stored in taskInfo.localPath, which
            // verifyDownloadFile later measures.
            httpClient.get(mContext, url, new RangeFileAsyncHttpResponseHandler(new File(realPath)) {

                @Override
                public void onStart() {
                    super.onStart();
                    if (!cancelled) {
                        // Setting status to 1 marks the task as started, and createTime records
                        // when the transfer began.
                        taskInfo.status = 1;
                        taskInfo.createTime = System.currentTimeMillis();
                    }

                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    if (!cancelled) {
                        long currentTime = SystemClock.elapsedRealtime();
                        long timeInterval = currentTime - lastUpdateTime;
                        currentBytes = bytesWritten;
                        taskInfo.downloadedSize = bytesWritten;
                        double downloadPercent;
                        // With an unknown total the percent is -1. That value never exceeds the
                        // stored percent, which starts at 0 and only rises, so no notification is
                        // sent.
                        if (totalSize > 0) {
                            downloadPercent = bytesWritten * 1.0 / totalSize * 100;
                        } else {
                            downloadPercent = -1;
                        }
                        // A notification goes out only when the whole-number percent rises and
                        // more than 2000 ms have passed since the last one. For example, with
                        // totalSize 2000, 500 bytes give 25.0; at 510 bytes the integer part is
                        // still 25, so nothing is sent.
                        if ((int) downloadPercent > (int) DownloadThread.this.downloadPercent && timeInterval > 2000) {//有变化，且时间大于2s 才会更新速度
                            DownloadThread.this.downloadPercent = downloadPercent;
                            long modifiedSize = 0;
                            // An unchanged byte count is recorded as 1 rather than 0 in
                            // lastModified.
                            if (currentBytes == lastBytes) {
                                modifiedSize = 1;
                            } else {
                                modifiedSize = Math.abs(currentBytes - lastBytes);
                            }
                            taskInfo.progress = (long) downloadPercent;
                            taskInfo.lastModified = modifiedSize;
                            lastBytes = currentBytes;
                            lastUpdateTime = currentTime;
                            downloadCallback.updateNotification(taskInfo);
                        }
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File
                        response) {
                    Log.w(TAG, " fileDownloadSuccess  respose = " + statusCode);
                    if (!cancelled) {
                        // HTTP 416 means the requested range could not be served. Here it is taken
                        // to mean the file is already complete, so the task is set to 100% and
                        // full size before success is reported.
                        if (statusCode == 416) {//断点下载，但是已经下完了。
                            taskInfo.progress = 100L;
                            taskInfo.downloadedSize = taskInfo.totalSize;
                            downloadCallback.updateNotification(taskInfo);
                        }
                        DownloadThread.this.onSuccess();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Once the request ends, every later callback sees cancelled and returns
                    // early.
                    cancelled = true;
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (cancelled) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, File errorResponse) {
                    if (!cancelled) {
                        Log.w(TAG, "Download onFailure " + throwable.toString() + "url == " + url);
                        onError(1, throwable.toString() + "url == " + url);
                        cancelled = true;
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();

                }

            });
        }
    }



    /**
     * Returns false when the counted bytes differ from a known total, or when the file at
     * taskInfo.localPath has a different length. An unknown total (0 or less) always verifies,
     * because the local file's length is first adopted as the total.
     */
    public boolean verifyDownloadFile() {
        if (taskInfo.totalSize > 0 && taskInfo.downloadedSize != taskInfo.totalSize) {
            Log.d(TAG, String.format("MultiThreadWorker.verifyDownloadFile(): task %d verify failed ! TaskInfo: [downloadSize=%d, fileSize=%d]",
                    taskInfo.id, taskInfo.downloadedSize, taskInfo.totalSize));
            return false;
        } else {
            long localFileSize = new File(taskInfo.localPath).length();
            // Example: with totalSize 0 and a local file of 4096 bytes, totalSize becomes 4096 and
            // the length comparison passes.
            if (taskInfo.totalSize <= 0) {
                taskInfo.totalSize = localFileSize;
            }

            if (localFileSize != taskInfo.totalSize) {
                Log.d(TAG, String.format("MultiThreadWorker.verifyDownloadFile(): task %d verify failed ! TaskInfo: [fileSize=%d, localFileSize=%d]",
                        taskInfo.id, taskInfo.totalSize, localFileSize));
                return false;
            } else {
                Log.d(TAG, String.format("MultiThreadWorker.verifyDownloadFile(): task %d verify success ! ", taskInfo.id));
                return true;
            }
        }
    }

    private void increaseProgressTick() {
        // Each call counts as activity for the observer timer.
        progressTicks++;
    }

    private void startObserverTimer() {
        Log.e(TAG, String.format("DownloadThread.startObserverTimeoutTimer() : Task %d Thread %d .", taskInfo.id, threadIndex));
        // A second start while a timer already exists is ignored, so at most one timer runs for
        // this thread.
        if (observerTimer == null) {
            observerTimer = new Timer();
            // The first check fires 30 s after start, then every 30 s. Example: ticks at 5 on the
            // first check are copied to lastProgressTicks. If they are still 5 at the next check,
            // 30 s passed without progress, so a timeout error is raised and the timer stops.
            observerTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    if (progressTicks == lastProgressTicks) {
                        // timer超时回调
                        if (Thread.currentThread() != null) {
                            onError(10, "timeout");
                            Thread.currentThread().interrupt();
                            Log.e(TAG, String.format("DownloadThread.mObserverTimeoutTimer() : Task %d Thread %d donwload timeout !", taskInfo.id, threadIndex));
                        } else {
                            Log.e(TAG, String.format("DownloadThread.mObserverTimeoutTimer() : Task %d Thread %d donwload timeout ! But mCurrDownloadThread=null. ", taskInfo.id, threadIndex));
                        }
                        stopObserverTimer();
                    } else {
                        lastProgressTicks = progressTicks;
                    }
                }
            }, 30000L, 30000L);
        }
    }


    /**
     * Synchronized because it can be reached from the timer's thread on timeout as well as from
     * request callbacks through onError.
     */
    private synchronized void stopObserverTimer() {
        if (observerTimer != null) {
            observerTimer.cancel();
            observerTimer = null;
            Log.e(TAG, String.format("DownloadThread.stopObserverTimeoutTimer() : Task %d Thread %d .", taskInfo.id, threadIndex));
        }
    }

    public void cancel() {
        cancelled = true;
        status = STOP;

        // httpClient exists only after run has passed the space check, hence the null test.
        if (httpClient != null) {
            httpClient.cancelSyncRequest();
        }
    }


    private void onFinish() {
        status = COMPLETED;
        listener.onFinished(threadIndex);
    }

    private void onSuccess() {
        status = COMPLETED;
        taskInfo.status = 0;
        taskInfo.downloading = true;
        downloadCallback.onDownloadSuccess(taskInfo);
    }

    private void onError(int errorCode, String msg) {
        Log.w(TAG, "DownloadThread onError");
        // cancel runs first, so the flag is set before the monitor is told and any later callbacks
        // stay silent.
        cancel();
        stopObserverTimer();
        errorMessage = msg;
        taskInfo.errorMessage = msg;
        status = ERROR;
        downloadCallback.onDownloadError(taskInfo);
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator keeps a sibling that shares the prefix from passing. With
            // base /a/b, the path /a/bc/x fails while /a/b/x passes. The base itself also fails,
            // because it lacks the trailing separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the target counts as outside.
            return false;
        }
    }

    public void resolveFileName(DownloadTask task, File file) {
        // The new name comes from FileUtils.getUniqueName for the existing file. Only fileName
        // changes here, and startDownload rebuilds the path in the same directory.
        task.fileName = FileUtils.getUniqueName(mContext, file);
    }
}
