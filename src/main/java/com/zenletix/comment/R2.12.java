package com.zenletix.comment;

/**
 * Every field in the nested classes is static final with a literal initializer, so each is a
 * compile-time constant. The compiler copies the number into every class that reads it, and it can
 * serve as a switch case label or an annotation argument. A changed value therefore reaches a
 * caller only once that caller is recompiled too. A renamed field fails loudly at compile time; a
 * renumbered one fails silently.
 */
public final class R2 {
  /**
   * Within string, values rise by exactly one per field, in alphabetical order of name, with no
   * gaps. There are 178 fields, so the last is 0x49dd + 177 = 0x4a8e. Inserting a name in the
   * middle shifts every later value up by one. Any number kept outside the source, such as one
   * saved to disk, would then point at the neighbouring entry.
   */
  public static final class string {
    public static final int zm_select_a_image=0x49dd;
    public static final int zm_service_notification_channel_name=0x49de;
    public static final int zm_session_contact_request_accept_byother=0x49df;
    public static final int zm_session_contact_request_decline_byother=0x49e0;
    public static final int zm_session_recive_contact_request=0x49e1;
    public static final int zm_system_notification_delete_reqeust=0x49e2;
    public static final int zm_system_notification_done=0x49e3;
    public static final int zm_system_notification_no_item=0x49e4;
    public static final int zm_system_notification_title=0x49e5;
    public static final int zm_tab_addrbook=0x49e6;
    public static final int zm_tab_buddylist_facebook=0x49e7;
    public static final int zm_tab_buddylist_google=0x49e8;
    public static final int zm_tab_call_all_14480=0x49e9;
    public static final int zm_tab_call_missed_14480=0x49ea;
    public static final int zm_tab_chats=0x49eb;
    public static final int zm_tab_chats_no_messenger=0x49ec;
    public static final int zm_tab_content=0x49ed;
    public static final int zm_tab_content_contact=0x49ee;
    public static final int zm_tab_content_groups=0x49ef;
    public static final int zm_tab_content_person=0x49f0;
    public static final int zm_tab_content_rooms=0x49f1;
    public static final int zm_tab_content_search_contents=0x49f2;
    public static final int zm_tab_content_search_messages=0x49f3;
    public static final int zm_tab_content_shared=0x49f4;
    public static final int zm_tab_favorite_contacts=0x49f5;
    public static final int zm_tab_meeting=0x49f6;
    public static final int zm_tab_recent_meetings=0x49f7;
    public static final int zm_tab_scheduled_meetings=0x49f8;
    public static final int zm_tab_sip_14480=0x49f9;
    public static final int zm_time_picker_dialog_title=0x49fa;
    public static final int zm_title_add_favorite=0x49fb;
    public static final int zm_title_addrbook=0x49fc;
    public static final int zm_title_audio_conference=0x49fd;
    public static final int zm_title_bookmark=0x49fe;
    public static final int zm_title_bookmark_add=0x49ff;
    public static final int zm_title_bookmark_edit=0x4a00;
    public static final int zm_title_buddy_invite=0x4a01;
    public static final int zm_title_callin_country_change_fail=0x4a02;
    public static final int zm_title_change_profile_photo=0x4a03;
    public static final int zm_title_choose_user_type=0x4a04;
    public static final int zm_title_conf=0x4a05;
    public static final int zm_title_conf_chat_private_from=0x4a06;
    public static final int zm_title_conf_chat_private_to=0x4a07;
    public static final int zm_title_conf_chat_public=0x4a08;
    public static final int zm_title_conf_long=0x4a09;
    public static final int zm_title_confim_stop_record_25514=0x4a0a;
    public static final int zm_title_confirm_logout_enable_fingerprint_22438=0x4a0b;
    public static final int zm_title_confirm_sign_in_fingerprint_22438=0x4a0c;
    public static final int zm_title_contact_details=0x4a0d;
    public static final int zm_title_contact_option=0x4a0e;
    public static final int zm_title_create_profile=0x4a0f;
    public static final int zm_title_edit_emoji_no_selected=0x4a10;
    public static final int zm_title_edit_meeting=0x4a11;
    public static final int zm_title_enable_addrbook=0x4a12;
    public static final int zm_title_enable_phone_match_33300=0x4a13;
    public static final int zm_title_enter_hostkey=0x4a14;
    public static final int zm_title_error=0x4a15;
    public static final int zm_title_feedback=0x4a16;
    public static final int zm_title_feedback_list_12050=0x4a17;
    public static final int zm_title_fingerprint_login_22438=0x4a18;
    public static final int zm_title_forgetpwd=0x4a19;
    public static final int zm_title_gdpr_sing_in_41396=0x4a1a;
    public static final int zm_title_group_information=0x4a1b;
    public static final int zm_title_host_allow_talk_15294=0x4a1c;
    public static final int zm_title_invite=0x4a1d;
    public static final int zm_title_invite_contacts_33300=0x4a1e;
    public static final int zm_title_invite_email_topic=0x4a1f;
    public static final int zm_title_invite_room_system=0x4a20;
    public static final int zm_title_invite_xxx=0x4a21;
    public static final int zm_title_join_conf=0x4a22;
    public static final int zm_title_join_public_group=0x4a23;
    public static final int zm_title_linked_account=0x4a24;
    public static final int zm_title_login=0x4a25;
    public static final int zm_title_login_with_google=0x4a26;
    /**
     * A name that is a prefix of another sorts first. That is why zm_title_login_with_google
     * (0x4a26) sits directly before zm_title_login_with_google_13762 (0x4a27).
     */
    public static final int zm_title_login_with_google_13762=0x4a27;
    public static final int zm_title_login_with_sso_13762=0x4a28;
    public static final int zm_title_matching=0x4a29;
    public static final int zm_title_meeting_info=0x4a2a;
    public static final int zm_title_meeting_information=0x4a2b;
    public static final int zm_title_meeting_invitation_email_topic=0x4a2c;
    public static final int zm_title_mm_1_contact_request=0x4a2d;
    public static final int zm_title_mm_add_phone_contacts=0x4a2e;
    public static final int zm_title_mm_contacts_requests=0x4a2f;
    public static final int zm_title_my_phone_contacts_33300=0x4a30;
    public static final int zm_title_my_profile=0x4a31;
    public static final int zm_title_mymeetings_21854=0x4a32;
    public static final int zm_title_new_version_ready=0x4a33;
    public static final int zm_title_notification_exception_group_19898=0x4a34;
    public static final int zm_title_notification_exception_group_settings_19898=0x4a35;
    public static final int zm_title_notifications_dnd_19898=0x4a36;
    public static final int zm_title_password_fail=0x4a37;
    public static final int zm_title_password_required_17552=0x4a38;
    public static final int zm_title_permission_prompt=0x4a39;
    public static final int zm_title_plist=0x4a3a;
    public static final int zm_title_pmi_change_fail=0x4a3b;
    public static final int zm_title_privacy_policy=0x4a3c;
    public static final int zm_title_proxy_settings=0x4a3d;
    public static final int zm_title_recent_join_meeting=0x4a3e;
    public static final int zm_title_release_note=0x4a3f;
    public static final int zm_title_remove_contact=0x4a40;
    public static final int zm_title_resetpwd=0x4a41;
    public static final int zm_title_save_contact=0x4a42;
    public static final int zm_title_schedule_meeting=0x4a43;
    public static final int zm_title_schedule_or_host_a_meeting_21854=0x4a44;
    public static final int zm_title_select_alternative_host_21201=0x4a45;
    public static final int zm_title_select_country=0x4a46;
    public static final int zm_title_select_country_code=0x4a47;
    public static final int zm_title_select_phone_number=0x4a48;
    public static final int zm_title_select_phone_number_from_local_contacts=0x4a49;
    public static final int zm_title_select_time_zone=0x4a4a;
    public static final int zm_title_set_phone_number_33300=0x4a4b;
    public static final int zm_title_setting=0x4a4c;
    public static final int zm_title_setting_about=0x4a4d;
    public static final int zm_title_setting_meeting=0x4a4e;
    public static final int zm_title_setting_messenger=0x4a4f;
    public static final int zm_title_setting_my_profile=0x4a50;
    public static final int zm_title_setting_notifications=0x4a51;
    public static final int zm_title_sharer_action=0x4a52;
    public static final int zm_title_signup=0x4a53;
    public static final int zm_title_sip_pick_contact_14480=0x4a54;
    public static final int zm_title_start_group_call=0x4a55;
    public static final int zm_title_start_share=0x4a56;
    public static final int zm_title_unable_access_camera=0x4a57;
    public static final int zm_title_unable_access_mic=0x4a58;
    public static final int zm_title_unable_access_storage=0x4a59;
    public static final int zm_title_vanity_url_modify_fail=0x4a5a;
    public static final int zm_title_verify_phone_number=0x4a5b;
    public static final int zm_title_webinar_attendee=0x4a5c;
    public static final int zm_title_webinar_chat=0x4a5d;
    public static final int zm_title_webinar_raise_hand=0x4a5e;
    public static final int zm_title_zoom_room_prex=0x4a5f;
    public static final int zm_today_time=0x4a60;
    public static final int zm_tomorrow_time=0x4a61;
    public static final int zm_url_update=0x4a62;
    public static final int zm_version_name=0x4a63;
    public static final int zm_webinar_mi_allow_chat=0x4a64;
    public static final int zm_webinar_mi_downgrade_to_attendee=0x4a65;
    public static final int zm_webinar_mi_promote_to_panelist=0x4a66;
    public static final int zm_webinar_mi_unallow_chat=0x4a67;
    public static final int zm_webinar_msg_buddy_unavailable=0x4a68;
    public static final int zm_webinar_msg_change_role_on_meeting_locked=0x4a69;
    public static final int zm_webinar_msg_connecting_as_attendee=0x4a6a;
    public static final int zm_webinar_msg_connecting_as_panelist=0x4a6b;
    public static final int zm_webinar_msg_failed_to_downgrade_to_attendee=0x4a6c;
    public static final int zm_webinar_msg_failed_to_promote_max_panelists=0x4a6d;
    public static final int zm_webinar_msg_failed_to_promote_panelist=0x4a6e;
    public static final int zm_webinar_msg_host_change_you_to_attendee=0x4a6f;
    public static final int zm_webinar_msg_host_change_you_to_panelist=0x4a70;
    public static final int zm_webinar_msg_no_permisson_11380=0x4a71;
    public static final int zm_webinar_msg_user_will_rejoin_as_attendee=0x4a72;
    public static final int zm_webinar_msg_user_will_rejoin_as_panelist=0x4a73;
    public static final int zm_webinar_txt_all_panelists=0x4a74;
    public static final int zm_webinar_txt_attendee_send_hint_11380=0x4a75;
    public static final int zm_webinar_txt_attendee_send_hint_everyone=0x4a76;
    public static final int zm_webinar_txt_attendee_send_hint_panelist=0x4a77;
    public static final int zm_webinar_txt_attendees=0x4a78;
    public static final int zm_webinar_txt_broadcasting_tip=0x4a79;
    public static final int zm_webinar_txt_chat_attendee_not_session_11380=0x4a7a;
    public static final int zm_webinar_txt_chat_disabled=0x4a7b;
    public static final int zm_webinar_txt_everyone=0x4a7c;
    public static final int zm_webinar_txt_label_ccPanelist=0x4a7d;
    public static final int zm_webinar_txt_label_from=0x4a7e;
    public static final int zm_webinar_txt_label_to=0x4a7f;
    public static final int zm_webinar_txt_lable_attendees=0x4a80;
    public static final int zm_webinar_txt_lable_panelists=0x4a81;
    public static final int zm_webinar_txt_me=0x4a82;
    public static final int zm_webinar_txt_panelist_send_hint=0x4a83;
    public static final int zm_webinar_txt_panelists=0x4a84;
    public static final int zm_webinar_txt_practice_mode_tip=0x4a85;
    public static final int zm_webinar_txt_practice_mode_title=0x4a86;
    public static final int zm_webinar_txt_private_label=0x4a87;
    public static final int zm_webinar_txt_qa_allow_anonymously=0x4a88;
    public static final int zm_webinar_txt_send_to=0x4a89;
    public static final int zm_webinar_txt_view_attendees=0x4a8a;
    public static final int zm_yesterday_time=0x4a8b;
    public static final int zm_zoom_change_settings=0x4a8c;
    public static final int zm_zoom_learn_more=0x4a8d;
    /**
     * This is the highest value in the class. A field appended after it would take 0x4a8f, which
     * is still clear of every other range.
     */
    public static final int zm_zoom_scheme=0x4a8e;
  }

