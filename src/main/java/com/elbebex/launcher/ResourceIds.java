/*
 * Collects named int constants, grouped by kind into six static nested holder classes, so callers
 * can refer to a value by name rather than as a bare number. No code here runs logic. Each scalar
 * field is a compile-time constant that javac copies into every class that reads it, so a changed
 * value only takes effect once those readers are recompiled. StyleableRes also pairs int arrays
 * with index constants, where each index names one position in the array that shares its prefix.
 * The two halves must be edited together, or lookups land on the wrong element.
 */
package com.elbebex.launcher;

/**
 * The outer class only scopes the nested holders and declares no fields or methods of its own.
 * Callers reach a value through two levels of qualification, such as
 * ResourceIds.AnimRes.framework_menu_enter.
 */
public final class ResourceIds {
    /**
     * Source order, alphabetical name order and ascending value all coincide in this holder. Each
     * of the thirty lines is exactly one more than the line above, so the first is 2130968596 and
     * the thirtieth is 2130968596 + 29 = 2130968625.
     */
    public static final class AnimRes {
        /**
         * This and every other scalar in the file is a static final int with a literal
         * initializer, so it is a constant variable. Reading it does not trigger initialization of
         * its holder class, because the literal is inlined into the reader.
         */
        public static final int framework_activity_close_enter = 2130968596;
        public static final int framework_activity_close_enter_tt = 2130968597;
        public static final int framework_activity_close_exit = 2130968598;
        public static final int framework_activity_open_enter = 2130968599;
        public static final int framework_activity_open_exit = 2130968600;
        public static final int framework_activity_open_exit_tt = 2130968601;
        public static final int framework_bottom_bar_item_in = 2130968602;
        public static final int framework_bottom_bar_layout_anim = 2130968603;
        public static final int framework_dialog_close_enter = 2130968604;
        public static final int framework_dialog_close_exit = 2130968605;
        public static final int framework_dialog_enter = 2130968606;
        public static final int framework_dialog_exit = 2130968607;
        public static final int framework_dialog_item_in = 2130968608;
        public static final int framework_dialog_layout_anim = 2130968609;
        public static final int framework_dialog_open_enter = 2130968610;
        public static final int framework_dialog_open_exit = 2130968611;
        public static final int framework_edit_mode_bottom_in = 2130968612;
        public static final int framework_edit_mode_bottom_out = 2130968613;
        public static final int framework_edit_mode_top_in = 2130968614;
        public static final int framework_edit_mode_top_out = 2130968615;
        public static final int framework_menu_enter = 2130968616;
        public static final int framework_menu_exit = 2130968617;
        public static final int framework_slide_left_enter = 2130968618;
        public static final int framework_slide_left_exit = 2130968619;
        public static final int framework_slide_right_enter = 2130968620;
        public static final int framework_slide_right_exit = 2130968621;
        public static final int framework_title_enter = 2130968622;
        public static final int framework_title_exit = 2130968623;
        public static final int framework_top_in = 2130968624;
        public static final int framework_top_out = 2130968625;
    }
    /**
     * Values ascend in source order but are not contiguous. For example, app_icon_lite
     * (2130837505) is followed by common_icon_title_more (2130837530), a jump of 25, so neighbours
     * in this list cannot be assumed to differ by one.
     */
    public static final class DrawableRes {
        public static final int app_icon = 2130837504;
        public static final int app_icon_lite = 2130837505;
        public static final int common_icon_title_more = 2130837530;
        public static final int feed_homepage_normal = 2130837642;
        public static final int feed_homepage_pressed = 2130837643;
        public static final int follow_tab_normal = 2130837930;
        public static final int follow_tab_pressed = 2130837931;
        /**
         * From here the framework_ entries form one unbroken run of 175 values, 2130837932 through
         * 2130838106, one per line. For example, framework_dialog_bg sits 67 lines below and holds
         * 2130837932 + 67 = 2130837999.
         */
        public static final int framework_actionbar_bg_dark = 2130837932;
        public static final int framework_actionbar_bg_light = 2130837933;
        public static final int framework_actionbar_shadow = 2130837934;
        public static final int framework_arrow_right = 2130837935;
        public static final int framework_arrow_right_detail = 2130837936;
        public static final int framework_arrow_right_n = 2130837937;
        public static final int framework_bltoast_style = 2130837938;
        public static final int framework_bottom_bg = 2130837939;
        public static final int framework_bottom_boarder_bg = 2130837940;
        public static final int framework_bottom_tab_bg = 2130837941;
        public static final int framework_btn_bg_first = 2130837942;
        public static final int framework_btn_bg_first_normal = 2130837943;
        public static final int framework_btn_bg_last = 2130837944;
        public static final int framework_btn_bg_last_normal = 2130837945;
        public static final int framework_btn_bg_middle = 2130837946;
        public static final int framework_btn_bg_negative_warn_single = 2130837947;
        public static final int framework_btn_bg_positive_warn_single = 2130837948;
        public static final int framework_btn_bg_single = 2130837949;
        public static final int framework_btn_checkbox = 2130837950;
        public static final int framework_btn_checkbox_off_disabled = 2130837951;
        public static final int framework_btn_checkbox_off_normal = 2130837952;
        public static final int framework_btn_checkbox_on_disabled = 2130837953;
        public static final int framework_btn_checkbox_on_normal = 2130837954;
        public static final int framework_btn_edit_mode_bottom_bar_disable = 2130837955;
        public static final int framework_btn_edit_mode_bottom_bar_normal = 2130837956;
        public static final int framework_btn_edit_mode_bottom_bar_pressed = 2130837957;
        public static final int framework_btn_float_first_normal = 2130837958;
        public static final int framework_btn_float_first_pressed = 2130837959;
        public static final int framework_btn_float_last_normal = 2130837960;
        public static final int framework_btn_float_last_pressed = 2130837961;
        public static final int framework_btn_float_line = 2130837962;
        public static final int framework_btn_float_middle_normal = 2130837963;
        public static final int framework_btn_float_middle_pressed = 2130837964;
        public static final int framework_btn_inline_delete = 2130837965;
        public static final int framework_btn_inline_delete_normal = 2130837966;
        public static final int framework_btn_inline_delete_pressed = 2130837967;
        public static final int framework_btn_next = 2130837968;
        public static final int framework_btn_next_disabled = 2130837969;
        public static final int framework_btn_next_normal = 2130837970;
        public static final int framework_btn_next_pressed = 2130837971;
        public static final int framework_btn_radio = 2130837972;
        public static final int framework_btn_radio_first = 2130837973;
        public static final int framework_btn_radio_last = 2130837974;
        public static final int framework_btn_radio_middle = 2130837975;
        public static final int framework_btn_radio_off_first = 2130837976;
        public static final int framework_btn_radio_off_last = 2130837977;
        public static final int framework_btn_radio_off_middle = 2130837978;
        public static final int framework_btn_radio_off_single = 2130837979;
        public static final int framework_btn_radio_on_first = 2130837980;
        public static final int framework_btn_radio_on_first_disabled = 2130837981;
        public static final int framework_btn_radio_on_last = 2130837982;
        public static final int framework_btn_radio_on_last_disabled = 2130837983;
        public static final int framework_btn_radio_on_middle = 2130837984;
        public static final int framework_btn_radio_on_middle_disabled = 2130837985;
        public static final int framework_btn_radio_on_single = 2130837986;
        public static final int framework_btn_radio_on_single_disabled = 2130837987;
        public static final int framework_btn_radio_single = 2130837988;
        public static final int framework_button_first_pressed = 2130837989;
        public static final int framework_button_last_pressed = 2130837990;
        public static final int framework_button_middle_normal = 2130837991;
        public static final int framework_button_middle_pressed = 2130837992;
        public static final int framework_button_single_negative_warn_normal = 2130837993;
        public static final int framework_button_single_negative_warn_pressed = 2130837994;
        public static final int framework_button_single_normal = 2130837995;
        public static final int framework_button_single_positive_warn_normal = 2130837996;
        public static final int framework_button_single_positive_warn_pressed = 2130837997;
        public static final int framework_button_single_pressed = 2130837998;
        public static final int framework_dialog_bg = 2130837999;
        public static final int framework_dialog_btn_bg = 2130838000;
        public static final int framework_dialog_btn_radio = 2130838001;
        public static final int framework_dialog_btn_radio_off = 2130838002;
        public static final int framework_dialog_btn_radio_on = 2130838003;
        public static final int framework_dialog_list_item_bg = 2130838004;
        public static final int framework_dm_progressbar_color = 2130838005;
        public static final int framework_edit_mode_bottom_bar_icon_bg = 2130838006;
        public static final int framework_edit_text_bg = 2130838007;
        public static final int framework_edit_text_search_bg = 2130838008;
        public static final int framework_edit_text_search_clear_btn = 2130838009;
        public static final int framework_edit_text_search_clear_btn_on = 2130838010;
        public static final int framework_list_popup_window_bg = 2130838011;
        public static final int framework_list_popup_window_bg_down = 2130838012;
        public static final int framework_list_popup_window_bg_up = 2130838013;
        public static final int framework_list_view_item_bg = 2130838014;
        public static final int framework_notification_btn_bg = 2130838015;
        public static final int framework_popup_bg = 2130838016;
        public static final int framework_popup_window_bg = 2130838017;
        public static final int framework_popup_window_bottom_bg = 2130838018;
        public static final int framework_popup_window_top_bg = 2130838019;
        public static final int framework_preference_category_background = 2130838020;
        public static final int framework_preference_category_background_no_title = 2130838021;
        public static final int framework_preference_first_item_bg_normal = 2130838022;
        public static final int framework_preference_first_item_bg_pressed = 2130838023;
        public static final int framework_preference_item_bg = 2130838024;
        public static final int framework_preference_item_first_bg = 2130838025;
        public static final int framework_preference_item_last_bg = 2130838026;
        public static final int framework_preference_item_middle_bg = 2130838027;
        public static final int framework_preference_item_single_bg = 2130838028;
        public static final int framework_preference_last_item_bg_normal = 2130838029;
        public static final int framework_preference_last_item_bg_pressed = 2130838030;
        public static final int framework_preference_middle_item_bg_normal = 2130838031;
        public static final int framework_preference_middle_item_bg_pressed = 2130838032;
        public static final int framework_preference_single_item_bg_normal = 2130838033;
        public static final int framework_preference_single_item_bg_pressed = 2130838034;
        /**
         * The progress, seekbar and sliding_btn families below continue the same one-per-line run.
         * Inserting a name in the middle would break the match between line position and value
         * unless every later number were renumbered.
         */
        public static final int framework_progress_bar = 2130838035;
        public static final int framework_progress_bar_small = 2130838036;
        public static final int framework_progress_dialog_bg = 2130838037;
        public static final int framework_progress_horizontal = 2130838038;
        public static final int framework_progress_horizontal_bg = 2130838039;
        public static final int framework_progress_horizontal_bg_small = 2130838040;
        public static final int framework_progress_horizontal_indeterminate = 2130838041;
        public static final int framework_progress_horizontal_indeterminate_small = 2130838042;
        public static final int framework_progress_horizontal_small = 2130838043;
        public static final int framework_progress_indeterminate1 = 2130838044;
        public static final int framework_progress_indeterminate2 = 2130838045;
        public static final int framework_progress_mask = 2130838046;
        public static final int framework_progress_mask_small = 2130838047;
        public static final int framework_remind_icon_failure = 2130838048;
        public static final int framework_right_arrow_detail_normal = 2130838049;
        public static final int framework_right_arrow_detail_pressed = 2130838050;
        public static final int framework_seekbar_bg = 2130838051;
        public static final int framework_seekbar_control_disabled = 2130838052;
        public static final int framework_seekbar_control_focused = 2130838053;
        public static final int framework_seekbar_control_normal = 2130838054;
        public static final int framework_seekbar_control_pressed = 2130838055;
        public static final int framework_seekbar_control_selector = 2130838056;
        public static final int framework_seekbar_horizontal = 2130838057;
        public static final int framework_seekbar_progress = 2130838058;
        public static final int framework_seekbar_progress_mask = 2130838059;
        public static final int framework_shape_title_bar_bg = 2130838060;
        public static final int framework_sliding_btn_frame = 2130838061;
        public static final int framework_sliding_btn_mask = 2130838062;
        public static final int framework_sliding_btn_off = 2130838063;
        public static final int framework_sliding_btn_off_disable = 2130838064;
        public static final int framework_sliding_btn_on = 2130838065;
        public static final int framework_sliding_btn_on_disable = 2130838066;
        public static final int framework_sliding_btn_slider = 2130838067;
        public static final int framework_sliding_btn_slider_pressed = 2130838068;
        public static final int framework_switch = 2130838069;
        public static final int framework_switch_off = 2130838070;
        public static final int framework_switch_on = 2130838071;
        public static final int framework_switch_thumb = 2130838072;
        public static final int framework_switch_track = 2130838073;
        public static final int framework_switch_turn_off = 2130838074;
        public static final int framework_switch_turn_on = 2130838075;
        public static final int framework_tab_arrow = 2130838076;
        public static final int framework_tab_bg = 2130838077;
        public static final int framework_tab_unread_bg = 2130838078;
        public static final int framework_tabbar_item_bg = 2130838079;
        public static final int framework_text_cursor_holo = 2130838080;
        public static final int framework_text_editor_bg = 2130838081;
        public static final int framework_title_bar_back_button = 2130838082;
        public static final int framework_title_bar_back_button_light = 2130838083;
        public static final int framework_title_bar_back_button_white = 2130838084;
        public static final int framework_title_bar_back_button_white_press = 2130838085;
        public static final int framework_title_bar_close_button = 2130838086;
        public static final int framework_title_bar_close_button_light = 2130838087;
        public static final int framework_title_bar_close_button_normal = 2130838088;
        public static final int framework_title_bar_close_button_press = 2130838089;
        public static final int framework_title_bar_close_button_selector = 2130838090;
        public static final int framework_title_bar_close_button_white = 2130838091;
        public static final int framework_title_bar_forward_button = 2130838092;
        public static final int framework_title_bar_forward_button_light = 2130838093;
        public static final int framework_title_bar_forward_button_white = 2130838094;
        public static final int framework_title_bar_more_button = 2130838095;
        public static final int framework_title_bar_more_button_light = 2130838096;
        public static final int framework_title_bar_more_button_white = 2130838097;
        public static final int framework_title_bar_more_button_white_press = 2130838098;
        public static final int framework_top_boarder_bg = 2130838099;
        public static final int framework_topbar_item_bg = 2130838100;
        public static final int framework_unread_bg = 2130838101;
        public static final int framework_unread_dot = 2130838102;
        public static final int framework_unread_dot_small = 2130838103;
        public static final int framework_webview_progress_horizontal = 2130838104;
        public static final int framework_webview_progress_transparent_horizontal = 2130838105;
        public static final int framework_window_bg = 2130838106;
        /**
         * The launcher_ run starts at 2130838108, two past framework_window_bg (2130838106), so no
         * name in this class holds 2130838107. The launcher_ entries then climb by one through
         * launcher_video_tab_press at 2130838135.
         */
        public static final int launcher_notification_default_more = 2130838108;
        public static final int launcher_notification_image_check = 2130838109;
        public static final int launcher_notification_wifi_connected = 2130838110;
        public static final int launcher_notification_wifi_disconnect = 2130838111;
        public static final int launcher_notification_wifi_internet = 2130838112;
        public static final int launcher_popup_bg = 2130838113;
        public static final int launcher_popup_btn_bg_single = 2130838114;
        public static final int launcher_popup_btn_bg_single_blue = 2130838115;
        public static final int launcher_popup_btn_bg_single_green = 2130838116;
        public static final int launcher_popup_btn_bg_single_red = 2130838117;
        public static final int launcher_popup_button_single_blue_normal = 2130838118;
        public static final int launcher_popup_button_single_blue_pressed = 2130838119;
        public static final int launcher_popup_button_single_green_normal = 2130838120;
        public static final int launcher_popup_button_single_green_pressed = 2130838121;
        public static final int launcher_popup_button_single_normal = 2130838122;
        public static final int launcher_popup_button_single_pressed = 2130838123;
        public static final int launcher_popup_button_single_red_normal = 2130838124;
        public static final int launcher_popup_button_single_red_pressed = 2130838125;
        public static final int launcher_popup_close = 2130838126;
        public static final int launcher_popup_info = 2130838127;
        public static final int launcher_popup_title_blue_bg = 2130838128;
        public static final int launcher_popup_title_green_bg = 2130838129;
        public static final int launcher_popup_title_red_bg = 2130838130;
        public static final int launcher_splash_bottom = 2130838131;
        public static final int launcher_splash_skip_bg = 2130838132;
        public static final int launcher_video_tab = 2130838133;
        public static final int launcher_video_tab_normal = 2130838134;
        public static final int launcher_video_tab_press = 2130838135;
        /**
         * This is the only push_ name in DrawableRes. Its value, 2130838137, again skips one value
         * past launcher_video_tab_press (2130838135).
         */
        public static final int push_sdk_notifi_btn_bg = 2130838137;
        public static final int settings_login_normal = 2130838159;
        public static final int settings_login_pressed = 2130838160;
        public static final int settings_mine_normal = 2130838161;
        public static final int settings_mine_pressed = 2130838162;
        /**
         * shadow_bottom, shadow_left and shadow_right hold three consecutive values, 2130838175 to
         * 2130838177. The SwipeBackLayout constants in StyleableRes share these suffixes, but
         * those are array positions, not these values.
         */
        public static final int shadow_bottom = 2130838175;
        public static final int shadow_left = 2130838176;
        public static final int shadow_right = 2130838177;
        public static final int small_video_icon_normal = 2130838180;
        public static final int small_video_icon_press = 2130838181;
        /**
         * unread_bg and its two variants are consecutive, 2130838192 to 2130838194. The class ends
         * at wk_dm_progressbar_color, 2130838199, the largest value in DrawableRes.
         */
        public static final int unread_bg = 2130838192;
        public static final int unread_bg_normal = 2130838193;
        public static final int unread_bg_selected = 2130838194;
        public static final int wk_dm_progressbar_color = 2130838199;
    }
    /**
     * Names are alphabetical, but values are not in ascending order here. For example, all
     * (2131624065) is listed above all_container (2131623939), so code that walks these fields in
     * declaration order cannot rely on the numbers being sorted.
     */
    public static final class IdRes {
        /**
         * This is the lowest value in IdRes, 2131623936. actiontopbar and alertTitle follow at +1
         * and +2.
         */
        public static final int actionbottombar = 2131623936;
        public static final int actiontopbar = 2131623937;
        public static final int alertTitle = 2131623938;
        /**
         * all ends a consecutive run that also holds restart (2131624060), reverse (2131624061),
         * none (2131624062), strong (2131624063) and weak (2131624064). The members of that run
         * are scattered through the alphabetical listing.
         */
        public static final int all = 2131624065;
        public static final int all_container = 2131623939;
        public static final int android_switchWidget = 2131623940;
        public static final int body_container = 2131623941;
        public static final int body_content = 2131623942;
        /**
         * bottom, left, right and top hold four consecutive values, 2131624049 to 2131624052, in
         * that alphabetical order, even though they appear far apart in this list.
         */
        public static final int bottom = 2131624049;
        public static final int bottom_divider = 2131623943;
        public static final int bottombar_container = 2131623944;
        /**
         * button1 through button3 and buttonPanel run from 2131623945 to 2131623948. contentPanel
         * resumes at 2131623952, and no name in this class holds the three values in between.
         */
        public static final int button1 = 2131623945;
        public static final int button2 = 2131623946;
        public static final int button3 = 2131623947;
        public static final int buttonPanel = 2131623948;
        /**
         * close (2131624555) sits next to skip (2131624556) and launcher_webview_html (2131624557)
         * in value, though alphabetically they are spread across the class.
         */
        public static final int close = 2131624555;
        public static final int contentPanel = 2131623952;
        public static final int customPanel = 2131623953;
        public static final int custom_panel = 2131623954;
        public static final int divider = 2131623955;
        public static final int edittext_container = 2131623956;
        /**
         * fragment_container opens a run that climbs by one through most later names up to
         * progresstext (2131624017). Names such as icon_bottom (2131624094) and iv_logo
         * (2131624567) interleave with it while holding values far outside that range.
         */
        public static final int fragment_container = 2131624000;
        public static final int icon = 2131624001;
        public static final int icon_bottom = 2131624094;
        public static final int icon_middle = 2131624095;
        /**
         * imageView (2131624551) and main_content_view (2131624552) follow scrollIndicatorUp
         * (2131624549) and scrollIndicatorDown (2131624550) in value. Note that Up holds the
         * smaller number, although Down is listed first.
         */
        public static final int imageView = 2131624551;
        public static final int internalEmpty = 2131624002;
        public static final int item_touch_helper_previous_elevation = 2131624003;
        public static final int iv_logo = 2131624567;
        public static final int launcher_webview_html = 2131624557;
        public static final int left = 2131624050;
        public static final int left_fragment_container = 2131624004;
        public static final int left_icon = 2131624005;
        public static final int listContainer = 2131624006;
        public static final int lottie_layer_name = 2131624007;
        public static final int main_content_view = 2131624552;
        public static final int menu_icon = 2131624008;
        public static final int menu_title = 2131624009;
        public static final int message = 2131624010;
        public static final int none = 2131624062;
        public static final int parentPanel = 2131624011;
        public static final int progress = 2131624012;
        public static final int progressContainer = 2131624013;
        public static final int progress_icon = 2131624014;
        public static final int progress_text = 2131624015;
        public static final int progressbar = 2131624016;
        public static final int progresstext = 2131624017;
        /**
         * The push_ entries fill the contiguous block 2131624568 to 2131624583, with iv_logo just
         * below at 2131624567. Their value order differs from their name order: push_layout_logo
         * is the lowest at 2131624568 and push_tv_time the highest at 2131624583.
         */
        public static final int push_btn = 2131624579;
        public static final int push_iv_logo = 2131624569;
        public static final int push_layout_btn = 2131624578;
        public static final int push_layout_logo = 2131624568;
        public static final int push_tv_content = 2131624580;
        public static final int push_tv_sub_title = 2131624576;
        public static final int push_tv_sub_title_img_1 = 2131624575;
        public static final int push_tv_sub_title_img_2 = 2131624577;
        public static final int push_tv_sub_title_layout = 2131624574;
        public static final int push_tv_time = 2131624583;
        public static final int push_tv_title = 2131624572;
        public static final int push_tv_title_icon = 2131624582;
        public static final int push_tv_title_img_1 = 2131624571;
        public static final int push_tv_title_img_2 = 2131624573;
        /**
         * The title block runs layout, img_1, title, img_2 in value (2131624570 to 2131624573).
         * The sub_title block repeats that shape at 2131624574 to 2131624577.
         */
        public static final int push_tv_title_layout = 2131624570;
        public static final int push_wide_icon = 2131624581;
        public static final int restart = 2131624060;
        public static final int reverse = 2131624061;
        public static final int right = 2131624051;
        public static final int right_arrow = 2131624020;
        public static final int right_icon = 2131624021;
        public static final int right_value = 2131624022;
        public static final int scanning_progress = 2131624023;
        public static final int scrollIndicatorDown = 2131624550;
        public static final int scrollIndicatorUp = 2131624549;
        public static final int scrollView = 2131624024;
        /**
         * seekbar holds 2131624026, while scrollView holds 2131624024. No name in IdRes holds
         * 2131624025, so the low run has a one-value gap here.
         */
        public static final int seekbar = 2131624026;
        public static final int select_dialog_listview = 2131624027;
        public static final int skip = 2131624556;
        public static final int strong = 2131624063;
        /**
         * The five tab_ names and tabbar occupy 2131624028 to 2131624033 in alphabetical order.
         * The tips_ trio continues at 2131624034 to 2131624036.
         */
        public static final int tab_container = 2131624028;
        public static final int tab_image = 2131624029;
        public static final int tab_text = 2131624030;
        public static final int tab_text_unread = 2131624031;
        public static final int tab_text_unread_dot = 2131624032;
        public static final int tabbar = 2131624033;
        public static final int tips = 2131624034;
        public static final int tips_icon = 2131624035;
        public static final int tips_text = 2131624036;
        public static final int title_panel = 2131624037;
        public static final int title_template = 2131624038;
        public static final int top = 2131624052;
        public static final int topPanel = 2131624039;
        public static final int top_divider = 2131624040;
        /**
         * topbar_container (2131624048) is the last of the low block before bottom at 2131624049.
         * Values 2131624041 to 2131624047 are held by no name in this class.
         */
        public static final int topbar_container = 2131624048;
        public static final int weak = 2131624064;
    }
    /**
     * The framework_ layouts run contiguously from 2130903157 to 2130903212, one value per line
     * across 56 names. The launcher_ block starts at 2130903214, so 2130903213 is held by no name
     * here.
     */
    public static final class LayoutRes {
        public static final int framework_action_bar_divider = 2130903157;
        public static final int framework_action_bar_icon_button = 2130903158;
        public static final int framework_action_bar_text_button = 2130903159;
        public static final int framework_action_bar_title_button = 2130903160;
        public static final int framework_alert_dialog = 2130903161;
        public static final int framework_alert_dialog_bottom = 2130903162;
        public static final int framework_alert_dialog_custom_transparent = 2130903163;
        public static final int framework_bltoast_layout = 2130903164;
        public static final int framework_bottom_bar_button = 2130903165;
        public static final int framework_bottom_bar_menu = 2130903166;
        public static final int framework_bottom_bar_menu_item = 2130903167;
        public static final int framework_compact_menu_button = 2130903168;
        public static final int framework_compact_menu_divider = 2130903169;
        public static final int framework_context_menu_button = 2130903170;
        public static final int framework_context_menu_divider = 2130903171;
        public static final int framework_dm_notification = 2130903172;
        public static final int framework_fragment_activity = 2130903173;
        public static final int framework_fragmentactivity = 2130903174;
        public static final int framework_list_content = 2130903175;
        public static final int framework_notification_service = 2130903176;
        public static final int framework_notification_service_item = 2130903177;
        public static final int framework_preference = 2130903178;
        public static final int framework_preference_arrow = 2130903179;
        public static final int framework_preference_button = 2130903180;
        public static final int framework_preference_category = 2130903181;
        public static final int framework_preference_child = 2130903182;
        public static final int framework_preference_dialog_edittext = 2130903183;
        public static final int framework_preference_information = 2130903184;
        public static final int framework_preference_list_content = 2130903185;
        public static final int framework_preference_list_content_single = 2130903186;
        public static final int framework_preference_list_fragment = 2130903187;
        public static final int framework_preference_progress_category = 2130903188;
        public static final int framework_preference_radio = 2130903189;
        public static final int framework_preference_radiobutton = 2130903190;
        public static final int framework_preference_ringtone = 2130903191;
        public static final int framework_preference_slider = 2130903192;
        public static final int framework_preference_text = 2130903193;
        public static final int framework_preference_value = 2130903194;
        public static final int framework_preference_widget_ad = 2130903195;
        public static final int framework_preference_widget_checkbox = 2130903196;
        public static final int framework_preference_widget_switch = 2130903197;
        public static final int framework_progress_dialog = 2130903198;
        /**
         * The three framework_push_sdk_ layouts hold 2130903199 to 2130903201. The unprefixed
         * push_sdk_ names further down share their suffixes but hold different values, so the two
         * sets are not interchangeable.
         */
        public static final int framework_push_sdk_noti_img = 2130903199;
        public static final int framework_push_sdk_noti_txt = 2130903200;
        public static final int framework_push_sdk_noti_txt_big = 2130903201;
        public static final int framework_resource_tip = 2130903202;
        public static final int framework_select_dialog = 2130903203;
        public static final int framework_select_dialog_item = 2130903204;
        public static final int framework_select_dialog_multichoice = 2130903205;
        public static final int framework_select_dialog_singlechoice = 2130903206;
        public static final int framework_simple_dropdown_hint = 2130903207;
        public static final int framework_tab_activity = 2130903208;
        public static final int framework_tab_item = 2130903209;
        public static final int framework_top_tab_activity = 2130903210;
        public static final int framework_top_tab_item = 2130903211;
        public static final int framework_webview_activity = 2130903212;
        /**
         * The four launcher_ layouts are consecutive, 2130903214 to 2130903217, in alphabetical
         * order.
         */
        public static final int launcher_popup_view = 2130903214;
        public static final int launcher_scroll_tab_activity = 2130903215;
        public static final int launcher_splash = 2130903216;
        public static final int launcher_user_agreement = 2130903217;
        /**
         * The push_sdk_noti_ layouts run from 2130903221 to 2130903224. This set has a fourth
         * member, txt_wide_icon, which the framework_-prefixed set above lacks.
         */
        public static final int push_sdk_noti_img = 2130903221;
        public static final int push_sdk_noti_txt = 2130903222;
        public static final int push_sdk_noti_txt_big = 2130903223;
        public static final int push_sdk_noti_txt_wide_icon = 2130903224;
    }
    /**
     * Names are alphabetical, values are not. The framework_ strings (2131558400 to 2131558408)
     * and push_dlg_ strings (2131558409, 2131558410) carry the lowest values yet sit mid-class.
     * The smallest value in StringRes therefore belongs to framework_activity_not_found, not to
     * the first line.
     */
    public static final class StringRes {
        public static final int act_setup_tv_user_agreement = 2131558412;
        public static final int app_name = 2131558417;
        /**
         * The three app_tamper_dialog_ strings are consecutive, 2131558427 to 2131558429, ordered
         * btn, text, title by name.
         */
        public static final int app_tamper_dialog_btn = 2131558427;
        public static final int app_tamper_dialog_text = 2131558428;
        public static final int app_tamper_dialog_title = 2131558429;
        /**
         * btn_no through download_waiting form one contiguous run of 30 values, 2131558501 to
         * 2131558530. Each line is one more than the one above, so download_dialog_warm_prompt, 17
         * lines below, is 2131558518.
         */
        public static final int btn_no = 2131558501;
        public static final int btn_yes = 2131558502;
        public static final int check_upgrade_progress_dialog = 2131558503;
        public static final int dialog_title_none_aps = 2131558504;
        public static final int dm_status_failed = 2131558505;
        public static final int dm_status_insufficient_space_error = 2131558506;
        public static final int dm_status_order = 2131558507;
        public static final int dm_status_paused = 2131558508;
        public static final int dm_status_pending = 2131558509;
        public static final int dm_status_running = 2131558510;
        public static final int download_alert_network = 2131558511;
        public static final int download_apk_file_notfound = 2131558512;
        public static final int download_apk_file_select_all = 2131558513;
        public static final int download_cancel_list = 2131558514;
        public static final int download_complete_notification = 2131558515;
        public static final int download_continu_file = 2131558516;
        public static final int download_delete_file = 2131558517;
        public static final int download_dialog_warm_prompt = 2131558518;
        public static final int download_edit_list = 2131558519;
        public static final int download_failed = 2131558520;
        public static final int download_failed_storage = 2131558521;
        public static final int download_file_delete = 2131558522;
        public static final int download_file_manager = 2131558523;
        public static final int download_newwork_failed = 2131558524;
        public static final int download_operation_frequent = 2131558525;
        public static final int download_pause_file = 2131558526;
        public static final int download_paused_file = 2131558527;
        public static final int download_running_file = 2131558528;
        public static final int download_waited_file = 2131558529;
        public static final int download_waiting = 2131558530;
        /**
         * The nine framework_ strings fill 2131558400 to 2131558408 with no gaps, in alphabetical
         * order, even though they are listed after the download_ block.
         */
        public static final int framework_activity_not_found = 2131558400;
        public static final int framework_activity_security = 2131558401;
        public static final int framework_cancel = 2131558402;
        public static final int framework_empty_str = 2131558403;
        public static final int framework_just_now = 2131558404;
        public static final int framework_loading = 2131558405;
        public static final int framework_ok = 2131558406;
        public static final int framework_upgrade_not_enough_storage = 2131558407;
        public static final int framework_yesterday = 2131558408;

