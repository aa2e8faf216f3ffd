/*
 * Maps resource names to fixed int values, grouped in nested classes by kind: view ids, two
 * miscellaneous ids, strings, layouts, drawables and animations. Nothing here computes anything;
 * callers read a field by its qualified name, such as ResourceIds.StringRes.browser_btn_confirm,
 * and pass the int on. Most fields have a literal initializer, which makes them constant variables
 * whose value is compiled straight into each class that reads them. A smaller set are blank finals
 * that static blocks assign when their nested class is initialized. The two forms differ in where
 * a field may be used and in when a changed value reaches callers, so each field's form matters
 * when editing.
 */
package com.elbebex.browser;

/**
 * Resource id constants, grouped by resource type.
 */
public final class ResourceIds {
    
    /**
     * Holds view-id values. The opening stretch, up to top_divider, follows no strict order, but
     * its values mostly climb one at a time, so two fields declared far apart can still be numeric
     * neighbours. From all_container onward the fields run mostly in name order. Blank finals are
     * declared in their sorted slots and all assigned in the static block at the end of the class.
     * Several names here also appear in other nested classes with unrelated values, so a read must
     * always name the enclosing class.
     */
    public static final class IdRes{
		
    	/**
    	 * action bottom bar layout
    	 */
    	public final static int actionbottombar = 2131623936;
    	
    	/**
    	 * action top bar layout
    	 */
        public final static int  actiontopbar = 2131623937;
    	
		/**
		 * A literal initializer makes alertTitle a constant variable. Any class that reads it is
		 * compiled with 2131623938 itself rather than a field reference, so a change made here
		 * reaches that class only after it is recompiled too. The value sits one above
		 * actiontopbar (2131623937) and one below all_container (2131623939). It belongs to a run
		 * that climbs by one from actionbottombar at 2131623936 to feed_img_url at 2131623958.
		 */
		public final static int alertTitle = 2131623938;
		
		/**
		 * Holds 2131623940, between all_container (2131623939) and body_container (2131623941).
		 * Those neighbours are declared in different parts of the class, so searching for a value
		 * finds its bordering fields faster than reading the declarations in order.
		 */
		public final static int android_switchWidget = 2131623940;
    	
    	/**
    	 * body_container is 2131623941 and body_content, declared much later, is 2131623942. The
    	 * names differ only in their last word, so choosing the wrong one still compiles and
    	 * yields the adjacent id with no error.
    	 */
    	public final static int body_container = 2131623941;
    	
    	/**
    	 * Takes 2131623944, one above bottom_divider (2131623943) and one below button1
    	 * (2131623945). bottombar_container and topbar_container are not mirrored in value:
    	 * topbar_container is 2131624048, which is 104 higher.
    	 */
    	public final static int bottombar_container = 2131623944;
    	
    	/**
    	 * contentPanel (2131623952) shares a stem with content (2131624201), contentContainer
    	 * (2131624121) and content_container (2131624254). Java keeps all four as separate fields,
    	 * and their values are far apart: contentPanel and content differ by 249.
    	 */
    	public final static int contentPanel = 2131623952;
    	
    	/**
    	 * content is declared among the early fields, but its value, 2131624201, belongs to the
    	 * run from comment_empty_layout at 2131624197 to loadmore at 2131624217. In that run it
    	 * sits between avatar (2131624200) and nickname (2131624202).
    	 */
    	public final static int content = 2131624201;
    	
    	/**
    	 * button1 to button3 are 2131623945, 2131623946 and 2131623947. Code that derives a button
    	 * id by adding an index to button1 would get the right value only because these numbers
    	 * happen to be consecutive; nothing in this class ties them together.
    	 */
    	public final static int button1 = 2131623945;
    	public final static int button2 = 2131623946;
    	public final static int button3 = 2131623947;
    	/**
    	 * buttonPanel (2131623948) is one above button3 and one below comment_view_item
    	 * (2131623949), so the button fields and the comment_view fields form one unbroken run of
    	 * ids.
    	 */
    	public final static int buttonPanel = 2131623948;
    	/**
    	 * Holds 2131624258, which falls inside the sorted section between negative_bt (2131624257)
    	 * and positive_bt (2131624259). It is not beside button1 to button3, whose values are 311
    	 * to 313 lower.
    	 */
    	public final static int button_divder = 2131624258;
    	
    	/**
    	 * comment_view_item, comment_view_loadmore and comment_view_title are the constants
    	 * 2131623949 to 2131623951. The similarly named comment_item and comment_loadmore further
    	 * down are blank finals, set to 2131624199 and 2131624216 in the static block. Of these,
    	 * only the comment_view fields can label a switch case.
    	 */
    	public final static int comment_view_item = 2131623949;
    	
    	public final static int comment_view_loadmore = 2131623950;
 
    	public final static int comment_view_title = 2131623951;
    	
    	/**
    	 * custom_panel (2131623954) and customPanel (2131623953), declared just below, are
    	 * distinct fields one apart. Swapping one name for the other compiles and returns the
    	 * neighbouring id, so the compiler gives no sign of the mix-up.
    	 */
    	public final static int custom_panel = 2131623954;
    	
    	public final static int customPanel = 2131623953;
    	
    	/**
    	 * divider is 2131623955. The other divider fields, bottom_divider (2131623943),
    	 * top_divider (2131624040) and comment_divider (2131624227), have values of their own, so
    	 * a comparison against divider alone matches none of them.
    	 */
    	public final static int divider = 2131623955;

		public final static int edittext_container = 2131623956;
    	
    	/**
    	 * icon (2131624001) opens a run with internalEmpty (2131624002),
    	 * item_touch_helper_previous_elevation (2131624003), left_fragment_container (2131624004),
    	 * left_icon (2131624005) and listContainer (2131624006). Of these, left_icon is declared
    	 * in the sorted section rather than up here.
    	 */
    	public final static int icon = 2131624001;

		public final static int  item_touch_helper_previous_elevation = 2131624003;

		/**
		 * feed_img_index (2131623957) and feed_img_url (2131623958) close the one-step run that
		 * starts at actionbottombar. The next value up, 2131623959, belongs to
		 * feed_item_attach_download in the sorted section.
		 */
		public final static int feed_img_index = 2131623957;

		public final static int feed_img_url = 2131623958;

    	public final static int internalEmpty = 2131624002;
    	
    	/**
    	 * MatchLayout, FixedFront, FixedBehind, Scale and Translate hold 2131624055, 2131624054,
    	 * 2131624053, 2131624056 and 2131624057, so their declaration order is not their value
    	 * order. Together with the fields from top to all below, they cover every value from
    	 * 2131624049 to 2131624065, seventeen in all.
    	 */
    	public final static int MatchLayout = 2131624055;
    	public final static int FixedFront = 2131624054;
    	public final static int FixedBehind = 2131624053;
    	public final static int Scale = 2131624056;
    	public final static int Translate = 2131624057;
    	
    	public final static int left_fragment_container = 2131624004;
    	public final static int listContainer = 2131624006;
    	public final static int lottie_layer_name = 2131624007;
    	
    	/**
    	 * menu_icon (2131624008) begins a long one-step run that passes through message,
    	 * parentPanel, the progress fields, the related_news_view and right_ fields, and the tab_
    	 * and tips fields. It ends at top_menu (2131624041), with title_panel, a blank final
    	 * declared far below, taking 2131624037 inside it.
    	 */
    	public final static int menu_icon = 2131624008;
    	
    	public final static int menu_title = 2131624009;
    	
    	public final static int message = 2131624010;
    	
    	public final static int parentPanel = 2131624011;
        
        public final static int progress = 2131624012;
    	
    	public final static int progressContainer = 2131624013;
    	
    	public final static int progress_icon = 2131624014;
    	
    	/**
    	 * progress_text (2131624015) and progresstext (2131624017) are two fields whose names
    	 * differ by one underscore, with progressbar (2131624016) between them. Each of the three
    	 * compiles wherever an int is expected, so nothing flags the wrong choice.
    	 */
    	public final static int progress_text = 2131624015;
    	
    	public final static int progressbar = 2131624016;
    	
    	public final static int progresstext = 2131624017;
    	
    	public final static int related_news_view_item = 2131624018;
    	
    	public final static int related_news_view_title = 2131624019;
    	
    	public final static int right_arrow = 2131624020;
    	
    	public final static int right_icon = 2131624021;
    	
    	public final static int right_value = 2131624022;

		/**
		 * root_view is declared in the early stretch, but its value, 2131624177, lies beside
		 * attach_close (2131624176) and text_item (2131624178) in the sorted section, far from the
		 * early run.
		 */
		public final static int root_view = 2131624177;
    	
    	public final static int scanning_progress = 2131624023;
    	
    	public final static int scrollView = 2131624024;
    	
    	public final static int seekbar = 2131624026;
    	
    	public final static int select_dialog_listview = 2131624027;
    	
    	public final static int tab_container = 2131624028;
    	
    	/**
    	 * tabbar (2131624033) is declared before tab_image (2131624029) yet is four higher. It
    	 * follows tab_text_unread_dot (2131624032) in value and precedes tips (2131624034).
    	 */
    	public final static int tabbar = 2131624033;
    	
    	public final static int tab_image = 2131624029;
    	
    	public final static int tab_text = 2131624030;
    	
    	public final static int tab_text_unread = 2131624031;
    	
    	public final static int tab_text_unread_dot = 2131624032;
    	
    	public final static int tips = 2131624034;
    	
        public final static int tips_icon = 2131624035;
        
        public final static int tips_text = 2131624036;
        
        public final static int title_template = 2131624038;
        
        public final static int top_divider = 2131624040;
        
        /**
         * top, bottom, left and right are declared in that order but hold 2131624052, 2131624049,
         * 2131624050 and 2131624051. Code that compares or sorts these ids numerically must go by
         * the values, not by their place in the source.
         */
        public static final int top = 2131624052;
        public static final int bottom = 2131624049;
        public static final int left = 2131624050;
        public static final int right = 2131624051;
        /**
         * expand through all climb one step at a time from 2131624058 to 2131624065 in declaration
         * order, directly after Translate at 2131624057.
         */
        public static final int expand = 2131624058;
        public static final int shrink = 2131624059;
        public static final int restart = 2131624060;
        public static final int reverse = 2131624061;
        /**
         * none, strong, weak and all are short, common names. A static-on-demand import of IdRes
         * brings them into scope, where a local variable or parameter of the same name hides the
         * field without any compiler message.
         */
        public static final int none = 2131624062;
        public static final int strong = 2131624063;
        public static final int weak = 2131624064;
        public static final int all = 2131624065;

