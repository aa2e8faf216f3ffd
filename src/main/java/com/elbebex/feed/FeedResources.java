/*
 * Gathers the integer Android resource ids this package reads into nested holder classes, grouped
 * as the class names show: styleable attribute tables with their index constants, then styles,
 * strings, ids, layouts, drawables, dimensions, colors and animations. Each value comes from one
 * of three places: an integer literal, a field of com.elbebex.feed.R or com.elbebex.feed.core.R,
 * or, in Drawable, a copy of the same-named constant in Drawable2. Many fields are blank finals
 * that their own class's static initializer fills once, on that class's first active use. Only
 * fields given a literal in their declaration are compile-time constants. There are no methods,
 * and apart from the Styleable int arrays every field holds a single int.
 */
package com.elbebex.feed;

/**
 * Holds nothing but the nested static classes below, so callers reach every id through a qualified
 * name such as FeedResources.StringRes.feed_cancel. Being final, it cannot be subclassed; with no
 * declared constructor, Java still supplies a public no-argument one.
 */
public final class FeedResources {

    /** Attribute index constants and attribute id tables for the custom views' styleables. */
    public static final class Styleable {
        /**
         * ActionSheet position 0, which reads 2130771997 from the ActionSheet table. A TypedArray
         * built from that table answers by position, so this number must stay equal to the slot of
         * its id there. The twelve ActionSheet indices in this class take each value from 0 to 11
         * exactly once, one per table entry.
         */
        public static final int ActionSheet_actionSheetBackground = 0;
        /**
         * Position 8 of ActionSheet. The table rises by one per slot from 2130771997, so this
         * selects 2130771997 + 8 = 2130772005.
         */
        public static final int ActionSheet_actionSheetPadding = 8;
        /**
         * Position 11, the table's last slot, selecting 2130772008. Reading ActionSheet[12]
         * directly would throw ArrayIndexOutOfBoundsException, so 11 is the ceiling for this
         * group.
         */
        public static final int ActionSheet_actionSheetTextSize = 11;
        /**
         * Position 1, selecting 2130771998. The indices are listed by name, not by position, so
         * source order says nothing about slot order.
         */
        public static final int ActionSheet_cancelButtonBackground = 1;
        /**
         * Position 10, selecting 2130771997 + 10 = 2130772007.
         */
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        /**
         * Position 6, selecting 2130772003.
         */
        public static final int ActionSheet_cancelButtonTextColor = 6;
        /**
         * Position 4, selecting 2130772001. The other otherButton*Background indices take 2, 3 and
         * 5, so the four background slots fill 2 through 5, with cancelButtonBackground just
         * before them at 1.
         */
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        /**
         * Position 3, selecting 2130772000.
         */
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        /**
         * Position 5, selecting 2130772002.
         */
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        /**
         * Position 9, selecting 2130772006.
         */
        public static final int ActionSheet_otherButtonSpacing = 9;
        /**
         * Position 7, selecting 2130772004, one slot after cancelButtonTextColor at 6.
         */
        public static final int ActionSheet_otherButtonTextColor = 7;
        /**
         * Position 2, selecting 2130771999.
         */
        public static final int ActionSheet_otherButtonTopBackground = 2;
        /**
         * Sole index into the one-entry ActionSheets table, whose id 2130772009 is the value right
         * after ActionSheet's last id, 2130772008. ActionSheets and ActionSheet are separate
         * tables, so their indices must not be mixed.
         */
        public static final int ActionSheets_actionSheetStyle = 0;
        /**
         * AlertDialog slot 7. Slot i of the AlertDialog table holds 2130772010 + i, so this reads
         * 2130772017.
         */
        public static final int AlertDialog_bottomBright = 7;
        /**
         * Slot 3, reading 2130772013.
         */
        public static final int AlertDialog_bottomDark = 3;
        /**
         * Slot 8, reading 2130772018. The medium entries take 8 and 9, after the four dark entries
         * (0 to 3) and the four bright ones (4 to 7).
         */
        public static final int AlertDialog_bottomMedium = 8;
        /**
         * Slot 6, reading 2130772016.
         */
        public static final int AlertDialog_centerBright = 6;
        /**
         * Slot 2, reading 2130772012.
         */
        public static final int AlertDialog_centerDark = 2;
        /**
         * Slot 9, reading 2130772019.
         */
        public static final int AlertDialog_centerMedium = 9;
        /**
         * Slot 4, reading 2130772014.
         */
        public static final int AlertDialog_fullBright = 4;
        /**
         * Slot 0, reading 2130772010, the first of the table's 17 ids.
         */
        public static final int AlertDialog_fullDark = 0;
        /**
         * Slot 16, the last of the 17, reading 2130772026. The seventeen AlertDialog indices here
         * cover 0 to 16 once each.
         */
        public static final int AlertDialog_horizontalProgressLayout = 16;
        /**
         * Slot 10, reading 2130772020. The layout entries run from here through 16.
         */
        public static final int AlertDialog_layout = 10;
        /**
         * Slot 14, reading 2130772024.
         */
        public static final int AlertDialog_listItemLayout = 14;
        /**
         * Slot 11, reading 2130772021.
         */
        public static final int AlertDialog_listLayout = 11;
        /**
         * Slot 12, reading 2130772022.
         */
        public static final int AlertDialog_multiChoiceItemLayout = 12;
        /**
         * Slot 15, reading 2130772025.
         */
        public static final int AlertDialog_progressLayout = 15;
        /**
         * Slot 13, reading 2130772023.
         */
        public static final int AlertDialog_singleChoiceItemLayout = 13;
        /**
         * Slot 5, reading 2130772015.
         */
        public static final int AlertDialog_topBright = 5;
        /**
         * Slot 1, reading 2130772011.
         */
        public static final int AlertDialog_topDark = 1;
        /**
         * Slot 0 of the two-entry BLProgressBar table, reading 2130772027.
         */
        public static final int BLProgressBar_progressBar = 0;
        /**
         * Slot 1, reading 2130772028, the table's last entry.
         */
        public static final int BLProgressBar_progressBarMask = 1;
        /**
         * Blank final with no initializer here; the static block below sets it to 0. Because its
         * declaration holds no constant expression, it is not a constant variable. It cannot label
         * a switch case or appear in an annotation, and callers read it from this class at run
         * time instead of having the number copied in at compile time.
         */
        public static final int ClassicsFooter_srlAccentColor;
        /**
         * Blank final set to 1 in the static block, which reads ClassicsFooter slot 1, 2130771977.
         */
        public static final int ClassicsFooter_srlClassicsSpinnerStyle;
        /**
         * Blank final set to 2, reading 2130771978.
         */
        public static final int ClassicsFooter_srlDrawableArrow;
        /**
         * Unlike its blank neighbours, this gets the literal 3 here, which makes it a compile-time
         * constant that javac copies into every class using it. After changing it, those classes
         * must be recompiled to see the new number. Slot 3 reads 2130771979.
         */
        public static final int ClassicsFooter_srlDrawableArrowSize = 3;
        /**
         * Blank final set to 4 below, reading 2130771980.
         */
        public static final int ClassicsFooter_srlDrawableMarginRight;
        /**
         * Blank final set to 5, reading 2130771981.
         */
        public static final int ClassicsFooter_srlDrawableProgress;
        /**
         * Literal slot 6, reading 2130771982.
         */
        public static final int ClassicsFooter_srlDrawableProgressSize = 6;
        /**
         * Literal slot 7, reading 2130771983. The next footer slot, 8, jumps to 2130771985, so
         * from here on position and id no longer differ by a fixed amount.
         */
        public static final int ClassicsFooter_srlDrawableSize = 7;
        /**
         * Blank final set to 8, reading 2130771985.
         */
        public static final int ClassicsFooter_srlFinishDuration;
        /**
         * Blank final set to 9, reading 2130771986, the same id SmartRefreshLayout keeps at slot
         * 1.
         */
        public static final int ClassicsFooter_srlPrimaryColor;
        /**
         * Blank final set to 10, the footer table's last slot, reading 2130771988.
         */
        public static final int ClassicsFooter_srlTextSizeTitle;
        /**
         * Blank final set to 0. ClassicsHeader slot 0 holds 2130771976, the same id as slot 0 of
         * ClassicsFooter and SmartRefreshLayout.
         */
        public static final int ClassicsHeader_srlAccentColor;
        /**
         * Blank final set to 1, reading 2130771977.
         */
        public static final int ClassicsHeader_srlClassicsSpinnerStyle;
        /**
         * Blank final set to 2, reading 2130771978.
         */
        public static final int ClassicsHeader_srlDrawableArrow;
        /**
         * Blank final set to 3, reading 2130771979, the same slot and id as the footer's literal
         * arrow-size index.
         */
        public static final int ClassicsHeader_srlDrawableArrowSize;
        /**
         * Literal 4, the only compile-time constant among the header indices; it reads 2130771980.
         */
        public static final int ClassicsHeader_srlDrawableMarginRight = 4;
        public static final int ClassicsHeader_srlDrawableProgress;
        public static final int ClassicsHeader_srlDrawableProgressSize;
        /**
         * Header slots 0 to 9 hold the same ids as footer slots 0 to 9, so these header indices
         * and the same-named footer indices agree pairwise. The two tables part at slot 10.
         */
        public static final int ClassicsHeader_srlDrawableSize;
        public static final int ClassicsHeader_srlEnableLastTime;
        public static final int ClassicsHeader_srlFinishDuration;
        public static final int ClassicsHeader_srlPrimaryColor;
        /**
         * Blank final for an id only the header table has, since the footer table leaves out
         * 2130771987.
         */
        public static final int ClassicsHeader_srlTextSizeTime;
        public static final int ClassicsHeader_srlTextSizeTitle;
        /**
         * Blank final set to 12, reading 2130772033, outside the 2130771976 to 2130771988 run the
         * rest of the header table uses.
         */
        public static final int ClassicsHeader_srlTextTimeMarginTop;
        /**
         * Slot 4 of the five-entry DrawableStates table. Slot i holds 2130772035 + i, so this
         * reads 2130772039.
         */
        public static final int DrawableStates_children_sequence_state = 4;
        /**
         * Slot 1, reading 2130772036.
         */
        public static final int DrawableStates_state_first = 1;
        /**
         * Slot 3, reading 2130772038.
         */
        public static final int DrawableStates_state_last = 3;
        /**
         * Slot 2, reading 2130772037.
         */
        public static final int DrawableStates_state_middle = 2;
        /**
         * Slot 0, reading 2130772035. The single, first, middle and last states take slots 0 to 3
         * in that order, ahead of children_sequence_state at 4.
         */
        public static final int DrawableStates_state_single = 0;
        /**
         * ExpandableTextView slot 1. Slot i holds 2130772040 + i, so this reads 2130772041.
         */
        public static final int ExpandableTextView_etv_EllipsisHint = 1;
        /**
         * Slot 6, reading 2130772046.
         */
        public static final int ExpandableTextView_etv_EnableToggle = 6;
        /**
         * Slot 4, reading 2130772044.
         */
        public static final int ExpandableTextView_etv_GapToExpandHint = 4;
        /**
         * Slot 5, reading 2130772045.
         */
        public static final int ExpandableTextView_etv_GapToShrinkHint = 5;
        /**
         * Slot 13, the last of the table's 14 entries, reading 2130772053. The 14 indices here
         * cover 0 to 13 once each.
         */
        public static final int ExpandableTextView_etv_InitState = 13;
        /**
         * Slot 0, reading 2130772040.
         */
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 0;
        /**
         * Slot 2, reading 2130772042.
         */
        public static final int ExpandableTextView_etv_ToExpandHint = 2;
        /**
         * Slot 9, reading 2130772049.
         */
        public static final int ExpandableTextView_etv_ToExpandHintColor = 9;
        /**
         * Slot 11, reading 2130772051.
         */
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 11;
        /**
         * Slot 7, reading 2130772047.
         */
        public static final int ExpandableTextView_etv_ToExpandHintShow = 7;
        /**
         * Slot 3, reading 2130772043.
         */
        public static final int ExpandableTextView_etv_ToShrinkHint = 3;
        /**
         * Slot 10, reading 2130772050.
         */
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 10;
        /**
         * Slot 12, reading 2130772052. The pressed-background variants sit side by side, expand at
         * 11 and shrink at 12.
         */
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 12;
        /**
         * Slot 8, reading 2130772048.
         */
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 8;
        /**
         * Only slot of the one-entry FixScaleLayout table, reading 2130772054.
         */
        public static final int FixScaleLayout_scaleRadio = 0;
        /**
         * LottieAnimationView slot 2. Slot i holds 2130772055 + i, so this reads 2130772057.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 2;
        /**
         * Slot 9, reading 2130772064.
         */
        public static final int LottieAnimationView_lottie_cacheStrategy = 9;
        /**
         * Slot 10, reading 2130772065.
         */
        public static final int LottieAnimationView_lottie_colorFilter = 10;
        /**
         * Slot 8, reading 2130772063.
         */
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 8;
        /**
         * Slot 0, reading 2130772055.
         */
        public static final int LottieAnimationView_lottie_fileName = 0;
        /**
         * Slot 6, reading 2130772061.
         */
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 6;
        /**
         * Slot 3, reading 2130772058.
         */
        public static final int LottieAnimationView_lottie_loop = 3;
        /**
         * Slot 7, reading 2130772062.
         */
        public static final int LottieAnimationView_lottie_progress = 7;
        /**
         * Slot 1, reading 2130772056; fileName and rawRes take the first two slots.
         */
        public static final int LottieAnimationView_lottie_rawRes = 1;
        /**
         * Slot 5, reading 2130772060.
         */
        public static final int LottieAnimationView_lottie_repeatCount = 5;
        /**
         * Slot 4, reading 2130772059.
         */
        public static final int LottieAnimationView_lottie_repeatMode = 4;
        /**
         * Slot 11, the last of 12, reading 2130772066.
         */
        public static final int LottieAnimationView_lottie_scale = 11;
        /**
         * MySwitch slot 2, reading 2130772069 in a table that rises by one from 2130772067.
         */
        public static final int MySwitch_ms_switchMinWidth = 2;
        /**
         * Slot 3, the last of four, reading 2130772070.
         */
        public static final int MySwitch_ms_switchPadding = 3;
        /**
         * Slot 0, reading 2130772067.
         */
        public static final int MySwitch_ms_thumb = 0;
        /**
         * Slot 1, reading 2130772068.
         */
        public static final int MySwitch_ms_track = 1;
        /**
         * RecyclerView slot 1, reading 16842993. The two android_ names hold the table's two
         * smallest values, so ascending order puts them in slots 0 and 1, ahead of every other id
         * in the table.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        /**
         * Slot 0, reading 16842948, the smallest value in the table.
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
         * Slot 6. From slot 2 on, slot i holds 2130772073 + i, so this reads 2130772079.
         */
        public static final int RecyclerView_fastScrollEnabled = 6;
        /**
         * Slot 9, reading 2130772082.
         */
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        /**
         * Slot 10, the last of 11, reading 2130772083.
         */
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        /**
         * Slot 7, reading 2130772080.
         */
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        /**
         * Slot 8, reading 2130772081. The vertical pair (7, 8) comes before the horizontal pair
         * (9, 10).
         */
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        /**
         * Slot 2, reading 2130772075, the first id past the two android_ entries.
         */
        public static final int RecyclerView_layoutManager = 2;
        /**
         * Slot 4, reading 2130772077.
         */
        public static final int RecyclerView_reverseLayout = 4;
        /**
         * Slot 3, reading 2130772076.
         */
        public static final int RecyclerView_spanCount = 3;
        /**
         * Slot 5, reading 2130772078.
         */
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * SlidingButton slot 6. Slot i holds 2130772084 + i, so this reads 2130772090.
         */
        public static final int SlidingButton_buttonBar = 6;
        /**
         * Slot 7, reading 2130772091.
         */
        public static final int SlidingButton_buttonBarOff = 7;
        /**
         * Slot 8, the last of nine, reading 2130772092.
         */
        public static final int SlidingButton_buttonBarOn = 8;
        /**
         * Slot 0, reading 2130772084.
         */
        public static final int SlidingButton_buttonFrame = 0;
        /**
         * Slot 5, reading 2130772089.
         */
        public static final int SlidingButton_buttonMask = 5;
        /**
         * Slot 4, reading 2130772088. OffDisable sits after OnDisable at 3, the reverse of their
         * source order.
         */
        public static final int SlidingButton_buttonOffDisable = 4;
        /**
         * Slot 3, reading 2130772087.
         */
        public static final int SlidingButton_buttonOnDisable = 3;
        /**
         * Slot 1, reading 2130772085.
         */
        public static final int SlidingButton_buttonSlider = 1;
        /**
         * Slot 2, reading 2130772086.
         */
        public static final int SlidingButton_buttonSliderPressed = 2;
        /**
         * Blank final set to 1 in the static block. SmartRefreshLayout_Layout slot 1 holds
         * 2130772123, the id right after SmartRefreshLayout's last, 2130772122.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor;
        /**
         * Blank final set to 0, reading 2130771974. The table's two ids are far apart but still
         * ascending.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle;
        /**
         * Blank final. This and the other SmartRefreshLayout indices down to srlReboundDuration
         * get their numbers in the static block, from 0 to 31, one per entry of the 32-entry
         * table.
         */
        public static final int SmartRefreshLayout_srlAccentColor;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh;
        public static final int SmartRefreshLayout_srlDragRate;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent;
        public static final int SmartRefreshLayout_srlEnableLoadMore;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode;
        public static final int SmartRefreshLayout_srlEnableRefresh;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed;
        public static final int SmartRefreshLayout_srlFixedFooterViewId;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId;
        public static final int SmartRefreshLayout_srlFooterHeight;
        public static final int SmartRefreshLayout_srlFooterInsetStart;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate;
        public static final int SmartRefreshLayout_srlFooterTriggerRate;
        public static final int SmartRefreshLayout_srlHeaderHeight;
        public static final int SmartRefreshLayout_srlHeaderInsetStart;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate;
        public static final int SmartRefreshLayout_srlPrimaryColor;
        public static final int SmartRefreshLayout_srlReboundDuration;
        /**
         * SwipeBackLayout slot 1. Slot i holds 2130772124 + i, so this reads 2130772125.
         */
        public static final int SwipeBackLayout_edge_flag = 1;
        /**
         * Slot 0, reading 2130772124.
         */
        public static final int SwipeBackLayout_edge_size = 0;
        /**
         * Slot 5, the last of six, reading 2130772129.
         */
        public static final int SwipeBackLayout_shadow_bottom = 5;
        /**
         * Slot 2, reading 2130772126. The four shadow entries fill 2 to 5 in the order left,
         * right, top, bottom.
         */
        public static final int SwipeBackLayout_shadow_left = 2;
        /**
         * Slot 3, reading 2130772127.
         */
        public static final int SwipeBackLayout_shadow_right = 3;
        /**
         * Slot 4, reading 2130772128.
         */
        public static final int SwipeBackLayout_shadow_top = 4;
        /**
         * Blank final set to 0 in the static block. This and the five TabColorTextView indices
         * after it are all assigned there, in slot order 0 to 5.
         */
        public static final int TabColorTextView_direction;
        public static final int TabColorTextView_progress;
        public static final int TabColorTextView_text;
        public static final int TabColorTextView_text_change_color;
        public static final int TabColorTextView_text_origin_color;
        public static final int TabColorTextView_text_size;
        /**
         * Attribute-id table for ActionSheet, filled in the static block. The final modifier fixes
         * only the array reference: the elements stay writable and every reader shares this one
         * array, so code that reads it must leave its contents unchanged, or every later lookup
         * sees the change.
         */
        public static final int[] ActionSheet;
        /**
         * One-entry table, kept separate from ActionSheet so that ActionSheets_actionSheetStyle
         * indexes it at 0.
         */
        public static final int[] ActionSheets;
        /**
         * Seventeen ids, matched by the seventeen AlertDialog_* indices.
         */
        public static final int[] AlertDialog;
        /**
         * Two ids for the two BLProgressBar_* indices.
         */
        public static final int[] BLProgressBar;
        /**
         * Eleven ids. Its first ten slots repeat ClassicsHeader's first ten, so a footer index and
         * the same-named header index read the same id through slot 9.
         */
        public static final int[] ClassicsFooter;
        /**
         * Fourteen ids. ClassicsHeader_srlTextSizeTitle is 11 here while the footer's is 10,
         * though both slots hold 2130771988, so indices from one table cannot be used on the
         * other.
         */
        public static final int[] ClassicsHeader;
        /**
         * Five ids for DrawableStates_state_single through children_sequence_state.
         */
        public static final int[] DrawableStates;
        /**
         * Fourteen ids for the fourteen ExpandableTextView_etv_* indices.
         */
        public static final int[] ExpandableTextView;
        /**
         * One id, read through FixScaleLayout_scaleRadio at 0.
         */
        public static final int[] FixScaleLayout;
        /**
         * Twelve ids for the twelve LottieAnimationView_lottie_* indices.
         */
        public static final int[] LottieAnimationView;
        /**
         * Four ids for the four MySwitch_ms_* indices.
         */
        public static final int[] MySwitch;
        /**
         * Eleven ids. It is the only table holding values below 2130771972, in its first two
         * slots.
         */
        public static final int[] RecyclerView;
        /**
         * Nine ids for the nine SlidingButton_* indices.
         */
        public static final int[] SlidingButton;
        /**
         * Thirty-two ids. Slots 0 and 1 reuse the ids ClassicsFooter and ClassicsHeader hold at
         * slots 0 and 9, and slots 2 to 31 run from 2130772093 to 2130772122.
         */
        public static final int[] SmartRefreshLayout;
        /**
         * Two ids, read through SmartRefreshLayout_Layout_layout_srlSpinnerStyle (0) and
         * _srlBackgroundColor (1).
         */
        public static final int[] SmartRefreshLayout_Layout;
        /**
         * Six ids for the six SwipeBackLayout_* indices.
         */
        public static final int[] SwipeBackLayout;
        /**
         * Six ids, read through the TabColorTextView_* indices 0 to 5.
         */
        public static final int[] TabColorTextView;

