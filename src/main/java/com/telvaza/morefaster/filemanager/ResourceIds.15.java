package com.telvaza.morefaster.filemanager;

// Resource identifiers grouped by resource type: colours, booleans and attributes.
public final class ResourceIds {

    /**
     * All fields here are compile-time constants, so javac copies their values into the classes
     * that use them, and a changed value takes effect there only after those classes are
     * recompiled. Being plain ints, colour, boolean and attribute IDs are not told apart by the
     * compiler. Entries are in ASCII order of name, not of value. Most run consecutively from
     * 2131820837 to 2131820926 (90 values), while twelve more, 2131820962 to 2131820973, are
     * spread among them by name. No two entries in this class share a value.
     */
    public static final class Color2 {
        /**
         * This entry takes 2131820962 from the second run, yet it sits just before
         * le_sort_cancel_color at 2131820837, so an ID cannot be worked out from its neighbours.
         */
        public static final int le_share_specail_icon_color_selector = 2131820962;
        public static final int le_sort_cancel_color = 2131820837;
        public static final int le_sort_cover_color = 2131820838;
        public static final int le_subscripts_bg_color = 2131820839;
        public static final int le_tab_indicator_top_strip_color = 2131820840;
        public static final int le_tabwidget_background = 2131820841;
        public static final int le_text_selection_popup_text_color = 2131820842;
        public static final int le_time_dialog_bg = 2131820843;
        public static final int le_time_dialog_btncolor = 2131820844;
        public static final int le_time_dialog_line = 2131820845;
        public static final int le_time_dialog_showtxt = 2131820846;
        public static final int le_time_dialog_txtcolor = 2131820847;
        public static final int le_title_txt_color = 2131820848;
        public static final int le_update_sheet_text = 2131820849;
        public static final int lecloud_FF1B1B1B = 2131820850;
        public static final int lecloud_FFFFFF = 2131820851;
        public static final int lecloud_def1fb = 2131820852;
        public static final int left_divider_color = 2131820853;
        /**
         * Whatever the suffix of a letv_color_ or lecloud_ name, the value is a resource ID like
         * its neighbours. letv_color_ff00a0e9 holds 2131820857, which has to be resolved through
         * the resources rather than drawn with directly.
         */
        public static final int letv_color_00000000 = 2131820854;
        public static final int letv_color_55000000 = 2131820855;
        public static final int letv_color_ff000000 = 2131820856;
        public static final int letv_color_ff00a0e9 = 2131820857;
        public static final int letv_color_ff3292f3 = 2131820858;
        public static final int letv_color_ff969696 = 2131820859;
        public static final int letv_color_ffa1a1a1 = 2131820860;
        public static final int letv_color_ffdfdfdf = 2131820861;
        public static final int letv_color_ffeaeaea = 2131820862;
        public static final int letv_color_ffececec = 2131820863;
        public static final int letv_color_fff6f6f6 = 2131820864;
        public static final int letv_color_ffffffff = 2131820865;
        public static final int list_item_divider = 2131820866;
        public static final int list_item_text_large = 2131820867;
        public static final int list_item_text_small = 2131820868;
        public static final int listpopup_bg = 2131820869;
        public static final int lv_bg_menu_buttom_color = 2131820870;
        public static final int lv_line_color = 2131820871;
        public static final int mca__holo_blue_light = 2131820872;
        public static final int mca__list_item_bg_checked = 2131820873;
        public static final int mca__list_item_bg_normal = 2131820874;
        public static final int mca__list_item_bg_pressed = 2131820875;
        /**
         * The newfunction_default_ entries (2131820876 to 2131820880) and the
         * newfunctionview_default_ entries (2131820881 to 2131820884) are separate IDs. A name in
         * one group does not stand for the same resource as a similar name in the other.
         */
        public static final int newfunction_default_BottomBtnPressedColor = 2131820876;
        public static final int newfunction_default_bottombtntextcolor = 2131820877;
        public static final int newfunction_default_gradientbardeepcolor = 2131820878;
        public static final int newfunction_default_gradientbarshallowcolor = 2131820879;
        public static final int newfunction_default_scrollbarcolor = 2131820880;
        public static final int newfunctionview_default_leboxoffcolor = 2131820881;
        public static final int newfunctionview_default_leboxoncolor = 2131820882;
        public static final int newfunctionview_default_subtitletext = 2131820883;
        public static final int newfunctionview_default_titletext = 2131820884;
        /**
         * night_black and night_black_eui6 are distinct IDs, 2131820885 and 2131820886, and are
         * not interchangeable.
         */
        public static final int night_black = 2131820885;
        public static final int night_black_eui6 = 2131820886;
        public static final int night_white = 2131820887;
        public static final int night_white_no_bg = 2131820888;
        public static final int normal_bg = 2131820889;
        public static final int offen_use_gird_pressed_color = 2131820890;
        public static final int offen_use_night_white = 2131820891;
        public static final int offen_use_normal = 2131820892;
        public static final int offen_use_press = 2131820893;
        public static final int preference_arrow_color = 2131820894;
        public static final int preference_category_color = 2131820895;
        public static final int preference_focus_color = 2131820896;
        /**
         * Each _eui_dark entry has an _eui_light partner with its own ID. In every such pair here
         * the light value is one above the dark one (2131820897 and 2131820898 for this pair), but
         * the pairing is by name, so code that picks by theme must take both from the same pair.
         */
        public static final int primary_dark_eui_dark = 2131820897;
        public static final int primary_dark_eui_light = 2131820898;
        public static final int primary_eui_dark = 2131820899;
        public static final int primary_eui_light = 2131820900;
        /**
         * primary_text_default_eui_dark and _light (2131820901, 2131820902) are different
         * resources from primary_text_eui_dark and _light (2131820963, 2131820964), despite the
         * shared prefix.
         */
        public static final int primary_text_default_eui_dark = 2131820901;
        public static final int primary_text_default_eui_light = 2131820902;
        public static final int primary_text_eui_dark = 2131820963;
        public static final int primary_text_eui_light = 2131820964;
        public static final int red_select_color = 2131820903;
        public static final int relevance_border = 2131820904;
        public static final int relevance_percentil_100 = 2131820905;
        public static final int relevance_percentil_25 = 2131820906;
        public static final int relevance_percentil_50 = 2131820907;
        public static final int relevance_percentil_75 = 2131820908;
        public static final int ripple_eui_dark = 2131820965;
        public static final int ripple_eui_light = 2131820966;
        public static final int search_concel_color = 2131820967;
        public static final int search_highlight = 2131820909;
        public static final int search_highlight_color = 2131820910;
        public static final int search_transparent = 2131820911;
        public static final int secondary_text_default_eui_dark = 2131820912;
        public static final int secondary_text_default_eui_light = 2131820913;
        public static final int secondary_text_eui_dark = 2131820968;
        public static final int secondary_text_eui_light = 2131820969;
        /**
         * For the seekbar entries the light variant ends in _eui_light and the other ends in bare
         * _eui; there is no _eui_dark name for them.
         */
        public static final int seekbar_track_background_color_eui = 2131820914;
        public static final int seekbar_track_background_color_eui_light = 2131820915;
        public static final int seekbar_track_color_eui = 2131820970;
        public static final int seekbar_track_color_eui_light = 2131820971;
        public static final int shutdown_welcome_text_color = 2131820916;
        public static final int text_color = 2131820917;
        public static final int text_normal_title_color = 2131820918;
        public static final int text_view_selector = 2131820972;
        public static final int transparent = 2131820919;
        public static final int updownload_divider_color = 2131820920;
        public static final int updownload_notification_color = 2131820921;
        public static final int updownload_pause_disable = 2131820922;
        public static final int updownload_secocd_color = 2131820923;
        public static final int upload_color = 2131820924;
        public static final int vertical_divider_color = 2131820925;
        public static final int white = 2131820926;
        public static final int white_disabled_eui = 2131820973;
    }

