package com.zalterix.record;

/**
 * Holds resource identifier constants.
 */
public final class R2 {

  /**
   * Every field here is a static final int set from a literal, so each is a compile-time constant.
   * It can serve as an annotation argument or a switch case label, and its value is copied into
   * each class that reads it when that class is compiled. Changing a value here reaches a caller
   * only after that caller is recompiled.
   */
  public static final class styleable {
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
}
