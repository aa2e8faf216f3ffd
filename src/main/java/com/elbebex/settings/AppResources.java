/*
 * Keeps a fixed table of named integer keys, sorted into nested classes by kind: dimensions,
 * drawables, view identifiers, integers, layouts, styleable groups and strings. Nothing here runs
 * logic. Callers read the constants by name, and every scalar constant is a compile-time constant,
 * so its value is copied into each class that uses it. The styleable part pairs each int array
 * with index constants that pick one slot out of that array. Read those as a group: an array field
 * followed by the constants named after it. No class holds mutable instance state, so there is no
 * call order to keep.
 */
package com.elbebex.settings;

/**
 * Only a container: its only members are the nested static classes below, so it never needs an
 * instance. Inside this outer class, the simple names String and Integer mean the nested classes
 * declared here, not java.lang.String or java.lang.Integer. Any code added to this file that needs
 * the standard types must write them out in full. The same applies to code that imports these
 * nested classes by simple name.
 */
public final class AppResources {

    /**
     * Dimension keys. The values rise strictly from top to bottom, so no two share a value, but
     * the run has gaps. For example, fastscroll_minimum_range is 2131296264, yet the next constant
     * jumps to 2131296468, and 2131296591 is skipped before message_bar_head_hw. Never derive one
     * key from another by adding an offset.
     */
    public static final class Dimension {
        /**
         * Each field here is static, final, int and set from a literal, which makes it a constant
         * variable. The compiler copies the value into every class that reads it. If a value
         * changes in this file, classes compiled against the old value keep the old number until
         * they are rebuilt too. Because these are constant expressions, they can also serve as
         * case labels in a switch.
         */
        public static final int fastscroll_default_thickness = 2131296262;
        public static final int fastscroll_margin = 2131296263;
        public static final int fastscroll_minimum_range = 2131296264;
        public static final int framework_account_unlock_screen_button_horizontal_padding = 2131296468;
        public static final int framework_account_unlock_screen_button_top_padding = 2131296469;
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
         * These five use the names exactly as they appear. They sit inside the same contiguous run
         * as their neighbours, at 2131296497 through 2131296501. Removing them would not shift any
         * other value, because every constant has its own literal.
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
        /**
         * Despite the velocity-sounding name, this is an int key in the same contiguous run as the
         * padding entries, not a speed. Any measurement has to be looked up through the key.
         */
        public static final int framework_min_anchor_velocity = 2131296517;
        public static final int framework_multipositionbar_seekbar_height = 2131296518;
        public static final int framework_normal_padding = 2131296519;
        public static final int framework_numeric_keyboard_row_height = 2131296520;
        /**
         * Like every entry here, this holds a key, not a measurement in pixels. A caller that used
         * 2131296521 directly as a padding size would get a huge number, not anything near one
         * unit.
         */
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
        /**
         * These three item_touch_helper keys share a prefix with
         * Id.item_touch_helper_previous_elevation, but they are separate constants in separate
         * nested classes with unrelated values. Matching prefixes do not imply matching numbers.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296588;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296589;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296590;
        /**
         * Here the strictly rising sequence skips 2131296591: the previous line ends at 2131296590
         * and this one starts at 2131296592. Nothing in this file reads the missing number.
         */
        public static final int message_bar_head_hw = 2131296592;
        public static final int text_select_handle_no_shadow_height = 2131296593;
        public static final int text_select_handle_no_shadow_min_height = 2131296594;
        public static final int text_select_mark_match_handle_height = 2131296595;
        public static final int title_bar_height = 2131296596;
    }

