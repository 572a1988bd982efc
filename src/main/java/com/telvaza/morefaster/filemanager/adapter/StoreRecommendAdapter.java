/*
 * Shows app-store recommendation rows whose state lives in the StoreRecommandInfo objects shared
 * with the caller: status 0 is the start, then the STATUS_ constants. getView reads the download
 * map set through setDownloadInfos, keyed by package name, and copies DownloadManager states into
 * the row status. onClick then acts on that status by sending a store broadcast, pausing or
 * resuming through the AppPopup listener, or opening the file with the app. Icons load through
 * ImageLoadTask on a shared AsyncImageLoader, with each icon view's tag holding its latest task.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.app.appstore.DownloadAppInfo;
import com.android.app.appstore.externalcall.aidl.StoreRecommandInfo;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.chooser.ChooserHelper;
import com.telvaza.morefaster.filemanager.ui.popup.AppPopup;
import com.telvaza.morefaster.filemanager.ui.popup.BasePopup;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for at most three app-store recommendation rows. Each row shows either a description or
 * download progress, and its button starts, pauses, resumes, installs or opens the app depending
 * on the row's status.
 */
public class StoreRecommendAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context mContext;
	private List<StoreRecommandInfo>recommendList;
	private LayoutInflater inflater;
	/**
	 * exstrsionName is used as a file path in openApp, and type as the MIME type of the view
	 * intent.
	 */
	private String exstrsionName,type;
	/**
	 * Must be an AppPopup for pause and resume to work, since onClick casts it.
	 */
	private BasePopup listener;
	/**
	 * The setter stores the given map itself and redraws; an entry's presence decides whether a
	 * row shows progress.
	 */
	private Map<String, DownloadAppInfo> downloadInfos = new HashMap<String, DownloadAppInfo>();
	public static int STATUS_DOWNLOADING = 2;
	public static int STATUS_PAUSED = 3;
	public static int STATUS_INSTALL = 4;
	public static int STATUS_INSTALLED = 5;
	
	public StoreRecommendAdapter(Context context, List<StoreRecommandInfo> recommandList, String extensionName,String type, BasePopup listener) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.recommendList = recommandList;
		this.exstrsionName = extensionName;
		this.type = type;
		this.listener = listener;
	}
	
	public void setDownloadInfos(Map<String, DownloadAppInfo> downloadInfos) {
		this.downloadInfos = downloadInfos;
		this.notifyDataSetChanged();
	}
	/**
	 * 更新推荐列表下载按钮
	 * @param packageName
	 * @param updateStatus
	 */
	public void updateStatus(String packageName, int updateStatus){
		// Only the first row with that package changes. With no match, nothing changes but the
		// list still redraws.
		for (StoreRecommandInfo recommandInfo : recommendList) {
			if(recommandInfo.packageName.equals(packageName)){
				recommandInfo.status = updateStatus;
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if(recommendList != null){
			// At most three rows show; a list of five gives a count of 3.
			count = recommendList.size() > 3 ? 3 : recommendList.size();
		}
		return count;
	}
	
	@Override
	public Object getItem(int position) {
		return getRecommendInfo(position);
	}
	
	public StoreRecommandInfo getRecommendInfo(int position){
		return recommendList.get(position);
	}
	


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreRecommendViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_appinfo_item,parent, false);
			holder = new StoreRecommendViewHolder();
			holder.downloadButton = (Button) convertView.findViewById(R.id.app_download_btn);
			holder.nameView = (TextView) convertView.findViewById(R.id.app_info_name);
			holder.currentSizeView = (TextView) convertView.findViewById(R.id.app_info_down_current);
			holder.totalSizeView = (TextView) convertView.findViewById(R.id.app_info_total_size);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.app_info_progressbar);
			holder.descView = (TextView) convertView.findViewById(R.id.app_info_desc);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.app_info_start_bar);
			holder.descLayout = (LinearLayout) convertView.findViewById(R.id.app_info_desc_ly);
			holder.downloadLayout = (LinearLayout) convertView.findViewById(R.id.app_info_down_ly);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_info_icon);
			convertView.setTag(holder);
		}else {
			holder = (StoreRecommendViewHolder) convertView.getTag();
		}
		StoreRecommandInfo appInfo = recommendList.get(position);
		String packageName = appInfo.packageName;
		// Statuses 0, DOWNLOADING and PAUSED all take this branch, where the presence of a map
		// entry decides between progress and description.
		if(appInfo.status <= STATUS_PAUSED){
			if(downloadInfos.containsKey(packageName)){
				//STATUS_DOWNLOADING
				holder.descLayout.setVisibility(View.GONE);
				holder.downloadLayout.setVisibility(View.VISIBLE);
				DownloadAppInfo downloadAppInfo = downloadInfos.get(packageName);
				// If the key maps to null, the layouts switch but the texts and progress keep
				// whatever the recycled view last showed.
				if(downloadAppInfo != null){
					holder.currentSizeView.setText(FileCategoryHelper
							.formatSize(downloadAppInfo.cL)
							+ "/"
							+ FileCategoryHelper
							.formatSize(downloadAppInfo.cM));
					// Percentage in whole steps. The 100L forces long arithmetic, e.g. 1 * 100L /
					// 4 = 25. A download whose size is not known yet (0) shows 0.
					int progress = downloadAppInfo.cM == 0 ? 0 : (int) (downloadAppInfo.cL * 100L / downloadAppInfo.cM);
					holder.progressBar.setProgress(progress);
					switch (downloadAppInfo.status) {
					case DownloadManager.STATUS_PENDING:
						holder.downloadButton.setText(mContext.getString(R.string.pending_btn_label));
						break;
					// Copying the running, paused and successful states into the row status lets
					// onClick pick pause, resume or install. Pending leaves the status as it was.
					case DownloadManager.STATUS_RUNNING:
						appInfo.status = STATUS_DOWNLOADING;
						holder.downloadButton.setText(mContext.getString(R.string.pause_btn_label));
						break;
					case DownloadManager.STATUS_PAUSED:
						appInfo.status = STATUS_PAUSED;
						holder.downloadButton.setText(mContext.getString(R.string.down_btn_label));
						break;
					case DownloadManager.STATUS_SUCCESSFUL:
						appInfo.status = STATUS_INSTALL;
						holder.downloadButton.setText(mContext.getString(R.string.install_btn_label));
						break;
					}
				}
			}else{
				//下载
				holder.descLayout.setVisibility(View.VISIBLE);
				holder.downloadLayout.setVisibility(View.GONE);
				holder.downloadButton.setText(mContext.getString(R.string.down_btn_label));
			}
		}else {
			//暂停界面
			if(appInfo.status == STATUS_PAUSED ){
				holder.descLayout.setVisibility(View.GONE);
				holder.downloadLayout.setVisibility(View.VISIBLE);
				holder.downloadButton.setText(mContext.getString(R.string.down_btn_label));
			}
			// Install and installed rows show the description again, with an install or open
			// label.
			if(appInfo.status == STATUS_INSTALL ){
				//安装界面
				holder.descLayout.setVisibility(View.VISIBLE);
				holder.downloadLayout.setVisibility(View.GONE);
				holder.downloadButton.setText(mContext.getString(R.string.install_btn_label));
			}
			
			if(appInfo.status == STATUS_INSTALLED){
				//打开界面
				holder.descLayout.setVisibility(View.VISIBLE);
				holder.downloadLayout.setVisibility(View.GONE);
				holder.downloadButton.setText(mContext.getString(R.string.open_btn_label));
			}
		}
		
		
		holder.descView.setText(appInfo.dJ);
		holder.nameView.setText(appInfo.dG);
		// The tag holds the row's pending icon load; a recycled view cancels its earlier load. A
		// stale task would also skip its result, because the tag no longer points to it.
		ImageLoadTask oldLoadTask = (ImageLoadTask) holder.iconView.getTag();
        if (oldLoadTask != null) {
        	oldLoadTask.cancelLoad();
            holder.iconView.setTag(null);
        }
		holder.totalSizeView.setText(FileCategoryHelper
				.formatSize(appInfo.cK));
		holder.ratingBar.setRating(appInfo.dK);
		ImageLoadTask loadTask =new ImageLoadTask(appInfo.dH, holder.iconView);
		holder.iconView.setTag(loadTask);
		// The URL is taken from the task's field, so no parameters are passed.
		AsyncImageLoader.getLoader("load_imags").execute(loadTask, new String[0]);
		// onClick reads this position back to find the row.
		holder.downloadButton.setTag(Integer.valueOf(position));
		holder.downloadButton.setOnClickListener(this);
		return convertView;
	}

	
	
	
	

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		StoreRecommandInfo info = getRecommendInfo(pos);
		// The store is asked for the package to start its download, or to install it once it is
		// downloaded; a row at install stays there.
		if((info.packageName!=null)&&(info.status == 0 || info.status == STATUS_INSTALL)){
			Intent intent = new Intent("com.letv.app.appstore.startdownload");
			intent.putExtra("packageName", info.packageName);
			mContext.sendBroadcast(intent);
			if (info.status == 0) {
				info.status = STATUS_DOWNLOADING;
			}
			return;
		}
		
		// There is no return here, but the later checks do not match an installed row.
		if(info.status == STATUS_INSTALLED){
			if(info.packageName!=null){
				openApp(info.packageName);
			}
		}
		if(info.status == STATUS_DOWNLOADING){
			if(info.packageName!=null){
				// Pausing needs a map entry for its id. If pauseDownload throws, the status is
				// left as it was.
				DownloadAppInfo downloadInfo = downloadInfos.get(info.packageName);
				if(downloadInfo != null){
					try {
						((AppPopup)listener).pauseDownload(downloadInfo.id);
						info.status = STATUS_PAUSED;
						Button btn = (Button) v;
						btn.setText(mContext.getString(R.string.down_btn_label));
						// Returning here keeps the row, now paused, from falling into the resume
						// branch below in the same click.
						return;
					} catch (Exception e) {
					}
				}	
			}
		}
		if((info.status == STATUS_PAUSED)){
			if(info.packageName!=null){
			DownloadAppInfo downloadInfo = downloadInfos.get(info.packageName);
				if(downloadInfo != null){
					try {
						((AppPopup)listener).resumeDownload(downloadInfo.id);
						// The button text is not changed here; the next getView sets it from the
						// download state.
						info.status = STATUS_DOWNLOADING;
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	
	
    private static class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> implements AsyncImageLoader.CancellableTask {
        private final String url;
        private ImageView imageView;
        private final CancellationSignal cancellationSignal;

        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
            this.cancellationSignal = new CancellationSignal();
        }

        @Override
        public void cancelLoad() {
            // With cancel(false), a running download is not interrupted, but AsyncTask then skips
            // onPostExecute.
            cancel(false);
            cancellationSignal.cancel();
        }
		@Override
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params);
		}
		
        /**
         * Reads the whole response into memory and decodes it. A bad URL or read error gives null,
         * which onPostExecute ignores.
         */
        protected Bitmap downloadBitmap(String... params ) {
			Bitmap bmp = null;
			try {
				URL u = new URL(url);
				InputStream is = u.openStream();

				byte[] array = readStream(is);
				is.close();
				bmp = BitmapFactory.decodeByteArray(array, 0, array.length);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bmp;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The result is applied only if the view is still bound to this task. Clearing the tag
			// afterwards stops the next bind from cancelling a finished task.
			Object tag = imageView.getTag();
			if(tag!= this){
				return;
			}
			if(bitmap==null ){
				return;
			}
			imageView.setTag(null);
			imageView.setImageBitmap(bitmap);
		}
		
		/**
		 * Copies the stream in 2048-byte chunks; a read error returns whatever bytes arrived
		 * before it.
		 */
		private byte[] readStream(InputStream is) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] b = new byte[2048];
			int len = 0;
			try {
				while ((len = is.read(b, 0, 2048)) != -1) {
					bo.write(b, 0, len);
					bo.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bo.toByteArray();
		}
    }
	
	
	
   
   public static class StoreRecommendViewHolder{
	Button downloadButton;
	TextView nameView;
	TextView currentSizeView;
	TextView totalSizeView;
	ProgressBar progressBar;
	TextView descView;
	RatingBar ratingBar;
	LinearLayout descLayout,downloadLayout;
	ImageView iconView;
   }
   
   /**
    * Looks for an activity of the given package that can view the file. The first match is started
    * through ChooserHelper and the popup is dismissed; if none matches, a toast is shown.
    */
   private void openApp(String packagename){
       // Start the activity
       Intent intent = new Intent();
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       intent.setAction(Intent.ACTION_VIEW);
       File file = new File(exstrsionName);
       intent.setDataAndType(getFileUri(mContext,file), type);
       List<ResolveInfo> resInfos = mContext.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
	   for (ResolveInfo resolveInfo : resInfos) {
		if (resolveInfo.activityInfo.packageName.equals(packagename)) {
		   mContext.startActivity(ChooserHelper.buildIntent(resolveInfo, intent));
		   listener.dismissIfShowing();
		   return;
			}
		}
	   PopupUtil.showToast(mContext, mContext.getString(R.string.msg_app_not_open));
   }
   
   /**
    * Prefers the media store URI for the file and falls back to a plain file URI when none is
    * found.
    */
   private Uri getFileUri(final Context context, final File file) {
       Uri mediaUri = MediaStoreHelper.getMediaUri(context.getContentResolver(), file);
       if (mediaUri == null) {
               mediaUri = Uri.fromFile(file);
       }
       return mediaUri;
   }
   
}
