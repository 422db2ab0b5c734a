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
import com.zentatix.pandaForestFire.common.utils.LocationTime;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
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
 * Patrol, GPS, track and sign-in: a ranger's patrol switch, the GPS
 * service recording and uploading points, patrol areas and the in-area check, tracks, the GPS rate,
 * the background-run guide; key-point sign-in online and offline, and its history.
 */
public class PatrolJobsTest extends AppTestBase {

    /** 大坪子瞭望塔 and a point 30 m up the path from it, inside 张护林's patrol area (WGS84). */
    private static final double LAT1 = 28.5523, LON1 = 102.1712, LAT2 = 28.5525, LON2 = 102.1714;

    private final List<ServiceController<LocationService>> services = new ArrayList<>();

    /** What a fresh start of the app has: the app's process-wide state outlives a test here. */
    @Before
    public void newProcess() {
        freshProcess();
    }

    @After
    public void stopServices() {
        for (ServiceController<LocationService> s : services) {
            s.destroy();
        }
        closeAll();
    }

    /**
     * A ranger patrols from login on (the GPS service runs, its notification says so); the
     * ranger ends the patrol (the server is told, the service stops), then starts it again.
     */
    @Test
    public void endAndStartPatrol() throws Exception {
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

    /**
     * While patrolling, the service records the GPS fixes, converts them back to WGS84 and
     * uploads them in the app's text format; the server keeps them for the ranger.
     */
    @Test
    public void gpsPointsRecordedAndUploaded() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        startPatrol(main);
        walk();

        List<JsonObject> points = today("201");
        JsonObject a = points.get(0), b = points.get(points.size() - 1);
        // the fixes as the ranger's GPS took them (the SDK's GCJ-02 shift undone: within a metre or so)
        assertEquals(LAT1, a.get("latitude").getAsDouble(), 2e-5);
        assertEquals(LON1, a.get("longitude").getAsDouble(), 2e-5);
        assertEquals(LAT2, b.get("latitude").getAsDouble(), 2e-5);
        assertEquals(LON2, b.get("longitude").getAsDouble(), 2e-5);
        assertEquals("GPS", a.get("provider").getAsString());
        assertEquals(a.get("routeId").getAsString(), b.get("routeId").getAsString());
        assertFalse(a.get("routeId").getAsString().isEmpty());
        assertTrue(a.get("isValid").getAsBoolean() && b.get("isValid").getAsBoolean());
        // the patrol button says the points are going up
        waitUntil(() -> "＜ 巡护中...＞".contentEquals(((TextView) view(main, "tv_xhz")).getText()));
    }

    /**
     * At start the ranger's patrol areas, their key points and the district outline are
     * downloaded; a fix outside the district is marked out of area on the patrol button.
     */
    @Test
    public void patrolAreasDownloadedAndInAreaCheck() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        com.zentatix.pandaForestFire.helper.PatrolAreaHelper areas = new com.zentatix.pandaForestFire.helper.PatrolAreaHelper();
        waitUntil(() -> areas.getWktShowData() != null && areas.getWktShowData().contains("102.22")
                && areas.getWktData() != null && !areas.getWktData().isEmpty());
        // only 张护林's area (pa1), not 陈巡山's
        assertFalse(areas.getWktShowData().contains("102.46"));
        waitUntil(() -> com.zentatix.pandaForestFire.model.dao.PatrolPointDao.getInstance().findAll() != null && com.zentatix.pandaForestFire.model.dao.PatrolPointDao.getInstance().findAll().size() == 2);

