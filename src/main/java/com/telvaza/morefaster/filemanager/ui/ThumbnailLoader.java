package com.telvaza.morefaster.filemanager.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The icons of a list: the theme's icon named for a file's type, and, when thumbnails are on, the
 * file's own thumbnail, loaded off the main thread and kept while the loader lives.
 */
public class ThumbnailLoader {
    private static final String LOADER_KEY = "thumbnails";

    private final Context context;
    private final int size;
    private boolean enabled;
    private final Map<String, Drawable> icons = new HashMap<String, Drawable>();
    private final Map<String, Drawable> thumbnails = new HashMap<String, Drawable>();
    private final Map<ImageView, ThumbnailTask> tasks = new HashMap<ImageView, ThumbnailTask>();

    public ThumbnailLoader(Context context, boolean thumbsEnabled, int sizePx) {
        this.context = context;
        this.enabled = thumbsEnabled;
        this.size = sizePx;
    }

    /**
     * The theme's drawable of this name, cached.
     */
    public Drawable getDrawable(String name) {
        Drawable drawable = icons.get(name);
        if (drawable == null && name != null) {
            drawable = ThemeManager.getCurrentTheme(context).getDrawable(context, name);
            if (drawable != null) {
                icons.put(name, drawable);
            }
        }
        return drawable;
    }

    /**
     * The file's thumbnail if one was loaded, otherwise the icon of this name.
     */
    public Drawable getIconDrawable(String iconName, FileItem item) {
        if (enabled && item != null) {
            Drawable thumbnail = thumbnails.get(item.getFullPath());
            if (thumbnail != null) {
                return thumbnail;
            }
        }
        return getDrawable(iconName);
    }

    /**
     * Shows the default drawable, then the file's thumbnail once loaded (if thumbnails are on and
     * the file has one).
     */
    public void loadThumbnail(ImageView view, FileItem item, Drawable defaultDrawable) {
        cancel(view);
        Drawable thumbnail = enabled ? thumbnails.get(item.getFullPath()) : null;
        view.setImageDrawable(thumbnail != null ? thumbnail : defaultDrawable);
        if (!enabled || thumbnail != null) {
            return;
        }
        ThumbnailTask task = new ThumbnailTask(view, item);
        tasks.put(view, task);
        AsyncImageLoader.getLoader(LOADER_KEY).execute(task);
    }

    /**
     * Stops the pending load of this view, so a reused view does not get an old file's image.
     */
    public void cancel(ImageView view) {
        ThumbnailTask task = tasks.remove(view);
        if (task != null) {
            task.cancelLoad();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stops every pending load and drops the cached drawables.
     */
    public void cleanup() {
        for (ThumbnailTask task : tasks.values()) {
            task.cancelLoad();
        }
        tasks.clear();
        thumbnails.clear();
        icons.clear();
    }

    private class ThumbnailTask extends AsyncTask<Void, Void, Drawable> implements AsyncImageLoader.CancellableTask {
        private final ImageView view;
        private final FileItem item;

        ThumbnailTask(ImageView view, FileItem item) {
            this.view = view;
            this.item = item;
        }

        @Override
        protected Drawable doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            return ImageUtils.getFileDrawable(context, item, size);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            if (tasks.get(view) == this) {
                tasks.remove(view);
            }
            if (drawable != null) {
                thumbnails.put(item.getFullPath(), drawable);
                view.setImageDrawable(drawable);
            }
        }

        @Override
        public void cancelLoad() {
            cancel(false);
        }
    }
}
