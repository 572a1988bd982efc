/*
 * Turns a file category, an optional keyword, a hidden-file flag and a root-only flag into a WHERE
 * selection string for the MediaStore Files table. buildSelection picks the generator from
 * filterType. The default newFilter path uses the inner SqlBuilder to build one parenthesised
 * group of MIME-type and path-extension matches, then ANDs keyword, hidden-file and path limits
 * onto it. The oldFilter path joins fixed per-category strings instead. The keyword is escaped
 * once in the constructor, and sdRootPath and apkParentDir are computed once per class load and
 * shared by every instance.
 */
package com.telvaza.morefaster.filemanager.util;

import android.provider.MediaStore.Files.FileColumns;
import android.util.Log;

import java.io.File;

public class DataBaseFilterFactory {

    private static final String TAG = "DataBaseFilterFactory";
    /**
     * Resolved once when the class loads; every root-path limit below is built from this value.
     */
    private static final String sdRootPath = StorageUtils.getPrimaryVolumePath();
    private static String apkParentDir;
    private FileCategoryHelper.FileCategory fileCategory;
    private String keyword;
    private boolean showHidden;
    protected boolean rootOnly;
    /**
     * Defaults to the SqlBuilder path; only setFilterType moves an instance to the legacy strings.
     */
    private FilterType filterType = FilterType.newFilter;

