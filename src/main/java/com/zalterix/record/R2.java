package com.zalterix.record;

/**
 * Every field in this class is a static final int set from a literal, so the Java compiler copies
 * each value into the code that reads it. Changing a value here only takes effect in other classes
 * once they are recompiled, because old class files keep the old number.
 */
public final class R2 {

    /**
     * All values here are distinct compile-time constants. That lets them be used as case labels
     * in a switch or as annotation arguments. Two names sharing one value would make such a switch
     * fail to compile with a duplicate case label. Names are sorted, not values, so do not infer a
     * value from a name's position.
     */
    public static final class styleable {
        /**
         * This value, 0x166e, falls between ActionBar_titleTextStyle (0x166d) and
         * ActionMenuItemView_android_minWidth (0x166f). It sits first in the text, but numerically
         * it follows the whole ActionBar_ run.
         */
        public static final int ActionBarLayout_android_layout_gravity = 0x0000166e;
        /**
         * The ActionBar_ names run without gaps from 0x1651 to 0x166d. That is 0x166d - 0x1651 + 1
         * = 29 values, matching the 29 lines in the run. A name added inside this prefix cannot
         * take a value already used here, so it needs a number outside the run.
         */
        public static final int ActionBar_background = 0x00001651;
        public static final int ActionBar_backgroundSplit = 0x00001652;
        public static final int ActionBar_backgroundStacked = 0x00001653;
        public static final int ActionBar_contentInsetEnd = 0x00001654;
        public static final int ActionBar_contentInsetEndWithActions = 0x00001655;
        public static final int ActionBar_contentInsetLeft = 0x00001656;
        public static final int ActionBar_contentInsetRight = 0x00001657;
        public static final int ActionBar_contentInsetStart = 0x00001658;
        public static final int ActionBar_contentInsetStartWithNavigation = 0x00001659;
        public static final int ActionBar_customNavigationLayout = 0x0000165a;
        public static final int ActionBar_displayOptions = 0x0000165b;
        public static final int ActionBar_divider = 0x0000165c;
        public static final int ActionBar_elevation = 0x0000165d;
        public static final int ActionBar_height = 0x0000165e;
        public static final int ActionBar_hideOnContentScroll = 0x0000165f;
        public static final int ActionBar_homeAsUpIndicator = 0x00001660;
        public static final int ActionBar_homeLayout = 0x00001661;
        public static final int ActionBar_icon = 0x00001662;
        public static final int ActionBar_indeterminateProgressStyle = 0x00001663;
        public static final int ActionBar_itemPadding = 0x00001664;
        public static final int ActionBar_logo = 0x00001665;
        public static final int ActionBar_navigationMode = 0x00001666;
        public static final int ActionBar_popupTheme = 0x00001667;
        public static final int ActionBar_progressBarPadding = 0x00001668;
        public static final int ActionBar_progressBarStyle = 0x00001669;
        public static final int ActionBar_subtitle = 0x0000166a;
        public static final int ActionBar_subtitleTextStyle = 0x0000166b;
        public static final int ActionBar_title = 0x0000166c;
        public static final int ActionBar_titleTextStyle = 0x0000166d;
        /**
         * From here the values rise by exactly one per line until the AppBarLayout names, so the
         * listing and numeric order agree across this stretch.
         */
        public static final int ActionMenuItemView_android_minWidth = 0x0000166f;
        public static final int ActionMode_background = 0x00001670;
        public static final int ActionMode_backgroundSplit = 0x00001671;
        public static final int ActionMode_closeItemLayout = 0x00001672;
        public static final int ActionMode_height = 0x00001673;
        public static final int ActionMode_subtitleTextStyle = 0x00001674;
        public static final int ActionMode_titleTextStyle = 0x00001675;
        public static final int ActionSheet_photoview_actionSheetBackground = 0x00001676;
        public static final int ActionSheet_photoview_actionSheetPadding = 0x00001677;
        public static final int ActionSheet_photoview_actionSheetTextSize = 0x00001678;
        public static final int ActionSheet_photoview_cancelButtonBackground = 0x00001679;
        public static final int ActionSheet_photoview_cancelButtonMarginTop = 0x0000167a;
        public static final int ActionSheet_photoview_cancelButtonTextColor = 0x0000167b;
        public static final int ActionSheet_photoview_otherButtonBottomBackground = 0x0000167c;
        public static final int ActionSheet_photoview_otherButtonMiddleBackground = 0x0000167d;
        public static final int ActionSheet_photoview_otherButtonSingleBackground = 0x0000167e;
        public static final int ActionSheet_photoview_otherButtonSpacing = 0x0000167f;
        public static final int ActionSheet_photoview_otherButtonTextColor = 0x00001680;
        public static final int ActionSheet_photoview_otherButtonTopBackground = 0x00001681;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x00001682;
        public static final int ActivityChooserView_initialActivityCount = 0x00001683;
        public static final int AlertDialog_android_layout = 0x00001684;
        public static final int AlertDialog_buttonIconDimen = 0x00001685;
        public static final int AlertDialog_buttonPanelSideLayout = 0x00001686;
        public static final int AlertDialog_listItemLayout = 0x00001687;
        public static final int AlertDialog_listLayout = 0x00001688;
        public static final int AlertDialog_multiChoiceItemLayout = 0x00001689;
        public static final int AlertDialog_showTitle = 0x0000168a;
        public static final int AlertDialog_singleChoiceItemLayout = 0x0000168b;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x0000168c;
        public static final int AnimatedStateListDrawableCompat_android_dither = 0x0000168d;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x0000168e;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x0000168f;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x00001690;
        public static final int AnimatedStateListDrawableCompat_android_visible = 0x00001691;
        public static final int AnimatedStateListDrawableItem_android_drawable = 0x00001692;
        public static final int AnimatedStateListDrawableItem_android_id = 0x00001693;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x00001694;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x00001695;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x00001696;
        public static final int AnimatedStateListDrawableTransition_android_toId = 0x00001697;
        /**
         * The AppBarLayoutStates_ names (0x169e to 0x16a1) appear in the text before
         * AppBarLayout_android_background (0x1698). Numerically they come after all six
         * AppBarLayout_ values (0x1698 to 0x169d) and before AppBarLayout_Layout_ (0x16a2,
         * 0x16a3). Text order and value order disagree across these three groups.
         */
        public static final int AppBarLayoutStates_state_collapsed = 0x0000169e;
        public static final int AppBarLayoutStates_state_collapsible = 0x0000169f;
        public static final int AppBarLayoutStates_state_liftable = 0x000016a0;
        public static final int AppBarLayoutStates_state_lifted = 0x000016a1;
        /**
         * These two values, 0x16a2 and 0x16a3, continue directly after
         * AppBarLayoutStates_state_lifted (0x16a1). They are not adjacent to the AppBarLayout_
         * values listed below them.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x000016a2;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x000016a3;
        /**
         * Six values run from 0x1698 to 0x169d. AppBarLayout_elevation shares its suffix with
         * ActionBar_elevation and BottomNavigationView_elevation, but each has its own value. Code
         * must use the name with the matching prefix rather than any "elevation" name.
         */
        public static final int AppBarLayout_android_background = 0x00001698;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x00001699;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x0000169a;
        public static final int AppBarLayout_elevation = 0x0000169b;
        public static final int AppBarLayout_expanded = 0x0000169c;
        public static final int AppBarLayout_liftOnScroll = 0x0000169d;
        public static final int AppCompatImageView_android_src = 0x000016a4;
        public static final int AppCompatImageView_srcCompat = 0x000016a5;
        public static final int AppCompatImageView_tint = 0x000016a6;
        public static final int AppCompatImageView_tintMode = 0x000016a7;
        public static final int AppCompatSeekBar_android_thumb = 0x000016a8;
        public static final int AppCompatSeekBar_tickMark = 0x000016a9;
        public static final int AppCompatSeekBar_tickMarkTint = 0x000016aa;
        public static final int AppCompatSeekBar_tickMarkTintMode = 0x000016ab;
        public static final int AppCompatTextHelper_android_drawableBottom = 0x000016ac;
        public static final int AppCompatTextHelper_android_drawableEnd = 0x000016ad;
        public static final int AppCompatTextHelper_android_drawableLeft = 0x000016ae;
        public static final int AppCompatTextHelper_android_drawableRight = 0x000016af;
        public static final int AppCompatTextHelper_android_drawableStart = 0x000016b0;
        public static final int AppCompatTextHelper_android_drawableTop = 0x000016b1;
        public static final int AppCompatTextHelper_android_textAppearance = 0x000016b2;
        public static final int AppCompatTextView_android_textAppearance = 0x000016b3;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 0x000016b4;
        public static final int AppCompatTextView_autoSizeMinTextSize = 0x000016b5;
        public static final int AppCompatTextView_autoSizePresetSizes = 0x000016b6;
        public static final int AppCompatTextView_autoSizeStepGranularity = 0x000016b7;
        public static final int AppCompatTextView_autoSizeTextType = 0x000016b8;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 0x000016b9;
        public static final int AppCompatTextView_fontFamily = 0x000016ba;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x000016bb;
        public static final int AppCompatTextView_lineHeight = 0x000016bc;
        public static final int AppCompatTextView_textAllCaps = 0x000016bd;
        /**
         * The AppCompatTheme_ run covers 0x16be through 0x1736: 0x1736 - 0x16be + 1 = 121 values
         * for 121 lines, with no gaps. Removing a line from the middle leaves a hole but does not
         * shift the others, because each value is written out literally.
         */
        public static final int AppCompatTheme_actionBarDivider = 0x000016be;
        public static final int AppCompatTheme_actionBarItemBackground = 0x000016bf;
        public static final int AppCompatTheme_actionBarPopupTheme = 0x000016c0;
        public static final int AppCompatTheme_actionBarSize = 0x000016c1;
        public static final int AppCompatTheme_actionBarSplitStyle = 0x000016c2;
        public static final int AppCompatTheme_actionBarStyle = 0x000016c3;
        public static final int AppCompatTheme_actionBarTabBarStyle = 0x000016c4;
        public static final int AppCompatTheme_actionBarTabStyle = 0x000016c5;
        public static final int AppCompatTheme_actionBarTabTextStyle = 0x000016c6;
        public static final int AppCompatTheme_actionBarTheme = 0x000016c7;
        public static final int AppCompatTheme_actionBarWidgetTheme = 0x000016c8;
        public static final int AppCompatTheme_actionButtonStyle = 0x000016c9;
        public static final int AppCompatTheme_actionDropDownStyle = 0x000016ca;
        public static final int AppCompatTheme_actionMenuTextAppearance = 0x000016cb;
        public static final int AppCompatTheme_actionMenuTextColor = 0x000016cc;
        public static final int AppCompatTheme_actionModeBackground = 0x000016cd;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x000016ce;
        public static final int AppCompatTheme_actionModeCloseDrawable = 0x000016cf;
        public static final int AppCompatTheme_actionModeCopyDrawable = 0x000016d0;
        public static final int AppCompatTheme_actionModeCutDrawable = 0x000016d1;
        public static final int AppCompatTheme_actionModeFindDrawable = 0x000016d2;
        public static final int AppCompatTheme_actionModePasteDrawable = 0x000016d3;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 0x000016d4;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x000016d5;
        public static final int AppCompatTheme_actionModeShareDrawable = 0x000016d6;
        public static final int AppCompatTheme_actionModeSplitBackground = 0x000016d7;
        public static final int AppCompatTheme_actionModeStyle = 0x000016d8;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x000016d9;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 0x000016da;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 0x000016db;
        public static final int AppCompatTheme_activityChooserViewStyle = 0x000016dc;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x000016dd;
        public static final int AppCompatTheme_alertDialogCenterButtons = 0x000016de;
        public static final int AppCompatTheme_alertDialogStyle = 0x000016df;
        public static final int AppCompatTheme_alertDialogTheme = 0x000016e0;
        public static final int AppCompatTheme_android_windowAnimationStyle = 0x000016e1;
        public static final int AppCompatTheme_android_windowIsFloating = 0x000016e2;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x000016e3;
        public static final int AppCompatTheme_borderlessButtonStyle = 0x000016e4;
        public static final int AppCompatTheme_buttonBarButtonStyle = 0x000016e5;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x000016e6;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x000016e7;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x000016e8;
        public static final int AppCompatTheme_buttonBarStyle = 0x000016e9;
        public static final int AppCompatTheme_buttonStyle = 0x000016ea;
        public static final int AppCompatTheme_buttonStyleSmall = 0x000016eb;
        public static final int AppCompatTheme_checkboxStyle = 0x000016ec;
        public static final int AppCompatTheme_checkedTextViewStyle = 0x000016ed;
        public static final int AppCompatTheme_colorAccent = 0x000016ee;
        public static final int AppCompatTheme_colorBackgroundFloating = 0x000016ef;
        public static final int AppCompatTheme_colorButtonNormal = 0x000016f0;
        public static final int AppCompatTheme_colorControlActivated = 0x000016f1;
        public static final int AppCompatTheme_colorControlHighlight = 0x000016f2;
        public static final int AppCompatTheme_colorControlNormal = 0x000016f3;
        public static final int AppCompatTheme_colorError = 0x000016f4;
        public static final int AppCompatTheme_colorPrimary = 0x000016f5;
        public static final int AppCompatTheme_colorPrimaryDark = 0x000016f6;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 0x000016f7;
        public static final int AppCompatTheme_controlBackground = 0x000016f8;
        public static final int AppCompatTheme_dialogCornerRadius = 0x000016f9;
        public static final int AppCompatTheme_dialogPreferredPadding = 0x000016fa;
        public static final int AppCompatTheme_dialogTheme = 0x000016fb;
        public static final int AppCompatTheme_dividerHorizontal = 0x000016fc;
        public static final int AppCompatTheme_dividerVertical = 0x000016fd;
        public static final int AppCompatTheme_dropDownListViewStyle = 0x000016fe;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x000016ff;
        public static final int AppCompatTheme_editTextBackground = 0x00001700;
        public static final int AppCompatTheme_editTextColor = 0x00001701;
        public static final int AppCompatTheme_editTextStyle = 0x00001702;
        /**
         * This shares its suffix with ActionBar_homeAsUpIndicator (0x1660) but is a separate
         * value, 0x1703. Passing one in place of the other compiles without complaint because both
         * are plain ints.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 0x00001703;
        public static final int AppCompatTheme_imageButtonStyle = 0x00001704;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x00001705;
        public static final int AppCompatTheme_listDividerAlertDialog = 0x00001706;
        public static final int AppCompatTheme_listMenuViewStyle = 0x00001707;
        public static final int AppCompatTheme_listPopupWindowStyle = 0x00001708;
        public static final int AppCompatTheme_listPreferredItemHeight = 0x00001709;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x0000170a;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x0000170b;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x0000170c;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x0000170d;
        public static final int AppCompatTheme_panelBackground = 0x0000170e;
        public static final int AppCompatTheme_panelMenuListTheme = 0x0000170f;
        public static final int AppCompatTheme_panelMenuListWidth = 0x00001710;
        public static final int AppCompatTheme_popupMenuStyle = 0x00001711;
        public static final int AppCompatTheme_popupWindowStyle = 0x00001712;
        public static final int AppCompatTheme_radioButtonStyle = 0x00001713;
        public static final int AppCompatTheme_ratingBarStyle = 0x00001714;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 0x00001715;
        public static final int AppCompatTheme_ratingBarStyleSmall = 0x00001716;
        public static final int AppCompatTheme_searchViewStyle = 0x00001717;
        public static final int AppCompatTheme_seekBarStyle = 0x00001718;
        public static final int AppCompatTheme_selectableItemBackground = 0x00001719;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x0000171a;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x0000171b;
        public static final int AppCompatTheme_spinnerStyle = 0x0000171c;
        public static final int AppCompatTheme_switchStyle = 0x0000171d;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x0000171e;
        public static final int AppCompatTheme_textAppearanceListItem = 0x0000171f;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x00001720;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 0x00001721;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x00001722;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x00001723;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x00001724;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x00001725;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 0x00001726;
        public static final int AppCompatTheme_textColorSearchUrl = 0x00001727;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x00001728;
        public static final int AppCompatTheme_toolbarStyle = 0x00001729;
        public static final int AppCompatTheme_tooltipForegroundColor = 0x0000172a;
        public static final int AppCompatTheme_tooltipFrameBackground = 0x0000172b;
        public static final int AppCompatTheme_viewInflaterClass = 0x0000172c;
        public static final int AppCompatTheme_windowActionBar = 0x0000172d;
        public static final int AppCompatTheme_windowActionBarOverlay = 0x0000172e;
        public static final int AppCompatTheme_windowActionModeOverlay = 0x0000172f;
        public static final int AppCompatTheme_windowFixedHeightMajor = 0x00001730;
        public static final int AppCompatTheme_windowFixedHeightMinor = 0x00001731;
        public static final int AppCompatTheme_windowFixedWidthMajor = 0x00001732;
        public static final int AppCompatTheme_windowFixedWidthMinor = 0x00001733;
        public static final int AppCompatTheme_windowMinWidthMajor = 0x00001734;
        public static final int AppCompatTheme_windowMinWidthMinor = 0x00001735;
        public static final int AppCompatTheme_windowNoTitle = 0x00001736;
        /**
         * After the AppCompatTheme_ run ends at 0x1736, the values keep rising by one across the
         * groups that follow. The sequence continues unbroken until Chip_textEndPadding.
         */
        public static final int AutoLayout_Layout_layout_auto_baseheight = 0x00001737;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 0x00001738;
        public static final int BallPulseFooter_srlAnimatingColor = 0x00001739;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x0000173a;
        public static final int BallPulseFooter_srlNormalColor = 0x0000173b;
        public static final int BezierRadarHeader_srlAccentColor = 0x0000173c;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x0000173d;
        public static final int BezierRadarHeader_srlPrimaryColor = 0x0000173e;
        public static final int BottomAppBar_backgroundTint = 0x0000173f;
        public static final int BottomAppBar_fabAlignmentMode = 0x00001740;
        public static final int BottomAppBar_fabCradleMargin = 0x00001741;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x00001742;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x00001743;
        public static final int BottomAppBar_hideOnScroll = 0x00001744;
        public static final int BottomNavigationBar_bnbActiveColor = 0x00001745;
        public static final int BottomNavigationBar_bnbAnimationDuration = 0x00001746;
        public static final int BottomNavigationBar_bnbAutoHideEnabled = 0x00001747;
        public static final int BottomNavigationBar_bnbBackgroundColor = 0x00001748;
        public static final int BottomNavigationBar_bnbBackgroundStyle = 0x00001749;
        public static final int BottomNavigationBar_bnbElevation = 0x0000174a;
        public static final int BottomNavigationBar_bnbInactiveColor = 0x0000174b;
        public static final int BottomNavigationBar_bnbMode = 0x0000174c;
        /**
         * BottomNavigationView_elevation (0x174d) is a fourth "elevation" value, distinct from the
         * ActionBar_, AppBarLayout_ and CardView_ neighbours. The compiler cannot catch a mix-up,
         * since every field has the same int type.
         */
        public static final int BottomNavigationView_elevation = 0x0000174d;
        public static final int BottomNavigationView_itemBackground = 0x0000174e;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x0000174f;
        public static final int BottomNavigationView_itemIconSize = 0x00001750;
        public static final int BottomNavigationView_itemIconTint = 0x00001751;
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x00001752;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x00001753;
        public static final int BottomNavigationView_itemTextColor = 0x00001754;
        public static final int BottomNavigationView_labelVisibilityMode = 0x00001755;
        public static final int BottomNavigationView_menu = 0x00001756;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x00001757;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x00001758;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x00001759;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x0000175a;
        public static final int ButtonBarLayout_allowStacking = 0x0000175b;
        /**
         * These CardView_ values run from 0x175c to 0x1768, 13 in all. The two android_ entries
         * come first only because the names sort that way.
         */
        public static final int CardView_android_minHeight = 0x0000175c;
        public static final int CardView_android_minWidth = 0x0000175d;
        public static final int CardView_cardBackgroundColor = 0x0000175e;
        public static final int CardView_cardCornerRadius = 0x0000175f;
        public static final int CardView_cardElevation = 0x00001760;
        public static final int CardView_cardMaxElevation = 0x00001761;
        public static final int CardView_cardPreventCornerOverlap = 0x00001762;
        public static final int CardView_cardUseCompatPadding = 0x00001763;
        public static final int CardView_contentPadding = 0x00001764;
        public static final int CardView_contentPaddingBottom = 0x00001765;
        public static final int CardView_contentPaddingLeft = 0x00001766;
        public static final int CardView_contentPaddingRight = 0x00001767;
        public static final int CardView_contentPaddingTop = 0x00001768;
        /**
         * The Chip_ run spans 0x1769 to 0x1789: 0x1789 - 0x1769 + 1 = 33 values on 33 lines.
         * Chip_android_textAppearance (0x176d) is a different value from
         * AppCompatTextView_android_textAppearance (0x16b3) and
         * AppCompatTextHelper_android_textAppearance (0x16b2).
         */
        public static final int Chip_android_checkable = 0x00001769;
        public static final int Chip_android_ellipsize = 0x0000176a;
        public static final int Chip_android_maxWidth = 0x0000176b;
        public static final int Chip_android_text = 0x0000176c;
        public static final int Chip_android_textAppearance = 0x0000176d;
        public static final int Chip_checkedIcon = 0x0000176e;
        public static final int Chip_checkedIconEnabled = 0x0000176f;
        public static final int Chip_checkedIconVisible = 0x00001770;
        public static final int Chip_chipBackgroundColor = 0x00001771;
        public static final int Chip_chipCornerRadius = 0x00001772;
        public static final int Chip_chipEndPadding = 0x00001773;
        public static final int Chip_chipIcon = 0x00001774;
        public static final int Chip_chipIconEnabled = 0x00001775;
        public static final int Chip_chipIconSize = 0x00001776;
        public static final int Chip_chipIconTint = 0x00001777;
        public static final int Chip_chipIconVisible = 0x00001778;
        public static final int Chip_chipMinHeight = 0x00001779;
        public static final int Chip_chipStartPadding = 0x0000177a;
        public static final int Chip_chipStrokeColor = 0x0000177b;
        public static final int Chip_chipStrokeWidth = 0x0000177c;
        public static final int Chip_closeIcon = 0x0000177d;
        public static final int Chip_closeIconEnabled = 0x0000177e;
        public static final int Chip_closeIconEndPadding = 0x0000177f;
        public static final int Chip_closeIconSize = 0x00001780;
        public static final int Chip_closeIconStartPadding = 0x00001781;
        public static final int Chip_closeIconTint = 0x00001782;
        public static final int Chip_closeIconVisible = 0x00001783;
        public static final int Chip_hideMotionSpec = 0x00001784;
        public static final int Chip_iconEndPadding = 0x00001785;
        public static final int Chip_iconStartPadding = 0x00001786;
        public static final int Chip_rippleColor = 0x00001787;
        public static final int Chip_showMotionSpec = 0x00001788;
        public static final int Chip_textEndPadding = 0x00001789;
        /**
         * The value 0x178a, between Chip_textEndPadding (0x1789) and ChipGroup_checkedChip
         * (0x178b), belongs to no name in this class. Code that steps through values one at a
         * time, or builds an array indexed by them, will meet a number with no name here.
         */
        public static final int ChipGroup_checkedChip = 0x0000178b;
        public static final int ChipGroup_chipSpacing = 0x0000178c;
        public static final int ChipGroup_chipSpacingHorizontal = 0x0000178d;
        public static final int ChipGroup_chipSpacingVertical = 0x0000178e;
        public static final int ChipGroup_singleLine = 0x0000178f;
        /**
         * This is the highest value in the class, 0x1790. The lowest is ActionBar_background at
         * 0x1651, so the fields fall within 0x1651 to 0x1790 inclusive. A new field needs a value
         * not already listed, or any switch over these names will stop compiling.
         */
        public static final int ChipGroup_singleSelection = 0x00001790;