        static {
            // The static block runs once, on the first active use of Styleable, and must assign
            // each blank final exactly once or the class does not compile. Footer slot 0 holds
            // 2130771976.
            ClassicsFooter_srlAccentColor = 0;
            // Footer slot 1: 2130771977.
            ClassicsFooter_srlClassicsSpinnerStyle = 1;
            // Footer slot 2: 2130771978.
            ClassicsFooter_srlDrawableArrow = 2;
            // Footer slot 4: 2130771980. Slot 3 is the literal srlDrawableArrowSize.
            ClassicsFooter_srlDrawableMarginRight = 4;
            // Footer slot 5: 2130771981. Slots 6 and 7 are the literals declared above.
            ClassicsFooter_srlDrawableProgress = 5;
            // Footer slot 8: 2130771985. The footer table has no 2130771984, so slot 8 is two ids
            // past slot 7's 2130771983.
            ClassicsFooter_srlFinishDuration = 8;
            // Footer slot 9: 2130771986, the id SmartRefreshLayout_srlPrimaryColor reads at slot
            // 1.
            ClassicsFooter_srlPrimaryColor = 9;
            // Footer slot 10: 2130771988. The footer leaves out 2130771987, which the header keeps
            // at its slot 10 for srlTextSizeTime, so this footer index is 10 where the same-named
            // header index is 11.
            ClassicsFooter_srlTextSizeTitle = 10;
            // Header slot 0: 2130771976.
            ClassicsHeader_srlAccentColor = 0;
            // Header slot 1: 2130771977.
            ClassicsHeader_srlClassicsSpinnerStyle = 1;
            // Header slot 2: 2130771978.
            ClassicsHeader_srlDrawableArrow = 2;
            // Header slot 3: 2130771979.
            ClassicsHeader_srlDrawableArrowSize = 3;
            // Header slot 5: 2130771981. Slot 4 is the header's one literal index.
            ClassicsHeader_srlDrawableProgress = 5;
            // Header slot 6: 2130771982.
            ClassicsHeader_srlDrawableProgressSize = 6;
            // Header slot 7: 2130771983.
            ClassicsHeader_srlDrawableSize = 7;
            // Header slot 13, its last: 2130772034. Assignment order inside this block does not
            // matter, since each line only stores a constant.
            ClassicsHeader_srlEnableLastTime = 13;
            // Header slot 8: 2130771985.
            ClassicsHeader_srlFinishDuration = 8;
            // Header slot 9: 2130771986.
            ClassicsHeader_srlPrimaryColor = 9;
            // Header slot 10: 2130771987, an id the footer table does not contain.
            ClassicsHeader_srlTextSizeTime = 10;
            // Header slot 11: 2130771988, the same id the footer reads at slot 10.
            ClassicsHeader_srlTextSizeTitle = 11;
            // Header slot 12: 2130772033.
            ClassicsHeader_srlTextTimeMarginTop = 12;
            // SmartRefreshLayout_Layout slot 1: 2130772123.
            SmartRefreshLayout_Layout_layout_srlBackgroundColor = 1;
            // SmartRefreshLayout_Layout slot 0: 2130771974.
            SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0;
            // SmartRefreshLayout slot 0: 2130771976, shared with both Classics tables at slot 0.
            SmartRefreshLayout_srlAccentColor = 0;
            // Slot 29. From slot 2 on, slot i holds 2130772091 + i, so this reads 2130772120.
            SmartRefreshLayout_srlDisableContentWhenLoading = 29;
            // Slot 28: 2130772119.
            SmartRefreshLayout_srlDisableContentWhenRefresh = 28;
            // Slot 7: 2130772098.
            SmartRefreshLayout_srlDragRate = 7;
            // Slot 17: 2130772108.
            SmartRefreshLayout_srlEnableAutoLoadMore = 17;
            // Slot 26: 2130772117.
            SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 26;
            // Slot 25: 2130772116, just before the footer counterpart at 26.
            SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 25;
            // Slot 24: 2130772115.
            SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 24;
            // Slot 15: 2130772106.
            SmartRefreshLayout_srlEnableFooterTranslationContent = 15;
            // Slot 14: 2130772105.
            SmartRefreshLayout_srlEnableHeaderTranslationContent = 14;
            // Slot 13: 2130772104.
            SmartRefreshLayout_srlEnableLoadMore = 13;
            // Slot 23: 2130772114.
            SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 23;
            // Slot 20: 2130772111.
            SmartRefreshLayout_srlEnableNestedScrolling = 20;
            // Slot 18: 2130772109.
            SmartRefreshLayout_srlEnableOverScrollBounce = 18;
            // Slot 27: 2130772118, well apart from srlEnableOverScrollBounce at 18.
            SmartRefreshLayout_srlEnableOverScrollDrag = 27;
            // Slot 16: 2130772107.
            SmartRefreshLayout_srlEnablePreviewInEditMode = 16;
            // Slot 19: 2130772110.
            SmartRefreshLayout_srlEnablePureScrollMode = 19;
            // Slot 12: 2130772103, followed by srlEnableLoadMore at 13.
            SmartRefreshLayout_srlEnableRefresh = 12;
            // Slot 21: 2130772112.
            SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
            // Slot 22: 2130772113.
            SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
            // Slot 31, the table's last: 2130772122.
            SmartRefreshLayout_srlFixedFooterViewId = 31;
            // Slot 30: 2130772121.
            SmartRefreshLayout_srlFixedHeaderViewId = 30;
            // Slot 4: 2130772095.
            SmartRefreshLayout_srlFooterHeight = 4;
            // Slot 6: 2130772097.
            SmartRefreshLayout_srlFooterInsetStart = 6;
            // Slot 9: 2130772100.
            SmartRefreshLayout_srlFooterMaxDragRate = 9;
            // Slot 11: 2130772102.
            SmartRefreshLayout_srlFooterTriggerRate = 11;
            // Slot 3: 2130772094. Header and footer pairs alternate, header first, from 3 through
            // 11.
            SmartRefreshLayout_srlHeaderHeight = 3;
            // Slot 5: 2130772096.
            SmartRefreshLayout_srlHeaderInsetStart = 5;
            // Slot 8: 2130772099.
            SmartRefreshLayout_srlHeaderMaxDragRate = 8;
            // Slot 10: 2130772101.
            SmartRefreshLayout_srlHeaderTriggerRate = 10;
            // Slot 1: 2130771986, the id the Classics tables read at slot 9, so the same attribute
            // sits at different positions in different tables.
            SmartRefreshLayout_srlPrimaryColor = 1;
            // Slot 2: 2130772093, the first id of the run that fills slots 2 to 31.
            SmartRefreshLayout_srlReboundDuration = 2;
            // TabColorTextView slot 0: 2130771972, the smallest id in any table here except
            // RecyclerView's two leading entries.
            TabColorTextView_direction = 0;
            // Slot 1: 2130771975.
            TabColorTextView_progress = 1;
            // Slot 2: 2130771993. The jump from 2130771975 leaves 2130771976 to 2130771992, which
            // include the Classics ids, between the two.
            TabColorTextView_text = 2;
            // Slot 3: 2130771994.
            TabColorTextView_text_change_color = 3;
            // Slot 4: 2130771995.
            TabColorTextView_text_origin_color = 4;
            // Slot 5, the last: 2130771996.
            TabColorTextView_text_size = 5;
            // Each table lists its ids in ascending order, which Android's obtainStyledAttributes
            // expects of an attribute array. A TypedArray built from a table answers by the same
            // positions, so an inserted id must go in its sorted place, and every index after it
            // must grow by one. This table holds 2130771997 to 2130772008.
            ActionSheet = new int[]{2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
                    2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
            // One id, 2130772009.
            ActionSheets = new int[]{2130772009};
            // 2130772010 to 2130772026, seventeen ids with no gaps.
            AlertDialog = new int[]{2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
                    2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
                    2130772025, 2130772026};
            // 2130772027 and 2130772028.
            BLProgressBar = new int[]{2130772027, 2130772028};
            // Its eleven ids span 2130771976 to 2130771988 without 2130771984 and 2130771987,
            // which is why the later footer indices are not their id minus a fixed amount.
            ClassicsFooter = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
                    2130771982, 2130771983, 2130771985, 2130771986, 2130771988};
            // The same run as the footer but keeping 2130771987, plus 2130772033 and 2130772034 at
            // the end, fourteen ids in all.
            ClassicsHeader = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
                    2130771982, 2130771983, 2130771985, 2130771986, 2130771987, 2130771988, 2130772033, 2130772034};
            // 2130772035 to 2130772039.
            DrawableStates = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039};
            // 2130772040 to 2130772053, fourteen ids.
            ExpandableTextView = new int[]{2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045,
                    2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
            // One id, 2130772054.
            FixScaleLayout = new int[]{2130772054};
            // 2130772055 to 2130772066, twelve ids.
            LottieAnimationView = new int[]{2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
                    2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
            // 2130772067 to 2130772070.
            MySwitch = new int[]{2130772067, 2130772068, 2130772069, 2130772070};
            // The two small leading values keep the ascending order intact. The other nine run
            // from 2130772075 to 2130772083, skipping 2130772071 to 2130772074.
            RecyclerView = new int[]{16842948, 16842993, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079,
                    2130772080, 2130772081, 2130772082, 2130772083};
            // 2130772084 to 2130772092, nine ids.
            SlidingButton = new int[]{2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089,
                    2130772090, 2130772091, 2130772092};
            // Two shared ids, then 2130772093 to 2130772122, thirty-two ids in all. The order is
            // ascending throughout, since 2130771986 is below 2130772093.
            SmartRefreshLayout = new int[]{2130771976, 2130771986, 2130772093, 2130772094, 2130772095, 2130772096,
                    2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104,
                    2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112,
                    2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120,
                    2130772121, 2130772122};
            // 2130771974, then 2130772123, ascending.
            SmartRefreshLayout_Layout = new int[]{2130771974, 2130772123};
            // 2130772124 to 2130772129.
            SwipeBackLayout = new int[]{2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129};
            // 2130771972 and 2130771975, then 2130771993 to 2130771996.
            TabColorTextView = new int[]{2130771972, 2130771975, 2130771993, 2130771994, 2130771995, 2130771996};
        }
    }

