package com.telvaza.morefaster.filemanager;

/**
 * Static holder for int constants that pair resource-style names with fixed numbers. Each field is
 * a static final int initialized with a literal, so it is a compile-time constant. The compiler
 * copies the number into every class that reads it. Changing a value here has no effect on callers
 * that were compiled earlier, so they must be rebuilt with it.
 */
public final class ResourceIds {

    /**
     * Groups the identifier constants, which callers reach as ResourceIds.Id.name. Nothing in the
     * code ties a number to its name: any int compiles, so a wrong digit still builds and simply
     * refers to a different identifier. Because these are constant expressions, they can serve as
     * switch case labels. Two fields with the same value cannot both label cases in one switch.
     */
    public static final class Id {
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
    }

}
