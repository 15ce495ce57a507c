/*
 * Integer IDs of color resources, grouped by name prefix. No two names share a value, and listing
 * order differs from value order, so code must refer to each color by name.
 */
package com.obrolix.magazinecentral;

public final class ColorResources {

	/**
	 * Each abs__ entry comes in a holo_dark and holo_light pair whose values are adjacent, with
	 * dark one lower.
	 */
	public static final int abs__background_holo_dark = 0x7f08000d;
	public static final int abs__background_holo_light = 0x7f08000e;
	public static final int abs__bright_foreground_disabled_holo_dark = 0x7f080011;
	public static final int abs__bright_foreground_disabled_holo_light = 0x7f080012;
	public static final int abs__bright_foreground_holo_dark = 0x7f08000f;
	public static final int abs__bright_foreground_holo_light = 0x7f080010;
	public static final int abs__primary_text_disable_only_holo_dark = 0x7f080029;
	public static final int abs__primary_text_disable_only_holo_light = 0x7f08002a;
	public static final int abs__primary_text_holo_dark = 0x7f08002b;
	public static final int abs__primary_text_holo_light = 0x7f08002c;
	/**
	 * The com_facebook_ group holds the thirteen lowest values but is listed alphabetically. In
	 * value order it runs blue, then likeview_text_color, then likeboxcountview_border_color, and
	 * so on.
	 */
	public static final int com_facebook_blue = 0x7f080000;
	public static final int com_facebook_button_background_color = 0x7f080005;
	public static final int com_facebook_button_background_color_disabled = 0x7f080006;
	public static final int com_facebook_button_background_color_pressed = 0x7f080007;
	public static final int com_facebook_button_like_background_color_selected = 0x7f080008;
	public static final int com_facebook_button_login_silver_background_color = 0x7f080009;
	public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f08000a;
	public static final int com_facebook_button_send_background_color = 0x7f08000b;
	public static final int com_facebook_button_send_background_color_pressed = 0x7f08000c;
	public static final int com_facebook_likeboxcountview_border_color = 0x7f080002;
	public static final int com_facebook_likeboxcountview_text_color = 0x7f080003;
	public static final int com_facebook_likeview_text_color = 0x7f080001;
	public static final int com_facebook_share_button_text_color = 0x7f080004;
	public static final int default_button = 0x7f080027;
	/**
	 * The default_ indicator colors take consecutive values in listing order, from
	 * circle_indicator_fill_color to underline_indicator_selected_color. default_button sits apart
	 * from them.
	 */
	public static final int default_circle_indicator_fill_color = 0x7f08001b;
	public static final int default_circle_indicator_page_color = 0x7f08001c;
	public static final int default_circle_indicator_stroke_color = 0x7f08001d;
	public static final int default_line_indicator_selected_color = 0x7f08001e;
	public static final int default_line_indicator_unselected_color = 0x7f08001f;
	public static final int default_title_indicator_footer_color = 0x7f080020;
	public static final int default_title_indicator_selected_color = 0x7f080021;
	public static final int default_title_indicator_text_color = 0x7f080022;
	public static final int default_underline_indicator_selected_color = 0x7f080023;
	/**
	 * green, red, tocText and white have no prefix. Together with default_button they fill the
	 * values between the indicator block and the abs__ primary_text entries.
	 */
	public static final int green = 0x7f080026;
	public static final int red = 0x7f080025;
	public static final int tocText = 0x7f080028;
	/**
	 * The vpi__ entries also come in dark and light pairs with adjacent values, dark one lower.
	 * The theme pair holds the two highest values in the class.
	 */
	public static final int vpi__background_holo_dark = 0x7f080013;
	public static final int vpi__background_holo_light = 0x7f080014;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f080017;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f080018;
	public static final int vpi__bright_foreground_holo_dark = 0x7f080015;
	public static final int vpi__bright_foreground_holo_light = 0x7f080016;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f080019;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f08001a;
	public static final int vpi__dark_theme = 0x7f08002d;
	public static final int vpi__light_theme = 0x7f08002e;
	public static final int white = 0x7f080024;
}
