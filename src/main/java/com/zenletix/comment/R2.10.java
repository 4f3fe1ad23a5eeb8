package com.zenletix.comment;

/**
 * Resource-id holder.
 */
public final class R2 {

	/**
	 * Every string id in this file is a static final int initialised with a literal, so each one
	 * is a compile-time constant. The Java compiler copies the number straight into any class that
	 * reads it. If a value here changes, every class that uses it must be recompiled, or that
	 * class keeps the old number. Because the fields are constants, they can also be used as
	 * switch case labels and as annotation arguments.
	 */
	public static final class string {
		/**
		 * The ids form one unbroken run. Each field is exactly one more than the field above it,
		 * starting here at 0x413b and ending at 0x42c5 on the last field. That span holds 0x42c5 -
		 * 0x413b + 1 = 0x18b = 395 values, which matches the 395 fields declared. If a field is
		 * added or removed without renumbering the rest, the run gets a gap or two names share a
		 * number.
		 */
		public static final int study_load_more_bottom=0x413b;
		public static final int study_nocomplete=0x413c;
		public static final int study_track_alltypes=0x413d;
		public static final int study_track_filter=0x413e;
		public static final int study_track_knowledges=0x413f;
		public static final int study_track_live=0x4140;
		public static final int study_track_liveroom=0x4141;
		public static final int studyplan_archivedtasks=0x4142;
		public static final int studyplan_assignedby=0x4143;
		public static final int studyplan_closetofirst=0x4144;
		public static final int studyplan_completionresults=0x4145;
		public static final int studyplan_disablepoints=0x4146;
		public static final int studyplan_examimmediately=0x4147;
		public static final int studyplan_examnum=0x4148;
		public static final int studyplan_gainedcredits=0x4149;
		public static final int studyplan_invincible=0x414a;
		public static final int studyplan_knowledge=0x414b;
		public static final int studyplan_myturn=0x414c;
		public static final int studyplan_no_studyed_task=0x414d;
		public static final int studyplan_noarchivedtask=0x414e;
		public static final int studyplan_notask=0x414f;
		public static final int studyplan_ongoingtask=0x4150;
		public static final int studyplan_period=0x4151;
		public static final int studyplan_progressranking=0x4152;
		public static final int studyplan_rankingandroid=0x4153;
		public static final int studyplan_sharerank=0x4154;
		public static final int studyplan_taskarchivegetcertificate=0x4155;
		public static final int studyplan_taskcallback=0x4156;
		public static final int studyplan_taskcertificateexpired=0x4157;
		public static final int studyplan_taskcertificaterevoked=0x4158;
		public static final int studyplan_taskcompletedtip_android=0x4159;
		public static final int studyplan_taskendtime_andoid=0x415a;
		public static final int studyplan_taskexampassed=0x415b;
		public static final int studyplan_taskexamscore=0x415c;
		public static final int studyplan_taskintroduction=0x415d;
		public static final int studyplan_taskmodifying=0x415e;
		public static final int studyplan_tasktoexpiretoday=0x415f;
		public static final int studyplan_taskupdate=0x4160;
		public static final int studyplan_total=0x4161;
		public static final int studyplan_viewcertificate=0x4162;
		public static final int sty_lbl_myrankpoint=0x4163;
		public static final int sty_lbl_today=0x4164;
		public static final int sty_lbl_upgrade=0x4165;
		public static final int submit_live_lib_yxtsdk=0x4166;
		public static final int submit_next_tips=0x4167;
		public static final int support_tip_live_lib_yxtsdk=0x4168;
		public static final int sure_delete_xk=0x4169;
		public static final int sure_live_lib_yxtsdk=0x416a;
		public static final int sys_btn_assignnow=0x416b;
		public static final int sys_btn_installnow=0x416c;
		public static final int sys_btn_joinnow=0x416d;
		public static final int sys_btn_seewho=0x416e;
		public static final int sys_btn_shareitnow=0x416f;
		public static final int sys_btn_urgednow=0x4170;
		public static final int sys_lbl_everythingok=0x4171;
		public static final int sys_lbl_float1=0x4172;
		public static final int sys_lbl_importanttodo=0x4173;
		public static final int sys_lbl_installmobilevideo=0x4174;
		public static final int sys_lbl_jointeamshare=0x4175;
		public static final int sys_lbl_matterattend=0x4176;
		public static final int sys_lbl_shareknowledgenow=0x4177;
		public static final int sys_lbl_uploadownpic=0x4178;
		public static final int sys_msg_noreceivemsg=0x4179;
		/**
		 * This name is used as it stands. It still sorts correctly before tag_class_xk because the
		 * underscore, 0x5F, has a lower character code than the letter a, 0x61.
		 */
		public static final int t_d_a_t=0x417a;
		/**
		 * In the sort order the underscore comes before every lowercase letter. That is why
		 * t_d_a_t is 0x417a and tag_class_xk is 0x417b.
		 */
		public static final int tag_class_xk=0x417b;
		public static final int take_picture=0x417c;
		public static final int target_name=0x417d;
		public static final int task_share_tipcompletepeople=0x417e;
		public static final int tencent=0x417f;
		public static final int text_day_ago=0x4180;
		public static final int text_hour_ago=0x4181;
		public static final int text_just=0x4182;
		public static final int text_length_xk=0x4183;
		public static final int text_minute_ago=0x4184;
		public static final int text_month_ago=0x4185;
		public static final int text_seconds_ago=0x4186;
		public static final int text_title_toolbar=0x4187;
		public static final int text_year_ago=0x4188;
		public static final int third_app_dl_cancel_download_prompt_ex=0x4189;
		public static final int third_app_dl_install_failed=0x418a;
		public static final int third_app_dl_sure_cancel_download=0x418b;
		public static final int time_live_pull_yxtsdk=0x418c;
		public static final int title_not_null_xk=0x418d;
		public static final int title_poi=0x418e;
		/**
		 * toolong sits before the tools_ block because at the fifth character 'o' sorts before
		 * 's'. tooshort comes after the whole tools_ block for the same reason, since 'h' sorts
		 * after 'l'.
		 */
		public static final int toolong=0x418f;
		public static final int tools_photo_crop_btn_original=0x4190;
		public static final int tools_photo_crop_btn_undo=0x4191;
		public static final int tools_photo_msg_disabled_save=0x4192;
		public static final int tools_photo_msg_disabled_videos=0x4193;
		public static final int tools_photo_msg_needs_downloaded=0x4194;
		public static final int tools_photo_msg_nochecked_picture=0x4195;
		public static final int tools_photo_msg_save_failed=0x4196;
		public static final int tools_photo_msg_save_number=0x4197;
		public static final int tools_photo_msg_save_picture=0x4198;
		public static final int tools_photo_msg_save_success=0x4199;
		public static final int tools_photo_msg_sendto=0x419a;
		public static final int tools_record_label_holdandsay=0x419b;
		public static final int tools_record_label_removefinger=0x419c;
		public static final int tools_record_label_slideup=0x419d;
		public static final int tools_refresh_label_end=0x419e;
		public static final int tools_refresh_label_failed=0x419f;
		public static final int tools_scan_label_automa=0x41a0;
		public static final int tools_ui_blank_msg_date=0x41a1;
		public static final int tools_ui_blank_msg_exam=0x41a2;
		public static final int tools_ui_blank_msg_file=0x41a3;
		public static final int tools_ui_blank_msg_mix=0x41a4;
		public static final int tools_ui_blank_msg_online=0x41a5;
		public static final int tools_ui_blank_msg_train=0x41a6;
		public static final int tools_ui_label_receive=0x41a7;
		public static final int tools_ui_label_signbean=0x41a8;
		public static final int tools_ui_label_signinsuccess=0x41a9;
		public static final int tools_ui_label_upgrade=0x41aa;
		public static final int tools_ui_message_reply=0x41ab;
		public static final int tools_ui_msg_transcoding=0x41ac;
		public static final int tools_ui_msg_transcoding_failed=0x41ad;
		public static final int tools_ui_tip_enterkeywords=0x41ae;
		public static final int tools_ui_tip_search_knowledge=0x41af;
		/**
		 * tooshort follows the last tools_ entry, 0x41af, and takes the next number, 0x41b0. The
		 * gap between toolong and tooshort is filled entirely by the tools_ block.
		 */
		public static final int tooshort=0x41b0;
		public static final int turn_on_music_xk=0x41b1;
		public static final int ucrop_error_input_data_is_absent=0x41b2;
		public static final int ucrop_label_edit_photo=0x41b3;
		public static final int ucrop_label_original=0x41b4;
		public static final int ucrop_menu_crop=0x41b5;
		public static final int ucrop_mutate_exception_hint=0x41b6;
		public static final int umeng_example_home_btn_plus=0x41b7;
		public static final int umeng_socialize_back=0x41b8;
		public static final int umeng_socialize_cancel_btn_str=0x41b9;
		public static final int umeng_socialize_comment=0x41ba;
		public static final int umeng_socialize_comment_detail=0x41bb;
		public static final int umeng_socialize_content_hint=0x41bc;
		public static final int umeng_socialize_friends=0x41bd;
		public static final int umeng_socialize_img_des=0x41be;
		public static final int umeng_socialize_login=0x41bf;
		public static final int umeng_socialize_login_qq=0x41c0;
		public static final int umeng_socialize_mail=0x41c1;
		public static final int umeng_socialize_msg_hor=0x41c2;
		public static final int umeng_socialize_msg_min=0x41c3;
		public static final int umeng_socialize_msg_sec=0x41c4;
		/**
		 * This name has a capital letter, but it is still ordered by character code like the rest.
		 * The mixed case does not change where it sits, because the names are already different at
		 * "near" versus "network".
		 */
		public static final int umeng_socialize_near_At=0x41c5;
		public static final int umeng_socialize_network_break_alert=0x41c6;
		public static final int umeng_socialize_send=0x41c7;
		public static final int umeng_socialize_send_btn_str=0x41c8;
		public static final int umeng_socialize_share=0x41c9;
		public static final int umeng_socialize_share_content=0x41ca;
		public static final int umeng_socialize_sina=0x41cb;
		public static final int umeng_socialize_sms=0x41cc;
		public static final int umeng_socialize_text_add_custom_platform=0x41cd;
		public static final int umeng_socialize_text_alipay_key=0x41ce;
		public static final int umeng_socialize_text_authorize=0x41cf;
		public static final int umeng_socialize_text_choose_account=0x41d0;
		public static final int umeng_socialize_text_comment_hint=0x41d1;
		public static final int umeng_socialize_text_douban_key=0x41d2;
		public static final int umeng_socialize_text_evernote_key=0x41d3;
		public static final int umeng_socialize_text_facebook_key=0x41d4;
		public static final int umeng_socialize_text_flickr_key=0x41d5;
		public static final int umeng_socialize_text_foursquare_key=0x41d6;
		public static final int umeng_socialize_text_friend_list=0x41d7;
		public static final int umeng_socialize_text_googleplus_key=0x41d8;
		public static final int umeng_socialize_text_instagram_key=0x41d9;
		public static final int umeng_socialize_text_kakao_key=0x41da;
		public static final int umeng_socialize_text_laiwangdynamic_key=0x41db;
		public static final int umeng_socialize_text_line_key=0x41dc;
		public static final int umeng_socialize_text_linkedin_key=0x41dd;
		public static final int umeng_socialize_text_loading_message=0x41de;
		public static final int umeng_socialize_text_login_fail=0x41df;
		public static final int umeng_socialize_text_more_key=0x41e0;
		public static final int umeng_socialize_text_pinterest_key=0x41e1;
		public static final int umeng_socialize_text_pocket_key=0x41e2;
		public static final int umeng_socialize_text_qq_key=0x41e3;
		public static final int umeng_socialize_text_qq_zone_key=0x41e4;
		public static final int umeng_socialize_text_renren_key=0x41e5;
		public static final int umeng_socialize_text_sina_key=0x41e6;
		public static final int umeng_socialize_text_tencent_key=0x41e7;
		public static final int umeng_socialize_text_tencent_no_connection=0x41e8;
		public static final int umeng_socialize_text_tencent_no_install=0x41e9;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x41ea;
		public static final int umeng_socialize_text_tencent_version_no_match=0x41eb;
		public static final int umeng_socialize_text_tumblr_key=0x41ec;
		public static final int umeng_socialize_text_twitter_key=0x41ed;
		public static final int umeng_socialize_text_ucenter=0x41ee;
		public static final int umeng_socialize_text_unauthorize=0x41ef;
		public static final int umeng_socialize_text_visitor=0x41f0;
		public static final int umeng_socialize_text_waitting=0x41f1;
		public static final int umeng_socialize_text_waitting_message=0x41f2;
		public static final int umeng_socialize_text_waitting_qq=0x41f3;
		public static final int umeng_socialize_text_waitting_qzone=0x41f4;
		public static final int umeng_socialize_text_waitting_redirect=0x41f5;
		public static final int umeng_socialize_text_waitting_share=0x41f6;
		public static final int umeng_socialize_text_waitting_weixin=0x41f7;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x41f8;
		public static final int umeng_socialize_text_waitting_yixin=0x41f9;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x41fa;
		public static final int umeng_socialize_text_weixin_circle_key=0x41fb;
		public static final int umeng_socialize_text_weixin_fav_key=0x41fc;
		public static final int umeng_socialize_text_weixin_key=0x41fd;
		/**
		 * The order here depends on the characters, not on what the names mean. wenxin_fav comes
		 * after weixin_key because 'n' sorts after 'i' at the third letter. A new entry with a
		 * similar name must be placed by the same character-by-character comparison.
		 */
		public static final int umeng_socialize_text_wenxin_fav=0x41fe;
		public static final int umeng_socialize_text_whatsapp_key=0x41ff;
		public static final int umeng_socialize_text_ydnote_key=0x4200;
		public static final int umeng_socialize_text_yixin_key=0x4201;
		public static final int umeng_socialize_text_yixincircle_key=0x4202;
		public static final int umeng_socialize_tip_blacklist=0x4203;
		public static final int umeng_socialize_tip_loginfailed=0x4204;
		public static final int umeng_socialize_ucenter_login_title_guide=0x4205;
		public static final int umeng_socialize_ucenter_login_title_platform=0x4206;
		public static final int unknown_message_live_chat_yxtsdk=0x4207;
		public static final int update_black_list=0x4208;
		public static final int update_black_list_failed=0x4209;
		public static final int update_contact_list=0x420a;
		public static final int update_contact_list_failed=0x420b;
		public static final int update_groups=0x420c;
		public static final int update_groups_failed=0x420d;
		public static final int upgrade_failed=0x420e;
		public static final int upgrade_rightnow=0x420f;
		public static final int upload_damaged=0x4210;
		public static final int upload_exceed=0x4211;
		public static final int upload_file=0x4212;
		public static final int upload_file_fail=0x4213;
		public static final int upload_file_success=0x4214;
		public static final int upload_mostvideo=0x4215;
		public static final int upload_patient=0x4216;
		public static final int upload_uploading=0x4217;
		public static final int upsdk_app_dl_installing=0x4218;
		public static final int upsdk_app_download_info_new=0x4219;
		public static final int upsdk_app_size=0x421a;
		public static final int upsdk_app_version=0x421b;
		public static final int upsdk_cancel=0x421c;
		public static final int upsdk_checking_update_prompt=0x421d;
		public static final int upsdk_choice_update=0x421e;
		public static final int upsdk_detail=0x421f;
		public static final int upsdk_install=0x4220;
		public static final int upsdk_ota_app_name=0x4221;
		public static final int upsdk_ota_cancel=0x4222;
		public static final int upsdk_ota_force_cancel_new=0x4223;
		public static final int upsdk_ota_notify_updatebtn=0x4224;
		public static final int upsdk_ota_title=0x4225;
		public static final int upsdk_update_check_no_new_version=0x4226;
		public static final int upsdk_updating=0x4227;
		/**
		 * use comes before all the user_ names because a shorter name that is a prefix of a longer
		 * one sorts first. So use is 0x4228 and user_account_xk is 0x4229.
		 */
		public static final int use=0x4228;
		public static final int user_account_xk=0x4229;
		public static final int user_avatar_xk=0x422a;
		public static final int user_infomation_xk=0x422b;
		public static final int user_modify_pass_xk=0x422c;
		public static final int user_nickname_xk=0x422d;
		public static final int user_protocol_live_pull_yxtsdk=0x422e;
		public static final int user_regist_xk=0x422f;
		public static final int user_sign_xk=0x4230;
		public static final int user_xk=0x4231;
		public static final int version_live_pull_yxtsdk=0x4232;
		public static final int video_crop_xk=0x4233;
		public static final int video_edit_xk=0x4234;
		public static final int video_length_limit=0x4235;
		public static final int video_must_shot=0x4236;
		public static final int video_next_xk=0x4237;
		public static final int video_range_title_1=0x4238;
		public static final int video_range_title_2=0x4239;
		public static final int voice_edit_show_xk=0x423a;
		public static final int voice_keep_on_xk=0x423b;
		public static final int voice_listen_xk=0x423c;
		public static final int voice_re_recoed_xk=0x423d;
		public static final int voice_record_cancel_xk=0x423e;
		public static final int voice_record_xk=0x423f;
		public static final int voice_recording_xk=0x4240;
		public static final int voice_show_xk=0x4241;
		public static final int voice_stop_xk=0x4242;
		public static final int voice_time_less_xk=0x4243;
		public static final int voice_time_up_xk=0x4244;
		public static final int want_to_cancle=0x4245;
		public static final int wechat_live_lib_yxtsdk=0x4246;
		public static final int weike_aftersharenotdelete=0x4247;
		public static final int weike_alreadyexistindirectory=0x4248;
		public static final int weike_center=0x4249;
		public static final int weike_community_select_lab_model_one=0x424a;
		public static final int weike_community_select_lab_select_model=0x424b;
		public static final int weike_community_select_lab_share_other=0x424c;
		public static final int weike_expandmenu_item_lab_image_text=0x424d;
		public static final int weike_expandmenu_item_lab_micro_video=0x424e;
		public static final int weike_expandmenu_item_lab_mine=0x424f;
		public static final int weike_expandmenu_item_lab_picture_dubbing=0x4250;
		public static final int weike_expandmenu_item_lab_voice_broadcast=0x4251;
		public static final int weike_invisibletouser=0x4252;
		/**
		 * In names with mixed case, uppercase letters have lower character codes than lowercase
		 * ones. Here tf_choseTime sorts before tip_chosetime because the names already differ at
		 * 'f' versus 'i', so the case does not matter at this point.
		 */
		public static final int weike_knowledbase_creatknowledge_tf_choseTime=0x4253;
		public static final int weike_knowledbase_creatknowledge_tip_chosetime=0x4254;
		public static final int weike_knowledbase_workshare_lab_knowledgelist=0x4255;
		public static final int weike_knowledbase_workshare_lab_other=0x4256;
		public static final int weike_knowledbase_workshare_lab_share_knowledge=0x4257;
		/**
		 * sharechoseKnowldge is 0x4258 and sharechoseTime is 0x4259 because 'K' sorts before 'T'.
		 * Lowercasing either name when adding a neighbour could move it past entries that begin
		 * with lowercase letters.
		 */
		public static final int weike_knowledbase_workshare_lab_sharechoseKnowldge=0x4258;
		public static final int weike_knowledbase_workshare_lab_sharechoseTime=0x4259;
		public static final int weike_knowledbase_workshare_title_choseKnowldge=0x425a;
		public static final int weike_list_segment_tit_hot=0x425b;
		public static final int weike_list_segment_tit_new=0x425c;
		public static final int weike_list_segment_tit_recommend=0x425d;
		public static final int weike_list_segment_tit_weikecenter=0x425e;
		public static final int weike_my_workshare_lab_knowledgelist=0x425f;
		public static final int weike_my_workshare_title_community=0x4260;
		public static final int weike_nosubdirectories=0x4261;
		public static final int weike_notallowedshare=0x4262;
		public static final int weike_search_lab_cleansearchhistory=0x4263;
		public static final int weike_search_lab_input_searchkey=0x4264;
		public static final int weike_search_lab_searchnodata=0x4265;
		public static final int weike_search_lab_searchnohistory=0x4266;
		public static final int weike_selectknowledgedirectory=0x4267;
		public static final int weike_slogan1=0x4268;
		public static final int weike_slogan2=0x4269;
		public static final int weike_unpublishedunshareable=0x426a;
		public static final int weike_visible=0x426b;
		public static final int weike_visibletouser=0x426c;
		public static final int welcome_tip_prefix_live_pull_yxtsdk=0x426d;
		public static final int welcome_tip_suffix_live_pull_yxtsdk=0x426e;
		public static final int who_can_see_xk=0x426f;
		public static final int work_cancel_xk=0x4270;
		public static final int work_edit_xk=0x4271;
		public static final int work_sure_xk=0x4272;
		public static final int work_xk=0x4273;
		public static final int works_xk=0x4274;
		public static final int wx_login_errcode_live_pull_yxtsdk=0x4275;
		public static final int wx_uninstalled_live_pull_yxtsdk=0x4276;
		public static final int xk_bgmusic_edit_lab_choosesong=0x4277;
		public static final int xk_bgmusic_edit_lab_enable=0x4278;
		public static final int xk_bgmusic_edit_lab_select=0x4279;
		public static final int xk_bgmusic_edit_lab_volume=0x427a;
		public static final int xk_changecover_main_title=0x427b;
		public static final int xk_changecover_msg_selectpicture=0x427c;
		public static final int xk_common_appupdate=0x427d;
		public static final int xk_common_appupdate_cancel=0x427e;
		public static final int xk_common_appupdate_update=0x427f;
		public static final int xk_content_edit_lab_5000words=0x4280;
		public static final int xk_content_edit_lab_edittext=0x4281;
		public static final int xk_create_show=0x4282;
		public static final int xk_create_show_sure=0x4283;
		public static final int xk_edit_alerttitle=0x4284;
		public static final int xk_edit_btn_add_text=0x4285;
		public static final int xk_edit_btn_videoclip=0x4286;
		public static final int xk_edit_giveupedit=0x4287;
		public static final int xk_edit_mag_merging=0x4288;
		public static final int xk_edit_mag_stitching_videos=0x4289;
		public static final int xk_edit_mag_video_tooshort=0x428a;
		public static final int xk_edit_msg_video_uploading=0x428b;
		public static final int xk_edit_publishworkalert=0x428c;
		public static final int xk_edit_video_cannotdecoded=0x428d;
		public static final int xk_edit_video_failureParsingVideo=0x428e;
		/**
		 * fileSize_800M follows failureParsingVideo because 'a' sorts before 'i' at the second
		 * letter. The digits and capitals inside the names do not affect this comparison.
		 */
		public static final int xk_edit_video_fileSize_800M=0x428f;
		public static final int xk_edit_video_not_path=0x4290;
		public static final int xk_edit_video_qualitytoohigh=0x4291;
		public static final int xk_edit_video_unsupportslow=0x4292;
		public static final int xk_edit_video_uploadingnow=0x4293;
		/**
		 * videoTime_5M comes before videoTime_less_5s because the digit '5' has a lower character
		 * code than the letter 'l'. That puts these two at 0x4294 and 0x4295.
		 */
		public static final int xk_edit_video_videoTime_5M=0x4294;
		public static final int xk_edit_video_videoTime_less_5s=0x4295;
		public static final int xk_myxk_main_title=0x4296;
		public static final int xk_myxk_menu_action=0x4297;
		public static final int xk_myxk_msg_sharerequest_fail=0x4298;
		public static final int xk_myxk_msg_whether_delete=0x4299;
		public static final int xk_normal_edit_lab_50words=0x429a;
		public static final int xk_normal_edit_lab_contentnotexceed50words=0x429b;
		public static final int xk_picturecircle_edit_lab_coursewarecreationfailed=0x429c;
		public static final int xk_picturecircle_edit_lab_coveruploadingfailed=0x429d;
		public static final int xk_picturecircle_edit_lab_networkanomaly=0x429e;
		public static final int xk_picturecircle_edit_lab_networkconnectionfailed=0x429f;
		public static final int xk_picturecircle_edit_lab_next=0x42a0;
		public static final int xk_picturecircle_edit_lab_noconnectivity=0x42a1;
		public static final int xk_picturecircle_edit_lab_pleaseaddanitempriortoproceed=0x42a2;
		public static final int xk_picturecircle_edit_lab_selectawaytoreturn=0x42a3;
		public static final int xk_picturecircle_edit_lab_setbgm=0x42a4;
		public static final int xk_picturecircle_edit_lab_sort=0x42a5;
		public static final int xk_picturecircle_edit_lab_taptoaddtext=0x42a6;
		public static final int xk_picturecircle_edit_lab_taptosettitle=0x42a7;
		public static final int xk_picturecircle_edit_lab_titlecannotbevoid=0x42a8;
		public static final int xk_picturecircle_edit_lab_videouploadingfailed=0x42a9;
		public static final int xk_picturerecord_edit_lab_clearandrecordagain=0x42aa;
		public static final int xk_picturerecord_edit_lab_editaudio=0x42ab;
		public static final int xk_picturerecord_edit_lab_next=0x42ac;
		public static final int xk_picturerecord_edit_lab_previous=0x42ad;
		public static final int xk_picturerecord_edit_lab_supported=0x42ae;
		public static final int xk_picturevoice_edit_lab_dubbing=0x42af;
		public static final int xk_publish_seeting_lab_all=0x42b0;
		public static final int xk_publish_seeting_lab_allowshare=0x42b1;
		public static final int xk_publish_seeting_lab_cansee=0x42b2;
		public static final int xk_publish_seeting_lab_category=0x42b3;
		public static final int xk_publish_seeting_lab_justme=0x42b4;
		public static final int xk_publish_seeting_lab_private=0x42b5;
		public static final int xk_publish_seeting_lab_uploading=0x42b6;
		public static final int xk_questiontips=0x42b7;
		public static final int xk_repostarticle_main_title=0x42b8;
		public static final int xk_repostarticle_msg_copyright_hint=0x42b9;
		public static final int xk_reprinted_edit_lab_analysisfailed=0x42ba;
		public static final int xk_reprinted_edit_lab_cannotopen=0x42bb;
		public static final int xk_reprinted_edit_lab_contentaccessfailed=0x42bc;
		public static final int xk_reprinted_edit_lab_copyurl=0x42bd;
		public static final int xk_reprinted_edit_lab_duration=0x42be;
		public static final int xk_reprinted_edit_lab_error_004=0x42bf;
		public static final int xk_reprinted_edit_lab_error_005=0x42c0;
		public static final int xk_reprinted_edit_lab_error_006=0x42c1;
		public static final int xk_reprinted_edit_lab_error_007=0x42c2;
		public static final int xk_reprinted_edit_lab_help=0x42c3;
		public static final int xk_reprinted_edit_lab_later=0x42c4;
		/**
		 * This is the highest id in the class, 0x42c5. Any entry whose name sorts after this one
		 * takes 0x42c6, and no existing value has to shift.
		 */
		public static final int xk_reprinted_edit_lab_notlegal=0x42c5;
	}
}