    /**
     * Style and theme ids as plain ints. Most are literals fixed in the declaration, and the ten
     * declared at the end are blank finals set in this class's static block. Values are distinct
     * across the whole class, so no two names share a style.
     */
    public static final class Style {
        /**
         * First and lowest value, 2131755008. The BL_* entries cover every value from here to
         * BL_Widget_Title at 2131755150, one each, though not always in source order.
         */
        public static final int BL = 2131755008;
        public static final int BL_AlertDialog = 2131755009;
        public static final int BL_AlertDialog_GlobalAction = 2131755010;
        public static final int BL_Animation = 2131755011;
        public static final int BL_Animation_Activity = 2131755012;
        public static final int BL_Animation_Activity_Slide = 2131755013;
        public static final int BL_Animation_Activity_Slide_Translucent = 2131755014;
        public static final int BL_Animation_Dialog = 2131755015;
        public static final int BL_Animation_Menu = 2131755016;
        public static final int BL_Animation_Notification = 2131755017;
        public static final int BL_Animation_VolumePanel = 2131755018;
        public static final int BL_Animation_ZoomButtons = 2131755019;
        public static final int BL_Preference = 2131755020;
        public static final int BL_Preference_Category = 2131755021;
        public static final int BL_Preference_CheckBoxPreference = 2131755022;
        public static final int BL_Preference_DialogPreference = 2131755023;
        public static final int BL_Preference_DialogPreference_EditTextPreference = 2131755024;
        public static final int BL_Preference_DialogPreference_YesNoPreference = 2131755025;
        public static final int BL_Preference_Information = 2131755026;
        public static final int BL_Preference_PreferenceScreen = 2131755027;
        public static final int BL_Preference_RingtonePreference = 2131755028;
        public static final int BL_Preference_SwitchPreference = 2131755029;
        public static final int BL_SwipeBackLayout = 2131755030;
        public static final int BL_TextAppearance = 2131755031;
        public static final int BL_TextAppearance_BottomBarIcon = 2131755032;
        public static final int BL_TextAppearance_Button = 2131755033;
        public static final int BL_TextAppearance_Button_Warn = 2131755034;
        public static final int BL_TextAppearance_Default = 2131755035;
        public static final int BL_TextAppearance_DialogTitle = 2131755036;
        public static final int BL_TextAppearance_EditMode = 2131755037;
        public static final int BL_TextAppearance_EditMode_Button = 2131755038;
        public static final int BL_TextAppearance_EditText = 2131755039;
        public static final int BL_TextAppearance_ExpandableListView = 2131755040;
        public static final int BL_TextAppearance_ExpandableListView_GroupItem = 2131755041;
        public static final int BL_TextAppearance_Inverse = 2131755042;
        public static final int BL_TextAppearance_Label = 2131755043;
        public static final int BL_TextAppearance_Large = 2131755044;
        public static final int BL_TextAppearance_Large_Inverse = 2131755045;
        public static final int BL_TextAppearance_List = 2131755046;
        public static final int BL_TextAppearance_List_Primary = 2131755047;
        public static final int BL_TextAppearance_List_Secondary = 2131755048;
        public static final int BL_TextAppearance_List_Secondary_Preference = 2131755049;
        public static final int BL_TextAppearance_Medium = 2131755050;
        public static final int BL_TextAppearance_Medium_Inverse = 2131755051;
        public static final int BL_TextAppearance_MenuList = 2131755052;
        public static final int BL_TextAppearance_PreferenceCategory = 2131755053;
        public static final int BL_TextAppearance_PreferenceList = 2131755054;
        public static final int BL_TextAppearance_ProgressDialogMessage = 2131755055;
        public static final int BL_TextAppearance_Small = 2131755056;
        public static final int BL_TextAppearance_Small_Inverse = 2131755057;
        public static final int BL_TextAppearance_TabIndicator = 2131755058;
        public static final int BL_TextAppearance_Title = 2131755059;
        /**
         * Listed before the Title_Large entries but numbered after them.
         * BL_TextAppearance_Title_Large through Title_Medium_Secondary take 2131755060 to
         * 2131755063, and TitleDefault follows at 2131755064, so source order is not value order
         * here.
         */
        public static final int BL_TextAppearance_TitleDefault = 2131755064;
        public static final int BL_TextAppearance_TitleDefault_Bold = 2131755065;
        /**
         * 2131755060, directly after BL_TextAppearance_Title at 2131755059.
         */
        public static final int BL_TextAppearance_Title_Large = 2131755060;
        public static final int BL_TextAppearance_Title_Large_Secondary = 2131755061;
        public static final int BL_TextAppearance_Title_Medium = 2131755062;
        public static final int BL_TextAppearance_Title_Medium_Secondary = 2131755063;
        public static final int BL_Theme = 2131755066;
        public static final int BL_Theme_IconPanel = 2131755067;
        public static final int BL_Theme_Light = 2131755068;
        public static final int BL_Theme_Light_ActionBar = 2131755069;
        /**
         * 2131755071, one above BL_Theme_Light_ActionBar_NoTitle on the next line; the two are
         * listed in the reverse of their numeric order.
         */
        public static final int BL_Theme_Light_ActionBarMovable = 2131755071;
        public static final int BL_Theme_Light_ActionBar_NoTitle = 2131755070;
        public static final int BL_Theme_Light_CompactMenu = 2131755072;
        public static final int BL_Theme_Light_CustomDialog = 2131755073;
        public static final int BL_Theme_Light_Dialog = 2131755074;
        public static final int BL_Theme_Light_Dialog_Alert = 2131755075;
        public static final int BL_Theme_Light_Dialog_Alert_Bottom = 2131755076;
        public static final int BL_Theme_Light_Dialog_Alert_GlobalAction = 2131755077;
        public static final int BL_Theme_Light_Dialog_Alert_Transparent = 2131755078;
        public static final int BL_Theme_Light_Dialog_Alert_Transparent_Custom = 2131755079;
        public static final int BL_Theme_Light_Dialog_MinWidth = 2131755080;
        public static final int BL_Theme_Light_Dialog_NoTitle = 2131755081;
        public static final int BL_Theme_Light_Dialog_NoTitle_Alert = 2131755082;
        public static final int BL_Theme_Light_Dialog_NoTitle_MinWidth = 2131755083;
        public static final int BL_Theme_Light_NoTitle = 2131755084;
        public static final int BL_Theme_Light_Panel = 2131755085;
        public static final int BL_Theme_Light_Panel_Volume = 2131755086;
        public static final int BL_Theme_Light_Settings = 2131755087;
        public static final int BL_Theme_Light_Settings_NoTitle = 2131755088;
        public static final int BL_Theme_Light_Translucent = 2131755089;
        public static final int BL_Theme_Light_Translucent_DialogActivity = 2131755090;
        public static final int BL_Theme_Light_Translucent_NoTitle = 2131755091;
        public static final int BL_Theme_Light_UserGuide = 2131755092;
        public static final int BL_Theme_Light_WebLogin = 2131755093;
        public static final int BL_Theme_Light_WithTitle = 2131755094;
        public static final int BL_Theme_NoDisplay = 2131755095;
        public static final int BL_Theme_SwipeBack = 2131755096;
        public static final int BL_Widget = 2131755097;
        public static final int BL_Widget_ActionBar = 2131755098;
        /**
         * 2131755106, after all seven BL_Widget_ActionBar_* entries (2131755099 to 2131755105),
         * even though it is listed among them.
         */
        public static final int BL_Widget_ActionBarMovableLayout = 2131755106;
        public static final int BL_Widget_ActionBar_Large = 2131755099;
        public static final int BL_Widget_ActionBar_NoTitle = 2131755100;
        public static final int BL_Widget_ActionBar_Solid_Settings = 2131755101;
        public static final int BL_Widget_ActionBar_Split = 2131755102;
        public static final int BL_Widget_ActionBar_TabBar = 2131755103;
        public static final int BL_Widget_ActionBar_TabText = 2131755104;
        public static final int BL_Widget_ActionBar_TabView = 2131755105;
        public static final int BL_Widget_ActionMode = 2131755107;
        public static final int BL_Widget_AutoCompleteTextView = 2131755108;
        public static final int BL_Widget_Button = 2131755109;
        /**
         * 2131755120, numbered after the ten BL_Widget_Button_* entries (2131755110 to 2131755119)
         * listed below it.
         */
        public static final int BL_Widget_ButtonBar = 2131755120;
        public static final int BL_Widget_Button_Dialog = 2131755110;
        public static final int BL_Widget_Button_Dialog_Default = 2131755111;
        public static final int BL_Widget_Button_First = 2131755112;
        public static final int BL_Widget_Button_Last = 2131755113;
        public static final int BL_Widget_Button_NegativeWarn = 2131755114;
        public static final int BL_Widget_Button_NegativeWarn_Single = 2131755115;
        public static final int BL_Widget_Button_PositiveWarn = 2131755116;
        public static final int BL_Widget_Button_PositiveWarn_Single = 2131755117;
        public static final int BL_Widget_Button_Rect = 2131755118;
        public static final int BL_Widget_Button_Single = 2131755119;
        public static final int BL_Widget_CompoundButton = 2131755121;
        public static final int BL_Widget_CompoundButton_CheckBox = 2131755122;
        public static final int BL_Widget_CompoundButton_RadioButton = 2131755123;
        public static final int BL_Widget_DialogTitle = 2131755124;
        public static final int BL_Widget_DropDownItem = 2131755125;
        public static final int BL_Widget_DropDownItem_Spinner = 2131755126;
        public static final int BL_Widget_EditText = 2131755127;
        public static final int BL_Widget_EditText_Search = 2131755128;
        public static final int BL_Widget_ListPopupWindow = 2131755129;
        public static final int BL_Widget_ListView = 2131755130;
        public static final int BL_Widget_ListView_DropDown = 2131755131;
        public static final int BL_Widget_ListView_Item = 2131755132;
        public static final int BL_Widget_ListView_Item_SingleLine = 2131755133;
        public static final int BL_Widget_ListView_Item_TrebleLine = 2131755134;
        public static final int BL_Widget_ListView_NoDivider = 2131755135;
        public static final int BL_Widget_PopupMenu = 2131755136;
        public static final int BL_Widget_PopupWindow = 2131755137;
        public static final int BL_Widget_ProgressBar = 2131755138;
        public static final int BL_Widget_ProgressBar_Horizontal = 2131755139;
        public static final int BL_Widget_ProgressBar_Horizontal_DM = 2131755140;
        public static final int BL_Widget_ProgressBar_Large = 2131755141;
        public static final int BL_Widget_ProgressBar_Small = 2131755142;
        public static final int BL_Widget_SeekBar = 2131755143;
        public static final int BL_Widget_SeekBar2 = 2131755144;
        public static final int BL_Widget_SlidingButton = 2131755145;
        public static final int BL_Widget_TabBar = 2131755146;
        public static final int BL_Widget_TextView = 2131755147;
        public static final int BL_Widget_TextView_ListSeparator = 2131755148;
        public static final int BL_Widget_TextView_SpinnerItem = 2131755149;
        public static final int BL_Widget_Title = 2131755150;
        /**
         * 2131755152, the first value past the BL_ run; 2131755151 is not used in this class.
         */
        public static final int FeedThemeSwipeBack = 2131755152;
        public static final int SearchTheme = 2131755153;
        /**
         * 2131755160, after the static-block values 2131755158 and 2131755159 for
         * WkFeedApplyDialog and WkFeedFullScreenDialog.
         */
        public static final int category_text = 2131755160;
        public static final int comment_bar_num = 2131755161;
        public static final int dialog_activity_anim = 2131755164;
        public static final int dialog_animation = 2131755165;
        /**
         * 2131755166. dialog_common, from the static block, takes 2131755167, between this entry
         * and dialog_content_share_text at 2131755168.
         */
        public static final int dialog_button = 2131755166;
        public static final int dialog_content_share_text = 2131755168;
        public static final int dialog_popup_anim = 2131755169;
        public static final int edit_order_btn = 2131755170;
        public static final int feedWebViewProgressBarHorizontal = 2131755171;
        public static final int initProgressStyle = 2131755175;
        public static final int item_image = 2131755176;
        public static final int like_edit = 2131755177;
        public static final int loadingProgressStyle = 2131755178;
        public static final int mySpinnerStyle = 2131755179;
        /**
         * 2131755184. push_guide_dialog, set in the static block, takes the next value,
         * 2131755185.
         */
        public static final int news_item = 2131755184;
        public static final int section_item_divider_vertical = 2131755186;
        /**
         * 2131755191, directly after share_dialog (2131755189) and share_dialog_bottom
         * (2131755190) from the static block.
         */
        public static final int share_dialog_divider = 2131755191;
        public static final int title_text = 2131755192;
        public static final int toolbar_action = 2131755193;
        public static final int videoProgressBarHorizontal = 2131755194;
        /**
         * 2131755195, the highest literal here. video_style_dialog_progress, from the static
         * block, is one above it at 2131755196.
         */
        public static final int video_popup_toast_anim = 2131755195;

        // Assigned in the static initializer below
        public static final int WkFeedApplyDialog;
        public static final int WkFeedFullScreenDialog;
        public static final int comment_pop_dialog;
        public static final int dialogWindowNoAnim;
        /**
         * Declared before dialog_common but assigned after it below. The order in the block has no
         * effect, because each assignment stores a fixed number.
         */
        public static final int feed_dialog_bottom;
        public static final int dialog_common;
        public static final int push_guide_dialog;
        public static final int share_dialog_bottom;
        public static final int share_dialog;
        public static final int video_style_dialog_progress;

        static {
            // The block runs once, when Style is first actively used, and must assign each of the
            // ten blank finals exactly once. Removing a line or assigning a field twice stops the
            // class compiling.
            WkFeedApplyDialog = 2131755158;
            // 2131755159, one past WkFeedApplyDialog.
            WkFeedFullScreenDialog = 2131755159;
            // 2131755162, after comment_bar_num at 2131755161.
            comment_pop_dialog = 2131755162;
            // 2131755163; dialog_activity_anim follows at 2131755164.
            dialogWindowNoAnim = 2131755163;
            // 2131755167, between dialog_button and dialog_content_share_text.
            dialog_common = 2131755167;
            // 2131755172, after feedWebViewProgressBarHorizontal at 2131755171.
            feed_dialog_bottom = 2131755172;
            // 2131755185, after news_item at 2131755184.
            push_guide_dialog = 2131755185;
            // 2131755189; share_dialog_bottom takes the next value.
            share_dialog = 2131755189;
            // 2131755190, one above share_dialog, which the block assigns just before it.
            share_dialog_bottom = 2131755190;
            // 2131755196, the highest value in Style.
            video_style_dialog_progress = 2131755196;
        }
    }