    static {
        File file = new File(sdRootPath);
        // If the primary volume path is not on disk, apkParentDir is empty, so the Apk limit
        // becomes _data LIKE '/%'.
        if (file.exists()) {
            apkParentDir = file.getParent();
        } else {
            apkParentDir = "";
        }
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    enum FilterType {newFilter, oldFilter}

    /**
     * fc must not be null, because both builders switch on it and a switch on a null enum throws
     * NullPointerException.
     */
    public DataBaseFilterFactory(final String keyword, final boolean showHidden,
                                 final boolean rootOnly, FileCategoryHelper.FileCategory fc) {
        // the keyword ends up inside quoted SQL literals, so single quotes are doubled
        this.keyword = keyword == null ? null : keyword.replace("'", "''");
        this.showHidden = showHidden;
        this.rootOnly = rootOnly;
        this.fileCategory = fc;
    }


    /**
     * Exact-match list for Doc; each entry becomes one mime_type='…' term, and the terms are
     * joined with OR inside the first group.
     */
    private final static String[] docMimeTypes = new String[]{
            "text/plain",
            "text/html",
            "application/pdf",
            "application/msword",
            "application/vnd.ms-excel",
            "text/comma-separated-values",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/x-dot",
            "text/rtf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/rtf",
            "application/mspowerpoint",
            "application/vnd.ms-works",
            "application/vnd.oasis.opendocument.textapplication/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation",
            "application/xhtml+xml",
            "message/rfc822",
            "application/vnd.oasis.opendocument.text"
    };
    /**
     * MIME list for Zip; it is paired with archiveExtensions, so .rar files also match by path
     * suffix whatever their MIME type.
     */
    private final static String[] archiveMimeTypes = new String[]{
            "application/zip",
            "application/x-bzip",
            "application/x-bzip2",
            "application/x-tar",
            "application/x-gzip",
            "application/x-7z-compressed",
            "application/x-java-archive",
            "application/x-rar-compressed"
    };
    private final static String[] archiveExtensions = new String[]{
            "rar"
    };
    /**
     * Apk files are matched only by the path suffix, never by MIME type.
     */
    private final static String[] apkExtensions = new String[]{"apk"};

    /**
     * Builds the selection with the generator chosen by the filter type.
     *
     * @return the SQL selection
     */
    public String buildSelection() {
        if (filterType == FilterType.newFilter) {
            return buildSqlClause();
        }
        return buildLegacySelection();
    }

    /**
     * For Apk with no keyword and rootOnly false, the result is (((_data LIKE '%.apk')) AND
     * ((_data LIKE 'P/%'))), where P is apkParentDir. The category group always comes first and
     * every later part is ANDed onto it.
     */
    public String buildSqlClause() {
        SqlBuilder sqlBuilder = new SqlBuilder();
        String[] mimeTypes = null;
        String[] extensions = null;
        Log.e(TAG, "buildFilter: mFc" + fileCategory);

        // Doc, Zip, Apk, Music and Video write true into the showHidden field. The value stays on
        // this instance, so a later buildLegacySelection call also sees true. Other categories
        // keep the caller's flag and get no MIME or extension terms.
        switch (fileCategory) {
            case Doc:
                mimeTypes = docMimeTypes;
                showHidden = true;
                break;
            case Zip:
                mimeTypes = archiveMimeTypes;
                extensions = archiveExtensions;
                showHidden = true;
                break;
            case Apk:
                extensions = apkExtensions;
                showHidden = true;
                break;
            case Music:
                showHidden = true;
                break;
            case Video:
                showHidden = true;
                break;
        }


        boolean filterByMimeType = mimeTypes != null && mimeTypes.length > 0;
        boolean filterByExtension = extensions != null && extensions.length > 0;
        sqlBuilder.start();
        sqlBuilder.openGroup();
        // With no terms, "(0 = 0)" keeps the group non-empty, so the " AND " clauses appended
        // after it still have a left operand.
        if (!filterByMimeType && !filterByExtension) {
            sqlBuilder.appendTrue();
        } else {
            if (mimeTypes != null) {
                for (int i = 0; i < mimeTypes.length; i++) {
                    String mime = mimeTypes[i];
                    sqlBuilder.appendEquals(FileColumns.MIME_TYPE, mime);
                    // OR goes only between terms, never after the last one.
                    if (i != mimeTypes.length - 1) sqlBuilder.appendOr();
                }
            }

            if (extensions != null && extensions.length > 0) {
                // Joins the MIME terms and the extension terms with a single OR when both lists
                // are present.
                if (mimeTypes != null && mimeTypes.length > 0) {
                    sqlBuilder.appendOr();
                }

                for (int i = 0; i < extensions.length; i++) {
                    String extension = extensions[i];
                    sqlBuilder.appendExtension(extension);

                    if (i != extensions.length - 1) sqlBuilder.appendOr();
                }
            }
        }
        sqlBuilder.closeGroup();

        // The keyword was already quote-doubled and is matched as a substring of the title,
        // display name or full path.
        if (keyword != null)
            sqlBuilder.appendKeywordMatch(keyword);

        // A path counts as hidden if any segment starts with a dot, so the filter is _data NOT
        // LIKE '%/.%'.
        if (!showHidden) { // 不显示隐藏文件
            sqlBuilder.appendNotHidden();
        }

        // rootOnly wins. Without it, only Apk is limited, to the parent of the primary volume;
        // every other category gets no path limit.
        if (rootOnly) {
            sqlBuilder.appendRootPath(sdRootPath);
        } else if (fileCategory == FileCategoryHelper.FileCategory.Apk) {
            sqlBuilder.appendRootPath(apkParentDir);
        }
        sqlBuilder.end();
        Log.e(TAG, "buildDocSql: mSqlCreateString is " + sqlBuilder);
        // Returns the raw buffer, not toString, which wraps the SQL in a label for logging.
        return sqlBuilder.getBuffer().toString();
    }

    /**
     * Each category builds its own string. Music and the default branch return null when there is
     * no keyword, showHidden is true and rootOnly is false; a ContentResolver query treats a null
     * selection as no WHERE clause.
     */
    public String buildLegacySelection() {
        String select = null;
        switch (fileCategory) {
            case Doc: {
                if (keyword != null) {
                    select = "(mime_type  LIKE 'text/%' OR mime_type=='application/msword' OR mime_type=='application/vnd.ms-excel' " +
                            "OR _data LIKE '%.pptx' OR _data LIKE '%.ppt' OR _data LIKE '%.xlsx' OR _data LIKE '%.docx' " +
                            "OR _data LIKE '%.dotx' OR _data LIKE '%.xltx' OR _data LIKE '%.potx' OR _data LIKE '%.ods' " +
                            "OR mime_type == " + "'" + "application/pdf" + "') " +
                            "AND (title LIKE '%" + keyword + "%' OR _display_name LIKE '%" + keyword + "%' OR _data LIKE '%" + keyword + "%')"
                            + " AND "
                            + FileColumns.FORMAT + " != "
                            + 12289;
                } else {
                    select = "(mime_type  LIKE 'text/%' OR mime_type=='application/msword' OR mime_type=='application/vnd.ms-excel' " +
                            "OR _data LIKE '%.pptx' OR _data LIKE '%.ppt' OR _data LIKE '%.xlsx' OR _data LIKE '%.docx' " +
                            "OR _data LIKE '%.dotx' OR _data LIKE '%.xltx' OR _data LIKE '%.potx' OR _data LIKE '%.ods' " +
                            "OR mime_type == " + "'" + "application/pdf" + "') " +
                            "AND "
                            + FileColumns.FORMAT + " != "
                            + 12289;
                }

                // showHidden may already be true here if buildSqlClause ran earlier on this
                // instance.
                if (!showHidden) // 不显示隐藏文件
                {
                    select += " AND _data NOT LIKE '%/.%'";
                }

                if (rootOnly) {
                    select += " AND _data LIKE '" + sdRootPath + "/%'";
                }
            }
            break;
            case Zip: {
                if (keyword != null) {
                    // Only zip by MIME type and .rar by path suffix; the wider archive list is
                    // used only by buildSqlClause.
                    select = "(mime_type == 'application/zip' OR _data  LIKE '%.rar') " +
                            "AND "
                            + FileColumns.FORMAT + " != "
                            + 12289
                            + " AND (title LIKE '%" + keyword + "%' OR _display_name LIKE '%" + keyword + "%' OR _data LIKE '%" + keyword + "%')";
                } else {
                    select = "(mime_type == 'application/zip' OR _data  LIKE '%.rar') " +
                            "AND "
                            + FileColumns.FORMAT + " != "
                            + 12289;
                }
                if (!showHidden) // 不显示隐藏文件
                {
                    select += " AND _data NOT LIKE '%/.%'";
                }

                if (rootOnly) {
                    select += " AND _data LIKE '" + sdRootPath + "/%'";
                }
            }
            break;
            case Apk:
                if (keyword != null) {
                    select = "_data  LIKE '%.apk' AND "
                            + FileColumns.FORMAT + " != "
                            + 12289
                            + " AND (title LIKE '%" + keyword + "%' OR _display_name LIKE '%" + keyword + "%' OR _data LIKE '%" + keyword + "%')";
                } else {
                    select = "_data  LIKE '%.apk' AND "
                            + FileColumns.FORMAT + " != "
                            + 12289;
                }
                if (!showHidden) // 不显示隐藏文件
                {
                    select += " AND _data NOT LIKE '%/.%'";
                }

                if (rootOnly) {
                    select += " AND _data LIKE '" + sdRootPath + "/%'";
                } else {
                    // Without rootOnly, Apk results are still limited to paths under apkParentDir,
                    // as in buildSqlClause.
                    select += " AND _data LIKE '" + apkParentDir + "/%'";
                }
                break;
            case Music:
                if (keyword != null) {
                    // Music has no MIME filter. The keyword matches the title, or the path when
                    // that path is also under sdRootPath.
                    select = "(title LIKE '%" + keyword + "%' OR (_data LIKE '" + sdRootPath + "/%' AND _data "
                            + " LIKE '%" + keyword + "%'))";
                }
                if (!showHidden) // 不显示隐藏文件
                {
                    // select is null when there was no keyword, so the first clause is written
                    // without a leading AND.
                    if (select == null) {
                        select = "_data NOT LIKE '%/.%'";
                    } else {
                        select += " AND _data NOT LIKE '%/.%'";
                    }
                }
                if (rootOnly) {
                    if (select == null) {
                        select = "_data LIKE '" + sdRootPath + "/%'";
                    } else {
                        select += " AND _data LIKE '" + sdRootPath + "/%'";
                    }
                }
                break;
            case Video:
                if (keyword != null) {
                    // Video is limited by the video/ MIME prefix rather than by extensions.
                    select = "mime_type LIKE 'video/%'" +
                            " AND (title LIKE '%" + keyword + "%' OR _display_name LIKE '%" + keyword + "%' OR _data LIKE '%" + keyword + "%')";
                } else {
                    select = "mime_type LIKE 'video/%'";
                }
                if (!showHidden) // 不显示隐藏文件
                {
                    select += " AND _data NOT LIKE '%/.%'";
                }

                if (rootOnly) {
                    select += " AND _data LIKE '" + sdRootPath + "/%'";
                }
                break;
            default:
                if (keyword != null) {
                    // The keyword matches the display name or the title, or the title again when
                    // the path is under sdRootPath.
                    select = "(_display_name LIKE '%" + keyword + "%' OR title LIKE '%" + keyword + "%' OR (_data LIKE '" + sdRootPath + "/%'"
                            + " AND title "
                            + " LIKE '%"
                            + keyword
                            + "%'))";
                }

                if (!showHidden) // 不显示隐藏文件
                {
                    if (select == null) {
                        select = "_data NOT LIKE '%/.%'";
                    } else {
                        select += " AND _data NOT LIKE '%/.%'";
                    }

                }

                if (rootOnly) {
                    if (select == null) {
                        select = "_data LIKE '" + sdRootPath + "/%'";
                    } else {
                        select += " AND _data LIKE '" + sdRootPath + "/%'";
                    }

                }
                break;
        }
        return select;
    }

    /**
     * Append-only text builder. Term methods add no connectors, so callers must place appendOr or
     * appendAnd between terms and balance openGroup/closeGroup and start/end. appendKeywordMatch,
     * appendNotHidden and appendRootPath add their own leading AND. Values go into quotes
     * unchanged, so any escaping must happen before they get here.
     */
    private final class SqlBuilder {

        private final StringBuilder buffer = new StringBuilder();

        public StringBuilder getBuffer() {
            return buffer;
        }

        public SqlBuilder() {
        }

        public void start() {
            // Clears the buffer first, so calling start again begins a fresh selection.
            buffer.delete(0, buffer.length());
            buffer.append("(");
        }

        public void end() {
            buffer.append(")");
        }

        public void appendEquals(String key, String value) {
            buffer.append("(");
            buffer.append(key + "='" + value + "'");
            buffer.append(")");
        }

        public void appendNotEquals(String key, String value) {
            buffer.append("(");
            buffer.append(key + "!=" + value);
            buffer.append(")");
        }

        public void appendLike(String key, String value) {
            buffer.append("(");
            buffer.append(key + " LIKE '%" + value + "%'");
            buffer.append(")");
        }

        public void appendNotLike(String key, String value) {

            buffer.append("(");
            buffer.append(key + " NOT LIKE '%" + value + "%'");
            buffer.append(")");
        }

        /**
         * For keyword k this appends " AND ((title LIKE '%k%') OR (_display_name LIKE '%k%') OR
         * (_data LIKE '%k%'))".
         */
        public void appendKeywordMatch(String keyword) {
            appendAnd();
            openGroup();

            appendLike(FileColumns.TITLE, keyword);
            appendOr();
            appendLike(FileColumns.DISPLAY_NAME, keyword);
            appendOr();
            appendLike(FileColumns.DATA, keyword);

            closeGroup();
        }

        public void openGroup() {
            buffer.append("(");
        }

        public void closeGroup() {
            buffer.append(")");
        }

        public void appendOr() {
            buffer.append(" OR ");
        }

        public void appendAnd() {
            buffer.append(" AND ");
        }

        public void appendNotHidden() {
            appendAnd();
            openGroup();
            // With the wildcards added by appendNotLike, the clause is _data NOT LIKE '%/.%'.
            appendNotLike(FileColumns.DATA, "/.");
            closeGroup();
        }

        public void appendRootPath(String rootPath) {
            appendAnd();
            openGroup();
            // For rootPath R this appends " AND ((_data LIKE 'R/%'))". It matches only entries
            // below R, never R itself.
            buffer.append("(" + FileColumns.DATA + " LIKE '" + rootPath + "/%')");
            closeGroup();
        }

        public void appendExtension(String extension) {
            buffer.append("(");
            buffer.append(FileColumns.DATA + " LIKE '%." + extension + "'");
            buffer.append(")");
        }

        public void appendTrue() {
            buffer.append("(");
            // An always-true term, used when a category has no MIME or extension terms.
            buffer.append("0 = 0");
            buffer.append(")");
        }

        @Override
        public String toString() {
            // Used for log output only; the SQL itself comes from getBuffer.
            return "SqlCreateString{" +
                    "mSql=" + buffer +
                    '}';
        }

    }
}
