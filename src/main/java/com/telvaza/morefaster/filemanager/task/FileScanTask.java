/*
 * Searches a directory tree in the background for names matching one search term and shows the
 * hits in a ListView. doInBackground passes the term to loadFiles, which builds a SearchQuery and
 * regex patterns. scanFiles then walks the tree breadth-first, filters and ranks the matches, and
 * onPostExecute hands the sorted list to showFiles on the UI thread. The query is kept in a field
 * because ranking needs it after the walk.
 */
package com.telvaza.morefaster.filemanager.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.adapter.FileSystemObjectAdapter;
import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.RootMode;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.SearchQuery;
import com.telvaza.morefaster.filemanager.model.SearchResult;
import com.telvaza.morefaster.filemanager.util.FileUtils;
import com.telvaza.morefaster.filemanager.util.SearchUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FileScanTask extends AsyncTask {

  // 当前上下文
  private Context mContext;
  private String keyword;
  private String directory;
  private ListView listView;
  public FileScanTask(Context context, String search_key, String path, ListView listView) {
    this.mContext = context;
    this.keyword = search_key;
    this.directory = path;
    this.listView = listView;
  }
  // 搜索过滤器
  SearchQuery filter;

  @Override
  protected Object doInBackground(Object[] params) {
    return loadFiles((String[]) params);
  }

  @Override
  protected void onPostExecute(Object result) {
    showFiles((List) result);
  }

  @Override
  protected void onProgressUpdate(Object[] values) {
    onProgress((Void[]) values);
  }

  /**
   * Only the first argument is used; it becomes the single term of the query, so there is one
   * pattern.
   */
  protected List<FileItem> loadFiles(String... search_key) {
    List<String> list = new ArrayList<String>();
    list.add(search_key[0]);
    filter=new SearchQuery().withTerms(list);
    String[] patterns = buildPatterns(directory, filter);
    File file = new File(directory);
    return scanFiles(search_key[0], file, patterns);
  }

  private static String[] buildPatterns(String keyword, SearchQuery filter) {
    // One pattern per term. toPattern turns each term into a regex that is matched against whole
    // file names via String.matches.
    String[] patterns = new String[filter.getTermCount()];
    for (int i = 0, k = filter.getTermCount(); i < k; i++) {
      String key = filter.getTerm(i);
      patterns[i] = SearchUtils.toPattern(key, true);
    }
    return patterns;
  }

  /**
   * Entries are matched on name only, so directories whose name matches are returned too. A name
   * that matches several patterns is added once per match.
   */
  private List<FileItem> scanFiles(String keyword, File dir, String[] patterns) {
    List<FileItem> files = new ArrayList<FileItem>();
    LinkedList<File> linkedList = new LinkedList<File>();

    // The top level and the queue loop run the same steps. listFiles returns null for an
    // unreadable directory, which is then skipped.
    File[] file = dir.listFiles();
    if (file != null) {
      for (int i = 0, k = file.length; i < k; i++) {
        if (file[i].isDirectory()) {
          linkedList.add(file[i]);
        }
        // Any failure while matching or building the item drops just that entry, and the walk
        // continues.
        try {
          for (int m = 0, j = patterns.length; m < j; m++) {
            if (file[i].getName().matches(patterns[m])) {
              FileItem fileItem = FileUtils.createFileItem(file[i]);
              if (fileItem != null && fileItem instanceof FileItem) {
                files.add(fileItem);
              }
            }
          }
        } catch (Exception e) {

        }
      }
      while (!linkedList.isEmpty()) {
        // Removing from the front and adding to the back makes this a breadth-first walk: all
        // children of the root are matched before any grandchild.
        File temp_f = linkedList.removeFirst();
        if (temp_f.isDirectory()) {
          File[] temp = temp_f.listFiles();
          if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
              if (temp[i].isDirectory()) {
                linkedList.add(temp[i]);
              }
              try {
                for (int k = 0, j = patterns.length; k < j; k++) {
                  if (temp[i].getName().matches(patterns[k])) {
                    FileItem fileItem = FileUtils.createFileItem(temp[i]);
                    if (fileItem != null && fileItem instanceof FileItem) {
                      files.add(fileItem);
                    }
                  }
                }
              } catch (Exception e) {
              }
            }
          }
        }
      }
    }
    FileUtils.prepareFileList(mContext, files);
    // True only when the access mode compares equal to RootMode.SAFE.
    final boolean rootMode = FileManagerApplication.getAccessMode().compareTo(RootMode.SAFE) == 0;
    Map<FilterKey, Object> filters = new HashMap<FilterKey, Object>();
    filters.put(FilterKey.MIME_TYPE_RESTRICTION, "*/*");
    List<SearchResult> scopedResults = SearchUtils.rankFiles(FileUtils.applyFilters(listView.getContext(),
            files, filters, true, rootMode), filter);
    // The same list is reused for the output: it is cleared, then refilled in the order the sort
    // gives by SearchResult's natural ordering.
    files.clear();
    Collections.sort(scopedResults);
    for (int i = 0; i < scopedResults.size(); i++) {
      files.add(scopedResults.get(i).getFileItem());
    }
    return files;
  }

  protected void showFiles(List<FileItem> files) {
    // Runs on the UI thread via onPostExecute and replaces whatever adapter the list had.
    FileSystemObjectAdapter adapter = new FileSystemObjectAdapter(mContext, files,0,false);
    listView.setAdapter(adapter);
  }

  @Override
  protected void onPreExecute() {
  }

  protected void onProgress(Void... values) {
  }
}
