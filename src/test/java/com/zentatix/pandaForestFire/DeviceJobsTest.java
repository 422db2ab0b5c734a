package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.DeviceActivity;
import com.zentatix.pandaForestFire.view.activity.DeviceControlActivity;
import com.zentatix.pandaForestFire.view.activity.DeviceNewActivity;
import com.zentatix.pandaForestFire.view.activity.DroneActivity;
import com.zentatix.pandaForestFire.view.activity.DroneDetailActivity;
import com.zentatix.pandaForestFire.view.activity.DroneHistorySearchActivity;
import com.zentatix.pandaForestFire.view.activity.MonitoringActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.jzvd.Jzvd;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Devices and satellites: video surveillance with PTZ and lock, the camera
 * list and its district filter, cameras near an alarm, drones live and on the map (positions over
 * the stand-in's websocket), drone task history with its recorded videos, the district chooser, and
 * satellite passes on the map. The infrared-camera photos are opened only from the 野保专题 map tab,
 * which no map of this version offers; the satellite list has no starter.
 */
public class DeviceJobsTest extends AppTestBase {

    @Before
    public void freshApp() {
        freshProcess();
    }

    /**
     * A duty officer with the lock role opens a camera from the list: the stream the server
     * started plays, PTZ presses reach the server (each followed by a stop after a second), the
     * channel is locked for 30 minutes and unlocked; an offline camera's stream is refused.
     */
    @Test
    public void liveVideoWithPtzAndLock() throws Exception {
        grantLockRole();
        video("v-t2", "喜德县城北瞭望塔", "513432", 102.42, 28.33, false);

        Activity list = openCameras();
        RecyclerView rv = view(list, "rv");
        waitUntil(() -> rows(rv).contains("冕宁回龙乡大坪子瞭望塔"));
        clickRow(rv, "冕宁回龙乡大坪子瞭望塔");
        Activity video = next();
        assertEquals(MonitoringActivity.class, video.getClass());
        assertEquals("冕宁回龙乡大坪子瞭望塔", text(video, "tv_title"));
        Jzvd player = view(video, "xxx");
        String base = "http://127.0.0.1:" + server.port + "/media/live/";
        waitUntil(() -> player.jzDataSource != null && (base + "51343300001310000001.m3u8").equals(player.jzDataSource.getCurrentUrl()));
        assertEquals(1, server.data.rows("videoSessions", s -> "51343300001310000001".equals(s.get("channelId").getAsString())).size());

        // PTZ: up, then zoom in; each move is stopped a second later
        click(view(video, "ct_1"));
        waitUntil(() -> ptz().contains("1/4"));
        click(view(video, "ct_5"));
        waitUntil(() -> ptz().contains("31/4"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitUntil(() -> ptz().size() == 4);
        assertEquals("[1/4, 31/4, 0/4, 0/4]", ptz().toString());

        // the second channel (thermal)
        click(view(video, "iv_xuanji"));
        RecyclerView cams = popupView("rv_camera");
        clickRow(cams, "热成像");
        waitUntil(() -> (base + "51343300001310000002.m3u8").equals(player.jzDataSource.getCurrentUrl()));

        // lock for the proposed 30 minutes, then unlock
        TextView lock = view(video, "tv_lock");
        waitUntil(() -> "锁定".contentEquals(lock.getText()));
        click(view(video, "ll_lock"));
        click(popupView("tv_confirm"));
        waitUntil(() -> "解锁".contentEquals(lock.getText()));
        JsonObject locked = server.data.find("videoLocks", "channelId", "51343300001310000002");
        assertEquals("102", locked.get("userId").getAsString());
        long minutes = (locked.get("until").getAsLong() - System.currentTimeMillis()) / 60000;
        assertTrue(String.valueOf(minutes), minutes >= 29 && minutes <= 30);
        assertTrue(view(video, "ll_lock_info").isShown());
        click(view(video, "ll_lock"));
        waitUntil(() -> "锁定".contentEquals(lock.getText()));
        assertEquals(0, server.data.find("videoLocks", "channelId", "51343300001310000002").get("until").getAsLong());

        // an offline camera: no stream
        video.finish();
        clickRow(rv, "喜德县城北瞭望塔");
        next();
        waitUntil(() -> toasted("获取视频通道地址失败！"));
        assertEquals(2, server.data.table("videoSessions").size());
    }

    /**
     * A channel another user has locked: the screen names who locked it and for how long; the
     * server carries out none of this user's PTZ presses and refuses his unlock.
     */
    @Test
    public void aChannelLockedByAnotherCannotBeSteeredOrUnlocked() throws Exception {
        grantLockRole();
        JsonObject lock = new JsonObject();
        lock.addProperty("channelId", "51343300001310000001");
        lock.addProperty("userId", "101");
        lock.addProperty("account", "王管理");
        lock.addProperty("mobile", "13800000001");
        lock.addProperty("time", System.currentTimeMillis());
        lock.addProperty("until", System.currentTimeMillis() + 10 * 60000L);
        server.data.add("videoLocks", lock, null);

        Activity list = openCameras();
        RecyclerView rv = view(list, "rv");
        waitUntil(() -> rows(rv).contains("冕宁回龙乡大坪子瞭望塔"));
        clickRow(rv, "冕宁回龙乡大坪子瞭望塔");
        Activity video = next();
        // the lock icon is shown from the start: the lock's details come with the server's answer
        waitUntil(() -> "该摄像头被王管理".equals(text(video, "tv_lock_info1")));
        assertTrue(view(video, "iv_lock").isShown());
        assertEquals("（13800000001)", text(video, "tv_lock_info2"));
        assertEquals("10", text(video, "tv_lock_info3"));

        // PTZ: the server turns the move and its stop down
        click(view(video, "ct_2"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitUntil(() -> server.log.stream().filter(l -> l.equals("ptz refused on 51343300001310000001: locked by 王管理")).count() == 2);
        assertEquals("[]", ptz().toString());

        // unlocking someone else's lock is refused; the lock stays
        click(view(video, "ll_lock"));
        waitUntil(() -> toasted("只能解锁自己锁定的摄像头"));
        assertEquals("101", server.data.find("videoLocks", "channelId", "51343300001310000001").get("userId").getAsString());
        assertTrue(server.data.find("videoLocks", "channelId", "51343300001310000001").get("until").getAsLong() > System.currentTimeMillis());
    }

    /** The cameras of the officer's district, then of one county chosen in the district filter. */
    @Test
    public void cameraListWithDistrictFilter() throws Exception {
        video("v-t1", "冕宁彝海镇监控", "513433", 102.2, 28.6, true);
        Activity list = openCameras();
        RecyclerView rv = view(list, "rv");
        waitUntil(() -> items(rv) == 3);
        assertEquals("凉山州", text(list, "all_title_right"));
        // the list's refresh indicator closes a moment after the rows arrive
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        click(view(list, "all_title_right"));
        RecyclerView districts = inPopup("rv_orz", "rv");
        waitUntil(() -> rows(districts).contains("冕宁县") && rows(districts).contains("喜德县"));
        assertFalse(rows(districts).contains("越西县"));
        clickRow(districts, "冕宁县");
        waitUntil(() -> chosen(districts, "冕宁县"));
        click(popupView("bt"));
        waitUntil(() -> "冕宁县".equals(text(list, "all_title_right")) && items(rv) == 2);
        assertTrue(rows(rv), rows(rv).contains("冕宁回龙乡大坪子瞭望塔") && rows(rv).contains("冕宁彝海镇监控"));
        assertFalse(rows(rv).contains("喜德光明镇林场监控"));
    }

    /** From an alarm's detail, the cameras within reach, nearest first; one opens its video. */
    @Test
    public void nearbyCamerasForAnAlarm() throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("id", "t-a1");
        a.addProperty("alarmType", 2);
        a.addProperty("alarmtypeid", "at-fire-forest");
        a.addProperty("alarmTime", now());
        a.addProperty("description", "大坪子瞭望塔东侧冒烟");
        a.add("attachmentFileIdList", new JsonArray());
        a.addProperty("address", "四川省凉山州冕宁县回龙乡大坪子");
        a.addProperty("longitude", 102.19);
        a.addProperty("latitude", 28.56);
        a.add("geometryList", new JsonArray());
        a.addProperty("districtName", "冕宁县");
        a.addProperty("AlarmUserId", "201");
        a.addProperty("IdentityInformation", 3);
        a.addProperty("firstAlarmId", "");
        a.addProperty("isfire", true);
        a.addProperty("createTime", now());
        a.addProperty("departmentId", "2");
        a.addProperty("source", "报警巡护");
        a.addProperty("state", "0");
        server.data.add("alarms", a, null);

        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_total"));
        Activity total = next();
        click(view(total, "bt_todaybj_detail"));
        Activity alarms = next();
        RecyclerView arv = view(alarms, "rv_search_result");
        waitUntil(() -> rows(arv).contains("大坪子瞭望塔东侧冒烟"));
        clickRow(arv, "大坪子瞭望塔东侧冒烟");
        Activity detail = next();
        assertEquals(AlarmDetailActivity.class, detail.getClass());
        // 实况 looks around the alarm's place, which comes with the detail (the header is empty until then)
        waitUntil(() -> view(detail, "tv_subtitle").isShown() && text(detail, "tv_subtitle").length() > 0);
        click(popupView("tv_shikuang"));
        Activity near = next();
        assertEquals(DeviceActivity.class, near.getClass());
        RecyclerView rv = view(near, "rv");
        waitUntil(() -> items(rv) == 2);
        String shown = rows(rv);
        assertTrue(shown, shown.indexOf("冕宁回龙乡大坪子瞭望塔") < shown.indexOf("喜德光明镇林场监控"));
        assertFalse(shown, shown.contains("康定姑咱镇后山监控"));
        clickRow(rv, "冕宁回龙乡大坪子瞭望塔");
        assertEquals(MonitoringActivity.class, next().getClass());
    }

    /** Drones in the air; one plays its visible and thermal streams; a stream it lacks is refused. */
    @Test
    public void dronesLiveListAndVideo() throws Exception {
        drone("u-t1", "UAV-SC-0021", "川林无人机21号", "喜德县火场侦察", "513432", 102.41, 28.31);
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll1"));
        Activity drones = next();
        assertEquals(DroneActivity.class, drones.getClass());
        RecyclerView rv = find(view(drones, "satelliteViewVp"), RecyclerView.class);
        waitUntil(() -> items(rv) == 2);
        assertTrue(rows(rv), rows(rv).contains("回龙乡热点复核飞行") && rows(rv).contains("喜德县火场侦察"));
        clickRow(rv, "回龙乡热点复核飞行");
        Activity detail = next();
        assertEquals(DroneDetailActivity.class, detail.getClass());
        assertEquals("回龙乡热点复核飞行", text(detail, "tv_drone_name"));
        Jzvd player = view(detail, "xxx");
        String base = "http://127.0.0.1:" + server.port + "/media/uav/";
        assertEquals(base + "u1-visible.m3u8", player.jzDataSource.getCurrentUrl());
        click(view(detail, "ll3"));
        assertEquals(base + "u1-ir.m3u8", player.jzDataSource.getCurrentUrl());
        click(view(detail, "ll1"));
        assertTrue(toasted("该功能暂不可用"));
        assertEquals(base + "u1-ir.m3u8", player.jzDataSource.getCurrentUrl());
    }

    /**
     * The drones in the air on the admin's map; their positions come over the websocket (the
     * app logs in and subscribes), and a newly reported position moves the marker.
     */
    @Test
    public void dronesOnTheMapFollowTheWebsocket() throws Exception {
        drone("u-t1", "UAV-SC-0021", "川林无人机21号", "喜德县火场侦察", "513432", 102.41, 28.31);
        Activity main = openMap();
        click(view(main, "ct_uav"));
        RecyclerView list = popupView("uavViewRV");
        waitUntil(() -> items(list) == 2);
        MapView map = view(main, "mapview");
        waitUntil(() -> points(map).contains("102.056,28.715") && points(map).contains("102.41,28.31"));
        waitUntil(() -> server.log.contains("drone socket login token=1 ok") && server.log.stream()
                .anyMatch(l -> l.startsWith("drone socket subscribe") && l.contains("川林无人机12号") && l.contains("川林无人机21号")));

        // both drones report new positions
        position("UAV-SC-0012", 102.07, 28.73);
        position("UAV-SC-0021", 102.43, 28.29);
        waitUntil(() -> points(map).contains("102.07,28.73") && points(map).contains("102.43,28.29"));
        assertFalse(points(map).contains("102.056,28.715"));

        // a drone of the list → its detail → its live video
        clickRow(list, "经纬M30T");
        TextView name = popupView("tv_drone_name");
        assertEquals("喜德县火场侦察", name.getText().toString());
        click(popupView("playVideo"));
        Activity detail = next();
        assertEquals(DroneDetailActivity.class, detail.getClass());
    }

    /**
     * The task history, searched by task type, a district (from the district chooser) and a
     * date range (a start after the end is refused); a task plays its recorded video with the
     * video store's token.
     */
    @Test
    public void droneHistorySearchAndRecordedVideo() throws Exception {
        drone("u-t2", "UAV-SC-0007", "川林无人机7号", "姑咱镇后山复查", "513301", 102.18, 30.02, daysAgo(1, 9), daysAgo(1, 10));
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll1"));
        Activity drones = next();
        click(view(drones, "tv2"));
        RecyclerView rv = find(((ViewGroup) view(drones, "satelliteViewVp")).getChildAt(1), RecyclerView.class);
        // the last three days
        waitUntil(() -> items(rv) == 1);
        assertTrue(rows(rv), rows(rv).contains("姑咱镇后山复查"));

        click(view(drones, "iv_search"));
        Activity search = next();
        assertEquals(DroneHistorySearchActivity.class, search.getClass());
        click(view(search, "ll_type"));
        pickFromList("日常巡护");
        click(view(search, "ll_district"));
        RecyclerView districts = inPopup("rv_orz", "rv");
        waitUntil(() -> rows(districts).contains("甘孜藏族自治州"));
        clickRow(districts, "甘孜藏族自治州");
        waitUntil(() -> rows(districts).contains("康定市"));
        clickRow(districts, "康定市");
        waitUntil(() -> chosen(districts, "康定市"));
        click(popupView("bt"));
        assertEquals("康定市", text(search, "tv_district"));
        // the end before the start: refused
        click(view(search, "tv_end"));
        pickDate(-800);
        click(view(search, "ll_search"));
        assertTrue(toasted("开始时间不能超过结束时间"));
        assertFalse(search.isFinishing());
        click(view(search, "tv_start"));
        pickDate(-1000);
        click(view(search, "tv_end"));
        pickDate(0);
        click(view(search, "ll_search"));
        assertTrue(search.isFinishing());
        // the search hands its form back to the drone screen
        Shadows.shadowOf(drones).receiveResult(search.getIntent(), Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        waitUntil(() -> items(rv) == 2);
        assertTrue(rows(rv), rows(rv).contains("姑咱镇林区日常巡护") && rows(rv).contains("姑咱镇后山复查"));

        clickRow(rv, "姑咱镇林区日常巡护");
        Activity play = next();
        assertEquals(DeviceControlActivity.class, play.getClass());
        Jzvd player = view(play, "xxx");
        String url = "http://127.0.0.1:" + server.port + "/media/uav/u2-visible.mp4?AccessKeyId=STANDINOBS&Expires=";
        waitUntil(() -> player.jzDataSource != null && String.valueOf(player.jzDataSource.getCurrentUrl()).startsWith(url));
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).contains("&Signature="));
    }

    /** The default start kept and its own day picked as the end: a one-day search, not refused. */
    @Test
    public void droneHistorySearchOfASingleDay() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll1"));
        Activity drones = next();
        click(view(drones, "tv2"));
        click(view(drones, "iv_search"));
        Activity search = next();
        click(view(search, "tv_end"));
        pickDate(-2);
        assertEquals(text(search, "tv_start"), text(search, "tv_end"));
        click(view(search, "ll_search"));
        assertFalse(toasted("开始时间不能超过结束时间"));
        assertTrue(search.isFinishing());
    }

    /**
     * The district chooser drills down from the user's province to a county; here it narrows
     * the hotspot chart to 康定市's hotspots.
     */
    @Test
    public void districtChooser() throws Exception {
        hotspot("t-h1", "林地", "513433");
        hotspot("t-h2", "耕地", "513301");
        hotspot("t-h3", "草地", "513301");
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_hzhz"));
        Activity chart = next();
        com.github.mikephil.charting.charts.PieChart top = view(chart, "chart_top");
        waitUntil(() -> top.getData() != null && top.getData().getDataSet().getEntryCount() == 3);

        click(view(chart, "ll_chose_area"));
        RecyclerView districts = inPopup("rv_orz", "rv");
        waitUntil(() -> rows(districts).contains("凉山彝族自治州") && rows(districts).contains("甘孜藏族自治州"));
        clickRow(districts, "甘孜藏族自治州");
        waitUntil(() -> rows(districts).contains("康定市") && rows(districts).contains("泸定县"));
        RecyclerView trail = popupView("rv_orz");
        assertTrue(rows(trail), rows(trail).contains("四川省") && rows(trail).contains("甘孜藏族自治州"));
        clickRow(districts, "康定市");
        waitUntil(() -> chosen(districts, "康定市"));
        click(popupView("bt"));
        waitUntil(() -> "康定市".equals(text(chart, "tv_chose_area")));
        waitUntil(() -> top.getData().getDataSet().getEntryCount() == 2);
        assertEquals("耕地", top.getData().getDataSet().getEntryForIndex(0).getLabel());
        assertEquals("草地", top.getData().getDataSet().getEntryForIndex(1).getLabel());
    }

    /**
     * The satellites passing today and the fixed geostationary ones; a passing satellite's
     * ground track (centre line, swath edges and area) is drawn from the orbit service, a fixed one
     * shows its description instead.
     */
    @Test
    public void satellitePassesAndOrbitLines() throws Exception {
        Activity main = openMap();
        click(view(main, "ct_satellite"));
        RecyclerView list = popupView("satelliteViewRV");
        waitUntil(() -> items(list) == 6);
        String shown = rows(list);
        assertTrue(shown, shown.contains("风云三号D星(极轨)") && shown.contains("13:42-13:50") && shown.contains("Terra(极轨)"));
        assertTrue(shown, shown.contains("葵花9") && shown.contains("观测频率：15分钟"));
        MapView map = view(main, "mapview");
        // the list opens on the next satellite to pass (half a second later); then the user picks one
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        clickRow(list, "Terra(极轨)");
        // Terra: 104.6° E at 30° N, leaning 0.2° per degree of latitude, 26–34° N
        waitUntil(() -> centreLine(map) != null && Math.abs(centreLine(map).getXMin() - 103.8) < 0.01);
        Envelope centre = centreLine(map);
        assertEquals(103.8, centre.getXMin(), 0.01);
        assertEquals(105.4, centre.getXMax(), 0.01);
        assertEquals(26, centre.getYMin(), 0.01);
        assertEquals(34, centre.getYMax(), 0.01);
        assertTrue(swath(map).getXMin() < centre.getXMin() - 1);

        clickRow(list, "风云三号D星(极轨)");
        waitUntil(() -> centreLine(map) != null && Math.abs(centreLine(map).getXMax() - 103.68) < 0.01);

        clickRow(list, "高分四号");
        assertEquals("高分四号", ((TextView) popupView("staticSateLliteTitle")).getText().toString());
        assertEquals(null, swath(map));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** 凉山州's duty officer (李值班) may lock cameras from now on. */
    private void grantLockRole() {
        JsonObject role = new JsonObject();
        role.addProperty("name", "视频监控锁定");
        role.addProperty("groupName", "值班员");
        server.data.find("sysUsers", "account", "liangshan").getAsJsonArray("roleList").add(role);
    }

    /** 凉山州's duty officer → 设备 → the camera list. */
    private Activity openCameras() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll4"));
        Activity list = next();
        assertEquals(DeviceNewActivity.class, list.getClass());
        return list;
    }

    /** The super admin's main screen on its map tab. */
    private Activity openMap() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(3));
        return main;
    }

    private void video(String id, String name, String districtCode, double lon, double lat, boolean online) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("name", name);
        v.addProperty("address", "四川省凉山州");
        v.addProperty("districtCode", districtCode);
        v.addProperty("longitude", lon);
        v.addProperty("latitude", lat);
        v.addProperty("canUse", online);
        v.addProperty("grass", false);
        v.addProperty("contactName", "值守员");
        v.addProperty("contactNumber", "13908150099");
        JsonArray cams = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("id", id + "-c1");
        c.addProperty("name", "可见光");
        c.addProperty("chanCode", districtCode + "00001310009999");
        c.addProperty("isOnline", online ? "在线" : "离线");
        cams.add(c);
        v.add("cameras", cams);
        server.data.add("videos", v, null);
    }

    /** A drone task in the air since just now. */
    private void drone(String id, String code, String no, String title, String districtCode, double lon, double lat) {
        drone(id, code, no, title, districtCode, lon, lat, now(), "");
    }

    /** A drone task flown from start to end ("" while in the air). */
    private void drone(String id, String code, String no, String title, String districtCode, double lon, double lat, String start, String end) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("uavCode", code);
        t.addProperty("uavNo", no);
        t.addProperty("uavName", "经纬M30T");
        t.addProperty("title", title);
        t.addProperty("taskType", end.isEmpty() ? "火场侦察" : "日常巡护");
        t.addProperty("longitude", lon);
        t.addProperty("latitude", lat);
        t.addProperty("address", "");
        t.addProperty("districtCode", districtCode);
        t.addProperty("districtName", "喜德县");
        t.addProperty("startTime", start);
        t.addProperty("endTime", end);
        t.addProperty("contactName", "吉克飞手");
        t.addProperty("contactNumber", "13908150061");
        t.addProperty("describe", "光明镇火场侦察");
        t.addProperty("bucketName", "uav-video");
        for (String k : new String[]{"visibleLight", "thermalInfrared", "before"}) {
            t.addProperty(k + "LiveVideo", "visibleLight".equals(k) ? "是" : "");
            t.addProperty(k + "PlayUrl", "visibleLight".equals(k) ? "/media/uav/" + id + "-visible.m3u8" : "");
        }
        server.data.add("uavTasks", t, null);
    }

    /** A hotspot reported an hour ago. */
    private void hotspot(String id, String site, String districtCode) {
        AppDriver.hotspot(server, id, site, districtCode, 29.5,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000)));
    }

    /** The drone's telemetry reaches the server. */
    private void position(String uavCode, double lon, double lat) {
        JsonObject p = new JsonObject();
        p.addProperty("uavCode", uavCode);
        p.addProperty("longitude", lon);
        p.addProperty("latitude", lat);
        p.addProperty("receiveTime", now());
        server.data.add("uavPositions", p, null);
    }

    /** days ago at the hour, as yyyy-MM-dd HH:mm:ss. */
    private static String daysAgo(int days, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -days);
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The PTZ commands the server carried out, as action/speed. */
    private List<String> ptz() {
        List<String> out = new ArrayList<>();
        for (JsonObject c : server.data.rows("ptzLog", c -> true)) {
            out.add(c.get("action").getAsInt() + "/" + c.get("param").getAsInt());
        }
        return out;
    }

    /** Every point marker on the map, as lon,lat. */
    private static List<String> points(MapView map) {
        List<String> out = new ArrayList<>();
        for (GraphicsOverlay o : new ArrayList<>(map.getGraphicsOverlays())) {
            for (Graphic g : new ArrayList<>(o.getGraphics())) {
                if (g.getGeometry() instanceof Point) {
                    Point p = (Point) g.getGeometry();
                    out.add(round(p.getX()) + "," + round(p.getY()));
                }
            }
        }
        return out;
    }

    private static String round(double v) {
        return String.valueOf(Math.round(v * 10000) / 10000d);
    }

    /** The extent of the satellite swath area drawn on the map, or null. */
    private static Envelope swath(MapView map) {
        for (GraphicsOverlay o : new ArrayList<>(map.getGraphicsOverlays())) {
            for (Graphic g : new ArrayList<>(o.getGraphics())) {
                if (g.getGeometry() instanceof Polygon && o.getGraphics().size() == 4) {
                    return ((Polygon) g.getGeometry()).getExtent();
                }
            }
        }
        return null;
    }

    /** The extent of the satellite's centre line (the last of its four graphics), or null. */
    private static Envelope centreLine(MapView map) {
        for (GraphicsOverlay o : new ArrayList<>(map.getGraphicsOverlays())) {
            List<Graphic> gs = new ArrayList<>(o.getGraphics());
            if (gs.size() == 4 && gs.get(2).getGeometry() instanceof Polygon && gs.get(3).getGeometry() instanceof Polyline) {
                return ((Polyline) gs.get(3).getGeometry()).getExtent();
            }
        }
        return null;
    }

    /** The view with this id in the popup window that shows the anchor view (an id only that popup has). */
    private static <T extends View> T inPopup(String anchor, String id) {
        View root = popupView(anchor).getRootView();
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    /** Whether the district list marks this district as chosen. */
    private static boolean chosen(RecyclerView districts, String name) {
        rows(districts);
        for (int i = 0; i < districts.getChildCount(); i++) {
            String row = tree(districts.getChildAt(i));
            if (row.contains("\"" + name) && row.contains("#iv_choose")) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static int items(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
