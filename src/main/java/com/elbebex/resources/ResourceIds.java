/*
 * Holds int identifiers as public static final fields spread across seven static nested holder
 * classes, with no methods and no instances. Most fields get their value on the declaration line,
 * which makes them compile-time constants that javac copies into every class that reads them. The
 * rest are declared blank and assigned in the static block at the end of their own nested class,
 * so reads of those go through the field at run time and first trigger that nested class's
 * initialization. Within each nested class the values are distinct, but the same simple name can
 * appear in two nested classes, so callers reach a value through its nested class.
 */
package com.elbebex.resources;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, and being final it cannot
 * be subclassed. Loading this outer class assigns no identifiers, because each nested class is a
 * separate class that the JVM initializes independently on first active use.
 */
public final class ResourceIds {
    /**
     * Holds thirty-two identifiers: thirty literal constants and two blank finals that the static
     * block below fills in. Reading one of the thirty never initializes this class, because javac
     * has already placed the number in the reader. The first read of either dm_footer field does
     * initialize it.
     */
    public static final class AnimIds {
        /**
         * Declared without a value, so this field is not a constant expression: it cannot serve as
         * a switch case label or an annotation element value, and its number is fetched from this
         * field at run time. The value is 2130968576, set in the static block.
         */
        public static final int dm_footer_appear;
        public static final int dm_footer_disappear;

        /**
         * The literal run here goes up by one per line, from 2130968596 on this line to 2130968625
         * on the last field, in the same order as the names. For example, framework_dialog_enter
         * five lines below is 2130968596 + 10 = 2130968606.
         */
        public static final int framework_activity_close_enter = 2130968596;
        public static final int framework_activity_close_enter_tt = 2130968597;
        public static final int framework_activity_close_exit = 2130968598;
        public static final int framework_activity_open_enter = 2130968599;
        public static final int framework_activity_open_exit = 2130968600;
        /**
         * Pairs such as framework_activity_open_exit and this field sit one value apart
         * (2130968600 and 2130968601). They are still two separate constants, and changing one has
         * no effect on the other.
         */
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
        /**
         * This is the top of the literal run at 2130968625. Between 2130968577, the larger of the
         * two static-block values, and 2130968596, no field in AnimIds holds a number. Any value
         * added to this class has to be checked against both ranges so that it stays distinct.
         */
        public static final int framework_top_out = 2130968625;

        static {
            // Runs once, while AnimIds is being initialized. The JVM's class-initialization
            // locking means a thread reading dm_footer_appear after initialization sees 2130968576
            // and not the default 0. Deleting either assignment here is a compile error, because a
            // blank static final must be definitely assigned by the end of the static
            // initializers.
            dm_footer_appear = 2130968576;
            // Set to 2130968577, one above dm_footer_appear, so the two blank finals share the
            // lowest pair of values in AnimIds, 2130968576 and 2130968577. They sit below the
            // literal run that starts at 2130968596.
            dm_footer_disappear = 2130968577;
        }
    }

    /**
     * Values fall into two main runs. The main run goes contiguously from 2131361921 to
     * 2131362005. The shorter framework names, such as framework_button_text, take a second run
     * from 2131362063 upward. Because fields are listed by name, a field from the second run
     * appears right before its longer-named siblings from the first. A handful of entries near the
     * end, plus divider, lie outside both runs.
     */
    public static final class ColorIds {
        /**
         * The same simple name, divider, also appears in ViewIds with the different value
         * 2131623955. If both nested classes are imported with static on-demand imports, an
         * unqualified divider is an ambiguous-reference compile error. Callers therefore write
         * ColorIds.divider or ViewIds.divider.
         */
        public static final int divider = 2131361796;

