/*
 * Holds resource identifiers as named int constants, grouped into nested classes by resource kind,
 * plus attribute arrays with position constants for reading them. Nothing here runs; callers refer
 * to a value such as ResourceIds.LayoutIds.le_banner. Each scalar is a static final int with a
 * literal initializer, so it is a compile-time constant that the compiler copies into every class
 * that uses it, and a changed number only reaches code that is recompiled. The StyleableIds arrays
 * repeat values from AttrIds, and each companion index constant is the position of one attribute
 * inside its array.
 */
package com.pritelor.resources;

//-------------------------------------------------------
/**
 * 标准资源ID
 */
//-------------------------------------------------------
public final class ResourceIds {
    /**
     * Layout资源ID
     */
    public static final class LayoutIds {
        /**
         * Every layout value begins with 0x7f04 and the seventeen values all differ. The other
         * nested classes use other leading digits, so a layout value never equals a value from
         * another class here. Callers look entries up by constant name, so the order of the lines
         * has no effect on what any constant holds.
         */
        public static final int le_banner                         = 0x7f040057;
        public static final int le_empty_view                     = 0x7f040084;
        /**
         * Lines are not sorted by value: alert_dialog_eui, 0x7f040013, is lower than both
         * neighbours (0x7f040084 above, 0x7f0400ec below), so a value cannot be predicted from the
         * one next to it.
         */
        public static final int alert_dialog_eui                  = 0x7f040013;
        public static final int pager_navigator_layout                =0x7f0400ec;
        public static final int pager_navigator_layout_no_scroll      =0x7f0400ed;
        public static final int layout_lesnackbar                         = 0x7f040049;
        public static final int layout_lesnackbar_include                    = 0x7f04004a;
        /**
         * The four select dialog layouts take consecutive values 0x7f04010e to 0x7f040111, in the
         * same order as their names; each is a separate constant, and picking the item,
         * multi-choice or single-choice variant means naming it exactly.
         */
        public static final int select_dialog_eui                     = 0x7f04010e;
        public static final int select_dialog_item_eui                  = 0x7f04010f;
        public static final int select_dialog_multichoice_eui             = 0x7f040110;
        public static final int select_dialog_singlechoice_eui            = 0x7f040111;
        public static final int le_empty_common                       = 0x7f040083;
        /**
         * The five preference layouts run without gaps from 0x7f0400ff to 0x7f040103. Any other
         * value inside that range would repeat one of them.
         */
        public static final int preference_category_eui                   = 0x7f0400ff;
        public static final int preference_eui                            = 0x7f040100;
        public static final int preference_information_eui                = 0x7f040101;
        public static final int preference_widget_checkbox_eui            = 0x7f040102;
        public static final int preference_widget_switch_eui              = 0x7f040103;

    }

    /**
     * Drawable资源ID
     */
    public static final class DrawableIds {
        /**
         * Every drawable value begins with 0x7f02. Most of the first run ascends with the names,
         * from actionbar_background_eui at 0x7f020005 up to
         * vector_drawable_progress_bar_medium_eui at 0x7f0202d0.
         */
        public static final int actionbar_background_eui                    = 0x7f020005;
        public static final int actionbar_background_eui_light              = 0x7f020006;
        public static final int btn_borderless_eui                          = 0x7f020017;
        public static final int btn_default_eui_shape_dialog                = 0x7f020018;
        public static final int dialog_divider_eui                          = 0x7f02003b;
        public static final int edit_text_dialog_eui                        = 0x7f020043;
        public static final int edit_text_eui                               = 0x7f020044;
        public static final int item_background_eui                         = 0x7f0200dd;
        public static final int le_btn_default_eui                          = 0x7f020126;
        public static final int le_btn_default_eui_holo                     = 0x7f020127;
        public static final int le_btn_default_eui_pure                     = 0x7f020128;
        public static final int le_btn_default_eui_twostate                 = 0x7f020129;
        public static final int le_default_avatar_eui                       = 0x7f020135;
        public static final int le_divider_left_padding                     = 0x7f020143;
        public static final int le_divider_normal                           = 0x7f020144;
        public static final int le_empty_view_divider                       = 0x7f020147;
        public static final int le_shape_roundrect_border_btn               = 0x7f020216;
        public static final int le_shape_roundrect_fill_btn                 = 0x7f020217;
        public static final int list_divider_eui                            = 0x7f02027b;
        public static final int list_divider_preference_eui                 = 0x7f02027c;
        public static final int progress_medium_eui                         = 0x7f0202a4;
        public static final int scrollbar_handle_eui_light                  = 0x7f0202a9;
        public static final int seekbar_thumb_eui                           = 0x7f0202af;
        public static final int seekbar_thumb_eui_light                     = 0x7f0202b0;
        public static final int seekbar_track_eui                           = 0x7f0202b1;
        public static final int seekbar_track_eui_light                     = 0x7f0202b2;
        public static final int textfield_background_multiline_dialog_eui    = 0x7f0202bb;
        public static final int textfield_background_multiline_eui          = 0x7f0202bc;
        public static final int vector_drawable_progress_bar_medium_eui      = 0x7f0202d0;
        /**
         * From here on the values step back down, for example 0x7f02000e right after 0x7f0202d0,
         * and later lines jump around again, so finding an entry by its value means scanning the
         * whole class rather than relying on order.
         */
        public static final int banner_moresubject_bg                         = 0x7f02000e;
        public static final int control_background_36dp_eui                   = 0x7f020038;
        public static final int le_fab_bg_selector                            = 0x7f020149;
        public static final int le_fab_bg_shadow_list                         = 0x7f02014a;
        public static final int le_fab_bg_shadow_list_press                   = 0x7f02014b;
        public static final int le_ic_ab_back_eui                             = 0x7f020150;
        public static final int le_ic_menu_clear_eui                          = 0x7f020151;
        public static final int le_ic_menu_moreoverflow_eui                   = 0x7f020152;
        public static final int le_ic_menu_search_eui                         = 0x7f020153;
        /**
         * These twenty-four prompt icons run without gaps from 0x7f020154 to 0x7f02016b, one step
         * per line, in name order. Each is still read only through its own constant, so nothing in
         * this class depends on the run staying unbroken.
         */
        public static final int le_ic_prompt_network_exception_reload         = 0x7f020154;
        public static final int le_ic_prompt_no_access                        = 0x7f020155;
        public static final int le_ic_prompt_no_attention                     = 0x7f020156;
        public static final int le_ic_prompt_no_clock                         = 0x7f020157;
        public static final int le_ic_prompt_no_collect                       = 0x7f020158;
        public static final int le_ic_prompt_no_content                       = 0x7f020159;
        public static final int le_ic_prompt_no_conversation                  = 0x7f02015a;
        public static final int le_ic_prompt_no_data                          = 0x7f02015b;
        public static final int le_ic_prompt_no_download                      = 0x7f02015c;
        public static final int le_ic_prompt_no_email                         = 0x7f02015d;
    public static final int le_ic_prompt_no_event                         = 0x7f02015e;
    public static final int le_ic_prompt_no_file                          = 0x7f02015f;
    public static final int le_ic_prompt_no_history                       = 0x7f020160;
    public static final int le_ic_prompt_no_history_order                 = 0x7f020161;
    public static final int le_ic_prompt_no_login_or_contacts             = 0x7f020162;
    public static final int le_ic_prompt_no_music                         = 0x7f020163;
    public static final int le_ic_prompt_no_net                           = 0x7f020164;
    public static final int le_ic_prompt_no_pic                           = 0x7f020165;
    public static final int le_ic_prompt_no_printer                       = 0x7f020166;
    public static final int le_ic_prompt_no_record                        = 0x7f020167;
    public static final int le_ic_prompt_no_result                        = 0x7f020168;
    public static final int le_ic_prompt_no_search_content                = 0x7f020169;
    public static final int le_ic_prompt_no_theme                         = 0x7f02016a;
    public static final int le_ic_prompt_no_video                         = 0x7f02016b;
    /**
     * le_fab_bg_plus, 0x7f020148, falls between le_empty_view_divider (0x7f020147) and
     * le_fab_bg_selector (0x7f020149) by value even though it is listed near the end. Its place in
     * the list changes nothing about its value.
     */
    public static final int le_fab_bg_plus                                = 0x7f020148;
    public static final int le_snackbar_btn_bg                            = 0x7f020237;
    public static final int le_icon_clear                                 = 0x7f02016f;
    public static final int shape_lesnackbar                              = 0x7f0202b4;
    public static final int searchview_icon_search_eui                    = 0x7f0202ae;

    }

