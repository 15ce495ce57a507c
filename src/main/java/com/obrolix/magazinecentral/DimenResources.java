/*
 * Holds the integer IDs of the app's dimension resources as static final int constants. Android's
 * Resources methods, such as getDimensionPixelSize, take an int ID of this form. Every value has
 * the form 0x7f09NNNN, and the low parts run from 0x0000 to 0x0032 with each appearing exactly
 * once, so the 51 constants cover that range without a gap. Nothing is computed at run time. Each
 * value must equal the ID that the packaged resource table gives the same-named dimension, or a
 * lookup returns a different dimension or throws Resources.NotFoundException.
 */
package com.obrolix.magazinecentral;

/**
 * Each field has a constant initializer, which makes it a compile-time constant that javac copies
 * into every class reading it. A changed value here therefore reaches already compiled callers
 * only after they are rebuilt.
 */
public final class DimenResources {
 public static final int abs__action_bar_default_height = 0x7f090014;
 public static final int abs__action_bar_icon_vertical_padding = 0x7f090015;
 public static final int abs__action_bar_subtitle_bottom_margin = 0x7f090019;
 public static final int abs__action_bar_subtitle_text_size = 0x7f090017;
 public static final int abs__action_bar_subtitle_top_margin = 0x7f090018;
 public static final int abs__action_bar_title_text_size = 0x7f090016;
 public static final int abs__action_button_min_width = 0x7f09001a;
 public static final int abs__config_prefDialogWidth = 0x7f090013;
 public static final int abs__dialog_min_width_major = 0x7f090020;
 public static final int abs__dialog_min_width_minor = 0x7f090021;
 public static final int abs__dropdownitem_icon_width = 0x7f09001d;
 public static final int abs__dropdownitem_text_padding_left = 0x7f09001b;
 public static final int abs__dropdownitem_text_padding_right = 0x7f09001c;
 public static final int abs__search_view_preferred_width = 0x7f09001f;
 public static final int abs__search_view_text_min_width = 0x7f09001e;
 public static final int default_circle_indicator_radius = 0x7f090022;
 public static final int default_circle_indicator_stroke_width = 0x7f090023;
 public static final int default_line_indicator_gap_width = 0x7f090025;
 public static final int default_line_indicator_line_width = 0x7f090024;
 public static final int default_line_indicator_stroke_width = 0x7f090026;
 public static final int default_title_indicator_clip_padding = 0x7f090027;
 public static final int default_title_indicator_footer_indicator_height = 0x7f090029;
 public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f09002a;
 public static final int default_title_indicator_footer_line_height = 0x7f090028;
 public static final int default_title_indicator_footer_padding = 0x7f09002b;
 public static final int default_title_indicator_text_size = 0x7f09002c;
 public static final int default_title_indicator_title_padding = 0x7f09002d;
 public static final int default_title_indicator_top_padding = 0x7f09002e;

/**
 * These two take the highest low parts in the class, 0x0031 and 0x0032, so the next unused one is
 * 0x0033. The unindented lines use the same numbering as the rest.
 */
public static final int tocPagerHeight=0x7f090031;
public static final int thumbsPagerHeight=0x7f090032;

 /**
  * The com_facebook_ group holds 0x0000 through 0x0012, the lowest values here, but is listed out
  * of value order: caret_width is 0x0003 and caret_height is 0x0004, though height is listed
  * first.
  */
 public static final int com_facebook_likeboxcountview_border_radius = 0x7f090005;
 public static final int com_facebook_likeboxcountview_border_width = 0x7f090006;
 public static final int com_facebook_likeboxcountview_caret_height = 0x7f090004;
 public static final int com_facebook_likeboxcountview_caret_width = 0x7f090003;
 public static final int com_facebook_likeboxcountview_text_padding = 0x7f090008;
 public static final int com_facebook_likeboxcountview_text_size = 0x7f090007;
 public static final int com_facebook_likeview_edge_padding = 0x7f090001;
 public static final int com_facebook_likeview_internal_padding = 0x7f090002;
 public static final int com_facebook_likeview_text_size = 0x7f090000;
 public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09000b;
 public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09000a;
 public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090009;
 public static final int com_facebook_share_button_compound_drawable_padding = 0x7f09000c;
 public static final int com_facebook_share_button_padding_bottom = 0x7f09000d;
 public static final int com_facebook_share_button_padding_left = 0x7f09000e;
 public static final int com_facebook_share_button_padding_right = 0x7f09000f;
 public static final int com_facebook_share_button_padding_top = 0x7f090010;
 public static final int com_facebook_share_button_text_size = 0x7f090011;
 public static final int com_facebook_tooltip_horizontal_padding = 0x7f090012;
 /**
  * The two activity margins take 0x002f and 0x0030, which fall between the default_ group's end at
  * 0x002e and tocPagerHeight at 0x0031.
  */
 public static final int activity_horizontal_margin = 0x7f09002f;
 public static final int activity_vertical_margin = 0x7f090030;
}
