package com.telvaza.morefaster.filemanager;

// Index constants for the styleable attribute arrays of several custom views.
public final class ResourceIds {
    /**
     * Each constant is a position within one view's attribute value array, named as view,
     * underscore, attribute. The index only holds for that view's array: the same attribute has
     * different positions in different views. The fields are compile-time constants, so their
     * values are copied into any class that reads them, and a changed value reaches those readers
     * only when they are recompiled.
     */
    public static final class Styleable {
        /**
         * The AlphabetWavesView entries cover 0 to 11, each used once, so its array has 12 slots.
         * Fields are listed by name, not by index. Adding an attribute to this view can shift
         * existing positions, so every value in the group must then be checked again.
         */
        public static final int AlphabetWavesView_leAlphabetLeftMargin = 10;
        public static final int AlphabetWavesView_leAlphabetMaxOffset = 8;
        public static final int AlphabetWavesView_leAlphabetTextSize = 7;
        public static final int AlphabetWavesView_leAlphabetToastBg = 4;
        public static final int AlphabetWavesView_leMaxOffset = 0;
        public static final int AlphabetWavesView_leMoveCount = 1;
        public static final int AlphabetWavesView_lePaddingTopBottom = 9;
        public static final int AlphabetWavesView_lePopAnimTime = 2;
        public static final int AlphabetWavesView_leSelectedBg = 3;
        public static final int AlphabetWavesView_leSelectedColors = 11;
        public static final int AlphabetWavesView_leToastOffset = 5;
        public static final int AlphabetWavesView_leToastTextSize = 6;
        /**
         * BallsLoadingProgressBar uses 0 to 5 with no repeats. Index 0 is ballsLoadingColor and
         * index 1 is ballsLoadingRadius, which is not the order of the field names.
         */
        public static final int BallsLoadingProgressBar_ballsLoadingColor = 0;
        public static final int BallsLoadingProgressBar_ballsLoadingCount = 3;
        public static final int BallsLoadingProgressBar_ballsLoadingDistance = 2;
        public static final int BallsLoadingProgressBar_ballsLoadingDuration = 4;
        public static final int BallsLoadingProgressBar_ballsLoadingGravity = 5;
        public static final int BallsLoadingProgressBar_ballsLoadingRadius = 1;
        public static final int Bookmark_directory = 1;
        public static final int Bookmark_name = 0;
        /**
         * Command uses 0 to 2: commandId is 0, commandPath is 1 and commandArgs is 2.
         */
        public static final int Command_commandArgs = 2;
        public static final int Command_commandId = 0;
        public static final int Command_commandPath = 1;
        public static final int DateTimeWheel_leNoYearWheel = 0;
        /**
         * In LcAutoCompleteTextView the android-namespace attributes take 0 to 8 and the lc
         * attributes take 9 to 19, 20 slots in all. Inserting an android attribute would push
         * every lc index up by one.
         */
        public static final int LcAutoCompleteTextView_android_completionHint = 0;
        public static final int LcAutoCompleteTextView_android_completionHintView = 1;
        public static final int LcAutoCompleteTextView_android_completionThreshold = 2;
        public static final int LcAutoCompleteTextView_android_dropDownAnchor = 6;
        public static final int LcAutoCompleteTextView_android_dropDownHorizontalOffset = 7;
        public static final int LcAutoCompleteTextView_android_dropDownSelector = 3;
        public static final int LcAutoCompleteTextView_android_dropDownVerticalOffset = 8;
        public static final int LcAutoCompleteTextView_android_dropDownWidth = 5;
        public static final int LcAutoCompleteTextView_android_inputType = 4;
        public static final int LcAutoCompleteTextView_lcDropDownBackground = 15;
        public static final int LcAutoCompleteTextView_lcDropDownBlurRadius = 14;
        public static final int LcAutoCompleteTextView_lcDropDownCacheColorHint = 16;
        public static final int LcAutoCompleteTextView_lcDropDownDivider = 17;
        public static final int LcAutoCompleteTextView_lcDropDownDividerHeight = 18;
        public static final int LcAutoCompleteTextView_lcDropDownHeight = 9;
        public static final int LcAutoCompleteTextView_lcDropDownPaddingBottom = 13;
        public static final int LcAutoCompleteTextView_lcDropDownPaddingLeft = 10;
        public static final int LcAutoCompleteTextView_lcDropDownPaddingRight = 11;
        public static final int LcAutoCompleteTextView_lcDropDownPaddingTop = 12;
        public static final int LcAutoCompleteTextView_lcDropDownSelector = 19;
        /**
         * LcSearchView's android attributes take 0 to 5 and its lc attributes take 6 to 33, 34
         * slots. android_inputType is 3 here but 4 in LcAutoCompleteTextView, so one view's index
         * must never be used on another view's array.
         */
        public static final int LcSearchView_android_completionThreshold = 2;
        public static final int LcSearchView_android_focusable = 0;
        public static final int LcSearchView_android_imeOptions = 4;
        public static final int LcSearchView_android_inputType = 3;
        public static final int LcSearchView_android_maxWidth = 1;
        public static final int LcSearchView_android_textCursorDrawable = 5;
        /**
         * lcAlwaysShowCancel at 28 sits between the cancel-text entries at 25 to 27 and
         * lcCursorColor at 29. Related attributes are not guaranteed neighbouring indices.
         */
        public static final int LcSearchView_lcAlwaysShowCancel = 28;
        public static final int LcSearchView_lcBackground = 6;
        public static final int LcSearchView_lcCancelText = 25;
        public static final int LcSearchView_lcCancelTextColor = 27;
        public static final int LcSearchView_lcCancelTextSize = 26;
        public static final int LcSearchView_lcClearIcon = 8;
        public static final int LcSearchView_lcClearIconColor = 30;
        public static final int LcSearchView_lcCursorColor = 29;
        public static final int LcSearchView_lcEditTextStyle = 21;
        public static final int LcSearchView_lcInputMargin = 14;
        public static final int LcSearchView_lcInputMarginBottom = 18;
        public static final int LcSearchView_lcInputMarginLeft = 15;
        public static final int LcSearchView_lcInputMarginRight = 16;
        public static final int LcSearchView_lcInputMarginTop = 17;
        public static final int LcSearchView_lcMatchColor = 20;
        public static final int LcSearchView_lcPopupBackground = 22;
        public static final int LcSearchView_lcPopupBlurRadius = 23;
        public static final int LcSearchView_lcPopupItemLayout = 19;
        public static final int LcSearchView_lcPopupListDivider = 24;
        public static final int LcSearchView_lcQueryHint = 10;
        public static final int LcSearchView_lcQueryHintColor = 13;
        public static final int LcSearchView_lcQueryTextColor = 12;
        public static final int LcSearchView_lcQueryTextSize = 11;
        public static final int LcSearchView_lcSearchIcon = 7;
        public static final int LcSearchView_lcSearchIconColor = 31;
        public static final int LcSearchView_lcSearchIconVisible = 33;
        public static final int LcSearchView_lcSearchUnfocusAlpha = 9;
        public static final int LcSearchView_lcUnderlineColor = 32;
        public static final int LeAccelerateDecelerateDampingInterpolator_leDivideTime = 0;
        public static final int LeAccelerateDecelerateDampingInterpolator_leExtend = 1;
        public static final int LeAccelerateDecelerateInterpolator_leFactor = 0;
        public static final int LeAccelerateDecelerateInterpolator_leValueAtFactor = 1;
        /**
         * LeActivationEditText puts its three android attributes at 0 to 2, so its own attributes
         * start at 3 and run to 14.
         */
        public static final int LeActivationEditText_android_fontFamily = 2;
        public static final int LeActivationEditText_android_imeOptions = 1;
        public static final int LeActivationEditText_android_inputType = 0;
        public static final int LeActivationEditText_leActivationClearSrc = 14;
        public static final int LeActivationEditText_leActivationEditorInnerMargin = 4;
        public static final int LeActivationEditText_leActivationEditorMargin = 3;
        public static final int LeActivationEditText_leActivationEditorTextColor = 12;
        public static final int LeActivationEditText_leActivationEditorTextSize = 11;
        public static final int LeActivationEditText_leActivationEditorWordBg = 13;
        public static final int LeActivationEditText_leActivationPerTextWidth = 7;
        public static final int LeActivationEditText_leActivationTextLength = 6;
        public static final int LeActivationEditText_leActivationTextPaddingBottom = 5;
        public static final int LeActivationEditText_leActivationTitleColor = 10;
        public static final int LeActivationEditText_leActivationTitleSize = 9;
        public static final int LeActivationEditText_leActivationTitleText = 8;
        /**
         * Every LeAlertDialog entry is an android-namespace attribute, and they fill 0 to 8 in the
         * same order as their names.
         */
        public static final int LeAlertDialog_android_buttonPanelSideLayout = 1;
        public static final int LeAlertDialog_android_horizontalProgressLayout = 2;
        public static final int LeAlertDialog_android_layout = 0;
        public static final int LeAlertDialog_android_listItemLayout = 3;
        public static final int LeAlertDialog_android_listLayout = 4;
        public static final int LeAlertDialog_android_multiChoiceItemLayout = 5;
        public static final int LeAlertDialog_android_needsDefaultBackgrounds = 6;
        public static final int LeAlertDialog_android_progressLayout = 7;
        public static final int LeAlertDialog_android_singleChoiceItemLayout = 8;
        public static final int LeAvatarView_leAvatarBorder = 0;
        /**
         * LeBanner covers 0 to 13. The three triangle colours hold 0 to 2, ahead of the text and
         * flag attributes.
         */
        public static final int LeBanner_canloop = 10;
        public static final int LeBanner_isCanScroll = 12;
        public static final int LeBanner_isShowIndicator = 13;
        public static final int LeBanner_lebanner_title = 6;
        public static final int LeBanner_leftbottom_text = 3;
        public static final int LeBanner_pagescrollduration = 11;
        public static final int LeBanner_rightbottom_text = 5;
        public static final int LeBanner_righttop_text = 4;
        public static final int LeBanner_showMoreButton = 9;
        public static final int LeBanner_showRightBottomTriangle = 8;
        public static final int LeBanner_showRightTopTriangle = 7;
        public static final int LeBanner_triangle_rightbottomdwon_color = 2;
        public static final int LeBanner_triangle_rightbottomup_color = 1;
        public static final int LeBanner_triangle_righttop_color = 0;
        public static final int LeBlurView_le_blur_radius = 0;
        public static final int LeBottomButton_btnnum = 0;
        /**
         * A view with one attribute has a one-slot array, so its only valid index is 0.
         */
        public static final int LeBottomWidget_android_background = 0;
        public static final int LeBounceInterpolator_leBounceHeight = 0;
        public static final int LeBubbleTextView_bubbleArrowDirection = 6;
        public static final int LeBubbleTextView_bubbleBackgroundColor = 1;
        public static final int LeBubbleTextView_bubbleBackgroundPressColor = 8;
        public static final int LeBubbleTextView_bubbleCornerRadius = 0;
        public static final int LeBubbleTextView_bubbleText = 4;
        public static final int LeBubbleTextView_bubbleTextColor = 3;
        public static final int LeBubbleTextView_bubbleTextSize = 2;
        public static final int LeBubbleTextView_bubbleTitleText = 5;
        public static final int LeBubbleTextView_relativePosition = 7;
        /**
         * android_scaleType takes 0, so the LeCustomizedImageView attributes run from 1 to 6.
         */
        public static final int LeCustomizedImageView_android_scaleType = 0;
        public static final int LeCustomizedImageView_border_color = 4;
        public static final int LeCustomizedImageView_border_width = 3;
        public static final int LeCustomizedImageView_circle_radius = 1;
        public static final int LeCustomizedImageView_corner_radius = 2;
        public static final int LeCustomizedImageView_round_background = 5;
        public static final int LeCustomizedImageView_round_image = 6;
        public static final int LeDampingInterpolator_leAtten = 1;
        public static final int LeDampingInterpolator_leCycle = 0;
        /**
         * LeDialogPreference holds only android attributes, 0 to 5. Title is 0 and dialogLayout is
         * last at 5.
         */
        public static final int LeDialogPreference_android_dialogIcon = 2;
        public static final int LeDialogPreference_android_dialogLayout = 5;
        public static final int LeDialogPreference_android_dialogMessage = 1;
        public static final int LeDialogPreference_android_dialogTitle = 0;
        public static final int LeDialogPreference_android_negativeButtonText = 4;
        public static final int LeDialogPreference_android_positiveButtonText = 3;
        public static final int LeDividerView_android_background = 0;
        public static final int LeDividerView_dividerLeft = 1;
        public static final int LeDividerView_dividerPaddingColor = 3;
        public static final int LeDividerView_dividerRight = 2;
        public static final int LeDropDown_leMaxVisibleItems = 0;
        public static final int LeEaseInOutInterpolator_leHeightAtDivide = 1;
        public static final int LeEaseInOutInterpolator_leInOutDivide = 0;
        public static final int LeEditTextPreference_focusColor = 1;
        public static final int LeEditTextPreference_hint = 0;
        /**
         * In LeEmptyView the android icon and description hold 0 and 1, and the plain-named
         * attributes follow from 2 to 10.
         */
        public static final int LeEmptyView_actionType = 10;
        public static final int LeEmptyView_android_description = 1;
        public static final int LeEmptyView_android_icon = 0;
        public static final int LeEmptyView_autoCalculate = 9;
        public static final int LeEmptyView_buttonColor = 7;
        public static final int LeEmptyView_isFullScreen = 8;
        public static final int LeEmptyView_message = 2;
        public static final int LeEmptyView_primaryText = 3;
        public static final int LeEmptyView_promptColor = 6;
        public static final int LeEmptyView_secondText = 4;
        public static final int LeEmptyView_thirdText = 5;
        /**
         * android_src holds 0 here, so leFabColorNormal is 1 in LeFloatingActionButton. In
         * LeFloatingActionMenu, which has no android attribute, it is 0.
         */
        public static final int LeFloatingActionButton_android_src = 0;
        public static final int LeFloatingActionButton_leFabColorDisabled = 3;
        public static final int LeFloatingActionButton_leFabColorNormal = 1;
        public static final int LeFloatingActionButton_leFabColorPressed = 2;
        public static final int LeFloatingActionButton_leFabHideAnimation = 10;
        public static final int LeFloatingActionButton_leFabIconSize = 6;
        public static final int LeFloatingActionButton_leFabMessage = 11;
        public static final int LeFloatingActionButton_leFabShadowColor = 5;
        public static final int LeFloatingActionButton_leFabShowAnimation = 9;
        public static final int LeFloatingActionButton_leFabShowShadow = 4;
        public static final int LeFloatingActionButton_leFabSize = 7;
        public static final int LeFloatingActionButton_leFabSizeStyle = 8;
        /**
         * LeFloatingActionMenu covers 0 to 38, 39 slots. The button-style and layout attributes
         * fill 0 to 20 and the leMessage attributes fill 21 to 38.
         */
        public static final int LeFloatingActionMenu_leExpandBackgroundColor = 20;
        public static final int LeFloatingActionMenu_leFabAnimationDelay = 19;
        public static final int LeFloatingActionMenu_leFabColorDisabled = 2;
        public static final int LeFloatingActionMenu_leFabColorNormal = 0;
        public static final int LeFloatingActionMenu_leFabColorPressed = 1;
        public static final int LeFloatingActionMenu_leFabHideAnimation = 9;
        public static final int LeFloatingActionMenu_leFabIcon = 11;
        public static final int LeFloatingActionMenu_leFabIconSize = 5;
        public static final int LeFloatingActionMenu_leFabMarginBottom = 17;
        public static final int LeFloatingActionMenu_leFabMarginLeft = 14;
        public static final int LeFloatingActionMenu_leFabMarginRight = 16;
        public static final int LeFloatingActionMenu_leFabMarginTop = 15;
        public static final int LeFloatingActionMenu_leFabMessage = 10;
        public static final int LeFloatingActionMenu_leFabOpenDirection = 18;
        public static final int LeFloatingActionMenu_leFabOpendIcon = 12;
        public static final int LeFloatingActionMenu_leFabShadowColor = 4;
        public static final int LeFloatingActionMenu_leFabShowAnimation = 8;
        public static final int LeFloatingActionMenu_leFabShowShadow = 3;
        public static final int LeFloatingActionMenu_leFabSize = 6;
        public static final int LeFloatingActionMenu_leFabSizeStyle = 7;
        public static final int LeFloatingActionMenu_leFabSpacing = 13;
        public static final int LeFloatingActionMenu_leMessageColorNormal = 34;
        public static final int LeFloatingActionMenu_leMessageColorPressed = 35;
        public static final int LeFloatingActionMenu_leMessageCornerRadius = 33;
        public static final int LeFloatingActionMenu_leMessageEllipsize = 38;
        public static final int LeFloatingActionMenu_leMessageHideAnimation = 25;
        public static final int LeFloatingActionMenu_leMessageMargin = 23;
        public static final int LeFloatingActionMenu_leMessageMaxLines = 21;
        public static final int LeFloatingActionMenu_leMessagePadding = 30;
        public static final int LeFloatingActionMenu_leMessagePaddingBottom = 29;
        public static final int LeFloatingActionMenu_leMessagePaddingLeft = 27;
        public static final int LeFloatingActionMenu_leMessagePaddingRight = 28;
        public static final int LeFloatingActionMenu_leMessagePaddingTop = 26;
        public static final int LeFloatingActionMenu_leMessagePosition = 37;
        public static final int LeFloatingActionMenu_leMessageShowAnimation = 24;
        public static final int LeFloatingActionMenu_leMessageSingleLine = 36;
        public static final int LeFloatingActionMenu_leMessageStyle = 22;
        public static final int LeFloatingActionMenu_leMessageTextColor = 31;
        public static final int LeFloatingActionMenu_leMessageTextSize = 32;
        /**
         * LeFlowLayout_LayoutParams is its own array, separate from LeFlowLayout. Both start at 0,
         * so leHorizontalSpacing is 1 here and 0 in LeFlowLayout. Mixing the two groups reads the
         * wrong slot.
         */
        public static final int LeFlowLayout_LayoutParams_layout_leHorizontalSpacing = 1;
        public static final int LeFlowLayout_LayoutParams_layout_leNewLine = 0;
        public static final int LeFlowLayout_LayoutParams_layout_leVerticalSpacing = 2;
        /**
         * LeFlowLayout's own attributes fill 0 to 4.
         */
        public static final int LeFlowLayout_leDebugDraw = 4;
        public static final int LeFlowLayout_leHorizontalSpacing = 0;
        public static final int LeFlowLayout_leMaxLineNum = 3;
        public static final int LeFlowLayout_leOrientation = 2;
        public static final int LeFlowLayout_leVerticalSpacing = 1;
        public static final int LeGlowDelegate_leGlowEnabledAnim = 0;
        public static final int LeGlowDelegate_leGlowPressColor = 1;
        public static final int LeGlowDelegate_leGlowPressScaleAlpha = 3;
        public static final int LeGlowDelegate_leGlowPressScaleMultiple = 2;
        /**
         * LeHorizontalScrollStripTab puts android_background at 0 and its own attributes at 1 to
         * 12.
         */
        public static final int LeHorizontalScrollStripTab_android_background = 0;
        public static final int LeHorizontalScrollStripTab_leBDivideColor = 2;
        public static final int LeHorizontalScrollStripTab_leBDivideHeight = 1;
        public static final int LeHorizontalScrollStripTab_leBStripColor = 3;
        public static final int LeHorizontalScrollStripTab_leBStripHeight = 4;
        public static final int LeHorizontalScrollStripTab_leIsDivide = 11;
        public static final int LeHorizontalScrollStripTab_leIsTabChangeOnClick = 12;
        public static final int LeHorizontalScrollStripTab_leStripColors = 5;
        public static final int LeHorizontalScrollStripTab_leTabFontSize = 8;
        public static final int LeHorizontalScrollStripTab_leTabHeight = 10;
        public static final int LeHorizontalScrollStripTab_leTabMaxWidth = 7;
        public static final int LeHorizontalScrollStripTab_leTabPadding = 6;
        public static final int LeHorizontalScrollStripTab_leTabWidth = 9;
        /**
         * LeItemView covers 0 to 21. leDropDownWidth is 18 here, 8 in LeListPreferenceView and 6
         * in LeListPreference.
         */
        public static final int LeItemView_leAlignTitleValue = 10;
        public static final int LeItemView_leComponentMode = 11;
        public static final int LeItemView_leDropDownWidth = 18;
        public static final int LeItemView_leEntries = 15;
        public static final int LeItemView_leEntryValues = 16;
        public static final int LeItemView_leImageDrawable = 5;
        public static final int LeItemView_leImageHeight = 13;
        public static final int LeItemView_leImageLayoutResId = 6;
        public static final int LeItemView_leImageWidth = 12;
        public static final int LeItemView_leItemPaddingTopBottom = 14;
        public static final int LeItemView_leListTitleColorNormal = 20;
        public static final int LeItemView_leListTitleColorSelected = 21;
        public static final int LeItemView_leMaxDropDownHeight = 19;
        public static final int LeItemView_lePopGravity = 17;
        public static final int LeItemView_leShowComponent = 4;
        public static final int LeItemView_leShowImage = 0;
        public static final int LeItemView_leShowSubTitle = 2;
        public static final int LeItemView_leShowTitle = 1;
        public static final int LeItemView_leShowValue = 3;
        public static final int LeItemView_leSubTitleText = 8;
        public static final int LeItemView_leTitleText = 7;
        public static final int LeItemView_leValueText = 9;
        /**
         * LeListPreferenceView places android attributes at 0 to 6, the le attributes at 7 to 11,
         * and overlayLayout last at 12.
         */
        public static final int LeListPreferenceView_android_entries = 1;
        public static final int LeListPreferenceView_android_entryValues = 6;
        public static final int LeListPreferenceView_android_icon = 0;
        public static final int LeListPreferenceView_android_layout = 2;
        public static final int LeListPreferenceView_android_summary = 4;
        public static final int LeListPreferenceView_android_title = 3;
        public static final int LeListPreferenceView_android_widgetLayout = 5;
        public static final int LeListPreferenceView_leDropDownWidth = 8;
        public static final int LeListPreferenceView_leListTitleColorNormal = 10;
        public static final int LeListPreferenceView_leListTitleColorSelected = 11;
        public static final int LeListPreferenceView_leMaxDropDownHeight = 9;
        public static final int LeListPreferenceView_lePopGravity = 7;
        public static final int LeListPreferenceView_overlayLayout = 12;
        /**
         * LeListPreference holds its android attributes at 0 to 3 and the rest at 4 to 12.
         * listSelector at 8 falls between lePopupBackground-related entries.
         */
        public static final int LeListPreference_android_divider = 1;
        public static final int LeListPreference_android_dividerHeight = 2;
        public static final int LeListPreference_android_entries = 0;
        public static final int LeListPreference_android_entryValues = 3;
        public static final int LeListPreference_leDropDownWidth = 6;
        public static final int LeListPreference_leListPreferenceMode = 4;
        public static final int LeListPreference_leListTitleColorNormal = 11;
        public static final int LeListPreference_leListTitleColorSelected = 12;
        public static final int LeListPreference_leMaxDropDownHeight = 7;
        public static final int LeListPreference_lePopGravity = 5;
        public static final int LeListPreference_lePopListBackground = 10;
        public static final int LeListPreference_lePopupBackground = 9;
        public static final int LeListPreference_listSelector = 8;
        /**
         * These LeListView values are not a consecutive run. Only some positions of this view's
         * array have a constant here, and the highest is 33, so that array has at least 34 slots.
         */
        public static final int LeListView_leAllowSwitchLeftOver = 32;
        public static final int LeListView_leAllowSwitchRightOver = 33;
        public static final int LeListView_leListViewMode = 15;
        public static final int LeListView_leSortDragEnabled = 22;
        public static final int LeListView_leSortDragHandleId = 25;
        public static final int LeListView_leSortDragScrollStart = 16;
        public static final int LeListView_leSortDragStartMode = 24;
        public static final int LeListView_leSortDropAnimationDuration = 21;
        public static final int LeListView_leSortEnabled = 23;
        public static final int LeListView_leSortFloatAlpha = 19;
        public static final int LeListView_leSortFloatBackgroundColor = 18;
        public static final int LeListView_leSortMaxDragScrollSpeed = 17;
        public static final int LeListView_leSortSlideShuffleSpeed = 20;
        public static final int LeListView_leSortUseDefaultController = 26;
        public static final int LeListView_leSortUseDefaultScrollListener = 27;
        public static final int LeListView_leSwipeActionLeft = 1;
        public static final int LeListView_leSwipeActionRight = 2;
        public static final int LeListView_leSwipeAnimationTime = 8;
        public static final int LeListView_leSwipeBackView = 13;
        public static final int LeListView_leSwipeCloseAllItemsWhenMoveList = 9;
        public static final int LeListView_leSwipeDrawableChecked = 10;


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


    // Style and string resource identifier constants.
    /**
     * String identifiers. Each value has to equal the identifier the app's resource table assigns
     * to the same name. A stale value resolves to some other string, or makes a lookup throw
     * Resources.NotFoundException. Because these are static final int constants with literal
     * values, Java compiles each value into every class that reads it. Changing a value here
     * therefore only takes effect in callers that are recompiled as well.
     */
    public static final class StringIds {
        /**
         * Entries are listed by name, not by value. This one sorts first because of its leading
         * capital, yet its value is near the top of the range shown. Never derive a value from its
         * neighbours.
         */
        public static final int USB_removed = 2131559032;
        /**
         * From here through actions_menu_send_selection, the 42 entries carry consecutive values
         * 2131558400 to 2131558441. That is 2131558441 - 2131558400 + 1 = 42, one value per name
         * in name order. Inserting a name inside this run does not shift the others. Each keeps
         * its own literal.
         */
        public static final int actionbar_button_actions_cd = 2131558400;
        public static final int actionbar_button_bookmarks_cd = 2131558401;
        public static final int actionbar_button_filesystem_cd = 2131558402;
        public static final int actionbar_button_history_cd = 2131558403;
        public static final int actionbar_button_layout_mode_cd = 2131558404;
        public static final int actionbar_button_other_view_options_cd = 2131558405;
        public static final int actionbar_button_overflow_cd = 2131558406;
        public static final int actionbar_button_save_cd = 2131558407;
        public static final int actionbar_button_search_cd = 2131558408;
        public static final int actionbar_button_selection_done_cd = 2131558409;
        public static final int actionbar_button_sort_mode_cd = 2131558410;
        public static final int actionbar_button_storage_cd = 2131558411;
        public static final int actions_ask_undone_operation_msg = 2131558412;
        public static final int actions_dialog_title = 2131558413;
        public static final int actions_menu_add_shortcut = 2131558414;
        public static final int actions_menu_add_to_bookmarks = 2131558415;
        public static final int actions_menu_compress = 2131558416;
        public static final int actions_menu_compress_selection = 2131558417;
        public static final int actions_menu_compute_checksum = 2131558418;
        public static final int actions_menu_create_copy = 2131558419;
        public static final int actions_menu_create_link = 2131558420;
        public static final int actions_menu_delete = 2131558421;
        public static final int actions_menu_delete_selection = 2131558422;
        public static final int actions_menu_deselect = 2131558423;
        public static final int actions_menu_deselect_all = 2131558424;
        public static final int actions_menu_execute = 2131558425;
        public static final int actions_menu_extract = 2131558426;
        public static final int actions_menu_move_selection = 2131558427;
        public static final int actions_menu_new_directory = 2131558428;
        public static final int actions_menu_new_file = 2131558429;
        public static final int actions_menu_open = 2131558430;
        public static final int actions_menu_open_parent_folder = 2131558431;
        public static final int actions_menu_open_with = 2131558432;
        public static final int actions_menu_paste_selection = 2131558433;
        public static final int actions_menu_properties = 2131558434;
        public static final int actions_menu_properties_current_folder = 2131558435;
        public static final int actions_menu_refresh = 2131558436;
        public static final int actions_menu_rename = 2131558437;
        public static final int actions_menu_select = 2131558438;
        public static final int actions_menu_select_all = 2131558439;
        public static final int actions_menu_send = 2131558440;
        public static final int actions_menu_send_selection = 2131558441;
        /**
         * From here the values leave the run above and fall into two separate groups. One is
         * 2131558932 to 2131558936, the other 2131559039 to 2131559041, and names from the two
         * groups alternate. Neighbouring lines can be more than a hundred apart in value, so only
         * the table decides what a value is.
         */
        public static final int adb_prompt_info = 2131559039;
        /**
         * Belongs to the 2131558932 group with add_doc_title, add_down_queue_toast_txt,
         * add_new_title and add_space. The lines just above and below belong to the 2131559039
         * group.
         */
        public static final int add_av_title = 2131558932;
        public static final int add_cancel = 2131559040;
        public static final int add_doc_title = 2131558933;
        public static final int add_down_queue_toast_txt = 2131558934;
        public static final int add_new_title = 2131558935;
        public static final int add_space = 2131558936;
        public static final int add_space_already = 2131559041;

        /**
 * Holds only compile-time constants and is never meant to be extended. It has no declared
 * constructor, so Java still gives it an implicit public one. Instances would carry no state, and
 * callers should reach the members statically.
 */

        /**
     * A static nested class needs no ResourceIds instance, so callers write
     * ResourceIds.StringIds.name directly. Each field below is a static final int set from a
     * literal, so each is a constant expression. The compiler copies the number into every class
     * that refers to it instead of reading this field at run time. If a value here changes, every
     * class that uses it must be recompiled, or it keeps the old number.
     */