    /**
     * String资源ID
     */
    public static final class StringIds {
        /**
         * The thirty-nine string values run without gaps from 0x7f0d029f to 0x7f0d02c5, one above
         * the last on each line and in the same alphabetical order as the names. Because the run
         * is complete, any other value inside that range would equal an existing string constant.
         */
        public static final int empty_view_data_exception                 = 0x7f0d029f;
        public static final int empty_view_empty_folder                   = 0x7f0d02a0;
        public static final int empty_view_network_exception              = 0x7f0d02a1;
        public static final int empty_view_no_account                     = 0x7f0d02a2;
        public static final int empty_view_no_alarms                      = 0x7f0d02a3;
        public static final int empty_view_no_blacklists                  = 0x7f0d02a4;
        public static final int empty_view_no_contacts                    = 0x7f0d02a5;
        public static final int empty_view_no_content                     = 0x7f0d02a6;
        public static final int empty_view_no_conversations               = 0x7f0d02a7;
        public static final int empty_view_no_data                        = 0x7f0d02a8;
        public static final int empty_view_no_discussions                 = 0x7f0d02a9;
        public static final int empty_view_no_downloaded_files            = 0x7f0d02aa;
        public static final int empty_view_no_downloads                   = 0x7f0d02ab;
        public static final int empty_view_no_email                       = 0x7f0d02ac;
        public static final int empty_view_no_events                      = 0x7f0d02ad;
        public static final int empty_view_no_favorites                   = 0x7f0d02ae;
        public static final int empty_view_no_file                        = 0x7f0d02af;
        public static final int empty_view_no_follows                     = 0x7f0d02b0;
        /**
         * empty_view_no_history1 and empty_view_no_history2 are different strings, 0x7f0d02b1 and
         * 0x7f0d02b2. Only the trailing digit separates the names, so a caller has to name the
         * exact one it wants.
         */
        public static final int empty_view_no_history1                    = 0x7f0d02b1;
        public static final int empty_view_no_history2                    = 0x7f0d02b2;
        public static final int empty_view_no_history_orders              = 0x7f0d02b3;
        public static final int empty_view_no_msg                         = 0x7f0d02b4;
        public static final int empty_view_no_music                       = 0x7f0d02b5;
        public static final int empty_view_no_network                     = 0x7f0d02b6;
        public static final int empty_view_no_network_connections         = 0x7f0d02b7;
        public static final int empty_view_no_notifications_access_permissions = 0x7f0d02b8;
        public static final int empty_view_no_pic                         = 0x7f0d02b9;
        public static final int empty_view_no_purchase_history            = 0x7f0d02ba;
        public static final int empty_view_no_recoding_history            = 0x7f0d02bb;
        public static final int empty_view_no_results_found               = 0x7f0d02bc;
        public static final int empty_view_no_roaming_plan                = 0x7f0d02bd;
        public static final int empty_view_no_stationery                  = 0x7f0d02be;
        public static final int empty_view_no_video                       = 0x7f0d02bf;
        public static final int empty_view_no_wallpaper                   = 0x7f0d02c0;
        public static final int empty_view_not_logged_in                  = 0x7f0d02c1;
        public static final int empty_view_open_network                   = 0x7f0d02c2;
        public static final int empty_view_open_wlan                      = 0x7f0d02c3;
        public static final int empty_view_reload                         = 0x7f0d02c4;
        public static final int empty_view_service_not_installed          = 0x7f0d02c5;


    }

    /**
     * Anim资源ID
     */
    public static final class AnimIds {
       /**
        * Every animation value begins with 0x7f05. The four activity entries step by two (0x08,
        * 0x0a, 0x0c, 0x0e) rather than by one, so the gap between neighbouring values here says
        * nothing about whether another constant sits in between. Each constant is read only on its
        * own.
        */
       public static final int le_activity_finish_in_eui                      =0x7f050008;
       public static final int le_activity_finish_out_eui                     =0x7f05000a;
       public static final int le_activity_start_in_eui                       =0x7f05000c;
       public static final int le_activity_start_out_eui                      =0x7f05000e;
       public static final int le_c_interpolator_eui                          =0x7f050019;
       /**
        * The eight slide animations take consecutive values 0x7f05001b to 0x7f050022: four
        * slide-in entries, then four slide-out entries, each set ordered down, left, right, up by
        * name.
        */
       public static final int le_fab_slide_in_down                          =0x7f05001b;
       public static final int le_fab_slide_in_from_left                         =0x7f05001c;
       public static final int le_fab_slide_in_from_right                        =0x7f05001d;
       public static final int le_fab_slide_in_up                            =0x7f05001e;
       public static final int le_fab_slide_out_down                             =0x7f05001f;
       public static final int le_fab_slide_out_to_left                          =0x7f050020;
       public static final int le_fab_slide_out_to_right                         =0x7f050021;
       public static final int le_fab_slide_out_up                           =0x7f050022;

       /**
        * The task and wallpaper transitions come as open or close crossed with enter or exit. The
        * eight values step by two from 0x7f050035 to 0x7f050045, except for a jump of four between
        * 0x7f05003b and 0x7f05003f.
        */
       public static final int le_task_close_enter_eui                        =0x7f050035;
       public static final int le_task_close_exit_eui                         =0x7f050037;
       public static final int le_task_open_enter_eui                         =0x7f050039;
       public static final int le_task_open_exit_eui                          =0x7f05003b;
       public static final int le_wallpaper_close_enter_eui                   =0x7f05003f;
       public static final int le_wallpaper_close_exit_eui                    =0x7f050041;
       public static final int le_wallpaper_open_enter_eui                    =0x7f050043;
       public static final int le_wallpaper_open_exit_eui                     =0x7f050045;
       public static final int linear_interpolator_eui                        =0x7f050048;
       public static final int progress_indeterminate_eui                     =0x7f05004b;
       public static final int progress_indeterminate_rotation_eui            =0x7f05004c;
       /**
        * The trim pair is listed end before start, and end holds the lower value, 0x7f05005e
        * against 0x7f05005f; swapping the two names in a caller would silently pick the other
        * animation.
        */
       public static final int trim_end_interpolator_eui                       =0x7f05005e;
       public static final int trim_start_interpolator_eui                    =0x7f05005f;



    }

