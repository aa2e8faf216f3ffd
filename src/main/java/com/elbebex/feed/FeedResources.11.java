package com.elbebex.feed;

// Resource identifier constants for the color and animation resources used by the feed.
public final class FeedResources {

    /**
     * Color and drawable identifiers. Some fields get their value in the declaration. Others are
     * declared without one and filled in by the static block below. Fields with an inline value
     * are compile-time constants, so the compiler copies the number into every class that reads
     * them. Changing such a value reaches already-compiled callers only after those callers are
     * rebuilt. The fields assigned in the static block are read from this class at run time, so a
     * change there takes effect for callers directly.
     */
    public static final class ColorAndDrawableIds {
        public static final int feed_action_comment_text = 2131361798;
        public static final int feed_apply_dialog_err = 2131361799;
        /**
         * Declared without a value, so the static block must assign it exactly once. Dropping that
         * assignment, or assigning it twice, is a compile error. It is not a constant variable, so
         * it cannot be used as a switch case label or an annotation element value, unlike the
         * inline fields.
         */
        public static final int feed_apply_info_bg;
        public static final int feed_apply_info_border = 2131361801;
        public static final int feed_attach_btn_text;
        public static final int feed_attach_divider;
        public static final int feed_attach_title;
        public static final int feed_auther_playcnt;
        public static final int feed_black;
        public static final int feed_category_edit_background = 2131361807;
        public static final int feed_category_item_other = 2131361808;
        public static final int feed_channel_color = 2131361809;
        public static final int feed_channel_color_select = 2131361810;
        /**
         * Its value, 2131362041, is assigned below and lies outside the run its neighbours use.
         * For example, feed_channel_color_select is 2131361810 and feed_channel_gray is
         * 2131361811. One identifier cannot be derived from another by adding or subtracting.
         */
        public static final int feed_channel_edit_color;
        public static final int feed_channel_gray = 2131361811;
        public static final int feed_colorPrimary = 2131361812;
        public static final int feed_comment_gray = 2131361813;
        /**
         * From here to feed_comment_retry_btn the values jump to 2131362042 through 2131362045.
         * The next field drops back to 2131361814. Declaration order follows the names, not the
         * numbers.
         */
        public static final int feed_comment_pop_text = 2131362042;
        public static final int feed_comment_report_item_text = 2131362043;
        public static final int feed_comment_repost_desc = 2131362044;
        public static final int feed_comment_retry_btn = 2131362045;
        public static final int feed_count_down_bg = 2131361814;
        public static final int feed_dark_mode_text;
        public static final int feed_dislike_input_submit = 2131362046;
        public static final int feed_divider;
        public static final int feed_download_bg;
        public static final int feed_download_desc;
        public static final int feed_download_pause_bg;
        public static final int feed_download_pendding_bg;
        public static final int feed_download_text;
        public static final int feed_downloaded_bg;
        public static final int feed_downloaded_text;
        public static final int feed_downloading_bg;
        public static final int feed_fav_delete_disable;
        public static final int feed_fav_delete_enable;
        public static final int feed_focus_title_text = 2131362047;
        public static final int feed_focus_user_button = 2131362048;
        public static final int feed_gray = 2131361827;
        public static final int feed_guide_push_btn_bg = 2131362049;
        public static final int feed_guide_push_btn_text = 2131362050;
        public static final int feed_img_bg;
        public static final int feed_item_title_disabled = 2131361829;
        public static final int feed_list_divider;
        public static final int feed_list_divider_color = 2131361831;
        public static final int feed_load_failed_bg_press = 2131361832;
        public static final int feed_load_failed_text = 2131361833;
        public static final int feed_load_more_text = 2131362051;
        public static final int feed_loading_text = 2131361834;
        public static final int feed_loading_text_press = 2131361835;
        public static final int feed_news_bg_black = 2131361836;
        public static final int feed_news_bg_blue = 2131361837;
        public static final int feed_news_bg_bluewhite = 2131361838;
        public static final int feed_news_bg_p = 2131361839;
        public static final int feed_news_bg_press = 2131361840;
        public static final int feed_news_bg_press_black = 2131361841;
        public static final int feed_news_bg_red = 2131361842;
        public static final int feed_news_bg_redwhite = 2131361843;
        public static final int feed_news_bg_yellow = 2131361844;
        public static final int feed_news_bg_yellowwhite = 2131361845;
        public static final int feed_news_bg_yellowyellow = 2131361846;
        public static final int feed_news_item_bg;
        public static final int feed_news_item_bg_pressed = 2131361848;
        public static final int feed_news_title = 2131362052;
        public static final int feed_news_wechat_address;
        public static final int feed_news_wechat_content;
        public static final int feed_news_wechat_detail;
        public static final int feed_news_wechat_title;
        public static final int feed_news_wechat_toptag;
        public static final int feed_news_wechat_toptag_bg;
        public static final int feed_nonet_color = 2131362053;
        public static final int feed_photo_dark;
        public static final int feed_photo_dark_desc = 2131361856;
        public static final int feed_photo_download_blue;
        public static final int feed_photo_scroll_bar = 2131361858;
        public static final int feed_pop_bg = 2131361859;
        public static final int feed_red_500 = 2131361860;
        public static final int feed_reddot_bg = 2131361861;
        public static final int feed_refreshBg = 2131361862;
        /**
         * 2131361792 is the smallest value in this class, though the field sits in the middle of
         * the list.
         */
        public static final int feed_ripple_highlight_color = 2131361792;
        public static final int feed_save_pic = 2131362054;
        public static final int feed_save_pic_cancel = 2131362055;
        public static final int feed_search_btn_enable = 2131361863;
        public static final int feed_search_btn_enable_pressed = 2131361864;
        public static final int feed_search_btn_normal;
        public static final int feed_search_hint_text_color = 2131361866;
        public static final int feed_search_submit_title_selector;
        public static final int feed_search_text_color = 2131361867;
        public static final int feed_service_btn_text_color;
        public static final int feed_service_grade_tip;
        public static final int feed_service_line;
        public static final int feed_service_msg;
        public static final int feed_service_tag_bg = 2131361871;
        public static final int feed_service_tag_text;
        public static final int feed_service_title;
        public static final int feed_share_bg_color = 2131361874;
        public static final int feed_share_dialog_btn_normal = 2131361875;
        public static final int feed_share_dialog_btn_press = 2131361876;
        public static final int feed_share_dialog_divider_color = 2131361877;
        public static final int feed_share_text = 2131362058;
        public static final int feed_small_video_status_bar_bg;
        public static final int feed_ssxinheihui1;
        public static final int feed_ssxinheihui3;
        public static final int feed_ssxinheihui3_press = 2131361881;
        public static final int feed_ssxinheihui4 = 2131361882;
        public static final int feed_ssxinheihui6;
        public static final int feed_ssxinhongse1 = 2131361884;
        public static final int feed_ssxinhongse1_press = 2131361885;
        public static final int feed_ssxinjiangexian2 = 2131361886;
        public static final int feed_ssxinmian7 = 2131361887;
        public static final int feed_ssxinxian1_disable = 2131361888;
        public static final int feed_ssxinxian2 = 2131361889;
        public static final int feed_ssxinzi3_press = 2131361890;
        public static final int feed_star_gary_text;
        public static final int feed_star_yellow_text;
        public static final int feed_status_dark;
        public static final int feed_submit_button = 2131362059;
        public static final int feed_tab_text = 2131361894;
        public static final int feed_tab_text_change;
        public static final int feed_tab_text_normal;
        public static final int feed_tab_text_searchmode_change;
        public static final int feed_tab_text_searchmode_normal;
        public static final int feed_tablabel_bg;
        public static final int feed_tablabel_search_bg;
        public static final int feed_tag_color = 2131361901;
        public static final int feed_tag_color_press = 2131361902;
        public static final int feed_tags_item_text_selecter = 2131362060;
        public static final int feed_tip_bg;
        public static final int feed_tip_text;
        public static final int feed_title_relate_text;
        public static final int feed_title_text_read;
        public static final int feed_title_text_video;
        public static final int feed_top_toast_bg = 2131361908;
        public static final int feed_top_toast_text = 2131361909;
        public static final int feed_transparent;
        public static final int feed_ui_dialog_divider = 2131361911;
        public static final int feed_video_big_ad_process_title_color;
        public static final int feed_video_loadmore = 2131361913;
        public static final int feed_video_play_red_color = 2131361914;
        public static final int feed_video_retry_selector = 2131362061;
        public static final int feed_video_thumb_bg = 2131361915;
        public static final int feed_video_time_bg;
        public static final int feed_white;
        public static final int feed_write_comment_text = 2131362062;
        public static final int framework_action_bar_text = 2131362063;
        public static final int framework_action_bar_text_color_disabled = 2131361921;
        public static final int framework_action_bar_text_color_normal = 2131361922;
        public static final int framework_action_bar_text_color_pressed = 2131361923;
        public static final int framework_action_bar_text_color_selected = 2131361924;
        public static final int framework_alert_dialog_item_color = 2131362064;
        public static final int framework_black_color = 2131361925;
        public static final int framework_bottom_bar_text = 2131362065;
        public static final int framework_bottom_bar_text_color_disabled = 2131361926;
        public static final int framework_bottom_bar_text_color_normal = 2131361927;
        public static final int framework_bottom_bar_text_color_pressed = 2131361928;
        public static final int framework_bottom_bar_text_color_selected = 2131361929;
        public static final int framework_button_negative_warn_normal_solid_color = 2131361930;
        public static final int framework_button_negative_warn_pressed_solid_color = 2131361931;
        public static final int framework_button_normal_solid_color = 2131361932;
        public static final int framework_button_positive_warn_normal_solid_color = 2131361933;
        public static final int framework_button_positive_warn_pressed_solid_color = 2131361934;
        public static final int framework_button_pressed_solid_color = 2131361935;
        public static final int framework_button_stroke_color = 2131361936;
        public static final int framework_button_text = 2131362066;
        public static final int framework_button_text_color_disabled = 2131361937;
        public static final int framework_button_text_color_normal = 2131361938;
        public static final int framework_button_text_color_pressed = 2131361939;
        public static final int framework_button_text_color_selected = 2131361940;
        public static final int framework_button_warn_text = 2131362067;
        public static final int framework_button_warn_text_color_disabled = 2131361941;
        public static final int framework_button_warn_text_color_normal = 2131361942;
        public static final int framework_button_warn_text_color_pressed = 2131361943;
        public static final int framework_button_warn_text_color_selected = 2131361944;
        public static final int framework_cs_green_color = 2131361945;
        public static final int framework_cs_red_color = 2131361946;
        public static final int framework_desciption_color = 2131361947;
        public static final int framework_dialog_bg_color = 2131361948;
        public static final int framework_dialog_btn_bg_color = 2131361949;
        public static final int framework_dialog_list_view_divider_color = 2131361950;
        public static final int framework_dialog_list_view_item_normal_checked_color = 2131361951;
        public static final int framework_dialog_list_view_item_normal_color = 2131361952;
        public static final int framework_dialog_list_view_item_pressed_checked_color = 2131361953;
        public static final int framework_dialog_list_view_item_pressed_color = 2131361954;
        public static final int framework_dialog_message_color = 2131361955;
        public static final int framework_dialog_positive_button_text = 2131362068;
        public static final int framework_dialog_title_color = 2131361956;
        public static final int framework_green_color = 2131361957;
        public static final int framework_important_color = 2131361958;
        public static final int framework_list_fragment_tips_text_color = 2131361959;
        public static final int framework_list_primary_text = 2131362069;
        public static final int framework_list_primary_text_color_checked = 2131361960;
        public static final int framework_list_primary_text_color_disabled = 2131361961;
        public static final int framework_list_primary_text_color_normal = 2131361962;
        public static final int framework_list_primary_text_color_pressed = 2131361963;
        public static final int framework_list_primary_text_color_selected = 2131361964;
        public static final int framework_list_secondary_text = 2131362070;
        public static final int framework_list_secondary_text_color_checked = 2131361965;
        public static final int framework_list_secondary_text_color_disabled = 2131361966;
        public static final int framework_list_secondary_text_color_normal = 2131361967;
        public static final int framework_list_secondary_text_color_pressed = 2131361968;
        public static final int framework_list_secondary_text_color_selected = 2131361969;
        public static final int framework_list_view_divider_color = 2131361970;
        public static final int framework_preference_category_text_color = 2131361971;
        public static final int framework_preference_primary_text = 2131362071;
        public static final int framework_preference_primary_text_color_disabled = 2131361972;
        public static final int framework_preference_primary_text_color_normal = 2131361973;
        public static final int framework_preference_primary_text_color_pressed = 2131361974;
        public static final int framework_preference_secondary_text = 2131362072;
        public static final int framework_preference_secondary_text_color_disabled = 2131361975;
        public static final int framework_preference_secondary_text_color_normal = 2131361976;
        public static final int framework_preference_secondary_text_color_pressed = 2131361977;
        /**
         * This is the only framework_ field without an initializer, so it is not a compile-time
         * constant like its framework_ neighbours. Its value, 2131361978, comes from the static
         * block. It falls between framework_preference_secondary_text_color_pressed (2131361977)
         * and framework_primary_text_checked_color (2131361979).
         */
        public static final int framework_primary_color;
        public static final int framework_primary_text = 2131362073;
        public static final int framework_primary_text_checked_color = 2131361979;
        public static final int framework_primary_text_disabled_color = 2131361980;
        public static final int framework_primary_text_normal_color = 2131361981;
        public static final int framework_primary_text_pressed_color = 2131361982;
        public static final int framework_primary_text_selected_color = 2131361983;
        public static final int framework_secondary_text = 2131362074;
        public static final int framework_secondary_text_checked_color = 2131361984;
        public static final int framework_secondary_text_disabled_color = 2131361985;
        public static final int framework_secondary_text_normal_color = 2131361986;
        public static final int framework_secondary_text_pressed_color = 2131361987;
        public static final int framework_secondary_text_selected_color = 2131361988;
        public static final int framework_statusbar_color = 2131361989;
        public static final int framework_stroke_color = 2131361990;
        public static final int framework_tab_bg_color = 2131361991;
        public static final int framework_tab_bg_color_line = 2131361992;
        public static final int framework_tab_text = 2131362075;
        public static final int framework_tab_text_color_disabled = 2131361993;
        public static final int framework_tab_text_color_normal = 2131361994;
        public static final int framework_tab_text_color_pressed = 2131361995;
        public static final int framework_tab_text_color_selected = 2131361996;
        public static final int framework_tab_title_color_white = 2131362076;
        public static final int framework_text_color_disable = 2131361997;
        public static final int framework_text_color_hint = 2131361998;
        public static final int framework_text_editor_bg_color = 2131361999;
        public static final int framework_title_bar_color = 2131362000;
        public static final int framework_title_color_white = 2131362077;
        public static final int framework_translucent = 2131362001;
        public static final int framework_transparent = 2131362002;
        public static final int framework_transparent_title_bar_color = 2131362003;
        public static final int framework_white_color = 2131362004;
        public static final int framework_window_background = 2131362005;

