package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.telvaza.morefaster.filemanager.db.FilterKey;
import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.db.SortOrder;
import com.telvaza.morefaster.filemanager.le_model.PrivacyFileItem;
import com.telvaza.morefaster.filemanager.model.FileAccess;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.FileKind;
import com.telvaza.morefaster.filemanager.model.FileOwner;
import com.telvaza.morefaster.filemanager.model.FolderItem;
import com.telvaza.morefaster.filemanager.model.ParentItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for files: FileItems made from files, sizes as text, the listing
 * filters and sort, unique names and recursive delete.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The item for an existing file, or null when nothing is at that path. A directory gives a
     * FolderItem, a symbolic link a ShortcutItem whose target is left unread.
     */
    public static FileItem createFileItem(File file) {
        return createFileItem(file, false);
    }

    /**
     * With followSymlinks a link's target is read as well (null target when it is missing).
     */
    public static FileItem createFileItem(File file, boolean followSymlinks) {
        File absolute = file.getAbsoluteFile();
        boolean link = Files.isSymbolicLink(absolute.toPath());
        if (!link && !absolute.exists()) {
            return null;
        }
        String name = absolute.getName();
        String parent = absolute.getParent();
        FileAccess access = FileAccess.of(absolute);
        FileOwner owner = AidManager.getOwner(absolute);
        Date modified = new Date(absolute.lastModified());
        if (link) {
            FileItem target = null;
            if (followSymlinks) {
                try {
                    target = createFileItem(absolute.getCanonicalFile(), false);
                } catch (IOException e) {
                    target = null;
                }
            }
            return new ShortcutItem(name, parent, access, owner, absolute.length(), modified, modified, modified,
                    target);
        }
        if (absolute.isDirectory()) {
            return new FolderItem(name, parent, access, owner, FileKind.DIRECTORY, 0, modified, modified,
                    modified);
        }
        return new FileItem(name, parent, access, owner, FileKind.FILE, absolute.length(), modified, modified,
                modified);
    }

    /**
     * The item with its media-store row id.
     */
    public static FileItem createFileItem(File file, long mediaId) {
        FileItem item = createFileItem(file);
        if (item != null) {
            item.setMediaId(mediaId);
        }
        return item;
    }

    /**
     * The item for the media-store row the cursor stands on (its _data path and _id).
     */
    public static FileItem createFileItem(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        if (path == null) {
            return null;
        }
        int idColumn = cursor.getColumnIndex(BaseColumns._ID);
        return createFileItem(new File(path), idColumn < 0 ? -1 : cursor.getLong(idColumn));
    }

    /**
     * A PrivacyFileItem carrying the stored status of the package at the path.
     */
    public static FileItem createFileItem(String path, int status) {
        File file = new File(path).getAbsoluteFile();
        if (!file.exists()) {
            return null;
        }
        Date modified = new Date(file.lastModified());
        return new PrivacyFileItem(file.getName(), file.getParent(), FileAccess.of(file), AidManager.getOwner(file),
                file.isDirectory() ? FileKind.DIRECTORY : FileKind.FILE, file.length(), modified, modified,
                modified, status);
    }

    /**
     * A folder, or a shortcut whose target is a folder.
     */
    public static boolean isDirectory(FileItem item) {
        if (item instanceof ShortcutItem) {
            FileItem target = ((ShortcutItem) item).getTarget();
            return target != null ? target.isDirectory() : new File(item.getFullPath()).isDirectory();
        }
        return item.isDirectory();
    }

    /**
     * The size the item carries, as text.
     */
    public static String getSizeText(FileItem item) {
        return FileCategoryHelper.formatSize(item.getSize());
    }

    /**
     * The size on disk of the item, with everything under it for a folder, as text.
     */
    public static String calculateFormattedSize(FileItem item) {
        return FileCategoryHelper.formatSize(getFileSize(new File(item.getFullPath())));
    }

    /**
     * Bytes of a file, or of all files under a directory.
     */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += Files.isSymbolicLink(child.toPath()) ? 0 : getFileSize(child);
            }
        }
        return total;
    }

    /**
     * The progress total of an item: the number of entries in it and under it with countFiles,
     * else its bytes. Mode 2 (one unit per selected item) is counted by the task itself.
     */
    public static long computeTotal(FileItem item, boolean countFiles, int mode) {
        File file = new File(item.getFullPath());
        return countFiles ? countEntries(file) : getFileSize(file);
    }

    private static long countEntries(File file) {
        long count = 1;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                count += Files.isSymbolicLink(child.toPath()) ? 1 : countEntries(child);
            }
        }
        return count;
    }

    /**
     * The sort order of the file lists, from the settings.
     */
    public static SortOrder getSortOrder() {
        SharedPreferences preferences = SettingsStore.getSharedPreferences();
        int defaultId = ((IntEnumOption) Setting.SETTINGS_SORT_MODE.getDefaultValue()).getId();
        SortOrder order = SortOrder.fromId(preferences.getInt(Setting.SETTINGS_SORT_MODE.getId(), defaultId));
        return order != null ? order : SortOrder.NAME_ASC;
    }

    /**
     * Filters a listing by the settings and the restrictions and sorts it, folders first. Hidden
     * files (a leading dot) stay only while the setting shows them, in safe mode (chRooted) too:
     * the app's own hidden-files switches work in its default mode. The ".." row stays first. The
     * list passed in is not changed.
     */
    public static List<FileItem> applyFilters(Context context, List<FileItem> files,
            Map<FilterKey, Object> restrictions, boolean noSort, boolean chRooted) {
        SharedPreferences preferences = SettingsStore.getSharedPreferences();
        boolean showHidden = preferences.getBoolean(Setting.SETTINGS_SHOW_HIDDEN.getId(),
                (Boolean) Setting.SETTINGS_SHOW_HIDDEN.getDefaultValue());
        List<FileItem> result = new ArrayList<FileItem>(files.size());
        FileItem parentItem = null;
        for (FileItem item : files) {
            if (item instanceof ParentItem) {
                parentItem = item;
                continue;
            }
            if (!showHidden && item.getName().startsWith(".")) {
                continue;
            }
            if (restrictions != null && !isAllowed(context, item, restrictions)) {
                continue;
            }
            result.add(item);
        }
        if (!noSort) {
            final Context ctx = context;
            final SortOrder order = getSortOrder();
            Collections.sort(result, new Comparator<FileItem>() {
                @Override
                public int compare(FileItem lhs, FileItem rhs) {
                    boolean lhsDirectory = isDirectory(lhs);
                    if (lhsDirectory != isDirectory(rhs)) {
                        return lhsDirectory ? -1 : 1;
                    }
                    return compareFiles(ctx, lhs, rhs, order);
                }
            });
        }
        if (parentItem != null) {
            result.add(0, parentItem);
        }
        return result;
    }

    /**
     * Folders pass the mime and size restrictions; every file here is on a local file system.
     */
    private static boolean isAllowed(Context context, FileItem item, Map<FilterKey, Object> restrictions) {
        boolean directory = isDirectory(item);
        Object directoryOnly = restrictions.get(FilterKey.DIRECTORY_ONLY_RESTRICTION);
        if (directoryOnly instanceof Boolean && (Boolean) directoryOnly && !directory) {
            return false;
        }
        if (directory) {
            return true;
        }
        Object mimeType = restrictions.get(FilterKey.MIME_TYPE_RESTRICTION);
        if (mimeType instanceof String && !MimeUtils.matchesMimeType(context, item, (String) mimeType)) {
            return false;
        }
        Object maxSize = restrictions.get(FilterKey.SIZE_RESTRICTION);
        if (maxSize instanceof Long && item.getSize() > (Long) maxSize) {
            return false;
        }
        return true;
    }

    public static int compareLong(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    /**
     * Name in natural order; date newest first; type by category then name; size largest first.
     */
    public static int compareFiles(Context context, FileItem lhs, FileItem rhs, SortOrder order) {
        switch (order) {
        case DATE_ASC:
            return compareLong(rhs.getLastModifiedTime().getTime(), lhs.getLastModifiedTime().getTime());
        case SIZE_DESC:
            return compareLong(rhs.getSize(), lhs.getSize());
        case TYPE_ASC:
            int result = MimeUtils.getCategory(context, lhs).compareTo(MimeUtils.getCategory(context, rhs));
            if (result != 0) {
                return result;
            }
            return TextLayoutUtil.compareNatural(lhs.getName(), rhs.getName());
        case NAME_ASC:
        default:
            return TextLayoutUtil.compareNatural(lhs.getName(), rhs.getName());
        }
    }

    /**
     * Fills in the targets of the shortcuts in a list (search results are made without them).
     */
    public static void prepareFileList(Context context, List<FileItem> files) {
        for (int i = 0; i < files.size(); i++) {
            FileItem item = files.get(i);
            if (item instanceof ShortcutItem && ((ShortcutItem) item).getTarget() == null) {
                FileItem resolved = createFileItem(new File(item.getFullPath()), true);
                if (resolved != null) {
                    files.set(i, resolved);
                }
            }
        }
    }

    /**
     * A name for the file that nothing in its folder uses yet: "a.txt", then "a(1).txt",
     * "a(2).txt" ...
     */
    public static String getUniqueName(Context context, File file) {
        String name = file.getName();
        String parent = file.getParent();
        if (!new File(parent, name).exists()) {
            return name;
        }
        String base = removeExtension(name);
        String extension = name.substring(base.length());
        for (int i = 1; ; i++) {
            String candidate = base + "(" + i + ")" + extension;
            if (!new File(parent, candidate).exists()) {
                return candidate;
            }
        }
    }

    /**
     * name if nothing in dir has it, else baseName(index+1), baseName(index+2) ... the first one
     * free.
     */
    public static String getUniqueName(String name, String dir, String baseName, int index) {
        if (!new File(dir, name).exists()) {
            return name;
        }
        int next = index + 1;
        return getUniqueName(baseName + "(" + next + ")", dir, baseName, next);
    }

    /**
     * A copy's name no listed file has: the pattern resource is formatted with the name without
     * extension and the extension (with its dot, or empty) until the result is free.
     */
    public static String createCopyName(Context context, List<FileItem> files, String name, int patternId) {
        String result = name;
        while (containsName(files, result)) {
            String base = removeExtension(result);
            result = context.getString(patternId, base, result.substring(base.length()));
        }
        return result;
    }

    private static boolean containsName(List<FileItem> files, String name) {
        if (files == null) {
            return false;
        }
        for (FileItem item : files) {
            if (item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name without its last extension; a leading dot is not an extension.
     */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return name;
        }
        return name.substring(0, dot);
    }

    /**
     * The last segment of a path.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int separator = path.lastIndexOf(File.separatorChar);
        return separator < 0 ? path : path.substring(separator + 1);
    }

    /**
     * The path without "." and ".." segments, repeated or trailing separators.
     */
    public static String normalizePath(String path) {
        return Paths.get(path).normalize().toString();
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Opens the file in the app the system picks for its type.
     */
    public static void openWithSystem(Context context, String path) {
        File file = new File(path);
        String mimeType = MimeUtils.getMimeType(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType != null ? mimeType : MimeUtils.ALL_MIME_TYPES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
