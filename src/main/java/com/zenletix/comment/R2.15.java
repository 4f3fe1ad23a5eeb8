package com.zenletix.comment;

/**
 * Holds only int constants, grouped by kind in nested classes, with no state or behaviour. Every
 * field is static final with a literal initializer, so each is a compile-time constant. The
 * compiler copies the number into every class that reads it, and a changed value reaches those
 * callers only when they are recompiled. Until then they keep the old number. Because the values
 * are constant expressions, they can also serve as switch case labels and annotation element
 * values, which a computed or non-final field could not.
 */
public final class R2 {

	/**
	 * Colour entries take 1507 through 1631, one per name with no gaps, 125 entries in all. This
	 * range does not overlap the dimen range (3412 to 3695), so no number in this file stands for
	 * two names. A switch or map keyed on these ints therefore sees no collisions between the two
	 * groups.
	 */
	public static final class color {
		/**
		 * Names are listed in case-sensitive character order, and each value is the previous one
		 * plus one. Uppercase letters and digits sort before the underscore and lowercase letters.
		 * That is why bgColor sits ahead of bg_20_black_live_chat_yxtsdk and black4 ahead of
		 * black_30_transparent. With that order kept, the entry at zero-based position n equals
		 * 1507 + n; for example, btn_white_normal at position 124 is 1631.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 1507;
		public static final int abc_background_cache_hint_selector_material_light = 1508;
		public static final int abc_btn_colored_borderless_text_material = 1509;
		public static final int abc_btn_colored_text_material = 1510;
		public static final int abc_color_highlight_material = 1511;
		public static final int abc_hint_foreground_material_dark = 1512;
		public static final int abc_hint_foreground_material_light = 1513;
		public static final int abc_input_method_navigation_guard = 1514;
		public static final int abc_primary_text_disable_only_material_dark = 1515;
		public static final int abc_primary_text_disable_only_material_light = 1516;
		public static final int abc_primary_text_material_dark = 1517;
		public static final int abc_primary_text_material_light = 1518;
		public static final int abc_search_url_text = 1519;
		public static final int abc_search_url_text_normal = 1520;
		public static final int abc_search_url_text_pressed = 1521;
		public static final int abc_search_url_text_selected = 1522;
		public static final int abc_secondary_text_material_dark = 1523;
		public static final int abc_secondary_text_material_light = 1524;
		public static final int abc_tint_btn_checkable = 1525;
		public static final int abc_tint_default = 1526;
		public static final int abc_tint_edittext = 1527;
		public static final int abc_tint_seek_thumb = 1528;
		public static final int abc_tint_spinner = 1529;
		public static final int abc_tint_switch_thumb = 1530;
		public static final int abc_tint_switch_track = 1531;
		public static final int accent = 1532;
		public static final int accent_material_dark = 1533;
		public static final int accent_material_light = 1534;
		/**
		 * The hex-looking part of these names belongs only to the identifier. The constant itself
		 * is the sequential id 1535, so reading the name as a colour literal gives the wrong
		 * number.
		 */
		public static final int app_484b50_color = 1535;
		public static final int app_b3ffffff_color = 1536;
		public static final int app_e5e5e5_color = 1537;
		public static final int app_item_name_color = 1538;
		public static final int app_zoom_bg = 1539;
		public static final int background_color = 1540;
		public static final int background_color_e6f2f2f2 = 1541;
		public static final int background_color_e6ffffff = 1542;
		public static final int background_color_text = 1543;
		public static final int background_floating_material_dark = 1544;
		public static final int background_floating_material_light = 1545;
		public static final int background_material_dark = 1546;
		public static final int background_material_light = 1547;
		public static final int background_toolbar = 1548;
		public static final int barBlue = 1549;
		public static final int base_tabbar_bgcolor = 1550;
		public static final int base_toolbar_bccolor = 1551;
		public static final int base_toolbar_bgcolor = 1552;
		/**
		 * Camel-case names such as bgColor and barBlue are separate entries from the snake-case
		 * names built from similar words. They are not aliases and carry different numbers:
		 * bgColor is 1553 and bg_blue is 1569.
		 */
		public static final int bgColor = 1553;
		public static final int bg_20_black_live_chat_yxtsdk = 1554;
		public static final int bg_20_grey_live_chat_yxtsdk = 1555;
		public static final int bg_30_grey_live_chat_yxtsdk = 1556;
		public static final int bg_40_black_live_lib_yxtsdk = 1557;
		public static final int bg_40_black_live_pull_yxtsdk = 1558;
		public static final int bg_40_white_live_pull_yxtsdk = 1559;
		public static final int bg_50_blue_live_pull_yxtsdk = 1560;
		public static final int bg_60_orange_live_pull_yxtsdk = 1561;
		public static final int bg_60_white_live_lib_yxtsdk = 1562;
		public static final int bg_60_white_live_pull_yxtsdk = 1563;
		public static final int bg_66_blue_live_chat_yxtsdk = 1564;
		public static final int bg_66_blue_live_lib_yxtsdk = 1565;
		public static final int bg_66_grey_live_chat_yxtsdk = 1566;
		public static final int bg_66_white_live_chat_yxtsdk = 1567;
		public static final int bg_6_grey_live_chat_yxtsdk = 1568;
		public static final int bg_blue = 1569;
		public static final int bg_btn_sign_live_pull_yxtsdk = 1570;
		public static final int bg_btn_sign_timer_live_pull_yxtsdk = 1571;
		public static final int bg_chat_edit_live_chat_yxtsdk = 1572;
		public static final int bg_cmd = 1573;
		public static final int bg_cmd_investigation_content = 1574;
		public static final int bg_cmd_learn_content = 1575;
		public static final int bg_cmd_other_content = 1576;
		public static final int bg_cmd_register_content = 1577;
		public static final int bg_cmd_sign_content = 1578;
		public static final int bg_cmd_test_content = 1579;
		public static final int bg_color_collect_submit_selected_live_pull_yxtsdk = 1580;
		public static final int bg_color_collect_submit_unselected_live_pull_yxtsdk = 1581;
		public static final int bg_grey = 1582;
		public static final int bg_land_bottom_live_pull_yxtsdk = 1583;
		public static final int bg_send_text_live_chat_yxtsdk = 1584;
		public static final int bg_sign_live_pull_yxtsdk = 1585;
		public static final int bg_white = 1586;
		public static final int black = 1587;
		public static final int black1 = 1588;
		public static final int black2 = 1589;
		public static final int black3 = 1590;
		public static final int black4 = 1591;
		public static final int black_30_transparent = 1592;
		public static final int black_50_transparent = 1593;
		public static final int black_deep = 1594;
		public static final int black_l = 1595;
		public static final int black_live_chat_yxtsdk = 1596;
		public static final int black_live_lib_yxtsdk = 1597;
		public static final int black_m = 1598;
		public static final int black_text_color = 1599;
		public static final int blue = 1600;
		public static final int blue2 = 1601;
		public static final int blue3 = 1602;
		public static final int blue4 = 1603;
		public static final int blue5 = 1604;
		public static final int blue_live_lib_yxtsdk = 1605;
		public static final int bottom_bar_normal_bg = 1606;
		public static final int bottom_bar_text_color = 1607;
		public static final int bottom_text_color_normal = 1608;
		public static final int bright_foreground_disabled_material_dark = 1609;
		public static final int bright_foreground_disabled_material_light = 1610;
		public static final int bright_foreground_inverse_material_dark = 1611;
		public static final int bright_foreground_inverse_material_light = 1612;
		public static final int bright_foreground_material_dark = 1613;
		public static final int bright_foreground_material_light = 1614;
		public static final int btn_answer_normal = 1615;
		public static final int btn_answer_pressed = 1616;
		public static final int btn_blue_normal = 1617;
		public static final int btn_blue_pressed = 1618;
		public static final int btn_gray_normal = 1619;
		public static final int btn_gray_pressed = 1620;
		public static final int btn_gray_pressed_status = 1621;
		public static final int btn_green_noraml = 1622;
		public static final int btn_green_pressed = 1623;
		public static final int btn_login_normal = 1624;
		public static final int btn_login_pressed = 1625;
		public static final int btn_logout_normal = 1626;
		public static final int btn_logout_pressed = 1627;
		public static final int btn_pressed_green_solid = 1628;
		public static final int btn_register_normal = 1629;
		public static final int btn_register_pressed = 1630;
		/**
		 * Last colour entry. 1631 closes the colour range, and the next value defined in this file
		 * is 3412 in dimen, so the numbers in between are not used here.
		 */
		public static final int btn_white_normal = 1631;
	}

