/*
 * Lets the user open a file of unknown type as text, audio, video or image. Each choice builds an
 * ACTION_VIEW intent for the file with that MIME type and lists the matching activities. With
 * none, it dismisses and hands the intent to AppPopup to look for apps in a store; with some, it
 * opens AssociationsPopup on the sorted list.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnknownFilePopup extends BasePopup {

	private LinearLayout txtButton;
	private LinearLayout audioButton;
	private LinearLayout videoButton;
	private LinearLayout imageButton;
	private Button cancelButton;
	private final String txtMime = "text/plain";
	private final String imageMime = "image/*";
	private final String audioMime = "audio/*";
	private final String videoMime = "video/*";
	String filePath = null;
	private View mView;
	private static final String APP_PACKAGE = "com.telvaza.morefaster.filemanager";
	

	/**
	 * intent must carry data; its URI is resolved once to an absolute path, and v is kept as the
	 * anchor for whichever popup opens next.
	 */
	public UnknownFilePopup(Context context, Intent intent,View v) {
		super(context);
		mView = v;
		filePath = resolveFilePath(context, intent.getData());
		cancelButton.setOnClickListener(clickListener);
		txtButton.setOnClickListener(clickListener);
		audioButton.setOnClickListener(clickListener);
		videoButton.setOnClickListener(clickListener);
		imageButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initViews() {
		txtButton = (LinearLayout) contentView.findViewById(R.id.nufile_txt_btn);
		audioButton = (LinearLayout) contentView.findViewById(R.id.nufile_audio_btn);
		videoButton = (LinearLayout) contentView.findViewById(R.id.nufile_vedio_btn);
		imageButton = (LinearLayout) contentView.findViewById(R.id.nufile_img_btn);
		cancelButton = (Button) contentView.findViewById(R.id.unfile_concel_btn);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The checks are independent, and v can match at most one button.
			if(v == cancelButton){
				dismissIfShowing();
			}
			if(v == txtButton){
				openWithChooser(txtMime);
			}
			if(v ==  audioButton){
				openWithChooser(audioMime);
			}
			if(v == videoButton){
				openWithChooser(videoMime);
			}
			if(v == imageButton){
				openWithChooser(imageMime);
			}
		}
	};
	
	/**
	 * Uses a media-store content URI when one exists and a file URI otherwise. ChooserHelper picks
	 * the preferred activity before the list is sorted, so sorting does not affect that choice.
	 */
	private void openWithChooser(String mimeType){
		Context context = mContext;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(filePath);
		Uri uri = toContentUri(context, file);
		intent.setDataAndType(uri, mimeType);
		PackageManager pm = mContext.getPackageManager();
		List<ResolveInfo> appList = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo chooserExe = ChooserHelper.findPreferredActivity(mContext, intent, appList);
		// Sorting: this app first, then by activity name
		Collections.sort(appList, new Comparator<ResolveInfo>() {
			@Override
			public int compare(ResolveInfo lhs, ResolveInfo rhs) {
				int lff = 0;
				int rff = 0;
				if (lhs.activityInfo.packageName.compareTo(APP_PACKAGE) == 0) {
					lff = 1;
				}
				if (rhs.activityInfo.packageName.compareTo(APP_PACKAGE) == 0) {
					rff = 1;
				}
				if (lff != 0 && rff == 0) {
					return -1;
				} else if (lff == 0 && rff != 0) {
					return 1;
				}
				return lhs.activityInfo.name
						.compareTo(rhs.activityInfo.name);
			}
		});
		// AppPopup is not shown here; it shows itself only once the store returns recommendations.
		if (appList.size() == 0) {
			dismissIfShowing();
			new AppPopup(mContext, intent, mView);
		} else {
			// The cast requires this popup to have been built from an Activity context.
			AssociationsPopup popup = new AssociationsPopup((Activity) mContext,
					0, "", "", intent, appList, chooserExe, false);
			dismissIfShowing();
			popup.showWithDim(mView);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_un_file;
	}

	private String resolveFilePath(Context mContext, Uri uri) {
		File source = MediaStoreHelper.getFileFromUri(mContext.getContentResolver(),
				uri);

		if (source == null) {
			source = new File(uri.getPath());
		}
		return source.getAbsolutePath();
	}

	/**
	 * Returns the media-store URI for the file when MediaStoreHelper finds one, else a file URI.
	 */
	private Uri toContentUri(Context context, File file) {
		Uri uri = MediaStoreHelper.getMediaUri(context.getContentResolver(), file);
		if (uri == null) {
			return Uri.fromFile(file);
		} else {
			return uri;
		}
	}


}
