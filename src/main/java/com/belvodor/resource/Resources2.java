/*
 * Holds fixed int identifiers, grouped by kind into nested classes, so other code can name each
 * item by a constant instead of a raw number. Within each group except Styleable, every value
 * shares one upper 16-bit prefix, such as 0x7f05 for Anim, 0x7f01 for Attr and 0x7f02 for
 * Drawable2. No two of these groups share a prefix, so a value's group can be told from its high
 * bits. Styleable ties the groups together. Each of its int[] arrays lists Attr values in
 * ascending order, and each of its index constants gives the position of one such value in the
 * array whose name it starts with. No methods are declared and no call order applies.
 */
package com.belvodor.resource;

/**
 * Serves only as a namespace for the nested classes. The same simple name can appear in two of
 * them with different values: shadow_left is 0x7f01009e in Attr but 0x7f0202a0 in Drawable2. A
 * reference must therefore always be qualified by its nested class, or it will silently pick up
 * the wrong number.
 */
public final class Resources2
{

    /**
     * Eight values numbered consecutively from 0x7f050000 to 0x7f050007. They come in pairs, where
     * each name with the _no_alpha suffix holds the value one above its plain twin. For example,
     * framework_fragment_slide_left_enter is 0x7f050000 and its _no_alpha form is 0x7f050001.
     */
    public static final class Anim
    {

        /**
         * Every int field in these groups is static final with a constant initializer, so the Java
         * compiler copies its value into each class that reads it. A changed value only reaches
         * callers that are recompiled. Because each field is a constant expression, it can also be
         * used as a case label in a switch statement.
         */
        public static final int framework_fragment_slide_left_enter = 0x7f050000;
        public static final int framework_fragment_slide_left_enter_no_alpha = 0x7f050001;
        /**
         * The exit pair for the left side, 0x7f050002 and 0x7f050003, directly follows the enter
         * pair. As a result, the four left-hand values fill 0x7f050000 through 0x7f050003 with no
         * gap.
         */
        public static final int framework_fragment_slide_left_exit = 0x7f050002;
        public static final int framework_fragment_slide_left_exit_no_alpha = 0x7f050003;
        /**
         * The right-hand set starts at 0x7f050004, one past the last left-hand value. Left and
         * right values therefore never coincide, and a switch over all eight constants compiles
         * without duplicate labels.
         */
        public static final int framework_fragment_slide_right_enter = 0x7f050004;
        public static final int framework_fragment_slide_right_enter_no_alpha = 0x7f050005;
        public static final int framework_fragment_slide_right_exit = 0x7f050006;
        public static final int framework_fragment_slide_right_exit_no_alpha = 0x7f050007;
    }

    /**
     * All values carry the 0x7f01 prefix, but fields are listed by name, not by value, so
     * neighbouring fields are not neighbouring numbers. For example, actionSheetStyle (0x7f010029)
     * is listed before actionSheetTextSize (0x7f010028). Most of these values reappear as elements
     * of the Styleable arrays, which is where their order by value matters.
     */
    public static final class Attr
    {

        /**
         * 0x7f010000 is not an element of any Styleable array, so no Styleable index exists for
         * it. The same holds for alertDialogCenterButtons (0x7f010001), alertDialogStyle
         * (0x7f010002) and the four state_*_h values (0x7f010015 to 0x7f010018).
         */
        public static final int SwipeBackLayoutStyle = 0x7f010000;
        /**
         * Element 0 of Styleable.ActionSheet is this value, which is why
         * Styleable.ActionSheet_actionSheetBackground is 0. The twelve ActionSheet attributes fill
         * 0x7f01001d through 0x7f010028 without gaps, so each one's array position is its value
         * minus 0x7f01001d.
         */
        public static final int actionSheetBackground = 0x7f01001d;
        /**
         * Its position in Styleable.ActionSheet is 0x7f010025 - 0x7f01001d = 8, which matches
         * Styleable.ActionSheet_actionSheetPadding. Changing this value without reordering that
         * array would break the match.
         */
        public static final int actionSheetPadding = 0x7f010025;
        /**
         * This is the sole element of Styleable.ActionSheets, hence index 0 there. It lies one
         * past the ActionSheet run that ends at 0x7f010028 and is not itself part of the
         * ActionSheet array.
         */
        public static final int actionSheetStyle = 0x7f010029;
        /**
         * Last member of the ActionSheet run: 0x7f010028 - 0x7f01001d = 11, the highest
         * ActionSheet index, in a 12-element array.
         */
        public static final int actionSheetTextSize = 0x7f010028;
        public static final int alertDialogCenterButtons = 0x7f010001;
        public static final int alertDialogStyle = 0x7f010002;
        /**
         * Position in Styleable.AlertDialog is 0x7f010031 - 0x7f01002a = 7, matching
         * AlertDialog_bottomBright. The AlertDialog run is gap-free from 0x7f01002a to 0x7f01003a.
         */
        public static final int bottomBright = 0x7f010031;
        /**
         * 0x7f01002d - 0x7f01002a = 3, the value of Styleable.AlertDialog_bottomDark.
         */
        public static final int bottomDark = 0x7f01002d;
        public static final int bottomMedium = 0x7f010032;
        /**
         * The SlidingButton run fills 0x7f010074 through 0x7f01007c. This value's position is 0x7a
         * - 0x74 = 6, matching SlidingButton_buttonBar.
         */
        public static final int buttonBar = 0x7f01007a;
        public static final int buttonBarOff = 0x7f01007b;
        public static final int buttonBarOn = 0x7f01007c;
        /**
         * The lowest value of the SlidingButton run, and so index 0 in Styleable.SlidingButton,
         * even though buttonBar sorts before it by name.
         */
        public static final int buttonFrame = 0x7f010074;
        public static final int buttonMask = 0x7f010079;
        public static final int buttonOffDisable = 0x7f010078;
        public static final int buttonOnDisable = 0x7f010077;
        public static final int buttonSlider = 0x7f010075;
        public static final int buttonSliderPressed = 0x7f010076;
        /**
         * 0x7f01001e - 0x7f01001d = 1, giving ActionSheet_cancelButtonBackground its value of 1.
         */
        public static final int cancelButtonBackground = 0x7f01001e;
        public static final int cancelButtonMarginTop = 0x7f010027;
        public static final int cancelButtonTextColor = 0x7f010023;
        public static final int centerBright = 0x7f010030;
        public static final int centerDark = 0x7f01002c;
        public static final int centerMedium = 0x7f010033;
        /**
         * Last of the five DrawableStates values, 0x7f010043 to 0x7f010047. Its index is 0x47 -
         * 0x43 = 4.
         */
        public static final int children_sequence_state = 0x7f010047;
        /**
         * The SwipeBackLayout run starts at edge_size (0x7f01009c). This value sits at 0x9d - 0x9c
         * = 1, which is SwipeBackLayout_edge_flag.
         */
        public static final int edge_flag = 0x7f01009d;
        /**
         * Lowest value of the SwipeBackLayout run, so it is element 0 of
         * Styleable.SwipeBackLayout.
         */
        public static final int edge_size = 0x7f01009c;
        public static final int fullBright = 0x7f01002e;
        /**
         * The first value of the 17-element AlertDialog run, 0x7f01002a to 0x7f01003a, and
         * therefore AlertDialog_fullDark is 0.
         */
        public static final int fullDark = 0x7f01002a;
        public static final int horizontalProgressLayout = 0x7f01003a;
        /**
         * Despite its generic name, this is one of the AlertDialog run: 0x7f010034 - 0x7f01002a =
         * 10, the value of AlertDialog_layout.
         */
        public static final int layout = 0x7f010034;
        public static final int listItemLayout = 0x7f010038;
        public static final int listLayout = 0x7f010035;
        /**
         * The MySwitch run fills 0x7f010063 to 0x7f010066. This value's position is 0x65 - 0x63 =
         * 2, matching MySwitch_ms_switchMinWidth.
         */
        public static final int ms_switchMinWidth = 0x7f010065;
        public static final int ms_switchPadding = 0x7f010066;
        public static final int ms_thumb = 0x7f010063;
        public static final int ms_track = 0x7f010064;
        public static final int multiChoiceItemLayout = 0x7f010036;
        public static final int otherButtonBottomBackground = 0x7f010021;
        public static final int otherButtonMiddleBackground = 0x7f010020;
        public static final int otherButtonSingleBackground = 0x7f010022;
        public static final int otherButtonSpacing = 0x7f010026;
        public static final int otherButtonTextColor = 0x7f010024;
        public static final int otherButtonTopBackground = 0x7f01001f;
        /**
         * Follows directly after the AlertDialog run ends at 0x7f01003a, and heads the two-element
         * BLProgressBar array at index 0. progressBarMask is 0x7f01003c at index 1.
         */
        public static final int progressBar = 0x7f01003b;
        public static final int progressBarMask = 0x7f01003c;
        public static final int progressLayout = 0x7f010039;
        /**
         * The sole element of Styleable.FixScaleLayout, so its index FixScaleLayout_scaleRadio is
         * 0.
         */
        public static final int scaleRadio = 0x7f010056;
        /**
         * Highest SwipeBackLayout value: 0xa1 - 0x9c = 5. Its index is the last, even though its
         * name sorts first among the four shadow attributes. Drawable2 also has a field named
         * shadow_bottom, with the different value 0x7f02029f.
         */
        public static final int shadow_bottom = 0x7f0100a1;
        public static final int shadow_left = 0x7f01009e;
        public static final int shadow_right = 0x7f01009f;
        public static final int shadow_top = 0x7f0100a0;
        public static final int singleChoiceItemLayout = 0x7f010037;
        /**
         * DrawableStates uses this value, 0x7f010044, at position 1. It does not use state_first_h
         * (0x7f010015), which belongs to no Styleable array.
         */
        public static final int state_first = 0x7f010044;
        public static final int state_first_h = 0x7f010015;
        public static final int state_last = 0x7f010046;
        public static final int state_last_h = 0x7f010016;
        public static final int state_middle = 0x7f010045;
        public static final int state_middle_h = 0x7f010017;
        /**
         * Lowest of the DrawableStates run, hence index 0, ahead of state_first at 1.
         */
        public static final int state_single = 0x7f010043;
        public static final int state_single_h = 0x7f010018;
        public static final int topBright = 0x7f01002f;
        public static final int topDark = 0x7f01002b;
    }


