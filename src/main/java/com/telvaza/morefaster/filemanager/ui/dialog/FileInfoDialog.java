/*
 * Shows a read-only info sheet for the first item of a list: its name as the title, then type or
 * child count, display path, size and last-modified time. Text that is cheap to compute is set at
 * once. Slow values (folder child count, folder size, total size of an image bucket) start as a
 * placeholder string and are filled in by background threads. Those threads write the shared
 * fields pathText, sizeText, type and timeText and then send message 1. The handler rebuilds the
 * whole body from those four fields on the handler's own thread, so each update shows every value
 * as it stands at that moment.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;

import java.io.File;
import java.util.List;

public class FileInfoDialog extends BaseDialog {

	private String pathText;
	private String sizeText;
	private String type;
	private String timeText;
	private String fileName;

	/**
	 * Created without a Looper argument, so it is bound to the looper of the thread that
	 * constructs the dialog; the worker threads only post to it and never touch views themselves.
	 */
	private Handler updateHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 1: {
					// Rebuilt from the fields on every message, so whichever of the background
					// writes has landed shows up, and a later message also shows the earlier
					// writes.
					String bodyText = type + "\n"
							+ "\n" + pathText
							+ "\n" + "\n" + sizeText
							+ "\n" + "\n" + timeText;
					// Skips the update when the sheet is no longer showing, for example when a
					// size calculation ends after the user confirmed.
					if(FileInfoDialog.this != null && FileInfoDialog.this.isShowing()) {
						FileInfoDialog.this.getBodyText().setText(bodyText);
					}
					break;
				}
				default:
					break;
			}
		}
	};

	private FileInfoDialog(Context context) {
		super(context);
	}

	public FileInfoDialog(Context context, List<FileItem> files) {
		this(context, files, false);
	}

	/**
	 * Field initializers such as updateHandler and okClickListener run right after super(context)
	 * returns, so both are non-null before setupFileInfo uses them.
	 */
	public FileInfoDialog(Context context, List<FileItem> files, boolean isFromImagesDialog) {
		super(context);
		setupFileInfo(context, files, isFromImagesDialog);
	}

	/**
	 * With bucketId 0, the first item must be an le_model.FolderItem, and its total size is passed as
	 * the bucket id. files must be non-empty here, because get(0) runs before setupFileInfo's
	 * empty check.
	 */
	public FileInfoDialog(Context context, List<FileItem> files, long bucketId) {
		super(context);
		setupFileInfo(context, files, bucketId == 0 ? ((com.telvaza.morefaster.filemanager.le_model.FolderItem)files.get(0)).getTotalSize() : bucketId);
	}

	/**
	 * Image-bucket variant: bucketId picks which pictures are summed, and the item's path, size
	 * and time fill the rest of the text.
	 */
	private void setupFileInfo(final Context context, List<FileItem> files, final long bucketId) {
		if(files == null || files.size() == 0) {
			return;
		}
		final FileItem item = files.get(0);
		fileName = item.getName();
		pathText = mContext.getString(R.string.le_file_path) + NavigationUtils.getDisplayPath(mContext, item.getFullPath());
		// item.getSize() is cast to int and used as a count here, both as the plural quantity and
		// as the number placed into the description.
		String imgText = String.format(mContext.getResources().getQuantityString(R.plurals.pictures_name_singlular, (int)item.getSize()),((int)item.getSize()));
		type = mContext.getString(R.string.le_file_child) + mContext.getString(R.string.le_imgdir_des, (item.getSize()) + "", imgText);
		// Placeholder that stays until the thread below replaces it and sends message 1.
		sizeText = mContext.getString(R.string.le_file_size) + mContext.getString(R.string.get_dir_size);
		// Sums the sizes of all pictures in the bucket; falls back to the item's own size on error
		new Thread() {
			public void run() {
				Cursor cursor = null;
				try {
					String selection = FileCategoryHelper.getBucketFilterSelection(bucketId, null);
					cursor = getContext().getContentResolver().query(FileCategoryHelper.getContentUri(FileCategoryHelper.FileCategory.Picture), new String[] {MediaStore.MediaColumns.DATA}, selection,
							null, null);
					long sizeCount = 0L;
					// Only entries that still exist as regular files are counted; for rows of
					// 1,000 and 2,500 bytes plus one missing file, sizeCount ends at 3,500.
					while (cursor.moveToNext()) {
						File imgItem = new File(cursor.getString(0));
						if (imgItem.exists() && imgItem.isFile()) {
							sizeCount += imgItem.length();
						}
					}
					sizeText = mContext.getString(R.string.le_file_size) + FileCategoryHelper.formatSize(sizeCount);
				} catch (Exception e) {
					// Any exception while querying or reading rows drops the bucket total and
					// shows the item's own formatted size instead.
					sizeText = mContext.getString(R.string.le_file_size) + FileUtils.calculateFormattedSize(item);
				} finally {
					if(cursor != null) {
						try {
							cursor.close();
						}catch (Exception e) {}
					}
				}
				// Sent after the finally block, so the body is refreshed on both the success and
				// the fallback path.
				updateHandler.sendEmptyMessage(1);
			}
		}.start();
		timeText = mContext.getString(R.string.le_file_time) + TextLayoutUtil.formatDate(item.getLastModifiedTime());
		// First body, built with whatever sizeText holds at this moment, usually still the
		// placeholder.
		String bodyText = type + "\n"
				+ "\n" + pathText
				+ "\n" + "\n" + sizeText
				+ "\n" + "\n" + timeText;
		super.showSheet(
				5,
				this.okClickListener,
				null,
				null,
				new String[]{mContext.getString(R.string.confirm_btn)},
				fileName,
				bodyText, null, mContext.getResources().getColor(R.color.le_popup_native_color), false);
		getBodyText().setGravity(Gravity.LEFT);
	}

	private void setupFileInfo(Context context, List<FileItem> files, boolean isFromImagesDialog) {
		if (files == null || files.size() == 0) {
			return;
		}
		final FileItem item = files.get(0);
		 fileName = item.getName();
		// When the dialog is opened from the images dialog, pathText is never set and the path
		// line is left out below.
		if(!isFromImagesDialog) {
            pathText = context.getString(R.string.le_file_path)
                    + NavigationUtils.getDisplayPath(context, item.getFullPath());
        }
		// Folders get two independent threads, one for the child count and one for the size; each
		// posts its own refresh, and the two may finish in either order.
		if (item instanceof FolderItem) {
			type = context.getString(R.string.le_file_child) + context.getString(R.string.get_dir_size);
			sizeText = context.getString(R.string.le_file_size) + context.getString(R.string.get_dir_size);
			new Thread() {
				public void run() {
					SharedPreferences sharedPReferences = SettingsStore.getSharedPreferences();
					// The show-hidden setting decides whether the count includes hidden children,
					// falling back to the setting's default value when nothing is stored.
					if(sharedPReferences.getBoolean(Setting.SETTINGS_SHOW_HIDDEN.getId(), (Boolean)Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue())) {
						type = context.getString(R.string.le_file_child)
								+ NavigationUtils.getChildCountIncludingHidden(context, item.getFullPath());
					} else {
						type = context.getString(R.string.le_file_child)
								+ NavigationUtils.getVisibleChildCount(context, item.getFullPath());

					}
					updateHandler.sendEmptyMessage(1);
				}
			}.start();
			new Thread() {
				public void run() {
					// Folder size is computed off the calling thread because
					// FileUtils.calculateFormattedSize(item) has to visit the folder's contents.
					sizeText = context.getString(R.string.le_file_size) + FileUtils.calculateFormattedSize(item);
					updateHandler.sendEmptyMessage(1);
				}
			}.start();
		} else {
			// Plain files get their MIME type description and size at once, with no background
			// work and no handler message.
			type = context.getString(R.string.le_file_type) + MimeUtils.getTypeDescription(context, item);
			sizeText = context.getString(R.string.le_file_size) + FileUtils.getSizeText(item);
		}
		timeText = context.getString(R.string.le_file_time) + TextLayoutUtil.formatDate(item.getLastModifiedTime());
		String bodyText = "";
		// Same layout as the handler's body but without the path line.
		if(isFromImagesDialog) {
            bodyText =  type + "\n"
                    + "\n" + sizeText
                    + "\n" + "\n" + timeText;
		} else {
            bodyText =  type + "\n"
                    + "\n" + pathText
                    + "\n" + "\n" + sizeText
                    + "\n" + "\n" + timeText;
        }

		super.showSheet(
				5,
                this.okClickListener,
				null,
				null,
				new String[]{context.getString(R.string.confirm_btn)},
				fileName,
				bodyText, null, context.getResources().getColor(R.color.le_popup_native_color), false);

		getBodyText().setGravity(Gravity.LEFT);
		getRightButton().setTextColor(context.getResources().getColor(R.color.le_download_btn_sure));
	}
	
	/**
	 * Notifies viewClickListener with a null argument before dismissing.
	 */
	private View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// viewClickListener is inherited, not declared here; it is told about the confirm with
			// a null view before the sheet closes.
			if (viewClickListener != null) {
				viewClickListener.onViewClick(null);
			}
			dismissSafely();
		}
	};
}
