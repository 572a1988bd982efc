/*
 * Binds a list of FileItem objects to list rows with per-row icons, names, sizes, checkboxes and
 * optional date-group headers. rebuildItemStates turns the current contents into an ItemState
 * array indexed by position, and getView draws each row from that array through a reused
 * ViewHolder. Thumbnails come from a bitmap cache when present; otherwise a ThumbnailLoadTask runs
 * on AsyncImageLoader and stores its result under the same key. Selection lives in selectedItems
 * and is mirrored into each ItemState, and every toggle sends SelectionListener a copy of that
 * list. initializeLoaders must run before any rebuild, and release() stops later rebuilds.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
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
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.CreatorLabelManager;
import com.telvaza.morefaster.filemanager.ui.FolderSizeCalculator;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.ImageUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for {@link FileItem} objects.
 */
public class FileSystemObjectAdapter extends ArrayAdapter<FileItem> 
			implements View.OnClickListener, PinnedSectionListView.PinnedItemSource {
	
	private final String TAG = "FileSystemObjectAdapter";

    /**
     * These constants are compared against view IDs; ITEM_CHECK_ID is also the case label matched
     * in onClick.
     */
    private static final int ITEM_CHECK_ID = R.id.navigation_view_item_check;
    private static final int ITEM_ICON_ID = R.id.navigation_view_item_icon;
    private static final int ITEM_ICON_FRAME_ID = R.id.navigation_view_item_icon_frame;
    private static final int ITEM_NAME_ID = R.id.navigation_view_item_name;
    private static final int ITEM_DIVIDER_ID = R.id.navigation_view_item_divider;
    private static final int ITEM_SELECTED_DIVIDER_ID = R.id.navigation_view_item_selected_divider;
    private static final int ITEM_CREATOR_ID = R.id.navigation_view_item_creator;
    private static final int ITEM_SIZE_ID = R.id.navigation_view_item_size;
    private static final int SELECTION_HEADER_ID = R.id.navigation_sellection_header;
    private static final int SELECTION_HEADER_TEXT_ID = R.id.navigation_sellection_header_text;

	private Context mContext;
	private CreatorLabelManager stateHandler;
	/**
	 * One entry per adapter position. getView, isSelected and the toggle methods index it by
	 * position, so it must be rebuilt whenever getCount() changes; an entry may be incomplete if
	 * building it threw.
	 */
	private ItemState[] itemStates;
    /**
     * Fixed at construction: when true, checkboxes are inflated as GONE and rows always get the
     * plain background.
     */
    private final boolean hideCheckboxes;
	/**
	 * Applied in getView after the hideCheckboxes handling, so it decides the final checkbox
	 * visibility.
	 */
	private boolean checkboxesVisible;
	/**
	 * Selection that survives rebuilds: rebuildItemStates restores ItemState.selected from it with
	 * contains(), so FileItem equality decides whether a selection is kept.
	 */
	private List<FileItem> selectedItems;

	/**
	 * When true, rows whose state is enabled are drawn at half alpha and made clickable.
	 */
	private boolean selectionMode;
	private final int displayMode;
	private SelectionListener selectionListener;

	private FileManagerApplication application;

	private boolean highlightEnabled;
	private boolean noHeader;
	private SortOrder sortOrder;
    private boolean uploadMode = false;
	private String highlightText;
	/**
	 * Positions that start a new date group; filled only when headers are allowed and the sort
	 * order is DATE_ASC.
	 */
	private ArrayList<Integer> sectionHeaderPositions;
	private FolderSizeCalculator folderSizeCalculator;
	private ThumbnailLoader thumbnailLoader;
	/**
	 * Set by release(); from then on notifyDataSetChanged does nothing.
	 */
	private boolean released;
	/**
	 * Icon size in pixels (40dp, set in initializeLoaders); it is part of every thumbnail cache
	 * key and is passed when fetching the cache.
	 */
	int size;

	/**
	 * In upload mode getView shows the checkbox only for files, hiding it for directories and the
	 * parent row, whatever was set before.
	 */
	public void setIsUpload(boolean value) {
        uploadMode = value;
    }
	
	public FileSystemObjectAdapter(Context context, List<FileItem> objects,
			int displayMode, boolean hideCheckboxes) {

		super(context, R.id.navigation_view_item_name, objects);
		mContext = context;
		released = false;

		this.displayMode = displayMode;
		this.selectedItems = new ArrayList<FileItem>();
		this.hideCheckboxes = hideCheckboxes;
		
		// Loaders are created first because rebuildItemStates asks thumbnailLoader for each item's
		// icon.
		initializeLoaders();
		rebuildItemStates();
	}
	
	public boolean isSelectionMode() {
	    return selectionMode;
	}

	public void setNoHeader(boolean value) {
		this.noHeader = value;
	}

    /**
     * Takes effect on the next getView; names are highlighted only when enabled and the text is
     * non-null.
     */
    public void setHighlightText(String value, boolean isEnable) {
       highlightText = value;
       highlightEnabled = isEnable;
    }

	public void setSelectionMode(boolean enabled) {
	    selectionMode = enabled;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	private void preloadDefaultIcons() {
		// Cache default icons
		thumbnailLoader.getDrawable("ic_fso_folder_drawable");
		thumbnailLoader.getDrawable("ic_fso_default_drawable");
	}
	
	/**
	 * States are rebuilt before the redraw so getView never reads states from older contents.
	 * After release() the call is ignored, so a rebuild never reaches the nulled loaders.
	 */
	@Override
	public void notifyDataSetChanged() {
		if(!released) {
			rebuildItemStates();
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * Refresh the list
	 */
	public void refreshItems() {

		// Rebuilds only when the count changed; with the same count the old states, including
		// icons and size texts, are kept and only redrawn.
		int count = getCount();

		if (itemStates == null || itemStates.length != count) {
			rebuildItemStates();
		}

		super.notifyDataSetChanged();
	}
	
	/**
	 * Release the references kept in memory, so that
	 * GC can free up more memory
	 */
	public void release() {

	    // Set before clear() because ArrayAdapter.clear() calls notifyDataSetChanged, which must
	    // now return early instead of rebuilding.
	    released = true;
	    clear();
	    itemStates = null;

		if (thumbnailLoader != null) {
			thumbnailLoader.cleanup();
			thumbnailLoader = null;
		}
		
		if (stateHandler != null) {
			stateHandler.clearAll();
			stateHandler = null;
		}
		
		selectedItems.clear();

		if (folderSizeCalculator != null) {
			folderSizeCalculator.cancelAll();
			folderSizeCalculator = null;
		}

	}

    /**
     * Find item in a list by its path
     */
    public FileItem findItemByName(String name) {

    	// Compares against each item's full path, not its name, case-sensitively; returns the
    	// first match or null.
    	int count = getCount();

    	for (int p=0; p<count; p++) {

    		FileItem item = getItem(p);

    		if (item.getPath().compareTo(name) == 0) {
    			return item;
    		}

    	}

    	return null;
    }
    
    private void rebuildItemStates() {

    	// The sort order is read again on each rebuild. isItemViewTypePinned uses the value from the
    	// last rebuild.
    	this.sortOrder = FileUtils.getSortOrder();

    	if (application == null) {
    		application = FileManagerApplication.getInstance();
    	}
    	
    	
    	// The previous header list is emptied and a new one created, so positions from an earlier
    	// listing never carry over.
    	if (sectionHeaderPositions != null){
    	    sectionHeaderPositions.clear();
    	}

    	sectionHeaderPositions = new ArrayList<Integer>();
    	
        /*
    	 * Rebuild item state list
    	 */
    	int size = getCount();
    	itemStates = new ItemState[size];

    	for (int p=0; p<size; p++) {

    		FileItem item = getItem(p);

    		try {
        		itemStates[p] = new ItemState();
        		// Selection is taken from selectedItems rather than from the old states, so it
        		// follows items whose positions moved.
        		itemStates[p].selected = selectedItems.contains(item);
        		// Only an unselected folder ends up false; every file, and any selected folder, is
        		// enabled.
        		itemStates[p].enabled = 
        		    selectedItems.contains(item) || (!(item instanceof FolderItem));

        		itemStates[p].icon = thumbnailLoader.getIconDrawable(
			    		MimeUtils.getIconName(getContext(), item),
			    		item);

        		if (item instanceof FolderItem) {
                    itemStates[p].isDirectory = true;
                } else {
                    itemStates[p].isDirectory = false;
                }

        		itemStates[p].mName = item.getName();
        		itemStates[p].path = item.getPath();
        		itemStates[p].modifiedDate = item.getLastModifiedTime();

        		// Setting up group headers
        		if (!noHeader && sortOrder != null && sortOrder.getId() == SortOrder.DATE_ASC.getId()){

        		    if (p == 0){
        	            sectionHeaderPositions.add(p);
        	        }else {
        	            Date m1 = itemStates[p-1].modifiedDate;
        	            Date m2 = itemStates[p].modifiedDate;
        	            if (application.getDateGroup(m2) != application.getDateGroup(m1)){
        	                sectionHeaderPositions.add(p);
        	            }
        	        }
                }

        		// Setting up size, etc...
			    itemStates[p].sizeText = FileUtils.getSizeText(item);
		    } catch (Exception e) {
			    // A failing item keeps a partly filled entry and the loop continues with the next
			    // position.
			    e.printStackTrace();
		    }

    	}

    }
    
	/**
	 * Refreshes only the enabled flags and redraws through super, skipping the full rebuild that
	 * this class's notifyDataSetChanged would do.
	 */
	public void updateSelectionMode(boolean inSelectionMode) {
		setSelectionMode(inSelectionMode);
		updateSelectionState();
		super.notifyDataSetChanged();
	}
	
	
	private void updateSelectionState()
	{
	    // A changed count forces a full rebuild; otherwise only the enabled flags are recomputed,
	    // with the same rule as in rebuildItemStates.
	    int size = getCount();
        if (itemStates.length != size)
        {
            rebuildItemStates();
        }
        else
        {
            for (int p = 0; p < size; p++)
            {
                FileItem item = getItem(p);
                itemStates[p].enabled = 
                    selectedItems.contains(item) || (!(item instanceof FolderItem));
            }
        }
	}

	@Override
	public long getItemId(int position) {
		long id;

		// Positions past the end get their own position as the id.
		if (position >= getCount()) {
			// Return position in these cases
			id = position;
		} else {
			FileItem item = getItem(position);

			if (item != null) {
				try {
					MessageDigest m = MessageDigest.getInstance("MD5");
					// The id is a hash of the item's name, so two items with the same name share
					// an id; if MD5 is unavailable the last-modified time in milliseconds is used
					// instead.
					id = md5ToLong(m.digest(item.getName().getBytes()));
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					id = item.getLastModifiedTime().getTime();
				}
			} else {
				id = position;
			}
		}

		return id;
	}

	// Only the first four bytes of the digest are used
	private int md5ToLong(byte[] bytes) {
		// Builds a little-endian int, masking each shifted byte because Java bytes are signed:
		// digest bytes 01 02 03 04 give 0x04030201, and a byte 0x80 adds 0x80 rather than a
		// sign-extended negative.
		return (
			bytes[0] & 0xff |
			(bytes[1] << 8) & 0xff00 |
			(bytes[2] << 16) & 0xff0000 |
			(bytes[3] << 24) & 0xff000000);
	}

	@Override
	public boolean hasStableIds() {
		// Ids are derived from item names in getItemId, so an item keeps its id across refreshes.
		return true;
	}
	
	/**
	 * Marks one position selected and adds the item once; unlike applyToggle it does not notify
	 * the SelectionListener.
	 */
	public void setSelection(int index) {
		itemStates[index].selected = true;
		FileItem item = getItem(index);
		if (item != null && !selectedItems.contains(item)) {
			selectedItems.add(item);
		}
		super.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ThemeManager.ThemeApplier ta = ThemeManager.getCurrentTheme(getContext());
		View ret = convertView;
		ViewHolder holder = null;

		// Fetched with the same icon size that ThumbnailLoadTask uses when it stores loaded
		// thumbnails.
		BitmapLruCache mCache = FileManagerApplication.takeBitmapCache(mContext,size);

		// A new row gets a ViewHolder stored as its tag, so recycled rows skip the view lookups.
		if (ret == null) {
			LayoutInflater inflater = 
				(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			ret = inflater.inflate(R.layout.adapter_fileobj_item, null);

			holder = new ViewHolder();

			holder.iconView = 
				(ImageView)ret.findViewById(ITEM_ICON_ID);

			holder.iconFrame = 
			    (ImageView)ret.findViewById(ITEM_ICON_FRAME_ID);
			
			holder.nameView =
				(TextView)ret.findViewById(ITEM_NAME_ID);

			holder.creatorView =
				(TextView)ret.findViewById(ITEM_CREATOR_ID);

			holder.sizeView =
				(TextView)ret.findViewById(ITEM_SIZE_ID);

			holder.dividerView = 
				(TextView)ret.findViewById(ITEM_DIVIDER_ID);
			holder.selectedDivider = (TextView)ret.findViewById(ITEM_SELECTED_DIVIDER_ID);

			holder.headerLayout = (LinearLayout)ret.findViewById(SELECTION_HEADER_ID);


			holder.selectionHeaderText = (TextView)ret.findViewById(SELECTION_HEADER_TEXT_ID);
            holder.groupDivider = ret.findViewById(R.id.group_divider);
			if (!hideCheckboxes) {
			    holder.checkBox = (LeCheckBox)ret.findViewById(ITEM_CHECK_ID);
			    // Checkbox clicks go to onClick, which reads the row position from the checkbox's
			    // tag.
			    holder.checkBox.setOnClickListener(this);
			} else {
			    holder.checkBox = (LeCheckBox)ret.findViewById(ITEM_CHECK_ID);
			    holder.checkBox.setVisibility(View.GONE);
			}
			ret.setTag(holder);
			} else  {
			    // A recycled row reuses its holder; only recycled rows have their footer padding
			    // reset here.
			    holder = (ViewHolder) convertView.getTag();
                final ViewParent footer = holder.creatorView.getParent();
                if (footer != null && footer instanceof View)
                {
                    int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.le_dimen_size_16);
                    ((View) footer).setPadding(0, padding, 0, padding);
                }
                convertView.setTag(holder);
            }
		
			// If the states lag behind the list or this entry is missing, the row is returned
			// without binding.
			if (itemStates == null || position >= itemStates.length || itemStates[position]==null) {
				return ret;
			}

		try {
		final ItemState state = itemStates[position];
		final ViewHolder taggedHolder = (ViewHolder)ret.getTag();

		// Hidden by default; onThumbnailLoaded shows it when the item cannot be accessed.
		taggedHolder.iconFrame.setVisibility(View.GONE);

        // The icon view's tag holds its pending ThumbnailLoadTask; cancelling it and clearing the
        // tag keeps an earlier item's thumbnail off this reused row.
        ThumbnailLoadTask oldTask = (ThumbnailLoadTask) taggedHolder.iconView.getTag();

        // Cancel loading because we will reuse the view
        if (oldTask != null) {
            oldTask.cancelLoad();
            taggedHolder.iconView.setTag(null);
        }

        ItemState nextState = null;
        if (position < (getCount() -1)) {
                nextState = itemStates[position + 1];
        }

        if (hideCheckboxes)
        {
            ret.setBackgroundResource(R.drawable.item_background_holo_light);
        }

		// Rows that start a date group show the header above them; the group divider is hidden on
		// the very first row.
		if (sectionHeaderPositions.contains(position)){
             taggedHolder.headerLayout.setVisibility(View.VISIBLE);
             taggedHolder.groupDivider.setVisibility(View.VISIBLE);
             taggedHolder.selectionHeaderText.setText(application.formatDateGroup(state.modifiedDate));
             taggedHolder.headerLayout.setOnClickListener(null);
             if (position == 0){
                 taggedHolder.groupDivider.setVisibility(View.GONE);
             }
        }else {
            taggedHolder.headerLayout.setVisibility(View.GONE);
            taggedHolder.groupDivider.setVisibility(View.GONE);
        }
        
        // Only recycled rows can still have loader or label work pending from their earlier
        // binding.
        if (convertView != null) {
            this.thumbnailLoader.cancel(taggedHolder.iconView);
            this.stateHandler.cancelLabel(getItem(position));
        }
         
        // The selected divider shows when this row or the next is selected; e.g. if only row 3 is
        // selected, rows 2 and 3 both show it.
        if (state.selected || (null != nextState && nextState.selected))
        {
            taggedHolder.selectedDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            taggedHolder.selectedDivider.setVisibility(View.GONE);
        }

        // The last row and a row just before a header show neither divider.
        if(position == (getCount()-1)) {
            taggedHolder.dividerView.setVisibility(View.GONE);
            taggedHolder.selectedDivider.setVisibility(View.GONE);
        } else if (position <(getCount()-1) && sectionHeaderPositions.contains(position + 1)) {
        	taggedHolder.dividerView.setVisibility(View.GONE);
        	taggedHolder.selectedDivider.setVisibility(View.GONE);
        } else {
            taggedHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // Same format as the key ThumbnailLoadTask stores under: path, pixel size, then the date's
        // text, e.g. "/x/a.jpg120" followed by the date; a changed modified time gives a new key.
        final String key = state.path + size + getItem(position).getLastModifiedTime();
        final Drawable cachedBm = (Drawable)mCache.get(key);

        Integer oledAlpha = mContext.getResources().getInteger(R.integer.oled_alpha);
        taggedHolder.iconView.setAlpha(oledAlpha.intValue());
        // We check if the present image is already cached
        if(cachedBm != null) {
        	// We have it, so we don't have to create a new task
		    taggedHolder.iconView.setImageDrawable(cachedBm);
        } else {
        	// The default icon stays until the task finishes; the task is kept as the icon's tag
        	// for cancellation and for the identity check in onThumbnailLoaded.
        	taggedHolder.iconView.setImageDrawable(state.icon);
        	final ThumbnailLoadTask task = 
				new ThumbnailLoadTask(getItem(position), taggedHolder.iconView, taggedHolder.iconFrame, size);

        	taggedHolder.iconView.setTag(task);

        // Load icon, if possible
        	AsyncImageLoader.getLoader(position % 2 + "images")
				.execute(task, new FileItem[0]);
        }
        
        // Hidden first; bindLabel may show it again for this item.
        taggedHolder.creatorView.setVisibility(View.GONE);
        this.stateHandler.bindLabel(taggedHolder.creatorView, getItem(position));

        // Set item name
        if (highlightEnabled && highlightText != null){
            highlightMatch(taggedHolder.nameView, highlightText, state.mName, mContext);
        }
        else {
            taggedHolder.nameView.setText(state.mName);
        }
        if (taggedHolder.sizeView != null) {
        	
        	FileItem item = getItem(position);
        	taggedHolder.sizeView.setTag(item.getPath());

        	if (item instanceof FolderItem) {
        		// The listing gives a folder no size (0 or less), so it is computed asynchronously
        		// for this view; the ".." row is left out, as its sum is the whole parent.
        		if (item.getSize() <= 0 && !TextUtils.equals(state.mName, "..")) {
        			folderSizeCalculator.calculate(taggedHolder.sizeView, item);
        		} else {
        			taggedHolder.sizeView.setText(FileUtils.getSizeText(item));
        		}

        	} else {
                taggedHolder.sizeView.setText(state.sizeText);
        	}
        }

        // Get state of checkbox
        if (!hideCheckboxes) {
            // The ".." row's checkbox is INVISIBLE rather than GONE, so it still takes up space;
            // the state is set without animation, unlike applyToggle, which passes true.
            taggedHolder.checkBox.setVisibility(
                    TextUtils.equals(state.mName, "..") ? View.INVISIBLE : View.VISIBLE);
            taggedHolder.checkBox.setChecked(state.selected, false);
            taggedHolder.checkBox.setTag(position);
    
            // Only update the background when the checked state changed
            if (taggedHolder.checkedState == null ||
                taggedHolder.checkedState.booleanValue() != state.selected) {
    
                if (state.selected) {
                } 
    
                if (state.selected) {
                    ta.apply(getContext(), ret, "selectors_deselected_drawable");
                } else {
                    ret.setBackgroundResource(R.drawable.item_background_holo_light);
                }
    
                taggedHolder.checkedState = state.selected;
            }
        }
        // Runs after the hideCheckboxes block, so this setting decides the final visibility.
        if (!checkboxesVisible) {
            taggedHolder.checkBox.setVisibility(View.GONE);
        } else {
            taggedHolder.checkBox.setVisibility(
                TextUtils.equals(state.mName, "..") ? View.INVISIBLE : View.VISIBLE);
            taggedHolder.checkBox.setOnClickListener(this);
        }

        //allow/deny click
        if(selectionMode && state.enabled)
        {
            taggedHolder.iconView.setAlpha(0.5f);
            taggedHolder.nameView.setAlpha(0.5f);
            taggedHolder.creatorView.setAlpha(0.5f);
            taggedHolder.sizeView.setAlpha(0.5f);
            ret.setClickable(true);
        }
        else
        {
            taggedHolder.iconView.setAlpha(1.0f);
            taggedHolder.iconView.setAlpha(1.0f);
            taggedHolder.nameView.setAlpha(1.0f);
            taggedHolder.creatorView.setAlpha(1.0f);
            taggedHolder.sizeView.setAlpha(1.0f);
            ret.setClickable(false);
        }
        
        // Upload mode overrides every earlier visibility choice for the checkbox.
        if(uploadMode) {
            if(!getItem(position).isDirectory() && !(getItem(position) instanceof ParentItem))
                taggedHolder.checkBox.setVisibility(View.VISIBLE);
            else
                taggedHolder.checkBox.setVisibility(View.GONE);
        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
	}

	/**
	 * Sets the plain name at once, then after layout recomputes it with the part hidden by
	 * ellipsizing passed to TextLayoutUtil. Example: a 30-character name shortened to 20
	 * characters with "…" at index 10 gives endPos 30-20+10+1 = 21, so indices 10 to 20 are the
	 * hidden range; if nothing is cut, startPos is -1 and endPos is 0.
	 */
	private void highlightMatch(final TextView tv, 
	                            final String searchSequence, 
	                            final String text,
                                final Context context){
	    tv.setText(text);
	    tv.post(new Runnable() {
            
            @Override
            public void run() {
                // A width of 0 means the view has not been measured yet, so the plain text is left
                // as it is.
                if (text == null || tv.getMeasuredWidth() <= 0) return;
                CharSequence ellipsizeStr = 
                        TextUtils.ellipsize(text,
                                            tv.getPaint(),
                                            tv.getMeasuredWidth(), 
                                            tv.getEllipsize());
                int startPos = ellipsizeStr.toString().indexOf("\u2026");
                int endPos = text.length() - ellipsizeStr.length() + startPos + 1;
                tv.setText(TextLayoutUtil.highlightMatchInRange(searchSequence, text, context, startPos, endPos));
            }
        });
	}
	
	/**
	 * Reads the cached state; the position must be inside the current state array.
	 */
	public boolean isSelected(int position) {
		return itemStates[position].selected;
	}
	
	public void toggleItem(FileItem item) {
		toggleItemView(null, item);
	}
	
	/**
	 * Linear search by path; the first match is toggled, and no match leaves everything unchanged.
	 */
	public void toggleItemView(View view, FileItem item) {
		
		if (item == null || itemStates == null) {
			return;
		}
		
		ItemState state = null;
		int size = itemStates.length;
		
		for (int p=0; p<size; p++) {
			state = itemStates[p];
			
			if (state != null && state.path != null
			    && state.path.compareTo(item.getPath()) == 0) {
				applyToggle(state, view, item);
				return;
			}
		}
	}

	/**
	 * Uses the state at the given position when its path matches the item; otherwise the list may
	 * have shifted, so it falls back to the search by path.
	 */
	public void toggleItemViewAt(View view, FileItem item, int position) {
		if (itemStates == null) {
			return;
		}

		if (itemStates.length > position) {
			
			ItemState state = itemStates[position];

			if (state != null && state.path != null
					&& state.path.compareTo(item.getPath()) == 0) {
				applyToggle(state, view, item);
			} else {
				toggleItemView(view, item);
			}
		
		} else {
			toggleItemView(view, item);
		}
	}

	/**
	 * Flips the state, animates the checkbox when the view's tag holds a ViewHolder, keeps
	 * selectedItems free of duplicates and sends the listener a copy; any exception is swallowed,
	 * but the redraw still happens.
	 */
	private void applyToggle(ItemState state, View view, FileItem item) {

		try {
			state.selected = !(state.selected);
			ViewHolder holder = view == null ? null : (ViewHolder)view.getTag();

			if (holder != null) {
				// Tell checkbox to transform
				holder.checkBox.setChecked(state.selected, true);
			}

			List<FileItem> items = this.selectedItems;

			if (state.selected) {
				if (!items.contains(item)) {
					items.add(item);
				}
			} else if (items.contains(item)) {
				items.remove(item); 
			}

			if (selectionListener != null) {
				ArrayList<FileItem> slist = new ArrayList<FileItem>(items);
				this.selectionListener.onSelectionChanged(slist);
			}
		} catch (Exception e) {}
		super.notifyDataSetChanged();
	}

	/**
	 * Deselect all items
	 */
	public void deselectAll() {
		// Also leaves selection mode before clearing every state.
		selectedItems.clear();
		if (selectionMode){
			setSelectionMode(false);
		}
		setAllSelected(false);
	}
	
	/**
	 * Select all items
	 */
	public void selectAll() {
		setAllSelected(true);
	}
	
	public void clearSelection() {
		setAllSelected(false);
	}
	
	private void setAllSelected(boolean selected) {
		// With no states nothing happens at all: no listener call and no redraw.
		if (itemStates != null && itemStates.length > 0) {
			int count = itemStates.length;
			List<FileItem> items = this.selectedItems;
			items.clear();
			
			for (int p = 0; p<count; p++) {
				ItemState state = 
					itemStates[p];

				state.selected = selected;
				FileItem item = getItem(p);
				
				if (item != null) {
					if (state.selected) {
						items.add(item);
					} else {
						items.remove(item);
					}
				}
			}

			if (selectionListener != null) {

                ArrayList<FileItem> slist = 
                                new ArrayList<FileItem>(selectedItems);
				this.selectionListener.onSelectionChanged(slist);
			}
			super.notifyDataSetChanged();
		}
	}
	

	public List<FileItem> getSelectedItems() {
		return new ArrayList<FileItem>(selectedItems);
	}
	
	/**
	 * The given list is kept, not copied, and is changed in place by later toggles; the states
	 * take it up only on the next rebuild.
	 */
	public void setSelectedItems(List<FileItem> items) {
		this.selectedItems = items;
	}

	@Override
	public void onClick(View view) {

		Object obj = view.getTag();

		// Only checkbox clicks carry an Integer position tag; the checkbox's parent is passed as
		// the row so applyToggle can find its ViewHolder.
		if (obj != null && obj instanceof Integer) {

			int position = ((Integer)obj).intValue();
			FileItem item = getItem(position);

			if (item != null) {
				switch (view.getId()) {
				case ITEM_CHECK_ID:
					toggleItemViewAt((View)view.getParent(), item, position);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Setup loaders
	 */
	public void initializeLoaders() {
		
		// The thumbnail loader is replaced on every call, after the old one is cleaned up; the
		// label manager and size calculator are created only once.
		if (thumbnailLoader != null) {
			thumbnailLoader.cleanup();
		}

		SharedPreferences sp = SettingsStore.getSharedPreferences();
		// Whether thumbnails are shown comes from shared preferences, falling back to the
		// setting's default.
		boolean showThumbnails = sp.getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(), 
		                                       (Boolean) Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue());
		size = DensityUtils.dpToPx(mContext, 40.0F);
		thumbnailLoader = new ThumbnailLoader(getContext(), showThumbnails, size);
		
		if (stateHandler == null) {
			stateHandler = new CreatorLabelManager(getContext());
		}

		if (folderSizeCalculator == null) {
			folderSizeCalculator = new FolderSizeCalculator(getContext());
		}

		preloadDefaultIcons();
	}
	
	public boolean isCheckboxesVisible() {
		return checkboxesVisible;
	}

	public void setThumbnailsEnabled(boolean enabled) {
		if (thumbnailLoader != null) {
			thumbnailLoader.setEnabled(enabled);
		}
	}
	
	/**
	 * Leaves selection mode; no redraw happens until the caller notifies.
	 */
	public void setCheckboxesVisible(boolean v) {
		if (selectionMode){
			setSelectionMode(false);
		}
		this.checkboxesVisible = v;
	}
	
	/**
	 * Receives a copy of the selection, so changes to it do not affect the adapter.
	 */
	public static interface SelectionListener {
		/**
		 * Hook to listen for selection changes
		 */
		void onSelectionChanged(List<FileItem> files);
	}
	
	/**
	 * Stores the state of an item without holding any
	 * hard references on {@link FileItem} object
	 */
	private static class ItemState {
		String path;
        String mName;
		boolean isDirectory;
		boolean selected;
		boolean enabled;
		Drawable icon;
		String sizeText;
		Date modifiedDate;
	}

	/**
	 * Holds the views through weak references so a pending load does not keep a discarded row
	 * alive.
	 */
	private static class ThumbnailLoadTask
	    extends AsyncTask<FileItem, Void, Drawable>
	    implements AsyncImageLoader.CancellableTask {

		private WeakReference<ImageView> frameRef;
		private WeakReference<ImageView> iconRef;
		private FileItem item;
		private int size;
        private CancellationSignal cancellationSignal;

		public ThumbnailLoadTask(FileItem item, ImageView iconView,
					 ImageView iconFrame, int size) {
			this.item = item;
			this.iconRef = new WeakReference<ImageView>(iconView);
			this.frameRef = new WeakReference<ImageView>(iconFrame);
			this.size = size;
			this.cancellationSignal = new CancellationSignal();
		}

		@Override
        public void cancelLoad() {
			// cancel(false) does not interrupt work already running, but AsyncTask then skips
			// onPostExecute, so a cancelled result is never applied.
			cancel(false);
			this.cancellationSignal.cancel();
		}

		/**
		 * Applies the drawable only if the icon view's tag is still this task, because a recycled
		 * view is re-tagged; a null result leaves the default icon.
		 */
		protected void onThumbnailLoaded(Drawable d) {

			if (iconRef.get() != null) {
            	ImageView iv = iconRef.get();
				Object tag = iv.getTag();

				if (tag == this) {
					if (d != null) {
						iv.setTag(null);
						iv.setImageDrawable(d);

						boolean access = MimeUtils.AccessChecker.canAccess(iv.getContext(), item);

                        if (!access && frameRef.get() != null)
                        {
                            frameRef.get().setVisibility(View.VISIBLE);
                        }
					}
				}
			}
		}
		
		/**
		 * Returns null early when cancelled or when the view is gone; a loaded drawable is stored
		 * under the same key format getView looks up, and any exception is logged and gives null.
		 */
		protected Drawable loadThumbnail(FileItem... f) {
		    try{
	            
    			if (isCancelled()) {
    				return null;
    			}
    			
    			if (iconRef.get() == null) {
    				return null;
    			}
    			
    			Context context = iconRef.get().getContext();

    			WeakReference<Drawable> wrd = new WeakReference<Drawable>(ImageUtils.getFileDrawable(context, item, size));
                
                if (wrd != null && wrd.get() != null) {
                	BitmapLruCache mCache = FileManagerApplication.takeBitmapCache(context, size);
        			mCache.put(item.getPath() + size + item.getLastModifiedTime(), wrd.get());
        			return wrd.get();
                } else {
                	return null;
                }
		        
		    } catch(Exception exp) {
    		    Log.e("FileSystemObjectAdapter", "" + exp.getMessage());
			    return null;
		    }
		}

		@Override
		protected void onPostExecute(Drawable d) {
			onThumbnailLoaded(d);
		}

		@Override
		protected Drawable doInBackground(FileItem... p) {
			return loadThumbnail(p);
		}
	}

	public static class ViewHolder {
		ImageView iconView;
		ImageView iconFrame;
		TextView nameView;
		TextView extraView;
		TextView creatorView;
		TextView sizeView;
		TextView dividerView;
		TextView selectionHeaderText;
		View groupDivider;
		LinearLayout headerLayout;
		TextView selectedDivider;
		LeCheckBox checkBox;
		/**
		 * Last checked state drawn by this holder, used to skip unneeded background changes.
		 */
		Boolean checkedState;
	}

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @Override
    public boolean isItemViewTypePinned(int position) {

        // noHeader is not checked here, but with noHeader set the rebuild records no header
        // positions, so nothing is pinned.
        return (sortOrder != null)
                && (sortOrder.getId() == SortOrder.DATE_ASC.getId()
                        && sectionHeaderPositions.contains(position));
    }

    /**
     * Inflates a new header for each call, rebuilding the states first if they are missing; any
     * error is logged and null is returned.
     */
    @Override
    public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {

        if (application == null) {
            application = FileManagerApplication.getInstance();
        }

        String headerText = null;
        View headerView = null;

        try {
            if (itemStates == null) {
                rebuildItemStates();
            }
            final ItemState state = itemStates[position];
            headerText = application.formatDateGroup(state.modifiedDate);

            headerView = View.inflate(this.mContext, R.layout.category_header, null);
            TextView txtView = (TextView) headerView
                    .findViewById(SELECTION_HEADER_TEXT_ID);
            txtView.setText(headerText);

        } catch (Exception e) {
            Log.e(TAG, "getHeaderView: ", e);
        }

        return headerView;
    }

    @Override
    public GestureDetector getGestureDetector() {
        return null;
    }
}
