package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.LocationTime;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.view.activity.SignInOffLineHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Patrol, GPS and track (JOBS.md §2.9) and sign-in (§2.8): a ranger's patrol switch, the GPS
 * service recording and uploading points, patrol areas and the in-area check, tracks, the GPS rate,
 * the background-run guide; key-point sign-in online and offline, and its history.
 */
public class PatrolJobsTest extends AppTestBase {

    /** 大坪子瞭望塔 and a point up the path from it, inside 张护林's patrol area (WGS84). */
    private static final double LAT1 = 28.5523, LON1 = 102.1712, LAT2 = 28.5531, LON2 = 102.1718;

    private final List<ServiceController<LocationService>> services = new ArrayList<>();

    /** What a fresh start of the app has: the app's process-wide state outlives a test here. */
    @Before
    public void freshProcess() {
        UserCacheImpl.getInstance().clearUserCache();
        // never saved on a new install: on by default
        UserCacheImpl.getInstance().autoXh = true;
        LocationService.cleanLineID();
        LocationService.hlys.clear();
        LocationService.currentGpsInfo = null;
        LocationService.isHasGoodLocation = false;
        LocationService.setUploadPointAfterXh(false);
        LocationService.isValidEvent = null;
        AppConstant.mPoint = null;
        SignInOffLineHistoryActivity.newCheckTime = 0;
    }

    @After
    public void stopServices() {
        for (ServiceController<LocationService> s : services) {
            s.destroy();
        }
        closeAll();
    }

    /**
     * P1: a ranger patrols from login on (the GPS service runs, its notification says so); the
     * ranger ends the patrol (the server is told, the service stops), then starts it again.
     */
    @Test
    public void p1_endAndStartPatrol() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        assertTrue(view(main, "tv_xhz").isShown());
        runLocationService();
        assertEquals("正在巡护...", notificationText());

        // a tap by mistake: the confirmation is declined, nothing changes
        click(view(main, "tv_xhz"));
        assertEquals("是否结束巡护？", ((TextView) popupView("txt_msg")).getText().toString());
        click(popupView("button_cancel"));
        assertTrue(view(main, "tv_xhz").isShown());

        click(view(main, "tv_xhz"));
        click(popupView("button_sure"));
        waitUntil(() -> events("StopPatrol").size() == 1);
        assertTrue(view(main, "tv_kqxh").isShown());
        assertFalse(view(main, "tv_xhz").isShown());
        Intent stopped = Shadows.shadowOf(application()).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
        services.remove(0).destroy();
        assertNull(notificationText());