        /**
         * This value, 2131362063, comes from the second run, while the four
         * framework_action_bar_text_color fields below take 2131361921 through 2131361924 from the
         * main run. Line order follows the names, not the numbers.
         */
        public static final int framework_action_bar_text = 2131362063;
        public static final int framework_action_bar_text_color_disabled = 2131361921;
        public static final int framework_action_bar_text_color_normal = 2131361922;
        public static final int framework_action_bar_text_color_pressed = 2131361923;
        public static final int framework_action_bar_text_color_selected = 2131361924;
        /**
         * Belongs to the second run at 2131362064, directly after framework_action_bar_text. Each
         * short framework name in that run continues the count: framework_bottom_bar_text is
         * 2131362065 and framework_button_text is 2131362066.
         */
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
        /**
         * The column-aligned padding on the four lines that follow is only formatting and changes
         * neither names nor values. Those four lines continue the main run from 2131361937 to
         * 2131361940, after framework_button_stroke_color at 2131361936.
         */
        public static final int framework_button_text = 2131362066;
        public static final int framework_button_text_color_disabled    = 2131361937;
        public static final int framework_button_text_color_normal      = 2131361938;
        public static final int framework_button_text_color_pressed     = 2131361939;
        public static final int framework_button_text_color_selected    = 2131361940;
        public static final int framework_button_warn_text = 2131362067;
        public static final int framework_button_warn_text_color_disabled   = 2131361941;
        public static final int framework_button_warn_text_color_normal     = 2131361942;
        public static final int framework_button_warn_text_color_pressed    = 2131361943;
        public static final int framework_button_warn_text_color_selected   = 2131361944;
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
        /**
         * Interleaved into the alphabetical listing from the second run at 2131362068. Meanwhile
         * the neighbouring framework_dialog_message_color (2131361955) and
         * framework_dialog_title_color (2131361956) continue the main run without a break.
         */
        public static final int framework_dialog_positive_button_text = 2131362068;
        public static final int framework_dialog_title_color = 2131361956;
        public static final int framework_green_color = 2131361957;
        public static final int framework_important_color = 2131361958;
        /**
         * The only blank final in ColorIds. The static block sets it to 2131361959, which fills
         * the slot between framework_important_color at 2131361958 and
         * framework_list_primary_text_color_checked at 2131361960. That keeps the main run
         * contiguous even though this value is not written here.
         */
        public static final int framework_list_fragment_tips_text_color;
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
         * At 2131361978 the main run continues past the preference group, which ends at
         * 2131361977. The second-run field framework_primary_text follows at 2131362073.
         */
        public static final int framework_primary_color = 2131361978;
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
        public static final int framework_tab_text_color_disabled   = 2131361993;
        public static final int framework_tab_text_color_normal     = 2131361994;
        public static final int framework_tab_text_color_pressed    = 2131361995;
        public static final int framework_tab_text_color_selected   = 2131361996;
        /**
         * framework_tab_title_color_white takes 2131362076 from the second run, although its
         * neighbours framework_tab_text_color_selected (2131361996) and
         * framework_text_color_disable (2131361997) are consecutive in the main run.
         */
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
        /**
         * At 2131362005 this field ends the contiguous main run that began at 2131361921 with
         * framework_action_bar_text_color_disabled. That run holds 85 values.
         */
        public static final int framework_window_background = 2131362005;
        /**
         * From here on the values lie outside both runs: 2131362008, 2131362009 and 2131362010,
         * then 2131362012, 2131362015 and 2131362040, plus the two low ones at
         * ripple_highlight_color and divider.
         */
        public static final int item_title_disabled = 2131362008;
        public static final int news_item_bg = 2131362009;
        public static final int news_item_bg_pressed = 2131362010;
        /**
         * At 2131361793 this is the smallest value in ColorIds, three below divider at 2131361796.
         * Both lie well under the main run's start of 2131361921.
         */
        public static final int ripple_highlight_color = 2131361793;
        public static final int settings_photo_bg_floder_press = 2131362012;
        /**
         * At 2131362080 this is the largest value in the second run, which otherwise ends at
         * 2131362077 with framework_title_color_white.
         */
        public static final int settings_photo_floder_name_color_selector = 2131362080;
        public static final int ssxinheihui1 = 2131362015;
        public static final int white = 2131362040;

        static {
            // Runs during ColorIds initialization. Because the assignment happens here and not on
            // the declaration line, javac does not inline 2131361959 into other classes. Changing
            // the number here therefore takes effect for readers without recompiling them, which
            // is not true of the literal fields above.
            framework_list_fragment_tips_text_color = 2131361959;
        }
    }

    /**
     * Values fall into one short run and one long run. The three fastscroll fields take
     * 2131296262, 2131296263 and 2131296264. The framework and item_touch_helper fields then run
     * contiguously from 2131296468 to 2131296590, one value per line. Above that run come one
     * blank final and three more literals.
     */
    public static final class DimenIds {
        public static final int fastscroll_default_thickness = 2131296262;
        public static final int fastscroll_margin = 2131296263;
        public static final int fastscroll_minimum_range = 2131296264;
        /**
         * The long run starts at 2131296468. A field's value is that start plus its distance in
         * lines. For example, framework_normal_padding, 51 lines further down, is 2131296468 + 51
         * = 2131296519.
         */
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
        /**
         * framework_status_bar_height takes 2131296563 from the long run. Like the other literal
         * fields, its value is frozen into each reader at compile time.
         */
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
        /**
         * Ends the long literal run at 2131296590. The static block continues directly after it
         * with 2131296591 for load_checkmark_area.
         */
        public static final int item_touch_helper_swipe_escape_velocity = 2131296590;
        /**
         * The only blank final in DimenIds. It is assigned 2131296591 in the static block, so it
         * is not a compile-time constant, and the first read of it initializes DimenIds.
         */
        public static final int load_checkmark_area;
        /**
         * This run restarts at 2131296593, so no field in this class takes 2131296592. Consecutive
         * lines therefore do not always hold consecutive values.
         */
        public static final int text_select_handle_no_shadow_height = 2131296593;
        public static final int text_select_handle_no_shadow_min_height = 2131296594;
        public static final int text_select_mark_match_handle_height = 2131296595;

