package com.telvaza.morefaster.filemanager;

// Excerpt: this file shows one section of the ResourceIds class. It holds nested constant
// classes that map resource names to integer IDs for strings, raw resources, plurals,
// mipmaps and menus. The other sections declare the remaining members of the class.
public final class ResourceIds {
  /**
   * String resource IDs. These are static final int fields with literal values, so javac copies
   * each value into every class that reads it. If a value changes here, callers compiled earlier
   * keep the old number until they are rebuilt too.
   */
  public static final class StringIds {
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
}
