package com.zenletix.comment;

/**
 * Every field below is a static final int with a literal initializer. That makes it a compile-time
 * constant, so it can be used in annotation values and switch case labels. Classes that reference
 * it get the number inlined when they are compiled, so if a value here changes, every class that
 * uses it must be recompiled or it keeps the old number.
 */
public final class R2 {

        /**
         * The nested class names are lower case and are used as they stand, so a field is reached
         * as R2.bool.name. Within this group the values run 1471 to 1506 with no gaps, which is 36
         * names for 36 numbers.
         */
        public static final class bool {
        /**
         * Fields are listed in character-code order of their names, and each takes the next
         * integer after the one above it. A new name placed in the middle would shift every later
         * value by one.
         */
        public static final int abc_action_bar_embed_tabs=1471;
        public static final int abc_action_bar_embed_tabs_pre_jb=1472;
        public static final int abc_action_bar_expanded_action_views_exclusive=1473;
        public static final int abc_allow_stacked_button_bar=1474;
        public static final int abc_config_actionMenuItemAllCaps=1475;
        public static final int abc_config_allowActionMenuItemTextWithIcon=1476;
        public static final int abc_config_closeDialogWhenTouchOutside=1477;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1478;
        /**
         * This field and zm_is_large_mode near the end of the group have different numbers, 1479
         * and 1506. They cannot be swapped for each other in a switch or a comparison on the
         * value.
         */
        public static final int is_large_mode=1479;
        public static final int mtrl_btn_textappearance_all_caps=1480;
        public static final int rc_extension_history=1481;
        public static final int rc_read_receipt=1482;
        public static final int rc_typing_status=1483;
        public static final int zm_config_enable_facebook_login=1484;
        public static final int zm_config_enable_google_login=1485;
        public static final int zm_config_enable_self_ugrade=1486;
        public static final int zm_config_enable_sso_login=1487;
        public static final int zm_config_invite_by_only_action_meeting_invite=1488;
        public static final int zm_config_no_arrow_accelerator=1489;
        public static final int zm_config_no_auto_dial_in=1490;
        public static final int zm_config_no_copy_url=1491;
        public static final int zm_config_no_copyright=1492;
        public static final int zm_config_no_global_callin_link=1493;
        public static final int zm_config_no_global_callin_numbers=1494;
        public static final int zm_config_no_share_webview=1495;
        public static final int zm_config_no_uvc_camera=1496;
        public static final int zm_config_pmi_enabled=1497;
        public static final int zm_config_show_forgot_password=1498;
        public static final int zm_config_show_forgot_password_as_web_url=1499;
        public static final int zm_config_show_large_icon_in_notification_on_api21_above=1500;
        public static final int zm_config_show_signup_as_web_url=1501;
        public static final int zm_config_show_signup_on_login_screen=1502;
        public static final int zm_config_show_water_mark_on_video=1503;
        public static final int zm_config_use_4_pies_meeting_tab=1504;
        public static final int zm_config_use_zoom_login=1505;
        /**
         * This is the last value of this group, 1506. The color group starts at 2569, so 1507 to
         * 2568 are not used by either group.
         */
        public static final int zm_is_large_mode=1506;
    }