        static {
            // This is the only statement in the DimenIds static initializer. Removing it leaves
            // load_checkmark_area unassigned, which javac rejects.
            load_checkmark_area = 2131296591;
        }
    }

    /**
     * The largest nested class. Its values fall into clusters: 2130837504 and 2130837505; a block
     * from 2130837526 to 2130837537; 2130837642 and 2130837643; 2130837930 and 2130837931; the
     * long framework run from 2130837932 to 2130838106; and scattered entries from 2130838134 to
     * 2130838194. Five fields here are blank finals.
     */
    public static final class DrawableIds {
        /**
         * At 2130837504 this is the smallest value in DrawableIds, and app_icon_lite follows at
         * 2130837505. The checkbox fields then jump to 2130837526 and 2130837527.
         */
        public static final int app_icon = 2130837504;
        public static final int app_icon_lite = 2130837505;
        public static final int checkbox_selected = 2130837526;
        public static final int checkbox_unselected = 2130837527;
        /**
         * A blank final set to 2130837529. Together with common_icon_title_more at 2130837530 and
         * the three dm fields below, it makes 2130837529 through 2130837537 contiguous. Nothing in
         * this class holds 2130837528.
         */
        public static final int common_actionbar_logo;
        public static final int common_icon_title_more = 2130837530;
        /**
         * dm_button_pause_bg, dm_button_resume_bg and dm_file_default_icon are blank finals
         * assigned 2130837531, 2130837532 and 2130837533. These sit between the literal
         * common_icon_title_more at 2130837530 and dm_item_bg at 2130837534.
         */
        public static final int dm_button_pause_bg;
        public static final int dm_button_resume_bg;
        public static final int dm_file_default_icon;
        public static final int dm_item_bg = 2130837534;
        public static final int dm_list_item_box = 2130837535;
        public static final int dm_menu_item_box = 2130837536;
        public static final int dm_progressbar_color = 2130837537;
        /**
         * The feed_homepage pair uses 2130837642 and 2130837643, and the follow_tab pair just
         * below uses 2130837930 and 2130837931. The follow_tab pair ends directly before the
         * framework run starts.
         */
        public static final int feed_homepage_normal = 2130837642;
        public static final int feed_homepage_pressed = 2130837643;
        public static final int follow_tab_normal = 2130837930;
        public static final int follow_tab_pressed = 2130837931;
        /**
         * Starts the framework run at 2130837932, one value per line. For example,
         * framework_dialog_bg, 67 lines further down, is 2130837932 + 67 = 2130837999, and
         * framework_window_bg, 174 lines down, is 2130838106.
         */
        public static final int framework_actionbar_bg_dark = 2130837932;
        public static final int framework_actionbar_bg_light = 2130837933;
        public static final int framework_actionbar_shadow = 2130837934;
        public static final int framework_arrow_right = 2130837935;
        public static final int framework_arrow_right_detail = 2130837936;
        public static final int framework_arrow_right_n = 2130837937;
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
        /**
         * The switch fields framework_switch to framework_switch_turn_on hold 2130838069 through
         * 2130838075 in name order. This shows that within the framework run, alphabetical order
         * and numeric order agree.
         */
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
        /**
         * Ends the framework run at 2130838106. The next field, launcher_video_tab_normal, starts
         * again at 2130838134.
         */
        public static final int framework_window_bg = 2130838106;
        public static final int launcher_video_tab_normal = 2130838134;
        public static final int launcher_video_tab_press = 2130838135;
        /**
         * At 2130838137 this lies between launcher_video_tab_press at 2130838135 and
         * settings_bg_choose_avatar_selector at 2130838158. Beyond the framework run, then, the
         * values are not contiguous.
         */
        public static final int push_sdk_notifi_btn_bg = 2130838137;
        public static final int settings_bg_choose_avatar_selector = 2130838158;
        public static final int settings_login_normal = 2130838159;
        public static final int settings_login_pressed = 2130838160;
        public static final int settings_mine_normal = 2130838161;
        public static final int settings_mine_pressed = 2130838162;
        public static final int settings_photo_bg_camera_selector = 2130838163;
        public static final int settings_photo_btn_select_selector = 2130838164;
        public static final int settings_photo_btn_selected = 2130838165;
        public static final int settings_photo_btn_unselected = 2130838166;
        public static final int settings_photo_ic_camera = 2130838167;
        public static final int settings_photo_ic_dir_choose = 2130838168;
        /**
         * A blank final assigned 2130838169 in the static block. That fills the slot between
         * settings_photo_ic_dir_choose at 2130838168 and settings_photo_layout_selector at
         * 2130838170.
         */
        public static final int settings_photo_ic_photo_loading;
        public static final int settings_photo_layout_selector = 2130838170;
        public static final int settings_photo_scrollbar_vertical_thumb = 2130838171;
        public static final int settings_photo_text_indicator_normal = 2130838172;
        public static final int settings_photo_text_indicator_pressed = 2130838173;
        public static final int settings_photo_text_indicator_selector = 2130838174;
        public static final int shadow_bottom = 2130838175;
        public static final int shadow_left = 2130838176;
        public static final int shadow_right = 2130838177;
        public static final int small_video_icon_normal = 2130838180;
        public static final int small_video_icon_press = 2130838181;
        public static final int unread_bg = 2130838192;
        public static final int unread_bg_normal = 2130838193;
        /**
         * At 2130838194 this is the largest value in DrawableIds, after unread_bg at 2130838192
         * and unread_bg_normal at 2130838193.
         */
        public static final int unread_bg_selected = 2130838194;

