package com.elbebex.feed;

/**
 * Holds the resource tables for the feed module's custom views. It has no instance state and
 * exposes only nested static members.
 */
public final class FeedResources {

    /** Attribute index constants and attribute id tables for the custom views' styleables. */
    public static final class Styleable {
        /**
         * Each index constant is a position in the int[] with the same prefix. A TypedArray from
         * obtainStyledAttributes(set, ActionSheet) is read at these positions. The constants are
         * listed by name, but their values follow the array's id order, so actionSheetPadding is 8
         * while cancelButtonBackground is 1.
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
         * ActionSheets holds a single id, so 0 is its only valid index.
         */
        public static final int ActionSheets_actionSheetStyle = 0;
        public static final int AlertDialog_bottomBright = 7;
        public static final int AlertDialog_bottomDark = 3;
        public static final int AlertDialog_bottomMedium = 8;
        public static final int AlertDialog_centerBright = 6;
        public static final int AlertDialog_centerDark = 2;
        public static final int AlertDialog_centerMedium = 9;
        public static final int AlertDialog_fullBright = 4;
        public static final int AlertDialog_fullDark = 0;
        /**
         * AlertDialog has 17 ids, so indices run 0 to 16, and this is the highest one. Any new
         * index must stay below the array length.
         */
        public static final int AlertDialog_horizontalProgressLayout = 16;
        public static final int AlertDialog_layout = 10;
        public static final int AlertDialog_listItemLayout = 14;
        public static final int AlertDialog_listLayout = 11;
        public static final int AlertDialog_multiChoiceItemLayout = 12;
        public static final int AlertDialog_progressLayout = 15;
        public static final int AlertDialog_singleChoiceItemLayout = 13;
        public static final int AlertDialog_topBright = 5;
        public static final int AlertDialog_topDark = 1;
        public static final int BLProgressBar_progressBar = 0;
        public static final int BLProgressBar_progressBarMask = 1;
        /**
         * This field and the other blank finals are assigned in the static block below. Unlike the
         * initialized constants, they are not compile-time constants, so they cannot be used as
         * switch case labels. Readers also get their values only after class initialization.
         */
        public static final int ClassicsFooter_srlAccentColor;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle;
        public static final int ClassicsFooter_srlDrawableArrow;
        /**
         * This one is an inlined compile-time constant, unlike its ClassicsFooter neighbours.
         * Changing it needs every class that reads it to be recompiled.
         */
        public static final int ClassicsFooter_srlDrawableArrowSize = 3;
        public static final int ClassicsFooter_srlDrawableMarginRight;
        public static final int ClassicsFooter_srlDrawableProgress;
        public static final int ClassicsFooter_srlDrawableProgressSize = 6;
        public static final int ClassicsFooter_srlDrawableSize = 7;
        public static final int ClassicsFooter_srlFinishDuration;
        public static final int ClassicsFooter_srlPrimaryColor;
        public static final int ClassicsFooter_srlTextSizeTitle;
        public static final int ClassicsHeader_srlAccentColor;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle;
        public static final int ClassicsHeader_srlDrawableArrow;
        public static final int ClassicsHeader_srlDrawableArrowSize;
        public static final int ClassicsHeader_srlDrawableMarginRight = 4;
        public static final int ClassicsHeader_srlDrawableProgress;
        public static final int ClassicsHeader_srlDrawableProgressSize;
        public static final int ClassicsHeader_srlDrawableSize;
        public static final int ClassicsHeader_srlEnableLastTime;
        public static final int ClassicsHeader_srlFinishDuration;
        public static final int ClassicsHeader_srlPrimaryColor;
        public static final int ClassicsHeader_srlTextSizeTime;
        public static final int ClassicsHeader_srlTextSizeTitle;
        public static final int ClassicsHeader_srlTextTimeMarginTop;
        /**
         * The state indices run single, first, middle, last at 0 to 3. children_sequence_state
         * follows at 4, the last of five entries.
         */
        public static final int DrawableStates_children_sequence_state = 4;
        public static final int DrawableStates_state_first = 1;
        public static final int DrawableStates_state_last = 3;
        public static final int DrawableStates_state_middle = 2;
        public static final int DrawableStates_state_single = 0;
        public static final int ExpandableTextView_etv_EllipsisHint = 1;
        public static final int ExpandableTextView_etv_EnableToggle = 6;
        public static final int ExpandableTextView_etv_GapToExpandHint = 4;
        public static final int ExpandableTextView_etv_GapToShrinkHint = 5;
        public static final int ExpandableTextView_etv_InitState = 13;
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 0;
        public static final int ExpandableTextView_etv_ToExpandHint = 2;
        public static final int ExpandableTextView_etv_ToExpandHintColor = 9;
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 11;
        public static final int ExpandableTextView_etv_ToExpandHintShow = 7;
        public static final int ExpandableTextView_etv_ToShrinkHint = 3;
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 10;
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 12;
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 8;
        public static final int FixScaleLayout_scaleRadio = 0;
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
        public static final int MySwitch_ms_switchMinWidth = 2;
        public static final int MySwitch_ms_switchPadding = 3;
        public static final int MySwitch_ms_thumb = 0;
        public static final int MySwitch_ms_track = 1;
        /**
         * The two android_ entries sit at 0 and 1 because their ids are smaller than all the
         * others in the array.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int SlidingButton_buttonBar = 6;
        public static final int SlidingButton_buttonBarOff = 7;
        public static final int SlidingButton_buttonBarOn = 8;
        public static final int SlidingButton_buttonFrame = 0;
        public static final int SlidingButton_buttonMask = 5;
        public static final int SlidingButton_buttonOffDisable = 4;
        public static final int SlidingButton_buttonOnDisable = 3;
        public static final int SlidingButton_buttonSlider = 1;
        public static final int SlidingButton_buttonSliderPressed = 2;
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle;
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
         * edge_size and edge_flag take 0 and 1. The four shadow attributes follow at 2 to 5, in
         * the order left, right, top, bottom.
         */
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 5;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_top = 4;
        public static final int TabColorTextView_direction;
        public static final int TabColorTextView_progress;
        public static final int TabColorTextView_text;
        public static final int TabColorTextView_text_change_color;
        public static final int TabColorTextView_text_origin_color;
        public static final int TabColorTextView_text_size;
        public static final int[] ActionSheet;
        public static final int[] ActionSheets;
        public static final int[] AlertDialog;
        public static final int[] BLProgressBar;
        public static final int[] ClassicsFooter;
        public static final int[] ClassicsHeader;
        public static final int[] DrawableStates;
        public static final int[] ExpandableTextView;
        public static final int[] FixScaleLayout;
        public static final int[] LottieAnimationView;
        public static final int[] MySwitch;
        public static final int[] RecyclerView;
        public static final int[] SlidingButton;
        public static final int[] SmartRefreshLayout;
        public static final int[] SmartRefreshLayout_Layout;
        public static final int[] SwipeBackLayout;
        public static final int[] TabColorTextView;

