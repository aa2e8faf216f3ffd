package com.elbebex.feed;

/**
 * 资源中转, 切分feed有本地资源,所有资源全部在这里引用
 */
public final class FeedResources {
    /** 字符串小结 **/
    public static final class StringRes {

        /**
         * Every field holds an Android resource id, not text; callers turn it into a string
         * through a Context or Resources call such as getString. Entries read from
         * com.elbebex.feed.core.R need the name defined in that module's resources.
         */
        public static final int framework_just_now = com.elbebex.feed.core.R.string.framework_just_now;
        public static final int framework_yesterday = com.elbebex.feed.core.R.string.framework_yesterday;
        /**
         * With no import, a bare R here means com.elbebex.feed.R, so this name must exist in this
         * package's resources. Moving an entry between the two R classes changes which module has
         * to define the name, and the file stops compiling if it is absent there.
         */
        public static final int feed_str_feedback_submit = R.string.feed_str_feedback_submit;
        public static final int framework_cancel = com.elbebex.feed.core.R.string.framework_cancel;
        public static final int framework_empty_str = com.elbebex.feed.core.R.string.framework_empty_str;
        public static final int framework_loading = com.elbebex.feed.core.R.string.framework_loading;
        public static final int search_hotwords_all_show_title = com.elbebex.feed.core.R.string.search_hotwords_all_show_title;
        public static final int feed_fav_list_load_more = com.elbebex.feed.core.R.string.feed_fav_list_load_more;
        public static final int feed_fav_load_more_failed = com.elbebex.feed.core.R.string.feed_fav_load_more_failed;
        public static final int feed_fav_empty_str = com.elbebex.feed.core.R.string.feed_fav_empty_str;
        public static final int search_hotwords_title = com.elbebex.feed.core.R.string.search_hotwords_title;
        public static final int search_edit_submit_btn = com.elbebex.feed.core.R.string.search_edit_submit_btn;
        public static final int feed_video_play_later = com.elbebex.feed.core.R.string.feed_video_play_later;
        public static final int feed_video_not_play_now = com.elbebex.feed.core.R.string.feed_video_not_play_now;
        public static final int feed_cancel = com.elbebex.feed.core.R.string.feed_cancel;
        public static final int feed_save = com.elbebex.feed.core.R.string.feed_save;
        /**
         * The right-hand side must spell the resource key exactly as declared, or it will not
         * compile. Each field name copies its key as written, so renaming a field alone leaves the
         * lookup unchanged.
         */
        public static final int feed_channel_my_cahnnel = com.elbebex.feed.core.R.string.feed_channel_my_cahnnel;
        public static final int feed_channel_other_channel = com.elbebex.feed.core.R.string.feed_channel_other_channel;
        public static final int feed_channel_tip_edit_all = com.elbebex.feed.core.R.string.feed_channel_tip_edit_all;
        public static final int feed_empty_comment_hint = com.elbebex.feed.core.R.string.feed_empty_comment_hint;
        public static final int feed_dislike_input = com.elbebex.feed.core.R.string.feed_dislike_input;
        /**
         * This and the next entry are plain numbers, not R lookups, so they keep this exact value
         * when resource ids are generated again. A lookup with them returns whatever resource the
         * current build gives this number.
         */
        public static final int feed_dislike_input_hint = 2131558565;
        public static final int feed_dislike_input_submit = 2131558566;
        public static final int feed_ellipsis_hint = com.elbebex.feed.core.R.string.feed_ellipsis_hint;
        public static final int feed_like_edit_failed = com.elbebex.feed.core.R.string.feed_like_edit_failed;
        public static final int feed_like_edit_cancel = com.elbebex.feed.core.R.string.feed_like_edit_cancel;
        public static final int feed_platform_weichat_circle = com.elbebex.feed.core.R.string.feed_platform_weichat_circle;
        /**
         * Literal id. It does not follow the R class and does not change when resources are
         * renumbered.
         */
        public static final int toast_no_new_version = 2131558770;
        /**
         * From here through framework_ok the ids come from this package's R, unlike the core R
         * entries around them, even though framework_ok shares the framework_ prefix with core
         * entries.
         */
        public static final int feed_service_grade_tip = R.string.feed_service_grade_tip;
        public static final int feed_tab_title = R.string.feed_tab_title;
        public static final int framework_ok = R.string.framework_ok;
        public static final int framework_activity_not_found = com.elbebex.feed.core.R.string.framework_activity_not_found;
        public static final int framework_activity_security = com.elbebex.feed.core.R.string.framework_activity_security;
        public static final int dm_status_paused = com.elbebex.feed.core.R.string.dm_status_paused;
        public static final int dm_status_running = com.elbebex.feed.core.R.string.dm_status_running;
        public static final int dm_status_insufficient_space_error = com.elbebex.feed.core.R.string.dm_status_insufficient_space_error;
        public static final int dm_status_pending = com.elbebex.feed.core.R.string.dm_status_pending;
        public static final int dm_status_failed = com.elbebex.feed.core.R.string.dm_status_failed;
        public static final int dm_status_order = com.elbebex.feed.core.R.string.dm_status_order;
        public static final int push_dlg_conent_download = com.elbebex.feed.core.R.string.push_dlg_conent_download;
        public static final int push_dlg_title_download = com.elbebex.feed.core.R.string.push_dlg_title_download;
        /**
         * These two and upgrade_dialog_title use this package's R, while the other upgrade and
         * version entries in this group use core R.
         */
        public static final int settings_version_is_latest = R.string.settings_version_is_latest;
        public static final int settings_version_network_error = R.string.settings_version_network_error;
        /**
         * Literal id like those above: no build step ties it to the name on the left.
         */
        public static final int check_upgrade_progress_dialog = 2131558503;
        public static final int upgrade_dialog_title = R.string.upgrade_dialog_title;
        public static final int upgrade_forced_for_wifi = com.elbebex.feed.core.R.string.upgrade_forced_for_wifi;
        public static final int upgrade_forced_for_default = com.elbebex.feed.core.R.string.upgrade_forced_for_default;
        public static final int upgrade_phone_card_not_exist = com.elbebex.feed.core.R.string.upgrade_phone_card_not_exist;
        public static final int upgrade_forced_for_now = com.elbebex.feed.core.R.string.upgrade_forced_for_now;
        public static final int framework_upgrade_not_enough_storage = com.elbebex.feed.core.R.string.framework_upgrade_not_enough_storage;

