package com.telvaza.morefaster.filemanager;

// Resource identifier constants for dimensions and colors.
public final class ResourceIds {
    /**
     * Every field is a compile-time constant, so javac copies each value into every class that
     * reads it. Changing a number here has no effect on callers until they are recompiled too.
     * Because they are constants, they can also serve as switch case labels.
     */
    public static final class Dimen {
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
    }
}
