package com.zenletix.comment;

/**
 * This file holds one section of the generated resource-id class R2. It contains
 * the nested styleable holder, whose attribute index constants cover tab layouts,
 * text inputs, themes, toolbars, progress bars, range seek bars, week views and
 * related custom views. The other sections of R2 declare the remaining members.
 */
public final class R2 {

  /**
   * Every field is a static final int set from a literal, so each one is a compile-time constant.
   * That lets the values serve as switch case labels and annotation arguments. It also means javac
   * copies them into the classes that read them. A changed number therefore reaches a caller only
   * once that caller is recompiled. If two fields in one switch ever held the same value, the
   * switch would fail to compile with a duplicate case label.
   */
  public static final class styleable {
    /**
     * The values in this holder run from 21351 here to 21701 at the last field. That is 351
     * numbers for 351 fields, so each number is used exactly once. A new field needs a value
     * outside that span, or every later field must be renumbered to keep them distinct.
     */
    public static final int TabLayout_tabIndicatorHeight = 21351;

    public static final int TabLayout_tabInlineLabel = 21352;

    public static final int TabLayout_tabMaxWidth = 21353;

    public static final int TabLayout_tabMinWidth = 21354;

    public static final int TabLayout_tabMode = 21355;

    public static final int TabLayout_tabPadding = 21356;

    public static final int TabLayout_tabPaddingBottom = 21357;

    public static final int TabLayout_tabPaddingEnd = 21358;

    public static final int TabLayout_tabPaddingStart = 21359;

    public static final int TabLayout_tabPaddingTop = 21360;

    public static final int TabLayout_tabRippleColor = 21361;

    public static final int TabLayout_tabSelectedTextColor = 21362;

    public static final int TabLayout_tabTextAppearance = 21363;

    public static final int TabLayout_tabTextColor = 21364;

    public static final int TabLayout_tabUnboundedRipple = 21365;

    /**
     * TagFlowLayout holds just three values, 21366 to 21368. It sits between the last TabLayout
     * entry at 21365 and the first TextAppearance entry at 21369.
     */
    public static final int TagFlowLayout_auto_select_effect = 21366;

    public static final int TagFlowLayout_gravity_tag = 21367;

    public static final int TagFlowLayout_max_select = 21368;

    public static final int TextAppearance_android_fontFamily = 21369;

    public static final int TextAppearance_android_shadowColor = 21370;

    public static final int TextAppearance_android_shadowDx = 21371;

    public static final int TextAppearance_android_shadowDy = 21372;

    public static final int TextAppearance_android_shadowRadius = 21373;

    public static final int TextAppearance_android_textColor = 21374;

    public static final int TextAppearance_android_textColorHint = 21375;

    public static final int TextAppearance_android_textColorLink = 21376;

    public static final int TextAppearance_android_textSize = 21377;

    public static final int TextAppearance_android_textStyle = 21378;

    public static final int TextAppearance_android_typeface = 21379;

    /**
     * TextAppearance_fontFamily (21380) and TextAppearance_android_fontFamily (21369) are two
     * distinct constants. The name with the android_ part and the name without it never share a
     * value, so they cannot be used in place of each other.
     */
    public static final int TextAppearance_fontFamily = 21380;

    public static final int TextAppearance_textAllCaps = 21381;

    /**
     * TextInputLayout covers 21382 to 21409, which is 28 consecutive values. The two android_
     * entries come first here, and the group's own attributes follow in name order.
     */
    public static final int TextInputLayout_android_hint = 21382;

    public static final int TextInputLayout_android_textColorHint = 21383;

    public static final int TextInputLayout_boxBackgroundColor = 21384;

    public static final int TextInputLayout_boxBackgroundMode = 21385;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 21386;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 21387;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 21388;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 21389;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 21390;

    public static final int TextInputLayout_boxStrokeColor = 21391;

