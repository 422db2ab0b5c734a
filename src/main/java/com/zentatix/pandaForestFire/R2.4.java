package com.zentatix.pandaForestFire;

/**
 * Holds only named int constants in two nested groups, color and dimen, with no methods and no
 * state. Each field is static final and set from an int literal, which makes it a compile-time
 * constant. That lets a field appear in annotation element values and switch case labels, where a
 * value read at run time could not. It also means javac copies the number into every class that
 * uses it, so changing a value here reaches callers only once they are recompiled too.
 */
public final class R2 {
    /**
     * Entries run in name order, with values rising by one from 1209 at the first to 1512 at the
     * last, 304 entries in all. The nested class name is part of every reference, as in
     * R2.color.white. Renaming this class, or moving a field into dimen, breaks each use of it.
     */
    public static final class color {
        /**
         * A value added to either group has to differ from every value in both groups. If two
         * equal constants are used as case labels in one switch, that switch fails to compile.
         * Outside a switch, the two fields could not be told apart at run time.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1209;
        public static final int abc_background_cache_hint_selector_material_light = 1210;
        public static final int abc_btn_colored_borderless_text_material = 1211;
        public static final int abc_btn_colored_text_material = 1212;
        public static final int abc_color_highlight_material = 1213;
        public static final int abc_decor_view_status_guard = 1214;
        public static final int abc_decor_view_status_guard_light = 1215;
        public static final int abc_hint_foreground_material_dark = 1216;
        public static final int abc_hint_foreground_material_light = 1217;
        public static final int abc_primary_text_disable_only_material_dark = 1218;
        public static final int abc_primary_text_disable_only_material_light = 1219;
        public static final int abc_primary_text_material_dark = 1220;
        public static final int abc_primary_text_material_light = 1221;
        public static final int abc_search_url_text = 1222;
        public static final int abc_search_url_text_normal = 1223;
        public static final int abc_search_url_text_pressed = 1224;
        public static final int abc_search_url_text_selected = 1225;
        public static final int abc_secondary_text_material_dark = 1226;
        public static final int abc_secondary_text_material_light = 1227;
        public static final int abc_tint_btn_checkable = 1228;
        public static final int abc_tint_default = 1229;
        public static final int abc_tint_edittext = 1230;
        public static final int abc_tint_seek_thumb = 1231;
        public static final int abc_tint_spinner = 1232;
        public static final int abc_tint_switch_track = 1233;
        public static final int accent_material_dark = 1234;
        public static final int accent_material_light = 1235;
        public static final int action_bar = 1236;
        public static final int alpha_red = 1237;
        public static final int androidx_core_ripple_material_light = 1238;
        public static final int androidx_core_secondary_text_default_material_light = 1239;
        public static final int background_floating_material_dark = 1240;
        public static final int background_floating_material_light = 1241;
        public static final int background_material_dark = 1242;
        public static final int background_material_light = 1243;
        public static final int black = 1244;
        public static final int black_bg = 1245;
        public static final int black_pop = 1246;
        public static final int blue_color = 1247;
        public static final int blue_light = 1248;
        public static final int blue_trance = 1249;
        public static final int blueviolet = 1250;
        public static final int bright_foreground_disabled_material_dark = 1251;
        public static final int bright_foreground_disabled_material_light = 1252;
        public static final int bright_foreground_inverse_material_dark = 1253;
        public static final int bright_foreground_inverse_material_light = 1254;
        public static final int bright_foreground_material_dark = 1255;
        public static final int bright_foreground_material_light = 1256;
        public static final int browser_actions_bg_grey = 1257;
        public static final int browser_actions_divider_color = 1258;
        public static final int browser_actions_text_color = 1259;
        public static final int browser_actions_title_color = 1260;
        public static final int button_material_dark = 1261;
        public static final int button_material_light = 1262;
        public static final int calendar_date_bg_black = 1263;
        public static final int calendar_date_text_black = 1264;
        public static final int calendar_date_text_gray = 1265;
        public static final int camera_bold_color = 1266;
        public static final int cardview_dark_background = 1267;
        public static final int cardview_light_background = 1268;
        public static final int cardview_shadow_end_color = 1269;
        public static final int cardview_shadow_start_color = 1270;
        public static final int chat_background_color = 1271;
        public static final int checkbox_themeable_attribute_color = 1272;
        public static final int colorAccent = 1273;
        public static final int colorAccentAlpha = 1274;
        public static final int colorClear = 1275;
        public static final int colorG = 1276;
        public static final int colorPlayerProgress = 1277;
        public static final int colorPlayerProgressBg = 1278;
        public static final int colorPlayerProgressSecond = 1279;
        public static final int colorPrimary = 1280;
        public static final int colorPrimaryDark = 1281;
        public static final int colorWhite = 1282;
        public static final int current_day = 1283;
        public static final int dark_transparent = 1284;
        public static final int design_bottom_navigation_shadow_color = 1285;
        public static final int design_box_stroke_color = 1286;
        public static final int design_dark_default_color_background = 1287;
        public static final int design_dark_default_color_error = 1288;
        public static final int design_dark_default_color_on_background = 1289;
        public static final int design_dark_default_color_on_error = 1290;
        public static final int design_dark_default_color_on_primary = 1291;
        public static final int design_dark_default_color_on_secondary = 1292;
        public static final int design_dark_default_color_on_surface = 1293;
        public static final int design_dark_default_color_primary = 1294;
        public static final int design_dark_default_color_primary_dark = 1295;
        public static final int design_dark_default_color_primary_variant = 1296;
        public static final int design_dark_default_color_secondary = 1297;
        public static final int design_dark_default_color_secondary_variant = 1298;
        public static final int design_dark_default_color_surface = 1299;
        public static final int design_default_color_background = 1300;
        public static final int design_default_color_error = 1301;
        public static final int design_default_color_on_background = 1302;
        public static final int design_default_color_on_error = 1303;
        public static final int design_default_color_on_primary = 1304;
        public static final int design_default_color_on_secondary = 1305;
        public static final int design_default_color_on_surface = 1306;
        public static final int design_default_color_primary = 1307;
        public static final int design_default_color_primary_dark = 1308;
        public static final int design_default_color_primary_variant = 1309;
        public static final int design_default_color_secondary = 1310;
        public static final int design_default_color_secondary_variant = 1311;
        public static final int design_default_color_surface = 1312;
        public static final int design_error = 1313;
        public static final int design_fab_shadow_end_color = 1314;
        public static final int design_fab_shadow_mid_color = 1315;
        public static final int design_fab_shadow_start_color = 1316;
        public static final int design_fab_stroke_end_inner_color = 1317;
        public static final int design_fab_stroke_end_outer_color = 1318;
        public static final int design_fab_stroke_top_inner_color = 1319;
        public static final int design_fab_stroke_top_outer_color = 1320;
        public static final int design_icon_tint = 1321;
        public static final int design_snackbar_background_color = 1322;
        public static final int dialog_bg = 1323;
        public static final int dim_foreground_disabled_material_dark = 1324;
        public static final int dim_foreground_disabled_material_light = 1325;
        public static final int dim_foreground_material_dark = 1326;
        public static final int dim_foreground_material_light = 1327;
        public static final int dimgray = 1328;
        public static final int divider_gray = 1329;
        public static final int divider_gray_lighter = 1330;
        public static final int edittext_line = 1331;
        public static final int enterprise_bg_coler = 1332;
        public static final int enterprise_bold_color = 1333;
        public static final int error_color_material_dark = 1334;
        public static final int error_color_material_light = 1335;
        public static final int foreground_material_dark = 1336;
        public static final int foreground_material_light = 1337;
        public static final int gray = 1338;
        public static final int gray_text = 1339;
        public static final int green = 1340;
        public static final int green_light = 1341;
        public static final int grey = 1342;
        /**
         * A number inside a name is part of the name, not the field's value: grey21 holds 1343,
         * and material_grey_800 holds 1368.
         */
        public static final int grey21 = 1343;
        public static final int header_bg = 1344;
        public static final int highlighted_text_material_dark = 1345;
        public static final int highlighted_text_material_light = 1346;
        public static final int hotspot_normal = 1347;
        public static final int item_bg_normal = 1348;
        public static final int item_ranger_list = 1349;
        public static final int light_gray = 1350;
        public static final int light_transparent = 1351;
        public static final int listTextColor = 1352;
        public static final int login_bg = 1353;
        public static final int login_btn_color = 1354;
        public static final int main_bg = 1355;
        public static final int main_txt_black = 1356;
        public static final int main_txt_gray = 1357;
        public static final int material_blue_grey_800 = 1358;
        public static final int material_blue_grey_900 = 1359;
        public static final int material_blue_grey_950 = 1360;
        public static final int material_cursor_color = 1361;
        public static final int material_deep_teal_200 = 1362;
        public static final int material_deep_teal_500 = 1363;
        /**
         * Name order here is plain string order, not numeric order. That is why material_grey_50
         * (1366) comes after material_grey_300 (1365) and before material_grey_600 (1367). An
         * entry slotted in by numeric sense would break the rule that values rise with name order.
         */
        public static final int material_grey_100 = 1364;
        public static final int material_grey_300 = 1365;
        public static final int material_grey_50 = 1366;
        public static final int material_grey_600 = 1367;
        public static final int material_grey_800 = 1368;
        public static final int material_grey_850 = 1369;
        public static final int material_grey_900 = 1370;
        public static final int material_on_background_disabled = 1371;
        public static final int material_on_background_emphasis_high_type = 1372;
        public static final int material_on_background_emphasis_medium = 1373;
        public static final int material_on_primary_disabled = 1374;
        public static final int material_on_primary_emphasis_high_type = 1375;
        public static final int material_on_primary_emphasis_medium = 1376;
        public static final int material_on_surface_disabled = 1377;
        public static final int material_on_surface_emphasis_high_type = 1378;
        public static final int material_on_surface_emphasis_medium = 1379;
        public static final int material_on_surface_stroke = 1380;
        public static final int material_slider_active_tick_marks_color = 1381;
        public static final int material_slider_active_track_color = 1382;
        public static final int material_slider_halo_color = 1383;
        public static final int material_slider_inactive_tick_marks_color = 1384;
        public static final int material_slider_inactive_track_color = 1385;
        public static final int material_slider_thumb_color = 1386;
        public static final int material_timepicker_button_background = 1387;
        public static final int material_timepicker_button_stroke = 1388;
        public static final int material_timepicker_clock_text_color = 1389;
        public static final int material_timepicker_clockface = 1390;
        public static final int material_timepicker_modebutton_tint = 1391;
        public static final int menu_split = 1392;
        public static final int mtrl_bottom_nav_colored_item_tint = 1393;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1394;
        public static final int mtrl_bottom_nav_item_tint = 1395;
        public static final int mtrl_bottom_nav_ripple_color = 1396;
        public static final int mtrl_btn_bg_color_selector = 1397;
        public static final int mtrl_btn_ripple_color = 1398;
        public static final int mtrl_btn_stroke_color_selector = 1399;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1400;
        public static final int mtrl_btn_text_btn_ripple_color = 1401;
        public static final int mtrl_btn_text_color_disabled = 1402;
        public static final int mtrl_btn_text_color_selector = 1403;
        public static final int mtrl_btn_transparent_bg_color = 1404;
        public static final int mtrl_calendar_item_stroke_color = 1405;
        public static final int mtrl_calendar_selected_range = 1406;
        public static final int mtrl_card_view_foreground = 1407;
        public static final int mtrl_card_view_ripple = 1408;
        public static final int mtrl_chip_background_color = 1409;
        public static final int mtrl_chip_close_icon_tint = 1410;
        public static final int mtrl_chip_surface_color = 1411;
        public static final int mtrl_chip_text_color = 1412;
        public static final int mtrl_choice_chip_background_color = 1413;
        public static final int mtrl_choice_chip_ripple_color = 1414;
        public static final int mtrl_choice_chip_text_color = 1415;
        public static final int mtrl_error = 1416;
        public static final int mtrl_fab_bg_color_selector = 1417;
        public static final int mtrl_fab_icon_text_color_selector = 1418;
        public static final int mtrl_fab_ripple_color = 1419;
        public static final int mtrl_filled_background_color = 1420;
        public static final int mtrl_filled_icon_tint = 1421;
        public static final int mtrl_filled_stroke_color = 1422;
        public static final int mtrl_indicator_text_color = 1423;
        public static final int mtrl_navigation_item_background_color = 1424;
        public static final int mtrl_navigation_item_icon_tint = 1425;
        public static final int mtrl_navigation_item_text_color = 1426;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1427;
        public static final int mtrl_on_surface_ripple_color = 1428;
        public static final int mtrl_outlined_icon_tint = 1429;
        public static final int mtrl_outlined_stroke_color = 1430;
        public static final int mtrl_popupmenu_overlay_color = 1431;
        public static final int mtrl_scrim_color = 1432;
        public static final int mtrl_tabs_colored_ripple_color = 1433;
        public static final int mtrl_tabs_icon_color_selector = 1434;
        public static final int mtrl_tabs_icon_color_selector_colored = 1435;
        public static final int mtrl_tabs_legacy_text_color_selector = 1436;
        public static final int mtrl_tabs_ripple_color = 1437;
        public static final int mtrl_text_btn_text_color_selector = 1438;
        public static final int mtrl_textinput_default_box_stroke_color = 1439;
        public static final int mtrl_textinput_disabled_color = 1440;
        public static final int mtrl_textinput_filled_box_default_background_color = 1441;
        public static final int mtrl_textinput_focused_box_stroke_color = 1442;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1443;
        public static final int no_back = 1444;
        public static final int no_feed = 1445;
        public static final int notification_action_color_filter = 1446;
        public static final int notification_icon_bg_color = 1447;
        public static final int notification_material_background_media_default_color = 1448;
        public static final int pickerview_bgColor_default = 1449;
        public static final int pickerview_bgColor_overlay = 1450;
        public static final int pickerview_bg_topbar = 1451;
        public static final int pickerview_timebtn_nor = 1452;
        public static final int pickerview_timebtn_pre = 1453;
        public static final int pickerview_topbar_title = 1454;
        public static final int pickerview_wheelview_textcolor_center = 1455;
        public static final int pickerview_wheelview_textcolor_divider = 1456;
        public static final int pickerview_wheelview_textcolor_out = 1457;
        public static final int press = 1458;
        public static final int primary_dark_material_dark = 1459;
        public static final int primary_dark_material_light = 1460;
        public static final int primary_material_dark = 1461;
        public static final int primary_material_light = 1462;
        public static final int primary_text_default_material_dark = 1463;
        public static final int primary_text_default_material_light = 1464;
        public static final int primary_text_disabled_material_dark = 1465;
        public static final int primary_text_disabled_material_light = 1466;
        public static final int progress = 1467;
        public static final int radiobutton_themeable_attribute_color = 1468;
        public static final int red = 1469;
        public static final int red_dark = 1470;
        public static final int red_light = 1471;
        public static final int ripple_material_dark = 1472;
        public static final int ripple_material_light = 1473;
        public static final int secondary_text_default_material_dark = 1474;
        public static final int secondary_text_default_material_light = 1475;
        public static final int secondary_text_disabled_material_dark = 1476;
        public static final int secondary_text_disabled_material_light = 1477;
        public static final int select_color = 1478;
        public static final int shimmer_color = 1479;
        public static final int status_bar_deep_bg = 1480;
        public static final int strokeColor = 1481;
        public static final int switch_thumb_disabled_material_dark = 1482;
        public static final int switch_thumb_disabled_material_light = 1483;
        public static final int switch_thumb_material_dark = 1484;
        public static final int switch_thumb_material_light = 1485;
        public static final int switch_thumb_normal_material_dark = 1486;
        public static final int switch_thumb_normal_material_light = 1487;
        public static final int table_bg = 1488;
        public static final int test_mtrl_calendar_day = 1489;
        public static final int test_mtrl_calendar_day_selected = 1490;
        public static final int text_color = 1491;
        public static final int text_gray = 1492;
        public static final int title = 1493;
        public static final int title_line = 1494;
        public static final int title_text_color = 1495;
        public static final int toolbar_bg = 1496;
        public static final int toolbar_bottom = 1497;
        public static final int toolbar_top_line = 1498;
        public static final int tooltip_background_dark = 1499;
        public static final int tooltip_background_light = 1500;
        public static final int top_blue_light = 1501;
        public static final int track_gray = 1502;
        public static final int track_green = 1503;
        public static final int track_text = 1504;
        public static final int translucence = 1505;
        public static final int transparent = 1506;
        public static final int tv_line = 1507;
        public static final int white = 1508;
        public static final int white_bg = 1509;
        public static final int white_half = 1510;
        public static final int yellow = 1511;
        /**
         * This is the last color value, 1512. Every color value is below every dimen value, which
         * starts at 1850. The 337 numbers from 1513 through 1849 appear in neither group.
         */
        public static final int yellow_light = 1512;
    }

