package com.zenletix.comment;

/**
 * Holds int identifiers as static final fields initialised with literals, so each is a
 * compile-time constant. That lets the names appear in annotation arguments and switch case
 * labels. It also means the value is copied into every class that reads it when that class is
 * compiled. If a number here changes, callers keep the old value until they are recompiled too.
 */
public final class R2 {

    /**
     * Every constant in this nested class is distinct. The values run without gaps from 0x00002002
     * up to 0x00002212. They rise in the ASCII order of the field names, so uppercase letters and
     * digits sort before '_', and '_' sorts before lowercase. Adding a name in its sorted place
     * while keeping the run contiguous means renumbering every later field.
     */
    public static final class id {

        /**
         * This is the lowest value in the run. It is 0x00002002, which is 8194 in decimal, and the
         * upper 16 bits are zero for every entry in the class. Code that tests for membership by
         * range can use this as the inclusive lower bound.
         */
        public static final int detail_toolbar = 0x00002002;

        public static final int deviceList = 0x00002003;

        public static final int di_ji = 0x00002004;

        public static final int dialNumberList = 0x00002005;

        /**
         * This field and the next one are separate constants with different values, 0x2006 and
         * 0x2007. A view looked up or matched by one name does not match the other. Code that
         * handles both has to list both.
         */
        public static final int dialog_body_devider = 0x00002006;

        public static final int dialog_body_divider = 0x00002007;

        public static final int dialog_icon = 0x00002008;

        public static final int dialog_item_pic = 0x00002009;

        public static final int dialog_item_text = 0x0000200a;

        public static final int dialog_item_video = 0x0000200b;

        public static final int dialog_recycler_view = 0x0000200c;

        public static final int dialog_root_layout = 0x0000200d;

        public static final int dialog_scroll_view = 0x0000200e;

        public static final int dialog_view = 0x0000200f;

        public static final int dialog_voice = 0x00002010;

        public static final int dir_cover = 0x00002011;

        public static final int dir_cover_round = 0x00002012;

        public static final int dir_name = 0x00002013;

        public static final int directory_current = 0x00002014;

        public static final int directory_layout = 0x00002015;

        public static final int directory_prev = 0x00002016;

        public static final int directory_split = 0x00002017;

        public static final int disableHome = 0x00002018;

        public static final int disabled = 0x00002019;

        public static final int displayNameArrow = 0x0000201a;

        public static final int disturb_layout = 0x0000201b;

        public static final int divider = 0x0000201c;

        public static final int dividerLine = 0x0000201d;

        public static final int divider_view = 0x0000201e;

        public static final int dl_community = 0x0000201f;

        public static final int docView_ctl = 0x00002020;

        public static final int dongzuo = 0x00002021;

        public static final int down = 0x00002022;

        public static final int down_arrow = 0x00002023;

        public static final int down_ll = 0x00002024;

        public static final int down_pre = 0x00002025;

        public static final int downloadPercent = 0x00002026;

        public static final int download_info_progress = 0x00002027;

        public static final int download_null = 0x00002028;

        public static final int download_rl = 0x00002029;

        public static final int download_rl2 = 0x0000202a;

        public static final int drawingTexttools = 0x0000202b;

        public static final int drawingtools = 0x0000202c;

        public static final int dress = 0x0000202d;

        public static final int duration = 0x0000202e;

        public static final int edit = 0x0000202f;

        public static final int editAddress = 0x00002030;

        public static final int editPairingCode = 0x00002031;

        public static final int editText = 0x00002032;

        public static final int edit_ac = 0x00002033;

        public static final int edit_announcement = 0x00002034;

        public static final int edit_announcement_layout = 0x00002035;

        public static final int edit_bar_bottom = 0x00002036;

        public static final int edit_choose = 0x00002037;

        public static final int edit_code_layout = 0x00002038;

        public static final int edit_code_view = 0x00002039;

        public static final int edit_comment = 0x0000203a;

        public static final int edit_content_content = 0x0000203b;

