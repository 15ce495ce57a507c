/*
 * Integer IDs of animation resources; login in PostMessageActivity passes slide_in_up and
 * slide_down_out to overridePendingTransition.
 */
package com.obrolix.magazinecentral;

public final class AnimResources {

	/**
	 * Values rise by one in listing order from disappear to stay, and no two names share a value,
	 * so each constant names exactly one animation.
	 */
	public static final int disappear = 0x7f040000;
	public static final int grow_from_bottom = 0x7f040001;
	/**
	 * The grow_from and shrink_from groups each cover the same six directions: top, bottom and the
	 * four diagonals. An entry and its counterpart can be paired by suffix.
	 */
	public static final int grow_from_bottomleft_to_topright = 0x7f040002;
	public static final int grow_from_bottomright_to_topleft = 0x7f040003;
	public static final int grow_from_top = 0x7f040004;
	public static final int grow_from_topleft_to_bottomright = 0x7f040005;
	public static final int grow_from_topright_to_bottomleft = 0x7f040006;
	/**
	 * These four horizontal entries pair by direction, in_ against out_, with left and right on
	 * each side.
	 */
	public static final int in_from_left = 0x7f040007;
	public static final int in_from_right = 0x7f040008;
	public static final int out_to_left = 0x7f040009;
	public static final int out_to_right = 0x7f04000a;
	public static final int pump_bottom = 0x7f04000b;
	public static final int pump_top = 0x7f04000c;
	public static final int rail = 0x7f04000d;
	public static final int scale_anim_in = 0x7f04000e;
	public static final int shrink_from_bottom = 0x7f04000f;
	public static final int shrink_from_bottomleft_to_topright = 0x7f040010;
	public static final int shrink_from_bottomright_to_topleft = 0x7f040011;
	public static final int shrink_from_top = 0x7f040012;
	public static final int shrink_from_topleft_to_bottomright = 0x7f040013;
	public static final int shrink_from_topright_to_bottomleft = 0x7f040014;
	public static final int slide_down_out = 0x7f040015;
	public static final int slide_in_up = 0x7f040016;
	public static final int stay = 0x7f040017;
}