        /**
         * The sorted section starts here, and sorted position says nothing about value.
         * attach_content is 2131624172, attach_webview 2131624173, attach_error 2131624174,
         * attach_reload 2131624175 and attach_close 2131624176, an order that differs from the
         * alphabetical one used for the declarations.
         */
        public final static int all_container = 2131623939;
        public final static int anim_item_view = 2131624282;
        public final static int attach_close = 2131624176;
        public final static int attach_content = 2131624172;
        public final static int attach_error = 2131624174;
        public final static int attach_reload = 2131624175;
        public final static int attach_webview = 2131624173;
        public final static int auth_copyright = 2131624129;
        public final static int avatar = 2131624200;
        public final static int back = 2131624488;
        /**
         * backgournd (2131624112) and logo (2131624113) are ordinary constants. They continue the
         * run of blank-final values from detailWrapper_browser_main (2131624107) to shimmer_logo
         * (2131624111). The sequence then goes on with lighting_effect (2131624114), which is
         * again a blank final.
         */
        public final static int backgournd = 2131624112;
        public final static int battery_level = 2131624493;
        public final static int battery_time_layout = 2131624491;
        public final static int body_content = 2131623942;
        /**
         * Has no initializer, so it is a blank final that the static block at the end of IdRes
         * must assign exactly once; it gets 2131624108 there. Not being a constant variable, it
         * cannot serve as a switch case label or an annotation element value. The first read from
         * another class runs IdRes's static initialization before the value comes back.
         */
        public final static int bottomRecycler_browser_main;
        public final static int bottom_arrow = 2131624273;
        public final static int bottom_divider = 2131623943;
        public final static int bottom_layout = 2131624371;
        public final static int bottom_progress = 2131624508;
        public final static int bottom_seek_progress_fullscreen = 2131624505;
        public final static int bottom_seek_progress_list = 2131624500;
        public final static int brightness_progressbar = 2131624477;
        /**
         * A blank final given 2131624109 in the static block, one above
         * bottomRecycler_browser_main (2131624108) and one below comment_edit_view (2131624110).
         */
        public final static int browser_comment_toolbar;
        public final static int browser_content;
        /**
         * This is the IdRes browser_progressbar, assigned 2131624119 in the static block.
         * LayoutRes declares a field of the same name as the constant 2130903045. Static-on-demand
         * imports of both nested classes make an unqualified browser_progressbar ambiguous, and
         * any use of it then fails to compile.
         */
        public final static int browser_progressbar;
        /**
         * edit_finished (2131624079) and btnDelete (2131624080) are adjacent. So are
         * btnShowFavorite (2131624085), showFavoriteLayout (2131624086) and btnShowFavoriteTitle
         * (2131624087). The sorted declaration order splits these runs apart, so they are easiest
         * to trace by number.
         */
        public final static int btnDelete = 2131624080;
        public final static int btnShowFavorite = 2131624085;
        public final static int btnShowFavoriteTitle = 2131624087;
        /**
         * btn_back (2131624068) starts a run: search_btn 2131624069, searchViewLayout 2131624070,
         * searchEt 2131624071, searchDelIcon 2131624072, scrollViewLayout 2131624073 and
         * historyLayout 2131624074. title_area sits one below it, at 2131624067.
         */
        public final static int btn_back = 2131624068;
        public final static int btn_guide_push = 2131624322;
        public final static int button_bar = 2131624256;
        public final static int button_bar_divider = 2131624255;
        public final static int channel_root_view = 2131624180;
        /**
         * cmt_pop_copy (2131624243) through cmt_report_input_done (2131624251) form a run of nine,
         * with report_reason (2131624252) and report_reason_cancle (2131624253) straight after.
         * The declarations run copy, report, done, edit, edit_back, input, input_done, list,
         * title. The values run copy, report, title, list, edit, input, done, edit_back,
         * input_done.
         */
        public final static int cmt_pop_copy = 2131624243;
        public final static int cmt_pop_report = 2131624244;
        public final static int cmt_report_done = 2131624249;
        public final static int cmt_report_edit = 2131624247;
        public final static int cmt_report_edit_back = 2131624250;
        public final static int cmt_report_input = 2131624248;
        public final static int cmt_report_input_done = 2131624251;
        public final static int cmt_report_list = 2131624246;
        public final static int cmt_report_title = 2131624245;
        /**
         * comment (2131624206) sits in a one-step run: avatar 2131624200, content 201, nickname
         * 202, like_layout 203, like_icon 204, like_count 205, comment, time_and_reply 207, time
         * 208, dot 209, reply 210, delete 211.
         */
        public final static int comment = 2131624206;
        public final static int commentBar_photo = 2131624166;
        public final static int comment_divider = 2131624227;
        /**
         * A blank final assigned 2131624110 in the static block. Its name resembles
         * comment_reply_edit_view (2131624474) and news_comment_edit_text (2131624193), but the
         * three values are unrelated.
         */
        public final static int comment_edit_view;
        /**
         * comment_empty (2131624198) is a constant, while comment_empty_layout, one below at
         * 2131624197, is a blank final. Only comment_empty has its value compiled into the classes
         * that read it.
         */
        public final static int comment_empty = 2131624198;
        public final static int comment_empty_layout;
        /**
         * Gets 2131624199 in the static block, one under avatar (2131624200). It is not
         * comment_view_item (2131623949) near the top of the class, nor
         * LayoutRes.feed_comment_item (2130903068).
         */
        public final static int comment_item;
        public final static int comment_list = 2131624389;
        public final static int comment_loading = 2131624390;
        /**
         * A blank final set to 2131624216, between retry (2131624215, also blank) and loadmore
         * (2131624217, a constant). A switch over these three ids can label only the loadmore
         * case.
         */
        public final static int comment_loadmore;
        public final static int comment_reply_content = 2131624221;
        public final static int comment_reply_edit_view = 2131624474;
        public final static int comment_submit = 2131624194;
        public final static int comment_toolBar = 2131624190;
        /**
         * A blank final set to 2131624134. It tops a run that starts at statusBar (2131624122) and
         * mixes the two forms: errorLayout 123, errorContainer 124, errorImage 125, errorText1
         * 126, reloadButton 127, webox 128, auth_copyright 129, weboxprogress 130, notice 131,
         * modeButton 132, progressBar 133. A changed blank-final value reaches readers once the
         * rebuilt IdRes is loaded, without recompiling them. A changed constant in the same run
         * does not reach them that way.
         */
        public final static int confirm_checkbox;
        /**
         * contentContainer (2131624121) and content_container (2131624254) differ only by letter
         * case and an underscore, yet their values are 133 apart. The first sits between
         * browser_content (2131624120) and statusBar (2131624122).
         */
        public final static int contentContainer = 2131624121;
        public final static int content_container = 2131624254;
        public final static int crossing = 2131624554;
        public final static int current_fullscreen = 2131624504;
        public final static int current_list = 2131624499;
        public final static int custom_refresh_img = 2131624559;
        public final static int delete = 2131624211;
        public final static int delete_txt = 2131624304;
        /**
         * A blank final set to 2131624107, the lowest of the run it opens.
         * bottomRecycler_browser_main (108), browser_comment_toolbar (109), comment_edit_view
         * (110) and shimmer_logo (111) are blank finals as well. backgournd (112) and logo (113)
         * then follow as constants, and page_content sits just below at 2131624106.
         */
        public final static int detailWrapper_browser_main;
        /**
         * The dislike_first_item_ and dislike_second_item_ fields take 2131624135 to 2131624141.
         * By value, the first group runs icon, title, desc, next, divider and the second runs
         * title, divider, which is not their declaration order. The run starts one above
         * confirm_checkbox (2131624134).
         */
        public final static int dislike_first_item_desc = 2131624137;
        public final static int dislike_first_item_divider = 2131624139;
        public final static int dislike_first_item_icon = 2131624135;
        public final static int dislike_first_item_next = 2131624138;
        public final static int dislike_first_item_title = 2131624136;
        /**
         * dislike_layout is 2131624269 and top_arrow 2131624270. After them come dislike_flipper
         * 271, dislike_first_layout 272, bottom_arrow 273, dislike_sub_back 274, dislike_sub_title
         * 275, dislike_sub_content 276, dislike_sub_tucao 277 and dislike_sub_input 278. So the
         * two arrow fields from elsewhere in the alphabet fall inside the dislike run.
         */
        public final static int dislike_first_layout = 2131624272;
        public final static int dislike_flipper = 2131624271;
        /**
         * dislike_input_back (2131624263), dislike_input_submit (2131624264), dislike_input
         * (2131624265) and dislike_input_count (2131624266) are consecutive. share_line_second
         * (2131624262) comes before them and txt_dialog_photo_save (2131624267) after.
         */
        public final static int dislike_input = 2131624265;
        public final static int dislike_input_back = 2131624263;
        public final static int dislike_input_count = 2131624266;
        public final static int dislike_input_submit = 2131624264;
        public final static int dislike_layout = 2131624269;
        public final static int dislike_second_item_divider = 2131624141;
        public final static int dislike_second_item_title = 2131624140;
        public final static int dislike_sub_back = 2131624274;
        public final static int dislike_sub_content = 2131624276;
        public final static int dislike_sub_input = 2131624278;
        public final static int dislike_sub_title = 2131624275;
        public final static int dislike_sub_tucao = 2131624277;
        public final static int dot = 2131624209;
        public final static int duration_image_tip = 2131624478;
        public final static int duration_progressbar = 2131624481;
        public final static int edit_finished = 2131624079;
        public final static int errorContainer = 2131624124;
        public final static int errorImage = 2131624125;
        /**
         * A blank final assigned 2131624123, while errorContainer (2131624124), errorImage
         * (2131624125) and errorText1 (2131624126) around it are constants. error_refresh
         * (2131624281) and load_error (2131624357) hold unrelated values despite the similar
         * names.
         */
        public final static int errorLayout;
        public final static int errorText1 = 2131624126;
        public final static int error_refresh = 2131624281;
        public final static int exit_layout = 2131624362;
        /**
         * expand_history (2131624078) follows history_title (2131624077), history_title_layout
         * (2131624076), historyTitle (2131624075) and historyLayout (2131624074). historyTitle and
         * history_title are separate fields one apart, so mixing them up compiles without
         * complaint.
         */
        public final static int expand_history = 2131624078;
        public final static int favoriteTitle = 2131624083;
        public final static int favoriteWords = 2131624090;
        public final static int favorite_delete_layout = 2131624300;
        public final static int favorite_items = 2131624082;
        public final static int favorite_title = 2131624084;
        public final static int feed_anim_container = 2131624396;
        public final static int feed_anim_view = 2131624397;
        public final static int feed_channel_icon_collapse = 2131624181;
        /**
         * feed_content (2131624316) and feed_content_container (2131624391) are unrelated values.
         * The run around feed_content_container continues with feed_loading 392, feed_error_layout
         * 393, feed_empty_layout 394, feed_list 395, feed_anim_container 396, feed_anim_view 397
         * and feed_page 398.
         */
        public final static int feed_content = 2131624316;
        public final static int feed_content_container = 2131624391;
        /**
         * feed_empty_layout and feed_error_layout here are view ids, 2131624394 and 2131624393.
         * LayoutRes has fields with the same names holding 2130903093 and 2130903094. All fields
         * in this file are plain int, so passing a view id where a layout value is expected, or
         * the reverse, compiles without error.
         */
        public final static int feed_empty_layout = 2131624394;
        public final static int feed_error_layout = 2131624393;
        public final static int feed_fav_end_lay = 2131624295;
        /**
         * This name exists both here (2131624296) and in StringRes (2131558582). Here it shares a
         * run with feed_fav_end_lay (2131624295), feed_fav_loading_more (2131624297) and
         * feed_load_more (2131624298).
         */
        public final static int feed_fav_load_more_failed = 2131624296;
        public final static int feed_fav_loading_more = 2131624297;
        public final static int feed_favorite_list = 2131624303;
        /**
         * The feed_item_ fields, from feed_item_attach_download to feed_item_wechat_head, are
         * thirty-six constants. They hold every value from 2131623959 to 2131623994 in declaration
         * order, so here the sorted names and the values line up one to one.
         */
        public final static int feed_item_attach_download = 2131623959;
        public final static int feed_item_attach_info = 2131623960;
        public final static int feed_item_attach_info_layout = 2131623961;
        public final static int feed_item_attach_title = 2131623962;
        public final static int feed_item_content = 2131623963;
        public final static int feed_item_dislike = 2131623964;
        public final static int feed_item_divider = 2131623965;
        public final static int feed_item_download = 2131623966;
        /**
         * feed_item_image1, image2 and image3 hold 2131623967, 2131623968 and 2131623969. A lookup
         * that adds an index to feed_item_image1 depends on that spacing, not on anything this
         * class enforces.
         */
        public final static int feed_item_image1 = 2131623967;
        public final static int feed_item_image2 = 2131623968;
        public final static int feed_item_image3 = 2131623969;
        public final static int feed_item_imagelayout = 2131623970;
        public final static int feed_item_info = 2131623971;
        public final static int feed_item_relate_view = 2131623972;
        public final static int feed_item_right_tag = 2131623973;
        public final static int feed_item_rootlayout = 2131623974;
        public final static int feed_item_service_avatar = 2131623975;
        public final static int feed_item_service_follow = 2131623976;
        public final static int feed_item_service_icon = 2131623977;
        public final static int feed_item_service_line = 2131623978;
        public final static int feed_item_service_msglayout = 2131623979;
        public final static int feed_item_tag = 2131623980;
        public final static int feed_item_tags_view = 2131623981;
        public final static int feed_item_title = 2131623982;
        public final static int feed_item_toptag = 2131623983;
        public final static int feed_item_video_back = 2131623984;
        public final static int feed_item_video_bottomlayout = 2131623985;
        public final static int feed_item_video_fullscreen = 2131623986;
        public final static int feed_item_video_play = 2131623987;
        public final static int feed_item_video_seekbar = 2131623988;
        public final static int feed_item_video_thumb = 2131623989;
        public final static int feed_item_video_tip = 2131623990;
        public final static int feed_item_videolayout = 2131623991;
        public final static int feed_item_videoplayer = 2131623992;
        public final static int feed_item_wechat_detaillayout = 2131623993;
        public final static int feed_item_wechat_head = 2131623994;
        public final static int feed_list = 2131624395;
        public final static int feed_load_more = 2131624298;
        public final static int feed_load_more_failed = 2131624381;
        public final static int feed_loading = 2131624392;
        public final static int feed_loading_more = 2131624382;
        /**
         * feed_news (2131623995) and feed_tab (2131623996) follow straight after
         * feed_item_wechat_head (2131623994). feed_video_big_ad_img, feed_video_info_btn and
         * feed_video_toobar take 2131623997 to 2131623999, and fragment_container takes
         * 2131624000.
         */
        public final static int feed_news = 2131623995;
        public final static int feed_no_net_image = 2131624279;
        public final static int feed_no_net_text = 2131624280;
        public final static int feed_notice_toast = 2131624408;
        public final static int feed_notice_toast_layout = 2131624407;
        public final static int feed_page = 2131624398;
        public final static int feed_refresh_view = 2131624299;
        public final static int feed_small_video_recyclerview = 2131624318;
        public final static int feed_tab = 2131623996;
        public final static int feed_video_big_ad_img = 2131623997;
        /**
         * feed_video_center_title (2131624519) is one below feed_video_center_lay (2131624520),
         * though declared after it. Both sit between video_finish_replay_lay (2131624518) and
         * video_finish_share_moment (2131624521).
         */
        public final static int feed_video_center_lay = 2131624520;
        public final static int feed_video_center_title = 2131624519;
        public final static int feed_video_info_btn = 2131623998;
        public final static int feed_video_lite_share_lay = 2131624543;
        public final static int feed_video_lite_share_moment = 2131624544;
        public final static int feed_video_lite_share_wechat = 2131624545;
        public final static int feed_video_toobar = 2131623999;
        public final static int feed_video_user_info = 2131624542;
        public final static int feed_webview = 2131624547;
        public final static int feed_webview_progressbar = 2131624548;
        public final static int flash_loading = 2131624388;
        /**
         * The focus_ fields span 2131624306 to 2131624314. By value they run left_lay, box, icon,
         * title, content, title_center, button, button_text, progress. more_place_holder
         * (2131624315) and feed_content (2131624316) follow them.
         */
        public final static int focus_box = 2131624307;
        public final static int focus_user_button = 2131624312;
        public final static int focus_user_button_text = 2131624313;
        public final static int focus_user_content = 2131624310;
        public final static int focus_user_icon = 2131624308;
        public final static int focus_user_left_lay = 2131624306;
        public final static int focus_user_progress = 2131624314;
        public final static int focus_user_title = 2131624309;
        public final static int focus_user_title_center = 2131624311;
        public final static int fragment_container = 2131624000;
        public final static int full_screen_ad_img = 2131624534;
        public final static int fullscreen_fullscreen = 2131624507;
        public final static int fullscreen_list = 2131624502;
        public final static int header = 2131624317;
        public final static int header_root = 2131624558;
        public final static int historyLayout = 2131624074;
        public final static int historyTitle = 2131624075;
        public final static int historyWords = 2131624081;
        public final static int history_title = 2131624077;
        public final static int history_title_layout = 2131624076;
        public final static int history_word = 2131624553;
        public final static int home_search = 2131624441;
        public final static int hot_reply = 2131624212;
        public final static int icon_remove = 2131624179;
        /**
         * image (2131624422) and imageView (2131624551) are separate fields with unrelated values.
         * image sits between loading_layout_photo_item (2131624421) and layout_photo_related_cover
         * (2131624423).
         */
        public final static int image = 2131624422;
        public final static int imageView = 2131624551;
        /**
         * A blank final assigned 2131624103. It forms a run with layout_imgViewer_root
         * (2131624102, blank), number (2131624104, blank), save (2131624105, blank) and
         * page_content (2131624106, constant). Only the last of these is compiled into its readers
         * as a value.
         */
        public final static int image_pager;
        public final static int img_commentBar_bubble = 2131624237;
        public final static int img_commentBar_fav = 2131624240;
        public final static int img_commentBar_like = 2131624235;
        public final static int img_commentBar_share = 2131624242;
        public final static int img_focus_lay = 2131624334;
        public final static int img_guide_push_close = 2131624320;
        public final static int img_guide_push_pic = 2131624321;
        public final static int img_loading_fail = 2131624384;
        public final static int img_loading_rotate = 2131624387;
        public final static int img_message_item_head = 2131624340;
        public final static int img_message_item_like = 2131624343;
        public final static int img_photo_advert = 2131624411;
        public final static int img_photo_related_item = 2131624424;
        public final static int img_reply_detail_news = 2131624224;
        public final static int img_title_close = 2131624457;
        public final static int img_title_lay = 2131624335;
        public final static int img_title_left = 2131624329;
        public final static int img_title_more = 2131624331;
        public final static int input_layout = 2131624192;
        public final static int interest_grid = 2131624403;
        public final static int interest_item_icon = 2131624399;
        public final static int interest_item_txt = 2131624400;
        public final static int interest_submit = 2131624401;
        public final static int interest_title = 2131624402;
        public final static int iv_logo = 2131624567;
        public final static int last = 2131624510;
        public final static int layout_bottom = 2131624497;
        public final static int layout_bottom_fullscreen = 2131624503;
        public final static int layout_bottom_list = 2131624498;
        public final static int layout_comment_bubble = 2131624236;
        public final static int layout_comment_detail = 2131624189;
        public final static int layout_comment_fav = 2131624239;
        public final static int layout_comment_icons = 2131624233;
        public final static int layout_comment_like = 2131624234;
        public final static int layout_comment_reply = 2131624230;
        public final static int layout_comment_reply_title = 2131624222;
        public final static int layout_comment_share = 2131624241;
        public final static int layout_imgViewer_root;
        public final static int layout_loading_fail = 2131624383;
        public final static int layout_photo_advert = 2131624410;
        public final static int layout_photo_advert_arrow = 2131624416;
        public final static int layout_photo_advert_download = 2131624413;
        public final static int layout_photo_bottom_text = 2131624165;
        public final static int layout_photo_cover = 2131624163;
        public final static int layout_photo_related_cover = 2131624423;
        public final static int layout_photos_preDesc = 2131624428;
        public final static int layout_reply_container = 2131624229;
        public final static int layout_title_center = 2131624333;
        public final static int layout_title_close = 2131624456;
        public final static int layout_title_left = 2131624328;
        public final static int layout_title_reply = 2131624454;
        public final static int layout_title_right = 2131624330;
        public final static int layout_top = 2131624486;
        public final static int left_icon = 2131624005;
        /**
         * A blank final set to 2131624114. It opens a run that switches between the two forms:
         * no_net_lay 115 (blank), no_net_image 116 (constant), no_net_text 117 (constant),
         * no_net_retry 118 (blank), browser_progressbar 119 (blank), browser_content 120 (blank),
         * contentContainer 121 (constant).
         */
        public final static int lighting_effect;
        public final static int like_anim = 2131624213;
        /**
         * like_count (2131624205), like_icon (2131624204) and like_layout (2131624203) are
         * declared in reverse of their value order. like_anim (2131624213) comes after hot_reply
         * (2131624212) and is not in that group. The small_video_like_ fields are separate values,
         * 2131624364 to 2131624367.
         */
        public final static int like_count = 2131624205;
        public final static int like_icon = 2131624204;
        public final static int like_layout = 2131624203;
        public final static int lnr_message_item_center = 2131624341;
        public final static int lnr_message_item_content = 2131624339;
        public final static int load_error = 2131624357;
        public final static int loading = 2131624305;
        public final static int loading_layout_photo_item = 2131624421;
        public final static int loading_layout_photo_main = 2131624162;
        public final static int loading_message = 2131624159;
        public final static int loading_message_list = 2131624349;
        public final static int loadmore = 2131624217;
        public final static int logo = 2131624113;
        public final static int ly_share_center_line = 2131624261;
        public final static int mAutoCompleteTv = 2131624092;
        public final static int mRefreshText = 2131624562;
        public final static int main_content_view = 2131624552;
        /**
         * A blank final assigned 2131624132, between notice (2131624131) and progressBar
         * (2131624133), which are also blank finals.
         */
        public final static int modeButton;
        public final static int more_place_holder = 2131624315;
        public final static int negative_bt = 2131624257;
        public final static int news_bottom_edit = 2131624191;
        public final static int news_comment_edit_text = 2131624193;
        public final static int news_edit = 2131624294;
        public final static int news_fav_pic_num = 2131624290;
        public final static int news_fav_video_time = 2131624285;
        public final static int news_image_first = 2131624287;
        public final static int news_image_second = 2131624288;
        public final static int news_image_third = 2131624289;
        public final static int news_one_image = 2131624284;
        public final static int news_three_images_lay = 2131624286;
        public final static int news_title = 2131624283;
        public final static int next = 2131624511;
        public final static int nickname = 2131624202;
        public final static int no_content_image = 2131624302;
        public final static int no_content_layout = 2131624301;
        public final static int no_net_image = 2131624116;
        /**
         * no_net_lay and no_net_retry are blank finals, 2131624115 and 2131624118. no_net_image
         * and no_net_text, whose values 2131624116 and 2131624117 lie between them, are constants.
         * A switch over all four can have case labels for the two constants only.
         */
        public final static int no_net_lay;
        public final static int no_net_retry;
        public final static int no_net_text = 2131624117;
        /**
         * A blank final set to 2131624131. notice_layout (2131624319) and feed_notice_toast
         * (2131624408) are unrelated constants.
         */
        public final static int notice;
        public final static int notice_layout = 2131624319;
        /**
         * A blank final assigned 2131624104. Like save and retry, this short name is easily hidden
         * by a local of the same name under a static-on-demand import. Since it is not a constant
         * variable, it cannot be a switch case label.
         */
        public final static int number;
        public final static int open_detail_ad_txt = 2131624533;
        public final static int page_content = 2131624106;
        public final static int photoView_layout = 2131624420;
        public final static int photo_layout_desc = 2131624168;
        public final static int pop_close = 2131624439;
        public final static int pop_content = 2131624433;
        public final static int pop_count = 2131624438;
        public final static int pop_image = 2131624437;
        public final static int pop_progress = 2131624435;
        public final static int pop_webview = 2131624436;
        public final static int pop_webview_layout = 2131624434;
        public final static int positive_bt = 2131624259;
        /**
         * progressBar (a blank final, 2131624133) differs from progressbar (2131624016), progress
         * (2131624012) and browser_progressbar (2131624119) only by letter case or prefix. Java
         * treats all four as separate fields.
         */
        public final static int progressBar;
        public final static int progressBar_advert_download = 2131624418;
        public final static int progress_photo_advert = 2131624415;
        /**
         * The push_ fields hold the highest values in IdRes. push_layout_logo (2131624568) and
         * push_iv_logo (2131624569) come first, and the title, subtitle, button and content fields
         * climb up to push_tv_time at 2131624583. That top value is still 15,859,064 below
         * Integer.MAX_VALUE.
         */
        public final static int push_btn = 2131624579;
        public final static int push_iv_logo = 2131624569;
        public final static int push_layout_btn = 2131624578;
        public final static int push_layout_logo = 2131624568;
        public final static int push_tv_content = 2131624580;
        public final static int push_tv_sub_title = 2131624576;
        public final static int push_tv_sub_title_img_1 = 2131624575;
        public final static int push_tv_sub_title_img_2 = 2131624577;
        public final static int push_tv_sub_title_layout = 2131624574;
        public final static int push_tv_time = 2131624583;
        public final static int push_tv_title = 2131624572;
        public final static int push_tv_title_icon = 2131624582;
        public final static int push_tv_title_img_1 = 2131624571;
        public final static int push_tv_title_img_2 = 2131624573;
        public final static int push_tv_title_layout = 2131624570;
        public final static int push_wide_icon = 2131624581;
        public final static int recommend = 2131624186;
        public final static int recommend_tip = 2131624187;
        public final static int recy = 2131624182;
        public final static int recycle_view_message = 2131624158;
        public final static int recyclerView_photo_related = 2131624427;
        public final static int relLayout_message_like_quote = 2131624346;
        public final static int relLayout_message_reply_quote = 2131624351;
        public final static int relLayout_reply_comment_news = 2131624223;
        /**
         * A blank final set to 2131624440, just under home_search (2131624441).
         * related_news_view_item (2131624018) and related_news_view_title (2131624019) near the
         * top of the class are separate constants.
         */
        public final static int relate_news;
        /**
         * A blank final set to 2131624127, one above errorText1 (2131624126) and one below webox
         * (2131624128).
         */
        public final static int reloadButton;
        public final static int reply = 2131624210;
        public final static int replyDragLayout = 2131624228;
        public final static int reply_list = 2131624219;
        public final static int reply_loading = 2131624220;
        public final static int report = 2131624226;
        public final static int report_reason = 2131624252;
        public final static int report_reason_cancle = 2131624253;
        public final static int repost_check_btn = 2131624196;
        public final static int repost_layout = 2131624195;
        /**
         * A blank final set to 2131624215. txt_loading_retry (2131624386), no_net_retry
         * (2131624118) and video_load_error_retry (2131624358) are distinct fields with their own
         * values.
         */
        public final static int retry;
        public final static int root = 2131624160;
        /**
         * A blank final assigned 2131624105, between number (2131624104) and page_content
         * (2131624106).
         */
        public final static int save;
        public final static int scrollIndicatorDown = 2131624550;
        public final static int scrollIndicatorUp = 2131624549;
        public final static int scrollViewLayout = 2131624073;
        public final static int scroll_photos_desc = 2131624167;
        public final static int seacrh_mode_tab_line = 2131624326;
        public final static int searchDelIcon = 2131624072;
        public final static int searchEt = 2131624071;
        public final static int searchResult = 2131624091;
        public final static int searchViewLayout = 2131624070;
        public final static int search_btn = 2131624069;
        public final static int search_view = 2131624324;
        public final static int section_title = 2131624214;
        public final static int share_item_text = 2131624442;
        public final static int share_line_first = 2131624260;
        public final static int share_line_second = 2131624262;
        /**
         * A blank final assigned 2131624111. logo (2131624113), iv_logo (2131624567) and
         * push_iv_logo (2131624569) are separate constants.
         */
        public final static int shimmer_logo;
        public final static int showFavoriteImage = 2131624089;
        public final static int showFavoriteLayout = 2131624086;
        public final static int showFavoriteText = 2131624088;
        public final static int small_item_lay = 2131624353;
        public final static int small_item_root = 2131624352;
        /**
         * small_star1 to small_star5 hold 2131624444 to 2131624448, right after
         * small_star_image_layout (2131624443) and before small_text (2131624449). Each star's
         * number minus one equals its offset from small_star1: star 1 has offset 0, star 5 has
         * offset 4.
         */
        public final static int small_star1 = 2131624444;
        public final static int small_star2 = 2131624445;
        public final static int small_star3 = 2131624446;
        public final static int small_star4 = 2131624447;
        public final static int small_star5 = 2131624448;
        public final static int small_star_image_layout = 2131624443;
        public final static int small_text = 2131624449;
        public final static int small_video_bottom_lay = 2131624363;
        public final static int small_video_content = 2131624375;
        public final static int small_video_dislik_img = 2131624376;
        public final static int small_video_imageView = 2131624355;
        public final static int small_video_like_anim = 2131624365;
        public final static int small_video_like_count = 2131624367;
        public final static int small_video_like_icon = 2131624366;
        public final static int small_video_like_layout = 2131624364;
        public final static int small_video_play_count = 2131624378;
        public final static int small_video_play_icon = 2131624377;
        public final static int small_video_root = 2131624170;
        public final static int small_video_share = 2131624370;
        public final static int small_video_share_icon = 2131624369;
        public final static int small_video_share_layout = 2131624368;
        public final static int small_video_tite = 2131624380;
        public final static int small_video_title = 2131624360;
        public final static int small_video_title_layout = 2131624359;
        public final static int small_video_user_img = 2131624373;
        public final static int small_video_user_name = 2131624374;
        public final static int small_video_viewpager = 2131624171;
        public final static int small_video_zan_count = 2131624379;
        public final static int ss_loading = 2131624218;
        public final static int start = 2131624509;
        /**
         * statusBar (a blank final, 2131624122) and status_bar (2131624323) are different fields.
         * Only status_bar is a constant variable.
         */
        public final static int statusBar;
        public final static int status_bar = 2131624323;
        public final static int submit_loading = 2131624404;
        public final static int surface_container = 2131624354;
        public final static int swipe_top_tab = 2131624325;
        /**
         * Declared as tab_reddot, tab_reddot_count, tab_reddot_img, then tab_title. The values run
         * the other way round: tab_title 2131624450, tab_reddot_count 451, tab_reddot_img 452,
         * tab_reddot 453.
         */
        public final static int tab_reddot = 2131624453;
        public final static int tab_reddot_count = 2131624451;
        public final static int tab_reddot_img = 2131624452;
        public final static int tab_title = 2131624450;
        public final static int tagPage = 2131624093;
        public final static int tag_comment_num = 2131624292;
        public final static int tag_source = 2131624291;
        public final static int tag_time = 2131624293;
        public final static int tags_grid = 2131624406;
        public final static int tags_item_txt = 2131624405;
        public final static int text = 2131624563;
        public final static int text_item = 2131624178;
        public final static int thumb = 2131624485;
        public final static int time = 2131624208;
        public final static int time_and_reply = 2131624207;
        public final static int titleBar = 2131624164;
        public final static int titleBar_comment = 2131624188;
        public final static int titleBar_comment_reply = 2131624472;
        public final static int title_area = 2131624067;
        public final static int title_bar_message = 2131624157;
        public final static int title_full = 2131624489;
        public final static int title_list = 2131624495;
        /**
         * A blank final assigned 2131624037. Although it is declared in the sorted section, its
         * value places it in the early run, between tips_text (2131624036) and title_template
         * (2131624038).
         */
        public final static int title_panel;
        public final static int toolBar_comment = 2131624470;
        public final static int toolBar_comment_reply = 2131624473;
        public final static int tool_bar = 2131624231;
        public final static int topPanel = 2131624039;
        public final static int top_arrow = 2131624270;
        public final static int top_full = 2131624487;
        public final static int top_list = 2131624494;
        public final static int top_menu = 2131624041;
        /**
         * top_menu_share_copy through top_menu_share_timeline hold 2131624042 to 2131624047 in
         * declaration order. They follow top_menu (2131624041) and come before topbar_container
         * (2131624048).
         */
        public final static int top_menu_share_copy = 2131624042;
        public final static int top_menu_share_favor = 2131624043;
        public final static int top_menu_share_friend = 2131624044;
        public final static int top_menu_share_refresh = 2131624045;
        public final static int top_menu_share_report = 2131624046;
        public final static int top_menu_share_timeline = 2131624047;
        public final static int topbar_container = 2131624048;
        /**
         * total_fullscreen (2131624506) and total_list (2131624501) are five apart. The same
         * offset separates current_fullscreen from current_list (2131624504 and 2131624499),
         * bottom_seek_progress_fullscreen from bottom_seek_progress_list (2131624505 and
         * 2131624500), fullscreen_fullscreen from fullscreen_list (2131624507 and 2131624502), and
         * layout_bottom_fullscreen from layout_bottom_list (2131624503 and 2131624498). Nothing
         * here enforces that spacing.
         */
        public final static int total_fullscreen = 2131624506;
        public final static int total_list = 2131624501;
        public final static int ttView = 2131624561;
        public final static int ttview_layout = 2131624560;
        public final static int tv = 2131624183;
        public final static int tv_brightness = 2131624476;
        public final static int tv_btn_edit = 2131624185;
        public final static int tv_current = 2131624479;
        public final static int tv_duration = 2131624480;
        public final static int tv_tip = 2131624184;
        public final static int tv_volume = 2131624483;
        public final static int txt_commentBar_input = 2131624232;
        public final static int txt_commentBar_num = 2131624238;
        public final static int txt_dialog_photo_cancel = 2131624268;
        public final static int txt_dialog_photo_save = 2131624267;
        public final static int txt_loading_fail = 2131624385;
        public final static int txt_loading_retry = 2131624386;
        public final static int txt_message_item_content = 2131624350;
        public final static int txt_message_item_more_like = 2131624345;
        public final static int txt_message_item_nick = 2131624342;
        public final static int txt_message_item_quote = 2131624347;
        public final static int txt_message_item_time = 2131624344;
        public final static int txt_photo_advert_download = 2131624419;
        public final static int txt_photo_advert_source = 2131624414;
        public final static int txt_photo_advert_title = 2131624412;
        public final static int txt_photo_advert_toRelated = 2131624417;
        public final static int txt_photo_related_item = 2131624426;
        public final static int txt_photo_related_item_tag = 2131624425;
        public final static int txt_photos_desc = 2131624432;
        public final static int txt_photos_index = 2131624429;
        public final static int txt_photos_sum = 2131624430;
        public final static int txt_photos_tag = 2131624431;
        public final static int txt_reply = 2131624455;
        public final static int txt_reply_detail_news = 2131624225;
        public final static int txt_title = 2131624336;
        public final static int txt_title_debug = 2131624337;
        public final static int txt_title_submit = 2131624332;
        public final static int user_info_layout = 2131624372;
        public final static int verticalDrag = 2131624409;
        /**
         * The video_ad_ fields run from 2131624526 to 2131624532. By value their order is img,
         * back_img, title_txt, close_layout, time_txt, close_txt, close_img. open_detail_ad_txt
         * (2131624533) and full_screen_ad_img (2131624534) continue the sequence.
         */
        public final static int video_ad_back_img = 2131624527;
        public final static int video_ad_close_img = 2131624532;
        public final static int video_ad_close_layout = 2131624529;
        public final static int video_ad_close_txt = 2131624531;
        public final static int video_ad_img = 2131624526;
        public final static int video_ad_time_txt = 2131624530;
        public final static int video_ad_title_txt = 2131624528;
        public final static int video_back = 2131624475;
        public final static int video_comment_reply_layout = 2131624471;
        public final static int video_continue_replay_lay = 2131624536;
        public final static int video_continue_time_txt = 2131624539;
        public final static int video_current_time = 2131624492;
        public final static int video_detail_list = 2131624468;
        public final static int video_detail_recycleview = 2131624469;
        public final static int video_duration = 2131624512;
        public final static int video_finish_replay_lay = 2131624518;
        /**
         * The video_finish_share_ fields take 2131624521 to 2131624524 in the value order moment,
         * wechat, qq, qqzone, which differs from their alphabetical declaration.
         * video_play_finish_ad follows at 2131624525 and video_ad_img at 2131624526.
         */
        public final static int video_finish_share_moment = 2131624521;
        public final static int video_finish_share_qq = 2131624523;
        public final static int video_finish_share_qqzone = 2131624524;
        public final static int video_finish_share_wechat = 2131624522;
        public final static int video_info_arrow = 2131624459;
        public final static int video_info_cnt = 2131624461;
        public final static int video_info_desc = 2131624463;
        public final static int video_info_share_copy = 2131624464;
        public final static int video_info_share_moment = 2131624465;
        public final static int video_info_share_wechat = 2131624466;
        public final static int video_info_time = 2131624462;
        public final static int video_info_tip = 2131624515;
        public final static int video_info_title = 2131624460;
        public final static int video_load_error_retry = 2131624358;
        public final static int video_loadmore = 2131624546;
        public final static int video_net_error = 2131624356;
        public final static int video_pause_play_txt = 2131624540;
        public final static int video_play = 2131624467;
        public final static int video_play_continue_layout = 2131624535;
        public final static int video_play_count = 2131624496;
        public final static int video_play_finish = 2131624517;
        public final static int video_play_finish_ad = 2131624525;
        public final static int video_play_layout = 2131624537;
        public final static int video_relative_image = 2131624538;
        public final static int video_relative_title_txt = 2131624541;
        public final static int video_title_layout = 2131624458;
        public final static int video_title_more_view = 2131624361;
        public final static int video_title_more_view_full = 2131624490;
        public final static int video_wifi_tip = 2131624513;
        public final static int viewPager_photos = 2131624161;
        public final static int viewStub_photo_related = 2131624169;
        public final static int view_message_divider = 2131624348;
        public final static int view_titleBar_main = 2131624327;
        public final static int view_title_divider = 2131624338;
        public final static int volume_image_tip = 2131624482;
        public final static int volume_progressbar = 2131624484;
        /**
         * webox and weboxprogress are blank finals assigned 2131624128 and 2131624130.
         * auth_copyright, a constant at 2131624129, sits between them.
         */
        public final static int webox;
        public final static int weboxprogress;
        public final static int wifi_play = 2131624516;
        public final static int wifi_tip = 2131624514;