    /**
     * Color资源ID
     */
    public  static final class ColorIds {
        /**
         * Every color value begins with 0x7f11. Most colors come as a dark and a light constant
         * sharing one stem, for example accent_eui_dark 0x7f110000 and accent_eui_light
         * 0x7f110001. Nothing here maps one variant to the other, so code that follows the theme
         * has to choose between the two names itself.
         */
        public static final int accent_eui_dark                         = 0x7f110000;
        public static final int accent_eui_light                        = 0x7f110001;
        public static final int actionbar_divider_horizontal_eui        = 0x7f110005;
        public static final int actionbar_divider_horizontal_eui_light  = 0x7f110006;
        /**
         * Values in this class do not follow line order: background_cache_hint_selector_eui,
         * 0x7f11017f, sits between 0x7f110006 and 0x7f110010, so a value cannot be guessed from
         * its neighbours.
         */
        public static final int background_cache_hint_selector_eui      =0x7f11017f;
        public static final int background_eui_dark                     = 0x7f110010;
        public static final int background_eui_light                    = 0x7f110011;
        public static final int background_eui_light_preference         = 0x7f110012;
        /**
         * control_highlight_eui and the three dialog button text colors take consecutive values
         * 0x7f110181 to 0x7f110184. The expect, normal and warn variants are distinct constants,
         * picked by name.
         */
        public static final int control_highlight_eui                   =0x7f110181;
        public static final int dialog_button_text_expect_eui                   =0x7f110182;
        public static final int dialog_button_text_normal_eui                   =0x7f110183;
        public static final int dialog_button_text_warn_eui                     =0x7f110184;
        public static final int dialog_divider_color_eui                = 0x7f110020;
        public static final int dialog_divider_color_eui_light          = 0x7f110021;
        public static final int foreground_eui_dark                     = 0x7f110033;
        public static final int foreground_eui_light                    = 0x7f110034;
        public static final int hint_foreground_eui_dark                =0x7f110185;
        public static final int hint_foreground_eui_light               =0x7f110186;
        public static final int le_avatar_border_eui                    = 0x7f110189;
        public static final int le_btn_default_color_eui                = 0x7f110082;
        public static final int le_btn_default_color_pure_eui           = 0x7f110083;
        public static final int le_btn_default_color_stroke_prue_eui    = 0x7f110084;
        public static final int le_btn_default_color_twostate_eui_normal = 0x7f110085;
        /**
         * The plural le_btn_default_colors and le_btn_default_text_colors entries take nine
         * consecutive values from 0x7f110193 to 0x7f11019b. The singular color entries listed
         * among them sit far lower, between 0x7f110082 and 0x7f110087, so a plural name and its
         * singular look-alike never share a value.
         */
        public static final int le_btn_default_colors                    = 0x7f110193;
        public static final int le_btn_default_colors_disabled_eui       = 0x7f110194;
        public static final int le_btn_default_colors_disabled_pure_eui  = 0x7f110195;
        public static final int le_btn_default_colors_mask_holo_eui      = 0x7f110196;
        public static final int le_btn_default_colors_stroke_disabled_pure_eui = 0x7f110197;
        public static final int le_btn_default_text_color_pure_eui       = 0x7f110086;
        public static final int le_btn_default_text_colors_eui_dark      = 0x7f110198;
        public static final int le_btn_default_text_colors_holo_eui      = 0x7f110199;
        public static final int le_btn_default_text_colors_pure_eui      = 0x7f11019a;
        public static final int le_btn_default_text_colors_twostate_eui  = 0x7f11019b;
        public static final int le_btn_text_color_eui_dark               = 0x7f110087;
        public static final int le_divider_color                         = 0x7f1100c0;
        public static final int le_divider_padding_color                 = 0x7f1100c1;
        /**
         * This pair is listed light before dark, but dark holds the lower value, 0x7f1100c9, and
         * light 0x7f1100ca.
         */
        public static final int le_empty_prompt_color_light              = 0x7f1100ca;
        public static final int le_empty_prompt_color_dark               = 0x7f1100c9;
        /**
         * The three fab colors run without gaps from 0x7f1100cb to 0x7f1100cd.
         */
        public static final int le_fab_bg_color                           = 0x7f1100cb;
        public static final int le_fab_bg_color_press                     = 0x7f1100cc;
        public static final int le_fab_bg_plus_color                      = 0x7f1100cd;
        /**
         * le_hint_eui_dark and le_hint_eui_light (0x7f1100d2, 0x7f1100d3) are separate from the
         * hint_foreground pair above (0x7f110185, 0x7f110186). Four hint colors exist, and each is
         * a distinct value.
         */
        public static final int le_hint_eui_dark                          = 0x7f1100d2;
        public static final int le_hint_eui_light                         = 0x7f1100d3;
        /**
         * The six primary colors run without gaps from 0x7f110161 to 0x7f110166, in dark then
         * light order for each stem.
         */
        public static final int primary_dark_eui_dark                   = 0x7f110161;
        public static final int primary_dark_eui_light                  = 0x7f110162;
        public static final int primary_eui_dark                        = 0x7f110163;
        public static final int primary_eui_light                       = 0x7f110164;
        public static final int primary_text_default_eui_dark           = 0x7f110165;
        public static final int primary_text_default_eui_light          = 0x7f110166;
        /**
         * primary_text_eui_dark and primary_text_eui_light (0x7f1101a3, 0x7f1101a4) are different
         * constants from primary_text_default_eui_dark and primary_text_default_eui_light
         * (0x7f110165, 0x7f110166). The word default in the name is what separates them.
         */
        public static final int primary_text_eui_dark                          = 0x7f1101a3;
        public static final int primary_text_eui_light                         = 0x7f1101a4;
        public static final int ripple_eui_dark                                = 0x7f1101a5;
        public static final int ripple_eui_light                               = 0x7f1101a6;
        /**
         * secondary text uses the same split as primary text: the default pair is 0x7f110170 and
         * 0x7f110171, and the pair without default further down is 0x7f1101a8 and 0x7f1101a9.
         */
        public static final int secondary_text_default_eui_dark         = 0x7f110170;
        public static final int secondary_text_default_eui_light        = 0x7f110171;
        public static final int secondary_text_eui_dark                           = 0x7f1101a8;
        public static final int secondary_text_eui_light                          = 0x7f1101a9;
        /**
         * The seekbar track background pair (0x7f110172, 0x7f110173) and the seekbar track color
         * pair below (0x7f1101aa, 0x7f1101ab) are four separate values; light variants carry the
         * _light suffix and the others have none.
         */
        public static final int seekbar_track_background_color_eui      = 0x7f110172;
        public static final int seekbar_track_background_color_eui_light = 0x7f110173;
        public static final int seekbar_track_color_eui                   = 0x7f1101aa;
        public static final int seekbar_track_color_eui_light             = 0x7f1101ab;
        public static final int white_disabled_eui                        = 0x7f1101ad;


    }