    /**
     * Drawable keys, also in strictly rising order. The block from framework_actionbar_bg_dark
     * (2130837932) to framework_window_bg (2130838106) has no gaps, which gives 175 consecutive
     * values. Outside that block there are jumps, for example app_icon_lite at 2130837505 and then
     * common_icon_title_more at 2130837530.
     */
    public static final class Drawable {
        public static final int app_icon = 2130837504;
        public static final int app_icon_lite = 2130837505;
        public static final int common_icon_title_more = 2130837530;
        public static final int feed_homepage_normal = 2130837642;
        public static final int feed_homepage_pressed = 2130837643;
        public static final int feedback_qqcopy_normal = 2130837927;
        public static final int feedback_qqcopy_press = 2130837928;
        public static final int follow_tab_normal = 2130837930;
        public static final int follow_tab_pressed = 2130837931;
        public static final int framework_actionbar_bg_dark = 2130837932;
        public static final int framework_actionbar_bg_light = 2130837933;
        public static final int framework_actionbar_shadow = 2130837934;
        public static final int framework_arrow_right = 2130837935;
        public static final int framework_arrow_right_detail = 2130837936;
        public static final int framework_arrow_right_n = 2130837937;
        /**
         * Within the framework block, each next name alphabetically gets the next number.
         * Inserting a new name by hand in the middle would break that pattern unless every later
         * value in the block were renumbered.
         */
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
        /**
         * Groups like framework_btn_checkbox and its on and off, normal and disabled variants are
         * separate keys with adjacent values. The file does not state any link between the plain
         * key and its variants, so treat each as independent.
         */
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
        /**
         * framework_btn_radio_single (2130837988) comes after all the radio_on and radio_off
         * entries because ordering here is by name. Its value is still the next in the block,
         * which follows from the consecutive numbering.
         */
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
        public static final int framework_progress_bar = 2130838035;
        public static final int framework_progress_bar_small = 2130838036;
        public static final int framework_progress_dialog_bg = 2130838037;
        public static final int framework_progress_horizontal = 2130838038;
        public static final int framework_progress_horizontal_bg = 2130838039;
        public static final int framework_progress_horizontal_bg_small = 2130838040;
        public static final int framework_progress_horizontal_indeterminate = 2130838041;
        public static final int framework_progress_horizontal_indeterminate_small = 2130838042;
        public static final int framework_progress_horizontal_small = 2130838043;
        /**
         * The numeric suffix is part of the name only. framework_progress_indeterminate1 and 2
         * differ by one in value because they are neighbours in the sorted block, not because of
         * the digits.
         */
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
         * This is where the contiguous framework block ends. framework_window_bg is 2130838106 and
         * this entry is 2130838134, so 27 values are skipped in between.
         */
        public static final int launcher_video_tab_normal = 2130838134;
        public static final int launcher_video_tab_press = 2130838135;
        public static final int push_sdk_notifi_btn_bg = 2130838137;
        public static final int setting_bg_feedback_content = 2130838141;
        public static final int setting_default_round_head = 2130838142;
        public static final int setting_feedback_copy_selector = 2130838143;
        public static final int setting_icon_attention = 2130838144;
        public static final int setting_icon_collection = 2130838145;
        public static final int setting_icon_feedback = 2130838146;
        public static final int setting_icon_message = 2130838147;
        public static final int setting_icon_setting = 2130838148;
        public static final int setting_icon_wksim = 2130838149;
        public static final int setting_launcher_btn_settings = 2130838150;
        public static final int setting_launcher_btn_settings_logined = 2130838151;
        public static final int setting_lefterbackicon_titlebar = 2130838152;
        public static final int setting_mine_top_bg = 2130838153;
        public static final int setting_news_item_bg_selector = 2130838154;
        public static final int setting_search_cursor_bg = 2130838155;
        public static final int setting_setting_arrow = 2130838156;
        public static final int setting_transparent = 2130838157;
        public static final int settings_login_normal = 2130838159;
        public static final int settings_login_pressed = 2130838160;
        public static final int settings_mine_normal = 2130838161;
        public static final int settings_mine_pressed = 2130838162;
        /**
         * shadow_bottom, shadow_left and shadow_right are drawable keys. The Styleable fields
         * SwipeBackLayout_shadow_bottom, _left and _right are small array indexes, such as 5 and
         * 2. The two sets are not interchangeable even though their names overlap.
         */
        public static final int shadow_bottom = 2130838175;
        public static final int shadow_left = 2130838176;
        public static final int shadow_right = 2130838177;
        public static final int small_video_icon_normal = 2130838180;
        public static final int small_video_icon_press = 2130838181;
        public static final int unread_bg = 2130838192;
        public static final int unread_bg_normal = 2130838193;
        public static final int unread_bg_selected = 2130838194;
        public static final int unread_message_bg = 2130838195;
        /**
         * Last Drawable entry and the largest value in this class, at 2130838198. The entries just
         * before it jump from 2130838195 to this value.
         */
        public static final int wk_auth_progressbar_horizontal = 2130838198;
    }

