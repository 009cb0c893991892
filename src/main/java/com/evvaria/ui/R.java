package com.evvaria.ui;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int transparent = 2130968576;
    }

    public static final class drawable {
        public static final int account_1 = 2130837504;
        public static final int account_2 = 2130837505;
        public static final int ap_info = 2130837506;
        public static final int ap_level_1 = 2130837507;
        public static final int ap_level_2 = 2130837508;
        public static final int ap_level_3 = 2130837509;
        public static final int ap_level_4 = 2130837510;
        public static final int body = 2130837511;
        public static final int btn_1 = 2130837512;
        public static final int btn_2 = 2130837513;
        public static final int dlg_bg = 2130837514;
        public static final int icon = 2130837515;
        public static final int key = 2130837516;
        public static final int lock = 2130837517;
        public static final int pay = 2130837518;
        public static final int splash = 2130837519;
        public static final int tab = 2130837520;
        public static final int tab_account = 2130837521;
        public static final int tab_ap = 2130837522;
        public static final int tab_map = 2130837523;
        public static final int tab_setting = 2130837524;
        public static final int tip = 2130837525;
        public static final int top = 2130837526;
    }

    public static final class id {
        public static final int account_button_login = 2131165194;
        public static final int account_button_reg = 2131165195;
        public static final int account_info_exit = 2131165187;
        public static final int account_info_img_1 = 2131165188;
        public static final int account_info_ll_1 = 2131165184;
        public static final int account_info_score = 2131165186;
        public static final int account_info_uname = 2131165185;
        public static final int account_ll_1 = 2131165190;
        public static final int account_ll_2 = 2131165193;
        public static final int account_sv_1 = 2131165189;
        public static final int account_tex_pwd = 2131165192;
        public static final int account_tex_user_name = 2131165191;
        public static final int account_tex_view_tip = 2131165196;
        public static final int acount_reg_btn_cancle = 2131165203;
        public static final int acount_reg_btn_ok = 2131165202;
        public static final int acount_reg_pwd = 2131165200;
        public static final int acount_reg_pwd2 = 2131165201;
        public static final int acount_reg_static = 2131165198;
        public static final int acount_reg_user_name = 2131165199;
        public static final int an_conn_img_level = 2131165204;
        public static final int apPwd = 2131165206;
        public static final int ap_conn_check_share = 2131165209;
        public static final int ap_conn_checkbox_share = 2131165208;
        public static final int ap_conn_ll_1 = 2131165207;
        public static final int ap_enable_btn_wifi_enable = 2131165213;
        public static final int ap_enable_ll_1 = 2131165212;
        public static final int ap_list_list_wifi = 2131165215;
        public static final int ap_list_ll_1 = 2131165214;
        public static final int btApConnCancle = 2131165211;
        public static final int btApConnOk = 2131165210;
        public static final int btnmap = 2131165216;
        public static final int containerBody = 2131165233;
        public static final int layerout_ap_conn = 2131165197;
        public static final int list_items_img_level = 2131165218;
        public static final int list_items_img_state = 2131165222;
        public static final int list_items_ll_1 = 2131165217;
        public static final int list_items_rl_1 = 2131165220;
        public static final int list_items_text_apstate = 2131165221;
        public static final int list_items_text_ssid = 2131165219;
        public static final int main_img_account = 2131165228;
        public static final int main_img_ap = 2131165225;
        public static final int main_img_setting = 2131165231;
        public static final int main_ll_tab1 = 2131165224;
        public static final int main_ll_tab2 = 2131165227;
        public static final int main_ll_tab3 = 2131165230;
        public static final int main_ll_top = 2131165223;
        public static final int main_text_static_account = 2131165229;
        public static final int main_text_static_ap = 2131165226;
        public static final int main_text_static_setting = 2131165232;
        public static final int map_view = 2131165234;
        public static final int setting_checkbox_open = 2131165237;
        public static final int setting_ll_1 = 2131165235;
        public static final int setting_text_1 = 2131165236;
        public static final int tex_ap_con_ssid = 2131165205;
    }

    public static final class layout {
        public static final int account_info = 2130903040;
        public static final int account_login = 2130903041;
        public static final int account_reg = 2130903042;
        public static final int ap_conn_dlg = 2130903043;
        public static final int ap_enable = 2130903044;
        public static final int ap_list = 2130903045;
        public static final int list_items = 2130903046;
        public static final int main = 2130903047;
        public static final int map = 2130903048;
        public static final int setting = 2130903049;
        public static final int splash = 2130903050;
    }

    public static final class string {
        public static final int account_tip = 2131034122;
        public static final int ap_conn_failed = 2131034119;
        public static final int ap_conn_success = 2131034118;
        public static final int ap_conning = 2131034114;
        public static final int ap_cur_conn = 2131034120;
        public static final int ap_disconn = 2131034116;
        public static final int ap_error_pwd = 2131034115;
        public static final int ap_find_pwd = 2131034121;
        public static final int ap_get_ip = 2131034117;
        public static final int app_about_title = 2131034125;
        public static final int app_name = 2131034113;
        public static final int app_update_count = 2131034124;
        public static final int app_ver = 2131034123;
        public static final int hello = 2131034112;
    }

    public static final class style {
        public static final int Theme_FloatActivity = 2131099648;
    }
}
