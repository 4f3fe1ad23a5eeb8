package com.zalterix.record;

/**
 * Every field here is a public static final int set from a literal, so each is a compile-time
 * constant that Java copies into each class that reads it. Changing a value therefore only takes
 * effect in callers after they are recompiled; a caller built against the old number keeps using
 * it.
 */
public final class R2 {

    /**
     * The nested class is static, so its fields are read as R2.styleable.Name with no instance of
     * R2.
     */
    public static final class styleable {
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
    }
}
