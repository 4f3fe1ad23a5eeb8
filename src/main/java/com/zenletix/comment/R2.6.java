package com.zenletix.comment;

/**
 * Holds only int constants, grouped by kind in nested classes. Every field is static final and set
 * from an int literal, so each is a compile-time constant. javac copies the number into any class
 * that reads it, and a changed value reaches that class only once it is recompiled too. Being
 * constant expressions, these fields can also serve as switch case labels and annotation element
 * values. Values are unique across the whole class: strings run 13618 to 14006 and styles 20003 to
 * 20026, so the ranges never overlap and each value leads back to one name.
 */
public final class R2 {

    /**
     * Declaration order here differs from numeric order. The numbers still follow the code-point
     * order of the names, from ucrop_WrapperRotateButton at 20003 up to zoom_transparent_activity
     * at 20026. In that order uppercase letters sort before '_', and '_' sorts before lowercase
     * letters.
     */
    public static final class style {
        /**
         * The five yxt_ucrop_ entries are consecutive, 20021 to 20025. They come after
         * yxt_LoadingLayout_Style (20020) because 'L' sorts before 'u'.
         */
        public static final int yxt_ucrop_ImageViewWidgetIcon = 20021;
        public static final int yxt_ucrop_TextViewCropAspectRatio = 20022;
        public static final int yxt_ucrop_TextViewWidgetText = 20023;
        public static final int yxt_ucrop_WrapperIconState = 20024;
        public static final int yxt_ucrop_WrapperRotateButton = 20025;
        /**
         * yxt_LoadingLayout (20019) precedes yxt_LoadingLayout_Style (20020) because a name that
         * is a prefix of another sorts first.
         */
        public static final int yxt_LoadingLayout = 20019;
        public static final int yxt_LoadingLayout_Style = 20020;

        /**
         * This shares its suffix with yxt_ucrop_WrapperRotateButton (20025), but it is a separate
         * constant with its own value, 20003. The two are not interchangeable.
         */
        public static final int ucrop_WrapperRotateButton = 20003;

        /**
         * This is the highest value in the class, 20026, since 'z' sorts after every other leading
         * letter used here.
         */
        public static final int zoom_transparent_activity = 20026;

        /**
         * Its value, 20018, puts it before every yxt_ name, because at the fourth character 'M'
         * (77) sorts below '_' (95).
         */
        public static final int yxtMapsdkThem = 20018;

        /**
         * The umeng_socialize_ entries take 20005 to 20015 with no gaps, even though they are
         * declared out of order. For example, action_bar_item_im is 20005, action_bar_item_tv is
         * 20006 and action_bar_itemlayout is 20007, because '_' sorts before 'l'.
         */
        public static final int umeng_socialize_shareboard_animation = 20015;
        /**
         * ucrop_alert_dialog (20004) follows ucrop_WrapperRotateButton (20003) because 'W' sorts
         * before 'a'.
         */
        public static final int ucrop_alert_dialog = 20004;
        public static final int view_style = 20017;

        /**
         * upsdkDlDialog (20016) and view_style (20017) fall between the umeng_ block and
         * yxtMapsdkThem, because "um" < "up" < "v" < "y".
         */
        public static final int upsdkDlDialog = 20016;

        public static final int umeng_socialize_dialog_animations = 20009;

        public static final int umeng_socialize_list_item = 20012;

        /**
         * dialog_anim_fade (20008) precedes dialog_animations (20009). After the shared
         * "dialog_anim", '_' (95) is lower than 'a' (97).
         */
        public static final int umeng_socialize_dialog_anim_fade = 20008;

        public static final int umeng_socialize_divider = 20010;

        public static final int umeng_socialize_popup_dialog_anim = 20014;

        /**
         * popup_dialog (20013) comes before popup_dialog_anim (20014), again because a prefix
         * sorts first.
         */
        public static final int umeng_socialize_popup_dialog = 20013;

        public static final int umeng_socialize_edit_padding = 20011;

