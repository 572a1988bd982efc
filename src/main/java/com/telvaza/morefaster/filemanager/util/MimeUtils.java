/*
 * Maps a file name to a mime type, a category and an icon name by looking up the text after its
 * last dot in a table built once from MIME_TYPES. Every public lookup first calls loadMimeTypes,
 * so callers need not run it beforehand, and first replaces a shortcut by its target through
 * resolve when that target is known. The category drives the sort by type and the description
 * string; the mime type drives filtering, matching, viewer intents and the archive check. The
 * built map is static and shared by every caller.
 */
package com.telvaza.morefaster.filemanager.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.model.FileItem;
import com.telvaza.morefaster.filemanager.model.ShortcutItem;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime types, type descriptions and icon names of files, found by their extension. The table is
 * loaded once (loadMimeTypes, or on first use). Folders have no mime type; unknown extensions
 * give "*&#47;*".
 */
public final class MimeUtils {

    /**
     * Returned for files whose extension is missing or absent from the table, and accepted by the
     * matchers as a pattern that fits every mime type.
     */
    public static final String ALL_MIME_TYPES = "*/*";

    /**
     * Icon names are returned as plain strings; these two cover folders and files with no table
     * entry.
     */
    private static final String ICON_FOLDER = "ic_fso_folder_drawable";
    private static final String ICON_DEFAULT = "ic_fso_default_drawable";

    /**
     * The kind of content a mime type stands for. Each has a description string and a type icon.
     */
    public enum MimeTypeCategory {
        /**
         * NONE is the category of folders and of unknown files, so both sort together under
         * TYPE_ASC and unknown files read as the mime_unknown string.
         */
        NONE(R.string.mime_unknown, ICON_DEFAULT),
        SYSTEM(R.string.category_system, "fso_type_system_drawable"),
        APP(R.string.category_app, "fso_type_app_drawable"),
        BINARY(R.string.category_binary, "fso_type_binary_drawable"),
        TEXT(R.string.category_text, "fso_type_text_drawable"),
        DOCUMENT(R.string.category_document, "fso_type_document_drawable"),
        EBOOK(R.string.category_ebook, "fso_type_ebook_drawable"),
        MAIL(R.string.category_mail, "fso_type_email_drawable"),
        COMPRESS(R.string.category_compress, "fso_type_compress_drawable"),
        EXEC(R.string.category_exec, "fso_type_executable_drawable"),
        DATABASE(R.string.category_database, "fso_type_database_drawable"),
        FONT(R.string.category_font, "fso_type_font_drawable"),
        IMAGE(R.string.category_image, "fso_type_image_drawable"),
        AUDIO(R.string.category_audio, "fso_type_audio_drawable"),
        VIDEO(R.string.category_video, "fso_type_video_drawable"),
        SECURITY(R.string.category_security, "fso_type_security_drawable");

        /**
         * Resource id passed to Context.getString by getTypeDescription.
         */
        private final int descriptionId;
        private final String iconName;

        MimeTypeCategory(int descriptionId, String iconName) {
            this.descriptionId = descriptionId;
            this.iconName = iconName;
        }
    }

    /**
     * One table row after loading: the icon name is already resolved, so lookups never need to
     * fall back to the category's icon.
     */
    private static final class MimeTypeInfo {
        final MimeTypeCategory category;
        final String mimeType;
        final String iconName;

        MimeTypeInfo(MimeTypeCategory category, String mimeType, String iconName) {
            this.category = category;
            this.mimeType = mimeType;
            this.iconName = iconName;
        }
    }

