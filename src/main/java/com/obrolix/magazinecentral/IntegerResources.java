/*
 * Declares 29 named int constants that take every value from 0x7f0b0000 to 0x7f0b001c exactly
 * once; there are no methods and no mutable state. Each is a compile-time constant, so a changed
 * value reaches only the callers that are recompiled.
 */
package com.obrolix.magazinecentral;

public final class IntegerResources {

    public static final int abs__max_action_buttons=0x7f0b0000;

    public static final int grid_count=0x7f0b0009;
    public static final int toc_nof_chars=0x7f0b001c;
    public static final int productID=0x7f0b0008;
    public static final int radius=0x7f0b0006;
    public static final int thumbs_count=0x7f0b000a;
    /**
     * Java reads hex digits without regard to case, so 0x7F0B equals 0x7f0b. Height (0x...0C) is
     * declared before width (0x...0B), so declaration order does not follow value order.
     */
    public static final int bookmark_height=0x7F0B000C;
    public static final int bookmark_width=0x7F0B000B;
    public static final int default_circle_indicator_orientation = 0x7f0b0001;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0b0002;
    public static final int default_title_indicator_line_position = 0x7f0b0003;
    public static final int default_underline_indicator_fade_delay = 0x7f0b0004;
    public static final int default_underline_indicator_fade_length = 0x7f0b0005;
    public static final int ga_dispatchPeriod=0x7f0b0007;
    public static final int clipPadding=0x7f0b000e;
    public static final int minClipSize=0x7f0b000d;
    public static final int thresholdTouch=0x7f0b000f;
    public static final int toast_yOffset=0x7F0B0019;
    public static final int b_left_margin=0x7F0B0015;
    public static final int b_top_margin=0x7F0B0016;
    public static final int tocCount=0x7F0B0010;
    public static final int tocWidth=0x7F0B0011;
    public static final int tocHeight=0x7F0B0012;
    public static final int toc_margin=0x7F0B001B;
    public static final int thumb_width=0x7f0b0013;
    public static final int thumb_height=0x7f0b0014;
    public static final int thumb_video_width=0x7f0b0017;
    public static final int thumb_video_height=0x7f0b0018;
    public static final int thumb_margin=0x7f0b001a;



}
