package com.elbebex.feed;

/**
 * Holder for integer resource identifiers, grouped by resource kind in nested classes. The class
 * holds only constants, and each group keeps its own numeric range.
 */
public final class FeedResources {

    // Layout resource identifiers.
    public static final class LayoutIds {
        /**
         * This value is the start of the layout range: 2130903040 is 0x7F030000. An entry's offset
         * inside the range is its value minus this base, so activity_tag_detail (2130903041) has
         * offset 1.
         */
        public static final int activity_search = 2130903040;
        public static final int activity_tag_detail = 2130903041;
        /**
         * The numbering jumps from 2130903041 to 2130903049 here. A layout's value can't be worked
         * out from its position in this list or from a count of entries, so look each one up by
         * name.
         */
        public static final int dislike_first_item = 2130903049;
        public static final int dislike_second_item = 2130903050;
        public static final int feed_activity_message = 2130903056;
        public static final int feed_activity_photo = 2130903057;
        public static final int feed_activity_smallvideo = 2130903058;
        public static final int feed_attach_apply_layout = 2130903059;
        public static final int feed_channel_category_item = 2130903060;
        public static final int feed_channel_category_item_other = 2130903061;
        public static final int feed_channel_dialog = 2130903062;
        public static final int feed_channel_my_header = 2130903063;
        public static final int feed_channel_other_header = 2130903064;
        public static final int feed_comment_detail_layout = 2130903065;
        public static final int feed_comment_edit_layout = 2130903066;
        public static final int feed_comment_empty = 2130903067;
        public static final int feed_comment_item = 2130903068;
        public static final int feed_comment_load_all = 2130903069;
        public static final int feed_comment_load_error = 2130903070;
        public static final int feed_comment_load_more = 2130903071;
        public static final int feed_comment_loading = 2130903072;
        public static final int feed_comment_no_relate = 2130903073;
        public static final int feed_comment_reply_content_layout = 2130903074;
        public static final int feed_comment_reply_empty = 2130903075;
        public static final int feed_comment_reply_fragment_layout = 2130903076;
        public static final int feed_comment_reply_header = 2130903077;
        public static final int feed_comment_reply_item = 2130903078;
        public static final int feed_comment_reply_layout = 2130903079;
        public static final int feed_comment_reply_tool_bar = 2130903080;
        public static final int feed_comment_section_title = 2130903081;
        public static final int feed_comment_tool_bar = 2130903082;
        public static final int feed_dialog_comment_pop = 2130903083;
        public static final int feed_dialog_comment_report = 2130903084;
        public static final int feed_dialog_comment_report_edit = 2130903085;
        public static final int feed_dialog_comment_report_item = 2130903086;
        public static final int feed_dialog_common = 2130903087;
        public static final int feed_dialog_cotent_share = 2130903088;
        public static final int feed_dialog_dislike_edit = 2130903089;
        public static final int feed_dialog_photos_save = 2130903090;
        public static final int feed_dislike_layout = 2130903091;
        public static final int feed_dislike_sublayout = 2130903092;
        public static final int feed_empty_layout = 2130903093;
        public static final int feed_error_layout = 2130903094;
        public static final int feed_fav_item_new_text = 2130903095;
        public static final int feed_fav_list_new = 2130903096;
        public static final int feed_focus_user_view = 2130903097;
        public static final int feed_fragment_small_video = 2130903098;
        public static final int feed_guide_push = 2130903099;
        public static final int feed_home_search_layout = 2130903100;
        public static final int feed_img_title_bar = 2130903101;
        public static final int feed_init_load = 2130903102;
        public static final int feed_item_message_empty = 2130903103;
        public static final int feed_item_message_like = 2130903104;
        public static final int feed_item_message_load_error = 2130903105;
        public static final int feed_item_message_load_more = 2130903106;
        public static final int feed_item_message_loading = 2130903107;
        public static final int feed_item_message_notice = 2130903108;
        public static final int feed_item_message_reply = 2130903109;
        public static final int feed_item_smallvideo = 2130903110;
        public static final int feed_item_smallvideo_list = 2130903111;
        public static final int feed_load_more_layout = 2130903112;
        public static final int feed_loading_layout = 2130903113;
        public static final int feed_loading_view = 2130903114;
        public static final int feed_native_page = 2130903115;
        public static final int feed_new_relate_bottom_devide = 2130903116;
        public static final int feed_new_relate_header = 2130903117;
        public static final int feed_news_comment_layout = 2130903118;
        public static final int feed_news_content = 2130903119;
        public static final int feed_news_fragment = 2130903120;
        public static final int feed_news_interest_item = 2130903121;
        public static final int feed_news_interest_layout = 2130903122;
        public static final int feed_news_interest_submit_layout = 2130903123;
        public static final int feed_news_tags_item = 2130903124;
        public static final int feed_news_tags_layout = 2130903125;
        public static final int feed_no_net_layout = 2130903126;
        public static final int feed_notice_view = 2130903127;
        public static final int feed_photo_advert_page = 2130903128;
        public static final int feed_photo_advert_progress = 2130903129;
        public static final int feed_photo_detail_page = 2130903130;
        public static final int feed_photo_related_cover = 2130903131;
        public static final int feed_photo_related_item = 2130903132;
        public static final int feed_photo_related_page = 2130903133;
        public static final int feed_photos_description = 2130903134;
        public static final int feed_pop_window = 2130903135;
        public static final int feed_popad_window = 2130903136;
        public static final int feed_progressbar_r = 2130903137;
        public static final int feed_relate_item = 2130903138;
        public static final int feed_relate_view = 2130903139;
        public static final int feed_search_empty_layout = 2130903140;
        public static final int feed_search_page = 2130903141;
        public static final int feed_search_view = 2130903142;
        public static final int feed_share_item = 2130903143;
        public static final int feed_stars_small_layout = 2130903144;
        public static final int feed_tab_item = 2130903145;
        public static final int feed_title_bar_video_comment_reply = 2130903146;
        public static final int feed_video_detail_info = 2130903147;
        public static final int feed_video_detail_layout = 2130903148;
        public static final int feed_video_dialog_brightness = 2130903149;
        public static final int feed_video_dialog_progress = 2130903150;
        public static final int feed_video_dialog_volume = 2130903151;
        public static final int feed_video_divider = 2130903152;
        public static final int feed_video_layout_standard = 2130903153;
        public static final int feed_video_lite_share = 2130903154;
        public static final int feed_video_loadmore = 2130903155;
        public static final int feed_webview_page = 2130903156;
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
        /**
         * This constant and framework_fragmentactivity differ only by an underscore, but they hold
         * different values (2130903173 and 2130903174). They are two separate identifiers, not
         * aliases, so swapping one for the other changes which layout a caller gets.
         */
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
         * The framework_push_sdk_noti_* constants (2130903199 to 2130903201) are distinct from the
         * push_sdk_noti_* constants further down (2130903221 to 2130903224), even though the names
         * overlap.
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
        public static final int history_item = 2130903213;
        /**
         * The values skip from 2130903213 to 2130903218 between history_item and this entry. As
         * above, nothing may assume neighbouring names have neighbouring values.
         */
        public static final int layout_classic_refresh = 2130903218;
        public static final int list_item = 2130903219;
        public static final int push_sdk_noti_img = 2130903221;
        public static final int push_sdk_noti_txt = 2130903222;
        public static final int push_sdk_noti_txt_big = 2130903223;
        /**
         * This is the highest layout value, 2130903224, which is the base plus 184 (0xB8).
         */
        public static final int push_sdk_noti_txt_wide_icon = 2130903224;
    }