    public static final int TextInputLayout_boxStrokeWidth = 21392;

    public static final int TextInputLayout_counterEnabled = 21393;

    public static final int TextInputLayout_counterMaxLength = 21394;

    public static final int TextInputLayout_counterOverflowTextAppearance = 21395;

    public static final int TextInputLayout_counterTextAppearance = 21396;

    public static final int TextInputLayout_errorEnabled = 21397;

    public static final int TextInputLayout_errorTextAppearance = 21398;

    public static final int TextInputLayout_helperText = 21399;

    public static final int TextInputLayout_helperTextEnabled = 21400;

    public static final int TextInputLayout_helperTextTextAppearance = 21401;

    public static final int TextInputLayout_hintAnimationEnabled = 21402;

    public static final int TextInputLayout_hintEnabled = 21403;

    public static final int TextInputLayout_hintTextAppearance = 21404;

    public static final int TextInputLayout_passwordToggleContentDescription = 21405;

    public static final int TextInputLayout_passwordToggleDrawable = 21406;

    public static final int TextInputLayout_passwordToggleEnabled = 21407;

    public static final int TextInputLayout_passwordToggleTint = 21408;

    public static final int TextInputLayout_passwordToggleTintMode = 21409;

    /**
     * The ThemeEnforcement group is declared ahead of the Theme group but numbered after it. Its
     * three values, 21518 to 21520, pick up right after Theme_windowNoTitle at 21517. Declaration
     * order and value order therefore differ here, so no code should assume that a field further
     * down holds a larger number.
     */
    public static final int ThemeEnforcement_android_textAppearance = 21518;

    public static final int ThemeEnforcement_enforceMaterialTheme = 21519;

    public static final int ThemeEnforcement_enforceTextAppearance = 21520;

    /**
     * The Theme group runs without gaps from 21410 to 21517, which is 108 constants (21517 - 21410
     * + 1). It starts directly after TextInputLayout_passwordToggleTintMode at 21409.
     * ThemeEnforcement then takes the next three numbers, even though it is declared above.
     */
    public static final int Theme_actionBarDivider = 21410;

    public static final int Theme_actionBarItemBackground = 21411;

    public static final int Theme_actionBarPopupTheme = 21412;

    public static final int Theme_actionBarSize = 21413;

    public static final int Theme_actionBarSplitStyle = 21414;

    public static final int Theme_actionBarStyle = 21415;

    public static final int Theme_actionBarTabBarStyle = 21416;

    public static final int Theme_actionBarTabStyle = 21417;

    public static final int Theme_actionBarTabTextStyle = 21418;

    public static final int Theme_actionBarTheme = 21419;

    public static final int Theme_actionBarWidgetTheme = 21420;

    public static final int Theme_actionButtonStyle = 21421;

    public static final int Theme_actionDropDownStyle = 21422;

    public static final int Theme_actionMenuTextAppearance = 21423;

    public static final int Theme_actionMenuTextColor = 21424;

    public static final int Theme_actionModeBackground = 21425;

    public static final int Theme_actionModeCloseButtonStyle = 21426;

    public static final int Theme_actionModeCloseDrawable = 21427;

    public static final int Theme_actionModeCopyDrawable = 21428;

    public static final int Theme_actionModeCutDrawable = 21429;

    public static final int Theme_actionModeFindDrawable = 21430;

    public static final int Theme_actionModePasteDrawable = 21431;

    public static final int Theme_actionModePopupWindowStyle = 21432;

    public static final int Theme_actionModeSelectAllDrawable = 21433;

    public static final int Theme_actionModeShareDrawable = 21434;

    public static final int Theme_actionModeSplitBackground = 21435;

    public static final int Theme_actionModeStyle = 21436;

    public static final int Theme_actionModeWebSearchDrawable = 21437;

    public static final int Theme_actionOverflowButtonStyle = 21438;

    public static final int Theme_actionOverflowMenuStyle = 21439;

