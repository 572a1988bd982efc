package com.telvaza.morefaster.filemanager;

public final class ResourceIds {

    public static final class Styleable {

		public static final int LeListView_leSwipeDrawableUnchecked = 11;
		public static final int LeListView_leSwipeFirstRightViewInBackView = 30;
		public static final int LeListView_leSwipeFrontView = 12;
		public static final int LeListView_leSwipeLeftSwitchLine = 5;
		public static final int LeListView_leSwipeMode = 0;
		public static final int LeListView_leSwipeOffsetLeft = 3;
		public static final int LeListView_leSwipeOffsetRight = 4;
		public static final int LeListView_leSwipeOpenOnLongPress = 7;
		public static final int LeListView_leSwipeOverOffsetEnabled = 14;
		public static final int LeListView_leSwipeRightSwitchLine = 6;
		public static final int LeListView_leSwipeSecondLeftViewInBackView = 29;
		public static final int LeListView_leSwipeFirstLeftViewInBackView = 28;
		public static final int LeListView_leSwipeSecondRightViewInBackView = 31;
		public static final int LeListView_leSwitchChangeLeftMaxDistance = 34;

        public static final int LeLockPatternView_le_lpv_aspect = 0;
        public static final int LeLockPatternView_le_lpv_lineColor = 1;
        public static final int LeLockPatternView_le_lpv_innerCircleColor = 2;
        public static final int LeLockPatternView_le_lpv_ringColor = 3;
        public static final int LeLockPatternView_le_lpv_outerCircleColor = 4;

        public static final int LeMultiSelectListPreference_android_entries = 0;
        public static final int LeMultiSelectListPreference_android_entryValues = 1;

        public static final int LePinnedScrollView_lePinnedShadowHeight = 0;
        public static final int LePinnedScrollView_lePinnedShadowDrawable = 1;

		public static final int LeProgressBar_le_progress_color = 0;
		public static final int LeProgressBar_le_progress_background_color = 1;
		public static final int LeProgressBar_le_progress_loading_color = 2;
		public static final int LeProgressBar_le_progress_zebra_color = 3;
		public static final int LeProgressBar_le_zebra_length = 4;
		public static final int LeProgressBar_le_progress_bar_height = 5;
		public static final int LeProgressBar_le_progress_round_radius = 6;
		public static final int LeProgressBar_le_progress_circle_radius = 7;
		public static final int LeProgressBar_le_copy_iphone = 8;
		public static final int LeProgressBar_le_copy_iphone_divider_width = 9;
		public static final int LeProgressBar_le_progress_text_size = 10;
		public static final int LeProgressBar_le_progress_text_color = 11;
		public static final int LeProgressBar_le_progress_incomplete_color = 12;
		public static final int LeProgressBar_le_progress_stroke_width = 13;
		public static final int LeProgressBar_le_type = 14;

		public static final int LeRadioPreference_leRadioPreferenceMode = 0;
		public static final int LeRadioPreference_checkedTextColor = 1;
		public static final int LeRadioPreference_uncheckedTextColor = 2;
		public static final int LeRadioPreference_leBoxArrowColorWithoutBorder = 3;

		public static final int LeScrollStripTabWidget_android_background = 0;

		public static final int LeSearchView_android_textSize = 0;
		public static final int LeSearchView_android_textColor = 1;
		public static final int LeSearchView_android_textColorHint = 2;
		public static final int LeSearchView_android_focusable = 3;
		public static final int LeSearchView_android_text = 4;
		public static final int LeSearchView_android_hint = 5;
		public static final int LeSearchView_android_inputType = 6;
		public static final int LeSearchView_android_imeOptions = 7;
		public static final int LeSearchView_leCancelText = 8;
		public static final int LeSearchView_leCancelTextSize = 9;
		public static final int LeSearchView_leCancelTextColor = 10;
		public static final int LeSearchView_leAlwaysShowCancel = 11;
		public static final int LeSearchView_leSearchCursorColor = 12;
		public static final int LeSearchView_leTextColorHint = 13;
		public static final int LeSearchView_leClearIconColor = 14;
		public static final int LeSearchView_leSearchIconColor = 15;
		public static final int LeSearchView_leSearchIconVisible = 16;
		public static final int LeSearchView_lePaddingStart = 17;
		public static final int LeSearchView_leBackgroundColor = 18;
		public static final int LeSearchView_leBackgroundBorderColor = 19;