        /**
         * Every literal in this class is positive and below Integer.MAX_VALUE (2147483647), so
         * each fits in an int without sign change or overflow. Because the fields are constant
         * expressions, they can serve as case labels in a switch. A switch can only compile if no
         * two of the labels it uses share a value.
         */
        public static final int add_space_fail = 2131559042;
        public static final int add_space_now = 2131558937;
        public static final int add_title = 2131559043;
        public static final int add_to = 2131559044;
        public static final int advise_insufficient_permissions = 2131558442;
        public static final int alarms_name = 2131558746;
        public static final int all = 2131558443;
        public static final int all_allow = 2131559045;
        public static final int all_select = 2131558938;
        public static final int allow = 2131559046;
        public static final int allow_value = 2131559047;
        public static final int always = 2131559048;
        public static final int always_allow = 2131559049;
        public static final int always_allow_value = 2131559050;
        public static final int android_name = 2131558747;
        public static final int app_description = 2131558444;
        public static final int app_name = 2131558445;
        /**
         * The app_ops_ constants use one value each, from 2131559318 up to 2131559367 in steps of
         * one, in name order. Nothing in this class requires that run to stay unbroken. Code that
         * finds one of these by adding an offset to another breaks as soon as a single value here
         * is changed.
         */
        public static final int app_ops_access_camera = 2131559318;
        public static final int app_ops_access_location = 2131559319;
        public static final int app_ops_access_notifications = 2131559320;
        public static final int app_ops_activate_vpn = 2131559321;
        public static final int app_ops_alarm_wakeup = 2131559322;
        public static final int app_ops_draw_on_top = 2131559323;
        public static final int app_ops_keep_device_awake = 2131559324;
        public static final int app_ops_make_phone_call = 2131559325;
        public static final int app_ops_modify_calendar = 2131559326;
        public static final int app_ops_modify_call_log = 2131559327;
        public static final int app_ops_modify_clipboard = 2131559328;
        public static final int app_ops_modify_contacts = 2131559329;
        public static final int app_ops_modify_settings = 2131559330;
        public static final int app_ops_mute_microphone = 2131559331;
        public static final int app_ops_nfc = 2131559332;
        public static final int app_ops_notification_favourite = 2131559333;
        public static final int app_ops_notification_sound = 2131559334;
        public static final int app_ops_play_audio = 2131559335;
        public static final int app_ops_post_notification = 2131559336;
        public static final int app_ops_project_media = 2131559337;
        public static final int app_ops_read_calendar = 2131559338;
        public static final int app_ops_read_call_log = 2131559339;
        public static final int app_ops_read_clipboard = 2131559340;
        public static final int app_ops_read_contacts = 2131559341;
        public static final int app_ops_read_mms = 2131559342;
        public static final int app_ops_read_phone_state = 2131559343;
        public static final int app_ops_read_sms = 2131559344;
        public static final int app_ops_receive_sms = 2131559345;
        public static final int app_ops_record_audio = 2131559346;
        public static final int app_ops_send_mms = 2131559347;
        public static final int app_ops_send_sms = 2131559348;
        public static final int app_ops_start_at_bootup = 2131559349;
        public static final int app_ops_three_way_calling = 2131559350;
        public static final int app_ops_toast_window = 2131559351;
        public static final int app_ops_toggle_bluetooth = 2131559352;
        public static final int app_ops_toggle_mobile_data = 2131559353;
        public static final int app_ops_toggle_wifi = 2131559354;
        public static final int app_ops_usage_stats = 2131559355;
        public static final int app_ops_use_alarm_volume = 2131559356;
        public static final int app_ops_use_audio_focus = 2131559357;
        public static final int app_ops_use_bluetooth_volume = 2131559358;
        public static final int app_ops_use_master_volume = 2131559359;
        public static final int app_ops_use_media_buttons = 2131559360;
        public static final int app_ops_use_media_volume = 2131559361;
        public static final int app_ops_use_notification_volume = 2131559362;
        public static final int app_ops_use_ring_volume = 2131559363;
        public static final int app_ops_use_vibrate = 2131559364;
        public static final int app_ops_use_voice_volume = 2131559365;
        public static final int app_ops_write_mms = 2131559366;
        public static final int app_ops_write_sms = 2131559367;
        public static final int app_type = 2131558748;
        public static final int application_info_label = 2131559051;
        public static final int applicationlabel = 2131559426;
        public static final int apply_adb_install = 2131559052;
        /**
         * Most appops_ names come in pairs: a base name and the same name ending in _desc. Only
         * the shared prefix links a pair; the two fields are separate and unrelated to the
         * compiler. Adding or renaming one half leaves the other unchanged. Some base names, such
         * as appops_conmunicate, appops_device and appops_internet, have no _desc partner. Code
         * that builds the _desc name from the base name must handle that case.
         */
        public static final int appops_access_notification = 2131559368;
        public static final int appops_access_notification_desc = 2131559369;
        public static final int appops_autoboot = 2131559370;
        public static final int appops_autoboot_desc = 2131559371;
        public static final int appops_bluetooth = 2131559372;
        public static final int appops_bluetooth_desc = 2131559373;
        public static final int appops_calendar = 2131559374;
        public static final int appops_calendar_desc = 2131559375;
        public static final int appops_call_log = 2131559376;
        public static final int appops_call_log_desc = 2131559377;
        public static final int appops_call_phone = 2131559378;
        public static final int appops_call_phone_desc = 2131559379;
        public static final int appops_camera = 2131559380;
        public static final int appops_camera_desc = 2131559381;
        public static final int appops_clipboard = 2131559382;
        public static final int appops_clipboard_desc = 2131559383;
        public static final int appops_conmunicate = 2131559384;
        public static final int appops_contact_log = 2131559385;
        public static final int appops_contact_log_desc = 2131559386;
        public static final int appops_dataconnect = 2131559387;
        public static final int appops_dataconnect_desc = 2131559388;
        public static final int appops_device = 2131559389;
        public static final int appops_internet = 2131559390;
        public static final int appops_location = 2131559391;
        public static final int appops_location_desc = 2131559392;
        public static final int appops_media = 2131559393;
        public static final int appops_mms_log = 2131559394;
        public static final int appops_mms_log_desc = 2131559395;
        public static final int appops_nfc = 2131559396;
        public static final int appops_nfc_desc = 2131559397;
        public static final int appops_notification = 2131559398;
        public static final int appops_notification_desc = 2131559399;
        public static final int appops_other = 2131559400;
        public static final int appops_phoneinfo = 2131559401;
        public static final int appops_phoneinfo_desc = 2131559402;
        public static final int appops_privacy = 2131559403;
        public static final int appops_receive_sms = 2131559404;
        public static final int appops_receive_sms_desc = 2131559405;
        public static final int appops_record_audio = 2131559406;
        public static final int appops_record_audio_desc = 2131559407;
        public static final int appops_send_mms = 2131559408;
        public static final int appops_send_mms_desc = 2131559409;
        public static final int appops_send_sms = 2131559410;
        public static final int appops_send_sms_desc = 2131559411;
        public static final int appops_sms_log = 2131559412;
        public static final int appops_sms_log_desc = 2131559413;
        public static final int appops_system = 2131559414;
        public static final int appops_system_alert_window = 2131559415;
        public static final int appops_system_alert_window_desc = 2131559416;
        public static final int appops_three_way_calling = 2131559417;
        public static final int appops_three_way_calling_desc = 2131559418;
        public static final int appops_tool = 2131559419;
        public static final int appops_wifi = 2131559420;
        public static final int appops_wifi_desc = 2131559421;
        public static final int appops_write_settings = 2131559422;
        public static final int appops_write_settings_desc = 2131559423;
        public static final int ash_assignment = 2131558446;
        public static final int ash_keyword = 2131558447;
        public static final int ash_multiline_comment = 2131558448;
        public static final int ash_quoted_string = 2131558449;
        public static final int ash_reset_color_scheme = 2131558450;
        public static final int ash_singleline_comment = 2131558451;
        public static final int ash_text = 2131558452;
        public static final int ash_variable = 2131558453;
        public static final int association_title = 2131558749;
        public static final int associations_dialog_openwith_action = 2131558454;
        public static final int associations_dialog_openwith_title = 2131558455;
        public static final int associations_dialog_remember = 2131558456;
        public static final int associations_dialog_sendwith_action = 2131558457;
        public static final int associations_dialog_sendwith_title = 2131558458;
        public static final int associations_dialog_title = 2131558459;
        public static final int back = 2131559053;
        public static final int back_run = 2131559054;
        public static final int baidu_name = 2131558750;
        public static final int base_theme = 2131559427;
        public static final int blue_value = 2131559428;
        public static final int bluetooth_name = 2131558751;
        public static final int bookmarks = 2131558460;
        public static final int bookmarks_button_config_cd = 2131558461;
        public static final int bookmarks_button_remove_bookmark_cd = 2131558462;
        public static final int bookmarks_home = 2131558463;
        public static final int bookmarks_msgs_add_success = 2131558464;
        public static final int bookmarks_root_folder = 2131558465;
        public static final int bookmarks_system_folder = 2131558466;
        /**
         * cancel, cancel_btn_text, cancel_btn_v2 and cancel_storage are four distinct constants
         * with four distinct values, despite their similar names. Swapping one for another
         * compiles without complaint, because all are plain ints.
         */
        public static final int cancel = 2131559429;
        public static final int cancel_btn_text = 2131558752;
        public static final int cancel_btn_v2 = 2131559055;
        public static final int cancel_storage = 2131559056;
        public static final int cancelled_message = 2131558467;
        public static final int category_app = 2131558468;
        public static final int category_audio = 2131558469;
        public static final int category_binary = 2131558470;
        public static final int category_compress = 2131558471;
        public static final int category_database = 2131558472;
        public static final int category_document = 2131558473;
        public static final int category_ebook = 2131558474;
        public static final int category_exec = 2131558475;
        public static final int category_font = 2131558476;
        public static final int category_image = 2131558477;
        public static final int category_local_file = 2131558939;
        public static final int category_mail = 2131558478;
        public static final int category_security = 2131558479;
        public static final int category_system = 2131558480;
        public static final int category_text = 2131558481;
        public static final int category_video = 2131558482;
        public static final int changelog_title = 2131558483;
        public static final int choose_location_title = 2131558940;
        public static final int cloud_st = 2131558941;
        public static final int cm_filemanager_show_dirs_first = 2131558484;
        public static final int cm_filemanager_show_hidden = 2131558485;
        public static final int cm_filemanager_show_symlinks = 2131558486;
        public static final int cm_filemanager_show_system = 2131558487;
        public static final int color_picker_alpha_slider_text = 2131558488;
        public static final int color_picker_color = 2131558489;
        public static final int color_picker_current_text = 2131558490;
        public static final int color_picker_new_text = 2131558491;
        public static final int common_clickAgine_tips = 2131558942;
        public static final int compress = 2131558753;
        public static final int compress_type = 2131558754;
        public static final int compressing = 2131558755;
        /**
         * The compression_mode_ values for bzip through zip run from 2131559430 to 2131559436.
         * compression_mode_title sits between them by name but holds 2131558492, far outside that
         * run. Code that walks these modes by counting upward from one of them must never include
         * the title.
         */
        public static final int compression_mode_bzip = 2131559430;
        public static final int compression_mode_gzip = 2131559431;
        public static final int compression_mode_tar = 2131559432;
        public static final int compression_mode_tar_bzip = 2131559433;
        public static final int compression_mode_tar_gzip = 2131559434;
        public static final int compression_mode_tar_gzip2 = 2131559435;
        public static final int compression_mode_title = 2131558492;
        public static final int compression_mode_zip = 2131559436;
        public static final int compute_checksum_computing_checksum_msg = 2131558493;
        public static final int compute_checksum_filename_label = 2131558494;
        public static final int compute_checksum_md5_label = 2131559437;
        public static final int compute_checksum_sha1_label = 2131559438;
        public static final int compute_checksum_title = 2131558495;
        public static final int computing_message = 2131559439;
        public static final int computing_message_ln = 2131559440;
        /**
         * Names such as concel, delate, creat_new and emtpy_name are the actual field names. Any
         * caller must spell them exactly as declared here, since the compiler matches field names
         * exactly.
         */
        public static final int concel = 2131558756;
        public static final int config_voiceAssistClassName = 2131559441;
        public static final int config_voiceAssistPackageName = 2131559442;
        public static final int confirm_btn = 2131558757;
        public static final int confirm_btn_text = 2131558758;
        public static final int confirm_deletion = 2131558496;
        public static final int confirm_operation = 2131558497;
        public static final int confirm_overwrite = 2131558498;
        public static final int contact = 2131558943;
        public static final int contain_file_name = 2131558759;
        public static final int contain_folder_name = 2131558760;
        public static final int copy = 2131558761;
        public static final int copy_text_cd = 2131558499;
        public static final int copy_text_msg = 2131558500;
        public static final int cost = 2131559057;
        public static final int covering = 2131559058;
        public static final int creat_new = 2131558762;
        public static final int create_copy_regexp = 2131558501;
        public static final int create_new_compress_file_regexp = 2131558502;
        public static final int cut = 2131558763;
        public static final int data_empty = 2131559059;
        public static final int data_error = 2131558944;
        public static final int data_name = 2131558764;
        public static final int data_usage_background_forbid_notification_msg = 2131559060;
        public static final int data_usage_background_forbid_notification_title = 2131559061;
        public static final int data_usage_limit_warn_text = 2131559062;
        /**
         * date_format and datetime_format_order are separate constants with unrelated values
         * (2131559063 and 2131558503). Swapping one for the other still compiles, because both are
         * plain ints.
         */
        public static final int date_format = 2131559063;
        public static final int datetime_format_order = 2131558503;
        public static final int dcim_name = 2131558765;
        public static final int default_file_item = 2131558766;
        public static final int delate = 2131558767;
        public static final int delate_file_message = 2131558768;
        public static final int delate_folder_message = 2131558769;
        public static final int delate_image_dir = 2131558770;
        public static final int delete_fail = 2131558945;
        public static final int delete_file_item = 2131558771;
        public static final int delete_item = 2131559443;
        public static final int deny = 2131559064;
        public static final int desc_msg = 2131558772;
        public static final int detail = 2131559065;
        public static final int device_blockdevice = 2131558504;
        public static final int device_characterdevice = 2131558505;
        public static final int device_domainsocket = 2131558506;
        public static final int device_namedpipe = 2131558507;
        public static final int dialog_delete_msg = 2131558946;
        public static final int dialog_delete_msg1 = 2131559066;
        public static final int dialog_delete_title = 2131558773;
        public static final int directory_picker_title = 2131558508;
        public static final int disconnect_data_connection = 2131559067;
        public static final int displaying_message = 2131558509;
        public static final int document = 2131558774;
        public static final int down_btn_label = 2131558775;
        public static final int download_dialog_cancel = 2131558776;
        public static final int download_dialog_confirm = 2131558947;
        public static final int download_dialog_message = 2131558948;
        public static final int download_error = 2131558949;
        public static final int download_error_reason = 2131559068;
        public static final int download_manager = 2131558777;
        public static final int download_name = 2131558778;
        public static final int download_success = 2131559069;
        public static final int downloading = 2131558779;
        public static final int downloading_btn_label = 2131558780;
        public static final int drawer_close = 2131558510;
        public static final int drawer_open = 2131558511;
        public static final int drive_add_download_error = 2131558950;
        public static final int drive_copy_success = 2131559033;
        public static final int drive_download_limit = 2131558951;
        public static final int drive_file_net_error = 2131559070;
        public static final int drive_move = 2131558952;
        public static final int drive_move_success = 2131559034;
        public static final int drive_paste = 2131558953;
        public static final int drive_title_more = 2131559035;
        public static final int dumping_message = 2131558512;
        public static final int edit = 2131558781;
        public static final int editor = 2131558513;
        public static final int editor_dirty_ask_msg = 2131558514;
        public static final int editor_dirty_ask_title = 2131558515;
        public static final int editor_file_exceed_size_msg = 2131558516;
        public static final int editor_file_not_found_msg = 2131558517;
        public static final int editor_invalid_file_msg = 2131558518;
        public static final int editor_read_only_mode = 2131558519;
        public static final int editor_successfully_saved = 2131558520;
        /**
         * empty_folder, empty_folder_label and empty_view_empty_folder are three independent
         * constants. Each has its own value, and none is derived from another.
         */
        public static final int empty_folder = 2131558954;
        public static final int empty_folder_label = 2131558782;
        public static final int empty_view_data_exception = 2131559071;
        public static final int empty_view_empty_folder = 2131559072;
        public static final int empty_view_network_exception = 2131559073;
        public static final int empty_view_no_account = 2131559074;
        public static final int empty_view_no_alarms = 2131559075;
        public static final int empty_view_no_blacklists = 2131559076;
        public static final int empty_view_no_contacts = 2131559077;
        public static final int empty_view_no_content = 2131559078;
        public static final int empty_view_no_conversations = 2131559079;
        public static final int empty_view_no_data = 2131559080;
        public static final int empty_view_no_discussions = 2131559081;
        public static final int empty_view_no_downloaded_files = 2131559082;
        public static final int empty_view_no_downloads = 2131559083;
        public static final int empty_view_no_email = 2131559084;
        public static final int empty_view_no_events = 2131559085;
        public static final int empty_view_no_favorites = 2131559086;
        public static final int empty_view_no_file = 2131559087;
        public static final int empty_view_no_follows = 2131559088;
        /**
         * empty_view_no_history1 and empty_view_no_history2 differ only in their trailing digit.
         * Their values are consecutive, 2131559089 and 2131559090, but that is just the current
         * numbering, not a rule the code enforces.
         */
        public static final int empty_view_no_history1 = 2131559089;
        public static final int empty_view_no_history2 = 2131559090;
        public static final int empty_view_no_history_orders = 2131559091;
        public static final int empty_view_no_msg = 2131559092;
        public static final int empty_view_no_music = 2131559093;
        public static final int empty_view_no_network = 2131559094;
        public static final int empty_view_no_network_connections = 2131559095;
        public static final int empty_view_no_notifications_access_permissions = 2131559096;
        public static final int empty_view_no_pic = 2131559097;
        public static final int empty_view_no_purchase_history = 2131559098;
        public static final int empty_view_no_recoding_history = 2131559099;
        public static final int empty_view_no_results_found = 2131559100;
        public static final int empty_view_no_roaming_plan = 2131559101;
        public static final int empty_view_no_stationery = 2131559102;
        public static final int empty_view_no_video = 2131559103;
        public static final int empty_view_no_wallpaper = 2131559104;
        public static final int empty_view_not_logged_in = 2131559105;
        public static final int empty_view_open_network = 2131559106;
        public static final int empty_view_open_wlan = 2131559107;
        public static final int empty_view_reload = 2131559108;
        public static final int empty_view_service_not_installed = 2131559109;
        public static final int emtpy_name = 2131559110;
        public static final int enable = 2131558783;
        public static final int error_message = 2131558521;
        public static final int error_title = 2131558522;
        public static final int execution_console_script_execution_time_label = 2131558523;
        public static final int execution_console_script_execution_time_text = 2131558524;
        public static final int execution_console_script_exitcode_label = 2131558525;
        public static final int execution_console_script_name_label = 2131558526;
        public static final int execution_console_title = 2131558527;
        public static final int expand_title = 2131558784;
        public static final int external_storage = 2131558528;
        public static final int file = 2131558955;
        public static final int file_conflict = 2131558785;
        public static final int file_count_total = 2131558956;
        public static final int file_delate_no_item = 2131558786;
        public static final int file_empty = 2131558787;
        public static final int file_empty_msg = 2131558788;
        public static final int file_item = 2131558789;
        public static final int file_items = 2131558790;
        public static final int file_list_invalid = 2131558957;
        public static final int file_name_wrong = 2131558791;
        public static final int file_not_exist = 2131558792;
        public static final int file_number_total = 2131558958;
        public static final int file_type_not_exist = 2131558959;
        public static final int files_count_total = 2131558960;
        public static final int filesystem_info_cant_be_mounted_msg = 2131558529;
        public static final int filesystem_info_dialog_device = 2131558530;
        public static final int filesystem_info_dialog_dump_pass = 2131558531;
        public static final int filesystem_info_dialog_free_disk_usage = 2131558532;
        public static final int filesystem_info_dialog_mount_point = 2131558533;
        public static final int filesystem_info_dialog_options = 2131558534;
        public static final int filesystem_info_dialog_status = 2131558535;
        public static final int filesystem_info_dialog_tab_disk_usage = 2131558536;
        public static final int filesystem_info_dialog_tab_info = 2131558537;
        public static final int filesystem_info_dialog_title = 2131558538;
        public static final int filesystem_info_dialog_total_disk_usage = 2131558539;
        public static final int filesystem_info_dialog_type = 2131558540;
        public static final int filesystem_info_dialog_used_disk_usage = 2131558541;
        public static final int filesystem_info_mount_failed_msg = 2131558542;
        public static final int filesystem_info_mount_not_allowed_msg = 2131558543;
        public static final int filesystem_info_warning_msg = 2131558544;
        public static final int filesystem_info_warning_title = 2131558545;
        /**
         * The mixed-case parts of these filetime_format_mode_ names are part of the identifiers,
         * and Java names are case-sensitive. A reference with the case changed will not compile.
         * These three constants and the locale, system and yyyyMMdd variants below are five
         * separate values, and none is derived from another.
         */
        public static final int filetime_format_mode_MMddyyyy_HHmmss = 2131559444;
        public static final int filetime_format_mode_ddMMyyyy_HHmmss = 2131559445;
        public static final int filetime_format_mode_locale = 2131558546;
        public static final int filetime_format_mode_system = 2131558547;
        public static final int filetime_format_mode_yyyyMMdd_HHmmss = 2131558548;
        public static final int folder_is_contained = 2131558793;
        public static final int fso_delete_nomedia_dir_body = 2131558549;
        public static final int fso_delete_nomedia_dir_title = 2131558550;
        public static final int fso_delete_nomedia_non_empty_body = 2131558551;
        public static final int fso_delete_nomedia_non_empty_title = 2131558552;
        public static final int fso_failed_to_allow_media_scan = 2131558553;
        public static final int fso_failed_to_prevent_media_scan = 2131558554;
        public static final int fso_properties_dialog_category = 2131558555;
        public static final int fso_properties_dialog_contains = 2131558556;
        /**
         * The fso_properties_dialog_ constants are not numbered in name order. execute,
         * folder_items, read and special have values near 2131559446, while the rest have values
         * near 2131558555. Their values say nothing about where each item should appear in a
         * dialog.
         */
        public static final int fso_properties_dialog_execute = 2131559446;
        public static final int fso_properties_dialog_folder_items = 2131559447;
        public static final int fso_properties_dialog_group = 2131558557;
        public static final int fso_properties_dialog_include_in_media_scan = 2131558558;
        public static final int fso_properties_dialog_last_accessed_date = 2131558559;
        public static final int fso_properties_dialog_last_changed_date = 2131558560;
        public static final int fso_properties_dialog_last_modified_date = 2131558561;
        public static final int fso_properties_dialog_link = 2131558562;
        public static final int fso_properties_dialog_name = 2131558563;
        public static final int fso_properties_dialog_others = 2131558564;
        public static final int fso_properties_dialog_owner = 2131558565;
        public static final int fso_properties_dialog_parent = 2131558566;
        public static final int fso_properties_dialog_read = 2131559448;
        public static final int fso_properties_dialog_size = 2131558567;
        public static final int fso_properties_dialog_special = 2131559449;

        /**
 * Holds the identifiers as plain int constants grouped by kind. The class is final, so it cannot
 * be subclassed to add or shadow fields. Callers reach the values as ResourceIds.StringIds.name.
 */

        // Integer identifiers of the string resources.

        /**
         * Every field here is a static final int set from a literal, so it is a compile-time
         * constant. Java copies the number into each class that reads it, rather than looking it
         * up at run time. If a value here changes, any class compiled against the old value keeps
         * the old number until it is recompiled too. Because they are constants, the fields can
         * also serve as switch case labels. Turning one into a computed or non-final value would
         * make such labels fail to compile.
         */
        public static final int fso_properties_dialog_tab_info = 2131558568;
        public static final int fso_properties_dialog_tab_permissions = 2131558569;
        public static final int fso_properties_dialog_title = 2131558570;
        public static final int fso_properties_dialog_type = 2131558571;
        public static final int fso_properties_dialog_write = 2131559450;
        public static final int fso_properties_failed_to_change_group_msg = 2131558572;
        public static final int fso_properties_failed_to_change_owner_msg = 2131558573;
        public static final int fso_properties_failed_to_change_permission_msg = 2131558574;
        public static final int fso_properties_permissions_not_allowed_msg = 2131558575;
        public static final int get_dir_size = 2131558794;
        public static final int global_action_reboot = 2131559111;
        public static final int go_download = 2131559112;
        public static final int goto_appstore = 2131559113;
        public static final int green_value = 2131559451;
        public static final int hello_blank_fragment = 2131559452;
        public static final int hint_file_name = 2131559027;
        public static final int history = 2131558576;
        public static final int hour = 2131559114;
        public static final int image_type = 2131558795;
        public static final int initial_directory_dialog_title = 2131558577;
        public static final int initial_directory_error_msg = 2131558578;
        public static final int initial_directory_label = 2131558579;
        public static final int initial_directory_relative_msg = 2131558580;
        public static final int inline_autocomplete_tab_nothing_to_complete_msg = 2131558581;
        public static final int input_name_dialog_label = 2131558582;
        public static final int input_name_dialog_message_empty_name = 2131558583;
        public static final int input_name_dialog_message_invalid_name = 2131558584;
        public static final int input_name_dialog_message_invalid_path_name = 2131558585;
        public static final int input_name_dialog_message_name_exists = 2131558586;
        public static final int install_btn_label = 2131558796;
        public static final int insufficient_storage = 2131558961;
        public static final int invalid_file_name = 2131558962;
        public static final int item_download_title = 2131558963;
        public static final int item_hide_title = 2131558964;
        public static final int item_more_cancel_title = 2131559115;
        public static final int item_more_delete_title = 2131558797;
        public static final int item_more_favorite_title = 2131558798;
        public static final int item_more_move_title = 2131558965;
        public static final int item_more_title = 2131558966;
        public static final int item_share_title = 2131558967;
        public static final int item_show_favorite_title = 2131558968;
        public static final int item_show_title = 2131558969;
        public static final int layout_details = 2131558587;
        public static final int layout_icons = 2131558588;
        public static final int layout_simple = 2131558589;
        public static final int le_action_restore_privacy = 2131558925;
        public static final int le_aerr_application = 2131559116;
        public static final int le_aerr_process = 2131559117;
        public static final int le_and = 2131559118;
        public static final int le_anr_activity_application = 2131559119;
        public static final int le_anr_activity_process = 2131559120;
        public static final int le_anr_application_process = 2131559121;
        public static final int le_anr_process = 2131559122;
        public static final int le_category_empty = 2131558799;
        public static final int le_category_name_privacy = 2131558926;
        public static final int le_clean_empty = 2131558800;
        public static final int le_clean_title = 2131558801;
        public static final int le_cut_to = 2131558802;
        public static final int le_datetime_buddhism = 2131559123;
        public static final int le_default_activation_title_text = 2131559453;
        public static final int le_delate_content_file = 2131558803;
        public static final int le_delate_content_img = 2131558804;
        public static final int le_delate_msg = 2131558805;
        public static final int le_dialpad_select_sim_card = 2131559124;
        public static final int le_dialpad_select_sim_card_cancel = 2131559125;
        public static final int le_dialpad_select_sim_card_sim1 = 2131559454;
        public static final int le_dialpad_select_sim_card_sim2 = 2131559455;
        public static final int le_display_sim_name = 2131559126;
        public static final int le_err_feasibility = 2131559127;
        /**
         * This field and the one on the next line are two separate constants with different
         * values, 2131559456 and 2131559128. They are not aliases, so replacing one name with the
         * other in a caller changes which number is used.
         */
        public static final int le_err_file_no_exist = 2131559456;
        public static final int le_err_file_no_exsite = 2131559128;
        public static final int le_err_signature = 2131559129;
        public static final int le_err_unknown = 2131559130;
        public static final int le_err_update = 2131559131;
        public static final int le_ext_modify_tips = 2131559132;
        public static final int le_feedback = 2131558806;
        public static final int le_file_check = 2131558807;
        public static final int le_file_child = 2131558808;
        public static final int le_file_child_des = 2131558809;
        public static final int le_file_label = 2131558810;
        public static final int le_file_path = 2131558811;
        public static final int le_file_size = 2131558812;
        public static final int le_file_startwith_dot_tips = 2131559133;
        public static final int le_file_time = 2131558813;
        public static final int le_file_type = 2131558814;
        public static final int le_filename_format_error = 2131559134;
        public static final int le_force_close = 2131559135;
        public static final int le_illegal_file_name = 2131559314;
        public static final int le_imgdir_des = 2131558815;
        public static final int le_input_password = 2131558816;
        public static final int le_installed = 2131558817;
        public static final int le_item_data_format = 2131558818;
        public static final int le_licence_dialog_access_multimedia_files = 2131558970;
        public static final int le_licence_dialog_and = 2131559030;
        public static final int le_licence_dialog_btn_agree = 2131558819;
        public static final int le_licence_dialog_btn_exit = 2131558820;
        public static final int le_licence_dialog_calllog = 2131558971;
        public static final int le_licence_dialog_cb_text = 2131558821;
        public static final int le_licence_dialog_comma = 2131559031;
        public static final int le_licence_dialog_contact = 2131558972;
        public static final int le_licence_dialog_content_without_agreement = 2131558822;
        public static final int le_licence_dialog_location = 2131558973;
        public static final int le_licence_dialog_make_calls = 2131558974;
        public static final int le_licence_dialog_modify_delete_call_records = 2131558975;
        public static final int le_licence_dialog_modify_delete_contacts = 2131558976;
        public static final int le_licence_dialog_modify_delete_messages = 2131558977;
        public static final int le_licence_dialog_net = 2131558978;
        public static final int le_licence_dialog_permission_contacts_calllog_location_net = 2131558823;
        public static final int le_licence_dialog_permission_contacts_calllog_net = 2131559028;
        public static final int le_licence_dialog_permission_contacts_location_net = 2131558824;
        public static final int le_licence_dialog_permission_contacts_net = 2131558825;
        public static final int le_licence_dialog_permission_location_net = 2131558826;
        public static final int le_licence_dialog_permission_net = 2131558827;
        public static final int le_licence_dialog_read_mms_messages = 2131558979;
        public static final int le_licence_dialog_read_sms_messages = 2131558980;
        public static final int le_licence_dialog_read_sms_mms_messages = 2131558981;
        public static final int le_licence_dialog_send_messages = 2131558982;
        public static final int le_licence_dialog_title = 2131558828;
        public static final int le_licence_dialog_turn_on_bluetooth = 2131558983;
        public static final int le_licence_dialog_turn_on_camera = 2131558984;
        public static final int le_licence_dialog_turn_on_recording = 2131558985;
        public static final int le_licence_dialog_use_nfc = 2131558986;
        public static final int le_login_hint = 2131559457;
        public static final int le_map_name = 2131559136;
        public static final int le_merge = 2131558829;
        public static final int le_more_menu_set_as_privacy = 2131558927;
        public static final int le_msgs_overwrite_files = 2131558830;
        public static final int le_numeric_date_format_ymd = 2131559137;
        public static final int le_pai_voice_share = 2131559138;
        public static final int le_params_format_error = 2131559139;
        public static final int le_permission_des_content = 2131559140;
        public static final int le_permission_dialog_btn_agree = 2131559141;
        public static final int le_permission_dialog_btn_exit = 2131559142;
        public static final int le_permission_high_light = 2131559458;
        public static final int le_permission_request = 2131559143;
        public static final int le_ptr_from_bottom_pull_label = 2131559144;
        public static final int le_ptr_from_bottom_refreshing_label = 2131559145;
        public static final int le_ptr_from_bottom_release_label = 2131559146;
        public static final int le_ptr_pull_label = 2131559147;
        public static final int le_ptr_refreshing_label = 2131559148;
        public static final int le_ptr_release_label = 2131559149;
        public static final int le_recipient_edit_imeActionLabel = 2131559150;
        public static final int le_resource_item_time = 2131558987;
        public static final int le_search_empty = 2131558831;
        public static final int le_search_sort = 2131559151;
        public static final int le_searching = 2131558832;
        public static final int le_searching_msg = 2131558833;
        public static final int le_select = 2131559459;
        public static final int le_select_files = 2131558834;
        public static final int le_share_default_select_tips = 2131559152;
        public static final int le_share_give = 2131559424;
        public static final int le_share_to = 2131559425;
        public static final int le_special_holiday_father = 2131559153;
        public static final int le_special_holiday_mother = 2131559154;
        public static final int le_status_chushi = 2131559155;
        public static final int le_status_day = 2131559156;
        public static final int le_status_ershi = 2131559157;
        public static final int le_status_format1 = 2131559158;
        public static final int le_status_format2 = 2131559159;
        public static final int le_status_leap = 2131559160;
        public static final int le_status_month = 2131559161;
        public static final int le_status_sanshi = 2131559162;
        public static final int le_status_year = 2131559163;
        public static final int le_text_redo = 2131559460;
        public static final int le_text_section_select = 2131559461;
        public static final int le_text_undo = 2131559462;
        public static final int le_text_word_select = 2131559463;
        public static final int le_timedia_datestr = 2131559164;
        public static final int le_timedia_timestr = 2131559165;
        public static final int le_tip_cancel = 2131558835;
        public static final int le_tip_cannot_open_privacy_file = 2131558928;
        public static final int le_tip_confirm = 2131558836;
        public static final int le_tip_remember = 2131558837;
        public static final int le_tip_restore_privacy = 2131558929;
        public static final int le_tip_setting_as_privacy = 2131558930;
        public static final int le_un_installed = 2131558838;
        public static final int le_unrar_password = 2131558839;
        public static final int le_unzip_to = 2131559166;
        public static final int le_unzip_to_mobile = 2131558840;
        public static final int le_update_disenable_tips = 2131558988;
        public static final int le_update_ok = 2131559167;
        public static final int le_zip_unzip_hint_label = 2131558841;
        public static final int lecloud_check_pro = 2131558842;
        public static final int ledatetime_lunar = 2131559168;
        public static final int ledatetime_title = 2131559169;
        public static final int lenewdate_am = 2131559170;
        public static final int lenewdate_datestr = 2131559171;
        public static final int lenewdate_pm = 2131559172;
        public static final int lenewdate_timeset = 2131559173;
        public static final int lenewdate_timestr = 2131559174;
        public static final int lenewdate_title = 2131559175;
        public static final int lenewdate_today = 2131559176;
        public static final int lepinned = 2131559464;
        public static final int leui_safe_volume_cancle = 2131559177;
        public static final int leui_safe_volume_continue = 2131559178;
        public static final int leui_safe_volume_title = 2131559179;
        public static final int leui_smart_sound_name = 2131559180;
        public static final int leui_volume_icon_description_incall = 2131559181;
        public static final int leui_volume_icon_description_incall_outspeak = 2131559182;
        public static final int leui_volume_icon_description_media = 2131559183;
        public static final int leui_volume_icon_description_ringer = 2131559184;
        public static final int limitless_space = 2131559185;
        public static final int loading_message = 2131558590;
        public static final int local_st = 2131558843;
        public static final int locale_time_format = 2131559036;
        public static final int locked_tip = 2131559186;
        public static final int login_no = 2131558931;
        public static final int max_file_name_error_msg = 2131558989;
        public static final int max_share_files_tips = 2131558990;
        public static final int menu_bookmarks = 2131558591;
        public static final int menu_clear_history = 2131558592;
        public static final int menu_history = 2131558593;
        public static final int menu_no_suggestions = 2131558594;
        public static final int menu_search = 2131558595;
        public static final int menu_settings = 2131558596;
        public static final int menu_syntax_highlight = 2131558597;
        public static final int menu_word_wrap = 2131558598;
        public static final int mime_folder = 2131558599;
        public static final int mime_symlink = 2131558600;
        public static final int mime_unknown = 2131558601;
        public static final int minute = 2131559187;
        public static final int mk_dir = 2131559188;
        public static final int mms = 2131559465;
        public static final int mobile_st = 2131558844;
        public static final int mobile_title = 2131558845;
        public static final int month = 2131558846;
        public static final int more = 2131558847;
        public static final int mount_point_readonly = 2131558602;
        public static final int mount_point_readwrite = 2131558603;
        public static final int mounts_file = 2131559466;
        public static final int move_fail = 2131558991;
        public static final int movies_name = 2131558848;
        public static final int msg_app_not_open = 2131558849;
        public static final int msg_not_found_from_store = 2131558850;
        public static final int msgs_action_association_failed = 2131558604;
        public static final int msgs_cant_create_console = 2131558605;
        public static final int msgs_change_to_prompt_access_mode_msg = 2131558606;
        public static final int msgs_change_to_prompt_access_mode_title = 2131558607;
        public static final int msgs_command_not_found = 2131558608;
        public static final int msgs_compressing_success = 2131558609;
        /**
         * This value, 2131558851, falls among the le_ and open_ entries rather than next to the
         * other msgs_ values around 2131558604 to 2131558631. A shared prefix says nothing about
         * where a number lies.
         */
        public static final int msgs_conflict_files = 2131558851;
        public static final int msgs_console_alloc_failure = 2131558610;
        public static final int msgs_extracting_success = 2131558611;
        public static final int msgs_file_not_found = 2131558612;
        public static final int msgs_history_empty = 2131558613;
        public static final int msgs_history_unknown = 2131558614;
        public static final int msgs_illegal_argument = 2131558615;
        public static final int msgs_insufficient_permissions = 2131558616;
        public static final int msgs_io_failed = 2131558617;
        public static final int msgs_not_app_open = 2131558852;
        public static final int msgs_not_registered_app = 2131558618;
        public static final int msgs_operation_can_not_be_cancelled = 2131558619;
        public static final int msgs_operation_failure = 2131558620;
        public static final int msgs_operation_not_allowed_in_current_directory = 2131558621;
        public static final int msgs_operation_timeout = 2131558622;
        public static final int msgs_overwrite_files = 2131558623;
        public static final int msgs_privileged_console_alloc_failed = 2131558624;
        public static final int msgs_push_again_to_exit = 2131558625;
        public static final int msgs_read_only_filesystem = 2131558626;
        public static final int msgs_settings_invalid_initial_directory = 2131558627;
        public static final int msgs_settings_save_failure = 2131558628;
        public static final int msgs_success = 2131558629;
        public static final int msgs_unknown = 2131558630;
        public static final int msgs_unresolved_inconsistencies = 2131558631;
        public static final int music_empty_name = 2131559315;
        public static final int music_name = 2131558853;
        public static final int mute_key_silent = 2131559189;
        public static final int name_too_long = 2131558854;
        public static final int net_error = 2131558855;
        public static final int net_work_timeout_error = 2131558992;
        public static final int network_error = 2131558993;
        public static final int network_exception = 2131558856;
        public static final int network_inavailable = 2131558994;
        public static final int network_invalid = 2131558995;
        public static final int network_mobile = 2131558996;
        public static final int new_head = 2131558857;
        public static final int newfile = 2131558858;
        public static final int newfile_dir = 2131558859;
        public static final int newfile_dir_title = 2131558860;
        public static final int newfile_file = 2131558861;
        public static final int newfile_file_title = 2131558862;
        public static final int newfunction_default_BottomBtnText = 2131559190;
        public static final int newfunction_openthisfunction = 2131559191;
        public static final int newfunction_twoitem_topcontent = 2131559192;
        public static final int newfunction_twoitem_toptitle = 2131559193;
        public static final int no = 2131558632;
        public static final int no_file = 2131559194;
        public static final int no_internet = 2131558997;
        public static final int no_login_info = 2131558998;
        public static final int no_much_space_for_it = 2131558863;
        public static final int none_app_context = 2131559195;
        public static final int nospace_to_copy = 2131558999;
        public static final int nospace_to_download = 2131559000;
        public static final int nospace_to_move = 2131559037;
        public static final int not_support_open = 2131559001;
        public static final int not_support_upload = 2131559002;
        public static final int notifications_name = 2131558864;
        public static final int off = 2131559196;
        public static final int offen_use_added = 2131559197;
        public static final int offen_use_added_remained = 2131559198;
        public static final int offen_use_complete = 2131558865;
        public static final int offen_use_delete = 2131559199;
        public static final int offen_use_directory = 2131559200;
        public static final int offen_use_max_size = 2131559201;
        public static final int offen_use_no_dir_tips = 2131559202;
        public static final int offen_use_set_dir = 2131559203;
        public static final int ok = 2131559467;
        public static final int on = 2131559204;
        public static final int one_month = 2131558866;
        public static final int open_btn_label = 2131558867;
        public static final int open_by_audio = 2131558868;
        public static final int open_by_img = 2131558869;
        public static final int open_by_txt = 2131558870;
        public static final int open_by_vedio = 2131558871;
        public static final int open_otg_text = 2131559205;
        public static final int open_storage = 2131559206;
        public static final int open_storage_text = 2131559207;
        public static final int operation_error = 2131559003;
        public static final int operation_frequent = 2131559004;
        public static final int orange_value = 2131559468;
        public static final int overwrite = 2131558633;
        public static final int parent_dir = 2131558634;
        public static final int pattern_date_complete = 2131559469;
        public static final int pattern_date_simple = 2131559470;
        /**
         * Most pattern_detail_ names come in pairs with and without a _12 suffix, and each member
         * of a pair has its own value. For example, this one is 2131559208 and the next is
         * 2131559209. Choosing between a pair means choosing between two different numbers, not
         * adjusting one.
         */
        public static final int pattern_detail_future = 2131559208;
        public static final int pattern_detail_future_12 = 2131559209;
        public static final int pattern_detail_over_century = 2131559210;
        public static final int pattern_detail_over_century_12 = 2131559211;
        public static final int pattern_detail_over_week = 2131559212;
        public static final int pattern_detail_over_week_12 = 2131559213;
        public static final int pattern_detail_over_year = 2131559214;
        public static final int pattern_detail_over_year_12 = 2131559215;
        public static final int pattern_detail_today = 2131559471;
        public static final int pattern_detail_today_12 = 2131559216;
        public static final int pattern_detail_within_week = 2131559217;
        public static final int pattern_detail_within_week_12 = 2131559218;
        public static final int pattern_detail_yesterday = 2131559219;
        public static final int pattern_detail_yesterday_12 = 2131559220;
        public static final int pattern_group_future = 2131559472;
        public static final int pattern_group_over_century = 2131559473;
        public static final int pattern_group_over_month = 2131559221;
        public static final int pattern_group_over_year = 2131559222;
        public static final int pattern_group_today = 2131559223;
        public static final int pattern_group_within_month = 2131559224;
        public static final int pattern_group_within_week = 2131559225;
        public static final int pattern_group_yesterday = 2131559226;
        public static final int pattern_list_future = 2131559474;
        public static final int pattern_list_over_century = 2131559475;
        public static final int pattern_list_over_week = 2131559476;
        public static final int pattern_list_over_year = 2131559477;
        /**
         * Same situation as the today pair above: pattern_list_today is 2131559478 while
         * pattern_list_today_12 is 2131559227.
         */
        public static final int pattern_list_today = 2131559478;
        public static final int pattern_list_today_12 = 2131559227;
        public static final int pattern_list_within_week = 2131559479;
        public static final int pattern_list_yesterday = 2131559228;
        public static final int pattern_month_day = 2131559229;
        public static final int pattern_time_complete = 2131559480;
        public static final int pattern_time_complete_12 = 2131559230;
        public static final int pattern_time_simple = 2131559481;
        public static final int pattern_time_simple_12 = 2131559231;
        public static final int pattern_today = 2131559232;
        public static final int pattern_tomorrow = 2131559233;
        public static final int pattern_week_complete = 2131559482;
        public static final int pattern_yesterday = 2131559234;
        public static final int pause_btn_label = 2131558872;
        public static final int pending_btn_label = 2131558873;
        public static final int perm_wakeLock_stats = 2131559235;
        public static final int permdesc_read_phone_bind_key = 2131559236;
        public static final int permdesc_wakeLock_stats = 2131559237;
        public static final int permission_remember_choice = 2131559238;
        public static final int permlab_read_phone_bind_key = 2131559239;
        public static final int picker = 2131559483;
        public static final int picker_title = 2131558635;
        public static final int picture_empty_name = 2131559316;
        public static final int pictures_name = 2131558874;
        public static final int placeholder_symbol_4 = 2131559240;
        public static final int podcasts_name = 2131558875;
        public static final int pref = 2131558636;
        public static final int pref_about = 2131558637;
        public static final int pref_about_summary = 2131558638;
        public static final int pref_access_mode = 2131558639;
        public static final int pref_access_mode_prompt = 2131558640;
        public static final int pref_access_mode_prompt_summary = 2131558641;
        public static final int pref_access_mode_root = 2131558642;
        public static final int pref_access_mode_root_summary = 2131558643;
        public static final int pref_access_mode_safe = 2131558644;
        public static final int pref_access_mode_safe_summary = 2131558645;
        public static final int pref_case_sensitive_sort = 2131558646;
        public static final int pref_case_sensitive_sort_summary = 2131558647;
        public static final int pref_compute_folder_statistics = 2131558648;
        /**
         * Distinct from pref_compute_folder_statistics on the previous line (2131558648 against
         * 2131558649). The two happen to be consecutive here, but other pairs in this class show
         * that being neighbours in value is not a rule to depend on.
         */
        public static final int pref_compute_folder_statistics_on = 2131558649;
        public static final int pref_debug_traces = 2131558650;
        public static final int pref_disk_usage_warning_level = 2131558651;
        public static final int pref_disk_usage_warning_level_summary = 2131558652;

        // Excerpt: this file shows one section of the ResourceIds class. It holds nested constant
// classes that map resource names to integer IDs for strings, raw resources, plurals,
// mipmaps and menus. The other sections declare the remaining members of the class.

        /**
   * String resource IDs. These are static final int fields with literal values, so javac copies
   * each value into every class that reads it. If a value changes here, callers compiled earlier
   * keep the old number until they are rebuilt too.
   */

    /**
     * Each value uses the Android packed form 0xPPTTEEEE: a package byte, a type byte, then a
     * 16-bit entry index. For example, 0x7f0d00fd splits into package 0x7f, type 0x0d and entry
     * 0x00fd, which is index 253. Every constant in this class starts with 0x7f0d, so 0x0d is the
     * string type byte in this table. The numbers must match the resource table built with the
     * app. An edited value either resolves to another resource or makes the lookup throw
     * Resources.NotFoundException.
     */
    public static final int pref_display_thumbs=0x7f0d00fd;

    public static final int pref_display_thumbs_summary=0x7f0d00fe;

    public static final int pref_editor=0x7f0d00ff;

    public static final int pref_editor_behaviour_category=0x7f0d0100;

    public static final int pref_editor_sh_item_category=0x7f0d0101;

    public static final int pref_editor_syntax_highlight_category=0x7f0d0102;

    public static final int pref_filetime_format_mode=0x7f0d0103;

    public static final int pref_general=0x7f0d0104;

    public static final int pref_general_advanced_settings_category=0x7f0d0105;

    public static final int pref_general_behaviour_category=0x7f0d0106;

    public static final int pref_hexdump=0x7f0d0107;

    public static final int pref_hexdump_desc=0x7f0d0108;

    public static final int pref_highlight_terms=0x7f0d0109;

    public static final int pref_no_suggestions=0x7f0d010a;

    public static final int pref_no_suggestions_desc=0x7f0d010b;

    public static final int pref_remove_saved_search_terms=0x7f0d010c;

    public static final int pref_remove_saved_search_terms_msg=0x7f0d010d;

    public static final int pref_remove_saved_search_terms_summary=0x7f0d010e;

    public static final int pref_restrict_secondary_users_access_summary=0x7f0d010f;