        static {
            // Runs once, when IdRes is first initialized, and assigns each blank final declared
            // above. Java requires every static final field without an initializer to be
            // definitely assigned exactly once by the end of class initialization. So deleting a
            // line here, or assigning a field twice, is a compile error, and a new blank final
            // above needs a matching line here.
            bottomRecycler_browser_main = 2131624108;
            browser_comment_toolbar = 2131624109;
            browser_content = 2131624120;
            browser_progressbar = 2131624119;
            comment_edit_view = 2131624110;
            comment_empty_layout = 2131624197;
            comment_item = 2131624199;
            comment_loadmore = 2131624216;
            confirm_checkbox = 2131624134;
            detailWrapper_browser_main = 2131624107;
            errorLayout = 2131624123;
            image_pager = 2131624103;
            layout_imgViewer_root = 2131624102;
            lighting_effect = 2131624114;
            modeButton = 2131624132;
            no_net_lay = 2131624115;
            no_net_retry = 2131624118;
            notice = 2131624131;
            number = 2131624104;
            progressBar = 2131624133;
            relate_news = 2131624440;
            reloadButton = 2131624127;
            retry = 2131624215;
            save = 2131624105;
            shimmer_logo = 2131624111;
            statusBar = 2131624122;
            title_panel = 2131624037;
            webox = 2131624128;
            // The order of these assignments does not matter, because each one stores a literal
            // and none reads another field. Java's class-initialization locking ensures that any
            // thread reading these fields after initialization sees the assigned values.
            weboxprogress = 2131624130;
        }

    }