    public static final int Theme_activityChooserViewStyle = 21440;

    public static final int Theme_alertDialogButtonGroupStyle = 21441;

    public static final int Theme_alertDialogCenterButtons = 21442;

    public static final int Theme_alertDialogStyle = 21443;

    public static final int Theme_alertDialogTheme = 21444;

    public static final int Theme_android_windowAnimationStyle = 21445;

    public static final int Theme_android_windowIsFloating = 21446;

    public static final int Theme_autoCompleteTextViewStyle = 21447;

    public static final int Theme_borderlessButtonStyle = 21448;

    public static final int Theme_buttonBarButtonStyle = 21449;

    public static final int Theme_buttonBarNegativeButtonStyle = 21450;

    public static final int Theme_buttonBarNeutralButtonStyle = 21451;

    public static final int Theme_buttonBarPositiveButtonStyle = 21452;

    public static final int Theme_buttonBarStyle = 21453;

    public static final int Theme_buttonStyle = 21454;

    public static final int Theme_buttonStyleSmall = 21455;

    public static final int Theme_checkboxStyle = 21456;

    public static final int Theme_checkedTextViewStyle = 21457;

    public static final int Theme_colorAccent = 21458;

    public static final int Theme_colorButtonNormal = 21459;

    public static final int Theme_colorControlActivated = 21460;

    public static final int Theme_colorControlHighlight = 21461;

    public static final int Theme_colorControlNormal = 21462;

    public static final int Theme_colorPrimary = 21463;

    public static final int Theme_colorPrimaryDark = 21464;

    public static final int Theme_colorSwitchThumbNormal = 21465;

    public static final int Theme_controlBackground = 21466;

    public static final int Theme_dialogPreferredPadding = 21467;

    public static final int Theme_dialogTheme = 21468;

    public static final int Theme_dividerHorizontal = 21469;

    public static final int Theme_dividerVertical = 21470;

    public static final int Theme_dropDownListViewStyle = 21471;

    public static final int Theme_dropdownListPreferredItemHeight = 21472;

    public static final int Theme_editTextBackground = 21473;

    public static final int Theme_editTextColor = 21474;

    public static final int Theme_editTextStyle = 21475;

    public static final int Theme_homeAsUpIndicator = 21476;

    public static final int Theme_listChoiceBackgroundIndicator = 21477;

    public static final int Theme_listDividerAlertDialog = 21478;

    public static final int Theme_listPopupWindowStyle = 21479;

    public static final int Theme_listPreferredItemHeight = 21480;

    public static final int Theme_listPreferredItemHeightLarge = 21481;

    public static final int Theme_listPreferredItemHeightSmall = 21482;

    public static final int Theme_listPreferredItemPaddingLeft = 21483;

    public static final int Theme_listPreferredItemPaddingRight = 21484;

    public static final int Theme_panelBackground = 21485;

    public static final int Theme_panelMenuListTheme = 21486;

    public static final int Theme_panelMenuListWidth = 21487;

    public static final int Theme_popupMenuStyle = 21488;

    public static final int Theme_popupWindowStyle = 21489;

    public static final int Theme_radioButtonStyle = 21490;

    public static final int Theme_ratingBarStyle = 21491;

    public static final int Theme_searchViewStyle = 21492;

    public static final int Theme_selectableItemBackground = 21493;

    public static final int Theme_selectableItemBackgroundBorderless = 21494;

    public static final int Theme_spinnerDropDownItemStyle = 21495;

    public static final int Theme_spinnerStyle = 21496;

    public static final int Theme_switchStyle = 21497;

    public static final int Theme_textAppearanceLargePopupMenu = 21498;

    public static final int Theme_textAppearanceListItem = 21499;

    public static final int Theme_textAppearanceListItemSmall = 21500;

    public static final int Theme_textAppearanceSearchResultSubtitle = 21501;

