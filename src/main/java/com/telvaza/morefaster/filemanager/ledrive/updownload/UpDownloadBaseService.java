/*
 * Base service that returns no binder and asks to stay sticky; it takes the shared
 * UpDownloadMonitor on creation and passes its own destruction on to that monitor.
 */
package com.telvaza.morefaster.filemanager.ledrive.updownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpDownloadBaseService extends Service {
    protected UpDownloadTaskGroup taskGroup;
    protected UpDownloadMonitor taskManager;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskManager = UpDownloadMonitor.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Under START_STICKY a restart delivers a null intent; only a real start request returns
        // START_STICKY here, and the rest fall to Service's default.
        if (intent != null) {
            return Service.START_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(taskManager != null) {
            taskManager.onDestroy();
        }
    }
}
