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

    }

}