  /**
   * plurals holds 17 fields, from 0x3521 to 0x3531 (0x3521 + 16), again one per field in name
   * order. It starts one above menu's last value, 0x3520, so the two groups are back to back.
   * Growing menu by a single entry would collide with the first plurals value unless plurals moves
   * up as well. Above plurals, the next used value is string's 0x49dd, leaving 0x49dd - 0x3532 =
   * 5291 free values.
   */
  public static final class plurals {
    public static final int chat_room_members_live_pull_yxtsdk=0x3521;
    public static final int gift_board_point_live_chat_yxtsdk=0x3522;
    public static final int lottery_result_count=0x3523;
    public static final int zm_lbl_folder_items=0x3524;
    public static final int zm_lbl_notification_snoozed_hour_19898=0x3525;
    public static final int zm_lbl_notification_snoozed_min_19898=0x3526;
    public static final int zm_lbl_webinar_telephony_user_count=0x3527;
    public static final int zm_mm_lbl_new_message_count_14491=0x3528;
    public static final int zm_mm_msg_day_33479=0x3529;
    public static final int zm_mm_msg_hour_33479=0x352a;
    public static final int zm_mm_msg_month_33479=0x352b;
    public static final int zm_mm_msg_year_33479=0x352c;
    public static final int zm_msg_charactors_left=0x352d;
    public static final int zm_msg_invitations_sent=0x352e;
    public static final int zm_msg_join_meeting_in_waiting_list=0x352f;
    public static final int zm_msg_notification_unread_num_8295=0x3530;
    public static final int zm_title_edit_emoji_selected=0x3531;
  }