    /**
     * Values fall into two gap-free runs: 0x7f0a0081 through 0x7f0a00d5, and fifteen values from
     * 0x7f0a010f through 0x7f0a011d. Names without a state suffix, such as framework_button_text,
     * sit in the upper run. Their _disabled, _normal, _pressed and _selected companions sit in the
     * lower run.
     */
    public static final class Color2
    {

        /**
         * First of the upper run. Its four suffixed companions are 0x7f0a0081 to 0x7f0a0084, so
         * names that belong together are far apart numerically.
         */
        public static final int framework_action_bar_text = 0x7f0a010f;
        public static final int framework_action_bar_text_color_disabled = 0x7f0a0081;
        public static final int framework_action_bar_text_color_normal = 0x7f0a0082;
        public static final int framework_action_bar_text_color_pressed = 0x7f0a0083;
        public static final int framework_action_bar_text_color_selected = 0x7f0a0084;
        public static final int framework_alert_dialog_item_color = 0x7f0a0110;
        public static final int framework_black_color = 0x7f0a0085;
        /**
         * Second-to-next in the upper run, 0x7f0a0111, while its four state companions take
         * 0x7f0a0086 through 0x7f0a0089.
         */
        public static final int framework_bottom_bar_text = 0x7f0a0111;
        public static final int framework_bottom_bar_text_color_disabled = 0x7f0a0086;
        public static final int framework_bottom_bar_text_color_normal = 0x7f0a0087;
        public static final int framework_bottom_bar_text_color_pressed = 0x7f0a0088;
        public static final int framework_bottom_bar_text_color_selected = 0x7f0a0089;
        /**
         * The button colours fill 0x7f0a008a through 0x7f0a0090 in name order: negative warn
         * normal and pressed, plain normal, positive warn normal and pressed, plain pressed, then
         * stroke.
         */
        public static final int framework_button_negative_warn_normal_solid_color = 0x7f0a008a;
        public static final int framework_button_negative_warn_pressed_solid_color = 0x7f0a008b;
        public static final int framework_button_normal_solid_color = 0x7f0a008c;
        public static final int framework_button_positive_warn_normal_solid_color = 0x7f0a008d;
        public static final int framework_button_positive_warn_pressed_solid_color = 0x7f0a008e;
        public static final int framework_button_pressed_solid_color = 0x7f0a008f;
        public static final int framework_button_stroke_color = 0x7f0a0090;
        public static final int framework_button_text = 0x7f0a0112;
        public static final int framework_button_text_color_disabled = 0x7f0a0091;
        public static final int framework_button_text_color_normal = 0x7f0a0092;
        public static final int framework_button_text_color_pressed = 0x7f0a0093;
        public static final int framework_button_text_color_selected = 0x7f0a0094;
        /**
         * 0x7f0a0113 in the upper run; its state companions follow the plain button text colours
         * at 0x7f0a0095 through 0x7f0a0098.
         */
        public static final int framework_button_warn_text = 0x7f0a0113;
        public static final int framework_button_warn_text_color_disabled = 0x7f0a0095;
        public static final int framework_button_warn_text_color_normal = 0x7f0a0096;
        public static final int framework_button_warn_text_color_pressed = 0x7f0a0097;
        public static final int framework_button_warn_text_color_selected = 0x7f0a0098;
        public static final int framework_cs_green_color = 0x7f0a0099;
        public static final int framework_cs_red_color = 0x7f0a009a;
        public static final int framework_desciption_color = 0x7f0a009b;
        public static final int framework_dialog_bg_color = 0x7f0a009c;
        public static final int framework_dialog_btn_bg_color = 0x7f0a009d;
        public static final int framework_dialog_list_view_divider_color = 0x7f0a009e;
        public static final int framework_dialog_list_view_item_normal_checked_color = 0x7f0a009f;
        public static final int framework_dialog_list_view_item_normal_color = 0x7f0a00a0;
        public static final int framework_dialog_list_view_item_pressed_checked_color = 0x7f0a00a1;
        public static final int framework_dialog_list_view_item_pressed_color = 0x7f0a00a2;
        public static final int framework_dialog_message_color = 0x7f0a00a3;
        /**
         * One of the few upper-run names without suffixed companions in this group, at 0x7f0a0114
         * between framework_button_warn_text and framework_list_primary_text.
         */
        public static final int framework_dialog_positive_button_text = 0x7f0a0114;
        public static final int framework_dialog_title_color = 0x7f0a00a4;
        public static final int framework_green_color = 0x7f0a00a5;
        public static final int framework_important_color = 0x7f0a00a6;
        public static final int framework_list_fragment_tips_text_color = 0x7f0a00a7;
        /**
         * Lower-run companions for the list text colours come in five states here: checked,
         * disabled, normal, pressed and selected. For example, 0x7f0a00a8 to 0x7f0a00ac belong to
         * the primary list text.
         */
        public static final int framework_list_primary_text = 0x7f0a0115;
        public static final int framework_list_primary_text_color_checked = 0x7f0a00a8;
        public static final int framework_list_primary_text_color_disabled = 0x7f0a00a9;
        public static final int framework_list_primary_text_color_normal = 0x7f0a00aa;
        public static final int framework_list_primary_text_color_pressed = 0x7f0a00ab;
        public static final int framework_list_primary_text_color_selected = 0x7f0a00ac;
        public static final int framework_list_secondary_text = 0x7f0a0116;
        public static final int framework_list_secondary_text_color_checked = 0x7f0a00ad;
        public static final int framework_list_secondary_text_color_disabled = 0x7f0a00ae;
        public static final int framework_list_secondary_text_color_normal = 0x7f0a00af;
        public static final int framework_list_secondary_text_color_pressed = 0x7f0a00b0;
        public static final int framework_list_secondary_text_color_selected = 0x7f0a00b1;
        public static final int framework_list_view_divider_color = 0x7f0a00b2;
        public static final int framework_preference_category_text_color = 0x7f0a00b3;
        /**
         * The preference text colours have only three suffixed companions each, disabled, normal
         * and pressed: 0x7f0a00b4 to 0x7f0a00b6 for primary and 0x7f0a00b7 to 0x7f0a00b9 for
         * secondary.
         */
        public static final int framework_preference_primary_text = 0x7f0a0117;
        public static final int framework_preference_primary_text_color_disabled = 0x7f0a00b4;
        public static final int framework_preference_primary_text_color_normal = 0x7f0a00b5;
        public static final int framework_preference_primary_text_color_pressed = 0x7f0a00b6;
        public static final int framework_preference_secondary_text = 0x7f0a0118;
        public static final int framework_preference_secondary_text_color_disabled = 0x7f0a00b7;
        public static final int framework_preference_secondary_text_color_normal = 0x7f0a00b8;
        public static final int framework_preference_secondary_text_color_pressed = 0x7f0a00b9;
        public static final int framework_primary_color = 0x7f0a00ba;
        public static final int framework_primary_text = 0x7f0a0119;
        public static final int framework_primary_text_checked_color = 0x7f0a00bb;
        public static final int framework_primary_text_disabled_color = 0x7f0a00bc;
        public static final int framework_primary_text_normal_color = 0x7f0a00bd;
        public static final int framework_primary_text_pressed_color = 0x7f0a00be;
        public static final int framework_primary_text_selected_color = 0x7f0a00bf;
        public static final int framework_secondary_text = 0x7f0a011a;
        public static final int framework_secondary_text_checked_color = 0x7f0a00c0;
        public static final int framework_secondary_text_disabled_color = 0x7f0a00c1;
        public static final int framework_secondary_text_normal_color = 0x7f0a00c2;
        public static final int framework_secondary_text_pressed_color = 0x7f0a00c3;
        public static final int framework_secondary_text_selected_color = 0x7f0a00c4;
        public static final int framework_statusbar_color = 0x7f0a00c5;
        public static final int framework_stroke_color = 0x7f0a00c6;
        public static final int framework_tab_bg_color = 0x7f0a00c7;
        public static final int framework_tab_bg_color_line = 0x7f0a00c8;
        public static final int framework_tab_text = 0x7f0a011b;
        public static final int framework_tab_text_color_disabled = 0x7f0a00c9;
        public static final int framework_tab_text_color_normal = 0x7f0a00ca;
        public static final int framework_tab_text_color_pressed = 0x7f0a00cb;
        public static final int framework_tab_text_color_selected = 0x7f0a00cc;
        /**
         * Along with framework_title_color_white at 0x7f0a011d, this ends the upper run.
         * 0x7f0a011d - 0x7f0a010f + 1 = 15 values.
         */
        public static final int framework_tab_title_color_white = 0x7f0a011c;
        public static final int framework_text_color_disable = 0x7f0a00cd;
        public static final int framework_text_color_hint = 0x7f0a00ce;
        public static final int framework_text_editor_bg_color = 0x7f0a00cf;
        public static final int framework_title_bar_color = 0x7f0a00d0;
        public static final int framework_title_color_white = 0x7f0a011d;
        public static final int framework_translucent = 0x7f0a00d1;
        public static final int framework_transparent = 0x7f0a00d2;
        public static final int framework_transparent_title_bar_color = 0x7f0a00d3;
        public static final int framework_white_color = 0x7f0a00d4;
        /**
         * Last of the lower run. With 0x7f0a0081 as its first, that run holds 0xd5 - 0x81 + 1 = 85
         * values.
         */
        public static final int framework_window_background = 0x7f0a00d5;
    }