    public static final int pref_restrict_secondary_users_access_title=0x7f0d0110;

    public static final int pref_save_search_terms=0x7f0d0111;

    public static final int pref_save_search_terms_off=0x7f0d0112;

    public static final int pref_save_search_terms_on=0x7f0d0113;

    public static final int pref_search=0x7f0d0114;

    public static final int pref_search_privacity_category=0x7f0d0115;

    public static final int pref_search_results_category=0x7f0d0116;

    public static final int pref_show_relevance_widget=0x7f0d0117;

    public static final int pref_sort_search_results_mode=0x7f0d0118;

    public static final int pref_sort_search_results_mode_name=0x7f0d0119;

    public static final int pref_sort_search_results_mode_none=0x7f0d011a;

    public static final int pref_sort_search_results_mode_relevance=0x7f0d011b;

    public static final int pref_syntax_highlight=0x7f0d011c;

    public static final int pref_syntax_highlight_color_scheme=0x7f0d011d;

    public static final int pref_syntax_highlight_color_scheme_desc=0x7f0d011e;

    public static final int pref_syntax_highlight_desc=0x7f0d011f;

    public static final int pref_syntax_sh_use_theme_default=0x7f0d0120;

    public static final int pref_syntax_sh_use_theme_default_desc=0x7f0d0121;

    public static final int pref_themes=0x7f0d0122;

    public static final int pref_themes_confirmation=0x7f0d0123;

    public static final int pref_themes_no_preview=0x7f0d0124;

    public static final int pref_themes_not_found=0x7f0d0125;

    public static final int pref_themes_selection_category=0x7f0d0126;

    public static final int pref_themes_set_theme=0x7f0d0127;

    public static final int pref_use_flinger=0x7f0d0128;

    public static final int pref_use_flinger_summary=0x7f0d0129;

    public static final int pref_word_wrap=0x7f0d012a;

    /**
     * The constants are sorted by name, not by ID, and the entry indices are not contiguous. Here
     * 0x012a is followed by 0x0349 and then 0x043c. No ID can be worked out from a neighbour by
     * adding an offset, and listing order says nothing about entry order.
     */
    public static final int privacy_guard_dialog_summary=0x7f0d0349;

    public static final int privacy_guard_dialog_title=0x7f0d043c;

    public static final int prohibit=0x7f0d034a;

    public static final int prohibit_value=0x7f0d034b;

    public static final int property=0x7f0d01dc;

    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0d043d;

    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0d043e;

    public static final int pull_to_refresh_from_bottom_release_label=0x7f0d043f;

    public static final int pull_to_refresh_pull_label=0x7f0d0440;

    public static final int pull_to_refresh_refreshing_label=0x7f0d0441;

    public static final int pull_to_refresh_release_label=0x7f0d0442;

    public static final int reboot=0x7f0d034c;

    public static final int reboot_btn=0x7f0d034d;

    public static final int reboot_btn_v2=0x7f0d034e;

    public static final int reboot_confirm=0x7f0d034f;

    public static final int reboot_confirm_btn=0x7f0d01dd;

    public static final int reboot_confirm_question=0x7f0d0350;

    public static final int reboot_tip=0x7f0d0351;

    public static final int red_value=0x7f0d0443;

    public static final int refresh_time_tips=0x7f0d025d;

    public static final int refuse_adb_install=0x7f0d0352;

    public static final int rename=0x7f0d01de;

    public static final int rename_file_title=0x7f0d01df;

    public static final int rename_title=0x7f0d01e0;

    public static final int renameing=0x7f0d01e1;

    public static final int retry=0x7f0d01e2;

    public static final int ringtone_silent=0x7f0d0444;

    public static final int ringtones_name=0x7f0d01e3;

    public static final int root_dir=0x7f0d0445;

    public static final int root_directory_name=0x7f0d012b;

    public static final int scale_x=0x7f0d0446;

    public static final int scale_y=0x7f0d0447;

    public static final int search=0x7f0d012c;

    public static final int search_bar=0x7f0d0353;

    public static final int search_btp=0x7f0d01e4;

    public static final int search_error_msg=0x7f0d012d;

    public static final int search_few_characters_msg=0x7f0d012e;

    public static final int search_few_characters_title=0x7f0d012f;

    public static final int search_found_items_in_directory=0x7f0d0130;

    public static final int search_hint=0x7f0d0131;

    public static final int search_no_results_msg=0x7f0d0132;

    public static final int search_result_name=0x7f0d0133;

    public static final int search_terms=0x7f0d0134;

    public static final int search_voice_hint=0x7f0d0135;

    public static final int searching=0x7f0d0136;

    public static final int searching_action_label=0x7f0d0137;

    public static final int security_warning_extract=0x7f0d0138;

    public static final int select=0x7f0d0139;

    public static final int select_all=0x7f0d01e5;

    public static final int select_copy_dir=0x7f0d01e6;

    public static final int select_cut_dir=0x7f0d01e7;

    public static final int select_files=0x7f0d01e8;

    public static final int select_mdf_dir=0x7f0d01e9;

    public static final int select_no=0x7f0d01ea;

    public static final int select_none=0x7f0d01eb;

    public static final int select_unzip_dir=0x7f0d01ec;

    public static final int selection_folders_and_files=0x7f0d013a;

    public static final int send_give=0x7f0d0354;

    public static final int send_to=0x7f0d0355;

    public static final int server_exception=0x7f0d025e;

    public static final int setup_self=0x7f0d0356;

    public static final int share=0x7f0d01ed;

    public static final int share_browser_add_bookmark=0x7f0d0357;

    public static final int share_browser_add_collect=0x7f0d0358;

    public static final int share_browser_add_home=0x7f0d0359;

    public static final int share_browser_copy_link=0x7f0d035a;

    public static final int share_browser_save_page=0x7f0d035b;

    public static final int share_browser_search=0x7f0d035c;

    public static final int share_browser_send_deskTop=0x7f0d035d;

    public static final int share_cancel=0x7f0d035e;

    public static final int share_dialog_message=0x7f0d025f;

    public static final int share_email_share_to_letv_cloud=0x7f0d035f;

    public static final int share_gallery_detail=0x7f0d0360;

    public static final int share_gallery_download=0x7f0d0361;

    public static final int share_gallery_set_contact_photo=0x7f0d0362;

    public static final int share_gallery_set_ppt=0x7f0d0363;

    public static final int share_gallery_set_wallpaper=0x7f0d0364;

    public static final int share_gallery_to_dlna=0x7f0d0365;

    public static final int share_manager=0x7f0d0260;

    public static final int share_send_to=0x7f0d0448;

    public static final int share_show_more=0x7f0d0366;

    public static final int share_title=0x7f0d01ee;

    public static final int share_to=0x7f0d0261;

    public static final int shell_optional_commands=0x7f0d0449;

    public static final int shell_required_commands=0x7f0d044a;

    public static final int shortcut_creation_failed_msg=0x7f0d013b;

    public static final int shortcut_creation_success_msg=0x7f0d013c;

    public static final int shortcut_failed_msg=0x7f0d013d;

    public static final int shutdow_btn=0x7f0d0367;

    public static final int shutdown_tip=0x7f0d0368;

    public static final int sina_name=0x7f0d01ef;

    public static final int size_bytes=0x7f0d013e;

    public static final int size_gigabytes=0x7f0d013f;

    public static final int size_kilobytes=0x7f0d0140;

    public static final int size_megabytes=0x7f0d0141;

    public static final int sohu_name=0x7f0d01f0;

    public static final int sort=0x7f0d01f1;

    public static final int sort_by_date_asc=0x7f0d0142;

    public static final int sort_by_date_desc=0x7f0d0143;

    public static final int sort_by_filename=0x7f0d01f2;

    public static final int sort_by_name_asc=0x7f0d0144;

    public static final int sort_by_name_desc=0x7f0d0145;

    public static final int sort_by_size_asc=0x7f0d01f3;

    public static final int sort_by_time=0x7f0d01f4;

    public static final int sort_by_type_asc=0x7f0d01f5;

    public static final int sort_by_type_desc=0x7f0d0369;

    public static final int sort_type_title=0x7f0d036a;

    public static final int stick=0x7f0d01f6;

    public static final int support_for_your_app=0x7f0d01f7;

    public static final int system_dir=0x7f0d044b;

    public static final int system_props_file=0x7f0d044c;

    public static final int tencent_name=0x7f0d01f8;

    public static final int theme_default_description=0x7f0d0146;

    public static final int theme_default_name=0x7f0d0147;

    public static final int themes_author=0x7f0d0148;

    public static final int timeseparator=0x7f0d044d;

    public static final int tips_not_support_drive=0x7f0d027e;

    public static final int tips_unbind_phone=0x7f0d036b;

    public static final int title_activity_setting=0x7f0d044e;

    public static final int title_select_choice=0x7f0d0262;

    public static final int title_select_item=0x7f0d036c;

    public static final int title_select_no=0x7f0d01f9;

    public static final int title_select_txt=0x7f0d0275;

    public static final int title_storage_cloud=0x7f0d036d;

    public static final int title_storage_ledrive=0x7f0d0263;

    public static final int today=0x7f0d01fa;

    public static final int try_agin=0x7f0d036e;

    public static final int unknown=0x7f0d01fb;

    public static final int unkonw_file=0x7f0d01fc;

    public static final int unzip_btn=0x7f0d01fd;

    public static final int unzip_confirm_btn=0x7f0d01fe;

    public static final int unzip_exception=0x7f0d01ff;

    public static final int unzip_exit=0x7f0d0200;

    public static final int unzip_other_confirm_btn=0x7f0d0201;

    public static final int unzip_params_wrong=0x7f0d0202;

    public static final int unzip_passwoed_exception=0x7f0d0203;

    public static final int unzip_unsupport=0x7f0d0204;

    public static final int unzip_wrong_title=0x7f0d0205;

    public static final int unziping=0x7f0d0206;

    public static final int updownload_added_tips=0x7f0d036f;

    public static final int updownload_all_cancel=0x7f0d0370;

    public static final int updownload_all_pause=0x7f0d0371;

    public static final int updownload_all_resume=0x7f0d0372;

    public static final int updownload_cancel=0x7f0d0373;

    public static final int updownload_cancel_confirm_title=0x7f0d0374;

    public static final int updownload_complete=0x7f0d0375;

    public static final int updownload_continue=0x7f0d0376;

    public static final int updownload_des=0x7f0d0377;

    public static final int updownload_downloading=0x7f0d0378;

    public static final int updownload_duplicate_tips=0x7f0d0379;

    public static final int updownload_empty_msg=0x7f0d037a;

    public static final int updownload_fail=0x7f0d037b;

    public static final int updownload_filename=0x7f0d037c;

    public static final int updownload_hide=0x7f0d037d;

    public static final int updownload_left_time=0x7f0d037e;

    public static final int updownload_left_time_calculating=0x7f0d037f;

    public static final int updownload_left_time_init=0x7f0d0380;

    public static final int updownload_mutil_files_name=0x7f0d0381;

    public static final int updownload_notification_title=0x7f0d0382;

    public static final int updownload_pause=0x7f0d0383;

    public static final int updownload_progress=0x7f0d0384;

    public static final int updownload_single_file_name=0x7f0d0385;

    public static final int updownload_source=0x7f0d0386;

    public static final int updownload_speed=0x7f0d0387;

    public static final int updownload_speed_default=0x7f0d044f;

    public static final int updownload_speed_init=0x7f0d0388;

    public static final int updownload_title=0x7f0d0389;

    public static final int updownload_updownloading=0x7f0d038a;

    public static final int updownload_uploading=0x7f0d038b;

    public static final int updownload_waiting=0x7f0d038c;

    public static final int updownload_waiting_download=0x7f0d038d;

    public static final int updownload_waiting_upload=0x7f0d038e;

    public static final int upload=0x7f0d0264;

    public static final int upload_error=0x7f0d0265;

    /**
     * The digits belong to the name only. The value is 0x7f0d0266, not 2107, and the same holds
     * for the other numbered names below.
     */
    public static final int upload_error_2107=0x7f0d0266;

    public static final int upload_error_2108=0x7f0d0267;

    public static final int upload_error_2109=0x7f0d0268;

    public static final int upload_error_2110=0x7f0d0269;

    public static final int upload_exceed_limit=0x7f0d038f;

    public static final int upload_manager=0x7f0d026a;

    public static final int upload_no_file=0x7f0d026b;

    public static final int upload_title=0x7f0d026c;

    public static final int upload_video_error=0x7f0d0390;

    public static final int upload_video_error_en=0x7f0d0450;

    public static final int uploading=0x7f0d026d;

    public static final int usb_storage=0x7f0d0149;

    public static final int video_empty_name=0x7f0d0395;

    public static final int video_name=0x7f0d0207;

    public static final int waiting_dialog_analizing_msg=0x7f0d014a;

    public static final int waiting_dialog_compressing_msg=0x7f0d014b;

    public static final int waiting_dialog_compressing_title=0x7f0d014c;

    public static final int waiting_dialog_copying_msg=0x7f0d014d;

    public static final int waiting_dialog_copying_title=0x7f0d014e;

    public static final int waiting_dialog_deleting_msg=0x7f0d014f;

    public static final int waiting_dialog_deleting_title=0x7f0d0150;

    public static final int waiting_dialog_extracting_msg=0x7f0d0151;

    public static final int waiting_dialog_extracting_title=0x7f0d0152;

    public static final int waiting_dialog_moving_msg=0x7f0d0153;

    public static final int waiting_dialog_moving_title=0x7f0d0154;

    public static final int waiting_dialog_msg=0x7f0d0155;

    public static final int warning_title=0x7f0d0156;

    public static final int week=0x7f0d0208;

    public static final int weibo_name=0x7f0d0391;

    public static final int welcome_msg=0x7f0d0157;

    public static final int welcome_title=0x7f0d0158;

    public static final int xlistview_footer_hint_normal=0x7f0d026e;

    public static final int xlistview_footer_hint_ready=0x7f0d026f;

    public static final int xlistview_header_hint_loading=0x7f0d0270;

    public static final int xlistview_header_hint_normal=0x7f0d0209;

    public static final int xlistview_header_hint_ready=0x7f0d0271;

    public static final int xlistview_header_last_time=0x7f0d0272;

    public static final int year=0x7f0d020a;

    public static final int yes=0x7f0d0159;

    public static final int yesterday=0x7f0d020b;

    public static final int zip_title=0x7f0d020c;
    }

    /**
     * Style identifiers. The same two rules hold: each value must match the resource table, and
     * values are compiled into every class that reads them. The 276 entries use each value from
     * 2131951616 to 2131951891 exactly once, since 2131951891 - 2131951616 + 1 = 276. A duplicated
     * or skipped value therefore shows up as a break in that span.
     */
    public static final class StyleIds {
        /**
         * Name order and value order differ within the first few entries. AlertDialogEui holds
         * 2131951619 while the two AlertDialog_ names after it hold 2131951617 and 2131951618.
         */
        public static final int AcBar_titleStyle = 2131951616;
        public static final int AlertDialogEui = 2131951619;
        public static final int AlertDialog_DeviceDefault_Leui = 2131951617;
        public static final int AlertDialog_Leui = 2131951618;
        /**
         * AnimationFade, listed after the Animation_ names, holds 2131951626. The Animation_ names
         * in between take 2131951621 to 2131951625.
         */
        public static final int Animation = 2131951620;
        public static final int AnimationFade = 2131951626;
        public static final int Animation_Eui = 2131951621;
        public static final int Animation_Eui_Activity = 2131951622;
        public static final int Animation_Leui = 2131951623;
        public static final int Animation_Leui_Dialog = 2131951624;
        public static final int Animation_RecentApplications = 2131951625;
        public static final int AppBaseTheme = 2131951627;
        public static final int AppTheme = 2131951628;
        public static final int CategoryButtonCountStyle = 2131951629;
        public static final int CategoryButtonIconStyle = 2131951630;
        public static final int CategoryButtonStyle = 2131951631;
        public static final int CategoryButtonTextStyle = 2131951632;
        public static final int ClearUpStyle = 2131951633;
        public static final int CustomDialog = 2131951634;
        public static final int CustomProgressDialog = 2131951635;
        public static final int DialogWindowTitle_Material_Leui = 2131951636;
        public static final int DialogWindowTitle_Material_Light_Leui = 2131951637;
        public static final int Dialog_MaskLayer = 2131951638;
        public static final int DivideLineStyle = 2131951639;
        public static final int Eui = 2131951640;
        public static final int Eui_Light = 2131951641;
        /**
         * This name is listed ahead of the FileManager_ entries but holds 2131951647, one past
         * their last value. The five FileManager_ names below use 2131951642 to 2131951646.
         */
        public static final int FileManagerActionModeTitleStyle = 2131951647;
        public static final int FileManager_Theme_Holo = 2131951642;
        public static final int FileManager_Theme_Holo_Light = 2131951643;
        public static final int FileManager_Theme_Holo_Light_Overlay = 2131951644;
        public static final int FileManager_Theme_Holo_Overlay = 2131951645;
        public static final int FileManager_Widget_ActionBar_White = 2131951646;
        public static final int LeAnimation = 2131951648;
        public static final int LeAnimation_LeFullscreenHandler = 2131951649;
        public static final int LeBubbleTextView = 2131951650;
        public static final int LeBubbleTextView_Dark = 2131951651;
        public static final int LeBubbleTextView_Light = 2131951652;
        public static final int LeEmptyView = 2131951653;
        public static final int LeEmptyView_Button_Holo = 2131951654;
        public static final int LeEmptyView_NetworkAbnormal = 2131951655;
        public static final int LeEmptyView_NoData = 2131951656;
        public static final int LeEmptyView_NoNetwork = 2131951657;
        public static final int LeEmptyView_TextView = 2131951658;
        public static final int LeFileManagerActionModeTheme = 2131951659;
        public static final int MainTheme = 2131951660;
        public static final int MenuTextStyle = 2131951661;
        public static final int MultiChoiceAdapter_DefaultSelectedItemStyle = 2131951662;
        public static final int NumberProgressBar_Beauty_Red = 2131951663;
        public static final int NumberProgressBar_Default = 2131951664;
        public static final int NumberProgressBar_Funny_Orange = 2131951665;
        public static final int NumberProgressBar_Grace_Yellow = 2131951666;
        public static final int NumberProgressBar_Passing_Green = 2131951667;
        public static final int NumberProgressBar_Relax_Blue = 2131951668;
        public static final int NumberProgressBar_Twinkle_Night = 2131951669;
        public static final int NumberProgressBar_Warning_Red = 2131951670;
        /**
         * Preference holds 2131951671, but the next two names hold 2131951698 and 2131951699. The
         * Preference_ names after them return to 2131951672 through 2131951697. A value is not one
         * more than the line above it.
         */
        public static final int Preference = 2131951671;
        public static final int PreferenceFragmentList = 2131951698;
        public static final int PreferenceHeaderList = 2131951699;
        public static final int Preference_Category = 2131951672;
        public static final int Preference_Eui = 2131951673;
        public static final int Preference_Eui_Category = 2131951674;
        public static final int Preference_Eui_CheckBoxPreference = 2131951675;
        public static final int Preference_Eui_DialogPreference = 2131951676;
        public static final int Preference_Eui_DialogPreference_YesNoPreference = 2131951677;
        public static final int Preference_Eui_Information = 2131951678;
        public static final int Preference_Eui_SwitchPreference = 2131951679;
        public static final int Preference_Leui = 2131951680;
        public static final int Preference_Leui_Category = 2131951681;
        public static final int Preference_Leui_CheckboxPreference = 2131951682;
        public static final int Preference_Leui_DialogPreference = 2131951683;
        public static final int Preference_Leui_DialogPreference_EditTextPreference = 2131951684;
        public static final int Preference_Leui_DialogPreference_YesNoPreference = 2131951685;
        public static final int Preference_Leui_Information = 2131951686;
        public static final int Preference_Leui_LeDialogPreference = 2131951687;
        public static final int Preference_Leui_LeEditDialogPreference = 2131951688;
        public static final int Preference_Leui_LeEditTextPreference = 2131951689;
        public static final int Preference_Leui_LeListPreference = 2131951690;
        public static final int Preference_Leui_LePassWordPreference = 2131951691;
        public static final int Preference_Leui_LeRadioGroupPreference = 2131951692;
        public static final int Preference_Leui_LeRadioPreference = 2131951693;
        public static final int Preference_Leui_PreferenceScreen = 2131951694;
        public static final int Preference_Leui_RingtonePreference = 2131951695;
        public static final int Preference_Leui_SeekBarPreference = 2131951696;
        public static final int Preference_Leui_SwitchPreference = 2131951697;
        public static final int SlideTheme = 2131951700;
        public static final int TextAppearance_Eui = 2131951701;
        public static final int TextAppearance_Eui_Body1 = 2131951702;
        public static final int TextAppearance_Eui_Body2 = 2131951703;
        public static final int TextAppearance_Eui_Button = 2131951704;
        public static final int TextAppearance_Eui_Large = 2131951705;
        public static final int TextAppearance_Eui_Large_Inverse = 2131951706;
        public static final int TextAppearance_Eui_Medium = 2131951707;
        public static final int TextAppearance_Eui_Medium_Inverse = 2131951708;
        public static final int TextAppearance_Eui_SearchResult = 2131951709;
        public static final int TextAppearance_Eui_SearchResult_Subtitle = 2131951710;
        public static final int TextAppearance_Eui_SearchResult_Title = 2131951711;
        public static final int TextAppearance_Eui_Small = 2131951712;
        public static final int TextAppearance_Eui_Small_Inverse = 2131951713;
        public static final int TextAppearance_Eui_Subhead = 2131951714;
        public static final int TextAppearance_Eui_Title = 2131951715;
        public static final int TextAppearance_Eui_Widget = 2131951716;
        public static final int TextAppearance_Eui_Widget_ActionBar_Menu = 2131951717;
        public static final int TextAppearance_Eui_Widget_ActionBar_Title = 2131951718;
        public static final int TextAppearance_Eui_Widget_Button = 2131951719;
        public static final int TextAppearance_Leui = 2131951720;
        public static final int TextAppearance_Leui_ItemSummary = 2131951721;
        public static final int TextAppearance_Leui_ItemTitle = 2131951722;
        public static final int TextAppearance_Leui_ItemValues = 2131951723;
        public static final int TextAppearance_Leui_Large = 2131951724;
        public static final int TextAppearance_Leui_Medium = 2131951725;
        public static final int TextAppearance_Leui_Small = 2131951726;
        public static final int TextAppearance_Leui_Widget = 2131951727;
        public static final int TextAppearance_Leui_Widget_Button = 2131951728;
        public static final int TextAppearance_Leui_Widget_TextView = 2131951729;
        public static final int TextAppearance_Leui_Widget_TextView_SpinnerDropdownItem = 2131951730;
        public static final int TextAppearance_Leui_Widget_TextView_SpinnerItem = 2131951731;
        public static final int TextAppearance_Material_DialogWindowTitle_Leui = 2131951732;
        public static final int TextAppearance_Material_Subhead_Leui = 2131951733;
        public static final int TextAppearance_Material_Widget_ActionBar_Menu_Leui = 2131951734;
        public static final int TextAppearance_Material_Widget_ActionBar_Title_Leui = 2131951735;
        public static final int Theme_BlackActionBar_ActionBar_Overlay = 2131951736;
        public static final int Theme_DeviceDefault_Dialog = 2131951737;
        public static final int Theme_DeviceDefault_Dialog_Alert = 2131951738;
        public static final int Theme_DeviceDefault_Dialog_Alert_Leui = 2131951739;
        public static final int Theme_DeviceDefault_Dialog_Leui = 2131951740;
        public static final int Theme_Dialog_AppError_Leui = 2131951741;
        public static final int Theme_Dialog_RecentApplications_Leui = 2131951742;
        public static final int Theme_Eui = 2131951743;
        public static final int Theme_Eui_Light = 2131951744;
        public static final int Theme_Eui_Light_PreferenceActivity = 2131951745;
        public static final int Theme_Leui = 2131951746;
        public static final int Theme_Leui_Dialog = 2131951747;
        public static final int Theme_Leui_Dialog_Alert = 2131951748;
        public static final int Theme_Leui_Wallpaper = 2131951749;
        public static final int Theme_Leui_Wallpaper_NoTitleBar = 2131951750;
        public static final int ThemeOverlay_Eui = 2131951751;
        public static final int ThemeOverlay_Eui_ActionBar = 2131951752;
        public static final int ThemeOverlay_Eui_Dialog = 2131951753;
        public static final int ThemeOverlay_Eui_Dialog_Alert = 2131951754;
        public static final int ThemeOverlay_Eui_Dialog_Alert_Light = 2131951755;
        public static final int ThemeOverlay_Eui_Light = 2131951756;
        public static final int VolumeAdjustAnim = 2131951757;
        public static final int Widget_Eui = 2131951758;
        public static final int Widget_Eui_ActionBar = 2131951759;
        public static final int Widget_Eui_ActionBar_Solid = 2131951760;
        public static final int Widget_Eui_ActionBar_Solid_Light = 2131951761;
        public static final int Widget_Eui_ActionButton = 2131951762;
        public static final int Widget_Eui_ActionButton_Overflow = 2131951763;
        public static final int Widget_Eui_Avatar = 2131951764;
        public static final int Widget_Eui_Avatar_Comment = 2131951765;
        public static final int Widget_Eui_Avatar_List = 2131951766;
        public static final int Widget_Eui_Button = 2131951767;
        public static final int Widget_Eui_Button_AlertDialog = 2131951768;
        public static final int Widget_Eui_Button_Dark = 2131951769;
        public static final int Widget_Eui_Button_Holo = 2131951770;
        public static final int Widget_Eui_Button_Pure = 2131951771;
        public static final int Widget_Eui_Button_Twostate = 2131951772;
        public static final int Widget_Eui_EditText = 2131951773;
        public static final int Widget_Eui_EditText_Multiline = 2131951774;
        public static final int Widget_Eui_EditText_Multiline_Light = 2131951775;
        public static final int Widget_Eui_EditText_Multiline_Light_Dialog = 2131951776;
        public static final int Widget_Eui_EditText_SingleLine = 2131951777;
        public static final int Widget_Eui_EditText_SingleLine_Light = 2131951778;
        public static final int Widget_Eui_EditText_SingleLine_Light_Dialog = 2131951779;
        public static final int Widget_Eui_FloatingActionButton = 2131951780;
        public static final int Widget_Eui_ProgressBar = 2131951781;
        public static final int Widget_Eui_ProgressBar_Horizontal = 2131951782;
        public static final int Widget_Eui_SearchView = 2131951783;
        public static final int Widget_Eui_SearchView_ActionBar = 2131951784;
        public static final int Widget_Eui_SeekBar = 2131951785;
        public static final int Widget_Eui_SeekBar_Light = 2131951786;
        public static final int Widget_Eui_Toolbar = 2131951787;
        public static final int Widget_Holo_CompoundButton = 2131951788;
        public static final int Widget_Holo_CompoundButton_Switch = 2131951789;
        public static final int Widget_Leui = 2131951790;
        /**
         * Listed between Widget_Leui and Widget_Leui_Checkbox because 'C' sorts before '_'. Its
         * six entries still hold 2131951822 to 2131951827, after every Widget_Leui_ value, which
         * ends at 2131951821.
         */
        public static final int Widget_LeuiCommon = 2131951822;
        public static final int Widget_LeuiCommon_AutoCompleteTextView = 2131951823;
        public static final int Widget_LeuiCommon_AutoCompleteTextView_Light = 2131951824;
        public static final int Widget_LeuiCommon_SearchView = 2131951825;
        public static final int Widget_LeuiCommon_SearchView_Light = 2131951826;
        public static final int Widget_LeuiCommon_SearchView_Transparent = 2131951827;
        /**
         * The Widget_Leui_ names resume at 2131951791, directly after Widget_Leui's 2131951790.
         * They run without a gap to 2131951821, so the LeuiCommon lines above sit outside this
         * sequence.
         */
        public static final int Widget_Leui_Checkbox = 2131951791;
        public static final int Widget_Leui_DropDownItem = 2131951792;
        public static final int Widget_Leui_DropDownItem_Spinner = 2131951793;
        public static final int Widget_Leui_EditText = 2131951794;
        public static final int Widget_Leui_EditText_Dark = 2131951795;
        public static final int Widget_Leui_EditText_Dark_Dialog = 2131951796;
        public static final int Widget_Leui_EditText_Light = 2131951797;
        public static final int Widget_Leui_EditText_Light_Dialog = 2131951798;
        public static final int Widget_Leui_EditText_Multiline = 2131951799;
        public static final int Widget_Leui_ExpandableListView = 2131951800;
        public static final int Widget_Leui_ExpandableListView_White = 2131951801;
        public static final int Widget_Leui_LeListView = 2131951802;
        public static final int Widget_Leui_LeProgressbarStyle = 2131951803;
        public static final int Widget_Leui_ListPopupWindow = 2131951804;
        public static final int Widget_Leui_ListView = 2131951805;
        public static final int Widget_Leui_ListView_DropDown = 2131951806;
        public static final int Widget_Leui_ListView_White = 2131951807;
        public static final int Widget_Leui_ModifiedGalleryStyle = 2131951808;
        public static final int Widget_Leui_PopupMenu = 2131951809;
        public static final int Widget_Leui_PopupWindow = 2131951810;
        public static final int Widget_Leui_ProgressbarStyle = 2131951811;
        public static final int Widget_Leui_PullToRefreshBase = 2131951812;
        public static final int Widget_Leui_PullToRefreshBase_PullToRefreshListView = 2131951813;
        public static final int Widget_Leui_Seekbar = 2131951814;
        public static final int Widget_Leui_Spinner = 2131951815;
        public static final int Widget_Leui_StaggeredGridView = 2131951816;
        public static final int Widget_Leui_Switch = 2131951817;
        public static final int Widget_Leui_TextView = 2131951818;
        public static final int Widget_Leui_TextView_ListSeparator = 2131951819;
        public static final int Widget_Leui_TextView_SpinnerItem = 2131951820;
        public static final int Widget_Leui_leListPreferenceViewStyle = 2131951821;
        /**
         * The four Widget_Material_ button bar names are not in value order. The one ending
         * Light_Button_ButtonBar_, listed last, holds 2131951830. The two Light_ButtonBar names
         * before it hold 2131951831 and 2131951832.
         */
        public static final int Widget_Material_ActionBar_Leui = 2131951828;
        public static final int Widget_Material_Button_ButtonBar_ = 2131951829;
        public static final int Widget_Material_Light_ButtonBar = 2131951831;
        public static final int Widget_Material_Light_ButtonBar_AlertDialog = 2131951832;
        public static final int Widget_Material_Light_Button_ButtonBar_ = 2131951830;
        public static final int WindowTitleEui = 2131951833;
        /**
         * From here to the end, lower-case names follow the upper-case ones in listing order.
         * Their values continue without a gap from 2131951834 to 2131951891, after
         * WindowTitleEui's 2131951833.
         */
        public static final int actionButtonStyle_Leui = 2131951834;
        public static final int actionbar_def_style = 2131951835;
        public static final int actionbar_main_style = 2131951836;
        public static final int actionbar_title_style = 2131951837;
        public static final int anim_popup = 2131951838;
        public static final int anim_top_in_out = 2131951839;
        public static final int breadcrumb_actionbar_buttom = 2131951840;
        public static final int breadcrumb_elemement = 2131951841;
        public static final int breadcrumb_item = 2131951842;
        public static final int console_text_appearance = 2131951843;
        public static final int dialog_title_text_appearance = 2131951844;
        public static final int drawer_header = 2131951845;
        public static final int hexeditor_text_appearance = 2131951846;
        public static final int horizontal_divider = 2131951847;
        public static final int leActionBarBottomSliderTheme = 2131951848;
        public static final int leBottomSheetAnimationStyleTop = 2131951849;
        public static final int leBottomSheetThemeTop = 2131951850;
        public static final int leDialogWindowTitle = 2131951851;
        public static final int leDivider = 2131951852;
        public static final int leGroupHeader = 2131951853;
        public static final int leLicenceDialogTheme = 2131951854;
        public static final int leLicenceDialogThemeIn = 2131951855;
        public static final int leLicenceWindowAnimationStyle = 2131951856;
        public static final int leLicenceWindowAnimationStyleIn = 2131951857;
        public static final int leListItemLayout = 2131951858;
        public static final int leListItemMainText = 2131951859;
        public static final int leListItemSecondText = 2131951860;
        public static final int leRatingBar = 2131951861;
        public static final int leShareActivityTheme = 2131951862;
        public static final int leShareDialogStyle = 2131951863;
        public static final int leShareWindowAnimationStyle = 2131951864;
        public static final int leTopSlideToast = 2131951865;
        public static final int lecloud_buttom_text_style1 = 2131951866;
        public static final int lecloud_title_style = 2131951867;
        /**
         * The digits and hex-like parts of these names are only part of each identifier. The
         * values follow the same consecutive run as the entries around them, 2131951868 to
         * 2131951880, and nothing in the names feeds into them.
         */
        public static final int letv_11_54bceb = 2131951868;
        public static final int letv_text_11_ffdfdfdf = 2131951869;
        public static final int letv_text_13_ffeaeaea = 2131951870;
        public static final int letv_text_13_ffffffff = 2131951871;
        public static final int letv_text_14_ff969696 = 2131951872;
        public static final int letv_text_14_ffffffff = 2131951873;
        public static final int letv_text_15_blue_white_style = 2131951874;
        public static final int letv_text_15_ff00a0e9 = 2131951875;
        public static final int letv_text_15_ffa1a1a1 = 2131951876;
        public static final int letv_text_15_ffececec = 2131951877;
        public static final int letv_text_17_blue_white = 2131951878;
        public static final int letv_text_20_ffffffff = 2131951879;
        public static final int letv_text_30_bold_shadow_ffffff = 2131951880;
        public static final int myAlertDialog = 2131951881;
        public static final int myDialogWindowTitle = 2131951882;
        public static final int myPreferenceFragment = 2131951883;
        public static final int myprogress = 2131951884;
        public static final int navigation_grid = 2131951885;
        public static final int primary_text_appearance = 2131951886;
        public static final int primary_text_appearance_nohighlight = 2131951887;
        public static final int secondary_text_appearance = 2131951888;
        public static final int title_text_appearance = 2131951889;
        public static final int vertical_divider = 2131951890;
        public static final int windowAnimationStyle_Leui = 2131951891;
    }

    /**
   * Raw resource IDs, all with the type byte 0x0a. The three entries run 0x0000 to 0x0002 in name
   * order. Raw resources are read as byte streams, for example through Resources.openRawResource.
   */
    public static final class RawRes {
    public static final int aid=0x7f0a0000;

    public static final int changelog=0x7f0a0001;

    public static final int mime_types=0x7f0a0002;
    }

    /**
   * Plural resource IDs, all with the type byte 0x0c. They are resolved with
   * Resources.getQuantityString or getQuantityText, which pick a form from a count. For example,
   * getQuantityString(n_files, 3, 3) chooses the form for a count of three and formats 3 into it.
   */
    public static final class PluralsRes {
    public static final int delate_folers=0x7f0c0008;

    public static final int delate_money_folers=0x7f0c0005;

    public static final int le_string_file_item=0x7f0c0006;

    public static final int le_string_file_items=0x7f0c0009;

    /**
     * Across these fourteen constants the entry indices cover 0x0000 to 0x000d with no gaps, but
     * not in name order. n_files is entry 0, while delate_folers, listed first, is entry 8.
     */
    public static final int n_files=0x7f0c0000;

    public static final int n_folders=0x7f0c0001;

    public static final int pattern_day=0x7f0c000a;

    public static final int pattern_hour=0x7f0c000b;

    public static final int pattern_minute=0x7f0c000c;

    public static final int pattern_second=0x7f0c000d;

    public static final int pictures_name_singlular=0x7f0c0007;

    public static final int search_found_items=0x7f0c0002;

    public static final int selection_files=0x7f0c0003;

    public static final int selection_folders=0x7f0c0004;
    }

    /**
   * Mipmap resource IDs, with the type byte 0x03. The only entry, ic_launcher, is index 0.
   */
    public static final class MipmapRes {
    public static final int ic_launcher=0x7f030000;
    }

    /**
   * Menu resource IDs, all with the type byte 0x14. The sixteen entries run 0x0000 to 0x000f in
   * the same order as the names. They are passed to MenuInflater.inflate to fill a Menu.
   */
    public static final class MenuRes {
    public static final int actionmode_menu=0x7f140000;

    public static final int actions=0x7f140001;

    public static final int apk_menu=0x7f140002;

    public static final int category_menu=0x7f140003;

    public static final int drawer=0x7f140004;

    public static final int drive_actionmode_menu=0x7f140005;

    public static final int drive_menu=0x7f140006;

    public static final int drive_upload_menu=0x7f140007;

    public static final int editor=0x7f140008;

    public static final int history=0x7f140009;

    public static final int home_menu=0x7f14000a;

    public static final int image_dir_menu=0x7f14000b;

    public static final int navigation=0x7f14000c;

    public static final int navigation_menu=0x7f14000d;

    public static final int select_menu=0x7f14000e;

    public static final int updownload_manager_menu=0x7f14000f;
    }

