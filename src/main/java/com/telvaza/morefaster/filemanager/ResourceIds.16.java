package com.telvaza.morefaster.filemanager;

/**
 * Resource identifiers of the application, grouped by resource type.
 */
public final class ResourceIds {

    /**
     * Every value in this group shares the top 16 bits 0x7f01 and differs only in the low 16 bits.
     * For example, lePtrOverScroll is 0x7f010192, which is entry 0x0192 (402). The constants are
     * listed by name, not by value, so neighbouring lines do not hold neighbouring ids.
     */
    public static final class AttrRes {
        /**
         * These are compile-time constants, so the Java compiler copies each value into every
         * class that reads it. If a value changes, every user must be recompiled, or it keeps the
         * old number.
         */
        public static final int lePtrOverScroll = 0x7f010192;
        public static final int lePtrRefreshableViewBackground = 0x7f010189;
        public static final int lePtrRefreshableViewLayout = 0x7f010188;
        /**
         * The lePtr and ptr attributes with matching suffixes are separate ids.
         * lePtrRotateDrawableWhilePulling is 0x7f010198 and ptrRotateDrawableWhilePulling is
         * 0x7f0101a9, so one cannot stand in for the other.
         */
        public static final int lePtrRotateDrawableWhilePulling = 0x7f010198;
        public static final int lePtrScrollingWhileRefreshingEnabled = 0x7f010196;
        public static final int lePtrShowIndicator = 0x7f01018e;
        public static final int lePtrSubHeaderTextAppearance = 0x7f010194;
        public static final int lePwdSwitchColor = 0x7f01016a;
        public static final int leRadioGroupPreferenceStyle = 0x7f0101c6;
        public static final int leRadioPreferenceMode = 0x7f01011b;
        public static final int leRadioPreferenceStyle = 0x7f0101c7;
        public static final int leRequireGaussianBlur = 0x7f0101db;
        public static final int leScale = 0x7f0101ea;
        public static final int leScrollEnableWhenLessContent = 0x7f01016e;
        public static final int leSearchCursorColor = 0x7f010122;
        public static final int leSearchIconColor = 0x7f010125;
        public static final int leSearchIconVisible = 0x7f010126;
        public static final int leSectionHightlightColor = 0x7f01012e;
        /**
         * Sorting by name puts low values mid-list. leSelectedBg is 0x7f010008, while the lines
         * around it sit near 0x7f010100, so no range of ids can be inferred from position.
         */
        public static final int leSelectedBg = 0x7f010008;
        public static final int leSelectedColors = 0x7f010010;
        public static final int leSelector = 0x7f0101ba;
        public static final int leSetionBoundWidth = 0x7f010132;
        public static final int leShowComponent = 0x7f0100cb;
        public static final int leShowImage = 0x7f0100c7;
        public static final int leShowSubTitle = 0x7f0100c9;
        public static final int leShowTitle = 0x7f0100c8;
        public static final int leShowValue = 0x7f0100ca;
        public static final int leSnapZoomMultiplier = 0x7f01013e;
        public static final int leSortDragEnabled = 0x7f0100f8;
        public static final int leSortDragHandleId = 0x7f0100fb;
        public static final int leSortDragScrollStart = 0x7f0100f2;
        public static final int leSortDragStartMode = 0x7f0100fa;
        public static final int leSortDropAnimationDuration = 0x7f0100f7;
        public static final int leSortEnabled = 0x7f0100f9;
        public static final int leSortFloatAlpha = 0x7f0100f5;
        public static final int leSortFloatBackgroundColor = 0x7f0100f4;
        public static final int leSortMaxDragScrollSpeed = 0x7f0100f3;
        public static final int leSortSlideShuffleSpeed = 0x7f0100f6;
        public static final int leSortUseDefaultController = 0x7f0100fc;
        public static final int leSortUseDefaultScrollListener = 0x7f0100fd;
        public static final int leSpacing = 0x7f01016d;
        public static final int leStripColors = 0x7f0100bf;
        public static final int leSubTitleText = 0x7f0100cf;
        public static final int leSwipeActionLeft = 0x7f0100e3;
        public static final int leSwipeActionRight = 0x7f0100e4;
        public static final int leSwipeAnimationTime = 0x7f0100ea;
        public static final int leSwipeBackView = 0x7f0100ef;
        public static final int leSwipeCloseAllItemsWhenMoveList = 0x7f0100eb;
        public static final int leSwipeDrawableChecked = 0x7f0100ec;
        public static final int leSwipeDrawableUnchecked = 0x7f0100ed;
        public static final int leSwipeFirstLeftViewInBackView = 0x7f0100fe;
        public static final int leSwipeFirstRightViewInBackView = 0x7f010100;
        public static final int leSwipeFrontView = 0x7f0100ee;
        public static final int leSwipeLeftSwitchLine = 0x7f0100e7;
        public static final int leSwipeMode = 0x7f0100e2;
        public static final int leSwipeOffsetLeft = 0x7f0100e5;
        public static final int leSwipeOffsetRight = 0x7f0100e6;
        public static final int leSwipeOpenOnLongPress = 0x7f0100e9;
        public static final int leSwipeOverOffsetEnabled = 0x7f0100f0;
        public static final int leSwipeRightSwitchLine = 0x7f0100e8;
        public static final int leSwipeSecondLeftViewInBackView = 0x7f0100ff;
        public static final int leSwipeSecondRightViewInBackView = 0x7f010101;
        public static final int leSwitchChangeLeftMaxDistance = 0x7f010104;
        public static final int leSwitchThumbAnimateTime = 0x7f0101e9;
        public static final int leSwitchTrackBg = 0x7f0101e8;
        public static final int leSwitchTrackColor = 0x7f0101e7;
        public static final int leTabCounts = 0x7f0101f0;
        public static final int leTabFontSize = 0x7f0100c2;
        public static final int leTabHeight = 0x7f0100c4;
        public static final int leTabMaxWidth = 0x7f0100c1;
        public static final int leTabPadding = 0x7f0100c0;
        public static final int leTabWidgetBgSelector = 0x7f0101ee;
        public static final int leTabWidgetLeftSelector = 0x7f0101eb;
        public static final int leTabWidgetRecSelector = 0x7f0101ed;
        public static final int leTabWidgetRightSelector = 0x7f0101ec;
        public static final int leTabWidgetTextColor = 0x7f0101ef;
        public static final int leTabWidgetTextSize = 0x7f0101f1;
        public static final int leTabWidth = 0x7f0100c3;
        public static final int leTextColorHint = 0x7f010123;
        public static final int leTextOnColor = 0x7f0101e4;
        public static final int leTextSectionHandle = 0x7f010133;
        public static final int leTextSelectHandleLeft = 0x7f010136;
        public static final int leTextSelectHandleRight = 0x7f010137;
        /**
         * leTextWeight is 0x7f010003, one of the smallest values in this group, and it still sits
         * between two names with values above 0x7f010130.
         */
        public static final int leTextWeight = 0x7f010003;
        public static final int leTitleText = 0x7f0100ce;
        public static final int leToastOffset = 0x7f01000a;
        public static final int leToastTextSize = 0x7f01000b;
        public static final int leTopStrip = 0x7f01012a;
        public static final int leTopStripHeight = 0x7f01012b;
        public static final int leTopWidgetBg = 0x7f0101f7;
        public static final int leURLSelectedColor = 0x7f01012f;
        public static final int leUnderlineColor = 0x7f010169;
        public static final int leUrlHightlightColor = 0x7f01012d;
        public static final int leUrlPaddingHorizotal = 0x7f010130;
        public static final int leUrlPaddingVertical = 0x7f010131;
        public static final int leValueAtFactor = 0x7f010047;
        public static final int leValueText = 0x7f0100d0;
        public static final int leVerticalSpacing = 0x7f0100b0;
        public static final int le_blur_radius = 0x7f010063;
        public static final int le_copy_iphone = 0x7f010114;
        public static final int le_copy_iphone_divider_width = 0x7f010115;
        public static final int le_lpv_aspect = 0x7f010105;
        public static final int le_lpv_innerCircleColor = 0x7f010107;
        public static final int le_lpv_lineColor = 0x7f010106;
        public static final int le_lpv_outerCircleColor = 0x7f010109;
        public static final int le_lpv_ringColor = 0x7f010108;
        public static final int le_progress_background_color = 0x7f01010d;
        public static final int le_progress_bar_height = 0x7f010111;
        public static final int le_progress_circle_radius = 0x7f010113;
        public static final int le_progress_color = 0x7f01010c;
        public static final int le_progress_incomplete_color = 0x7f010118;
        public static final int le_progress_loading_color = 0x7f01010e;
        public static final int le_progress_round_radius = 0x7f010112;
        public static final int le_progress_stroke_width = 0x7f010119;
        public static final int le_progress_text_color = 0x7f010117;
        public static final int le_progress_text_size = 0x7f010116;
        public static final int le_progress_zebra_color = 0x7f01010f;
        public static final int le_type = 0x7f01011a;
        public static final int le_zebra_length = 0x7f010110;
        public static final int lebanner_title = 0x7f01005b;
        public static final int leclearIconPadding = 0x7f010162;
        public static final int leclearIconSize = 0x7f010161;
        public static final int leeditTextSize = 0x7f01015e;
        public static final int leeditorBackground = 0x7f010140;
        public static final int leeditorHeight = 0x7f01015c;
        public static final int leeditorTextColor = 0x7f01015f;
        public static final int leeditorWidth = 0x7f01015d;
        /**
         * Names here follow the declared spelling exactly. Lowercase and mixed-case forms such as
         * leftLogo, lehintText and letitle are all distinct constants.
         */
        public static final int leftLogo = 0x7f0101f3;
        public static final int leftMode = 0x7f0101fe;
        public static final int leftTextViewText = 0x7f0101f2;
        public static final int leftTextViewTextColor = 0x7f0101f8;
        public static final int leftTextViewTextSize = 0x7f0101fb;
        public static final int leftbottom_text = 0x7f010058;
        public static final int lehintText = 0x7f010168;
        public static final int lehintTextColor = 0x7f010160;
        public static final int leiconClear = 0x7f010141;
        public static final int leiconTitle = 0x7f010142;
        public static final int leimageRightHeight = 0x7f010158;
        public static final int leimageRightMarginBottom = 0x7f010153;
        public static final int leimageRightMarginLeft = 0x7f010150;
        public static final int leimageRightMarginRight = 0x7f010151;
        public static final int leimageRightMarginTop = 0x7f010152;
        public static final int leimageRightPaddingBottom = 0x7f010157;
        public static final int leimageRightPaddingLeft = 0x7f010154;
        public static final int leimageRightPaddingRight = 0x7f010155;
        public static final int leimageRightPaddingTop = 0x7f010156;
        public static final int leimageRightSrc = 0x7f01015a;
        public static final int leimageRightWidth = 0x7f010159;
        public static final int leshowPwdVisibleSwitch = 0x7f01015b;
        public static final int lesubtitle = 0x7f010174;
        public static final int letitle = 0x7f010172;
        public static final int letitleHeight = 0x7f01014e;
        public static final int letitleMarginBottom = 0x7f010149;
        public static final int letitleMarginLeft = 0x7f010146;
        public static final int letitleMarginRight = 0x7f010147;
        public static final int letitleMarginTop = 0x7f010148;
        public static final int letitlePaddingBottom = 0x7f01014d;
        public static final int letitlePaddingLeft = 0x7f01014a;
        public static final int letitlePaddingRight = 0x7f01014b;
        public static final int letitlePaddingTop = 0x7f01014c;
        public static final int letitleSize = 0x7f010173;
        public static final int letitleText = 0x7f010143;
        public static final int letitleTextColor = 0x7f010145;
        public static final int letitleTextSize = 0x7f010144;
        public static final int letitleWidth = 0x7f01014f;
        public static final int letrack_margin = 0x7f010163;
        public static final int letrack_marginBottom = 0x7f010167;
        public static final int letrack_marginLeft = 0x7f010164;
        public static final int letrack_marginRight = 0x7f010165;
        public static final int letrack_marginTop = 0x7f010166;
        public static final int linearLayoutMaxHeight = 0x7f01016b;
        public static final int linearLayoutMaxWidth = 0x7f01016c;
        public static final int listSelector = 0x7f0100dc;
        /**
         * Short names such as max, name, message and progress are reached through this class, as
         * AttrRes.max. They do not clash with same-named constants in other groups.
         */
        public static final int max = 0x7f01017f;
        public static final int message = 0x7f01007f;
        public static final int multiChoiceAdapterStyle = 0x7f010004;
        public static final int name = 0x7f010017;
        public static final int navigation = 0x7f010171;
        public static final int numberProgressBarStyle = 0x7f0101da;
        public static final int overlayLayout = 0x7f0100e1;
        public static final int pagescrollduration = 0x7f010060;
        public static final int primaryText = 0x7f010080;
        public static final int progress = 0x7f01017e;
        public static final int progress_reached_bar_height = 0x7f010182;
        public static final int progress_reached_color = 0x7f010181;
        public static final int progress_text_color = 0x7f010185;
        public static final int progress_text_offset = 0x7f010186;
        public static final int progress_text_size = 0x7f010184;
        public static final int progress_text_visibility = 0x7f010187;
        public static final int progress_unreached_bar_height = 0x7f010183;
        public static final int progress_unreached_color = 0x7f010180;
        public static final int promptColor = 0x7f010083;
        /**
         * The ptr attributes run from 0x7f01019a to 0x7f0101ac, just above the lePtr block. Each
         * ptr value is 0x11 above the lePtr value with the same suffix. For example,
         * ptrShowIndicator is 0x7f01019f and lePtrShowIndicator is 0x7f01018e.
         */
        public static final int ptrAdapterViewBackground = 0x7f0101aa;
        public static final int ptrAnimationStyle = 0x7f0101a6;
        public static final int ptrDrawable = 0x7f0101a0;
        public static final int ptrDrawableBottom = 0x7f0101ac;
        public static final int ptrDrawableEnd = 0x7f0101a2;
        public static final int ptrDrawableStart = 0x7f0101a1;
        public static final int ptrDrawableTop = 0x7f0101ab;
        public static final int ptrHeaderBackground = 0x7f01019b;
        public static final int ptrHeaderSubTextColor = 0x7f01019d;
        public static final int ptrHeaderTextAppearance = 0x7f0101a4;
        public static final int ptrHeaderTextColor = 0x7f01019c;
        public static final int ptrListViewExtrasEnabled = 0x7f0101a8;
        public static final int ptrMode = 0x7f01019e;
        public static final int ptrOverScroll = 0x7f0101a3;
        public static final int ptrRefreshableViewBackground = 0x7f01019a;
        public static final int ptrRotateDrawableWhilePulling = 0x7f0101a9;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f0101a7;
        public static final int ptrShowIndicator = 0x7f01019f;
        public static final int ptrSubHeaderTextAppearance = 0x7f0101a5;
        public static final int relativePosition = 0x7f01006d;
        public static final int reverseLayout = 0x7f0101b0;
        public static final int rightLogo = 0x7f0101f6;
        public static final int rightMode = 0x7f0101ff;
        public static final int rightTextViewText = 0x7f0101f5;
        public static final int rightTextViewTextColor = 0x7f0101f9;
        public static final int rightTextViewTextSize = 0x7f0101fc;
        public static final int rightbottom_text = 0x7f01005a;
        public static final int righttop_text = 0x7f010059;
        public static final int round_background = 0x7f010073;
        public static final int round_image = 0x7f010074;
        public static final int secondText = 0x7f010081;
        public static final int showMoreButton = 0x7f01005e;
        public static final int showRightBottomTriangle = 0x7f01005d;
        public static final int showRightTopTriangle = 0x7f01005c;
        public static final int simCardGravity = 0x7f0101b7;
        public static final int spanCount = 0x7f0101af;
        public static final int stackFromEnd = 0x7f0101b1;
        public static final int textAppearanceItemSummary = 0x7f0101d7;
        public static final int textAppearanceItemTitle = 0x7f0101d6;
        public static final int textAppearanceItemValues = 0x7f0101d8;
        public static final int thirdText = 0x7f010082;
        public static final int triangle_rightbottomdwon_color = 0x7f010057;
        public static final int triangle_rightbottomup_color = 0x7f010056;
        public static final int triangle_righttop_color = 0x7f010055;
        public static final int uncheckedTextColor = 0x7f01011d;
    }