        static {
            // The five assignments do not depend on one another, so their order inside this block
            // does not affect the result. Each one must stay, or javac reports the matching blank
            // final as not assigned.
            common_actionbar_logo = 2130837529;
            dm_button_pause_bg = 2130837531;
            dm_button_resume_bg = 2130837532;
            dm_file_default_icon = 2130837533;
            settings_photo_ic_photo_loading = 2130838169;
        }
    }

    /**
     * Layout identifiers, with ten blank finals. The dm fields take 2130903051 to 2130903055, all
     * set in the static block. The framework fields run from 2130903157 to 2130903212. The push
     * fields take 2130903221 to 2130903224. The settings fields take 2130903233 to 2130903238, and
     * only the stub at 2130903235 is written on its own line.
     */
    public static final class LayoutIds {
        /**
         * The five dm fields declared here receive consecutive values in the static block, from
         * 2130903051 for dm_down_dialog_message to 2130903055 for dm_down_task_adapter. These are
         * the lowest values in LayoutIds.
         */
        public static final int dm_down_dialog_message;
        public static final int dm_down_list;
        public static final int dm_down_list_group;
        public static final int dm_down_list_group_head;
        public static final int dm_down_task_adapter;
        /**
         * The aligned padding is formatting only. The framework run goes up by one per line from
         * 2130903157. For example, framework_preference, 21 lines down, is 2130903157 + 21 =
         * 2130903178.
         */
        public static final int framework_action_bar_divider             = 2130903157;
        public static final int framework_action_bar_icon_button         = 2130903158;
        public static final int framework_action_bar_text_button         = 2130903159;
        public static final int framework_action_bar_title_button        = 2130903160;
        public static final int framework_alert_dialog                   = 2130903161;
        public static final int framework_alert_dialog_bottom            = 2130903162;
        public static final int framework_alert_dialog_custom_transparent= 2130903163;
        public static final int framework_bltoast_layout                 = 2130903164;
        public static final int framework_bottom_bar_button              = 2130903165;
        public static final int framework_bottom_bar_menu                = 2130903166;
        public static final int framework_bottom_bar_menu_item           = 2130903167;
        public static final int framework_compact_menu_button            = 2130903168;
        public static final int framework_compact_menu_divider           = 2130903169;
        public static final int framework_context_menu_button            = 2130903170;
        public static final int framework_context_menu_divider           = 2130903171;
        public static final int framework_dm_notification                = 2130903172;
        public static final int framework_fragment_activity              = 2130903173;
        public static final int framework_fragmentactivity               = 2130903174;
        public static final int framework_list_content                   = 2130903175;
        public static final int framework_notification_service           = 2130903176;
        public static final int framework_notification_service_item      = 2130903177;
        public static final int framework_preference                     = 2130903178;
        public static final int framework_preference_arrow               = 2130903179;
        public static final int framework_preference_button              = 2130903180;
        public static final int framework_preference_category            = 2130903181;
        public static final int framework_preference_child               = 2130903182;
        public static final int framework_preference_dialog_edittext     = 2130903183;
        public static final int framework_preference_information         = 2130903184;
        public static final int framework_preference_list_content        = 2130903185;
        public static final int framework_preference_list_content_single = 2130903186;
        public static final int framework_preference_list_fragment       = 2130903187;
        public static final int framework_preference_progress_category   = 2130903188;
        public static final int framework_preference_radio               = 2130903189;
        public static final int framework_preference_radiobutton         = 2130903190;
        public static final int framework_preference_ringtone            = 2130903191;
        public static final int framework_preference_slider              = 2130903192;
        public static final int framework_preference_text                = 2130903193;
        public static final int framework_preference_value               = 2130903194;
        public static final int framework_preference_widget_ad           = 2130903195;
        public static final int framework_preference_widget_checkbox     = 2130903196;
        public static final int framework_preference_widget_switch       = 2130903197;
        public static final int framework_progress_dialog                = 2130903198;
        /**
         * The three framework_push_sdk fields hold 2130903199 to 2130903201. The push_sdk fields
         * further down hold different values, 2130903221 onward, so the two sets are separate
         * identifiers and not aliases.
         */
        public static final int framework_push_sdk_noti_img              = 2130903199;
        public static final int framework_push_sdk_noti_txt              = 2130903200;
        public static final int framework_push_sdk_noti_txt_big          = 2130903201;
        public static final int framework_resource_tip                   = 2130903202;
        public static final int framework_select_dialog                  = 2130903203;
        public static final int framework_select_dialog_item             = 2130903204;
        public static final int framework_select_dialog_multichoice      = 2130903205;
        public static final int framework_select_dialog_singlechoice     = 2130903206;
        public static final int framework_simple_dropdown_hint           = 2130903207;
        public static final int framework_tab_activity                   = 2130903208;
        public static final int framework_tab_item                       = 2130903209;
        public static final int framework_top_tab_activity               = 2130903210;
        public static final int framework_top_tab_item                   = 2130903211;
        /**
         * Ends the framework run at 2130903212. The push_sdk fields below resume at 2130903221.
         */
        public static final int framework_webview_activity               = 2130903212;
        public static final int push_sdk_noti_img                      = 2130903221;
        public static final int push_sdk_noti_txt                      = 2130903222;
        public static final int push_sdk_noti_txt_big                  = 2130903223;
        /**
         * At 2130903224 this is a push_sdk value with no framework-prefixed counterpart. The three
         * push_sdk fields above it pair by name with the framework_push_sdk fields, but their
         * values differ.
         */
        public static final int push_sdk_noti_txt_wide_icon            = 2130903224;
        /**
         * settings_crop_image is a blank final assigned 2130903233. It begins the settings block,
         * which runs to 2130903238.
         */
        public static final int settings_crop_image;
        public static final int settings_photo_activity_photo_picker;
        /**
         * The only settings field here that carries its literal, 2130903235, on the declaration
         * line. It is a compile-time constant, while the five settings fields around it are read
         * from their fields at run time.
         */
        public static final int settings_photo_fload_list_layout_stub = 2130903235;
        public static final int settings_photo_item_camera_layout;
        public static final int settings_photo_item_floder_layout;
        public static final int settings_photo_item_photo_layout;