                /**
                 * Values need not be consecutive across the whole class. This one is 6026, while
                 * the next field is 6033. Code that derives one field from another by adding an
                 * offset cannot cross this point.
                 */
                public static final int Chip_textStartPadding = 6026;
        /**
         * The ClassicsFooter block holds 11 entries (6033 to 6043), and the ClassicsHeader block
         * below it holds 14. Entries with the same suffix in the two blocks still differ by prefix
         * and value. ClassicsFooter_srlAccentColor is 6033, and ClassicsHeader_srlAccentColor is
         * 6044.
         */
        public static final int ClassicsFooter_srlAccentColor = 6033;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 6034;
        public static final int ClassicsFooter_srlDrawableArrow = 6035;
        public static final int ClassicsFooter_srlDrawableArrowSize = 6036;
        public static final int ClassicsFooter_srlDrawableMarginRight = 6037;
        public static final int ClassicsFooter_srlDrawableProgress = 6038;
        public static final int ClassicsFooter_srlDrawableProgressSize = 6039;
        public static final int ClassicsFooter_srlDrawableSize = 6040;
        public static final int ClassicsFooter_srlFinishDuration = 6041;
        public static final int ClassicsFooter_srlPrimaryColor = 6042;
        public static final int ClassicsFooter_srlTextSizeTitle = 6043;
        /**
         * ClassicsHeader has three entries with no ClassicsFooter counterpart: srlEnableLastTime,
         * srlTextSizeTime and srlTextTimeMarginTop. Code shared between the two blocks cannot
         * assume matching sets.
         */
        public static final int ClassicsHeader_srlAccentColor = 6044;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 6045;
        public static final int ClassicsHeader_srlDrawableArrow = 6046;
        public static final int ClassicsHeader_srlDrawableArrowSize = 6047;
        public static final int ClassicsHeader_srlDrawableMarginRight = 6048;
        public static final int ClassicsHeader_srlDrawableProgress = 6049;
        public static final int ClassicsHeader_srlDrawableProgressSize = 6050;
        public static final int ClassicsHeader_srlDrawableSize = 6051;
        public static final int ClassicsHeader_srlEnableLastTime = 6052;
        public static final int ClassicsHeader_srlFinishDuration = 6053;
        public static final int ClassicsHeader_srlPrimaryColor = 6054;
        public static final int ClassicsHeader_srlTextSizeTime = 6055;
        public static final int ClassicsHeader_srlTextSizeTitle = 6056;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 6057;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6058;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6059;
        public static final int CollapsingToolbarLayout_contentScrim = 6060;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 6061;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 6062;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6063;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6064;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6065;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6066;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6067;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6068;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6069;
        public static final int CollapsingToolbarLayout_statusBarScrim = 6070;
        public static final int CollapsingToolbarLayout_title = 6071;
        public static final int CollapsingToolbarLayout_titleEnabled = 6072;
        public static final int CollapsingToolbarLayout_toolbarId = 6073;
        /**
         * A second segment, as in CollapsingToolbarLayout_Layout_, forms its own group with its
         * own values, separate from CollapsingToolbarLayout_. The same pattern appears for
         * CoordinatorLayout_Layout_ and LinearLayoutCompat_Layout_.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6074;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6075;
        /**
         * ColorStateListItem_alpha and ColorStateListItem_android_alpha are separate entries, 6076
         * and 6077. Reading one does not cover the other.
         */
        public static final int ColorStateListItem_alpha = 6076;
        public static final int ColorStateListItem_android_alpha = 6077;
        public static final int ColorStateListItem_android_color = 6078;
        /**
         * The 33 CommonTabLayout_yxt_ entries run from 6079 to 6111. The yxt_ segment is part of
         * each attribute name as written, so it must be kept when matching these fields by name.
         */
        public static final int CommonTabLayout_yxt_divider_color = 6079;
        public static final int CommonTabLayout_yxt_divider_padding = 6080;
        public static final int CommonTabLayout_yxt_divider_width = 6081;
        public static final int CommonTabLayout_yxt_iconGravity = 6082;
        public static final int CommonTabLayout_yxt_iconHeight = 6083;
        public static final int CommonTabLayout_yxt_iconMargin = 6084;
        public static final int CommonTabLayout_yxt_iconVisible = 6085;
        public static final int CommonTabLayout_yxt_iconWidth = 6086;
        public static final int CommonTabLayout_yxt_indicator_anim_duration = 6087;
        public static final int CommonTabLayout_yxt_indicator_anim_enable = 6088;
        public static final int CommonTabLayout_yxt_indicator_bounce_enable = 6089;
        public static final int CommonTabLayout_yxt_indicator_color = 6090;
        public static final int CommonTabLayout_yxt_indicator_corner_radius = 6091;
        public static final int CommonTabLayout_yxt_indicator_gravity = 6092;
        public static final int CommonTabLayout_yxt_indicator_height = 6093;
        public static final int CommonTabLayout_yxt_indicator_margin_bottom = 6094;
        public static final int CommonTabLayout_yxt_indicator_margin_left = 6095;
        public static final int CommonTabLayout_yxt_indicator_margin_right = 6096;
        public static final int CommonTabLayout_yxt_indicator_margin_top = 6097;
        public static final int CommonTabLayout_yxt_indicator_style = 6098;
        public static final int CommonTabLayout_yxt_indicator_width = 6099;
        public static final int CommonTabLayout_yxt_tab_padding = 6100;
        public static final int CommonTabLayout_yxt_tab_space_equal = 6101;
        public static final int CommonTabLayout_yxt_tab_width = 6102;
        public static final int CommonTabLayout_yxt_textAllCaps = 6103;
        public static final int CommonTabLayout_yxt_textBold = 6104;
        public static final int CommonTabLayout_yxt_textSelectColor = 6105;
        public static final int CommonTabLayout_yxt_textUnselectColor = 6106;
        public static final int CommonTabLayout_yxt_textselectsize = 6107;
        public static final int CommonTabLayout_yxt_textsize = 6108;
        public static final int CommonTabLayout_yxt_underline_color = 6109;
        public static final int CommonTabLayout_yxt_underline_gravity = 6110;
        public static final int CommonTabLayout_yxt_underline_height = 6111;
        public static final int CompoundButton_android_button = 6112;
        public static final int CompoundButton_buttonTint = 6113;
        public static final int CompoundButton_buttonTintMode = 6114;
        public static final int CoordinatorLayout_keylines = 6115;
        public static final int CoordinatorLayout_statusBarBackground = 6116;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 6117;
        public static final int CoordinatorLayout_Layout_layout_anchor = 6118;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6119;
        public static final int CoordinatorLayout_Layout_layout_behavior = 6120;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6121;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 6122;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6123;
        public static final int DesignTheme_bottomSheetDialogTheme = 6124;
        public static final int DesignTheme_bottomSheetStyle = 6125;
        public static final int DrawerArrowToggle_arrowHeadLength = 6126;
        public static final int DrawerArrowToggle_arrowShaftLength = 6127;
        public static final int DrawerArrowToggle_barLength = 6128;
        public static final int DrawerArrowToggle_color = 6129;
        public static final int DrawerArrowToggle_drawableSize = 6130;
        public static final int DrawerArrowToggle_gapBetweenBars = 6131;
        public static final int DrawerArrowToggle_spinBars = 6132;
        public static final int DrawerArrowToggle_thickness = 6133;
        public static final int FloatingActionButton_backgroundTint = 6134;
        public static final int FloatingActionButton_backgroundTintMode = 6135;
        public static final int FloatingActionButton_borderWidth = 6136;
        public static final int FloatingActionButton_elevation = 6137;
        public static final int FloatingActionButton_fabCustomSize = 6138;
        public static final int FloatingActionButton_fabSize = 6139;
        public static final int FloatingActionButton_hideMotionSpec = 6140;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 6141;
        public static final int FloatingActionButton_maxImageSize = 6142;
        public static final int FloatingActionButton_pressedTranslationZ = 6143;
        public static final int FloatingActionButton_rippleColor = 6144;
        public static final int FloatingActionButton_showMotionSpec = 6145;
        public static final int FloatingActionButton_useCompatPadding = 6146;
        /**
         * FloatingActionButton_Behavior_Layout_ is a separate group from FloatingActionButton_.
         * Its single entry follows the last FloatingActionButton_ value, 6146, with 6147.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6147;
        public static final int FlowLayout_itemSpacing = 6148;
        public static final int FlowLayout_lineSpacing = 6149;
        public static final int FontFamily_fontProviderAuthority = 6150;
        public static final int FontFamily_fontProviderCerts = 6151;
        public static final int FontFamily_fontProviderFetchStrategy = 6152;
        public static final int FontFamily_fontProviderFetchTimeout = 6153;
        public static final int FontFamily_fontProviderPackage = 6154;
        public static final int FontFamily_fontProviderQuery = 6155;
        /**
         * FontFamilyFont lists android_font, android_fontStyle, android_fontVariationSettings,
         * android_fontWeight and android_ttcIndex. It then lists the same five names without
         * android_ (6161 to 6165). Each pair has two different values, so both forms must be
         * handled on their own.
         */
        public static final int FontFamilyFont_android_font = 6156;
        public static final int FontFamilyFont_android_fontStyle = 6157;
        public static final int FontFamilyFont_android_fontVariationSettings = 6158;
        public static final int FontFamilyFont_android_fontWeight = 6159;
        public static final int FontFamilyFont_android_ttcIndex = 6160;
        public static final int FontFamilyFont_font = 6161;
        public static final int FontFamilyFont_fontStyle = 6162;
        public static final int FontFamilyFont_fontVariationSettings = 6163;
        public static final int FontFamilyFont_fontWeight = 6164;
        public static final int FontFamilyFont_ttcIndex = 6165;
        public static final int ForegroundLinearLayout_android_foreground = 6166;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 6167;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 6168;
        public static final int GFFloatingActionButton_fabColorNormal = 6169;
        public static final int GFFloatingActionButton_fabColorPressed = 6170;
        public static final int GFFloatingActionButton_fabIcon = 6171;
        public static final int GFFloatingActionButton_fabTitle = 6172;
        public static final int GradientColor_android_centerColor = 6173;
        public static final int GradientColor_android_centerX = 6174;
        public static final int GradientColor_android_centerY = 6175;
        public static final int GradientColor_android_endColor = 6176;
        public static final int GradientColor_android_endX = 6177;
        public static final int GradientColor_android_endY = 6178;
        public static final int GradientColor_android_gradientRadius = 6179;
        public static final int GradientColor_android_startColor = 6180;
        public static final int GradientColor_android_startX = 6181;
        public static final int GradientColor_android_startY = 6182;
        public static final int GradientColor_android_tileMode = 6183;
        public static final int GradientColor_android_type = 6184;
        public static final int GradientColorItem_android_color = 6185;
        public static final int GradientColorItem_android_offset = 6186;
        public static final int HorizontalListView_android_divider = 6187;
        public static final int HorizontalListView_android_fadingEdgeLength = 6188;
        public static final int HorizontalListView_android_requiresFadingEdge = 6189;
        public static final int HorizontalListView_dividerWidth = 6190;
        public static final int JCameraView_camera_duration_max = 6191;
        public static final int JCameraView_camera_iconLeft = 6192;
        public static final int JCameraView_camera_iconMargin = 6193;
        public static final int JCameraView_camera_iconRight = 6194;
        public static final int JCameraView_camera_iconSize = 6195;
        public static final int JCameraView_camera_iconSrc = 6196;
        public static final int LinearLayoutCompat_android_baselineAligned = 6197;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 6198;
        public static final int LinearLayoutCompat_android_gravity = 6199;
        public static final int LinearLayoutCompat_android_orientation = 6200;
        public static final int LinearLayoutCompat_android_weightSum = 6201;
        public static final int LinearLayoutCompat_divider = 6202;
        public static final int LinearLayoutCompat_dividerPadding = 6203;
        public static final int LinearLayoutCompat_measureWithLargestChild = 6204;
        public static final int LinearLayoutCompat_showDividers = 6205;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 6206;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 6207;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 6208;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 6209;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 6210;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 6211;
        public static final int LottieAnimationView_lottie_autoPlay = 6212;
        public static final int LottieAnimationView_lottie_colorFilter = 6213;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 6214;
        public static final int LottieAnimationView_lottie_fileName = 6215;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 6216;
        public static final int LottieAnimationView_lottie_loop = 6217;
        public static final int LottieAnimationView_lottie_progress = 6218;
        public static final int LottieAnimationView_lottie_rawRes = 6219;
        public static final int LottieAnimationView_lottie_repeatCount = 6220;
        public static final int LottieAnimationView_lottie_repeatMode = 6221;
        public static final int LottieAnimationView_lottie_scale = 6222;
        public static final int LottieAnimationView_lottie_url = 6223;
        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 6224;
        public static final int MaterialButton_android_insetBottom = 6225;
        public static final int MaterialButton_android_insetLeft = 6226;
        public static final int MaterialButton_android_insetRight = 6227;
        public static final int MaterialButton_android_insetTop = 6228;
        public static final int MaterialButton_backgroundTint = 6229;
        public static final int MaterialButton_backgroundTintMode = 6230;
        public static final int MaterialButton_cornerRadius = 6231;
        public static final int MaterialButton_icon = 6232;
        public static final int MaterialButton_iconGravity = 6233;
        public static final int MaterialButton_iconPadding = 6234;
        public static final int MaterialButton_iconSize = 6235;
        public static final int MaterialButton_iconTint = 6236;
        public static final int MaterialButton_iconTintMode = 6237;
        public static final int MaterialButton_rippleColor = 6238;
        public static final int MaterialButton_strokeColor = 6239;
        public static final int MaterialButton_strokeWidth = 6240;
        public static final int MaterialCardView_strokeColor = 6241;
        public static final int MaterialCardView_strokeWidth = 6242;
        /**
         * MaterialComponentsTheme_bottomSheetDialogTheme (6243) and
         * DesignTheme_bottomSheetDialogTheme (6124) share a suffix but not a value. The same holds
         * for bottomSheetStyle in those two groups.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 6243;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 6244;
        public static final int MaterialComponentsTheme_chipGroupStyle = 6245;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 6246;
        public static final int MaterialComponentsTheme_chipStyle = 6247;
        public static final int MaterialComponentsTheme_colorAccent = 6248;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 6249;
        public static final int MaterialComponentsTheme_colorPrimary = 6250;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 6251;
        public static final int MaterialComponentsTheme_colorSecondary = 6252;
        public static final int MaterialComponentsTheme_editTextStyle = 6253;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 6254;
        public static final int MaterialComponentsTheme_materialButtonStyle = 6255;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 6256;
        public static final int MaterialComponentsTheme_navigationViewStyle = 6257;
        public static final int MaterialComponentsTheme_scrimBackground = 6258;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 6259;
        public static final int MaterialComponentsTheme_tabStyle = 6260;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 6261;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 6262;
        public static final int MaterialComponentsTheme_textAppearanceButton = 6263;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 6264;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 6265;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 6266;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 6267;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 6268;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 6269;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 6270;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 6271;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 6272;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 6273;
        public static final int MaterialComponentsTheme_textInputStyle = 6274;
        public static final int MenuGroup_android_checkableBehavior = 6275;
        public static final int MenuGroup_android_enabled = 6276;
        public static final int MenuGroup_android_id = 6277;
        public static final int MenuGroup_android_menuCategory = 6278;
        public static final int MenuGroup_android_orderInCategory = 6279;
        public static final int MenuGroup_android_visible = 6280;
        public static final int MenuItem_actionLayout = 6281;
        public static final int MenuItem_actionProviderClass = 6282;
        public static final int MenuItem_actionViewClass = 6283;
        public static final int MenuItem_alphabeticModifiers = 6284;
        public static final int MenuItem_android_alphabeticShortcut = 6285;
        public static final int MenuItem_android_checkable = 6286;
        public static final int MenuItem_android_checked = 6287;
        public static final int MenuItem_android_enabled = 6288;
        /**
         * MenuItem_android_icon (6289) and MenuItem_iconTint (6299) are unrelated entries. A
         * shared word in the name does not imply adjacent or linked values.
         */
        public static final int MenuItem_android_icon = 6289;
        public static final int MenuItem_android_id = 6290;
        public static final int MenuItem_android_menuCategory = 6291;
        public static final int MenuItem_android_numericShortcut = 6292;
        public static final int MenuItem_android_onClick = 6293;
        public static final int MenuItem_android_orderInCategory = 6294;
        public static final int MenuItem_android_title = 6295;
        public static final int MenuItem_android_titleCondensed = 6296;
        public static final int MenuItem_android_visible = 6297;
        public static final int MenuItem_contentDescription = 6298;
        public static final int MenuItem_iconTint = 6299;
        public static final int MenuItem_iconTintMode = 6300;
        public static final int MenuItem_numericModifiers = 6301;
        public static final int MenuItem_showAsAction = 6302;
        public static final int MenuItem_tooltipText = 6303;
        public static final int MenuView_android_headerBackground = 6304;
        public static final int MenuView_android_horizontalDivider = 6305;
        public static final int MenuView_android_itemBackground = 6306;
        public static final int MenuView_android_itemIconDisabledAlpha = 6307;
        public static final int MenuView_android_itemTextAppearance = 6308;
        public static final int MenuView_android_verticalDivider = 6309;
        public static final int MenuView_android_windowAnimationStyle = 6310;
        public static final int MenuView_preserveIconSpacing = 6311;
        public static final int MenuView_subMenuArrow = 6312;
        public static final int MetroLayout_metro_divider = 6313;
        public static final int MsgView_mv_backgroundColor = 6314;
        public static final int MsgView_mv_cornerRadius = 6315;
        public static final int MsgView_mv_isRadiusHalfHeight = 6316;
        public static final int MsgView_mv_isWidthHeightEqual = 6317;
        public static final int MsgView_mv_strokeColor = 6318;
        public static final int MsgView_mv_strokeWidth = 6319;
        public static final int NavigationView_android_background = 6320;
        public static final int NavigationView_android_fitsSystemWindows = 6321;
        public static final int NavigationView_android_maxWidth = 6322;
        public static final int NavigationView_elevation = 6323;
        public static final int NavigationView_headerLayout = 6324;
        public static final int NavigationView_itemBackground = 6325;
        public static final int NavigationView_itemHorizontalPadding = 6326;
        public static final int NavigationView_itemIconPadding = 6327;
        public static final int NavigationView_itemIconTint = 6328;
        public static final int NavigationView_itemTextAppearance = 6329;
        public static final int NavigationView_itemTextColor = 6330;
        public static final int NavigationView_menu = 6331;
        public static final int PopupWindow_android_popupAnimationStyle = 6332;
        public static final int PopupWindow_android_popupBackground = 6333;
        public static final int PopupWindow_overlapAnchor = 6334;
        public static final int PopupWindowBackgroundState_state_above_anchor = 6335;
        public static final int RecycleListView_paddingBottomNoButtons = 6336;
        public static final int RecycleListView_paddingTopNoTitle = 6337;
        public static final int RecyclerView_android_descendantFocusability = 6338;
        public static final int RecyclerView_android_orientation = 6339;
        public static final int RecyclerView_fastScrollEnabled = 6340;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6341;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6342;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6343;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6344;
        public static final int RecyclerView_layoutManager = 6345;
        public static final int RecyclerView_reverseLayout = 6346;
        public static final int RecyclerView_spanCount = 6347;
        public static final int RecyclerView_stackFromEnd = 6348;
        /**
         * This is the highest value in the class, 6349. A field added after it in name order would
         * continue the run only if it took 6350.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 6349;

    /**
     * The whole class covers 0x18ce through 0x1a0e with no gap and no repeat: 0x1a0e - 0x18ce =
     * 0x140, so 321 values for 321 fields. Inserting or renumbering a field without shifting the
     * others either repeats a value or leaves a hole.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop=0x18ce;
    /**
     * SearchView_android_focusable (0x18cf) and View_android_focusable (0x19e5) are separate
     * constants even though the attribute part of their names matches.
     */
    public static final int SearchView_android_focusable=0x18cf;
    public static final int SearchView_android_imeOptions=0x18d0;
    public static final int SearchView_android_inputType=0x18d1;
    public static final int SearchView_android_maxWidth=0x18d2;
    public static final int SearchView_closeIcon=0x18d3;
    public static final int SearchView_commitIcon=0x18d4;
    public static final int SearchView_defaultQueryHint=0x18d5;
    public static final int SearchView_goIcon=0x18d6;
    public static final int SearchView_iconifiedByDefault=0x18d7;
    public static final int SearchView_layout=0x18d8;
    public static final int SearchView_queryBackground=0x18d9;
    public static final int SearchView_queryHint=0x18da;
    public static final int SearchView_searchHintIcon=0x18db;
    public static final int SearchView_searchIcon=0x18dc;
    public static final int SearchView_submitBackground=0x18dd;
    public static final int SearchView_suggestionRowLayout=0x18de;
    public static final int SearchView_voiceIcon=0x18df;
    /**
     * The SegmentTabLayout and SlidingTabLayout groups both carry yxt_-prefixed attributes with
     * matching names, such as yxt_divider_color. They take separate values, 0x18e3 and 0x190e.
     */
    public static final int SegmentTabLayout_yxt_bar_color=0x18e0;
    public static final int SegmentTabLayout_yxt_bar_stroke_color=0x18e1;
    public static final int SegmentTabLayout_yxt_bar_stroke_width=0x18e2;
    public static final int SegmentTabLayout_yxt_divider_color=0x18e3;
    public static final int SegmentTabLayout_yxt_divider_padding=0x18e4;
    public static final int SegmentTabLayout_yxt_divider_width=0x18e5;
    public static final int SegmentTabLayout_yxt_indicator_anim_duration=0x18e6;
    public static final int SegmentTabLayout_yxt_indicator_anim_enable=0x18e7;
    public static final int SegmentTabLayout_yxt_indicator_bounce_enable=0x18e8;
    public static final int SegmentTabLayout_yxt_indicator_color=0x18e9;
    public static final int SegmentTabLayout_yxt_indicator_corner_radius=0x18ea;
    public static final int SegmentTabLayout_yxt_indicator_height=0x18eb;
    public static final int SegmentTabLayout_yxt_indicator_margin_bottom=0x18ec;
    public static final int SegmentTabLayout_yxt_indicator_margin_left=0x18ed;
    public static final int SegmentTabLayout_yxt_indicator_margin_right=0x18ee;
    public static final int SegmentTabLayout_yxt_indicator_margin_top=0x18ef;
    public static final int SegmentTabLayout_yxt_tab_padding=0x18f0;
    public static final int SegmentTabLayout_yxt_tab_space_equal=0x18f1;
    public static final int SegmentTabLayout_yxt_tab_width=0x18f2;
    public static final int SegmentTabLayout_yxt_textAllCaps=0x18f3;
    public static final int SegmentTabLayout_yxt_textBold=0x18f4;
    public static final int SegmentTabLayout_yxt_textSelectColor=0x18f5;
    public static final int SegmentTabLayout_yxt_textUnselectColor=0x18f6;
    public static final int SegmentTabLayout_yxt_textsize=0x18f7;
    public static final int SkinBackgroundHelper_android_background=0x18f8;
    public static final int SkinCompatImageView_android_src=0x18f9;
    public static final int SkinCompatImageView_srcCompat=0x18fa;
    public static final int SkinCompatProgressBar_android_indeterminateDrawable=0x18fb;
    public static final int SkinCompatProgressBar_android_progressDrawable=0x18fc;
    public static final int SkinCompatTextHelper_android_drawableBottom=0x18fd;
    public static final int SkinCompatTextHelper_android_drawableEnd=0x18fe;
    public static final int SkinCompatTextHelper_android_drawableLeft=0x18ff;
    public static final int SkinCompatTextHelper_android_drawableRight=0x1900;
    public static final int SkinCompatTextHelper_android_drawableStart=0x1901;
    public static final int SkinCompatTextHelper_android_drawableTop=0x1902;
    public static final int SkinCompatTextHelper_android_textAppearance=0x1903;
    /**
     * The same attribute name gets a different value in each group. For example, android_textColor
     * is 0x1908 under SkinTextAppearance but 0x1992 under TextAppearance and 0x19dc under
     * UiProgressBar. A value belongs to the group and attribute pair, never to the attribute name
     * alone.
     */
    public static final int SkinTextAppearance_android_shadowColor=0x1904;
    public static final int SkinTextAppearance_android_shadowDx=0x1905;
    public static final int SkinTextAppearance_android_shadowDy=0x1906;
    public static final int SkinTextAppearance_android_shadowRadius=0x1907;
    public static final int SkinTextAppearance_android_textColor=0x1908;
    public static final int SkinTextAppearance_android_textColorHint=0x1909;
    public static final int SkinTextAppearance_android_textSize=0x190a;
    public static final int SkinTextAppearance_android_textStyle=0x190b;
    public static final int SkinTextAppearance_android_typeface=0x190c;
    public static final int SkinTextAppearance_textAllCaps=0x190d;
    public static final int SlidingTabLayout_yxt_divider_color=0x190e;
    public static final int SlidingTabLayout_yxt_divider_padding=0x190f;
    public static final int SlidingTabLayout_yxt_divider_width=0x1910;
    public static final int SlidingTabLayout_yxt_indicator_color=0x1911;
    public static final int SlidingTabLayout_yxt_indicator_corner_radius=0x1912;
    public static final int SlidingTabLayout_yxt_indicator_gravity=0x1913;
    public static final int SlidingTabLayout_yxt_indicator_height=0x1914;
    public static final int SlidingTabLayout_yxt_indicator_margin_bottom=0x1915;
    public static final int SlidingTabLayout_yxt_indicator_margin_left=0x1916;
    public static final int SlidingTabLayout_yxt_indicator_margin_right=0x1917;
    public static final int SlidingTabLayout_yxt_indicator_margin_top=0x1918;
    public static final int SlidingTabLayout_yxt_indicator_style=0x1919;
    public static final int SlidingTabLayout_yxt_indicator_width=0x191a;
    public static final int SlidingTabLayout_yxt_indicator_width_equal_title=0x191b;
    public static final int SlidingTabLayout_yxt_tab_padding=0x191c;
    public static final int SlidingTabLayout_yxt_tab_space_equal=0x191d;
    public static final int SlidingTabLayout_yxt_tab_width=0x191e;
    public static final int SlidingTabLayout_yxt_textAllCaps=0x191f;
    public static final int SlidingTabLayout_yxt_textBold=0x1920;
    public static final int SlidingTabLayout_yxt_textSelectColor=0x1921;
    public static final int SlidingTabLayout_yxt_textUnselectColor=0x1922;
    public static final int SlidingTabLayout_yxt_textselectsize=0x1923;
    public static final int SlidingTabLayout_yxt_textsize=0x1924;
    public static final int SlidingTabLayout_yxt_underline_color=0x1925;
    public static final int SlidingTabLayout_yxt_underline_gravity=0x1926;
    public static final int SlidingTabLayout_yxt_underline_height=0x1927;
    /**
     * These two SmartRefreshLayout_Layout fields sit here because their names sort before the srl
     * names. Their values, 0x194a and 0x194b, come after SmartRefreshLayout_srlReboundDuration
     * (0x1949) below. This is the one place where declaration order and numeric order disagree, so
     * the next free value cannot be taken from the field just above.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor=0x194a;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle=0x194b;
    /**
     * The srl run starts at 0x1928, one past SlidingTabLayout_yxt_underline_height (0x1927). It
     * ends at 0x1949, giving 34 values for 34 fields.
     */
    public static final int SmartRefreshLayout_srlAccentColor=0x1928;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading=0x1929;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh=0x192a;
    public static final int SmartRefreshLayout_srlDragRate=0x192b;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore=0x192c;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind=0x192d;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind=0x192e;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished=0x192f;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent=0x1930;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent=0x1931;
    public static final int SmartRefreshLayout_srlEnableLoadMore=0x1932;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull=0x1933;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling=0x1934;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce=0x1935;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag=0x1936;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode=0x1937;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode=0x1938;
    public static final int SmartRefreshLayout_srlEnableRefresh=0x1939;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded=0x193a;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed=0x193b;
    public static final int SmartRefreshLayout_srlFixedFooterViewId=0x193c;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId=0x193d;
    public static final int SmartRefreshLayout_srlFooterHeight=0x193e;
    public static final int SmartRefreshLayout_srlFooterInsetStart=0x193f;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate=0x1940;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId=0x1941;
    public static final int SmartRefreshLayout_srlFooterTriggerRate=0x1942;
    public static final int SmartRefreshLayout_srlHeaderHeight=0x1943;
    public static final int SmartRefreshLayout_srlHeaderInsetStart=0x1944;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate=0x1945;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId=0x1946;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate=0x1947;
    public static final int SmartRefreshLayout_srlPrimaryColor=0x1948;
    public static final int SmartRefreshLayout_srlReboundDuration=0x1949;
    /**
     * Numbering resumes at 0x194c, one past the last SmartRefreshLayout_Layout value (0x194b), not
     * one past 0x1949.
     */
    public static final int Snackbar_snackbarButtonStyle=0x194c;
    public static final int Snackbar_snackbarStyle=0x194d;
    public static final int SnackbarLayout_android_maxWidth=0x194e;
    public static final int SnackbarLayout_elevation=0x194f;
    public static final int SnackbarLayout_maxActionInlineWidth=0x1950;
    public static final int Spinner_android_dropDownWidth=0x1951;
    public static final int Spinner_android_entries=0x1952;
    public static final int Spinner_android_popupBackground=0x1953;
    public static final int Spinner_android_prompt=0x1954;
    public static final int Spinner_popupTheme=0x1955;
    public static final int StateListDrawable_android_constantSize=0x1956;
    public static final int StateListDrawable_android_dither=0x1957;
    public static final int StateListDrawable_android_enterFadeDuration=0x1958;
    public static final int StateListDrawable_android_exitFadeDuration=0x1959;
    public static final int StateListDrawable_android_variablePadding=0x195a;
    public static final int StateListDrawable_android_visible=0x195b;
    public static final int StateListDrawableItem_android_drawable=0x195c;
    public static final int SubsamplingScaleImageView_assetName=0x195d;
    public static final int SubsamplingScaleImageView_panEnabled=0x195e;
    public static final int SubsamplingScaleImageView_quickScaleEnabled=0x195f;
    public static final int SubsamplingScaleImageView_src=0x1960;
    public static final int SubsamplingScaleImageView_tileBackgroundColor=0x1961;
    public static final int SubsamplingScaleImageView_zoomEnabled=0x1962;
    public static final int SwitchCompat_android_textOff=0x1963;
    public static final int SwitchCompat_android_textOn=0x1964;
    public static final int SwitchCompat_android_thumb=0x1965;
    public static final int SwitchCompat_showText=0x1966;
    public static final int SwitchCompat_splitTrack=0x1967;
    public static final int SwitchCompat_switchMinWidth=0x1968;
    public static final int SwitchCompat_switchPadding=0x1969;
    public static final int SwitchCompat_switchTextAppearance=0x196a;
    public static final int SwitchCompat_thumbTextPadding=0x196b;
    public static final int SwitchCompat_thumbTint=0x196c;
    public static final int SwitchCompat_thumbTintMode=0x196d;
    public static final int SwitchCompat_track=0x196e;
    public static final int SwitchCompat_trackTint=0x196f;
    public static final int SwitchCompat_trackTintMode=0x1970;
    public static final int TabItem_android_icon=0x1971;
    public static final int TabItem_android_layout=0x1972;
    public static final int TabItem_android_text=0x1973;
    public static final int TabLayout_tabBackground=0x1974;
    public static final int TabLayout_tabContentStart=0x1975;
    public static final int TabLayout_tabGravity=0x1976;
    public static final int TabLayout_tabIconTint=0x1977;
    public static final int TabLayout_tabIconTintMode=0x1978;
    public static final int TabLayout_tabIndicator=0x1979;
    public static final int TabLayout_tabIndicatorAnimationDuration=0x197a;
    public static final int TabLayout_tabIndicatorColor=0x197b;
    public static final int TabLayout_tabIndicatorFullWidth=0x197c;
    public static final int TabLayout_tabIndicatorGravity=0x197d;
    public static final int TabLayout_tabIndicatorHeight=0x197e;
    public static final int TabLayout_tabInlineLabel=0x197f;
    public static final int TabLayout_tabMaxWidth=0x1980;
    public static final int TabLayout_tabMinWidth=0x1981;
    public static final int TabLayout_tabMode=0x1982;
    public static final int TabLayout_tabPadding=0x1983;
    public static final int TabLayout_tabPaddingBottom=0x1984;
    public static final int TabLayout_tabPaddingEnd=0x1985;
    public static final int TabLayout_tabPaddingStart=0x1986;
    public static final int TabLayout_tabPaddingTop=0x1987;
    public static final int TabLayout_tabRippleColor=0x1988;
    public static final int TabLayout_tabSelectedTextColor=0x1989;
    public static final int TabLayout_tabTextAppearance=0x198a;
    public static final int TabLayout_tabTextColor=0x198b;
    public static final int TabLayout_tabUnboundedRipple=0x198c;
    public static final int TextAppearance_android_fontFamily=0x198d;
    public static final int TextAppearance_android_shadowColor=0x198e;
    public static final int TextAppearance_android_shadowDx=0x198f;
    public static final int TextAppearance_android_shadowDy=0x1990;
    public static final int TextAppearance_android_shadowRadius=0x1991;
    public static final int TextAppearance_android_textColor=0x1992;
    public static final int TextAppearance_android_textColorHint=0x1993;
    public static final int TextAppearance_android_textColorLink=0x1994;
    public static final int TextAppearance_android_textSize=0x1995;
    public static final int TextAppearance_android_textStyle=0x1996;
    public static final int TextAppearance_android_typeface=0x1997;
    public static final int TextAppearance_fontFamily=0x1998;
    public static final int TextAppearance_textAllCaps=0x1999;
    public static final int TextInputLayout_android_hint=0x199a;
    public static final int TextInputLayout_android_textColorHint=0x199b;
    public static final int TextInputLayout_boxBackgroundColor=0x199c;
    public static final int TextInputLayout_boxBackgroundMode=0x199d;
    public static final int TextInputLayout_boxCollapsedPaddingTop=0x199e;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd=0x199f;
    public static final int TextInputLayout_boxCornerRadiusBottomStart=0x19a0;
    public static final int TextInputLayout_boxCornerRadiusTopEnd=0x19a1;
    public static final int TextInputLayout_boxCornerRadiusTopStart=0x19a2;
    public static final int TextInputLayout_boxStrokeColor=0x19a3;
    public static final int TextInputLayout_boxStrokeWidth=0x19a4;
    public static final int TextInputLayout_counterEnabled=0x19a5;
    public static final int TextInputLayout_counterMaxLength=0x19a6;
    public static final int TextInputLayout_counterOverflowTextAppearance=0x19a7;
    public static final int TextInputLayout_counterTextAppearance=0x19a8;
    public static final int TextInputLayout_errorEnabled=0x19a9;
    public static final int TextInputLayout_errorTextAppearance=0x19aa;
    public static final int TextInputLayout_helperText=0x19ab;
    public static final int TextInputLayout_helperTextEnabled=0x19ac;
    public static final int TextInputLayout_helperTextTextAppearance=0x19ad;
    public static final int TextInputLayout_hintAnimationEnabled=0x19ae;
    public static final int TextInputLayout_hintEnabled=0x19af;
    public static final int TextInputLayout_hintTextAppearance=0x19b0;
    public static final int TextInputLayout_passwordToggleContentDescription=0x19b1;
    public static final int TextInputLayout_passwordToggleDrawable=0x19b2;
    public static final int TextInputLayout_passwordToggleEnabled=0x19b3;
    public static final int TextInputLayout_passwordToggleTint=0x19b4;
    public static final int TextInputLayout_passwordToggleTintMode=0x19b5;
    public static final int ThemeEnforcement_android_textAppearance=0x19b6;
    public static final int ThemeEnforcement_enforceMaterialTheme=0x19b7;
    public static final int ThemeEnforcement_enforceTextAppearance=0x19b8;
    public static final int Toolbar_android_gravity=0x19b9;
    public static final int Toolbar_android_minHeight=0x19ba;
    public static final int Toolbar_buttonGravity=0x19bb;
    public static final int Toolbar_collapseContentDescription=0x19bc;
    public static final int Toolbar_collapseIcon=0x19bd;
    public static final int Toolbar_contentInsetEnd=0x19be;
    public static final int Toolbar_contentInsetEndWithActions=0x19bf;
    public static final int Toolbar_contentInsetLeft=0x19c0;
    public static final int Toolbar_contentInsetRight=0x19c1;
    public static final int Toolbar_contentInsetStart=0x19c2;
    public static final int Toolbar_contentInsetStartWithNavigation=0x19c3;
    public static final int Toolbar_logo=0x19c4;
    public static final int Toolbar_logoDescription=0x19c5;
    public static final int Toolbar_maxButtonHeight=0x19c6;
    public static final int Toolbar_navigationContentDescription=0x19c7;
    public static final int Toolbar_navigationIcon=0x19c8;
    public static final int Toolbar_popupTheme=0x19c9;
    public static final int Toolbar_subtitle=0x19ca;
    public static final int Toolbar_subtitleTextAppearance=0x19cb;
    public static final int Toolbar_subtitleTextColor=0x19cc;
    public static final int Toolbar_title=0x19cd;
    /**
     * Toolbar_titleMargin is 0x19ce, exactly 0x100 above
     * ScrollingViewBehavior_Layout_behavior_overlapTop (0x18ce). The two share their low byte, so
     * any comparison has to use the full value.
     */
    public static final int Toolbar_titleMargin=0x19ce;
    public static final int Toolbar_titleMarginBottom=0x19cf;
    public static final int Toolbar_titleMarginEnd=0x19d0;
    public static final int Toolbar_titleMarginStart=0x19d1;
    public static final int Toolbar_titleMarginTop=0x19d2;
    public static final int Toolbar_titleMargins=0x19d3;
    public static final int Toolbar_titleTextAppearance=0x19d4;
    public static final int Toolbar_titleTextColor=0x19d5;
    /**
     * The TwoLevelHeader names are kept exactly as spelled. A field is looked up by its exact
     * name, so correcting a spelling here renames the constant for every caller.
     */
    public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel=0x19d6;
    public static final int TwoLevelHeader_srlEnableTwoLevel=0x19d7;
    public static final int TwoLevelHeader_srlFloorDuration=0x19d8;
    public static final int TwoLevelHeader_srlFloorRage=0x19d9;
    public static final int TwoLevelHeader_srlMaxRage=0x19da;
    public static final int TwoLevelHeader_srlRefreshRage=0x19db;
    public static final int UiProgressBar_android_textColor=0x19dc;
    public static final int UiProgressBar_android_textSize=0x19dd;
    public static final int UiProgressBar_qmui_background_color=0x19de;
    public static final int UiProgressBar_qmui_max_value=0x19df;
    public static final int UiProgressBar_qmui_progress_color=0x19e0;
    public static final int UiProgressBar_qmui_stroke_round_cap=0x19e1;
    public static final int UiProgressBar_qmui_stroke_width=0x19e2;
    public static final int UiProgressBar_qmui_type=0x19e3;
    public static final int UiProgressBar_qmui_value=0x19e4;
    public static final int View_android_focusable=0x19e5;
    public static final int View_android_theme=0x19e6;
    public static final int View_paddingEnd=0x19e7;
    public static final int View_paddingStart=0x19e8;
    public static final int View_theme=0x19e9;
    public static final int ViewBackgroundHelper_android_background=0x19ea;
    public static final int ViewBackgroundHelper_backgroundTint=0x19eb;
    public static final int ViewBackgroundHelper_backgroundTintMode=0x19ec;
    public static final int ViewStubCompat_android_id=0x19ed;
    public static final int ViewStubCompat_android_inflatedId=0x19ee;
    public static final int ViewStubCompat_android_layout=0x19ef;
    /**
     * The groups from here on have lowercase names and come after ViewStubCompat because the
     * ordering is case-sensitive, with every uppercase initial sorting before every lowercase one.
     * Their values still continue the single run, starting at 0x19f0.
     */
    public static final int photoview_ActionSheets_photoview_actionSheetStyle=0x19f0;
    /**
     * pickerview_pickerview and wheelview share the attribute names dividerColor, gravity,
     * textColorCenter and textColorOut. Their values still differ, for example 0x19f1 versus
     * 0x1a02 for dividerColor, so a field from one group cannot stand in for the other.
     */
    public static final int pickerview_pickerview_dividerColor=0x19f1;
    public static final int pickerview_pickerview_gravity=0x19f2;
    public static final int pickerview_pickerview_lineSpacingMultiplier=0x19f3;
    public static final int pickerview_pickerview_textColorCenter=0x19f4;
    public static final int pickerview_pickerview_textColorOut=0x19f5;
    public static final int pickerview_pickerview_textSize=0x19f6;
    public static final int voiceView_fineness=0x19f7;
    public static final int voiceView_lineSpeed=0x19f8;
    public static final int voiceView_maxVolume=0x19f9;
    public static final int voiceView_middleLine=0x19fa;
    public static final int voiceView_middleLineHeight=0x19fb;
    public static final int voiceView_rectInitHeight=0x19fc;
    public static final int voiceView_rectSpace=0x19fd;
    public static final int voiceView_rectWidth=0x19fe;
    public static final int voiceView_sensibility=0x19ff;
    public static final int voiceView_viewMode=0x1a00;
    public static final int voiceView_voiceLine=0x1a01;
    public static final int wheelview_dividerColor=0x1a02;
    public static final int wheelview_gravity=0x1a03;
    public static final int wheelview_textColorCenter=0x1a04;
    public static final int wheelview_textColorOut=0x1a05;
    public static final int yxt_LoadingLayout_yxt_llButtonBackground=0x1a06;
    public static final int yxt_LoadingLayout_yxt_llButtonTextColor=0x1a07;
    public static final int yxt_LoadingLayout_yxt_llButtonTextSize=0x1a08;
    public static final int yxt_LoadingLayout_yxt_llEmptyImage=0x1a09;
    public static final int yxt_LoadingLayout_yxt_llEmptyResId=0x1a0a;
    public static final int yxt_LoadingLayout_yxt_llEmptyText=0x1a0b;
    public static final int yxt_LoadingLayout_yxt_llErrorImage=0x1a0c;
    public static final int yxt_LoadingLayout_yxt_llErrorResId=0x1a0d;
    /**
     * This is the highest value in the run. A field added after it would need 0x1a0f to keep the
     * run unbroken.
     */
    public static final int yxt_LoadingLayout_yxt_llErrorText=0x1a0e;
    }


