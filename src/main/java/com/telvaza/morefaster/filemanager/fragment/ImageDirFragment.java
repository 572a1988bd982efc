/*
 * Shows the device's picture folders in a grid, loaded from the media store with one row per
 * bucket. Each onStart calls refresh, which cancels any running BucketLoadTask and starts a new
 * one on the thread pool; its rows become FolderItems that showFolders puts into the adapter,
 * showing the empty view when there are none. A tap either toggles a folder's selection in check
 * mode or opens its pictures by bucket id. The selection methods delegate to the adapter, which
 * holds the checked items.
 */
package com.telvaza.morefaster.filemanager.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.activities.MainActivity;
import com.telvaza.morefaster.filemanager.adapter.ImageDirAdapter;
import com.telvaza.morefaster.filemanager.le_model.FolderItem;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.ui.widgets.FmLeEmptyView;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper;
import com.telvaza.morefaster.filemanager.util.FileCategoryHelper.FileCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The grid of picture folders (media store buckets). Tapping a folder shows its pictures.
 */
public class ImageDirFragment extends BaseFragment {
    public static String TAG = "ImageDirFragment";

    /**
     * Set in onCreateView and used afterwards for the resolver, drawables and strings.
     */
    private Context mContext;
    private GridView gridView;
    private FmLeEmptyView emptyView;
    private ImageDirAdapter adapter;
    /**
     * The load in flight, kept so a newer refresh or recycle can cancel it.
     */
    private BucketLoadTask loadTask;

    public ImageDirFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getSafeActivity();
        onCreateOperation();
        View view = inflater.inflate(R.layout.fragment_image_dir, container, false);
        gridView = (GridView) view.findViewById(R.id.navigation_view_layout);
        emptyView = (FmLeEmptyView) view.findViewById(R.id.le_blank_page);
        adapter = new ImageDirAdapter(mContext);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The items this fragment gives the adapter are FolderItems built by
                // BucketLoadTask, so the cast holds for them.
                FolderItem folder = (FolderItem) adapter.getFileItemAt(position);
                if (adapter.isCheckMode()) {
                    adapter.toggleSelection(itemView, folder);
                } else {
                    // The bucket id is kept in the folder's total size.
                    ((MainActivity) getSafeActivity()).showImagesFragment(folder.getTotalSize(),
                            folder.getFullPath(), folder.getName());
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every return to the screen, so pictures added meanwhile show up.
        refresh();
    }

