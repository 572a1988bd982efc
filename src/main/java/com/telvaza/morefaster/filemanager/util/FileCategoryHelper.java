/*
 * Classifies files into categories and builds the MediaStore query parts for them: getContentUri
 * picks the provider URI, getSelection and the other selection helpers produce WHERE text, and
 * getSortOrder and getTitleSortOrder produce ORDER BY text. An instance keeps a per-category map
 * of count and total size. refreshCategoryStats fills it by running, for each media category, a
 * row-count query and a SUM(_size) query against that URI, then storing both through setStats.
 * Static helpers map a category to display resources and codes, classify a file name by its
 * extension, and read and format storage capacity.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FileCategoryHelper {
    public static String TAG = "FileCategoryHelper";

    public static final String VIDEO_NAME = "视频";
    public static final String FILE_NAME = "文件";
    public static final String ALL_NAME = "全部";
    public static final String PICTURE_NAME = "图片";
    public static final String MUSIC_NAME = "音频";
    public static final String FAVORITE_NAME = "收藏";
    public static final String DOC_NAME = "文档";

    public static enum FileCategory {
        Music,
        Video,
        Picture,
        Doc,
        Zip,
        Apk,
        Other,
        Mobile,
        Expand,
        All,
        Privacy,
        Drive,
    }

    /**
     * Eight of the twelve categories; Mobile, Expand, All and Drive are left out.
     */
    public static FileCategory[] CATEGORIES = {
        FileCategory.Music,
        FileCategory.Video,
        FileCategory.Picture,
        FileCategory.Doc,
        FileCategory.Zip,
        FileCategory.Apk,
        FileCategory.Other,
        FileCategory.Privacy
    };

    /**
     * Inner, non-static class, so each instance belongs to a helper; count is a row count and
     * totalSize the byte sum of the size column.
     */
    public class CategoryStats {
        public long count;
        public long totalSize;
    }

    private static String MTZ_KEY = "mtz";

    private FileCategory category;

    /**
     * Filled lazily by getStats and setStats; a category has no entry until one of them is called
     * for it.
     */
    private HashMap<FileCategory, CategoryStats> statsByCategory = new HashMap<FileCategory, CategoryStats>();

    private Context mContext;

    public FileCategoryHelper(Context context){
        mContext = context;
        // Starts at All; in this class the field is only stored and returned, and no query reads
        // it.
        category = FileCategory.All;
    }

    public FileCategory getCategory() {
        return category;
    }

    public void setCategory(FileCategory category) {
        this.category = category;
    }

    public static Uri getContentUri(FileCategory fc) {
        switch (fc) {
        case Music:
            return MediaStore.Audio.Media.getContentUri("external");
        case Video:
            return MediaStore.Video.Media.getContentUri("external");
        case Picture:
            return MediaStore.Images.Media.getContentUri("external");
        // Doc, Zip and Apk share the generic files table, so only the selection tells them apart;
        // Other, Mobile, Expand, All and Drive fall through to null.
        case Doc:
        case Zip:
        case Apk:
            return MediaStore.Files.getContentUri("external");
        case Privacy:
        	return LetvPrivacyFile.Columns.CONTENT_URI;
        }
        return null;
    }

    /**
     * Privacy, Other and the later categories have no case and return null.
     */
    public static String getCategoryCode(FileCategory fc) {
        String category = null;
        switch (fc) {
        case Music:
            category = "1.1";
            break;
        case Video:
            category = "1.2";
            break;
        case Picture:
            category = "1.3";
            break;
        case Doc:
        	category = "1.4";
        	break;
        case Zip:
        	category = "1.5";
        	break;
        case Apk:
        	category = "1.6";
        	break;
        }
        return category;
    }

    /**
     * Only Music, Video and Apk have a drawable name; Picture, Doc and the rest give null, so
     * callers need a fallback.
     */
    public static String getIconName(FileCategory fc) {
        String name = null;
        switch (fc) {
            case Music:
                name = "fso_type_audio_drawable";
                break;
            case Video:
                name = "fso_type_video_drawable";
                break;
            case Apk:
                name = "fso_type_app_drawable";
                break;
        }
        return name;
    }

    public static int getNameResId(FileCategory fc) {
        // compress_type is the fallback, so Zip and every category without its own case, such as
        // Other, get this string.
        int id = R.string.compress_type;
        switch (fc) {
            case Music:
                id = R.string.music_name;
                break;
            case Video:
                id = R.string.video_name;
                break;
            case Picture:
                id = R.string.image_type;
                break;
            case Doc:
                id = R.string.document;
                break;
            case Apk:
                id = R.string.app_type;
                break;
            case Privacy:
            	id = R.string.le_category_name_privacy;
            	break;
        }
        return id;
    }

    private static String[] DOC_EXTENSIONS = new String[] {
        "doc","docx","xls","xlsx","pdf","ppt","pptx","rtf","txt",
    };
    private static String[] APK_EXTENSIONS = new String[] {
        "apk", "exe" , "bin", "msi", "ipa"
    };
    private static String[] ZIP_EXTENSIONS = new String[] {
        "zip", "tar", "rar", "7z",
    };
    private static String[] VIDEO_EXTENSIONS = new String[] {
        "mkv","avi", "rmvb", "mp4", "mov", "flv", "3gp", "wmv", "mpeg4", "mpeg2",
        "mpga", "gt", "rm", "wmz", "wmd", "wvz", "wmd", "gt", "mkv", "swf", "mpg",
        "ts", "mpeg", "asf",
    };
    private static String[] PICTURE_EXTENSIONS = new String[] {
        "jpg", "png", "bmp", "jpeg", "gif", "jpe", "cur", "svg", "svgz", "tif", "tiff", "ico", "PIC",
    };
    private static String[] MUSIC_EXTENSIONS = new String[] {
        "mp3", "wma", "amr", "aac", "3gp", "ra", "ram", "mp2", "ogg", "aif", "mpega", "mid", "midi",
    };

    public static FileCategory getCategoryForFile(String fileName) {
        int index = fileName.lastIndexOf('.');
        // A name with no dot, e.g. "README", is Other; fileName must not be null.
        if (index == -1) {
            return FileCategory.Other;
        }

        // Takes the text after the last dot, so "backup.tar.gz" yields "gz" (Other) and "notes."
        // yields an empty extension that matches no list.
        String extension = fileName.substring(index + 1, fileName.length());
        // Lists are tried in this fixed order and the first match wins: "clip.3gp" is in both the
        // video and music lists, but video is checked first, so it becomes Video.
        if (FileCategoryHelper.containsExtension(extension, APK_EXTENSIONS)) {
            return FileCategory.Apk;
        }
        if (FileCategoryHelper.containsExtension(extension, DOC_EXTENSIONS)) {
            return FileCategory.Doc;
        }
        if (FileCategoryHelper.containsExtension(extension, ZIP_EXTENSIONS)) {
            return FileCategory.Zip;
        }
        if (FileCategoryHelper.containsExtension(extension, PICTURE_EXTENSIONS)) {
            return FileCategory.Picture;
        }
        if (FileCategoryHelper.containsExtension(extension, VIDEO_EXTENSIONS)) {
            return FileCategory.Video;
        }
        if (FileCategoryHelper.containsExtension(extension, MUSIC_EXTENSIONS)) {
            return FileCategory.Music;
        }
        return FileCategory.Other;
    }

    private static boolean containsExtension(String extension,
            String[] ext) {
        for (String ex : ext) {
            // Case is ignored, so "JPG" matches "jpg" and the uppercase "PIC" entry matches "pic".
            if (ex.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    public static int getEmptyIconRes(FileCategory fc) {
        // Only Music, Video and Picture have their own empty-state icon; all others share the
        // generic one.
        int id = R.drawable.empty_file_icon;
        switch (fc) {
            case Music:
                id = R.drawable.empty_music_icon;
                break;
            case Video:
                id = R.drawable.empty_video_icon;
                break;
            case Picture:
                id = R.drawable.empty_image_icon;
                break;
        }
        return id;
    }

    public static String[] getProjection(FileCategory fc) {
        String[] projection = null;

        switch (fc) {
            case Picture:
                // Only Picture has a projection, pairing COUNT(*) with bucket id, bucket name,
                // path and modification date; every other category gets null, which a
                // ContentResolver query treats as all columns.
                projection = new String[] {
                        COUNT_COLUMN, BUCKET_ID, BUCKET_DISPLAY_NAME, DATA,
                        DATE_MODIFIED_COLUMN
                };
                break;
        }
        return projection;
    }

    public static String getBucketColumn(FileCategory fc) {
        // As in getProjection, only Picture has a bucket column; every other category gets null.
        String buckColunm = null;
        switch (fc) {
            case Picture:
                buckColunm = "bucket_id";
                break;
        }
        return buckColunm;
    }
    public static String COUNT_COLUMN        = "COUNT(*)";
    public static String BUCKET_ID           = "bucket_id";
    public static String BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static String DATA                = "_data";    // The data stream.
    public static String DATE_MODIFIED_COLUMN = "date_modified";
    public static String getNameFilterSelection(String name) {
        String nameFilter = null;
        if (name != null) {
            // Single quotes are doubled so the name stays inside the SQL literal: O'Neil becomes
            // '%O''Neil%'. A null name gives "1", a WHERE that every row satisfies.
            nameFilter = "bucket_display_name LIKE '%" + name.replace("'", "''") + "%' ";
        }else{
            nameFilter = "1";
        }
        return nameFilter;
    }

    public static String getRecentApkSelection(long date) {
        String nameFilter = null;
        // Matches paths ending in .apk whose date_modified is greater than date, so date must be
        // in the same unit as that column.
        nameFilter = "_data  LIKE '%.apk' AND date_modified > " + date + " AND format != 12289";
        return nameFilter;
    }

    public static String getSelection(FileCategory fc, String name) {
        // Same as the three-argument form with internal set to false.
        return getSelection(fc, name, false);
    }

    public static String getSelection(FileCategory fc, String name, boolean internal){
        String primary = StorageUtils.getPrimaryVolumePath();
        // Without a primary volume no selection is built and null is returned.
        if (primary == null){
            return null;
        }else{
            File mSdDirFile = new File(primary);
            if(mSdDirFile.exists()){
                mSdDirFile.getParent();
            }
        }

        // Re-reads the show-hidden preference on each call, falling back to its declared default,
        // so the selection follows the current setting.
        boolean showHidden = SettingsStore.getSharedPreferences().getBoolean(
                Setting.SETTINGS_SHOW_HIDDEN.getId(),
                (Boolean) Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue());
        String filter = null;
        if (name != null){
            filter = name.replace("'", "''");
        }
        // The escaped name (null when none), the hidden flag, the internal flag and the category
        // go to the factory, which builds the WHERE text for the new filter type.
        final DataBaseFilterFactory currentFactory = new DataBaseFilterFactory(filter,showHidden,internal, fc);
        currentFactory.setFilterType(DataBaseFilterFactory.FilterType.newFilter);
        return currentFactory.buildSelection();
    }

    public static String getBucketFilterSelection(long bucketId, String name) {

        String selection = "bucket_id==" + bucketId;

        if (name != null) {
        	String primary = StorageUtils.getPrimaryVolumePath();
            name = name.replace("'", "''");
            // With a name, rows must also lie under the primary volume and match it in title or
            // display name: bucket 42 and name "a" give bucket_id==42 AND _data LIKE '<primary>/%'
            // AND (title  LIKE '%a%' OR _display_name LIKE '%a%').
            selection = selection + " AND _data LIKE '" + primary + "/%' AND" + " (" + MediaStore.Audio.Media.TITLE + " " + " LIKE '%"
                    + name + "%'" + " OR " + MediaStore.Audio.Media.DISPLAY_NAME + " LIKE '%"
                    + name + "%')";
        }
        return selection;
    }

    /**
     * Refreshes Music, Video, Picture, Doc, Zip and Apk in that order; Privacy and Other keep
     * whatever stats they had. Each category costs two provider queries, run on the calling
     * thread.
     */
    public void refreshCategoryStats() {
    	StorageUtils.getPrimaryVolumePath();
        Uri uri = getContentUri(FileCategory.Music);
        updateStats(FileCategory.Music, uri);
        uri = getContentUri(FileCategory.Video);
        updateStats(FileCategory.Video, uri);
        uri = getContentUri(FileCategory.Picture);
        updateStats(FileCategory.Picture, uri);
        // Doc, Zip and Apk all use the files URI fetched here; their selections tell them apart.
        uri = getContentUri(FileCategory.Doc);
        updateStats(FileCategory.Doc, uri);
        updateStats(FileCategory.Zip, uri);
        updateStats(FileCategory.Apk, uri);
    }

    /**
     * DATE_ASC maps to newest first with _id descending as a tie-break, and SIZE_DESC to largest
     * first; any order not matched keeps the localized display-name ascending default. sortOrder
     * must not be null.
     */
    public static String getSortOrder(SortOrder sortOrder){
        String order = BUCKET_DISPLAY_NAME + " COLLATE LOCALIZED ASC";
        if (sortOrder.getId() == SortOrder.NAME_ASC.getId()){
            order = BUCKET_DISPLAY_NAME + " COLLATE LOCALIZED ASC";
        }
        if (sortOrder.getId() == SortOrder.DATE_ASC.getId()){
            order = "date_modified desc, " + "_id desc";
        }
        if (sortOrder.getId() == SortOrder.TYPE_ASC.getId()){
            order = "mime_type asc, " + BUCKET_DISPLAY_NAME + " COLLATE LOCALIZED ASC";
        }
        if (sortOrder.getId() == SortOrder.SIZE_DESC.getId()){
            order = "_size desc";
        }
        return order;
    }

    /**
     * Same mapping as getSortOrder but keyed on the title column, and the date order has no _id
     * tie-break.
     */
    public static String getTitleSortOrder(SortOrder sortOrder){
        String order = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
        if (sortOrder.getId() == SortOrder.NAME_ASC.getId()){
            order = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
        }
        if (sortOrder.getId() == SortOrder.DATE_ASC.getId()){
            order = "date_modified desc";
        }
        if (sortOrder.getId() == SortOrder.TYPE_ASC.getId()){
            order = "mime_type asc, " + MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
        }
        if (sortOrder.getId() == SortOrder.SIZE_DESC.getId()){
            order = "_size desc";
        }
        return order;
    }

    /**
     * Count is queried before size, and both are stored together; it returns true whatever the
     * queries did, since their failures already come back as zero.
     */
    private synchronized boolean updateStats(FileCategory fc, Uri contentUri) {
        long count = getCategoryCount(fc, contentUri);
        long totalSize = getCategorySize(fc, contentUri);
        setStats(fc, count, totalSize);
        return true;
    }

    private synchronized long getCategorySize(FileCategory fc, Uri contentUri) {

        // One aggregate column: the sum of the size column over the matching rows.
        String[] mProjection = new String[] {
                "SUM(" + MediaStore.Audio.Media.SIZE + ")"
        };

        Cursor c = null;
        try {
        	// Privacy has no size query and reports 0 bytes.
        	if(fc == FileCategory.Privacy){
        		return 0;
        	}
            // Size passes internal=true, while getCategoryCount uses the two-argument form, which
            // passes false.
            c = mContext.getContentResolver().query(contentUri, mProjection,
                    getSelection(fc, null, true), null, null);
            if (c != null && c.moveToNext()) {
                long count = c.getLong(0);
                return count;
            }
        } catch (Exception ignored) {
        } finally {
            // Runs after the early return inside try as well, so the cursor is closed on every
            // path; any exception yields 0.
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

    private synchronized long getCategoryCount(FileCategory fc, Uri contentUri) {
        String[] mProjection = new String[] {
            MediaStore.Audio.Media._ID
        };

        Cursor c = null;
        try {
            if(fc == FileCategory.Privacy){
        		// Privacy is counted from the pending privacy-file list instead of a cursor; a
        		// null list counts as 0.
        		List<LetvPrivacyFile> queryPending = LetvPrivacyFile.queryPending(mContext.getContentResolver());
        		return queryPending == null ? 0 : queryPending.size();
        	}
            c = mContext.getContentResolver().query(contentUri, mProjection,
                    getSelection(fc, null), null, null);
            if (c != null) {
            	// Builds the selection a second time only for logging, which reads the preference
            	// again.
            	Log.w(TAG, "uri = "+contentUri+ " selection = "+getSelection(fc, null));
            	Log.w(TAG, fc.toString()+ " count = "+c.getCount());
                // Counts rows while fetching only _ID; a null cursor or any exception gives 0.
                return c.getCount();
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

    /**
     * Returns the live map itself, so callers see later updates and can change it.
     */
    public HashMap<FileCategory, CategoryStats> getStatsMap() {
        return statsByCategory;
    }
    /**
     * Get-or-create: an unknown category gets a zeroed entry that is also stored, so even a read
     * adds a key to the map.
     */
    public CategoryStats getStats(FileCategory category){
        CategoryStats st;
        if (statsByCategory.containsKey(category)){
            st = statsByCategory.get(category);
        }
        else{
            st = new CategoryStats();
            statsByCategory.put(category, st);
        }
        return st;
    }
    /**
     * Same get-or-create step, then both fields are overwritten.
     */
    private void setStats(FileCategory type, long count, long totalSize) {
        CategoryStats st = statsByCategory.get(type);
        if (st == null) {
            st = new CategoryStats();
            statsByCategory.put(type, st);
        }
        st.totalSize = totalSize;
        st.count = count;
    }

    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
    }
    public static StorageInfo getExternalStorageInfo() {
        String state = Environment.getExternalStorageState();
        StorageInfo info = null;
        // Returns null unless the external storage state is mounted; a read-only mount also gives
        // null.
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File sd = Environment.getExternalStorageDirectory();
            info = getStorageInfo(sd.getPath());
        }
        return info;
    }
    public static StorageInfo getStorageInfo(String path) {
        StatFs stat;
        StorageInfo info = null;
        try {
            stat = new StatFs(path);
            long nTotalBlocks = stat.getBlockCountLong();
            long nBlockSize = stat.getBlockSizeLong();
            long nAvailBlocks = stat.getAvailableBlocksLong();
            long nFreeBlocks = stat.getFreeBlocksLong();
            info = new StorageInfo();
            Log.w(TAG,"path "+path);
            Log.w(TAG, "nBlockSize "+nBlockSize+" nTotalBlocks "+nTotalBlocks);
            // Bytes are blocks times block size: 1,000,000 blocks of 4096 bytes give
            // 4,096,000,000.
            info.totalBytes = nBlockSize * nTotalBlocks;
            // Available space uses the blocks open to applications, not the free-block count read
            // above.
            info.availableBytes = nAvailBlocks * nBlockSize;
        } catch (Exception e) {
            // A path StatFs cannot read gives null instead of an exception.
            info = null;
        }
        return info;
    }

    /**
     * Uses 1024-based steps and two decimals: 1,572,864 is at least one mega (1,048,576) but below
     * one giga, so it prints 1.50 plus the megabyte unit. Sizes under 1024, including negatives,
     * print as whole bytes, and the decimal separator follows the default locale.
     */
    public static String formatSize(long size) {
        long kilo = 1024;
        long mega = kilo * kilo;
        long giga = mega * kilo;

        // Unit strings come from the application singleton's resources, so it must be initialized
        // first.
        Resources res = FileManagerApplication.getInstance().getResources();

        String strResult = "";
        if (size >= giga) {
            strResult = String.format("%.2f " + res.getString(R.string.size_gigabytes), (float) size / giga);
        } else if (size >= mega) {
            strResult = String.format("%.2f " + res.getString(R.string.size_megabytes), (float) size / mega);
        } else if (size >= kilo) {
            strResult = String.format("%.2f " + res.getString(R.string.size_kilobytes), (float) size / kilo);
        } else {
            strResult = String.format("%d " + res.getString(R.string.size_bytes), size);
        }
        return strResult;
    }
}
