package com.zenletix.comment;

/**
 * Holds only int constants, grouped in nested classes. Every field is static final and set from a
 * literal, so it is a compile-time constant. The compiler copies such values into each class that
 * reads them. If a number here changes, every class that uses it must be recompiled, or that class
 * keeps using the old number.
 */
public final class R2 {

	/**
	 * The values climb by exactly one per field, with no gaps, from 0x36b7 to 0x389f. That is
	 * 0x389f - 0x36b7 + 1 = 489 fields. Fields are ordered by comparing names character by
	 * character using character codes, so capitals sort before lower case and '_' sorts between
	 * them. A new field placed by that rule shifts the value of every field after it by one.
	 * Because the values are inlined, that shift affects all code compiled against this class.
	 */
	public static final class string {

		/**
		 * common
		 */
		public static final int common_accurate_recommendation = 0x000036b7;
		/**
		 * First step of the run: 0x36b7 + 1 = 0x36b8. Each later field is the one above it plus
		 * one, so any field's value is its position from the top added to 0x36b7.
		 */
		public static final int common_activity = 0x000036b8;
		public static final int common_ad_skip = 0x000036b9;
		public static final int common_add_position = 0x000036ba;
		public static final int common_addressbook = 0x000036bb;
		public static final int common_after = 0x000036bc;
		public static final int common_allowshare = 0x000036bd;
		public static final int common_alreadycompleted = 0x000036be;
		public static final int common_alternative = 0x000036bf;
		public static final int common_apr = 0x000036c0;
		public static final int common_archived = 0x000036c1;
		public static final int common_atl = 0x000036c2;
		public static final int common_atlcourse = 0x000036c3;
		public static final int common_aug = 0x000036c4;
		public static final int common_back = 0x000036c5;
		public static final int common_before = 0x000036c6;
		public static final int common_below = 0x000036c7;
		public static final int common_binddevice = 0x000036c8;
		public static final int common_birthday = 0x000036c9;
		public static final int common_birthday_entershop = 0x000036ca;
		public static final int common_btn_all = 0x000036cb;
		public static final int common_btn_back = 0x000036cc;
		public static final int common_btn_batchclassification = 0x000036cd;
		public static final int common_btn_bind = 0x000036ce;
		public static final int common_btn_cache = 0x000036cf;
		public static final int common_btn_cancel = 0x000036d0;
		public static final int common_btn_cancelall = 0x000036d1;
		public static final int common_btn_close = 0x000036d2;
		public static final int common_btn_confirm = 0x000036d3;
		/**
		 * The trailing digit makes this a separate field from common_btn_confirm with its own
		 * value, one higher. The two names are never aliases of one value.
		 */
		public static final int common_btn_confirm2 = 0x000036d4;
		public static final int common_btn_confirmmodification = 0x000036d5;
		public static final int common_btn_continue = 0x000036d6;
		public static final int common_btn_continuedownload = 0x000036d7;
		public static final int common_btn_cutandsaveimage = 0x000036d8;
		public static final int common_btn_cutcurrentimage = 0x000036d9;
		public static final int common_btn_disarmamentfaceid = 0x000036da;
		public static final int common_btn_done = 0x000036db;
		public static final int common_btn_edit = 0x000036dc;
		public static final int common_btn_fags = 0x000036dd;
		public static final int common_btn_goevaluation = 0x000036de;
		public static final int common_btn_inquire = 0x000036df;
		public static final int common_btn_inspection = 0x000036e0;
		public static final int common_btn_jump = 0x000036e1;
		public static final int common_btn_login = 0x000036e2;
		public static final int common_btn_loginnow = 0x000036e3;
		public static final int common_btn_more = 0x000036e4;
		public static final int common_btn_nexttime = 0x000036e5;
		public static final int common_btn_nocut = 0x000036e6;
		public static final int common_btn_ok = 0x000036e7;
		public static final int common_btn_pause = 0x000036e8;
		public static final int common_btn_preview = 0x000036e9;
		public static final int common_btn_register = 0x000036ea;
		public static final int common_btn_registercompany = 0x000036eb;
		public static final int common_btn_release = 0x000036ec;
		public static final int common_btn_requesttoset = 0x000036ed;
		public static final int common_btn_save = 0x000036ee;
		public static final int common_btn_saveadd = 0x000036ef;
		public static final int common_btn_scan = 0x000036f0;
		public static final int common_btn_scancancellogin = 0x000036f1;
		public static final int common_btn_send = 0x000036f2;
		public static final int common_btn_set = 0x000036f3;
		public static final int common_btn_skip = 0x000036f4;
		public static final int common_btn_starttaste = 0x000036f5;
		public static final int common_btn_submit = 0x000036f6;
		public static final int common_btn_tryitnow = 0x000036f7;
		public static final int common_btn_unbind = 0x000036f8;
		public static final int common_btn_update = 0x000036f9;
		public static final int common_btn_uploadhandouts = 0x000036fa;
		public static final int common_btn_uploadimgplus = 0x000036fb;
		public static final int common_btn_vote = 0x000036fc;
		/**
		 * Java names are case sensitive, so common_calendar_Fri and common_calendar_fri are two
		 * fields with two values. All seven capitalised names come first, because 'F' (0x46)
		 * through 'W' (0x57) are lower codes than 'f' (0x66). For example, Wed gets 0x3703 and fri
		 * follows at 0x3704.
		 */
		public static final int common_calendar_Fri = 0x000036fd;
		public static final int common_calendar_Mon = 0x000036fe;
		public static final int common_calendar_Sat = 0x000036ff;
		/**
		 * 0x36ff + 1 = 0x3700. The run crosses into the next hundred-hex block here and stays
		 * contiguous, so no value is skipped at the boundary.
		 */
		public static final int common_calendar_Sun = 0x00003700;
		public static final int common_calendar_Thu = 0x00003701;
		public static final int common_calendar_Tue = 0x00003702;
		public static final int common_calendar_Wed = 0x00003703;
		/**
		 * The lower-case day names repeat the order of the capitalised ones just above, seven
		 * steps higher. For example, common_calendar_Fri + 7 = 0x36fd + 7 = 0x3704.
		 */
		public static final int common_calendar_fri = 0x00003704;
		public static final int common_calendar_mon = 0x00003705;
		public static final int common_calendar_sat = 0x00003706;
		public static final int common_calendar_sun = 0x00003707;
		public static final int common_calendar_thu = 0x00003708;
		public static final int common_calendar_tue = 0x00003709;
		public static final int common_calendar_wed = 0x0000370a;
		public static final int common_camera = 0x0000370b;
		public static final int common_cancel = 0x0000370c;
		public static final int common_cancelselectall = 0x0000370d;
		public static final int common_cannot_screenshot = 0x0000370e;
		public static final int common_card_joinlive = 0x0000370f;
		public static final int common_changecover = 0x00003710;
		public static final int common_checknetwork_experience = 0x00003711;
		public static final int common_choice = 0x00003712;
		public static final int common_city = 0x00003713;
		public static final int common_comment = 0x00003714;
		public static final int common_comments = 0x00003715;
		public static final int common_comments_hf = 0x00003716;
		public static final int common_comments_hf2 = 0x00003717;
		public static final int common_comments_praise = 0x00003718;
		public static final int common_competence_model = 0x00003719;
		public static final int common_complete = 0x0000371a;
		public static final int common_completewithdelay = 0x0000371b;
		public static final int common_compulsory_course = 0x0000371c;
		public static final int common_contact = 0x0000371d;
		public static final int common_contributor = 0x0000371e;
		public static final int common_copy = 0x0000371f;
		public static final int common_credits = 0x00003720;
		public static final int common_credits_received = 0x00003721;
		public static final int common_datepick_day = 0x00003722;
		public static final int common_datepick_hour = 0x00003723;
		public static final int common_datepick_minute = 0x00003724;
		public static final int common_day = 0x00003725;
		public static final int common_deadline = 0x00003726;
		public static final int common_dec = 0x00003727;
		public static final int common_default = 0x00003728;
		public static final int common_defaultaccel = 0x00003729;
		public static final int common_delete = 0x0000372a;
		public static final int common_deletedraft = 0x0000372b;
		public static final int common_department = 0x0000372c;
		public static final int common_departmentdoesnotexist = 0x0000372d;
		public static final int common_deploy_next = 0x0000372e;
		public static final int common_directlysubordinate = 0x0000372f;
		public static final int common_download = 0x00003730;
		public static final int common_downloaded = 0x00003731;
		public static final int common_duration = 0x00003732;
		public static final int common_edit = 0x00003733;
		public static final int common_email = 0x00003734;
		public static final int common_enter = 0x00003735;
		public static final int common_enterreply = 0x00003736;
		public static final int common_entertext = 0x00003737;
		public static final int common_evaluation = 0x00003738;
		public static final int common_evaluationpeople = 0x00003739;
		public static final int common_exam = 0x0000373a;
		public static final int common_exampasstip = 0x0000373b;
		public static final int common_exit = 0x0000373c;
		public static final int common_experience = 0x0000373d;
		public static final int common_failed = 0x0000373e;
		public static final int common_favorited = 0x0000373f;
		public static final int common_favorites = 0x00003740;
		public static final int common_featureunsupport = 0x00003741;
		public static final int common_feb = 0x00003742;
		public static final int common_finished = 0x00003743;
		public static final int common_force_bind_email_tip = 0x00003744;
		public static final int common_force_bind_phone_tip = 0x00003745;
		public static final int common_fullmark = 0x00003746;
		public static final int common_gotit = 0x00003747;
		public static final int common_group = 0x00003748;
		public static final int common_group_notice = 0x00003749;
		public static final int common_groupproject = 0x0000374a;
		public static final int common_guesslike_nodata = 0x0000374b;
		public static final int common_h_ago = 0x0000374c;
		public static final int common_hardwareaccel = 0x0000374d;
		public static final int common_homepage_preview = 0x0000374e;
		public static final int common_homework = 0x0000374f;
		public static final int common_hour = 0x00003750;
		public static final int common_hybrid = 0x00003751;
		public static final int common_important = 0x00003752;
		public static final int common_individual = 0x00003753;
		public static final int common_inputcontenttip = 0x00003754;
		public static final int common_instruction = 0x00003755;
		public static final int common_introduction = 0x00003756;
		public static final int common_ip_allowing_no_access = 0x00003757;
		public static final int common_item = 0x00003758;
		public static final int common_jan = 0x00003759;
		public static final int common_jul = 0x0000375a;
		public static final int common_jun = 0x0000375b;
		public static final int common_knowledge = 0x0000375c;
		public static final int common_label_agreement = 0x0000375d;
		public static final int common_label_agreementname = 0x0000375e;
		public static final int common_label_androidrequesttip = 0x0000375f;
		public static final int common_label_app_not_support = 0x00003760;
		public static final int common_label_bindphonetip = 0x00003761;
		public static final int common_label_connecting = 0x00003762;
		public static final int common_label_directlogin = 0x00003763;
		public static final int common_label_domaintip = 0x00003764;
		public static final int common_label_downloading = 0x00003765;
		public static final int common_label_emailcode = 0x00003766;
		public static final int common_label_forgetpassword = 0x00003767;
		public static final int common_label_getdynamic = 0x00003768;
		public static final int common_label_hadaccount = 0x00003769;
		public static final int common_label_headupload = 0x0000376a;
		public static final int common_label_headuploaded = 0x0000376b;
		public static final int common_label_htmlagreement = 0x0000376c;
		public static final int common_label_installing = 0x0000376d;
		public static final int common_label_iosrequesttip = 0x0000376e;
		public static final int common_label_lastupdate = 0x0000376f;
		public static final int common_label_lastupdatenorecords = 0x00003770;
		public static final int common_label_likes = 0x00003771;
		public static final int common_label_loading = 0x00003772;
		public static final int common_label_logginuseaccount = 0x00003773;
		public static final int common_label_loginusecode = 0x00003774;
		public static final int common_label_million = 0x00003775;
		public static final int common_label_netstatus = 0x00003776;
		public static final int common_label_noauthority = 0x00003777;
		public static final int common_label_nokonwledgedownload = 0x00003778;
		public static final int common_label_notupgrade = 0x00003779;
		public static final int common_label_phonecode = 0x0000377a;
		public static final int common_label_platformexpire = 0x0000377b;
		public static final int common_label_pulltorefresh = 0x0000377c;
		public static final int common_label_refreshloading = 0x0000377d;
		public static final int common_label_refreshtime = 0x0000377e;
		public static final int common_label_regisgeraccount = 0x0000377f;
		public static final int common_label_registerdefaultpwd = 0x00003780;
		public static final int common_label_registerloginnow = 0x00003781;
		public static final int common_label_registername = 0x00003782;
		public static final int common_label_registersuccess = 0x00003783;
		public static final int common_label_registersuccesstip = 0x00003784;
		public static final int common_label_registertomodifypwd = 0x00003785;
		public static final int common_label_registertoscreenshot = 0x00003786;
		public static final int common_label_releasetorefresh = 0x00003787;
		public static final int common_label_requestaccess = 0x00003788;
		public static final int common_label_satisfaction = 0x00003789;
		public static final int common_label_scanconfirm = 0x0000378a;
		public static final int common_label_scanremark = 0x0000378b;
		public static final int common_label_specialization = 0x0000378c;
		public static final int common_label_startchart = 0x0000378d;
		public static final int common_label_supportbyyxt = 0x0000378e;
		public static final int common_label_switchaccount = 0x0000378f;
		public static final int common_label_taskcallback = 0x00003790;
		public static final int common_label_taskisgoon = 0x00003791;
		public static final int common_label_tastename = 0x00003792;
		public static final int common_label_tasteorgname = 0x00003793;
		public static final int common_lbl_courseeva = 0x00003794;
		public static final int common_lbl_nointroduction = 0x00003795;
		public static final int common_lbl_q_a = 0x00003796;
		public static final int common_learing = 0x00003797;
		public static final int common_lecturer = 0x00003798;
		public static final int common_likes = 0x00003799;
		public static final int common_loadcomplete = 0x0000379a;
		public static final int common_loaderror = 0x0000379b;
		public static final int common_loadfail1 = 0x0000379c;
		public static final int common_loadfail2 = 0x0000379d;
		public static final int common_loadfailed = 0x0000379e;
		public static final int common_loading = 0x0000379f;
		public static final int common_location = 0x000037a0;
		public static final int common_locationinfo = 0x000037a1;
		public static final int common_locationservice = 0x000037a2;
		public static final int common_loginotherdevice = 0x000037a3;
		public static final int common_mar = 0x000037a4;
		public static final int common_mark = 0x000037a5;
		public static final int common_markers = 0x000037a6;
		/**
		 * 'x' (0x78) is a higher code than 'r' (0x72), so this name comes after common_markers
		 * even though it contains capitals later on. Only the first differing character decides
		 * the order.
		 */
		public static final int common_maxPicAndVideo = 0x000037a7;
		public static final int common_may = 0x000037a8;
		public static final int common_menu_chat = 0x000037a9;
		public static final int common_menu_mine = 0x000037aa;
		public static final int common_menu_zoom = 0x000037ab;
		public static final int common_microphone = 0x000037ac;
		public static final int common_min = 0x000037ad;
		public static final int common_min_ago = 0x000037ae;
		public static final int common_modify_pwd_alert_isadmin = 0x000037af;
		public static final int common_modify_pwd_alert_tip = 0x000037b0;
		public static final int common_modify_pwd_expire_force_tip = 0x000037b1;
		public static final int common_modify_pwd_force_tip = 0x000037b2;
		public static final int common_modifypwd = 0x000037b3;
		public static final int common_moment = 0x000037b4;
		public static final int common_month = 0x000037b5;
		public static final int common_more_functions = 0x000037b6;
		public static final int common_moredetail = 0x000037b7;
		public static final int common_movedepartmenttip = 0x000037b8;
		/**
		 * The capital 'A' (0x41) is a lower code than 'a' (0x61), so this field comes before
		 * common_msg_abnormalpleasereupload. It is the first of the common_msg_ group, not
		 * somewhere in the middle.
		 */
		public static final int common_msg_Accountiswrongpleaseenter = 0x000037b9;
		public static final int common_msg_abnormalpleasereupload = 0x000037ba;
		public static final int common_msg_access_camera = 0x000037bb;
		public static final int common_msg_access_camera_content = 0x000037bc;
		public static final int common_msg_access_microphone = 0x000037bd;
		public static final int common_msg_access_microphone_content = 0x000037be;
		public static final int common_msg_access_photos = 0x000037bf;
		public static final int common_msg_access_photos_content = 0x000037c0;
		public static final int common_msg_accountdisable = 0x000037c1;
		public static final int common_msg_addcachequeue = 0x000037c2;
		public static final int common_msg_addedordownloaded = 0x000037c3;
		public static final int common_msg_allpersonsignupsendemail = 0x000037c4;
		public static final int common_msg_appcovered = 0x000037c5;
		public static final int common_msg_applydelaytimenoless = 0x000037c6;
		public static final int common_msg_attachmentonlysupportsdownload = 0x000037c7;
		public static final int common_msg_cannotdownload = 0x000037c8;
		public static final int common_msg_categorynamemorethan = 0x000037c9;
		public static final int common_msg_categorynotexistrechoose = 0x000037ca;
		public static final int common_msg_changethisbusinessgroup = 0x000037cb;
		public static final int common_msg_changethisbusinessgroupisitdeleted = 0x000037cc;
		public static final int common_msg_checkdetails = 0x000037cd;
		public static final int common_msg_choosedelaytime = 0x000037ce;
		public static final int common_msg_chooseoneitem = 0x000037cf;
		public static final int common_msg_choosesignupoperate = 0x000037d0;
		public static final int common_msg_choosethedeadline = 0x000037d1;
		public static final int common_msg_choosethestudydeadline = 0x000037d2;
		public static final int common_msg_confirmdeleteitem = 0x000037d3;
		public static final int common_msg_contentsizetypeover = 0x000037d4;
		public static final int common_msg_correctaccountnumber = 0x000037d5;
		public static final int common_msg_coursepackagenotsupport = 0x000037d6;
		public static final int common_msg_custommsgnotempty = 0x000037d7;
		public static final int common_msg_datauploadin = 0x000037d8;
		public static final int common_msg_deleterelationknowledge = 0x000037d9;
		public static final int common_msg_descriptionnotexceed2000 = 0x000037da;
		/**
		 * All fields are public and static, so they are read as R2.string.name with no instance.
		 * Because the nested class is public and static too, code outside this package can reach
		 * these values directly.
		 */
		public static final int common_msg_directorypermissions = 0x000037db;
		public static final int common_msg_disbind_mail = 0x000037dc;
		public static final int common_msg_emailnotbind = 0x000037dd;
		public static final int common_msg_emailnotregister = 0x000037de;
		public static final int common_msg_enterauthorname = 0x000037df;
		public static final int common_msg_entergrahpiccontent = 0x000037e0;
		public static final int common_msg_entergreaterthanzero = 0x000037e1;
		public static final int common_msg_entergreaterthanzeronum = 0x000037e2;
		public static final int common_msg_enterprojectaddress = 0x000037e3;
		public static final int common_msg_failed = 0x000037e4;
		public static final int common_msg_failedtheattachment = 0x000037e5;
		public static final int common_msg_fileerror = 0x000037e6;
		public static final int common_msg_goondownload = 0x000037e7;
		public static final int common_msg_hadcacheordownload = 0x000037e8;
		public static final int common_msg_help = 0x000037e9;
		public static final int common_msg_hoursmustbegreaterthan = 0x000037ea;
		public static final int common_msg_iknow = 0x000037eb;
		public static final int common_msg_imgsizebig = 0x000037ec;
		public static final int common_msg_imgsizelarger = 0x000037ed;
		public static final int common_msg_importrecord = 0x000037ee;
		public static final int common_msg_informationdoesnotexis = 0x000037ef;
		public static final int common_msg_inputaccountpwd = 0x000037f0;
		public static final int common_msg_inputcompanyname = 0x000037f1;
		public static final int common_msg_inputdomain = 0x000037f2;
		public static final int common_msg_inputdynamic = 0x000037f3;
		public static final int common_msg_inputindustry = 0x000037f4;
		public static final int common_msg_inputnewpwd = 0x000037f5;
		public static final int common_msg_inputphoneemail = 0x000037f6;
		public static final int common_msg_inputrightphoneemail = 0x000037f7;
		public static final int common_msg_inputverification = 0x000037f8;
		public static final int common_msg_issuredeletesignup = 0x000037f9;
		public static final int common_msg_lecturernotexist = 0x000037fa;
		public static final int common_msg_loading = 0x000037fb;
		public static final int common_msg_location = 0x000037fc;
		public static final int common_msg_loginotherdevice = 0x000037fd;
		public static final int common_msg_mircophone = 0x000037fe;
		public static final int common_msg_modifypwdok = 0x000037ff;
		public static final int common_msg_namecannotspecialcharts = 0x00003800;
		public static final int common_msg_netbreak = 0x00003801;
		public static final int common_msg_netexception = 0x00003802;
		public static final int common_msg_netunavailable = 0x00003803;
		public static final int common_msg_noregistrationdelaycheckit = 0x00003804;
		public static final int common_msg_notbindtoaccount = 0x00003805;
		public static final int common_msg_notificationtemplatecontent = 0x00003806;
		public static final int common_msg_notlogin = 0x00003807;
		public static final int common_msg_notregistertoaccount = 0x00003808;
		public static final int common_msg_notsupportie89 = 0x00003809;
		public static final int common_msg_offlinetimesubmit = 0x0000380a;
		public static final int common_msg_paramternotnull = 0x0000380b;
		public static final int common_msg_pdfnotsupport = 0x0000380c;
		public static final int common_msg_pdfopenfailed = 0x0000380d;
		public static final int common_msg_phonenotbind = 0x0000380e;
		public static final int common_msg_phonenoteregister = 0x0000380f;
		public static final int common_msg_picturesizelimted = 0x00003810;
		public static final int common_msg_picturetypeisfail = 0x00003811;
		public static final int common_msg_playaddabnormal = 0x00003812;
		public static final int common_msg_pleasecreateliveroomfirst = 0x00003813;
		public static final int common_msg_pleaseenterpwdagain = 0x00003814;
		public static final int common_msg_processing = 0x00003815;
		public static final int common_msg_prompt = 0x00003816;
		public static final int common_msg_prompt1 = 0x00003817;
		public static final int common_msg_publishedsuccess = 0x00003818;
		public static final int common_msg_pwdlimit = 0x00003819;
		public static final int common_msg_pwdsavesuccess = 0x0000381a;
		public static final int common_msg_resetthepasswordverificationcode = 0x0000381b;
		public static final int common_msg_savesuccess = 0x0000381c;
		public static final int common_msg_scansuccess = 0x0000381d;
		public static final int common_msg_screen_record_tip = 0x0000381e;
		public static final int common_msg_screenshot_tip = 0x0000381f;
		public static final int common_msg_selectacover = 0x00003820;
		public static final int common_msg_selectcontributors = 0x00003821;
		public static final int common_msg_selecttodownload = 0x00003822;
		public static final int common_msg_serverexception = 0x00003823;
		public static final int common_msg_sharecancel = 0x00003824;
		public static final int common_msg_sharefailed = 0x00003825;
		public static final int common_msg_sharesuccess = 0x00003826;
		public static final int common_msg_storage = 0x00003827;
		public static final int common_msg_submittal_failed = 0x00003828;
		public static final int common_msg_uploadfail = 0x00003829;
		public static final int common_msg_uploadtimeout = 0x0000382a;
		public static final int common_msg_upto31livebroadcast = 0x0000382b;
		public static final int common_msg_userloginfailed = 0x0000382c;
		public static final int common_msg_videofilenotexist = 0x0000382d;
		public static final int common_msg_videoopenfailed = 0x0000382e;
		public static final int common_msg_wait = 0x0000382f;
		public static final int common_msg_watch = 0x00003830;
		public static final int common_msg_your = 0x00003831;
		public static final int common_my_learned = 0x00003832;
		public static final int common_my_readcount = 0x00003833;
		public static final int common_my_readcount_more = 0x00003834;
		public static final int common_my_share = 0x00003835;
		public static final int common_mycomments = 0x00003836;
		public static final int common_mylocation = 0x00003837;
		public static final int common_na = 0x00003838;
		public static final int common_net_error = 0x00003839;
		public static final int common_netstatus = 0x0000383a;
		public static final int common_network_fail_tip = 0x0000383b;
		public static final int common_network_msg1 = 0x0000383c;
		public static final int common_no_access = 0x0000383d;
		public static final int common_nocamerapermissions = 0x0000383e;
		public static final int common_nocontentt = 0x0000383f;
		/**
		 * Every value in the run is distinct, so any two of these fields can be case labels in the
		 * same switch. If two fields shared a value, a switch using both would fail to compile
		 * with a duplicate case label.
		 */
		public static final int common_nodata = 0x00003840;
		public static final int common_nointroduction = 0x00003841;
		public static final int common_nopass = 0x00003842;
		public static final int common_nopermission = 0x00003843;
		public static final int common_nopertips = 0x00003844;
		public static final int common_norankingyet = 0x00003845;
		public static final int common_notallowshare = 0x00003846;
		public static final int common_notexam = 0x00003847;
		public static final int common_notice = 0x00003848;
		public static final int common_notpass = 0x00003849;
		public static final int common_notset = 0x0000384a;
		public static final int common_notworkconnected = 0x0000384b;
		public static final int common_nov = 0x0000384c;
		public static final int common_oct = 0x0000384d;
		public static final int common_offlineclass = 0x0000384e;
		public static final int common_ok = 0x0000384f;
		public static final int common_ongoing = 0x00003850;
		public static final int common_operation = 0x00003851;
		public static final int common_order = 0x00003852;
		public static final int common_orderstudy = 0x00003853;
		public static final int common_others = 0x00003854;
		public static final int common_pass = 0x00003855;
		public static final int common_passed = 0x00003856;
		public static final int common_people_viewers = 0x00003857;
		public static final int common_people_viewers_more = 0x00003858;
		public static final int common_peoplehavestudied = 0x00003859;
		public static final int common_periods = 0x0000385a;
		public static final int common_phone = 0x0000385b;
		public static final int common_picture = 0x0000385c;
		public static final int common_points = 0x0000385d;
		public static final int common_post = 0x0000385e;
		public static final int common_post_deleted = 0x0000385f;
		public static final int common_praise = 0x00003860;
		public static final int common_preference_settings = 0x00003861;
		public static final int common_pressscanqrcode = 0x00003862;
		public static final int common_processingpictures = 0x00003863;
		public static final int common_progress = 0x00003864;
		public static final int common_projectend = 0x00003865;
		public static final int common_projectneedtoknow = 0x00003866;
		public static final int common_projectnotavailable = 0x00003867;
		public static final int common_projectperiod = 0x00003868;
		public static final int common_projecttime = 0x00003869;
		public static final int common_province = 0x0000386a;
		public static final int common_publish = 0x0000386b;
		public static final int common_qquninstall = 0x0000386c;
		public static final int common_ranking = 0x0000386d;
		public static final int common_reason = 0x0000386e;
		public static final int common_record_hold = 0x0000386f;
		public static final int common_record_release = 0x00003870;
		public static final int common_record_release_finger = 0x00003871;
		public static final int common_record_speak = 0x00003872;
		public static final int common_record_up_scroll = 0x00003873;
		public static final int common_reference_course = 0x00003874;
		public static final int common_release = 0x00003875;
		public static final int common_remarks = 0x00003876;
		public static final int common_replycomment = 0x00003877;
		public static final int common_resumestudy = 0x00003878;
		public static final int common_retry = 0x00003879;
		public static final int common_review = 0x0000387a;
		public static final int common_reviewed = 0x0000387b;
		public static final int common_revise = 0x0000387c;
		public static final int common_rework = 0x0000387d;
		/**
		 * '_' (0x5F) is a lower code than 'a' (0x61), so common_s_ago comes before
		 * common_savedraft. By the same rule common_sec comes after common_search_recently.
		 */
		public static final int common_s_ago = 0x0000387e;
		public static final int common_savedraft = 0x0000387f;
		public static final int common_score = 0x00003880;
		public static final int common_scores = 0x00003881;
		/**
		 * 'N' (0x4E) is a lower code than '_' (0x5F), so common_searchNoData comes before
		 * common_search_recently, at 0x3882 and 0x3883.
		 */
		public static final int common_searchNoData = 0x00003882;
		public static final int common_search_recently = 0x00003883;
		public static final int common_sec = 0x00003884;
		public static final int common_select_photos = 0x00003885;
		public static final int common_selectall = 0x00003886;
		public static final int common_send = 0x00003887;
		public static final int common_sendemail_wrongtips = 0x00003888;
		public static final int common_sep = 0x00003889;
		public static final int common_setlocation_visit_tip_system = 0x0000388a;
		public static final int common_share = 0x0000388b;
		public static final int common_sharefailed = 0x0000388c;
		public static final int common_sharesuccess = 0x0000388d;
		public static final int common_showmore = 0x0000388e;
		public static final int common_skip_this_step = 0x0000388f;
		public static final int common_softwareaccel = 0x00003890;
		public static final int common_special_looknum = 0x00003891;
		public static final int common_stage = 0x00003892;
		public static final int common_stagestudy = 0x00003893;
		public static final int common_starttime = 0x00003894;
		public static final int common_storage = 0x00003895;
		public static final int common_study_now = 0x00003896;
		public static final int common_studynow = 0x00003897;
		public static final int common_studyplan = 0x00003898;
		public static final int common_superintendent = 0x00003899;
		public static final int common_suretounbinddevice = 0x0000389a;
		public static final int common_survey = 0x0000389b;
		public static final int common_switchcategory = 0x0000389c;
		public static final int common_sync_success = 0x0000389d;
		public static final int common_systemaccess_msg_camera_content = 0x0000389e;
		/**
		 * This is the last field and the highest value in this nested class. A field added after
		 * it in name order would take 0x38a0, and no existing value would move. Values are exact
		 * only while the order and spacing hold, so a field added out of order gives results that
		 * cannot be predicted from position.
		 */
		public static final int common_systemaccess_msg_camera_title = 0x0000389f;
	}

}