    /**
     * extension, category, mime type and (where it differs from the category's) icon name.
     */
    private static final String[][] MIME_TYPES = {
            {"txt", "TEXT", "text/plain", null},
            {"log", "TEXT", "text/plain", null},
            {"ini", "TEXT", "text/plain", null},
            {"conf", "TEXT", "text/plain", null},
            {"csv", "TEXT", "text/csv", null},
            {"xml", "TEXT", "text/xml", "fso_type_markup_document_drawable"},
            {"htm", "TEXT", "text/html", "fso_type_markup_document_drawable"},
            {"html", "TEXT", "text/html", "fso_type_markup_document_drawable"},
            {"json", "TEXT", "application/json", "fso_type_source_drawable"},
            {"java", "TEXT", "text/x-java", "fso_type_source_drawable"},
            {"c", "TEXT", "text/x-csrc", "fso_type_source_drawable"},
            {"h", "TEXT", "text/x-chdr", "fso_type_source_drawable"},
            {"sh", "EXEC", "application/x-sh", "fso_type_shell_drawable"},
            {"pdf", "DOCUMENT", "application/pdf", "fso_type_pdf_drawable"},
            {"doc", "DOCUMENT", "application/msword", null},
            {"docx", "DOCUMENT", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", null},
            {"xls", "DOCUMENT", "application/vnd.ms-excel", "fso_type_spreadsheet_drawable"},
            {"xlsx", "DOCUMENT", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "fso_type_spreadsheet_drawable"},
            {"ppt", "DOCUMENT", "application/vnd.ms-powerpoint", "fso_type_presentation_drawable"},
            {"pptx", "DOCUMENT", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "fso_type_presentation_drawable"},
            {"rtf", "DOCUMENT", "application/rtf", null},
            {"epub", "EBOOK", "application/epub+zip", null},
            {"mobi", "EBOOK", "application/x-mobipocket-ebook", null},
            {"eml", "MAIL", "message/rfc822", null},
            {"vcf", "MAIL", "text/x-vcard", "fso_type_contact_drawable"},
            {"ics", "MAIL", "text/calendar", "fso_type_calendar_drawable"},
            {"zip", "COMPRESS", "application/zip", "ic_fso_type_zip"},
            {"rar", "COMPRESS", "application/rar", "ic_fso_type_rar"},
            {"7z", "COMPRESS", "application/x-7z-compressed", null},
            {"tar", "COMPRESS", "application/x-tar", null},
            {"gz", "COMPRESS", "application/x-gzip", null},
            {"tgz", "COMPRESS", "application/x-compressed-gzip", null},
            {"bz2", "COMPRESS", "application/x-bzip2", null},
            {"jar", "COMPRESS", "application/java-archive", null},
            {"iso", "COMPRESS", "application/x-iso9660-image", "fso_type_cdimage_drawable"},
            {"apk", "APP", "application/vnd.android.package-archive", null},
            {"bin", "BINARY", "application/octet-stream", null},
            {"so", "BINARY", "application/octet-stream", null},
            {"db", "DATABASE", "application/x-sqlite3", null},
            {"sqlite", "DATABASE", "application/x-sqlite3", null},
            {"ttf", "FONT", "application/x-font-ttf", null},
            {"otf", "FONT", "application/x-font-otf", null},
            {"jpg", "IMAGE", "image/jpeg", null},
            {"jpeg", "IMAGE", "image/jpeg", null},
            {"png", "IMAGE", "image/png", null},
            {"gif", "IMAGE", "image/gif", null},
            {"bmp", "IMAGE", "image/bmp", null},
            {"webp", "IMAGE", "image/webp", null},
            {"mp3", "AUDIO", "audio/mpeg", null},
            {"wav", "AUDIO", "audio/x-wav", null},
            {"ogg", "AUDIO", "audio/ogg", null},
            {"flac", "AUDIO", "audio/flac", null},
            {"aac", "AUDIO", "audio/aac", null},
            {"m4a", "AUDIO", "audio/mp4", null},
            {"amr", "AUDIO", "audio/amr", null},
            {"mid", "AUDIO", "audio/midi", null},
            {"mp4", "VIDEO", "video/mp4", null},
            {"3gp", "VIDEO", "video/3gpp", null},
            {"mkv", "VIDEO", "video/x-matroska", null},
            {"avi", "VIDEO", "video/x-msvideo", null},
            {"mov", "VIDEO", "video/quicktime", null},
            {"wmv", "VIDEO", "video/x-ms-wmv", null},
            {"flv", "VIDEO", "video/x-flv", null},
            {"rm", "VIDEO", "application/vnd.rn-realmedia", null},
            {"rmvb", "VIDEO", "application/vnd.rn-realmedia-vbr", null},
            {"crt", "SECURITY", "application/x-x509-ca-cert", null},
            {"pem", "SECURITY", "application/x-pem-file", null},
            {"img", "SYSTEM", "application/octet-stream", null},
    };

    /**
     * Null until the first load; after that it is never replaced or changed.
     */
    private static Map<String, MimeTypeInfo> mimeTypes;

    private MimeUtils() {
    }

    /**
     * Builds the extension table. Called at start-up; every lookup calls it when it has not run.
     */
    public static synchronized void loadMimeTypes(Context context) {
        // A second or later call returns at once, so lookups can call this on every use.
        if (mimeTypes != null) {
            return;
        }
        // Filled in a local map and assigned only when complete, so the field never holds a
        // half-built table.
        Map<String, MimeTypeInfo> table = new HashMap<String, MimeTypeInfo>();
        for (String[] row : MIME_TYPES) {
            // Column 1 must spell a constant name exactly; valueOf throws IllegalArgumentException
            // on any other text.
            MimeTypeCategory category = MimeTypeCategory.valueOf(row[1]);
            // A null icon column takes the category's icon: "txt" gets "fso_type_text_drawable",
            // while "xml" keeps its own markup icon.
            table.put(row[0], new MimeTypeInfo(category, row[2], row[3] != null ? row[3] : category.iconName));
        }
        mimeTypes = table;
    }

    private static MimeTypeInfo lookup(Context context, String fileName) {
        loadMimeTypes(context);
        // Only the last extension counts: "backup.tar.gz" looks up "gz" and gets
        // "application/x-gzip".
        int dot = fileName.lastIndexOf('.');
        // A name without a dot ("Makefile") or ending in one ("notes.") has no entry; callers then
        // give the wildcard or NONE.
        if (dot < 0 || dot == fileName.length() - 1) {
            return null;
        }
        // Lowercased with the root locale, so "PHOTO.JPG" finds the "jpg" row whatever the device
        // language; a leading-dot name such as ".bashrc" looks up "bashrc".
        return mimeTypes.get(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /**
     * A shortcut stands for its target.
     */
    private static FileItem resolve(FileItem item) {
        // A shortcut whose target was never read, or was missing, stays itself, so lookups then
        // use the link's own name.
        if (item instanceof ShortcutItem && ((ShortcutItem) item).getTarget() != null) {
            return ((ShortcutItem) item).getTarget();
        }
        return item;
    }

    /**
     * The mime type of a file; null for a folder, "*&#47;*" for an unknown extension.
     */
    public static String getMimeType(Context context, FileItem item) {
        // The result comes from the target's name, so a link "pic" pointing at "a.png" reports
        // "image/png".
        item = resolve(item);
        if (item.isDirectory()) {
            return null;
        }
        MimeTypeInfo info = lookup(context, item.getName());
        return info == null ? ALL_MIME_TYPES : info.mimeType;
    }

    /**
     * Works on the file's own name and does not look past symbolic links; used where only a path
     * is at hand.
     */
    public static String getMimeType(Context context, File file) {
        if (file.isDirectory()) {
            return null;
        }
        MimeTypeInfo info = lookup(context, file.getName());
        return info == null ? ALL_MIME_TYPES : info.mimeType;
    }

    /**
     * Compared by enum order when sorting by type, so categories sort in the order they are
     * declared above.
     */
    public static MimeTypeCategory getCategory(Context context, FileItem item) {
        item = resolve(item);
        if (item.isDirectory()) {
            return MimeTypeCategory.NONE;
        }
        MimeTypeInfo info = lookup(context, item.getName());
        return info == null ? MimeTypeCategory.NONE : info.category;
    }

    /**
     * "Folder" for a folder, the name of the type's category for a known file, else "Unknown".
     */
    public static String getTypeDescription(Context context, FileItem item) {
        // Checked on the resolved item, so a shortcut to a folder reads as a folder.
        if (resolve(item).isDirectory()) {
            return context.getString(R.string.mime_folder);
        }
        // An unknown file falls to NONE and therefore reads with the mime_unknown string.
        return context.getString(getCategory(context, item).descriptionId);
    }

    /**
     * The name of the drawable that stands for the file's type.
     */
    public static String getIconName(Context context, FileItem item) {
        // A shortcut to a known target takes the target's icon, such as the folder icon.
        item = resolve(item);
        if (item.isDirectory()) {
            return ICON_FOLDER;
        }
        MimeTypeInfo info = lookup(context, item.getName());
        return info == null ? ICON_DEFAULT : info.iconName;
    }

    /**
     * True for the wildcard, a "type/*" whose type the table has, or a mime type in the table.
     */
    public static boolean isKnownMimeType(Context context, String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // The wildcard is answered without loading the table.
        if (mimeType.equals(ALL_MIME_TYPES)) {
            return true;
        }
        loadMimeTypes(context);
        for (MimeTypeInfo info : mimeTypes.values()) {
            if (matchesMimeType(info.mimeType, mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the file's mime type fits the pattern ("*&#47;*", "image/*", "image/png").
     */
    public static boolean matchesMimeType(Context context, FileItem item, String pattern) {
        // Folders have no mime type and so match no pattern, not even the wildcard.
        String mimeType = getMimeType(context, item);
        return mimeType != null && matchesMimeType(mimeType, pattern);
    }

    /**
     * The first argument is a concrete type and the second the pattern; swapping them would treat
     * a table type as the pattern.
     */
    private static boolean matchesMimeType(String mimeType, String pattern) {
        if (pattern.equals(ALL_MIME_TYPES)) {
            return true;
        }
        if (pattern.endsWith("/*")) {
            return mimeType.startsWith(pattern.substring(0, pattern.length() - 1));
        }
        // Any other pattern must equal the type exactly, with case counting.
        return mimeType.equals(pattern);
    }

    /**
     * A view intent for the file, or null when no installed app opens its type.
     */
    public static Intent getViewerIntent(Context context, FileItem item) {
        // Resolved here so the uri below carries the target's path, not the link's.
        item = resolve(item);
        String mimeType = getMimeType(context, item);
        if (mimeType == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Unknown extensions still get an intent here, typed with the wildcard.
        intent.setDataAndType(Uri.fromFile(new File(item.getFullPath())), mimeType);
        // Asking the package manager first lets callers show their own message instead of starting
        // an activity nothing can handle.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return null;
        }
        return intent;
    }

    /**
     * Whether the app may open the item: it exists and can be read.
     */
    public static class AccessChecker {
        public static boolean canAccess(Context context, FileItem item) {
            if (item == null) {
                return false;
            }
            // Checks the target's path for a shortcut whose target is known, and the link's own
            // path otherwise.
            File file = new File(resolve(item).getFullPath());
            return file.exists() && file.canRead();
        }
    }

    /**
     * The archives the app can extract.
     */
    public static class ArchiveCheck {
        public static boolean isSupported(Context context, FileItem item) {
            String mimeType = getMimeType(context, item);
            // The check rests on the extension table, so a zip archive with another extension, or
            // none, is not reported as supported.
            return "application/zip".equals(mimeType) || "application/rar".equals(mimeType);
        }
    }
}
