package com.zenletix.comment;

/**
 * This class only holds int ids and has no state or methods. Every field is static final with a
 * literal initializer, so each is a compile-time constant that Java copies into every class that
 * references it. A changed value reaches those classes only when they are recompiled as well.
 */
public final class R2 {
    /**
     * Within one prefix group the values are consecutive in declaration order. For example,
     * ActionBar runs from 20033 (background) to 20061 (titleTextStyle), giving 20061 − 20033 + 1 =
     * 29 entries. All values shown are distinct, so any of them can share one switch as case
     * labels without a duplicate-label error.
     */
    public static final class styleable {
        /**
         * AVLoadingIndicatorView spans 20027 through 20032, which is six entries, one per
         * attribute name.
         */
        public static final int AVLoadingIndicatorView_indicatorColor = 20027;
        public static final int AVLoadingIndicatorView_indicatorName = 20028;
        public static final int AVLoadingIndicatorView_maxHeight = 20029;
        public static final int AVLoadingIndicatorView_maxWidth = 20030;
        public static final int AVLoadingIndicatorView_minHeight = 20031;
        public static final int AVLoadingIndicatorView_minWidth = 20032;
        public static final int ActionBar_background = 20033;
        public static final int ActionBar_backgroundSplit = 20034;
        public static final int ActionBar_backgroundStacked = 20035;
        public static final int ActionBar_contentInsetEnd = 20036;
        public static final int ActionBar_contentInsetEndWithActions = 20037;
        public static final int ActionBar_contentInsetLeft = 20038;
        public static final int ActionBar_contentInsetRight = 20039;
        public static final int ActionBar_contentInsetStart = 20040;
        public static final int ActionBar_contentInsetStartWithNavigation = 20041;
        public static final int ActionBar_customNavigationLayout = 20042;
        public static final int ActionBar_displayOptions = 20043;
        public static final int ActionBar_divider = 20044;
        public static final int ActionBar_elevation = 20045;
        public static final int ActionBar_height = 20046;
        public static final int ActionBar_hideOnContentScroll = 20047;
        public static final int ActionBar_homeAsUpIndicator = 20048;
        public static final int ActionBar_homeLayout = 20049;
        public static final int ActionBar_icon = 20050;
        public static final int ActionBar_indeterminateProgressStyle = 20051;
        public static final int ActionBar_itemPadding = 20052;
        public static final int ActionBar_logo = 20053;
        public static final int ActionBar_navigationMode = 20054;
        public static final int ActionBar_popupTheme = 20055;
        public static final int ActionBar_progressBarPadding = 20056;
        public static final int ActionBar_progressBarStyle = 20057;
        public static final int ActionBar_subtitle = 20058;
        public static final int ActionBar_subtitleTextStyle = 20059;
        public static final int ActionBar_title = 20060;
        public static final int ActionBar_titleTextStyle = 20061;
        /**
         * ActionBarLayout continues directly after ActionBar at 20062 but is its own group despite
         * the shared leading text. The ActionBar_ constants stop at 20061.
         */
        public static final int ActionBarLayout_android_layout_gravity = 20062;
        public static final int ActionMenuItemView_android_minWidth = 20063;
        public static final int ActionMode_background = 20064;
        public static final int ActionMode_backgroundSplit = 20065;
        public static final int ActionMode_closeItemLayout = 20066;
        public static final int ActionMode_height = 20067;
        public static final int ActionMode_subtitleTextStyle = 20068;
        public static final int ActionMode_titleTextStyle = 20069;
        public static final int ActionSheet_photoview_actionSheetBackground = 20070;
        public static final int ActionSheet_photoview_actionSheetPadding = 20071;
        public static final int ActionSheet_photoview_actionSheetTextSize = 20072;
        public static final int ActionSheet_photoview_cancelButtonBackground = 20073;
        public static final int ActionSheet_photoview_cancelButtonMarginTop = 20074;
        public static final int ActionSheet_photoview_cancelButtonTextColor = 20075;
        public static final int ActionSheet_photoview_otherButtonBottomBackground = 20076;
        public static final int ActionSheet_photoview_otherButtonMiddleBackground = 20077;
        public static final int ActionSheet_photoview_otherButtonSingleBackground = 20078;
        public static final int ActionSheet_photoview_otherButtonSpacing = 20079;
        public static final int ActionSheet_photoview_otherButtonTextColor = 20080;
        public static final int ActionSheet_photoview_otherButtonTopBackground = 20081;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 20082;
        public static final int ActivityChooserView_initialActivityCount = 20083;
        public static final int AlertDialog_android_layout = 20084;
        public static final int AlertDialog_buttonIconDimen = 20085;
        public static final int AlertDialog_buttonPanelSideLayout = 20086;
        public static final int AlertDialog_listItemLayout = 20087;
        public static final int AlertDialog_listLayout = 20088;
        public static final int AlertDialog_multiChoiceItemLayout = 20089;
        public static final int AlertDialog_showTitle = 20090;
        public static final int AlertDialog_singleChoiceItemLayout = 20091;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 20092;
        public static final int AnimatedStateListDrawableCompat_android_dither = 20093;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 20094;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 20095;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 20096;
        public static final int AnimatedStateListDrawableCompat_android_visible = 20097;
        public static final int AnimatedStateListDrawableItem_android_drawable = 20098;
        public static final int AnimatedStateListDrawableItem_android_id = 20099;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 20100;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 20101;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 20102;
        public static final int AnimatedStateListDrawableTransition_android_toId = 20103;
        /**
         * These two constants are declared ahead of the other AppBarLayout entries, but their
         * values are higher: 20114 and 20115. They come after AppBarLayoutStates, which ends at
         * 20113. So declaration order is not value order here. Code that derives an id by
         * offsetting from a neighbouring declaration would land on the wrong constant.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 20114;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 20115;
        public static final int AppBarLayout_android_background = 20104;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 20105;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 20106;
        public static final int AppBarLayout_elevation = 20107;
        public static final int AppBarLayout_expanded = 20108;
        public static final int AppBarLayout_liftOnScroll = 20109;
        public static final int AppBarLayoutStates_state_collapsed = 20110;
        public static final int AppBarLayoutStates_state_collapsible = 20111;
        public static final int AppBarLayoutStates_state_liftable = 20112;
        public static final int AppBarLayoutStates_state_lifted = 20113;
        /**
         * android_src (20116) and srcCompat (20117) are separate constants with distinct ids, not
         * aliases of one another.
         */
        public static final int AppCompatImageView_android_src = 20116;
        public static final int AppCompatImageView_srcCompat = 20117;
        public static final int AppCompatImageView_tint = 20118;
        public static final int AppCompatImageView_tintMode = 20119;
        public static final int AppCompatSeekBar_android_thumb = 20120;
        public static final int AppCompatSeekBar_tickMark = 20121;
        public static final int AppCompatSeekBar_tickMarkTint = 20122;
        public static final int AppCompatSeekBar_tickMarkTintMode = 20123;
        public static final int AppCompatTextHelper_android_drawableBottom = 20124;
        public static final int AppCompatTextHelper_android_drawableEnd = 20125;
        public static final int AppCompatTextHelper_android_drawableLeft = 20126;
        public static final int AppCompatTextHelper_android_drawableRight = 20127;
        public static final int AppCompatTextHelper_android_drawableStart = 20128;
        public static final int AppCompatTextHelper_android_drawableTop = 20129;
        public static final int AppCompatTextHelper_android_textAppearance = 20130;
        public static final int AppCompatTextView_android_textAppearance = 20131;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 20132;
        public static final int AppCompatTextView_autoSizeMinTextSize = 20133;
        public static final int AppCompatTextView_autoSizePresetSizes = 20134;
        public static final int AppCompatTextView_autoSizeStepGranularity = 20135;
        public static final int AppCompatTextView_autoSizeTextType = 20136;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 20137;
        public static final int AppCompatTextView_fontFamily = 20138;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 20139;
        public static final int AppCompatTextView_lineHeight = 20140;
        public static final int AppCompatTextView_textAllCaps = 20141;
        /**
         * AppCompatTheme is the largest group here. It runs from 20142 through 20262, which is
         * 20262 − 20142 + 1 = 121 constants.
         */
        public static final int AppCompatTheme_actionBarDivider = 20142;
        public static final int AppCompatTheme_actionBarItemBackground = 20143;
        public static final int AppCompatTheme_actionBarPopupTheme = 20144;
        public static final int AppCompatTheme_actionBarSize = 20145;
        public static final int AppCompatTheme_actionBarSplitStyle = 20146;
        public static final int AppCompatTheme_actionBarStyle = 20147;
        public static final int AppCompatTheme_actionBarTabBarStyle = 20148;
        public static final int AppCompatTheme_actionBarTabStyle = 20149;
        public static final int AppCompatTheme_actionBarTabTextStyle = 20150;
        public static final int AppCompatTheme_actionBarTheme = 20151;
        public static final int AppCompatTheme_actionBarWidgetTheme = 20152;
        public static final int AppCompatTheme_actionButtonStyle = 20153;
        public static final int AppCompatTheme_actionDropDownStyle = 20154;
        public static final int AppCompatTheme_actionMenuTextAppearance = 20155;
        public static final int AppCompatTheme_actionMenuTextColor = 20156;
        public static final int AppCompatTheme_actionModeBackground = 20157;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 20158;
        public static final int AppCompatTheme_actionModeCloseDrawable = 20159;
        public static final int AppCompatTheme_actionModeCopyDrawable = 20160;
        public static final int AppCompatTheme_actionModeCutDrawable = 20161;
        public static final int AppCompatTheme_actionModeFindDrawable = 20162;
        public static final int AppCompatTheme_actionModePasteDrawable = 20163;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 20164;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 20165;
        public static final int AppCompatTheme_actionModeShareDrawable = 20166;
        public static final int AppCompatTheme_actionModeSplitBackground = 20167;
        public static final int AppCompatTheme_actionModeStyle = 20168;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 20169;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 20170;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 20171;
        public static final int AppCompatTheme_activityChooserViewStyle = 20172;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 20173;
        public static final int AppCompatTheme_alertDialogCenterButtons = 20174;
        public static final int AppCompatTheme_alertDialogStyle = 20175;
        public static final int AppCompatTheme_alertDialogTheme = 20176;
        public static final int AppCompatTheme_android_windowAnimationStyle = 20177;
        public static final int AppCompatTheme_android_windowIsFloating = 20178;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 20179;
        public static final int AppCompatTheme_borderlessButtonStyle = 20180;
        public static final int AppCompatTheme_buttonBarButtonStyle = 20181;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 20182;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 20183;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 20184;
        public static final int AppCompatTheme_buttonBarStyle = 20185;
        public static final int AppCompatTheme_buttonStyle = 20186;
        public static final int AppCompatTheme_buttonStyleSmall = 20187;
        public static final int AppCompatTheme_checkboxStyle = 20188;
        public static final int AppCompatTheme_checkedTextViewStyle = 20189;
        public static final int AppCompatTheme_colorAccent = 20190;
        public static final int AppCompatTheme_colorBackgroundFloating = 20191;
        public static final int AppCompatTheme_colorButtonNormal = 20192;
        public static final int AppCompatTheme_colorControlActivated = 20193;
        public static final int AppCompatTheme_colorControlHighlight = 20194;
        public static final int AppCompatTheme_colorControlNormal = 20195;
        public static final int AppCompatTheme_colorError = 20196;
        public static final int AppCompatTheme_colorPrimary = 20197;
        public static final int AppCompatTheme_colorPrimaryDark = 20198;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 20199;
        public static final int AppCompatTheme_controlBackground = 20200;
        public static final int AppCompatTheme_dialogCornerRadius = 20201;
        public static final int AppCompatTheme_dialogPreferredPadding = 20202;
        public static final int AppCompatTheme_dialogTheme = 20203;
        public static final int AppCompatTheme_dividerHorizontal = 20204;
        public static final int AppCompatTheme_dividerVertical = 20205;
        public static final int AppCompatTheme_dropDownListViewStyle = 20206;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 20207;
        public static final int AppCompatTheme_editTextBackground = 20208;
        public static final int AppCompatTheme_editTextColor = 20209;
        public static final int AppCompatTheme_editTextStyle = 20210;
        /**
         * This shares its suffix with ActionBar_homeAsUpIndicator but not its value: 20211 here
         * versus 20048 there. The group prefix is part of which id is selected.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 20211;
        public static final int AppCompatTheme_imageButtonStyle = 20212;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 20213;
        public static final int AppCompatTheme_listDividerAlertDialog = 20214;
        public static final int AppCompatTheme_listMenuViewStyle = 20215;
        public static final int AppCompatTheme_listPopupWindowStyle = 20216;
        public static final int AppCompatTheme_listPreferredItemHeight = 20217;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 20218;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 20219;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 20220;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 20221;
        public static final int AppCompatTheme_panelBackground = 20222;
        public static final int AppCompatTheme_panelMenuListTheme = 20223;
        public static final int AppCompatTheme_panelMenuListWidth = 20224;
        public static final int AppCompatTheme_popupMenuStyle = 20225;
        public static final int AppCompatTheme_popupWindowStyle = 20226;
        public static final int AppCompatTheme_radioButtonStyle = 20227;
        public static final int AppCompatTheme_ratingBarStyle = 20228;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 20229;
        public static final int AppCompatTheme_ratingBarStyleSmall = 20230;
        public static final int AppCompatTheme_searchViewStyle = 20231;
        public static final int AppCompatTheme_seekBarStyle = 20232;
        public static final int AppCompatTheme_selectableItemBackground = 20233;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 20234;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 20235;
        public static final int AppCompatTheme_spinnerStyle = 20236;
        public static final int AppCompatTheme_switchStyle = 20237;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 20238;
        public static final int AppCompatTheme_textAppearanceListItem = 20239;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 20240;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 20241;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 20242;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 20243;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 20244;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 20245;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 20246;
        public static final int AppCompatTheme_textColorSearchUrl = 20247;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 20248;
        public static final int AppCompatTheme_toolbarStyle = 20249;
        public static final int AppCompatTheme_tooltipForegroundColor = 20250;
        public static final int AppCompatTheme_tooltipFrameBackground = 20251;
        public static final int AppCompatTheme_viewInflaterClass = 20252;
        public static final int AppCompatTheme_windowActionBar = 20253;
        public static final int AppCompatTheme_windowActionBarOverlay = 20254;
        public static final int AppCompatTheme_windowActionModeOverlay = 20255;
        public static final int AppCompatTheme_windowFixedHeightMajor = 20256;
        public static final int AppCompatTheme_windowFixedHeightMinor = 20257;
        public static final int AppCompatTheme_windowFixedWidthMajor = 20258;
        public static final int AppCompatTheme_windowFixedWidthMinor = 20259;
        public static final int AppCompatTheme_windowMinWidthMajor = 20260;
        public static final int AppCompatTheme_windowMinWidthMinor = 20261;
        public static final int AppCompatTheme_windowNoTitle = 20262;
        public static final int ArcLayout_childSize = 20263;
        public static final int ArcLayout_fromDegrees = 20264;
        public static final int ArcLayout_toDegrees = 20265;
        /**
         * ArcMenu repeats ArcLayout's three suffixes (childSize, fromDegrees, toDegrees) with its
         * own values, 20266–20268 against 20263–20265. Swapping one prefix for the other picks a
         * different id even though the attribute names match.
         */
        public static final int ArcMenu_childSize = 20266;
        public static final int ArcMenu_fromDegrees = 20267;
        public static final int ArcMenu_toDegrees = 20268;
        public static final int AutoLayout_Layout_layout_auto_baseheight = 20269;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 20270;
        public static final int AvatarView_zm_avatarBorderColor = 20271;
        public static final int AvatarView_zm_cornerRadiusRatio = 20272;
        public static final int AvatarView_zm_description_enable = 20273;
        public static final int BGABanner_android_scaleType = 20274;
        public static final int BGABanner_banner_contentBottomMargin = 20275;
        public static final int BGABanner_banner_indicatorGravity = 20276;
        public static final int BGABanner_banner_isNeedShowIndicatorOnOnlyOnePage = 20277;
        public static final int BGABanner_banner_isNumberIndicator = 20278;
        public static final int BGABanner_banner_numberIndicatorBackground = 20279;
        public static final int BGABanner_banner_numberIndicatorTextColor = 20280;
        public static final int BGABanner_banner_numberIndicatorTextSize = 20281;
        public static final int BGABanner_banner_pageChangeDuration = 20282;
        public static final int BGABanner_banner_placeholderDrawable = 20283;
        public static final int BGABanner_banner_pointAutoPlayAble = 20284;
        public static final int BGABanner_banner_pointAutoPlayInterval = 20285;
        public static final int BGABanner_banner_pointContainerBackground = 20286;
        public static final int BGABanner_banner_pointContainerLeftRightPadding = 20287;
        public static final int BGABanner_banner_pointDrawable = 20288;
        public static final int BGABanner_banner_pointLeftRightMargin = 20289;
        public static final int BGABanner_banner_pointTopBottomMargin = 20290;
        public static final int BGABanner_banner_tipTextColor = 20291;
        public static final int BGABanner_banner_tipTextSize = 20292;
        public static final int BGABanner_banner_transitionEffect = 20293;
        public static final int BallPulseFooter_srlAnimatingColor = 20294;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 20295;
        public static final int BallPulseFooter_srlNormalColor = 20296;
        public static final int Banner_delay_time = 20297;
        public static final int Banner_image_scale_type = 20298;
        public static final int Banner_indicator_drawable_selected = 20299;
        public static final int Banner_indicator_drawable_unselected = 20300;
        public static final int Banner_indicator_height = 20301;
        public static final int Banner_indicator_margin = 20302;
        public static final int Banner_indicator_width = 20303;
        public static final int Banner_is_auto_play = 20304;
        public static final int Banner_scroll_time = 20305;
        public static final int Banner_title_background = 20306;
        public static final int Banner_title_height = 20307;
        public static final int Banner_title_textcolor = 20308;
        public static final int Banner_title_textsize = 20309;
        public static final int BezierRadarHeader_srlAccentColor = 20310;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 20311;
        public static final int BezierRadarHeader_srlPrimaryColor = 20312;
        public static final int BottomAppBar_backgroundTint = 20313;
        public static final int BottomAppBar_fabAlignmentMode = 20314;
        public static final int BottomAppBar_fabCradleMargin = 20315;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 20316;
        public static final int BottomAppBar_fabCradleVerticalOffset = 20317;
        public static final int BottomAppBar_hideOnScroll = 20318;
        public static final int BottomNavigationBar_bnbActiveColor = 20319;
        public static final int BottomNavigationBar_bnbAnimationDuration = 20320;
        public static final int BottomNavigationBar_bnbAutoHideEnabled = 20321;
        public static final int BottomNavigationBar_bnbBackgroundColor = 20322;
        public static final int BottomNavigationBar_bnbBackgroundStyle = 20323;
        public static final int BottomNavigationBar_bnbElevation = 20324;
        public static final int BottomNavigationBar_bnbInactiveColor = 20325;
        public static final int BottomNavigationBar_bnbMode = 20326;
        public static final int BottomNavigationView_elevation = 20327;
        public static final int BottomNavigationView_itemBackground = 20328;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 20329;
        public static final int BottomNavigationView_itemIconSize = 20330;
        public static final int BottomNavigationView_itemIconTint = 20331;
        public static final int BottomNavigationView_itemTextAppearanceActive = 20332;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 20333;
        public static final int BottomNavigationView_itemTextColor = 20334;
        public static final int BottomNavigationView_labelVisibilityMode = 20335;
        public static final int BottomNavigationView_menu = 20336;
        /**
         * The BottomSheetBehavior_Layout entries are consecutive (20337–20340) and follow straight
         * on from BottomNavigationView's last value, 20336. By contrast, the AppBarLayout_Layout
         * values sit after that group's States entries.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 20337;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 20338;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 20339;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 20340;
        public static final int ButtonBarLayout_allowStacking = 20341;
        public static final int CardView_android_minHeight = 20342;
        public static final int CardView_android_minWidth = 20343;
        public static final int CardView_cardBackgroundColor = 20344;
        public static final int CardView_cardCornerRadius = 20345;
        public static final int CardView_cardElevation = 20346;
        public static final int CardView_cardMaxElevation = 20347;
        public static final int CardView_cardPreventCornerOverlap = 20348;
        public static final int CardView_cardUseCompatPadding = 20349;
        public static final int CardView_contentPadding = 20350;
        public static final int CardView_contentPaddingBottom = 20351;
        public static final int CardView_contentPaddingLeft = 20352;
        public static final int CardView_contentPaddingRight = 20353;
        public static final int CardView_contentPaddingTop = 20354;
        /**
         * ChipGroup starts at 20389, while CardView just above ends at 20354. Consecutive
         * declarations can therefore be 35 apart, so refer to each constant by name rather than
         * assuming the values run without breaks.
         */
        public static final int ChipGroup_checkedChip = 20389;
        public static final int ChipGroup_chipSpacing = 20390;
        public static final int ChipGroup_chipSpacingHorizontal = 20391;
        public static final int ChipGroup_chipSpacingVertical = 20392;
        public static final int ChipGroup_singleLine = 20393;
        public static final int ChipGroup_singleSelection = 20394;
    }
}