        /**************************** browser_review_string *************************/
        /**
         * 复制链接提示
         */
        public static final int browser_tip_copylink = R.string.browser_tip_copylink;

        /**
         * 当前不可用。请检查手机并试用。
         */
        public static final int browser_sms_title = R.string.browser_sms_title;
        /**
         * 无SIM卡
         */
        public static final int browser_sms_tip1 = R.string.browser_sms_tip1;
        /**
         * 没有检测到SIM卡。请插入SIM卡
         */
        public static final int browser_sms_tip2 = R.string.browser_sms_tip2;
        /**
         * 网址无效
         */
        public static final int browser_download_url_invalid = R.string.browser_download_url_invalid;
        public static final int browser_download_file_no_exist = R.string.browser_download_file_no_exist;
        /**
         * 用手机网络下载连接?
         */
        public static final int browser_download_mobile_network = R.string.browser_download_mobile_network;
        /**
         * 没有可用网络
         */
        public static final int browser_download_not_connect_network = R.string.browser_download_not_connect_network;
        /**
         * 没有可用SD卡
         */
        public static final int browser_download_no_sdcard = R.string.browser_download_no_sdcard;
        /**
         * 下载
         */
        public static final int browser_download_confirm = R.string.browser_download_confirm;
        /**
         * 取消
         */
        public static final int browser_download_cancel = R.string.browser_download_cancel;
        /**
         * 上传文件
         */
        public static final int browser_upload = R.string.browser_upload;
        /**
         * 下载
         */
        public static final int browser_download_start = R.string.browser_download_start;
        /**
         * 大小:
         */
        public static final int browser_download_tip_size = R.string.browser_download_tip_size;
        /**
         * 开始下载？
         */
        public static final int browser_download_tip_title = R.string.browser_download_tip_title;
        /**
         * SD卡忙
         */
        public static final int browser_download_sdcard_busy = R.string.browser_download_sdcard_busy;
        /**
         * Download pending..
         */
        public static final int browser_downloading = R.string.browser_downloading;
        /**
         * 下载失败
         */
        public static final int browser_download_fail = R.string.browser_download_fail;