    /**
     * Fields appear in alphabetical order, and the values follow that order. Each field is one
     * higher than the one before it, running without gaps or repeats from 0x296 to 0x2f7. A field
     * added in the middle does not renumber the ones after it, so its value has to be checked by
     * hand against the others.
     */
    public static final class attr {
        public static final int titleMarginTop=0x00000296;
        public static final int titleMargins=0x00000297;
        public static final int titleTextAppearance=0x00000298;
        public static final int titleTextColor=0x00000299;
        public static final int titleTextStyle=0x0000029a;
        public static final int toolbarId=0x0000029b;
        public static final int toolbarNavigationButtonStyle=0x0000029c;
        public static final int toolbarStyle=0x0000029d;
        public static final int tooltipForegroundColor=0x0000029e;
        public static final int tooltipFrameBackground=0x0000029f;
        public static final int tooltipText=0x000002a0;
        public static final int track=0x000002a1;
        public static final int trackTint=0x000002a2;
        public static final int trackTintMode=0x000002a3;
        public static final int ttcIndex=0x000002a4;
        public static final int useCompatPadding=0x000002a5;
        public static final int viewInflaterClass=0x000002a6;
        public static final int viewMode=0x000002a7;
        public static final int voiceIcon=0x000002a8;
        public static final int voiceLine=0x000002a9;
        public static final int windowActionBar=0x000002aa;
        public static final int windowActionBarOverlay=0x000002ab;
        public static final int windowActionModeOverlay=0x000002ac;
        public static final int windowFixedHeightMajor=0x000002ad;
        public static final int windowFixedHeightMinor=0x000002ae;
        public static final int windowFixedWidthMajor=0x000002af;
        public static final int windowFixedWidthMinor=0x000002b0;
        public static final int windowMinWidthMajor=0x000002b1;
        public static final int windowMinWidthMinor=0x000002b2;
        public static final int windowNoTitle=0x000002b3;
        /**
         * The names with the yxt_ prefix sort between windowNoTitle and zoomEnabled. They
         * therefore sit inside the same numbering run rather than forming a separate block.
         */
        public static final int yxt_bar_color=0x000002b4;
        public static final int yxt_bar_stroke_color=0x000002b5;
        public static final int yxt_bar_stroke_width=0x000002b6;
        public static final int yxt_divider_color=0x000002b7;
        public static final int yxt_divider_padding=0x000002b8;
        public static final int yxt_divider_width=0x000002b9;
        public static final int yxt_iconGravity=0x000002ba;
        public static final int yxt_iconHeight=0x000002bb;
        public static final int yxt_iconMargin=0x000002bc;
        public static final int yxt_iconVisible=0x000002bd;
        public static final int yxt_iconWidth=0x000002be;
        public static final int yxt_indicator_anim_duration=0x000002bf;
        public static final int yxt_indicator_anim_enable=0x000002c0;
        public static final int yxt_indicator_bounce_enable=0x000002c1;
        public static final int yxt_indicator_color=0x000002c2;
        public static final int yxt_indicator_corner_radius=0x000002c3;
        public static final int yxt_indicator_gravity=0x000002c4;
        public static final int yxt_indicator_height=0x000002c5;
        public static final int yxt_indicator_margin_bottom=0x000002c6;
        public static final int yxt_indicator_margin_left=0x000002c7;
        public static final int yxt_indicator_margin_right=0x000002c8;
        public static final int yxt_indicator_margin_top=0x000002c9;
        public static final int yxt_indicator_style=0x000002ca;
        public static final int yxt_indicator_width=0x000002cb;
        public static final int yxt_indicator_width_equal_title=0x000002cc;
        public static final int yxt_llButtonBackground=0x000002cd;
        public static final int yxt_llButtonTextColor=0x000002ce;
        public static final int yxt_llButtonTextSize=0x000002cf;
        public static final int yxt_llEmptyImage=0x000002d0;
        public static final int yxt_llEmptyResId=0x000002d1;
        public static final int yxt_llEmptyText=0x000002d2;
        public static final int yxt_llErrorImage=0x000002d3;
        public static final int yxt_llErrorResId=0x000002d4;
        public static final int yxt_llErrorText=0x000002d5;
        public static final int yxt_llLoadingResId=0x000002d6;
        public static final int yxt_llRetryText=0x000002d7;
        public static final int yxt_llTextColor=0x000002d8;
        public static final int yxt_llTextSize=0x000002d9;
        public static final int yxt_styleLoadingLayout=0x000002da;
        public static final int yxt_tab_padding=0x000002db;
        public static final int yxt_tab_space_equal=0x000002dc;
        public static final int yxt_tab_width=0x000002dd;
        public static final int yxt_textAllCaps=0x000002de;
        public static final int yxt_textBold=0x000002df;
        public static final int yxt_textSelectColor=0x000002e0;
        public static final int yxt_textUnselectColor=0x000002e1;
        public static final int yxt_textselectsize=0x000002e2;
        public static final int yxt_textsize=0x000002e3;
        public static final int yxt_ucrop_artv_ratio_title=0x000002e4;
        public static final int yxt_ucrop_artv_ratio_x=0x000002e5;
        public static final int yxt_ucrop_artv_ratio_y=0x000002e6;
        public static final int yxt_ucrop_aspect_ratio_x=0x000002e7;
        public static final int yxt_ucrop_aspect_ratio_y=0x000002e8;
        public static final int yxt_ucrop_circle_dimmed_layer=0x000002e9;
        public static final int yxt_ucrop_dimmed_color=0x000002ea;
        public static final int yxt_ucrop_frame_color=0x000002eb;
        public static final int yxt_ucrop_frame_stroke_size=0x000002ec;
        public static final int yxt_ucrop_grid_color=0x000002ed;
        public static final int yxt_ucrop_grid_column_count=0x000002ee;
        public static final int yxt_ucrop_grid_row_count=0x000002ef;
        public static final int yxt_ucrop_grid_stroke_size=0x000002f0;
        public static final int yxt_ucrop_show_frame=0x000002f1;
        public static final int yxt_ucrop_show_grid=0x000002f2;
        public static final int yxt_ucrop_show_oval_crop_frame=0x000002f3;
        public static final int yxt_underline_color=0x000002f4;
        public static final int yxt_underline_gravity=0x000002f5;
        public static final int yxt_underline_height=0x000002f6;
        /**
         * This field holds the highest value in attr. The next unused number after the end of this
         * run is 0x2f8.
         */
        public static final int zoomEnabled=0x000002f7;
    }

