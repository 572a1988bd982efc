/*
 * Renames, moves and copies files through a FileOperationTask shown by a DelayedProgressDialog,
 * then tells an ItemStateListener the outcome. Each entry point builds an OperationCallback whose
 * execute does the file work, using the task it receives as params[0], while onSuccess and
 * onFailure dismiss the dialog and notify the listener. The rename paths refuse to start when the
 * target already exists and show a toast instead. Transfers first check every pair against the
 * current directory, reject moving a folder into itself, and ask whether to overwrite or make a
 * new copy when targets exist. When an access error occurs, the thread running execute blocks on a
 * lock until the user answers the error dialog.
 */
package com.telvaza.morefaster.filemanager.ledrive.fileops;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.exception.FileAccessException;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.le_model.NamedSize;
import com.telvaza.morefaster.filemanager.model.FileArgs;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.services.MediaMRDService;
import com.telvaza.morefaster.filemanager.ui.dialog.DelayedProgressDialog;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;
import com.telvaza.morefaster.filemanager.util.PopupDialogs;
import com.telvaza.morefaster.filemanager.util.PopupUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileOperations extends
		com.telvaza.morefaster.filemanager.operation.FileOperations {

	/**
	 * Pairs a file with the path it should end up at; ordering uses File.compareTo on the sources
	 * only, and compareTo casts its argument, so comparing with anything but a FilePair throws
	 * ClassCastException.
	 */
	public static class FilePair implements Comparable {
		final File source;
		final File target;

		public FilePair(File source, File target) {
			this.source = source;
			this.target = target;
		}

		@Override
		public int compareTo(Object another) {
			FilePair p = (FilePair) another;
			return compareSource(p);
		}

		public int compareSource(FilePair pair) {
			return this.source.compareTo(pair.source);
		}

	}

	/**
	 * RENAME is handled exactly like MOVE for titles, messages and the transfer call; the public
	 * entry points here pass only MOVE or COPY.
	 */
	private static enum TransferMode {
		COPY, MOVE, RENAME, CREATE_COPY
	};

	public static void moveFiles(final Context context,
			final List<FilePair> paths, SelectionActions fileManager,
			final ItemStateListener listener, List<FileItem> selectedItems) {
		transferFiles(context, TransferMode.MOVE, paths, fileManager, listener,
				selectedItems);
	}

	public static void copyFiles(final Context context,
			final List<FilePair> pairs, SelectionActions fileManager,
			final ItemStateListener listener, List<FileItem> selectedItems) {
		transferFiles(context, TransferMode.COPY, pairs, fileManager, listener,
				selectedItems);
	}

	/**
	 * The target keeps the source's parent folder and takes the new name; with updateDbMode 1 the
	 * MediaStore row is also rewritten in place and the new path rescanned.
	 */
	public static void renameFileAndScan(final Context context,
			final FileItem src, final String newName,
			SelectionActions fileManager, final ItemStateListener listener,
			final int updateDbMode) {
		final File target = new File(src.getParent(), newName);
		final File source = new File(src.getFullPath());

		final DelayedProgressDialog progressDialog = new DelayedProgressDialog(
				context);

		OperationCallback callback = new OperationCallback() {

			@Override
			public int getTitleResId() {
				return R.string.renameing;
			}

			@Override
			public NamedSize getProgressInfo() {
				String title = context.getResources()
						.getString(R.string.renameing);
				return new NamedSize(title, 0);
			}

			@Override
			public void execute(Object... params) {
				// The task passes itself as the only argument when started, so params[0] is the
				// running task.
				FileOperationTask task = (FileOperationTask) params[0];
				// Reports the source path and size before renaming so the dialog has something to
				// show; the rename is skipped if the user cancelled meanwhile.
				task.reportProgress(new NamedSize(source.getAbsolutePath(),
						FileUtils.getFileSize(source)));
				if (!task.isCancelled()) {
					renameAndScan(context.getApplicationContext(),
							source.getAbsolutePath(), target.getAbsolutePath(),
							task, updateDbMode);
				}
			}

			private void renameAndScan(final Context context,
					final String source, final String target,
					FileOperationTask task, final int updateDbMode) {
				try {
					com.telvaza.morefaster.filemanager.util.FileOperations.rename(
							context, source, target, null, task);

					// mode 1: update the media database entry and rescan
					if (updateDbMode == 1) {

						// Single quotes are doubled so the path can sit inside the quoted
						// selection string, e.g. /sd/it's.mp3 becomes /sd/it''s.mp3.
						String srcPath = source.replace("'", "''");
						Uri contentUri = MediaStore.Files.getContentUri(
								"external");
						String mimetype = null;
						// If the MIME lookup fails, mimetype stays null and the row is updated
						// with a null MIME type.
						try {
							mimetype = MimeUtils.getMimeType(context,
									new File(target));
						} catch (Exception e) {

						}
						ContentValues updateValues = new ContentValues();
						updateValues.put(MediaStore.Files.FileColumns.DATA,
								target);
						updateValues.put(MediaStore.Files.FileColumns.MIME_TYPE,
								mimetype);
						// MediaStore keeps this column in seconds, so milliseconds are divided by
						// 1000, e.g. 5500 ms gives 5.
						updateValues.put(
								MediaStore.Files.FileColumns.DATE_MODIFIED,
								(new Date().getTime()) / 1000);

						// The display name is whatever follows the last separator, e.g.
						// /sd/a/b.txt gives b.txt.
						updateValues.put(
								MediaStore.Files.FileColumns.DISPLAY_NAME,
								target.substring(target
										.lastIndexOf(File.separator) + 1));

						// Rewrites only rows whose DATA still holds the old path, so the existing
						// entry is moved rather than a new one added.
						context.getContentResolver().update(
								contentUri,
								updateValues,
								MediaStore.Files.FileColumns.DATA + "=='"
										+ srcPath + "'", null);
						MediaScannerConnection.scanFile(context,
								NavigationUtils.getScanPaths(target),
								null, null);
					}
				} catch (Exception e) {
					throw e;
				}
			}

			@Override
			public void onSuccess() {
				progressDialog.dismiss();
				if (listener != null) {
					// If building the item fails, the listener is still called, but with a null
					// item.
					FileItem item = null;
					try {
						item = FileUtils.createFileItem(target);
					} catch (Throwable throwable) {

					}
					listener.onItemChecked(item, false);
				}
				refreshContext(context);
			}

			@Override
			public void onFailure() {
				// On failure the listener gets the original item, since the target may not exist.
				progressDialog.dismiss();
				if (listener != null) {
					listener.onItemChecked(src, false);
				}
			}

		};

		final FileOperationTask task = new FileOperationTask(context, callback,
				progressDialog, fileManager.getSelection());

		// The existence check runs before anything is started; when it hits, the task is built but
		// never executed and no dialog appears.
		if (target.exists()) {
			PopupUtil.showToastRes(context, R.string.contain_file_name);
		} else {
			progressDialog.setActionListener(new DelayedProgressDialog.CancelListener() {

				@Override
				public void onCancel() {
					task.cancel(true);
				}

			});
			// Cancelling the dialog cancels the task; execute then sees isCancelled before it
			// renames.
			task.execute(task);
			progressDialog.show();
		}
	}

	public static void renameFile(final Context context, final FileItem item,
			final String newName, SelectionActions fileManager,
			final ItemStateListener listener) {
		performRename(context, item, newName, fileManager, listener);
	}

	/**
	 * Same flow as renameFileAndScan, but media updates go through MediaMRDService instead of a
	 * direct MediaStore update, and a pending-delete flag on the task can clear the target first.
	 */
	public static void performRename(final Context context,
			final FileItem item, final String newName,
			SelectionActions fileManager, final ItemStateListener listener) {
		final File target = new File(item.getParent(), newName);
		final File source = new File(item.getFullPath());

		final DelayedProgressDialog progressDialog = new DelayedProgressDialog(
				context);

		OperationCallback callback = new OperationCallback() {

			@Override
			public int getTitleResId() {
				return R.string.renameing;
			}

			@Override
			public NamedSize getProgressInfo() {
				String title = context.getResources()
						.getString(R.string.renameing);
				return new NamedSize(title, 0);
			}

			@Override
			public void execute(Object... params) {
				FileOperationTask task = (FileOperationTask) params[0];
				task.reportProgress(new NamedSize(source.getAbsolutePath(),
						FileUtils.getFileSize(source)));
				if (!task.isCancelled()) {
					renameAndNotify(context.getApplicationContext(),
							source.getAbsolutePath(), target.getAbsolutePath(),
							task);
				}
			}

			private void renameAndNotify(final Context context,
					final String source, final String target,
					FileOperationTask task) {
				// When pending delete is set, the existing target is removed before renaming,
				// except when the paths match ignoring case, so a case-only rename such as a.txt
				// to A.txt never deletes anything; the flag is reset so it acts once.
				if (task.isPendingDelete()) {
					final File destFile = new File(target);
					if (!source.equalsIgnoreCase(target)) {
						FileUtils.deleteFile(destFile);
					}
					task.setPendingDelete(false);
				}

				try {
					com.telvaza.morefaster.filemanager.util.FileOperations.rename(
							context, source, target, null, task);
					Intent intent = new Intent();
					intent.setClass(context, MediaMRDService.class);
					Bundle bundle = new Bundle();
					// The service receives both the old and new paths in a FileArgs stored under
					// the key fileModel.
					FileArgs model = new FileArgs(3, source, target);
					bundle.putSerializable("fileModel", model);
					intent.putExtras(bundle);
					context.startService(intent);
				} catch (Exception e) {
					throw e;
				}
			}

			@Override
			public void onSuccess() {
				progressDialog.dismiss();
				if (listener != null) {
					FileItem updatedItem = null;
					try {
						updatedItem = FileUtils.createFileItem(target);
					} catch (Throwable throwable) {

					}
					listener.onItemChecked(updatedItem, false);
				}
				refreshContext(context);
			}

			@Override
			public void onFailure() {
				progressDialog.dismiss();
				if (listener != null) {
					listener.onItemChecked(item, false);
				}
			}

		};

		final FileOperationTask task = new FileOperationTask(context, callback,
				progressDialog, fileManager.getSelection());

		// The toast wording depends on whether the clash is with a folder or a file.
		if (target.exists()) {
			int textId = R.string.contain_file_name;
			if (target.isDirectory()) {
				textId = R.string.contain_folder_name;
			}
			PopupUtil.showToastRes(context, textId);
		} else {
			progressDialog.setActionListener(new DelayedProgressDialog.CancelListener() {

				@Override
				public void onCancel() {
					task.cancel(true);
				}

			});
			task.execute(task);
			progressDialog.show();
		}
	}

	/**
	 * Checks run in order: a manager must be present, every pair must be complete and target the
	 * current directory, and a move must pass isValidDestination. Only then is the task built, and
	 * it may still wait for the user's conflict choice.
	 */
	private static void transferFiles(final Context context,
			final TransferMode mode, final List<FilePair> pairs,
			SelectionActions fileManager, final ItemStateListener listener,
			List<FileItem> selectedItems) {
		if (fileManager == null) {
			PopupDialogs.createOkPopup(context, R.string.error_title,
					R.string.msgs_illegal_argument).showDialog();
			return;
		}

		String curDirPath = fileManager.getCurrentPath();
		int size = pairs.size();
		// Example: with current dir /sd/x, a target /sd/y/f has parent /sd/y, so it fails and the
		// whole batch is abandoned with an error popup.
		for (int iter = 0; iter != size; ++iter) {
			FilePair pair = pairs.get(iter);
			if (pair.source == null || pair.target == null) {
				PopupDialogs.createOkPopup(context, R.string.error_title,
						R.string.msgs_illegal_argument).showDialog();
				return;
			}
			String targetParentPath = pair.target.getParent();
			// assert target is in current directory
			if (targetParentPath == null
					|| targetParentPath.compareTo(curDirPath) != 0) {
				PopupDialogs.createOkPopup(context, R.string.error_title,
						R.string.msgs_illegal_argument).show();
				return;
			}
		}

		// Only moves are checked for a folder being placed inside itself; copies skip this.
		if (mode.compareTo(TransferMode.MOVE) == 0) {
			if (!isValidDestination(context.getApplicationContext(), pairs,
					curDirPath)) {
				return;
			}
		}

		final DelayedProgressDialog progressDialog = new DelayedProgressDialog(
				context);
		OperationCallback callback = new OperationCallback() {

			@Override
			public int getTitleResId() {
				if (opMode.compareTo(TransferMode.MOVE) == 0
						|| opMode.compareTo(TransferMode.RENAME) == 0) {
					return R.string.waiting_dialog_moving_title;
				} else {
					return R.string.waiting_dialog_copying_title;
				}
			}

			@Override
			public NamedSize getProgressInfo() {
				// currentIndex is written by execute as it walks the pairs, so the message names
				// the pair in progress.
				File source = opPairs.get(currentIndex).source;
				File target = opPairs.get(currentIndex).target;
				String message = opContext.getResources().getString(
						opMode.compareTo(TransferMode.MOVE) == 0
								|| opMode.compareTo(TransferMode.RENAME) == 0
								? R.string.waiting_dialog_moving_msg
								: R.string.waiting_dialog_copying_msg,
						source.getAbsolutePath(), target.getAbsolutePath());
				return new NamedSize(message, 0);
			}

			@Override
			public void onSuccess() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (opListener != null) {
					opListener.onItemChecked(null, true);
				}
				refreshContext(context.getApplicationContext());
				// opPairs is the same list the caller passed in, so this empties the caller's
				// list.
				opPairs.clear();
			}

			// State shared between execute, the progress query and the error dialog callbacks;
			// lock and errorHandled let execute wait for the user's answer.
			private int currentIndex = 0;
			Throwable pendingError;
			final Context opContext = context;
			final TransferMode opMode = mode;
			final List<FilePair> opPairs = pairs;
			final ItemStateListener opListener = listener;
			final Object lock = new Object();
			boolean errorHandled;

			@Override
			public void execute(Object... params) throws Throwable {
				// Cleared at the start of each run so an error from an earlier run is not thrown
				// again.
				pendingError = null;

				FileOperationTask task = (FileOperationTask) params[0];
				int size = opPairs.size();
				// Pairs are processed in list order; cancelling stops before the next pair, not in
				// the middle of one.
				for (int iter = 0; iter < size && !task.isCancelled(); iter++) {
					currentIndex = iter;
					File source = opPairs.get(iter).source;
					File target = opPairs.get(iter).target;
					transferEntry(opContext, source, target, opMode, task);
				}
			}

			@Override
			public void onFailure() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (opListener != null) {
					opListener.onItemChecked(null, true);
				}
			}

			private void transferEntry(final Context context,
					final File source, final File target,
					TransferMode transferMode, FileOperationTask task)
					throws Throwable {

				// A move onto itself is always skipped, and a copy onto itself only goes ahead
				// when pending delete is set, which the conflict popup's second listener does.
				if (source.compareTo(target) == 0) {
					if (!task.isPendingDelete()
							|| transferMode.compareTo(TransferMode.MOVE) == 0) {
						return;
					}
				}
				try {
					String srcPath = source.getAbsolutePath();
					// Directory sources get a trailing separator, e.g. /sd/a becomes /sd/a/,
					// before being handed to move or copy.
					if (source.isDirectory()) {
						srcPath += File.separator;
					}

					if (transferMode.compareTo(TransferMode.MOVE) == 0
							|| transferMode.compareTo(TransferMode.RENAME) == 0) {
						com.telvaza.morefaster.filemanager.util.FileOperations
								.move(context.getApplicationContext(),
										srcPath, target
												.getAbsolutePath(), null, task,
										source.isDirectory());
					} else {
						com.telvaza.morefaster.filemanager.util.FileOperations
								.copy(context.getApplicationContext(),
										srcPath, target
												.getAbsolutePath(), null, task);
					}
				} catch (Exception e) {
					// Any other exception ends the run and leads to onFailure; a
					// FileAccessException is shown to the user first.
					if (!(e instanceof FileAccessException)) {
						throw e;
					}
					// Every outcome marks the error handled and wakes the waiting thread; onError
					// also stores the error so execute can rethrow it.
					ErrorReporter.DialogCallback dialogCallback = new ErrorReporter.DialogCallback() {

						@Override
						public void onSuccess() {
							synchronized (lock) {
								errorHandled = true;
								lock.notify();
							}
						}

						@Override
						public void onError(Throwable error) {
							pendingError = error;
							synchronized (lock) {
								errorHandled = true;
								lock.notify();
							}
						}

						@Override
						public void onCancelled() {
							synchronized (lock) {
								errorHandled = true;
								lock.notify();
							}
						}

					};
					// Reset before reporting, and checked in a loop, so the wait ends only after
					// this report is answered, even if the callback fires before wait is reached.
					errorHandled = false;
					ErrorReporter.report(context, e, false, true,
							dialogCallback);
					synchronized (lock) {
						while (!errorHandled) {
							lock.wait();
						}
					}
					// An error from the dialog ends execute; on success or cancel the loop goes on
					// to the next pair.
					if (pendingError != null) {
						throw pendingError;
					}
				}
			}

		};

		// The task gets its own copy of the selection list.
		List<FileItem> items = new ArrayList<FileItem>();
		items.addAll(selectedItems);
		final FileOperationTask task = new FileOperationTask(
				context.getApplicationContext(), callback, progressDialog,
				items);
		progressDialog.setActionListener(new DelayedProgressDialog.CancelListener() {

			@Override
			public void onCancel() {
				task.cancel(true);
			}

		});

		// Conflicts are checked only when the manager returns a file list. The first listener
		// overwrites, the second sets pending delete, and the third does nothing, so the task
		// never runs.
		if (fileManager.getAllFiles() != null
				&& hasExistingTargets(pairs, mode)) {
			PopupDialogs
					.createListPopup(
							context,
							R.string.overwrite,
							R.string.creat_new,
							android.R.string.cancel,
							R.string.file_conflict,
							context.getString(R.string.msgs_conflict_files),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									task.setPendingDelete(false);
									task.execute(task);
									progressDialog.show();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									task.setPendingDelete(true);
									task.execute(task);
									progressDialog.show();
								}

							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).showDialog();
		} else {
			task.execute(task);
		}
	}

	/**
	 * For COPY any existing target counts; for other modes a target equal to its source is
	 * ignored, e.g. moving /sd/x/f onto /sd/x/f is no conflict.
	 */
	private static boolean hasExistingTargets(List<FilePair> pairs,
			TransferMode mode) {
		boolean pending = false;
		if (mode.equals(TransferMode.COPY)) {
			for (int iter = 0; iter < pairs.size(); iter++) {
				FilePair pair = pairs.get(iter);
				if (pair.target.exists()) {
					pending = true;
					break;
				}
			}
		} else {
			for (int iter = 0; iter < pairs.size(); iter++) {
				FilePair pair = pairs.get(iter);
				if (pair.target.exists()
						&& !(pair.target.equals(pair.source))) {
					pending = true;
					break;
				}
			}
		}
		return pending;
	}

	/**
	 * True when any existing file's full path equals any target's absolute path exactly as
	 * strings; the first match breaks both loops.
	 */
	private static boolean hasTargetConflict(List<FilePair> pairs,
			List<FileItem> existingFiles) {
		int size = existingFiles.size();
		boolean haveSame = false;
		for (int i = 0; i != size; ++i) {
			int pairSize = pairs.size();
			for (int k = 0; k != pairSize; ++k) {
				FileItem it = existingFiles.get(i);
				File target = pairs.get(k).target;
				String targetAbosulutePath = target.getAbsolutePath();
				String itPath = it.getFullPath();
				if (itPath.compareTo(targetAbosulutePath) == 0) {
					haveSame = true;
					break;
				}
			}
			if (haveSame) {
				break;
			}
		}
		return haveSame;
	}

	/**
	 * Checks every pair and stops at the first bad one with an error popup; true means every
	 * source may be moved into curDirPath.
	 */
	private static boolean isValidDestination(final Context context,
			List<FilePair> pairs, String curDirPath) {
		int size = pairs.size();
		for (int iter = 0; iter != size; ++iter) {
			FilePair pair = pairs.get(iter);
			String sourcePath = pair.source.getAbsolutePath();
			String targetPath = pair.target.getAbsolutePath();

			// Rejects moving a folder into itself or into its own subtree. Example: source /sd/a
			// with current dir /sd/a/b gives parents /sd/a and /sd, which differ, so it is
			// rejected. A folder whose name only begins with the source's, such as /sd/ab/c for
			// /sd/a, is not inside it and is allowed.
			if (curDirPath != null
					&& (curDirPath.startsWith(sourcePath + File.separator) && !(new File(
							curDirPath).getParent().equals(new File(sourcePath)
							.getParent())) || curDirPath.equals(sourcePath))) {
				PopupDialogs.createOkPopup(context, R.string.error_title,
						R.string.msgs_illegal_argument).showDialog();
				return false;
			}
			if ((curDirPath.startsWith(sourcePath + File.separator) && !(new File(curDirPath)
					.getParent().equals(new File(sourcePath).getParent()))
					|| curDirPath.equals(sourcePath))) {
				PopupDialogs.createOkPopup(context, R.string.error_title,
						R.string.msgs_illegal_argument).showDialog();
				return false;
			}
		}
		return true;
	}
}
