/*
 * Binds a list of FileItem rows to a list view, with a live selection, optional keyword
 * highlighting, date-group headers that can be pinned, and thumbnails loaded in the background.
 * setItems swaps in a new list and prunes selected items that are no longer present, either on the
 * calling thread or on a RefreshSelectItemsThread depending on how many are selected, then
 * notifies the view on the main thread. getView recycles rows through ViewHolder and shows a
 * cached drawable or a placeholder. It also starts a ThumbnailLoadTask and stores it in the icon's
 * tag, so a recycled row can cancel and ignore stale loads. Header positions are recorded during
 * binding and read later by the pinned-section list to decide which rows pin.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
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
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.ImageUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter for a list of file items
 */
public class FileListAdapter3 extends BaseAdapter implements
		RefreshSelectItemsThread.OnSelectItemsUpdatedListener, PinnedSectionListView.PinnedItemSource {
	private static final String TAG = "NewFileCursorAdapter";
	private Context mContext;

	private FileManagerApplication fileManagerApp;
	private static final int checkBoxId = R.id.navigation_view_item_check;
	private static final int iconId = R.id.navigation_view_item_icon;
	private static final int nameId = R.id.navigation_view_item_name;
	private static final int dividerId = R.id.navigation_view_item_divider;
	private static final int creatorId = R.id.navigation_view_item_creator;
	private static final int selectedDividerId = R.id.navigation_view_item_selected_divider;
	private static final int sizeId = R.id.navigation_view_item_size;

	private static final int headerId = R.id.navigation_sellection_header;
	private static final int headerTextId = R.id.navigation_sellection_header_text;
	private static final int iconFrameId = R.id.navigation_view_item_icon_frame;

	private SortOrder sortOrder;
	/**
	 * Holds whatever list setItems was last given, by reference; the copy-on-write default applies
	 * only until then.
	 */
	private List<FileItem> items = new CopyOnWriteArrayList<FileItem>();
	/**
	 * The live selection; listeners and getSelectedItems receive this very list rather than a
	 * copy, so they see later changes.
	 */
	private List<FileItem> selectedItems = new CopyOnWriteArrayList<FileItem>();
    
	/**
	 * Filled only while rows are bound under DATE_ASC order and cleared by setItems, so a header
	 * row counts as pinnable only after getView has drawn it.
	 */
	private Set<Integer> headerPositions = new HashSet<Integer>();
	private String highlightKeyword;
	private boolean highlightEnabled;
    /**
     * Directory for on-disk thumbnails; readCachedThumbnail joins it to the key by plain string
     * concatenation, so it must end with a separator.
     */
    private String thumbCacheDir = "/sdcard/.CacheOfEUI/image/";

	/**
	 * Used to post refresh and listener work to the UI thread when selection pruning finishes on a
	 * background thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

    private OnItemsChangedListener itemsListener;
    private OnSelectionChangedListener selectionListener;

    /**
     * Notified with the remaining selected items after the item list has been replaced
     * 
     */
    public interface OnItemsChangedListener {
        public void onItemsChanged(List<FileItem> items);
    }
	public interface OnSelectionChangedListener{
		public void onSelectionChanged(List<FileItem> items);
	}

    @Override
    public Object getItem(int position) {
        return getFileObjectAt(position);
    }

    /**
     * Set a call-back for when the selection has been pruned after new items were set
     * 
     * @param listener
     */
    public void setItemsListener(OnItemsChangedListener listener) {
        this.itemsListener = listener;
    }
	public void setSelectionListener(OnSelectionChangedListener listener) {
		this.selectionListener = listener;
	}

	private boolean selectionMode = false;
	private boolean selectAllMode = false;
	/**
	 * Thumbnail edge in pixels (40dp), used both as the decode target and as part of the
	 * memory-cache key.
	 */
	private int size;
    private ThumbnailLoader iconCache;
    private String fixedIconName;
	/**
	 * Default Constructor
	 * 
	 * @param context
	 */
	public FileListAdapter3(Context context) {
		super();
		mContext = context;
		size = DensityUtils.dpToPx(mContext, 40.0F);
        
        // The thumbnail preference is read once here and handed to the ThumbnailLoader, so a later
        // change only affects adapters built afterwards.
        boolean displayThumbs = SettingsStore.getSharedPreferences().getBoolean(
                Setting.SETTINGS_DISPLAY_THUMBS.getId(), (boolean) Setting.SETTINGS_DISPLAY_THUMBS
                        .getDefaultValue());
        int iconCacheSize = DensityUtils.dpToPx(mContext, 40.0F);
        this.iconCache = new ThumbnailLoader(mContext, displayThumbs, iconCacheSize);
        initIcons();
	}
	
	public void setHighlight(String keyword, boolean enabled) {
	    this.highlightKeyword = keyword;
	    this.highlightEnabled = enabled;
	}
	
	/**
	 * Warms the icon cache with the folder and default drawables before any row is bound.
	 */
	private void initIcons() {
        iconCache.getDrawable("ic_fso_folder_drawable");
        iconCache.getDrawable("ic_fso_default_drawable");
    }
	
	/**
	 * Every placeholder in this adapter then uses fixedIconName instead of the icon chosen per
	 * MIME type.
	 */
	public FileListAdapter3(Context context, String fixedIconName) {
        this(context);
        this.fixedIconName = fixedIconName;
    }

	/**
	 * When false, getView skips setting the placeholder before a load, so a rebind caused by a
	 * selection change keeps the row's current drawable; setItems turns it back on.
	 */
	private boolean loadThumbs = true;
	/**
	 * Set data related to a category
	 * 
	 * @param l
	 */
	public void setItems(List<FileItem> l) {
	    // Resetting here lets the first binding of a new list show placeholders again.
	    loadThumbs = true;
		this.sortOrder = FileUtils.getSortOrder();
		this.headerPositions.clear();
		if (fileManagerApp != null) {
			fileManagerApp = FileManagerApplication.getInstance();
		}
		
		// The caller's list is kept by reference, so later changes to it, or release(), act on
		// that same list.
		this.items = l;
		int fileItemCount = 0;
		if (selectedItems != null) {
			fileItemCount = selectedItems.size();
			// Up to MAX_SYNC_SIZE selected items are pruned on the calling thread, and more go to
			// a RefreshSelectItemsThread. An empty selection only needs a refresh. Example: 800
			// selected items prune inline, while 801 start a thread.
			if (fileItemCount > 0 && fileItemCount <= RefreshSelectItemsThread.MAX_SYNC_SIZE){
				onSelectItemsUpdated();
			} else if (fileItemCount > RefreshSelectItemsThread.MAX_SYNC_SIZE) {
				new RefreshSelectItemsThread(this).start();
			}else {
				refreshView();
			}
		} else {
			refreshView();
		}
	}

	@Override
	public void onSelectItemsUpdated() {
		pruneSelection(items);
	}

	/**
	 * Keeps only the selected items that match, by equals, an entry of newList, then refreshes and
	 * reports the remaining selection to itemsListener. Off the main looper, both steps are posted
	 * to it, because adapter notifications and view updates must run on the UI thread.
	 */
	public void pruneSelection(List<FileItem> newList) {
		List<FileItem> delList = new ArrayList<FileItem>();
		for (FileItem selectedItem : selectedItems) {
			if (!newList.contains(selectedItem)) {
				delList.add(selectedItem);
			}
		}
		// Removals are collected first and applied once, instead of changing selectedItems while
		// looping over it.
		selectedItems.removeAll(delList);

		if (Looper.myLooper() == Looper.getMainLooper()) {
			refreshView();
			if (null != itemsListener) {
				itemsListener.onItemsChanged(this.selectedItems);
			}
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					refreshView();
					if (null != itemsListener) {
						itemsListener.onItemsChanged(FileListAdapter3.this.selectedItems);
					}
				}
			});

		}

	}

	/**
	 * Any exception from size() is treated as an empty list, which gives 0.
	 */
	public int getCount() {
	    int count = 0;
	    if (this.items != null) {
	        try {
	            count = this.items.size();
	        } catch (Exception e) {
	        }
	    }
		return count;
	}

	public FileItem getFileObjectAt(int position) {
		// Positions at or past the end give null instead of throwing.
		return position >= getCount() ? null : items.get(position);
	}

	public long getItemId(int position) {
		long id;
		// Falls back to the position whenever the lookup fails, including the null item past the
		// end.
		try {
			id = getFileObjectAt(position).getID();
		} catch (Exception e) {
			id = position;
		}
		return id;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Acts as a ViewHolder and stores references to item's views
	 * 
	 */
	public static class ViewHolder {
		ImageView icon;
		ImageView iconFrame;
		TextView name;
		TextView creator;
		TextView sizeText;
		LeCheckBox checkBox;
		TextView headerText;
		TextView divider;
		LinearLayout header;
		TextView selectedDivider;
		View groupDivider;
		/**
		 * Selection state the row background was last set for
		 */
		Boolean selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
        Context context = parent.getContext();
        ThemeManager.ThemeApplier themeApplier = ThemeManager.getCurrentTheme(context);
        // Fetched on every bind; it holds drawables keyed by path hash, size and file size, and
        // ThumbnailLoadTask fills the same cache.
        BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(mContext, size);
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.adapter_fileobj_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) row.findViewById(iconId);
			holder.iconFrame = (ImageView) row.findViewById(iconFrameId);
			holder.name = (TextView) row.findViewById(nameId);
			holder.creator = (TextView) row.findViewById(creatorId);
			holder.sizeText = (TextView) row.findViewById(sizeId);
			holder.divider = (TextView) row.findViewById(dividerId);
			holder.selectedDivider = (TextView) row
					.findViewById(selectedDividerId);
			holder.header = (LinearLayout) row.findViewById(headerId);
			holder.headerText = (TextView) row.findViewById(headerTextId);
			holder.checkBox = (LeCheckBox) row.findViewById(checkBoxId);
			holder.groupDivider = row.findViewById(R.id.group_divider);
			// Hidden at inflation; the selection-mode branch below decides visibility on each
			// bind.
			holder.checkBox.setVisibility(View.GONE);

			// A placeholder from fixedIconName is set once at inflation; any failure in the lookup
			// is ignored and leaves the icon unset until binding.
			try{
		          Drawable iconCacheDrawable = iconCache.getDrawable(fixedIconName);
		            holder.icon.setImageDrawable(iconCacheDrawable);
		        } catch(Exception e){
		            
		        }
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		Integer alpha = mContext.getResources().getInteger(R.integer.oled_alpha);
        holder.icon.setAlpha(alpha);
		// The frame starts hidden on each bind; only a finished ThumbnailLoadTask for an
		// inaccessible file shows it again.
		holder.iconFrame.setVisibility(View.GONE);
		FileItem fso = getFileObjectAt(position);
		if (fso != null) {
		    if (highlightEnabled && highlightKeyword != null) {
		        holder.name.setText(TextLayoutUtil.highlightMatch(highlightKeyword, fso.getName(), context));
		    } else {
		        holder.name.setText(fso.getName());
		    }
		     // A recycled row may still own a load for its previous item; cancelling it and
		     // clearing the tag keeps that result off this row.
		     ThumbnailLoadTask oldTask = (ThumbnailLoadTask) holder.icon
                     .getTag();
             if (oldTask != null) {
                 oldTask.cancelLoad();
                 holder.icon.setTag(null);
             }
		    holder.sizeText.setText(FileUtils.getSizeText(fso));

			holder.header.setVisibility(View.GONE);
			holder.creator.setVisibility(View.GONE);
			 // The key concatenates strings rather than adding numbers: a path hash of 123, size
			 // 120 and file size 4096 give "1231204096". loadThumbnail builds the same key, so its
			 // results are hits here.
			 Drawable bitmapCachedDrawable = (Drawable) bitmapCache.get("" + fso.getPathHashCode()+size+fso.getSize());
	         if (bitmapCachedDrawable != null) { 
	             holder.icon.setImageDrawable(bitmapCachedDrawable); 
	         } 
	         else { 
	             String iconName = fixedIconName != null ? fixedIconName : MimeUtils.getIconName(mContext, fso); 
	             Drawable iconCacheDrawable = iconCache.getIconDrawable(iconName, fso); 
	             if (loadThumbs){
	                 holder.icon.setImageDrawable(iconCacheDrawable); 
	             }
	             // Started even when loadThumbs is false, so the thumbnail still arrives; the tag
	             // lets the task check, on completion, that the row still belongs to it.
	             ThumbnailLoadTask newTask = new ThumbnailLoadTask(fso, holder.icon, holder.iconFrame, size, thumbCacheDir); 
	             holder.icon.setTag(newTask); 
	             // Rows alternate between two loaders by parity: position 4 uses "0images" and
	             // position 5 uses "1images".
	             AsyncImageLoader.getLoader(String.valueOf(position%2) + "images").execute(newTask,
	                     new FileItem[0]); 
	         } 
	         
			// show the selected divider when this item or the next one is selected
			FileItem selectedlowFso = null;
			if (position < getCount() - 1) {
				selectedlowFso = this.getFileObjectAt(position + 1);
			}
			boolean selected = selectedItems.contains(fso);
			boolean selectedUpper = (selectedlowFso == null) ? false
					: selectedItems.contains(selectedlowFso);

			if (selected || selectedUpper) {
				holder.selectedDivider.setVisibility(View.VISIBLE);
			} else {
				holder.selectedDivider.setVisibility(View.GONE);
			}

			// if order is asc by date then create category bar with date group
			if ((sortOrder != null)
					&& (sortOrder.getId() == SortOrder.DATE_ASC.getId())) {
				// Under DATE_ASC the first row always gets a header. Later rows get one only when
				// their date group differs from the previous row's.
				if (position == 0) {
					// Recording the position here is what later lets isItemViewTypePinned pin this
					// row.
					headerPositions.add(position);
					holder.header.setVisibility(View.VISIBLE);
					holder.header.setOnClickListener(null);
					// fileManagerApp is fetched lazily at first use if it is still null.
					if (fileManagerApp == null) {
						fileManagerApp = FileManagerApplication.getInstance();
					}
					holder.headerText.setText(fileManagerApp.formatDateGroup(fso
							.getLastModifiedTime()));
					holder.groupDivider.setVisibility(View.GONE);
				} else {
					Date prevDate = getDateAt(position - 1);
					if (fileManagerApp == null) {
						fileManagerApp = FileManagerApplication.getInstance();
					}
					if (fileManagerApp.getDateGroup(fso.getLastModifiedTime()) != fileManagerApp
							.getDateGroup(prevDate)) {
						headerPositions.add(position);
						holder.header.setVisibility(View.VISIBLE);
						holder.groupDivider.setVisibility(View.VISIBLE);
						holder.headerText.setText(fileManagerApp
								.formatDateGroup(fso.getLastModifiedTime()));
						holder.header.setOnClickListener(null);
					} else {
						holder.header.setVisibility(View.GONE);
						holder.groupDivider.setVisibility(View.GONE);
					}
				}
			}

			if (selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				// The tag records this row's position; the check state is also set in the hidden
				// branch, so a recycled box never keeps another item's state.
				holder.checkBox.setChecked(selected, false);
				holder.checkBox.setTag(position);
			} else {
				holder.checkBox.setChecked(selected, false);
				holder.checkBox.setVisibility(View.GONE);
			}

			// hide divider for bottom element
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
				holder.selectedDivider.setVisibility(View.GONE);
			} else {
				// leave divider for elements with equal date
				if ((sortOrder != null)
						&& (sortOrder.getId() == SortOrder.DATE_ASC.getId())) {
					// fileManagerApp is non-null here because the DATE_ASC block above assigned it
					// for this same sort order. At a date-group boundary the divider is hidden,
					// since the next row's header separates the groups.
					Date nextDate = getDateAt(position + 1);
					if (fileManagerApp.getDateGroup(fso.getLastModifiedTime()) != fileManagerApp
							.getDateGroup(nextDate)) {
						holder.divider.setVisibility(View.GONE);
					} else {
						holder.divider.setVisibility(View.VISIBLE);
					}
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}

			// The background is reset only when this holder's selection state changes, and always
			// on its first bind, while selected is still null.
			if (holder.selected == null || holder.selected != selected) {
				if (selected) {
					themeApplier.apply(context,row,"selectors_deselected_drawable");
				} else {
					row.setBackgroundResource(R.drawable.item_background_holo_light);
				}
				holder.selected = selected;
			}
		}
		return row;
	}
	
	/**
	 * Retrieves the file item at a position
	 * 
	 * @param position
	 * @return
	 */
	public FileItem getFile(int position) {
		return getFileObjectAt(position);
	}

    /**
     * Retrieves the date of a filesystem element related to a particular
     * position in the list
     * 
     * @param position
     * @return
     */
    public Date getDateAt(int position) {
        return getFileObjectAt(position) == null ? null
                : getFileObjectAt(position).getLastModifiedTime();
    }

    /**
     * Loads one file's thumbnail off the UI thread: from the disk cache first, otherwise through
     * ImageUtils. Results are stored in the shared memory cache and on disk. The thumbnail is
     * applied only if the target ImageView still carries this task as its tag. Views are held
     * through weak references, so a discarded row can still be collected.
     */
    private static class ThumbnailLoadTask extends AsyncTask<FileItem, Void, Drawable> implements
            AsyncImageLoader.CancellableTask {

        private WeakReference<ImageView> iconView;
        private WeakReference<ImageView> frameView;
        private FileItem file;
        private int size;
        private String cacheDir;
        private String cacheKey;

        @Override
        protected Drawable doInBackground(FileItem... files) {
            return loadThumbnail(files);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            applyThumbnail(result);
        }

        public ThumbnailLoadTask(FileItem file, ImageView iconView, ImageView iconFrame, int size,
                String iconCacheDir) {
            this.file = file;
            this.iconView = new WeakReference<>(iconView);
            this.frameView = new WeakReference<>(iconFrame);
            this.size = size;
            this.cacheDir = iconCacheDir;
            // The id and modified time are added as numbers and then turned into a string: id 5
            // with time 1000 gives "1005". The key therefore changes when the file's modification
            // time changes.
            cacheKey = String.valueOf(file.getID() + file.getLastModifiedTime().getTime());
        }

        @Override
        public void cancelLoad() {
            // cancel(false) does not interrupt a running load; loadThumbnail checks isCancelled
            // only at its start, and AsyncTask skips onPostExecute for a cancelled task.
            cancel(false);
        }

        protected Drawable loadThumbnail(FileItem... files) {
            Drawable loadedThumbnail = null;
            try {
                // Returns early if cancelled or if the row's ImageView has already been collected.
                if (isCancelled()) {
                    return null;
                }
                if (iconView.get() == null) {
                    return null;
                }
                Context context = iconView.get().getContext();

                WeakReference<Bitmap> cachedResultRef = readCachedThumbnail(cacheKey, size);
                String bitmapCacheKey = "" + file.getPathHashCode() + size + file.getSize();
                // A disk hit is wrapped and promoted into the memory cache under the key that
                // getView looks up.
                if (cachedResultRef != null && cachedResultRef.get()!=null) {
                    loadedThumbnail = new BitmapDrawable(context.getResources(), cachedResultRef.get());
                    FileManagerApplication.takeBitmapCache(context,size).put(bitmapCacheKey, (BitmapDrawable) loadedThumbnail);
                } else {
                    // delegate real thumbnail retrieving to engine class
                    WeakReference<Drawable> result = new WeakReference<Drawable>(ImageUtils.getFileDrawable(context, file, size));
                    if (result != null && result.get()!=null) {
                        // Store image in cache
                        FileManagerApplication.takeBitmapCache(context,size).put(bitmapCacheKey, result.get());
                        saveThumbnailToDisk(cacheKey,
                                ImageUtils.drawableToBitmap(result.get()));
                    }
                    loadedThumbnail = result.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return loadedThumbnail;
        }

        protected void applyThumbnail(Drawable thumbnail) {
            if (iconView.get() != null) {
                ImageView iv = iconView.get();
                // Only the task currently tagged on the view may draw; a row rebound to another
                // file has a different tag or none. Clearing the tag marks this load as done.
                if (iv.getTag() == this && thumbnail != null) {
                    iv.setTag(null);
                    iv.setImageDrawable(thumbnail);
                    // An inaccessible file also gets its frame overlay shown.
                    if (!MimeUtils.AccessChecker.canAccess(iv.getContext(), file)) {
                        if (frameView.get() != null) {
                            frameView.get().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Creates the directory on demand and writes the bitmap under the key as JPEG at quality
         * 60; a write error is swallowed after closing the stream.
         */
        private void saveThumbnailToDisk(String key, Bitmap bitmap) {
            File d = new File(cacheDir);
            if (!d.exists()) {
                d.mkdirs();
            }
            File outFile = new File(d, key);
            OutputStream out = null;
            try {
                out = new FileOutputStream(outFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        private WeakReference<Bitmap> readCachedThumbnail(String key, int size) {
            File cached = new File(cacheDir + key);
            // Returns null when no file exists under the key.
            return cached.exists() ? new WeakReference(decodeBitmap(cached, size))
                    : null;
        }

        private Bitmap decodeBitmap(File file, int size) {
            // Decoding is sampled toward a size-by-size target.
            return ImageUtils
                    .decodeSampledBitmap(file.getAbsolutePath(), size, size);
        }
    }

	public void setLoadThumbs(boolean loadThumbs) {
        this.loadThumbs = loadThumbs;
    }
	
	/**
	 * Check whether selection mode is on
	 * @return
	 */
	public boolean isSelectionMode(){
		return selectionMode;
	}

	/**
	 * Change the mode of selection
	 * 
	 * @param selactionMode
	 */
	public void setSelectionMode(boolean selactionMode) {
		// Any call to change the selection mode turns select-all mode off first.
		if (selectAllMode) {
			setSelectAllMode(false);
		}
		this.selectionMode = selactionMode;
	}

	public boolean isSelectAllMode(){
		return selectAllMode;
	}
	
	/**
	 * Change select all mode
	 * 
	 * @param selectAllMode
	 */
	public void setSelectAllMode(boolean selectAllMode) {
		this.selectAllMode = selectAllMode;
	}

	/**
	 * Toggle selection of an item and update the check-box of its row
	 * @param view
	 * @param fs
	 */
	public void toggleSelection(View view, FileItem fs) {
		// The new state is the opposite of current membership. The row's checkbox is ticked at
		// once, then the selection is updated, selectionListener is notified and the rows rebind
		// with loadThumbs off.
		boolean isSelected = !this.selectedItems.contains(fs) ? true : false;
		if (view != null) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder != null)
				holder.checkBox.setChecked(isSelected, true);
		}
		if (isSelected) {
			if (!selectedItems.contains(fs)) {
				selectedItems.add(fs);
			}
		} else {
			if (selectedItems.contains(fs)) {
				selectedItems.remove(fs);
			}
		}
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(this.selectedItems);
		}
		loadThumbs = false;
		super.notifyDataSetChanged();
	}

	/**
	 * Select no item(set all state on check-box to false)
	 */
	public void clearSelection() {
		// Also leaves select-all mode, notifies selectionListener and rebinds without placeholder
		// icons.
		selectedItems.clear();
		if (selectAllMode) {
			setSelectAllMode(false);
		}
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedItems);
		}
		loadThumbs = false;
		super.notifyDataSetChanged();
	}

	/**
	 * Select all files
	 */
	public void selectAll() {
		updateSelection(true);
	}

	/**
	 * Update state of (actual "all" related) check-boxes
	 * 
	 * @param state
	 */
	private void updateSelection(boolean state) {
		selectedItems.clear();
		if (state) {
			// Copies the current items into the selection; items added later are not selected.
			selectedItems.addAll(items);
		}
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedItems);
		}
		loadThumbs = false;
		super.notifyDataSetChanged();
	}

	/**
	 * Returns list of files which are selected
	 * @return
	 */
	public List<FileItem> getSelectedItems() {
		// Returns the live list itself, so a caller that changes it changes the adapter's
		// selection.
		return selectedItems != null ? selectedItems
				: new ArrayList<FileItem>();
	}

	public void refreshView() {
		super.notifyDataSetChanged();
	}

	private boolean released = false;

	public void release() {
		released = true;
		// items may be the list passed to setItems, so this clears the caller's list as well;
		// iconCache is null after release.
		items.clear();
		if (iconCache != null) {
		    iconCache.cleanup();
		    iconCache = null;
		}
		selectedItems.clear();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so the pinned-section list passes a position as
		// viewType, which is checked against headerPositions or used to look up a date.
		return position;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Pinning applies only under DATE_ASC order, and only to rows recorded as headers during
		// binding.
		if ((sortOrder != null)
				&& (sortOrder.getId() == SortOrder.DATE_ASC.getId())) {
			return headerPositions.contains(viewType);
		} else {
			return false;
		}
	}

	@Override
	public View getPinnedHeaderView(int viewType, View convertView,
			ViewGroup parent) {
		String text = "";
		if (fileManagerApp == null) {
			fileManagerApp = FileManagerApplication.getInstance();
		}
		// The text comes from the date of the item at that position, using the same date-group
		// formatting as the inline headers.
		text = fileManagerApp.formatDateGroup(getDateAt(viewType));
		View headerView = null;
		// A fresh header view is inflated on every call; convertView is not reused.
		headerView = View.inflate(mContext, R.layout.category_header, null);
		TextView headerTextView = (TextView) headerView.findViewById(headerTextId);
		headerTextView.setText(text);
		return headerView;
	}

	@Override
	public GestureDetector getGestureDetector() {
		return null;
	}

}