    /**
     * Holds two values: get_content as a constant and authz_handler as a blank final. They are
     * adjacent, 2131230721 and 2131230720, and lie above every AnimRes value and below every
     * StringRes value.
     */
    public final static class MiscRes{
    	
    	/**
    	 * Misc
    	 */
    	
    	public final static int get_content = 2131230721;
    	/**
    	 * Receives 2131230720 in the static block below. Reading it from another class triggers
    	 * MiscRes initialization. Reading get_content does not, because that read compiles to the
    	 * value 2131230721 itself.
    	 */
    	public final static int authz_handler;

    	static {
    		authz_handler = 2131230720;
    	}
    }
    
	/**
	 * Assigns its blank finals in one static block per field. Java runs a class's static
	 * initializers and static field initializers in textual order as a single initialization step,
	 * so the separate blocks behave just like one combined block. Each field must still be
	 * assigned exactly once.
	 */
	public static final class StringRes {

		/**
		 * Assigned 2131558452 in the first static block. With browser_btn_confirm (2131558453),
		 * browser_btn_done (2131558454, also blank) and browser_btn_download (2131558455), it
		 * starts a run that climbs by one through every browser_ string to browser_weixin_tips at
		 * 2131558500.
		 */
		public final static int browser_btn_cancel;
	
		public final static int browser_btn_done;
		
		/**
		 * A constant variable, so a caller can use it as a switch case label, while
		 * browser_btn_cancel and browser_btn_done beside it cannot. Reading those two also
		 * triggers StringRes initialization, which reading this one does not.
		 */
		public final static int browser_btn_confirm = 2131558453;

		public final static int browser_btn_download = 2131558455;
		
		public final static int browser_btn_refresh = 2131558456;

		/**
		 * browser_download_app_no_install (2131558457) to browser_download_url_invalid
		 * (2131558470) are fourteen values with no gap, in declaration order. browser_downloading
		 * follows at 2131558471.
		 */
		public final static int browser_download_app_no_install = 2131558457;

		public final static int browser_download_cancel = 2131558458;

		public final static int browser_download_confirm = 2131558459;
		
		public final static int browser_download_fail = 2131558460;

		public final static int browser_download_fail_app = 2131558461;

		public final static int browser_download_file_no_exist = 2131558462;

		public final static int browser_download_mobile_network = 2131558463;
		
		public final static int browser_download_no_sdcard = 2131558464;
		
		public final static int browser_download_not_connect_network = 2131558465;

		public final static int browser_download_sdcard_busy = 2131558466;

		public final static int browser_download_start = 2131558467;

		public final static int browser_download_tip_size = 2131558468;

		public final static int browser_download_tip_title = 2131558469;

		public final static int browser_download_url_invalid = 2131558470;

		public final static int browser_downloading = 2131558471;

		public final static int browser_fav_success = 2131558472;

		public final static int browser_image_failure = 2131558473;

		public final static int browser_load_error_notice = 2131558474;

		public final static int browser_load_error_refresh = 2131558475;
		
		/**
		 * A blank final assigned 2131558476 by the third static block below. It sits between the
		 * constants browser_load_error_refresh (2131558475) and browser_login_error (2131558477).
		 */
		public final static int browser_loading_error;
		
		public final static int browser_login_error = 2131558477;
		
		public final static int browser_network_error = 2131558478;
		
		public final static int browser_pop_copy_link = 2131558479;

		public final static int browser_pop_save = 2131558480;

		public final static int browser_share_success = 2131558481;

		public final static int browser_sms_tip1 = 2131558482;

		public final static int browser_sms_tip2 = 2131558483;

		public final static int browser_sms_title = 2131558484;

		/**
		 * browser_ssl_continue (2131558485), browser_ssl_msg (2131558486) and browser_ssl_title
		 * (2131558487) are consecutive and all constants.
		 */
		public final static int browser_ssl_continue = 2131558485;
		
		public final static int browser_ssl_msg = 2131558486;

		public final static int browser_ssl_title = 2131558487;
		
		public final static int browser_tip_copylink = 2131558488;

		public final static int browser_upload = 2131558489;
		
		public final static int browser_webox_authz_check_phone_num;

		public final static int browser_webox_authz_confirm_again = 2131558491;

		public final static int browser_webox_authz_copyright = 2131558492;

		public final static int browser_webox_authz_get_code;

		public final static int browser_webox_authz_login;
		
		public final static int browser_webox_authz_notification = 2131558495;
		
		public final static int browser_webox_authz_start;

		public final static int browser_webox_authz_start_tip;
		
		public final static int browser_webox_authz_stop_tip;
		
		public final static int browser_webox_authz_title;

		public final static int browser_weixin_tips = 2131558500;
		
		public final static int check_upgrade_progress_dialog = 2131558503;
		
		public final static int dm_status_failed = 2131558505;
		
		public final static int dm_status_insufficient_space_error = 2131558506;
		
		/** download manager status */
		public final static int dm_status_order = 2131558507;
		/**
		 * dm_status_order, dm_status_paused, dm_status_pending and dm_status_running take
		 * 2131558507 to 2131558510 in alphabetical declaration order. They follow dm_status_failed
		 * (2131558505) and dm_status_insufficient_space_error (2131558506), so comparing these
		 * values numerically yields name order.
		 */
		public final static int dm_status_paused = 2131558508;
		public final static int dm_status_pending = 2131558509;
		public final static int dm_status_running = 2131558510;

		/**
		 * The feed_ strings, from feed_ad_tel_msg at 2131558531 to feed_video_wifi_tip at
		 * 2131558678, are all constants. They climb by one in declaration order, 148 values in
		 * all, and none needs a static block.
		 */
		public final static int feed_ad_tel_msg = 2131558531;
		public final static int feed_ad_tel_ok = 2131558532;
		public final static int feed_attach_download = 2131558533;
		public final static int feed_attach_download_install = 2131558534;
		public final static int feed_attach_download_installed = 2131558535;
		public final static int feed_attach_download_pause = 2131558536;
		public final static int feed_attach_download_resume = 2131558537;
		public final static int feed_attach_reload = 2131558538;
		public final static int feed_attach_title_download_install = 2131558539;
		public final static int feed_attach_title_download_pause = 2131558540;
		public final static int feed_attach_title_download_pause_ex = 2131558541;
		public final static int feed_attach_title_download_resume = 2131558542;
		public final static int feed_attach_title_download_resume_ex = 2131558543;
		public final static int feed_attach_title_start_down = 2131558544;
		/**
		 * feed_btn_cancel (2131558545), feed_btn_ok (2131558546) and feed_cancel (2131558547) are
		 * distinct from browser_btn_cancel (2131558452) and framework_cancel (2131558402). The
		 * names overlap, but each value is different.
		 */
		public final static int feed_btn_cancel = 2131558545;
		public final static int feed_btn_ok = 2131558546;
		public final static int feed_cancel = 2131558547;
		public final static int feed_channel_edit = 2131558548;
		public final static int feed_channel_finish = 2131558549;
		public final static int feed_channel_my_cahnnel = 2131558550;
		public final static int feed_channel_other_channel = 2131558551;
		public final static int feed_channel_tip_edit = 2131558552;
		public final static int feed_channel_tip_edit2 = 2131558553;
		public final static int feed_channel_tip_edit_all = 2131558554;
		public final static int feed_click_to_retry = 2131558555;
		public final static int feed_comment_input_hint = 2131558556;
		public final static int feed_comment_report_edit = 2131558557;
		public final static int feed_comment_report_input_hint = 2131558558;
		public final static int feed_comment_repost_desc = 2131558559;
		public final static int feed_comment_share_cancle = 2131558560;
		public final static int feed_content_empty = 2131558561;
		public final static int feed_detail_new_relate_title = 2131558562;
		public final static int feed_dialog_fav_delete = 2131558563;
		public final static int feed_dislike_input = 2131558564;
		public final static int feed_dislike_input_hint = 2131558565;
		public final static int feed_dislike_input_submit = 2131558566;
		public final static int feed_download = 2131558567;
		public final static int feed_download_dlg_msg = 2131558568;
		public final static int feed_download_dlg_msg_install = 2131558569;
		public final static int feed_download_dlg_msg_pause = 2131558570;
		public final static int feed_download_dlg_msg_resume = 2131558571;
		public final static int feed_download_dlg_title = 2131558572;
		public final static int feed_download_install = 2131558573;
		public final static int feed_download_pause = 2131558574;
		public final static int feed_download_resume = 2131558575;
		public final static int feed_ellipsis_hint = 2131558576;
		public final static int feed_empty_comment_hint = 2131558577;
		public final static int feed_fav_delete = 2131558578;
		public final static int feed_fav_delete_0 = 2131558579;
		public final static int feed_fav_empty_str = 2131558580;
		public final static int feed_fav_list_load_more = 2131558581;
		public final static int feed_fav_load_more_failed = 2131558582;
		public final static int feed_fav_title = 2131558583;
		public final static int feed_focus_no_net_remind = 2131558584;
		public final static int feed_follow_tab_title = 2131558585;
		public final static int feed_follow_title = 2131558586;
		public final static int feed_guide_push_open_push = 2131558587;
		public final static int feed_guide_push_open_push_desc = 2131558588;
		public final static int feed_guide_push_open_push_title = 2131558589;
		public final static int feed_interest_submit = 2131558590;
		public final static int feed_interest_submit_loading = 2131558591;
		public final static int feed_like_edit = 2131558592;
		public final static int feed_like_edit_cancel = 2131558593;
		public final static int feed_like_edit_failed = 2131558594;
		public final static int feed_list_load_more = 2131558595;
		public final static int feed_load_error_notice = 2131558596;
		public final static int feed_load_error_refresh = 2131558597;
		public final static int feed_msg_sys_notice = 2131558598;
		public final static int feed_news_comment = 2131558599;
		public final static int feed_news_comment_delete = 2131558600;
		public final static int feed_news_comment_delete_msg = 2131558601;
		public final static int feed_news_comment_pop_copy = 2131558602;
		public final static int feed_news_comment_pop_msg = 2131558603;
		public final static int feed_news_comment_pop_report = 2131558604;
		public final static int feed_news_comment_reply = 2131558605;
		public final static int feed_news_comment_report = 2131558606;
		public final static int feed_news_comment_report_back = 2131558607;
		public final static int feed_news_comment_report_cancle = 2131558608;
		public final static int feed_news_comment_report_done = 2131558609;
		public final static int feed_news_comment_report_edit = 2131558610;
		public final static int feed_news_comment_report_selected = 2131558611;
		public final static int feed_news_comment_report_submit = 2131558612;
		public final static int feed_news_comment_sofa = 2131558613;
		public final static int feed_news_comment_success = 2131558614;
		public final static int feed_news_like_cancel = 2131558615;
		public final static int feed_news_like_success = 2131558616;
		public final static int feed_no_net_remind = 2131558617;
		public final static int feed_no_net_retry = 2131558618;
		public final static int feed_no_net_to_comment = 2131558619;
		public final static int feed_platform_conent = 2131558620;
		public final static int feed_platform_email = 2131558621;
		public final static int feed_platform_message = 2131558622;
		public final static int feed_platform_qq = 2131558623;
		public final static int feed_platform_qq_c = 2131558624;
		public final static int feed_platform_qq_not_installed = 2131558625;
		public final static int feed_platform_report = 2131558626;
		public final static int feed_platform_url = 2131558627;
		public final static int feed_platform_weibo = 2131558628;
		public final static int feed_platform_weichat = 2131558629;
		public final static int feed_platform_weichat_circle = 2131558630;
		public final static int feed_play_count = 2131558631;
		public final static int feed_pop_load = 2131558632;
		public final static int feed_report_edit = 2131558633;
		public final static int feed_save = 2131558634;
		public final static int feed_search_empty = 2131558635;
		public final static int feed_service_follow = 2131558636;
		public final static int feed_service_followed = 2131558637;
		public final static int feed_service_grade_tip = 2131558638;
		public final static int feed_smallvideo_tab_title = 2131558639;
		public final static int feed_star_widget_socre = 2131558640;
		public final static int feed_str_feedback_submit = 2131558641;
		public final static int feed_tab_title = 2131558642;
		/**
		 * feed_time_1 to feed_time_5 hold 2131558643 to 2131558647, so for n from 1 to 5 the value
		 * is 2131558642 + n. 2131558642 is feed_tab_title, so a computed n of 0 would land on an
		 * unrelated string.
		 */
		public final static int feed_time_1 = 2131558643;
		public final static int feed_time_2 = 2131558644;
		public final static int feed_time_3 = 2131558645;
		public final static int feed_time_4 = 2131558646;
		public final static int feed_time_5 = 2131558647;
		public final static int feed_tip_check = 2131558648;
		public final static int feed_tip_dislike = 2131558649;
		public final static int feed_tip_engine = 2131558650;
		public final static int feed_tip_failed = 2131558651;
		public final static int feed_tip_last = 2131558652;
		public final static int feed_tip_load_more_failed = 2131558653;
		public final static int feed_tip_load_more_no = 2131558654;
		public final static int feed_tip_load_more_small_video = 2131558655;
		public final static int feed_tip_net_failed = 2131558656;
		public final static int feed_tip_nonews = 2131558657;
		public final static int feed_tip_refresh = 2131558658;
		public final static int feed_tip_update = 2131558659;
		public final static int feed_tips_no_net = 2131558660;
		public final static int feed_tips_no_url = 2131558661;
		public final static int feed_tips_not_wifi = 2131558662;
		public final static int feed_to_expand_hint = 2131558663;
		public final static int feed_video_add_fav = 2131558664;
		public final static int feed_video_big_ad_not_down_title = 2131558665;
		public final static int feed_video_big_ad_process_title = 2131558666;
		public final static int feed_video_continue_time = 2131558667;
		public final static int feed_video_not_play_now = 2131558668;
		public final static int feed_video_play_failed1 = 2131558669;
		public final static int feed_video_play_failed3 = 2131558670;
		public final static int feed_video_play_later = 2131558671;
		public final static int feed_video_pub = 2131558672;
		public final static int feed_video_remove_fav = 2131558673;
		public final static int feed_video_replay = 2131558674;
		public final static int feed_video_retry = 2131558675;
		public final static int feed_video_share = 2131558676;
		public final static int feed_video_wifi_play = 2131558677;
		public final static int feed_video_wifi_tip = 2131558678;
		/**
		 * framework_activity_not_found opens the lowest values in StringRes. The nine framework_
		 * strings hold 2131558400 to 2131558408, and the two push_dlg_ strings hold 2131558409 and
		 * 2131558410, even though they are declared after every feed_ string.
		 */
		public final static int framework_activity_not_found = 2131558400;
		public final static int framework_activity_security = 2131558401;
		public final static int framework_cancel = 2131558402;
		public final static int framework_empty_str = 2131558403;
		public final static int framework_just_now = 2131558404;
		public final static int framework_loading = 2131558405;
		public final static int framework_ok = 2131558406;
		public final static int framework_upgrade_not_enough_storage = 2131558407;
		public final static int framework_yesterday = 2131558408;
		public final static int push_dlg_conent_download = 2131558409;
		public final static int push_dlg_title_download = 2131558410;
		/**
		 * refresh_header_fail to refresh_header_release take 2131558705 to 2131558709 in
		 * alphabetical order. The search_ strings follow at 2131558710 to 2131558716.
		 */
		public final static int refresh_header_fail = 2131558705;
		public final static int refresh_header_finish = 2131558706;
		public final static int refresh_header_pulldown = 2131558707;
		public final static int refresh_header_refreshing = 2131558708;
		public final static int refresh_header_release = 2131558709;
		public final static int search_edit_empty_tip = 2131558710;
		public final static int search_edit_submit_btn = 2131558711;
		public final static int search_hint = 2131558712;
		public final static int search_history_edit_finish = 2131558713;
		public final static int search_history_title = 2131558714;
		public final static int search_hotwords_all_show_title = 2131558715;
		public final static int search_hotwords_title = 2131558716;
		/**
		 * settings_version_is_latest (2131558754), settings_version_network_error (2131558755),
		 * toast_no_new_version (2131558770) and the upgrade_ strings from 2131558771 to 2131558775
		 * close the class as constants.
		 */
		public final static int settings_version_is_latest = 2131558754;
		public final static int settings_version_network_error = 2131558755;
		public final static int toast_no_new_version = 2131558770;
		public final static int upgrade_dialog_title = 2131558771;
		public final static int upgrade_forced_for_default = 2131558772;
		public final static int upgrade_forced_for_now = 2131558773;
		public final static int upgrade_forced_for_wifi = 2131558774;
		public final static int upgrade_phone_card_not_exist = 2131558775;

