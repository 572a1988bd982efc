/*
 * Extracts a RAR archive with junrar into a target folder while showing a non-cancelable progress
 * sheet. The constructor shows the sheet and starts an UnzipThread, which calls back into
 * extractArchive off the UI thread. extractArchive reports progress and every outcome as messages
 * to handler, which moves the bar, shows toasts, notifies the ItemStateListener and dismisses.
 * Cancel sets a flag that is checked between entries; a cancelled or failed run deletes the target
 * folder.
 */
package com.telvaza.morefaster.filemanager.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.impl.FileVolumeManager;
import com.github.junrar.rarfile.FileHeader;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.util.FileOperations;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class UnzipDialog extends BaseDialog {

	private String targetPath;
	
	/**
	 * Static and holding only a WeakReference, so the thread does not keep the dialog alive; if
	 * the dialog has been collected before run starts, nothing is extracted.
	 */
	private static class UnzipThread extends Thread {
		private String archivePath;
		private String destPath;
		/**
		 * Volatile because the UI thread sets it and the worker reads it between entries.
		 */
		private volatile boolean cancelled = false;
		WeakReference<UnzipDialog> dialogRef;

		public UnzipThread(String archivePath, String destPath, UnzipDialog dialog) {
			this.archivePath = archivePath;
			this.destPath = destPath;
			dialogRef = new WeakReference<UnzipDialog>(dialog);
		}

		public boolean isCancelled() {
			return cancelled;
		}

		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		@Override
		public void run() {
			if (!cancelled) {
				if(dialogRef != null && dialogRef.get() != null) {
					dialogRef.get().extractArchive(archivePath, destPath, this);
				}
			}
		}
	}

	private UnzipThread worker;

	private static final int MSG_PROGRESS = 100000;
	private static final int MSG_EXTRACT_FAILED = 100001;
	private static final int MSG_CANCELLED = 100002;
	private static final int MSG_DONE = 100003;
	private static final int MSG_PARAMS_WRONG = 100004;
	private static final int MSG_FILE_NOT_FOUND = 100005;
	private static final int MSG_PASSWORD_WRONG = 100006;

	ItemStateListener callback;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the constructing thread, so views and toasts are touched only
			// there, never on the worker.
			switch (msg.what) {

			case MSG_PROGRESS:
				int percent = msg.arg1;
				getProgressBar().setProgress(percent);
				break;

			case MSG_EXTRACT_FAILED:
				dismissSafely();
				PopupUtil.showToastRes(mContext, R.string.unzip_exception);
				break;

			case MSG_CANCELLED:
				if (callback != null) {
					// A cancel is reported through onItemChecked(null, false), which is also what
					// the file-not-found case uses.
					callback.onItemChecked(null, false);
				}
                PopupUtil.showToastRes(mContext, R.string.cancelled_message);
				dismissSafely();
				break;

			case MSG_DONE:
				getProgressBar().setProgress(100);
				// The callback is cleared after its first notification, and any exception it
				// throws is swallowed, so dismissSafely still runs.
				try {
					if (callback != null) {
						callback.onItemActivated(targetPath);
						callback = null;
					}
				} catch (Exception e) {
				}
				dismissSafely();
				break;

			case MSG_PARAMS_WRONG:
				PopupUtil.showToastRes(mContext, R.string.unzip_params_wrong);
				dismissSafely();
				break;

			case MSG_FILE_NOT_FOUND:
				PopupUtil.showToastRes(mContext, R.string.msgs_file_not_found);
				if (callback != null)
					callback.onItemChecked(null, false);
				dismissSafely();
				break;

			case MSG_PASSWORD_WRONG:
				dismissSafely();
				PopupUtil.showToastRes(mContext, R.string.le_unrar_password);
				break;
			}
		}
	};
	
	/**
	 * The separator is appended so a sibling folder with the same prefix does not count: with base
	 * "/sdcard/out", "/sdcard/out/a" passes, while "/sdcard/outer/a" and "../x" (canonical
	 * "/sdcard/x") fail.
	 */
	private static boolean isInsideDir(String baseCanonical, File file) throws IOException {
		String path = file.getCanonicalPath();
		String prefix = baseCanonical.endsWith(File.separator) ? baseCanonical : baseCanonical + File.separator;
		return path.equals(baseCanonical) || path.startsWith(prefix);
	}

	private void extractArchive(String archivePath, String destPath,
			UnzipThread thread) {

		File archive = new File(archivePath);
		// A missing archive is handed to FileOperations.handleMissingFile, and any error from it
		// is ignored so the file-not-found message is still sent.
		if (!archive.exists()) {
			try {
				FileOperations.handleMissingFile(mContext, archivePath);
			}catch (Exception e) {}

			Message msg = new Message();
			msg.what = MSG_FILE_NOT_FOUND;
			msg.obj = archivePath;
			handler.sendMessage(msg);
			return;
		}

		// Progress is measured against the archive's length on disk, with each entry adding the
		// data size from its header.
		long totalSize = archive.length();
		long readSize = 0;

		Archive rarfile = null;
		try {
			rarfile = new Archive(
					new FileVolumeManager(archive));
			FileHeader itm;
			itm = rarfile.nextFileHeader();
			// An archive with no first header is reported as wrong parameters and nothing is
			// extracted.
			if (itm == null) {
				handler.sendEmptyMessage(MSG_PARAMS_WRONG);
				rarfile.close();
				return;
			}
			// destPath is the same string as targetPath, because the constructor passes it to the
			// thread; it is resolved once here for the containment check on every entry.
			String destCanonical = new File(destPath).getCanonicalPath();
			while (itm != null && !thread.isCancelled()) {
					String rarPath;
					// RAR names may use backslashes as separators, so they are turned into "/"
					// before the entry is joined to destPath.
					if (itm.isUnicode())
						rarPath = (itm.getFileNameW().trim()).replaceAll("\\\\", "/");
					else
						rarPath = itm.getFileNameString().trim().replaceAll("\\\\", "/");
					File file = new File(destPath + "/" + rarPath);
					// Entries that resolve outside the destination folder are skipped without
					// writing anything.
					if (!isInsideDir(destCanonical, file)) {
						itm = rarfile.nextFileHeader();
						continue;
					}
					if (itm.isDirectory()) {
						file.mkdirs();
					} else {
						File parent = file.getParentFile();
						if (parent != null && !parent.exists())
							parent.mkdirs();
						// The stream is closed in finally, so a failing extractFile doesn't leave
						// the file handle open before the exception reaches the catch blocks
						// below.
						FileOutputStream fos = new FileOutputStream(file);
						try {
							readSize += (long) itm.getDataSize();
							rarfile.extractFile(itm, fos);
							fos.flush();
						} finally {
							fos.close();
						}
						// For a 2,000,000-byte archive, entries of 500,000 and then 1,000,000
						// bytes report 25 and then 75; directory entries send no progress.
						int percent = (int) (100L * readSize / totalSize);
						Message msg = new Message();
						msg.what = MSG_PROGRESS;
						msg.arg1 = percent;
						handler.sendMessage(msg);
					}
				itm = rarfile.nextFileHeader();
			}
			rarfile.close();
			final Message msg = new Message();
			// Checked again after the loop, because a cancel that arrives during the last entry
			// still ends the loop normally.
			if (thread.isCancelled()) {
				FileUtils.deleteFile(new File(targetPath));
				msg.what = MSG_CANCELLED;
			} else {
				msg.what = MSG_DONE;
				if(mContext != null) {
					MediaScannerConnection.scanFile(mContext.getApplicationContext(), NavigationUtils.getScanPaths(targetPath), null,
							null);
				}
			}
			msg.arg1 = 100;
			handler.sendMessage(msg);

		} catch (RarException e) {
			FileUtils.deleteFile(new File(targetPath));
			// A CRC error is reported to the user as a wrong password; every other RAR error is
			// shown as a generic extraction failure.
			if(e.getType() == RarException.RarExceptionType.crcError) {
				handler.sendEmptyMessage(MSG_PASSWORD_WRONG);
			} else {
				handler.sendEmptyMessage(MSG_EXTRACT_FAILED);
			}

		} catch (IOException e) {
			// I/O errors, including those from canonical path resolution and file writes, delete
			// the target and are reported as wrong parameters.
			FileUtils.deleteFile(new File(targetPath));
			handler.sendEmptyMessage(MSG_PARAMS_WRONG);
		} finally {
			if (rarfile != null) {
				try {
					rarfile.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public UnzipDialog(Context context, String archivePath, String targetPath, ItemStateListener callback) {
		super(context);
		this.targetPath = targetPath;
		this.callback = callback;

		// Back and outside taps are disabled, so the Cancel button is the only way to stop the
		// run, and it also sets the worker's flag.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setCancelable(false);
		super.showSheet(6,
							cancelListener,
							null,
							null,
							new String[] { context.getString(R.string.concel) },
							context.getString(R.string.unziping),
							null, null, context.getResources().getColor(R.color.le_popup_native_color), true);

		getRightButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));
		getLeftButton().setTextColor(mContext.getResources().getColor(R.color.le_download_btn_sure));
		if (worker != null) {
			worker.setCancelled(true);
		}
		// Field initializers have already run by this point, so handler and cancelListener exist
		// before the worker can post to them.
		worker = new UnzipThread(archivePath, targetPath, this);
		worker.start();
	}

	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismisses at once; the worker stops only after the current entry finishes, then
			// deletes the target and posts MSG_CANCELLED.
			if (worker != null) {
				worker.setCancelled(true);
			}
			dismissSafely();
		}
	};


}
