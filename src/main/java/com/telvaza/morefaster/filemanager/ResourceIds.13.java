package com.telvaza.morefaster.filemanager;

/**
 * Holder for int identifiers grouped by kind in nested classes. Every field is a static final int
 * set from a literal, so it is a compile-time constant. Java copies the number into each class
 * that reads it. If a value here changes, every class that reads it must be recompiled, or it
 * keeps using the old number.
 */
public final class ResourceIds {

	/**
	 * The 333 constants here use two runs of values with no gaps: 2131427328 to 2131427388 (61
	 * values) and 2131427532 to 2131427803 (272 values). 61 + 272 = 333, so each value is used
	 * exactly once. Declarations are sorted by name, not by value, so the two runs are interleaved
	 * in the text. A new name goes in its alphabetical place. Its value must not repeat one
	 * already used, or the two names could not be told apart by their number.
	 */
	public final static class Dimen {

		/**
		 * This is the first value of the upper run, 2131427532. Its neighbours count up by one in
		 * name order until a lower-run entry breaks the sequence.
		 */
		public static final int le_bottom_tab_title_paddingtop = 2131427532;

		public static final int le_bottom_tab_title_textsize = 2131427533;

		public static final int le_bottom_tab_top_strip_height = 2131427534;

		public static final int le_bottom_tab_width_for_1_tab = 2131427535;

		public static final int le_bottom_tab_width_for_2_tab = 2131427536;

		public static final int le_bottom_tab_with_icon_only_height = 2131427537;

		public static final int le_bottom_tab_with_icon_only_width = 2131427538;

		public static final int le_bottom_tab_with_icon_title_height = 2131427539;

		public static final int le_bottom_tab_with_icon_title_width = 2131427540;

		public static final int le_bottom_tab_with_title_icon_margintop = 2131427541;

		public static final int le_bottom_widget_top_strip_height = 2131427542;

		public static final int le_bubbleView_default_radius = 2131427543;

		public static final int le_bubbleView_default_text_size = 2131427544;

		public static final int le_button_default_corner_size_eui = 2131427545;

		/**
		 * This holds an identifier, not an alpha level. The same applies to
		 * le_button_default_holo_alpha_eui and seekbar_disabled_alpha_eui.
		 */
		public static final int le_button_default_disabled_alpha_eui = 2131427546;

		public static final int le_button_default_height_eui = 2131427547;

		public static final int le_button_default_height_eui_twostate = 2131427548;

		public static final int le_button_default_holo_alpha_eui = 2131427549;

		public static final int le_button_default_stroke_width = 2131427550;

		public static final int le_button_default_width_eui = 2131427551;

		public static final int le_button_default_width_eui_twostate = 2131427552;

		public static final int le_button_default_width_longer_eui = 2131427553;

		public static final int le_data_time_picker_padding = 2131427554;

		public static final int le_default_activation_input_inner_margin = 2131427555;

		public static final int le_default_activation_input_margin = 2131427556;

		public static final int le_default_activation_input_padding_bottom = 2131427557;

		public static final int le_default_activation_input_text_size = 2131427558;

		public static final int le_default_activation_title_text_size = 2131427559;

		public static final int le_default_avatar_width = 2131427560;

		public static final int le_default_box_size = 2131427561;

		public static final int le_default_box_size_with_border = 2131427562;

		public static final int le_default_edit_text_clear_icon_padding = 2131427563;

		public static final int le_default_edit_text_clear_icon_size = 2131427564;

		public static final int le_default_edit_text_margin_bottom = 2131427565;

		public static final int le_default_edit_text_margin_left = 2131427566;

		public static final int le_default_edit_text_margin_right = 2131427567;

		public static final int le_default_edit_text_margin_top = 2131427568;

		public static final int le_default_edit_text_size = 2131427569;

		public static final int le_default_edit_text_title_margin_right = 2131427570;

		public static final int le_default_text_cursor_width = 2131427571;

		public static final int le_dial_float_button_view_circle_size = 2131427572;

		/**
		 * This is an identifier, not an angle in degrees. It differs from the start rotation by 1
		 * only because of its place in the name order.
		 */
		public static final int le_dial_float_button_view_end_rotation = 2131427573;

		public static final int le_dial_float_button_view_start_rotation = 2131427574;