    /**
     * Values 0x7f100000 through 0x7f10008e are consecutive, 143 in all, and one more,
     * dialog_activity_anim, lies apart at 0x7f10009c. Fields are listed in name order, which
     * differs from value order in places, so a field's value cannot be inferred from its
     * neighbours.
     */
    public static final class Style
    {

        /**
         * The lowest value in this group, 0x7f100000.
         */
        public static final int BL = 0x7f100000;
        public static final int BL_AlertDialog = 0x7f100001;
        public static final int BL_AlertDialog_GlobalAction = 0x7f100002;
        public static final int BL_Animation = 0x7f100003;
        public static final int BL_Animation_Activity = 0x7f100004;
        public static final int BL_Animation_Activity_Slide = 0x7f100005;
        public static final int BL_Animation_Activity_Slide_Translucent = 0x7f100006;
        public static final int BL_Animation_Dialog = 0x7f100007;
        public static final int BL_Animation_Menu = 0x7f100008;
        public static final int BL_Animation_Notification = 0x7f100009;
        public static final int BL_Animation_VolumePanel = 0x7f10000a;
        public static final int BL_Animation_ZoomButtons = 0x7f10000b;
        public static final int BL_Preference = 0x7f10000c;
        public static final int BL_Preference_Category = 0x7f10000d;
        public static final int BL_Preference_CheckBoxPreference = 0x7f10000e;
        public static final int BL_Preference_DialogPreference = 0x7f10000f;
        public static final int BL_Preference_DialogPreference_EditTextPreference = 0x7f100010;
        public static final int BL_Preference_DialogPreference_YesNoPreference = 0x7f100011;
        public static final int BL_Preference_Information = 0x7f100012;
        public static final int BL_Preference_PreferenceScreen = 0x7f100013;
        public static final int BL_Preference_RingtonePreference = 0x7f100014;
        public static final int BL_Preference_SwitchPreference = 0x7f100015;
        public static final int BL_SwipeBackLayout = 0x7f100016;
        public static final int BL_TextAppearance = 0x7f100017;
        public static final int BL_TextAppearance_BottomBarIcon = 0x7f100018;
        public static final int BL_TextAppearance_Button = 0x7f100019;
        public static final int BL_TextAppearance_Button_Warn = 0x7f10001a;
        public static final int BL_TextAppearance_Default = 0x7f10001b;
        public static final int BL_TextAppearance_DialogTitle = 0x7f10001c;
        public static final int BL_TextAppearance_EditMode = 0x7f10001d;
        public static final int BL_TextAppearance_EditMode_Button = 0x7f10001e;
        public static final int BL_TextAppearance_EditText = 0x7f10001f;
        public static final int BL_TextAppearance_ExpandableListView = 0x7f100020;
        public static final int BL_TextAppearance_ExpandableListView_GroupItem = 0x7f100021;
        public static final int BL_TextAppearance_Inverse = 0x7f100022;
        public static final int BL_TextAppearance_Label = 0x7f100023;
        public static final int BL_TextAppearance_Large = 0x7f100024;
        public static final int BL_TextAppearance_Large_Inverse = 0x7f100025;
        public static final int BL_TextAppearance_List = 0x7f100026;
        public static final int BL_TextAppearance_List_Primary = 0x7f100027;
        public static final int BL_TextAppearance_List_Secondary = 0x7f100028;
        public static final int BL_TextAppearance_List_Secondary_Preference = 0x7f100029;
        public static final int BL_TextAppearance_Medium = 0x7f10002a;
        public static final int BL_TextAppearance_Medium_Inverse = 0x7f10002b;
        public static final int BL_TextAppearance_MenuList = 0x7f10002c;
        public static final int BL_TextAppearance_PreferenceCategory = 0x7f10002d;
        public static final int BL_TextAppearance_PreferenceList = 0x7f10002e;
        public static final int BL_TextAppearance_ProgressDialogMessage = 0x7f10002f;
        public static final int BL_TextAppearance_Small = 0x7f100030;
        public static final int BL_TextAppearance_Small_Inverse = 0x7f100031;
        public static final int BL_TextAppearance_TabIndicator = 0x7f100032;
        public static final int BL_TextAppearance_Title = 0x7f100033;
        /**
         * Out of value order: 0x7f100038 is listed between 0x7f100033 and 0x7f100034. The four
         * Title_* entries that follow take 0x7f100034 through 0x7f100037.
         */
        public static final int BL_TextAppearance_TitleDefault = 0x7f100038;
        public static final int BL_TextAppearance_TitleDefault_Bold = 0x7f100039;
        public static final int BL_TextAppearance_Title_Large = 0x7f100034;
        public static final int BL_TextAppearance_Title_Large_Secondary = 0x7f100035;
        public static final int BL_TextAppearance_Title_Medium = 0x7f100036;
        public static final int BL_TextAppearance_Title_Medium_Secondary = 0x7f100037;
        /**
         * Values resume in sequence at 0x7f10003a, one past TitleDefault_Bold at 0x7f100039.
         */
        public static final int BL_Theme = 0x7f10003a;
        public static final int BL_Theme_IconPanel = 0x7f10003b;
        public static final int BL_Theme_Light = 0x7f10003c;
        public static final int BL_Theme_Light_ActionBar = 0x7f10003d;
        /**
         * Listed before ActionBar_NoTitle but holds the higher value, 0x7f10003f against
         * 0x7f10003e.
         */
        public static final int BL_Theme_Light_ActionBarMovable = 0x7f10003f;
        public static final int BL_Theme_Light_ActionBar_NoTitle = 0x7f10003e;
        public static final int BL_Theme_Light_CompactMenu = 0x7f100040;
        public static final int BL_Theme_Light_CustomDialog = 0x7f100041;
        public static final int BL_Theme_Light_Dialog = 0x7f100042;
        public static final int BL_Theme_Light_Dialog_Alert = 0x7f100043;
        public static final int BL_Theme_Light_Dialog_Alert_Bottom = 0x7f100044;
        public static final int BL_Theme_Light_Dialog_Alert_GlobalAction = 0x7f100045;
        public static final int BL_Theme_Light_Dialog_Alert_Transparent = 0x7f100046;
        public static final int BL_Theme_Light_Dialog_Alert_Transparent_Custom = 0x7f100047;
        public static final int BL_Theme_Light_Dialog_MinWidth = 0x7f100048;
        public static final int BL_Theme_Light_Dialog_NoTitle = 0x7f100049;
        public static final int BL_Theme_Light_Dialog_NoTitle_Alert = 0x7f10004a;
        public static final int BL_Theme_Light_Dialog_NoTitle_MinWidth = 0x7f10004b;
        public static final int BL_Theme_Light_NoTitle = 0x7f10004c;
        public static final int BL_Theme_Light_Panel = 0x7f10004d;
        public static final int BL_Theme_Light_Panel_Volume = 0x7f10004e;
        public static final int BL_Theme_Light_Settings = 0x7f10004f;
        public static final int BL_Theme_Light_Settings_NoTitle = 0x7f100050;
        public static final int BL_Theme_Light_Translucent = 0x7f100051;
        public static final int BL_Theme_Light_Translucent_DialogActivity = 0x7f100052;
        public static final int BL_Theme_Light_Translucent_NoTitle = 0x7f100053;
        public static final int BL_Theme_Light_UserGuide = 0x7f100054;
        public static final int BL_Theme_Light_WebLogin = 0x7f100055;
        public static final int BL_Theme_Light_WithTitle = 0x7f100056;
        public static final int BL_Theme_NoDisplay = 0x7f100057;
        public static final int BL_Theme_SwipeBack = 0x7f100058;
        public static final int BL_Widget = 0x7f100059;
        public static final int BL_Widget_ActionBar = 0x7f10005a;
        public static final int BL_Widget_ActionBar_Large = 0x7f10005b;
        public static final int BL_Widget_ActionBar_NoTitle = 0x7f10005c;
        public static final int BL_Widget_ActionBar_Solid_Settings = 0x7f10005d;
        public static final int BL_Widget_ActionBar_Split = 0x7f10005e;
        public static final int BL_Widget_ActionBar_TabBar = 0x7f10005f;
        public static final int BL_Widget_ActionBar_TabText = 0x7f100060;
        public static final int BL_Widget_ActionBar_TabView = 0x7f100061;
        public static final int BL_Widget_ActionBarMovableLayout = 0x7f100062;
        public static final int BL_Widget_ActionMode = 0x7f100063;
        public static final int BL_Widget_AutoCompleteTextView = 0x7f100064;
        public static final int BL_Widget_Button = 0x7f100065;
        /**
         * Listed among the Button entries but holds 0x7f100070, above every Button_* value, which
         * run from 0x7f100065 to 0x7f10006f.
         */
        public static final int BL_Widget_ButtonBar = 0x7f100070;
        public static final int BL_Widget_Button_Dialog = 0x7f100066;
        public static final int BL_Widget_Button_Dialog_Default = 0x7f100067;
        public static final int BL_Widget_Button_First = 0x7f100068;
        public static final int BL_Widget_Button_Last = 0x7f100069;
        public static final int BL_Widget_Button_NegativeWarn = 0x7f10006a;
        public static final int BL_Widget_Button_NegativeWarn_Single = 0x7f10006b;
        public static final int BL_Widget_Button_PositiveWarn = 0x7f10006c;
        public static final int BL_Widget_Button_PositiveWarn_Single = 0x7f10006d;
        public static final int BL_Widget_Button_Rect = 0x7f10006e;
        public static final int BL_Widget_Button_Single = 0x7f10006f;
        /**
         * Continues the sequence at 0x7f100071, right after ButtonBar at 0x7f100070.
         */
        public static final int BL_Widget_CompoundButton = 0x7f100071;
        public static final int BL_Widget_CompoundButton_CheckBox = 0x7f100072;
        public static final int BL_Widget_CompoundButton_RadioButton = 0x7f100073;
        public static final int BL_Widget_DialogTitle = 0x7f100074;
        public static final int BL_Widget_DropDownItem = 0x7f100075;
        public static final int BL_Widget_DropDownItem_Spinner = 0x7f100076;
        public static final int BL_Widget_EditText = 0x7f100077;
        public static final int BL_Widget_EditText_Search = 0x7f100078;
        public static final int BL_Widget_ListPopupWindow = 0x7f100079;
        public static final int BL_Widget_ListView = 0x7f10007a;
        public static final int BL_Widget_ListView_DropDown = 0x7f10007b;
        public static final int BL_Widget_ListView_Item = 0x7f10007c;
        public static final int BL_Widget_ListView_Item_SingleLine = 0x7f10007d;
        public static final int BL_Widget_ListView_Item_TrebleLine = 0x7f10007e;
        public static final int BL_Widget_ListView_NoDivider = 0x7f10007f;
        public static final int BL_Widget_PopupMenu = 0x7f100080;
        public static final int BL_Widget_PopupWindow = 0x7f100081;
        public static final int BL_Widget_ProgressBar = 0x7f100082;
        public static final int BL_Widget_ProgressBar_Horizontal = 0x7f100083;
        public static final int BL_Widget_ProgressBar_Horizontal_DM = 0x7f100084;
        public static final int BL_Widget_ProgressBar_Large = 0x7f100085;
        public static final int BL_Widget_ProgressBar_Small = 0x7f100086;
        public static final int BL_Widget_SeekBar = 0x7f100087;
        public static final int BL_Widget_SeekBar2 = 0x7f100088;
        public static final int BL_Widget_SlidingButton = 0x7f100089;
        public static final int BL_Widget_TabBar = 0x7f10008a;
        public static final int BL_Widget_TextView = 0x7f10008b;
        public static final int BL_Widget_TextView_ListSeparator = 0x7f10008c;
        public static final int BL_Widget_TextView_SpinnerItem = 0x7f10008d;
        /**
         * Highest value of the consecutive run: 0x7f10008e - 0x7f100000 + 1 = 143 values.
         */
        public static final int BL_Widget_Title = 0x7f10008e;
        /**
         * Separated from the run ending at 0x7f10008e. The 13 values 0x7f10008f through 0x7f10009b
         * are not assigned by any field here.
         */
        public static final int dialog_activity_anim = 0x7f10009c;
    }