    /** 字符串小结 **/
    public static final class StringRes {
        /**
         * Every field holds an Android resource id, not text; callers turn it into a string
         * through a Context or Resources call such as getString. Entries read from
         * com.elbebex.feed.core.R need the name defined in that module's resources.
         */
        public static final int framework_just_now = com.elbebex.feed.core.R.string.framework_just_now;
        /**
         * Read from the core module's R, like framework_just_now above. Every
         * com.elbebex.feed.core.R entry down to feed_dislike_input needs its name defined in that
         * module.
         */
        public static final int framework_yesterday = com.elbebex.feed.core.R.string.framework_yesterday;
        /**
         * With no import, a bare R here means com.elbebex.feed.R, so this name must exist in this
         * package's resources. Moving an entry between the two R classes changes which module has
         * to define the name, and the file stops compiling if it is absent there.
         */
        public static final int feed_str_feedback_submit = R.string.feed_str_feedback_submit;
        /**
         * Comes from core R, while framework_ok further down comes from this package's R, so the
         * framework_* names here are not all defined in one module.
         */
        public static final int framework_cancel = com.elbebex.feed.core.R.string.framework_cancel;
        /**
         * Core R as well. The field holds whatever that R class holds; nothing here checks the
         * value.
         */
        public static final int framework_empty_str = com.elbebex.feed.core.R.string.framework_empty_str;
        /**
         * Core R, like framework_cancel and framework_empty_str.
         */
        public static final int framework_loading = com.elbebex.feed.core.R.string.framework_loading;
        /**
         * Core R. search_hotwords_title and search_edit_submit_btn below also come from there,
         * while search_hint and the three search_* entries after it use this package's R.
         */
        public static final int search_hotwords_all_show_title = com.elbebex.feed.core.R.string.search_hotwords_all_show_title;
        /**
         * Core R. This is not the same field as feed_list_load_more further down, which is an
         * integer literal rather than a core R reference.
         */
        public static final int feed_fav_list_load_more = com.elbebex.feed.core.R.string.feed_fav_list_load_more;
        public static final int feed_fav_load_more_failed = com.elbebex.feed.core.R.string.feed_fav_load_more_failed;
        public static final int feed_fav_empty_str = com.elbebex.feed.core.R.string.feed_fav_empty_str;
        public static final int search_hotwords_title = com.elbebex.feed.core.R.string.search_hotwords_title;
        public static final int search_edit_submit_btn = com.elbebex.feed.core.R.string.search_edit_submit_btn;
        /**
         * Core R, as is feed_video_not_play_now. The later feed_video_* entries, from
         * feed_video_continue_time on, use this package's R instead.
         */
        public static final int feed_video_play_later = com.elbebex.feed.core.R.string.feed_video_play_later;
        public static final int feed_video_not_play_now = com.elbebex.feed.core.R.string.feed_video_not_play_now;
        /**
         * Core R. feed_btn_cancel further down is a separate field read from this package's R, so
         * the two may hold different ids.
         */
        public static final int feed_cancel = com.elbebex.feed.core.R.string.feed_cancel;
        public static final int feed_save = com.elbebex.feed.core.R.string.feed_save;
        public static final int feed_channel_my_cahnnel = com.elbebex.feed.core.R.string.feed_channel_my_cahnnel;
        public static final int feed_channel_other_channel = com.elbebex.feed.core.R.string.feed_channel_other_channel;
        public static final int feed_channel_tip_edit_all = com.elbebex.feed.core.R.string.feed_channel_tip_edit_all;
        public static final int feed_empty_comment_hint = com.elbebex.feed.core.R.string.feed_empty_comment_hint;
        /**
         * Core R. Its two neighbours below are integer literals instead.
         */
        public static final int feed_dislike_input = com.elbebex.feed.core.R.string.feed_dislike_input;
        /**
         * An integer literal, unlike the R references around it. That makes it a compile-time
         * constant usable in a switch label, but there is no name for the compiler to check, so it
         * must be kept equal by hand to the id the string resource carries.
         */
        public static final int feed_dislike_input_hint = 2131558565;
        /**
         * Literal, one above feed_dislike_input_hint. ColorAndDrawableIds has a field of the same
         * name holding 2131362046; the two are unrelated ids in different holders.
         */
        public static final int feed_dislike_input_submit = 2131558566;
        /**
         * Back to core R after the two literals.
         */
        public static final int feed_ellipsis_hint = com.elbebex.feed.core.R.string.feed_ellipsis_hint;
        public static final int feed_like_edit_failed = com.elbebex.feed.core.R.string.feed_like_edit_failed;
        public static final int feed_like_edit_cancel = com.elbebex.feed.core.R.string.feed_like_edit_cancel;
        public static final int feed_platform_weichat_circle = com.elbebex.feed.core.R.string.feed_platform_weichat_circle;
        /**
         * Literal 2131558770, far above the other literal string ids here (2131558452 to
         * 2131558635). Like them, it is fixed by hand, with no R name behind it.
         */
        public static final int toast_no_new_version = 2131558770;
        /**
         * This package's R. ColorAndDrawableIds.feed_service_grade_tip holds 2131361868, a
         * different resource with the same name, so the holder class must be named when reading
         * either.
         */
        public static final int feed_service_grade_tip = R.string.feed_service_grade_tip;
        public static final int feed_tab_title = R.string.feed_tab_title;
        /**
         * This package's R, though framework_cancel and framework_loading come from core R.
         */
        public static final int framework_ok = R.string.framework_ok;
        /**
         * Core R again; the run continues through push_dlg_title_download.
         */
        public static final int framework_activity_not_found = com.elbebex.feed.core.R.string.framework_activity_not_found;
        public static final int framework_activity_security = com.elbebex.feed.core.R.string.framework_activity_security;
        /**
         * The six dm_status_* entries all come from core R.
         */
        public static final int dm_status_paused = com.elbebex.feed.core.R.string.dm_status_paused;
        public static final int dm_status_running = com.elbebex.feed.core.R.string.dm_status_running;
        public static final int dm_status_insufficient_space_error = com.elbebex.feed.core.R.string.dm_status_insufficient_space_error;
        public static final int dm_status_pending = com.elbebex.feed.core.R.string.dm_status_pending;
        public static final int dm_status_failed = com.elbebex.feed.core.R.string.dm_status_failed;
        public static final int dm_status_order = com.elbebex.feed.core.R.string.dm_status_order;
        public static final int push_dlg_conent_download = com.elbebex.feed.core.R.string.push_dlg_conent_download;
        public static final int push_dlg_title_download = com.elbebex.feed.core.R.string.push_dlg_title_download;
        /**
         * This package's R, as is settings_version_network_error.
         */
        public static final int settings_version_is_latest = R.string.settings_version_is_latest;
        public static final int settings_version_network_error = R.string.settings_version_network_error;
        /**
         * Literal 2131558503, the only literal among the R-backed settings and upgrade entries.
         */
        public static final int check_upgrade_progress_dialog = 2131558503;
        /**
         * This package's R. The four upgrade_* entries after it and
         * framework_upgrade_not_enough_storage come from core R.
         */
        public static final int upgrade_dialog_title = R.string.upgrade_dialog_title;
        public static final int upgrade_forced_for_wifi = com.elbebex.feed.core.R.string.upgrade_forced_for_wifi;
        public static final int upgrade_forced_for_default = com.elbebex.feed.core.R.string.upgrade_forced_for_default;
        public static final int upgrade_phone_card_not_exist = com.elbebex.feed.core.R.string.upgrade_phone_card_not_exist;
        public static final int upgrade_forced_for_now = com.elbebex.feed.core.R.string.upgrade_forced_for_now;
        /**
         * Last core R entry. From here on StringRes reads this package's R, except for the
         * literals noted.
         */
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
        /**
         * This package's R, like the browser_* entries around it.
         */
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

        /**
         * browser_share_success and browser_fav_success use this package's R; the two
         * browser_btn_* fields after them are literals.
         */
        public static final int browser_share_success = R.string.browser_share_success;
        public static final int browser_fav_success = R.string.browser_fav_success;
        /**
         * Literal 2131558452, the lowest string id written out in this class.
         */
        public static final int browser_btn_cancel = 2131558452;
        /**
         * Literal 2131558453, one above browser_btn_cancel; both are fixed by hand.
         */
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
        /**
         * This package's R, following browser_ssl_msg.
         */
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
         * Literal 2131558473, set among R-backed browser entries.
         */
        public static final int browser_image_failure = 2131558473;
        /**
         * Literal 2131558477.
         */
        public static final int browser_login_error = 2131558477;

        /**
         * This package's R. Every field from here to the end of StringRes is a direct R.string
         * reference, except the literals at feed_comment_report_edit,
         * feed_comment_report_input_hint, feed_follow_tab_title, feed_platform_qq_not_installed,
         * feed_detail_new_relate_title, feed_search_empty and feed_list_load_more.
         */
        public static final int browser_weixin_tips = R.string.browser_weixin_tips;
        /**
         * feed_time_1 to feed_time_5 are five separate ids; nothing here links them beyond their
         * names.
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
        /**
         * A string id. Drawable.feed_attach_download holds the drawable 2130837549 under the same
         * name, and ViewIds has feed_item_attach_download, so the holder class decides which
         * resource a name means.
         */
        public static final int feed_attach_download = R.string.feed_attach_download;
        public static final int feed_attach_download_resume = R.string.feed_attach_download_resume;
        public static final int feed_attach_download_pause = R.string.feed_attach_download_pause;
        public static final int feed_attach_download_install = R.string.feed_attach_download_install;
        public static final int feed_attach_download_installed = R.string.feed_attach_download_installed;
        /**
         * String id. Drawable.feed_attach_reload is the drawable 2130837554, and
         * ViewIds.attach_reload is a view id.
         */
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
        /**
         * String id. Drawable.feed_video_replay is a separate drawable, 2130837904.
         */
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
         * Literal 2131558557 in this otherwise R-backed comment group.
         */
        public static final int feed_comment_report_edit = 2131558557;
        /**
         * Literal 2131558558, one above feed_comment_report_edit.
         */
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

        /**
         * feed_btn_ok and feed_btn_cancel read this package's R, while feed_cancel above reads
         * core R.
         */
        public static final int feed_btn_ok = R.string.feed_btn_ok;
        public static final int feed_btn_cancel = R.string.feed_btn_cancel;

        public static final int feed_download = R.string.feed_download;
        public static final int feed_download_pause = R.string.feed_download_pause;
        public static final int feed_download_resume = R.string.feed_download_resume;
        public static final int feed_download_install = R.string.feed_download_install;

        public static final int feed_dialog_fav_delete = R.string.feed_dialog_fav_delete;

        public static final int feed_fav_delete = R.string.feed_fav_delete;
        public static final int feed_fav_delete_0 = R.string.feed_fav_delete_0;
        /**
         * String id, separate from feed_follow_title and feed_follow_tab_title below; the latter
         * is a literal.
         */
        public static final int feed_fav_title = R.string.feed_fav_title;
        public static final int feed_focus_no_net_remind = R.string.feed_focus_no_net_remind;
        public static final int feed_follow_title = R.string.feed_follow_title;
        /**
         * Literal 2131558585 among R-backed neighbours.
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
         * Literal 2131558625.
         */
        public static final int feed_platform_qq_not_installed = 2131558625;

        public static final int feed_content_empty = R.string.feed_content_empty;
        /**
         * Literal 2131558562.
         */
        public static final int feed_detail_new_relate_title = 2131558562;
        /**
         * Literal 2131558635, the highest hand-written string id here apart from
         * toast_no_new_version.
         */
        public static final int feed_search_empty = 2131558635;

        /**
         * Literal 2131558595. Core R's feed_fav_list_load_more above is a different field from a
         * different source.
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

        /**
         * The refresh_header_* entries are five separate R.string ids.
         */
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
         * View id from this package's R, the same R.id that ViewIds draws on; IdRes holds only
         * these two fields.
         */
        public static final int get_content = R.id.get_content;
        /**
         * R.id.authz_handler, read straight through.
         */
        public static final int authz_handler = R.id.authz_handler;
    }

    // Layout resource identifiers.
    public static final class LayoutIds {
        /**
         * Layout ids written as literals. Nothing here ties them to an R name, so each must be
         * kept equal by hand to the id of the matching layout. This first one is 2130903040.
         */
        public static final int activity_search = 2130903040;
        /**
         * 2130903041. The next entry jumps to 2130903049, leaving 2130903042 to 2130903048 unused
         * in this class.
         */
        public static final int activity_tag_detail = 2130903041;
        /**
         * 2130903049, with dislike_second_item at 2130903050. Values 2130903051 to 2130903055 are
         * then unused here.
         */
        public static final int dislike_first_item = 2130903049;
        public static final int dislike_second_item = 2130903050;
        /**
         * From here through history_item at 2130903213, the values rise by exactly one per line:
         * 158 ids with no gap.
         */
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
        /**
         * Layout 2130903087. Style.dialog_common (2131755167) is a different resource, a style.
         */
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
        /**
         * Layout 2130903099. Drawable.feed_guide_push is the drawable 2130837640 of the same name.
         */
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
        /**
         * Layout 2130903150. Drawable.feed_video_dialog_progress (2130837868) and
         * Style.video_style_dialog_progress (2131755196) are separate resources.
         */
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
        /**
         * 2130903173. framework_fragmentactivity on the next line is a different layout,
         * 2130903174, differing only by an underscore.
         */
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
         * 2130903199. push_sdk_noti_img near the end is a separate layout at 2130903221.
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
         * 2130903218, five above history_item's 2130903213; 2130903214 to 2130903217 are not used
         * here.
         */
        public static final int layout_classic_refresh = 2130903218;
        /**
         * 2130903219. list_item is followed by a gap at 2130903220.
         */
        public static final int list_item = 2130903219;
        /**
         * 2130903221 to 2130903224 belong to the four push_sdk_noti_* layouts, distinct from the
         * framework_push_sdk_noti_* trio at 2130903199 to 2130903201.
         */
        public static final int push_sdk_noti_img = 2130903221;
        public static final int push_sdk_noti_txt = 2130903222;
        public static final int push_sdk_noti_txt_big = 2130903223;
        public static final int push_sdk_noti_txt_wide_icon = 2130903224;
    }

    // View resource identifiers; the blank ones are assigned in the class's static initializer.
    public static final class ViewIds {
        /**
         * 2131624053. FixedFront through Translate continue at 2131624054 to 2131624057, a run of
         * five consecutive ids.
         */
        public static final int FixedBehind = 2131624053;
        public static final int FixedFront = 2131624054;
        public static final int MatchLayout = 2131624055;
        public static final int Scale = 2131624056;
        public static final int Translate = 2131624057;
        /**
         * 2131623936, the lowest literal id in this class.
         */
        public static final int actionbottombar = 2131623936;
        public static final int actiontopbar = 2131623937;
        public static final int alertTitle = 2131623938;
        public static final int all = 2131624065;
        public static final int all_container = 2131623939;
        public static final int android_switchWidget = 2131623940;
        /**
         * Blank final set in the static block from R.id.anim_item_view. Literal fields here carry
         * fixed numbers, while these blank ones and the R.id-initialized ones from
         * img_loading_fail on take whatever R.id holds.
         */
        public static final int anim_item_view;
        public static final int attach_close;
        /**
         * Literal 2131624172 between blank neighbours that come from R.id.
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
        public static final int btnShowFavoriteTitle = 2131624087;
        public static final int btn_back;
        public static final int btn_guide_push;
        /**
         * button1 to button3 are 2131623945 to 2131623947, and buttonPanel follows at 2131623948.
         */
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
        /**
         * Literal 2131624245, while every other cmt_* field comes from R.id.
         */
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
        /**
         * Literal 2131624201. content_container below is a blank final from R.id, a separate id.
         */
        public static final int content = 2131624201;
        public static final int contentPanel = 2131623952;
        public static final int content_container;
        public static final int crossing;
        public static final int current_fullscreen;
        public static final int current_list;
        /**
         * 2131623953. custom_panel on the next line is a different id, 2131623954.
         */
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
         * Literal 2131624278, the only dislike_sub_* field not taken from R.id.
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
         * Literal 2131624084. favoriteTitle above is a separate field read from
         * R.id.favoriteTitle.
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
         * feed_item_video_back through feed_item_videolayout are literals 2131623984 to
         * 2131623991, one apart in source order, while feed_item_videoplayer is taken from R.id.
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
         * Literal 2131624279; feed_no_net_text is the next value, 2131624280.
         */
        public static final int feed_no_net_image = 2131624279;
        public static final int feed_no_net_text = 2131624280;
        public static final int feed_notice_toast;
        /**
         * Literal 2131624407. feed_notice_toast above comes from R.id.
         */
        public static final int feed_notice_toast_layout = 2131624407;
        public static final int feed_page;
        public static final int feed_refresh_view;
        public static final int feed_small_video_recyclerview;
        public static final int feed_tab;
        public static final int feed_video_big_ad_img;
        /**
         * Listed before feed_video_center_title but one above it: 2131624520 against 2131624519.
         */
        public static final int feed_video_center_lay = 2131624520;
        public static final int feed_video_center_title = 2131624519;
        public static final int feed_video_info_btn;
        public static final int feed_video_lite_share_lay;
        public static final int feed_video_lite_share_moment;
        public static final int feed_video_lite_share_wechat;
        /**
         * Literal 2131623999. fragment_container below is 2131624000, the next value.
         */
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
         * Literal 2131624075. history_title is a separate field read from R.id.history_title.
         */
        public static final int historyTitle = 2131624075;
        public static final int historyWords;
        public static final int history_title;
        public static final int history_title_layout;
        public static final int history_word;
        public static final int home_search;
        public static final int hot_reply;
        /**
         * Literal 2131624001, one above fragment_container.
         */
        public static final int icon = 2131624001;
        public static final int icon_remove;
        public static final int image;
        /**
         * Literal 2131624551, the highest literal in this class.
         */
        public static final int imageView = 2131624551;
        public static final int img_commentBar_bubble;
        public static final int img_commentBar_fav;
        public static final int img_commentBar_like;
        public static final int img_commentBar_share;
        public static final int img_focus_lay;
        public static final int img_guide_push_close;
        /**
         * Literal 2131624321, the last literal-valued field. From the next line on, every field is
         * initialized from R.id in its own declaration.
         */
        public static final int img_guide_push_pic = 2131624321;

