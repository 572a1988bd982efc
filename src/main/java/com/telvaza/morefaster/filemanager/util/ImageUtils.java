package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.telvaza.morefaster.filemanager.model.FileItem;

/**
 * Thumbnails of files: the picture itself, a frame of a video, the icon of an apk. Folders and
 * other files have none (null).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A thumbnail of about size x size pixels, or null.
     */
    public static Drawable getFileDrawable(Context context, FileItem item, int size) {
        String mimeType = MimeUtils.getMimeType(context, item);
        if (mimeType == null) {
            return null;
        }
        String path = item.getFullPath();
        Bitmap bitmap = null;
        if (mimeType.startsWith("image/")) {
            bitmap = decodeSampledBitmap(path, size, size);
        } else if (mimeType.startsWith("video/")) {
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (frame != null) {
                bitmap = ThumbnailUtils.extractThumbnail(frame, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } else if (mimeType.equals("application/vnd.android.package-archive")) {
            return getApkIcon(context, path);
        }
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Drawable getApkIcon(Context context, String path) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo application = info.applicationInfo;
        application.sourceDir = path;
        application.publicSourceDir = path;
        return application.loadIcon(packageManager);
    }

    /**
     * The drawable drawn into a bitmap of its own size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The picture decoded at the largest power-of-two reduction that still covers the requested
     * size, or null when it can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