		public static final int le_dialog_button_layout_land_width = 2131427575;

		public static final int le_dialog_button_layout_padding_bottom = 2131427576;

		public static final int le_dialog_button_layout_padding_end = 2131427577;

		public static final int le_dialog_button_layout_padding_start = 2131427578;

		public static final int le_dialog_button_layout_padding_top = 2131427579;

		public static final int le_dialog_button_layout_width = 2131427580;

		public static final int le_dialog_button_min_height = 2131427581;

		public static final int le_dialog_button_min_margin_start = 2131427582;

		public static final int le_dialog_button_min_width = 2131427583;

		public static final int le_dialog_button_padding = 2131427584;

		public static final int le_dialog_button_text_size = 2131427585;

		public static final int le_dialog_buttonpanel_minheight = 2131427586;

		public static final int le_dialog_center_text_size = 2131427587;

		public static final int le_dialog_content_layout_padding_bottom = 2131427588;

		public static final int le_dialog_content_layout_padding_end = 2131427589;

		public static final int le_dialog_content_layout_padding_start = 2131427590;

		public static final int le_dialog_custom_layout_padding_bottom = 2131427591;

		/**
		 * Values in this stretch rise by one per line, so a new name inserted here would break
		 * that pattern. The value's uniqueness across the whole class matters, not its closeness
		 * to its neighbours.
		 */
		public static final int le_dialog_custom_layout_padding_end = 2131427592;

		public static final int le_dialog_custom_layout_padding_start = 2131427593;

		public static final int le_dialog_custom_layout_padding_top = 2131427594;

		public static final int le_dialog_edittext_height = 2131427595;

		public static final int le_dialog_edittext_margin_bottom = 2131427596;

		public static final int le_dialog_edittext_margin_end = 2131427597;

		public static final int le_dialog_edittext_margin_start = 2131427598;

		public static final int le_dialog_edittext_margin_top = 2131427599;

		public static final int le_dialog_edittext_margin_top_internal = 2131427600;

		public static final int le_dialog_edittext_padding_left = 2131427601;

		public static final int le_dialog_edittext_text_size = 2131427602;

		public static final int le_dialog_icon_padding_end = 2131427603;

		public static final int le_dialog_icon_padding_top = 2131427604;

		public static final int le_dialog_layout_margin_end = 2131427605;

		public static final int le_dialog_layout_margin_start = 2131427606;

		/**
		 * This value belongs to the lower run (2131427328 to 2131427388), although its name places
		 * it among neighbours from the upper run. Do not renumber it to fit the values around it.
		 */
		public static final int le_dialog_layout_max_height = 2131427387;

		public static final int le_dialog_no_title_paddingtop = 2131427607;

		public static final int le_dialog_no_title_with_message_paddingtop = 2131427608;

		public static final int le_dialog_padding_material = 2131427609;

		public static final int le_dialog_title_layout_margin_end = 2131427610;

		public static final int le_dialog_title_layout_margin_start = 2131427611;

		public static final int le_dialog_title_only_padding_bottom = 2131427612;

		public static final int le_dialog_title_only_padding_top = 2131427613;

		public static final int le_dialog_title_text_size = 2131427614;

		public static final int le_dialog_toppanel_minheight = 2131427615;

		public static final int le_dialog_toppanel_only_minheight = 2131427616;

		public static final int le_dialog_two_button_width = 2131427617;

		/**
		 * This holds an identifier, not a size. le_dimen_size_10 is 2131427618, not 10, and the
		 * same holds for every numbered name in this group. Use it where an identifier is
		 * expected, never as a measurement.
		 */
		public static final int le_dimen_size_10 = 2131427618;

		public static final int le_dimen_size_11 = 2131427619;

		public static final int le_dimen_size_12 = 2131427620;

		public static final int le_dimen_size_14 = 2131427621;

		public static final int le_dimen_size_145 = 2131427622;

		public static final int le_dimen_size_150 = 2131427623;

		public static final int le_dimen_size_16 = 2131427624;

		public static final int le_dimen_size_160 = 2131427625;

		public static final int le_dimen_size_165 = 2131427626;

		public static final int le_dimen_size_170 = 2131427627;

		public static final int le_dimen_size_18 = 2131427628;

		public static final int le_dimen_size_20 = 2131427629;

