/*
 * Backs a list with pinned section headers, showing file rows read from an ApkListCursor and
 * grouped under headers that each carry a select-all button for their group. getView binds each
 * row from the shared cursor and shows either a cached thumbnail or a fallback icon; in the second
 * case an ImageLoadTask loads the real picture in the background and stores it in the shared
 * BitmapLruCache under the full path plus the pixel size. Selection is tracked twice, in
 * selectedItems here and inside the cursor through toggleSelection, selectAll and selectGroup, and
 * each of these changes tells the SelectionListener and redraws the list. Header positions are
 * collected as rows are drawn and feed isItemViewTypePinned.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.shared.widget.LeCheckBox;
import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.BitmapLruCache;
import com.telvaza.morefaster.filemanager.e.ApkListCursor;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.AsyncImageLoader;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.TextLayoutUtil;
import com.telvaza.morefaster.filemanager.util.ImageUtils;
import com.telvaza.morefaster.filemanager.ui.pinnedselectionlistview.PinnedSectionListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedItemSource {

    /**
     * Loads one row's thumbnail off the UI thread. It holds the views only weakly, and the icon
     * view's tag records which task currently owns that row.
     */
    private static class ImageLoadTask extends AsyncTask implements AsyncImageLoader.CancellableTask {

        private WeakReference<ImageView> iconView;

        private WeakReference<ImageView> frameView;

        private FileItem file;

        /**
         * Thumbnail edge length in pixels, passed to the image loader and appended to the cache
         * key.
         */
        private int size;

        @Override
        protected Object doInBackground(Object[] objArr) {

            // The executor passes a FileItem array, but loadThumbnail ignores it and uses the file
            // given to the constructor.
            return loadThumbnail((FileItem[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // Runs on the UI thread. AsyncTask skips this for a cancelled task, so a row that was
            // rebound before the load finished is left untouched.
            applyThumbnail((Drawable) obj);
        }

        public ImageLoadTask(FileItem file, ImageView imageView, ImageView imageView2, int i) {
            this.file = file;
            this.iconView = new WeakReference<ImageView>(imageView);
            this.frameView = new WeakReference<ImageView>(imageView2);
            this.size = i;
        }

        @Override
        public void cancelLoad() {
            // cancel(false) only sets the flag and does not interrupt a load already running;
            // isCancelled in loadThumbnail and the skipped onPostExecute do the rest.
            cancel(false);
        }

        protected Drawable loadThumbnail(FileItem... fileInfoArr) {
            Drawable drawable = null;
            // Returns null without loading when the task was cancelled or the icon view has been
            // garbage collected.
            if (!(isCancelled() || this.iconView.get() == null)) {
                Context context = this.iconView.get().getContext();
                drawable = ImageUtils.getFileDrawable(context, this.file, size);
                if (drawable != null) {
                    BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(context, size);
                    // Key is the full path with the size appended, e.g. "/sdcard/a.apk" and 120
                    // give "/sdcard/a.apk120"; getView looks up the same key, so both must build
                    // it identically.
                    String str = this.file.getFullPath() + this.size;
                    bitmapCache.put(str, drawable);
                }
            }
            return drawable;
        }

        protected void applyThumbnail(Drawable drawable) {
            if (!(this.iconView.get() == null)) {
                ImageView imageView = this.iconView.get();
                Object tag = imageView.getTag();

                // A recycled row has either a newer task or null as its tag, so this identity
                // check stops a late result from landing on another file's row.
                if (tag == this)
                    if (drawable != null) {
                        // Clearing the tag marks the load as finished, so the next bind of this
                        // row has nothing to cancel.
                        imageView.setTag(null);
                        imageView.setImageDrawable(drawable);

                        FileItem fileItem = this.file;
                        // The frame overlay is shown only for files the access check rejects;
                        // getView hides it again on every bind.
                        if (!MimeUtils.AccessChecker.canAccess(imageView.getContext(), fileItem)) {
                            if (!(this.frameView.get() == null)) {
                                this.frameView.get().setVisibility(View.VISIBLE);
                            }
                        }
                    }
            }
        }

    }

    /**
     * Caches the child views of one inflated row so getView looks them up only once per row view.
     */
    public static class ViewHolder {
        RelativeLayout headerLayout;

        TextView headerText;

        TextView headerButton;

        LeCheckBox checkBox;

        ImageView iconView;

        ImageView iconFrame;

        TextView nameView;

        TextView creatorView;

        TextView extraView;

        TextView dividerView;

        TextView sizeView;

        /**
         * Background state of the last bind. It is null until the first bind, which forces the
         * background to be set at least once.
         */
        Boolean cachedSelected;

        TextView selectedDividerView;
    }

    /**
     * Receives the adapter's own selectedItems list, not a copy, so later selection changes show
     * up in it.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<FileItem> list);
    }

    @Override
    public Object getItem(int i) {
        // Returns the shared cursor moved to row i, or null past the end.
        return getCursorAt(i);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private static final int checkId = R.id.navigation_view_item_check;
    private static final int creatorId = R.id.navigation_view_item_creator;
    private static final int dividerId = R.id.navigation_view_item_divider;
    private static final int headerButtonId = R.id.navigation_sellection_header_btn;
    private static final int headerId = R.id.navigation_sellection_header;
    private static final int headerTextId = R.id.navigation_sellection_header_text;
    private static final int iconFrameId = R.id.navigation_view_item_icon_frame;
    private static final int iconId = R.id.navigation_view_item_icon;
    private static final int nameId = R.id.navigation_view_item_name;
    private static final int sizeId = R.id.navigation_view_item_size;
    private static final int selectedDividerId = R.id.navigation_view_item_selected_divider;

    private String fallbackIconName;

    /**
     * This class only clears these two lists, in clearSelection and applySelectAll.
     */
    public ArrayList<ApkListCursor.ApkEntry> selectedSections = new ArrayList<>();
    public ArrayList<ApkListCursor.ApkEntry> deselectedSections = new ArrayList<>();
    private Context mContext;

    private ApkListCursor dataCursor;

    private int size;

    private FileManagerApplication application;

    private ThumbnailLoader thumbnailProvider;

    /**
     * Membership uses contains and remove, so FileItem equality decides whether a row counts as
     * selected; getView builds a new FileItem on every bind.
     */
    private ArrayList<FileItem> selectedItems = new ArrayList<>();
    private SelectionListener selectionListener;
    /**
     * Filled by getView each time a group-start row is bound and emptied only in setCursor, so a
     * position can appear more than once; only contains is used on it.
     */
    private ArrayList<Integer> headerPositions = new ArrayList<>();
    private boolean selectionMode = false;
    private boolean selectAllActive = false;
    private boolean closed = false;
    private String highlightQuery;
    private boolean highlightEnabled;
    /**
     * The header button's tag holds the full path of the row it was last bound to, which
     * identifies the group to toggle.
     */
    private View.OnClickListener selectButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            ApkListCursor.ApkEntry entry = FileListAdapter.this.dataCursor.getEntry(tag);
            boolean selected = FileListAdapter.this.dataCursor.isGroupFullySelected(FileListAdapter.this, FileListAdapter.this.dataCursor.getStatusForPath(tag));

            // A fully selected group is cleared, and any other group is fully selected.
            selectSection(entry.status, !selected);
        }
    };
    /**
     * Read again in setItems and setCursor and used only by isItemViewTypePinned.
     */
    private SortOrder sortMode;


    public FileListAdapter(Context context, String fallbackIconName) {
        this(context);
        this.fallbackIconName = fallbackIconName;
    }

    public FileListAdapter(Context context) {
        this.mContext = context;
        // 40 dp converted to pixels, e.g. 120 px at density 3.0. It sets the thumbnail size and is
        // part of the cache key.
        this.size = DensityUtils.dpToPx(context, 40.0F);
        // The thumbnail display setting is read once here, so a changed setting takes effect only
        // in a new adapter.
        boolean booleanValue = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(), (Boolean) Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue());
        int iconSize = DensityUtils.dpToPx(context, 40.0F);
        this.thumbnailProvider = new ThumbnailLoader(context, booleanValue, iconSize);
        this.loadDefaultIcons();
    }

    public void setHighlight(String str, boolean z) {
        this.highlightQuery = str;
        this.highlightEnabled = z;
    }


    /**
     * Asks the thumbnail loader for the folder and default drawables once at construction and
     * discards the results.
     */
    private void loadDefaultIcons() {
        this.thumbnailProvider.getDrawable("ic_fso_folder_drawable");
        this.thumbnailProvider.getDrawable("ic_fso_default_drawable");
    }

    /**
     * Re-reads the sort order and redraws using the current cursor.
     */
    public void setItems(List<FileItem> list) {
        this.sortMode = FileUtils.getSortOrder();
        if (this.application != null) {
            this.application = FileManagerApplication.getInstance();
        }
        this.refresh();
    }

    /**
     * Sort order is re-read because isItemViewTypePinned depends on it.
     */
    public void setCursor(ApkListCursor apkListCursor) {
        this.sortMode = FileUtils.getSortOrder();
        if (this.application != null) {
            this.application = FileManagerApplication.getInstance();
        }
        this.dataCursor = apkListCursor;
        // Stored header positions belong to the old cursor; getView collects them again as the new
        // rows are drawn.
        this.headerPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Any exception from the cursor, such as on a closed one, is reported as an empty list.
        if (this.dataCursor != null) {
            try {
                return this.dataCursor.getCount();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Every lookup moves the one shared cursor, so values for a row must be read before another
     * position is fetched.
     */
    public Cursor getCursorAt(int i) {
        if (i >= getCount()) {
            return null;
        }
        dataCursor.moveToPosition(i);
        return dataCursor;
    }

    @Override
    public long getItemId(int i) {
        long j = 0;
        try {
            // Any failure, including the null cursor returned past the end, yields id 0.
            return getCursorAt(i).getLong(dataCursor.getColumnIndexOrThrow("_id"));
        } catch (Exception e) {
            return j;
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        ThemeManager.ThemeApplier themeApplier = ThemeManager.getCurrentTheme(context);
        // The cache is shared application-wide and requested with the row thumbnail size.
        BitmapLruCache bitmapCache = FileManagerApplication.takeBitmapCache(this.mContext, this.size);
        ViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_apkobj_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) view.findViewById(iconId);
            viewHolder.iconFrame = (ImageView) view.findViewById(iconFrameId);
            viewHolder.nameView = (TextView) view.findViewById(nameId);
            viewHolder.creatorView = (TextView) view.findViewById(creatorId);
            viewHolder.sizeView = (TextView) view.findViewById(sizeId);
            viewHolder.dividerView = (TextView) view.findViewById(dividerId);
            viewHolder.selectedDividerView = (TextView) view.findViewById(R.id.navigation_view_item_selected_divider);
            viewHolder.headerLayout = (RelativeLayout) view.findViewById(headerId);
            viewHolder.headerText = (TextView) view.findViewById(headerTextId);
            viewHolder.headerButton = (TextView) view.findViewById(headerButtonId);
            viewHolder.checkBox = (LeCheckBox) view.findViewById(checkId);
            // The checkbox starts hidden on a fresh row; selection mode decides later whether to
            // show it.
            viewHolder.checkBox.setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reset on every bind because a recycled row may still show the frame from a previous
        // file's task.
        viewHolder.iconFrame.setVisibility(View.GONE);

        if(this.dataCursor == null) {
            // Without a cursor the row is returned without any data bound to it.
            return view;
        }
        Cursor cursorAt = getCursorAt(i);
        FileItem fileItem = FileUtils.createFileItem(cursorAt);
        boolean isSelected = false;
        if (fileItem != null) {

            if (this.highlightEnabled && this.highlightQuery != null) {
                viewHolder.nameView.setText(TextLayoutUtil.highlightMatch(this.highlightQuery, fileItem.getName(), context));
            } else {
                viewHolder.nameView.setText(fileItem.getName());
            }
            // A recycled row may still have a pending load for its old file, so that load is
            // cancelled and the tag cleared before reuse.
            ImageLoadTask imageLoadTask = (ImageLoadTask) viewHolder.iconView.getTag();
            if (imageLoadTask != null) {
                imageLoadTask.cancelLoad();
                viewHolder.iconView.setTag(null);
            }
            viewHolder.sizeView.setText(FileUtils.getSizeText(fileItem));
            viewHolder.headerLayout.setVisibility(View.GONE); //隐藏分类布局
            viewHolder.creatorView.setVisibility(View.GONE);

            // Uses the same key that ImageLoadTask stores under: full path plus pixel size.
            Drawable drawable = ((Drawable) bitmapCache.get(fileItem.getFullPath() + size));
            if (drawable != null) {
                viewHolder.iconView.setImageDrawable(drawable);
            } else {
                // A fallback icon name given to the constructor overrides the icon chosen from the
                // file type.
                String fallbackIconName = this.fallbackIconName != null ? this.fallbackIconName : MimeUtils.getIconName(this.mContext, fileItem);
                Drawable iconDrawable = this.thumbnailProvider.getIconDrawable(fallbackIconName, fileItem);
                viewHolder.iconView.setImageDrawable(iconDrawable);
                ImageLoadTask task = new ImageLoadTask(fileItem, viewHolder.iconView, viewHolder.iconFrame, size);
                // The tag is set before execute, so onPostExecute's identity check matches only
                // while this row still shows this file.
                viewHolder.iconView.setTag(task);
                // Loader name depends on row parity, e.g. row 5 uses "1images" and row 4 uses
                // "0images".
                AsyncImageLoader.getLoader(i % 2 + "images").execute(task, new FileItem[0]);
            }

            FileItem fileInfo = null;
            if (i < getCount() - 1) {
                // This moves the shared cursor to i+1, which is safe only because fileItem is
                // already built; later calls on cursorAt pass the position explicitly.
                fileInfo = FileUtils.createFileItem(getCursorAt(i + 1));
            }
            if (selectedItems.contains(fileItem)) {
                isSelected = true;
            }
            boolean isNextItemSelected = fileInfo == null ? false : this.selectedItems.contains(fileInfo);

            // The selected divider is shown when this row or the one below it is selected.
            if (isSelected || isNextItemSelected) {
                viewHolder.selectedDividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedDividerView.setVisibility(View.GONE);
            }

            // Header positions are recorded here so isItemViewTypePinned can pin them.
            if (((ApkListCursor) cursorAt).isGroupStart(i)) {
                headerPositions.add(i);
                viewHolder.headerLayout.setVisibility(View.VISIBLE);


                int groupTitle = ((ApkListCursor) cursorAt).getGroupTitle(i);
                int groupCount = ((ApkListCursor) cursorAt).getGroupCount(i);

                // Header text is the group title followed by its count, e.g. "title ( 3 )".
                viewHolder.headerText.setText(this.mContext.getString(groupTitle) + " ( " + groupCount + " )");
                // Label reads select_no when the whole group is already selected and select_all
                // otherwise, matching what a click will do.
                int labelRes = dataCursor.isGroupFullySelected(this, dataCursor.getStatusForPath(fileItem.getFullPath())) ? R.string.select_no : R.string.select_all;
                viewHolder.headerButton.setText(this.mContext.getString(labelRes));
            } else {
                viewHolder.headerLayout.setVisibility(View.GONE);
            }
            // Set on every row, but the button is visible only while the header layout is shown.
            viewHolder.headerButton.setTag(fileItem.getFullPath());
            viewHolder.headerButton.setVisibility(View.VISIBLE);


            if (this.selectionMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The box is unchecked even when hidden, so turning on selection mode later shows
                // the right state.
                viewHolder.checkBox.setChecked(isSelected, false);
                viewHolder.checkBox.setTag(i);
            } else {
                viewHolder.checkBox.setChecked(isSelected, false);
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            // The plain divider appears only on the last row of a group that has another group
            // after it; the final row never shows it.
            if (i == getCount() - 1) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else if (((ApkListCursor) cursorAt).isGroupStart(i + 1)) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.GONE);
            }

            // The background changes only when the selected state differs from the last bind,
            // which saves theme work on rows that scroll back unchanged.
            if (viewHolder.cachedSelected == null || viewHolder.cachedSelected.booleanValue() != isSelected) {
                String str = isSelected ? "selectors_selected_drawable" : "selectors_deselected_drawable";

                if (isSelected) {
                    themeApplier.apply(context, view, str);
                } else {
                    view.setBackgroundResource(R.drawable.item_background_holo_light);
                }

                viewHolder.cachedSelected = Boolean.valueOf(isSelected);

            }

            viewHolder.headerButton.setOnClickListener(selectButtonListener);
        }
        return view;
    }

    public FileItem getFile(int i) {
        return FileUtils.createFileItem(getCursorAt(i));
    }

    /**
     * Looks up a row through the cursor's seekCursor using an entry's order value, not a list
     * position; selectSection relies on this.
     */
    public FileItem getFileByOrder(int i) {
        return FileUtils.createFileItem(seekCursor(i));
    }

    private Cursor seekCursor(int i) {
        dataCursor.seekCursor(i);
        return dataCursor;
    }

    public Date getModifiedDate(int i) {
        Cursor cursor = getCursorAt(i);
        // date_modified is in seconds and is multiplied as a long into milliseconds, e.g. 60
        // becomes 60000.
        return new Date(1000 * cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")));
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Entering or leaving selection mode both reset select-all, but selectedItems is kept.
     */
    public void setSelectionMode(boolean z) {
        if (this.selectAllActive) {
            setSelectAllActive(false);
        }
        this.selectionMode = z;
    }

    public boolean isSelectAllActive() {
        return this.selectAllActive;
    }

    public void setSelectAllActive(boolean z) {
        this.selectAllActive = z;
    }

    /**
     * Flips the file's state: it is added if missing and removed otherwise. The cursor's selection
     * is toggled by path after the list, then the listener is told and the list redraws.
     */
    public void toggleSelection(View view, FileItem fileItem) {
        boolean z;
        if (!this.selectedItems.contains(fileItem)) {
            z = true;
        } else {
            z = false;
        }
        if (view != null) {
            // The row view may be null or have no holder, in which case only the data changes.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder != null) {
                viewHolder.checkBox.setChecked(z, true);
            }
        }
        if (z) {
            if (!this.selectedItems.contains(fileItem)) {
                this.selectedItems.add(fileItem);
            }
        } else if (this.selectedItems.contains(fileItem)) {
            this.selectedItems.remove(fileItem);
        }

        this.dataCursor.toggleSelection(this, fileItem.getFullPath());
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }
        super.notifyDataSetChanged();
    }

    public void clearSelection() {
        // Empties the lists kept here and resets select-all; the listener then receives the empty
        // list.
        this.selectedItems.clear();


        this.deselectedSections.clear();
        this.selectedSections.clear();
        if (this.selectAllActive) {
            setSelectAllActive(false);
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }
        super.notifyDataSetChanged();
    }

    public void selectAll() {
        applySelectAll(true);
    }

    /**
     * With z true every row is walked and added, skipping rows that yield no FileItem; with z
     * false the selection is only cleared. Both cases then update the cursor, the listener and the
     * view.
     */
    private void applySelectAll(boolean z) {
        this.selectedItems.clear();


        this.deselectedSections.clear();
        this.selectedSections.clear();
        if (z) {
            for (int i = 0; i < getCount(); i++) {
                // getFile moves the shared cursor once per row, so this loop costs one cursor move
                // for each row.
                FileItem fileItem = getFile(i);
                if (fileItem != null) {
                    this.selectedItems.add(fileItem);
                }
            }
        }
        this.dataCursor.selectAll(z, this);
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Selects or deselects every entry of one group, found by the cursor's group status value.
     * Entries already in the wanted state are left alone, so repeated calls add no duplicates.
     */
    private void selectSection(int section, boolean z) {
        List<ApkListCursor.ApkEntry> entrys = this.dataCursor.getList(section);
        int i = 0;
        while (i < entrys.size()) {
            FileItem fileByOrder = getFileByOrder(entrys.get(i).order);
            if (fileByOrder != null) {
                boolean contains = this.selectedItems.contains(fileByOrder);
                if (contains && !z) {
                    this.selectedItems.remove(fileByOrder);
                }
                if (!contains && z) {
                    this.selectedItems.add(fileByOrder);
                }
            }
            i++;
        }

        if (!isSelectionMode()) {
            // Selecting through a header switches on selection mode, which also clears select-all.
            setSelectionMode(true);
        }
        // Updated after the local list so the cursor and selectedItems agree when the listener
        // runs.
        this.dataCursor.selectGroup(this, section, z);
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedItems);
        }
        super.notifyDataSetChanged();
    }

    public List<FileItem> getSelectedFiles() {
        // Returns the live list, so changes by the caller change the adapter's selection.
        return this.selectedItems != null ? this.selectedItems : new ArrayList();
    }


    public void refresh() {
        super.notifyDataSetChanged();
    }

    /**
     * After release the cursor is null, so getCount returns 0 and getView returns rows without
     * data.
     */
    public void release() {
        this.closed = true;
        c.a.c_2.closeQuietly(this.dataCursor);
        if (this.dataCursor != null) {
            this.dataCursor.close();
            this.dataCursor = null;
        }
        if (this.thumbnailProvider != null) {
            this.thumbnailProvider.cleanup();
            this.thumbnailProvider = null;
        }
        this.selectedItems.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Only group headers are pinned, and only while sorting by date ascending.
    @Override
    public boolean isItemViewTypePinned(int i) {
        // Pins a position only if the sort order is DATE_ASC and getView has recorded a header
        // there, e.g. headers drawn at 0 and 7 pin those two rows.
        return this.sortMode != null && this.sortMode.getId() == SortOrder.DATE_ASC.getId()
                ? headerPositions.contains(Integer.valueOf(i)) : false;
    }

    /**
     * Position of the last pinned header built; the gesture detector uses it to find which group a
     * tap on the pinned header belongs to.
     */
    int mPosition;
    @Override
    public View getPinnedHeaderView(int position, View convertView, ViewGroup parent) {
        // Recorded first so a tap on this header toggles the group at this position.
        mPosition = position;
        View view = null;
            // A new header view is inflated on each call and convertView is not reused; the fixed
            // 40 dp height matches the row icon size.
            view = View.inflate(mContext, R.layout.apkitem_header, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, 40.0f)));


            TextView headerTextView = (TextView) view.findViewById(headerTextId);
            TextView headerButtonView = (TextView) view.findViewById(headerButtonId);
            int groupTitle = dataCursor.getGroupTitle(position);
            int groupCount = dataCursor.getGroupCount(position);

            // Same label rule as the in-list header, but the group is found by position instead of
            // by path.
            int labelRes = dataCursor.isGroupFullySelected(this, dataCursor.getGroupStatus(position)) ? R.string.select_no : R.string.select_all;
            headerButtonView.setText(this.mContext.getString(labelRes));
            headerButtonView.setVisibility(View.VISIBLE);

            headerTextView.setText(this.mContext.getString(groupTitle) + " ( " + groupCount + " )");


        return view;
    }


    // Kept across calls: the list asks for the detector on every event of a touch, and a new one
    // would never see the down that a tap needs.
    private GestureDetector gestureDetector;

    @Override
    public GestureDetector getGestureDetector() {
        // The detector is created once and reused for every later call.
        if (gestureDetector != null) {
            return gestureDetector;
        }
        return gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Fires on a completed tap, not on touch-down. SimpleOnGestureListener.onSingleTapUp
                // returns false.
                int section = dataCursor.getGroupStatus(mPosition);
                boolean isGroupFullySelected = dataCursor.isGroupFullySelected(FileListAdapter.this, section);
                // Selects the whole group under the pinned header, or clears it when it is already
                // fully selected.
                selectSection(section, !isGroupFullySelected);
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * Appends a 12 sp text label to the layout, padded 16 dp on the left and 6 dp on the other
     * sides.
     */
    private void addLabel(LinearLayout layout, String text) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.le_item_timer_color));
        textView.setText(text);
        textView.setTextSize(12);
        int padding = DensityUtils.dpToPx(mContext, 16);
        int otherPadding = DensityUtils.dpToPx(mContext, 6);
        textView.setPadding(padding, otherPadding, otherPadding, otherPadding);
        layout.addView(textView);
    }
}
