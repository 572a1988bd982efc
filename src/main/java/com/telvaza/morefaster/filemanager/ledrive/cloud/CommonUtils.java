package com.telvaza.morefaster.filemanager.ledrive.cloud;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadConstants;
import com.telvaza.morefaster.filemanager.ledrive.download.DownloadTask;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CommonUtils {
	/**
	 * Binary units: a KB is 1024 bytes, an MB is 1,048,576 and a GB is 1,073,741,824.
	 */
	private static final long ONE_KB = 1024;
	private static final long ONE_MB = ONE_KB * ONE_KB;
	private static final long ONE_GB = ONE_KB * ONE_MB;

	/**
	 * Check if an Wifi network is connected
	 * 
	 * @param context
	 *            The <code>Context</code>
	 * @return True if is connected, false otherwise.
	 */
	public static boolean isWifiConnected(final Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo info = conn.getActiveNetworkInfo();
			// Only the active network counts, and only its type is compared. No active network
			// gives false.
			return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		}
		return false;
	}

	/**
	 * Check if an Mobile network is connected
	 * 
	 * @param context
	 *            The <code>Context</code>
	 * @return True if is connected, false otherwise.
	 */
	public static boolean isMobileConnected(final Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo info = conn.getActiveNetworkInfo();
			return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
		}
		return false;
	}

	/**
	 * Check if The network is connected
	 * 
	 * @param context
	 *            The <code>Context</code>
	 * @return True if is connected, false otherwise.
	 */
	public static boolean isNetworkConnected(final Context context) {
		if (null == context) {
			return false;
		}
		ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			// Unlike the two checks above, any connected network counts, not only the active one.
			NetworkInfo[] nets = conn.getAllNetworkInfo();
			if (nets != null) {
				for (NetworkInfo net : nets) {
					if (net.isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Compute the MD5 digest of a string
	 * 
	 * @param string
	 *            input string
	 * @return lowercase hex digest
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			// getBytes() uses the default charset, so the digest of non-ASCII text depends on it.
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());  
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Pads values below 0x10 with a leading zero, so the output is always 32 hex
			// characters. For example, byte 0x0a becomes "0a", not "a".
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}
	
	public static boolean isNetworkAvailable(Context context) {
		if (null == context) {
			return false;
		}

		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		if (null != networkInfo) {
			if (networkInfo.isAvailable() && networkInfo.isConnected()) {
				return true;
			}

			// A roaming network counts as available even when it is not connected.
			if (networkInfo.isRoaming()) {
				return true;
			}
		}
		
		return false;
	}

    /**
     * The checks run in order: blank, invalid characters, too long. The first failure shows its
     * toast and returns false.
     */
    public static boolean validateFileName(String name, Context context) {
        if (TextLayoutUtil.isBlankString(name)) {
            PopupUtil.showToastRes(
                    context,
                    R.string.input_name_dialog_message_empty_name);
            return false;
        }
        if (!TextLayoutUtil.isValidFileName(name)) {
            PopupUtil.showToastRes(context,
                    R.string.invalid_file_name);
            return false;
        }
        if (NavigationUtils.isNameTooLong(name)) {
            PopupUtil.showToastRes(context,
                    R.string.name_too_long);
            return false;
        }
        return true;
    }

    /**
     * 获得手机唯一标识
     *
     * @param context
     *            context
     * @return IMEI/null
     */
    public static String getDeviceId(Context context) {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission, and the result may be null.
        result = telephonyManager.getDeviceId();
        return result;
    }

    /**
     *
     * @param strings
     *            collection of strings
     * @param separator
     *            separator of strings
     * @return joined string from strings.
     */
    public static String joinWithSeparator(List<String> strings, String separator) {
		// A null list gives null and an empty list gives "". For example, ["a","b"] with "," gives
		// "a,b".
		if (null == strings) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		boolean isFirst = true;

		for (String string : strings) {
			if (isFirst) {
				isFirst = false;
			} else {
				builder.append(separator);
			}
			builder.append(string);
		}

		return builder.toString();
	}

    /**
     *
     * @param string
     *            string separated by ','
     * @return list of split string
     */
    public static List<String> splitToList(String string) {
    	// The list is fixed-size, so add and remove throw UnsupportedOperationException. split
    	// drops trailing empty parts: "a,,b," gives ["a","","b"].
    	return Arrays.asList(string.split(","));
    }


	/**
	 * 下载速度格式化
	 *
	 * @param speed
	 * @return
	 */
	public static String formatSpeed(long speed){
		DecimalFormat df = new DecimalFormat("0.##");
		String unit = "KB";

		Double d = new Long(speed).doubleValue();
		Double pro = 0.0;

		// Negative and zero speeds both give "0KB/s". The output has at most two decimals: 500
		// gives "500bytes/s" and 1536 gives "1.5KB/s".
		if(speed < 0){
			return "0KB/s";

		}else{
			if(speed == 0){
				unit = "KB";
				pro = 0.0;
			}else if(speed < ONE_KB){
				unit = "bytes";
				pro = d;
			}else if(speed >= ONE_KB && speed < ONE_MB){
				unit = "KB";
				pro = d / ONE_KB;
			}else if(speed >= ONE_MB && speed < ONE_GB){
				unit = "MB";
				pro = d / ONE_MB;
			}else if(speed >= ONE_GB && speed < ONE_GB * ONE_KB){
				unit = "GB";
				pro = d / ONE_GB;
			}else{
				// Everything from 1024 GB upward is shown in TB.
				unit = "TB";
				pro = (d / ONE_GB) / ONE_KB;
			}
			return df.format(pro) + unit + "/s" ;

		}
	}

	/**
	 * Every element must be a DownloadTask, or the cast throws ClassCastException. Ids 3 and 7
	 * give "3,7", and an empty list gives "".
	 */
	public static String joinFileNames(List list){
		Iterator iterators = list.iterator();
		StringBuffer sb = new StringBuffer();
		while(iterators !=null && iterators.hasNext()){
			DownloadTask downloadTask = (DownloadTask)iterators.next();
			sb.append(downloadTask.fileId + ",");
		}
		int index = sb.lastIndexOf(",");
		return (index != -1) ? sb.substring(0,index) : "";
	}

    /**
     * Checks whether this app's process is in the foreground, that is, not of background importance
     *
     * @param context
     * @return
     */
	public static boolean isAppInForeground(Context context){
		boolean appOnForeground = false;
		 ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		 List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		 for(ActivityManager.RunningAppProcessInfo appPro : appProcesses){
			 if(appPro.processName.equals(context.getPackageName())){
				 // The result is true for any importance other than IMPORTANCE_BACKGROUND. That
				 // importance, or no process with this package name, gives false.
				 appOnForeground = appPro.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
				 return appOnForeground;
			 }
		 }
		return appOnForeground;
	}

    /**
	 * 获取当前账户
	 * @return
	 */
	public static String getAccountName(Context context){
		String accountName = "";
		try {
			// Reads the separate "accountInfo" file, not the CloudPrefs one. A missing key yields
			// a single space, while an exception yields "".
			accountName = context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).getString("account", " ");
		} catch (Exception ex) {
			Log.w(UpDownloadMonitor.TAG, "getAccountNameFromPerfrence: Exception" + ex.toString());
			accountName = "";
		}
		return accountName;
	}
    /**
	 * local fileitem换算成localPath
	 * @param item
	 * @return
	 */
	public static String getLocalPath(FileItem item, Context context) {
        String path = item.getPath();
		// A trailing separator is stripped, so "docs/" ends as ".../docs". An empty path leaves
		// the result ending in a separator.
		if (path.length() == 0) {
			path = "";
		} else if (path.substring(path.length() - 1).equals(File.separator)) {
					path = path.substring(0, path.length() - 1);
				}
		return Environment.getExternalStorageDirectory()
					+ File.separator + DownloadConstants.DEFAULT_DIR_PREFIX + File.separator + path;
	}

	/**
	 * True when the activity is gone or on its way out: null, finishing or destroyed.
	 */
	public static boolean isActivityInvalid(Activity activity) {
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}
}
