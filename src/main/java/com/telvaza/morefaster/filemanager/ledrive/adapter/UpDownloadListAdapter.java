/*
 * Binds UpDownloadTaskGroup transfers to list rows, with row buttons that tell the
 * UpDownloadMonitor to pause, start or delete a task by id. Row 0 is laid out as the running
 * transfer: it gets the in-progress header, the first divider and the only enabled pause/resume
 * button. Row 1 gets the waiting header. Whether a row shows its detail and button panels comes
 * from a tag on the row view. setTransfers swaps in a new list and redraws.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.widget.LeProgressBar;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadMonitor;
import com.telvaza.morefaster.filemanager.ledrive.updownload.UpDownloadTaskGroup;
import com.telvaza.morefaster.filemanager.ledrive.view.ViewHolder;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;

import java.util.List;

public class UpDownloadListAdapter extends BaseListAdapter<UpDownloadTaskGroup> implements PinnedSectionListView.PinnedItemSource {

	private Context mContext;
	/**
	 * Receives the pause, start and delete calls, each by task id.
	 */
	private UpDownloadMonitor transferManager;

	public UpDownloadListAdapter(Context context, List<UpDownloadTaskGroup> items, int layoutRes) {
		super(context, items, layoutRes);
		mContext = context;
		transferManager = UpDownloadMonitor.getInstance(mContext);
	}

	@Override
	public int getCount() {
		// Size of the current list, which setTransfers replaces wholesale.
		return items.size();
	}


	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}


	@Override
	public void bindTransferItem(ViewHolder helper, UpDownloadTaskGroup item) {
		
		// The task is read from items by holder position, so the item argument is not used.
		int i = helper.getPosition();
		
		final UpDownloadTaskGroup task = items.get(i);
		
		((LeProgressBar) helper.getView(R.id.updownload_progressbar)).setProgress(task.progress);
		((TextView)helper.getView(R.id.tv_updownload_file_name)).setText(mContext.getString(R.string.updownload_filename) + " " + task.currentDir);
		((TextView)helper.getView(R.id.tv_updownload_des)).setText(mContext.getString(R.string.updownload_des) + " " + task.localDir );
		((TextView)helper.getView(R.id.tv_updownload_source)).setText(mContext.getString(R.string.updownload_source) + " " + task.source);
		((TextView)helper.getView(R.id.tv_updownload_left_time)).setText(mContext.getString(R.string.updownload_left_time) + " " + task.calculateLeftTime());
		((TextView)helper.getView(R.id.tv_updownload_progress_size)).setText(mContext.getString(R.string.updownload_progress) + " " + task.progress + "%");
		((TextView)helper.getView(R.id.tv_updownload_speed)).setText(mContext.getString(R.string.updownload_speed) + " " + CommonUtils.formatSpeed(Math.abs(task.speed)));
		ImageView updownloadItemIcon = ((ImageView)helper.getView(R.id.updownload_item_icon));
		if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
			updownloadItemIcon.setImageResource(R.drawable.ic_download_icon);
		} else {
			updownloadItemIcon.setImageResource(R.drawable.ic_upload_icon);
		}
		
		TextView tvName = (TextView) helper.getView(R.id.tv_updownload_name);
		TextView tvFail = (TextView) helper.getView(R.id.tv_updownload_fail);
		TextView tvDivider = (TextView) helper.getView(R.id.tv_divider);
		TextView tvDivider2 = (TextView) helper.getView(R.id.tv_divider2);
		// Only status 6 shows the failure label; every other status hides it again on recycled
		// rows.
		if (task.status == 6) {
			tvFail.setVisibility(View.VISIBLE);
		}else {
			tvFail.setVisibility(View.GONE);
		}
		
		TextView tvType =((TextView)helper.getView(R.id.tv_updownload_header));
		// Only rows 0 and 1 carry a header: row 0 the in-progress label and row 1 the waiting
		// label.
		if (i == 0 || i == 1) {
			tvType.setVisibility(View.VISIBLE);
			tvType.setText((i==0?mContext.getString(R.string.updownload_updownloading):mContext.getString(R.string.updownload_waiting)));
		}else {
			tvType.setVisibility(View.GONE);
		}
		
		// Row 0 uses the first divider, every later row the second.
		if (i == 0) {
			tvDivider.setVisibility(View.VISIBLE);
			tvDivider2.setVisibility(View.GONE);
		}else {
			tvDivider.setVisibility(View.GONE);
			tvDivider2.setVisibility(View.VISIBLE);
		}

		Button btnResumeOrPause = ((Button)helper.getView(R.id.btn_resume_or_pause));
		// Only row 0 can be paused or resumed, while cancel stays active on every row.
		btnResumeOrPause.setEnabled(i == 0);
		Button btnCancel = ((Button)helper.getView(R.id.btn_cancel));
		
		// Statuses 1 and 3 are labelled Pause and all others Continue, matching the click handler
		// below.
		if (task.status == 1
				|| task.status == 3) {
			btnResumeOrPause.setText(mContext.getString(R.string.updownload_pause));
		}else {
			btnResumeOrPause.setText(mContext.getString(R.string.updownload_continue));
		}
		
		// Captures this row's task. As the label says, statuses 1 and 3 pause that task by id, and
		// any other status starts it again.
		btnResumeOrPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (task.status == 1 || task.status == 3) {
					transferManager.pauseTask(task.id, true);
				}else {
					transferManager.startTask(task.id, true);
				}

			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Deletes by id; this adapter's list changes only when setTransfers supplies a new
				// one.
				transferManager.deleteTask(task.id, true);

			}
		});
		LinearLayout llDetail = ((LinearLayout)helper.getView(R.id.ll_detail));
		LinearLayout llButtons = ((LinearLayout)helper.getView(R.id.ll_buttons));
		
		// The expanded flag lives as a tag on the row root; a missing tag counts as collapsed.
		Boolean isVisible = (Boolean) helper.getView(R.id.updownload_item).getTag(R.id.updownload_item);
		
		if (isVisible != null && isVisible) {
			llDetail.setVisibility(View.VISIBLE);
			llButtons.setVisibility(View.VISIBLE);
		} else {
			llDetail.setVisibility(View.GONE);
			llButtons.setVisibility(View.GONE);
		}
		
		// Zero or one name picks the single-file format and more names pick the multi-file one.
		// Both are formatted with the first name, so driveNames must hold at least one entry.
		String res = Boolean.valueOf(task.driveNames.size() <= 1) ? mContext.getString(R.string.updownload_single_file_name) : mContext.getString(R.string.updownload_mutil_files_name);
		StringBuilder sb = new StringBuilder(String.format(res,  task.driveNames.get(0)));
		
		// Statuses 1 and 2 show the active verb, and 3, 5 and 6 the waiting one. Any other status
		// leaves the name text from the view's previous bind.
		switch (task.status) {
		case 1:
		case 2:
			if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
				tvName.setText(mContext.getString(R.string.updownload_downloading) + sb.toString());
			}else {
				tvName.setText(mContext.getString(R.string.updownload_uploading) + sb.toString());
			}
			break;
		case 3:
			if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
				tvName.setText(mContext.getString(R.string.updownload_waiting_download) + sb.toString());
			}else {
				tvName.setText(mContext.getString(R.string.updownload_waiting_upload) + sb.toString());
			}
			break;
		case 5:
		case 6:
			if (task.type == UpDownloadTaskGroup.TYPE_DOWNLOAD) {
				tvName.setText(mContext.getString(R.string.updownload_waiting_download) + sb.toString());
			}else {
				tvName.setText(mContext.getString(R.string.updownload_waiting_upload) + sb.toString());
			}
			break;
		
		}
		
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// No view type is pinned, so no section header stays fixed.
		return false;
	}

	@Override
	public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public GestureDetector getGestureDetector() {
		return null;
	}

	public void setTransfers(List<UpDownloadTaskGroup> transfers) {
		// Stores the given list reference rather than a copy, then redraws.
		items = transfers;
		notifyDataSetChanged();
	}
}