		static {
			// The first of ten single-assignment blocks, each storing one literal into one blank
			// final. Moving a block above or below the others changes nothing, since none of them
			// reads another field.
			browser_btn_cancel = 2131558452;
		}
		
		static {
			browser_btn_done = 2131558454;
		}
		
		static {
			browser_loading_error = 2131558476;
		}
		
		static {
			browser_webox_authz_check_phone_num = 2131558490;
		}
		
		static {
			browser_webox_authz_get_code = 2131558493;
		}
		
		static {
			browser_webox_authz_login = 2131558494;
		}
		
		static {
			// This block and the three after it give start, start_tip, stop_tip and title the
			// consecutive values 2131558496 to 2131558499, just above the constant
			// browser_webox_authz_notification at 2131558495.
			browser_webox_authz_start = 2131558496;
		}
		
		static {
			browser_webox_authz_start_tip = 2131558497;
		}
		
		static {
			browser_webox_authz_stop_tip = 2131558498;
		}
		
		static {
			browser_webox_authz_title = 2131558499;
		}

	}
	
	/**
	 * Values start at activity_search (2130903040). Five fields are blank finals that static
	 * blocks at the end assign: browser_image_viewer_pager 2130903043, browser_main_view
	 * 2130903044, browser_web_main_view 2130903046, browser_webox_authz 2130903047 and
	 * browser_webox_authz_confirm 2130903048. The constant browser_progressbar sits among them at
	 * 2130903045.
	 */
	public static final class LayoutRes {

		public final static int browser_image_viewer_pager;
		
		public final static int browser_main_view;

		/**
		 * Here browser_progressbar is the layout value 2130903045 and a constant variable, whereas
		 * IdRes.browser_progressbar is a blank final holding 2131624119. Both are int, so passing
		 * one where the other belongs compiles.
		 */
		public final static int browser_progressbar = 2130903045;
		
		public final static int browser_web_main_view ;

		public final static int browser_webox_authz;

		public final static int browser_webox_authz_confirm;

		/**
		 * Layout
		 */
		public final static int activity_search = 2130903040;

		public final static int activity_tag_detail = 2130903041;

		/**
		 * dislike_first_item (2130903049) and dislike_second_item (2130903050) are layout values.
		 * They are distinct from IdRes's dislike_first_item_ and dislike_second_item_ fields at
		 * 2131624135 to 2131624141.
		 */
		public final static int dislike_first_item = 2130903049;

		public final static int dislike_second_item = 2130903050;

		/**
		 * The feed_ layouts, from feed_activity_message at 2130903056 to feed_webview_page at
		 * 2130903156, are constants declared in value order, one step apart.
		 */
		public final static int feed_activity_message = 2130903056;

		public final static int feed_activity_photo = 2130903057;
		public final static int feed_activity_smallvideo = 2130903058;

		public final static int feed_attach_apply_layout = 2130903059;

		public final static int feed_channel_category_item = 2130903060;
		
		public final static int feed_channel_category_item_other = 2130903061;
		
		public final static int feed_channel_dialog = 2130903062;
		
		public final static int feed_channel_my_header = 2130903063;

		public final static int feed_channel_other_header = 2130903064;

		public final static int feed_comment_detail_layout = 2130903065;

		public final static int feed_comment_edit_layout = 2130903066;

		public final static int feed_comment_empty = 2130903067;
		
		public final static int feed_comment_item = 2130903068;
		
		public final static int feed_comment_load_all = 2130903069;

		public final static int feed_comment_load_error = 2130903070;
		
		public final static int feed_comment_load_more = 2130903071;
		
		public final static int feed_comment_loading = 2130903072;
		
		public final static int feed_comment_no_relate = 2130903073;
		public final static int feed_comment_reply_content_layout = 2130903074;
		public final static int feed_comment_reply_empty = 2130903075;
		public final static int feed_comment_reply_fragment_layout = 2130903076;
		public final static int feed_comment_reply_header = 2130903077;
		public final static int feed_comment_reply_item = 2130903078;

		/**
		 * feed_comment_reply_layout (2130903079) sits in the run feed_comment_reply_content_layout
		 * 074, reply_empty 075, reply_fragment_layout 076, reply_header 077, reply_item 078 and
		 * reply_tool_bar 080. That run ends just before feed_comment_section_title at 2130903081.
		 */
		public final static int feed_comment_reply_layout = 2130903079;
		
		public final static int feed_comment_reply_tool_bar = 2130903080;
		
		public final static int feed_comment_section_title = 2130903081;
		
		public final static int feed_comment_tool_bar = 2130903082;
		
		public final static int feed_dialog_comment_pop = 2130903083;
		
		public final static int feed_dialog_comment_report = 2130903084;
		
		public final static int feed_dialog_comment_report_edit = 2130903085;
		
		public final static int feed_dialog_comment_report_item = 2130903086;
		
		public final static int feed_dialog_common = 2130903087;
		
		public final static int feed_dialog_cotent_share = 2130903088;
		
		public final static int feed_dialog_dislike_edit = 2130903089;
		
		public final static int feed_dialog_photos_save = 2130903090;
		
		public final static int feed_dislike_layout = 2130903091;
		
		public final static int feed_dislike_sublayout = 2130903092;
		
		public final static int feed_empty_layout = 2130903093;
		public final static int feed_error_layout = 2130903094;
		public final static int feed_fav_item_new_text = 2130903095;
		public final static int feed_fav_list_new = 2130903096;
		public final static int feed_focus_user_view = 2130903097;
		public final static int feed_fragment_small_video = 2130903098;
		public final static int feed_guide_push = 2130903099;
		public final static int feed_home_search_layout = 2130903100;
		public final static int feed_img_title_bar = 2130903101;
		public final static int feed_init_load = 2130903102;
		public final static int feed_item_message_empty = 2130903103;
		public final static int feed_item_message_like = 2130903104;
		public final static int feed_item_message_load_error = 2130903105;
		public final static int feed_item_message_load_more = 2130903106;
		public final static int feed_item_message_loading = 2130903107;
		public final static int feed_item_message_notice = 2130903108;
		public final static int feed_item_message_reply = 2130903109;
		public final static int feed_item_smallvideo = 2130903110;
		public final static int feed_item_smallvideo_list = 2130903111;
		public final static int feed_load_more_layout = 2130903112;
		public final static int feed_loading_layout = 2130903113;
		public final static int feed_loading_view = 2130903114;
		public final static int feed_native_page = 2130903115;
		public final static int feed_new_relate_bottom_devide = 2130903116;
		public final static int feed_new_relate_header = 2130903117;
		public final static int feed_news_comment_layout = 2130903118;
		public final static int feed_news_content = 2130903119;
		public final static int feed_news_fragment = 2130903120;
		public final static int feed_news_interest_item = 2130903121;
		public final static int feed_news_interest_layout = 2130903122;
		public final static int feed_news_interest_submit_layout = 2130903123;
		public final static int feed_news_tags_item = 2130903124;
		public final static int feed_news_tags_layout = 2130903125;
		public final static int feed_no_net_layout = 2130903126;
		public final static int feed_notice_view = 2130903127;
		
		public final static int feed_photo_advert_page = 2130903128;
		public final static int feed_photo_advert_progress = 2130903129;
		public final static int feed_photo_detail_page = 2130903130;
		public final static int feed_photo_related_cover = 2130903131;
		public final static int feed_photo_related_item = 2130903132;
		public final static int feed_photo_related_page = 2130903133;
		public final static int feed_photos_description = 2130903134;
		public final static int feed_pop_window = 2130903135;
		public final static int feed_popad_window = 2130903136;
		public final static int feed_progressbar_r = 2130903137;
		public final static int feed_relate_item = 2130903138;
		public final static int feed_relate_view = 2130903139;
		public final static int feed_search_empty_layout = 2130903140;
		public final static int feed_search_page = 2130903141;
		public final static int feed_search_view = 2130903142;
		public final static int feed_share_item = 2130903143;
		public final static int feed_stars_small_layout = 2130903144;
		public final static int feed_tab_item = 2130903145;
		public final static int feed_title_bar_video_comment_reply = 2130903146;
		public final static int feed_video_detail_info = 2130903147;
		public final static int feed_video_detail_layout = 2130903148;
		public final static int feed_video_dialog_brightness = 2130903149;
		public final static int feed_video_dialog_progress = 2130903150;
		public final static int feed_video_dialog_volume = 2130903151;
		public final static int feed_video_divider = 2130903152;
		public final static int feed_video_layout_standard = 2130903153;
		public final static int feed_video_lite_share = 2130903154;
		public final static int feed_video_loadmore = 2130903155;
		public final static int feed_webview_page = 2130903156;
		
		/**
		 * Framework
		 */

		public final static int framework_action_bar_divider = 2130903157;
		
		public final static int framework_action_bar_icon_button = 2130903158;
		
		public final static int framework_action_bar_text_button = 2130903159;

		public final static int framework_action_bar_title_button = 2130903160;

		public final static int framework_alert_dialog = 2130903161;

		public final static int framework_alert_dialog_bottom = 2130903162;

		public final static int framework_alert_dialog_custom_transparent = 2130903163;
		
		public final static int framework_bltoast_layout = 2130903164;

		public final static int framework_bottom_bar_button = 2130903165;

		public final static int framework_bottom_bar_menu = 2130903166;

		public final static int framework_bottom_bar_menu_item = 2130903167;

		public final static int framework_compact_menu_button = 2130903168;

		public final static int framework_compact_menu_divider = 2130903169;

		public final static int framework_context_menu_button = 2130903170;

		public final static int framework_context_menu_divider = 2130903171;
		
		public final static int framework_dm_notification = 2130903172;

		public final static int framework_fragment_activity = 2130903173;
		
		public final static int framework_fragmentactivity = 2130903174;

		public final static int framework_list_content = 2130903175;

		public final static int framework_notification_service = 2130903176;

		public final static int framework_notification_service_item = 2130903177;

		public final static int framework_preference = 2130903178;

