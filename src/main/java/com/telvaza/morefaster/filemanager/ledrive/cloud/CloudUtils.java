package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.ledrive.Activity.ImageDetailActivity;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers of the cloud drive: the account and token the sign-in app leaves, the common request
 * parameters and their query strings, sizes, and opening a drive file.
 */
public class CloudUtils {

    private static final String TAG = "CloudUtils";

    /**
     * The drive's categories; the first is the whole drive.
     */
    public static final String[] CATEGORY_NAMES = {"All", "Picture", "Video", "Music", "Doc", "Apk", "Zip", "Other"};

    /**
     * The sign-in app leaves the account name and its token in these preferences, under "account"
     * and "token".
     */
    private static final String ACCOUNT_PREFS = "accountInfo";

    private static SharedPreferences accountPrefs(Context context) {
        return context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in account's token, or "" when nobody is signed in.
     */
    public static String getAuthToken(Context context) {
        return accountPrefs(context).getString("token", "");
    }

    public static String getLetvToken(Context context) {
        return getAuthToken(context);
    }

    /**
     * True when the sign-in app has left an account name.
     */
    public static boolean hasLetvAccount(Context context) {
        return !TextUtils.isEmpty(accountPrefs(context).getString("account", "").trim());
    }

    /**
     * True when an account and its token are there.
     */
    public static boolean isLoggedIn(Context context) {
        return hasLetvAccount(context) && !TextUtils.isEmpty(getAuthToken(context));
    }

    /**
     * The parameters every drive request carries (the token and the app's version); the map is
     * the caller's to add to.
     */
    public static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getAuthToken(context));
        params.put("appversion", String.valueOf(getAppVersionCode(context)));
        return params;
    }

    public static Map<String, String> getBaseParams(Context context) {
        return buildCommonParams(context);
    }

    /**
     * name=value pairs joined with '&', names and values percent-encoded, in the map's order.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(entry.getKey())).append('=');
            if (entry.getValue() != null) {
                query.append(Uri.encode(entry.getValue()));
            }
        }
        return query.toString();
    }

    public static String toQuery(Map<String, String> params) {
        return buildQueryString(params);
    }

    /**
     * The query string in the names' order, with "sign" (the MD5 of that ordered query) added.
     */
    public static String buildSignedQuery(Map<String, String> params, Context context) {
        String query = buildQueryString(new TreeMap<String, String>(params));
        String sign = CommonUtils.md5(query);
        return query.length() > 0 ? query + "&sign=" + sign : "sign=" + sign;
    }

    public static String toSignedQuery(Map<String, String> params, Context context) {
        return buildSignedQuery(params, context);
    }

    /**
     * The items' ids joined with ',' ("id1,id2").
     */
    public static String joinIds(List<FileItem> items) {
        StringBuilder ids = new StringBuilder();
        for (FileItem item : items) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.getId());
        }
        return ids.toString();
    }

    /**
     * "&lt;number&gt; &lt;unit&gt;" in binary units: whole bytes as "512 B", larger sizes with
     * two decimals ("1.50 KB").
     */
    public static String formatFileSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return String.format(Locale.US, "%d B", (long) size);
        }
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", size, units[unit]);
    }

    /**
     * The path popup's rows: the current folder first, then each folder above it up to the root.
     */
    public static List<String> buildPathList(List<String> pathNames) {
        List<String> list = new ArrayList<String>();
        for (int i = pathNames.size() - 1; i >= 0; i--) {
            list.add(pathNames.get(i));
        }
        return list;
    }

    /**
     * Opens a drive file: a picture in the image viewer, paging through the pictures of the list;
     * any other file from its local copy under the download folder, with the app that views its
     * type.
     */
    public static void openFile(Context context, FileItem item, List<FileItem> list) {
        if ("PIC".equals(item.getType())) {
            FileManagerApplication.getInstance().setDriveItems(new ArrayList<FileItem>(list));
            Intent intent = new Intent(context, ImageDetailActivity.class);
            intent.putExtra("OBJECT", item);
            intent.putExtra("via", "disk");
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        String localPath = CommonUtils.getLocalPath(item, context);
        if (!localPath.endsWith(File.separator)) {
            localPath += File.separator;
        }
        File file = new File(localPath + item.getName());
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "openFile: no app for " + file + " " + e);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
