/*
 * Declares nine int constants covering 0x7f0e0000 through 0x7f0e0008, none repeated. Several
 * names, such as custom_web_activity, also appear in Layout with 0x7f03 values.
 */
package com.obrolix.magazinecentral;

public final class MenuResources {

    public static final int activity_launcher=0x7f0e0002;
    public static final int activity_main=0x7f0e0003;

    public static final int activity_view_issue=0x7f0e0006;

    public static final int activity_social_web=0x7f0e0005;

    public static final int activity_post_message=0x7f0e0004;

    public static final int sample=0x7f0e0008;

    public static final int custom_web_activity=0x7f0e0007;

    public static final int activity_clip_share=0x7f0e0000;

    public static final int activity_custom_web=0x7f0e0001;

}