		public final static int framework_preference_arrow = 2130903179;

		public final static int framework_preference_button = 2130903180;

		public final static int framework_preference_category = 2130903181;

		public final static int framework_preference_child = 2130903182;

		public final static int framework_preference_dialog_edittext = 2130903183;

		public final static int framework_preference_information = 2130903184;

		public final static int framework_preference_list_content = 2130903185;

		public final static int framework_preference_list_content_single = 2130903186;

		public final static int framework_preference_list_fragment = 2130903187;

		public final static int framework_preference_progress_category = 2130903188;

		public final static int framework_preference_radio = 2130903189;

		public final static int framework_preference_radiobutton = 2130903190;

		public final static int framework_preference_ringtone = 2130903191;

		public final static int framework_preference_slider = 2130903192;

		public final static int framework_preference_text = 2130903193;

		public final static int framework_preference_value = 2130903194;

		public final static int framework_preference_widget_ad = 2130903195;

		public final static int framework_preference_widget_checkbox = 2130903196;

		public final static int framework_preference_widget_switch = 2130903197;

		public final static int framework_progress_dialog = 2130903198;

		/**
		 * framework_push_sdk_noti_img (2130903199) and push_sdk_noti_img (2130903221) are separate
		 * layouts with similar names. The same pairing holds for noti_txt (2130903200 and
		 * 2130903222) and noti_txt_big (2130903201 and 2130903223), a constant gap of 22 that
		 * nothing here relies on.
		 */
		public final static int framework_push_sdk_noti_img = 2130903199;

		public final static int framework_push_sdk_noti_txt = 2130903200;

		public final static int framework_push_sdk_noti_txt_big = 2130903201;

		public final static int framework_resource_tip = 2130903202;

		public final static int framework_select_dialog = 2130903203;

		public final static int framework_select_dialog_item = 2130903204;

		public final static int framework_select_dialog_multichoice = 2130903205;

		public final static int framework_select_dialog_singlechoice = 2130903206;

		public final static int framework_simple_dropdown_hint = 2130903207;

		public final static int framework_tab_activity = 2130903208;

		public final static int framework_tab_item = 2130903209;

		public final static int framework_top_tab_activity = 2130903210;

		public final static int framework_top_tab_item = 2130903211;

		public final static int framework_webview_activity = 2130903212;

		/**
		 *  List layout
		 */

		public final static int history_item = 2130903213;

		public final static int layout_classic_refresh = 2130903218;

		public final static int list_item = 2130903219;

		public final static int push_sdk_noti_img = 2130903221;
		public final static int push_sdk_noti_txt = 2130903222;
		public final static int push_sdk_noti_txt_big = 2130903223;
		/**
		 * push_sdk_noti_txt_wide_icon (2130903224) has no framework_ counterpart among these
		 * fields.
		 */
		public final static int push_sdk_noti_txt_wide_icon = 2130903224;
		
		static {
			// The five LayoutRes blocks assign in a different order from the declarations: main
			// view, image viewer pager, authz, authz confirm, web main view. The order has no
			// effect, because each block writes one literal and reads nothing.
			browser_main_view = 2130903044;
		}
		
		static {
			browser_image_viewer_pager = 2130903043;
		}
		
		static {
			browser_webox_authz = 2130903047;
		}
			
		static {
			browser_webox_authz_confirm = 2130903048;
		}
			
		static {
			browser_web_main_view = 2130903046;
		}

	}

