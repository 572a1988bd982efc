/*
 * Offers three buttons for an archive: extract somewhere else, extract here, or cancel. "Somewhere
 * else" closes the sheet and passes the file to unzipOtherListener. "Extract here" derives a
 * folder name from the archive name and checks its length. Depending on type it then hands off to
 * UnzipDialog or to ArchiveProgressDialog, each writing under targetDir. Every dismissal through
 * the overridden dismissSafely also notifies the DismissCallback set with setActionListener.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.listeners.FileSelectionListener;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.dialog2.ProgressDialog;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;
import com.telvaza.morefaster.filemanager.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class UnzipChooserDialog extends BaseDialog {

	FileItem selectedFile;
	public static final int TYPE_COPY = 0;
	public static final int TYPE_UNZIP = 1;
	private String targetDir;
	private int type;
	private ItemStateListener callback;
	/**
	 * Must be set before setupButtons runs, because setupButtons reads it for the label of the
	 * middle button.
	 */
	private int confirmTextRes;

	public void setUnZipToOtherListener(FileSelectionListener unZipToOtherListener) {
		this.unzipOtherListener = unZipToOtherListener;
	}

	private FileSelectionListener unzipOtherListener;

	public UnzipChooserDialog(Context context, FileItem item, int type, ItemStateListener callback) {
		super(context);
		this.callback = callback;
		this.targetDir = StorageUtils.getPrimaryVolumePath();
		// The first constructor extracts into the primary storage volume; the second extracts next
		// to the archive, in item.getParent().
		this.confirmTextRes = R.string.le_unzip_to_mobile;
		setupButtons(context, item, type);
	}

	public UnzipChooserDialog(Context context, FileItem item, int type, ItemStateListener callback, String select) {
		super(context);
		this.callback = callback;
		this.targetDir = item.getParent();
		this.confirmTextRes = R.string.unzip_confirm_btn;
		setupButtons(context, item, type);
	}

	private UnzipChooserDialog(Context context) {
		super(context);
	}

	private void setupButtons(Context context, FileItem item, int type) {
		selectedFile = item;
		this.type = type;
		// The three lists are index-aligned: position 0 is "other", 1 is the confirm button, 2 is
		// cancel, each with its own text and color.
		ArrayList<View.OnClickListener> listenerList = new ArrayList<View.OnClickListener>();
		listenerList.add(otherClickListener);
		listenerList.add(unzipClickListener);
		listenerList.add(cancelListener);
		ArrayList<String> txtList = new ArrayList<String>();
		txtList.add(context.getString(R.string.unzip_other_confirm_btn));
		txtList.add(context.getString(confirmTextRes));
		txtList.add(context.getString(R.string.cancel));
		Resources res = context.getResources();
		ArrayList<Integer> textColorList = new ArrayList<Integer>();
		textColorList.add(res.getColor(R.color.night_black));
		textColorList.add(res.getColor(R.color.night_black));
		textColorList.add(res.getColor(R.color.night_black));
		super.showThreeButtonSheet(
				listenerList,
				txtList,
				textColorList,
				null, null);
	}

	private View.OnClickListener otherClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The sheet closes before the listener runs, so whatever the listener opens is not
			// stacked under this sheet.
			dismissSafely();
			if(unzipOtherListener != null) {
				unzipOtherListener.onFileSelected(selectedFile);
			}
		}
	};

	private View.OnClickListener unzipClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismissSafely();
			String zipName = FileUtils.removeExtension(selectedFile.getName());
			// The base name and targetDir are passed to FileUtils.getUniqueName, and the returned
			// name becomes the new folder's name.
			String name = FileUtils.getUniqueName(zipName, targetDir, zipName, 0);
			// When the name is rejected, the sheet is already dismissed and only the toast from
			// isNameValid appears.
			if (isNameValid(name)) {
				// A type other than TYPE_COPY or TYPE_UNZIP does nothing after the dismissal.
				if (type == TYPE_COPY) {
					startCopy(name);
				} else if (type == TYPE_UNZIP) {
					startUnzip(name);
				}
			}
		}
	};

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissSafely();
		}
	};

	/**
	 * Fires dismissCallback on every call. The unzip and copy paths call this once, in the
	 * click handler; startUnzip and startCopy only dismiss the sheet.
	 */
	@Override
	protected void dismissSafely() {
		super.dismissSafely();
		if(dismissCallback != null) {
			dismissCallback.onDismissed();
		}
	}

	public interface DismissCallback{
		void onDismissed();
	}

	public DismissCallback getDismissCallback() {
		return dismissCallback;
	}

	public void setActionListener(DismissCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	private DismissCallback dismissCallback;

	/**
	 * Only the length is checked; a name that is too long shows a toast and returns false.
	 */
	private boolean isNameValid(String name) {
		boolean result = true;
		if (NavigationUtils.isNameTooLong(name)) {
			PopupUtil.showToastRes(mContext, R.string.name_too_long);
			result = false;
		}
		return result;
	}

	private void startUnzip(String name) {
		// With targetDir "/storage/emulated/0" and name "photos", the target becomes
		// "/storage/emulated/0/photos".
		String target = targetDir + File.separator + name;
		String archivePath = selectedFile.getFullPath();
		super.dismissSafely();
		UnzipDialog dialog = new UnzipDialog(mContext, archivePath, target, callback);
		if(dialog != null) {
			dialog.showDialog();
		}
	}

	private void startCopy(String path) {
		String targetPath = targetDir + File.separator + path;
		super.dismissSafely();
		// The copy path still passes ACTION_UNZIP, so ArchiveProgressDialog performs the
		// extraction into targetPath.
		ArchiveProgressDialog.checkAndStart(mContext, selectedFile, targetPath,
				callback, ProgressDialog.ACTION_UNZIP);
	}

}
