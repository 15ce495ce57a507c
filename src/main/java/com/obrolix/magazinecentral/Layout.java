/*
 * Declares named int constants under the 0x7f03 prefix; the 85 fields take every value from
 * 0x7f030000 to 0x7f030054 exactly once, so no two names collide. There are no methods and no
 * shared mutable state. Declarations are grouped loosely by topic rather than by value. Some
 * literals use upper-case hex digits, which Java reads the same as lower case.
 */
package com.obrolix.magazinecentral;

public final class Layout {

	/**
	 * The 21 abs__ layouts are declared in value order, 0x7f030000 through 0x7f030014, with no
	 * gap.
	 */
	public static final int abs__action_bar_home=0x7f030000;
	public static final int abs__action_bar_tab=0x7f030001;
	public static final int abs__action_bar_tab_bar_view=0x7f030002;
	public static final int abs__action_bar_title_item=0x7f030003;
	public static final int abs__action_menu_item_layout=0x7f030004;
	public static final int abs__action_menu_layout=0x7f030005;
	public static final int abs__action_mode_bar=0x7f030006;
	public static final int abs__action_mode_close_item=0x7f030007;
	public static final int abs__activity_chooser_view=0x7f030008;
	public static final int abs__activity_chooser_view_list_item=0x7f030009;
	public static final int abs__list_menu_item_checkbox=0x7f03000a;
	public static final int abs__list_menu_item_icon=0x7f03000b;
	public static final int abs__list_menu_item_radio=0x7f03000c;
	public static final int abs__popup_menu_item_layout=0x7f03000d;
	public static final int abs__screen_action_bar=0x7f03000e;
	public static final int abs__screen_action_bar_overlay=0x7f03000f;
	public static final int abs__screen_simple=0x7f030010;
	public static final int abs__screen_simple_overlay_action_mode=0x7f030011;
	public static final int abs__search_dropdown_item_icons_2line=0x7f030012;
	public static final int abs__search_view=0x7f030013;
	public static final int abs__simple_dropdown_hint=0x7f030014;

	public static final int main=0x7f030034;

	public static final int flow_unit=0x7f03002c;
	public static final int grid_layout=0x7f03002d;
	public static final int grid_unit=0x7f03002e;

	public static final int thumb_unit=0x7f03004d;

	/**
	 * thumb_layout (0x7f03004c) sits one below thumb_unit (0x7f03004d) but is declared after it.
	 * base_thumb_unit further down is a third, separate value, 0x7f030020.
	 */
	public static final int thumb_layout=0x7f03004c;

	public static final int whats_new_layout=0x7f030052;

	public static final int interactive_view=0x7f030032;
	public static final int audio_interactive_view=0x7f03001f;

	public static final int multimedia_list_item=0x7f03003d;


	public static final int clip_share_layout=0x7f030022;

	public static final int options_activity = 0x7f03003e;

	/**
	 * activity_launcher here is 0x7f030018, while MenuResources.activity_launcher is 0x7f0e0002.
	 * Same name, different type byte, so the two values are not interchangeable.
	 */
	public static final int activity_launcher=0x7f030018;
	/**
	 * activity_custom_web (0x7f030017) and custom_web_activity (0x7f030027) are two separate
	 * layouts. MenuResources repeats both names with its own 0x7f0e values.
	 */
	public static final int activity_custom_web=0x7f030017;
	public static final int activity_post_message=0x7f030019;
	public static final int activity_sample=0x7f03001a;
	public static final int activity_social_web=0x7f03001b;
	public static final int activity_view_issue=0x7f03001c;
	public static final int whatsnew_thumb_land=0x7f030053;


	/**
	 * Both horizontal/vertical pairs use adjacent values with vertical one above horizontal:
	 * action_item at 0x...15 and 0x...16, popup at 0x...40 and 0x...41.
	 */
	public static final int action_item_horizontal=0x7f030015;
	public static final int action_item_vertical=0x7f030016;
	public static final int arc_menu=0x7f03001e;
	public static final int popup_horizontal=0x7f030040;
	public static final int popup_vertical=0x7f030041;
	public static final int ray_menu=0x7f030042;

	// Webview
	public static final int activity_web=0x7f03001d;
	public static final int enrollment_form = 0x7f03002a;

	public static final int user_activity = 0x7f03004f;
	public static final int signup_layout = 0x7f030048;
	// Custom web view
	public static final int custom_web_activity=0x7f030027;

	/**
	 * multimedi_list_activity (0x7f03003c) and multimedia_list_item (0x7f03003d) are distinct
	 * neighbouring values, so a reference must use the field name exactly as declared.
	 */
	public static final int multimedi_list_activity=0x7f03003c;

	//Help
	public static final int help_guide_activity=0x7F030030;
	//Settings
	public static final int settings_activity=0x7F030045;
	public static final int restore_activity=0x7F030043;

	public static final int sherlock_spinner_dropdown_item=0x7f030046;
	public static final int sherlock_spinner_item=0x7f030047;
	public static final int com_facebook_activity_layout=0x7f030023;
	public static final int com_facebook_login_fragment=0x7f030024;
	public static final int com_facebook_tooltip_bubble=0x7f030025;

	public static final int help_fragment=0x7F03002F;
	public static final int faq_activity=0x7F03002B;

	public static final int download_unit=0x7F030028;
	public static final int mcbutton=0x7f030035;
	/**
	 * spinner_images, spinner_layout and spinner_plain_layout hold the consecutive values
	 * 0x7f030049 to 0x7f03004b, even though they are declared apart.
	 */
	public static final int spinner_layout=0x7f03004a;
	public static final int spinner_images=0x7f030049;

    public static final int custom_toast=0x7f030026;
    public static final int spinner_plain_layout=0x7f03004b;

	public static final int toc_unit=0x7F03004E;

	/**
	 * The six messenger button layouts run 0x7f030036 to 0x7f03003b in the order declared.
	 */
	public static final int messenger_button_send_blue_large=0x7f030036;
	public static final int messenger_button_send_blue_round=0x7f030037;
	public static final int messenger_button_send_blue_small=0x7f030038;
	public static final int messenger_button_send_white_large=0x7f030039;
	public static final int messenger_button_send_white_round=0x7f03003a;
	public static final int messenger_button_send_white_small=0x7f03003b;
	//bookmark
	public static final int bookmark_layout=0x7f030021;
	public static final int empty_multimedia_item=0x7f030029;
	public static final int play_video_in_webview=0x7f03003F;
	public static final int youtube=0x7f030054;
	public static final int video_player=0x7f030051;

	public static final int search_list_layout=0x7f030044;
	public static final int values=0x7f030050;

	public static final int base_thumb_unit=0x7f030020;
	/**
	 * landscape_base_thumb_unit (0x7f030033) is a separate value from base_thumb_unit
	 * (0x7f030020), not an offset of it.
	 */
	public static final int landscape_base_thumb_unit=0x7f030033;

	/**
	 * horiz_separator is declared last but holds 0x7f030031; the highest value, 0x7f030054,
	 * belongs to youtube.
	 */
	public static final int horiz_separator=0x7f030031;



}
