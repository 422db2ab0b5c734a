package cm.pass.sdk;

public final class R {
    
    private R() {}
    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772027;

        private anim() {}
    }

    public static final class dimen {
        public static final int umcsdk_btn_height = 2131165611;
        public static final int umcsdk_capaids_margin = 2131165612;
        public static final int umcsdk_dimen_eight = 2131165613;
        public static final int umcsdk_dimen_fifteen = 2131165614;
        public static final int umcsdk_dimen_ten = 2131165615;
        public static final int umcsdk_dimen_twenty = 2131165616;
        public static final int umcsdk_font_eighteen = 2131165617;
        public static final int umcsdk_font_eleven = 2131165618;
        public static final int umcsdk_font_fourteen = 2131165619;
        public static final int umcsdk_font_seventeen = 2131165620;
        public static final int umcsdk_font_sixteen = 2131165621;
        public static final int umcsdk_font_ten = 2131165622;
        public static final int umcsdk_font_thirteen = 2131165623;
        public static final int umcsdk_font_twenteen = 2131165624;
        public static final int umcsdk_loginbtn_left = 2131165625;
        public static final int umcsdk_loginbtn_margin = 2131165626;
        public static final int umcsdk_min_width = 2131165627;
        public static final int umcsdk_mobilelogo_margin = 2131165628;
        public static final int umcsdk_padding_account = 2131165629;
        public static final int umcsdk_padding_container = 2131165630;
        public static final int umcsdk_server_checkbox_size = 2131165631;
        public static final int umcsdk_server_clause_margin = 2131165632;
        public static final int umcsdk_smscode_login_margin = 2131165633;
        public static final int umcsdk_smscode_margin = 2131165634;
        public static final int umcsdk_title_height = 2131165635;
        public static final int umcsdk_version_margin = 2131165636;

        private dimen() {}
    }

    public static final class drawable {
        public static final int dialog_loading = 2131230915;
        public static final int loading = 2131231265;
        public static final int umcsdk_check_image = 2131231541;
        public static final int umcsdk_exception_bg = 2131231542;
        public static final int umcsdk_exception_icon = 2131231543;
        public static final int umcsdk_get_smscode_btn_bg = 2131231544;
        public static final int umcsdk_load_complete_w = 2131231545;
        public static final int umcsdk_load_dot_white = 2131231546;
        public static final int umcsdk_login_btn_bg = 2131231547;
        public static final int umcsdk_login_btn_normal = 2131231548;
        public static final int umcsdk_login_btn_press = 2131231549;
        public static final int umcsdk_login_btn_unable = 2131231550;
        public static final int umcsdk_mobile_logo = 2131231551;
        public static final int umcsdk_return_bg = 2131231552;
        public static final int umcsdk_shape_input = 2131231553;
        public static final int umcsdk_sms_normal = 2131231554;
        public static final int umcsdk_sms_press = 2131231555;
        public static final int umcsdk_sms_unable = 2131231556;
        public static final int umcsdk_toast_bg = 2131231557;
        public static final int umcsdk_uncheck_image = 2131231558;

        private drawable() {}
    }

    public static final class string {
        public static final int umcsdk_account_login = 2131755395;
        public static final int umcsdk_account_name = 2131755396;
        public static final int umcsdk_auto_login = 2131755397;
        public static final int umcsdk_auto_login_ing = 2131755398;
        public static final int umcsdk_capability = 2131755399;
        public static final int umcsdk_capaids_text = 2131755400;
        public static final int umcsdk_cmcc_wap = 2131755402;
        public static final int umcsdk_cmcc_wifi = 2131755403;
        public static final int umcsdk_get = 2131755404;
        public static final int umcsdk_get_sms_code = 2131755405;
        public static final int umcsdk_getphonenumber_timeout = 2131755406;
        public static final int umcsdk_getsmscode_failure = 2131755407;
        public static final int umcsdk_hint_passwd = 2131755408;
        public static final int umcsdk_hint_username = 2131755409;
        public static final int umcsdk_local_mobile = 2131755410;
        public static final int umcsdk_login = 2131755411;
        public static final int umcsdk_login_account_info_expire = 2131755412;
        public static final int umcsdk_login_failure = 2131755413;
        public static final int umcsdk_login_ing = 2131755414;
        public static final int umcsdk_login_limit = 2131755415;
        public static final int umcsdk_login_other_number = 2131755416;
        public static final int umcsdk_login_owner_number = 2131755417;
        public static final int umcsdk_login_success = 2131755418;
        public static final int umcsdk_network_error = 2131755419;
        public static final int umcsdk_oauth_version_name = 2131755420;
        public static final int umcsdk_openapi_error = 2131755421;
        public static final int umcsdk_other_wap = 2131755422;
        public static final int umcsdk_other_wifi = 2131755423;
        public static final int umcsdk_permission = 2131755424;
        public static final int umcsdk_permission_no = 2131755425;
        public static final int umcsdk_permission_ok = 2131755426;
        public static final int umcsdk_permission_tips = 2131755427;
        public static final int umcsdk_phonenumber_failure = 2131755428;
        public static final int umcsdk_pref_about = 2131755429;
        public static final int umcsdk_pref_item1 = 2131755430;
        public static final int umcsdk_pref_item2 = 2131755431;
        public static final int umcsdk_pref_value1 = 2131755432;
        public static final int umcsdk_pref_value2 = 2131755433;
        public static final int umcsdk_sms_login = 2131755434;
        public static final int umcsdk_smscode_error = 2131755435;
        public static final int umcsdk_smscode_wait_time = 2131755436;
        public static final int umcsdk_smslogin_failure = 2131755437;
        public static final int umcsdk_sure = 2131755438;
        public static final int umcsdk_switch_account = 2131755439;
        public static final int umcsdk_verify_identity = 2131755440;
        public static final int umcsdk_version_name = 2131755441;

        private string() {}
    }

}
