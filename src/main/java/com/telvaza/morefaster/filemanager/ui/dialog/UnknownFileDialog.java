/*
 * Handles a file whose type could not be matched. It resolves the intent's URI to a file path and
 * lists four "open as" choices. Choosing one sends an ACTION_VIEW intent with the matching MIME
 * type and a URI built for the running Android version, or shows a toast when no activity can
 * handle it. The dialog is dismissed in every case.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnknownFileDialog extends BaseDialog {

	final private static String TAG = "UnknowFileSheet";
	private static UnknownFileDialog me;
	/**
	 * Parallel arrays indexed by list position: row i shows the string mResId[i] and opens with
	 * mMimeType[i], so both must stay the same length and order.
	 */
	private static final String[] mMimeType = {"text/plain", "audio/*", "video/*", "image/*"};
	private static final int[] mResId = {R.string.open_by_txt, R.string.open_by_audio, R.string.open_by_vedio, R.string.open_by_img};
	final private String textKey = "text";
	String filePath = null;
	private static final String APP_PACKAGE = "com.telvaza.morefaster.filemanager";

	private UnknownFileDialog(Context context){
		super(context);
	}

	public UnknownFileDialog(Context context, Intent intent, View closedView) {
		this(context);
		// Called after this(context), whose field initializers have already set itemClickListener
		// and cancelListener, so the sheet gets non-null listeners.
		show(context, intent, closedView);
	}

	private void show(Context context, Intent intent, View closedView){
		// Stored in a field because the item click arrives later and openWithApp reads the path
		// from there.
		filePath = resolveFilePath(context, intent.getData());
		List<Map<String, Object>> data = buildOpenItems();
		String[] textKeyAry = new String[] {textKey};
		showListSheet(context, data, textKeyAry,
				itemClickListener, false, 1, false, false, cancelListener);
		getTitleView().setText(context.getString(R.string.unkonw_file));
		getLeftButton().setText(context.getString(R.string.concel));
	}

	private void openWithApp(String mineType){
		File file = null;
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		file = new File(filePath);
		intent.setDataAndType(getUriFromFile(mContext, intent, file), mineType);
		// MATCH_DEFAULT_ONLY lists only activities that accept the default category, which are the
		// ones startActivity can reach with this implicit intent.
		List<ResolveInfo> resolveInfo = mContext.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
		// Own package first, then by activity name
		Collections.sort(resolveInfo, new Comparator<ResolveInfo>(){
			@Override
			public int compare(ResolveInfo o1, ResolveInfo o2) {
				boolean isO1App = o1.activityInfo.packageName.compareTo(UnknownFileDialog.APP_PACKAGE) == 0;
				boolean isO2App = o2.activityInfo.packageName.compareTo(UnknownFileDialog.APP_PACKAGE) == 0;
				// An own-package entry sorts before any other (-1 or 1); two entries from other
				// packages, or both from this one, fall back to comparing activity class names
				// alphabetically.
				return (isO1App) && (!isO2App) ? -1 : (!isO1App) && (isO2App) ? 1 : o1.activityInfo.name.compareTo(o2.activityInfo.name);
			}
		});
		// An empty result would make startActivity throw, so the sheet is closed and a toast shown
		// instead.
		if(resolveInfo.size()==0){
			dismissSafely();
			PopupUtil.showToast(mContext, mContext.getString(R.string.msgs_not_app_open));
		} else {
			mContext.startActivity(intent);
			dismissSafely();
		}
	}

	private List<Map<String, Object>> buildOpenItems(){
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for(int i =0; i<mResId.length; i++){
			Map<String, Object> items = new HashMap<String, Object>();
			items.put(textKey, mContext.getString(mResId[i]));
			data.add(items);
		}
		return data;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes mMimeType directly, which holds because buildOpenItems creates one
			// row per entry of the parallel mResId array.
			openWithApp(mMimeType[position]);
		}
	};
	
	private String resolveFilePath(Context context, Uri uri){
		// Tries a MediaStore lookup first; when that yields no file, the raw path component of the
		// URI is used as is.
		File file = MediaStoreHelper.getFileFromUri(context.getContentResolver(), uri);
		if(file == null) {
			file = new File(uri.getPath());
		}
		return file.getAbsolutePath();
	}
	
	private Uri getUriFromFile(Context context, Intent intent,File file){
		Uri u = null;
		// From Android N on, the file is shared through the FileProvider authority
		// "<package>.fileProvider", and the read-permission flag lets the receiving app open that
		// content URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			u = FileProvider.getUriForFile(context, context.getPackageName()+".fileProvider", file);
			if (file != null)
				Log.e(TAG, "getUriFromFile: Android N open file name is : "+file.getAbsolutePath());
		}else {
			u = MediaStoreHelper.getMediaUri(context.getContentResolver(), file);
			if (u == null)
				u = Uri.fromFile(file);
		}
		return u;
	}

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissSafely();
		}
	};
}