        public static final int browser_share_success = R.string.browser_share_success;
        public static final int browser_fav_success = R.string.browser_fav_success;
        /**
         * Literal ids for this pair, unlike the R lookups around them. browser_image_failure and
         * browser_login_error below are literal as well.
         */
        public static final int browser_btn_cancel = 2131558452;
        public static final int browser_btn_confirm = 2131558453;
        /**
         * 重试
         */
        public static final int browser_btn_refresh = R.string.browser_btn_refresh;
        /**
         * ssl校验
         */
        public static final int browser_ssl_title = R.string.browser_ssl_title;
        /**
         * ssl校验提示
         */
        public static final int browser_ssl_msg = R.string.browser_ssl_msg;
        public static final int browser_ssl_continue = R.string.browser_ssl_continue;
        /**
         * 输入拷贝链接
         */
        public static final int browser_pop_copy_link = R.string.browser_pop_copy_link;
        /**
         * 应用未安装，点击安装
         */
        public static final int browser_download_app_no_install = R.string.browser_download_app_no_install;
        /**
         * 下载失败，网络中断或者存在安全风险请稍后重试
         */
        public static final int browser_download_fail_app = R.string.browser_download_fail_app;
        /**
         * Literal ids written into the source, not read from R.
         */
        public static final int browser_image_failure = 2131558473;
        public static final int browser_login_error = 2131558477;

        public static final int browser_weixin_tips = R.string.browser_weixin_tips;
        /**
         * The five time strings are separate resources, each read by its own name. Code should not
         * reach one id by adding to another, since nothing here fixes their order.
         */
        public static final int feed_time_1 = R.string.feed_time_1;
        public static final int feed_time_2 = R.string.feed_time_2;
        public static final int feed_time_3 = R.string.feed_time_3;
        public static final int feed_time_4 = R.string.feed_time_4;
        public static final int feed_time_5 = R.string.feed_time_5;
        public static final int feed_tip_last = R.string.feed_tip_last;
        public static final int feed_tip_engine = R.string.feed_tip_engine;

        public static final int feed_no_net_remind = R.string.feed_no_net_remind;
        public static final int feed_no_net_to_comment = R.string.feed_no_net_to_comment;

        public static final int feed_play_count = R.string.feed_play_count;
        public static final int feed_news_like_success = R.string.feed_news_like_success;
        public static final int feed_news_like_cancel = R.string.feed_news_like_cancel;
        public static final int feed_news_comment = R.string.feed_news_comment;
        public static final int feed_news_comment_reply = R.string.feed_news_comment_reply;
        public static final int feed_news_comment_sofa = R.string.feed_news_comment_sofa;
        public static final int feed_news_comment_success = R.string.feed_news_comment_success;
        public static final int feed_news_comment_delete_msg = R.string.feed_news_comment_delete_msg;

        public static final int feed_no_net_retry = R.string.feed_no_net_retry;
        public static final int feed_tip_net_failed = R.string.feed_tip_net_failed;
        public static final int feed_tips_not_wifi = R.string.feed_tips_not_wifi;
        public static final int feed_attach_download = R.string.feed_attach_download;
        public static final int feed_attach_download_resume = R.string.feed_attach_download_resume;
        public static final int feed_attach_download_pause = R.string.feed_attach_download_pause;
        public static final int feed_attach_download_install = R.string.feed_attach_download_install;
        public static final int feed_attach_download_installed = R.string.feed_attach_download_installed;
        public static final int feed_attach_reload = R.string.feed_attach_reload;

        public static final int feed_attach_title_start_down = R.string.feed_attach_title_start_down;
        public static final int feed_attach_title_download_resume = R.string.feed_attach_title_download_resume;
        public static final int feed_attach_title_download_resume_ex = R.string.feed_attach_title_download_resume_ex;
        public static final int feed_attach_title_download_pause = R.string.feed_attach_title_download_pause;
        public static final int feed_attach_title_download_pause_ex = R.string.feed_attach_title_download_pause_ex;
        public static final int feed_attach_title_download_install = R.string.feed_attach_title_download_install;