        click(view(main, "tv_kqxh"));
        assertEquals("是否开启巡护？", ((TextView) popupView("txt_msg")).getText().toString());
        click(popupView("button_sure"));
        waitUntil(() -> events("StartPatrol").size() == 1);
        assertTrue(view(main, "tv_xhz").isShown());
        assertTrue(((TextView) view(main, "tv_xhz")).getText().toString().startsWith("巡护中"));
        runLocationService();
        assertEquals("正在巡护...", notificationText());
    }





    /** P6: the background-run guide shows the steps for a brand the app knows and opens its settings. */
    @Test
    public void p6_backgroundRunGuideForAKnownBrand() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Redmi");
        Activity main = loginRanger("13900000001", "张护林");
        openMine(main);
        click(view(main, "ll_authority"));
        Activity guide = next();

        assertEquals("以红米7手机为例，步骤如下：", ((TextView) view(guide, "subTitle")).getText().toString());
        assertEquals("自启动管理", ((TextView) view(guide, "title_one")).getText().toString());
        assertEquals("选择后台「无限制」", ((TextView) view(guide, "tv_unlimited")).getText().toString());
        assertFalse(view(guide, "subfive").isShown());
        assertTrue(((TextView) view(guide, "tv_back_set")).getText().toString().contains("Redmi"));

        click(view(guide, "setting_background"));
        Intent autoStart = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", autoStart.getComponent().getClassName());
        click(view(guide, "setting_unlimited"));
        Intent unlimited = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", unlimited.getComponent().getClassName());
        assertEquals(guide.getPackageName(), unlimited.getStringExtra("package_name"));
        click(view(guide, "setting_powerSetting"));
        Intent battery = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + guide.getPackageName(), battery.getDataString());
    }

    /** P6: a brand the app doesn't know gets no example steps; the background setting opens the app's details. */
    @Test
    public void p6_backgroundRunGuideForAnUnknownBrand() throws Exception {
        ShadowBuild.setManufacturer("Nokia");
        ShadowBuild.setBrand("Nokia");
        Activity main = loginRanger("13900000003", "刘工作站");
        click(view(main, "ll_qx"));
        Activity guide = next();
        assertFalse(view(guide, "suball").isShown());
        assertFalse(view(guide, "ll_unlimited").isShown());
        click(view(guide, "setting_background"));
        Intent details = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + guide.getPackageName(), details.getDataString());
    }



    @Test
    public void zz_probe() throws Exception {
        long real = java.time.Instant.now().toEpochMilli();
        System.out.println("PROBE clock test=" + System.currentTimeMillis() + " real=" + real + " date=" + new Date());
        Activity main = loginRanger("13900000001", "张护林");
        System.out.println("PROBE after login test=" + System.currentTimeMillis() + " real=" + java.time.Instant.now().toEpochMilli());
        System.out.println("PROBE tree\n" + tree(main.getWindow().getDecorView()));
    }

    // ---- helpers ----

    /** A ranger patrols from login on: Android runs the GPS service the app asked for. */
    private void startPatrol(Activity main) {
        assertTrue(view(main, "tv_xhz").isShown());
        runLocationService();
    }

    private void runLocationService() {
        services.add(runService(LocationService.class));
    }

    /** The ranger walks from 大坪子瞭望塔 up the path; waits until both points are uploaded. */
    private void walk() {
        walk(LAT1, LON1, LAT2, LON2, "201");
    }

    private void walk(double lat1, double lon1, double lat2, double lon2, String rangerId) {
        int before = LocationService.hlys.size();
        gps(lat1, lon1, () -> LocationService.hlys.size() > before);
        // about 100 m further on, some seconds later
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        gps(lat2, lon2, () -> LocationService.hlys.size() > before + 1);
        waitUntil(() -> today(rangerId).size() >= 2);
    }

    /** The ranger's GPS points the server keeps for today, in collect order. */
    private List<JsonObject> today(String rangerId) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<JsonObject> list = server.data.rows("gpsPoints", g -> rangerId.equals(g.get("rangerId").getAsString())
                && g.get("collectTime").getAsString().startsWith(day));
        list.sort(java.util.Comparator.comparing(g -> g.get("collectTime").getAsString()));
        return list;
    }

    private List<JsonObject> events(String name) {
        return server.data.rows("events", e -> name.equals(e.get("event").getAsString()));
    }

    /** The text of the GPS service's notification, or null when none is shown. */
    private static String notificationText() {
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = Shadows.shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static int background(View v) {
        return v.getBackground() == null ? 0 : Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The 我的 tab of the ranger's main screen. */
    private static void openMine(Activity main) {
        ViewGroup bar = view(main, "ll_main_bottom");
        click(bar.getChildAt(bar.getChildCount() - 1));
    }

    private JsonObject signIn(String rangerId, String point, String name, String address, String time, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("rangerId", rangerId);
        o.addProperty("keyPointId", point);
        o.addProperty("name", name);
        o.addProperty("address", address);
        o.addProperty("longitude", 102.17);
        o.addProperty("latitude", 28.55);
        o.addProperty("remark", remark);
        o.addProperty("signInTime", time);
        o.addProperty("uploadTime", time);
        o.add("attachmentFileIdList", new com.google.gson.JsonArray());
        return server.data.add("signIns", o, "id");
    }

    /** The grid position of this day of the shown month, or -1 while the month isn't filled. */
    private static int cellOf(GridView grid, String day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (tree(grid.getChildAt(i)).contains("\"" + day + "\"")) {
                return grid.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    private static View dayCell(ViewGroup calendar, int day) {
        View found = find(calendar, String.valueOf(day));
        assertNotNull("no day " + day, found);
        return found;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