    /**
     * All values carry the 0x7f0e prefix, and no two fields share a value. The listing is neither
     * fully alphabetical nor in value order, and several names differ only in case or an
     * underscore, so each must be picked by its exact spelling.
     */
    public static final class Id
    {

        public static final int actionbottombar = 0x7f0e0000;
        public static final int actiontopbar = 0x7f0e0001;
        public static final int alertTitle = 0x7f0e0002;
        /**
         * The value 0x7f0e0081 stands apart from bottom, left, right and top, which take
         * 0x7f0e0071 through 0x7f0e0074.
         */
        public static final int all = 0x7f0e0081;
        public static final int all_container = 0x7f0e0003;
        public static final int android_switchWidget = 0x7f0e0004;
        public static final int body_container = 0x7f0e0005;
        public static final int body_content = 0x7f0e0006;
        /**
         * bottom, left, right and top are 0x7f0e0071, 0x7f0e0072, 0x7f0e0073 and 0x7f0e0074:
         * alphabetical order, one apart, though they are scattered through the listing.
         */
        public static final int bottom = 0x7f0e0071;
        public static final int bottom_divider = 0x7f0e0007;
        public static final int bottombar_container = 0x7f0e0008;
        /**
         * button1, button2 and button3 are consecutive, 0x7f0e0009 to 0x7f0e000b, so for these
         * three alone the number after "button" tracks the value.
         */
        public static final int button1 = 0x7f0e0009;
        public static final int button2 = 0x7f0e000a;
        public static final int button3 = 0x7f0e000b;
        public static final int buttonPanel = 0x7f0e000c;
        /**
         * contentPanel starts at 0x7f0e0010 after buttonPanel at 0x7f0e000c. Values 0x7f0e000d to
         * 0x7f0e000f are not assigned by any field here.
         */
        public static final int contentPanel = 0x7f0e0010;
        public static final int customPanel = 0x7f0e0011;
        /**
         * Distinct from customPanel just above: 0x7f0e0012 against 0x7f0e0011. The two names
         * differ only in the underscore and case.
         */
        public static final int custom_panel = 0x7f0e0012;
        public static final int divider = 0x7f0e0013;
        public static final int edittext_container = 0x7f0e0014;
        public static final int fragment_container = 0x7f0e0040;
        public static final int icon = 0x7f0e0041;
        public static final int internalEmpty = 0x7f0e0042;
        public static final int left = 0x7f0e0072;
        public static final int left_fragment_container = 0x7f0e0044;
        public static final int left_icon = 0x7f0e0045;
        public static final int listContainer = 0x7f0e0046;
        public static final int menu_icon = 0x7f0e0048;
        public static final int menu_title = 0x7f0e0049;
        public static final int message = 0x7f0e004a;
        public static final int parentPanel = 0x7f0e004b;
        public static final int progress = 0x7f0e004c;
        public static final int progressContainer = 0x7f0e004d;
        /**
         * progressbar (0x7f0e0050) and progress (0x7f0e004c) are separate identifiers, as are
         * progresstext (0x7f0e0051) and progress_text (0x7f0e004f).
         */
        public static final int progressbar = 0x7f0e0050;
        public static final int progresstext = 0x7f0e0051;
        public static final int right = 0x7f0e0073;
        public static final int right_arrow = 0x7f0e0054;
        public static final int right_icon = 0x7f0e0055;
        public static final int right_value = 0x7f0e0056;
        public static final int scanning_progress = 0x7f0e0057;
        public static final int scrollView = 0x7f0e0058;
        public static final int seekbar = 0x7f0e005a;
        public static final int select_dialog_listview = 0x7f0e005b;
        public static final int tab_container = 0x7f0e005c;
        public static final int tab_image = 0x7f0e005d;
        public static final int tab_text = 0x7f0e005e;
        public static final int tab_text_unread = 0x7f0e005f;
        public static final int tab_text_unread_dot = 0x7f0e0060;
        public static final int tabbar = 0x7f0e0061;
        public static final int tips = 0x7f0e0062;
        public static final int tips_icon = 0x7f0e0063;
        public static final int tips_text = 0x7f0e0064;
        public static final int title_panel = 0x7f0e0065;
        public static final int title_template = 0x7f0e0066;
        public static final int topPanel = 0x7f0e0067;
        /**
         * scrollIndicatorUp, scrollIndicatorDown, imageView and main_content_view take 0x7f0e0265
         * through 0x7f0e0268. This is far above every other value in this group, the highest of
         * which is 0x7f0e0081.
         */
        public static final int scrollIndicatorUp = 0x7f0e0265;
        public static final int scrollIndicatorDown = 0x7f0e0266;
        public static final int imageView = 0x7f0e0267;
        /**
         * Placed here in the listing but valued 0x7f0e0074, the last of the bottom/left/right/top
         * quartet.
         */
        public static final int top = 0x7f0e0074;
        public static final int main_content_view = 0x7f0e0268;
        public static final int top_divider = 0x7f0e0068;
        public static final int topbar_container = 0x7f0e0070;
        /**
         * Listed last, yet 0x7f0e004e falls between progressContainer (0x7f0e004d) and
         * progress_text (0x7f0e004f).
         */
        public static final int progress_icon = 0x7f0e004e;
        public static final int progress_text = 0x7f0e004f;
    }