		public static final int le_dimen_size_200 = 2131427630;

		public static final int le_dimen_size_24 = 2131427631;

		public static final int le_dimen_size_26 = 2131427632;

		public static final int le_dimen_size_27 = 2131427633;

		public static final int le_dimen_size_28 = 2131427634;

		public static final int le_dimen_size_30 = 2131427635;

		public static final int le_dimen_size_32 = 2131427636;

		public static final int le_dimen_size_4 = 2131427637;

		public static final int le_dimen_size_40 = 2131427638;

		public static final int le_dimen_size_48 = 2131427639;

		public static final int le_dimen_size_50 = 2131427640;

		public static final int le_dimen_size_52 = 2131427641;

		public static final int le_dimen_size_54 = 2131427642;

		public static final int le_dimen_size_56 = 2131427643;

		public static final int le_dimen_size_6 = 2131427644;

		public static final int le_dimen_size_8 = 2131427645;

		public static final int le_dimen_size_9 = 2131427646;

		public static final int le_divider_height_eui = 2131427647;

		public static final int le_divider_padding = 2131427648;

		public static final int le_divider_padding_end_eui = 2131427649;

		public static final int le_divider_padding_start_eui = 2131427650;

		public static final int le_dragsort_grid_overlap_if_switch_straight_line = 2131427651;

		public static final int le_edit_text_min_width = 2131427652;

		public static final int le_edit_text_preferred_width = 2131427653;

		public static final int le_fab_margin = 2131427654;

		public static final int le_fab_message_text_size = 2131427655;

		public static final int le_fab_size = 2131427656;

		public static final int le_fab_size_mini = 2131427657;

		public static final int le_fab_size_normal = 2131427658;

		public static final int le_file_item_icon_size = 2131427659;

		/**
		 * This is an identifier, not a pixel count. le_four_px is 2131427660, not 4. le_one_px,
		 * le_two_px and le_three_px work the same way.
		 */
		public static final int le_four_px = 2131427660;

		public static final int le_horizontal_scroll_strip_tab_text_max_size = 2131427661;

		public static final int le_horizontal_scroll_strip_tab_text_padding = 2131427662;

		public static final int le_horizontal_scroll_strip_tab_width = 2131427663;

		public static final int le_item_between_image_title_margin = 2131427664;

		public static final int le_item_between_subtitle_value_margin = 2131427665;

		public static final int le_item_between_title_subtitle_margin = 2131427666;

		public static final int le_item_between_value_control_margin = 2131427667;

		public static final int le_item_divider_height = 2131427668;

		public static final int le_item_padding_end = 2131427669;

		public static final int le_item_padding_start = 2131427670;

		public static final int le_item_padding_top_bottom_big = 2131427671;

		public static final int le_item_padding_top_bottom_medium = 2131427672;

		public static final int le_item_padding_top_bottom_small = 2131427673;

		public static final int le_item_subtitle_text_size = 2131427674;

		public static final int le_item_title_text_size = 2131427675;

		public static final int le_item_value_text_size = 2131427676;

		public static final int le_left_right_margin = 2131427677;

		public static final int le_listview_divider_padding_end = 2131427678;

		public static final int le_listview_divider_padding_start = 2131427679;

		public static final int le_max_y_overscroll_distance = 2131427680;

		public static final int le_modifiedgallery_max_overscroll_distance = 2131427681;

		/**
		 * The value 2131427682 is an identifier, not the single pixel the name suggests.
		 * Arithmetic on it as a length gives a meaningless result.
		 */
		public static final int le_one_px = 2131427682;

		/**
		 * This is the last value of the lower run, 2131427388. Like le_dialog_layout_max_height,
		 * it sits among upper-run neighbours only because of name order.
		 */
		public static final int le_option_popup_text_size = 2131427388;

		public static final int le_over_scroll_distance = 2131427683;

		public static final int le_popup_frame_corner_radius = 2131427684;

		public static final int le_popup_horizontal_padding = 2131427685;

		public static final int le_popup_item_height = 2131427686;

		public static final int le_popup_item_horizontal_padding = 2131427687;

		public static final int le_popup_menu_item_min_width = 2131427688;

		public static final int le_popup_text_size = 2131427689;

		public static final int le_preference_category_hight = 2131427690;