    /**
     * The anim values run from 0x01 to 0x1f, again one per field in alphabetical order. This range
     * lies well below the values in attr, so no number is shared between the two classes. Nothing
     * in the code enforces that separation, though, so callers should not rely on an id alone to
     * tell the classes apart.
     */
    public static final class anim {
        public static final int abc_fade_in=0x00000001;
        public static final int abc_fade_out=0x00000002;
        public static final int abc_grow_fade_in_from_bottom=0x00000003;
        public static final int abc_popup_enter=0x00000004;
        public static final int abc_popup_exit=0x00000005;
        public static final int abc_shrink_fade_out_from_bottom=0x00000006;
        public static final int abc_slide_in_bottom=0x00000007;
        public static final int abc_slide_in_top=0x00000008;
        public static final int abc_slide_out_bottom=0x00000009;
        public static final int abc_slide_out_top=0x0000000a;
        public static final int abc_tooltip_enter=0x0000000b;
        public static final int abc_tooltip_exit=0x0000000c;
        public static final int actionsheet_dialog_in=0x0000000d;
        public static final int actionsheet_dialog_out=0x0000000e;
        public static final int activity_anim_scenic_in=0x0000000f;
        public static final int activity_anim_scenic_out=0x00000010;
        public static final int decelerate_cubic=0x00000011;
        public static final int design_bottom_sheet_slide_in=0x00000012;
        public static final int design_bottom_sheet_slide_out=0x00000013;
        public static final int design_snackbar_in=0x00000014;
        public static final int design_snackbar_out=0x00000015;
        public static final int photo_gf_flip_horizontal_in=0x00000016;
        public static final int photo_gf_flip_horizontal_out=0x00000017;
        public static final int pickerview_dialog_scale_in=0x00000018;
        public static final int pickerview_dialog_scale_out=0x00000019;
        public static final int popup_enter=0x0000001a;
        public static final int popup_exit=0x0000001b;
        public static final int sdk_ui_slide_in_bottom=0x0000001c;
        public static final int sdk_ui_slide_out_bottom=0x0000001d;
        public static final int yxt_ucrop_loader_circle_path=0x0000001e;
        public static final int yxt_ucrop_loader_circle_scale=0x0000001f;
    }
    /**
     * The view ids that RecordCircleFragment binds, added with numbers above every other value here.
     */
    public static final class id {
        public static final int mix_audio_delete_bg_iv=0x00003001;
        public static final int mix_audio_delete_fl=0x00003002;
        public static final int mix_audio_delete_iv=0x00003003;
        public static final int mix_audio_microphone_iv=0x00003004;
        public static final int mix_audio_record_fl=0x00003005;
        public static final int mix_audio_record_iv=0x00003006;
        public static final int mix_audio_record_tip_tv=0x00003007;
        public static final int mix_audio_submit_bg_iv=0x00003008;
        public static final int mix_audio_submit_fl=0x00003009;
        public static final int mix_audio_submit_iv=0x0000300a;
    }
}
