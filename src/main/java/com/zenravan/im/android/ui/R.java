package com.zenravan.im.android.ui;

public final class R {

    private R() {
        //no instance
    }

    public static final class style {
        public static final int BottomDialogAnimation = 2132017451;
        public static final int BottomDialogFragmentStyle = 2132017452;
        public static final int BottomDialogFragmentStyleWrapper = 2132017453;
        public static final int BottomSheetStyle = 2132017455;
        public static final int Dialog_full = 2132017466;
        public static final int SoundVolumeStyle = 2132017657;

        private style() {
            //no instance
        }
    }

    public static final class string {
        public static final int all_emojis = 2131951698;
        public static final int latest_emojis = 2131952241;
        public static final int chat_record = 2131951813;
        public static final int choose_one_session = 2131951830;
        public static final int someone_s_chat_record = 2131952897;
        public static final int someone_s_group_chat_record = 2131952898;
        public static final int new_message_tips = 2131952446;
        public static final int say_something = 2131952814;
        public static final int x_message_at_me = 2131953054;
        public static final int x_message_unread = 2131953055;
        public static final int someone_at_me = 2131952896;
        public static final int scroll_to_bottom = 2131952819;
        public static final int im_msg_desc_read = 2131952170;
        public static final int im_edit_again = 2131952168;
        public static final int im_reedit_msg = 2131952172;
        public static final int send = 2131952839;

        public static final int your_self = 2131953072;
        public static final int press_for_record_voice = 2131952609;
        public static final int release_to_send_voice = 2131952746;
        public static final int release_to_cancel = 2131952745;
        public static final int please_open_record_permission = 2131952552;
        public static final int im_record_msg = 2131952171;
        public static final int im_audio_msg = 2131952167;
        public static final int im_image_msg = 2131952169;
        public static final int im_video_msg = 2131952176;
        public static final int im_revoke_msg = 2131952173;
        public static final int im_text_msg = 2131952174;
        public static final int im_un_support_msg = 2131952175;
        public static final int not_support_msg_update_client = 2131952472;
        public static final int media_file_lost = 2131952303;
        public static final int text_beyond_length = 2131952940;
        public static final int record_failed = 2131952727;
        public static final int record_duration_too_short = 2131952726;
        public static final int edited = 2131951939;
        public static final int edit = 2131951936;
        public static final int reply = 2131952756;
        public static final int copy = 2131951889;
        public static final int had_copyed = 2131952125;
        public static final int delete = 2131951914;
        public static final int multi_select = 2131952427;
        public static final int forward = 2131952050;
        public static final int forward_success = 2131952052;
        public static final int forward_failed = 2131952051;
        public static final int had_exited = 2131952126;
        public static final int you_revoke_a_message = 2131953070;
        public static final int other_side = 2131952498;
        public static final int x_revoke_a_msg = 2131953057;
        public static final int revoke_success = 2131952791;
        public static final int revoke = 2131952789;
        public static final int revoke_failed = 2131952790;
        public static final int system_message = 2131952932;
        public static final int play_failed = 2131952518;
        public static final int loading = 2131952249;
        public static final int do_not_allow_send_image = 2131951930;
        public static final int do_not_allow_send_video = 2131951931;
        public static final int silence = 2131952883;
        public static final int cancel_silence = 2131951801;
        public static final int you_are_muted = 2131953068;
        public static final int member_muted_open = 2131952305;
        public static final int top = 2131952963;
        public static final int cancel_top = 2131951802;
        public static final int album = 2131951694;
        public static final int camera = 2131951783;
        public static final int choose_at_people = 2131951828;
        public static final int loading_member_info = 2131952250;

        private string() {
            //no instance
        }
    }