    public static final int Theme_textAppearanceSearchResultTitle = 21502;

    public static final int Theme_textAppearanceSmallPopupMenu = 21503;

    public static final int Theme_textColorAlertDialogListItem = 21504;

    public static final int Theme_textColorSearchUrl = 21505;

    public static final int Theme_toolbarNavigationButtonStyle = 21506;

    public static final int Theme_toolbarStyle = 21507;

    public static final int Theme_windowActionBar = 21508;

    public static final int Theme_windowActionBarOverlay = 21509;

    public static final int Theme_windowActionModeOverlay = 21510;

    public static final int Theme_windowFixedHeightMajor = 21511;

    public static final int Theme_windowFixedHeightMinor = 21512;

    public static final int Theme_windowFixedWidthMajor = 21513;

    public static final int Theme_windowFixedWidthMinor = 21514;

    public static final int Theme_windowMinWidthMajor = 21515;

    public static final int Theme_windowMinWidthMinor = 21516;

    public static final int Theme_windowNoTitle = 21517;

    public static final int Toolbar_android_gravity = 21521;

    public static final int Toolbar_android_minHeight = 21522;

    public static final int Toolbar_buttonGravity = 21523;

    public static final int Toolbar_collapseContentDescription = 21524;

    public static final int Toolbar_collapseIcon = 21525;

    public static final int Toolbar_contentInsetEnd = 21526;

    public static final int Toolbar_contentInsetEndWithActions = 21527;

    public static final int Toolbar_contentInsetLeft = 21528;

    public static final int Toolbar_contentInsetRight = 21529;

    public static final int Toolbar_contentInsetStart = 21530;

    public static final int Toolbar_contentInsetStartWithNavigation = 21531;

    public static final int Toolbar_logo = 21532;

    public static final int Toolbar_logoDescription = 21533;

    public static final int Toolbar_maxButtonHeight = 21534;

    public static final int Toolbar_navigationContentDescription = 21535;

    public static final int Toolbar_navigationIcon = 21536;

    public static final int Toolbar_popupTheme = 21537;

    public static final int Toolbar_subtitle = 21538;

    public static final int Toolbar_subtitleTextAppearance = 21539;

    public static final int Toolbar_subtitleTextColor = 21540;

    public static final int Toolbar_title = 21541;

    public static final int Toolbar_titleMargin = 21542;

    public static final int Toolbar_titleMarginBottom = 21543;

    public static final int Toolbar_titleMarginEnd = 21544;

    public static final int Toolbar_titleMarginStart = 21545;

    public static final int Toolbar_titleMarginTop = 21546;

    /**
     * Toolbar_titleMargins (21547) and Toolbar_titleMargin (21542) differ by one letter but are
     * separate constants. Swapping one for the other gives a different index.
     */
    public static final int Toolbar_titleMargins = 21547;

    public static final int Toolbar_titleTextAppearance = 21548;

    public static final int Toolbar_titleTextColor = 21549;

    /**
     * ToolbarButton continues straight after Toolbar_titleTextColor at 21549, starting at 21550.
     * The text before the first underscore differs from the Toolbar group, so these five fields
     * form their own group despite the shared prefix.
     */
    public static final int ToolbarButton_zm_icon = 21550;

    public static final int ToolbarButton_zm_text = 21551;

    public static final int ToolbarButton_zm_textColor = 21552;

    public static final int ToolbarButton_zm_textSize = 21553;

    public static final int ToolbarButton_zm_vertical_divide_icon_text = 21554;

    /**
     * TwoLevelHeader holds six values, 21555 to 21560. The names are used exactly as they stand.
     */
    public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 21555;

    public static final int TwoLevelHeader_srlEnableTwoLevel = 21556;

    public static final int TwoLevelHeader_srlFloorDuration = 21557;

    public static final int TwoLevelHeader_srlFloorRage = 21558;

