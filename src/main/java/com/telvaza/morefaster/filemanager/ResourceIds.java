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
    }
}
