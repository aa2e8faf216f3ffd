package com.elbebex.feed;

/**
 * Holds plain int aliases of this package's view ids so callers can name them through one class. R
 * is not imported, so it resolves to com.elbebex.feed.R, and every value here comes from that
 * generated class.
 */
public final class FeedResources {

    /**
     * Each field must keep the exact name of its R.id entry. A field is an alias, not a
     * declaration, so renaming one side alone breaks the build. Removing an id from the layouts
     * also removes the R.id field and breaks the matching line here. Id values are assigned when
     * resources are built and can differ between builds, so they must not be persisted or sent off
     * the device; look them up again each run. When R.id fields are compile-time constants, these
     * initializers are constants too, so their values are inlined into callers and can be used as
     * switch case labels. In that case a changed id only reaches callers once they are recompiled.
     * When R.id fields are not final, these are set when ViewIds is initialized and cannot be used
     * in switch labels.
     */
    public static final class ViewIds {
        /**
         * Entries are kept in plain character-code order of the field name. Uppercase letters sort
         * before the underscore, and the underscore sorts before lowercase letters. A new alias
         * belongs at its position in that order so that duplicates stay easy to see.
         */
        public static final int img_loading_fail = R.id.img_loading_fail;
        public static final int img_loading_rotate = R.id.img_loading_rotate;
        public static final int img_message_item_head = R.id.img_message_item_head;
        public static final int img_message_item_like = R.id.img_message_item_like;
        public static final int img_photo_advert = R.id.img_photo_advert;
        public static final int img_photo_related_item = R.id.img_photo_related_item;
        public static final int img_reply_detail_news = R.id.img_reply_detail_news;
        public static final int img_title_close = R.id.img_title_close;
        public static final int img_title_lay = R.id.img_title_lay;
        public static final int img_title_left = R.id.img_title_left;
        public static final int img_title_more = R.id.img_title_more;
        public static final int input_layout = R.id.input_layout;
        public static final int interest_grid = R.id.interest_grid;
        public static final int interest_item_icon = R.id.interest_item_icon;
        public static final int interest_item_txt = R.id.interest_item_txt;
        public static final int interest_submit = R.id.interest_submit;
        public static final int interest_title = R.id.interest_title;
        public static final int internalEmpty = R.id.internalEmpty;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static final int iv_logo = R.id.iv_logo;
        public static final int last = R.id.last;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_bottom_fullscreen = R.id.layout_bottom_fullscreen;
        public static final int layout_bottom_list = R.id.layout_bottom_list;
        public static final int layout_comment_bubble = R.id.layout_comment_bubble;
        public static final int layout_comment_detail = R.id.layout_comment_detail;
        public static final int layout_comment_fav = R.id.layout_comment_fav;
        public static final int layout_comment_icons = R.id.layout_comment_icons;
        public static final int layout_comment_like = R.id.layout_comment_like;
        public static final int layout_comment_reply = R.id.layout_comment_reply;
        public static final int layout_comment_reply_title = R.id.layout_comment_reply_title;
        public static final int layout_comment_share = R.id.layout_comment_share;
        public static final int layout_loading_fail = R.id.layout_loading_fail;
        public static final int layout_photo_advert = R.id.layout_photo_advert;
        public static final int layout_photo_advert_arrow = R.id.layout_photo_advert_arrow;
        public static final int layout_photo_advert_download = R.id.layout_photo_advert_download;
        public static final int layout_photo_bottom_text = R.id.layout_photo_bottom_text;
        public static final int layout_photo_cover = R.id.layout_photo_cover;
        public static final int layout_photo_related_cover = R.id.layout_photo_related_cover;
        public static final int layout_photos_preDesc = R.id.layout_photos_preDesc;
        public static final int layout_reply_container = R.id.layout_reply_container;
        public static final int layout_title_center = R.id.layout_title_center;
        public static final int layout_title_close = R.id.layout_title_close;
        public static final int layout_title_left = R.id.layout_title_left;
        public static final int layout_title_reply = R.id.layout_title_reply;
        public static final int layout_title_right = R.id.layout_title_right;
        public static final int layout_top = R.id.layout_top;
        /**
         * Id names share one namespace across all merged resources. Every layout that declares an
         * id with this short name, in any module, resolves to this same value. findViewById with
         * it returns whichever matching view comes first in the searched tree.
         */
        public static final int left = R.id.left;
        public static final int left_fragment_container = R.id.left_fragment_container;
        public static final int left_icon = R.id.left_icon;
        public static final int lighting_effect = R.id.lighting_effect;
        public static final int like_anim = R.id.like_anim;
        public static final int like_count = R.id.like_count;
        public static final int like_icon = R.id.like_icon;
        public static final int like_layout = R.id.like_layout;
        public static final int listContainer = R.id.listContainer;
        public static final int lnr_message_item_center = R.id.lnr_message_item_center;
        public static final int lnr_message_item_content = R.id.lnr_message_item_content;
        public static final int load_error = R.id.load_error;
        public static final int loading = R.id.loading;
        public static final int loading_layout_photo_item = R.id.loading_layout_photo_item;
        public static final int loading_layout_photo_main = R.id.loading_layout_photo_main;
        public static final int loading_message = R.id.loading_message;
        public static final int loading_message_list = R.id.loading_message_list;
        public static final int loadmore = R.id.loadmore;
        public static final int logo = R.id.logo;
        public static final int lottie_layer_name = R.id.lottie_layer_name;
        public static final int ly_share_center_line = R.id.ly_share_center_line;
        /**
         * The uppercase letter after "m" is why this entry sorts ahead of main_content_view.
         */
        public static final int mAutoCompleteTv = R.id.mAutoCompleteTv;
        public static final int mRefreshText = R.id.mRefreshText;
        public static final int main_content_view = R.id.main_content_view;
        public static final int menu_icon = R.id.menu_icon;
        public static final int menu_title = R.id.menu_title;
        public static final int message = R.id.message;
        public static final int more_place_holder = R.id.more_place_holder;
        public static final int negative_bt = R.id.negative_bt;
        public static final int news_bottom_edit = R.id.news_bottom_edit;
        public static final int news_comment_edit_text = R.id.news_comment_edit_text;
        public static final int news_edit = R.id.news_edit;
        public static final int news_fav_pic_num = R.id.news_fav_pic_num;
        public static final int news_fav_video_time = R.id.news_fav_video_time;
        public static final int news_image_first = R.id.news_image_first;
        public static final int news_image_second = R.id.news_image_second;
        public static final int news_image_third = R.id.news_image_third;
        public static final int news_one_image = R.id.news_one_image;
        public static final int news_three_images_lay = R.id.news_three_images_lay;
        public static final int news_title = R.id.news_title;
        public static final int next = R.id.next;
        public static final int nickname = R.id.nickname;
        public static final int no_content_image = R.id.no_content_image;
        public static final int no_content_layout = R.id.no_content_layout;
        public static final int no_net_image = R.id.no_net_image;
        public static final int no_net_lay = R.id.no_net_lay;
        public static final int no_net_text = R.id.no_net_text;
        public static final int none = R.id.none;
        public static final int notice_layout = R.id.notice_layout;
        public static final int open_detail_ad_txt = R.id.open_detail_ad_txt;
        public static final int parentPanel = R.id.parentPanel;
        /**
         * photoView_layout sorts before photo_layout_desc because "V" has a lower character code
         * than "_".
         */
        public static final int photoView_layout = R.id.photoView_layout;
        public static final int photo_layout_desc = R.id.photo_layout_desc;
        public static final int pop_close = R.id.pop_close;
        public static final int pop_content = R.id.pop_content;
        public static final int pop_count = R.id.pop_count;
        public static final int pop_image = R.id.pop_image;
        public static final int pop_progress = R.id.pop_progress;
        public static final int pop_webview = R.id.pop_webview;
        public static final int pop_webview_layout = R.id.pop_webview_layout;
        public static final int positive_bt = R.id.positive_bt;
        public static final int progress = R.id.progress;
        public static final int progressBar_advert_download = R.id.progressBar_advert_download;
        public static final int progressContainer = R.id.progressContainer;
        public static final int progress_icon = R.id.progress_icon;
        public static final int progress_photo_advert = R.id.progress_photo_advert;
        public static final int progress_text = R.id.progress_text;
        /**
         * progressbar and progresstext are separate ids from progressBar_advert_download and
         * progress_text. Names that differ only in case or an underscore refer to different views
         * and cannot be substituted for one another.
         */
        public static final int progressbar = R.id.progressbar;
        public static final int progresstext = R.id.progresstext;
        public static final int push_btn = R.id.push_btn;
        public static final int push_iv_logo = R.id.push_iv_logo;
        public static final int push_layout_btn = R.id.push_layout_btn;
        public static final int push_layout_logo = R.id.push_layout_logo;
        public static final int push_tv_content = R.id.push_tv_content;
        public static final int push_tv_sub_title = R.id.push_tv_sub_title;
        public static final int push_tv_sub_title_img_1 = R.id.push_tv_sub_title_img_1;
        public static final int push_tv_sub_title_img_2 = R.id.push_tv_sub_title_img_2;
        public static final int push_tv_sub_title_layout = R.id.push_tv_sub_title_layout;
        public static final int push_tv_time = R.id.push_tv_time;
        public static final int push_tv_title = R.id.push_tv_title;
        public static final int push_tv_title_icon = R.id.push_tv_title_icon;
        public static final int push_tv_title_img_1 = R.id.push_tv_title_img_1;
        public static final int push_tv_title_img_2 = R.id.push_tv_title_img_2;
        public static final int push_tv_title_layout = R.id.push_tv_title_layout;
        public static final int push_wide_icon = R.id.push_wide_icon;
        public static final int recommend = R.id.recommend;
        public static final int recommend_tip = R.id.recommend_tip;
        public static final int recy = R.id.recy;
        public static final int recycle_view_message = R.id.recycle_view_message;
        public static final int recyclerView_photo_related = R.id.recyclerView_photo_related;
        public static final int relLayout_message_like_quote = R.id.relLayout_message_like_quote;
        public static final int relLayout_message_reply_quote = R.id.relLayout_message_reply_quote;
        public static final int relLayout_reply_comment_news = R.id.relLayout_reply_comment_news;
        public static final int relate_news = R.id.relate_news;
        public static final int reply = R.id.reply;
        public static final int replyDragLayout = R.id.replyDragLayout;
        public static final int reply_list = R.id.reply_list;
        public static final int reply_loading = R.id.reply_loading;
        public static final int report = R.id.report;
        public static final int report_reason = R.id.report_reason;
        /**
         * The spelling matches the resource name. Correcting it here alone would reference an R.id
         * field that does not exist.
         */
        public static final int report_reason_cancle = R.id.report_reason_cancle;
        public static final int repost_check_btn = R.id.repost_check_btn;
        public static final int repost_layout = R.id.repost_layout;
        public static final int restart = R.id.restart;
        public static final int retry = R.id.retry;
        public static final int reverse = R.id.reverse;
        public static final int right = R.id.right;
        public static final int right_arrow = R.id.right_arrow;
        public static final int right_icon = R.id.right_icon;
        public static final int right_value = R.id.right_value;
        public static final int root = R.id.root;
        public static final int root_view = R.id.root_view;
        public static final int scanning_progress = R.id.scanning_progress;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int scrollViewLayout = R.id.scrollViewLayout;
        public static final int scroll_photos_desc = R.id.scroll_photos_desc;
        /**
         * The field name mirrors the resource name character for character. Any spelling change
         * has to be made in the layout XML and here together.
         */
        public static final int seacrh_mode_tab_line = R.id.seacrh_mode_tab_line;
        public static final int searchDelIcon = R.id.searchDelIcon;
        public static final int searchEt = R.id.searchEt;
        public static final int searchResult = R.id.searchResult;
        public static final int searchViewLayout = R.id.searchViewLayout;
        public static final int search_btn = R.id.search_btn;
        public static final int search_view = R.id.search_view;
        public static final int section_title = R.id.section_title;
        public static final int seekbar = R.id.seekbar;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int share_item_text = R.id.share_item_text;
        public static final int share_line_first = R.id.share_line_first;
        public static final int share_line_second = R.id.share_line_second;
        public static final int shimmer_logo = R.id.shimmer_logo;
        public static final int showFavoriteImage = R.id.showFavoriteImage;
        public static final int showFavoriteLayout = R.id.showFavoriteLayout;
        public static final int showFavoriteText = R.id.showFavoriteText;
        public static final int shrink = R.id.shrink;
        public static final int small_item_lay = R.id.small_item_lay;
        public static final int small_item_root = R.id.small_item_root;
        public static final int small_star1 = R.id.small_star1;
        public static final int small_star2 = R.id.small_star2;
        public static final int small_star3 = R.id.small_star3;
        public static final int small_star4 = R.id.small_star4;
        public static final int small_star5 = R.id.small_star5;
        public static final int small_star_image_layout = R.id.small_star_image_layout;
        public static final int small_text = R.id.small_text;
        public static final int small_video_bottom_lay = R.id.small_video_bottom_lay;
        public static final int small_video_content = R.id.small_video_content;
        /**
         * Spelled as the resource is named. Changing it here alone breaks compilation.
         */
        public static final int small_video_dislik_img = R.id.small_video_dislik_img;
        public static final int small_video_imageView = R.id.small_video_imageView;
        public static final int small_video_like_anim = R.id.small_video_like_anim;
        public static final int small_video_like_count = R.id.small_video_like_count;
        public static final int small_video_like_icon = R.id.small_video_like_icon;
        public static final int small_video_like_layout = R.id.small_video_like_layout;
        public static final int small_video_play_count = R.id.small_video_play_count;
        public static final int small_video_play_icon = R.id.small_video_play_icon;
        public static final int small_video_root = R.id.small_video_root;
        public static final int small_video_share = R.id.small_video_share;
        public static final int small_video_share_icon = R.id.small_video_share_icon;
        public static final int small_video_share_layout = R.id.small_video_share_layout;
        /**
         * small_video_tite and small_video_title on the next line are two distinct ids with
         * different values. Code that looks up one will not find a view declared with the other.
         */
        public static final int small_video_tite = R.id.small_video_tite;
        public static final int small_video_title = R.id.small_video_title;
        public static final int small_video_title_layout = R.id.small_video_title_layout;
        public static final int small_video_user_img = R.id.small_video_user_img;
        public static final int small_video_user_name = R.id.small_video_user_name;
        public static final int small_video_viewpager = R.id.small_video_viewpager;
        /**
         * small_video_zan_count and small_video_like_count are separate ids. A lookup must use the
         * one that the inflated layout actually declares, or findViewById returns null.
         */
        public static final int small_video_zan_count = R.id.small_video_zan_count;
        public static final int ss_loading = R.id.ss_loading;
        public static final int start = R.id.start;
        public static final int status_bar = R.id.status_bar;
        public static final int strong = R.id.strong;
        public static final int submit_loading = R.id.submit_loading;
        public static final int surface_container = R.id.surface_container;
        public static final int swipe_top_tab = R.id.swipe_top_tab;
        public static final int tab_container = R.id.tab_container;
        public static final int tab_image = R.id.tab_image;
        public static final int tab_reddot = R.id.tab_reddot;
        public static final int tab_reddot_count = R.id.tab_reddot_count;
        public static final int tab_reddot_img = R.id.tab_reddot_img;
        public static final int tab_text = R.id.tab_text;
        public static final int tab_text_unread = R.id.tab_text_unread;
        public static final int tab_text_unread_dot = R.id.tab_text_unread_dot;
        public static final int tab_title = R.id.tab_title;
        public static final int tabbar = R.id.tabbar;
        public static final int tagPage = R.id.tagPage;
        public static final int tag_comment_num = R.id.tag_comment_num;
        public static final int tag_source = R.id.tag_source;
        public static final int tag_time = R.id.tag_time;
        public static final int tags_grid = R.id.tags_grid;
        public static final int tags_item_txt = R.id.tags_item_txt;
        public static final int text = R.id.text;
        public static final int text_item = R.id.text_item;
        public static final int thumb = R.id.thumb;
        public static final int time = R.id.time;
        public static final int time_and_reply = R.id.time_and_reply;
        public static final int tips = R.id.tips;
        public static final int tips_icon = R.id.tips_icon;
        public static final int tips_text = R.id.tips_text;
        public static final int titleBar = R.id.titleBar;
        public static final int titleBar_comment = R.id.titleBar_comment;
        public static final int titleBar_comment_reply = R.id.titleBar_comment_reply;
        public static final int title_area = R.id.title_area;
        public static final int title_bar_message = R.id.title_bar_message;
        public static final int title_full = R.id.title_full;
        public static final int title_list = R.id.title_list;
        public static final int title_panel = R.id.title_panel;
        public static final int title_template = R.id.title_template;
        public static final int toolBar_comment = R.id.toolBar_comment;
        public static final int toolBar_comment_reply = R.id.toolBar_comment_reply;
        public static final int tool_bar = R.id.tool_bar;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int top_arrow = R.id.top_arrow;
        public static final int top_divider = R.id.top_divider;
        public static final int top_full = R.id.top_full;
        public static final int top_list = R.id.top_list;
        public static final int topbar_container = R.id.topbar_container;
        public static final int total_fullscreen = R.id.total_fullscreen;
        public static final int total_list = R.id.total_list;
        public static final int ttView = R.id.ttView;
        public static final int ttview_layout = R.id.ttview_layout;
        public static final int tv = R.id.tv;
        public static final int tv_brightness = R.id.tv_brightness;
        public static final int tv_btn_edit = R.id.tv_btn_edit;
        public static final int tv_current = R.id.tv_current;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_tip = R.id.tv_tip;
        public static final int tv_volume = R.id.tv_volume;
        public static final int txt_commentBar_input = R.id.txt_commentBar_input;
        public static final int txt_commentBar_num = R.id.txt_commentBar_num;
        public static final int txt_dialog_photo_cancel = R.id.txt_dialog_photo_cancel;
        public static final int txt_dialog_photo_save = R.id.txt_dialog_photo_save;
        public static final int txt_loading_fail = R.id.txt_loading_fail;
        public static final int txt_loading_retry = R.id.txt_loading_retry;
        public static final int txt_message_item_content = R.id.txt_message_item_content;
        public static final int txt_message_item_more_like = R.id.txt_message_item_more_like;
        public static final int txt_message_item_nick = R.id.txt_message_item_nick;
        public static final int txt_message_item_quote = R.id.txt_message_item_quote;
        public static final int txt_message_item_time = R.id.txt_message_item_time;
        public static final int txt_photo_advert_download = R.id.txt_photo_advert_download;
        public static final int txt_photo_advert_source = R.id.txt_photo_advert_source;
        public static final int txt_photo_advert_title = R.id.txt_photo_advert_title;
        public static final int txt_photo_advert_toRelated = R.id.txt_photo_advert_toRelated;
        public static final int txt_photo_related_item = R.id.txt_photo_related_item;
        public static final int txt_photo_related_item_tag = R.id.txt_photo_related_item_tag;
        public static final int txt_photos_desc = R.id.txt_photos_desc;
        public static final int txt_photos_index = R.id.txt_photos_index;
        public static final int txt_photos_sum = R.id.txt_photos_sum;
        public static final int txt_photos_tag = R.id.txt_photos_tag;
        public static final int txt_reply = R.id.txt_reply;
        public static final int txt_reply_detail_news = R.id.txt_reply_detail_news;
        public static final int txt_title = R.id.txt_title;
        public static final int txt_title_debug = R.id.txt_title_debug;
        public static final int txt_title_submit = R.id.txt_title_submit;
        public static final int user_info_layout = R.id.user_info_layout;
        public static final int verticalDrag = R.id.verticalDrag;
        public static final int video_ad_back_img = R.id.video_ad_back_img;
        public static final int video_ad_close_img = R.id.video_ad_close_img;
        public static final int video_ad_close_layout = R.id.video_ad_close_layout;
        public static final int video_ad_close_txt = R.id.video_ad_close_txt;
        public static final int video_ad_img = R.id.video_ad_img;
        public static final int video_ad_time_txt = R.id.video_ad_time_txt;
        public static final int video_ad_title_txt = R.id.video_ad_title_txt;
        public static final int video_back = R.id.video_back;
        public static final int video_comment_reply_layout = R.id.video_comment_reply_layout;
        public static final int video_continue_replay_lay = R.id.video_continue_replay_lay;
        public static final int video_continue_time_txt = R.id.video_continue_time_txt;
        public static final int video_current_time = R.id.video_current_time;
        public static final int video_detail_list = R.id.video_detail_list;
        public static final int video_detail_recycleview = R.id.video_detail_recycleview;
        public static final int video_duration = R.id.video_duration;
        public static final int video_finish_replay_lay = R.id.video_finish_replay_lay;
        public static final int video_finish_share_moment = R.id.video_finish_share_moment;
        public static final int video_finish_share_qq = R.id.video_finish_share_qq;
        public static final int video_finish_share_qqzone = R.id.video_finish_share_qqzone;
        public static final int video_finish_share_wechat = R.id.video_finish_share_wechat;
        public static final int video_info_arrow = R.id.video_info_arrow;
        public static final int video_info_cnt = R.id.video_info_cnt;
        public static final int video_info_desc = R.id.video_info_desc;
        public static final int video_info_share_copy = R.id.video_info_share_copy;
        public static final int video_info_share_moment = R.id.video_info_share_moment;
        public static final int video_info_share_wechat = R.id.video_info_share_wechat;
        public static final int video_info_time = R.id.video_info_time;
        public static final int video_info_tip = R.id.video_info_tip;
        public static final int video_info_title = R.id.video_info_title;
        public static final int video_load_error_retry = R.id.video_load_error_retry;
        public static final int video_loadmore = R.id.video_loadmore;
        public static final int video_net_error = R.id.video_net_error;
        public static final int video_pause_play_txt = R.id.video_pause_play_txt;
        public static final int video_play = R.id.video_play;
        public static final int video_play_continue_layout = R.id.video_play_continue_layout;
        public static final int video_play_count = R.id.video_play_count;
        public static final int video_play_finish = R.id.video_play_finish;
        public static final int video_play_finish_ad = R.id.video_play_finish_ad;
        public static final int video_play_layout = R.id.video_play_layout;
        public static final int video_relative_image = R.id.video_relative_image;
        public static final int video_relative_title_txt = R.id.video_relative_title_txt;
        public static final int video_title_layout = R.id.video_title_layout;
        public static final int video_title_more_view = R.id.video_title_more_view;
        public static final int video_title_more_view_full = R.id.video_title_more_view_full;
        public static final int video_wifi_tip = R.id.video_wifi_tip;
        public static final int viewPager_photos = R.id.viewPager_photos;
        /**
         * Once the stub is inflated, this id is no longer in the view tree unless the stub sets an
         * inflated id equal to it. Lookups by this id after inflation can therefore return null.
         */
        public static final int viewStub_photo_related = R.id.viewStub_photo_related;
        public static final int view_message_divider = R.id.view_message_divider;
        public static final int view_titleBar_main = R.id.view_titleBar_main;
        public static final int view_title_divider = R.id.view_title_divider;
        public static final int volume_image_tip = R.id.volume_image_tip;
        public static final int volume_progressbar = R.id.volume_progressbar;
        public static final int weak = R.id.weak;
        public static final int wifi_play = R.id.wifi_play;
        public static final int wifi_tip = R.id.wifi_tip;
    }
}