        /**
         * Initialized straight from R.id, in contrast to the blank finals above, which the static
         * block fills from R.id later; both routes end with the value R.id holds. Static field
         * initializers and the static block run in source order, but none of them reads another
         * ViewIds field, so the order changes no value.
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
        /**
         * root and root_view are two separate R.id entries.
         */
        public static final int root = R.id.root;
        public static final int root_view = R.id.root_view;
        public static final int scanning_progress = R.id.scanning_progress;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int scrollViewLayout = R.id.scrollViewLayout;
        public static final int scroll_photos_desc = R.id.scroll_photos_desc;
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
        public static final int small_video_tite = R.id.small_video_tite;
        public static final int small_video_title = R.id.small_video_title;
        public static final int small_video_title_layout = R.id.small_video_title_layout;
        public static final int small_video_user_img = R.id.small_video_user_img;
        public static final int small_video_user_name = R.id.small_video_user_name;
        public static final int small_video_viewpager = R.id.small_video_viewpager;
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
        /**
         * R.id.text; text_item on the next line is a separate id.
         */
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
        public static final int viewStub_photo_related = R.id.viewStub_photo_related;
        public static final int view_message_divider = R.id.view_message_divider;
        public static final int view_titleBar_main = R.id.view_titleBar_main;
        public static final int view_title_divider = R.id.view_title_divider;
        public static final int volume_image_tip = R.id.volume_image_tip;
        public static final int volume_progressbar = R.id.volume_progressbar;
        public static final int weak = R.id.weak;
        public static final int wifi_play = R.id.wifi_play;
        /**
         * Last R.id-initialized field; after it only the static block remains.
         */
        public static final int wifi_tip = R.id.wifi_tip;

        static {
            // Runs once, on the first active use of ViewIds, and assigns every blank final
            // declared above from the same-named R.id field. Each must be assigned exactly once,
            // so a blank field missing here or listed twice stops the class compiling.
            anim_item_view = R.id.anim_item_view;
            attach_close = R.id.attach_close;
            attach_error = R.id.attach_error;
            attach_reload = R.id.attach_reload;
            attach_webview = R.id.attach_webview;
            avatar = R.id.avatar;
            back = R.id.back;
            backgournd = R.id.backgournd;
            battery_level = R.id.battery_level;
            battery_time_layout = R.id.battery_time_layout;
            bottom_arrow = R.id.bottom_arrow;
            bottom_progress = R.id.bottom_progress;
            bottom_seek_progress_fullscreen = R.id.bottom_seek_progress_fullscreen;
            bottom_seek_progress_list = R.id.bottom_seek_progress_list;
            brightness_progressbar = R.id.brightness_progressbar;
            btnDelete = R.id.btnDelete;
            btnShowFavorite = R.id.btnShowFavorite;
            btn_back = R.id.btn_back;
            btn_guide_push = R.id.btn_guide_push;
            button_bar_divider = R.id.button_bar_divider;
            button_divder = R.id.button_divder;
            channel_root_view = R.id.channel_root_view;
            cmt_pop_copy = R.id.cmt_pop_copy;
            cmt_pop_report = R.id.cmt_pop_report;
            cmt_report_done = R.id.cmt_report_done;
            cmt_report_edit = R.id.cmt_report_edit;
            cmt_report_edit_back = R.id.cmt_report_edit_back;
            cmt_report_input = R.id.cmt_report_input;
            cmt_report_input_done = R.id.cmt_report_input_done;
            cmt_report_list = R.id.cmt_report_list;
            comment = R.id.comment;
            commentBar_photo = R.id.commentBar_photo;
            comment_edit_view = R.id.comment_edit_view;
            comment_empty = R.id.comment_empty;
            comment_empty_layout = R.id.comment_empty_layout;
            comment_item = R.id.comment_item;
            comment_list = R.id.comment_list;
            comment_loading = R.id.comment_loading;
            comment_loadmore = R.id.comment_loadmore;
            comment_reply_content = R.id.comment_reply_content;
            comment_reply_edit_view = R.id.comment_reply_edit_view;
            comment_submit = R.id.comment_submit;
            comment_toolBar = R.id.comment_toolBar;
            content_container = R.id.content_container;
            crossing = R.id.crossing;
            current_fullscreen = R.id.current_fullscreen;
            current_list = R.id.current_list;
            custom_refresh_img = R.id.custom_refresh_img;
            delete = R.id.delete;
            delete_txt = R.id.delete_txt;
            dislike_first_item_desc = R.id.dislike_first_item_desc;
            dislike_first_item_divider = R.id.dislike_first_item_divider;
            dislike_first_item_icon = R.id.dislike_first_item_icon;
            dislike_first_item_next = R.id.dislike_first_item_next;
            dislike_first_item_title = R.id.dislike_first_item_title;
            dislike_first_layout = R.id.dislike_first_layout;
            dislike_flipper = R.id.dislike_flipper;
            dislike_input = R.id.dislike_input;
            dislike_input_back = R.id.dislike_input_back;
            dislike_input_count = R.id.dislike_input_count;
            dislike_input_submit = R.id.dislike_input_submit;
            dislike_layout = R.id.dislike_layout;
            dislike_second_item_divider = R.id.dislike_second_item_divider;
            dislike_second_item_title = R.id.dislike_second_item_title;
            dislike_sub_back = R.id.dislike_sub_back;
            dislike_sub_content = R.id.dislike_sub_content;
            dislike_sub_title = R.id.dislike_sub_title;
            dislike_sub_tucao = R.id.dislike_sub_tucao;
            divider = R.id.divider;
            duration_image_tip = R.id.duration_image_tip;
            duration_progressbar = R.id.duration_progressbar;
            edit_finished = R.id.edit_finished;
            error_refresh = R.id.error_refresh;
            exit_layout = R.id.exit_layout;
            expand_history = R.id.expand_history;
            favoriteTitle = R.id.favoriteTitle;
            favoriteWords = R.id.favoriteWords;
            favorite_delete_layout = R.id.favorite_delete_layout;
            favorite_items = R.id.favorite_items;
            feed_anim_container = R.id.feed_anim_container;
            feed_anim_view = R.id.feed_anim_view;
            feed_channel_icon_collapse = R.id.feed_channel_icon_collapse;
            feed_content = R.id.feed_content;
            feed_empty_layout = R.id.feed_empty_layout;
            feed_error_layout = R.id.feed_error_layout;
            feed_fav_end_lay = R.id.feed_fav_end_lay;
            feed_fav_load_more_failed = R.id.feed_fav_load_more_failed;
            feed_fav_loading_more = R.id.feed_fav_loading_more;
            feed_favorite_list = R.id.feed_favorite_list;
            feed_img_index = R.id.feed_img_index;
            feed_img_url = R.id.feed_img_url;
            feed_item_attach_download = R.id.feed_item_attach_download;
            feed_item_attach_info = R.id.feed_item_attach_info;
            feed_item_attach_info_layout = R.id.feed_item_attach_info_layout;
            feed_item_attach_title = R.id.feed_item_attach_title;
            feed_item_content = R.id.feed_item_content;
            feed_item_dislike = R.id.feed_item_dislike;
            feed_item_divider = R.id.feed_item_divider;
            feed_item_download = R.id.feed_item_download;
            feed_item_image1 = R.id.feed_item_image1;
            feed_item_image2 = R.id.feed_item_image2;
            feed_item_image3 = R.id.feed_item_image3;
            feed_item_imagelayout = R.id.feed_item_imagelayout;
            feed_item_info = R.id.feed_item_info;
            feed_item_relate_view = R.id.feed_item_relate_view;
            feed_item_right_tag = R.id.feed_item_right_tag;
            feed_item_rootlayout = R.id.feed_item_rootlayout;
            feed_item_service_avatar = R.id.feed_item_service_avatar;
            feed_item_service_follow = R.id.feed_item_service_follow;
            feed_item_service_icon = R.id.feed_item_service_icon;
            feed_item_service_line = R.id.feed_item_service_line;
            feed_item_service_msglayout = R.id.feed_item_service_msglayout;
            feed_item_tag = R.id.feed_item_tag;
            feed_item_tags_view = R.id.feed_item_tags_view;
            feed_item_title = R.id.feed_item_title;
            feed_item_toptag = R.id.feed_item_toptag;
            feed_item_videoplayer = R.id.feed_item_videoplayer;
            feed_item_wechat_detaillayout = R.id.feed_item_wechat_detaillayout;
            feed_item_wechat_head = R.id.feed_item_wechat_head;
            feed_list = R.id.feed_list;
            feed_load_more = R.id.feed_load_more;
            feed_load_more_failed = R.id.feed_load_more_failed;
            feed_loading = R.id.feed_loading;
            feed_loading_more = R.id.feed_loading_more;
            feed_news = R.id.feed_news;
            feed_notice_toast = R.id.feed_notice_toast;
            feed_page = R.id.feed_page;
            feed_refresh_view = R.id.feed_refresh_view;
            feed_small_video_recyclerview = R.id.feed_small_video_recyclerview;
            feed_tab = R.id.feed_tab;
            feed_video_big_ad_img = R.id.feed_video_big_ad_img;
            feed_video_info_btn = R.id.feed_video_info_btn;
            feed_video_lite_share_lay = R.id.feed_video_lite_share_lay;
            feed_video_lite_share_moment = R.id.feed_video_lite_share_moment;
            feed_video_lite_share_wechat = R.id.feed_video_lite_share_wechat;
            feed_video_user_info = R.id.feed_video_user_info;
            feed_webview = R.id.feed_webview;
            feed_webview_progressbar = R.id.feed_webview_progressbar;
            flash_loading = R.id.flash_loading;
            focus_user_button = R.id.focus_user_button;
            focus_user_button_text = R.id.focus_user_button_text;
            focus_user_content = R.id.focus_user_content;
            focus_user_icon = R.id.focus_user_icon;
            focus_user_left_lay = R.id.focus_user_left_lay;
            focus_user_progress = R.id.focus_user_progress;
            focus_user_title = R.id.focus_user_title;
            focus_user_title_center = R.id.focus_user_title_center;
            full_screen_ad_img = R.id.full_screen_ad_img;
            fullscreen_fullscreen = R.id.fullscreen_fullscreen;
            fullscreen_list = R.id.fullscreen_list;
            header = R.id.header;
            header_root = R.id.header_root;
            historyLayout = R.id.historyLayout;
            historyWords = R.id.historyWords;
            history_title = R.id.history_title;
            history_title_layout = R.id.history_title_layout;
            history_word = R.id.history_word;
            home_search = R.id.home_search;
            hot_reply = R.id.hot_reply;
            icon_remove = R.id.icon_remove;
            image = R.id.image;
            img_commentBar_bubble = R.id.img_commentBar_bubble;
            img_commentBar_fav = R.id.img_commentBar_fav;
            img_commentBar_like = R.id.img_commentBar_like;
            img_commentBar_share = R.id.img_commentBar_share;
            img_focus_lay = R.id.img_focus_lay;
            // Last assignment. img_guide_push_pic, declared right after img_guide_push_close, got
            // its literal in its declaration and so does not appear here.
            img_guide_push_close = R.id.img_guide_push_close;
        }
    }