    /**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Callers get the number copied in when they compile, so after changing a value every
 * class that reads it must be rebuilt or it keeps the old number.
 */
    /**
     * All values in this class share the high half 0x7f04. The low half runs from 0x0000 to 0x011f
     * with no gaps, in the same order as the names. That gives 288 entries, and each one is one
     * more than the entry above it.
     */
    public static final class LayoutRes {
        /**
         * The numbers are fixed and not looked up by name. Renaming a field keeps its number and
         * changes nothing at run time, and changing a number keeps the name.
         */
        public static final int action_loading=0x7f040000;
        public static final int activity_choose=0x7f040001;
        public static final int activity_cleanup=0x7f040002;
        public static final int activity_empty=0x7f040003;
        public static final int activity_file_manager=0x7f040004;
        public static final int activity_image_detail=0x7f040005;
        public static final int activity_main=0x7f040006;
        public static final int activity_maint_noslide=0x7f040007;
        public static final int activity_select=0x7f040008;
        public static final int activity_updownload_manage=0x7f040009;
        public static final int adapter_apkobj_item=0x7f04000a;
        public static final int adapter_appinfo_item=0x7f04000b;
        public static final int adapter_fileobj_item=0x7f04000c;
        public static final int adapter_image_dir_item=0x7f04000d;
        public static final int adapter_image_horizontal=0x7f04000e;
        public static final int adapter_image_item=0x7f04000f;
        public static final int adapter_moremenu=0x7f040010;
        public static final int adapter_moremenu_item=0x7f040011;
        public static final int adapter_updownload_item=0x7f040012;
        public static final int alert_dialog_eui=0x7f040013;
        public static final int apkitem_header=0x7f040014;
        public static final int associations_dialog=0x7f040015;
        public static final int associations_item=0x7f040016;
        public static final int bookmarks_item=0x7f040017;
        public static final int bottom_menu_bar=0x7f040018;
        public static final int breadcrumb_item=0x7f040019;
        public static final int breadcrumb_item_divider=0x7f04001a;
        public static final int breadcrumb_view=0x7f04001b;
        public static final int category_header=0x7f04001c;
        public static final int coc_scene1=0x7f04001d;
        public static final int coc_scene2=0x7f04001e;
        public static final int color_picker_pref_item=0x7f04001f;
        public static final int compute_checksum_dialog=0x7f040020;
        public static final int custom_action_bar=0x7f040021;
        public static final int dialog_check=0x7f040022;
        public static final int dialog_compress_progress=0x7f040023;
        public static final int dialog_loading=0x7f040024;
        public static final int dialog_message=0x7f040025;
        public static final int dialog_opt_view=0x7f040026;
        public static final int dialog_optimization=0x7f040027;
        public static final int dialog_property=0x7f040028;
        public static final int dialog_title=0x7f040029;
        public static final int dialog_un_file=0x7f04002a;
        public static final int drive_custom_action_bar=0x7f04002b;
        public static final int drive_inc_content=0x7f04002c;
        public static final int drive_inc_content_cover=0x7f04002d;
        public static final int drive_search_empty=0x7f04002e;
        public static final int editor=0x7f04002f;
        public static final int editview_layout=0x7f040030;
        public static final int empty_view=0x7f040031;
        public static final int execution_dialog=0x7f040032;
        public static final int expand_storage_item=0x7f040033;
        public static final int filemanager_title_bar=0x7f040034;
        public static final int filesystem_info_dialog=0x7f040035;
        public static final int fragment_about=0x7f040036;
        public static final int fragment_category=0x7f040037;
        public static final int fragment_disk_file=0x7f040038;
        public static final int fragment_image_detail=0x7f040039;
        public static final int fragment_image_dir=0x7f04003a;
        public static final int fragment_navigation=0x7f04003b;
        public static final int fragment_updownload_manage=0x7f04003c;
        public static final int fso_properties_dialog=0x7f04003d;
        public static final int group_divider=0x7f04003e;
        public static final int history_item=0x7f04003f;
        public static final int horizontal_divider=0x7f040040;
        public static final int in_downtoright=0x7f040041;
        public static final int inc_content=0x7f040042;
        public static final int inc_content_cover=0x7f040043;
        public static final int initial_directory=0x7f040044;
        public static final int inline_autocomplete=0x7f040045;
        public static final int input_name_dialog=0x7f040046;
        public static final int item_disk_file=0x7f040047;
        public static final int layout_filelist_top_tab=0x7f040048;
        public static final int layout_lesnackbar=0x7f040049;
        public static final int layout_lesnackbar_include=0x7f04004a;
        public static final int lc_search_dropdown_item_icons_2line=0x7f04004b;
        public static final int lc_search_dropdown_item_icons_2line_light=0x7f04004c;
        public static final int lc_search_view=0x7f04004d;
        public static final int le_actionbarbottomslider_layout=0x7f04004e;
        public static final int le_alert_dialog=0x7f04004f;
        public static final int le_alert_dialog_devicedefault=0x7f040050;
        public static final int le_alert_dialog_main=0x7f040051;
        public static final int le_alert_dialog_material_leui=0x7f040052;
        public static final int le_app_permission_bottemsheet=0x7f040053;
        public static final int le_app_permission_bottemsheet_item=0x7f040054;
        public static final int le_app_permission_item=0x7f040055;
        public static final int le_app_simple_permission_item=0x7f040056;
        public static final int le_banner=0x7f040057;
        public static final int le_bottom_btn_layout1=0x7f040058;
        public static final int le_bottom_btn_layout2=0x7f040059;
        public static final int le_bottom_tab_with_icon_only=0x7f04005a;
        public static final int le_bottom_tab_with_icon_title=0x7f04005b;
        public static final int le_bottom_widget_1_tab_with_icon_only=0x7f04005c;
        public static final int le_bottom_widget_1_tab_with_icon_title=0x7f04005d;
        public static final int le_bottom_widget_2_tabs_with_icon_only=0x7f04005e;
        public static final int le_bottom_widget_2_tabs_with_icon_title=0x7f04005f;
        public static final int le_bottom_widget_3_tabs_with_icon_only=0x7f040060;
        public static final int le_bottom_widget_3_tabs_with_icon_title=0x7f040061;
        public static final int le_bottom_widget_4_tabs_with_icon_only=0x7f040062;
        public static final int le_bottom_widget_4_tabs_with_icon_title=0x7f040063;
        public static final int le_bottom_widget_5_tabs_with_icon_only=0x7f040064;
        public static final int le_bottom_widget_5_tabs_with_icon_title=0x7f040065;
        public static final int le_bottomsheet=0x7f040066;
        public static final int le_bottomsheet_blank=0x7f040067;
        public static final int le_bottomsheet_btn_checkbox=0x7f040068;
        public static final int le_bottomsheet_btn_default=0x7f040069;
        public static final int le_bottomsheet_btn_default_activity=0x7f04006a;
        public static final int le_bottomsheet_btn_three=0x7f04006b;
        public static final int le_bottomsheet_grid_item=0x7f04006c;
        public static final int le_bottomsheet_grid_view=0x7f04006d;
        public static final int le_bottomsheet_list_item=0x7f04006e;
        public static final int le_bottomsheet_list_item_logo=0x7f04006f;
        public static final int le_bottomsheet_listview=0x7f040070;
        public static final int le_bottomsheet_listview_title=0x7f040071;
        public static final int le_bottomsheet_listview_topslide=0x7f040072;
        public static final int le_bottomsheet_progress=0x7f040073;
        public static final int le_bottomsheet_slidetop=0x7f040074;
        public static final int le_bottomsheet_slidetop_simple=0x7f040075;
        public static final int le_bottomsheet_top=0x7f040076;
        public static final int le_date_dialog=0x7f040077;
        public static final int le_date_gallery_month_view=0x7f040078;
        public static final int le_date_gallery_year_view=0x7f040079;
        public static final int le_date_time=0x7f04007a;
        public static final int le_date_time_wheel=0x7f04007b;
        public static final int le_date_wheel=0x7f04007c;
        public static final int le_dialog=0x7f04007d;
        public static final int le_dialog_content=0x7f04007e;
        public static final int le_dialog_never_permission=0x7f04007f;
        public static final int le_dialog_title=0x7f040080;
        public static final int le_dialog_wizard=0x7f040081;
        public static final int le_drive_progress_sheet=0x7f040082;
        public static final int le_empty_common=0x7f040083;
        public static final int le_empty_view=0x7f040084;
        public static final int le_family_text=0x7f040085;
        public static final int le_famliy_listview=0x7f040086;
        public static final int le_horizontal_scroll_strip_tab=0x7f040087;
        public static final int le_horizontal_wheel_text_item=0x7f040088;
        public static final int le_image_widget=0x7f040089;
        public static final int le_layout_popup_item_radio=0x7f04008a;
        public static final int le_layout_title_edit_text=0x7f04008b;
        public static final int le_licence_dialog_content=0x7f04008c;
        public static final int le_message_view=0x7f04008d;
        public static final int le_newfunction_listitem=0x7f04008e;
        public static final int le_newfunction_oneitem=0x7f04008f;
        public static final int le_newfunction_twoitem=0x7f040090;
        public static final int le_newtime_wheel=0x7f040091;
        public static final int le_notification_action=0x7f040092;
        public static final int le_notification_action_tombstone=0x7f040093;
        public static final int le_password_widget=0x7f040094;
        public static final int le_permission_confirmation_dialog=0x7f040095;
        public static final int le_pinned_header=0x7f040096;
        public static final int le_popupwindow_default=0x7f040097;
        public static final int le_popupwindow_doubletextitem=0x7f040098;
        public static final int le_popupwindow_innerlist=0x7f040099;
        public static final int le_popupwindow_multi_singletextitem=0x7f04009a;
        public static final int le_popupwindow_singletextitem=0x7f04009b;
        public static final int le_preference_category=0x7f04009c;
        public static final int le_preference_edittext=0x7f04009d;
        public static final int le_preference_header_status_item=0x7f04009e;
        public static final int le_preference_horizontal=0x7f04009f;
        public static final int le_preference_horizontal_widget_start=0x7f0400a0;
        public static final int le_preference_list=0x7f0400a1;
        public static final int le_preference_list2=0x7f0400a2;
        public static final int le_preference_list_overlay=0x7f0400a3;
        public static final int le_preference_middle=0x7f0400a4;
        public static final int le_preference_normal=0x7f0400a5;
        public static final int le_preference_normal_widget_start=0x7f0400a6;
        public static final int le_preference_password_edittext=0x7f0400a7;
        public static final int le_preference_seekbar=0x7f0400a8;
        public static final int le_preference_widget_arrow=0x7f0400a9;
        public static final int le_preference_widget_checkbox=0x7f0400aa;
        public static final int le_preference_widget_switch=0x7f0400ab;
        public static final int le_ptr_header_horizontal=0x7f0400ac;
        public static final int le_ptr_header_vertical=0x7f0400ad;
        public static final int le_ptr_header_vertical_cycloid_notext=0x7f0400ae;
        public static final int le_ptr_header_vertical_cycloid_withtext=0x7f0400af;
        public static final int le_radio_widget=0x7f0400b0;
        public static final int le_scroll_strip_tab_widget_tab=0x7f0400b1;
        public static final int le_select_dialog=0x7f0400b2;
        public static final int le_select_sim_card=0x7f0400b3;
        public static final int le_setup_self=0x7f0400b4;
        public static final int le_share_dialog_main=0x7f0400b5;
        public static final int le_share_layout=0x7f0400b6;
        public static final int le_share_layout_item=0x7f0400b7;
        public static final int le_share_layout_item_five=0x7f0400b8;
        public static final int le_share_layout_item_four=0x7f0400b9;
        public static final int le_share_layout_item_three=0x7f0400ba;
        public static final int le_share_layout_item_two=0x7f0400bb;
        public static final int le_share_layout_land=0x7f0400bc;
        public static final int le_simple_spinner_dropdown_item=0x7f0400bd;
        public static final int le_simple_spinner_item=0x7f0400be;
        public static final int le_spinner_preference_item=0x7f0400bf;
        public static final int le_tab_indicator_default_floating_view=0x7f0400c0;
        public static final int le_text_popup_divider=0x7f0400c1;
        public static final int le_text_popup_text=0x7f0400c2;
        public static final int le_text_selection_popup_text=0x7f0400c3;
        public static final int le_time_wheel=0x7f0400c4;
        public static final int le_topslide_toast=0x7f0400c5;
        public static final int le_topwidget_view=0x7f0400c6;
        public static final int le_vertical_wheel_text_item=0x7f0400c7;
        public static final int leui_main_fsw=0x7f0400c8;
        public static final int leui_main_fsw_mms=0x7f0400c9;
        public static final int leui_main_fsw_other_country=0x7f0400ca;
        public static final int leui_volume_adjust=0x7f0400cb;
        public static final int leui_volume_adjust_item=0x7f0400cc;
        public static final int loading_layout=0x7f0400cd;
        public static final int lv_search_header=0x7f0400ce;
        public static final int main=0x7f0400cf;
        public static final int menu_item=0x7f0400d0;
        public static final int menu_item_separator=0x7f0400d1;
        public static final int menu_more_check_bottom=0x7f0400d2;
        public static final int message_progress_dialog=0x7f0400d3;
        public static final int navigation=0x7f0400d4;
        public static final int navigation_drawer=0x7f0400d5;
        public static final int navigation_title_bar=0x7f0400d6;
        public static final int navigation_title_bar_center=0x7f0400d7;
        public static final int navigation_title_bar_left=0x7f0400d8;
        public static final int navigation_title_bar_right=0x7f0400d9;
        public static final int navigation_view_customtitle=0x7f0400da;
        public static final int navigation_view_customtitle_breadcrumb=0x7f0400db;
        public static final int navigation_view_customtitle_configuration=0x7f0400dc;
        public static final int navigation_view_details=0x7f0400dd;
        public static final int navigation_view_icons=0x7f0400de;
        public static final int navigation_view_pullsearch=0x7f0400df;
        public static final int navigation_view_selectionbar=0x7f0400e0;
        public static final int navigation_view_simple=0x7f0400e1;
        public static final int navigation_view_statusbar=0x7f0400e2;
        public static final int no_net_memory_layout=0x7f0400e3;
        public static final int nonet_layout=0x7f0400e4;
        public static final int notification_updownload_view=0x7f0400e5;
        public static final int offenuse_activity_main=0x7f0400e6;
        public static final int offenuse_item=0x7f0400e7;
        public static final int offenuse_itemfooter=0x7f0400e8;
        public static final int offenuse_itemheader=0x7f0400e9;
        public static final int option_list_item=0x7f0400ea;
        public static final int out_uptoleft=0x7f0400eb;
        public static final int pager_navigator_layout=0x7f0400ec;
        public static final int pager_navigator_layout_no_scroll=0x7f0400ed;
        public static final int picker=0x7f0400ee;
        public static final int popmenu_simple_adapter=0x7f0400ef;
        public static final int popup_association=0x7f0400f0;
        public static final int popup_btp=0x7f0400f1;
        public static final int popup_cutorcopy=0x7f0400f2;
        public static final int popup_delate=0x7f0400f3;
        public static final int popup_listview=0x7f0400f4;
        public static final int popup_newfile=0x7f0400f5;
        public static final int popup_noneapp=0x7f0400f6;
        public static final int popup_progress=0x7f0400f7;
        public static final int popup_property=0x7f0400f8;
        public static final int popup_rename=0x7f0400f9;
        public static final int popup_share=0x7f0400fa;
        public static final int popup_un_file=0x7f0400fb;
        public static final int popup_unzip=0x7f0400fc;
        public static final int popup_update=0x7f0400fd;
        public static final int popup_zip=0x7f0400fe;
        public static final int preference_category_eui=0x7f0400ff;
        public static final int preference_eui=0x7f040100;
        public static final int preference_information_eui=0x7f040101;
        public static final int preference_widget_checkbox_eui=0x7f040102;
        public static final int preference_widget_switch_eui=0x7f040103;
        public static final int pull_to_refresh_header_horizontal=0x7f040104;
        public static final int pull_to_refresh_header_search=0x7f040105;
        public static final int pull_to_refresh_header_vertical=0x7f040106;
        public static final int search=0x7f040107;
        public static final int search_action_bar=0x7f040108;
        public static final int search_activity=0x7f040109;
        public static final int search_activity_customtitle=0x7f04010a;
        public static final int search_empty=0x7f04010b;
        public static final int search_item=0x7f04010c;
        public static final int searching_layout=0x7f04010d;
        public static final int select_dialog_eui=0x7f04010e;
        public static final int select_dialog_item_eui=0x7f04010f;
        public static final int select_dialog_multichoice_eui=0x7f040110;
        public static final int select_dialog_singlechoice_eui=0x7f040111;
        public static final int sharepop_item=0x7f040112;
        public static final int simple_customtitle=0x7f040113;
        public static final int space_dialog=0x7f040114;
        public static final int spinner_item=0x7f040115;
        public static final int theme_roulette=0x7f040116;
        public static final int theme_selector_preference=0x7f040117;
        public static final int theme_view=0x7f040118;
        public static final int title_top=0x7f040119;
        public static final int title_top_cloud=0x7f04011a;
        public static final int top_search_layout=0x7f04011b;
        public static final int two_columns_menu_item=0x7f04011c;
        public static final int vertical_divider=0x7f04011d;
        public static final int xlistview_footer=0x7f04011e;
        /**
         * This is the highest value in the class. A new entry placed in name order would shift
         * every number after it, so any copy of these numbers built earlier would then point at
         * the wrong entry.
         */
        public static final int xlistview_header=0x7f04011f;
    }

    /**
     * The high half here is 0x7f08, which differs from every other class in this file. So a value
     * from one class never equals a value from another, and the high half shows which class a
     * value came from.
     */
    public static final class AnimRes {
        /**
         * The low halves run from 0x0000 to 0x0007 in name order, giving eight entries with no
         * gaps.
         */
        public static final int le_accelerate_decelerate_damping_interpolator=0x7f080000;
        public static final int le_accelerate_decelerate_interpolator=0x7f080001;
        public static final int le_bounce_interpolator=0x7f080002;
        public static final int le_c_interpolator=0x7f080003;
        public static final int le_d_interpolator=0x7f080004;
        public static final int le_damping_interpolator=0x7f080005;
        public static final int le_ease_in_quart_ease_out_cubic_interpolator=0x7f080006;
        public static final int le_u_shape_interpolator=0x7f080007;
    }

    /**
     * The high half is 0x7f0e. Unlike the classes above, the numbers here do not follow the names.
     * Two entries take 0x0000 and 0x0001, and the rest run in name order from 0x0002 to 0x0026,
     * for 39 entries in all.
     */
    public static final class IntegerRes {
        /**
         * The run that follows name order starts here at 0x0002, because 0x0000 and 0x0001 belong
         * to entries further down.
         */
        public static final int associations_items_per_row=0x7f0e0002;
        public static final int buffer_size=0x7f0e0003;
        public static final int config_notificationsBatteryLowChargingARGB=0x7f0e0004;
        public static final int console_max_chars_per_line=0x7f0e0005;
        public static final int console_max_lines=0x7f0e0006;
        public static final int default_edit_text_ems=0x7f0e0007;
        /**
         * This entry sits among the names in alphabetical position but holds the lowest number in
         * the class. So sorting these fields by name does not sort them by value.
         */
        public static final int default_grid_columns=0x7f0e0000;
        public static final int default_grid_item_text_max_lines=0x7f0e0008;
        /**
         * This is the second of the two entries numbered ahead of the alphabetical run. Between
         * them they take 0x0001 and 0x0000.
         */
        public static final int default_progress_value=0x7f0e0001;
        public static final int editor_max_file_size=0x7f0e0009;
        public static final int global_action_bottombar_arc_begin_angle=0x7f0e000a;
        public static final int global_action_bottombar_ring_begin_angle=0x7f0e000b;
        public static final int leTopWidget_textview_size=0x7f0e000c;
        public static final int le_bottom_1_tabs_touch_flow_width_2_height_ratio=0x7f0e000d;
        public static final int le_bottom_2_tabs_screen_ratio=0x7f0e000e;
        public static final int le_bottom_2_tabs_touch_flow_width_2_height_ratio=0x7f0e000f;
        public static final int le_bottom_3_tabs_screen_dialer_ratio=0x7f0e0010;
        public static final int le_bottom_3_tabs_screen_ratio=0x7f0e0011;
        public static final int le_bottom_3_tabs_touch_flow_width_2_height_ratio=0x7f0e0012;
        public static final int le_bottom_4_tabs_screen_ratio=0x7f0e0013;
        public static final int le_bottom_4_tabs_touch_flow_width_2_height_ratio=0x7f0e0014;
        public static final int le_bottom_5_tabs_screen_ratio=0x7f0e0015;
        public static final int le_bottom_5_tabs_touch_flow_width_2_height_ratio=0x7f0e0016;
        public static final int le_config_activityShortDur=0x7f0e0017;
        public static final int le_default_activation_input_text_length=0x7f0e0018;
        public static final int le_default_switch_animate_time=0x7f0e0019;
        public static final int le_dial_float_button_view_anim_duration=0x7f0e001a;
        public static final int le_padding_size_16=0x7f0e001b;
        public static final int le_preference_screen_header_scrollbarStyle=0x7f0e001c;
        public static final int le_unclickable_alpha=0x7f0e001d;
        public static final int le_view_disabled_alpha=0x7f0e001e;
        public static final int le_view_enabled_alpha=0x7f0e001f;
        public static final int leui_unlock_set_simple_password_length=0x7f0e0020;
        public static final int oled_alpha=0x7f0e0021;
        public static final int wifi_connect_circle_scale_duration=0x7f0e0022;
        public static final int wifi_connect_line1_delay=0x7f0e0023;
        public static final int wifi_connect_line2_delay=0x7f0e0024;
        public static final int wifi_connect_line3_delay=0x7f0e0025;
        public static final int wifi_connect_line_duration=0x7f0e0026;
    }

    /**
     * The high half is 0x7f12. The numbers in this class are sparse and do not follow name order;
     * for example, the first entry here is 0x0052 and the last is 0x0389. A check that a value
     * lies between two of these ids therefore depends on numbering the names do not reveal.
     */
    public static final class Id {
        /**
         * The two GRAVITY entries, 0x0052 and 0x0053, follow straight after MODE_DROPDOWN at
         * 0x0051. Together with the PADDING and first three MODE entries they fill 0x004c to
         * 0x0053 with no gaps.
         */
        public static final int GRAVITY_END=0x7f120052;
        public static final int GRAVITY_START=0x7f120053;
        /**
         * Only three of the five MODE entries sit together at 0x004f to 0x0051. MODE_NORMAL and
         * MODE_RADIO are at 0x0060 and 0x0061, so the MODE values do not form one range.
         */
        public static final int MODE_BOTTOM_SHEET=0x7f12004f;
        public static final int MODE_DIALOG=0x7f120050;
        public static final int MODE_DROPDOWN=0x7f120051;
        public static final int MODE_NORMAL=0x7f120060;
        public static final int MODE_RADIO=0x7f120061;
        /**
         * The two network entries are adjacent, at 0x003d and 0x003e.
         */
        public static final int NETWORK_ABNORMAL=0x7f12003d;
        public static final int NO_NETWORK=0x7f12003e;
        /**
         * Four of the NewFunctionView entries take the lowest numbers in this class, 0x0000 to
         * 0x0004 with NewFunctionView_listview and NewFunctionView_topContainer. The entries named
         * OneItemContent, OneItemImage and OneItemTitle sit far above them.
         */
        public static final int NewFunctionView_BottomButton=0x7f120000;
        /**
         * Among the OneItem entries, Image is 0x0292, Title is 0x0293 and Content is 0x0294. That
         * numeric order differs from the name order used in this listing.
         */
        public static final int NewFunctionView_OneItemContent=0x7f120294;
        public static final int NewFunctionView_OneItemImage=0x7f120292;
        public static final int NewFunctionView_OneItemScroll=0x7f120001;
        public static final int NewFunctionView_OneItemTitle=0x7f120293;
        public static final int NewFunctionView_TwoItemScroll=0x7f120002;
        public static final int NewFunctionView_listview=0x7f120003;
        public static final int NewFunctionView_topContainer=0x7f120004;
        /**
         * The PADDING entries run from 0x004c to 0x004e, just below MODE_BOTTOM_SHEET at 0x004f.
         */
        public static final int PADDING_BIG=0x7f12004c;
        public static final int PADDING_MEDIUM=0x7f12004d;
        public static final int PADDING_SMALL=0x7f12004e;
        /**
         * Most ab_ entries fall between 0x0332 and 0x033f. ab_filesystem_info at 0x010d and the
         * button group at 0x039b to 0x039d lie outside that band, so the prefix alone does not fix
         * a numeric range.
         */
        public static final int ab_actions=0x7f12033d;
        /**
         * ab_button_cluster, ab_button1 and ab_button2 are consecutive, at 0x039b, 0x039c and
         * 0x039d. Here the cluster comes first by number even though it comes last by name.
         */
        public static final int ab_button1=0x7f12039c;
        public static final int ab_button2=0x7f12039d;
        public static final int ab_button_cluster=0x7f12039b;
        public static final int ab_close=0x7f120337;
        public static final int ab_configuration=0x7f120332;
        public static final int ab_filesystem_info=0x7f12010d;
        public static final int ab_layout_mode=0x7f120335;
        public static final int ab_overflow=0x7f12033c;
        public static final int ab_search=0x7f12033f;
        public static final int ab_selection_done=0x7f120338;
        public static final int ab_sort_mode=0x7f120334;
        public static final int ab_view_options=0x7f120336;
        /**
         * The action and actionbar entries are spread across 0x0128 to 0x0329 with gaps between
         * them. Any of these values may change independently of its neighbours in the listing.
         */
        public static final int action0=0x7f1202a8;
        public static final int action_bar=0x7f1202f7;
        public static final int action_bar_cancle=0x7f120300;
        public static final int action_bar_search=0x7f1202f9;
        public static final int action_bar_title=0x7f1202f8;
        public static final int action_create_file_lay=0x7f120130;
        public static final int action_file_lay=0x7f12012d;
        public static final int action_pic_lay=0x7f12012a;
        public static final int action_root_view=0x7f120128;
        public static final int actionbar_back_icon=0x7f120329;

        /**
 * Holds only int constants in nested classes, and nothing here is computed at run time. Every
 * field is a static final int set from a literal, so each one is a constant variable. The Java
 * compiler copies its value into every class that reads it. A changed number here therefore
 * reaches already-compiled users only when they are rebuilt too. The same property lets these
 * names serve as switch case labels.
 */

        /**
     * Names are kept in ASCII order, not value order. Uppercase letters sort before the
     * underscore, and the underscore sorts before lowercase letters. So addLayoutCancel precedes
     * add_share_contact, and leSwitch precedes le_actionbarbottomslider_pop_layout. A new entry
     * keeps the list searchable only if it follows the same rule. Values in this class run from
     * 2131886085 to 2131887092, all positive and below Integer.MAX_VALUE (2147483647).
     */

        /**
         * Position in the list says nothing about the value. actionbar_checkbox comes first at
         * 2131886892, while actionbar_left, listed next, is 2131886888. One id cannot be derived
         * from a neighbour's place in the file.
         */
        public static final int actionbar_checkbox=2131886892;
        public static final int actionbar_left=2131886888;
        public static final int actionbar_mk_dir=2131886894;
        public static final int actionbar_parent_name=2131886890;
        public static final int actionbar_right=2131886891;
        public static final int actionbar_se_all=2131886893;
        public static final int actionbar_zhong=2131886885;
        public static final int activity_clean_bottomwidget=2131886211;
        public static final int activity_clean_listview=2131886210;
        public static final int activity_empty_textview=2131886855;
        public static final int activity_main=2131886919;
        public static final int activity_nonet_textview=2131886914;
        public static final int adapter_more_textview=2131886306;
        public static final int addLayoutCancel=2131886387;
        public static final int add_share_contact=2131887029;
        public static final int adjust_volume_is_silent=2131886851;
        public static final int adjust_volume_type=2131886850;
        public static final int alertTitle=2131886328;
        public static final int all=2131886128;
        public static final int app_download_btn=2131886290;
        public static final int app_info_desc=2131886299;
        public static final int app_info_desc_ly=2131886293;
        public static final int app_info_down_current=2131886297;
        public static final int app_info_down_ly=2131886296;
        public static final int app_info_fl=2131886292;
        public static final int app_info_icon=2131886289;
        public static final int app_info_list=2131886950;
        public static final int app_info_name=2131886291;
        public static final int app_info_progressbar=2131886298;
        public static final int app_info_start_bar=2131886294;
        public static final int app_info_total_size=2131886295;
        public static final int app_mc=2131886247;
        public static final int app_permission_item=2131886597;
        public static final int arrow=2131886794;
        public static final int arrowHorizontal=2131886152;
        public static final int arrowPopupWindow=2131886153;
        public static final int associations_concel_btn=2131886936;
        public static final int associations_gridview=2131886339;
        public static final int associations_item_icon=2131886341;
        public static final int associations_item_text=2131886342;
        public static final int associations_remember=2131886340;
        public static final int associations_setting_label=2131886935;
        public static final int awalys_id=2131886816;
        public static final int back_iv=2131886833;
        public static final int back_tv=2131886834;
        public static final int banner_indicator=2131886602;
        public static final int banner_leftBottom_textview=2131886601;
        public static final int banner_more_rela=2131886607;
        public static final int banner_rightbottom_textview=2131886608;
        public static final int banner_righttop_textview=2131886604;
        public static final int banner_title=2131886609;
        public static final int banner_triangle_rightBottomDown=2131886606;
        public static final int banner_triangle_rightBottomUp=2131886605;
        public static final int banner_triangle_righttop=2131886603;
        public static final int banner_viewpager=2131886600;
        public static final int bold=2131886123;
        public static final int bookmarks_header=2131886877;
        public static final int bookmarks_item_action=2131886346;
        public static final int bookmarks_item_icon=2131886343;
        public static final int bookmarks_item_name=2131886344;
        public static final int bookmarks_item_path=2131886345;
        public static final int bookmarks_list=2131886879;
        public static final int bookmarks_loading=2131886878;
        public static final int both=2131886164;
        public static final int bottemsheet_perm_des=2131886085;
        public static final int bottemsheet_perm_info=2131886086;
        public static final int bottemsheet_perm_title=2131886087;
        public static final int bottemsheet_perm_viewgroup=2131886088;
        public static final int bottom=2131886137;
        public static final int bottom_copy=2131886466;
        public static final int bottom_cut=2131886467;
        public static final int bottom_delate=2131886469;
        public static final int bottom_more=2131886470;
        public static final int bottom_share=2131886468;
        public static final int breadcrumb=2131886352;
        public static final int breadcrumb_diskusage=2131886353;
        public static final int breadcrumb_item=2131886347;
        public static final int breadcrumb_loading=2131886350;
        public static final int breadcrumb_scrollview=2131886351;
        public static final int breadcrumb_view=2131886348;
        public static final int browsable=2131886180;
        public static final int bt_md5_clipboard=2131886362;
        public static final int bt_sha1_clipboard=2131886365;
        public static final int btn_agree=2131886728;
        public static final int btn_cancel=2131886208;
        public static final int btn_cancel_permission=2131886701;
        public static final int btn_cloud=2131886202;
        public static final int btn_commit=2131886209;
        public static final int btn_concel=2131886938;
        public static final int btn_confirm=2131886709;
        public static final int btn_local=2131886197;
        public static final int btn_resume_or_pause=2131886322;
        public static final int btn_set_permission=2131886700;
        /**
         * The digit suffixes do not follow value order. button2 is 2131886593, button3 is
         * 2131886594 and button1 is 2131886595.
         */
        public static final int button1=2131886595;
        public static final int button2=2131886593;
        public static final int button3=2131886594;
        public static final int buttonPanel=2131886333;
        public static final int cancel=2131886819;
        public static final int category_app=2131886242;
        public static final int category_app_count=2131886246;
        public static final int category_app_ly=2131886243;
        public static final int category_app_name=2131886245;
        /**
         * Each category block keeps the same value order: the block id, its image_ id, its _name
         * id, then its count id. For audio that is 2131886217, 2131886218, 2131886219, 2131886220.
         * Video runs 2131886221 to 2131886224 in the same order. Image runs 2131886225 to
         * 2131886228, where the count is named category_picture_count. Some blocks put an _ly id
         * right after the block id, such as category_document_ly at 2131886231.
         */
        public static final int category_audio=2131886217;
        public static final int category_audio_count=2131886220;
        public static final int category_audio_name=2131886219;
        public static final int category_btn=2131886857;
        public static final int category_check_menu=2131887045;
        public static final int category_compress=2131886236;
        public static final int category_compress_ly=2131886237;
        public static final int category_compress_name=2131886239;
        public static final int category_document=2131886230;
        public static final int category_document_count=2131886234;
        public static final int category_document_ly=2131886231;
        public static final int category_document_name=2131886233;
        public static final int category_image=2131886225;
        public static final int category_image_name=2131886227;
        public static final int category_ly_one=2131886216;
        public static final int category_ly_three=2131886248;
        public static final int category_ly_two=2131886229;
        public static final int category_mkdir_menu=2131887091;
        public static final int category_more_menu=2131887089;
        public static final int category_picture_count=2131886228;
        public static final int category_privacy=2131886249;
        public static final int category_privacy_count=2131886252;
        public static final int category_privacy_name=2131886251;
        public static final int category_search_menu=2131887079;
        public static final int category_sort_menu=2131887080;
        public static final int category_txt=2131886858;
        public static final int category_video=2131886221;
        public static final int category_video_count=2131886224;
        public static final int category_video_name=2131886223;
        public static final int category_zip_count=2131886240;
        public static final int cb_prompt=2131886727;
        public static final int cb_prompt_wrapper=2131886726;
        public static final int center=2131886134;
        public static final int center_horizontal=2131886135;
        public static final int center_tv=2131886835;
        public static final int center_vertical=2131886136;
        public static final int cf_bottom_widget=2131886462;
        public static final int cf_mc_layout=2131886463;
        public static final int cf_view_layout=2131886461;
        public static final int cf_view_parent=2131886460;
        public static final int changelog=2131886459;
        public static final int checkbox=2131886761;
        public static final int checkbox_awalys=2131886817;
        /**
         * The checksum ids form one unbroken run. filename_label is 2131886359, filename is
         * 2131886360, md5_label is 2131886361, bt_md5_clipboard is 2131886362 and md5 is
         * 2131886363. The sha1 entries repeat the label, clipboard, value pattern at 2131886364 to
         * 2131886366. Alphabetical order places the two bt_ entries far above this block.
         */
        public static final int checksum_filename=2131886360;
        public static final int checksum_filename_label=2131886359;
        public static final int checksum_md5=2131886363;
        public static final int checksum_md5_label=2131886361;
        public static final int checksum_sha1=2131886366;
        public static final int checksum_sha1_label=2131886364;
        public static final int circle=2131886174;
        public static final int circle_text=2131886175;
        public static final int clearConditionButton=2131886862;
        public static final int clear_btn=2131886257;
        public static final int clear_btn_ext=2131886256;
        public static final int cloudDownloadTitleButton=2131886867;
        public static final int cloud_category_bar=2131886206;
        public static final int cloud_keyong=2131886205;
        public static final int cloud_storage=2131886260;
        public static final int cloud_storage_name=2131886204;
        public static final int color_picker=2131886358;
        public static final int completed=2131886927;
        public static final int compress_mc=2131886241;
        public static final int concel_menu=2131887092;
        public static final int container=2131886272;
        public static final int content=2131886838;
        public static final int contentPanel=2131886329;
        public static final int contentView=2131886388;
        public static final int content_view_icon=2131886915;
        public static final int content_view_progress=2131886918;
        public static final int content_view_text=2131886917;
        public static final int content_view_title=2131886916;
        public static final int control_title=2131886089;
        public static final int control_title_item=2131886090;
        public static final int control_title_line=2131886598;
        public static final int custom=2131886596;
        public static final int customPanel=2131886332;
        public static final int custom_arrow_icon=2131886369;
        public static final int custom_btn_layout=2131886367;
        public static final int custom_title=2131886368;
        public static final int customtitle_title=2131887006;
        public static final int cycloid=2131886188;
        public static final int delate_concel_btn=2131886943;
        public static final int delate_confirm_btn=2131886944;
        public static final int delate_context_view=2131886942;
        public static final int delate_linearlayout=2131886941;
        public static final int desc=2131886710;
        public static final int dialog_auto_backup_tv=2131887007;
        /**
         * Each dialog image id sits one below its text id. dialog_image1 is 2131886379 and
         * dialog_text1 is 2131886380. Successive pairs are spaced three apart:
         * 2131886382/2131886383, then 2131886385/2131886386.
         */
        public static final int dialog_image1=2131886379;
        public static final int dialog_image2=2131886382;
        public static final int dialog_image3=2131886385;
        public static final int dialog_message=2131886375;
        public static final int dialog_progress_bar=2131886373;
        public static final int dialog_progress_persent=2131886371;
        public static final int dialog_progress_title=2131886372;
        public static final int dialog_text1=2131886380;
        public static final int dialog_text2=2131886383;
        public static final int dialog_text3=2131886386;
        public static final int dialog_title_icon=2131886398;
        public static final int dialog_title_text=2131886370;
        public static final int dirIcon=2131886922;
        public static final int dir_show_name=2131886924;
        public static final int disabled=2131886184;
        public static final int disk_file_lay=2131886563;
        public static final int dismiss=2131886165;
        public static final int display_less_five=2131886813;
        public static final int document_mc=2131886235;
        public static final int down=2131886144;
        public static final int drawer=2131886876;
        public static final int drawer_layout=2131886873;
        public static final int drive_bottom_divider=2131886262;
        public static final int drive_more_menu=2131887085;
        public static final int drive_popup_content_listview=2131886404;
        public static final int drive_search_menu=2131887083;
        public static final int drive_slide_view_content=2131886403;
        public static final int drive_slide_view_cover=2131886406;
        public static final int drive_sort_cancel=2131886405;
        public static final int drive_upload_menu=2131887084;
        public static final int edit_view=2131886417;
        public static final int editor=2131886411;
        public static final int editor_layout=2131886409;
        public static final int editor_no_word_wrap_view=2131886412;
        public static final int editor_progress=2131886413;
        public static final int editor_progress_bar=2131886415;
        public static final int editor_progress_msg=2131886414;
        public static final int editor_status=2131886416;
        public static final int editor_word_wrap_view=2131886410;
        public static final int email=2131886129;
        public static final int empty_layout=2131886213;
        public static final int empty_view=2131886418;
        public static final int end=2131886146;
        /**
         * Each execution label id is one below the id it labels. execution_exitcode_label is
         * 2131886423 and execution_exitcode is 2131886424. The same holds for script name
         * (2131886419/2131886420) and time (2131886421/2131886422).
         */
        public static final int execution_exitcode=2131886424;
        public static final int execution_exitcode_label=2131886423;
        public static final int execution_output=2131886425;
        public static final int execution_script_name=2131886420;
        public static final int execution_script_name_label=2131886419;
        public static final int execution_time=2131886422;
        public static final int execution_time_label=2131886421;
        public static final int expand_container=2131886259;
        public static final int expand_keyong=2131886428;
        public static final int expand_progress=2131886429;
        public static final int expand_storage_name=2131886427;
        public static final int file_count=2131887038;
        public static final int file_disk_list=2131886474;
        public static final int file_image_icon=2131886566;
        public static final int file_image_icon_frame=2131886568;
        public static final int file_name=2131886570;
        public static final int file_size=2131886571;
        public static final int filelist_header_content=2131886856;
        public static final int filesystem_disk_usage_graph=2131886452;
        /**
         * Every filesystem_info_*_label shown is exactly one below its value id. device_label is
         * 2131886442 and device is 2131886443. The pattern continues through status
         * (2131886438/2131886439), type (2131886444/2131886445) and free disk usage
         * (2131886457/2131886458).
         */
        public static final int filesystem_info_device=2131886443;
        public static final int filesystem_info_device_label=2131886442;
        public static final int filesystem_info_dialog_tab_disk_usage=2131886435;
        public static final int filesystem_info_dialog_tab_divider1=2131886434;
        public static final int filesystem_info_dialog_tab_divider2=2131886436;
        public static final int filesystem_info_dialog_tab_info=2131886433;
        public static final int filesystem_info_dialog_tabhost=2131886432;
        public static final int filesystem_info_dump_pass=2131886449;
        public static final int filesystem_info_dump_pass_label=2131886448;
        public static final int filesystem_info_free_disk_usage=2131886458;
        public static final int filesystem_info_free_disk_usage_label=2131886457;
        public static final int filesystem_info_mount_point=2131886441;
        public static final int filesystem_info_mount_point_label=2131886440;
        public static final int filesystem_info_msg=2131886450;
        public static final int filesystem_info_options=2131886447;
        public static final int filesystem_info_options_label=2131886446;
        public static final int filesystem_info_status=2131886439;
        public static final int filesystem_info_status_label=2131886438;
        public static final int filesystem_info_total_disk_usage=2131886454;
        public static final int filesystem_info_total_disk_usage_label=2131886453;
        public static final int filesystem_info_type=2131886445;
        public static final int filesystem_info_type_label=2131886444;
        public static final int filesystem_info_used_disk_usage=2131886456;
        public static final int filesystem_info_used_disk_usage_label=2131886455;
        public static final int filesystem_tab_diskusage=2131886451;
        public static final int filesystem_tab_info=2131886437;
        public static final int filesystem_tabs=2131886431;
        public static final int fill_view=2131886809;
        public static final int fl_file_image_icon=2131886565;
        public static final int fl_inner=2131886974;
        public static final int fl_rootview=2131886214;
        public static final int flip=2131886189;
        public static final int footer_root=2131886925;
        public static final int footer_vf=2131887033;
        public static final int fragment_disk=2131886464;
        public static final int fragment_main=2131886273;
        public static final int fso_include_in_media_scan=2131886519;
        public static final int fso_include_in_media_scan_label=2131886518;
        public static final int fso_info_msg=2131886545;
        public static final int fso_item=2131886277;
        /**
         * For each kind of right, the owner, group and others ids are consecutive. Special is
         * 2131886530 to 2131886532, read is 2131886534 to 2131886536, write is 2131886538 to
         * 2131886540, and execute is 2131886542 to 2131886544. Each triple comes right after its
         * fso_properties_permissions_*_label, at 2131886529, 2131886533, 2131886537 and
         * 2131886541. The owner, group and others labels sit at 2131886526, 2131886527 and
         * 2131886528.
         */
        public static final int fso_permissions_group_execute=2131886543;
        public static final int fso_permissions_group_read=2131886535;
        public static final int fso_permissions_group_special=2131886531;
        public static final int fso_permissions_group_write=2131886539;
        public static final int fso_permissions_others_execute=2131886544;
        public static final int fso_permissions_others_read=2131886536;
        public static final int fso_permissions_others_special=2131886532;
        public static final int fso_permissions_others_write=2131886540;
        public static final int fso_permissions_owner_execute=2131886542;
        public static final int fso_permissions_owner_read=2131886534;
        public static final int fso_permissions_owner_special=2131886530;
        public static final int fso_permissions_owner_write=2131886538;
        /**
         * Properties that have a _row id run row, label, value. category is 2131886500 to
         * 2131886502, link is 2131886503 to 2131886505, and contains is 2131886508 to 2131886510.
         * The remaining properties keep only label then value, such as fso_properties_name_label
         * 2131886494 and fso_properties_name 2131886495.
         */
        public static final int fso_properties_category=2131886502;
        public static final int fso_properties_category_label=2131886501;
        public static final int fso_properties_category_row=2131886500;
        public static final int fso_properties_contains=2131886510;
        public static final int fso_properties_contains_label=2131886509;
        public static final int fso_properties_contains_row=2131886508;
        public static final int fso_properties_dialog_tab_divider1=2131886490;
        public static final int fso_properties_dialog_tab_divider2=2131886492;
        public static final int fso_properties_dialog_tab_divider3=2131886525;
        public static final int fso_properties_dialog_tab_info=2131886489;
        public static final int fso_properties_dialog_tab_permissions=2131886491;
        public static final int fso_properties_dialog_tabhost=2131886488;
        public static final int fso_properties_group=2131886524;
        public static final int fso_properties_group_label=2131886523;
        public static final int fso_properties_last_accessed=2131886512;
        public static final int fso_properties_last_accessed_label=2131886511;
        public static final int fso_properties_last_changed=2131886516;
        public static final int fso_properties_last_changed_label=2131886515;
        public static final int fso_properties_last_modified=2131886514;
        public static final int fso_properties_last_modified_label=2131886513;
        public static final int fso_properties_link=2131886505;
        public static final int fso_properties_link_label=2131886504;
        public static final int fso_properties_link_row=2131886503;
        public static final int fso_properties_name=2131886495;
        public static final int fso_properties_name_label=2131886494;
        public static final int fso_properties_owner=2131886522;
        public static final int fso_properties_owner_label=2131886521;
        public static final int fso_properties_parent=2131886497;
        public static final int fso_properties_parent_label=2131886496;
        /**
         * The permission labels are not grouped here with the fso_permissions_* ids they head.
         * Alphabetical order splits them, but their values interleave with those ids, as the
         * execute label at 2131886541 shows.
         */
        public static final int fso_properties_permissions_execute_label=2131886541;
        public static final int fso_properties_permissions_group_label=2131886527;
        public static final int fso_properties_permissions_others_label=2131886528;
        public static final int fso_properties_permissions_owner_label=2131886526;
        public static final int fso_properties_permissions_read_label=2131886533;
        public static final int fso_properties_permissions_special_label=2131886529;
        public static final int fso_properties_permissions_write_label=2131886537;
        public static final int fso_properties_size=2131886507;
        public static final int fso_properties_size_label=2131886506;
        public static final int fso_properties_type=2131886499;
        public static final int fso_properties_type_label=2131886498;
        public static final int fso_skip_media_scan_view=2131886517;
        public static final int fso_tab_info=2131886493;
        public static final int fso_tab_permissions=2131886520;
        public static final int fso_tabs=2131886487;
        public static final int group_divider=2131886546;
        public static final int group_line_one=2131886844;
        public static final int gv_anim_layout=2131886821;
        public static final int gv_content=2131886820;
        public static final int history_empty=2131886881;
        public static final int history_header=2131886880;
        public static final int history_item_directory=2131886549;
        public static final int history_item_icon=2131886547;
        public static final int history_item_name=2131886548;
        public static final int history_item_position=2131886550;
        public static final int history_list=2131886882;
        public static final int horizontal=2131886150;
        public static final int icon=2131886591;
        public static final int id_tv_loadingmsg=2131886374;
        public static final int imageView=2131886265;
        public static final int image_app=2131886244;
        public static final int image_audio=2131886218;
        public static final int image_cloud=2131886203;
        public static final int image_compress=2131886238;
        public static final int image_document=2131886232;
        public static final int image_expand=2131886426;
        public static final int image_image=2131886226;
        public static final int image_mobile=2131886198;
        public static final int image_privacy=2131886250;
        public static final int image_video=2131886222;
        public static final int imagimage_videoe_document=2131886843;
        public static final int img_header_download_redpoint=2131886582;
        public static final int img_header_upload_redpoint=2131886579;
        public static final int imgv_default=2131886480;
        public static final int indicator_container=2131886931;
        public static final int initial_directory_edittext=2131886555;
        public static final int initial_directory_info_msg=2131886556;
        public static final int initial_directory_label=2131886554;
        public static final int inline_autocomplete_bg_text=2131886557;
        public static final int inline_autocomplete_button_tab=2131886559;
        public static final int inline_autocomplete_fg_text=2131886558;
        public static final int input_name_dialog_edit=2131886561;
        public static final int input_name_dialog_label=2131886560;
        public static final int input_name_dialog_message=2131886562;
        public static final int invisible=2131886182;
        public static final int itemRootView=2131886921;
        public static final int item_touch_helper_previous_elevation=2131886091;
        public static final int iv_downloaded_icon=2131886567;
        public static final int iv_fragment_detail=2131886479;
        public static final int iv_video_icon=2131886482;
        public static final int lc_edit_query=2131886092;
        public static final int lc_search_clear_btn=2131886093;
        public static final int lc_search_frame=2131886094;
        public static final int lc_search_icon=2131886095;
        public static final int lc_search_plate=2131886096;
        public static final int lc_search_src_text=2131886097;
        public static final int lc_search_text_cancel=2131886098;
        public static final int leCheckBox=2131886154;
        public static final int leDragSort=2131886168;
        public static final int leNone=2131886169;
        public static final int leSwipe=2131886170;
        public static final int leSwitch=2131886155;
        public static final int le_actionbarbottomslider_pop_layout=2131886588;
        public static final int le_am_pm=2131886693;
        public static final int le_blank_page=2131886212;
        public static final int le_bottom_layout1_btn=2131886612;
        public static final int le_bottom_layout1_root=2131886610;
        public static final int le_bottom_layout2_btn1=2131886615;
        public static final int le_bottom_layout2_btn2=2131886616;
        public static final int le_bottom_layout2_root=2131886613;
        public static final int le_bottomsheet_btn_1=2131886637;
        public static final int le_bottomsheet_btn_2=2131886638;
        public static final int le_bottomsheet_btn_3=2131886640;
        /**
         * The trailing digits give no order. le_bottomsheet_btn_cancel_5 is 2131886625, which is
         * lower than le_bottomsheet_btn_cancel_4 at 2131886648. Both are also far from
         * le_bottomsheet_btn_1 to le_bottomsheet_btn_3 at 2131886637 to 2131886640.
         */
        public static final int le_bottomsheet_btn_cancel_4=2131886648;
        public static final int le_bottomsheet_btn_cancel_5=2131886625;

