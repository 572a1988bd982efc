package com.telvaza.morefaster.filemanager;

/**
 * Holds the identifiers as plain int constants grouped by kind. The class is final, so it cannot
 * be subclassed to add or shadow fields. Callers reach the values as ResourceIds.StringIds.name.
 */
public final class ResourceIds {

    // Integer identifiers of the string resources.
    public static final class StringIds {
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
    }
}