    /**
     * Drawable ids in two forms: literals in the declaration, and blank finals that the static
     * block copies from the same-named Drawable2 constants. For a copied name, Drawable.x always
     * equals Drawable2.x, so its value is changed in Drawable2, not here.
     */
    public static final class Drawable {
        /**
         * Blank final copied from Drawable2.app_icon, 2130837504.
         */
        public static final int app_icon;
        public static final int app_icon_lite;
        /**
         * Literal 2130837528, the lowest literal in Drawable; 2130837504 and 2130837505 come
         * through Drawable2.
         */
        public static final int color_cursor = 2130837528;
        public static final int common_icon_title_more = 2130837530;
        /**
         * Copied from Drawable2: 2130837538, directly below the literal run 2130837539 to
         * 2130837543 that follows.
         */
        public static final int feed_add_channel_cover;
        public static final int feed_add_channel_titlbar_follow_normal = 2130837539;
        public static final int feed_add_channel_titlbar_follow_press = 2130837540;
        public static final int feed_add_channels_close = 2130837541;
        public static final int feed_add_channels_close_press = 2130837542;
        public static final int feed_add_channels_close_small = 2130837543;
        /**
         * Copied: 2130837544, between feed_add_channels_close_small (2130837543) and
         * feed_arrow_down (2130837545), so the literal and copied values interleave into one run.
         */
        public static final int feed_add_follow;
        public static final int feed_arrow_down = 2130837545;
        public static final int feed_arrow_photo = 2130837546;
        public static final int feed_attach_apply_close = 2130837547;
        /**
         * Copied 2130837548. The five feed_attach_* blanks here take 2130837548 to 2130837552,
         * before the literal feed_attach_pop_bg at 2130837553.
         */
        public static final int feed_attach_btn_bg;
        public static final int feed_attach_download;
        public static final int feed_attach_info_bg;
        public static final int feed_attach_phone_icon;
        public static final int feed_attach_phone_small;
        public static final int feed_attach_pop_bg = 2130837553;
        public static final int feed_attach_reload = 2130837554;
        public static final int feed_bg_edittext = 2130837555;
        public static final int feed_bg_edittext_focused = 2130837556;
        public static final int feed_bg_edittext_inner = 2130837557;
        public static final int feed_bg_edittext_inner_focused = 2130837558;
        public static final int feed_bg_edittext_inner_normal = 2130837559;
        public static final int feed_bg_edittext_normal = 2130837560;
        public static final int feed_big_video_ad_c_eye;
        public static final int feed_btn_board_bg_normal = 2130837562;
        public static final int feed_btn_board_bg_pressed = 2130837563;
        public static final int feed_btn_board_bg_selector = 2130837564;
        public static final int feed_button_solid = 2130837565;
        public static final int feed_channel_btn_order = 2130837566;
        public static final int feed_channel_edit_close = 2130837567;
        public static final int feed_channel_edit_item_bg = 2130837568;
        public static final int feed_channel_icon_add = 2130837569;
        public static final int feed_channel_item_bg = 2130837570;
        public static final int feed_comment_badge_bg = 2130837571;
        /**
         * Copied 2130837572, one above feed_comment_badge_bg.
         */
        public static final int feed_comment_bar_bg_night;
        public static final int feed_comment_btn_bg = 2130837573;
        public static final int feed_comment_cursor_bg = 2130837574;
        public static final int feed_comment_editview_bg = 2130837575;
        public static final int feed_comment_item_bg = 2130837576;
        public static final int feed_comment_like_icon = 2130837577;
        public static final int feed_comment_like_icon_press = 2130837578;
        public static final int feed_comment_like_selector = 2130837579;
        public static final int feed_comment_load_more_bg = 2130837580;
        public static final int feed_comment_pen_write = 2130837581;
        public static final int feed_comment_pen_write_dark;
        public static final int feed_comment_pic_selector;
        public static final int feed_comment_pop_item_bg = 2130837584;
        public static final int feed_comment_reply_bg;
        public static final int feed_comment_reply_dot = 2130837586;
        public static final int feed_comment_report_arrow_active = 2130837587;
        public static final int feed_comment_report_arrow_normal = 2130837588;
        public static final int feed_comment_report_arrow_selector = 2130837589;
        public static final int feed_comment_report_back_active = 2130837590;
        public static final int feed_comment_report_back_normal = 2130837591;
        public static final int feed_comment_report_back_selector = 2130837592;
        public static final int feed_comment_report_input_bg = 2130837593;
        public static final int feed_comment_report_input_done_bg = 2130837594;
        public static final int feed_comment_repost_check_selector = 2130837595;
        public static final int feed_comment_repost_checked = 2130837596;
        public static final int feed_comment_repost_unchecked = 2130837597;
        public static final int feed_comment_retry_bg = 2130837598;
        public static final int feed_comment_tool_bar_bg;
        public static final int feed_comment_toolbar_like_selector = 2130837600;
        public static final int feed_count_down_bg = 2130837601;
        public static final int feed_default_round_head;
        public static final int feed_dialog_btn_bg = 2130837603;
        public static final int feed_dislike;
        public static final int feed_dislike_bottom_arrow = 2130837605;
        public static final int feed_dislike_edit_dialog_bg = 2130837606;
        public static final int feed_dislike_icon_arrow = 2130837607;
        public static final int feed_dislike_icon_back_normal = 2130837608;
        public static final int feed_dislike_icon_back_press = 2130837609;
        public static final int feed_dislike_icon_back_selector = 2130837610;
        public static final int feed_dislike_icon_close_normal = 2130837611;
        public static final int feed_dislike_icon_close_press = 2130837612;
        public static final int feed_dislike_icon_close_selector = 2130837613;
        public static final int feed_dislike_icon_dislike;
        public static final int feed_dislike_icon_edit = 2130837615;
        public static final int feed_dislike_icon_feedback;
        public static final int feed_dislike_icon_shield;
        public static final int feed_dislike_icon_source;
        public static final int feed_dislike_layout_bg = 2130837619;
        public static final int feed_dislike_second_input_bg = 2130837620;
        public static final int feed_dislike_top_arrow = 2130837621;
        public static final int feed_distance_bg_blue;
        public static final int feed_distance_bg_red;
        public static final int feed_distance_bg_white;
        public static final int feed_distance_bg_yellow;
        public static final int feed_download_btn_bg;
        public static final int feed_download_progress_bar = 2130837627;
        public static final int feed_fav_checkbox_selected;
        public static final int feed_fav_checkbox_unselected;
        public static final int feed_float_close = 2130837630;
        public static final int feed_focus_button_background = 2130837631;
        public static final int feed_focus_button_loading = 2130837632;
        public static final int feed_focus_button_loading_grey = 2130837633;
        public static final int feed_focus_button_loading_src = 2130837634;
        public static final int feed_focus_button_progress = 2130837635;
        public static final int feed_focus_user_icon;
        public static final int feed_guide_close_normal = 2130837637;
        public static final int feed_guide_close_press = 2130837638;
        public static final int feed_guide_close_selector = 2130837639;
        /**
         * Literal 2130837640. LayoutIds.feed_guide_push is a layout, 2130903099, with the same
         * name.
         */
        public static final int feed_guide_push = 2130837640;
        public static final int feed_guide_push_btn_bg = 2130837641;
        public static final int feed_homepage_normal = 2130837642;
        public static final int feed_homepage_pressed = 2130837643;
        public static final int feed_homepage_refresh = 2130837644;
        public static final int feed_ic_action_comment;
        public static final int feed_ic_action_like = 2130837646;
        public static final int feed_ic_action_liked = 2130837647;
        public static final int feed_ic_action_more;
        public static final int feed_ic_action_repost = 2130837649;
        public static final int feed_icon_add_normal = 2130837650;
        public static final int feed_icon_add_press = 2130837651;
        public static final int feed_icon_addchannel;
        public static final int feed_icon_back_normal = 2130837653;
        public static final int feed_icon_back_press = 2130837654;
        public static final int feed_icon_close = 2130837655;
        public static final int feed_icon_collect_normal = 2130837656;
        public static final int feed_icon_collect_press = 2130837657;
        public static final int feed_icon_collect_select = 2130837658;
        public static final int feed_icon_hide = 2130837659;
        public static final int feed_icon_like_normal = 2130837660;
        public static final int feed_icon_like_press = 2130837661;
        public static final int feed_icon_liked_normal = 2130837662;
        public static final int feed_icon_liked_press = 2130837663;
        public static final int feed_icon_moment_selector = 2130837664;
        public static final int feed_icon_mute;
        public static final int feed_icon_pic_close_normal = 2130837666;
        public static final int feed_icon_pic_close_press = 2130837667;
        public static final int feed_icon_pic_comment_normal = 2130837668;
        public static final int feed_icon_pic_comment_press = 2130837669;
        public static final int feed_icon_pic_more_active = 2130837670;
        public static final int feed_icon_pic_more_normal = 2130837671;
        public static final int feed_icon_pic_share_normal = 2130837672;
        public static final int feed_icon_pic_share_press = 2130837673;
        public static final int feed_icon_qq_selector = 2130837674;
        public static final int feed_icon_qqzone_selector = 2130837675;
        public static final int feed_icon_report_normal = 2130837676;
        public static final int feed_icon_report_press = 2130837677;
        public static final int feed_icon_search = 2130837678;
        public static final int feed_icon_search_entrance = 2130837679;
        public static final int feed_icon_search_list = 2130837680;
        public static final int feed_icon_show = 2130837681;
        public static final int feed_icon_star_fav_dark_normal = 2130837682;
        public static final int feed_icon_star_fav_dark_pressed = 2130837683;
        public static final int feed_icon_star_selector;
        public static final int feed_icon_star_unfav_dark_normal = 2130837685;
        public static final int feed_icon_star_unfav_dark_pressed = 2130837686;
        public static final int feed_icon_trashcan = 2130837687;
        public static final int feed_icon_wechat_selector = 2130837688;
        public static final int feed_image_bg;
        public static final int feed_image_failure = 2130837690;
        public static final int feed_image_loading = 2130837691;
        public static final int feed_init_load_progress = 2130837692;
        public static final int feed_interest_item_bg = 2130837693;
        public static final int feed_interest_loading = 2130837694;
        public static final int feed_interest_selected;
        public static final int feed_interest_submit_bg = 2130837696;
        public static final int feed_interest_submit_disable_bg = 2130837697;
        public static final int feed_interest_submit_enable_bg = 2130837698;
        public static final int feed_interest_unselected;
        /**
         * Copied 2130837700. The blank feed_item_* fields here take 2130837700 to 2130837711 and
         * 2130837714 to 2130837719, with the literal feed_item_more_normal and
         * feed_item_more_press at 2130837712 and 2130837713 in between.
         */
        public static final int feed_item_bg;
        public static final int feed_item_bg_black;
        public static final int feed_item_bg_blue;
        public static final int feed_item_bg_bluewhite;
        public static final int feed_item_bg_red;
        public static final int feed_item_bg_redwhite;
        public static final int feed_item_bg_yellow;
        public static final int feed_item_bg_yellowwhite;
        public static final int feed_item_bg_yellowyellow;
        public static final int feed_item_black;
        public static final int feed_item_blue;
        public static final int feed_item_bluewhite;
        public static final int feed_item_more_normal = 2130837712;
        public static final int feed_item_more_press = 2130837713;
        public static final int feed_item_red;
        public static final int feed_item_redwhite;
        public static final int feed_item_white;
        public static final int feed_item_yellow;
        public static final int feed_item_yellowwhite;
        public static final int feed_item_yellowyellow;
        public static final int feed_last_read_refresh;
        public static final int feed_launcher_btn = 2130837721;
        public static final int feed_leftbackicon_titlebar = 2130837722;
        public static final int feed_leftbackicon_titlebar_press = 2130837723;
        public static final int feed_lighting_effect = 2130837724;
        public static final int feed_lighting_effect_dark = 2130837725;
        public static final int feed_load_failed_bg = 2130837726;
        /**
         * Literal 2130837727. ViewIds.feed_loading is a view id from R.id with the same name.
         */
        public static final int feed_loading = 2130837727;
        public static final int feed_lstt_search_logo = 2130837728;
        public static final int feed_message_arrow_blue = 2130837729;
        public static final int feed_message_more_like = 2130837730;
        public static final int feed_message_notice = 2130837731;
        public static final int feed_moment_icon_normal = 2130837732;
        public static final int feed_moment_icon_press = 2130837733;
        public static final int feed_more_pic_selector;
        public static final int feed_msg_content_like = 2130837735;
        public static final int feed_new_love_tabbar = 2130837736;
        public static final int feed_new_love_tabbar_selected = 2130837737;
        public static final int feed_new_more_titlebar = 2130837738;
        public static final int feed_new_more_titlebar_press = 2130837739;
        public static final int feed_new_review_tabbar = 2130837740;
        public static final int feed_new_review_tabbar_press = 2130837741;
        public static final int feed_new_share_tabbar_normal = 2130837742;
        public static final int feed_new_share_tabbar_pressed = 2130837743;
        public static final int feed_news_top_divider = 2130837744;
        public static final int feed_nonet_bg_selector = 2130837745;
        public static final int feed_not_found_loading = 2130837746;
        public static final int feed_not_network_loading;
        public static final int feed_not_network_loading_dark;
        public static final int feed_photo_advert_download_bg;
        public static final int feed_photo_related_cover_bg = 2130837750;
        public static final int feed_picture_icon;
        public static final int feed_picture_link;
        public static final int feed_progress_anim_r = 2130837753;
        public static final int feed_progress_rotate = 2130837754;
        public static final int feed_progressbar_horizontal = 2130837755;
        public static final int feed_qq_allshare;
        public static final int feed_qq_allshare_normal = 2130837757;
        public static final int feed_qq_allshare_pressed = 2130837758;
        public static final int feed_qq_icon_normal = 2130837759;
        public static final int feed_qq_icon_press = 2130837760;
        public static final int feed_qqkj_allshare;
        public static final int feed_qqkj_allshare_normal = 2130837762;
        public static final int feed_qqkj_allshare_pressed = 2130837763;
        public static final int feed_qqzone_icon_normal = 2130837764;
        public static final int feed_qqzone_icon_press = 2130837765;
        public static final int feed_rectangle = 2130837766;
        public static final int feed_refresh_loading = 2130837767;
        public static final int feed_relate_content_bg;
        public static final int feed_relate_header_line_bg = 2130837769;
        public static final int feed_relate_item_bg = 2130837770;
        public static final int feed_right_arrow;
        public static final int feed_search_action_back = 2130837772;
        public static final int feed_search_history_arrow_down;
        public static final int feed_search_history_arrow_up;
        public static final int feed_select_channnel_bg = 2130837775;
        public static final int feed_service_connect_success;
        public static final int feed_service_follow_bg;
        public static final int feed_service_followed_bg;
        public static final int feed_service_louder;
        public static final int feed_service_tag_bg;
        public static final int feed_share_copylink;
        public static final int feed_share_copylink_normal = 2130837782;
        public static final int feed_share_copylink_press = 2130837783;
        public static final int feed_share_email;
        public static final int feed_share_email_normal = 2130837785;
        public static final int feed_share_email_press = 2130837786;
        public static final int feed_share_fav_selector;
        public static final int feed_share_forward_content_normal = 2130837788;
        public static final int feed_share_forward_content_press = 2130837789;
        public static final int feed_share_foward_content;
        public static final int feed_share_friend;
        public static final int feed_share_friend_normal = 2130837792;
        public static final int feed_share_friend_press = 2130837793;
        public static final int feed_share_icon_copy = 2130837794;
        public static final int feed_share_icon_moment = 2130837795;
        public static final int feed_share_icon_wechat = 2130837796;
        public static final int feed_share_message;
        public static final int feed_share_message_normal = 2130837798;
        public static final int feed_share_message_press = 2130837799;
        public static final int feed_share_pic_selector;
        public static final int feed_share_report;
        public static final int feed_share_timeline;
        public static final int feed_share_timeline_normal = 2130837803;
        public static final int feed_share_timeline_press = 2130837804;
        public static final int feed_sina_allshare;
        public static final int feed_sina_allshare_normal = 2130837806;
        public static final int feed_sina_allshare_pressed = 2130837807;
        public static final int feed_slogan = 2130837808;
        public static final int feed_slogan_dark = 2130837809;
        public static final int feed_small_star_gray;
        public static final int feed_small_star_half;
        public static final int feed_small_star_selected;
        public static final int feed_small_video_close_selector = 2130837813;
        public static final int feed_small_video_more_selector = 2130837814;
        public static final int feed_smallvideo_icon_close_normal = 2130837815;
        public static final int feed_smallvideo_icon_close_press = 2130837816;
        public static final int feed_smallvideo_more_normal = 2130837817;
        public static final int feed_smallvideo_more_pressed = 2130837818;
        public static final int feed_ss_progressbar = 2130837819;
        public static final int feed_star_fav_selector;
        public static final int feed_star_unfav_selector;
        public static final int feed_tab_channel_edit_icon;
        public static final int feed_tab_channel_edit_icon_white_mode;
        public static final int feed_tab_reddot_bg = 2130837824;
        public static final int feed_tab_reddot_count_bg = 2130837825;
        public static final int feed_tab_reddot_more = 2130837826;
        public static final int feed_tab_refresh_anim;
        public static final int feed_tag_bg;
        public static final int feed_tags_item_bg = 2130837829;
        public static final int feed_thr_shadow_video;
        public static final int feed_title_btn_back = 2130837831;
        public static final int feed_title_btn_more = 2130837832;
        public static final int feed_title_close_pic_selector;
        public static final int feed_title_dark_bg;
        public static final int feed_title_ic_action_close;
        public static final int feed_title_icon_close_normal = 2130837836;
        public static final int feed_title_icon_close_press = 2130837837;
        public static final int feed_title_more_normal = 2130837838;
        public static final int feed_title_more_pressed = 2130837839;
        public static final int feed_transparent;
        public static final int feed_video_ad_click_detail_bg = 2130837841;
        public static final int feed_video_ad_close = 2130837842;
        public static final int feed_video_ad_close_bg = 2130837843;
        public static final int feed_video_ad_fullscreen;
        public static final int feed_video_ad_title_bg = 2130837845;
        public static final int feed_video_ad_unfullscreen;
        public static final int feed_video_arrow_down;
        public static final int feed_video_arrow_down_normal = 2130837848;
        public static final int feed_video_arrow_down_press = 2130837849;
        public static final int feed_video_arrow_up;
        public static final int feed_video_arrow_up_normal = 2130837851;
        public static final int feed_video_arrow_up_press = 2130837852;
        public static final int feed_video_back = 2130837853;
        public static final int feed_video_back_fullscreen = 2130837854;
        public static final int feed_video_back_fullscreen_normal = 2130837855;
        public static final int feed_video_back_fullscreen_press = 2130837856;
        public static final int feed_video_back_normal = 2130837857;
        public static final int feed_video_back_press = 2130837858;
        public static final int feed_video_backward;
        public static final int feed_video_banner_bg = 2130837860;
        public static final int feed_video_battery_01;
        public static final int feed_video_battery_02;
        public static final int feed_video_battery_03;
        public static final int feed_video_battery_04;
        public static final int feed_video_battery_05;
        public static final int feed_video_bright = 2130837866;
        public static final int feed_video_continue_replay = 2130837867;
        public static final int feed_video_dialog_progress = 2130837868;
        public static final int feed_video_dialog_progress_bg = 2130837869;
        public static final int feed_video_enlarge = 2130837870;
        public static final int feed_video_enlarge_normal = 2130837871;
        public static final int feed_video_enlarge_press = 2130837872;
        public static final int feed_video_fav;
        public static final int feed_video_fav_normal = 2130837874;
        public static final int feed_video_fav_press = 2130837875;
        public static final int feed_video_faved;
        public static final int feed_video_faved_normal = 2130837877;
        public static final int feed_video_faved_press = 2130837878;
        public static final int feed_video_forward;
        public static final int feed_video_image_bg;
        public static final int feed_video_info_share_bg = 2130837881;
        public static final int feed_video_item_banner_bg;
        public static final int feed_video_loading = 2130837883;
        public static final int feed_video_loading_icon = 2130837884;
        public static final int feed_video_loadmore_arrow = 2130837885;
        public static final int feed_video_loadmore_arrow_normal = 2130837886;
        public static final int feed_video_loadmore_arrow_press = 2130837887;
        public static final int feed_video_mask_down;
        public static final int feed_video_more_selector = 2130837889;
        public static final int feed_video_not_play_bg = 2130837890;
        public static final int feed_video_pause;
        public static final int feed_video_pause_normal = 2130837892;
        public static final int feed_video_pause_press = 2130837893;
        public static final int feed_video_play;
        public static final int feed_video_play_last = 2130837895;
        public static final int feed_video_play_last_normal = 2130837896;
        public static final int feed_video_play_last_press = 2130837897;
        public static final int feed_video_play_next = 2130837898;
        public static final int feed_video_play_next_normal = 2130837899;
        public static final int feed_video_play_next_press = 2130837900;
        public static final int feed_video_play_normal = 2130837901;
        public static final int feed_video_play_press = 2130837902;
        public static final int feed_video_progress = 2130837903;
        public static final int feed_video_replay = 2130837904;
        public static final int feed_video_retry_bg = 2130837905;
        public static final int feed_video_retry_normal = 2130837906;
        public static final int feed_video_retry_press = 2130837907;
        public static final int feed_video_seek_thumb = 2130837908;
        public static final int feed_video_seek_thumb_fullscreen = 2130837909;
        public static final int feed_video_seek_thumb_fullscreen_normal = 2130837910;
        public static final int feed_video_seek_thumb_fullscreen_press = 2130837911;
        public static final int feed_video_seek_thumb_normal = 2130837912;
        public static final int feed_video_seek_thumb_press = 2130837913;
        public static final int feed_video_seekbar_progress = 2130837914;
        public static final int feed_video_shrink = 2130837915;
        public static final int feed_video_shrink_normal = 2130837916;
        public static final int feed_video_shrink_press = 2130837917;
        /**
         * Copied 2130837918, one above feed_video_shrink_press at 2130837917.
         */
        public static final int feed_video_time_bg;
        /**
         * Copied 2130837919, the last value Drawable takes; Drawable2 continues at 2130837920.
         */
        public static final int feed_video_volume;