	/**
	 * Drawable
	 */
	public final static class DrawableRes{
		/**
		 * app_icon (2130837504) and app_icon_lite (2130837505) are the lowest drawable values. The
		 * next field, browser_action_bar_bg, is a blank final set to 2130837513 in the last static
		 * block of DrawableRes.
		 */
		public final static int app_icon = 2130837504;
		public final static int app_icon_lite = 2130837505;
		public final static int browser_action_bar_bg;
		public final static int browser_button_solid = 2130837514;
		public final static int browser_common_icon_title_more = 2130837515;
		public final static int browser_copylink_normal = 2130837516;
		public final static int browser_copylink_press = 2130837517;
		public final static int browser_error = 2130837518;
		public final static int browser_image_viewer_save_bg = 2130837519;
		public final static int browser_menu_download = 2130837520;
		public final static int browser_menu_download_white = 2130837521;
		/**
		 * browser_menu_more_stub is a blank final set to 2130837522, between
		 * browser_menu_download_white (2130837521) and browser_menu_refresh (2130837523). Unlike
		 * those two neighbours, it cannot be a switch case label.
		 */
		public final static int browser_menu_more_stub;
		public final static int browser_menu_refresh = 2130837523;
		public final static int browser_menu_refresh_white = 2130837524;
		public final static int browser_webox_autuz_progress_bar = 2130837525;
		public final static int color_cursor = 2130837528;
		/**
		 * A blank final set to 2130837530. browser_common_icon_title_more (2130837515), a
		 * constant, shares the suffix but is a different drawable.
		 */
		public final static int common_icon_title_more;
		/**
		 * The feed_ drawables, from feed_add_channel_cover (2130837538) to
		 * feed_white_round_corner_4_bg (2130837926), are constants that climb by one in
		 * declaration order.
		 */
		public final static int feed_add_channel_cover = 2130837538;
		public final static int feed_add_channel_titlbar_follow_normal = 2130837539;
		public final static int feed_add_channel_titlbar_follow_press = 2130837540;
		public final static int feed_add_channels_close = 2130837541;
		public final static int feed_add_channels_close_press = 2130837542;
		public final static int feed_add_channels_close_small = 2130837543;
		public final static int feed_add_follow = 2130837544;
		public final static int feed_arrow_down = 2130837545;
		public final static int feed_arrow_photo = 2130837546;
		public final static int feed_attach_apply_close = 2130837547;
		public final static int feed_attach_btn_bg = 2130837548;
		/**
		 * This feed_attach_download is a drawable (2130837549). StringRes.feed_attach_download
		 * (2131558533) shares the name, so the nested class must be given to select the intended
		 * one.
		 */
		public final static int feed_attach_download = 2130837549;
		public final static int feed_attach_info_bg = 2130837550;
		public final static int feed_attach_phone_icon = 2130837551;
		public final static int feed_attach_phone_small = 2130837552;
		public final static int feed_attach_pop_bg = 2130837553;
		public final static int feed_attach_reload = 2130837554;
		public final static int feed_bg_edittext = 2130837555;
		public final static int feed_bg_edittext_focused = 2130837556;
		public final static int feed_bg_edittext_inner = 2130837557;
		public final static int feed_bg_edittext_inner_focused = 2130837558;
		public final static int feed_bg_edittext_inner_normal = 2130837559;
		public final static int feed_bg_edittext_normal = 2130837560;
		public final static int feed_big_video_ad_c_eye = 2130837561;
		public final static int feed_btn_board_bg_normal = 2130837562;
		public final static int feed_btn_board_bg_pressed = 2130837563;
		public final static int feed_btn_board_bg_selector = 2130837564;
		public final static int feed_button_solid = 2130837565;
		public final static int feed_channel_btn_order = 2130837566;
		public final static int feed_channel_edit_close = 2130837567;
		public final static int feed_channel_edit_item_bg = 2130837568;
		public final static int feed_channel_icon_add = 2130837569;
		public final static int feed_channel_item_bg = 2130837570;
		public final static int feed_comment_badge_bg = 2130837571;
		public final static int feed_comment_bar_bg_night = 2130837572;
		public final static int feed_comment_btn_bg = 2130837573;
		public final static int feed_comment_cursor_bg = 2130837574;
		public final static int feed_comment_editview_bg = 2130837575;
		public final static int feed_comment_item_bg = 2130837576;
		public final static int feed_comment_like_icon = 2130837577;
		public final static int feed_comment_like_icon_press = 2130837578;
		public final static int feed_comment_like_selector = 2130837579;
		public final static int feed_comment_load_more_bg = 2130837580;
		public final static int feed_comment_pen_write = 2130837581;
		public final static int feed_comment_pen_write_dark = 2130837582;
		public final static int feed_comment_pic_selector = 2130837583;
		public final static int feed_comment_pop_item_bg = 2130837584;
		public final static int feed_comment_reply_bg = 2130837585;
		public final static int feed_comment_reply_dot = 2130837586;
		public final static int feed_comment_report_arrow_active = 2130837587;
		public final static int feed_comment_report_arrow_normal = 2130837588;
		public final static int feed_comment_report_arrow_selector = 2130837589;
		public final static int feed_comment_report_back_active = 2130837590;
		public final static int feed_comment_report_back_normal = 2130837591;
		public final static int feed_comment_report_back_selector = 2130837592;
		public final static int feed_comment_report_input_bg = 2130837593;
		public final static int feed_comment_report_input_done_bg = 2130837594;
		public final static int feed_comment_repost_check_selector = 2130837595;
		public final static int feed_comment_repost_checked = 2130837596;
		public final static int feed_comment_repost_unchecked = 2130837597;
		public final static int feed_comment_retry_bg = 2130837598;
		public final static int feed_comment_tool_bar_bg = 2130837599;
		public final static int feed_comment_toolbar_like_selector = 2130837600;
		public final static int feed_count_down_bg = 2130837601;
		public final static int feed_default_round_head = 2130837602;
		public final static int feed_dialog_btn_bg = 2130837603;
		public final static int feed_dislike = 2130837604;
		public final static int feed_dislike_bottom_arrow = 2130837605;
		public final static int feed_dislike_edit_dialog_bg = 2130837606;
		public final static int feed_dislike_icon_arrow = 2130837607;
		public final static int feed_dislike_icon_back_normal = 2130837608;
		public final static int feed_dislike_icon_back_press = 2130837609;
		public final static int feed_dislike_icon_back_selector = 2130837610;
		public final static int feed_dislike_icon_close_normal = 2130837611;
		public final static int feed_dislike_icon_close_press = 2130837612;
		public final static int feed_dislike_icon_close_selector = 2130837613;
		public final static int feed_dislike_icon_dislike = 2130837614;
		public final static int feed_dislike_icon_edit = 2130837615;
		public final static int feed_dislike_icon_feedback = 2130837616;
		public final static int feed_dislike_icon_shield = 2130837617;
		public final static int feed_dislike_icon_source = 2130837618;
		public final static int feed_dislike_layout_bg = 2130837619;
		public final static int feed_dislike_second_input_bg = 2130837620;
		public final static int feed_dislike_top_arrow = 2130837621;
		public final static int feed_distance_bg_blue = 2130837622;
		public final static int feed_distance_bg_red = 2130837623;
		public final static int feed_distance_bg_white = 2130837624;
		public final static int feed_distance_bg_yellow = 2130837625;
		public final static int feed_download_btn_bg = 2130837626;
		public final static int feed_download_progress_bar = 2130837627;
		public final static int feed_fav_checkbox_selected = 2130837628;
		public final static int feed_fav_checkbox_unselected = 2130837629;
		public final static int feed_float_close = 2130837630;
		public final static int feed_focus_button_background = 2130837631;
		public final static int feed_focus_button_loading = 2130837632;
		public final static int feed_focus_button_loading_grey = 2130837633;
		public final static int feed_focus_button_loading_src = 2130837634;
		public final static int feed_focus_button_progress = 2130837635;
		public final static int feed_focus_user_icon = 2130837636;
		public final static int feed_guide_close_normal = 2130837637;
		public final static int feed_guide_close_press = 2130837638;
		public final static int feed_guide_close_selector = 2130837639;
		/**
		 * This feed_guide_push is a drawable (2130837640), while LayoutRes.feed_guide_push is a
		 * layout (2130903099). It is the same name in two nested classes with unrelated values.
		 */
		public final static int feed_guide_push = 2130837640;
		public final static int feed_guide_push_btn_bg = 2130837641;
		public final static int feed_homepage_normal = 2130837642;
		public final static int feed_homepage_pressed = 2130837643;
		public final static int feed_homepage_refresh = 2130837644;
		public final static int feed_ic_action_comment = 2130837645;
		public final static int feed_ic_action_like = 2130837646;
		public final static int feed_ic_action_liked = 2130837647;
		public final static int feed_ic_action_more = 2130837648;
		public final static int feed_ic_action_repost = 2130837649;
		public final static int feed_icon_add_normal = 2130837650;
		public final static int feed_icon_add_press = 2130837651;
		public final static int feed_icon_addchannel = 2130837652;
		public final static int feed_icon_back_normal = 2130837653;
		public final static int feed_icon_back_press = 2130837654;
		public final static int feed_icon_close = 2130837655;
		public final static int feed_icon_collect_normal = 2130837656;
		public final static int feed_icon_collect_press = 2130837657;
		public final static int feed_icon_collect_select = 2130837658;
		public final static int feed_icon_hide = 2130837659;
		public final static int feed_icon_like_normal = 2130837660;
		public final static int feed_icon_like_press = 2130837661;
		public final static int feed_icon_liked_normal = 2130837662;
		public final static int feed_icon_liked_press = 2130837663;
		public final static int feed_icon_moment_selector = 2130837664;
		public final static int feed_icon_mute = 2130837665;
		public final static int feed_icon_pic_close_normal = 2130837666;
		public final static int feed_icon_pic_close_press = 2130837667;
		public final static int feed_icon_pic_comment_normal = 2130837668;
		public final static int feed_icon_pic_comment_press = 2130837669;
		public final static int feed_icon_pic_more_active = 2130837670;
		public final static int feed_icon_pic_more_normal = 2130837671;
		public final static int feed_icon_pic_share_normal = 2130837672;
		public final static int feed_icon_pic_share_press = 2130837673;
		public final static int feed_icon_qq_selector = 2130837674;
		public final static int feed_icon_qqzone_selector = 2130837675;
		public final static int feed_icon_report_normal = 2130837676;
		public final static int feed_icon_report_press = 2130837677;
		public final static int feed_icon_search = 2130837678;
		public final static int feed_icon_search_entrance = 2130837679;
		public final static int feed_icon_search_list = 2130837680;
		public final static int feed_icon_show = 2130837681;
		public final static int feed_icon_star_fav_dark_normal = 2130837682;
		public final static int feed_icon_star_fav_dark_pressed = 2130837683;
		public final static int feed_icon_star_selector = 2130837684;
		public final static int feed_icon_star_unfav_dark_normal = 2130837685;
		public final static int feed_icon_star_unfav_dark_pressed = 2130837686;
		public final static int feed_icon_trashcan = 2130837687;
		public final static int feed_icon_wechat_selector = 2130837688;
		public final static int feed_image_bg = 2130837689;
		public final static int feed_image_failure = 2130837690;
		public final static int feed_image_loading = 2130837691;
		public final static int feed_init_load_progress = 2130837692;
		public final static int feed_interest_item_bg = 2130837693;
		public final static int feed_interest_loading = 2130837694;
		public final static int feed_interest_selected = 2130837695;
		public final static int feed_interest_submit_bg = 2130837696;
		public final static int feed_interest_submit_disable_bg = 2130837697;
		public final static int feed_interest_submit_enable_bg = 2130837698;
		public final static int feed_interest_unselected = 2130837699;
		public final static int feed_item_bg = 2130837700;
		public final static int feed_item_bg_black = 2130837701;
		public final static int feed_item_bg_blue = 2130837702;
		public final static int feed_item_bg_bluewhite = 2130837703;
		public final static int feed_item_bg_red = 2130837704;
		public final static int feed_item_bg_redwhite = 2130837705;
		public final static int feed_item_bg_yellow = 2130837706;
		public final static int feed_item_bg_yellowwhite = 2130837707;
		public final static int feed_item_bg_yellowyellow = 2130837708;
		public final static int feed_item_black = 2130837709;
		public final static int feed_item_blue = 2130837710;
		public final static int feed_item_bluewhite = 2130837711;
		public final static int feed_item_more_normal = 2130837712;
		public final static int feed_item_more_press = 2130837713;
		public final static int feed_item_red = 2130837714;
		public final static int feed_item_redwhite = 2130837715;
		public final static int feed_item_white = 2130837716;
		public final static int feed_item_yellow = 2130837717;
		public final static int feed_item_yellowwhite = 2130837718;
		public final static int feed_item_yellowyellow = 2130837719;
		public final static int feed_last_read_refresh = 2130837720;
		public final static int feed_launcher_btn = 2130837721;
		public final static int feed_leftbackicon_titlebar = 2130837722;
		public final static int feed_leftbackicon_titlebar_press = 2130837723;
		public final static int feed_lighting_effect = 2130837724;
		public final static int feed_lighting_effect_dark = 2130837725;
		public final static int feed_load_failed_bg = 2130837726;
		/**
		 * This feed_loading is a drawable (2130837727), while IdRes.feed_loading is the view id
		 * 2131624392. Both are int, so the compiler cannot tell them apart.
		 */
		public final static int feed_loading = 2130837727;
		public final static int feed_lstt_search_logo = 2130837728;
		public final static int feed_message_arrow_blue = 2130837729;
		public final static int feed_message_more_like = 2130837730;
		public final static int feed_message_notice = 2130837731;
		public final static int feed_moment_icon_normal = 2130837732;
		public final static int feed_moment_icon_press = 2130837733;
		public final static int feed_more_pic_selector = 2130837734;
		public final static int feed_msg_content_like = 2130837735;
		public final static int feed_new_love_tabbar = 2130837736;
		public final static int feed_new_love_tabbar_selected = 2130837737;
		public final static int feed_new_more_titlebar = 2130837738;
		public final static int feed_new_more_titlebar_press = 2130837739;
		public final static int feed_new_review_tabbar = 2130837740;
		public final static int feed_new_review_tabbar_press = 2130837741;
		public final static int feed_new_share_tabbar_normal = 2130837742;
		public final static int feed_new_share_tabbar_pressed = 2130837743;
		public final static int feed_news_top_divider = 2130837744;
		public final static int feed_nonet_bg_selector = 2130837745;
		public final static int feed_not_found_loading = 2130837746;
		public final static int feed_not_network_loading = 2130837747;
		public final static int feed_not_network_loading_dark = 2130837748;
		public final static int feed_photo_advert_download_bg = 2130837749;
		public final static int feed_photo_related_cover_bg = 2130837750;
		public final static int feed_picture_icon = 2130837751;
		public final static int feed_picture_link = 2130837752;
		public final static int feed_progress_anim_r = 2130837753;
		public final static int feed_progress_rotate = 2130837754;
		public final static int feed_progressbar_horizontal = 2130837755;
		public final static int feed_qq_allshare = 2130837756;
		public final static int feed_qq_allshare_normal = 2130837757;
		public final static int feed_qq_allshare_pressed = 2130837758;
		public final static int feed_qq_icon_normal = 2130837759;
		public final static int feed_qq_icon_press = 2130837760;
		public final static int feed_qqkj_allshare = 2130837761;
		public final static int feed_qqkj_allshare_normal = 2130837762;
		public final static int feed_qqkj_allshare_pressed = 2130837763;
		public final static int feed_qqzone_icon_normal = 2130837764;
		public final static int feed_qqzone_icon_press = 2130837765;
		public final static int feed_rectangle = 2130837766;
		public final static int feed_refresh_loading = 2130837767;
		public final static int feed_relate_content_bg = 2130837768;
		public final static int feed_relate_header_line_bg = 2130837769;
		public final static int feed_relate_item_bg = 2130837770;
		public final static int feed_right_arrow = 2130837771;
		public final static int feed_search_action_back = 2130837772;
		public final static int feed_search_history_arrow_down = 2130837773;
		public final static int feed_search_history_arrow_up = 2130837774;
		public final static int feed_select_channnel_bg = 2130837775;
		public final static int feed_service_connect_success = 2130837776;
		public final static int feed_service_follow_bg = 2130837777;
		public final static int feed_service_followed_bg = 2130837778;
		public final static int feed_service_louder = 2130837779;
		public final static int feed_service_tag_bg = 2130837780;
		public final static int feed_share_copylink = 2130837781;
		public final static int feed_share_copylink_normal = 2130837782;
		public final static int feed_share_copylink_press = 2130837783;
		public final static int feed_share_email = 2130837784;
		public final static int feed_share_email_normal = 2130837785;
		public final static int feed_share_email_press = 2130837786;
		public final static int feed_share_fav_selector = 2130837787;
		public final static int feed_share_forward_content_normal = 2130837788;
		public final static int feed_share_forward_content_press = 2130837789;
		public final static int feed_share_foward_content = 2130837790;
		public final static int feed_share_friend = 2130837791;
		public final static int feed_share_friend_normal = 2130837792;
		public final static int feed_share_friend_press = 2130837793;
		public final static int feed_share_icon_copy = 2130837794;
		public final static int feed_share_icon_moment = 2130837795;
		public final static int feed_share_icon_wechat = 2130837796;
		public final static int feed_share_message = 2130837797;
		public final static int feed_share_message_normal = 2130837798;
		public final static int feed_share_message_press = 2130837799;
		public final static int feed_share_pic_selector = 2130837800;
		public final static int feed_share_report = 2130837801;
		public final static int feed_share_timeline = 2130837802;
		public final static int feed_share_timeline_normal = 2130837803;
		public final static int feed_share_timeline_press = 2130837804;
		public final static int feed_sina_allshare = 2130837805;
		public final static int feed_sina_allshare_normal = 2130837806;
		public final static int feed_sina_allshare_pressed = 2130837807;
		public final static int feed_slogan = 2130837808;
		public final static int feed_slogan_dark = 2130837809;
		public final static int feed_small_star_gray = 2130837810;
		public final static int feed_small_star_half = 2130837811;
		public final static int feed_small_star_selected = 2130837812;
		public final static int feed_small_video_close_selector = 2130837813;
		public final static int feed_small_video_more_selector = 2130837814;
		public final static int feed_smallvideo_icon_close_normal = 2130837815;
		public final static int feed_smallvideo_icon_close_press = 2130837816;
		public final static int feed_smallvideo_more_normal = 2130837817;
		public final static int feed_smallvideo_more_pressed = 2130837818;
		public final static int feed_ss_progressbar = 2130837819;
		public final static int feed_star_fav_selector = 2130837820;
		public final static int feed_star_unfav_selector = 2130837821;
		public final static int feed_tab_channel_edit_icon = 2130837822;
		public final static int feed_tab_channel_edit_icon_white_mode = 2130837823;
		public final static int feed_tab_reddot_bg = 2130837824;
		public final static int feed_tab_reddot_count_bg = 2130837825;
		public final static int feed_tab_reddot_more = 2130837826;
		public final static int feed_tab_refresh_anim = 2130837827;
		public final static int feed_tag_bg = 2130837828;
		public final static int feed_tags_item_bg = 2130837829;
		public final static int feed_thr_shadow_video = 2130837830;
		public final static int feed_title_btn_back = 2130837831;
		public final static int feed_title_btn_more = 2130837832;
		public final static int feed_title_close_pic_selector = 2130837833;
		public final static int feed_title_dark_bg = 2130837834;
		public final static int feed_title_ic_action_close = 2130837835;
		public final static int feed_title_icon_close_normal = 2130837836;
		public final static int feed_title_icon_close_press = 2130837837;
		public final static int feed_title_more_normal = 2130837838;
		public final static int feed_title_more_pressed = 2130837839;
		public final static int feed_transparent = 2130837840;
		public final static int feed_video_ad_click_detail_bg = 2130837841;
		public final static int feed_video_ad_close = 2130837842;
		public final static int feed_video_ad_close_bg = 2130837843;
		public final static int feed_video_ad_fullscreen = 2130837844;
		public final static int feed_video_ad_title_bg = 2130837845;
		public final static int feed_video_ad_unfullscreen = 2130837846;
		public final static int feed_video_arrow_down = 2130837847;
		public final static int feed_video_arrow_down_normal = 2130837848;
		public final static int feed_video_arrow_down_press = 2130837849;
		public final static int feed_video_arrow_up = 2130837850;
		public final static int feed_video_arrow_up_normal = 2130837851;
		public final static int feed_video_arrow_up_press = 2130837852;
		public final static int feed_video_back = 2130837853;
		public final static int feed_video_back_fullscreen = 2130837854;
		public final static int feed_video_back_fullscreen_normal = 2130837855;
		public final static int feed_video_back_fullscreen_press = 2130837856;
		public final static int feed_video_back_normal = 2130837857;
		public final static int feed_video_back_press = 2130837858;
		public final static int feed_video_backward = 2130837859;
		public final static int feed_video_banner_bg = 2130837860;
		/**
		 * feed_video_battery_01 to 05 hold 2130837861 to 2130837865, so each value is 2130837860
		 * plus the two-digit suffix. 2130837860 is feed_video_banner_bg, so a computed suffix of
		 * 00 would land on an unrelated drawable.
		 */
		public final static int feed_video_battery_01 = 2130837861;
		public final static int feed_video_battery_02 = 2130837862;
		public final static int feed_video_battery_03 = 2130837863;
		public final static int feed_video_battery_04 = 2130837864;
		public final static int feed_video_battery_05 = 2130837865;
		public final static int feed_video_bright = 2130837866;
		public final static int feed_video_continue_replay = 2130837867;
		public final static int feed_video_dialog_progress = 2130837868;
		public final static int feed_video_dialog_progress_bg = 2130837869;
		public final static int feed_video_enlarge = 2130837870;
		public final static int feed_video_enlarge_normal = 2130837871;
		public final static int feed_video_enlarge_press = 2130837872;
		public final static int feed_video_fav = 2130837873;
		public final static int feed_video_fav_normal = 2130837874;
		public final static int feed_video_fav_press = 2130837875;
		public final static int feed_video_faved = 2130837876;
		public final static int feed_video_faved_normal = 2130837877;
		public final static int feed_video_faved_press = 2130837878;
		public final static int feed_video_forward = 2130837879;
		public final static int feed_video_image_bg = 2130837880;
		public final static int feed_video_info_share_bg = 2130837881;
		public final static int feed_video_item_banner_bg = 2130837882;
		public final static int feed_video_loading = 2130837883;
		public final static int feed_video_loading_icon = 2130837884;
		public final static int feed_video_loadmore_arrow = 2130837885;
		public final static int feed_video_loadmore_arrow_normal = 2130837886;
		public final static int feed_video_loadmore_arrow_press = 2130837887;
		public final static int feed_video_mask_down = 2130837888;
		public final static int feed_video_more_selector = 2130837889;
		public final static int feed_video_not_play_bg = 2130837890;
		public final static int feed_video_pause = 2130837891;
		public final static int feed_video_pause_normal = 2130837892;
		public final static int feed_video_pause_press = 2130837893;
		public final static int feed_video_play = 2130837894;
		public final static int feed_video_play_last = 2130837895;
		public final static int feed_video_play_last_normal = 2130837896;
		public final static int feed_video_play_last_press = 2130837897;
		public final static int feed_video_play_next = 2130837898;
		public final static int feed_video_play_next_normal = 2130837899;
		public final static int feed_video_play_next_press = 2130837900;
		public final static int feed_video_play_normal = 2130837901;
		public final static int feed_video_play_press = 2130837902;
		public final static int feed_video_progress = 2130837903;
		/**
		 * This feed_video_replay is a drawable (2130837904). StringRes also has feed_video_replay,
		 * at 2131558674.
		 */
		public final static int feed_video_replay = 2130837904;
		public final static int feed_video_retry_bg = 2130837905;
		public final static int feed_video_retry_normal = 2130837906;
		public final static int feed_video_retry_press = 2130837907;
		public final static int feed_video_seek_thumb = 2130837908;
		public final static int feed_video_seek_thumb_fullscreen = 2130837909;
		public final static int feed_video_seek_thumb_fullscreen_normal = 2130837910;
		public final static int feed_video_seek_thumb_fullscreen_press = 2130837911;
		public final static int feed_video_seek_thumb_normal = 2130837912;
		public final static int feed_video_seek_thumb_press = 2130837913;
		public final static int feed_video_seekbar_progress = 2130837914;
		public final static int feed_video_shrink = 2130837915;
		public final static int feed_video_shrink_normal = 2130837916;
		public final static int feed_video_shrink_press = 2130837917;
		public final static int feed_video_time_bg = 2130837918;
		public final static int feed_video_volume = 2130837919;
		public final static int feed_wechat_detaillink = 2130837920;
		public final static int feed_wechat_icon_normal = 2130837921;
		public final static int feed_wechat_icon_press = 2130837922;
		public final static int feed_white_78_bound_bg = 2130837923;
		public final static int feed_white_bound_bg = 2130837924;
		public final static int feed_white_round_bg = 2130837925;
		public final static int feed_white_round_corner_4_bg = 2130837926;
		public final static int follow_launcher_btn = 2130837929;
		public final static int follow_tab_normal = 2130837930;
		public final static int follow_tab_pressed = 2130837931;
		public final static int framework_actionbar_bg_dark = 2130837932;
		public final static int framework_actionbar_bg_light = 2130837933;
		public final static int framework_actionbar_shadow = 2130837934;
		public final static int framework_arrow_right = 2130837935;
		public final static int framework_arrow_right_detail = 2130837936;
		public final static int framework_arrow_right_n = 2130837937;
		public final static int framework_bltoast_style = 2130837938;
		public final static int framework_bottom_bg = 2130837939;
		public final static int framework_bottom_boarder_bg = 2130837940;
		public final static int framework_bottom_tab_bg = 2130837941;
		public final static int framework_btn_bg_first = 2130837942;
		public final static int framework_btn_bg_first_normal = 2130837943;
		public final static int framework_btn_bg_last = 2130837944;
		public final static int framework_btn_bg_last_normal = 2130837945;
		public final static int framework_btn_bg_middle = 2130837946;
		public final static int framework_btn_bg_negative_warn_single = 2130837947;
		public final static int framework_btn_bg_positive_warn_single = 2130837948;
		public final static int framework_btn_bg_single = 2130837949;
		public final static int framework_btn_checkbox = 2130837950;
		public final static int framework_btn_checkbox_off_disabled = 2130837951;
		public final static int framework_btn_checkbox_off_normal = 2130837952;
		public final static int framework_btn_checkbox_on_disabled = 2130837953;
		public final static int framework_btn_checkbox_on_normal = 2130837954;
		public final static int framework_btn_edit_mode_bottom_bar_disable = 2130837955;
		public final static int framework_btn_edit_mode_bottom_bar_normal = 2130837956;
		public final static int framework_btn_edit_mode_bottom_bar_pressed = 2130837957;
		public final static int framework_btn_float_first_normal = 2130837958;
		public final static int framework_btn_float_first_pressed = 2130837959;
		public final static int framework_btn_float_last_normal = 2130837960;
		public final static int framework_btn_float_last_pressed = 2130837961;
		public final static int framework_btn_float_line = 2130837962;
		public final static int framework_btn_float_middle_normal = 2130837963;
		public final static int framework_btn_float_middle_pressed = 2130837964;
		public final static int framework_btn_inline_delete = 2130837965;
		public final static int framework_btn_inline_delete_normal = 2130837966;
		public final static int framework_btn_inline_delete_pressed = 2130837967;
		public final static int framework_btn_next = 2130837968;
		public final static int framework_btn_next_disabled = 2130837969;
		public final static int framework_btn_next_normal = 2130837970;
		public final static int framework_btn_next_pressed = 2130837971;
		public final static int framework_btn_radio = 2130837972;
		public final static int framework_btn_radio_first = 2130837973;
		public final static int framework_btn_radio_last = 2130837974;
		public final static int framework_btn_radio_middle = 2130837975;
		public final static int framework_btn_radio_off_first = 2130837976;
		public final static int framework_btn_radio_off_last = 2130837977;
		public final static int framework_btn_radio_off_middle = 2130837978;
		public final static int framework_btn_radio_off_single = 2130837979;
		public final static int framework_btn_radio_on_first = 2130837980;
		public final static int framework_btn_radio_on_first_disabled = 2130837981;
		public final static int framework_btn_radio_on_last = 2130837982;
		public final static int framework_btn_radio_on_last_disabled = 2130837983;
		public final static int framework_btn_radio_on_middle = 2130837984;
		public final static int framework_btn_radio_on_middle_disabled = 2130837985;
		public final static int framework_btn_radio_on_single = 2130837986;
		public final static int framework_btn_radio_on_single_disabled = 2130837987;
		public final static int framework_btn_radio_single = 2130837988;
		public final static int framework_button_first_pressed = 2130837989;
		public final static int framework_button_last_pressed = 2130837990;
		public final static int framework_button_middle_normal = 2130837991;
		public final static int framework_button_middle_pressed = 2130837992;
		public final static int framework_button_single_negative_warn_normal = 2130837993;
		public final static int framework_button_single_negative_warn_pressed = 2130837994;
		public final static int framework_button_single_normal = 2130837995;
		public final static int framework_button_single_positive_warn_normal = 2130837996;
		public final static int framework_button_single_positive_warn_pressed = 2130837997;
		public final static int framework_button_single_pressed = 2130837998;
		public final static int framework_dialog_bg = 2130837999;
		public final static int framework_dialog_btn_bg = 2130838000;
		public final static int framework_dialog_btn_radio = 2130838001;
		public final static int framework_dialog_btn_radio_off = 2130838002;
		public final static int framework_dialog_btn_radio_on = 2130838003;
		public final static int framework_dialog_list_item_bg = 2130838004;
		public final static int framework_dm_progressbar_color = 2130838005;
		public final static int framework_edit_mode_bottom_bar_icon_bg = 2130838006;
		public final static int framework_edit_text_bg = 2130838007;
		public final static int framework_edit_text_search_bg = 2130838008;
		public final static int framework_edit_text_search_clear_btn = 2130838009;
		public final static int framework_edit_text_search_clear_btn_on = 2130838010;
		public final static int framework_list_popup_window_bg = 2130838011;
		public final static int framework_list_popup_window_bg_down = 2130838012;
		public final static int framework_list_popup_window_bg_up = 2130838013;
		public final static int framework_list_view_item_bg = 2130838014;
		public final static int framework_notification_btn_bg = 2130838015;
		public final static int framework_popup_bg = 2130838016;
		public final static int framework_popup_window_bg = 2130838017;
		public final static int framework_popup_window_bottom_bg = 2130838018;
		public final static int framework_popup_window_top_bg = 2130838019;
		public final static int framework_preference_category_background = 2130838020;
		public final static int framework_preference_category_background_no_title = 2130838021;
		public final static int framework_preference_first_item_bg_normal = 2130838022;
		public final static int framework_preference_first_item_bg_pressed = 2130838023;
		public final static int framework_preference_item_bg = 2130838024;
		public final static int framework_preference_item_first_bg = 2130838025;
		public final static int framework_preference_item_last_bg = 2130838026;
		public final static int framework_preference_item_middle_bg = 2130838027;
		public final static int framework_preference_item_single_bg = 2130838028;
		public final static int framework_preference_last_item_bg_normal = 2130838029;
		public final static int framework_preference_last_item_bg_pressed = 2130838030;
		public final static int framework_preference_middle_item_bg_normal = 2130838031;
		public final static int framework_preference_middle_item_bg_pressed = 2130838032;
		public final static int framework_preference_single_item_bg_normal = 2130838033;
		public final static int framework_preference_single_item_bg_pressed = 2130838034;
		public final static int framework_progress_bar = 2130838035;
		public final static int framework_progress_bar_small = 2130838036;
		public final static int framework_progress_dialog_bg = 2130838037;
		public final static int framework_progress_horizontal = 2130838038;
		public final static int framework_progress_horizontal_bg = 2130838039;
		public final static int framework_progress_horizontal_bg_small = 2130838040;
		public final static int framework_progress_horizontal_indeterminate = 2130838041;
		public final static int framework_progress_horizontal_indeterminate_small = 2130838042;
		public final static int framework_progress_horizontal_small = 2130838043;
		public final static int framework_progress_indeterminate1 = 2130838044;
		public final static int framework_progress_indeterminate2 = 2130838045;
		public final static int framework_progress_mask = 2130838046;
		public final static int framework_progress_mask_small = 2130838047;
		public final static int framework_remind_icon_failure = 2130838048;
		public final static int framework_right_arrow_detail_normal = 2130838049;
		public final static int framework_right_arrow_detail_pressed = 2130838050;
		public final static int framework_seekbar_bg = 2130838051;
		public final static int framework_seekbar_control_disabled = 2130838052;
		public final static int framework_seekbar_control_focused = 2130838053;
		public final static int framework_seekbar_control_normal = 2130838054;
		public final static int framework_seekbar_control_pressed = 2130838055;
		public final static int framework_seekbar_control_selector = 2130838056;
		public final static int framework_seekbar_horizontal = 2130838057;
		public final static int framework_seekbar_progress = 2130838058;
		public final static int framework_seekbar_progress_mask = 2130838059;
		public final static int framework_shape_title_bar_bg = 2130838060;
		public final static int framework_sliding_btn_frame = 2130838061;
		public final static int framework_sliding_btn_mask = 2130838062;
		public final static int framework_sliding_btn_off = 2130838063;
		public final static int framework_sliding_btn_off_disable = 2130838064;
		public final static int framework_sliding_btn_on = 2130838065;
		public final static int framework_sliding_btn_on_disable = 2130838066;
		public final static int framework_sliding_btn_slider = 2130838067;
		public final static int framework_sliding_btn_slider_pressed = 2130838068;
		public final static int framework_switch = 2130838069;
		public final static int framework_switch_off = 2130838070;
		public final static int framework_switch_on = 2130838071;
		public final static int framework_switch_thumb = 2130838072;
		public final static int framework_switch_track = 2130838073;
		public final static int framework_switch_turn_off = 2130838074;
		public final static int framework_switch_turn_on = 2130838075;
		public final static int framework_tab_arrow = 2130838076;
		public final static int framework_tab_bg = 2130838077;
		public final static int framework_tab_unread_bg = 2130838078;
		public final static int framework_tabbar_item_bg = 2130838079;
		public final static int framework_text_cursor_holo = 2130838080;
		public final static int framework_text_editor_bg = 2130838081;
		/**
		 * The framework_title_bar_ drawables fill 2130838082 to 2130838098 in declaration order.
		 * Five of them are blank finals set in static blocks below: back_button_light (083),
		 * back_button_white (084), close_button (086), forward_button_white (094) and
		 * more_button_light (096). Only the rest can be used as switch case labels or annotation
		 * values.
		 */
		public final static int framework_title_bar_back_button = 2130838082;
		public final static int framework_title_bar_back_button_light;
		public final static int framework_title_bar_back_button_white;
		public final static int framework_title_bar_back_button_white_press = 2130838085;
		public final static int framework_title_bar_close_button;
		public final static int framework_title_bar_close_button_light = 2130838087;
		public final static int framework_title_bar_close_button_normal = 2130838088;
		public final static int framework_title_bar_close_button_press = 2130838089;
		public final static int framework_title_bar_close_button_selector = 2130838090;
		public final static int framework_title_bar_close_button_white = 2130838091;
		public final static int framework_title_bar_forward_button = 2130838092;
		public final static int framework_title_bar_forward_button_light = 2130838093;
		public final static int framework_title_bar_forward_button_white;
		public final static int framework_title_bar_more_button = 2130838095;
		public final static int framework_title_bar_more_button_light;
		public final static int framework_title_bar_more_button_white = 2130838097;
		public final static int framework_title_bar_more_button_white_press = 2130838098;
		public final static int framework_top_boarder_bg = 2130838099;
		public final static int framework_topbar_item_bg = 2130838100;
		public final static int framework_unread_bg = 2130838101;
		public final static int framework_unread_dot = 2130838102;
		public final static int framework_unread_dot_small = 2130838103;
		public final static int framework_webview_progress_horizontal = 2130838104;
		public final static int framework_webview_progress_transparent_horizontal = 2130838105;
		public final static int framework_window_bg = 2130838106;
		public final static int launcher_video_tab_normal = 2130838134;
		public final static int launcher_video_tab_press = 2130838135;
		public final static int logo_zhangyu = 2130838136;
		public final static int push_sdk_notifi_btn_bg = 2130838137;
		public final static int retry_btn_default = 2130838138;
		public final static int retry_btn_press = 2130838139;
		public final static int retry_btn_selector = 2130838140;
		public final static int settings_login_normal = 2130838159;
		public final static int settings_login_pressed = 2130838160;
		public final static int settings_mine_normal = 2130838161;
		public final static int settings_mine_pressed = 2130838162;
		public final static int shadow_bottom = 2130838175;
		public final static int shadow_left = 2130838176;
		public final static int shadow_right = 2130838177;
		public final static int small_video_btn = 2130838178;
		public final static int small_video_defaultavatar = 2130838179;
		public final static int small_video_icon_normal = 2130838180;
		public final static int small_video_icon_press = 2130838181;
		public final static int small_video_like = 2130838182;
		/**
		 * small_video_like01, 02 and 03 hold 2130838183 to 2130838185. They sit one above
		 * small_video_like (2130838182) and directly before small_video_like_selector
		 * (2130838186).
		 */
		public final static int small_video_like01 = 2130838183;
		public final static int small_video_like02 = 2130838184;
		public final static int small_video_like03 = 2130838185;
		public final static int small_video_like_selector = 2130838186;
		public final static int small_video_liked = 2130838187;
		public final static int small_video_play_icon = 2130838188;
		public final static int small_video_shadow = 2130838189;
		public final static int small_video_title_bg = 2130838190;
		public final static int small_video_user_bg = 2130838191;
		public final static int unread_bg = 2130838192;
		public final static int unread_bg_normal = 2130838193;
		public final static int unread_bg_selected = 2130838194;
		public final static int weibosdk_common_shadow_top = 2130838196;
		public final static int weibosdk_empty_failed = 2130838197;
		public final static int wk_small_video_share = 2130838200;