		/**
		 * Java names are case-sensitive. Mixed-case names such as paddingBottom and paddingTop
		 * must be written exactly as declared.
		 */
		public static final int le_preference_category_paddingBottom = 2131427691;

		public static final int le_preference_category_paddingTop = 2131427692;

		public static final int le_preference_category_text_height = 2131427693;

		public static final int le_preference_content_padding_start = 2131427694;

		public static final int le_preference_edittext_margin_start = 2131427695;

		public static final int le_preference_fragment_padding_side = 2131427696;

		public static final int le_preference_horizontal_widget_minWidth = 2131427697;

		public static final int le_preference_icon_margin_right = 2131427698;

		public static final int le_preference_icon_size = 2131427699;

		public static final int le_preference_item_min_hight = 2131427700;

		public static final int le_preference_padding_bottom = 2131427701;

		public static final int le_preference_padding_end = 2131427702;

		public static final int le_preference_padding_start = 2131427703;

		public static final int le_preference_padding_top = 2131427704;

		public static final int le_preference_summary_arrow_margin = 2131427705;

		public static final int le_preference_text_marginBottom = 2131427706;

		public static final int le_preference_title_summary_margin = 2131427707;

		public static final int le_ptr_header_footer_left_right_padding = 2131427708;

		public static final int le_ptr_header_footer_top_bottom_padding = 2131427709;

		/**
		 * This is the lowest value in the class and the first of the 61-value run. It sits in the
		 * middle of the list only because entries are ordered by name.
		 */
		public static final int le_ptr_header_vertical_height_notext = 2131427328;

		public static final int le_ptr_header_vertical_height_withtext = 2131427329;

		public static final int le_scroll_strip_tab_widget_fix_strip_height = 2131427710;

		public static final int le_scroll_strip_tab_widget_height = 2131427711;

		public static final int le_scroll_strip_tab_widget_scroll_strip_height = 2131427712;

		public static final int le_scroll_strip_tab_widget_scroll_strip_len_extension = 2131427713;

		public static final int le_scroll_strip_tab_widget_text_size = 2131427714;

		public static final int le_select_sim_cancel_bottom_padding = 2131427715;

		public static final int le_select_sim_cancel_text_size = 2131427716;

		public static final int le_select_sim_cancel_top_padding = 2131427717;

		public static final int le_select_sim_divider_height = 2131427718;

		public static final int le_select_sim_label_bottom_padding = 2131427719;

		public static final int le_select_sim_label_text_size = 2131427720;

		public static final int le_select_sim_label_top_padding = 2131427721;

		public static final int le_select_sim_sim_icon_bottom_padding = 2131427722;

		public static final int le_select_sim_sim_icon_height = 2131427723;

		public static final int le_select_sim_sim_icon_top_padding = 2131427724;

		public static final int le_select_sim_sim_icon_width = 2131427725;

		public static final int le_select_sim_sim_label_bottom_padding = 2131427726;

		public static final int le_select_sim_sim_label_text_size = 2131427727;

		public static final int le_share_cancel_btn_height = 2131427728;

		public static final int le_subscripts_actionbar_item_drawableL_relative = 2131427729;

		public static final int le_subscripts_actionbar_item_drawableT_relative = 2131427730;

		public static final int le_subscripts_bottom_widget_item_drawableL_relative = 2131427731;

		public static final int le_subscripts_bottom_widget_item_drawableT_relative = 2131427732;

		public static final int le_subscripts_circle_radius = 2131427733;

		public static final int le_subscripts_empty_circle_radius = 2131427734;

		public static final int le_subscripts_half_moon_radius = 2131427735;

		public static final int le_subscripts_padding = 2131427736;

		public static final int le_subscripts_text_size = 2131427737;

		public static final int le_subscripts_view_inside_drawableR_relR = 2131427738;

		public static final int le_subscripts_view_inside_drawableT_relT = 2131427739;

		public static final int le_subscripts_view_outside_drawableR_margin_relativeL_6dp = 2131427740;

		/**
		 * The upper- and lower-case letters inside these subscripts names (drawableR, relR, relT)
		 * are part of the names as declared. Keep them exactly as written when referring to these
		 * fields.
		 */
		public static final int le_subscripts_view_outside_drawableR_relR = 2131427741;

