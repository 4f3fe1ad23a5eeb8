package com.zenletix.comment;

/**
 * Holds int constants only, grouped in the nested class below. Every field is a static final int
 * with a literal initializer, so Java treats it as a compile-time constant. Classes that read
 * these fields copy the number into their own bytecode instead of reading the field at run time.
 * Changing a value here therefore takes effect only in callers that are recompiled against the new
 * value.
 */
public final class R2 {

    /**
     * The fields here run from 21021 to 21350 in declaration order, one step apart, which gives
     * 330 distinct values with no gaps and no repeats. Because they are compile-time constants,
     * they can be used as switch case labels and annotation arguments. Two fields with the same
     * value used as labels in one switch would be a compile error, so any new or edited entry must
     * keep the values unique. The part of each name before the first underscore groups related
     * entries, and each group's values form one contiguous run.
     */
    public static final class styleable {
        /**
         * Lowest value in the class. It is not zero, so an unset int field, which defaults to 0,
         * cannot be mistaken for this constant.
         */
        public static final int ProgressWheel_spinSpeed                    = 21021;
        public static final int ProgressWheel_text                         = 21022;
        public static final int ProgressWheel_textcolor1                   = 21023;
        /**
         * This one-entry group sits between two others, so the values stay contiguous across group
         * boundaries. 21023 precedes it and 21025 follows it.
         */
        public static final int PtrClassicHeader_ptr_rotate_ani_time       = 21024;
        public static final int PtrFrameLayout_ptr_content                 = 21025;
        public static final int PtrFrameLayout_ptr_duration_to_close       = 21026;
        public static final int PtrFrameLayout_ptr_duration_to_close_header= 21027;
        public static final int PtrFrameLayout_ptr_header                  = 21028;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh= 21029;
        public static final int PtrFrameLayout_ptr_pull_to_fresh           = 21030;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh= 21031;
        public static final int PtrFrameLayout_ptr_resistance              = 21032;
        public static final int PullToRefresh_ptrAdapterViewBackground     = 21033;
        public static final int PullToRefresh_ptrAnimationStyle            = 21034;
        public static final int PullToRefresh_ptrDrawable                  = 21035;
        public static final int PullToRefresh_ptrDrawableBottom            = 21036;
        public static final int PullToRefresh_ptrDrawableEnd               = 21037;
        public static final int PullToRefresh_ptrDrawableStart             = 21038;
        public static final int PullToRefresh_ptrDrawableTop               = 21039;
        public static final int PullToRefresh_ptrFooterInfoEnabled         = 21040;
        public static final int PullToRefresh_ptrHeaderBackground          = 21041;
        public static final int PullToRefresh_ptrHeaderSubTextColor        = 21042;
        public static final int PullToRefresh_ptrHeaderTextAppearance      = 21043;
        public static final int PullToRefresh_ptrHeaderTextColor           = 21044;
        public static final int PullToRefresh_ptrListViewExtrasEnabled     = 21045;
        public static final int PullToRefresh_ptrMode                      = 21046;
        public static final int PullToRefresh_ptrOverScroll                = 21047;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 21048;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling= 21049;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled= 21050;
        public static final int PullToRefresh_ptrShowIndicator             = 21051;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance   = 21052;
        public static final int QRCodeView_qrcv_animTime                   = 21053;
        public static final int QRCodeView_qrcv_borderColor                = 21054;
        public static final int QRCodeView_qrcv_borderSize                 = 21055;
        public static final int QRCodeView_qrcv_cornerColor                = 21056;
        public static final int QRCodeView_qrcv_cornerLength               = 21057;
        public static final int QRCodeView_qrcv_cornerSize                 = 21058;
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 21059;
        public static final int QRCodeView_qrcv_customScanLineDrawable     = 21060;
        public static final int QRCodeView_qrcv_isCenterVertical           = 21061;
        public static final int QRCodeView_qrcv_isScanLineReverse          = 21062;
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable= 21063;
        public static final int QRCodeView_qrcv_maskColor                  = 21064;
        public static final int QRCodeView_qrcv_rectWidth                  = 21065;
        public static final int QRCodeView_qrcv_scanLineColor              = 21066;
        public static final int QRCodeView_qrcv_scanLineMargin             = 21067;
        public static final int QRCodeView_qrcv_scanLineSize               = 21068;
        public static final int QRCodeView_qrcv_toolbarHeight              = 21069;
        public static final int QRCodeView_qrcv_topOffset                  = 21070;
        public static final int RatingBar_starCount                        = 21071;
        public static final int RatingBar_starDistance                     = 21072;
        public static final int RatingBar_starEmpty                        = 21073;
        public static final int RatingBar_starFill                         = 21074;
        public static final int RatingBar_starSize                         = 21075;
        /**
         * Single-entry group, 21076. As elsewhere, its neighbours are exactly one less and one
         * more.
         */
        public static final int RatioImageView_ratio                       = 21076;
        public static final int RecycleListView_paddingBottomNoButtons     = 21077;
        public static final int RecycleListView_paddingTopNoTitle          = 21078;
        public static final int RecyclerView_android_descendantFocusability= 21079;
        public static final int RecyclerView_android_orientation           = 21080;
        public static final int RecyclerView_fastScrollEnabled             = 21081;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable= 21082;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable= 21083;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable= 21084;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable= 21085;
        public static final int RecyclerView_layoutManager                 = 21086;
        public static final int RecyclerView_reverseLayout                 = 21087;
        public static final int RecyclerView_spanCount                     = 21088;
        public static final int RecyclerView_stackFromEnd                  = 21089;
        /**
         * The RoundedImageView group mixes plain names and riv_ names for similar suffixes, and
         * each has its own value. For example, corner_radius is 21091 and riv_corner_radius is
         * 21096, and oval is 21093 while riv_oval is 21102. The two forms are not interchangeable.
         */
        public static final int RoundedImageView_android_scaleType         = 21090;
        public static final int RoundedImageView_corner_radius             = 21091;
        public static final int RoundedImageView_mutate_background         = 21092;
        public static final int RoundedImageView_oval                      = 21093;
        /**
         * riv_border_color here is 21094. ShapeImageViewStyle_riv_border_color is 21160, so a
         * matching suffix does not mean a matching value; the full name decides.
         */
        public static final int RoundedImageView_riv_border_color          = 21094;
        public static final int RoundedImageView_riv_border_width          = 21095;
        public static final int RoundedImageView_riv_corner_radius         = 21096;
        public static final int RoundedImageView_riv_corner_radius_bottom_left= 21097;
        public static final int RoundedImageView_riv_corner_radius_bottom_right= 21098;
        public static final int RoundedImageView_riv_corner_radius_top_left= 21099;
        public static final int RoundedImageView_riv_corner_radius_top_right= 21100;
        public static final int RoundedImageView_riv_mutate_background     = 21101;
        public static final int RoundedImageView_riv_oval                  = 21102;
        public static final int RoundedImageView_riv_tile_mode             = 21103;
        public static final int RoundedImageView_riv_tile_mode_x           = 21104;
        public static final int RoundedImageView_riv_tile_mode_y           = 21105;
        /**
         * rounded_border_color (21106) and riv_border_color (21094) are separate constants in the
         * same group.
         */
        public static final int RoundedImageView_rounded_border_color      = 21106;
        public static final int RoundedImageView_rounded_border_width      = 21107;
        public static final int ScrimInsetsFrameLayout_insetForeground     = 21108;
        public static final int ScrollBar_sb_handlerColor                  = 21109;
        public static final int ScrollBar_sb_horizontal                    = 21110;
        public static final int ScrollBar_sb_indicatorColor                = 21111;
        public static final int ScrollBar_sb_indicatorTextColor            = 21112;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop= 21113;
        public static final int SearchView_android_focusable               = 21114;
        public static final int SearchView_android_imeOptions              = 21115;
        public static final int SearchView_android_inputType               = 21116;
        public static final int SearchView_android_maxWidth                = 21117;
        public static final int SearchView_closeIcon                       = 21118;
        public static final int SearchView_commitIcon                      = 21119;
        public static final int SearchView_defaultQueryHint                = 21120;
        public static final int SearchView_goIcon                          = 21121;
        public static final int SearchView_iconifiedByDefault              = 21122;
        public static final int SearchView_layout                          = 21123;
        public static final int SearchView_queryBackground                 = 21124;
        public static final int SearchView_queryHint                       = 21125;
        public static final int SearchView_searchHintIcon                  = 21126;
        public static final int SearchView_searchIcon                      = 21127;
        public static final int SearchView_submitBackground                = 21128;
        public static final int SearchView_suggestionRowLayout             = 21129;
        public static final int SearchView_voiceIcon                       = 21130;
        /**
         * The SegmentTabLayout and SlidingTabLayout groups share many yxt_ suffixes but never
         * share values. For example, SegmentTabLayout_yxt_divider_color is 21134 and
         * SlidingTabLayout_yxt_divider_color is 21225. Use the constant whose prefix matches the
         * group being read.
         */
        public static final int SegmentTabLayout_yxt_bar_color             = 21131;
        public static final int SegmentTabLayout_yxt_bar_stroke_color      = 21132;
        public static final int SegmentTabLayout_yxt_bar_stroke_width      = 21133;
        public static final int SegmentTabLayout_yxt_divider_color         = 21134;
        public static final int SegmentTabLayout_yxt_divider_padding       = 21135;
        public static final int SegmentTabLayout_yxt_divider_width         = 21136;
        public static final int SegmentTabLayout_yxt_indicator_anim_duration= 21137;
        public static final int SegmentTabLayout_yxt_indicator_anim_enable = 21138;
        public static final int SegmentTabLayout_yxt_indicator_bounce_enable= 21139;
        public static final int SegmentTabLayout_yxt_indicator_color       = 21140;
        public static final int SegmentTabLayout_yxt_indicator_corner_radius= 21141;
        public static final int SegmentTabLayout_yxt_indicator_height      = 21142;
        public static final int SegmentTabLayout_yxt_indicator_margin_bottom= 21143;
        public static final int SegmentTabLayout_yxt_indicator_margin_left = 21144;
        public static final int SegmentTabLayout_yxt_indicator_margin_right= 21145;
        public static final int SegmentTabLayout_yxt_indicator_margin_top  = 21146;
        public static final int SegmentTabLayout_yxt_tab_padding           = 21147;
        public static final int SegmentTabLayout_yxt_tab_space_equal       = 21148;
        public static final int SegmentTabLayout_yxt_tab_width             = 21149;
        /**
         * yxt_textAllCaps appears in both tab layout groups (21150 here, 21242 in
         * SlidingTabLayout), and SkinTextAppearance_textAllCaps is a third value, 21224.
         */
        public static final int SegmentTabLayout_yxt_textAllCaps           = 21150;
        public static final int SegmentTabLayout_yxt_textBold              = 21151;
        public static final int SegmentTabLayout_yxt_textSelectColor       = 21152;
        public static final int SegmentTabLayout_yxt_textUnselectColor     = 21153;
        public static final int SegmentTabLayout_yxt_textsize              = 21154;
        public static final int ShadowLayout_sl_cornerRadius               = 21155;
        public static final int ShadowLayout_sl_dx                         = 21156;
        public static final int ShadowLayout_sl_dy                         = 21157;
        public static final int ShadowLayout_sl_shadowColor                = 21158;
        public static final int ShadowLayout_sl_shadowRadius               = 21159;
        /**
         * Shares the riv_ prefix with several RoundedImageView entries, but the values here (21160
         * to 21167) do not overlap that group's range of 21090 to 21107.
         */
        public static final int ShapeImageViewStyle_riv_border_color       = 21160;
        public static final int ShapeImageViewStyle_riv_border_width       = 21161;
        public static final int ShapeImageViewStyle_riv_corner_radius      = 21162;
        public static final int ShapeImageViewStyle_riv_is_circle          = 21163;
        public static final int ShapeImageViewStyle_riv_pressed_border_color= 21164;
        public static final int ShapeImageViewStyle_riv_pressed_border_width= 21165;
        public static final int ShapeImageViewStyle_riv_pressed_mask_color = 21166;
        public static final int ShapeImageViewStyle_riv_pressed_mode_enabled= 21167;
        public static final int ShapedImageView_round_radius               = 21168;
        public static final int ShapedImageView_shape_mode                 = 21169;
        public static final int ShimmerFrameLayout_angle                   = 21170;
        public static final int ShimmerFrameLayout_auto_start              = 21171;
        public static final int ShimmerFrameLayout_base_alpha              = 21172;
        public static final int ShimmerFrameLayout_dropoff                 = 21173;
        public static final int ShimmerFrameLayout_duration                = 21174;
        public static final int ShimmerFrameLayout_fixed_height            = 21175;
        public static final int ShimmerFrameLayout_fixed_width             = 21176;
        public static final int ShimmerFrameLayout_intensity               = 21177;
        public static final int ShimmerFrameLayout_relative_height         = 21178;
        public static final int ShimmerFrameLayout_relative_width          = 21179;
        public static final int ShimmerFrameLayout_repeat_count            = 21180;
        public static final int ShimmerFrameLayout_repeat_delay            = 21181;
        public static final int ShimmerFrameLayout_repeat_mode             = 21182;
        public static final int ShimmerFrameLayout_shape                   = 21183;
        public static final int ShimmerFrameLayout_tilt                    = 21184;
        public static final int ShineButton_allow_random_color             = 21185;
        public static final int ShineButton_big_shine_color                = 21186;
        public static final int ShineButton_btn_color                      = 21187;
        public static final int ShineButton_btn_fill_color                 = 21188;
        public static final int ShineButton_click_animation_duration       = 21189;
        public static final int ShineButton_enable_flashing                = 21190;
        public static final int ShineButton_shine_animation_duration       = 21191;
        public static final int ShineButton_shine_count                    = 21192;
        public static final int ShineButton_shine_distance_multiple        = 21193;
        public static final int ShineButton_shine_size                     = 21194;
        public static final int ShineButton_shine_turn_angle               = 21195;
        public static final int ShineButton_small_shine_color              = 21196;
        public static final int ShineButton_small_shine_offset_angle       = 21197;
        public static final int SignaturePad_clearOnDoubleClick            = 21198;
        public static final int SignaturePad_penColor                      = 21199;
        public static final int SignaturePad_penMaxWidth                   = 21200;
        public static final int SignaturePad_penMinWidth                   = 21201;
        public static final int SignaturePad_velocityFilterWeight          = 21202;
        public static final int SkinBackgroundHelper_android_background    = 21203;
        public static final int SkinCompatImageView_android_src            = 21204;
        public static final int SkinCompatImageView_srcCompat              = 21205;
        public static final int SkinCompatProgressBar_android_indeterminateDrawable= 21206;
        public static final int SkinCompatProgressBar_android_progressDrawable= 21207;
        public static final int SkinCompatTextHelper_android_drawableBottom= 21208;
        public static final int SkinCompatTextHelper_android_drawableEnd   = 21209;
        public static final int SkinCompatTextHelper_android_drawableLeft  = 21210;
        public static final int SkinCompatTextHelper_android_drawableRight = 21211;
        public static final int SkinCompatTextHelper_android_drawableStart = 21212;
        public static final int SkinCompatTextHelper_android_drawableTop   = 21213;
        public static final int SkinCompatTextHelper_android_textAppearance= 21214;
        public static final int SkinTextAppearance_android_shadowColor     = 21215;
        public static final int SkinTextAppearance_android_shadowDx        = 21216;
        public static final int SkinTextAppearance_android_shadowDy        = 21217;
        public static final int SkinTextAppearance_android_shadowRadius    = 21218;
        public static final int SkinTextAppearance_android_textColor       = 21219;
        public static final int SkinTextAppearance_android_textColorHint   = 21220;
        public static final int SkinTextAppearance_android_textSize        = 21221;
        public static final int SkinTextAppearance_android_textStyle       = 21222;
        public static final int SkinTextAppearance_android_typeface         = 21223;
        public static final int SkinTextAppearance_textAllCaps             = 21224;
        /**
         * Has entries the SegmentTabLayout group lacks, such as yxt_indicator_gravity at 21230 and
         * yxt_textselectsize at 21246. The two groups are therefore not the same length: 24
         * entries from 21131 to 21154 there, and 26 from 21225 to 21250 here.
         */
        public static final int SlidingTabLayout_yxt_divider_color         = 21225;
        public static final int SlidingTabLayout_yxt_divider_padding       = 21226;
        public static final int SlidingTabLayout_yxt_divider_width         = 21227;
        public static final int SlidingTabLayout_yxt_indicator_color       = 21228;
        public static final int SlidingTabLayout_yxt_indicator_corner_radius= 21229;
        public static final int SlidingTabLayout_yxt_indicator_gravity     = 21230;
        public static final int SlidingTabLayout_yxt_indicator_height      = 21231;
        public static final int SlidingTabLayout_yxt_indicator_margin_bottom= 21232;
        public static final int SlidingTabLayout_yxt_indicator_margin_left = 21233;
        public static final int SlidingTabLayout_yxt_indicator_margin_right= 21234;
        public static final int SlidingTabLayout_yxt_indicator_margin_top  = 21235;
        public static final int SlidingTabLayout_yxt_indicator_style       = 21236;
        public static final int SlidingTabLayout_yxt_indicator_width       = 21237;
        public static final int SlidingTabLayout_yxt_indicator_width_equal_title= 21238;
        public static final int SlidingTabLayout_yxt_tab_padding           = 21239;
        public static final int SlidingTabLayout_yxt_tab_space_equal       = 21240;
        public static final int SlidingTabLayout_yxt_tab_width             = 21241;
        public static final int SlidingTabLayout_yxt_textAllCaps           = 21242;
        public static final int SlidingTabLayout_yxt_textBold              = 21243;
        public static final int SlidingTabLayout_yxt_textSelectColor       = 21244;
        public static final int SlidingTabLayout_yxt_textUnselectColor     = 21245;
        public static final int SlidingTabLayout_yxt_textselectsize        = 21246;
        public static final int SlidingTabLayout_yxt_textsize              = 21247;
        public static final int SlidingTabLayout_yxt_underline_color       = 21248;
        public static final int SlidingTabLayout_yxt_underline_gravity     = 21249;
        public static final int SlidingTabLayout_yxt_underline_height      = 21250;
        public static final int SmartRefreshLayout_srlAccentColor          = 21251;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading= 21252;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh= 21253;
        public static final int SmartRefreshLayout_srlDragRate             = 21254;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore   = 21255;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind= 21256;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind= 21257;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished= 21258;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent= 21259;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent= 21260;
        public static final int SmartRefreshLayout_srlEnableLoadMore       = 21261;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull= 21262;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling= 21263;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce= 21264;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 21265;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode= 21266;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 21267;
        public static final int SmartRefreshLayout_srlEnableRefresh        = 21268;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded= 21269;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed= 21270;
        public static final int SmartRefreshLayout_srlFixedFooterViewId    = 21271;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId    = 21272;
        public static final int SmartRefreshLayout_srlFooterHeight         = 21273;
        public static final int SmartRefreshLayout_srlFooterInsetStart     = 21274;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate    = 21275;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId= 21276;
        public static final int SmartRefreshLayout_srlFooterTriggerRate    = 21277;
        public static final int SmartRefreshLayout_srlHeaderHeight         = 21278;
        public static final int SmartRefreshLayout_srlHeaderInsetStart     = 21279;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate    = 21280;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId= 21281;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate    = 21282;
        public static final int SmartRefreshLayout_srlPrimaryColor         = 21283;
        public static final int SmartRefreshLayout_srlReboundDuration      = 21284;
        /**
         * SmartRefreshLayout_Layout is its own group, placed after every SmartRefreshLayout_srl
         * entry. The values continue the run: 21284 precedes it, and it covers 21285 and 21286.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor= 21285;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle= 21286;
        public static final int Snackbar_snackbarButtonStyle               = 21287;
        public static final int Snackbar_snackbarStyle                     = 21288;
        public static final int SnackbarLayout_android_maxWidth            = 21289;
        public static final int SnackbarLayout_elevation                   = 21290;
        public static final int SnackbarLayout_maxActionInlineWidth        = 21291;
        public static final int Spinner_android_dropDownWidth              = 21292;
        public static final int Spinner_android_entries                    = 21293;
        public static final int Spinner_android_popupBackground            = 21294;
        public static final int Spinner_android_prompt                     = 21295;
        public static final int Spinner_popupTheme                         = 21296;
        public static final int StateListDrawable_android_constantSize     = 21297;
        public static final int StateListDrawable_android_dither           = 21298;
        public static final int StateListDrawable_android_enterFadeDuration= 21299;
        public static final int StateListDrawable_android_exitFadeDuration = 21300;
        public static final int StateListDrawable_android_variablePadding  = 21301;
        public static final int StateListDrawable_android_visible          = 21302;
        public static final int StateListDrawableItem_android_drawable     = 21303;
        public static final int StrokeTextView_innerColor                  = 21304;
        public static final int StrokeTextView_outerColor                  = 21305;
        public static final int SubPresence_zm_subpresence_type            = 21306;
        public static final int SubsamplingScaleImageView_assetName        = 21307;
        public static final int SubsamplingScaleImageView_panEnabled       = 21308;
        public static final int SubsamplingScaleImageView_quickScaleEnabled= 21309;
        public static final int SubsamplingScaleImageView_src              = 21310;
        public static final int SubsamplingScaleImageView_tileBackgroundColor= 21311;
        public static final int SubsamplingScaleImageView_zoomEnabled      = 21312;
        public static final int SwipeLayout_bottomEdgeSwipeOffset          = 21313;
        public static final int SwipeLayout_clickToClose                   = 21314;
        public static final int SwipeLayout_drag_edge                      = 21315;
        public static final int SwipeLayout_leftEdgeSwipeOffset            = 21316;
        public static final int SwipeLayout_rightEdgeSwipeOffset           = 21317;
        public static final int SwipeLayout_show_mode                      = 21318;
        public static final int SwipeLayout_topEdgeSwipeOffset             = 21319;
        public static final int SwipeMenuLayout_contentViewId              = 21320;
        public static final int SwipeMenuLayout_leftViewId                 = 21321;
        public static final int SwipeMenuLayout_rightViewId                = 21322;
        public static final int SwitchCompat_android_textOff               = 21323;
        public static final int SwitchCompat_android_textOn                = 21324;
        public static final int SwitchCompat_android_thumb                 = 21325;
        public static final int SwitchCompat_showText                      = 21326;
        public static final int SwitchCompat_splitTrack                    = 21327;
        public static final int SwitchCompat_switchMinWidth                = 21328;
        public static final int SwitchCompat_switchPadding                 = 21329;
        public static final int SwitchCompat_switchTextAppearance          = 21330;
        public static final int SwitchCompat_thumbTextPadding              = 21331;
        public static final int SwitchCompat_thumbTint                     = 21332;
        public static final int SwitchCompat_thumbTintMode                 = 21333;
        public static final int SwitchCompat_track                         = 21334;
        public static final int SwitchCompat_trackTint                     = 21335;
        public static final int SwitchCompat_trackTintMode                 = 21336;
        public static final int SwitchView_checked                         = 21337;
        public static final int TabItem_android_icon                       = 21338;
        public static final int TabItem_android_layout                     = 21339;
        public static final int TabItem_android_text                       = 21340;
        public static final int TabLayout_tabBackground                    = 21341;
        public static final int TabLayout_tabContentStart                  = 21342;
        public static final int TabLayout_tabGravity                       = 21343;
        public static final int TabLayout_tabIconTint                      = 21344;
        public static final int TabLayout_tabIconTintMode                  = 21345;
        public static final int TabLayout_tabIndicator                     = 21346;
        public static final int TabLayout_tabIndicatorAnimationDuration    = 21347;
        public static final int TabLayout_tabIndicatorColor                = 21348;
        public static final int TabLayout_tabIndicatorFullWidth            = 21349;
        /**
         * Highest value in the class. 21350 minus 21021 is 329, so there are 330 entries.
         */
        public static final int TabLayout_tabIndicatorGravity              = 21350;
    }
}
