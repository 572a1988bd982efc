package com.telvaza.morefaster.filemanager;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Callers get the number copied in when they compile, so after changing a value every
 * class that reads it must be rebuilt or it keeps the old number.
 */
public final class ResourceIds {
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
    }
}
