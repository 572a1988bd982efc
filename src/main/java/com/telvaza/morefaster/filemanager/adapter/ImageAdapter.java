/*
 * Shows image files and folders as a grid of square thumbnails and tracks which of them the user
 * has selected. getView fills a recycled cell: folders go through ThumbnailLoader, while files are
 * looked up in the shared BitmapLruCache by path plus size and otherwise handed to a
 * ThumbnailTask. That task reads a JPEG copy from the thumbnail directory or decodes the original,
 * then stores the result in both places. Each ImageView's tag holds its pending task, so a
 * recycled cell cancels the old load and only the latest task may set the image. The toggle, clear
 * and select-all methods report the new selection to the SelectionListener and redraw the grid.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.BitmapLruCache;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.le_model.FolderItem;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MediaStoreHelper;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageAdapter extends BaseAdapter implements RefreshSelectItemsThread.OnSelectItemsUpdatedListener{
	private Context mContext;
	/**
	 * Both lists start as copy-on-write, so iterating them never throws a concurrent modification
	 * error. setItems replaces items with the caller's list as given, which may be of another
	 * kind.
	 */
	private List<FileItem> items = new CopyOnWriteArrayList<FileItem>();
	private List<FileItem> selectedItems = new CopyOnWriteArrayList<FileItem>();
	private ThumbnailLoader thumbCache;
	private int thumbSize;
	private int layoutResId;
	/**
	 * Bound to the main looper, so the redraw and listener call that removeMissingItems posts run
	 * on the UI thread, whichever thread pruned the selection.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Only a fallback, because the constructor replaces it with
	 * FileManagerApplication.getImageCacheDir(). readFromCache joins it to a file name by plain
	 * string concatenation, so the value must end with a separator.
	 */
	private String thumbDir = "/sdcard/.CacheOfEUI/image/"; 

	private SelectionListener listener;

	public void setSelectionListener(SelectionListener l) {
		this.listener = l;
	}

	private static final int checkViewId = R.id.navigation_view_item_check;

	private static final int iconViewId = R.id.navigation_view_item_icon;

	private boolean selectionMode = false;
	
	private boolean selectAll = false;
	
	/**
	 * When false, getView leaves a cell's current image in place while its thumbnail loads instead
	 * of first showing img_default. The selection methods set it false; only setShowPlaceholder
	 * sets it back.
	 */
	private boolean showPlaceholder = true;
	
	public interface SelectionListener {
		void onSelectionChanged(List<FileItem> selectedItems);
	}

	private boolean destroyed = false;

	public ImageAdapter(final Context context, int layoutResId) {
		mContext = context;
		thumbDir = FileManagerApplication.getImageCacheDir();
		this.layoutResId = layoutResId;
		// Four columns after 9dp of gaps. For example, on a 1080px-wide screen where 9dp is 27px,
		// each cell is (1080 − 27) / 4 = 263px.
		this.thumbSize = (TextLayoutUtil.screenWidth(context) - DensityUtils.dpToPx(context, 9.0f)) / 4;
		SharedPreferences sp = SettingsStore.getSharedPreferences();
		// The thumbnail setting is read once here, so a later change only takes effect in a new
		// adapter.
		boolean displayThumb = sp.getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(),
				(Boolean)Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue());	
		thumbCache = new ThumbnailLoader(context, displayThumb, thumbSize);
		loadPlaceholders();
	}

	private void loadPlaceholders() {
		thumbCache.getDrawable("ic_fso_folder_drawable");
		thumbCache.getDrawable("ic_fso_default_drawable");
	}

	/**
	 * The new list is kept by reference, not copied. The selection is then pruned: 1 to 800
	 * selected items are pruned here, more than 800 on a RefreshSelectItemsThread, and an empty
	 * selection only triggers a redraw.
	 */
	public void setItems(List<FileItem> items) {
		this.items = items;
		// remove the items from the selectedItems list that does not exist in
		// the fileItem list; large selections are handled on a separate thread
		if (selectedItems != null){
			int count = selectedItems.size();
			if (count > 0 && count <= 800){
				onSelectItemsUpdated();
			}else if (count > 800){
				new RefreshSelectItemsThread(this).start();
			}else{
				notifyChanged();
			}
		}else{
			notifyChanged();
		}
	}

	/**
	 * Remove the select items that don't in the final images list.
	 */
	@Override
	public void onSelectItemsUpdated() {
		removeMissingItems(items);
	}

	/**
	 * Cost grows as selected × files because contains is a linear equals scan. For example, 800
	 * selected in a 5,000-item list is up to 4 million comparisons. Removals are collected first
	 * and then applied with a single removeAll, so the copy-on-write list is copied once rather
	 * than once per item.
	 */
	private void removeMissingItems(List<FileItem> files) {
		List<FileItem> to_remove = new ArrayList<FileItem>();
		for (FileItem item : selectedItems){
			if (!files.contains(item)){
				to_remove.add(item);
			}
		}
		selectedItems.removeAll(to_remove);
		mHandler.post(new Runnable(){
			public void run(){
				notifyChanged();
				if (listener != null) {
					listener.onSelectionChanged(selectedItems);
				}
			}
		});
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		try {
			return items != null ? items.size() : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public FileItem getItemAt(int position) {
		try {
			return items == null ? null : items.get(position);
		} catch (Exception e) {
			return null;
		}
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable after setItems reorders or
		// replaces the list.
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Context context = parent.getContext();
		ThemeManager.Theme tm = ThemeManager.getCurrentTheme(context);

		// The same application-wide cache that ThumbnailTask writes into, so a finished load is
		// found here the next time the cell is drawn.
		final BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(mContext, thumbSize);
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = null;
			// A layoutResId of 0 selects the default adapter_image_item layout.
			if (layoutResId != 0) {
				v = li.inflate(layoutResId, parent, false);
			} else {
				v = li.inflate(R.layout.adapter_image_item, parent, false);
			}
			holder = new ViewHolder();
			holder.iconView = (ImageView) v.findViewById(iconViewId);
			holder.checkBox = (LeCheckBox) v.findViewById(checkViewId);
			v.setTag(holder);
			convertView = v;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FileItem fso = getFileAt(position);

		if (fso != null) {

			// The tag holds any task still loading for this cell. Cancelling it and clearing the
			// tag stops the previous file's thumbnail from landing in the reused cell.
			ThumbnailTask oldTask = (ThumbnailTask)holder.iconView.getTag();
			if (oldTask != null) {
				oldTask.cancelLoad();
				holder.iconView.setTag(null);
			}

			// Show default thumbnail first.
			Drawable defaultPic = mContext.getResources().getDrawable(R.drawable.img_default);
			if (fso instanceof FolderItem) {
				FolderItem folder = (FolderItem) fso;
				// A folder shows the thumbnail of the file at folder.getDetail(), through
				// ThumbnailLoader rather than ThumbnailTask.
				thumbCache.loadThumbnail(holder.iconView, FileUtils.createFileItem(new File(folder.getDetail())), defaultPic);
			} else {
				
				holder.iconView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,thumbSize));
				// The memory key is the full path followed by the size, e.g. "/sdcard/a.jpg263",
				// which is the same string ThumbnailTask stores under.
				Drawable drawable = (Drawable)bitmapCache.get(fso.getFullPath() + thumbSize);
				if (drawable != null) {
					holder.iconView.setImageDrawable(drawable);
				} else {
					// key is mFileID + mEditTime, then when image edited or
					// deleted
					// the cache will loss efficacy.
					String key = "" + fso.getID() + fso.getLastModifiedTime().getTime();
					if (showPlaceholder)
						holder.iconView.setImageDrawable(defaultPic);
					ThumbnailTask t = new ThumbnailTask(fso.getFullPath(),thumbDir, key, holder.iconView, thumbSize);
					holder.iconView.setTag(t);
					// Even and odd positions go to two separate loaders, named "0images" and
					// "1images".
					AsyncImageLoader l = AsyncImageLoader.getLoader("" + (position % 2) + "images");
					l.execute(t);
				}
			}
			boolean selected = selectedItems.contains(fso);

			if (selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(selected, false);
				holder.checkBox.setTag(position);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.checkBox.setChecked(selected, false);
			}
			
			// The theme selector is reapplied only when the state differs from what this holder
			// last showed. A null value forces it on a newly inflated cell.
			if (holder.selected == null || holder.selected.booleanValue() != selected){
				tm.apply(context, convertView, 
						selected ? "selectors_selected_drawable" : "selectors_deselected_drawable");
				holder.selected = selected;
			}
		} else {
			Log.e("ImagesAdapter", "getView(), fso is null ");
			convertView = null;
		}
		return convertView;
	}

	public FileItem getFileAt(int position) {
		return getItemAt(position);
	}

	/**
	 * Holds only a weak reference to the view, so a discarded cell is not kept alive. fileKey is
	 * the original path, and fileName is the name of the copy in the thumbnail directory.
	 */
	private static class ThumbnailTask extends AsyncTask<String, Void, Drawable> implements AsyncImageLoader.CancellableTask {
		private final WeakReference<ImageView> imageViewRef;
		private final String fileKey;
		private String fileName;
		private String thumbDir;
		private Drawable placeholder;
		private final int size;

		private final CancellationSignal cancellationSignal;

		public ThumbnailTask(String path, String thumbDir, String fileName, ImageView imageView, int size) {
			this.fileKey = path;
			this.fileName = fileName;
			this.thumbDir = thumbDir;
			this.imageViewRef = new WeakReference<ImageView>(imageView);
			this.size = size;
			this.cancellationSignal = new CancellationSignal();
		}

		@Override
		protected Drawable doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			setResultDrawable(result);
		}

		/**
		 * If isCancelled == true, doInBackground still run until end. unless we
		 * check isCancelled.
		 */
		protected Drawable loadBitmap(String... params) {
			// isCancelled is checked only on entry, so a load already past that point runs to the
			// end. A disk copy is preferred; otherwise the normalized original is decoded, put in
			// the memory cache and saved to disk. Any exception yields null, which leaves the
			// cell's current image.
			Drawable drawable = null;

			if (isCancelled()) {
				drawable = null;
			} else
				try {
					if (imageViewRef.get() == null) {
						drawable = null;
					} else {
						WeakReference<Bitmap> bitmap = readFromCache(fileName, size);
						Bitmap cachedBitmap = bitmap != null ? bitmap.get() : null;
						Context context = imageViewRef.get().getContext();
						if (cachedBitmap != null) {

							BitmapDrawable refBitmap = new BitmapDrawable(
									context.getResources(), cachedBitmap);

							FileManagerApplication.takeBitmapCache(context, size).put(fileKey + size, refBitmap);
							drawable = refBitmap;

						} else {
							String filePath = fileKey;
							Bitmap decodedBitmap = decodeSampledBitmap(
									MediaStoreHelper.normalizeEmulatedPath(filePath), size, size);

							if (decodedBitmap == null) {
								drawable = null;
							} else {

								BitmapDrawable refBitmap = new BitmapDrawable(
										context.getResources(), decodedBitmap);
								FileManagerApplication.takeBitmapCache(context, size).put(fileKey + size, refBitmap);
								saveToCache(fileName, decodedBitmap);
								drawable = refBitmap;
							}
						}
					}
				} catch (Exception e) {
				}

			return drawable;
		}

		protected void setResultDrawable(Drawable drawable) {
			if (imageViewRef.get() != null) {
				ImageView imageView = imageViewRef.get();
				// The tag check lets only the newest task for a cell set its image. A null result
				// changes neither the image nor the tag.
				if (imageView.getTag() == this && drawable != null) {
					imageView.setTag(null);
					imageView.setImageDrawable(drawable);
				}
			}
		}

		/**
		 * Writes a JPEG at quality 60. On failure the stream is closed and the partial file
		 * deleted, so readFromCache never picks up a truncated thumbnail.
		 */
		private void saveToCache(String fileName, Bitmap bitmap) {
			File dir = new File(thumbDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(dir, fileName);
			OutputStream outStream = null;
			try {
				outStream = new FileOutputStream(f);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (Exception ignored) {
					}
				}
				f.delete();
			}
		}

		/**
		 * A file that exists but fails to decode yields a weak reference to null, which loadBitmap
		 * treats as a cache miss and falls back to the original.
		 */
		private WeakReference<Bitmap> readFromCache(String fileName, int size) {

			String filePath = thumbDir + fileName;
			File thumbnailCache = new File(filePath);
			if (thumbnailCache.exists()) {
				return new WeakReference<Bitmap>(decodeSampledBitmap(thumbnailCache.getAbsolutePath(), size, size));
			} else
				return null;

		}

		/**
		 * The first pass reads only the dimensions; the second decodes with the computed sample
		 * size. A null inPreferredConfig lets the decoder choose the pixel format.
		 */
		private Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inPreferredConfig = null;

			return BitmapFactory.decodeFile(filePath, options);
		}

		/**
		 * Example: a 4000×3000 image with a request of 263 exceeds the bound, so the ratios round
		 * to 15 and 11 and the smaller, 11, is returned. An image within 263 on both sides gets 1.
		 */
		private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			if (reqWidth == 0 || reqWidth == 0)
				return 1;
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			if (height > reqWidth || width > reqWidth) {

				final int heightRatio = Math.round((float) width / (float) reqWidth);
				final int widthRatio = Math.round((float) height / (float) reqWidth);

				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			return inSampleSize;
		}

		@Override
		public void cancelLoad() {
			cancel(false);
			cancellationSignal.cancel();
		}
	}
	
	public void setShowPlaceholder(boolean showPlaceholder){
		this.showPlaceholder = showPlaceholder;
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	/**
	 * Any mode change first turns selectAll off. It neither clears selectedItems nor redraws.
	 */
	public void setSelectionMode(boolean enable) {
		if (selectAll)
			setSelectAll(false);
		selectionMode = enable;
	}
	
	public boolean isSelectAll(){
		return selectAll;
	}
	
	public void setSelectAll(boolean selected) {
		selectAll = selected;
	}

	/**
	 * This adapter fills only checkBox, iconView and selected.
	 */
	public static class ViewHolder {
		LeCheckBox checkBox;
		ImageView iconView;
		ImageView badgeView;
		TextView nameView;
		TextView sizeView;
		TextView pathView;
		TextView typeView;
		TextView dateView;
		TextView infoView;
		Boolean selected;
	}

	/**
	 * The new state is the opposite of the item's current membership. The given view's checkbox is
	 * updated immediately, before the list, the listener and a full redraw; view may be null.
	 */
	public void toggleSelection(View view, final FileItem item) {
		boolean selected = !selectedItems.contains(item);

		if (view != null) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder != null) {
				holder.checkBox.setChecked(selected, true);
			}
		}

		if (selected) {
			// The membership checks keep the list free of duplicates.
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
			}
		} else {
			if (selectedItems.contains(item)) {
				selectedItems.remove(item);
			}
		}

		if (listener != null) {
			listener.onSelectionChanged(selectedItems);
		}
		showPlaceholder = false;
		super.notifyDataSetChanged();
	}

	public void clearSelection(){
		selectedItems.clear();
		if (selectAll)
			setSelectAll(false);
		if (listener != null){
			listener.onSelectionChanged(selectedItems);
		}
		showPlaceholder = false;
		super.notifyDataSetChanged();
	}
	
	public void selectAll() {
		applySelection(true);
	}

	/**
	 * Clears the list, then adds every non-null item when select is true, so false leaves an empty
	 * selection. The listener and redraw run in both cases.
	 */
	private void applySelection(boolean select) {
		selectedItems.clear();
		if (select) {
			int count = getCount();
			for (int i = 0; i < count; i++) {
				FileItem item = getFileAt(i);
				if (item != null) {
					selectedItems.add(item);
				}
			}
		}

		if (listener != null) {
			listener.onSelectionChanged(selectedItems);
		}
		showPlaceholder = false;
		super.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so caller changes alter the adapter's selection.
	 */
	public List<FileItem> getSelectedItems() {
		return selectedItems;
	}

	public void notifyChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Clears items in place, which is the caller's own list if one was passed to setItems.
	 * thumbCache is null afterwards.
	 */
	public void release() {
		destroyed = true;
		this.items.clear();
		if (thumbCache != null){
			thumbCache.cleanup();
			thumbCache = null;
		}
		this.selectedItems.clear();
	}


}