    /**
     * The same rules as color apply here: name order, one step apart, from 1850 at the first to
     * 1965 at the last, 116 entries in all. Because the two ranges do not overlap, any given int
     * names at most one field across both groups.
     */
    public static final class dimen {
        public static final int mtrl_progress_circular_size_extra_small = 1850;
        public static final int mtrl_progress_circular_size_medium = 1851;
        public static final int mtrl_progress_circular_size_small = 1852;
        public static final int mtrl_progress_circular_track_thickness_extra_small = 1853;
        public static final int mtrl_progress_circular_track_thickness_medium = 1854;
        public static final int mtrl_progress_circular_track_thickness_small = 1855;
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 1856;
        public static final int mtrl_progress_track_thickness = 1857;
        public static final int mtrl_shape_corner_size_large_component = 1858;
        public static final int mtrl_shape_corner_size_medium_component = 1859;
        public static final int mtrl_shape_corner_size_small_component = 1860;
        public static final int mtrl_slider_halo_radius = 1861;
        public static final int mtrl_slider_label_padding = 1862;
        public static final int mtrl_slider_label_radius = 1863;
        public static final int mtrl_slider_label_square_side = 1864;
        public static final int mtrl_slider_thumb_elevation = 1865;
        public static final int mtrl_slider_thumb_radius = 1866;
        public static final int mtrl_slider_track_height = 1867;
        public static final int mtrl_slider_track_side_padding = 1868;
        public static final int mtrl_slider_track_top = 1869;
        public static final int mtrl_slider_widget_height = 1870;
        public static final int mtrl_snackbar_action_text_color_alpha = 1871;
        public static final int mtrl_snackbar_background_corner_radius = 1872;
        public static final int mtrl_snackbar_background_overlay_color_alpha = 1873;
        public static final int mtrl_snackbar_margin = 1874;
        public static final int mtrl_snackbar_message_margin_horizontal = 1875;
        public static final int mtrl_snackbar_padding_horizontal = 1876;
        public static final int mtrl_switch_thumb_elevation = 1877;
        public static final int mtrl_textinput_box_corner_radius_medium = 1878;
        public static final int mtrl_textinput_box_corner_radius_small = 1879;
        public static final int mtrl_textinput_box_label_cutout_padding = 1880;
        public static final int mtrl_textinput_box_stroke_width_default = 1881;
        public static final int mtrl_textinput_box_stroke_width_focused = 1882;
        public static final int mtrl_textinput_counter_margin_start = 1883;
        public static final int mtrl_textinput_end_icon_margin_start = 1884;
        public static final int mtrl_textinput_outline_box_expanded_padding = 1885;
        public static final int mtrl_textinput_start_icon_margin_end = 1886;
        public static final int mtrl_toolbar_default_height = 1887;
        public static final int mtrl_tooltip_arrowSize = 1888;
        public static final int mtrl_tooltip_cornerSize = 1889;
        public static final int mtrl_tooltip_minHeight = 1890;
        public static final int mtrl_tooltip_minWidth = 1891;
        public static final int mtrl_tooltip_padding = 1892;
        public static final int mtrl_transition_shared_axis_slide_distance = 1893;
        public static final int notification_action_icon_size = 1894;
        public static final int notification_action_text_size = 1895;
        public static final int notification_big_circle_margin = 1896;
        public static final int notification_content_margin_start = 1897;
        public static final int notification_large_icon_height = 1898;
        public static final int notification_large_icon_width = 1899;
        public static final int notification_main_column_padding_top = 1900;
        public static final int notification_media_narrow_margin = 1901;
        public static final int notification_right_icon_size = 1902;
        public static final int notification_right_side_padding_top = 1903;
        public static final int notification_small_icon_background_padding = 1904;
        public static final int notification_small_icon_size_as_large = 1905;
        public static final int notification_subtext_size = 1906;
        public static final int notification_top_pad = 1907;
        public static final int notification_top_pad_large_text = 1908;
        public static final int one_and_a_half_grid_unit = 1909;
        public static final int pickerview_textsize = 1910;
        public static final int pickerview_topbar_btn_textsize = 1911;
        public static final int pickerview_topbar_height = 1912;
        public static final int pickerview_topbar_padding = 1913;
        public static final int pickerview_topbar_title_textsize = 1914;
        public static final int small_image_size = 1915;
        /**
         * The digits in these names are not the fields' values: sp_12 holds 1916, sp_14 holds 1917
         * and sp_16 holds 1918. Likewise textsize_11dp holds 1925. Code that needs the size named
         * here cannot read it from the constant.
         */
        public static final int sp_12 = 1916;
        public static final int sp_14 = 1917;
        public static final int sp_16 = 1918;
        public static final int subtitle_corner_radius = 1919;
        public static final int subtitle_outline_width = 1920;
        public static final int subtitle_shadow_offset = 1921;
        public static final int subtitle_shadow_radius = 1922;
        public static final int table_item1_width = 1923;
        public static final int test_mtrl_calendar_day_cornerSize = 1924;
        public static final int textsize_11dp = 1925;
        public static final int textsize_12dp = 1926;
        public static final int textsize_14dp = 1927;
        public static final int textsize_15dp = 1928;
        public static final int textsize_16dp = 1929;
        public static final int textsize_18dp = 1930;
        public static final int three_grid_unit = 1931;
        public static final int tooltip_corner_radius = 1932;
        public static final int tooltip_horizontal_padding = 1933;
        public static final int tooltip_margin = 1934;
        public static final int tooltip_precise_anchor_extra_offset = 1935;
        public static final int tooltip_precise_anchor_threshold = 1936;
        public static final int tooltip_vertical_padding = 1937;
        public static final int tooltip_y_offset_non_touch = 1938;
        public static final int tooltip_y_offset_touch = 1939;
        public static final int umcsdk_btn_height = 1940;
        public static final int umcsdk_capaids_margin = 1941;
        /**
         * Spelled-out numbers in names follow the same rule: umcsdk_dimen_eight holds 1942 and
         * umcsdk_dimen_twenty holds 1945. Under string order, "fifteen" sorts before "ten", so
         * umcsdk_dimen_fifteen (1943) sits ahead of umcsdk_dimen_ten (1944).
         */
        public static final int umcsdk_dimen_eight = 1942;
        public static final int umcsdk_dimen_fifteen = 1943;
        public static final int umcsdk_dimen_ten = 1944;
        public static final int umcsdk_dimen_twenty = 1945;
        public static final int umcsdk_font_eighteen = 1946;
        public static final int umcsdk_font_eleven = 1947;
        public static final int umcsdk_font_fourteen = 1948;
        public static final int umcsdk_font_seventeen = 1949;
        public static final int umcsdk_font_sixteen = 1950;
        public static final int umcsdk_font_ten = 1951;
        public static final int umcsdk_font_thirteen = 1952;
        public static final int umcsdk_font_twenteen = 1953;
        public static final int umcsdk_loginbtn_left = 1954;
        public static final int umcsdk_loginbtn_margin = 1955;
        public static final int umcsdk_min_width = 1956;
        public static final int umcsdk_mobilelogo_margin = 1957;
        public static final int umcsdk_padding_account = 1958;
        public static final int umcsdk_padding_container = 1959;
        public static final int umcsdk_server_checkbox_size = 1960;
        public static final int umcsdk_server_clause_margin = 1961;
        public static final int umcsdk_smscode_login_margin = 1962;
        public static final int umcsdk_smscode_margin = 1963;
        public static final int umcsdk_title_height = 1964;
        /**
         * This is the last dimen value, 1965. A field appended after it in name order would take
         * 1966 to keep the one-step run unbroken. A name sorting earlier would instead need every
         * following value moved up by one, and each class using those fields recompiled.
         */
        public static final int umcsdk_version_margin = 1965;
    }
}