        public static final int edit_content_layout = 0x0000203c;

        public static final int edit_layout = 0x0000203d;

        public static final int edit_phone_layout = 0x0000203e;

        public static final int edit_phone_view = 0x0000203f;

        public static final int edit_preview = 0x00002040;

        public static final int edit_query = 0x00002041;

        public static final int edit_rl = 0x00002042;

        public static final int edit_rl_v = 0x00002043;

        public static final int edit_search = 0x00002044;

        public static final int edit_title = 0x00002045;

        public static final int edit_view = 0x00002046;

        public static final int edit_webview = 0x00002047;

        public static final int edittext_layout = 0x00002048;

        public static final int editurl = 0x00002049;

        public static final int edt3rdPartyAudioInfo = 0x0000204a;

        public static final int edtCode = 0x0000204b;

        public static final int edtConfNumber = 0x0000204c;

        public static final int edtConfVanityUrl = 0x0000204d;

        public static final int edtConfirmPwd = 0x0000204e;

        public static final int edtContent = 0x0000204f;

        public static final int edtCustomStatus = 0x00002050;

        public static final int edtDomail = 0x00002051;

        public static final int edtDomainName = 0x00002052;

        public static final int edtEmail = 0x00002053;

        public static final int edtExtension = 0x00002054;

        public static final int edtFeedback = 0x00002055;

        public static final int edtFileName = 0x00002056;

        public static final int edtFirstName = 0x00002057;

        public static final int edtGroupName = 0x00002058;

        public static final int edtGroupSearch = 0x00002059;

        public static final int edtLastName = 0x0000205a;

        public static final int edtMeetingRoomName = 0x0000205b;

        public static final int edtMessage = 0x0000205c;

        public static final int edtName = 0x0000205d;

        public static final int edtNewPwd = 0x0000205e;

        public static final int edtNumber = 0x0000205f;

        public static final int edtOldPwd = 0x00002060;

        public static final int edtPassword = 0x00002061;

        public static final int edtPhoneNumber = 0x00002062;

        public static final int edtQuestion = 0x00002063;

        public static final int edtRoomSearch = 0x00002064;

        public static final int edtScreenName = 0x00002065;

        public static final int edtSearch = 0x00002066;

        public static final int edtSearchDummy = 0x00002067;

        public static final int edtSearchReal = 0x00002068;

        public static final int edtSelected = 0x00002069;

        public static final int edtSubject = 0x0000206a;

        public static final int edtTitle = 0x0000206b;

        public static final int edtTopic = 0x0000206c;

        public static final int edtUnVisible = 0x0000206d;

        public static final int edtUrl = 0x0000206e;

        public static final int edtUserName = 0x0000206f;

        public static final int edtVerifyPassword = 0x00002070;

        public static final int edt_input_value = 0x00002071;

        public static final int edt_live_input_content = 0x00002072;

        public static final int edt_login_nick_name = 0x00002073;

        public static final int edt_login_room_code = 0x00002074;

        public static final int edt_login_room_pwd = 0x00002075;

        /**
         * The effect_iv_ group has nine entries, including effect_iv_close, but the effect_tv_
         * group has only eight and no close entry. Pairing the two groups by position is therefore
         * off by one. For example, effect_iv_concert is 0x2077 and effect_tv_concert is 0x207f, so
         * the gap is 8, not 9. Match entries by name instead.
         */
        public static final int effect_iv_close = 0x00002076;

        public static final int effect_iv_concert = 0x00002077;

        public static final int effect_iv_ktv = 0x00002078;

        public static final int effect_iv_lolita = 0x00002079;

        public static final int effect_iv_robot = 0x0000207a;

        public static final int effect_iv_solemn = 0x0000207b;

        public static final int effect_iv_studio = 0x0000207c;

        public static final int effect_iv_uncle = 0x0000207d;

        public static final int effect_iv_woodWing = 0x0000207e;

        public static final int effect_tv_concert = 0x0000207f;

