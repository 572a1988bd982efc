/*
 * Backs a pinned-section list of package files split into two sections. Positions 0 to u-1 show
 * the uninstalled list and the rest show the installed list, and the first row of each section
 * draws its own header. Selection is kept in three lists that must agree: one per section, plus a
 * union that getView reads and the SelectionListener receives. setItems swaps in new data, prunes
 * the selection against it on the calling thread or on a RefreshSelectItemsThread, and posts the
 * refresh to the main thread. Rows show a cached or default icon at once while an IconLoadTask
 * fills the shared bitmap cache.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.BitmapLruCache;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.PrivacyFileItem;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.ImageUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Also acts as the listener that RefreshSelectItemsThread is given, and as the pinned-header
 * source the list asks for header views and tap handling.
 */
public class ApkAdapter extends BaseAdapter implements RefreshSelectItemsThread.OnSelectItemsUpdatedListener, PinnedSectionListView.PinnedItemSource
{
    private static final String TAG = "NewApkAdapter";
    /**
     * The lists start as copy-on-write, but setItems replaces installedItems and uninstalledItems
     * with the caller's own lists, used without copying.
     */
    private List<FileItem> installedItems = new CopyOnWriteArrayList<>();
    private List<FileItem> uninstalledItems = new CopyOnWriteArrayList<>();
    /**
     * Union of the two per-section selections; it is the list handed to the listener, so receivers
     * hold the live list rather than a snapshot.
     */
    private List<FileItem> selectedItems = new CopyOnWriteArrayList<>();
    private List<FileItem> selectedInstalled = new CopyOnWriteArrayList<>();
    private List<FileItem> selectedUninstalled = new CopyOnWriteArrayList<>();
    private Context mContext;
    private boolean selectionMode;
    private boolean selectAllMode;
    private boolean released;
    /**
     * Icon edge in pixels, 40dp converted once. It sets the thumbnail size and is appended to each
     * bitmap-cache key so icons of other sizes don't collide.
     */
    private int size;
    /**
     * Adapter positions where a section starts: 0 and the uninstalled count. With no uninstalled
     * items both entries are 0; with no installed items the second equals getCount and matches no
     * row.
     */
    private ArrayList<Integer> headerPositions = new ArrayList<>();
    private String iconPathOverride;
    int mPosition;
    /**
     * Bound to the main looper so syncSelection can refresh views even when a background thread
     * calls it.
     */
    private Handler mHandler;
    private FileManagerApplication app;
    private ThumbnailLoader iconCache;
    private boolean hideSelectButton;
    private boolean highlightMatches;
    private String keyword;
    /**
     * Highlighting applies only while highlightMatches is true and keyword is non-null; getView
     * checks both on each bind.
     */
    public void setHighlight(String keyword, boolean highlightMatches) {
        this.keyword = keyword;
        this.highlightMatches = highlightMatches;
    }

    private SortOrder options;


