/*
 * Holds one public static final int for each named color entry, so other code can refer to a color
 * by a checked Java name instead of a raw number. All 142 values share the high half 0x7f0c. Their
 * low halves run from 0x0000 to 0x008d, each used once, so no two names here share a value. The
 * high byte 0x7f is below 0x80, so every value is a positive Java int. There are no methods, no
 * mutable state and no call order; the class is only read.
 */
package com.gallario.cardweather;

/**
 * The final modifier blocks subclassing. Every field is a constant variable initialised from a
 * literal, so Java inlines its value into each class that reads it. A value changed here does not
 * reach those readers until they are recompiled. For the same reason, these fields are allowed as
 * switch case labels and as annotation arguments.
 */
public final class R$color {
	/**
	 * Fields are declared in alphabetical order by name, not in order of value. These first two
	 * hold 0x7f0c0080 and 0x7f0c0081, while the smallest value sits four lines down. A field's
	 * position in the list therefore says nothing about its value, and only the name should be
	 * used to pick an entry.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0080;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0081;
	public static final int abc_color_highlight_material = 0x7f0c0082;
	/**
	 * Smallest value in the class, 0x7f0c0000. Written in decimal it is 2131492864, which is how
	 * this int appears when printed with Integer.toString.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0c0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0083;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0c0084;
	public static final int abc_primary_text_material_dark = 0x7f0c0085;
	public static final int abc_primary_text_material_light = 0x7f0c0086;
	public static final int abc_search_url_text = 0x7f0c0087;
	public static final int abc_search_url_text_normal = 0x7f0c0001;
	public static final int abc_search_url_text_pressed = 0x7f0c0002;
	public static final int abc_search_url_text_selected = 0x7f0c0003;
	public static final int abc_secondary_text_material_dark = 0x7f0c0088;
	public static final int abc_secondary_text_material_light = 0x7f0c0089;
	/**
	 * From this point the low halves mostly climb by one per line alongside the names:
	 * accent_material_dark is 0x0004, the next line is 0x0005, and afternoon after it is 0x0006.
	 * The fourteen values from 0x0080 upward break this pattern wherever their names happen to
	 * sort.
	 */
	public static final int accent_material_dark = 0x7f0c0004;
	public static final int accent_material_light = 0x7f0c0005;
	/**
	 * afternoon, beforenoon, morning, noon, dusk, night and darknight are spread through the
	 * alphabetical list rather than grouped together. As a worked number, afternoon's 0x7f0c0006
	 * is 2131492864 + 6 = 2131492870 in decimal.
	 */
	public static final int afternoon = 0x7f0c0006;
	public static final int background_floating_material_dark = 0x7f0c0007;
	public static final int background_floating_material_light = 0x7f0c0008;
	public static final int background_material_dark = 0x7f0c0009;
	public static final int background_material_light = 0x7f0c000a;
	public static final int beforenoon = 0x7f0c000b;
	public static final int black = 0x7f0c000c;
	public static final int bright_foreground_disabled_material_dark = 0x7f0c000d;
	public static final int bright_foreground_disabled_material_light = 0x7f0c000e;
	public static final int bright_foreground_inverse_material_dark = 0x7f0c000f;
	public static final int bright_foreground_inverse_material_light = 0x7f0c0010;
	public static final int bright_foreground_material_dark = 0x7f0c0011;
	public static final int bright_foreground_material_light = 0x7f0c0012;
	public static final int button_material_dark = 0x7f0c0013;
	public static final int button_material_light = 0x7f0c0014;
	public static final int circle_back = 0x7f0c0015;
	public static final int city_item_name = 0x7f0c0016;
	public static final int city_item_name_back = 0x7f0c0017;
	public static final int city_list_back = 0x7f0c0018;
	public static final int city_list_back_color = 0x7f0c0019;
	public static final int city_list_item_click = 0x7f0c001a;
	public static final int clickback = 0x7f0c001b;
	public static final int darkGray = 0x7f0c001c;
	public static final int darknight = 0x7f0c001d;
	public static final int date_back = 0x7f0c001e;
	/**
	 * The nine default_*_indicator_* fields form one unbroken run of values, 0x7f0c001f through
	 * 0x7f0c0027, matching their adjacent names.
	 */
	public static final int default_circle_indicator_fill_color = 0x7f0c001f;
	public static final int default_circle_indicator_page_color = 0x7f0c0020;
	public static final int default_circle_indicator_stroke_color = 0x7f0c0021;
	public static final int default_line_indicator_selected_color = 0x7f0c0022;
	public static final int default_line_indicator_unselected_color = 0x7f0c0023;
	public static final int default_title_indicator_footer_color = 0x7f0c0024;
	public static final int default_title_indicator_selected_color = 0x7f0c0025;
	public static final int default_title_indicator_text_color = 0x7f0c0026;
	public static final int default_underline_indicator_selected_color = 0x7f0c0027;
	/**
	 * The nine design_ names hold the contiguous values 0x7f0c0028 to 0x7f0c0030: seven design_fab
	 * entries, then the snackbar entry, then the text-input entry.
	 */
	public static final int design_fab_shadow_end_color = 0x7f0c0028;
	public static final int design_fab_shadow_mid_color = 0x7f0c0029;
	public static final int design_fab_shadow_start_color = 0x7f0c002a;
	public static final int design_fab_stroke_end_inner_color = 0x7f0c002b;
	public static final int design_fab_stroke_end_outer_color = 0x7f0c002c;
	public static final int design_fab_stroke_top_inner_color = 0x7f0c002d;
	public static final int design_fab_stroke_top_outer_color = 0x7f0c002e;
	public static final int design_snackbar_background_color = 0x7f0c002f;
	public static final int design_textinput_error_color = 0x7f0c0030;
	public static final int dim_foreground_disabled_material_dark = 0x7f0c0031;
	public static final int dim_foreground_disabled_material_light = 0x7f0c0032;
	public static final int dim_foreground_material_dark = 0x7f0c0033;
	public static final int dim_foreground_material_light = 0x7f0c0034;
	public static final int dusk = 0x7f0c0035;
	public static final int edit_back = 0x7f0c0036;
	public static final int foreground_material_dark = 0x7f0c0037;
	public static final int foreground_material_light = 0x7f0c0038;
	public static final int highlighted_text_material_dark = 0x7f0c0039;
	public static final int highlighted_text_material_light = 0x7f0c003a;
	public static final int hint_foreground_material_dark = 0x7f0c003b;
	public static final int hint_foreground_material_light = 0x7f0c003c;
	public static final int lightGray = 0x7f0c003d;
	public static final int material_blue_grey_800 = 0x7f0c003e;
	public static final int material_blue_grey_900 = 0x7f0c003f;
	public static final int material_blue_grey_950 = 0x7f0c0040;
	public static final int material_deep_teal_200 = 0x7f0c0041;
	public static final int material_deep_teal_500 = 0x7f0c0042;
	public static final int material_grey_100 = 0x7f0c0043;
	public static final int material_grey_300 = 0x7f0c0044;
	public static final int material_grey_50 = 0x7f0c0045;
	public static final int material_grey_600 = 0x7f0c0046;
	public static final int material_grey_800 = 0x7f0c0047;
	public static final int material_grey_850 = 0x7f0c0048;
	public static final int material_grey_900 = 0x7f0c0049;
	public static final int morning = 0x7f0c004a;
	public static final int night = 0x7f0c004b;
	public static final int noon = 0x7f0c004c;
	public static final int primary_dark_material_dark = 0x7f0c004d;
	public static final int primary_dark_material_light = 0x7f0c004e;
	public static final int primary_material_dark = 0x7f0c004f;
	public static final int primary_material_light = 0x7f0c0050;
	public static final int primary_text_default_material_dark = 0x7f0c0051;
	public static final int primary_text_default_material_light = 0x7f0c0052;
	public static final int primary_text_disabled_material_dark = 0x7f0c0053;
	public static final int primary_text_disabled_material_light = 0x7f0c0054;
	public static final int ripple_material_dark = 0x7f0c0055;
	public static final int ripple_material_light = 0x7f0c0056;
	public static final int secondary_text_default_material_dark = 0x7f0c0057;
	public static final int secondary_text_default_material_light = 0x7f0c0058;
	public static final int secondary_text_disabled_material_dark = 0x7f0c0059;
	public static final int secondary_text_disabled_material_light = 0x7f0c005a;
	public static final int select_city_back = 0x7f0c005b;
	public static final int select_city_item_back = 0x7f0c005c;
	public static final int select_city_item_stroke = 0x7f0c005d;
	public static final int select_city_search_cancel_color = 0x7f0c005e;
	public static final int select_city_search_text_color = 0x7f0c005f;
	public static final int sharebackcolor = 0x7f0c0060;
	public static final int splash_back_color = 0x7f0c0061;
	/**
	 * Neighbouring names need not have neighbouring values. This line is 0x7f0c0062 and the next
	 * is 0x7f0c0063, but switch_thumb_material_dark two lines down jumps to 0x7f0c008a. Two lines
	 * after that, the run resumes at 0x7f0c0064.
	 */
	public static final int switch_thumb_disabled_material_dark = 0x7f0c0062;
	public static final int switch_thumb_disabled_material_light = 0x7f0c0063;
	public static final int switch_thumb_material_dark = 0x7f0c008a;
	public static final int switch_thumb_material_light = 0x7f0c008b;
	public static final int switch_thumb_normal_material_dark = 0x7f0c0064;
	public static final int switch_thumb_normal_material_light = 0x7f0c0065;
	public static final int tb_munion_item_force = 0x7f0c0066;
	public static final int transparent = 0x7f0c0067;
	public static final int transparentdelete = 0x7f0c0068;
	/**
	 * The thirteen umeng_socialize_ fields hold the unbroken run 0x7f0c0069 through 0x7f0c0075, so
	 * their order of value matches their order of name.
	 */
	public static final int umeng_socialize_color_group = 0x7f0c0069;
	public static final int umeng_socialize_comments_bg = 0x7f0c006a;
	public static final int umeng_socialize_divider = 0x7f0c006b;
	public static final int umeng_socialize_edit_bg = 0x7f0c006c;
	public static final int umeng_socialize_grid_divider_line = 0x7f0c006d;
	public static final int umeng_socialize_list_item_bgcolor = 0x7f0c006e;
	public static final int umeng_socialize_list_item_textcolor = 0x7f0c006f;
	public static final int umeng_socialize_text_friends_list = 0x7f0c0070;
	public static final int umeng_socialize_text_share_content = 0x7f0c0071;
	public static final int umeng_socialize_text_time = 0x7f0c0072;
	public static final int umeng_socialize_text_title = 0x7f0c0073;
	public static final int umeng_socialize_text_ucenter = 0x7f0c0074;
	public static final int umeng_socialize_ucenter_bg = 0x7f0c0075;
	/**
	 * Eight of the vpi__ fields run from 0x7f0c0076 to 0x7f0c007d. The two vpi__ theme fields
	 * below them take 0x7f0c008c and 0x7f0c008d, the two largest values in the class.
	 */
	public static final int vpi__background_holo_dark = 0x7f0c0076;
	public static final int vpi__background_holo_light = 0x7f0c0077;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0c0078;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0c0079;
	public static final int vpi__bright_foreground_holo_dark = 0x7f0c007a;
	public static final int vpi__bright_foreground_holo_light = 0x7f0c007b;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0c007c;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0c007d;
	public static final int vpi__dark_theme = 0x7f0c008c;
	public static final int vpi__light_theme = 0x7f0c008d;
	public static final int weather_buttom_color = 0x7f0c007e;
	/**
	 * Last field of the 0x0000 to 0x007f run: 0x7f0c007f, which is 2131492991 in decimal. The
	 * fourteen larger values, 0x0080 to 0x008d, are spread through the list above rather than
	 * placed at the end.
	 */
	public static final int white = 0x7f0c007f;
}