        /**
         * key_query_failed and the two launcher_ strings are consecutive at 2131558684 to
         * 2131558686. name_more then jumps to 2131558695, starting a run of ten that climbs by one
         * through plugin_download_start at 2131558704.
         */
        public static final int key_query_failed = 2131558684;
        public static final int launcher_agreement_file = 2131558685;
        public static final int launcher_splash_skip = 2131558686;
        public static final int name_more = 2131558695;
        public static final int notif_check_app = 2131558696;
        public static final int notif_connected_msg = 2131558697;
        public static final int notif_wifi_connected = 2131558698;
        public static final int notif_wifi_unauth = 2131558699;
        public static final int plugin_dialog_download = 2131558700;
        public static final int plugin_dialog_download_by_mobile_net = 2131558701;
        public static final int plugin_dialog_download_networ_error = 2131558702;
        public static final int plugin_download_downloading = 2131558703;
        public static final int plugin_download_start = 2131558704;
        /**
         * The push_dlg_ pair continues directly from framework_yesterday (2131558408), so values
         * 2131558400 to 2131558410 belong to eleven names split across two places in the listing.
         */
        public static final int push_dlg_conent_download = 2131558409;
        public static final int push_dlg_title_download = 2131558410;
        /**
         * The settings_ pair (2131558754, 2131558755) and the ssid_ pair (2131558757, 2131558758)
         * leave 2131558756 held by no name in this class.
         */
        public static final int settings_version_is_latest = 2131558754;
        public static final int settings_version_network_error = 2131558755;
        public static final int ssid_wifi_disable = 2131558757;
        public static final int ssid_wifi_disconnect = 2131558758;
        /**
         * toast_no_new_version (2131558770) and the five upgrade_ strings form a consecutive run
         * through 2131558775. video_tab_title, at 2131558778, is the largest value in StringRes.
         */
        public static final int toast_no_new_version = 2131558770;
        public static final int upgrade_dialog_title = 2131558771;
        public static final int upgrade_forced_for_default = 2131558772;
        public static final int upgrade_forced_for_now = 2131558773;
        public static final int upgrade_forced_for_wifi = 2131558774;
        public static final int upgrade_phone_card_not_exist = 2131558775;
        public static final int video_tab_title = 2131558778;
    }
    /**
     * Each int[] holds values in ascending order, and each constant named Array_suffix is a
     * zero-based position in that array, so Array[Array_suffix] yields one element. For all twelve
     * arrays, the index constants cover every position exactly once. Inserting, removing or
     * reordering an element changes what every later index selects. Unlike the scalars, the arrays
     * are built when StyleableRes is initialized, on the first read of an array field.
     */
    public static final class StyleableRes {
        /**
         * The array holds twelve consecutive values, 2130771997 to 2130772008. The indices below
         * are listed by name, not by position. For example, ActionSheet_actionSheetTextSize = 11
         * selects the last element, 2130772008, and ActionSheet_cancelButtonBackground = 1 selects
         * 2130771998.
         */
        public static final int[] ActionSheet = new int[]{2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 8;
        public static final int ActionSheet_actionSheetTextSize = 11;
        public static final int ActionSheet_cancelButtonBackground = 1;
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        public static final int ActionSheet_cancelButtonTextColor = 6;
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        public static final int ActionSheet_otherButtonSpacing = 9;
        public static final int ActionSheet_otherButtonTextColor = 7;
        public static final int ActionSheet_otherButtonTopBackground = 2;
        /**
         * This single-element array holds 2130772009, the value right after ActionSheet's last
         * element. Its only index constant is 0.
         */
        public static final int[] ActionSheets = new int[]{2130772009};
        public static final int ActionSheets_actionSheetStyle = 0;
        /**
         * The array has 17 elements, 2130772010 to 2130772026. Indices 0 to 16 are each used by
         * exactly one constant below: AlertDialog_fullDark = 0 selects 2130772010, and
         * AlertDialog_horizontalProgressLayout = 16 selects the last element, 2130772026.
         */
        public static final int[] AlertDialog = new int[]{2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
        public static final int AlertDialog_bottomBright = 7;
        public static final int AlertDialog_bottomDark = 3;
        public static final int AlertDialog_bottomMedium = 8;
        public static final int AlertDialog_centerBright = 6;
        public static final int AlertDialog_centerDark = 2;
        public static final int AlertDialog_centerMedium = 9;
        public static final int AlertDialog_fullBright = 4;
        public static final int AlertDialog_fullDark = 0;
        public static final int AlertDialog_horizontalProgressLayout = 16;
        public static final int AlertDialog_layout = 10;
        public static final int AlertDialog_listItemLayout = 14;
        public static final int AlertDialog_listLayout = 11;
        public static final int AlertDialog_multiChoiceItemLayout = 12;
        public static final int AlertDialog_progressLayout = 15;
        public static final int AlertDialog_singleChoiceItemLayout = 13;
        public static final int AlertDialog_topBright = 5;
        public static final int AlertDialog_topDark = 1;
        /**
         * The array has two elements. BLProgressBar_progressBar = 0 selects 2130772027, and
         * BLProgressBar_progressBarMask = 1 selects 2130772028.
         */
        public static final int[] BLProgressBar = new int[]{2130772027, 2130772028};
        public static final int BLProgressBar_progressBar = 0;
        public static final int BLProgressBar_progressBarMask = 1;
        /**
         * The array has five elements starting at 2130772035, so 2130772029 to 2130772034 appear
         * in no array in this class. DrawableStates_state_single = 0 selects 2130772035, and
         * DrawableStates_children_sequence_state = 4 selects 2130772039.
         */
        public static final int[] DrawableStates = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039};
        public static final int DrawableStates_children_sequence_state = 4;
        public static final int DrawableStates_state_first = 1;
        public static final int DrawableStates_state_last = 3;
        public static final int DrawableStates_state_middle = 2;
        public static final int DrawableStates_state_single = 0;
        /**
         * This single-element array holds 2130772054, and FixScaleLayout_scaleRadio = 0 is its
         * only index.
         */
        public static final int[] FixScaleLayout = new int[]{2130772054};
        public static final int FixScaleLayout_scaleRadio = 0;
        /**
         * The array has twelve consecutive elements, 2130772055 to 2130772066.
         * LottieAnimationView_lottie_fileName = 0 selects the first element, and
         * LottieAnimationView_lottie_scale = 11 selects the last.
         */
        public static final int[] LottieAnimationView = new int[]{2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
        public static final int LottieAnimationView_lottie_autoPlay = 2;
        public static final int LottieAnimationView_lottie_cacheStrategy = 9;
        public static final int LottieAnimationView_lottie_colorFilter = 10;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8;
        public static final int LottieAnimationView_lottie_fileName = 0;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 6;
        public static final int LottieAnimationView_lottie_loop = 3;
        public static final int LottieAnimationView_lottie_progress = 7;
        public static final int LottieAnimationView_lottie_rawRes = 1;
        public static final int LottieAnimationView_lottie_repeatCount = 5;
        public static final int LottieAnimationView_lottie_repeatMode = 4;
        public static final int LottieAnimationView_lottie_scale = 11;
        /**
         * The array has four elements, 2130772067 to 2130772070. MySwitch_ms_thumb = 0 selects
         * 2130772067, and MySwitch_ms_switchPadding = 3 selects 2130772070.
         */
        public static final int[] MySwitch = new int[]{2130772067, 2130772068, 2130772069, 2130772070};
        public static final int MySwitch_ms_switchMinWidth = 2;
        public static final int MySwitch_ms_switchPadding = 3;
        public static final int MySwitch_ms_thumb = 0;
        public static final int MySwitch_ms_track = 1;
        /**
         * The first two elements, 16842948 and 16842993, are far smaller than the rest but keep
         * the array ascending. They occupy positions 0 and 1, which are exactly the two
         * android_-prefixed indices below. The other nine elements, 2130772075 to 2130772083,
         * serve indices 2 to 10. For example, RecyclerView_layoutManager = 2 selects 2130772075.
         */
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083};
        /**
         * Index 1 selects 16842993, the second element, while RecyclerView_android_orientation = 0
         * on the next line selects 16842948.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * The array has nine consecutive elements, 2130772084 to 2130772092.
         * SlidingButton_buttonFrame = 0 selects the first, and SlidingButton_buttonBarOn = 8
         * selects the last.
         */
        public static final int[] SlidingButton = new int[]{2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092};
        public static final int SlidingButton_buttonBar = 6;
        public static final int SlidingButton_buttonBarOff = 7;
        public static final int SlidingButton_buttonBarOn = 8;
        public static final int SlidingButton_buttonFrame = 0;
        public static final int SlidingButton_buttonMask = 5;
        public static final int SlidingButton_buttonOffDisable = 4;
        public static final int SlidingButton_buttonOnDisable = 3;
        public static final int SlidingButton_buttonSlider = 1;
        public static final int SlidingButton_buttonSliderPressed = 2;
        /**
         * The array has six consecutive elements, 2130772124 to 2130772129.
         * SwipeBackLayout_edge_size = 0 selects 2130772124, and SwipeBackLayout_shadow_bottom = 5
         * selects 2130772129.
         */
        public static final int[] SwipeBackLayout = new int[]{2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129};
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 5;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_top = 4;
        /**
         * These indices are declared before the WkCheckBox array they point into. That is allowed
         * because they are constant variables whose values need no initialization order.
         * WkCheckBox_checked = 0 selects 2130772133.
         */
        public static final int WkCheckBox_checked = 0;
        public static final int WkCheckBox_text1 = 1;
        /**
         * The trailing number equals WkCheckBox[2], the element this index selects. If the array
         * changes, that number no longer matches.
         */
        public static final int WkCheckBox_text1_size = 2;// 2130772135
        public static final int WkCheckBox_text_color = 3;
        /**
         * The array has four consecutive elements, 2130772133 to 2130772136, matched by the
         * indices 0 to 3 above. It is the only array in this class declared after its own index
         * constants.
         */
        public static final int[] WkCheckBox = new int[]{2130772133, 2130772134, 2130772135, 2130772136};
    }
}