    public static final class layout {
        public static final int fragment_message = 2131558585;
        public static final int layout_refer_msg = 2131558767;
        public static final int fragment_panel_unicode_emoji = 2131558591;
        public static final int itemview_msg_left_container = 2131558667;
        public static final int itemview_msg_right_container = 2131558670;
        public static final int itemview_msg_mid_container = 2131558668;
        public static final int view_msg_text = 2131558914;
        public static final int view_msg_image = 2131558910;
        public static final int view_msg_video = 2131558917;
        public static final int view_msg_audio = 2131558907;
        public static final int view_msg_timeline = 2131558915;
        public static final int view_msg_unsupport = 2131558916;
        public static final int view_msg_revoke = 2131558913;
        public static final int view_msg_record = 2131558912;
        public static final int itemview_unicode_emoji = 2131558692;
        public static final int itemview_unicode_emoji_header = 2131558693;
        public static final int layout_message_input = 2131558744;
        public static final int layout_message_bottom = 2131558743;
        public static final int popup_message_operator = 2131558860;
        public static final int item_view_message_operator = 2131558625;
        public static final int itemview_session_member = 2131558688;
        public static final int itemview_session = 2131558687;
        public static final int view_session_muted = 2131558920;
        public static final int itemview_function = 2131558643;
        public static final int itemview_panel_menu = 2131558673;
        public static final int fragment_session = 2131558604;
        public static final int popup_record_db = 2131558863;
        public static final int popup_at_session_member = 2131558855;
        public static final int popup_choose_session = 2131558858;

        private layout() {
            //no instance
        }
    }

    public static final class id {
        public static final int rcv_emojis = 2131362869;
        public static final int vp_emoji_content = 2131363363;
        public static final int iv_emoji_del = 2131362330;
        public static final int tv_unicode_emoji = 2131363310;
        public static final int vp_emoji_title = 2131363364;
        public static final int ly_emoji_tab = 2131362511;
        public static final int iv_msg_opr = 2131362358;
        public static final int iv_msg_resend = 2131362362;
        public static final int msg_reply_content = 2131362739;
        public static final int iv_msg_content = 2131362357;
        public static final int card_msg_container = 2131362021;
        public static final int msg_content = 2131362738;
        public static final int iv_video_play = 2131362413;
        public static final int tv_video_duration = 2131363318;
        public static final int tv_msg_opr = 2131363205;
        public static final int tv_tips = 2131363297;
        public static final int ll_bottom_panel = 2131362441;
        public static final int iv_emo = 2131362329;
        public static final int iv_add_more = 2131362300;
        public static final int et_message = 2131362140;
        public static final int bt_record_voice = 2131362010;
        public static final int tv_send_msg = 2131363266;
        public static final int ll_bottom_layout = 2131362440;
        public static final int rcv_message = 2131362875;
        public static final int layout_reply = 2131362425;
        public static final int fl_reply_content = 2131362218;
        public static final int tv_reply_msg_user_nick = 2131363248;
        public static final int tv_reply_content = 2131363247;
        public static final int iv_reply_close = 2131362385;
        public static final int layout_operators = 2131362424;
        public static final int layout_input_top = 2131362423;
        public static final int iv_nickname = 2131362366;
        public static final int tv_nickname = 2131363212;
        public static final int iv_db = 2131362324;
        public static final int iv_audio_record = 2131362308;
        public static final int iv_clear = 2131362318;
        public static final int ll_message_input = 2131362445;
        public static final int tv_sender_name = 2131363268;
        public static final int iv_avatar = 2131362311;
        public static final int iv_avatar_corner = 2131362312;
        public static final int pb_sending = 2131362822;
        public static final int read_status = 2131362884;
        public static final int iv_send_status = 2131362393;
        public static final int cd_root = 2131362027;
        public static final int iv_status = 2131362400;
        public static final int iv_msg_video_thumbnail = 2131362364;
        public static final int tv_audio_duration = 2131363103;
        public static final int tb_session_choose = 2131363040;
        public static final int rcv_functions = 2131362870;
        public static final int rcv_session = 2131362882;
        public static final int tv_function = 2131363155;
        public static final int tv_session_top = 2131363271;
        public static final int tv_session_delete = 2131363269;
        public static final int tv_session_mute = 2131363270;
        public static final int tv_unread_count = 2131363312;
        public static final int tv_desc = 2131363136;
        public static final int v_line = 2131363334;
        public static final int tv_last_time = 2131363185;
        public static final int tv_at_info = 2131363102;
        public static final int iv_session_status = 2131362394;
        public static final int tv_last_message = 2131363184;
        public static final int ly_session_bg = 2131362634;
        public static final int fl_right = 2131362219;
        public static final int fl_session = 2131362220;
        public static final int view_muted = 2131363353;
        public static final int ly_root = 2131362628;
        public static final int rcv_session_member = 2131362883;
        public static final int ll_input_layout = 2131362444;
        public static final int layout_container = 2131362422;
        public static final int ll_always_show = 2131362439;
        public static final int tv_header = 2131363167;
        public static final int ly_search = 2131362630;
        public static final int iv_menu = 2131362353;
        public static final int tv_hint = 2131363168;
        public static final int tv_reedit = 2131363242;
        public static final int tv_who_revoke = 2131363324;
        public static final int ly_input = 2131362542;
        public static final int iv_msg_select = 2131362363;
        public static final int tv_msg_tips = 2131363206;
        public static final int tv_msg_content = 2131363204;
        public static final int msg_body_content = 2131362737;
        public static final int ly_nick = 2131362577;
        public static final int tv_nick_label = 2131363211;
        public static final int iv_audio_status = 2131362309;
        public static final int tv_record_title = 2131363239;
        public static final int tv_record_content = 2131363238;
        public static final int iv_search = 2131362390;
        public static final int et_search = 2131362146;
        public static final int cl_container = 2131362042;
        public static final int tv_reply_user_nick = 2131363251;
        public static final int v_reply_line = 2131363341;
        public static final int iv_function = 2131362337;
        public static final int v_reply_msg_line = 2131363342;
        public static final int iv_msg_opr_delete = 2131362360;
        public static final int iv_msg_opr_forward = 2131362361;
        public static final int iv_msg_opr_cancel = 2131362359;
        public static final int ll_message_operator = 2131362446;

