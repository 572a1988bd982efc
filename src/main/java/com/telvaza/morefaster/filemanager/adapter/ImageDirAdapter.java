/*
 * Shows image folders as a grid of cells, each with a cover thumbnail, name, modification date,
 * size and selection mark. getView binds a cell through a ViewHolder and, for FolderItem entries,
 * starts a ThumbnailLoadTask on the shared "imgdir" loader, after cancelling any task still tied
 * to the recycled icon view. The task asks MediaStore for the folder's images in the configured
 * sort order and takes the first row as the cover. It then tries the in-memory bitmap cache, then
 * a JPEG file under cacheDir, then a sampled decode of the original. Selection lives in
 * selectedItems and is reported to the SelectionListener after every change, while release() drops
 * the items and the thumbnail loader.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.FolderItem;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageDirAdapter extends BaseAdapter {
    /**
     * May be null after release(); getCount then reports 0 and getView returns null instead of a
     * view.
     */
    private List<FileItem> items = new ArrayList();
    /**
     * Membership uses FileItem equality through contains and remove. setItems does not clear it,
     * so entries can outlive the list they came from until clearSelection or applySelection
     * rebuilds it.
     */
    private ArrayList<FileItem> selectedItems = new ArrayList();
    private Context mContext;
    /**
     * Side length in pixels of each thumbnail cell: a third of the screen width minus 16dp. For
     * example, a 1080 px screen where 16dp is 48 px gives 360 - 48 = 312.
     */
    private int thumbSize;
    private boolean checkMode = false;
    private boolean selectAll = false;
    private String highlightText;
    private boolean highlightEnabled;
    private SelectionListener selectionListener;
    private ThumbnailLoader thumbCache;
    private boolean released = false;
    /**
     * Replaced in the constructor by FileManagerApplication.getImageCacheDir(). loadFromDisk
     * appends the file name directly, so the value must end with a path separator.
     */
    private String cacheDir = "/sdcard/.CacheOfEUI/image/";
    /**
     * Ids of the cell's subviews, looked up once when a cell is inflated and then kept in its
     * ViewHolder.
     */
    private static final int iconItemId = R.id.navigation_view_item_icon;
    private static final int nameItemId = R.id.navigation_view_item_name;
    private static final int checkItemId = R.id.navigation_view_item_check;
    private static final int sizeItemId = R.id.navigation_view_item_size;
    private static final int mdfTimeItemId = R.id.navigation_view_item_mdf_time;
    private static final int selectIconItemId = R.id.navigation_view_item_select_icon;

    public Object getItem(int position) {
        return getFileItemAt(position);
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Reads the display-thumbs preference, falling back to its default, and passes it with
     * thumbSize to the ThumbnailLoader.
     */
    public ImageDirAdapter(Context context) {
        mContext = context;
        thumbSize = TextLayoutUtil.screenWidth(context) / 3 - DensityUtils.dpToPx(context, 16.0F);
        boolean displayThumbs = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(), ((Boolean)Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue()).booleanValue());
        thumbCache = new ThumbnailLoader(context, displayThumbs, thumbSize);
        this.cacheDir = FileManagerApplication.getImageCacheDir();
        preloadDefaultIcons();
    }

    private void preloadDefaultIcons() {
        thumbCache.getDrawable("ic_fso_folder_drawable");
        thumbCache.getDrawable("ic_fso_default_drawable");
    }

    /**
     * Keeps the caller's list itself rather than a copy, so release() later clears that same list.
     */
    public void setItems(List<FileItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when items is null, and also when size() throws.
     */
    public int getCount() {
        int count = 0;
        if(items != null) {
            try {
                count = items.size();
            } catch (Exception e) {
                ;
            }

            return count;
        } else {
            return count;
        }
    }

    /**
     * Throws for an out-of-range position, and throws after release() because items is then null.
     */
    public FileItem getFileItemAt(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so ids change whenever setItems reorders the list.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // Only a freshly inflated cell gets a new ViewHolder; a recycled view brings its holder
        // back through its tag.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_image_dir_item, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView)convertView.findViewById(iconItemId);
            holder.nameView = (TextView)convertView.findViewById(nameItemId);
            holder.checkBox = (LeCheckBox)convertView.findViewById(checkItemId);
            holder.sizeView = (TextView)convertView.findViewById(sizeItemId);
            holder.mdfTimeView = (TextView)convertView.findViewById(mdfTimeItemId);
            holder.selectIconView = (ImageView)convertView.findViewById(selectIconItemId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        if(items == null) {
            convertView = null;
        } else {
            FileItem fileItem = this.getFileItem(position);
            // The icon view's tag holds the task started for the cell's previous position. A
            // cancelled AsyncTask delivers to onCancelled instead of onPostExecute, so that task's
            // result never lands in the reused view.
            ThumbnailLoadTask task = (ThumbnailLoadTask)holder.iconView.getTag();
            if(task != null) {
                task.cancelLoad();
                holder.iconView.setTag(null);
            }

            if(highlightEnabled && highlightText != null) {
                holder.nameView.setText(TextLayoutUtil.highlightMatch(highlightText, fileItem.getName(), context));
            } else {
                holder.nameView.setText(fileItem.getName());
            }

            // Width -1 is MATCH_PARENT, and the height is thumbSize, so every cell gets the same
            // row height.
            holder.iconView.setLayoutParams(new FrameLayout.LayoutParams(-1, thumbSize));
            // Shown by showDrawable whenever the task returns null.
            Drawable defaultDrawable = mContext.getResources().getDrawable(R.drawable.img_default);
            // Only folders get a thumbnail task. The folder's getTotalSize() holds its bucket id
            // (ImageDirFragment stores it there), which filters the media query.
            if (fileItem instanceof FolderItem) {
                ThumbnailLoadTask currentTask = new ThumbnailLoadTask(((FolderItem) fileItem).getTotalSize(), holder.iconView, thumbCache, defaultDrawable, thumbSize, this.cacheDir);
                // The empty String array becomes params, and loadThumbnail never reads it.
                AsyncImageLoader.getLoader("imgdir").execute(currentTask, new String[0]);
                // Stored so that the next bind of this view can cancel the task.
                holder.iconView.setTag(currentTask);
            }

            holder.mdfTimeView.setText(TextLayoutUtil.formatDate(fileItem.getLastModifiedTime()));
            // In check mode the checkbox's tag holds its position. The select icon follows
            // selection in either mode.
            boolean isSelected = selectedItems.contains(fileItem);
            if(checkMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(isSelected, false);
                holder.checkBox.setTag(Integer.valueOf(position));
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(isSelected, false);
            }

            if(!isSelected) {
                holder.selectIconView.setVisibility(View.GONE);
            } else {
                holder.selectIconView.setVisibility(View.VISIBLE);
            }

            holder.sizeView.setText("" + fileItem.getSize());
        }

        return convertView;
    }

    public void setHighlight(String highlightText, boolean highlightEnabled) {
        this.highlightText = highlightText;
        this.highlightEnabled = highlightEnabled;
    }

    public FileItem getFileItem(int position) {
        return this.getFileItemAt(position);
    }

    public boolean isCheckMode() {
        return this.checkMode;
    }

    /**
     * Either switch clears the selectAll flag but leaves selectedItems unchanged.
     */
    public void setCheckMode(boolean flag) {
        if(this.selectAll) {
            this.setSelectAll(false);
        }

        this.checkMode = flag;
    }

    public boolean isSelectAll() {
        return this.selectAll;
    }

    public void setSelectAll(boolean flag) {
        this.selectAll = flag;
    }

    /**
     * The new state is the opposite of the item's current membership. The given view's tag must be
     * a ViewHolder, because its checkbox is updated at once, before the list is changed, the
     * listener is called and the list is redrawn.
     */
    public void toggleSelection(View view, FileItem item) {
        boolean select = !this.selectedItems.contains(item);
        ViewHolder holder;
        if(view != null) {
            holder = (ViewHolder)view.getTag();
            if(holder != null) {
                holder.checkBox.setChecked(select, true);
            }
        }

        if(select) {
            if(!this.selectedItems.contains(item)) {
                this.selectedItems.add(item);
            }
        } else if(this.selectedItems.contains(item)) {
            this.selectedItems.remove(item);
        }

        if(this.selectionListener != null) {
            // The listener receives the live selectedItems list, not a snapshot.
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Empties the selection, clears selectAll, notifies the listener and redraws.
     */
    public void clearSelection() {
        this.selectedItems.clear();
        if(this.selectAll) {
            this.setSelectAll(false);
        }

        if(this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }

        super.notifyDataSetChanged();
    }

    public void selectAllItems() {
        this.applySelection(true);
    }

    /**
     * Rebuilds selectedItems from the current items, skipping null entries; false leaves it empty.
     * This does not set the selectAll flag.
     */
    private void applySelection(boolean select) {
        this.selectedItems.clear();
        if(select) {
            for(int i = 0; i < this.getCount(); ++i) {
                FileItem item = this.getFileItem(i);
                if(item != null) {
                    this.selectedItems.add(item);
                }
            }
        }

        if(this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes alter the adapter's selection.
     */
    public List<FileItem> getSelectedItems() {
        return this.selectedItems;
    }

    public void refresh() {
        super.notifyDataSetChanged();
    }

    /**
     * Clears the caller's list, cleans up and drops the loader, and empties the selection. After
     * this getCount is 0.
     */
    public void release() {
        this.released = true;
        if(this.items != null) {
            this.items.clear();
            this.items = null;
        }

        if(this.thumbCache != null) {
            this.thumbCache.cleanup();
            this.thumbCache = null;
        }

        this.selectedItems.clear();
    }

    public static class ViewHolder {
        ImageView iconView;
        TextView nameView;
        LeCheckBox checkBox;
        TextView sizeView;
        TextView mdfTimeView;
        Boolean selected;
        ImageView selectIconView;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<FileItem> selectedItems);
    }
    /**
     * Loads one folder's cover thumbnail off the UI thread. imageId carries the folder's bucket
     * id. The view and loader are held weakly so that a pending task does not keep them alive.
     */
    private static class ThumbnailLoadTask extends AsyncTask implements AsyncImageLoader.CancellableTask {
        private WeakReference<ImageView> imageViewRef;
        private WeakReference<ThumbnailLoader> cacheRef;
        private long imageId;
        private int width;
        private Drawable defaultDrawable;
        private CancellationSignal cancellationSignal;
        private String cacheDir;

        public ThumbnailLoadTask(long imageId, ImageView imageView, ThumbnailLoader thumbnailLoader, Drawable defaultDrawable, int width, String cacheDir) {
            this.imageId = imageId;
            imageViewRef = new WeakReference(imageView);
            this.defaultDrawable = defaultDrawable;
            this.width = width;
            this.cacheDir = cacheDir;
            cacheRef = new WeakReference(thumbnailLoader);
            cancellationSignal = new CancellationSignal();
        }

        /**
         * cancel(false) does not interrupt a running doInBackground; it only stops the result from
         * reaching onPostExecute.
         */
        @Override
        public void cancelLoad() {
            cancel(false);
            cancellationSignal.cancel();
        }

        protected Object doInBackground(Object[] params) {
            return this.loadThumbnail((String[])params);
        }

        protected void onPostExecute(Object result) {
            this.showDrawable((Drawable)result);
        }

        /**
         * Returns null when the view is gone, the cursor is null, the decode fails or any
         * exception is thrown, and showDrawable then shows the default drawable.
         */
        protected Drawable loadThumbnail(String... params) {
            if (imageViewRef.get() == null) {
                return null;
            } else {
                Context context = imageViewRef.get().getContext();
                ContentResolver contentResolver = context.getContentResolver();
                Uri imageUri = MediaStore.Images.Media.getContentUri("external");
                // The stored CATEGORY_SORT_MODE decides which image comes first and so becomes the
                // cover.
                SortOrder sortOrder = SortOrder.fromId(SettingsStore.getSharedPreferences().getInt(Setting.CATEGORY_SORT_MODE.getId(), ((IntEnumOption) Setting.CATEGORY_SORT_MODE.getDefaultValue()).getId()));

                if (imageUri != null) {
                    Cursor cursor = null;

                    try {
                        cursor = contentResolver.query(imageUri, new String[]{"_id", "date_modified", "_data"}, FileCategoryHelper.getBucketFilterSelection(imageId, null), null, FileCategoryHelper.getSortOrder(sortOrder));
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // Only the first row is read; the cursor is closed here and again in
                            // finally.
                            long coverImageId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                            String dataPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            cursor.close();
                            // Look up the memory cache first, then the disk cache, then decode the original image
                            Object obj = FileManagerApplication.takeBitmapCache(context, width).get(dataPath + width);
                            BitmapDrawable drawable = null;
                            if (obj == null) {
                                // The disk file name is dateModified × 1000 + media id. For
                                // example, date 5 and id 42 give "5042", so editing an image
                                // changes its name and misses the old file.
                                WeakReference weakBitmap = this.loadFromDisk("" + (dateModified * 1000L + coverImageId), width);
                                if (weakBitmap != null && weakBitmap.get() != null) {
                                    drawable = new BitmapDrawable(context.getResources(), (Bitmap) weakBitmap.get());
                                    FileManagerApplication.takeBitmapCache(context, width).put(dataPath + width, drawable);
                                    return drawable;
                                }

                                // Decodes the original image, sampled to about thumbSize on each
                                // side.
                                WeakReference weakDecodedBitmap = new WeakReference(this.decodeSampled(dataPath, width, width));
                                if (weakDecodedBitmap == null || weakDecodedBitmap.get() == null) {
                                    return null;
                                }

                                drawable = new BitmapDrawable(context.getResources(), (Bitmap) weakDecodedBitmap.get());
                                FileManagerApplication.takeBitmapCache(context, width).put(dataPath + width, drawable);
                                // Same file name as the disk lookup above, with the operands
                                // swapped but the same sum.
                                this.saveToDisk("" + (coverImageId + dateModified * 1000L), (Bitmap) weakDecodedBitmap.get());
                            } else {
                                return (Drawable) obj;
                            }

                            return drawable;
                        }

                        return null;
                    } catch (Exception e) {
                        ;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                    }

                    return null;
                } else {
                    return null;
                }
            }
        }

        /**
         * Creates the cache directory if needed and writes the bitmap as JPEG at quality 60.
         * Failures are swallowed, so the next load just decodes the original again.
         */
        private void saveToDisk(String fileId, Bitmap bitmap) {
            File dirFile = new File(cacheDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File targetFile = new File(dirFile, fileId);

            OutputStream out = null;
            try {
                out = new FileOutputStream(targetFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                ;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        ;
                    }
                }
            }

        }

        /**
         * Returns null when no cached file exists. Otherwise it returns a reference that may hold
         * null if the file cannot be decoded.
         */
        private WeakReference<Bitmap> loadFromDisk(String targetId, int width) {
            String targetPath = cacheDir + targetId;
            File targetFile = new File(targetPath);
            return targetFile.exists() ? new WeakReference(this.decodeSampled(targetFile.getAbsolutePath(), width, width)) : null;
        }

        /**
         * The first pass reads only the image bounds to choose inSampleSize, and the second pass
         * decodes the pixels. A null inPreferredConfig lets the decoder choose the pixel format.
         */
        private Bitmap decodeSampled(String dataPath, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(dataPath, options);
            options.inSampleSize = this.calculateSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = null;
            return BitmapFactory.decodeFile(dataPath, options);
        }

        /**
         * Take a 4000×3000 source and width 312: the ratios 12.82 and 9.62 round to 13 and 10, and
         * the smaller, 10, is kept. BitmapFactory rounds that down to a power of two, 8, so the
         * result is about 500×375. Sources no larger than width in both dimensions get 1.
         */
        private int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
            int sampleSize = 1;
            if (width != 0 && width != 0) {
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                if (outWidth > width || outHeight > width) {
                    float widthRatio = (float) outWidth / (float) width;
                    float heightRatio = (float) outHeight / (float) width;
                    sampleSize = Math.round(widthRatio);
                    int tmpSize = Math.round(heightRatio);
                    sampleSize = sampleSize >= tmpSize ? tmpSize : sampleSize;
                }

                return sampleSize;
            } else {
                return 1;
            }
        }

        /**
         * Runs on the UI thread. A successful result clears the view's tag so that the next bind
         * finds no task to cancel; a null result shows defaultDrawable.
         */
        protected void showDrawable(Drawable drawable) {
            if (this.imageViewRef.get() == null) {
                return;
            }

            ImageView imageView = this.imageViewRef.get();
            if (drawable != null) {
                imageView.setTag(null);
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageDrawable(this.defaultDrawable);
            }

        }
    }
}
