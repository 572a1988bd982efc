package com.telvaza.morefaster.filemanager;

/**
 * Holds only int constants in nested classes, and nothing here is computed at run time. Every
 * field is a static final int set from a literal, so each one is a constant variable. The Java
 * compiler copies its value into every class that reads it. A changed number here therefore
 * reaches already-compiled users only when they are rebuilt too. The same property lets these
 * names serve as switch case labels.
 */
public final class ResourceIds {
    /**
     * Names are kept in ASCII order, not value order. Uppercase letters sort before the
     * underscore, and the underscore sorts before lowercase letters. So addLayoutCancel precedes
     * add_share_contact, and leSwitch precedes le_actionbarbottomslider_pop_layout. A new entry
     * keeps the list searchable only if it follows the same rule. Values in this class run from
     * 2131886085 to 2131887092, all positive and below Integer.MAX_VALUE (2147483647).
     */
    public static final class Id {
        /**
         * Position in the list says nothing about the value. actionbar_checkbox comes first at
         * 2131886892, while actionbar_left, listed next, is 2131886888. One id cannot be derived
         * from a neighbour's place in the file.
         */
        public static final int actionbar_checkbox=2131886892;
        public static final int actionbar_left=2131886888;
        public static final int actionbar_mk_dir=2131886894;
        public static final int actionbar_parent_name=2131886890;
        public static final int actionbar_right=2131886891;
        public static final int actionbar_se_all=2131886893;
        public static final int actionbar_zhong=2131886885;
        public static final int activity_clean_bottomwidget=2131886211;
        public static final int activity_clean_listview=2131886210;
        public static final int activity_empty_textview=2131886855;
        public static final int activity_main=2131886919;
        public static final int activity_nonet_textview=2131886914;
        public static final int adapter_more_textview=2131886306;
        public static final int addLayoutCancel=2131886387;
        public static final int add_share_contact=2131887029;
        public static final int adjust_volume_is_silent=2131886851;
        public static final int adjust_volume_type=2131886850;
        public static final int alertTitle=2131886328;
        public static final int all=2131886128;
        public static final int app_download_btn=2131886290;
        public static final int app_info_desc=2131886299;
        public static final int app_info_desc_ly=2131886293;
        public static final int app_info_down_current=2131886297;
        public static final int app_info_down_ly=2131886296;
        public static final int app_info_fl=2131886292;
        public static final int app_info_icon=2131886289;
        public static final int app_info_list=2131886950;
        public static final int app_info_name=2131886291;
        public static final int app_info_progressbar=2131886298;
        public static final int app_info_start_bar=2131886294;
        public static final int app_info_total_size=2131886295;
        public static final int app_mc=2131886247;
        public static final int app_permission_item=2131886597;
        public static final int arrow=2131886794;
        public static final int arrowHorizontal=2131886152;
        public static final int arrowPopupWindow=2131886153;
        public static final int associations_concel_btn=2131886936;
        public static final int associations_gridview=2131886339;
        public static final int associations_item_icon=2131886341;
        public static final int associations_item_text=2131886342;
        public static final int associations_remember=2131886340;
        public static final int associations_setting_label=2131886935;
        public static final int awalys_id=2131886816;
        public static final int back_iv=2131886833;
        public static final int back_tv=2131886834;
        public static final int banner_indicator=2131886602;
        public static final int banner_leftBottom_textview=2131886601;
        public static final int banner_more_rela=2131886607;
        public static final int banner_rightbottom_textview=2131886608;
        public static final int banner_righttop_textview=2131886604;
        public static final int banner_title=2131886609;
        public static final int banner_triangle_rightBottomDown=2131886606;
        public static final int banner_triangle_rightBottomUp=2131886605;
        public static final int banner_triangle_righttop=2131886603;
        public static final int banner_viewpager=2131886600;
        public static final int bold=2131886123;
        public static final int bookmarks_header=2131886877;
        public static final int bookmarks_item_action=2131886346;
        public static final int bookmarks_item_icon=2131886343;
        public static final int bookmarks_item_name=2131886344;
        public static final int bookmarks_item_path=2131886345;
        public static final int bookmarks_list=2131886879;
        public static final int bookmarks_loading=2131886878;
        public static final int both=2131886164;
        public static final int bottemsheet_perm_des=2131886085;
        public static final int bottemsheet_perm_info=2131886086;
        public static final int bottemsheet_perm_title=2131886087;
        public static final int bottemsheet_perm_viewgroup=2131886088;
        public static final int bottom=2131886137;
        public static final int bottom_copy=2131886466;
        public static final int bottom_cut=2131886467;
        public static final int bottom_delate=2131886469;
        public static final int bottom_more=2131886470;
        public static final int bottom_share=2131886468;
        public static final int breadcrumb=2131886352;
        public static final int breadcrumb_diskusage=2131886353;
        public static final int breadcrumb_item=2131886347;
        public static final int breadcrumb_loading=2131886350;
        public static final int breadcrumb_scrollview=2131886351;
        public static final int breadcrumb_view=2131886348;
        public static final int browsable=2131886180;
        public static final int bt_md5_clipboard=2131886362;
        public static final int bt_sha1_clipboard=2131886365;
        public static final int btn_agree=2131886728;
        public static final int btn_cancel=2131886208;
        public static final int btn_cancel_permission=2131886701;
        public static final int btn_cloud=2131886202;
        public static final int btn_commit=2131886209;
        public static final int btn_concel=2131886938;
        public static final int btn_confirm=2131886709;
        public static final int btn_local=2131886197;
        public static final int btn_resume_or_pause=2131886322;
        public static final int btn_set_permission=2131886700;
        /**
         * The digit suffixes do not follow value order. button2 is 2131886593, button3 is
         * 2131886594 and button1 is 2131886595.
         */
        public static final int button1=2131886595;
        public static final int button2=2131886593;
        public static final int button3=2131886594;
        public static final int buttonPanel=2131886333;
        public static final int cancel=2131886819;
        public static final int category_app=2131886242;
        public static final int category_app_count=2131886246;
        public static final int category_app_ly=2131886243;
        public static final int category_app_name=2131886245;
        /**
         * Each category block keeps the same value order: the block id, its image_ id, its _name
         * id, then its count id. For audio that is 2131886217, 2131886218, 2131886219, 2131886220.
         * Video runs 2131886221 to 2131886224 in the same order. Image runs 2131886225 to
         * 2131886228, where the count is named category_picture_count. Some blocks put an _ly id
         * right after the block id, such as category_document_ly at 2131886231.
         */
        public static final int category_audio=2131886217;
        public static final int category_audio_count=2131886220;
        public static final int category_audio_name=2131886219;
        public static final int category_btn=2131886857;
        public static final int category_check_menu=2131887045;
        public static final int category_compress=2131886236;
        public static final int category_compress_ly=2131886237;
        public static final int category_compress_name=2131886239;
        public static final int category_document=2131886230;
        public static final int category_document_count=2131886234;
        public static final int category_document_ly=2131886231;
        public static final int category_document_name=2131886233;
        public static final int category_image=2131886225;
        public static final int category_image_name=2131886227;
        public static final int category_ly_one=2131886216;
        public static final int category_ly_three=2131886248;
        public static final int category_ly_two=2131886229;
        public static final int category_mkdir_menu=2131887091;
        public static final int category_more_menu=2131887089;
        public static final int category_picture_count=2131886228;
        public static final int category_privacy=2131886249;
        public static final int category_privacy_count=2131886252;
        public static final int category_privacy_name=2131886251;
        public static final int category_search_menu=2131887079;
        public static final int category_sort_menu=2131887080;
        public static final int category_txt=2131886858;
        public static final int category_video=2131886221;
        public static final int category_video_count=2131886224;
        public static final int category_video_name=2131886223;
        public static final int category_zip_count=2131886240;
        public static final int cb_prompt=2131886727;
        public static final int cb_prompt_wrapper=2131886726;
        public static final int center=2131886134;
        public static final int center_horizontal=2131886135;
        public static final int center_tv=2131886835;
        public static final int center_vertical=2131886136;
        public static final int cf_bottom_widget=2131886462;
        public static final int cf_mc_layout=2131886463;
        public static final int cf_view_layout=2131886461;
        public static final int cf_view_parent=2131886460;
        public static final int changelog=2131886459;
        public static final int checkbox=2131886761;
        public static final int checkbox_awalys=2131886817;
        /**
         * The checksum ids form one unbroken run. filename_label is 2131886359, filename is
         * 2131886360, md5_label is 2131886361, bt_md5_clipboard is 2131886362 and md5 is
         * 2131886363. The sha1 entries repeat the label, clipboard, value pattern at 2131886364 to
         * 2131886366. Alphabetical order places the two bt_ entries far above this block.
         */
        public static final int checksum_filename=2131886360;
        public static final int checksum_filename_label=2131886359;
        public static final int checksum_md5=2131886363;
        public static final int checksum_md5_label=2131886361;
        public static final int checksum_sha1=2131886366;
        public static final int checksum_sha1_label=2131886364;
        public static final int circle=2131886174;
        public static final int circle_text=2131886175;
        public static final int clearConditionButton=2131886862;
        public static final int clear_btn=2131886257;
        public static final int clear_btn_ext=2131886256;
        public static final int cloudDownloadTitleButton=2131886867;
        public static final int cloud_category_bar=2131886206;
        public static final int cloud_keyong=2131886205;
        public static final int cloud_storage=2131886260;
        public static final int cloud_storage_name=2131886204;
        public static final int color_picker=2131886358;
        public static final int completed=2131886927;
        public static final int compress_mc=2131886241;
        public static final int concel_menu=2131887092;
        public static final int container=2131886272;
        public static final int content=2131886838;
        public static final int contentPanel=2131886329;
        public static final int contentView=2131886388;
        public static final int content_view_icon=2131886915;
        public static final int content_view_progress=2131886918;
        public static final int content_view_text=2131886917;
        public static final int content_view_title=2131886916;
        public static final int control_title=2131886089;
        public static final int control_title_item=2131886090;
        public static final int control_title_line=2131886598;
        public static final int custom=2131886596;
        public static final int customPanel=2131886332;
        public static final int custom_arrow_icon=2131886369;
        public static final int custom_btn_layout=2131886367;
        public static final int custom_title=2131886368;
        public static final int customtitle_title=2131887006;
        public static final int cycloid=2131886188;
        public static final int delate_concel_btn=2131886943;
        public static final int delate_confirm_btn=2131886944;
        public static final int delate_context_view=2131886942;
        public static final int delate_linearlayout=2131886941;
        public static final int desc=2131886710;
        public static final int dialog_auto_backup_tv=2131887007;
        /**
         * Each dialog image id sits one below its text id. dialog_image1 is 2131886379 and
         * dialog_text1 is 2131886380. Successive pairs are spaced three apart:
         * 2131886382/2131886383, then 2131886385/2131886386.
         */
        public static final int dialog_image1=2131886379;
        public static final int dialog_image2=2131886382;
        public static final int dialog_image3=2131886385;
        public static final int dialog_message=2131886375;
        public static final int dialog_progress_bar=2131886373;
        public static final int dialog_progress_persent=2131886371;
        public static final int dialog_progress_title=2131886372;
        public static final int dialog_text1=2131886380;
        public static final int dialog_text2=2131886383;
        public static final int dialog_text3=2131886386;
        public static final int dialog_title_icon=2131886398;
        public static final int dialog_title_text=2131886370;
        public static final int dirIcon=2131886922;
        public static final int dir_show_name=2131886924;
        public static final int disabled=2131886184;
        public static final int disk_file_lay=2131886563;
        public static final int dismiss=2131886165;
        public static final int display_less_five=2131886813;
        public static final int document_mc=2131886235;
        public static final int down=2131886144;
        public static final int drawer=2131886876;
        public static final int drawer_layout=2131886873;
        public static final int drive_bottom_divider=2131886262;
        public static final int drive_more_menu=2131887085;
        public static final int drive_popup_content_listview=2131886404;
        public static final int drive_search_menu=2131887083;
        public static final int drive_slide_view_content=2131886403;
        public static final int drive_slide_view_cover=2131886406;
        public static final int drive_sort_cancel=2131886405;
        public static final int drive_upload_menu=2131887084;
        public static final int edit_view=2131886417;
        public static final int editor=2131886411;
        public static final int editor_layout=2131886409;
        public static final int editor_no_word_wrap_view=2131886412;
        public static final int editor_progress=2131886413;
        public static final int editor_progress_bar=2131886415;
        public static final int editor_progress_msg=2131886414;
        public static final int editor_status=2131886416;
        public static final int editor_word_wrap_view=2131886410;
        public static final int email=2131886129;
        public static final int empty_layout=2131886213;
        public static final int empty_view=2131886418;
        public static final int end=2131886146;
        /**
         * Each execution label id is one below the id it labels. execution_exitcode_label is
         * 2131886423 and execution_exitcode is 2131886424. The same holds for script name
         * (2131886419/2131886420) and time (2131886421/2131886422).
         */
        public static final int execution_exitcode=2131886424;
        public static final int execution_exitcode_label=2131886423;
        public static final int execution_output=2131886425;
        public static final int execution_script_name=2131886420;
        public static final int execution_script_name_label=2131886419;
        public static final int execution_time=2131886422;
        public static final int execution_time_label=2131886421;
        public static final int expand_container=2131886259;
        public static final int expand_keyong=2131886428;
        public static final int expand_progress=2131886429;
        public static final int expand_storage_name=2131886427;
        public static final int file_count=2131887038;
        public static final int file_disk_list=2131886474;
        public static final int file_image_icon=2131886566;
        public static final int file_image_icon_frame=2131886568;
        public static final int file_name=2131886570;
        public static final int file_size=2131886571;
        public static final int filelist_header_content=2131886856;
        public static final int filesystem_disk_usage_graph=2131886452;
        /**
         * Every filesystem_info_*_label shown is exactly one below its value id. device_label is
         * 2131886442 and device is 2131886443. The pattern continues through status
         * (2131886438/2131886439), type (2131886444/2131886445) and free disk usage
         * (2131886457/2131886458).
         */
        public static final int filesystem_info_device=2131886443;
        public static final int filesystem_info_device_label=2131886442;
        public static final int filesystem_info_dialog_tab_disk_usage=2131886435;
        public static final int filesystem_info_dialog_tab_divider1=2131886434;
        public static final int filesystem_info_dialog_tab_divider2=2131886436;
        public static final int filesystem_info_dialog_tab_info=2131886433;
        public static final int filesystem_info_dialog_tabhost=2131886432;
        public static final int filesystem_info_dump_pass=2131886449;
        public static final int filesystem_info_dump_pass_label=2131886448;
        public static final int filesystem_info_free_disk_usage=2131886458;
        public static final int filesystem_info_free_disk_usage_label=2131886457;
        public static final int filesystem_info_mount_point=2131886441;
        public static final int filesystem_info_mount_point_label=2131886440;
        public static final int filesystem_info_msg=2131886450;
        public static final int filesystem_info_options=2131886447;
        public static final int filesystem_info_options_label=2131886446;
        public static final int filesystem_info_status=2131886439;
        public static final int filesystem_info_status_label=2131886438;
        public static final int filesystem_info_total_disk_usage=2131886454;
        public static final int filesystem_info_total_disk_usage_label=2131886453;
        public static final int filesystem_info_type=2131886445;
        public static final int filesystem_info_type_label=2131886444;
        public static final int filesystem_info_used_disk_usage=2131886456;
        public static final int filesystem_info_used_disk_usage_label=2131886455;
        public static final int filesystem_tab_diskusage=2131886451;
        public static final int filesystem_tab_info=2131886437;
        public static final int filesystem_tabs=2131886431;
        public static final int fill_view=2131886809;
        public static final int fl_file_image_icon=2131886565;
        public static final int fl_inner=2131886974;
        public static final int fl_rootview=2131886214;
        public static final int flip=2131886189;
        public static final int footer_root=2131886925;
        public static final int footer_vf=2131887033;
        public static final int fragment_disk=2131886464;
        public static final int fragment_main=2131886273;
        public static final int fso_include_in_media_scan=2131886519;
        public static final int fso_include_in_media_scan_label=2131886518;
        public static final int fso_info_msg=2131886545;
        public static final int fso_item=2131886277;
        /**
         * For each kind of right, the owner, group and others ids are consecutive. Special is
         * 2131886530 to 2131886532, read is 2131886534 to 2131886536, write is 2131886538 to
         * 2131886540, and execute is 2131886542 to 2131886544. Each triple comes right after its
         * fso_properties_permissions_*_label, at 2131886529, 2131886533, 2131886537 and
         * 2131886541. The owner, group and others labels sit at 2131886526, 2131886527 and
         * 2131886528.
         */
        public static final int fso_permissions_group_execute=2131886543;
        public static final int fso_permissions_group_read=2131886535;
        public static final int fso_permissions_group_special=2131886531;
        public static final int fso_permissions_group_write=2131886539;
        public static final int fso_permissions_others_execute=2131886544;
        public static final int fso_permissions_others_read=2131886536;
        public static final int fso_permissions_others_special=2131886532;
        public static final int fso_permissions_others_write=2131886540;
        public static final int fso_permissions_owner_execute=2131886542;
        public static final int fso_permissions_owner_read=2131886534;
        public static final int fso_permissions_owner_special=2131886530;
        public static final int fso_permissions_owner_write=2131886538;
        /**
         * Properties that have a _row id run row, label, value. category is 2131886500 to
         * 2131886502, link is 2131886503 to 2131886505, and contains is 2131886508 to 2131886510.
         * The remaining properties keep only label then value, such as fso_properties_name_label
         * 2131886494 and fso_properties_name 2131886495.
         */
        public static final int fso_properties_category=2131886502;
        public static final int fso_properties_category_label=2131886501;
        public static final int fso_properties_category_row=2131886500;
        public static final int fso_properties_contains=2131886510;
        public static final int fso_properties_contains_label=2131886509;
        public static final int fso_properties_contains_row=2131886508;
        public static final int fso_properties_dialog_tab_divider1=2131886490;
        public static final int fso_properties_dialog_tab_divider2=2131886492;
        public static final int fso_properties_dialog_tab_divider3=2131886525;
        public static final int fso_properties_dialog_tab_info=2131886489;
        public static final int fso_properties_dialog_tab_permissions=2131886491;
        public static final int fso_properties_dialog_tabhost=2131886488;
        public static final int fso_properties_group=2131886524;
        public static final int fso_properties_group_label=2131886523;
        public static final int fso_properties_last_accessed=2131886512;
        public static final int fso_properties_last_accessed_label=2131886511;
        public static final int fso_properties_last_changed=2131886516;
        public static final int fso_properties_last_changed_label=2131886515;
        public static final int fso_properties_last_modified=2131886514;
        public static final int fso_properties_last_modified_label=2131886513;
        public static final int fso_properties_link=2131886505;
        public static final int fso_properties_link_label=2131886504;
        public static final int fso_properties_link_row=2131886503;
        public static final int fso_properties_name=2131886495;
        public static final int fso_properties_name_label=2131886494;
        public static final int fso_properties_owner=2131886522;
        public static final int fso_properties_owner_label=2131886521;
        public static final int fso_properties_parent=2131886497;
        public static final int fso_properties_parent_label=2131886496;
        /**
         * The permission labels are not grouped here with the fso_permissions_* ids they head.
         * Alphabetical order splits them, but their values interleave with those ids, as the
         * execute label at 2131886541 shows.
         */
        public static final int fso_properties_permissions_execute_label=2131886541;
        public static final int fso_properties_permissions_group_label=2131886527;
        public static final int fso_properties_permissions_others_label=2131886528;
        public static final int fso_properties_permissions_owner_label=2131886526;
        public static final int fso_properties_permissions_read_label=2131886533;
        public static final int fso_properties_permissions_special_label=2131886529;
        public static final int fso_properties_permissions_write_label=2131886537;
        public static final int fso_properties_size=2131886507;
        public static final int fso_properties_size_label=2131886506;
        public static final int fso_properties_type=2131886499;
        public static final int fso_properties_type_label=2131886498;
        public static final int fso_skip_media_scan_view=2131886517;
        public static final int fso_tab_info=2131886493;
        public static final int fso_tab_permissions=2131886520;
        public static final int fso_tabs=2131886487;
        public static final int group_divider=2131886546;
        public static final int group_line_one=2131886844;
        public static final int gv_anim_layout=2131886821;
        public static final int gv_content=2131886820;
        public static final int history_empty=2131886881;
        public static final int history_header=2131886880;
        public static final int history_item_directory=2131886549;
        public static final int history_item_icon=2131886547;
        public static final int history_item_name=2131886548;
        public static final int history_item_position=2131886550;
        public static final int history_list=2131886882;
        public static final int horizontal=2131886150;
        public static final int icon=2131886591;
        public static final int id_tv_loadingmsg=2131886374;
        public static final int imageView=2131886265;
        public static final int image_app=2131886244;
        public static final int image_audio=2131886218;
        public static final int image_cloud=2131886203;
        public static final int image_compress=2131886238;
        public static final int image_document=2131886232;
        public static final int image_expand=2131886426;
        public static final int image_image=2131886226;
        public static final int image_mobile=2131886198;
        public static final int image_privacy=2131886250;
        public static final int image_video=2131886222;
        public static final int imagimage_videoe_document=2131886843;
        public static final int img_header_download_redpoint=2131886582;
        public static final int img_header_upload_redpoint=2131886579;
        public static final int imgv_default=2131886480;
        public static final int indicator_container=2131886931;
        public static final int initial_directory_edittext=2131886555;
        public static final int initial_directory_info_msg=2131886556;
        public static final int initial_directory_label=2131886554;
        public static final int inline_autocomplete_bg_text=2131886557;
        public static final int inline_autocomplete_button_tab=2131886559;
        public static final int inline_autocomplete_fg_text=2131886558;
        public static final int input_name_dialog_edit=2131886561;
        public static final int input_name_dialog_label=2131886560;
        public static final int input_name_dialog_message=2131886562;
        public static final int invisible=2131886182;
        public static final int itemRootView=2131886921;
        public static final int item_touch_helper_previous_elevation=2131886091;
        public static final int iv_downloaded_icon=2131886567;
        public static final int iv_fragment_detail=2131886479;
        public static final int iv_video_icon=2131886482;
        public static final int lc_edit_query=2131886092;
        public static final int lc_search_clear_btn=2131886093;
        public static final int lc_search_frame=2131886094;
        public static final int lc_search_icon=2131886095;
        public static final int lc_search_plate=2131886096;
        public static final int lc_search_src_text=2131886097;
        public static final int lc_search_text_cancel=2131886098;
        public static final int leCheckBox=2131886154;
        public static final int leDragSort=2131886168;
        public static final int leNone=2131886169;
        public static final int leSwipe=2131886170;
        public static final int leSwitch=2131886155;
        public static final int le_actionbarbottomslider_pop_layout=2131886588;
        public static final int le_am_pm=2131886693;
        public static final int le_blank_page=2131886212;
        public static final int le_bottom_layout1_btn=2131886612;
        public static final int le_bottom_layout1_root=2131886610;
        public static final int le_bottom_layout2_btn1=2131886615;
        public static final int le_bottom_layout2_btn2=2131886616;
        public static final int le_bottom_layout2_root=2131886613;
        public static final int le_bottomsheet_btn_1=2131886637;
        public static final int le_bottomsheet_btn_2=2131886638;
        public static final int le_bottomsheet_btn_3=2131886640;
        /**
         * The trailing digits give no order. le_bottomsheet_btn_cancel_5 is 2131886625, which is
         * lower than le_bottomsheet_btn_cancel_4 at 2131886648. Both are also far from
         * le_bottomsheet_btn_1 to le_bottomsheet_btn_3 at 2131886637 to 2131886640.
         */
        public static final int le_bottomsheet_btn_cancel_4=2131886648;
        public static final int le_bottomsheet_btn_cancel_5=2131886625;
    }
}
