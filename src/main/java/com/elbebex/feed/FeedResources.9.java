package com.elbebex.feed;

/**
 * Holds the integer identifiers for the feed's drawable and dimension resources. A static final
 * int with a constant initializer is a compile-time constant, so Java copies its value into every
 * class that reads it. Changing a number here therefore takes effect elsewhere only after those
 * classes are recompiled. Each value must match the identifier in the packaged resource table.
 * Otherwise a lookup returns a different resource, or throws Resources.NotFoundException when no
 * entry has that identifier.
 */
public final class FeedResources {

    /**
     * Drawable identifiers, listed in ascending order with gaps between neighbours. Two fields
     * holding the same number would load the same image, so keep every value distinct.
     */
    public static final class Drawable2 {

        /**
         * The packed layout is package byte, type byte, then a 16-bit entry index. For example,
         * 2130837504 is 0x7F020000: package 0x7F, type 0x02, entry 0. Every value in this class
         * shares the 0x7F02 upper half.
         */
        public static final int app_icon = 2130837504;
        /**
         * This is entry 1, and the next field jumps to 2130837538. The gap means the entry indexes
         * here are not dense, so a position in this list can't be turned into an identifier.
         */
        public static final int app_icon_lite = 2130837505;
        public static final int feed_add_channel_cover = 2130837538;
        public static final int feed_add_follow = 2130837544;
        public static final int feed_attach_btn_bg = 2130837548;
        public static final int feed_attach_download = 2130837549;
        public static final int feed_attach_info_bg = 2130837550;
        public static final int feed_attach_phone_icon = 2130837551;
        public static final int feed_attach_phone_small = 2130837552;
        public static final int feed_big_video_ad_c_eye = 2130837561;
        public static final int feed_comment_bar_bg_night = 2130837572;
        public static final int feed_comment_pen_write_dark = 2130837582;
        public static final int feed_comment_pic_selector = 2130837583;
        public static final int feed_comment_reply_bg = 2130837585;
        public static final int feed_comment_tool_bar_bg = 2130837599;
        public static final int feed_default_round_head = 2130837602;
        public static final int feed_dislike = 2130837604;
        public static final int feed_dislike_icon_dislike = 2130837614;
        public static final int feed_dislike_icon_feedback = 2130837616;
        public static final int feed_dislike_icon_shield = 2130837617;
        public static final int feed_dislike_icon_source = 2130837618;
        public static final int feed_distance_bg_blue = 2130837622;
        public static final int feed_distance_bg_red = 2130837623;
        public static final int feed_distance_bg_white = 2130837624;
        public static final int feed_distance_bg_yellow = 2130837625;
        public static final int feed_download_btn_bg = 2130837626;
        public static final int feed_fav_checkbox_selected = 2130837628;
        public static final int feed_fav_checkbox_unselected = 2130837629;
        public static final int feed_focus_user_icon = 2130837636;
        public static final int feed_ic_action_comment = 2130837645;
        public static final int feed_ic_action_more = 2130837648;
        public static final int feed_icon_addchannel = 2130837652;
        public static final int feed_icon_mute = 2130837665;
        public static final int feed_icon_star_selector = 2130837684;
        public static final int feed_image_bg = 2130837689;
        public static final int feed_interest_selected = 2130837695;
        /**
         * Pairs such as selected/unselected are separate identifiers with no arithmetic link
         * between them. 2130837695 and 2130837699 differ by 4, not 1.
         */
        public static final int feed_interest_unselected = 2130837699;
        public static final int feed_item_bg = 2130837700;
        public static final int feed_item_bg_black = 2130837701;
        public static final int feed_item_bg_blue = 2130837702;
        public static final int feed_item_bg_bluewhite = 2130837703;
        public static final int feed_item_bg_red = 2130837704;
        public static final int feed_item_bg_redwhite = 2130837705;
        public static final int feed_item_bg_yellow = 2130837706;
        public static final int feed_item_bg_yellowwhite = 2130837707;
        public static final int feed_item_bg_yellowyellow = 2130837708;
        public static final int feed_item_black = 2130837709;
        public static final int feed_item_blue = 2130837710;
        public static final int feed_item_bluewhite = 2130837711;
        public static final int feed_item_red = 2130837714;
        public static final int feed_item_redwhite = 2130837715;
        public static final int feed_item_white = 2130837716;
        public static final int feed_item_yellow = 2130837717;
        public static final int feed_item_yellowwhite = 2130837718;
        public static final int feed_item_yellowyellow = 2130837719;
        public static final int feed_last_read_refresh = 2130837720;
        public static final int feed_more_pic_selector = 2130837734;
        public static final int feed_not_network_loading = 2130837747;
        public static final int feed_not_network_loading_dark = 2130837748;
        public static final int feed_photo_advert_download_bg = 2130837749;
        public static final int feed_picture_icon = 2130837751;
        public static final int feed_picture_link = 2130837752;
        public static final int feed_qq_allshare = 2130837756;
        public static final int feed_qqkj_allshare = 2130837761;
        public static final int feed_relate_content_bg = 2130837768;
        public static final int feed_right_arrow = 2130837771;
        public static final int feed_search_history_arrow_down = 2130837773;
        public static final int feed_search_history_arrow_up = 2130837774;
        public static final int feed_service_connect_success = 2130837776;
        public static final int feed_service_follow_bg = 2130837777;
        public static final int feed_service_followed_bg = 2130837778;
        public static final int feed_service_louder = 2130837779;
        public static final int feed_service_tag_bg = 2130837780;
        public static final int feed_share_copylink = 2130837781;
        public static final int feed_share_email = 2130837784;
        public static final int feed_share_fav_selector = 2130837787;
        public static final int feed_share_foward_content = 2130837790;
        public static final int feed_share_friend = 2130837791;
        public static final int feed_share_message = 2130837797;
        public static final int feed_share_pic_selector = 2130837800;
        public static final int feed_share_report = 2130837801;
        public static final int feed_share_timeline = 2130837802;
        public static final int feed_sina_allshare = 2130837805;
        public static final int feed_small_star_gray = 2130837810;
        public static final int feed_small_star_half = 2130837811;
        public static final int feed_small_star_selected = 2130837812;
        public static final int feed_star_fav_selector = 2130837820;
        public static final int feed_star_unfav_selector = 2130837821;
        public static final int feed_tab_channel_edit_icon = 2130837822;
        public static final int feed_tab_channel_edit_icon_white_mode = 2130837823;
        public static final int feed_tab_refresh_anim = 2130837827;
        public static final int feed_tag_bg = 2130837828;
        public static final int feed_thr_shadow_video = 2130837830;
        public static final int feed_title_close_pic_selector = 2130837833;
        public static final int feed_title_dark_bg = 2130837834;
        public static final int feed_title_ic_action_close = 2130837835;
        public static final int feed_transparent = 2130837840;
        public static final int feed_video_ad_fullscreen = 2130837844;
        public static final int feed_video_ad_unfullscreen = 2130837846;
        public static final int feed_video_arrow_down = 2130837847;
        public static final int feed_video_arrow_up = 2130837850;
        public static final int feed_video_backward = 2130837859;
        /**
         * The five battery levels run 2130837861 to 2130837865 with no gap. Code that adds a level
         * offset to feed_video_battery_01 stays correct only while the five stay contiguous and in
         * this order.
         */
        public static final int feed_video_battery_01 = 2130837861;
        public static final int feed_video_battery_02 = 2130837862;
        public static final int feed_video_battery_03 = 2130837863;
        public static final int feed_video_battery_04 = 2130837864;
        public static final int feed_video_battery_05 = 2130837865;
        public static final int feed_video_fav = 2130837873;
        public static final int feed_video_faved = 2130837876;
        public static final int feed_video_forward = 2130837879;
        public static final int feed_video_image_bg = 2130837880;
        public static final int feed_video_item_banner_bg = 2130837882;
        public static final int feed_video_mask_down = 2130837888;
        public static final int feed_video_pause = 2130837891;
        public static final int feed_video_play = 2130837894;
        public static final int feed_video_time_bg = 2130837918;
        public static final int feed_video_volume = 2130837919;
        public static final int feed_wechat_detaillink = 2130837920;
        /**
         * The like frames continue in the static block below. 2130838182 to 2130838185 are
         * contiguous, but small_video_liked is 2130838187, skipping 2130838186. It can't be
         * reached by counting on from small_video_like03.
         */
        public static final int small_video_like = 2130838182;

