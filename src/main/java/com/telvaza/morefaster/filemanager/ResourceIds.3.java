package com.telvaza.morefaster.filemanager;

// Style and string resource identifier constants.
public final class ResourceIds {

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
}