        static {
            // Each right-hand side is a constant variable of Drawable2, so javac copies the number
            // in, and this block never triggers Drawable2's own initialization; the two classes
            // can be loaded in either order. The block must assign each blank final exactly once.
            app_icon = Drawable2.app_icon;
            app_icon_lite = Drawable2.app_icon_lite;
            feed_add_channel_cover = Drawable2.feed_add_channel_cover;
            feed_add_follow = Drawable2.feed_add_follow;
            feed_attach_btn_bg = Drawable2.feed_attach_btn_bg;
            feed_attach_download = Drawable2.feed_attach_download;
            feed_attach_info_bg = Drawable2.feed_attach_info_bg;
            feed_attach_phone_icon = Drawable2.feed_attach_phone_icon;
            feed_attach_phone_small = Drawable2.feed_attach_phone_small;
            feed_big_video_ad_c_eye = Drawable2.feed_big_video_ad_c_eye;
            feed_comment_bar_bg_night = Drawable2.feed_comment_bar_bg_night;
            feed_comment_pen_write_dark = Drawable2.feed_comment_pen_write_dark;
            feed_comment_pic_selector = Drawable2.feed_comment_pic_selector;
            feed_comment_reply_bg = Drawable2.feed_comment_reply_bg;
            feed_comment_tool_bar_bg = Drawable2.feed_comment_tool_bar_bg;
            feed_default_round_head = Drawable2.feed_default_round_head;
            feed_dislike = Drawable2.feed_dislike;
            feed_dislike_icon_dislike = Drawable2.feed_dislike_icon_dislike;
            feed_dislike_icon_feedback = Drawable2.feed_dislike_icon_feedback;
            feed_dislike_icon_shield = Drawable2.feed_dislike_icon_shield;
            feed_dislike_icon_source = Drawable2.feed_dislike_icon_source;
            feed_distance_bg_blue = Drawable2.feed_distance_bg_blue;
            feed_distance_bg_red = Drawable2.feed_distance_bg_red;
            feed_distance_bg_white = Drawable2.feed_distance_bg_white;
            feed_distance_bg_yellow = Drawable2.feed_distance_bg_yellow;
            feed_download_btn_bg = Drawable2.feed_download_btn_bg;
            feed_fav_checkbox_selected = Drawable2.feed_fav_checkbox_selected;
            feed_fav_checkbox_unselected = Drawable2.feed_fav_checkbox_unselected;
            feed_focus_user_icon = Drawable2.feed_focus_user_icon;
            feed_ic_action_comment = Drawable2.feed_ic_action_comment;
            feed_ic_action_more = Drawable2.feed_ic_action_more;
            feed_icon_addchannel = Drawable2.feed_icon_addchannel;
            feed_icon_mute = Drawable2.feed_icon_mute;
            feed_icon_star_selector = Drawable2.feed_icon_star_selector;
            feed_image_bg = Drawable2.feed_image_bg;
            feed_interest_selected = Drawable2.feed_interest_selected;
            feed_interest_unselected = Drawable2.feed_interest_unselected;
            feed_item_bg = Drawable2.feed_item_bg;
            feed_item_bg_black = Drawable2.feed_item_bg_black;
            feed_item_bg_blue = Drawable2.feed_item_bg_blue;
            feed_item_bg_bluewhite = Drawable2.feed_item_bg_bluewhite;
            feed_item_bg_red = Drawable2.feed_item_bg_red;
            feed_item_bg_redwhite = Drawable2.feed_item_bg_redwhite;
            feed_item_bg_yellow = Drawable2.feed_item_bg_yellow;
            feed_item_bg_yellowwhite = Drawable2.feed_item_bg_yellowwhite;
            feed_item_bg_yellowyellow = Drawable2.feed_item_bg_yellowyellow;
            feed_item_black = Drawable2.feed_item_black;
            feed_item_blue = Drawable2.feed_item_blue;
            feed_item_bluewhite = Drawable2.feed_item_bluewhite;
            feed_item_red = Drawable2.feed_item_red;
            feed_item_redwhite = Drawable2.feed_item_redwhite;
            feed_item_white = Drawable2.feed_item_white;
            feed_item_yellow = Drawable2.feed_item_yellow;
            feed_item_yellowwhite = Drawable2.feed_item_yellowwhite;
            feed_item_yellowyellow = Drawable2.feed_item_yellowyellow;
            feed_last_read_refresh = Drawable2.feed_last_read_refresh;
            feed_more_pic_selector = Drawable2.feed_more_pic_selector;
            feed_not_network_loading = Drawable2.feed_not_network_loading;
            feed_not_network_loading_dark = Drawable2.feed_not_network_loading_dark;
            feed_photo_advert_download_bg = Drawable2.feed_photo_advert_download_bg;
            feed_picture_icon = Drawable2.feed_picture_icon;
            feed_picture_link = Drawable2.feed_picture_link;
            // Copied 2130837756. The literals feed_qq_allshare_normal and _pressed follow at
            // 2130837757 and 2130837758.
            feed_qq_allshare = Drawable2.feed_qq_allshare;
            feed_qqkj_allshare = Drawable2.feed_qqkj_allshare;
            feed_relate_content_bg = Drawable2.feed_relate_content_bg;
            feed_right_arrow = Drawable2.feed_right_arrow;
            feed_search_history_arrow_down = Drawable2.feed_search_history_arrow_down;
            feed_search_history_arrow_up = Drawable2.feed_search_history_arrow_up;
            feed_service_connect_success = Drawable2.feed_service_connect_success;
            feed_service_follow_bg = Drawable2.feed_service_follow_bg;
            feed_service_followed_bg = Drawable2.feed_service_followed_bg;
            feed_service_louder = Drawable2.feed_service_louder;
            feed_service_tag_bg = Drawable2.feed_service_tag_bg;
            feed_share_copylink = Drawable2.feed_share_copylink;
            feed_share_email = Drawable2.feed_share_email;
            feed_share_fav_selector = Drawable2.feed_share_fav_selector;
            feed_share_foward_content = Drawable2.feed_share_foward_content;
            feed_share_friend = Drawable2.feed_share_friend;
            feed_share_message = Drawable2.feed_share_message;
            feed_share_pic_selector = Drawable2.feed_share_pic_selector;
            feed_share_report = Drawable2.feed_share_report;
            feed_share_timeline = Drawable2.feed_share_timeline;
            feed_sina_allshare = Drawable2.feed_sina_allshare;
            feed_small_star_gray = Drawable2.feed_small_star_gray;
            feed_small_star_half = Drawable2.feed_small_star_half;
            feed_small_star_selected = Drawable2.feed_small_star_selected;
            feed_star_fav_selector = Drawable2.feed_star_fav_selector;
            feed_star_unfav_selector = Drawable2.feed_star_unfav_selector;
            feed_tab_channel_edit_icon = Drawable2.feed_tab_channel_edit_icon;
            feed_tab_channel_edit_icon_white_mode = Drawable2.feed_tab_channel_edit_icon_white_mode;
            feed_tab_refresh_anim = Drawable2.feed_tab_refresh_anim;
            feed_tag_bg = Drawable2.feed_tag_bg;
            feed_thr_shadow_video = Drawable2.feed_thr_shadow_video;
            feed_title_close_pic_selector = Drawable2.feed_title_close_pic_selector;
            feed_title_dark_bg = Drawable2.feed_title_dark_bg;
            feed_title_ic_action_close = Drawable2.feed_title_ic_action_close;
            feed_transparent = Drawable2.feed_transparent;
            feed_video_ad_fullscreen = Drawable2.feed_video_ad_fullscreen;
            feed_video_ad_unfullscreen = Drawable2.feed_video_ad_unfullscreen;
            feed_video_arrow_down = Drawable2.feed_video_arrow_down;
            feed_video_arrow_up = Drawable2.feed_video_arrow_up;
            feed_video_backward = Drawable2.feed_video_backward;
            feed_video_battery_01 = Drawable2.feed_video_battery_01;
            feed_video_battery_02 = Drawable2.feed_video_battery_02;
            feed_video_battery_03 = Drawable2.feed_video_battery_03;
            feed_video_battery_04 = Drawable2.feed_video_battery_04;
            feed_video_battery_05 = Drawable2.feed_video_battery_05;
            feed_video_fav = Drawable2.feed_video_fav;
            feed_video_faved = Drawable2.feed_video_faved;
            feed_video_forward = Drawable2.feed_video_forward;
            feed_video_image_bg = Drawable2.feed_video_image_bg;
            feed_video_item_banner_bg = Drawable2.feed_video_item_banner_bg;
            feed_video_mask_down = Drawable2.feed_video_mask_down;
            feed_video_pause = Drawable2.feed_video_pause;
            feed_video_play = Drawable2.feed_video_play;
            feed_video_time_bg = Drawable2.feed_video_time_bg;
            feed_video_volume = Drawable2.feed_video_volume;
        }
    }

    /**
     * Holds drawable ids as int literals, including every value the Drawable static block copies.
     * Most are compile-time constants; small_video_like01 to 03 and small_video_liked are blank
     * finals set in this class's own static block.
     */
    public static final class Drawable2 {
        /**
         * 2130837504, the lowest drawable id in either drawable holder; Drawable.app_icon takes
         * this value.
         */
        public static final int app_icon = 2130837504;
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
        /**
         * 2130837920, not copied into Drawable. It continues the run directly after
         * feed_video_volume at 2130837919.
         */
        public static final int feed_wechat_detaillink = 2130837920;
        /**
         * 2130838182, far above its neighbours. small_video_like01 to small_video_like03
         * (2130838183 to 2130838185) continue from it in the static block.
         */
        public static final int small_video_like = 2130838182;

        // Drawable resource IDs.
        public static final int feed_wechat_icon_normal=2130837921;
        public static final int feed_wechat_icon_press=2130837922;
        public static final int feed_white_78_bound_bg=2130837923;
        public static final int feed_white_bound_bg=2130837924;
        public static final int feed_white_round_bg=2130837925;
        public static final int feed_white_round_corner_4_bg=2130837926;
        /**
         * 2130837929; 2130837927 and 2130837928 are not used in this class.
         */
        public static final int follow_launcher_btn=2130837929;
        public static final int follow_tab_normal=2130837930;
        public static final int follow_tab_pressed=2130837931;
        /**
         * The framework_* drawables run from here, 2130837932, to framework_window_bg at
         * 2130838106 with no gap.
         */
        public static final int framework_actionbar_bg_dark=2130837932;
        public static final int framework_actionbar_bg_light=2130837933;
        public static final int framework_actionbar_shadow=2130837934;
        public static final int framework_arrow_right=2130837935;
        public static final int framework_arrow_right_detail=2130837936;
        public static final int framework_arrow_right_n=2130837937;
        public static final int framework_bltoast_style=2130837938;
        public static final int framework_bottom_bg=2130837939;
        public static final int framework_bottom_boarder_bg=2130837940;
        public static final int framework_bottom_tab_bg=2130837941;
        public static final int framework_btn_bg_first=2130837942;
        public static final int framework_btn_bg_first_normal=2130837943;
        public static final int framework_btn_bg_last=2130837944;
        public static final int framework_btn_bg_last_normal=2130837945;
        public static final int framework_btn_bg_middle=2130837946;
        public static final int framework_btn_bg_negative_warn_single=2130837947;
        public static final int framework_btn_bg_positive_warn_single=2130837948;
        public static final int framework_btn_bg_single=2130837949;
        public static final int framework_btn_checkbox=2130837950;
        public static final int framework_btn_checkbox_off_disabled=2130837951;
        public static final int framework_btn_checkbox_off_normal=2130837952;
        public static final int framework_btn_checkbox_on_disabled=2130837953;
        public static final int framework_btn_checkbox_on_normal=2130837954;
        public static final int framework_btn_edit_mode_bottom_bar_disable=2130837955;
        public static final int framework_btn_edit_mode_bottom_bar_normal=2130837956;
        public static final int framework_btn_edit_mode_bottom_bar_pressed=2130837957;
        public static final int framework_btn_float_first_normal=2130837958;
        public static final int framework_btn_float_first_pressed=2130837959;
        public static final int framework_btn_float_last_normal=2130837960;
        public static final int framework_btn_float_last_pressed=2130837961;
        public static final int framework_btn_float_line=2130837962;
        public static final int framework_btn_float_middle_normal=2130837963;
        public static final int framework_btn_float_middle_pressed=2130837964;
        public static final int framework_btn_inline_delete=2130837965;
        public static final int framework_btn_inline_delete_normal=2130837966;
        public static final int framework_btn_inline_delete_pressed=2130837967;
        public static final int framework_btn_next=2130837968;
        public static final int framework_btn_next_disabled=2130837969;
        public static final int framework_btn_next_normal=2130837970;
        public static final int framework_btn_next_pressed=2130837971;
        public static final int framework_btn_radio=2130837972;
        public static final int framework_btn_radio_first=2130837973;
        public static final int framework_btn_radio_last=2130837974;
        public static final int framework_btn_radio_middle=2130837975;
        public static final int framework_btn_radio_off_first=2130837976;
        public static final int framework_btn_radio_off_last=2130837977;
        public static final int framework_btn_radio_off_middle=2130837978;
        public static final int framework_btn_radio_off_single=2130837979;
        public static final int framework_btn_radio_on_first=2130837980;
        public static final int framework_btn_radio_on_first_disabled=2130837981;
        public static final int framework_btn_radio_on_last=2130837982;
        public static final int framework_btn_radio_on_last_disabled=2130837983;
        public static final int framework_btn_radio_on_middle=2130837984;
        public static final int framework_btn_radio_on_middle_disabled=2130837985;
        public static final int framework_btn_radio_on_single=2130837986;
        public static final int framework_btn_radio_on_single_disabled=2130837987;
        public static final int framework_btn_radio_single=2130837988;
        public static final int framework_button_first_pressed=2130837989;
        public static final int framework_button_last_pressed=2130837990;
        public static final int framework_button_middle_normal=2130837991;
        public static final int framework_button_middle_pressed=2130837992;
        public static final int framework_button_single_negative_warn_normal=2130837993;
        public static final int framework_button_single_negative_warn_pressed=2130837994;
        public static final int framework_button_single_normal=2130837995;
        public static final int framework_button_single_positive_warn_normal=2130837996;
        public static final int framework_button_single_positive_warn_pressed=2130837997;
        public static final int framework_button_single_pressed=2130837998;
        public static final int framework_dialog_bg=2130837999;
        public static final int framework_dialog_btn_bg=2130838000;
        public static final int framework_dialog_btn_radio=2130838001;
        public static final int framework_dialog_btn_radio_off=2130838002;
        public static final int framework_dialog_btn_radio_on=2130838003;
        public static final int framework_dialog_list_item_bg=2130838004;
        public static final int framework_dm_progressbar_color=2130838005;
        public static final int framework_edit_mode_bottom_bar_icon_bg=2130838006;
        public static final int framework_edit_text_bg=2130838007;
        public static final int framework_edit_text_search_bg=2130838008;
        public static final int framework_edit_text_search_clear_btn=2130838009;
        public static final int framework_edit_text_search_clear_btn_on=2130838010;
        public static final int framework_list_popup_window_bg=2130838011;
        public static final int framework_list_popup_window_bg_down=2130838012;
        public static final int framework_list_popup_window_bg_up=2130838013;
        public static final int framework_list_view_item_bg=2130838014;
        public static final int framework_notification_btn_bg=2130838015;
        public static final int framework_popup_bg=2130838016;
        public static final int framework_popup_window_bg=2130838017;
        public static final int framework_popup_window_bottom_bg=2130838018;
        public static final int framework_popup_window_top_bg=2130838019;
        public static final int framework_preference_category_background=2130838020;
        public static final int framework_preference_category_background_no_title=2130838021;
        public static final int framework_preference_first_item_bg_normal=2130838022;
        public static final int framework_preference_first_item_bg_pressed=2130838023;
        public static final int framework_preference_item_bg=2130838024;
        public static final int framework_preference_item_first_bg=2130838025;
        public static final int framework_preference_item_last_bg=2130838026;
        public static final int framework_preference_item_middle_bg=2130838027;
        public static final int framework_preference_item_single_bg=2130838028;
        public static final int framework_preference_last_item_bg_normal=2130838029;
        public static final int framework_preference_last_item_bg_pressed=2130838030;
        public static final int framework_preference_middle_item_bg_normal=2130838031;
        public static final int framework_preference_middle_item_bg_pressed=2130838032;
        public static final int framework_preference_single_item_bg_normal=2130838033;
        public static final int framework_preference_single_item_bg_pressed=2130838034;
        public static final int framework_progress_bar=2130838035;
        public static final int framework_progress_bar_small=2130838036;
        public static final int framework_progress_dialog_bg=2130838037;
        public static final int framework_progress_horizontal=2130838038;
        public static final int framework_progress_horizontal_bg=2130838039;
        public static final int framework_progress_horizontal_bg_small=2130838040;
        public static final int framework_progress_horizontal_indeterminate=2130838041;
        public static final int framework_progress_horizontal_indeterminate_small=2130838042;
        public static final int framework_progress_horizontal_small=2130838043;
        public static final int framework_progress_indeterminate1=2130838044;
        public static final int framework_progress_indeterminate2=2130838045;
        public static final int framework_progress_mask=2130838046;
        public static final int framework_progress_mask_small=2130838047;
        public static final int framework_remind_icon_failure=2130838048;
        public static final int framework_right_arrow_detail_normal=2130838049;
        public static final int framework_right_arrow_detail_pressed=2130838050;
        public static final int framework_seekbar_bg=2130838051;
        public static final int framework_seekbar_control_disabled=2130838052;
        public static final int framework_seekbar_control_focused=2130838053;
        public static final int framework_seekbar_control_normal=2130838054;
        public static final int framework_seekbar_control_pressed=2130838055;
        public static final int framework_seekbar_control_selector=2130838056;
        public static final int framework_seekbar_horizontal=2130838057;
        public static final int framework_seekbar_progress=2130838058;
        public static final int framework_seekbar_progress_mask=2130838059;
        public static final int framework_shape_title_bar_bg=2130838060;
        public static final int framework_sliding_btn_frame=2130838061;
        public static final int framework_sliding_btn_mask=2130838062;
        public static final int framework_sliding_btn_off=2130838063;
        public static final int framework_sliding_btn_off_disable=2130838064;
        public static final int framework_sliding_btn_on=2130838065;
        public static final int framework_sliding_btn_on_disable=2130838066;
        public static final int framework_sliding_btn_slider=2130838067;
        public static final int framework_sliding_btn_slider_pressed=2130838068;
        public static final int framework_switch=2130838069;
        public static final int framework_switch_off=2130838070;
        public static final int framework_switch_on=2130838071;
        public static final int framework_switch_thumb=2130838072;
        public static final int framework_switch_track=2130838073;
        public static final int framework_switch_turn_off=2130838074;
        public static final int framework_switch_turn_on=2130838075;
        public static final int framework_tab_arrow=2130838076;
        public static final int framework_tab_bg=2130838077;
        public static final int framework_tab_unread_bg=2130838078;
        public static final int framework_tabbar_item_bg=2130838079;
        public static final int framework_text_cursor_holo=2130838080;
        public static final int framework_text_editor_bg=2130838081;
        public static final int framework_title_bar_back_button=2130838082;
        public static final int framework_title_bar_back_button_light=2130838083;
        public static final int framework_title_bar_back_button_white=2130838084;
        public static final int framework_title_bar_back_button_white_press=2130838085;
        public static final int framework_title_bar_close_button=2130838086;
        public static final int framework_title_bar_close_button_light=2130838087;
        public static final int framework_title_bar_close_button_normal=2130838088;
        public static final int framework_title_bar_close_button_press=2130838089;
        public static final int framework_title_bar_close_button_selector=2130838090;
        public static final int framework_title_bar_close_button_white=2130838091;
        public static final int framework_title_bar_forward_button=2130838092;
        public static final int framework_title_bar_forward_button_light=2130838093;
        public static final int framework_title_bar_forward_button_white=2130838094;
        public static final int framework_title_bar_more_button=2130838095;
        public static final int framework_title_bar_more_button_light=2130838096;
        public static final int framework_title_bar_more_button_white=2130838097;
        public static final int framework_title_bar_more_button_white_press=2130838098;
        public static final int framework_top_boarder_bg=2130838099;
        public static final int framework_topbar_item_bg=2130838100;
        public static final int framework_unread_bg=2130838101;
        public static final int framework_unread_dot=2130838102;
        public static final int framework_unread_dot_small=2130838103;
        public static final int framework_webview_progress_horizontal=2130838104;
        public static final int framework_webview_progress_transparent_horizontal=2130838105;
        public static final int framework_window_bg=2130838106;
        /**
         * 2130838134, after a gap of 27 values from framework_window_bg's 2130838106.
         */
        public static final int launcher_video_tab_normal=2130838134;
        public static final int launcher_video_tab_press=2130838135;
        public static final int logo_zhangyu=2130838136;
        public static final int push_sdk_notifi_btn_bg=2130838137;
        public static final int retry_btn_default=2130838138;
        public static final int retry_btn_press=2130838139;
        public static final int retry_btn_selector=2130838140;
        /**
         * 2130838159, after retry_btn_selector's 2130838140.
         */
        public static final int settings_login_normal=2130838159;
        public static final int settings_login_pressed=2130838160;
        public static final int settings_mine_normal=2130838161;
        public static final int settings_mine_pressed=2130838162;
        /**
         * 2130838175 to 2130838177 belong to the three shadow_* drawables.
         */
        public static final int shadow_bottom=2130838175;
        public static final int shadow_left=2130838176;
        public static final int shadow_right=2130838177;
        public static final int small_video_btn=2130838178;
        public static final int small_video_defaultavatar=2130838179;
        public static final int small_video_icon_normal=2130838180;
        public static final int small_video_icon_press=2130838181;
        /**
         * Blank final set to 2130838183 in the static block. Unlike the literal small_video_like
         * above, it is not a constant variable, so reading it from another class triggers
         * Drawable2's initialization, which reading the literal fields does not.
         */
        public static final int small_video_like01;
        public static final int small_video_like02;
        public static final int small_video_like03;
        /**
         * Literal 2130838186, between the static-block values of like03 (2130838185) and
         * small_video_liked (2130838187).
         */
        public static final int small_video_like_selector=2130838186;
        public static final int small_video_liked;
        public static final int small_video_play_icon=2130838188;
        public static final int small_video_shadow=2130838189;
        public static final int small_video_title_bg=2130838190;
        public static final int small_video_user_bg=2130838191;
        public static final int unread_bg=2130838192;
        public static final int unread_bg_normal=2130838193;
        public static final int unread_bg_selected=2130838194;
        /**
         * 2130838196, with weibosdk_empty_failed at 2130838197; wk_small_video_share skips to
         * 2130838200.
         */
        public static final int weibosdk_common_shadow_top=2130838196;
        public static final int weibosdk_empty_failed=2130838197;
        public static final int wk_small_video_share=2130838200;

