package com.telvaza.morefaster.filemanager;

/*
 * Generated resource identifiers: drawables and dimensions.
 */
public final class ResourceIds {

    /**
     * Drawable identifiers. Every value here has the upper 16 bits 0x7F02; for example, 2130838027
     * is 0x7F02020B. Every value in Dimen has 0x7F0B, so an id from one class can never equal an
     * id from the other. These are compile-time constants, so javac copies each value into every
     * class that reads it. A changed value takes effect there only after those classes are
     * recompiled as well.
     */
    public static final class Drawable2 {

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

    }
}