        public static final int effect_tv_ktv = 0x00002080;

        public static final int effect_tv_lolita = 0x00002081;

        public static final int effect_tv_robot = 0x00002082;

        public static final int effect_tv_solemn = 0x00002083;

        public static final int effect_tv_studio = 0x00002084;

        public static final int effect_tv_uncle = 0x00002085;

        public static final int effect_tv_woodWing = 0x00002086;

        public static final int elistview = 0x00002087;

        public static final int emoji = 0x00002088;

        public static final int emojiCategory = 0x00002089;

        public static final int emojiPager = 0x0000208a;

        public static final int emoji_group = 0x0000208b;

        public static final int emoji_panel_root = 0x0000208c;

        public static final int emojicon = 0x0000208d;

        public static final int emojicon_menu_container = 0x0000208e;

        public static final int emp1 = 0x0000208f;

        public static final int emptyView = 0x00002090;

        public static final int empty_layout = 0x00002091;

        public static final int empty_tip = 0x00002092;

        /**
         * The encode_ fields are ordered by name, not by any grouping of options. encode_h264 and
         * encode_h265 sit between encode_group and encode_hw. encode_sw comes after the
         * encode_profile_ entries. Code that treats a contiguous range as one option set would mix
         * these groups.
         */
        public static final int encode_group = 0x00002093;

        public static final int encode_h264 = 0x00002094;

        public static final int encode_h265 = 0x00002095;

        public static final int encode_hw = 0x00002096;

        public static final int encode_profile = 0x00002097;

        public static final int encode_profile_balance = 0x00002098;

        public static final int encode_profile_high_perf = 0x00002099;

        public static final int encode_profile_low_power = 0x0000209a;

        public static final int encode_sw = 0x0000209b;

        public static final int encode_type = 0x0000209c;

        public static final int end = 0x0000209d;

        public static final int end_padder = 0x0000209e;

        public static final int end_view_desc = 0x0000209f;

        public static final int end_viewstub = 0x000020a0;

        public static final int ensurepwd = 0x000020a1;

        public static final int enterAlways = 0x000020a2;

        public static final int enterAlwaysCollapsed = 0x000020a3;

        public static final int error_icon = 0x000020a4;

        public static final int error_layout = 0x000020a5;

        public static final int etSearch = 0x000020a6;

        public static final int et_article_content = 0x000020a7;

        public static final int et_article_title = 0x000020a8;

        public static final int et_community_ask_content = 0x000020a9;

        public static final int et_community_ask_title = 0x000020aa;

        public static final int et_community_expert_search = 0x000020ab;

        public static final int et_community_topic_search = 0x000020ac;

        public static final int et_compress_height = 0x000020ad;

        public static final int et_compress_width = 0x000020ae;

        public static final int et_h = 0x000020af;

        public static final int et_input = 0x000020b0;

        public static final int et_input_content = 0x000020b1;

        public static final int et_input_meetingid = 0x000020b2;

        public static final int et_input_meetingname = 0x000020b3;

        public static final int et_join_name = 0x000020b4;

        public static final int et_meeting_pwd = 0x000020b5;

        public static final int et_meeting_topic = 0x000020b6;

        public static final int et_moment_comment = 0x000020b7;

        public static final int et_moment_publish = 0x000020b8;

        public static final int et_order = 0x000020b9;

        public static final int et_post_content = 0x000020ba;

        public static final int et_search_layout = 0x000020bb;

        public static final int et_sendmessage = 0x000020bc;

        public static final int et_video_content = 0x000020bd;

        public static final int et_video_title = 0x000020be;

        public static final int et_w = 0x000020bf;

        public static final int exam_score = 0x000020c0;

        public static final int exitUntilCollapsed = 0x000020c1;

        public static final int expand_activities_button = 0x000020c2;

        public static final int expand_collapse = 0x000020c3;

        public static final int expandable_text = 0x000020c4;

        public static final int expanded_menu = 0x000020c5;

        public static final int ext_content = 0x000020c6;

