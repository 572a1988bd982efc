/*
 * Binds rows of a media-store file cursor into a list, with per-row icons, optional name
 * highlighting, selection checkboxes and date-group headers that a pinned-section list can pin.
 * swapCursor installs the cursor and current sort order; getView then moves that one shared cursor
 * to each row, builds a FileItem from it, and starts a background ThumbnailTask unless the memory
 * bitmap cache already holds the icon. A ThumbnailTask looks first for a JPEG in a disk directory,
 * and otherwise generates the image and stores it in both the memory cache and on disk. Selection
 * lives in selectedItems, and every change notifies the listener and redraws. release closes the
 * cursor, discards the thumbnail loader and clears the selection.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore.Files;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.BitmapLruCache;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the pinned-item source for PinnedSectionListView: the row positions that showed a date
 * header in getView are the ones reported as pinned.
 */
public class FileListAdapter2 extends BaseAdapter implements PinnedSectionListView.PinnedItemSource {

	/**
	 * Row view ids, looked up once per inflated row and cached in a ViewHolder.
	 */
	private static final int checkId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_check;
	private static final int iconId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_icon;
	private static final int nameId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_name;
	private static final int dividerId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_divider;
	private static final int creatorId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_creator;
	private static final int selectedDividerId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_selected_divider;
	private static final int sizeId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_size;
	private static final int headerId = com.telvaza.morefaster.filemanager.R.id.navigation_sellection_header;
	private static final int headerTextId = com.telvaza.morefaster.filemanager.R.id.navigation_sellection_header_text;
	private static final int iconFrameId = com.telvaza.morefaster.filemanager.R.id.navigation_view_item_icon_frame;

	/**
	 * Selection is held as FileItem objects, and getView compares freshly built items against it
	 * with contains, so matching depends on FileItem equality rather than identity.
	 */
	private ArrayList<FileItem> selectedItems = new ArrayList<FileItem>();
	/**
	 * Filled as rows are drawn, not up front, so it only knows headers of rows already rendered;
	 * swapCursor clears it. A redrawn header row may be added again, which contains ignores.
	 */
	private ArrayList<Integer> headerPositions = new ArrayList<Integer>();
	private SelectionListener selectionListener;
	/**
	 * File names are appended to this string directly, so the trailing slash is required.
	 */
	private String thumbnailDir = "/sdcard/.CacheOfEUI/image/";

	/**
	 * Receives the adapter's own selectedItems list, not a copy, after each toggle, clear or
	 * select-all.
	 */
	public interface SelectionListener {
		void onSelectionChanged(List<FileItem> files);
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	private Context mContext;


	/**
	 * size (40 dp in pixels) is both the requested thumbnail size and a suffix of the memory-cache
	 * key. The display-thumbnails setting is read once here, so a later change needs a new
	 * adapter.
	 */
	public FileListAdapter2(final Context context) {
		super();
		this.mContext = context;

		size = DensityUtils.dpToPx(context, 40);
		boolean displayThumbnail = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(),
				(Boolean) Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue());
		int thumbSize = DensityUtils.dpToPx(context, 40);
		this.thumbnailCache = new com.telvaza.morefaster.filemanager.ui.ThumbnailLoader(context, displayThumbnail, thumbSize);
		this.initDefaultIcons();
	}

	/**
	 * A non-null iconName is used as the icon name for every row in place of the per-file icon
	 * from MimeUtils.
	 */
	public FileListAdapter2(final Context context, String iconName) {
		this(context);

		this.iconName = iconName;
	}

	private String highlightText;
	private boolean highlightEnabled;

	/**
	 * Does not redraw; rows use the new filter on their next getView. Highlighting applies only
	 * when enabled and the filter is non-null.
	 */
	public void setHighlight(String filter, boolean highlightEnabled) {
		this.highlightText = filter;
		this.highlightEnabled = highlightEnabled;
	}

	/**
	 * Requests the folder and default drawables once at construction; the returned drawables are
	 * discarded.
	 */
	private void initDefaultIcons() {
		this.thumbnailCache.getDrawable("ic_fso_folder_drawable");
		this.thumbnailCache.getDrawable("ic_fso_default_drawable");
	}