        static {
            // Runs during LayoutIds initialization. It assigns the five dm values 2130903051 to
            // 2130903055 in declaration order and then the settings values.
            dm_down_dialog_message = 2130903051;
            dm_down_list = 2130903052;
            dm_down_list_group = 2130903053;
            dm_down_list_group_head = 2130903054;
            dm_down_task_adapter = 2130903055;
            // The settings assignments skip 2130903235 because
            // settings_photo_fload_list_layout_stub already holds that literal. The last three go
            // on to 2130903236, 2130903237 and 2130903238.
            settings_crop_image = 2130903233;
            settings_photo_activity_photo_picker = 2130903234;
            settings_photo_item_camera_layout = 2130903236;
            settings_photo_item_floder_layout = 2130903237;
            settings_photo_item_photo_layout = 2130903238;
        }
    }

    /**
     * String identifiers. The download group interleaves two kinds of field:
     * download_apk_file_select_all, download_delete_file and download_file_delete carry literals
     * (2131558513, 2131558517, 2131558522), while the other seventeen take values from 2131558511
     * to 2131558530 in the static block. The framework fields hold the lowest values here.
     */
    public static final class StringIds {
        /**
         * At 2131558503 this is followed by dm_status_failed at 2131558505. No field in StringIds
         * holds 2131558504.
         */
        public static final int check_upgrade_progress_dialog = 2131558503;
        /**
         * The dm_status fields run from 2131558505 to 2131558510. The static-block value for
         * download_alert_network then continues the count at 2131558511.
         */
        public static final int dm_status_failed = 2131558505;
        public static final int dm_status_insufficient_space_error = 2131558506;
        public static final int dm_status_order = 2131558507;
        public static final int dm_status_paused = 2131558508;
        public static final int dm_status_pending = 2131558509;
        public static final int dm_status_running = 2131558510;
        /**
         * A blank final assigned 2131558511. Because it is not a constant expression, a switch
         * over string identifiers cannot use it as a case label. The literal fields such as
         * download_delete_file can be used that way.
         */
        public static final int download_alert_network;
        public static final int download_apk_file_notfound;
        /**
         * Carries 2131558513 on its own line, between download_apk_file_notfound at 2131558512 and
         * download_cancel_list at 2131558514, both of which the static block assigns. Such
         * neighbours differ in whether javac inlines them.
         */
        public static final int download_apk_file_select_all = 2131558513;
        public static final int download_cancel_list;
        public static final int download_complete_notification;
        public static final int download_continu_file;
        public static final int download_delete_file = 2131558517;
        public static final int download_dialog_warm_prompt;
        public static final int download_edit_list;
        public static final int download_failed;
        public static final int download_failed_storage;
        public static final int download_file_delete = 2131558522;
        public static final int download_file_manager;
        public static final int download_newwork_failed;
        public static final int download_operation_frequent;
        public static final int download_pause_file;
        public static final int download_paused_file;
        public static final int download_running_file;
        public static final int download_waited_file;
        public static final int download_waiting;
        /**
         * The framework fields hold 2131558400 to 2131558408, the smallest values in StringIds,
         * even though they are listed after the download fields. The listing follows names, not
         * numbers.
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
        /**
         * push_dlg_conent_download and push_dlg_title_download continue the framework numbering at
         * 2131558409 and 2131558410. The name is used here exactly as written.
         */
        public static final int push_dlg_conent_download = 2131558409;
        public static final int push_dlg_title_download = 2131558410;
        /**
         * The settings_photo blank finals are assigned 2131558739 through 2131558749, except
         * 2131558748. That value belongs to the literal settings_photo_take_photo.
         */
        public static final int settings_photo_all_photo;
        public static final int settings_photo_choose_photo;
        public static final int settings_photo_commit_num;
        public static final int settings_photo_loading_photos;
        public static final int settings_photo_msg_maxi_capacity;
        public static final int settings_photo_msg_no_camera;
        public static final int settings_photo_no_sdcard;
        public static final int settings_photo_photos_num;
        public static final int settings_photo_set_avatar;
        /**
         * Carries 2131558748 directly, between the static-block values 2131558747 for
         * settings_photo_set_avatar and 2131558749 for settings_photo_use_crop.
         */
        public static final int settings_photo_take_photo = 2131558748;
        public static final int settings_photo_use_crop;
        /**
         * settings_version_is_latest and settings_version_network_error take 2131558754 and
         * 2131558755. toast_no_new_version and the upgrade fields then run from 2131558770 to
         * 2131558775, the largest values in this class.
         */
        public static final int settings_version_is_latest = 2131558754;
        public static final int settings_version_network_error = 2131558755;
        public static final int toast_no_new_version = 2131558770;
        public static final int upgrade_dialog_title = 2131558771;
        public static final int upgrade_forced_for_default = 2131558772;
        public static final int upgrade_forced_for_now = 2131558773;
        public static final int upgrade_forced_for_wifi = 2131558774;
        public static final int upgrade_phone_card_not_exist = 2131558775;