        static {
            // The footer array lacks 2130771984 and 2130771987, so its indices after 7 differ from
            // the header's. FinishDuration (8) and PrimaryColor (9) still line up in both, but
            // TextSizeTitle is 10 here and 11 in ClassicsHeader.
            ClassicsFooter_srlAccentColor = 0;
            ClassicsFooter_srlClassicsSpinnerStyle = 1;
            ClassicsFooter_srlDrawableArrow = 2;
            ClassicsFooter_srlDrawableMarginRight = 4;
            ClassicsFooter_srlDrawableProgress = 5;
            ClassicsFooter_srlFinishDuration = 8;
            ClassicsFooter_srlPrimaryColor = 9;
            ClassicsFooter_srlTextSizeTitle = 10;
            ClassicsHeader_srlAccentColor = 0;
            ClassicsHeader_srlClassicsSpinnerStyle = 1;
            ClassicsHeader_srlDrawableArrow = 2;
            ClassicsHeader_srlDrawableArrowSize = 3;
            ClassicsHeader_srlDrawableProgress = 5;
            ClassicsHeader_srlDrawableProgressSize = 6;
            ClassicsHeader_srlDrawableSize = 7;
            // EnableLastTime and TextTimeMarginTop are header-only. Their ids, 2130772034 and
            // 2130772033, are the largest in the header array, which puts them at 13 and 12.
            ClassicsHeader_srlEnableLastTime = 13;
            ClassicsHeader_srlFinishDuration = 8;
            ClassicsHeader_srlPrimaryColor = 9;
            ClassicsHeader_srlTextSizeTime = 10;
            ClassicsHeader_srlTextSizeTitle = 11;
            ClassicsHeader_srlTextTimeMarginTop = 12;
            // SpinnerStyle takes index 0 because its id, 2130771974, is below 2130772123.
            SmartRefreshLayout_Layout_layout_srlBackgroundColor = 1;
            SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0;
            // SmartRefreshLayout reuses ids 2130771976 and 2130771986 from the Classics arrays at
            // its positions 0 and 1. As a result, the same attribute is index 9 in ClassicsFooter
            // but index 1 here.
            SmartRefreshLayout_srlAccentColor = 0;
            SmartRefreshLayout_srlDisableContentWhenLoading = 29;
            SmartRefreshLayout_srlDisableContentWhenRefresh = 28;
            SmartRefreshLayout_srlDragRate = 7;
            SmartRefreshLayout_srlEnableAutoLoadMore = 17;
            SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 26;
            SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 25;
            SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 24;
            SmartRefreshLayout_srlEnableFooterTranslationContent = 15;
            SmartRefreshLayout_srlEnableHeaderTranslationContent = 14;
            SmartRefreshLayout_srlEnableLoadMore = 13;
            SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 23;
            SmartRefreshLayout_srlEnableNestedScrolling = 20;
            SmartRefreshLayout_srlEnableOverScrollBounce = 18;
            SmartRefreshLayout_srlEnableOverScrollDrag = 27;
            SmartRefreshLayout_srlEnablePreviewInEditMode = 16;
            SmartRefreshLayout_srlEnablePureScrollMode = 19;
            SmartRefreshLayout_srlEnableRefresh = 12;
            SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
            SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
            SmartRefreshLayout_srlFixedFooterViewId = 31;
            SmartRefreshLayout_srlFixedHeaderViewId = 30;
            SmartRefreshLayout_srlFooterHeight = 4;
            SmartRefreshLayout_srlFooterInsetStart = 6;
            SmartRefreshLayout_srlFooterMaxDragRate = 9;
            SmartRefreshLayout_srlFooterTriggerRate = 11;
            SmartRefreshLayout_srlHeaderHeight = 3;
            SmartRefreshLayout_srlHeaderInsetStart = 5;
            SmartRefreshLayout_srlHeaderMaxDragRate = 8;
            SmartRefreshLayout_srlHeaderTriggerRate = 10;
            SmartRefreshLayout_srlPrimaryColor = 1;
            SmartRefreshLayout_srlReboundDuration = 2;
            // TabColorTextView's ids are not contiguous (2130771972, 2130771975, then 2130771993
            // to 2130771996). Each index is the sorted position of its id, not an offset from the
            // first one.
            TabColorTextView_direction = 0;
            TabColorTextView_progress = 1;
            TabColorTextView_text = 2;
            TabColorTextView_text_change_color = 3;
            TabColorTextView_text_origin_color = 4;
            TabColorTextView_text_size = 5;
            // Every array is created once during class initialization and is kept in ascending id
            // order. Inserting or removing an id shifts the index of every later attribute, and
            // the matching constants above must move with it.
            ActionSheet = new int[]{2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
                    2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
            ActionSheets = new int[]{2130772009};
            AlertDialog = new int[]{2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
                    2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
                    2130772025, 2130772026};
            BLProgressBar = new int[]{2130772027, 2130772028};
            // 11 ids give indices 0 to 10. The gaps at 2130771984 and 2130771987 mean index 8
            // holds 2130771985 and index 10 holds 2130771988.
            ClassicsFooter = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
                    2130771982, 2130771983, 2130771985, 2130771986, 2130771988};
            // 14 ids give indices 0 to 13. The extra 2130771987 at index 10 pushes TextSizeTitle
            // to 11, and the header-only ids end the array.
            ClassicsHeader = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
                    2130771982, 2130771983, 2130771985, 2130771986, 2130771987, 2130771988, 2130772033, 2130772034};
            DrawableStates = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039};
            ExpandableTextView = new int[]{2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045,
                    2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
            FixScaleLayout = new int[]{2130772054};
            LottieAnimationView = new int[]{2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
                    2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066};
            MySwitch = new int[]{2130772067, 2130772068, 2130772069, 2130772070};
            // 11 entries give indices 0 to 10. The two smaller ids lead the array, so the app
            // attributes start at index 2.
            RecyclerView = new int[]{16842948, 16842993, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079,
                    2130772080, 2130772081, 2130772082, 2130772083};
            SlidingButton = new int[]{2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089,
                    2130772090, 2130772091, 2130772092};
            // 32 ids give indices 0 to 31. After the two shared ids, index n holds 2130772091 + n.
            // For example, srlReboundDuration at 2 is 2130772093, and srlFixedFooterViewId at 31
            // is 2130772122.
            SmartRefreshLayout = new int[]{2130771976, 2130771986, 2130772093, 2130772094, 2130772095, 2130772096,
                    2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104,
                    2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112,
                    2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120,
                    2130772121, 2130772122};
            SmartRefreshLayout_Layout = new int[]{2130771974, 2130772123};
            SwipeBackLayout = new int[]{2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129};
            TabColorTextView = new int[]{2130771972, 2130771975, 2130771993, 2130771994, 2130771995, 2130771996};
        }
    }
}