		public static final int LeTabWidget_android_background = 0;
		public static final int LeTabWidget_leTopStrip = 1;
		public static final int LeTabWidget_leTopStripHeight = 2;

		public static final int LeTextView_leCJKTextWeight = 0;
		public static final int LeTextView_leLinkType = 1;
		public static final int LeTextView_leTextWeight = 2;
		public static final int LeTextView_leLinkColor = 3;
		public static final int LeTextView_leUrlHightlightColor = 4;
		public static final int LeTextView_leSectionHightlightColor = 5;
		public static final int LeTextView_leURLSelectedColor = 6;
		public static final int LeTextView_leUrlPaddingHorizotal = 7;
		public static final int LeTextView_leUrlPaddingVertical = 8;
		public static final int LeTextView_leSetionBoundWidth = 9;
		public static final int LeTextView_leTextSectionHandle = 10;
		public static final int LeTextView_leEnableSectionSelect = 11;
		public static final int LeTextView_leEnablePressToDragMode = 12;
		public static final int LeTextView_leTextSelectHandleLeft = 13;
		public static final int LeTextView_leTextSelectHandleRight = 14;
		public static final int LeTextView_leEnableTextAlignAdjust = 15;
		public static final int LeTextView_leCJKFontFamily = 16;
		public static final int LeTextView_leCJKTextSize = 17;
		public static final int LeTextView_leIsLineCenterVertical = 18;
		public static final int LeTextView_leCursorColor = 19;
		public static final int LeTextView_leCursorWidth = 20;
		public static final int LeTextView_leSnapZoomMultiplier = 21;
		public static final int LeTextView_leFixCursorHeightToTextHeight = 22;

		public static final int LeTitleEditText_android_focusable = 0;
		public static final int LeTitleEditText_android_maxWidth = 1;
		public static final int LeTitleEditText_android_inputType = 2;
		public static final int LeTitleEditText_android_imeOptions = 3;
		public static final int LeTitleEditText_leeditorBackground = 4;
		public static final int LeTitleEditText_leiconClear = 5;
		public static final int LeTitleEditText_leiconTitle = 6;
		public static final int LeTitleEditText_letitleText = 7;
		public static final int LeTitleEditText_letitleTextSize = 8;
		public static final int LeTitleEditText_letitleTextColor = 9;
		public static final int LeTitleEditText_letitleMarginLeft = 10;
		public static final int LeTitleEditText_letitleMarginRight = 11;
		public static final int LeTitleEditText_letitleMarginTop = 12;
		public static final int LeTitleEditText_letitleMarginBottom = 13;
		public static final int LeTitleEditText_letitlePaddingLeft = 14;
		public static final int LeTitleEditText_letitlePaddingRight = 15;
		public static final int LeTitleEditText_letitlePaddingTop = 16;
		public static final int LeTitleEditText_letitlePaddingBottom = 17;
		public static final int LeTitleEditText_letitleHeight = 18;
		public static final int LeTitleEditText_letitleWidth = 19;
		public static final int LeTitleEditText_leimageRightMarginLeft = 20;
		public static final int LeTitleEditText_leimageRightMarginRight = 21;
		public static final int LeTitleEditText_leimageRightMarginTop = 22;
		public static final int LeTitleEditText_leimageRightMarginBottom = 23;
		public static final int LeTitleEditText_leimageRightPaddingLeft = 24;
		public static final int LeTitleEditText_leimageRightPaddingRight = 25;
		public static final int LeTitleEditText_leimageRightPaddingTop = 26;
		public static final int LeTitleEditText_leimageRightPaddingBottom = 27;
		public static final int LeTitleEditText_leimageRightHeight = 28;
		public static final int LeTitleEditText_leimageRightWidth = 29;
		public static final int LeTitleEditText_leimageRightSrc = 30;
		public static final int LeTitleEditText_leshowPwdVisibleSwitch = 31;
		public static final int LeTitleEditText_leeditorHeight = 32;
		public static final int LeTitleEditText_leeditorWidth = 33;
		public static final int LeTitleEditText_leeditTextSize = 34;
		public static final int LeTitleEditText_leeditorTextColor = 35;
		public static final int LeTitleEditText_lehintTextColor = 36;
		public static final int LeTitleEditText_leclearIconSize = 37;
		public static final int LeTitleEditText_leclearIconPadding = 38;
		public static final int LeTitleEditText_letrack_margin = 39;
		public static final int LeTitleEditText_letrack_marginLeft = 40;
		public static final int LeTitleEditText_letrack_marginRight = 41;
		public static final int LeTitleEditText_letrack_marginTop = 42;
		public static final int LeTitleEditText_letrack_marginBottom = 43;
		public static final int LeTitleEditText_lehintText = 44;
		public static final int LeTitleEditText_leUnderlineColor = 45;
		public static final int LeTitleEditText_lePwdSwitchColor = 46;