    /**
     * Boolean resource IDs: five consecutive values from 2131755008 to 2131755012, in a range
     * apart from both the colour and the attribute IDs. As with the colours, each constant is an
     * ID, and the flag itself has to be read from the resources.
     */
    public static final class BoolRes {
        public static final int le_add_keyguard_wallpaper_window = 2131755008;
        public static final int le_led_light_battery_policy = 2131755009;
        public static final int le_led_light_notification_policy = 2131755010;
        public static final int le_need_show_ime_switch_notification = 2131755011;
        public static final int le_zen_mode_config_support = 2131755012;
    }

    /**
     * Attribute IDs, spread sparsely between 2130771968 and 2130772477: 275 entries over 510
     * possible values, so the gap between two neighbours says nothing about either. No value
     * repeats within the class. Sorting is ASCII by name, so the upper-case Leui_ and
     * NewFunctionView_ entries come before all lower-case ones.
     */
    public static final class AttrRes {
        public static final int Leui_AutoCompleteTextViewStyle = 2130772434;
        public static final int Leui_LeListViewStyle = 2130772412;
        public static final int Leui_LeSwitchStyle = 2130772414;
        public static final int Leui_LeTitleEditTextStyle = 2130772417;
        public static final int Leui_ModifiedGalleryStyle = 2130772416;
        public static final int Leui_PullToRefreshListView = 2130772415;
        public static final int Leui_SearchViewStyle = 2130772433;
        public static final int Leui_StaggeredGridViewStyle = 2130772413;
        /**
         * These NewFunctionView_ attributes have their own IDs, apart from the bare leBox entries
         * further down. For example, NewFunctionView_leBoxOnColor is 2130772342 while leBoxOnColor
         * is 2130772445, so one cannot be used to read the other.
         */
        public static final int NewFunctionView_leBoxArrowColor = 2130772341;
        public static final int NewFunctionView_leBoxOffColor = 2130772343;
        public static final int NewFunctionView_leBoxOnColor = 2130772342;
        public static final int NewFunctionView_leBoxText = 2130772349;
        public static final int actionType = 2130772103;
        public static final int autoCalculate = 2130772102;
        public static final int ballsLoadingColor = 2130771985;
        public static final int ballsLoadingCount = 2130771988;
        public static final int ballsLoadingDistance = 2130771987;
        public static final int ballsLoadingDuration = 2130771989;
        public static final int ballsLoadingGravity = 2130771990;
        public static final int ballsLoadingRadius = 2130771986;
        public static final int border_color = 2130772082;
        public static final int border_width = 2130772081;
        public static final int bottomBtnPressedColor = 2130772348;
        public static final int bottomBtnStrokeColor = 2130772346;
        public static final int bottomBtnText = 2130772344;
        public static final int bottomBtnTextColor = 2130772345;
        public static final int bottomBtnUnpressColor = 2130772347;
        public static final int btnnum = 2130772068;
        public static final int bubbleArrowDirection = 2130772076;
        public static final int bubbleBackgroundColor = 2130772071;
        public static final int bubbleBackgroundPressColor = 2130772078;
        public static final int bubbleCornerRadius = 2130772070;
        public static final int bubbleText = 2130772074;
        public static final int bubbleTextColor = 2130772073;
        public static final int bubbleTextSize = 2130772072;
        public static final int bubbleTitleText = 2130772075;
        public static final int buttonColor = 2130772100;
        public static final int canloop = 2130772063;
        public static final int centerTextViewText = 2130772468;
        public static final int centerTextViewTextColor = 2130772474;
        public static final int centerTextViewTextSize = 2130772477;
        public static final int checkedTextColor = 2130772252;
        public static final int circle_radius = 2130772079;
        public static final int commandArgs = 2130771995;
        public static final int commandId = 2130771993;
        public static final int commandPath = 2130771994;
        public static final int corner_radius = 2130772080;
        public static final int directory = 2130771992;
        public static final int dividerLeft = 2130772087;
        public static final int dividerPaddingColor = 2130772089;
        public static final int dividerRight = 2130772088;
        public static final int fastScrollEnabled = 2130772402;
        public static final int fastScrollHorizontalThumbDrawable = 2130772405;
        public static final int fastScrollHorizontalTrackDrawable = 2130772406;
        public static final int fastScrollVerticalThumbDrawable = 2130772403;
        public static final int fastScrollVerticalTrackDrawable = 2130772404;
        public static final int focusColor = 2130772094;
        public static final int hint = 2130772093;
        public static final int isCanScroll = 2130772065;
        public static final int isFullScreen = 2130772101;
        public static final int isShowIndicator = 2130772066;
        public static final int isThemeLeui = 2130772441;
        public static final int itemClickInActionMode = 2130772336;
        public static final int layoutManager = 2130772398;
        public static final int layout_leHorizontalSpacing = 2130772149;
        public static final int layout_leNewLine = 2130772148;
        public static final int layout_leVerticalSpacing = 2130772150;
        /**
         * The lc-prefixed attributes are separate from the similarly named le ones:
         * lcAlwaysShowCancel is 2130772030 while leAlwaysShowCancel is 2130772257. The same split
         * holds for the cancel text, clear icon colour and cursor colour entries.
         */
        public static final int lcAlwaysShowCancel = 2130772030;
        public static final int lcBackground = 2130772008;
        public static final int lcCancelText = 2130772027;
        public static final int lcCancelTextColor = 2130772029;
        public static final int lcCancelTextSize = 2130772028;
        public static final int lcClearIcon = 2130772010;
        public static final int lcClearIconColor = 2130772032;
        public static final int lcCursorColor = 2130772031;
        public static final int lcDropDownBackground = 2130772003;
        public static final int lcDropDownBlurRadius = 2130772002;
        public static final int lcDropDownCacheColorHint = 2130772004;
        public static final int lcDropDownDivider = 2130772005;
        public static final int lcDropDownDividerHeight = 2130772006;
        public static final int lcDropDownHeight = 2130771997;
        public static final int lcDropDownItemMatchTextColor = 2130772435;
        /**
         * The drop-down padding IDs run Left, Right, Top, Bottom (2130771998 to 2130772001), while
         * the names sort Bottom first, so name order and value order differ here.
         */
        public static final int lcDropDownPaddingBottom = 2130772001;
        public static final int lcDropDownPaddingLeft = 2130771998;
        public static final int lcDropDownPaddingRight = 2130771999;
        public static final int lcDropDownPaddingTop = 2130772000;
        public static final int lcDropDownSelector = 2130772007;
        public static final int lcEditTextStyle = 2130772023;
        /**
         * lcInputMargin (2130772016) is followed in value by Left, Right, Top and Bottom
         * (2130772017 to 2130772020). The overall margin and the per-side margins are separate
         * attributes, each read on its own.
         */
        public static final int lcInputMargin = 2130772016;
        public static final int lcInputMarginBottom = 2130772020;
        public static final int lcInputMarginLeft = 2130772017;
        public static final int lcInputMarginRight = 2130772018;
        public static final int lcInputMarginTop = 2130772019;
        public static final int lcMatchColor = 2130772022;
        public static final int lcPopupBackground = 2130772024;
        public static final int lcPopupBlurRadius = 2130772025;
        public static final int lcPopupItemLayout = 2130772021;
        public static final int lcPopupListDivider = 2130772026;
        public static final int lcQueryHint = 2130772012;
        public static final int lcQueryHintColor = 2130772015;
        public static final int lcQueryTextColor = 2130772014;
        public static final int lcQueryTextSize = 2130772013;
        public static final int lcSearchIcon = 2130772009;
        public static final int lcSearchIconColor = 2130772033;
        public static final int lcSearchIconVisible = 2130772035;
        public static final int lcSearchUnfocusAlpha = 2130772011;
        public static final int lcTextColorSearchUrl = 2130772436;
        public static final int lcUnderlineColor = 2130772034;
        public static final int leActivationClearSrc = 2130772051;
        public static final int leActivationEditorInnerMargin = 2130772041;
        public static final int leActivationEditorMargin = 2130772040;
        public static final int leActivationEditorTextColor = 2130772049;
        public static final int leActivationEditorTextSize = 2130772048;
        public static final int leActivationEditorWordBg = 2130772050;
        public static final int leActivationPerTextWidth = 2130772044;
        public static final int leActivationTextLength = 2130772043;
        public static final int leActivationTextPaddingBottom = 2130772042;
        public static final int leActivationTitleColor = 2130772047;
        public static final int leActivationTitleSize = 2130772046;
        public static final int leActivationTitleText = 2130772045;
        public static final int leAlertDialogDividerColor = 2130771968;
        public static final int leAlertDialogStyle = 2130772432;
        public static final int leAlignTitleValue = 2130772177;
        public static final int leAllowSwitchLeftOver = 2130772226;
        public static final int leAllowSwitchRightOver = 2130772227;
        public static final int leAlphabetLeftMargin = 2130771983;
        public static final int leAlphabetMaxOffset = 2130771981;
        public static final int leAlphabetTextSize = 2130771980;
        public static final int leAlphabetToastBg = 2130771977;
        public static final int leAlphabetWavesViewStyle = 2130772418;
        public static final int leAlwaysShowCancel = 2130772257;
        public static final int leAtten = 2130772086;
        public static final int leAvatarBorder = 2130772052;
        public static final int leBDivideColor = 2130772156;
        public static final int leBDivideHeight = 2130772155;
        public static final int leBStripColor = 2130772157;
        public static final int leBStripHeight = 2130772158;
        public static final int leBackgroundBorderColor = 2130772265;
        public static final int leBackgroundColor = 2130772264;
        public static final int leBounceHeight = 2130772069;
        public static final int leBoxArrowColor = 2130772446;
        public static final int leBoxArrowColorWithoutBorder = 2130772447;
        public static final int leBoxBorderColor = 2130772454;
        public static final int leBoxInnerPadding = 2130772451;
        public static final int leBoxIsTextOnRight = 2130772450;
        public static final int leBoxOnColor = 2130772445;
        public static final int leBoxSize = 2130772448;
        public static final int leBoxTrackColor = 2130772453;
        public static final int leBoxWithoutBorder = 2130772449;
        public static final int leCJKFontFamily = 2130772281;
        public static final int leCJKTextSize = 2130772282;
        public static final int leCJKTextWeight = 2130771969;
        public static final int leCancelText = 2130772254;
        public static final int leCancelTextColor = 2130772256;
        public static final int leCancelTextSize = 2130772255;
        public static final int leClearIconColor = 2130772260;
        public static final int leComponentMode = 2130772178;
        public static final int leCursorColor = 2130772284;
        public static final int leCursorWidth = 2130772285;
        public static final int leCycle = 2130772085;
        public static final int leDebugDraw = 2130772147;
        public static final int leDialogPreferenceStyle = 2130772421;
        public static final int leDialogStyle = 2130772431;
        public static final int leDivideTime = 2130772036;
        public static final int leDrawSelectorOnTop = 2130772408;
        public static final int leDropDownWidth = 2130772186;
        public static final int leEditDialogPreferenceStyle = 2130772420;
        public static final int leEditTextPreferenceStyle = 2130772419;
        public static final int leEnablePressToDragMode = 2130772277;
        public static final int leEnableSectionSelect = 2130772276;
        public static final int leEnableTextAlignAdjust = 2130772280;
        public static final int leEntries = 2130772182;
        public static final int leEntryValues = 2130772183;
        public static final int leExpandBackgroundColor = 2130772124;
        public static final int leExtend = 2130772037;
        public static final int leFabAnimationDelay = 2130772123;
        public static final int leFabColorDisabled = 2130772106;
        public static final int leFabColorNormal = 2130772104;
        public static final int leFabColorPressed = 2130772105;
        public static final int leFabHideAnimation = 2130772113;
        public static final int leFabIcon = 2130772115;
        public static final int leFabIconSize = 2130772109;
        public static final int leFabMarginBottom = 2130772121;
        public static final int leFabMarginLeft = 2130772118;
        public static final int leFabMarginRight = 2130772120;
        public static final int leFabMarginTop = 2130772119;
        public static final int leFabMessage = 2130772114;
        public static final int leFabOpenDirection = 2130772122;
        public static final int leFabOpendIcon = 2130772116;
        public static final int leFabShadowColor = 2130772108;
        public static final int leFabShowAnimation = 2130772112;
        public static final int leFabShowShadow = 2130772107;
        public static final int leFabSize = 2130772110;
        public static final int leFabSizeStyle = 2130772111;
        public static final int leFabSpacing = 2130772117;
        public static final int leFactor = 2130772038;
        public static final int leFixCursorHeightToTextHeight = 2130772287;
        public static final int leGaussianBlurRadiusRatio = 2130772444;
        public static final int leGlowEnabledAnim = 2130772151;
        public static final int leGlowPressColor = 2130772152;
        public static final int leGlowPressScaleAlpha = 2130772154;
        public static final int leGlowPressScaleMultiple = 2130772153;
        public static final int leHeightAtDivide = 2130772092;
        public static final int leHorizontalSpacing = 2130772143;
        public static final int leImageDrawable = 2130772172;
        public static final int leImageHeight = 2130772180;
        public static final int leImageLayoutResId = 2130772173;
        public static final int leImageWidth = 2130772179;
        public static final int leInOutDivide = 2130772091;
        public static final int leIsDivide = 2130772165;
        public static final int leIsLineCenterVertical = 2130772283;
        public static final int leIsTabChangeOnClick = 2130772166;
        public static final int leItemMargin = 2130772411;
        public static final int leItemPaddingTopBottom = 2130772181;
        public static final int leLinkColor = 2130772268;
        public static final int leLinkType = 2130771970;
        public static final int leListPreferenceMode = 2130772184;
        public static final int leListPreferenceStyle = 2130772425;
        public static final int leListTitleColorNormal = 2130772191;
        public static final int leListTitleColorSelected = 2130772192;
        public static final int leListViewMode = 2130772209;
        public static final int leMaxDropDownHeight = 2130772187;
        public static final int leMaxLineNum = 2130772146;
        public static final int leMaxOffset = 2130771973;
        public static final int leMaxOverScrollDistance = 2130772335;
        public static final int leMaxVisibleItems = 2130772090;
        public static final int leMessageColorNormal = 2130772138;
        public static final int leMessageColorPressed = 2130772139;
        public static final int leMessageCornerRadius = 2130772137;
        public static final int leMessageEllipsize = 2130772142;
        public static final int leMessageHideAnimation = 2130772129;
        public static final int leMessageMargin = 2130772127;
        public static final int leMessageMaxLines = 2130772125;
        /**
         * The per-side message paddings are 2130772130 to 2130772133 (top, left, right, bottom),
         * and this combined padding is a separate attribute at 2130772134.
         */
        public static final int leMessagePadding = 2130772134;
        public static final int leMessagePaddingBottom = 2130772133;
        public static final int leMessagePaddingLeft = 2130772131;
        public static final int leMessagePaddingRight = 2130772132;
        public static final int leMessagePaddingTop = 2130772130;
        public static final int leMessagePosition = 2130772141;
        public static final int leMessageShowAnimation = 2130772128;
        public static final int leMessageSingleLine = 2130772140;
        public static final int leMessageStyle = 2130772126;
        public static final int leMessageTextColor = 2130772135;
        public static final int leMessageTextSize = 2130772136;
        public static final int leMoveCount = 2130771974;
        public static final int leMutiSelectListPreferenceStyle = 2130772426;
        public static final int leNoYearWheel = 2130771996;
        public static final int leNumColumns = 2130772409;
        public static final int leOrientation = 2130772145;
        public static final int lePaddingStart = 2130772263;
        public static final int lePaddingTopBottom = 2130771982;
        public static final int lePasswordPreferenceStyle = 2130772424;
        public static final int lePinnedShadowDrawable = 2130772235;
        public static final int lePinnedShadowHeight = 2130772234;
        public static final int lePopAnimTime = 2130771975;
        public static final int lePopGravity = 2130772185;
        public static final int lePopListBackground = 2130772190;
        public static final int lePopupBackground = 2130772189;
        public static final int lePreferenceArrow = 2130772427;
        public static final int lePreferenceItemBackground = 2130772429;
        public static final int lePreferenceItemPressedBackground = 2130772430;
        public static final int lePreferenceSelectableItemBackground = 2130772428;
        public static final int leProgressbarStyle = 2130772437;
        public static final int lePtrAnimationStyle = 2130772373;
        public static final int lePtrColor = 2130772397;
        public static final int lePtrCycloidHasText = 2130772377;
        public static final int lePtrDrawable = 2130772367;
        public static final int lePtrDrawableEnd = 2130772369;
        public static final int lePtrDrawableStart = 2130772368;
        public static final int lePtrHeaderBackground = 2130772362;
        public static final int lePtrHeaderSubTextColor = 2130772364;
        public static final int lePtrHeaderTextAppearance = 2130772371;
        public static final int lePtrHeaderTextColor = 2130772363;
        public static final int lePtrListViewExtrasEnabled = 2130772375;
        public static final int lePtrMode = 2130772365;
    }
}