  /**
   * menu is the smallest run, four values from 0x351d to 0x3520, and it has no free value directly
   * above it.
   */
  public static final class menu {
    public static final int im_delete_message=0x351d;
    public static final int new_menu=0x351e;
    public static final int ucrop_menu_activity=0x351f;
    public static final int yxt_ucrop_menu_activity=0x3520;
  }

  /**
   * layout is the lowest group, with 195 fields from 0x2fca to 0x308c (0x2fca + 194), one per
   * field in name order. Between its last value and menu's first there are 0x351d - 0x308d = 0x490
   * = 1168 unused values. Layout can therefore grow at the end without meeting another group, but
   * an insertion in the middle still renumbers everything after it.
   */
  public static final class layout {
    /**
     * Names compare character by character, so the abc_ entries come before all the activity_
     * entries.
     */
    public static final int abc_action_bar_title_item=0x2fca;
    public static final int abc_action_bar_up_container=0x2fcb;
    public static final int abc_action_bar_view_list_nav_layout=0x2fcc;
    public static final int abc_action_menu_item_layout=0x2fcd;
    public static final int abc_action_menu_layout=0x2fce;
    public static final int abc_action_mode_bar=0x2fcf;
    public static final int abc_action_mode_close_item_material=0x2fd0;
    public static final int abc_activity_chooser_view=0x2fd1;
    public static final int abc_activity_chooser_view_list_item=0x2fd2;
    public static final int abc_alert_dialog_button_bar_material=0x2fd3;
    public static final int abc_alert_dialog_material=0x2fd4;
    public static final int abc_alert_dialog_title_material=0x2fd5;
    public static final int abc_cascading_menu_item_layout=0x2fd6;
    public static final int abc_dialog_title_material=0x2fd7;
    public static final int abc_expanded_menu_layout=0x2fd8;
    public static final int abc_list_menu_item_checkbox=0x2fd9;
    public static final int abc_list_menu_item_icon=0x2fda;
    public static final int abc_list_menu_item_layout=0x2fdb;
    public static final int abc_list_menu_item_radio=0x2fdc;
    public static final int abc_popup_menu_header_item_layout=0x2fdd;
    public static final int abc_popup_menu_item_layout=0x2fde;
    public static final int abc_screen_content_include=0x2fdf;
    public static final int abc_screen_simple=0x2fe0;
    public static final int abc_screen_simple_overlay_action_mode=0x2fe1;
    public static final int abc_screen_toolbar=0x2fe2;
    public static final int abc_search_dropdown_item_icons_2line=0x2fe3;
    public static final int abc_search_view=0x2fe4;
    public static final int abc_select_dialog_material=0x2fe5;
    public static final int abc_tooltip=0x2fe6;
    public static final int activity_add_new_check=0x2fe7;
    public static final int activity_add_new_xk_yxtsdk=0x2fe8;
    public static final int activity_admin_map_yxtsdk=0x2fe9;
    public static final int activity_all_meeting_calendar=0x2fea;
    public static final int activity_allmeeting_in_calendar=0x2feb;
    public static final int activity_base=0x2fec;
    public static final int activity_base_map_sdk=0x2fed;
    public static final int activity_base_map_yxtsdk=0x2fee;
    public static final int activity_camera=0x2fef;
    public static final int activity_change_cover_xk_yxtsdk=0x2ff0;
    public static final int activity_change_work_cover_xk_yxtsdk=0x2ff1;
    public static final int activity_chat=0x2ff2;
    public static final int activity_check_appeal=0x2ff3;
    public static final int activity_check_base=0x2ff4;
    public static final int activity_check_dataup=0x2ff5;
    public static final int activity_check_dataup_now_review=0x2ff6;
    public static final int activity_check_dataup_review=0x2ff7;
    public static final int activity_check_ruslt=0x2ff8;
    public static final int activity_check_ruslt_share=0x2ff9;
    public static final int activity_check_shop_dataup_review=0x2ffa;
    public static final int activity_check_success=0x2ffb;
    public static final int activity_choose_template=0x2ffc;
    public static final int activity_comments_list=0x2ffd;
    public static final int activity_community_edit_video=0x2ffe;
    public static final int activity_community_layout_select_expert=0x2fff;
    public static final int activity_community_layout_select_expert_item=0x3000;
    public static final int activity_community_outlink_webview=0x3001;
    public static final int activity_community_point_item=0x3002;
    public static final int activity_community_publish_article=0x3003;
    public static final int activity_community_publish_ask=0x3004;
    public static final int activity_community_publish_ask_list=0x3005;
    public static final int activity_community_publish_ask_list_item=0x3006;
    public static final int activity_community_publish_word_pic=0x3007;
    public static final int activity_community_select_topic=0x3008;
    public static final int activity_community_select_topic_item=0x3009;
    public static final int activity_community_webview=0x300a;
    public static final int activity_concern_xk_yxtsdk=0x300b;
    public static final int activity_edit_price_xk_yxtsdk=0x300c;
    public static final int activity_edit_sk_yxtsdk=0x300d;
    public static final int activity_edit_title_xk_yxtsdk=0x300e;
    public static final int activity_edit_voice_xk_yxtsdk=0x300f;
    public static final int activity_edit_xk_yxtsdk=0x3010;
    public static final int activity_every_xk_yxtsdk=0x3011;
    public static final int activity_getpwd_xk_yxtsdk=0x3012;
    public static final int activity_give_money=0x3013;
    public static final int activity_goodcartweb_xk_yxtsdk=0x3014;
    public static final int activity_images_view=0x3015;
    public static final int activity_infomation_xk_yxtsdk=0x3016;
    public static final int activity_item_preview_web_xk_yxtsdk=0x3017;
    public static final int activity_item_web_xk_yxtsdk=0x3018;
    public static final int activity_layout_reward_item=0x3019;
    public static final int activity_lib_reward_item=0x301a;
    public static final int activity_live_pull_live_pull_yxtsdk=0x301b;
    public static final int activity_locate_map_yxtsdk=0x301c;
    public static final int activity_login_layout=0x301d;
    public static final int activity_login_xk_yxtsdk=0x301e;
    public static final int activity_ly_buy_meeting=0x301f;
    public static final int activity_ly_half_meeting=0x3020;
    public static final int activity_main=0x3021;
    public static final int activity_main_community=0x3022;
    public static final int activity_main_xk_yxtsdk=0x3023;
    public static final int activity_meeting_add_main=0x3024;
    public static final int activity_meeting_allmeetings=0x3025;
    public static final int activity_meeting_base_zoom=0x3026;
    public static final int activity_meeting_calendar_base=0x3027;
    public static final int activity_meeting_common_webview=0x3028;
    public static final int activity_meeting_create_meeting=0x3029;
    public static final int activity_meeting_invate_by_join=0x302a;
    public static final int activity_meeting_invate_join=0x302b;
    public static final int activity_meeting_meetingdetails=0x302c;
    public static final int activity_meeting_record_meetingdetails=0x302d;
    public static final int activity_meeting_set_meetingname=0x302e;
    public static final int activity_meeting_weview_login_base=0x302f;
    public static final int activity_modify_password_xk_yxtsdk=0x3030;
    public static final int activity_moment_detail=0x3031;
    public static final int activity_moment_detail_comment_item=0x3032;
    public static final int activity_moment_list=0x3033;
    public static final int activity_moment_list_item_pic=0x3034;
    public static final int activity_moment_list_item_pic_item=0x3035;
    public static final int activity_moment_list_item_publish=0x3036;
    public static final int activity_moment_list_item_text=0x3037;
    public static final int activity_moment_list_item_video=0x3038;
    public static final int activity_moment_main=0x3039;
    public static final int activity_moment_main_test=0x303a;
    public static final int activity_moment_message=0x303b;
    public static final int activity_moment_message_item=0x303c;
    public static final int activity_moment_message_more=0x303d;
    public static final int activity_moment_publish=0x303e;
    public static final int activity_moment_publish_img_item=0x303f;
    public static final int activity_moment_webview=0x3040;
    public static final int activity_music_choise_xk_yxtsdk=0x3041;
    public static final int activity_my_shop_check=0x3042;
    public static final int activity_my_shop_reveiew=0x3043;
    public static final int activity_my_shop_search=0x3044;
    public static final int activity_myitem_web_xk_yxtsdk=0x3045;
    public static final int activity_offline_training_course_detail=0x3046;
    public static final int activity_offline_training_course_list=0x3047;
    public static final int activity_offline_training_detail=0x3048;
    public static final int activity_offline_training_item_delete_tip=0x3049;
    public static final int activity_offline_training_sign=0x304a;
    public static final int activity_offline_training_sign_management=0x304b;
    public static final int activity_paise=0x304c;
    public static final int activity_plate_list=0x304d;
    public static final int activity_plate_list_item=0x304e;
    public static final int activity_plate_list_item_with_share=0x304f;
    public static final int activity_plate_list_with_share=0x3050;
    public static final int activity_popwindow_xk_yxtsdk=0x3051;
    public static final int activity_profile_live_lib_yxtsdk=0x3052;
    public static final int activity_pull_login_live_pull_yxtsdk=0x3053;
    public static final int activity_ranking_list=0x3054;
    public static final int activity_record_sk_yxtsdk=0x3055;
    public static final int activity_regist_xk_yxtsdk=0x3056;
    public static final int activity_register_live_pull_yxtsdk=0x3057;
    public static final int activity_report_xk_yxtsdk=0x3058;
    public static final int activity_request_permission=0x3059;
    public static final int activity_result_search_check=0x305a;
    public static final int activity_reward=0x305b;
    public static final int activity_reward_list=0x305c;
    public static final int activity_reward_result=0x305d;
    public static final int activity_search_check=0x305e;
    public static final int activity_search_xk_yxtsdk=0x305f;
    public static final int activity_searchresult_xk_yxtsdk=0x3060;
    public static final int activity_select_map_yxtsdk=0x3061;
    public static final int activity_selector_user_eiditor_select=0x3062;
    public static final int activity_selector_user_select=0x3063;
    public static final int activity_setting_xk_yxtsdk=0x3064;
    public static final int activity_share_xk_yxtsdk=0x3065;
    public static final int activity_short_video_sk_yxtsdk=0x3066;
    public static final int activity_showlocate_map_yxtsdk=0x3067;
    public static final int activity_sign_xk_yxtsdk=0x3068;
    public static final int activity_signature_yxtsdk=0x3069;
    public static final int activity_sms_login_xk_yxtsdk=0x306a;
    public static final int activity_sound_record_xk_yxtsdk=0x306b;
    public static final int activity_training_list=0x306c;
    public static final int activity_upgrade_layout=0x306d;
    public static final int activity_user_info_check_live_pull_yxtsdk=0x306e;
    public static final int activity_user_info_collect_live_pull_yxtsdk=0x306f;
    public static final int activity_user_pull_agreement_live_pull_yxtsdk=0x3070;
    public static final int activity_video_course_xk_yxtsdk=0x3071;
    public static final int activity_video_item_one_xk_yxtsdk=0x3072;
    public static final int activity_video_item_two_xk_yxtsdk=0x3073;
    public static final int activity_voice_broad_xk_yxtsdk=0x3074;
    public static final int activity_wait_check=0x3075;
    public static final int activity_wait_check_review=0x3076;
    public static final int activity_waiting_live_pull_yxtsdk=0x3077;
    public static final int activity_webview_live=0x3078;
    public static final int activity_welcome_xk_yxtsdk=0x3079;
    public static final int activity_work_choise_xk_yxtsdk=0x307a;
    public static final int activity_work_reprint_assist_xk_yxtsdk=0x307b;
    public static final int activity_work_reprint_xk_yxtsdk=0x307c;
    /**
     * activty_get_template (0x307d) comes after every activity_ name because its sixth character,
     * t, sorts after i. It does not sit next to names it merely resembles. To find a field's
     * value, count its position in name order, not in any grouping by meaning.
     */
    public static final int activty_get_template=0x307d;
    public static final int adapter_result_summary=0x307e;
    public static final int adapter_sound_viewpgaer_item_xk_yxtsdk=0x307f;
    public static final int add_list_head_xk_yxtsdk=0x3080;
    public static final int add_list_item_xk_yxtsdk=0x3081;
    public static final int add_list_voice_item_xk_yxtsdk=0x3082;
    public static final int adpter_wait_for_check=0x3083;
    public static final int alert_dialog_share_yxtsdk=0x3084;
    public static final int all_meetings_bar=0x3085;
    public static final int allmeetings_in_bar=0x3086;
    public static final int answer_layout_live_pull_yxtsdk=0x3087;
    public static final int arc_menu_xk_yxtsdk=0x3088;
    public static final int audio_seek=0x3089;
    public static final int banner=0x308a;
    public static final int base_custom_popup=0x308b;
    /**
     * This is the last layout value. A new layout name that sorts after base_data_empty_layout
     * would take 0x308d. A name sorting earlier would push this field and everything after it up
     * by one.
     */
    public static final int base_data_empty_layout=0x308c;
  }
}