    /**
     * Every value in this group shares the top 16 bits 0x7f0f. The lowest entries, 0x0000 to
     * 0x0008, belong to the le_ names from le_animals to le_zhi, not to the first names in the
     * list.
     */
    public static final class ArrayResources {
        /**
         * The labels, summaries and values arrays are separate ids with consecutive values,
         * 0x7f0f0009 to 0x7f0f000b. Each is looked up on its own.
         */
        public static final int access_mode_labels = 0x7f0f0009;
        public static final int access_mode_summaries = 0x7f0f000a;
        public static final int access_mode_values = 0x7f0f000b;
        public static final int app_ops_labels = 0x7f0f000c;
        public static final int category_filemanager_sort_mode = 0x7f0f000d;
        public static final int cloud_cm_filemanager_sort_mode = 0x7f0f000e;
        /**
         * 文件浏览模式选择
         */
        public static final int cm_filemanager_layout_mode = 0x7f0f000f;
        /**
         * 文件排序模式选择
         */
        public static final int cm_filemanager_sort_mode = 0x7f0f0010;
        public static final int comb_factor_list = 0x7f0f0011;
        public static final int compression_modes_labels = 0x7f0f0012;
        public static final int dirimage_filemanager_sort_mode = 0x7f0f0013;
        public static final int disk_usage_warning_level_labels = 0x7f0f0014;
        public static final int disk_usage_warning_level_values = 0x7f0f0015;
        public static final int drive_title_more = 0x7f0f0016;
        public static final int filetime_format_mode_labels = 0x7f0f0017;
        public static final int filetime_format_mode_values = 0x7f0f0018;
        public static final int layout_name_list = 0x7f0f0019;
        public static final int layout_name_list_main = 0x7f0f001a;
        public static final int layout_name_list_mms = 0x7f0f001b;
        /**
         * The numbering restarts here. le_animals is 0x7f0f0000, below layout_name_list_main at
         * 0x7f0f001a on the line above, because this run of le_ names takes the lowest entries.
         */
        public static final int le_animals = 0x7f0f0000;
        public static final int le_chinesenumber = 0x7f0f0001;
        public static final int le_chineseten = 0x7f0f0002;
        public static final int le_gan = 0x7f0f0003;
        public static final int le_lunar_festival = 0x7f0f0004;
        /**
         * 农历月份的中文名
         */
        public static final int le_lunar_month_name = 0x7f0f0005;
        public static final int le_solar_holiday = 0x7f0f0006;
        public static final int le_solar_term = 0x7f0f0007;
        public static final int le_zhi = 0x7f0f0008;
        /**
         * The numbering jumps back up here. le_days_31 is 0x7f0f001c and follows
         * layout_name_list_mms at 0x7f0f001b, so the le_ names in this group do not share one
         * block.
         */
        public static final int le_days_31 = 0x7f0f001c;
        /**
         * The two lunar day arrays are separate ids, 0x7f0f001d for 29 days and 0x7f0f001e for 30
         * days. Each name states its own length.
         */
        public static final int le_lunar_days_29 = 0x7f0f001d;
        public static final int le_lunar_days_30 = 0x7f0f001e;
        public static final int le_lunar_months = 0x7f0f001f;
        public static final int le_months = 0x7f0f0020;
        public static final int le_months_en = 0x7f0f0021;
        /**
         * 联系人
         */
        public static final int le_quick_contact_badge_background_color_lists = 0x7f0f0022;
        public static final int le_url_email_list = 0x7f0f0023;
        public static final int le_url_phone_list = 0x7f0f0024;
        public static final int le_url_web_list = 0x7f0f0025;
        public static final int select_name = 0x7f0f0026;
        public static final int select_switch_name = 0x7f0f0027;
        public static final int select_switch_value = 0x7f0f0028;
        public static final int select_value = 0x7f0f0029;
        public static final int sim_info_picker_color_values = 0x7f0f002a;
        public static final int sort_list_str = 0x7f0f002b;
        /**
         * The search-result sort labels and values are adjacent ids, 0x7f0f002c and 0x7f0f002d.
         * The last entry in this group is at 0x002d, which makes 46 entries in all.
         */
        public static final int sort_search_results_mode_labels = 0x7f0f002c;
        public static final int sort_search_results_mode_values = 0x7f0f002d;
    }

