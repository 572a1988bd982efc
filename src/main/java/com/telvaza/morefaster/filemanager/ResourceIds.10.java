package com.telvaza.morefaster.filemanager;

/**
 * Holds int handles for layout views and drawables, grouped by kind in nested classes. Every field
 * is a compile-time constant, so javac copies its value into each class that reads it. If a value
 * here changes, every user must be recompiled, or it keeps the old number.
 */
public final class ResourceIds {

	/**
	 * View handles. Every value here lies between 2131886119 (select) and 2131887043
	 * (xlistview_header_arrow). Every Drawable2 value lies between 2130837504 and 2130838286. The
	 * two ranges do not overlap, so a bare int from these two classes can only match a field of
	 * one of them.
	 */
	public static final class Id {
		/**
		 * Because these are constant variables, they can serve as switch case labels. A switch
		 * that uses two fields with the same value has duplicate labels and will not compile. A
		 * new entry must not reuse a value already in this class if it may be switched on with the
		 * rest.
		 */
		public static final int search_waiting=2131886985;
		public static final int search_status=2131886986;
		public static final int search_status_found_items=2131886987;
		public static final int search_status_query_terms=2131886988;
		public static final int search_listview=2131886989;
		public static final int search_view=2131886990;
		/**
		 * Declaration order does not follow value order. search_item_relevance is 2131887000 but
		 * sits above search_item_name at 2131886999. Never work out a handle from a neighbour's
		 * position. Read its own literal.
		 */
		public static final int search_item_relevance=2131887000;
		public static final int search_item_name=2131886999;
		public static final int search_item_parent_dir=2131887001;
		public static final int searching_layout=2131887002;
		public static final int secondBtn=2131886713;
		public static final int seekbar=2131886795;
		public static final int select=2131886119;
		public static final int selectItem=2131886179;
		public static final int select_dialog_listview=2131886790;
		public static final int setup_le_switch=2131886120;
		public static final int setup_name=2131886121;
		public static final int setup_self=2131886808;
		public static final int shareTitleButton=2131886866;
		public static final int shareWxFriend=2131886377;
		public static final int share_concel_btn=2131886961;
		public static final int share_gridview=2131886960;
		public static final int share_gv=2131886824;
		public static final int share_icon=2131886825;
		public static final int share_layout=2131886810;
		public static final int share_title=2131886822;
		public static final int share_title_contact=2131887025;
		public static final int share_title_layout=2131887022;
		public static final int share_title_share=2131887024;
		public static final int share_title_space=2131887023;
		public static final int simple_permission_title=2131886122;
		public static final int slide_view_content=2131886551;
		public static final int slide_view_cover=2131886553;
		public static final int slider_group=2131886852;
		public static final int snackbar_action=2131886587;
		public static final int snackbar_text=2131886586;
		public static final int sort_txt=2131886860;
		/**
		 * spacer1 and spacer2 are adjacent values, 2131887010 and 2131887011. The twoitem_,
		 * tv_updownload_ and xlistview_ groups also occupy nearby numbers, but some members are
		 * out of sequence. Go by each literal, not by the pattern of the group.
		 */
		public static final int spacer1=2131887010;
		public static final int spacer2=2131887011;
		public static final int specail_devider=2131886814;
		public static final int specail_layout=2131886815;
		public static final int spinner_item=2131887008;
		public static final int start=2131886149;
		public static final int status=2131886793;
		public static final int storage_devide=2131886847;
		public static final int storage_mc=2131886258;
		public static final int stream_icon=2131886853;
		public static final int summary=2131886792;
		public static final int swipeSwitch=2131886167;
		public static final int switchWidget=2131886796;
		public static final int tb_breadcrumb=2131886897;
		public static final int tb_configuration=2131886899;
		public static final int text=2131886717;
		public static final int textSpacerNoButtons=2131886331;
		public static final int textView_name_down=2131886581;
		public static final int textView_name_file=2131886575;
		public static final int textView_name_share=2131886584;
		public static final int textView_name_up=2131886578;
		public static final int textView_space1=2131886576;
		public static final int textView_space2=2131886585;
		public static final int the_first_line=2131886300;
		public static final int the_second_line=2131886301;
		public static final int theme_author=2131887016;
		public static final int theme_button=2131887012;
		public static final int theme_desc=2131887017;
		public static final int theme_name=2131887015;
		public static final int theme_preview=2131887018;
		public static final int theme_roulette=2131887013;
		public static final int theme_roulette_layout=2131887009;
		public static final int theme_waiting=2131887014;
		public static final int thin=2131886127;
		public static final int thirdBtn=2131886714;
		public static final int tip_img=2131887037;
		public static final int tips_lay=2131887036;
		public static final int title=2131886390;
		public static final int titleAndLogo=2131886196;
		public static final int titleDivider=2131886592;
		public static final int titleDividerTop=2131886590;
		public static final int titleName=2131887027;
		public static final int title_container=2131886932;
		public static final int title_template=2131886327;
		public static final int title_topId=2131887019;
		public static final int top=2131886140;
		public static final int topPanel=2131886326;
		public static final int topTitleLyNormal=2131887020;
		public static final int top_bar_search=2131886979;
		public static final int top_bar_sort=2131886978;
		public static final int top_layout=2131886977;
		public static final int top_tab_down=2131886580;
		public static final int top_tab_file=2131886574;
		public static final int top_tab_share=2131886583;
		public static final int top_tab_up=2131886577;
		public static final int tv_category_txt=2131886215;
		public static final int tv_divider=2131886323;
		public static final int tv_divider2=2131886324;
		public static final int tv_img_detail_del=2131886270;
		public static final int tv_img_detail_down=2131886268;
		public static final int tv_img_detail_rotate=2131886271;
		public static final int tv_img_detail_share=2131886269;
		public static final int tv_licence_content=2131886725;
		public static final int tv_moremenu_item=2131886307;
		public static final int tv_no_dir_tips=2131886926;
		public static final int tv_permission_content=2131886699;
		public static final int tv_title=2131886707;
		public static final int tv_updownload_des=2131886316;
		public static final int tv_updownload_fail=2131886312;
		public static final int tv_updownload_file_name=2131886320;
		public static final int tv_updownload_header=2131886309;
		public static final int tv_updownload_left_time=2131886318;
		public static final int tv_updownload_name=2131886311;
		public static final int tv_updownload_progress_size=2131886317;
		public static final int tv_updownload_source=2131886315;
		public static final int tv_updownload_speed=2131886319;
		public static final int two_columns_menu1_item_text=2131887031;
		public static final int two_columns_menu2_item_text=2131887032;
		public static final int twoitem_scrollview=2131886744;
		public static final int twoitem_secCheckbox=2131886755;
		public static final int twoitem_secContainer=2131886751;
		public static final int twoitem_secContainer_checkboxlayout=2131886753;
		public static final int twoitem_secImage=2131886752;
		public static final int twoitem_seccontent=2131886756;
		public static final int twoitem_sectitle=2131886754;
		public static final int twoitem_topcheckbox=2131886749;
		public static final int twoitem_topcontainer=2131886745;
		public static final int twoitem_topcontainer_checkboxlayout=2131886747;
		public static final int twoitem_topcontent=2131886750;
		public static final int twoitem_topimage=2131886746;
		public static final int twoitem_toptitle=2131886748;
		public static final int txt=2131886716;
		public static final int unfile_concel_btn=2131886963;
		public static final int unfile_title=2131886962;
		public static final int unzip_confirm_btn=2131886966;
		public static final int unzip_edit=2131886965;
		public static final int unzip_title=2131886964;
		public static final int up=2131886145;
		public static final int update_confirm_btn=2131886968;
		public static final int update_title=2131886967;
		public static final int update_unzip_btn=2131886969;
		public static final int updownload_item=2131886308;
		public static final int updownload_item_icon=2131886310;
		public static final int updownload_progressbar=2131886313;
		public static final int url=2131886133;
		public static final int vertical=2131886151;
		public static final int view1=2131886812;
		public static final int view3=2131886818;
		public static final int view4=2131886823;
		public static final int visible=2131886183;
		public static final int visible_panel=2131886849;
		public static final int vp_img_detail=2131886266;
		public static final int xlistview_footer_content=2131887034;
		public static final int xlistview_footer_hint_textview=2131887035;
		public static final int xlistview_header_arrow=2131887043;
		public static final int xlistview_header_content=2131887039;
		public static final int xlistview_header_hint_textview=2131887041;
		public static final int xlistview_header_text=2131887040;
		public static final int xlistview_header_time=2131887042;
		public static final int zip_concel_btn=2131886972;
		public static final int zip_confirm_btn=2131886973;
		public static final int zip_edit=2131886971;
		public static final int zip_title=2131886970;
	}
	/**
	 * Drawable handles, in two contiguous runs. The first runs from 2130837504 to 2130837694: 191
	 * values with no gap, counting the five underscore entries placed further down. The second
	 * runs from 2130838231 to 2130838286: 56 values with no gap. Nothing in this class lies
	 * between 2130837694 and 2130838231.
	 */
	public static final class Drawable2 {
		/**
		 * The first entry of this run after the underscore group. It is 2130837509, five above the
		 * lowest value, 2130837504 (_dcim).
		 */
		public static final int actionbar_background_eui=2130837509;
		public static final int actionbar_background_eui_light=2130837510;
		public static final int add_share_contact=2130837511;
		public static final int album_video_flag=2130837512;
		public static final int animated_has_no_wifi_connect=2130837513;
		public static final int apk_icon=2130837514;
		public static final int apk_icon_bg=2130837515;
		public static final int audio_icon=2130837516;
		public static final int audio_icon_bg=2130837517;
		public static final int banner_moresubject_bg=2130837518;
		public static final int bg_holo_background=2130837519;
		public static final int bg_holo_popup_background=2130837520;
		public static final int bg_holo_selectionbar=2130837521;
		public static final int bg_holo_statusbar=2130837522;
		public static final int bg_holo_titlebar=2130837523;
		public static final int bottom_popup_bg=2130837524;
		public static final int btn_bg_selector_blue=2130837525;
		public static final int btn_bg_selector_red=2130837526;
		public static final int btn_borderless_eui=2130837527;
		public static final int btn_default_eui_shape_dialog=2130837528;
		public static final int btn_default_shape_blue=2130837529;
		public static final int btn_default_shape_blue_state2=2130837530;
		public static final int btn_default_shape_red=2130837531;
		public static final int btn_holo_light_check_off_normal=2130837532;
		public static final int btn_holo_light_check_on_normal=2130837533;
		public static final int btn_holo_light_check_on_normal_inverted=2130837534;
		public static final int btn_pressed_shape_blue=2130837535;
		public static final int btn_pressed_shape_red=2130837536;
		/**
		 * The spacing around "=" on this line and the next differs from the lines around them. The
		 * values still follow the run: 2130837537 and 2130837538 come straight after
		 * btn_pressed_shape_red at 2130837536.
		 */
		public static final int btn_text_selector_blue = 2130837537;
		public static final int btn_text_selector_red = 2130837538;
		public static final int btn_unable_shape_blue=2130837539;
		public static final int btn_unable_shape_red=2130837540;
		public static final int category_bar_apk=2130837541;
		public static final int category_bar_document=2130837542;
		public static final int category_bar_empty=2130837543;
		public static final int category_bar_mask=2130837544;
		public static final int category_bar_music=2130837545;
		public static final int category_bar_other=2130837546;
		public static final int category_bar_picture=2130837547;
		public static final int category_bar_video=2130837548;
		public static final int category_bar_zip=2130837549;
		public static final int category_btn_background=2130837550;
		public static final int category_btn_background_home_list=2130837551;
		public static final int category_btn_background_true=2130837552;
		public static final int cb_checked=2130837553;
		public static final int cb_uncheck=2130837554;
		public static final int check_box_selector=2130837555;
		public static final int checkable_selector=2130837556;
		public static final int cleanup_button_image=2130837557;
		public static final int compress_icon=2130837558;
		public static final int compress_icon_bg=2130837559;
		public static final int control_background_36dp_eui=2130837560;
		public static final int default_ptr_flip=2130837561;
		public static final int default_ptr_rotate=2130837562;
		public static final int dialog_divider_eui=2130837563;
		public static final int dialog_optimization_logo=2130837564;
		public static final int disk_res_item_selector=2130837565;
		public static final int divider_horizontal_bright_opaque=2130837566;
		public static final int divider_vertical_bright_opaque=2130837567;
		public static final int document_icon=2130837568;
		public static final int document_icon_bg=2130837569;
		public static final int drive_sort_cancel_selector=2130837570;
		public static final int edit_text_dialog_eui=2130837571;
		public static final int edit_text_eui=2130837572;
		public static final int edit_text_leui=2130837573;
		public static final int empty_file_icon=2130837574;
		public static final int empty_image_icon=2130837575;
		public static final int empty_music_icon=2130837576;
		public static final int empty_video_icon=2130837577;
		public static final int file_icon_drive=2130837578;
		public static final int file_icon_expand=2130837579;
		public static final int file_icon_phone=2130837580;
		public static final int fso_type_app=2130837581;
		public static final int fso_type_audio=2130837582;
		public static final int fso_type_binary=2130837583;
		public static final int fso_type_calendar=2130837584;
		public static final int fso_type_cdimage=2130837585;
		public static final int fso_type_compress=2130837586;
		public static final int fso_type_contact=2130837587;
		public static final int fso_type_database=2130837588;
		public static final int fso_type_document=2130837589;
		public static final int fso_type_ebook=2130837590;
		public static final int fso_type_email=2130837591;
		public static final int fso_type_executable=2130837592;
		public static final int fso_type_feed=2130837593;
		public static final int fso_type_font=2130837594;
		public static final int fso_type_image=2130837595;
		public static final int fso_type_markup_document=2130837596;
		public static final int fso_type_pdf=2130837597;
		public static final int fso_type_presentation=2130837598;
		public static final int fso_type_security=2130837599;
		public static final int fso_type_shell=2130837600;
		public static final int fso_type_source=2130837601;
		public static final int fso_type_spreadsheet=2130837602;
		public static final int fso_type_system=2130837603;
		public static final int fso_type_text=2130837604;
		public static final int fso_type_video=2130837605;
		public static final int half_transparent=2130837606;
		public static final int has_no_wifi_connect=2130837607;
		public static final int holo_button_selector=2130837608;
		public static final int holo_list_selector_deselected=2130837609;
		public static final int holo_list_selector_deselected_forimg=2130837610;
		public static final int holo_list_selector_selected=2130837611;
		public static final int holo_popup_selector=2130837612;
		public static final int holo_selection=2130837613;
		public static final int holo_selector=2130837614;
		public static final int holo_selector_nonfocusable=2130837615;
		public static final int ic_ab_back_holo_light=2130837616;
		public static final int ic_actionbar_more_icon=2130837617;
		public static final int ic_back_icon=2130837618;
		public static final int ic_cancel_icon=2130837619;
		public static final int ic_commit_icon=2130837620;
		public static final int ic_copy_icon=2130837621;
		public static final int ic_cut_icon=2130837622;
		public static final int ic_delate_icon=2130837623;
		public static final int ic_detail=2130837624;
		public static final int ic_download_icon=2130837625;
		public static final int ic_downloaded=2130837626;
		public static final int ic_empty_icon=2130837627;
		public static final int ic_fso_default=2130837628;
		public static final int ic_fso_folder=2130837629;
		public static final int ic_fso_type_app=2130837630;
		public static final int ic_fso_type_audio=2130837631;
		public static final int ic_fso_type_binary=2130837632;
		public static final int ic_fso_type_calendar=2130837633;
		public static final int ic_fso_type_cdimage=2130837634;
		public static final int ic_fso_type_compress=2130837635;
		public static final int ic_fso_type_contact=2130837636;
		public static final int ic_fso_type_database=2130837637;
		public static final int ic_fso_type_document=2130837638;
		public static final int ic_fso_type_ebook=2130837639;
		public static final int ic_fso_type_email=2130837640;
		public static final int ic_fso_type_executable=2130837641;
		public static final int ic_fso_type_feed=2130837642;
		public static final int ic_fso_type_font=2130837643;
		public static final int ic_fso_type_image=2130837644;
		public static final int ic_fso_type_markup_document=2130837645;
		public static final int ic_fso_type_pdf=2130837646;
		public static final int ic_fso_type_presentation=2130837647;
		public static final int ic_fso_type_rar=2130837648;
		public static final int ic_fso_type_security=2130837649;
		public static final int ic_fso_type_shell=2130837650;
		public static final int ic_fso_type_source=2130837651;
		public static final int ic_fso_type_spreadsheet=2130837652;
		public static final int ic_fso_type_system=2130837653;
		public static final int ic_fso_type_text=2130837654;
		public static final int ic_fso_type_video=2130837655;
		public static final int ic_fso_type_zip=2130837656;
		public static final int ic_holo_light_accept=2130837657;
		public static final int ic_holo_light_bookmarks=2130837658;
		public static final int ic_holo_light_breadcrumb_divider=2130837659;
		public static final int ic_holo_light_close=2130837660;
		public static final int ic_holo_light_config=2130837661;
		public static final int ic_holo_light_contextual_action=2130837662;
		public static final int ic_holo_light_copy=2130837663;
		public static final int ic_holo_light_expander_close=2130837664;
		public static final int ic_holo_light_expander_open=2130837665;
		public static final int ic_holo_light_filesystem=2130837666;
		public static final int ic_holo_light_fs_locked=2130837667;
		public static final int ic_holo_light_fs_unlocked=2130837668;
		public static final int ic_holo_light_fs_warning=2130837669;
		public static final int ic_holo_light_history=2130837670;
		public static final int ic_holo_light_history_search=2130837671;
		public static final int ic_holo_light_home=2130837672;
		public static final int ic_holo_light_layout=2130837673;
		public static final int ic_holo_light_navigation_drawer=2130837674;
		public static final int ic_holo_light_overflow=2130837675;
		public static final int ic_holo_light_save=2130837676;
		public static final int ic_holo_light_sdcard=2130837677;
		public static final int ic_holo_light_search=2130837678;
		public static final int ic_holo_light_sort_alphabetically=2130837679;
		public static final int ic_holo_light_tab=2130837680;
		public static final int ic_holo_light_usb=2130837681;
		public static final int ic_holo_light_user_defined_bookmark=2130837682;
		public static final int ic_holo_light_view=2130837683;
		public static final int ic_import_icon=2130837684;
		public static final int ic_item_le_bg=2130837685;
		public static final int ic_launcher=2130837686;
		public static final int ic_launcher_editor=2130837687;
		public static final int ic_launcher_settings=2130837688;
		public static final int ic_launcher_themes=2130837689;
		public static final int ic_lock_reboot=2130837690;
		public static final int ic_mkdir_icon=2130837691;
		public static final int ic_more_icon=2130837692;
		public static final int ic_pop_close_icon=2130837693;
		public static final int ic_pop_open_icon=2130837694;
		/**
		 * These five hold the lowest values in Drawable2, 2130837504 to 2130837508. They begin the
		 * first run even though they are declared after ic_pop_open_icon.
		 */
		public static final int _dcim=2130837504;
		public static final int _download=2130837505;
		public static final int _movies=2130837506;
		public static final int _music=2130837507;
		public static final int _pictures=2130837508;
		/**
		 * The second run starts here at 2130838231, which is 537 above ic_pop_open_icon
		 * (2130837694). Adding one to the last value of the first run does not reach this block.
		 */
		public static final int ab_actions_drawable = 2130838231;
		public static final int ab_bookmarks_drawable = 2130838232;
		public static final int ab_history_drawable = 2130838233;
		public static final int ab_layout_mode_drawable = 2130838234;
		public static final int ab_overflow_drawable = 2130838235;
		public static final int ab_save_drawable = 2130838236;
		public static final int ab_search_drawable = 2130838237;
		public static final int ab_selection_done_drawable = 2130838238;
		public static final int ab_sort_mode_drawable = 2130838239;
		public static final int ab_tab_drawable = 2130838240;
		public static final int ab_view_options_drawable = 2130838241;
		public static final int background_drawable = 2130838242;
		public static final int breadcrumb_divider_drawable = 2130838243;
		public static final int checkbox_deselected_drawable = 2130838244;
		public static final int checkbox_selected_drawable = 2130838245;
		public static final int drawer_icon = 2130838246;
		public static final int expander_close_drawable = 2130838247;
		public static final int expander_open_drawable = 2130838248;
		public static final int filesystem_locked_drawable = 2130838249;
		public static final int filesystem_unlocked_drawable = 2130838250;
		public static final int filesystem_warning_drawable = 2130838251;
		public static final int fso_type_app_drawable = 2130838252;
		public static final int fso_type_audio_drawable = 2130838253;
		public static final int fso_type_binary_drawable = 2130838254;
		public static final int fso_type_calendar_drawable = 2130838255;
		public static final int fso_type_cdimage_drawable = 2130838256;
		public static final int fso_type_compress_drawable = 2130838257;
		public static final int fso_type_contact_drawable = 2130838258;
		public static final int fso_type_database_drawable = 2130838259;
		public static final int fso_type_document_drawable = 2130838260;
		public static final int fso_type_ebook_drawable = 2130838261;
		public static final int fso_type_email_drawable = 2130838262;
		public static final int fso_type_executable_drawable = 2130838263;
		public static final int fso_type_feed_drawable = 2130838264;
		public static final int fso_type_font_drawable = 2130838265;
		public static final int fso_type_image_drawable = 2130838266;
		public static final int fso_type_markup_document_drawable = 2130838267;
		public static final int fso_type_pdf_drawable = 2130838268;
		public static final int fso_type_presentation_drawable = 2130838269;
		public static final int fso_type_security_drawable = 2130838270;
		public static final int fso_type_shell_drawable = 2130838271;
		public static final int fso_type_source_drawable = 2130838272;
		public static final int fso_type_spreadsheet_drawable = 2130838273;
		public static final int fso_type_system_drawable = 2130838274;
		public static final int fso_type_text_drawable = 2130838275;
		public static final int fso_type_video_drawable = 2130838276;
		public static final int horizontal_divider_drawable = 2130838277;
		public static final int horizontal_progress_bar = 2130838278;
		public static final int ic_close_drawable = 2130838279;
		public static final int ic_config_drawable = 2130838280;
		public static final int ic_copy_drawable = 2130838281;
		public static final int ic_filesystem_drawable = 2130838282;
		public static final int ic_fso_default_drawable = 2130838283;
		public static final int ic_fso_folder_drawable = 2130838284;
		public static final int ic_history_search_drawable = 2130838285;
		/**
		 * This is the last value of the second run, 2130838286, and the highest in Drawable2. It
		 * stays below the lowest Id value, 2131886119.
		 */
		public static final int ic_home_drawable = 2130838286;
	}
}