        private id() {
            //no instance
        }
    }

    public static final class drawable {
        public static final int bg_gray_tv_unread_count = 2131230848;
        public static final int ic_delete_emoji = 2131231295;
        public static final int ic_media_lost = 2131231360;
        public static final int ic_load = 2131231344;
        public static final int ic_volume_1 = 2131231485;
        public static final int ic_volume_2 = 2131231486;
        public static final int ic_volume_3 = 2131231487;
        public static final int ic_volume_4 = 2131231488;
        public static final int ic_volume_5 = 2131231489;
        public static final int ic_sending = 2131231436;
        public static final int shape_white_bg_radius_8dp = 2131231659;
        public static final int icon_msg_select = 2131231501;
        public static final int icon_msg_silence = 2131231504;
        public static final int bg_audio_status = 2131230843;
        public static final int ic_anim_loading = 2131231238;
        public static final int ic_reply_close = 2131231428;
        public static final int shape_top_round_bg_white = 2131231658;
        public static final int bg_tv_unread_count = 2131230855;
        public static final int bg_tv_msg_tips = 2131230854;
        public static final int icon_msg_select_normal = 2131231503;
        public static final int icon_msg_select_checked = 2131231502;
        public static final int icon_delete = 2131231499;
        public static final int icon_love = 2131231500;
        public static final int selector_more_chat = 2131231647;
        public static final int selector_emoji_msg = 2131231645;
        public static final int ic_msg_keyboard = 2131231384;
        public static final int bg_msg_input = 2131230852;
        public static final int icon_video_play = 2131231506;
        public static final int selector_voice_msg = 2131231649;
        public static final int icon_video_pause = 2131231505;
        public static final int ic_msg_search_del = 2131231397;
        public static final int ic_msg_search = 2131231396;

        public static final int icon_back = 2131231496;
        public static final int ic_msg_failed = 2131231383;
        public static final int ic_emoji_del = 2131231305;
        public static final int ic_msg_camera = 2131231381;
        public static final int ic_msg_album = 2131231377;
        public static final int ic_msg_more = 2131231385;
        public static final int ic_msg_emoji = 2131231382;
        public static final int ic_msg_voice = 2131231399;
        public static final int ic_msg_audio = 2131231378;
        public static final int ic_msg_audio_0 = 2131231379;
        public static final int ic_msg_audio_1 = 2131231380;
        public static final int ic_msg_opr_multi_select = 2131231393;
        public static final int ic_msg_opr_edit = 2131231390;
        public static final int ic_msg_opr_copy = 2131231388;
        public static final int ic_msg_opr_delete = 2131231389;
        public static final int ic_msg_opr_reply = 2131231394;
        public static final int ic_msg_opr_cancel = 2131231387;
        public static final int ic_msg_opr_revoke = 2131231395;
        public static final int ic_msg_opr_forward = 2131231392;

        private drawable() {
            //no instance
        }
    }

    public static final class anim {
        public static final int dialog_bottom_in = 2130772004;
        public static final int dialog_bottom_out = 2130772005;

        private anim() {
            //no instance
        }
    }
}