		public static final int leTopTabWidget_leTabWidgetLeftSelector = 0;
		public static final int leTopTabWidget_leTabWidgetRightSelector = 1;
		public static final int leTopTabWidget_leTabWidgetRecSelector = 2;
		public static final int leTopTabWidget_leTabWidgetBgSelector = 3;
		public static final int leTopTabWidget_leTabWidgetTextColor = 4;
		public static final int leTopTabWidget_leTabCounts = 5;
		public static final int leTopTabWidget_leTabWidgetTextSize = 6;
		public static final int leTopWidget_leftTextViewText = 0;
		public static final int leTopWidget_leftLogo = 1;
		public static final int leTopWidget_centerTextViewText = 2;
		public static final int leTopWidget_rightTextViewText = 3;
		public static final int leTopWidget_rightLogo = 4;
		public static final int leTopWidget_leTopWidgetBg = 5;
		public static final int leTopWidget_leftTextViewTextColor = 6;
		public static final int leTopWidget_rightTextViewTextColor = 7;
		public static final int leTopWidget_centerTextViewTextColor = 8;
		public static final int leTopWidget_leftTextViewTextSize = 9;
		public static final int leTopWidget_rightTextViewTextSize = 10;
		public static final int leTopWidget_centerTextViewTextSize = 11;
		public static final int leTopWidget_leftMode = 12;
		public static final int leTopWidget_rightMode = 13;

		public static final int LimitedHeightLinearLayout_linearLayoutMaxHeight = 0;
		public static final int LimitedHeightLinearLayout_linearLayoutMaxWidth = 1;

		public static final int ModifiedGallery_leSpacing = 0;
		public static final int ModifiedGallery_leScrollEnableWhenLessContent = 1;
		public static final int ModifiedGallery_leMaxOverScrollDistance = 2;

		public static final int MultiChoiceAdapter_itemClickInActionMode = 0;

		public static final int Navigable_navigation = 0;

        public static final int NewFunctionView_letitle = 0;
        public static final int NewFunctionView_letitleSize = 1;
        public static final int NewFunctionView_lesubtitle = 2;
        public static final int NewFunctionView_NewFunctionView_leBoxArrowColor = 3;
        public static final int NewFunctionView_NewFunctionView_leBoxOnColor = 4;
        public static final int NewFunctionView_NewFunctionView_leBoxOffColor = 5;
        public static final int NewFunctionView_bottomBtnText = 6;
        public static final int NewFunctionView_bottomBtnTextColor = 7;
        public static final int NewFunctionView_bottomBtnStrokeColor = 8;
        public static final int NewFunctionView_bottomBtnUnpressColor = 9;
        public static final int NewFunctionView_bottomBtnPressedColor = 10;
        public static final int NewFunctionView_NewFunctionView_leBoxText = 11;

        public static final int NumberProgressBar_max = 1;
        public static final int NumberProgressBar_progress = 0;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_visibility = 9;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_unreached_color = 2;