    /**
     * View identifier keys. Unlike Dimension, Drawable and Layout, the values here are not
     * ordered: the list is sorted by name. For example, all (2131624065) comes right after
     * alertTitle (2131623938). Do not assume a rising order when searching or comparing these.
     */
    public static final class Id {
        public static final int actionbottombar = 2131623936;
        public static final int actiontopbar = 2131623937;
        public static final int alertTitle = 2131623938;
        /**
         * Some short names form their own consecutive runs even though they are spread across the
         * list. bottom, left, right and top are 2131624049 through 2131624052, and restart,
         * reverse, none, strong, weak and all are 2131624060 through 2131624065.
         */
        public static final int all = 2131624065;
        public static final int all_container = 2131623939;
        public static final int android_switchWidget = 2131623940;
        public static final int back_icon = 2131624621;
        public static final int badge_user_message = 2131624598;
        public static final int body_container = 2131623941;
        public static final int body_content = 2131623942;
        public static final int bottom = 2131624049;
        public static final int bottom_divider = 2131623943;
        public static final int bottom_progress_bar = 2131624622;
        public static final int bottombar_container = 2131623944;
        /**
         * button1, button2 and button3 have consecutive values, 2131623945 through 2131623947. The
         * digit in each name only happens to line up with the order, so do not compute button N
         * from button1 by adding N minus 1.
         */
        public static final int button1 = 2131623945;
        public static final int button2 = 2131623946;
        public static final int button3 = 2131623947;
        public static final int buttonPanel = 2131623948;
        public static final int contact = 2131624586;
        public static final int contact_tip = 2131624587;
        public static final int content = 2131624201;
        public static final int contentPanel = 2131623952;
        public static final int copy_btn_qq = 2131624592;
        public static final int copyright = 2131624645;
        public static final int customPanel = 2131623953;
        public static final int custom_panel = 2131623954;
        public static final int divider = 2131623955;
        public static final int edittext_container = 2131623956;
        public static final int fragment_container = 2131624000;
        public static final int get_feed_retry = 2131624624;
        public static final int icon = 2131624001;
        public static final int imageView = 2131624551;
        public static final int img_message_bar_arrow = 2131624564;
        public static final int img_message_bar_head = 2131624566;
        public static final int img_user_message = 2131624596;
        public static final int internalEmpty = 2131624002;
        public static final int item_touch_helper_previous_elevation = 2131624003;
        public static final int iv_logo = 2131624567;
        public static final int keyTv = 2131624584;
        public static final int left = 2131624050;
        public static final int left_fragment_container = 2131624004;
        public static final int left_icon = 2131624005;
        public static final int line = 2131624588;
        public static final int listContainer = 2131624006;
        public static final int lnr_user_message_left = 2131624595;
        public static final int login_layout = 2131624614;
        public static final int login_out_btn = 2131624643;
        public static final int login_zoom_img = 2131624620;
        public static final int lottie_layer_name = 2131624007;
        public static final int main_content_view = 2131624552;
        public static final int menu_icon = 2131624008;
        public static final int menu_title = 2131624009;
        public static final int message = 2131624010;
        public static final int messageBar_mine = 2131624599;
        public static final int net_status_text = 2131624625;
        public static final int no_login_img = 2131624618;
        public static final int no_login_layout = 2131624617;
        public static final int no_login_tv = 2131624619;
        public static final int none = 2131624062;
        public static final int parentPanel = 2131624011;
        public static final int progress = 2131624012;
        public static final int progressContainer = 2131624013;
        /**
         * progress_icon, progress_text, progressbar and progresstext are four separate keys. For
         * example, progress_text is 2131624015 and progresstext is 2131624017. Any lookup must use
         * the exact spelling, underscore included.
         */
        public static final int progress_icon = 2131624014;
        public static final int progress_text = 2131624015;
        public static final int progressbar = 2131624016;
        public static final int progresstext = 2131624017;
        public static final int pullScrollView = 2131624593;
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
        public static final int push_tv_title_layout = 2131624570;
        public static final int push_wide_icon = 2131624581;
        public static final int qq_layout = 2131624589;
        public static final int qq_tv = 2131624590;
        public static final int qq_tv_time = 2131624591;
        public static final int release_info = 2131624646;
        public static final int restart = 2131624060;
        public static final int reverse = 2131624061;
        public static final int right = 2131624051;
        public static final int right_arrow = 2131624020;
        public static final int right_icon = 2131624021;
        public static final int right_value = 2131624022;
        public static final int scanning_progress = 2131624023;
        public static final int scrollIndicatorDown = 2131624550;
        public static final int scrollIndicatorUp = 2131624549;
        /**
         * scrollView (2131624024) and scrollview (2131624025) differ only in letter case. Java
         * names are case-sensitive, so these are two distinct constants with different values.
         */
        public static final int scrollView = 2131624024;
        public static final int scrollview = 2131624025;
        public static final int seekbar = 2131624026;
        public static final int select_dialog_listview = 2131624027;
        public static final int strong = 2131624063;
        public static final int tab_container = 2131624028;
        public static final int tab_image = 2131624029;
        public static final int tab_text = 2131624030;
        public static final int tab_text_unread = 2131624031;
        public static final int tab_text_unread_dot = 2131624032;
        public static final int tabbar = 2131624033;
        public static final int tips = 2131624034;
        public static final int tips_icon = 2131624035;
        public static final int tips_text = 2131624036;
        /**
         * title_bar is an identifier key. Dimension.title_bar_height is a separate dimension key
         * with a different value, so the shared prefix does not link them.
         */
        public static final int title_bar = 2131624623;
        public static final int title_panel = 2131624037;
        public static final int title_template = 2131624038;
        public static final int top = 2131624052;
        public static final int topPanel = 2131624039;
        public static final int top_divider = 2131624040;
        public static final int topbar_container = 2131624048;
        public static final int txt_message_bar_notice = 2131624565;
        public static final int txt_user_message = 2131624597;
        public static final int user_agreement_link = 2131624644;
        public static final int user_feedback = 2131624609;
        public static final int user_feedback_img = 2131624610;
        public static final int user_feedback_title = 2131624611;
        public static final int user_follow = 2131624603;
        public static final int user_follow_img = 2131624604;
        public static final int user_follow_title = 2131624605;
        public static final int user_info_layout = 2131624372;
        public static final int user_like = 2131624606;
        public static final int user_like_img = 2131624607;
        public static final int user_like_title = 2131624608;
        public static final int user_name = 2131624616;
        public static final int user_notification = 2131624594;
        public static final int user_setting = 2131624612;
        public static final int user_setting_img = 2131624613;
        public static final int user_wifi_login = 2131624615;
        public static final int user_wksim_img = 2131624601;
        public static final int user_wksim_layout = 2131624600;
        public static final int user_wksim_title = 2131624602;
        public static final int valueTv = 2131624585;
        public static final int weak = 2131624064;
        /**
         * Last Id entry. By name, web_content sorts last, but its value, 2131624647, is not the
         * largest one in order of appearance. That is another sign that this class is ordered by
         * name, not by number.
         */
        public static final int web_content = 2131624647;
    }

