package com.zenletix.comment;

/**
 * This file holds part of the R2 class. This part contains the nested string
 * resource identifier constants.
 */
public final class R2 {

    /**
     * The nested class name is lower case, so callers write R2.string.<name>. Java names are
     * case-sensitive, so it does not clash with java.lang.String. Both classes are final, which
     * means no subclass can add or hide entries. Each field here is a static final int set from a
     * constant expression, so javac copies the number into every class that reads it. If a value
     * is changed here, callers compiled earlier keep the old number until they are rebuilt as
     * well.
     */
    public static final class string {
        /**
         * The identifiers start at 0x487D (18557 in decimal) and go up by exactly one on each
         * line, in the order listed. There are no gaps and no repeats. If two names shared a
         * value, both would resolve to the same resource. A new entry therefore needs a number no
         * other field uses, and inserting one in the middle shifts every later value.
         */
        public static final int zm_msg_conffail_locked_confirm = 0x0000487D;
        public static final int zm_msg_conffail_meeting_name_unvalid = 0x0000487E;
        public static final int zm_msg_conffail_needupdate_confirm = 0x0000487F;
        public static final int zm_msg_conffail_neterror_confirm = 0x00004880;
        public static final int zm_msg_conffail_no_mmr_confirm = 0x00004881;
        public static final int zm_msg_conffail_retry_confirm = 0x00004882;
        /**
         * The numeric tail, such as _17745, belongs to the field name. Code must spell it exactly,
         * along with spellings like unvalid on the line above. Renaming a field breaks every
         * reference to it at compile time, not at run time.
         */
        public static final int zm_msg_conffail_signin_join_17745 = 0x00004883;
        public static final int zm_msg_conffail_single_meeting_restricted_confirm = 0x00004884;
        public static final int zm_msg_conffail_single_meeting_restricted_jbh_confirm = 0x00004885;
        public static final int zm_msg_conffail_unknownerror_confirm = 0x00004886;
        public static final int zm_msg_conffail_userfull_confirm = 0x00004887;
        public static final int zm_msg_conffail_webinar_register_denied = 0x00004888;
        public static final int zm_msg_conffail_webinar_register_enforce_login = 0x00004889;
        public static final int zm_msg_conffail_webinar_register_full = 0x0000488A;
        public static final int zm_msg_conffail_webinar_register_with_host_email = 0x0000488B;
        public static final int zm_msg_conffail_webinar_register_with_panelist_email = 0x0000488C;
        public static final int zm_msg_configure_account_indication = 0x0000488D;
        public static final int zm_msg_confirm_create_account_31350 = 0x0000488E;
        public static final int zm_msg_confirm_disband = 0x0000488F;
        public static final int zm_msg_confirm_group_call = 0x00004890;
        public static final int zm_msg_confirm_hi_create_account_31350 = 0x00004891;
        public static final int zm_msg_confirm_password_not_match = 0x00004892;
        public static final int zm_msg_confirm_terms_create_account_31350 = 0x00004893;
        public static final int zm_msg_connect_without_audio = 0x00004894;
        public static final int zm_msg_connect_without_video = 0x00004895;
        public static final int zm_msg_connected = 0x00004896;
        public static final int zm_msg_connecting = 0x00004897;
        public static final int zm_msg_convert_private_group = 0x00004898;
        public static final int zm_msg_decline_call = 0x00004899;
        public static final int zm_msg_delete_by_admin = 0x0000489A;
        public static final int zm_msg_delete_by_me_24679 = 0x0000489B;
        public static final int zm_msg_delete_by_other_24679 = 0x0000489C;
        public static final int zm_msg_delete_failed_19888 = 0x0000489D;
        public static final int zm_msg_delete_file_confirm = 0x0000489E;
        public static final int zm_msg_delete_file_warning = 0x0000489F;
        public static final int zm_msg_delete_timeout_19888 = 0x000048A0;
        public static final int zm_msg_devices_not_supported = 0x000048A1;
        public static final int zm_msg_didnot_receive_text_message = 0x000048A2;
        public static final int zm_msg_disconnected_try_again = 0x000048A3;
        public static final int zm_msg_dismiss_question_34305 = 0x000048A4;
        public static final int zm_msg_doubletap_enter_pinvideo = 0x000048A5;
        public static final int zm_msg_doubletap_leave_pinvideo = 0x000048A6;
        public static final int zm_msg_download_file_progress = 0x000048A7;
        public static final int zm_msg_download_file_size = 0x000048A8;
        public static final int zm_msg_driving_mode_message_muted = 0x000048A9;
        public static final int zm_msg_driving_mode_message_unmuted = 0x000048AA;
        public static final int zm_msg_driving_mode_message_video_stopped = 0x000048AB;
        public static final int zm_msg_driving_mode_title = 0x000048AC;
        public static final int zm_msg_duplicate_emoji = 0x000048AD;
        public static final int zm_msg_e2e_chatslist_decrypt_failed = 0x000048AE;
        public static final int zm_msg_e2e_decrypt_failed_12310 = 0x000048AF;
        public static final int zm_msg_e2e_decrypt_later_12310 = 0x000048B0;
        public static final int zm_msg_e2e_encryed_message = 0x000048B1;
        public static final int zm_msg_e2e_fake_message = 0x000048B2;
        public static final int zm_msg_e2e_get_invite = 0x000048B3;
        public static final int zm_msg_e2e_get_invite_for_old_client = 0x000048B4;
        public static final int zm_msg_e2e_invite_accepted = 0x000048B5;
        public static final int zm_msg_e2e_key_time_out_buddy_12310 = 0x000048B6;
        public static final int zm_msg_e2e_key_time_out_group_12310 = 0x000048B7;
        public static final int zm_msg_e2e_message_decrypting = 0x000048B8;
        public static final int zm_msg_e2e_receiver_not_buddy = 0x000048B9;
        public static final int zm_msg_e2e_state_ready = 0x000048BA;
        public static final int zm_msg_e2e_unable_decrypt = 0x000048BB;
        public static final int zm_msg_edit_meeting_failed_normal_or_timeout = 0x000048BC;
        public static final int zm_msg_edit_meeting_failed_unknown_error = 0x000048BD;
        public static final int zm_msg_enable_addrbook = 0x000048BE;
        public static final int zm_msg_enter_verification_code = 0x000048BF;
        public static final int zm_msg_expeled_by_host_44379 = 0x000048C0;
        public static final int zm_msg_feedback_welcome = 0x000048C1;
        public static final int zm_msg_file_supported_type_prompt = 0x000048C2;
        public static final int zm_msg_file_too_large = 0x000048C3;
        public static final int zm_msg_free_meeting_timeout = 0x000048C4;
        public static final int zm_msg_gdpr_sing_in_41396 = 0x000048C5;
        public static final int zm_msg_gdrp_new_user_join_meeting_41396 = 0x000048C6;
        public static final int zm_msg_host_paid_title = 0x000048C7;
        public static final int zm_msg_illegal_image = 0x000048C8;
        public static final int zm_msg_img_too_large = 0x000048C9;
        public static final int zm_msg_indication_email_verified = 0x000048CA;
        public static final int zm_msg_indication_forgetpwd = 0x000048CB;
        public static final int zm_msg_indication_resetpwd = 0x000048CC;
        public static final int zm_msg_invitation_message_template = 0x000048CD;
        public static final int zm_msg_invite_by_sms_33300 = 0x000048CE;
        public static final int zm_msg_invite_indication_message_1 = 0x000048CF;
        public static final int zm_msg_invite_indication_message_2 = 0x000048D0;
        public static final int zm_msg_invite_indication_title = 0x000048D1;
        public static final int zm_msg_invite_indication_title_or = 0x000048D2;
        public static final int zm_msg_jbh_meeting_timeout = 0x000048D3;
        public static final int zm_msg_join_meeting_instructions = 0x000048D4;
        public static final int zm_msg_join_meeting_instructions_after_login = 0x000048D5;
        public static final int zm_msg_lbl_message_decrypt_31105 = 0x000048D6;
        public static final int zm_msg_lbl_message_decrypt_group_31105 = 0x000048D7;
        public static final int zm_msg_line_width = 0x000048D8;
        public static final int zm_msg_link_account = 0x000048D9;
        public static final int zm_msg_load_dir_fail = 0x000048DA;
        public static final int zm_msg_load_domain_users_failed = 0x000048DB;
        public static final int zm_msg_load_file_fail = 0x000048DC;
        public static final int zm_msg_load_file_fail_without_name = 0x000048DD;
        public static final int zm_msg_loading = 0x000048DE;
        public static final int zm_msg_loading_image_to_share = 0x000048DF;
        public static final int zm_msg_login_as_host = 0x000048E0;
        public static final int zm_msg_login_expired = 0x000048E1;
        public static final int zm_msg_login_expired_title = 0x000048E2;
        public static final int zm_msg_manage_cloud_storage_btn_5537 = 0x000048E3;
        public static final int zm_msg_manualy_enter_domain = 0x000048E4;
        public static final int zm_msg_match_contacts_failed = 0x000048E5;
        public static final int zm_msg_meeting_end = 0x000048E6;
        public static final int zm_msg_meeting_end_by_host_start_another_meeting = 0x000048E7;
        public static final int zm_msg_meeting_need_register = 0x000048E8;
        public static final int zm_msg_meeting_permission = 0x000048E9;
        public static final int zm_msg_meeting_player_reminder_for_attendee = 0x000048EA;
        public static final int zm_msg_meeting_player_reminder_for_attendee_title = 0x000048EB;
        public static final int zm_msg_meeting_player_reminder_for_host = 0x000048EC;
        public static final int zm_msg_meeting_player_reminder_for_host_title = 0x000048ED;
        public static final int zm_msg_meeting_url_for_copy_to_clipboard = 0x000048EE;
        public static final int zm_msg_meeting_xxx_are_cohost = 0x000048EF;
        public static final int zm_msg_meeting_you_are_cohost = 0x000048F0;
        public static final int zm_msg_meeting_youarehost = 0x000048F1;
        public static final int zm_msg_meetingno_hook_title = 0x000048F2;
        public static final int zm_msg_memory_size_insufficient = 0x000048F3;
        public static final int zm_msg_mute_all_allow_unmute_self = 0x000048F4;
        public static final int zm_msg_mute_all_confirm = 0x000048F5;
        public static final int zm_msg_muted_by_host_32960 = 0x000048F6;
        public static final int zm_msg_muted_by_host_mute_all_32960 = 0x000048F7;
        public static final int zm_msg_muted_for_leadership_mode_started = 0x000048F8;
        public static final int zm_msg_muted_for_sharing_audio_started = 0x000048F9;
        public static final int zm_msg_network_restriction = 0x000048FA;
        public static final int zm_msg_new_group_chat_instructions = 0x000048FB;
        public static final int zm_msg_no_bookmarks = 0x000048FC;
        public static final int zm_msg_no_buddies_fb = 0x000048FD;
        public static final int zm_msg_no_buddies_google = 0x000048FE;
        public static final int zm_msg_no_chats_no_history = 0x000048FF;
        /**
         * The step from 0x48FF to 0x4900 is still +1. Only the hex digits carry over: 0x48FF is
         * 18687 and 0x4900 is 18688.
         */
        public static final int zm_msg_no_chats_not_registered_phone_number = 0x00004900;
        public static final int zm_msg_no_favorite_contacts = 0x00004901;
        public static final int zm_msg_no_favorite_contacts_sub_note = 0x00004902;
        public static final int zm_msg_no_new_version = 0x00004903;
        public static final int zm_msg_no_online_contacts_zoom = 0x00004904;
        public static final int zm_msg_no_raised_hand = 0x00004905;
        public static final int zm_msg_no_system_contacts = 0x00004906;
        public static final int zm_msg_no_upcoming_meetings = 0x00004907;
        public static final int zm_msg_no_upcoming_meetings_sub_note = 0x00004908;
        public static final int zm_msg_no_zoom_contacts = 0x00004909;
        public static final int zm_msg_no_zoom_groups = 0x0000490A;
        public static final int zm_msg_no_zoom_rooms = 0x0000490B;
        public static final int zm_msg_notification_group_in_31105 = 0x0000490C;
        public static final int zm_msg_notify_scheduler_login = 0x0000490D;
        public static final int zm_msg_only_paid_user_can_modify_pmi = 0x0000490E;
        public static final int zm_msg_password_required_17552 = 0x0000490F;
        public static final int zm_msg_pdf_page_err = 0x00004910;
        public static final int zm_msg_phone_bind_by_other = 0x00004911;
        public static final int zm_msg_pixel = 0x00004912;
        public static final int zm_msg_privacy_policy_41396 = 0x00004913;
        public static final int zm_msg_raised_hand = 0x00004914;
        public static final int zm_msg_register_phone_number_failed = 0x00004915;
        public static final int zm_msg_remove_buddy_confirm = 0x00004916;
        public static final int zm_msg_remove_favorite_confirm = 0x00004917;
        public static final int zm_msg_requesting_forgot_pwd = 0x00004918;
        public static final int zm_msg_requesting_setpwd = 0x00004919;
        public static final int zm_msg_resetpwd_email_sent = 0x0000491A;
        public static final int zm_msg_resetpwd_email_sent_title = 0x0000491B;
        public static final int zm_msg_resetpwd_failed = 0x0000491C;
        public static final int zm_msg_schedule_failed_normal_or_timeout = 0x0000491D;
        public static final int zm_msg_schedule_failed_unknown_error = 0x0000491E;
        public static final int zm_msg_scheduling = 0x0000491F;
        public static final int zm_msg_select_buddies_to_chat_instructions = 0x00004920;
        public static final int zm_msg_select_buddies_to_join_group_instructions = 0x00004921;
        public static final int zm_msg_select_people_to_add_to_contacts_instructions = 0x00004922;
        public static final int zm_msg_select_people_to_invite_to_meeting_instructions = 0x00004923;
        public static final int zm_msg_select_zoomrooms_to_invite_to_meeting_instructions = 0x00004924;
        public static final int zm_msg_send_active_email_failed = 0x00004925;
        public static final int zm_msg_send_verification_sms_confirm = 0x00004926;
        public static final int zm_msg_sending_activation_email = 0x00004927;
        public static final int zm_msg_sending_feedback = 0x00004928;
        public static final int zm_msg_sent_feedback_failed = 0x00004929;
        public static final int zm_msg_share_video_stopped_promt = 0x0000492A;
        public static final int zm_msg_share_web_url = 0x0000492B;
        public static final int zm_msg_sharing = 0x0000492C;
        public static final int zm_msg_sharing_s = 0x0000492D;
        public static final int zm_msg_signingup = 0x0000492E;
        public static final int zm_msg_signup_failed = 0x0000492F;
        public static final int zm_msg_signup_verified_on_other_device = 0x00004930;
        public static final int zm_msg_sip_in_progress_14480 = 0x00004931;
        public static final int zm_msg_sms_invitation_content = 0x00004932;
        public static final int zm_msg_sms_invite_in_meeting = 0x00004933;
        public static final int zm_msg_sms_invite_scheduled_meeting = 0x00004934;
        public static final int zm_msg_sms_phonenum = 0x00004935;
        public static final int zm_msg_sticker_too_large = 0x00004936;
        public static final int zm_msg_stop_video_to_save_bandwidth = 0x00004937;
        public static final int zm_msg_stop_video_to_save_bandwidth_title = 0x00004938;
        public static final int zm_msg_terms_of_services_41396 = 0x00004939;
        public static final int zm_msg_thanks_for_feedback = 0x0000493A;
        public static final int zm_msg_unable_access_camera = 0x0000493B;
        public static final int zm_msg_unable_access_mic = 0x0000493C;
        public static final int zm_msg_unable_access_storage = 0x0000493D;
        public static final int zm_msg_unknow_company_domain = 0x0000493E;
        public static final int zm_msg_unlink_account = 0x0000493F;
        public static final int zm_msg_unmuted_by_host_32960 = 0x00004940;
        public static final int zm_msg_unmuted_by_host_unmute_all_32960 = 0x00004941;
        public static final int zm_msg_unmuted_for_leadership_mode_stopped = 0x00004942;
        public static final int zm_msg_unmuted_for_sharing_audio_stopped = 0x00004943;
        public static final int zm_msg_unregister_phone_number_failed = 0x00004944;
        public static final int zm_msg_unsupport_message_13802 = 0x00004945;
        public static final int zm_msg_upgrade_free_meeting_45772 = 0x00004946;
        public static final int zm_msg_upgrade_free_meeting_failed_15609 = 0x00004947;
        public static final int zm_msg_upgrade_free_meeting_failed_title_15609 = 0x00004948;
        public static final int zm_msg_upgrade_free_meeting_success_15609 = 0x00004949;
        public static final int zm_msg_upgrade_free_meeting_title_45772 = 0x0000494A;
        public static final int zm_msg_user_joined = 0x0000494B;
        public static final int zm_msg_user_left = 0x0000494C;
        public static final int zm_msg_verification_sms_sent_to = 0x0000494D;
        public static final int zm_msg_verify_phone_number_failed = 0x0000494E;
        public static final int zm_msg_verifying_hostkey = 0x0000494F;
        public static final int zm_msg_verifying_meetingid = 0x00004950;
        public static final int zm_msg_video_calling = 0x00004951;
        public static final int zm_msg_video_cannot_start_video_for_host_has_stopped_it = 0x00004952;
        public static final int zm_msg_video_cohost_ask_to_start_video = 0x00004953;
        public static final int zm_msg_video_host_ask_to_start_video = 0x00004954;
        public static final int zm_msg_video_muted_by_cohost = 0x00004955;
        public static final int zm_msg_video_muted_by_host = 0x00004956;
        public static final int zm_msg_video_xxx_will_start_video_later = 0x00004957;
        public static final int zm_msg_voip_disconnected_for_echo_detected = 0x00004958;
        public static final int zm_msg_waiting = 0x00004959;
        public static final int zm_msg_waiting_edit_meeting = 0x0000495A;
        public static final int zm_msg_waiting_for_has_in_meeting = 0x0000495B;
        public static final int zm_msg_waiting_for_scheduler = 0x0000495C;
        public static final int zm_msg_waiting_meeting_nitification = 0x0000495D;
        public static final int zm_msg_waiting_search_domain_user = 0x0000495E;
        public static final int zm_msg_waiting_share = 0x0000495F;
        public static final int zm_msg_waiting_share_s = 0x00004960;
        public static final int zm_msg_waiting_webinear_start = 0x00004961;
        public static final int zm_msg_warn_muc_traffic_limit = 0x00004962;
        public static final int zm_msg_warning_disable_address_book_matching_content = 0x00004963;
        public static final int zm_msg_warning_disable_address_book_matching_title = 0x00004964;
        public static final int zm_msg_webhoot_new_notification = 0x00004965;
        public static final int zm_msg_webinar_need_register = 0x00004966;
        public static final int zm_msg_xmpp_disconnect = 0x00004967;
        public static final int zm_msg_xxx_did_not_answer = 0x00004968;
        public static final int zm_msg_xxx_is_speaking = 0x00004969;
        public static final int zm_msg_xxx_join_meeting_in_waiting_list = 0x0000496A;
        public static final int zm_msg_xxx_raised_hand = 0x0000496B;
        public static final int zm_msg_you_are_in_silent_mode = 0x0000496C;
        /**
         * The name prefix changes here from zm_msg_ to zm_notification_, but the numbering carries
         * on without a break: 0x496C + 1 = 0x496D. The prefix has no bearing on which value a name
         * receives.
         */
        public static final int zm_notification_channel_name = 0x0000496D;
        public static final int zm_permission_change_config_desc = 0x0000496E;
        public static final int zm_permission_change_config_label = 0x0000496F;
        public static final int zm_permission_group = 0x00004970;
        public static final int zm_permission_read_config_desc = 0x00004971;
        public static final int zm_permission_read_config_label = 0x00004972;
        public static final int zm_picker_all_image = 0x00004973;
        public static final int zm_picker_check_source = 0x00004974;
        public static final int zm_picker_done_with_count = 0x00004975;
        public static final int zm_picker_image_count = 0x00004976;
        public static final int zm_picker_image_index = 0x00004977;
        public static final int zm_picker_over_max_count_tips = 0x00004978;
        public static final int zm_picker_photos_title = 0x00004979;
        public static final int zm_picker_preview_with_count = 0x0000497A;
        public static final int zm_picker_select_photo = 0x0000497B;
        /**
         * The zm_polling_ entries continue the same run: 0x497B + 1 = 0x497C. Like the earlier
         * prefix changes, this one leaves no gap.
         */
        public static final int zm_polling_btn_next = 0x0000497C;
        public static final int zm_polling_btn_poll_later = 0x0000497D;
        public static final int zm_polling_btn_prev = 0x0000497E;
        public static final int zm_polling_btn_return_to_poll = 0x0000497F;
        public static final int zm_polling_btn_submit = 0x00004980;
        public static final int zm_polling_btn_view_poll_result = 0x00004981;
        public static final int zm_polling_msg_failed_to_fetch_poll = 0x00004982;
        public static final int zm_polling_msg_failed_to_submit_closed_18524 = 0x00004983;
        public static final int zm_polling_msg_failed_to_submit_poll = 0x00004984;
        public static final int zm_polling_msg_host_and_panelist_cannot_vote = 0x00004985;
        public static final int zm_polling_msg_vote_submited = 0x00004986;
        public static final int zm_polling_multiple_choice = 0x00004987;
        public static final int zm_qa_btn_answer_live_41047 = 0x00004988;
        public static final int zm_qa_btn_answer_this_live = 0x00004989;
        public static final int zm_qa_btn_ask = 0x0000498A;
        public static final int zm_qa_btn_ask_question_41047 = 0x0000498B;
        public static final int zm_qa_btn_comment_41047 = 0x0000498C;
        public static final int zm_qa_btn_dismiss_question_34305 = 0x0000498D;
        public static final int zm_qa_btn_type_answer_41047 = 0x0000498E;
        public static final int zm_qa_hint_answer_question_41047 = 0x0000498F;
        public static final int zm_qa_hint_ask_question_41047 = 0x00004990;
        public static final int zm_qa_msg_allow_anonymousely_question_41047 = 0x00004991;
        public static final int zm_qa_msg_allow_attendee_to_view_41047 = 0x00004992;
        public static final int zm_qa_msg_anonymous_attendee_asked_41047 = 0x00004993;
        public static final int zm_qa_msg_collapse_feedback_41047 = 0x00004994;
        public static final int zm_qa_msg_count_feedbacks_41047 = 0x00004995;
        public static final int zm_qa_msg_mark_live_answer_done_failed = 0x00004996;
        public static final int zm_qa_msg_no_answered_question = 0x00004997;
        public static final int zm_qa_msg_no_dismissed_question_34305 = 0x00004998;
        public static final int zm_qa_msg_no_open_question = 0x00004999;
        public static final int zm_qa_msg_no_question = 0x0000499A;
        public static final int zm_qa_msg_no_question_41047 = 0x0000499B;
        public static final int zm_qa_msg_no_question_title_41047 = 0x0000499C;
        public static final int zm_qa_msg_private_answer_41047 = 0x0000499D;
        public static final int zm_qa_msg_question_ansered_41047 = 0x0000499E;
        public static final int zm_qa_msg_send_anonymousely_41047 = 0x0000499F;
        public static final int zm_qa_msg_send_answer_failed = 0x000049A0;
        public static final int zm_qa_msg_send_privately_41047 = 0x000049A1;
        public static final int zm_qa_msg_send_question_failed = 0x000049A2;
        public static final int zm_qa_msg_start_live_answer_failed = 0x000049A3;
        public static final int zm_qa_msg_stream_conflict = 0x000049A4;
        public static final int zm_qa_msg_waiting_live_answer_41047 = 0x000049A5;
        public static final int zm_qa_tab_all_question_41047 = 0x000049A6;
        public static final int zm_qa_tab_answered = 0x000049A7;
        public static final int zm_qa_tab_dismissed_34305 = 0x000049A8;
        public static final int zm_qa_tab_my_question_41047 = 0x000049A9;
        public static final int zm_qa_tab_open = 0x000049AA;
        public static final int zm_qa_title_new_question = 0x000049AB;
        public static final int zm_qa_title_qa = 0x000049AC;
        public static final int zm_qa_you = 0x000049AD;
        /**
         * The zm_rc_ entries start at 0x49AE, exactly one past the last zm_qa_ value, 0x49AD.
         */
        public static final int zm_rc_alert_logout = 0x000049AE;
        public static final int zm_rc_alert_meetings_feature_is_not_enabled = 0x000049AF;
        public static final int zm_rc_hint_login_extension = 0x000049B0;
        public static final int zm_rc_hint_login_password = 0x000049B1;
        public static final int zm_rc_hint_login_phone_number = 0x000049B2;
        public static final int zm_rc_lbl_login_extension = 0x000049B3;
        public static final int zm_rc_mouse_icon = 0x000049B4;
        public static final int zm_rc_mouse_icon_description = 0x000049B5;
        public static final int zm_rc_one_finger_double_taps = 0x000049B6;
        public static final int zm_rc_one_finger_double_taps_description = 0x000049B7;
        public static final int zm_rc_one_finger_tap = 0x000049B8;
        public static final int zm_rc_one_finger_tap_description = 0x000049B9;
        public static final int zm_rc_one_long_tap = 0x000049BA;
        public static final int zm_rc_one_long_tap_description = 0x000049BB;
        public static final int zm_rc_tap_notice = 0x000049BC;
        public static final int zm_rc_two_fingers_pinch = 0x000049BD;
        public static final int zm_rc_two_fingers_pinch_description = 0x000049BE;
        public static final int zm_rc_two_fingers_scroll = 0x000049BF;
        public static final int zm_rc_two_fingers_scroll_description = 0x000049C0;
        public static final int zm_rc_using_fingers_for_remote_control = 0x000049C1;
        public static final int zm_record_btn_pause = 0x000049C2;
        public static final int zm_record_btn_resume = 0x000049C3;
        public static final int zm_record_btn_start_record = 0x000049C4;
        public static final int zm_record_btn_stop = 0x000049C5;
        public static final int zm_record_btn_stop_record = 0x000049C6;
        public static final int zm_record_msg_start_cmr_error_5537 = 0x000049C7;
        public static final int zm_record_msg_start_cmr_timeout = 0x000049C8;
        public static final int zm_record_status_paused = 0x000049C9;
        public static final int zm_record_status_preparing = 0x000049CA;
        public static final int zm_record_status_recording = 0x000049CB;
        public static final int zm_room_system_call_in_instruction = 0x000049CC;
        public static final int zm_room_system_enter_pairing_code_instruction = 0x000049CD;
        public static final int zm_room_system_h323 = 0x000049CE;
        public static final int zm_room_system_h323_input_instruction = 0x000049CF;
        public static final int zm_room_system_msg_pairing_code_hint = 0x000049D0;
        public static final int zm_room_system_notify_call_out_failed = 0x000049D1;
        public static final int zm_room_system_notify_calling = 0x000049D2;
        public static final int zm_room_system_notify_invite_failed = 0x000049D3;
        public static final int zm_room_system_notify_inviting = 0x000049D4;
        public static final int zm_room_system_sip = 0x000049D5;
        public static final int zm_room_system_sip_input_instruction = 0x000049D6;
        public static final int zm_room_system_title_call_in = 0x000049D7;
        public static final int zm_room_system_title_call_out = 0x000049D8;
        public static final int zm_room_system_type_instruction = 0x000049D9;
        public static final int zm_security_certificate_question_42900 = 0x000049DA;
        public static final int zm_security_certificate_question_detail_42900 = 0x000049DB;
        /**
         * This is the last value in the run, 0x49DC (18908 in decimal). The run therefore holds
         * 18908 - 18557 + 1 = 352 identifiers, one for each field from the first line to this one.
         */
        public static final int zm_security_certificate_title_42900 = 0x000049DC;
    }
}