    /**
     * Dimen资源ID
     */
    public static final class DimenIds {
        /**
         * Every dimension value begins with 0x7f0b. Line order is not value order:
         * text_size_btn_eui_twostate is 0x7f0b003d, just below action_bar_default_height_eui at
         * 0x7f0b003e, although it is listed among the text sizes near 0x7f0b01e4.
         */
        public static final int action_bar_default_height_eui           = 0x7f0b003e;
        public static final int action_bar_system_height                = 0x7f0b0040;
        /**
         * The three alert dialog paddings run without gaps from 0x7f0b0045 to 0x7f0b0047.
         */
        public static final int alert_dialog_padding_bottom_eui         = 0x7f0b0045;
        public static final int alert_dialog_padding_top_eui            = 0x7f0b0046;
        public static final int alert_dialog_round_padding_eui          = 0x7f0b0047;
        /**
         * The dialog dimensions run from 0x7f0b0055 to 0x7f0b005c, with 0x7f0b005b absent between
         * dialog_padding_eui (0x7f0b005a) and dialog_padding_top_eui (0x7f0b005c).
         */
        public static final int dialog_button_text_size_eui             = 0x7f0b0055;
        public static final int dialog_icon_height_eui                  = 0x7f0b0056;
        public static final int dialog_icon_margin_end_eui              = 0x7f0b0057;
        public static final int dialog_icon_width_eui                   = 0x7f0b0058;
        public static final int dialog_list_padding_vertical_eui        = 0x7f0b0059;
        public static final int dialog_padding_eui                      = 0x7f0b005a;
        public static final int dialog_padding_top_eui                  = 0x7f0b005c;
        /**
         * The alpha entries are stored in this class like any other dimension. The disabled pair
         * is 0x7f0b005e and 0x7f0b005f, and the highlight and hint entries run without gaps from
         * 0x7f0b0083 to 0x7f0b0087.
         */
        public static final int disabled_alpha_eui_dark                 = 0x7f0b005e;
        public static final int disabled_alpha_eui_light                = 0x7f0b005f;
        public static final int highlight_alpha_eui_colored             = 0x7f0b0083;
        public static final int highlight_alpha_eui_dark                = 0x7f0b0084;
        public static final int highlight_alpha_eui_light               = 0x7f0b0085;
        public static final int hint_alpha_eui_dark                     = 0x7f0b0086;
        public static final int hint_alpha_eui_light                    = 0x7f0b0087;
        /**
         * The nine le_button dimensions run without gaps from 0x7f0b00d9 to 0x7f0b00e1. The
         * twostate and longer variants sit next to the plain height and width as separate
         * constants.
         */
        public static final int le_button_default_corner_size_eui       = 0x7f0b00d9;
        public static final int le_button_default_disabled_alpha_eui    = 0x7f0b00da;
        public static final int le_button_default_height_eui            = 0x7f0b00db;
        public static final int le_button_default_height_eui_twostate   = 0x7f0b00dc;
        public static final int le_button_default_holo_alpha_eui        = 0x7f0b00dd;
        public static final int le_button_default_stroke_width          = 0x7f0b00de;
        public static final int le_button_default_width_eui             = 0x7f0b00df;
        public static final int le_button_default_width_eui_twostate    = 0x7f0b00e0;
        public static final int le_button_default_width_longer_eui      = 0x7f0b00e1;
        public static final int le_default_avatar_width                 = 0x7f0b00e8;
        /**
         * The four divider dimensions run from 0x7f0b013f to 0x7f0b0142. le_divider_padding is a
         * separate constant from the padding start and padding end entries that follow it.
         */
        public static final int le_divider_height_eui                   = 0x7f0b013f;
        public static final int le_divider_padding                      = 0x7f0b0140;
        public static final int le_divider_padding_end_eui              = 0x7f0b0141;
        public static final int le_divider_padding_start_eui            = 0x7f0b0142;
        /**
         * The five fab dimensions run without gaps from 0x7f0b0146 to 0x7f0b014a. le_fab_size,
         * le_fab_size_mini and le_fab_size_normal are three distinct values.
         */
        public static final int le_fab_margin                           = 0x7f0b0146;
        public static final int le_fab_message_text_size                = 0x7f0b0147;
        public static final int le_fab_size                             = 0x7f0b0148;
        public static final int le_fab_size_mini                        = 0x7f0b0149;
        public static final int le_fab_size_normal                      = 0x7f0b014a;
        public static final int le_textfield_default_line_height_eui    = 0x7f0b01b2;
        /**
         * The three preference paddings take 0x7f0b01cd to 0x7f0b01cf, and the seekbar entries
         * below continue from 0x7f0b01d5 to 0x7f0b01d8, including select_dialog_padding_start_eui.
         */
        public static final int preference_padding_arrow_eui            = 0x7f0b01cd;
        public static final int preference_padding_horizontal_eui       = 0x7f0b01ce;
        public static final int preference_padding_vertical_eui         = 0x7f0b01cf;
        public static final int seekbar_disabled_alpha_eui              = 0x7f0b01d5;
        public static final int seekbar_track_background_height_eui     = 0x7f0b01d6;
        public static final int seekbar_track_background_radius_eui     = 0x7f0b01d7;
        public static final int select_dialog_padding_start_eui         = 0x7f0b01d8;
        /**
         * Apart from the twostate entry, the text sizes run without gaps from 0x7f0b01e4 to
         * 0x7f0b01ec in name order, ending with the toolbar title size.
         */
        public static final int text_size_body_1_eui                    = 0x7f0b01e4;
        public static final int text_size_btn_eui_twostate              = 0x7f0b003d;
        public static final int text_size_button_eui                    = 0x7f0b01e5;
        public static final int text_size_large_eui                     = 0x7f0b01e6;
        public static final int text_size_medium_eui                    = 0x7f0b01e7;
        public static final int text_size_small2_eui                    = 0x7f0b01e8;
        public static final int text_size_small_eui                     = 0x7f0b01e9;
        public static final int text_size_subhead_eui                   = 0x7f0b01ea;
        public static final int text_size_title_eui                     = 0x7f0b01eb;
        public static final int text_size_title_eui_toolbar             = 0x7f0b01ec;
        /***
         * lebanner
         */

        public static final int lebanner_indicator_margintop                       = 0x7f0b0002;
        /**
         * The twenty-six banner dimensions fall into two ranges. Seventeen take consecutive values
         * from 0x7f0b0002 to 0x7f0b0012, including lebanner_indicator_margintop just above. The
         * other nine take 0x7f0b01b5 to 0x7f0b01bd. Names from the same part of the banner can
         * land in different ranges: lebanner_more_rel_margintop is 0x7f0b0006 while
         * lebanner_more_rel_height is 0x7f0b01b8.
         */
        public static final int lebanner_indicatorheight                           = 0x7f0b01b5;
        public static final int lebanner_leftBottom_textview_marginleft            = 0x7f0b01b6;
        public static final int lebanner_leftBottom_textview_margintop             = 0x7f0b0003;
        public static final int lebanner_leftBottom_textviewsize                   = 0x7f0b0004;
        public static final int lebanner_leftBottom_textviewwidth                  = 0x7f0b01b7;
        public static final int lebanner_more_rel_height                           = 0x7f0b01b8;
        public static final int lebanner_more_rel_marginright                      = 0x7f0b0005;
        public static final int lebanner_more_rel_margintop                        = 0x7f0b0006;
        public static final int lebanner_more_rel_width                            = 0x7f0b01b9;
        public static final int lebanner_rightbottom_textsize                      = 0x7f0b0007;
        public static final int lebanner_righttop_textview_marginright             = 0x7f0b0008;
        public static final int lebanner_righttop_textview_margintop               = 0x7f0b0009;
        public static final int lebanner_righttop_textviewsize                     = 0x7f0b000a;
        public static final int lebanner_title_linespacingextra                    = 0x7f0b01ba;
        public static final int lebanner_title_marginleft                          = 0x7f0b01bb;
        public static final int lebanner_title_margintop                           = 0x7f0b01bc;
        public static final int lebanner_title_width                               = 0x7f0b01bd;
        /**
         * Each triangle comes as a height and width pair on adjacent values, from 0x7f0b000b to
         * 0x7f0b0010. The bottom pairs are written with mixed case (rightBottomDown) and lower
         * case (rightbottomup), and callers have to match that spelling exactly.
         */
        public static final int lebanner_triangle_rightBottomDownheight            = 0x7f0b000b;
        public static final int lebanner_triangle_rightBottomDownwidth             = 0x7f0b000c;
        public static final int lebanner_triangle_rightbottomupheight              = 0x7f0b000d;
        public static final int lebanner_triangle_rightbottomupwidth               = 0x7f0b000e;
        public static final int lebanner_triangle_righttopheight                   = 0x7f0b000f;
        public static final int lebanner_triangle_righttopwidth                    = 0x7f0b0010;
        public static final int lebanner_viewpager_height                          = 0x7f0b0011;
        public static final int lebanner_viewpager_width                           = 0x7f0b0012;



    }