    // View resource identifiers; the blank ones are assigned in the class's static initializer.
    public static final class ViewIds {
        /**
         * Names that start with a capital letter sort ahead of lowercase ones, which is why these
         * five are listed first. Their values (2131624053 to 2131624057) lie well inside the range
         * rather than at its start, so textual order and value order don't match in this class.
         */
        public static final int FixedBehind = 2131624053;
        public static final int FixedFront = 2131624054;
        public static final int MatchLayout = 2131624055;
        public static final int Scale = 2131624056;
        public static final int Translate = 2131624057;
        /**
         * This is the lowest view value, 2131623936 = 0x7F0E0000, and the rest of ViewIds is
         * counted from it. It sits 720896 (0xB0000) above the layout base 0x7F030000, so view and
         * layout values never overlap.
         */
        public static final int actionbottombar = 2131623936;
        public static final int actiontopbar = 2131623937;
        public static final int alertTitle = 2131623938;
        public static final int all = 2131624065;
        public static final int all_container = 2131623939;
        public static final int android_switchWidget = 2131623940;
        /**
         * This is a blank static final. Java requires the static initializer to assign it exactly
         * once, and the class won't compile if that assignment is absent or doubled. Because it
         * isn't a compile-time constant, it can't be used as a switch case label or an annotation
         * value, and it is read at run time after FeedResources.ViewIds is initialized.
         */
        public static final int anim_item_view;
        public static final int attach_close;
        /**
         * Fields with a literal value, like this one, are compile-time constants. Java copies
         * their values into every class that uses them when that class is compiled, so changing a
         * literal here only reaches callers after they are recompiled. The blank fields around it
         * are read at run time instead.
         */
        public static final int attach_content = 2131624172;
        public static final int attach_error;
        public static final int attach_reload;
        public static final int attach_webview;
        public static final int avatar;
        public static final int back;
        public static final int backgournd;
        public static final int battery_level;
        public static final int battery_time_layout;
        public static final int body_container = 2131623941;
        public static final int body_content = 2131623942;
        public static final int bottom = 2131624049;
        public static final int bottom_arrow;
        public static final int bottom_divider = 2131623943;
        public static final int bottom_layout = 2131624371;
        public static final int bottom_progress;
        public static final int bottom_seek_progress_fullscreen;
        public static final int bottom_seek_progress_list;
        public static final int bottombar_container = 2131623944;
        public static final int brightness_progressbar;
        public static final int btnDelete;
        public static final int btnShowFavorite;
        /**
         * btnShowFavorite (blank) and btnShowFavoriteTitle (2131624087) are separate identifiers.
         * Matching one does not match the other.
         */
        public static final int btnShowFavoriteTitle = 2131624087;
        public static final int btn_back;
        public static final int btn_guide_push;
        public static final int button1 = 2131623945;
        public static final int button2 = 2131623946;
        public static final int button3 = 2131623947;
        public static final int buttonPanel = 2131623948;
        public static final int button_bar = 2131624256;
        public static final int button_bar_divider;
        public static final int button_divder;
        public static final int channel_root_view;
        public static final int cmt_pop_copy;
        public static final int cmt_pop_report;
        public static final int cmt_report_done;
        public static final int cmt_report_edit;
        public static final int cmt_report_edit_back;
        public static final int cmt_report_input;
        public static final int cmt_report_input_done;
        public static final int cmt_report_list;
        public static final int cmt_report_title = 2131624245;
        public static final int comment;
        public static final int commentBar_photo;
        public static final int comment_divider = 2131624227;
        public static final int comment_edit_view;
        public static final int comment_empty;
        public static final int comment_empty_layout;
        public static final int comment_item;
        public static final int comment_list;
        public static final int comment_loading;
        public static final int comment_loadmore;
        public static final int comment_reply_content;
        public static final int comment_reply_edit_view;
        public static final int comment_submit;
        public static final int comment_toolBar;
        public static final int content = 2131624201;
        public static final int contentPanel = 2131623952;
        public static final int content_container;
        public static final int crossing;
        public static final int current_fullscreen;
        public static final int current_list;
        public static final int customPanel = 2131623953;
        public static final int custom_panel = 2131623954;
        public static final int custom_refresh_img;
        public static final int delete;
        public static final int delete_txt;
        public static final int dislike_first_item_desc;
        public static final int dislike_first_item_divider;
        public static final int dislike_first_item_icon;
        public static final int dislike_first_item_next;
        public static final int dislike_first_item_title;
        public static final int dislike_first_layout;
        public static final int dislike_flipper;
        public static final int dislike_input;
        public static final int dislike_input_back;
        public static final int dislike_input_count;
        public static final int dislike_input_submit;
        public static final int dislike_layout;
        public static final int dislike_second_item_divider;
        public static final int dislike_second_item_title;
        public static final int dislike_sub_back;
        public static final int dislike_sub_content;
        /**
         * dislike_sub_input has a literal value (2131624278), while the other dislike_sub_* fields
         * are blank. Only this member of the group is usable as a case label.
         */
        public static final int dislike_sub_input = 2131624278;
        public static final int dislike_sub_title;
        public static final int dislike_sub_tucao;
        public static final int divider;
        public static final int dot = 2131624209;
        public static final int duration_image_tip;
        public static final int duration_progressbar;
        public static final int edit_finished;
        public static final int edittext_container = 2131623956;
        public static final int error_refresh;
        public static final int exit_layout;
        public static final int expand = 2131624058;
        public static final int expand_history;
        public static final int favoriteTitle;
        public static final int favoriteWords;
        public static final int favorite_delete_layout;
        public static final int favorite_items;
        /**
         * favorite_title (2131624084) and the blank favoriteTitle above are two different
         * identifiers that differ only in naming style. Pick the one the layout actually declares.
         */
        public static final int favorite_title = 2131624084;
        public static final int feed_anim_container;
        public static final int feed_anim_view;
        public static final int feed_channel_icon_collapse;
        public static final int feed_content;
        public static final int feed_content_container = 2131624391;
        public static final int feed_empty_layout;
        public static final int feed_error_layout;
        public static final int feed_fav_end_lay;
        public static final int feed_fav_load_more_failed;
        public static final int feed_fav_loading_more;
        public static final int feed_favorite_list;
        public static final int feed_img_index;
        public static final int feed_img_url;
        public static final int feed_item_attach_download;
        public static final int feed_item_attach_info;
        public static final int feed_item_attach_info_layout;
        public static final int feed_item_attach_title;
        public static final int feed_item_content;
        public static final int feed_item_dislike;
        public static final int feed_item_divider;
        public static final int feed_item_download;
        public static final int feed_item_image1;
        public static final int feed_item_image2;
        public static final int feed_item_image3;
        public static final int feed_item_imagelayout;
        public static final int feed_item_info;
        public static final int feed_item_relate_view;
        public static final int feed_item_right_tag;
        public static final int feed_item_rootlayout;
        public static final int feed_item_service_avatar;
        public static final int feed_item_service_follow;
        public static final int feed_item_service_icon;
        public static final int feed_item_service_line;
        public static final int feed_item_service_msglayout;
        public static final int feed_item_tag;
        public static final int feed_item_tags_view;
        public static final int feed_item_title;
        public static final int feed_item_toptag;
        /**
         * feed_item_video_back through feed_item_videolayout run consecutively from 2131623984 to
         * 2131623991. This holds only for this run and shouldn't be extended to other groups.
         */
        public static final int feed_item_video_back = 2131623984;
        public static final int feed_item_video_bottomlayout = 2131623985;
        public static final int feed_item_video_fullscreen = 2131623986;
        public static final int feed_item_video_play = 2131623987;
        public static final int feed_item_video_seekbar = 2131623988;
        public static final int feed_item_video_thumb = 2131623989;
        public static final int feed_item_video_tip = 2131623990;
        public static final int feed_item_videolayout = 2131623991;
        public static final int feed_item_videoplayer;
        public static final int feed_item_wechat_detaillayout;
        public static final int feed_item_wechat_head;
        public static final int feed_list;
        public static final int feed_load_more;
        public static final int feed_load_more_failed;
        public static final int feed_loading;
        public static final int feed_loading_more;
        public static final int feed_news;
        /**
         * feed_no_net_image and feed_no_net_text are consecutive (2131624279, 2131624280) and
         * directly follow dislike_sub_input (2131624278). Adjacent values don't imply related
         * views.
         */
        public static final int feed_no_net_image = 2131624279;
        public static final int feed_no_net_text = 2131624280;
        public static final int feed_notice_toast;
        public static final int feed_notice_toast_layout = 2131624407;
        public static final int feed_page;
        public static final int feed_refresh_view;
        public static final int feed_small_video_recyclerview;
        public static final int feed_tab;
        public static final int feed_video_big_ad_img;
        /**
         * In this pair, the value order is the reverse of the text order: feed_video_center_lay is
         * 2131624520 and feed_video_center_title, on the next line, is 2131624519.
         */
        public static final int feed_video_center_lay = 2131624520;
        public static final int feed_video_center_title = 2131624519;
        public static final int feed_video_info_btn;
        public static final int feed_video_lite_share_lay;
        public static final int feed_video_lite_share_moment;
        public static final int feed_video_lite_share_wechat;
        public static final int feed_video_toobar = 2131623999;
        public static final int feed_video_user_info;
        public static final int feed_webview;
        public static final int feed_webview_progressbar;
        public static final int flash_loading;
        public static final int focus_box = 2131624307;
        public static final int focus_user_button;
        public static final int focus_user_button_text;
        public static final int focus_user_content;
        public static final int focus_user_icon;
        public static final int focus_user_left_lay;
        public static final int focus_user_progress;
        public static final int focus_user_title;
        public static final int focus_user_title_center;
        public static final int fragment_container = 2131624000;
        public static final int full_screen_ad_img;
        public static final int fullscreen_fullscreen;
        public static final int fullscreen_list;
        public static final int header;
        public static final int header_root;
        public static final int historyLayout;
        /**
         * historyTitle (2131624075) and history_title (blank) are distinct identifiers that differ
         * only by style.
         */
        public static final int historyTitle = 2131624075;
        public static final int historyWords;
        public static final int history_title;
        public static final int history_title_layout;
        public static final int history_word;
        public static final int home_search;
        public static final int hot_reply;
        public static final int icon = 2131624001;
        public static final int icon_remove;
        public static final int image;
        /**
         * This is the highest view value given here, 2131624551, which is the base plus 615
         * (0x267). All values in both classes have 0x7F as their top byte, so they stay positive
         * and below Integer.MAX_VALUE (2147483647).
         */
        public static final int imageView = 2131624551;
        public static final int img_commentBar_bubble;
        public static final int img_commentBar_fav;
        public static final int img_commentBar_like;
        public static final int img_commentBar_share;
        public static final int img_focus_lay;
        public static final int img_guide_push_close;
        /**
         * img_guide_push_pic has a literal value (2131624321), while img_guide_push_close just
         * above is blank. Code that needs both as compile-time constants can only rely on this
         * one.
         */
        public static final int img_guide_push_pic = 2131624321;
    }
}
