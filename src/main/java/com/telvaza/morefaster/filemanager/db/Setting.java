package com.telvaza.morefaster.filemanager.db;

/**
 * The app's settings: each has its preference key and default value (a Boolean, an IntEnumOption
 * enum, a SettingOption enum or a String). The keys of the list settings are also the names of
 * their label arrays and strings.
 */
public enum Setting {
    SETTINGS_SORT_MODE("cm_filemanager_sort_mode", SortOrder.NAME_ASC),
    CATEGORY_SORT_MODE("category_filemanager_sort_mode", SortOrder.DATE_ASC),
    SETTINGS_CLOUD_SORT_MODE("cloud_cm_filemanager_sort_mode", SortOrder.NAME_ASC),
    SETTINGS_LAYOUT_MODE("cm_filemanager_layout_mode", ViewMode.DETAILS),
    SETTINGS_SHOW_HIDDEN("cm_filemanager_show_hidden", Boolean.FALSE),
    SETTINGS_DISPLAY_THUMBS("cm_filemanager_display_thumbs", Boolean.TRUE),
    SETTINGS_HIGHLIGHT_TERMS("cm_filemanager_highlight_terms", Boolean.TRUE),
    SETTINGS_SHOW_RELEVANCE_WIDGET("cm_filemanager_show_relevance_widget", Boolean.TRUE),
    SETTINGS_SORT_SEARCH_RESULTS_MODE("cm_filemanager_sort_search_results_mode", SortMode.RELEVANCE),
    SETTINGS_ACCESS_MODE("cm_filemanager_access_mode", RootMode.SAFE),
    SETTINGS_RESTRICT_SECONDARY_USERS_ACCESS("cm_filemanager_restrict_secondary_users_access", Boolean.TRUE),
    SETTINGS_SHOW_TRACES("cm_filemanager_show_debug_traces", Boolean.FALSE),
    SETTINGS_THEME("cm_filemanager_theme", "com.telvaza.morefaster.filemanager:light");

    private final String mId;
    private final Object mDefaultValue;

    Setting(String id, Object defaultValue) {
        mId = id;
        mDefaultValue = defaultValue;
    }

    /**
     * The preference key.
     */
    public String getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }
}