    public static final int TwoLevelHeader_srlMaxRage = 21559;

    public static final int TwoLevelHeader_srlRefreshRage = 21560;

    /**
     * UiProgressBar mixes two android_ entries, 21561 and 21562, with seven qmui_ entries, 21563
     * to 21569. All nine share one run of numbers, so the name prefix does not decide the range.
     */
    public static final int UiProgressBar_android_textColor = 21561;

    public static final int UiProgressBar_android_textSize = 21562;

    public static final int UiProgressBar_qmui_background_color = 21563;

    public static final int UiProgressBar_qmui_max_value = 21564;

    public static final int UiProgressBar_qmui_progress_color = 21565;

    public static final int UiProgressBar_qmui_stroke_round_cap = 21566;

    public static final int UiProgressBar_qmui_stroke_width = 21567;

    public static final int UiProgressBar_qmui_type = 21568;

    public static final int UiProgressBar_qmui_value = 21569;

    /**
     * VideoRangeSeekBar covers 21570 to 21581, which is twelve values. The left and right thumb
     * entries are numbered apart, not next to each other.
     */
    public static final int VideoRangeSeekBar_gradientWidth = 21570;

    public static final int VideoRangeSeekBar_indicatorImage = 21571;

    public static final int VideoRangeSeekBar_indicatorWidth = 21572;

    public static final int VideoRangeSeekBar_leftGradient = 21573;

    public static final int VideoRangeSeekBar_leftThumbNormal = 21574;

    public static final int VideoRangeSeekBar_leftThumbPress = 21575;

    public static final int VideoRangeSeekBar_rightGradient = 21576;

    public static final int VideoRangeSeekBar_rightThumbNormal = 21577;

    public static final int VideoRangeSeekBar_rightThumbPress = 21578;

    public static final int VideoRangeSeekBar_thumbBandHeight = 21579;

    public static final int VideoRangeSeekBar_thumbWidth = 21580;

    public static final int VideoRangeSeekBar_videoClipMask = 21581;

    public static final int View_android_focusable = 21582;

    public static final int View_android_theme = 21583;

    public static final int View_paddingEnd = 21584;

    public static final int View_paddingStart = 21585;

    /**
     * View_theme (21586) and View_android_theme (21583) are separate entries, just like the
     * fontFamily pair under TextAppearance.
     */
    public static final int View_theme = 21586;

    public static final int ViewBackgroundHelper_android_background = 21587;

    public static final int ViewBackgroundHelper_backgroundTint = 21588;

    public static final int ViewBackgroundHelper_backgroundTintMode = 21589;

    /**
     * ViewStubCompat holds three android_ entries, 21590 to 21592. Each of them is a separate
     * constant, even though all three names point at framework attributes.
     */
    public static final int ViewStubCompat_android_id = 21590;

    public static final int ViewStubCompat_android_inflatedId = 21591;

    public static final int ViewStubCompat_android_layout = 21592;

    /**
     * WeekView covers 21593 to 21631, which is 39 consecutive values. The group ends at 21631, and
     * ZMBaseTheme starts at 21632 with no gap.
     */
    public static final int WeekView_allDayEventHeight = 21593;

    public static final int WeekView_columnGap = 21594;

    public static final int WeekView_dayBackgroundColor = 21595;

    public static final int WeekView_dayNameLength = 21596;

    public static final int WeekView_eventCornerRadius = 21597;

    public static final int WeekView_eventMarginVertical = 21598;

    public static final int WeekView_eventPadding = 21599;

    public static final int WeekView_eventTextColor = 21600;

    public static final int WeekView_eventTextSize = 21601;

    public static final int WeekView_firstDayOfWeek = 21602;

    public static final int WeekView_futureBackgroundColor = 21603;

    public static final int WeekView_futureWeekendBackgroundColor = 21604;

    public static final int WeekView_headerColumnBackground = 21605;