    /**
     * Fifty-six consecutive values from 0x7f030075 to 0x7f0300ac, listed in name order, so here,
     * unlike Style or Id, source order and value order agree.
     */
    public static final class Layout2
    {

        public static final int framework_action_bar_divider = 0x7f030075;
        public static final int framework_action_bar_icon_button = 0x7f030076;
        public static final int framework_action_bar_text_button = 0x7f030077;
        public static final int framework_action_bar_title_button = 0x7f030078;
        public static final int framework_alert_dialog = 0x7f030079;
        public static final int framework_alert_dialog_bottom = 0x7f03007a;
        public static final int framework_alert_dialog_custom_transparent = 0x7f03007b;
        public static final int framework_bltoast_layout = 0x7f03007c;
        public static final int framework_bottom_bar_button = 0x7f03007d;
        public static final int framework_bottom_bar_menu = 0x7f03007e;
        public static final int framework_bottom_bar_menu_item = 0x7f03007f;
        public static final int framework_compact_menu_button = 0x7f030080;
        public static final int framework_compact_menu_divider = 0x7f030081;
        public static final int framework_context_menu_button = 0x7f030082;
        public static final int framework_context_menu_divider = 0x7f030083;
        public static final int framework_dm_notification = 0x7f030084;
        /**
         * framework_fragment_activity (0x7f030085) and framework_fragmentactivity (0x7f030086)
         * differ only by an underscore and are separate identifiers.
         */
        public static final int framework_fragment_activity = 0x7f030085;
        public static final int framework_fragmentactivity = 0x7f030086;
        public static final int framework_list_content = 0x7f030087;
        public static final int framework_notification_service = 0x7f030088;
        public static final int framework_notification_service_item = 0x7f030089;
        public static final int framework_preference = 0x7f03008a;
        public static final int framework_preference_arrow = 0x7f03008b;
        public static final int framework_preference_button = 0x7f03008c;
        public static final int framework_preference_category = 0x7f03008d;
        public static final int framework_preference_child = 0x7f03008e;
        public static final int framework_preference_dialog_edittext = 0x7f03008f;
        public static final int framework_preference_information = 0x7f030090;
        public static final int framework_preference_list_content = 0x7f030091;
        public static final int framework_preference_list_content_single = 0x7f030092;
        public static final int framework_preference_list_fragment = 0x7f030093;
        public static final int framework_preference_progress_category = 0x7f030094;
        /**
         * framework_preference_radio (0x7f030095) and framework_preference_radiobutton
         * (0x7f030096) are adjacent but distinct entries.
         */
        public static final int framework_preference_radio = 0x7f030095;
        public static final int framework_preference_radiobutton = 0x7f030096;
        public static final int framework_preference_ringtone = 0x7f030097;
        public static final int framework_preference_slider = 0x7f030098;
        public static final int framework_preference_text = 0x7f030099;
        public static final int framework_preference_value = 0x7f03009a;
        public static final int framework_preference_widget_ad = 0x7f03009b;
        public static final int framework_preference_widget_checkbox = 0x7f03009c;
        public static final int framework_preference_widget_switch = 0x7f03009d;
        public static final int framework_progress_dialog = 0x7f03009e;
        public static final int framework_push_sdk_noti_img = 0x7f03009f;
        public static final int framework_push_sdk_noti_txt = 0x7f0300a0;
        public static final int framework_push_sdk_noti_txt_big = 0x7f0300a1;
        public static final int framework_resource_tip = 0x7f0300a2;
        public static final int framework_select_dialog = 0x7f0300a3;
        public static final int framework_select_dialog_item = 0x7f0300a4;
        public static final int framework_select_dialog_multichoice = 0x7f0300a5;
        public static final int framework_select_dialog_singlechoice = 0x7f0300a6;
        public static final int framework_simple_dropdown_hint = 0x7f0300a7;
        public static final int framework_tab_activity = 0x7f0300a8;
        public static final int framework_tab_item = 0x7f0300a9;
        public static final int framework_top_tab_activity = 0x7f0300aa;
        public static final int framework_top_tab_item = 0x7f0300ab;
        /**
         * Highest value in this group: 0x7f0300ac - 0x7f030075 + 1 = 56 entries.
         */
        public static final int framework_webview_activity = 0x7f0300ac;
    }

    /**
     * Values 0x7f0201ac through 0x7f02025a run consecutively, 175 entries in name order. Six more
     * follow in two short runs: 0x7f02029f to 0x7f0202a1 and 0x7f0202b0 to 0x7f0202b2.
     */
    public static final class Drawable2
    {

