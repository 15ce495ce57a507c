/*
 * Declares named int constants that all share the 0x7f0c prefix, so other code can name an id
 * instead of writing its number. The class holds only public static final int fields, so it has no
 * methods, no mutable state and no call order to respect. The 211 fields take every value from
 * 0x7f0c0000 to 0x7f0c00d2 exactly once, so no two names collide and the range has no holes. Each
 * field is a compile-time constant that Java copies into every class that reads it, so a changed
 * value reaches only the classes that are recompiled.
 */
package com.obrolix.magazinecentral;

/**
 * The class is final, so it cannot be extended. Every member is static, so an instance would carry
 * no data, and fields are read as Id.name.
 */
public final class Id {
    /**
     * The abs__ ids fill 0x7f0c0000–0x7f0c0005 and 0x7f0c0026–0x7f0c0047, except 0x7f0c003c, which
     * is edit_query. Fields are listed roughly by name, so neighbouring lines are not neighbouring
     * values: abs__action_bar is 0x...36 and the next line holds 0x...35.
     */
    public static final int abs__action_bar=0x7f0c0036;
    public static final int abs__action_bar_container=0x7f0c0035;
    public static final int abs__action_bar_subtitle=0x7f0c0027;
    public static final int abs__action_bar_title=0x7f0c0026;
    public static final int abs__action_context_bar=0x7f0c0037;
    public static final int abs__action_menu_divider=0x7f0c0002;
    public static final int abs__action_menu_presenter=0x7f0c0003;
    public static final int abs__action_mode_bar=0x7f0c003b;
    public static final int abs__action_mode_bar_stub=0x7f0c003a;
    public static final int abs__action_mode_close_button=0x7f0c002a;
    public static final int abs__activity_chooser_view_content=0x7f0c002b;
    public static final int abs__checkbox=0x7f0c0032;
    public static final int abs__content=0x7f0c0038;
    public static final int abs__default_activity_button=0x7f0c002e;
    public static final int abs__expand_activities_button=0x7f0c002c;
    /**
     * abs__home holds 0x7f0c0000, the lowest value in the class, and abs__up follows at
     * 0x7f0c0001.
     */
    public static final int abs__home=0x7f0c0000;
    public static final int abs__icon=0x7f0c0030;
    public static final int abs__image=0x7f0c002d;
    public static final int abs__imageButton=0x7f0c0028;
    public static final int abs__list_item=0x7f0c002f;
    public static final int abs__progress_circular=0x7f0c0004;
    public static final int abs__progress_horizontal=0x7f0c0005;
    public static final int abs__radio=0x7f0c0033;
    public static final int abs__search_badge=0x7f0c003e;
    public static final int abs__search_bar=0x7f0c003d;
    public static final int abs__search_button=0x7f0c003f;
    public static final int abs__search_close_btn=0x7f0c0044;
    public static final int abs__search_edit_frame=0x7f0c0040;
    public static final int abs__search_go_btn=0x7f0c0046;
    public static final int abs__search_mag_icon=0x7f0c0041;
    public static final int abs__search_plate=0x7f0c0042;
    public static final int abs__search_src_text=0x7f0c0043;
    public static final int abs__search_voice_btn=0x7f0c0047;
    public static final int abs__shortcut=0x7f0c0034;
    public static final int abs__split_action_bar=0x7f0c0039;
    public static final int abs__submit_area=0x7f0c0045;
    public static final int abs__textButton=0x7f0c0029;
    public static final int abs__title=0x7f0c0031;
    public static final int abs__up=0x7f0c0001;
    /**
     * action_settings holds 0x7f0c00d2, the highest value here, while menu_settings holds
     * 0x7f0c00d1 and settings holds 0x7f0c00a8, so these are three separate ids. Str also declares
     * action_settings and menu_settings, with 0x7f06 values, so equal names in the two classes are
     * unequal numbers.
     */
    public static final int action_settings=0x7f0c00d2;
    public static final int alertText=0x7f0c00ab;
    public static final int appLogo=0x7f0c009b;
    public static final int archieve=0x7f0c008f;
    public static final int arrow_down=0x7f0c00b6;
    public static final int arrow_up=0x7f0c00b5;
    public static final int automatic=0x7f0c0006;
    public static final int bookmarkImage=0x7f0c0065;
    public static final int bookmarksBar=0x7f0c005a;
    public static final int bottom=0x7f0c0012;
    public static final int box_count=0x7f0c000f;
    public static final int button=0x7f0c0010;
    /**
     * cPassword (0x7f0c00ba) and confirmPassword (0x7f0c0088) are distinct values, so neither can
     * stand in for the other.
     */
    public static final int cPassword=0x7f0c00ba;
    public static final int cancelDownload=0x7f0c0073;
    public static final int center=0x7f0c0015;
    /**
     * checkBox (0x7f0c00c5) differs from abs__checkbox (0x7f0c0032) in value as well as in letter
     * case.
     */
    public static final int checkBox=0x7f0c00c5;
    public static final int clearButton=0x7f0c00a4;
    public static final int clearCache=0x7f0c00af;
    public static final int close=0x7f0c004d;
    /**
     * The seven ids from 0x7f0c0067 to 0x7f0c006d share one name prefix, and no other name falls
     * in that span.
     */
    public static final int com_facebook_body_frame=0x7f0c0069;
    public static final int com_facebook_button_xout=0x7f0c006b;
    public static final int com_facebook_fragment_container=0x7f0c0067;
    public static final int com_facebook_login_activity_progress_bar=0x7f0c0068;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0c006d;
    public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0c006c;
    public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0c006a;
    public static final int companyName=0x7f0c008c;
    public static final int confirmLabel=0x7f0c0087;
    public static final int confirmPassword=0x7f0c0088;
    public static final int confirmLayout=0x7f0c0086;
    public static final int contentView=0x7f0c0053;
    public static final int control_hint=0x7f0c00b7;
    public static final int control_layout=0x7f0c0060;
    public static final int deleteBookmark=0x7f0c0066;
    public static final int description=0x7f0c00c0;
    /**
     * The four _t names (thumbImage_t, issueName_t, description_t, view_download_t) take
     * 0x7f0c00cc–0x7f0c00cf. Their unsuffixed namesakes sit at 0x...62, 0x...57, 0x...c0 and
     * 0x...c1, so each pair is two different ids.
     */
    public static final int description_t=0x7f0c00ce;
    public static final int disableHome=0x7f0c001b;
    public static final int display_always=0x7f0c0007;
    public static final int edit_query=0x7f0c003c;
    public static final int elabel=0x7f0c007e;
    public static final int email=0x7f0c007f;
    public static final int emailLayout=0x7f0c007d;
    /**
     * From 0x7f0c0077 to 0x7f0c0088 the ids come in triples of layout, label and field, in the
     * order fName, lName, email, zip, password, confirm. For example, fNameLayout, flabel and
     * firstName are 0x...77, 0x...78 and 0x...79, and submit follows at 0x...89.
     */
    public static final int fNameLayout=0x7f0c0077;
    public static final int firstName=0x7f0c0079;
    public static final int flabel=0x7f0c0078;
    public static final int fragment_container=0x7f0c00b8;
    public static final int gridViewButton=0x7f0c009d;
    public static final int grid_pager=0x7f0c008a;
    public static final int homeAsUp=0x7f0c001c;
    public static final int horizontal=0x7f0c0024;
    public static final int horizontalScrollView1=0x7f0c0059;
    /**
     * icon (0x7f0c00bd) and abs__icon (0x7f0c0030) are distinct, as are title (0x7f0c005b) and
     * abs__title (0x7f0c0031).
     */
    public static final int icon=0x7f0c00bd;
    public static final int imageLayout=0x7f0c0072;
    public static final int imageView1=0x7f0c006e;
    public static final int img=0x7f0c0090;
    public static final int indicator=0x7f0c008b;
    public static final int inline=0x7f0c0013;
    public static final int instructionPager=0x7f0c0091;
    public static final int interactionView=0x7f0c009a;
    public static final int issueName=0x7f0c0057;
    public static final int issueName_t=0x7f0c00cd;
    public static final int item_layout=0x7f0c005f;
    public static final int iv_icon=0x7f0c0048;
    public static final int lName=0x7f0c007c;
    public static final int lNameLayout=0x7f0c007a;
    public static final int large=0x7f0c0009;
    public static final int left=0x7f0c0016;
    /**
     * The left thumb trio (layout, image, video icon) holds 0x7f0c0093–0x7f0c0095, and the right
     * trio holds 0x7f0c0096–0x7f0c0098 in the same order. Each right id is therefore its left
     * partner plus 3, e.g. leftPageVideoIcon 0x...95 + 3 = rightPageVideoIcon 0x...98.
     */
    public static final int leftPageVideoIcon=0x7f0c0095;
    public static final int leftThumbImage=0x7f0c0094;
    public static final int leftThumbLayout=0x7f0c0093;
    public static final int left_grid=0x7f0c00ca;
    public static final int library=0x7f0c009e;
    public static final int link=0x7f0c004b;
    public static final int listMode=0x7f0c0019;
    public static final int llabel=0x7f0c007b;
    public static final int loginLayout=0x7f0c00b9;
    public static final int mainView=0x7f0c0099;
    public static final int main_thumb=0x7f0c00c9;
    public static final int menu_settings=0x7f0c00d1;
    public static final int message=0x7f0c004c;
    public static final int messenger_send_button=0x7f0c00a9;
    public static final int month=0x7f0c00a6;
    public static final int more=0x7f0c0058;
    public static final int multimediaListItemText=0x7f0c0076;
    public static final int multimediaListView=0x7f0c00aa;
    public static final int multimediaPlayButton=0x7f0c00ae;
    public static final int never_display=0x7f0c0008;
    public static final int nextButton=0x7f0c005d;
    public static final int none=0x7f0c0021;
    public static final int normal=0x7f0c000a;
    public static final int open_graph=0x7f0c000c;
    public static final int page=0x7f0c000d;
    public static final int pageName=0x7f0c0064;
    public static final int pageVideoIcon=0x7f0c0063;
    public static final int password=0x7f0c0085;
    public static final int passwordLabel=0x7f0c0084;
    public static final int passwordLayout=0x7f0c0083;
    /**
     * imageLayout, cancelDownload, pauseOrResumeDownolad and progressText hold the consecutive
     * values 0x7f0c0072 to 0x7f0c0075.
     */
    public static final int pauseOrResumeDownolad=0x7f0c0074;
    public static final int pinItButton=0x7f0c004f;
    public static final int playIconButtonText=0x7f0c00ac;
    public static final int postButton=0x7f0c004e;
    public static final int postImage=0x7f0c004a;
    public static final int previousButton=0x7f0c005c;
    public static final int printSubId=0x7f0c00c6;
    public static final int productName=0x7f0c008d;
    public static final int progressBar=0x7f0c0051;
    public static final int progressText=0x7f0c0075;
    public static final int resizeButton=0x7f0c005e;
    public static final int restore=0x7f0c00b0;
    public static final int right=0x7f0c0017;
    public static final int rightPageVideoIcon=0x7f0c0098;
    public static final int rightThumbImage=0x7f0c0097;
    public static final int rightThumbLayout=0x7f0c0096;
    public static final int right_grid=0x7f0c00cb;
    public static final int scroller=0x7f0c00b3;
    public static final int searchField=0x7f0c00a3;
    public static final int settings=0x7f0c00a8;
    public static final int shareDropDown=0x7f0c0050;
    public static final int showCustom=0x7f0c001d;
    public static final int showHome=0x7f0c001e;
    public static final int showTitle=0x7f0c001f;
    public static final int signUp=0x7f0c00bc;
    /**
     * signinButton (0x7f0c00c7) and signintButton (0x7f0c00bb) differ by one letter but are
     * different ids, so each matches only its own value.
     */
    public static final int signinButton=0x7f0c00c7;
    public static final int signintButton=0x7f0c00bb;
    public static final int small=0x7f0c000b;
    public static final int spinner1=0x7f0c00a1;
    public static final int spinnerTarget=0x7f0c00be;
    public static final int standard=0x7f0c0011;
    public static final int store=0x7f0c009f;
    public static final int subLayout=0x7f0c00a7;
    public static final int submit=0x7f0c0089;
    public static final int subscribe=0x7f0c00a2;
    public static final int tabMode=0x7f0c001a;
    public static final int thumbImage=0x7f0c0062;
    public static final int thumbImageRelativeLayout=0x7f0c0061;
    public static final int thumbLayout=0x7f0c0092;
    public static final int thumbViewButton=0x7f0c009c;
    /**
     * thumb_pager (0x7f0c00bf), thumbsPager (0x7f0c0055) and grid_pager (0x7f0c008a) are three
     * separate ids.
     */
    public static final int thumb_pager=0x7f0c00bf;
    public static final int thumbsPager=0x7f0c0055;
    public static final int thumbImage_t=0x7f0c00cc;
    public static final int title=0x7f0c005b;
    public static final int tocImage=0x7f0c00c3;
    public static final int tocInnerRelativeLayout=0x7f0c00c2;
    public static final int tocText=0x7f0c00c4;
    public static final int topToolBar=0x7f0c0056;
    /**
     * top is declared after topToolBar, and toastText after top, so the listing is only roughly
     * alphabetical; find a field by name rather than by position.
     */
    public static final int top=0x7f0c0014;
    public static final int toastText=0x7f0c006f;
    public static final int tracks=0x7f0c00b4;
    public static final int triangle=0x7f0c0022;
    public static final int tv_title=0x7f0c0049;
    public static final int underline=0x7f0c0023;
    public static final int unknown=0x7f0c000e;
    public static final int view_download=0x7f0c00c1;
    public static final int view_download_t=0x7f0c00cf;
    /**
     * useLogo (0x7f0c0020) is likewise out of alphabetical place. It sits among the low values
     * 0x7f0c0006–0x7f0c0025, which hold short names such as showHome, vertical and wrap_content.
     */
    public static final int useLogo=0x7f0c0020;
    public static final int vertical=0x7f0c0025;
    public static final int videoPlayer=0x7f0c00c8;
    public static final int videoPreviewImageView=0x7f0c00ad;
    /**
     * videoWebView and videoWebViewProgressBar hold adjacent values, 0x7f0c00b1 and 0x7f0c00b2.
     */
    public static final int videoWebView=0x7f0c00b1;
    public static final int videoWebViewProgressBar=0x7f0c00b2;
    public static final int viewButton=0x7f0c008e;
    public static final int viewIssuePager=0x7f0c0054;
    public static final int webActivity=0x7f0c0071;
    /**
     * webView (0x7f0c0070), webView1 (0x7f0c0052) and webActivity (0x7f0c0071) are three distinct
     * ids despite their shared stem.
     */
    public static final int webView=0x7f0c0070;
    public static final int webView1=0x7f0c0052;
    public static final int whats_new=0x7f0c00a0;
    public static final int wrap_content=0x7f0c0018;
    public static final int year=0x7f0c00a5;
    public static final int youtube_player=0x7f0c00d0;
    public static final int zipCode=0x7f0c0082;
    public static final int zipLayout=0x7f0c0080;
    /**
     * zlabel, the last declaration, holds 0x7f0c0081, the middle slot of the zip triple.
     */
    public static final int zlabel=0x7f0c0081;

}