        public static final int feed_video_continue_time = R.string.feed_video_continue_time;
        public static final int feed_video_big_ad_process_title = R.string.feed_video_big_ad_process_title;
        public static final int feed_video_big_ad_not_down_title = R.string.feed_video_big_ad_not_down_title;
        public static final int feed_video_play_failed1 = R.string.feed_video_play_failed1;
        public static final int feed_video_play_failed3 = R.string.feed_video_play_failed3;
        public static final int feed_video_pub = R.string.feed_video_pub;
        public static final int feed_video_remove_fav = R.string.feed_video_remove_fav;
        public static final int feed_video_replay = R.string.feed_video_replay;
        public static final int feed_video_retry = R.string.feed_video_retry;
        public static final int feed_video_share = R.string.feed_video_share;

        public static final int feed_video_wifi_play = R.string.feed_video_wifi_play;
        public static final int feed_video_wifi_tip = R.string.feed_video_wifi_tip;
        public static final int feed_ad_tel_msg = R.string.feed_ad_tel_msg;
        public static final int feed_ad_tel_ok = R.string.feed_ad_tel_ok;

        public static final int feed_comment_input_hint = R.string.feed_comment_input_hint;
        public static final int feed_comment_share_cancle = R.string.feed_comment_share_cancle;
        /**
         * Both report entries are literal ids, while the similar feed_news_comment_report_edit
         * below is read from R.
         */
        public static final int feed_comment_report_edit = 2131558557;
        public static final int feed_comment_report_input_hint = 2131558558;

        public static final int feed_like_edit = R.string.feed_like_edit;

        public static final int feed_news_comment_report = R.string.feed_news_comment_report;
        public static final int feed_news_comment_report_submit = R.string.feed_news_comment_report_submit;
        public static final int feed_news_comment_report_selected = R.string.feed_news_comment_report_selected;
        public static final int feed_news_comment_report_done = R.string.feed_news_comment_report_done;
        public static final int feed_news_comment_report_edit = R.string.feed_news_comment_report_edit;
        public static final int feed_news_comment_report_back = R.string.feed_news_comment_report_back;
        public static final int feed_news_comment_report_cancle = R.string.feed_news_comment_report_cancle;
        public static final int feed_report_edit = R.string.feed_report_edit;
        public static final int feed_news_comment_delete = R.string.feed_news_comment_delete;
        public static final int feed_news_comment_pop_msg = R.string.feed_news_comment_pop_msg;
        public static final int feed_news_comment_pop_copy = R.string.feed_news_comment_pop_copy;
        public static final int feed_news_comment_pop_report = R.string.feed_news_comment_pop_report;

        public static final int feed_channel_edit = R.string.feed_channel_edit;
        public static final int feed_channel_finish = R.string.feed_channel_finish;
        public static final int feed_channel_tip_edit = R.string.feed_channel_tip_edit;
        public static final int feed_channel_tip_edit2 = R.string.feed_channel_tip_edit2;

        public static final int feed_btn_ok = R.string.feed_btn_ok;
        /**
         * framework_cancel, feed_cancel, browser_download_cancel, browser_btn_cancel and
         * feed_btn_cancel are distinct resources. Changing the text of one leaves the others as
         * they are.
         */
        public static final int feed_btn_cancel = R.string.feed_btn_cancel;

        public static final int feed_download = R.string.feed_download;
        public static final int feed_download_pause = R.string.feed_download_pause;
        public static final int feed_download_resume = R.string.feed_download_resume;
        public static final int feed_download_install = R.string.feed_download_install;

        public static final int feed_dialog_fav_delete = R.string.feed_dialog_fav_delete;

        public static final int feed_fav_delete = R.string.feed_fav_delete;
        public static final int feed_fav_delete_0 = R.string.feed_fav_delete_0;
        public static final int feed_fav_title = R.string.feed_fav_title;
        public static final int feed_focus_no_net_remind = R.string.feed_focus_no_net_remind;
        public static final int feed_follow_title = R.string.feed_follow_title;
        /**
         * Literal id, unlike feed_follow_title just above, which comes from R.
         */
        public static final int feed_follow_tab_title = 2131558585;
        public static final int feed_service_follow = R.string.feed_service_follow;
        public static final int feed_service_followed = R.string.feed_service_followed;

        public static final int feed_star_widget_socre = R.string.feed_star_widget_socre;

