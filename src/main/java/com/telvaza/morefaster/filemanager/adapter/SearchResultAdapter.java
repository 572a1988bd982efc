package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.util.DensityUtils;
import com.telvaza.morefaster.filemanager.util.MimeUtils;
import com.telvaza.morefaster.filemanager.util.SearchUtils;
import com.telvaza.morefaster.filemanager.ui.ThemeManager;
import com.telvaza.morefaster.filemanager.ui.ThumbnailLoader;
import com.telvaza.morefaster.filemanager.ui.widgets.RelevanceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row's display data (icon, styled name, parent folder, relevance) is precomputed into
 * highlightedItems, one entry per position, and rebuilt on every notifyDataSetChanged so getView
 * only binds stored values.
 */
public class SearchResultAdapter extends ArrayAdapter<SearchResult> {

    private static final int rowViewType = 1;
    private static final int searchItemNameId = R.id.search_item_name;
    private static final int searchItemIconId = R.id.search_item_icon;
    private static final int searchItemParentDirId = R.id.search_item_parent_dir;
    private static final int searchItemRelevanceId = R.id.search_item_relevance;

    private final boolean showRelevance;
    private final List<String> searchTerms;
    private final boolean highlightTerms;
    private final int itemLayoutResId;
    private ItemData[] highlightedItems;
    private boolean destroyed = false;
    private ThumbnailLoader thumbnailLoader;

    public SearchResultAdapter(final Context context,
                               final List<SearchResult> items,
                               final int itemLayoutResId,
                               final SearchQuery query) {
        super(context, searchItemNameId, items);
        final boolean displayThumbs = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_DISPLAY_THUMBS.getId(),
                (Boolean) Setting.SETTINGS_DISPLAY_THUMBS.getDefaultValue());
        final int thumbnailSize = DensityUtils.dpToPx(context, 40.0f);
        thumbnailLoader = new ThumbnailLoader(context, displayThumbs, thumbnailSize);
        this.itemLayoutResId = itemLayoutResId;
        searchTerms = query.getTerms();
        highlightTerms = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_HIGHLIGHT_TERMS.getId(),
                (Boolean) Setting.SETTINGS_HIGHLIGHT_TERMS.getDefaultValue());
        showRelevance = SettingsStore.getSharedPreferences().getBoolean(Setting.SETTINGS_SHOW_RELEVANCE_WIDGET.getId(),
                (Boolean) Setting.SETTINGS_SHOW_RELEVANCE_WIDGET.getDefaultValue());
        preloadIcons();
        // The ArrayAdapter constructor does not call notifyDataSetChanged, so this first build is
        // needed or getView would read a null array.
        rebuildItems();
    }

    private void preloadIcons() {
        thumbnailLoader.getDrawable("ic_fso_folder_drawable");
        thumbnailLoader.getDrawable("ic_fso_default_drawable");
    }

    @Override
    public void notifyDataSetChanged() {
        // After release() the loader is null and the list is empty, so rebuilding is skipped and
        // listeners are not notified.
        if (!destroyed) {
            rebuildItems();
            super.notifyDataSetChanged();
        }

    }

    public void release() {
        if (thumbnailLoader != null) {
            thumbnailLoader.shutdown();
        }
        // destroyed is set before clear() because ArrayAdapter.clear() calls notifyDataSetChanged;
        // without it the override would rebuild during teardown.
        destroyed = true;
        clear();
        this.highlightedItems = null;
        this.thumbnailLoader = null;
    }

    private void rebuildItems() {

        final ThemeManager.ThemeApplier themeApplier = ThemeManager.getApplier(getContext());
        final int highlightColor = themeApplier.getColor(getContext(), "search_highlight_color");

        // getView reads this array by position, so its length must match getCount() at the time
        // rows are bound.
        highlightedItems = new ItemData[getCount()];
        for (int i = 0, count = getCount(); i < count; i++) {
            SearchResult item = this.getItem(i);
            FileItem fso = item.getFileItem();
            highlightedItems[i] = new ItemData();
            highlightedItems[i].icon = thumbnailLoader.getDrawable(MimeUtils.getIconName(this.getContext(), fso));
            if (highlightTerms) {
                highlightedItems[i].mName = SearchUtils.highlightMatches(item, searchTerms, highlightColor);
            } else {
                highlightedItems[i].mName = SearchUtils.boldName(item);
            }
            // getParent() returns null for a path with no parent, such as "/"; the row then shows
            // no folder text.
            highlightedItems[i].parentDir = new File(item.getFileItem().getPath()).getParent();
            if (showRelevance) {
                // Scales relevance by 100 and then divides by 10, e.g. 0.42 becomes 42 and then
                // 4.2. When the widget is off, null hides the view in getView.
                highlightedItems[i].relevance = (float) (item.getRelevance() * 100d) / 10;
            } else {
                highlightedItems[i].relevance = null;
            }
        }
    }

    /**
     * Returns a new list, so changing it does not change the adapter.
     */
    public List<SearchResult> getItems() {
        final int count = getCount();
        List<SearchResult> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(getItem(i));
        }
        return items;
    }

    public int indexOfFile(final FileItem other) {
        for (int i = 0, count = getCount(); i < count; i++) {
            SearchResult result = getItem(i);
            // isSameAs reports a match as 0. The first matching position is returned, or -1 if
            // none matches.
            if (result.getFileItem().isSameAs(other) == 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Captured before convertView is replaced by a newly inflated row.
        final boolean isRecycled = convertView != null;
		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(itemLayoutResId, parent, false);
            ResultViewHolder holder = new ResultViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(searchItemIconId);
            holder.nameView = (TextView) convertView.findViewById(searchItemNameId);
            holder.parentDirView = (TextView) convertView.findViewById(searchItemParentDirId);
            holder.relevanceView = (RelevanceView) convertView.findViewById(searchItemRelevanceId);
            convertView.setTag(holder);

            ThemeManager.ThemeApplier themeApplier = ThemeManager.getApplier(this.getContext());
            themeApplier.apply(this.getContext(), convertView, "selectors_deselected_drawable");
            themeApplier.apply(this.getContext(), holder.nameView, "text_color");
            if (holder.parentDirView != null) {
                themeApplier.apply(this.getContext(), holder.parentDirView, "text_color");
            }
        }

        final ItemData highlightedItem = highlightedItems[position];

        ResultViewHolder holder = (ResultViewHolder) convertView.getTag();

        // A reused row may still have a load pending for the file it showed before. Cancelling it
        // keeps that image from landing on this row.
        if (isRecycled) {
            // Cancel any pending icon load of the recycled view
            thumbnailLoader.cancel(holder.iconView);
        }

        thumbnailLoader.load(holder.iconView, getItem(position).getFileItem(), highlightedItem.icon);

        // SPANNABLE keeps the highlight and bold spans from rebuildItems.
        holder.nameView.setText(highlightedItem.mName, TextView.BufferType.SPANNABLE);
        holder.parentDirView.setText(highlightedItem.parentDir);
        if (highlightedItem.relevance != null) {
            holder.relevanceView.setRelevance(highlightedItem.relevance);
        }
        // Visibility is set on every bind because a recycled row may keep the state of the row it
        // showed before.
        holder.relevanceView.setVisibility(highlightedItem.relevance != null ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private static class ResultViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView parentDirView;
        RelevanceView relevanceView;
    }

    /**
     * Per-position cache filled by rebuildItems. A null relevance means the relevance widget stays
     * hidden.
     */
    private static class ItemData {
        Drawable icon;
        CharSequence mName;
        String parentDir;
        Float relevance;
    }
}