	/**
	 * checked holds the selection state whose background was last applied to this row; null means
	 * none has been applied yet, so the first bind always sets a background.
	 */
	public static class ViewHolder {
		ImageView icon;
		ImageView iconFrame;
		TextView nameView;
		TextView creatorView;
		LeCheckBox checkBox;
		TextView extraView;
		TextView dividerView;
		TextView sizeView;
		TextView selectedDividerView;
		LinearLayout headerLayout;
		TextView headerText;
		Boolean checked;

	}

	private int size;
	/**
	 * 显示的图标信息；如果ICON=NULL，则显示JPG图片
	 */
	private String iconName;
	private com.telvaza.morefaster.filemanager.ui.ThumbnailLoader thumbnailCache;

	/**
	 * One cursor shared by all position lookups; each getCursorAt call moves it, so a Cursor
	 * returned by getItem is only valid until the next lookup.
	 */
	private Cursor mCursor;
	private SortOrder sortOrder;

	
	private FileManagerApplication app;
	
	/**
	 * The sort order is re-read so header logic follows the current setting, and header positions
	 * are cleared because they belong to the old data.
	 */
	public void swapCursor(Cursor cursor) {
		this.sortOrder = FileUtils.getSortOrder();
		this.headerPositions.clear();
		if (app != null) {
			app = FileManagerApplication.getInstance();
		}

		this.mCursor = cursor;

		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return getCursorAt(position);
	}

	/**
	 * Reports 0 when there is no cursor or when the cursor throws.
	 */
	@Override
	public int getCount() {
		int count = 0;
		try {
			if (mCursor != null) {
				count = mCursor.getCount();
			}
		} catch (Exception e) {
			count = 0;
		}
		return count;
	}

	/**
	 * Moves the shared cursor and returns it; callers must read its columns before any other
	 * position lookup.
	 */
	public Cursor getCursorAt(int position) {
		mCursor.moveToPosition(position);
		return mCursor;
	}

	@Override
	public long getItemId(int position) {
		long id = 0;
		Cursor item = this.getCursorAt(position);
		// Returns the row's media-store _ID; hasStableIds below lets the list rely on these ids.
		id = item.getLong(mCursor.getColumnIndexOrThrow(Files.FileColumns._ID));
		return id;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Reuses or inflates a row, then fills it from the cursor: name, size, icon (memory cache or
	 * async task), selected divider, date header, checkbox, divider and background. Returns early
	 * with only the reset state when there is no cursor or no FileItem.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		final Context context = parent.getContext();

		ThemeManager.ThemeApplier applier = ThemeManager.getCurrentTheme(context);

		// The bitmap cache is taken per icon size, matching the size used by ThumbnailTask when it
		// stores results.
		BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(this.mContext, this.size);

		int layoutId = R.layout.adapter_fileobj_item;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutId, parent, false);

			holder = new ViewHolder();
			holder.icon = (ImageView) row.findViewById(iconId);
			holder.iconFrame = (ImageView) row.findViewById(iconFrameId);
			holder.nameView = (TextView) row.findViewById(nameId);
			holder.creatorView = (TextView) row.findViewById(creatorId);
			holder.sizeView = (TextView) row.findViewById(sizeId);
			holder.dividerView = (TextView) row.findViewById(dividerId);
			holder.selectedDividerView = (TextView) row.findViewById(selectedDividerId);
			holder.headerLayout = (LinearLayout) row.findViewById(headerId);
			holder.headerText = (TextView) row.findViewById(headerTextId);
			holder.checkBox = (LeCheckBox) row.findViewById(checkId);
			holder.checkBox.setVisibility(View.GONE);
			