    private ApkAdapter.SelectionListener listener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setSelectionListener(ApkAdapter.SelectionListener l) {
        listener = l;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public static interface SelectionListener {
        void onSelectionChanged(List<FileItem> selected);
    }

    public ApkAdapter(Context context) {
        this.selectionMode = false;
        this.selectAllMode = false;
        this.released = false;
        this.mHandler = new Handler(Looper.getMainLooper());

        this.mContext = context;
        // Example: on a 3x density screen 40dp gives 120px, which sizes the ThumbnailLoader and
        // every cache key.
        this.size = DensityUtils.dpToPx(this.mContext, 40.0F);
        this.iconCache = new ThumbnailLoader(this.mContext, true, this.size);
        // Warms the icon cache with the two default drawables before the first row asks for them.
        preloadDefaultIcons();
    }

    private void preloadDefaultIcons() {
        String folderIconPath = "ic_fso_folder_drawable";
        String apkIconPath = "ic_fso_default_drawable";

        iconCache.getDrawable(folderIconPath);
        iconCache.getDrawable(apkIconPath);
    }

    /**
     * A non-null iconPathOverride makes every row's placeholder use that icon name instead of the
     * one MimeUtils picks per item.
     */
    public ApkAdapter(Context context, String iconPathOverride, boolean hideSelectButton) {
        this(context);
        this.iconPathOverride = iconPathOverride;
        this.hideSelectButton = hideSelectButton;
    }

    /**
     * Expects a two-element list: index 0 is the installed items and index 1 is the uninstalled
     * items. Either missing index throws.
     */
    public void setItems(List<List<FileItem>> items) {
        this.headerPositions.clear();

        if (app != null) {
            app = FileManagerApplication.getInstance();
        }

        this.installedItems = items.get(0);
        this.uninstalledItems = items.get(1);

        int installedSize = this.installedItems.size();
        int uninstalledSize = this.uninstalledItems.size();
        // Headers are recorded only when at least one item exists, so an empty list pins nothing.
        if ((installedSize + uninstalledSize) > 0) {
            this.headerPositions.add(0, 0);
            this.headerPositions.add(1, uninstalledSize);
        }

        // Selection pruning scans a whole section list for each selected item. Up to 800 selected
        // items are pruned here on the calling thread; beyond that the work is handed to a
        // RefreshSelectItemsThread built with this adapter as its listener.
        int size = this.selectedItems != null ? this.selectedItems.size() : 0;
        if (size > 0 && size <= 800) {
            onSelectItemsUpdated();
        } else if (size > 800) {
            new RefreshSelectItemsThread(this).start();
        } else {
            // With nothing selected there is nothing to prune, so only a redraw is needed.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectItemsUpdated() {
        syncSelection(installedItems, uninstalledItems);
    }

    /**
     * For each per-section selection, drops entries whose item (by equals) no longer appears in
     * the matching new list. Example: selected uninstalled {A, B} and a new uninstalled list [B,
     * C] leaves {B}. The union is then rebuilt, installed first and then uninstalled.
     */
    public void syncSelection(List<FileItem> installItems, List<FileItem> uninstalledIems) {
        if (selectedInstalled != null && installItems != null) {
            List<FileItem> tempToRemove = new ArrayList<>();
            FileItem fItem;
            for (int i = 0; i < selectedInstalled.size(); i++) {
                fItem = selectedInstalled.get(i);
                if (!installItems.contains(fItem)) {
                    tempToRemove.add(fItem);
                }
            }
            // Removal is collected first and applied afterwards so the index loop above never sees
            // the list shrink under it.
            selectedInstalled.removeAll(tempToRemove);
        }

        if (selectedUninstalled != null && uninstalledIems != null) {
            List<FileItem> tempToRemove = new ArrayList<>();
            FileItem fItem;
            for (int i = 0; i < selectedUninstalled.size(); i++) {
                fItem = selectedUninstalled.get(i);
                if (!uninstalledIems.contains(fItem)) {
                    tempToRemove.add(fItem);
                }
            }
            selectedUninstalled.removeAll(tempToRemove);
        }

        // Locked on the adapter, as toggleSelection is, so the union is not rebuilt while a toggle
        // is editing it.
        synchronized (this) {
            this.selectedItems.clear();
            this.selectedItems.addAll(this.selectedInstalled);
            this.selectedItems.addAll(this.selectedUninstalled);
        }

        // Refresh and notify the listener on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run(){
                // Bypasses the adapter's own notifyDataSetChanged path and calls BaseAdapter
                // directly, here on the main thread.
                notifyDataChangedOnUi();

                if (listener != null) {
                    listener.onSelectionChanged(selectedItems);
                }
            }
        });
    }

    public void notifyDataChangedOnUi() {
        super.notifyDataSetChanged();
    }

    /**
     * Every position reports its own view type, so the list treats each row as a distinct type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A position is pinned only when it starts a section, which is the same test getView uses to
     * show the inline header.
     */
    @Override
    public boolean isItemViewTypePinned(int position) {
        return this.headerPositions.contains(position);
    }

    @Override
    public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {
        // Remembered so the gesture detector's onSingleTapUp toggles the section of the header
        // last built here.
        this.mPosition = position;
        // A fresh header view is inflated on every call; convertView is not reused.
        View headerView = View.inflate(this.mContext, R.layout.apkitem_header, (ViewGroup)null);

        TextView headerText = (TextView) headerView.findViewById(R.id.navigation_sellection_header_text);
        TextView headerButton = (TextView) headerView.findViewById(R.id.navigation_sellection_header_btn);

        int titleResId = getSectionTitleRes(position);
        int headerCount = getSectionCount(position);
        // When the whole section is selected the button offers to deselect, otherwise to select
        // all.
        boolean managerModeAll = isSectionSelected(position);
        int sectButtonRes = managerModeAll ? R.string.select_no: R.string.select_all;
        headerButton.setText(this.mContext.getString(sectButtonRes));
        headerButton.setVisibility(View.VISIBLE);
        String str = this.mContext.getString(titleResId) + " ( " + headerCount + " )";
        headerText.setText(str);
        if (this.hideSelectButton) {
            headerButton.setVisibility(View.GONE);
        }
        return headerView;
    }

    /**
     * Position decides the section: below the uninstalled count it is the uninstalled section,
     * otherwise installed. The section counts as selected when its selected list is as long as the
     * section. Example: 3 uninstalled items with 3 selected gives true, and an empty section with
     * none selected also gives true.
     */
    public boolean isSectionSelected(int position) {
        boolean result = true;

        if (position < uninstalledItems.size()) {
            if (uninstalledItems.size() != selectedUninstalled.size()) {
                result = false;
            }
        } else {
            if (installedItems.size() != selectedInstalled.size()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Uses the same position split as isSectionSelected, so the title, count and toggle always
     * refer to one section.
     */
    public int getSectionTitleRes(int position) {
        return position < uninstalledItems.size() ?
                R.string.le_un_installed : R.string.le_installed;
    }

    public int getSectionCount(int position) {
        return position < uninstalledItems.size() ?
                uninstalledItems.size() : installedItems.size();
    }

    // Section type: 1 = installed, 2 = uninstalled
    public int getSectionSelectionType(int position) {
        return position < uninstalledItems.size() ? 2 : 1;
    }

    // Kept across calls: the list asks for the detector on every event of a touch, and a new one
    // would never see the down that a tap needs.
    private GestureDetector gestureDetector;

    /**
     * Taps on the pinned header toggle the section recorded in mPosition by the latest
     * getPinnedHeaderView call.
     */
    @Override
    public GestureDetector getGestureDetector() {
        if (gestureDetector != null) {
            return gestureDetector;
        }
        return gestureDetector = new GestureDetector(this.mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Toggling flips the section as a whole: a fully selected section is cleared, any
                // other state selects every item.
                boolean sectButtonAll = isSectionSelected(mPosition);
                setSectionSelected(getSectionSelectionType(mPosition), !sectButtonAll);
                return super.onSingleTapUp(event);
            }
        });
    }

    /**
     * Shared by every row's header button; the row position comes from the tag that getView sets
     * on the button.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer)view.getTag();
            boolean sectButtonAll = isSectionSelected(position);
            setSectionSelected(getSectionSelectionType(position), !sectButtonAll);
        }
    };

    /**
     * Counts both sections; rows for headers are not extra positions because each header sits
     * inside the first row of its section.
     */
    @Override
    public int getCount() {
        return this.installedItems.size() + this.uninstalledItems.size();
    }

    /**
     * Maps a flat position to a section. Example: with 3 uninstalled and 5 installed, position 2
     * is uninstalled item 2 and position 4 is installed item 1. Positions at or past the count
     * return null.
     */
    public FileItem getItemAt(int position) {
        FileItem result = null;
        if (position >= this.getCount()) {
            return result;
        } else {
            result = position < this.uninstalledItems.size()?
                    this.uninstalledItems.get(position):
                    this.installedItems.get(position - this.uninstalledItems.size());
            return result;
        }
    }

    @Override
    public long getItemId(int position) {
        long id = -1;
        try {
            // A null item past the end makes getID throw, and the catch falls back to the position
            // as the id.
            FileItem fItem = getItemAt(position);
            id = fItem.getID();
        } catch (Exception e) {
            id = position;
        }
        return id;
    }

    /**
     * Stable ids hold only while items supply their own ids; rows that fall back to their position
     * lose them when the data shifts.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ThemeManager.ThemeApplier themeApplier = ThemeManager.getCurrentTheme(context);
        // Thumbnails are read from the application's shared bitmap cache for this pixel size, the
        // same cache IconLoadTask writes into.
        BitmapLruCache bitmapCache  = FileManagerApplication.takeBitmapCache(context, this.size);

        ApkAdapter.ViewHolder holder;


        if (convertView == null) {
            LayoutInflater myInflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = myInflate.inflate(R.layout.adapter_apkobj_item, parent, false);

            holder = new ApkAdapter.ViewHolder();
            holder.iconView = (ImageView)convertView.findViewById(iconId);
            holder.iconFrameView = (ImageView)convertView.findViewById(iconFrameId);
            holder.nameView = (TextView)convertView.findViewById(nameId);
            holder.creatorView = (TextView)convertView.findViewById(creatorId);
            holder.sizeView = (TextView)convertView.findViewById(sizeId);
            holder.dividerView = (TextView)convertView.findViewById(dividerId);
            holder.selectedDividerView = (TextView)convertView.findViewById(selectedDividerId);
            holder.headerLayout = (RelativeLayout)convertView.findViewById(headerId);
            holder.headerText = (TextView)convertView.findViewById(headerTextId);
            holder.headerButton = (TextView)convertView.findViewById(headerButtonId);
            holder.groupDivider = convertView.findViewById(R.id.group_divider);

            holder.checkBox = (LeCheckBox) convertView.findViewById(R.id.navigation_view_item_check);
            // The checkbox starts hidden; selection mode decides its visibility on every bind.
            holder.checkBox.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ApkAdapter.ViewHolder)convertView.getTag();
        }

        // The lock frame is hidden on each bind because a recycled view may still show it from an
        // earlier item; IconLoadTask shows it again when needed.
        holder.iconFrameView.setVisibility(View.GONE);

        FileItem fsObject = getItemAt(position);

        if (fsObject != null) {
            if (this.highlightMatches && this.keyword != null) {
                String name = fsObject.getName();
                CharSequence highlighted =
                        TextLayoutUtil.highlightMatch(this.keyword, name, context);
                holder.nameView.setText(highlighted);
            } else {
                holder.nameView.setText(fsObject.getName());
            }

            // A recycled view may still have a load running for its previous item. Cancelling it
            // and clearing the tag stop that result from landing on this row.
            IconLoadTask oldTask = (IconLoadTask)holder.iconView.getTag();
            if (oldTask != null) {
                oldTask.cancelLoad();
                holder.iconView.setTag((Object)null);
            }

            holder.sizeView.setText(FileUtils.getSizeText(fsObject));

            holder.headerLayout.setVisibility(View.GONE);
            holder.creatorView.setVisibility(View.GONE);

            // The cache key is the item's key followed by the pixel size, matching what
            // IconLoadTask stores.
            Drawable thumbnail = (Drawable) bitmapCache.get(fsObject.getKey() + this.size);
            int alpha = mContext.getResources().getInteger(R.integer.oled_alpha);
            holder.iconView.setAlpha(alpha);

            // A cache hit is shown directly with no background load; a miss shows a default icon
            // and starts a load.
            if (thumbnail != null) {
                holder.iconView.setImageDrawable(thumbnail);
            } else {
                String iconPath = this.iconPathOverride != null ?
                        iconPathOverride : MimeUtils.getIconName(mContext, fsObject);
                Drawable defaultDrawable = this.iconCache.getIconDrawable(iconPath, fsObject);
                holder.iconView.setImageDrawable(defaultDrawable);
                IconLoadTask iconLoadTask = new IconLoadTask(fsObject, holder.iconView, holder.iconFrameView, this.size);
                holder.iconView.setTag(iconLoadTask);
                // Loads are split between two named loaders by position parity, so neighbouring
                // rows go to different queues.
                AsyncImageLoader.getLoader((position % 2) + "images").execute(iconLoadTask, new FileItem[0]);
            }

            // The next item is looked up only to decide whether the selected divider below this
            // row should show.
            FileItem nextFsItem = null;
            if (position < (this.getCount() - 1)) {
                nextFsItem = this.getItemAt(position + 1);
            }

            // The selected divider shows when either this row or the one below it is selected, so
            // a selected block is outlined on both edges.
            boolean isSelected = selectedItems.contains(fsObject);
            boolean isNextItemSelected = nextFsItem == null ? false : selectedItems.contains(nextFsItem);
            if (isSelected || isNextItemSelected) {
                holder.selectedDividerView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedDividerView.setVisibility(View.GONE);
            }

            // When the next row starts a section, the plain dividers give way to the group
            // divider, which closes the uninstalled section.
            if (headerPositions.contains(position + 1)) {
                holder.groupDivider.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                holder.selectedDividerView.setVisibility(View.GONE);
            } else {
                holder.groupDivider.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // If this item is the first item of a group
            if (headerPositions.contains(position)) {
                // A row shows the inline header only when its position starts a section, with the
                // same title, count and toggle label as the pinned header.
                holder.headerLayout.setVisibility(View.VISIBLE);
                int titleResId = this.getSectionTitleRes(position);
                int headerCount = this.getSectionCount(position);

                String str = this.mContext.getString(titleResId) + " ( " + headerCount + " )";
                holder.headerText.setText(str);

                int sectButtonRes = isSectionSelected(position) ? R.string.select_no : R.string.select_all;
                holder.headerButton.setText(this.mContext.getString(sectButtonRes));
                holder.headerLayout.setOnClickListener(null);
            } else {
                holder.headerLayout.setVisibility(View.GONE);
            }
            // The tag carries the position to headerClickListener, which uses it to pick the
            // section.
            holder.headerButton.setTag(position);
            holder.headerButton.setVisibility(View.VISIBLE);

            // The checked state is set without animation in both branches, so a recycled checkbox
            // never keeps an earlier row's state.
            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(isSelected, false);
                holder.checkBox.setTag(position);
            } else {
                holder.checkBox.setChecked(isSelected, false);
                holder.checkBox.setVisibility(View.GONE);
            }

            // Checked after the header is filled so the flag wins over the VISIBLE set just above.
            if (this.hideSelectButton) {
                holder.headerButton.setVisibility(View.GONE);
            }
            // For last item
            if (position == getCount() - 1) {
                // The last row shows no divider of any kind, overriding the choices made above.
                holder.dividerView.setVisibility(View.GONE);
                holder.selectedDividerView.setVisibility(View.GONE);
                holder.groupDivider.setVisibility(View.GONE);
            }

            // Caching the selected state in the holder limits background changes to binds where it
            // flips. A new holder's null always takes the branch.
            if (holder.selected == null || holder.selected != isSelected) {
                if (isSelected) {
                    themeApplier.apply(context, convertView, "selectors_deselected_drawable");
                } else {
                    convertView.setBackgroundResource(R.drawable.item_background_holo_light);
                }
                holder.selected = isSelected;
            }

            // The listener is set on every bind, whether or not the row starts a section.
            holder.headerButton.setOnClickListener(headerClickListener);
        }
        return convertView;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Any call clears select-all mode first, whatever the new selection mode is.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (this.selectAllMode) {
            this.setSelectAllMode(false);
        }

        this.selectionMode = selectionMode;
    }

    public boolean isSelectAllMode() {
        return this.selectAllMode;
    }

    public void setSelectAllMode(boolean selectAllMode) {
        this.selectAllMode = selectAllMode;
    }

    /**
     * Flips one item's membership and, if a row view is given, updates its checkbox right away,
     * before the list redraws.
     */
    public void toggleSelection(View parent, final FileItem item) {
        // The new state is the opposite of the item's current membership in the union.
        boolean checked = !this.selectedItems.contains(item);
        if (parent != null) {
            ApkAdapter.ViewHolder holder = (ApkAdapter.ViewHolder)parent.getTag();
            if (holder != null) {
                holder.checkBox.setChecked(checked, true);
            }
        }

        // Changes to the union and to the per-section list are made under one lock, the one
        // syncSelection takes when rebuilding the union.
        synchronized (this) {
            if (checked) {
                if (!this.selectedItems.contains(item)) {
                    this.selectedItems.add(item);
                }
            } else if (this.selectedItems.contains(item)) {
                this.selectedItems.remove(item);
            }
            // Called for both adding and removing, so the per-section list follows the union.
            updateSelectedSets(checked, item);
        }
        // The listener is called on the caller's thread, not posted through mHandler.
        if(listener !=null) listener.onSelectionChanged(selectedItems);
        super.notifyDataSetChanged();
    }

    /**
     * Puts an item into or takes it out of the selection list for its section, chosen by its
     * status: 1 means installed and 2 means uninstalled.
     */
    public void updateSelectedSets(boolean isAdd, FileItem item) {
        try {
            // An item that is not a PrivacyFileItem throws here, and the catch leaves it only in
            // the union.
            PrivacyFileItem lItem = (PrivacyFileItem)item;
            int status = lItem.getStatus();

            // Any status other than 1 or 2 changes nothing.
            switch (status) {
                case 1: // installed
                    if (isAdd) {
                        selectedInstalled.add(item);
                    } else {
                        selectedInstalled.remove(item);
                    }
                    break;
                case 2: // uninstalled
                    if (isAdd) {
                        selectedUninstalled.add(item);
                    } else {
                        selectedUninstalled.remove(item);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empties all three selection lists together so they stay consistent, and also leaves
     * select-all mode.
     */
    public void clearSelection() {
        this.selectedItems.clear();
        this.selectedInstalled.clear();
        this.selectedUninstalled.clear();
        if (this.selectAllMode) {
            this.setSelectAllMode(false);
        }
        if (listener != null) {
            listener.onSelectionChanged(this.selectedItems);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Selects every item in both sections through setAllSelected.
     */
    public void selectAll() {
        setAllSelected(true);
    }

    /**
     * Rebuilds the selection from scratch, installed items first and then uninstalled, in the same
     * order syncSelection uses. False leaves all three lists empty.
     */
    private void setAllSelected(boolean isSelected) {
        this.selectedItems.clear();
        this.selectedInstalled.clear();
        this.selectedUninstalled.clear();

        if (isSelected) {
            this.selectedInstalled.addAll(installedItems);
            this.selectedItems.addAll(installedItems);

            this.selectedUninstalled.addAll(uninstalledItems);
            this.selectedItems.addAll(uninstalledItems);
        }

        if (listener != null) {
            listener.onSelectionChanged(this.selectedItems);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Adds or removes each item of one section, using membership in the union to skip items
     * already in the wanted state. Example: 3 uninstalled items with 1 selected and isAdd true
     * adds the other 2.
     */
    private void setSectionSelected(int sectionType, boolean isAdd) {
        List<FileItem> nameList = this.getItemsForType(sectionType);
        List<FileItem> selectedSets = this.getSelectedSetForType(sectionType);

        for (FileItem mItem : nameList) {
            try {
                boolean mDestItem = this.selectedItems.contains(mItem);
                if (mDestItem && !isAdd) {
                    this.selectedItems.remove(mItem);
                    selectedSets.remove(mItem);
                }
                if (!mDestItem && isAdd) {
                    this.selectedItems.add(mItem);
                    selectedSets.add(mItem);
                }
            } catch (Exception e) {
            }
        }

        // Toggling a section also switches on selection mode, which in turn clears select-all
        // mode.
        if (!this.isSelectionMode()) {
            this.setSelectionMode(true);
        }
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.selectedItems);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Type 1 means the installed section; any other value means uninstalled.
     */
    private List<FileItem> getSelectedSetForType(int type) {
        return type == 1 ?
                selectedInstalled : selectedUninstalled;
    }

    private List<FileItem> getItemsForType(int type) {
        return type == 1 ?
                installedItems : uninstalledItems;
    }

    /**
     * Returns the live union list, not a copy, so callers see later selection changes.
     */
    public List<FileItem> getSelectedItems() {
        return this.selectedItems != null ? this.selectedItems : new ArrayList<FileItem>();
    }

    /**
     * Frees the icon cache and clears every selection. getView reads iconCache whenever a
     * thumbnail is not cached, so this belongs after the list has stopped drawing.
     */
    public void release() {
        this.released = true;
        if (this.iconCache != null) {
            this.iconCache.cleanup();
            this.iconCache = null;
        }

        this.selectedItems.clear();
        this.selectedUninstalled.clear();
        this.selectedInstalled.clear();
    }


    /**
     * Loads one row's full icon off the main thread and applies it only if the row still belongs
     * to this task.
     */
    private static class IconLoadTask extends AsyncTask implements AsyncImageLoader.CancellableTask {
        private FileItem item;
        /**
         * Weak references let a row that has been taken off screen be reclaimed while its load is
         * still running.
         */
        private WeakReference<ImageView> iconView;
        private WeakReference<ImageView> iconFrameView;
        private int size;

        @Override
        protected Object doInBackground(Object[] params) {
            return this.loadIcon((FileItem[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // AsyncTask skips this method for a cancelled task, so cancelLoad also prevents a late
            // apply.
            this.applyLoadedIcon((Drawable) result);
        }

        public IconLoadTask(FileItem item, ImageView iconView, ImageView iconFrameView, int size) {
            this.item = item;
            this.iconView = new WeakReference(iconView);
            this.iconFrameView = new WeakReference(iconFrameView);
            this.size = size;
        }

        /**
         * Cancels without interrupting; a load already decoding finishes but its result is not
         * applied.
         */
        @Override
        public void cancelLoad() {
            this.cancel(false);
        }

        /**
         * Checks for cancellation and a live view before the work starts. A decoded drawable goes
         * into the shared cache even if the task is cancelled after that point, so later binds can
         * still use it.
         */
        protected Drawable loadIcon(FileItem... ignored) {
            Drawable image = null;
            if (!this.isCancelled() && this.iconView.get() != null) {
                Context context = this.iconView.get().getContext();
                image = ImageUtils.getFileDrawable(context, this.item, size);
                if (image != null) {
                    // Stored under the key getView looks up, which turns the next bind of this
                    // item into a cache hit.
                    FileManagerApplication.takeBitmapCache(context, size)
                            .put(item.getKey() + size, image);
                }
            }
            return image;
        }

        protected void applyLoadedIcon(Drawable image) {
            if (this.iconView.get() != null) {
                ImageView target = this.iconView.get();
                // The tag test drops results for views that getView has since given to a newer
                // task or cleared.
                if (target.getTag() == this && image != null) {
                    target.setTag((Object)null);
                    target.setImageDrawable(image);
                    // Shows the lock frame over the icon when the item fails the access check;
                    // getView hides it again on the next bind.
                    if (!com.telvaza.morefaster.filemanager.util.MimeUtils.AccessChecker.canAccess(target.getContext(), this.item)
                            && this.iconFrameView.get() != null) {
                        this.iconFrameView.get().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Cached on each row view so that a recycled row skips its findViewById lookups.
     */
    public static class ViewHolder {
        ImageView iconView;
        ImageView iconFrameView;
        TextView nameView;
        TextView creatorView;
        TextView sizeView;
        TextView dividerView;
        TextView selectedDividerView;
        TextView headerText;
        TextView headerButton;
        RelativeLayout headerLayout;
        LeCheckBox checkBox;
        /**
         * Null until the first bind, then the selection state the background was last set for.
         */
        Boolean selected;
        View groupDivider;
    }

    private static final int checkId;
    private static final int iconId;
    private static final int nameId;
    private static final int dividerId;
    private static final int creatorId;
    private static final int selectedDividerId;
    private static final int sizeId;
    private static final int headerId;
    private static final int headerTextId;
    private static final int headerButtonId;
    private static final int iconFrameId;

    static {
        // View ids are read once at class load and shared by every adapter instance.
        checkId = R.id.navigation_view_item_check;
        iconId = R.id.navigation_view_item_icon;
        nameId = R.id.navigation_view_item_name;
        dividerId = R.id.navigation_view_item_divider;
        creatorId = R.id.navigation_view_item_creator;
        selectedDividerId = R.id.navigation_view_item_selected_divider;
        sizeId = R.id.navigation_view_item_size;
        headerId = R.id.navigation_sellection_header;
        headerTextId = R.id.navigation_sellection_header_text;
        headerButtonId = R.id.navigation_sellection_header_btn;
        iconFrameId = R.id.navigation_view_item_icon_frame;
    }
}
