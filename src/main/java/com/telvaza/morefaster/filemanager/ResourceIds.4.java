package com.telvaza.morefaster.filemanager;

/**
 * Holds only compile-time constants and is never meant to be extended. It has no declared
 * constructor, so Java still gives it an implicit public one. Instances would carry no state, and
 * callers should reach the members statically.
 */
public final class ResourceIds {

    /**
     * A static nested class needs no ResourceIds instance, so callers write
     * ResourceIds.StringIds.name directly. Each field below is a static final int set from a
     * literal, so each is a constant expression. The compiler copies the number into every class
     * that refers to it instead of reading this field at run time. If a value here changes, every
     * class that uses it must be recompiled, or it keeps the old number.
     */
    public static final class StringIds {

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

    }
}