		public static final int le_subscripts_view_outside_drawableT_relT = 2131427742;

		public static final int le_subscripts_view_outside_rdrawableR_margin_relativeL_16dp = 2131427743;

		public static final int le_tab_indicator_float_view_height = 2131427744;

		public static final int le_tab_indicator_float_view_marginbottom = 2131427745;

		public static final int le_tab_indicator_float_view_width = 2131427746;

		public static final int le_tab_indicator_top_strip_height = 2131427747;

		public static final int le_tab_text_size = 2131427748;

		public static final int le_text_popup_item_vertical_minwidth = 2131427749;

		public static final int le_text_selection_popup_item_height = 2131427750;

		public static final int le_text_selection_popup_item_margin = 2131427751;

		public static final int le_text_selection_popup_item_padding = 2131427752;

		public static final int le_text_selection_popup_text_size = 2131427753;

		public static final int le_text_size_10 = 2131427754;

		public static final int le_text_size_12 = 2131427755;

		public static final int le_text_size_13 = 2131427756;

		public static final int le_text_size_14 = 2131427757;

		public static final int le_text_size_15 = 2131427758;

		public static final int le_text_size_16 = 2131427759;

		public static final int le_text_size_18 = 2131427760;

		public static final int le_text_size_9 = 2131427761;

		public static final int le_textfield_default_line_height_eui = 2131427762;

		public static final int le_three_px = 2131427763;

		public static final int le_two_px = 2131427764;

		/**
		 * From here through listitem_paddingtop, and again in the newfunction group, many values
		 * come from the lower run. The values jump back and forth between the runs while the names
		 * stay in order.
		 */
		public static final int lebanner_indicator_margintop = 2131427330;

		public static final int lebanner_indicatorheight = 2131427765;

		public static final int lebanner_leftBottom_textview_marginleft = 2131427766;

		public static final int lebanner_leftBottom_textview_margintop = 2131427331;

		public static final int lebanner_leftBottom_textviewsize = 2131427332;

		public static final int lebanner_leftBottom_textviewwidth = 2131427767;

		public static final int lebanner_more_rel_height = 2131427768;

		public static final int lebanner_more_rel_marginright = 2131427333;

		public static final int lebanner_more_rel_margintop = 2131427334;

		public static final int lebanner_more_rel_width = 2131427769;

		public static final int lebanner_rightbottom_textsize = 2131427335;

		public static final int lebanner_righttop_textview_marginright = 2131427336;

		public static final int lebanner_righttop_textview_margintop = 2131427337;

		public static final int lebanner_righttop_textviewsize = 2131427338;

		public static final int lebanner_title_linespacingextra = 2131427770;

		public static final int lebanner_title_marginleft = 2131427771;

		public static final int lebanner_title_margintop = 2131427772;

		public static final int lebanner_title_width = 2131427773;

		public static final int lebanner_triangle_rightBottomDownheight = 2131427339;

		public static final int lebanner_triangle_rightBottomDownwidth = 2131427340;

		public static final int lebanner_triangle_rightbottomupheight = 2131427341;

		public static final int lebanner_triangle_rightbottomupwidth = 2131427342;

		public static final int lebanner_triangle_righttopheight = 2131427343;

		public static final int lebanner_triangle_righttopwidth = 2131427344;

		public static final int lebanner_viewpager_height = 2131427345;

		public static final int lebanner_viewpager_width = 2131427346;

		public static final int letv_dimens_text_11 = 2131427774;

		public static final int letv_dimens_text_13 = 2131427775;

		public static final int letv_dimens_text_14 = 2131427776;

		public static final int letv_dimens_text_15 = 2131427777;

		public static final int letv_dimens_text_17 = 2131427778;

		public static final int letv_dimens_text_20 = 2131427779;

		public static final int letv_dimens_text_30 = 2131427780;

		/**
		 * These four listitem names all take lower-run values (2131427347 to 2131427350), even
		 * though they follow upper-run letv entries in the list.
		 */
		public static final int listitem_paddingbottom = 2131427347;

		public static final int listitem_paddingleft = 2131427348;

		public static final int listitem_paddingright = 2131427349;

		public static final int listitem_paddingtop = 2131427350;

