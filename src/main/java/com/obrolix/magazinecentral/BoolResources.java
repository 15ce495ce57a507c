/*
 * Integer IDs of boolean resources, listed by name rather than by value.
 */
package com.obrolix.magazinecentral;

public final class BoolResources {

	/**
	 * The sixteen values cover one unbroken range with no repeats, but the listing order differs.
	 * For example, abs__split_action_bar_is_narrow is listed last among the abs__ entries yet
	 * holds the second-lowest value.
	 */
	public static final int abs__action_bar_embed_tabs = 0x7f0a0000;
	public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f0a0002;

	public static final int abs__config_actionMenuItemAllCaps = 0x7f0a0004;
	public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f0a0005;
	public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f0a0003;
	public static final int abs__split_action_bar_is_narrow = 0x7f0a0001;
	public static final int default_circle_indicator_centered = 0x7f0a0006;
	public static final int default_circle_indicator_snap = 0x7f0a0007;
	public static final int default_line_indicator_centered = 0x7f0a0008;
	public static final int default_title_indicator_selected_bold = 0x7f0a0009;
	public static final int default_underline_indicator_fades = 0x7f0a000a;
	public static final int ga_autoActivityTracking = 0x7f0a000b;
	public static final int ga_reportUncaughtExceptions = 0x7f0a000c;
	/**
	 * hasPrintSubscription is listed before isBrandedApp and isPaidApp but holds the highest value
	 * of the three.
	 */
	public static final int hasPrintSubscription = 0x7f0a000f;
	public static final int isBrandedApp = 0x7f0a000d;
	public static final int isPaidApp = 0x7f0a000e;
}