        static {
            // Assigns twenty-seven blank finals: seventeen download fields from 2131558511 to
            // 2131558530, skipping the three literal values, and ten settings_photo fields. None
            // of these assignments reads another field, so their order inside the block does not
            // matter.
            download_alert_network = 2131558511;
            download_apk_file_notfound = 2131558512;
            download_cancel_list = 2131558514;
            download_complete_notification = 2131558515;
            download_continu_file = 2131558516;
            download_dialog_warm_prompt = 2131558518;
            download_edit_list = 2131558519;
            download_failed = 2131558520;
            download_failed_storage = 2131558521;
            download_file_manager = 2131558523;
            download_newwork_failed = 2131558524;
            download_operation_frequent = 2131558525;
            download_pause_file = 2131558526;
            download_paused_file = 2131558527;
            download_running_file = 2131558528;
            download_waited_file = 2131558529;
            download_waiting = 2131558530;
            // The settings_photo assignments give consecutive values from 2131558739 to
            // 2131558747. They then jump over 2131558748 to finish with settings_photo_use_crop at
            // 2131558749.
            settings_photo_all_photo = 2131558739;
            settings_photo_choose_photo = 2131558740;
            settings_photo_commit_num = 2131558741;
            settings_photo_loading_photos = 2131558742;
            settings_photo_msg_maxi_capacity = 2131558743;
            settings_photo_msg_no_camera = 2131558744;
            settings_photo_no_sdcard = 2131558745;
            settings_photo_photos_num = 2131558746;
            settings_photo_set_avatar = 2131558747;
            settings_photo_use_crop = 2131558749;
        }
    }

