package com.zenletix.comment;

/**
 * Holds only compile-time int constants, grouped by kind in nested classes. Each field is a
 * constant variable, so javac copies its value into every class that reads it. After a value
 * changes here, callers compiled earlier keep the old number until they are rebuilt. Because they
 * are constants, the fields can also serve as case labels in a switch.
 */
public final class R2 {

    /**
     * Lower-case name kept as it stands, since callers refer to it as R2.string. Every value in
     * this class is unique, and together they cover one unbroken run from 16238 to 16698, 461
     * entries with no gaps. Values rise with the byte order of the field names, not with their
     * order in the file. As a check, 16698 - 16238 + 1 = 461, which matches the field count. A new
     * field therefore cannot take a free number inside the run without renumbering its neighbours.
     */
    public static final class string {

        /**
         * This block is declared first but is numbered after square_xk (16677). The names
         * "srl_..." sort between "square_xk" and "status_bar_...", so by name order the block
         * belongs at 16678 to 16694. Moving these lines elsewhere in the file changes nothing, but
         * renumbering them would break the unbroken run.
         */
        public static final int srl_component_falsify = 16678;
        public static final int srl_content_empty = 16679;

        /**
         * Continues straight on from srl_content_empty (16679). The blank line above does not mark
         * a gap in the numbers.
         */
        public static final int srl_footer_failed = 16680;
        public static final int srl_footer_finish = 16681;
        public static final int srl_footer_loading = 16682;
        public static final int srl_footer_nothing = 16683;
        public static final int srl_footer_pulling = 16684;
        public static final int srl_footer_refreshing = 16685;
        public static final int srl_footer_release = 16686;
        public static final int srl_header_failed = 16687;
        public static final int srl_header_finish = 16688;
        public static final int srl_header_loading = 16689;
        public static final int srl_header_pulling = 16690;
        public static final int srl_header_refreshing = 16691;
        public static final int srl_header_release = 16692;
        /**
         * "secondary" sorts after "refreshing" and "release", so it takes the next number, 16693,
         * before "update" at 16694.
         */
        public static final int srl_header_secondary = 16693;
        public static final int srl_header_update = 16694;