    public static final int WeekView_headerColumnPadding = 21606;

    public static final int WeekView_headerColumnTextColor = 21607;

    public static final int WeekView_headerRowBackgroundColor = 21608;

    public static final int WeekView_headerRowPadding = 21609;

    public static final int WeekView_horizontalFlingEnabled = 21610;

    public static final int WeekView_hourHeight = 21611;

    public static final int WeekView_hourSeparatorColor = 21612;

    public static final int WeekView_hourSeparatorHeight = 21613;

    public static final int WeekView_maxHourHeight = 21614;

    public static final int WeekView_minHourHeight = 21615;

    public static final int WeekView_noOfVisibleDays = 21616;

    public static final int WeekView_nowLineColor = 21617;

    public static final int WeekView_nowLineThickness = 21618;

    public static final int WeekView_overlappingEventGap = 21619;

    public static final int WeekView_pastBackgroundColor = 21620;

    public static final int WeekView_pastWeekendBackgroundColor = 21621;

    public static final int WeekView_scrollDuration = 21622;

    public static final int WeekView_showDistinctPastFutureColor = 21623;

    public static final int WeekView_showDistinctWeekendColor = 21624;

    public static final int WeekView_showFirstDayOfWeekFirst = 21625;

    public static final int WeekView_showNowLine = 21626;

    public static final int WeekView_textsizecalendar = 21627;

    public static final int WeekView_todayBackgroundColor = 21628;

    public static final int WeekView_todayHeaderTextColor = 21629;

    public static final int WeekView_verticalFlingEnabled = 21630;

    public static final int WeekView_xScrollingSpeed = 21631;

    public static final int ZMBaseTheme_zm_settingsCategoryAppearance = 21632;

    public static final int ZMBaseTheme_zm_settingsLayoutAppearance = 21633;

    public static final int ZMBaseTheme_zm_tipAppearance = 21634;

    public static final int ZMBoundedLinearLayout_zm_bounded_height = 21635;

    public static final int ZMBoundedLinearLayout_zm_bounded_width = 21636;

    public static final int ZMDynTextSizeTextView_zm_maxReduce = 21637;

    public static final int ZMIOSStyleTitlebarLayout_zm_leftButton = 21638;

    public static final int ZMIOSStyleTitlebarLayout_zm_rightButton = 21639;

    public static final int ZMIOSStyleTitlebarLayout_zm_title = 21640;

    public static final int ZMImageTextButton_zmImageTextOrientation = 21641;

    public static final int ZMImageTextButton_zm_image = 21642;

    public static final int ZMMaterialActionButtonLayout_zm_text_color_negative = 21643;

    public static final int ZMMaterialActionButtonLayout_zm_text_color_neutral = 21644;

    public static final int ZMMaterialActionButtonLayout_zm_text_color_positive = 21645;

    public static final int ZMMaterialActionButtonLayout_zm_text_negative = 21646;

    public static final int ZMMaterialActionButtonLayout_zm_text_neutral = 21647;

    public static final int ZMMaterialActionButtonLayout_zm_text_positive = 21648;

    public static final int ZMMaterialActionButtonLayout_zm_text_size = 21649;

    public static final int ZMMaterialActionButtonLayout_zm_visible_negative = 21650;

    public static final int ZMMaterialActionButtonLayout_zm_visible_neutral = 21651;

    public static final int ZMMaterialActionButtonLayout_zm_visible_positive = 21652;

    public static final int ZMMaterialEdt_zm_edtDisableColor = 21653;

    public static final int ZMMaterialEdt_zm_edtFocusColor = 21654;

    public static final int ZMMaterialEdt_zm_edtNormalColor = 21655;

    /**
     * ZMSegmentTabLayout is the largest ZM group, at 19 values from 21656 to 21674.
     */
    public static final int ZMSegmentTabLayout_zm_bar_color = 21656;

    public static final int ZMSegmentTabLayout_zm_bar_stroke_color = 21657;

