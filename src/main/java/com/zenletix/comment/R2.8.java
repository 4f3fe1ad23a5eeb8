package com.zenletix.comment;

/**
 * This class has no fields or methods of its own; everything in it is reached through the nested
 * string class.
 */
public final class R2 {
  /**
   * Every field below is a public static final int set from a literal, so each is a compile-time
   * constant. Java copies the number into every class that reads it, so a changed value reaches a
   * reader only after that reader is recompiled too. Being constants also lets these fields serve
   * as switch case labels and annotation arguments, which a non-final or computed field could not.
   */
  public static final class string {
    /**
     * The names run in ascending character order, and the values rise by exactly one per line,
     * with no gaps or repeats, from 0x3c30 (15408) to 0x3dbe. Adding a name in the middle keeps
     * that run only if every later value moves up by one. Giving it an unused value instead keeps
     * the others stable but breaks the one-step run. Renaming a field affects source only;
     * renumbering changes what every already-compiled reader holds.
     */
    public static final int im_recording_video=0x3c30;
    public static final int im_refreshing_group_list=0x3c31;
    public static final int im_register=0x3c32;
    public static final int im_relay_call=0x3c33;
    public static final int im_release_to_cancel=0x3c34;
    public static final int im_remove_group_of=0x3c35;
    public static final int im_reply=0x3c36;
    public static final int im_resend=0x3c37;
    public static final int im_robot_chat=0x3c38;
    public static final int im_saving=0x3c39;
    public static final int im_sd_card_does_not_exist=0x3c3a;
    public static final int im_search_all_group_dep_head=0x3c3b;
    public static final int im_search_all_msg_head=0x3c3c;
    public static final int im_search_contact=0x3c3d;
    public static final int im_search_contact_info=0x3c3e;
    public static final int im_search_header=0x3c3f;
    public static final int im_search_include_tip=0x3c40;
    public static final int im_search_member_info=0x3c41;
    public static final int im_search_message=0x3c42;
    public static final int im_search_more_member_tip=0x3c43;
    public static final int im_search_more_msg_tip=0x3c44;
    public static final int im_search_new=0x3c45;
    public static final int im_search_no_result=0x3c46;
    public static final int im_search_pubic_group=0x3c47;
    public static final int im_search_result_count_tip=0x3c48;
    public static final int im_search_result_format_string=0x3c49;
    public static final int im_searching=0x3c4a;
    public static final int im_select_all_tip=0x3c4b;
    public static final int im_select_contacts=0x3c4c;
    public static final int im_select_group=0x3c4d;
    public static final int im_select_user_num_tip=0x3c4e;
    public static final int im_send_fail=0x3c4f;
    public static final int im_send_failure_please=0x3c50;
    public static final int im_send_successful=0x3c51;
    public static final int im_send_the_request_is=0x3c52;
    public static final int im_session=0x3c53;
    public static final int im_setting_nickname=0x3c54;
    public static final int im_shake=0x3c55;
    public static final int im_sure_to_empty_this=0x3c56;
    public static final int im_sync_group_error=0x3c57;
    public static final int im_tag_key=0x3c58;
    public static final int im_temporary_does_not=0x3c59;
    public static final int im_test_test=0x3c5a;
    public static final int im_text_ack_msg=0x3c5b;
    public static final int im_text_delivered_msg=0x3c5c;
    public static final int im_text_un_ack_msg=0x3c5d;
    public static final int im_the_current_chat_room_destroyed=0x3c5e;
    public static final int im_the_current_group_destroyed=0x3c5f;
    public static final int im_the_current_network=0x3c60;
    public static final int im_the_file_is_not_greater_than_10_m=0x3c61;
    public static final int im_the_recording_time_is_too_short=0x3c62;
    public static final int im_tip_client_dial_not_support=0x3c63;
    public static final int im_tip_copy_to_clipboard=0x3c64;
    public static final int im_tip_forward_error=0x3c65;
    public static final int im_tip_group_message_forbidden=0x3c66;
    public static final int im_tip_group_message_forbidden_notify=0x3c67;
    public static final int im_tip_in_send=0x3c68;
    public static final int im_tip_processing=0x3c69;
    public static final int im_tip_send_failed=0x3c6a;
    public static final int im_tip_send_success=0x3c6b;
    public static final int im_title_all_photo=0x3c6c;
    public static final int im_title_group_detail_activity=0x3c6d;
    public static final int im_title_photo=0x3c6e;
    public static final int im_title_user_profile=0x3c6f;
    public static final int im_toast_nick_not_isnull=0x3c70;
    public static final int im_toast_no_support=0x3c71;
    public static final int im_toast_updatenick_fail=0x3c72;
    public static final int im_toast_updatenick_success=0x3c73;
    public static final int im_toast_updatephoto_fail=0x3c74;
    public static final int im_toast_updatephoto_success=0x3c75;
    public static final int im_unable_to_connect=0x3c76;
    public static final int im_unable_to_get_loaction=0x3c77;
    public static final int im_unconnected=0x3c78;
    public static final int im_undefine=0x3c79;
    public static final int im_user_card=0x3c7a;
    public static final int im_user_name=0x3c7b;
    public static final int im_video=0x3c7c;
    public static final int im_video_call=0x3c7d;
    public static final int im_voice=0x3c7e;
    public static final int im_voice_call=0x3c7f;
    public static final int im_web_page_forward_contact=0x3c80;
    public static final int im_web_page_forward_help_hint=0x3c81;
    public static final int im_web_page_forward_image_hint=0x3c82;
    public static final int im_web_page_forward_title_hint=0x3c83;
    public static final int im_web_page_forward_url_error_tip=0x3c84;
    public static final int im_web_page_forward_url_hint=0x3c85;
    public static final int im_web_page_forward_weChat=0x3c86;
    public static final int im_week1=0x3c87;
    public static final int im_week2=0x3c88;
    public static final int im_were_mentioned=0x3c89;
    public static final int im_yangshengqi=0x3c8a;
    public static final int im_you_are_group=0x3c8b;
    /**
     * The im_ names end here and the in_ names begin. The order is by full name, not by prefix
     * group: "im_" sorts before "in_" because 'm' comes before 'n'. The numbering carries on from
     * 0x3c8b to 0x3c8c without a gap.
     */
    public static final int in_sign_area=0x3c8c;
    public static final int inbox_lbl_markallread=0x3c8d;
    public static final int inbox_lbl_markasread=0x3c8e;
    public static final int inbox_lbl_viewall=0x3c8f;
    public static final int inbox_tit_latestunreadmessage=0x3c90;
    public static final int input_tip_live_pull_yxtsdk=0x3c91;
    public static final int itemActivity_praise_done=0x3c92;
    public static final int itemActivity_praise_success=0x3c93;
    public static final int join_room_live_chat_yxtsdk=0x3c94;
    public static final int kng_bind_now=0x3c95;
    public static final int kng_label_switchcategory=0x3c96;
    public static final int kng_unbind_phone=0x3c97;
    public static final int kng_unbind_phone_desc=0x3c98;
    public static final int knowledge_add_like=0x3c99;
    /**
     * knowledge_downloading sits before the knowledge_downloadselectlist_ group because names are
     * compared character by character, and 'i' comes before 's'.
     */
    public static final int knowledge_downloading=0x3c9a;
    public static final int knowledge_downloadselectlist_btn_confirm_cache=0x3c9b;
    public static final int knowledge_downloadselectlist_btn_continue_download=0x3c9c;
    public static final int knowledge_downloadselectlist_label_downloadfiles=0x3c9d;
    public static final int knowledge_downloadselectlist_msg_wwantip=0x3c9e;
    public static final int knowledge_downloadselectlist_toast_add_cache_download=0x3c9f;
    public static final int knowledge_downloadselectlist_toast_no_downloadknowledge=0x3ca0;
    public static final int knowledge_downloadselectlist_toast_not_selected_knowledge=0x3ca1;
    public static final int knowledge_downloadselectlist_toast_select_course=0x3ca2;
    public static final int knowledge_introduction=0x3ca3;
    public static final int knowledge_knowledgelist_btn_course=0x3ca4;
    public static final int knowledge_knowledgelist_btn_document=0x3ca5;
    public static final int knowledge_knowledgelist_btn_knowledge_type=0x3ca6;
    public static final int knowledge_knowledgelist_btn_order_by_date=0x3ca7;
    public static final int knowledge_knowledgelist_btn_order_by_name=0x3ca8;
    public static final int knowledge_knowledgelist_btn_order_by_publishdate=0x3ca9;
    public static final int knowledge_knowledgelist_btn_order_by_recommendation=0x3caa;
    public static final int knowledge_knowledgelist_btn_sayknowledge=0x3cab;
    public static final int knowledge_knowledgelist_btn_sort=0x3cac;
    public static final int knowledge_knowledgelist_btn_study_person_count=0x3cad;
    public static final int knowledge_knowledgelist_btn_type_selection=0x3cae;
    public static final int knowledge_knowledgelist_btn_xuanke=0x3caf;
    public static final int knowledge_knowledgelist_label_app_not_support=0x3cb0;
    public static final int knowledge_knowledgelist_label_clearsearchhistory=0x3cb1;
    public static final int knowledge_knowledgelist_label_nosearchhistory=0x3cb2;
    public static final int knowledge_knowledgelist_msg_coursepackagenotsupport=0x3cb3;
    public static final int knowledge_knowledgelist_order_by_date=0x3cb4;
    public static final int knowledge_knowledgelist_order_by_recommendation=0x3cb5;
    public static final int knowledge_knowledgelist_title_knowledge=0x3cb6;
    public static final int knowledge_video_verify_error=0x3cb7;
    public static final int knowledge_video_verify_success=0x3cb8;
    public static final int knowledge_video_verify_title=0x3cb9;
    public static final int lately_image=0x3cba;
    public static final int lately_video=0x3cbb;
    public static final int lexue_card_assigned=0x3cbc;
    public static final int lexue_card_btl=0x3cbd;
    public static final int lexue_card_host=0x3cbe;
    public static final int lexue_card_hybirdtraining=0x3cbf;
    public static final int lexue_card_joinlive=0x3cc0;
    public static final int lexue_card_joinnow=0x3cc1;
    public static final int lexue_card_studynow=0x3cc2;
    public static final int lexue_card_task=0x3cc3;
    public static final int lexue_card_taskexam=0x3cc4;
    public static final int lexue_card_timeunlimited=0x3cc5;
    public static final int lexue_card_todolist=0x3cc6;
    public static final int lexue_common_donow=0x3cc7;
    public static final int lexue_common_live=0x3cc8;
    public static final int lexue_empty_studymore=0x3cc9;
    /**
     * Digits inside a name are compared as characters, not as numbers. tip1 precedes tip2 here,
     * but a tip10 would land between them.
     */
    public static final int lexue_empty_tip1=0x3cca;
    public static final int lexue_empty_tip2=0x3ccb;
    public static final int lexue_list_atl=0x3ccc;
    public static final int lexue_list_btl=0x3ccd;
    public static final int lexue_list_expires=0x3cce;
    public static final int lexue_list_hybird=0x3ccf;
    public static final int lexue_list_lexue=0x3cd0;
    public static final int lexue_list_start=0x3cd1;
    public static final int lexue_list_todo=0x3cd2;
    public static final int library_picture_choice_video=0x3cd3;
    public static final int library_roundedimageview_author=0x3cd4;
    public static final int library_roundedimageview_authorWebsite=0x3cd5;
    public static final int library_roundedimageview_isOpenSource=0x3cd6;
    public static final int library_roundedimageview_libraryDescription=0x3cd7;
    public static final int library_roundedimageview_libraryName=0x3cd8;
    public static final int library_roundedimageview_libraryVersion=0x3cd9;
    public static final int library_roundedimageview_libraryWebsite=0x3cda;
    public static final int library_roundedimageview_licenseId=0x3cdb;
    public static final int library_roundedimageview_repositoryLink=0x3cdc;
    public static final int line_lan_live=0x3cdd;
    public static final int list_footer_end=0x3cde;
    public static final int list_footer_loading=0x3cdf;
    public static final int list_footer_network_error=0x3ce0;
    public static final int listview_header_hint_normal=0x3ce1;
    public static final int listview_header_hint_release=0x3ce2;
    public static final int listview_header_last_time=0x3ce3;
    public static final int listview_loading=0x3ce4;
    public static final int live_anchor_live_lib_yxtsdk=0x3ce5;
    public static final int live_base_avatar=0x3ce6;
    public static final int live_base_camera=0x3ce7;
    public static final int live_base_chat_commandMsg_allowSpeaking=0x3ce8;
    public static final int live_base_chat_commandMsg_beenMuted=0x3ce9;
    public static final int live_base_chat_commandMsg_muted=0x3cea;
    public static final int live_base_chat_commandMsg_startSign=0x3ceb;
    public static final int live_base_chat_msgTitle=0x3cec;
    public static final int live_base_editData=0x3ced;
    public static final int live_base_editProfileTip=0x3cee;
    public static final int live_base_enterVerificationCod=0x3cef;
    public static final int live_base_logout=0x3cf0;
    public static final int live_base_logoutconfirm=0x3cf1;
    public static final int live_base_mobile=0x3cf2;
    public static final int live_base_msg_play_waiting_two=0x3cf3;
    public static final int live_base_name=0x3cf4;
    public static final int live_base_nickName=0x3cf5;
    public static final int live_base_other_device_reenter=0x3cf6;
    public static final int live_base_personalSetting=0x3cf7;
    public static final int live_base_sendVerificationCode=0x3cf8;
    public static final int live_base_silentHint=0x3cf9;
    public static final int live_base_slideRrightward=0x3cfa;
    public static final int live_base_slogon=0x3cfb;
    public static final int live_base_weChat=0x3cfc;
    public static final int live_continue_play_live_player_yxtsdk=0x3cfd;
    public static final int live_edit_input_hint_live_lib_yxtsdk=0x3cfe;
    public static final int live_flow_prompt_live_player_yxtsdk=0x3cff;
    /**
     * The low byte wraps from 0xff to 0x00 here (0x3cff is 15615, 0x3d00 is 15616). The step is
     * still exactly one, so nothing about the sequence changes at this boundary.
     */
    public static final int live_flow_prompt_no_network_live_player_yxtsdk=0x3d00;
    public static final int live_loading_live_player_yxtsdk=0x3d01;
    public static final int live_logout_live_lib_yxtsdk=0x3d02;
    public static final int live_logout_tip_live_lib_yxtsdk=0x3d03;
    public static final int live_nolivepermission=0x3d04;
    public static final int live_prompt_live_player_yxtsdk=0x3d05;
    public static final int live_pull_alert_msg_confirmExit=0x3d06;
    public static final int live_pull_announcement=0x3d07;
    public static final int live_pull_answerSheet_multiple=0x3d08;
    public static final int live_pull_answerSheet_sinle=0x3d09;
    public static final int live_pull_answerSheet_timeLine=0x3d0a;
    public static final int live_pull_answerSheet_trueOrFalse=0x3d0b;
    public static final int live_pull_binding_bindNow=0x3d0c;
    public static final int live_pull_chat_members=0x3d0d;
    public static final int live_pull_chat_tip_question=0x3d0e;
    public static final int live_pull_chat_tip_sendMessage=0x3d0f;
    public static final int live_pull_checkinfo_failed=0x3d10;
    public static final int live_pull_checkinfo_password=0x3d11;
    public static final int live_pull_checkinfo_tips=0x3d12;
    public static final int live_pull_checkinfo_title=0x3d13;
    public static final int live_pull_collectInfo_clickSet=0x3d14;
    public static final int live_pull_collectInfo_company=0x3d15;
    public static final int live_pull_collectInfo_female=0x3d16;
    public static final int live_pull_collectInfo_gender=0x3d17;
    public static final int live_pull_collectInfo_male=0x3d18;
    public static final int live_pull_collectInfo_mobile=0x3d19;
    public static final int live_pull_collectInfo_obtainRegionFailed=0x3d1a;
    public static final int live_pull_collectInfo_position=0x3d1b;
    public static final int live_pull_collectInfo_region=0x3d1c;
    public static final int live_pull_collectInfo_remark=0x3d1d;
    public static final int live_pull_collectInfo_selectGender=0x3d1e;
    public static final int live_pull_collectInfo_selectLocation=0x3d1f;
    public static final int live_pull_collectInfo_submitFailed=0x3d20;
    public static final int live_pull_collectInfo_tapSelect=0x3d21;
    public static final int live_pull_collectInfo_weChat=0x3d22;
    public static final int live_pull_collectuserinfo_des=0x3d23;
    public static final int live_pull_collectuserinfo_templateError=0x3d24;
    public static final int live_pull_collectuserinfo_title=0x3d25;
    public static final int live_pull_commandBtn_joinExamNow=0x3d26;
    public static final int live_pull_commandBtn_joinNow=0x3d27;
    public static final int live_pull_commandBtn_joinSurvey=0x3d28;
    public static final int live_pull_commandBtn_signIn=0x3d29;
    public static final int live_pull_commandBtn_signUpNow=0x3d2a;
    public static final int live_pull_commandMsg_exam=0x3d2b;
    public static final int live_pull_commandMsg_onlineCourse=0x3d2c;
    public static final int live_pull_commandMsg_signIn=0x3d2d;
    public static final int live_pull_commandMsg_signUp=0x3d2e;
    public static final int live_pull_commandMsg_survey=0x3d2f;
    public static final int live_pull_gesture_gotIt=0x3d30;
    public static final int live_pull_gesture_guide=0x3d31;
    public static final int live_pull_gift_binding_mobileOffered=0x3d32;
    public static final int live_pull_gift_binding_tip=0x3d33;
    public static final int live_pull_gift_continuouSend=0x3d34;
    public static final int live_pull_gift_point=0x3d35;
    public static final int live_pull_lineAudio_backToWatch=0x3d36;
    public static final int live_pull_lineAudio_listening=0x3d37;
    /**
     * live_pull_line_A follows live_pull_lineAudio_listening. Comparing "lineA" with "line_", the
     * uppercase 'A' (65) sorts before '_' (95), so placement follows plain code-point order and is
     * not case-insensitive.
     */
    public static final int live_pull_line_A=0x3d38;
    public static final int live_pull_line_B=0x3d39;
    public static final int live_pull_line_audio=0x3d3a;
    public static final int live_pull_login_loginFailure=0x3d3b;
    public static final int live_pull_lottery_congratulation=0x3d3c;
    public static final int live_pull_lottery_firstPrize=0x3d3d;
    public static final int live_pull_lottery_grandPrize=0x3d3e;
    public static final int live_pull_lottery_secondPrize=0x3d3f;
    public static final int live_pull_lottery_supplementInfo=0x3d40;
    public static final int live_pull_lottery_thirdPrize=0x3d41;
    public static final int live_pull_lottery_winnerQuantifier=0x3d42;
    public static final int live_pull_mobile_net_live_player_yxtsdk=0x3d43;
    public static final int live_pull_msg_signSuccess=0x3d44;
    public static final int live_pull_netStatus_cellular=0x3d45;
    public static final int live_pull_netStatus_weak=0x3d46;
    public static final int live_pull_no_net_live_player_yxtsdk=0x3d47;
    public static final int live_pull_playStatus_end=0x3d48;
    public static final int live_pull_playStatus_paused=0x3d49;
    public static final int live_pull_refereshMsg_lineswitching=0x3d4a;
    public static final int live_pull_refereshMsg_networkPoor=0x3d4b;
    public static final int live_pull_resolution_fluency=0x3d4c;
    public static final int live_pull_resolution_high=0x3d4d;
    public static final int live_pull_resolution_standard=0x3d4e;
    public static final int live_pull_switch_viewLoading=0x3d4f;
    public static final int live_pull_waitingPage_tips=0x3d50;
    public static final int live_video_loading_live_player_yxtsdk=0x3d51;
    public static final int live_welcomeassistant=0x3d52;
    public static final int load_more_error=0x3d53;
    public static final int load_more_no_more=0x3d54;
    public static final int loading_tip_live_lib=0x3d55;
    public static final int login_account_empty_xk=0x3d56;
    public static final int login_account_sms_xk=0x3d57;
    public static final int login_account_xk=0x3d58;
    public static final int login_accountalreadybindotherdevice=0x3d59;
    public static final int login_agreement_live_pull_yxtsdk=0x3d5a;
    public static final int login_auto_hint_live_pull_yxtsdk=0x3d5b;
    public static final int login_domain_tipdomainname=0x3d5c;
    public static final int login_error_live_pull_yxtsdk=0x3d5d;
    public static final int login_forget_xk=0x3d5e;
    public static final int login_forgotpassword_tipdomainname=0x3d5f;
    public static final int login_inputaccountpwd=0x3d60;
    public static final int login_inputnewpwdnotsame=0x3d61;
    public static final int login_inputoldpwd=0x3d62;
    public static final int login_inputpiccode=0x3d63;
    public static final int login_inputpwdagain=0x3d64;
    public static final int login_live_pull_yxtsdk=0x3d65;
    public static final int login_mobile_exist_xk=0x3d66;
    public static final int login_name_live_pull_yxtsdk=0x3d67;
    public static final int login_password_empty_xk=0x3d68;
    public static final int login_password_xk=0x3d69;
    public static final int login_pwd_invalid_live_pull_yxtsdk=0x3d6a;
    public static final int login_pwd_live_pull_yxtsdk=0x3d6b;
    public static final int login_pwdshouldnotsame=0x3d6c;
    public static final int login_qrcodelogin=0x3d6d;
    public static final int login_regit_xk=0x3d6e;
    public static final int login_room_invalid_live_pull_yxtsdk=0x3d6f;
    public static final int login_room_live_pull_yxtsdk=0x3d70;
    public static final int login_singure_no_data=0x3d71;
    public static final int login_sms_xk=0x3d72;
    public static final int login_tip_orgnotexist=0x3d73;
    public static final int login_twice_password_xk=0x3d74;
    public static final int logout_text=0x3d75;
    public static final int logout_twice_xk=0x3d76;
    public static final int logout_xk=0x3d77;
    public static final int lottery_edit_user_info_prefix_tip=0x3d78;
    public static final int lottery_edit_user_info_suffix_tip=0x3d79;
    public static final int map_locationinfo_msg_selectmap=0x3d7a;
    public static final int map_msg_location=0x3d7b;
    public static final int map_msg_storage=0x3d7c;
    public static final int map_positioning_label_beyondrange=0x3d7d;
    public static final int map_positioning_label_withinrange=0x3d7e;
    public static final int map_positioning_tip_targetlocation=0x3d7f;
    public static final int map_positioning_tip_yourlocation=0x3d80;
    public static final int map_positioning_tit_positioning=0x3d81;
    public static final int map_sdcard_read=0x3d82;
    public static final int map_sdcard_write=0x3d83;
    public static final int map_setlocation_btn_reposition=0x3d84;
    public static final int map_setlocation_lab_current=0x3d85;
    public static final int map_setlocation_tit_locationsetting=0x3d86;
    public static final int map_setlocation_visit_tip_data_requestfailed=0x3d87;
    public static final int map_setlocation_visit_tip_locate_failured=0x3d88;
    public static final int map_setlocation_visit_tip_system=0x3d89;
    public static final int meeting_acquire_access=0x3d8a;
    public static final int meeting_arrange_meeting_lab_addcalendar=0x3d8b;
    public static final int meeting_arrange_meeting_lab_allow=0x3d8c;
    public static final int meeting_arrange_meeting_lab_day=0x3d8d;
    public static final int meeting_arrange_meeting_lab_hour=0x3d8e;
    public static final int meeting_arrange_meeting_lab_invitemembers=0x3d8f;
    public static final int meeting_arrange_meeting_lab_meetingid=0x3d90;
    public static final int meeting_arrange_meeting_lab_meetingtopic=0x3d91;
    public static final int meeting_arrange_meeting_lab_minute=0x3d92;
    public static final int meeting_arrange_meeting_lab_month=0x3d93;
    public static final int meeting_arrange_meeting_lab_mymeeting=0x3d94;
    public static final int meeting_arrange_meeting_lab_password_optional=0x3d95;
    public static final int meeting_arrange_meeting_lab_privatemeeting=0x3d96;
    public static final int meeting_arrange_meeting_lab_smeeting=0x3d97;
    public static final int meeting_arrange_meeting_lab_smeetingroom=0x3d98;
    public static final int meeting_arrange_meeting_lab_tip1=0x3d99;
    public static final int meeting_arrange_meeting_lab_tip2=0x3d9a;
    public static final int meeting_arrange_meeting_lab_year=0x3d9b;
    /**
     * These four names differ only in trailing digits and sort as text. A toasttip100 would
     * therefore sort before toasttip25 and take a value below it.
     */
    public static final int meeting_arrange_meetingupdate_tip_toasttip25=0x3d9c;
    public static final int meeting_arrange_meetingupdate_tip_toasttip26=0x3d9d;
    public static final int meeting_arrange_meetingupdate_tip_toasttip27=0x3d9e;
    public static final int meeting_arrange_meetingupdate_tip_toasttip28=0x3d9f;
    public static final int meeting_calendar_calendar_lab_fri=0x3da0;
    public static final int meeting_calendar_calendar_lab_mon=0x3da1;
    public static final int meeting_calendar_calendar_lab_sat=0x3da2;
    public static final int meeting_calendar_calendar_lab_sun=0x3da3;
    public static final int meeting_calendar_calendar_lab_thur=0x3da4;
    public static final int meeting_calendar_calendar_lab_tue=0x3da5;
    public static final int meeting_calendar_calendar_lab_wed=0x3da6;
    public static final int meeting_calendar_roomlist_lab_newmeeting=0x3da7;
    public static final int meeting_dialog_calendar=0x3da8;
    public static final int meeting_invite_lab_nodata=0x3da9;
    public static final int meeting_invite_lab_pleaseentersearchcontent=0x3daa;
    public static final int meeting_invite_tit_selecthost=0x3dab;
    public static final int meeting_joinmeeting_label_meetingnumber=0x3dac;
    public static final int meeting_joinmeeting_label_name=0x3dad;
    public static final int meeting_main_cell_btn_join=0x3dae;
    public static final int meeting_main_cell_btn_play=0x3daf;
    public static final int meeting_main_cell_btn_start=0x3db0;
    public static final int meeting_main_cell_lab_accept=0x3db1;
    public static final int meeting_main_cell_lab_host=0x3db2;
    public static final int meeting_main_cell_lab_hostby=0x3db3;
    public static final int meeting_main_cell_lab_inmeeting=0x3db4;
    public static final int meeting_main_cell_lab_processing=0x3db5;
    public static final int meeting_main_cell_lab_refused=0x3db6;
    public static final int meeting_main_cell_lab_tentative=0x3db7;
    public static final int meeting_main_cell_lab_tomorrow=0x3db8;
    public static final int meeting_main_top_btn_allmeetings=0x3db9;
    public static final int meeting_main_top_btn_initiate=0x3dba;
    public static final int meeting_main_top_btn_join=0x3dbb;
    public static final int meeting_main_top_btn_manage=0x3dbc;
    public static final int meeting_main_top_btn_schedule=0x3dbd;
    /**
     * This is the last value in the run, 0x3dbe (15806). From 0x3c30 the span is 0x18e, or 398
     * steps, so this holder defines 399 distinct values. Keeping the run means the next name after
     * this one in order would take 0x3dbf.
     */
    public static final int meeting_main_top_lab_allmeetings=0x3dbe;
  }
}
