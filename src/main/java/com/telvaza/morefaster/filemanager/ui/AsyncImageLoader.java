package com.telvaza.morefaster.filemanager.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background loads (thumbnails, icons, scans) on one worker thread per key, so loads of one
 * list run in order and do not hold up the others.
 */
public class AsyncImageLoader {
    private static final Map<String, AsyncImageLoader> loaders = new HashMap<String, AsyncImageLoader>();

    /**
     * A load that can be stopped when its view is reused.
     */
    public interface CancellableTask {
        void cancelLoad();
    }

    private final ExecutorService executor;

    private AsyncImageLoader() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static synchronized AsyncImageLoader getLoader(String key) {
        AsyncImageLoader loader = loaders.get(key);
        if (loader == null) {
            loader = new AsyncImageLoader();
            loaders.put(key, loader);
        }
        return loader;
    }

    @SafeVarargs
    public final <Params> void execute(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(executor, params);
    }
}