        /**
 * Static holder for int constants that pair resource-style names with fixed numbers. Each field is
 * a static final int initialized with a literal, so it is a compile-time constant. The compiler
 * copies the number into every class that reads it. Changing a value here has no effect on callers
 * that were compiled earlier, so they must be rebuilt with it.
 */

        /**
     * Groups the identifier constants, which callers reach as ResourceIds.Id.name. Nothing in the
     * code ties a number to its name: any int compiles, so a wrong digit still builds and simply
     * refers to a different identifier. Because these are constant expressions, they can serve as
     * switch case labels. Two fields with the same value cannot both label cases in one switch.
     */

        /**
         * Fields are ordered by name, not by value, and the numbers are not contiguous. For
         * example, gap1 is 2131886622 and gap2 is 2131886624, while btn_chk_ctn, listed after
         * them, is 2131886620. Don't infer an id from its neighbours or compute one as an offset
         * from another.
         */
        public static final int le_bottomsheet_btn_checkbox_gap1 = 2131886622;
        public static final int le_bottomsheet_btn_checkbox_gap2 = 2131886624;
        /**
         * The values sit close to Integer.MAX_VALUE (2147483647). This one has only 2147483647 -
         * 2131886620 = 15597027 of headroom, so adding a large offset would wrap to a negative
         * int. Treat the values as opaque keys rather than quantities.
         */
        public static final int le_bottomsheet_btn_chk_ctn = 2131886620;
        public static final int le_bottomsheet_btn_confirm_5 = 2131886623;
        public static final int le_bottomsheet_default_cancel = 2131886636;
        public static final int le_bottomsheet_default_checkbox = 2131886632;
        public static final int le_bottomsheet_default_chk_ctn = 2131886631;
        public static final int le_bottomsheet_default_confirm = 2131886634;
        public static final int le_bottomsheet_default_content = 2131886627;
        public static final int le_bottomsheet_default_gapline1 = 2131886633;
        public static final int le_bottomsheet_default_gapline2 = 2131886635;
        public static final int le_bottomsheet_default_gapline3 = 2131886639;
        public static final int le_bottomsheet_default_gaplinediy1 = 2131886628;
        public static final int le_bottomsheet_default_gaplinediy2 = 2131886630;
        public static final int le_bottomsheet_default_layout_diy = 2131886629;
        public static final int le_bottomsheet_default_title = 2131886626;
        public static final int le_bottomsheet_divideline = 2131886661;
        public static final int le_bottomsheet_grid_checkbox = 2131886647;
        public static final int le_bottomsheet_grid_chk_ctn = 2131886646;
        public static final int le_bottomsheet_gridview = 2131886645;
        public static final int le_bottomsheet_gridview_img = 2131886642;
        public static final int le_bottomsheet_gridview_text = 2131886643;
        public static final int le_bottomsheet_gridview_text1 = 2131886641;
        public static final int le_bottomsheet_gridview_title = 2131886644;
        public static final int le_bottomsheet_img_line = 2131886654;
        public static final int le_bottomsheet_img_logo = 2131886656;
        public static final int le_bottomsheet_img_logo_tail = 2131886658;
        public static final int le_bottomsheet_img_tail = 2131886651;
        public static final int le_bottomsheet_layout_blank = 2131886617;
        public static final int le_bottomsheet_list_0 = 2131886662;
        public static final int le_bottomsheet_list_1 = 2131886671;
        public static final int le_bottomsheet_list_title = 2131886667;
        public static final int le_bottomsheet_list_title_tail = 2131886668;
        public static final int le_bottomsheet_list_title_tail_arrow = 2131886669;
        public static final int le_bottomsheet_listview_btn = 2131886664;
        public static final int le_bottomsheet_listview_gap = 2131886663;
        public static final int le_bottomsheet_listview_gap1 = 2131886665;
        public static final int le_bottomsheet_listview_item = 2131886649;
        public static final int le_bottomsheet_listview_item_chkbox = 2131886652;
        public static final int le_bottomsheet_listview_item_chkbox1 = 2131886653;
        public static final int le_bottomsheet_listview_item_logo = 2131886655;
        public static final int le_bottomsheet_listview_item_logo_chkbox = 2131886659;
        public static final int le_bottomsheet_listview_item_logo_chkbox1 = 2131886660;
        public static final int le_bottomsheet_listview_title_btn = 2131886673;
        public static final int le_bottomsheet_listview_title_btn_2 = 2131886666;
        public static final int le_bottomsheet_listview_title_gap = 2131886672;
        public static final int le_bottomsheet_listview_title_gap1 = 2131886674;
        public static final int le_bottomsheet_slidetop_icon = 2131886675;
        public static final int le_bottomsheet_subtext = 2131886676;
        public static final int le_bottomsheet_switchbutton_checkbox = 2131886621;
        public static final int le_bottomsheet_switchbutton_icon = 2131886618;
        public static final int le_bottomsheet_switchbutton_text = 2131886619;
        public static final int le_bottomsheet_text = 2131886650;
        public static final int le_bottomsheet_text_logo = 2131886657;
        public static final int le_bottomsheet_title_divideline = 2131886670;
        /**
         * Callers reference each field by its exact identifier, so names are kept as spelled here.
         * Renaming a field breaks every caller at compile time, while changing its value breaks
         * nothing visibly at build time.
         */
        public static final int le_buttom_layout1_divideine = 2131886611;
        public static final int le_buttom_layout2_divideine = 2131886614;
        public static final int le_content_panel = 2131886698;
        public static final int le_date_tv = 2131886677;
        public static final int le_datedia_canclebtn = 2131886681;
        public static final int le_datedia_confirmbtn = 2131886680;
        public static final int le_datedia_datewheel = 2131886679;
        public static final int le_datedia_timeTv = 2131886678;
        public static final int le_day = 2131886689;
        public static final int le_day_wrapper = 2131886688;
        public static final int le_dialog = 2131886589;
        public static final int le_edit_image_right = 2131886724;
        public static final int le_edit_image_title = 2131886720;
        public static final int le_edit_text_content = 2131886722;
        public static final int le_edit_text_title = 2131886719;
        public static final int le_editor_clear_btn = 2131886723;
        public static final int le_editor_frame = 2131886718;
        public static final int le_editor_plate = 2131886721;
        /**
         * The numbers cluster in separate runs rather than one sequence. le_fab_message through
         * le_undo sit at 2131886099 to 2131886115, far below the neighbouring le_* entries in the
         * 2131886600s and 2131886700s. Sorting by name hides these gaps, so look up the value
         * rather than reading it off its neighbours.
         */
        public static final int le_fab_message = 2131886099;
        public static final int le_fl_inner = 2131886797;
        public static final int le_header_title = 2131886100;
        public static final int le_hour = 2131886694;
        public static final int le_hours_wrapper = 2131886692;
        public static final int le_image_permission = 2131886101;
        public static final int le_item_arrow = 2131886102;
        public static final int le_item_checkbox = 2131886103;
        public static final int le_item_image = 2131886104;
        public static final int le_item_subtitle = 2131886105;
        public static final int le_item_switch = 2131886106;
        public static final int le_item_title = 2131886107;
        public static final int le_item_value = 2131886108;
        public static final int le_listview_back_id = 2131886109;
        public static final int le_listview_front_id = 2131886110;
        public static final int le_listview_remain_space_id = 2131886111;
        public static final int le_message_bar = 2131886731;
        public static final int le_message_current = 2131886732;
        public static final int le_message_percent = 2131886729;
        public static final int le_message_title = 2131886730;
        public static final int le_mins = 2131886696;
        public static final int le_month = 2131886697;
        public static final int le_negative_tv = 2131886704;
        public static final int le_neutral_tv = 2131886705;
        public static final int le_newapm = 2131886757;
        public static final int le_newhour = 2131886758;
        public static final int le_newmins = 2131886759;
        public static final int le_popupwindow_buttonPanel = 2131886778;
        public static final int le_popupwindow_button_negative = 2131886784;
        public static final int le_popupwindow_button_neutral = 2131886780;
        public static final int le_popupwindow_button_positive = 2131886782;
        public static final int le_popupwindow_contentPanel = 2131886774;
        public static final int le_popupwindow_contentgapline = 2131886773;
        public static final int le_popupwindow_custom = 2131886772;
        public static final int le_popupwindow_customPanel = 2131886771;
        public static final int le_popupwindow_gapline1 = 2131886779;
        public static final int le_popupwindow_gapline2 = 2131886781;
        public static final int le_popupwindow_gapline3 = 2131886783;
        public static final int le_popupwindow_licencePanel = 2131886777;
        public static final int le_popupwindow_listview_item_chkbox = 2131886788;
        public static final int le_popupwindow_listview_item_icon = 2131886785;
        public static final int le_popupwindow_listview_item_swtich = 2131886789;
        public static final int le_popupwindow_message = 2131886776;
        public static final int le_popupwindow_scrollView = 2131886775;
        public static final int le_popupwindow_subtext = 2131886787;
        public static final int le_popupwindow_text = 2131886786;
        public static final int le_popupwindow_title = 2131886769;
        public static final int le_popupwindow_title_template = 2131886767;
        public static final int le_popupwindow_titlegapline = 2131886770;
        public static final int le_popupwindow_titleicon = 2131886768;
        public static final int le_popupwindow_topPanel = 2131886766;
        public static final int le_positive_tv = 2131886706;
        public static final int le_ptr_gridview = 2131886112;
        public static final int le_ptr_image = 2131886798;
        public static final int le_ptr_progress = 2131886799;
        public static final int le_ptr_sub_text = 2131886801;
        public static final int le_ptr_text = 2131886800;
        public static final int le_ptr_webview = 2131886113;
        public static final int le_pull_to_refresh_load_customview = 2131886802;
        public static final int le_reflect_title = 2131886791;
        public static final int le_section_select = 2131886114;
        public static final int le_select_sim_cancel = 2131886807;
        public static final int le_select_sim_sim1 = 2131886803;
        public static final int le_select_sim_sim1_text = 2131886804;
        public static final int le_select_sim_sim2 = 2131886805;
        public static final int le_select_sim_sim2_text = 2131886806;
        public static final int le_timeseparator = 2131886695;
        public static final int le_title_panel = 2131886702;
        public static final int le_topslide_toast_btn = 2131886831;
        public static final int le_topslide_toast_divider = 2131886832;
        public static final int le_topslide_toast_img = 2131886830;
        public static final int le_topslide_toast_text = 2131886829;
        public static final int le_undo = 2131886115;
        public static final int le_wizard_panel = 2131886703;
        public static final int le_year = 2131886691;
        public static final int le_year_wrapper = 2131886690;
        public static final int lecloud_bottom_disk = 2131886473;
        public static final int lecloud_file_top_tabs = 2131886472;
        public static final int lecloud_top_disk = 2131886263;
        public static final int ledrive_item_details = 2131886564;
        public static final int ledrive_item_divider = 2131886572;
        public static final int ledrive_item_rl = 2131886569;
        public static final int ledrive_item_selected_divider = 2131886573;
        /**
         * Short generic names such as left, right, none, normal, light and medium are ordinary int
         * fields like the rest. left is 2131886138 and right is 2131886139, so the two are
         * distinct and cannot be swapped without changing what a caller selects.
         */
        public static final int left = 2131886138;
        public static final int leftSpacer = 2131886334;
        public static final int left_img = 2131887021;
        public static final int left_layout = 2131886826;
        public static final int left_txt = 2131887026;
        public static final int leloadingView = 2131886392;
        public static final int letime_hour = 2131886685;
        public static final int letime_midd = 2131886683;
        public static final int letime_minsview = 2131886686;
        public static final int letime_minute = 2131886687;
        public static final int letime_time = 2131886684;
        public static final int letime_year = 2131886682;
        public static final int lev_search_empty_view = 2131886486;
        public static final int light = 2131886124;
        public static final int line_three = 2131886846;
        public static final int line_top_cloud = 2131886261;
        public static final int list = 2131886715;
        public static final int list_lay = 2131886471;
        public static final int ll_buttons = 2131886321;
        public static final int ll_detail = 2131886314;
        public static final int loading_layout = 2131886854;
        public static final int local_file = 2131886842;
        public static final int logo = 2131886389;
        /**
         * Names that differ by a letter or two carry different numbers and are not
         * interchangeable. mRecycleView is 2131886920 while mRecyclerView is 2131886863. Pick the
         * field by its exact name.
         */
        public static final int mRecycleView = 2131886920;
        public static final int mRecyclerView = 2131886863;
        public static final int manualOnly = 2131886185;
        public static final int map = 2131886130;
        public static final int marquee = 2131886147;
        public static final int mask = 2131887044;
        public static final int maybe_cost = 2131886116;
        public static final int medium = 2131886125;
        public static final int menu_item_check = 2131886864;
        public static final int menu_item_text = 2131886865;
        public static final int message = 2131886393;
        public static final int message_layout = 2131886391;
        public static final int message_progress_dialog_label = 2131886871;
        public static final int message_progress_dialog_progress = 2131886872;
        public static final int message_progress_dialog_waiting = 2131886870;
        public static final int middle = 2131886148;
        public static final int mini = 2131886143;
        /**
         * The mnu_* entries span 2131887046 to 2131887090, but alphabetical order scatters them.
         * mnu_actions_global (2131887046) is the lowest, and mnu_actions_open_parent_folder
         * (2131887078) falls between mnu_actions_compute_checksum (2131887077) and
         * mnu_clear_history (2131887081). Range checks over these numbers would not match the name
         * order.
         */
        public static final int mnu_actions_add_shortcut = 2131887076;
        public static final int mnu_actions_add_shortcut_current_folder = 2131887060;
        public static final int mnu_actions_add_to_bookmarks = 2131887075;
        public static final int mnu_actions_add_to_bookmarks_current_folder = 2131887059;
        public static final int mnu_actions_compress = 2131887069;
        public static final int mnu_actions_compress_selection = 2131887056;
        public static final int mnu_actions_compute_checksum = 2131887077;
        public static final int mnu_actions_create_copy = 2131887071;
        public static final int mnu_actions_create_link = 2131887072;
        public static final int mnu_actions_create_link_global = 2131887057;
        public static final int mnu_actions_delete = 2131887067;
        public static final int mnu_actions_delete_selection = 2131887055;
        public static final int mnu_actions_deselect = 2131887064;
        public static final int mnu_actions_deselect_all = 2131887052;
        public static final int mnu_actions_execute = 2131887073;
        public static final int mnu_actions_extract = 2131887070;
        public static final int mnu_actions_fso = 2131887061;
        public static final int mnu_actions_global = 2131887046;
        public static final int mnu_actions_move_selection = 2131887054;
        public static final int mnu_actions_new_directory = 2131887049;
        public static final int mnu_actions_new_file = 2131887050;
        public static final int mnu_actions_open = 2131887065;
        public static final int mnu_actions_open_parent_folder = 2131887078;
        public static final int mnu_actions_open_with = 2131887066;
        public static final int mnu_actions_paste_selection = 2131887053;
        public static final int mnu_actions_properties = 2131887062;
        public static final int mnu_actions_properties_current_folder = 2131887047;
        public static final int mnu_actions_refresh = 2131887048;
        public static final int mnu_actions_rename = 2131887068;
        public static final int mnu_actions_select = 2131887063;
        public static final int mnu_actions_select_all = 2131887051;
        public static final int mnu_actions_send = 2131887074;
        public static final int mnu_actions_send_selection = 2131887058;
        public static final int mnu_clear_history = 2131887081;
        public static final int mnu_no_suggestions = 2131887086;
        public static final int mnu_search = 2131887090;
        public static final int mnu_settings = 2131887082;
        public static final int mnu_syntax_highlight = 2131887088;
        public static final int mnu_word_wrap = 2131887087;
        public static final int mobile_category_bar = 2131886201;
        public static final int mobile_cloud_include = 2131886253;
        public static final int mobile_keyong = 2131886200;
        public static final int mobile_storage = 2131886255;
        public static final int mobile_storage_ext = 2131886254;
        public static final int mobile_storage_name = 2131886199;
        public static final int mobile_title = 2131886845;
        public static final int moreDeleteButton = 2131886869;
        public static final int moreMoveButton = 2131886868;
        public static final int msg = 2131886711;
        public static final int navigation_actionbar = 2131886910;
        public static final int navigation_bottom_default = 2131886275;
        public static final int navigation_bottom_widget = 2131886465;
        public static final int navigation_layout = 2131886874;
        public static final int navigation_mc_layout = 2131886276;
        public static final int navigation_progress_bar = 2131886883;
        public static final int navigation_search_bar = 2131886884;
        public static final int navigation_search_empty_parent = 2131886407;
        public static final int navigation_search_layout = 2131886484;
        public static final int navigation_search_listview = 2131886485;
        public static final int navigation_selectionbar = 2131886875;
        public static final int navigation_sellection_header = 2131886336;
        public static final int navigation_sellection_header_btn = 2131886338;
        public static final int navigation_sellection_header_text = 2131886337;
        public static final int navigation_status_selection_label = 2131886905;
        public static final int navigation_statusbar = 2131886907;
        public static final int navigation_statusbar_portrait_holder = 2131886906;
        public static final int navigation_title = 2131886886;
        public static final int navigation_title_flipper = 2131886895;
        public static final int navigation_title_icon = 2131886887;
        public static final int navigation_title_landscape_holder = 2131886896;
        public static final int navigation_top_bar = 2131886430;
        public static final int navigation_view = 2131886274;
        public static final int navigation_view_details_item = 2131886278;
        public static final int navigation_view_icon_mc = 2131886303;
        public static final int navigation_view_item_check = 2131886286;
        public static final int navigation_view_item_creator = 2131886284;
        public static final int navigation_view_item_divider = 2131886287;
        public static final int navigation_view_item_fl = 2131886302;
        public static final int navigation_view_item_icon = 2131886279;
        public static final int navigation_view_item_icon_frame = 2131886280;
        public static final int navigation_view_item_mdf_time = 2131886304;
        public static final int navigation_view_item_name = 2131886283;
        public static final int navigation_view_item_rl = 2131886282;
        public static final int navigation_view_item_select_icon = 2131886305;
        public static final int navigation_view_item_selected_divider = 2131886288;
        public static final int navigation_view_item_size = 2131886285;
        public static final int navigation_view_layout = 2131886483;
        public static final int navigation_view_ml = 2131886281;
        public static final int newfile_concel_btn = 2131886947;
        public static final int newfile_confirm_btn = 2131886948;
        public static final int newfile_edit = 2131886946;
        public static final int newfile_title = 2131886945;
        public static final int newfunction_item_checkbox = 2131886735;
        public static final int newfunction_item_content = 2131886736;
        public static final int newfunction_item_icon = 2131886733;
        public static final int newfunction_item_title = 2131886734;
        public static final int nf_blank_page = 2131886477;
        public static final int nf_search_layout = 2131886475;
        public static final int nf_search_listview = 2131886476;
        public static final int noTitleAndLogo = 2131886193;
        public static final int no_net_memory_layout = 2131886912;
        public static final int none = 2131886131;
        public static final int noneapp_concel_btn = 2131886951;
        public static final int noneapp_context_view = 2131886949;
        public static final int nonet_layout = 2131886913;
        public static final int normal = 2131886126;
        public static final int nufile_audio_btn = 2131886400;
        public static final int nufile_img_btn = 2131886402;
        public static final int nufile_txt_btn = 2131886399;
        public static final int nufile_vedio_btn = 2131886401;
        /**
         * onDown, onLongPress and onMove happen to hold consecutive values (2131886171 to
         * 2131886173). Nothing guarantees that adjacency, so code should compare against each
         * field rather than test a numeric range.
         */
        public static final int onDown = 2131886171;
        public static final int onLongPress = 2131886172;
        public static final int onMove = 2131886173;
        public static final int oneitem_checkbox = 2131886743;
        public static final int oneitem_checkboxlayout = 2131886741;
        public static final int oneitem_checkboxtext = 2131886742;
        public static final int oneitem_scrollview = 2131886737;
        public static final int onlyLogo = 2131886194;
        public static final int onlyTitle = 2131886195;
        public static final int openItem = 2131886178;
        public static final int option_list_item_check = 2131886928;
        public static final int option_list_item_text = 2131886929;
        public static final int parentPanel = 2131886325;
        public static final int pb_image_detail = 2131886481;
        public static final int permission_info = 2131886117;
        public static final int permission_item = 2131886599;
        public static final int permission_remember_choice_checkbox = 2131886764;
        public static final int permission_remember_choice_text = 2131886765;
        public static final int permission_remember_layout = 2131886763;
        public static final int permission_text = 2131886762;
        public static final int permission_title = 2131886118;
        public static final int phone = 2131886132;
        public static final int pickable = 2131886181;
        public static final int pop_select_title = 2131886356;
        public static final int popup_back_icon = 2131886354;
        public static final int popup_bottom = 2131886207;
        public static final int popup_cloud_listview = 2131886940;
        public static final int popup_content_listview = 2131886552;
        public static final int popup_listview = 2131886939;
        public static final int popup_right_icon = 2131886355;
        public static final int popup_simple_iconview = 2131886933;
        public static final int popup_simple_textview = 2131886934;
        public static final int popup_title = 2131886357;
        public static final int primaryBtn = 2131886712;
        public static final int progress_bar = 2131886708;
        public static final int progress_concel_btn = 2131886954;
        public static final int progress_context = 2131886953;
        public static final int progress_title = 2131886952;
        public static final int progressbar = 2131886267;
        public static final int property_confirm_btn = 2131886956;
        public static final int property_local = 2131886395;
        public static final int property_size = 2131886396;
        public static final int property_time = 2131886397;
        public static final int property_title = 2131886955;
        public static final int property_type = 2131886394;
        public static final int pullDownFromTop = 2131886191;
        public static final int pullFromEnd = 2131886186;
        public static final int pullFromStart = 2131886187;
        public static final int pullUpFromBottom = 2131886192;
        public static final int pull_to_refresh_image = 2131886975;
        public static final int pull_to_refresh_layout = 2131886980;
        public static final int pull_to_refresh_progress = 2131886976;
        public static final int pull_to_refresh_search_lay = 2131886982;
        public static final int pull_to_refresh_sub_text = 2131886983;
        public static final int pull_to_refresh_text = 2131886981;
        public static final int real_content = 2131886811;
        public static final int rename_concel_btn = 2131886958;
        public static final int rename_confirm_btn = 2131886959;
        public static final int rename_edit = 2131886957;
        public static final int reveal = 2131886166;
        public static final int right = 2131886139;
        public static final int rightSpacer = 2131886335;
        public static final int right_img = 2131887028;
        public static final int right_iv = 2131886837;
        public static final int right_layout = 2131886828;
        public static final int right_top_delete_icon = 2131886923;
        public static final int right_tv = 2131886836;
        public static final int right_txt = 2131887030;
        public static final int root = 2131886264;
        public static final int root_view = 2131886478;
        public static final int rotate = 2131886190;
        public static final int scroll = 2131886827;
        /**
         * scrollView (2131886330) and scroll_view (2131886930) differ only in spelling style but
         * hold unrelated values. The same applies to scroll (2131886827).
         */
        public static final int scrollView = 2131886330;
        public static final int scroll_view = 2131886930;
        public static final int searchEditText = 2131886861;
        public static final int searchSortLayout = 2131886859;
        public static final int search_action_bar = 2131886991;
        public static final int search_back_btn = 2131886996;
        public static final int search_back_to_parent = 2131886937;
        public static final int search_detal_btn = 2131886995;
        public static final int search_edit = 2131886994;
        public static final int search_edit_layout = 2131886992;
        public static final int search_empty_icon = 2131886408;
        public static final int search_empty_msg = 2131886984;
        public static final int search_icon_search = 2131886993;
        public static final int search_item = 2131886997;
        /**
         * search_item (2131886997) and search_item_icon (2131886998) are adjacent in both name and
         * value. Most fields are not, so don't treat that pairing as a rule when adding entries.
         */
        public static final int search_item_icon = 2131886998;

        /**
 * Holds int handles for layout views and drawables, grouped by kind in nested classes. Every field
 * is a compile-time constant, so javac copies its value into each class that reads it. If a value
 * here changes, every user must be recompiled, or it keeps the old number.
 */

        /**
	 * View handles. Every value here lies between 2131886119 (select) and 2131887043
	 * (xlistview_header_arrow). Every Drawable2 value lies between 2130837504 and 2130838286. The
	 * two ranges do not overlap, so a bare int from these two classes can only match a field of
	 * one of them.
	 */

		/**
		 * Because these are constant variables, they can serve as switch case labels. A switch
		 * that uses two fields with the same value has duplicate labels and will not compile. A
		 * new entry must not reuse a value already in this class if it may be switched on with the
		 * rest.
		 */
		public static final int search_waiting=2131886985;
		public static final int search_status=2131886986;
		public static final int search_status_found_items=2131886987;
		public static final int search_status_query_terms=2131886988;
		public static final int search_listview=2131886989;
		public static final int search_view=2131886990;
		/**
		 * Declaration order does not follow value order. search_item_relevance is 2131887000 but
		 * sits above search_item_name at 2131886999. Never work out a handle from a neighbour's
		 * position. Read its own literal.
		 */
		public static final int search_item_relevance=2131887000;
		public static final int search_item_name=2131886999;
		public static final int search_item_parent_dir=2131887001;
		public static final int searching_layout=2131887002;
		public static final int secondBtn=2131886713;
		public static final int seekbar=2131886795;
		public static final int select=2131886119;
		public static final int selectItem=2131886179;
		public static final int select_dialog_listview=2131886790;
		public static final int setup_le_switch=2131886120;
		public static final int setup_name=2131886121;
		public static final int setup_self=2131886808;
		public static final int shareTitleButton=2131886866;
		public static final int shareWxFriend=2131886377;
		public static final int share_concel_btn=2131886961;
		public static final int share_gridview=2131886960;
		public static final int share_gv=2131886824;
		public static final int share_icon=2131886825;
		public static final int share_layout=2131886810;
		public static final int share_title=2131886822;
		public static final int share_title_contact=2131887025;
		public static final int share_title_layout=2131887022;
		public static final int share_title_share=2131887024;
		public static final int share_title_space=2131887023;
		public static final int simple_permission_title=2131886122;
		public static final int slide_view_content=2131886551;
		public static final int slide_view_cover=2131886553;
		public static final int slider_group=2131886852;
		public static final int snackbar_action=2131886587;
		public static final int snackbar_text=2131886586;
		public static final int sort_txt=2131886860;
		/**
		 * spacer1 and spacer2 are adjacent values, 2131887010 and 2131887011. The twoitem_,
		 * tv_updownload_ and xlistview_ groups also occupy nearby numbers, but some members are
		 * out of sequence. Go by each literal, not by the pattern of the group.
		 */
		public static final int spacer1=2131887010;
		public static final int spacer2=2131887011;
		public static final int specail_devider=2131886814;
		public static final int specail_layout=2131886815;
		public static final int spinner_item=2131887008;
		public static final int start=2131886149;
		public static final int status=2131886793;
		public static final int storage_devide=2131886847;
		public static final int storage_mc=2131886258;
		public static final int stream_icon=2131886853;
		public static final int summary=2131886792;
		public static final int swipeSwitch=2131886167;
		public static final int switchWidget=2131886796;
		public static final int tb_breadcrumb=2131886897;
		public static final int tb_configuration=2131886899;
		public static final int text=2131886717;
		public static final int textSpacerNoButtons=2131886331;
		public static final int textView_name_down=2131886581;
		public static final int textView_name_file=2131886575;
		public static final int textView_name_share=2131886584;
		public static final int textView_name_up=2131886578;
		public static final int textView_space1=2131886576;
		public static final int textView_space2=2131886585;
		public static final int the_first_line=2131886300;
		public static final int the_second_line=2131886301;
		public static final int theme_author=2131887016;
		public static final int theme_button=2131887012;
		public static final int theme_desc=2131887017;
		public static final int theme_name=2131887015;
		public static final int theme_preview=2131887018;
		public static final int theme_roulette=2131887013;
		public static final int theme_roulette_layout=2131887009;
		public static final int theme_waiting=2131887014;
		public static final int thin=2131886127;
		public static final int thirdBtn=2131886714;
		public static final int tip_img=2131887037;
		public static final int tips_lay=2131887036;
		public static final int title=2131886390;
		public static final int titleAndLogo=2131886196;
		public static final int titleDivider=2131886592;
		public static final int titleDividerTop=2131886590;
		public static final int titleName=2131887027;
		public static final int title_container=2131886932;
		public static final int title_template=2131886327;
		public static final int title_topId=2131887019;
		public static final int top=2131886140;
		public static final int topPanel=2131886326;
		public static final int topTitleLyNormal=2131887020;
		public static final int top_bar_search=2131886979;
		public static final int top_bar_sort=2131886978;
		public static final int top_layout=2131886977;
		public static final int top_tab_down=2131886580;
		public static final int top_tab_file=2131886574;
		public static final int top_tab_share=2131886583;
		public static final int top_tab_up=2131886577;
		public static final int tv_category_txt=2131886215;
		public static final int tv_divider=2131886323;
		public static final int tv_divider2=2131886324;
		public static final int tv_img_detail_del=2131886270;
		public static final int tv_img_detail_down=2131886268;
		public static final int tv_img_detail_rotate=2131886271;
		public static final int tv_img_detail_share=2131886269;
		public static final int tv_licence_content=2131886725;
		public static final int tv_moremenu_item=2131886307;
		public static final int tv_no_dir_tips=2131886926;
		public static final int tv_permission_content=2131886699;
		public static final int tv_title=2131886707;
		public static final int tv_updownload_des=2131886316;
		public static final int tv_updownload_fail=2131886312;
		public static final int tv_updownload_file_name=2131886320;
		public static final int tv_updownload_header=2131886309;
		public static final int tv_updownload_left_time=2131886318;
		public static final int tv_updownload_name=2131886311;
		public static final int tv_updownload_progress_size=2131886317;
		public static final int tv_updownload_source=2131886315;
		public static final int tv_updownload_speed=2131886319;
		public static final int two_columns_menu1_item_text=2131887031;
		public static final int two_columns_menu2_item_text=2131887032;
		public static final int twoitem_scrollview=2131886744;
		public static final int twoitem_secCheckbox=2131886755;
		public static final int twoitem_secContainer=2131886751;
		public static final int twoitem_secContainer_checkboxlayout=2131886753;
		public static final int twoitem_secImage=2131886752;
		public static final int twoitem_seccontent=2131886756;
		public static final int twoitem_sectitle=2131886754;
		public static final int twoitem_topcheckbox=2131886749;
		public static final int twoitem_topcontainer=2131886745;
		public static final int twoitem_topcontainer_checkboxlayout=2131886747;
		public static final int twoitem_topcontent=2131886750;
		public static final int twoitem_topimage=2131886746;
		public static final int twoitem_toptitle=2131886748;
		public static final int txt=2131886716;
		public static final int unfile_concel_btn=2131886963;
		public static final int unfile_title=2131886962;
		public static final int unzip_confirm_btn=2131886966;
		public static final int unzip_edit=2131886965;
		public static final int unzip_title=2131886964;
		public static final int up=2131886145;
		public static final int update_confirm_btn=2131886968;
		public static final int update_title=2131886967;
		public static final int update_unzip_btn=2131886969;
		public static final int updownload_item=2131886308;
		public static final int updownload_item_icon=2131886310;
		public static final int updownload_progressbar=2131886313;
		public static final int url=2131886133;
		public static final int vertical=2131886151;
		public static final int view1=2131886812;
		public static final int view3=2131886818;
		public static final int view4=2131886823;
		public static final int visible=2131886183;
		public static final int visible_panel=2131886849;
		public static final int vp_img_detail=2131886266;
		public static final int xlistview_footer_content=2131887034;
		public static final int xlistview_footer_hint_textview=2131887035;
		public static final int xlistview_header_arrow=2131887043;
		public static final int xlistview_header_content=2131887039;
		public static final int xlistview_header_hint_textview=2131887041;
		public static final int xlistview_header_text=2131887040;
		public static final int xlistview_header_time=2131887042;
		public static final int zip_concel_btn=2131886972;
		public static final int zip_confirm_btn=2131886973;
		public static final int zip_edit=2131886971;
		public static final int zip_title=2131886970;
    }

