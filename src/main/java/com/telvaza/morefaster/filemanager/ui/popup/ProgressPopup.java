/*
 * Shows the progress of a zip4j compress or unzip task and lets the user cancel it. A background
 * thread started in the constructor checks the ProgressMonitor every 50 ms and posts it to the
 * handler. The handler updates the bar and the current file name while the task is busy; on
 * success it fills the bar, notifies the listener, closes and rescans the affected paths.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.ui.widgets.NumberProgressBar;
import com.telvaza.morefaster.filemanager.util.NavigationUtils;

import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;

public class ProgressPopup extends BasePopup {

	/**
	 * Values for the constructor's action argument, which picks the title.
	 */
	public static int ACTION_COMPRESS = 1;
	public static int ACTION_UNZIP = 2;
	private TextView titleView;
	private Button cancelButton;
	private NumberProgressBar progressBar;
	private TextView contextView;
	ItemStateListener listener;
	final ProgressMonitor task;
	private String filePath;
	private int action;

	/**
	 * An action other than ACTION_UNZIP or ACTION_COMPRESS leaves the layout's title. zipPath is
	 * both the file deleted on cancel and the path given to the media scan on success.
	 */
	public ProgressPopup(Context context, final ProgressMonitor task,
			String zipPath, ItemStateListener listener, int action) {
		super(context);
		this.listener = listener;
		this.filePath = zipPath;
		this.task = task;
		this.action = action;

		if (action == ACTION_UNZIP) {
			titleView.setText(context.getResources().getString(
					R.string.unziping));
		} else if (action == ACTION_COMPRESS) {
			titleView.setText(context.getResources().getString(
					R.string.compressing));
		}

		cancelButton.setOnClickListener(clickListener);

		// polls the task state and forwards updates to the handler
		new Thread(new Runnable() {
			@Override
			public void run() {
				// States -19, -18, -20 and -17 call cancelAllTasks and end the loop, and of these
				// only -17 posts the task. While busy, it posts on every pass. Otherwise it posts
				// once and stops when the result is success or error, and keeps polling if there
				// is no such result yet.
				while (true) {
					try {
						// The 50 ms pause limits updates to about 20 messages a second; an
						// interrupt only cuts the wait short.
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}

					if (task.getState() == -19) {
						task.cancelAllTasks();
						break;
					}
					if (task.getState() == -18) {
						task.cancelAllTasks();
						break;
					}
					if (task.getState() == -20) {
						task.cancelAllTasks();
						break;
					}
					if (task.getState() == -17) {
						task.cancelAllTasks();
						Message message = new Message();
						message.obj = task;
						handler.sendMessage(message);
						break;
					}
					if (task.getState() == ProgressMonitor.STATE_BUSY) {
						Message message = new Message();
						message.obj = task;
						handler.sendMessage(message);
						continue;
					}
					if (task.getResult() == ProgressMonitor.RESULT_SUCCESS) {
						Message message = new Message();
						message.obj = task;
						handler.sendMessage(message);
						break;
					}
					if (task.getResult() == ProgressMonitor.RESULT_ERROR) {
						Message message = new Message();
						message.obj = task;
						handler.sendMessage(message);
						break;
					}
				}
			}
		}).start();
	}

	@Override
	protected void initViews() {
		progressBar = (NumberProgressBar) contentView
				.findViewById(R.id.progress_bar);
		cancelButton = (Button) contentView
				.findViewById(R.id.progress_concel_btn);
		contextView = (TextView) contentView.findViewById(R.id.progress_context);
		titleView = (TextView) contentView.findViewById(R.id.progress_title);

	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == cancelButton) {
				// Cancel calls cancelAllTasks, deletes the file at zipPath and closes. File.delete
				// removes only a file or an empty directory, and its result is ignored.
				task.cancelAllTasks();
				File file = new File(filePath);
				file.delete();
				dismissIfShowing();
			}
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The state is read again here, so the branch follows the monitor as it is when the
			// message is handled, not when it was posted.
			ProgressMonitor task = (ProgressMonitor) msg.obj;
			if (task.getState() == -17) {
			}

			if (task.getState() == ProgressMonitor.STATE_BUSY) {
				int current = task.getPercentDone();
				String path = task.getFileName();
				progressBar.setProgress(current);
				contextView.setText(path);
			} else if (task.getResult() == ProgressMonitor.RESULT_SUCCESS) {
				progressBar.setProgress(100);
				if (listener != null) {
					listener.onItemChecked(null, false);
				}
				dismissIfShowing();
				MediaScannerConnection.scanFile(mContext,
						NavigationUtils.getScanPaths(filePath), null, null);
			} else if (task.getResult() == ProgressMonitor.RESULT_ERROR) {

			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.popup_progress;
	}

}