		public static final int PullToRefresh_lePtrRefreshableViewLayout = 0;
		public static final int PullToRefresh_lePtrRefreshableViewBackground = 1;
		public static final int PullToRefresh_lePtrHeaderBackground = 2;
		public static final int PullToRefresh_lePtrHeaderTextColor = 3;
		public static final int PullToRefresh_lePtrHeaderSubTextColor = 4;
		public static final int PullToRefresh_lePtrMode = 5;
		public static final int PullToRefresh_lePtrShowIndicator = 6;
		public static final int PullToRefresh_lePtrDrawable = 7;
		public static final int PullToRefresh_lePtrDrawableStart = 8;
		public static final int PullToRefresh_lePtrDrawableEnd = 9;
		public static final int PullToRefresh_lePtrOverScroll = 10;
		public static final int PullToRefresh_lePtrHeaderTextAppearance = 11;
		public static final int PullToRefresh_lePtrSubHeaderTextAppearance = 12;
		public static final int PullToRefresh_lePtrAnimationStyle = 13;
		public static final int PullToRefresh_lePtrScrollingWhileRefreshingEnabled = 14;
		public static final int PullToRefresh_lePtrListViewExtrasEnabled = 15;
		public static final int PullToRefresh_lePtrRotateDrawableWhilePulling = 16;
		public static final int PullToRefresh_lePtrCycloidHasText = 17;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 18;
		public static final int PullToRefresh_ptrHeaderBackground = 19;
		public static final int PullToRefresh_ptrHeaderTextColor = 20;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 21;
		public static final int PullToRefresh_ptrMode = 22;
		public static final int PullToRefresh_ptrShowIndicator = 23;
		public static final int PullToRefresh_ptrDrawable = 24;
		public static final int PullToRefresh_ptrDrawableStart = 25;
		public static final int PullToRefresh_ptrDrawableEnd = 26;
		public static final int PullToRefresh_ptrOverScroll = 27;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 28;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 29;
		public static final int PullToRefresh_ptrAnimationStyle = 30;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 31;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 32;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 33;
		public static final int PullToRefresh_ptrAdapterViewBackground = 34;
		public static final int PullToRefresh_ptrDrawableTop = 35;
		public static final int PullToRefresh_ptrDrawableBottom = 36;
		public static final int PullToRefresh_lePtrColor = 37;

		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int RecyclerView_fastScrollEnabled = 6;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;

		public static final int SimCardView_simCardGravity = 0;

		public static final int StaggeredGridView_leDrawSelectorOnTop = 0;
		public static final int StaggeredGridView_leNumColumns = 1;
		public static final int StaggeredGridView_leSelector = 2;
		public static final int StaggeredGridView_leItemMargin = 3;

		public static final int ThemeLeui_isThemeLeui = 0;

		public static final int Theme_Leui_LeListViewStyle = 0;
		public static final int Theme_Leui_StaggeredGridViewStyle = 1;
		public static final int Theme_Leui_LeSwitchStyle = 2;
		public static final int Theme_Leui_PullToRefreshListView = 3;
		public static final int Theme_Leui_ModifiedGalleryStyle = 4;
		public static final int Theme_Leui_LeTitleEditTextStyle = 5;
		public static final int Theme_Leui_SearchViewStyle = 21;
		public static final int Theme_Leui_AutoCompleteTextViewStyle = 22;
		public static final int Theme_leAlphabetWavesViewStyle = 6;
		public static final int Theme_leEditTextPreferenceStyle = 7;
		public static final int Theme_leEditDialogPreferenceStyle = 8;
		public static final int Theme_leDialogPreferenceStyle = 9;
		public static final int Theme_leRadioGroupPreferenceStyle = 10;
		public static final int Theme_leRadioPreferenceStyle = 11;
		public static final int Theme_lePasswordPreferenceStyle = 12;
		public static final int Theme_leListPreferenceStyle = 13;
		public static final int Theme_leMutiSelectListPreferenceStyle = 14;
		public static final int Theme_lePreferenceArrow = 15;
		public static final int Theme_lePreferenceSelectableItemBackground = 16;
		public static final int Theme_lePreferenceItemBackground = 17;
		public static final int Theme_lePreferenceItemPressedBackground = 18;
		public static final int Theme_leDialogStyle = 19;
		public static final int Theme_leAlertDialogStyle = 20;
		public static final int Theme_lcDropDownItemMatchTextColor = 23;
		public static final int Theme_lcTextColorSearchUrl = 24;
		public static final int Theme_leProgressbarStyle = 25;
		public static final int Theme_textAppearanceItemTitle = 26;
		public static final int Theme_textAppearanceItemSummary = 27;
		public static final int Theme_textAppearanceItemValues = 28;