    /**
	 * Drawable handles, in two contiguous runs. The first runs from 2130837504 to 2130837694: 191
	 * values with no gap, counting the five underscore entries placed further down. The second
	 * runs from 2130838231 to 2130838286: 56 values with no gap. Nothing in this class lies
	 * between 2130837694 and 2130838231.
	 */
    public static final class Drawable2 {
		/**
		 * The first entry of this run after the underscore group. It is 2130837509, five above the
		 * lowest value, 2130837504 (_dcim).
		 */
		public static final int actionbar_background_eui=2130837509;
		public static final int actionbar_background_eui_light=2130837510;
		public static final int add_share_contact=2130837511;
		public static final int album_video_flag=2130837512;
		public static final int animated_has_no_wifi_connect=2130837513;
		public static final int apk_icon=2130837514;
		public static final int apk_icon_bg=2130837515;
		public static final int audio_icon=2130837516;
		public static final int audio_icon_bg=2130837517;
		public static final int banner_moresubject_bg=2130837518;
		public static final int bg_holo_background=2130837519;
		public static final int bg_holo_popup_background=2130837520;
		public static final int bg_holo_selectionbar=2130837521;
		public static final int bg_holo_statusbar=2130837522;
		public static final int bg_holo_titlebar=2130837523;
		public static final int bottom_popup_bg=2130837524;
		public static final int btn_bg_selector_blue=2130837525;
		public static final int btn_bg_selector_red=2130837526;
		public static final int btn_borderless_eui=2130837527;
		public static final int btn_default_eui_shape_dialog=2130837528;
		public static final int btn_default_shape_blue=2130837529;
		public static final int btn_default_shape_blue_state2=2130837530;
		public static final int btn_default_shape_red=2130837531;
		public static final int btn_holo_light_check_off_normal=2130837532;
		public static final int btn_holo_light_check_on_normal=2130837533;
		public static final int btn_holo_light_check_on_normal_inverted=2130837534;
		public static final int btn_pressed_shape_blue=2130837535;
		public static final int btn_pressed_shape_red=2130837536;
		/**
		 * The spacing around "=" on this line and the next differs from the lines around them. The
		 * values still follow the run: 2130837537 and 2130837538 come straight after
		 * btn_pressed_shape_red at 2130837536.
		 */
		public static final int btn_text_selector_blue = 2130837537;
		public static final int btn_text_selector_red = 2130837538;
		public static final int btn_unable_shape_blue=2130837539;
		public static final int btn_unable_shape_red=2130837540;
		public static final int category_bar_apk=2130837541;
		public static final int category_bar_document=2130837542;
		public static final int category_bar_empty=2130837543;
		public static final int category_bar_mask=2130837544;
		public static final int category_bar_music=2130837545;
		public static final int category_bar_other=2130837546;
		public static final int category_bar_picture=2130837547;
		public static final int category_bar_video=2130837548;
		public static final int category_bar_zip=2130837549;
		public static final int category_btn_background=2130837550;
		public static final int category_btn_background_home_list=2130837551;
		public static final int category_btn_background_true=2130837552;
		public static final int cb_checked=2130837553;
		public static final int cb_uncheck=2130837554;
		public static final int check_box_selector=2130837555;
		public static final int checkable_selector=2130837556;
		public static final int cleanup_button_image=2130837557;
		public static final int compress_icon=2130837558;
		public static final int compress_icon_bg=2130837559;
		public static final int control_background_36dp_eui=2130837560;
		public static final int default_ptr_flip=2130837561;
		public static final int default_ptr_rotate=2130837562;
		public static final int dialog_divider_eui=2130837563;
		public static final int dialog_optimization_logo=2130837564;
		public static final int disk_res_item_selector=2130837565;
		public static final int divider_horizontal_bright_opaque=2130837566;
		public static final int divider_vertical_bright_opaque=2130837567;
		public static final int document_icon=2130837568;
		public static final int document_icon_bg=2130837569;
		public static final int drive_sort_cancel_selector=2130837570;
		public static final int edit_text_dialog_eui=2130837571;
		public static final int edit_text_eui=2130837572;
		public static final int edit_text_leui=2130837573;
		public static final int empty_file_icon=2130837574;
		public static final int empty_image_icon=2130837575;
		public static final int empty_music_icon=2130837576;
		public static final int empty_video_icon=2130837577;
		public static final int file_icon_drive=2130837578;
		public static final int file_icon_expand=2130837579;
		public static final int file_icon_phone=2130837580;
		public static final int fso_type_app=2130837581;
		public static final int fso_type_audio=2130837582;
		public static final int fso_type_binary=2130837583;
		public static final int fso_type_calendar=2130837584;
		public static final int fso_type_cdimage=2130837585;
		public static final int fso_type_compress=2130837586;
		public static final int fso_type_contact=2130837587;
		public static final int fso_type_database=2130837588;
		public static final int fso_type_document=2130837589;
		public static final int fso_type_ebook=2130837590;
		public static final int fso_type_email=2130837591;
		public static final int fso_type_executable=2130837592;
		public static final int fso_type_feed=2130837593;
		public static final int fso_type_font=2130837594;
		public static final int fso_type_image=2130837595;
		public static final int fso_type_markup_document=2130837596;
		public static final int fso_type_pdf=2130837597;
		public static final int fso_type_presentation=2130837598;
		public static final int fso_type_security=2130837599;
		public static final int fso_type_shell=2130837600;
		public static final int fso_type_source=2130837601;
		public static final int fso_type_spreadsheet=2130837602;
		public static final int fso_type_system=2130837603;
		public static final int fso_type_text=2130837604;
		public static final int fso_type_video=2130837605;
		public static final int half_transparent=2130837606;
		public static final int has_no_wifi_connect=2130837607;
		public static final int holo_button_selector=2130837608;
		public static final int holo_list_selector_deselected=2130837609;
		public static final int holo_list_selector_deselected_forimg=2130837610;
		public static final int holo_list_selector_selected=2130837611;
		public static final int holo_popup_selector=2130837612;
		public static final int holo_selection=2130837613;
		public static final int holo_selector=2130837614;
		public static final int holo_selector_nonfocusable=2130837615;
		public static final int ic_ab_back_holo_light=2130837616;
		public static final int ic_actionbar_more_icon=2130837617;
		public static final int ic_back_icon=2130837618;
		public static final int ic_cancel_icon=2130837619;
		public static final int ic_commit_icon=2130837620;
		public static final int ic_copy_icon=2130837621;
		public static final int ic_cut_icon=2130837622;
		public static final int ic_delate_icon=2130837623;
		public static final int ic_detail=2130837624;
		public static final int ic_download_icon=2130837625;
		public static final int ic_downloaded=2130837626;
		public static final int ic_empty_icon=2130837627;
		public static final int ic_fso_default=2130837628;
		public static final int ic_fso_folder=2130837629;
		public static final int ic_fso_type_app=2130837630;
		public static final int ic_fso_type_audio=2130837631;
		public static final int ic_fso_type_binary=2130837632;
		public static final int ic_fso_type_calendar=2130837633;
		public static final int ic_fso_type_cdimage=2130837634;
		public static final int ic_fso_type_compress=2130837635;
		public static final int ic_fso_type_contact=2130837636;
		public static final int ic_fso_type_database=2130837637;
		public static final int ic_fso_type_document=2130837638;
		public static final int ic_fso_type_ebook=2130837639;
		public static final int ic_fso_type_email=2130837640;
		public static final int ic_fso_type_executable=2130837641;
		public static final int ic_fso_type_feed=2130837642;
		public static final int ic_fso_type_font=2130837643;
		public static final int ic_fso_type_image=2130837644;
		public static final int ic_fso_type_markup_document=2130837645;
		public static final int ic_fso_type_pdf=2130837646;
		public static final int ic_fso_type_presentation=2130837647;
		public static final int ic_fso_type_rar=2130837648;
		public static final int ic_fso_type_security=2130837649;
		public static final int ic_fso_type_shell=2130837650;
		public static final int ic_fso_type_source=2130837651;
		public static final int ic_fso_type_spreadsheet=2130837652;
		public static final int ic_fso_type_system=2130837653;
		public static final int ic_fso_type_text=2130837654;
		public static final int ic_fso_type_video=2130837655;
		public static final int ic_fso_type_zip=2130837656;
		public static final int ic_holo_light_accept=2130837657;
		public static final int ic_holo_light_bookmarks=2130837658;
		public static final int ic_holo_light_breadcrumb_divider=2130837659;
		public static final int ic_holo_light_close=2130837660;
		public static final int ic_holo_light_config=2130837661;
		public static final int ic_holo_light_contextual_action=2130837662;
		public static final int ic_holo_light_copy=2130837663;
		public static final int ic_holo_light_expander_close=2130837664;
		public static final int ic_holo_light_expander_open=2130837665;
		public static final int ic_holo_light_filesystem=2130837666;
		public static final int ic_holo_light_fs_locked=2130837667;
		public static final int ic_holo_light_fs_unlocked=2130837668;
		public static final int ic_holo_light_fs_warning=2130837669;
		public static final int ic_holo_light_history=2130837670;
		public static final int ic_holo_light_history_search=2130837671;
		public static final int ic_holo_light_home=2130837672;
		public static final int ic_holo_light_layout=2130837673;
		public static final int ic_holo_light_navigation_drawer=2130837674;
		public static final int ic_holo_light_overflow=2130837675;
		public static final int ic_holo_light_save=2130837676;
		public static final int ic_holo_light_sdcard=2130837677;
		public static final int ic_holo_light_search=2130837678;
		public static final int ic_holo_light_sort_alphabetically=2130837679;
		public static final int ic_holo_light_tab=2130837680;
		public static final int ic_holo_light_usb=2130837681;
		public static final int ic_holo_light_user_defined_bookmark=2130837682;
		public static final int ic_holo_light_view=2130837683;
		public static final int ic_import_icon=2130837684;
		public static final int ic_item_le_bg=2130837685;
		public static final int ic_launcher=2130837686;
		public static final int ic_launcher_editor=2130837687;
		public static final int ic_launcher_settings=2130837688;
		public static final int ic_launcher_themes=2130837689;
		public static final int ic_lock_reboot=2130837690;
		public static final int ic_mkdir_icon=2130837691;
		public static final int ic_more_icon=2130837692;
		public static final int ic_pop_close_icon=2130837693;
		public static final int ic_pop_open_icon=2130837694;
		/**
		 * These five hold the lowest values in Drawable2, 2130837504 to 2130837508. They begin the
		 * first run even though they are declared after ic_pop_open_icon.
		 */
		public static final int _dcim=2130837504;
		public static final int _download=2130837505;
		public static final int _movies=2130837506;
		public static final int _music=2130837507;
		public static final int _pictures=2130837508;
		/**
		 * The second run starts here at 2130838231, which is 537 above ic_pop_open_icon
		 * (2130837694). Adding one to the last value of the first run does not reach this block.
		 */
		public static final int ab_actions_drawable = 2130838231;
		public static final int ab_bookmarks_drawable = 2130838232;
		public static final int ab_history_drawable = 2130838233;
		public static final int ab_layout_mode_drawable = 2130838234;
		public static final int ab_overflow_drawable = 2130838235;
		public static final int ab_save_drawable = 2130838236;
		public static final int ab_search_drawable = 2130838237;
		public static final int ab_selection_done_drawable = 2130838238;
		public static final int ab_sort_mode_drawable = 2130838239;
		public static final int ab_tab_drawable = 2130838240;
		public static final int ab_view_options_drawable = 2130838241;
		public static final int background_drawable = 2130838242;
		public static final int breadcrumb_divider_drawable = 2130838243;
		public static final int checkbox_deselected_drawable = 2130838244;
		public static final int checkbox_selected_drawable = 2130838245;
		public static final int drawer_icon = 2130838246;
		public static final int expander_close_drawable = 2130838247;
		public static final int expander_open_drawable = 2130838248;
		public static final int filesystem_locked_drawable = 2130838249;
		public static final int filesystem_unlocked_drawable = 2130838250;
		public static final int filesystem_warning_drawable = 2130838251;
		public static final int fso_type_app_drawable = 2130838252;
		public static final int fso_type_audio_drawable = 2130838253;
		public static final int fso_type_binary_drawable = 2130838254;
		public static final int fso_type_calendar_drawable = 2130838255;
		public static final int fso_type_cdimage_drawable = 2130838256;
		public static final int fso_type_compress_drawable = 2130838257;
		public static final int fso_type_contact_drawable = 2130838258;
		public static final int fso_type_database_drawable = 2130838259;
		public static final int fso_type_document_drawable = 2130838260;
		public static final int fso_type_ebook_drawable = 2130838261;
		public static final int fso_type_email_drawable = 2130838262;
		public static final int fso_type_executable_drawable = 2130838263;
		public static final int fso_type_feed_drawable = 2130838264;
		public static final int fso_type_font_drawable = 2130838265;
		public static final int fso_type_image_drawable = 2130838266;
		public static final int fso_type_markup_document_drawable = 2130838267;
		public static final int fso_type_pdf_drawable = 2130838268;
		public static final int fso_type_presentation_drawable = 2130838269;
		public static final int fso_type_security_drawable = 2130838270;
		public static final int fso_type_shell_drawable = 2130838271;
		public static final int fso_type_source_drawable = 2130838272;
		public static final int fso_type_spreadsheet_drawable = 2130838273;
		public static final int fso_type_system_drawable = 2130838274;
		public static final int fso_type_text_drawable = 2130838275;
		public static final int fso_type_video_drawable = 2130838276;
		public static final int horizontal_divider_drawable = 2130838277;
		public static final int horizontal_progress_bar = 2130838278;
		public static final int ic_close_drawable = 2130838279;
		public static final int ic_config_drawable = 2130838280;
		public static final int ic_copy_drawable = 2130838281;
		public static final int ic_filesystem_drawable = 2130838282;
		public static final int ic_fso_default_drawable = 2130838283;
		public static final int ic_fso_folder_drawable = 2130838284;
		public static final int ic_history_search_drawable = 2130838285;
		/**
		 * This is the last value of the second run, 2130838286, and the highest in Drawable2. It
		 * stays below the lowest Id value, 2131886119.
		 */
		public static final int ic_home_drawable = 2130838286;

        /*
 * Generated resource identifiers: drawables and dimensions.
 */

        /**
     * Drawable identifiers. Every value here has the upper 16 bits 0x7F02; for example, 2130838027
     * is 0x7F02020B. Every value in Dimen has 0x7F0B, so an id from one class can never equal an
     * id from the other. These are compile-time constants, so javac copies each value into every
     * class that reads it. A changed value takes effect there only after those classes are
     * recompiled as well.
     */


        /**
         * Most of this class forms one unbroken run from 2130838027 to 2130838230, rising by one
         * per entry in name order, 204 entries in all. Each value has to stay equal to the id the
         * resource table was generated with. A value edited by hand would name a different
         * resource, or none at all.
         */
        public static final int le_selector_popup_item_single = 2130838027;

        public static final int le_selector_popup_item_top = 2130838028;

        public static final int le_selector_selection_popup_item = 2130838029;

        public static final int le_shape_edittext_multiline = 2130838030;

        public static final int le_shape_popup_bg_light = 2130838031;

        public static final int le_shape_popup_item_bottom = 2130838032;

        public static final int le_shape_popup_item_center = 2130838033;

        public static final int le_shape_popup_item_left = 2130838034;

        public static final int le_shape_popup_item_right = 2130838035;

        public static final int le_shape_popup_item_single = 2130838036;

        public static final int le_shape_popup_item_top = 2130838037;

        public static final int le_shape_roundrect_border_btn = 2130838038;

        public static final int le_shape_roundrect_fill_btn = 2130838039;

        public static final int le_shape_selection_popup_item = 2130838040;

        public static final int le_share_add_bookmark_normal = 2130838041;

        public static final int le_share_add_bookmark_press = 2130838042;

        public static final int le_share_add_contact_normal = 2130838043;

        public static final int le_share_add_contact_press = 2130838044;

        public static final int le_share_add_to_desktop_normal = 2130838045;

        public static final int le_share_add_to_desktop_press = 2130838046;

        public static final int le_share_browser_add_bookmark = 2130838047;

        public static final int le_share_browser_add_desktop = 2130838048;

        public static final int le_share_browser_copy = 2130838049;

        public static final int le_share_copy_normal = 2130838050;

        public static final int le_share_copy_press = 2130838051;

        public static final int le_share_gallery_detail = 2130838052;

        public static final int le_share_gallery_download = 2130838053;

        public static final int le_share_gallery_ppt = 2130838054;

        public static final int le_share_gallery_set_contact_photo = 2130838055;

        public static final int le_share_gallery_set_ppt = 2130838056;

        public static final int le_share_gallery_set_wallpaper = 2130838057;

        public static final int le_share_layout_item_selector = 2130838058;

        public static final int le_share_more = 2130838059;

        public static final int le_share_more_bg = 2130838060;

        public static final int le_share_set_ppt_normal = 2130838061;

        public static final int le_share_set_ppt_press = 2130838062;

        public static final int le_share_set_wallpaper_normal = 2130838063;

        public static final int le_share_set_wallpaper_press = 2130838064;

        public static final int le_share_special_icon_bg = 2130838065;

        public static final int le_share_special_normal = 2130838066;

        public static final int le_share_special_press = 2130838067;

        public static final int le_show_data_limit_detail = 2130838068;

        public static final int le_sim1 = 2130838069;

        public static final int le_sim2 = 2130838070;

        public static final int le_snackbar_btn_bg = 2130838071;

        public static final int le_snapshot_bound = 2130838072;

        public static final int le_spinner_background_material = 2130838073;

        public static final int le_spinner_item_selector = 2130838074;

        public static final int le_spinner_mtrl_am_alpha = 2130838075;

        public static final int le_stat_sys_tether_wifi = 2130838076;

        public static final int le_stat_sys_tether_wifi_small = 2130838077;

        public static final int le_switch_bg = 2130838078;

        public static final int le_switch_off = 2130838079;

        public static final int le_switch_off2 = 2130838080;

        public static final int le_switch_on = 2130838081;

        public static final int le_switch_on2 = 2130838082;

        public static final int le_switch_selector = 2130838083;

        public static final int le_switch_thumb = 2130838084;

        public static final int le_switch_thumb_anim = 2130838085;

        public static final int le_switch_thumb_off = 2130838086;

        public static final int le_switch_track = 2130838087;

        public static final int le_tab_indicator_highlight = 2130838088;

        public static final int le_tab_widget_bg_selector = 2130838089;

        public static final int le_tab_widget_left_selector = 2130838090;

        public static final int le_tab_widget_rec_selector = 2130838091;

        public static final int le_tab_widget_right_selector = 2130838092;

        public static final int le_tab_widget_selector = 2130838093;

        public static final int le_tab_widget_text_color = 2130838094;

        public static final int le_text_section_handle = 2130838095;

        public static final int le_text_select_handle_left = 2130838096;

        public static final int le_text_select_handle_right = 2130838097;

        public static final int le_text_selection_arrow_bottom = 2130838098;

        public static final int le_text_selection_arrow_top = 2130838099;

        public static final int le_text_selection_bg = 2130838100;

        public static final int le_top_btn_icon_add = 2130838101;

        public static final int le_top_btn_icon_cancel = 2130838102;

        public static final int le_top_btn_icon_confirm = 2130838103;

        public static final int le_top_btn_icon_edit = 2130838104;

        public static final int le_top_btn_icon_find = 2130838105;

        public static final int le_top_btn_icon_history_record = 2130838106;

        public static final int le_top_btn_icon_menu = 2130838107;

        public static final int le_top_btn_icon_more = 2130838108;

        public static final int le_top_btn_icon_reback = 2130838109;

        public static final int le_top_widget_tab_left_bg = 2130838110;

        public static final int le_top_widget_tab_right_bg = 2130838111;

        public static final int le_topslidetoast_btn_bg_selector = 2130838112;

        public static final int le_topslidetoast_btn_default = 2130838113;

        public static final int le_topslidetoast_btn_pressed = 2130838114;

        public static final int le_topslidetoast_btn_textcolor_selector = 2130838115;

        public static final int le_wheel_bg = 2130838116;

        public static final int le_wheel_val = 2130838117;

        public static final int lecloud_add_cancel = 2130838118;

        public static final int lecloud_add_folder = 2130838119;

        public static final int lecloud_add_pic = 2130838120;

        public static final int lecloud_disk_hide_img = 2130838121;

        public static final int lecloud_menu_addfile = 2130838122;

        public static final int lecloud_redpoint = 2130838123;

        public static final int lecloud_search = 2130838124;

        public static final int lecloud_title_return = 2130838125;

        public static final int lecloud_title_select = 2130838126;

        public static final int leshare_popup_widonw_bg = 2130838127;

        public static final int leui_ic_audio_phone = 2130838128;

        public static final int leui_ic_audio_phone_open = 2130838129;

        public static final int leui_ic_audio_ring_notif = 2130838130;

        public static final int leui_ic_audio_ring_notif_mute = 2130838131;

        public static final int leui_ic_audio_vol = 2130838132;

        public static final int leui_ic_audio_vol_mute = 2130838133;

        public static final int leui_ic_headset = 2130838134;

        public static final int leui_ic_headset_off = 2130838135;

        public static final int leui_seek_thumb = 2130838136;

        public static final int leui_volume_adjust_anim_back = 2130838137;

        public static final int leui_volume_adjust_dialog_back = 2130838138;

        public static final int list_divider_eui = 2130838139;

        public static final int list_divider_preference_eui = 2130838140;

        public static final int list_focused_holo = 2130838141;

        public static final int list_longpressed_holo_light = 2130838142;

        public static final int list_pressed_holo_light = 2130838143;

        public static final int list_selector_background_transition_holo_light = 2130838144;

        public static final int list_selector_disabled_holo_light = 2130838145;

        public static final int list_selector_item = 2130838146;

        public static final int mca__list_item_selector = 2130838147;

        /**
         * This entry and eleven others take values 2130838290 to 2130838301, outside the main run,
         * so name order and value order differ here. The next name after mca__list_item_selector
         * (2130838147) gets 2130838290, while the next value, 2130838148, goes to
         * mycloud_filefunction_local_default. Code that steps through ids by arithmetic, or treats
         * a numeric range as a group of names, would skip or misplace these twelve.
         */
        public static final int menu_checkable_selector_drawable = 2130838290;

        public static final int mycloud_filefunction_local_default = 2130838148;

        public static final int mycloud_filefunction_local_gray = 2130838149;

        public static final int mycloud_filefunction_local_select = 2130838150;

        public static final int mycloud_list_app = 2130838151;

        public static final int mycloud_list_arrow = 2130838152;

        public static final int mycloud_list_audio = 2130838153;

        public static final int mycloud_list_file = 2130838154;

        public static final int mycloud_list_folder = 2130838155;

        public static final int mycloud_list_mov = 2130838156;

        public static final int mycloud_list_other = 2130838157;

        public static final int mycloud_list_pic = 2130838158;

        public static final int mycloud_list_pic_def = 2130838159;

        public static final int mycloud_list_zip = 2130838160;

        public static final int navigation_imagedir_time_bg = 2130838161;

        public static final int offen_use_file_item_selector = 2130838162;

        public static final int offen_use_le_icon_clear = 2130838163;

        public static final int offen_use_root_layout_selector = 2130838164;

        public static final int often_use_delete = 2130838165;

        public static final int often_use_directory_icon = 2130838166;

        public static final int open_btn_bg = 2130838167;

        public static final int orange_detail_del = 2130838168;

        public static final int orange_detail_download = 2130838169;

        public static final int orange_detail_rote = 2130838170;

        public static final int orange_detail_share = 2130838171;

        public static final int orange_item_download_icon = 2130838172;

        public static final int orange_item_more_icon = 2130838173;

        public static final int orange_item_share_icon = 2130838174;

        /**
         * This is the second out-of-run value, 2130838291. Its neighbours by name,
         * orange_item_share_icon (2130838174) and privacy_icon (2130838175), are consecutive, so
         * no value lies between them for this entry.
         */
        public static final int popup_checkable_selector_drawable = 2130838291;

        public static final int privacy_icon = 2130838175;

        public static final int privacy_icon_bg = 2130838176;

        public static final int progress_bg_holo_light = 2130838177;

        public static final int progress_drawable = 2130838178;

        public static final int progress_horizontal_holo_light = 2130838179;

        public static final int progress_medium_eui = 2130838180;

        public static final int progress_primary_holo_light = 2130838181;

        public static final int progress_secondary_holo_light = 2130838182;

        public static final int progressbar_drawable = 2130838183;

        public static final int ratingbar_drawable = 2130838184;

        public static final int scrollbar_handle_eui_light = 2130838185;

        public static final int search_bar_bg = 2130838186;

        public static final int search_bar_focus = 2130838187;

        public static final int search_bar_normal = 2130838188;

        public static final int search_empty_icon = 2130838189;

        public static final int searchview_icon_search_eui = 2130838190;

        public static final int seekbar_thumb_eui = 2130838191;

        public static final int seekbar_thumb_eui_light = 2130838192;

        public static final int seekbar_track_eui = 2130838193;

        public static final int seekbar_track_eui_light = 2130838194;

        public static final int select_rating = 2130838195;

        /**
         * This entry and the four after it take 2130838292 to 2130838296 in a row. The main run
         * picks up again at shape_lesnackbar with 2130838196, so these five sit apart from their
         * neighbours by name.
         */
        public static final int selection_drawable = 2130838292;

        public static final int selectionbar_drawable = 2130838293;

        public static final int selectors_button_drawable = 2130838294;

        public static final int selectors_deselected_drawable = 2130838295;

        public static final int selectors_selected_drawable = 2130838296;

        public static final int shape_lesnackbar = 2130838196;

        public static final int share_more = 2130838197;

        public static final int share_more_reset = 2130838198;

        public static final int space_bg = 2130838199;

        public static final int stat_sys_download_warning = 2130838200;

        public static final int stat_sys_nfc = 2130838201;

        /**
         * This is an out-of-run value, 2130838297. The entries around it by name, stat_sys_nfc and
         * textfield_activated_leui, hold the consecutive values 2130838201 and 2130838202.
         */
        public static final int statusbar_drawable = 2130838297;

        public static final int textfield_activated_leui = 2130838202;

        public static final int textfield_background_multiline_dialog_eui = 2130838203;

        public static final int textfield_background_multiline_eui = 2130838204;

        public static final int textfield_default_leui = 2130838205;

        public static final int textfield_disabled_leui = 2130838206;

        public static final int textfield_multiline_activated_leui = 2130838207;

        public static final int textfield_multiline_default_leui = 2130838208;

        public static final int textfield_multiline_disabled_leui = 2130838209;

        public static final int theme_no_preview = 2130838210;

        /**
         * This entry and theme_preview_drawable hold 2130838298 and 2130838299. theme_no_preview
         * and theme_preview, interleaved with them by name, stay in the main run at 2130838210 and
         * 2130838211.
         */
        public static final int theme_no_preview_drawable = 2130838298;

        public static final int theme_preview = 2130838211;

        public static final int theme_preview_drawable = 2130838299;

        public static final int time_header_bg = 2130838212;

        public static final int tips_img = 2130838213;

        public static final int title_popup_deselected = 2130838214;

        public static final int title_upload_icon = 2130838215;

        /**
         * This is an out-of-run value, 2130838300, placed by name between title_upload_icon
         * (2130838215) and transparent (2130838216).
         */
        public static final int titlebar_drawable = 2130838300;

        public static final int transparent = 2130838216;

        public static final int umeng_fb_action_replay = 2130838217;

        public static final int umeng_fb_arrow_right = 2130838218;

        public static final int unselect_rating = 2130838219;

        public static final int up_download_empty = 2130838220;

        public static final int uplaod_normal = 2130838221;

        public static final int uplaod_selected = 2130838222;

        public static final int upload_btn = 2130838223;

        public static final int vector_drawable_progress_bar_medium_eui = 2130838224;

        public static final int vedio_icon_bg = 2130838225;

        /**
         * This is the last out-of-run value, 2130838301, and the highest in the class, even though
         * video_icon and later names sit below it in the main run.
         */
        public static final int vertical_divider_drawable = 2130838301;

        public static final int video_icon = 2130838226;

        public static final int video_icon_bg = 2130838227;

        public static final int volume_adjust_seekbar = 2130838228;

        public static final int window_bg = 2130838229;

        /**
         * This is the last entry of the main run (0x7F0202D6). No constant here uses 2130838231 to
         * 2130838289. The highest value in the class is vertical_divider_drawable at 2130838301
         * (0x7F02031D).
         */
        public static final int xlistview_arrow = 2130838230;
    }