        /**
         * This is the lowest value in the class, 16238, even though it is declared after the srl
         * block. The ot_ fields run up to 16329 and are followed at once by the other_ and out_
         * names.
         */
        public static final int ot_detail_objectives = 16238;
        public static final int ot_detail_otdetailtitle = 16239;
        public static final int ot_detail_otevaluate = 16240;
        public static final int ot_detail_outline = 16241;
        public static final int ot_detail_plan = 16242;
        public static final int ot_detail_rewarddesc = 16243;
        public static final int ot_detail_suregiveup = 16244;
        public static final int ot_detail_target = 16245;
        public static final int ot_detail_viewexperience = 16246;
        public static final int ot_detail_writeexperience = 16247;
        /**
         * The capital "O" sorts before every lower-case letter, since 'O' is 79 and 'a' is 97 in
         * byte order. That is why ot_home_Offline (16248) comes before ot_home_abandoned (16249).
         * Field names are case-sensitive, so this name must be used exactly as written.
         */
        public static final int ot_home_Offline = 16248;
        public static final int ot_home_abandoned = 16249;
        public static final int ot_home_assignedstudy = 16250;
        public static final int ot_home_end = 16251;
        public static final int ot_home_external = 16252;
        public static final int ot_home_internal = 16253;
        public static final int ot_home_nostart = 16254;
        public static final int ot_home_ottype = 16255;
        public static final int ot_home_reset = 16256;
        public static final int ot_home_signed = 16257;
        public static final int ot_home_start = 16258;
        public static final int ot_home_status = 16259;
        public static final int ot_home_tip_end = 16260;
        public static final int ot_home_unlimited = 16261;
        public static final int ot_lbl_courseaddress = 16262;
        public static final int ot_lbl_seatname = 16263;
        /**
         * Same case rule as above: "Arrangement" starts with 'A', so it takes 16264, ahead of
         * "attendance" at 16265.
         */
        public static final int ot_plan_Arrangement = 16264;
        public static final int ot_plan_attendance = 16265;
        public static final int ot_plan_course = 16266;
        public static final int ot_plan_eval = 16267;
        public static final int ot_plan_multiple = 16268;
        public static final int ot_plan_needsignin = 16269;
        public static final int ot_plan_needsignout = 16270;
        public static final int ot_plan_over = 16271;
        public static final int ot_plan_place = 16272;
        public static final int ot_plan_rewards = 16273;
        public static final int ot_plan_signin = 16274;
        public static final int ot_plan_signout = 16275;
        public static final int ot_plan_time = 16276;
        public static final int ot_plan_timeunlimited = 16277;
        public static final int ot_prompt_one = 16278;
        public static final int ot_sign_addsignfence = 16279;
        public static final int ot_sign_aftersigningontime = 16280;
        public static final int ot_sign_attendanceradius = 16281;
        public static final int ot_sign_cannotenter = 16282;
        public static final int ot_sign_cannotsign = 16283;
        public static final int ot_sign_cannotsignout = 16284;
        public static final int ot_sign_confirm = 16285;
        public static final int ot_sign_early = 16286;
        public static final int ot_sign_earlyreason = 16287;
        public static final int ot_sign_endtime = 16288;
        public static final int ot_sign_enterupto6characters = 16289;
        public static final int ot_sign_goearly = 16290;
        public static final int ot_sign_late = 16291;
        public static final int ot_sign_later = 16292;
        public static final int ot_sign_leave = 16293;
        public static final int ot_sign_leavedesc = 16294;
        public static final int ot_sign_leavereason = 16295;
        public static final int ot_sign_location_same = 16296;
        public static final int ot_sign_manage = 16297;
        public static final int ot_sign_noattendance = 16298;
        public static final int ot_sign_noattendanceradius = 16299;
        public static final int ot_sign_nosign = 16300;
        public static final int ot_sign_notime = 16301;
        public static final int ot_sign_optional = 16302;
        public static final int ot_sign_password = 16303;
        public static final int ot_sign_radius = 16304;
        public static final int ot_sign_setpwd = 16305;
        public static final int ot_sign_setsuccess = 16306;
        public static final int ot_sign_signday = 16307;
        public static final int ot_sign_signed = 16308;
        public static final int ot_sign_signedout = 16309;
        public static final int ot_sign_signinend = 16310;
        public static final int ot_sign_signinontime = 16311;
        public static final int ot_sign_signinstart = 16312;
        public static final int ot_sign_signnowwarning = 16313;
        public static final int ot_sign_signoutend = 16314;
        public static final int ot_sign_signoutstart = 16315;
        public static final int ot_sign_signupnow = 16316;
        public static final int ot_sign_timenocome = 16317;
        public static final int ot_sign_tip_signin_endgreaterthanstart = 16318;
        public static final int ot_sign_tip_signout_endgreaterthanstart = 16319;
        public static final int ot_sign_tip_signoutstartlessthanlate = 16320;
        public static final int ot_sign_tip_signoutstartlessthansigninend = 16321;
        public static final int ot_sign_tip_wholesigninrange = 16322;
        public static final int ot_sign_tip_wholesignoutrange = 16323;
        public static final int ot_sign_toleave = 16324;
        public static final int ot_sign_tosign = 16325;
        public static final int ot_sign_tosignout = 16326;
        public static final int ot_sign_viewemployee = 16327;
        public static final int ot_tip_deleted_programme = 16328;
        public static final int ot_tip_no_permission = 16329;
        /**
         * "ot_" sorts before "other_" because '_' (95) is lower than 'h' (104). That is why
         * other_device_left_live_pull_yxtsdk follows ot_tip_no_permission (16329) directly at
         * 16330.
         */
        public static final int other_device_left_live_pull_yxtsdk = 16330;
        public static final int other_device_live_pull_yxtsdk = 16331;
        public static final int other_device_right_live_pull_yxtsdk = 16332;
        public static final int out_sign_area = 16333;


