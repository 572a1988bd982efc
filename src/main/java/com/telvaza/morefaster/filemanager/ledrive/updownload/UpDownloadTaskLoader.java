/*
 * Background loader that builds the list of unfinished up/download groups from the provider's main
 * URI. queryTaskGroups reads each row into a group, which also loads that group's sub-tasks. It
 * can show a group left in the downloading state as pausing when no transfer is running. The
 * result cursor is watched through taskObserver and CONTENT_URI notifications, and onReset removes
 * that observer.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.telvaza.morefaster.filemanager.db.ApkStatusDbHelper;

import java.util.ArrayList;
import java.util.List;

public class UpDownloadTaskLoader extends AsyncTaskLoader<List<UpDownloadTaskGroup>> {
    private List<UpDownloadTaskGroup> taskList;
    public static String TAG  = "UpDownloadManager";
    private final ForceLoadContentObserver forceLoadObserver = new ForceLoadContentObserver();
    /**
     * new Handler() binds to the looper of the thread that constructs the loader, so that thread
     * needs a looper and onChange runs on it.
     */
    private TaskChangeObserver taskObserver = new TaskChangeObserver(new Handler());
    private Context mContext;
    private ApkStatusDbHelper database;
    private Boolean pauseWhenOffline;

    @Override
    public List<UpDownloadTaskGroup> loadInBackground() {
        return queryTaskGroups();
    }

    public UpDownloadTaskLoader(Context context, Boolean pauseWhenOffline){
        super(context);
        mContext = context;
        database = ApkStatusDbHelper.getInstance(mContext);
        this.pauseWhenOffline = pauseWhenOffline;
    }

    public List<UpDownloadTaskGroup> queryTaskGroups(){
        List<UpDownloadTaskGroup> list = new ArrayList<UpDownloadTaskGroup>();
        Cursor cursor = null;
        try {
            database.openDatabase();
            cursor = mContext.getContentResolver().query(UpDownloadProvider.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null) {
                // Observers are attached only when rows came back, so an empty result leaves no
                // change watch on this cursor.
                if (cursor.getCount() > 0) {
                    cursor.registerContentObserver(taskObserver);
                    cursor.setNotificationUri(mContext.getContentResolver(), UpDownloadProvider.CONTENT_URI);
                    while (cursor.moveToNext()) {
                        UpDownloadTaskGroup uploadTaskGrouop = new UpDownloadTaskGroup(mContext);
                        uploadTaskGrouop.loadFromCursor(cursor);
                        // A group still marked as downloading while nothing runs is shown as pausing
                        if (pauseWhenOffline && (uploadTaskGrouop.status == 1)
                                && !UpDownloadMonitor.getInstance(mContext).hasDownloading()){
                            // Only the returned object changes; the stored row keeps status 1 and
                            // its speed.
                            uploadTaskGrouop.status = 2;
                            uploadTaskGrouop.speed = 0L;
                        }
                        list.add(uploadTaskGrouop);
                    }
                }
            }
        } catch (Exception e){
            // A failure mid-loop is only logged, and the groups read up to that point are still
            // returned.
            Log.w(TAG, " UpDownloadTaskLoader loadInBackground Exception" + e);
        } finally {
            Log.w(TAG, "list size" + list.size());
            try {
                // Closing is wrapped so that a null cursor, left when the query failed or returned
                // none, does not throw from finally.
                cursor.close();
            } catch (Exception e) {

            }
        }
        return list;
    }

    @Override
    protected void onReset() {
        super.onReset();
        getContext().getContentResolver().unregisterContentObserver(taskObserver);
    }

    public class TaskChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link ContentObserver#onChange} on, or null if none.
         */
        public TaskChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Only calls the base ContentObserver, so a change notice on the cursor has no effect
            // of its own here.
            super.onChange(selfChange);
        }
    }

}
