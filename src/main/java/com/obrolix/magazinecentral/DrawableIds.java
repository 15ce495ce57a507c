/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, each as a static
 * final compile-time constant. Every value lies in the 0x7f02NNNN block. Most are written in hex,
 * and the few written in decimal fall in the same block. For example, 2130837721 minus 0x7f020000
 * (2130837504) is 217, so pinterest is 0x7f0200d9. Lines are grouped by theme, not by value, so
 * their order says little about the numbers. Each value must match the packaged resource table, or
 * a lookup loads the wrong drawable or throws Resources.NotFoundException.
 */
package com.obrolix.magazinecentral;

/**
 * Being compile-time constants, these values are copied into each class that reads them, so a
 * change here reaches compiled callers only when they are rebuilt.
 */
public final class DrawableIds {
 /**
  * The abs__ block runs one step per line across these 112 lines, from 0x0000 at
  * abs__ab_bottom_solid_dark_holo to 0x006f at abs__toast_frame. A dropped or reordered line shows
  * up as a break in that sequence.
  */
 public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
 public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
 public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
 public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
 public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
 public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
 public static final int abs__ab_share_pack_holo_light = 0x7f020006;
 public static final int abs__ab_solid_dark_holo = 0x7f020007;
 public static final int abs__ab_solid_light_holo = 0x7f020008;
 public static final int abs__ab_solid_shadow_holo = 0x7f020009;
 public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
 public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
 public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
 public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
 public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
 public static final int abs__ab_transparent_light_holo = 0x7f02000f;
 public static final int abs__activated_background_holo_dark = 0x7f020010;
 public static final int abs__activated_background_holo_light = 0x7f020011;
 public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
 public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
 public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
 public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
 public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
 public static final int abs__btn_cab_done_holo_light = 0x7f020017;
 public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
 public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
 public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
 public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
 public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
 public static final int abs__cab_background_top_holo_light = 0x7f02001d;
 public static final int abs__ic_ab_back_holo_dark = 0x7f02001e;
 public static final int abs__ic_ab_back_holo_light = 0x7f02001f;
 public static final int abs__ic_cab_done_holo_dark = 0x7f020020;
 public static final int abs__ic_cab_done_holo_light = 0x7f020021;
 public static final int abs__ic_clear = 0x7f020022;
 public static final int abs__ic_clear_disabled = 0x7f020023;
 public static final int abs__ic_clear_holo_light = 0x7f020024;
 public static final int abs__ic_clear_normal = 0x7f020025;
 public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020026;
 public static final int abs__ic_clear_search_api_holo_light = 0x7f020027;
 public static final int abs__ic_commit_search_api_holo_dark = 0x7f020028;
 public static final int abs__ic_commit_search_api_holo_light = 0x7f020029;
 public static final int abs__ic_go = 0x7f02002a;
 public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;
 public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;
 public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;
 public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;
 public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;
 public static final int abs__ic_menu_share_holo_dark = 0x7f020030;
 public static final int abs__ic_menu_share_holo_light = 0x7f020031;
 public static final int abs__ic_search = 0x7f020032;
 public static final int abs__ic_search_api_holo_light = 0x7f020033;
 public static final int abs__ic_voice_search = 0x7f020034;
 public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;
 public static final int abs__item_background_holo_dark = 0x7f020036;
 public static final int abs__item_background_holo_light = 0x7f020037;
 public static final int abs__list_activated_holo = 0x7f020038;
 public static final int abs__list_divider_holo_dark = 0x7f020039;
 public static final int abs__list_divider_holo_light = 0x7f02003a;
 public static final int abs__list_focused_holo = 0x7f02003b;
 public static final int abs__list_longpressed_holo = 0x7f02003c;
 public static final int abs__list_pressed_holo_dark = 0x7f02003d;
 public static final int abs__list_pressed_holo_light = 0x7f02003e;
 public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;
 public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;
 public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;
 public static final int abs__list_selector_disabled_holo_light = 0x7f020042;
 public static final int abs__list_selector_holo_dark = 0x7f020043;
 public static final int abs__list_selector_holo_light = 0x7f020044;
 public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;
 public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;
 public static final int abs__progress_bg_holo_dark = 0x7f020047;
 public static final int abs__progress_bg_holo_light = 0x7f020048;
 public static final int abs__progress_horizontal_holo_dark = 0x7f020049;
 public static final int abs__progress_horizontal_holo_light = 0x7f02004a;
 public static final int abs__progress_medium_holo = 0x7f02004b;
 public static final int abs__progress_primary_holo_dark = 0x7f02004c;
 public static final int abs__progress_primary_holo_light = 0x7f02004d;
 public static final int abs__progress_secondary_holo_dark = 0x7f02004e;
 public static final int abs__progress_secondary_holo_light = 0x7f02004f;
 public static final int abs__search_dropdown_dark = 0x7f020050;
 public static final int abs__search_dropdown_light = 0x7f020051;
 public static final int abs__spinner_48_inner_holo = 0x7f020052;
 public static final int abs__spinner_48_outer_holo = 0x7f020053;
 public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
 public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
 public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
 public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
 public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
 public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
 public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
 public static final int abs__spinner_ab_holo_light = 0x7f02005b;
 public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
 public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
 public static final int abs__tab_indicator_ab_holo = 0x7f02005e;
 public static final int abs__tab_selected_focused_holo = 0x7f02005f;
 public static final int abs__tab_selected_holo = 0x7f020060;
 public static final int abs__tab_selected_pressed_holo = 0x7f020061;
 public static final int abs__tab_unselected_pressed_holo = 0x7f020062;
 public static final int abs__textfield_search_default_holo_dark = 0x7f020063;
 public static final int abs__textfield_search_default_holo_light = 0x7f020064;
 public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;
 public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;
 public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;
 public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;
 public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;
 public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;
 public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;
 public static final int abs__textfield_searchview_holo_light = 0x7f02006c;
 public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;
 public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;
 public static final int abs__toast_frame = 0x7f02006f;
 /**
  * The com_facebook_ entries start at 0x008f and go up one per line to 0x00a0. The composer_ lines
  * then take 0x00a1 through 0x00a6. The range from 0x0070 to 0x008e between the two blocks is
  * filled by names listed further down.
  */
 public static final int com_facebook_button_background = 0x7f02008f;
 public static final int com_facebook_button_icon = 0x7f020090;
 public static final int com_facebook_button_like_background = 0x7f020091;
 public static final int com_facebook_button_like_icon_selected = 0x7f020092;
 public static final int com_facebook_button_login_silver_background = 0x7f020093;
 public static final int com_facebook_button_send_background = 0x7f020094;
 public static final int com_facebook_button_send_icon = 0x7f020095;
 public static final int com_facebook_close = 0x7f020096;
 public static final int com_facebook_profile_picture_blank_portrait = 0x7f020097;
 public static final int com_facebook_profile_picture_blank_square = 0x7f020098;
 public static final int com_facebook_tooltip_black_background = 0x7f020099;
 public static final int com_facebook_tooltip_black_bottomnub = 0x7f02009a;
 public static final int com_facebook_tooltip_black_topnub = 0x7f02009b;
 public static final int com_facebook_tooltip_black_xout = 0x7f02009c;
 public static final int com_facebook_tooltip_blue_background = 0x7f02009d;
 public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02009e;
 public static final int com_facebook_tooltip_blue_topnub = 0x7f02009f;
 public static final int com_facebook_tooltip_blue_xout = 0x7f0200a0;
 public static final int composer_button = 0x7f0200a1;
 public static final int composer_button_normal = 0x7f0200a2;
 public static final int composer_button_pressed = 0x7f0200a3;
 public static final int composer_icn_plus = 0x7f0200a4;
 public static final int composer_icn_plus_normal = 0x7f0200a5;
 public static final int composer_icn_plus_pressed = 0x7f0200a6;

/**
 * 2130837721 is 0x7f0200d9. It sits between photoframe at 0x00d8 and play at 0x00da.
 */
public static final int pinterest=2130837721;
public static final int add_bookmark = 0x7f020073;
/**
 * pause is 2130837718, or 0x7f0200d6. play is 2130837722, or 0x7f0200da. Together with pause_audio
 * at 0x00d7 and play98 at 0x00db, they show that the decimal and hex lines share one numbering.
 */
public static final int pause=2130837718;
public static final int play=2130837722;
 /**
  * 0x0070 is the first value after the abs__ block ends at 0x006f.
  */
 public static final int action_bar_holo_dark_style =  0x7f020070;
/**
 * 2130837695 is 0x7f0200bf. That comes right after ins_4 at 0x00be and before
 * list_selection_background at 0x00c0.
 */
public static final int linkedin=2130837695;
 /**
  * border and border_selected are 0x007d and 0x007e. button_green, listed between them, is 0x007f,
  * and button_green_click is 0x0080 near the end of the class.
  */
 public static final int border = 0x7f02007d;
public static final int button_green=0x7f02007f;
 public static final int border_selected = 0x7f02007e;
/**
 * buynow and the decimal c_ lines are buynow 0x81, c_email 0x82, c_facebook 0x83, c_linkedin 0x84,
 * c_share 0x86, c_tumblr 0x88 and c_twitter 0x89, all under 0x7f0200. The skipped 0x85 and 0x87
 * are c_pinterest and c_share_clicked, which are written in hex further down.
 */
public static final int buynow=2130837633;
public static final int c_email=2130837634;
public static final int c_facebook=2130837635;
public static final int c_linkedin=2130837636;
public static final int c_share=2130837638;
public static final int c_tumblr=2130837640;
public static final int c_twitter=2130837641;
 public static final int clip_icon = 0x7f02008d;
 public static final int bookmark_icon = 0x7f02007c;

/**
 * 2130837672 is 0x7f0200a8. It lies right after coverpage at 0x00a7 and before dm_not_selected at
 * 0x00a9.
 */
public static final int dashed_border = 2130837672;
 public static final int close = 0x7f02008e;
 public static final int clear = 0x7f02008c;

public static final int email=0x7f0200ae;
public static final int facebook_icon=0x7f0200af;
/**
 * ins_1 to ins_4 hold the consecutive IDs 0x00bb through 0x00be. The class keeps no rule that they
 * stay consecutive, so stepping from ins_1 by adding 1 relies on the resource table alone.
 */
public static final int ins_1=0x7f0200bb;
public static final int ins_2=0x7f0200bc;
public static final int ins_3=0x7f0200bd;
public static final int ins_4=0x7f0200be;
/**
 * twitter_icon at 0x0100 is the first value whose low part needs more than one byte. tumblr,
 * listed further down, is 0x00ff, just below it.
 */
public static final int twitter_icon=0x7f020100;