    public static final int ZMSegmentTabLayout_zm_bar_stroke_width = 21658;

    public static final int ZMSegmentTabLayout_zm_divider_color = 21659;

    public static final int ZMSegmentTabLayout_zm_divider_padding = 21660;

    public static final int ZMSegmentTabLayout_zm_divider_width = 21661;

    public static final int ZMSegmentTabLayout_zm_indicator_color = 21662;

    public static final int ZMSegmentTabLayout_zm_indicator_corner_radius = 21663;

    public static final int ZMSegmentTabLayout_zm_indicator_height = 21664;

    public static final int ZMSegmentTabLayout_zm_indicator_margin_bottom = 21665;

    public static final int ZMSegmentTabLayout_zm_indicator_margin_left = 21666;

    public static final int ZMSegmentTabLayout_zm_indicator_margin_right = 21667;

    public static final int ZMSegmentTabLayout_zm_indicator_margin_top = 21668;

    public static final int ZMSegmentTabLayout_zm_tab_padding = 21669;

    public static final int ZMSegmentTabLayout_zm_tab_width = 21670;

    public static final int ZMSegmentTabLayout_zm_textBold = 21671;

    public static final int ZMSegmentTabLayout_zm_textSelectColor = 21672;

    public static final int ZMSegmentTabLayout_zm_textUnselectColor = 21673;

    public static final int ZMSegmentTabLayout_zm_textsize = 21674;

    public static final int ZMSettingsCategory_zm_bottomDivider = 21675;

    public static final int ZMSettingsCategory_zm_centerDivider = 21676;

    public static final int ZMSettingsCategory_zm_dividerHeight = 21677;

    public static final int ZMSettingsCategory_zm_seetingsItemMinHeight = 21678;

    public static final int ZMSettingsCategory_zm_settingsCategoryBackground = 21679;

    public static final int ZMSettingsCategory_zm_settingsItemSelector = 21680;

    public static final int ZMSettingsCategory_zm_showBottomDivider = 21681;

    public static final int ZMSettingsCategory_zm_showCenterDivider = 21682;

    public static final int ZMSettingsCategory_zm_showTopDivider = 21683;

    public static final int ZMSettingsCategory_zm_topDivider = 21684;

    public static final int ZMSettingsLayout_zm_settingsCategorySpacing = 21685;

    public static final int ZMTip_zm_background = 21686;

    public static final int ZMTip_zm_backgroundColorIfHardwareAccelerated = 21687;

    public static final int ZMTip_zm_borderColor = 21688;

    public static final int ZMTip_zm_shadowColor = 21689;

    public static final int ZMUpArrowView_zm_up_arrow_divider_color = 21690;

    public static final int ZMUpArrowView_zm_up_arrow_divider_height = 21691;

    public static final int ZMUpArrowView_zm_up_arrow_left_delta = 21692;

    public static final int ZMUpArrowView_zm_up_arrow_width = 21693;

    /**
     * The groups whose names begin with a lowercase letter come after every ZM group. Their
     * numbering continues from ZMUpArrowView_zm_up_arrow_width at 21693, so auto3d takes 21694 and
     * 21695.
     */
    public static final int auto3d_textViewColor = 21694;

    public static final int auto3d_textViewSize = 21695;

    /**
     * The comment_ShineButton group takes the last six values shown, 21696 to 21701. The final
     * field, comment_ShineButton_enable_flashing, holds the highest value in this holder.
     */
    public static final int comment_ShineButton_allow_random_color = 21696;

    public static final int comment_ShineButton_big_shine_color = 21697;

    public static final int comment_ShineButton_btn_color = 21698;

    public static final int comment_ShineButton_btn_fill_color = 21699;

    public static final int comment_ShineButton_click_animation_duration = 21700;

    public static final int comment_ShineButton_enable_flashing = 21701;
  }
}
