package com.zalterix.record;

/**
 * Every field is a static final int set to a literal, so Java treats it as a compile-time constant
 * and copies its value into each class that reads it. Changing a value here leaves already
 * compiled callers with the old number until they are rebuilt. Because the fields are constants,
 * they can also serve as switch case labels.
 */
public final class R2 {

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
}