        public static final int umeng_socialize_action_bar_itemlayout = 20007;

        public static final int umeng_socialize_action_bar_item_im = 20005;

        public static final int umeng_socialize_action_bar_item_tv = 20006;
    }

    /**
     * Values here are dense: 389 names take every number from 13618 to 14006, assigned in the
     * code-point order of the names. Keeping that order when adding a name means shifting every
     * later entry's value by one. Each class that reads a shifted constant must then be
     * recompiled, since the old number was copied into it.
     */
    public static final class string{
        /**
         * Names starting with an uppercase letter come first, 13618 to 13621, because uppercase
         * letters sort below lowercase ones.
         */
        public static final int IM_EC_CLIENT_LOAD_SKIN_PROP_ERROR = 13618;
        public static final int IM_EC_CLIENT_NET_WORK_ERROR = 13619;
        public static final int IM_TIP_CHAT_TIME_STILL = 13620;
        public static final int Sync_Groups_From_Server = 13621;
        /**
         * abc_action_bar_home_description (13622) precedes its _format variant (13623), since a
         * name that is a prefix of another gets the lower value.
         */
        public static final int abc_action_bar_home_description = 13622;
        public static final int abc_action_bar_home_description_format = 13623;
        public static final int abc_action_bar_home_subtitle_description_format = 13624;
        public static final int abc_action_bar_up_description = 13625;
        public static final int abc_action_menu_overflow_description = 13626;
        public static final int abc_action_mode_done = 13627;
        public static final int abc_activity_chooser_view_see_all = 13628;
        public static final int abc_activitychooserview_choose_application = 13629;
        public static final int abc_capital_off = 13630;
        public static final int abc_capital_on = 13631;
        public static final int abc_font_family_body_1_material = 13632;
        public static final int abc_font_family_body_2_material = 13633;
        public static final int abc_font_family_button_material = 13634;
        public static final int abc_font_family_caption_material = 13635;
        public static final int abc_font_family_display_1_material = 13636;
        public static final int abc_font_family_display_2_material = 13637;
        public static final int abc_font_family_display_3_material = 13638;
        public static final int abc_font_family_display_4_material = 13639;
        public static final int abc_font_family_headline_material = 13640;
        public static final int abc_font_family_menu_material = 13641;
        public static final int abc_font_family_subhead_material = 13642;
        public static final int abc_font_family_title_material = 13643;
        public static final int abc_menu_alt_shortcut_label = 13644;
        public static final int abc_menu_ctrl_shortcut_label = 13645;
        public static final int abc_menu_delete_shortcut_label = 13646;
        public static final int abc_menu_enter_shortcut_label = 13647;
        public static final int abc_menu_function_shortcut_label = 13648;
        public static final int abc_menu_meta_shortcut_label = 13649;
        public static final int abc_menu_shift_shortcut_label = 13650;
        public static final int abc_menu_space_shortcut_label = 13651;
        public static final int abc_menu_sym_shortcut_label = 13652;
        public static final int abc_prepend_shortcut_label = 13653;
        public static final int abc_search_hint = 13654;
        public static final int abc_searchview_description_clear = 13655;
        public static final int abc_searchview_description_query = 13656;
        public static final int abc_searchview_description_search = 13657;
        public static final int abc_searchview_description_submit = 13658;
        public static final int abc_searchview_description_voice = 13659;
        public static final int abc_shareactionprovider_share_with = 13660;
        public static final int abc_shareactionprovider_share_with_application = 13661;
        public static final int abc_toolbar_collapse_description = 13662;
        public static final int about_xk = 13663;
        public static final int account_agreement = 13664;
        public static final int account_agreement_btn = 13665;
        public static final int account_bind_mail_tip = 13666;
        public static final int account_bind_phone = 13667;
        public static final int account_bind_phone_tip = 13668;
        public static final int account_cancellogin = 13669;
        public static final int account_codeexpired = 13670;
        public static final int account_domaintip = 13671;
        public static final int account_email_bound = 13672;
        public static final int account_email_code = 13673;
        public static final int account_forced_pwd_tip = 13674;
        public static final int account_forget_password = 13675;
        public static final int account_forget_pwd = 13676;
        public static final int account_get_dynamic = 13677;
        public static final int account_get_dynamic_again = 13678;
        public static final int account_input_account = 13679;
        public static final int account_input_domain_tip = 13680;
        public static final int account_input_dynamic = 13681;
        public static final int account_input_dynamic_mail = 13682;
        public static final int account_input_mail_dynamic = 13683;
        public static final int account_input_mobile = 13684;
        public static final int account_input_new_pwd = 13685;
        public static final int account_input_new_pwd_again = 13686;
        public static final int account_input_password = 13687;
        public static final int account_input_phone_email = 13688;
        public static final int account_input_piccode = 13689;
        /**
         * account_input_piccode_mail (13690) precedes account_inputoriginalpwd (13691) because '_'
         * sorts before 'o'.
         */
        public static final int account_input_piccode_mail = 13690;
        public static final int account_inputoriginalpwd = 13691;
        public static final int account_login = 13692;
        public static final int account_login_by_code = 13693;
        public static final int account_login_user_account = 13694;
        public static final int account_logincomfirm = 13695;
        public static final int account_loginpc = 13696;
        public static final int account_mobile_bind = 13697;
        public static final int account_mobile_bind_now = 13698;
        public static final int account_modify_pwd = 13699;
        public static final int account_modify_pwd_tip = 13700;
        public static final int account_msg_already_bind = 13701;
        public static final int account_msg_change_input_phone = 13702;
        public static final int account_msg_change_oldpassword_error = 13703;
        public static final int account_msg_change_phone_code_error = 13704;
        public static final int account_msg_change_two_password_error = 13705;
        public static final int account_msg_find_old_version = 13706;
        public static final int account_msg_input_domain = 13707;
        public static final int account_msg_input_dynamic = 13708;
        public static final int account_msg_input_email = 13709;
        public static final int account_msg_input_email_address = 13710;
        public static final int account_msg_input_email_correct = 13711;
        public static final int account_msg_input_emailcode_correct = 13712;
        public static final int account_msg_input_graphiccode_correct = 13713;
        public static final int account_msg_input_new_pwd = 13714;
        public static final int account_msg_input_phone = 13715;
        public static final int account_msg_input_phone_email = 13716;
        public static final int account_msg_input_right_code = 13717;
        public static final int account_msg_input_right_phone = 13718;
        public static final int account_msg_input_right_phone_email = 13719;
        public static final int account_msg_input_verification = 13720;
        public static final int account_msg_modify_pwd_success = 13721;
        public static final int account_msg_platform_expire = 13722;
        public static final int account_msg_pwd_save_success = 13723;
        public static final int account_msg_shot_warning = 13724;
        public static final int account_msg_shot_warning_tip = 13725;
        public static final int account_phone_code_tip = 13726;
        public static final int account_placher_phone_email = 13727;
        public static final int account_platform_expire = 13728;
        public static final int account_require_code = 13729;
        public static final int account_rescan = 13730;
        public static final int account_support_by_yxt = 13731;
        public static final int account_switch_account = 13732;
        public static final int account_tip_forget_password = 13733;
        public static final int action_settings = 13734;
        public static final int ad_error_loading_tip = 13735;
        public static final int adapter_show_xk = 13736;
        public static final int add = 13737;
        public static final int add_public_chat_room = 13738;
        public static final int add_select_one = 13739;
        public static final int add_text_xk = 13740;
        public static final int add_video_text_xk = 13741;
        public static final int address_poi = 13742;
        public static final int agreed_protocol_live_pull_yxtsdk = 13743;
        public static final int alert_live_lib_yxtsdk = 13744;
        public static final int all_image = 13745;
        public static final int all_photo = 13746;
        public static final int all_video = 13747;
        public static final int answer_empty_tip_live_pull_yxtsdk = 13748;
        public static final int answer_failed_live_pull_yxtsdk = 13749;
        public static final int answer_judgment_type_1_0_live_pull_yxtsdk = 13750;
        public static final int answer_judgment_type_1_1_live_pull_yxtsdk = 13751;
        public static final int answer_judgment_type_2_0_live_pull_yxtsdk = 13752;
        public static final int answer_judgment_type_2_1_live_pull_yxtsdk = 13753;
        public static final int answer_judgment_type_3_0_live_pull_yxtsdk = 13754;
        public static final int answer_judgment_type_3_1_live_pull_yxtsdk = 13755;
        public static final int answer_submit_live_pull_yxtsdk = 13756;
        public static final int answer_submitting_live_pull_yxtsdk = 13757;
        public static final int answer_success_live_pull_yxtsdk = 13758;
        public static final int apis_ote_arrangement_IsAppExamOnly = 13759;
        public static final int app_name = 13760;
        public static final int appbar_scrolling_view_behavior = 13761;
        public static final int at_your_in_group = 13762;
        public static final int attach_picture = 13763;
        public static final int attach_shot_photo = 13764;
        public static final int attach_take_pic = 13765;
        public static final int audio_mode_switch_error_live_pull_yxtsdk = 13766;
        public static final int back_live_pull_yxtsdk = 13767;
        public static final int back_xk = 13768;
        public static final int baidu = 13769;
        public static final int bbs_ask_question = 13770;
        public static final int bbs_tab_knowledge = 13771;
        public static final int bind_email_exist_tip_live_pull_yxtsdk = 13772;
        public static final int bind_phone_error_tip_live_pull_yxtsdk = 13773;
        public static final int bind_phone_exist_tip_live_pull_yxtsdk = 13774;
        public static final int bind_phone_hint_live_pull_yxtsdk = 13775;
        public static final int bind_phone_tip_live_chat_yxtsdk = 13776;
        public static final int bind_tip_live_chat_yxtsdk = 13777;
        public static final int bind_wechat_error_tip_live_pull_yxtsdk = 13778;
        public static final int bind_wechat_exist_tip_live_pull_yxtsdk = 13779;
        public static final int bind_wechat_success_tip_live_pull_yxtsdk = 13780;
        public static final int bind_wechat_tip_live_chat_yxtsdk = 13781;
        public static final int bottom_sheet_behavior = 13782;
        public static final int brvah_app_name = 13783;
        public static final int brvah_load_end = 13784;
        public static final int brvah_load_failed = 13785;
        public static final int brvah_loading = 13786;
        public static final int button_pushtotalk = 13787;
        public static final int button_send = 13788;
        public static final int camera_disabled = 13789;
        public static final int camera_error_title = 13790;
        /**
         * cancel, cancel_live_lib_yxtsdk and cancle are three separate constants, valued 13791,
         * 13792 and 13793. Code that names one gets only that value.
         */
        public static final int cancel = 13791;
        public static final int cancel_live_lib_yxtsdk = 13792;
        public static final int cancle = 13793;
        public static final int cannot_connect_camera = 13794;
        public static final int character_counter_content_description = 13795;
        public static final int character_counter_pattern = 13796;
        public static final int check = 13797;
        public static final int check_charge_chargetip = 13798;
        public static final int check_charge_chargewarning = 13799;
        public static final int check_checkResult_autograph = 13800;
        public static final int check_checkResult_checkersign = 13801;
        public static final int check_checkResult_clear = 13802;
        public static final int check_checkResult_responsibility = 13803;
        public static final int check_checkResult_resultconfirm = 13804;
        public static final int check_checkResult_storeownersign = 13805;
        /**
         * check_checkentruedit_otherchecked (13806) sits before the check_checkentryedit_ names
         * because 'u' sorts before 'y'. The spellings differ, so neither name yields the other's
         * value.
         */
        public static final int check_checkentruedit_otherchecked = 13806;
        public static final int check_checkentryedit_godeductingscore = 13807;
        public static final int check_checkentryedit_goscore = 13808;
        public static final int check_checkentryedit_plus = 13809;
        public static final int check_checkentryedit_reduce = 13810;
        public static final int check_checkentryedit_totaldeductionscorenoedit = 13811;
        public static final int check_checkentryedit_totalscoreeditdeductingline = 13812;
        public static final int check_checkentryedit_totalscorenoedit = 13813;
        public static final int check_create_backtips = 13814;
        public static final int check_create_checkshop = 13815;
        public static final int check_create_checktemplate = 13816;
        public static final int check_create_createcheck = 13817;
        public static final int check_create_createcheckfailed = 13818;
        public static final int check_create_createchecksuccessful = 13819;
        public static final int check_create_inputmissiontips = 13820;
        public static final int check_create_inputtemplatename = 13821;
        public static final int check_create_manualgrade = 13822;
        public static final int check_create_missioncategory = 13823;
        public static final int check_create_missionname = 13824;
        public static final int check_create_nocategorytip = 13825;
        public static final int check_create_notifyareamanager = 13826;
        public static final int check_create_notifyoperamanager = 13827;
        public static final int check_create_notifyshopowner = 13828;
        public static final int check_create_notifyspecicaluser = 13829;
        public static final int check_create_selectcategory = 13830;
        public static final int check_create_selectchecktemplate = 13831;
        public static final int check_create_selectshop = 13832;
        public static final int check_create_selecttemplate = 13833;
        public static final int check_editor_btn_qualified_failed = 13834;
        public static final int check_editor_btn_qualified_nosuch = 13835;
        public static final int check_editor_btn_qualified_passed = 13836;
        public static final int check_editor_btn_viewinstructions = 13837;
        public static final int check_editor_dialog_btn_gotit = 13838;
        public static final int check_editor_dialog_tip_assessmentinstruction = 13839;
        public static final int check_editor_menu_picture = 13840;
        public static final int check_editor_menu_selectfromphotos = 13841;
        public static final int check_editor_menu_video = 13842;
        public static final int check_editor_msg_inputqualified = 13843;
        public static final int check_editor_msg_processing = 13844;
        public static final int check_editor_msg_uploadvideo_warn = 13845;
        public static final int check_editor_saved_msg_directingsummary = 13846;
        public static final int check_editor_saved_msg_savedenteringnext = 13847;
        public static final int check_editor_saved_msg_saving = 13848;
        public static final int check_editor_saved_msg_savingfailed = 13849;
        public static final int check_editor_tip_assess = 13850;
        public static final int check_editor_tip_assessmentexplanation = 13851;
        public static final int check_editor_tip_inputassessmentexplanation = 13852;
        public static final int check_editor_upload_msg_limit = 13853;
        public static final int check_editor_upload_msg_uploading = 13854;
        public static final int check_editor_upload_msg_uploadingfailed = 13855;
        public static final int check_entry_btn_carryoninspection = 13856;
        public static final int check_entry_btn_quicksubmittal = 13857;
        public static final int check_entry_btn_selecttemplate = 13858;
        public static final int check_entry_btn_startinspection = 13859;
        public static final int check_entry_btn_summary = 13860;
        public static final int check_entry_tip_deadline = 13861;
        public static final int check_entry_tip_submitting = 13862;
        public static final int check_entry_tip_taskdescription = 13863;
        public static final int check_entryschedule_addotherentry = 13864;
        public static final int check_entryschedule_submit = 13865;
        public static final int check_entryschedule_submitsuccesstip = 13866;
        public static final int check_entryschedule_submittip = 13867;
        public static final int check_entryschedule_submitwarnning = 13868;
        public static final int check_entryschedule_title = 13869;
        public static final int check_entryschedule_topwarnning = 13870;
        public static final int check_explain_explaintitle = 13871;
        public static final int check_explain_tip_assessmentexplanation = 13872;
        public static final int check_explain_tip_changing_the_evaluation_results = 13873;
        public static final int check_explain_tip_success = 13874;
        public static final int check_explain_title = 13875;
        public static final int check_fail_count_down_tip = 13876;
        public static final int check_heavy_btn_continue = 13877;
        public static final int check_heavy_btn_reject_review = 13878;
        public static final int check_heavy_btn_review_now = 13879;
        public static final int check_heavy_btn_update_result = 13880;
        public static final int check_heavy_description_review_request = 13881;
        public static final int check_heavy_details_assessment = 13882;
        public static final int check_heavy_please_enter_cause = 13883;
        public static final int check_heavy_resultupdated = 13884;
        public static final int check_heavy_resultupdatedfailed = 13885;
        public static final int check_heavy_reviewrequest = 13886;
        public static final int check_heavy_tips_within_characters = 13887;
        public static final int check_heavy_verdict_reject_review = 13888;
        public static final int check_list_recheck = 13889;
        public static final int check_list_rejected = 13890;
        public static final int check_masterentry_addentry = 13891;
        public static final int check_masterentry_filter_nosuch = 13892;
        public static final int check_masterentry_filter_unqualified = 13893;
        public static final int check_masterentry_title = 13894;
        public static final int check_masterentry_warnning = 13895;
        public static final int check_masterresult_rejection = 13896;
        public static final int check_masterresult_review = 13897;
        public static final int check_masterresult_viewrequest = 13898;
        public static final int check_mastershoplist_rechecked = 13899;
        public static final int check_mastershoplist_rechecking = 13900;
        public static final int check_mastershoplist_recheckrejected = 13901;
        public static final int check_mastershoplist_searchholder = 13902;
        public static final int check_mastershoplist_stationwarnning = 13903;
        public static final int check_mastershoplist_title = 13904;
        public static final int check_mastershoplist_updated = 13905;
        public static final int check_new_default_category = 13906;
        public static final int check_please_sign = 13907;
        public static final int check_recheckassess_savedlast = 13908;
        public static final int check_recheckeditor_tip = 13909;
        public static final int check_reject_cause = 13910;
        public static final int check_request_cause = 13911;
        public static final int check_request_reject = 13912;
        public static final int check_result_btn_assessagain = 13913;
        public static final int check_result_btn_confirmandsubmit = 13914;
        public static final int check_result_expandtitle = 13915;
        public static final int check_result_msg_checkpending = 13916;
        public static final int check_result_msg_noaccesstotheinspection = 13917;
        public static final int check_result_msg_submitted = 13918;
        /**
         * check_result_passPercent (13919) keeps its mixed case. Only code-point order decides its
         * place, which is before check_result_points because 'a' sorts before 'o'.
         */
        public static final int check_result_passPercent = 13919;
        public static final int check_result_points = 13920;
        public static final int check_result_qrwarning = 13921;
        public static final int check_result_sharescore = 13922;
        public static final int check_result_shrinktitle = 13923;
        public static final int check_result_tip_assessmentcategory = 13924;
        public static final int check_result_tip_failed = 13925;
        public static final int check_result_tip_inspectionproject = 13926;
        public static final int check_result_tip_negativeitemoffai = 13927;
        public static final int check_result_tip_operationmanager = 13928;
        public static final int check_result_tip_overview = 13929;
        public static final int check_result_tip_passed = 13930;
        public static final int check_result_tip_passrate = 13931;
        public static final int check_result_tip_personsinvolved = 13932;
        public static final int check_result_tip_regionalmanager = 13933;
        public static final int check_result_tip_superintendent = 13934;
        public static final int check_result_tit_inspectionresults = 13935;
        public static final int check_result_totalscore = 13936;
        public static final int check_review_cause_tip = 13937;
        public static final int check_review_input_tip = 13938;
        public static final int check_review_item_detail = 13939;
        public static final int check_saved = 13940;
        public static final int check_score = 13941;
        public static final int check_scoring = 13942;
        public static final int check_shop_checkernum = 13943;
        public static final int check_shoplist_checktype = 13944;
        public static final int check_shoplist_distance = 13945;
        public static final int check_shoplist_item_tip_operationmanager = 13946;
        public static final int check_shoplist_item_tip_outletsuperintendent = 13947;
        public static final int check_shoplist_item_tip_regionalmanager = 13948;
        public static final int check_shoplist_plaincheck = 13949;
        public static final int check_shoplist_randomcheck = 13950;
        public static final int check_shoplist_randomsign = 13951;
        public static final int check_shoplist_reset = 13952;
        public static final int check_shoplist_searchholder = 13953;
        public static final int check_shoplist_sorttitle = 13954;
        public static final int check_shoplist_stated_menu_checked = 13955;
        public static final int check_shoplist_stated_menu_checking = 13956;
        public static final int check_shoplist_timeselection_menu_3mouthbefore = 13957;
        public static final int check_shoplist_timeselection_menu_3mouthlater = 13958;
        public static final int check_shoplist_timeselection_menu_last1mouth = 13959;
        public static final int check_shoplist_timeselection_menu_last3mouth = 13960;
        public static final int check_shoplist_timeselection_menu_lastweek = 13961;
        public static final int check_shoplist_tip_projectover = 13962;
        public static final int check_shoplist_urgency = 13963;
        public static final int check_tips_toast_tip13 = 13964;
        public static final int chk_checkEntry_Fast_submission_warning = 13965;
        public static final int choice_like_xk = 13966;
        public static final int choose = 13967;
        public static final int clear_cache_xk = 13968;
        public static final int cmd_other_content_tip = 13969;
        public static final int cmd_sign_count_down_tip = 13970;
        public static final int code = 13971;
        public static final int code_empty_tip_live_pull_yxtsdk = 13972;
        public static final int code_error_tip_live_lib_yxtsdk = 13973;
        public static final int code_hint_live_pull_yxtsdk = 13974;
        public static final int code_resend_tip_live_pull_yxtsdk = 13975;
        public static final int code_resend_tip_timer_live_pull_yxtsdk = 13976;
        public static final int code_send_error_live_pull_yxtsdk = 13977;
        public static final int code_send_success_live_pull_yxtsdk = 13978;
        public static final int code_send_tip_live_pull_yxtsdk = 13979;
        public static final int code_verify_error_live_pull_yxtsdk = 13980;
        public static final int code_verify_success_live_pull_yxtsdk = 13981;
        public static final int collapse = 13982;
        public static final int collect = 13983;
        public static final int collect_submit_live_pull_yxtsdk = 13984;
        public static final int collect_submit_not_full_tip_live_pull_yxtsdk = 13985;
        public static final int commend_xk = 13986;
        public static final int comment_alreadycomment = 13987;
        public static final int comment_api_nocomment = 13988;
        public static final int comment_chooserewardpoints = 13989;
        public static final int comment_ensuretodelete = 13990;
        public static final int comment_inputcontenttip = 13991;
        public static final int comment_insufficientpoints = 13992;
        public static final int comment_multi_score_all = 13993;
        public static final int comment_notrewardforyourself = 13994;
        public static final int comment_publishcontent = 13995;
        public static final int comment_rewardnocontributor = 13996;
        public static final int comment_tip_check_wait = 13997;
        /**
         * commmon_share (13998) comes before the commom_ and common_ names: "commm" sorts below
         * "commo", and 'm' sorts below 'n'.
         */
        public static final int commmon_share = 13998;
        public static final int commom_imcommunication_title = 13999;
        public static final int commom_lbl_plan = 14000;
        public static final int commom_msg_camera = 14001;
        public static final int common_above = 14002;
        public static final int common_access = 14003;
        public static final int common_account = 14004;
        public static final int common_accountdisabled = 14005;
        /**
         * This is the last entry and the highest string value. The next value above this block is
         * 14007, still far below the style range that starts at 20003.
         */
        public static final int common_accountlock = 14006;
    }
}