        public static final int extend_menu = 0x000020c7;

        public static final int extend_menu_container = 0x000020c8;

        public static final int fab_crop = 0x000020c9;

        public static final int fab_label = 0x000020ca;

        public static final int fab_ok = 0x000020cb;

        public static final int fade = 0x000020cc;

        public static final int fadeview = 0x000020cd;

        public static final int fadeview1 = 0x000020ce;

        public static final int faq_back_iv = 0x000020cf;

        public static final int favorite = 0x000020d0;

        public static final int favoriteListView = 0x000020d1;

        public static final int file = 0x000020d2;

        public static final int fileIcon = 0x000020d3;

        public static final int fileInfo = 0x000020d4;

        public static final int file_duration = 0x000020d5;

        public static final int file_list = 0x000020d6;

        public static final int file_list_prompt = 0x000020d7;

        public static final int fill = 0x000020d8;

        public static final int fill_horizontal = 0x000020d9;

        public static final int fill_vertical = 0x000020da;

        public static final int filled = 0x000020db;

        public static final int fingerprint_icon = 0x000020dc;

        public static final int first_image = 0x000020dd;

        public static final int first_info_name = 0x000020de;

        public static final int fit_center = 0x000020df;

        public static final int fit_end = 0x000020e0;

        public static final int fit_start = 0x000020e1;

        public static final int fit_xy = 0x000020e2;

        public static final int fiv = 0x000020e3;

        public static final int five = 0x000020e4;

        public static final int fixed = 0x000020e5;

        public static final int fixed_bottom_navigation_badge = 0x000020e6;

        public static final int fixed_bottom_navigation_container = 0x000020e7;

        public static final int fixed_bottom_navigation_icon = 0x000020e8;

        public static final int fixed_bottom_navigation_icon_container = 0x000020e9;

        public static final int fixed_bottom_navigation_title = 0x000020ea;

        public static final int fl_container = 0x000020eb;

        public static final int fl_error_item = 0x000020ec;

        public static final int fl_inner = 0x000020ed;

        public static final int flash = 0x000020ee;

        public static final int flayout_back = 0x000020ef;

        public static final int flip = 0x000020f0;

        public static final int floating_header = 0x000020f1;

        public static final int flt_root_container = 0x000020f2;

        public static final int fm_tv_meeting_all = 0x000020f3;

        public static final int fm_tv_meeting_myhost = 0x000020f4;

        public static final int fm_tv_meeting_myjoin = 0x000020f5;

        public static final int folderIndicator = 0x000020f6;

        public static final int forFocus = 0x000020f7;

        public static final int forbidden_layout = 0x000020f8;

        public static final int forbidden_switch = 0x000020f9;

        public static final int forbidden_tip = 0x000020fa;

        public static final int forever = 0x000020fb;

        public static final int forget_pwd = 0x000020fc;

        public static final int forward = 0x000020fd;

        public static final int fouce_view = 0x000020fe;

        public static final int four = 0x000020ff;

        public static final int fr_left = 0x00002100;

        public static final int fragment = 0x00002101;

        public static final int fragmentContent = 0x00002102;

        public static final int fragment_container = 0x00002103;

        public static final int frameRate = 0x00002104;

        public static final int frameRatePicker = 0x00002105;

        public static final int framlayout = 0x00002106;

        public static final int free_percent_seekbar = 0x00002107;

        public static final int free_tv = 0x00002108;

        public static final int friday = 0x00002109;

        public static final int full_tv = 0x0000210a;

        public static final int galleryViewExpandArrowImgLand = 0x0000210b;

        public static final int galleryViewExpandArrowImgPort = 0x0000210c;

        public static final int gang = 0x0000210d;

        public static final int gd_meeting_by_ask_list = 0x0000210e;

        public static final int gd_meeting_record_list = 0x0000210f;

        public static final int gender_back_button = 0x00002110;

        public static final int gender_iv = 0x00002111;

        public static final int gender_nan_imageView = 0x00002112;