    /**
     * View identifiers, with thirty-one blank finals, more than any other nested class here.
     * Several contiguous clusters are assigned entirely or mostly in the static block, while other
     * clusters are all literal. Values start at 2131623936 with actionbottombar and reach
     * 2131624642 with checkmark.
     */
    public static final class ViewIds {
        /**
         * The first cluster runs from 2131623936 to 2131623956 in name order. It passes through
         * the gap at 2131623949 to 2131623951, which no field in this class holds, between
         * buttonPanel and contentPanel.
         */
        public static final int actionbottombar = 2131623936;
        public static final int actiontopbar = 2131623937;
        public static final int alertTitle = 2131623938;
        /**
         * At 2131624065 this value is far from its alphabetical neighbour all_container at
         * 2131623939. It belongs with none, strong, weak, center, restart and reverse, which
         * together cover 2131624060 to 2131624066.
         */
        public static final int all = 2131624065;
        public static final int all_container = 2131623939;
        public static final int android_switchWidget = 2131623940;
        public static final int body_container = 2131623941;
        public static final int body_content = 2131623942;
        /**
         * bottom, left, right and top hold 2131624049, 2131624050, 2131624051 and 2131624052.
         * Sorted by name they appear apart, but numerically they form one consecutive block.
         */
        public static final int bottom = 2131624049;
        public static final int bottom_divider = 2131623943;
        /**
         * bottom_tab_bar carries the literal 2131624628. It sits inside the range 2131624626 to
         * 2131624642, which the static block fills for the photo and floder fields, and it is the
         * only literal in that range.
         */
        public static final int bottom_tab_bar = 2131624628;
        public static final int bottombar_container = 2131623944;
        public static final int button1 = 2131623945;
        public static final int button2 = 2131623946;
        public static final int button3 = 2131623947;
        public static final int buttonPanel = 2131623948;
        public static final int center = 2131624066;
        /**
         * checkmark is a blank final assigned 2131624642, the largest value in ViewIds. It closes
         * the range that clip opens at 2131624626.
         */
        public static final int checkmark;
        public static final int clip;
        public static final int contentPanel = 2131623952;
        public static final int customPanel = 2131623953;
        public static final int custom_panel = 2131623954;
        public static final int dim_layout;
        /**
         * This divider, 2131623955, is a different identifier from ColorIds.divider at 2131361796.
         * The shared simple name means callers must qualify it.
         */
        public static final int divider = 2131623955;
        public static final int dividerLine;
        /**
         * The dm fields, together with tv_alert, the three load fields and explistview, are all
         * blank finals. The static block gives them the contiguous values 2131624142 to
         * 2131624156, so none of that range is inlined into readers.
         */
        public static final int dm_app_icon;
        public static final int dm_app_name;
        public static final int dm_btn_swch;
        public static final int dm_cb_item;
        public static final int dm_down_size;
        public static final int dm_down_speed;
        public static final int dm_fl_swch;
        public static final int dm_progress_bar;
        public static final int dm_tv_load_count;
        public static final int dm_tv_load_group;
        public static final int edittext_container = 2131623956;
        /**
         * explistview is assigned 2131624146, placed between load_deselect_all at 2131624145 and
         * dm_tv_load_group at 2131624147.
         */
        public static final int explistview;
        /**
         * floder_name, floder_stub and the other photo and floder view fields are blank finals
         * with values from 2131624626 to 2131624642. The static block interleaves them in an order
         * that does not follow the names. For example, floder_name is 2131624629 and floder_stub
         * is 2131624631.
         */
        public static final int floder_name;
        public static final int floder_stub;
        public static final int fragment_container = 2131624000;
        public static final int icon = 2131624001;
        /**
         * imageView and main_content_view take 2131624551 and 2131624552. The scroll indicators
         * below hold 2131624549 and 2131624550, so the four form one run.
         */
        public static final int imageView = 2131624551;
        public static final int imageview_floder_img;
        public static final int imageview_floder_select;
        public static final int imageview_photo;
        public static final int internalEmpty = 2131624002;
        public static final int item_touch_helper_previous_elevation = 2131624003;
        /**
         * iv_logo at 2131624567 begins a contiguous run to 2131624583 that includes every push
         * field below. push_layout_logo is 2131624568 and push_iv_logo is 2131624569.
         */
        public static final int iv_logo = 2131624567;
        public static final int left = 2131624050;
        public static final int left_fragment_container = 2131624004;
        public static final int left_icon = 2131624005;
        public static final int listContainer = 2131624006;
        public static final int listview_floder;
        public static final int load_checkbox_select;
        public static final int load_deselect_all;
        public static final int load_selection_menu;
        /**
         * At 2131624007 this value lies inside the literal run from fragment_container at
         * 2131624000 to progresstext at 2131624017, even though the fields of that run are spread
         * across the alphabetical listing.
         */
        public static final int lottie_layer_name = 2131624007;
        public static final int main_content_view = 2131624552;
        public static final int mask;
        public static final int menu_icon = 2131624008;
        public static final int menu_title = 2131624009;
        public static final int message = 2131624010;
        /**
         * none, strong and weak hold 2131624062, 2131624063 and 2131624064. Together with restart,
         * reverse, all and center they make the run 2131624060 to 2131624066.
         */
        public static final int none = 2131624062;
        public static final int parentPanel = 2131624011;
        public static final int photo_gridview;
        public static final int photo_num;
        public static final int progress = 2131624012;
        public static final int progressContainer = 2131624013;
        public static final int progress_icon = 2131624014;
        public static final int progress_text = 2131624015;
        public static final int progressbar = 2131624016;
        public static final int progresstext = 2131624017;
        /**
         * push_btn is 2131624579, between push_layout_btn at 2131624578 and push_tv_content at
         * 2131624580. Within the push run the numeric order follows a different sequence from the
         * alphabetical one.
         */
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
        /**
         * push_wide_icon takes 2131624581. The run closes with push_tv_title_icon at 2131624582
         * and push_tv_time at 2131624583.
         */
        public static final int push_wide_icon = 2131624581;
        public static final int restart = 2131624060;
        public static final int reverse = 2131624061;
        public static final int right = 2131624051;
        /**
         * right_arrow, right_icon and right_value take 2131624020 to 2131624022. No field in this
         * class holds 2131624018 or 2131624019, which lie between progresstext at 2131624017 and
         * this group.
         */
        public static final int right_arrow = 2131624020;
        public static final int right_icon = 2131624021;
        public static final int right_value = 2131624022;
        public static final int scanning_progress = 2131624023;
        public static final int scrollIndicatorDown = 2131624550;
        public static final int scrollIndicatorUp = 2131624549;
        public static final int scrollView = 2131624024;
        /**
         * seekbar is 2131624026. No field in this class holds 2131624025, which lies between
         * scrollView at 2131624024 and seekbar.
         */
        public static final int seekbar = 2131624026;
        public static final int select_dialog_listview = 2131624027;
        public static final int strong = 2131624063;
        public static final int tab_container = 2131624028;
        public static final int tab_image = 2131624029;
        public static final int tab_text = 2131624030;
        public static final int tab_text_unread = 2131624031;
        public static final int tab_text_unread_dot = 2131624032;
        public static final int tabbar = 2131624033;
        public static final int textview_floder_name;
        public static final int textview_photo_num;
        public static final int tips = 2131624034;
        public static final int tips_icon = 2131624035;
        public static final int tips_text = 2131624036;
        public static final int title_panel = 2131624037;
        public static final int title_template = 2131624038;
        public static final int top = 2131624052;
        public static final int topPanel = 2131624039;
        public static final int top_divider = 2131624040;
        /**
         * topbar_container at 2131624048 comes directly before bottom at 2131624049. No field in
         * this class holds 2131624041 to 2131624047, which lie after top_divider at 2131624040.
         */
        public static final int topbar_container = 2131624048;
        public static final int tv_alert;
        public static final int weak = 2131624064;
        public static final int wrap_layout;