    /**
     * Style资源ID
     */
    public static final class StyleIds {
       /**
        * Every style value begins with 0x7f13. Here the names are in alphabetical order and the
        * values ascend with them, though with gaps, for example 0x7f130006 to 0x7f130018 between
        * Animation_Eui_Activity and Eui.
        */
       public static final int AlertDialogEui                   = 0x7f130003;
       public static final int Animation_Eui                    = 0x7f130005;
       public static final int Animation_Eui_Activity           = 0x7f130006;
       public static final int Eui                              = 0x7f130018;
       public static final int Eui_Light                        = 0x7f130019;
       /**
        * The six LeEmptyView styles run without gaps from 0x7f130025 to 0x7f13002a.
        */
       public static final int LeEmptyView                      = 0x7f130025;
       public static final int LeEmptyView_Button_Holo          = 0x7f130026;
       public static final int LeEmptyView_NetworkAbnormal      = 0x7f130027;
       public static final int LeEmptyView_NoData               = 0x7f130028;
       public static final int LeEmptyView_NoNetwork            = 0x7f130029;
       public static final int LeEmptyView_TextView             = 0x7f13002a;
       /**
        * Preference is 0x7f130037 and the Preference_Eui family continues from 0x7f130039 to
        * 0x7f13003f, so 0x7f130038 is not among them.
        */
       public static final int Preference                       = 0x7f130037;
       public static final int Preference_Eui                   = 0x7f130039;
       public static final int Preference_Eui_Category          = 0x7f13003a;
       public static final int Preference_Eui_CheckBoxPreference =0x7f13003b;
       public static final int Preference_Eui_DialogPreference  = 0x7f13003c;
       public static final int Preference_Eui_DialogPreference_YesNoPreference = 0x7f13003d;
       public static final int Preference_Eui_Information       = 0x7f13003e;
       public static final int Preference_Eui_SwitchPreference  = 0x7f13003f;
       /**
        * The nineteen TextAppearance styles run without gaps from 0x7f130055 to 0x7f130067 in name
        * order, so each nested name such as TextAppearance_Eui_SearchResult_Title directly follows
        * its shorter parent.
        */
       public static final int TextAppearance_Eui               = 0x7f130055;
       public static final int TextAppearance_Eui_Body1         = 0x7f130056;
       public static final int TextAppearance_Eui_Body2         = 0x7f130057;
       public static final int TextAppearance_Eui_Button        = 0x7f130058;
       public static final int TextAppearance_Eui_Large         = 0x7f130059;
       public static final int TextAppearance_Eui_Large_Inverse = 0x7f13005a;
       public static final int TextAppearance_Eui_Medium        = 0x7f13005b;
       public static final int TextAppearance_Eui_Medium_Inverse= 0x7f13005c;
       public static final int TextAppearance_Eui_SearchResult  = 0x7f13005d;
       public static final int TextAppearance_Eui_SearchResult_Subtitle = 0x7f13005e;
       public static final int TextAppearance_Eui_SearchResult_Title    = 0x7f13005f;
       public static final int TextAppearance_Eui_Small         = 0x7f130060;
       public static final int TextAppearance_Eui_Small_Inverse = 0x7f130061;
       public static final int TextAppearance_Eui_Subhead       = 0x7f130062;
       public static final int TextAppearance_Eui_Title         = 0x7f130063;
       public static final int TextAppearance_Eui_Widget        = 0x7f130064;
       public static final int TextAppearance_Eui_Widget_ActionBar_Menu = 0x7f130065;
       public static final int TextAppearance_Eui_Widget_ActionBar_Title= 0x7f130066;
       public static final int TextAppearance_Eui_Widget_Button         = 0x7f130067;
       /**
        * The three theme styles take 0x7f13007f to 0x7f130081, and the six theme overlay styles
        * that follow take 0x7f130087 to 0x7f13008c.
        */
       public static final int Theme_Eui                        = 0x7f13007f;
       public static final int Theme_Eui_Light                 = 0x7f130080;
       public static final int Theme_Eui_Light_PreferenceActivity = 0x7f130081;
       public static final int ThemeOverlay_Eui                         = 0x7f130087;
       public static final int ThemeOverlay_Eui_ActionBar               = 0x7f130088;
       public static final int ThemeOverlay_Eui_Dialog                  = 0x7f130089;
       public static final int ThemeOverlay_Eui_Dialog_Alert            = 0x7f13008a;
       public static final int ThemeOverlay_Eui_Dialog_Alert_Light      = 0x7f13008b;
       public static final int ThemeOverlay_Eui_Light                   = 0x7f13008c;
       /**
        * The thirty Widget styles run without gaps from 0x7f13008e to 0x7f1300ab in name order.
        */
       public static final int Widget_Eui                            = 0x7f13008e;
       public static final int Widget_Eui_ActionBar                  = 0x7f13008f;
       public static final int Widget_Eui_ActionBar_Solid            = 0x7f130090;
       public static final int Widget_Eui_ActionBar_Solid_Light      = 0x7f130091;
       public static final int Widget_Eui_ActionButton               = 0x7f130092;
       public static final int Widget_Eui_ActionButton_Overflow      = 0x7f130093;
       public static final int Widget_Eui_Avatar                     = 0x7f130094;
       public static final int Widget_Eui_Avatar_Comment             = 0x7f130095;
       public static final int Widget_Eui_Avatar_List                = 0x7f130096;
       public static final int Widget_Eui_Button                     = 0x7f130097;
       public static final int Widget_Eui_Button_AlertDialog         = 0x7f130098;
       public static final int Widget_Eui_Button_Dark                = 0x7f130099;
       public static final int Widget_Eui_Button_Holo                = 0x7f13009a;
       public static final int Widget_Eui_Button_Pure                = 0x7f13009b;
       public static final int Widget_Eui_Button_Twostate            = 0x7f13009c;
       public static final int Widget_Eui_EditText                   = 0x7f13009d;
       public static final int Widget_Eui_EditText_Multiline         = 0x7f13009e;
       public static final int Widget_Eui_EditText_Multiline_Light   = 0x7f13009f;
       public static final int Widget_Eui_EditText_Multiline_Light_Dialog = 0x7f1300a0;
       public static final int Widget_Eui_EditText_SingleLine            = 0x7f1300a1;
       public static final int Widget_Eui_EditText_SingleLine_Light      = 0x7f1300a2;
       public static final int Widget_Eui_EditText_SingleLine_Light_Dialog = 0x7f1300a3;
       public static final int Widget_Eui_FloatingActionButton             = 0x7f1300a4;
       public static final int Widget_Eui_ProgressBar                      = 0x7f1300a5;
       public static final int Widget_Eui_ProgressBar_Horizontal           = 0x7f1300a6;
       public static final int Widget_Eui_SearchView                       = 0x7f1300a7;
       public static final int Widget_Eui_SearchView_ActionBar             = 0x7f1300a8;
       public static final int Widget_Eui_SeekBar                          = 0x7f1300a9;
       public static final int Widget_Eui_SeekBar_Light                    = 0x7f1300aa;
       public static final int Widget_Eui_Toolbar                          = 0x7f1300ab;
       /**
        * WindowTitleEui, 0x7f1300d9, stands well apart from the Widget run that ends at
        * 0x7f1300ab.
        */
       public static final int WindowTitleEui                              = 0x7f1300d9;


    }

    /**
     * ID型资源ID
     */
    public static final class ViewIds {
       /**
        * Every view identifier begins with 0x7f12. From 0x7f120039 to 0x7f120045 the values are
        * continuous across the short position words together with NETWORK_ABNORMAL, NO_NETWORK and
        * mini. The lines are not in value order, though: mini (0x7f12003f) is listed after end
        * (0x7f120042).
        */
       public static final int normal                     =0x7f12002e;
       public static final int none                       =0x7f120033;
       public static final int top                        =0x7f12003c;
       public static final int bottom                     =0x7f120039;
       public static final int left                       =0x7f12003a;
       public static final int right                      =0x7f12003b;
       /**
        * alertTitle, 0x7f1200f8, belongs by value to the dialog panel run further down, which
        * covers every value from 0x7f1200f5 to 0x7f1200ff.
        */
       public static final int alertTitle                       =0x7f1200f8;
       public static final int icon                             =0x7f1201ff;
       /**
        * desc, msg and the three button identifiers run without gaps from 0x7f120276 to
        * 0x7f12027a.
        */
       public static final int desc                             =0x7f120276;
       public static final int msg                              =0x7f120277;
       public static final int primaryBtn                        =0x7f120278;
       public static final int secondBtn                        =0x7f120279;
       public static final int thirdBtn                          =0x7f12027a;
       public static final int NETWORK_ABNORMAL                  =0x7f12003d;
       public static final int NO_NETWORK                        =0x7f12003e;
       public static final int down                              =0x7f120040;
       public static final int up                                =0x7f120041;
       public static final int end                                 =0x7f120042;
       public static final int mini                                =0x7f12003f;
       public static final int marquee                             =0x7f120043;
       public static final int middle                              =0x7f120044;
       public static final int start                               =0x7f120045;
       /**
        * The snackbar text and action identifiers are adjacent values, 0x7f1201fa and 0x7f1201fb.
        */
       public static final int snackbar_text                                 =0x7f1201fa;
       public static final int snackbar_action                               =0x7f1201fb;
       public static final int navigation_view_item_divider                    =0x7f1200cf;


       /**
        * lebanner---start
        */
       public static final int banner_leftBottom_textview                  =0x7f120209;
       /**
        * The ten banner view identifiers cover 0x7f120208 to 0x7f120211 without gaps, but the list
        * does not follow that order. The viewpager identifier holds the lowest value, and the two
        * lower-right triangles are listed down before up although up is 0x7f12020d and down
        * 0x7f12020e.
        */
       public static final int banner_indicator                            =0x7f12020a;
       public static final int banner_viewpager                            =0x7f120208;
       public static final int banner_righttop_textview                    =0x7f12020c;
       public static final int banner_triangle_righttop                    =0x7f12020b;
       public static final int banner_triangle_rightBottomDown             =0x7f12020e;
       public static final int banner_triangle_rightBottomUp               =0x7f12020d;
       public static final int banner_more_rela                            =0x7f12020f;
       public static final int banner_rightbottom_textview                 =0x7f120210;
       public static final int banner_title                                =0x7f120211;