 public static final int login_bg=0x7f0200c1;
 public static final int popup=0x7f0200de;
 public static final int multimedia_top_bg=0x7f0200d5;
 public static final int multimedia_bg1=0x7f0200d4;

public static final int stub=0x7f0200f4;
public static final int toolbar_icon_maximize=0x7f0200fb;
public static final int toolbar_icon_minimize=0x7f0200fc;
public static final int search=0x7f0200e8;
/**
 * Similar names hold distinct IDs, so one cannot stand in for another. For example, home is 0x00b3
 * and ic_home is 0x00b5. app_logo is 0x0075 and logo is 0x00c2. app_icon is 0x0074, ic_launcher is
 * 0x00b6 and icon is 0x00b7.
 */
public static final int home=0x7f0200b3;
public static final int app_logo=0x7f020075;
public static final int app_icon=0x7f020074;
public static final int icon_multimedia=0x7f0200b8;
public static final int download_manager_bg=0x7f0200ad;
public static final int bgview=0x7f020078;
/**
 * dm_selected is 0x00aa and dm_not_selected is 0x00a9, one apart. Swapping the two values here
 * would swap which drawable each name loads, and nothing would report an error.
 */
public static final int dm_selected = 0x7f0200aa;
public static final int dm_not_selected = 0x7f0200a9;
public static final int tumblr = 0x7f0200ff;
public static final int gridview = 0x7f0200b2;
public static final int thumbview = 0x7f0200f8;
public static final int toc = 0x7f0200f9;
public static final int c_pinterest=0x7f020085;
/**
 * In these two pairs the _clicked ID is one above its base name: c_share is 0x0086 and
 * c_share_clicked is 0x0087, and ck is 0x008a and ck_clicked is 0x008b.
 */
public static final int c_share_clicked=0x7f020087;
public static final int ck=0x7f02008a;
public static final int ck_clicked=0x7f02008b;
public static final int more = 0x7f0200d3;
public static final int down = 0x7f0200ac;
public static final int black_bg = 0x7f020079;
public static final int image_background = 0x7f0200b9;
public static final int info_bg = 0x7f0200ba;
/**
 * toolbar_icon_back, _maximize, _minimize and _next are numbered together as 0x00fa to 0x00fd,
 * even though they are listed apart.
 */
public static final int toolbar_icon_back = 0x7f0200fa;
public static final int toolbar_icon_next = 0x7f0200fd;
/**
 * signup is 0x00f1 and signup_clicked is 0x00f3. The 0x00f2 between them is signup_button near the
 * end of the class, and signin_button is 0x00f0.
 */
public static final int signup = 0x7f0200f1;
public static final int signup_clicked = 0x7f0200f3;
public static final int done_border = 0x7f0200ab;
public static final int post_border = 0x7f0200df;
public static final int right_arrow = 0x7f0200e4;

public static final int coverpage=0x7f0200a7;
public static final int tab_button=0x7f0200f5;
public static final int search_background=0x7f0200e9;

public static final int list_selection_background=0x7f0200c0;

/**
 * The vpi__ lines take 0x0101 through 0x0107 in listing order. wait, at 0x0108, is the highest
 * value in the class.
 */
public static final int vpi__tab_indicator=0x7f020101;
public static final int vpi__tab_selected_focused_holo=0x7f020102;
public static final int vpi__tab_selected_holo=0x7f020103;
public static final int vpi__tab_selected_pressed_holo=0x7f020104;
public static final int vpi__tab_unselected_focused_holo=0x7f020105;
public static final int vpi__tab_unselected_holo=0x7f020106;
public static final int vpi__tab_unselected_pressed_holo=0x7f020107;
 public static final int wait = 0x7f020108;

/**
 * selector_background is 0x00ea and selector_text_color is 0x00eb. settings_click is 0x00ed and
 * settings_non_click is 0x00ee. settings_button sits between the two pairs at 0x00ec.
 */
public static final int selector_text_color=0x7f0200eb;
public static final int selector_background=0x7f0200ea;
public static final int settings_click=0x7f0200ed;
public static final int settings_non_click=0x7f0200ee;

/**
 * rounded_corner_top is 0x00e7 and is listed before rounded_corner_bottom, which is 0x00e6.
 * rounded_corner itself is 0x00e5 near the end.
 */
public static final int rounded_corner_top=0x7f0200e7;

public static final int rounded_corner_bottom=0x7f0200e6;
public static final int push_button_text_color=0x7f0200e3;
public static final int push_button_background=0x7f0200e2;
/**
 * The nine messenger_ entries fill 0x00ca through 0x00d2 with none skipped, though not in line
 * order. For example, bubble_large_blue is the lowest at 0x00ca, and button_white_bg_selector is
 * the highest at 0x00d2.
 */
public static final int messenger_button_white_bg_round=0x7f0200d1;
public static final int messenger_button_send_round_shadow=0x7f0200d0;
public static final int messenger_button_blue_bg_round=0x7f0200ce;
public static final int messenger_button_blue_bg_selector=0x7f0200cf;
public static final int messenger_button_white_bg_selector=0x7f0200d2;
public static final int messenger_bubble_large_white=0x7f0200cb;
public static final int messenger_bubble_large_blue=0x7f0200ca;
public static final int messenger_bubble_small_white=0x7f0200cd;
public static final int messenger_bubble_small_blue=0x7f0200cc;
public static final int signin_button = 0x7f0200f0;
public static final int push_button = 0x7f0200e1;
public static final int settings_button = 0x7f0200ec;