        /**
         * Values here run 2569 to 2940 with no gaps, which is 372 names for 372 numbers. Two
         * fields in this file must never share a value. If they did, a switch with case labels
         * from both would not compile.
         */
        public static final class color {
        /**
         * Same ordering rule as the other group: character-code order, one integer apart. The
         * first entry takes 2569.
         */
        public static final int ucrop_color_crop_background=2569;
        public static final int ucrop_color_default_crop_frame=2570;
        public static final int ucrop_color_default_crop_grid=2571;
        public static final int ucrop_color_default_dimmed=2572;
        public static final int ucrop_color_default_logo=2573;
        public static final int ucrop_color_f2=2574;
        public static final int ucrop_color_f6=2575;
        public static final int ucrop_color_fa=2576;
        public static final int ucrop_color_progress_wheel_line=2577;
        public static final int ucrop_color_statusbar=2578;
        public static final int ucrop_color_toolbar=2579;
        public static final int ucrop_color_toolbar_widget=2580;
        public static final int ucrop_color_widget=2581;
        public static final int ucrop_color_widget_active=2582;
        public static final int ucrop_color_widget_background=2583;
        public static final int ucrop_color_widget_text=2584;
        public static final int ucrop_content_grey=2585;
        public static final int ucrop_green=2586;
        public static final int ucrop_green_70=2587;
        public static final int ucrop_grey=2588;
        public static final int ucrop_image_overlay=2589;
        public static final int ucrop_image_overlay2=2590;
        public static final int ucrop_line_color=2591;
        public static final int ucrop_scale_text_view_selector=2592;
        public static final int ucrop_tab_color_false=2593;
        public static final int ucrop_tab_color_true=2594;
        public static final int ucrop_transparent=2595;
        /**
         * Sorting is by character code, so "ui_" sits between "ucrop_" and "umeng_" because i
         * comes between c and m. Upper-case letters later in a name do not change its position
         * here.
         */
        public static final int ui_CCC=2596;
        public static final int umeng_socialize_color_group=2597;
        public static final int umeng_socialize_comments_bg=2598;
        public static final int umeng_socialize_divider=2599;
        public static final int umeng_socialize_edit_bg=2600;
        public static final int umeng_socialize_grid_divider_line=2601;
        public static final int umeng_socialize_list_item_bgcolor=2602;
        public static final int umeng_socialize_list_item_textcolor=2603;
        public static final int umeng_socialize_text_friends_list=2604;
        public static final int umeng_socialize_text_share_content=2605;
        public static final int umeng_socialize_text_time=2606;
        public static final int umeng_socialize_text_title=2607;
        public static final int umeng_socialize_text_ucenter=2608;
        public static final int umeng_socialize_ucenter_bg=2609;
        public static final int upgrade_dialog_divider=2610;
        public static final int upsdk_black=2611;
        public static final int upsdk_blue_text_007dff=2612;
        public static final int upsdk_category_button_select_pressed=2613;
        public static final int upsdk_category_button_select_stroke=2614;
        public static final int upsdk_white=2615;
        public static final int version_coloar=2616;
        public static final int voip_interface_text_color=2617;
        public static final int webview_pbar=2618;
        public static final int white=2619;
        public static final int white_l=2620;
        public static final int white_live_chat_yxtsdk=2621;
        public static final int white_live_lib_yxtsdk=2622;
        public static final int white_live_player_yxtsdk=2623;
        public static final int white_live_pull_yxtsdk=2624;
        public static final int white_m=2625;
        public static final int xk_00000000=2626;
        public static final int xk_009644=2627;
        public static final int xk_00b050=2628;
        public static final int xk_00b0f0=2629;
        public static final int xk_059fd7=2630;
        public static final int xk_1f1f1f=2631;
        public static final int xk_333333=2632;
        public static final int xk_69378f=2633;
        public static final int xk_7030a0=2634;
        public static final int xk_bar_grey=2635;
        public static final int xk_e60000=2636;
        public static final int xk_e67a05=2637;
        public static final int xk_e6e6e6=2638;
        public static final int xk_ff0000=2639;
        public static final int xk_ff5a5f=2640;
        public static final int xk_ff8400=2641;
        public static final int xk_ffffff=2642;
        public static final int xk_video_333333=2643;
        public static final int xk_video_prograss_108ee9=2644;
        public static final int xk_video_prograss_33ffffff=2645;
        public static final int xk_video_prograss_999=2646;
        public static final int xk_video_prograss_e50031=2647;
        public static final int yellow=2648;
        public static final int yellow_1=2649;
        public static final int yellow_2=2650;
        public static final int yellow_3=2651;
        public static final int yxt_assistFiveColor=2652;
        public static final int yxt_assistFourColor=2653;
        public static final int yxt_assistOneColor=2654;
        public static final int yxt_assistSixColor=2655;
        public static final int yxt_assistThreeColor=2656;
        public static final int yxt_assistTwoColor=2657;
        public static final int yxt_color=2658;
        public static final int yxt_emphasisOneColor=2659;
        public static final int yxt_emphasisThreeColor=2660;
        public static final int yxt_emphasisTwoColor=2661;
        public static final int yxt_mainOneColor=2662;
        public static final int yxt_mainTwoColor=2663;
        public static final int yxt_textFiveColor=2664;
        public static final int yxt_textFourColor=2665;
        public static final int yxt_textOneColor=2666;
        public static final int yxt_textSixColor=2667;
        public static final int yxt_textThreeColor=2668;
        public static final int yxt_textTwoColor=2669;
        /**
         * The "yxt_" names come before all "yxtsdk_" names because '_' has a lower character code
         * than 's'. That is why this block runs 2670 to 2684 and yxtsdk_ starts at 2685.
         */
        public static final int yxt_ucrop_color_crop_background=2670;
        public static final int yxt_ucrop_color_default_crop_frame=2671;
        public static final int yxt_ucrop_color_default_crop_grid=2672;
        public static final int yxt_ucrop_color_default_dimmed=2673;
        public static final int yxt_ucrop_color_default_logo=2674;
        public static final int yxt_ucrop_color_progress_wheel_line=2675;
        public static final int yxt_ucrop_color_statusbar=2676;
        public static final int yxt_ucrop_color_toolbar=2677;
        public static final int yxt_ucrop_color_toolbar_widget=2678;
        public static final int yxt_ucrop_color_widget=2679;
        public static final int yxt_ucrop_color_widget_active=2680;
        public static final int yxt_ucrop_color_widget_background=2681;
        public static final int yxt_ucrop_color_widget_text=2682;
        public static final int yxt_ucrop_scale_text_view_selector=2683;
        public static final int yxt_ui_white=2684;
        public static final int yxtsdk_sk_090d0f=2685;
        public static final int yxtsdk_sk_108ee9=2686;
        /**
         * Digits sort before upper-case letters. So 1A1A1A follows 108ee9, because '0' comes
         * before 'A', and comes before 7a6c76, because '1' comes before '7'.
         */
        public static final int yxtsdk_sk_1A1A1A=2687;
        public static final int yxtsdk_sk_7a6c76=2688;
        public static final int yxtsdk_sk_b2b2b2=2689;
        public static final int yxtsdk_sk_e0e0e0=2690;
        public static final int yxtsdk_sk_ff5267=2691;
        public static final int yxtsdk_sk_ffffffff=2692;
        public static final int yxtsdk_xk_108ee9=2693;
        public static final int yxtsdk_xk_4Dffffff=2694;
        public static final int yxtsdk_xk_71777d=2695;
        public static final int yxtsdk_xk_7f7f7f=2696;
        public static final int yxtsdk_xk_alertdialog_line=2697;
        public static final int yxtsdk_xk_bgColor=2698;
        public static final int yxtsdk_xk_bgWhite=2699;
        public static final int yxtsdk_xk_btnBlue=2700;
        public static final int yxtsdk_xk_btngrey=2701;
        public static final int yxtsdk_xk_colorAccent=2702;
        public static final int yxtsdk_xk_colorPrimary=2703;
        public static final int yxtsdk_xk_colorPrimaryDark=2704;
        public static final int yxtsdk_xk_d2d3d5=2705;
        public static final int yxtsdk_xk_f5f5f5=2706;
        public static final int yxtsdk_xk_ff6666=2707;
        public static final int yxtsdk_xk_lineColor=2708;
        public static final int yxtsdk_xk_textColor=2709;
        public static final int yxtsdk_xk_textContentColor=2710;
        public static final int zhu_light_blue=2711;
        /**
         * Numeric suffixes sort as text, not as numbers. So bg_10, bg_11 and bg_12 fall between
         * bg_1 and bg_2: bg_1 is 2712, bg_10 is 2713, bg_12 is 2715 and bg_2 is 2716. Code that
         * derives bg_n by adding an offset to bg_1 would pick the wrong field for n of 2 or more.
         */
        public static final int zm_abbr_avatar_bg_1=2712;
        public static final int zm_abbr_avatar_bg_10=2713;
        public static final int zm_abbr_avatar_bg_11=2714;
        public static final int zm_abbr_avatar_bg_12=2715;
        public static final int zm_abbr_avatar_bg_2=2716;
        public static final int zm_abbr_avatar_bg_3=2717;
        public static final int zm_abbr_avatar_bg_4=2718;
        public static final int zm_abbr_avatar_bg_5=2719;
        public static final int zm_abbr_avatar_bg_6=2720;
        public static final int zm_abbr_avatar_bg_7=2721;
        public static final int zm_abbr_avatar_bg_8=2722;
        public static final int zm_abbr_avatar_bg_9=2723;
        public static final int zm_abbr_avatar_fg=2724;
        public static final int zm_addbuddy_name=2725;
        public static final int zm_addon_action_bar_bg=2726;
        public static final int zm_addon_action_btn_bg_light=2727;
        public static final int zm_addon_action_btn_bg_normal=2728;
        public static final int zm_addon_content_bg=2729;
        public static final int zm_addon_title_github_bg=2730;
        public static final int zm_addon_title_gitlab_bg=2731;
        public static final int zm_addon_title_jira_bg=2732;
        public static final int zm_addon_title_label_bg=2733;
        public static final int zm_addon_title_normal_bg=2734;
        public static final int zm_addr_book_detail_item_divider=2735;
        public static final int zm_addr_book_detail_item_text_color=2736;
        public static final int zm_addr_book_detail_item_text_color_disable=2737;
        public static final int zm_addr_book_detail_item_text_color_press=2738;
        public static final int zm_addrbook_item_text_color=2739;
        public static final int zm_annoter_background=2740;
        public static final int zm_bg_blue=2741;
        public static final int zm_bg_on_dark=2742;
        public static final int zm_black=2743;
        public static final int zm_bright=2744;
        public static final int zm_btn_light=2745;
        public static final int zm_btn_light_pressed=2746;
        public static final int zm_call_accept_call_normal_bg=2747;
        public static final int zm_call_accept_call_press_bg=2748;
        public static final int zm_call_history_name=2749;
        public static final int zm_call_history_name_miss=2750;
        public static final int zm_call_history_number=2751;
        public static final int zm_call_incall_bg=2752;
        public static final int zm_call_incoming_call_bg=2753;
        public static final int zm_chat_msg_bg_e2e_pending_normal=2754;
        public static final int zm_chat_msg_bg_e2e_pending_press=2755;
        /**
         * The numeric suffix is part of the field name, and the ordering treats it as text. This
         * field sorts after e2e_pending_press and before e2e_success_press.
         */
        public static final int zm_chat_msg_bg_e2e_success_normal_19884=2756;
        public static final int zm_chat_msg_bg_e2e_success_press=2757;
        public static final int zm_chat_msg_bg_e2e_warn_normal=2758;
        public static final int zm_chat_msg_bg_e2e_warn_press=2759;
        public static final int zm_chat_msg_bg_plain_normal_19884=2760;
        public static final int zm_chat_msg_bg_plain_press=2761;
        public static final int zm_chat_msg_txt_e2e_warn=2762;
        public static final int zm_chats_list_time_normal=2763;
        public static final int zm_chats_list_time_unread=2764;
        public static final int zm_code_snippet_more_lines=2765;
        public static final int zm_code_snippet_number=2766;
        public static final int zm_code_view_bottom_txt=2767;
        public static final int zm_code_view_close_btn=2768;
        public static final int zm_code_view_line=2769;
        public static final int zm_code_view_title_bg=2770;
        public static final int zm_customtab_titlebar_bg=2771;
        public static final int zm_dark=2772;
        public static final int zm_dialog_btn=2773;
        public static final int zm_dialog_option_titlebg=2774;
        public static final int zm_dim=2775;
        public static final int zm_dimmed_forground=2776;
        public static final int zm_dot_panel_background=2777;
        public static final int zm_drivermode_btn_done_speak_color=2778;
        public static final int zm_drivermode_text_color_highlight=2779;
        public static final int zm_error_msg_bg=2780;
        public static final int zm_gray_1=2781;
        public static final int zm_gray_1_5=2782;
        public static final int zm_gray_2=2783;
        public static final int zm_gray_3=2784;
        public static final int zm_gray_4=2785;
        public static final int zm_gray_5=2786;
        public static final int zm_gray_6=2787;
        public static final int zm_gray_7=2788;
        public static final int zm_grey_text=2789;
        public static final int zm_guest_highlight=2790;
        public static final int zm_half_translucent_black=2791;
        public static final int zm_half_translucent_white=2792;
        public static final int zm_half_transparent=2793;
        public static final int zm_highlight=2794;
        public static final int zm_highlight_disabled=2795;
        public static final int zm_highlight_focused=2796;
        public static final int zm_highlight_pressed=2797;
        public static final int zm_im_buddyname_offline=2798;
        public static final int zm_im_buddyname_offline_light=2799;
        public static final int zm_im_buddyname_online=2800;
        public static final int zm_im_chat_message_divider=2801;
        public static final int zm_im_mentioned=2802;
        public static final int zm_im_search_bar_bg=2803;
        public static final int zm_im_search_bg=2804;
        public static final int zm_im_search_item_text_color=2805;
        public static final int zm_im_search_shadow=2806;
        public static final int zm_im_search_specified_contents=2807;
        public static final int zm_im_search_text_color=2808;
        public static final int zm_im_search_text_hint=2809;
        public static final int zm_item_highlight=2810;
        public static final int zm_item_highlight_pressed=2811;
        public static final int zm_line_divider=2812;
        public static final int zm_link=2813;
        public static final int zm_list_bg_grey=2814;
        public static final int zm_listview_divider=2815;
        public static final int zm_meeting_toolbar_title=2816;
        public static final int zm_meetinglistitem_host=2817;
        public static final int zm_meetinglistitem_id=2818;
        public static final int zm_meetinglistitem_pmi_id=2819;
        public static final int zm_meetinglistitem_time_normal=2820;
        public static final int zm_meetinglistitem_time_today=2821;
        public static final int zm_meetinglistitem_topic=2822;
        public static final int zm_message_hint_bg=2823;
        public static final int zm_message_tip_background=2824;
        public static final int zm_message_tip_border=2825;
        public static final int zm_message_tip_shadow=2826;
        public static final int zm_message_warn_bg=2827;
        public static final int zm_mm_edit_message_divider=2828;
        public static final int zm_mm_edit_message_time_19884=2829;
        public static final int zm_mm_giphy_message_bg_on=2830;
        public static final int zm_mm_giphy_normal_message_bg_on=2831;
        public static final int zm_mm_giphy_preview_bg=2832;
        public static final int zm_mm_giphy_preview_border=2833;
        public static final int zm_mm_giphy_preview_search_hint=2834;
        public static final int zm_mm_presence_available=2835;
        public static final int zm_mm_presence_away=2836;
        public static final int zm_mm_presence_busy=2837;
        public static final int zm_mm_presence_offline=2838;
        /**
         * The suffix here is part of the name like any other character. Both _14491 fields keep
         * their place in the sequence by plain character order.
         */
        public static final int zm_mm_unread_message_count_bg_14491=2839;
        public static final int zm_mm_unread_message_title_bg_14491=2840;
        public static final int zm_msg_preview_line_bg=2841;
        public static final int zm_notification_background=2842;
        public static final int zm_notification_background_green=2843;
        public static final int zm_notification_background_pressed=2844;
        public static final int zm_notification_font_red=2845;
        public static final int zm_notification_icon_bg=2846;
        public static final int zm_notification_receive_add_keywords_describe=2847;
        public static final int zm_panel_background=2848;
        public static final int zm_picker_btn_text_color=2849;
        public static final int zm_picker_common_primary=2850;
        public static final int zm_picker_dark_line=2851;
        public static final int zm_picker_dark_title_bg=2852;
        public static final int zm_picker_dropdown_text_color=2853;
        public static final int zm_picker_dropdown_text_color_normal=2854;
        public static final int zm_picker_dropdown_text_color_pressed=2855;
        public static final int zm_picker_item_photo_border_normal=2856;
        public static final int zm_picker_item_photo_border_selected=2857;
        public static final int zm_picker_pager_bg=2858;
        public static final int zm_picker_text_40=2859;
        public static final int zm_picker_text_80=2860;
        public static final int zm_picker_titlebar_btn_normal=2861;
        public static final int zm_picker_titlebar_btn_pressed=2862;
        public static final int zm_progress_bar_bg_ondark=2863;
        public static final int zm_progress_bar_up_progress=2864;
        public static final int zm_pure_red=2865;
        public static final int zm_red=2866;
        public static final int zm_sdk_conf_toolbar_bg=2867;
        public static final int zm_setting_option=2868;
        public static final int zm_settings_category_background=2869;
        public static final int zm_share_text=2870;
        public static final int zm_sharing_title_bg=2871;
        public static final int zm_sharing_title_half_bg=2872;
        public static final int zm_sip_dialnum_press_bg=2873;
        public static final int zm_sip_dialnum_txt_disable=2874;
        public static final int zm_sip_dialnum_txt_normal=2875;
        public static final int zm_split_bg=2876;
        public static final int zm_status_text_deep_grey=2877;
        public static final int zm_status_text_light_dark=2878;
        public static final int zm_status_text_light_orange=2879;
        public static final int zm_sticker_select_bg=2880;
        public static final int zm_template_action_btn_bg=2881;
        public static final int zm_template_action_btn_bg_light=2882;
        public static final int zm_template_action_btn_bg_normal=2883;
        public static final int zm_template_action_btn_txt=2884;
        public static final int zm_template_attachments_txt=2885;
        public static final int zm_template_fields_txt_dark=2886;
        public static final int zm_template_fields_txt_light=2887;
        public static final int zm_template_link=2888;
        public static final int zm_template_title_bg=2889;
        public static final int zm_text_blue=2890;
        public static final int zm_text_blue_normal=2891;
        public static final int zm_text_blue_pressed=2892;
        public static final int zm_text_color_ondark_disable=2893;
        public static final int zm_text_color_onlight=2894;
        public static final int zm_text_color_onlight_disable=2895;
        public static final int zm_text_dark=2896;
        public static final int zm_text_deep_grey=2897;
        public static final int zm_text_dim=2898;
        public static final int zm_text_disable=2899;
        public static final int zm_text_disable_on_dark=2900;
        public static final int zm_text_gray=2901;
        public static final int zm_text_grey=2902;
        public static final int zm_text_light_blue=2903;
        public static final int zm_text_light_dark=2904;
        public static final int zm_text_light_orange=2905;
        public static final int zm_text_lighter_dark=2906;
        public static final int zm_text_listemptyview=2907;
        public static final int zm_text_on_dark=2908;
        public static final int zm_text_on_light=2909;
        public static final int zm_title_bar_dark_bg=2910;
        public static final int zm_title_tab_textcolor_unselect=2911;
        public static final int zm_toolbar_annotation_focus=2912;
        public static final int zm_toolbar_annotation_noraml=2913;
        public static final int zm_toolbar_annotation_press=2914;
        public static final int zm_toolbar_screenshare_bg=2915;
        public static final int zm_toolbar_stopannotation_focus=2916;
        public static final int zm_toolbar_stopannotation_noraml=2917;
        public static final int zm_toolbar_stopannotation_press=2918;
        public static final int zm_toolbar_stopshare_focus=2919;
        public static final int zm_toolbar_stopshare_noraml=2920;
        public static final int zm_toolbar_stopshare_press=2921;
        public static final int zm_transparent=2922;
        public static final int zm_txt_warn=2923;
        public static final int zm_video_border_active=2924;
        public static final int zm_video_border_locked=2925;
        public static final int zm_video_border_normal=2926;
        public static final int zm_video_text=2927;
        public static final int zm_warn=2928;
        public static final int zm_warn_pressed=2929;
        public static final int zm_white=2930;
        public static final int zoom_ffffff=2931;
        /**
         * This is the only group of names starting with "zz_", and it closes the list.
         * zz_seven_transparent, at 2940, is the highest value in the file.
         */
        public static final int zz_4_11_16=2932;
        public static final int zz_divider=2933;
        public static final int zz_divider1=2934;
        public static final int zz_gray_22=2935;
        public static final int zz_half_transparent=2936;
        public static final int zz_invest_light_gray=2937;
        public static final int zz_light_blue=2938;
        public static final int zz_light_gray_6=2939;
        /**
         * This is the last color value, 2940. A name added after it in sort order would take 2941
         * without disturbing any earlier field.
         */
        public static final int zz_seven_transparent=2940;
    }

}
