package com.zenletix.comment;

/**
 * Holds resource ids as plain int constants grouped by resource kind in nested classes. Each field
 * is a compile-time constant, so the Java compiler copies its value into every class that reads
 * it. Changing a number here has no effect on already compiled callers until they are rebuilt too.
 * Because the values are constants, they can also serve as switch case labels and annotation
 * element values, which ordinary fields cannot.
 */
public final class R2 {
    /**
     * Ids for dimension resources. A dimen id and a drawable id are both bare ints, so nothing at
     * compile time stops one from being passed where the other is expected; only the nested class
     * name tells them apart.
     */
    public static final class dimen {
        /**
         * Values in this class start at 2941 and rise by exactly one per entry, following the
         * order in which the names are listed. Inserting a name in the middle without renumbering
         * the rest would produce a duplicate value or break that sequence.
         */
        public static final int abc_action_bar_content_inset_material = 2941;
        public static final int abc_action_bar_content_inset_with_nav = 2942;
        public static final int abc_action_bar_default_height_material = 2943;
        public static final int abc_action_bar_default_padding_end_material = 2944;
        public static final int abc_action_bar_default_padding_start_material = 2945;
        public static final int abc_action_bar_elevation_material = 2946;
        public static final int abc_action_bar_icon_vertical_padding_material = 2947;
        public static final int abc_action_bar_overflow_padding_end_material = 2948;
        public static final int abc_action_bar_overflow_padding_start_material = 2949;
        public static final int abc_action_bar_progress_bar_size = 2950;
        public static final int abc_action_bar_stacked_max_height = 2951;
        public static final int abc_action_bar_stacked_tab_max_width = 2952;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2953;
        public static final int abc_action_bar_subtitle_top_margin_material = 2954;
        public static final int abc_action_button_min_height_material = 2955;
        public static final int abc_action_button_min_width_material = 2956;
        public static final int abc_action_button_min_width_overflow_material = 2957;
        public static final int abc_alert_dialog_button_bar_height = 2958;
        public static final int abc_alert_dialog_button_dimen = 2959;
        public static final int abc_button_inset_horizontal_material = 2960;
        public static final int abc_button_inset_vertical_material = 2961;
        public static final int abc_button_padding_horizontal_material = 2962;
        public static final int abc_button_padding_vertical_material = 2963;
        /**
         * Names are listed in ascending character order, so abc_cascading comes before abc_config,
         * which comes before abc_control. Keeping that order is what lets the one-step numbering
         * stay in line with the listing.
         */
        public static final int abc_cascading_menus_min_smallest_width = 2964;
        /**
         * The mixed-case name is used as it stands. Any code that refers to it must match the
         * capitalisation exactly, since Java field names are case-sensitive.
         */
        public static final int abc_config_prefDialogWidth = 2965;
        public static final int abc_control_corner_material = 2966;
        public static final int abc_control_inset_material = 2967;
        public static final int abc_control_padding_material = 2968;
        public static final int abc_dialog_corner_radius_material = 2969;
        public static final int abc_dialog_fixed_height_major = 2970;
        public static final int abc_dialog_fixed_height_minor = 2971;
        public static final int abc_dialog_fixed_width_major = 2972;
        public static final int abc_dialog_fixed_width_minor = 2973;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2974;
        public static final int abc_dialog_list_padding_top_no_title = 2975;
        public static final int abc_dialog_list_padding_vertical_material = 2976;
        public static final int abc_dialog_min_width_major = 2977;
        public static final int abc_dialog_min_width_minor = 2978;
        public static final int abc_dialog_padding_material = 2979;
        public static final int abc_dialog_padding_top_material = 2980;
        public static final int abc_dialog_title_divider_material = 2981;
        public static final int abc_disabled_alpha_material_dark = 2982;
        public static final int abc_disabled_alpha_material_light = 2983;
        public static final int abc_dropdownitem_icon_width = 2984;
        public static final int abc_dropdownitem_text_padding_left = 2985;
        public static final int abc_dropdownitem_text_padding_right = 2986;
        public static final int abc_edit_text_inset_bottom_material = 2987;
        /**
         * Last dimen entry, at 2988. With 2941 as the first value, 2988 - 2941 + 1 = 48 ids, one
         * for each field in this class. No other class shown here reuses a number in this range.
         */
        public static final int abc_edit_text_inset_horizontal_material = 2988;


    }
    /**
     * Ids for drawable resources. This block starts at 6739, well above the dimen range. The 3750
     * numbers between 2988 and 6739 are not used by either class shown, so the numbering is not
     * continuous from one nested class to the next.
     */
    public static final class drawable {
        /**
         * First drawable id. Like the dimen block, values go up by one per listed name, so each
         * field's position in the list fixes its number.
         */
        public static final int zm_mm_code_snippet_number_bottom_bg = 6739;
        public static final int zm_mm_code_snippet_number_top_bg = 6740;
        public static final int zm_mm_contact_add_btn_nor = 6741;
        public static final int zm_mm_contact_add_btn_pressed = 6742;
        public static final int zm_mm_contact_remove_btn_nor = 6743;
        public static final int zm_mm_contact_remove_btn_pressed = 6744;
        public static final int zm_mm_content_upload = 6745;
        public static final int zm_mm_delete_btn = 6746;
        public static final int zm_mm_delete_btn_normal = 6747;
        public static final int zm_mm_delete_btn_pressed = 6748;
        public static final int zm_mm_emoji_btn = 6749;
        public static final int zm_mm_emoji_btn_normal = 6750;
        public static final int zm_mm_emoji_btn_pressed = 6751;
        public static final int zm_mm_emoji_category_activity = 6752;
        public static final int zm_mm_emoji_category_activity_normal = 6753;
        public static final int zm_mm_emoji_category_activity_selected = 6754;
        public static final int zm_mm_emoji_category_flags = 6755;
        public static final int zm_mm_emoji_category_flags_normal = 6756;
        public static final int zm_mm_emoji_category_flags_selected = 6757;
        public static final int zm_mm_emoji_category_food = 6758;
        public static final int zm_mm_emoji_category_food_normal = 6759;
        public static final int zm_mm_emoji_category_food_selected = 6760;
        public static final int zm_mm_emoji_category_nature = 6761;
        public static final int zm_mm_emoji_category_nature_normal = 6762;
        public static final int zm_mm_emoji_category_nature_selected = 6763;
        /**
         * The ordering is by character code, and an underscore sorts before a lowercase letter.
         * That is why object_normal and object_selected come before objects, even though objects
         * is the shorter name. A new entry has to follow that same rule to keep the sequence
         * intact.
         */
        public static final int zm_mm_emoji_category_object_normal = 6764;
        public static final int zm_mm_emoji_category_object_selected = 6765;
        public static final int zm_mm_emoji_category_objects = 6766;
        public static final int zm_mm_emoji_category_people = 6767;
        /**
         * person_normal follows people because "peo" sorts before "per". The two are separate ids
         * and neither stands in for the other.
         */
        public static final int zm_mm_emoji_category_person_normal = 6768;
        public static final int zm_mm_emoji_category_person_selected = 6769;
        public static final int zm_mm_emoji_category_recent = 6770;
        public static final int zm_mm_emoji_category_recent_normal = 6771;
        public static final int zm_mm_emoji_category_recent_selected = 6772;
        public static final int zm_mm_emoji_category_symbols = 6773;
        public static final int zm_mm_emoji_category_symbols_normal = 6774;
        public static final int zm_mm_emoji_category_symbols_selected = 6775;
        public static final int zm_mm_emoji_category_travel = 6776;
        public static final int zm_mm_emoji_category_travel_normal = 6777;
        public static final int zm_mm_emoji_category_travel_selected = 6778;
        public static final int zm_mm_emoji_category_zoom = 6779;
        public static final int zm_mm_emoji_category_zoom_normal = 6780;
        public static final int zm_mm_emoji_category_zoom_selected = 6781;
        /**
         * The spelling panle is part of the field name. Any reference must use it exactly as
         * written, and renaming the field changes every place that names it.
         */
        public static final int zm_mm_emoji_panle_type_bg = 6782;
        public static final int zm_mm_emoji_selected = 6783;
        public static final int zm_mm_giphy_btn = 6784;
        public static final int zm_mm_giphy_item_bg = 6785;
        public static final int zm_mm_giphy_logo = 6786;
        public static final int zm_mm_giphy_normal = 6787;
        public static final int zm_mm_giphy_normal_btn_bg = 6788;
        public static final int zm_mm_giphy_normal_btn_off = 6789;
        public static final int zm_mm_giphy_normal_btn_on = 6790;
        public static final int zm_mm_giphy_pressed = 6791;
        public static final int zm_mm_giphy_preview_search_icon = 6792;
        public static final int zm_mm_giphy_send_btn_bg = 6793;
        public static final int zm_mm_giphy_send_btn_off = 6794;
        public static final int zm_mm_giphy_send_btn_on = 6795;
        public static final int zm_mm_ic_network_unavailable = 6796;
        public static final int zm_mm_less_btn = 6797;
        public static final int zm_mm_less_btn_normal = 6798;
        public static final int zm_mm_less_btn_pressed = 6799;
        public static final int zm_mm_message_template_fields_edit = 6800;
        public static final int zm_mm_more_btn = 6801;
        public static final int zm_mm_more_btn_normal = 6802;
        public static final int zm_mm_more_btn_pressed = 6803;
        public static final int zm_mm_msg_call_from = 6804;
        public static final int zm_mm_msg_state_fail = 6805;
        public static final int zm_mm_msg_state_fail_normal = 6806;
        public static final int zm_mm_msg_state_fail_pressed = 6807;
        public static final int zm_mm_new_message_bg = 6808;
        public static final int zm_mm_new_message_count_bg = 6809;
        public static final int zm_mm_notification_off = 6810;
        public static final int zm_mm_opt_btn_overlay = 6811;
        public static final int zm_mm_opt_panel_camera_icon = 6812;
        public static final int zm_mm_opt_panel_file_icon = 6813;
        public static final int zm_mm_opt_panel_pic_icon = 6814;
        public static final int zm_mm_opt_panel_videocall_icon = 6815;
        public static final int zm_mm_opt_panel_voicecall_icon = 6816;
        public static final int zm_mm_private_sticker_bg = 6817;
        public static final int zm_mm_private_sticker_press_bg = 6818;
        public static final int zm_mm_remove_contact_btn = 6819;
        public static final int zm_mm_setmode_keyboard_btn = 6820;
        public static final int zm_mm_setmode_keyboard_btn_normal = 6821;
        public static final int zm_mm_setmode_keyboard_btn_pressed = 6822;
        public static final int zm_mm_setmode_voice_btn = 6823;
        public static final int zm_mm_setmode_voice_btn_normal = 6824;
        public static final int zm_mm_setmode_voice_btn_pressed = 6825;
        public static final int zm_mm_sticker_add = 6826;
        public static final int zm_mm_sticker_add_normal = 6827;
        public static final int zm_mm_sticker_add_press = 6828;
        public static final int zm_mm_sticker_btn = 6829;
        public static final int zm_mm_sticker_normal = 6830;
        public static final int zm_mm_sticker_preview_arrow = 6831;
        public static final int zm_mm_sticker_preview_bg = 6832;
        public static final int zm_mm_sticker_select = 6833;
        public static final int zm_mm_sticker_setting = 6834;
        public static final int zm_mm_template_attachment_img = 6835;
        public static final int zm_mm_template_more_arrow = 6836;
        public static final int zm_mm_title_btn_contact = 6837;
        public static final int zm_mm_title_btn_contact_normal = 6838;
        public static final int zm_mm_title_btn_contact_pressed = 6839;
        public static final int zm_mm_title_btn_groupcontact = 6840;
        public static final int zm_mm_title_btn_groupcontact_normal = 6841;
        public static final int zm_mm_title_btn_groupcontact_pressed = 6842;
        /**
         * In this run, press_ondark at 6846 comes before pressed at 6847 because an underscore
         * sorts before the letter e. The normal and pressed variants therefore do not sit next to
         * each other in the numbering.
         */
        public static final int zm_mm_title_btn_new_chat_normal = 6843;
        public static final int zm_mm_title_btn_new_chat_normal_ondark = 6844;
        public static final int zm_mm_title_btn_new_chat_ondark = 6845;
        public static final int zm_mm_title_btn_new_chat_press_ondark = 6846;
        public static final int zm_mm_title_btn_new_chat_pressed = 6847;
        public static final int zm_mm_type_emoji = 6848;
        public static final int zm_mm_type_emoji_normal = 6849;
        public static final int zm_mm_type_emoji_select = 6850;
        public static final int zm_msg_addon_action_bar_bg = 6851;
        public static final int zm_msg_addon_action_btn_bg = 6852;
        public static final int zm_msg_addon_action_btn_bg_light = 6853;
        public static final int zm_msg_addon_action_btn_bg_normal = 6854;
        public static final int zm_msg_addon_action_btn_github_bg = 6855;
        public static final int zm_msg_addon_action_btn_gitlab_bg = 6856;
        public static final int zm_msg_addon_action_btn_jira_bg = 6857;
        public static final int zm_msg_addon_content_bg = 6858;
        public static final int zm_msg_github_title_bg_normal = 6859;
        public static final int zm_msg_github_title_bg_top = 6860;
        public static final int zm_msg_gitlab_title_bg_normal = 6861;
        public static final int zm_msg_gitlab_title_bg_top = 6862;
        public static final int zm_msg_jira_title_bg_normal = 6863;
        public static final int zm_msg_jira_title_bg_top = 6864;
        public static final int zm_msg_preview_bg = 6865;
        public static final int zm_msg_preview_top_bg = 6866;
        public static final int zm_msg_template_action_btn_bg = 6867;
        public static final int zm_msg_template_action_btn_bg_light = 6868;
        public static final int zm_msg_template_action_btn_bg_normal = 6869;
        public static final int zm_msg_template_attachments_bg = 6870;
        public static final int zm_msg_template_content_bg = 6871;
        public static final int zm_msg_template_title_bg = 6872;
        public static final int zm_network_bad = 6873;
        public static final int zm_network_good = 6874;
        public static final int zm_network_normal = 6875;
        public static final int zm_next_arrow = 6876;
        public static final int zm_next_arrow_normal = 6877;
        public static final int zm_next_arrow_on_notification = 6878;
        public static final int zm_next_arrow_on_notification_normal = 6879;
        public static final int zm_next_arrow_on_notification_pressed = 6880;
        public static final int zm_next_arrow_pressed = 6881;
        public static final int zm_no_avatar = 6882;
        public static final int zm_non_verbal_feedback_bg = 6883;
        public static final int zm_note_tip = 6884;
        public static final int zm_notification_background = 6885;
        public static final int zm_notification_delete = 6886;
        public static final int zm_notifications_off = 6887;
        public static final int zm_offline = 6888;
        public static final int zm_phone_avatar = 6889;
        public static final int zm_phone_inmeeting = 6890;
        public static final int zm_phone_muted = 6891;
        public static final int zm_phone_off_small = 6892;
        public static final int zm_phone_unmuted = 6893;
        public static final int zm_picker_camera = 6894;
        public static final int zm_picker_checkbox_bg = 6895;
        public static final int zm_picker_dropdown_bg = 6896;
        public static final int zm_picker_dropdown_normal = 6897;
        public static final int zm_picker_dropdown_pressed = 6898;
        public static final int zm_picker_ic_camera_normal = 6899;
        public static final int zm_picker_ic_camera_pressed = 6900;
        public static final int zm_picker_material_item_bg = 6901;
        public static final int zm_picker_photo_bg = 6902;
        public static final int zm_picker_rb_bg = 6903;
        public static final int zm_picker_round_btn_green_bg = 6904;
        public static final int zm_picker_round_btn_green_normal = 6905;
        public static final int zm_picker_round_btn_green_pressed = 6906;
        public static final int zm_pie_view_background = 6907;
        public static final int zm_pie_view_down = 6908;
        public static final int zm_pie_view_left = 6909;
        public static final int zm_pie_view_right = 6910;
        public static final int zm_pie_view_up = 6911;
        public static final int zm_polling_percent = 6912;
        public static final int zm_polling_percent_indeterminate = 6913;
        public static final int zm_pop_menu_bg = 6914;
        public static final int zm_popitem_btn_color = 6915;
        public static final int zm_popitem_text_color = 6916;
        public static final int zm_popitem_text_highlight_color = 6917;
        public static final int zm_progress_horizontal = 6918;
        public static final int zm_pt_notification = 6919;
        public static final int zm_quick_search_char_bg = 6920;
        public static final int zm_quick_search_list_group_header_bg = 6921;
        public static final int zm_quick_search_sidebar = 6922;
        public static final int zm_rc_control = 6923;
        public static final int zm_rc_control_highlight = 6924;
        public static final int zm_rc_control_normal = 6925;
        public static final int zm_rc_control_reverse_bg = 6926;
        public static final int zm_rc_drawer = 6927;
        public static final int zm_rc_keyboard = 6928;
        public static final int zm_rc_keyboard_highlight = 6929;
        public static final int zm_rc_keyboard_normal = 6930;
        public static final int zm_rc_mouse_highlight = 6931;
        public static final int zm_rc_mouse_icon = 6932;
        public static final int zm_rc_mouse_normal = 6933;
        public static final int zm_rc_one_finger_double_taps = 6934;
        public static final int zm_rc_one_finger_long_tap = 6935;
        public static final int zm_rc_one_finger_tap = 6936;
        public static final int zm_rc_question = 6937;
        public static final int zm_rc_question_normal = 6938;
        public static final int zm_rc_question_pressed = 6939;
        public static final int zm_rc_two_fingers_pinch = 6940;
        public static final int zm_rc_two_fingers_scroll = 6941;
        public static final int zm_record_control_arrow = 6942;
        public static final int zm_recording = 6943;
        public static final int zm_schedule_disabled = 6944;
        public static final int zm_schedule_disabled_pad = 6945;
        public static final int zm_schedule_focused = 6946;
        public static final int zm_schedule_focused_pad = 6947;
        public static final int zm_schedule_normal = 6948;
        public static final int zm_schedule_normal_pad = 6949;
        public static final int zm_schedule_pressed = 6950;
        public static final int zm_schedule_pressed_pad = 6951;
        public static final int zm_screenshare_anno = 6952;
        public static final int zm_screenshare_stop = 6953;
        public static final int zm_screenshare_toolbar_bg_drag = 6954;
        public static final int zm_screenshare_toolbar_bg_normal = 6955;
        public static final int zm_search_bg_focused = 6956;
        public static final int zm_search_bg_normal = 6957;
        public static final int zm_search_corner_bg = 6958;
        public static final int zm_seekbar_thumb = 6959;
        public static final int zm_setting_option_button_text_color = 6960;
        public static final int zm_setting_option_edit = 6961;
        public static final int zm_setting_option_edit_center = 6962;
        public static final int zm_setting_option_edit_first = 6963;
        public static final int zm_setting_option_edit_last = 6964;
        public static final int zm_setting_option_item = 6965;
        public static final int zm_setting_option_item_center = 6966;
        public static final int zm_setting_option_item_center_normal = 6967;
        public static final int zm_setting_option_item_center_pressed = 6968;
        public static final int zm_setting_option_item_first = 6969;
        public static final int zm_setting_option_item_first_normal = 6970;
        public static final int zm_setting_option_item_first_pressed = 6971;
        public static final int zm_setting_option_item_last = 6972;
        public static final int zm_setting_option_item_last_normal = 6973;
        public static final int zm_setting_option_item_last_pressed = 6974;
        public static final int zm_setting_option_item_no_line = 6975;
        public static final int zm_setting_option_item_no_line_normal = 6976;
        public static final int zm_setting_option_item_no_line_pressed = 6977;
        public static final int zm_setting_option_item_no_top_line = 6978;
        public static final int zm_setting_option_item_no_top_line_normal = 6979;
        public static final int zm_setting_option_item_no_top_line_pressed = 6980;
        public static final int zm_setting_option_item_normal = 6981;
        public static final int zm_setting_option_item_pressed = 6982;
        public static final int zm_settings_bottom_divider = 6983;
        public static final int zm_settings_center_divider = 6984;
        public static final int zm_settings_item_selector = 6985;
        public static final int zm_settings_top_divider = 6986;
        public static final int zm_share_btn_normal = 6987;
        public static final int zm_share_btn_pressed = 6988;
        /**
         * The 2x suffix is part of the name only. Nothing in this class ties the value to a size
         * or density.
         */
        public static final int zm_share_drawing_btn_normal2x = 6989;
        public static final int zm_share_drawing_btn_pressed2x = 6990;
        public static final int zm_share_spot = 6991;
        public static final int zm_sip_accept_call = 6992;
        public static final int zm_sip_btn_incall_bg = 6993;
        public static final int zm_sip_dialpad_key_bg = 6994;
        /**
         * The trailing _5_0 is part of the identifier. The number assigned to it follows the same
         * one-step sequence as its neighbours and carries no meaning of its own.
         */
        public static final int zm_sip_notification_5_0 = 6995;
        public static final int zm_sip_start_call = 6996;
        public static final int zm_sip_start_call_disable = 6997;
        public static final int zm_sip_start_call_normal = 6998;
        public static final int zm_sip_start_call_press = 6999;
        public static final int zm_speaker_active = 7000;
        public static final int zm_speaker_normal = 7001;
        public static final int zm_status_available = 7002;
        public static final int zm_status_dnd = 7003;
        public static final int zm_status_idle = 7004;
        public static final int zm_status_mobileonline = 7005;
        public static final int zm_status_offline = 7006;
        public static final int zm_steering_wheel_normal = 7007;
        public static final int zm_steering_wheel_selected = 7008;
        public static final int zm_sticker_select_bg_line = 7009;
        public static final int zm_tab_bg = 7010;
        public static final int zm_tab_icon_fb = 7011;
        public static final int zm_tab_icon_fb_normal = 7012;
        public static final int zm_tab_icon_fb_selected = 7013;
        public static final int zm_tab_icon_google = 7014;
        public static final int zm_tab_icon_google_normal = 7015;
        public static final int zm_tab_icon_google_selected = 7016;
        public static final int zm_tab_indicator = 7017;
        public static final int zm_tab_indicator_top_first = 7018;
        public static final int zm_tab_indicator_top_last = 7019;
        public static final int zm_tab_normal = 7020;
        public static final int zm_tab_selected = 7021;
        public static final int zm_tab_text_color = 7022;
        public static final int zm_tab_top_first_normal = 7023;
        public static final int zm_tab_top_first_selected = 7024;
        public static final int zm_tab_top_last_normal = 7025;
        public static final int zm_tab_top_last_selected = 7026;
        public static final int zm_tab_top_text_color = 7027;
        public static final int zm_text_color_dialpad = 7028;
        public static final int zm_text_color_onlight = 7029;
        public static final int zm_tick = 7030;
        public static final int zm_tip_dark = 7031;
        public static final int zm_tip_raise_hand = 7032;
        public static final int zm_tip_right_arrow = 7033;
        public static final int zm_title_tab_indicator_color = 7034;
        public static final int zm_title_tab_text_color = 7035;
        public static final int zm_titlebar_bg = 7036;
        public static final int zm_titlebar_dark_bg = 7037;
        public static final int zm_toggle_off_normal = 7038;
        public static final int zm_toggle_off_pressed = 7039;
        public static final int zm_toggle_on_disabled = 7040;
        public static final int zm_toggle_on_normal = 7041;
        public static final int zm_toolbar_annotation_bgcolor = 7042;
        public static final int zm_toolbar_btn_text_color = 7043;
        public static final int zm_toolbar_stopannotation_bgcolor = 7044;
        public static final int zm_toolbar_stopshare_bgcolor = 7045;
        public static final int zm_top_toolbar_bg = 7046;
        /**
         * Even an entry named transparent gets an ordinary id in the sequence. Code that wants it
         * must use this value; zero is not used for it.
         */
        public static final int zm_transparent = 7047;
        public static final int zm_unread_message = 7048;
        public static final int zm_unread_message_5_0 = 7049;
        public static final int zm_uploading_percent = 7050;
        public static final int zm_uploading_percent_indeterminate = 7051;
        public static final int zm_video_off = 7052;
        public static final int zm_video_on = 7053;
        public static final int zm_voice_rcd_btn = 7054;
        public static final int zm_voice_rcd_cancel_icon = 7055;
        public static final int zm_voice_rcd_hint_bg = 7056;
        public static final int zm_voice_rcd_hint_icon = 7057;
        public static final int zm_watermark = 7058;
        public static final int zm_watermark_sdk = 7059;
        public static final int zm_webinar_message_in = 7060;
        public static final int zm_webinar_message_in_normal = 7061;
        public static final int zm_webinar_message_in_notitle = 7062;
        public static final int zm_webinar_message_in_notitle_normal = 7063;
        public static final int zm_webinar_message_in_notitle_press = 7064;
        public static final int zm_webinar_message_in_press = 7065;
        public static final int zm_webinar_message_out = 7066;
        public static final int zm_webinar_message_out_normal = 7067;
        public static final int zm_webinar_message_out_notitle = 7068;
        public static final int zm_webinar_message_out_notitle_normal = 7069;
        public static final int zm_webinar_message_out_notitle_press = 7070;
        public static final int zm_webinar_message_out_press = 7071;
        public static final int zm_welcome_bg = 7072;
        public static final int zm_white_search_corner_bg = 7073;
        /**
         * Last drawable entry, at 7074. The count is 7074 - 6739 + 1 = 336 ids, matching the
         * number of fields in this class. Any value outside 6739–7074 does not name a drawable
         * listed here.
         */
        public static final int zm_window_bg = 7074;
    }
}