       /***
        * lebanner---end
        */
       public static final int indicator_container                          =0x7f120353;

       /**
        * title_container, 0x7f120354, is one above indicator_container just before it, at
        * 0x7f120353.
        */
       public static final int title_container                             =0x7f120354;
       /**
        * With alertTitle above, these panel identifiers fill 0x7f1200f5 to 0x7f1200ff:
        * parentPanel, topPanel, title_template, alertTitle, contentPanel, scrollView,
        * textSpacerNoButtons, customPanel, buttonPanel, leftSpacer, rightSpacer in value order.
        */
       public static final int title_template                              =0x7f1200f7;
       public static final int contentPanel                               =0x7f1200f9;
       public static final int customPanel                                =0x7f1200fc;
       public static final int leftSpacer                                 =0x7f1200fe;
       public static final int rightSpacer                                =0x7f1200ff;
       public static final int textSpacerNoButtons                        =0x7f1200fb;
       public static final int buttonPanel                                =0x7f1200fd;
       public static final int topPanel                                   =0x7f1200f6;
       public static final int parentPanel                                = 0x7f1200f5;
       public static final int scrollView                                  =0x7f1200fa;
       /**
        * scroll_view (0x7f120352) and scrollView (0x7f1200fa) are different identifiers, so one
        * cannot stand in for the other.
        */
       public static final int scroll_view                                =0x7f120352;
       /**
        * le_fab_message is a view identifier, 0x7f120013. It is not the same as the leFabMessage
        * attribute in AttrIds, which is 0x7f010092.
        */
       public static final int le_fab_message                             =0x7f120013;
       public static final int switchWidget                                 = 0x7f1202cc;
       public static final int select_dialog_listview = 0x7f1202c6;


    }

    /**
     * Attr资源ID
     */
    public static final class AttrIds {
        /**
         * Every attribute value begins with 0x7f01. The lines are sorted by name in character-code
         * order, capitals before lower case, which is why leTextColorHint comes before
         * lebanner_title. The StyleableIds arrays hold these same values in ascending numeric
         * order, so an attribute's place here says nothing about its index there; for example
         * canloop, 0x7f01005f, is index 10 of LeBanner.
         */
        public static final int actionType                       = 0x7f010087;
        public static final int autoCalculate                    = 0x7f010086;
        /**
         * The nine bubble attributes, including relativePosition below, run from 0x7f010066 to
         * 0x7f01006e. These are exactly the entries of StyleableIds.LeBubbleTextView.
         */
        public static final int bubbleArrowDirection             = 0x7f01006c;
        public static final int bubbleBackgroundColor            = 0x7f010067;
        public static final int bubbleBackgroundPressColor       = 0x7f01006e;
        public static final int bubbleCornerRadius               = 0x7f010066;
        public static final int bubbleText                       = 0x7f01006a;
        public static final int bubbleTextColor                  = 0x7f010069;
        public static final int bubbleTextSize                   = 0x7f010068;
        public static final int bubbleTitleText                  = 0x7f01006b;
        public static final int buttonColor                      = 0x7f010084;
        /**
         * canloop, isCanScroll, isShowIndicator, pagescrollduration and the banner text and
         * triangle attributes together fill 0x7f010055 to 0x7f010062. Those fourteen values make
         * up StyleableIds.LeBanner.
         */
        public static final int canloop                          = 0x7f01005f;
        /**
         * The three divider attributes, 0x7f010077 to 0x7f010079, fill positions 1 to 3 of
         * StyleableIds.LeDividerView.
         */
        public static final int dividerLeft                      = 0x7f010077;
        public static final int dividerPaddingColor              = 0x7f010079;
        public static final int dividerRight                     = 0x7f010078;
        public static final int isCanScroll                      = 0x7f010061;
        public static final int isFullScreen                     = 0x7f010085;
        public static final int isShowIndicator                  = 0x7f010062;
        public static final int leAlertDialogDividerColor        = 0x7f010000;
        public static final int leAlwaysShowCancel               = 0x7f010121;
        /**
         * leAvatarBorder is the only attribute that StyleableIds refers to by name, in
         * LeAvatarView, rather than by repeating its number.
         */
        public static final int leAvatarBorder                   = 0x7f010054;
        /**
         * The twelve search attributes scattered through this list by name, from leCancelText at
         * 0x7f01011e to leBackgroundBorderColor at 0x7f010129, fill positions 8 to 19 of
         * StyleableIds.LeSearchView.
         */
        public static final int leBackgroundBorderColor          = 0x7f010129;
        public static final int leBackgroundColor                = 0x7f010128;
        public static final int leCancelText                     = 0x7f01011e;
        public static final int leCancelTextColor                = 0x7f010120;
        public static final int leCancelTextSize                 = 0x7f01011f;
        public static final int leClearIconColor                 = 0x7f010124;
        public static final int leExpandBackgroundColor          = 0x7f01009c;
        /**
         * The leFab attributes run from 0x7f010088 to 0x7f01009b, and leExpandBackgroundColor
         * follows at 0x7f01009c. All of them sit in LeFloatingActionMenu, and the eleven from
         * 0x7f010088 to 0x7f010092 also sit in LeFloatingActionButton.
         */
        public static final int leFabAnimationDelay              = 0x7f01009b;
        public static final int leFabColorDisabled               = 0x7f01008a;
        public static final int leFabColorNormal                 = 0x7f010088;
        public static final int leFabColorPressed                = 0x7f010089;
        public static final int leFabHideAnimation               = 0x7f010091;
        public static final int leFabIcon                        = 0x7f010093;
        public static final int leFabIconSize                    = 0x7f01008d;
        public static final int leFabMarginBottom                = 0x7f010099;
        public static final int leFabMarginLeft                  = 0x7f010096;
        public static final int leFabMarginRight                 = 0x7f010098;
        public static final int leFabMarginTop                   = 0x7f010097;
        public static final int leFabMessage                     = 0x7f010092;
        public static final int leFabOpenDirection               = 0x7f01009a;
        public static final int leFabOpendIcon                   = 0x7f010094;
        public static final int leFabShadowColor                 = 0x7f01008c;
        public static final int leFabShowAnimation               = 0x7f010090;
        public static final int leFabShowShadow                  = 0x7f01008b;
        public static final int leFabSize                        = 0x7f01008e;
        public static final int leFabSizeStyle                   = 0x7f01008f;
        public static final int leFabSpacing                     = 0x7f010095;
        /**
         * The eighteen leMessage attributes take 0x7f01009d to 0x7f0100ae. Among the arrays here
         * they appear only in LeFloatingActionMenu, at positions 21 to 38.
         */
        public static final int leMessageColorNormal             = 0x7f0100aa;
        public static final int leMessageColorPressed            = 0x7f0100ab;
        public static final int leMessageCornerRadius            = 0x7f0100a9;
        public static final int leMessageEllipsize               = 0x7f0100ae;
        public static final int leMessageHideAnimation           = 0x7f0100a1;
        public static final int leMessageMargin                  = 0x7f01009f;
        public static final int leMessageMaxLines                = 0x7f01009d;
        public static final int leMessagePadding                 = 0x7f0100a6;
        public static final int leMessagePaddingBottom           = 0x7f0100a5;
        public static final int leMessagePaddingLeft             = 0x7f0100a3;
        public static final int leMessagePaddingRight            = 0x7f0100a4;
        public static final int leMessagePaddingTop              = 0x7f0100a2;
        public static final int leMessagePosition                = 0x7f0100ad;
        public static final int leMessageShowAnimation           = 0x7f0100a0;
        public static final int leMessageSingleLine              = 0x7f0100ac;
        public static final int leMessageStyle                   = 0x7f01009e;
        public static final int leMessageTextColor               = 0x7f0100a7;
        public static final int leMessageTextSize                = 0x7f0100a8;
        public static final int lePaddingStart                   = 0x7f010127;
        public static final int leSearchCursorColor              = 0x7f010122;
        public static final int leSearchIconColor                = 0x7f010125;
        public static final int leSearchIconVisible              = 0x7f010126;
        public static final int leTextColorHint                  = 0x7f010123;
        public static final int lebanner_title                   = 0x7f01005b;
        public static final int leftbottom_text                  = 0x7f010058;
        /**
         * message, primaryText, secondText, thirdText, promptColor, buttonColor, isFullScreen,
         * autoCalculate and actionType take 0x7f01007f to 0x7f010087. They fill positions 2 to 10
         * of StyleableIds.LeEmptyView.
         */
        public static final int message                          = 0x7f01007f;
        public static final int pagescrollduration               = 0x7f010060;
        public static final int primaryText                      = 0x7f010080;
        public static final int promptColor                      = 0x7f010083;
        public static final int relativePosition                 = 0x7f01006d;
        public static final int rightbottom_text                 = 0x7f01005a;
        public static final int righttop_text                    = 0x7f010059;
        public static final int secondText                       = 0x7f010081;
        public static final int showMoreButton                   = 0x7f01005e;
        public static final int showRightBottomTriangle          = 0x7f01005d;
        public static final int showRightTopTriangle             = 0x7f01005c;
        public static final int thirdText                        = 0x7f010082;
        public static final int triangle_rightbottomdwon_color   = 0x7f010057;
        public static final int triangle_rightbottomup_color     = 0x7f010056;
        public static final int triangle_righttop_color          = 0x7f010055;
    }

