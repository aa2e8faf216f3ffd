package com.elbebex.feed;

/**
 * Holds integer identifiers for drawables, grouped by kind in nested classes. The class is final
 * and only declares constants, so nothing here carries state or behaviour.
 */
public final class FeedResources {
    /**
     * Each field here names one drawable by an int. Names are looked up as written, so a renamed
     * field is a new key for every reader, even where the spelling looks off.
     */
    public static final class Drawable {
        public static final int app_icon;
        public static final int app_icon_lite;
        /**
         * Fields with a constant initializer are compile-time constants. Java copies their values
         * into every class that reads them when that class is compiled. If a number here changes,
         * every reader must be recompiled too, or it keeps the old value.
         */
        public static final int color_cursor = 2130837528;
        public static final int common_icon_title_more = 2130837530;
        public static final int feed_add_channel_cover;
        public static final int feed_add_channel_titlbar_follow_normal = 2130837539;
        public static final int feed_add_channel_titlbar_follow_press = 2130837540;
        public static final int feed_add_channels_close = 2130837541;
        public static final int feed_add_channels_close_press = 2130837542;
        public static final int feed_add_channels_close_small = 2130837543;
        public static final int feed_add_follow;
        public static final int feed_arrow_down = 2130837545;
        public static final int feed_arrow_photo = 2130837546;
        public static final int feed_attach_apply_close = 2130837547;
        public static final int feed_attach_btn_bg;
        public static final int feed_attach_download;
        public static final int feed_attach_info_bg;
        public static final int feed_attach_phone_icon;
        public static final int feed_attach_phone_small;
        public static final int feed_attach_pop_bg = 2130837553;
        public static final int feed_attach_reload = 2130837554;
        public static final int feed_bg_edittext = 2130837555;
        public static final int feed_bg_edittext_focused = 2130837556;
        public static final int feed_bg_edittext_inner = 2130837557;
        public static final int feed_bg_edittext_inner_focused = 2130837558;
        public static final int feed_bg_edittext_inner_normal = 2130837559;
        public static final int feed_bg_edittext_normal = 2130837560;
        public static final int feed_big_video_ad_c_eye;
        public static final int feed_btn_board_bg_normal = 2130837562;
        public static final int feed_btn_board_bg_pressed = 2130837563;
        /**
         * The selector entry comes right after the normal and pressed entries it sits beside. Here
         * those are 2130837562, 2130837563, then 2130837564, so the three stay adjacent when
         * reordering.
         */
        public static final int feed_btn_board_bg_selector = 2130837564;
        public static final int feed_button_solid = 2130837565;
        public static final int feed_channel_btn_order = 2130837566;
        public static final int feed_channel_edit_close = 2130837567;
        public static final int feed_channel_edit_item_bg = 2130837568;
        public static final int feed_channel_icon_add = 2130837569;
        public static final int feed_channel_item_bg = 2130837570;
        public static final int feed_comment_badge_bg = 2130837571;
        public static final int feed_comment_bar_bg_night;
        public static final int feed_comment_btn_bg = 2130837573;
        public static final int feed_comment_cursor_bg = 2130837574;
        public static final int feed_comment_editview_bg = 2130837575;
        public static final int feed_comment_item_bg = 2130837576;
        public static final int feed_comment_like_icon = 2130837577;
        /**
         * The pressed variant is one above its normal variant (2130837577 then 2130837578). The
         * selector follows at 2130837579 after both. The same normal/press/selector run repeats in
         * the report arrow and report back groups below.
         */
        public static final int feed_comment_like_icon_press = 2130837578;
        public static final int feed_comment_like_selector = 2130837579;
        public static final int feed_comment_load_more_bg = 2130837580;
        public static final int feed_comment_pen_write = 2130837581;
        public static final int feed_comment_pen_write_dark;
        public static final int feed_comment_pic_selector;
        public static final int feed_comment_pop_item_bg = 2130837584;
        public static final int feed_comment_reply_bg;
        public static final int feed_comment_reply_dot = 2130837586;
        public static final int feed_comment_report_arrow_active = 2130837587;
        public static final int feed_comment_report_arrow_normal = 2130837588;
        public static final int feed_comment_report_arrow_selector = 2130837589;
        public static final int feed_comment_report_back_active = 2130837590;
        public static final int feed_comment_report_back_normal = 2130837591;
        public static final int feed_comment_report_back_selector = 2130837592;
        public static final int feed_comment_report_input_bg = 2130837593;
        public static final int feed_comment_report_input_done_bg = 2130837594;
        /**
         * Here the selector is declared first (2130837595), ahead of the checked and unchecked
         * entries it sits beside. Position alone therefore does not show which entry is the
         * selector.
         */
        public static final int feed_comment_repost_check_selector = 2130837595;
        public static final int feed_comment_repost_checked = 2130837596;
        public static final int feed_comment_repost_unchecked = 2130837597;
        public static final int feed_comment_retry_bg = 2130837598;
        public static final int feed_comment_tool_bar_bg;
        public static final int feed_comment_toolbar_like_selector = 2130837600;
        public static final int feed_count_down_bg = 2130837601;
        public static final int feed_default_round_head;
        public static final int feed_dialog_btn_bg = 2130837603;
        public static final int feed_dislike;
        public static final int feed_dislike_bottom_arrow = 2130837605;
        public static final int feed_dislike_edit_dialog_bg = 2130837606;
        public static final int feed_dislike_icon_arrow = 2130837607;
        public static final int feed_dislike_icon_back_normal = 2130837608;
        public static final int feed_dislike_icon_back_press = 2130837609;
        public static final int feed_dislike_icon_back_selector = 2130837610;
        public static final int feed_dislike_icon_close_normal = 2130837611;
        public static final int feed_dislike_icon_close_press = 2130837612;
        public static final int feed_dislike_icon_close_selector = 2130837613;
        public static final int feed_dislike_icon_dislike;
        public static final int feed_dislike_icon_edit = 2130837615;
        public static final int feed_dislike_icon_feedback;
        public static final int feed_dislike_icon_shield;
        public static final int feed_dislike_icon_source;
        public static final int feed_dislike_layout_bg = 2130837619;
        public static final int feed_dislike_second_input_bg = 2130837620;
        public static final int feed_dislike_top_arrow = 2130837621;
        public static final int feed_distance_bg_blue;
        public static final int feed_distance_bg_red;
        public static final int feed_distance_bg_white;
        public static final int feed_distance_bg_yellow;
        public static final int feed_download_btn_bg;
        public static final int feed_download_progress_bar = 2130837627;
        public static final int feed_fav_checkbox_selected;
        public static final int feed_fav_checkbox_unselected;
        public static final int feed_float_close = 2130837630;
        public static final int feed_focus_button_background = 2130837631;
        public static final int feed_focus_button_loading = 2130837632;
        public static final int feed_focus_button_loading_grey = 2130837633;
        public static final int feed_focus_button_loading_src = 2130837634;
        public static final int feed_focus_button_progress = 2130837635;
        public static final int feed_focus_user_icon;
        public static final int feed_guide_close_normal = 2130837637;
        public static final int feed_guide_close_press = 2130837638;
        public static final int feed_guide_close_selector = 2130837639;
        public static final int feed_guide_push = 2130837640;
        public static final int feed_guide_push_btn_bg = 2130837641;
        public static final int feed_homepage_normal = 2130837642;
        public static final int feed_homepage_pressed = 2130837643;
        public static final int feed_homepage_refresh = 2130837644;
        public static final int feed_ic_action_comment;
        public static final int feed_ic_action_like = 2130837646;
        public static final int feed_ic_action_liked = 2130837647;
        public static final int feed_ic_action_more;
        public static final int feed_ic_action_repost = 2130837649;
        public static final int feed_icon_add_normal = 2130837650;
        public static final int feed_icon_add_press = 2130837651;
        public static final int feed_icon_addchannel;
        public static final int feed_icon_back_normal = 2130837653;
        public static final int feed_icon_back_press = 2130837654;
        public static final int feed_icon_close = 2130837655;
        public static final int feed_icon_collect_normal = 2130837656;
        public static final int feed_icon_collect_press = 2130837657;
        public static final int feed_icon_collect_select = 2130837658;
        public static final int feed_icon_hide = 2130837659;
        public static final int feed_icon_like_normal = 2130837660;
        public static final int feed_icon_like_press = 2130837661;
        public static final int feed_icon_liked_normal = 2130837662;
        public static final int feed_icon_liked_press = 2130837663;
        public static final int feed_icon_moment_selector = 2130837664;
        public static final int feed_icon_mute;
        public static final int feed_icon_pic_close_normal = 2130837666;
        public static final int feed_icon_pic_close_press = 2130837667;
        public static final int feed_icon_pic_comment_normal = 2130837668;
        public static final int feed_icon_pic_comment_press = 2130837669;
        public static final int feed_icon_pic_more_active = 2130837670;
        public static final int feed_icon_pic_more_normal = 2130837671;
        public static final int feed_icon_pic_share_normal = 2130837672;
        public static final int feed_icon_pic_share_press = 2130837673;
        public static final int feed_icon_qq_selector = 2130837674;
        public static final int feed_icon_qqzone_selector = 2130837675;
        public static final int feed_icon_report_normal = 2130837676;
        public static final int feed_icon_report_press = 2130837677;
        public static final int feed_icon_search = 2130837678;
        public static final int feed_icon_search_entrance = 2130837679;
        public static final int feed_icon_search_list = 2130837680;
        public static final int feed_icon_show = 2130837681;
        public static final int feed_icon_star_fav_dark_normal = 2130837682;
        public static final int feed_icon_star_fav_dark_pressed = 2130837683;
        public static final int feed_icon_star_selector;
        public static final int feed_icon_star_unfav_dark_normal = 2130837685;
        public static final int feed_icon_star_unfav_dark_pressed = 2130837686;
        public static final int feed_icon_trashcan = 2130837687;
        public static final int feed_icon_wechat_selector = 2130837688;
        public static final int feed_image_bg;
        public static final int feed_image_failure = 2130837690;
        public static final int feed_image_loading = 2130837691;
        public static final int feed_init_load_progress = 2130837692;
        public static final int feed_interest_item_bg = 2130837693;
        public static final int feed_interest_loading = 2130837694;
        public static final int feed_interest_selected;
        public static final int feed_interest_submit_bg = 2130837696;
        public static final int feed_interest_submit_disable_bg = 2130837697;
        public static final int feed_interest_submit_enable_bg = 2130837698;
        public static final int feed_interest_unselected;
        public static final int feed_item_bg;
        public static final int feed_item_bg_black;
        public static final int feed_item_bg_blue;
        public static final int feed_item_bg_bluewhite;
        public static final int feed_item_bg_red;
        public static final int feed_item_bg_redwhite;
        public static final int feed_item_bg_yellow;
        public static final int feed_item_bg_yellowwhite;
        public static final int feed_item_bg_yellowyellow;
        public static final int feed_item_black;
        public static final int feed_item_blue;
        public static final int feed_item_bluewhite;
        public static final int feed_item_more_normal = 2130837712;
        public static final int feed_item_more_press = 2130837713;
        public static final int feed_item_red;
        public static final int feed_item_redwhite;
        public static final int feed_item_white;
        public static final int feed_item_yellow;
        public static final int feed_item_yellowwhite;
        public static final int feed_item_yellowyellow;
        public static final int feed_last_read_refresh;
        public static final int feed_launcher_btn = 2130837721;
        public static final int feed_leftbackicon_titlebar = 2130837722;
        public static final int feed_leftbackicon_titlebar_press = 2130837723;
        public static final int feed_lighting_effect = 2130837724;
        public static final int feed_lighting_effect_dark = 2130837725;
        public static final int feed_load_failed_bg = 2130837726;
        public static final int feed_loading = 2130837727;
        public static final int feed_lstt_search_logo = 2130837728;
        public static final int feed_message_arrow_blue = 2130837729;
        public static final int feed_message_more_like = 2130837730;
        public static final int feed_message_notice = 2130837731;
        public static final int feed_moment_icon_normal = 2130837732;
        public static final int feed_moment_icon_press = 2130837733;
        public static final int feed_more_pic_selector;
        public static final int feed_msg_content_like = 2130837735;
        public static final int feed_new_love_tabbar = 2130837736;
        public static final int feed_new_love_tabbar_selected = 2130837737;
        public static final int feed_new_more_titlebar = 2130837738;
        public static final int feed_new_more_titlebar_press = 2130837739;
        public static final int feed_new_review_tabbar = 2130837740;
        public static final int feed_new_review_tabbar_press = 2130837741;
        public static final int feed_new_share_tabbar_normal = 2130837742;
        public static final int feed_new_share_tabbar_pressed = 2130837743;
        public static final int feed_news_top_divider = 2130837744;
        public static final int feed_nonet_bg_selector = 2130837745;
        public static final int feed_not_found_loading = 2130837746;
        public static final int feed_not_network_loading;
        public static final int feed_not_network_loading_dark;
        public static final int feed_photo_advert_download_bg;
        public static final int feed_photo_related_cover_bg = 2130837750;
        public static final int feed_picture_icon;
        public static final int feed_picture_link;
        public static final int feed_progress_anim_r = 2130837753;
        public static final int feed_progress_rotate = 2130837754;
        public static final int feed_progressbar_horizontal = 2130837755;
        public static final int feed_qq_allshare;
        /**
         * Each normal/pressed pair under a shared prefix takes consecutive values: 2130837757 and
         * 2130837758 here, then 2130837759 and 2130837760 for the next prefix.
         */
        public static final int feed_qq_allshare_normal = 2130837757;
        public static final int feed_qq_allshare_pressed = 2130837758;
        public static final int feed_qq_icon_normal = 2130837759;
        public static final int feed_qq_icon_press = 2130837760;
        public static final int feed_qqkj_allshare;
        public static final int feed_qqkj_allshare_normal = 2130837762;
        public static final int feed_qqkj_allshare_pressed = 2130837763;
        public static final int feed_qqzone_icon_normal = 2130837764;
        public static final int feed_qqzone_icon_press = 2130837765;
        public static final int feed_rectangle = 2130837766;
        public static final int feed_refresh_loading = 2130837767;
        public static final int feed_relate_content_bg;
        public static final int feed_relate_header_line_bg = 2130837769;
        public static final int feed_relate_item_bg = 2130837770;
        public static final int feed_right_arrow;
        public static final int feed_search_action_back = 2130837772;
        public static final int feed_search_history_arrow_down;
        public static final int feed_search_history_arrow_up;
        public static final int feed_select_channnel_bg = 2130837775;
        public static final int feed_service_connect_success;
        public static final int feed_service_follow_bg;
        public static final int feed_service_followed_bg;
        public static final int feed_service_louder;
        public static final int feed_service_tag_bg;
        public static final int feed_share_copylink;
        public static final int feed_share_copylink_normal = 2130837782;
        public static final int feed_share_copylink_press = 2130837783;
        public static final int feed_share_email;
        public static final int feed_share_email_normal = 2130837785;
        public static final int feed_share_email_press = 2130837786;
        public static final int feed_share_fav_selector;
        public static final int feed_share_forward_content_normal = 2130837788;
        public static final int feed_share_forward_content_press = 2130837789;
        public static final int feed_share_foward_content;
        public static final int feed_share_friend;
        public static final int feed_share_friend_normal = 2130837792;
        public static final int feed_share_friend_press = 2130837793;
        public static final int feed_share_icon_copy = 2130837794;
        public static final int feed_share_icon_moment = 2130837795;
        public static final int feed_share_icon_wechat = 2130837796;
        public static final int feed_share_message;
        public static final int feed_share_message_normal = 2130837798;
        public static final int feed_share_message_press = 2130837799;
        public static final int feed_share_pic_selector;
        public static final int feed_share_report;
        public static final int feed_share_timeline;
        public static final int feed_share_timeline_normal = 2130837803;
        public static final int feed_share_timeline_press = 2130837804;
        public static final int feed_sina_allshare;
        public static final int feed_sina_allshare_normal = 2130837806;
        public static final int feed_sina_allshare_pressed = 2130837807;
        public static final int feed_slogan = 2130837808;
        public static final int feed_slogan_dark = 2130837809;
        public static final int feed_small_star_gray;
        public static final int feed_small_star_half;
        public static final int feed_small_star_selected;
        public static final int feed_small_video_close_selector = 2130837813;
        public static final int feed_small_video_more_selector = 2130837814;
        public static final int feed_smallvideo_icon_close_normal = 2130837815;
        public static final int feed_smallvideo_icon_close_press = 2130837816;
        public static final int feed_smallvideo_more_normal = 2130837817;
        public static final int feed_smallvideo_more_pressed = 2130837818;
        public static final int feed_ss_progressbar = 2130837819;
        public static final int feed_star_fav_selector;
        public static final int feed_star_unfav_selector;
        public static final int feed_tab_channel_edit_icon;
        public static final int feed_tab_channel_edit_icon_white_mode;
        public static final int feed_tab_reddot_bg = 2130837824;
        public static final int feed_tab_reddot_count_bg = 2130837825;
        public static final int feed_tab_reddot_more = 2130837826;
        public static final int feed_tab_refresh_anim;
        public static final int feed_tag_bg;
        public static final int feed_tags_item_bg = 2130837829;
        public static final int feed_thr_shadow_video;
        public static final int feed_title_btn_back = 2130837831;
        public static final int feed_title_btn_more = 2130837832;
        public static final int feed_title_close_pic_selector;
        public static final int feed_title_dark_bg;
        public static final int feed_title_ic_action_close;
        public static final int feed_title_icon_close_normal = 2130837836;
        public static final int feed_title_icon_close_press = 2130837837;
        public static final int feed_title_more_normal = 2130837838;
        public static final int feed_title_more_pressed = 2130837839;
        public static final int feed_transparent;
        public static final int feed_video_ad_click_detail_bg = 2130837841;
        public static final int feed_video_ad_close = 2130837842;
        public static final int feed_video_ad_close_bg = 2130837843;
        public static final int feed_video_ad_fullscreen;
        public static final int feed_video_ad_title_bg = 2130837845;
        public static final int feed_video_ad_unfullscreen;
        public static final int feed_video_arrow_down;
        /**
         * The arrow and back groups list normal then press with consecutive values, e.g.
         * 2130837848 and 2130837849. An entry inserted between a pair would sit between two values
         * that are already taken.
         */
        public static final int feed_video_arrow_down_normal = 2130837848;
        public static final int feed_video_arrow_down_press = 2130837849;
        public static final int feed_video_arrow_up;
        public static final int feed_video_arrow_up_normal = 2130837851;
        public static final int feed_video_arrow_up_press = 2130837852;
        public static final int feed_video_back = 2130837853;
        /**
         * The fullscreen back entries run 2130837854 to 2130837856, before the plain back normal
         * and press at 2130837857 and 2130837858. Order follows the names, not the screen mode.
         */
        public static final int feed_video_back_fullscreen = 2130837854;
        public static final int feed_video_back_fullscreen_normal = 2130837855;
        public static final int feed_video_back_fullscreen_press = 2130837856;
        public static final int feed_video_back_normal = 2130837857;
        public static final int feed_video_back_press = 2130837858;
        public static final int feed_video_backward;
        public static final int feed_video_banner_bg = 2130837860;
        public static final int feed_video_battery_01;
        public static final int feed_video_battery_02;
        public static final int feed_video_battery_03;
        public static final int feed_video_battery_04;
        public static final int feed_video_battery_05;
        public static final int feed_video_bright = 2130837866;
        public static final int feed_video_continue_replay = 2130837867;
        public static final int feed_video_dialog_progress = 2130837868;
        public static final int feed_video_dialog_progress_bg = 2130837869;
        public static final int feed_video_enlarge = 2130837870;
        public static final int feed_video_enlarge_normal = 2130837871;
        public static final int feed_video_enlarge_press = 2130837872;
        public static final int feed_video_fav;
        public static final int feed_video_fav_normal = 2130837874;
        public static final int feed_video_fav_press = 2130837875;
        public static final int feed_video_faved;
        public static final int feed_video_faved_normal = 2130837877;
        public static final int feed_video_faved_press = 2130837878;
        public static final int feed_video_forward;
        public static final int feed_video_image_bg;
        public static final int feed_video_info_share_bg = 2130837881;
        public static final int feed_video_item_banner_bg;
        public static final int feed_video_loading = 2130837883;
        public static final int feed_video_loading_icon = 2130837884;
        public static final int feed_video_loadmore_arrow = 2130837885;
        public static final int feed_video_loadmore_arrow_normal = 2130837886;
        public static final int feed_video_loadmore_arrow_press = 2130837887;
        public static final int feed_video_mask_down;
        public static final int feed_video_more_selector = 2130837889;
        public static final int feed_video_not_play_bg = 2130837890;
        public static final int feed_video_pause;
        public static final int feed_video_pause_normal = 2130837892;
        public static final int feed_video_pause_press = 2130837893;
        public static final int feed_video_play;
        public static final int feed_video_play_last = 2130837895;
        public static final int feed_video_play_last_normal = 2130837896;
        public static final int feed_video_play_last_press = 2130837897;
        public static final int feed_video_play_next = 2130837898;
        public static final int feed_video_play_next_normal = 2130837899;
        public static final int feed_video_play_next_press = 2130837900;
        public static final int feed_video_play_normal = 2130837901;
        public static final int feed_video_play_press = 2130837902;
        public static final int feed_video_progress = 2130837903;
        public static final int feed_video_replay = 2130837904;
        public static final int feed_video_retry_bg = 2130837905;
        public static final int feed_video_retry_normal = 2130837906;
        public static final int feed_video_retry_press = 2130837907;
        public static final int feed_video_seek_thumb = 2130837908;
        /**
         * The seek thumb group spans 2130837908 to 2130837913 in name order. The fullscreen
         * variants sit between the base entry and its normal and press entries.
         */
        public static final int feed_video_seek_thumb_fullscreen = 2130837909;
        public static final int feed_video_seek_thumb_fullscreen_normal = 2130837910;
        public static final int feed_video_seek_thumb_fullscreen_press = 2130837911;
        public static final int feed_video_seek_thumb_normal = 2130837912;
        public static final int feed_video_seek_thumb_press = 2130837913;
        public static final int feed_video_seekbar_progress = 2130837914;
        public static final int feed_video_shrink = 2130837915;
        public static final int feed_video_shrink_normal = 2130837916;
        public static final int feed_video_shrink_press = 2130837917;
        public static final int feed_video_time_bg;
        public static final int feed_video_volume;
    }
}