        static {
            // These are assigned in a static initializer instead of at declaration. That makes
            // them ordinary final fields rather than constant expressions: callers read them when
            // this class initializes, and they can't serve as switch case labels.
            small_video_like01 = 2130838183;
            small_video_like02 = 2130838184;
            small_video_like03 = 2130838185;
            small_video_liked = 2130838187;
        }
    }

    /**
     * Dimension identifiers. A value here names a size; it is not itself a size. Turning it into
     * pixels goes through Resources, for example getDimensionPixelSize(id), which applies the
     * screen density. For example, 2131296262 is 0x7F090006: package 0x7F, type 0x09, entry 6.
     */
    public static final class Dimen {

        /**
         * Values climb by one per field where initializers are present. An edited value that
         * collides with a neighbour makes both names resolve to the same dimension.
         */
        public static final int fastscroll_default_thickness = 2131296262;
        public static final int fastscroll_margin = 2131296263;
        public static final int fastscroll_minimum_range = 2131296264;
        public static final int fav_feed_item_title_size = 2131296265;
        /**
         * A final field declared without an initializer is not a compile-time constant. Readers
         * can't use it in a switch case label, and it is never inlined into other classes.
         */
        public static final int feed_attach_status_top;
        public static final int feed_bar_height = 2131296267;
        public static final int feed_category_edit_grid_item_height = 2131296268;
        public static final int feed_category_item_corner = 2131296269;
        public static final int feed_comment_bar_bubble = 2131296270;
        public static final int feed_comment_bar_icon = 2131296271;
        public static final int feed_comment_titlebar_height;
        public static final int feed_dialog_margin = 2131296273;
        /**
         * The number in each feed_dp_ name is part of the name only; the field value is the
         * identifier. For example, feed_dp_10 is 2131296275, not 10.
         */
        public static final int feed_dp_1 = 2131296274;
        /**
         * Identifiers follow the string order of the names, not their numeric suffix: feed_dp_1 is
         * 2131296274, feed_dp_10 is 2131296275, and feed_dp_2 falls after feed_dp_19. Adding n to
         * feed_dp_1 does not give feed_dp_(1+n).
         */
        public static final int feed_dp_10 = 2131296275;
        public static final int feed_dp_11 = 2131296276;
        public static final int feed_dp_12;
        public static final int feed_dp_13 = 2131296278;
        public static final int feed_dp_14 = 2131296279;
        public static final int feed_dp_15 = 2131296280;
        public static final int feed_dp_16 = 2131296281;
        public static final int feed_dp_17 = 2131296282;
        public static final int feed_dp_18;
        public static final int feed_dp_19 = 2131296284;
        public static final int feed_dp_2;
        /**
         * feed_dp_20 is 2131296286, two above feed_dp_19 at 2131296284, because feed_dp_2 takes
         * the slot between them.
         */
        public static final int feed_dp_20 = 2131296286;
        /**
         * feed_dp_3 to feed_dp_9 are contiguous, 2131296287 to 2131296293. Inserting a new name
         * that sorts among them would shift every later entry.
         */
        public static final int feed_dp_3 = 2131296287;
        public static final int feed_dp_4 = 2131296288;
        public static final int feed_dp_5 = 2131296289;
        public static final int feed_dp_6 = 2131296290;
        public static final int feed_dp_7 = 2131296291;
        public static final int feed_dp_8 = 2131296292;
        public static final int feed_dp_9 = 2131296293;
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
        public static final int feed_height_top_toast = 2131296314;
        public static final int feed_height_video_time;
        public static final int feed_height_video_time_triangle;
        public static final int feed_height_wechat_top_tag;
        public static final int feed_item_bottom_margin = 2131296318;
        public static final int feed_item_horizontal_margin = 2131296319;
        public static final int feed_item_image_height = 2131296320;
        public static final int feed_item_image_width = 2131296321;
        public static final int feed_item_title_margin_right = 2131296322;
        public static final int feed_item_top_margin = 2131296323;
        public static final int feed_jc_start_button_w_h_fullscreen;
        public static final int feed_jc_start_button_w_h_normal;
        public static final int feed_line_height = 2131296326;
        public static final int feed_margin_attach_btn_left_right;
        public static final int feed_margin_attach_btn_right;
        public static final int feed_margin_attach_dialog;
        public static final int feed_margin_attach_dialog_err_text_top = 2131296330;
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
        public static final int feed_margin_loading_pro_right = 2131296351;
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
        /**
         * feed_message_item_head_hw is 2131296375 and feed_news_like_edit_width is 2131296377. The
         * field between them takes the entry in between, which shows that blank fields still own a
         * slot in the sequence.
         */
        public static final int feed_message_item_head_hw = 2131296375;
        public static final int feed_news_like_anim_width;
        public static final int feed_news_like_edit_width = 2131296377;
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
        public static final int feed_photo_download_corner_radius = 2131296399;
        public static final int feed_photos_description_small_text_size = 2131296400;
        public static final int feed_photos_description_text_size = 2131296401;
        public static final int feed_photos_related_text_bottom_margin;
        public static final int feed_reply_news_bound;
        public static final int feed_size_download_img;
        public static final int feed_size_tag_icon;
        public static final int feed_size_tel;
        public static final int feed_size_wechat_head;
        public static final int feed_size_wechat_image1;
        public static final int feed_size_wechat_image2;
        public static final int feed_tag_small_text_size = 2131296410;
        public static final int feed_text_size_apply_dialog_err = 2131296411;
        public static final int feed_text_size_attach_downed;
        public static final int feed_text_size_attach_info_btn;
        public static final int feed_text_size_attach_info_btn_ex;
        public static final int feed_text_size_attach_title;
        public static final int feed_text_size_attach_title_ex;
        public static final int feed_text_size_banner;
        public static final int feed_text_size_desc;
        public static final int feed_text_size_distance;
        public static final int feed_text_size_download;
        public static final int feed_text_size_download_desc;
        public static final int feed_text_size_img_title;
        public static final int feed_text_size_lastread;
        public static final int feed_text_size_load_failed = 2131296424;
        public static final int feed_text_size_loading = 2131296425;
        public static final int feed_text_size_relate_devide;
        public static final int feed_text_size_relate_title;
        public static final int feed_text_size_service;
        public static final int feed_text_size_service_btn;
        public static final int feed_text_size_service_desc;
        public static final int feed_text_size_service_tag;
        public static final int feed_text_size_service_title;
        public static final int feed_text_size_tag;
        public static final int feed_text_size_tag_small;
        public static final int feed_text_size_title;
        public static final int feed_text_size_top_toast = 2131296435;
        public static final int feed_text_size_video_time;
        public static final int feed_text_size_wechat_title;
        public static final int feed_title_text_video_size;
        public static final int feed_video_back_pading_left_right = 2131296439;
        public static final int feed_video_back_pading_top_bottom = 2131296440;
        public static final int feed_video_banner_margin;
        public static final int feed_video_big_ad_btn_height;
        public static final int feed_video_big_ad_btn_width;
        public static final int feed_video_big_ad_process_right_margin;
        public static final int feed_video_big_ad_title_left;
        public static final int feed_video_big_ad_title_left_margin;
        public static final int feed_video_big_ad_title_right_margin;
        public static final int feed_video_big_ad_title_size;
        public static final int feed_video_big_ad_title_top_margin;
        public static final int feed_video_detail_divider_height = 2131296450;
        public static final int feed_video_info_cmt_cnt_margin;
        public static final int feed_video_info_cmt_margin;
        public static final int feed_video_info_fav_margin_left_right;
        public static final int feed_video_info_fav_margin_top_bottom;
        public static final int feed_video_info_height;
        /**
         * feed_video_paly_time and feed_video_paly_time_full are spelled this way in the resource
         * table. Lookups match the exact name, so renaming the field alone does not rename the
         * resource.
         */
        public static final int feed_video_paly_time = 2131296456;
        public static final int feed_video_paly_time_full = 2131296457;
        public static final int feed_video_title;
        public static final int feed_video_title_full = 2131296459;
        public static final int feed_width_attach_btn;
        public static final int feed_width_attach_divider;
        public static final int feed_width_border_stroke;
        public static final int feed_width_download_btn;
        public static final int feed_width_service_avatar;
        public static final int feed_width_service_follow;
        public static final int feed_width_service_tag;
        public static final int feed_width_video_time_triangle;
        /**
         * These two entries continue the same 0x7F09 sequence at 2131296468 and 2131296469, so
         * they share one identifier space with the feed_ dimensions.
         */
        public static final int framework_account_unlock_screen_button_horizontal_padding = 2131296468;
        public static final int framework_account_unlock_screen_button_top_padding = 2131296469;
    }
}
