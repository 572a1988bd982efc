/*
 * Helpers for downloads: derive task ids, build request parameters, check whether DownLoadService
 * is running, work out a task's on-disk path and delete partial files. deleteDownloadingFiles
 * calls resolveLocalPath to find each unfinished file, and resolveLocalPath may rename the task
 * when a file of the same size already sits at the target.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DownloadUtil {

    public static final String TAG = "DownloadUtil";

    /**
     * The same group and account always give the same id. For example, "12" and "34" become
     * "12p34", then its 32-character MD5 hex, then that string's hashCode, which can be negative.
     */
    public static int makeTaskId(String groupId, String accountId) {
        String rawId = String.format("%sp%s", groupId, accountId);
        String taskId = DownloadUtil.md5(rawId);
        return taskId.hashCode();
    }

    /*
     * Method: md5 Description: md5加密
     */
    private static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Each byte is masked to 0 to 255 and padded to two lowercase hex digits, so 0x0A gives
        // "0a" and -1 gives "ff".
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int i = ((int) b & 0xFF);
            if (i < 0x10) {
                hexString.append("0");
            }

            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }

    /*
     * 构造下载请求的参数列表
     */
    public static Map<String, String> buildRequestParams(Context context, String fileid) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The map returned is the one buildCommonParams gives back, with fid added to it.
        requestParams = CloudUtils.buildCommonParams(context);// 公有参数
        requestParams.put("fid", fileid);
        return requestParams;
    }

    public static int generateId() {
        // nextDouble is in [0, 1), so the product truncates to 0 to 89999999 and the id always has
        // eight digits, from 10000000 to 99999999. Nothing stops two calls from returning the same
        // id.
        return 10000000 + (int) (new Random().nextDouble() * 90000000);
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
        boolean active = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfos) {
            final String name = DownLoadService.class.getName();
            if (name.equals(serviceInfo.service.getClassName())) {
                active = true;
                break;
            }
        }

        return active;
    }

    /**
     * 实际下载的目录和下载时保持一致
     *
     * @return realPath
     */
    public static String resolveLocalPath(Context context, DownloadTask task, String downloadDir) {
        String realPath = "";
        if (task.folder) {
            if (task.downloadType == 0) {
                // No separator is inserted here, so "/sdcard/Dl" + "/a/" + "b" gives
                // "/sdcard/Dl/a/b" only because driveRealDir carries its own separators.
                realPath = downloadDir + task.driveRealDir + task.fileName;
            } else {
                realPath = task.localDir;
            }
            Log.w(TAG, "realPath = " + realPath + " driveRealPath " + task.driveRealDir + " name " + task.fileName);
        } else {
            if (task.downloadType == 0) {
                realPath = downloadDir + File.separator + task.fileName;
            } else {
                // Here too, no separator is inserted between localDir and fileName.
                realPath = task.localDir + task.fileName;
            }
        }
        File file = new File(realPath);
        // When the task is unfinished and a file of the same size already sits at the target, a
        // unique name is picked instead and written back into task.fileName.
        if (file.exists() && file.length() == task.totalSize) {
            if (task.status != 0) {
                task.fileName = FileUtils.getUniqueName(context, file);
                realPath = new File(file.getParentFile(), task.fileName).getPath();
            }
        }
        return realPath;
    }

    /**
     * 批量删除正在下载的文件
     */
    public static void deleteDownloadingFiles(UpDownloadTaskGroup group) {
        for (DownloadTask task : group.downloadTasks) {
            if (!task.isCompleted()) {
                // The resolved path is cached on the task. Because localPath starts as an empty
                // string, which names no file, it is only resolved when something has set it to
                // null.
                if (task.localPath == null)
                    task.localPath = resolveLocalPath(group.mContext, task, task.queue.getLocalCopyDir());
                final File file = new File(task.localPath);
                if (file.isFile() && file.exists()) {
                    // Each delete runs on its own thread, so the loop returns before any file is
                    // gone.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.w(TAG, "deleteDownloadingFile result == " + file.delete() + "name = " + task.fileName);
                        }
                    }).start();
                }
            }
        }
        Log.w(TAG, "deleteDownloadingFile nothing delete");
    }
}
