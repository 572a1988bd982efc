/*
 * Filters and ranks a given file list against a SearchQuery in the background. It then orders the
 * results by name or by relevance, following the saved search-sort setting, and posts them to the
 * list view as a new SearchResultAdapter. The progress bar is shown and hidden by posting to the
 * bar itself. mRunning is set at the start of doInBackground and cleared in its finally block and
 * on cancellation, and callers read it through isRunning. Failures go to ErrorReporter and make
 * the task return false.
 */
package com.telvaza.morefaster.filemanager.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.adapter.SearchResultAdapter;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.RootMode;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SortMode;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.db.SettingOption;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.SearchUtils;
import com.telvaza.morefaster.filemanager.util.ErrorReporter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortSearchResultsTask extends AsyncTask<Object, Void, Boolean> {
	private final List<FileItem> files;
    final ListView listView;
    final ProgressBar progressBar;
    final SearchQuery filter;
    /**
     * Written on the background thread and read from others, hence volatile.
     */
    private volatile boolean mRunning;

    public SortSearchResultsTask(ListView listView, ProgressBar progressBar, List<FileItem> files,
    		SearchQuery filter) {
        this.listView = listView;
        this.progressBar = progressBar;
        this.files = files;
        this.filter = filter;
        mRunning = false;
    }

    public boolean isRunning()
    {
    	return mRunning;
    }
    
    @Override
    protected Boolean doInBackground(Object... args) {
        try {
            mRunning = true;
            setProgressVisible(true);
            // The setting's default option id is used when no sort mode has been saved.
            String defaultValue = ((SettingOption) Setting.SETTINGS_SORT_SEARCH_RESULTS_MODE
                    .getDefaultValue()).getId();
            final List<SearchResult> sortedFiles;
            
            final SharedPreferences settings = SettingsStore.getSharedPreferences();
            final SortMode sortMode = SortMode.fromId(settings.getString(
                    Setting.SETTINGS_SORT_SEARCH_RESULTS_MODE.getId(), defaultValue));
            
            boolean useRoot = (FileManagerApplication.getAccessMode().compareTo(RootMode.SAFE) == 0);
            Map<FilterKey, Object> filterMap = new HashMap<FilterKey,Object>();
            filterMap.put(FilterKey.MIME_TYPE_RESTRICTION, "*/*");
            List<FileItem> newList = FileUtils.applyFilters(listView.getContext(), files, filterMap, true, useRoot);
            
            //Rank the files
            sortedFiles = SearchUtils.rankFiles(newList, filter);
            
            // A sort mode other than NAME or RELEVANCE leaves the list in the order rankFiles
            // returned.
            if (sortMode.compareTo(SortMode.NAME) == 0) {
                
                // Sort by name
                Collections.sort(sortedFiles, new Comparator<SearchResult>() {
    
                    // Compares the wrapped FileItems in ascending name order.
                    public int compare(SearchResult o1, SearchResult o2) {
                        return FileUtils.compareFiles(listView.getContext(), o1.getFileItem(), o2.getFileItem(), SortOrder.NAME_ASC);

                    }
    
                });
            }
            else if (sortMode.compareTo(SortMode.RELEVANCE) == 0) {
                
                //Sort by relevance
                Collections.sort(sortedFiles);
            }

            // Adapter changes are posted to the list's UI thread, since doInBackground runs on a
            // worker thread.
            listView.post(new Runnable() {

                @Override
                public void run() {
                	// Clear adapter before load new data
                	if(listView.getAdapter() != null) {
						((SearchResultAdapter)listView.getAdapter()).clear();
                	}

                	// A new adapter is built for each run after the old one is cleared; the clear
                	// assumes any existing adapter is a SearchResultAdapter.
                	SearchResultAdapter adapter =
                			new SearchResultAdapter(
                					listView.getContext(), sortedFiles, R.layout.search_item, filter);
                    listView.setAdapter(adapter);
                    listView.setSelection(0);

                }

            });
            // true is returned before the posted runnable has necessarily run; the finally block
            // still resets mRunning and hides the bar.
            return true;

        }
        catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions are reported and yield false.
            ErrorReporter.report(listView.getContext(), e);
        } finally {
        	mRunning = false;
            setProgressVisible(false);
        }
        return false;
    }

    @Override
    protected void onCancelled(Boolean result)
    {
        // finishCancelled clears the flag and calls the base onCancelled(Result), which in
        // AsyncTask calls the no-argument onCancelled below, so the flag is cleared on either
        // path.
        finishCancelled(result);
    }
    
	protected void finishCancelled(Boolean result)
	{
		mRunning = false;
        super.onCancelled(result);
	}
	
	@Override
	protected void onCancelled()
	{
		mRunning = false;
		super.onCancelled();
	}

    private void setProgressVisible(final boolean visible) {
        // A null progress bar is skipped. Posting lets this be called from the background thread.
        if (progressBar != null) {
            progressBar.post(new Runnable() {

                @Override
                public void run() {
                    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);

                }

            });
        }

    }

}
