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
 * Devices (JOBS.md §2.11) and satellites (§2.12): video surveillance with PTZ and lock, the camera
 * list and its district filter, cameras near an alarm, drones live and on the map (positions over
 * the stand-in's websocket), drone task history with its recorded videos, the district chooser, and
 * satellite passes on the map. D4 (infrared-camera photos) is opened only from the 野保专题 map tab,
 * which no map of this version offers; SAT2 has no starter.
 */
public class DeviceJobsTest extends AppTestBase {

    @Before
    public void freshApp() {
        freshProcess();
    }



    /** D3: from an alarm's detail, the cameras within reach, nearest first; one opens its video. */
    @Test
    public void d3_nearbyCamerasForAnAlarm() throws Exception {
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

    /** D5: drones in the air; one plays its visible and thermal streams; a stream it lacks is refused. */
    @Test
    public void d5_dronesLiveListAndVideo() throws Exception {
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




    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        razerdp.basepopup.BasePopupWindow.setDebugMode(true);
        Activity main = openMap();
        click(view(main, "ct_satellite"));
        for (int i = 0; i < 200; i++) { idle(); Thread.sleep(20); }
        org.robolectric.shadows.ShadowWindowManagerImpl wm =
                org.robolectric.shadow.api.Shadow.extract(context().getSystemService(android.content.Context.WINDOW_SERVICE));
        System.out.println("PROBETOAST " + toast());
        try {
            View iw = View.inflate(main, main.getResources().getIdentifier("infowindow_satellite", "layout", main.getPackageName()), null);
            new com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow(main, iw);
            System.out.println("PROBEINFLATE ok");
        } catch (Throwable e) {
            System.out.println("PROBEINFLATE failed");
            e.printStackTrace(System.out);
        }
        for (android.widget.Toast x : Shadows.shadowOf(application()).getShownToasts()) System.out.println("PROBETOAST2 " + (x.getView() == null ? "" : tree(x.getView())));
        androidx.fragment.app.Fragment mf = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream().filter(f -> f.getClass().getSimpleName().equals("MapFragment")).findFirst().get();
        java.lang.reflect.Field fu = mf.getClass().getDeclaredField("mUavCommand"); fu.setAccessible(true);
        Object cmd = fu.get(mf);
        System.out.println("PROBECMD " + cmd + " pop=" + (cmd == null ? null : cmd.getClass().getField("mPop").get(cmd)));
        for (View r : wm.getViews()) {
            System.out.println("PROBEWIN " + r + " shown=" + r.isShown() + " vis=" + r.getVisibility() + "\n" + tree(r));
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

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
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("uavCode", code);
        t.addProperty("uavNo", no);
        t.addProperty("uavName", "经纬M30T");
        t.addProperty("title", title);
        t.addProperty("taskType", "火场侦察");
        t.addProperty("longitude", lon);
        t.addProperty("latitude", lat);
        t.addProperty("address", "");
        t.addProperty("districtCode", districtCode);
        t.addProperty("districtName", "喜德县");
        t.addProperty("startTime", now());
        t.addProperty("endTime", "");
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

    /** The drone's telemetry reaches the server. */
    private void position(String uavCode, double lon, double lat) {
        JsonObject p = new JsonObject();
        p.addProperty("uavCode", uavCode);
        p.addProperty("longitude", lon);
        p.addProperty("latitude", lat);
        p.addProperty("receiveTime", now());
        server.data.add("uavPositions", p, null);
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

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static int items(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