    /**
 * Holds nothing but int constants. Each field is a static final int with a literal initializer, so
 * it is a compile-time constant that javac copies into every class that reads it. A changed value
 * here does not reach already compiled callers until they are rebuilt as well.
 */
    // Drawable resource identifiers.
    public static final class Drawable {
        /**
         * Entries are ordered alphabetically by name, not by value. From here to
         * le_selector_popup_item_right, all but three entries form one unbroken run of 332 values,
         * 2130837695 through 2130838026, each one above the previous entry. No two constants in
         * this class share a value. Because they are constant expressions, they may be used as
         * case labels in a single switch without a duplicate-label error.
         */
        public static final int ic_restore_privacy = 2130837695;
        public static final int ic_right_arrow_icon = 2130837696;
        /**
         * This lies outside the main run. 2130838287 is 261 above the run's last value,
         * 2130838026. Together with ic_usb_drawable (2130838288) and
         * ic_user_defined_bookmark_drawable (2130838289), it forms a separate block of three
         * consecutive values.
         */
        public static final int ic_sdcard_drawable = 2130838287;
        /**
         * The main run resumes here at 2130837697, right after ic_right_arrow_icon at 2130837696.
         * The out-of-run entry between them does not shift the numbering.
         */
        public static final int ic_search_bottom_icon = 2130837697;
        public static final int ic_search_delate_icon = 2130837698;
        public static final int ic_search_icon = 2130837699;
        public static final int ic_share_icon = 2130837700;
        public static final int ic_sort_icon = 2130837701;
        public static final int ic_sysbar_back = 2130837702;
        public static final int ic_sysbar_home = 2130837703;
        public static final int ic_sysbar_recent = 2130837704;
        public static final int ic_top_check_icon = 2130837705;
        public static final int ic_unzip_icon = 2130837706;
        public static final int ic_updownload_cancel_bg = 2130837707;
        public static final int ic_updownload_notification_icon = 2130837708;
        public static final int ic_updownload_pause_bg = 2130837709;
        public static final int ic_updownload_pause_disable_bg = 2130837710;
        public static final int ic_updownload_pause_selector = 2130837711;
        public static final int ic_upload_icon = 2130837712;
        /**
         * This is the second entry of the separate block. Its alphabetical neighbours,
         * ic_upload_icon (2130837712) and ic_zt_icon (2130837713), sit in the main run one apart.
         * So closeness in name order says nothing about closeness in value.
         */
        public static final int ic_usb_drawable = 2130838288;
        public static final int ic_user_defined_bookmark_drawable = 2130838289;
        /**
         * ic_zt_icon is 2130837713, one above ic_upload_icon at 2130837712, even though the block
         * entries ic_usb_drawable and ic_user_defined_bookmark_drawable sit between them by name.
         */
        public static final int ic_zt_icon = 2130837713;
        public static final int icon_bg = 2130837714;
        public static final int image_icon = 2130837715;
        public static final int image_icon_bg = 2130837716;
        public static final int image_selected_bg = 2130837717;
        public static final int img_default = 2130837718;
        public static final int img_load_error = 2130837719;
        public static final int img_video_default = 2130837720;
        public static final int indicator_arrow = 2130837721;
        public static final int indicator_bg_bottom = 2130837722;
        public static final int indicator_bg_top = 2130837723;
        public static final int install_btn_bg = 2130837724;
        public static final int item_background_eui = 2130837725;
        public static final int item_background_holo_light = 2130837726;
        public static final int item_download_icon = 2130837727;
        public static final int lc_icon_search_commit = 2130837728;
        public static final int lc_icon_search_commit_light = 2130837729;
        public static final int lc_icon_search_view_clear = 2130837730;
        public static final int lc_icon_search_view_clear_light = 2130837731;
        public static final int lc_icon_search_view_search = 2130837732;
        public static final int lc_icon_search_view_search_light = 2130837733;
        public static final int lc_search_drop_down_bg = 2130837734;
        public static final int lc_search_drop_down_bg_transparent = 2130837735;
        public static final int lc_search_drop_down_divider = 2130837736;
        public static final int lc_search_drop_down_divider_transparent = 2130837737;
        public static final int lc_search_view_frame_focus = 2130837738;
        public static final int lc_search_view_frame_focus_light = 2130837739;
        public static final int lc_search_view_frame_unfocus = 2130837740;
        public static final int lc_selector_search_drop_down_item = 2130837741;
        public static final int lc_selector_search_view_frame = 2130837742;
        public static final int lc_selector_search_view_frame_light = 2130837743;
        public static final int lc_shape_search_view_cursor = 2130837744;
        public static final int lc_shape_search_view_cursor_light = 2130837745;
        public static final int le_actionbar_back = 2130837746;
        public static final int le_actionbar_complete = 2130837747;
        public static final int le_actionbar_menuitem_black_add = 2130837748;
        public static final int le_actionbar_menuitem_black_arr = 2130837749;
        public static final int le_actionbar_menuitem_black_back = 2130837750;
        public static final int le_actionbar_menuitem_black_cancel = 2130837751;
        public static final int le_actionbar_menuitem_black_ok = 2130837752;
        public static final int le_actionbar_menuitem_black_search = 2130837753;
        public static final int le_actionbar_menuitem_black_sidemenu = 2130837754;
        public static final int le_actionbar_menuitem_white_add = 2130837755;
        public static final int le_actionbar_menuitem_white_arr = 2130837756;
        public static final int le_actionbar_menuitem_white_back = 2130837757;
        public static final int le_actionbar_menuitem_white_cancel = 2130837758;
        public static final int le_actionbar_menuitem_white_ok = 2130837759;
        public static final int le_actionbar_menuitem_white_search = 2130837760;
        public static final int le_actionbar_menuitem_white_sidemenu = 2130837761;
        public static final int le_activation_word_background = 2130837762;
        public static final int le_alphabet_selected_bg = 2130837763;
        public static final int le_alphabet_toast_bg = 2130837764;
        public static final int le_bottom_btn_icon_add = 2130837765;
        public static final int le_bottom_btn_icon_agenda = 2130837766;
        public static final int le_bottom_btn_icon_agenda_select = 2130837767;
        public static final int le_bottom_btn_icon_arrangment = 2130837768;
        public static final int le_bottom_btn_icon_cancel = 2130837769;
        public static final int le_bottom_btn_icon_collection = 2130837770;
        public static final int le_bottom_btn_icon_contact = 2130837771;
        public static final int le_bottom_btn_icon_contact_select = 2130837772;
        public static final int le_bottom_btn_icon_copy = 2130837773;
        public static final int le_bottom_btn_icon_delete = 2130837774;
        public static final int le_bottom_btn_icon_edit = 2130837775;
        public static final int le_bottom_btn_icon_find = 2130837776;
        public static final int le_bottom_btn_icon_home_page = 2130837777;
        public static final int le_bottom_btn_icon_list = 2130837778;
        public static final int le_bottom_btn_icon_live = 2130837779;
        public static final int le_bottom_btn_icon_live_select = 2130837780;
        public static final int le_bottom_btn_icon_message = 2130837781;
        public static final int le_bottom_btn_icon_more = 2130837782;
        public static final int le_bottom_btn_icon_reflash = 2130837783;
        public static final int le_bottom_btn_icon_share = 2130837784;
        public static final int le_bottomesheet_progressbar = 2130837785;
        public static final int le_bottomsheet_bottom_round_rect_shape = 2130837786;
        public static final int le_bottomsheet_btn_pressed_shape = 2130837787;
        public static final int le_bottomsheet_button_bg_selector = 2130837788;
        public static final int le_bottomsheet_gapline_color = 2130837789;
        public static final int le_bottomsheet_listbtn_pressed_shape = 2130837790;
        public static final int le_bottomsheet_listbtn_pressed_shape_black = 2130837791;
        public static final int le_bottomsheet_listbtn_selector = 2130837792;
        public static final int le_bottomsheet_listbtn_selector_black = 2130837793;
        public static final int le_bottomsheet_listitem_selector = 2130837794;
        public static final int le_bottomsheet_listitem_selector_black = 2130837795;
        public static final int le_bottomsheet_top_round_rect_shape = 2130837796;
        public static final int le_btn_borderless_material_dialog = 2130837797;
        public static final int le_btn_default_eui = 2130837798;
        public static final int le_btn_default_eui_holo = 2130837799;
        public static final int le_btn_default_eui_pure = 2130837800;
        public static final int le_btn_default_eui_twostate = 2130837801;
        public static final int le_btn_default_mtrl_shape_dialog = 2130837802;
        public static final int le_btn_edit_text_clear = 2130837803;
        public static final int le_btn_password_switch = 2130837804;
        public static final int le_bubble_arrow_light = 2130837805;
        public static final int le_bubble_cancel = 2130837806;
        public static final int le_checkbox_off = 2130837807;
        public static final int le_checkbox_on = 2130837808;
        public static final int le_checkbox_selector = 2130837809;
        public static final int le_close_data_connection = 2130837810;
        public static final int le_data_usage_limit_warn = 2130837811;
        public static final int le_date_gallery_circle = 2130837812;
        public static final int le_default_avatar_eui = 2130837813;
        public static final int le_dialog_bottom_dark = 2130837814;
        public static final int le_dialog_bottom_light = 2130837815;
        public static final int le_dialog_button = 2130837816;
        public static final int le_dialog_button_dark = 2130837817;
        public static final int le_dialog_button_default = 2130837818;
        public static final int le_dialog_button_pressed = 2130837819;
        public static final int le_dialog_button_pressed_dark = 2130837820;
        public static final int le_dialog_center_dark = 2130837821;
        public static final int le_dialog_center_light = 2130837822;
        public static final int le_dialog_full_dark = 2130837823;
        public static final int le_dialog_full_light = 2130837824;
        public static final int le_dialog_top_dark = 2130837825;
        public static final int le_dialog_top_light = 2130837826;
        public static final int le_divider_left_padding = 2130837827;
        public static final int le_divider_normal = 2130837828;
        public static final int le_edit_text_bg = 2130837829;
        public static final int le_edittext_clear = 2130837830;
        public static final int le_empty_view_divider = 2130837831;
        public static final int le_fab_bg_plus = 2130837832;
        public static final int le_fab_bg_selector = 2130837833;
        public static final int le_fab_bg_shadow_list = 2130837834;
        public static final int le_fab_bg_shadow_list_press = 2130837835;
        public static final int le_family_bg = 2130837836;
        public static final int le_for_commit = 2130837837;
        public static final int le_horizontal_scroll_strip_tab_left = 2130837838;
        public static final int le_horizontal_scroll_strip_tab_right = 2130837839;
        public static final int le_ic_ab_back_eui = 2130837840;
        public static final int le_ic_menu_clear_eui = 2130837841;
        public static final int le_ic_menu_moreoverflow_eui = 2130837842;
        public static final int le_ic_menu_search_eui = 2130837843;
        public static final int le_ic_prompt_network_exception_reload = 2130837844;
        public static final int le_ic_prompt_no_access = 2130837845;
        public static final int le_ic_prompt_no_attention = 2130837846;
        public static final int le_ic_prompt_no_clock = 2130837847;
        public static final int le_ic_prompt_no_collect = 2130837848;
        public static final int le_ic_prompt_no_content = 2130837849;
        public static final int le_ic_prompt_no_conversation = 2130837850;
        public static final int le_ic_prompt_no_data = 2130837851;
        public static final int le_ic_prompt_no_download = 2130837852;
        public static final int le_ic_prompt_no_email = 2130837853;
        public static final int le_ic_prompt_no_event = 2130837854;
        public static final int le_ic_prompt_no_file = 2130837855;
        public static final int le_ic_prompt_no_history = 2130837856;
        public static final int le_ic_prompt_no_history_order = 2130837857;
        public static final int le_ic_prompt_no_login_or_contacts = 2130837858;
        public static final int le_ic_prompt_no_music = 2130837859;
        public static final int le_ic_prompt_no_net = 2130837860;
        public static final int le_ic_prompt_no_pic = 2130837861;
        public static final int le_ic_prompt_no_printer = 2130837862;
        public static final int le_ic_prompt_no_record = 2130837863;
        public static final int le_ic_prompt_no_result = 2130837864;
        public static final int le_ic_prompt_no_search_content = 2130837865;
        public static final int le_ic_prompt_no_theme = 2130837866;
        public static final int le_ic_prompt_no_video = 2130837867;
        public static final int le_ic_quick_contact_default = 2130837868;
        public static final int le_ic_quick_contact_default_picture = 2130837869;
        public static final int le_icon_blank_page = 2130837870;
        public static final int le_icon_clear = 2130837871;
        public static final int le_icon_search = 2130837872;
        public static final int le_img_boder = 2130837873;
        public static final int le_licence_dialog_top_round_rect_shape = 2130837874;
        public static final int le_light_scrollbar = 2130837875;
        public static final int le_list_divider = 2130837876;
        public static final int le_list_dropdown_divider = 2130837877;
        public static final int le_listpreference_bg = 2130837878;
        public static final int le_listview_divider = 2130837879;
        public static final int le_notify_center_agenda_serval_icon = 2130837880;
        public static final int le_notify_center_agenda_single_icon = 2130837881;
        public static final int le_notify_center_as_media_device_connect_icon = 2130837882;
        public static final int le_notify_center_bluetooth_icon = 2130837883;
        public static final int le_notify_center_call_keep_running_in_the_background_icon = 2130837884;
        public static final int le_notify_center_complication_authrority_icon = 2130837885;
        public static final int le_notify_center_contact_import_and_export_vcard_fail_icon = 2130837886;
        public static final int le_notify_center_countdown_icon = 2130837887;
        public static final int le_notify_center_disconnect_datacap_icon = 2130837888;
        public static final int le_notify_center_download_apk_icon = 2130837889;
        public static final int le_notify_center_download_doc_icon = 2130837890;
        public static final int le_notify_center_download_html_icon = 2130837891;
        public static final int le_notify_center_download_icon = 2130837892;
        /**
         * le_notify_center_download_music and le_notify_center_download_music_icon are two
         * distinct constants, 2130837893 and 2130837894. Passing one where the other is expected
         * still compiles, since both are plain ints.
         */
        public static final int le_notify_center_download_music = 2130837893;
        public static final int le_notify_center_download_music_icon = 2130837894;
        public static final int le_notify_center_download_pdf_icon = 2130837895;
        public static final int le_notify_center_download_picture_icon = 2130837896;
        public static final int le_notify_center_download_text_icon = 2130837897;
        public static final int le_notify_center_download_video_icon = 2130837898;
        public static final int le_notify_center_download_xls_icon = 2130837899;
        public static final int le_notify_center_download_zip_icon = 2130837900;
        public static final int le_notify_center_have_wifi_icon = 2130837901;
        public static final int le_notify_center_import_and_export_vcard_success_icon = 2130837902;
        public static final int le_notify_center_incall_keep_running_in_the_background_icon = 2130837903;
        public static final int le_notify_center_input_icon = 2130837904;
        public static final int le_notify_center_low_alert_icon = 2130837905;
        public static final int le_notify_center_low_battery_icon = 2130837906;
        public static final int le_notify_center_memory_full_icon = 2130837907;
        public static final int le_notify_center_message_send_fail_icon = 2130837908;
        public static final int le_notify_center_mill_watch_icon = 2130837909;
        public static final int le_notify_center_miss_alarm_clock_icon = 2130837910;
        public static final int le_notify_center_nfc_receiveing_message_icon = 2130837911;
        public static final int le_notify_center_nfc_tran_fail_icon = 2130837912;
        public static final int le_notify_center_nfc_trans_complete_icon = 2130837913;
        public static final int le_notify_center_nfc_transing_icon = 2130837914;
        public static final int le_notify_center_no_sim_card_icon = 2130837915;
        public static final int le_notify_center_personal_hotspot_icon = 2130837916;
        public static final int le_notify_center_pre_alarm_clock_icon = 2130837917;
        public static final int le_notify_center_recording_icon = 2130837918;
        public static final int le_notify_center_recording_more_than_60_minutes_icon = 2130837919;
        public static final int le_notify_center_serve_emails_icon = 2130837920;
        public static final int le_notify_center_signal_email_icon = 2130837921;
        public static final int le_notify_center_sim_change_icon = 2130837922;
        public static final int le_notify_center_upload_download_pause = 2130837923;
        public static final int le_notify_center_upload_fail_icon = 2130837924;
        public static final int le_notify_center_upload_icon = 2130837925;
        public static final int le_notify_center_usb_debug_icon = 2130837926;
        public static final int le_notify_center_voice_message_receive_message_tips_icon = 2130837927;
        public static final int le_notify_status_agenda_emty_icon = 2130837928;
        public static final int le_notify_status_agenda_more_icon = 2130837929;
        public static final int le_notify_status_call_mute_icon = 2130837930;
        public static final int le_notify_status_card_full_icon = 2130837931;
        public static final int le_notify_status_contact_import_export_success_icon = 2130837932;
        public static final int le_notify_status_countdown_icon = 2130837933;
        public static final int le_notify_status_cut_picture_icon = 2130837934;
        public static final int le_notify_status_data_trans_break_icon = 2130837935;
        public static final int le_notify_status_data_trans_icon = 2130837936;
        /**
         * The digit in these names is not a value offset. download_1 through download_4 are
         * 2130837937 to 2130837940, but the next entry, download_6, is 2130837941, only one
         * higher. No download_5 entry exists. A value cannot be computed from the digit; use the
         * named constant.
         */
        public static final int le_notify_status_download_1_icon = 2130837937;
        public static final int le_notify_status_download_2_icon = 2130837938;
        public static final int le_notify_status_download_3_icon = 2130837939;
        public static final int le_notify_status_download_4_icon = 2130837940;
        public static final int le_notify_status_download_6_icon = 2130837941;
        public static final int le_notify_status_download_7_icon = 2130837942;
        public static final int le_notify_status_download_8_icon = 2130837943;
        public static final int le_notify_status_download_9_icon = 2130837944;
        public static final int le_notify_status_download_fail_icon = 2130837945;
        public static final int le_notify_status_download_success_icon = 2130837946;
        public static final int le_notify_status_email_icon = 2130837947;
        public static final int le_notify_status_excall_icon = 2130837948;
        public static final int le_notify_status_flow_icon = 2130837949;
        public static final int le_notify_status_import_export_contact_fail_icon = 2130837950;
        public static final int le_notify_status_incall_icon = 2130837951;
        public static final int le_notify_status_input_updata_icon = 2130837952;
        public static final int le_notify_status_keyboard_icon = 2130837953;
        public static final int le_notify_status_media_device_connect_icon = 2130837954;
        public static final int le_notify_status_miss_alarm_icon = 2130837955;
        public static final int le_notify_status_more_icon = 2130837956;
        public static final int le_notify_status_ota_1_icon = 2130837957;
        public static final int le_notify_status_ota_2_icon = 2130837958;
        public static final int le_notify_status_permision_icon = 2130837959;
        public static final int le_notify_status_problem_reback_fail_icon = 2130837960;
        public static final int le_notify_status_problem_reback_success_icon = 2130837961;
        public static final int le_notify_status_record_morethan_60_minute_icon = 2130837962;
        public static final int le_notify_status_recorder_icon = 2130837963;
        public static final int le_notify_status_save_battery_mode_icon = 2130837964;
        public static final int le_notify_status_schedule_alarm_icon = 2130837965;
        public static final int le_notify_status_second_watch_icon = 2130837966;
        public static final int le_notify_status_serval_emails_icon = 2130837967;
        public static final int le_notify_status_sms_fail_icon = 2130837968;
        public static final int le_notify_status_sms_icon = 2130837969;
        public static final int le_notify_status_speakerphone_icon = 2130837970;
        public static final int le_notify_status_stat_sys = 2130837971;
        public static final int le_notify_status_stat_sys_emty_icon = 2130837972;
        /**
         * upload_0 through upload_9 are ten consecutive values, 2130837973 to 2130837982. In this
         * class, upload_0 + n equals upload_n for n from 0 to 9. For example, upload_0 + 4 =
         * 2130837977 = upload_4. Values outside that range of n belong to unrelated constants,
         * such as 2130837983 for le_notify_status_upload_download_pause_icon.
         */
        public static final int le_notify_status_upload_0_icon = 2130837973;
        public static final int le_notify_status_upload_1_icon = 2130837974;
        public static final int le_notify_status_upload_2_icon = 2130837975;
        public static final int le_notify_status_upload_3_icon = 2130837976;
        public static final int le_notify_status_upload_4_icon = 2130837977;
        public static final int le_notify_status_upload_5_icon = 2130837978;
        public static final int le_notify_status_upload_6_icon = 2130837979;
        public static final int le_notify_status_upload_7_icon = 2130837980;
        public static final int le_notify_status_upload_8_icon = 2130837981;
        public static final int le_notify_status_upload_9_icon = 2130837982;
        /**
         * This follows upload_9 directly, at 2130837983. An index past 9 added to upload_0
         * silently lands on this constant rather than failing.
         */
        public static final int le_notify_status_upload_download_pause_icon = 2130837983;
        public static final int le_notify_status_usb_debug_1_icon = 2130837984;
        public static final int le_notify_status_voice_message_default_photo_icon = 2130837985;
        public static final int le_pai_voice_share = 2130837986;
        public static final int le_password_checkbox_selector = 2130837987;
        public static final int le_password_switch_off = 2130837988;
        public static final int le_password_switch_on = 2130837989;
        public static final int le_password_visible_off = 2130837990;
        public static final int le_password_visible_on = 2130837991;
        public static final int le_permission_description = 2130837992;
        public static final int le_permission_dialog_top_round_rect_shape = 2130837993;
        public static final int le_popup_bg = 2130837994;
        public static final int le_popup_bg_down_light = 2130837995;
        public static final int le_popup_bg_up_light = 2130837996;
        public static final int le_preference_arrow = 2130837997;
        public static final int le_preference_arrow_cycle = 2130837998;
        public static final int le_preference_item_background = 2130837999;
        public static final int le_preference_item_background_foot = 2130838000;
        public static final int le_preference_item_background_head = 2130838001;
        public static final int le_preference_item_background_head_foot = 2130838002;
        /**
         * The progress variants come in pairs, each plain entry one below its inverse. For
         * example, le_progress_large is 2130838003 and le_progress_large_inverse is 2130838004.
         */
        public static final int le_progress_large = 2130838003;
        public static final int le_progress_large_inverse = 2130838004;
        public static final int le_progress_medium = 2130838005;
        public static final int le_progress_medium_inverse = 2130838006;
        public static final int le_progress_small = 2130838007;
        public static final int le_progress_small_inverse = 2130838008;
        public static final int le_progressbar_large = 2130838009;
        public static final int le_progressbar_medium = 2130838010;
        public static final int le_progressbar_small = 2130838011;
        public static final int le_ptr_flip = 2130838012;
        public static final int le_ptr_rotate = 2130838013;
        public static final int le_scroll_strip_tab_widget_text_color = 2130838014;
        public static final int le_seek_bar = 2130838015;
        public static final int le_seekbar_bg = 2130838016;
        public static final int le_seekbar_btn_disabled = 2130838017;
        public static final int le_seekbar_btn_normal = 2130838018;
        public static final int le_seekbar_btn_pressed = 2130838019;
        public static final int le_seekbar_progress = 2130838020;
        public static final int le_seekbar_thumb = 2130838021;
        public static final int le_selector_popup_bg = 2130838022;
        public static final int le_selector_popup_item_bottom = 2130838023;
        public static final int le_selector_popup_item_center = 2130838024;
        public static final int le_selector_popup_item_left = 2130838025;
        /**
         * This is the last and highest value of the main run, 2130838026. The three out-of-run
         * entries above (2130838287 to 2130838289) are the largest values in the class, so the
         * run's end is not the class maximum.
         */
        public static final int le_selector_popup_item_right = 2130838026;
    }

    /**
     * Dimension identifiers, one per entry in name order. They run without gaps from 2131427390
     * (0x7F0B003E) to 2131427531 (0x7F0B00CB), which makes 142 entries. Each int is a lookup key,
     * not a size. Read directly as a pixel count, it would give about 2.1 billion.
     */
    public static final class Dimen {

        public static final int action_bar_default_height_eui = 2131427390;

        public static final int action_bar_default_height_material_leui = 2131427391;

        public static final int action_bar_system_height = 2131427392;

        public static final int actionbar_icon_size = 2131427393;

        public static final int activity_horizontal_margin = 2131427394;

        public static final int activity_vertical_margin = 2131427395;

        public static final int alert_dialog_button_bar_height = 2131427396;

        public static final int alert_dialog_padding_bottom_eui = 2131427397;

        public static final int alert_dialog_padding_top_eui = 2131427398;

        public static final int alert_dialog_round_padding_eui = 2131427399;

        public static final int breadcrumb_item_margin_space = 2131427400;

        public static final int breadcrumb_item_min_size = 2131427401;

        public static final int categary_button_padding = 2131427402;

        public static final int console_height = 2131427403;

        public static final int console_text_size = 2131427404;

        public static final int default_bottom_height = 2131427405;

        public static final int default_buttom_width = 2131427406;

        public static final int default_horizontal_grid_spacing = 2131427407;

        public static final int default_inverse_buttom_width = 2131427408;

        public static final int default_margin = 2131427409;

        public static final int default_progress_height = 2131427410;

        public static final int default_row_height = 2131427411;

        public static final int default_vertical_grid_spacing = 2131427412;

        public static final int dialog_button_text_size_eui = 2131427413;

        public static final int dialog_icon_height_eui = 2131427414;

        public static final int dialog_icon_margin_end_eui = 2131427415;

        public static final int dialog_icon_width_eui = 2131427416;

        public static final int dialog_list_padding_vertical_eui = 2131427417;

        public static final int dialog_padding_eui = 2131427418;

        public static final int dialog_padding_size = 2131427419;

        public static final int dialog_padding_top_eui = 2131427420;

        public static final int dialog_title_text_size = 2131427421;

        /**
         * Entries with "alpha" in their names use the same dimension id range as the sizes around
         * them. The int is an id like the others, not a fraction, and it has to be resolved before
         * use.
         */
        public static final int disabled_alpha_eui_dark = 2131427422;

        public static final int disabled_alpha_eui_light = 2131427423;

        public static final int double_margin = 2131427424;

        public static final int extra_large_margin = 2131427425;

        public static final int extra_margin = 2131427426;

        public static final int fastscroll_default_thickness = 2131427427;

        public static final int fastscroll_margin = 2131427428;

        public static final int fastscroll_minimum_range = 2131427429;

        public static final int global_action_bottombar_arc_inner_ring_diameter = 2131427430;

        public static final int global_action_bottombar_arc_inner_ring_diameter_inc = 2131427431;

        public static final int global_action_bottombar_arc_width = 2131427432;

        public static final int global_action_bottombar_arrow_width = 2131427433;

        public static final int global_action_bottombar_cross_width = 2131427434;

        public static final int global_action_bottombar_height = 2131427435;

        public static final int global_action_bottombar_line_height = 2131427436;

        public static final int global_action_bottombar_line_padding = 2131427437;

        public static final int global_action_bottombar_line_padding_inc = 2131427438;

        public static final int global_action_bottombar_line_width = 2131427439;

        public static final int global_action_bottombar_marginBottom = 2131427440;

        public static final int global_action_bottombar_text_padding_bottom = 2131427441;

        public static final int global_action_bottombar_tip_text_size = 2131427442;

        public static final int global_action_bottombar_width = 2131427443;

        public static final int global_action_handler_tip_region_height = 2131427444;

        public static final int global_action_handler_tip_region_width = 2131427445;

        public static final int global_action_handler_tip_text_size = 2131427446;

        public static final int global_action_handler_tri_height = 2131427447;

        public static final int global_action_handler_tri_pen_width = 2131427448;

        public static final int global_action_handler_tri_region_height = 2131427449;

        public static final int global_action_handler_tri_region_width = 2131427450;

        public static final int global_action_handler_tri_width = 2131427451;

        public static final int grid_height = 2131427452;

        public static final int grid_image_height = 2131427453;

        public static final int grid_image_width = 2131427454;

        public static final int grid_width = 2131427455;

        public static final int header_footer_left_right_padding = 2131427456;

        public static final int header_footer_top_bottom_padding = 2131427457;

        public static final int hexeditor_text_size = 2131427458;

        public static final int highlight_alpha_eui_colored = 2131427459;

        public static final int highlight_alpha_eui_dark = 2131427460;

        public static final int highlight_alpha_eui_light = 2131427461;

        public static final int hint_alpha_eui_dark = 2131427462;

        public static final int hint_alpha_eui_light = 2131427463;

        public static final int horizontal_divider_width = 2131427464;

        public static final int indicator_corner_radius = 2131427465;

        public static final int indicator_internal_padding = 2131427466;

        public static final int indicator_right_padding = 2131427467;

        public static final int item_menu_row_button_width = 2131427468;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427469;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427470;

        public static final int item_touch_helper_swipe_escape_velocity = 2131427471;

        public static final int lc_default_search_clear_icon_padding = 2131427472;

        public static final int lc_default_search_clear_icon_size = 2131427473;

        public static final int lc_default_search_icon_margin_bottom = 2131427474;

        public static final int lc_default_search_icon_margin_left = 2131427475;

        public static final int lc_default_search_icon_margin_right = 2131427476;

        public static final int lc_default_search_icon_margin_top = 2131427477;

        public static final int lc_default_search_icon_padding_bottom = 2131427478;

        public static final int lc_default_search_icon_padding_left = 2131427479;

        public static final int lc_default_search_icon_padding_right = 2131427480;

        public static final int lc_default_search_icon_padding_top = 2131427481;

        public static final int lc_default_search_icon_size = 2131427482;

        public static final int lc_default_search_query_text_size = 2131427483;

        public static final int lc_default_search_view_drop_down_blurRadius = 2131427484;

        public static final int lc_default_search_view_drop_down_divider_height = 2131427485;

        public static final int lc_default_search_view_drop_down_paddingBottom = 2131427486;

        public static final int lc_default_search_view_drop_down_paddingLeft = 2131427487;

        public static final int lc_default_search_view_drop_down_paddingRight = 2131427488;

        public static final int lc_default_search_view_drop_down_paddingTop = 2131427489;

        public static final int lc_default_search_view_drop_down_sub_title = 2131427490;

        public static final int lc_default_search_view_drop_down_title = 2131427491;

        public static final int lc_dropdownitem_icon_width = 2131427492;

        public static final int lc_dropdownitem_text_padding_left = 2131427493;

        public static final int lc_popup_round_radius = 2131427494;

        public static final int lc_search_track_alpha_holo = 2131427495;

        public static final int lc_search_track_alpha_unfocus_holo = 2131427496;

        public static final int lc_search_track_margin_bottom = 2131427497;

        public static final int lc_search_track_margin_left = 2131427498;

        public static final int lc_search_track_margin_right = 2131427499;

        public static final int lc_search_track_margin_top = 2131427500;

        public static final int lc_search_track_padding_left = 2131427501;

        public static final int lc_search_track_padding_right = 2131427502;

        public static final int lc_search_view_default_text_alpha = 2131427503;

        public static final int lc_search_view_preferred_width = 2131427504;

        public static final int lc_search_view_text_min_width = 2131427505;

        public static final int leSpacing = 2131427506;

        public static final int leTopWidget_center_tv_width = 2131427507;

        public static final int leTopWidget_hight = 2131427508;

        public static final int leTopWidget_left_tv_width = 2131427509;

        public static final int leTopWidget_leftview_margin = 2131427510;

        public static final int leTopWidget_textview_magin_left = 2131427511;

        public static final int leTopWidget_textview_text_size = 2131427512;

        public static final int leTopWidget_textview_width = 2131427513;

        public static final int le_actionbar_menu_text_size = 2131427514;

        public static final int le_alert_dialog_padding_bottom_material = 2131427515;

        public static final int le_alert_dialog_padding_material = 2131427516;

        public static final int le_alert_dialog_padding_top_material = 2131427517;

        public static final int le_awv_alphabet_left_margin = 2131427518;

        public static final int le_awv_alphabet_max_offset = 2131427519;

        public static final int le_awv_alphabet_text_size = 2131427520;

        public static final int le_awv_padding_top_bottom = 2131427521;

        public static final int le_awv_toast_diameter = 2131427522;

        public static final int le_awv_toast_offset = 2131427523;

        public static final int le_awv_toast_text_size = 2131427524;

        public static final int le_awv_width = 2131427525;

        public static final int le_bottom_tab_end_for_3_tab = 2131427526;

        public static final int le_bottom_tab_icon_height = 2131427527;

        public static final int le_bottom_tab_icon_width = 2131427528;

        public static final int le_bottom_tab_title_marginbottom = 2131427529;

        public static final int le_bottom_tab_title_margintop = 2131427530;

        /**
         * This is the last entry of the run, at 2131427531. Any constant added after it in name
         * order would change the count of 142 only if its value continues the sequence.
         */
        public static final int le_bottom_tab_title_paddingbottom = 2131427531;

        /**
 * Holder for int identifiers grouped by kind in nested classes. Every field is a static final int
 * set from a literal, so it is a compile-time constant. Java copies the number into each class
 * that reads it. If a value here changes, every class that reads it must be recompiled, or it
 * keeps using the old number.
 */

        /**
	 * The 333 constants here use two runs of values with no gaps: 2131427328 to 2131427388 (61
	 * values) and 2131427532 to 2131427803 (272 values). 61 + 272 = 333, so each value is used
	 * exactly once. Declarations are sorted by name, not by value, so the two runs are interleaved
	 * in the text. A new name goes in its alphabetical place. Its value must not repeat one
	 * already used, or the two names could not be told apart by their number.
	 */


		/**
		 * This is the first value of the upper run, 2131427532. Its neighbours count up by one in
		 * name order until a lower-run entry breaks the sequence.
		 */
		public static final int le_bottom_tab_title_paddingtop = 2131427532;

		public static final int le_bottom_tab_title_textsize = 2131427533;

		public static final int le_bottom_tab_top_strip_height = 2131427534;

		public static final int le_bottom_tab_width_for_1_tab = 2131427535;

		public static final int le_bottom_tab_width_for_2_tab = 2131427536;

		public static final int le_bottom_tab_with_icon_only_height = 2131427537;

		public static final int le_bottom_tab_with_icon_only_width = 2131427538;

		public static final int le_bottom_tab_with_icon_title_height = 2131427539;

		public static final int le_bottom_tab_with_icon_title_width = 2131427540;

		public static final int le_bottom_tab_with_title_icon_margintop = 2131427541;

		public static final int le_bottom_widget_top_strip_height = 2131427542;

		public static final int le_bubbleView_default_radius = 2131427543;

		public static final int le_bubbleView_default_text_size = 2131427544;

		public static final int le_button_default_corner_size_eui = 2131427545;

		/**
		 * This holds an identifier, not an alpha level. The same applies to
		 * le_button_default_holo_alpha_eui and seekbar_disabled_alpha_eui.
		 */
		public static final int le_button_default_disabled_alpha_eui = 2131427546;

		public static final int le_button_default_height_eui = 2131427547;

		public static final int le_button_default_height_eui_twostate = 2131427548;

		public static final int le_button_default_holo_alpha_eui = 2131427549;

		public static final int le_button_default_stroke_width = 2131427550;

		public static final int le_button_default_width_eui = 2131427551;

		public static final int le_button_default_width_eui_twostate = 2131427552;

		public static final int le_button_default_width_longer_eui = 2131427553;

		public static final int le_data_time_picker_padding = 2131427554;

		public static final int le_default_activation_input_inner_margin = 2131427555;

		public static final int le_default_activation_input_margin = 2131427556;

		public static final int le_default_activation_input_padding_bottom = 2131427557;

		public static final int le_default_activation_input_text_size = 2131427558;

		public static final int le_default_activation_title_text_size = 2131427559;

		public static final int le_default_avatar_width = 2131427560;

		public static final int le_default_box_size = 2131427561;

		public static final int le_default_box_size_with_border = 2131427562;

		public static final int le_default_edit_text_clear_icon_padding = 2131427563;

		public static final int le_default_edit_text_clear_icon_size = 2131427564;

		public static final int le_default_edit_text_margin_bottom = 2131427565;

		public static final int le_default_edit_text_margin_left = 2131427566;

		public static final int le_default_edit_text_margin_right = 2131427567;

		public static final int le_default_edit_text_margin_top = 2131427568;

		public static final int le_default_edit_text_size = 2131427569;

		public static final int le_default_edit_text_title_margin_right = 2131427570;

		public static final int le_default_text_cursor_width = 2131427571;

		public static final int le_dial_float_button_view_circle_size = 2131427572;

		/**
		 * This is an identifier, not an angle in degrees. It differs from the start rotation by 1
		 * only because of its place in the name order.
		 */
		public static final int le_dial_float_button_view_end_rotation = 2131427573;

		public static final int le_dial_float_button_view_start_rotation = 2131427574;

		public static final int le_dialog_button_layout_land_width = 2131427575;

		public static final int le_dialog_button_layout_padding_bottom = 2131427576;

		public static final int le_dialog_button_layout_padding_end = 2131427577;

		public static final int le_dialog_button_layout_padding_start = 2131427578;

		public static final int le_dialog_button_layout_padding_top = 2131427579;

		public static final int le_dialog_button_layout_width = 2131427580;

		public static final int le_dialog_button_min_height = 2131427581;

		public static final int le_dialog_button_min_margin_start = 2131427582;

		public static final int le_dialog_button_min_width = 2131427583;

		public static final int le_dialog_button_padding = 2131427584;

		public static final int le_dialog_button_text_size = 2131427585;

		public static final int le_dialog_buttonpanel_minheight = 2131427586;

		public static final int le_dialog_center_text_size = 2131427587;

		public static final int le_dialog_content_layout_padding_bottom = 2131427588;

		public static final int le_dialog_content_layout_padding_end = 2131427589;

		public static final int le_dialog_content_layout_padding_start = 2131427590;

		public static final int le_dialog_custom_layout_padding_bottom = 2131427591;

		/**
		 * Values in this stretch rise by one per line, so a new name inserted here would break
		 * that pattern. The value's uniqueness across the whole class matters, not its closeness
		 * to its neighbours.
		 */
		public static final int le_dialog_custom_layout_padding_end = 2131427592;

		public static final int le_dialog_custom_layout_padding_start = 2131427593;

		public static final int le_dialog_custom_layout_padding_top = 2131427594;

		public static final int le_dialog_edittext_height = 2131427595;

		public static final int le_dialog_edittext_margin_bottom = 2131427596;

		public static final int le_dialog_edittext_margin_end = 2131427597;

		public static final int le_dialog_edittext_margin_start = 2131427598;

		public static final int le_dialog_edittext_margin_top = 2131427599;

		public static final int le_dialog_edittext_margin_top_internal = 2131427600;

		public static final int le_dialog_edittext_padding_left = 2131427601;

		public static final int le_dialog_edittext_text_size = 2131427602;

		public static final int le_dialog_icon_padding_end = 2131427603;

		public static final int le_dialog_icon_padding_top = 2131427604;

		public static final int le_dialog_layout_margin_end = 2131427605;

		public static final int le_dialog_layout_margin_start = 2131427606;

		/**
		 * This value belongs to the lower run (2131427328 to 2131427388), although its name places
		 * it among neighbours from the upper run. Do not renumber it to fit the values around it.
		 */
		public static final int le_dialog_layout_max_height = 2131427387;

		public static final int le_dialog_no_title_paddingtop = 2131427607;

		public static final int le_dialog_no_title_with_message_paddingtop = 2131427608;

		public static final int le_dialog_padding_material = 2131427609;

		public static final int le_dialog_title_layout_margin_end = 2131427610;

		public static final int le_dialog_title_layout_margin_start = 2131427611;

		public static final int le_dialog_title_only_padding_bottom = 2131427612;

		public static final int le_dialog_title_only_padding_top = 2131427613;

		public static final int le_dialog_title_text_size = 2131427614;

		public static final int le_dialog_toppanel_minheight = 2131427615;

		public static final int le_dialog_toppanel_only_minheight = 2131427616;

		public static final int le_dialog_two_button_width = 2131427617;

		/**
		 * This holds an identifier, not a size. le_dimen_size_10 is 2131427618, not 10, and the
		 * same holds for every numbered name in this group. Use it where an identifier is
		 * expected, never as a measurement.
		 */
		public static final int le_dimen_size_10 = 2131427618;

		public static final int le_dimen_size_11 = 2131427619;

		public static final int le_dimen_size_12 = 2131427620;

		public static final int le_dimen_size_14 = 2131427621;

		public static final int le_dimen_size_145 = 2131427622;

		public static final int le_dimen_size_150 = 2131427623;

		public static final int le_dimen_size_16 = 2131427624;

		public static final int le_dimen_size_160 = 2131427625;

		public static final int le_dimen_size_165 = 2131427626;

		public static final int le_dimen_size_170 = 2131427627;

		public static final int le_dimen_size_18 = 2131427628;

		public static final int le_dimen_size_20 = 2131427629;

		public static final int le_dimen_size_200 = 2131427630;

		public static final int le_dimen_size_24 = 2131427631;

		public static final int le_dimen_size_26 = 2131427632;

		public static final int le_dimen_size_27 = 2131427633;

		public static final int le_dimen_size_28 = 2131427634;

		public static final int le_dimen_size_30 = 2131427635;

		public static final int le_dimen_size_32 = 2131427636;

		public static final int le_dimen_size_4 = 2131427637;

		public static final int le_dimen_size_40 = 2131427638;

		public static final int le_dimen_size_48 = 2131427639;

		public static final int le_dimen_size_50 = 2131427640;

		public static final int le_dimen_size_52 = 2131427641;

		public static final int le_dimen_size_54 = 2131427642;

		public static final int le_dimen_size_56 = 2131427643;

		public static final int le_dimen_size_6 = 2131427644;

		public static final int le_dimen_size_8 = 2131427645;

		public static final int le_dimen_size_9 = 2131427646;

		public static final int le_divider_height_eui = 2131427647;

		public static final int le_divider_padding = 2131427648;

		public static final int le_divider_padding_end_eui = 2131427649;

		public static final int le_divider_padding_start_eui = 2131427650;

		public static final int le_dragsort_grid_overlap_if_switch_straight_line = 2131427651;

		public static final int le_edit_text_min_width = 2131427652;

		public static final int le_edit_text_preferred_width = 2131427653;

		public static final int le_fab_margin = 2131427654;

		public static final int le_fab_message_text_size = 2131427655;

		public static final int le_fab_size = 2131427656;

		public static final int le_fab_size_mini = 2131427657;

		public static final int le_fab_size_normal = 2131427658;

		public static final int le_file_item_icon_size = 2131427659;

		/**
		 * This is an identifier, not a pixel count. le_four_px is 2131427660, not 4. le_one_px,
		 * le_two_px and le_three_px work the same way.
		 */
		public static final int le_four_px = 2131427660;

		public static final int le_horizontal_scroll_strip_tab_text_max_size = 2131427661;

		public static final int le_horizontal_scroll_strip_tab_text_padding = 2131427662;

		public static final int le_horizontal_scroll_strip_tab_width = 2131427663;

		public static final int le_item_between_image_title_margin = 2131427664;

		public static final int le_item_between_subtitle_value_margin = 2131427665;

		public static final int le_item_between_title_subtitle_margin = 2131427666;

		public static final int le_item_between_value_control_margin = 2131427667;

		public static final int le_item_divider_height = 2131427668;

		public static final int le_item_padding_end = 2131427669;

		public static final int le_item_padding_start = 2131427670;

		public static final int le_item_padding_top_bottom_big = 2131427671;

		public static final int le_item_padding_top_bottom_medium = 2131427672;

		public static final int le_item_padding_top_bottom_small = 2131427673;

		public static final int le_item_subtitle_text_size = 2131427674;

		public static final int le_item_title_text_size = 2131427675;

		public static final int le_item_value_text_size = 2131427676;

		public static final int le_left_right_margin = 2131427677;

		public static final int le_listview_divider_padding_end = 2131427678;

		public static final int le_listview_divider_padding_start = 2131427679;

		public static final int le_max_y_overscroll_distance = 2131427680;

		public static final int le_modifiedgallery_max_overscroll_distance = 2131427681;

		/**
		 * The value 2131427682 is an identifier, not the single pixel the name suggests.
		 * Arithmetic on it as a length gives a meaningless result.
		 */
		public static final int le_one_px = 2131427682;

		/**
		 * This is the last value of the lower run, 2131427388. Like le_dialog_layout_max_height,
		 * it sits among upper-run neighbours only because of name order.
		 */
		public static final int le_option_popup_text_size = 2131427388;

		public static final int le_over_scroll_distance = 2131427683;

		public static final int le_popup_frame_corner_radius = 2131427684;

		public static final int le_popup_horizontal_padding = 2131427685;

		public static final int le_popup_item_height = 2131427686;

		public static final int le_popup_item_horizontal_padding = 2131427687;

		public static final int le_popup_menu_item_min_width = 2131427688;

		public static final int le_popup_text_size = 2131427689;

		public static final int le_preference_category_hight = 2131427690;

		/**
		 * Java names are case-sensitive. Mixed-case names such as paddingBottom and paddingTop
		 * must be written exactly as declared.
		 */
		public static final int le_preference_category_paddingBottom = 2131427691;

		public static final int le_preference_category_paddingTop = 2131427692;

		public static final int le_preference_category_text_height = 2131427693;

		public static final int le_preference_content_padding_start = 2131427694;

		public static final int le_preference_edittext_margin_start = 2131427695;

		public static final int le_preference_fragment_padding_side = 2131427696;

		public static final int le_preference_horizontal_widget_minWidth = 2131427697;

		public static final int le_preference_icon_margin_right = 2131427698;

		public static final int le_preference_icon_size = 2131427699;

		public static final int le_preference_item_min_hight = 2131427700;

		public static final int le_preference_padding_bottom = 2131427701;

		public static final int le_preference_padding_end = 2131427702;

		public static final int le_preference_padding_start = 2131427703;

		public static final int le_preference_padding_top = 2131427704;

		public static final int le_preference_summary_arrow_margin = 2131427705;