        public static final int framework_actionbar_bg_dark = 0x7f0201ac;
        public static final int framework_actionbar_bg_light = 0x7f0201ad;
        public static final int framework_actionbar_shadow = 0x7f0201ae;
        public static final int framework_arrow_right = 0x7f0201af;
        public static final int framework_arrow_right_detail = 0x7f0201b0;
        public static final int framework_arrow_right_n = 0x7f0201b1;
        public static final int framework_bltoast_style = 0x7f0201b2;
        public static final int framework_bottom_bg = 0x7f0201b3;
        public static final int framework_bottom_boarder_bg = 0x7f0201b4;
        public static final int framework_bottom_tab_bg = 0x7f0201b5;
        /**
         * The button background names with _normal, _pressed or _disabled suffixes are separate
         * values from the unsuffixed ones, for example framework_btn_bg_first (0x7f0201b6) against
         * framework_btn_bg_first_normal (0x7f0201b7).
         */
        public static final int framework_btn_bg_first = 0x7f0201b6;
        public static final int framework_btn_bg_first_normal = 0x7f0201b7;
        public static final int framework_btn_bg_last = 0x7f0201b8;
        public static final int framework_btn_bg_last_normal = 0x7f0201b9;
        public static final int framework_btn_bg_middle = 0x7f0201ba;
        public static final int framework_btn_bg_negative_warn_single = 0x7f0201bb;
        public static final int framework_btn_bg_positive_warn_single = 0x7f0201bc;
        public static final int framework_btn_bg_single = 0x7f0201bd;
        public static final int framework_btn_checkbox = 0x7f0201be;
        public static final int framework_btn_checkbox_off_disabled = 0x7f0201bf;
        public static final int framework_btn_checkbox_off_normal = 0x7f0201c0;
        public static final int framework_btn_checkbox_on_disabled = 0x7f0201c1;
        public static final int framework_btn_checkbox_on_normal = 0x7f0201c2;
        public static final int framework_btn_edit_mode_bottom_bar_disable = 0x7f0201c3;
        public static final int framework_btn_edit_mode_bottom_bar_normal = 0x7f0201c4;
        public static final int framework_btn_edit_mode_bottom_bar_pressed = 0x7f0201c5;
        public static final int framework_btn_float_first_normal = 0x7f0201c6;
        public static final int framework_btn_float_first_pressed = 0x7f0201c7;
        public static final int framework_btn_float_last_normal = 0x7f0201c8;
        public static final int framework_btn_float_last_pressed = 0x7f0201c9;
        public static final int framework_btn_float_line = 0x7f0201ca;
        public static final int framework_btn_float_middle_normal = 0x7f0201cb;
        public static final int framework_btn_float_middle_pressed = 0x7f0201cc;
        public static final int framework_btn_inline_delete = 0x7f0201cd;
        public static final int framework_btn_inline_delete_normal = 0x7f0201ce;
        public static final int framework_btn_inline_delete_pressed = 0x7f0201cf;
        public static final int framework_btn_next = 0x7f0201d0;
        public static final int framework_btn_next_disabled = 0x7f0201d1;
        public static final int framework_btn_next_normal = 0x7f0201d2;
        public static final int framework_btn_next_pressed = 0x7f0201d3;
        /**
         * Radio button drawables fill 0x7f0201d4 through 0x7f0201e4. The off and on variants for
         * first, last, middle and single each take their own value.
         */
        public static final int framework_btn_radio = 0x7f0201d4;
        public static final int framework_btn_radio_first = 0x7f0201d5;
        public static final int framework_btn_radio_last = 0x7f0201d6;
        public static final int framework_btn_radio_middle = 0x7f0201d7;
        public static final int framework_btn_radio_off_first = 0x7f0201d8;
        public static final int framework_btn_radio_off_last = 0x7f0201d9;
        public static final int framework_btn_radio_off_middle = 0x7f0201da;
        public static final int framework_btn_radio_off_single = 0x7f0201db;
        public static final int framework_btn_radio_on_first = 0x7f0201dc;
        public static final int framework_btn_radio_on_first_disabled = 0x7f0201dd;
        public static final int framework_btn_radio_on_last = 0x7f0201de;
        public static final int framework_btn_radio_on_last_disabled = 0x7f0201df;
        public static final int framework_btn_radio_on_middle = 0x7f0201e0;
        public static final int framework_btn_radio_on_middle_disabled = 0x7f0201e1;
        public static final int framework_btn_radio_on_single = 0x7f0201e2;
        public static final int framework_btn_radio_on_single_disabled = 0x7f0201e3;
        public static final int framework_btn_radio_single = 0x7f0201e4;
        public static final int framework_button_first_pressed = 0x7f0201e5;
        public static final int framework_button_last_pressed = 0x7f0201e6;
        public static final int framework_button_middle_normal = 0x7f0201e7;
        public static final int framework_button_middle_pressed = 0x7f0201e8;
        public static final int framework_button_single_negative_warn_normal = 0x7f0201e9;
        public static final int framework_button_single_negative_warn_pressed = 0x7f0201ea;
        public static final int framework_button_single_normal = 0x7f0201eb;
        public static final int framework_button_single_positive_warn_normal = 0x7f0201ec;
        public static final int framework_button_single_positive_warn_pressed = 0x7f0201ed;
        public static final int framework_button_single_pressed = 0x7f0201ee;
        public static final int framework_dialog_bg = 0x7f0201ef;
        public static final int framework_dialog_btn_bg = 0x7f0201f0;
        public static final int framework_dialog_btn_radio = 0x7f0201f1;
        public static final int framework_dialog_btn_radio_off = 0x7f0201f2;
        public static final int framework_dialog_btn_radio_on = 0x7f0201f3;
        public static final int framework_dialog_list_item_bg = 0x7f0201f4;
        public static final int framework_dm_progressbar_color = 0x7f0201f5;
        public static final int framework_edit_mode_bottom_bar_icon_bg = 0x7f0201f6;
        public static final int framework_edit_text_bg = 0x7f0201f7;
        public static final int framework_edit_text_search_bg = 0x7f0201f8;
        public static final int framework_edit_text_search_clear_btn = 0x7f0201f9;
        public static final int framework_edit_text_search_clear_btn_on = 0x7f0201fa;
        public static final int framework_list_popup_window_bg = 0x7f0201fb;
        public static final int framework_list_popup_window_bg_down = 0x7f0201fc;
        public static final int framework_list_popup_window_bg_up = 0x7f0201fd;
        public static final int framework_list_view_item_bg = 0x7f0201fe;
        public static final int framework_notification_btn_bg = 0x7f0201ff;
        public static final int framework_popup_bg = 0x7f020200;
        public static final int framework_popup_window_bg = 0x7f020201;
        public static final int framework_popup_window_bottom_bg = 0x7f020202;
        public static final int framework_popup_window_top_bg = 0x7f020203;
        public static final int framework_preference_category_background = 0x7f020204;
        public static final int framework_preference_category_background_no_title = 0x7f020205;
        public static final int framework_preference_first_item_bg_normal = 0x7f020206;
        public static final int framework_preference_first_item_bg_pressed = 0x7f020207;
        public static final int framework_preference_item_bg = 0x7f020208;
        public static final int framework_preference_item_first_bg = 0x7f020209;
        public static final int framework_preference_item_last_bg = 0x7f02020a;
        public static final int framework_preference_item_middle_bg = 0x7f02020b;
        public static final int framework_preference_item_single_bg = 0x7f02020c;
        public static final int framework_preference_last_item_bg_normal = 0x7f02020d;
        public static final int framework_preference_last_item_bg_pressed = 0x7f02020e;
        public static final int framework_preference_middle_item_bg_normal = 0x7f02020f;
        public static final int framework_preference_middle_item_bg_pressed = 0x7f020210;
        public static final int framework_preference_single_item_bg_normal = 0x7f020211;
        public static final int framework_preference_single_item_bg_pressed = 0x7f020212;
        public static final int framework_progress_bar = 0x7f020213;
        public static final int framework_progress_bar_small = 0x7f020214;
        public static final int framework_progress_dialog_bg = 0x7f020215;
        public static final int framework_progress_horizontal = 0x7f020216;
        public static final int framework_progress_horizontal_bg = 0x7f020217;
        public static final int framework_progress_horizontal_bg_small = 0x7f020218;
        public static final int framework_progress_horizontal_indeterminate = 0x7f020219;
        public static final int framework_progress_horizontal_indeterminate_small = 0x7f02021a;
        public static final int framework_progress_horizontal_small = 0x7f02021b;
        public static final int framework_progress_indeterminate1 = 0x7f02021c;
        public static final int framework_progress_indeterminate2 = 0x7f02021d;
        public static final int framework_progress_mask = 0x7f02021e;
        public static final int framework_progress_mask_small = 0x7f02021f;
        public static final int framework_remind_icon_failure = 0x7f020220;
        public static final int framework_right_arrow_detail_normal = 0x7f020221;
        public static final int framework_right_arrow_detail_pressed = 0x7f020222;
        public static final int framework_seekbar_bg = 0x7f020223;
        public static final int framework_seekbar_control_disabled = 0x7f020224;
        public static final int framework_seekbar_control_focused = 0x7f020225;
        public static final int framework_seekbar_control_normal = 0x7f020226;
        public static final int framework_seekbar_control_pressed = 0x7f020227;
        public static final int framework_seekbar_control_selector = 0x7f020228;
        public static final int framework_seekbar_horizontal = 0x7f020229;
        public static final int framework_seekbar_progress = 0x7f02022a;
        public static final int framework_seekbar_progress_mask = 0x7f02022b;
        public static final int framework_shape_title_bar_bg = 0x7f02022c;
        public static final int framework_sliding_btn_frame = 0x7f02022d;
        public static final int framework_sliding_btn_mask = 0x7f02022e;
        public static final int framework_sliding_btn_off = 0x7f02022f;
        public static final int framework_sliding_btn_off_disable = 0x7f020230;
        public static final int framework_sliding_btn_on = 0x7f020231;
        public static final int framework_sliding_btn_on_disable = 0x7f020232;
        public static final int framework_sliding_btn_slider = 0x7f020233;
        public static final int framework_sliding_btn_slider_pressed = 0x7f020234;
        /**
         * framework_switch and its variants take 0x7f020235 through 0x7f02023b.
         * framework_switch_thumb and framework_switch_track lie inside that run.
         */
        public static final int framework_switch = 0x7f020235;
        public static final int framework_switch_off = 0x7f020236;
        public static final int framework_switch_on = 0x7f020237;
        public static final int framework_switch_thumb = 0x7f020238;
        public static final int framework_switch_track = 0x7f020239;
        public static final int framework_switch_turn_off = 0x7f02023a;
        public static final int framework_switch_turn_on = 0x7f02023b;
        public static final int framework_tab_arrow = 0x7f02023c;
        public static final int framework_tab_bg = 0x7f02023d;
        public static final int framework_tab_unread_bg = 0x7f02023e;
        public static final int framework_tabbar_item_bg = 0x7f02023f;
        public static final int framework_text_cursor_holo = 0x7f020240;
        public static final int framework_text_editor_bg = 0x7f020241;
        public static final int framework_title_bar_back_button = 0x7f020242;
        public static final int framework_title_bar_back_button_light = 0x7f020243;
        public static final int framework_title_bar_back_button_white = 0x7f020244;
        public static final int framework_title_bar_back_button_white_press = 0x7f020245;
        public static final int framework_title_bar_close_button = 0x7f020246;
        public static final int framework_title_bar_close_button_light = 0x7f020247;
        public static final int framework_title_bar_close_button_normal = 0x7f020248;
        public static final int framework_title_bar_close_button_press = 0x7f020249;
        public static final int framework_title_bar_close_button_selector = 0x7f02024a;
        public static final int framework_title_bar_close_button_white = 0x7f02024b;
        public static final int framework_title_bar_forward_button = 0x7f02024c;
        public static final int framework_title_bar_forward_button_light = 0x7f02024d;
        public static final int framework_title_bar_forward_button_white = 0x7f02024e;
        public static final int framework_title_bar_more_button = 0x7f02024f;
        public static final int framework_title_bar_more_button_light = 0x7f020250;
        public static final int framework_title_bar_more_button_white = 0x7f020251;
        public static final int framework_title_bar_more_button_white_press = 0x7f020252;
        public static final int framework_top_boarder_bg = 0x7f020253;
        public static final int framework_topbar_item_bg = 0x7f020254;
        public static final int framework_unread_bg = 0x7f020255;
        public static final int framework_unread_dot = 0x7f020256;
        public static final int framework_unread_dot_small = 0x7f020257;
        public static final int framework_webview_progress_horizontal = 0x7f020258;
        public static final int framework_webview_progress_transparent_horizontal = 0x7f020259;
        /**
         * Last value of the main run: 0x7f02025a - 0x7f0201ac + 1 = 175 entries.
         */
        public static final int framework_window_bg = 0x7f02025a;
        /**
         * Same simple name as Attr.shadow_bottom but a different value, 0x7f02029f against
         * 0x7f0100a1. Unqualified use would pick whichever class the import or scope names.
         */
        public static final int shadow_bottom = 0x7f02029f;
        public static final int shadow_left = 0x7f0202a0;
        public static final int shadow_right = 0x7f0202a1;
        /**
         * Starts the last run, 0x7f0202b0 to 0x7f0202b2. It is distinct from framework_unread_bg
         * at 0x7f020255.
         */
        public static final int unread_bg = 0x7f0202b0;
        public static final int unread_bg_normal = 0x7f0202b1;
        public static final int unread_bg_selected = 0x7f0202b2;
    }