        static {
            // Each blank final above is assigned here exactly once. Reading one of them from
            // another class triggers initialization of this nested class, which runs this block.
            // Reading an inline constant does not, because its value was already copied into the
            // reader.
            feed_apply_info_bg = 2131361800;
            feed_attach_btn_text = 2131361802;
            feed_attach_divider = 2131361803;
            feed_attach_title = 2131361804;
            feed_auther_playcnt = 2131361805;
            feed_black = 2131361806;
            feed_channel_edit_color = 2131362041;
            feed_dark_mode_text = 2131361815;
            feed_divider = 2131361816;
            feed_download_bg = 2131361817;
            feed_download_desc = 2131361818;
            feed_download_pause_bg = 2131361819;
            feed_download_pendding_bg = 2131361820;
            feed_download_text = 2131361821;
            feed_downloaded_bg = 2131361822;
            feed_downloaded_text = 2131361823;
            feed_downloading_bg = 2131361824;
            feed_fav_delete_disable = 2131361825;
            feed_fav_delete_enable = 2131361826;
            feed_img_bg = 2131361828;
            feed_list_divider = 2131361830;
            feed_news_item_bg = 2131361847;
            feed_news_wechat_address = 2131361849;
            feed_news_wechat_content = 2131361850;
            feed_news_wechat_detail = 2131361851;
            feed_news_wechat_title = 2131361852;
            feed_news_wechat_toptag = 2131361853;
            feed_news_wechat_toptag_bg = 2131361854;
            feed_photo_dark = 2131361855;
            feed_photo_download_blue = 2131361857;
            feed_search_btn_normal = 2131361865;
            feed_search_submit_title_selector = 2131362056;
            feed_service_btn_text_color = 2131362057;
            feed_service_grade_tip = 2131361868;
            feed_service_line = 2131361869;
            feed_service_msg = 2131361870;
            feed_service_tag_text = 2131361872;
            feed_service_title = 2131361873;
            feed_small_video_status_bar_bg = 2131361878;
            feed_ssxinheihui1 = 2131361879;
            feed_ssxinheihui3 = 2131361880;
            feed_ssxinheihui6 = 2131361883;
            feed_star_gary_text = 2131361891;
            feed_star_yellow_text = 2131361892;
            feed_status_dark = 2131361893;
            feed_tab_text_change = 2131361895;
            feed_tab_text_normal = 2131361896;
            feed_tab_text_searchmode_change = 2131361897;
            feed_tab_text_searchmode_normal = 2131361898;
            feed_tablabel_bg = 2131361899;
            feed_tablabel_search_bg = 2131361900;
            feed_tip_bg = 2131361903;
            feed_tip_text = 2131361904;
            feed_title_relate_text = 2131361905;
            feed_title_text_read = 2131361906;
            feed_title_text_video = 2131361907;
            feed_transparent = 2131361910;
            feed_video_big_ad_process_title_color = 2131361912;
            feed_video_time_bg = 2131361916;
            feed_white = 2131361917;
            framework_primary_color = 2131361978;
        }
    }