		static {
			// DrawableRes's eight blocks assign in roughly reverse declaration order, starting
			// with framework_title_bar_more_button_light (2130838096). The order has no effect,
			// since no block reads another field.
			framework_title_bar_more_button_light = 2130838096;
		}

		static {
			framework_title_bar_forward_button_white = 2130838094;
		}

		static {
			framework_title_bar_close_button = 2130838086;
		}

		static {
			framework_title_bar_back_button_white = 2130838084;
		}

		static {
			framework_title_bar_back_button_light = 2130838083;
		}

		static {
			common_icon_title_more = 2130837530;
		}
		
		static {
			browser_menu_more_stub = 2130837522;
		}
		
		static {
			browser_action_bar_bg = 2130837513;
		}
		
	}
	
	/**
	 * Runs from feed_anim_no (2130968578) to framework_top_out (2130968625) one step at a time in
	 * declaration order. Five of the fields are blank finals: feed_logo_anim and the four
	 * framework_dialog_open and close fields.
	 */
	public static final class AnimRes {
		
		public final static int feed_anim_no = 2130968578;
		public final static int feed_dialog_bottom_enter = 2130968579;
		public final static int feed_dialog_bottom_exit = 2130968580;
		public final static int feed_dialog_enter = 2130968581;
		public final static int feed_dialog_exit = 2130968582;
		
		/**
		 * A blank final set to 2130968583, between feed_dialog_exit (2130968582) and
		 * feed_rotate_repeat (2130968584).
		 */
		public final static int feed_logo_anim;
		public final static int feed_rotate_repeat = 2130968584;
		public final static int feed_search_fade_in_anim = 2130968585;
		public final static int feed_search_fade_out_anim = 2130968586;
		public final static int feed_share_dialog_enter = 2130968587;
		public final static int feed_share_dialog_exit = 2130968588;
		public final static int feed_slide_in_from_bottom_400ms = 2130968589;
		public final static int feed_slide_in_from_left = 2130968590;
		public final static int feed_slide_in_from_right = 2130968591;
		public final static int feed_slide_out_to_bottom_400ms = 2130968592;
		public final static int feed_slide_right_out = 2130968593;
		public final static int feed_top_enter = 2130968594;
		public final static int feed_top_exit = 2130968595;
		public final static int framework_activity_close_enter = 2130968596;
		public final static int framework_activity_close_enter_tt = 2130968597;
		public final static int framework_activity_close_exit = 2130968598;
		public final static int framework_activity_open_enter = 2130968599;
		public final static int framework_activity_open_exit = 2130968600;
		public final static int framework_activity_open_exit_tt = 2130968601;
		public final static int framework_bottom_bar_item_in = 2130968602;
		public final static int framework_bottom_bar_layout_anim = 2130968603;
		/**
		 * framework_dialog_close_enter and close_exit (2130968604 and 2130968605) and
		 * framework_dialog_open_enter and open_exit (2130968610 and 2130968611) are blank finals.
		 * framework_dialog_enter and exit (2130968606 and 2130968607), between them, are
		 * constants. A switch over all six could label only those two.
		 */
		public final static int framework_dialog_close_enter;
		public final static int framework_dialog_close_exit;
		public final static int framework_dialog_enter = 2130968606;
		public final static int framework_dialog_exit = 2130968607;
		public final static int framework_dialog_item_in = 2130968608;
		public final static int framework_dialog_layout_anim = 2130968609;
		public final static int framework_dialog_open_enter;
		public final static int framework_dialog_open_exit;
		public final static int framework_edit_mode_bottom_in = 2130968612;
		public final static int framework_edit_mode_bottom_out = 2130968613;
		public final static int framework_edit_mode_top_in = 2130968614;
		public final static int framework_edit_mode_top_out = 2130968615;
		public final static int framework_menu_enter = 2130968616;
		public final static int framework_menu_exit = 2130968617;
		public final static int framework_slide_left_enter = 2130968618;
		public final static int framework_slide_left_exit = 2130968619;
		public final static int framework_slide_right_enter = 2130968620;
		public final static int framework_slide_right_exit = 2130968621;
		public final static int framework_title_enter = 2130968622;
		public final static int framework_title_exit = 2130968623;
		public final static int framework_top_in = 2130968624;
		public final static int framework_top_out = 2130968625;

		static {
			// These blocks assign exit before enter for each pair and finish with feed_logo_anim.
			// None reads another field, so the order does not affect the values.
			framework_dialog_close_exit = 2130968605;
		}

		static {
			framework_dialog_close_enter = 2130968604;
		}

		static {
			framework_dialog_open_exit = 2130968611;
		}

		static {
			framework_dialog_open_enter = 2130968610;
		}

		static {
			feed_logo_anim = 2130968583;
		}
			
	}
	
}
