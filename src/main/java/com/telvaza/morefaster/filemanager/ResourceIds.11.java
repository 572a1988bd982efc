package com.telvaza.morefaster.filemanager;

/**
 * Holds nothing but int constants. Each field is a static final int with a literal initializer, so
 * it is a compile-time constant that javac copies into every class that reads it. A changed value
 * here does not reach already compiled callers until they are rebuilt as well.
 */
public final class ResourceIds {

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
}