    /**
     * Values 0x7f0900d4 through 0x7f09014b run consecutively, 120 entries in name order. Three
     * more values, 0x7f090151 to 0x7f090153, follow after a gap.
     */
    public static final class Dimen
    {

        public static final int framework_account_unlock_screen_button_horizontal_padding = 0x7f0900d4;
        public static final int framework_account_unlock_screen_button_top_padding = 0x7f0900d5;
        public static final int framework_action_bar_height = 0x7f0900d6;
        public static final int framework_action_bar_height_large = 0x7f0900d7;
        public static final int framework_action_bar_overlay_height = 0x7f0900d8;
        public static final int framework_action_bar_subtitle_bottom_margin = 0x7f0900d9;
        public static final int framework_action_bar_subtitle_top_margin = 0x7f0900da;
        public static final int framework_action_bar_text_size = 0x7f0900db;
        public static final int framework_action_bar_title_size = 0x7f0900dc;
        public static final int framework_action_bottom_bar_height = 0x7f0900dd;
        public static final int framework_action_top_bar_height = 0x7f0900de;
        public static final int framework_alert_dialog_button_bar_height = 0x7f0900df;
        public static final int framework_alert_dialog_title_height = 0x7f0900e0;
        public static final int framework_alert_dialog_title_two_lines_height = 0x7f0900e1;
        public static final int framework_basic_padding = 0x7f0900e2;
        public static final int framework_bottom_tab_bar_height = 0x7f0900e3;
        public static final int framework_common_unlock_screen_date_msg_text_size = 0x7f0900e4;
        public static final int framework_common_unlock_screen_info_msg_text_size = 0x7f0900e5;
        public static final int framework_common_unlock_screen_info_text_padding = 0x7f0900e6;
        public static final int framework_common_unlock_screen_info_text_top_margin = 0x7f0900e7;
        public static final int framework_common_unlock_screen_top_margin = 0x7f0900e8;
        public static final int framework_compact_menu_divider_width = 0x7f0900e9;
        public static final int framework_compact_menu_height = 0x7f0900ea;
        public static final int framework_compact_menu_width = 0x7f0900eb;
        public static final int framework_compact_menu_y_offset = 0x7f0900ec;
        public static final int framework_context_menu_divider_height = 0x7f0900ed;
        public static final int framework_context_menu_height = 0x7f0900ee;
        public static final int framework_context_menu_margin = 0x7f0900ef;
        public static final int framework_context_menu_width = 0x7f0900f0;
        /**
         * Five consecutive values, 0x7f0900f1 through 0x7f0900f5, numbered in the same order as
         * their name suffixes.
         */
        public static final int framework_deprecated_1 = 0x7f0900f1;
        public static final int framework_deprecated_2 = 0x7f0900f2;
        public static final int framework_deprecated_3 = 0x7f0900f3;
        public static final int framework_deprecated_4 = 0x7f0900f4;
        public static final int framework_deprecated_5 = 0x7f0900f5;
        public static final int framework_floating_view_over_distance = 0x7f0900f6;
        public static final int framework_floating_view_top_hidden_size = 0x7f0900f7;
        public static final int framework_horizontal_progress_bar_height = 0x7f0900f8;
        public static final int framework_horizontal_progress_bar_small_height = 0x7f0900f9;
        public static final int framework_large_padding = 0x7f0900fa;
        public static final int framework_larger_padding = 0x7f0900fb;
        public static final int framework_largest_padding = 0x7f0900fc;
        public static final int framework_list_view_double_line_height = 0x7f0900fd;
        public static final int framework_list_view_double_line_photo_size = 0x7f0900fe;
        public static final int framework_list_view_padding_horizontal = 0x7f0900ff;
        public static final int framework_list_view_separator_padding_left = 0x7f090100;
        public static final int framework_list_view_single_line_height = 0x7f090101;
        public static final int framework_list_view_treble_line_height = 0x7f090102;
        public static final int framework_list_view_treble_line_photo_size = 0x7f090103;
        /**
         * Padding sizes are spread by name rather than grouped by size: basic, large, larger,
         * largest, middle, normal, one_dp, small, smaller and smallest each fall where the
         * alphabet puts them.
         */
        public static final int framework_middle_padding = 0x7f090104;
        public static final int framework_min_anchor_velocity = 0x7f090105;
        public static final int framework_multipositionbar_seekbar_height = 0x7f090106;
        public static final int framework_normal_padding = 0x7f090107;
        public static final int framework_numeric_keyboard_row_height = 0x7f090108;
        public static final int framework_one_dp_padding = 0x7f090109;
        public static final int framework_over_fling_distance_dimen = 0x7f09010a;
        public static final int framework_over_scroll_distance_dimen = 0x7f09010b;
        public static final int framework_password_input_area_bg_bottom_offset = 0x7f09010c;
        public static final int framework_password_unlock_screen_carrier_text_size = 0x7f09010d;
        public static final int framework_password_unlock_screen_edittext_horizontal_padding = 0x7f09010e;
        public static final int framework_password_unlock_screen_error_text_size = 0x7f09010f;
        public static final int framework_password_unlock_screen_input_padding = 0x7f090110;
        public static final int framework_password_unlock_screen_warn_msg_text_size = 0x7f090111;
        public static final int framework_pattern_unlock_screen_error_msg_text_size = 0x7f090112;
        public static final int framework_preference_category_item_padding_side = 0x7f090113;
        public static final int framework_preference_child_padding_side = 0x7f090114;
        public static final int framework_preference_dialog_edittext_margin = 0x7f090115;
        public static final int framework_preference_dialog_edittext_padding_side = 0x7f090116;
        public static final int framework_preference_dialog_edittext_padding_top = 0x7f090117;
        public static final int framework_preference_fragment_padding_bottom = 0x7f090118;
        public static final int framework_preference_fragment_padding_side = 0x7f090119;
        public static final int framework_preference_fragment_padding_top = 0x7f09011a;
        public static final int framework_preference_icon_item_padding_side = 0x7f09011b;
        public static final int framework_preference_icon_minWidth = 0x7f09011c;
        public static final int framework_preference_icon_padding_side = 0x7f09011d;
        public static final int framework_preference_item_min_height = 0x7f09011e;
        public static final int framework_preference_item_padding_bottom = 0x7f09011f;
        public static final int framework_preference_item_padding_inner = 0x7f090120;
        public static final int framework_preference_item_padding_right_side = 0x7f090121;
        public static final int framework_preference_item_padding_side = 0x7f090122;
        public static final int framework_preference_item_padding_top = 0x7f090123;
        public static final int framework_preference_screen_padding_bottom = 0x7f090124;
        public static final int framework_preference_screen_padding_top = 0x7f090125;
        public static final int framework_preference_widget_width = 0x7f090126;
        public static final int framework_progress_bar_size = 0x7f090127;
        public static final int framework_progress_bar_size_large = 0x7f090128;
        public static final int framework_progress_bar_size_small = 0x7f090129;
        public static final int framework_rating_bar_size = 0x7f09012a;
        public static final int framework_rating_bar_size_indicator = 0x7f09012b;
        public static final int framework_rating_bar_size_small = 0x7f09012c;
        public static final int framework_seekbar_height = 0x7f09012d;
        public static final int framework_small_horizontal_progress_height = 0x7f09012e;
        public static final int framework_small_padding = 0x7f09012f;
        public static final int framework_smaller_padding = 0x7f090130;
        public static final int framework_smallest_padding = 0x7f090131;
        public static final int framework_split_action_bar_overlay_height = 0x7f090132;
        public static final int framework_status_bar_height = 0x7f090133;
        public static final int framework_text_font_size_button = 0x7f090134;
        public static final int framework_text_font_size_edit_mode_button = 0x7f090135;
        public static final int framework_text_font_size_large = 0x7f090136;
        public static final int framework_text_font_size_list_primary = 0x7f090137;
        public static final int framework_text_font_size_list_secondary = 0x7f090138;
        public static final int framework_text_font_size_main = 0x7f090139;
        public static final int framework_text_font_size_main_page_title = 0x7f09013a;
        public static final int framework_text_font_size_medium = 0x7f09013b;
        public static final int framework_text_font_size_memo = 0x7f09013c;
        public static final int framework_text_font_size_preference_category = 0x7f09013d;
        public static final int framework_text_font_size_primary = 0x7f09013e;
        public static final int framework_text_font_size_small = 0x7f09013f;
        public static final int framework_text_font_size_tab = 0x7f090140;
        public static final int framework_text_font_size_textedit = 0x7f090141;
        public static final int framework_text_font_size_tiny = 0x7f090142;
        public static final int framework_text_font_size_title = 0x7f090143;
        public static final int framework_text_font_size_title_bar_medium = 0x7f090144;
        public static final int framework_text_font_size_title_bar_secondary_medium = 0x7f090145;
        public static final int framework_title_padding_left = 0x7f090146;
        public static final int framework_title_padding_right = 0x7f090147;
        public static final int framework_translate_slop = 0x7f090148;
        public static final int framework_volume_panel_top = 0x7f090149;
        public static final int framework_webview_bottom_bar_height = 0x7f09014a;
        /**
         * Last value of the main run: 0x7f09014b - 0x7f0900d4 + 1 = 120 entries.
         */
        public static final int framework_webview_top_bar_height = 0x7f09014b;
        /**
         * Starts a separate run of three values, 0x7f090151 to 0x7f090153. 0x7f09014c through
         * 0x7f090150 are not assigned by any field here.
         */
        public static final int text_select_handle_no_shadow_height = 0x7f090151;
        public static final int text_select_handle_no_shadow_min_height = 0x7f090152;
        public static final int text_select_mark_match_handle_height = 0x7f090153;
    }