    /**
     * Only three keys: 2131165186, 2131165187 and 2131165188, consecutive and rising. Because this
     * nested class is named Integer, inside AppResources the bare name Integer means this class.
     * Code that needs the standard Integer type there must write java.lang.Integer.
     */
    public static final class Integer {
        public static final int framework_empty = 2131165186;
        public static final int settings_debug = 2131165187;
        public static final int settings_more = 2131165188;
    }

    /**
     * Layout keys in strictly rising order. framework_action_bar_divider through
     * framework_webview_activity form an unbroken run of 56 values, 2130903157 through 2130903212.
     * After that the values jump to 2130903220 and later skip from 2130903232 to 2130903239.
     */
    public static final class Layout {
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
        /**
         * framework_dm_notification is a layout key. The dm_status_* names in the String class are
         * unrelated keys in another value range, so a shared prefix is not enough to pair a layout
         * with a string.
         */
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
         * framework_push_sdk_noti_img, _txt and _txt_big have close counterparts further down
         * without the framework_ prefix, at 2130903221 through 2130903223. These are distinct
         * constants, so switching from one name to its counterpart changes which key is used.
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
         * Here the contiguous framework run ends: 2130903212 is followed by 2130903220. Nothing
         * here reads the values in between.
         */
        public static final int message_right_bar = 2130903220;
        public static final int push_sdk_noti_img = 2130903221;
        public static final int push_sdk_noti_txt = 2130903222;
        public static final int push_sdk_noti_txt_big = 2130903223;
        public static final int push_sdk_noti_txt_wide_icon = 2130903224;
        public static final int setting_debug_online_config_dialog_item = 2130903225;
        public static final int setting_fragment_feedback = 2130903226;
        public static final int setting_fragment_mine = 2130903227;
        public static final int setting_fragment_user_content = 2130903228;
        public static final int setting_fragment_user_header = 2130903229;
        public static final int setting_fragment_user_zoom = 2130903230;
        public static final int setting_login = 2130903231;
        public static final int setting_net_debug_layout = 2130903232;
        /**
         * After setting_net_debug_layout at 2130903232, the sequence skips to 2130903239. The
         * spelling protocal is the declared name and must be written exactly as is.
         */
        public static final int settings_preference_protocal = 2130903239;
        public static final int web_login = 2130903240;
        /**
         * Final Layout entry and the largest value in the class.
         */
        public static final int wk_auth_progressbar = 2130903241;
    }

