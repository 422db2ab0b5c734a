package com.zentatix.pandaForestFire;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.FeatureCollectionLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentatix.pandaForestFire.common.widget.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the admin home and the maps: each starts at the launcher as the user who has
 * the job, lets the app load its layer from the backend stand-in, checks what the app drew (place,
 * symbol) and taps an item as a finger would (drag, double-tap zoom, tap) to open its popup.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest extends AppTestBase {

    /** Where the device is: 冕宁县城 (凉山州), near the seeded alarms. */
    private static final double LON = 102.177;
    private static final double LAT = 28.55;
    /** The seeded alarm a1 (a ranger's forest fire report at 回龙乡大坪子). */
    private static final double A1_LON = 102.1712;
    private static final double A1_LAT = 28.5523;

    @Before
    public void freshStart() throws Exception {
        freshProcess();
        AppConstant.mPoint = null;
        // utilcode's SPUtils keeps its SharedPreferences in a static map: a fresh install has none
        java.lang.reflect.Field sps = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        sps.setAccessible(true);
        ((java.util.Map<?, ?>) sps.get(null)).clear();
    }

    // ---- admin home and map ---------------------------------------------------------------------

    @Test
    public void adminHomeShowsDateWeatherBadgesAndShortcuts() throws Exception {
        allowLocation();
        Activity main = loginAdmin("admin", "admin123");
        Calendar now = Calendar.getInstance();
        String week = "日一二三四五六".substring(now.get(Calendar.DAY_OF_WEEK) - 1, now.get(Calendar.DAY_OF_WEEK));
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日\n星期" + week, text(main, "tv_time"));
        // the weather of the place the device is at (冕宁, the nearest station of the weather service)
        located(() -> text(main, "tv_tem").endsWith("℃") || text(main, "tv_weather_state").contains("失败"));
        assertEquals("21℃", text(main, "tv_tem"));
        assertEquals("晴  东南风  3级", text(main, "tv_wind"));
        assertEquals("湿度28%", text(main, "tv_humidity"));
        // unread notices and leave requests waiting for the admin
        waitUntil(() -> view(main, "tv_num").isShown() && text(main, "tv_num").matches("[1-9][0-9]*")
                && view(main, "tv_count_leave").isShown() && text(main, "tv_count_leave").matches("[1-9][0-9]*"));
        // the shortcuts
        assertEquals("DroneActivity", simpleName(opens(() -> click(view(main, "ll1")))));
        Intent staff = opens(() -> click(view(main, "ll2")));
        assertEquals("HLYActivity", simpleName(staff));
        assertEquals("人员", staff.getStringExtra("title"));
        assertEquals("DeviceNewActivity", simpleName(opens(() -> click(view(main, "ll4")))));
        Intent icp = opens(() -> click(view(main, "tv_beian")));
        assertEquals("WebViewActivity", simpleName(icp));
        assertEquals("https://beian.miit.gov.cn", icp.getStringExtra("url"));
        assertEquals("NoticeActivity", simpleName(opens(() -> click(view(main, "iv_notice")))));
        assertFalse("the bell's badge is cleared", view(main, "tv_num").isShown());
        click(view(main, "ll3"));
        waitUntil(() -> view(main, "mapview").isShown());
    }

    @Test
    public void superAdminSwitchesToASubDepartment() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll2"));
        Activity staff = next();
        TextView top = view(staff, "tv_selected_name_orz");
        waitUntil(() -> "四川省林业和草原局".contentEquals(top.getText()));
        click(top);
        // the departments the super admin may work in; the current one only closes the list
        click(row(inPopup("rv_camera"), "四川省林业和草原局"));
        assertEquals("四川省林业和草原局", top.getText().toString());
        assertTrue("nothing asked of the server", server.data.rows("tokens", t -> t.has("departmentId")).isEmpty());
        click(top);
        click(row(inPopup("rv_camera"), "凉山州森林防火指挥部"));
        waitUntil(() -> "凉山州森林防火指挥部".contentEquals(top.getText()) && toasted("切换账户成功"));
        assertEquals(1, server.data.rows("tokens", t -> "2".equals(t.has("departmentId") ? t.get("departmentId").getAsString() : "")).size());
    }

    @Test
    public void adminMapRefreshesLocatesShowsLegendAndChoosesLayers() throws Exception {
        SensorManager sensors = (SensorManager) application().getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        assertEquals("地图(管理员)", text(main, "main_title"));
        // the device's place is marked, and "locate me" centres the map on it
        located(() -> !graphicsNear(mv, LON, LAT, 1e-4).isEmpty());
        click(view(main, "iv_location_action"));
        Point centre = (Point) GeometryEngine.project(mv.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetGeometry(),
                SpatialReference.create(4326));
        assertEquals(LON, centre.getX(), 1e-4);
        assertEquals(LAT, centre.getY(), 1e-4);
        // refresh: a report that came in since is drawn
        server.data.add("alarms", alarm("a-new", "201", 3, "0", 102.2000, 28.5900, now()), "id");
        click(view(main, "iv_refresh"));
        assertTrue(view(main, "progressbar").isShown());
        waitUntil(() -> !graphicsAt(mv, 102.2000, 28.5900).isEmpty() && view(main, "iv_refresh").isShown());
        // the legend
        click(view(main, "tv_legand"));
        assertNotNull(inPopup("lw3"));
        assertEquals("省级预警", text(inPopup("tv6")));
        // the layer chooser: the hotspot layer off
        click(view(main, "ll_more"));
        click(inPopup("sc_hot"));
        assertFalse(((CompoundButton) view(main, "sc_hot")).isChecked());
        assertTrue(describe(mv, A1_LON, A1_LAT), graphicsAt(mv, A1_LON, A1_LAT).isEmpty());
        // the compass that turns the device's mark stops when the map closes
        assertFalse(Shadows.shadowOf(sensors).getListeners().isEmpty());
        closeAll();
        assertTrue(Shadows.shadowOf(sensors).getListeners().isEmpty());
    }

    // ---- the rangers' homes -------------------------------------------------------------------

    @Test
    public void rangerMapShowsTheDepartmentsReportsAndTheButtons() throws Exception {
        allowLocation();
        Activity main = loginRanger("13900000001", "张护林");
        assertEquals("HlyMainActivity", main.getClass().getSimpleName());
        MapView mv = view(main, "mapview");
        assertEquals("地图(巡护员)", text(main, "main_title"));
        located(() -> !graphicsAt(mv, A1_LON, A1_LAT).isEmpty() && !graphicsNear(mv, LON, LAT, 1e-4).isEmpty());
        // 凉山州's reports, not those of 康定 (another department)
        assertTrue(graphicsAt(mv, 102.1608, 29.9903).isEmpty());
        assertTrue(text(main, "tv_xhz").startsWith("巡护中"));
        for (String b : new String[]{"tv_qj", "tv_bj", "tv_dk", "tv_urgent_task", "iv_notice", "ct_track", "ct_satellite", "ct_uav"}) {
            assertTrue(b, view(main, b).isShown());
        }
        assertFalse("only workstation rangers switch to the small screen", view(main, "ll_change").isShown());
        assertEquals("LeaveListActivity", simpleName(opens(() -> click(view(main, "tv_qj")))));
    }

    @Test
    public void rangerMapOnAMapForABlacklistedPhoneModel() throws Exception {
        // a model on the server's list: the list the app fetched takes effect at its next start
        ShadowBuild.setModel("Redmi M2006C3LC");
        allowLocation();
        loginRanger("13900000001", "张护林");
        waitUntil(() -> SPUtils.getInstance().getString("SP_ERROR_DEVICE_LIST", "").contains("Redmi M2006C3LC"));
        closeAll();
        freshProcess();
        Activity main = loginRanger("13900000001", "张护林");
        assertEquals("地图(护林员)", text(main, "main_title"));
        com.amap.api.maps.MapView amap = view(main, "mapview");
        // the first fix moves the camera to the device (the map asks its screen's LocationManager)
        located(main, () -> Math.abs(amap.getMap().getCameraPosition().target.latitude - LAT) < 0.01, 30);
        assertEquals(LON, amap.getMap().getCameraPosition().target.longitude, 0.01);
        // a tap on refresh shows the spinner, then the refresh button comes back for the next tap
        click(view(main, "iv_refresh"));
        assertTrue(view(main, "progressbar").isShown());
        waitUntil(() -> view(main, "iv_refresh").isShown() && !view(main, "progressbar").isShown());
        assertEquals("LeaveListActivity", simpleName(opens(() -> click(view(main, "tv_qj")))));
    }

    @Test
    public void workstationRangerGetsTheLargeButtonHome() throws Exception {
        allowLocation();
        Activity home = loginRanger("13900000003", "刘工作站");
        assertEquals("HlySmallMainActivity", home.getClass().getSimpleName());
        assertEquals("刘工作站  13900000003", text(home, "tv_name"));
        assertTrue(text(home, "tv_patrol_state").startsWith("巡护中"));
        assertEquals("ForestAlarmActivity", simpleName(opens(() -> click(view(home, "ll_report")))));
        // to the map screen, which offers the way back
        click(view(home, "ll_change"));
        Activity map = next();
        assertEquals("HlyMainActivity", map.getClass().getSimpleName());
        assertTrue(view(map, "ll_change").isShown());
    }

    // ---- alarms and hotspots --------------------------------------------------------------------

    @Test
    public void alarmLayerPopupOffersItsActions() throws Exception {
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        // the open reports and hotspots of the province (a4, a follow-up report, is no item of its own)
        for (double[] p : new double[][]{{A1_LON, A1_LAT}, {102.4121, 28.3088}, {102.5203, 28.6432}, {102.0531, 28.7182}, {102.1608, 29.9903}}) {
            try {
                waitUntil(() -> !graphicsAt(mv, p[0], p[1]).isEmpty());
            } catch (AssertionError e) {
                throw new AssertionError("nothing drawn at " + p[0] + "," + p[1]);
            }
            assertTrue(graphicsAt(mv, p[0], p[1]).get(0).getSymbol() instanceof CompositeSymbol);
        }
        assertTrue(graphicsAt(mv, 102.172, 28.5519).isEmpty());
        // a hotspot shows its state's marker, as the legend does: h2 was answered 非火情
        assertTrue(isIcon(((CompositeSymbol) graphicsAt(mv, 102.1608, 29.9903).get(0).getSymbol()).getSymbols().get(0), R.drawable.no_fire_marker));
        tap(mv, A1_LON, A1_LAT);
        assertEquals("护林员张护林上报森林火情", text(shownView("tv_summar")));
        assertNull("a report shows no hotspot details", shownOrNull("tv_cloud"));
        assertFalse("an old report of someone else can't be cancelled", shownOrNull("tv_undo") != null);
        Intent send = opens(() -> click(shownView("tv_hlys")));
        assertEquals("SendHlysActivity", simpleName(send));
        assertEquals(A1_LON, send.getDoubleExtra("longitude", 0), 1e-9);
        Intent detail = opens(() -> click(shownView("tv_seeId")));
        assertEquals("AlarmDetailActivity", simpleName(detail));
        assertEquals("a1", detail.getSerializableExtra("data"));
        assertEquals("AlarmUploadActivity", simpleName(opens(() -> click(shownView("tv_upload")))));
        assertEquals("DeviceActivity", simpleName(opens(() -> click(shownView("tv_shikuang")))));
    }

    @Test
    public void adminCancelsOwnNewReportButNotOneTakenUp() throws Exception {
        server.data.add("alarms", alarm("a-own", "101", 1, "0", 102.3000, 28.4000, now()), "id");
        server.data.add("alarms", alarm("a-taken", "101", 1, "1", 102.3300, 28.4300, now()), "id");
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        waitUntil(() -> !graphicsAt(mv, 102.3300, 28.4300).isEmpty());
        tap(mv, 102.3300, 28.4300);
        assertEquals("冕宁县发现警情", text(shownView("tv_id")));
        assertFalse("taken up already: no cancel", shownOrNull("tv_undo") != null);
        cancelAlarmAt(mv, 102.3000, 28.4000);
        assertTrue(server.data.rows("alarms", a -> "a-own".equals(a.get("id").getAsString())).isEmpty());
    }

    @Test
    public void rangerReloadShowsTheStrikesNearby() throws Exception {
        // the lightning service is asked at https://{ip}/... (the stand-in's TLS port) with the
        // device's position: after a fix, on the next reload
        allowLocation();
        Activity main = loginRanger("13900000001", "张护林");
        MapView mv = view(main, "mapview");
        located(() -> AppConstant.mPoint != null && !graphicsAt(mv, A1_LON, A1_LAT).isEmpty());
        click(view(main, "iv_refresh"));
        // the strikes share the reports' overlay: after one reload both are drawn, in either order
        waitUntil(() -> !graphicsAt(mv, 102.2105, 28.6012).isEmpty() && !graphicsAt(mv, 102.45, 28.40).isEmpty()
                && !graphicsAt(mv, A1_LON, A1_LAT).isEmpty());
        // t1 and t2 are within reach of 冕宁, t3 (康定) is not
        assertTrue(graphicsAt(mv, 101.95, 30.05).isEmpty());
        assertTrue(isIcon(marker(mv, 102.2105, 28.6012), R.drawable.thunder0));
        tap(mv, 102.2105, 28.6012);
        assertEquals("地区：四川省凉山彝族自治州冕宁县", text(shownView("tv_id")));
        assertEquals("强度：12.6", text(shownView("tv_intens")));
        assertEquals("时间：2025-04-18 16:42:07", text(shownView("tv_time")));
    }

    @Test
    public void lightningLayerDrawsTheStrikesByStrength() throws Exception {
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        click(view(main, "sc_ydt"));
        // every strike the service holds, its icon by strength (10kA): below 20, 20-30, above 30
        waitUntil(() -> hasMarker(mv, 102.2105, 28.6012) && hasMarker(mv, 102.45, 28.40) && hasMarker(mv, 101.95, 30.05));
        assertTrue(isIcon(marker(mv, 102.2105, 28.6012), R.drawable.thunder0));
        assertTrue(isIcon(marker(mv, 102.45, 28.40), R.drawable.thunder20));
        assertTrue(isIcon(marker(mv, 101.95, 30.05), R.drawable.thunder30));
        tap(mv, 101.95, 30.05);
        assertEquals("地区：四川省甘孜藏族自治州康定市", text(shownView("tv_id")));
        assertEquals("云地闪", text(shownView("tv_type")));
        assertEquals("强度：41.3", text(shownView("tv_intens")));
        click(view(main, "sc_ydt"));
        assertTrue(graphicsAt(mv, 101.95, 30.05).isEmpty());
    }

    // ---- cameras, online rates, fire-risk warnings ---------------------------------------------

    @Test
    public void videoLayerShowsCamerasByStateAndOpensOne() throws Exception {
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        located(() -> !graphicsNear(mv, LON, LAT, 1e-4).isEmpty());
        click(view(main, "sc_spjk"));
        waitUntil(() -> hasMarker(mv, 102.175, 30.013) && hasMarker(mv, 102.1715, 28.5526) && hasMarker(mv, 102.413, 28.3101));
        assertTrue(isIcon(marker(mv, 102.1715, 28.5526), R.drawable.icon_map_video));
        assertTrue(isIcon(marker(mv, 102.413, 28.3101), R.drawable.icon_map_video_on));
        assertTrue(isIcon(marker(mv, 102.175, 30.013), R.drawable.icon_map_video_disable));
        tap(mv, 102.1715, 28.5526);
        assertEquals("冕宁回龙乡大坪子瞭望塔", text(main, "tv_name"));
        assertEquals("在线", text(main, "tv_online"));
        assertTrue(text(main, "tv_distance"), text(main, "tv_distance").matches("距离：\\d+(\\.\\d+)? 米"));
        Intent play = opens(() -> click(view(main, "iv_call")));
        assertEquals("MonitoringActivity", simpleName(play));
        // the chooser's "online only" leaves the offline camera out
        click(view(main, "ll_more"));
        assertEquals("在线", text(inPopup("rb2")));
        click(inPopup("rb2"));
        assertTrue(graphicsAt(mv, 102.175, 30.013).isEmpty());
        assertEquals(1, graphicsAt(mv, 102.1715, 28.5526).size());
    }

    @Test
    public void onlineRateLayerMarksCitiesAndCounties() throws Exception {
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        click(view(main, "ll_more"));
        click(inPopup("sc_sxtj"));
        assertTrue(((CompoundButton) view(main, "sc_sxtj")).isChecked());
        // 凉山州 (a city-level department) and 康定市 (a county), at the middle of their areas
        waitUntil(() -> !graphicsAt(mv, 102.065, 27.75).isEmpty() && !graphicsAt(mv, 101.735, 29.885).isEmpty());
        assertTrue(graphicsAt(mv, 102.065, 27.75).get(0).getSymbol() instanceof PictureMarkerSymbol);
    }

    @Test
    public void provincialFireWarningLayerColoursTheWarnedAreas() throws Exception {
        // today's warnings, one for a district the app has no outline for
        server.data.add("fireWarnings", JsonParser.parseString("{\"districtCode\":\"513400\",\"departmentlevelString\":\"蓝色预警\",\"issueTime\":\""
                + today() + " 08:00:00\"}").getAsJsonObject(), null);
        server.data.add("fireWarnings", JsonParser.parseString("{\"districtCode\":\"513399\",\"departmentlevelString\":\"红色预警\",\"issueTime\":\""
                + today() + " 08:00:00\"}").getAsJsonObject(), null);
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        click(view(main, "sc_sjyj"));
        // 凉山州 (today's blue warning), 甘孜州 and 攀枝花 (the latest ones); not the unknown district
        waitUntil(() -> warnings(mv) == 3);
        assertTrue(warningLayer(mv).isVisible());
        click(view(main, "sc_sjyj"));
        assertFalse(warningLayer(mv).isVisible());
    }

    // ---- the static thematic layers of the map's configuration -----------------------------------

    @Test
    public void thematicLayersAreSwitchedOnAndOff() throws Exception {
        Activity main = adminMap();
        MapView mv = view(main, "mapview");
        // the layers of the map's configuration, all off at start
        for (String name : new String[]{"国家火险", "卡普火险", "危险源图", "电子科大火险"}) {
            assertFalse(name, layer(mv, name).isVisible());
        }
        // 国家火险 and 电子科大 on the map's own bar
        click(view(main, "sc_gjhx"));
        assertTrue(layer(mv, "国家火险").isVisible());
        click(view(main, "sc_dzkd"));
        assertTrue(layer(mv, "电子科大火险").isVisible());
        // 卡普火险 and 危险源 only in the chooser, which also turns 国家火险 off again
        click(view(main, "ll_more"));
        click(inPopup("sc_kphx"));
        click(inPopup("sc_wxy"));
        click(inPopup("sc_gjhx"));
        assertTrue(layer(mv, "卡普火险").isVisible());
        assertTrue(layer(mv, "危险源图").isVisible());
        assertFalse(layer(mv, "国家火险").isVisible());
        assertFalse(((CompoundButton) view(main, "sc_gjhx")).isChecked());
        assertTrue(layer(mv, "电子科大火险").isVisible());
    }

    // ---- natural disasters and monitoring points --------------------------------------------------

    @Test
    public void disasterLayersDrawTodaysDisastersAndOpenOne() throws Exception {
        server.data.add("disasters", disaster("eq", "地震", 4, "POINT(102.2400 29.6100)", "", "0"), "id");
        server.data.add("disasters", disaster("fl", "山洪", 3, "POINT(102.1780 28.5600)", "中度", "0"), "id");
        // a closed one with its position written without the space: the layer skips it
        server.data.add("disasters", disaster("ls", "滑坡", 3, "POINT(102.3000,28.7000)", "一般", "2"), "id");
        // the last two layers' kinds
        server.data.add("disasters", disaster("sl", "滑坡", 3, "POINT(102.3200 28.6800)", "严重", "0"), "id");
        server.data.add("disasters", disaster("sd", "沉降", 3, "POINT(102.1000 28.6500)", "一般", "0"), "id");
        Activity main = disasterMap();
        MapView mv = view(main, "mapview");
        for (String on : new String[]{"sc_disaster_2", "sc_disaster_4", "sc_disaster_5", "sc_disaster_6"}) {
            click(view(main, on));
        }
        waitUntil(() -> hasMarker(mv, 102.24, 29.61) && hasMarker(mv, 102.178, 28.56) && hasMarker(mv, 102.32, 28.68)
                && hasMarker(mv, 102.10, 28.65));
        assertTrue(isIcon(marker(mv, 102.24, 29.61), R.drawable.disaster_dizhen_4));
        assertTrue(isIcon(marker(mv, 102.178, 28.56), R.drawable.disaster_shanhong_3));
        assertTrue(isIcon(marker(mv, 102.32, 28.68), R.drawable.disaster_huapo_4));
        assertTrue(isIcon(marker(mv, 102.10, 28.65), R.drawable.disaster_chenjiang_2));
        assertTrue(graphicsNear(mv, 102.30, 28.70, 1e-3).isEmpty());
        // a switch turned off hides its kind again
        click(view(main, "sc_disaster_4"));
        assertFalse(hasMarker(mv, 102.178, 28.56));
        tap(mv, 102.24, 29.61);
        assertEquals("灾害：地震", text(shownView("tv_title")));
        assertEquals("震级：4.6", text(shownView("tv_earthquakeLevel")));
        assertEquals("震中位置：四川省甘孜州泸定县", text(shownView("tv_earthquakeCenterAddress")));
        // the intensity rings of the quake
        waitUntil(() -> rings(mv) >= 2);
        Intent send = opens(() -> click(shownView("tv_hlys")));
        assertEquals("SendHlysActivity", simpleName(send));
        assertEquals(29.61, send.getDoubleExtra("latitude", 0), 1e-9);
        Intent detail = opens(() -> click(shownView("tv_seeId")));
        assertEquals("AlarmDetailActivity", simpleName(detail));
        assertEquals("ev-eq", detail.getSerializableExtra("data"));
    }

    @Test
    public void aDisasterWithoutAReportTypeOpens() throws Exception {
        JsonObject eq = disaster("eq", "地震", 4, "POINT(102.2400 29.6100)", "", "0");
        eq.remove("reportType");
        server.data.add("disasters", eq, "id");
        Activity main = disasterMap();
        MapView mv = view(main, "mapview");
        click(view(main, "sc_disaster_2"));
        waitUntil(() -> hasMarker(mv, 102.24, 29.61));
        tap(mv, 102.24, 29.61);
        assertEquals("预警震级：4.6", text(shownView("tv_earthquakeLevel")));
    }

    @Test
    public void disasterFromTheAlarmListIsShownOnTheMap() throws Exception {
        server.data.add("disasters", disaster("eq", "地震", 4, "POINT(102.2400 29.6100)", "", "0"), "id");
        allowLocation();
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        View list = shownView("rv_twenty_two_hour");
        click(row(list, "四川甘孜州泸定县4.6级地震"));
        Activity detail = next();
        assertEquals("AlarmDetailActivity", detail.getClass().getSimpleName());
        // the address is tapped once the disaster's detail has come (the header is empty until then)
        waitUntil(() -> view(detail, "tv_subtitle").isShown() && text(detail, "tv_subtitle").length() > 0);
        click(view(detail, "tv_subtitle"));
        assertTrue(detail.isFinishing());
        Shadows.shadowOf(main).receiveResult(Shadows.shadowOf(main).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        MapView mv = (MapView) shownView("mapview");
        located(() -> shownOrNull("tv_earthquakeLevel") != null);
        assertEquals("灾害：地震", text(shownView("tv_title")));
        // the map is on the disaster tab, its layer switches named
        assertEquals("地震图层", text(shownView("sc_disaster_2")));
        waitUntil(() -> rings(mv) >= 2);
    }

    @Test
    public void monitoringPointsAreDrawnAndOpen() throws Exception {
        // a point whose kind of hazard isn't known gets no label
        server.data.add("monitoringPoints", JsonParser.parseString("{\"monitoringPointName\":\"越西县普雄镇监测点\",\"hiddenTroubleName\":\"普雄沟\","
                + "\"hiddenTroubleType\":\"\",\"hiddenTroubleNo\":513434003,\"longitude\":102.5500,\"latitude\":28.7000}").getAsJsonObject(), "id");
        server.data.add("disasters", disaster("eq", "地震", 4, "POINT(102.2400 29.6100)", "", "0"), "id");
        Activity main = disasterMap();
        MapView mv = view(main, "mapview");
        click(view(main, "sc_disaster_7"));
        waitUntil(() -> !graphicsAt(mv, 102.55, 28.70).isEmpty());
        assertEquals(2, ((CompositeSymbol) graphicsAt(mv, 102.1655, 28.5601).get(0).getSymbol()).getSymbols().size());
        assertEquals(2, ((CompositeSymbol) graphicsAt(mv, 102.1801, 30.0183).get(0).getSymbol()).getSymbols().size());
        assertEquals(1, ((CompositeSymbol) graphicsAt(mv, 102.55, 28.70).get(0).getSymbol()).getSymbols().size());
        tap(mv, 102.1655, 28.5601);
        assertEquals("监测点名称：回龙乡大坪子滑坡监测点", text(shownView("tv_title")));
        assertEquals("隐患点编号：513433001", text(shownView("tv_no")));
        assertEquals("隐患点类型：滑坡", text(shownView("tv_type")));
        assertEquals("一级项目名称：凉山州地质灾害综合防治", text(shownView("tv_title_one")));
        assertEquals("SendHlysActivity", simpleName(opens(() -> click(shownView("tv_hlys")))));
        assertEquals("DeviceActivity", simpleName(opens(() -> click(shownView("tv_shikuang")))));
    }

    // ---- the ranger map's own layers --------------------------------------------------------------

    @Test
    public void nearbyRangersLayerShowsColleaguesWithDistanceAndPhone() throws Exception {
        server.data.add("rangers", JsonParser.parseString("{\"rangerId\":\"204\",\"userName\":\"王巡护\",\"phoneNumber\":\"13900000004\","
                + "\"departmentId\":\"2\",\"departmentCode\":\"5134\",\"devices\":[]}").getAsJsonObject(), null);
        server.data.add("gpsPoints", gps("202", 102.1900, 28.5600), "id");
        server.data.add("gpsPoints", gps("204", 102.1500, 28.5300), "id");
        allowLocation();
        Activity main = loginRanger("13900000001", "张护林");
        MapView mv = view(main, "mapview");
        located(() -> AppConstant.mPoint != null);
        click(view(main, "ll_more"));
        click(inPopup("sc_hly"));
        waitUntil(() -> !graphicsAt(mv, 102.19, 28.56).isEmpty() && !graphicsAt(mv, 102.15, 28.53).isEmpty());
        tap(mv, 102.19, 28.56);
        assertEquals("姓名：陈巡山", text(shownView("tv_name")));
        assertEquals("手机号：13900000002", text(shownView("tv_phone")));
        assertTrue(text(shownView("tv_distance")), text(shownView("tv_distance")).matches("距离：1\\.\\d\\d公里"));
        assertEquals("状态：在线", text(shownView("tv_status")));
    }

    @Test
    public void patrolAreaOutlinesShowAfterTheAreasWereFetched() throws Exception {
        // a second area of the ranger's
        server.data.add("patrolAreas", JsonParser.parseString("{\"id\":\"pa9\",\"no\":\"PA-513433-09\",\"name\":\"冕宁县城郊片区\","
                + "\"departmentId\":\"2\",\"rangerIds\":[\"201\"],\"geometry\":\"POLYGON((102.1500 28.6200,102.2500 28.6200,"
                + "102.2500 28.7000,102.1500 28.7000,102.1500 28.6200))\",\"patrolPointList\":[]}").getAsJsonObject(), null);
        allowLocation();
        loginRanger("13900000001", "张护林");
        // the areas are fetched after the first start; the next start draws them
        waitUntil(() -> new com.zentatix.pandaForestFire.helper.PatrolAreaHelper().getWktShowData() != null);
        closeAll();
        freshProcess();
        Activity main = loginRanger("13900000001", "张护林");
        MapView mv = view(main, "mapview");
        CompoundButton xhq = view(main, "sc_xhq");
        assertTrue("the layer is on at start", xhq.isChecked());
        List<Graphic> areas = polygons(mv);
        assertEquals(2, areas.size());
        List<String> extents = new ArrayList<>();
        for (Graphic a : areas) {
            Envelope e = GeometryEngine.project(a.getGeometry(), SpatialReference.create(4326)).getExtent();
            extents.add(String.format("%.2f %.2f %.2f %.2f", e.getXMin(), e.getYMin(), e.getXMax(), e.getYMax()));
            assertEquals(0x00FF00, ((SimpleFillSymbol) a.getSymbol()).getColor() & 0xFFFFFF);
        }
        extents.sort(null);
        assertEquals("[102.12 28.50 102.22 28.60, 102.15 28.62 102.25 28.70]", extents.toString());
        click(xhq);
        assertTrue(polygons(mv).isEmpty());
    }

    // ---- the tourist's reports -----------------------------------------------------------------------

    @Test
    public void touristMapShowsOwnReportsAndCancelsAFreshOne() throws Exception {
        server.data.add("alarms", alarm("t-new", "301", 4, "0", 102.3000, 28.4000, now()), "id");
        server.data.add("alarms", alarm("r-new", "201", 3, "0", 102.3300, 28.4300, now()), "id");
        cachedTourist(server, "13700000001");
        launch();
        Activity main = next();
        MapView mv = view(main, "mapview");
        // the tourist's reports, the fresh one and an earlier one (a2), not a ranger's
        waitUntil(() -> !graphicsAt(mv, 102.3000, 28.4000).isEmpty() && !graphicsAt(mv, 102.4121, 28.3088).isEmpty());
        assertTrue(graphicsAt(mv, 102.3300, 28.4300).isEmpty());
        tap(mv, 102.4121, 28.3088);
        assertTrue(text(shownView("tv_summar")), text(shownView("tv_summar")).contains("光明镇山坡草地起火，火势不大游客小周报警"));
        assertFalse("taken up already: no cancel", shownOrNull("tv_undo") != null);
        cancelAlarmAt(mv, 102.3000, 28.4000);
        assertNull(server.data.find("alarms", "id", "t-new"));
        assertNotNull(server.data.find("alarms", "id", "r-new"));
    }

    // ---- weather ------------------------------------------------------------------------------------

    @Test
    public void weatherIsAskedAgainWhenTapped() throws Exception {
        // the weather service has nothing for now
        com.google.gson.JsonArray stations = server.data.table("weather").deepCopy();
        while (server.data.table("weather").size() > 0) {
            server.data.table("weather").remove(0);
        }
        allowLocation();
        Activity main = loginAdmin("admin", "admin123");
        located(() -> text(main, "tv_weather_state").startsWith("获取天气失败"));
        assertFalse(view(main, "ll_weather").isShown());
        stations.forEach(x -> server.data.table("weather").add(x));
        click(view(main, "tv_weather_state"));
        waitUntil(() -> view(main, "ll_weather").isShown());
        assertEquals("21℃", text(main, "tv_tem"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** Logs in as the super admin (location allowed, the device at LON/LAT) and opens the map tab. */
    private Activity adminMap() throws Exception {
        allowLocation();
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(3));
        MapView mv = view(main, "mapview");
        located(() -> !graphicsAt(mv, A1_LON, A1_LAT).isEmpty());
        return main;
    }

    /** The map on its 灾害预警 tab, reached as a user does: a disaster of the alarm list shown on the map. */
    private Activity disasterMap() throws Exception {
        allowLocation();
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        click(row(shownView("rv_twenty_two_hour"), "四川甘孜州泸定县4.6级地震"));
        Activity detail = next();
        waitUntil(() -> view(detail, "tv_subtitle").isShown() && text(detail, "tv_subtitle").length() > 0);
        click(view(detail, "tv_subtitle"));
        Shadows.shadowOf(main).receiveResult(Shadows.shadowOf(main).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        located(() -> shownOrNull("tv_earthquakeLevel") != null);
        return main;
    }

    private void allowLocation() {
        Shadows.shadowOf(application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Shadows.shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's GPS reports LON/LAT (with the satellites a fix carries) once a second of looper
     * time until the condition holds.
     */
    private static void located(BooleanSupplier until) throws InterruptedException {
        located(until, 30);
    }

    private static void located(BooleanSupplier until, int seconds) throws InterruptedException {
        located(context(), until, seconds);
    }

    private static void located(Context where, BooleanSupplier until, int seconds) throws InterruptedException {
        ShadowLocationManager slm = Shadows.shadowOf((LocationManager) where.getSystemService(Context.LOCATION_SERVICE));
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(LAT);
            l.setLongitude(LON);
            l.setAccuracy(5);
            l.setAltitude(1850);
            l.setSpeed(1f);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            l.setExtras(extras);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            slm.simulateLocation(l);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The visible graphics of visible overlays drawn at this place (WGS84). */
    private static List<Graphic> graphicsAt(MapView mv, double lon, double lat) {
        return graphicsNear(mv, lon, lat, 1e-6);
    }

    private static List<Graphic> graphicsNear(MapView mv, double lon, double lat, double degrees) {
        List<Graphic> out = new ArrayList<>();
        for (GraphicsOverlay o : mv.getGraphicsOverlays()) {
            if (!o.isVisible()) {
                continue;
            }
            for (Graphic g : o.getGraphics()) {
                if (g.isVisible() && g.getGeometry() instanceof Point) {
                    Point p = (Point) GeometryEngine.project(g.getGeometry(), SpatialReference.create(4326));
                    if (Math.abs(p.getX() - lon) < degrees && Math.abs(p.getY() - lat) < degrees) {
                        out.add(g);
                    }
                }
            }
        }
        return out;
    }

    private static String describe(MapView mv, double lon, double lat) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (GraphicsOverlay o : mv.getGraphicsOverlays()) {
            for (Graphic g : o.getGraphics()) {
                if (g.getGeometry() instanceof Point) {
                    Point p = (Point) GeometryEngine.project(g.getGeometry(), SpatialReference.create(4326));
                    if (Math.abs(p.getX() - lon) < 1e-6 && Math.abs(p.getY() - lat) < 1e-6) {
                        sb.append("overlay ").append(i).append(" visible ").append(o.isVisible()).append(" of ").append(o.getGraphics().size())
                                .append(": ").append(g.getSymbol()).append('\n');
                    }
                }
            }
            i++;
        }
        return sb.toString();
    }

    /** The visible polygons drawn on the map. */
    private static List<Graphic> polygons(MapView mv) {
        List<Graphic> out = new ArrayList<>();
        for (GraphicsOverlay o : mv.getGraphicsOverlays()) {
            for (Graphic g : o.getGraphics()) {
                if (o.isVisible() && g.isVisible() && g.getGeometry() instanceof Polygon) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private static int rings(MapView mv) {
        return polygons(mv).size();
    }

    private static FeatureCollectionLayer warningLayer(MapView mv) {
        for (Layer l : mv.getMap().getOperationalLayers()) {
            if (l instanceof FeatureCollectionLayer) {
                return (FeatureCollectionLayer) l;
            }
        }
        return null;
    }

    private static long warnings(MapView mv) {
        long n = 0;
        FeatureCollectionLayer l = warningLayer(mv);
        if (l != null) {
            for (com.esri.arcgisruntime.data.FeatureCollectionTable t : l.getFeatureCollection().getTables()) {
                n += t.getTotalFeatureCount();
            }
        }
        return n;
    }

    /** The map's operational layer of this name. */
    private static Layer layer(MapView mv, String name) {
        for (Layer l : mv.getMap().getOperationalLayers()) {
            if (name.equals(l.getName())) {
                return l;
            }
        }
        throw new AssertionError("no layer " + name);
    }

    private static boolean hasMarker(MapView mv, double lon, double lat) {
        for (Graphic g : graphicsAt(mv, lon, lat)) {
            if (g.getSymbol() instanceof PictureMarkerSymbol) {
                return true;
            }
        }
        return false;
    }

    /** The picture marker drawn at this place (other layers may draw composites there too). */
    private static Symbol marker(MapView mv, double lon, double lat) {
        for (Graphic g : graphicsAt(mv, lon, lat)) {
            if (g.getSymbol() instanceof PictureMarkerSymbol) {
                return g.getSymbol();
            }
        }
        throw new AssertionError("no picture marker at " + lon + "," + lat);
    }

    /** Whether a marker shows this drawable (its pixels, as the app scaled it). */
    private static boolean isIcon(Symbol symbol, int drawable) {
        Bitmap shown = ((PictureMarkerSymbol) symbol).getImage().getBitmap();
        Bitmap icon = BitmapFactory.decodeResource(context().getResources(), drawable);
        return shown.sameAs(icon) || shown.sameAs(Bitmap.createScaledBitmap(icon, shown.getWidth(), shown.getHeight(), true));
    }

    private static float[] screenOf(MapView mv, double lon, double lat) {
        android.graphics.Point s = mv.locationToScreen((Point) GeometryEngine.project(new Point(lon, lat, SpatialReference.create(4326)),
                mv.getSpatialReference()));
        return new float[]{s.x, s.y};
    }

    private static void touch(MapView mv, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        mv.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the user's own open report on the map, cancels it and waits for it to go. */
    private static void cancelAlarmAt(MapView mv, double lon, double lat) {
        tap(mv, lon, lat);
        click(shownView("tv_undo"));
        assertEquals("是否取消报警？", text(shownView("txt_msg")));
        click(shownView("button_sure"));
        waitUntil(() -> toasted("取消成功") && graphicsAt(mv, lon, lat).isEmpty());
    }

    /**
     * The user drags the place to the middle of the map, zooms in on it with double taps as far as
     * the map goes, and taps it.
     */
    private static void tap(MapView mv, double lon, double lat) {
        float cx = mv.getWidth() / 2f;
        float cy = mv.getHeight() / 2f;
        float[] p = screenOf(mv, lon, lat);
        long t = SystemClock.uptimeMillis();
        touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        for (int i = 1; i <= 10; i++) {
            touch(mv, t, t + 20 * i, MotionEvent.ACTION_MOVE, p[0] + (cx - p[0]) * i / 10, p[1] + (cy - p[1]) * i / 10);
        }
        touch(mv, t, t + 220, MotionEvent.ACTION_UP, cx, cy);
        idle();
        double before = Double.MAX_VALUE;
        for (int i = 0; i < 40 && mv.getMapScale() < before && mv.getMapScale() > 2000; i++) {
            before = mv.getMapScale();
            p = screenOf(mv, lon, lat);
            t = SystemClock.uptimeMillis();
            touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(mv, t, t + 30, MotionEvent.ACTION_UP, p[0], p[1]);
            touch(mv, t + 100, t + 100, MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(mv, t + 100, t + 130, MotionEvent.ACTION_UP, p[0], p[1]);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        p = screenOf(mv, lon, lat);
        t = SystemClock.uptimeMillis();
        touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(mv, t, t + 50, MotionEvent.ACTION_UP, p[0], p[1]);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
    }

    /** The activity the action asks Android to open (not started). */
    private static Intent opens(Runnable action) {
        while (Shadows.shadowOf(application()).getNextStartedActivity() != null) {
            // earlier requests
        }
        action.run();
        Intent[] got = new Intent[1];
        waitUntil(() -> (got[0] = Shadows.shadowOf(application()).getNextStartedActivity()) != null);
        return got[0];
    }

    private static String simpleName(Intent i) {
        String c = i.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The app's windows (activities, dialogs, popups), oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(c.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A view with this id shown in one of the app's windows (newest first), or null; popups only if asked. */
    private static View shownOrNull(String idName, boolean popupsOnly) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (popupsOnly && roots.get(i).getClass().getSimpleName().equals("DecorView")) {
                continue;
            }
            View v = find(roots.get(i), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View shownOrNull(String idName) {
        return shownOrNull(idName, false);
    }

    private static View shownView(String idName) {
        return shown(idName, false);
    }

    /** A view with this id in a popup window (not an activity's), waiting for it. */
    private static View inPopup(String idName) {
        return shown(idName, true);
    }

    private static View shown(String idName, boolean popupsOnly) {
        View[] v = new View[1];
        try {
            waitUntil(() -> (v[0] = shownOrNull(idName, popupsOnly)) != null);
        } catch (AssertionError e) {
            StringBuilder sb = new StringBuilder();
            for (View r : windows()) {
                sb.append("== window ").append(r).append('\n').append(tree(r));
            }
            throw new AssertionError("no shown view " + idName + "\n" + sb);
        }
        return v[0];
    }

    /** The first visible view with this id in the visible part of the tree. */
    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows this text. */
    private static View row(View list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            ViewGroup g = (ViewGroup) list;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (tree(g.getChildAt(i)).contains(text)) {
                    found[0] = g.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A forest-fire report (state "0" open, "1" taken up) by a ranger (identity 3) or an admin (1). */
    private static JsonObject alarm(String id, String userId, int identity, String state, double lon, double lat, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("alarmType", 2);
        a.addProperty("alarmtypeid", "at-fire-forest");
        a.addProperty("alarmTime", time);
        a.addProperty("createTime", time);
        a.addProperty("description", "山脊有烟");
        a.add("attachmentFileIdList", new com.google.gson.JsonArray());
        a.addProperty("address", "四川省凉山州冕宁县");
        a.addProperty("longitude", lon);
        a.addProperty("latitude", lat);
        a.addProperty("districtName", "冕宁县");
        a.addProperty("AlarmUserId", userId);
        a.addProperty("IdentityInformation", identity);
        a.addProperty("firstAlarmId", "");
        a.addProperty("isfire", true);
        a.addProperty("departmentId", "2");
        a.addProperty("source", "报警巡护");
        a.addProperty("state", state);
        return a;
    }

    /** A disaster published now (typeInt: 4 an earthquake warning, 3 other). */
    private static JsonObject disaster(String id, String kind, int typeInt, String location, String risk, String state) {
        JsonObject x = JsonParser.parseString("{\"warnType\":\"" + kind + "预警\",\"reportType\":\"修正报\",\"address\":\"四川省甘孜州泸定县\","
                + "\"districtCode\":\"513322\",\"province\":\"四川省\",\"city\":\"甘孜藏族自治州\",\"county\":\"泸定县\",\"earlywaringLevel\":4.6,"
                + "\"maxIntensity\":6.0,\"depth\":\"12\",\"waterState\":\"\",\"details\":\"震中附近有明显震感\",\"signature\":\"中国地震台网\","
                + "\"isMore\":false,\"departmentId\":\"3\",\"released\":false}").getAsJsonObject();
        x.addProperty("id", id);
        x.addProperty("baseId", "base-" + id);
        x.addProperty("eventId", "ev-" + id);
        x.addProperty("type", kind);
        x.addProperty("typeInt", typeInt);
        x.addProperty("alarmType", typeInt);
        x.addProperty("name", "地震".equals(kind) ? "四川甘孜州泸定县4.6级地震" : "冕宁县" + kind + "预警");
        x.addProperty("location", location);
        x.addProperty("riskLevel", risk);
        x.addProperty("state", state);
        x.addProperty("publishTime", now());
        x.addProperty("sourceCreateTime", now());
        x.addProperty("firstReportTime", now());
        return x;
    }

    /** A GPS point a ranger's app committed now. */
    private static JsonObject gps(String rangerId, double lon, double lat) {
        JsonObject g = new JsonObject();
        g.addProperty("rangerId", rangerId);
        g.addProperty("longitude", lon);
        g.addProperty("latitude", lat);
        g.addProperty("altitude", 1800);
        g.addProperty("collectTime", now());
        g.addProperty("isValid", true);
        g.addProperty("routeId", "r-" + rangerId);
        g.addProperty("walkTime", 0);
        g.addProperty("walkDistance", 0);
        return g;
    }
}
