/*
 * Supplies the rows of a cloud-drive file list, keeps a multi-item selection and reports row slide
 * expand and collapse events to a Handler. items holds the rows and selectedItems holds the chosen
 * FileItems. checkStates is a per-position array of checked flags built from selectedItems by
 * refreshCheckStates, so every method that changes the rows or the selection calls it before the
 * list redraws. getView inflates or reuses a row, picks a placeholder icon set by media type,
 * loads previews through the image loader, and fills in size, name, downloaded mark, checkbox and
 * dividers. onExpand and onCollapse post the new and previous slid positions to the handler given
 * at construction.
 */
package com.telvaza.morefaster.filemanager.ledrive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CloudUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.CommonUtils;
import com.telvaza.morefaster.filemanager.ledrive.cloud.FileIconHelper;
import com.telvaza.morefaster.filemanager.ledrive.fragment.DriveFragment;
import com.telvaza.morefaster.filemanager.ledrive.model.FileItem;
import com.telvaza.morefaster.filemanager.ledrive.view.CheckableLinearLayout;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriveFileItemAdapter extends MultiChoiceBaseAdapter implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener {
	private final String TAG = "DriveFileItemAdapter";
	private Context mContext;
	private Handler mHandler;
	/**
	 * The rows in adapter order; the positions of getItem, getItemId and checkStates all index
	 * into this list.
	 */
	private ArrayList<FileItem> items = new ArrayList<FileItem>();
	private boolean enabled = true;
	private boolean checkable = false;
	/**
	 * Sized to getCount() by refreshCheckStates. The methods that replace or append items rebuild
	 * it, so its positions match the list.
	 */
	private SelectionState[] checkStates;
	private FileIconHelper thumbnailLoader;
	private final int optionOne = 1;
	private final int optionTwo = 2;
	private final int optionThree = 3;
	private static final String navigationTag = "ledrive.navigationfragment";
	/**
	 * Chosen items, tested with contains and remove, so FileItem equality decides membership;
	 * refreshCheckStates copies this list into checkStates.
	 */
	private List<FileItem> selectedItems = new ArrayList<FileItem>();
	private boolean showLastDivider;
	private ViewHolder holder;
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();
	private HashMap itemCache = new HashMap();
	private FileItem currentItem;
	/**
	 * Per-media-type display options: each shows one drawable while loading, on failure and for an
	 * empty URI, and caches in memory and on disk as RGB_565 bitmaps (two bytes per pixel).
	 */
	private DisplayImageOptions defaultOptions;
	private DisplayImageOptions folderOptions;
	private DisplayImageOptions videoOptions;
	private DisplayImageOptions fileOptions;
	private DisplayImageOptions audioOptions;
	private DisplayImageOptions docOptions;
	private DisplayImageOptions appOptions;
	private DisplayImageOptions zipOptions;
	private boolean pendingRefresh = false;
	private boolean scrollLocked = false;
	private String searchKey = "";
	private int viewMode = 1;
	// 表示当前曾经滑动过的item
	public int selectedPosition = -1;
	// 是否继续使用当前焦点
	public boolean keepFocus = false;
	// 为true时隐藏已下载标记
	private boolean loadingPaused = false;

	/**
	 * getView reads the key only when DriveFragment.getCurrentMode() returns 3, so a new key shows
	 * at the next redraw.
	 */
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * Builds an adapter with no saved state and no handler.
	 */
	public DriveFileItemAdapter(Context context, ArrayList<FileItem> items) {
		this(null, context, items, null);

	}

	/**
	 * Copies the list into the adapter's own list and builds the image options; refreshCheckStates
	 * comes last, and with an empty selection it gives one false flag per item.
	 */
	public DriveFileItemAdapter(Bundle savedInstanceState,
								Context context, ArrayList<FileItem> items, Handler mHandler) {
		super(savedInstanceState);
		setItems(items);
		mContext = context;
		this.mHandler = mHandler;
		thumbnailLoader = new FileIconHelper(context);

		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		folderOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_folder)
				.showImageOnFail(R.drawable.mycloud_list_folder)
				.showImageForEmptyUri(R.drawable.mycloud_list_folder)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		videoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_video_default)
				.showImageOnFail(R.drawable.img_video_default)
				.showImageForEmptyUri(R.drawable.img_video_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		fileOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_file)
				.showImageOnFail(R.drawable.mycloud_list_file)
				.showImageForEmptyUri(R.drawable.mycloud_list_file)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		audioOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_audio)
				.showImageOnFail(R.drawable.mycloud_list_audio)
				.showImageForEmptyUri(R.drawable.mycloud_list_audio)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		docOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_file)
				.showImageOnFail(R.drawable.mycloud_list_file)
				.showImageForEmptyUri(R.drawable.mycloud_list_file)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		appOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_app)
				.showImageOnFail(R.drawable.mycloud_list_app)
				.showImageForEmptyUri(R.drawable.mycloud_list_app)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		zipOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mycloud_list_zip)
				.showImageOnFail(R.drawable.mycloud_list_zip)
				.showImageForEmptyUri(R.drawable.mycloud_list_zip)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		refreshCheckStates();

	}

	/**
	 * While set, getView hides every downloaded mark; addItems and clearItems set it, while
	 * replaceItems and resetItems clear it.
	 */
	public void pauseLoading() {
		this.loadingPaused = true;
	}

	public void resumeLoading() {
		this.loadingPaused = false;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list do
	 * not alter the rows; items must be non-null because the loop reads its size.
	 */
	private void setItems(ArrayList<FileItem> items) {
		if (items != null) {
			this.items.clear();
		}
		for (int index = 0; index < items.size(); index++) {
			this.items.add(items.get(index));
		}
	}

	/**
	 * Allocates a fresh array of getCount() flags, each true when selectedItems contains the item
	 * at that position: rows [a, b, c] with selection [c] give [false, false, true]; selected
	 * items no longer in the rows stay in selectedItems without a flag.
	 */
	private void refreshCheckStates() {
		int itemCount = getCount();
		checkStates = new SelectionState[itemCount];

		for (int i = 0; i < itemCount; ++i) {
			FileItem item = (FileItem) getItem(i);

			try {
				checkStates[i] = new SelectionState();
				checkStates[i].checked = selectedItems.contains(item);
			}
			catch (Exception ex) {
				// Do nothing here, just avoid the crash
			}
		}
	}

	/**
	 * Empties the selection, rebuilds all flags as false and redraws.
	 */
	@Override
	public void clearSelection() {

		selectedItems.clear();

		refreshCheckStates();
		notifyDataSetChanged();

	}

	/**
	 * Adds each row not already selected, so the selection gets no duplicates, and rebuilds the
	 * flags after every add; no redraw is requested here, so checkboxes change at the next redraw.
	 */
	@Override
	public void selectAll() {
		for (int index = 0; index < items.size(); index++) {
			if (!selectedItems.contains(items.get(index)))
				selectedItems.add(items.get(index));

			refreshCheckStates();

		}
	}

	/**
	 * Takes a new list, turns the downloaded marks back on and recomputes flags against the
	 * existing selection.
	 */
	public void replaceItems(ArrayList<FileItem> items) {
		resumeLoading();
		setItems(items);
		refreshCheckStates();
		notifyDataSetChanged();
	}

	/**
	 * Appends and rebuilds checkStates, so the new rows get a flag from the current selection.
	 */
	public void addItems(ArrayList<FileItem> items) {
		// Downloaded marks stay hidden after an append until replaceItems or resetItems runs.
		pauseLoading();
		if (this.items == null) {
			this.items = new ArrayList<FileItem>();
		}
		this.items.addAll(items);
		refreshCheckStates();
		notifyDataSetChanged();
	}

	/**
	 * Empties the rows without rebuilding checkStates or redrawing, so the flags keep their old
	 * length until the next refresh.
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
		pauseLoading();
	}

	/**
	 * Like replaceItems, but redraws through the base class notifyDataSetChanged.
	 */
	public void resetItems(ArrayList<FileItem> items) {
		resumeLoading();
		setItems(items);
		refreshCheckStates();
		super.notifyDataSetChanged();
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	/**
	 * Flips the flag at pos. Only when the row view carries a ViewHolder tag is the flag mirrored
	 * onto the checkbox and the item added to or removed from selectedItems; an out-of-range pos
	 * is logged and the list is still redrawn.
	 */
	public void toggleItem(View view, FileItem fileItem, int pos) {
		try {
			checkStates[pos].checked = !checkStates[pos].checked;
			holder = (ViewHolder) view.getTag();
			if (holder != null) {

				holder.checkBox.setChecked(checkStates[pos].checked);
				if (checkStates[pos].checked) {
					if (!selectedItems.contains(fileItem))
						selectedItems.add(fileItem);
				}

				if (!checkStates[pos].checked) {
					if (selectedItems.contains(fileItem))
						selectedItems.remove(fileItem);
				}

			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(TAG, "ArrayIndexOutOfBoundsException:" + e.getMessage());
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so changes the caller makes alter the adapter's selection.
	 */
	public List<FileItem> getSelectedItems() {
		return selectedItems;
	}

	/**
	 * Stops at the first selected folder; an empty selection gives false.
	 */
	public boolean hasDirectorySelected() {
		if (selectedItems != null) {
			for (int i = 0; i < selectedItems.size(); i++) {
				if (selectedItems.get(i).isDir())
					return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Stores keepFocus so that later getView calls leave the current focus alone.
	 */
	public void updateItems(ArrayList<FileItem> items, boolean isKeepFocus) {
		setItems(items);
		refreshCheckStates();
		keepFocus = isKeepFocus;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when rows are inserted or removed.
		return position;
	}

	public void setShowLastDivider(boolean showLastDivider) {
		this.showLastDivider = showLastDivider;
	}

	/**
	 * Every action item click is reported as handled.
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {

		// Returning true lets the action mode start.
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

		// False reports that the menu was not changed.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeManager.ThemeApplier themeApplier = ThemeManager.getCurrentTheme(mContext);

		// Unless keepFocus is set, every getView call clears whichever view in the activity holds
		// focus; mContext must be an Activity for this cast.
		if (!keepFocus) {
			View currentFocus = ((Activity) mContext).getCurrentFocus();
			if (currentFocus != null) {
				currentFocus.clearFocus();
			}
		}

		final FileItem item = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_disk_file, null);
			holder.iconFrame = (ImageView) convertView.findViewById(R.id.file_image_icon_frame);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.file_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(android.R.id.checkbox);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.file_size);
			holder.itemLayout = (CheckableLinearLayout) convertView
					.findViewById(R.id.disk_file_lay);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.file_image_icon);
			holder.downloadedIcon = (ImageView) convertView.findViewById(R.id.iv_downloaded_icon);
			holder.selectedDivider = convertView.findViewById(R.id.ledrive_item_selected_divider);
			holder.divider = convertView.findViewById(R.id.ledrive_item_divider);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Folders set their drawable directly; PIC and MOV load item.getPreview(), while the
		// remaining types pass an empty URI, so their options show the empty-URI drawable.
		if (item.isDir()) {
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.ic_fso_folder);
		}
		else if ("PIC".equals(item.getMediaType())) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.sizeText.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.getPreview(), holder.icon, defaultOptions, new ImageLoadListener(holder, item));
		}else if ("MOV".equals(item.getMediaType())){
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.getPreview(), holder.icon, videoOptions, new ImageLoadListener(holder, item));
		}else if ("MUS".equals(item.getMediaType())){
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("", holder.icon, audioOptions, new ImageLoadListener(holder, item));
		}else if ("DOC".equals(item.getMediaType())){
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("", holder.icon, docOptions, new ImageLoadListener(holder, item));
		}else if ("APP".equals(item.getMediaType())){
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("", holder.icon, appOptions, new ImageLoadListener(holder, item));
		}else if ("ZIP".equals(item.getMediaType())){
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("", holder.icon, zipOptions, new ImageLoadListener(holder, item));
		}else {
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("", holder.icon, fileOptions, new ImageLoadListener(holder, item));
		}

		// For folders getSelectState() is shown as the child count: for example, 3 becomes "3"
		// followed by the plural string for 3, and 0 shows file_empty. When offline,
		// DriveFragment.usingCache blanks the text.
		if (item.isDir()) {
			int fileCount = item.getSelectState();
			if (CommonUtils.isNetworkConnected(mContext)) {
			   if (fileCount > 0) {
				   holder.sizeText.setText(fileCount + mContext.getResources().getQuantityString(R.plurals.le_string_file_items, fileCount));
			   } else {
				   holder.sizeText.setText(mContext.getString(R.string.file_empty));
			   }
		   }else{
		   	if (!DriveFragment.usingCache) {
			   if (fileCount > 0) {
				   holder.sizeText.setText(fileCount + mContext.getResources().getQuantityString(R.plurals.le_string_file_items, fileCount));
			   } else {
				   holder.sizeText.setText(mContext.getString(R.string.file_empty));
			   }
		   }else{
		   	holder.sizeText.setText("");
		   }
		   }


		} else {
			holder.sizeText.setText(CloudUtils.formatFileSize(item.getFileSize()));
		}
		if (holder != null) {
			// ImageView.setAlpha(int) takes 0 to 255, read here from the oled_alpha integer
			// resource.
			if (holder.icon.getVisibility() == View.VISIBLE) {
				Integer value = mContext.getResources().getInteger(R.integer.oled_alpha);
				holder.icon.setAlpha(value);
			}
		}




		final String name = item.getName();
		// 搜索结果中高亮关键字
		if (DriveFragment.getCurrentMode() == 3) {
			holder.nameText.setText(TextLayoutUtil.highlightMatch(searchKey, name, mContext));
		} else {
			holder.nameText.setText(name);
		}
		// 已下载的显示打钩
		if (item.isDownloaded(mContext) && !loadingPaused) {
			holder.downloadedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.downloadedIcon.setVisibility(View.INVISIBLE);
		}


		// In checkable mode the checkbox copies checkStates; checked rows get the theme's
		// "selectors_deselected_drawable" background and the selected divider. An out-of-range
		// position is logged and the reused row keeps its old state.
		if (checkable) {
			holder.checkBox.setVisibility(View.VISIBLE);

			try {
				holder.checkBox.setChecked(checkStates[position].checked);

					if (checkStates[position].checked) {
						themeApplier.apply(mContext, convertView, "selectors_deselected_drawable");
						holder.selectedDivider.setVisibility(View.VISIBLE);
					} else {
						convertView
								.setBackgroundResource(R.drawable.item_background_holo_light);

						holder.selectedDivider.setVisibility(View.INVISIBLE);
					}

			} catch (ArrayIndexOutOfBoundsException e) {
				Log.e(TAG, "ArrayIndexOutOfBoundsException === " + e.getMessage());
			}

		} else {
			holder.checkBox.setVisibility(View.GONE);
			convertView
					.setBackgroundResource(R.drawable.item_background_holo_light);
		}
		// The divider is hidden under the last row unless showLastDivider is set: with 5 rows,
		// position 4 has none.
		if (position == getCount() - 1 && !showLastDivider) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Keeps the holder and item of one load; when a load fails for any type other than DIR, PIC or
	 * MOV, FileIconHelper sets an icon chosen by the media type name.
	 */
	class ImageLoadListener extends SimpleImageLoadingListener {
		private FileItem fileItem;
		private ViewHolder viewHolder;

		public ImageLoadListener(ViewHolder viewHolder, FileItem fileItem) {
			this.viewHolder = viewHolder;
			this.fileItem = fileItem;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if (!"DIR".equals(fileItem.getMediaType()) && !"PIC".equals(fileItem.getMediaType()) && !"MOV".equals(fileItem.getMediaType())) {
				thumbnailLoader.setIconByName(fileItem.getMediaType(), viewHolder.icon);
			}
			super.onLoadingFailed(imageUri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			super.onLoadingCancelled(imageUri, view);
		}
	}

	public ArrayList<FileItem> getItems() {
		return items;
	}

	/**
	 * One mutable checked flag per row position.
	 */
	private class SelectionState {
		boolean checked = false;
	}

	/**
	 * Cached child views of a row, stored as the row view's tag so findViewById runs only on
	 * inflation.
	 */
	private static final class ViewHolder {
		public ImageView iconFrame;
		public ImageView icon;
		public TextView nameText;
		public TextView sizeText;
		public CheckBox checkBox;
		public ImageView badgeIcon;
		public CheckableLinearLayout itemLayout;
		public ImageView downloadedIcon;
		public View selectedDivider;
		public View divider;
		public LinearLayout contentLayout;
		public LinearLayout sizeLayout;
	}

	/**
	 * Sends "item" as the new position and "itemOld" as the previously slid one (-1 if none), then
	 * records the new position: expanding 2 after 5 sends item 2, itemOld 5. Positions out of
	 * range send nothing.
	 */
	@Override
	public void onExpand(View v, int position) {
		Message message = new Message();
		if (items != null && position >= 0 && position < items.size()) {
			Bundle b = new Bundle();
			b.putInt("item", position);
			b.putInt("itemOld", selectedPosition);
			message.setData(b);
			selectedPosition = position;
			currentItem = items.get(position);
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Sends the same pair as onExpand, then resets selectedPosition to -1 since no row stays slid.
	 */
	@Override
	public void onCollapse(View v, int position) {
		Message message = new Message();
		if (items != null && position >= 0 && position < items.size()) {
			Bundle b = new Bundle();
			b.putInt("item", position);
			b.putInt("itemOld", selectedPosition);
			message.setData(b);
			selectedPosition = -1;
			currentItem = items.get(position);
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Stores the flag and redraws the list.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		notifyDataSetChanged();
	}

}