    /**
     * Grouped attribute tables. Each int[] field lists attribute keys in rising order, and the int
     * fields named Group_attr that follow it give zero-based positions in that array. The index
     * constants are listed by name, not by position, so their numbers appear shuffled. Checked for
     * each group below, the indexes cover every slot from 0 to length minus 1 exactly once.
     */
    public static final class Styleable {
        /**
         * The array is not a constant variable, unlike the scalar fields. Each read goes through
         * the field at run time, and the array is built when Styleable is initialised. final only
         * fixes which array the field refers to. The array holds 12 consecutive keys, 2130771997
         * through 2130772008, so valid indexes are 0 to 11.
         */
        public static final int[] ActionSheet = new int[]{2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
        /**
         * Example: ActionSheet[ActionSheet_actionSheetPadding] is ActionSheet[8], which is
         * 2130772005. ActionSheet_actionSheetTextSize is 11, the last valid slot. Any index of 12
         * or more would throw ArrayIndexOutOfBoundsException.
         */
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
         * ActionSheets, with a trailing s, is a separate one-element group. Its single key,
         * 2130772009, falls between the last ActionSheet key and the first AlertDialog key. Its
         * only index, ActionSheets_actionSheetStyle, is 0.
         */
        public static final int[] ActionSheets = new int[]{2130772009};
        public static final int ActionSheets_actionSheetStyle = 0;
        /**
         * 17 consecutive keys, 2130772010 through 2130772026, so indexes run from 0 to 16. The
         * index constants below use every value in that range once, with fullDark at 0 and
         * horizontalProgressLayout at 16.
         */
        public static final int[] AlertDialog = new int[]{2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
        /**
         * Traced: AlertDialog_bottomBright is 7, so AlertDialog[7] is 2130772010 + 7, which is
         * 2130772017. That simple offset works only because this array is contiguous. Use the
         * array lookup rather than adding to the first key.
         */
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
         * Two keys, 2130772027 and 2130772028. progressBar picks slot 0 and progressBarMask picks
         * slot 1.
         */
        public static final int[] BLProgressBar = new int[]{2130772027, 2130772028};
        public static final int BLProgressBar_progressBar = 0;
        public static final int BLProgressBar_progressBarMask = 1;
        /**
         * The keys jump from BLProgressBar's last value, 2130772028, to 2130772035. The attribute
         * key run is therefore not contiguous across groups, and no group's array can be rebuilt
         * from its neighbour's.
         */
        public static final int[] DrawableStates = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039};
        /**
         * By index, the five states are state_single at 0, state_first at 1, state_middle at 2,
         * state_last at 3 and children_sequence_state at 4. For example,
         * DrawableStates[DrawableStates_state_last] is DrawableStates[3], which is 2130772038.
         */
        public static final int DrawableStates_children_sequence_state = 4;
        public static final int DrawableStates_state_first = 1;
        public static final int DrawableStates_state_last = 3;
        public static final int DrawableStates_state_middle = 2;
        public static final int DrawableStates_state_single = 0;
        /**
         * A one-element group: FixScaleLayout_scaleRadio is 0 and selects 2130772054. The name
         * scaleRadio is used exactly as declared.
         */
        public static final int[] FixScaleLayout = new int[]{2130772054};
        public static final int FixScaleLayout_scaleRadio = 0;
        /**
         * 12 consecutive keys, 2130772055 through 2130772066. lottie_fileName is at index 0 and
         * lottie_scale at index 11, the last slot, so LottieAnimationView[11] is 2130772066.
         */
        public static final int[] LottieAnimationView = new int[]{2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
        /**
         * Because the index constants are listed by name, neighbours in this list are not
         * neighbours in the array. lottie_autoPlay is 2, but the constant after it,
         * lottie_cacheStrategy, is 9.
         */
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
         * Four keys, 2130772067 through 2130772070. ms_thumb is at 0, ms_track at 1,
         * ms_switchMinWidth at 2 and ms_switchPadding at 3, so MySwitch[MySwitch_ms_track] is
         * 2130772068.
         */
        public static final int[] MySwitch = new int[]{2130772067, 2130772068, 2130772069, 2130772070};
        public static final int MySwitch_ms_switchMinWidth = 2;
        public static final int MySwitch_ms_switchPadding = 3;
        public static final int MySwitch_ms_thumb = 0;
        public static final int MySwitch_ms_track = 1;
        /**
         * Four keys, 2130772071 through 2130772074. By index, headerView is 0, contentView 1,
         * zoomView 2 and isHeaderParallax 3, so PullToZoomView[PullToZoomView_zoomView] is
         * 2130772073.
         */
        public static final int[] PullToZoomView = new int[]{2130772071, 2130772072, 2130772073, 2130772074};
        public static final int PullToZoomView_contentView = 1;
        public static final int PullToZoomView_headerView = 0;
        public static final int PullToZoomView_isHeaderParallax = 3;
        public static final int PullToZoomView_zoomView = 2;
        /**
         * Eleven keys. The first two, 16842948 and 16842993, are far smaller than the other nine,
         * 2130772075 through 2130772083. That keeps the array in rising order overall. Valid
         * indexes are 0 to 10.
         */
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083};
        /**
         * The android_ prefixed indexes point at the two small leading keys: android_orientation
         * at 0 gives 16842948, and android_descendantFocusability at 1 gives 16842993. Every other
         * RecyclerView index starts at 2. For example, layoutManager at 2 gives 2130772075.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        /**
         * fastScrollEnabled is 6, so RecyclerView[6] is 2130772079. The four fastScroll drawable
         * indexes, 7 through 10, fill the remaining slots up to the last one.
         */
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
         * Nine consecutive keys, 2130772084 through 2130772092, with indexes 0 to 8. buttonFrame
         * is at 0, and buttonBarOn is at 8, which selects 2130772092.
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
         * The keys jump from 2130772092 to 2130772124. Within this group the six keys are
         * consecutive: edge_size at 0 gives 2130772124, and shadow_bottom at 5 gives 2130772129.
         */
        public static final int[] SwipeBackLayout = new int[]{2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129};
        /**
         * These are slot numbers, not the keys themselves: SwipeBackLayout_shadow_left is 2, while
         * Drawable.shadow_left is 2130838176. Passing an index where a key is expected, or the
         * reverse, would look up an unrelated entry.
         */
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 5;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_top = 4;
    }