	/**
	 * Dimension entries span 3412 through 3695 with no gaps, 284 names. They follow the same rules
	 * as color: case-sensitive name order, with each value equal to 3412 plus its zero-based
	 * position. Constants from this class and from color share the type int, so the compiler will
	 * not stop a colour entry being passed where a dimension entry is expected. Only the numeric
	 * range tells them apart.
	 */
	public static final class dimen {
		public static final int md_bg_corner_radius = 3412;
		public static final int md_bg_corner_radius_reverse = 3413;
		public static final int md_button_frame_vertical_padding = 3414;
		public static final int md_button_height = 3415;
		public static final int md_button_inset_horizontal = 3416;
		public static final int md_button_inset_vertical = 3417;
		public static final int md_button_min_width = 3418;
		public static final int md_button_padding_frame_side = 3419;
		public static final int md_button_padding_horizontal = 3420;
		public static final int md_button_padding_horizontal_internalexternal = 3421;
		public static final int md_button_padding_vertical = 3422;
		public static final int md_button_textpadding_horizontal = 3423;
		public static final int md_button_textsize = 3424;
		public static final int md_content_padding_bottom = 3425;
		public static final int md_content_padding_top = 3426;
		public static final int md_content_textsize = 3427;
		public static final int md_dialog_frame_margin = 3428;
		public static final int md_dialog_horizontal_margin = 3429;
		public static final int md_dialog_max_width = 3430;
		public static final int md_dialog_vertical_margin = 3431;
		public static final int md_divider_height = 3432;
		public static final int md_icon_margin = 3433;
		public static final int md_icon_max_size = 3434;
		public static final int md_listitem_control_margin = 3435;
		public static final int md_listitem_height = 3436;
		public static final int md_listitem_margin_left = 3437;
		public static final int md_listitem_textsize = 3438;
		public static final int md_listitem_vertical_margin = 3439;
		public static final int md_listitem_vertical_margin_choice = 3440;
		public static final int md_neutral_button_margin = 3441;
		public static final int md_notitle_vertical_padding = 3442;
		public static final int md_notitle_vertical_padding_more = 3443;
		public static final int md_simplelistitem_padding_top = 3444;
		public static final int md_title_frame_margin_bottom = 3445;
		public static final int md_title_frame_margin_bottom_less = 3446;
		public static final int md_title_textsize = 3447;
		public static final int member_info_background_height = 3448;
		public static final int member_info_head_r = 3449;
		public static final int member_info_image_sotre = 3450;
		public static final int member_info_isline_margin = 3451;
		public static final int member_info_isline_r = 3452;
		public static final int member_info_layout_send_height = 3453;
		/**
		 * The numeric suffixes 55, 60 and 65 belong to the names only. The values are 3454, 3455
		 * and 3456, which are consecutive ids and carry no size. Treating menuChildSize_55 as a
		 * measurement would use 3454, not 55.
		 */
		public static final int menuChildSize_55 = 3454;
		public static final int menuChildSize_60 = 3455;
		public static final int menuChildSize_65 = 3456;
		/**
		 * menuFromDegrees and menuToDegrees are likewise ids (3457 and 3458), not angles.
		 */
		public static final int menuFromDegrees = 3457;
		public static final int menuToDegrees = 3458;
		public static final int menu_item_height_live_pull = 3459;
		public static final int middle_text_size = 3460;
		public static final int min_keyboard_height = 3461;
		public static final int min_panel_height = 3462;
		public static final int mtrl_bottomappbar_fabOffsetEndMode = 3463;
		public static final int mtrl_bottomappbar_fab_cradle_margin = 3464;
		public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 3465;
		public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 3466;
		public static final int mtrl_bottomappbar_height = 3467;
		public static final int mtrl_btn_corner_radius = 3468;
		public static final int mtrl_btn_dialog_btn_min_width = 3469;
		public static final int mtrl_btn_disabled_elevation = 3470;
		public static final int mtrl_btn_disabled_z = 3471;
		public static final int mtrl_btn_elevation = 3472;
		public static final int mtrl_btn_focused_z = 3473;
		public static final int mtrl_btn_hovered_z = 3474;
		public static final int mtrl_btn_icon_btn_padding_left = 3475;
		public static final int mtrl_btn_icon_padding = 3476;
		public static final int mtrl_btn_inset = 3477;
		public static final int mtrl_btn_letter_spacing = 3478;
		public static final int mtrl_btn_padding_bottom = 3479;
		public static final int mtrl_btn_padding_left = 3480;
		public static final int mtrl_btn_padding_right = 3481;
		public static final int mtrl_btn_padding_top = 3482;
		public static final int mtrl_btn_pressed_z = 3483;
		public static final int mtrl_btn_stroke_size = 3484;
		public static final int mtrl_btn_text_btn_icon_padding = 3485;
		public static final int mtrl_btn_text_btn_padding_left = 3486;
		public static final int mtrl_btn_text_btn_padding_right = 3487;
		public static final int mtrl_btn_text_size = 3488;
		public static final int mtrl_btn_z = 3489;
		public static final int mtrl_card_elevation = 3490;
		public static final int mtrl_card_spacing = 3491;
		public static final int mtrl_chip_pressed_translation_z = 3492;
		public static final int mtrl_chip_text_size = 3493;
		public static final int mtrl_fab_elevation = 3494;
		public static final int mtrl_fab_translation_z_hovered_focused = 3495;
		public static final int mtrl_fab_translation_z_pressed = 3496;
		public static final int mtrl_navigation_elevation = 3497;
		public static final int mtrl_navigation_item_horizontal_padding = 3498;
		public static final int mtrl_navigation_item_icon_padding = 3499;
		public static final int mtrl_snackbar_background_corner_radius = 3500;
		public static final int mtrl_snackbar_margin = 3501;
		public static final int mtrl_textinput_box_bottom_offset = 3502;
		public static final int mtrl_textinput_box_corner_radius_medium = 3503;
		public static final int mtrl_textinput_box_corner_radius_small = 3504;
		public static final int mtrl_textinput_box_label_cutout_padding = 3505;
		public static final int mtrl_textinput_box_padding_end = 3506;
		public static final int mtrl_textinput_box_stroke_width_default = 3507;
		public static final int mtrl_textinput_box_stroke_width_focused = 3508;
		public static final int mtrl_textinput_outline_box_expanded_padding = 3509;
		public static final int mtrl_toolbar_default_height = 3510;
		public static final int notification_action_icon_size = 3511;
		public static final int notification_action_text_size = 3512;
		public static final int notification_big_circle_margin = 3513;
		public static final int notification_content_margin_start = 3514;
		public static final int notification_large_icon_height = 3515;
		public static final int notification_large_icon_width = 3516;
		public static final int notification_main_column_padding_top = 3517;
		public static final int notification_media_narrow_margin = 3518;
		public static final int notification_right_icon_size = 3519;
		public static final int notification_right_side_padding_top = 3520;
		public static final int notification_small_icon_background_padding = 3521;
		public static final int notification_small_icon_size_as_large = 3522;
		public static final int notification_subtext_size = 3523;
		public static final int notification_top_pad = 3524;
		public static final int notification_top_pad_large_text = 3525;
		public static final int padding_search_bar = 3526;
		public static final int pickerview_textsize = 3527;
		public static final int pickerview_topbar_btn_textsize = 3528;
		public static final int pickerview_topbar_height = 3529;
		public static final int pickerview_topbar_padding = 3530;
		public static final int pickerview_topbar_paddingleft = 3531;
		public static final int pickerview_topbar_paddingright = 3532;
		public static final int pickerview_topbar_title_textsize = 3533;
		public static final int pop_action_sheet_text_size_message = 3534;
		public static final int pop_action_sheet_text_size_title = 3535;
		public static final int pop_item_padding = 3536;
		public static final int pop_item_text_size = 3537;
		public static final int pop_line_height = 3538;
		public static final int pop_radius = 3539;
		public static final int popup_window_divider_height_live_pull_yxtsdk = 3540;
		public static final int profile_avatar_crop_width_live_lib_yxtsdk = 3541;
		public static final int profile_avatar_width_live_lib_yxtsdk = 3542;
		public static final int profile_bind_image_width_live_lib_yxtsdk = 3543;
		public static final int profile_item_height_live_lib_yxtsdk = 3544;
		public static final int profile_text_size_live_lib_yxtsdk = 3545;
		public static final int project_sign_select_button_height = 3546;
		public static final int radius_relocate = 3547;
		public static final int round_corner_width_live = 3548;
		/**
		 * sSize sorts here, after round_corner_width_live and before sdk_item_text_size, because
		 * uppercase S precedes lowercase d. Its value 3549 follows from that position.
		 */
		public static final int sSize = 3549;
		public static final int sdk_item_text_size = 3550;
		public static final int sdk_item_title_size = 3551;
		public static final int setting_item_header = 3552;
		public static final int setting_item_height = 3553;
		public static final int shifting_height = 3554;
		public static final int shifting_height_bottom_padding_active = 3555;
		public static final int shifting_height_bottom_padding_inactive = 3556;
		public static final int shifting_height_top_padding_active = 3557;
		public static final int shifting_height_top_padding_inactive = 3558;
		public static final int shifting_icon_badge_grid_height = 3559;
		public static final int shifting_icon_badge_grid_width = 3560;
		public static final int shifting_icon_grid = 3561;
		public static final int shifting_label = 3562;
		public static final int shifting_max_width_active = 3563;
		public static final int shifting_max_width_inactive = 3564;
		public static final int shifting_min_width_active = 3565;
		public static final int shifting_min_width_inactive = 3566;
		public static final int shifting_no_title_icon_container_height = 3567;
		public static final int shifting_no_title_icon_container_width = 3568;
		public static final int shifting_no_title_icon_height = 3569;
		public static final int shifting_no_title_icon_width = 3570;
		public static final int shifting_width_custom_padding = 3571;
		public static final int sidebar_text_size = 3572;
		public static final int size_avatar = 3573;
		public static final int slide_tip_layout_margin_bottom = 3574;
		public static final int slide_tip_layout_margin_top = 3575;
		public static final int small_spacing = 3576;
		/**
		 * sp_12, sp_14 and sp_16 hold 3577, 3578 and 3579; the suffix is only part of the name.
		 * The same holds for yxtsdk_sk_12 and yxtsdk_sk_14 further down, which are 3659 and 3660.
		 */
		public static final int sp_12 = 3577;
		public static final int sp_14 = 3578;
		public static final int sp_16 = 3579;
		public static final int spacing = 3580;
		public static final int starfish_arrows_height = 3581;
		public static final int starfish_arrows_wide = 3582;
		public static final int starfish_btn_margin_height = 3583;
		public static final int starfish_item_height = 3584;
		public static final int starfish_item_height_smile = 3585;
		public static final int starfish_item_image_wide = 3586;
		public static final int starfish_margin_padding_big = 3587;
		public static final int starfish_margin_padding_smile = 3588;
		public static final int starfish_view_height = 3589;
		public static final int subtitle_corner_radius = 3590;
		public static final int subtitle_outline_width = 3591;
		public static final int subtitle_shadow_offset = 3592;
		public static final int subtitle_shadow_radius = 3593;
		public static final int tabsize = 3594;
		public static final int text_big_size = 3595;
		public static final int text_mid_size = 3596;
		public static final int text_one_big_size = 3597;
		public static final int text_size_content_big = 3598;
		public static final int text_size_notes = 3599;
		public static final int text_size_toolbar = 3600;
		public static final int text_small_size = 3601;
		public static final int textandiconmargin = 3602;
		public static final int textsize_relocate = 3603;
		public static final int title_bar_height = 3604;
		public static final int title_font_size = 3605;
		public static final int title_size_toolbar = 3606;
		public static final int tooltip_corner_radius = 3607;
		public static final int tooltip_horizontal_padding = 3608;
		public static final int tooltip_margin = 3609;
		public static final int tooltip_precise_anchor_extra_offset = 3610;
		public static final int tooltip_precise_anchor_threshold = 3611;
		public static final int tooltip_vertical_padding = 3612;
		public static final int tooltip_y_offset_non_touch = 3613;
		public static final int tooltip_y_offset_touch = 3614;
		/**
		 * The ucrop_ entries here and the yxt_ucrop_ entries below share their suffixes, but they
		 * are distinct constants 26 apart. For example, ucrop_default_crop_frame_stoke_width is
		 * 3615 and yxt_ucrop_default_crop_frame_stoke_width is 3641. Each group holds 18 entries
		 * (3615 to 3632 and 3641 to 3658), and swapping one prefix for the other changes which
		 * entry is meant.
		 */
		public static final int ucrop_default_crop_frame_stoke_width = 3615;
		public static final int ucrop_default_crop_grid_stoke_width = 3616;
		public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 3617;
		public static final int ucrop_default_crop_rect_corner_touch_threshold = 3618;
		public static final int ucrop_default_crop_rect_min_size = 3619;
		public static final int ucrop_height_crop_aspect_ratio_text = 3620;
		public static final int ucrop_height_divider_shadow = 3621;
		public static final int ucrop_height_horizontal_wheel_progress_line = 3622;
		public static final int ucrop_height_wrapper_controls = 3623;
		public static final int ucrop_height_wrapper_states = 3624;
		public static final int ucrop_margin_horizontal_wheel_progress_line = 3625;
		public static final int ucrop_margit_top_widget_text = 3626;
		public static final int ucrop_padding_crop_frame = 3627;
		public static final int ucrop_progress_size = 3628;
		public static final int ucrop_size_dot_scale_text_view = 3629;
		public static final int ucrop_size_wrapper_rotate_button = 3630;
		public static final int ucrop_text_size_widget_text = 3631;
		public static final int ucrop_width_horizontal_wheel_progress_line = 3632;
		public static final int umeng_socialize_pad_window_height = 3633;
		public static final int umeng_socialize_pad_window_width = 3634;
		public static final int upsdk_dialog_content_size = 3635;
		public static final int upsdk_dialog_subtitle_size = 3636;
		public static final int width_relocate = 3637;
		public static final int xhSize = 3638;
		public static final int xinwen_xia_text = 3639;
		public static final int xxhSize = 3640;
		public static final int yxt_ucrop_default_crop_frame_stoke_width = 3641;
		public static final int yxt_ucrop_default_crop_grid_stoke_width = 3642;
		public static final int yxt_ucrop_default_crop_rect_corner_touch_area_line_length = 3643;
		public static final int yxt_ucrop_default_crop_rect_corner_touch_threshold = 3644;
		public static final int yxt_ucrop_default_crop_rect_min_size = 3645;
		public static final int yxt_ucrop_height_crop_aspect_ratio_text = 3646;
		public static final int yxt_ucrop_height_divider_shadow = 3647;
		public static final int yxt_ucrop_height_horizontal_wheel_progress_line = 3648;
		public static final int yxt_ucrop_height_wrapper_controls = 3649;
		public static final int yxt_ucrop_height_wrapper_states = 3650;
		public static final int yxt_ucrop_margin_horizontal_wheel_progress_line = 3651;
		public static final int yxt_ucrop_margit_top_widget_text = 3652;
		public static final int yxt_ucrop_padding_crop_frame = 3653;
		public static final int yxt_ucrop_progress_size = 3654;
		public static final int yxt_ucrop_size_dot_scale_text_view = 3655;
		public static final int yxt_ucrop_size_wrapper_rotate_button = 3656;
		public static final int yxt_ucrop_text_size_widget_text = 3657;
		public static final int yxt_ucrop_width_horizontal_wheel_progress_line = 3658;
		/**
		 * These two follow yxt_ucrop_ in case-sensitive order, so they take 3659 and 3660 right
		 * after the last yxt_ucrop_ value, 3658.
		 */
		public static final int yxtsdk_sk_12 = 3659;
		public static final int yxtsdk_sk_14 = 3660;
		public static final int yxtsdk_xk_dimen_14dp = 3661;
		public static final int zm_btn_normal_height = 3662;
		public static final int zm_mm_bubble_file_width = 3663;
		public static final int zm_mm_bubble_width = 3664;
		public static final int zm_msg_addon_width = 3665;
		public static final int zm_picker_bottom_bar_height = 3666;
		public static final int zm_picker_bottom_photo_bar_height = 3667;
		public static final int zm_picker_bottom_photo_size = 3668;
		public static final int zm_picker_item_camera_size = 3669;
		public static final int zm_picker_item_directory_height = 3670;
		public static final int zm_picker_item_photo_size = 3671;
		public static final int zm_picker_text_size_big = 3672;
		public static final int zm_picker_text_size_normal = 3673;
		public static final int zm_picker_text_size_small = 3674;
		public static final int zm_picker_titlebar_height = 3675;
		public static final int zm_pt_titlebar_height = 3676;
		public static final int zm_qa_btn_max_width = 3677;
		public static final int zm_qa_tab_width = 3678;
		public static final int zm_setting_item_divider_height = 3679;
		public static final int zm_setting_item_group_spacing = 3680;
		public static final int zm_setting_item_min_height = 3681;
		public static final int zm_setting_item_padding_bottom = 3682;
		public static final int zm_setting_item_padding_left = 3683;
		public static final int zm_setting_item_padding_right = 3684;
		public static final int zm_setting_item_padding_top = 3685;
		public static final int zm_share_toolbar_margin = 3686;
		public static final int zm_share_toolbar_unit_maxWidth = 3687;
		public static final int zm_sip_dialpad_key_width = 3688;
		public static final int zm_sip_dialpad_width = 3689;
		public static final int zm_titlebar_height = 3690;
		public static final int zm_toolbar_big_radius = 3691;
		public static final int zm_toolbar_big_size = 3692;
		public static final int zm_toolbar_radius = 3693;
		public static final int zm_toolbar_size = 3694;
		/**
		 * Last entry in the file. 3695 is the highest value defined here, and the two nested
		 * classes together hold 409 constants.
		 */
		public static final int zm_toolbar_text_size = 3695;
	}

}