    /**
     * Animation identifiers. The 48 fields here take the values 2130968578 through 2130968625 with
     * no gaps, in declaration order. The 18 feed_ fields use 2130968578 through 2130968595. The 30
     * framework_ fields use 2130968596 through 2130968625. Each value is written out explicitly,
     * so inserting a field does not shift the others.
     */
    public static final class AnimationIds {
        /**
         * Like the other fields here without an initializer, this is assigned in the static block
         * below. It is read at run time rather than copied into callers, and it cannot serve as a
         * switch case label.
         */
        public static final int feed_anim_no;
        public static final int feed_dialog_bottom_enter = 2130968579;
        public static final int feed_dialog_bottom_exit = 2130968580;
        public static final int feed_dialog_enter = 2130968581;
        public static final int feed_dialog_exit = 2130968582;
        public static final int feed_logo_anim;
        public static final int feed_rotate_repeat;
        public static final int feed_search_fade_in_anim;
        public static final int feed_search_fade_out_anim;
        public static final int feed_share_dialog_enter = 2130968587;
        public static final int feed_share_dialog_exit = 2130968588;
        public static final int feed_slide_in_from_bottom_400ms;
        public static final int feed_slide_in_from_left;
        public static final int feed_slide_in_from_right;
        public static final int feed_slide_out_to_bottom_400ms;
        public static final int feed_slide_right_out;
        public static final int feed_top_enter;
        public static final int feed_top_exit;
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

        static {
            // All twelve blank finals of this class get their values here. Each value fills the
            // slot its field leaves in the declaration-order sequence. For example, feed_anim_no
            // takes 2130968578, just below feed_dialog_bottom_enter at 2130968579.
            feed_anim_no = 2130968578;
            feed_logo_anim = 2130968583;
            feed_rotate_repeat = 2130968584;
            feed_search_fade_in_anim = 2130968585;
            feed_search_fade_out_anim = 2130968586;
            feed_slide_in_from_bottom_400ms = 2130968589;
            feed_slide_in_from_left = 2130968590;
            feed_slide_in_from_right = 2130968591;
            feed_slide_out_to_bottom_400ms = 2130968592;
            feed_slide_right_out = 2130968593;
            feed_top_enter = 2130968594;
            feed_top_exit = 2130968595;
        }
    }
}