 /**
  * pause_audio (0x00d7) and play_audio (0x00dc) are separate IDs from pause (0x00d6) and play
  * (0x00da), so the two pairs load different drawables.
  */
 public static final int play98 = 0x7f0200db;
 public static final int thumbs_icon = 0x7f0200f7;
 public static final int pause_audio = 0x7f0200d7;
 public static final int play_audio = 0x7f0200dc;
public static final int post_button = 0x7f0200e0;

/**
 * From here to the end of the class, entries are listed in ascending value order, from 0x0071 at
 * action_item_btn to 0x00fe at transparent_border.
 */
public static final int action_item_btn = 0x7f020071;
public static final int action_item_selected = 0x7f020072;
public static final int arrow_down = 0x7f020076;
public static final int arrow_up = 0x7f020077;
public static final int boca_life_logo = 0x7f02007a;
public static final int bookmark = 0x7f02007b;
public static final int button_green_click = 0x7f020080;
public static final int gradient_layout_bottom = 0x7f0200b0;
public static final int gradient_layout_top = 0x7f0200b1;
public static final int ic_action_search = 0x7f0200b4;
public static final int ic_home = 0x7f0200b5;
public static final int ic_launcher = 0x7f0200b6;
public static final int icon = 0x7f0200b7;
public static final int logo = 0x7f0200c2;
public static final int menu_cancel = 0x7f0200c3;
public static final int menu_down_arrow = 0x7f0200c4;
public static final int menu_eraser = 0x7f0200c5;
public static final int menu_info = 0x7f0200c6;
public static final int menu_ok = 0x7f0200c7;
public static final int menu_search = 0x7f0200c8;
public static final int menu_up_arrow = 0x7f0200c9;
public static final int photoframe = 0x7f0200d8;
public static final int play_icon_small = 0x7f0200dd;
public static final int rounded_corner = 0x7f0200e5;
public static final int share = 0x7f0200ef;
public static final int signup_button = 0x7f0200f2;
public static final int thumb_layout_background = 0x7f0200f6;
public static final int transparent_border = 0x7f0200fe;

}