    /**
     * Reads the picture folders of the media store again, off the main thread.
     */
    @Override
    public void refresh() {
        // Before onCreateView there is no adapter, and a fragment that is not added has no
        // activity to work with.
        if (!isAdded() || adapter == null) {
            return;
        }
        if (loadTask != null) {
            // cancel(false) lets the old query run on, but its loop stops at the next row and
            // AsyncTask skips onPostExecute for a cancelled task, so its rows never replace the
            // newer load's.
            loadTask.cancel(false);
        }
        loadTask = new BucketLoadTask(mContext.getContentResolver());
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showFolders(List<FileItem> folders) {
        adapter.setItems(folders);
        if (folders.isEmpty()) {
            emptyView.setIcon(mContext.getDrawable(FileCategoryHelper.getEmptyIconRes(FileCategory.Picture)));
            emptyView.setDescription(mContext.getString(R.string.file_empty_msg));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * One row per bucket: its picture count, id, name, one picture's path and the newest date.
     */
    private class BucketLoadTask extends AsyncTask<Void, Void, List<FileItem>> {
        private final ContentResolver resolver;

        BucketLoadTask(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        protected List<FileItem> doInBackground(Void... params) {
            List<FileItem> folders = new ArrayList<FileItem>();
            Uri uri = MediaStore.Images.Media.getContentUri("external");
            String bucketColumn = FileCategoryHelper.getBucketColumn(FileCategory.Picture);
            // The selection closes the parenthesis the provider wraps around it, so the clause
            // reads (1) GROUP BY (bucket column) and each bucket yields one row, sorted by bucket
            // name.
            Cursor cursor = resolver.query(uri, FileCategoryHelper.getProjection(FileCategory.Picture),
                    "1) GROUP BY (" + bucketColumn, null,
                    FileCategoryHelper.BUCKET_DISPLAY_NAME + " COLLATE LOCALIZED ASC");
            // A null cursor yields an empty list, which showFolders shows as the empty view.
            if (cursor == null) {
                return folders;
            }
            try {
                while (cursor.moveToNext() && !isCancelled()) {
                    int count = cursor.getInt(0);
                    long bucketId = cursor.getLong(1);
                    String name = cursor.getString(2);
                    String data = cursor.getString(3);
                    // The store gives seconds and Date wants milliseconds, so 5 becomes 5000.
                    long modified = cursor.getLong(4) * 1000L;
                    // For a picture at /sdcard/DCIM/Camera/a.jpg, dir is /sdcard/DCIM/Camera and
                    // the item is given /sdcard/DCIM.
                    File dir = new File(data).getParentFile();
                    FolderItem folder = new FolderItem(name, dir.getParent(), null, null, null, count,
                            new Date(modified), new Date(modified), new Date(modified));
                    // The click handler reads this back with getTotalSize to open the bucket.
                    folder.setTotalSize(bucketId);
                    folder.setCount(count);
                    folder.setDetail(data);
                    folders.add(folder);
                }
            } finally {
                cursor.close();
            }
            return folders;
        }

        @Override
        protected void onPostExecute(List<FileItem> folders) {
            // The fragment may have been detached while the query ran; then the result is dropped.
            if (isAdded()) {
                showFolders(folders);
            }
        }
    }

    @Override
    public void onCreateOperation() {
        getSafeActivity().getActionBar().setTitle(R.string.pictures_name);
    }

    @Override
    public void onSelectionCleared() {
        // Back leaves a selection first, else it closes the screen.
        if (!adapter.isCheckMode() && getSelectionCount() == 0) {
            getSafeActivity().finish();
            return;
        }
        adapter.setCheckMode(false);
        adapter.clearSelection();
    }

    @Override
    public int getSelectionCount() {
        return adapter.getSelectedItems().size();
    }

    @Override
    public void onTitleDoubleClick() {
        gridView.smoothScrollToPosition(0);
    }

    @Override
    public void onUploadFinished() {
    }

    @Override
    public void recycle() {
        // Stops a pending load before the adapter is released, so no result arrives after it.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        adapter.release();
    }

    @Override
    public List<FileItem> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    @Override
    protected void onAction(int action) {
        // Records the action; only ACTION_CLOSE also leaves check mode and drops the selection.
        status = action;
        if (action == ACTION_CLOSE) {
            adapter.setCheckMode(false);
            adapter.clearSelection();
        }
    }

    @Override
    public void clearSelection() {
        adapter.clearSelection();
    }

    @Override
    public String getCurrentPath() {
        // Always null: the grid is not tied to one path.
        return null;
    }

    @Override
    public List<FileItem> getAllFiles() {
        List<FileItem> folders = new ArrayList<FileItem>();
        // Builds a new list of the adapter's items in grid order, so callers can change it without
        // touching the adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            folders.add(adapter.getFileItemAt(i));
        }
        return folders;
    }

    @Override
    public List<FileItem> getSelection() {
        return adapter.getSelectedItems();
    }

    @Override
    public void invertSelection() {
        // Toggling every folder once turns the selected ones off and the rest on.
        for (FileItem folder : getAllFiles()) {
            adapter.toggleSelection(null, folder);
        }
    }

    @Override
    public void selectAll() {
        adapter.selectAllItems();
    }

    @Override
    public void toggleSelection(FileItem fileItem) {
        adapter.toggleSelection(null, fileItem);
    }
}
