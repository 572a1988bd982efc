/*
 * Runs a file search off the UI thread. doInBackground queries the MediaStore files table for
 * paths under the primary volume that contain the key, keeps items whose names match the regex
 * built from that key, then filters, ranks and returns them. Each progress update switches the
 * optional empty view to a "searching" message. onPostExecute passes the result to showResults,
 * which refills the list's FileSystemObjectAdapter, shows or hides the empty view and scrolls to
 * the top. The list view must already hold a FileSystemObjectAdapter when the task runs.
 */
package com.telvaza.morefaster.filemanager.task;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.RootMode;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.SearchUtils;
import com.telvaza.morefaster.filemanager.util.StorageUtils;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickSearchTask extends AsyncTask<String, Integer, List<FileItem>> {

    private static final String TAG = "QuickSearchAsycTask";
    /**
     * Set in doInBackground and reused for both pattern building and ranking.
     */
    SearchQuery keywords;
    /**
     * Not used for ordering here; showResults passes it to the adapter as the text to highlight.
     */
    private String sortKey;
    private String rootPath;
    private Context mContext;
    private ListView resultView;
    private TextView summaryText;
    private LinearLayout headerLayout;
    private LinearLayout emptyLayout;
    private FmLeEmptyView emptyView;

    /**
     * emptyLayout, headerLayout and summaryText must all be non-null, since each is hidden here
     * before the search starts.
     */
    public QuickSearchTask(Context context, String sortKey, String rootPath, ListView resultView, LinearLayout headerLayout, TextView summaryText,
                           LinearLayout emptyLayout) {
        this.mContext = context;
        this.sortKey = sortKey;
        this.rootPath = rootPath;
        this.resultView = resultView;
        this.summaryText = summaryText;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        if (this.emptyLayout.getVisibility() != View.GONE)
            this.emptyLayout.setVisibility(View.GONE);
        if (this.headerLayout.getVisibility() != View.GONE)
            this.headerLayout.setVisibility(View.GONE);
        if (this.summaryText.getVisibility() != View.GONE)
            this.summaryText.setVisibility(View.GONE);
    }

    /**
     * Only this constructor sets emptyView, so only tasks built here show the searching, empty and
     * cancelled states.
     */
    public QuickSearchTask(Context context, String sortKey, String rootPath, ListView resultView, FmLeEmptyView emptyView) {
        this.mContext = context;
        this.sortKey = sortKey;
        this.rootPath = rootPath;
        this.resultView = resultView;
        this.emptyView = emptyView;
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Without an empty view, showResults and showSearchingState just update the list.
     */
    public QuickSearchTask(Context context, String sortKey, String rootPath, ListView resultView) {
        this.mContext = context;
        this.sortKey = sortKey;
        this.rootPath = rootPath;
        this.resultView = resultView;
    }

    @Override
    public void onCancelled() {
        cancel(true);
        // Hides the empty view so a "searching" message does not stay on screen after
        // cancellation.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        super.onCancelled();
    }

    @Override
    protected List<FileItem> doInBackground(String... input) {
        List<FileItem> list = new ArrayList<FileItem>();
        try {
            String sortedby = input[1];
            String searchKey = input[0];

            final String primaryVolumePath = StorageUtils.getPrimaryVolumePath();
            // With no primary volume there is no path prefix to filter on, so the result is empty.
            if (null == primaryVolumePath) {
                return list;
            }
            // The query always holds one term, the whole key, so there is exactly one pattern.
            List<String> keywordList = new ArrayList<String>();
            keywordList.add(searchKey);
            keywords = new SearchQuery().withTerms(keywordList);

            final String[] patterns = buildPatterns(sortedby, keywords);

            // Doubles single quotes so the key can sit inside an SQL string literal, e.g. O'Neil
            // becomes O''Neil, and makes each '*' LIKE's any-text '%', as the name patterns do.
            String inputKey = searchKey.replace("'", "''").replace("*", "%");

            // Exclude hidden files
            String wherePrefix = "_data LIKE '" + primaryVolumePath + "/" + "%' AND " + "_data LIKE '%" + inputKey + "%' AND " + "_data NOT LIKE '%/.%'";
            SharedPreferences settings = SettingsStore.getSharedPreferences();
            boolean showHidden = settings.getBoolean(Setting.SETTINGS_SHOW_HIDDEN.getId(), (Boolean) Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue());
            // A null projection asks the provider for every column.
            String[] projection = null;
            // When hidden files are shown, the clause that drops any path containing "/." is
            // removed from the filter.
            if (showHidden) {
                wherePrefix = "_data LIKE '" + primaryVolumePath + "/" + "%' AND " + "_data LIKE '%" + inputKey + "%'";
            }

            ContentResolver cr = mContext.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String selection = showHidden ? wherePrefix : wherePrefix;

            Cursor cursor = cr.query(uri, projection, selection, null, null);
            if (cursor == null) {
                return list;
            }
            // The total row count serves as the denominator of the first progress phase.
            int count = cursor.getCount();
            int matches = 0;
            // Each row's DATA path becomes a FileItem. An exception on one row is printed and that
            // row skipped, so one bad path does not end the search.
            while (cursor.moveToNext()) {
                try {
                    String fileNameString = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    File file = new File(fileNameString);
                    FileItem item = FileUtils.createFileItem(file);

                    // On cancel the loop stops, but the items gathered so far still go through
                    // filtering and ranking below.
                    if (isCancelled())
                        break;

                    matches++;
                    // The leading 0 marks the scan phase and 1 marks the ranking phase;
                    // onProgressUpdate ignores the values and shows the same message for both.
                    publishProgress(0, matches, count);
                    if (item != null && (item instanceof FileItem)) {
                        // An item is added once for every pattern it matches; with the single
                        // pattern built above, that is at most once.
                        for (int i = 0, len = patterns.length; i < len; i++) {
                            if (item.getName().matches(patterns[i])) {
                                list.add(item);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

            FileUtils.prepareFileList(mContext, list);

            // useRoot is true exactly when the access mode compares equal to RootMode.SAFE.
            boolean useRoot = (FileManagerApplication.getAccessMode().compareTo(RootMode.SAFE) == 0);

            Map<FilterKey, Object> filterMap = new HashMap<FilterKey, Object>();
            // The wildcard MIME restriction lets every type pass the MIME check; applyFilters
            // still applies its other rules.
            filterMap.put(FilterKey.MIME_TYPE_RESTRICTION, "*/*");
            List<FileItem> newList = FileUtils.applyFilters(resultView.getContext(), list, filterMap, true, useRoot);

            // Rank the files
            List<SearchResult> rankedList = SearchUtils.rankFiles(newList, keywords);
            // The same list is reused to hold the ranked output.
            list.clear();
            // Uses SearchResult's natural order, the relevance ranking.
            Collections.sort(rankedList);
            // Cancellation stops the copy early and returns a partial ranked list.
            for (int i = 0; i < rankedList.size() && !isCancelled(); i++) {
                list.add(rankedList.get(i).getFileItem());
                publishProgress(1, i, rankedList.size());
            }

            return list;

        } catch (Exception e) {
            // Any failure returns whatever list holds at that point. If applyFilters throws, that
            // is the unranked pattern matches; after list.clear, it is the partly copied ranked
            // list.
            return list;
        }
    }

    /**
     * Builds one regex per query term with SearchUtils.toPattern; sortMode plays no part in the
     * result.
     */
    private static String[] buildPatterns(String sortMode, SearchQuery keywords) {
        String[] patterns = new String[keywords.getTermCount()];

        for (int i = 0, len = keywords.getTermCount(); i < len; i++) {
            Log.d(TAG, "" + keywords.getTerm(i));
            patterns[i] = SearchUtils.toPattern(keywords.getTerm(i), true);
        }

        return patterns;
    }

    protected void showResults(List<FileItem> list) {

        // A cancelled task leaves the list as it is.
        if (!(isCancelled())) {
            FileSystemObjectAdapter adapter = (FileSystemObjectAdapter) resultView.getAdapter();
            // Auto-notify is turned off so that clear and addAll cause a single refresh, through
            // notifyDataSetChanged.
            adapter.setNotifyOnChange(false);
            adapter.setHighlightText(sortKey, true);
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            resultView.setVisibility(View.VISIBLE);

            if (emptyView != null && list.size() > 0) {
                emptyView.setVisibility(View.GONE);
            }

            if (emptyView != null && list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setDescription(mContext.getString(R.string.le_search_empty));
                emptyView.setIcon(mContext.getDrawable(R.drawable.search_empty_icon));
            }

            // Passing null always selects the first row.
            scrollToItem(null);
        }
    }

    /**
     * Runs the selection through the view's message queue, so it happens after the list has
     * processed the new data. If the item is null or its lookup throws, the list goes to the top.
     */
    public void scrollToItem(final FileItem item) {
        resultView.post(new Runnable() {

            @Override
            public void run() {
                if (item != null) {
                    try {
                        int position = ((FileSystemObjectAdapter) resultView.getAdapter()).getPosition(item);
                        resultView.setSelection(position);
                        // Force listview to redraw.
                        if (position > 0) {
                            resultView.scrollBy(0, 1);
                            resultView.scrollBy(0, -1);
                        }
                    } catch (Exception e) {
                        resultView.setSelection(0);
                    }
                } else {
                    resultView.setSelection(0);
                }
            }
        });
    }

    @Override
    protected void onPreExecute() {
        // Any exception here, such as a missing or different adapter, is ignored and the search
        // still runs.
        try {
            resultView.setVisibility(View.VISIBLE);
            ((FileSystemObjectAdapter) resultView.getAdapter()).clear();
        } catch (Exception e) {
            // fail silently
        }
    }

    /**
     * The progress values are not used; each call resets the icon and shows the searching text.
     */
    protected void showSearchingState(Integer... changed) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setIcon(null);
            emptyView.setDescription(mContext.getString(R.string.le_searching_msg));
        }
    }

    @Override
    protected void onPostExecute(List<FileItem> result) {
        showResults(result);
    }

    @Override
    protected void onProgressUpdate(Integer... changed) {
        showSearchingState(changed);
    }

}
