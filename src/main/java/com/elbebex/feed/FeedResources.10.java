package com.elbebex.feed;

/**
 * Holds resource id tables as nested static classes. Every member is static, so no instance is
 * needed to read any id.
 */
public final class FeedResources {

    /** Dimension resource ids. */
    public static final class Dimen {
        /**
         * The feed_ ids are blank finals: they are declared here but assigned in the static block
         * below. Because of that they are not constant expressions. A class that reads one loads
         * the value from Dimen at run time instead of copying the number into its own bytecode, so
         * changing an id here takes effect without rebuilding those readers. The price is that
         * these fields cannot be used as switch case labels or annotation values. The first read
         * of any of them also triggers initialization of Dimen.
         */
        public static final int feed_attach_status_top;
        public static final int feed_comment_titlebar_height;
        public static final int feed_dp_12;
        public static final int feed_dp_18;
        /**
         * Declarations are sorted by name as plain strings, which is why feed_dp_18 comes before
         * feed_dp_2. Their ids follow the same order: 2131296283 before 2131296285.
         */
        public static final int feed_dp_2;
        public static final int feed_global_dialog_padding;
        public static final int feed_height_attach_btn;
        public static final int feed_height_attach_divider;
        public static final int feed_height_attach_info;
        public static final int feed_height_attach_info_ex;
        public static final int feed_height_distance;
        public static final int feed_height_download_btn;
        public static final int feed_height_info;
        public static final int feed_height_last_read;
        public static final int feed_height_loading;
        public static final int feed_height_service_avatar;
        public static final int feed_height_service_btn;
        public static final int feed_height_service_content;
        public static final int feed_height_service_divider;
        public static final int feed_height_service_follow;
        public static final int feed_height_service_msg;
        public static final int feed_height_service_new_bottom;
        public static final int feed_height_service_new_divider;
        public static final int feed_height_service_new_top;
        public static final int feed_height_service_tag;
        public static final int feed_height_video_time;
        public static final int feed_height_video_time_triangle;
        public static final int feed_height_wechat_top_tag;
        public static final int feed_jc_start_button_w_h_fullscreen;
        public static final int feed_jc_start_button_w_h_normal;
        public static final int feed_margin_attach_btn_left_right;
        public static final int feed_margin_attach_btn_right;
        public static final int feed_margin_attach_dialog;
        public static final int feed_margin_attach_download_right;
        public static final int feed_margin_attach_info_bottom;
        public static final int feed_margin_attach_info_one_pic_bottom;
        public static final int feed_margin_attach_info_three_pic_bottom;
        public static final int feed_margin_attach_info_top;
        public static final int feed_margin_attach_tel_icon_top;
        public static final int feed_margin_attach_title_left;
        public static final int feed_margin_attach_title_top;
        public static final int feed_margin_dislike_arrow_right;
        public static final int feed_margin_distance_right;
        public static final int feed_margin_download_top;
        public static final int feed_margin_img_left;
        public static final int feed_margin_img_mid;
        public static final int feed_margin_img_top;
        public static final int feed_margin_info_bottom;
        public static final int feed_margin_info_top;
        public static final int feed_margin_info_top_one_pic;
        public static final int feed_margin_last_read_refresh_img_left;
        public static final int feed_margin_last_read_refresh_txt_left;
        public static final int feed_margin_left_right;
        public static final int feed_margin_service_content_bottom;
        public static final int feed_margin_service_msg_left;
        public static final int feed_margin_service_new_desc_top;
        public static final int feed_margin_service_new_tag;
        public static final int feed_margin_service_plus_right;
        public static final int feed_margin_service_star_left;
        public static final int feed_margin_service_tag_right;
        public static final int feed_margin_tab_item;
        public static final int feed_margin_tab_reddot;
        public static final int feed_margin_tel_desc_top;
        public static final int feed_margin_tel_left;
        public static final int feed_margin_tel_title_top;
        public static final int feed_margin_tel_top;
        public static final int feed_margin_title_bottom;
        public static final int feed_margin_title_top;
        public static final int feed_margin_video_auther_top;
        public static final int feed_margin_video_img_top_bottom;
        public static final int feed_margin_video_play_cnt_left;
        public static final int feed_margin_video_time;
        public static final int feed_margin_video_time_mid;
        public static final int feed_margin_wechat_addr_bottom;
        public static final int feed_margin_wechat_detail_mid;
        public static final int feed_margin_wechat_top_tag_left;
        public static final int feed_news_like_anim_width;
        public static final int feed_padding_attach_dialog_top_bottom;
        public static final int feed_padding_attach_info_ex;
        public static final int feed_padding_attach_info_left;
        public static final int feed_padding_attach_info_right;
        public static final int feed_padding_dislike_left;
        public static final int feed_padding_dislike_top_bottom;
        public static final int feed_padding_distance_left;
        public static final int feed_padding_distance_right;
        public static final int feed_padding_imageview;
        public static final int feed_padding_info_tag_left_right;
        public static final int feed_padding_info_tag_top_bottom;
        public static final int feed_padding_tag_height;
        public static final int feed_padding_tag_width;
        public static final int feed_padding_video_time_left_right;
        public static final int feed_padding_wechat_content_bottom;
        public static final int feed_padding_wechat_content_top;
        public static final int feed_padding_wechat_detail_bottom;
        public static final int feed_padding_wechat_detail_top;
        public static final int feed_padding_wechat_head_right;
        public static final int feed_padding_wechat_head_top_bottom;
        public static final int feed_padding_wechat_top_tag;
        public static final int feed_photos_related_text_bottom_margin;
        public static final int feed_reply_news_bound;
        public static final int feed_size_download_img;
        public static final int feed_size_tag_icon;
        public static final int feed_size_tel;
        public static final int feed_size_wechat_head;
        public static final int feed_size_wechat_image1;
        public static final int feed_size_wechat_image2;
        /**
         * From here on, every id is assigned in its declaration, which makes it a compile-time
         * constant. The compiler copies the number into any class that reads it, so a changed
         * value reaches those classes only after they are recompiled. In return, these fields work
         * in switch cases and annotations, and reading them does not initialize Dimen.
         */
        public static final int framework_action_bar_height = 2131296470;
        public static final int framework_action_bar_height_large = 2131296471;
        public static final int framework_action_bar_overlay_height = 2131296472;
        public static final int framework_action_bar_subtitle_bottom_margin = 2131296473;
        public static final int framework_action_bar_subtitle_top_margin = 2131296474;
        public static final int framework_action_bar_text_size = 2131296475;
        public static final int framework_action_bar_title_size = 2131296476;
        public static final int framework_action_bottom_bar_height = 2131296477;
        public static final int framework_action_top_bar_height = 2131296478;
        public static final int framework_alert_dialog_button_bar_height = 2131296479;
        public static final int framework_alert_dialog_title_height = 2131296480;
        public static final int framework_alert_dialog_title_two_lines_height = 2131296481;
        public static final int framework_basic_padding = 2131296482;
        public static final int framework_bottom_tab_bar_height = 2131296483;
        public static final int framework_common_unlock_screen_date_msg_text_size = 2131296484;
        public static final int framework_common_unlock_screen_info_msg_text_size = 2131296485;
        public static final int framework_common_unlock_screen_info_text_padding = 2131296486;
        public static final int framework_common_unlock_screen_info_text_top_margin = 2131296487;
        public static final int framework_common_unlock_screen_top_margin = 2131296488;
        public static final int framework_compact_menu_divider_width = 2131296489;
        public static final int framework_compact_menu_height = 2131296490;
        public static final int framework_compact_menu_width = 2131296491;
        public static final int framework_compact_menu_y_offset = 2131296492;
        public static final int framework_context_menu_divider_height = 2131296493;
        public static final int framework_context_menu_height = 2131296494;
        public static final int framework_context_menu_margin = 2131296495;
        public static final int framework_context_menu_width = 2131296496;
        /**
         * This block of ids runs one apart, from 2131296470 up to 2131296590. Nothing in this
         * class checks that ids are unique, so an id edited by hand can silently equal a
         * neighbour's.
         */
        public static final int framework_deprecated_1 = 2131296497;
        public static final int framework_deprecated_2 = 2131296498;
        public static final int framework_deprecated_3 = 2131296499;
        public static final int framework_deprecated_4 = 2131296500;
        public static final int framework_deprecated_5 = 2131296501;
        public static final int framework_floating_view_over_distance = 2131296502;
        public static final int framework_floating_view_top_hidden_size = 2131296503;
        public static final int framework_horizontal_progress_bar_height = 2131296504;
        public static final int framework_horizontal_progress_bar_small_height = 2131296505;
        public static final int framework_large_padding = 2131296506;
        public static final int framework_larger_padding = 2131296507;
        public static final int framework_largest_padding = 2131296508;
        public static final int framework_list_view_double_line_height = 2131296509;
        public static final int framework_list_view_double_line_photo_size = 2131296510;
        public static final int framework_list_view_padding_horizontal = 2131296511;
        public static final int framework_list_view_separator_padding_left = 2131296512;
        public static final int framework_list_view_single_line_height = 2131296513;
        public static final int framework_list_view_treble_line_height = 2131296514;
        public static final int framework_list_view_treble_line_photo_size = 2131296515;
        public static final int framework_middle_padding = 2131296516;
        public static final int framework_min_anchor_velocity = 2131296517;
        public static final int framework_multipositionbar_seekbar_height = 2131296518;
        public static final int framework_normal_padding = 2131296519;
        public static final int framework_numeric_keyboard_row_height = 2131296520;
        public static final int framework_one_dp_padding = 2131296521;
        public static final int framework_over_fling_distance_dimen = 2131296522;
        public static final int framework_over_scroll_distance_dimen = 2131296523;
        public static final int framework_password_input_area_bg_bottom_offset = 2131296524;
        public static final int framework_password_unlock_screen_carrier_text_size = 2131296525;
        public static final int framework_password_unlock_screen_edittext_horizontal_padding = 2131296526;
        public static final int framework_password_unlock_screen_error_text_size = 2131296527;
        public static final int framework_password_unlock_screen_input_padding = 2131296528;
        public static final int framework_password_unlock_screen_warn_msg_text_size = 2131296529;
        public static final int framework_pattern_unlock_screen_error_msg_text_size = 2131296530;
        public static final int framework_preference_category_item_padding_side = 2131296531;
        public static final int framework_preference_child_padding_side = 2131296532;
        public static final int framework_preference_dialog_edittext_margin = 2131296533;
        public static final int framework_preference_dialog_edittext_padding_side = 2131296534;
        public static final int framework_preference_dialog_edittext_padding_top = 2131296535;
        public static final int framework_preference_fragment_padding_bottom = 2131296536;
        public static final int framework_preference_fragment_padding_side = 2131296537;
        public static final int framework_preference_fragment_padding_top = 2131296538;
        public static final int framework_preference_icon_item_padding_side = 2131296539;
        public static final int framework_preference_icon_minWidth = 2131296540;
        public static final int framework_preference_icon_padding_side = 2131296541;
        public static final int framework_preference_item_min_height = 2131296542;
        public static final int framework_preference_item_padding_bottom = 2131296543;
        public static final int framework_preference_item_padding_inner = 2131296544;
        public static final int framework_preference_item_padding_right_side = 2131296545;
        public static final int framework_preference_item_padding_side = 2131296546;
        public static final int framework_preference_item_padding_top = 2131296547;
        public static final int framework_preference_screen_padding_bottom = 2131296548;
        public static final int framework_preference_screen_padding_top = 2131296549;
        public static final int framework_preference_widget_width = 2131296550;
        public static final int framework_progress_bar_size = 2131296551;
        public static final int framework_progress_bar_size_large = 2131296552;
        public static final int framework_progress_bar_size_small = 2131296553;
        public static final int framework_rating_bar_size = 2131296554;
        public static final int framework_rating_bar_size_indicator = 2131296555;
        public static final int framework_rating_bar_size_small = 2131296556;
        public static final int framework_seekbar_height = 2131296557;
        public static final int framework_small_horizontal_progress_height = 2131296558;
        public static final int framework_small_padding = 2131296559;
        public static final int framework_smaller_padding = 2131296560;
        public static final int framework_smallest_padding = 2131296561;
        public static final int framework_split_action_bar_overlay_height = 2131296562;
        public static final int framework_status_bar_height = 2131296563;
        public static final int framework_text_font_size_button = 2131296564;
        public static final int framework_text_font_size_edit_mode_button = 2131296565;
        public static final int framework_text_font_size_large = 2131296566;
        public static final int framework_text_font_size_list_primary = 2131296567;
        public static final int framework_text_font_size_list_secondary = 2131296568;
        public static final int framework_text_font_size_main = 2131296569;
        public static final int framework_text_font_size_main_page_title = 2131296570;
        public static final int framework_text_font_size_medium = 2131296571;
        public static final int framework_text_font_size_memo = 2131296572;
        public static final int framework_text_font_size_preference_category = 2131296573;
        public static final int framework_text_font_size_primary = 2131296574;
        public static final int framework_text_font_size_small = 2131296575;
        public static final int framework_text_font_size_tab = 2131296576;
        public static final int framework_text_font_size_textedit = 2131296577;
        public static final int framework_text_font_size_tiny = 2131296578;
        public static final int framework_text_font_size_title = 2131296579;
        public static final int framework_text_font_size_title_bar_medium = 2131296580;
        public static final int framework_text_font_size_title_bar_secondary_medium = 2131296581;
        public static final int framework_title_padding_left = 2131296582;
        public static final int framework_title_padding_right = 2131296583;
        public static final int framework_translate_slop = 2131296584;
        public static final int framework_volume_panel_top = 2131296585;
        public static final int framework_webview_bottom_bar_height = 2131296586;
        public static final int framework_webview_top_bar_height = 2131296587;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296588;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296589;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296590;
        /**
         * The sequence resumes at 2131296593 rather than 2131296591. Ids in this table need not be
         * contiguous, so no code may compute one id from another by adding an offset.
         */
        public static final int text_select_handle_no_shadow_height = 2131296593;
        public static final int text_select_handle_no_shadow_min_height = 2131296594;
        public static final int text_select_mark_match_handle_height = 2131296595;