			// Any exception while fetching the preset icon is ignored, leaving the layout's image;
			// the icon is set again below once the file is known.
			try {
				Drawable option_menu_icon = this.thumbnailCache.getDrawable(this.iconName);
				holder.icon.setImageDrawable(option_menu_icon);
			} catch (Exception e) {
			}

			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
		}

		// Reset on every bind because a recycled row may still show the frame added for a previous
		// file.
		holder.iconFrame.setVisibility(View.GONE);

		if (mCursor == null)
			return row;

		Cursor cursor = getCursorAt(position);
		FileItem file = FileUtils.createFileItem(cursor);
		if (file == null)
			return row;

		if (highlightEnabled && highlightText != null) {
			holder.nameView.setText(TextLayoutUtil.highlightMatch(highlightText, file.getName(), context));
		} else {
			holder.nameView.setText(file.getName());
		}

		// Cancel any previous loading attempt
		ThumbnailTask oldTask = (ThumbnailTask) holder.icon.getTag();
		// A recycled row may still have a task running for its previous file; it is cancelled and
		// detached so its result cannot land here.
		if (oldTask != null) {
			oldTask.cancelLoad();
			holder.icon.setTag(null);
		}
		holder.sizeView.setText(FileUtils.getSizeText(file));
		holder.headerLayout.setVisibility(View.GONE);
		holder.creatorView.setVisibility(View.GONE);

		// Key is the full path followed by the icon size, e.g. "/x/a.jpg" with size 120 gives
		// "/x/a.jpg120".
		Drawable cachedIcon = (Drawable) bitmapCache.get(file.getFullPath() + size);
		if (cachedIcon != null) {
			holder.icon.setImageDrawable(cachedIcon);
		} else {
			String mimeType = this.iconName != null ? this.iconName : MimeUtils.getIconName(mContext, file);
			
			// Built from the file's ID and modification time, so an edited file maps to a
			// different disk thumbnail.
			String cacheName = file.getID() + file.getLastModifiedTime().getTime() + "";
			
			final Drawable mimeTypeIcon = this.thumbnailCache.getIconDrawable(mimeType, file);
			try {
				File cachedThumbnail = new File(thumbnailDir + cacheName);

				// The generic type icon is shown only when no disk thumbnail exists; otherwise the
				// row keeps its current image until the task loads the saved one.
				if (!cachedThumbnail.exists()) {
					holder.icon.setImageDrawable(mimeTypeIcon);
				}
			} catch (Exception e) {

			}

			ThumbnailTask task = new ThumbnailTask(file, holder.icon, holder.iconFrame, size, thumbnailDir, cacheName);
			holder.icon.setTag(task);
			// Rows alternate between two loaders by parity: even positions use "0images", odd ones
			// "1images".
			String loaderName = position % 2 + "images";
			AsyncImageLoader.getLoader(loaderName).execute(task ,new FileItem[0]);
		}

		// The next row's file is needed because the selected divider shows when either this row or
		// the one below it is selected; the last row has no next file.
		final FileItem backup = position < getCount() - 1 ? FileUtils.createFileItem(getCursorAt(position + 1)) : null;
		boolean checked = selectedItems.contains(file);
		boolean bChecked = backup == null ? false : selectedItems.contains(backup);
		if (checked || bChecked) {
			holder.selectedDividerView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedDividerView.setVisibility(View.GONE);
		}

		// Handle the header text
		if (this.sortOrder != null && this.sortOrder.getId() == SortOrder.DATE_ASC.getId()) {
			if (position == 0) {
				this.headerPositions.add(position);
				holder.headerLayout.setVisibility(View.VISIBLE);
				if (app == null) {
					app = FileManagerApplication.getInstance();
				}

				holder.headerText.setText(app.formatDateGroup(file.getLastModifiedTime()));
			} else {
				// Reads the previous row's DATE_MODIFIED straight from the cursor instead of
				// building a full FileItem.
				Date prevDate = getDateAt(position - 1);
				if (app == null)
					app = FileManagerApplication.getInstance();

				if (app.getDateGroup(file.getLastModifiedTime()) != app.getDateGroup(prevDate)) {
					this.headerPositions.add(position);
					holder.headerLayout.setVisibility(View.VISIBLE);
					holder.headerText.setText(app.formatDateGroup(file.getLastModifiedTime()));
				} else {
					holder.headerLayout.setVisibility(View.GONE);
				}
			}
		}

		// Change row state
		if (checkMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(checked, false);
			holder.checkBox.setTag(position);
		} else {

			holder.checkBox.setChecked(checked, false);
			holder.checkBox.setVisibility(View.GONE);
		}

		// The last row never shows a divider.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			if (sortOrder != null && this.sortOrder.getId() == SortOrder.DATE_ASC.getId()) {
				Date nextDate = getDateAt(position + 1);
				if (this.app.getDateGroup(file.getLastModifiedTime()) != this.app.getDateGroup(nextDate)) {
					holder.dividerView.setVisibility(View.VISIBLE);
				} else {
					holder.dividerView.setVisibility(View.VISIBLE);
				}

			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
		}

		// The background changes only when the selection state differs from what this row last
		// applied, so repeated binds skip theme work.
		if ((holder.checked == null || holder.checked.booleanValue() != checked)) {

			String selector = checked ? "selectors_selected_drawable" : "selectors_deselected_drawable";
			
			if(checked){
				applier.apply(context, row, selector);
			}else{
				row.setBackgroundResource(R.drawable.item_background_holo_light);
			}
			
			
			holder.checked = checked;
		}
		return row;
	}

	/**
	 * Loads one row's thumbnail off the main thread. It holds the views weakly so a pending task
	 * does not keep a discarded row alive, and only applies its result if the view's tag is still
	 * this task.
	 */
	private static class ThumbnailTask extends AsyncTask<FileItem, Void, Drawable> implements AsyncImageLoader.CancellableTask {

		private WeakReference<ImageView> iconView;
		private WeakReference<ImageView> frameView;
		private FileItem file;
		private int size;
		private String thumbnailDir;
		private String cacheFileName;

		public ThumbnailTask(FileItem file, ImageView iconView, ImageView frameView, int size, String cacheDir, String fileName) {
			this.file = file;
			this.iconView = new WeakReference<ImageView>(iconView);
			this.frameView = new WeakReference<ImageView>(frameView);
			this.size = size;
			this.thumbnailDir = cacheDir;
			this.cacheFileName = fileName;
		}

		@Override
		protected Drawable doInBackground(FileItem... params) {
			return loadThumbnail(params);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			showThumbnail(result);
		}

		@Override
		public void cancelLoad() {
			cancel(false);
		}

		/**
		 * Order: disk JPEG first; else generate from the file, put it into the memory cache under
		 * path+size and save a JPEG copy. Returns null if cancelled, if the view is gone, or if
		 * nothing could be produced.
		 */
		protected Drawable loadThumbnail(FileItem... params) {
			Drawable drawable = null;

			if (!isCancelled()) {
				if (iconView.get() != null) {
					Context context = iconView.get().getContext();

					Bitmap localCache = this.loadCachedThumbnail(this.cacheFileName);
					if (localCache != null) {
						drawable = new BitmapDrawable(context.getResources(), localCache);
					} else {
						drawable = ImageUtils.getFileDrawable(context, file, size);
						if (drawable != null) {
							FileManagerApplication.takeBitmapCache(context, size).put(file.getFullPath() + size, drawable);

							this.saveThumbnail(this.cacheFileName, ImageUtils.drawableToBitmap(drawable));

						}
					}

				}
			}

			return drawable;
		}

		/**
		 * The tag check drops results for a row rebound to another file. When the file fails the
		 * access check, the frame view is shown over the icon.
		 */
		protected void showThumbnail(Drawable drawable) {
			if (iconView.get() != null) {
				ImageView imageView = iconView.get();

				if (imageView.getTag() == this && drawable != null) {
					imageView.setTag(null);
					imageView.setImageDrawable(drawable);

					boolean canAccess = MimeUtils.AccessChecker.canAccess(imageView.getContext(), file);
					if (!canAccess && frameView.get() != null) {
						frameView.get().setVisibility(View.VISIBLE);
					}
				}
			}
		}

		/**
		 * Creates the directory if needed and writes the bitmap as JPEG at quality 60. Errors are
		 * swallowed, so a failed save only means the thumbnail is regenerated on a later load.
		 */
		private void saveThumbnail(String name, Bitmap bitmap) {
			File dir = new File(thumbnailDir);

			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, name);
			OutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
				outputStream.flush();
			} catch (Exception e) {
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception e) {
					}
				}
			}
		}

		/**
		 * decodeFile returns null for an unreadable file, which makes loadThumbnail fall back to
		 * generating the image.
		 */
		private Bitmap loadCachedThumbnail(String name) {
			String filePathName = this.thumbnailDir + name;
			File cachedThumbnail = new File(filePathName);
			if (cachedThumbnail.exists()) {
				return BitmapFactory.decodeFile(filePathName);
			} else {
				return null;
			}
		}
	}

	public FileItem getFileAt(int position) {
		FileItem file = FileUtils.createFileItem(getCursorAt(position));
		return file;
	}

	/**
	 * DATE_MODIFIED is in seconds and Date takes milliseconds, e.g. 1500000000 s becomes
	 * 1500000000000 ms.
	 */
	public Date getDateAt(int position) {
		Cursor cursor = getCursorAt(position);
		long dateInSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(Files.FileColumns.DATE_MODIFIED));

		Date date = new Date(dateInSeconds * 1000);
		return date;
	}

	private boolean checkMode = false;

	public boolean isCheckMode() {
		return checkMode;
	}

	/**
	 * Leaving or entering check mode always clears select-all, but keeps the selection and does
	 * not redraw.
	 */
	public void setCheckMode(boolean mode) {

		if (this.selectingAll) {
			this.setSelectingAll(false);
		}

		this.checkMode = mode;

	}

	private boolean selectingAll = false;

	public boolean isSelectingAll() {
		return selectingAll;
	}

	public void setSelectingAll(boolean selectingAll) {
		this.selectingAll = selectingAll;
	}

	/**
	 * The touched row's checkbox is updated immediately with animation, then the list, listener
	 * and full redraw follow; row may be null, in which case only the redraw updates it.
	 */
	public void toggleSelection(View row, FileItem file) {
		boolean newState = !selectedItems.contains(file);
		if (row != null) {
			ViewHolder holder = (ViewHolder) row.getTag();
			if (holder != null) {
				holder.checkBox.setChecked(newState, true);
			}
		}

		if (newState && !selectedItems.contains(file)) {
			selectedItems.add(file);
		} else if (!newState && selectedItems.contains(file)) {
			selectedItems.remove(file);
		}
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedItems);
		}

		super.notifyDataSetChanged();
	}

	/**
	 * Empties the selection and select-all flag and notifies the listener with the now-empty list.
	 */
	public void clearSelection() {

		selectedItems.clear();
		if (this.selectingAll) {
			this.setSelectingAll(false);
		}

		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedItems);
		}

		super.notifyDataSetChanged();
	}

	public void selectAll() {
		this.updateSelection(true);

	}

	/**
	 * With true, builds a FileItem for every row, moving the shared cursor across the whole
	 * result; with false, just empties the list. Either way the listener is notified and the list
	 * redrawn.
	 */
	private void updateSelection(boolean value) {
		selectedItems.clear();
		if (value) {
			for (int i = 0; i < getCount(); i++) {
				FileItem file = getFileAt(i);
				if (file != null)
					selectedItems.add(file);
			}
		}

		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedItems);
		}

		super.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so callers see later selection changes.
	 */
	public List<FileItem> getSelectedFiles() {
		return selectedItems != null ? selectedItems : new ArrayList<FileItem>();
	}

	public void refresh() {
		super.notifyDataSetChanged();
	}

	private boolean released = false;

	/**
	 * Closes and drops the cursor, cleans up and drops the thumbnail loader, and clears the
	 * selection without notifying the listener.
	 */
	public void release() {
		this.released = true;
		c.a.c_2.closeQuietly(mCursor);
		if (mCursor != null) {
			mCursor.close();
			mCursor = null;
		}

		if (thumbnailCache != null) {
			this.thumbnailCache.cleanup();
			this.thumbnailCache = null;
		}

		selectedItems.clear();

	}

	@Override
	public GestureDetector getGestureDetector() {
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Only reports pins in date-ascending order, and only for header positions recorded by getView
	 * so far.
	 */
	@Override
	public boolean isItemViewTypePinned(int position) {
		boolean bResult = false;

		if (this.sortOrder != null && this.sortOrder.getId() == SortOrder.DATE_ASC.getId()) {
			return headerPositions.contains(position);
		}

		return bResult;
	}

	/**
	 * Builds a new header view on every call, ignoring convertView; its text is the date group of
	 * the row at position.
	 */
	@Override
	public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {
		LinearLayout header = new LinearLayout(this.mContext);

		header.setBackground(this.mContext.getResources().getDrawable(R.drawable.time_header_bg));

		if (app == null) {
			app = FileManagerApplication.getInstance();
		}
		addHeaderText(header, app.formatDateGroup(getDateAt(position)));
		return header;
	}

	/**
	 * Text size 12 is in scaled pixels by default; padding is 16 dp on the left and 6 dp on the
	 * other three sides.
	 */
	private void addHeaderText(LinearLayout layout, String text) {
		TextView tvTicketText = new TextView(this.mContext);
		int color = this.mContext.getResources().getColor(R.color.le_item_timer_color);
		tvTicketText.setTextColor(color);
		tvTicketText.setText(text);
		tvTicketText.setTextSize(12);
		int paddingLeft = DensityUtils.dpToPx(mContext, 16);
		int paddingY = DensityUtils.dpToPx(mContext, 6);
		tvTicketText.setPadding(paddingLeft, paddingY, paddingY, paddingY);

		layout.addView(tvTicketText);
	}

}
