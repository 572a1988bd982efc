/*
 * Builds the form parameters for registering an upload, and checks whether the upload service is
 * running.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;

import java.util.HashMap;
import java.util.Map;

public class UploadUtils {

    /**
     * 获取上传文件的请求参数
     */
    public static Map<String, String> getUploadParams(Context context,
                                                      UploadTask task) {
        // If anything throws, the map built so far is returned: empty when buildCommonParams
        // fails, the common parameters alone when fingerprinting fails.
        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            resultMap = CloudUtils.buildCommonParams(context);
            String pid = task.getPid();
            FileFingerprint fp = FileFingerprint.computeFingerprint(task.getPath());
            // Name, hash and size are each wrapped as a one-element JSON array string, e.g. a file
            // named a b.txt becomes ["a%20b.txt"].
            resultMap.put("fname",
                    "[\"" + Uri.encode(task.getName()) + "\"]");
            resultMap.put("pid", pid);
            resultMap.put("platformid", "100102");
            resultMap.put("uploadClient", "1");
            resultMap.put("fsha1arr", "[\"" + fp.getId() + "\"]");
            resultMap.put("fsizearr", "[\"" + fp.getSize() + "\"]");
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(UpDownloadMonitor.TAG,
                    " getUploadParamMap error" + e.toString());
        }
        return resultMap;
    }

    // 判断Service是否已经运行
    public static boolean isUploadServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the exact fully qualified class name, so renaming or moving the service class
        // makes this return false.
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if ("com.telvaza.morefaster.filemanager.ledrive.upload.UpLoadService"
                    .equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