		public static final int le_preference_text_marginBottom = 2131427706;

		public static final int le_preference_title_summary_margin = 2131427707;

		public static final int le_ptr_header_footer_left_right_padding = 2131427708;

		public static final int le_ptr_header_footer_top_bottom_padding = 2131427709;

		/**
		 * This is the lowest value in the class and the first of the 61-value run. It sits in the
		 * middle of the list only because entries are ordered by name.
		 */
		public static final int le_ptr_header_vertical_height_notext = 2131427328;

		public static final int le_ptr_header_vertical_height_withtext = 2131427329;

		public static final int le_scroll_strip_tab_widget_fix_strip_height = 2131427710;

		public static final int le_scroll_strip_tab_widget_height = 2131427711;

		public static final int le_scroll_strip_tab_widget_scroll_strip_height = 2131427712;

		public static final int le_scroll_strip_tab_widget_scroll_strip_len_extension = 2131427713;

		public static final int le_scroll_strip_tab_widget_text_size = 2131427714;

		public static final int le_select_sim_cancel_bottom_padding = 2131427715;

		public static final int le_select_sim_cancel_text_size = 2131427716;

		public static final int le_select_sim_cancel_top_padding = 2131427717;

		public static final int le_select_sim_divider_height = 2131427718;

		public static final int le_select_sim_label_bottom_padding = 2131427719;

		public static final int le_select_sim_label_text_size = 2131427720;

		public static final int le_select_sim_label_top_padding = 2131427721;

		public static final int le_select_sim_sim_icon_bottom_padding = 2131427722;

		public static final int le_select_sim_sim_icon_height = 2131427723;

		public static final int le_select_sim_sim_icon_top_padding = 2131427724;

		public static final int le_select_sim_sim_icon_width = 2131427725;

		public static final int le_select_sim_sim_label_bottom_padding = 2131427726;

		public static final int le_select_sim_sim_label_text_size = 2131427727;

		public static final int le_share_cancel_btn_height = 2131427728;

		public static final int le_subscripts_actionbar_item_drawableL_relative = 2131427729;

		public static final int le_subscripts_actionbar_item_drawableT_relative = 2131427730;

		public static final int le_subscripts_bottom_widget_item_drawableL_relative = 2131427731;

		public static final int le_subscripts_bottom_widget_item_drawableT_relative = 2131427732;

		public static final int le_subscripts_circle_radius = 2131427733;

		public static final int le_subscripts_empty_circle_radius = 2131427734;

		public static final int le_subscripts_half_moon_radius = 2131427735;

		public static final int le_subscripts_padding = 2131427736;

		public static final int le_subscripts_text_size = 2131427737;

		public static final int le_subscripts_view_inside_drawableR_relR = 2131427738;

		public static final int le_subscripts_view_inside_drawableT_relT = 2131427739;

		public static final int le_subscripts_view_outside_drawableR_margin_relativeL_6dp = 2131427740;

		/**
		 * The upper- and lower-case letters inside these subscripts names (drawableR, relR, relT)
		 * are part of the names as declared. Keep them exactly as written when referring to these
		 * fields.
		 */
		public static final int le_subscripts_view_outside_drawableR_relR = 2131427741;

		public static final int le_subscripts_view_outside_drawableT_relT = 2131427742;

		public static final int le_subscripts_view_outside_rdrawableR_margin_relativeL_16dp = 2131427743;

		public static final int le_tab_indicator_float_view_height = 2131427744;

		public static final int le_tab_indicator_float_view_marginbottom = 2131427745;

		public static final int le_tab_indicator_float_view_width = 2131427746;

		public static final int le_tab_indicator_top_strip_height = 2131427747;

		public static final int le_tab_text_size = 2131427748;

		public static final int le_text_popup_item_vertical_minwidth = 2131427749;

		public static final int le_text_selection_popup_item_height = 2131427750;

		public static final int le_text_selection_popup_item_margin = 2131427751;

		public static final int le_text_selection_popup_item_padding = 2131427752;

		public static final int le_text_selection_popup_text_size = 2131427753;

		public static final int le_text_size_10 = 2131427754;

		public static final int le_text_size_12 = 2131427755;

		public static final int le_text_size_13 = 2131427756;

		public static final int le_text_size_14 = 2131427757;

		public static final int le_text_size_15 = 2131427758;

		public static final int le_text_size_16 = 2131427759;

		public static final int le_text_size_18 = 2131427760;

		public static final int le_text_size_9 = 2131427761;

		public static final int le_textfield_default_line_height_eui = 2131427762;

		public static final int le_three_px = 2131427763;

		public static final int le_two_px = 2131427764;

		/**
		 * From here through listitem_paddingtop, and again in the newfunction group, many values
		 * come from the lower run. The values jump back and forth between the runs while the names
		 * stay in order.
		 */
		public static final int lebanner_indicator_margintop = 2131427330;

		public static final int lebanner_indicatorheight = 2131427765;

		public static final int lebanner_leftBottom_textview_marginleft = 2131427766;

		public static final int lebanner_leftBottom_textview_margintop = 2131427331;

		public static final int lebanner_leftBottom_textviewsize = 2131427332;

		public static final int lebanner_leftBottom_textviewwidth = 2131427767;

		public static final int lebanner_more_rel_height = 2131427768;

		public static final int lebanner_more_rel_marginright = 2131427333;

		public static final int lebanner_more_rel_margintop = 2131427334;

		public static final int lebanner_more_rel_width = 2131427769;

		public static final int lebanner_rightbottom_textsize = 2131427335;

		public static final int lebanner_righttop_textview_marginright = 2131427336;

		public static final int lebanner_righttop_textview_margintop = 2131427337;

		public static final int lebanner_righttop_textviewsize = 2131427338;

		public static final int lebanner_title_linespacingextra = 2131427770;

		public static final int lebanner_title_marginleft = 2131427771;

		public static final int lebanner_title_margintop = 2131427772;

		public static final int lebanner_title_width = 2131427773;

		public static final int lebanner_triangle_rightBottomDownheight = 2131427339;

		public static final int lebanner_triangle_rightBottomDownwidth = 2131427340;

		public static final int lebanner_triangle_rightbottomupheight = 2131427341;

		public static final int lebanner_triangle_rightbottomupwidth = 2131427342;

		public static final int lebanner_triangle_righttopheight = 2131427343;

		public static final int lebanner_triangle_righttopwidth = 2131427344;

		public static final int lebanner_viewpager_height = 2131427345;

		public static final int lebanner_viewpager_width = 2131427346;

		public static final int letv_dimens_text_11 = 2131427774;

		public static final int letv_dimens_text_13 = 2131427775;

		public static final int letv_dimens_text_14 = 2131427776;

		public static final int letv_dimens_text_15 = 2131427777;

		public static final int letv_dimens_text_17 = 2131427778;

		public static final int letv_dimens_text_20 = 2131427779;

		public static final int letv_dimens_text_30 = 2131427780;

		/**
		 * These four listitem names all take lower-run values (2131427347 to 2131427350), even
		 * though they follow upper-run letv entries in the list.
		 */
		public static final int listitem_paddingbottom = 2131427347;

		public static final int listitem_paddingleft = 2131427348;

		public static final int listitem_paddingright = 2131427349;

		public static final int listitem_paddingtop = 2131427350;

		/**
		 * From here to the end, every value continues the upper run one by one (2131427781
		 * onward), apart from the newfunction group.
		 */
		public static final int min_margin = 2131427781;

		public static final int navigation_grid_height = 2131427782;

		public static final int navigation_grid_item_height = 2131427783;

		public static final int navigation_grid_item_width = 2131427784;

		public static final int navigation_grid_width = 2131427785;

		/**
		 * Every newfunction entry from here through newfunctionview_checkbox_size uses a lower-run
		 * value, 2131427351 to 2131427386, in name order with no gaps.
		 */
		public static final int newfunction_image_margintop = 2131427351;

		public static final int newfunction_item_contentlinespace = 2131427352;

		public static final int newfunction_item_contentmarginleft = 2131427353;

		public static final int newfunction_item_contentsize = 2131427354;

		public static final int newfunction_itemicon_height = 2131427355;

		public static final int newfunction_itemicon_width = 2131427356;

		public static final int newfunction_listitem_contentmargintop = 2131427357;

		public static final int newfunction_listitem_titlemargin = 2131427358;

		public static final int newfunction_listitem_titlesize = 2131427359;

		public static final int newfunction_listitem_titlewidth = 2131427360;

		public static final int newfunction_one_checkboxmarginleft = 2131427361;

		public static final int newfunction_one_checkboxmargintop = 2131427362;

		public static final int newfunction_one_checkboxtextsize = 2131427363;

		public static final int newfunction_one_contentlinespace = 2131427364;

		public static final int newfunction_one_contentmargintop = 2131427365;

		public static final int newfunction_one_contentsize = 2131427366;

		public static final int newfunction_one_imagewidth = 2131427367;

		public static final int newfunction_one_linearwidth = 2131427368;

		public static final int newfunction_one_relamargintop = 2131427369;

		public static final int newfunction_one_relapaddingbotom = 2131427370;

		public static final int newfunction_one_scrollheight = 2131427371;

		public static final int newfunction_one_titlesize = 2131427372;

		public static final int newfunction_toprela_marginleft = 2131427373;

		public static final int newfunction_two_contentlinespace = 2131427374;

		public static final int newfunction_two_contentmargintop = 2131427375;

		public static final int newfunction_two_contentsize = 2131427376;

		public static final int newfunction_two_linearpadingbotom = 2131427377;

		public static final int newfunction_two_linearpadright = 2131427378;

		public static final int newfunction_two_seccontainermargintop = 2131427379;

		public static final int newfunction_two_titlesize = 2131427380;

		public static final int newfunction_two_titlewidth = 2131427381;

		public static final int newfunction_two_topcontainer_marginttop = 2131427382;

		public static final int newfunction_two_topimageheight = 2131427383;

		public static final int newfunction_two_topimagewidth = 2131427384;

		public static final int newfunction_twoitem_scrollheight = 2131427385;

		public static final int newfunctionview_checkbox_size = 2131427386;

		public static final int note_text_size = 2131427786;

		/**
		 * This is an identifier, not an alpha or percentage. Its value, 2131427787, is far outside
		 * any 0 to 1 or 0 to 255 range.
		 */
		public static final int opacity = 2131427787;

		public static final int popup_width = 2131427788;

		public static final int preference_padding_arrow_eui = 2131427789;

		public static final int preference_padding_horizontal_eui = 2131427790;

		public static final int preference_padding_vertical_eui = 2131427791;

		public static final int primary_text_size = 2131427792;

		public static final int relevance_item_height = 2131427793;

		public static final int relevance_item_width = 2131427794;

		public static final int search_row_height = 2131427795;

		public static final int secondary_text_size = 2131427796;

		public static final int seekbar_disabled_alpha_eui = 2131427797;

		public static final int seekbar_track_background_height_eui = 2131427798;

		public static final int seekbar_track_background_radius_eui = 2131427799;

		public static final int select_dialog_padding_start_eui = 2131427800;

		public static final int share_app_lable_size = 2131427801;

		public static final int share_dialog_min_width_minor = 2131427802;

		/**
		 * This is the highest value in the class. It is 16,055,844 below Integer.MAX_VALUE
		 * (2,147,483,647), so every value stays a positive int. A literal above that limit would
		 * not compile as an int.
		 */
		public static final int share_layout_gv_max_height = 2131427803;

        // Resource identifier constants for dimensions and colors.

        /**
     * Every field is a compile-time constant, so javac copies each value into every class that
     * reads it. Changing a number here has no effect on callers until they are recompiled too.
     * Because they are constants, they can also serve as switch case labels.
     */

        /**
         * Each ID must match the one in the resource table packaged with the app. Nothing checks
         * this at runtime, so a stale value either resolves to a different dimension or fails the
         * lookup. For example, 0x7f0b01dc splits into package byte 0x7f, type byte 0x0b and entry
         * index 0x01dc.
         */
        public static final int share_layout_item_gap_width = 0x7f0b01dc;
        public static final int share_layout_item_width = 0x7f0b01dd;
        public static final int shutdown_welcome_text_size = 0x7f0b01de;
        public static final int small_buttom_width = 0x7f0b01df;
        public static final int small_margin = 0x7f0b01e0;
        public static final int small_row_height = 0x7f0b01e1;
        public static final int smallest_buttom_width = 0x7f0b01e2;
        public static final int smallest_row_height = 0x7f0b01e3;
        public static final int text_size_body_1_eui = 0x7f0b01e4;
        /**
         * This entry breaks the run. Its index is 0x003d, while its neighbours run from 0x01e4 to
         * 0x01e5. Declaration order follows the names, not the numbers, so no ID here can be
         * derived from the ID of the field above it.
         */
        public static final int text_size_btn_eui_twostate = 0x7f0b003d;
        public static final int text_size_button_eui = 0x7f0b01e5;
        public static final int text_size_large_eui = 0x7f0b01e6;
        public static final int text_size_medium_eui = 0x7f0b01e7;
        public static final int text_size_small2_eui = 0x7f0b01e8;
        public static final int text_size_small_eui = 0x7f0b01e9;
        public static final int text_size_subhead_eui = 0x7f0b01ea;
        public static final int text_size_title_eui = 0x7f0b01eb;
        public static final int text_size_title_eui_toolbar = 0x7f0b01ec;
        /**
         * theme_max_height (0x01ed) and theme_max_width (0x01ee) are adjacent IDs for two separate
         * values. Swapping them compiles without error but resolves the wrong dimension.
         */
        public static final int theme_max_height = 0x7f0b01ed;
        public static final int theme_max_width = 0x7f0b01ee;
        public static final int themes_min_width_button = 0x7f0b01ef;
        public static final int title_text_size = 0x7f0b01f0;
        public static final int transparency = 0x7f0b01f1;
        public static final int vertical_divider_height = 0x7f0b01f2;
        /**
         * These two IDs differ only in their last step, 0x01f3 and 0x01f4. Keep the pair distinct,
         * because a duplicate ID makes two names read the same resource.
         */
        public static final int wifi_connect_translate_y1 = 0x7f0b01f3;
        public static final int wifi_connect_translate_y2 = 0x7f0b01f4;
    }

    /**
     * Every ID in this class shares the prefix 0x7f11, while Dimen uses 0x7f0b. A value copied
     * between the two classes points at a different resource type, not at the intended entry.
     */
    public static final class Color2 {
        /**
         * Most entries here take consecutive indices from 0x0000 upward, in name order. The last
         * plain entry, le_share_layout_item_press_bg, is 0x0124.
         */
        public static final int accent_eui_dark = 0x7f110000;
        public static final int accent_eui_light = 0x7f110001;
        public static final int action_bg = 0x7f110002;
        public static final int action_bg_eui6 = 0x7f110003;
        public static final int action_mode_color = 0x7f110004;
        public static final int actionbar_divider_horizontal_eui = 0x7f110005;
        public static final int actionbar_divider_horizontal_eui_light = 0x7f110006;
        public static final int ash_assignment_color = 0x7f110007;
        public static final int ash_keyword_color = 0x7f110008;
        public static final int ash_multiline_comment_color = 0x7f110009;
        public static final int ash_quoted_string_color = 0x7f11000a;
        public static final int ash_singleline_comment_color = 0x7f11000b;
        public static final int ash_text_color = 0x7f11000c;
        public static final int ash_variable_color = 0x7f11000d;
        public static final int autocomplete_bg_color = 0x7f11000e;
        public static final int autocomplete_fg_color = 0x7f11000f;
        /**
         * This is the first of a second, higher index range that starts at 0x017f. It is
         * interleaved by name with the lower range, so 0x7f11017f sits directly above 0x7f110010.
         * Neither range can be treated as contiguous across the whole class.
         */
        public static final int background_cache_hint_selector_eui = 0x7f11017f;
        public static final int background_eui_dark = 0x7f110010;
        public static final int background_eui_light = 0x7f110011;
        public static final int background_eui_light_preference = 0x7f110012;
        public static final int bg_lv_color = 0x7f110013;
        public static final int black_transparent = 0x7f110014;
        public static final int blue_transparent = 0x7f110015;
        /**
         * This ID is 0x0180, the next after background_cache_hint_selector_eui, even though
         * several lower-range entries lie between them in the listing.
         */
        public static final int checkable_selector = 0x7f110180;
        public static final int console_bg = 0x7f110016;
        public static final int console_bg_color = 0x7f110017;
        public static final int console_fg = 0x7f110018;
        public static final int console_fg_color = 0x7f110019;
        public static final int control_highlight_eui = 0x7f110181;
        public static final int cpb_blue = 0x7f11001a;
        public static final int cpb_white = 0x7f11001b;
        public static final int default_background = 0x7f11001c;
        public static final int default_black = 0x7f11001d;
        public static final int default_btn_color = 0x7f11001e;
        public static final int default_divider = 0x7f11001f;
        public static final int dialog_button_text_expect_eui = 0x7f110182;
        public static final int dialog_button_text_normal_eui = 0x7f110183;
        public static final int dialog_button_text_warn_eui = 0x7f110184;
        public static final int dialog_divider_color_eui = 0x7f110020;
        public static final int dialog_divider_color_eui_light = 0x7f110021;
        public static final int dialog_text_color = 0x7f110022;
        public static final int disk_usage_color_filter_normal = 0x7f110023;
        public static final int disk_usage_color_filter_warning = 0x7f110024;
        public static final int disk_usage_filter_normal_color = 0x7f110025;
        public static final int disk_usage_filter_warning_color = 0x7f110026;
        public static final int disk_usage_total = 0x7f110027;
        public static final int disk_usage_total_color = 0x7f110028;
        public static final int disk_usage_used = 0x7f110029;
        public static final int disk_usage_used_color = 0x7f11002a;
        public static final int disk_usage_used_warning = 0x7f11002b;
        public static final int disk_usage_used_warning_color = 0x7f11002c;
        public static final int divider_color = 0x7f11002d;
        public static final int divider_color_light = 0x7f11002e;
        public static final int download_color = 0x7f11002f;
        public static final int drawer_color = 0x7f110030;
        public static final int file_list_item_normal = 0x7f110031;
        public static final int file_list_item_press = 0x7f110032;
        public static final int foreground_eui_dark = 0x7f110033;
        public static final int foreground_eui_light = 0x7f110034;
        public static final int foreground_theme_light = 0x7f110035;
        public static final int global_action_bottombar_arc_color = 0x7f110036;
        public static final int global_action_bottombar_line_normal_color = 0x7f110037;
        public static final int global_action_bottombar_line_press_color = 0x7f110038;
        public static final int global_action_bottombar_scalearc_color = 0x7f110039;
        public static final int global_action_bottombar_tip_color = 0x7f11003a;
        public static final int global_action_cover_color = 0x7f11003b;
        public static final int global_action_handler_tip_color = 0x7f11003c;
        public static final int global_action_handler_tri_color = 0x7f11003d;
        public static final int gray_color_seleted = 0x7f11003e;
        public static final int half_transparent = 0x7f11003f;
        /**
         * hint_foreground_eui_dark and _light take 0x0185 and 0x0186 from the high range. The
         * surrounding entries run in the low range, 0x003f to 0x0040.
         */
        public static final int hint_foreground_eui_dark = 0x7f110185;
        public static final int hint_foreground_eui_light = 0x7f110186;
        public static final int home_item_des = 0x7f110040;
        public static final int horizontal_divider_color = 0x7f110041;
        public static final int item_press_bg = 0x7f110042;
        public static final int item_select_bg = 0x7f110043;
        public static final int lc_lighter_gray = 0x7f110044;
        public static final int lc_search_drop_down_bg_color = 0x7f110045;
        public static final int lc_search_drop_down_bg_color_transparent = 0x7f110046;
        public static final int lc_search_drop_down_item_sub_text_color = 0x7f110047;
        public static final int lc_search_drop_down_item_sub_text_color_light = 0x7f110048;
        public static final int lc_search_drop_down_item_text_color = 0x7f110049;
        public static final int lc_search_drop_down_item_text_color_light = 0x7f11004a;
        public static final int lc_search_drop_down_pressed_color = 0x7f11004b;
        public static final int lc_search_track_color = 0x7f11004c;
        public static final int lc_search_url_text_holo = 0x7f110187;
        public static final int lc_search_url_text_normal = 0x7f11004d;
        public static final int lc_search_url_text_pressed = 0x7f11004e;
        public static final int lc_search_url_text_selected = 0x7f11004f;
        public static final int lc_search_view_drop_down_match_text_color = 0x7f110050;
        public static final int lc_search_view_drop_down_match_text_color_light = 0x7f110051;
        public static final int lc_search_view_query_hint_text_color = 0x7f110052;
        public static final int lc_search_view_query_hint_text_color_light = 0x7f110053;
        public static final int lc_search_view_query_text_color = 0x7f110054;
        public static final int lc_search_view_query_text_color_light = 0x7f110055;
        public static final int lc_search_widget_corpus_item_background = 0x7f110056;
        public static final int leTopWidget_bg_color = 0x7f110057;
        public static final int le_action_bar_color = 0x7f110058;
        public static final int le_action_bar_divide_color = 0x7f110059;
        public static final int le_action_header = 0x7f11005a;
        public static final int le_action_slide_color = 0x7f11005b;
        public static final int le_alphabet_list_text_color = 0x7f110188;
        public static final int le_alphabet_toast_txt_color = 0x7f11005c;
        public static final int le_alphabet_waves_default_color = 0x7f11005d;
        public static final int le_alphabet_waves_selected_color = 0x7f11005e;
        public static final int le_avatar_border_eui = 0x7f110189;
        public static final int le_bottom_bar_color = 0x7f11005f;
        public static final int le_bottom_btn_bg = 0x7f110060;
        public static final int le_bottom_btn_line = 0x7f110061;
        /**
         * le_bottom_btn_textcolor (0x018a) breaks the low-range run 0x005f to 0x0062 around it. Do
         * not infer its value from its neighbours.
         */
        public static final int le_bottom_btn_textcolor = 0x7f11018a;
        public static final int le_bottom_check_bg = 0x7f110062;
        public static final int le_bottom_dialog_bg = 0x7f110063;
        public static final int le_bottom_navigation_widget_title_textcolor = 0x7f11018b;
        public static final int le_bottom_tab_title_textcolor = 0x7f110064;
        public static final int le_bottom_text_bg = 0x7f110065;
        public static final int le_bottom_text_color = 0x7f110066;
        public static final int le_bottom_widget_title_textcolor = 0x7f110067;
        public static final int le_bottom_widget_top_strip_color = 0x7f110068;
        public static final int le_bottombar_bg = 0x7f110069;
        public static final int le_bottomsheet_bg = 0x7f11006a;
        public static final int le_bottomsheet_bg_color = 0x7f11006b;
        public static final int le_bottomsheet_btn_textcolor_blue = 0x7f11018c;
        public static final int le_bottomsheet_btn_textcolor_red = 0x7f11018d;
        public static final int le_bottomsheet_btntext_color = 0x7f11006c;
        public static final int le_bottomsheet_cb_border_color = 0x7f11006d;
        public static final int le_bottomsheet_cb_on_color = 0x7f11006e;
        public static final int le_bottomsheet_cb_track_color = 0x7f11006f;
        public static final int le_bottomsheet_checkboxtext_color = 0x7f110070;
        public static final int le_bottomsheet_content_color = 0x7f11018e;
        public static final int le_bottomsheet_content_color_link = 0x7f11018f;
        public static final int le_bottomsheet_contents_color = 0x7f110071;
        public static final int le_bottomsheet_default_red_color = 0x7f110072;
        public static final int le_bottomsheet_dividerline_color = 0x7f110073;
        public static final int le_bottomsheet_grid_textcolor = 0x7f110190;
        public static final int le_bottomsheet_grid_txt_color = 0x7f110074;
        public static final int le_bottomsheet_gridview_tail_txt_color = 0x7f110075;
        public static final int le_bottomsheet_list_txt_unable_color = 0x7f110076;
        public static final int le_bottomsheet_listbtn_normal_color = 0x7f110077;
        public static final int le_bottomsheet_listbtn_press_color = 0x7f110078;
        public static final int le_bottomsheet_listitem_click_color = 0x7f110079;
        public static final int le_bottomsheet_listtext_color = 0x7f11007a;
        public static final int le_bottomsheet_listview_title = 0x7f110191;
        public static final int le_bottomsheet_panel_color = 0x7f11007b;
        public static final int le_bottomsheet_pg_bg_color = 0x7f11007c;
        public static final int le_bottomsheet_pg_progress_color = 0x7f11007d;
        public static final int le_bottomsheet_title_color_default = 0x7f110192;
        public static final int le_bottomsheet_title_default_color = 0x7f11007e;
        public static final int le_bottomsheet_titles_oledcolor = 0x7f11007f;
        public static final int le_bright_foreground_disabled_leui_light = 0x7f110080;
        public static final int le_bright_foreground_leui_light = 0x7f110081;
        public static final int le_btn_default_color_eui = 0x7f110082;
        public static final int le_btn_default_color_pure_eui = 0x7f110083;
        public static final int le_btn_default_color_stroke_prue_eui = 0x7f110084;
        public static final int le_btn_default_color_twostate_eui_normal = 0x7f110085;
        /**
         * le_btn_default_colors through le_btn_default_colors_stroke_disabled_pure_eui run 0x0193
         * to 0x0197 in the high range. The single low-range entry that follows is 0x0086.
         */
        public static final int le_btn_default_colors = 0x7f110193;
        public static final int le_btn_default_colors_disabled_eui = 0x7f110194;
        public static final int le_btn_default_colors_disabled_pure_eui = 0x7f110195;
        public static final int le_btn_default_colors_mask_holo_eui = 0x7f110196;
        public static final int le_btn_default_colors_stroke_disabled_pure_eui = 0x7f110197;
        public static final int le_btn_default_text_color_pure_eui = 0x7f110086;
        public static final int le_btn_default_text_colors_eui_dark = 0x7f110198;
        public static final int le_btn_default_text_colors_holo_eui = 0x7f110199;
        public static final int le_btn_default_text_colors_pure_eui = 0x7f11019a;
        public static final int le_btn_default_text_colors_twostate_eui = 0x7f11019b;
        public static final int le_btn_text_color_eui_dark = 0x7f110087;
        public static final int le_bubbleView_dark_background = 0x7f110088;
        public static final int le_bubbleView_dark_press_background = 0x7f110089;
        public static final int le_bubbleView_dark_text_color = 0x7f11008a;
        public static final int le_bubbleView_light_background = 0x7f11008b;
        public static final int le_bubbleView_light_press_background = 0x7f11008c;
        public static final int le_bubbleView_light_text_color = 0x7f11008d;
        public static final int le_category_gird_pressed_color = 0x7f11008e;
        public static final int le_category_pressed_color = 0x7f11008f;
        public static final int le_check_box_bg = 0x7f110090;
        public static final int le_check_box_border = 0x7f110091;
        /**
         * The ten budge entries are contiguous. _0 is 0x7f110092 and _9 is 0x7f11009b, so _n
         * equals _0 + n for n from 0 to 9. That holds only while no entry is inserted between
         * them.
         */
        public static final int le_color_budge_0 = 0x7f110092;
        public static final int le_color_budge_1 = 0x7f110093;
        public static final int le_color_budge_2 = 0x7f110094;
        public static final int le_color_budge_3 = 0x7f110095;
        public static final int le_color_budge_4 = 0x7f110096;
        public static final int le_color_budge_5 = 0x7f110097;
        public static final int le_color_budge_6 = 0x7f110098;
        public static final int le_color_budge_7 = 0x7f110099;
        public static final int le_color_budge_8 = 0x7f11009a;
        public static final int le_color_budge_9 = 0x7f11009b;
        public static final int le_color_default_blue = 0x7f11009c;
        public static final int le_color_default_checkbox_arrow = 0x7f11009d;
        public static final int le_color_default_checkbox_track = 0x7f11009e;
        public static final int le_color_default_checkbox_track_border = 0x7f11009f;
        public static final int le_color_default_checkbox_track_on = 0x7f1100a0;
        public static final int le_color_default_left_right_topwidget = 0x7f1100a1;
        public static final int le_color_default_switch_on = 0x7f1100a2;
        public static final int le_color_default_topwidget = 0x7f1100a3;
        /**
         * le_color_selector_popup_item_text is 0x019c. The tab widget entries that follow resume
         * the low range at 0x00a4.
         */
        public static final int le_color_selector_popup_item_text = 0x7f11019c;
        public static final int le_color_tab_widget_text_normal = 0x7f1100a4;
        public static final int le_color_tab_widget_text_press = 0x7f1100a5;
        public static final int le_color_wheel_picker_center = 0x7f1100a6;
        public static final int le_color_wheel_picker_normal = 0x7f1100a7;
        public static final int le_copy_text = 0x7f1100a8;
        public static final int le_default_color_activation_input_text = 0x7f1100a9;
        public static final int le_default_color_activation_title = 0x7f1100aa;
        public static final int le_default_text_link_color = 0x7f1100ab;
        public static final int le_dial_float_button_view_end_color = 0x7f1100ac;
        public static final int le_dial_float_button_view_start_color = 0x7f1100ad;
        public static final int le_dialog_bg = 0x7f1100ae;
        public static final int le_dialog_bg_dark = 0x7f1100af;
        public static final int le_dialog_button_default = 0x7f1100b0;
        public static final int le_dialog_button_pressed = 0x7f1100b1;
        public static final int le_dialog_button_pressed_dark = 0x7f1100b2;
        public static final int le_dialog_button_text = 0x7f1100b3;
        public static final int le_dialog_button_text_dark = 0x7f1100b4;
        public static final int le_dialog_button_text_expect = 0x7f1100b5;
        public static final int le_dialog_button_text_expect_dark = 0x7f1100b6;
        public static final int le_dialog_button_text_warn = 0x7f1100b7;
        public static final int le_dialog_button_text_warn_dark = 0x7f1100b8;
        public static final int le_dialog_center_text = 0x7f1100b9;
        public static final int le_dialog_divider = 0x7f1100ba;
        public static final int le_dialog_text_color = 0x7f1100bb;
        public static final int le_dialog_title_color = 0x7f1100bc;
        public static final int le_dialog_title_text = 0x7f1100bd;
        public static final int le_dim_foreground_disabled_leui_light = 0x7f1100be;
        public static final int le_dim_foreground_leui_light = 0x7f1100bf;
        public static final int le_divider_color = 0x7f1100c0;
        public static final int le_divider_padding_color = 0x7f1100c1;
        public static final int le_download_btn_sure = 0x7f1100c2;
        public static final int le_drawable_shadow = 0x7f1100c3;
        public static final int le_edit_text_color = 0x7f1100c4;
        public static final int le_edit_text_color_hint = 0x7f1100c5;
        public static final int le_edit_text_line = 0x7f1100c6;
        public static final int le_edit_text_title_color = 0x7f1100c7;
        public static final int le_empty_bg = 0x7f1100c8;
        public static final int le_empty_prompt_color_dark = 0x7f1100c9;
        public static final int le_empty_prompt_color_light = 0x7f1100ca;
        public static final int le_fab_bg_color = 0x7f1100cb;
        public static final int le_fab_bg_color_press = 0x7f1100cc;
        public static final int le_fab_bg_plus_color = 0x7f1100cd;
        public static final int le_filemanager_color = 0x7f1100ce;
        public static final int le_group_divider = 0x7f1100cf;
        public static final int le_header_title_bg = 0x7f1100d0;
        public static final int le_hint_color = 0x7f1100d1;
        public static final int le_hint_eui_dark = 0x7f1100d2;
        public static final int le_hint_eui_light = 0x7f1100d3;
        public static final int le_home_list_bg = 0x7f1100d4;
        public static final int le_home_list_bg_press = 0x7f1100d5;
        public static final int le_home_list_grid_text_color = 0x7f1100d6;
        public static final int le_home_list_grid_text_color_des = 0x7f1100d7;
        public static final int le_home_list_grid_text_color_des_list = 0x7f1100d8;
        public static final int le_home_list_grid_text_color_list = 0x7f1100d9;
        public static final int le_home_text_color = 0x7f1100da;
        /**
         * The unsuffixed strip tab text color is 0x019d in the high range. Its _selected and
         * _unselected variants are 0x00db and 0x00dc, so the three are not adjacent IDs.
         */
        public static final int le_horizontal_scroll_strip_tab_text_color = 0x7f11019d;
        public static final int le_horizontal_scroll_strip_tab_text_color_selected = 0x7f1100db;
        public static final int le_horizontal_scroll_strip_tab_text_color_unselected = 0x7f1100dc;
        public static final int le_image_view_bg = 0x7f1100dd;
        public static final int le_item_bg_color = 0x7f1100de;
        public static final int le_item_creator_color = 0x7f1100df;
        public static final int le_item_name_color = 0x7f1100e0;
        public static final int le_item_size_color = 0x7f1100e1;
        public static final int le_item_subtitle_text_color = 0x7f1100e2;
        public static final int le_item_timer_color = 0x7f1100e3;
        public static final int le_item_title_text_color = 0x7f1100e4;
        public static final int le_item_value_text_color = 0x7f1100e5;
        public static final int le_lepopupwindow_background_color = 0x7f1100e6;
        public static final int le_lepopupwindow_checkboxtext_color = 0x7f1100e7;
        public static final int le_lepopupwindow_itemsubtext_color = 0x7f1100e8;
        public static final int le_lepopupwindow_itemtext_color = 0x7f1100e9;
        public static final int le_lepopupwindow_titletext_color = 0x7f1100ea;
        public static final int le_licence_dialog_cb_text_color = 0x7f1100eb;
        public static final int le_licence_dialog_content_text_color = 0x7f1100ec;
        public static final int le_licence_dialog_divider_color = 0x7f1100ed;
        public static final int le_licence_dialog_text_blue_color = 0x7f1100ee;
        public static final int le_list_title_color_normal = 0x7f1100ef;
        public static final int le_list_title_color_selected = 0x7f1100f0;
        public static final int le_listview_divider_color = 0x7f1100f1;
        public static final int le_listview_item_color = 0x7f1100f2;
        public static final int le_listview_pressed_color = 0x7f1100f3;
        public static final int le_listview_slide_color = 0x7f1100f4;
        public static final int le_mc_color = 0x7f1100f5;
        public static final int le_move_bg = 0x7f1100f6;
        public static final int le_navigation_bottom_widget = 0x7f1100f7;
        public static final int le_night_white_notoled_black = 0x7f1100f8;
        public static final int le_option_text_color = 0x7f1100f9;
        public static final int le_permission_dialog_content_text_color = 0x7f1100fa;
        public static final int le_permission_dialog_divider_color = 0x7f1100fb;
        public static final int le_permission_dialog_text_blue_color = 0x7f1100fc;
        public static final int le_popup_bg = 0x7f1100fd;
        public static final int le_popup_divide_color = 0x7f1100fe;
        public static final int le_popup_divider_color = 0x7f1100ff;
        public static final int le_popup_holo_item_color_press = 0x7f110100;
        public static final int le_popup_item_color_press = 0x7f110101;
        public static final int le_popup_native_color = 0x7f110102;
        public static final int le_popup_native_copy_color = 0x7f110103;
        public static final int le_popup_pressed_color = 0x7f110104;
        public static final int le_popup_slide_color = 0x7f110105;
        public static final int le_popup_text_color = 0x7f110106;
        public static final int le_popup_text_color_disabled = 0x7f110107;
        public static final int le_popup_text_color_press = 0x7f110108;
        public static final int le_preference_dialog_content_text_color = 0x7f110109;
        public static final int le_preference_dialog_txtcolor = 0x7f11010a;
        public static final int le_preference_item_normal = 0x7f11010b;
        public static final int le_preference_item_pressed = 0x7f11010c;
        /**
         * le_primary_text_leui_light (0x019e) and le_secondary_text_leui_light (0x019f) are
         * consecutive IDs, even though they are listed far apart.
         */
        public static final int le_primary_text_leui_light = 0x7f11019e;
        public static final int le_progress_bar_background_color = 0x7f11010d;
        public static final int le_progress_bar_loading_color = 0x7f11010e;
        public static final int le_progress_bar_progress_color = 0x7f11010f;
        public static final int le_progress_bar_zebra_color = 0x7f110110;
        public static final int le_read_color = 0x7f110111;
        public static final int le_red_color = 0x7f110112;
        public static final int le_scroll_strip_tab_widget_fixed_strip_color = 0x7f110113;
        public static final int le_scroll_strip_tab_widget_scroll_strip_color = 0x7f110114;
        public static final int le_scroll_strip_tab_widget_text_color_selected = 0x7f110115;
        public static final int le_scroll_strip_tab_widget_text_color_unselected = 0x7f110116;
        public static final int le_searchview_default_clear_icon_color = 0x7f110117;
        public static final int le_searchview_default_hint_text_color = 0x7f110118;
        public static final int le_searchview_default_search_icon_color = 0x7f110119;
        public static final int le_searchview_default_text_color = 0x7f11011a;
        public static final int le_searchview_hint_bg = 0x7f11011b;
        public static final int le_searchview_text_bg = 0x7f11011c;
        public static final int le_secondary_text_leui_light = 0x7f11019f;
        public static final int le_select_hightlight_color = 0x7f11011d;
        public static final int le_select_popup_bg_color = 0x7f11011e;
        public static final int le_select_sim_cancel_text_color = 0x7f11011f;
        public static final int le_select_sim_divider_color = 0x7f110120;
        public static final int le_select_sim_label_text_color = 0x7f110121;
        public static final int le_select_sim_sim_label_text_color = 0x7f110122;
        /**
         * These two high-range entries, 0x01a0 and 0x01a1, are the largest indices in this class.
         */
        public static final int le_selector_dialog_button_text = 0x7f1101a0;
        public static final int le_selector_text_color_spinner_item = 0x7f1101a1;
        public static final int le_share_gv_bg_color = 0x7f110123;
        public static final int le_share_layout_item_press_bg = 0x7f110124;

        // Resource identifiers grouped by resource type: colours, booleans and attributes.

        /**
     * All fields here are compile-time constants, so javac copies their values into the classes
     * that use them, and a changed value takes effect there only after those classes are
     * recompiled. Being plain ints, colour, boolean and attribute IDs are not told apart by the
     * compiler. Entries are in ASCII order of name, not of value. Most run consecutively from
     * 2131820837 to 2131820926 (90 values), while twelve more, 2131820962 to 2131820973, are
     * spread among them by name. No two entries in this class share a value.
     */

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

        /**
 * Resource identifiers of the application, grouped by resource type.
 */

        /**
     * Every value in this group shares the top 16 bits 0x7f01 and differs only in the low 16 bits.
     * For example, lePtrOverScroll is 0x7f010192, which is entry 0x0192 (402). The constants are
     * listed by name, not by value, so neighbouring lines do not hold neighbouring ids.
     */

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
    }}