		public static final int Themes_numberProgressBarStyle = 0;

		public static final int View_leRequireGaussianBlur = 0;
		public static final int View_leGaussianBlurRadiusRatio = 1;

		public static final int leCheckbox_android_clickable = 0;
		public static final int leCheckbox_leBoxOnColor = 1;
		public static final int leCheckbox_leBoxArrowColor = 2;
		public static final int leCheckbox_leBoxArrowColorWithoutBorder = 3;
		public static final int leCheckbox_leBoxSize = 4;
		public static final int leCheckbox_leBoxWithoutBorder = 5;
		public static final int leCheckbox_leBoxIsTextOnRight = 6;
		public static final int leCheckbox_leBoxInnerPadding = 7;
		public static final int leCheckbox_leTextOnColor = 8;
		public static final int leCheckbox_leBoxTrackColor = 9;
		public static final int leCheckbox_leBoxBorderColor = 10;

		public static final int leSwitch_android_clickable = 0;
		public static final int leSwitch_leSwitchTrackColor = 1;
		public static final int leSwitch_leSwitchTrackBg = 2;
		public static final int leSwitch_leSwitchThumbAnimateTime = 3;
		public static final int leSwitch_leScale = 4;

        public static final int[] LcAutoCompleteTextView         = {
                  16843122,
                  16843123,
                  16843124,
                  16843125,
                  16843296,
                  16843362,
                  16843363,
                  16843436,
                  16843437,
                  2130771997,
                  2130771998,
                  2130771999,
                  2130772000,
                  2130772001,
                  2130772002,
                  2130772003,
                  2130772004,
                  2130772005,
                  2130772006,
                  2130772007,
        };

        public static final int[] LcSearchView                   = {
                  16842970,
                  16843039,
                  16843124,
                  16843296,
                  16843364,
                  16843618,
                  2130772008,
                  2130772009,
                  2130772010,
                  2130772011,
                  2130772012,
                  2130772013,
                  2130772014,
                  2130772015,
                  2130772016,
                  2130772017,
                  2130772018,
                  2130772019,
                  2130772020,
                  2130772021,
                  2130772022,
                  2130772023,
                  2130772024,
                  2130772025,
                  2130772026,
                  2130772027,
                  2130772028,
                  2130772029,
                  2130772030,
                  2130772031,
                  2130772032,
                  2130772033,
                  2130772034,
                  2130772035,
        };

        public static final int[] AlphabetWavesView = {
                  2130771973,
                  2130771974,
                  2130771975,
                  2130771976,
                  2130771977,
                  2130771978,
                  2130771979,
                  2130771980,
                  2130771981,
                  2130771982,
                  2130771983,
                  2130771984,
        };

        public static final int[] LeActivationEditText            = {
                  16843296,
                  16843364,
                  16843692,
                  2130772040,
                  2130772041,
                  2130772042,
                  2130772043,
                  2130772044,
                  2130772045,
                  2130772046,
                  2130772047,
                  2130772048,
                  2130772049,
                  2130772050,
                  2130772051,
        };

        public static final int[] LeAccelerateDecelerateDampingInterpolator = {
                  2130772036,
                  2130772037
        };

        public static final int[] LeAccelerateDecelerateInterpolator = {
                  2130772038,
                  2130772039
        };

        public static final int[] BallsLoadingProgressBar = {
                  2130771985,
                  2130771986,
                  2130771987,
                  2130771988,
                  2130771989,
                  2130771990,
        };

        public static final int[] Bookmark = {
                  2130771991,
                  2130771992,
        };

        public static final int[] Command = {
                  2130771993,
                  2130771994,
                  2130771995,
        };

        public static final int[] DateTimeWheel = { 2130771996   };
    }
}