        public static final int feed_tip_check = R.string.feed_tip_check;
        public static final int feed_tip_dislike = R.string.feed_tip_dislike;
        public static final int feed_tip_failed = R.string.feed_tip_failed;
        public static final int feed_tip_load_more_failed = R.string.feed_tip_load_more_failed;
        public static final int feed_tip_load_more_no = R.string.feed_tip_load_more_no;
        public static final int feed_tip_load_more_small_video =
                R.string.feed_tip_load_more_small_video;
        public static final int feed_tip_nonews = R.string.feed_tip_nonews;
        public static final int feed_tip_refresh = R.string.feed_tip_refresh;
        public static final int feed_tip_update = R.string.feed_tip_update;
        public static final int feed_tips_no_net = R.string.feed_tips_no_net;

        public static final int feed_tips_no_url = R.string.feed_tips_no_url;

        public static final int feed_to_expand_hint = R.string.feed_to_expand_hint;
        public static final int feed_video_add_fav = R.string.feed_video_add_fav;

        public static final int feed_download_dlg_title = R.string.feed_download_dlg_title;
        public static final int feed_download_dlg_msg = R.string.feed_download_dlg_msg;
        public static final int feed_download_dlg_msg_pause = R.string.feed_download_dlg_msg_pause;
        public static final int feed_download_dlg_msg_resume =
                R.string.feed_download_dlg_msg_resume;
        public static final int feed_download_dlg_msg_install =
                R.string.feed_download_dlg_msg_install;

        public static final int feed_platform_weibo = R.string.feed_platform_weibo;

        public static final int feed_platform_qq_c = R.string.feed_platform_qq_c;

        public static final int feed_platform_message = R.string.feed_platform_message;

        public static final int feed_platform_weichat = R.string.feed_platform_weichat;

        public static final int feed_platform_email = R.string.feed_platform_email;

        public static final int feed_platform_conent = R.string.feed_platform_conent;
        public static final int feed_platform_report = R.string.feed_platform_report;
        public static final int feed_platform_qq = R.string.feed_platform_qq;
        public static final int feed_platform_url = R.string.feed_platform_url;
        /**
         * Literal id among platform entries that are otherwise read from R.
         */
        public static final int feed_platform_qq_not_installed = 2131558625;

        public static final int feed_content_empty = R.string.feed_content_empty;
        /**
         * This and feed_search_empty are literal ids, not R lookups.
         */
        public static final int feed_detail_new_relate_title = 2131558562;
        public static final int feed_search_empty = 2131558635;

        /**
         * Literal id. The similarly named feed_fav_list_load_more is read from core R instead.
         */
        public static final int feed_list_load_more = 2131558595;
        public static final int feed_load_error_refresh = R.string.feed_load_error_refresh;
        public static final int feed_load_error_notice = R.string.feed_load_error_notice;

        public static final int feed_interest_submit = R.string.feed_interest_submit;
        public static final int feed_interest_submit_loading = R.string.feed_interest_submit_loading;

        public static final int search_hint = R.string.search_hint;
        public static final int search_history_title = R.string.search_history_title;
        public static final int search_history_edit_finish = R.string.search_history_edit_finish;
        public static final int search_edit_empty_tip = R.string.search_edit_empty_tip;

        public static final int refresh_header_fail = R.string.refresh_header_fail;
        public static final int refresh_header_finish = R.string.refresh_header_finish;
        public static final int refresh_header_pulldown = R.string.refresh_header_pulldown;
        public static final int refresh_header_refreshing = R.string.refresh_header_refreshing;
        public static final int refresh_header_release = R.string.refresh_header_release;

        public static final int feed_comment_repost_desc = R.string.feed_comment_repost_desc;

        public static final int feed_click_to_retry = R.string.feed_click_to_retry;

        public static final int feed_smallvideo_tab_title = R.string.feed_smallvideo_tab_title;

        public static final int feed_msg_sys_notice = R.string.feed_msg_sys_notice;
        public static final int feed_guide_push_open_push = R.string.feed_guide_push_open_push;
        public static final int feed_guide_push_open_push_desc = R.string.feed_guide_push_open_push_desc;
        public static final int feed_guide_push_open_push_title = R.string.feed_guide_push_open_push_title;
        public static final int feed_pop_load = R.string.feed_pop_load;

    }

    /**
     * ID小结
     */
    public static final class IdRes {
        /**
         * View ids from this package's R.id, for use with findViewById and similar calls. They are
         * not string ids, so they do not belong in a getString call.
         */
        public static final int get_content = R.id.get_content;
        public static final int authz_handler = R.id.authz_handler;

    }
}