		/**
		 * From here to the end, every value continues the upper run one by one (2131427781
		 * onward), apart from the newfunction group.
		 */
		public static final int min_margin = 2131427781;

		public static final int navigation_grid_height = 2131427782;

		public static final int navigation_grid_item_height = 2131427783;

		public static final int navigation_grid_item_width = 2131427784;

		public static final int navigation_grid_width = 2131427785;

		/**
		 * Every newfunction entry from here through newfunctionview_checkbox_size uses a lower-run
		 * value, 2131427351 to 2131427386, in name order with no gaps.
		 */
		public static final int newfunction_image_margintop = 2131427351;

		public static final int newfunction_item_contentlinespace = 2131427352;

		public static final int newfunction_item_contentmarginleft = 2131427353;

		public static final int newfunction_item_contentsize = 2131427354;

		public static final int newfunction_itemicon_height = 2131427355;

		public static final int newfunction_itemicon_width = 2131427356;

		public static final int newfunction_listitem_contentmargintop = 2131427357;

		public static final int newfunction_listitem_titlemargin = 2131427358;

		public static final int newfunction_listitem_titlesize = 2131427359;

		public static final int newfunction_listitem_titlewidth = 2131427360;

		public static final int newfunction_one_checkboxmarginleft = 2131427361;

		public static final int newfunction_one_checkboxmargintop = 2131427362;

		public static final int newfunction_one_checkboxtextsize = 2131427363;

		public static final int newfunction_one_contentlinespace = 2131427364;

		public static final int newfunction_one_contentmargintop = 2131427365;

		public static final int newfunction_one_contentsize = 2131427366;

		public static final int newfunction_one_imagewidth = 2131427367;

		public static final int newfunction_one_linearwidth = 2131427368;

		public static final int newfunction_one_relamargintop = 2131427369;

		public static final int newfunction_one_relapaddingbotom = 2131427370;

		public static final int newfunction_one_scrollheight = 2131427371;

		public static final int newfunction_one_titlesize = 2131427372;

		public static final int newfunction_toprela_marginleft = 2131427373;

		public static final int newfunction_two_contentlinespace = 2131427374;

		public static final int newfunction_two_contentmargintop = 2131427375;

		public static final int newfunction_two_contentsize = 2131427376;

		public static final int newfunction_two_linearpadingbotom = 2131427377;

		public static final int newfunction_two_linearpadright = 2131427378;

		public static final int newfunction_two_seccontainermargintop = 2131427379;

		public static final int newfunction_two_titlesize = 2131427380;

		public static final int newfunction_two_titlewidth = 2131427381;

		public static final int newfunction_two_topcontainer_marginttop = 2131427382;

		public static final int newfunction_two_topimageheight = 2131427383;

		public static final int newfunction_two_topimagewidth = 2131427384;

		public static final int newfunction_twoitem_scrollheight = 2131427385;

		public static final int newfunctionview_checkbox_size = 2131427386;

		public static final int note_text_size = 2131427786;

		/**
		 * This is an identifier, not an alpha or percentage. Its value, 2131427787, is far outside
		 * any 0 to 1 or 0 to 255 range.
		 */
		public static final int opacity = 2131427787;

		public static final int popup_width = 2131427788;

		public static final int preference_padding_arrow_eui = 2131427789;

		public static final int preference_padding_horizontal_eui = 2131427790;

		public static final int preference_padding_vertical_eui = 2131427791;

		public static final int primary_text_size = 2131427792;

		public static final int relevance_item_height = 2131427793;

		public static final int relevance_item_width = 2131427794;

		public static final int search_row_height = 2131427795;

		public static final int secondary_text_size = 2131427796;

		public static final int seekbar_disabled_alpha_eui = 2131427797;

		public static final int seekbar_track_background_height_eui = 2131427798;

		public static final int seekbar_track_background_radius_eui = 2131427799;

		public static final int select_dialog_padding_start_eui = 2131427800;

		public static final int share_app_lable_size = 2131427801;

		public static final int share_dialog_min_width_minor = 2131427802;

		/**
		 * This is the highest value in the class. It is 16,055,844 below Integer.MAX_VALUE
		 * (2,147,483,647), so every value stays a positive int. A literal above that limit would
		 * not compile as an int.
		 */
		public static final int share_layout_gv_max_height = 2131427803;
	}
}