    /**
     * Every value in this group shares the top 16 bits 0x7f06. There are two entries, 0x0000 and
     * 0x0001.
     */
    public static final class BoolResources {
        /**
         * The name le_eg_name is also used in AnimResources, with the value 0x7f05001a. Always
         * qualify it with the group, because the two ids are not equal.
         */
        public static final int le_eg_name = 0x7f060000;
        public static final int wifi_connect_cicle_scale = 0x7f060001;
    }

    /**
     * Every value in this group shares the top 16 bits 0x7f05. Unlike the groups above, the values
     * run in declaration order, one per line, from 0x7f050000 to 0x7f05005f, which is 96 entries.
     */
    public static final class AnimResources {
        public static final int alpha_in = 0x7f050000;
        public static final int alpha_out = 0x7f050001;
        public static final int drive_alpha_out = 0x7f050002;
        public static final int drive_translate_to_top_in = 0x7f050003;
        public static final int drive_translate_to_top_out = 0x7f050004;
        public static final int hold_in = 0x7f050005;
        public static final int hold_out = 0x7f050006;
        /**
         * Each le_activity transition has a plain form and an _eui form with its own id. For
         * example, le_activity_finish_in is 0x7f050007 and le_activity_finish_in_eui is
         * 0x7f050008.
         */
        public static final int le_activity_finish_in = 0x7f050007;
        public static final int le_activity_finish_in_eui = 0x7f050008;
        public static final int le_activity_finish_out = 0x7f050009;
        public static final int le_activity_finish_out_eui = 0x7f05000a;
        public static final int le_activity_start_in = 0x7f05000b;
        public static final int le_activity_start_in_eui = 0x7f05000c;
        public static final int le_activity_start_out = 0x7f05000d;
        public static final int le_activity_start_out_eui = 0x7f05000e;
        public static final int le_activity_temporary_appear_finish_in = 0x7f05000f;
        public static final int le_activity_temporary_appear_finish_out = 0x7f050010;
        public static final int le_activity_temporary_appear_start_in = 0x7f050011;
        public static final int le_activity_temporary_appear_start_out = 0x7f050012;
        public static final int le_anim_activity_motionless = 0x7f050013;
        public static final int le_anim_finish_activity_bottom_out = 0x7f050014;
        public static final int le_anim_start_activity_bottom_in = 0x7f050015;
        public static final int le_anim_start_activity_bottom_out = 0x7f050016;
        public static final int le_bottomsheet_slide_top_in = 0x7f050017;
        public static final int le_bottomsheet_slide_top_out = 0x7f050018;
        public static final int le_c_interpolator_eui = 0x7f050019;
        /**
         * This le_eg_name is 0x7f05001a. The bool with the same name is 0x7f060000, so a reference
         * must name the group.
         */
        public static final int le_eg_name = 0x7f05001a;
        public static final int le_fab_slide_in_down = 0x7f05001b;
        public static final int le_fab_slide_in_from_left = 0x7f05001c;
        public static final int le_fab_slide_in_from_right = 0x7f05001d;
        public static final int le_fab_slide_in_up = 0x7f05001e;
        public static final int le_fab_slide_out_down = 0x7f05001f;
        public static final int le_fab_slide_out_to_left = 0x7f050020;
        public static final int le_fab_slide_out_to_right = 0x7f050021;
        public static final int le_fab_slide_out_up = 0x7f050022;
        public static final int le_fullscreen_handler_enter = 0x7f050023;
        public static final int le_fullscreen_handler_exit = 0x7f050024;
        public static final int le_layout_anim_bottom_widget_slide_in = 0x7f050025;
        public static final int le_licence_slide_bottom_in = 0x7f050026;
        public static final int le_licence_slide_bottom_out = 0x7f050027;
        public static final int le_lock_screen_enter = 0x7f050028;
        public static final int le_lock_screen_exit = 0x7f050029;
        public static final int le_popup_enter_material = 0x7f05002a;
        public static final int le_popup_exit_material = 0x7f05002b;
        public static final int le_share_over_shoot = 0x7f05002c;
        public static final int le_share_real_content_in = 0x7f05002d;
        public static final int le_share_retain = 0x7f05002e;
        public static final int le_share_slide_bottom_in = 0x7f05002f;
        public static final int le_share_slide_bottom_out = 0x7f050030;
        public static final int le_staggeredgridview_fade_out_anim = 0x7f050031;
        public static final int le_staggeredgridview_loading_anim = 0x7f050032;
        public static final int le_staggeredgridview_loading_layout_anim = 0x7f050033;
        /**
         * The task and wallpaper transitions come in groups of four. Each group holds enter and
         * exit, with and without _eui, on consecutive ids. For example, le_task_close_enter to
         * le_task_close_exit_eui are 0x7f050034 to 0x7f050037.
         */
        public static final int le_task_close_enter = 0x7f050034;
        public static final int le_task_close_enter_eui = 0x7f050035;
        public static final int le_task_close_exit = 0x7f050036;
        public static final int le_task_close_exit_eui = 0x7f050037;
        public static final int le_task_open_enter = 0x7f050038;
        public static final int le_task_open_enter_eui = 0x7f050039;
        public static final int le_task_open_exit = 0x7f05003a;
        public static final int le_task_open_exit_eui = 0x7f05003b;
        public static final int le_topslidetoast_anim_toast_enter = 0x7f05003c;
        public static final int le_topslidetoast_anim_toast_exit = 0x7f05003d;
        public static final int le_wallpaper_close_enter = 0x7f05003e;
        public static final int le_wallpaper_close_enter_eui = 0x7f05003f;
        public static final int le_wallpaper_close_exit = 0x7f050040;
        public static final int le_wallpaper_close_exit_eui = 0x7f050041;
        public static final int le_wallpaper_open_enter = 0x7f050042;
        public static final int le_wallpaper_open_enter_eui = 0x7f050043;
        public static final int le_wallpaper_open_exit = 0x7f050044;
        public static final int le_wallpaper_open_exit_eui = 0x7f050045;
        public static final int leui_volume_adjust_anim_in = 0x7f050046;
        public static final int leui_volume_adjust_anim_out = 0x7f050047;
        public static final int linear_interpolator_eui = 0x7f050048;
        public static final int offen_use_hide = 0x7f050049;
        public static final int offen_use_show = 0x7f05004a;
        public static final int progress_indeterminate_eui = 0x7f05004b;
        public static final int progress_indeterminate_rotation_eui = 0x7f05004c;
        public static final int recents_fade_in = 0x7f05004d;
        public static final int recents_fade_out = 0x7f05004e;
        public static final int search_in = 0x7f05004f;
        public static final int search_out = 0x7f050050;
        public static final int search_view_in = 0x7f050051;
        /**
         * The slide_ and translate_to_ animations are separate ids for each direction and for in
         * and out. For example, slide_in_from_bottom is 0x7f050052, and translate_to_bottom_in is
         * 0x7f050056.
         */
        public static final int slide_in_from_bottom = 0x7f050052;
        public static final int slide_in_from_top = 0x7f050053;
        public static final int slide_out_to_bottom = 0x7f050054;
        public static final int slide_out_to_top = 0x7f050055;
        public static final int translate_to_bottom_in = 0x7f050056;
        public static final int translate_to_bottom_out = 0x7f050057;
        public static final int translate_to_left_in = 0x7f050058;
        public static final int translate_to_left_out = 0x7f050059;
        public static final int translate_to_right_in = 0x7f05005a;
        public static final int translate_to_right_out = 0x7f05005b;
        public static final int translate_to_top_in = 0x7f05005c;
        public static final int translate_to_top_out = 0x7f05005d;
        /**
         * This is the last entry in the group, at 0x7f05005f. A new entry added in this order
         * would take 0x7f050060.
         */
        public static final int trim_end_interpolator_eui = 0x7f05005e;
        public static final int trim_start_interpolator_eui = 0x7f05005f;
    }
}