    /**
     * String keys, listed by name, not by value. For example, framework_activity_not_found is
     * 2131558400, which is smaller than the feedback entries just before it. The values used here
     * fall in several separate runs, and no two constants in this class share a value. Because the
     * class is named String, inside AppResources the bare name String means this class, not
     * java.lang.String.
     */
    public static final class String {
        public static final int account_account_logout = 2131558411;
        public static final int app_copyright = 2131558413;
        public static final int app_name = 2131558417;
        /**
         * The auth_ entries form an unbroken run of 19 values, 2131558433 through 2131558451,
         * following their sorted names.
         */
        public static final int auth_alert_msgs = 2131558433;
        public static final int auth_alert_posbtn = 2131558434;
        public static final int auth_alert_title = 2131558435;
        public static final int auth_alert_uninstalled = 2131558436;
        public static final int auth_download_fail = 2131558437;
        public static final int auth_download_network = 2131558438;
        public static final int auth_download_running = 2131558439;
        public static final int auth_download_url = 2131558440;
        public static final int auth_failed_network = 2131558441;
        public static final int auth_file_downloading = 2131558442;
        public static final int auth_file_notexist = 2131558443;
        public static final int auth_install_fail = 2131558444;
        public static final int auth_pay_installed = 2131558445;
        public static final int auth_pay_posbtn = 2131558446;
        public static final int auth_pay_uninstalled = 2131558447;
        public static final int auth_ssl_cancel = 2131558448;
        public static final int auth_ssl_continue = 2131558449;
        public static final int auth_ssl_msg = 2131558450;
        public static final int auth_ssl_title = 2131558451;
        public static final int check_upgrade_progress_dialog = 2131558503;
        public static final int dm_status_failed = 2131558505;
        public static final int dm_status_insufficient_space_error = 2131558506;
        public static final int dm_status_order = 2131558507;
        public static final int dm_status_paused = 2131558508;
        public static final int dm_status_pending = 2131558509;
        public static final int dm_status_running = 2131558510;
        public static final int feedback_contact_no_input = 2131558679;
        public static final int feedback_contact_no_net = 2131558680;
        public static final int feedback_contact_no_net2 = 2131558681;
        public static final int feedback_contact_tip = 2131558682;
        /**
         * The framework_ strings hold the lowest values in the class, 2131558400 through
         * 2131558408. push_dlg_conent_download and push_dlg_title_download continue that run at
         * 2131558409 and 2131558410, even though they are listed much further down.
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
        public static final int info_input_contact = 2131558683;
        public static final int login_out_tip = 2131558687;
        public static final int mine_item_favorite = 2131558688;
        public static final int mine_item_feedback = 2131558689;
        public static final int mine_item_free_wksim = 2131558690;
        public static final int mine_item_notification = 2131558691;
        public static final int mine_item_settings = 2131558692;
        public static final int mine_login_hint = 2131558693;
        public static final int mine_tab_my_concern_title = 2131558694;
        /**
         * push_dlg_conent_download, spelled as declared, is 2131558409, a value placed just after
         * the framework_ block above.
         */
        public static final int push_dlg_conent_download = 2131558409;
        public static final int push_dlg_title_download = 2131558410;
        /**
         * The setting_debug_ entries run without a gap from 2131558717 to 2131558732.
         * setting_no_net_to_use and the first settings_ entries then carry the count on up to
         * 2131558738.
         */
        public static final int setting_debug_aid_copy = 2131558717;
        public static final int setting_debug_check_sp_all = 2131558718;
        public static final int setting_debug_click_copy = 2131558719;
        public static final int setting_debug_dhid_copy = 2131558720;
        public static final int setting_debug_imei_copy = 2131558721;
        public static final int setting_debug_interface_switch = 2131558722;
        public static final int setting_debug_local_config_all = 2131558723;
        public static final int setting_debug_log_switch = 2131558724;
        public static final int setting_debug_netstate_check = 2131558725;
        public static final int setting_debug_online_config = 2131558726;
        public static final int setting_debug_online_dynamic_config = 2131558727;
        public static final int setting_debug_photos_switch = 2131558728;
        public static final int setting_debug_show_rcmd = 2131558729;
        public static final int setting_debug_title = 2131558730;
        public static final int setting_debug_uhid_copy = 2131558731;
        public static final int setting_debug_web_switch = 2131558732;
        public static final int setting_no_net_to_use = 2131558733;
        public static final int settings_back_refresh = 2131558734;
        public static final int settings_clear = 2131558735;
        public static final int settings_confirm_clear = 2131558736;
        public static final int settings_download_center = 2131558737;
        public static final int settings_notify = 2131558738;
        /**
         * After settings_notify at 2131558738, settings_tab jumps to 2131558750. settings_tab and
         * settings_tab_un are neighbours at 2131558750 and 2131558751.
         */
        public static final int settings_tab = 2131558750;
        public static final int settings_tab_un = 2131558751;
        public static final int settings_title = 2131558752;
        public static final int settings_update = 2131558753;
        public static final int settings_version_is_latest = 2131558754;
        public static final int settings_version_network_error = 2131558755;
        public static final int settings_video_nowifi_notice = 2131558756;
        /**
         * The str_feedback_ entries take 2131558759 through 2131558765. They are separate from the
         * feedback_contact_ entries, at 2131558679 through 2131558682, despite the similar names.
         */
        public static final int str_feedback_copy = 2131558759;
        public static final int str_feedback_et_hint = 2131558760;
        public static final int str_feedback_qq = 2131558761;
        public static final int str_feedback_qq_title = 2131558762;
        public static final int str_feedback_qq_work_time = 2131558763;
        public static final int str_feedback_submit = 2131558764;
        public static final int str_feedback_succeed2 = 2131558765;
        public static final int toast_no_new_version = 2131558770;
        public static final int upgrade_dialog_title = 2131558771;
        /**
         * The three upgrade_forced_ entries are consecutive, 2131558772 through 2131558774. Their
         * suffixes do not map to any index, so each must be picked by name.
         */
        public static final int upgrade_forced_for_default = 2131558772;
        public static final int upgrade_forced_for_now = 2131558773;
        public static final int upgrade_forced_for_wifi = 2131558774;
        public static final int upgrade_phone_card_not_exist = 2131558775;
        public static final int user_agreement = 2131558776;
        public static final int user_name_null = 2131558777;
        /**
         * Last String entry and the largest value in the class. It is 2131558779, with 2131558778
         * not used between user_name_null and this entry.
         */
        public static final int web_login_title = 2131558779;
    }
}