    /**
     * Styleable资源ID
     */
    public static final class StyleableIds {
      /**
       * Each array lists attribute values in ascending numeric order, and the int constants after
       * it name positions in that array. Inserting an entry shifts every later position, so every
       * later index constant has to move by one to keep pointing at the same attribute. The arrays
       * are not compile-time constants and are read from this class at run time, while the index
       * constants are copied into callers. Changing an array without recompiling its callers can
       * leave old indexes aimed at new positions.
       */
      public static final int[] LeAlertDialog 		= { 0x010100f2, 0x01110017, 0x01110043, 0x0111005c,
                                                          0x0111005d, 0x0111006b, 0x0111006d, 0x011100a2,
                                                          0x011100b9 };
      /**
       * The nine LeAlertDialog positions match the nine array entries, 0 to 8. None of the values
       * begins with 0x7f01, so none of them comes from AttrIds; the android_ prefix in each index
       * name sets them apart from this package's own attributes.
       */
      public static final int LeAlertDialog_android_layout 				        		= 0;
	  public static final int LeAlertDialog_android_buttonPanelSideLayout 	    	= 1;
	  public static final int LeAlertDialog_android_horizontalProgressLayout 	    	= 2;
	  public static final int LeAlertDialog_android_listItemLayout 				    	= 3;
	  public static final int LeAlertDialog_android_listLayout 					    	= 4;
	  public static final int LeAlertDialog_android_multiChoiceItemLayout 		    	= 5;
	  public static final int LeAlertDialog_android_needsDefaultBackgrounds 	    	= 6;
	  public static final int LeAlertDialog_android_progressLayout 				    	= 7;
	  public static final int LeAlertDialog_android_singleChoiceItemLayout 		        = 8;


      /**
       * This single-entry array takes its value from AttrIds.leAvatarBorder, so the two cannot
       * drift apart, and LeAvatarView_leAvatarBorder is 0, its only valid position.
       */
      public static final int[]  LeAvatarView 			= { AttrIds.leAvatarBorder };
      public static final int LeAvatarView_leAvatarBorder 				                =0;


      /**
       * The fourteen entries are the AttrIds banner values 0x7f010055 to 0x7f010062 in ascending
       * order, so each index is the value minus 0x7f010055.
       */
      public static final int[] LeBanner = {0x7f010055,0x7f010056,0x7f010057,0x7f010058,
              0x7f010059,0x7f01005a,0x7f01005b,0x7f01005c,
              0x7f01005d,0x7f01005e,
              0x7f01005f,0x7f010060,0x7f010061,0x7f010062};
      /**
       * Worked example: LeBanner_canloop is 10, and LeBanner[10] is 0x7f01005f, the same value as
       * AttrIds.canloop. Likewise LeBanner_isShowIndicator is 13, the last position, holding
       * 0x7f010062.
       */
      public static final int LeBanner_triangle_righttop_color =0;
      public static final int LeBanner_triangle_rightbottomup_color   =1;
      public static final int LeBanner_triangle_rightbottomdwon_color =2;
      public static final int LeBanner_leftbottom_text=3;
      public static final int LeBanner_righttop_text=4;
      public static final int LeBanner_rightbottom_text=5;
      public static final int LeBanner_lebanner_title=6;
      public static final int LeBanner_showRightTopTriangle=7;
      public static final int LeBanner_showRightBottomTriangle=8;
      public static final int LeBanner_showMoreButton=9;
      public static final int LeBanner_canloop=10;
      public static final int LeBanner_pagescrollduration=11;
      public static final int LeBanner_isCanScroll=12;
      public static final int LeBanner_isShowIndicator=13;

      public static final int[] LeBubbleTextView = {0x7f010066,0x7f010067,0x7f010068,0x7f010069,0x7f01006a,0x7f01006b,0x7f01006c,0x7f01006d,0x7f01006e};

      /**
       * Position i holds 0x7f010066 + i, so index and value move together.
       * LeBubbleTextView_bubbleArrowDirection is 6, and LeBubbleTextView[6] is 0x7f01006c, the
       * same as AttrIds.bubbleArrowDirection.
       */
      public static final int LeBubbleTextView_bubbleCornerRadius =0;
      public static final int LeBubbleTextView_bubbleBackgroundColor =1;
      public static final int LeBubbleTextView_bubbleTextSize=2;
      public static final int LeBubbleTextView_bubbleTextColor=3;
      public static final int LeBubbleTextView_bubbleText=4;
      public static final int LeBubbleTextView_bubbleTitleText =5;
      public static final int LeBubbleTextView_bubbleArrowDirection =6;
      public static final int LeBubbleTextView_relativePosition =7;
      public static final int LeBubbleTextView_bubbleBackgroundPressColor =8;

      /**
       * The first entry is written in decimal while the others are hex. It is numerically smaller
       * than every 0x7f01 value, which keeps it first in ascending order and matches
       * LeDividerView_android_background being 0.
       */
      public static final int[] LeDividerView = {16842964,0x7f010077,0x7f010078,0x7f010079};
      public static final int LeDividerView_android_background            =0;
      /**
       * Positions 1 to 3 hold AttrIds.dividerLeft, dividerRight and dividerPaddingColor,
       * 0x7f010077 to 0x7f010079, in that order.
       */
      public static final int LeDividerView_dividerLeft                   =1;
      public static final int LeDividerView_dividerRight                  =2;
      public static final int LeDividerView_dividerPaddingColor                =3;

      /**
       * The two decimal entries come first because they are smaller than any 0x7f01 value. The
       * nine values that follow are the AttrIds entries from message (0x7f01007f) to actionType
       * (0x7f010087), so for those, index = 2 + (value - 0x7f01007f).
       */
      public static final int[] LeEmptyView = {16842754,16842784,0x7f01007f,0x7f010080,
              0x7f010081,0x7f010082,0x7f010083,0x7f010084,
              0x7f010085,0x7f010086,0x7f010087};
      /**
       * Worked example: LeEmptyView_actionType is 10, and 2 + (0x7f010087 - 0x7f01007f) = 2 + 8 =
       * 10, so LeEmptyView[10] is AttrIds.actionType.
       */
      public static final int LeEmptyView_android_icon =0;
      public static final int LeEmptyView_android_description =1;
      public static final int LeEmptyView_message =2;
      public static final int LeEmptyView_primaryText =3;
      public static final int LeEmptyView_secondText =4;
      public static final int LeEmptyView_thirdText =5;
      public static final int LeEmptyView_promptColor =6;
      public static final int LeEmptyView_buttonColor =7;
      public static final int LeEmptyView_isFullScreen =8;
      public static final int LeEmptyView_autoCalculate =9;
      public static final int LeEmptyView_actionType =10;

