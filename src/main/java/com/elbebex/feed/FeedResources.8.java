package com.elbebex.feed;

/**
 * Holds only constants and is final, so it is never subclassed; each nested class groups one kind
 * of ID.
 */
public final class FeedResources {
    // Drawable resource IDs.
    public static final class Drawable2 {
        public static final int feed_wechat_detaillink;
        /**
         * Each field with a literal initializer is a compile-time constant. javac copies the
         * number into every class that reads it, so a changed value reaches callers only after
         * they are recompiled.
         */
        public static final int feed_wechat_icon_normal=2130837921;
        /**
         * This is one above feed_wechat_icon_normal (2130837921 and 2130837922). Adjacent names
         * often get adjacent values, but the gaps below show this is not a rule to compute with.
         */
        public static final int feed_wechat_icon_press=2130837922;
        public static final int feed_white_78_bound_bg=2130837923;
        public static final int feed_white_bound_bg=2130837924;
        public static final int feed_white_round_bg=2130837925;
        public static final int feed_white_round_corner_4_bg=2130837926;
        /**
         * Example of a gap: feed_white_round_corner_4_bg is 2130837926 and this is 2130837929, so
         * 2130837927 and 2130837928 belong to no name in this class.
         */
        public static final int follow_launcher_btn=2130837929;
        public static final int follow_tab_normal=2130837930;
        public static final int follow_tab_pressed=2130837931;
        public static final int framework_actionbar_bg_dark=2130837932;
        public static final int framework_actionbar_bg_light=2130837933;
        public static final int framework_actionbar_shadow=2130837934;
        /**
         * Names that share a prefix, such as the framework_arrow_right entries, still have
         * distinct values. Each name maps to exactly one number and no number is reused in this
         * class.
         */
        public static final int framework_arrow_right=2130837935;
        public static final int framework_arrow_right_detail=2130837936;
        public static final int framework_arrow_right_n=2130837937;
        public static final int framework_bltoast_style=2130837938;
        public static final int framework_bottom_bg=2130837939;
        public static final int framework_bottom_boarder_bg=2130837940;
        public static final int framework_bottom_tab_bg=2130837941;
        public static final int framework_btn_bg_first=2130837942;
        public static final int framework_btn_bg_first_normal=2130837943;
        public static final int framework_btn_bg_last=2130837944;
        public static final int framework_btn_bg_last_normal=2130837945;
        public static final int framework_btn_bg_middle=2130837946;
        public static final int framework_btn_bg_negative_warn_single=2130837947;
        public static final int framework_btn_bg_positive_warn_single=2130837948;
        public static final int framework_btn_bg_single=2130837949;
        public static final int framework_btn_checkbox=2130837950;
        public static final int framework_btn_checkbox_off_disabled=2130837951;
        public static final int framework_btn_checkbox_off_normal=2130837952;
        public static final int framework_btn_checkbox_on_disabled=2130837953;
        public static final int framework_btn_checkbox_on_normal=2130837954;
        public static final int framework_btn_edit_mode_bottom_bar_disable=2130837955;
        public static final int framework_btn_edit_mode_bottom_bar_normal=2130837956;
        public static final int framework_btn_edit_mode_bottom_bar_pressed=2130837957;
        public static final int framework_btn_float_first_normal=2130837958;
        public static final int framework_btn_float_first_pressed=2130837959;
        public static final int framework_btn_float_last_normal=2130837960;
        public static final int framework_btn_float_last_pressed=2130837961;
        public static final int framework_btn_float_line=2130837962;
        public static final int framework_btn_float_middle_normal=2130837963;
        public static final int framework_btn_float_middle_pressed=2130837964;
        public static final int framework_btn_inline_delete=2130837965;
        public static final int framework_btn_inline_delete_normal=2130837966;
        public static final int framework_btn_inline_delete_pressed=2130837967;
        public static final int framework_btn_next=2130837968;
        public static final int framework_btn_next_disabled=2130837969;
        public static final int framework_btn_next_normal=2130837970;
        public static final int framework_btn_next_pressed=2130837971;
        /**
         * Because these are constant expressions, they can serve as switch case labels. Two labels
         * with the same value in one switch would fail to compile, which is one reason the values
         * stay unique.
         */
        public static final int framework_btn_radio=2130837972;
        public static final int framework_btn_radio_first=2130837973;
        public static final int framework_btn_radio_last=2130837974;
        public static final int framework_btn_radio_middle=2130837975;
        public static final int framework_btn_radio_off_first=2130837976;
        public static final int framework_btn_radio_off_last=2130837977;
        public static final int framework_btn_radio_off_middle=2130837978;
        public static final int framework_btn_radio_off_single=2130837979;
        public static final int framework_btn_radio_on_first=2130837980;
        public static final int framework_btn_radio_on_first_disabled=2130837981;
        public static final int framework_btn_radio_on_last=2130837982;
        public static final int framework_btn_radio_on_last_disabled=2130837983;
        public static final int framework_btn_radio_on_middle=2130837984;
        public static final int framework_btn_radio_on_middle_disabled=2130837985;
        public static final int framework_btn_radio_on_single=2130837986;
        public static final int framework_btn_radio_on_single_disabled=2130837987;
        public static final int framework_btn_radio_single=2130837988;
        public static final int framework_button_first_pressed=2130837989;
        public static final int framework_button_last_pressed=2130837990;
        public static final int framework_button_middle_normal=2130837991;
        public static final int framework_button_middle_pressed=2130837992;
        public static final int framework_button_single_negative_warn_normal=2130837993;
        public static final int framework_button_single_negative_warn_pressed=2130837994;
        public static final int framework_button_single_normal=2130837995;
        public static final int framework_button_single_positive_warn_normal=2130837996;
        public static final int framework_button_single_positive_warn_pressed=2130837997;
        public static final int framework_button_single_pressed=2130837998;
        public static final int framework_dialog_bg=2130837999;
        public static final int framework_dialog_btn_bg=2130838000;
        public static final int framework_dialog_btn_radio=2130838001;
        public static final int framework_dialog_btn_radio_off=2130838002;
        public static final int framework_dialog_btn_radio_on=2130838003;
        public static final int framework_dialog_list_item_bg=2130838004;
        public static final int framework_dm_progressbar_color=2130838005;
        public static final int framework_edit_mode_bottom_bar_icon_bg=2130838006;
        public static final int framework_edit_text_bg=2130838007;
        public static final int framework_edit_text_search_bg=2130838008;
        public static final int framework_edit_text_search_clear_btn=2130838009;
        public static final int framework_edit_text_search_clear_btn_on=2130838010;
        public static final int framework_list_popup_window_bg=2130838011;
        public static final int framework_list_popup_window_bg_down=2130838012;
        public static final int framework_list_popup_window_bg_up=2130838013;
        public static final int framework_list_view_item_bg=2130838014;
        public static final int framework_notification_btn_bg=2130838015;
        public static final int framework_popup_bg=2130838016;
        public static final int framework_popup_window_bg=2130838017;
        public static final int framework_popup_window_bottom_bg=2130838018;
        public static final int framework_popup_window_top_bg=2130838019;
        public static final int framework_preference_category_background=2130838020;
        public static final int framework_preference_category_background_no_title=2130838021;
        public static final int framework_preference_first_item_bg_normal=2130838022;
        public static final int framework_preference_first_item_bg_pressed=2130838023;
        public static final int framework_preference_item_bg=2130838024;
        public static final int framework_preference_item_first_bg=2130838025;
        public static final int framework_preference_item_last_bg=2130838026;
        public static final int framework_preference_item_middle_bg=2130838027;
        public static final int framework_preference_item_single_bg=2130838028;
        public static final int framework_preference_last_item_bg_normal=2130838029;
        public static final int framework_preference_last_item_bg_pressed=2130838030;
        public static final int framework_preference_middle_item_bg_normal=2130838031;
        public static final int framework_preference_middle_item_bg_pressed=2130838032;
        public static final int framework_preference_single_item_bg_normal=2130838033;
        public static final int framework_preference_single_item_bg_pressed=2130838034;
        public static final int framework_progress_bar=2130838035;
        public static final int framework_progress_bar_small=2130838036;
        public static final int framework_progress_dialog_bg=2130838037;
        public static final int framework_progress_horizontal=2130838038;
        public static final int framework_progress_horizontal_bg=2130838039;
        public static final int framework_progress_horizontal_bg_small=2130838040;
        public static final int framework_progress_horizontal_indeterminate=2130838041;
        public static final int framework_progress_horizontal_indeterminate_small=2130838042;
        public static final int framework_progress_horizontal_small=2130838043;
        public static final int framework_progress_indeterminate1=2130838044;
        public static final int framework_progress_indeterminate2=2130838045;
        public static final int framework_progress_mask=2130838046;
        public static final int framework_progress_mask_small=2130838047;
        public static final int framework_remind_icon_failure=2130838048;
        public static final int framework_right_arrow_detail_normal=2130838049;
        public static final int framework_right_arrow_detail_pressed=2130838050;
        public static final int framework_seekbar_bg=2130838051;
        public static final int framework_seekbar_control_disabled=2130838052;
        public static final int framework_seekbar_control_focused=2130838053;
        public static final int framework_seekbar_control_normal=2130838054;
        public static final int framework_seekbar_control_pressed=2130838055;
        public static final int framework_seekbar_control_selector=2130838056;
        public static final int framework_seekbar_horizontal=2130838057;
        public static final int framework_seekbar_progress=2130838058;
        public static final int framework_seekbar_progress_mask=2130838059;
        public static final int framework_shape_title_bar_bg=2130838060;
        public static final int framework_sliding_btn_frame=2130838061;
        public static final int framework_sliding_btn_mask=2130838062;
        public static final int framework_sliding_btn_off=2130838063;
        public static final int framework_sliding_btn_off_disable=2130838064;
        public static final int framework_sliding_btn_on=2130838065;
        public static final int framework_sliding_btn_on_disable=2130838066;
        public static final int framework_sliding_btn_slider=2130838067;
        public static final int framework_sliding_btn_slider_pressed=2130838068;
        public static final int framework_switch=2130838069;
        public static final int framework_switch_off=2130838070;
        public static final int framework_switch_on=2130838071;
        public static final int framework_switch_thumb=2130838072;
        public static final int framework_switch_track=2130838073;
        public static final int framework_switch_turn_off=2130838074;
        public static final int framework_switch_turn_on=2130838075;
        public static final int framework_tab_arrow=2130838076;
        public static final int framework_tab_bg=2130838077;
        public static final int framework_tab_unread_bg=2130838078;
        public static final int framework_tabbar_item_bg=2130838079;
        public static final int framework_text_cursor_holo=2130838080;
        public static final int framework_text_editor_bg=2130838081;
        public static final int framework_title_bar_back_button=2130838082;
        public static final int framework_title_bar_back_button_light=2130838083;
        public static final int framework_title_bar_back_button_white=2130838084;
        public static final int framework_title_bar_back_button_white_press=2130838085;
        public static final int framework_title_bar_close_button=2130838086;
        public static final int framework_title_bar_close_button_light=2130838087;
        public static final int framework_title_bar_close_button_normal=2130838088;
        public static final int framework_title_bar_close_button_press=2130838089;
        public static final int framework_title_bar_close_button_selector=2130838090;
        public static final int framework_title_bar_close_button_white=2130838091;
        public static final int framework_title_bar_forward_button=2130838092;
        public static final int framework_title_bar_forward_button_light=2130838093;
        public static final int framework_title_bar_forward_button_white=2130838094;
        public static final int framework_title_bar_more_button=2130838095;
        public static final int framework_title_bar_more_button_light=2130838096;
        public static final int framework_title_bar_more_button_white=2130838097;
        public static final int framework_title_bar_more_button_white_press=2130838098;
        public static final int framework_top_boarder_bg=2130838099;
        public static final int framework_topbar_item_bg=2130838100;
        public static final int framework_unread_bg=2130838101;
        public static final int framework_unread_dot=2130838102;
        public static final int framework_unread_dot_small=2130838103;
        public static final int framework_webview_progress_horizontal=2130838104;
        public static final int framework_webview_progress_transparent_horizontal=2130838105;
        public static final int framework_window_bg=2130838106;
        /**
         * Gap: framework_window_bg is 2130838106 and this is 2130838134, so 27 values in between
         * have no name here.
         */
        public static final int launcher_video_tab_normal=2130838134;
        public static final int launcher_video_tab_press=2130838135;
        public static final int logo_zhangyu=2130838136;
        public static final int push_sdk_notifi_btn_bg=2130838137;
        public static final int retry_btn_default=2130838138;
        public static final int retry_btn_press=2130838139;
        public static final int retry_btn_selector=2130838140;
        /**
         * Gap: retry_btn_selector is 2130838140 and this is 2130838159.
         */
        public static final int settings_login_normal=2130838159;
        public static final int settings_login_pressed=2130838160;
        public static final int settings_mine_normal=2130838161;
        public static final int settings_mine_pressed=2130838162;
        /**
         * Gap: settings_mine_pressed is 2130838162 and this is 2130838175.
         */
        public static final int shadow_bottom=2130838175;
        public static final int shadow_left=2130838176;
        public static final int shadow_right=2130838177;
        public static final int small_video_btn=2130838178;
        public static final int small_video_defaultavatar=2130838179;
        public static final int small_video_icon_normal=2130838180;
        public static final int small_video_icon_press=2130838181;
        public static final int small_video_like;
        public static final int small_video_like01;
        public static final int small_video_like02;
        public static final int small_video_like03;
        /**
         * Its value, 2130838186, is five above small_video_icon_press (2130838181). Treat it as
         * fixed and don't infer it from the entries around it.
         */
        public static final int small_video_like_selector=2130838186;
        public static final int small_video_liked;
        public static final int small_video_play_icon=2130838188;
        public static final int small_video_shadow=2130838189;
        public static final int small_video_title_bg=2130838190;
        public static final int small_video_user_bg=2130838191;
        public static final int unread_bg=2130838192;
        public static final int unread_bg_normal=2130838193;
        public static final int unread_bg_selected=2130838194;
        /**
         * Gap: unread_bg_selected is 2130838194 and this is 2130838196, skipping 2130838195.
         */
        public static final int weibosdk_common_shadow_top=2130838196;
        public static final int weibosdk_empty_failed=2130838197;
        /**
         * Gap: weibosdk_empty_failed is 2130838197 and this last entry is 2130838200.
         */
        public static final int wk_small_video_share=2130838200;
    }
}