        static {
            // Runs once, on the first active use of Drawable2, giving the four blank finals their
            // values; each must be assigned exactly once.
            small_video_like01 = 2130838183;
            small_video_like02 = 2130838184;
            small_video_like03 = 2130838185;
            // 2130838187, one above small_video_like_selector.
            small_video_liked = 2130838187;
        }
    }

    /**
     * Dimension ids, either as literals or as blank finals that the static block at the end of the
     * class sets to literals. No field reads another class, so the values do not depend on R.
     */
    public static final class Dimen {
        /**
         * 2131296262; fastscroll_margin and fastscroll_minimum_range follow at 2131296263 and
         * 2131296264.
         */
        public static final int fastscroll_default_thickness = 2131296262;
        public static final int fastscroll_margin = 2131296263;
        public static final int fastscroll_minimum_range = 2131296264;
        public static final int fav_feed_item_title_size = 2131296265;
        /**
         * Blank final set to 2131296266 below. The static-block values fill the gaps between the
         * literals, here between fav_feed_item_title_size (2131296265) and feed_bar_height
         * (2131296267).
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
         * Values follow the names sorted as text, not as numbers. feed_dp_1 is 2131296274,
         * feed_dp_10 to feed_dp_19 take 2131296275 to 2131296284, and feed_dp_2 only comes at
         * 2131296285.
         */
        public static final int feed_dp_1 = 2131296274;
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
        /**
         * Blank final set to 2131296285 in the static block, right after feed_dp_19. Source order
         * lists it among the single-digit names, but numerically it follows all the feed_dp_1x
         * entries.
         */
        public static final int feed_dp_2;
        public static final int feed_dp_20 = 2131296286;
        public static final int feed_dp_3 = 2131296287;
        public static final int feed_dp_4 = 2131296288;
        public static final int feed_dp_5 = 2131296289;
        public static final int feed_dp_6 = 2131296290;
        public static final int feed_dp_7 = 2131296291;
        public static final int feed_dp_8 = 2131296292;
        /**
         * 2131296293. The next value, 2131296294, is feed_global_dialog_padding from the static
         * block.
         */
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
        /**
         * Literal 2131296314 in the middle of a long blank run. The blanks from
         * feed_global_dialog_padding to feed_height_service_tag take 2131296294 to 2131296313.
         */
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
        /**
         * Literal 2131296351. feed_margin_left_right, set in the static block, is one below at
         * 2131296350.
         */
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
        /**
         * Literal 2131296410. feed_text_size_tag_small below, set in the static block, is
         * 2131296256, lower than every other value in Dimen.
         */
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
        /**
         * Blank final set to 2131296256 in the static block, the lowest dimension id here and
         * outside the range, from 2131296262 up, that the rest use.
         */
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
         * 2131296468. The framework_* dimensions run from here to framework_webview_top_bar_height
         * at 2131296587 without a gap.
         */
        public static final int framework_account_unlock_screen_button_horizontal_padding = 2131296468;
        public static final int framework_account_unlock_screen_button_top_padding = 2131296469;

        /** Dimension resource ids. */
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
         * 2131296588 to 2131296590 belong to the item_touch_helper_* entries; 2131296591 and
         * 2131296592 are not used here.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296588;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296589;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296590;
        public static final int text_select_handle_no_shadow_height = 2131296593;
        public static final int text_select_handle_no_shadow_min_height = 2131296594;
        /**
         * 2131296595, the highest dimension id in this class.
         */
        public static final int text_select_mark_match_handle_height = 2131296595;

        static {
            // Runs once, on the first active use of Dimen, and must assign each blank final
            // exactly once. All its values fall in gaps left by the literal declarations.
            feed_attach_status_top = 2131296266;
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
            // 2131296256, below the literal range. It sits in source between feed_text_size_tag
            // and feed_text_size_title, whose ids are 2131296433 and 2131296434.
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
            // 2131296458, between feed_video_paly_time_full (2131296457) and feed_video_title_full
            // (2131296459).
            feed_video_title = 2131296458;
            feed_width_attach_btn = 2131296460;
            feed_width_attach_divider = 2131296461;
            feed_width_border_stroke = 2131296462;
            feed_width_download_btn = 2131296463;
            feed_width_service_avatar = 2131296464;
            feed_width_service_follow = 2131296465;
            feed_width_service_tag = 2131296466;
            // 2131296467, the last of the static-block values, just below the framework_* run that
            // starts at 2131296468.
            feed_width_video_time_triangle = 2131296467;
        }
    }

    /**
     * Color-related ids, either as literals or as blank finals set in the static block at the end.
     * The values fall in two runs, 2131361792 to 2131362005 and 2131362041 to 2131362077; the
     * names alone do not show which run an entry is in.
     */
    public static final class ColorAndDrawableIds {
        /**
         * 2131361798. The feed_* entries in the lower run rise to 2131361917, feed_white.
         */
        public static final int feed_action_comment_text = 2131361798;
        public static final int feed_apply_dialog_err = 2131361799;
        /**
         * Blank final set to 2131361800, between feed_apply_dialog_err (2131361799) and
         * feed_apply_info_border (2131361801).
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
         * Blank final set to 2131362041, the first value of the upper run, even though it is
         * listed between lower-run neighbours feed_channel_color_select (2131361810) and
         * feed_channel_gray (2131361811).
         */
        public static final int feed_channel_edit_color;
        public static final int feed_channel_gray = 2131361811;
        public static final int feed_colorPrimary = 2131361812;
        public static final int feed_comment_gray = 2131361813;
        /**
         * 2131362042. feed_comment_pop_text to feed_comment_retry_btn hold 2131362042 to
         * 2131362045 in the upper run, listed next to feed_comment_gray at 2131361813 in the lower
         * run.
         */
        public static final int feed_comment_pop_text = 2131362042;
        public static final int feed_comment_report_item_text = 2131362043;
        public static final int feed_comment_repost_desc = 2131362044;
        public static final int feed_comment_retry_btn = 2131362045;
        /**
         * 2131361814. Drawable.feed_count_down_bg is a drawable, 2130837601, under the same name.
         */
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
        /**
         * 2131362049. Drawable.feed_guide_push_btn_bg (2130837641) shares the name but not the
         * resource.
         */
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
         * 2131361792, the lowest value here, listed mid-class by name.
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
        /**
         * Blank final set to 2131361868. StringRes.feed_service_grade_tip is a string id with the
         * same name.
         */
        public static final int feed_service_grade_tip;
        public static final int feed_service_line;
        public static final int feed_service_msg;
        /**
         * 2131361871. Drawable.feed_service_tag_bg holds the drawable 2130837780.
         */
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
        /**
         * Blank final set to 2131361910. Drawable.feed_transparent is a separate drawable,
         * 2130837840.
         */
        public static final int feed_transparent;
        public static final int feed_ui_dialog_divider = 2131361911;
        public static final int feed_video_big_ad_process_title_color;
        public static final int feed_video_loadmore = 2131361913;
        public static final int feed_video_play_red_color = 2131361914;
        public static final int feed_video_retry_selector = 2131362061;
        public static final int feed_video_thumb_bg = 2131361915;
        /**
         * Blank final set to 2131361916. Drawable.feed_video_time_bg is the drawable 2130837918.
         */
        public static final int feed_video_time_bg;
        public static final int feed_white;
        public static final int feed_write_comment_text = 2131362062;
        /**
         * 2131362063, in the upper run. The four framework_action_bar_text_color_* entries below
         * are in the lower run, at 2131361921 to 2131361924.
         */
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
         * Blank final set to 2131361978, between framework_preference_secondary_text_color_pressed
         * (2131361977) and framework_primary_text_checked_color (2131361979).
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
        /**
         * 2131362005, the top of the lower run.
         */
        public static final int framework_window_background = 2131362005;

        static {
            // Runs once, on the first active use of this class; each blank final gets a fixed
            // number and must be assigned exactly once.
            feed_apply_info_bg = 2131361800;
            feed_attach_btn_text = 2131361802;
            feed_attach_divider = 2131361803;
            feed_attach_title = 2131361804;
            feed_auther_playcnt = 2131361805;
            feed_black = 2131361806;
            // 2131362041, in the upper run. Of the values this block assigns, only this one,
            // feed_search_submit_title_selector and feed_service_btn_text_color fall there.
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
     * Animation ids, either as literals or as blank finals set in the static block below; all lie
     * between 2130968578 and 2130968625.
     */
    public static final class AnimationIds {
        /**
         * Blank final set to 2130968578, the lowest animation id here.
         */
        public static final int feed_anim_no;
        /**
         * 2130968579. The four feed_dialog_* entries are literals, 2130968579 to 2130968582.
         */
        public static final int feed_dialog_bottom_enter = 2130968579;
        public static final int feed_dialog_bottom_exit = 2130968580;
        public static final int feed_dialog_enter = 2130968581;
        public static final int feed_dialog_exit = 2130968582;
        /**
         * Blank final set to 2130968583. The blank run continues to feed_search_fade_out_anim at
         * 2130968586.
         */
        public static final int feed_logo_anim;
        public static final int feed_rotate_repeat;
        public static final int feed_search_fade_in_anim;
        public static final int feed_search_fade_out_anim;
        /**
         * 2130968587. It and feed_share_dialog_exit at 2130968588 are the only literals between
         * the two blank runs.
         */
        public static final int feed_share_dialog_enter = 2130968587;
        public static final int feed_share_dialog_exit = 2130968588;
        /**
         * Blank final set to 2130968589. The blanks from here to feed_top_exit take 2130968589 to
         * 2130968595.
         */
        public static final int feed_slide_in_from_bottom_400ms;
        public static final int feed_slide_in_from_left;
        public static final int feed_slide_in_from_right;
        public static final int feed_slide_out_to_bottom_400ms;
        public static final int feed_slide_right_out;
        public static final int feed_top_enter;
        public static final int feed_top_exit;
        /**
         * The framework_* animations are literals from 2130968596 to 2130968625, one apart in
         * source order.
         */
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
            // Runs once, on the first active use of AnimationIds. Because they are blank finals,
            // the twelve fields it assigns are not constant variables, so they cannot label switch
            // cases as the literal animation ids can.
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