        public static final int gender_nan_layout = 0x00002113;

        public static final int gender_nv_imageView = 0x00002114;

        public static final int gender_nv_layout = 0x00002115;

        public static final int gender_title_bar = 0x00002116;

        public static final int get = 0x00002117;

        public static final int getpwd_layout = 0x00002118;

        public static final int ghost_view = 0x00002119;

        public static final int gift_board = 0x0000211a;

        public static final int gift_count_layout = 0x0000211b;

        public static final int gift_count_view = 0x0000211c;

        public static final int gift_image_view = 0x0000211d;

        public static final int gift_item_root = 0x0000211e;

        public static final int gift_recycle_view = 0x0000211f;

        public static final int gift_view = 0x00002120;

        public static final int gifview = 0x00002121;

        public static final int giphy_avatar = 0x00002122;

        public static final int giphy_avatar_name = 0x00002123;

        public static final int giphy_btn_linear = 0x00002124;

        public static final int giphy_cancel_btn = 0x00002125;

        public static final int giphy_gifView = 0x00002126;

        public static final int giphy_message_name = 0x00002127;

        public static final int giphy_panel_progress = 0x00002128;

        public static final int giphy_preview_btn_back = 0x00002129;

        public static final int giphy_preview_emptyView = 0x0000212a;

        public static final int giphy_preview_gridView = 0x0000212b;

        public static final int giphy_preview_item_gifView = 0x0000212c;

        public static final int giphy_preview_linear = 0x0000212d;

        public static final int giphy_preview_progress = 0x0000212e;

        public static final int giphy_preview_search_bar = 0x0000212f;

        public static final int giphy_preview_search_btn = 0x00002130;

        public static final int giphy_preview_text = 0x00002131;

        public static final int giphy_send_btn = 0x00002132;

        public static final int giphy_shuffle_btn = 0x00002133;

        public static final int gone = 0x00002134;

        public static final int graffiti__title_bar = 0x00002135;

        public static final int graffiti_bottom_layout = 0x00002136;

        public static final int graffiti_btn_back = 0x00002137;

        public static final int graffiti_btn_cancel = 0x00002138;

        public static final int graffiti_btn_crop = 0x00002139;

        public static final int graffiti_btn_finish = 0x0000213a;

        public static final int graffiti_btn_hide_panel = 0x0000213b;

        public static final int graffiti_btn_ok = 0x0000213c;

        public static final int graffiti_btn_rotate = 0x0000213d;

        public static final int graffiti_btn_start = 0x0000213e;

        public static final int graffiti_cancel = 0x0000213f;

        public static final int graffiti_cancel1 = 0x00002140;

        public static final int graffiti_color_selector_container = 0x00002141;

        public static final int graffiti_color_selector_container_layout = 0x00002142;

        public static final int graffiti_complete = 0x00002143;

        public static final int graffiti_container = 0x00002144;

        public static final int graffiti_crop = 0x00002145;

        public static final int graffiti_edit = 0x00002146;

        public static final int graffiti_edit_container = 0x00002147;

        public static final int graffiti_edit_layout = 0x00002148;

        public static final int graffiti_graffiti = 0x00002149;

        public static final int graffiti_head = 0x0000214a;

        public static final int graffiti_head_layout = 0x0000214b;

        public static final int graffiti_image_selector_container = 0x0000214c;

        public static final int graffiti_paint_selector_container = 0x0000214d;

        public static final int graffiti_panel = 0x0000214e;

        public static final int graffiti_selectable_edit = 0x0000214f;

        public static final int graffiti_selectable_edit_container = 0x00002150;

        public static final int graffiti_selectable_remove = 0x00002151;

        public static final int graffiti_selectable_top = 0x00002152;

        public static final int graffiti_shader_container = 0x00002153;

        public static final int graffiti_text_cancel_btn = 0x00002154;

        public static final int graffiti_text_enter_btn = 0x00002155;

        public static final int graffiti_txt_title = 0x00002156;

