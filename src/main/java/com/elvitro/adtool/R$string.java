/*
 * Holds int ids for string resources as named constants and has no logic of its own: the class is
 * final, its constructor is private, and every field is a static final int set by a hex literal.
 * Names are in sorted order and values rise strictly from line to line, in runs such as the abc_
 * block and the tt_ block, separated by jumps. Each field is a compile-time constant, so a class
 * that reads one gets the literal copied into its own bytecode, and a changed value only reaches
 * callers that are recompiled.
 */
package com.elvitro.adtool;

/**
 * The dollar sign is an ordinary identifier character, so this is a top-level class that callers
 * reach as R$string.app_name and the like.
 */
public final class R$string {
    /**
     * The abc_ run holds 27 fields with no gaps: from 0x7f100013 here to 0x7f10002d at
     * abc_toolbar_collapse_description is 0x1a, that is 26 steps, plus one. In decimal this first
     * value is 2131755027.
     */
    public static final int abc_action_bar_home_description = 0x7f100013;
    public static final int abc_action_bar_up_description = 0x7f100014;
    public static final int abc_action_menu_overflow_description = 0x7f100015;
    public static final int abc_action_mode_done = 0x7f100016;
    public static final int abc_activity_chooser_view_see_all = 0x7f100017;
    public static final int abc_activitychooserview_choose_application = 0x7f100018;
    /**
     * abc_capital_off and abc_capital_on differ only in the last word but hold adjacent values,
     * 0x7f100019 and 0x7f10001a, so swapping the two names still compiles and quietly selects the
     * other string.
     */
    public static final int abc_capital_off = 0x7f100019;
    public static final int abc_capital_on = 0x7f10001a;
    /**
     * The nine abc_menu_*_shortcut_label fields run from 0x7f10001b to 0x7f100023 in name order,
     * and abc_prepend_shortcut_label follows at 0x7f100024, so alphabetical position and value
     * agree here as in the rest of the class.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f10001b;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10001c;
    public static final int abc_menu_delete_shortcut_label = 0x7f10001d;
    public static final int abc_menu_enter_shortcut_label = 0x7f10001e;
    public static final int abc_menu_function_shortcut_label = 0x7f10001f;
    public static final int abc_menu_meta_shortcut_label = 0x7f100020;
    public static final int abc_menu_shift_shortcut_label = 0x7f100021;
    public static final int abc_menu_space_shortcut_label = 0x7f100022;
    public static final int abc_menu_sym_shortcut_label = 0x7f100023;
    public static final int abc_prepend_shortcut_label = 0x7f100024;
    public static final int abc_search_hint = 0x7f100025;
    public static final int abc_searchview_description_clear = 0x7f100026;
    public static final int abc_searchview_description_query = 0x7f100027;
    public static final int abc_searchview_description_search = 0x7f100028;
    public static final int abc_searchview_description_submit = 0x7f100029;
    public static final int abc_searchview_description_voice = 0x7f10002a;
    public static final int abc_shareactionprovider_share_with = 0x7f10002b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10002c;
    public static final int abc_toolbar_collapse_description = 0x7f10002d;
    /**
     * The run breaks here, jumping from 0x7f10002d to 0x7f100030, so no id should be derived by
     * adding an offset to another; only the named constants are sure to match. app_name is also a
     * separate id from tt_app_name at 0x7f100125.
     */
    public static final int app_name = 0x7f100030;
    /**
     * live_in_loading and live_in_loading_failed sit at 0x7f100080 and 0x7f100081, apart from the
     * tt_live_ fields further down, such as tt_live_loading_text at 0x7f100180.
     */
    public static final int live_in_loading = 0x7f100080;
    public static final int live_in_loading_failed = 0x7f100081;
    public static final int search_menu_title = 0x7f1000fe;
    /**
     * The next gap runs from 0x7f1000fe at search_menu_title to 0x7f100119 here, then to
     * 0x7f100121 at tt_00_00, the last break in the class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f100119;
    /**
     * From here to tt_will_play the tt_ fields form one unbroken run: 0x7f1001cb minus 0x7f100121
     * is 0xaa, that is 170, and the run holds 171 fields, so each value between the two ends is
     * used exactly once.
     */
    public static final int tt_00_00 = 0x7f100121;
    public static final int tt_ad = 0x7f100122;
    public static final int tt_ad_logo_txt = 0x7f100123;
    public static final int tt_agg_page_close = 0x7f100124;
    public static final int tt_app_name = 0x7f100125;
    public static final int tt_app_privacy_dialog_title = 0x7f100126;
    /**
     * The tt_appdownloader_ group spans 0x7f100127 to 0x7f100157, 49 consecutive values; its
     * label_cancel and label_ok fields are distinct from tt_label_cancel and tt_label_ok further
     * down.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f100127;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f100128;
    public static final int tt_appdownloader_button_start_now = 0x7f100129;
    public static final int tt_appdownloader_download_percent = 0x7f10012a;
    public static final int tt_appdownloader_download_remaining = 0x7f10012b;
    public static final int tt_appdownloader_download_unknown_title = 0x7f10012c;
    public static final int tt_appdownloader_duration_hours = 0x7f10012d;
    public static final int tt_appdownloader_duration_minutes = 0x7f10012e;
    public static final int tt_appdownloader_duration_seconds = 0x7f10012f;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f100130;
    public static final int tt_appdownloader_label_cancel = 0x7f100131;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f100132;
    public static final int tt_appdownloader_label_ok = 0x7f100133;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f100134;
    /**
     * The three download_complete_ variants land on 0x7f100136, 0x7f100137 and 0x7f100138 because
     * open sorts before with_install and with_install before without_install.
     */
    public static final int tt_appdownloader_notification_download = 0x7f100135;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f100136;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f100137;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f100138;
    public static final int tt_appdownloader_notification_download_continue = 0x7f100139;
    public static final int tt_appdownloader_notification_download_delete = 0x7f10013a;
    public static final int tt_appdownloader_notification_download_failed = 0x7f10013b;
    public static final int tt_appdownloader_notification_download_install = 0x7f10013c;
    public static final int tt_appdownloader_notification_download_open = 0x7f10013d;
    public static final int tt_appdownloader_notification_download_pause = 0x7f10013e;
    public static final int tt_appdownloader_notification_download_restart = 0x7f10013f;
    public static final int tt_appdownloader_notification_download_resume = 0x7f100140;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f100141;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f100142;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f100143;
    public static final int tt_appdownloader_notification_downloading = 0x7f100144;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f100145;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f100146;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f100147;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f100148;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f100149;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f10014a;
    public static final int tt_appdownloader_notification_pausing = 0x7f10014b;
    public static final int tt_appdownloader_notification_prepare = 0x7f10014c;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f10014d;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f10014e;
    public static final int tt_appdownloader_notification_request_message = 0x7f10014f;
    public static final int tt_appdownloader_notification_request_title = 0x7f100150;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f100151;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f100152;
    public static final int tt_appdownloader_tip = 0x7f100153;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f100154;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f100155;
    public static final int tt_appdownloader_wifi_required_body = 0x7f100156;
    public static final int tt_appdownloader_wifi_required_title = 0x7f100157;
    public static final int tt_application_detail = 0x7f100158;
    public static final int tt_auto_play_cancel_text = 0x7f100159;
    /**
     * tt_cancel at 0x7f10015a is one of several cancel ids, alongside
     * tt_appdownloader_label_cancel 0x7f100131, tt_common_download_cancel 0x7f100162,
     * tt_label_cancel 0x7f100177 and tt_mediation_label_cancel 0x7f10018a; each names its own
     * resource.
     */
    public static final int tt_cancel = 0x7f10015a;
    public static final int tt_change_other = 0x7f10015b;
    public static final int tt_click_replay = 0x7f10015c;
    public static final int tt_comment_num = 0x7f10015d;
    public static final int tt_comment_num_backup = 0x7f10015e;
    public static final int tt_comment_score = 0x7f10015f;
    public static final int tt_common_download_app_detail = 0x7f100160;
    public static final int tt_common_download_app_privacy = 0x7f100161;
    public static final int tt_common_download_cancel = 0x7f100162;
    public static final int tt_confirm_download = 0x7f100163;
    public static final int tt_confirm_download_have_app_name = 0x7f100164;
    public static final int tt_dislike_comment_hint = 0x7f100165;
    public static final int tt_dislike_feedback_repeat = 0x7f100166;
    public static final int tt_dislike_feedback_success = 0x7f100167;
    public static final int tt_dislike_header_tv_back = 0x7f100168;
    public static final int tt_dislike_header_tv_title = 0x7f100169;
    public static final int tt_dislike_other_suggest = 0x7f10016a;
    public static final int tt_dislike_other_suggest_out = 0x7f10016b;
    public static final int tt_dislike_submit = 0x7f10016c;
    public static final int tt_download = 0x7f10016d;
    public static final int tt_download_finish = 0x7f10016e;
    public static final int tt_ecomm_page_reward_acquire = 0x7f10016f;
    public static final int tt_ecomm_page_reward_slide_tip = 0x7f100170;
    public static final int tt_ecomm_page_reward_tip = 0x7f100171;
    public static final int tt_ensure_exit = 0x7f100172;
    public static final int tt_feedback = 0x7f100173;
    public static final int tt_full_screen_skip_tx = 0x7f100174;
    public static final int tt_image_download_apk = 0x7f100175;
    public static final int tt_install = 0x7f100176;
    public static final int tt_label_cancel = 0x7f100177;
    /**
     * Like every field here, tt_label_ok is a constant variable, so it is legal as a case label in
     * a switch over an int id.
     */
    public static final int tt_label_ok = 0x7f100178;
    public static final int tt_live_back_btn = 0x7f100179;
    public static final int tt_live_fans_text = 0x7f10017a;
    public static final int tt_live_feed_btn = 0x7f10017b;
    public static final int tt_live_feed_logo = 0x7f10017c;
    public static final int tt_live_finish = 0x7f10017d;
    public static final int tt_live_full_reward_btn = 0x7f10017e;
    public static final int tt_live_loading_btn = 0x7f10017f;
    public static final int tt_live_loading_text = 0x7f100180;
    public static final int tt_live_watch_text = 0x7f100181;
    public static final int tt_logo_cn = 0x7f100182;
    public static final int tt_logo_en = 0x7f100183;
    /**
     * The tt_mediation_ group, 0x7f100184 to 0x7f10018f, repeats several names found elsewhere
     * with its prefix added; tt_mediation_permission_denied is 0x7f10018c while
     * tt_permission_denied is 0x7f100197.
     */
    public static final int tt_mediation_format_adapter_name = 0x7f100184;
    public static final int tt_mediation_format_error_msg = 0x7f100185;
    public static final int tt_mediation_format_no_ad_error_msg = 0x7f100186;
    public static final int tt_mediation_format_setting_error_msg = 0x7f100187;
    public static final int tt_mediation_format_show_success_msg = 0x7f100188;
    public static final int tt_mediation_format_success_msg = 0x7f100189;
    public static final int tt_mediation_label_cancel = 0x7f10018a;
    public static final int tt_mediation_label_ok = 0x7f10018b;
    public static final int tt_mediation_permission_denied = 0x7f10018c;
    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f10018d;
    public static final int tt_mediation_request_permission_descript_location = 0x7f10018e;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f10018f;
    public static final int tt_no_network = 0x7f100190;
    public static final int tt_open_app_detail_developer = 0x7f100191;
    public static final int tt_open_app_detail_privacy = 0x7f100192;
    public static final int tt_open_app_detail_privacy_list = 0x7f100193;
    public static final int tt_open_app_name = 0x7f100194;
    public static final int tt_open_app_version = 0x7f100195;
    public static final int tt_open_landing_page_app_name = 0x7f100196;
    public static final int tt_permission_denied = 0x7f100197;
    public static final int tt_permission_list = 0x7f100198;
    public static final int tt_privacy_back = 0x7f100199;
    public static final int tt_privacy_policy = 0x7f10019a;
    public static final int tt_privacy_start_download = 0x7f10019b;
    public static final int tt_quit = 0x7f10019c;
    /**
     * This id, 0x7f10019e, and tt_mediation_request_permission_descript_location at 0x7f10018e
     * differ by a single hex digit, 0x10 apart, which is easy to misread when matching a logged id
     * against this list.
     */
    public static final int tt_request_permission_descript_external_storage = 0x7f10019d;
    public static final int tt_request_permission_descript_location = 0x7f10019e;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f10019f;
    public static final int tt_retain_tips_message = 0x7f1001a0;
    /**
     * The tt_reward_ group holds 12 fields from 0x7f1001a1 to 0x7f1001ac;
     * tt_reward_screen_skip_tx, tt_full_screen_skip_tx at 0x7f100174 and tt_splash_skip_tv_text at
     * 0x7f1001b8 are three different ids.
     */
    public static final int tt_reward_auto_jump_live = 0x7f1001a1;
    public static final int tt_reward_empty = 0x7f1001a2;
    public static final int tt_reward_feedback = 0x7f1001a3;
    public static final int tt_reward_full_skip_count_down = 0x7f1001a4;
    public static final int tt_reward_live_dialog_btn_text = 0x7f1001a5;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f1001a6;
    public static final int tt_reward_live_dialog_cancel_text = 0x7f1001a7;
    public static final int tt_reward_live_grant = 0x7f1001a8;
    public static final int tt_reward_screen_skip_tx = 0x7f1001a9;
    public static final int tt_reward_slip_up_lp_tip = 0x7f1001aa;
    public static final int tt_reward_slip_up_tip = 0x7f1001ab;
    public static final int tt_reward_slip_up_tip2 = 0x7f1001ac;
    /**
     * tt_slide_up_3d sorts between the tt_reward_ and tt_splash_ fields, since l comes before p
     * after the s, which places it at 0x7f1001ad.
     */
    public static final int tt_slide_up_3d = 0x7f1001ad;
    public static final int tt_splash_backup_ad_btn = 0x7f1001ae;
    public static final int tt_splash_backup_ad_title = 0x7f1001af;
    public static final int tt_splash_brush_mask_hint = 0x7f1001b0;
    public static final int tt_splash_brush_mask_title = 0x7f1001b1;
    public static final int tt_splash_click_bar_text = 0x7f1001b2;
    public static final int tt_splash_default_click_shake = 0x7f1001b3;
    public static final int tt_splash_rock_desc = 0x7f1001b4;
    public static final int tt_splash_rock_text = 0x7f1001b5;
    public static final int tt_splash_rock_top = 0x7f1001b6;
    public static final int tt_splash_rock_top_text = 0x7f1001b7;
    public static final int tt_splash_skip_tv_text = 0x7f1001b8;
    public static final int tt_splash_wriggle_text = 0x7f1001b9;
    public static final int tt_splash_wriggle_top_text = 0x7f1001ba;
    /**
     * A name sorts right after its own prefix, which puts this field after
     * tt_splash_wriggle_top_text and tt_reward_slip_up_tip2 after tt_reward_slip_up_tip.
     */
    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f1001bb;
    public static final int tt_text_privacy_app_version = 0x7f1001bc;
    public static final int tt_text_privacy_development = 0x7f1001bd;
    public static final int tt_tip = 0x7f1001be;
    public static final int tt_unlike = 0x7f1001bf;
    /**
     * Java names are case-sensitive, so tt_video_bytesize, tt_video_bytesize_M and
     * tt_video_bytesize_MB are three fields with ids 0x7f1001c0, 0x7f1001c1 and 0x7f1001c2.
     */
    public static final int tt_video_bytesize = 0x7f1001c0;
    public static final int tt_video_bytesize_M = 0x7f1001c1;
    public static final int tt_video_bytesize_MB = 0x7f1001c2;
    public static final int tt_video_continue_play = 0x7f1001c3;
    public static final int tt_video_dial_phone = 0x7f1001c4;
    public static final int tt_video_dial_replay = 0x7f1001c5;
    public static final int tt_video_download_apk = 0x7f1001c6;
    public static final int tt_video_mobile_go_detail = 0x7f1001c7;
    public static final int tt_video_retry_des_txt = 0x7f1001c8;
    public static final int tt_video_without_wifi_tips = 0x7f1001c9;
    public static final int tt_web_title_default = 0x7f1001ca;
    /**
     * This last value, 0x7f1001cb or 2131755467 in decimal, is still below Integer.MAX_VALUE, so
     * every id here is a positive int.
     */
    public static final int tt_will_play = 0x7f1001cb;

    /**
     * With only static fields an instance would carry no state, and this private constructor means
     * the class can be neither instantiated nor extended.
     */
    private R$string() {
    }
}
