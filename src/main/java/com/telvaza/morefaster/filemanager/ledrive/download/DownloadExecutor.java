/*
 * Keeps one lazily created single-thread executor behind a singleton, so download jobs submitted
 * through it run one at a time in submission order. A list-change listener shuts that pool down so
 * that the next request builds a fresh one.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutor {
    private ExecutorService executor;
    private DownLoadService.DownloadListListener serviceListener = new DownLoadService.DownloadListListener() {
        @Override
        public void onDownloadListChanged() {
            // Jobs already queued still finish after shutdown. Clearing the field makes
            // getExecutor create a new pool.
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
    };

    private static final int THREAD_POOL_SIZE = 1;

    private static DownloadExecutor instance;

    public static DownloadExecutor getInstance() {
        if (instance == null) {
            instance = new DownloadExecutor();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        if (executor == null)
            executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        return executor;
    }
}
