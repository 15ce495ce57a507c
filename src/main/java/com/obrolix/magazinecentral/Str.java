/*
 * Declares named int constants under the 0x7f06 prefix; the 76 fields take every value from
 * 0x7f060000 to 0x7f06004b exactly once. There are no methods or mutable state, and each value is
 * a compile-time constant copied into the classes that read it. Fields are grouped by topic, and
 * in several groups the declaration order differs from the value order.
 */
package com.obrolix.magazinecentral;

public final class Str {

    public static final int abs__action_bar_home_description=0x7f060011;
    public static final int abs__action_bar_up_description=0x7f060012;
    public static final int abs__action_menu_overflow_description=0x7f060013;
    public static final int abs__action_mode_done=0x7f060014;
    public static final int abs__activity_chooser_view_see_all=0x7f060015;
    public static final int abs__activitychooserview_choose_application=0x7f060016;
    public static final int abs__shareactionprovider_share_with=0x7f060017;
    public static final int abs__shareactionprovider_share_with_application=0x7f060018;
    /**
     * The four searchview description values run partly backwards from line order: search is
     * 0x...19, query 0x...1a, clear 0x...1b and submit 0x...1c.
     */
    public static final int abs__searchview_description_clear=0x7f06001b;
    public static final int abs__searchview_description_query=0x7f06001a;
    public static final int abs__searchview_description_search=0x7f060019;
    public static final int abs__searchview_description_submit=0x7f06001c;

    public static final int abs__searchview_description_voice=0x7f06001d;
    public static final int hello=0x7f06001e;
    public static final int app_name=0x7f06001f;
    public static final int ga_trackingId=0x7f060020;
    public static final int publisherID=0x7f060021;
    public static final int hello_world=0x7f060022;
    public static final int menu_settings=0x7f060023;
    /**
     * title_activity_launcher (0x7f060025) is declared before title_activity_main (0x7f060024), so
     * line order here disagrees with value order.
     */
    public static final int title_activity_launcher=0x7f060025;
    public static final int title_activity_main=0x7f060024;
    public static final int urlschema=0x7f060026;
    public static final int title_activity_custom_web=0x7f060027;
    /**
     * Category, Year and Month are capitalised and take 0x7f060028–0x7f06002a. Id's lower-case
     * year and month are different 0x7f0c values.
     */
    public static final int Category=0x7f060028;
    public static final int Year=0x7f060029;
    public static final int Month=0x7f06002a;
    public static final int package_name=0x7f06002b;
    public static final int title_activity_view_issue=0x7f06002c;

    /**
     * These fifteen lines fill 0x7f06002d to 0x7f06003b in declared order, with no gaps.
     */
    public static final int gcm_registered=0x7f06002d;
    public static final int gcm_unregistered=0x7f06002e;
    public static final int gcm_message=0x7f06002f;
    public static final int gcm_error=0x7f060030;
    public static final int gcm_recoverable_error=0x7f060031;
    public static final int gcm_deleted=0x7f060032;
    public static final int server_registering=0x7f060033;
    public static final int server_registered=0x7f060034;
    public static final int server_unregistered=0x7f060035;
    public static final int server_register_error=0x7f060036;
    public static final int server_unregister_error=0x7f060037;
    public static final int options_register=0x7f060038;
    public static final int options_unregister=0x7f060039;
    public static final int options_clear=0x7f06003a;
    public static final int options_exit=0x7f06003b;

    public static final int title_activity_social_web=0x7f06003c;
    public static final int title_activity_post_message=0x7f06003d;
    public static final int title_activity_clip_share=0x7f06003e;
    public static final int publisherName=0x7f06003f;
    public static final int faqUrl=0x7f060040;
    /**
     * Values from 0x7f060045 to 0x7f06004b are declared out of order: supportEmail is 0x...48,
     * while the next three lines hold 0x...49, 0x...45 and 0x...46.
     */
    public static final int supportEmail=0x7f060048;
    public static final int facebook_app_id =0x7f060049;
    public static final int title_activity_sample =0x7f060045;
    /**
     * This action_settings (0x7f060046) is unrelated in value to Id.action_settings (0x7f0c00d2).
     */
    public static final int action_settings =0x7f060046;
    public static final int baseUrl =0x7f06004a;
    public static final int device_size =0x7f06004b;

    /**
     * kAppStoreUrl and the three lines after it hold 0x7f060041–0x7f060044 in order, while the
     * group's last line jumps to 0x7f060047.
     */
    public static final int kAppStoreUrl=0x7f060041;
    public static final int google=0x7f060042;
    public static final int amazon=0x7f060043;
    public static final int apple=0x7f060044;
    public static final int googlePlayKey =0x7f060047;

    public static final int com_facebook_internet_permission_error_title=0x7f06000b;
    public static final int com_facebook_internet_permission_error_message=0x7f06000c;
    public static final int com_facebook_tooltip_default=0x7f06000d;
    public static final int com_facebook_image_download_unknown_error=0x7f06000e;
    public static final int com_facebook_share_button_text=0x7f06000f;
    public static final int com_facebook_send_button_text=0x7f060010;

    /**
     * The lowest value, 0x7f060000, is messenger_send_button_text. Every value from 0x7f060001 to
     * 0x7f060010 belongs to the prefixed group declared around it.
     */
    public static final int com_facebook_like_button_not_liked=0x7f060001;
    public static final int messenger_send_button_text=0x7f060000;
    public static final int com_facebook_like_button_liked=0x7f060002;
    public static final int com_facebook_loading=0x7f06000a;
    public static final int com_facebook_loginview_log_out_button=0x7f060003;
    public static final int com_facebook_loginview_log_in_button=0x7f060004;
    public static final int com_facebook_loginview_log_in_button_long=0x7f060005;
    public static final int com_facebook_loginview_logged_in_as=0x7f060006;
    public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060007;
    public static final int com_facebook_loginview_log_out_action=0x7f060008;
    /**
     * This last declaration holds 0x7f060009; the highest value in the class is device_size at
     * 0x7f06004b.
     */
    public static final int com_facebook_loginview_cancel_action=0x7f060009;



}