        /**
         * Continues from out_sign_area (16333). "passwd_" sorts before "password_" because 'd' is
         * lower than 'o'.
         */
        public static final int passwd_empty_tip_live_pull_yxtsdk = 16334;
        public static final int password_toggle_content_description = 16335;
        public static final int path_password_eye = 16336;
        public static final int path_password_eye_mask_strike_through = 16337;
        public static final int path_password_eye_mask_visible = 16338;
        public static final int path_password_strike_through = 16339;
        public static final int permission_alert_live_pull_yxtsdk = 16340;
        public static final int permission_calender = 16341;
        public static final int permission_call = 16342;
        public static final int permission_camera = 16343;
        public static final int permission_cancel = 16344;
        public static final int permission_contact = 16345;
        public static final int permission_default_tips = 16346;
        public static final int permission_exit_alert_live_pull_yxtsdk = 16347;
        public static final int permission_jump_failed = 16348;
        public static final int permission_location = 16349;
        public static final int permission_microphone = 16350;
        public static final int permission_phone_status = 16351;
        public static final int permission_sensor = 16352;
        public static final int permission_setting = 16353;
        public static final int permission_sms = 16354;
        public static final int permission_storage = 16355;
        public static final int permission_tips = 16356;
        public static final int permission_title = 16357;
        public static final int permission_undefined = 16358;
        public static final int phone_empty_tip_live_pull_yxtsdk = 16359;
        public static final int phone_hint_live_pull_yxtsdk = 16360;
        public static final int phone_invalid_error_live_lib_yxtsdk = 16361;
        public static final int phone_invalid_tip_live_pull_yxtsdk = 16362;
        public static final int phone_live_lib_yxtsdk = 16363;
        public static final int photo = 16364;
        public static final int photo_edit_live_lib_yxtsdk = 16365;
        public static final int photo_select_live_lib_yxtsdk = 16366;
        /**
         * "pic_" sorts before "pick" because '_' (95) is lower than 'k' (107). So
         * pic_upload_finish_xk (16367) comes before the pickerview_ block at 16368 to 16373.
         */
        public static final int pic_upload_finish_xk = 16367;
        public static final int pickerview_day = 16368;
        public static final int pickerview_hours = 16369;
        public static final int pickerview_minutes = 16370;
        public static final int pickerview_month = 16371;
        public static final int pickerview_seconds = 16372;
        public static final int pickerview_year = 16373;
        public static final int picture = 16374;
        public static final int play_failed_live_pull_yxtsdk = 16375;
        public static final int play_video_progress_live_player_yxtsdk = 16376;
        public static final int pop_delete = 16377;
        public static final int position_empty_content = 16378;
        public static final int position_main_currentpost = 16379;
        public static final int position_main_know = 16380;
        public static final int position_main_morepost = 16381;
        public static final int position_main_notice = 16382;
        public static final int position_main_notice_content = 16383;
        public static final int position_main_prepost = 16384;
        public static final int position_main_promotion = 16385;
        public static final int position_title = 16386;
        public static final int post_new_pwd = 16387;
        public static final int preview = 16388;
        public static final int preview_num = 16389;
        public static final int previous_page_xk = 16390;
        public static final int private_des_xk = 16391;
        public static final int private_xk = 16392;
        public static final int profile_fetch_failed_tip_live_lib_yxtsdk = 16393;
        public static final int profile_update_failed_tip_live_lib_yxtsdk = 16394;
        public static final int project_apply_arrageresidence = 16395;
        public static final int project_apply_arrangetransport = 16396;
        public static final int project_apply_info = 16397;
        public static final int project_btn_applycancel = 16398;
        public static final int project_btn_applynow = 16399;
        public static final int project_btn_reset = 16400;
        public static final int project_cost = 16401;
        public static final int project_label_abandonedregistration = 16402;
        public static final int project_label_cancel = 16403;
        public static final int project_label_checkadvice = 16404;
        public static final int project_label_condition_enough = 16405;
        public static final int project_label_condition_not_enough = 16406;
        public static final int project_label_confirm = 16407;
        public static final int project_label_disqualification = 16408;
        public static final int project_label_enterProject = 16409;
        public static final int project_label_expired = 16410;
        public static final int project_label_free = 16411;
        public static final int project_label_full = 16412;
        public static final int project_label_havenoplaces = 16413;
        public static final int project_label_joinsuccess = 16414;
        /**
         * The names differ only by the trailing "2". The shorter name sorts first, giving 16415
         * and then 16416.
         */
        public static final int project_label_limitesignupnum = 16415;
        public static final int project_label_limitesignupnum2 = 16416;
        public static final int project_label_nearlyonemonth = 16417;
        public static final int project_label_nearlythreemonth = 16418;
        public static final int project_label_nosure = 16419;
        public static final int project_label_notfull = 16420;
        public static final int project_label_officialstudent = 16421;
        public static final int project_label_order = 16422;
        public static final int project_label_order_total = 16423;
        public static final int project_label_pendingreview = 16424;
        public static final int project_label_point_not_enough = 16425;
        public static final int project_label_precondition = 16426;
        public static final int project_label_projectReview = 16427;
        public static final int project_label_projectsummary = 16428;
        public static final int project_label_return_detail = 16429;
        public static final int project_label_signup_failed = 16430;
        public static final int project_label_signup_result = 16431;
        public static final int project_label_start = 16432;
        public static final int project_label_substitutestudent = 16433;
        public static final int project_label_substitutue = 16434;
        public static final int project_label_threemonthago = 16435;
        public static final int project_label_upcoming = 16436;
        public static final int project_label_yu = 16437;
        public static final int project_msg_signup_checkreason = 16438;
        public static final int project_msg_signup_registrationhavegivenup = 16439;
        public static final int project_msg_signup_timefromend = 16440;
        public static final int project_msg_signup_timefromstart = 16441;
        public static final int project_msg_signup_timeinvalid = 16442;
        public static final int project_msg_timefromend = 16443;
        public static final int project_msg_timefromstart = 16444;
        public static final int project_partic = 16445;
        public static final int project_tip_approval = 16446;
        public static final int project_tip_auditnopass = 16447;
        public static final int project_tip_cannotagain = 16448;
        public static final int project_tip_nocancel = 16449;
        public static final int project_tip_nopandingprojects = 16450;
        public static final int project_tip_noregisteredprojects = 16451;
        public static final int project_tip_registersoon = 16452;
        public static final int project_tip_successsign = 16453;
        public static final int project_tip_unapproval = 16454;
        public static final int project_title_approvalstatus = 16455;
        public static final int project_title_live = 16456;
        public static final int project_title_mixedtraining = 16457;
        public static final int project_title_offlinetraining = 16458;
        public static final int project_title_projectstatus = 16459;
        public static final int project_title_projecttype = 16460;
        public static final int project_title_registered = 16461;
        public static final int project_title_signtime = 16462;
        public static final int project_title_starttime = 16463;
        public static final int project_title_unregistered = 16464;
        public static final int promotion_over = 16465;
        public static final int public_des_xk = 16466;
        public static final int public_xk = 16467;
        /**
         * "pull_" sorts after "public_", so this block starts at 16468, right after public_xk
         * (16467).
         */
        public static final int pull_to_refresh_footer_hint_ready = 16468;
        public static final int pull_to_refresh_from_bottom_pull_label = 16469;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 16470;
        public static final int pull_to_refresh_from_bottom_release_label = 16471;
        public static final int pull_to_refresh_header_hint_loading = 16472;
        public static final int pull_to_refresh_header_hint_normal = 16473;
        public static final int pull_to_refresh_header_hint_normal2 = 16474;
        public static final int pull_to_refresh_header_hint_ready = 16475;
        public static final int pull_to_refresh_header_last_time = 16476;
        public static final int pull_to_refresh_no_more_data = 16477;
        public static final int pull_to_refresh_pull_label = 16478;
        public static final int pull_to_refresh_refreshing_label = 16479;
        public static final int pull_to_refresh_release_label = 16480;
        public static final int pull_to_refresh_tap_label = 16481;
        public static final int push_heartbeat_timer = 16482;
        public static final int question_hint_live_chat_yxtsdk = 16483;
        public static final int question_tip_live_chat_yxtsdk = 16484;
        /**
         * These five are numbered one after another, 16485 through 16489, in the order of their
         * trailing digit. Inserting a name between them would shift every value after it.
         */
        public static final int radioBtn1 = 16485;
        public static final int radioBtn2 = 16486;
        public static final int radioBtn3 = 16487;
        public static final int radioBtn4 = 16488;
        public static final int radioBtn5 = 16489;
        public static final int rank_active_person = 16490;
        public static final int rank_already_praised_youself = 16491;
        public static final int rank_blank_prompt = 16492;
        public static final int rank_btn_show = 16493;
        public static final int rank_credits = 16494;
        public static final int rank_fkdg = 16495;
        public static final int rank_loading = 16496;
        public static final int rank_month_obtaincredits = 16497;
        public static final int rank_month_obtaincreditsrank = 16498;
        public static final int rank_month_obtainperiod = 16499;
        public static final int rank_month_obtainperiodrank = 16500;
        public static final int rank_noranking = 16501;
        public static final int rank_online_daring = 16502;
        public static final int rank_page_month = 16503;
        public static final int rank_period_ranking = 16504;
        public static final int rank_point_available = 16505;
        public static final int rank_point_ranking = 16506;
        public static final int rank_points_level = 16507;
        public static final int rank_ranking = 16508;
        public static final int rank_richlist = 16509;
        public static final int rank_share_android = 16510;
        public static final int rank_share_individual = 16511;
        public static final int rank_share_number = 16512;
        public static final int rank_share_ranking = 16513;
        public static final int rank_share_to = 16514;
        public static final int rank_sharemessage = 16515;
        public static final int rank_show_credit = 16516;
        public static final int rank_show_period = 16517;
        public static final int rank_show_point = 16518;
        public static final int rank_show_share = 16519;
        public static final int rank_tap_edit = 16520;
        public static final int rank_title_compulsory_credits = 16521;
        public static final int rank_title_credit = 16522;
        public static final int rank_title_elec_credits = 16523;
        public static final int rank_title_elective_credits = 16524;
        public static final int rank_title_month = 16525;
        public static final int rank_title_req_credits = 16526;
        public static final int rank_title_sharing = 16527;
        public static final int rank_title_total = 16528;
        public static final int rank_title_week = 16529;
        public static final int rank_title_who_liked = 16530;
        public static final int rank_toast_already_praised = 16531;
        public static final int rank_total_credit = 16532;
        public static final int rank_total_period = 16533;
        public static final int rank_total_pointrank = 16534;
        public static final int rank_week_obtaincredits = 16535;
        public static final int rank_week_obtaincreditsrank = 16536;
        public static final int rank_week_obtainperiod = 16537;
        public static final int rank_week_obtainperiodrank = 16538;
        public static final int rank_zzwd = 16539;
        /**
         * "rc_" sorts before "recent_" because 'c' is lower than 'e'. That places the rc_ block at
         * 16540 to 16548, between rank_zzwd (16539) and recent_xk (16549).
         */
        public static final int rc_heartbeat_timer = 16540;
        public static final int rc_init_failed = 16541;
        public static final int rc_location_sharing_ended = 16542;
        public static final int rc_media_message_default_save_path = 16543;
        public static final int rc_notification_channel_name = 16544;
        public static final int rc_notification_new_msg = 16545;
        public static final int rc_notification_new_plural_msg = 16546;
        public static final int rc_notification_ticker_text = 16547;
        public static final int rc_quit_custom_service = 16548;
        public static final int recent_xk = 16549;
        public static final int record_label_startspeak = 16550;
        public static final int record_label_timeleft = 16551;
        public static final int record_msg_processerror = 16552;
        public static final int record_msg_timetooshort = 16553;
        public static final int recording = 16554;
        public static final int refresh_done = 16555;
        public static final int refresh_pwd = 16556;
        public static final int refreshing = 16557;
        /**
         * "regist_" sorts before "register_" because '_' (95) is lower than 'e' (101). So
         * regist_xieyi (16565) is directly followed by register_other_tip_live_pull_yxtsdk
         * (16566).
         */
        public static final int regist_get_msgCode = 16558;
        public static final int regist_get_msgCode_again = 16559;
        public static final int regist_inputMessageCode = 16560;
        public static final int regist_inputPass = 16561;
        public static final int regist_inputPassFirst = 16562;
        public static final int regist_inputPhone = 16563;
        public static final int regist_next = 16564;
        public static final int regist_xieyi = 16565;
        public static final int register_other_tip_live_pull_yxtsdk = 16566;
        public static final int register_phone_hint_live_pull_yxtsdk = 16567;
        public static final int release_to_cancel = 16568;
        public static final int report = 16569;
        public static final int room_login_error_live_pull_yxtsdk = 16570;
        public static final int room_number_live_pull_yxtsdk = 16571;
        public static final int room_password_live_pull_yxtsdk = 16572;
        public static final int room_service_invalid_live_pull_yxtsdk = 16573;
        public static final int room_status_invalid_live_pull_yxtsdk = 16574;
        public static final int save_ing = 16575;
        public static final int save_xk = 16576;
        public static final int scan_code_live_pull_yxtsdk = 16577;
        public static final int scan_course_package_credit = 16578;
        public static final int scan_course_package_learnd = 16579;
        public static final int scan_courses = 16580;
        public static final int scan_document = 16581;
        public static final int scan_experience = 16582;
        public static final int scan_screen_tip = 16583;
        public static final int scan_screen_tip_down = 16584;
        public static final int scan_smart_crop_image = 16585;
        public static final int scan_smart_discovery = 16586;
        public static final int scan_smart_discovery_tip = 16587;
        public static final int scan_smart_image_match_tip = 16588;
        public static final int scan_smart_label_fail = 16589;
        public static final int scan_smart_label_tip = 16590;
        public static final int scan_smart_scan = 16591;
        public static final int scan_smart_take_picture_again = 16592;
        public static final int scan_smart_title_search = 16593;
        public static final int scan_successfully = 16594;
        public static final int scan_tips1 = 16595;
        public static final int scan_tips2 = 16596;
        public static final int scan_usinghelp = 16597;
        public static final int scan_video = 16598;
        public static final int scan_xuanke = 16599;
        public static final int sdk_back_pad = 16600;
        public static final int sdk_d_cannot_find_file = 16601;
        public static final int sdk_d_folder_task_count_new = 16602;
        public static final int sdk_d_token_failed = 16603;
        public static final int sdk_p_time = 16604;
        public static final int sdk_save_signature = 16605;
        public static final int sdk_ui_p_time = 16606;
        public static final int sdk_video = 16607;
        public static final int search_arousevoicesearch = 16608;
        public static final int search_audioidentify = 16609;
        public static final int search_audiolistening = 16610;
        public static final int search_audiorecognizing = 16611;
        public static final int search_audiotryagain = 16612;
        public static final int search_failedandtry = 16613;
        public static final int search_findwhatyouwant = 16614;
        public static final int search_holddownandtalk = 16615;
        public static final int search_internaltraining = 16616;
        public static final int search_menu_title = 16617;
        public static final int search_nighttraining = 16618;
        public static final int search_noresult = 16619;
        public static final int search_nosearchkeytip = 16620;
        public static final int search_notrecognize = 16621;
        public static final int search_projectaction = 16622;
        public static final int search_removetocancel = 16623;
        public static final int search_sayyourknowledge = 16624;
        public static final int search_sayyouwant = 16625;
        public static final int search_searchwithoutmobile = 16626;
        public static final int search_slidetocancel = 16627;
        public static final int search_speakwhatyouwant = 16628;
        public static final int search_taptotalk = 16629;
        public static final int search_task = 16630;
        public static final int search_twowordsrequired = 16631;
        public static final int search_voiceenable = 16632;
        public static final int search_voiceguide = 16633;
        public static final int search_voicesearch = 16634;
        public static final int search_withouthand = 16635;
        public static final int search_xiaolestop = 16636;
        public static final int search_youmaysay = 16637;
        public static final int select_class_xk = 16638;
        public static final int select_cover = 16639;
        public static final int select_photo = 16640;
        public static final int select_tag_xk = 16641;
        public static final int select_video = 16642;
        public static final int send_question_failed_live_pull_yxtsdk = 16643;
        public static final int send_question_ok_live_pull_yxtsdk = 16644;
        public static final int send_text_message_live_chat_yxtsdk = 16645;
        public static final int sending_code_tip_live_lib_yxtsdk = 16646;
        public static final int set_article_title = 16647;
        public static final int set_music_xk = 16648;
        public static final int set_pic_xk = 16649;
        public static final int setting_profile_live_pull_yxtsdk = 16650;
        public static final int setting_xk = 16651;
        /**
         * A bare name sorts before any longer name that begins with it. So share (16652) comes
         * before share_cancel_xk (16653), and the same holds for photo and preview.
         */
        public static final int share = 16652;
        public static final int share_cancel_xk = 16653;
        public static final int share_content_xk = 16654;
        public static final int share_fail_xk = 16655;
        public static final int share_private_allow_xk = 16656;
        public static final int share_promotion_levelup = 16657;
        public static final int share_promotion_showoff = 16658;
        public static final int share_qq_xk = 16659;
        public static final int share_share = 16660;
        public static final int share_success_xk = 16661;
        public static final int share_theme = 16662;
        public static final int share_toolbar_item_copy_url = 16663;
        public static final int share_toolbar_item_dingtalk_friends = 16664;
        public static final int share_toolbar_item_mini_classroom = 16665;
        public static final int share_toolbar_item_qq_friends = 16666;
        public static final int share_toolbar_item_qzone = 16667;
        public static final int share_toolbar_item_wechat_friends = 16668;
        public static final int share_toolbar_item_wechat_moments = 16669;
        public static final int share_toolbar_item_weibo = 16670;
        public static final int share_wechat_xk = 16671;
        public static final int shouzhishanghua = 16672;


        /**
         * Continues from shouzhishanghua (16672). "sign_" sorts after "sh" and before "silent_".
         */
        public static final int sign_failed_live_pull_yxtsdk = 16673;
        public static final int silent_hint_live_pull_yxtsdk = 16674;
        public static final int sms_login = 16675;
        public static final int sms_login_title = 16676;
        /**
         * Highest value in the main block, 16677. The next number, 16678, belongs to
         * srl_component_falsify in the block declared at the top of this class.
         */
        public static final int square_xk = 16677;



        /**
         * Resumes after srl_header_update (16694): 16694 + 1 = 16695. Together with the three
         * str_recorder_ fields, this runs to 16698, the highest value in the class.
         */
        public static final int status_bar_notification_info_overflow = 16695;
        public static final int str_recorder_normal = 16696;
        public static final int str_recorder_recording = 16697;
        public static final int str_recorder_want_cancel = 16698;

    }
}