        public static final int greenSeekBar = 0x00002157;

        public static final int greenToolTip = 0x00002158;

        public static final int gridViewStickers = 0x00002159;

        public static final int gridView_ctl = 0x0000215a;

        public static final int grid_moment = 0x0000215b;

        public static final int gridview = 0x0000215c;

        public static final int grind_seek_bar = 0x0000215d;

        public static final int grind_text = 0x0000215e;

        public static final int groupListView = 0x0000215f;

        public static final int group_check = 0x00002160;

        public static final int group_detail_name = 0x00002161;

        public static final int group_divider = 0x00002162;

        public static final int group_exit_layout = 0x00002163;

        public static final int group_exit_text_view = 0x00002164;

        public static final int group_member_num = 0x00002165;

        public static final int group_member_num_next = 0x00002166;

        public static final int group_name_hint = 0x00002167;

        public static final int group_name_layout = 0x00002168;

        public static final int groupsListView = 0x00002169;

        public static final int gvBuddies = 0x0000216a;

        public static final int gv_calendar_layout = 0x0000216b;

        public static final int gv_com_post = 0x0000216c;

        public static final int gv_com_post_qa = 0x0000216d;

        public static final int gv_com_qa = 0x0000216e;

        public static final int gv_community = 0x0000216f;

        public static final int gv_moment = 0x00002170;

        public static final int gv_photo_list = 0x00002171;

        public static final int h323Btn = 0x00002172;

        public static final int head = 0x00002173;

        public static final int head_arrowImageView = 0x00002174;

        public static final int head_change = 0x00002175;

        public static final int head_change_sort = 0x00002176;

        public static final int head_change_sort_ll = 0x00002177;

        public static final int head_change_sort_tv = 0x00002178;

        public static final int head_change_tv = 0x00002179;

        public static final int head_contentLayout = 0x0000217a;

        public static final int head_icon_camera_ll = 0x0000217b;

        public static final int head_icon_cancel_ll = 0x0000217c;

        public static final int head_icon_gallery_ll = 0x0000217d;

        public static final int head_icon_main_ll = 0x0000217e;

        public static final int head_icon_main_rl = 0x0000217f;

        public static final int head_img = 0x00002180;

        public static final int head_lastUpdatedTextView = 0x00002181;

        public static final int head_map = 0x00002182;

        public static final int head_progressBar = 0x00002183;

        public static final int head_select_img = 0x00002184;

        public static final int head_setmap = 0x00002185;

        public static final int head_signmap = 0x00002186;

        public static final int head_status_view = 0x00002187;

        public static final int head_tipsTextView = 0x00002188;

        public static final int head_title = 0x00002189;

        public static final int header = 0x0000218a;

        public static final int header_view = 0x0000218b;

        public static final int heart_layout = 0x0000218c;

        public static final int height = 0x0000218d;

        public static final int help_layout = 0x0000218e;

        public static final int higher = 0x0000218f;

        public static final int hlistview = 0x00002190;

        public static final int hms_message_text = 0x00002191;

        public static final int hms_progress_bar = 0x00002192;

        public static final int hms_progress_text = 0x00002193;

        public static final int home = 0x00002194;

        public static final int homeAsUp = 0x00002195;

        public static final int horizontal = 0x00002196;

        public static final int host_meeting = 0x00002197;

        public static final int host_tip = 0x00002198;

        public static final int hour = 0x00002199;

        public static final int hz_prewview_pics = 0x0000219a;

        public static final int i_know = 0x0000219b;

        public static final int i_want_leave = 0x0000219c;

        public static final int icon = 0x0000219d;

        public static final int icon_code = 0x0000219e;

        public static final int icon_group = 0x0000219f;

        public static final int icon_imagview = 0x000021a0;

        public static final int icon_iv = 0x000021a1;

        public static final int icon_next = 0x000021a2;

        public static final int icon_phone = 0x000021a3;

        public static final int icon_rl = 0x000021a4;

