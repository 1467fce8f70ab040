/*
 * Holds one public static final int for each named dimension entry, read by name from other code.
 * There is no logic, no mutable state and no order in which anything must be called. All 123
 * values share the high half 0x7f09, so every one is a positive Java int. Their low halves run
 * from 0x0000 to 0x007a, with each used exactly once. A field's name, never its position in the
 * list or arithmetic on its value, is how an entry is chosen.
 */
package com.gallario.cardweather;

/**
 * Final, with only static constant variables. Each literal is inlined into every class that reads
 * it, so a value edited here stays stale in those classes until they are rebuilt. The same fields
 * are valid as switch case labels.
 */
public final class R$dimen {
	/**
	 * Order is alphabetical, not numeric. This first field holds 0x7f09000d, while the smallest
	 * value, 0x7f090000, belongs to abc_alert_dialog_button_bar_height fifteen lines further down.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f09000d;
	public static final int abc_action_bar_default_height_material = 0x7f090001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;
	public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09001a;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f09001b;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f09001c;
	public static final int abc_action_bar_progress_bar_size = 0x7f090002;
	public static final int abc_action_bar_stacked_max_height = 0x7f09001d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f09001e;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09001f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090020;
	public static final int abc_action_button_min_height_material = 0x7f090021;
	public static final int abc_action_button_min_width_material = 0x7f090022;
	public static final int abc_action_button_min_width_overflow_material = 0x7f090023;
	/**
	 * Smallest value in the class. 0x7f090000 is 2131296256 in decimal, so any other field's
	 * decimal value is 2131296256 plus its low half.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
	public static final int abc_button_inset_horizontal_material = 0x7f090024;
	public static final int abc_button_inset_vertical_material = 0x7f090025;
	public static final int abc_button_padding_horizontal_material = 0x7f090026;
	public static final int abc_button_padding_vertical_material = 0x7f090027;
	/**
	 * The low halves 0x0005 to 0x000c are spread across this field, the abc_dialog_ fields and
	 * abc_search_view_text_min_width rather than forming one run. This line is 0x0005, the next
	 * line jumps to 0x0028, and abc_dialog_fixed_height_major resumes the sequence at 0x0006.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f090005;
	public static final int abc_control_corner_material = 0x7f090028;
	public static final int abc_control_inset_material = 0x7f090029;
	public static final int abc_control_padding_material = 0x7f09002a;
	public static final int abc_dialog_fixed_height_major = 0x7f090006;
	public static final int abc_dialog_fixed_height_minor = 0x7f090007;
	public static final int abc_dialog_fixed_width_major = 0x7f090008;
	public static final int abc_dialog_fixed_width_minor = 0x7f090009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f09002b;
	public static final int abc_dialog_min_width_major = 0x7f09000a;
	public static final int abc_dialog_min_width_minor = 0x7f09000b;
	public static final int abc_dialog_padding_material = 0x7f09002c;
	public static final int abc_dialog_padding_top_material = 0x7f09002d;
	public static final int abc_disabled_alpha_material_dark = 0x7f09002e;
	public static final int abc_disabled_alpha_material_light = 0x7f09002f;
	public static final int abc_dropdownitem_icon_width = 0x7f090030;
	public static final int abc_dropdownitem_text_padding_left = 0x7f090031;
	public static final int abc_dropdownitem_text_padding_right = 0x7f090032;
	public static final int abc_edit_text_inset_bottom_material = 0x7f090033;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f090034;
	public static final int abc_edit_text_inset_top_material = 0x7f090035;
	public static final int abc_floating_window_z = 0x7f090036;
	public static final int abc_list_item_padding_horizontal_material = 0x7f090037;
	public static final int abc_panel_menu_list_width = 0x7f090038;
	public static final int abc_search_view_preferred_width = 0x7f090039;
	public static final int abc_search_view_text_min_width = 0x7f09000c;
	public static final int abc_seekbar_track_background_height_material = 0x7f09003a;
	public static final int abc_seekbar_track_progress_height_material = 0x7f09003b;
	public static final int abc_select_dialog_padding_start_material = 0x7f09003c;
	/**
	 * This field holds 0x7f090017. It sits far from the other values near it in order,
	 * design_navigation_padding_top_default at 0x0018 and activity_horizontal_margin at 0x0019.
	 */
	public static final int abc_switch_padding = 0x7f090017;
	public static final int abc_text_size_body_1_material = 0x7f09003d;
	public static final int abc_text_size_body_2_material = 0x7f09003e;
	public static final int abc_text_size_button_material = 0x7f09003f;
	public static final int abc_text_size_caption_material = 0x7f090040;
	public static final int abc_text_size_display_1_material = 0x7f090041;
	public static final int abc_text_size_display_2_material = 0x7f090042;
	public static final int abc_text_size_display_3_material = 0x7f090043;
	public static final int abc_text_size_display_4_material = 0x7f090044;
	public static final int abc_text_size_headline_material = 0x7f090045;
	public static final int abc_text_size_large_material = 0x7f090046;
	public static final int abc_text_size_medium_material = 0x7f090047;
	public static final int abc_text_size_menu_material = 0x7f090048;
	public static final int abc_text_size_small_material = 0x7f090049;
	public static final int abc_text_size_subhead_material = 0x7f09004a;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
	public static final int abc_text_size_title_material = 0x7f09004b;
	public static final int abc_text_size_title_material_toolbar = 0x7f090004;
	/**
	 * Paired names do not imply paired values. This field is 0x7f090019, but
	 * activity_vertical_margin on the next line is 0x7f09004c.
	 */
	public static final int activity_horizontal_margin = 0x7f090019;
	public static final int activity_vertical_margin = 0x7f09004c;
	public static final int alphabet_size = 0x7f09004d;
	/**
	 * The thirteen default_*_indicator_* fields hold the unbroken run 0x7f09004e through
	 * 0x7f09005a, following their name order.
	 */
	public static final int default_circle_indicator_radius = 0x7f09004e;
	public static final int default_circle_indicator_stroke_width = 0x7f09004f;
	public static final int default_line_indicator_gap_width = 0x7f090050;
	public static final int default_line_indicator_line_width = 0x7f090051;
	public static final int default_line_indicator_stroke_width = 0x7f090052;
	public static final int default_title_indicator_clip_padding = 0x7f090053;
	public static final int default_title_indicator_footer_indicator_height = 0x7f090054;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090055;
	public static final int default_title_indicator_footer_line_height = 0x7f090056;
	public static final int default_title_indicator_footer_padding = 0x7f090057;
	public static final int default_title_indicator_text_size = 0x7f090058;
	public static final int default_title_indicator_title_padding = 0x7f090059;
	public static final int default_title_indicator_top_padding = 0x7f09005a;
	public static final int design_appbar_elevation = 0x7f09005b;
	public static final int design_fab_border_width = 0x7f09005c;
	public static final int design_fab_content_size = 0x7f09005d;
	public static final int design_fab_elevation = 0x7f09005e;
	public static final int design_fab_size_mini = 0x7f09005f;
	public static final int design_fab_size_normal = 0x7f090060;
	public static final int design_fab_translation_z_pressed = 0x7f090061;
	public static final int design_navigation_elevation = 0x7f090062;
	public static final int design_navigation_icon_padding = 0x7f090063;
	public static final int design_navigation_icon_size = 0x7f090064;
	public static final int design_navigation_max_width = 0x7f090065;
	public static final int design_navigation_padding_bottom = 0x7f090066;
	public static final int design_navigation_padding_top_default = 0x7f090018;
	public static final int design_navigation_separator_vertical_padding = 0x7f090067;
	/**
	 * The design_snackbar_ fields split between the low values 0x0010 to 0x0015 and the higher
	 * values 0x0068 to 0x006b. For example, this line is 0x7f090010, while
	 * design_snackbar_elevation two lines down is 0x7f090068.
	 */
	public static final int design_snackbar_action_inline_max_width = 0x7f090010;
	public static final int design_snackbar_background_corner_radius = 0x7f090011;
	public static final int design_snackbar_elevation = 0x7f090068;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f090012;
	public static final int design_snackbar_max_width = 0x7f090013;
	public static final int design_snackbar_min_width = 0x7f090014;
	public static final int design_snackbar_padding_horizontal = 0x7f090069;
	public static final int design_snackbar_padding_vertical = 0x7f09006a;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f090015;
	public static final int design_snackbar_text_size = 0x7f09006b;
	public static final int design_tab_max_width = 0x7f09006c;
	public static final int design_tab_scrollable_min_width = 0x7f090016;
	public static final int design_tab_text_size = 0x7f09006d;
	public static final int design_tab_text_size_2line = 0x7f09006e;
	public static final int disabled_alpha_material_dark = 0x7f09006f;
	public static final int disabled_alpha_material_light = 0x7f090070;
	/**
	 * The int held here is not itself a length. 0x7f090071 is 2131296256 + 113 = 2131296369, far
	 * larger than any plausible size in pixels.
	 */
	public static final int fab_margin = 0x7f090071;
	public static final int highlight_alpha_material_colored = 0x7f090072;
	public static final int highlight_alpha_material_dark = 0x7f090073;
	public static final int highlight_alpha_material_light = 0x7f090074;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090075;
	public static final int notification_large_icon_height = 0x7f090076;
	public static final int notification_large_icon_width = 0x7f090077;
	public static final int notification_subtext_size = 0x7f090078;
	/**
	 * The last two fields hold the two largest values, 0x7f090079 and 0x7f09007a, which are
	 * 2131296377 and 2131296378 in decimal. Each value is written out as its own literal, so
	 * inserting a new field between existing names would not shift any of them.
	 */
	public static final int umeng_socialize_pad_window_height = 0x7f090079;
	public static final int umeng_socialize_pad_window_width = 0x7f09007a;
}
