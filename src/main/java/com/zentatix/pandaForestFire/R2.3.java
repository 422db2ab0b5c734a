package com.zentatix.pandaForestFire;

/**
 * Holds int identifiers grouped by resource kind, one nested class per kind. Every field is static
 * final with a constant initializer, so the Java compiler copies the number into each class that
 * reads it. After any value here changes, every class using it must be recompiled, or it keeps the
 * old number.
 */
public final class R2 {
    /**
     * This holds a single entry. Its value, 5005, sits directly below the first string value,
     * 5006, so the two nested classes share one run of numbers with no gap or overlap.
     */
    public static final class plurals {
        /**
         * Being a compile-time constant, this can serve as a switch case label or an annotation
         * argument, which a non-final or computed field could not. Every value in this file is
         * distinct. If two fields ever shared a value, a switch using both as case labels would
         * fail to compile.
         */
        public static final int mtrl_badge_content_description = 5005;
    }
    /**
     * Values run from 5006 to 5444 in steps of one, which is 439 entries, in the same order as the
     * names. The names are sorted by character code. Upper-case names therefore come first, and an
     * underscore sorts after capitals but before lower-case letters.
     */
    public static final class string {
        /**
         * All-capital names sit above every lower-case name because capitals have lower character
         * codes. A new capitalised name belongs in this block, and it shifts every lower-case
         * entry by one.
         */
        public static final int APP_ID = 5006;
        public static final int APP_KEY = 5007;
        public static final int AUTH_TIME = 5008;
        public static final int AUTH_URL_S = 5009;
        public static final int AUTH_URL_T = 5010;
        public static final int BASE_URL_S = 5011;
        public static final int BASE_URL_T = 5012;
        public static final int CLEAR_LT_CACHE = 5013;
        /**
         * C_TIME follows CLEAR_LT_CACHE because 'L' (76) sorts before '_' (95). Plain dictionary
         * order that ignores the underscore would put it in a different slot.
         */
        public static final int C_TIME = 5014;
        public static final int DELETE_PLUGIN = 5015;
        public static final int DEV_INFO = 5016;
        public static final int ENCRYPTED_DATA = 5017;
        public static final int GET_LT_TIME = 5018;
        public static final int INIT_RESULT = 5019;
        public static final int LOGIN_LIBRARY = 5020;
        public static final int LOG_DATA = 5021;
        public static final int LOG_TYPE = 5022;
        public static final int LOG_TYPE_VALUE = 5023;
        public static final int NONCE = 5024;
        public static final int PACKAGE_INFO = 5025;
        public static final int PLUGIN_ID = 5026;
        public static final int SET_BASE_INFO = 5027;
        public static final int SET_SDK_URL = 5028;
        public static final int SIGN = 5029;
        public static final int SIGN_ATURE = 5030;
        public static final int TIME_STAMP = 5031;
        public static final int UID_STR = 5032;
        public static final int URL_SET_Z = 5033;
        public static final int U_TIME = 5034;
        public static final int VER = 5035;
        public static final int X_INFO = 5036;
        public static final int ZIMEI = 5037;
        public static final int ZUID = 5038;
        /**
         * a_key_alarm comes before every abc_ name, since '_' (95) sorts before 'b' (98).
         */
        public static final int a_key_alarm = 5039;
        public static final int abc_action_bar_home_description = 5040;
        public static final int abc_action_bar_up_description = 5041;
        public static final int abc_action_menu_overflow_description = 5042;
        public static final int abc_action_mode_done = 5043;
        public static final int abc_activity_chooser_view_see_all = 5044;
        public static final int abc_activitychooserview_choose_application = 5045;
        public static final int abc_capital_off = 5046;
        public static final int abc_capital_on = 5047;
        public static final int abc_menu_alt_shortcut_label = 5048;
        public static final int abc_menu_ctrl_shortcut_label = 5049;
        public static final int abc_menu_delete_shortcut_label = 5050;
        public static final int abc_menu_enter_shortcut_label = 5051;
        public static final int abc_menu_function_shortcut_label = 5052;
        public static final int abc_menu_meta_shortcut_label = 5053;
        public static final int abc_menu_shift_shortcut_label = 5054;
        public static final int abc_menu_space_shortcut_label = 5055;
        public static final int abc_menu_sym_shortcut_label = 5056;
        public static final int abc_prepend_shortcut_label = 5057;
        public static final int abc_search_hint = 5058;
        public static final int abc_searchview_description_clear = 5059;
        public static final int abc_searchview_description_query = 5060;
        public static final int abc_searchview_description_search = 5061;
        public static final int abc_searchview_description_submit = 5062;
        public static final int abc_searchview_description_voice = 5063;
        public static final int abc_shareactionprovider_share_with = 5064;
        public static final int abc_shareactionprovider_share_with_application = 5065;
        public static final int abc_toolbar_collapse_description = 5066;
        public static final int about_copyright = 5067;
        public static final int about_version = 5068;
        public static final int actionAuthString = 5069;
        public static final int agentweb_camera = 5070;
        public static final int agentweb_cancel = 5071;
        public static final int agentweb_click_open = 5072;
        public static final int agentweb_coming_soon_download = 5073;
        public static final int agentweb_current_downloaded_length = 5074;
        public static final int agentweb_current_downloading_progress = 5075;
        public static final int agentweb_default_page_error = 5076;
        public static final int agentweb_download = 5077;
        public static final int agentweb_download_fail = 5078;
        public static final int agentweb_download_task_has_been_exist = 5079;
        public static final int agentweb_file_chooser = 5080;
        public static final int agentweb_file_download = 5081;
        public static final int agentweb_honeycomblow = 5082;
        public static final int agentweb_leave = 5083;
        public static final int agentweb_leave_app_and_go_other_page = 5084;
        public static final int agentweb_loading = 5085;
        public static final int agentweb_max_file_length_limit = 5086;
        public static final int agentweb_tips = 5087;
        public static final int agentweb_trickter = 5088;
        public static final int alarm_baojing = 5089;
        public static final int alarm_search = 5090;
        public static final int alarm_show_str = 5091;
        public static final int alarm_type = 5092;
        public static final int all = 5093;
        public static final int all_check = 5094;
        public static final int all_msg = 5095;
        public static final int animal_and_plant = 5096;
        public static final int app_name = 5097;
        public static final int appbar_scrolling_view_behavior = 5098;
        public static final int approval_content = 5099;
        public static final int approval_name = 5100;
        public static final int approval_status = 5101;
        public static final int approval_time = 5102;
        public static final int approve = 5103;
        public static final int arcgisruntime_client_cert_dialog_button_positive = 5104;
        public static final int arcgisruntime_client_cert_dialog_message = 5105;
        public static final int arcgisruntime_client_cert_dialog_title = 5106;
        public static final int arcgisruntime_created_by = 5107;
        public static final int arcgisruntime_created_by_day = 5108;
        public static final int arcgisruntime_created_by_full = 5109;
        public static final int arcgisruntime_created_by_hour = 5110;
        public static final int arcgisruntime_created_by_hours = 5111;
        public static final int arcgisruntime_created_by_minute = 5112;
        public static final int arcgisruntime_created_by_minutes = 5113;
        public static final int arcgisruntime_created_by_seconds = 5114;
        public static final int arcgisruntime_created_day = 5115;
        public static final int arcgisruntime_created_full = 5116;
        public static final int arcgisruntime_created_hour = 5117;
        public static final int arcgisruntime_created_hours = 5118;
        public static final int arcgisruntime_created_minute = 5119;
        public static final int arcgisruntime_created_minutes = 5120;
        public static final int arcgisruntime_created_seconds = 5121;
        public static final int arcgisruntime_edited_by = 5122;
        public static final int arcgisruntime_edited_by_day = 5123;
        public static final int arcgisruntime_edited_by_full = 5124;
        public static final int arcgisruntime_edited_by_hour = 5125;
        public static final int arcgisruntime_edited_by_hours = 5126;
        public static final int arcgisruntime_edited_by_minute = 5127;
        public static final int arcgisruntime_edited_by_minutes = 5128;
        public static final int arcgisruntime_edited_by_seconds = 5129;
        public static final int arcgisruntime_edited_day = 5130;
        public static final int arcgisruntime_edited_full = 5131;
        public static final int arcgisruntime_edited_hour = 5132;
        public static final int arcgisruntime_edited_hours = 5133;
        public static final int arcgisruntime_edited_minute = 5134;
        public static final int arcgisruntime_edited_minutes = 5135;
        public static final int arcgisruntime_edited_seconds = 5136;
        public static final int arcgisruntime_error_coded_value_domain_value_not_found = 5137;
        public static final int arcgisruntime_error_field_must_be_numeric = 5138;
        public static final int arcgisruntime_error_invalid_geoelement = 5139;
        public static final int arcgisruntime_error_max_field_length = 5140;
        public static final int arcgisruntime_error_null_value_not_allowed = 5141;
        public static final int arcgisruntime_error_out_of_range = 5142;
        public static final int arcgisruntime_http_auth_request_dialog_button_negative = 5143;
        public static final int arcgisruntime_http_auth_request_dialog_button_positive = 5144;
        public static final int arcgisruntime_http_auth_request_dialog_invalid_credential = 5145;
        public static final int arcgisruntime_http_auth_request_dialog_password_hint = 5146;
        public static final int arcgisruntime_http_auth_request_dialog_title = 5147;
        public static final int arcgisruntime_http_auth_request_dialog_username_hint = 5148;
        public static final int arcgisruntime_mapview_logo_string = 5149;
        public static final int arcgisruntime_na_CurrentLanguage = 5150;
        public static final int arcgisruntime_range_domain_string = 5151;
        public static final int arcgisruntime_self_signed_dialog_button_negative = 5152;
        public static final int arcgisruntime_self_signed_dialog_button_positive = 5153;
        public static final int arcgisruntime_self_signed_dialog_mismatched_host = 5154;
        public static final int arcgisruntime_self_signed_dialog_mismatched_title = 5155;
        public static final int arcgisruntime_self_signed_dialog_remember = 5156;
        public static final int arcgisruntime_self_signed_dialog_untrusted_host = 5157;
        public static final int arcgisruntime_self_signed_dialog_untrusted_title = 5158;
        public static final int arcgisruntime_sketcheditor_callout_clear = 5159;
        public static final int arcgisruntime_sketcheditor_callout_remove_vertex = 5160;
        public static final int ask_for_leave = 5161;
        public static final int banner_adapter_null_error = 5162;
        public static final int basepopup_error_decorview = 5163;
        public static final int basepopup_error_destroyed = 5164;
        public static final int basepopup_error_non_act_context = 5165;
        public static final int basepopup_error_thread = 5166;
        public static final int basepopup_has_been_shown = 5167;
        public static final int basepopup_host = 5168;
        public static final int basepopup_host_destroyed = 5169;
        public static final int basepopup_shown_successful = 5170;
        public static final int basepopup_window_not_prepare = 5171;
        public static final int basepopup_window_prepared = 5172;
        public static final int bottom_sheet_behavior = 5173;
        public static final int bottomsheet_action_expand_halfway = 5174;
        /**
         * btn_Sure comes before btn_backtask because capital 'S' (83) sorts before lower-case 'b'
         * (98).
         */
        public static final int btn_Sure = 5175;
        public static final int btn_backtask = 5176;
        public static final int btn_cancle = 5177;
        public static final int btn_exit = 5178;
        public static final int by_web_string_click_load = 5179;
        public static final int by_web_string_loading = 5180;
        public static final int cacel_str = 5181;
        public static final int character_counter_content_description = 5182;
        public static final int character_counter_overflowed_content_description = 5183;
        public static final int character_counter_pattern = 5184;
        /**
         * checkSms01 through checkSms06 come before check_work_detail, since 'S' (83) sorts before
         * '_' (95).
         */
        public static final int checkSms01 = 5185;
        public static final int checkSms02 = 5186;
        public static final int checkSms03 = 5187;
        public static final int checkSms04 = 5188;
        public static final int checkSms05 = 5189;
        public static final int checkSms06 = 5190;
        public static final int check_work_detail = 5191;
        public static final int chip_text = 5192;
        public static final int clear_text_end_icon_content_description = 5193;
        public static final int click_to_restart = 5194;
        public static final int close_str = 5195;
        public static final int coordinate_point = 5196;
        public static final int cv_app_name = 5197;
        public static final int deforestation = 5198;
        public static final int department = 5199;
        public static final int description = 5200;
        public static final int destroy_forestry = 5201;
        public static final int detail_notice_str = 5202;
        public static final int download_click_open = 5203;
        public static final int download_coming_soon_download = 5204;
        public static final int download_current_downloaded_length = 5205;
        public static final int download_current_downloading_progress = 5206;
        public static final int download_download_fail = 5207;
        public static final int download_file_download = 5208;
        public static final int download_paused = 5209;
        public static final int download_tips = 5210;
        public static final int download_trickter = 5211;
        public static final int error_content_not_null = 5212;
        public static final int error_icon_content_description = 5213;
        public static final int error_receiver_not_null = 5214;
        public static final int error_title_not_null = 5215;
        public static final int exposed_dropdown_menu_content_description = 5216;
        public static final int fab_transformation_scrim_behavior = 5217;
        public static final int fab_transformation_sheet_behavior = 5218;
        public static final int fire_statue = 5219;
        public static final int font_path = 5220;
        public static final int fri = 5221;
        public static final int hide_bottom_view_on_scroll_behavior = 5222;
        public static final int hlyaddress = 5223;
        public static final int hot_job = 5224;
        public static final int hot_job_feedback = 5225;
        public static final int hotspot_search = 5226;
        public static final int hotspot_title = 5227;
        public static final int icon_content_description = 5228;
        public static final int ijkplayer_dummy = 5229;
        public static final int indicator_color_error = 5230;
        public static final int initString = 5231;
        public static final int item_view_role_description = 5232;
        public static final int jg_channel_name_p_default = 5233;
        public static final int jg_channel_name_p_high = 5234;
        public static final int jg_channel_name_p_low = 5235;
        public static final int jg_channel_name_p_min = 5236;
        public static final int leave_approve_str = 5237;
        public static final int leave_manage = 5238;
        public static final int leave_name = 5239;
        public static final int leave_num = 5240;
        public static final int leave_reason = 5241;
        public static final int leave_time = 5242;
        public static final int leave_type = 5243;
        public static final int load_end = 5244;
        public static final int load_failed = 5245;
        public static final int loading = 5246;
        public static final int loading_wait = 5247;
        public static final int lowVersionStr = 5248;
        public static final int material_clock_display_divider = 5249;
        public static final int material_clock_toggle_content_description = 5250;
        public static final int material_hour_selection = 5251;
        public static final int material_hour_suffix = 5252;
        public static final int material_minute_selection = 5253;
        public static final int material_minute_suffix = 5254;
        public static final int material_slider_range_end = 5255;
        public static final int material_slider_range_start = 5256;
        public static final int material_timepicker_am = 5257;
        public static final int material_timepicker_clock_mode_description = 5258;
        public static final int material_timepicker_hour = 5259;
        public static final int material_timepicker_minute = 5260;
        public static final int material_timepicker_pm = 5261;
        public static final int material_timepicker_select_time = 5262;
        public static final int material_timepicker_text_input_mode_description = 5263;
        public static final int mon = 5264;
        public static final int more = 5265;
        public static final int mtrl_badge_numberless_content_description = 5266;
        public static final int mtrl_chip_close_icon_content_description = 5267;
        public static final int mtrl_exceed_max_badge_number_content_description = 5268;
        public static final int mtrl_exceed_max_badge_number_suffix = 5269;
        public static final int mtrl_picker_a11y_next_month = 5270;
        public static final int mtrl_picker_a11y_prev_month = 5271;
        public static final int mtrl_picker_announce_current_selection = 5272;
        public static final int mtrl_picker_cancel = 5273;
        public static final int mtrl_picker_confirm = 5274;
        public static final int mtrl_picker_date_header_selected = 5275;
        public static final int mtrl_picker_date_header_title = 5276;
        public static final int mtrl_picker_date_header_unselected = 5277;
        public static final int mtrl_picker_day_of_week_column_header = 5278;
        public static final int mtrl_picker_invalid_format = 5279;
        public static final int mtrl_picker_invalid_format_example = 5280;
        public static final int mtrl_picker_invalid_format_use = 5281;
        public static final int mtrl_picker_invalid_range = 5282;
        public static final int mtrl_picker_navigate_to_year_description = 5283;
        public static final int mtrl_picker_out_of_range = 5284;
        public static final int mtrl_picker_range_header_only_end_selected = 5285;
        public static final int mtrl_picker_range_header_only_start_selected = 5286;
        public static final int mtrl_picker_range_header_selected = 5287;
        public static final int mtrl_picker_range_header_title = 5288;
        public static final int mtrl_picker_range_header_unselected = 5289;
        public static final int mtrl_picker_save = 5290;
        public static final int mtrl_picker_text_input_date_hint = 5291;
        public static final int mtrl_picker_text_input_date_range_end_hint = 5292;
        public static final int mtrl_picker_text_input_date_range_start_hint = 5293;
        public static final int mtrl_picker_text_input_day_abbr = 5294;
        public static final int mtrl_picker_text_input_month_abbr = 5295;
        public static final int mtrl_picker_text_input_year_abbr = 5296;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 5297;
        public static final int mtrl_picker_toggle_to_day_selection = 5298;
        public static final int mtrl_picker_toggle_to_text_input_mode = 5299;
        public static final int mtrl_picker_toggle_to_year_selection = 5300;
        public static final int mv = 5301;
        public static final int nav_app_bar_navigate_up_description = 5302;
        public static final int nav_app_bar_open_drawer_description = 5303;
        public static final int navigation_drawer_close = 5304;
        public static final int navigation_drawer_open = 5305;
        public static final int no_url = 5306;
        public static final int not_approval = 5307;
        public static final int not_approve = 5308;
        public static final int not_patrol = 5309;
        public static final int notice_content = 5310;
        public static final int notice_send_to = 5311;
        public static final int notice_str = 5312;
        public static final int notice_time = 5313;
        public static final int notice_title = 5314;
        public static final int other = 5315;
        public static final int outTimeString = 5316;
        public static final int password_toggle_content_description = 5317;
        public static final int path_password_eye = 5318;
        public static final int path_password_eye_mask_strike_through = 5319;
        public static final int path_password_eye_mask_visible = 5320;
        public static final int path_password_strike_through = 5321;
        public static final int patrol_date = 5322;
        public static final int patrol_distance = 5323;
        public static final int patrol_during_time = 5324;
        public static final int patrol_on = 5325;
        public static final int patrol_status = 5326;
        public static final int permission_name_accounts = 5327;
        public static final int permission_name_calendar = 5328;
        public static final int permission_name_camera = 5329;
        public static final int permission_name_contacts = 5330;
        public static final int permission_name_location = 5331;
        public static final int permission_name_microphone = 5332;
        public static final int permission_name_phone = 5333;
        public static final int permission_name_sensors = 5334;
        public static final int permission_name_sms = 5335;
        public static final int permission_name_storage = 5336;
        public static final int person_info = 5337;
        public static final int phoneError = 5338;
        public static final int pickerview_cancel = 5339;
        public static final int pickerview_day = 5340;
        public static final int pickerview_hours = 5341;
        public static final int pickerview_minutes = 5342;
        public static final int pickerview_month = 5343;
        public static final int pickerview_seconds = 5344;
        public static final int pickerview_submit = 5345;
        public static final int pickerview_year = 5346;
        public static final int picture_str = 5347;
        public static final int prompt = 5348;
        public static final int prompt_back_button = 5349;
        public static final int prompt_isExit = 5350;
        public static final int prompt_not_route = 5351;
        public static final int prompt_wait = 5352;
        public static final int replay = 5353;
        public static final int rizhi_detail = 5354;
        public static final int sat = 5355;
        public static final int search = 5356;
        public static final int search_menu_title = 5357;
        public static final int search_name = 5358;
        public static final int search_ranger = 5359;
        public static final int search_str = 5360;
        public static final int search_time = 5361;
        public static final int search_type = 5362;
        public static final int select_date_str = 5363;
        public static final int select_str = 5364;
        public static final int send_notice = 5365;
        public static final int send_str = 5366;
        /**
         * A name that is a prefix of another sorts first. So service (5367) comes before
         * serviceName (5368) and serviceUrl (5369), and the capital 'N' sorts before 'U'.
         */
        public static final int service = 5367;
        public static final int serviceName = 5368;
        public static final int serviceUrl = 5369;
        public static final int smsHex = 5370;
        public static final int smsHexTime = 5371;
        public static final int smsInputMobile = 5372;
        public static final int spjk = 5373;
        public static final int srl_component_falsify = 5374;
        public static final int srl_content_empty = 5375;
        public static final int status_bar_notification_info_overflow = 5376;
        public static final int sun = 5377;
        public static final int sure_str = 5378;
        public static final int system_settings = 5379;
        public static final int test = 5380;
        public static final int thu = 5381;
        public static final int timeKey = 5382;
        public static final int timeOut60 = 5383;
        public static final int timeType = 5384;
        public static final int time_begin = 5385;
        public static final int time_end = 5386;
        public static final int tips_not_wifi = 5387;
        public static final int tips_not_wifi_cancel = 5388;
        public static final int tips_not_wifi_confirm = 5389;
        public static final int title_receiver_tips = 5390;
        public static final int tue = 5391;
        public static final int twenty_two_hour = 5392;
        public static final int umcsdk_account_login = 5393;
        public static final int umcsdk_account_name = 5394;
        public static final int umcsdk_auto_login = 5395;
        public static final int umcsdk_auto_login_ing = 5396;
        public static final int umcsdk_capability = 5397;
        public static final int umcsdk_capaids_text = 5398;
        public static final int umcsdk_cmcc_wap = 5399;
        public static final int umcsdk_cmcc_wifi = 5400;
        public static final int umcsdk_get = 5401;
        public static final int umcsdk_get_sms_code = 5402;
        public static final int umcsdk_getphonenumber_timeout = 5403;
        public static final int umcsdk_getsmscode_failure = 5404;
        public static final int umcsdk_hint_passwd = 5405;
        public static final int umcsdk_hint_username = 5406;
        public static final int umcsdk_local_mobile = 5407;
        public static final int umcsdk_login = 5408;
        public static final int umcsdk_login_account_info_expire = 5409;
        public static final int umcsdk_login_failure = 5410;
        public static final int umcsdk_login_ing = 5411;
        public static final int umcsdk_login_limit = 5412;
        public static final int umcsdk_login_other_number = 5413;
        public static final int umcsdk_login_owner_number = 5414;
        public static final int umcsdk_login_success = 5415;
        public static final int umcsdk_network_error = 5416;
        public static final int umcsdk_oauth_version_name = 5417;
        public static final int umcsdk_openapi_error = 5418;
        public static final int umcsdk_other_wap = 5419;
        public static final int umcsdk_other_wifi = 5420;
        public static final int umcsdk_permission = 5421;
        public static final int umcsdk_permission_no = 5422;
        public static final int umcsdk_permission_ok = 5423;
        public static final int umcsdk_permission_tips = 5424;
        public static final int umcsdk_phonenumber_failure = 5425;
        public static final int umcsdk_pref_about = 5426;
        public static final int umcsdk_pref_item1 = 5427;
        public static final int umcsdk_pref_item2 = 5428;
        public static final int umcsdk_pref_value1 = 5429;
        public static final int umcsdk_pref_value2 = 5430;
        public static final int umcsdk_sms_login = 5431;
        public static final int umcsdk_smscode_error = 5432;
        public static final int umcsdk_smscode_wait_time = 5433;
        public static final int umcsdk_smslogin_failure = 5434;
        public static final int umcsdk_sure = 5435;
        public static final int umcsdk_switch_account = 5436;
        public static final int umcsdk_verify_identity = 5437;
        public static final int umcsdk_version_name = 5438;
        public static final int upload_time = 5439;
        public static final int video_loading_failed = 5440;
        public static final int video_str = 5441;
        public static final int voice_str = 5442;
        public static final int wed = 5443;
        /**
         * This is the last value, 5444. Adding a name in sorted order anywhere above shifts every
         * later value up by one. For example, a name placed between wed and worm_harmful would
         * take 5444 and move worm_harmful to 5445. Because usages hold copied numbers, they must
         * be rebuilt together with this file.
         */
        public static final int worm_harmful = 5444;
    }
}