    /**
     * Pairs each int[] array with index constants prefixed by the array's name and an underscore.
     * Each index is a position into that array, and the element at that position is the Attr value
     * of the same name. For example, AlertDialog[AlertDialog_layout] is AlertDialog[10], which is
     * 0x7f010034, equal to Attr.layout. Index constants and array order must be kept in step:
     * inserting or moving an element shifts the indices of every element after it.
     */
    public static final class Styleable
    {

        /**
         * Index constants are small positions, not identifiers, and each counts from 0. The
         * largest ActionSheet index, 11, is the last valid position in the 12-element ActionSheet
         * array.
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
         * The only index for the one-element ActionSheets array.
         */
        public static final int ActionSheets_actionSheetStyle = 0;
        /**
         * The indices follow the array's value order, not name order: fullDark 0, topDark 1,
         * centerDark 2, bottomDark 3, then the Bright values from 4 to 7. They run up to
         * horizontalProgressLayout at 16 for the 17-element array.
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
         * Indices 0 and 1 match the two-element BLProgressBar array, whose elements are 0x7f01003b
         * and 0x7f01003c.
         */
        public static final int BLProgressBar_progressBar = 0;
        public static final int BLProgressBar_progressBarMask = 1;
        /**
         * state_single holds index 0 because its Attr value, 0x7f010043, is the lowest of the
         * five. children_sequence_state, the highest at 0x7f010047, holds 4.
         */
        public static final int DrawableStates_children_sequence_state = 4;
        public static final int DrawableStates_state_first = 1;
        public static final int DrawableStates_state_last = 3;
        public static final int DrawableStates_state_middle = 2;
        public static final int DrawableStates_state_single = 0;
        /**
         * The one index for the single-element FixScaleLayout array.
         */
        public static final int FixScaleLayout_scaleRadio = 0;
        /**
         * ms_thumb 0 and ms_track 1 precede ms_switchMinWidth 2 and ms_switchPadding 3, following
         * Attr values 0x7f010063 to 0x7f010066.
         */
        public static final int MySwitch_ms_switchMinWidth = 2;
        public static final int MySwitch_ms_switchPadding = 3;
        public static final int MySwitch_ms_thumb = 0;
        public static final int MySwitch_ms_track = 1;
        /**
         * Indices 0 through 8 cover the nine-element SlidingButton array. buttonFrame is 0 and
         * buttonBarOn is 8, matching Attr values 0x7f010074 to 0x7f01007c.
         */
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
         * Indices follow Attr values: edge_size 0, edge_flag 1, then shadow_left, shadow_right,
         * shadow_top and shadow_bottom at 2 to 5.
         */
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 5;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_top = 4;
        /**
         * Elements are Attr values in ascending order, 0x7f01001d to 0x7f010028. Unlike the int
         * fields, the arrays are not compile-time constants, so readers reach the one array object
         * held by this field at run time rather than an inlined copy.
         */
        public static final int ActionSheet[] = {
                0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 
                0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
        };
        /**
         * One element, Attr.actionSheetStyle, so the only valid index is 0.
         */
        public static final int ActionSheets[] = {
                0x7f010029
        };
        /**
         * Seventeen consecutive Attr values from 0x7f01002a to 0x7f01003a. Index 16,
         * AlertDialog_horizontalProgressLayout, reaches the last of them.
         */
        public static final int AlertDialog[] = {
                0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 
                0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 
                0x7f01003a
        };
        /**
         * Two elements: Attr.progressBar at 0 and Attr.progressBarMask at 1.
         */
        public static final int BLProgressBar[] = {
                0x7f01003b, 0x7f01003c
        };
        /**
         * Five elements, Attr values 0x7f010043 to 0x7f010047. The state_*_h values (0x7f010015 to
         * 0x7f010018) are not among them.
         */
        public static final int DrawableStates[] = {
                0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047
        };
        /**
         * One element, Attr.scaleRadio, at index 0.
         */
        public static final int FixScaleLayout[] = {
                0x7f010056
        };
        /**
         * Four elements, Attr values 0x7f010063 to 0x7f010066, matching MySwitch indices 0 to 3.
         */
        public static final int MySwitch[] = {
                0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066
        };
        /**
         * Nine consecutive Attr values from 0x7f010074 to 0x7f01007c. The element at index 6 is
         * 0x7f01007a, Attr.buttonBar.
         */
        public static final int SlidingButton[] = {
                0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 
                0x7f01007c
        };
        /**
         * Six consecutive Attr values from 0x7f01009c to 0x7f0100a1. The element at index 5 is
         * 0x7f0100a1, Attr.shadow_bottom, not Drawable2.shadow_bottom.
         */
        public static final int SwipeBackLayout[] = {
                0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1
        };
    }


}