      /**
       * Position 0 holds the value named by LeFloatingActionButton_android_src, and positions 1 to
       * 11 hold 0x7f010088 to 0x7f010092, so each index past 0 is 1 + (value - 0x7f010088).
       */
      public static final int[] LeFloatingActionButton = {0x01010119,0x7f010088,0x7f010089,0x7f01008a,0x7f01008b,0x7f01008c,0x7f01008d,0x7f01008e,0x7f01008f,0x7f010090,0x7f010091,0x7f010092};
      public static final int LeFloatingActionButton_android_src = 0;
      /**
       * These attributes are also the first eleven of LeFloatingActionMenu, but each index here is
       * one higher because of the leading android_src entry. leFabMessage is 11 in this array and
       * 10 in the menu array.
       */
      public static final int LeFloatingActionButton_leFabColorNormal = 1;
      public static final int LeFloatingActionButton_leFabColorPressed = 2;
      public static final int LeFloatingActionButton_leFabColorDisabled = 3;
      public static final int LeFloatingActionButton_leFabShowShadow =4;
      public static final int LeFloatingActionButton_leFabShadowColor = 5;
      public static final int LeFloatingActionButton_leFabIconSize=6;
      public static final int LeFloatingActionButton_leFabSize=7;
      public static final int LeFloatingActionButton_leFabSizeStyle=8;
      public static final int LeFloatingActionButton_leFabShowAnimation=9;
      public static final int LeFloatingActionButton_leFabHideAnimation=10;
      public static final int LeFloatingActionButton_leFabMessage=11;

      /**
       * The thirty-nine entries run without gaps from 0x7f010088 to 0x7f0100ae, with no entries
       * from outside this package, so each index is simply the value minus 0x7f010088.
       */
      public static final int[] LeFloatingActionMenu = {0x7f010088,0x7f010089,0x7f01008a,0x7f01008b,0x7f01008c,
               0x7f01008d,0x7f01008e,0x7f01008f,0x7f010090,0x7f010091,0x7f010092,0x7f010093,0x7f010094,0x7f010095,0x7f010096,0x7f010097,
               0x7f010098,0x7f010099, 0x7f01009a,0x7f01009b,0x7f01009c,0x7f01009d,0x7f01009e,0x7f01009f,0x7f0100a0,
             0x7f0100a1,0x7f0100a2,0x7f0100a3,0x7f0100a4,0x7f0100a5,0x7f0100a6,0x7f0100a7,0x7f0100a8,0x7f0100a9,0x7f0100aa,0x7f0100ab,0x7f0100ac,
             0x7f0100ad,0x7f0100ae
      };
      /**
       * Worked example: LeFloatingActionMenu_leFabSpacing is 13, and 0x7f010095 - 0x7f010088 = 13,
       * so LeFloatingActionMenu[13] is AttrIds.leFabSpacing. The last position, 38, is
       * leMessageEllipsize at 0x7f0100ae.
       */
      public static final int LeFloatingActionMenu_leFabColorNormal = 0;
      public static final int LeFloatingActionMenu_leFabColorPressed = 1;
      public static final int LeFloatingActionMenu_leFabColorDisabled = 2;
      public static final int LeFloatingActionMenu_leFabShowShadow = 3;
      public static final int LeFloatingActionMenu_leFabShadowColor = 4;
      public static final int LeFloatingActionMenu_leFabIconSize = 5;
      public static final int LeFloatingActionMenu_leFabSize = 6;
      public static final int LeFloatingActionMenu_leFabSizeStyle = 7;
      public static final int LeFloatingActionMenu_leFabShowAnimation = 8;
      public static final int LeFloatingActionMenu_leFabHideAnimation = 9;
      public static final int LeFloatingActionMenu_leFabMessage = 10;
      public static final int LeFloatingActionMenu_leFabIcon = 11;
      public static final int LeFloatingActionMenu_leFabOpendIcon = 12;
      public static final int LeFloatingActionMenu_leFabSpacing = 13;
      public static final int LeFloatingActionMenu_leFabMarginLeft = 14;
      public static final int LeFloatingActionMenu_leFabMarginTop = 15;
      public static final int LeFloatingActionMenu_leFabMarginRight = 16;
      public static final int LeFloatingActionMenu_leFabMarginBottom = 17;
      public static final int LeFloatingActionMenu_leFabOpenDirection = 18;
      public static final int LeFloatingActionMenu_leFabAnimationDelay = 19;
      public static final int LeFloatingActionMenu_leExpandBackgroundColor = 20;
      public static final int LeFloatingActionMenu_leMessageMaxLines = 21;
      public static final int LeFloatingActionMenu_leMessageStyle = 22;
      public static final int LeFloatingActionMenu_leMessageMargin = 23;
      public static final int LeFloatingActionMenu_leMessageShowAnimation = 24;
      public static final int LeFloatingActionMenu_leMessageHideAnimation = 25;
      public static final int LeFloatingActionMenu_leMessagePaddingTop = 26;
      public static final int LeFloatingActionMenu_leMessagePaddingLeft = 27;
      public static final int LeFloatingActionMenu_leMessagePaddingRight = 28;
      public static final int LeFloatingActionMenu_leMessagePaddingBottom = 29;
      public static final int LeFloatingActionMenu_leMessagePadding = 30;
      public static final int LeFloatingActionMenu_leMessageTextColor = 31;
      public static final int LeFloatingActionMenu_leMessageTextSize = 32;
      public static final int LeFloatingActionMenu_leMessageCornerRadius = 33;
      public static final int LeFloatingActionMenu_leMessageColorNormal = 34;
      public static final int LeFloatingActionMenu_leMessageColorPressed = 35;
      public static final int LeFloatingActionMenu_leMessageSingleLine = 36;
      public static final int LeFloatingActionMenu_leMessagePosition = 37;
      public static final int LeFloatingActionMenu_leMessageEllipsize = 38;


      /**
       * The first eight entries begin with 0x0101 and take positions 0 to 7 under android_ names.
       * The other twelve run without gaps from 0x7f01011e to 0x7f010129, so for those, index = 8 +
       * (value - 0x7f01011e).
       */
      public static final int[] LeSearchView = {0x01010095, 0x01010098, 0x0101009a, 0x010100da,
          0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f01011e, 0x7f01011f, 0x7f010120, 0x7f010121,
          0x7f010122,0x7f010123, 0x7f010124, 0x7f010125, 0x7f010126, 0x7f010127, 0x7f010128, 0x7f010129};
      public static final int LeSearchView_android_textSize =0;
      public static final int LeSearchView_android_textColor =1;
      public static final int LeSearchView_android_textColorHint =2;
      public static final int LeSearchView_android_focusable =3;
      public static final int LeSearchView_android_text =4;
      public static final int LeSearchView_android_hint =5;
      public static final int LeSearchView_android_inputType =6;
      public static final int LeSearchView_android_imeOptions =7;
      /**
       * Worked example: LeSearchView_leCancelText is 8, the first of this package's attributes,
       * and LeSearchView_leBackgroundBorderColor is 8 + (0x7f010129 - 0x7f01011e) = 8 + 11 = 19,
       * the last position of the twenty-entry array.
       */
      public static final int LeSearchView_leCancelText=8;
      public static final int LeSearchView_leCancelTextSize=9;
      public static final int LeSearchView_leCancelTextColor=10;
      public static final int LeSearchView_leAlwaysShowCancel=11;
      public static final int LeSearchView_leSearchCursorColor=12;
      public static final int LeSearchView_leTextColorHint=13;
      public static final int LeSearchView_leClearIconColor=14;
      public static final int LeSearchView_leSearchIconColor=15;
      public static final int LeSearchView_leSearchIconVisible=16;
      public static final int LeSearchView_lePaddingStart=17;
      public static final int LeSearchView_leBackgroundColor=18;
      public static final int LeSearchView_leBackgroundBorderColor=19;
	}

}