        static {
            // Runs during ViewIds initialization, triggered by the first read of any of the
            // thirty-one blank finals. The first read of a literal field such as actionbottombar
            // does not trigger it, because that value was copied into the reader by javac.
            checkmark = 2131624642;
            clip = 2131624626;
            dim_layout = 2131624632;
            dividerLine = 2131624638;
            dm_app_icon = 2131624150;
            dm_app_name = 2131624153;
            dm_btn_swch = 2131624152;
            dm_cb_item = 2131624149;
            dm_down_size = 2131624156;
            dm_down_speed = 2131624155;
            dm_fl_swch = 2131624151;
            dm_progress_bar = 2131624154;
            dm_tv_load_count = 2131624148;
            dm_tv_load_group = 2131624147;
            explistview = 2131624146;
            // Assigns floder_name 2131624629 and floder_stub 2131624631. photo_num, assigned
            // further down, takes 2131624630 between them, so the values are interleaved rather
            // than in name order.
            floder_name = 2131624629;
            floder_stub = 2131624631;
            imageview_floder_img = 2131624634;
            imageview_floder_select = 2131624637;
            imageview_photo = 2131624640;
            listview_floder = 2131624633;
            // The three load fields take 2131624143 to 2131624145. Only tv_alert, assigned last at
            // 2131624142, sits below them in the 2131624142 to 2131624156 range.
            load_checkbox_select = 2131624144;
            load_deselect_all = 2131624145;
            load_selection_menu = 2131624143;
            mask = 2131624641;
            photo_gridview = 2131624627;
            photo_num = 2131624630;
            textview_floder_name = 2131624635;
            textview_photo_num = 2131624636;
            tv_alert = 2131624142;
            // The final assignment, wrap_layout at 2131624639. Omitting any of the thirty-one
            // statements in this block is a compile error, because each blank static final in
            // ViewIds must be definitely assigned here.
            wrap_layout = 2131624639;
        }
    }
}