        public static final int icon_shopName = 0x000021a5;

        public static final int icon_view = 0x000021a6;

        public static final int id_flowlayout = 0x000021a7;

        public static final int id_flowlayout_tag = 0x000021a8;

        /**
         * The numbered id_img_ fields are sorted as strings, so id_img_10 through id_img_16 come
         * between id_img_1 and id_img_2. The suffix does not follow the value: id_img_1 is 0x21a9
         * and id_img_2 is 0x21b1, not 0x21aa. Computing id_img_1 + (n - 1) gives the wrong field
         * for every n above 1. Index into an explicit array of these names instead.
         */
        public static final int id_img_1 = 0x000021a9;

        public static final int id_img_10 = 0x000021aa;

        public static final int id_img_11 = 0x000021ab;

        public static final int id_img_12 = 0x000021ac;

        public static final int id_img_13 = 0x000021ad;

        public static final int id_img_14 = 0x000021ae;

        public static final int id_img_15 = 0x000021af;

        public static final int id_img_16 = 0x000021b0;

        /**
         * This value is 0x21b1, eight above id_img_1, because id_img_10 to id_img_16 take the
         * seven slots in between. id_img_9 ends the group at 0x21b8.
         */
        public static final int id_img_2 = 0x000021b1;

        public static final int id_img_3 = 0x000021b2;

        public static final int id_img_4 = 0x000021b3;

        public static final int id_img_5 = 0x000021b4;

        public static final int id_img_6 = 0x000021b5;

        public static final int id_img_7 = 0x000021b6;

        public static final int id_img_8 = 0x000021b7;

        public static final int id_img_9 = 0x000021b8;

        public static final int id_ll_ok = 0x000021b9;

        public static final int id_preview = 0x000021ba;

        public static final int id_receiver_recorder_anim = 0x000021bb;

        public static final int id_recorder_anim = 0x000021bc;

        public static final int id_recorder_dialog_icon = 0x000021bd;

        public static final int id_recorder_dialog_label = 0x000021be;

        public static final int id_recorder_dialog_voice = 0x000021bf;

        /**
         * These three fields are ids in the same run as the view ids, with no separate range. A
         * lookup keyed by any int from this class can receive them as well as the view ids.
         */
        public static final int id_tag_autolayout_margin = 0x000021c0;

        public static final int id_tag_autolayout_padding = 0x000021c1;

        public static final int id_tag_autolayout_size = 0x000021c2;

        /**
         * The id_tv_ fields follow the same string order as the id_img_ fields. id_tv_1 is 0x21c3
         * and id_tv_2 is 0x21cb. Each id_tv_n is 0x1a above id_img_n only because both groups have
         * the same sixteen suffixes in the same order. Adding a suffix to one group and not the
         * other would change that offset for the later entries.
         */
        public static final int id_tv_1 = 0x000021c3;

        public static final int id_tv_10 = 0x000021c4;

        public static final int id_tv_11 = 0x000021c5;

        public static final int id_tv_12 = 0x000021c6;

        public static final int id_tv_13 = 0x000021c7;

        public static final int id_tv_14 = 0x000021c8;

        public static final int id_tv_15 = 0x000021c9;

        public static final int id_tv_16 = 0x000021ca;

        /**
         * This is eight above id_tv_1 for the same reason as id_img_2. The seven two-digit
         * suffixes sort between them.
         */
        public static final int id_tv_2 = 0x000021cb;

        public static final int id_tv_3 = 0x000021cc;

        public static final int id_tv_4 = 0x000021cd;

        public static final int id_tv_5 = 0x000021ce;

        public static final int id_tv_6 = 0x000021cf;

        public static final int id_tv_7 = 0x000021d0;

        public static final int id_tv_8 = 0x000021d1;

        public static final int id_tv_9 = 0x000021d2;

        public static final int ifRoom = 0x000021d3;

        public static final int iknow_btn = 0x000021d4;

        public static final int iknow_btn2 = 0x000021d5;