        static {
            // Java requires each blank final declared above to be assigned exactly once on every
            // path through the static initializer. Dropping an assignment, or writing one twice,
            // is a compile error. The block runs once, when Dimen is first initialized. Nothing in
            // it reads another field, so the order of the assignments does not affect any value.
            feed_attach_status_top = 2131296266;
            // Values rise in the same order as the names, with gaps. For example, 2131296266 is
            // followed by 2131296272, and 2131296285 by 2131296294. Ids taken from these gaps
            // would still have to differ from every id already used in the class.
            feed_comment_titlebar_height = 2131296272;
            feed_dp_12 = 2131296277;
            feed_dp_18 = 2131296283;
            feed_dp_2 = 2131296285;
            feed_global_dialog_padding = 2131296294;
            feed_height_attach_btn = 2131296295;
            feed_height_attach_divider = 2131296296;
            feed_height_attach_info = 2131296297;
            feed_height_attach_info_ex = 2131296298;
            feed_height_distance = 2131296299;
            feed_height_download_btn = 2131296300;
            feed_height_info = 2131296301;
            feed_height_last_read = 2131296302;
            feed_height_loading = 2131296303;
            feed_height_service_avatar = 2131296304;
            feed_height_service_btn = 2131296305;
            feed_height_service_content = 2131296306;
            feed_height_service_divider = 2131296307;
            feed_height_service_follow = 2131296308;
            feed_height_service_msg = 2131296309;
            feed_height_service_new_bottom = 2131296310;
            feed_height_service_new_divider = 2131296311;
            feed_height_service_new_top = 2131296312;
            feed_height_service_tag = 2131296313;
            feed_height_video_time = 2131296315;
            feed_height_video_time_triangle = 2131296316;
            feed_height_wechat_top_tag = 2131296317;
            feed_jc_start_button_w_h_fullscreen = 2131296324;
            feed_jc_start_button_w_h_normal = 2131296325;
            feed_margin_attach_btn_left_right = 2131296327;
            feed_margin_attach_btn_right = 2131296328;
            feed_margin_attach_dialog = 2131296329;
            feed_margin_attach_download_right = 2131296331;
            feed_margin_attach_info_bottom = 2131296332;
            feed_margin_attach_info_one_pic_bottom = 2131296333;
            feed_margin_attach_info_three_pic_bottom = 2131296334;
            feed_margin_attach_info_top = 2131296335;
            feed_margin_attach_tel_icon_top = 2131296336;
            feed_margin_attach_title_left = 2131296337;
            feed_margin_attach_title_top = 2131296338;
            feed_margin_dislike_arrow_right = 2131296339;
            feed_margin_distance_right = 2131296340;
            feed_margin_download_top = 2131296341;
            feed_margin_img_left = 2131296342;
            feed_margin_img_mid = 2131296343;
            feed_margin_img_top = 2131296344;
            feed_margin_info_bottom = 2131296345;
            feed_margin_info_top = 2131296346;
            feed_margin_info_top_one_pic = 2131296347;
            feed_margin_last_read_refresh_img_left = 2131296348;
            feed_margin_last_read_refresh_txt_left = 2131296349;
            feed_margin_left_right = 2131296350;
            feed_margin_service_content_bottom = 2131296352;
            feed_margin_service_msg_left = 2131296353;
            feed_margin_service_new_desc_top = 2131296354;
            feed_margin_service_new_tag = 2131296355;
            feed_margin_service_plus_right = 2131296356;
            feed_margin_service_star_left = 2131296357;
            feed_margin_service_tag_right = 2131296358;
            feed_margin_tab_item = 2131296359;
            feed_margin_tab_reddot = 2131296360;
            feed_margin_tel_desc_top = 2131296361;
            feed_margin_tel_left = 2131296362;
            feed_margin_tel_title_top = 2131296363;
            feed_margin_tel_top = 2131296364;
            feed_margin_title_bottom = 2131296365;
            feed_margin_title_top = 2131296366;
            feed_margin_video_auther_top = 2131296367;
            feed_margin_video_img_top_bottom = 2131296368;
            feed_margin_video_play_cnt_left = 2131296369;
            feed_margin_video_time = 2131296370;
            feed_margin_video_time_mid = 2131296371;
            feed_margin_wechat_addr_bottom = 2131296372;
            feed_margin_wechat_detail_mid = 2131296373;
            feed_margin_wechat_top_tag_left = 2131296374;
            feed_news_like_anim_width = 2131296376;
            feed_padding_attach_dialog_top_bottom = 2131296378;
            feed_padding_attach_info_ex = 2131296379;
            feed_padding_attach_info_left = 2131296380;
            feed_padding_attach_info_right = 2131296381;
            feed_padding_dislike_left = 2131296382;
            feed_padding_dislike_top_bottom = 2131296383;
            feed_padding_distance_left = 2131296384;
            feed_padding_distance_right = 2131296385;
            feed_padding_imageview = 2131296386;
            feed_padding_info_tag_left_right = 2131296387;
            feed_padding_info_tag_top_bottom = 2131296388;
            feed_padding_tag_height = 2131296389;
            feed_padding_tag_width = 2131296390;
            feed_padding_video_time_left_right = 2131296391;
            feed_padding_wechat_content_bottom = 2131296392;
            feed_padding_wechat_content_top = 2131296393;
            feed_padding_wechat_detail_bottom = 2131296394;
            feed_padding_wechat_detail_top = 2131296395;
            feed_padding_wechat_head_right = 2131296396;
            feed_padding_wechat_head_top_bottom = 2131296397;
            feed_padding_wechat_top_tag = 2131296398;
            feed_photos_related_text_bottom_margin = 2131296402;
            feed_reply_news_bound = 2131296403;
            feed_size_download_img = 2131296404;
            feed_size_tag_icon = 2131296405;
            feed_size_tel = 2131296406;
            feed_size_wechat_head = 2131296407;
            feed_size_wechat_image1 = 2131296408;
            feed_size_wechat_image2 = 2131296409;
            feed_text_size_attach_downed = 2131296412;
            feed_text_size_attach_info_btn = 2131296413;
            feed_text_size_attach_info_btn_ex = 2131296414;
            feed_text_size_attach_title = 2131296415;
            feed_text_size_attach_title_ex = 2131296416;
            feed_text_size_banner = 2131296417;
            feed_text_size_desc = 2131296418;
            feed_text_size_distance = 2131296419;
            feed_text_size_download = 2131296420;
            feed_text_size_download_desc = 2131296421;
            feed_text_size_img_title = 2131296422;
            feed_text_size_lastread = 2131296423;
            feed_text_size_relate_devide = 2131296426;
            feed_text_size_relate_title = 2131296427;
            feed_text_size_service = 2131296428;
            feed_text_size_service_btn = 2131296429;
            feed_text_size_service_desc = 2131296430;
            feed_text_size_service_tag = 2131296431;
            feed_text_size_service_title = 2131296432;
            feed_text_size_tag = 2131296433;
            feed_text_size_tag_small = 2131296256;
            feed_text_size_title = 2131296434;
            feed_text_size_video_time = 2131296436;
            feed_text_size_wechat_title = 2131296437;
            feed_title_text_video_size = 2131296438;
            feed_video_banner_margin = 2131296441;
            feed_video_big_ad_btn_height = 2131296442;
            feed_video_big_ad_btn_width = 2131296443;
            feed_video_big_ad_process_right_margin = 2131296444;
            feed_video_big_ad_title_left = 2131296445;
            feed_video_big_ad_title_left_margin = 2131296446;
            feed_video_big_ad_title_right_margin = 2131296447;
            feed_video_big_ad_title_size = 2131296448;
            feed_video_big_ad_title_top_margin = 2131296449;
            feed_video_info_cmt_cnt_margin = 2131296451;
            feed_video_info_cmt_margin = 2131296452;
            feed_video_info_fav_margin_left_right = 2131296453;
            feed_video_info_fav_margin_top_bottom = 2131296454;
            feed_video_info_height = 2131296455;
            feed_video_title = 2131296458;
            feed_width_attach_btn = 2131296460;
            feed_width_attach_divider = 2131296461;
            feed_width_border_stroke = 2131296462;
            feed_width_download_btn = 2131296463;
            feed_width_service_avatar = 2131296464;
            feed_width_service_follow = 2131296465;
            feed_width_service_tag = 2131296466;
            feed_width_video_time_triangle = 2131296467;
        }
    }
}
