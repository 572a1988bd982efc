/*
 * Runs one file upload in three network stages: run posts the task's parameters to register the
 * upload and gets an upload URL and token, startUpload asks that URL for the file's state on the
 * server, and the file is then sent either whole or in 1048576-byte chips through uploadFile.
 * Every response callback first checks the shared cancelled flag, so cancel or onError stops later
 * stages from acting. Byte counts, progress values and the state field are shared between the
 * callbacks. Results reach the task's monitor through updateProgress, onUploadSuccess or
 * onTaskError.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.http.CloudHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadThread extends Thread {

    /**
     * Receives progress, success and error callbacks; it is taken from the task in the
     * constructor.
     */
    private UploadMonitor monitor;
    private final Context mContext;
    /**
     * Form fields posted with the registration request in run.
     */
    private Map<String, String> params;
    private UploadTask task;
    /**
     * Created in run, so it stays null until the thread starts; cancel checks for that.
     */
    private CloudHttpClient uploader;

    /**
     * File size in bytes as reported by the upload server in startUpload; onProgress reports only
     * for requests whose body size equals it.
     */
    private long totalSize = 0;
    private double progress;
    /**
     * Percentage the server says was already uploaded; it is added on top of the locally computed
     * percentage.
     */
    private double serverProgress;
    /**
     * Bytes written by the current request; added to completedBytes when that request succeeds.
     */
    private long chunkSent;
    /**
     * Both start at -1, so the first speed sample is the bytes written plus one, e.g. 262144 bytes
     * written gives 262145.
     */
    private long sentBytes = -1;
    private long lastSentBytes = -1;

    private static final int NORMAL = 0;
    private static final int UPLOADING = 1;
    private static final int STOP = 2;
    private static final int FINISHED = 3;
    private static final int ERROR = 4;

    private int state = NORMAL;
    /**
     * Set by cancel, by onError and by a completed upload; the network callbacks return early once
     * it is true.
     */
    private boolean cancelled = false;
    private String TAG = "yj";
    private boolean complete = false;
    /**
     * Sum of bytes from requests that succeeded; it is the base of the progress percentage.
     */
    private volatile long completedBytes;
    /**
     * Elapsed-realtime milliseconds of the last progress report; starting at 0 lets the first
     * report pass the 2000 ms gate.
     */
    private long lastUpdateTime = 0;
    private String errorMessage;

    /**
     * Only stores references; no network work starts until the thread runs.
     */
    public UploadThread(Context context, Map<String, String> requestParams, UploadTask task) {
        Log.d("yj", "UploadThread oCreate");
        mContext = context;
        this.params = requestParams;
        this.task = task;
        monitor = task.monitor;
    }

    /**
     * 上传任务是否结束
     *
     * @return true: 表示已结束
     */
    public boolean isFinished() {
        // Returns false after an error or a cancel, because only finish sets FINISHED.
        return state == FINISHED;
    }

    public void run() {
        super.run();
        // A cancel before the thread starts makes it return without sending any request.
        if (cancelled == true) {
            return;
        }
        // 创建一个上传文件的client,并发送请求到服务器
        uploader = new CloudHttpClient();
        String requestUrl = "ledisk/upload/multi";
        requestUrl = UploadConstants.BASE_URL + requestUrl;
        Log.w("yj", "UploadURL  = " + requestUrl + " BASE_URL " + UploadConstants.BASE_URL);
        RequestParams requestParams = new RequestParams(params);
        uploader.post(mContext, requestUrl, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (cancelled == true) {
                    return;
                }
                // optInt yields 0 when errorCode is absent, and 0 is treated as success.
                int errCode = response.optInt("errorCode");
                if (errCode == 0) {
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        String uploadurl = dataObject.optString("uploadurl");
                        String appkey = dataObject.optString("appkey");
                        JSONArray list = dataObject.optJSONArray("list");
                        if (list != null) {
                            // Only the first list entry is read; an empty fid there means the
                            // server refused the file.
                            JSONObject object = list.optJSONObject(0);

                            if (TextUtils.isEmpty(object.optString("fid"))) {
                                int errorCode = object.optInt("errorCode");
                                int deny_type = object.optInt("deny_type");
                                onError(mContext.getString(R.string.upload_error));
                            } else {
                                String uploadToken = object
                                        .optString("uploadToken");
                                StringBuilder uploadChipUrl = new StringBuilder();
                                // A trailing slash is dropped so the query string joins cleanly,
                                // e.g. "a/b/" becomes "a/b".
                                if (uploadurl.substring(uploadurl.length() - 1)
                                        .equals("/")) {
                                    uploadChipUrl.append(
                                            uploadurl.substring(0, uploadurl.length() - 1));
                                } else {
                                    uploadChipUrl.append(uploadurl);
                                }
                                // The fingerprint is recomputed from the file on disk; its id,
                                // size and encoded name go into the upload URL, and any read or
                                // hashing failure ends the task with an error.
                                FileFingerprint fileFingerprint = null;
                                try {
                                    fileFingerprint = FileFingerprint
                                            .computeFingerprint(task.getPath());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                }
                                if (fileFingerprint == null) {
                                    onError(mContext.getString(R.string.upload_error));
                                    return;
                                }
                                uploadChipUrl.append("?appkey=" + appkey);
                                uploadChipUrl.append("&token=" + uploadToken);
                                uploadChipUrl.append("&filename="
                                        + Uri.encode(fileFingerprint.getName()));
                                uploadChipUrl.append("&fileid="
                                        + fileFingerprint.getId());
                                uploadChipUrl.append("&size="
                                        + fileFingerprint.getSize());
                                // Files over 524288 bytes ask for chipped upload with 1048576-byte
                                // chips and one thread; smaller files are sent as chip 1.
                                if (fileFingerprint.getSize() > 512 * 1024) {
                                    uploadChipUrl.append("&chip=-1&chipsize="
                                            + 1024 * 1024 + "&threadnum="
                                            + 1);
                                } else {
                                    uploadChipUrl.append("&chip=1");
                                }
                                // The finished URL goes to startUpload, which queries the upload
                                // server before any file data is sent.
                                startUpload(uploadChipUrl.toString(),
                                        task.getPath());
                            }
                        }
                    }
                } else {
                    // Each known registration error code selects its own message string; any other
                    // code logs the server message and falls back to the generic upload error.
                    if (errCode == 200006) {
                        Log.e("UploadThread", "token invalid");
                        onError(mContext.getString(R.string.upload_error));
                    } else if (errCode == 300122) {
                        onError(mContext.getString(R.string.upload_video_error));
                    } else if (errCode == 200002) {
                        String str = response.optString("message");
                        Log.e("UploadThread", "eMsg === " + str);
                        onError(mContext.getString(R.string.le_params_format_error));
                    } else if (errCode == 300101) {
                        Log.e("UploadThread", "unbind phone number");
                        onError(mContext.getString(R.string.tips_unbind_phone));
                    } else {
                        String str = response.optString("message");
                        Log.e("UploadThread", "eMsg === " + str);
                        onError(mContext.getString(R.string.upload_error));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (cancelled == true) {
                    return;
                }
                // On a network or HTTP failure of registration, the throwable's text itself
                // becomes the error message.
                Log.d("yj", "onFailure" + throwable.toString());
                errorMessage = throwable.toString();
                onError(errorMessage);
            }
        });
    }

    /**
     * Sends a GET to the upload URL and reads code and result: upload 1 means the server already
     * has the whole file; otherwise the reply gives chip size, total size, progress and a new URL
     * for sending data.
     */
    private void startUpload(String uploadMessage, String filePath) {
        // URL encoding stays off unless constructing an HttpGet from the upload URL throws
        // IllegalArgumentException.
        uploader.setURLEncodingEnabled(false);
        try {
            new HttpGet(uploadMessage);
        } catch (IllegalArgumentException e) {
            uploader.setURLEncodingEnabled(true);
            Log.w(TAG, "startDownload: IllegalArgumentException" + e.toString());
        }

        uploader.get(mContext, uploadMessage, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                if (cancelled) {
                    return;
                }
                int code = jsonObject.optInt("code");
                if (code == 2000) {
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result.optInt("upload") == 1) {
                        // Marks the task done at 100 percent without sending any bytes.
                        complete = true;
                        task.progress = 100L;
                        monitor.updateProgress(task);
                        finish();
                        Log.d("yj", "upload = 1 onSuccess");
                    } else {
                        String chipSize = result.optString("chipSize");// 分片大小
                        String totalSize = result.optString("totalSize");
                        String progress = result.optString("progress");// 已经上传的百分比
                        String uploadurl = result.optString("uploadUrl");

                        // Stored so that onProgress can match request sizes against the file size.
                        UploadThread.this.totalSize = Long
                                .parseLong(totalSize);
                        // A zero or negative value keeps the earlier serverProgress.
                        if (Double.parseDouble(progress) > 0) {
                            serverProgress = Double.parseDouble(progress);
                        }
                        Log.d(TAG, "uploaded progress " + serverProgress);
                        // The same 524288-byte threshold used when building the URL in run chooses
                        // between one request and chips.
                        if (Long.parseLong(totalSize) <= 512 * 1024) {
                            uploadSmallFile(filePath, totalSize, uploadurl);
                        } else {
                            // The chip count rounds up: 2500000 bytes with 1048576-byte chips
                            // gives ceil(2.38) = 3.
                            int count = (int) Math.ceil(Double.parseDouble(totalSize) / Double.parseDouble(chipSize));
                            JSONArray jsonArray = result.optJSONArray("fileChips");
                            // The first entry of fileChips sets the chip to start from; chip
                            // indexes are 1-based, since uploadChunk computes offsets from
                            // chipIndex - 1.
                            int start = jsonArray.optInt(0);
                            // Calls uploadChunk for each index from start through count and stops
                            // early once cancelled is true.
                            for (int i = start; i <= count; i++) {
                                if (cancelled == true) {
                                    break;
                                }
                                uploadChunk(uploadurl, filePath, Long.parseLong(chipSize),
                                        Long.parseLong(totalSize), i);
                            }
                        }
                    }
                } else {
                    // As in run, specific result codes map to their own messages and all others to
                    // the generic error.
                    if (code == 200006) {
                        onError(mContext.getString(R.string.upload_error));
                    } else if (code == 2107) {
                        errorMessage = mContext
                                .getString(R.string.upload_error_2107);
                        onError(errorMessage);
                    } else if (code == 2108) {
                        errorMessage = mContext
                                .getString(R.string.upload_error_2108);
                        onError(errorMessage);
                    } else if (code == 2109) {
                        errorMessage = mContext
                                .getString(R.string.upload_error_2109);
                        onError(errorMessage);
                    } else if (code == 2110) {
                        errorMessage = mContext
                                .getString(R.string.upload_error_2110);
                        onError(errorMessage);
                    } else {
                        // errorMessage here still holds the previous failure text, if any, because
                        // it is logged before being replaced.
                        Log.w("UploadThread", "errMsg === " + errorMessage);
                        errorMessage = mContext.getString(R.string.upload_error);
                        onError(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                errorMessage = throwable.toString();
                Log.d("yj", "Upload onFailure" + errorMessage);
                // Any failure of the status query is reported with the network timeout message,
                // whatever the cause.
                onError(mContext.getString(R.string.net_work_timeout_error));
            }
        });
    }

    /**
     * 小文件上传
     */
    private void uploadSmallFile(String filepath, String totalSize,
                                 String uploadUrl) {
        // fstop is inclusive, so a 400000-byte file is sent as fstart=0&fstop=399999.
        String fstop = "&fstop=" + (Long.parseLong(totalSize) - 1);
        File file = new File(filepath);
        UploadRequestBody postParams = new UploadRequestBody();
        postParams.setUploadEntity(new FileUploadEntity(filepath, file.length(), file
                .length()));
        uploadFile(uploadUrl + "&chip=1" + "&fstart=" + 0 + fstop, postParams);
    }

    /**
     * 开始上传数据
     */
    public void uploadFile(String url, RequestParams requestParams) {
        // A cancel before this point skips the request; the handler below updates the shared
        // progress and settles the task from the reply.
        if (cancelled) {
            return;
        }
        Log.d("yj", " startUploadFile");
        uploader.post(mContext, url, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                if (cancelled) {
                    return;
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (cancelled) {
                    return;
                }
                // A report goes out only when the integer percentage rises and more than 2000 ms
                // have passed since the last report.
                long currentTime = SystemClock.elapsedRealtime();
                long timeDiff = currentTime - lastUpdateTime;
                // totalSize here is the request body size; only a body equal to the whole file
                // size stored from the server produces reports.
                if (UploadThread.this.totalSize == totalSize) {
                    chunkSent = bytesWritten;
                    sentBytes = bytesWritten;
                    // Example: completedBytes 0, 262144 of 524288 bytes written and serverProgress
                    // 0 give 50.0.
                    double percentage = (completedBytes + chunkSent) * 1.0
                            / totalSize * 100 + serverProgress;

                    if ((int) percentage > (int) progress && timeDiff > 2000) {
                        progress = percentage;
                        long curr;
                        // Speed is the byte difference since the last report, or 1 when nothing
                        // new was written, so it is never zero.
                        if (sentBytes == lastSentBytes) {
                            curr = 1;
                        } else {
                            curr = Math.abs(sentBytes - lastSentBytes);
                        }
                        task.progress = (long) progress;
                        task.speed = curr;
                        task.progress = (long) progress;
                        monitor.updateProgress(task);
                        lastSentBytes = sentBytes;
                        lastUpdateTime = currentTime;
                        monitor.updateProgress(task);
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Added before the cancelled check, so bytes of a request that succeeds after a
                // cancel are still counted.
                completedBytes += chunkSent;
                Log.d("yj", "startUploadFile onSuccess hasSend " + completedBytes);
                if (cancelled == true) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(new String(responseBody));
                    Log.w("yj", " UploadFile response " + obj.toString());
                    int code = obj.optInt("code");
                    JSONObject result = obj.optJSONObject("result");
                    String progress = result.optString("progress");
                    // optBoolean gives false when complete is missing; a true value sets
                    // cancelled, so the other callbacks stop, and finishes the task.
                    complete = result.optBoolean("complete");
                    if (complete) {
                        cancelled = true;
                        finish();
                    } else if (code == 2000) {
                        // With code 2000, a false complete counts as an error only when the word
                        // complete appears in the response text; otherwise the chip is taken as
                        // accepted and nothing is reported.
                        if (obj.toString().contains("complete") && !complete) {
                            task.status = ERROR;
                            cancelled = true;
                            onError(code + "");
                        }

                    } else {
                        // Any other code ends the upload, with the numeric code as the message.
                        cancelled = true;
                        onError(code + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(mContext.getString(R.string.upload_error));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (cancelled == true) {
                    return;
                }
                // Any failure of a data request cancels the whole upload and reports the network
                // timeout message; a socket timeout is only logged separately.
                if (error instanceof SocketTimeoutException) {
                    Log.d("yj", "Upload onFailure Socket Timeout");
                }
                cancelled = true;
                Log.d("yj", "Upload onFailure " + error.toString());
                onError(mContext.getString(R.string.net_work_timeout_error));

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

        });
    }

    public void cancel() {
        // Once run has created the client, cancelSyncRequest is also called on it.
        cancelled = true;
        state = STOP;
        if (uploader != null) {
            uploader.cancelSyncRequest();
        }
    }

    /**
     * Marks the task checked and reports success to the monitor; FINISHED is the state that
     * isFinished reads.
     */
    private void finish() {
        state = FINISHED;
        task.checked = true;
        monitor.onUploadSuccess(task);
    }

    private void onError(String message) {
        // cancel sets STOP, which is then overwritten with ERROR; the message is stored in
        // task.uploadUrl before the monitor is told.
        cancel();
        Log.w(TAG, "onError " + message);
        task.uploadUrl = message;
        state = ERROR;
        monitor.onTaskError(task);
    }

    /**
     * 分片上传
     */
    private void uploadChunk(String uploadUrl, String path, long chipSize, long totalSize, int chipIndex) {

        // Byte range of the 1-based chip chipIndex, clipped at the file end: chipSize 1048576,
        // totalSize 2500000 and chip 3 give fstart 2097152, length 402848 and an inclusive fstop
        // of 2499999.
        long fstop;
        if (chipIndex * chipSize > totalSize) {
            fstop = totalSize;
        } else {
            fstop = chipIndex * chipSize;
        }
        long fstart = (chipIndex - 1) * chipSize;

        // length is taken before fstop becomes inclusive; it is the body size handed to
        // FileUploadEntity.
        int length = (int) (fstop - fstart);
        fstop = fstop - 1;

        String chip = "&chip=" + String.valueOf(chipIndex);
        String fstartStr = "&fstart=" + String.valueOf(fstart);
        String fstopStr = "&fstop=" + String.valueOf(fstop);
        UploadRequestBody postParams = new UploadRequestBody();
        postParams.setUploadEntity(new FileUploadEntity(path, length, chipIndex,
                chipSize, totalSize));
        uploadFile(uploadUrl + chip + fstartStr
                + fstopStr, postParams);
    }

}