        public static final int imView = 0x000021d6;

        public static final int im_add_voice = 0x000021d7;

        public static final int im_add_voice1 = 0x000021d8;

        public static final int im_ask_arrow = 0x000021d9;

        public static final int im_back = 0x000021da;

        public static final int im_close = 0x000021db;

        public static final int im_com_fav = 0x000021dc;

        public static final int im_com_my = 0x000021dd;

        public static final int im_com_my_attention = 0x000021de;

        public static final int im_com_publish = 0x000021df;

        public static final int im_community_expert_img_item = 0x000021e0;

        public static final int im_community_head = 0x000021e1;

        public static final int im_icon_1 = 0x000021e2;

        public static final int im_icon_2 = 0x000021e3;

        public static final int im_icon_arrow = 0x000021e4;

        public static final int im_line_arrow = 0x000021e5;

        public static final int im_linear_voice_listening = 0x000021e6;

        public static final int im_meeting_add_calendar_sel = 0x000021e7;

        public static final int im_meeting_allow_sel = 0x000021e8;

        public static final int im_meeting_empty = 0x000021e9;

        public static final int im_meeting_host_icon = 0x000021ea;

        public static final int im_meeting_pwd_sel = 0x000021eb;

        public static final int im_meeting_record_icon = 0x000021ec;

        public static final int im_meeting_use_mymeetingid_sel = 0x000021ed;

        public static final int im_meeting_vip = 0x000021ee;

        public static final int im_pic = 0x000021ef;

        public static final int im_player_watermark = 0x000021f0;

        public static final int im_praise = 0x000021f1;

        public static final int im_sdk_play_ad_pic = 0x000021f2;

        public static final int im_sdk_play_ad_pic_close = 0x000021f3;

        public static final int im_sdk_play_close = 0x000021f4;

        public static final int im_sdk_play_rootbg = 0x000021f5;

        public static final int im_sdk_play_share = 0x000021f6;

        public static final int im_sdk_player_audio_animation = 0x000021f7;

        public static final int im_sdk_player_center_last = 0x000021f8;

        public static final int im_sdk_player_center_next = 0x000021f9;

        public static final int im_sdk_player_center_status = 0x000021fa;

        public static final int im_sdk_player_fastbackwards = 0x000021fb;

        public static final int im_sdk_player_fastgo = 0x000021fc;

        public static final int im_sdk_player_last = 0x000021fd;

        public static final int im_sdk_player_next = 0x000021fe;

        public static final int im_sdk_player_status = 0x000021ff;

        /**
         * The run passes from 0x21ff to 0x2200 here with no gap. Code that keys on the low byte
         * alone would confuse ids on either side of this boundary.
         */
        public static final int im_sdk_screen = 0x00002200;

        public static final int im_search_loading_icon = 0x00002201;

        public static final int im_search_loading_layout = 0x00002202;

        public static final int im_share_icon = 0x00002203;

        public static final int im_start_meeting = 0x00002204;

        public static final int im_toolbar_line = 0x00002205;

        public static final int im_toolbar_line_top = 0x00002206;

        public static final int im_video_label = 0x00002207;

        public static final int im_voice_record = 0x00002208;

        public static final int im_voice_record_anim = 0x00002209;

        public static final int im_zoom_head = 0x0000220a;

        public static final int im_zoom_meeting_status = 0x0000220b;

        public static final int im_zoom_status = 0x0000220c;

        public static final int image = 0x0000220d;

        public static final int imageButton = 0x0000220e;

        public static final int imageText = 0x0000220f;

        public static final int imageView = 0x00002210;

        public static final int imageView_current_tv = 0x00002211;

        /**
         * This is the highest value in the class, 0x00002212. The run holds 0x2212 - 0x2002 + 1 =
         * 529 constants, one per field. An array indexed by value minus 0x2002 therefore needs
         * length 529, and any value outside 0x2002..0x2212 is not one of these ids.
         */
        public static final int imageView_icon = 0x00002212;

    }

}