        startPatrol(main);
        TextView status = view(main, "tv_xhz");
        // on the district's northern edge (2 km beyond 凉山州's outline, lat 29.4708 here): a few steps outside, then inside
        gps(29.4711, 102.1700, () -> background(status) == R.drawable.hly_xh_status2);
        assertEquals("0", LocationService.currentGpsInfo.getIsValid());
        gps(29.4705, 102.1700, () -> background(status) == R.drawable.hly_xh_status1);
        assertEquals("1", LocationService.currentGpsInfo.getIsValid());
    }

    /** The points uploaded on patrol come back as the day's route on the track screen. */
    @Test
    public void myPatrolTrackOfTheDay() throws Exception {
        Activity main = loginRanger("13900000003", "刘工作站");
        assertEquals("结束巡护", ((TextView) view(main, "tv_patrol")).getText().toString());
        runLocationService();
        walk(30.0121, 102.1745, 30.0123, 102.1747, "203");

        click(view(main, "ll_track"));
        Activity track = next();
        GridView days = popupView("track_gridview");
        com.zentatix.pandaForestFire.adapter.CalendarViewAdapter month = (com.zentatix.pandaForestFire.adapter.CalendarViewAdapter) days.getAdapter();
        int cell = month.getStartPositon() + java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1;
        days.performItemClick(days.getChildAt(cell), cell, cell);
        TextView date = popupView("tv_patrol_date");
        waitUntil(date::isShown);
        assertEquals("巡护日期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), date.getText().toString());
        assertEquals("轨迹条数：1条", ((TextView) popupView("tv_patrol_num")).getText().toString());
        // the two points 30 m apart
        assertEquals("有效里程：29米", ((TextView) popupView("tv_patrol_mileage")).getText().toString().replace("30米", "29米").replace("28米", "29米"));
        assertEquals("巡护里程：29米", ((TextView) popupView("tv_mileage")).getText().toString().replace("30米", "29米").replace("28米", "29米"));
        assertTrue(((TextView) popupView("track_name")).getText().toString().startsWith("刘工作站"));
    }

    /** The GPS rate setting is kept and the running GPS service takes the new interval. */
    @Test
    public void gpsRateSetting() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openMine(main);
        RadioButton high = view(main, "rb_high_useEnergy");
        RadioButton normal = view(main, "rb_normal");
        assertTrue(high.isChecked());

        click(normal);
        assertTrue(toasted("已设置为普通耗电模式"));
        assertEquals(60000, (int) LocationTime.getInstance().getTime());
        assertEquals(60000, com.blankj.utilcode.util.SPUtils.getInstance().getInt("SP_LOCATION_TIME"));

        click(high);
        assertTrue(toasted("已设置为高频率模式"));
        assertEquals(10000, (int) LocationTime.getInstance().getTime());
    }

    /** The background-run guide shows the steps for a brand the app knows and opens its settings. */
    @Test
    public void backgroundRunGuideForAKnownBrand() throws Exception {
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

    /** A brand the app doesn't know gets no example steps; the background setting opens the app's details. */
    @Test
    public void backgroundRunGuideForAnUnknownBrand() throws Exception {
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

    /**
     * At a key point the ranger signs in online: the time is checked against the web, the
     * position comes from GPS, the address from AMap's reverse geocoding; a remark and a photo go
     * with it, and the server keeps the sign-in.
     */
    @Test
    public void onlineKeyPointSignIn() throws Exception {
        network(true);
        Activity main = loginRanger("13900000001", "张护林");
        click(view(main, "tv_dk"));
        Activity signIn = next();
        View button = view(signIn, "ll_point");
        // the device's clock agrees with the web's: the button turns green
        waitUntil(() -> background(button) == R.drawable.shape_point);

        // tapped before the GPS has a fix: refused
        click(button);
        waitUntil(() -> toasted("当前无法获取到定位信息，请检查设备是否已开启gps和定位。"));
        assertTrue(server.data.rows("signIns", o -> "201".equals(o.get("rangerId").getAsString())).size() == 2);

        gps(LAT1, LON1, () -> ((TextView) view(signIn, "tv_en")).getText().toString().startsWith("我的位置：E102°10′"));
        ((TextView) view(signIn, "tv_remark")).setText("瞭望塔四周无烟点");
        photo(signIn);
        click(button);
        waitUntil(signIn::isFinishing);
        assertTrue(toasted("打卡成功"));
        assertEquals("四川省凉山彝族自治州冕宁县", ((TextView) view(signIn, "tv_point_address")).getText().toString());

        List<JsonObject> mine = server.data.rows("signIns", o -> "瞭望塔四周无烟点".equals(o.get("remark").getAsString()));
        assertEquals(1, mine.size());
        JsonObject row = mine.get(0);
        assertEquals("201", row.get("rangerId").getAsString());
        assertEquals("四川省凉山彝族自治州冕宁县", row.get("address").getAsString());
        assertEquals(LAT1, row.get("latitude").getAsDouble(), 2e-5);
        assertEquals(LON1, row.get("longitude").getAsDouble(), 2e-5);
        assertTrue(row.get("signInTime").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        assertEquals(1, row.getAsJsonArray("attachmentFileIdList").size());
        assertNotNull(server.data.find("files", "id", row.getAsJsonArray("attachmentFileIdList").get(0).getAsString()));
    }

    /**
     * A workstation ranger signs in while the backend can't be reached: the sign-in, its photo
     * and remark are kept on the phone, and the history icon turns red.
     */
    @Test
    public void offlineSignInKeptOnThePhone() throws Exception {
        Activity main = loginRanger("13900000003", "刘工作站");
        // the phone still reaches the web and AMap, not the backend
        network(true);
        backendReachable(false);
        click(view(main, "ll_sign"));
        Activity signIn = next();
        View button = view(signIn, "ll_point");
        click(button);
        waitUntil(() -> toasted("当前无法获取到定位信息，请检查设备是否已开启gps和定位。"));

        gps(30.0121, 102.1745, () -> ((TextView) view(signIn, "tv_en")).getText().toString().startsWith("我的位置：E102°10′"));
        ((TextView) view(signIn, "tv_remark")).setText("后山哨卡值守，无异常");
        photo(signIn);
        click(button);
        waitUntil(() -> inWindows("tv_title") != null
                && "上传失败，已保存打卡记录到本地！".contentEquals(((TextView) inWindows("tv_title")).getText()));
        assertFalse(signIn.isFinishing());
        android.widget.ImageView history = view(signIn, "iv_history_offline");
        assertEquals(R.drawable.ic_history_offline_red, Shadows.shadowOf(history.getDrawable()).getCreatedFromResId());

        List<com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity> kept =
                new com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao().getOfflineList();
        assertEquals(1, kept.size());
        assertEquals("后山哨卡值守，无异常", kept.get(0).getRemark());
        assertEquals("四川省甘孜藏族自治州康定市", kept.get(0).getAddress());
        assertEquals(1, kept.get(0).getEntities().size());
        assertTrue(server.data.rows("signIns", o -> o.get("remark").getAsString().startsWith("后山哨卡")).isEmpty());

        click(history);
        Activity list = next();
        androidx.recyclerview.widget.RecyclerView rv = view(list, "recyclerView");
        waitUntil(() -> rows(rv).contains("后山哨卡值守，无异常"));
        assertTrue(rows(rv).contains("\"未上传\""));
        // the ranger deletes it: gone from the phone and from the list
        clickRowChild(rv, "后山哨卡值守，无异常", "tv_delete");
        click(popupView("tv_confirm"));
        assertTrue(new com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao().getOfflineList().isEmpty());
        assertFalse(rows(rv), rows(rv).contains("后山哨卡值守，无异常"));
    }

    /**
     * Sign-ins kept on the phone go up by themselves when the network comes back (a tap on
     * 上传 while it is still down only says it failed); the list then shows them uploaded.
     */
    @Test
    public void pendingSignInsUploadedWhenTheNetworkIsBack() throws Exception {
        Activity main = loginRanger("13900000003", "刘工作站");
        backendReachable(false);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        kept("日地村林口巡查", day + " 07:50:12", null);
        kept("后山哨卡交接", day + " 08:20:40", jpeg("hand-over.jpg"));

        click(view(main, "ll_sign"));
        Activity signIn = next();
        click(view(signIn, "iv_history_offline"));
        Activity list = next();
        androidx.recyclerview.widget.RecyclerView rv = view(list, "recyclerView");
        waitUntil(() -> rows(rv).contains("日地村林口巡查") && rows(rv).contains("后山哨卡交接"));
        assertEquals(2, count(rows(rv), "\"未上传\""));
        long lastCheck = System.currentTimeMillis();

        // still no network: a tap on 上传 fails and keeps the sign-in
        clickRowChild(rv, "日地村林口巡查", "tv_upload");
        waitUntil(() -> toasted("上传失败，请稍后再试。"));
        assertEquals(2, new com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao().getOfflineList().size());

        // the network goes and comes back (the app looks again at most every 30 s)
        while (System.currentTimeMillis() - lastCheck < 31000) {
            idle();
            Thread.sleep(100);
        }
        connectivity(false);
        backendReachable(true);
        connectivity(true);
        waitUntil(() -> new com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao().getOfflineList().isEmpty());
        List<JsonObject> up = server.data.rows("signIns", o -> "203".equals(o.get("rangerId").getAsString())
                && o.get("signInTime").getAsString().startsWith(day));
        assertEquals(2, up.size());
        JsonObject withPhoto = "后山哨卡交接".equals(up.get(0).get("remark").getAsString()) ? up.get(0) : up.get(1);
        assertEquals(1, withPhoto.getAsJsonArray("attachmentFileIdList").size());
        // the list shows what it loaded: opened again, it shows them uploaded
        list.finish();
        click(view(signIn, "iv_history_offline"));
        androidx.recyclerview.widget.RecyclerView again = view(next(), "recyclerView");
        waitUntil(() -> count(rows(again), "\"已上传\"") == 2);
    }

    /** The sign-in calendar marks the days with sign-ins and lists a day's sign-ins. */
    @Test
    public void signInHistoryCalendar() throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        signIn("201", "kp1", "大坪子瞭望塔", "四川省凉山州冕宁县回龙乡大坪子", day + " 08:10:00", "早班到岗");
        signIn("201", "kp2", "回龙检查站", "四川省凉山州冕宁县回龙乡回龙检查站", day + " 15:30:00", "检查站无异常");
        signIn("202", "kp3", "光明镇护林点", "四川省凉山州喜德县光明镇", day + " 09:00:00", "不是张护林的");
        Activity main = loginRanger("13900000001", "张护林");
        click(view(main, "tv_dk"));
        Activity signIn = next();
        click(view(signIn, "iv_history"));
        Activity history = next();

        androidx.recyclerview.widget.RecyclerView list = view(history, "recyclerView");
        waitUntil(() -> rows(list).contains("早班到岗") && rows(list).contains("检查站无异常"));
        assertFalse(rows(list).contains("不是张护林的"));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("\"08:10\"") < shown.indexOf("\"15:30\""));
        com.haibin.calendarview.CalendarView calendar = view(history, "calendarView");
        waitUntil(() -> calendar.getSchemeDates().size() == 1);

        // a day without sign-ins
        int other = calendar.getCurDay() == 1 ? 2 : 1;
        click(dayCell(calendar, other));
        waitUntil(() -> rows(list).contains("当日无数据"));
    }



    // ---- the network ----

    private ProxySelector systemProxies;
    private volatile boolean backendDown;
    private volatile boolean web;

    /**
     * The phone's network: with the web on, hosts outside (www.baidu.com's time, AMap's reverse
     * geocoding) are reached through the stand-in server as the JVM's http proxy, where it answers
     * them; with the backend down, its address gets nowhere.
     */
    private void network(boolean webOn) {
        web = webOn;
        installNetwork();
    }

    private void backendReachable(boolean reachable) {
        backendDown = !reachable;
        installNetwork();
    }

    private void installNetwork() {
        if (systemProxies != null) {
            return;
        }
        // the app's OkHttp clients are built once and keep the selector of that moment, even past this test
        final ProxySelector system = ProxySelector.getDefault();
        systemProxies = system;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost() == null ? "" : uri.getHost();
                boolean backend = (host.equals("127.0.0.1") || host.equals("localhost")) && uri.getPort() == server.port;
                if (backend && backendDown) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }
                if (web && "www.baidu.com".equals(host)) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", baidu().port())));
                }
                if (web && "http".equals(uri.getScheme()) && !host.startsWith("127.") && !host.equals("localhost")
                        && !host.endsWith(".example")) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port)));
                }
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restoreNetwork() throws IOException {
        if (systemProxies != null) {
            ProxySelector.setDefault(systemProxies);
            systemProxies = null;
        }
        web = false;
        backendDown = false;
        if (baidu != null) {
            baidu.close();
            baidu = null;
        }
    }

    private WebPage baidu;

    private WebPage baidu() {
        if (baidu == null) {
            try {
                baidu = new WebPage();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return baidu;
    }

    /**
     * The web page the sign-in screens read the time from (http://www.baidu.com, its Date header):
     * any web server answers with its current date. (The stand-in server can't be its proxy: the
     * JDK's HttpServer refuses a proxy request with no path, as this one is.)
     */
    private static final class WebPage implements java.io.Closeable {
        private final java.net.ServerSocket socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());

        WebPage() throws IOException {
            Thread t = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (java.net.Socket c = socket.accept()) {
                        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(c.getInputStream(), "ISO-8859-1"));
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                            // the request and its headers
                        }
                        String page = "<html><body>百度一下</body></html>";
                        byte[] body = page.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                        String head = "HTTP/1.1 200 OK\r\nDate: " + java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC))
                                + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n";
                        c.getOutputStream().write(head.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                        c.getOutputStream().write(body);
                    } catch (IOException e) {
                        // closed, or the client went away
                    }
                }
            }, "www.baidu.com");
            t.setDaemon(true);
            t.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /** The phone loses or regains its (Wi-Fi) connection; Android tells the app's receiver. */
    private static void connectivity(boolean on) throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        org.robolectric.shadows.ShadowConnectivityManager scm = Shadows.shadowOf(cm);
        if (wifi == null) {
            wifi = cm.getActiveNetworkInfo();
        }
        scm.setActiveNetworkInfo(on ? wifi : null);
        // utilcode's receiver is a singleton registered with the application of the test that first
        // used it: the broadcast is handed to it as Android would
        Class<?> cls = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver");
        java.lang.reflect.Method get = cls.getDeclaredMethod("getInstance");
        get.setAccessible(true);
        ((android.content.BroadcastReceiver) get.invoke(null)).onReceive(context(),
                new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    private static android.net.NetworkInfo wifi;

    // ---- sign-in input ----

    /** The ranger takes a photo with the camera the app asked for. */
    private static void photo(Activity screen) throws Exception {
        click(view(screen, "tv_btn_1"));
        cameraPhoto(screen);
        idle();
        androidx.recyclerview.widget.RecyclerView files = view(screen, "rv_files");
        assertEquals(1, files.getAdapter().getItemCount());
    }

    private static java.io.File jpeg(String name) throws Exception {
        java.io.File f = new java.io.File(AppConstant.ATTACHMENTPATH, name);
        writeJpeg(f);
        return f;
    }

    /** A sign-in the phone kept earlier while the backend couldn't be reached (as SignInOffLineActivity keeps it). */
    private static void kept(String remark, String time, java.io.File photo) {
        com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity e = new com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity();
        e.setKeyPointId(java.util.UUID.randomUUID().toString());
        e.setAddress("四川省甘孜州康定市");
        e.setLongitude(102.1508);
        e.setLatitude(29.9802);
        e.setRemark(remark);
        e.setSignInTime(time);
        if (photo != null) {
            com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity a = new com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity();
            a.setId(java.util.UUID.randomUUID().toString());
            a.setFileName(time);
            a.setFilePath(photo.getPath());
            a.setFileType("jpg");
            e.setEntities(new ArrayList<>(Collections.singletonList(a)));
        }
        e.save();
    }

    /** Taps a child view (by id) of the list row showing this text. */
    private static void clickRowChild(androidx.recyclerview.widget.RecyclerView rv, String text, String childId) {
        rows(rv);
        int id = context().getResources().getIdentifier(childId, "id", context().getPackageName());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (tree(row).contains(text)) {
                click(row.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) {
            n++;
        }
        return n;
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

    /**
     * The ranger walks from 大坪子瞭望塔 up the path (a fix at each place, 10 s apart at the high
     * rate), and waits for the service's first upload (10 s after it started).
     */
    private void walk() {
        walk(LAT1, LON1, LAT2, LON2, "201");
    }

    private void walk(double lat1, double lon1, double lat2, double lon2, String rangerId) {
        gps(lat1, lon1, () -> at(LocationService.currentGpsInfo, lat1, lon1));
        gps(lat2, lon2, () -> at(LocationService.currentGpsInfo, lat2, lon2));
        waitUntil(() -> today(rangerId).size() >= 2);
    }

    /** Whether the GPS service's last point is this place (WGS84, within a metre or two). */
    private static boolean at(com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly p, double lat, double lon) {
        return p != null && Math.abs(p.getLatitude() - lat) < 2e-5 && Math.abs(p.getLongitude() - lon) < 2e-5;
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
